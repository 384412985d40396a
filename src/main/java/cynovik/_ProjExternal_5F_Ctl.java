/*
 * Handles a form post that connects or disconnects the related (external) projects of the open
 * project, and sends users who are not logged in to the login page. For a logged-in session,
 * _jspService first finds or creates shared beans in application, session and page scope, and
 * either initializes each one or rebinds it to the current page context. It reads the
 * configuration file on first use and takes an RPX instance from a pool keyed by the project file.
 * It opens the main project if needed, then walks the related-project contexts to close or open
 * each one with the submitted credentials, stores any connection errors in the session, redirects,
 * and returns the instance to the pool. If the session is not logged in, the request is forwarded
 * or answered with a small script page that goes to the login page, chosen by the kind of request.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanExtProjInfo;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProject;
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
 * Servlet for one page. Every request goes through _jspService; the private static helpers only
 * classify the request URI or read parameters through the session's ServGetParams.
 */
public final class _ProjExternal_5F_Ctl extends HttpJspBase
    implements JspClassInformation
    {

  /**
   * Paths of the pages this one includes. getDependants returns this array itself, so a caller
   * that writes to it changes it for every request.
   */
  private static String[] _jspx_dependants = new String[6];

  static {
    _jspx_dependants[0]="/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1]="/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2]="/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3]="/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4]="/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5]="/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  /**
   * Returns the dependants array filled in by the static block above.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return "6.0.2.0";}

  public boolean isDebugClassFile() {
    return false;
    }

  /**
   * True when the URI contains any of the five listed substrings. Example:
   * "/app/ReqTabbedProp_Ctl.jsp" matches and returns true, while "/app/Home.jsp" matches none and
   * returns false. Such requests get the opener-redirect script, not the remembered-page login.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    boolean isPopup = false;
    String requestURI = request.getRequestURI();
    if ((requestURI.indexOf("Browser") != -1) ||
    (requestURI.indexOf("Popup") != -1)  ||
    (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
    (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
    (requestURI.indexOf("CQIntHandler_Ctl") != -1))
      isPopup = true;
    return isPopup;
  }

  /**
   * Substring test, so "_Menu.jsp" anywhere in the URI counts, including in a directory name.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
      return(request.getRequestURI().indexOf("_Menu.jsp") != -1);
  }

  /**
   * Marks controller pages. A logged-out request to one of these is forwarded straight to the
   * login page, and no return address is saved.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
      return(request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }

  /**
   * Package explorer page requests fall to the opener-redirect branch when the session is not
   * logged in.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
      return(request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }

  /**
   * True for the main frame page, or when the query string contains "Export" anywhere. Example:
   * "?mode=ExportCSV" matches. The query is tested for null first, so a request without a query
   * can still match through the URI.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
      return((request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
              ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)));
  }

  /**
   * Looks only at cookie names, never at values. With no cookies, getCookies returns null, the
   * loop throws, and the catch returns false. So the result is true only when some cookie is named
   * "OnlineDocRequest".
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
      try
          {
          // The loop stops at the first cookie with a matching name.
          Cookie[] aCookies = request.getCookies();
          for (int i = 0; i < aCookies.length; ++i)
          {
          Cookie cookie = aCookies[i];
          if (aCookies[i].getName().equals("OnlineDocRequest"))
              return true;
          }
      }
      catch(Exception e)
          {
          return false;
          }
      return false;
  }

  /**
   * Delegates to the session's ServGetParams. The session attribute "s_svGetParams" must already
   * exist; _jspService creates it before it first calls this helper.
   */
  private static String getParameter(PageContext context, String sParm)
  {
    return ((ServGetParams) context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(context, sParm);
  }

  /**
   * Multi-value version of getParameter, with the same need for the session attribute.
   */
  private static String[] getParameterValues(PageContext context, String sParm)
  {
    return ((ServGetParams) context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(context, sParm);
  }

  /**
   * Fixed markup fragments written unchanged into the response. Numbers 3 to 5 together form the
   * page that redirects the opener, and numbers 6 to 11 form the page that redirects this window
   * to the login page, with or without the query.
   */
  private static final char[] _jspx_html_1 = "\r\n".toCharArray();
  private static final char[] _jspx_html_2 = " ".toCharArray();
  /**
   * Start of the opener-redirect page. The ShowLoginPage function in fragment 4 is run by the
   * body's onLoad in fragment 5.
   */
  private static final char[] _jspx_html_3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * If the window has an opener, the script focuses it, points its top frame at the login page and
   * closes this window after a short delay. Otherwise it loads the login page in this window's top
   * frame.
   */
  private static final char[] _jspx_html_4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] _jspx_html_5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * Start of the login-redirect page for ordinary pages. Fragment 8 or 10 is written between 7 and
   * 11, depending on whether a query string exists.
   */
  private static final char[] _jspx_html_6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_html_7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Opens a JavaScript string that holds the login URL. The HTML-encoded query is printed right
   * after this fragment, and fragment 9 closes the string.
   */
  private static final char[] _jspx_html_8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] _jspx_html_9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_html_10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_html_11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jspx_html_12 = "\r\n\r\n".toCharArray();
  private static final char[] _jspx_html_13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jspx_html_14 = " \r\n".toCharArray();
  private static final char[] _jspx_html_15 = "\r\n\r\n\r\n".toCharArray();

  /**
   * Runs the whole page. It has two outcomes: the external-project controller for logged-in
   * sessions, or one of the login redirects. Any Throwable is caught at the end, and the page
   * context is released in finally on every path, including the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are servlet, request, response, no error page URL, a session is needed, an
      // 8192-char buffer and autoflush. The session is therefore never null below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      	null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jspx_html_1);
      
      // The character encoding is set before any parameter is read further down, so submitted
      // values such as user IDs and passwords decode as UTF-8.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      /*
       * HTTP/1.1 header:
       * no-cache stops cached content being served, even if it's not expired.
       * no-store should ensure it isn't cached (although some browsers still might).
       *
       * HTTP/1.0 header:
       * no-cache as above
       * Expires set to 0 to stop it being cached. Any date in the past should work. Some
       * browsers interpret -1 as cache forever so avoid that.
       */
      
      String userAgent = request.getHeader("USER-AGENT");
      
      // Both branches set the same three anti-cache headers.
      if (userAgent != null && userAgent.indexOf("MSIE") != -1)
      {
      	// Is Internet Explorer.
          response.setHeader ("Cache-Control", "no-cache, no-store, must-revalidate");	// HTTP 1.1
          response.setHeader ("Pragma", "no-cache");										// HTTP 1.0
          response.setDateHeader("Expires", 0); 		
      }
      else
      {
      	// Is any other browser.
          response.setHeader ("Cache-Control", "no-cache, no-store, must-revalidate");	// HTTP 1.1
          response.setHeader ("Pragma", "no-cache");										// HTTP 1.0
          response.setDateHeader("Expires", 0); 				
      }
      

      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      
    // Only a logged-in session gets the page processed; otherwise the browser is sent to the login page.
    Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
      
    // A missing attribute counts as logged out, as does Boolean.FALSE.
    if ( bLogin != null && bLogin.booleanValue())
    {  // allow further page processing 	
      out.write(_jspx_html_12);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_12);
      out.write(_jspx_html_1);

  BeanApplication bnApplication = null;
  // Find-or-create under a lock: application-scope beans lock the ServletContext, session beans
  // lock the session and page beans lock the page context. Without the lock, two concurrent
  // requests could each create their own bean, and the second setAttribute would replace the
  // first.
  synchronized (application) {
    bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (bnApplication == null) {
      bnApplication = new BeanApplication();
      pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  BeanResource bnResource = null;
  synchronized (application) {
    bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (bnResource == null) {
      bnResource = new BeanResource();
      pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  BeanTrace bnTrace = null;
  // Page scope is new for each request, so this trace bean, and the other page-scope objects,
  // start fresh every time.
  synchronized (pageContext) {
    bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (bnTrace == null) {
      bnTrace = new BeanTrace();
      pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  BeanHTMLUtils bnHTMLUtils = null;
  synchronized (session) {
    bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if (bnHTMLUtils == null) {
      bnHTMLUtils = new BeanHTMLUtils();
      pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServRedir svRedir = null;
  synchronized (pageContext) {
    svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if (svRedir == null) {
      svRedir = new ServRedir();
      pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServRefresh svRefresh = null;
  synchronized (session) {
    svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if (svRefresh == null) {
      svRefresh = new ServRefresh();
      pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServSession svSession = null;
  synchronized (session) {
    svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if (svSession == null) {
      svSession = new ServSession();
      pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServGetParams svGetParams = null;
  synchronized (session) {
    svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if (svGetParams == null) {
      svGetParams = new ServGetParams();
      pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServTabbedReqProps svTabbedReqProps = null;
  synchronized (pageContext) {
    // Kept in page scope, so a new instance is created and initialized on every request.
    svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if (svTabbedReqProps == null) {
      svTabbedReqProps = new ServTabbedReqProps();
      pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServLocation svLocation = null;
  synchronized (pageContext) {
    svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if (svLocation == null) {
      svLocation = new ServLocation();
      pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  BeanMainFrame bnMainFrame = null;
  synchronized (session) {
    bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if (bnMainFrame == null) {
      bnMainFrame = new BeanMainFrame();
      pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServCookies svCookies = null;
  synchronized (session) {
    // Kept in session scope, so one cookie helper lasts across the session's requests.
    svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    if (svCookies == null) {
      svCookies = new ServCookies();
      pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_12);
      out.write(_jspx_html_1);
      out.write(_jspx_html_13);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_14);
      out.write(_jspx_html_12);
      out.write(_jspx_html_1);
      out.write(_jspx_html_12);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);

  BeanHelp bnHelp = null;
  synchronized (application) {
    bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if (bnHelp == null) {
      bnHelp = new BeanHelp();
      pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

      // Help is initialized from the resource bean, which is only initialized further down. On an
      // early request this can fail, and it is then tried again on each later request until
      // getInitialized reports true.
      if (!bnHelp.getInitialized())
        bnHelp.initialize(bnResource);
      if (!bnHelp.getInitialized())
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jspx_html_12);
      out.write(_jspx_html_1);

      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      bnTrace.setServletContext(application);
      bnTrace.setSession(session);
      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);

      // The trace level is taken from the "log" parameter once per session.
      String sLog = (String) session.getAttribute("log");
      // Setting a session attribute to null removes it. So when no "log" parameter is sent, the
      // attribute stays absent and the parameter is read again on the next request.
      if (sLog == null)
      {
        sLog = getParameter(pageContext, "log");
        session.setAttribute("log", sLog);
      }
      if (sLog != null)
      {
        try
        {
          // Example: "3" turns tracing on and "0" turns it off. A value such as "abc" fails to
          // parse, the exception is ignored, and the previous trace setting stays.
          bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
        }
        catch (Exception e) {}
      }
      // Copies the one trace flag into every bean created so far. svCookies gets it after its own
      // initialization further down.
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

      // Objects that can outlive a request are initialized once and afterwards only pointed at the
      // current page context. The old page context is released at the end of each request, so
      // reusing it would write to a dead response.
      if (!svRedir.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
      }
      else
      {
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      // Traces gathered so far are printed into the page body. Each bean's outputTraces is printed
      // right after the step that produced them.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

      // Runs only until the application bean reports itself initialized. Example: a real path of
      // "/srv/app" becomes "/srv/app/" and then "/srv/app/WEB-INF/classes/config.txt".
      if (!bnApplication.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        String sRealPath = pageContext.getServletContext().getRealPath("/");
        if (!sRealPath.endsWith(File.separator))
          sRealPath = sRealPath + File.separator;
        String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
        File configFile = new File(sConfigFile);
        // A missing or unreadable file shows an error that points to the login page, and the
        // request stops here. The finally block still releases the page context.
        if (!configFile.exists() || !configFile.canRead())
        {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile,
                  "Login_Page.jsp");
          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());
          return;
        }
        try
        {
          bnApplication.setServletContext(application);
          bnApplication.initialize(sConfigFile);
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

      // Must come after the application bean, because the locale language and country are read
      // from it.
      if (!bnResource.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
          bnResource.setServletContext(application);
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        }
        catch (Exception e)
        {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

      if (!svRefresh.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
      }
      else
      {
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
      else
      {
        svSession.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }
      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());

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

      // On the first request the main frame bean is only initialized. processContentFrame runs
      // only on later requests in the session.
      if (!bnMainFrame.getInitialized())
        bnMainFrame.initialize();
      else
        bnMainFrame.processContentFrame(request, bnHelp);

      if (!svCookies.getInitialized())
        svCookies.initialize(pageContext);
      else
        svCookies.setPageContext(pageContext);
      svCookies.setShowTraces(bnTrace.getShowTraces());

      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());

      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_12);
      out.write(_jspx_html_1);

  RPXPoolManager bnRPXPoolMgr = null;
  synchronized (application) {
    bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (bnRPXPoolMgr == null) {
      bnRPXPoolMgr = new RPXPoolManager();
      pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServProject svProj = null;
  synchronized (session) {
    svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (svProj == null) {
      svProj = new ServProject();
      pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServUser svUser = null;
  synchronized (session) {
    svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (svUser == null) {
      svUser = new ServUser();
      pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  ServPkgExplorer svPkgExplorer = null;
  synchronized (session) {
    svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (svPkgExplorer == null) {
      svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_15);

      bnApplication.getRPXUserID().trim();
      bnApplication.getRPXDomain().trim();
      bnApplication.getRPXServerName().trim();
      bnApplication.getRPXPassword().trim();
      svProj.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

      // Only install types "1" and "2" are accepted.
      try
      {
        // Only "1" or "2", after trimming, passes. Any other value, or an exception such as a null
        // install type, takes the catch branch.
        String sInstallType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        if (!sInstallType.equals("1") && !sInstallType.equals("2"))
          throw new IllegalStateException();
      }
      catch (Exception e)
      {
        // The error text joins two resource strings. The empty second argument gives no redirect
        // target, and the page returns before any RPX instance is taken.
        svRedir.showError(new StringBuilder().append(bnResource.resStr(85500)).append(bnResource.resStr(85303)).toString(), "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        return;
      }
      out.print(bnTrace.outputTraces());

      // Each of the three RPX helpers is initialized or rebound in array order. If one still
      // reports uninitialized, the page stops, and nothing has been taken from the pool yet, so
      // nothing needs releasing. The index in the trace is the array position: 0 is the project, 1
      // the user and 2 the package explorer.
      ServReqWebServlet[] aServlets = {svProj, svUser, svPkgExplorer};
      for (int i = 0; i < aServlets.length; i++)
      {
        ServReqWebServlet servlet = aServlets[i];
        if (!servlet.getInitialized())
        {
          bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
          servlet.initialize(pageContext);
        }
        else
        {
          servlet.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }
        out.print(bnTrace.outputTraces());
        out.print(servlet.outputTraces());
        if (!servlet.getInitialized())
        {
          bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
          return;
        }
      }

      // A request counts as an online-document request if that parameter is present with any
      // value, or if the cookie check below succeeds.
      boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
      try
      {
        String sServletPath = request.getServletPath();
        // substring drops the leading '/'. The JSESSIONID cookie is stored once per session, and
        // never while on the login controller. An empty servlet path makes substring throw, which
        // reaches the outer catch and is only traced.
        if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
                && session.getAttribute("s_oJSESSIONID") == null)
        {
          session.setAttribute("s_oJSESSIONID",
                  svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }
        try
        {
          // Any exception from the cookie lookup or the comparison is ignored, and the parameter
          // result stays. A cookie value of "TRUE" counts, because the comparison ignores case.
          bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
                  .equalsIgnoreCase("true");
        }
        catch (Exception e) {}
        // Published in page scope so that later code in this request can read the flag.
        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
      }
      catch (Exception e)
      {
        bnTrace.trace("JSESSIONID cookie is not set" + e);
      }

      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);
      out.write(_jspx_html_1);

  BeanUtil bnUtil = null;
  synchronized (pageContext) {
    bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (bnUtil == null) {
      bnUtil = new BeanUtil();
      pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  synchronized (session) {
    if ((BeanExtProjInfo)pageContext.getAttribute("p_bnExtProjInfo", PageContext.SESSION_SCOPE) == null) {
      pageContext.setAttribute("p_bnExtProjInfo", new BeanExtProjInfo(), PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_1);

  synchronized (session) {
    if ((BeanProject)pageContext.getAttribute("p_bnProj", PageContext.SESSION_SCOPE) == null) {
      pageContext.setAttribute("p_bnProj", new BeanProject(), PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_12);

      // The pool is chosen by the extended project file path. The instance is tagged with this
      // page's name, and the same tag is passed on every release.
      RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
      RPXInstance oRPXInstance = oRPXPool.getRPX("ProjExternal_Ctl.jsp");
      Project oProject = null;
      // If the pooled instance already holds a project, its info is refreshed and the login user
      // is checked. Otherwise the project at the session's file path is opened with the session's
      // credentials. Either way the project GUID is saved in the session. On failure the instance
      // goes back to the pool before the exception is rethrown.
      try
      {
      oProject = oRPXInstance.getProject();
      if (oProject != null)
      {
        svProj.readProjInfo(oRPXInstance);
        svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
        svSession.setProjGUID(oProject.getGUID());
      }
      else
      {
        oProject = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),
                svSession.getUserID(), svSession.getUserPWD(),
                svProj.getEnumRelProjOptionAsSpecified());
        svProj.readProjInfo(oRPXInstance);
        svSession.setProjGUID(oProject.getGUID());
      }
      }
      catch (Exception e)
      {
        bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjExternal_Ctl.jsp");
        throw e;
      }
      // Stored in page scope so that code running later in this request can find the pool and
      // instance.
      synchronized (pageContext)
      {
        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
      }
      oRPXInstance.getBeanRPX();

      out.write(_jspx_html_12);
      try
      {
        out.write(_jspx_html_12);
        new Application(oProject.getApplication());
        RelatedProjectContexts oContexts = new RelatedProjectContexts(oProject.getRelatedProjectContexts());
        // Related contexts are fetched with 1-based indexes, from 1 through nCount inclusive.
        int nCount = oContexts == null ? 1 : oContexts.getCount();
        String sConnErrors = null;
        for (int i = 1; i <= nCount; i++)
        {
          Integer index = new Integer(i);
          oRPXInstance.getBeanRPX();
          RelatedProjectContext oContext = new RelatedProjectContext(oContexts.getItem(index, 2));
          if (oContext != null)
          {
            String sProjGUID = oProject.getGUID();
            String sExtProjGUID = oContext.getGUID();
            // A disconnect request closes the external project and ends the loop.
            if (getParameter(pageContext, "DisconnectExtProj-" + oContext.getName() + ".x") != null)
            {
              try
              {
                oContext.getThisProject().CloseProject();
                // After a successful close, the open flag in the session's info for that external
                // project is cleared.
                svProj.getBeanProject(pageContext).getBeanExtProjInfo(sExtProjGUID).clearOpenProjFlag();
                break;
              }
              catch (Exception e)
              {
                bnTrace.trace("ProjExternal_Ctl.jsp: Error closing the external project: "
                        + oContext.getName() + ": " + e);
                break;
              }
            }
            // Credential fields are named by the context's external key followed by "txtUID" or
            // "txtPWD".
            String sExternalKey = oContext.getExternalKey();
            String sUID = getParameter(pageContext, sExternalKey + "txtUID");
            String sPWD = getParameter(pageContext, sExternalKey + "txtPWD");
            // A context is opened only if it is not the main project itself, is not already open
            // and a user ID was submitted. A submitted empty user ID still counts, because the
            // check is only against null.
            if (!sProjGUID.equals(sExtProjGUID) && !oContext.IsOpen() && sUID != null)
            {
              try
              {
                oContext.OpenProject(sUID, sPWD);
                // The credentials are remembered only after a successful open.
                svProj.setExtProjAuthentication(sExtProjGUID, sUID, sPWD);
              }
              catch (Exception e)
              {
                // Example: "AutomationException: access denied" becomes " access denied", with the
                // leading space kept. Messages without the prefix, and null messages, are used as
                // they are.
                String sPrefix = "AutomationException:";
                String sMessage = e.getMessage();
                if (sMessage != null && sMessage.startsWith(sPrefix))
                  sMessage = sMessage.substring(sPrefix.length());
                // Messages are joined with HTML line breaks. Example: two failures give
                // "m1<BR>m2".
                if (sConnErrors == null)
                  sConnErrors = sMessage;
                else
                  sConnErrors = sConnErrors + "<BR>" + sMessage;
              }
            }
          }
        }
        // The empty string clears errors left from an earlier request, so only this request's
        // failures are shown.
        if (sConnErrors != null)
          svSession.setExtProjConnErrors(sConnErrors);
        else
          svSession.setExtProjConnErrors("");
        // The redirect runs whether or not any project failed to connect. The errors reach the
        // next page through the session.
        svRedir.reqWebReDir(bnMainFrame.getProjURL(11, null));
        out.write(_jspx_html_1);
      }
      catch (Exception e)
      {
        // On failure the instance is returned to the pool before the rethrow, and the rethrow
        // reaches the outer catch. On success it is returned just below, so each path returns it
        // once.
        bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjExternal_Ctl.jsp");
        throw e;
      }
      bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjExternal_Ctl.jsp");
      } 
      else if(isOnlineDocRequest(request)) 
      {
      	out.write(_jspx_html_2);
      	
      	// Logged-out online-document requests are passed to the page that binds them to the active
      	// session, not sent to login.
      	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
      }
      	else if (!isPkgExplorerNonDisplay(request) &&
      				 !isPopup(request) && 
      				 !isMenu(request) && !isNotValid(request))
      	{
        	// Only for ordinary page requests that are not a popup, menu, package explorer, main
        	// frame or export. Controller pages are forwarded to login without saving the target.
        	if (isCtl(request))
        	{
              	out.write(_jspx_html_2);
              	
        	    pageContext.forward("Login_Page.jsp");
        	}
        	else
        	{
    	//Remember the page being requested.
    	String sRequestURL = request.getRequestURI();
    	// Saves the requested address so that it can be shown again after login. Example:
    	// "/app/Req.jsp?showMainFrame=true&id=5" is stored as "/app/Req.jsp?&id=5", because only
    	// the first occurrence is removed.
    	if (request.getQueryString() != null)
    	{
    		sRequestURL = sRequestURL + "?" + request.getQueryString();
    	}
    	
    	// filter out the parameter showMainFrame=true
    	session.setAttribute("s_sRequestPage", sRequestURL.replaceFirst("showMainFrame=true", ""));
    	
        out.write(_jspx_html_6);
        out.write(_jspx_html_7);
        
          String query = request.getQueryString();
          // A fresh local instance, not the session's bean, used only to HTML-encode the query.
          BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();

          if (query != null)
              {
              String encodedQueryString = bnHTMLUtils.getHTMLEncode(query);
              // Any "&AMP;" produced by the encoding is turned back into "&", so the query's
              // parameter separators survive in the login URL.
              encodedQueryString = encodedQueryString.replaceAll("&AMP;", "&");
	      
      	    // The encoded query is added after "Login_Page.jsp?" inside the script, so the login
      	    // page gets the original parameters.
      	    out.write(_jspx_html_8);
      	    out.print( encodedQueryString  );
      	    out.write(_jspx_html_9);
              }
              
              else
              {
  	        // With no query string, the plain login URL is used.
  	        out.write(_jspx_html_10);
              }
        out.write(_jspx_html_11);
        	}
        	}
    else 
    {
      // Popup, menu and package explorer requests: redirect the opener (or this window) to the login page
      out.write(_jspx_html_3);
      // Fragments 3 to 5 in order form the opener-redirect page.
      out.write(_jspx_html_4);
      out.write(_jspx_html_5);
    }

  } catch (Throwable t) {
    // A SkipPageException means the page chose to stop, so its output is kept. Any other
    // Throwable, including the rethrown RPX failures, clears the unflushed buffer and goes to the
    // page context's exception handling.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } else {
      if(t instanceof WsSkipPageException)
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    }
  } finally {
    // Runs on every exit, including the early returns, so the page context is always handed back
    // to the factory.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
  private static ProtectedFunctionMapper _jspx_fnmap = null;
}
