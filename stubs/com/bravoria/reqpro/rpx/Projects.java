/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The projects an application
 * has open.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Projects extends StoreObject {

    final List<Project> m_oItems = new ArrayList<Project>();

    public Projects(Object o) {
        super(o);
    }

    Projects(List<Project> a_oItems) {
        m_oItems.addAll(a_oItems);
    }

    private List<Project> items() {
        return ((Projects) target).m_oItems;
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** A project by key (lookup 1), 1-based position (2), GUID (3) or prefix (4). */
    public Project getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        Project p = find(a_oIndex, a_iLookup);
        if (p == null) {
            throw new ComException(Project.E_NOT_FOUND, "Projects", "No open project found for " + a_oIndex + ".");
        }
        return p;
    }

    Project find(Object a_oIndex, int a_iLookup) {
        List<Project> l = items();
        if (a_iLookup == 2) {
            int i = Project.intOf(a_oIndex);
            return (i >= 1 && i <= l.size()) ? l.get(i - 1) : null;
        }
        String s = String.valueOf(a_oIndex).trim();
        for (Project p : l) {
            Project st = p.store().m_oProject;
            if ((a_iLookup == 1 && st.m_iKey == Project.intOf(a_oIndex))
                    || (a_iLookup == 3 && s.equalsIgnoreCase(st.m_sGUID))
                    || (a_iLookup == 4 && s.equalsIgnoreCase(st.m_sPrefix))) {
                return p;
            }
        }
        return null;
    }

    /** The projects one after the other. */
    public Enumeration<Project> NewEnum() throws java.io.IOException {
        return Collections.enumeration(new ArrayList<Project>(items()));
    }
}
