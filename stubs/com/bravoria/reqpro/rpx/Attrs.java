/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The attributes of a requirement type, in rank order.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;


public class Attrs extends StoreObject implements _Attrs {

    /** The stored type whose attributes these are. */
    ReqType m_oType;

    public Attrs(Object o) {
        super(o);
    }

    Attrs(ReqType a_oType) {
        m_oType = a_oType;
    }

    private ReqType type() {
        return ((Attrs) target).m_oType;
    }

    /** The stored attribute of type t found by key (lookup 1), position from 0 (2), from 1 (3) or label (4). */
    static Attr find(ReqType t, Object a_oIndex, int a_iLookup) {
        List<Attr> l = t.sortedAttrs();
        String sIndex = String.valueOf(a_oIndex).trim();
        if (a_iLookup == 2 || a_iLookup == 3) {
            int i = Integer.parseInt(sIndex) - (a_iLookup == 3 ? 1 : 0);
            return (i >= 0 && i < l.size()) ? l.get(i) : null;
        }
        for (Attr a : l) {
            if ((a_iLookup == 1 && sIndex.equals(String.valueOf(a.m_iKey))) || (a_iLookup == 4 && sIndex.equalsIgnoreCase(a.m_sName))) {
                return a;
            }
        }
        return null;
    }

    public Attr Add(String a_sLabel, int a_iRank, boolean a_bAutoSuspect, int a_iDataType, String a_sDefText, boolean a_bHidden) throws java.io.IOException {
        final ReqType t = type();
        final Attr a = new Attr();
        a.m_oStore = t.m_oStore;
        a.m_iKey = t.m_oStore.newKey();
        a.m_sGUID = Requirement.newGUID();
        a.m_iReqTypeKey = t.m_iKey;
        a.m_sName = (a_sLabel == null) ? "" : a_sLabel;
        a.m_iRank = a_iRank;
        a.m_bAutoSuspect = a_bAutoSuspect;
        a.m_iDataType = a_iDataType;
        a.m_sDefText = (a_sDefText == null) ? "" : a_sDefText;
        a.m_bHidden = a_bHidden;
        synchronized (t.m_oStore) {
            t.m_oAttrs.add(a);
        }
        Requirement.changed(m_oSession, a, () -> {
            synchronized (t.m_oStore) {
                t.m_oAttrs.remove(a);
            }
        });
        return Requirement.bind(new Attr(a), m_oSession);
    }

    /** Removes the attribute found as getItem does. */
    public void Delete(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        final ReqType t = type();
        final Attr a = find(t, a_oIndex, a_iLookup);
        if (a == null) {
            throw new java.io.IOException("No attribute found for " + a_oIndex + ".");
        }
        synchronized (t.m_oStore) {
            t.m_oAttrs.remove(a);
        }
        Requirement.changed(m_oSession, a, () -> {
            synchronized (t.m_oStore) {
                t.m_oAttrs.add(a);
            }
        });
    }

    public int getCount() throws java.io.IOException {
        ReqType t = type();
        synchronized (t.m_oStore) {
            return t.m_oAttrs.size();
        }
    }

    /** By key (lookup 1), position from 0 (2), position from 1 (3) or label (4). */
    public Attr getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        Attr a = find(type(), a_oIndex, a_iLookup);
        if (a == null) {
            throw new java.io.IOException("No attribute found for " + a_oIndex + ".");
        }
        return Requirement.bind(new Attr(a), m_oSession);
    }
}
