/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _Relationship {

    int getDestinationKey() throws java.io.IOException;

    int getSourceKey() throws java.io.IOException;
}
