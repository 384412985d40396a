/*
 * Serves the package search page: it turns away requests without a login, then looks up or creates
 * shared helper objects in application, session and page scope and initializes them in a fixed
 * order. Last, it renders a search form or search results, depending on the SearchContext
 * parameter. All helpers take one trace flag from the trace object, and each writes its buffered
 * traces into the response right after its setup step. A search gets a pooled instance for the
 * session's project file and opens the project if needed. It then passes a wildcard pattern and
 * the chosen criteria to the package explorer and turns the returned results into HTML rows. A
 * setup or search failure shows an error through the redirect helper and ends the request early.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSearch;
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
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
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

/**
 * The runtime calls _jspService once per request; all class-level state is static and read-only
 * after class loading, so one instance can serve concurrent requests.
 */
public final class _PkgSearch_5F_Page extends HttpJspBase implements JspClassInformation {
	/**
	 * One entry per included page, each joining a path and two stamps with '^'; the static block
	 * fills all eight slots.
	 */
	private static String[] dependants = new String[8];

	// Search criteria value for all item types
	private static final int allItemsWeight = 15;

	static {
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}

	/**
	 * Returns the static array itself, so a caller writing into it changes what every later call
	 * sees.
	 */
	public String[] getDependants() {
		return dependants;
	}

	private static String classVersion = new String("6.0.2.0");

	public String getVersionInformation() {
		return classVersion;
	}

	private static boolean isDebugClassFile = false;

	public boolean isDebugClassFile() {
		return isDebugClassFile;
	}

	/**
	 * Tested before isCtl, so a URI such as ".../ReqTabbedProp_Ctl.jsp" takes this popup branch
	 * even though it also contains "_Ctl.jsp"; matching is by substring anywhere in the URI.
	 */
	private static boolean isPopup(HttpServletRequest pRequest) {
		String sReqURL;

		sReqURL = pRequest.getRequestURI();
		return sReqURL.indexOf("Browser") != -1 ||
				sReqURL.indexOf("Popup") != -1 ||
				sReqURL.indexOf("ReqCreateFromAM_Ctl") != -1 ||
				sReqURL.indexOf("ReqTabbedProp_Ctl") != -1 ||
				sReqURL.indexOf("CQIntHandler_Ctl") != -1;

	}

	/**
	 * Matches "_Menu.jsp" anywhere in the URI, not only at its end.
	 */
	private static boolean isMenu(HttpServletRequest pRequest) {
		String sReqURL;

		sReqURL = pRequest.getRequestURI();

		return (sReqURL.indexOf("_Menu.jsp") != -1);
	}

	/**
	 * Reached only after the package explorer, popup, menu and invalid checks all return false; a
	 * matching URI gets a server-side forward to the login page instead of a script redirect.
	 */
	private static boolean isCtl(HttpServletRequest pRequest) {
		String sReqURL;

		sReqURL = pRequest.getRequestURI();
		return (sReqURL.indexOf("_Ctl.jsp") != -1);
	}

	/**
	 * Substring match on the request URI, as with the other page classifiers.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest pRequest) {
		String sReqURL;

		sReqURL = pRequest.getRequestURI();
		return (sReqURL.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for a URI containing "MainFrame.jsp", or for a query string containing "Export", e.g.
	 * "?Action=Export"; a null query string short-circuits before indexOf is called.
	 */
	private static boolean isNotValid(HttpServletRequest pRequest) {
		String sReqURL;

		sReqURL = pRequest.getRequestURI();

		return (sReqURL.indexOf("MainFrame.jsp") != -1) ||
				(null != pRequest.getQueryString() && pRequest.getQueryString().indexOf("Export") != -1);

	}

	/**
	 * Only cookie names are compared, so an OnlineDocRequest cookie with any value counts.
	 * getCookies returns null when the request carries no cookies; the exception from reading its
	 * length is caught and gives false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest pRequest) {
		try {

			Cookie[] cookies = pRequest.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie c = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest"))
					return true;
			}
			return false;

		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Reads parameters through the session's ServGetParams helper rather than the request; the
	 * helper must already sit under "s_svGetParams" in session scope, which _jspService ensures
	 * before its first call here.
	 */
	private static String getParameter(PageContext pPageContext,
			String pParameter) {
		ServGetParams svGetParams;

		svGetParams = (ServGetParams) pPageContext.getAttribute(
				"s_svGetParams", pPageContext.SESSION_SCOPE);
		return (svGetParams.getParameter(pPageContext, pParameter));
	}

	/**
	 * Same session lookup as getParameter, returning every value of a repeated parameter.
	 */
	private static String[] getParameterValues(PageContext pPageContext,
			String pParameter) {
		ServGetParams svGetParams;

		svGetParams = (ServGetParams) pPageContext.getAttribute(
				"s_svGetParams", pPageContext.SESSION_SCOPE);
		return (svGetParams.getParameterValues(pPageContext, pParameter));
	}

	/**
	 * Handles one request: login gate, helper setup, parameter reading, then HTML output closed by
	 * the footer include. Returns early on a missing login, an unreadable configuration, a bad
	 * install type, a helper that fails to initialize, or a search error; the finally block still
	 * runs in each case.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		// The page's fixed HTML and script fragments, written between dynamic values in the order
		// below; text1 is a bare line break written for each blank line of the page.
		final char[] text1 = "\r\n".toCharArray();
		final char[] text2 = " ".toCharArray();
		final char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
				.toCharArray();
		final char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
				.toCharArray();
		final char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
				.toCharArray();
		final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
		final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
		final char[] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
				.toCharArray();
		final char[] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
		final char[] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
				.toCharArray();
		final char[] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
		final char[] text12 = "\r\n\r\n".toCharArray();
		final char[] text13 = "\r\n\t\t\r\n".toCharArray();
		final char[] text14 = " \r\n".toCharArray();
		final char[] text15 = "\r\n\r\n\r\n".toCharArray();
		final char[] text16 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
		final char[] text17 = "<!-- Meta header which sets the character encoding for browser -->"
				.toCharArray();
		final char[] text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
				.toCharArray();
		final char[] text19 = "\r\n\t\t".toCharArray();
		final char[] text20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
				.toCharArray();
		final char[] text21 = "\r\n\t</head>\r\n\t<body>\r\n\t".toCharArray();
		final char[] text22 = "\r\n\t\t<form name=\"PkgSearchPage\" id=\"PkgSearchPage\" action=\"PkgSearch_Ctl.jsp\" method=\"get\">\r\n\t\t\t<table>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" colspan=\"2\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\"><Label for=\""
				.toCharArray();
		final char[] text23 = "\">".toCharArray();
		final char[] text24 = "</Label></font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"10%\">&nbsp;</td>\r\n\t\t\t\t\t<td align=\"left\">\r\n\t\t\t\t\t\t<input type=\"hidden\" name=\""
				.toCharArray();
		final char[] text25 = "\" id=\"".toCharArray();
		final char[] text26 = "\" value=\"".toCharArray();
		final char[] text27 = "\">\r\n\t\t\t\t\t\t<input type=\"text\" name=\"".toCharArray();
		final char[] text28 = "\" size=\"20\" maxlength=\"62\">\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"10%\">&nbsp;</td>\r\n\t\t\t\t\t<td align=\"left\">\r\n\t\t\t\t\t\t"
				.toCharArray();
		final char[] text29 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"10%\">&nbsp;</td>\r\n\t\t\t\t\t<td align=\"left\">\r\n\t\t\t\t\t\t"
				.toCharArray();
		final char[] text30 = "\r\n\t\t\t\t\t\t".toCharArray();
		final char[] text31 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t\t<br>\r\n\t\t</form>\r\n\t"
				.toCharArray();
		final char[] text32 = "\r\n\t\t\t<table cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t<th align=\"left\" bgcolor=\"cornsilk\" colspan=\"3\">"
				.toCharArray();
		final char[] text33 = "</th>\r\n\t\t\t\t<th align=\"left\" bgcolor=\"cornsilk\">"
				.toCharArray();
		final char[] text34 = "</th>\r\n\t\t\t\t".toCharArray();
		final char[] text35 = "\r\n\t\t\t</table>\r\n\t\t\t".toCharArray();
		final char[] text36 = "\r\n\t\t\t<center>\r\n\t\t\t\t<br>\r\n\t\t\t\t<br>\r\n\t\t\t\t<font class=\"SectionHeading\">"
				.toCharArray();
		final char[] text37 = "</font>\r\n\t\t\t\t<br>\r\n\t\t\t\t<br>\r\n\t\t\t\t"
				.toCharArray();
		final char[] text38 = "\r\n\t\t\t</center>\r\n\t".toCharArray();
		final char[] text39 = "\r\n\t</body>\r\n</html>".toCharArray();

		JspFactory _jspFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {

			_jspFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Session-enabled page context with an 8192-character buffer and auto-flush; forward()
			// and clearBuffer() below work only while the output still fits in that buffer.
			pageContext = _jspFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(text1);
			// The content type is set again with a UTF-8 charset, and the request is decoded as
			// UTF-8 before any parameter is read.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");

			String sBrowser;

			sBrowser = request.getHeader("USER-AGENT");
			// Both branches set the same headers, so every user agent gets no-cache, no-store and
			// an Expires date of 0 (the epoch), which stops search pages from being served from
			// cache.
			if (sBrowser != null && sBrowser.indexOf("MSIE") != -1) {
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

			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);

			Boolean login;

			// A missing s_bLogin attribute counts as false. Every branch below ends the request,
			// so helper setup never runs without a login.
			login = (Boolean) session.getAttribute("s_bLogin");
			if (login == null || login.booleanValue() == false) {

				// Unauthenticated requests are routed in this order: online-doc requests go to a
				// session-binding page; package explorer, popup, menu and invalid pages get a
				// script that loads the login page in the opener or top window; _Ctl pages are
				// forwarded; anything else is saved and sent to the login page with its query
				// string.
				if (!isOnlineDocRequest(request)) {
					if (isPkgExplorerNonDisplay(request)
							|| isPopup(request)
							|| isMenu(request)
							|| isNotValid(request)) {
						// Show the login page in the opener window or the top window

						out.write(text3);
						out.write(text4);
						out.write(text5);
					} else if (isCtl(request)) {

						out.write(text2);
						// forward clears the buffer, so the single space written just before it
						// never reaches the client.
						pageContext.forward("Login_Page.jsp");

					} else {
						// Saves current page in session so after the user logs in again
						// it can go back to that location.

						String s = request.getRequestURI();

						if (null != request.getQueryString()) {
							s += "?" + request.getQueryString();
						}
						session.setAttribute("s_sRequestPage", s.replaceFirst(
								"showMainFrame=true", ""));

						out.write(text6);
						out.write(text7);

						String queryString = request.getQueryString();
						BeanHTMLUtils htmlUtils = new BeanHTMLUtils();

						// The query string is echoed inside a JavaScript string, so it is
						// HTML-encoded first. Any "&AMP;" in the encoded text is turned back into
						// '&' so parameter separators reach Login_Page.jsp intact; with no query
						// string the plain login URL is written.
						if (queryString != null) {
							// HTML-encode the query string but keep '&' separators

							String sEncode;
							sEncode = htmlUtils.getHTMLEncode(queryString);

							sEncode = sEncode.replaceAll("&AMP;", "&");

							out.write(text8);
							out.print(sEncode);
							out.write(text9);
						} else {
							out.write(text10);

						}
						out.write(text11);

					}
				} else {
					// Online-doc requests skip the login page and go straight to the
					// session-binding page.
					out.write(text2);
					pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
					return;

				}

				return;
			}

			out.write(text12);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text12);
			out.write(text1);

			// BnApplication (Beans Common) object

			BeanApplication application_bean = null;

			// Lookup-or-create under a lock on the servlet context, so concurrent first requests
			// end up sharing a single application-wide BeanApplication.
			synchronized (application) {

				application_bean = (BeanApplication) pageContext.getAttribute(
						"g_bnApplication", pageContext.APPLICATION_SCOPE);
				if (application_bean == null) {

					application_bean = new BeanApplication();
					pageContext.setAttribute("g_bnApplication",
							application_bean, PageContext.APPLICATION_SCOPE);

				}
			}

			out.write(text1);

			// BnResource (Beans Common) object

			BeanResource resource = null;

			synchronized (application) {

				resource = (BeanResource) pageContext.getAttribute(
						"g_bnResource", pageContext.APPLICATION_SCOPE);
				if (resource == null) {

					resource = new BeanResource();
					pageContext.setAttribute("g_bnResource", resource,
							PageContext.APPLICATION_SCOPE);

				}
			}

			out.write(text1);

			// BnTrace (Beans Common) Object

			BeanTrace bnTrace = null;

			// Page-scope objects exist per request; the lock on pageContext follows the same
			// lookup-or-create pattern as the shared scopes.
			synchronized (pageContext) {

				bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
						pageContext.PAGE_SCOPE);
				if (bnTrace == null) {

					bnTrace = new BeanTrace();
					pageContext.setAttribute("p_bnTrace", bnTrace,
							PageContext.PAGE_SCOPE);

				}
			}

			out.write(text1);

			// BnHTMLUtils (Beans Common)

			BeanHTMLUtils bnHTMLUtils = null;

			// Session-scope helpers are locked on the session, so parallel requests from one user
			// share one instance.
			synchronized (session) {

				bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
						"s_bnHTMLUtils", pageContext.SESSION_SCOPE);
				if (bnHTMLUtils == null) {

					bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils,
							PageContext.SESSION_SCOPE);

				}
			}

			out.write(text1);

			ServRedir svRedir;

			synchronized (pageContext) {

				svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
						pageContext.PAGE_SCOPE);
				if (svRedir == null) {

					svRedir = new ServRedir();
					pageContext.setAttribute("p_svRedir", svRedir,
							PageContext.PAGE_SCOPE);

				}
			}

			out.write(text1);

			ServRefresh svRefresh;

			synchronized (session) {
				svRefresh = (ServRefresh) pageContext.getAttribute(
						"s_svRefresh", pageContext.SESSION_SCOPE);
				if (null == svRefresh) {

					svRefresh = new ServRefresh();
					pageContext.setAttribute("s_svRefresh", svRefresh,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text1);

			ServSession svSession;

			synchronized (session) {
				svSession = (ServSession) pageContext.getAttribute(
						"s_svSession", pageContext.SESSION_SCOPE);
				if (null == svSession) {

					svSession = new ServSession();
					pageContext.setAttribute("s_svSession", svSession,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text1);

			ServGetParams svGetParams;

			synchronized (session) {
				svGetParams = (ServGetParams) pageContext.getAttribute(
						"s_svGetParams", pageContext.SESSION_SCOPE);
				if (null == svGetParams) {

					svGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams", svGetParams,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text1);

			// Stored under "s_svTabbedReqProps" but in page scope, so a fresh instance is made on
			// every request despite the prefix.
			ServTabbedReqProps servTabbedProps;

			synchronized (pageContext) {
				servTabbedProps = (ServTabbedReqProps) pageContext
						.getAttribute("s_svTabbedReqProps",
								pageContext.PAGE_SCOPE);

				if (null == servTabbedProps) {

					servTabbedProps = new ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps",
							servTabbedProps, PageContext.PAGE_SCOPE);

				}
			}

			out.write(text1);

			ServLocation svLocation;

			synchronized (pageContext) {
				svLocation = (ServLocation) pageContext.getAttribute(
						"p_svLocation", pageContext.PAGE_SCOPE);
				if (svLocation == null) {

					svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", svLocation,
							PageContext.PAGE_SCOPE);

				}
			}

			out.write(text1);

			BeanMainFrame mainFrame;

			synchronized (session) {
				mainFrame = (BeanMainFrame) pageContext.getAttribute(
						"s_bnMainFrame", pageContext.SESSION_SCOPE);

				if (null == mainFrame) {
					mainFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", mainFrame,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text1);

			// Stored under "p_svCookies" but in session scope, so one instance lasts for the whole
			// session.
			ServCookies svCookies = null;

			synchronized (session) {
				svCookies = (ServCookies) pageContext.getAttribute(
						"p_svCookies", pageContext.SESSION_SCOPE);

				if (null == svCookies) {
					svCookies = new ServCookies();
					pageContext.setAttribute("p_svCookies", svCookies,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text12);
			out.write(text1);
			out.write(text13);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text14);
			out.write(text12);
			out.write(text1);
			out.write(text12);
			out.write(text1);
			out.write(text1);
			out.write(text1);

			// BnHelp (Beans Common)

			BeanHelp help = null;
			synchronized (application) {
				help = (BeanHelp) pageContext.getAttribute("g_bnHelp",
						pageContext.APPLICATION_SCOPE);
				if (help == null) {

					help = new BeanHelp();
					pageContext.setAttribute("g_bnHelp", help,
							PageContext.APPLICATION_SCOPE);

				}
			}

			out.write(text1);

			// help is initialized from resource before resource itself is initialized further
			// down; on a first request resource may not be ready, help stays uninitialized, and
			// the trace below records it. Each later request checks again.
			if (!help.getInitialized())
				help.initialize(resource);

			if (!help.getInitialized())
				bnTrace
						.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

			help.setServletContext(application);
			help.setShowTraces(bnTrace.getShowTraces());

			out.write(text12);
			out.write(text1);

			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);

			bnTrace.setServletContext(application);
			bnTrace.setSession(session);

			mainFrame.setServletContext(application);
			mainFrame.setSession(session);

			// Trace level comes from the session or else from the "log" parameter

			String sLog;

			// The stored session value wins. Otherwise the "log" parameter is read and saved in
			// the session so it sticks; saving null removes the attribute under the Servlet API,
			// so the parameter is checked again next time.
			sLog = (String) session.getAttribute("log");

			if (null == sLog) {
				sLog = getParameter(pageContext, "log");
				session.setAttribute("log", sLog);
			}

			if (null != sLog) {
				// Any integer above zero turns traces on, zero or below turns them off, and
				// non-numeric text is ignored. Example: "3" gives on, "0" gives off, "abc" keeps
				// the trace object's own setting.
				try {

					bnTrace.setShowTraces((Integer.parseInt(sLog) > 0) ? true
							: false);
				} catch (Exception e) {
				}
			}

			// Set to show traces below as per trace object internal settings

			application_bean.setShowTraces(bnTrace.getShowTraces());
			// Each common helper copies the flag just decided, so they all trace, or not,
			// together.
			resource.setShowTraces(bnTrace.getShowTraces());
			svLocation.setShowTraces(bnTrace.getShowTraces());

			svRedir.setShowTraces(bnTrace.getShowTraces());
			bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
			svRefresh.setShowTraces(bnTrace.getShowTraces());
			svSession.setShowTraces(bnTrace.getShowTraces());
			svGetParams.setShowTraces(bnTrace.getShowTraces());
			servTabbedProps.setShowTraces(bnTrace.getShowTraces());
			mainFrame.setShowTraces(bnTrace.getShowTraces());

			// Helpers kept across requests need this request's page context: first use calls
			// initialize, later uses only swap in the new context, because each request's context
			// is released in the finally block.
			if (!svRedir.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				svRedir.initialize(pageContext);
			} else {
				// Make sure the page context of the current JSP is set latest
				svRedir.setPageContext(pageContext);
				bnTrace
						.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}

			// Each helper buffers its own traces; printing them after each step places them in the
			// page in setup order.
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());

			// Path to config.txt file

			if (!application_bean.getInitialized()) {

				bnTrace
						.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				String path = null;

				String sRealPath = null;
				// Builds the configuration path from the web application root; the separator check
				// keeps exactly one separator. Example: root "/srv/app" gives
				// "/srv/app/WEB-INF/classes/config.txt".
				sRealPath = pageContext.getServletContext().getRealPath("/");

				// Make sure the path ends with a separator
				if (!sRealPath.endsWith(File.separator))
					sRealPath += File.separator;
				path = sRealPath + "WEB-INF" + File.separator + "classes"
						+ File.separator + "config.txt";

				bnTrace
						.trace("SvcCommonObjects: config.txt is located at: "
								+ path);

				File f = new File(path);
				// A missing or unreadable file shows an error pointing at Login_Page.jsp and ends
				// the request; application_bean stays uninitialized, so the next request repeats
				// this check.
				if (!f.exists() || !f.canRead()) {
					svRedir
							.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
									+ path);
					svRedir
							.showError(
									"The RequisiteWeb configuration file could not be read: "
											+ path, "Login_Page.jsp");

					out.print(bnTrace.outputTraces());
					out.print(svRedir.outputTraces());
					return;

				}

				// A failure inside initialize is only traced and the request continues; the
				// uninitialized state makes the next request try again.
				try {
					application_bean.setServletContext(application);
					application_bean.initialize(path);

					application_bean.setBrowserBaseCaption("RequisiteWeb");

					bnTrace
							.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					application_bean.trace("SvcCommonObjects: "
							+ "failed to initialize g_bnApplication: " + e);
					// No exit
				}
			}

			out.print(bnTrace.outputTraces());
			out.print(application_bean.outputTraces());

			// resource is built for application_bean's locale language and country, so this step
			// must follow the application bean block.
			if (!resource.getInitialized()) {

				bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				try {
					resource.setServletContext(application);
					resource.initialize(new Locale(application_bean
							.getLocaleLanguage(), application_bean
							.getLocaleCountry()));

				} catch (Exception e) {
					resource.trace("SvcCommonObjects: "
							+ "failed to initialize g_bnResource: " + e);
				}
			}

			out.print(bnTrace.outputTraces());
			out.print(resource.outputTraces());

			// s_svRefresh and s_svSession follow the same rule: initialize on first use in the
			// session, otherwise take the current page context.
			if (!svRefresh.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				svRefresh.initialize(pageContext);
			} else {
				// Make sure the page context of the current JSP is set latest
				svRefresh.setPageContext(pageContext);
				bnTrace
						.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				// No exit!
			}

			out.print(bnTrace.outputTraces());
			out.print(svRefresh.outputTraces());

			if (!svSession.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				svSession.initialize(pageContext);
			} else {
				// Make sure the page context of the current JSP is set latest
				svSession.setPageContext(pageContext);
				bnTrace
						.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				// No exit!
			}

			out.print(bnTrace.outputTraces());
			out.print(svSession.outputTraces());

			if (!bnHTMLUtils.getInitialized()) {

				bnTrace
						.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);

				bnHTMLUtils.initialize();
			}

			out.print(bnTrace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());

			// -- now initialize / reinitialize objects for current page

			// Initialize or set page context for other objects
			if (!svLocation.getInitialized())
				svLocation.initialize(pageContext);
			else
				svLocation.setPageContext(pageContext);

			if (!svGetParams.getInitialized())
				svGetParams.initialize(pageContext);
			else
				svGetParams.setPageContext(pageContext);

			if (!servTabbedProps.getInitialized())
				servTabbedProps.initialize(pageContext);
			else
				servTabbedProps.setPageContext(pageContext);

			// The first request in a session initializes mainFrame; later requests call
			// processContentFrame with the request and help instead, never both in one request.
			if (!mainFrame.getInitialized())
				mainFrame.initialize();
			else {
				mainFrame.processContentFrame(request, help);
			}

			if (!svCookies.getInitialized())
				svCookies.initialize(pageContext);
			else
				svCookies.setPageContext(pageContext);

			// Always follow current settings from the trace object!
			svCookies.setShowTraces(bnTrace.getShowTraces());

			out.print(bnTrace.outputTraces());
			out.print(svLocation.outputTraces());

			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text12);
			out.write(text1);

			// RPX Common

			// BnRPXPoolMgr (Beans Common)

			RPXPoolManager bnRPXPoolMgr = null;

			// Named with "s_" but held in application scope, so all sessions share one pool
			// manager, from which the search below picks a pool by project file.
			synchronized (application) {

				bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute(
						"s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
				if (bnRPXPoolMgr == null) {

					bnRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr,
							PageContext.APPLICATION_SCOPE);

				}
			}

			out.write(text1);

			// Initialize BnProj

			ServProject svProj = null;

			synchronized (session) {
				svProj = (ServProject) pageContext.getAttribute("s_svProj",
						pageContext.SESSION_SCOPE);
				if (svProj == null) {

					svProj = new ServProject();
					pageContext.setAttribute("s_svProj", svProj,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text1);

			// Initialize BnUser

			ServUser svUser = null;

			synchronized (session) {
				svUser = (ServUser) pageContext.getAttribute("s_svUser",
						pageContext.SESSION_SCOPE);

				if (svUser == null) {
					svUser = new ServUser();
					pageContext.setAttribute("s_svUser", svUser,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text1);

			// BnPkgExplorer (RequisiteWeb specific)

			ServPkgExplorer svPkgExplorer = null;

			synchronized (session) {
				svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute(
						"s_svPkgExplorer", pageContext.SESSION_SCOPE);
				if (svPkgExplorer == null) {

					svPkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer,
							PageContext.SESSION_SCOPE);
				}
			}

			out.write(text15);

			// The default "1" is replaced by the configured value; only "1" and "2" pass the check
			// below.
			String sInstallType = "1";

			String sRPXUser = application_bean.getRPXUserID().trim();
			String sRPXDomain = application_bean.getRPXDomain().trim();
			String sRPXServer = application_bean.getRPXServerName().trim();
			String sRPXPassword = application_bean.getRPXPassword().trim();
			int nAuthentication = 0;

			svProj.setShowTraces(bnTrace.getShowTraces());
			svUser.setShowTraces(bnTrace.getShowTraces());
			svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

			try {
				sInstallType = application_bean.getRPXInstallType().trim();
				bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

				// Any other install type, or a failure while reading it, lands in the catch, which
				// shows an error built from two resource strings and ends the request before any
				// RPX helper is initialized.
				if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
					// An exception must be thrown to skip below code
					// if install type is set incorrectly
					throw new IllegalStateException();
				}

			} catch (Exception exSetupInstallType) {

				svRedir.showError(resource.resStr(85500)
						+ resource.resStr(85303), "");

				out.print(svRedir.outputTraces());
				out.print(bnTrace.outputTraces());

				return;
			}

			out.print(bnTrace.outputTraces());

			// Various RPX Initializations
			ServReqWebServlet[] svServlets = { svProj, svUser, svPkgExplorer };
			int nCount;

			for (nCount = 0; nCount < svServlets.length; nCount++) {

				ServReqWebServlet svTemp = svServlets[nCount];

				if (!svTemp.getInitialized()) {
					bnTrace.trace("SvcRPXObjects: servlet " + nCount
							+ " is not initialized");
					svTemp.initialize(pageContext);
				} else {
					svTemp.setPageContext(pageContext);
					bnTrace.trace("SvcRPXObjects: servlet " + nCount
							+ " is initialized; reset page context");
					// No exit
				}

				out.print(bnTrace.outputTraces());
				out.print(svTemp.outputTraces());

				// Break further RPX / RQS initialization process for non
				// initialized servlet object
				if (!svTemp.getInitialized()) {
					bnTrace
							.trace("SvcRPXObjects: halting; initialization failed for servlet "
									+ nCount);
					return;
				}
			}

			// True when an OnlineDocRequest parameter is present; the cookie check below can also
			// set it when that cookie's value is "true" in any letter case.
			boolean bFileSave = (getParameter(pageContext,
					"OnlineDocRequest") != null);

			// JSESSIONID cookie forced setup

			try {
				String sRequestPage = request.getServletPath();

				// substring(1) drops the servlet path's leading '/'; on every page but
				// Login_Ctl.jsp the JSESSIONID cookie object is stored once per session under
				// s_oJSESSIONID.
				if (sRequestPage.substring(1, sRequestPage.length()).indexOf(
						"Login_Ctl.jsp") == -1
						&& session.getAttribute("s_oJSESSIONID") == null) {

					session.setAttribute("s_oJSESSIONID", svCookies
							.getReqWebCookie(pageContext, "JSESSIONID",
									session.getId()));
				}

				// A missing cookie makes getValue fail; the inner catch ignores it and leaves
				// bFileSave as it was.
				try {
					bFileSave = bFileSave
							|| svCookies.getReqWebCookie(pageContext,
									"OnlineDocRequest").getValue()
									.equalsIgnoreCase("true");
				} catch (Exception ee) { // no such cookie
				}

				// Published in page scope as p_sOnlineDocRequest; if an earlier step of this try
				// fails, only a trace is written and the attribute is not set.
				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(
						bFileSave), PageContext.PAGE_SCOPE);

			} catch (Exception e) {
				bnTrace
						.trace("JSESSIONID cookie is not set"
								+ e.toString());
			}

			out.write(text1);
			out.write(text1);
			out.write(text1);

			// Util BnUtil object (RequisiteWeb Specific)

			BeanUtil util = null;

			synchronized (pageContext) {
				util = (BeanUtil) pageContext.getAttribute("p_bnUtil",
						pageContext.PAGE_SCOPE);

				if (util == null) {
					util = new BeanUtil();
					pageContext.setAttribute("p_bnUtil", util,
							PageContext.PAGE_SCOPE);
				}
			}

			out.write(text1);

			// BnReqWebSecurity (RequisiteWeb Specific)

			ServReqWebSecurity svReqWebSecurity = null;

			synchronized (pageContext) {
				svReqWebSecurity = (ServReqWebSecurity) pageContext
						.getAttribute("p_svReqWebSecurity",
								pageContext.PAGE_SCOPE);
				if (svReqWebSecurity == null) {

					svReqWebSecurity = new ServReqWebSecurity();
					pageContext.setAttribute("p_svReqWebSecurity",
							svReqWebSecurity, PageContext.PAGE_SCOPE);
				}
			}

			out.write(text12);
			out.write(text1);

			// When the security helper reports that the string fails its check, the string is
			// rewritten by the same helper. null then becomes "" and outer spaces are trimmed.
			// This value is echoed in the form and used in the search pattern.
			String sSearchString = getParameter(pageContext, "SearchString");
			if (!svReqWebSecurity.isHTMLTextSecureForXSS(sSearchString, "")) {
				sSearchString = svReqWebSecurity
						.getReplaceHTMLInsecureChrsForXSS(sSearchString, "");
			}
			if (sSearchString == null) {
				sSearchString = "";
			}
			sSearchString = sSearchString.trim();

			String sSearchContext = "";
			// A missing or non-numeric SearchContext leaves 0, which renders neither form nor
			// results, only the page head and footer.
			int nSearchContext = 0;
			try {
				sSearchContext = getParameter(pageContext, "SearchContext");
				nSearchContext = Integer.parseInt(sSearchContext);
			} catch (Exception ex) {
				bnTrace
						.trace("PkgSearch_Page: Exception occurred while getting the Search context: "
								+ ex);
			}

			String sSearchCriteria = "";
			// A missing or non-numeric SearchCriteria leaves 0, which preselects the all-items
			// button in the form.
			int nSearchCriteria = 0;
			try {
				sSearchCriteria = getParameter(pageContext, "SearchCriteria");
				nSearchCriteria = Integer.parseInt(sSearchCriteria);
			} catch (Exception ex) {
				bnTrace
						.trace("PkgSearch_Page: Exception occurred while getting the Search criteria: "
								+ ex);
				bnTrace.outputTraces();
			}

			bnTrace.trace("PkgSearch_Page: Search string: " + sSearchString);
			bnTrace.trace("PkgSearch_Page: Search context is: "
					+ nSearchContext);
			bnTrace
					.trace("PkgSearch_Page: Search criteria is: "
							+ nSearchCriteria);
			bnTrace.outputTraces();

			// Search RequisiteWeb Packages

			out.write(text16);
			out.write(text1);
			out.write(text17);
			out.write(text18);
			out.write(text19);
			out.write(text2);
			out.write(text20);
			out.write(text21);

			// Context 1 renders the form; its hidden SearchContext field carries 2, so submitting
			// to PkgSearch_Ctl.jsp comes back here as a search.
			if (nSearchContext == 1) { // Get search criteria

				// The label's for attribute and the text input's id are both "SearchString", and
				// the input takes at most 62 characters.
				out.write(text22);
				out.print("SearchString");
				out.write(text23);
				out.print(resource.resStr(88200));
				out.write(text24);
				out.print("SearchContext");
				out.write(text25);
				out.print("SearchContext");
				out.write(text26);
				out.print(2);
				out.write(text27);
				out.print("SearchString");
				out.write(text25);
				out.print("SearchString");
				out.write(text26);
				out.print(sSearchString);
				out.write(text28);
				// Five radio buttons share the name SearchCriteria with values 15, 1, 2, 4 and 8,
				// each with its own final argument from "1" to "5". Criteria 0 or 15 checks the
				// first; a value matching none of the five, e.g. 6, checks none.
				out.print(bnHTMLUtils.getHTMLInputRadioGroup2(
						"SearchCriteria", String.valueOf(allItemsWeight),
						resource.resStr(88201), (nSearchCriteria == 0)
								|| (nSearchCriteria == allItemsWeight), "1"));
				out.write(text29);
				out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",
						String.valueOf(1),
						resource.resStr(88202),
						nSearchCriteria == 1,
						"2"));
				out.write(text29);
				out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",
						String.valueOf(2),
						resource.resStr(88203),
						nSearchCriteria == 2,
						"3"));
				out.write(text29);
				out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",
						String.valueOf(4),
						resource.resStr(88204),
						nSearchCriteria == 4,
						"4"));
				out.write(text29);
				out.print(bnHTMLUtils.getHTMLInputRadioGroup2("SearchCriteria",
						String.valueOf(8),
						resource.resStr(88205),
						nSearchCriteria == 8,
						"5"));
				out.write(text29);
				out.print(bnHTMLUtils.getHTMLButtonSubmit(resource
						.resStr(42115)));
				out.write(text30);
				out.print(bnHTMLUtils
						.getHTMLButtonReset(resource.resStr(42116)));
				out.write(text31);

			} else if (nSearchContext == 2) { // Perform the actual search

				// Context 2 performs the search; rpxPool and rpxInst start as null so the catch
				// below can release whatever was obtained.
				RPXInstance rpxInst = null;
				java.lang.String sRQSFile = "";
				RPXPool rpxPool = null;

				try {
					sRQSFile = svSession.getRQSFilePathExtended(pageContext);
					String sPageName = "PkgSearch_Page.jsp";

					// The pool is chosen by the extended project file path and the instance by
					// this page's name; the same page name is passed again when releasing.
					rpxPool = bnRPXPoolMgr.getRPXPool(sRQSFile);
					rpxInst = rpxPool.getRPX(sPageName);

					Project rpxProject = rpxInst.getProject();

					// If the pooled instance already holds a project, its info is reread and the
					// login user is checked against the session's credentials. Otherwise the
					// project at the session's file path is opened with the session's user,
					// password and host and svProj's "none" related-project option. Either way the
					// project GUID is saved in the session.
					if (null != rpxProject) {
						svProj.readProjInfo(rpxInst, false);
						svProj.checkNchangeLoginUser(svSession.getUserID(),
								svSession.getUserPWD(), false);

						svSession.setProjGUID(rpxProject.getGUID());

					} else {

						// Open RQS file
						rpxProject = rpxInst.openProject(svSession
								.getRQSFilePath(), svUser
								.userHostID(pageContext), svSession.getUserID(),
								svSession.getUserPWD(), svProj
										.getEnumRelProjOptionNone());

						// Now get all basic information and read all
						// Attributes, etc
						svProj.readProjInfo(rpxInst, false);

						svSession.setProjGUID(rpxProject.getGUID());
					}

					// Pool and instance are placed in page scope, then the instance is released
					// before the search, which runs through svPkgExplorer with the page context.
					synchronized (pageContext) {
						pageContext.setAttribute("oRPXPool", rpxPool,
								PageContext.PAGE_SCOPE);
						pageContext.setAttribute("oRPXInstance", rpxInst,
								PageContext.PAGE_SCOPE);
					}

					util.releaseRPXInstance(rpxPool, rpxInst, sPageName);

					// The search string is wrapped in '*' on both sides: "req" becomes "*req*",
					// and an empty string gives "**".
					String sSearchResults = svPkgExplorer.getSearchResults(
							pageContext, "*" + sSearchString + "*",
							nSearchCriteria);

					bnTrace
							.trace("PkgSearch_Page: Got the XML search results");
					bnTrace.outputTraces();

					// The bean turns the raw results string into HTML rows; a failure there shows
					// an error with the exception's message and text and ends the request without
					// the footer.
					BeanPkgSearch bnSearch = new BeanPkgSearch(sSearchResults,
							resource);

					bnSearch.setShowTraces(bnTrace.getShowTraces());
					bnSearch.setServletContext(application);
					bnSearch.setSession(session);

					bnTrace
							.trace("PkgSearch_Page: Initialized BeanPkgSearch");
					bnTrace.outputTraces();

					String sHTMLSearchResults = "";
					try {
						sHTMLSearchResults = bnSearch
								.getHTMLForSearchResults();
					} catch (Exception e) {
						bnSearch.outputTraces();
						bnTrace
								.trace("PkgSearch_Page: "
										+ "Exception occurred during BeanPkgSearch.getHTMLForSearchResults: "
										+ e);
						bnTrace.outputTraces();
						svRedir.showError(resource.resStr(88206) + "<br>"
								+ e.getMessage() + "<br><br><br>"
								+ e.toString(), "");
						return;
					}

					bnTrace
							.trace("PkgSearch_Page: Got the HTML search results");
					bnTrace.outputTraces();

					// Blank or whitespace-only HTML means no hits: instead of the results table, a
					// message and a content-frame link back to the form are shown.
					if (!sHTMLSearchResults.trim().equals("")) {

						out.write(text32);
						out.print(resource.resStr(88207));
						out.write(text33);
						out.print(resource.resStr(88208));
						out.write(text34);
						out.print(sHTMLSearchResults);
						out.write(text35);

					} else {

						// The link reopens the form with the same string and criteria; for
						// criteria 4 it ends in "&SearchContext=1&SearchCriteria=4".
						String sURL = "PkgSearch_Ctl.jsp?" + "SearchString="
								+ bnHTMLUtils.getURLEncode(sSearchString) + "&"
								+ "SearchContext" + "=" + 1 + "&"
								+ "SearchCriteria" + "=" + nSearchCriteria;

						out.write(text36);
						out.print(resource.resStr(88209));
						out.write(text37);
						out.print(mainFrame.getContentFrameHyperlink(sURL,
								resource.resStr(91800), null));
						out.write(text38);

					}
				} catch (Exception e) {

					// Any other failure in the search step releases the instance under the same
					// page name, shows an error and ends the request.
					bnTrace
							.trace("PkgSearch_Page: "
									+ "Exception occurred while getting the HTML for search results");
					bnTrace.outputTraces();
					util.releaseRPXInstance(rpxPool, rpxInst,
							"PkgSearch_Page.jsp");
					svRedir.showError(resource.resStr(88211) + "<br>"
							+ e.getMessage() + "<br><br><br>" + e.toString(), "");
					return;
				}
			}

			// Every context that gets this far, including 0, ends with the footer include, flushed
			// first, and the closing tags.
			out.write(text19);

			// Include "Footer.html"

			JspRuntimeLibrary.include(request, response, "Footer.html", out,
					true);
			out.write(text39);

		} catch (Throwable t) {
			// SkipPageException only asks the page to stop rendering and is not treated as an
			// error; any other throwable clears the unflushed buffer and goes to
			// handlePageException.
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
			// Runs on every exit path, early returns included, and hands the page context back to
			// the factory whenever one was obtained.
			if (_jspFactory != null)
				_jspFactory.releasePageContext(pageContext);
		}
	}
}
