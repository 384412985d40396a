/*
 * Stand-in for the requirements store's COM interface (not available here):
 * part of a small in-memory requirements store.
 *
 * The views of a project.
 */
package com.bravoria.reqpro.rpx;

public class Views extends StoreObject {

    public Views(Object o) {
        super(o);
    }

    /** The views of the opened project a_oSession. */
    Views(Project a_oSession) {
        m_oSession = (a_oSession.m_oSession != null) ? a_oSession.m_oSession : a_oSession;
    }

    /**
     * A new view (not saved yet, negative key) named a_sName of type a_iViewType (attribute matrix 1,
     * trace matrix 2, trace tree 3) with primary and secondary query strings; its property string is
     * the first of a_asProperties.
     */
    public View Add(String a_sName, int a_iViewType, String a_sPrimaryQuery, int a_iPrimaryFormat, String a_sSecondaryQuery,
            int a_iSecondaryFormat, String[] a_asProperties, String[] a_asRowAttrs, String[] a_asColAttrs, int[] a_aiParseFlags) {
        if (a_iViewType < 1 || a_iViewType > 3) {
            throw new com.bravoria.rjcb.ComException(Project.E_FAIL, "Views", "Unknown view type " + a_iViewType + ".");
        }
        String sProperties = (a_asProperties != null && a_asProperties.length > 0) ? a_asProperties[0] : "";
        View v = View.create(m_oSession.store(), a_sName, a_iViewType, a_sPrimaryQuery, a_sSecondaryQuery, sProperties);
        return Requirement.bind(new View(v), m_oSession);
    }
}
