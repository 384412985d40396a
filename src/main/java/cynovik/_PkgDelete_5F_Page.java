/*
 * Serves one HTTP request by showing a package's details and a GET form that sends the package key
 * to PkgDelete_Ctl.jsp, or, when the session is not logged in, by steering the browser toward the
 * login page. _jspService first sets UTF-8 and no-cache headers. It then gets or creates shared
 * helper objects in application, session and page scope and initializes them in a fixed order,
 * reading the configuration file and checking the install type on the way. Next it borrows an RPX
 * instance from a pool keyed by the session's project file, opens or reuses the project and reads
 * the package named by the PkgKey parameter. It releases the instance and builds the HTML from the
 * values it copied. The static is* helpers classify the request URI, and only the logged-out
 * branch uses them.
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _PkgDelete_5F_Page extends HttpJspBase implements JspClassInformation {

  /**
   * Lists eight included page paths, each followed by extra fields joined with '^'. The static
   * block fills the array once per class load.
   */
  private static String[] dependants = new String[8];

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
   * Returns the shared static array itself, so a caller that writes into it changes the result for
   * every later call.
   */
  public String[] getDependants() {
    return _PkgDelete_5F_Page.dependants;
  }



  /**
   * These URI fragments and the page names are matched by plain substring search in the is*
   * helpers below. The search is case-sensitive and can match anywhere in the URI.
   */
  private static java.lang.String  _c_eventTrue = "true";

  private static java.lang.String  _c_ctlAlt = "_Ctl.jsp";

  private static java.lang.String  _c_ctlLogin_jsp = "Login_Ctl.jsp";

  private static java.lang.String  _c_pkgExplorerNonDisplay = "PackageExplorer_Page.jsp";

  private static java.lang.String  _c_maxxedBrowserHide = "MainFrame.jsp";

  private static java.lang.String  _c_browser = "Browser";

  private static java.lang.String  _c_popup = "Popup";

  private static java.lang.String  _c_reqs_CreateFromAM = "ReqCreateFromAM_Ctl";

  private static java.lang.String  _c_reqs_TabbedReqProps = "ReqTabbedProp_Ctl";

  private static java.lang.String  _c_cq_IntegrityHandler = "CQIntHandler_Ctl";

  private static java.lang.String  _c_menu = "_Menu.jsp";

  /**
   * Column widths for the three-column rows of the details table: a spacer, a label and a value.
   * Together they add up to 98%, and the table itself is 95% of the page width.
   */
  private static final String pc_sColWidth1 = "3%";

  private static final String pc_sColWidth2 = "15%";

  private static final String pc_sColWidth3 = "80%";

  /**
   * True if the URI contains any of five fragments anywhere. For example,
   * "/app/ReqTabbedProp_Ctl.jsp" matches here and would also match isCtl. Because the logged-out
   * branch tests this method before isCtl, such a request gets the login script page rather than a
   * forward.
   */
  private static boolean isPopup(javax.servlet.http.HttpServletRequest request)
  {
   return (request.getRequestURI().indexOf(_c_browser) != -1) ||
   (request.getRequestURI().indexOf(_c_popup) != -1) ||
   (request.getRequestURI().indexOf(_c_reqs_CreateFromAM) != -1) ||
   (request.getRequestURI().indexOf(_c_reqs_TabbedReqProps) != -1) ||
   (request.getRequestURI().indexOf(_c_cq_IntegrityHandler) != -1);
  } // end isPopup()

  /**
   * True for any URI containing "_Menu.jsp"; the logged-out branch then answers with the login
   * script page.
   */
  private static boolean isMenu(javax.servlet.http.HttpServletRequest request)
  {
   return(request.getRequestURI().indexOf(_c_menu) != -1);
  } // end isMenu()

  /**
   * Matches control-page URIs such as "/app/PkgDelete_Ctl.jsp". The logged-out branch forwards
   * these to the login page, but only when none of the earlier tests matched.
   */
  private static boolean isCtl(javax.servlet.http.HttpServletRequest request)
  {
   return(request.getRequestURI().indexOf(_c_ctlAlt) != -1);
  } // end isCtl()

  /**
   * True only for URIs containing the package explorer page name.
   */
  private static boolean isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request)
  {
   return(request.getRequestURI().indexOf(_c_pkgExplorerNonDisplay) != -1);
  } // end isPkgExplorerNonDisplay()

  /**
   * True for the main-frame page, or when the query string contains "Export" anywhere, as in
   * "?mode=Export" or "?ExportAll=1". The null check keeps a request without a query string from
   * throwing.
   */
  private static boolean isNotValid(javax.servlet.http.HttpServletRequest request)
  {
   return(request.getRequestURI().indexOf(_c_maxxedBrowserHide) != -1) ||
         ((null != request.getQueryString()) && (request.getQueryString().indexOf("Export") != -1));
  } // end isNotValid(

  /**
   * Looks for a cookie whose name is exactly "OnlineDocRequest"; its value is ignored. When the
   * request has no cookies, getCookies returns null and the loop throws, and the catch turns that
   * into false.
   */
  private static boolean isOnlineDocRequest(javax.servlet.http.HttpServletRequest request)
  {
   try {
   Cookie[] oCookies = request.getCookies();
   for ( int ii=0; ii<oCookies.length; ii++ ) {
   if ( oCookies[ii].getName().equals("OnlineDocRequest")) {
   return true;
   }
   }
   } // end try
   catch ( Exception ee ) {
   return false;
   }
   return false;
  } // end  isOnlineDocRequest(

  /**
   * Reads the named value through the session-scoped ServGetParams rather than the request
   * directly. The attribute must already exist in the session; _jspService creates it before its
   * first call here.
   */
  private static String getParameter(PageContext pgCtx,String sid)
  {
   ServGetParams s_svGetParams = (ServGetParams)pgCtx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return s_svGetParams.getParameter(pgCtx,sid);
  }
  
  private static String[] getParameterValues(PageContext pgCtx,String sid)
  {
   ServGetParams s_svGetParams = (ServGetParams)pgCtx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return s_svGetParams.getParameterValues(pgCtx,sid);
  }



  public String getVersionInformation() {
    return _PkgDelete_5F_Page.classVersion;
  }

  private static String classVersion = new String("6.0.2.0");

  public boolean isDebugClassFile() {
    return _PkgDelete_5F_Page.debugClassFile;
  }

  private static boolean debugClassFile = false;

  /**
   * Fixed HTML fragments written verbatim around the dynamic values; text1 is a bare CRLF. text3
   * to text5 make a page whose onload handler sends the opener's top window, or its own top
   * window, to Login_Page.jsp, closing a popup after a short delay. text6 to text11 make the
   * session-timeout page.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = " ".toCharArray();
  private static final char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * text8 opens a JavaScript string that follows "Login_Page.jsp?" and is closed by text9 after
   * the query string. text10 is the variant used when there is no query string.
   */
  private static final char[] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] text12 = "\r\n\r\n".toCharArray();
  private static final char[] text13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] text14 = " \r\n".toCharArray();
  private static final char[] text15 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] text16 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char[] text17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] text19 = "\r\n\t\t".toCharArray();
  private static final char[] text20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char[] text21 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<font class=\"SectionHeading\">\r\n\t\t\t".toCharArray();
  private static final char[] text22 = "\r\n\t\t</font>\r\n\t\t<form name=\"DelPkg\" id=\"DelPkg\" method=\"get\" action=\"PkgDelete_Ctl.jsp\">\r\n\t\t\t<center>\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text23 = "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text24 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text25 = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text26 = "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text27 = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text28 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text29 = "\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text30 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text31 = "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text32 = "\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text33 = "\r\n\t\t\t\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
  private static final char[] text34 = "</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text35 = "</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text36 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" valign=\"top\">".toCharArray();
  private static final char[] text37 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text38 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"hidden\" name=\"".toCharArray();
  private static final char[] text39 = "\" id=\"".toCharArray();
  private static final char[] text40 = "\" value=\"".toCharArray();
  private static final char[] text41 = "\">\r\n\t\t\t\t\t\t\t<input type=\"submit\" name=\"submit\" id=\"submit\" value=\"".toCharArray();
  private static final char[] text42 = "\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</center>\r\n\t\t</form>\r\n\t\t".toCharArray();
  private static final char[] text43 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

/**
 * Works in two branches chosen by the session's "s_bLogin" flag. Early returns still pass through
 * the finally block, so the page context is always released.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character output buffer and autoflush. Everything written
      // before an error can still be discarded by clearBuffer in the outer catch, as long as the
      // buffer has not flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(text1);
// Replaces the plain text/html type with a UTF-8 one. Setting the request encoding only takes
// effect if no parameter has been read yet, so these two lines must stay ahead of any getParameter
// call.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
String   sUserAgent = request.getHeader("USER-AGENT");
// Both branches send identical headers. The Expires date of 0 is the epoch, so the response is
// already stale and browsers should refetch it.
if ( (null != sUserAgent) && (sUserAgent.indexOf("MSIE") != -1) ) {   // Internet Explorer
  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
  response.setHeader("Pragma", "no-cache");
  response.setDateHeader("Expires",0);
}
else {
  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
  response.setHeader("Pragma", "no-cache");
  response.setDateHeader("Expires",0);
}

      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
// The check treats a missing attribute like false; auto-unboxing happens only after the null test,
// so a missing flag cannot throw here.
Boolean s_bLogin = (Boolean)session.getAttribute("s_bLogin");
if (null != s_bLogin && s_bLogin) {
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
      out.write(text12);
      out.write(text1);
    // Get-or-create pattern: look the bean up, and store a new one only if it is absent. Locking
    // on the object that owns the scope (application, session or pageContext) keeps two concurrent
    // requests from each creating their own instance.
    BeanApplication g_bnApplication = null;
    synchronized (application) {
    g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (g_bnApplication == null){
    g_bnApplication = new BeanApplication();
     pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
    }
    }
      out.write(text1);
    BeanResource g_bnResource = null;
    synchronized (application) {
    g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (g_bnResource == null){
    g_bnResource = new BeanResource();
     pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
    }
    }
      out.write(text1);
    BeanTrace p_bnTrace = null;
    synchronized (pageContext) {
    p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (p_bnTrace == null){
    p_bnTrace = new BeanTrace();
     pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
    }
    }
      out.write(text1);
    BeanHTMLUtils s_bnHTMLUtils = null;
    synchronized (session) {
    s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if (s_bnHTMLUtils == null){
    s_bnHTMLUtils = new BeanHTMLUtils();
     pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text1);
    ServRedir p_svRedir = null;
    synchronized (pageContext) {
    p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if (p_svRedir == null){
    p_svRedir = new ServRedir();
     pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
    }
    }
      out.write(text1);
    ServRefresh s_svRefresh = null;
    synchronized (session) {
    s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if (s_svRefresh == null){
    s_svRefresh = new ServRefresh();
     pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text1);
    ServSession s_svSession = null;
    synchronized (session) {
    s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if (s_svSession == null){
    s_svSession = new ServSession();
     pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text1);
    ServGetParams s_svGetParams = null;
    synchronized (session) {
    s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if (s_svGetParams == null){
    s_svGetParams = new ServGetParams();
     pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text1);
    // Despite its s_ prefix, this object is kept in page scope, so it is created afresh for each
    // request.
    ServTabbedReqProps s_svTabbedReqProps = null;
    synchronized (pageContext) {
    s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if (s_svTabbedReqProps == null){
    s_svTabbedReqProps = new ServTabbedReqProps();
     pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
    }
      out.write(text1);
    ServLocation p_svLocation = null;
    synchronized (pageContext) {
    p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if (p_svLocation == null){
    p_svLocation = new ServLocation();
     pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
    }
    }
      out.write(text1);
    BeanMainFrame s_bnMainFrame = null;
    synchronized (session) {
    s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if (s_bnMainFrame == null){
    s_bnMainFrame = new BeanMainFrame();
     pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text1);
    // Despite its p_ prefix, this object is stored in session scope and shared by the session's
    // requests.
    ServCookies p_svCookies = null;
    synchronized (session) {
    p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    if (p_svCookies == null){
    p_svCookies = new ServCookies();
     pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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
    BeanHelp g_bnHelp = null;
    synchronized (application) {
    g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if (g_bnHelp == null){
    g_bnHelp = new BeanHelp();
     pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
    }
    }
      out.write(text1);
// Help initialization is retried on every request until the bean reports itself initialized. The
// second check only records a trace; it does not stop the page.
if (!g_bnHelp.getInitialized())
g_bnHelp.initialize(g_bnResource);

if (!g_bnHelp.getInitialized())
p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(text12);
      out.write(text1);
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

//
// LogLevel
String sLogLevel = null;
// The session value wins once it is set. On the first request, the "log" parameter is read and
// stored; when the parameter is absent, null is stored, which removes the attribute, so the next
// request tries again.
sLogLevel = ((String)session.getAttribute("log"));
// get param using ServGetParams
if (sLogLevel == null) {
  sLogLevel = getParameter(pageContext,"log");
  session.setAttribute("log", sLogLevel);
} // end if
if (sLogLevel != null) {
try {
// For example, "log=3" gives 3 and turns traces on, and "log=0" turns them off. A non-numeric
// value such as "abc" throws NumberFormatException, which is swallowed, leaving the trace setting
// unchanged.
int nLogLevel = Integer.parseInt(sLogLevel);
boolean bShowTraces = (0 < nLogLevel);
p_bnTrace.setShowTraces(bShowTraces);
} // end try
catch (Exception e) { }
} // end if
//

g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
// Copies the trace flag to every helper created above. p_svCookies gets it separately after its
// own initialization further down.
g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
s_svSession.setShowTraces(p_bnTrace.getShowTraces());
s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

// A bean that is not yet initialized gets a full initialize. An existing one only gets this
// request's page context, because the stored context belongs to an earlier request.
if (false == p_svRedir.getInitialized()) {
  p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
  p_svRedir.initialize(pageContext);
}
else {
  p_svRedir.setPageContext(pageContext);
  p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Trace text collected so far is flushed into the page after each initialization step; nothing is
// printed unless traces are on.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());

//
// g_bnApplication
//
if (false == g_bnApplication.getInitialized()) {

  p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

  // Parse config.txt file to configure g_bnApplication
  String configFile = pageContext.getServletContext().getRealPath("/");
  
  // Builds the config path from the web root. For example, "/srv/app" becomes
  // "/srv/app/WEB-INF/classes/config.txt", and a root that already ends in a separator does not
  // get a second one. If getRealPath returns null, endsWith throws and the outer catch handles it.
  if (!configFile.endsWith(File.separator)) {
    configFile += File.separator;
  }

  configFile += "WEB-INF"      + File.separator +
                "classes"      + File.separator +
                "config.txt";

  p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFile);

  File f = new File(configFile);
  
  // A missing or unreadable file ends the request: showError is given Login_Page.jsp as its
  // target, the traces are printed, and the method returns.
  if (false == f.exists() || false == f.canRead()) {
    
    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFile);
    
    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFile, "Login_Page.jsp");
    
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());

    return;
  } // end if

  // A failed initialize is only traced. The page goes on with an uninitialized application bean,
  // and the next request retries because getInitialized() is checked again.
  try {
    g_bnApplication.setServletContext(application);
    g_bnApplication.initialize(configFile);

    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");

  }
  catch ( Exception e ) {

    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
  }

}

out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());

//
// g_bnResource
//
if (false == g_bnResource.getInitialized()) {

  p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

  try {

    g_bnResource.setServletContext(application);
    // The resource bean's locale comes from the language and country held by the application bean,
    // so it depends on the application bean having been set up above.
    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
  }
  catch (Exception ex) {

    g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
  }
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());

//
// s_svRefresh
//
if (false == s_svRefresh.getInitialized()) {
  p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
  s_svRefresh.initialize(pageContext);
}
else {
  s_svRefresh.setPageContext(pageContext);
  p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());

//
// s_svSession
//
if (false == s_svSession.getInitialized()) {

  p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");

  s_svSession.initialize(pageContext);
}
else {
  s_svSession.setPageContext(pageContext);

  p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());

//
// s_bnHTMLUtils
//
if (false == s_bnHTMLUtils.getInitialized()) {
  p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

  // Set Application and Session for Html Utils
  s_bnHTMLUtils.setServletContext(application);
  s_bnHTMLUtils.setSession(session);

  s_bnHTMLUtils.initialize();
}

out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());


//
// p_svLocation (page)
//
if (false == p_svLocation.getInitialized())
   p_svLocation.initialize(pageContext);
else
   p_svLocation.setPageContext(pageContext);
//
// s_svGetParams (session)
//
if (false == s_svGetParams.getInitialized())
   s_svGetParams.initialize(pageContext);
else
   s_svGetParams.setPageContext(pageContext);
//
// ReqProps (page)
//
if (false == s_svTabbedReqProps.getInitialized())
   s_svTabbedReqProps.initialize(pageContext);
else
   s_svTabbedReqProps.setPageContext(pageContext);

//
// Refresh MainFrame (Session scope)
//
if (false == s_bnMainFrame.getInitialized())
s_bnMainFrame.initialize();
else
s_bnMainFrame.processContentFrame(request, g_bnHelp);

//
// Cookies (Session scope)
//
if (false == p_svCookies.getInitialized())
   p_svCookies.initialize(pageContext);
else
   p_svCookies.setPageContext(pageContext);
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());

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
    // The pool manager is application-wide and shared by every session; the project, user and
    // package explorer objects below are per session.
    RPXPoolManager s_bnRPXPoolMgr = null;
    synchronized (application) {
    s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (s_bnRPXPoolMgr == null){
    s_bnRPXPoolMgr = new RPXPoolManager();
     pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
    }
      out.write(text1);
    ServProject s_svProj = null;
    synchronized (session) {
    s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (s_svProj == null){
    s_svProj = new ServProject();
     pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text1);
    ServUser s_svUser = null;
    synchronized (session) {
    s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (s_svUser == null){
    s_svUser = new ServUser();
     pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text1);
    ServPkgExplorer s_svPkgExplorer = null;
    synchronized (session) {
    s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (s_svPkgExplorer == null){
    s_svPkgExplorer = new ServPkgExplorer();
     pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
    }
      out.write(text15);
// RequisitePro credentials must be configured
g_bnApplication.getRPXUserID().trim();
g_bnApplication.getRPXDomain().trim();
g_bnApplication.getRPXServerName().trim();
g_bnApplication.getRPXPassword().trim();
s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
// ReqWeb install type:
String s_ReqWebType   = "1";  // default ReqWeb mode
// After trimming, the install type must be "1" or "2". For example, " 2 " is accepted; "3" throws
// IllegalStateException, and a null value fails on trim. Both failures land in the catch, which
// shows an error and stops the page.
try {
  s_ReqWebType = g_bnApplication.getRPXInstallType().trim();
 p_bnTrace.trace("SvcRPXObjects: install type: " + s_ReqWebType);
  if (s_ReqWebType.equals("1") || s_ReqWebType.equals("2")) {
    //success
  }
  else {
    throw new IllegalStateException();
  }
} catch ( Exception ee ) {
 p_svRedir.showError(g_bnResource.resStr(85500) +
                    g_bnResource.resStr(85303), "");
 out.print(p_svRedir.outputTraces());
 out.print(p_bnTrace.outputTraces());
 return;
} // end try
// Project, user and package explorer servlets
out.print(p_bnTrace.outputTraces());
// The three objects are handled in array order, and trace messages number them 0, 1 and 2. The
// loop returns at the first one still uninitialized after its attempt, so later ones are not
// touched.
ServReqWebServlet[] servlets = {s_svProj, s_svUser, s_svPkgExplorer};
for (int i=0; i < servlets.length; i++) {
 ServReqWebServlet servlet = servlets[i];
 if (false == servlet.getInitialized())
 {
 p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
 servlet.initialize(pageContext);
 }
 else
 {
 servlet.setPageContext(pageContext);
 p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
 }

out.print(p_bnTrace.outputTraces());
out.print(servlet.outputTraces());
if (false == servlet.getInitialized())
{
p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
return;
}
} // end for
// Any value of the parameter, even an empty one, counts as a request; the cookie test below can
// only add to it, never clear it.
boolean bOnlineDocRequest =
getParameter(pageContext,"OnlineDocRequest") != null;
// Remember the JSESSIONID cookie unless this is the login control page
try {
String  sThis_jsp = request.getServletPath();
// For a servlet path such as "/Login_Ctl.jsp", dropping the leading slash gives "Login_Ctl.jsp",
// so the session id cookie is not recorded. An empty servlet path makes substring throw, and the
// catch below only traces it, leaving "p_sOnlineDocRequest" unset.
if ((sThis_jsp.substring(1,sThis_jsp.length()).indexOf(_c_ctlLogin_jsp)== -1) &&
(session.getAttribute("s_oJSESSIONID") == null) ) {
session.setAttribute("s_oJSESSIONID",
p_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
} // end if
try {
// Detect if OnlineDocRequest command line parameter has been set
bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase ( _c_eventTrue );
} // end try
catch ( Exception ee ) {
}

pageContext.setAttribute("p_sOnlineDocRequest",new Boolean (bOnlineDocRequest), PageContext.PAGE_SCOPE );
} // end try
catch (Exception e) {
p_bnTrace.trace("JSESSIONID cookie is not set" + e);
} // end catch

      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
    BeanUtil p_bnUtil = null;
    synchronized (pageContext) {
    p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (p_bnUtil == null){
    p_bnUtil = new BeanUtil();
     pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
    }
    }
      out.write(text12);
      out.write(text12);
RPXInstance oRPXInstance=null;
RPXPool oRPXPool = null;
      out.write(text12);
try {
// The pool is chosen by the session's extended project file path. The instance is tagged with this
// page's name, and each release call in this method passes the same tag back.
oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
oRPXInstance = oRPXPool.getRPX("PkgDelete_Page.jsp");
Project proj = oRPXInstance.getProject();

// If the instance already has an open project, its info is reread and the session's login user is
// checked against it. Otherwise the project is opened with the session's file, host, user and
// password. Either way, the project GUID is saved in the session.
if ( proj != null )
{
s_svProj.readProjInfo(oRPXInstance);
s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
s_svSession.setProjGUID(proj.getGUID());
}
else
{
 proj = oRPXInstance.openProject(s_svSession.getRQSFilePath(),
                                                         s_svUser.userHostID(pageContext),
                                                         s_svSession.getUserID(),
                                                         s_svSession.getUserPWD(),
                                s_svProj.getEnumRelProjOptionAsSpecified());
s_svProj.readProjInfo(oRPXInstance);
s_svSession.setProjGUID(proj.getGUID());
}

synchronized ( pageContext )
{
pageContext.setAttribute("oRPXPool",oRPXPool, PageContext.PAGE_SCOPE );
pageContext.setAttribute("oRPXInstance",oRPXInstance, PageContext.PAGE_SCOPE );
}
      out.write(text1);
 
  	int nPackageKey;
  	try
  	{
  		// "42" yields 42. A missing parameter (null) or text like "abc" makes parseInt throw. The
  		// handler then releases the instance, shows an error pointing at the main frame's home
  		// page, and returns.
  		nPackageKey = Integer.parseInt(getParameter(pageContext,"PkgKey"));
  	}
  	catch ( Exception e )
  	{
 		p_bnTrace.trace("PkgDelete_Page: could not get package key: " + e);
 		p_bnTrace.outputTraces();
 		
 		p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PkgDelete_Page.jsp");
 		
 		p_svRedir.showError(g_bnResource.resStr(87700), s_bnMainFrame.getHomePageURL());
  		return;
  	}
	p_bnTrace.trace("PkgDelete_Page: Got the package key");
	p_bnTrace.outputTraces();

    // get the package
	p_bnTrace.trace("PkgDelete_Page: Trying to get the package info from RPX");
	com.bravoria.reqpro.rpx.Package oPackage = null;
	try
	{
		// On failure, the error is shown but the method does not return. oPackage stays null, so
		// the first getter below throws and that catch releases the instance and stops the page.
		oPackage = s_svPkgExplorer.getPackage(pageContext,nPackageKey);
	}
	catch (Exception e)
	{
 		p_bnTrace.trace("PkgDelete_Page: Exception occcured while getting the package from project");
		p_bnTrace.outputTraces();
 		p_svRedir.showError( g_bnResource.resStr(87701) + "<br>" +
 						e.getMessage() + 
 						"<br><br><br>" + 
 						e.toString(), "" );
 	}

	
	String sPackageName = "";
        String sPackageDescription = "";
        String sPackageHierarchyName = "";

	int nPackageReqCount = 0;
	int nPackageChildCount = 0;

	int nPackageSourceCount = 0;
	int nPackageDiaryCount = 0;

	int nPackageViewCount1 = 0;
	int nPackageViewCount4 = 0;
	int nPackageViewCount2 = 0;

	try
	{
		// All values are copied into locals while the instance is still held. A failure at any
		// getter discards the rest, and the defaults above are never rendered because the catch
		// returns.
		sPackageName = oPackage.getName();
		sPackageDescription = oPackage.getDescription();
		sPackageHierarchyName = oPackage.GetHierarchyPathName();

		nPackageReqCount = oPackage.getCount(1);
		nPackageChildCount = oPackage.getCount(2);

		nPackageSourceCount = oPackage.getCount(4);
		nPackageDiaryCount = oPackage.getCount(8);

		nPackageViewCount1 = oPackage.getViewCount(1);
		nPackageViewCount4 = oPackage.getViewCount(4);
		nPackageViewCount2 = oPackage.getViewCount(2);
	}
	catch (Exception e)
	{
		p_bnTrace.trace("PkgDelete_Page: could not get package information: " + e);
		p_bnTrace.outputTraces();
 		
 		p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PkgDelete_Page.jsp");
 		
 		p_svRedir.showError( g_bnResource.resStr(87702) + "<br>" +
 						e.getMessage() + 
 						"<br><br><br>" + 
 						e.toString(), "" );
  		return;
	}	
	p_bnTrace.trace("PkgDelete_Page: Got the package information");
	p_bnTrace.outputTraces();

	// Refresh Package explorer
	s_svPkgExplorer.setSynchAndContents(nPackageKey,nPackageKey,1);
    
	// Release the current instance
p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PkgDelete_Page.jsp");
      out.write(text16);
      out.write(text1);
      out.write(text17);
      out.write(text18);
      out.write(text19);
      out.write(text2);
      out.write(text20);
      out.write(text19);
      out.write(text19);
       // The explorer refresh receives the key with a "1-" prefix; for key 42 the argument is
       // "1-42".
       out.print(s_svPkgExplorer.refreshPkgExplorer("1-" + nPackageKey)); 
      out.write(text21);
      out.print(g_bnResource.resStr(87703));
      out.write(text22);
      out.print(g_bnResource.resStr(88503));
      out.write(text23);
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr(23001));
      out.write(text26);
      out.print(pc_sColWidth3);
      out.write(text27);
      // A null value is printed as the text "null" by JspWriter; any other value is HTML-encoded
      // first, so markup in a package name cannot break the page.
      out.print(sPackageName == null ? sPackageName : s_bnHTMLUtils.getHTMLEncode(sPackageName));
      out.write(text28);
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr(23002));
      out.write(text26);
      out.print(pc_sColWidth3);
      out.write(text27);
      out.print(sPackageDescription == null ? sPackageDescription : s_bnHTMLUtils.getHTMLEncode(sPackageDescription));
      out.write(text28);
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr(88504));
      out.write(text26);
      out.print(pc_sColWidth3);
      out.write(text29);
      out.print(sPackageHierarchyName == null ? sPackageHierarchyName : s_bnHTMLUtils.getHTMLEncode(sPackageHierarchyName));
      out.write(text30);
p_bnTrace.trace("PkgDelete_Page: Displayed Package Info");
		p_bnTrace.trace("PkgDelete_Page: Trying to Display Contents ");
		p_bnTrace.outputTraces();
      out.write(text31);
      out.print(g_bnResource.resStr(88505));
      out.write(text23);
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr(88506));
      out.write(text26);
      out.print(pc_sColWidth3);
      out.write(text27);
      out.print(nPackageReqCount);
      out.write(text28);
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr(88507));
      out.write(text26);
      out.print(pc_sColWidth3);
      out.write(text27);
      out.print(nPackageChildCount);
      out.write(text28);
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr(13129));
      out.write(text26);
      out.print(pc_sColWidth3);
      out.write(text27);
      out.print(nPackageDiaryCount);
      out.write(text28);
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr(88508));
      out.write(text26);
      out.print(pc_sColWidth3);
      out.write(text27);
      out.print(nPackageSourceCount);
      out.write(text28);
      // This row holds a nested two-column table that pairs three labels with the three view
      // counts, in the order 1, 4, 2 as read above.
      out.print(pc_sColWidth1);
      out.write(text24);
      out.print(pc_sColWidth2);
      out.write(text24);
      out.print(pc_sColWidth3);
      out.write(text32);
      out.print(g_bnResource.resStr(93200));
      out.write(text33);
      out.print(nPackageViewCount1);
      out.write(text34);
      out.print(g_bnResource.resStr(93201));
      out.write(text33);
      out.print(nPackageViewCount4);
      out.write(text34);
      out.print(g_bnResource.resStr(93202));
      out.write(text33);
      out.print(nPackageViewCount2);
      out.write(text35);
      out.print(pc_sColWidth1);
      out.write(text36);
      out.print(g_bnResource.resStr(87709));
      out.write(text37);
      // The hidden field puts the key back into the GET form that posts to PkgDelete_Ctl.jsp. For
      // key 42 it renders name="PkgKey" id="PkgKey" value="42", followed by the submit button.
      out.print(pc_sColWidth1);
      out.write(text38);
      out.print("PkgKey");
      out.write(text39);
      out.print("PkgKey");
      out.write(text40);
      out.print(nPackageKey);
      out.write(text41);
      out.print(g_bnResource.resStr(36044));
      out.write(text42);
// The footer is included with flush set, so the buffered page so far is sent before the footer
// content.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text43);
}
 
catch (Exception e)
{
// Any failure after the instance was borrowed returns it to the pool and is then rethrown to the
// outer catch. If getRPXPool threw, both variables are still null when passed here.
p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PkgDelete_Page.jsp");
throw e;
}
} // if logged in
else {
// Not logged in
if (isOnlineDocRequest(request)) {
      out.write(text2);
        // The forward discards the buffered output, including the single space written just before
        // it.
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
} // end if
else if (isPkgExplorerNonDisplay(request) || isPopup(request) ||
       isMenu(request) || isNotValid(request)) {
      // Popups, menus and invalid pages get the script page, which moves the opener, or the top
      // window, to the login page instead of rendering here.
      out.write(text3);
      out.write(text4);
      out.write(text5);
} // end if
else if (isCtl(request)) { //Ctl without logged in. Send to Login page then.
      out.write(text2);

      pageContext.forward("Login_Page.jsp");

} // end else if
else { //Jsp request when Session has timed out, build URL with parameters
       //passed in so that the user can log back in and go directly to the
       // page that was timed out and not go to host page.
String sURL = request.getRequestURI();
if (null != request.getQueryString())
sURL = sURL + "?" + request.getQueryString();
session.setAttribute("s_sRequestPage", sURL.replaceFirst("showMainFrame=true",""));
      out.write(text6);
      out.write(text7);
 // Get GET parameters
String sQueryStr = request.getQueryString();
// A local instance that is never given the servlet context or session; it is used here only for
// encoding.
BeanHTMLUtils hTMLUtils = new BeanHTMLUtils();
if (null != sQueryStr) {
 // The query string is HTML-encoded before being placed in the script, then "&AMP;" is turned back
 // to "&" so parameter separators survive. For example, "a=1&b=2" is written as "a=1&b=2".
 sQueryStr = hTMLUtils.getHTMLEncode(sQueryStr);
 sQueryStr = sQueryStr.replaceAll("&AMP;", "&");
      out.write(text8);
      out.print(sQueryStr);
      out.write(text9);
} // end if
else
      out.write(text10);
      out.write(text11);
}
}
    } catch (Throwable t) {
      // SkipPageException ends the page quietly, with only an optional trace. Any other Throwable
      // discards unflushed output and is passed to the page context's error handling; if the
      // buffer was already flushed, partial output remains.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // This runs on every exit, including the early returns and the rethrown exceptions, so the
      // factory always gets the page context back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static ProtectedFunctionMapper  functionMapper = null;


}
