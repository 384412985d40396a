/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The changed values of a
 * logged transaction.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;

import com.bravoria.rjcb.ComException;

public class TLogEntries extends StoreObject implements _TLogEntries {

    List<TLogEntry> m_oItems;

    public TLogEntries(Object o) {
        super(o);
    }

    TLogEntries(List<TLogEntry> a_oItems) {
        m_oItems = a_oItems;
    }

    public int getCount() throws java.io.IOException {
        return ((TLogEntries) target).m_oItems.size();
    }

    /** The entry at a 1-based position. */
    public _TLogEntry getItemL(int a_iIndex) throws java.io.IOException {
        List<TLogEntry> l = ((TLogEntries) target).m_oItems;
        if (a_iIndex < 1 || a_iIndex > l.size()) {
            throw new ComException(Project.E_NOT_FOUND, "TLogEntries", "No entry at position " + a_iIndex + ".");
        }
        return l.get(a_iIndex - 1);
    }
}
