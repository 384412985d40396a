/*
 * Stand-in for the application server's JSP runtime exception of this name:
 * a SkipPageException that can print its stack trace when tracing is on.
 */
package com.ibm.ws.jsp.runtime;

import javax.servlet.jsp.SkipPageException;

public class WsSkipPageException extends SkipPageException {
    private static final long serialVersionUID = 1L;

    public void printStackTraceIfTraceEnabled() {
        if (Boolean.getBoolean("reqweb.trace")) {
            printStackTrace();
        }
    }
}
