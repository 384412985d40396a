/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _ListItem {

    String getGUID() throws java.io.IOException;

    int getKey() throws java.io.IOException;

    Project getProject() throws java.io.IOException;

    int getRank() throws java.io.IOException;

    String getText() throws java.io.IOException;

    boolean isDefault() throws java.io.IOException;
}
