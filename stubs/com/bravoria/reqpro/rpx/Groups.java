/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The groups of a project.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Groups extends StoreObject {

    public Groups(Object o) {
        super(o);
    }

    Groups(Project a_oSession) {
        m_oSession = a_oSession;
    }

    private List<Group> items() {
        ProjectStore s = m_oSession.store();
        synchronized (s) {
            return new ArrayList<Group>(s.m_oGroups);
        }
    }

    /**
     * Adds a group with its project permissions and the permissions it starts with on packages,
     * requirements, documents and traces (the higher of the out and in trace values).
     */
    public Group Add(String a_sName, int a_iProjPermissions, String a_sDescription, int a_iSecurityPermissions,
            int a_iReqPermissions, int a_iDocPermissions, int a_iTraceOut, int a_iTraceIn) throws java.io.IOException {
        if (a_sName == null || a_sName.trim().length() == 0) {
            throw new ComException(Project.E_FAIL, "Groups", "A group name is required.");
        }
        final ProjectStore s = m_oSession.store();
        final Group g = new Group();
        synchronized (s) {
            if (m_oSession.findGroup(a_sName) != null) {
                throw new ComException(Project.E_FAIL, "Groups", "A group named " + a_sName + " already exists.");
            }
            g.m_iKey = s.newKey();
            g.m_sName = a_sName;
            g.m_sDescription = (a_sDescription == null) ? "" : a_sDescription;
            g.m_iProjPermissions = a_iProjPermissions;
            g.m_iSecurityPermissions = a_iSecurityPermissions;
            g.m_iDefReqPermissions = a_iReqPermissions;
            g.m_iDefDocPermissions = a_iDocPermissions;
            g.m_iDefTracePermissions = Math.max(a_iTraceOut, a_iTraceIn);
            s.m_oGroups.add(g);
        }
        m_oSession.changed(g, () -> { synchronized (s) { s.m_oGroups.remove(g); } });
        return m_oSession.wrap(new Group(g));
    }

    /** Removes a group that has no users left (lookup 1: key, 2: name, 3: position). */
    public void Delete(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        final Group g = find(a_oIndex, a_iLookup).stored();
        final ProjectStore s = m_oSession.store();
        final int iPos;
        synchronized (s) {
            for (User u : s.m_oUsers) {
                if (u.m_iGroupKey == g.m_iKey) {
                    throw new ComException(Project.E_FAIL, "Groups", "The group " + g.m_sName + " still has users.");
                }
            }
            iPos = s.m_oGroups.indexOf(g);
            s.m_oGroups.remove(g);
        }
        m_oSession.changed(g, () -> { synchronized (s) { s.m_oGroups.add(Math.min(iPos, s.m_oGroups.size()), g); } });
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** A group by key (lookup 1), name (2) or 1-based position (3). */
    public Group getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return find(a_oIndex, a_iLookup);
    }

    Group find(Object a_oIndex, int a_iLookup) {
        List<Group> l = items();
        Group found = null;
        if (a_iLookup == 3) {
            int i = Project.intOf(a_oIndex);
            if (i >= 1 && i <= l.size()) {
                found = l.get(i - 1);
            }
        } else {
            for (Group g : l) {
                if ((a_iLookup == 1 && g.m_iKey == Project.intOf(a_oIndex))
                        || (a_iLookup == 2 && g.m_sName.equals(String.valueOf(a_oIndex)))) {
                    found = g;
                    break;
                }
            }
        }
        if (found == null) {
            throw new ComException(Project.E_NOT_FOUND, "Groups", "No group found for " + a_oIndex + ".");
        }
        return m_oSession.wrap(new Group(found));
    }
}
