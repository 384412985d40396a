/*
 * Stand-in for the Java-COM bridge's exception: an error raised by a COM
 * object (here by the requirements store stand-in), with its HRESULT code,
 * the source that raised it and its description.
 */
package com.bravoria.rjcb;

public class ComException extends RuntimeException {

    private final int m_iCode;
    private final String m_sSource;

    public ComException(int a_iCode, String a_sSource, String a_sDescription) {
        super(a_sDescription);
        m_iCode = a_iCode;
        m_sSource = a_sSource;
    }

    public int getCode() {
        return m_iCode;
    }

    public String getSource() {
        return m_sSource;
    }

    public String getDescription() {
        return getMessage();
    }
}
