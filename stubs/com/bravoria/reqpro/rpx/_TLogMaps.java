/*
 * Stand-in for the requirements store's COM interface (not available here):
 * a list of external id maps.
 */
package com.bravoria.reqpro.rpx;

public interface _TLogMaps {

    int getCount() throws java.io.IOException;

    _TLogMap getItemL(int a_iIndex) throws java.io.IOException;
}
