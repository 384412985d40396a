package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

/**
 * Handles shortcut URLs: a link to a frame page (document, view, requirement) carrying
 * "showMainFrame=true" and the project's name ("txtProject"), opened from outside the
 * application.
 */
public class BeanShortcut
{
	/**
	 * Whether the shortcut names the session's project (or names none). When it names another
	 * project, the page is kept as the page to show after login and the browser is sent to the
	 * login page with the shortcut's parameters; false is returned and the caller stops.
	 */
	public static boolean isSameProj(PageContext a_oPageContext, HttpServletRequest a_oRequest, HttpSession a_oSession)
	{
		String l_sProject = a_oRequest.getParameter("txtProject");
		// A missing or blank project name counts as the session's project, so the shortcut page
		// goes on as it is.
		if (l_sProject == null || l_sProject.trim().length() == 0)
			return true;

		ServSession l_svSession = (ServSession) a_oSession.getAttribute("s_svSession");
		String l_sSessionProject = (l_svSession == null) ? null : l_svSession.getProjName();
		// Names are compared trimmed and ignoring case. Without a ServSession in the session, a
		// named project always leads to the login page.
		if (l_sSessionProject != null && l_sSessionProject.trim().equalsIgnoreCase(l_sProject.trim()))
			return true;

		// The page is stored before the redirect so that login can show it afterwards, with
		// "showMainFrame=true" already taken out.
		a_oSession.setAttribute("s_sRequestPage", getShortcutPage(a_oRequest));
		String l_sQuery = a_oRequest.getQueryString();
		redirect(a_oPageContext, "Login_Page.jsp" + (l_sQuery != null ? "?" + l_sQuery : ""));
		return false;
	}

	/**
	 * Shows the shortcut's page in the content frame of the main frame: the page (without
	 * "showMainFrame=true") becomes the content frame's page and the browser is sent to the
	 * main frame.
	 */
	public static void redirToMainFrame(PageContext a_oPageContext, HttpServletRequest a_oRequest, HttpSession a_oSession)
	{
		BeanMainFrame l_bnMainFrame = (BeanMainFrame) a_oSession.getAttribute("s_bnMainFrame");
		if (l_bnMainFrame == null)
		{
			l_bnMainFrame = new BeanMainFrame();
			l_bnMainFrame.initialize();
			a_oSession.setAttribute("s_bnMainFrame", l_bnMainFrame);
		}
		l_bnMainFrame.setContentFrameURL(getShortcutPage(a_oRequest));
		redirect(a_oPageContext, "MainFrame.jsp");
	}

	/**
	 * The requested page and query, without "showMainFrame=true".
	 */
	private static String getShortcutPage(HttpServletRequest a_oRequest)
	{
		String l_sPath = a_oRequest.getServletPath();
		// Only the last path segment is kept, e.g. "/pages/Doc.jsp" gives "Doc.jsp".
		String l_sPage = l_sPath.substring(l_sPath.lastIndexOf('/') + 1);
		String l_sQuery = a_oRequest.getQueryString();
		if (l_sQuery == null)
			return l_sPage;
		StringBuffer l_sbQuery = new StringBuffer(l_sQuery.length());
		String[] l_asParams = l_sQuery.split("&");
		for (int i = 0; i < l_asParams.length; i++)
		{
			// Only the exact piece "showMainFrame=true" is dropped, together with empty pieces
			// from "&&" or a trailing '&'. E.g. "showMainFrame=true&txtProject=P" gives
			// "Doc.jsp?txtProject=P".
			if (l_asParams[i].length() == 0 || l_asParams[i].equals("showMainFrame=true"))
				continue;
			if (l_sbQuery.length() > 0)
				l_sbQuery.append('&');
			l_sbQuery.append(l_asParams[i]);
		}
		return l_sPage + (l_sbQuery.length() > 0 ? "?" + l_sbQuery : "");
	}

	private static void redirect(PageContext a_oPageContext, String a_sURL)
	{
		HttpServletResponse l_oResponse = (HttpServletResponse) a_oPageContext.getResponse();
		try
		{
			// encodeRedirectURL adds the session id when the session is not kept by cookie. A
			// failed redirect is only logged, and the caller is not told.
			l_oResponse.sendRedirect(l_oResponse.encodeRedirectURL(a_sURL));
		}
		catch (Exception e)
		{
			a_oPageContext.getServletContext().log("BeanShortcut: could not redirect to " + a_sURL + ": " + e);
		}
	}
}
