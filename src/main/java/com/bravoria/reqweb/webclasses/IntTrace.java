package com.bravoria.reqweb.webclasses;

/**
 * Tracing shared by the beans and servlets: messages are buffered and written to the servlet
 * context log by outputTraces.
 */
public interface IntTrace
{
	public boolean getShowTraces();

	public void setShowTraces( boolean a_bTraceOn );

	public void trace( String a_sTraceMessage );

	/**
	 * Callers flush after their work so buffered messages reach the log.
	 */
	public StringBuffer outputTraces();
}
