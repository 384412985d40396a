/*
 * Handles a document-synchronize upload request and then redirects the browser. When the session's
 * login flag is set, it finds or creates shared helpers in application, session and page scope.
 * Each helper is initialized on first use or rebound to the current page context. The code then
 * checks the configured install type, borrows an RPX instance from a pool keyed by the project
 * file path, and opens or reuses the project. It stores the request body under a temporary
 * "synchronize" directory, named after the document picked by DocKey, and redirects to phase two.
 * Without the login flag, it forwards the request or writes a small script that sends the browser
 * to the login page.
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
import com.bravoria.reqweb.webclasses.BeanImportDoc;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
import com.bravoria.reqweb.webclasses.BeanUtil;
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
import java.io.FileNotFoundException;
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

public final class _DocSynchronize_5F_Ctl extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Paths of the included pages, each with a numeric stamp, filled in by the static block and
   * handed out by getDependants.
   */
  private static String[] _jspx_dependants;
  /**
   * Version text set in the static block and returned by getVersionInformation.
   */
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;
  /**
   * Fixed markup fragments written verbatim by _jspService. _jsp_string1 is a bare CRLF, and most
   * of the writes of it only add blank lines to the response.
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
   * Matches the request URI against five substrings. Any match marks the request as coming from a
   * popup-like window, which gets the opener-aware login script rather than a forward. For
   * example, "/app/ReqTabbedProp_Ctl.jsp" returns true because it contains "ReqTabbedProp_Ctl".
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String sRequestURI = request.getRequestURI();
    return (sRequestURI.indexOf("Browser") != -1) || 
      (sRequestURI.indexOf("Popup") != -1) || (sRequestURI
      .indexOf("ReqCreateFromAM_Ctl") != -1) || (sRequestURI
      .indexOf("ReqTabbedProp_Ctl") != -1) || (sRequestURI
      .indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * Plain substring test, so any URI containing "_Menu.jsp" anywhere counts, not only at its end.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }

  /**
   * True for any control page, such as this one. A control request without a login is forwarded to
   * the login page instead of being sent the script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf(
      "PackageExplorer_Page.jsp") != -1;
  }

  /**
   * A URI naming the main frame, or a query string containing "Export", sends the unauthenticated
   * browser to the login script. The null check keeps a request with no query string from failing
   * on indexOf.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    return request.getRequestURI().indexOf("MainFrame.jsp") != -1 || (
      (request.getQueryString() != null) && 
      (request.getQueryString().indexOf("Export") != -1));
  }

  /**
   * Looks only at cookie names, so a cookie named OnlineDocRequest counts whatever its value. With
   * no cookies, getCookies returns null and reading its length throws. The catch turns that, or
   * any other failure, into false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    try {
      Cookie[] alCookies = request.getCookies();
      for (int i = 0; i < alCookies.length; i++) {
        Cookie cCookie = alCookies[i];
        if (alCookies[i].getName().equals("OnlineDocRequest")) {
          return true;
        }
      }
      return false;
    }
    catch (Exception e) {
    }
    return false;
  }

  /**
   * Delegates to the session-scoped (scope 3) ServGetParams helper. The helper must already be
   * stored in the session, or the call on the null result throws. _jspService creates it before
   * its first call here.
   */
  private static String getParameter(PageContext pagecontext, String parameterName)
  {
    return ((ServGetParams)pagecontext.getAttribute(
      "s_svGetParams", 3))
      .getParameter(pagecontext, parameterName);
  }

  /**
   * Same lookup as getParameter, but returns every value of a repeated parameter through the
   * session-scoped ServGetParams helper.
   */
  private static String[] getParameterValues(PageContext pagecontext, String parameterName)
  {
    return ((ServGetParams)pagecontext.getAttribute(
      "s_svGetParams", 3))
      .getParameterValues(pagecontext, parameterName);
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;

    PageContext pagecontext = null;
    ServletContext servletcontext = null;
    HttpSession httpsession = null;
    JspWriter out = null;
    JspWriter writer = null;

    try
    {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Page context with session support, an 8192-character output buffer and auto-flush. The
      // pagecontext is released again in the finally block at the end.
      pagecontext = factory.getPageContext(this, request, response, null, true, 8192, true);

      servletcontext = pagecontext.getServletContext();
      pagecontext.getServletConfig();

      httpsession = pagecontext.getSession();
      out = pagecontext.getOut();
      writer = out;

      // Replaces the plain content type set before the page context existed, so the response
      // declares UTF-8.
      response.setContentType(
        "text/html;charset=UTF-8");
      // The request encoding has to be set before any parameter is read. Otherwise values such as
      // "log" and "DocKey" would be decoded with the container default.
      request.setCharacterEncoding("UTF-8");

      String userAgent = request.getHeader("USER-AGENT");
      // Both branches send the same three headers, so every browser is told not to cache the
      // response.
      if (userAgent == null || userAgent.indexOf("MSIE") == -1) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader ("Expires", 0);
      } else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader ("Expires", 0);
      }

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

      // Only a Boolean true in "s_bLogin" runs the upload path. A missing attribute or false falls
      // through to the login handling near the end of the method.
      Boolean bLogin = 
        (Boolean)
        httpsession.getAttribute("s_bLogin");

      if ((bLogin != null) && (bLogin.booleanValue())) {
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

        // Application-scope (4) beans are looked up and created under a lock on the servlet
        // context. This way, concurrent requests that find no bean still end up storing and
        // sharing one instance.
        synchronized (servletcontext)
        {
          g_bnApplication = 
            (BeanApplication)
            pagecontext
            .getAttribute("g_bnApplication", 4);

          if (g_bnApplication == null)
          {
            g_bnApplication = new BeanApplication();
            pagecontext.setAttribute(
              "g_bnApplication", g_bnApplication, 4);
          }

        }

        out.write(_jsp_string1);

        BeanResource g_bnResource = null;

        synchronized (servletcontext)
        {
          g_bnResource = 
            (BeanResource)
            pagecontext
            .getAttribute("g_bnResource", 4);

          if (g_bnResource == null)
          {
            g_bnResource = new BeanResource();
            pagecontext.setAttribute(
              "g_bnResource", g_bnResource, 4);
          }

        }

        out.write(_jsp_string1);

        BeanTrace p_bnTrace = null;

        // Page-scope (1) objects are locked on the page context. Session-scope (3) objects, such
        // as s_bnHTMLUtils below, are locked on the session, so two requests in one session cannot
        // each create their own.
        synchronized (pagecontext)
        {
          p_bnTrace = 
            (BeanTrace)
            pagecontext.getAttribute(
            "p_bnTrace", 1);

          if (p_bnTrace == null)
          {
            p_bnTrace = new BeanTrace();
            pagecontext.setAttribute(
              "p_bnTrace", p_bnTrace, 1);
          }

        }

        out.write(_jsp_string1);

        BeanHTMLUtils s_bnHTMLUtils = null;

        synchronized (httpsession)
        {
          s_bnHTMLUtils = (BeanHTMLUtils)pagecontext.getAttribute("s_bnHTMLUtils", 3);
          if (s_bnHTMLUtils == null) {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pagecontext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
          }

        }

        out.write(_jsp_string1);

        ServRedir p_svRedir = null;

        synchronized (pagecontext)
        {
          p_svRedir = 
            (ServRedir)
            pagecontext.getAttribute(
            "p_svRedir", 1);

          if (p_svRedir == null)
          {
            p_svRedir = new ServRedir();

            pagecontext.setAttribute(
              "p_svRedir", p_svRedir, 1);
          }

        }

        out.write(_jsp_string1);

        ServRefresh s_svRefresh = null;

        synchronized (httpsession)
        {
          s_svRefresh = 
            (ServRefresh)
            pagecontext
            .getAttribute("s_svRefresh", 3);

          if (s_svRefresh == null)
          {
            s_svRefresh = new ServRefresh();
            pagecontext.setAttribute(
              "s_svRefresh", s_svRefresh, 3);
          }

        }

        out.write(_jsp_string1);

        ServSession s_svSession = null;

        synchronized (httpsession)
        {
          s_svSession = 
            (ServSession)
            pagecontext
            .getAttribute("s_svSession", 3);

          if (s_svSession == null)
          {
            s_svSession = new ServSession();
            pagecontext.setAttribute(
              "s_svSession", s_svSession, 3);
          }

        }

        out.write(_jsp_string1);

        ServGetParams s_svGetParams = null;

        synchronized (httpsession)
        {
          s_svGetParams = 
            (ServGetParams)
            pagecontext
            .getAttribute("s_svGetParams", 3);

          if (s_svGetParams == null)
          {
            s_svGetParams = new ServGetParams();
            pagecontext.setAttribute(
              "s_svGetParams", s_svGetParams, 3);
          }

        }

        out.write(_jsp_string1);

        // Despite its prefix, this helper is stored in page scope (1). It is therefore looked up
        // under the page-context lock, not the session lock.
        ServTabbedReqProps s_svTabbedReqProps = null;

        synchronized (pagecontext)
        {
          s_svTabbedReqProps = 
            (ServTabbedReqProps)
            pagecontext
            .getAttribute("s_svTabbedReqProps", 1);

          if (s_svTabbedReqProps == null)
          {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pagecontext.setAttribute(
              "s_svTabbedReqProps", s_svTabbedReqProps, 1);
          }

        }

        out.write(_jsp_string1);

        ServLocation p_svLocation = null;

        synchronized (pagecontext)
        {
          p_svLocation = 
            (ServLocation)
            pagecontext
            .getAttribute("p_svLocation", 1);

          if (p_svLocation == null)
          {
            p_svLocation = new ServLocation();

            pagecontext.setAttribute(
              "p_svLocation", p_svLocation, 1);
          }

        }

        out.write(_jsp_string1);

        BeanMainFrame s_bnMainFrame = null;

        synchronized (httpsession)
        {
          s_bnMainFrame = 
            (BeanMainFrame)
            pagecontext.getAttribute(
            "s_bnMainFrame", 3);

          if (s_bnMainFrame == null)
          {
            s_bnMainFrame = new BeanMainFrame();
            pagecontext.setAttribute(
              "s_bnMainFrame", s_bnMainFrame, 3);
          }

        }

        out.write(_jsp_string1);

        // Despite its prefix, the cookie helper is stored in session scope (3), so it is guarded
        // by the session lock and outlives this request.
        ServCookies p_svCookies = null;

        synchronized (httpsession)
        {
          p_svCookies = 
            (ServCookies)
            pagecontext
            .getAttribute("p_svCookies", 3);

          if (p_svCookies == null)
          {
            p_svCookies = new ServCookies();
            pagecontext.setAttribute(
              "p_svCookies", p_svCookies, 3);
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

        synchronized (servletcontext)
        {
          g_bnHelp = 
            (BeanHelp)
            pagecontext.getAttribute("g_bnHelp", 4);
          if (g_bnHelp == null)
          {
            g_bnHelp = new BeanHelp();

            pagecontext.setAttribute("g_bnHelp", 
              g_bnHelp, 4);
          }

        }

        out.write(_jsp_string1);

        // Help needs the resource bean, which is only initialized further down. If that bean is
        // not ready, help stays uninitialized and a trace is recorded. Both checks run again on
        // every request, so a later request can finish the setup.
        if (!g_bnHelp.getInitialized()) {
          g_bnHelp.initialize(g_bnResource);
        }
        if (!g_bnHelp.getInitialized()) {
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        g_bnHelp.setServletContext(servletcontext);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
        out.write(_jsp_string12);
        out.write(_jsp_string1);


        // Session-bound helpers get the current context and session on every request, because a
        // stored instance may come from an earlier request.
        s_bnHTMLUtils.setServletContext(servletcontext);
        s_bnHTMLUtils.setSession(httpsession);

        p_bnTrace.setServletContext(servletcontext);
        p_bnTrace.setSession(httpsession);

        s_bnMainFrame.setServletContext(servletcontext);
        s_bnMainFrame.setSession(httpsession);

        // The "log" setting is taken from the request parameter only while the session holds none,
        // and the result is stored even when null. For example, "log=2" turns traces on (0 < 2),
        // "log=0" turns them off, and "log=abc" fails to parse and leaves the trace bean's own
        // setting.
        String sSessionLog = (String)httpsession.getAttribute("log");
        if (sSessionLog == null)
        {
          sSessionLog = 
            getParameter(pagecontext, "log");

          httpsession.setAttribute("log", 
            sSessionLog);
        }

        if (sSessionLog != null)
        {
          try {
            p_bnTrace.setShowTraces(
              0 < Integer.parseInt(sSessionLog));
          } catch (Exception e) {
          }
        }
        // Copies the trace flag decided above into every helper, so all of them trace or stay
        // quiet together for this request.
        g_bnApplication.setShowTraces(p_bnTrace
          .getShowTraces());
        g_bnResource.setShowTraces(p_bnTrace.getShowTraces());

        p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
        p_svRedir.setShowTraces(p_bnTrace.getShowTraces());

        s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());

        s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
        s_svSession.setShowTraces(p_bnTrace.getShowTraces());
        s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
        s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());

        s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

        // The pattern repeated below: a helper that has never been set up gets a full initialize.
        // An existing one only has its page context swapped for the current request.
        if (!p_svRedir.getInitialized())
        {
          p_bnTrace.trace(
            "SvcCommonObjects: p_svRedir is not initialized");

          p_svRedir.initialize(pagecontext);
        }
        else {
          p_svRedir.setPageContext(pagecontext);
          p_bnTrace.trace(
            "SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Pending trace text from each object is printed into the page right after the step that
        // produced it.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());
        if (!g_bnApplication.getInitialized())
        {
          p_bnTrace.trace(
            "SvcCommonObjects: g_bnApplication is not initialized!");

          // Builds the config path under the web application's real root. For example, a root of
          // "/srv/app" becomes "/srv/app/", which gives "/srv/app/WEB-INF/classes/config.txt".
          String sRealPath = pagecontext.getServletContext().getRealPath("/");
          if (!sRealPath.endsWith(File.separator)) {
            sRealPath = sRealPath + File.separator;
          }
          String sConfigPath = sRealPath + "WEB-INF" + File.separator + "classes" + 
            File.separator + "config.txt";
          p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

          File fFile = new File(sConfigPath);

          // A missing or unreadable config file shows an error that leads back to Login_Page.jsp
          // and stops the page. The application bean stays uninitialized, so the next request
          // tries again.
          if ((!fFile.exists()) || (!fFile.canRead()))
          {
            StringBuffer msg = new StringBuffer();
            msg.append("SvcCommonObjects: config.txt does not exist or can't be read: ");
            msg.append(sConfigPath);
            p_svRedir.trace(msg.toString());

            msg = new StringBuffer();
            msg.append("The RequisiteWeb configuration file could not be read: ");
            msg.append(sConfigPath);

            p_svRedir.showError(msg.toString(), "Login_Page.jsp");

            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());

            return;
          }

          // A failure inside initialize is only traced on the application bean. The page goes on,
          // and the RPX settings read later come from whatever state the bean reached.
          try
          {
            g_bnApplication.setServletContext(servletcontext);
            g_bnApplication.initialize(sConfigPath);

            String sBaseCaption = "RequisiteWeb";
            g_bnApplication.setBrowserBaseCaption(sBaseCaption);

            p_bnTrace.trace(
              "SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception e) {
            g_bnApplication.trace(
              "SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }

        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());
        if (!g_bnResource.getInitialized())
        {
          p_bnTrace.trace(
            "SvcCommonObjects: g_bnResource is not initialized");
          try
          {
            g_bnResource.setServletContext(servletcontext);
            // The resource bean's locale comes from the language and country that the application
            // bean read from its configuration. That is why this step must come after the
            // application setup above.
            g_bnResource.initialize(
              new Locale(
              g_bnApplication.getLocaleLanguage(), 
              g_bnApplication.getLocaleCountry()));
          }
          catch (Exception e) {
            g_bnResource.trace(
              "SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }

        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());

        if (!s_svRefresh.getInitialized())
        {
          p_bnTrace.trace(
            "SvcCommonObjects: s_svRefresh is not initialized");

          s_svRefresh.initialize(pagecontext);
        }
        else {
          s_svRefresh.setPageContext(pagecontext);
          p_bnTrace.trace(
            "SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());

        if (!s_svSession.getInitialized())
        {
          p_bnTrace.trace(
            "SvcCommonObjects: s_svSession is not initialized");

          s_svSession.initialize(pagecontext);
        }
        else {
          s_svSession.setPageContext(pagecontext);
          p_bnTrace.trace(
            "SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());

        // Context and session are set again just before initialize, so the HTML helper starts from
        // the current request's objects.
        if (!s_bnHTMLUtils.getInitialized())
        {
          p_bnTrace.trace(
            "SvcCommonObjects: s_bnHTMLUtils is not initialized");

          s_bnHTMLUtils.setServletContext(servletcontext);
          s_bnHTMLUtils.setSession(httpsession);
          s_bnHTMLUtils.initialize();
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());

        if (!p_svLocation.getInitialized()) {
          p_svLocation.initialize(pagecontext);
        }
        else {
          p_svLocation.setPageContext(pagecontext);
        }
        if (!s_svGetParams.getInitialized())
          s_svGetParams.initialize(pagecontext);
        else {
          s_svGetParams.setPageContext(pagecontext);
        }
        if (!s_svTabbedReqProps.getInitialized())
          s_svTabbedReqProps.initialize(pagecontext);
        else {
          s_svTabbedReqProps.setPageContext(pagecontext);
        }
        // A main frame seen for the first time is only initialized. On later requests it instead
        // processes the content frame of this request, using the help bean.
        if (!s_bnMainFrame.getInitialized())
        {
          s_bnMainFrame.initialize();
        }
        else {
          s_bnMainFrame.processContentFrame(request, g_bnHelp);
        }

        if (!p_svCookies.getInitialized())
          p_svCookies.initialize(pagecontext);
        else
          p_svCookies.setPageContext(pagecontext);
        p_svCookies
          .setShowTraces(p_bnTrace.getShowTraces());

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

        // The pool manager is shared application-wide but stored under the key "s_bnRPXPoolMgr".
        // Any other page must use that exact key to reach the same manager.
        synchronized (servletcontext)
        {
          g_bnRPXPoolMgr = 
            (RPXPoolManager)
            pagecontext
            .getAttribute("s_bnRPXPoolMgr", 4);

          if (g_bnRPXPoolMgr == null)
          {
            g_bnRPXPoolMgr = new RPXPoolManager();
            pagecontext.setAttribute(
              "s_bnRPXPoolMgr", g_bnRPXPoolMgr, 4);
          }

        }

        out.write(_jsp_string1);

        ServProject s_svProj = null;

        synchronized (httpsession)
        {
          s_svProj = 
            (ServProject)
            pagecontext.getAttribute(
            "s_svProj", 3);

          if (s_svProj == null)
          {
            s_svProj = new ServProject();
            pagecontext.setAttribute(
              "s_svProj", s_svProj, 3);
          }

        }

        out.write(_jsp_string1);

        ServUser s_svUser = null;

        synchronized (httpsession)
        {
          s_svUser = 
            (ServUser)
            pagecontext.getAttribute(
            "s_svUser", 3);

          if (s_svUser == null)
          {
            s_svUser = new ServUser();
            pagecontext.setAttribute(
              "s_svUser", s_svUser, 3);
          }

        }

        out.write(_jsp_string1);

        ServPkgExplorer s_svPkgExplorer = null;

        synchronized (httpsession)
        {
          s_svPkgExplorer = 
            (ServPkgExplorer)
            pagecontext
            .getAttribute("s_svPkgExplorer", 3);

          if (s_svPkgExplorer == null)
          {
            s_svPkgExplorer = new ServPkgExplorer();
            pagecontext.setAttribute(
              "s_svPkgExplorer", s_svPkgExplorer, 3);
          }

        }

        out.write(_jsp_string15);

        // Connection settings are trimmed, so each getter has to return a non-null string. Stray
        // spaces from the configuration are dropped.
        String sRPXUserID = g_bnApplication.getRPXUserID()
          .trim();
        String sRPXDomain = g_bnApplication.getRPXDomain()
          .trim();
        String sRPXServer = g_bnApplication
          .getRPXServerName().trim();
        String sRPXPassword = g_bnApplication
          .getRPXPassword().trim();

        int nAuthType = 0;

        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

        // Only "1" or "2" is accepted after trimming, so " 2 " passes. A value such as "3" raises
        // IllegalStateException, and a failing getter lands in the same catch. Either way, two
        // resource strings are shown as an error and the page stops.
        String sInstallType = "1";
        try
        {
          sInstallType = g_bnApplication.getRPXInstallType()
            .trim();
          p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
          if ((!sInstallType.equals("1")) && (!sInstallType.equals("2"))) {
            throw new IllegalStateException();
          }
        }
        catch (Exception e) {
          StringBuffer msg = new StringBuffer();
          msg.append(g_bnResource.resStr(85500));
          msg.append(g_bnResource.resStr(85303));
          p_svRedir.showError(msg.toString(), "");
          out.print(p_svRedir.outputTraces());
          out.print(p_bnTrace.outputTraces());
          return;
        }

        out.print(p_bnTrace.outputTraces());

        // Project, user and package-explorer helpers are set up in this order, and trace messages
        // refer to them by index 0, 1 and 2. If any is still uninitialized after its attempt, the
        // page halts before any RPX instance is taken.
        ServReqWebServlet[] pSvcls = {
          s_svProj, s_svUser, 
          s_svPkgExplorer };

        for (int i = 0; i < pSvcls.length; i++)
        {
          ServReqWebServlet obj = pSvcls[i];
          if (!obj.getInitialized())
          {
            p_bnTrace
              .trace("SvcRPXObjects: servlet " + i + " is not initialized");

            obj.initialize(pagecontext); } else {
            obj.setPageContext(pagecontext);
            p_bnTrace
              .trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
          }

          out.print(p_bnTrace.outputTraces());
          out.print(obj.outputTraces());

          if (obj.getInitialized()) continue;
          p_bnTrace
            .trace("SvcRPXObjects: halting; initialization failed for servlet " + i);

          return;
        }

        // The online-document flag is true when the request has that parameter, or when the stored
        // cookie's value equals "true" ignoring case. With no such cookie, the lookup throws and
        // only the parameter result counts. The flag is then stored in page scope.
        boolean bOnlineDocRequest = getParameter(pagecontext, "OnlineDocRequest") != null;
        try
        {
          // The servlet path starts with "/", which is dropped before the test. For example,
          // "/DocSynchronize_Ctl.jsp" becomes "DocSynchronize_Ctl.jsp". Outside the login page,
          // the session's JSESSIONID cookie is recorded once.
          String pathInfo = request.getServletPath();
          String pathInfoTrim = pathInfo.substring(1, 
            pathInfo.length());
          if ((pathInfoTrim.indexOf("Login_Ctl.jsp") == -1) && 
            (httpsession.getAttribute("s_oJSESSIONID") == null)) {
            httpsession
              .setAttribute(
              "s_oJSESSIONID", 
              p_svCookies.getReqWebCookie(pagecontext, "JSESSIONID", httpsession
              .getId()));
          }
          try
          {
            bOnlineDocRequest = (bOnlineDocRequest) || (p_svCookies
              .getReqWebCookie(pagecontext, "OnlineDocRequest")
              .getValue()
              .equalsIgnoreCase("true"));
          } catch (Exception e) {
          }
          pagecontext
            .setAttribute("p_sOnlineDocRequest", 
            new Boolean(bOnlineDocRequest), 1);
        } catch (Exception e) {
          p_bnTrace.trace("JSESSIONID cookie is not set" + e);
        }

        out.write(_jsp_string1);
        out.write(_jsp_string1);

        // Makes sure the session holds an import-document bean under "s_bnImportDoc" for later
        // pages. This page itself does not use it.
        synchronized (httpsession)
        {
          BeanImportDoc bnExportDoc = (BeanImportDoc)pagecontext.getAttribute("s_bnImportDoc", 3);
          if (bnExportDoc == null)
            pagecontext.setAttribute(
              "s_bnImportDoc", new BeanImportDoc(), 3);
        }
        out.write(_jsp_string1);

        BeanUpload p_bnUpload = null;

        synchronized (pagecontext)
        {
          p_bnUpload = 
            (BeanUpload)
            pagecontext.getAttribute(
            "p_bnUpload", 1);

          if (p_bnUpload == null)
          {
            p_bnUpload = new BeanUpload();
            pagecontext.setAttribute(
              "p_bnUpload", p_bnUpload, 1);
          }

        }

        out.write(_jsp_string1);

        ServDoc s_svDoc = null;

        synchronized (httpsession)
        {
          s_svDoc = 
            (ServDoc)
            pagecontext.getAttribute(
            "s_svDoc", 3);

          if (s_svDoc == null)
          {
            s_svDoc = new ServDoc();
            pagecontext.setAttribute(
              "s_svDoc", s_svDoc, 3);
          }

        }

        out.write(_jsp_string1);

        BeanUtil p_bnUtil = null;

        synchronized (pagecontext)
        {
          p_bnUtil = 
            (BeanUtil)
            pagecontext.getAttribute(
            "p_bnUtil", 1);

          if (p_bnUtil == null)
          {
            p_bnUtil = new BeanUtil();
            pagecontext.setAttribute(
              "p_bnUtil", p_bnUtil, 1);
          }

        }

        out.write(_jsp_string1);
        s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

        if (!s_svDoc.getInitialized()) {
          p_bnTrace
            .trace("SvcRPXObjects: servlet s_svDocis not initialized");
          s_svDoc.initialize(pagecontext);
        }
        else {
          s_svDoc.setPageContext(pagecontext);
          p_bnTrace
            .trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(s_svDoc.outputTraces());
        out.write(_jsp_string12);

        RPXPool pool = null;

        RPXInstance rpx = null;

        // The pool is chosen by the session's extended project file path, so sessions on the same
        // project share one pool. The page name passed to getRPX is the same label later passed to
        // releaseRPXInstance.
        pool = 
          g_bnRPXPoolMgr.getRPXPool(
          s_svSession.getRQSFilePathExtended(pagecontext));

        rpx = pool.getRPX("DocSynchronize_Ctl.jsp");

        try
        {
        // A pooled instance may already have a project open. In that case it is reused after
        // checking the session's login user against it. Otherwise the project is opened with the
        // session's file path, user host id, credentials and the configured relation option.
        // Either way, the project GUID is saved in the session.
        Project proj = rpx.getProject();
        if (proj != null)
        {
          s_svProj.readProjInfo(rpx);
          s_svProj.checkNchangeLoginUser(
            s_svSession.getUserID(), 
            s_svSession.getUserPWD());

          s_svSession.setProjGUID(
            proj.getGUID());
        }
        else
        {
          proj = 
            rpx
            .openProject(s_svSession
            .getRQSFilePath(), 
            s_svUser
            .userHostID(pagecontext), 
            s_svSession.getUserID(), 
            s_svSession.getUserPWD(), 
            s_svProj
            .getEnumRelProjOptionAsSpecified());

          s_svProj.readProjInfo(rpx);
          s_svSession.setProjGUID(proj
            .getGUID());
        }
        }
        catch (Exception e) {
          p_bnUtil.releaseRPXInstance(pool, rpx, "DocSynchronize_Ctl.jsp");
          throw e;
        }

        // The borrowed pool and instance are published in page scope for other code working on
        // this page context.
        synchronized (pagecontext)
        {
          pagecontext.setAttribute("oRPXPool", 
            pool, 1);

          pagecontext.setAttribute("oRPXInstance", 
            rpx, 1);
        }

        rpx.getBeanRPX();

        out.write(_jsp_string12);

        p_bnUpload.setServletContext(servletcontext);
        p_bnUpload.setSession(httpsession);
        p_bnUpload.setShowTraces(p_bnTrace.getShowTraces());

        int nRow = 0;
        int sObjectID = 0;

        // DocKey picks the document to synchronize. "DocKey=17" gives 17, while a missing or
        // non-numeric value falls back to 0.
        try {
          sObjectID = 
            Integer.parseInt(
            getParameter(pagecontext, "DocKey"));
        } catch (Exception e) {
          sObjectID = 0;
        }

        rpx.getBeanRPX().getSOPI()
          .getWebDoc();

        // Stage the uploaded document in the temporary "synchronize" directory, then continue with phase two
        try
        {
          p_bnTrace
            .trace("Trying to get the Document Directory");

          p_bnTrace.outputTraces();

          String sDocDirectory = null;
          try
          {
            // The directory is the temporary offline path with "synchronize" appended and a
            // separator added. For example, "/tmp/off/" gives "/tmp/off/synchronize/". mkdirs also
            // creates missing parents, and its result is ignored, so an existing directory is
            // fine.
            String sUploadDir = s_svDoc.getTempOfflineDir(pagecontext) + "synchronize";
            new File(sUploadDir).mkdirs();

            sDocDirectory = 
              sUploadDir + File.separator;
            p_bnTrace.trace("Document Directory" + sDocDirectory);
            p_bnTrace.trace("Content Type " + request.getContentType());
          }
          catch (Exception e) {
            p_bnUtil
              .releaseRPXInstance(
              pool, 
              rpx, 
              "DocSynchronize_Ctl.jsp");

            p_bnTrace
              .trace("DocSynchronize_Ctl.jsp: Exception occured while getting the temp synchronize upload dir" + e);

            p_bnTrace.outputTraces();

            p_svRedir.outputTraces();

            StringBuffer msg = new StringBuffer();
            msg.append(g_bnResource.resStr(99440));
            msg.append("<br>");
            msg.append(e.getMessage());
            msg.append("<br><br><br>");
            msg.append(e.toString());

            p_svRedir.showError(msg.toString(), "");

            return;
          }
          p_bnTrace
            .trace("Trying to upload the offline directory");

          p_bnTrace.outputTraces();
          try
          {
            // saved under the document's own file name, where DocSynchronize_Page.jsp reads it
            com.bravoria.reqpro.rpx.Document oDoc = s_svDoc.retrieveDocument(pagecontext, sObjectID);
            // The target file name joins the document's name and extension. For example, "Spec"
            // and "doc" give "/tmp/off/synchronize/Spec.doc".
            p_bnUpload.upload(request, 
              sDocDirectory + oDoc.getFilename() + "." + oDoc.getFileExtension(), true);
          }
          catch (FileNotFoundException e)
          {
            p_bnUtil
              .releaseRPXInstance(
              pool, 
              rpx, 
              "DocSynchronize_Ctl.jsp");

            p_bnTrace
              .trace("User has entered the invalid source document");

            p_bnTrace.outputTraces();

            p_svRedir.showError(
              g_bnResource
              .resStr(99445), 
              "");

            return;
          }
          catch (Exception e) {
            p_bnUtil
              .releaseRPXInstance(
              pool, 
              rpx, 
              "DocSynchronize_Ctl.jsp");

            p_bnTrace
              .trace("Exception occurred while uploading the source document" + e);

            String sFromDocPage = "";

            p_svRedir.outputTraces();

            StringBuffer msg = new StringBuffer();
            msg.append(g_bnResource.resStr(99440));
            msg.append("<br>");
            msg.append(e.getMessage());
            msg.append("<br><br><br>");
            msg.append(e.toString());

            p_svRedir.showError(msg.toString(), 
              sFromDocPage);

            return;
          }

          p_bnTrace
            .trace("Done uploading the source document ");

          p_bnTrace.outputTraces();
          // On success, the instance is released before redirecting. For DocKey 17 the target is
          // "DocSynchronize_Page.jsp?Phase=Phase2&Path=/tmp/off/synchronize/&DocKey=17".
          p_bnUtil.releaseRPXInstance(pool, rpx, "DocSynchronize_Ctl.jsp");

          p_svRedir
            .reqWebReDir("DocSynchronize_Page.jsp?Phase=Phase2&Path=" + sDocDirectory + "&DocKey=" + sObjectID);
        }
        catch (Exception e2) {
          p_bnUtil.releaseRPXInstance(pool, rpx, "DocSynchronize_Ctl.jsp");
          p_bnTrace
            .trace("Exception occured in DocSynchronize_Ctl.jsp" + e2);
          p_bnTrace.outputTraces();
          p_svRedir.showError(e2.toString(), "");
          return;
        }

        out.write(_jsp_string1);
        return;
      }

      // Unauthenticated requests are handled in order: online-document requests are forwarded to
      // the binding page, then popups, menus and listed pages get the login script, then other
      // control pages are forwarded to the login page.
      if (isOnlineDocRequest(request))
      {
        out.write(_jsp_string2);
        pagecontext
          .forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      }
      if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || 
        (isMenu(request)) || (isNotValid(request)))
      {
        // The script focuses the opening window, loads the login page in that window's top frame
        // and closes this one after a short delay. Without an opener, it loads the login page in
        // its own top frame.
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        return;
      }

      if (isCtl(request)) {
        out.write(_jsp_string2);
        pagecontext.forward("Login_Page.jsp");
        return;
      }

      // Remembers the requested page with its query, minus the first "showMainFrame=true". For
      // example, "/app/X.jsp?a=1&showMainFrame=true" is saved as "/app/X.jsp?a=1&".
      String sRequestPage = request.getRequestURI();
      if (request.getQueryString() != null) {
        sRequestPage = sRequestPage + "?" + 
          request.getQueryString();
      }

      httpsession.setAttribute("s_sRequestPage", 
        sRequestPage.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);

      // The query string is passed on so the login page receives the same parameters the original
      // request carried.
      String sParams = request.getQueryString();
      BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
      if (sParams != null)
      {
        // The query string is HTML-encoded before it goes into the script text. Any "&AMP;" in the
        // result is turned back into "&" so the parameter separators survive.
        sParams = htmlUtils
          .getHTMLEncode(sParams).replaceAll("&AMP;", 
          "&");

        // These fragments wrap the encoded parameters in a quoted script string that is appended
        // to "Login_Page.jsp?" and assigned to the top window's location.
        out.write(_jsp_string8);
        out.print(sParams);
        out.write(_jsp_string9);
      }
      else {
        // Without a query string, the script simply loads Login_Page.jsp in the top window.
        out.write(_jsp_string10);
      }

      out.write(_jsp_string11);
    } catch (Throwable t) {
      // For ordinary failures, any buffered output is discarded before the page context reports
      // the exception. This keeps a half-written page from mixing with the error output.
      if (!(t instanceof SkipPageException)) {
        out = writer;
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        if (pagecontext != null)
          pagecontext.handlePageException(t);
      }
      else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is returned to the factory on every exit, including the early returns
      // above.
      if (factory != null)
        factory.releasePageContext(pagecontext);
    }
  }

  /**
   * Fills the dependency list, version text and markup fragments once, when the class loads.
   */
  static
  {
    _jspx_dependants = 
      new String[6];
    _jspx_dependants[0] = 
      "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = 
      "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = 
      "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = 
      "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = 
      "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = 
      "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";

    _jspx_classVersion = new String(
      "6.0.2.0");
    _jspx_isDebugClassFile = 
      false;

    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.V. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
      .toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
      .toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
      .toCharArray();
    // Fragments 12 through 15 are whitespace-only runs of CRLFs, tabs or a space, written between
    // the setup steps of _jspService.
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
    _jspx_fnmap = null;
  }
}
