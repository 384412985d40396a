/*
 * Serves a trace-relationships page whose output depends on whether the session is logged in. For
 * a logged-in session it finds or creates shared helper objects under fixed attribute names in
 * application, session and page scope, then initializes them in a set order: application settings
 * before resources, the three RPX servlets before the view. It then writes HTML whose inline
 * script holds trace values and localized menu strings, and whose body is the view's cached
 * relationships matrix. Without a login, the request URI and cookies decide the result: forward to
 * an online-doc binding page, write a script page that sends the opener or top window to the login
 * page, forward to the login page, or save the requested page and redirect to login with the
 * escaped query. Debug text from each helper's outputTraces is written into the page as it goes.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServCookies;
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
import com.bravoria.reqweb.webclasses.ServView;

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

/**
 * JSP Class
 */
public final class _TraceView_5F_RelationshipsFrame extends HttpJspBase implements JspClassInformation
{

	// list of dependent files
	private static String[] _jspx_dependants;

	// version information
	private static String _jspx_classVersion = (new String("6.0.2.0"));
	/**
	 * Returned unchanged by isDebugClassFile.
	 */
	private static boolean _jspx_isDebugClassFile = false;

	static {
		// Seven included pages; each entry joins a page path and its modification stamps with '^'.
		// getDependants hands back this same array, not a copy.
		_jspx_dependants = new String[7];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
	}

	public String[] getDependants()
	{
		return _jspx_dependants;
	}

	public String getVersionInformation()
	{
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile()
	{
		return _jspx_isDebugClassFile;
	}

	/**
	 * Matches substrings anywhere in the URI, including directory names, so
	 * "/x/ReqBrowser_View.jsp" counts as a popup. When there is no login, a match writes the
	 * opener-aware login script instead of saving the requested page.
	 */
	private static boolean isPopup(javax.servlet.http.HttpServletRequest request)
	{
		String url = request.getRequestURI();
		return (url.indexOf("Browser") != -1 || url.indexOf("Popup") != -1 || url.indexOf("ReqCreateFromAM_Ctl") != -1 || url.indexOf("ReqTabbedProp_Ctl") != -1 || url.indexOf("CQIntHandler_Ctl") != -1);
	}

	private static boolean isMenu(javax.servlet.http.HttpServletRequest request)
	{
		String url = request.getRequestURI();
		return (url.indexOf("_Menu.jsp") != -1);
	}

	/**
	 * This test runs after the popup, menu and invalid tests, so "ReqTabbedProp_Ctl.jsp" matches
	 * isPopup first and gets the script page, not the forward.
	 */
	private static boolean isCtl(javax.servlet.http.HttpServletRequest request)
	{
		String url = request.getRequestURI();
		return (url.indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request)
	{
		String url = request.getRequestURI();
		return (url.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for the main frame URI, or for any query string that contains "Export" anywhere, such
	 * as "mode=Export" or "ExportAll=1". A null query string counts only through the URI test.
	 */
	private static boolean isNotValid(javax.servlet.http.HttpServletRequest request)
	{
		String url = request.getRequestURI();
		
		// export requests carry an extra parameter in the query string
		String queryString = request.getQueryString();
		return (url.indexOf("MainFrame.jsp") != -1 || (queryString != null && queryString.indexOf("Export") != -1));
	}

	/**
	 * Matches the cookie name exactly and ignores its value. The logged-in path instead requires a
	 * value of "true".
	 */
	private static boolean isOnlineDocRequest(javax.servlet.http.HttpServletRequest request)
	{
	  try
	  {
		// Look for the OnlineDocRequest cookie
		Cookie[] cookies = request.getCookies();
		// With no cookies, getCookies returns null and reading its length throws. The catch below
		// turns that into false.
		for (int lpIdx=0; lpIdx<cookies.length; lpIdx++)
		{
		  Cookie cookie = cookies[lpIdx];
		  if (cookies[lpIdx].getName().equals("OnlineDocRequest"))
		  {
			return true;
		  }
		}
		
		// No matching cookie found
		return false;
	  }
	  catch (Exception e)
	  {
		return false;
	  }
	}

		/**
		 * Delegates to the session's ServGetParams. That attribute must already be stored, or the
		 * call on the null lookup throws. The logged-in path creates it before the first use, when
		 * the "log" parameter is read.
		 */
		private static String getParameter(PageContext page, String param)
		{
			return ((ServGetParams)page.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(page, param);
		}
		
		private static String[] getParameterValues(PageContext page, String param)
		{
			return ((ServGetParams)page.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(page, param);
		}

		private static String escapeJavaScriptString(String s)
		{
			StringBuffer sb = new StringBuffer(s.length());
			for (int i = 0; i < s.length(); i++)
			{
				char c = s.charAt(i);
				if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '/' || c < 0x20 || c == '\u2028' || c == '\u2029')
				{
					String hex = Integer.toHexString(c);
					sb.append("\\u");
					for (int p = hex.length(); p < 4; p++)
						sb.append('0');
					sb.append(hex);
				}
				else
				{
					sb.append(c);
				}
			}
			return sb.toString();
		}
	

	/**
	 * Fixed markup pieces written in order between the dynamic values. _jsp_string2 is the line
	 * break repeated between directives.
	 */
	private static final char _jsp_string1[] = 
	  "\r\n\t\t\r\n".toCharArray();
	private static final char _jsp_string2[] = 
	  "\r\n".toCharArray();
	private static final char _jsp_string3[] = 
	  " ".toCharArray();
	/**
	 * Together with the next two pieces, this forms the page for popups, menus and invalid pages.
	 * If the window has an opener, the script focuses it, sends its top frame to the login page
	 * and closes itself after 300 ms; otherwise it redirects its own top window.
	 */
	private static final char _jsp_string4[] = 
	  "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	private static final char _jsp_string5[] = 
	  "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private static final char _jsp_string6[] = 
	  "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char _jsp_string7[] = 
	  "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char _jsp_string8[] = 
	  "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Opens a double-quoted JavaScript literal after "Login_Page.jsp?". The escaped query string
	 * goes between this piece and _jsp_string10, which closes the literal.
	 */
	private static final char _jsp_string9[] = 
	  "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char _jsp_string10[] = 
	  "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char _jsp_string11[] = 
	  "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char _jsp_string12[] = 
	  "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char _jsp_string13[] = 
	  "\r\n\r\n".toCharArray();
	private static final char _jsp_string14[] = 
	  " \r\n".toCharArray();
	private static final char _jsp_string15[] = 
	  "\r\n\r\n\r\n".toCharArray();
	/**
	 * Starts the logged-in page. The three script variables opened here and in the next two pieces
	 * receive the printed numbers 4, 8 and 0.
	 */
	private static final char _jsp_string16[] = 
	  "\r\n\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\t\t\r\n\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\t// values that will be passed to EditTracePopup_Ctl.jsp\r\n\t\t\tvar traceTo = '".toCharArray();
	private static final char _jsp_string17[] = 
	  "';\r\n\t\t\tvar traceFrom = '".toCharArray();
	private static final char _jsp_string18[] = 
	  "';\r\n\t\t\tvar deleteTrace = '".toCharArray();
	/**
	 * Opens the five-element menu array. Each following piece closes one quoted entry and opens
	 * the next; the last opens the overLimitWarning string.
	 */
	private static final char _jsp_string19[] = 
	  "';\r\n\t\t\t\r\n\t\t\t// resource stings for the right click menu options\r\n\t\t\tvar TraceMenuOptions = new Array(5);\t\t\r\n\t\t\tTraceMenuOptions[0] = \"".toCharArray();
	private static final char _jsp_string20[] = 
	  "\";\r\n\t\t\tTraceMenuOptions[1] = \"".toCharArray();
	private static final char _jsp_string21[] = 
	  "\";\r\n\t\t\tTraceMenuOptions[2] = \"".toCharArray();
	private static final char _jsp_string22[] = 
	  "\";\r\n\t\t\tTraceMenuOptions[3] = \"".toCharArray();
	private static final char _jsp_string23[] = 
	  "\";\r\n\t\t\tTraceMenuOptions[4] = \"".toCharArray();
	private static final char _jsp_string24[] = 
	  "\";\r\n\t\t\t\r\n\t\t\t// warning message\r\n\t\t\toverLimitWarning = \"".toCharArray();
	private static final char _jsp_string25[] = 
	  "\";\r\n\t\t\t// multiple selection message\r\n\t\t\tmultipleSelection = \"".toCharArray();
	private static final char _jsp_string26[] = 
	  "\";\t\t\t\r\n\t\t</script>\r\n\t\t\r\n\t\t<script type=\"text/javascript\" src=\"ReqsViewMatrix_JS.js\" language=\"JavaScript\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t\t\r\n\t\t".toCharArray();
	private static final char _jsp_string27[] = 
	  "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private static final char _jsp_string28[] = 
	  "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private static final char _jsp_string29[] = 
	  "\r\n\t</head>\r\n\t<body>\t\r\n\t\t<div id=\"TraceMatrixFrameStretcher\" style=\"position:absolute;visibility:hidden;\">&nbsp;</div>\r\n\t\t".toCharArray();
	/**
	 * Runs after the matrix markup in the body, so the table it looks up by traceMatrixID already
	 * exists when it selects the first cell.
	 */
	private static final char _jsp_string30[] = 
	  "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tvar updateTable = document.getElementById(traceMatrixID); // the actual trace matrix table\r\n\t\t\tselectFirstCell(); // select the first cell in the view once it is loaded\r\n\t\t</script>\r\n\t\t".toCharArray();
	private static final char _jsp_string31[] = 
	  "\t\t\r\n\t</body>\r\n</html>".toCharArray();
	static private org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException
	{

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try
		{
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The session is created if needed, and the buffer is 8192 characters with autoflush.
			// The catch block can clear only output that has not yet been flushed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_string1);
	// Sets the request encoding before any parameter is read, since only later parameter reads are
	// decoded as UTF-8.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	
	// prevent caching
	String userAgent = request.getHeader("USER-AGENT");
	// Both branches disable caching for HTTP/1.1 clients, HTTP/1.0 clients and proxies; an Expires
	// date of 0 is already in the past.
	if (userAgent != null && userAgent.indexOf("MSIE") != -1)
	{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
		response.setHeader("Pragma", "no-cache"); // HTTP 1.0
		response.setDateHeader("Expires", 0); // Prevents caching at the proxy server
	}
	else
	{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
		response.setHeader("Pragma", "no-cache"); // HTTP 1.0
		response.setDateHeader("Expires", 0); // Prevents caching at the proxy server
	}
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);

	// Is there a logged-in session?
	Boolean bnLogin = (Boolean) session.getAttribute("s_bLogin");
	// Login means the session holds Boolean true under "s_bLogin". A missing attribute or false
	// falls through to the redirect branches.
	if (bnLogin != null && bnLogin.booleanValue())
	{
	out.write(_jsp_string13);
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
	out.write(_jsp_string13);
	out.write(_jsp_string2);

	// Setup the shared beans and servlets in their scopes
	BeanApplication bnApplication = null;
	// Each shared object is found or created while locking its scope's owner: application, page
	// context or session. Concurrent requests then reuse one stored instance instead of each
	// storing its own. Page-scope objects are new on every request.
	synchronized(application)
	{
		bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (bnApplication == null)
		{
			bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(_jsp_string2);

	BeanResource bnResource = null;
	synchronized(application)
	{
		bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (bnResource == null)
		{
			bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(_jsp_string2);

	// The trace bean is page scoped, so its setting is rebuilt on each request from the "log"
	// value below.
	BeanTrace bnTrace = null;
	synchronized(pageContext)
	{
		bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (bnTrace == null)
		{
			bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string2);

	BeanHTMLUtils bnHTMLUtils = null;
	synchronized(session)
	{
		bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null)
		{
			bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string2);

	ServRedir svRedir = null;
	synchronized(pageContext)
	{
		svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (svRedir == null)
		{
			svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string2);

	ServRefresh svRefresh = null;
	synchronized(session)
	{
		svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (svRefresh == null)
		{
			svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string2);

	ServSession svSession = null;
	synchronized(session)
	{
		svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (svSession == null)
		{
			svSession = new ServSession();
			pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string2);

	ServGetParams svGetParams = null;
	synchronized(session)
	{
		svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (svGetParams == null)
		{
			svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string2);

	ServTabbedReqProps svTabbedReqProps = null;
	synchronized(pageContext)
	{
		svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (svTabbedReqProps == null)
		{
			svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string2);

	ServLocation svLocation = null;
	synchronized(pageContext)
	{
		svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (svLocation == null)
		{
			svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string2);

	BeanMainFrame bnMainFrame = null;
	synchronized(session)
	{
		bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (bnMainFrame == null)
		{
			bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string2);

	ServCookies svCookies = null;
	synchronized(session)
	{
		svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if (svCookies == null)
		{
			svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string13);
	out.write(_jsp_string2);
	out.write(_jsp_string1);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string14);
	out.write(_jsp_string13);
	out.write(_jsp_string2);
	out.write(_jsp_string13);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	Object tempObj = null;
	
	BeanHelp bnHelp = null;
	// Reads through Object before casting, so the same attribute name serves whichever request
	// creates the bean first.
	synchronized(application) {
		tempObj = pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (tempObj == null)
		{
			tempObj = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", tempObj, PageContext.APPLICATION_SCOPE);
		}
		bnHelp = (BeanHelp) tempObj;
	}

	out.write(_jsp_string2);

	// bnResource is initialized only further down, so on a request where it is still fresh the
	// help bean may stay uninitialized. The check repeats on every request until initialization
	// succeeds.
	if (!bnHelp.getInitialized()) bnHelp.initialize(bnResource);
	if (!bnHelp.getInitialized()) bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	
	// every time a page is called, set the servlet context on the help bean again
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());
	out.write(_jsp_string13);
	out.write(_jsp_string2);
	
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);

	bnTrace.setServletContext(application);
	bnTrace.setSession(session);

	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);
	
	// Scan for the log parm
	String log = (String)session.getAttribute("log");
	// The "log" value is cached in the session after the first read. Storing null removes the
	// attribute, so the parameter is read again on each request until one carries it. After that,
	// new "log" parameters are ignored for the session.
	if ( log == null ) {
		log = getParameter(pageContext, "log");
		session.setAttribute("log", log);
	}
	if ((log != null)) {
		try {
			// "1" or larger turns traces on, "0" or a negative number turns them off. A non-number
			// such as "abc" leaves the current setting.
			bnTrace.setShowTraces( 0 < Integer.parseInt(log) );
		} catch (Exception e) {
			// do nothing on failed parse
		}
	}
	

	// Make sure that all objects reflect the trace setting
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	// The trace setting is copied to each helper only after "log" has been handled, so all of them
	// follow this request's value.
	bnResource.setShowTraces(bnTrace.getShowTraces());
	svLocation.setShowTraces(bnTrace.getShowTraces());
	svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	svRefresh.setShowTraces(bnTrace.getShowTraces());
	svSession.setShowTraces(bnTrace.getShowTraces());
	svGetParams.setShowTraces(bnTrace.getShowTraces());
	svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	// svRedir is page scoped, so it is normally uninitialized here. The else branch covers an
	// instance that is already initialized.
	if (!svRedir.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	} else {
		// always reset the context to be sure
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(svRedir.outputTraces());


	// Does the application "skeleton" exist?
	if (!bnApplication.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// Get the remaining arguments from config.txt
		java.lang.String workingDir = pageContext.getServletContext().getRealPath("/");
		// Add a trailing file separator if the path lacks one
		if (!workingDir.endsWith(java.io.File.separator))
			workingDir += java.io.File.separator;

		// For a real path "/srv/web", the trailing separator is added first, which gives
		// "/srv/web/WEB-INF/classes/config.txt".
		java.lang.String configFile = workingDir
			+ "WEB-INF" + java.io.File.separator
			+ "classes" + java.io.File.separator
			+ "config.txt";
		bnTrace.trace("SvcCommonObjects: config.txt is located at: "
			+ configFile);

		// If file cannot be located... bad!
		java.io.File f = new java.io.File(configFile);
		// A missing or unreadable file shows an error that leads to the login page and ends the
		// request. The application bean stays uninitialized, so the next request tries again.
		if (!f.exists() || !f.canRead())
		{
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFile);
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFile, "Login_Page.jsp");
			
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
			return;
		}

		// Load the configuration file.
		try
		{
			bnApplication.setServletContext(application);
			// A load failure is only traced, and the request continues with an uninitialized
			// application bean.
			bnApplication.initialize(configFile);
			
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());
	
	// if g_Application is uninitialized, g_bnResource will also be uninitialized
	if (!bnResource.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			bnResource.setServletContext(application);
			// The locale comes from the application settings, which is why this step follows
			// application initialization.
			bnResource.initialize(new java.util.Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());

	// Session-scoped helpers persist across requests, so each request gives them its own page
	// context. The previous one is released in the finally block.
	if (!svRefresh.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	} else {
		// always reset the context to be sure
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());
	
	if (!svSession.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	} else {
		// always reset the context to be sure
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());
	
	// re-init if member objects are reset
	if (!bnHTMLUtils.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	} 
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());
	
	if (!svLocation.getInitialized())
		svLocation.initialize(pageContext);
	else
		svLocation.setPageContext(pageContext);

	if (!svGetParams.getInitialized())
		svGetParams.initialize(pageContext);
	else
		svGetParams.setPageContext(pageContext);

	if (!svTabbedReqProps.getInitialized())
		svTabbedReqProps.initialize(pageContext);
	else
		svTabbedReqProps.setPageContext(pageContext);

	// On the first request the main frame bean is only initialized. processContentFrame runs only
	// on later requests.
	if (!bnMainFrame.getInitialized())
		bnMainFrame.initialize();
	else
		bnMainFrame.processContentFrame(request, bnHelp);

	if (!svCookies.getInitialized())
		svCookies.initialize(pageContext);
	else
		svCookies.setPageContext(pageContext);
	// Set after initialize, because this object was missing from the earlier block that copies the
	// trace setting.
	svCookies.setShowTraces(bnTrace.getShowTraces());

	out.print(bnTrace.outputTraces());
	out.print(svLocation.outputTraces());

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
	out.write(_jsp_string13);
	out.write(_jsp_string2);
	
	// A single pool manager is shared by the whole application and created lazily under the
	// application lock.
	RPXPoolManager rpxPoolManager = null;
	synchronized(application)
	{
		// retrieve the existing rpx pool manager from the application server
		rpxPoolManager = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
			
		// create the RPX Pool Manger if it doesn't exist already
		if (rpxPoolManager == null)
		{
			rpxPoolManager = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolManager, PageContext.APPLICATION_SCOPE);
		}
	}
	
	out.write(_jsp_string2);
	
	// initialize the ReqProJ servlets for this session
	
	ServProject svProj = null;		
	synchronized(session)
	{
		// retrieve the existing Proj servlet from the session
		svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		// create the ReqProJ servlet if it doesn't exist already.
		if (svProj == null)
		{
			svProj = new ServProject();
			pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
		}

	}
	
	
	out.write(_jsp_string2);
	
	ServUser svUser = null;
	synchronized(session)
	{
		// retrieve the existing User Java Bean from the session
		svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		// create the ReqProUser Java Bean if it doesn't exist already.
		if (svUser == null)
		{
			svUser = new ServUser();
			pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
		}

	}
	
	
	out.write(_jsp_string2);
	
	
	// initialize the package explorer servlets for this session
	ServPkgExplorer svPkgExplorer = null;
	synchronized(session)
	{
		// retrieve the existing server from the system
		svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		
		if (svPkgExplorer == null)
		{			
			svPkgExplorer = new ServPkgExplorer();			
			pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
	
	
	out.write(_jsp_string15);
	
	String RPXUserID, RPXDomain, RPXServerName, PWD;
	int InstallType;
	
	// Trimmed copies of the connection settings; each getter must return non-null or the trim
	// throws.
	RPXUserID = bnApplication.getRPXUserID().trim();
	RPXDomain = bnApplication.getRPXDomain().trim();
	RPXServerName = bnApplication.getRPXServerName().trim();
	PWD = bnApplication.getRPXPassword().trim();
	InstallType = 0;

	// initialize the three person servlets with the session		
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
	String InstallTypeStr = "1";
		
	try
	{
		// After trimming, the value must be exactly "1" or "2", so " 2 " passes. A null value or a
		// "3" reaches the catch, which writes an error built from two resource strings and stops
		// the page.
		InstallTypeStr = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: " + InstallTypeStr);
		// only install types 1 and 2 are supported
		if (!InstallTypeStr.equals("1") && !InstallTypeStr.equals("2"))
			throw new IllegalStateException();
	} catch (Exception e) {
		StringBuffer errString = new StringBuffer();
		
		errString = errString.append(bnResource.resStr(85500)).append(bnResource.resStr(85303));
		svRedir.showError(errString.toString(), "");

		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
	}

	// report on status
	out.print(bnTrace.outputTraces());
	
	// make sure servlets are access ready
	ServReqWebServlet ar[] = {	svProj, svUser, svPkgExplorer };
	
	// Initializes the project, user and package explorer servlets in that order. The first one
	// still uninitialized after its attempt stops the request with only trace output. If the user
	// servlet, index 1, fails, the package explorer is never touched.
	for(int i=0; i<ar.length; i++)
	{
		ServReqWebServlet theSvc = ar[i];

		if (!theSvc.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			theSvc.initialize(pageContext);
		} else {
			// always reset the context to be sure
			theSvc.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

		// report on status of objects
		out.print(bnTrace.outputTraces());
		out.print(theSvc.outputTraces());


		if (!theSvc.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}

	// cache the indication that this is an online doc request.
	boolean bOnlineDocRequest = false;
	// Any "OnlineDocRequest" parameter, even an empty one, sets the flag. Otherwise the cookie
	// below is checked.
	bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
	try
	{
			// Set for all page requests except 'Login_Ctl.jsp'
			String qstring = request.getServletPath();
			// substring(1) drops the leading slash. An empty servlet path makes substring(1, 0)
			// throw, and the outer catch then skips storing the page attribute.
			if ((qstring.substring(1, qstring.length())).indexOf("Login_Ctl.jsp") == -1)
			{
				// Set it only when the JSESSIONID Attribute is not set.
				if((session.getAttribute("s_oJSESSIONID")) == null)
				{
					Cookie JSESSIONIDcookie = null;
					// Stored once per session; later requests see the attribute and skip the
					// lookup.
					JSESSIONIDcookie = svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId());
					session.setAttribute("s_oJSESSIONID", JSESSIONIDcookie);
				}
			}
			
		try
		{
			if (!bOnlineDocRequest)
			{
				// A missing cookie makes getValue throw, and the catch leaves the flag false. Only
				// a value of "true", in any case, sets it.
				Cookie onlyDocReqCookie = svCookies.getReqWebCookie(pageContext, "OnlineDocRequest");
				String onlineDocReq = onlyDocReqCookie.getValue();
				bOnlineDocRequest = onlineDocReq.equalsIgnoreCase("true");
			}
		}
		catch(Exception e)
		{
			// Cookie is not set or set as false. Don't do anything
		}

		// Kept in page scope so later code on this request can read the flag.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
		
	}
	catch(Exception e)
	{
		bnTrace.trace("JSESSIONID cookie is not set" + e);
	}
	
	
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	out.write(_jsp_string2);
	
	ServView svView = null;
	
	synchronized(session)
	{
		// retrieve the existing View Java Bean from the session
		svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		// create the View Java Bean if it doesn't exist already.
		if (svView == null)
		{
			svView = new ServView();
			pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
		}
	}
	
	
	out.write(_jsp_string2);
	
	// The view must be ready before its cached matrix HTML is written below.
	if (!svView.getInitialized())
	{
		bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		svView.initialize(pageContext);
	} else {
		// always reset the context to be sure
		svView.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	
	out.print(bnTrace.outputTraces());
	out.print(svView.outputTraces());

	out.write(_jsp_string15);
	out.write(_jsp_string16);
	// These three numbers fill traceTo, traceFrom and deleteTrace, which the page's script uses
	// for the trace edit popup.
	out.print(4);
	out.write(_jsp_string17);
	out.print(8);
	out.write(_jsp_string18);
	out.print(0);
	out.write(_jsp_string19);
	// The next seven resource strings fill the five menu entries, the over-limit warning and the
	// multiple-selection message. They are printed without escaping inside double-quoted script
	// literals.
	out.print(bnResource.resStr(44016));
	out.write(_jsp_string20);
	out.print(bnResource.resStr(44017));
	out.write(_jsp_string21);
	out.print(bnResource.resStr(44018));
	out.write(_jsp_string22);
	out.print(bnResource.resStr(44019));
	out.write(_jsp_string23);
	out.print(bnResource.resStr(44020));
	out.write(_jsp_string24);
	out.print(bnResource.resStr(44021));
	out.write(_jsp_string25);
	out.print(bnResource.resStr(44028));
	out.write(_jsp_string26);
	out.write(_jsp_string2);
	out.write(_jsp_string27);
	out.write(_jsp_string28);
	out.write(_jsp_string29);
	// The view's cached matrix markup is written as it is. The script that follows depends on the
	// table it contains.
	out.print(svView.getCachedTMrelationshipsMatrixHTML());
	out.write(_jsp_string30);
	// Includes the footer into the same response and flushes before the closing tags.
	JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
	out.write(_jsp_string31);

	}
		else if (isOnlineDocRequest(request))
		{
			out.write(_jsp_string3);
	// Forwarding discards the buffered output written so far, provided the response has not been
	// committed.
	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		}
		else if (isPkgExplorerNonDisplay(request)||isPopup(request) || isMenu(request) || isNotValid(request))
		{
			
			// This branch stores no requested page, so after login the user is not sent back here.
			out.write(_jsp_string4);
			out.write(_jsp_string5);
			out.write(_jsp_string6);
			
			
		} else if (isCtl(request)) {
			out.write(_jsp_string3);
	// Control-page URIs that none of the earlier tests caught are forwarded to the login page.
	pageContext.forward("Login_Page.jsp");
		} else {
			// Saves the page to return to. For "/app/Trace.jsp?showMainFrame=true&id=5" the stored
			// value is "/app/Trace.jsp?&id=5"; only the first occurrence is removed.
			String requestPage = request.getRequestURI();
			if (request.getQueryString() != null)
				requestPage = requestPage + "?" + request.getQueryString();
			// remember the requested page without the showMainFrame=true flag
			session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true",""));

			
			out.write(_jsp_string7);
			out.write(_jsp_string8);
			
				String queryString = request.getQueryString();
				// A fresh utility bean, because the session-scoped one is created only on the
				// logged-in path.
				com.bravoria.reqweb.webclasses.BeanHTMLUtils bnutils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
				// The query is HTML-encoded first, any "&AMP;" in that result is turned back into
				// "&", and the result is then JavaScript-escaped before it is placed in the script
				// literal.
				if (queryString != null) 
				{
					// HTML-encode the query string before writing it into the script
					String outString = escapeJavaScriptString(bnutils.getHTMLEncode(queryString).replaceAll("&AMP;", "&"));
				
				
	out.write(_jsp_string9);
	out.print(outString);
	out.write(_jsp_string10);
	 
				}				
				else
				{
				 
				
	out.write(_jsp_string11);

				}
			
			out.write(_jsp_string12);
		}
		
		} catch( Throwable t ) {
			// SkipPageException ends the page quietly. Any other throwable clears the unflushed
			// buffer and goes to the page's error handling.
			if (!(t instanceof SkipPageException))
			{
				if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
					_jspx_out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
				return;
			}
			// This subclass prints its stack trace only when tracing is enabled.
			if (t instanceof WsSkipPageException) { 
			   WsSkipPageException we = (WsSkipPageException)t;
			   we.printStackTraceIfTraceEnabled();
			} 
		} finally {
			// Also runs on the early returns after a config, install-type or servlet failure, so
			// the page context is always released.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
