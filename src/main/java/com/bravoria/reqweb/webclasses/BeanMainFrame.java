package com.bravoria.reqweb.webclasses;

import javax.servlet.http.HttpServletRequest;

/**
 * State of the main frame of a session (which page the content frame shows, which help topic
 * belongs to it) and the URLs of the pages shown in the content frame. The int given to the
 * URL methods is the action, the same number the target page reads as its context or action.
 */
public class BeanMainFrame extends BeanTrace
{
	/** Name of the frame that shows the pages. */
	public static final String ContentFrame = "ContentFrame";
	/**
	 * Same value as ContentFrame.
	 */
	public static final String ContentFrameName = "ContentFrame";

	private static final String mc_sHomePage = "ProjInfo_Page.jsp";

	private boolean m_bInitialized = false;
	/**
	 * The home page until initialize or processContentFrame sets another.
	 */
	private String m_sContentFrameURL = mc_sHomePage;
	private String m_sHelpFrameContents = null;
	private boolean m_bShowReturnToView = false;

	public BeanMainFrame()
	{
		super();
	}

	public boolean getInitialized()
	{
		return m_bInitialized;
	}

	/**
	 * Starts with the home page in the content frame and no help topic.
	 */
	public void initialize()
	{
		// Resets all state, so calling it again returns the frame to the home page.
		m_sContentFrameURL = getHomePageURL();
		m_sHelpFrameContents = null;
		m_bShowReturnToView = false;
		m_bInitialized = true;
	}

	/**
	 * Notes the page of the request: its help topic becomes the help frame's topic, and a page
	 * that fills the content frame becomes the content frame's page (the main frame shows it
	 * again when it is reloaded).
	 */
	public void processContentFrame(HttpServletRequest a_oRequest, BeanHelp a_bnHelp)
	{
		String l_sPath = a_oRequest.getServletPath();
		// Only top-level pages are noted. A null path, or one with '/' after the first character
		// such as "/sub/X_Page.jsp", is ignored.
		if (l_sPath == null || l_sPath.lastIndexOf('/') > 0)
			return;
		// Drops the leading '/', so "/Reqs_Page.jsp" gives "Reqs_Page.jsp".
		String l_sPage = l_sPath.substring(l_sPath.lastIndexOf('/') + 1);

		if (a_bnHelp != null && a_bnHelp.getInitialized())
		{
			String l_sTopic = a_bnHelp.getMappedPageHelp(l_sPage);
			// A page without a mapped topic leaves the previous topic in place.
			if (l_sTopic != null)
				m_sHelpFrameContents = l_sTopic;
		}

		if (isContentFramePage(a_oRequest, l_sPage))
		{
			// "refresh" is dropped so reloading the main frame does not repeat it. "a=1&refresh=1"
			// gives "a=1".
			String l_sQuery = removeParam(a_oRequest.getQueryString(), "refresh");
			m_sContentFrameURL = l_sPage + (l_sQuery.length() > 0 ? "?" + l_sQuery : "");
			trace("BeanMainFrame: content frame shows " + m_sContentFrameURL);
		}
	}

	/**
	 * Whether the page fills the content frame: a page or frame page fetched with GET, other
	 * than the fixed frames of the main frame and the pages shown inside a document or view
	 * frame.
	 */
	private boolean isContentFramePage(HttpServletRequest a_oRequest, String a_sPage)
	{
		// Only GET requests count, because the stored URL keeps the query string and not a POST
		// body.
		if (!"GET".equalsIgnoreCase(a_oRequest.getMethod()))
			return false;
		if (!a_sPage.endsWith("_Page.jsp") && !a_sPage.endsWith("_Frame.jsp"))
			return false;
		if (a_sPage.equals("TopBanner_Frame.jsp") || a_sPage.equals("Footer_Frame.jsp")
			|| a_sPage.equals("Login_Page.jsp") || a_sPage.equals("Error_Page.jsp")
			|| a_sPage.equals("PackageExplorer_Page.jsp"))
			return false;
		// A page (not a frame page) loaded from the document or view frame belongs inside that
		// frame. It must not replace the content frame's page.
		String l_sReferer = a_oRequest.getHeader("Referer");
		if (l_sReferer != null)
		{
			// The referrer's query is cut off before its path is matched.
			int l_iQuery = l_sReferer.indexOf('?');
			String l_sRefPath = (l_iQuery >= 0) ? l_sReferer.substring(0, l_iQuery) : l_sReferer;
			if (!a_sPage.endsWith("_Frame.jsp")
				&& (l_sRefPath.endsWith("/Doc_Frame.jsp") || l_sRefPath.endsWith("/ReqsView_Frame.jsp")))
				return false;
		}
		return true;
	}

	/**
	 * The query string without the named parameter; "" for a null query.
	 */
	private static String removeParam(String a_sQuery, String a_sName)
	{
		if (a_sQuery == null)
			return "";
		StringBuffer l_sbOut = new StringBuffer(a_sQuery.length());
		String[] l_asParams = a_sQuery.split("&");
		for (int i = 0; i < l_asParams.length; i++)
		{
			// Empty parts from "&&" or a leading '&' are dropped, and so is the named parameter
			// with or without a value. "refreshed=1" is kept, since only "refresh" and
			// "refresh=..." match.
			if (l_asParams[i].length() == 0 || l_asParams[i].equals(a_sName)
				|| l_asParams[i].startsWith(a_sName + "="))
				continue;
			if (l_sbOut.length() > 0)
				l_sbOut.append('&');
			l_sbOut.append(l_asParams[i]);
		}
		return l_sbOut.toString();
	}

	public String getContentFrameURL()
	{
		return m_sContentFrameURL;
	}

	public void setContentFrameURL(String a_sURL)
	{
		m_sContentFrameURL = a_sURL;
	}

	/**
	 * The page shown first after login: the project's properties.
	 */
	public String getHomePageURL()
	{
		return mc_sHomePage;
	}

	/**
	 * The help topic of the page shown last, or null.
	 */
	public String getHelpFrameContents()
	{
		return m_sHelpFrameContents;
	}

	/**
	 * Whether a view has been shown, so that the banner offers to return to it.
	 */
	public boolean getShowReturnToView()
	{
		return m_bShowReturnToView;
	}

	/**
	 * One-way: only initialize clears it again.
	 */
	public void setShowReturnToView()
	{
		m_bShowReturnToView = true;
	}

	/**
	 * Requirement pages: 9 delete, 10 create a child, 11 create, 12 change type; any other
	 * action opens the requirement's properties (the tab given by the "Context" argument).
	 */
	public String getReqURL(int a_iAction, String a_sArgs)
	{
		String l_sPage;
		switch (a_iAction)
		{
			// Actions 9 to 12 are not added to the URL, so 10 and 11 give the same URL.
			case 9:
				l_sPage = "ReqDelete_Page.jsp";
				break;
			case 10:
			case 11:
				l_sPage = "ReqsCreate_Page.jsp";
				break;
			case 12:
				l_sPage = "ReqChangeType_Page.jsp";
				break;
			default:
				l_sPage = "ReqTabbedProp_Page.jsp";
				break;
		}
		return buildURL(l_sPage, null, a_sArgs);
	}

	/**
	 * Package pages: 2 create, 4 delete, 11 security; any other action opens the package.
	 */
	public String getPkgURL(int a_iAction, String a_sArgs)
	{
		String l_sPage;
		switch (a_iAction)
		{
			case 2:
				l_sPage = "PkgCreate_Page.jsp";
				break;
			case 4:
				l_sPage = "PkgDelete_Page.jsp";
				break;
			case 11:
				l_sPage = "PkgSecurity_Popup.jsp";
				break;
			default:
				l_sPage = "PkgMod_Page.jsp";
				break;
		}
		return buildURL(l_sPage, null, a_sArgs);
	}

	/**
	 * Document pages: 2 download, 18 create, 19 import, 23 download while editing online; any
	 * other action is shown by the document frame, which reads it as its DocAction.
	 */
	public String getDocURL(int a_iAction, String a_sArgs)
	{
		switch (a_iAction)
		{
			case 2:
				return buildURL("DocDownload_Ctl.jsp", null, a_sArgs);
			case 18:
				return buildURL("DocCreate_Page.jsp", null, a_sArgs);
			case 19:
				return buildURL("DocImport_Page.jsp", null, a_sArgs);
			case 23:
				return buildURL("DocEditOnline_Page.jsp", null, a_sArgs);
			default:
				// Only here is the action passed on, as DocAction ahead of the caller's arguments.
				return buildURL("Doc_Frame.jsp", "DocAction=" + a_iAction, a_sArgs);
		}
	}

	/**
	 * View pages: 0 the session view, 2 create, 3 open (a_iViewType is then the view key when
	 * the arguments name none), 4 delete, 6 export to XML, 7 export to CSV, 8 view properties;
	 * for 7 and 8 a_iViewType is the view type (1 attribute matrix, 2 traceability matrix,
	 * 3 traceability tree).
	 */
	public String getViewURL(int a_iAction, int a_iViewType, String a_sArgs)
	{
		switch (a_iAction)
		{
			case 2:
				return buildURL("ReqsViewCreate_Page.jsp", null, a_sArgs);
			case 3:
				// With no ViewKey in the arguments, a_iViewType is taken as the key. (3, 42,
				// "x=1") gives "ReqsView_Frame.jsp?ViewKey=42&x=1".
				if (a_iViewType > 0 && (a_sArgs == null || a_sArgs.indexOf("ViewKey=") == -1))
					return buildURL("ReqsView_Frame.jsp", "ViewKey=" + a_iViewType, a_sArgs);
				return buildURL("ReqsView_Frame.jsp", null, a_sArgs);
			case 4:
				return buildURL("ReqsViewDel_Page.jsp", null, a_sArgs);
			case 6:
				return buildURL("ReqsViewExportXML_Ctl.jsp", null, a_sArgs);
			case 7:
				// Type 1 and any unknown type go to the attribute matrix page.
				switch (a_iViewType)
				{
					case 2:
						return buildURL("ReqsViewMatrix_Page.jsp", null, a_sArgs);
					case 3:
						return buildURL("ReqsViewTree_Page.jsp", null, a_sArgs);
					default:
						return buildURL("ReqsViewAttr_Page.jsp", null, a_sArgs);
				}
			case 8:
				// Only the traceability matrix has its own property pages.
				if (a_iViewType == 2)
				{
					// editing the row or column query of a traceability matrix
					if (a_sArgs != null && a_sArgs.startsWith("cmd=Edit"))
						return buildURL("ReqsViewPropsTMQuery_Page.jsp", null, a_sArgs);
					return buildURL("ReqsViewPropsTM_Page.jsp", null, a_sArgs);
				}
				return buildURL("ReqsViewProps_Page.jsp", null, a_sArgs);
			default:
				return buildURL("ReqsView_Frame.jsp", null, a_sArgs);
		}
	}

	/**
	 * Discussion pages: 2 create, 4 modify, 5 reopen, 7 delete, 8 reply; any other action
	 * shows the discussion.
	 */
	public String getDiscURL(int a_iAction, String a_sArgs)
	{
		String l_sPage;
		switch (a_iAction)
		{
			case 2:
				l_sPage = "DiscCreate_Page.jsp";
				break;
			case 4:
				l_sPage = "DiscMod_Page.jsp";
				break;
			case 5:
				l_sPage = "DiscReopen_Ctl.jsp";
				break;
			case 7:
				l_sPage = "DiscDelete_Ctl.jsp";
				break;
			case 8:
				l_sPage = "DiscReply_Page.jsp";
				break;
			default:
				l_sPage = "Disc_Page.jsp";
				break;
		}
		return buildURL(l_sPage, null, a_sArgs);
	}

	/**
	 * Discussion list pages: 3 filter; any other action shows the list.
	 */
	public String getDiscsURL(int a_iAction, String a_sArgs)
	{
		if (a_iAction == 3)
			return buildURL("DiscsFilter_Page.jsp", null, a_sArgs);
		return buildURL("Discs_Page.jsp", null, a_sArgs);
	}

	/**
	 * Project pages: 2 revisions, 5 attributes of a requirement type, 11 external projects;
	 * any other action shows the project's properties.
	 */
	public String getProjURL(int a_iAction, String a_sArgs)
	{
		String l_sPage;
		switch (a_iAction)
		{
			case 2:
				l_sPage = "ProjRevs_Page.jsp";
				break;
			case 5:
				l_sPage = "ProjReqTypeAttrs_Page.jsp";
				break;
			case 11:
				l_sPage = "ProjExternal_Page.jsp";
				break;
			default:
				// The same page as getHomePageURL.
				l_sPage = mc_sHomePage;
				break;
		}
		return buildURL(l_sPage, null, a_sArgs);
	}

	/**
	 * The user's properties page.
	 */
	public String getUserURL(String a_sArgs)
	{
		return buildURL("UserMod_Page.jsp", null, a_sArgs);
	}

	public String getReqHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttrs)
	{
		return getContentFrameHyperlink(getReqURL(a_iAction, a_sArgs), a_sText, a_sAttrs);
	}

	public String getPkgHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttrs)
	{
		return getContentFrameHyperlink(getPkgURL(a_iAction, a_sArgs), a_sText, a_sAttrs);
	}

	public String getDocHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttrs)
	{
		return getContentFrameHyperlink(getDocURL(a_iAction, a_sArgs), a_sText, a_sAttrs);
	}

	public String getDiscHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttrs)
	{
		return getContentFrameHyperlink(getDiscURL(a_iAction, a_sArgs), a_sText, a_sAttrs);
	}

	public String getProjHyperlink(int a_iAction, String a_sArgs, String a_sText, String a_sAttrs)
	{
		return getContentFrameHyperlink(getProjURL(a_iAction, a_sArgs), a_sText, a_sAttrs);
	}

	public String getUserHyperlink(String a_sArgs, String a_sText)
	{
		return getContentFrameHyperlink(getUserURL(a_sArgs), a_sText, null);
	}

	/**
	 * A link that opens the URL in the content frame. The text is written as given (callers
	 * pass it HTML-ready); a_sAttrs, when given, is added to the anchor tag.
	 */
	public String getContentFrameHyperlink(String a_sURL, String a_sText, String a_sAttrs)
	{
		StringBuffer l_sbLink = new StringBuffer(128);
		l_sbLink.append("<a href=\"");
		// Only double quotes are escaped, which keeps the URL inside the href attribute's quotes.
		l_sbLink.append(a_sURL.replace("\"", "&quot;"));
		l_sbLink.append("\" target=\"").append(ContentFrame).append("\"");
		// Blank attributes add nothing. Other attributes are trimmed and added after one space.
		if (a_sAttrs != null && a_sAttrs.trim().length() > 0)
			l_sbLink.append(' ').append(a_sAttrs.trim());
		l_sbLink.append('>');
		l_sbLink.append(a_sText);
		l_sbLink.append("</a>");
		return l_sbLink.toString();
	}

	/**
	 * page?first&args, leaving out the parts that are empty.
	 */
	private static String buildURL(String a_sPage, String a_sFirst, String a_sArgs)
	{
		StringBuffer l_sbURL = new StringBuffer(a_sPage);
		String l_sQuery = "";
		if (a_sFirst != null && a_sFirst.length() > 0)
			l_sQuery = a_sFirst;
		if (a_sArgs != null)
		{
			String l_sArgs = a_sArgs.trim();
			// Leading '&' and '?' are stripped so the query has exactly one separator. ("P.jsp",
			// "A=1", "&&b=2") gives "P.jsp?A=1&b=2".
			while (l_sArgs.startsWith("&") || l_sArgs.startsWith("?"))
				l_sArgs = l_sArgs.substring(1);
			if (l_sArgs.length() > 0)
				l_sQuery = (l_sQuery.length() > 0) ? l_sQuery + "&" + l_sArgs : l_sArgs;
		}
		// No '?' is added when both parts are empty, so ("P.jsp", null, " ") gives "P.jsp".
		if (l_sQuery.length() > 0)
			l_sbURL.append('?').append(l_sQuery);
		return l_sbURL.toString();
	}
}
