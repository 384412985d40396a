/*
 * Stand-in for the requirements store's COM interface (not available here):
 * a view's query, kept as its query string (the grammar is in
 * queryengine.QueryDef). A view holds its stored queries; a wrapper reads
 * them from the perspective of the project it was reached through.
 */
package com.bravoria.reqpro.rpx;

import com.bravoria.reqpro.queryengine.QueryDef;

public class Query extends StoreObject {

    /** The query string in use, and as last saved. */
    String m_sQueryString;
    String m_sSavedQueryString;

    public Query(Object o) {
        super(o);
    }

    /** A stored query with the given (saved) query string. */
    Query(String a_sQueryString) {
        m_sQueryString = (a_sQueryString == null) ? "" : a_sQueryString;
        m_sSavedQueryString = m_sQueryString;
    }

    /** A wrapper of a stored query, reached through the opened project a_oSession. */
    Query(Query a_oStored, Project a_oSession) {
        super(a_oStored);
        m_oSession = a_oSession;
    }

    private Query stored() {
        return (Query) target;
    }

    public String getQueryString() {
        return stored().m_sQueryString;
    }

    /** Sets the query string; throws IllegalArgumentException when it is not a query. */
    public void setQueryKeyString(String a_sQueryString) {
        new QueryDef(a_sQueryString, m_oSession);
        stored().m_sQueryString = a_sQueryString;
    }

    public void Save() {
        commit();
    }

    public QueryDef getQueryDef() {
        return new QueryDef(stored().m_sQueryString, m_oSession);
    }

    /** Whether the query string differs from the saved one. */
    boolean isModified() {
        return !stored().m_sQueryString.equals(stored().m_sSavedQueryString);
    }

    /** Keeps the query string as saved. */
    void commit() {
        stored().m_sSavedQueryString = stored().m_sQueryString;
    }

    /** Goes back to the saved query string. */
    void revert() {
        stored().m_sQueryString = stored().m_sSavedQueryString;
    }
}
