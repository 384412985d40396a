/*
 * Handles the submitted form that edits a view's row query or column query, then saves the view or
 * keeps the change in the session, and redirects. `_jspService` first checks the session login
 * flag and, if the user is not logged in, emits a login redirect or forwards and stops. Otherwise
 * it creates or reuses beans in application, session and page scope, borrows an `RPXInstance` from
 * a pool keyed by the session's project file path, and opens or refreshes the project. It then
 * picks the query and query definition named by `cmd` and joins the attribute, trace and sort
 * criteria into one query key string. Each later exit releases the borrowed instance, and the
 * static helpers read request data through the session-scope parameter bean and page-scope
 * attributes that `_jspService` stores first.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.Query;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanValuePair;
import com.bravoria.reqweb.webclasses.ReqWebException;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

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
 * Page servlet whose only request entry point is `_jspService`; the static helpers below take no
 * instance state and depend on scope attributes that `_jspService` sets before calling them.
 */
public final class _ReqsViewPropsTMQuery_5F_Ctl
    extends HttpJspBase
    implements JspClassInformation
{
  /**
   * Six included-page descriptors, filled by the static block and handed to the container through
   * `getDependants`.
   */
  private static String[] _jspx_dependants = new String[6];

  /**
   * Returns the static array itself rather than a copy, so any change a caller makes is seen by
   * every later caller.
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

  /**
   * True when the request URI contains any of the five substrings anywhere, so any path merely
   * containing "Browser" or "Popup" also matches. A match keeps a logged-out request out of the
   * remember-and-redirect branch and sends it to the opener-aware login script instead.
   */
  private static boolean isPopup(HttpServletRequest req) {
    String reqURI = req.getRequestURI();
    boolean popupCondition = (reqURI.indexOf("Browser") != -1
                               || reqURI.indexOf("Popup") != -1
                              || reqURI.indexOf("ReqCreateFromAM_Ctl") != -1
                              || reqURI.indexOf("ReqTabbedProp_Ctl") != -1
                              || reqURI.indexOf("CQIntHandler_Ctl") != -1);
    return popupCondition;
  }
  private static boolean isMenu(HttpServletRequest req) {
    String reqURI = req.getRequestURI();
    // Substring test, so both "/a/X_Menu.jsp" and "/a/X_Menu.jsp.bak" match.
    boolean menuCondition = (reqURI.indexOf("_Menu.jsp") != -1);
    return menuCondition;
  }
  /**
   * A logged-out request whose URI contains "_Ctl.jsp" is forwarded to the login page on the
   * server side and is not stored as the page to return to.
   */
  private static boolean isCtl(HttpServletRequest req) {
    String reqURI = req.getRequestURI();
    boolean ctlCondition = (reqURI.indexOf("_Ctl.jsp") != -1);
    return ctlCondition;
  }
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
    String reqURI = req.getRequestURI();
    // Matching URIs are excluded from the remember-and-redirect branch of the login check.
    boolean notDisplayCondition = (reqURI.indexOf("PackageExplorer_Page.jsp") != -1);
    return notDisplayCondition;
  }
  private static boolean isNotValid(HttpServletRequest req) {
    String reqURI = req.getRequestURI();
    // `&&` binds tighter than `||`, so this reads as MainFrame.jsp OR (query string present AND
    // contains "Export"); a null query string is never dereferenced.
    boolean isNotValid = (reqURI.indexOf("MainFrame.jsp") != -1 || req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
    return isNotValid;
  }
  /**
   * Only the cookie's presence counts; its value is not read. When `getCookies` returns null,
   * reading `length` throws, the catch swallows it and the result stays false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest req) {
    boolean isOnlineDocCookieExist=false;
    try{
      Cookie[] reqCookies = req.getCookies();
      for(int i=0;i<reqCookies.length;i++){
        if(reqCookies[i].getName().equals("OnlineDocRequest")){
          isOnlineDocCookieExist = true;
          break;
        }
      }
    }catch(Exception e){
      // no cookies at all: not an online doc request
    }
    return isOnlineDocCookieExist;
  }

  /**
   * Requires `s_svGetParams` to be in session scope already; `_jspService` creates it before any
   * call reaches here, otherwise the cast yields null and the call throws.
   */
  private static java.lang.String getParameter(PageContext pageContext,String name) {
    ServGetParams getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
    return getParams.getParameter(pageContext,name);
  }

  /**
   * Multi-valued counterpart of `getParameter`, used for multi-select fields such as attribute
   * values and requirement type keys.
   */
  private static java.lang.String[] getParameterValues(PageContext pageContext,java.lang.String name) {
    ServGetParams getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
    return getParams.getParameterValues(pageContext,name);
  }

  /**
   * Walks form rows 1 to `rowCount`, turning each row into an attribute key through "Row<n>" and
   * the key into an operator through "Operator<key>". Rows with a blank operator or operator "0"
   * add nothing. Example: Row1=7 and Operator7=3 leads to `addValue(..., "7", "3")`. A zero
   * `rowCount` returns an empty vector; null means `addValue` has already shown an error.
   */
  private static Vector buildAttrValuesVector(PageContext pageContext, int rowCount) {
    BeanTrace p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
    // The initial capacity is only a size hint, but a negative `rowCount` makes the Vector
    // constructor throw `IllegalArgumentException`.
    Vector attrValVec = new Vector(rowCount);
    for (int r = 1; r <= rowCount; ++r) {
      p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: getting attrkey for row : " + r);
      // A missing "Row<n>" gives a null key, and the next lookup then asks for "Operatornull",
      // which normally finds nothing and skips the row.
      String attrKey = getParameter(pageContext, "Row" + r);
      p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: row attrkey: " + attrKey);
      String attrOperator = getParameter(pageContext, "Operator" + attrKey);
      if (attrOperator == null || attrOperator.trim().equals("")) {
        p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: cannot find operator for attrkey: " + attrKey);
        continue;
      }
      if (attrOperator.equalsIgnoreCase("0")) {
        p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: attr operator is 'all values' for key: " + attrKey);
        continue;
      }
      p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: attr operator is: " + attrOperator);
      // Stops at the first failing row, so later rows are not examined and the caller receives
      // null.
      if (!addValue(pageContext, attrValVec, attrKey, attrOperator)) {
        p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl.buildAttrValuesVector: Could not add value for attrkey: " + attrKey);
        return null;
      }
    }
    return attrValVec;
  }

  /**
   * Appends at most one attribute-value pair for `attrKey` to `attrValVec`. Returns true when a
   * pair was added or the key needs none, and false after an error page has already been shown
   * through `p_svRedir`. The error return URL is the page-scope `p_sErrPage` that `_jspService`
   * sets before calling `buildAttrValuesVector`.
   */
  private static boolean addValue(PageContext pageContext, Vector attrValVec, String attrKey, String attrOperator) {
    BeanTrace p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
    ServQuery p_svQuery = (ServQuery)pageContext.getAttribute("p_svQuery",PageContext.PAGE_SCOPE);
    ServRedir p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
    BeanResource g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
    BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
    String p_sErrPage = (String)pageContext.getAttribute("p_sErrPage",PageContext.PAGE_SCOPE);

    // attrKey -101 (traced-from) and -100 (traced-to) carry no attribute value; do nothing
    if (attrKey.equalsIgnoreCase(String.valueOf(-101)) ||
        attrKey.equalsIgnoreCase(String.valueOf(-100)))
      return true;
    // Any exception in this block, such as `parseInt` on a missing "RowDataType<key>", a
    // non-numeric operator or a null bean, ends in the catch below. That path shows error 80701
    // and returns false.
    try {
      // attrDataType = attribute data type: number, date, picklist, etc.
      int attrDataType = Integer.parseInt(getParameter(pageContext, "RowDataType" + attrKey));
      // attrOperatorID = operator we will use in the attribute-value pair.
      int attrOperatorID = Integer.parseInt(attrOperator);
      p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl.addValue: data type for attribute key " + attrKey + " is: " + attrDataType);
      // singleOrMultiSelectedValsInCSV = attribute value, possibly comma-delimited.
      String singleOrMultiSelectedvalsInCSV = p_svQuery.stringArrayToCSV(getParameterValues(pageContext, "Value" + attrKey));
      // Operator IDs -1 and 1 take two bounds; every other ID validates the whole value string at
      // once.
      switch (attrOperatorID) {
        case -1:
        case 1: {
          // 'between' operators: both bounds must be present and valid
          String[] lowerUpperBounds = p_svQuery.splitBetweenValues(singleOrMultiSelectedvalsInCSV);
          if (lowerUpperBounds[0] == null || lowerUpperBounds[1] == null) {
            p_svRedir.showError(g_bnResource.resStr(43630) + "&nbsp" +
                                "<br>" + s_bnHTMLUtils.getHTMLEncode(singleOrMultiSelectedvalsInCSV), p_sErrPage);
            return false;
          }
          // Each bound is checked against the attribute's data type separately;
          // `validateDataOrShowError` shows its own error page, so a false result only needs to be
          // passed up.
          if (!p_svQuery.validateDataOrShowError(pageContext, attrKey, attrDataType, lowerUpperBounds[0], p_sErrPage))
            return false;
          if (!p_svQuery.validateDataOrShowError(pageContext, attrKey, attrDataType, lowerUpperBounds[1], p_sErrPage))
            return false;
          // The full comma-joined string, not the split bounds, is passed to `buildAttrValueBVP`.
          attrValVec.add(p_svQuery.buildAttrValueBVP(attrKey, attrDataType, attrOperatorID, singleOrMultiSelectedvalsInCSV));
        } break;
        default:
          if (!p_svQuery.validateDataOrShowError(pageContext, attrKey, attrDataType, singleOrMultiSelectedvalsInCSV, p_sErrPage))
            return false;
          attrValVec.add(p_svQuery.buildAttrValueBVP(attrKey, attrDataType, attrOperatorID, singleOrMultiSelectedvalsInCSV));
      }
    }
    catch (Exception e) {
      p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl: could not get attribute values: " + e);
      // `String.valueOf` turns a null message into the text "null" before HTML encoding, so the
      // error text is never built from a null.
      p_svRedir.showError(g_bnResource.resStr(80701) + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) +
                          "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e.toString()), p_sErrPage);
      return false;
    }
    return true;
  }

  /**
   * Fixed markup chunks written verbatim with `out.write`; `_jsp_string1` is a bare CRLF and makes
   * up most of the whitespace written before processing starts.
   */
  private static final char[] _jsp_string1 = "\r\n".toCharArray();
  private static final char[] _jsp_string2 = " ".toCharArray();
  private static final char[] _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script for popup-style pages: it sends the opener window's top frame to Login_Page.jsp and
   * closes this window after a short timeout, or navigates its own top frame when there is no
   * opener.
   */
  private static final char[] _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Strings 8 and 9 surround the encoded query string printed between them, so the login URL
   * carries the original request's query.
   */
  private static final char[] _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jsp_string12 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_string14 = " \r\n".toCharArray();
  private static final char[] _jsp_string15 = "\r\n\r\n\r\n".toCharArray();

  /**
   * Reported by `getVersionInformation`.
   */
  private static String _jspx_classVersion = "6.0.2.0";

  private static ProtectedFunctionMapper _jspx_fnmap = null;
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
   * Request flow, in order: login check, bean creation and per-request rebinding, trace switch,
   * application and resource setup, RPX setup, project open, then query editing. Each step uses
   * beans set up by the one before. Output goes to an 8192-character buffer, so error handling can
   * still discard it if it has not been flushed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments request a session, an 8192-character buffer and autoflush; the session must
      // exist because login state and most beans live there.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
 
    // The request encoding must be set before any parameter is read, or parameters would be
    // decoded with the container default instead of UTF-8.
    response.setContentType("text/html;charset=UTF-8"); 
    request.setCharacterEncoding("UTF-8");
    // Both branches set headers that forbid caching, and Expires 0 marks the response as already
    // expired, so each submission reaches the server.
    String browserName = request.getHeader("USER-AGENT");
    if (null != browserName && browserName.indexOf("MSIE") != -1)
    {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); 
		response.setHeader("Pragma", "no-cache"); 
		response.setDateHeader ("Expires", 0); 
    }
    else
    {
    	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); 
    	response.setHeader("Pragma", "no-cache"); 
    	response.setDateHeader ("Expires", 0); 
    }

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
// A missing or false `s_bLogin` means not logged in. Every branch of this block returns, so no
// beans are created and no RPX instance is taken for such requests.
Boolean s_bLogin = (Boolean)session.getAttribute("s_bLogin");
if (s_bLogin == null || s_bLogin.booleanValue() == false)
{
	// Not logged in: bind to an online doc session, or send the user to the login page
	if (isOnlineDocRequest(request))
	{
      out.write(_jsp_string2);
		// The space written just before sits in the uncommitted buffer, which the forward
		// discards.
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	}
	// Ordinary display pages get the remember-and-redirect script. Popups, menus, package explorer
	// pages and the excluded pages fall through to the simpler script below.
	if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	{
		if (isCtl(request))
		{
      out.write(_jsp_string2);
			pageContext.forward("Login_Page.jsp");
			return;
		}
		String sRequestPage = request.getRequestURI();
		if (request.getQueryString() != null)
			sRequestPage = sRequestPage + "?" + request.getQueryString();
		// Removes only the first "showMainFrame=true"; for example
		// "/x/P.jsp?a=1&showMainFrame=true" is stored as "/x/P.jsp?a=1&".
		session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);

		String sQueryString = request.getQueryString();
		BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
		if (sQueryString != null)
		{
			// The query string is HTML-encoded before it goes into the script, then "&AMP;" is
			// turned back into "&" so parameter separators survive.
			String sEncodedQuery = htmlUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
      out.write(_jsp_string8);
      out.print(sEncodedQuery);
      out.write(_jsp_string9);
		}
		else
		{
      out.write(_jsp_string10);
		}
      out.write(_jsp_string11);
		return;
	}

      // Emits strings 3 to 5, the opener-aware login script, and ends the request without trace
      // output.
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);

	return;	// No traces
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

	// Synchronize on the servlet context in case the bean is not in it yet.
	BeanApplication g_bnApplication;
	// Each bean below uses the same check-then-create pattern inside a lock on the object that
	// owns its scope: the servlet context, the session or the page context. This way two
	// concurrent requests cannot both create and store a bean under the same key.
	synchronized (application)
	{
		g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
		if (g_bnApplication == null)
		{
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication",g_bnApplication,PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronize on the servlet context in case the bean is not in it yet.
	BeanResource g_bnResource;
	synchronized (application)
	{
		g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
		if (g_bnResource == null)
		{
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource",g_bnResource,PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	BeanTrace p_bnTrace;
	// Page-scope attributes belong to this request's `PageContext`, so a new `BeanTrace` is made
	// here unless the attribute is already present.
	synchronized (pageContext)
	{
		p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
		if (p_bnTrace == null)
		{
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace",p_bnTrace,PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronized on the session context in case the bean is not in it yet.
	BeanHTMLUtils s_bnHTMLUtils;
	// Session-scope beans are shared by all requests of one user, so they are rebound to the
	// current page context or session further down.
	synchronized (session)
	{
		s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
		if (s_bnHTMLUtils == null)
		{
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	ServRedir p_svRedir;
	synchronized (pageContext)
	{
		p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		if (p_svRedir == null)
		{
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronized on the session context in case the servlet is not in it yet.
	ServRefresh s_svRefresh;
	synchronized (session)
	{
		s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
		if (s_svRefresh == null)
		{
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronized on the session context in case the servlet is not in it yet.
	ServSession s_svSession;
	synchronized (session)
	{
		s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
		if (s_svSession == null)
		{
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronized on the session context in case the servlet bean is not in it yet.
	ServGetParams s_svGetParams;
	synchronized (session)
	{
		s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		if (s_svGetParams == null)
		{
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	ServTabbedReqProps s_svTabbedReqProps;
	synchronized (pageContext)
	{
		s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
		if (s_svTabbedReqProps == null)
		{
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string1);

	ServLocation p_svLocation;
	synchronized (pageContext)
	{
		p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
		if (p_svLocation == null)
		{
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronized on the session context in case the servlet is not in it yet.
	BeanMainFrame s_bnMainFrame;
	synchronized (session)
	{
		s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
		if (s_bnMainFrame == null)
		{
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronized on the session context in case the servlet is not in it yet.
	ServCookies p_svCookies;
	synchronized (session)
	{
		p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
		if (p_svCookies == null)
		{
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies",p_svCookies,PageContext.SESSION_SCOPE);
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
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

	BeanHelp g_bnHelp;
	synchronized (application)
	{
		g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null)
		{
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// `g_bnHelp` is initialized from `g_bnResource`, which is itself initialized further down. If
	// the resource bean is not ready yet, the help bean stays uninitialized, the next check only
	// traces that, and each later request tries again while `getInitialized` is false.
	if (false == g_bnHelp.getInitialized())
	{
		g_bnHelp.initialize(g_bnResource);
	}
	if (false == g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// These setters run on every request, whether or not initialization succeeded.
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string12);
      out.write(_jsp_string1);

	// The session beans receive the current context and session each time, because a bean stored
	// in session scope was created during an earlier request.
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// Set from the session, as at login
	String sLogCookieVal = (String)session.getAttribute("log");
	if (sLogCookieVal == null)	// First time through, set from URL query string
	{
		// Storing a null value here removes the attribute, so while "log" is absent from both
		// session and URL, each request repeats this lookup.
		sLogCookieVal = getParameter(pageContext, "log");
		session.setAttribute("log",sLogCookieVal);
	}
	if (null != sLogCookieVal)	// When present, set up logging mechanisms
	{
		// Let currently set value take precedence if not number
		try
		{
			// Example: log=2 turns traces on; log=0 or a negative number turns them off; log=abc
			// throws, is ignored, and the current setting stays.
			int iLog = Integer.parseInt(sLogCookieVal);
			p_bnTrace.setShowTraces(0 < iLog ? true : false);
		}
		catch (Exception e)
		{
			;
		}
	}

	// Copies the single trace switch to every bean, so one "log" value controls trace output for
	// the whole request.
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

	// Pattern used for the request-bound beans below: `initialize(pageContext)` on first use,
	// otherwise `setPageContext` so a bean kept from earlier points at this request's page
	// context.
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
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// The application bean is initialized once from WEB-INF/classes/config.txt
	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Adds a separator only when missing. For example, a real path of "/srv/app" becomes
		// "/srv/app/", giving "/srv/app/WEB-INF/classes/config.txt".
		String sRealPath = pageContext.getServletContext().getRealPath("/");
		if (!sRealPath.endsWith(File.separator))
			sRealPath = sRealPath + File.separator;
		String sConfigPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
		File configFile = new File(sConfigPath);
		// A missing or unreadable config file ends the request with an error that returns to
		// Login_Page.jsp; this happens before any RPX instance is taken, so nothing needs
		// releasing.
		if (!configFile.exists() || !configFile.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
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
			// The resource locale comes from the application bean, so this step depends on the
			// application bean having been initialized above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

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
		p_svLocation.initialize(pageContext);
	else
		p_svLocation.setPageContext(pageContext);

	if (!s_svGetParams.getInitialized())
		s_svGetParams.initialize(pageContext);
	else
		s_svGetParams.setPageContext(pageContext);

	if (!s_svTabbedReqProps.getInitialized())
		s_svTabbedReqProps.initialize(pageContext);
	else
		s_svTabbedReqProps.setPageContext(pageContext);

	// On first use the main frame bean is only initialized; on later requests
	// `processContentFrame` runs instead, with the request and the help bean.
	if (!s_bnMainFrame.getInitialized())
		s_bnMainFrame.initialize();
	else
		s_bnMainFrame.processContentFrame(request, g_bnHelp);

	if (!p_svCookies.getInitialized())
		p_svCookies.initialize(pageContext);
	else
		p_svCookies.setPageContext(pageContext);
	// Set after initialization, unlike the other beans, whose trace flag was set earlier.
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

	RPXPoolManager s_bnRPXPoolMgr;
	// One pool manager lives in application scope and is shared by all sessions; pools are looked
	// up from it by project file path further down.
	synchronized (application)
	{
		s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
		if (null == s_bnRPXPoolMgr)
		{
			s_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr",s_bnRPXPoolMgr,PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	ServProject p_svProj;
	synchronized (session)
	{
		// Kept in session scope under the key "s_svProj", so the same project bean carries over
		// across the user's requests.
		p_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
		if (p_svProj == null)
		{
			p_svProj = new ServProject();
			pageContext.setAttribute("s_svProj",p_svProj,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	ServUser p_svUser;
	synchronized (session)
	{
		p_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
		if (p_svUser == null)
		{
			p_svUser = new ServUser();
			pageContext.setAttribute("s_svUser",p_svUser,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	ServPkgExplorer p_svPkgExplorer;
	synchronized (session)
	{
		p_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
		if (p_svPkgExplorer == null)
		{
			p_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer",p_svPkgExplorer,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string15);

	// Fails early if any RPX connection setting is missing
	g_bnApplication.getRPXUserID().trim();
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();

	p_svProj.setShowTraces(p_bnTrace.getShowTraces());
	p_svUser.setShowTraces(p_bnTrace.getShowTraces());
	p_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// Only install types "1" and "2" are supported
	String sInstallType = "1";

	// A value other than "1" or "2", or any exception while reading it, becomes error 85500
	// followed by 85303 with an empty return URL, and the request ends before the RPX beans are
	// initialized.
	try
	{
		sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

		if (!(sInstallType.equals("1") || sInstallType.equals("2")))
			throw new IllegalStateException();
	}
	catch (Exception e)
	{
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}

	out.print(p_bnTrace.outputTraces());

	// Initialize servlet beans in order of import/nesting
	ServReqWebServlet[] svs = {p_svProj, p_svUser, p_svPkgExplorer};
	for (int i = 0; i < svs.length; i++)
	{
		ServReqWebServlet sv = svs[i];
		if (!sv.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			sv.initialize(pageContext);
		}
		else
		{
			sv.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(sv.outputTraces());
		if (!sv.getInitialized())	// Not successfully initted
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
	// Any non-null "OnlineDocRequest" parameter counts, even an empty one.
	boolean bOnlineDocRequest = (null != getParameter(pageContext, "OnlineDocRequest"));
	try
	{
		String sServletPath = request.getServletPath();
		// The JSESSIONID cookie is not stored from the login page
		if (0 > sServletPath.substring(1,sServletPath.length()).indexOf("Login_Ctl.jsp") && null == session.getAttribute("s_oJSESSIONID"))
		{
			session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}

		try
		{
			// Also true when the "OnlineDocRequest" cookie's value is "true" in any case. Any
			// exception from this lookup leaves the flag as computed from the parameter.
			bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		}
		catch (Exception f)
		{
			// Unset
		}
		// If an earlier step in this try throws, this attribute is never set for the request.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);

	}
	catch (Exception e)
	{
		p_bnTrace.trace("JSESSIONID cookie is not set" + e);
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
      out.write(_jsp_string1);

	ServQuery p_svQuery;
	synchronized (pageContext)
	{
		p_svQuery = (ServQuery)pageContext.getAttribute("p_svQuery",PageContext.PAGE_SCOPE);
		if (p_svQuery == null)
		{
			p_svQuery = new ServQuery();
			pageContext.setAttribute("p_svQuery",p_svQuery,PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string1);

	// Synchronized on the session context in case the servlet bean is not in it yet.
	ServView s_svView;
	synchronized (session)
	{
		s_svView = (ServView)pageContext.getAttribute("s_svView",PageContext.SESSION_SCOPE);
		if (s_svView == null)
		{
			s_svView = new ServView();
			pageContext.setAttribute("s_svView",s_svView,PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string1);

	BeanUtil p_bnUtil;
	synchronized (pageContext)
	{
		p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
		if (p_bnUtil == null)
		{
			p_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil",p_bnUtil,PageContext.PAGE_SCOPE);
		}
	}

      out.write(_jsp_string12);
      out.write(_jsp_string1);

	// Obtain the RPXInstance reserved for this page; every exit below releases it again.
	RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsViewPropsTMQuery_Ctl.jsp");

	try
	{
	Project oProj = oRPXInstance.getProject();
	// An instance that already holds a project is refreshed and checked for a change of login
	// user. Otherwise the session's project file is opened with the host ID, the credentials and
	// the relation option, and its info is read. Either way the session records the project GUID.
	if (null != oProj)
	{
		p_svProj.readProjInfo(oRPXInstance);
		// to check if user has changed
		p_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
		s_svSession.setProjGUID(oProj.getGUID());
	}
	else
	{
		Project oProjectNew = oRPXInstance.openProject(s_svSession.getRQSFilePath(), p_svUser.userHostID(pageContext),
			s_svSession.getUserID(),s_svSession.getUserPWD(),p_svProj.getEnumRelProjOptionAsSpecified());
		p_svProj.readProjInfo(oRPXInstance);
		s_svSession.setProjGUID(oProjectNew.getGUID());
	}


	// Pool and instance are also put in page scope so other code handling this request can reach
	// them.
	synchronized (pageContext)
	{
		pageContext.setAttribute("oRPXPool",oRPXPool,PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance",oRPXInstance,PageContext.PAGE_SCOPE);
	}

      out.write(_jsp_string12);

	// The view bean is initialized or rebound only after the instance is stored in page scope; any
	// exception from here up to this point releases the instance and is rethrown.
	if (!s_svView.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svView" + "is not initialized");
		s_svView.initialize(pageContext);
	}
	else	//	Already Initialized
	{
		s_svView.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svView.outputTraces());
	}
	catch (Exception e)
	{
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
		throw e;
	}

      out.write(_jsp_string12);

   // Every return inside this try releases the instance itself, the catch releases it when an
   // exception escapes, and the finally block always frees the view's page data.
   try
   {
      out.write(_jsp_string12);

		if (!p_svQuery.getInitialized())
			p_svQuery.initialize(pageContext);
		else
			p_svQuery.setPageContext(pageContext);
		p_svQuery.setShowTraces(p_bnTrace.getShowTraces());

		// Starts empty, so an error raised before the view URL is computed returns to an empty
		// URL.
		String p_sErrPage = "";
		String sCommand = getParameter(pageContext, "cmd");
		Query oQuery = null;
		QueryDef queryDef = null;
		View oView;

		// The view is needed to determine whether the row query or the column query is edited
		try
		{
			oView = s_svView.getSessionView(pageContext);
			// p_sErrPage is local to this request and is also kept in page scope, so the value set
			// here is what addValue and the error paths below use as their return URL.
			p_sErrPage = s_bnMainFrame.getViewURL(8,2,"ViewKey=" + oView.getKey());
			pageContext.setAttribute("p_sErrPage", p_sErrPage, PageContext.PAGE_SCOPE);

			// A blank or unrecognized `cmd` leaves `queryDef` null, which is rejected below with
			// error 100000.
			if (null == sCommand || sCommand.trim().equals(""))
				;
			else if (sCommand.equals("EditRowQuery"))
			{
				// `EditRowQuery` uses the view's primary query and definition; `EditColQuery` uses
				// the secondary ones. `oQuery` and `queryDef` are always assigned together.
				oQuery = s_svView.getSessionViewPrimaryQuery(oView);
				queryDef = s_svView.getSessionViewQueryDef(oView);
			}
			else if (sCommand.equals("EditColQuery"))
			{
				oQuery = s_svView.getSessionViewSecondaryQuery(oView);
				queryDef = s_svView.getSessionViewSecondaryQueryDef(oView);
			}
			out.print(s_svView.outputTraces());
		}
		catch (Exception e)
		{
			// Reports error 80702 to `p_sErrPage`, which is still empty if `getSessionView` itself
			// threw.
			p_bnTrace.trace("error getting Proj or View: " + e);
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(80702) +
								"<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) +
								"<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e.toString()), p_sErrPage);
			out.print(p_svRedir.outputTraces());
			return;	// No traces
		}
		if (null == queryDef)
		{
			p_svRedir.trace("ReqsViewPropsTMQuery_Ctl: did not get command to edit row vs column query");
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(100000), p_sErrPage);
			out.print(p_svRedir.outputTraces());
			return;	// No traces
		}

		int iViewID;
		try
		{
			// The view key goes into the redirect URLs built below.
			iViewID = oView.getKey();
		}
		catch (Exception e)
		{
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(73306) + "<br>" +
								s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) +
								"<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e.toString()), p_sErrPage);
			out.print(p_svRedir.outputTraces());
			return;
		}

		// The form was submitted completely: build the query and save or apply it
		String sPageComplete = getParameter(pageContext, "PageCompleteIndicator");
		// Without this marker the form counts as incomplete, and control skips to error 73307 at
		// the end of the try.
		if (sPageComplete != null && sPageComplete.equalsIgnoreCase("PageCompleteIndicator"))
		{
			String sOptSaveView = getParameter(pageContext, "OptSaveView");
			p_bnTrace.trace("ReqsViewWhenTraced_Ctl: save view option: " + sOptSaveView);
			int iPkgID;
			try
			{
				// A missing or non-numeric PackageID becomes -1, which is passed to `saveView` and
				// forwarded as PkgKey.
				iPkgID = Integer.parseInt(getParameter(pageContext, "PackageID"));
			}
			catch (Exception e)
			{
				iPkgID = -1;
			}
			p_bnTrace.trace("Package ID is " + iPkgID);

			int iNumRows;
			try
			{
				// An unreadable RowCount becomes 0, so no attribute rows are read and only the
				// trace and sort criteria are built.
				iNumRows = Integer.parseInt(getParameter(pageContext, "RowCount"));
			}
			catch (Exception e)
			{
				p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl: could not get row count: " + e);
				iNumRows = 0;
			}
			p_bnTrace.trace("RowCount = " + iNumRows);

			Vector oAttrOperToIntersect = p_svQuery.buildAttrOperatorsVector(pageContext, iNumRows);

			// "Operator-101" and "Operator-100" must be numeric; a parse failure here is not
			// caught locally and reaches the outer catch, which releases the instance and
			// rethrows.
			BeanValuePair bvpNotTracedFrom = new BeanValuePair(String.valueOf(-101),
				Integer.parseInt(getParameter(pageContext, "Operator-101")));
			BeanValuePair bvpNotTracedTo = new BeanValuePair(String.valueOf(-100),
				Integer.parseInt(getParameter(pageContext, "Operator-100")));

			// Null means an error page is already showing, so only the instance release remains.
			Vector vecAttrValsToIntersect = buildAttrValuesVector(pageContext, iNumRows);
			if (vecAttrValsToIntersect == null)
			{
				// Error already reported
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
				return;	// no traces
			}

			// Prepare comma-delimited strings of the selected requirement type keys
			String[] slTraceFromKeys = getParameterValues(pageContext, "TraceReqTypes-101");
			p_svQuery.convertReqTypeKeysToCorrectPerspective(pageContext, queryDef, slTraceFromKeys);
			String sTraceFromKeys = p_svQuery.stringArrayToCSV(slTraceFromKeys); // From criteria
			String[] slTraceToKeys = getParameterValues(pageContext, "TraceReqTypes-100");
			p_svQuery.convertReqTypeKeysToCorrectPerspective(pageContext, queryDef, slTraceToKeys);
			String sTraceToKeys = p_svQuery.stringArrayToCSV(slTraceToKeys); // To criteria
			// Like the operators, "Status-101" and "Status-100" must be numeric. A missing
			// "DirectOnly-101" or "DirectOnly-100" throws, and that exception reaches the outer
			// catch.
			int iStatusFrom = Integer.parseInt(getParameter(pageContext, "Status-101"));
			int iStatusTo = Integer.parseInt(getParameter(pageContext, "Status-100"));
			boolean iDirectOnlyFrom = getParameter(pageContext, "DirectOnly-101").equalsIgnoreCase("true");
			boolean iDirectOnlyTo = getParameter(pageContext, "DirectOnly-100").equalsIgnoreCase("true");
			out.print(p_bnTrace.outputTraces());

			String sProjStruSpecKey = s_svView.getQDefProjStruSpecKey(queryDef);
			p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl: QDefPSSK: " + s_svView.getQDefProjStruSpecKey(queryDef));
			// The key string is built in a fixed order: the `reqtype.key(...)` prefix, then
			// attribute criteria, then relationship criteria, then sort criteria. With a key of
			// "5" it begins "reqtype.key(5) ".
			StringBuffer qString = new StringBuffer(512);
			try
			{
				qString.append("reqtype.key(");
				qString.append(sProjStruSpecKey);
				qString.append(") ");
				qString.append(p_svQuery.buildProjStruSpecKeyCriteriaString(
								   sProjStruSpecKey,
								   oAttrOperToIntersect, vecAttrValsToIntersect, null));
				qString.append(p_svQuery.buildViewQueryRelCriteriaString(
								   queryDef, sProjStruSpecKey,
								   sTraceFromKeys, bvpNotTracedFrom, iStatusFrom, iDirectOnlyFrom,
								   sTraceToKeys, bvpNotTracedTo, iStatusTo, iDirectOnlyTo,
								   p_sErrPage));
				qString.append(p_svQuery.buildViewQuerySortCriteriaString(pageContext, queryDef, iNumRows));
			}
			catch (ReqWebException e)
			{
				p_svRedir.trace("ReqsViewPropsTMQuery_Ctl: Could not build query string: " + e);
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
				p_svRedir.showError(e.getMessage(), e.getReturnURL());
				return;	// No traces
			}
			p_bnTrace.trace("ReqsViewPropsTMQuery_Ctl: setting querystring to: " + qString.toString());
			out.print(p_bnTrace.outputTraces());
			try
			{
				// The key string is set on the query object before the save-or-modify choice, so
				// both branches work with the updated query.
				oQuery.setQueryKeyString(qString.toString());
				// "Save" or "SaveAs" stores the view in the chosen package and clears the modified
				// flag; a failed save has already reported its error. Any other value keeps the
				// change only in the session bean and sets the modified flag.
				if (sOptSaveView.equalsIgnoreCase("Save") || sOptSaveView.equalsIgnoreCase("SaveAs"))
				{
					if (!s_svView.saveView(pageContext, oView, iPkgID))
					{
						p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
						return;	// no traces
					}
					s_svView.setSessionViewModifiedFlag(false);
				}
				else
				{
					p_bnTrace.trace("ReqsViewProps_Ctl: USer chose to modify only: ");
					p_bnTrace.outputTraces();
					s_svView.saveSessionViewInfoInBean(pageContext, oView);
					// `queryDef` is non-null here, so `cmd` is one of the two edit commands and
					// exactly one key string is stored.
					if (sCommand != null && sCommand.equals("EditRowQuery"))
						s_svView.saveSessionViewPrimQueryKeySting(qString.toString());
					else if (sCommand != null && sCommand.equals("EditColQuery"))
						s_svView.saveSessionViewSecQueryKeySting(qString.toString());
					s_svView.setSessionViewModifiedFlag(true);
				}
				p_bnTrace.trace("after set, QS= " + s_svView.getViewQueryString(oView));
			}
			catch (Exception qse)
			{
				// After showing error 80703, processing does not return; it continues to the
				// redirect logic below.
				p_svRedir.showError(g_bnResource.resStr(80703) + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(qse.getMessage())) +
									"<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(qse.toString()), p_sErrPage);
				out.print(p_svRedir.outputTraces());
			}
			String sRelEditURL = "";
			p_bnTrace.trace("maybe going to WhenTraced pages");

			String sSubmitTracedFrom = getParameter(pageContext, "SubmitTracedFrom");
			if (sSubmitTracedFrom != null && !sSubmitTracedFrom.trim().equals(""))
			{
				p_bnTrace.trace("Trace-from criteria button selected");
				// For view 42 and `EditRowQuery` this gives
				// "ReqsViewWhenTraced_Page.jsp?ViewKey=42&TraceDir=2&cmd=EditRowQuery"; the
				// trace-to branch uses TraceDir=1.
				sRelEditURL = "ReqsViewWhenTraced_Page.jsp" + "?ViewKey=" + iViewID + "&TraceDir=" + 2 +
							  "&cmd=" + sCommand;
				// When-traced criteria make no sense for a "not traced-from" operator
				if (null != bvpNotTracedFrom && ((Integer)bvpNotTracedFrom.getValue()).intValue() == -5)
				{
					p_svRedir.trace("ReqsViewPropsTMQuery_Ctl: preventing user from adding when-traced criteria for a Not Traced-from operator");
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
					p_svRedir.showError(g_bnResource.resStr(94600), p_sErrPage);
					out.print(p_svRedir.outputTraces());
					return;	// No traces
				}
			}
			else
			{
				// Checked only when the trace-from button is absent, so the trace-from button wins
				// when both are sent.
				String sSubmitTracedTo = getParameter(pageContext, "SubmitTracedTo");
				if (sSubmitTracedTo != null && !sSubmitTracedTo.trim().equals(""))
				{
					p_bnTrace.trace("Trace-to criteria button selected");
					sRelEditURL = "ReqsViewWhenTraced_Page.jsp" + "?ViewKey=" + iViewID + "&TraceDir=" + 1 +
								  "&cmd=" + sCommand;
					if (null != bvpNotTracedTo && ((Integer)bvpNotTracedTo.getValue()).intValue() == -5)
					{
						p_svRedir.trace("ReqsViewPropsTMQuery_Ctl: preventing user from adding when-traced criteria for a Not Traced-to operator");
						p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
						p_svRedir.showError(g_bnResource.resStr(94600), p_sErrPage);
						out.print(p_svRedir.outputTraces());
						return;	// No traces
					}
				}
			}
			out.print(p_bnTrace.outputTraces());

			// A non-empty URL means a criteria button was pressed. The redirect passes on the save
			// option and package key; for example
			// "...&cmd=EditRowQuery&OptSaveView=Save&PkgKey=-1".
			if (sRelEditURL.length() > 0)
			{
				p_svRedir.trace("going WhenTraced...");
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
				p_svRedir.reqWebReDir(sRelEditURL + "&OptSaveView=" + sOptSaveView + "&PkgKey=" + iPkgID);
				out.print(p_svRedir.outputTraces());
				return;
			}

			// With no criteria button pressed, the session view is rebuilt and the user is sent to
			// the view page, or back to the properties page (`p_sErrPage`) when traces are on.
			s_svView.rebuildSessionView(pageContext);
			out.println(s_svView.outputTraces());
			out.println("done rebuilding session view");
			String sPageURL = s_bnMainFrame.getViewURL(0, 0, "ViewKey=" + iViewID);
			p_bnTrace.trace("View URL = " + sPageURL);
			out.print(p_bnTrace.outputTraces());

			// With traces on, stay on the view properties page
			if (p_bnTrace.getShowTraces())
				sPageURL = p_sErrPage;

			p_svRedir.reqWebReDir(sPageURL);
			out.print(p_svRedir.outputTraces());

      out.write(_jsp_string12);

			// Released only after the redirect output has been written to the buffer.
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
			return;
		}

		// Reached only when "PageCompleteIndicator" is missing or has another value.
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
		p_svRedir.showError(g_bnResource.resStr(73307), p_sErrPage);
		out.print(p_svRedir.outputTraces());
		return;	// No traces
   }
   catch (Exception e)
   {
		if (oRPXInstance != null)
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewPropsTMQuery_Ctl.jsp");
		throw e;
   }
   finally
   {
		// Runs after each return and exception above as well, so page data is freed on every exit,
		// after the instance release.
		p_bnTrace.trace("Entering the finally block, ReqsViewPropsTMQuery_Ctl.jsp");
		p_bnTrace.outputTraces();
		s_svView.releasePageData(pageContext);
   }
    } 
    catch (Throwable t) {
      // `SkipPageException` marks a page that stopped on purpose and is not reported. Any other
      // throwable, including the ones the inner catches rethrow, has its unflushed output
      // discarded and is handed to `handlePageException`.
      if (!(t instanceof SkipPageException)) {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
    finally {
      // Runs on every exit, including the early returns of the login check, so the page context
      // always goes back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }



}
