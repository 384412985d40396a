/*
 * Serves the summary page shown after a CSV import of requirements: it checks the session login,
 * prepares shared helper objects, opens the project through a pooled RPX instance, refreshes the
 * package explorer and writes an HTML table with one row per imported row that has a recorded
 * result. _jspService runs all of this in a fixed order. getTableHeaders and getTableRows build
 * the table markup from the session-scoped BeanCSVImport, whose resolved rows, row-to-tag map and
 * row-to-result map this page only reads. Helpers are looked up in application, session or page
 * scope and created when absent, under a lock on the matching scope object. The borrowed RPX
 * instance is released on both the normal and the failing path, and static char arrays hold the
 * fixed HTML written between dynamic values.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.ServGetParams;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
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
 * Implements JspClassInformation so the container can ask for the included pages, the version
 * string and the debug flag held in the static fields below.
 */
public final class _CSVImport_5F_Summary_5F_Page extends HttpJspBase implements JspClassInformation {
	public String[] getDependants() {
		return dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return isDebugClass;
	}

	/**
	 * Eight entries, one per included page, each a "path^timestamp^text" string returned as is by
	 * getDependants.
	 */
	private static String[] dependants = new String[8];

	/**
	 * Returned unchanged by getVersionInformation.
	 */
	private static String classVersion = new String("6.0.2.0");

	/**
	 * Always false here, so isDebugClassFile reports a non-debug class.
	 */
	private static boolean isDebugClass = false;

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
	 * True when the request URI contains any of the five listed fragments; a page opened in a
	 * popup or embedded window gets a script-based login redirect rather than a forward.
	 */
	static private boolean isPopup(HttpServletRequest request) {
		String url = request.getRequestURI();
		return url.indexOf("Browser") != -1
				|| url.indexOf("Popup") != -1
				|| url.indexOf("ReqCreateFromAM_Ctl") != -1
				|| url.indexOf("ReqTabbedProp_Ctl") != -1
				|| url.indexOf("CQIntHandler_Ctl") != -1;
	}

	/**
	 * Menu pages, matched by "_Menu.jsp" in the URI, get the same script redirect as popups when
	 * the user is not logged in.
	 */
	static private boolean isMenu(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Control pages, matched by "_Ctl.jsp", are forwarded server-side to the login page instead of
	 * getting a script.
	 */
	static private boolean isCtl(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	static private boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * Counts MainFrame.jsp requests, and any request whose query string contains "Export", as
	 * pages that must not be remembered for a return after login; both get the script redirect.
	 */
	static private boolean isNotValid(HttpServletRequest request) {
		return request.getRequestURI().indexOf("MainFrame.jsp") != -1
				|| (request.getQueryString() != null && request
						.getQueryString().indexOf("Export") != -1);
	}

	/**
	 * Looks only for a cookie named OnlineDocRequest and ignores its value. When the request has
	 * no cookies the servlet API gives null, the loop then throws, and the catch makes the method
	 * return false.
	 */
	static private boolean isOnlineDocRequest(HttpServletRequest request) {
		try {
			Cookie allCookies[] = request.getCookies();
			for (int i = 0; i < allCookies.length; i++) {
				Cookie cookie = allCookies[i];
				if (allCookies[i].getName().equals("OnlineDocRequest")) {
					return true;
				}
			}
		} catch (Exception e) {/* Do nothing */
		}
		return false;
	}

	/**
	 * Reads a parameter through the session-scoped ServGetParams under "s_svGetParams"; that
	 * attribute must already be in the session, or the call on the null result throws a
	 * NullPointerException.
	 */
	private static String getParameter(PageContext pageContext, String name) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
				pageContext.SESSION_SCOPE)).getParameter(pageContext, name);
	}

	/**
	 * Same lookup as getParameter but returns every value of a multi-valued parameter.
	 */
	private static String[] getParameterValues(PageContext pageContext,
			String name) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
				pageContext.SESSION_SCOPE)).getParameterValues(pageContext,
				name);
	}

	/**
	 * Widths of the narrow spacer column and the wide content column, printed into each two-cell
	 * row of the page layout.
	 */
	static private final String pc_sColWidth1 = "5%";

	static private final String pc_sColWidth2 = "90%";

	/**
	 * Builds the two header cells, requirement and result, whose captions come from resource
	 * strings 110505 and 110601; the field and dataType attributes name the columns for the table
	 * markup.
	 */
	public String getTableHeaders(PageContext pageContext, BeanResource BNResource) {
		StringBuffer toReturn = new StringBuffer();
		toReturn.append("<th field=\"Requirement\" dataType=\"String\">" + BNResource.resStr(110505) + "</th>");
		toReturn.append("<th field=\"Result\" dataType=\"String\">" + BNResource.resStr(110601) + "</th>");
		return toReturn.toString();
	}

	/**
	 * Passes null through unchanged so callers need no null check; any other value is HTML-encoded
	 * before it goes into a cell.
	 */
	private static String encodeText(com.bravoria.reqweb.webclasses.BeanHTMLUtils htmlUtils, String value) {
		return value == null ? null : htmlUtils.getHTMLEncode(value);
	}

	/**
	 * Walks the resolved CSV rows from index 1 and emits one table row per CSV row that has an
	 * entry in the import bean's raw row-to-result map. Column 0 of each row is the requirement
	 * tag, and the lookups into both maps use the tag concatenated with the row index as key.
	 */
	public String getTableRows(BeanResource BNResource, BeanCSVImport BNCSVImport, ArrayList resolvedReqData, HashMap confMap) {
		StringBuffer toReturn = new StringBuffer();
		com.bravoria.reqweb.webclasses.BeanHTMLUtils htmlUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
		String reqTag, ogReqTag, resString;
		String csvValues[];
		Integer resData;
		// Row 0 is skipped
		for (int i = 1; i < resolvedReqData.size(); i++) {
			csvValues = (String[]) resolvedReqData.get(i);
			reqTag = csvValues[0];
			// The displayed tag is reformatted according to the conflict resolution mode chosen
			// for the import and then HTML-encoded.
			ogReqTag = encodeText(htmlUtils, BNCSVImport.formatReqTagBasedOnConflictResolution(reqTag));
			// Keys join tag and row number as strings, e.g. tag "PR5" on row 3 gives "PR53"; the
			// result is the real tag recorded for that row, or null if none.
			resString = encodeText(htmlUtils, (String) confMap.get(reqTag + i));
			resData = (Integer) BNCSVImport.getRawReqTagRowToResultMap().get(reqTag + i);
			
			// A row with no recorded result is left out of the table entirely, so skipped CSV rows
			// produce no output.
			if (resData != null){
				toReturn.append("<tr>");
				toReturn.append("<td>" + ogReqTag + "</td>");
				toReturn.append("<td>");
				// On an error result, the create and update-ext modes show message 36056 followed
				// by the tag; every other mode shows message 42215 alone.
				if(BNCSVImport.isErrorResult(resData)){
					if(
						BNCSVImport.isCreateConflictResolution()
						|| BNCSVImport.isUpdateExtConflictResolution()
					){					
						toReturn.append( BNResource.resStr(36056) + " " + ogReqTag );
					} else {
						toReturn.append( BNResource.resStr(42215) );
					}
				} else if (BNCSVImport.isPkgUpdateSecErrorResult(resData)){
					// A package update security error gets its own message, 110605, with no tag.
					toReturn.append(BNResource.resStr(110605));
				} else {
					// In create mode every successful row reads as created (110602) plus the real
					// tag; in other modes the result code decides between created (110602) and
					// updated (110603).
					if(BNCSVImport.isCreateConflictResolution()){
						toReturn.append(BNResource.resStr(110602) + " " + resString);
					} else {
						if(BNCSVImport.isCreateResult(resData)){
							toReturn.append(BNResource.resStr(110602) + " " + resString);
						} else {
							toReturn.append(BNResource.resStr(110603) + " " + resString);
						}
					}					
				}
				toReturn.append("</td>");
				toReturn.append("</tr>");
			}
		}
		return toReturn.toString();
	}

	/**
	 * Fixed character fragments written directly to the JspWriter, which avoids building Strings
	 * for the static parts of the page.
	 */
	private static final char[] newLine = { '\r', '\n' };

	private static final char[] space = { ' ' };

	/**
	 * With loginRedirectScript and loginRedirectEnd, forms a complete page whose onLoad handler
	 * sends the login page to the opener's top window and closes this window after 300 ms, or to
	 * this top window when there is no opener.
	 */
	private static final char[] loginRedirectHtmlStart = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();

	private static final char[] loginRedirectScript = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();

	private static final char[] loginRedirectEnd = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();

	/**
	 * Opening of the page used for ordinary requests without a login; it is followed by either the
	 * query-carrying redirect or the plain one and then loginPageHtmlEnd.
	 */
	private static final char[] loginPageHtmlStart = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char[] showLoginPageFunctionStart = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	/**
	 * Opens a JavaScript expression that appends a double-quoted string to "Login_Page.jsp?"; the
	 * encoded query string is printed between this fragment and loginRedirectQueryEnd.
	 */
	private static final char[] loginRedirectWithQueryStart = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
			.toCharArray();

	private static final char[] loginRedirectQueryEnd = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

	/**
	 * Used when the original request had no query string, so the login URL carries no parameters.
	 */
	private static final char[] loginRedirectPlain = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] loginPageHtmlEnd = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();

	private static final char[] doubleNewLine = { '\r', '\n', '\r', '\n' };

	private static final char[] tabNewLine = { '\r', '\n',
			'\t',
			'\t',
			'\r',
			'\n' };

	private static final char[] spaceNewLine = { ' ', '\r', '\n' };

	private static final char[] tripleNewLine = { '\r', '\n', '\r', '\n', '\r', '\n' };

	/**
	 * Handles one request in this order: headers, login check, scoped helper setup and
	 * initialization, install type check, project servlet setup, session cookie and online-doc
	 * flag, RPX project access, package explorer refresh and page output. Any early return ends
	 * the request with whatever has been written so far.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response)

	throws java.io.IOException, ServletException {
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// No error page, a session is required, an 8192-character buffer and autoflush on; the
			// same buffer is cleared in the outer catch when a failure occurs.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(newLine);

			// The second call sets the UTF-8 charset that matches the meta tag written into the
			// page head.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");

			String agent = request.getHeader("USER-AGENT");
			if (agent != null && agent.indexOf("MSIE") != -1) {
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate"); // HTTP 1.1
				response.setHeader("Pragma", "no-cache"); // HTTP 1.0
				response.setDateHeader("Expires", 0); // Proxies
			}
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);

			/*
			 * Without a valid login (s_bLogin) the page is not rendered; the
			 * user is sent to the login page instead.
			 */
			Boolean loggedIn = (Boolean) (session.getAttribute("s_bLogin"));
			// A missing attribute counts the same as false. The four branches pick how to reach
			// the login page, and every branch ends the request.
			if (loggedIn == null || loggedIn == false) {
				// An online-doc request is forwarded to a page that binds it to an existing
				// session rather than being sent to the login page.
				if (isOnlineDocRequest(request)) {
					out.write(space);

					if (true) {
						pageContext
								.forward("DocEditOnline_BindToActiveSession.jsp");
						return;
					}
				} else if (isPkgExplorerNonDisplay(request) || isPopup(request)
						|| isMenu(request) || isNotValid(request)) {
					// Popup, menu, package explorer and not-valid pages get a script that also
					// handles a window opened from another window.
					out.write(loginRedirectHtmlStart);
					out.write(loginRedirectScript);
					out.write(loginRedirectEnd);
					return;
				} else if (isCtl(request)) {
					// The leading space is written before the forward; the forward discards
					// buffered output, so only the login page reaches the client.
					out.write(space);

					if (true) {
						pageContext.forward("Login_Page.jsp");
						return;
					}
				} else {
					// Remaining pages are recorded in the session so the user can be returned to
					// them after login.
					String sURI = request.getRequestURI();
					if (request.getQueryString() != null) {
						sURI += "?" + request.getQueryString();
					}

					// Only the first occurrence is removed and the separator is kept, e.g.
					// "/p/Page.jsp?showMainFrame=true&a=1" is stored as "/p/Page.jsp?&a=1".
					session.setAttribute("s_sRequestPage", sURI.replaceFirst(
							"showMainFrame=true", ""));

					out.write(loginPageHtmlStart);
					out.write(showLoginPageFunctionStart);
					String s = request.getQueryString();
					com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();

					if (s != null) {
						// The query string is HTML-encoded for the script literal. Encoded
						// ampersands are then turned back into '&' so parameter separators survive
						// in the redirect URL, e.g. "a=1&AMP;b=2" becomes "a=1&b=2".
						String sQueryString = bnHTMLUtils.getHTMLEncode(s)
								.replaceAll("&AMP;", "&");
						// The encoded query goes inside a double-quoted script string, so HTML
						// encoding is applied before printing it there.
						out.write(loginRedirectWithQueryStart);
						out.print(sQueryString);
						out.write(loginRedirectQueryEnd);
					} else {
						out.write(loginRedirectPlain);
					}

					out.write(loginPageHtmlEnd);

					return;
				}
			}
			// Reached only with a valid login; from here the shared helpers are obtained and
			// initialized.
			out.write(doubleNewLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(doubleNewLine);
			out.write(newLine);

			com.bravoria.reqweb.webclasses.BeanApplication bnApplication = null;
			// Each helper is read from its scope and created only if absent, under a lock on that
			// scope's owner, so two concurrent requests cannot both create and store one for the
			// same application or session.
			synchronized (application) {
				bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext
						.getAttribute("g_bnApplication",
								PageContext.APPLICATION_SCOPE);
				if (bnApplication == null) {
					bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
					pageContext.setAttribute("g_bnApplication",
							bnApplication, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.BeanResource bnResource = null;
			synchronized (application) {
				bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext
						.getAttribute("g_bnResource",
								PageContext.APPLICATION_SCOPE);
				if (bnResource == null) {
					bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
					pageContext.setAttribute("g_bnResource", bnResource,
							PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.BeanTrace bnTrace = null;
			// Page-scoped objects are new for every request, so this lookup normally creates a
			// fresh instance.
			synchronized (pageContext) {
				bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext
						.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
				if (bnTrace == null) {
					bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
					pageContext.setAttribute("p_bnTrace", bnTrace,
							PageContext.PAGE_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = null;
			synchronized (session) {
				bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext
						.getAttribute("s_bnHTMLUtils",
								PageContext.SESSION_SCOPE);
				if (bnHTMLUtils == null) {
					bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils",
							bnHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServRedir svRedir = null;
			synchronized (pageContext) {
				svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext
						.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
				if (svRedir == null) {
					svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
					pageContext.setAttribute("p_svRedir", svRedir,
							PageContext.PAGE_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServRefresh svRefresh = null;
			synchronized (session) {
				svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext
						.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				if (svRefresh == null) {
					svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
					pageContext.setAttribute("s_svRefresh",
							svRefresh, PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServSession svSession = null;
			synchronized (session) {
				svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext
						.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				if (svSession == null) {
					svSession = new com.bravoria.reqweb.webclasses.ServSession();
					pageContext.setAttribute("s_svSession",
							svSession, PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServGetParams svGetParams = null;
			synchronized (session) {
				svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext
						.getAttribute("s_svGetParams",
								PageContext.SESSION_SCOPE);
				if (svGetParams == null) {
					svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
					pageContext.setAttribute("s_svGetParams",
							svGetParams, PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps = null;
			synchronized (pageContext) {
				svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext
						.getAttribute("s_svTabbedReqProps",
								PageContext.PAGE_SCOPE);
				if (svTabbedReqProps == null) {
					svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps",
							svTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServLocation svLocation = null;
			synchronized (pageContext) {
				svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext
						.getAttribute("p_svLocation",
								PageContext.PAGE_SCOPE);
				if (svLocation == null) {
					svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
					pageContext.setAttribute("p_svLocation", svLocation,
							PageContext.PAGE_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame = null;
			synchronized (session) {
				bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext
						.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (bnMainFrame == null) {
					bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", bnMainFrame,
							PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServCookies svCookies = null;
			synchronized (session) {
				svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext
						.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
				if (svCookies == null) {
					svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
					pageContext.setAttribute("p_svCookies",
							svCookies, PageContext.SESSION_SCOPE);
				}
			}
			out.write(doubleNewLine);
			out.write(newLine);
			out.write(tabNewLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(spaceNewLine);
			out.write(doubleNewLine);
			out.write(newLine);
			out.write(doubleNewLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);

			// The help bean is shared application-wide and initialized from the resource bean. On
			// a first request the resource bean is only initialized further down, so help can stay
			// uninitialized and is retried on later requests.
			BeanHelp bnHelp = null;
			synchronized (application) {
				bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
						PageContext.APPLICATION_SCOPE);
				if (bnHelp == null) {
					bnHelp = new BeanHelp();
					pageContext.setAttribute("g_bnHelp", bnHelp,
							PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(newLine);
			if (bnHelp.getInitialized() == false) {
				bnHelp.initialize(bnResource);
			}
			if (bnHelp.getInitialized() == false) {
				bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			}
			bnHelp.setServletContext(application);
			bnHelp.setShowTraces(bnTrace.getShowTraces());

			out.write(doubleNewLine);
			out.write(newLine);

			// The context and session are set on every request because session-scoped and
			// application-scoped beans outlive the request that created them.
			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);
			bnTrace.setServletContext(application);
			bnTrace.setSession(session);
			bnMainFrame.setServletContext(application);
			bnMainFrame.setSession(session);

			// The log setting is cached in the session after the first request that supplies it.
			// When the parameter is absent, storing null sets nothing, so later requests read the
			// parameter again.
			String sLog = (String) session.getAttribute("log");
			if (sLog == null) {
				sLog = getParameter(pageContext, "log");
				session.setAttribute("log", sLog); // set the property if not
													// already set.
			}
			if (sLog != null) {
				try {
					// Any positive integer turns tracing on, e.g. "2" gives true and "0" gives
					// false; a non-numeric value throws and is ignored, leaving the current trace
					// setting unchanged.
					boolean bShowTraces = 0 < Integer.parseInt(sLog);
					bnTrace.setShowTraces(bShowTraces);
				} catch (Exception e) {/* Do nothing */
				}
			}

			// Every helper takes its trace flag from bnTrace, so a single log setting controls
			// tracing for all of them.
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

			// A helper that is already initialized is only re-pointed at the current page context,
			// since the context from an earlier request is no longer valid.
			if (svRedir.getInitialized() == false) {
				bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				svRedir.initialize(pageContext);
			} else {
				svRedir.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}
			// Buffered trace text is printed into the page after each step, interleaving trace
			// output with the normal markup when tracing is on.
			out.print(bnTrace.outputTraces());// this line just displays traces
			out.print(svRedir.outputTraces());
			/***** Initialize Application Bean *****/

			if (bnApplication.getInitialized() == false) {
				bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
				// Builds the path to config.txt under WEB-INF/classes of the deployed application,
				// e.g. a real path "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt".
				String sConfigFile = pageContext.getServletContext()
						.getRealPath("/");
				// The separator is appended only when missing, so real paths with and without a
				// trailing separator give the same result.
				if (!sConfigFile.endsWith(File.separator)) {
					sConfigFile += File.separator;
				}
				sConfigFile += "WEB-INF" + File.separator + "classes"
						+ File.separator + "config.txt";
				bnTrace.trace("SvcCommonObjects: config.txt is located at: "
						+ sConfigFile);
				File f = new File(sConfigFile);
				// A missing or unreadable file stops the request after showing an error that
				// points back to the login page.
				if (!f.exists() || !f.canRead()) {
					svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
							+ sConfigFile);
					svRedir.showError("The RequisiteWeb configuration file could not be read: "
							+ sConfigFile, "Login_Page.jsp");
					out.print(bnTrace.outputTraces());
					out.print(svRedir.outputTraces());
					return;
				}

				// A failure inside initialize is only traced; processing continues with the bean
				// uninitialized, and it is tried again on the next request.
				try {
					bnApplication.setServletContext(application);
					bnApplication.initialize(sConfigFile);
					bnApplication.setBrowserBaseCaption("RequisiteWeb");
					bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					bnApplication
							.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
									+ e);
				}
			}
			out.print(bnTrace.outputTraces());
			out.print(bnApplication.outputTraces());

			if (bnResource.getInitialized() == false) {
				bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				try {
					bnResource.setServletContext(application);
					// The resource bean's locale is built from the language and country held by
					// the application bean, so it depends on the application bean having been
					// initialized first.
					bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
				} catch (Exception e) {
					bnResource
							.trace("SvcCommonObjects: failed to initialize g_bnResource: "
									+ e);
				}
			}
			out.print(bnTrace.outputTraces());
			out.print(bnResource.outputTraces());

			// The refresh and session helpers follow the same pattern: initialize once, otherwise
			// rebind the current page context.
			if (svRefresh.getInitialized() == false) {
				bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				svRefresh.initialize(pageContext);
			} else {
				svRefresh.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}
			out.print(bnTrace.outputTraces());
			out.print(svRefresh.outputTraces());
			if (svSession.getInitialized() == false) {
				bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				svSession.initialize(pageContext);
			} else {
				svSession.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}
			out.print(bnTrace.outputTraces());
			out.print(svSession.outputTraces());

			// Context and session are set again right before initialize so the bean starts with
			// this request's objects.
			if (bnHTMLUtils.getInitialized() == false) {
				bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				bnHTMLUtils.setServletContext(application);
				bnHTMLUtils.setSession(session);
				bnHTMLUtils.initialize();
			}
			out.print(bnTrace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());

			if (svLocation.getInitialized() == false) {
				svLocation.initialize(pageContext);
			} else {
				svLocation.setPageContext(pageContext);
			}

			if (svGetParams.getInitialized() == false) {
				svGetParams.initialize(pageContext);
			} else {
				svGetParams.setPageContext(pageContext);
			}

			if (svTabbedReqProps.getInitialized() == false) {
				svTabbedReqProps.initialize(pageContext);
			} else {
				svTabbedReqProps.setPageContext(pageContext);
			}
			// An already initialized main frame bean handles the content frame for this request
			// using the help bean; on its first use it is only initialized.
			if (bnMainFrame.getInitialized() == false) {
				bnMainFrame.initialize();
			} else {
				bnMainFrame.processContentFrame(request, bnHelp);
			}

			// The cookie helper's trace flag is set after initialization, unlike the earlier
			// helpers, which get it before theirs.
			if (svCookies.getInitialized() == false) {
				svCookies.initialize(pageContext);
			} else {
				svCookies.setPageContext(pageContext);
			}
			svCookies.setShowTraces(bnTrace.getShowTraces());
			out.print(bnTrace.outputTraces());
			out.print(svLocation.outputTraces());

			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(newLine);
			out.write(doubleNewLine);
			out.write(newLine);

			// The RPX pool manager is application-wide, so all sessions share the same pools.
			RPXPoolManager bnRPXPoolMgr = null;
			synchronized (application) {
				bnRPXPoolMgr = (RPXPoolManager) pageContext
						.getAttribute("s_bnRPXPoolMgr",
								PageContext.APPLICATION_SCOPE);
				if (bnRPXPoolMgr == null) {
					bnRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr",
							bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServProject svProj = null;
			synchronized (session) {
				svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext
						.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
				if (svProj == null) {
					svProj = new com.bravoria.reqweb.webclasses.ServProject();
					pageContext.setAttribute("s_svProj", svProj,
							PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServUser svUser = null;
			synchronized (session) {
				svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext
						.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
				if (svUser == null) {
					svUser = new com.bravoria.reqweb.webclasses.ServUser();
					pageContext.setAttribute("s_svUser", svUser,
							PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer = null;
			synchronized (session) {
				svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext
						.getAttribute("s_svPkgExplorer",
								PageContext.SESSION_SCOPE);
				if (svPkgExplorer == null) {
					svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer",
							svPkgExplorer, PageContext.SESSION_SCOPE);
				}
			}
			out.write(tripleNewLine);
			String sRPXuserID = bnApplication.getRPXUserID().trim();
			String sRPXDomain = bnApplication.getRPXDomain().trim();
			String sRPXServer = bnApplication.getRPXServerName().trim();
			String sRPXPassword = bnApplication.getRPXPassword().trim();

			boolean bShouldAutoLogin = false;
			// Set tracing
			svProj.setShowTraces(bnTrace.getShowTraces());
			svUser.setShowTraces(bnTrace.getShowTraces());
			svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

			// Defaults to "1" so the variable has a value if the lookup below throws before
			// assigning it.
			String sRPXInstallType = "1";
			try {

				// Get the install type setting; only "1" and "2" are accepted
				sRPXInstallType = bnApplication.getRPXInstallType().trim();
				bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
				// Only "1" and "2" are accepted after trimming, e.g. " 2 " passes and "3" does
				// not; any other value, or an exception while reading it, leads to the error
				// below.
				if ((sRPXInstallType.equals("1"))
						|| (sRPXInstallType.equals("2")))
					;
				else
					throw new IllegalStateException();
			} catch (Exception e) {
				// The error text joins resource messages 85500 and 85303, is shown with an empty
				// redirect target, and ends the request.
				String sMsg = bnResource
						.resStr(85500)
						+ bnResource
								.resStr(85303);

				svRedir.showError(sMsg, "");
				out.print(svRedir.outputTraces());
				out.print(bnTrace.outputTraces());
				return;
			}
			out.print(bnTrace.outputTraces());

			// The project, user and package explorer servlets share one initialization loop, in
			// this fixed order.
			com.bravoria.reqweb.webclasses.ServReqWebServlet[] jspServlets = new com.bravoria.reqweb.webclasses.ServReqWebServlet[3];
			jspServlets[0] = svProj;
			jspServlets[1] = svUser;
			jspServlets[2] = svPkgExplorer;
			for (int nServlet = 0; nServlet < jspServlets.length; nServlet++) {
				com.bravoria.reqweb.webclasses.ServReqWebServlet servlet = jspServlets[nServlet];
				if (servlet.getInitialized() == false) {
					bnTrace.trace("SvcRPXObjects: servlet " + nServlet
							+ " is not initialized");
					servlet.initialize(pageContext);
				} else {
					servlet.setPageContext(pageContext);
					bnTrace.trace("SvcRPXObjects: servlet " + nServlet
							+ " is initialized; reset page context");
				}
				out.print(bnTrace.outputTraces());
				out.print(servlet.outputTraces());

				// A servlet that is still uninitialized after initialize ends the request at once,
				// so later servlets and the page body are skipped.
				if (servlet.getInitialized() == false) {
					bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "
							+ nServlet);
					return;
				}
			}

			// The OnlineDocRequest flag can come from a request parameter or
			// from a cookie.
			boolean bOnlineDocRequest = false;
			// Presence of the parameter is enough, whatever its value; the cookie can also set the
			// flag below.
			if (getParameter(pageContext, "OnlineDocRequest") != null) {
				bOnlineDocRequest = true;
			}

			// Store the JSESSIONID cookie in the session unless this is the
			// login control page.
			try {
				String sSRVPath = request.getServletPath();
				// Drops the leading "/" of the servlet path; an empty path makes substring throw,
				// which the outer catch turns into a trace, and then the page attribute below is
				// not set.
				String sCheck = sSRVPath.substring(1, sSRVPath.length());
				if (sCheck.indexOf("Login_Ctl.jsp") == -1) {
					// The JSESSIONID cookie is captured once per session and never overwritten
					// afterward.
					if (session.getAttribute("s_oJSESSIONID") == null) {
						session.setAttribute("s_oJSESSIONID", svCookies
								.getReqWebCookie(pageContext, "JSESSIONID",
										session.getId()));
					}
				}
				try {
					// The cookie must hold "true", ignoring case; a missing cookie makes getValue
					// throw, and the inner catch leaves the flag as it was.
					bOnlineDocRequest = bOnlineDocRequest
							|| svCookies.getReqWebCookie(pageContext,
									"OnlineDocRequest").getValue()
									.equalsIgnoreCase("true");
				} catch (Exception eOLD) {/* no action */
				}

				// The combined flag is exposed as a page attribute for the rest of this request.
				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(
						bOnlineDocRequest), PageContext.PAGE_SCOPE);

			} catch (Exception e) {
				bnTrace.trace("JSESSIONID cookie is not set" + e);
			}
			out.write(newLine);
			// The import bean lives in the session, so the results recorded by the import step are
			// available to this page on the following request.
			com.bravoria.reqweb.webclasses.BeanCSVImport BNCSVImport = null;
			synchronized (session) {
				BNCSVImport = (com.bravoria.reqweb.webclasses.BeanCSVImport) pageContext
						.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
				if (BNCSVImport == null) {
					BNCSVImport = new com.bravoria.reqweb.webclasses.BeanCSVImport();
					pageContext.setAttribute("p_bnCSVImport", BNCSVImport,
							PageContext.SESSION_SCOPE);
				}
			}
			out.write(newLine);
			com.bravoria.reqweb.webclasses.BeanUtil BNUtil = null;
			synchronized (pageContext) {
				BNUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext
						.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
				if (BNUtil == null) {
					BNUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
					pageContext.setAttribute("p_bnUtil", BNUtil,
							PageContext.PAGE_SCOPE);
				}
			}
			out.write(newLine);
			RPXPool oRPXPool = null;
			RPXInstance oRPXInstance = null;
			// Pools are keyed by the extended project file path held by the session, so each
			// project file has its own pool.
			oRPXPool = bnRPXPoolMgr.getRPXPool(svSession
					.getRQSFilePathExtended(pageContext));

			// The instance is borrowed under this page's name, and the same name is passed when it
			// is released.
			oRPXInstance = oRPXPool
					.getRPX("CSVImport_Summary_Page.jsp");

			try {
			com.bravoria.reqpro.rpx.Project oProject = oRPXInstance
					.getProject();
			// If the instance already has an open project it is reused, and the login user is
			// checked against the session credentials; otherwise the project is opened with the
			// session's file path, host ID, user credentials and relative-project option.
			if (oProject != null) {
				svProj.readProjInfo(oRPXInstance);
				svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
				svSession.setProjGUID(oProject.getGUID());
			} else {
				oProject = oRPXInstance.openProject(svSession.getRQSFilePath(),
						svUser.userHostID(pageContext), svSession.getUserID(),
						svSession.getUserPWD(), (svProj
								.getEnumRelProjOptionAsSpecified()));
				svProj.readProjInfo(oRPXInstance);
				svSession.setProjGUID(oProject.getGUID());
			}

			// Pool and instance are stored in page scope so other code handling this request can
			// reach them through the page context.
			synchronized (pageContext) {
				pageContext.setAttribute("oRPXPool", oRPXPool,
						PageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance", oRPXInstance,
						PageContext.PAGE_SCOPE);
			}

				oRPXInstance.getBeanRPX();
				// The resolved rows and the row-to-tag map come from the import bean and feed
				// getTableRows.
				ArrayList arlResolvedReqData = BNCSVImport.getResolvedReqData();
				HashMap confMap = BNCSVImport.getRawReqTagRowToRealReqTagMap();
				int pkgKey;
				
				// A create import went into the package chosen for it; the other modes refresh
				// starting from the root package.
				if( BNCSVImport.isCreateConflictResolution() ){
					pkgKey = BNCSVImport.getPackageKey();
				} else {
					pkgKey = svPkgExplorer.getRootPackageID();
				}
				svPkgExplorer.reExpandPkg( pageContext, pkgKey ); // Refresh the package where the import has been performed
				// For a non-root package, a second re-expand uses the key reported by the package
				// object fetched for pkgKey.
				if( pkgKey != svPkgExplorer.getRootPackageID() ){
					svPkgExplorer.reExpandPkg( pageContext, svPkgExplorer.getPackage(pageContext, pkgKey ).getPackageKey() );
				}

				// Update modes can change requirements in any package, so every expanded node is
				// refreshed.
				if ( BNCSVImport.isUpdateConflictResolution() || BNCSVImport.isUpdateExtConflictResolution() ) {
					svPkgExplorer.refreshExpandedNodes( pageContext );
				}

				// Page output starts only after the project and package explorer work succeeded,
				// so a failure above writes no partial summary page.
				out.write(spaceNewLine);
				out.write(doctype);
				out.write(newLine);
				out.write(newLine);
				out.write(newLine);
				out.write(newLine);
				out.write(htmlHeadStart);
				out.write(newLine);
				out.write(metaComment);
				out.write(metaContentType);
				out.write(headIndent);
				out.write(space);
				out.write(styleSheetLink);
				out.write(headIndent);

				// The explorer refresh is given "1-" joined with the package key, e.g. key 42
				// gives "1-42", and its output is printed into the head.
				out.print(svPkgExplorer.refreshPkgExplorer("1-" + pkgKey));

				// The form target attribute is split across fragments: titleAndStyles ends with
				// target=" and contentFormStart begins by closing it, so the form posts to the
				// control page in the "ContentFrame" frame.
				out.write(titleAndStyles);
				out.print("ContentFrame");
				out.write(contentFormStart);
				out.print(bnResource.resStr(110600));
				out.write(columnStart);
				out.print(pc_sColWidth1);
				out.write(columnMiddle);
				out.print(pc_sColWidth2);
				out.write(tableContainerStart);
				out.print(getTableHeaders(pageContext, bnResource));
				out.write(tableRowsStart);
				// The body rows from getTableRows go between tableRowsStart and tableEnd, inside
				// the scrolling container.
				out.print(getTableRows(bnResource, BNCSVImport, arlResolvedReqData,confMap) );
				out.write(tableEnd);
				out.print(pc_sColWidth1);
				out.write(columnMiddle2);
				out.print(pc_sColWidth2);
				out.write(buttonCellStart);
				// The submit button uses resource 110604 both as its label and as its value.
				out.print(bnHTMLUtils.getHTMLButtonSubmit( bnResource.resStr(110604), bnResource.resStr(110604)	));
				out.write(buttonCellEnd);
				// The footer is included with a flush, so everything written so far is sent before
				// it.
				JspRuntimeLibrary.include(request, response, "Footer.html", out,	true);
				out.write(bodyEnd);

				// Releasing here returns the instance to its pool on the normal path.
				BNUtil.releaseRPXInstance(oRPXPool, oRPXInstance,	"CSVImport_Summary_Page.jsp");
			} catch (Exception eRPX) {
				// On failure the instance is returned to its pool before the exception is rethrown
				// to the outer handler.
				if (oRPXInstance != null) {
				BNUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
						"CSVImport_Summary_Page.jsp");
				}
				throw eRPX;
			}

		} catch (Throwable t) {
			// A skip-page exception is a normal stop, not an error; the container's variant only
			// prints its stack trace when tracing is enabled.
			if (t instanceof SkipPageException) {
				if (t instanceof WsSkipPageException)
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			} else {
				// Buffered output is cleared before the error is handled, so partial page markup
				// is not sent along with the error response.
				if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
					_jspx_out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			}
		} finally {
			// The page context is always released, whichever path ended the request.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * The fixed fragments from here to the end make up the summary page shell, written in this
	 * order around the dynamic values printed between them.
	 */
	private static final char[] doctype = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n"
			.toCharArray();

	private static final char[] htmlHeadStart = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();

	private static final char[] metaComment = "<!-- Meta header which sets the character encoding for browser -->"
			.toCharArray();

	private static final char[] metaContentType = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
			.toCharArray();

	private static final char[] headIndent = "\r\n    ".toCharArray();

	private static final char[] styleSheetLink = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();

	/**
	 * Holds the title, the table and scroll-container styles, and the opening of the form that
	 * posts to the summary control page.
	 */
	private static final char[] titleAndStyles = "\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\r\n\t\t<style type=\"text/css\">\r\n\t\t/***\r\n\t\t\tThe following is just an example of how to use the table.\r\n\t\t\tYou can override any class names to be used if you wish.\r\n\t\t***/\r\n\r\n\t\ttable.tableStyle {\r\n\t\t\twidth:100%;\r\n\t\t\tcursor:default;\r\n\t\t\tborder-width: 0px;\r\n\t\t}\r\n\r\n\t\ttable.tableStyle thead th {\r\n\t\t\tborder-right:1px solid #ccc;\r\n\t\t\tbackground:#94BEFF;\r\n\r\n\t\t}\r\n\r\n\t\t\r\n\t\ttable.tableStyle tbody td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tborder-right: 1px solid #ccc;\r\n\t\t\tborder-bottom: 1px solid #ccc;\r\n\r\n\t\t}\r\n\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: auto;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t}\r\n\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Summary_Ctl.jsp\" target=\""
			.toCharArray();

	/**
	 * Closes the target attribute and opens the layout table whose first row holds the section
	 * heading text.
	 */
	private static final char[] contentFormStart = "\">\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
			.toCharArray();

	/**
	 * Each column fragment ends inside a width attribute, so the caller must print a width value
	 * such as "5%" right after it.
	 */
	private static final char[] columnStart = "</font></td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\""
			.toCharArray();

	private static final char[] columnMiddle = "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t<td width=\""
			.toCharArray();

	/**
	 * Opens the scrolling div and the summary table up to the header row, where the header cells
	 * are printed.
	 */
	private static final char[] tableContainerStart = "\">\r\n\t\t\t\t<div class=\"tableContainer\">\r\n\t\t\t\t\t<table class=\"tableStyle\" id=\"CSVImportSummaryTable\" cellpadding=\"0\" cellspacing=\"0\">\r\n\t\t\t\t\t\t<thead>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] tableRowsStart = "\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</thead>\r\n\t\t\t\t\t\t<tbody>\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	/**
	 * Closes the summary table and its container and starts the button row, again ending inside a
	 * width attribute.
	 */
	private static final char[] tableEnd = "\r\n\t\t\t\t\t\t</tbody>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\""
			.toCharArray();

	private static final char[] columnMiddle2 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\""
			.toCharArray();

	private static final char[] buttonCellStart = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();

	/**
	 * Closes the button cell, the layout table and the form; the footer is included after this.
	 */
	private static final char[] buttonCellEnd = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n</form>\r\n"
			.toCharArray();

	/**
	 * Closes the body and html elements opened by the earlier fragments.
	 */
	private static final char[] bodyEnd = "\r\n</body>\r\n</html>\r\n".toCharArray();
}
