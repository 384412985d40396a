/*
 * Serves a package-explorer toolbar page to logged-in users and sends everyone else to the login
 * page. Each request gets a UTF-8, uncacheable response, then branches on the session flag
 * s_bLogin. When that flag is set, the page fetches or creates the shared beans and servlet
 * helpers in application, session and page scope, initializes them in a fixed order with the trace
 * flag passed to each, and halts early if configuration, install type or an RPX helper fails. Only
 * then does it write the toolbar HTML with its search box and search, sync and refresh buttons.
 * Otherwise the static URI tests pick a forward, a script that redirects to the login page, or a
 * redirect that keeps the requested page for after login.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * JSP page class run by the container's HttpJspBase. All request handling happens in _jspService,
 * and the static helpers below only inspect the request or the session-scoped parameter helper.
 */
public final class _PackageExplorer_5F_ToolBar extends HttpJspBase implements JspClassInformation
{
	/**
	 * Seven included pages. Each entry is the page path followed by '^'-separated modification
	 * stamps, and getDependants reports them through JspClassInformation.
	 */
	private static String[] dependants = new String[7];
static {

	dependants[ 0 ] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
	dependants[ 1 ] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
	dependants[ 2 ] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
	dependants[ 3 ] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
	dependants[ 4 ] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
	dependants[ 5 ] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	dependants[ 6 ] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
	
}
	/**
	 * Version string reported by getVersionInformation.
	 */
	private static String classVersion = new String("6.0.2.0");
	/**
	 * Reported by isDebugClassFile, and nothing in the class sets it to true.
	 */
	private static boolean debugClassFile = false;

	/**
	 * Returns the static array itself rather than a copy, so every caller shares the same seven
	 * entries.
	 */
	public String [] getDependants() {
	  return dependants;
	}
	public String getVersionInformation()
	{
		return classVersion;
	}
	public boolean isDebugClassFile()
	{
		return debugClassFile;
	}

 

	/**
	 * Case-sensitive substring tests on the request URI. For example, "/x/ReqBrowser_Page.jsp"
	 * matches on "Browser", and "/x/ReqTabbedProp_Ctl.jsp" matches here even though isCtl would
	 * also match it.
	 */
	private static boolean isPopup(HttpServletRequest req)
	{
		return
			req.getRequestURI().indexOf("Browser")!=-1 ||
			req.getRequestURI().indexOf("Popup")!=-1 ||
			req.getRequestURI().indexOf("ReqCreateFromAM_Ctl")!=-1 ||
			req.getRequestURI().indexOf("ReqTabbedProp_Ctl")!=-1 ||
			req.getRequestURI().indexOf("CQIntHandler_Ctl")!=-1;
	}

	/**
	 * True for any URI containing "_Menu.jsp". It is used only to choose the login-redirect script
	 * for users who are not logged in.
	 */
	private static boolean isMenu(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("_Menu.jsp")!=-1;
	}

	/**
	 * True for any URI containing "_Ctl.jsp". The else-if chain tests isPopup first, so a _Ctl URI
	 * that also matches a popup marker never reaches this test.
	 */
	private static boolean isCtl(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("_Ctl.jsp")!=-1;
	}

	/**
	 * True when the URI names the package explorer page itself, which gets the script redirect
	 * instead of a forward.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("PackageExplorer_Page.jsp")!=-1;
	}

	/**
	 * True for the main frame page, or when the query string contains "Export". A missing query
	 * string counts as no match rather than throwing.
	 */
	private static boolean isNotValid(HttpServletRequest req)
	{
		return req.getRequestURI().indexOf("MainFrame.jsp")!=-1 ||
			(req.getQueryString()!=null && req.getQueryString().indexOf("Export")!=-1);
	}

	/**
	 * Only the cookie's name is checked; its value is ignored. Any exception, including the one
	 * raised when getCookies returns null because the request carries no cookies, is swallowed and
	 * the result is false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest req)
	{
		try 
		{
			Cookie [] aoCookie = req.getCookies();
			for (int i=0; i<aoCookie.length; i++)
			if (aoCookie[i].getName().equals("OnlineDocRequest"))
			return true;
		}
		catch(Exception e)
		{;}
		return false;
	}

	/**
	 * Delegates to the ServGetParams held in session scope under s_svGetParams. That attribute
	 * must already exist; the logged-in path creates it before calling this, and a missing
	 * attribute makes the call throw NullPointerException.
	 */
	private static String getParameter(PageContext oPageContext, String key)
	{
		return ((ServGetParams)oPageContext.getAttribute(
		"s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(oPageContext,key);
	}

	private static String [] getParameterValues(PageContext oPageContext, String key)
	{
		return ((ServGetParams)oPageContext.getAttribute(
		"s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(oPageContext,key);
	}

	/**
	 * Fixed markup fragments written to the response in order. segment1 is the line break used
	 * between stretches of included-page code.
	 */
	private static final char [] segment1 = 
		"\r\n".toCharArray();
	private static final char [] segment2 = 
		" ".toCharArray();
	private static final char [] segment3 = 
		"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * Popup login redirect: when the window has an opener, it focuses the opener, sends the
	 * opener's top window to Login_Page.jsp and closes itself after a 300 ms timer. Otherwise it
	 * redirects its own top window.
	 */
	private static final char [] segment4 = 
		"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private static final char [] segment5 = 
		"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	/**
	 * Start of the full-window login redirect used by the final else branch. segment8 and segment9
	 * wrap the query string that is printed between them, while segment10 is the variant with no
	 * query.
	 */
	private static final char [] segment6 = 
		"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char [] segment7 = 
		"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	private static final char [] segment8 = 
		"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char [] segment9 = 
		"\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char [] segment10 = 
		"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char [] segment11 = 
		"\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char [] segment12 = 
		"\r\n\r\n".toCharArray();
	private static final char [] segment13 = 
		"\r\n\t\t\r\n".toCharArray();
	private static final char [] segment14 = 
		" \r\n".toCharArray();
	private static final char [] segment15 = 
		"\r\n\r\n\r\n".toCharArray();
	/**
	 * Toolbar page head. pressExplorerButton loads a URL into the frame whose name is printed
	 * between segment16 and segment17, adding a "viz" millisecond timestamp and the #CurrentItem
	 * anchor so each load has a distinct URL.
	 */
	private static final char [] segment16 = 
		"\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction pressExplorerButton(sURL) {\r\n\t\t\t\ttop.".toCharArray();
	/**
	 * performPackageSearch joins PkgSearch_Page.jsp, the prefix printed between segment17 and
	 * segment18, and the raw search box value. It then opens the result in the window named
	 * between segment18 and segment19.
	 */
	private static final char [] segment17 = 
		".location.href = sURL + \"&viz=\" + (new Date).getTime() + \"#CurrentItem\";\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction performPackageSearch() {\r\n\t\t\t\tvar url = \"PkgSearch_Page.jsp?\" + \r\n\t\t\t\t\t\"".toCharArray();
	private static final char [] segment18 = 
		"\" + document.getElementById(\"searchCriteria\").value;\r\n\t\t\t\twindow.open(url, \"".toCharArray();
	/**
	 * Stylesheet for the toolbar cells and the table start, ending inside the search button so the
	 * label printed next becomes the button text.
	 */
	private static final char [] segment19 = 
		"\",\"\");\r\n\t\t\t}\r\n\t\t</script>\r\n\t\t<style type=\"text/css\" rel=\"stylesheet\">\r\n\t\t\t#packageExplorerToolbarTableRow {\r\n\t\t\t\tvertical-align: middle;\r\n\t\t\t\theight: 29px;\r\n\t\t\t\t_height: 29px;\r\n\t\t\t\twidth: 100%;\r\n\t\t\t\t_width: 100%;\r\n\t\t\t\tbackground: url('images/banner/nav_tb_tile.gif') repeat;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t#packageExplorerToolbarSearchCell {\r\n\t\t\t\ttext-alignment: left;\r\n\t\t\t\tpadding-left: 10px;\r\n\t\t\t\theight: 29px;\r\n\t\t\t\t_height: 29px;\r\n\t\t\t\twidth: 100%;\r\n\t\t\t\t_width: 100%;\r\n\t\t\t\t\r\n\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t#packageExplorerToolbarDivider {\r\n\t\t\t\t background:url('images/banner/tb-divider.gif') repeat;\r\n\t\t\t\t width:2px;\r\n\t\t\t\t text-indent: -9999px;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t.packageExplorerToolbarSpacer {\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t#packageExplorerToolbarSearchAction {\r\n\t\t\t\tpadding-left: 2px;\r\n\t\t\t\tpadding-right: 2px;\r\n\t\t\t\t_padding-left: 0px;\r\n\t\t\t\t_padding-right: 0px;\r\n\t\t\t\ttext-align: center;\r\n\t\t\t\tvertical-align: middle;\r\n\t\t\t}\r\n\r\n\t\t\t#packageExplorerToolbarSearchAction:hover {\r\n\t\t\t\tbackground: url('images/banner/tb-bttn-hover.gif') no-repeat center;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t#packageExplorerToolbarSearchAction a {\r\n\t\t\t\twidth: 20px;\r\n\t\t\t\theight: 20px;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t#packageExplorerToolbarSearchAction a:link:hover {\r\n\t\t\t\tbackground: url('images/banner/tb-bttn-hover.gif') no-repeat center;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t#packageExplorerToolbarSyncAction {\r\n\t\t\t\ttext-align: center;\r\n\t\t\t\tvertical-align: middle;\r\n\t\t\t\tpadding-left: 2px;\r\n\t\t\t\tpadding-right: 2px;\r\n\t\t\t\t_padding-left: 0px;\r\n\t\t\t\t_padding-right: 0px;\r\n\t\t\t}\r\n\r\n\t\t\t#packageExplorerToolbarSyncAction:hover {\r\n\t\t\t\tbackground: url('images/banner/tb-bttn-hover.gif') no-repeat center;\r\n\t\t\t\t\r\n\t\t\t}\r\n\r\n\t\t\t#packageExplorerToolbarSyncAction a {\r\n\t\t\t\twidth: 20px;\r\n\t\t\t\theight: 20px;\r\n\t\t\t}\r\n\t\t\t\t\t\t\r\n\t\t\t#packageExplorerToolbarSyncAction a:link:hover {\r\n\t\t\t\tbackground: url('images/banner/tb-bttn-hover.gif') no-repeat center;\r\n\t\t\t\t\r\n\t\t\t}\r\n\t\t\t\t\t\t\r\n\t\t\t#packageExplorerToolbarRefreshAction {\r\n\t\t\t\ttext-align: center;\r\n\t\t\t\tvertical-align: middle;\r\n\t\t\t\tpadding-left: 2px;\r\n\t\t\t\tpadding-right: 2px;\r\n\t\t\t\t_padding-left: 0px;\r\n\t\t\t\t_padding-right: 0px;\r\n\t\t\t}\r\n\r\n\t\t\t#packageExplorerToolbarRefreshAction:hover {\r\n\t\t\t\tbackground: url('images/banner/tb-bttn-hover.gif') no-repeat center;\r\n\t\t\t}\r\n\t\t\t\t\r\n\t\t\t#packageExplorerToolbarRefreshAction a {\r\n\t\t\t\twidth: 20px;\r\n\t\t\t\theight: 20px;\r\n\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t#packageExplorerToolbarRefreshAction a:link:hover {\r\n\t\t\t\tbackground: url('images/banner/tb-bttn-hover.gif') no-repeat center;\r\n\t\t\t\t\r\n\t\t\t}\r\n\t\t</style>\r\n\t</head>\r\n\t<body>\r\n\t\t<table cellpadding=\"0\" cellspacing=\"0\" width=\"100%\" border=\"0\" >\r\n\t\t\t<tr id=\"packageExplorerToolbarTableRow\" nowrap>\r\n\t\t\t\t<td id=\"packageExplorerToolbarSearchCell\" nowrap>\r\n\t\t\t\t\t<form style=\"margin-bottom: 0;\" action=\"javascript:performPackageSearch();\">\r\n\t\t\t\t\t\t<input type=\"text\" id=\"searchCriteria\" name=\"searchCriteria\" width=\"100%\" style=\"width:100%\">\r\n\t\t\t\t\t</form>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td align=\"center\" nowrap>\r\n\t\t\t\t\t<button name=\"searchButton\" onclick=\"performPackageSearch();\">".toCharArray();
	/**
	 * Closes the search button and adds spacer and divider cells, then opens the cell that holds
	 * the search action link.
	 */
	private static final char [] segment20 = 
		"</button>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"packageExplorerToolbarSpacer\">&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td id=\"packageExplorerToolbarDivider\" noWrap>Divider\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"packageExplorerToolbarSpacer\">&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td id=\"packageExplorerToolbarSearchAction\">\r\n\t\t\t\t\t".toCharArray();
	private static final char [] segment21 = 
		"\r\n\t\t\t        ".toCharArray();
	/**
	 * Sync action cell; segment24 then opens the refresh action cell and segment25 closes the
	 * table and page.
	 */
	private static final char [] segment22 = 
		"\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"packageExplorerToolbarSpacer\">&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td id=\"packageExplorerToolbarSyncAction\">\r\n\t\t\t\t\t".toCharArray();
	private static final char [] segment23 = 
		"\r\n\t\t\t\t\t".toCharArray();
	private static final char [] segment24 = 
		"\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"packageExplorerToolbarSpacer\">&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td id=\"packageExplorerToolbarRefreshAction\">\r\n\t\t\t\t\t".toCharArray();
	private static final char [] segment25 = 
		"\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"packageExplorerToolbarSpacer\">&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</body>\r\n</html>".toCharArray();

	/**
	 * Handles one request. It prepares the page context and headers and then takes one of two
	 * paths. The first is the logged-in path, which initializes the shared beans and writes the
	 * toolbar; the second is a chain of login redirects. Any return inside the try still passes
	 * through the finally block that releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.jsp.tagext.Tag _tag0 = null;
		javax.servlet.jsp.tagext.Tag _tag1 = null;
		javax.servlet.jsp.tagext.Tag _tag2 = null;
		javax.servlet.jsp.tagext.Tag _tag3 = null;

		HttpSession session = null;
		_PackageExplorer_5F_ToolBar page = this;
		javax.servlet.jsp.JspWriter out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Page context with session support, an 8192-character buffer and autoflush. The
			// buffer is what lets the error handler discard partial output and lets forward start
			// cleanly.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
 
			javax.servlet.ServletContext application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			out.write(segment1);

	// Replaces the plain content type with one carrying UTF-8. The request encoding must be set
	// before any parameter is read, since the servlet API ignores it after that.
	response.setContentType("text/html;charset=UTF-8");

	/*
	 * set character encoding for the client
	 */
	request.setCharacterEncoding("UTF-8");

			String sUserAgent = request.getHeader("USER-AGENT");
			if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) 
			{
				//Cache control headers for IE
				response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
				response.setHeader("Pragma","no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				//Cache control headers for all other browsers
				response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
				response.setHeader("Pragma","no-cache");
				response.setDateHeader("Expires", 0);
			}
			out.write(segment1);
		out.write(segment1);
		out.write(segment1);
		out.write(segment1);

	// Only a Boolean true under s_bLogin enters the toolbar path. A missing or false flag falls
	// through to the redirect chain at the outer else-if.
	Boolean oBool = (Boolean)session.getAttribute("s_bLogin");
	if (oBool!=null && oBool.booleanValue())
	{
														out.write(segment12);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment12);
														out.write(segment1);
	com.bravoria.reqweb.webclasses.BeanApplication bnApplication;
	// Fetch-or-create under a lock on the owning scope, so two concurrent requests cannot each
	// store a different instance. Application-scope beans such as this one are shared by every
	// session.
	synchronized(application)
	{
		// BeanApplication                
		bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)application.getAttribute("g_bnApplication");
		if (bnApplication == null) 
		{
			bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
			application.setAttribute("g_bnApplication",bnApplication);
		}
	}
															out.write(segment1);
	com.bravoria.reqweb.webclasses.BeanResource bnResource;
	synchronized(application)
	{
		// bnResource
		bnResource = (com.bravoria.reqweb.webclasses.BeanResource)application.getAttribute("g_bnResource");
		if (bnResource == null) 
		{
			bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			application.setAttribute("g_bnResource",bnResource);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.BeanTrace bnTrace;
	// Page-scope attributes live only for this request, so the trace bean is normally new each
	// time and collects only this request's traces.
	synchronized(pageContext)
	{
		// bnTrace
		bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace");
		if (bnTrace == null) 
		{
			bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
			pageContext.setAttribute("p_bnTrace",bnTrace);
		}
	}
															out.write(segment1);
	com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils;
	// Session-scoped bean, kept across the user's requests. It is created under the session lock
	// by the same fetch-or-create pattern.
	synchronized(session)
	{
		// bnHTMLUtils
		bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null) 
		{
			bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils",bnHTMLUtils,PageContext.SESSION_SCOPE);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServRedir svRedir;
	synchronized(pageContext)
	{
		svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir");
		if (svRedir == null) 
		{
			svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
			pageContext.setAttribute("p_svRedir",svRedir);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServRefresh svRefresh;
	synchronized(session)
	{
		svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
		if (svRefresh == null)
		{
			svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
			pageContext.setAttribute("s_svRefresh",svRefresh,PageContext.SESSION_SCOPE);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServSession svSession;
	synchronized(session)
	{
		// Session Servlet
		svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
		if (svSession == null) 
		{
			svSession = new com.bravoria.reqweb.webclasses.ServSession();
			pageContext.setAttribute("s_svSession", svSession,PageContext.SESSION_SCOPE);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServGetParams svGetParams;
	synchronized(session)
	{
		svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		if (svGetParams == null) 
		{
			svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
			pageContext.setAttribute("s_svGetParams",svGetParams,PageContext.SESSION_SCOPE);
		}
	}
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps;
	synchronized(pageContext)
	{
		svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps");
		if (svTabbedReqProps == null)
		{							
			svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps);
		}
	}
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServLocation svLocation;
	synchronized(pageContext)
	{
		svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation");
		if (svLocation == null)
		{
			svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
			pageContext.setAttribute("p_svLocation",svLocation);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame;
	synchronized(session)
	{
		bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
		if (bnMainFrame == null) 
		{
			bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame",bnMainFrame,PageContext.SESSION_SCOPE);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServCookies svCookies;
	synchronized(session)
	{
		svCookies = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
		if (svCookies == null) 										
		{
			svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
			pageContext.setAttribute("p_svCookies",svCookies,PageContext.SESSION_SCOPE);
		}
	}
															out.write(segment12);
														out.write(segment1);
														out.write(segment13);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment14);
														out.write(segment12);
														out.write(segment1);
														out.write(segment12);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
	com.bravoria.reqweb.webclasses.BeanHelp bnHelp;
	synchronized(application)
	{
		bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)application.getAttribute("g_bnHelp");
		if (bnHelp == null) 
		{
			bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
			application.setAttribute("g_bnHelp",bnHelp);
		}
	}
															out.write(segment1);
/*---------------------------------------------------------------
  initialize bnHelp (requires BeanResource to be initialized 1st)
---------------------------------------------------------------*/
	if (!bnHelp.getInitialized())
	{
		// bnResource is initialized further down, so on the first request the help bean may stay
		// uninitialized. The check repeats on every request, so it is retried once bnResource is
		// ready.
		bnHelp.initialize(bnResource);
	}
	
	if (!bnHelp.getInitialized())
	{
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	
	// The servlet context and trace flag are set on every request, whether or not initialization
	// succeeded.
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());
														out.write(segment12);
														out.write(segment1);
	// Rebinds the session-held beans to this request's context and session before any of them is
	// used.
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnTrace.setServletContext(application);	
	bnTrace.setSession(session);
	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);
	// The log flag is read from the "log" parameter once per session and cached under "log".
	// Storing a null value removes the attribute, so an absent parameter is looked for again on
	// the next request.
	String sLog = (String)session.getAttribute("log");
	if (sLog==null)
	{
		sLog = getParameter(pageContext,"log");
		session.setAttribute("log",sLog); 
	}
	if (sLog!=null)
	{
		try
		{
			// A positive integer turns traces on and zero or a negative value turns them off. For
			// example, log=1 gives true and log=0 gives false, while a non-numeric value leaves
			// the flag unchanged.
			bnTrace.setShowTraces((0<Integer.parseInt(sLog)));
		}
		catch (Exception e)
		{
			;
		}
	}
	// Copies the resolved trace flag to every bean, so this must follow the log handling above.
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());
	svLocation.setShowTraces(bnTrace.getShowTraces());
	svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	svRefresh.setShowTraces(bnTrace.getShowTraces());
	svSession.setShowTraces(bnTrace.getShowTraces());
	svGetParams.setShowTraces(bnTrace.getShowTraces());
	svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());
	/*-----------------------------------------------------------
  	Initialize p_svRedir, which is used for showing error messages
  	that may occur in this "servlet" and proceed only on success.
  	Also, load p_svRedir output to page if set in case of error
	-----------------------------------------------------------*/
	if (!svRedir.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	}
	else
	{
		// An existing redirect helper is kept but pointed at the current page context, because the
		// previous context belongs to an earlier request.
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
    
    // Trace text gathered so far is written straight into the response stream, ahead of any page
    // markup.
    out.print(bnTrace.outputTraces());
    out.print(svRedir.outputTraces());

    /*
     * Load global beans.
     */ 
    if (!bnApplication.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
        /*
         * Locate config.txt file.
         */
        String configFileDirectory = pageContext.getServletContext().getRealPath("/");
		
        
         /*
          * Ensure config.txt file path ends with a directory separator.
          */
		if (!configFileDirectory.endsWith(java.io.File.separator))
		{
			// Makes sure exactly one separator precedes WEB-INF. For example, "/srv/app" becomes
			// "/srv/app/", and the full path becomes "/srv/app/WEB-INF/classes/config.txt".
			configFileDirectory += java.io.File.separator;
		}
		
        
        /*
         * Construct the path to the config.txt file.
         */     
         configFileDirectory += "WEB-INF" + java.io.File.separator + "classes" + 
             java.io.File.separator + "config.txt";
			
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFileDirectory);
		
		
        /*
         * Attempt to locate the config.txt file.
         */
		java.io.File configFile = new java.io.File(configFileDirectory);
		// A missing or unreadable file shows an error that targets Login_Page.jsp, flushes the
		// traces and stops the page, so no toolbar is written.
		if (!configFile.exists() || !configFile.canRead())
		{
            
            /*
             * UNABLE TO LOCATE CONFIG.TXT FILE.
             * REDIRECT TO LOGIN PAGE WITH ERROR MESSAGE
             */
            
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileDirectory);
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFileDirectory, "Login_Page.jsp");
			out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
            return;
        }
        
        try
        {
        
             /*
              * Initialize the application bean.
              */
            bnApplication.setServletContext(application);
            // A failed initialization is only traced and processing continues. Because
            // getInitialized is checked on each request, the next request tries again.
            bnApplication.initialize(configFileDirectory);
            bnApplication.setBrowserBaseCaption("RequisiteWeb");
		
            bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch(Exception e)
        {
            bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
	}
	
	out.print(bnTrace.outputTraces());
    out.print(bnApplication.outputTraces());

	/** 
	 * Initialize the bnResource object, to load resource strings
	 */
	if (!bnResource.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		
		try
		{
			bnResource.setServletContext(application);
			// The resource locale comes from the application bean's language and country, so the
			// application bean must be initialized first.
			bnResource.initialize(new java.util.Locale(bnApplication.getLocaleLanguage(),
													   bnApplication.getLocaleCountry()));
		}
		catch(Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "  + e);
		}
	}
	
	out.print(bnTrace.outputTraces());
    out.print(bnResource.outputTraces());


	/*-----------------------------------------------------------
  	Initialize the refresh servlet.
	-----------------------------------------------------------*/
	if (svRefresh.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		
		// Session-held helpers are initialized once; on later requests they are only rebound to
		// the new page context.
		svRefresh.initialize(pageContext);
	} 
	else 
	{
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());
	/*-----------------------------------------------------------
  	Initialize the session servlet.
	-----------------------------------------------------------*/
	if (svSession.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		
		svSession.initialize(pageContext);
	}
	else 
	{
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession " +
					  "is initialized; reset page context");
	}

	
	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());

	/***************************************************
	* Initialize bean and optionally log trace
	* that you can view from JSP source.
	***************************************************/
	if (!bnHTMLUtils.getInitialized()) 
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

        // The context and session are set again just before initialize, which relies on them.
        bnHTMLUtils.setServletContext(application);
	    bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
	}
	
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());
	
	
	if (!svLocation.getInitialized())
   {
      svLocation.initialize(pageContext);
   }
   else 
   {
   	svLocation.setPageContext(pageContext);
   }
   
   if (!svGetParams.getInitialized())
   {
      svGetParams.initialize(pageContext);
   }
   else
   {
   	svGetParams.setPageContext(pageContext);
   }
   
   if (!svTabbedReqProps.getInitialized())
   {
      svTabbedReqProps.initialize(pageContext);
   }
   else
   {
   	svTabbedReqProps.setPageContext(pageContext);
   }
   
    if (!bnMainFrame.getInitialized())
   {
      bnMainFrame.initialize();
   }
   else 
   {
      // On the first request the main frame bean is only initialized. From then on each request
      // passes the request and help bean to processContentFrame.
      bnMainFrame.processContentFrame(request, bnHelp);
   }   
   
   if (!svCookies.getInitialized())
   {
      svCookies.initialize(pageContext);
   }
   else
   {
      svCookies.setPageContext(pageContext);
   }
   // svCookies gets the trace flag here, after the rebinding, rather than in the earlier block of
   // setShowTraces calls.
   svCookies.setShowTraces(bnTrace.getShowTraces());

   /***************************************************
    * Output trace 
    ***************************************************/
    
   out.print(bnTrace.outputTraces());
   out.print(svLocation.outputTraces());

														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
														out.write(segment12);
														out.write(segment1);
	RPXPoolManager rpxPoolManager;
	// Makes sure one application-wide RPXPoolManager is stored under s_bnRPXPoolMgr. Only the
	// first request that finds the attribute empty creates it.
	synchronized(application)
	{	
	   rpxPoolManager = (RPXPoolManager)application.getAttribute("s_bnRPXPoolMgr");
	   if (rpxPoolManager == null) 
	   {
			application.setAttribute("s_bnRPXPoolMgr", new RPXPoolManager());
	   }
	}
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServProject svProj;
	synchronized(session)
	{
		svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		if (svProj == null) 
		{
			svProj = new com.bravoria.reqweb.webclasses.ServProject();
			pageContext.setAttribute("s_svProj",svProj,PageContext.SESSION_SCOPE);
		}
	}
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServUser svUser;
	synchronized(session)
	{
		svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
		if (svUser == null) 
		{
			svUser = new com.bravoria.reqweb.webclasses.ServUser();
			pageContext.setAttribute("s_svUser",svUser,PageContext.SESSION_SCOPE);
		}
	}
	
															out.write(segment1);
	com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer;
	synchronized(session)
	{
		svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
		if (svPkgExplorer == null) 
		{
			svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer",svPkgExplorer,PageContext.SESSION_SCOPE);
		}
	}
															out.write(segment15);
	/**
	 * Get RPX properties from BeanApplication.
	 */
	String sRPXUserID = bnApplication.getRPXUserID().trim();
	String sRPXDomain = bnApplication.getRPXDomain().trim();
	String sRPXServerName = bnApplication.getRPXServerName().trim();
	String sRPXPassword = bnApplication.getRPXPassword().trim();
	int iTS = 0;

	// set trace flag for debugging
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
   
   
	String sInstallType = "1";
	
	// Any value other than "1" or "2" after trimming, or any exception from the getter, reaches
	// the catch. For example, " 2 " is accepted while "3" or "" is rejected. The thrown
	// IllegalStateException only serves to route rejection into that shared handler.
	try 
	{
        /*---------------------------------------------------------------------*
         * Get the repository type from the Application Bean
         *---------------------------------------------------------------------*/
        String sTypeRepository = bnApplication.getRPXInstallType().trim();
        
        bnTrace.trace("SvcRPXObjects: install type: " + sTypeRepository);


        /*---------------------------------------------------------------------*
         * Only install types "1" and "2" are accepted
         *---------------------------------------------------------------------*/
        if(!(sTypeRepository.equals("1")  || sTypeRepository.equals("2")))
        {
            throw new IllegalStateException();
        }
    }
    catch (Exception e)
    {
        /*---------------------------------------------------------------------*
         * the type is not accepted, so set the appropriate error message
         * parm1 ... error message
         * parm2 ... page to go to
         *---------------------------------------------------------------------*/
        svRedir.showError(bnResource.resStr(85500) +
                          bnResource.resStr(85303), "");

        // The error is shown with an empty target page, and the return skips the helpers and
        // toolbar below.
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());

        return;
    }
		out.print(bnTrace.outputTraces());
	
		// initialize servlets
		ServReqWebServlet [] asvServlet =
		{
			svProj,svUser,svPkgExplorer};
	
		// Goes through project, user and package-explorer helpers in that order, initializing or
		// rebinding each one and printing its traces. If a helper is still uninitialized
		// afterwards, the page halts and later helpers are left alone. For example, a failure at
		// index 1 leaves the package explorer helper untouched for this request.
		for (int i = 0; i < asvServlet.length; i++)
		{
			if (asvServlet[i].getInitialized() == false) 
			{
				bnTrace.trace("SvcRPXObjects: servlet " + i +
								" is not initialized");
	
				asvServlet[i].initialize(pageContext);
			} /* else set the page context in the bean */
			else 
			{
				asvServlet[i].setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet " + i +
								" is initialized; reset page context");
			}
	
			out.print(bnTrace.outputTraces());
			out.print(asvServlet[i].outputTraces());
	
			if (asvServlet[i].getInitialized() == false) 
			{
				bnTrace.trace("SvcRPXObjects: halting; " +
								"initialization failed for servlet " + i);
	
				return;
			}
		}

	// check for requests from external JSPs for online document editing
	boolean bOnlineDocRequest = getParameter(pageContext,"OnlineDocRequest")!=null;
	try
	{
		// The leading character of the servlet path is dropped before the Login_Ctl.jsp test. The
		// session cookie is cached once per session. An empty servlet path makes substring throw,
		// and the outer catch then traces it without setting p_sOnlineDocRequest.
		String sPath = request.getServletPath();
		// cache the session id cookie unless this is the login control page
		if (sPath.substring(1,sPath.length()).indexOf("Login_Ctl.jsp")==-1
				&& session.getAttribute("s_oJSESSIONID")==null)
		{
			session.setAttribute("s_oJSESSIONID",
					svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
		}
		try
		{
			// The online-document flag is true if the parameter is present or the OnlineDocRequest
			// cookie value equals "true" in any case. A missing cookie throws inside the inner try
			// and leaves the parameter result as it is.
			bOnlineDocRequest = bOnlineDocRequest ||
				svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
		}
		catch (Exception e) 
		{
			;
		}
        /*
         * KEEP Track of whether we are about to Invoke OnlineDocEdit 
         */
		pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(bOnlineDocRequest));
	}	
	catch (Exception e)
	{
		bnTrace.trace("JSESSIONID cookie is not set" + e);
	}

														out.write(segment1);
														out.write(segment1);
														out.write(segment1);
	com.bravoria.reqweb.webclasses.BeanActionMenu bnActionMenu;
	synchronized(application)
	{
		// bnActionMenu
		bnActionMenu = (com.bravoria.reqweb.webclasses.BeanActionMenu)application.getAttribute("g_bnActionMenu");
		if (bnActionMenu == null) 
		{
			bnActionMenu = new com.bravoria.reqweb.webclasses.BeanActionMenu();
			application.setAttribute("g_bnActionMenu",bnActionMenu);
		}
	}
														out.write(segment1);
/* Assign servlet context, in case it is not assigned */
	bnActionMenu.setServletContext(application);
 	// The action menu is application-wide, and it is initialized with the resource bean the first
 	// time it is seen uninitialized.
 	bnActionMenu.setShowTraces(bnTrace.getShowTraces());

   if (!bnActionMenu.getInitialized())
	{
		bnActionMenu.initialize(bnResource);
	} 
	
														out.write(segment1);
														out.write(segment16);
		// The frame name that pressExplorerButton loads into.
		out.print("ExplorerFrame");
														out.write(segment17);
		// Search URL prefix. String.valueOf(15) yields "15", so the prefix reads
		// "SearchContext=2&SearchCriteria=15&SearchString=" and the search box text follows it.
		out.print("SearchContext=2&SearchCriteria=" + String.valueOf(15) +
				"&" + "SearchString" + "=");
														out.write(segment18);
		out.print("ContentFrame");
														out.write(segment19);
		// Resource string used as the search button label.
		out.print(bnResource.resStr(91601));
														out.write(segment20);
														out.write(segment21);
		// The search action loads the search page with SearchContext=1 into ContentFrame. The sync
		// and refresh actions below run pressExplorerButton with their ExplorerAction values and
		// pass an empty target.
		out.print(bnActionMenu.getBannerFrameButton(
		bnHTMLUtils.getHTMLImg("search.gif",bnResource.resStr(91600)),
			"PkgSearch_Page.jsp?SearchContext=1",
		"ContentFrame"));
														out.write(segment22);
														out.write(segment23);
		out.print(bnActionMenu.getBannerFrameButton(
			bnHTMLUtils.getHTMLImg("synch.gif",bnResource.resStr(91603)),
			"javascript:pressExplorerButton('PackageExplorer_Page.jsp?ExplorerAction=ExplorerSynch')", ""));
														out.write(segment24);
														out.write(segment23);
		out.print(bnActionMenu.getBannerFrameButton(
			bnHTMLUtils.getHTMLImg("refresh_nav.gif",bnResource.resStr(91604)),
			"javascript:pressExplorerButton('PackageExplorer_Page.jsp?ExplorerAction=ExplorerRefresh')", ""));
														out.write(segment25);
    }	
	else if (isOnlineDocRequest(request))
	{
        out.write(segment2);
		// Forward passes control to the bind page. The single space in segment2 is still
		// uncommitted buffer content, which forward discards.
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	}
    else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
    {
        // Writes the popup redirect script, so a popup sends its opener to login instead of
        // showing the login page inside itself.
        out.write(segment3);
														out.write(segment4);
														out.write(segment5);
    }
    else if (isCtl(request))
    {
        out.write(segment2);
		// Control pages are forwarded on the server side straight to the login page without a
		// client redirect.
		pageContext.forward("Login_Page.jsp");
    }
    else
    {
        // Remembers the requested page for after login as the URI plus the query, with the first
        // "showMainFrame=true" removed. For example, "/app/X.jsp?showMainFrame=true&id=5" is
        // stored as "/app/X.jsp?&id=5".
        String sQstrParms = request.getRequestURI();
        if (request.getQueryString() != null) { sQstrParms += "?" + request.getQueryString(); }
        session.setAttribute("s_sRequestPage", sQstrParms.replaceFirst("showMainFrame=true", ""));
															out.write(segment6);
															out.write(segment7);
		    	String sQS = request.getQueryString();
		    
		    	// A new BeanHTMLUtils used only for encoding, separate from the session-scoped
		    	// one.
		    	BeanHTMLUtils oUtil = new BeanHTMLUtils();
		    
		    	// With a query, the script sends the top window to Login_Page.jsp carrying that
		    	// query. With no query, segment10 redirects without one.
		    	if (sQS != null)
		    	{
		    		String sReqURI = oUtil.getHTMLEncode(sQS);
		    		// Only the exact upper-case "&AMP;" is turned back into "&", so parameters
		    		// stay separated in the redirect. Any other form of an encoded ampersand is
		    		// left as it is.
		    		sReqURI = sReqURI.replaceAll("&AMP;","&");
															out.write(segment8);
		// The encoded query is placed inside a double-quoted JavaScript string in the redirect
		// script.
		out.print(sReqURI);
															out.write(segment9);
															 
				   		}
				    	else
				    	{			    	
															out.write(segment10);
				    	}
															out.write(segment11);
    }
	}
	catch (Throwable t)
	{
		// SkipPageException ends the page quietly. The WebSphere subtype prints its stack trace
		// only when tracing is enabled.
		if (t instanceof SkipPageException)
		{
			if (t instanceof WsSkipPageException)
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			return;
		}
		else
		{
			// Other failures first clear any buffered partial output, so the error page is not
			// mixed with half-written markup. handlePageException then takes over.
			javax.servlet.jsp.JspWriter out2 = out;
			if (out2 != null && out2.getBufferSize() != 0) 
				out2.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		}
	}
	finally
	{
		// Runs on every path, including the early returns, and releases the page context obtained
		// at the start.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}

}
