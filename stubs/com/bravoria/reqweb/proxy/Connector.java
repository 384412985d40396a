/*
 * Stand-in for the out-of-process proxy connector (not available here). In the
 * product it brokers the store's components in a separate process; here every
 * component is created in-process, so the connector only hands them out and
 * keeps its keep-alive setting.
 */
package com.bravoria.reqweb.proxy;

import com.bravoria.reqweb.ipos.IPOS;
import com.bravoria.rjcb.ComObjectProxy;

public class Connector extends ComObjectProxy {

    /** Milliseconds an idle client connection is kept open. */
    private int m_iKeepAliveInterval;

    public Connector() {
        super(null);
    }

    /** Creates the named component: the object server itself, or any component it creates. */
    public Object createObj(String a_sClass, String a_sMachine, String a_sModule) {
        if ("rqIPOS.IPOS".equalsIgnoreCase(a_sClass)) {
            return new IPOS();
        }
        return new IPOS().createObj(a_sClass, a_sMachine, a_sModule);
    }

    /** The components live in this process, so they always answer. */
    public void ping() {
    }

    public void setKeepAliveInterval(int a_iMillis) {
        m_iKeepAliveInterval = a_iMillis;
    }
}
