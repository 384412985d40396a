/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _Documents {

    Document Add(String a_sName, String a_sPath, String a_sDocTypeKey, int a_iFlags, String a_sDescription);

    void Refresh();

    Document getItem(Object a_oIndex, int a_iLookup);
}
