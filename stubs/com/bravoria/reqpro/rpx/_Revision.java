/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _Revision {

    String getVersionDateTime() throws java.io.IOException;

    String getVersionLabel() throws java.io.IOException;

    String getVersionNumber() throws java.io.IOException;

    String getVersionReason() throws java.io.IOException;

    User getVersionUser() throws java.io.IOException;
}
