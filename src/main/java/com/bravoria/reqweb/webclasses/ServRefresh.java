package com.bravoria.reqweb.webclasses;

import javax.servlet.jsp.PageContext;

/**
 * Tells whether the current request asks for a refresh (a "refresh" request parameter), for
 * example the content frame reloaded by the main frame, or the login page asked to read the
 * project catalog again.
 */
public class ServRefresh extends ServReqWebServlet
{
	private boolean m_bRefresh = false;

	public ServRefresh()
	{
		super();
	}

	/**
	 * Sets the page and reads its request's refresh flag.
	 */
	public void setPageContext(PageContext a_oPageContext)
	{
		super.setPageContext(a_oPageContext);
		// Read here so getRefresh holds the flag of this page's request before the page asks.
		checkForUserRefresh(a_oPageContext);
	}

	/**
	 * Reads the refresh flag of the page's request; getRefresh returns it until the next call.
	 */
	public void checkForUserRefresh(PageContext a_oPageContext)
	{
		String l_sRefresh = a_oPageContext.getRequest().getParameter("refresh");
		// Any value but "false" (case ignored), even an empty one, asks for a refresh; only a
		// missing parameter gives none.
		m_bRefresh = (l_sRefresh != null && !l_sRefresh.equalsIgnoreCase("false"));
		trace("ServRefresh: refresh requested: " + m_bRefresh);
	}

	public boolean getRefresh()
	{
		return m_bRefresh;
	}
}
