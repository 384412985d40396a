/*
 * Serves the document action menu page, and first checks whether the session is logged in. A
 * session that is not logged in is either forwarded to an online-document binding page, sent a
 * script that moves the browser to the login page, or forwarded to the login page; the last case
 * first saves the requested URL in the session. For a logged-in session, the shared helper objects
 * are found or created in application, session and page scope and initialized in a fixed order.
 * The trace flag is passed to each of them, the install type is checked and the project, user and
 * package-explorer handlers are initialized. Finally the page writes the menu built from the
 * current document's state. Any failure goes to the page exception handler, and the page context
 * is released on every exit path.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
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
 * JSP page class whose static fields hold the fixed markup written between the dynamic parts of
 * _jspService; it keeps no per-request state in fields.
 */
public final class _Doc_5F_Menu extends HttpJspBase implements JspClassInformation {
  /**
   * Holds nine entries, one per included page, filled once in the static block; getDependants
   * returns this same array, not a copy.
   */
  private static String[] dependants = new String[9];
  public String[] getDependants() { return dependants; }
  public String getVersionInformation() { return classVersion; }
  private static String classVersion = new String("6.0.2.0");
  public boolean isDebugClassFile() { return debugClassFile; }
  private static boolean debugClassFile = false;
  /**
   * Each fixed fragment is turned into a char array once at class load, so every request writes it
   * with out.write without converting a String again.
   */
  private static final char [] string1;
  private static final char [] string2;
  private static final char [] string3;
  private static final char [] string4;
  private static final char [] string5;
  private static final char [] string6;
  private static final char [] string7;
  private static final char [] string8;
  private static final char [] string9;
  private static final char [] string10;
  private static final char [] string11;
  private static final char [] string12;
  private static final char [] string13;
  private static final char [] string14;
  private static final char [] string15;
  private static final char [] string16;
  private static final char [] string17;
  private static final char [] string18;
  private static final char [] string19;
  private static final char [] string20;
  private static final char [] string21;
  private static final char [] string22;
  private static final char [] string23;
  private static ProtectedFunctionMapper functionMapper;
  static {
    // Fills every slot of the nine-entry array; the array size and the number of assignments must
    // match, or getDependants returns null slots.
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
    dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    // string1 and string2 start every response; string4 to string12 form the two login-redirect
    // pages; string17 to string23 form the frame of the menu page itself.
    string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    string2 = "\r\n".toCharArray();
    string3 = " ".toCharArray();
    string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // If this window has an opener, the script focuses it, loads the login page in the opener's
    // top frame and closes this window after 300 ms; otherwise it loads the login page in its own
    // top frame.
    string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // string9 and string10 wrap the encoded query string, so the script sends the browser to the
    // login page with the original query appended after '?'.
    string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    string13 = "\r\n\r\n".toCharArray();
    string14 = "\r\n\t\t\r\n".toCharArray();
    string15 = " \r\n".toCharArray();
    string16 = "\r\n\r\n\r\n".toCharArray();
    string17 = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    string18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    string19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    string20 = "\r\n\t\t".toCharArray();
    string21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    string22 = "\r\n\t</head>\r\n\t<body topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\r\n\t\t".toCharArray();
    string23 = "\r\n\t</body>\r\n</html> \r\n".toCharArray();
  }
  /**
   * Matches plain substrings anywhere in the request URI and is case sensitive, so for example
   * "/app/ReqBrowser.jsp" counts as a popup because it contains "Browser".
   */
  private static boolean isPopup(HttpServletRequest request) {
    String uri = request.getRequestURI();
    return uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 || uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1;
  }
  /**
   * True for any URI containing "_Menu.jsp", which includes this page's own URI, so an anonymous
   * request for it normally takes the script branch.
   */
  private static boolean isMenu(HttpServletRequest request) {
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }
  /**
   * True for any URI containing "_Ctl.jsp"; it is tested only after the popup checks, so a URI
   * such as "ReqTabbedProp_Ctl.jsp" is treated as a popup first.
   */
  private static boolean isCtl(HttpServletRequest request) {
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }
  /**
   * Matches only URIs naming the package explorer page, which has its own branch among the
   * not-logged-in checks.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }
  /**
   * Treats a URI naming the main frame, or a non-null query string containing "Export", as a
   * request that must not be kept for a redirect back after login.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    return request.getRequestURI().indexOf("MainFrame.jsp") != -1 || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
  }
  /**
   * getCookies returns null when the request carries no cookies; the resulting
   * NullPointerException is caught, so that case and any other failure give false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    try {
      Cookie cookies[] = request.getCookies();
      for (int i = 0; i < cookies.length; i++)
        if (cookies[i].getName().equals("OnlineDocRequest"))
          return true;
      return false;
    } catch (Exception ex) {
      return false;
    }
  }
  /**
   * Requires the session attribute s_svGetParams to exist already; before the logged-in branch
   * creates it, the lookup yields null and the call throws.
   */
  private static String getParameter(PageContext pageContext, String parm) {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, parm);
    }
    /**
     * Same precondition as getParameter: it delegates to the session-scoped ServGetParams and
     * throws if that object is missing.
     */
    private static String[] getParameterValues(PageContext pageContext, String parm) {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, parm);
    }
  /**
   * Writes the whole response. Every early return below still passes through the finally block,
   * which releases the page context.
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
      // Requests a page context that joins the session, with an 8192-character output buffer and
      // auto-flush, so later forwards and buffer clears can discard what was already written.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(string1);
      out.write(string2);
 response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8"); 
    String agentStr = request.getHeader("USER-AGENT"); 
    // Both branches set the same three no-cache headers with Expires at 0, so the browser check
    // does not change the result.
    if (agentStr != null && agentStr.indexOf("MSIE") != -1) { 
        response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); 
            response.setHeader("Pragma","no-cache"); 
            response.setDateHeader ("Expires", 0); 
        } else { 
            response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); 
            response.setHeader("Pragma","no-cache"); 
            response.setDateHeader ("Expires", 0); 
    }
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);

// A missing s_bLogin attribute counts the same as false, so a new session always takes the
// not-logged-in branch.
Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");
if (s_bLogin == null || !s_bLogin.booleanValue()) {
    // The order of the tests matters: an online-document cookie wins over every URI test, and the
    // _Ctl.jsp test is reached only when no popup, menu or invalid-page test matched.
    if (isOnlineDocRequest(request)) { 

      out.write(string3);

 // Forwarding hands the request to the binding page; what was buffered before, such as string3, is
 // dropped by the forward.
 pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
 }
 else if (isPkgExplorerNonDisplay(request) || 
        isPopup(request) || isMenu(request) || isNotValid(request)) {

      // Pages that are not shown in the main window get the opener-aware script instead of a
      // forward, so the login page replaces the whole top frame.
      out.write(string4);
      out.write(string5);
      out.write(string6);

}
 else if (isCtl(request)) {

      out.write(string3);

 // Control requests go straight to the login page through a server-side forward, without saving
 // the requested URL.
 pageContext.forward("Login_Page.jsp");
}
 else {
    // Saves the requested URL for after login with the first "showMainFrame=true" removed, so
    // "/a/X.jsp?showMainFrame=true&k=1" is stored as "/a/X.jsp?&k=1".
    String sRequested = request.getRequestURI();
    if (request.getQueryString() != null) sRequested += "?" + request.getQueryString();
    sRequested = sRequested.replaceFirst("showMainFrame=true","");
    session.setAttribute("s_sRequestPage", sRequested);


      out.write(string7);
      out.write(string8);

    String qs = request.getQueryString();
    BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
    if (qs != null) { 
        // The query string is HTML-encoded before being written into a JavaScript string literal.
        // The replaceAll then turns any "&AMP;" back into "&" so the query keeps its parameter
        // separators.
        qs = htmlUtils.getHTMLEncode(qs);
        qs = qs.replaceAll("&AMP;", "&"); 

      out.write(string9);
      out.print( qs );
      out.write(string10);

    } else { 

      // Without a query string the script loads the login page with no arguments.
      out.write(string11);

} 

      out.write(string12);

} 

} else { // ok, user has logged in



      // Logged-in branch: the blank lines are fixed whitespace written before the helper objects
      // are set up.
      out.write(string13);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string13);
      out.write(string2);

    // Application-wide objects are looked up and created while holding the ServletContext lock, so
    // two first requests at once create only one instance; the check and the set must stay inside
    // the same synchronized block.
    BeanApplication g_bnApplication;
    synchronized (application) {
      g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
      if (g_bnApplication == null) {
        g_bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(string2);

    BeanResource g_bnResource;
    synchronized (application) {
      g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
      if (g_bnResource == null) {
        g_bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(string2);

    BeanTrace p_bnTrace;
    // Page-scoped objects are keyed to this request's page context, which starts without them, so
    // each request normally gets a new BeanTrace.
    synchronized (pageContext) {
      p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
      if (p_bnTrace == null) {
        p_bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
      }
    }

      out.write(string2);

    BeanHTMLUtils s_bnHTMLUtils;
    // Session-scoped objects are locked on the session, so parallel requests in one session share
    // a single instance.
    synchronized (session) {
      s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
      if (s_bnHTMLUtils == null){
        s_bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string2);

    ServRedir p_svRedir;
    synchronized (pageContext) {
      p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
      if (p_svRedir == null){
        p_svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
      }
    }

      out.write(string2);

    ServRefresh s_svRefresh;
    synchronized (session) {
      s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
      if (s_svRefresh == null){
        s_svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string2);

    ServSession s_svSession;
    synchronized (session) {
      s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
      if (s_svSession == null){
        s_svSession = new ServSession();
        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string2);

    ServGetParams s_svGetParams;
    synchronized (session) {
      s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      if (s_svGetParams == null){
        s_svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string2);

    // Although named with the s_ prefix, this object is stored in page scope, so it is created
    // anew for each request, unlike the session objects around it.
    ServTabbedReqProps s_svTabbedReqProps;
    synchronized (pageContext) {
      s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
      if (s_svTabbedReqProps == null){
        s_svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
      }
    }

      out.write(string2);

    ServLocation p_svLocation;
    synchronized (pageContext) {
      p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
      if (p_svLocation == null){
        p_svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
      }
    }

      out.write(string2);

    BeanMainFrame s_bnMainFrame;
    synchronized (session) {
      s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      if (s_bnMainFrame == null){
        s_bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string2);

    // Although named with the p_ prefix, this object is stored in session scope and is reused by
    // later requests of the same session.
    ServCookies p_svCookies;
    synchronized (session) {
      p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
      if (p_svCookies == null){
        p_svCookies = new ServCookies();
        pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string13);
      out.write(string2);
      out.write(string14);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string15);
      out.write(string13);
      out.write(string2);
      out.write(string13);
      out.write(string2);
      out.write(string2);
      out.write(string2);

    BeanHelp g_bnHelp;
    synchronized (application) {
      g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
      if (g_bnHelp == null){
        g_bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(string2);

    // Help is initialized from g_bnResource, which is itself initialized further down; on a first
    // request the resource may not be ready yet, so help stays uninitialized, the next line traces
    // it and a later request tries again.
    if (!g_bnHelp.getInitialized()) g_bnHelp.initialize(g_bnResource);
    if (!g_bnHelp.getInitialized()) p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    g_bnHelp.setServletContext(application);
    g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(string13);
      out.write(string2);

    // Set the info needed in the BeanHTMLUtils object
    s_bnHTMLUtils.setServletContext(application);
    s_bnHTMLUtils.setSession(session);

    // Set the info needed in the BeanTrace object
    p_bnTrace.setServletContext(application);
    p_bnTrace.setSession(session);

    // Set the info needed in the s_bnMainFrame object
    s_bnMainFrame.setServletContext(application);
    s_bnMainFrame.setSession(session);

    // get trace level from session.  default is none.
    String sLoggingTraces = (String) session.getAttribute("log");
    if (sLoggingTraces == null) {
      // Setting a session attribute to null removes it, so when the request has no "log" parameter
      // nothing is cached and the next request reads the parameter again.
      sLoggingTraces = getParameter(pageContext, "log");
      session.setAttribute("log", sLoggingTraces);
    }
    if (sLoggingTraces != null) {
      try {
        // A positive number such as "2" turns traces on, and "0" or a negative number turns them
        // off; non-numeric text throws and is ignored, leaving the default flag of the new
        // BeanTrace.
        p_bnTrace.setShowTraces((0 < Integer.parseInt(sLoggingTraces)));
      }
      catch (Exception ex) {
        // no ability to show error here, because traces are not set on
        // beans, etc.
      }
    }
    // Set the info needed in the beans and jsps which take the info
    // for showing traces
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

    // p_svRedir
    if (!p_svRedir.getInitialized()){
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      // On first use the redirect helper is bound by initialize; otherwise only its page context
      // is replaced so that output goes to this request.
      p_svRedir.initialize(pageContext);
    } else {
      p_svRedir.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    // Each step prints the trace text gathered so far, followed by the trace text of the object
    // just handled, so messages appear in the order the steps ran.
    out.print(p_bnTrace.outputTraces());

    out.print(p_svRedir.outputTraces());

    // g_bnApplication
    if (!g_bnApplication.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
      // Builds the configuration path under the web root, adding a separator if needed; a root of
      // "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt" when the separator is '/'.
      String sConfigPath = pageContext.getServletContext().getRealPath("/");
      if (!sConfigPath.endsWith(File.separator)) {
        sConfigPath += File.separator;
      }
      sConfigPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
      p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
      File file = new File(sConfigPath);
      // When the file is missing or unreadable, an error pointing to the login page is shown and
      // the page returns early without writing the menu.
      if (!file.exists() || !file.canRead()) {
        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces()); // display the error message
        return;
      }
      // A failed initialization is only traced and the page goes on; getInitialized stays false,
      // so the next request tries again.
      try {
        g_bnApplication.setServletContext(application);
        g_bnApplication.initialize(sConfigPath);
        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      }
      catch (Exception ex) {
        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
      }
    }
    out.print(p_bnTrace.outputTraces());

    out.print(g_bnApplication.outputTraces());

    // g_bnResource
    if (!g_bnResource.getInitialized()){
      p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try {
        g_bnResource.setServletContext(application);
        // The locale comes from the application settings, so the application object must be
        // initialized before the resource object.
        Locale myLocale = new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry());
        g_bnResource.initialize(myLocale);
      }
      catch (Exception ex) {
        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
      }
    }
    out.print(p_bnTrace.outputTraces());

    out.print(g_bnResource.outputTraces());

    // s_svRefresh
    if (!s_svRefresh.getInitialized()){
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      s_svRefresh.initialize(pageContext);
    } else {
      s_svRefresh.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());

    out.print(s_svRefresh.outputTraces());

    // s_svSession
    if (!s_svSession.getInitialized()){
      p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      s_svSession.initialize(pageContext);
    } else {
      s_svSession.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());

    out.print(s_svSession.outputTraces());

    // s_bnHTMLUtils
    if (!s_bnHTMLUtils.getInitialized()){
      p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      s_bnHTMLUtils.initialize();
    }

    out.print(p_bnTrace.outputTraces());

    out.print(s_bnHTMLUtils.outputTraces());

    // p_svLocation
    if (!p_svLocation.getInitialized())
      p_svLocation.initialize(pageContext);
    else
      p_svLocation.setPageContext(pageContext);

    // s_svGetParams
    if (!s_svGetParams.getInitialized())
      s_svGetParams.initialize(pageContext);
    else
      s_svGetParams.setPageContext(pageContext);

    // s_svTabbedReqProps
    if (!s_svTabbedReqProps.getInitialized())
      s_svTabbedReqProps.initialize(pageContext);
    else
      s_svTabbedReqProps.setPageContext(pageContext);

    // s_bnMainFrame
    if (!s_bnMainFrame.getInitialized()) s_bnMainFrame.initialize();
    else s_bnMainFrame.processContentFrame(request, g_bnHelp);

    //p_svCookies
    if (!p_svCookies.getInitialized())
      p_svCookies.initialize(pageContext);
    else
      p_svCookies.setPageContext(pageContext);
    // The cookie helper gets its trace flag only after it is initialized, while the other objects
    // received theirs earlier in one block.
    p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

    out.print(p_bnTrace.outputTraces());

    out.print(p_svLocation.outputTraces());

      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string2);
      out.write(string13);
      out.write(string2);

    RPXPoolManager s_bnRPXPoolMgr;
    synchronized (application) {
      s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
      if (s_bnRPXPoolMgr == null){
        s_bnRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(string2);

    ServProject s_svProj;
    synchronized (session) {
      s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
      if (s_svProj == null){
        s_svProj = new ServProject();
        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string2);

    ServUser s_svUser;
    synchronized (session) {
      s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
      if (s_svUser == null){
        s_svUser = new ServUser();
        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string2);

    ServPkgExplorer s_svPkgExplorer;
    synchronized (session) {
      s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
      if (s_svPkgExplorer == null){
        s_svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string16);

    String  sLogonName = g_bnApplication.getRPXUserID().trim();
    String  sDomain = g_bnApplication.getRPXDomain().trim();
    String  sServer = g_bnApplication.getRPXServerName().trim();
    String  sLogonPassword = g_bnApplication.getRPXPassword().trim();

    String  sRPXInstallType = "1";    // RequisitePro library install type


    int     iError = 0;         // Error checking from RPX routine
    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());


    try
    {
      // Only install types "1" and "2" are accepted; "3", or any exception while reading or
      // trimming the value, jumps to the catch block.
      sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
      p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);

      if ((sRPXInstallType.equals("1")) || (sRPXInstallType.equals("2")))
      {
        // Valid install type
      }
      else
      {
        throw new IllegalStateException();
      }
    }

    catch (Exception ex)
    {
      // Shows an error built from two resource strings with an empty redirect target, prints the
      // traces and stops the page before any handler is initialized.
      p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303),"");
      out.print(p_svRedir.outputTraces());

      out.print(p_bnTrace.outputTraces());
      return;
    }
    out.print(p_bnTrace.outputTraces());

    {
      // list of servlets that do the actual work.
      ServReqWebServlet arrServlets[] = { s_svProj, s_svUser, s_svPkgExplorer };
      for (int i=0; i < arrServlets.length; i++) {
        ServReqWebServlet oCurrServlet = arrServlets[i];
        if (!oCurrServlet.getInitialized()){
          p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
          oCurrServlet.initialize(pageContext);
        } else {
          oCurrServlet.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());

        out.print(oCurrServlet.outputTraces());
        // Stops at the first handler that is still not initialized after initialize, so the
        // handlers after it are left untouched for this request.
        if (!oCurrServlet.getInitialized()) {
          p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
          return;
        }
      }
    }

    // Store JSESSIONID cookie value in session...
    boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
    try{
      String sCurrPage = request.getServletPath();
      // The servlet path without its leading '/' is searched for the login control page; an empty
      // path makes substring throw, and the outer catch only traces it, so p_sOnlineDocRequest is
      // then not stored.
      if (sCurrPage.substring(1, sCurrPage.length()).indexOf("Login_Ctl.jsp") == -1){
        if (session.getAttribute("s_oJSESSIONID") == null) {
          // The session cookie value is saved once per session and never on the login control
          // page; later requests find the attribute and skip the lookup.
          session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }
      }
      try {
        // check for docs online cookies here too.
        bOnlineDocRequest = bOnlineDocRequest || ((p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()).equalsIgnoreCase("true"));
      } catch(Exception ex) {
        // ignore; no doc cookies
      }
      // The combined flag is kept in page scope for later use by the page.
      pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
    } catch (Exception ex){
      p_bnTrace.trace("JSESSIONID cookie is not set" + ex);
    }

      out.write(string2);
      out.write(string2);
      out.write(string2);

    BeanActionMenu g_bnActionMenu;
    synchronized (application) {
      g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
      if (g_bnActionMenu == null){
        g_bnActionMenu = new BeanActionMenu();
        pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(string2);

    // The action menu is shared by the whole application, but its servlet context and trace flag
    // are set again on every request; initialize runs only once, using the resource bean.
    g_bnActionMenu.setServletContext(application);
    g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());

    if (!g_bnActionMenu.getInitialized()) g_bnActionMenu.initialize(g_bnResource);

      out.write(string2);

    ServDoc s_svDoc;
    synchronized (session) {
      s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
      if (s_svDoc == null){
        s_svDoc = new ServDoc();
        pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
      }
    }

      out.write(string13);

    s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
    // The document handler is bound on first use and rebound to this request's page context after
    // that, like the other handlers.
    if (!s_svDoc.getInitialized()){
      p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc" + "is not initialized");
      s_svDoc.initialize(pageContext);
    } else {
      s_svDoc.setPageContext(pageContext);
      p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());

    out.print(s_svDoc.outputTraces());

      out.write(string2);

  int iType = 0;
  int iSubType = 0;
  int iApp = 0;
  int iUser = 0;
  int iDocAction;
  try {
    // A missing parameter passes null to parseInt, which throws NumberFormatException, so
    // DocAction falls back to 0.
    iDocAction = Integer.parseInt(getParameter(pageContext, "DocAction"));
  } catch (NumberFormatException ne) {
    iDocAction = 0;
  }
  int iStatus = 0;
  int iDocKey;
  try {
    // Same fallback for DocKey: a missing or non-numeric value such as "abc" gives 0.
    iDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
  } catch (NumberFormatException ne) { iDocKey = 0; }
    String sDocName = "";
  // The edit, offline and offline-author flags are read once from the document handler and passed
  // on to the menu and to the time-stamp choice.
  final boolean bDocEdit = s_svDoc.isDocEdit();
  final boolean bDocOffline = s_svDoc.isDocOffline();
  final boolean bOfflineAuthor = s_svDoc.isOfflineAuthor();

  // The name is shortened to 28 characters before it is HTML-encoded. Encoding first could make
  // the cut fall inside an entity such as "&amp;".
  sDocName = s_bnHTMLUtils.getHTMLEncode(s_bnHTMLUtils.getEllipsis(s_svDoc.getDocName().trim(), 28));

  // the "&viz=" time stamp is added unless the action is 16 or an offline author edits the document
  final boolean bTimeStampRequired = (iDocAction == 16) || (bDocOffline && bOfflineAuthor);
  // When a stamp is needed its value is the current time in milliseconds, so it changes on every
  // request; for action 16 it is empty.
  String sTimeStamp = bTimeStampRequired ? "" : "&viz=" + System.currentTimeMillis();

      // Writes the page head with the UTF-8 meta tag and stylesheet link, then opens the body with
      // zero margins.
      out.write(string17);
      out.write(string2);
      out.write(string18);
      out.write(string19);
      out.write(string20);
      out.write(string3);
      out.write(string21);
      out.write(string22);
      out.write(string20);
    // The menu markup comes from the document key, offline flag, time stamp, edit flag and
    // online-document flag, and is printed without further encoding.
    out.print(g_bnActionMenu.getDocActionMenu(iDocKey, bDocOffline, sTimeStamp, bDocEdit, bOnlineDocRequest, pageContext));
      out.write(string23);
} // ok, user has logged in
} catch (Throwable t) {
  // A SkipPageException ends the page quietly; any other throwable drops the buffered output and
  // is passed to the page's error handling.
  if (!(t instanceof SkipPageException)){
    out = _jspx_out;
    // Clearing the buffer keeps partial markup from appearing before the error page.
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  }
  else {
    if (t instanceof WsSkipPageException){
      ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
  }
} finally {
  // Runs on every path, including the early returns, so the page context is always given back to
  // the factory.
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
