/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

/** The bridge's holder of a Requirement: every call goes to the object it speaks for. */
public class _RequirementProxy extends StoreObject implements _Requirement {

    final Requirement m_oReq;

    public _RequirementProxy(Object o) {
        super(o);
        m_oReq = new Requirement(o);
    }

    public boolean IsDocBased() throws java.io.IOException {
        return m_oReq.IsDocBased();
    }

    public boolean IsPermittedFor(int a_iPermission, int[] a_iPermType) throws java.io.IOException {
        return m_oReq.IsPermittedFor(a_iPermission, a_iPermType);
    }

    public boolean IsRoot() throws java.io.IOException {
        return m_oReq.IsRoot();
    }

    public AttrValue getAttrValue(Object a_oIndex, int a_iLookup) throws java.io.IOException {
        return m_oReq.getAttrValue(a_oIndex, a_iLookup);
    }

    public AttrValues getAttrValues() throws java.io.IOException {
        return m_oReq.getAttrValues();
    }

    public String getBookmark() throws java.io.IOException {
        return m_oReq.getBookmark();
    }

    public Relationships getChildren() throws java.io.IOException {
        return m_oReq.getChildren();
    }

    public String getGUID() throws java.io.IOException {
        return m_oReq.getGUID();
    }

    public int getKey() throws java.io.IOException {
        return m_oReq.getKey();
    }

    public String getName() throws java.io.IOException {
        return m_oReq.getName();
    }

    public String getPackageStructure(String a_sGUID) throws java.io.IOException {
        return m_oReq.getPackageStructure(a_sGUID);
    }

    public Relationship getParent(int a_iWeight) throws java.io.IOException {
        return m_oReq.getParent(a_iWeight);
    }

    public Project getProject() throws java.io.IOException {
        return m_oReq.getProject();
    }

    public ReqType getReqType() throws java.io.IOException {
        return m_oReq.getReqType();
    }

    public Revisions getRevisions() throws java.io.IOException {
        return m_oReq.getRevisions();
    }

    public String getRichText() throws java.io.IOException {
        return m_oReq.getRichText();
    }

    public String getSuspectDateTime() throws java.io.IOException {
        return m_oReq.getSuspectDateTime();
    }

    public int getTableFlag() throws java.io.IOException {
        return m_oReq.getTableFlag();
    }

    public String getTag(int a_iFormat) throws java.io.IOException {
        return m_oReq.getTag(a_iFormat);
    }

    public String getText() throws java.io.IOException {
        return m_oReq.getText();
    }

    public String getVersionDateTime() throws java.io.IOException {
        return m_oReq.getVersionDateTime();
    }

    public String getVersionLabel() throws java.io.IOException {
        return m_oReq.getVersionLabel();
    }

    public String getVersionNumber() throws java.io.IOException {
        return m_oReq.getVersionNumber();
    }

    public User getVersionUser() throws java.io.IOException {
        return m_oReq.getVersionUser();
    }

    public boolean isHasChildren(int[] a_iWeight) throws java.io.IOException {
        return m_oReq.isHasChildren(a_iWeight);
    }
}
