/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * A list of requirements with a cursor (MoveFirst, MoveNext, IsEOF).
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.List;

import com.bravoria.rjcb.ComException;

public class Requirements extends StoreObject implements _Requirements {

    /** The stored requirements listed. */
    List<Requirement> m_oItems;
    int m_iCursor;

    public Requirements(Object o) {
        super(o);
    }

    /** The stored requirements a_oItems, reached through the session project. */
    Requirements(Project a_oSession, List<Requirement> a_oItems) {
        m_oItems = new ArrayList<Requirement>(a_oItems);
        m_oSession = a_oSession;
    }

    private Requirements st() {
        return (Requirements) target;
    }

    private Requirement wrap(Requirement r) {
        return Requirement.bind(new Requirement(r), m_oSession);
    }

    public Requirement GetCurrentRequirement() throws java.io.IOException {
        return getItemCurrent();
    }

    public boolean IsEOF() throws java.io.IOException {
        return st().m_iCursor >= st().m_oItems.size();
    }

    public void MoveFirst() throws java.io.IOException {
        st().m_iCursor = 0;
    }

    public void MoveNext() throws java.io.IOException {
        st().m_iCursor++;
    }

    public int getCount() throws java.io.IOException {
        return st().m_oItems.size();
    }

    /** By key (lookup 1), tag (2), position from 1 (3) or GUID (9). */
    public Requirement getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        List<Requirement> l = st().m_oItems;
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 3) {
            int i = Integer.parseInt(sIndex);
            if (i >= 1 && i <= l.size()) {
                return wrap(l.get(i - 1));
            }
        } else {
            for (Requirement r : l) {
                if ((a_iLookup == 1 && sIndex.equals(String.valueOf(r.m_iKey)))
                        || (a_iLookup == 2 && sIndex.equalsIgnoreCase(r.tag()))
                        || (a_iLookup == 9 && sIndex.equalsIgnoreCase(r.m_sGUID))) {
                    return wrap(r);
                }
            }
        }
        throw new ComException(0x80040000 + 1101, "Requirements", "No requirement found for " + a_oIndex + ".");
    }

    public Requirement getItemCurrent() throws java.io.IOException {
        return IsEOF() ? null : wrap(st().m_oItems.get(st().m_iCursor));
    }
}
