/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _Attr {

    CustomType GetCustomType() throws java.io.IOException;

    boolean IsCustom() throws java.io.IOException;

    int getDataType() throws java.io.IOException;

    String getDataTypeName() throws java.io.IOException;

    String getDefText() throws java.io.IOException;

    String getGUID() throws java.io.IOException;

    int getKey() throws java.io.IOException;

    String getLabel() throws java.io.IOException;

    ListItem getListItem(Object a_oIndex, int a_iLookup) throws java.io.IOException;

    ListItems getListItems() throws java.io.IOException;

    Project getProject() throws java.io.IOException;

    int getRank() throws java.io.IOException;

    boolean isAutoSuspect() throws java.io.IOException;
}
