/*
 * Renders one step of a multi-requirement delete for a logged-in session. It first finds or
 * creates shared helper objects in application, session and page scope, and binds them to the
 * current request. It then takes a pooled RPX instance for the session's project and reads the
 * comma-separated AllReqKeys list and the ReqCurrPos index. It shows the requirement for that step
 * in a form that posts back to ReqsMultiDelete_Ctl.jsp. Once the index runs past the list, it
 * emits a script that returns the browser to the package page. Sessions that are not logged in are
 * forwarded or redirected toward Login_Page.jsp, depending on how the request URI looks.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _ReqsMultiDelete_5F_Page extends HttpJspBase implements JspClassInformation
{
    /**
     * Paths of the fragments included into this page, each followed by markers after a '^';
     * getDependants returns this array itself, not a copy.
     */
    private static String[] _jspx_dependants = new String[9];

    static
    {
            _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
            _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
            _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
            _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
            _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
            _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
            _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
            _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
            _jspx_dependants[8] = "/SvcJSBrowser.jsp^1432071964193^Tue May 19 17:46:04 EDT 2015";
    }

    /**
     * Returned unchanged by getVersionInformation.
     */
    private static java.lang.String _jspx_classVersion = new java.lang.String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;

    /**
     * Literal HTML and script chunks, turned into char arrays once at class load so each request
     * writes them without building new strings; _jspService writes them in a fixed order, and
     * several chunks, like the second one, are reused many times.
     */
    private static final char[] _jsp_string1, _jsp_string2, _jsp_string3, _jsp_string4, _jsp_string5, _jsp_string6, _jsp_string7, _jsp_string8, _jsp_string9, _jsp_string10, _jsp_string11, _jsp_string12, _jsp_string13, _jsp_string14, _jsp_string15, _jsp_string16, _jsp_string17, _jsp_string18, _jsp_string19, _jsp_string20, _jsp_string21, _jsp_string22, _jsp_string23, _jsp_string24, _jsp_string25, _jsp_string26, _jsp_string27, _jsp_string28, _jsp_string29, _jsp_string30, _jsp_string31, _jsp_string32, _jsp_string33, _jsp_string34, _jsp_string35, _jsp_string36, _jsp_string37, _jsp_string38, _jsp_string39, _jsp_string40, _jsp_string41, _jsp_string42, _jsp_string43, _jsp_string44, _jsp_string45, _jsp_string46, _jsp_string47, _jsp_string48, _jsp_string49, _jsp_string50;
    static
    {
        _jsp_string1 = "\r\n\r\n".toCharArray();
        _jsp_string2 = "\r\n".toCharArray();
        _jsp_string3 = " ".toCharArray();
        _jsp_string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        // Login redirect for windows that have an opener: it focuses the opener, sends the
        // opener's top frame to Login_Page.jsp, then closes this window 300 ms later; without an
        // opener the top window itself goes to the login page.
        _jsp_string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        _jsp_string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        // The HTML-encoded query string is printed between this chunk and the next, so the login
        // URL carries the original parameters after the '?'.
        _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
        _jsp_string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string14 = " \r\n".toCharArray();
        _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
        // The PkgKey value is printed right after this chunk, inside a JavaScript string literal,
        // before the closing quote in the next chunk.
        _jsp_string16 = "\r\n  \t\t<script language=\"JavaScript\">\r\n  \t\t\twindow.location.href = \"ReqsPackageInMainFrame_Page.jsp?PkgKey=".toCharArray();
        _jsp_string17 = "\";\r\n\t\t</script>\r\n".toCharArray();
        _jsp_string18 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
        _jsp_string19 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        _jsp_string20 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        _jsp_string21 = "\r\n\t\t".toCharArray();
        _jsp_string22 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
        _jsp_string23 = "<script language=\"JavaScript\">\r\n".toCharArray();
        // Both script functions share one name, so the later two-argument definition is the one
        // the browser keeps; it opens a single requirement browser window named after the target
        // control, adding multi=true when the second argument is truthy, or focuses the window if
        // it is already open.
        _jsp_string24 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// devuser RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// overcharge of the function to allow multiple reqs selection\r\n\t// starts requirement browser to put tag in TagControl\t\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tShowReqFindFromCmd(TagControl, false)\r\n\t}\r\n \r\n\t// devuser RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// when multi is true allows to select multiple Reqs in ReqBrowser\r\n\tfunction ShowReqFindFromCmd(TagControl, multi)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tif(multi)\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp?multi=true\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t\telse\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
        _jsp_string25 = "\r\n</script>".toCharArray();
        _jsp_string26 = "\r\n\t</head>\r\n\t<body onUnload=\"CloseReqBrowser()\" background=\"".toCharArray();
        // The form posts every field below to ReqsMultiDelete_Ctl.jsp, which handles the deletion
        // step.
        _jsp_string27 = "\">\r\n\t\t<form name=\"DelReq\" id=\"DelReq\" method=\"post\" action=\"ReqsMultiDelete_Ctl.jsp\">\r\n\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"3\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">".toCharArray();
        _jsp_string28 = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        _jsp_string29 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        _jsp_string30 = "\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"label\">".toCharArray();
        _jsp_string31 = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        _jsp_string32 = "\" valign=\"top\">".toCharArray();
        _jsp_string33 = "</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        _jsp_string34 = "\" valign=\"top\">\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string35 = "\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string36 = "\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string37 = "\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string38 = "\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
        _jsp_string39 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
        _jsp_string40 = "); ".toCharArray();
        // Joined with the preceding chunks, the browse button's onClick becomes
        // ShowReqFindFromCmd(self.document.forms[0].NewParentTag);
        // self.document.forms[0].DeleteChoice[2].checked=true, so browsing also selects the third
        // radio, Reparent.
        _jsp_string41 = "[2].checked=true\">\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string42 = "\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string43 = "\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
        // These hidden fields carry the whole key list, the current index, the child-deleted flag
        // and the package key back to the control page; UnlessOneReqHasChild is always sent as
        // "true".
        _jsp_string44 = "\r\n\t\t\t\t\t\t<input  name=\"RequirementKeys\" id=\"RequirementKeys\" value=\"".toCharArray();
        _jsp_string45 = "\" type=\"hidden\">\r\n\t\t\t\t\t\t<input  name=\"CurrentReqPosition\" id=\"CurrentReqPosition\" value=\"".toCharArray();
        _jsp_string46 = "\" type=\"hidden\">\r\n\t\t\t\t\t\t<input  name=\"ReqHasChildDeletedFlag_Page\" id=\"ReqHasChildDeletedFlag_Page\" value=\"".toCharArray();
        _jsp_string47 = "\" type=\"hidden\">\r\n\t\t\t\t\t\t<input  name=\"UnlessOneReqHasChild\" id=\"UnlessOneReqHasChild\" value=\"true\" type=\"hidden\">\r\n\t\t\t\t\t\t<input  name=\"PkgKey\" id=\"PkgKey\" value=\"".toCharArray();
        _jsp_string48 = "\" type=\"hidden\">\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string49 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t\t".toCharArray();
        _jsp_string50 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    }

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    public String[] getDependants() {
        return _jspx_dependants;
    }

	public String getVersionInformation () {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile () {	
		return _jspx_isDebugClassFile;
	}
	/**
	 * Substring test on the URI: any path containing "Browser", such as "ReqBrowser.jsp", or
	 * containing "Popup" counts, as do the three named control pages.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String requestURI = request.getRequestURI();

		// these pages are opened in their own windows
		if (requestURI.indexOf("Browser") != -1 || requestURI.indexOf("Popup") != -1 || requestURI.indexOf("ReqCreateFromAM_Ctl") != -1 || requestURI.indexOf("ReqTabbedProp_Ctl") != -1 || requestURI.indexOf("CQIntHandler_Ctl") != -1)
			return true;
		else
			return false;
	}

	private static boolean isMenu(HttpServletRequest request)
	{
		String requestURI = request.getRequestURI();

		// True for any URI that contains "_Menu.jsp" anywhere, not only at the end.
		if (requestURI.indexOf("_Menu.jsp") != -1)
			return true;
		else
			return false;
	}

        private static boolean isCtl(HttpServletRequest request)
	{
		String requestURI = request.getRequestURI();

		// Control pages are recognised by "_Ctl.jsp" in the URI; the not-logged-in path forwards
		// them to the login page without saving them as the page to return to.
		if (requestURI.indexOf("_Ctl.jsp") != -1)
			return true;
		else
			return false;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		String requestURI = request.getRequestURI();

		// PackageExplorer and its components are non-display pages
		if (requestURI.indexOf("PackageExplorer_Page.jsp") != -1)
			return true;
		else
			return false;
	}
	
	/**
	 * A URI containing "MainFrame.jsp" is invalid, and so is any query string that merely contains
	 * "Export", such as "mode=ExportCsv".
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		String requestURI = request.getRequestURI();

		String queryString = null;
		if (request.getQueryString() != null)
			queryString = request.getQueryString();

		// MainFrame and Export requests are invalid
		if (requestURI.indexOf("MainFrame.jsp") != -1 || (queryString != null && queryString.indexOf("Export") != -1))
			return true;
		else
			return false;
	}

	private static boolean isOnlineDocRequest(HttpServletRequest request)
	{
		try
		{
			// getCookies returns null when the request has no cookies; the loop then throws
			// NullPointerException, which the catch turns into false.
			Cookie[] theCookies = request.getCookies();
			for (int i=0; i<theCookies.length; i++)
			{
				Cookie theCookie = theCookies[i];
				if(theCookies[i].getName().equals("OnlineDocRequest"))
				{
					//found "OnlineDocRequest" cookie
					return true;
				}
			}
			return false;
		}
		catch(Exception e)
		{
			return false;
		}
	}

	// reads a parameter through the session's ServGetParams
		private static String getParameter(PageContext pageContext, String sParam)
	{
		// Throws NullPointerException if the session holds no ServGetParams; within _jspService
		// that object is put into session scope before the first call here.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sParam);
	}
	
	// reads parameter values through the session's ServGetParams
		private static String[] getParameterValues(PageContext pageContext, String sParam)
	{
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sParam);
	}

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Page context with session support, an 8192-character buffer and auto-flush; every
            // later out.write goes through this buffer, which the catch at the end clears on
            // error.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);
    		// Replaces the type set above to add UTF-8; the request encoding is set here, before
    		// any parameter is read, so that parameter values decode as UTF-8.
    		response.setContentType("text/html;charset=UTF-8");
    		request.setCharacterEncoding("UTF-8");
    		String userAgent = request.getHeader("USER-AGENT");
    		// Both branches send the same three no-cache headers, so every client gets them
    		// whatever its user agent.
    		if (userAgent != null && userAgent.indexOf("MSIE") != -1)
    		{
    			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
    			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
    			response.setDateHeader("Expires", 0); // Proxies
    		}
    		else // prevent the page from being cached in the browser
    		{
    			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
    			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
    			response.setDateHeader("Expires", 0); // Proxies
    		}

     out.write(_jsp_string2);
     out.write(_jsp_string2);
     out.write(_jsp_string2);
     out.write(_jsp_string2);
      // Only a Boolean true in s_bLogin runs the page body; a missing or false attribute skips to
      // the online-document and login handling after this block.
      Boolean bIsLogin = (Boolean)session.getAttribute("s_bLogin"); if (bIsLogin != null && bIsLogin) {
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      // Each helper is found or created under a lock on its scope owner: application scope for
      // objects shared by all users, session scope for one user, and page scope for one request.
      // The lock lets concurrent requests end up sharing one instance rather than each storing its
      // own.
      BeanApplication g_bnApplication = null; synchronized (application) { g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); if (g_bnApplication == null) { g_bnApplication = new BeanApplication(); pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE); } }
      out.write(_jsp_string2);
      BeanResource g_bnResource = null; synchronized (application) { g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); if (g_bnResource == null) { g_bnResource = new BeanResource(); pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE); } }
      out.write(_jsp_string2);
      BeanTrace p_bnTrace = null; synchronized (pageContext) { p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); if (p_bnTrace == null) { p_bnTrace = new BeanTrace(); pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE); } }
      out.write(_jsp_string2);
      BeanHTMLUtils s_bnHTMLUtils = null; synchronized (session) { s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); if (s_bnHTMLUtils == null) { s_bnHTMLUtils = new BeanHTMLUtils(); pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      ServRedir p_svRedir = null; synchronized (pageContext) { p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); if (p_svRedir == null) { p_svRedir = new ServRedir(); pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE); } }
      out.write(_jsp_string2);
      ServRefresh s_svRefresh = null; synchronized (session) { s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE); if (s_svRefresh == null) { s_svRefresh = new ServRefresh(); pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      ServSession s_svSession = null; synchronized (session) { s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); if (s_svSession == null) { s_svSession = new ServSession(); pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      ServGetParams s_svGetParams = null; synchronized (session) { s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); if (s_svGetParams == null) { s_svGetParams = new ServGetParams(); pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      // Kept in page scope under an s_ name, so a new object is created for every request.
      ServTabbedReqProps s_svTabbedReqProps = null; synchronized (pageContext) { s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE); if (s_svTabbedReqProps == null) { s_svTabbedReqProps = new ServTabbedReqProps(); pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE); } }
      out.write(_jsp_string2);
      ServLocation p_svLocation = null; synchronized (pageContext) { p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE); if (p_svLocation == null) { p_svLocation = new ServLocation(); pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE); } }
      out.write(_jsp_string2);
      BeanMainFrame s_bnMainFrame = null; synchronized (session) { s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE); if (s_bnMainFrame == null) { s_bnMainFrame = new BeanMainFrame(); pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      // Stored in session scope despite its p_ name, so it lasts across the user's requests.
      ServCookies p_svCookies = null; synchronized (session) { p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE); if (p_svCookies == null) { p_svCookies = new ServCookies(); pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string14);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      BeanHelp g_bnHelp = null; synchronized (application) { g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); if (g_bnHelp == null) { g_bnHelp = new BeanHelp(); pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE); } }
      out.write(_jsp_string2);
      // Help needs g_bnResource, which is only initialized further down; while the resource bean
      // is still uninitialized, help stays uninitialized and the check repeats on a later request.
      if (!g_bnHelp.getInitialized()) { g_bnHelp.initialize(g_bnResource);}

		if (!g_bnHelp.getInitialized())
			p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

		g_bnHelp.setServletContext(application);
		g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string1);
      out.write(_jsp_string2);

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// a numeric "log" value above zero turns trace output on for this session
	String sLog = (String)session.getAttribute("log");
	// The first value found decides for the whole session. A null parameter stored with
	// setAttribute removes the attribute, so the next request looks again. "log=2" turns traces
	// on, "log=0" turns them off, and "log=abc" throws NumberFormatException, which the catch
	// ignores.
	if (sLog == null)
	{
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}

	if (sLog != null)
	{
		try
		{
			boolean showTraces = 0 < Integer.parseInt(sLog);
			p_bnTrace.setShowTraces(showTraces);
		}
		catch (Exception e)
		{
			// a non-numeric value leaves the trace setting unchanged
		}
	}

	// Every helper uses the one trace flag worked out above, so its trace output is on or off
	// together with the rest.
	g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
	g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
	p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
	p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
	s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
	s_svSession.setShowTraces(p_bnTrace.getShowTraces());
	s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
	s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

	if (!p_svRedir.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Trace text is printed after each setup step, so it appears in the page ahead of the HTML.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// The application bean is set up once for the whole web application, from a config file inside
	// the deployed directory.
	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// config.txt is expected under WEB-INF/classes of the web application
		String webFullPath = pageContext.getServletContext().getRealPath("/");
		// Example: a real path of "/srv/web" gains a separator and becomes
		// "/srv/web/WEB-INF/classes/config.txt" on a system using "/".
		if (!webFullPath.endsWith(File.separator))
			webFullPath += File.separator;

		String configFullPath = webFullPath + "WEB-INF" +
			File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFullPath);
		File f = new File(configFullPath);

		if (!f.exists() ||
			!f.canRead()) {
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFullPath);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFullPath, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			// This return leaves _jspService entirely, so nothing else is rendered; the finally at
			// the end still releases the page context.
			return;
		}

		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(configFullPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			// A failed initialization is only traced, and the page goes on with the application
			// bean uninitialized.
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			// The locale comes from the application bean's settings, so this has to follow the
			// application initialization above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	// Session objects are initialized on their first request; later requests only rebind them,
	// because each request has its own PageContext and an object kept in the session would
	// otherwise hold an old one.
	if (!s_svRefresh.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	if (!s_svSession.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else
	{
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	if (!p_svLocation.getInitialized())
	{
		p_svLocation.initialize(pageContext);
	}
	else
		p_svLocation.setPageContext(pageContext);
	if (!s_svGetParams.getInitialized())
	{
		s_svGetParams.initialize(pageContext);
	}
	else
		s_svGetParams.setPageContext(pageContext);
	if (!s_svTabbedReqProps.getInitialized())
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
		s_svTabbedReqProps.setPageContext(pageContext);
	// A new main-frame bean is only initialized; one kept from an earlier request instead
	// processes the content frame for this request, using the help bean.
	if (!s_bnMainFrame.getInitialized())
	{
		s_bnMainFrame.initialize();
	}
	else
		s_bnMainFrame.processContentFrame(request, g_bnHelp);

	if (!p_svCookies.getInitialized())
	{
		p_svCookies.initialize(pageContext);
	}
	else
		p_svCookies.setPageContext(pageContext);

	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      // The pool manager is stored in application scope although its name starts with s_; every
      // page gets the same pools through it.
      RPXPoolManager s_bnRPXPoolMgr = null; synchronized (application) { s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE); if (s_bnRPXPoolMgr == null) { s_bnRPXPoolMgr = new RPXPoolManager(); pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE); } }
      out.write(_jsp_string2);
      // Stored under the session attribute "s_svProj" even though the variable is named g_svProj;
      // any other code that reads this object has to use the attribute name.
      ServProject g_svProj = null; synchronized (session) { g_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE); if (g_svProj == null) { g_svProj = new ServProject(); pageContext.setAttribute("s_svProj", g_svProj, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      ServUser g_svUser = null; synchronized (session) { g_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE); if (g_svUser == null) { g_svUser = new ServUser(); pageContext.setAttribute("s_svUser", g_svUser, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      ServPkgExplorer g_svPkgExplorer = null; synchronized (session) { g_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE); if (g_svPkgExplorer == null) { g_svPkgExplorer = new ServPkgExplorer(); pageContext.setAttribute("s_svPkgExplorer", g_svPkgExplorer, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string15);

	// the results are not used; a missing RPX setting fails here
	g_bnApplication.getRPXUserID().trim();
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();

	int nRelProjOption = 0;

	g_svProj.setShowTraces(p_bnTrace.getShowTraces());
	g_svUser.setShowTraces(p_bnTrace.getShowTraces());
	g_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// only install types "1" and "2" are accepted
	String sRQSFileName = "1";
	try
	{
		sRQSFileName = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sRQSFileName);
		// The value is trimmed before the check, so " 2 " passes; any other value, such as "3",
		// throws and goes to the catch.
		if (!sRQSFileName.equals("1") && !sRQSFileName.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e)
	{
		// The error text joins two resource strings, and an empty redirect target is passed; the
		// page then stops after printing traces.
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}

	out.print(p_bnTrace.outputTraces());

	// Order fixes the trace indexes: 0 is the project, 1 the user and 2 the package explorer.
	ServReqWebServlet aServlet[] = {g_svProj, g_svUser, g_svPkgExplorer};
	for (int i=0; i<aServlet.length; i++)
	{
		if (!aServlet[i].getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			aServlet[i].initialize(pageContext);
		}
		else
		{
			aServlet[i].setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(aServlet[i].outputTraces());
		
		// A servlet that is still uninitialized after initialize stops the page here, once its
		// traces have been printed.
		if (!aServlet[i].getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}

	// keep the JSESSIONID cookie in the session for later validation of online editing
	boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
	try
	{
		String ContextPath = request.getServletPath();
		// Example: "/ReqsMultiDelete_Page.jsp" loses its leading slash and does not contain
		// Login_Ctl.jsp, so the JSESSIONID cookie is saved once per session. An empty servlet path
		// makes substring throw, and the outer catch turns that into a trace.
		if(ContextPath.substring(1,ContextPath.length()).indexOf("Login_Ctl.jsp") == -1){
			if(session.getAttribute("s_oJSESSIONID") == null){
				session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
			}
		}
		try{
			// The request parameter wins; otherwise a cookie with the value "true", in any case,
			// sets the flag, and any exception from the lookup leaves it false.
			if(!bOnlineDocRequest)
				bOnlineDocRequest = (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()).equalsIgnoreCase("true");
		}catch(Exception ex){}
		// The flag is stored in page scope, where other code on this request can read it.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	}catch(Exception ex){
		p_bnTrace.trace("JSESSIONID cookie is not set" + ex);
	}

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      ServReq s_svReq = null; synchronized (session) { s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE); if (s_svReq == null) { s_svReq = new ServReq(); pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE); } }
      out.write(_jsp_string2);
      BeanUtil p_bnUtil = null; synchronized (pageContext) { p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE); if (p_bnUtil == null) { p_bnUtil = new BeanUtil(); pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE); } }
      out.write(_jsp_string1);

	String					g_sBaseline = null;
	com.bravoria.reqpro.rpx.Baseline g_oBaseline = null;

	// Pools are keyed by the session's extended project file path; the instance is checked out
	// under this page's name, and every release call below passes the same name.
	RPXPool rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance rpxInstance = rpxPool.getRPX("ReqsMultiDelete_Page.jsp");
 // From here on, an exception releases the instance in the catch below and is rethrown to the
 // page's error handling.
 try { 
	Project oProject = rpxInstance.getProject();

	// A project already open on the pooled instance is reused, with the session's user switched
	// in; otherwise it is opened with the session's path, credentials and relation option.
	if (oProject != null)
	{
		g_svProj.readProjInfo(rpxInstance);
		g_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(oProject.getGUID());
	}
	else
	{
		oProject = rpxInstance.openProject(	s_svSession.getRQSFilePath(),
											g_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(),
											g_svProj.getEnumRelProjOptionAsSpecified());
		g_svProj.readProjInfo(rpxInstance);
		s_svSession.setProjGUID(oProject.getGUID());
	}

	// The pool and instance are stored in page scope so that code running later in this request
	// can reach them.
	synchronized (pageContext) {
		pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
	}
      out.write(_jsp_string1);

	s_svReq.setShowTraces(p_bnTrace.getShowTraces());

	if (!s_svReq.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
		s_svReq.initialize(pageContext);
	}
	else
	{
		s_svReq.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svReq.outputTraces());

      out.write(_jsp_string1);

String sDeletedMsg = "";
String sDeleteCommand = "";
String sDeleteTypes = "";
String sDeleteChoice = null;
String sLastReqInPkg = "false";
String sDeletedAllReqsMsgForPkg = "";

// A missing AllReqKeys or a non-numeric ReqCurrPos throws below; the catch then releases the
// instance and rethrows.
String g_sAllReqKeys = getParameter(pageContext,"AllReqKeys");
String g_sCurrentReqPosition = getParameter(pageContext,"ReqCurrPos");
String g_sReqHasChildDeletedFlag = getParameter(pageContext,"ReqHasChildDeletedFlag");
String g_sPkgKey = getParameter(pageContext,"PkgKey");

// Example: "12,15,20" splits into three keys; position 1 selects "15", and position 3 is past the
// end. split drops trailing empty entries, so "12,15," gives two keys.
String arrKeysReq[] = g_sAllReqKeys.split(",");

// past the last requirement: go back to the package view
if(Integer.parseInt(g_sCurrentReqPosition) >= arrKeysReq.length)
{
	p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsMultiDelete_Page.jsp");

	out.write(_jsp_string16);
	out.print(g_sPkgKey == null ? g_sPkgKey : s_bnHTMLUtils.getHTMLEncode(g_sPkgKey));
	out.write(_jsp_string17);

	return;
}

// A negative position passes the check above but throws here, and the catch releases the instance.
String g_sCurrentReqKey = arrKeysReq[Integer.parseInt(g_sCurrentReqPosition)];
// The key list is sent back unchanged in a hidden field; this page never changes the position
// itself.
StringBuffer sbKeys = new StringBuffer(g_sAllReqKeys);

Requirement oReq2Delete = null;

// The requirement shown comes from validateReq, which reads the request through the page context,
// and not from the key picked out above; on null the page stops with only what it has already
// written.
oReq2Delete = s_svReq.validateReq(pageContext);
if (oReq2Delete == null)
	return;

s_svReq.reqIsExternal(pageContext, oReq2Delete);

String sPkgName;

try
{
	// if the requirement is in the root package, use the project name as title
	sPkgName = s_bnHTMLUtils.getHTMLEncode(s_bnHTMLUtils.getEllipsis(
			g_svPkgExplorer.getRootPackageID() == oReq2Delete.getPackageKey()	?
					oProject.getName()
					:
					oReq2Delete.getPackage().getName(), 65));
}
catch (Exception e)
{
	p_bnTrace.trace("Problem getting package: " + e);
	sPkgName = "&nbsp;";
}

p_bnTrace.trace("Package name is " + sPkgName);

try
{
	// Name and text fall back to a non-breaking space on failure, so the page still renders.
	sDeletedMsg = s_bnHTMLUtils.getHTMLEncode(oReq2Delete.getName());
}
catch (Exception e)
{
	p_bnTrace.trace("could not get req name: " + e);
	sDeletedMsg = "&nbsp;";
}

// get req text to preview
String sRequirementText;
try
{
	// The text returned by getText is printed as it is, with no more encoding on this page.
	sRequirementText = s_svReq.getText(pageContext, oReq2Delete);
}
catch (Exception e)
{
	p_bnTrace.trace("could not get req text: " + e);
	sRequirementText = "&nbsp;";
}
try
{
	// Unlike name and text, a failure here ends the page: the instance is released, an error
	// pointing at ReqsFrame.jsp is shown, and the return skips the release at the end of the try.
	sDeleteTypes = s_bnHTMLUtils.getHTMLEncode(oReq2Delete.getReqType().getName());
}
catch (Exception e)
{
	p_svRedir.trace("Exception Occured while getting Req type name");
	p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsMultiDelete_Page.jsp");
	p_svRedir.showError(e.getMessage(), "ReqsFrame.jsp");

	//return total error messages
	out.print(p_svRedir.outputTraces());

	return;
}

      out.write(_jsp_string18);
      out.write(_jsp_string2);
      out.write(_jsp_string19);
      out.write(_jsp_string20);
      out.write(_jsp_string21);
      out.write(_jsp_string3);
      out.write(_jsp_string22);
      out.write(_jsp_string21);
      out.write(_jsp_string23);
      out.write(_jsp_string24);
      out.write(_jsp_string25);
      out.write(_jsp_string21);
      out.write(_jsp_string21);

	// Whatever refreshPkgExplorer returns for the requirement's key, prefixed with "8-", is
	// written into the head before the body opens.
	out.print(g_svPkgExplorer.refreshPkgExplorer("8-" + oReq2Delete.getKey()));

      out.write(_jsp_string21);

// odd positions get a background image
String strBG = "";
// Positions 1 and 3 get the background image and 0 and 2 do not, so consecutive steps of the
// delete look different.
if ((Integer.parseInt(g_sCurrentReqPosition)) % 2 != 0)
	strBG = "images/background1.jpg";

      // Each row that follows has a spacer cell, a label cell and a value cell at 3%, 15% and 80%
      // width, with labels taken from resource strings by number.
      out.write(_jsp_string26);
      out.print(strBG );
      out.write(_jsp_string27);
      out.print((g_bnResource.resStr(36041)));
      out.write(_jsp_string28);
      out.print("3%");
      out.write(_jsp_string29);
      out.print("15%");
      out.write(_jsp_string30);
      out.print((g_bnResource.resStr(85750)));
      out.write(_jsp_string31);
      out.print("80%");
      out.write(_jsp_string32);
      out.print(sPkgName);
      out.write(_jsp_string33);
      out.print("3%");
      out.write(_jsp_string29);
      out.print("15%");
      out.write(_jsp_string30);
      out.print((g_bnResource.resStr(42003)));
      out.write(_jsp_string31);
      out.print("80%");
      out.write(_jsp_string32);
      out.print(s_svReq.getHtmlDisplayReq(pageContext, oReq2Delete, false, false, 1));
      out.write(_jsp_string33);
      out.print("3%");
      out.write(_jsp_string29);
      out.print("15%");
      out.write(_jsp_string30);
      out.print((g_bnResource.resStr(36036)));
      out.write(_jsp_string31);
      out.print("80%");
      out.write(_jsp_string32);
      out.print(sDeletedMsg);
      out.write(_jsp_string33);
      out.print("3%");
      out.write(_jsp_string29);
      out.print("15%");
      out.write(_jsp_string30);
      out.print((g_bnResource.resStr(42008)));
      out.write(_jsp_string31);
      out.print("80%");
      out.write(_jsp_string32);
      out.print(sRequirementText);
      out.write(_jsp_string33);
      out.print("3%");
      out.write(_jsp_string29);
      out.print("15%");
      out.write(_jsp_string30);
      out.print((g_bnResource.resStr(42005)));
      out.write(_jsp_string31);
      out.print("80%");
      out.write(_jsp_string32);
      out.print(p_svLocation.getHTMLReqLocationLink(pageContext, oReq2Delete));
      out.write(_jsp_string33);
      out.print("3%");
      out.write(_jsp_string29);
      out.print("15%");
      out.write(_jsp_string30);
      out.print((g_bnResource.resStr(42004)));
      out.write(_jsp_string31);
      out.print("80%");
      out.write(_jsp_string32);
      out.print(sDeleteTypes);
      out.write(_jsp_string33);
      out.print("3%");
      out.write(_jsp_string29);
      out.print("15%");
      out.write(_jsp_string29);
      out.print("80%");
      out.write(_jsp_string34);
      out.print((g_bnResource.resStr(36201)));
      out.write(_jsp_string35);


// a requirement with children offers a choice of how to delete them
if(oReq2Delete.isHasChildren(new int[]{0}))
{
      out.write(_jsp_string36);
      // The radios submit DeleteChoice as All, Root or Reparent; the textbox NewParentTag, up to
      // 10 characters, takes the new parent's tag, and the browse button next to it fills that
      // box.
      out.print((s_bnHTMLUtils.getHTMLInputRadioGroup2("DeleteChoice","All",g_bnResource.resStr(94200), false, "All")));
      out.write(_jsp_string37);
      out.print((s_bnHTMLUtils.getHTMLInputRadioGroup2("DeleteChoice","Root",g_bnResource.resStr(94201), false, "Root")));
      out.write(_jsp_string37);
      out.print((s_bnHTMLUtils.getHTMLInputRadioGroup2("DeleteChoice","Reparent",g_bnResource.resStr(94202), false, "Reparent")));
      out.write(_jsp_string36);
      out.print((s_bnHTMLUtils.getHTMLControlHiddenLabel("NewParentTag",g_bnResource.resStr(94202))));
      out.write(_jsp_string36);
      out.print((s_bnHTMLUtils.getHTMLInputTextbox("NewParentTag", "", 10, 10)));
      out.write(_jsp_string38);
      out.print(g_bnResource.resStr(80300));
      out.write(_jsp_string39);
      out.print("NewParentTag");
      out.write(_jsp_string40);
      out.print("DeleteChoice");
      out.write(_jsp_string41);
}
else
{
      // With no children there is no choice to make, and only a resource message is shown.
      out.write(_jsp_string36);
      out.print((g_bnResource.resStr(36043)));
      out.write(_jsp_string42);
}

      out.write(_jsp_string43);
      out.write(_jsp_string44);
      // The key list and the child-deleted flag are HTML-encoded for the value attributes; the
      // position has already parsed as an integer above.
      out.print(s_bnHTMLUtils.getHTMLEncode(sbKeys.toString()));
      out.write(_jsp_string45);
      out.print((g_sCurrentReqPosition));
      out.write(_jsp_string46);
      out.print(g_sReqHasChildDeletedFlag == null ? g_sReqHasChildDeletedFlag : s_bnHTMLUtils.getHTMLEncode(g_sReqHasChildDeletedFlag));
      out.write(_jsp_string47);
      out.print(g_sPkgKey == null ? g_sPkgKey : s_bnHTMLUtils.getHTMLEncode(g_sPkgKey));
      out.write(_jsp_string48);
      // ReqKey names the requirement actually shown, which the control page receives along with
      // the position.
      out.print(s_bnHTMLUtils.getHTMLInputHidden("ReqKey", String.valueOf(oReq2Delete.getKey())));
      out.write(_jsp_string42);
      // Two submit buttons with different resource labels end the form.
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(36044)));
      out.write(_jsp_string42);
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96806)));
      out.write(_jsp_string49);
      // The footer is included with a flush, so the buffered output is sent before it.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jsp_string50);

	// s_svReq and s_bnHTMLUtils are session-scoped, so this also turns their traces off until the
	// flag is copied to them again early in the next request.
	p_svRedir.setShowTraces(false);
	s_svReq.setShowTraces(false);
	s_bnHTMLUtils.setShowTraces(false);

      out.write(_jsp_string2);
 } catch (Exception e) { 
	// Releases under the same page name as the checkout, then passes the exception on to the outer
	// catch.
	p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsMultiDelete_Page.jsp");
	throw e;
 } 
	// Normal end of a rendered step: the pooled instance goes back to its pool.
	p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqsMultiDelete_Page.jsp");
	return;
      }

      // A not-logged-in request that carries the OnlineDocRequest cookie is handed to the
      // online-document page without any login redirect.
      if (isOnlineDocRequest(request))
      {
      out.write(_jsp_string3);
      pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
      return;
      }

      // full pages not logged in are sent to the login page, remembering the requested page
      if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
      {
		if (isCtl(request))
		{
      out.write(_jsp_string3);
      pageContext.forward("Login_Page.jsp");
      return;
		}

		// Example: "/ReqsMultiDelete_Page.jsp?PkgKey=5&showMainFrame=true" is saved as
		// "/ReqsMultiDelete_Page.jsp?PkgKey=5&"; only the first occurrence of the literal text is
		// removed.
		String requestURI = request.getRequestURI();
		if (request.getQueryString() != null)
			requestURI = requestURI + "?" + request.getQueryString();
		session.setAttribute("s_sRequestPage", requestURI.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string7);
      out.write(_jsp_string8);

		String queryString = request.getQueryString();
		BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
		if (queryString != null)
		{
			// The query is HTML-encoded before it goes into the script. "&AMP;" is turned back
			// into "&" so the parameters stay separate in the login URL.
			String sEncodedQuery = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
      out.write(_jsp_string9);
      out.print(sEncodedQuery);
      out.write(_jsp_string10);
		}
		else
		{
      out.write(_jsp_string11);
		}
      out.write(_jsp_string12);
      return;
      }

      // other pages send their opener or top window to the login page
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      return;
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly. Anything else clears the buffered output and
      // goes to handlePageException, which covers the exceptions rethrown from the body.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null)pageContext.handlePageException(t);
      }
      else{
        if (t instanceof WsSkipPageException) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs on every return path above, including the early returns from the body.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
