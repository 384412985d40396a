/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A project's directory
 * server settings.
 */
package com.bravoria.reqpro.rpx;

public class LDAP extends StoreObject {

    /** Which user attribute the directory server supplies (2: the e-mail address). */
    int m_iRPAttribute;

    public LDAP(Object o) {
        super(o);
    }

    LDAP(int a_iRPAttribute) {
        m_iRPAttribute = a_iRPAttribute;
    }

    public int getRPAttribute() throws java.io.IOException {
        return ((LDAP) target).m_iRPAttribute;
    }
}
