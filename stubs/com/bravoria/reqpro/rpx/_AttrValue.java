/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _AttrValue {

    int getDataType() throws java.io.IOException;

    String getLabel() throws java.io.IOException;

    ListItemValue getListItemValue(Object a_oIndex, int a_iLookup) throws java.io.IOException;

    ListItemValues getListItemValues() throws java.io.IOException;

    String getText() throws java.io.IOException;

    void setText(String a_sText) throws java.io.IOException;
}
