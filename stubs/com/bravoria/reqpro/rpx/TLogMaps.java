/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A list of external id maps.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;

import com.bravoria.rjcb.ComException;

public class TLogMaps extends StoreObject implements _TLogMaps {

    List<TLogMap> m_oItems;

    public TLogMaps(Object o) {
        super(o);
    }

    TLogMaps(List<TLogMap> a_oItems) {
        m_oItems = a_oItems;
    }

    public int getCount() throws java.io.IOException {
        return ((TLogMaps) target).m_oItems.size();
    }

    /** The map at a 1-based position. */
    public _TLogMap getItemL(int a_iIndex) throws java.io.IOException {
        List<TLogMap> l = ((TLogMaps) target).m_oItems;
        if (a_iIndex < 1 || a_iIndex > l.size()) {
            throw new ComException(Project.E_NOT_FOUND, "TLogMaps", "No map at position " + a_iIndex + ".");
        }
        return l.get(a_iIndex - 1);
    }
}
