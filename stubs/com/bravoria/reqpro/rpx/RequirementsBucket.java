/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The requirement objects an
 * opened project holds; deleted requirements are swept out of it.
 */
package com.bravoria.reqpro.rpx;

public class RequirementsBucket extends StoreObject {

    public RequirementsBucket(Object o) {
        super(o);
    }

    RequirementsBucket(Project a_oSession) {
        m_oSession = a_oSession;
    }

    /** Lets go of a requirement; this store keeps no copies, so nothing remains to sweep. */
    public void Sweep(Object a_oRequirement, int a_iFlags) throws java.io.IOException {
    }
}
