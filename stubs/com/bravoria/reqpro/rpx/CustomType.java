/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. A custom attribute data
 * type, known by its name and its program id.
 */
package com.bravoria.reqpro.rpx;

public class CustomType extends StoreObject {

    String m_sName;
    String m_sProgID;

    public CustomType(Object o) {
        super(o);
    }

    CustomType(String a_sName, String a_sProgID) {
        m_sName = a_sName;
        m_sProgID = a_sProgID;
    }

    public String getName() throws java.io.IOException {
        return ((CustomType) target).m_sName;
    }

    public String getProgID() throws java.io.IOException {
        return ((CustomType) target).m_sProgID;
    }
}
