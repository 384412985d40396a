/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _Package {

    void AddElement(Object a_oElement, int a_iLookup, int a_iElemType);

    void AddElement2(Object a_oElement, int a_iLookup, int a_iElemType, boolean a_bFlag);

    Object GetHierarchyKeys();

    int GetPermission(int a_iGroupKey, int a_iType);

    int getKey();

    int getPackageKey();

    Project getProject();
}
