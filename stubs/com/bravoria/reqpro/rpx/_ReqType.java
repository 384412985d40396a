/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _ReqType {

    Attrs getAttrs() throws java.io.IOException;

    String getDescription() throws java.io.IOException;

    String getGUID() throws java.io.IOException;

    int getKey() throws java.io.IOException;

    String getMustContain() throws java.io.IOException;

    String getName() throws java.io.IOException;

    Project getProject() throws java.io.IOException;

    String getReqPrefix() throws java.io.IOException;

    boolean isAllowExternalReferences() throws java.io.IOException;
}
