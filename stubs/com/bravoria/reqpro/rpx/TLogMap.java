/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. The external id that an
 * outside tool gave to a stored object (known by its GUID and type).
 */
package com.bravoria.reqpro.rpx;

public class TLogMap extends StoreObject implements _TLogMap {

    String m_sObjectGUID;
    int m_iObjectType;
    String m_sExternalID;

    public TLogMap(Object o) {
        super(o);
    }

    TLogMap(String a_sObjectGUID, int a_iObjectType, String a_sExternalID) {
        m_sObjectGUID = a_sObjectGUID;
        m_iObjectType = a_iObjectType;
        m_sExternalID = a_sExternalID;
    }

    private TLogMap stored() {
        return (TLogMap) target;
    }

    public String getExternalID() throws java.io.IOException {
        return stored().m_sExternalID;
    }

    public String getObjectGUID() throws java.io.IOException {
        return stored().m_sObjectGUID;
    }

    public int getObjectType() throws java.io.IOException {
        return stored().m_iObjectType;
    }
}
