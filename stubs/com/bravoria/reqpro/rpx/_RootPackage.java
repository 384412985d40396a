/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _RootPackage {

    String GetHierarchyPathName();

    boolean IsCreatePermitted(int a_iElemType, int a_iSubKey);

    void Refresh(int a_iElemTypes, boolean a_bDiscard);

    void UpdatePermission(int a_iGroupKey, int a_iType, short a_nPermission);

    String getName();
}
