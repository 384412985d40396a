/*
 * Stand-in for the requirements store's COM interface (not available here):
 * the external id given to a stored object.
 */
package com.bravoria.reqpro.rpx;

public interface _TLogMap {

    String getExternalID() throws java.io.IOException;

    String getObjectGUID() throws java.io.IOException;

    int getObjectType() throws java.io.IOException;
}
