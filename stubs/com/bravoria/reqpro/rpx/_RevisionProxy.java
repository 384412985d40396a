/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 */
package com.bravoria.reqpro.rpx;

/** The bridge's holder of a Revision: every call goes to the object it speaks for. */
public class _RevisionProxy extends StoreObject implements _Revision {

    final Revision m_oRevision;

    public _RevisionProxy(Object o) {
        super(o);
        m_oRevision = new Revision(o);
    }

    public String getVersionDateTime() throws java.io.IOException {
        return m_oRevision.getVersionDateTime();
    }

    public String getVersionLabel() throws java.io.IOException {
        return m_oRevision.getVersionLabel();
    }

    public String getVersionNumber() throws java.io.IOException {
        return m_oRevision.getVersionNumber();
    }

    public String getVersionReason() throws java.io.IOException {
        return m_oRevision.getVersionReason();
    }

    public User getVersionUser() throws java.io.IOException {
        return m_oRevision.getVersionUser();
    }
}
