/*
 * Serves a paged, optionally filtered list of discussions for the project tied to the user's
 * session, and writes it out as an HTML page. Each request first checks the session login flag. A
 * request that is not logged in gets a redirect page or a forward, chosen by its URI, and
 * processing ends there. A logged-in request looks up or creates shared helper objects in
 * application, session and page scope, initializes them in a fixed order, borrows a pooled project
 * connection, builds a query from the filters saved in the session, and writes the discussions
 * table with paging and a filter summary. The static helpers read their collaborators from
 * page-context attributes, so they only work after _jspService has stored those attributes.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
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

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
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
 * Page class whose only request entry point is _jspService. The other static methods classify
 * request URIs or turn the session's filter settings into text.
 */
public final class _Discs_5F_Page extends HttpJspBase implements
		JspClassInformation {

	/**
	 * Paths of the included pages this page depends on. Each path is followed by "^" and a
	 * modification stamp. getDependants hands out this same array.
	 */
	private static String[] _jspx_dependants = new String[9];
	static {
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp"
				+ "^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp"
				+ "^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp"
				+ "^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp"
				+ "^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp"
				+ "^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp"
				+ "^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcActionMenu.jsp"
				+ "^1432072018412^Tue May 19 17:46:58 EDT 2015";
		_jspx_dependants[7] = "/SvcHTMLHeader.jsp"
				+ "^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[8] = "/SvcStyleMain.jsp"
				+ "^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later call sees.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }
  public String getVersionInformation() {
	 return _jspx_classVersion;
  }
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  private static boolean _jspx_isDebugClassFile = false;
  private static String _jspx_classVersion = null;
  static {
    _jspx_isDebugClassFile=false;
    _jspx_classVersion = new String("6.0.2.0");
  }
/**
 * Static HTML fragments that _jspService writes verbatim. Each is turned into a char array once,
 * so requests do not rebuild the text. Several of them, such as _jsp_string1, are written many
 * times.
 */
private static final char[] _jsp_string1;
private static final char[] _jsp_string2;
private static final char[] _jsp_string3;
private static final char[] _jsp_string4;
private static final char[] _jsp_string5;
private static final char[] _jsp_string6;
private static final char[] _jsp_string7;
private static final char[] _jsp_string8;
private static final char[] _jsp_string9;
private static final char[] _jsp_string10;
private static final char[] _jsp_string11;
private static final char[] _jsp_string12;
private static final char[] _jsp_string13;
private static final char[] _jsp_string14;
private static final char[] _jsp_string15;
private static final char[] _jsp_string16;
private static final char[] _jsp_string17;
private static final char[] _jsp_string18;
private static final char[] _jsp_string19;
private static final char[] _jsp_string20;
private static final char[] _jsp_string21;
private static final char[] _jsp_string22;
private static final char[] _jsp_string23;
private static final char[] _jsp_string24;
private static final char[] _jsp_string25;
private static final char[] _jsp_string26;
private static final char[] _jsp_string27;
private static final char[] _jsp_string28;
private static final char[] _jsp_string29;
private static final char[] _jsp_string30;
private static final char[] _jsp_string31;
private static final char[] _jsp_string32;
private static final char[] _jsp_string33;
private static final char[] _jsp_string34;
private static final char[] _jsp_string35;
private static final char[] _jsp_string36;
static {
  _jsp_string1 = "\r\n".toCharArray();
  _jsp_string2 = " ".toCharArray();
  _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  // Script for the page sent to users who are not logged in. Inside a popup it focuses the opener,
  // points the opener's top window at the login page and closes itself after a 300 ms delay.
  // Otherwise it sends this window's top frame to the login page.
  _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  // Opens a JavaScript string. The encoded original query string follows it, and _jsp_string9
  // closes it, so the login URL carries the caller's query.
  _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  _jsp_string12 = "\r\n\r\n".toCharArray();
  _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
  _jsp_string14 = " \r\n".toCharArray();
  _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  _jsp_string16 = " \r\n\r\n".toCharArray();
  _jsp_string17 = "\r\n \r\n".toCharArray();
  _jsp_string18 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  _jsp_string19 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  _jsp_string20 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  _jsp_string21 = "\r\n\t\t".toCharArray();
  _jsp_string22 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  _jsp_string23 = "\r\n\t</head>\r\n\t<body>\r\n\t\r\n\t\t".toCharArray();
  _jsp_string24 = "\r\n\t\r\n\t\t<center>\r\n\t\t".toCharArray();
  _jsp_string25 = "\r\n\t\t\t<table border=\"0\">\r\n\t\t\t\t<tr><td>&nbsp;</td></tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>".toCharArray();
  _jsp_string26 = "&nbsp;</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t".toCharArray();
  _jsp_string27 = "\r\n\t\t\t\t".toCharArray();
  _jsp_string28 = "\r\n\t\t\t\t\t\t".toCharArray();
  _jsp_string29 = "\r\n\t\t\t\t\t".toCharArray();
  _jsp_string30 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td>".toCharArray();
  _jsp_string31 = "</td>\r\n\t\t\t\t\t<td>".toCharArray();
  _jsp_string32 = "</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
  _jsp_string33 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td valign=\"top\">".toCharArray();
  _jsp_string34 = "</td>\r\n\t\t\t\t\t<td valign=\"top\">".toCharArray();
  _jsp_string35 = "\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
  _jsp_string36 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
}

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Treats the request as a popup when the URI contains any of the listed substrings. The search
	 * is a case-sensitive substring match, so a URI such as "/x/ReqTabbedProp_Ctl.jsp" counts as a
	 * popup even though it also ends in "_Ctl.jsp".
	 */
	private static boolean isPopup(HttpServletRequest request) {

		String rURL = request.getRequestURI();
		return ((rURL.indexOf("Browser") != -1)
				|| (rURL.indexOf("Popup") != -1)
				|| (rURL.indexOf("ReqCreateFromAM_Ctl") != -1)
				|| (rURL.indexOf("ReqTabbedProp_Ctl") != -1) || (rURL
					.indexOf("CQIntHandler_Ctl") != -1));
	}

	/**
	 * Matches any URI containing "_Menu.jsp" anywhere, not only at the end.
	 */
	private static boolean isMenu(HttpServletRequest request) {

		String rURL = request.getRequestURI();
		return (rURL.indexOf("_Menu.jsp") != -1);
	}

	/**
	 * Used last in the unauthenticated checks, so it only catches "_Ctl.jsp" URIs that none of the
	 * earlier checks matched.
	 */
	private static boolean isCtl(HttpServletRequest request) {

		String rURL = request.getRequestURI();
		return (rURL.indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {

		String rURL = request.getRequestURI();
		return (rURL.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for any URI containing "MainFrame.jsp" or any query string containing "Export". The
	 * null test avoids calling indexOf when there is no query.
	 */
	private static boolean isNotValid(HttpServletRequest request) {

		String rURL = request.getRequestURI();
		return (rURL.indexOf("MainFrame.jsp") != -1)
				|| (((request.getQueryString() != null) && (request
						.getQueryString().indexOf("Export") != -1)));
	}

	/**
	 * Looks for a cookie named "OnlineDocRequest" with any value. When the request has no cookies,
	 * getCookies returns null and the length access throws. The catch turns that, and any other
	 * failure, into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {

		try {
			Cookie[] rc = request.getCookies();
			for (int iCounter = 0; iCounter < rc.length; iCounter++) {
				Cookie c = rc[iCounter];

				if (rc[iCounter].getName().equals("OnlineDocRequest")) {
					return true;
				}
			}
			return false;
		} catch (Exception ex) {
			return false;
		}
	}

	/**
	 * Delegates the lookup to the session's ServGetParams. The "s_svGetParams" session attribute
	 * must already exist; otherwise the cast yields null and the call throws.
	 */
	private static String getParameter(PageContext pcx, String strName) {

		return ((ServGetParams) pcx.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameter(pcx, strName);
	}

	/**
	 * Same lookup as getParameter, but returns every value of a repeated parameter. It has the
	 * same dependency on the session attribute.
	 */
	private static String[] getParameterValues(PageContext pcx, String strName) {

		return ((ServGetParams) pcx.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameterValues(pcx, strName);
	}

	/**
	 * Builds the readable filter summary shown under the table, one "<br>"-separated line per
	 * active filter. Each line is a resource label, a space and a value. Example: status 1 and
	 * priority 3 with nothing else gives resStr(36002) + " " + resStr(36003) + "<br>" +
	 * resStr(36006) + " " + resStr(36009). Numeric filters of zero or less and blank text filters
	 * add nothing, so with no active filter the result is an empty string.
	 */
	private static String buildFilterString(PageContext pcx,
			int iFilterStatus, int iFilterParticipant, int iFilterPriority,
			String gFilterSession_ReqTag, String gFilterSession_Text) {

		// Collaborators come from scoped attributes. p_bnTrace is page-scoped, so this only works
		// while the page context that stored it is in use.
		BeanResource bnRes = (BeanResource) pcx.getAttribute("g_bnResource",
				PageContext.APPLICATION_SCOPE);
		BeanHTMLUtils bnHTMLUtils = (BeanHTMLUtils) pcx.getAttribute(
				"s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		ServUser svUser = (ServUser) pcx.getAttribute("s_svUser",
				PageContext.SESSION_SCOPE);
		BeanTrace bnTrace = (BeanTrace) pcx.getAttribute("p_bnTrace",
				PageContext.PAGE_SCOPE);

		StringBuffer sbDescr = new StringBuffer(1024);

		// Status values other than 1 and 2 have no label; they are printed as the raw number after
		// the status label.
		if (0 < iFilterStatus) {
			sbDescr.append(bnRes.resStr(36002));
			sbDescr.append(" ");
			switch (iFilterStatus) {
			case 1:
				sbDescr.append(bnRes.resStr(36003));
				break;
			case 2:
				sbDescr.append(bnRes.resStr(36004));
				break;
			default:
				sbDescr.append(iFilterStatus);
			}
		}

		if (0 < iFilterParticipant) {
			try {
				// Resolves the participant key to a user name. Any failure is only traced, and the
				// participant line is left out while the other filters still appear.
				String sUsr = svUser.getUserByKeyNoErr(iFilterParticipant)
						.getName();
				// A "<br>" separator is added only when something comes before it, so the summary
				// never starts with a line break.
				if (0 < sbDescr.length())
					sbDescr.append("<br>");
				sbDescr.append(bnRes.resStr(36005));
				sbDescr.append(" ");
				// User names and the tag and text filters are HTML-encoded before going into
				// markup. Resource labels are appended as they are.
				sbDescr.append(bnHTMLUtils.getHTMLEncode(sUsr));
			} catch (Exception e) {
				bnTrace
						.trace("Discs_Frame.buildFilterString: Exception occured while getting the user:"
								+ e);
			}
		}

		if (0 < iFilterPriority) {
			if (0 < sbDescr.length())
				sbDescr.append("<br>");
			sbDescr.append(bnRes.resStr(36006));
			sbDescr.append(" ");
			switch (iFilterPriority) {
			case 1:
				sbDescr.append(bnRes.resStr(36007));
				break;
			case 2:
				sbDescr.append(bnRes.resStr(36008));
				break;
			case 3:
				sbDescr.append(bnRes.resStr(36009));
				break;
			default:
				sbDescr.append(iFilterPriority);
			}
		}

		// Tag and text filters count only when non-blank after trimming, but the untrimmed value
		// is what gets appended.
		if ((gFilterSession_ReqTag != null)
				&& (!gFilterSession_ReqTag.trim().equals(""))) {
			if (0 < sbDescr.length())
				sbDescr.append("<br>");
			sbDescr.append(bnRes.resStr(36010));
			sbDescr.append(" ");
			sbDescr.append(bnHTMLUtils.getHTMLEncode(gFilterSession_ReqTag));
		}

		if ((gFilterSession_Text != null)
				&& (!gFilterSession_Text.trim().equals(""))) {
			if (0 < sbDescr.length())
				sbDescr.append("<br>");
			sbDescr.append(bnRes.resStr(36012));
			sbDescr.append(" ");
			sbDescr.append(bnHTMLUtils.getHTMLEncode(gFilterSession_Text));
		}

		return sbDescr.toString();
	}

	/**
	 * Builds the discussion query criteria from the same filter values. Active clauses are joined
	 * with " AND " and the whole is wrapped in " Discussion.Criteria(" and ")". Example: status 2,
	 * participant 7 and text "x" give " Discussion.Criteria(-206 in 2 AND -214 in 7 AND -201 like
	 * \"%x%\")". With no active clause the result is " Discussion.Criteria()". It reads
	 * oRPXInstance from page scope, so it must run after _jspService has stored that attribute.
	 */
	private static String buildQueryString(PageContext pcx,
			int iFilterStatus, int iFilterParticipant, int iFilterPriority,
			String gFilterSession_ReqTag, String gFilterSession_Text) {

		BeanResource bnRes = (BeanResource) pcx.getAttribute("g_bnResource",
				PageContext.APPLICATION_SCOPE);
		BeanTrace bnTrace = (BeanTrace) pcx.getAttribute("p_bnTrace",
				PageContext.PAGE_SCOPE);
		ServRedir svRedir = (ServRedir) pcx.getAttribute("p_svRedir",
				PageContext.PAGE_SCOPE);
		BeanMainFrame bnMainFrame = (BeanMainFrame) pcx.getAttribute(
				"s_bnMainFrame", PageContext.SESSION_SCOPE);

		StringBuffer sbDescr = new StringBuffer(1024);

		// Only status 1 or 2 and priority 1 to 3 produce clauses here. Other positive values are
		// dropped from the query, while buildFilterString still prints them as numbers.
		if ((iFilterStatus == 1) || (iFilterStatus == 2)) {
			sbDescr.append("-206 in " + iFilterStatus);
		}

		// Each stage is traced and flushed, so the growing string can be followed step by step in
		// the trace output.
		bnTrace.trace("Discs_Frame: query string is: " + sbDescr);
		bnTrace.outputTraces();

		if (0 < iFilterParticipant) {
			if (0 < sbDescr.length())
				sbDescr.append(" AND ");
			sbDescr.append("-214 in " + iFilterParticipant);
		}

		bnTrace.trace("Discs_Frame: query string after participant: "
				+ sbDescr);
		bnTrace.outputTraces();

		if ((iFilterPriority == 1) || (iFilterPriority == 2)
				|| (iFilterPriority == 3)) {
			if (0 < sbDescr.length())
				sbDescr.append(" AND ");
			sbDescr.append("-205 in " + iFilterPriority);
		}

		bnTrace.trace("Discs_Frame: query string after priority: " + sbDescr);
		bnTrace.outputTraces();

		if ((gFilterSession_ReqTag != null)
				&& (!gFilterSession_ReqTag.trim().equals(""))) {
			// The tag is upper-cased before the lookup below. The caller's variable is unchanged,
			// because only this local copy is reassigned.
			gFilterSession_ReqTag = gFilterSession_ReqTag.toUpperCase();
			try {
				Project oProject = ((RPXInstance) pcx.getAttribute(
						"oRPXInstance", PageContext.PAGE_SCOPE)).getProject();

				// Resolves the tag to a requirement key. Only a positive key adds a clause, so a
				// lookup that returns 0 or less leaves the tag filter out without raising an
				// error.
				int iReqKey = new Requirement(oProject.GetRequirement(
						gFilterSession_ReqTag,
						2, 1, 0)).getKey();
				if (0 < iReqKey) {
					if (0 < sbDescr.length())
						sbDescr.append(" AND ");
					sbDescr.append("-202 in " + iReqKey);
				}
			} catch (Exception e) {
				// Any failure while resolving the tag shows an error that points back to the
				// discussions page and returns an empty string. The caller carries on and saves
				// that empty string as the session query.
				svRedir
						.trace("Discs_Frame: could not get requirement for discs query string: "
								+ e);
				svRedir.outputTraces();
				bnTrace.outputTraces();
				svRedir.showError(bnRes.resStr(42602), bnMainFrame
						.getDiscsURL(3, null));
				return "";
			}
		}

		bnTrace.trace("Discs_Frame: query string after req tag: " + sbDescr);
		bnTrace.outputTraces();

		if ((gFilterSession_Text != null)
				&& (!gFilterSession_Text.trim().equals(""))) {
			if (0 < sbDescr.length())
				sbDescr.append(" AND ");
			// The text filter becomes a like clause with % on both sides, so it matches the text
			// anywhere in the field.
			sbDescr.append("-201 like \"%" + gFilterSession_Text + "%\"");
		}

		// The prefix is inserted only after all clauses are joined, so the first clause sits
		// directly after the opening parenthesis with no leading " AND ".
		sbDescr.insert(0, " Discussion.Criteria(");
		sbDescr.append(")");

		bnTrace.trace("Discs_Frame: final query string: " + sbDescr);
		bnTrace.outputTraces();

		return sbDescr.toString();
	}

	/**
	 * All work happens inside one try. Its Throwable handler passes errors to the page context,
	 * and its finally always releases the page context, including after each early return.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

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
            // The page context is created with a session, an 8192-character buffer and auto-flush.
            // The buffer lets the error handler discard output that has not yet been sent.
            pageContext = _jspxFactory.getPageContext(this, request,
                    response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);

            // provide character encoding
            response.setContentType("text/html;charset=UTF-8");
            // Request decoding is set to UTF-8 here, before any parameter is read. The servlet API
            // ignores this setting once parameters have been parsed.
            request.setCharacterEncoding("UTF-8");

            // set caching headers for IE browser
            String strUAgent = request.getHeader("USER-AGENT");
            // Both branches send the same no-cache and no-store headers and an Expires date of 0,
            // the epoch, so every browser fetches the list again instead of using a stored copy.
            if (strUAgent != null && strUAgent.indexOf("MSIE") != -1) {
               
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");

                // prevents caching at the proxy server
                response.setDateHeader("Expires", 0);

            }
            // other browsers get the same headers
            else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");

				 // prevents caching at the proxy server
				response.setDateHeader("Expires", 0);
            }

            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);

			// check whether the user is logged in.
			Boolean oLogin = (Boolean) session.getAttribute("s_bLogin");
			// A missing or false "s_bLogin" session flag counts as not logged in. The checks below
			// run in order and the first match wins. For example, a URI ending in
			// "ReqTabbedProp_Ctl.jsp" is caught by isPopup and gets the script page, not the
			// Login_Page.jsp forward used for other _Ctl pages.
			if (oLogin == null || !oLogin.booleanValue()) {
				// see if they want to view an online doc by test for cookie
				if (isOnlineDocRequest(request)) {
					out.write(_jsp_string2);
					// Forwards to the online-document handler instead of showing the login page.
					// The return stops all further processing for this request.
					pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
					return;
				} else if (isPkgExplorerNonDisplay(request)) {
					// These three fragments make a complete page whose onLoad script sends the
					// browser, or the popup's opener, to the login page.
					out.write(_jsp_string3);
						out.write(_jsp_string4);
					out.write(_jsp_string5);
					return;
				} else if (isPopup(request)) {
					out.write(_jsp_string3);
						out.write(_jsp_string4);
					out.write(_jsp_string5);
					return;
				} else if (isMenu(request)) {
					out.write(_jsp_string3);
						out.write(_jsp_string4);
					out.write(_jsp_string5);
					return;
				} else if (isNotValid(request)) {
					out.write(_jsp_string3);
						out.write(_jsp_string4);
					out.write(_jsp_string5);
					return;
				} else if (isCtl(request)) {
					out.write(_jsp_string2);
					pageContext.forward("Login_Page.jsp");
					return;
				}
		// session variable to save current URL
        String strResource = request.getRequestURI();

        // The saved address is the request URI plus "?" and the query string when one is present.
        // It is stored in the session as "s_sRequestPage".
        if (request.getQueryString() != null)
        	strResource += "?" + request.getQueryString();

        //remove showMainFrame request parameter if it is present
        // in requested URL to enable cross-project navigation
		String strCleanResource = strResource.replaceFirst("showMainFrame=true","");

        // Only the first "showMainFrame=true" is removed, and the separators around it stay; for
        // example "a=1&showMainFrame=true" becomes "a=1&".
        session.setAttribute("s_sRequestPage", strCleanResource);

        out.write(_jsp_string6);

		out.write(_jsp_string7);

        String sQuerryString = request.getQueryString();
        BeanHTMLUtils oHTMLUtil = new BeanHTMLUtils();
        if (sQuerryString != null) {
            // The query is HTML-encoded, and then every "&AMP;" in the encoded text is turned back
            // into "&" before it is written into the script string.
            String sConvertString = oHTMLUtil.getHTMLEncode(sQuerryString).replaceAll("&AMP;", "&");
		out.write(_jsp_string8);
		out.print(sConvertString);
		out.write(_jsp_string9);

        }
        else {
		out.write(_jsp_string10);

        }

		out.write(_jsp_string11);

				// Requests that are not logged in stop here. None of the helper objects below are
				// created for them.
				return;
			}

            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string12);
            out.write(_jsp_string1);

           // Each block from here looks up a helper by name in one scope, and creates and stores
           // it only when it is absent. Synchronizing on the owner of the scope (application,
           // session or page context) stops two concurrent requests from each storing their own
           // instance.
           BeanApplication g_bnApplication = null;
		synchronized(application) {
			g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			if (g_bnApplication == null){
				g_bnApplication = new BeanApplication();
				pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
			}
		} 

           out.write(_jsp_string1);

          BeanResource g_bnResource = null;
	synchronized(application) {
		g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (g_bnResource == null){
        	g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	} 

           out.write(_jsp_string1);

          // Page-scoped helpers such as this trace bean live only for the current request, so a
          // new one is made every time.
          BeanTrace p_bnTrace = null;
	synchronized(pageContext) {
		p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (p_bnTrace == null){
        	p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	} 

           out.write(_jsp_string1);

          BeanHTMLUtils s_bnHTMLUtils = null;
	synchronized (session) {
		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (s_bnHTMLUtils == null){
        	s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	} 

           out.write(_jsp_string1);

         ServRedir p_svRedir = null;
	synchronized(pageContext) {
		p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (p_svRedir == null){
        	p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	} 

           out.write(_jsp_string1);

          ServRefresh s_svRefresh = null;
	synchronized (session) {
		s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if(s_svRefresh == null){
        	s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}	
	} 

           out.write(_jsp_string1);

          ServSession s_svSession = null;
	synchronized (session) {
		s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if(s_svSession == null){
 			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}	
	} 

           out.write(_jsp_string1);

		   ServGetParams s_svGetParams = null;
			synchronized (session) {
				s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				if(s_svGetParams == null){
					s_svGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
				}
			} 

           out.write(_jsp_string1);

	 // Despite the s_ prefix, this helper is kept in page scope, so a new instance is made for
	 // every request.
	 ServTabbedReqProps s_svTabbedReqProps = null;
		synchronized (pageContext) {
			s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
			if(s_svTabbedReqProps == null){
				s_svTabbedReqProps = new ServTabbedReqProps();
				pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
			}
		} 

           out.write(_jsp_string1);

		ServLocation p_svLocation = null;
			synchronized (pageContext) {
				p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (p_svLocation == null){
					p_svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				} 
			}

           out.write(_jsp_string1);

          BeanMainFrame s_bnMainFrame = null;
	synchronized (session) {
		s_bnMainFrame  = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if ( s_bnMainFrame == null ) {
			s_bnMainFrame  = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}

           out.write(_jsp_string1);

		// Despite the p_ prefix, the cookie helper is kept in session scope and reused across
		// requests.
		ServCookies p_svCookies = null;
			synchronized (session) {
				p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
				if (p_svCookies == null) {
					p_svCookies = new ServCookies();
					pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
				}
			} 

           out.write(_jsp_string12);
           out.write(_jsp_string1);
           out.write(_jsp_string13);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string14);
           out.write(_jsp_string12);
           out.write(_jsp_string1);

          //
          // Initialize help bean
          //
          
           out.write(_jsp_string12);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);

	  BeanHelp g_bnHelp = null;
	synchronized(application) {
		g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null){
        	g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	} 

           out.write(_jsp_string1);

          // Help is initialized from the resource bean, and g_bnResource is only initialized
          // further down. On the very first request help may therefore stay uninitialized; this is
          // traced, and initialization is tried again on the next request.
          if (!g_bnHelp.getInitialized()) {
              g_bnHelp.initialize(g_bnResource);
          }
          if (!g_bnHelp.getInitialized()) {
              p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
          }
          g_bnHelp.setServletContext(application);
          g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

          //
          // Initialize common objects needed to process Svc-pages
          //
          
           out.write(_jsp_string12);
           out.write(_jsp_string1);

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);
	
	// Check whether log trace needed. For any request, 	
	// web application always enable log trace if the log value is
	// set. This is good for trouble shooting production
	// request.
	String logtrc;
	// The trace setting is fixed per session. The first request with no "log" session attribute
	// copies the "log" parameter into it. A number above 0 turns traces on, 0 or less turns them
	// off, and a value that is not a number leaves the trace bean's current setting. When the
	// parameter is absent, null is stored, which the servlet API treats as removal, so the check
	// repeats on the next request.
	logtrc = (String)session.getAttribute("log");
	if (logtrc == null) {
		logtrc = getParameter(pageContext,"log");
		session.setAttribute("log", logtrc);
	}

	if (logtrc != null) {
		try {
			int	log = Integer.parseInt(logtrc);
			p_bnTrace.setShowTraces(log>0);
		} catch (Exception e) {
		}
	}
	
	// Every helper takes the same trace flag, so one setting controls all trace output written
	// into the page.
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

	// p_svRedir - must be initialized first
	if (!p_svRedir.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	} else {
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// g_bnApplication
	if (!g_bnApplication.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// let us build the config.txt file location
		String sConfigFile;
		// Example: a real path of "/srv/web" gets a separator appended and then "WEB-INF",
		// "classes" and "config.txt", giving "/srv/web/WEB-INF/classes/config.txt".
		sConfigFile = pageContext.getServletContext().getRealPath("/");
		if (!sConfigFile.endsWith(File.separator)) {
			sConfigFile += File.separator;
		}
		sConfigFile += "WEB-INF" + 
			File.separator + "classes" + 
			File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sConfigFile);

		// Let us test that config.txt existing and readable or not
		File fConfig = new File(sConfigFile);
		// A missing or unreadable file shows an error pointing to the login page and stops the
		// request. The application bean stays uninitialized, so the check runs again on the next
		// request.
		if ( (!fConfig.exists()) || (!fConfig.canRead()) ) {	

			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFile);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: "+sConfigFile, 
						"Login_Page.jsp");

			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());

			return;
		}

		try {
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigFile);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e) {
			// A failed initialization is only traced and the request goes on. Later steps that
			// read configuration values, such as the install type check, decide whether to stop.
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
		}
	}

	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	// g_bnResource
	if (!g_bnResource.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			g_bnResource.setServletContext(application);
			// The resource locale comes from the application configuration, so this must follow
			// g_bnApplication's initialization.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
								 g_bnApplication.getLocaleCountry()));
		} catch (Exception e) {
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
		}
	}

	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	// s_svRefresh
	if (!s_svRefresh.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	} else {
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());


	// s_svSession
	if (!s_svSession.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	} else {
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	// s_bnHTMLUtils
	if (!s_bnHTMLUtils.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	// p_svLocation
	if(!p_svLocation.getInitialized())
		p_svLocation.initialize(pageContext);
	else
		p_svLocation.setPageContext(pageContext);

	// s_svGetParams
	if(!s_svGetParams.getInitialized())
		s_svGetParams.initialize(pageContext);
	else
		s_svGetParams.setPageContext(pageContext);

	// s_svTabbedReqProps
	if(!s_svTabbedReqProps.getInitialized())
		s_svTabbedReqProps.initialize(pageContext);
	else
		s_svTabbedReqProps.setPageContext(pageContext);

	// On the first request the main frame is only initialized. Only later requests pass the
	// request and help bean to processContentFrame.
	if(!s_bnMainFrame.getInitialized())
		s_bnMainFrame.initialize();
	else
		s_bnMainFrame.processContentFrame(request, g_bnHelp);

	if(!p_svCookies.getInitialized())
		p_svCookies.initialize(pageContext);
	else
		p_svCookies.setPageContext(pageContext);

	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());

           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string12);
           out.write(_jsp_string1);

	 RPXPoolManager g_bnRPXPoolMgr = null;

	 synchronized(application) {
		g_bnRPXPoolMgr = (RPXPoolManager)pageContext.
				getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		 // The pool manager is application-wide but stored under the attribute name
		 // "s_bnRPXPoolMgr". Other pages must use that attribute name, not the local variable's
		 // name.
		 if(g_bnRPXPoolMgr == null){
			 g_bnRPXPoolMgr = new RPXPoolManager();
			 pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	 } 

           out.write(_jsp_string1);

	  ServProject s_svProj = null;
	 synchronized (session) {
		s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if(s_svProj == null){
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	} 

           out.write(_jsp_string1);

	ServUser s_svUser = null;
	synchronized (session) {
		s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if(s_svUser == null){
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}

           out.write(_jsp_string1);

          ServPkgExplorer s_svPkgExplorer = null;
	synchronized (session) {
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if(s_svPkgExplorer == null) {
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	} 

           out.write(_jsp_string15);

	g_bnApplication.getRPXUserID().trim();
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();

	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// Get installation type from the config.txt
	// relies on BeanApplication initalization
	String sInstallType;
	try
	{
		// The install type must be exactly "1" or "2" after trimming. Anything else, or a null
		// value that makes trim throw, lands in the catch, which shows an error built from two
		// resource strings and stops the request.
		sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
			
		if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
			throw new IllegalStateException();
		}
	}
	catch (Exception e)
	{
		p_svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303),"");
		out.print(p_svRedir.outputTraces());
 		out.print(p_bnTrace.outputTraces());

		return;
	}

	out.print(p_bnTrace.outputTraces());

	// The project, user and package-explorer helpers share the ServReqWebServlet initialization
	// steps and are processed in this fixed order.
	ServReqWebServlet[] svServlets = 
		new ServReqWebServlet[]{s_svProj,s_svUser,s_svPkgExplorer};

	for(int i=0;i<svServlets.length;i++) {

		ServReqWebServlet svServlet = svServlets[i];

		if (!svServlet.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			svServlet.initialize(pageContext);
		} else {
			svServlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

		out.print(p_bnTrace.outputTraces());
		out.print(svServlet.outputTraces());

		// Checked again after initialize. A helper that still reports itself as not initialized
		// stops the request after its traces have been written, without an error page.
		if (!svServlet.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
			return;
		}
	}

     	// The online-document flag is true when the "OnlineDocRequest" parameter is present with
     	// any value, or when the cookie of that name equals "true", ignoring case.
     	boolean bOnlineDocRequest = getParameter(pageContext,"OnlineDocRequest") != null;

     	try {
			//put the cookie only when not requested from login page. 
		String strServletPath = request.getServletPath();
		// substring(1) drops the leading "/" of the servlet path. An empty servlet path makes
		// substring throw, and the outer catch only traces that.
		String strEnd=strServletPath.substring(1, strServletPath.length());
		int indexOflogin=strEnd.indexOf("Login_Ctl.jsp");
		// This if guards only the nested JSESSIONID check. The try below runs for every request,
		// including the login control page. The JSESSIONID cookie object is stored once per
		// session and then left alone.
		if(indexOflogin==-1)
			if (session.getAttribute("s_oJSESSIONID")== null)
				session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
				
			try {
	     		// Any exception while reading the cookie is ignored, and the flag keeps the value
	     		// taken from the parameter.
	     		bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
			} catch(Exception e) {
			}
			
			// The combined flag is kept as a page attribute for the rest of this request.
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), 
					PageContext.PAGE_SCOPE);

		} catch (Exception e) {
			p_bnTrace.trace("JSESSIONID cookie is not set"+ e);
    	}

           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);

   BeanActionMenu g_bnActionMenu = null;
		synchronized(application) {
			g_bnActionMenu = (BeanActionMenu)pageContext.getAttribute("g_bnActionMenu", 
					PageContext.APPLICATION_SCOPE);
			if(g_bnActionMenu == null){
				g_bnActionMenu = new BeanActionMenu();
				pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, 
							PageContext.APPLICATION_SCOPE);
			}
		} 

           out.write(_jsp_string1);

		g_bnActionMenu.setServletContext(application);
		g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());

		// The application-wide action menu is built from the resource bean once. Later requests
		// only refresh its servlet context and trace flag.
		if (!g_bnActionMenu.getInitialized()) {

			g_bnActionMenu.initialize(g_bnResource);
		}

           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);
           out.write(_jsp_string1);

      ServDisc s_svDisc = null;
	synchronized (session) {
		s_svDisc = (ServDisc) pageContext.getAttribute( "s_svDisc", PageContext.SESSION_SCOPE);
		if (s_svDisc == null){
			s_svDisc = new ServDisc();
			pageContext.setAttribute("s_svDisc", s_svDisc, PageContext.SESSION_SCOPE);
		}
	} 

           out.write(_jsp_string1);

	BeanUtil p_bnUtil = null;

	synchronized(pageContext) {
		p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (p_bnUtil == null) {
			p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}

           out.write(_jsp_string12);
           out.write(_jsp_string12);

  	Project oProject = null;

  	RPXInstance oRPXInstance1 = null;

  	// The pool is chosen by the session's extended project file path. From the try below onward,
  	// the catch releases the borrowed instance before rethrowing, so the connection goes back to
  	// the pool on any later failure.
  	RPXPool RPXPool1 = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
  	try {
  	// The page name tags the borrowed instance, and the same name is passed to every
  	// releaseRPXInstance call below.
  	oRPXInstance1 = RPXPool1.getRPX("Discs_Page.jsp");

  	oProject = oRPXInstance1.getProject();
  	// An instance that already has an open project is reused. Project information is read again,
  	// the login user is checked against the session's credentials, and the project's GUID is saved
  	// in the session.
  	if ( oProject != null ) {
		s_svProj.readProjInfo((com.bravoria.reqpro.rpx.RPXInstance) oRPXInstance1);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), 
				s_svSession.getUserPWD());

		// save the new GUID
		s_svSession.setProjGUID(oProject.getGUID());
	 }

  	// if there's no current project connected to this rpx-instance, connect

	else {    
		// When no project is open, the project at the session's file path is opened with the
		// session's credentials and the user's host ID, and its GUID is saved the same way.
		oProject = oRPXInstance1.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), 
			s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());      	 

		s_svProj.readProjInfo((com.bravoria.reqpro.rpx.RPXInstance) oRPXInstance1);

		s_svSession.setProjGUID(oProject.getGUID());
  	}

  	// oRPXInstance must be stored here, because buildQueryString reads it from page scope.
  	synchronized (pageContext) {
  		pageContext.setAttribute("oRPXPool", RPXPool1, PageContext.PAGE_SCOPE);
  		pageContext.setAttribute("oRPXInstance", oRPXInstance1, PageContext.PAGE_SCOPE);
  	}

           out.write(_jsp_string16);

           out.write(_jsp_string17);

  	// Get the ServDisc instance whose scope is session-wide
  	s_svDisc.setShowTraces(p_bnTrace.getShowTraces());

  	if (!s_svDisc.getInitialized()) {

  		p_bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
  		s_svDisc.initialize(pageContext);
  	} else {
  		s_svDisc.setPageContext(pageContext);
  		p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
  	}

  	out.print(p_bnTrace.outputTraces());
  	out.print(s_svDisc.outputTraces());

           out.write(_jsp_string1);

			try {
				// A missing or non-numeric "DiscsPos" parameter resets the start position to 1.
				int iDiscsPos = Integer.parseInt(getParameter(pageContext, "DiscsPos"));
				s_svDisc.setCurrDiscPos(iDiscsPos);
				p_bnTrace.trace("Discs_Frame: set current position: " + iDiscsPos);
			} catch (Exception e) {
				s_svDisc.setCurrDiscPos(1);
				p_bnTrace.trace("Discs_Frame: set current position to 1 by default");
			}

			// Each numeric filter defaults to 0, which both builders treat as not set, when its
			// saved session value is null or not a number. parseInt throws NumberFormatException
			// for both.
			int iFilterStatus = 0;
			try {
				iFilterStatus = Integer.parseInt(s_svDisc.getSessionDiscsFilterStatus());
			} catch (NumberFormatException nfe) {
				p_bnTrace.trace("Discs_Frame: Invalid status or status not entered");
			}

			int iFilterParticipant = 0;
			try {
				iFilterParticipant = Integer.parseInt(s_svDisc.getSessionDiscsFilterParticipant());
			} catch (NumberFormatException nfe) {
				p_bnTrace.trace("Discs_Frame: Invalid participant or participant not entered");
			}

			int iFilterPriority = 0;
			try {
				iFilterPriority = Integer.parseInt(s_svDisc.getSessionDiscsFilterPriority());
			} catch (NumberFormatException nfe) {
				p_bnTrace.trace("Discs_Frame: Invalid priority or priority not entered");
			}

			String gFilterSession_ReqTag = s_svDisc.getSessionDiscsFilterReqTag();
			String gFilterSession_Text = s_svDisc.getSessionDiscsFilterText();

			// query discussions

			String sQueryCriteria = "";

			// When no filter is needed, the empty criteria string is saved as the session query.
			if (s_svDisc.isFilterNeeded()) {	// any filter needed?
				sQueryCriteria = buildQueryString(pageContext, iFilterStatus, iFilterParticipant, iFilterPriority, 
					gFilterSession_ReqTag, gFilterSession_Text);
			}

			// will be instantiated below
			Discussions oDiscussions = null;

			try {
				// The query is saved in the session first, and only then are the discussions
				// requested from the session helper.
				s_svDisc.setSessionDiscussionsQuery(sQueryCriteria);
				oDiscussions = s_svDisc.getSessionDiscussions(pageContext);

			} 
			catch (Exception e) {

				// On failure the instance is released here and the method returns, so the outer
				// catch does not release it a second time.
				p_bnUtil.releaseRPXInstance(RPXPool1, oRPXInstance1,"Discs_Page.jsp");
				p_svRedir.trace("Discs_Frame: exception occured while getting the discussions: "+e);

				p_svRedir.showError(g_bnResource.resStr(70800) + "<br>" + 
					e.getMessage() + "<br><br><br>" + e.toString(),"");

				out.print(p_svRedir.outputTraces());
				out.print(p_bnTrace.outputTraces());
				return;
			}

			// The summary is built after a successful fetch and saved in the session. It is
			// printed below only when a filter is needed.
			String sFilterDescr = buildFilterString(pageContext, iFilterStatus, iFilterParticipant, iFilterPriority, 
				gFilterSession_ReqTag, gFilterSession_Text);

			s_svDisc.setSessionDiscsFilterString(sFilterDescr);
			p_bnTrace.trace("Discs_Frame: set discs filter description to: " + sFilterDescr);

			out.print(p_bnTrace.outputTraces());
			out.print(s_svDisc.outputTraces());

			// Paging uses 1-based positions. Example with page size 10, 23 discussions and
			// position 11: the last shown index is 20, previous is 1, next is 21, and the last
			// page starts at 21.
			int iPageSize = s_svUser.getPageSizeDisc();
			int iCurrentIndex = s_svDisc.getCurrDiscPos();
			int iLastIndex = iCurrentIndex + iPageSize-1;
			int iDiscsCount = 0;
			int iPrev = 0, iNext = 0, iLast = 0;

			out.print(s_svDisc.outputTraces());

			try {
			  // If the count cannot be read, iDiscsCount stays 0 and the clamps below reduce the
			  // shown range to start 1, end 0.
			  iDiscsCount = oDiscussions.getCount();
			} 
			catch (Exception ex1){
				 p_bnTrace.trace("Couldn't get the count from the Discussions: "+ex1.toString());
			   out.print(p_bnTrace.outputTraces());
			}

			// The clamps keep the range inside the list. Example: position 30 with 23 discussions
			// and page size 10 gives a last index of 39, clamped to 23, and a start of 30, clamped
			// to 23.
			if (iLastIndex > iDiscsCount) iLastIndex = iDiscsCount;

			if (iCurrentIndex > iDiscsCount) iCurrentIndex = iDiscsCount;

			// This runs after the count clamp, so an empty list still starts at position 1.
			if (iCurrentIndex < 1) iCurrentIndex = 1;
			p_bnTrace.trace("page size is " + iPageSize + 
				" Current pos is " + iCurrentIndex + " Discs Count is " + iDiscsCount);out.print(p_bnTrace.outputTraces());

			iPrev = iCurrentIndex - iPageSize;
			iNext = iCurrentIndex + iPageSize;

			// start index of the last page
			if ((iDiscsCount % iPageSize) > 0) {
				// Example: 23 discussions with page size 10 leave a remainder of 3, so the last
				// page starts at 23 - 2 = 21. With 20 discussions the else branch gives 20 - 10 +
				// 1 = 11.
				iLast = iDiscsCount - ((iDiscsCount % iPageSize) - 1);
			} else {
				// If iDiscsCount is multiple of iPageSize
				iLast = iDiscsCount - iPageSize + 1;
			}

			// define pointers to next discussion page
			if (iPrev < 1) {
				iPrev = 1;
			}

			// Next never goes past the last page start. Example: position 11, size 10, 20
			// discussions gives next 21, which exceeds 20, so next becomes 11.
			if (iNext > iDiscsCount){
				iNext = iLast;
			}

			p_bnTrace.trace("Prev page is " + iPrev + " Next page is " + iNext + 
				" Last page is " + iLast);out.print(p_bnTrace.outputTraces());

			p_bnTrace.trace("Discussions Count " + iDiscsCount);

           out.write(_jsp_string18);
           out.write(_jsp_string1);
           out.write(_jsp_string19);
           out.write(_jsp_string20);
           out.write(_jsp_string21);
           out.write(_jsp_string2);
           out.write(_jsp_string22);
           out.write(_jsp_string23);

	// The action menu receives the computed previous, next and last-page start positions.
	out.print(g_bnActionMenu.getDiscsActionMenu(iPrev, iNext, iLast));

           out.write(_jsp_string24);

	// Rows are written from iCurrentIndex to iLastIndex, using the clamped values.
	out.print(s_svDisc.getHTMLDiscussions(pageContext, oDiscussions, iCurrentIndex, iLastIndex));

           out.write(_jsp_string25);
          out.print(g_bnResource.resStr(52033));
           out.write(_jsp_string26);

			// With at least one discussion, the range text passes start, end and total as
			// arguments 0, 1 and 2 to the pattern in resource 52034, for example 11, 20 and 23. An
			// empty list shows resource 36013 instead.
			if (iDiscsCount > 0) {

           out.write(_jsp_string27);

				Object[] oDiscussionsBoundaries = {
					new Integer(iCurrentIndex),
					new Integer(iLastIndex),
					new Integer(iDiscsCount)
				};
				String sDiscussionsRange = MessageFormat.format(g_bnResource.resStr(52034), oDiscussionsBoundaries);

           out.write(_jsp_string28);
          out.print(sDiscussionsRange);
           out.write(_jsp_string27);

			} else {

           out.write(_jsp_string29);
          out.print(g_bnResource.resStr(36013));
           out.write(_jsp_string27);

			}

           out.write(_jsp_string30);
          out.print(g_bnResource.resStr(52036));
           out.write(_jsp_string31);
          out.print(iPageSize);
           out.write(_jsp_string32);

			// The filter summary row appears only when a filter is needed. It prints the session
			// copy saved above.
			if (s_svDisc.isFilterNeeded()) {

           out.write(_jsp_string33);
          out.print(g_bnResource.resStr(52037));
           out.write(_jsp_string34);
          out.print(s_svDisc.getSessionDiscsFilterString());
           out.write(_jsp_string32);

			}

           out.write(_jsp_string35);

        // The footer is included with flush set to true, so the buffered page so far is sent
        // before it.
        JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
        
           out.write(_jsp_string36);

			// release the rpx connection 
			p_bnUtil.releaseRPXInstance(RPXPool1, oRPXInstance1,"Discs_Page.jsp");
			return;

        } catch (Exception e) { 
				// release the rpx connection 
				if (oRPXInstance1 != null)
					p_bnUtil.releaseRPXInstance(RPXPool1, oRPXInstance1,"Discs_Page.jsp");
				// The rethrown exception reaches the Throwable handler below, after the instance
				// has been returned to the pool.
				throw e;
			}

        } catch (Throwable t) {
            // SkipPageException ends the page quietly. Any other error clears unsent buffered
            // output and is handed to the page context's error handling.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Always returns the page context to the factory, including after the early returns
            // and errors.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
