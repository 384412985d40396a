/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

public interface _Requirement {

    boolean IsDocBased() throws java.io.IOException;

    boolean IsPermittedFor(int a_iPermission, int[] a_iPermType) throws java.io.IOException;

    boolean IsRoot() throws java.io.IOException;

    AttrValue getAttrValue(Object a_oIndex, int a_iLookup) throws java.io.IOException;

    AttrValues getAttrValues() throws java.io.IOException;

    String getBookmark() throws java.io.IOException;

    Relationships getChildren() throws java.io.IOException;

    String getGUID() throws java.io.IOException;

    int getKey() throws java.io.IOException;

    String getName() throws java.io.IOException;

    String getPackageStructure(String a_sGUID) throws java.io.IOException;

    Relationship getParent(int a_iWeight) throws java.io.IOException;

    Project getProject() throws java.io.IOException;

    ReqType getReqType() throws java.io.IOException;

    Revisions getRevisions() throws java.io.IOException;

    String getRichText() throws java.io.IOException;

    String getSuspectDateTime() throws java.io.IOException;

    int getTableFlag() throws java.io.IOException;

    String getTag(int a_iFormat) throws java.io.IOException;

    String getText() throws java.io.IOException;

    String getVersionDateTime() throws java.io.IOException;

    String getVersionLabel() throws java.io.IOException;

    String getVersionNumber() throws java.io.IOException;

    User getVersionUser() throws java.io.IOException;

    boolean isHasChildren(int[] a_iWeight) throws java.io.IOException;
}
