/*
 * Stand-in for the application server's JSP runtime class of this name.
 * The compiled pages extend it; it hands on to Jasper's HttpJspBase, which
 * Tomcat's JSP engine provides.
 */
package com.ibm.ws.jsp.runtime;

public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {
    private static final long serialVersionUID = 1L;
}
