/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. One changed value of a
 * logged transaction: table, row id, column and new value.
 */
package com.bravoria.reqpro.rpx;

public class TLogEntry extends StoreObject implements _TLogEntry {

    String m_sTableName;
    String m_sTID;
    String m_sColumnName;
    String m_sColumnValue;

    public TLogEntry(Object o) {
        super(o);
    }

    TLogEntry(String a_sTableName, String a_sTID, String a_sColumnName, String a_sColumnValue) {
        m_sTableName = a_sTableName;
        m_sTID = a_sTID;
        m_sColumnName = a_sColumnName;
        m_sColumnValue = (a_sColumnValue == null) ? "" : a_sColumnValue;
    }

    private TLogEntry stored() {
        return (TLogEntry) target;
    }

    public String getColumnName() throws java.io.IOException {
        return stored().m_sColumnName;
    }

    public String getColumnValue() throws java.io.IOException {
        return stored().m_sColumnValue;
    }

    public String getTID() throws java.io.IOException {
        return stored().m_sTID;
    }

    public String getTableName() throws java.io.IOException {
        return stored().m_sTableName;
    }
}
