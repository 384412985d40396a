/*
 * Renders an HTML form describing one document: its name, last-modifying user, version timestamp,
 * three explanatory resource strings and two submit buttons, posted with the document key to
 * DocOfflineKeyMisMatch_Ctl.jsp. For a session flagged as logged in, it first finds or creates a
 * set of helper beans at application, session or page scope, gives each the trace setting, and
 * initializes or re-binds them to the current page context in a fixed order. It stops with an
 * error page when the configuration file, install type, a servlet helper or the document key
 * cannot be used. Without a login it forwards online-document requests, sends control pages to the
 * login page, or writes a small script that moves the browser to the login page. The static helper
 * methods classify the request URI, check cookies and escape text for JavaScript.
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
import com.bravoria.reqweb.webclasses.ServDoc;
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

/**
 * Servlet for this page; every request goes through _jspService, and all other members are static,
 * so instances hold no per-request state.
 */
public final class _DocOfflineKeyMisMatch_5F_Page extends HttpJspBase
		implements JspClassInformation {

	/**
	 * Eight included page fragments this page depends on; each entry joins a path, a modification
	 * time in milliseconds and a readable time with '^'.
	 */
	private static String[] _jspx_dependants = new String[8];

	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every later caller too.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}

	private static String _jspx_classVersion = new String("6.0.2.0");

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	private static boolean _jspx_isDebugClassFile = false;

	/**
	 * Fixed markup fragments; _jspService writes them in a fixed interleaving with computed
	 * values, so their order there defines the page structure.
	 */
	private static final char[] _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
	private static final char[] _jsp_string2 = "\r\n".toCharArray();
	private static final char[] _jsp_string3 = " ".toCharArray();
	private static final char[] _jsp_string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * Used for requests that are not logged in and are not ordinary pages: if the window has an
	 * opener, the script focuses it, sends its top frame to the login page and closes this window
	 * after 300 ms; otherwise it navigates its own top window.
	 */
	private static final char[] _jsp_string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();
	private static final char[] _jsp_string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	private static final char[] _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Starts a JavaScript string concatenation; the escaped query string is printed right after
	 * this fragment, and the next fragment closes the double-quoted literal.
	 */
	private static final char[] _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char[] _jsp_string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jsp_string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
	private static final char[] _jsp_string13 = "\r\n\r\n".toCharArray();
	private static final char[] _jsp_string14 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] _jsp_string15 = " \r\n".toCharArray();
	private static final char[] _jsp_string16 = "\r\n\r\n\r\n".toCharArray();
	/**
	 * Widths of the three table columns (spacer, label, value); 5% + 20% + 70% = 95%, the same as
	 * the table's own width attribute.
	 */
	private static final String pc_sColWidth1 = "5%";
	private static final String pc_sColWidth2 = "20%";
	private static final String pc_sColWidth3 = "70%";
	private static final char[] _jsp_string17 = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
	private static final char[] _jsp_string18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private static final char[] _jsp_string19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private static final char[] _jsp_string20 = "\r\n        ".toCharArray();
	private static final char[] _jsp_string21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();
	/**
	 * The form target is printed between this fragment and the next, which sets a GET submit to
	 * DocOfflineKeyMisMatch_Ctl.jsp.
	 */
	private static final char[] _jsp_string22 = "\r\n</head>\r\n        <body>\r\n\t\t<center>\r\n        <form name=\"DocPropeties_Page\" id=\"DocPropeties_Page\" method=\"get\" target=\""
			.toCharArray();
	private static final char[] _jsp_string23 = "\" action=\"DocOfflineKeyMisMatch_Ctl.jsp\">\r\n        ".toCharArray();
	private static final char[] _jsp_string24 = "\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ".toCharArray();
	private static final char[] _jsp_string25 = "<!-- Document Info -->".toCharArray();
	private static final char[] _jsp_string26 = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                "
			.toCharArray();
	private static final char[] _jsp_string27 = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] _jsp_string28 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] _jsp_string29 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] _jsp_string30 = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
	private static final char[] _jsp_string31 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string32 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t   \r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] _jsp_string33 = "\" align=\"left\" valign=\"top\">\r\n                                ".toCharArray();
	private static final char[] _jsp_string34 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
	private static final char[] _jsp_string35 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] _jsp_string36 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=2 width=\""
			.toCharArray();
	private static final char[] _jsp_string37 = " \r\n\t\t\t\t\t\t<BR>\r\n\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string38 = "\r\n\t\t\t\t\t\t<BR>\r\n\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string39 = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n            <tr>\r\n            \t"
			.toCharArray();
	private static final char[] _jsp_string40 = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
	/**
	 * Starts the button row: two empty columns, then a cell whose width is printed next, holding
	 * the two submit buttons.
	 */
	private static final char[] _jsp_string41 = "\r\n            \t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n             \t\t&nbsp;\r\n               \t</td>\r\n                <td width=\""
			.toCharArray();
	private static final char[] _jsp_string42 = "\" align=\"left\" valign=\"top\">\r\n                \t".toCharArray();
	private static final char[] _jsp_string43 = "\r\n                 \t".toCharArray();
	private static final char[] _jsp_string44 = "\r\n                </td>\r\n            </tr>\r\n\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t"
			.toCharArray();
	private static final char[] _jsp_string45 = "\r\n\t\t".toCharArray();
	private static final char[] _jsp_string46 = "\r\n\t</body>\r\n</html>".toCharArray();

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Matches by substring anywhere in the URI, so "/app/ReqTabbedProp_Ctl.jsp" counts as a popup,
	 * as does any path that merely contains "Browser" or "Popup".
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String uri = request.getRequestURI();
		return (uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1
				|| uri.indexOf("ReqCreateFromAM_Ctl") != -1
				|| uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri
				.indexOf("CQIntHandler_Ctl") != -1);
	}

	private static boolean isMenu(HttpServletRequest request) {
		String uri = request.getRequestURI();
		return (uri.indexOf("_Menu.jsp") != -1);
	}

	/**
	 * True for any URI containing "_Ctl.jsp"; such requests are sent straight to the login page
	 * rather than remembered for later.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		String uri = request.getRequestURI();
		return (uri.indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String uri = request.getRequestURI();
		return (uri.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for the main frame page, or when the query string contains "Export" (case-sensitive); a
	 * null query string only skips the second test.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		String uri = request.getRequestURI();
		String que = request.getQueryString();
		return (uri.indexOf("MainFrame.jsp") != -1 || (que != null && que
				.indexOf("Export") != -1));
	}

	/**
	 * True when any cookie is named exactly "OnlineDocRequest", whatever its value. When the
	 * request has no cookies, getCookies returns null, the loop throws, and the catch turns that
	 * into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {

		boolean fRet = false;

		try {
			Cookie[] cookies = request.getCookies();

			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];

				if (cookies[i].getName().equals("OnlineDocRequest")) {

					fRet = true;
					break;
				}

			}
		} catch (Exception ex) {
			fRet = false;
		}

		return fRet;
	}

	/**
	 * Escapes text for use inside a quoted JavaScript literal within a script element. For
	 * example, O'k<p> becomes O\'k\x3cp\x3e; a null argument throws at s.length().
	 */
	private static String escapeJavaScriptString(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\r': sb.append("\\r"); break;
			case '\n': sb.append("\\n"); break;
			// Angle brackets become hex escapes, so a "</script>" sequence in the data cannot
			// close the surrounding script element.
			case '<': sb.append("\\x3c"); break;
			case '>': sb.append("\\x3e"); break;
			// U+2028 and U+2029 are treated as line terminators by older JavaScript parsers and
			// would end the string literal, so both are written as escapes.
			case '\u2028': sb.append("\\u2028"); break;
			case '\u2029': sb.append("\\u2029"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Delegates to the session's ServGetParams stored under "s_svGetParams"; the attribute must
	 * already exist, otherwise the call on the null result throws. _jspService creates it before
	 * its first call here.
	 */
	private static String getParameter(PageContext pageContext,
			String parameterName) {

		return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameter(pageContext,
				parameterName);

	}

	/**
	 * Same lookup as getParameter, but returns all values of a repeated parameter.
	 */
	private static String[] getParameterValues(PageContext pageContext,
			String parameterName) {

		return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameterValues(pageContext,
				parameterName);

	}

	/**
	 * Handles one request. The branch for a logged-in session writes the full page and returns;
	 * every other case is handled after that branch. Returns inside the try still run the finally,
	 * so the page context is released on every path.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {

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
			// Arguments after the request and response: no error page, the page joins a session,
			// an 8192-byte output buffer, and auto-flush.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(_jsp_string1);
			out.write(_jsp_string2);
			// The content type can still change after the doctype has been written because that
			// output sits in the buffer and the response is not yet committed; the request
			// encoding must be set before any parameter is read.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			// Both branches set the same three no-cache headers, so the user-agent test does not
			// change the response.
			if (request.getHeader("USER-AGENT") != null
					&& request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			}
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);

			// The session flag "s_bLogin" selects the path; null or false falls through to the
			// not-logged-in handling below.
			Boolean bLoggedIn = (Boolean) session.getAttribute("s_bLogin");

			if (bLoggedIn != null && bLoggedIn.booleanValue() == true) {

				out.write(_jsp_string13);
				// These writes only add line breaks ahead of the <html> markup; they do not affect
				// the rendered page.
				for (int iLine = 0; iLine < 15; iLine++) {
					out.write(_jsp_string2);
				}
				out.write(_jsp_string13);
				out.write(_jsp_string2);

				BeanApplication g_bnApplication;
				// Locking the servlet context makes the lookup and creation one step for all
				// requests in the application, so two first requests cannot each store their own
				// bean.
				synchronized (application) {
					g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (g_bnApplication == null) {
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				BeanResource g_bnResource;
				synchronized (application) {
					g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
					if (g_bnResource == null) {
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				BeanTrace p_bnTrace;
				// Page scope is new for each request, so p_bnTrace, p_svRedir, s_svTabbedReqProps
				// and p_svLocation are new objects every time; the lock on the per-request page
				// context is never contended.
				synchronized (pageContext) {
					p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
					if (p_bnTrace == null) {
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_string2);
				BeanHTMLUtils s_bnHTMLUtils;
				synchronized (session) {
					s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (s_bnHTMLUtils == null) {
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServRedir p_svRedir;
				synchronized (pageContext) {
					p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (p_svRedir == null) {
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServRefresh s_svRefresh;
				synchronized (session) {
					s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
					if (s_svRefresh == null) {
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServSession s_svSession;
				synchronized (session) {
					s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (s_svSession == null) {
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServGetParams s_svGetParams;
				synchronized (session) {
					s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (s_svGetParams == null) {
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServTabbedReqProps s_svTabbedReqProps;
				synchronized (pageContext) {
					s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (s_svTabbedReqProps == null) {
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServLocation p_svLocation;
				synchronized (pageContext) {
					p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
					if (p_svLocation == null) {
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jsp_string2);
				BeanMainFrame s_bnMainFrame;
				synchronized (session) {
					s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (s_bnMainFrame == null) {
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServCookies p_svCookies;
				// Despite its p_ prefix, p_svCookies is kept in session scope and survives across
				// requests.
				synchronized (session) {
					p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
					if (p_svCookies == null) {
						p_svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string13);
				out.write(_jsp_string2);
				out.write(_jsp_string14);
				for (int iLine = 0; iLine < 7; iLine++) {
					out.write(_jsp_string2);
				}
				out.write(_jsp_string15);
				out.write(_jsp_string13);
				out.write(_jsp_string2);
				out.write(_jsp_string13);
				out.write(_jsp_string2);
				out.write(_jsp_string2);
				out.write(_jsp_string2);
				BeanHelp g_bnHelp;
				synchronized (application) {
					g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
					if (g_bnHelp == null) {
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_string2);

				// This runs before g_bnResource is initialized further down, so on a first request
				// the help bean may stay uninitialized. It is tried again on each later request
				// until getInitialized returns true.
				if (false == g_bnHelp.getInitialized())
				{
					g_bnHelp.initialize(g_bnResource);
				}

				if (false == g_bnHelp.getInitialized())
				{
					p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}

				g_bnHelp.setServletContext(application);
				g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

				out.write(_jsp_string13);
				out.write(_jsp_string2);

				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);
				p_bnTrace.setServletContext(application);
				p_bnTrace.setSession(session);
				s_bnMainFrame.setServletContext(application);
				s_bnMainFrame.setSession(session);

				// trace level comes from the session, or from the "log" parameter on first use
				String sReqWebLog = (String)session.getAttribute("log");
				if (null == sReqWebLog)
				{
					sReqWebLog = getParameter(pageContext, "log");
					session.setAttribute("log", sReqWebLog);
				}

				// Any positive number turns traces on, for example log=2; zero or a negative
				// number turns them off. A non-numeric value throws, is ignored, and leaves the
				// current setting unchanged.
				if (null != sReqWebLog)
				try 
				{
					p_bnTrace.setShowTraces(
						0 < Integer.parseInt(sReqWebLog));
				}
				catch (Exception ex)
				{
				}

				// Copies the trace flag from p_bnTrace to the other beans, so p_bnTrace must be
				// configured first.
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

				// Pattern used for each helper: one not yet initialized gets
				// initialize(pageContext); one carried over from an earlier request is re-bound to
				// this request's page context, so it does not keep a stale one.
				if (false == p_svRedir.getInitialized())
				{
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					p_svRedir.initialize(pageContext);  
				}
				else
				{
					p_svRedir.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}

				// The collected trace text is printed straight into the page body.
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());

				if (false == g_bnApplication.getInitialized())
				{
					p_bnTrace.trace("SvcCommonObjects: " + "g_bnApplication is not initialized!");

					// Builds <web root>/WEB-INF/classes/config.txt, adding a separator only when
					// one is missing. For example, "/srv/app" becomes
					// "/srv/app/WEB-INF/classes/config.txt".
					String sContext = pageContext.getServletContext().getRealPath("/");
					if (false == sContext.endsWith(File.separator)) 
					{ sContext += File.separator; }
					String sFilePath = sContext + "WEB-INF" + File.separator + 
						"classes" + File.separator + "config.txt";	

					p_bnTrace.trace("SvcCommonObjects: " + "config.txt is located at: " + sFilePath);
					File aFile = new File(sFilePath);

					// Only a missing or unreadable file stops the request, with an error that
					// points to the login page. An exception during initialize is only traced, and
					// processing continues with the application bean uninitialized.
					if ((true == aFile.exists()) && (true == aFile.canRead()))
					{
						try
						{
							g_bnApplication.setServletContext(application);

							g_bnApplication.initialize(sFilePath);
							g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
							p_bnTrace.trace("SvcCommonObjects: " + "initialized g_bnApplication");
						}
						catch (Exception ex)
						{
							g_bnApplication.trace("SvcCommonObjects: " + "failed to initialize g_bnApplication: " + ex);
						}
					}
					else
					{
						p_svRedir.trace("SvcCommonObjects: " + "config.txt does not exist or can't be read: " + sFilePath);
						p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sFilePath, "Login_Page.jsp");
						out.print(p_bnTrace.outputTraces());
						out.print(p_svRedir.outputTraces());
						return;
					}
					
				}

				out.print(p_bnTrace.outputTraces());
				out.print(g_bnApplication.outputTraces());

				if (false == g_bnResource.getInitialized())
				{
					p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		        
					try
					{
						g_bnResource.setServletContext(application);

						// The resource locale comes from the language and country in the
						// application configuration, so this step depends on that configuration
						// having loaded. A failure is traced and the request goes on.
						g_bnResource.initialize(new Locale(
								g_bnApplication.getLocaleLanguage(), 
								g_bnApplication.getLocaleCountry()));
					}
					catch (Exception ex)
					{
						g_bnResource.trace("SvcCommonObjects: " + 
							"failed to initialize g_bnResource: " + ex);
					}
				}

				out.print(p_bnTrace.outputTraces());
				out.print(g_bnResource.outputTraces());

				if (false == s_svRefresh.getInitialized())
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

				if (false == s_svSession.getInitialized())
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

				if (!(s_bnHTMLUtils.getInitialized())) 
				{ 
					p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized"); 
					// The context and session were already set above; setting them again here
					// keeps initialize independent of that earlier step.
					s_bnHTMLUtils.setServletContext(application); 
					s_bnHTMLUtils.setSession(session); 
					s_bnHTMLUtils.initialize();  
				} 

				out.print(p_bnTrace.outputTraces());
				out.print(s_bnHTMLUtils.outputTraces());

				if (false == p_svLocation.getInitialized())
					p_svLocation.initialize(pageContext);
				else
					p_svLocation.setPageContext(pageContext);

				if (false == s_svGetParams.getInitialized())
					s_svGetParams.initialize(pageContext);
				else
					s_svGetParams.setPageContext(pageContext);

				if (false == s_svTabbedReqProps.getInitialized())
					s_svTabbedReqProps.initialize(pageContext);
				else
					s_svTabbedReqProps.setPageContext(pageContext);

				// Unlike the other helpers, the main frame bean is not re-bound once it is
				// initialized; instead, each later request runs processContentFrame with the
				// request and the help bean.
				if (false == s_bnMainFrame.getInitialized())
					s_bnMainFrame.initialize();  
				else
					s_bnMainFrame.processContentFrame(request, g_bnHelp); 

				if (false == p_svCookies.getInitialized())
					p_svCookies.initialize(pageContext);
				else
					p_svCookies.setPageContext(pageContext);
				// The trace flag is set only after initialize or re-binding, unlike the helpers
				// whose flag is copied earlier.
				p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

				out.print(p_bnTrace.outputTraces());
				out.print(p_svLocation.outputTraces());
				for (int iLine = 0; iLine < 23; iLine++) {
					out.write(_jsp_string2);
				}
				out.write(_jsp_string13);
				out.write(_jsp_string2);
				// Creates one pool manager per application if none exists; this page keeps no
				// local reference to it.
				synchronized (application) {
					if ((RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE) == null) {
						pageContext.setAttribute("s_bnRPXPoolMgr", new RPXPoolManager(), PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServProject s_svProj;
				synchronized (session) {
					s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (s_svProj == null) {
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServUser s_svUser;
				synchronized (session) {
					s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (s_svUser == null) {
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string2);
				ServPkgExplorer s_svPkgExplorer;
				synchronized (session) {
					s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (s_svPkgExplorer == null) {
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string16);

				String sRPXUserName = g_bnApplication.getRPXUserID().trim();
				String sRPXDomain = g_bnApplication.getRPXDomain().trim();
				String sRPXServer = g_bnApplication.getRPXServerName().trim();
				String sRPXPassword = g_bnApplication.getRPXPassword().trim();

				s_svProj.setShowTraces(p_bnTrace.getShowTraces());
				s_svUser.setShowTraces(p_bnTrace.getShowTraces());
				s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

				// only install types "1" and "2" are accepted
				String sInstallType = "1";
				try 
				{
					sInstallType = g_bnApplication.getRPXInstallType().trim();
					p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
					if (!(sInstallType.equals("1") || sInstallType.equals("2")))
					{ throw new IllegalStateException(); }
				}
				catch (Exception ex)
				{
					p_svRedir.showError(g_bnResource.resStr(85500) +
						g_bnResource.resStr(85303), "");
					out.print(p_svRedir.outputTraces());
					out.print(p_bnTrace.outputTraces());
					return;
				}

				out.print(p_bnTrace.outputTraces());

				// Each helper is processed in order: project, user, package explorer. The loop
				// stops at the first one still uninitialized after its attempt, after printing its
				// traces, so the later ones are left untouched for this request.
				ServReqWebServlet[] listServlets = { s_svProj, s_svUser, s_svPkgExplorer };
				// initialize or set page contexts on all servlet points
				for (int iSv = 0; iSv < listServlets.length; iSv++)
				{
					ServReqWebServlet svServlet = listServlets[iSv];
					if (false == svServlet.getInitialized())
					{
						p_bnTrace.trace("SvcRPXObjects: servlet " + iSv + " is not initialized");
						svServlet.initialize(pageContext);  
					}
					else
					{
						svServlet.setPageContext(pageContext);
						p_bnTrace.trace("SvcRPXObjects: servlet " + iSv + " is initialized; reset page context");
					}
					out.print(p_bnTrace.outputTraces());
					out.print(svServlet.outputTraces());
					if (false == svServlet.getInitialized()) 
					{
						p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iSv);
						return;
					}

				}

				// the online export flag comes from the query string or from a cookie
				boolean fOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") == null ? false : true);

				try 
				{
					boolean fIsLoginCtl = false;
					String sResource = request.getServletPath();
					// Drops the leading '/' of the servlet path. The JSESSIONID cookie is cached
					// in the session once, except while handling the login control page.
					String sPageName = sResource.substring(1, sResource.length());
					if (-1 != sPageName.indexOf("Login_Ctl.jsp"))
					{ fIsLoginCtl = true; }
					if (!fIsLoginCtl && session.getAttribute("s_oJSESSIONID") == null)
					{
						session.setAttribute("s_oJSESSIONID",
							p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
					}
					// Any exception while reading the cookie, such as when none exists, leaves the
					// flag as the parameter set it.
					try
					{ 
						fOnlineDocRequest = fOnlineDocRequest || 
							p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
					}
					catch(Exception ex)
					{
						// Ignore
					}

					// If an earlier step in this try throws, this page attribute is never set and
					// only a trace is recorded.
					pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(fOnlineDocRequest), PageContext.PAGE_SCOPE);
				}
				catch(Exception ex)
				{
					p_bnTrace.trace("JSESSIONID cookie is not set" + ex);
				}

				out.write(_jsp_string2);
				out.write(_jsp_string2);
				ServDoc s_svDoc;
				synchronized (session) {
					s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
					if (s_svDoc == null) {
						s_svDoc = new ServDoc();
						pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_string13);
				out.write(_jsp_string2);
				s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

				// The document helper follows the same initialize-or-rebind rule as the helpers
				// above, but the request goes on even if initialization fails.
				if (false == s_svDoc.getInitialized())
				{
					p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc" + 
						"is not initialized");
					s_svDoc.initialize(pageContext);  
				}
				else
				{
					s_svDoc.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is " + 
						"initialized; reset page context");
				}

				out.print(p_bnTrace.outputTraces());
				out.print(s_svDoc.outputTraces());
				out.write(_jsp_string13);

				// ----------- Get Page's Argument (DocKey) -------------
				int iDocKeyDocOfflineKeyMisMatch=-999;
				try 
				{
					// A missing key makes parseInt(null) throw, the same as a non-numeric one;
					// either way the page shows an error linking to the home page and stops, so
					// -999 is never used past this point.
					iDocKeyDocOfflineKeyMisMatch = Integer.parseInt(getParameter(pageContext, "DocKey"));
				}
				catch (Exception ex)
				{
					p_svRedir.trace("ReqDocDelete_Page: could not parse document key: " + ex);
					p_svRedir.showError(g_bnResource.resStr(71000) + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(ex.getMessage())) 
						+ "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(ex.toString()), s_bnMainFrame.getHomePageURL());
					p_svRedir.outputTraces();
					return;
				}

				// For DocKey=42 this is "DocKey=42"; the URL built from it is the return target if
				// the document details cannot be read.
				String sRelatedKey = "DocKey=" + iDocKeyDocOfflineKeyMisMatch;

				String sReturnPage=s_bnMainFrame.getDocURL(1, sRelatedKey);

				String doc_name     = new String();
				String doc_modify_user = new String();
				String doc_modify_ts = new String();

				try
				{
					// These getters take no key, so they report whatever document s_svDoc
					// currently holds; the parsed key only feeds the hidden field and the return
					// URL.
					doc_name = s_svDoc.getDocName();
					doc_modify_user    = s_svDoc.getDocVersUserName();
					doc_modify_ts      = s_svDoc.getDocVersDateTime();
				}
				catch (Exception ex)
				{
					p_svRedir.trace("DocOfflineKeyMisMatch_Page.jsp: could not get the doc info: " + ex.getMessage());
					p_svRedir.outputTraces();
					// Unlike the key error above, this message is not HTML-encoded.
					p_svRedir.showError(g_bnResource.resStr(97300) + "<br>" + ex.getMessage() 
						+ "<br><br><br>" + ex.toString(), sReturnPage);
					return;
				}

				out.write(_jsp_string17);
				out.write(_jsp_string2);
				out.write(_jsp_string18);
				out.write(_jsp_string19);
				out.write(_jsp_string20);
				out.write(_jsp_string3);
				out.write(_jsp_string21);
				out.write(_jsp_string22);
				// The form posts into the frame named "ContentFrame".
				out.print("ContentFrame");
				out.write(_jsp_string23);
				// The hidden field passes the document key on to the control page when the form is
				// submitted.
				out.print(s_bnHTMLUtils.getHTMLInputHidden("DocKey", Integer.toString(iDocKeyDocOfflineKeyMisMatch)));
				out.write(_jsp_string24);
				out.write(_jsp_string25);
				out.write(_jsp_string26);
				out.print(g_bnResource.resStr(97301));
				out.write(_jsp_string27);
				// Each detail row has three cells: a 5% spacer, a 20% label and a 70% value.
				out.print(pc_sColWidth1);
				out.write(_jsp_string28);
				out.print(pc_sColWidth2);
				out.write(_jsp_string29);
				out.print(g_bnResource.resStr(85702));
				out.write(_jsp_string30);
				out.print(pc_sColWidth3);
				out.write(_jsp_string31);
				// String.valueOf turns a null name into the text "null" before it is HTML-encoded.
				out.print(s_bnHTMLUtils.getHTMLEncode(String.valueOf(doc_name)));
				out.write(_jsp_string32);
				out.print(pc_sColWidth1);
				out.write(_jsp_string28);
				out.print(pc_sColWidth2);
				out.write(_jsp_string29);
				out.print(g_bnResource.resStr(97302));
				out.write(_jsp_string30);
				out.print(pc_sColWidth3);
				out.write(_jsp_string33);
				out.print(s_bnHTMLUtils.getHTMLEncode(String.valueOf(doc_modify_user)));
				out.write(_jsp_string34);
				out.print(pc_sColWidth1);
				out.write(_jsp_string28);
				out.print(pc_sColWidth2);
				out.write(_jsp_string29);
				out.print(g_bnResource.resStr(97303));
				out.write(_jsp_string30);
				out.print(pc_sColWidth3);
				out.write(_jsp_string33);
				out.print(doc_modify_ts);
				out.write(_jsp_string35);
				out.print(pc_sColWidth1);
				out.write(_jsp_string36);
				out.print(pc_sColWidth2);
				out.write(_jsp_string29);
				// Three explanatory resource strings, separated by line breaks, fill the label and
				// value columns of one row.
				out.print(g_bnResource.resStr(97304));
				out.write(_jsp_string37);
				out.print(g_bnResource.resStr(97305));
				out.write(_jsp_string38);
				out.print(g_bnResource.resStr(97306));
				out.write(_jsp_string39);
				out.write(_jsp_string40);
				out.write(_jsp_string41);
				out.print(pc_sColWidth2);
				out.write(_jsp_string42);
				// Two submit buttons with different resource labels, both in the same form.
				out.print(
					s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96805)));
				out.write(_jsp_string43);
				out.print(
					s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96806)));
				out.write(_jsp_string44);
				// The final true flushes the buffered page before Footer.html is included, which
				// commits the response.
				JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
				out.write(_jsp_string45);
				out.print(p_bnTrace.outputTraces());
				out.write(_jsp_string46);
				return ;
			}

			// Without a login, an "OnlineDocRequest" cookie sends the request to the online-edit
			// binding page. Forwarding clears the buffered doctype and space, which is possible
			// only because nothing has been committed yet.
			if (isOnlineDocRequest(request)) 
			{
				out.write(_jsp_string3);
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); 
				return;
			}

			// Ordinary pages are those that are not the package explorer, a popup, a menu, the
			// main frame or an export; the remaining cases get the opener script at the end.
			if (!isPkgExplorerNonDisplay(request) &&
				!isPopup(request) &&
				!isMenu(request) && 
				!isNotValid(request)) {

				if (isCtl(request)) { 
					out.write(_jsp_string3);
					pageContext.forward("Login_Page.jsp"); 
					return;
				}

				String sPathInfo = request.getRequestURI();
				if (null != request.getQueryString())
				{
					// The requested page is saved in the session so the login flow can return to
					// it later.
					sPathInfo += "?" + request.getQueryString();
				}

				// Removes only the first occurrence, as a regex. For example,
				// "/a/Doc_Page.jsp?showMainFrame=true&DocKey=3" becomes
				// "/a/Doc_Page.jsp?&DocKey=3".
				session.setAttribute("s_sRequestPage", sPathInfo.replaceFirst("showMainFrame=true", ""));

				out.write(_jsp_string7);
				out.write(_jsp_string8);

				// pass the encoded query string on to the login page
				String sQuery = request.getQueryString();
				// A new local bean is used because the session beans are only set up for logged-in
				// requests.
				BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
				if (null != sQuery)
				{
					// The query is HTML-encoded, any "&AMP;" in the result is turned back into "&"
					// so parameter separators stay intact, and the text is then JavaScript-escaped
					// before it is written into the script.
					String sSvcLoginSR = bnHTMLUtils.getHTMLEncode(sQuery).replaceAll("&AMP;", "&");
					out.write(_jsp_string9);
					out.print(escapeJavaScriptString(sSvcLoginSR));
					out.write(_jsp_string10);
				} else {
					out.write(_jsp_string11);
				}
				out.write(_jsp_string12);
				return;
			}

			// Popups, menus, the package explorer, the main frame and exports all end here, with a
			// script that sends the opener, or the window itself, to the login page.
			out.write(_jsp_string4);
			out.write(_jsp_string5);
			out.write(_jsp_string6);
			return;

		} catch (Throwable t) {
			// A skip-page exception ends the page without an error page; any other throwable
			// clears the unsent buffer and is handed to the container's page exception handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof WsSkipPageException) {
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Runs on every return and exception path, returning the page context to the factory
			// that supplied it.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

}
