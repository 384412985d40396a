package com.bravoria.reqweb.service;

/**
 * A failed REST request, with the HTTP response code that ProjectService answers with.
 */
public class RPXServletException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Set by whoever throws, as one of HttpServletResponse's codes, e.g. SC_NOT_FOUND for a
     * missing requirement.
     */
    private int m_iResponseCode;

    public RPXServletException(String a_sMessage, int a_iResponseCode) {
        super(a_sMessage);
        m_iResponseCode = a_iResponseCode;
    }

    public int getResponseCode() {
        return m_iResponseCode;
    }
}
