/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _ListItemValue {

    int getKey() throws java.io.IOException;

    String getText() throws java.io.IOException;

    boolean isSelected() throws java.io.IOException;
}
