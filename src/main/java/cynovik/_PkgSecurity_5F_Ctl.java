/*
 * Applies package security changes sent in a request and then redirects to the package security
 * popup. Each request first checks the session login flag and, when it is missing, sends the
 * browser to the login page. Otherwise it fetches or creates shared beans in application, session
 * and page scope and binds them to the current page context. It then checks out an RPX instance
 * for the session's project and applies one permission update for each "<key>_<type>" parameter to
 * the root or the selected package. The RPX instance is released in a finally block; page failures
 * go to the container's page exception handler.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._RootPackage;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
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
import java.util.Enumeration;
import java.util.Locale;
import java.util.StringTokenizer;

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
 * JSP page class whose container-facing getters report static metadata, and whose _jspService does
 * all request work using per-request locals only, so one instance can serve concurrent requests.
 */
public final class _PkgSecurity_5F_Ctl extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Six included page paths with stamps, filled in the static initializer and handed to the
   * container by getDependants.
   */
  private static String[] _jspx_dependants = new String[6];
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;
  /**
   * Fixed markup fragments written verbatim to the response, each set once in the static
   * initializer.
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
  private static ProtectedFunctionMapper _jspx_fnmap;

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
   * Substring checks run against the whole URI, so any path containing a listed word matches. For
   * example "/app/PkgSecurity_Popup.jsp" matches "Popup". A logged-out request that matches gets
   * the opener-aware login script instead of a remembered return page.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();

    return (requestURI.indexOf("Browser") != -1) || 
      (requestURI.indexOf("Popup") != -1) || 
      (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || 
      (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) || 
      (requestURI.indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * True for menu pages, which are also answered with the opener-aware login script when not
   * logged in.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }

  /**
   * Logged-out requests to control pages are forwarded on the server to the login page rather than
   * answered with a redirect script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * Because && binds tighter than ||, this is true when the URI contains "MainFrame.jsp", or when
   * a query string exists and contains "Export". A null query string alone yields false. For
   * example "/x/Report.jsp?Action=Export" gives true.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || 
      (request.getQueryString() != null) && 
      (request
      .getQueryString().indexOf("Export") != -1);
  }

  /**
   * Only the cookie name is tested; its value is ignored. When the request has no cookies,
   * getCookies returns null, and the resulting exception is caught so the method returns false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
    try {
      Cookie[] cookies = request.getCookies();
      for (int i = 0; i < cookies.length; ++i) {
        Cookie cookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest"))
          return true;
      }
      return false;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * Parameters are read through the session-scoped ServGetParams (scope 3 is session scope). That
   * attribute must already be in the session, or the cast yields null and the call throws;
   * _jspService stores it before its first getParameter call.
   */
  private static String getParameter(PageContext context, String name)
  {
    return ((ServGetParams)context.getAttribute("s_svGetParams", 3)).getParameter(context, name);
  }

  /**
   * Same session-scoped lookup as getParameter, but returns every value of the named parameter.
   */
  private static String[] getParameterValues(PageContext context, String name)
  {
    return ((ServGetParams)context.getAttribute("s_svGetParams", 3)).getParameterValues(context, name);
  }

  /**
   * Runs in four stages: login check, common beans, RPX servlets, then the permission updates.
   * Each stage can end the response early with a return, and an outer catch of Throwable routes
   * failures to the container.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    BeanApplication g_bnApplication = null;
    BeanResource g_bnResource = null;
    BeanTrace p_bnTrace = null;
    BeanHTMLUtils s_bnHTMLUtils = null;
    ServRedir p_svRedir = null;
    ServRefresh s_svRefresh = null;
    ServSession s_svSession = null;
    ServGetParams s_svGetParams = null;
    ServTabbedReqProps s_svTabbedReqProps = null;
    ServLocation p_svLocation = null;
    BeanMainFrame s_bnMainFrame = null;
    ServCookies p_svCookies = null;
    BeanHelp g_bnHelp = null;
    RPXPoolManager s_bnRPXPoolMgr = null;
    ServProject s_svProj = null;
    ServUser s_svUser = null;
    ServPkgExplorer s_svPkgExplorer = null;

    BeanUtil p_bnUtil = null;

    BeanPkgSecurity p_bnPkgSecurity = null;
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();

      response.setContentType("text/html");

      // No error page is set, a session is required, output is buffered at 8192 bytes, and
      // autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();

      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);

      // Resetting the content type after the first write still takes effect because the output is
      // buffered and not yet committed. The request encoding is set before any parameter is read,
      // so parameters are decoded as UTF-8.
      response.setContentType("text/html;charset=UTF-8");

      request.setCharacterEncoding("UTF-8");

      String userAgent = request.getHeader("USER-AGENT");
      // Both branches send the same no-cache headers, so every response is marked non-cacheable
      // whatever the browser. An Expires value of 0 is a date in the past.
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1))
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      } else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      // The session attribute s_bLogin gates the whole page; null or false counts as logged out.
      Boolean b_loggedIn = (Boolean)session.getAttribute("s_bLogin");

      if ((b_loggedIn == null) || (!b_loggedIn.booleanValue()))
      {
        // Online document requests are rebound to the active session instead of being sent to
        // login. The return after the forward keeps anything else from being written.
        if (isOnlineDocRequest(request))
        {
          out.write(_jsp_string3);

          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          return;
        }if ((!isPkgExplorerNonDisplay(request)) && (!isPopup(request)) && (!isMenu(request)) && (!isNotValid(request)))
        {
          if (isCtl(request)) {
            out.write(_jsp_string3);

            pageContext.forward("Login_Page.jsp");
            return;
          }

          // Stores the page to return to after login: the URI plus its query, with the first
          // "showMainFrame=true" removed. For example "/a/Foo.jsp?showMainFrame=true&x=1" becomes
          // "/a/Foo.jsp?&x=1".
          String requestURI = request.getRequestURI();
          if (request.getQueryString() != null)
            requestURI = requestURI + "?" + request.getQueryString();
          String requestPage = requestURI.replaceFirst("showMainFrame=true", "");
          session.setAttribute("s_sRequestPage", requestPage);

          out.write(_jsp_string7);
          out.write(_jsp_string8);

          String queryString = request.getQueryString();

          BeanHTMLUtils HTMLUtils = new BeanHTMLUtils();

          if (queryString != null)
          {
            // The query is HTML-encoded before it is placed inside a script string. Any "&AMP;" in
            // the encoded text is then turned back into a plain "&" so the parameter separators
            // survive into the login URL.
            queryString = HTMLUtils.getHTMLEncode(queryString);
            queryString = queryString.replaceAll("&AMP;", "&");

            out.write(_jsp_string9);
            out.print(queryString);
            out.write(_jsp_string10);
          }
          else
          {
            out.write(_jsp_string11);
          }

          out.write(_jsp_string12);
          return;
        }

        // Emits a page whose script focuses the opener, sends the opener's top window to the login
        // page and closes itself after a delay. With no opener, it redirects its own top window.
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        out.write(_jsp_string6);
        return;
      }

      out.write(_jsp_string1);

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

      out.write(_jsp_string1);

      out.write(_jsp_string2);

      // Application-scoped beans are fetched or created under a lock on the servlet context, so
      // concurrent requests share a single instance. Session beans below lock on the session, and
      // page-scope (scope 1) beans are new for each request.
      g_bnApplication = null;
      synchronized (application)
      {
        g_bnApplication = (BeanApplication)application.getAttribute("g_bnApplication");
        if (g_bnApplication == null) {
          g_bnApplication = new BeanApplication();
          application.setAttribute("g_bnApplication", g_bnApplication);
        }
      }

      out.write(_jsp_string2);

      g_bnResource = null;
      synchronized (application)
      {
        g_bnResource = (BeanResource)application.getAttribute("g_bnResource");
        if (g_bnResource == null) {
          g_bnResource = new BeanResource();
          application.setAttribute("g_bnResource", g_bnResource);
        }
      }

      out.write(_jsp_string2);
      p_bnTrace = null;
      synchronized (pageContext)
      {
        p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
        if (p_bnTrace == null) {
          p_bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
        }

      }

      out.write(_jsp_string2);
      s_bnHTMLUtils = null;
      synchronized (session)
      {
        s_bnHTMLUtils = (BeanHTMLUtils)session.getAttribute("s_bnHTMLUtils");
        if (s_bnHTMLUtils == null) {
          s_bnHTMLUtils = new BeanHTMLUtils();
          session.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils);
        }

      }

      out.write(_jsp_string2);
      p_svRedir = null;
      synchronized (pageContext)
      {
        p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
        if (p_svRedir == null) {
          p_svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, 1);
        }

      }

      out.write(_jsp_string2);
      s_svRefresh = null;
      synchronized (session)
      {
        s_svRefresh = (ServRefresh)session.getAttribute("s_svRefresh");
        if (s_svRefresh == null) {
          s_svRefresh = new ServRefresh();
          session.setAttribute("s_svRefresh", s_svRefresh);
        }

      }

      out.write(_jsp_string2);
      s_svSession = null;
      synchronized (session)
      {
        s_svSession = (ServSession)session.getAttribute("s_svSession");
        if (s_svSession == null) {
          s_svSession = new ServSession();
          session.setAttribute("s_svSession", s_svSession);
        }

      }

      out.write(_jsp_string2);
      s_svGetParams = null;
      synchronized (session)
      {
        s_svGetParams = (ServGetParams)session.getAttribute("s_svGetParams");
        if (s_svGetParams == null) {
          s_svGetParams = new ServGetParams();
          session.setAttribute("s_svGetParams", s_svGetParams);
        }

      }

      out.write(_jsp_string2);
      s_svTabbedReqProps = null;
      synchronized (pageContext)
      {
        s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
        if (s_svTabbedReqProps == null) {
          s_svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
        }

      }

      out.write(_jsp_string2);
      p_svLocation = null;
      synchronized (pageContext)
      {
        p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
        if (p_svLocation == null) {
          p_svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, 1);
        }

      }

      out.write(_jsp_string2);
      s_bnMainFrame = null;
      synchronized (session)
      {
        s_bnMainFrame = (BeanMainFrame)session.getAttribute("s_bnMainFrame");
        if (s_bnMainFrame == null) {
          s_bnMainFrame = new BeanMainFrame();
          session.setAttribute("s_bnMainFrame", s_bnMainFrame);
        }

      }

      out.write(_jsp_string2);
      p_svCookies = null;
      synchronized (session)
      {
        p_svCookies = (ServCookies)session.getAttribute("p_svCookies");
        if (p_svCookies == null) {
          p_svCookies = new ServCookies();
          session.setAttribute("p_svCookies", p_svCookies);
        }

      }

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string13);

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string14);

      out.write(_jsp_string1);

      out.write(_jsp_string2);

      out.write(_jsp_string1);

      out.write(_jsp_string2);

      g_bnHelp = null;
      synchronized (application)
      {
        g_bnHelp = (BeanHelp)application.getAttribute("g_bnHelp");
        if (g_bnHelp == null) {
          g_bnHelp = new BeanHelp();
          application.setAttribute("g_bnHelp", g_bnHelp);
        }
      }

      out.write(_jsp_string2);

      // Help initialization needs g_bnResource, which is initialized further down. On the first
      // request it can therefore fail, and the check repeats on every later request until it
      // succeeds.
      if (!g_bnHelp.getInitialized()) {
        g_bnHelp.initialize(g_bnResource);
      }
      if (!g_bnHelp.getInitialized())
      {
        p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }

      g_bnHelp.setServletContext(application);

      g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string1);

      out.write(_jsp_string2);

      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);

      p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);

      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);

      // The session attribute "log" caches the trace setting. When absent, the "log" parameter is
      // read and stored, even if null, so the lookup repeats until a value arrives. A positive
      // integer turns traces on and zero or a negative turns them off; for example log=2 gives on
      // and log=0 gives off. Non-numeric text is ignored.
      String sTrace = (String)session.getAttribute("log");
      if (sTrace == null)
      {
        sTrace = getParameter(pageContext, "log");

        session.setAttribute("log", sTrace);
      }
      if (sTrace != null)
        try {
          int iTraceVal = Integer.parseInt(sTrace);
          p_bnTrace.setShowTraces(0 < iTraceVal);
        }
        catch (Exception e)
        {
        }
      // Copies the single trace setting to every common bean so their outputTraces calls agree.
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

      // These objects outlive the request, so on later requests they are rebound to the new page
      // context instead of being reinitialized. The same initialize-or-rebind step recurs for the
      // other session and page services.
      if (!p_svRedir.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
      } else {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }

      // Trace text collected so far is written into the page after each initialization step.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());

      // The config path is the web root's real path with a separator ensured, followed by
      // WEB-INF/classes/config.txt. For example the root "/srv/app" gives
      // "/srv/app/WEB-INF/classes/config.txt".
      if (!g_bnApplication.getInitialized())
      {
        String sRoot = null;
        String sConfigFilePath = null;

        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        sRoot = pageContext.getServletContext().getRealPath("/");
        if (!sRoot.endsWith(File.separator))
          sRoot = sRoot + File.separator;
        sConfigFilePath = sRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);

        File fConfigFile = new File(sConfigFilePath);
        // A missing or unreadable config file shows an error targeting the login page and ends the
        // request.
        if ((!fConfigFile.exists()) || (!fConfigFile.canRead()))
        {
          p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);

          p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());

          return;
        }
        try
        {
          // An initialization exception is only traced; the request goes on, and the initialized
          // check is repeated on the next request.
          g_bnApplication.setServletContext(application);

          g_bnApplication.initialize(sConfigFilePath);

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
        try {
          g_bnResource.setServletContext(application);

          // The resource locale comes from application settings, so g_bnApplication has to be
          // initialized before this step.
          g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
        }
        catch (Exception exception) {
          g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exception);
        }

      }

      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());

      if (!s_svRefresh.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        s_svRefresh.initialize(pageContext);
      } else {
        s_svRefresh.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());

      if (!s_svSession.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        s_svSession.initialize(pageContext);
      } else {
        s_svSession.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());

      if (!s_bnHTMLUtils.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());

      if (!p_svLocation.getInitialized()) {
        p_svLocation.initialize(pageContext);
      } else {
        p_svLocation.setPageContext(pageContext);
      }
      if (!s_svGetParams.getInitialized()) {
        s_svGetParams.initialize(pageContext);
      } else {
        s_svGetParams.setPageContext(pageContext);
      }
      if (!s_svTabbedReqProps.getInitialized()) {
        s_svTabbedReqProps.initialize(pageContext);
      } else {
        s_svTabbedReqProps.setPageContext(pageContext);
      }

      // The main frame bean is initialized on first use. On later requests it instead processes
      // the request's content frame with the help bean.
      if (!s_bnMainFrame.getInitialized()) {
        s_bnMainFrame.initialize();
      }
      else {
        s_bnMainFrame.processContentFrame(request, g_bnHelp);
      }
      if (!p_svCookies.getInitialized()) {
        p_svCookies.initialize(pageContext);
      } else {
        p_svCookies.setPageContext(pageContext);
      }

      p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

      out.print(p_bnTrace.outputTraces());
      out.print(p_svLocation.outputTraces());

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

      out.write(_jsp_string1);

      out.write(_jsp_string2);

      // The RPX pool manager is shared across the whole application, while the project, user and
      // package explorer services live in the session.
      s_bnRPXPoolMgr = null;
      synchronized (application)
      {
        s_bnRPXPoolMgr = (RPXPoolManager)application.getAttribute("s_bnRPXPoolMgr");
        if (s_bnRPXPoolMgr == null) {
          s_bnRPXPoolMgr = new RPXPoolManager();
          application.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr);
        }
      }

      out.write(_jsp_string2);
      s_svProj = null;
      synchronized (session)
      {
        s_svProj = (ServProject)session.getAttribute("s_svProj");
        if (s_svProj == null) {
          s_svProj = new ServProject();
          session.setAttribute("s_svProj", s_svProj);
        }

      }

      out.write(_jsp_string2);
      s_svUser = null;
      synchronized (session)
      {
        s_svUser = (ServUser)session.getAttribute("s_svUser");
        if (s_svUser == null) {
          s_svUser = new ServUser();
          session.setAttribute("s_svUser", s_svUser);
        }

      }

      out.write(_jsp_string2);
      s_svPkgExplorer = null;
      synchronized (session)
      {
        s_svPkgExplorer = (ServPkgExplorer)session.getAttribute("s_svPkgExplorer");
        if (s_svPkgExplorer == null) {
          s_svPkgExplorer = new ServPkgExplorer();
          session.setAttribute("s_svPkgExplorer", s_svPkgExplorer);
        }

      }

      out.write(_jsp_string15);

      g_bnApplication.getRPXUserID().trim();
      g_bnApplication.getRPXDomain().trim();
      g_bnApplication.getRPXServerName().trim();
      g_bnApplication.getRPXPassword().trim();
      int iVer = 0;

      s_svProj.setShowTraces(p_bnTrace.getShowTraces());
      s_svUser.setShowTraces(p_bnTrace.getShowTraces());

      s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

      // The install type must be "1" or "2". Any other value, or an exception from the getter or
      // from trim, shows an error built from two resource strings and stops the request.
      String sType = "1";
      try {
        sType = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace("SvcRPXObjects: install type: " + sType);
        if ((!sType.equals("1")) && (!sType.equals("2")))
          throw new IllegalStateException();
      }
      catch (Exception e) {
        p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");

        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;
      }

      out.print(p_bnTrace.outputTraces());

      // The three session services are initialized or rebound in this order. If one is still
      // uninitialized afterwards, the request stops there and the later ones are left untouched.
      ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer };
      int i = 0;
      while (i < servlets.length)
      {
        ServReqWebServlet servlet = servlets[i];

        if (!servlet.getInitialized()) {
          p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
          servlet.initialize(pageContext);
        } else {
          servlet.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(servlet.outputTraces());

        if (!servlet.getInitialized())
        {
          p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);

          return;
        }

        ++i;
      }

      // The flag is true when the OnlineDocRequest parameter is present with any value, or when
      // the cookie's value equals "true" ignoring case. A missing cookie throws inside the inner
      // try and leaves the flag as it was.
      boolean bOnlineDocRequest = false;
      String strOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest");
      if (strOnlineDocRequest != null) {
        bOnlineDocRequest = true;
      }

      try
      {
        String s = request.getServletPath();
        // Except on the login control page, the JSESSIONID cookie is stored in the session only
        // once. substring(1) drops the leading slash; an empty servlet path makes substring throw,
        // which the outer catch traces.
        if ((s.substring(1, s.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null))
        {
          session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }

        try
        {
          bOnlineDocRequest = (bOnlineDocRequest) || (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
        }
        catch (Exception e)
        {
        }

        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), 1);
      }
      catch (Exception e)
      {
        p_bnTrace.trace("JSESSIONID cookie is not set" + e);
      }

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

      p_bnUtil = null;
      synchronized (pageContext)
      {
        p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
        if (p_bnUtil == null) {
          p_bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
        }

      }

      out.write(_jsp_string2);
      p_bnPkgSecurity = null;
      synchronized (pageContext)
      {
        p_bnPkgSecurity = (BeanPkgSecurity)pageContext.getAttribute("p_bnPkgSecurity", 1);
        if (p_bnPkgSecurity == null) {
          p_bnPkgSecurity = new BeanPkgSecurity();
          pageContext.setAttribute("p_bnPkgSecurity", p_bnPkgSecurity, 1);
        }

      }

      out.write(_jsp_string2);

      RPXInstance rpx = null;
      RPXPool rpxPool = null;

      try
      {
        // The pool is keyed by the session's extended project file path. The instance is checked
        // out with the tag "PkgSecurity_Ctl.jsp" and released with the same tag in the finally
        // block, on every exit from this try.
        rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));

        rpx = rpxPool.getRPX("PkgSecurity_Ctl.jsp");

        // A project already open on the pooled instance is reused after re-checking the login
        // user. Otherwise the project is opened with the session's path, host ID, credentials and
        // related-project option.
        Project oProject = rpx.getProject();
        if (oProject != null)
        {
          s_svProj.readProjInfo(rpx);

          s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());

          s_svSession.setProjGUID(oProject.getGUID());
        } else {
          oProject = rpx.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());

          s_svProj.readProjInfo(rpx);

          s_svSession.setProjGUID(oProject.getGUID());
        }

        // The pool and instance are put in page scope before p_bnPkgSecurity is initialized with
        // the same page context.
        synchronized (pageContext)
        {
          pageContext.setAttribute("oRPXPool", rpxPool, 1);
          pageContext.setAttribute("oRPXInstance", rpx, 1);
        }

        p_bnPkgSecurity.initialize(pageContext);

        out.write(_jsp_string1);

        // PkgKey must parse as an int. A missing or non-numeric value shows an error that links to
        // the home page and returns, and the finally block still releases the instance.
        int iPkgKey = 0;
        try
        {
          iPkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));
        }
        catch (Exception e)
        {
          p_bnTrace.trace("Pkg_Page: Exception occured while getting the package key");

          p_bnTrace.outputTraces();

          p_svRedir.showError(g_bnResource.resStr(88500), s_bnMainFrame.getHomePageURL());
          return;
        }

        boolean isRootProject = false;
        if (iPkgKey == s_svPkgExplorer.getRootPackageID()) {
          isRootProject = true;
        }

        com.bravoria.reqpro.rpx.Package oPackage = null;
        _RootPackage oRootPkg = null;

        try
        {
          // The root key uses the root package object; any other key is wrapped in a Package
          // obtained with GetPackage(key, 1). On failure the root package is refreshed and an
          // error with the exception message is shown.
          if (isRootProject)
            oRootPkg = oProject.GetRootPackage(false);
          else {
            oPackage = new com.bravoria.reqpro.rpx.Package(oProject.GetPackage(iPkgKey, 1));
          }

        }
        catch (Exception oEx)
        {
          oRootPkg = oProject.GetRootPackage(false);
          oRootPkg.Refresh(15, true);

          p_bnTrace.trace("Pkg_Page: Exception occcured while getting the package from project");

          p_bnTrace.outputTraces();

          p_svRedir.showError(g_bnResource.resStr(88501) + "<br>" + oEx.getMessage() + "<br><br><br>" + oEx.toString(), "");
          return;
        }

        // Parameters named "<key>_<type>" carry the permission value to apply
        Enumeration eName = request.getParameterNames();
        // Names without exactly two "_" tokens, such as "PkgKey", are skipped. Suffixes map pkg=1,
        // req=2, doc=3 and view=4, and any other suffix leaves 0. For example "12_req=3" calls
        // UpdatePermission(12, 2, 3) on the selected package. A non-numeric key or value throws
        // NumberFormatException, which ends the loop and propagates.
        while (eName.hasMoreElements())
        {
          String stmp = (String)eName.nextElement();
          StringTokenizer sTok = new StringTokenizer(stmp, "_");

          System.out.println("Processing the security changes with param name and value of " + stmp + " and " + getParameter(pageContext, stmp));

          if (sTok.countTokens() == 2)
          {
            int itmpPkgKey = 0;
            int itokenCtr = 0;
            int iType = 0;
            while (sTok.hasMoreTokens())
            {
              String sValue = sTok.nextToken();
              switch (itokenCtr)
              {
              case 0:
                itmpPkgKey = Integer.parseInt(sValue);
                break;
              case 1:
                if (sValue.equalsIgnoreCase("pkg")) {
                  iType = 1;
                }
                if (sValue.equalsIgnoreCase("doc")) {
                  iType = 3;
                }
                if (sValue.equalsIgnoreCase("req")) {
                  iType = 2;
                }
                if (sValue.equalsIgnoreCase("view")) {
                  iType = 4;
                }
              }

              ++itokenCtr;
            }

            if (isRootProject)
              oRootPkg.UpdatePermission(itmpPkgKey, iType, new Integer(getParameter(pageContext, stmp)).shortValue());
            else
              oPackage.UpdatePermission(itmpPkgKey, iType, new Integer(getParameter(pageContext, stmp)).shortValue());
          }
        }
        // After every parameter is processed, the browser goes back to the popup for the same
        // package key.
        p_svRedir.reqWebReDir("PkgSecurity_Popup.jsp?PkgKey=" + iPkgKey);

        out.write(_jsp_string1);
      }
      catch (Exception oEx2)
      {
        // The rethrow passes through the finally block, which releases the RPX instance, and then
        // reaches the outer Throwable handler.
        throw oEx2;
      }
      finally
      {
        p_bnUtil.releaseRPXInstance(rpxPool, rpx, "PkgSecurity_Ctl.jsp");
      }

    }
    catch (Throwable t)
    {
      // SkipPageException is not treated as an error. Other failures discard any buffered output
      // before the container's handler renders the exception.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t); 
      }
      else {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released on every path, including early returns.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fills the dependants list and the markup fragments once, when the class loads.
   */
  static
  {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";

    _jsp_string1 = "\r\n\r\n".toCharArray();

    _jsp_string2 = "\r\n".toCharArray();

    _jsp_string3 = " ".toCharArray();

    // Fragments 4 to 6 form the opener-aware login page used for popups, menus and similar pages.
    _jsp_string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

    _jsp_string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();

    _jsp_string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

    // Fragments 7 to 12 form the top-window login redirect. The encoded query string is printed
    // between fragments 9 and 10, and fragment 11 is used instead when there is no query.
    _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

    _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();

    _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

    _jsp_string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

    _jsp_string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();

    _jsp_string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();

    _jsp_string14 = " \r\n".toCharArray();

    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  }
}
