/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store. One logged change of a
 * stored object: who changed what and when, with the values written.
 */
package com.bravoria.reqpro.rpx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TLogTransaction extends StoreObject implements _TLogTransaction {

    /** Transaction types. */
    static final int CREATE = 1;
    static final int UPDATE = 2;
    static final int DELETE = 3;
    /** Types of the changed objects. */
    static final int OBJ_PROJECT = 1;
    static final int OBJ_REQUIREMENT = 2;
    static final int OBJ_REQ_TYPE = 3;
    static final int OBJ_ATTR = 4;
    static final int OBJ_LIST_ITEM = 5;
    static final int OBJ_PACKAGE = 6;
    static final int OBJ_DOCUMENT = 7;
    static final int OBJ_USER = 8;
    static final int OBJ_GROUP = 9;
    static final int OBJ_RELATIONSHIP = 10;

    int m_iKey;
    Project m_oProject;
    String m_sUserID;
    Date m_oDateTime;
    boolean m_bDocument;
    int m_iTransType;
    int m_iObjectType;
    String m_sObjectGUID;
    final List<TLogEntry> m_oEntries = new ArrayList<TLogEntry>();

    public TLogTransaction(Object o) {
        super(o);
    }

    TLogTransaction() {
    }

    private TLogTransaction stored() {
        return (TLogTransaction) target;
    }

    public boolean IsDocument() throws java.io.IOException {
        return stored().m_bDocument;
    }

    public Date getDateTime() throws java.io.IOException {
        return stored().m_oDateTime;
    }

    /** The external id mapped to the changed object, "" when it has none. */
    public String getExternalID() throws java.io.IOException {
        TLogTransaction t = stored();
        return t.m_oProject.externalID(t.m_sObjectGUID, t.m_iObjectType);
    }

    public int getKeyL() throws java.io.IOException {
        return stored().m_iKey;
    }

    public String getObjectGUID() throws java.io.IOException {
        return stored().m_sObjectGUID;
    }

    public int getObjectType() throws java.io.IOException {
        return stored().m_iObjectType;
    }

    public String getProjectGUID() throws java.io.IOException {
        return stored().m_oProject.m_sGUID;
    }

    /** The external id mapped to the project, "" when it has none. */
    public String getProjectMapID() throws java.io.IOException {
        Project p = stored().m_oProject;
        return p.externalID(p.m_sGUID, OBJ_PROJECT);
    }

    public _TLogEntries getTLogEntries() throws java.io.IOException {
        return new TLogEntries(new ArrayList<TLogEntry>(stored().m_oEntries));
    }

    public int getTransType() throws java.io.IOException {
        return stored().m_iTransType;
    }

    public String getUserID() throws java.io.IOException {
        return stored().m_sUserID;
    }
}
