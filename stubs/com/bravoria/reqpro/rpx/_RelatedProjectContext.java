/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _RelatedProjectContext {

    boolean IsOpen() throws java.io.IOException;

    String getGUID() throws java.io.IOException;

    String getKey() throws java.io.IOException;

    Project getThisProject() throws java.io.IOException;
}
