/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _iPackage {

    void AddElement(Object a_oElement, int a_iLookup, int a_iElemType);

    String getName();
}
