/*
 * Stand-in for the requirements store's COM interface (not available here):
 * a resource (for example an image) kept by a project under a GUID.
 */
package com.bravoria.reqpro.rpx;

public interface _Resource {

    void Initialize(String a_sName, String a_sType, String a_sGUID, byte[][] a_oContent, Project a_oProject, int a_iFlags) throws java.io.IOException;

    void Save() throws java.io.IOException;

    byte[] getContent() throws java.io.IOException;

    int getFlags() throws java.io.IOException;

    String getGUID() throws java.io.IOException;

    String getName() throws java.io.IOException;

    String getResourceType() throws java.io.IOException;
}
