/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A list of logged
 * transactions.
 */
package com.bravoria.reqpro.rpx;

import java.util.List;

import com.bravoria.rjcb.ComException;

public class TLogTransactions extends StoreObject implements _TLogTransactions {

    List<TLogTransaction> m_oItems;

    public TLogTransactions(Object o) {
        super(o);
    }

    TLogTransactions(List<TLogTransaction> a_oItems) {
        m_oItems = a_oItems;
    }

    public int getCount() throws java.io.IOException {
        return ((TLogTransactions) target).m_oItems.size();
    }

    /** The transaction at a 1-based position, oldest first. */
    public _TLogTransaction getItemL(int a_iIndex) throws java.io.IOException {
        List<TLogTransaction> l = ((TLogTransactions) target).m_oItems;
        if (a_iIndex < 1 || a_iIndex > l.size()) {
            throw new ComException(Project.E_NOT_FOUND, "TLogTransactions", "No transaction at position " + a_iIndex + ".");
        }
        return l.get(a_iIndex - 1);
    }
}
