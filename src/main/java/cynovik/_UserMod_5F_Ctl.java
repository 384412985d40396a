/*
 * Handles a form submission that updates the logged-in user's own settings: e-mail address,
 * password, paging sizes for several views, and the show-discussions and auto-suspect flags. It
 * then saves the project and redirects back to the user's page. A request without a login flag in
 * the session is routed to the login page: by forward, by a small script page, or through the
 * online-document page. Logged-in requests first fetch or create shared helper objects in
 * application, session and page scope, initialize them in a fixed order, and spread one trace
 * setting to all of them. The page then borrows a project instance from a pool, validates every
 * parameter, applies the changes, and gives the instance back to the pool on each exit path after
 * acquiring it.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.File;
import java.util.Locale;

import javax.servlet.ServletConfig;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Reports its included pages, version string and debug flag to the JSP runtime through the
 * JspClassInformation methods below.
 */
public final class _UserMod_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
		implements com.ibm.ws.jsp.runtime.JspClassInformation {

	/**
	 * Paths of included pages the runtime checks for changes; filled once by the static block
	 * below.
	 */
	private static String[] dependants;
	private static String classVersion;
	private static boolean debugClassFile;
	private static ProtectedFunctionMapper functionMapper = null;

	// ----
	//
	// Initialize dependants tree
	//
	// ----
	static {
		// Six entries are assigned one after another through i, so the array length of six must
		// match the number of assignments or the last write overflows.
		int i = 0;
		dependants = new String[6];
		dependants[i++] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[i++] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[i++] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[i++] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[i++] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[i++] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	}

	// ----
	//
	// Class version and debug file level settings
	//
	// ----
	static {
		classVersion = new String("6.0.2.0");
		debugClassFile = false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.ws.jsp.runtime.JspClassInformation#getDependants()
	 */
	public String[] getDependants() {
		// Hands out the shared static array itself, so a caller that writes into it changes it for
		// every instance.
		return this.dependants;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.ws.jsp.runtime.JspClassInformation#getVersionInformation()
	 */
	public String getVersionInformation() {
		return this.classVersion;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.ibm.ws.jsp.runtime.JspClassInformation#isDebugClassFile()
	 */
	public boolean isDebugClassFile() {
		return this.debugClassFile;
	}

	/**
	 * Fixed markup pieces are turned into char arrays once, when the class loads, so each request
	 * can write them without building new strings.
	 */
	static final private char[] newline;

	static {
		newline = "\r\n".toCharArray();
	}

	static final private char[] space;

	static {
		space = " ".toCharArray();
	}

	static final private char[] loginHead;

	static {
		loginHead = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	}

	static final private char[] loginScript;

	static {
		// When the page was opened from another window, the script focuses that window, points its
		// top frame at the login page and closes itself after a 300 ms timer; otherwise it only
		// points its own top frame there.
		loginScript = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	}

	static final private char[] loginTail;

	static {
		loginTail = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	}

	static final private char[] popupHead;

	static {
		popupHead = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
	}

	static final private char[] popupScriptStart;

	static {
		popupScriptStart = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	}

	static final private char[] popupRedirectQuery;

	static {
		// Together with the escaped query string and popupRedirectEnd, this produces
		// window.top.location.href='Login_Page.jsp?' + "<query>", so the original query string is
		// handed on to the login page.
		popupRedirectQuery = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
				.toCharArray();
	}

	static final private char[] popupRedirectEnd;

	static {
		popupRedirectEnd = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	}

	static final private char[] popupRedirectPlain;

	static {
		// Used instead of the query variant when the request has no query string, so no trailing
		// '?' is added.
		popupRedirectPlain = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
				.toCharArray();
	}

	static final private char[] popupTail;

	static {
		popupTail = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
	}

	static final private char[] twoNewlines;

	static {
		twoNewlines = "\r\n\r\n".toCharArray();
	}

	static final private char[] tabNewline;

	static {
		tabNewline = "\r\n\t\t\r\n".toCharArray();
	}

	static final private char[] spaceNewline;

	static {
		spaceNewline = " \r\n".toCharArray();
	}

	static final private char[] threeNewlines;

	static {
		threeNewlines = "\r\n\r\n\r\n".toCharArray();
	}

	/**
	 * A URI counts as a popup or embedded page when it contains any of the five listed substrings;
	 * the match is case-sensitive and may fall anywhere in the path.
	 */
	static private boolean isPopup(HttpServletRequest req) {
		String requestURI = req.getRequestURI();
		return requestURI.indexOf("Browser") != -1 || requestURI.indexOf("Popup") != -1
				|| requestURI.indexOf("ReqCreateFromAM_Ctl") != -1
				|| requestURI.indexOf("ReqTabbedProp_Ctl") != -1 || requestURI.indexOf("CQIntHandler_Ctl") != -1;
	}

	static private boolean isMenu(HttpServletRequest req) {
		// Matches menu pages by the "_Menu.jsp" suffix anywhere in the URI.
		return req.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	static private boolean isCtl(HttpServletRequest req) {
		// Matches controller pages such as this one, whose URI contains "_Ctl.jsp".
		String url = req.getRequestURI();
		return url.indexOf("_Ctl.jsp") != -1;
	}

	static private boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
		return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * True for the main frame page, or for any request whose query string contains "Export" in any
	 * position; a request with no query string is judged by the URI alone.
	 */
	static private boolean isNotValid(HttpServletRequest req) {
		String url = req.getRequestURI();
		return url.indexOf("MainFrame.jsp") != -1 || (req.getQueryString() != null
				&& req.getQueryString().indexOf("Export") != -1);
	}

	static private boolean isOnlineDocRequest(HttpServletRequest req) {
		// A request with no cookies makes getCookies return null; the loop then throws, and the
		// catch turns that into false. Only the cookie's name is checked, never its value.
		try {
			Cookie[] cookies = req.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie ck = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest")) {
					return true;
				}
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	private static String escapeJavaScriptString(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| "-_.~%&=+;,/:?@!*$".indexOf(c) != -1) {
				sb.append(c);
			} else {
				String hex = Integer.toHexString(c).toUpperCase();
				sb.append("\\u");
				// Pads short hex values with leading zeros, so 'x' == 0x78 gives "78" padded to
				// "0078".
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			}
		}
		return sb.toString();
	}

	private static String getParameter(PageContext pageContext, String paramName) {
		// Needs the s_svGetParams object already in session scope; if the attribute is absent, the
		// call on null throws NullPointerException. Inside the service method, that object is
		// created before this helper is first used.
		return ((com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams",
				pageContext.SESSION_SCOPE)).getParameter(pageContext, paramName);
	}

	private static String[] getParameterValues(PageContext pageContext, String paramName) {
		// Multi-valued counterpart of getParameter, with the same need for s_svGetParams in
		// session scope.
		return ((com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams",
				pageContext.SESSION_SCOPE)).getParameterValues(pageContext, paramName);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.ws.jsp.runtime.HttpJspBase#_jspService(javax.servlet.
	 * http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Arguments request no error page, a session, an 8192-char buffer and autoflush, so
			// markup written early stays in the buffer and can be discarded by a forward.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(newline);
			// Replaces the content type set above, which works because the buffered output is not
			// yet committed. The request encoding is set before any parameter is read, so form
			// values decode as UTF-8.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			{
				// Both branches set the same headers, which stop the browser from caching the
				// page. Expires is sent as the date for epoch time zero.
				String strBrowser = request.getHeader("USER-AGENT");
				if (strBrowser != null && strBrowser.indexOf("MSIE") != -1) {
					response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
					response.setHeader("Pragma", "no-cache");
					response.setDateHeader("Expires", 0);
				} else {
					response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
					response.setHeader("Pragma", "no-cache");
					response.setDateHeader("Expires", 0);
				}
			}

			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);

			// If the user is logged in, we display the content of the page.
			// Otherwise, we go directly to the login page.
			Boolean bUserLoggedIn = (Boolean) session.getAttribute("s_bLogin");
			// A missing attribute counts the same as an explicit false: the user is treated as not
			// logged in.
			if (bUserLoggedIn == null || !bUserLoggedIn.booleanValue()) {
				// Redirect to the Login page.
				{
					// online document requests are bound to the active session
					if (isOnlineDocRequest(request)) {
						out.write(space);
						// The forward clears the buffered blank line, and the return stops any
						// further output from this page.
						pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
						return;
					} else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request)
							|| isNotValid(request)) {
						// These requests receive the script page, which moves the top frame, or
						// the window that opened this one, to the login page instead of showing
						// the login page inside a frame or popup.
						out.write(loginHead);
						out.write(loginScript);
						out.write(loginTail);
					}

					else if (isCtl(request)) {
						// controllers use a regular forward
						out.write(space);
						// For this page itself, a request to /app/UserMod_Ctl.jsp with no "Export"
						// in its query skips the earlier tests, matches "_Ctl.jsp" here, and is
						// forwarded to the login page.
						pageContext.forward("Login_Page.jsp");
						return;
					}

					else {
						// remember the requested page and build the redirection
						String newURL = request.getRequestURI();
						String requestQuery = request.getQueryString();
						if (requestQuery != null) {
							newURL += "?" + requestQuery;
						}
						session.setAttribute("s_sRequestPage",
								newURL.replaceFirst("showMainFrame=true", ""));
						out.write(popupHead);
						out.write(popupScriptStart);

						// build up the query string, if necessary
						String queryString = request.getQueryString();
						// The query is escaped before being printed, because it lands inside a
						// double-quoted string in the script.
						if (queryString != null) {
							queryString = escapeJavaScriptString(queryString);
							out.write(popupRedirectQuery);
							out.print(queryString);
							out.write(popupRedirectEnd);
						} else {
							out.write(popupRedirectPlain);
						}

						// clean up by adding the other end of the script and
						// the body
						out.write(popupTail);
					}

					// Ends the request for both script branches; the forward branches have already
					// returned.
					return;
				}
			}
			;

			out.write(twoNewlines);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(twoNewlines);

			// ***************************************************
			// This part configures some objects upon which other objects rely.
			// ***************************************************

			out.write(newline);

			// ----------------------------- Begin of BeanApplication
			// initialization.
			com.bravoria.reqweb.webclasses.BeanApplication bnApplication = null;

			// get BeanApplication from application scope or create, if it
			// does not exist
			synchronized (application) {
				// Each shared object below is looked up and created if absent while holding a lock
				// on its scope's owner. Concurrent requests therefore agree on one instance: the
				// application-scope ones are shared by all users, the session ones by one user,
				// and the page ones live only for this request.
				bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute(
						"g_bnApplication", pageContext.APPLICATION_SCOPE);
				if (bnApplication == null) {
					bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
					pageContext.setAttribute("g_bnApplication", bnApplication, pageContext.APPLICATION_SCOPE);
				}
			}
			// ----------------------------- End of BeanApplication
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of BeanResource
			// initialization.
			com.bravoria.reqweb.webclasses.BeanResource bnResource = null;

			// get BeanResource from application scope or create, if it does
			// not exist
			synchronized (application) {
				bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource",
						pageContext.APPLICATION_SCOPE);
				if (bnResource == null) {
					bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
					pageContext.setAttribute("g_bnResource", bnResource, pageContext.APPLICATION_SCOPE);
				}
			}
			// ----------------------------- End of BeanResource
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of BeanTrace
			// initialization.
			com.bravoria.reqweb.webclasses.BeanTrace bnTrace = null;

			// get BeanTrace from page scope or create, if it does not exist
			synchronized (pageContext) {
				// The trace object lives in page scope, so its show-traces setting is fixed again
				// on each request from the "log" value further below.
				bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace",
						pageContext.PAGE_SCOPE);
				if (bnTrace == null) {
					bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
					pageContext.setAttribute("p_bnTrace", bnTrace, pageContext.PAGE_SCOPE);
				}
			}
			// ----------------------------- End of BeanTrace
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of BeanHTMLUtils
			// initialization.
			com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = null;

			// get BeanHTMLUtils from session scope or create, if it does
			// not exist
			synchronized (session) {
				bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute(
						"s_bnHTMLUtils", pageContext.SESSION_SCOPE);
				if (bnHTMLUtils == null) {
					bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, pageContext.SESSION_SCOPE);
				}
			}
			// ----------------------------- End of BeanHTMLUtils
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of ServRedir
			// initialization.
			com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;

			// get ServRedir from page scope or create, if it does not exist
			synchronized (pageContext) {
				p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir",
						pageContext.PAGE_SCOPE);
				if (p_svRedir == null) {
					p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
					pageContext.setAttribute("p_svRedir", p_svRedir, pageContext.PAGE_SCOPE);
				}
			}
			// ----------------------------- End of ServRedir
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of ServRefresh
			// initialization.
			com.bravoria.reqweb.webclasses.ServRefresh svRefresh = null;

			// get ServRefresh from session scope or create, if it does not
			// exist
			synchronized (session) {
				svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute(
						"s_svRefresh", pageContext.SESSION_SCOPE);
				if (svRefresh == null) {
					svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
					pageContext.setAttribute("s_svRefresh", svRefresh, pageContext.SESSION_SCOPE);
				}
			}
			// ----------------------------- End of ServRefresh
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of ServSession
			// initialization.
			com.bravoria.reqweb.webclasses.ServSession svSession = null;

			// get ServSession from session scope or create, if it does not
			// exist
			synchronized (session) {
				svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession",
						pageContext.SESSION_SCOPE);
				if (svSession == null) {
					svSession = new com.bravoria.reqweb.webclasses.ServSession();
					pageContext.setAttribute("s_svSession", svSession, pageContext.SESSION_SCOPE);
				}
			}
			// ----------------------------- End of ServSession
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of ServGetParams
			// initialization.
			com.bravoria.reqweb.webclasses.ServGetParams svGetParams = null;

			// get ServGetParams from session scope or create, if it does
			// not exist
			synchronized (session) {
				svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute(
						"s_svGetParams", pageContext.SESSION_SCOPE);
				if (svGetParams == null) {
					svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
					pageContext.setAttribute("s_svGetParams", svGetParams, pageContext.SESSION_SCOPE);
				}
			}

			// ----------------------------- End of ServGetParams
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of ServTabbedReqProps
			// initialization.
			com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps = null;

			// get ServTabbedReqProps from page scope or create, if it does
			// not exist
			synchronized (pageContext) {
				svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute(
						"s_svTabbedReqProps", pageContext.PAGE_SCOPE);
				if (svTabbedReqProps == null) {
					svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, pageContext.PAGE_SCOPE);
				}
			}

			// ----------------------------- End of ServTabbedReqProps
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of ServLocation
			// initialization.
			com.bravoria.reqweb.webclasses.ServLocation svLocation = null;

			// get ServLocation from page scope or create, if it does not
			// exist
			synchronized (pageContext) {
				svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute(
						"p_svLocation", pageContext.PAGE_SCOPE);
				if (svLocation == null) {
					svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
					pageContext.setAttribute("p_svLocation", svLocation, pageContext.PAGE_SCOPE);
				}
			}
			// ----------------------------- End of ServLocation
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of BeanMainFrame
			// initialization.

			com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame = null;

			// get BeanMainFrame from session scope or create, if it does
			// not exist

			synchronized (session) {

				bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute(
						"s_bnMainFrame", pageContext.SESSION_SCOPE);
				if (bnMainFrame == null) {
					bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", bnMainFrame, pageContext.SESSION_SCOPE);
				}
			}

			// ----------------------------- End of BeanMainFrame
			// initialization.

			out.write(newline);

			// ----------------------------- Begin of ServCookies
			// initialization.

			com.bravoria.reqweb.webclasses.ServCookies svCookies = null;

			// get ServCookies from session scope or create, if it does
			// not exist
			synchronized (session) {
				// Stored in session scope under a "p_" key, so the same cookie helper is reused
				// across a user's requests.
				svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext
						.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);
				if (svCookies == null) {
					svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
					pageContext.setAttribute("p_svCookies", svCookies, pageContext.SESSION_SCOPE);
				}
			}
			// ----------------------------- End of ServCookies
			// initialization.

			out.write(twoNewlines);
			out.write(newline);
			out.write(tabNewline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(spaceNewline);
			out.write(twoNewlines);
			out.write(newline);
			out.write(twoNewlines);
			out.write(newline);
			out.write(newline);
			out.write(newline);

			// ----------------------------- Begin of BeanHelp initialization.
			com.bravoria.reqweb.webclasses.BeanHelp bnHelp = null;

			// get BeanHelp from application scope or create, if it does not
			// exist
			synchronized (application) {
				bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp",
						pageContext.APPLICATION_SCOPE);
				if (bnHelp == null) {
					bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
					pageContext.setAttribute("g_bnHelp", bnHelp, pageContext.APPLICATION_SCOPE);
				}
			}
			// ----------------------------- End of BeanHelp initialization.

			out.write(newline);

			// initialize is retried on each request while getInitialized reports false. The
			// resource bean is only initialized further below, so on a first request it may not be
			// ready yet, as the following trace says.
			if (!bnHelp.getInitialized()) {
				bnHelp.initialize(bnResource);
			}

			if (!bnHelp.getInitialized()) {
				bnTrace
						.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			}

			// Set on every request, whether or not the help bean was initialized on this one.
			bnHelp.setServletContext(application); // the servlet context is set every time
			bnHelp.setShowTraces(bnTrace.getShowTraces());

			// ----------------------------- Begin of
			// SvcCommonObjectsThreadSafe initialization.

			out.write(twoNewlines);
			out.write(newline);

			// assign servlet context
			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);
			bnTrace.setServletContext(application);
			bnTrace.setSession(session);
			bnMainFrame.setServletContext(application);
			bnMainFrame.setSession(session);

			// check if trace can be turned on
			String sDebug = null;

			// The session caches the "log" value. When it is absent, the request parameter is read
			// and stored; a null stored this way removes the attribute, so the parameter is
			// checked again on the next request.
			if ((sDebug = (String) session.getAttribute("log")) == null) {
				sDebug = getParameter(pageContext, "log");
				session.setAttribute("log", sDebug);
			}

			if (sDebug != null) {
				try {
					// Any positive number turns traces on and zero or less turns them off. For
					// example, log=2 gives true, log=0 gives false, and log=abc throws, which
					// leaves the current setting unchanged.
					bnTrace.setShowTraces(0 < Integer.parseInt(sDebug));
				} catch (Exception e) {
				}
			}

			// propagate the trace setting to all objects
			bnApplication.setShowTraces(bnTrace.getShowTraces());
			bnResource.setShowTraces(bnTrace.getShowTraces());
			svLocation.setShowTraces(bnTrace.getShowTraces());
			p_svRedir.setShowTraces(bnTrace.getShowTraces());
			bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
			svRefresh.setShowTraces(bnTrace.getShowTraces());
			svSession.setShowTraces(bnTrace.getShowTraces());
			svGetParams.setShowTraces(bnTrace.getShowTraces());
			svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
			bnMainFrame.setShowTraces(bnTrace.getShowTraces());

			// initialize redirect object
			if (!p_svRedir.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				p_svRedir.initialize(pageContext);
			} else {
				p_svRedir.setPageContext(pageContext);
				bnTrace
						.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}

			// Trace buffers are printed into the page right after each step, so the trace text
			// appears in step order in the output.
			out.print(bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());

			// initialize application bean.
			if (!bnApplication.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				// Build RequisiteWeb configuration file location
				String realPath = pageContext.getServletContext().getRealPath("/");

				if (!realPath.endsWith(File.separator)) {
					realPath = realPath + File.separator;
				}
				String configFile = realPath + "WEB-INF" + File.separator + "classes"
						+ File.separator + "config.txt";

				bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFile);

				// check if file exists
				File oFile = new File(configFile);
				// Without a readable config file, the application bean cannot be initialized. The
				// page shows an error pointing to the login page and stops before any project
				// work.
				if (!oFile.exists() || !oFile.canRead()) {
					// cannot read config.txt
					p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
							+ configFile);
					p_svRedir
							.showError("The RequisiteWeb configuration file could not be read: " + configFile,
									"Login_Page.jsp");
					out.print(bnTrace.outputTraces());
					out.print(p_svRedir.outputTraces());
					return;
				}

				try {
					// Failures here are written only to the application bean's own trace, and
					// processing goes on with that bean still uninitialized; the next request
					// tries again.
					bnApplication.setServletContext(application);
					bnApplication.initialize(configFile);
					bnApplication.setBrowserBaseCaption("RequisiteWeb");
					bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					bnApplication
							.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
				}
			}

			out.print(bnTrace.outputTraces());
			out.print(bnApplication.outputTraces());

			// initialize resource bean.
			if (!bnResource.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				try {
					bnResource.setServletContext(application);
					// The resource bean's locale comes from the language and country read from the
					// config file, so it has to be initialized after the application bean.
					bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication
							.getLocaleCountry()));
				} catch (Exception e) {
					bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
				}
			}
			out.print(bnTrace.outputTraces());
			out.print(bnResource.outputTraces());

			// initialize servlet for page refresh
			if (!svRefresh.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				svRefresh.initialize(pageContext);
			} else {
				svRefresh.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}
			out.print(bnTrace.outputTraces());
			out.print(svRefresh.outputTraces());

			// initialize session servlet
			if (!svSession.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				svSession.initialize(pageContext);
			} else {
				svSession.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}
			out.print(bnTrace.outputTraces());
			out.print(svSession.outputTraces());

			// initialize HTML utilities object
			if (!bnHTMLUtils.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnHTMLUtils.initialize();
			}
			out.print(bnTrace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());

			// initialize location servlet
			if (!svLocation.getInitialized()) {
				svLocation.initialize(pageContext);
			} else {
				svLocation.setPageContext(pageContext);
			}

			// initialize get parameter servlet
			if (!svGetParams.getInitialized()) {
				svGetParams.initialize(pageContext);
			} else {
				svGetParams.setPageContext(pageContext);
			}

			// initialize tabbed page properties servlet
			if (!svTabbedReqProps.getInitialized()) {
				svTabbedReqProps.initialize(pageContext);
			} else {
				svTabbedReqProps.setPageContext(pageContext);
			}

			// initialize main page bean
			if (!bnMainFrame.getInitialized()) {
				// First use initializes the main frame bean; later requests instead reprocess the
				// content frame that this request selects.
				bnMainFrame.initialize();
			} else {
				bnMainFrame.processContentFrame(request, bnHelp); // re-initialize selected content frame
			}

			if (!svCookies.getInitialized()) {
				svCookies.initialize(pageContext);
			} else {
				svCookies.setPageContext(pageContext);
			}
			// Set after initialize or setPageContext, since the cookie helper was left out of the
			// earlier trace propagation.
			svCookies.setShowTraces(bnTrace.getShowTraces());

			out.print(bnTrace.outputTraces());
			out.print(svLocation.outputTraces());

			// -----------------------------------------
			// End of the common object initialization.
			// -----------------------------------------

			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);

			// ----------------------------- Begin of RPXPoolManager initialization.

			out.write(twoNewlines);
			out.write(newline);

			com.bravoria.reqpro.rpx.RPXPoolManager rpxPoolManager = null;
			synchronized (application) {
				// A single pool manager is shared by the whole application. It hands out project
				// instances keyed by project file path.
				rpxPoolManager = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute(
						"s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
				if (rpxPoolManager == null) {
					rpxPoolManager = new com.bravoria.reqpro.rpx.RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolManager, pageContext.APPLICATION_SCOPE);
				}
			}
			out.write(newline);

			// ----------------------------- Begin of ServProject initialization.

			com.bravoria.reqweb.webclasses.ServProject svProj = null;
			synchronized (session) {
				svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj",
						pageContext.SESSION_SCOPE);
				if (svProj == null) {
					svProj = new com.bravoria.reqweb.webclasses.ServProject();
					pageContext.setAttribute("s_svProj", svProj, pageContext.SESSION_SCOPE);
				}
			}
			// ----------------------------- End of ServProject initialization.

			out.write(newline);

			// ----------------------------- Begin of ServUser initialization.

			com.bravoria.reqweb.webclasses.ServUser svUser = null;
			synchronized (session) {
				svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser",
						pageContext.SESSION_SCOPE);
				if (svUser == null) {
					svUser = new com.bravoria.reqweb.webclasses.ServUser();
					pageContext.setAttribute("s_svUser", svUser, pageContext.SESSION_SCOPE);
				}
			}
			// ----------------------------- End of ServUser initialization.

			out.write(newline);

			// ----------------------------- Begin of ServPkgExplorer initialization.

			com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExp = null;
			synchronized (session) {
				svPkgExp = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute(
						"s_svPkgExplorer", pageContext.SESSION_SCOPE);
				if (svPkgExp == null) {
					svPkgExp = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer", svPkgExp, pageContext.SESSION_SCOPE);
				}
			}
			// ----------------------------- End of ServPkgExplorer initialization.

			out.write(threeNewlines);

			// read the loginless login settings from the configuration
			String sLoginlessUsername = bnApplication.getRPXUserID().trim();
			String sLoginlessDomain = bnApplication.getRPXDomain().trim();
			String sLoginlessServer = bnApplication.getRPXServerName().trim();
			String sLoginlessPassword = bnApplication.getRPXPassword().trim();

			int iSecurity = 0;

			svProj.setShowTraces(bnTrace.getShowTraces());
			svUser.setShowTraces(bnTrace.getShowTraces());
			svPkgExp.setShowTraces(bnTrace.getShowTraces());

			String sExclusive = "1";

			// Check if the install type is valid
			try {
				// Only install types "1" and "2" are accepted after trimming, so " 2 " passes. Any
				// other value, or a failure while reading it, shows an error built from two
				// resource strings and ends the request before any project instance is taken.
				String sInstallType = bnApplication.getRPXInstallType().trim();
				bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

				if (sInstallType.equals("1") || sInstallType.equals("2")) {
					;
				} else {
					throw new IllegalStateException();
				}
			} catch (Exception ex) {
				p_svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
				out.print(p_svRedir.outputTraces());
				out.print(bnTrace.outputTraces());
				return;

			}
			out.print(bnTrace.outputTraces());

			// initialize the RPX servlets
			{
				com.bravoria.reqweb.webclasses.ServReqWebServlet iServlet = null;
				// The three project, user and package-explorer helpers are set up in that order.
				// The loop stops at the first one that is still not initialized afterwards; the
				// trace names it by index 0, 1 or 2.
				com.bravoria.reqweb.webclasses.ServReqWebServlet aSvServlet[] = new com.bravoria.reqweb.webclasses.ServReqWebServlet[3];
				aSvServlet[0] = svProj;
				aSvServlet[1] = svUser;
				aSvServlet[2] = svPkgExp;

				for (int iCount = 0; iCount < aSvServlet.length; iCount++) {
					iServlet = aSvServlet[iCount];
					if (!iServlet.getInitialized()) {
						bnTrace.trace("SvcRPXObjects: servlet " + iCount + " is not initialized");
						iServlet.initialize(pageContext);
					} else {
						iServlet.setPageContext(pageContext);
						bnTrace.trace("SvcRPXObjects: servlet " + iCount
								+ " is initialized; reset page context");
					}
					out.print(bnTrace.outputTraces());
					out.print(iServlet.outputTraces());

					if (!iServlet.getInitialized()) {
						bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "
								+ iCount);
						return;
					}
				}
			}

			// --------- check to see if session is an online doc session

			String paramName = getParameter(pageContext, "OnlineDocRequest");
			// The request counts as an online-document request if the parameter is present with
			// any value, or if the cookie below has the value "true".
			boolean sOnlineDocRequest = paramName != null;

			try {
				String pSearchPath = request.getServletPath();
				// Drops the leading '/' of the servlet path before matching. Outside the login
				// controller, the JSESSIONID cookie is stored once per session.
				String nSearch = pSearchPath.substring(1, pSearchPath.length());
				if (nSearch.indexOf("Login_Ctl.jsp") == -1) {
					if (session.getAttribute("s_oJSESSIONID") == null) {
						session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext,
								"JSESSIONID", session.getId()));
					}
				}
				try {
					// A missing cookie makes getReqWebCookie's result unusable; the resulting
					// exception is swallowed and the flag keeps its parameter-based value.
					sOnlineDocRequest = sOnlineDocRequest
							|| (svCookies.getReqWebCookie(pageContext, "OnlineDocRequest")
									.getValue().equalsIgnoreCase("true"));
				} catch (Exception e) {
				}

				// Published in page scope for later code on this page. If anything above it fails,
				// the outer catch only traces, and this attribute is not set.
				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(sOnlineDocRequest),
						pageContext.PAGE_SCOPE);

			} catch (Exception e) {
				bnTrace.trace("JSESSIONID cookie is not set" + e);
			}
			// ---------

			out.write(newline);
			// ----------------------------- Begin of BeanUtil initialization.

			com.bravoria.reqweb.webclasses.BeanUtil bnUtil = null;
			synchronized (pageContext) {
				bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil",
						pageContext.PAGE_SCOPE);
				if (bnUtil == null) {
					bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
					pageContext.setAttribute("p_bnUtil", bnUtil, pageContext.PAGE_SCOPE);
				}
			}

			// ----------------------------- End of BeanUtil initialization.

			out.write(twoNewlines);
			com.bravoria.reqpro.rpx.RPXInstance rpx = null;
			com.bravoria.reqpro.rpx.RPXPool rpxPool = null;

			out.write(twoNewlines);

			try {
				// acquire an RPX instance for this project from the pool manager
				rpxPool = rpxPoolManager.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
				rpx = rpxPool.getRPX("UserMod_Ctl.jsp");

				// use existing project
				com.bravoria.reqpro.rpx.Project proj = rpx.getProject();
				// An instance that already holds a project is reused: its info is read and the
				// login user is checked against the session credentials. Otherwise the project is
				// opened with the session's path, host, user, password and relation option.
				if (null != proj) {
					// set the project info for comparison
					svProj.readProjInfo(rpx);
					svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
					svSession.setProjGUID(proj.getGUID()); // keep session in sync with project
				} else {
					// open project and write proj info to bn's
					proj = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),
							svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
					svProj.readProjInfo(rpx);
					svSession.setProjGUID(proj.getGUID());
				}

				// put the pool and the instance in page scope so they can be
				// used elsewhere
				synchronized (pageContext) {
					// Shares the pool and instance with other code on this page through page
					// scope.
					pageContext.setAttribute("oRPXPool", rpxPool, pageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", rpx, pageContext.PAGE_SCOPE);
				}

				rpx.getBeanRPX();

				out.write(twoNewlines);
				// The user whose properties are changed below. Every error path after this point
				// calls Revert on it, so half-applied changes are dropped.
				com.bravoria.reqpro.rpx.User rpxUser = svUser.getSessionUser(pageContext);

				if (proj == null) {
					bnTrace.trace("usermod_ctl: could not get project.");
				}

				boolean bIsSecure = false;

				// If the security check throws, the project is treated as not secure, and the
				// password fields are skipped completely.
				try {
					bIsSecure = proj.isSecurityEnabled();
				} catch (Exception ex) {
					bnTrace.trace("usermod_ctl: could not determine if project is secure.");
					bIsSecure = false;
				}

				bnTrace.trace("usermod_ctl: project.isSecurityEnabled=" + bIsSecure);

				// description string displayed if there is an error
				String szURL = bnMainFrame.getUserURL(null);
				String sMethod = bnResource.resStr(80100) + " ";
				String sUserEmail = getParameter(pageContext, "UserEmail");

				if (sUserEmail == null) {
					bnTrace.trace("usermod_ctl: could not get user e-mail address.");
				}

				String sUserCurrPass = null;
				String sUserNewPass = null;
				String sUserVrfyPass = null;
				// Password fields are read only for secure projects, and any missing one becomes
				// "" so the trim and equals calls below do not fail.
				if (bIsSecure) {
					sUserCurrPass = getParameter(pageContext, "UserCurrPass");
					sUserNewPass = getParameter(pageContext, "UserNewPass");
					sUserVrfyPass = getParameter(pageContext, "UserVrfyPass");

					if (sUserCurrPass == null) {
						sUserCurrPass = "";
						bnTrace.trace("usermod_ctl: could not get current password.");
					}

					if (sUserNewPass == null) {
						sUserNewPass = "";
						bnTrace.trace("usermod_ctl: could not get new password.");
					}

					if (sUserVrfyPass == null) {
						sUserVrfyPass = "";
						bnTrace.trace("usermod_ctl: could not get verify password.");
					}
				}

				Integer p_lUserReqSize = null;
				try {
					String sPageSize = getParameter(pageContext, "UserViewSize");
					if (sPageSize != null) {
						// A parameter that is present overrides the stored setting, and a missing
						// one keeps the stored value. "25" is accepted, while "0", "-3", "" and
						// "abc" all end in NumberFormatException. That exception releases the
						// instance, reverts the user and shows the error.
						p_lUserReqSize = new Integer(sPageSize);
					} else {
						p_lUserReqSize = svUser.getPageSizeReq();
					}

					if (p_lUserReqSize.intValue() < 1)
						throw new NumberFormatException();
				} catch (NumberFormatException ex) {
					// release rpx, if it was successfully opened before
					bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");

					// report that page size for view rows could not be retrieved
					p_svRedir.trace("usermod_ctl: could not get page size for view rows: " + ex);

					// revert user properties
					rpxUser.Revert();
					p_svRedir.showError(bnResource.resStr(80101) + sMethod, szURL);
					out.print(p_svRedir.outputTraces());
					return;
				}

				Integer p_lUserReqSizeCol = null;
				try {
					String sPageSizeCol = getParameter(pageContext, "UserViewSizeC");
					if (sPageSizeCol != null) {
						// Same rules as the requirement page size, applied to the editor view
						// column count.
						p_lUserReqSizeCol = new Integer(sPageSizeCol);
					} else {
						p_lUserReqSizeCol = svUser.getPageSizeReqColumn();
					}

					if (p_lUserReqSizeCol.intValue() < 1)
						throw new NumberFormatException();
				} catch (NumberFormatException ex) {
					bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");

					p_svRedir.trace("usermod_ctl: could not get page size for view columns: " + ex);
					rpxUser.Revert();
					p_svRedir
							.showError(bnResource.resStr(95800) + sMethod, szURL);
					out.print(p_svRedir.outputTraces());
					return;
				}
				////////////////////////////////////////////////// Document
				// Configuration
				////////////////////////////////////////////////////////////
				Integer p_lUserDocSize = null;
				try {
					String sConfParam = getParameter(pageContext, "UserDocSize");
					if (sConfParam != null) {
						// Same validation rules, applied to the number of requirements per page in
						// document mode.
						p_lUserDocSize = new Integer(sConfParam);
					} else {
						p_lUserDocSize = svUser.getPageSizeDoc();
					}
					if (p_lUserDocSize.intValue() < 1)
						throw new NumberFormatException();
				} catch (NumberFormatException ex) {
					// release rpx, if it was successfully opened before
					bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");

					// report that page size for documents could not be retrieved
					p_svRedir.trace("usermod_ctl: could not get page size for documents: " + ex);

					// revert user properties
					rpxUser.Revert();
					p_svRedir.showError(bnResource.resStr(80102) + sMethod, szURL);
					out.print(p_svRedir.outputTraces());
					return;
				}
				Integer p_lUserDiscSize = null;
				try {
					String sConfParam = getParameter(pageContext, "UserDiscSize");
					if (sConfParam != null) {
						// Same validation rules, applied to the number of discussions per page in
						// document mode.
						p_lUserDiscSize = new Integer(sConfParam);
					} else {
						p_lUserDiscSize = svUser.getPageSizeDisc();
					}
					if (p_lUserDiscSize.intValue() < 1)
						throw new NumberFormatException();
				} catch (NumberFormatException ex) {
					// release rpx, if it was successfully opened before
					bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");

					// report that page size for discussions could not be retrieved
					p_svRedir.trace("usermod_ctl: could not get page size for discussions: " + ex);

					// revert user properties
					rpxUser.Revert();
					p_svRedir.showError(bnResource.resStr(80103) + sMethod, szURL);
					out.print(p_svRedir.outputTraces());
					return;
				}

				Boolean p_bUserShowDisc = null;
				// This code will specify "false" if the parameter is anything but
				// "on".
				String a_sUserShowDisc = getParameter(pageContext, "UserShowDisc");
				// An unchecked checkbox is not submitted at all, so null means false. " ON "
				// counts as true after trimming, ignoring case.
				if ((a_sUserShowDisc != null) && (a_sUserShowDisc.trim().equalsIgnoreCase("on"))) {
					p_bUserShowDisc = new Boolean(true);
				} else {
					p_bUserShowDisc = new Boolean(false);
				}

				bnTrace.trace("usermod_ctl: a_sUserShowDisc = " + a_sUserShowDisc);

				////////////////////////////////////////// Auto-Suspect
				////////////////////////////////////////////////////////////////////// Begin
				Boolean p_bUserAutoSuspect = null;
				// This code will specify "false" if the parameter is anything but
				// "on".
				String a_sUserAutoSub = getParameter(pageContext, "AutoSuspectEnabled");
				// Follows the same checkbox rule as the discussions flag.
				if ((a_sUserAutoSub != null) && (a_sUserAutoSub.trim().equalsIgnoreCase("on"))) {
					p_bUserAutoSuspect = new Boolean(true);
				} else {
					p_bUserAutoSuspect = new Boolean(false);
				}

				bnTrace.trace("usermod_ctl: a_sUserAutoSuspect = " + a_sUserAutoSub);
				////////////////////////////////////////// Auto-Suspect End
				////////////////////////////////////////////////////////////////////////

				out.write(newline);

				// set all the properties
				try {
					// The e-mail address is changed only when the parameter was sent. On failure
					// the instance is released, the user reverted, and the exception's message and
					// text are shown.
					if (sUserEmail != null) // set the user e-mail address
					{
						rpxUser.setEMailAddress(sUserEmail);
					}
				} catch (Exception exEmail) {
					bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");

					// report that user could not be updated and revert user's
					// properties
					bnTrace.trace("usermod_ctl: reverting, could not set user email address: "
							+ exEmail);
					rpxUser.Revert();
					p_svRedir.showError(bnResource.resStr(75200) + "<br>"
							+ exEmail.getMessage() + "<br><br><br>" + exEmail.toString(), szURL);
					return;
				}
				// now change the password
				if (bIsSecure && !sUserCurrPass.trim().equals(sUserNewPass.trim())) {
					try {
						rpxUser.ChangePassword(sUserCurrPass, sUserNewPass, sUserVrfyPass);

						// Keeps the session's stored password in step with the project, because
						// later requests use the session credentials to log in to the project.
						svSession.setUserPWD(sUserNewPass); // set the password in the session object
					} catch (Exception exChange) {
						bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");

						// report that user could not be updated and revert
						// user's properties
						bnTrace
								.trace("usermod_ctl: reverting, could not change user password: "
										+ exChange);
						rpxUser.Revert();
						p_svRedir.showError(bnResource.resStr(75201) + "<br>"
								+ exChange.getMessage() + "<br><br><br>" + exChange.toString(), szURL);
						return;
					}
				}

				// =========================================
				// SET THE INCREMENTAL PAGE SIZE PROPERTIES
				// =========================================
				bnTrace.trace("usermod_ctl: p_lUserReqSize = " + p_lUserReqSize);
				bnTrace.trace("usermod_ctl: p_lUserReqSizeCol = " + p_lUserReqSizeCol);
				bnTrace.trace("usermod_ctl: p_lUserDocSize = " + p_lUserDocSize);
				bnTrace.trace("usermod_ctl: p_lUserDiscSize = " + p_lUserDiscSize);
				bnTrace.trace("usermod_ctl: p_bUserShowDisc = " + p_bUserShowDisc);
				bnTrace.trace("usermod_ctl: p_bUserAutoSuspect = " + p_bUserAutoSuspect);
				bnTrace.trace("usermod_ctl: setting cookies...");

				// Page size for requirements
				svUser.setPageSizeReq(pageContext, p_lUserReqSize);

				// Page size for editor view columns
				svUser.setPageSizeReqColumn(pageContext, p_lUserReqSizeCol);

				// number of requirements per page for document mode
				svUser.setPageSizeDoc(pageContext, p_lUserDocSize);
				// number of discussions per page for document mode
				svUser.setPageSizeDisc(pageContext, p_lUserDiscSize);
				// whether discussions appear in document mode
				svUser.setShowDisc(pageContext, p_bUserShowDisc);
				// whether auto-suspect is enabled
				svUser.setAutoSuspect(pageContext, p_bUserAutoSuspect);

				// --------------------------------------
				// save any changes to the RPX project
				// --------------------------------------
				try {
					// The project is saved only when the user object reports changes. A failed
					// save shows an error, but execution still continues to the redirect below.
					if (rpxUser.IsModified()) // save changes only when needed
					{
						proj.Save();
					} else {
						bnTrace.trace("usermod_ctl: project was not modified.");
					}
				} catch (Exception e) {
					bnTrace.trace("usermod_ctl: could not save project.");
					p_svRedir.showError(bnResource.resStr(75202) + "<br>"
							+ e.getMessage() + "<br><br><br>" + e.toString(), szURL);
				}
				bnTrace.trace("usermod_ctl: finished.");
				out.print(bnTrace.outputTraces());

				// redirect back to current page
				p_svRedir.reqWebReDir(bnMainFrame.getUserURL("SuccessMessage=true"));
				out.write(newline);
				// Gives the instance back to the pool under the same name it was borrowed with,
				// before the normal return.
				bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");
				return;
			} catch (Exception ex) {
				// An unexpected exception also returns the instance to the pool, then is rethrown
				// to the outer handler. rpx and rpxPool are still null if the failure came before
				// they were assigned.
				bnUtil.releaseRPXInstance(rpxPool, rpx, "UserMod_Ctl.jsp");
				throw ex;
			}
		} catch (Throwable t) {
			// Page-ending exceptions just stop the page, and WsSkipPageException prints its trace
			// only when tracing is enabled. Any other error first clears the buffered output so
			// partial markup is not sent, then goes to the runtime's page error handling.
			if (!(t instanceof SkipPageException)) {
				JspWriter writer = _jspx_out;
				if (writer != null && writer.getBufferSize() != 0) {
					writer.clearBuffer();
				}
				if (pageContext != null) {
					pageContext.handlePageException(t);
				}
				return;
			}
			if (t instanceof WsSkipPageException) {
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
			return;
		} finally {
			// Returns the page context to the factory on every exit, including the early returns
			// above.
			if (_jspxFactory != null) {
				_jspxFactory.releasePageContext(pageContext);
			}
		}
	}
}
