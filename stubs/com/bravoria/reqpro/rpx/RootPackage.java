/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The root package of a project (see Package).
 */
package com.bravoria.reqpro.rpx;

public class RootPackage extends Package implements _RootPackage {

    public RootPackage(Object o) {
        super(o);
    }

    /** The root package of the opened project a_oSession. */
    RootPackage(Project a_oSession) {
        super(root(a_oSession.store()));
        m_oSession = (a_oSession.m_oSession != null) ? a_oSession.m_oSession : a_oSession;
    }
}
