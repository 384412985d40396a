/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A list of permissions of a
 * group.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Permissions extends StoreObject {

    final List<Permission> m_oItems = new ArrayList<Permission>();

    public Permissions(Object o) {
        super(o);
    }

    Permissions(Project a_oSession) {
        m_oSession = a_oSession;
    }

    void add(Permission a_oPermission) {
        m_oItems.add(a_oPermission);
    }

    public int getCount() throws java.io.IOException {
        return ((Permissions) target).m_oItems.size();
    }

    /** A permission by item key (lookup 1), item name (2) or 1-based position (3). */
    public Permission getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<Permission> l = ((Permissions) target).m_oItems;
        Permission found = null;
        if (a_iLookup == 3) {
            int i = Project.intOf(a_oIndex);
            if (i >= 1 && i <= l.size()) {
                found = l.get(i - 1);
            }
        } else {
            for (Permission p : l) {
                if ((a_iLookup == 1 && p.m_iKey == Project.intOf(a_oIndex))
                        || (a_iLookup == 2 && String.valueOf(a_oIndex).equals(p.m_sName))) {
                    found = p;
                    break;
                }
            }
        }
        if (found == null) {
            throw new ComException(Project.E_NOT_FOUND, "Permissions", "No permission found for " + a_oIndex + ".");
        }
        Permission w = new Permission(found);
        w.m_oSession = m_oSession;
        return w;
    }
}
