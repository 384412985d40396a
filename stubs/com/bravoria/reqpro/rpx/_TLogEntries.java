/*
 * Stand-in for the requirements store's COM interface (not available here):
 * the changed values of a logged transaction.
 */
package com.bravoria.reqpro.rpx;

public interface _TLogEntries {

    int getCount() throws java.io.IOException;

    _TLogEntry getItemL(int a_iIndex) throws java.io.IOException;
}
