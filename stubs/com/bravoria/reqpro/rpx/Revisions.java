/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The revisions of a requirement, document or project, latest first.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Revisions extends StoreObject {

    List<Revision> m_oItems;

    public Revisions(Object o) {
        super(o);
    }

    /** The revisions a_oItems (latest first), reached through the session project. */
    Revisions(Project a_oSession, List<Revision> a_oItems) {
        m_oItems = new ArrayList<Revision>(a_oItems);
        m_oSession = a_oSession;
    }

    private List<Revision> items() {
        return ((Revisions) target).m_oItems;
    }

    public int getCount() throws java.io.IOException {
        return items().size();
    }

    /** By version number (lookup 1) or position from 1, latest first (2, 3). */
    public Revision getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<Revision> l = items();
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 1) {
            for (Revision r : l) {
                if (sIndex.equals(String.valueOf(r.m_iNumber)) || sIndex.equals(r.number())) {
                    return Requirement.bind(new Revision(r), m_oSession);
                }
            }
        } else {
            int i = Integer.parseInt(sIndex);
            if (i >= 1 && i <= l.size()) {
                return Requirement.bind(new Revision(l.get(i - 1)), m_oSession);
            }
        }
        throw new ComException(0x80040000 + 1114, "Revisions", "No revision found for " + a_oIndex + ".");
    }
}
