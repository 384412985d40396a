/*
 * Stand-in for the requirements store's COM interface (not available here):
 * a list of logged transactions.
 */
package com.bravoria.reqpro.rpx;

public interface _TLogTransactions {

    int getCount() throws java.io.IOException;

    _TLogTransaction getItemL(int a_iIndex) throws java.io.IOException;
}
