/*
 * Handles a submitted discussion-filter request. When the session's "s_bLogin" flag is TRUE, it
 * fetches or creates shared service objects in application, session and page scope and initializes
 * them in a fixed order. It then binds a pooled project connection, copies the page size and five
 * filter parameters into the session-held disc service, and redirects to the discussion list at
 * position 1. Without that flag, the request URI and cookies decide between forwarding to an
 * online-doc page, forwarding to the login page, or writing a small script page that sends the
 * browser to login. Each service's trace text is printed as its stage finishes.
 */
package cynovik;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDisc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

/**
 * Servlet body for one JSP page; the JSP runtime calls _jspService for each request and reads the
 * three JspClassInformation getters.
 */
public final class _DiscsFilter_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
	implements com.ibm.ws.jsp.runtime.JspClassInformation {
	/**
	 * Holds one entry per included page fragment: its path, then stamp fields separated by '^'.
	 * getDependants hands the array to the runtime, which compares it with the fragments on disk.
	 */
	private static java.lang.String _jspx_dependants[] = new java.lang.String[6];
	/**
	 * Reported through getVersionInformation; nothing else in this class reads it.
	 */
	private static java.lang.String _jspx_classVersion = new java.lang.String("6.0.2.0");
	private static boolean _jspx_isDebugClassFile = false;

	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	}

/**
 * Matches substrings anywhere in the URI, not only the page name, so "/app/ReqBrowserView.jsp"
 * counts because it contains "Browser". Any one of the five matches makes the request a popup.
 */
static private boolean isPopup(HttpServletRequest request){
	String url = request.getRequestURI();
	if( 
		(url.indexOf("Browser") != -1) ||
		(url.indexOf("Popup") != -1) ||
		(url.indexOf("ReqCreateFromAM_Ctl") != -1) ||
		(url.indexOf("ReqTabbedProp_Ctl") != -1) ||
		(url.indexOf("CQIntHandler_Ctl") != -1)
	)
		return true;
	else 
		return false;


}

/**
 * Substring test on the URI, so a path that merely contains "_Menu.jsp" anywhere also counts as a
 * menu page.
 */
static private boolean isMenu(HttpServletRequest req){
	return ((req.getRequestURI().indexOf("_Menu.jsp") != -1) ? true : false );
}

/**
 * Control pages are recognised only by the "_Ctl.jsp" substring in the URI; the not-logged-in
 * branch forwards them straight to the login page.
 */
static private boolean isCtl(HttpServletRequest req){
	return ((req.getRequestURI().indexOf("_Ctl.jsp") != -1) ? true : false );
}

/**
 * True for the package explorer page, which gets the same script-only login page as popups and
 * menus.
 */
static private boolean isPkgExplorerNonDisplay(HttpServletRequest req){
	return ((req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1)? true : false );
}

/**
 * Treats main-frame requests, and any request whose query string contains "Export" (for example
 * "?action=Export"), as needing the script login page. The null check on the query string keeps
 * requests without one from failing.
 */
static private boolean isNotValid(HttpServletRequest request)
{
	String req = request.getRequestURI();
	if((req.indexOf("MainFrame.jsp") != -1) ||
		(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)
		)
		return true;
	else
		return false;
}

/**
 * getCookies returns null when the request carries no cookies, so c.length throws; the catch turns
 * that into false. Only the cookie's name is checked, never its value.
 */
static private boolean isOnlineDocRequest(HttpServletRequest req){
	Cookie c[]=null;
	try{
		//Check for OnlineDoc cookie
		c = req.getCookies();
		for (int i=0;i< c.length;i++){
			if (c[i].getName().equals("OnlineDocRequest") ){
				return true;
				}
		}
		return false;
	} catch (Exception e) {

	return false;
	}
}


	private static String escapeJavaScriptString(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Control characters below 0x20, everything above '~', and the seven quote, markup and
			// slash characters are escaped. Escaping '/' and '<' keeps "</script>" from closing
			// the script block early.
			if (c < 0x20 || c > 0x7e || "\"'\\<>&/".indexOf(c) != -1) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Delegates to the ServGetParams kept in session scope under "s_svGetParams". _jspService
	 * creates that object before the first call here; if it were absent, the cast would yield null
	 * and the call would throw.
	 */
	private static String getParameter(
		javax.servlet.jsp.PageContext pageContext,
		String paramName)
	{
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(pageContext, paramName);
	}

	/**
	 * Same delegation as getParameter, but for multi-valued parameters.
	 */
	private static String[] getParameterValues(
			javax.servlet.jsp.PageContext pageContext,
			String paramName)
		{
			return ((ServGetParams)pageContext.getAttribute("s_svGetParams", javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(pageContext, paramName);
		}

	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}

	public java.lang.String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * CRLF written between page sections. Whitespace already written is discarded if an exception
	 * clears the buffer in the outer handler.
	 */
	private static final char[] _jspx_html_0 = "\r\n".toCharArray();

	private static final char[] _jspx_html_1 = " ".toCharArray();

	/**
	 * Fragments 2, 3 and 4 are written together to form the script page used for popups, menus,
	 * the package explorer and requests rejected by isNotValid.
	 */
	private static final char[] _jspx_html_2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

	/**
	 * The embedded script checks for an opener window. If there is one, it focuses the opener,
	 * points the opener's top frame at the login page and closes this window after a 300 ms timer.
	 * Otherwise it points this window's own top frame at the login page.
	 */
	private static final char[] _jspx_html_3 = ("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->").toCharArray();

	private static final char[] _jspx_html_4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

	/**
	 * Fragments 5 to 10 build the login redirect page. Fragments 7 and 8 surround the escaped
	 * query string inside a double-quoted JavaScript string; fragment 9 is used instead when there
	 * is no query string.
	 */
	private static final char[] _jspx_html_5 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

	private static final char[] _jspx_html_6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();

	private static final char[] _jspx_html_7 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

	private static final char[] _jspx_html_8 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

	private static final char[] _jspx_html_9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();

	private static final char[] _jspx_html_10 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

	private static final char[] _jspx_html_11 = "\r\n\r\n".toCharArray();

	private static final char[] _jspx_html_12 = "\r\n\t\t\r\n".toCharArray();

	private static final char[] _jspx_html_13 = " \r\n".toCharArray();

	private static final char[] _jspx_html_14 = "\r\n\r\n\r\n".toCharArray();

	private static final char[] _jspx_html_15 = " \r\n\r\n".toCharArray();

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Every path runs inside one try: a Throwable is routed to the page's error handling, and the
	 * page context is always released in finally.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, javax.servlet.ServletException {

		javax.servlet.ServletConfig config;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.http.HttpSession session = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.jsp.JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		JspFactory factory = null;


		try {
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Requests a session (true), an 8192-character output buffer and autoflush. Because of
			// the buffer, early whitespace can still be cleared before a redirect or error page is
			// produced.
			pageContext = factory.getPageContext(this, request, response,
			 null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jspx_html_0);
// The character encoding must be set before the first parameter is read, or parameters would be
// decoded with the container default.
String encoding = "UTF-8";
response.setContentType("text/html;charset=" + encoding);
request.setCharacterEncoding(encoding);

// Disable HTTP response caching

String userAgent = request.getHeader("USER-AGENT");
// Both branches send the same no-cache headers. An Expires date of 0 marks the response as already
// expired, so browsers and proxies refetch the filter page rather than reuse a cached copy.
if (userAgent !=null && userAgent.indexOf("MSIE") != -1) { 
	 // Internet Explorer
response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
response.setHeader("Pragma","no-cache");
response.setDateHeader ("Expires", 0);
}
else {
response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");   // HTTP 1.1
response.setHeader("Pragma", "no-cache");                                    // HTTP 1.0
response.setDateHeader ("Expires", 0);                                       // proxies
}
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);

		boolean bIsUserLoggedIn = false;

		// Need to check if Login objects are initialized and user is logged in
		Object objLock = null;
		// Only a Boolean TRUE under "s_bLogin" counts as logged in. A missing attribute, a FALSE
		// value or a fresh session all take the not-logged-in branch further down.
		java.lang.Boolean objLoginFlag = (java.lang.Boolean)session.getAttribute("s_bLogin");
		if ((objLoginFlag != null) && objLoginFlag.booleanValue()) bIsUserLoggedIn = true;
		
			if (bIsUserLoggedIn){

			out.write(_jspx_html_11);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_11);
			out.write(_jspx_html_0);

	 
	// ************************************************************* 
	// Get ServletContext-level services needed on the page 
	// ************************************************************* 
		BeanApplication bnApplication = null; 
		// Each shared object is fetched or created while holding the lock of its owning scope. Two
		// concurrent requests therefore cannot both see null and store different instances for the
		// same application- or session-scoped key.
		objLock = application; 
		synchronized (objLock) { 
			bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",javax.servlet.jsp.PageContext.APPLICATION_SCOPE); 
			if (bnApplication == null) { 
				bnApplication = new BeanApplication(); 
				pageContext.setAttribute("g_bnApplication", bnApplication, javax.servlet.jsp.PageContext.APPLICATION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get ServletContext-level services needed on the page 
	// ************************************************************* 
		BeanResource bnResource = null; 
		objLock = application; 
		synchronized (objLock) { 
			bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",javax.servlet.jsp.PageContext.APPLICATION_SCOPE); 
			if (bnResource == null) { 
				bnResource = new BeanResource(); 
				pageContext.setAttribute("g_bnResource", bnResource, javax.servlet.jsp.PageContext.APPLICATION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get Page or Request-level services needed on the page 
	// ************************************************************* 
		BeanTrace bnTrace = null; 
		// Page-scoped objects belong to this request alone; locking the pageContext follows the
		// same pattern as the other scopes.
		objLock = pageContext; 
		synchronized (objLock) { 
			bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			if (bnTrace == null) { 
				bnTrace = new BeanTrace(); 
				pageContext.setAttribute("p_bnTrace", bnTrace, javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get SessionContext-level services needed on the page 
	// ************************************************************* 
		BeanHTMLUtils bnHTMLUtils = null; 
		objLock = session; 
		synchronized (objLock) { 
			bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			if (bnHTMLUtils == null) { 
				bnHTMLUtils = new BeanHTMLUtils(); 
				pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get Page or Request-level services needed on the page 
	// ************************************************************* 
		ServRedir svRedir = null; 
		objLock = pageContext; 
		synchronized (objLock) { 
			svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			if (svRedir == null) { 
				svRedir = new ServRedir(); 
				pageContext.setAttribute("p_svRedir", svRedir, javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get SessionContext-level services needed on the page 
	// ************************************************************* 
		ServRefresh svRefresh = null; 
		objLock = session; 
		synchronized (objLock) { 
			svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			if (svRefresh == null) { 
				svRefresh = new ServRefresh(); 
				pageContext.setAttribute("s_svRefresh", svRefresh, javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get SessionContext-level services needed on the page 
	// ************************************************************* 
		ServSession svSession = null; 
		objLock = session; 
		synchronized (objLock) { 
			svSession = (ServSession)pageContext.getAttribute("s_svSession",javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			if (svSession == null) { 
				svSession = new ServSession(); 
				pageContext.setAttribute("s_svSession", svSession, javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get SessionContext-level services needed on the page 
	// ************************************************************* 
		ServGetParams svGetParams = null; 
		objLock = session; 
		synchronized (objLock) { 
			svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			if (svGetParams == null) { 
				svGetParams = new ServGetParams(); 
				pageContext.setAttribute("s_svGetParams", svGetParams, javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get Page or Request-level services needed on the page 
	// ************************************************************* 
		ServTabbedReqProps svTabbedReqProps = null; 
		objLock = pageContext; 
		synchronized (objLock) { 
			svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			if (svTabbedReqProps == null) { 
				svTabbedReqProps = new ServTabbedReqProps(); 
				pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get Page or Request-level services needed on the page 
	// ************************************************************* 
		ServLocation svLocation = null; 
		objLock = pageContext; 
		synchronized (objLock) { 
			svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			if (svLocation == null) { 
				svLocation = new ServLocation(); 
				pageContext.setAttribute("p_svLocation", svLocation, javax.servlet.jsp.PageContext.PAGE_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get SessionContext-level services needed on the page 
	// ************************************************************* 
		BeanMainFrame bnMainFrame = null; 
		objLock = session; 
		synchronized (objLock) { 
			bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			if (bnMainFrame == null) { 
				bnMainFrame = new BeanMainFrame(); 
				pageContext.setAttribute("s_bnMainFrame", bnMainFrame, javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_0);
	
	// ************************************************************* 
	// Get SessionContext-level services needed on the page 
	// ************************************************************* 
		ServCookies svCookies = null; 
		objLock = session; 
		synchronized (objLock) { 
			svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			if (svCookies == null) { 
				svCookies = new ServCookies(); 
				pageContext.setAttribute("p_svCookies", svCookies, javax.servlet.jsp.PageContext.SESSION_SCOPE); 
			} 
		} 
	

			out.write(_jspx_html_11);
			out.write(_jspx_html_0);
	
	//
	// *********************************************************
	// For service pages, display no HTML
	// that isn't required.  A service page has no
	// end-user visible output.  If there is a redirect to perform
	// or an error to display, then it's in the ServRedir object.
	//
	// *********************************************************
	

			out.write(_jspx_html_12);
	
		// Alias for the application-wide resource bean, which the help bean uses to localize
		// itself.
		BeanHelp bnHelp = null;
		BeanResource res = bnResource;
		

			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_13);
			out.write(_jspx_html_11);
			out.write(_jspx_html_0);
			out.write(_jspx_html_11);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
	
	
		// The help bean is shared application-wide and is created once under the application lock,
		// just like bnApplication and bnResource.
		objLock = application;
		synchronized (objLock) {
			bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",javax.servlet.jsp.PageContext.APPLICATION_SCOPE);

			if (bnHelp == null) {
				bnHelp = new BeanHelp();
				pageContext.setAttribute("g_bnHelp",bnHelp,javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
			}
		}
	

			out.write(_jspx_html_0);
	
	//
	// The BeanHelp object needs the BeanResource object
	// to 'localize' itself.
	//

		if (!bnHelp.getInitialized())
		{
		bnHelp.initialize(res);
		}

	// Ensure object is initialized.
		if (!bnHelp.getInitialized())
		{
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		}

		// The servlet context and trace setting are reapplied on every request, whether or not
		// initialization succeeded.
		bnHelp.setServletContext(application);
		bnHelp.setShowTraces(bnTrace.getShowTraces());
	

			out.write(_jspx_html_11);
			out.write(_jspx_html_0);
	 // Set the Application Service servlet context
	 bnHTMLUtils.setServletContext(application);
	
	// Set the session for the HTML Utility object
	 bnHTMLUtils.setSession(session);
	
	// Set the Application Service servlet context
	 bnTrace.setServletContext(application);
	
	// Set the session for the Trace Service servlet 
	 bnTrace.setSession(session);
	
	// Set the Application servlet context in the Main Frame bean instance
	 bnMainFrame.setServletContext(application);
	
	// Set the session for the MainFrame Service servlet 
	 bnMainFrame.setSession(session);
	
	// The "log" setting is cached in the session on first use, so later requests ignore a new
	// "log" parameter. If the parameter is absent, null is stored and the next request looks
	// again.
	String sVal = (String)session.getAttribute("log");
	if (sVal == null) {
		sVal = getParameter(pageContext, "log");
		session.setAttribute("log", sVal);
	}
	 	if (sVal != null) {
	 		try {
	 			// Any positive integer turns traces on and zero or a negative value turns them
	 			// off. Non-numeric text is ignored, leaving the current setting.
	 			bnTrace.setShowTraces(0 < Integer.parseInt(sVal));
	 		} catch (Exception e) {	}
	 	}
	
	//
	// All other service objects show traces in the same manner as the trace bean
	// 
	
	 bnApplication.setShowTraces(bnTrace.getShowTraces());
	 // Every service shares the trace bean's on/off state, so one "log" switch controls all trace
	 // output on the page.
	 bnResource.setShowTraces(bnTrace.getShowTraces());
	 svLocation.setShowTraces(bnTrace.getShowTraces());
	 svRedir.setShowTraces(bnTrace.getShowTraces());
	 bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	 svRefresh.setShowTraces(bnTrace.getShowTraces());
	 svSession.setShowTraces(bnTrace.getShowTraces());
	 svGetParams.setShowTraces(bnTrace.getShowTraces());
	 svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	 bnMainFrame.setShowTraces(bnTrace.getShowTraces());
	
	// Initialize the redirect service first; it is used below to show errors
	if (!svRedir.getInitialized())
	{
	bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	svRedir.initialize(pageContext);
	}
	else {
	svRedir.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	
	
			// Trace text is printed straight into the response after each stage; with traces off,
			// outputTraces presumably returns nothing to print.
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
	
	// The configuration file path is derived from the web application root. For a root of
	// "/opt/app", it becomes "/opt/app/WEB-INF/classes/config.txt"; the separator check avoids a
	// doubled slash when the root already ends in one.
	if (!bnApplication.getInitialized())
	{
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	String sConfigFilePath = pageContext.getServletContext().getRealPath("/");
	if (!sConfigFilePath.endsWith(java.io.File.separator)) {
	sConfigFilePath += java.io.File.separator;
	}
	sConfigFilePath += "WEB-INF" + java.io.File.separator + "classes"  + java.io.File.separator + "config.txt";
	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);
	java.io.File fileConfig = new java.io.File(sConfigFilePath);
	// A missing or unreadable configuration file stops the page early. The error is recorded with
	// the login page as its target, and the pending traces are printed before returning.
	if (!fileConfig.exists() || !fileConfig.canRead()) {
	svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);
	svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
	
	
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
			return;
	}
	// An initialization failure is only traced; the page keeps going with an uninitialized
	// application bean instead of stopping.
	try {
	bnApplication.setServletContext(application);
	bnApplication.initialize(sConfigFilePath);			
	String strCaption = "RequisiteWeb";
	bnApplication.setBrowserBaseCaption(strCaption);
	bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch (Exception e) {
	bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}
	}
	
	
			out.print(bnTrace.outputTraces());
			out.print(bnApplication.outputTraces());
	
	// Initialize the resources for the configured locale
	if (!bnResource.getInitialized())
	{
	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
	bnResource.setServletContext(application);
	bnResource.initialize(new java.util.Locale(bnApplication.getLocaleLanguage(),bnApplication.getLocaleCountry()));
	} catch (Exception e) {
	bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
	}
	
	
			out.print(bnTrace.outputTraces());
			out.print(bnResource.outputTraces());
	
	// Refresh and session services live in the session but must be pointed at this request's page
	// context every time, which is why the else branch resets it.
	if (!svRefresh.getInitialized())
	{
	bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	svRefresh.initialize(pageContext);
	}
	else {
	svRefresh.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	
	
			out.print(bnTrace.outputTraces());
			out.print(svRefresh.outputTraces());
	
	if (!svSession.getInitialized())
	{
	bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	svSession.initialize(pageContext);
	}
	else {
	svSession.setPageContext(pageContext);
	bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	
	
			out.print(bnTrace.outputTraces());
			out.print(svSession.outputTraces());
	
	// Initialize the BeanHTMLUtils bean if not done yet.
	if( ! bnHTMLUtils.getInitialized())
	{
	bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnHTMLUtils.initialize();
	}	
	
	
			out.print(bnTrace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());
	
	// Location, parameter and tabbed-properties services follow the same pattern: initialize once,
	// otherwise rebind to the current page context.
	if (!svLocation.getInitialized())
	{
	svLocation.initialize(pageContext);
	}
	else {
	svLocation.setPageContext(pageContext);
	} 
	if (!svGetParams.getInitialized())
	{
	svGetParams.initialize(pageContext);
	} else {
	svGetParams.setPageContext(pageContext);
	}
	
	if (!svTabbedReqProps.getInitialized()) {
	svTabbedReqProps.initialize(pageContext);
	} else {
	svTabbedReqProps.setPageContext(pageContext);
	}
	
	// On first use the main-frame bean is only initialized. On later requests it processes the
	// content frame from the request, using the help bean.
	if (!bnMainFrame.getInitialized()){
	bnMainFrame.initialize();
	} else {
	bnMainFrame.processContentFrame(request, bnHelp);
	} 
	
	if (!svCookies.getInitialized())
	{
	svCookies.initialize(pageContext);
	}
	else {
	svCookies.setPageContext(pageContext);
	} 
	// Unlike the other services, the cookie service receives its trace setting after it is
	// initialized or rebound.
	svCookies.setShowTraces(bnTrace.getShowTraces());
	
	
			out.print(bnTrace.outputTraces());
			out.print(svLocation.outputTraces());
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
			out.write(_jspx_html_11);
			out.write(_jspx_html_0);
	
	
		// One connection pool manager is shared by the whole application, created on first use
		// under the application lock.
		com.bravoria.reqpro.rpx.RPXPoolManager rpxPoolMgr = null;
		objLock = application;
		synchronized (objLock) {
			rpxPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
			if (rpxPoolMgr == null) {
				rpxPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr",rpxPoolMgr,javax.servlet.jsp.PageContext.APPLICATION_SCOPE);
			}
		}
	

			out.write(_jspx_html_0);
	
			ServProject svProj = null;
			objLock = session;
			synchronized (objLock) {
				svProj = (ServProject)pageContext.getAttribute("s_svProj",javax.servlet.jsp.PageContext.SESSION_SCOPE);
				if (svProj == null) {
					svProj = new ServProject();
					pageContext.setAttribute("s_svProj",svProj,javax.servlet.jsp.PageContext.SESSION_SCOPE);
				}
			}
		

			out.write(_jspx_html_0);
	
			ServUser svUser = null;
			objLock = session;
			synchronized (objLock) {
				svUser = (ServUser)pageContext.getAttribute("s_svUser",javax.servlet.jsp.PageContext.SESSION_SCOPE);
				if (svUser == null) {
					svUser = new ServUser();
					pageContext.setAttribute("s_svUser",svUser,javax.servlet.jsp.PageContext.SESSION_SCOPE);
				}
			}
		

			out.write(_jspx_html_0);
	
			ServPkgExplorer svPkgExplorer = null;
			objLock = session;
			synchronized (objLock) {
				svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",javax.servlet.jsp.PageContext.SESSION_SCOPE);
				if (svPkgExplorer == null) {
					svPkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer",svPkgExplorer,javax.servlet.jsp.PageContext.SESSION_SCOPE);
				}
			}
		

			out.write(_jspx_html_14);
	
	RPXInstance rpx = null;
	RPXPool rpxPool = null;
	Project proj = null;
	
	String sRPXUserID = bnApplication.getRPXUserID().trim();
	String sRPXDomain = bnApplication.getRPXDomain().trim();
	String sRPXServerName = bnApplication.getRPXServerName().trim();
	String sRPXPassword = bnApplication.getRPXPassword().trim();
	
	// check the install type as specified in the config.txt file.
	int iInstallType = 0;
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
	
	
	
	// Only install types "1" and "2" are accepted. Any other value, or an exception from the
	// getter, records an error built from two resource strings with an empty target and ends the
	// page.
	String sCurrentTypeOfInstall = "1";
	try {
	sCurrentTypeOfInstall = bnApplication.getRPXInstallType().trim();			
	bnTrace.trace("SvcRPXObjects: install type: " + sCurrentTypeOfInstall);
	if( !(sCurrentTypeOfInstall.equals("1") 
	|| sCurrentTypeOfInstall.equals("2"))) {
	throw new IllegalStateException(); 
	}
	} catch (Exception ex) {
	svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
	
	
			out.print(svRedir.outputTraces());
			out.print(bnTrace.outputTraces());
			return;
	}
	
	
			out.print(bnTrace.outputTraces());
	
	// The three session services share the ServReqWebServlet contract and are each initialized or
	// rebound in turn.
	ServReqWebServlet arrServlets[] = { (ServReqWebServlet)svProj, (ServReqWebServlet)svUser, (ServReqWebServlet)svPkgExplorer };
	
	for (int i=0; i < arrServlets.length; i++)
	{
	ServReqWebServlet servlet = arrServlets[i];
	
	// Ensure object is initialized.
	if (!servlet.getInitialized()) {
	bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
	servlet.initialize(pageContext);
	}
	else {
	servlet.setPageContext(pageContext);
	bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	
	
			out.print(bnTrace.outputTraces());
			out.print(servlet.outputTraces());
	
	// If a servlet still reports uninitialized after initialize, the page stops here. No pooled
	// connection has been taken yet, so nothing needs releasing.
	if (!servlet.getInitialized()) {
	bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
	return;
	}
	}
	
	
	
	// OnlineDoc request: parameter or cookie
	boolean bOnlineDocRequest = (getParameter(pageContext,"OnlineDocRequest") != null);
	
	try {
	
	// Set the JSESSIONID cookie
		String sServletPath = request.getServletPath();
		// substring(1) drops the leading '/' of the servlet path. The session cookie object is
		// stored once per session and is skipped for the login control page.
		if ((sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1) &&
		(session.getAttribute("s_oJSESSIONID") == null)){
		session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID",session.getId())); 
		}	
		
	
	if (!bOnlineDocRequest) {
	try {
	// A cookie value of "true" in any letter case marks an online-doc request. A missing cookie
	// throws inside the inner try and leaves the flag false.
	bOnlineDocRequest = svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
	}catch(Exception e) {
	 //This is fine, means key not found, so false and dont do a thing
	 }
	}
	// The flag is stored in page scope so code sharing this page context can read it as a Boolean.
	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest),javax.servlet.jsp.PageContext.PAGE_SCOPE);
	
	} catch (Exception e) {
	 bnTrace.trace("JSESSIONID cookie is not set" + e);
	}
	
	
			out.write(_jspx_html_0);
			out.write(_jspx_html_0);
	
		ServDisc svDisc = null;
		objLock = session;
		synchronized (objLock) {
			svDisc = (ServDisc)pageContext.getAttribute("s_svDisc",javax.servlet.jsp.PageContext.SESSION_SCOPE);
			if (svDisc == null) {
				svDisc = new ServDisc();
				pageContext.setAttribute("s_svDisc",svDisc,javax.servlet.jsp.PageContext.SESSION_SCOPE);
			}
		}
	

			out.write(_jspx_html_0);
	
		BeanUtil bnUtil = null;
		objLock = pageContext;
		synchronized (objLock) {
			bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",javax.servlet.jsp.PageContext.PAGE_SCOPE);
			if (bnUtil == null) {
				bnUtil = new BeanUtil();
				pageContext.setAttribute("p_bnUtil",bnUtil,javax.servlet.jsp.PageContext.PAGE_SCOPE);
			}
		}
	

			out.write(_jspx_html_11);
	
	// Get the RPXPool and RPXInstance objects, which are pooled
	// RPX connections.  The instance must be released before
	// leaving the page.
	
			rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
			rpx = rpxPool.getRPX("DiscFilter_Ctl.jsp");
			try {
			
			// check if already connected to the project if yes then set the project property of session service.
			proj = rpx.getProject();
			if (proj != null) {
				// fill the session service svProj property with the existing project GUID.
				svProj.readProjInfo(rpx);
				// change the login user if needed
				svProj.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());
				svSession.setProjGUID(proj.getGUID());
			} else {
				// open project
				proj = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
				// fill the session service svProj property with this project.
				svProj.readProjInfo(rpx);
				svSession.setProjGUID(proj.getGUID());
			}
			} catch (Exception e) {
				bnUtil.releaseRPXInstance(rpxPool, rpx, "DiscFilter_Ctl.jsp");
				throw e;
			}
		// The pool and instance are stored in page scope under fixed names so that code sharing
		// this page context can find the open connection.
		objLock = pageContext;
		synchronized (objLock) {
			pageContext.setAttribute("oRPXPool", rpxPool, javax.servlet.jsp.PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", rpx, javax.servlet.jsp.PageContext.PAGE_SCOPE);
		}
		
		rpx.getBeanRPX();
		

			out.write(_jspx_html_15);
	
	try 
	{
			out.write(_jspx_html_11);
	
		// Ensure object is initialized.
		svDisc.setShowTraces(bnTrace.getShowTraces());
		// The disc service is initialized or rebound only after the project is connected.
		if (!svDisc.getInitialized())
		{
		bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
		svDisc.initialize(pageContext);
		}
		else {
		svDisc.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
		}
		
		
			out.print(bnTrace.outputTraces());
			out.print(svDisc.outputTraces());
			
	
			out.write(_jspx_html_11);
	
	// Parse the page size only if it was given
	
		String sDiscsPageSize = null;
		// The page size is changed only when the parameter is present; otherwise the user's
		// current size is kept.
		sDiscsPageSize = getParameter(pageContext, "PageSize");
		bnTrace.trace("DiscsFilter_Ctl: discs page size param is: " + sDiscsPageSize);
		
		int iNewPageSize = 0;
		if(sDiscsPageSize != null)
		{
		try {
		iNewPageSize = Integer.parseInt(sDiscsPageSize);
			// Zero and negative sizes are routed into the same handler as non-numeric text. "25"
			// is accepted, while "0", "-3" and "abc" all end in the error.
			if( iNewPageSize <= 0)
			{
			throw new NumberFormatException();
			}
		} catch (NumberFormatException nfe) {
		// show error if invalid
			bnUtil.releaseRPXInstance(rpxPool, rpx, "DiscFilter_Ctl.jsp");
			bnTrace.trace("DiscsFilter_Ctl: Invalid discs page size caused exception: " + nfe);
			svRedir.showError(bnResource.resStr(80103) + bnResource.resStr(80100) + " ", bnMainFrame.getDiscsURL(3, null));
			
			
			out.print(bnTrace.outputTraces());
			return;
		} 
		// set the changed discs page size
		if (0 < iNewPageSize) 
		{
		// if valid page size was supplied set it
		bnTrace.trace("DiscsFilter_Ctl: Setting discs page size to: " + iNewPageSize);
		// The new size is stored through the user service, as an Integer, against this page
		// context.
		svUser.setPageSizeDisc(pageContext, new Integer(iNewPageSize));
		}
		
		
			out.print(bnTrace.outputTraces());
			out.print(svUser.outputTraces());
		}
	
	// Set disc filter fields if they are coming in from the filter screen
	// else clear them
		String sDiscsSubject = null;
		// Each of the five filter fields follows the same rule: a present parameter is trimmed and
		// stored, and an absent one clears the filter to "". For example "  open " is stored as
		// "open", and leaving FilterText out of the request clears the subject filter.
		sDiscsSubject = getParameter(pageContext, "FilterText");
		bnTrace.trace("DiscsFilter_Ctl: subject filter parameter: " + sDiscsSubject);
		// set the subject filter in session
		if (sDiscsSubject != null)
			svDisc.setSessionDiscsFilterText(sDiscsSubject.trim());
		else
			svDisc.setSessionDiscsFilterText("");
		
		String sDiscsReqTag = null;
		sDiscsReqTag = getParameter(pageContext, "ReqTag");
		bnTrace.trace("DiscsFilter_Ctl: related requirements filter parameter: " + sDiscsReqTag);
		// set the Req tag filter in session
		if (sDiscsReqTag != null)
			svDisc.setSessionDiscsFilterReqTag(sDiscsReqTag.trim());
		else
			svDisc.setSessionDiscsFilterReqTag("");
		
		String sDiscsParticipant = null;
		sDiscsParticipant = getParameter(pageContext, "Participant");
		bnTrace.trace("DiscsFilter_Ctl: participant filter parameter: " + sDiscsParticipant);
		// set the participant filter in session
		if (sDiscsParticipant != null)
			svDisc.setSessionDiscsFilterParticipant(sDiscsParticipant.trim());
		else
			svDisc.setSessionDiscsFilterParticipant("");
		
		String sDiscsPriority = null;
		// set the priority filter in session
		sDiscsPriority = getParameter(pageContext, "FilterPriority");
		bnTrace.trace("DiscsFilter_Ctl: priority filter parameter: " + sDiscsPriority);
		if (sDiscsPriority != null)
			svDisc.setSessionDiscsFilterPriority(sDiscsPriority.trim());
		else
			svDisc.setSessionDiscsFilterPriority("");
		
		String sDiscsStatus = null;
		sDiscsStatus = getParameter(pageContext, "FilterStatus");
		bnTrace.trace("DiscsFilter_Ctl: status filter parameter: " + sDiscsStatus);
		// set the status filter in session
		if (sDiscsStatus != null)
			svDisc.setSessionDiscsFilterStatus(sDiscsStatus.trim());
		else
			svDisc.setSessionDiscsFilterStatus("");
		
		// Redirect to the discussions page now that the filter values are saved.
	
		
			out.print(bnTrace.outputTraces());
			// position to the first page of discs that satisfy the filter
			svRedir.reqWebReDir(bnMainFrame.getDiscsURL(6, "&DiscsPos=1"));
			out.write(_jspx_html_0);
			// The instance is released only after the redirect has been issued, and the page
			// returns without writing more.
			bnUtil.releaseRPXInstance(rpxPool, rpx, "DiscFilter_Ctl.jsp");
			return;
	
	
	} 
	catch (Exception e) 
	{
	 // The rpx null check keeps a failure before any instance exists from adding a second
	 // exception. The original exception is rethrown so the outer handler can produce the error
	 // page.
	 if (rpx!=null) bnUtil.releaseRPXInstance(rpxPool, rpx, "DiscFilter_Ctl.jsp");
	
	throw e;
	} 

      
      } else {
      
      //////////////////////////////////////////////
      //////////// User is NOT logged in. /////////-->
      
      /////////////////////////////////////////////////////////////////
      // Action level
      /////////////////////////////////////////////////////////////////
      //
      
      if ( isOnlineDocRequest(request) ) {
         // An online-doc request without a login is forwarded to the binding page, which handles
         // it with the active session.
         out.write(_jspx_html_1);
         String url = "DocEditOnline_BindToActiveSession.jsp";
         pageContext.forward(url);
         return; 
      }

      else {
      // These checks run before isCtl, so a control page whose URI also matches a popup name, such
      // as "ReqTabbedProp_Ctl", gets the script page rather than the forward.
      if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request) ) {
         
         
         
         out.write(_jspx_html_2);
         out.write(_jspx_html_3);
         out.write(_jspx_html_4);
         return;
         
      } else if ( isCtl(request) ) {
         // control pages are sent to Login_Page.jsp
         
         out.write(_jspx_html_1);
         // Control pages produce no output of their own, so they are forwarded server-side to the
         // login page.
         pageContext.forward("Login_Page.jsp");
         return;
      } else {

      
		// The full requested URL is saved so that login can return the user to it. Only the first
		// "showMainFrame=true" is removed: "/a/X.jsp?showMainFrame=true&id=5" is stored as
		// "/a/X.jsp?&id=5".
		String sURI = request.getRequestURI();
		String sQS = request.getQueryString();
   
		if (sQS != null)
			sURI = sURI + "?" + sQS;
		// Store the request in the session so after users login we'll provide the forwarding info
		session.setAttribute("s_sRequestPage", sURI.replaceFirst("showMainFrame=true", ""));
		
      
         out.write(_jspx_html_5);
         out.write(_jspx_html_6);
String queryString = request.getQueryString();
if (queryString != null){
 // The query string comes from the client and is placed inside a script string literal, so it is
 // escaped before being printed.
 queryString = escapeJavaScriptString(queryString);
         out.write(_jspx_html_7);
         out.print( queryString );
         out.write(_jspx_html_8);
}
else {
         out.write(_jspx_html_9);
}
out.write(_jspx_html_10);
     
    }
  }

      /////////////////////////////////////////////////////////////////
      // End of Action level
      /////////////////////////////////////////////////////////////////

      	
      }
      
      //////////////////////////////////////////EOF.user is not logged in? ////////////////-->
		} catch (Throwable t) {
			// SkipPageException ends the page normally. Any other Throwable clears unsent buffered
			// output and is handed to the page's error handling.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
			if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
		}

		finally {
			// The page context is returned to the factory on every path, including early returns
			// and errors.
			if (factory != null) {
				factory.releasePageContext(pageContext);
			}
		}
	}
}
