/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _ListItemValues {

    int getCount() throws java.io.IOException;

    ListItemValue getItem(Object a_oIndex, int a_iLookup) throws java.io.IOException;
}
