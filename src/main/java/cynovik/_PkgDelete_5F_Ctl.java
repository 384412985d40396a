/*
 * Handles a request to delete one package from a project and then redirects the browser to the
 * view that contained it, or sends a login redirect when the session is not logged in. _jspService
 * first fetches or creates shared helper beans in application, session and page scope, initializes
 * them in a fixed order, and checks the configured install type. It then borrows a project
 * instance from a pool keyed by the session's project file. It reads the PkgKey parameter, refuses
 * read-only or exclusively opened projects, deletes the package, re-expands the package tree and
 * redirects. The borrowed instance is released on every path that leaves after it was obtained.
 * The static helpers classify the request URI and read parameters through the session's
 * ServGetParams bean.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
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

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet for package deletion; the container calls _jspService once per request, and all
 * per-request state lives in local variables and scoped attributes rather than instance fields.
 */
public final class _PkgDelete_5F_Ctl extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Six entries, filled in the static initializer, each naming an included page followed by
   * caret-separated modification stamps.
   */
  private static String[] _jspx_dependants = new String[6];
  /**
   * Version string handed back by getVersionInformation.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");
  /**
   * Set to false in the static initializer and reported by isDebugClassFile.
   */
  private static boolean _jspx_isDebugClassFile;
  /**
   * Template text written verbatim to the response; each array is filled once in the static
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
  /**
   * Always null here; no expression-language functions are mapped.
   */
  private static ProtectedFunctionMapper _jspx_fnmap;

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what later
   * callers see.
   */
  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Treats the request as coming from a popup or browser-style window when the URI contains any
   * one of the listed fragments; such requests get the opener-aware login script rather than a
   * stored return page.
   */
  private static boolean isPopup(HttpServletRequest httpServletRequest)
  {
    String requestURI = httpServletRequest.getRequestURI();
    return ((requestURI.indexOf("Browser") != -1) || (requestURI.indexOf("Popup") != -1) || (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) || (requestURI.indexOf("CQIntHandler_Ctl") != -1));
  }

  /**
   * True when the URI names a page ending in _Menu.jsp.
   */
  private static boolean isMenu(HttpServletRequest httpServletRequest)
  {
    return httpServletRequest.getRequestURI().indexOf("_Menu.jsp") != -1;
  }

  /**
   * True for control pages (URI containing _Ctl.jsp); when not logged in these are forwarded
   * straight to the login page instead of being remembered for later.
   */
  private static boolean isCtl(HttpServletRequest httpServletRequest)
  {
    return httpServletRequest.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }

  /**
   * True for the package explorer page, which is excluded from the return-to-page login redirect.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest httpServletRequest)
  {
    return httpServletRequest.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * True for the main frame page, or for any request whose query string contains "Export"; such
   * requests also skip the stored return page.
   */
  private static boolean isNotValid(HttpServletRequest httpServletRequest)
  {
    return (httpServletRequest.getRequestURI().indexOf("MainFrame.jsp") != -1) || ((httpServletRequest.getQueryString() != null) && (httpServletRequest.getQueryString().indexOf("Export") != -1));
  }

  /**
   * Looks for a cookie named OnlineDocRequest, by name only; its value is ignored. When the
   * request has no cookies, getCookies returns null and the resulting exception is swallowed, so
   * the result is false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest httpServletRequest)
  {
    try
    {
      javax.servlet.http.Cookie[] cookies = httpServletRequest.getCookies();

      for (int i = 0; i < cookies.length; i++)
      {
        javax.servlet.http.Cookie cookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest"))
          return true;
      }

    }
    catch (Exception e)
    {
    }

    return false;
  }

  /**
   * Delegates to the session-scope (scope 3) ServGetParams bean, so it only works after that bean
   * has been stored in the session; otherwise the cast of null leads to a NullPointerException.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, name);
  }

  /**
   * Same lookup as getParameter but returns every value for a repeated parameter.
   */
  private static String[] getParameterValues(PageContext pageContext, String name)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, name);
  }

  /**
   * Renders or redirects for one request; see the overview for the overall path. Every early
   * return after the pool instance is obtained first releases that instance under the tag
   * "PkgDelete_Ctl.jsp".
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory jspxFactory = null;
    PageContext pageContext = null;
    Object __o = null;
    Object page = this;
    Object config = null;
    JspWriter out = null;
    JspWriter __originalOut = null;

    try
    {
      jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Buffered output of 8192 chars with autoflush and session support; the buffer lets the
      // error handler below discard partial output.
      pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      __originalOut = out;
      out.write(_jsp_string1);
      // Request decoding is switched to UTF-8 before any parameter is read, so PkgKey and other
      // values are decoded with that charset.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String userAgent = request.getHeader("USER-AGENT");

      // Either branch sends the same headers forbidding caching, so a repeated delete request
      // always reaches the server.
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      } else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      out.write(_jsp_string1);

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

      // A missing or false s_bLogin attribute counts as not logged in and leads to the redirect
      // branches further down.
      Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
      if ((loggedIn != null) && (loggedIn.booleanValue()))
      {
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

        BeanApplication g_bnApplication = null;
        // Lookup-or-create of an application-scope (scope 4) bean is done under a lock on the
        // servlet context, so two concurrent requests cannot each create and store their own
        // instance.
        synchronized (application)
        {
          g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);

          if (g_bnApplication == null)
          {
            g_bnApplication = new BeanApplication();

            pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);

          }

        }

        out.write(_jsp_string1);

        BeanResource g_bnResource = null;
        synchronized (application)
        {
          g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);

          if (g_bnResource == null)
          {
            g_bnResource = new BeanResource();

            pageContext.setAttribute("g_bnResource", g_bnResource, 4);

          }

        }

        out.write(_jsp_string1);

        BeanTrace p_bnTrace = null;
        // Page-scope (scope 1) beans are private to this request; the lock on pageContext keeps
        // the same lookup-or-create shape used for the other scopes.
        synchronized (pageContext)
        {
          p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

          if (p_bnTrace == null)
          {
            p_bnTrace = new BeanTrace();

            pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);

          }

        }

        out.write(_jsp_string1);

        BeanHTMLUtils s_bnHTMLUtils = null;
        // Session-scope (scope 3) beans are created under a lock on the session, so parallel
        // requests from one user share a single instance.
        synchronized (session)
        {
          s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);

          if (s_bnHTMLUtils == null)
          {
            s_bnHTMLUtils = new BeanHTMLUtils();

            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);

          }

        }

        out.write(_jsp_string1);

        ServRedir p_svRedir = null;
        synchronized (pageContext)
        {
          p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);

          if (p_svRedir == null)
          {
            p_svRedir = new ServRedir();

            pageContext.setAttribute("p_svRedir", p_svRedir, 1);

          }

        }

        out.write(_jsp_string1);

        ServRefresh s_svRefresh = null;
        synchronized (session)
        {
          s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);

          if (s_svRefresh == null)
          {
            s_svRefresh = new ServRefresh();

            pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);

          }

        }

        out.write(_jsp_string1);

        ServSession s_svSession = null;
        synchronized (session)
        {
          s_svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);

          if (s_svSession == null)
          {
            s_svSession = new ServSession();

            pageContext.setAttribute("s_svSession", s_svSession, 3);

          }

        }

        out.write(_jsp_string1);

        ServGetParams s_svGetParams = null;
        synchronized (session)
        {
          s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);

          if (s_svGetParams == null)
          {
            s_svGetParams = new ServGetParams();

            pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);

          }

        }

        out.write(_jsp_string1);

        ServTabbedReqProps s_svTabbedReqProps = null;
        synchronized (pageContext)
        {
          s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);

          if (s_svTabbedReqProps == null)
          {
            s_svTabbedReqProps = new ServTabbedReqProps();

            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);

          }

        }

        out.write(_jsp_string1);

        ServLocation p_svLocation = null;
        synchronized (pageContext)
        {
          p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);

          if (p_svLocation == null)
          {
            p_svLocation = new ServLocation();

            pageContext.setAttribute("p_svLocation", p_svLocation, 1);

          }

        }

        out.write(_jsp_string1);

        BeanMainFrame s_bnMainFrame = null;
        synchronized (session)
        {
          s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);

          if (s_bnMainFrame == null)
          {
            s_bnMainFrame = new BeanMainFrame();

            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);

          }

        }

        out.write(_jsp_string1);

        ServCookies p_svCookies = null;
        synchronized (session)
        {
          p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);

          if (p_svCookies == null)
          {
            p_svCookies = new ServCookies();

            pageContext.setAttribute("p_svCookies", p_svCookies, 3);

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

        BeanHelp g_bnHelp = null;
        synchronized (application)
        {
          g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);

          if (g_bnHelp == null)
          {
            g_bnHelp = new BeanHelp();

            pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);

          }

        }

        out.write(_jsp_string1);

        // The help bean depends on the resource bean, which is only initialized further down. On
        // the first request after startup this call can therefore leave help uninitialized, which
        // is traced; a later request retries the initialization.
        if (g_bnHelp.getInitialized() == false)
          g_bnHelp.initialize(g_bnResource);
        if (g_bnHelp.getInitialized() == false) {
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }

        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

        out.write(_jsp_string12);

        out.write(_jsp_string1);

        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        p_bnTrace.setServletContext(application);
        p_bnTrace.setSession(session);
        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);

        // The log level is cached in the session. When neither the session nor the request has a
        // value, setAttribute with null removes the attribute, so the parameter is checked again
        // on the next request.
        String logLevel = (String)session.getAttribute("log");

        if (logLevel == null)
        {
          logLevel = getParameter(pageContext, "log");

          session.setAttribute("log", logLevel);
        }

        if (logLevel != null)
        {
          try {
            // Any positive integer turns traces on, e.g. "2" gives true and "0" gives false; a
            // non-numeric value such as "abc" throws, the exception is ignored, and the current
            // trace setting stays as it was.
            p_bnTrace.setShowTraces(0 < Integer.parseInt(logLevel));
          }
          catch (Exception e)
          {
          }
        }

        // Every helper bean copies the page trace flag so that one log parameter controls tracing
        // for all of them.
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
        // An uninitialized redirector is initialized with the page context; an already initialized
        // one only gets the current request's page context.
        if (p_svRedir.getInitialized() == false) {
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          p_svRedir.initialize(pageContext);
        } else {
          p_svRedir.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Collected trace text is printed into the response right after each initialization step,
        // so traces appear in the order the steps ran.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());
        // The application bean is initialized only once, from config.txt under WEB-INF/classes of
        // the deployed web root.
        if (g_bnApplication.getInitialized() == false) {
          p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

          String realPath = pageContext.getServletContext().getRealPath("/");

          // Appends a separator when needed, so the web root "/app" and "/app/" both yield the
          // path "/app/WEB-INF/classes/config.txt".
          if (!realPath.endsWith(File.separator))
            realPath = realPath + File.separator;
          String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

          p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
          File configFile = new File(configPath);

          // A missing or unreadable configuration file ends the request with an error that points
          // back to the login page; nothing further is initialized.
          if ((!configFile.exists()) || (!configFile.canRead())) {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);

            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");

            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            return;
          }
          try
          {
            g_bnApplication.setServletContext(application);
            // A failure here is only traced; processing continues with the application bean still
            // uninitialized, and it will be retried on the next request.
            g_bnApplication.initialize(configPath);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception e) {
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());
        // The resource bean needs the locale language and country from the application bean, so it
        // must come after the application bean is initialized.
        if (g_bnResource.getInitialized() == false) {
          p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try {
            g_bnResource.setServletContext(application);
            g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
          }
          catch (Exception e) {
            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());
        // Session-scope helpers are initialized once per session and only rebound to the current
        // page context on later requests, because the old page context belongs to a finished
        // request.
        if (s_svRefresh.getInitialized() == false) {
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          s_svRefresh.initialize(pageContext);
        } else {
          s_svRefresh.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());
        if (s_svSession.getInitialized() == false) {
          p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
          s_svSession.initialize(pageContext);
        } else {
          s_svSession.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());
        // The HTML utility bean already received the context and session above; it is initialized
        // once per session.
        if (s_bnHTMLUtils.getInitialized() == false) {
          p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          s_bnHTMLUtils.setServletContext(application);
          s_bnHTMLUtils.setSession(session);
          s_bnHTMLUtils.initialize();
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());
        if (p_svLocation.getInitialized() == false)
          p_svLocation.initialize(pageContext);
        else
          p_svLocation.setPageContext(pageContext);
        if (s_svGetParams.getInitialized() == false)
          s_svGetParams.initialize(pageContext);
        else
          s_svGetParams.setPageContext(pageContext);
        if (s_svTabbedReqProps.getInitialized() == false)
          s_svTabbedReqProps.initialize(pageContext);
        else
          s_svTabbedReqProps.setPageContext(pageContext);
        // The main frame bean is initialized on its first use; on later requests it processes the
        // content frame for this request using the help bean.
        if (s_bnMainFrame.getInitialized() == false)
          s_bnMainFrame.initialize();
        else {
          s_bnMainFrame.processContentFrame(request, g_bnHelp);
        }
        // Cookie helper follows the same initialize-or-rebind rule; its trace flag is set
        // afterwards so that a freshly created bean also follows the log level.
        if (p_svCookies.getInitialized() == false)
          p_svCookies.initialize(pageContext);
        else {
          p_svCookies.setPageContext(pageContext);
        }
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

        // Application-wide pool manager, shared by all sessions, from which project instances are
        // borrowed below.
        RPXPoolManager s_bnRPXPoolMgr = null;
        synchronized (application)
        {
          s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);

          if (s_bnRPXPoolMgr == null)
          {
            s_bnRPXPoolMgr = new RPXPoolManager();

            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);

          }

        }

        out.write(_jsp_string1);

        ServProject s_svProj = null;
        synchronized (session)
        {
          s_svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);

          if (s_svProj == null)
          {
            s_svProj = new ServProject();

            pageContext.setAttribute("s_svProj", s_svProj, 3);

          }

        }

        out.write(_jsp_string1);

        ServUser s_svUser = null;
        synchronized (session)
        {
          s_svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);

          if (s_svUser == null)
          {
            s_svUser = new ServUser();

            pageContext.setAttribute("s_svUser", s_svUser, 3);

          }

        }

        out.write(_jsp_string1);

        ServPkgExplorer s_svPkgExplorer = null;
        synchronized (session)
        {
          s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);

          if (s_svPkgExplorer == null)
          {
            s_svPkgExplorer = new ServPkgExplorer();

            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);

          }

        }

        out.write(_jsp_string15);

        g_bnApplication.getRPXUserID().trim();
        g_bnApplication.getRPXDomain().trim();
        g_bnApplication.getRPXServerName().trim();
        g_bnApplication.getRPXPassword().trim();
        int validInstallType = 0;
        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
        String installType = "";

        // The default "1" is replaced by the configured install type. If reading it throws, or if
        // it is anything but "1" or "2" (for example "3"), the catch shows an error and the page
        // stops.
        installType = "1";
        try {
          installType = g_bnApplication.getRPXInstallType().trim();
          p_bnTrace.trace("SvcRPXObjects: install type: " + installType);

          // only install types "1" and "2" are supported
          if ((installType.equals("1")) || (installType.equals("2"))) {
            validInstallType = 1;
          }
          if (validInstallType == 0)
            throw new IllegalStateException();
        }
        catch (Exception e) {
          // The error text is built from two resource strings looked up by number in the resource
          // bean.
          p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());
          return;
        }
        out.print(p_bnTrace.outputTraces());

        // The project, user and package explorer helpers are initialized or rebound in this order.
        // If any helper is still uninitialized afterwards, the page traces the index and returns
        // with no redirect.
        ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer };

        for (int i = 0; i < servlets.length; i++) {
          ServReqWebServlet servlet = servlets[i];
          if (servlet.getInitialized() == false) {
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            servlet.initialize(pageContext);
          } else {
            servlet.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(servlet.outputTraces());
          if (servlet.getInitialized() != false)
            continue;
          p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);

          return;
        }

        // The online-documentation flag is true when the request carries an OnlineDocRequest
        // parameter with any value, or when the cookie helper finds that cookie with value "true"
        // in any letter case.
        boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;

        try
        {
          String servletPath = request.getServletPath();

          // The JSESSIONID cookie is recorded once per session, except on the login control page;
          // substring(1) drops the leading slash of the servlet path before the check.
          if ((servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null))
            session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));

          try
          {
            // A missing cookie makes getValue throw; that is ignored and the flag keeps its
            // parameter-based value.
            onlineDocRequest = (onlineDocRequest) || (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
          }
          catch (Exception e)
          {
          }

          // The flag is exposed in page scope under p_sOnlineDocRequest for later use in this
          // request.
          pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
        }
        catch (Exception e) {
          p_bnTrace.trace("JSESSIONID cookie is not set" + e);
        }

        out.write(_jsp_string1);

        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

        BeanUtil p_bnUtil = null;
        synchronized (pageContext)
        {
          p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);

          if (p_bnUtil == null)
          {
            p_bnUtil = new BeanUtil();

            pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);

          }

        }

        out.write(_jsp_string12);
        out.write(_jsp_string12);

        RPXInstance m_oRPXInstance = null;
        RPXPool m_oRPXPool = null;
        try
        {
          // The pool is chosen by the session's extended project file path, and the instance is
          // borrowed under this page's name; releaseRPXInstance must receive the same pool,
          // instance and name.
          m_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
          m_oRPXInstance = m_oRPXPool.getRPX("PkgDelete_Ctl.jsp");
          Project m_oProject = m_oRPXInstance.getProject();
          // If the borrowed instance already has an open project, it is reused and the login user
          // is checked and switched when needed; otherwise the session's project file is opened
          // with the session user's credentials and host.
          if (m_oProject != null) {
            s_svProj.readProjInfo(m_oRPXInstance);
            s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
            // Both branches record the open project's GUID in the session.
            s_svSession.setProjGUID(m_oProject.getGUID());
          } else {
            m_oProject = m_oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
            s_svProj.readProjInfo(m_oRPXInstance);
            s_svSession.setProjGUID(m_oProject.getGUID());
          }

          // The pool and instance are published in page scope so other code running in this
          // request can reach them.
          synchronized (pageContext)
          {
            pageContext.setAttribute("oRPXPool", m_oRPXPool, 1);
            pageContext.setAttribute("oRPXInstance", m_oRPXInstance, 1);
          }

          out.write(_jsp_string12);

          int pkgKey = 0;
          try {
            // A missing or non-numeric PkgKey (for example "PkgKey=abc") fails here; the instance
            // is released and an error is shown that links to the home page.
            pkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));
          }
          catch (Exception e)
          {
            p_bnTrace.trace("PkgDelete_Ctl: Exception occured while getting the package key: " + e);
            p_bnTrace.outputTraces();
            p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");
            p_svRedir.showError(g_bnResource.resStr(87600), s_bnMainFrame.getHomePageURL());
            return;
          }

          p_bnTrace.trace("PkgDelete_Ctl: got package key: " + pkgKey);
          p_bnTrace.outputTraces();
          // A project opened read-only cannot be changed; the error links back to the package page
          // for the same key, e.g. "PkgKey=42".
          if (m_oProject.IsOpenedReadOnly()) {
            p_svRedir.trace("PkgDelete_Ctl: project is read-only, can't delete view");
            p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");

            p_svRedir.showError(g_bnResource.resStr(101700), s_bnMainFrame.getPkgURL(1, "PkgKey=" + pkgKey));

            out.print(p_svRedir.outputTraces());
            return;
          }

          // An exclusively opened project is refused in the same way as a read-only one, with the
          // same message and link.
          if (m_oProject.IsOpenedExclusive()) {
            p_svRedir.trace("PkgDelete_Ctl: project is read-only, can't delete view");
            p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");

            p_svRedir.showError(g_bnResource.resStr(101700), s_bnMainFrame.getPkgURL(1, "PkgKey=" + pkgKey));

            out.print(p_svRedir.outputTraces());
            return;
          }

          Object pkgObject = null;
          // Declared without a value; every path that leaves the following try without assigning
          // it returns first, so it is always set when used after that block.
          com.bravoria.reqpro.rpx.Package m_oPackage;
          try
          {
            m_oPackage = s_svPkgExplorer.getPackage(pageContext, pkgKey);
          } catch (Exception e) {
            p_bnTrace.trace("PkgDelete_Ctl: Exception occcurred while getting the package: " + e);
            p_bnTrace.outputTraces();
            p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");
            p_svRedir.showError(g_bnResource.resStr(87601) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");

            return;
          }
          p_bnTrace.trace("PkgDelete_Ctl: Got the Package");
          p_bnTrace.outputTraces();

          int parentPkgKey = 0;
          try
          {
            // The key returned by getPackageKey is read into parentPkgKey before deletion, because
            // the package object is deleted next and this key later picks the tree node to refresh
            // and the redirect target.
            parentPkgKey = m_oPackage.getPackageKey();
          }
          catch (Exception e) {
            p_bnTrace.trace("PkgDelete_Ctl: Exception occured while getting the parent package key");
            p_bnTrace.outputTraces();
            p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");
            p_svRedir.showError(g_bnResource.resStr(87602) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");

            return;
          }

          p_bnTrace.trace("Got the parent package key: " + parentPkgKey);
          p_bnTrace.outputTraces();
          try {
            // A failed delete is reported with the exception's message and text; the tree is left
            // as it was.
            m_oPackage.DeletePackage();
          } catch (Exception e) {
            p_bnTrace.trace("PkgDelete_Ctl: Exception occurred while deleting the package: " + e);
            p_bnTrace.outputTraces();
            p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");
            p_svRedir.showError(g_bnResource.resStr(87603) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");

            return;
          }

          try
          {
            // Re-expands the node for parentPkgKey in the explorer. When that node is not the
            // root, the package it resolves to is fetched and the node for its key is re-expanded
            // as well.
            s_svPkgExplorer.reExpandPkg(pageContext, parentPkgKey);

            if (parentPkgKey != s_svPkgExplorer.getRootPackageID()) {
              s_svPkgExplorer.reExpandPkg(pageContext, s_svPkgExplorer.getPackage(pageContext, parentPkgKey).getPackageKey());
            }
          }
          catch (Exception e) {
            p_bnTrace.trace("PkgDelete_Ctl: Exception occured while creating the package" + e);
            p_bnTrace.outputTraces();
            p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");
            p_svRedir.showError(g_bnResource.resStr(87604) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");

            return;
          }

          p_bnTrace.trace("PkgDelete_Ctl: reexpanded the parent package with key: " + parentPkgKey);

          // Released only after the tree refresh succeeded; each failure path above releases the
          // instance itself before returning.
          p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");
          // Selects the node under parentPkgKey so the explorer shows that package's contents
          // after the redirect.
          s_svPkgExplorer.setCurrNodeType(1);
          s_svPkgExplorer.setCurrContents(parentPkgKey, parentPkgKey);

          // When parentPkgKey is the root package, the browser goes to the project page; otherwise
          // it goes to the package page for parentPkgKey.
          if (parentPkgKey == s_svPkgExplorer.getRootPackageID())
            p_svRedir.reqWebReDir(s_bnMainFrame.getProjURL(1, null));
          else {
            p_svRedir.reqWebReDir(s_bnMainFrame.getPkgURL(1, "PkgKey=" + parentPkgKey));
          }out.write(_jsp_string1);

          return;
        }
        catch (Exception e)
        {
          // Any exception not handled above still returns the instance to the pool before it is
          // rethrown to the outer handler.
          p_bnUtil.releaseRPXInstance(m_oRPXPool, m_oRPXInstance, "PkgDelete_Ctl.jsp");
          throw e;
        }

      }
      else if (isOnlineDocRequest(request)) {
        out.write(_jsp_string2);

        // Not logged in, but carrying the OnlineDocRequest cookie: control passes to the page that
        // binds the request to an active session.
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
      } else {
        // Ordinary top-level pages are remembered and sent to login; popups, menus, the explorer
        // page, the main frame and export requests get the opener-aware script instead.
        if ((!isPkgExplorerNonDisplay(request)) && (!isPopup(request)) && (!isMenu(request)) && (!isNotValid(request)))
        {
          // Control pages such as this one perform actions, so they are not remembered as a return
          // page and the request is forwarded to the login page.
          if (isCtl(request)) {
            out.write(_jsp_string2);

            pageContext.forward("Login_Page.jsp");
          } else {
            String requestPage = request.getRequestURI();
            if (request.getQueryString() != null)
            {
              requestPage = requestPage + "?" + request.getQueryString();
            }

            // Stores the full URI and query with the first "showMainFrame=true" removed, e.g.
            // "/a/P.jsp?showMainFrame=true&x=1" becomes "/a/P.jsp?&x=1".
            session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
            out.write(_jsp_string6);
            out.write(_jsp_string7);

            String queryString = request.getQueryString();

            BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
            if (queryString != null)
            {
              // The query is HTML-encoded before it goes into the script; any "&AMP;" in the
              // encoded text is turned back into "&" so parameter separators stay usable in the
              // login URL.
              String encodedQuery = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
              out.write(_jsp_string8);
              out.print(encodedQuery);
              out.write(_jsp_string9);
            } else {
              out.write(_jsp_string10);
            }out.write(_jsp_string11);
          }
        }
        else {
          // Script for popup-style windows: navigate the opener's top window to the login page, or
          // this window's top when there is no opener.
          out.write(_jsp_string3);
          out.write(_jsp_string4);
          out.write(_jsp_string5);
        }
      }
    }
    catch (Throwable t)
    {
      // A SkipPageException is not an error and is only printed when tracing is on. Any other
      // throwable has its buffered output discarded before the container's error page handling
      // runs.
      if (!(t instanceof SkipPageException)) {
        out = __originalOut;
        if ((out != null) && (__originalOut.getBufferSize() != 0)) {
          __originalOut.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
      } else if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)) {
        ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns above, so the page context is always
      // handed back to the factory.
      if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fills the dependant list and the template text once, when the class is loaded.
   */
  static
  {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";

    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";

    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";

    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";

    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";

    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";

    _jspx_isDebugClassFile = false;
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Defines ShowLoginPage: with an opener window it focuses the opener, points the opener's top
    // window at the login page and closes this window after a 300 ms timer; without one it
    // navigates this window's top.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // Strings 8 and 9 wrap the encoded query in a script string literal appended to
    // 'Login_Page.jsp?'; string 10 is used instead when there is no query.
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();

    // No function mapper is needed because no mapped functions are used.
    _jspx_fnmap = null;
  }
}
