/*
 * Renders a popup form for setting one attribute, or the name and text, of a single requirement,
 * and posts it to EditAttrPopup_Ctl.jsp. A request first passes a login check: without the session
 * flag s_bLogin it gets a forward or a small redirect page and stops. Otherwise the code builds or
 * reuses helper beans kept as page, session and application attributes. It switches tracing on or
 * off, loads the application configuration and resources, and initialises the project-related
 * servlets. It then borrows an RPX instance from a pool, makes sure a project is open, and writes
 * the HTML form, with a rich text editor script added for name and text editing. The borrowed
 * instance is handed back on success and on failure, and the page context is always released at
 * the end.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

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
 * A JSP page class run by the servlet container through _jspService. All of its state lives in
 * scoped attributes or static template text, so one instance can serve concurrent requests.
 */
public final class _EditAttrPopup_5F_Page extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Eleven entries, one per included page fragment this page depends on. Each entry holds the
   * fragment path and a timestamp separated by '^', and is filled in the static initializer.
   */
  private static String[] dependants = new String[11];

  /**
   * Version string returned by getVersionInformation for the JSP runtime.
   */
  private static String classVersion = new String("6.0.2.0");

  /**
   * Always false here, so isDebugClassFile reports that no debug information is present.
   */
  private static boolean debugClassFile = false;

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what later
   * callers see.
   */
  public String[] getDependants() {
    return dependants; } 
  public String getVersionInformation() { return classVersion; } 
  public boolean isDebugClassFile() { return debugClassFile; }

  // escapes a request value for use inside a double-quoted HTML attribute
  private static String escapeHtmlAttr(String value)
  {
    // A null input gives null, and JspWriter.print then writes the four characters null; a missing
    // PkgKey therefore shows up as null in the form action.
    if (value == null)
      return null;
    // The capacity is only a starting size; each entity makes the builder grow past it.
    StringBuilder escaped = new StringBuilder(value.length());
    for (int index = 0; index < value.length(); index++) {
      char ch = value.charAt(index);
      // Each character is replaced independently, so the input a"b<c becomes a&quot;b&lt;c and an
      // existing &amp; becomes &amp;amp;.
      switch (ch) {
      case '&': escaped.append("&amp;"); break;
      case '<': escaped.append("&lt;"); break;
      case '>': escaped.append("&gt;"); break;
      case '"': escaped.append("&quot;"); break;
      // Single quotes are encoded as well, so the result stays inside its attribute whichever
      // quote character delimits it.
      case '\'': escaped.append("&#39;"); break;
      default: escaped.append(ch);
      }
    }
    return escaped.toString();
  }

  // escapes a request value for use inside a JavaScript string literal
  private static String escapeJsString(String value)
  {
    // A null input returns null, which the writer prints as the text null inside the script
    // string.
    if (value == null)
      return null;
    StringBuilder escaped = new StringBuilder(value.length());
    for (int index = 0; index < value.length(); index++) {
      char ch = value.charAt(index);
      // Backslash is handled first among the cases, so each character is escaped exactly once;
      // a\"b arrives as a\\\"b.
      switch (ch) {
      case '\\': escaped.append("\\\\"); break;
      case '"': escaped.append("\\\""); break;
      case '\'': escaped.append("\\'"); break;
      // Angle brackets become hex escapes, so a value containing </script> cannot close the
      // surrounding script element while the browser parses the HTML.
      case '<': escaped.append("\\x3c"); break;
      case '>': escaped.append("\\x3e"); break;
      // A raw line break would end a JavaScript string literal, so CR and LF are written as escape
      // sequences.
      case '\r': escaped.append("\\r"); break;
      case '\n': escaped.append("\\n"); break;
      default: escaped.append(ch);
      }
    }
    return escaped.toString();
  }

  /**
   * Plain substring tests on the request URI, so a URI that names this popup page matches because
   * it contains Popup. Such requests get the redirect-and-close page instead of a forward.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    // For example, /app/ReqTabbedProp_Ctl.jsp matches on ReqTabbedProp_Ctl, while
    // /app/Login_Page.jsp matches none of the five tests.
    return (requestURI.indexOf("Browser") != -1) || (requestURI.indexOf("Popup") != -1) || (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) || (requestURI.indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * True for any URI containing _Menu.jsp; these requests are answered the same way as popups.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }

  /**
   * True for control pages ending in _Ctl.jsp. Unless an earlier test matched, such requests are
   * forwarded straight to the login page.
   */
  private static boolean isCtl(HttpServletRequest request) {
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }

  /**
   * Matches the package explorer page, which is handled like a popup when the user is not logged
   * in.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * True for the main frame page, or when the query string contains Export anywhere. For example,
   * ?action=ExportCSV matches, and a null query string is checked before it is searched.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1));
  }

  /**
   * Looks for a cookie named OnlineDocRequest and ignores its value; finding the name is enough.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
    try {
      Cookie[] cookies = request.getCookies();
      // When the request carries no cookies, getCookies can return null. The resulting exception
      // is caught and treated as no online document request.
      for (int i = 0; i < cookies.length; i++) {
        Cookie cookie = cookies[i];
        if (cookie.getName().equals("OnlineDocRequest"))
          return true;
      }
      return false;
    } catch (Exception e) {
    }
    return false;
  }

  /**
   * Delegates to the session-scoped ServGetParams stored under s_svGetParams; scope 3 is the
   * session scope. That attribute must already exist, because a missing one makes the call fail on
   * null, so callers run only after the bean is created below.
   */
  private static String getParameter(PageContext context, String param)
  {
    return ((ServGetParams)context.getAttribute("s_svGetParams", 3))
      .getParameter(context, param);
  }

  private static String[] getParameterValues(PageContext context, String param)
  {
    return ((ServGetParams)context.getAttribute("s_svGetParams", 3))
      .getParameterValues(context, param);
  }

  /**
   * Runs one request in a fixed order: login check, common beans, trace setup, application and
   * resource initialisation, project servlets, RPX instance and project, then the form. Any step
   * may return early after writing an error page. Exceptions other than SkipPageException reach
   * the error handling at the bottom.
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
    try
    {
      // The page context gets an 8192-character buffer, joins the session and autoflushes. Because
      // of the buffer, output written before an error can still be cleared.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(text1);
      // Replaces the plain text/html type with one that names UTF-8, matching the meta tag written
      // in the page head.
      response.setContentType("text/html;charset=UTF-8");

      // Parameters must be decoded as UTF-8. This has to happen before the first parameter is
      // read, since the servlet API ignores the request encoding after that.
      request.setCharacterEncoding("UTF-8");

      String userAgent = request.getHeader("USER-AGENT");
      // Both branches set the same three headers, so every response, whatever the user agent,
      // forbids caching and carries an Expires date of zero, the epoch.
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      } else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      out.write(text1);



      out.write(text1);
      out.write(text1);
      out.write(text1);

      // A missing s_bLogin attribute counts as not logged in, the same as a false value.
      Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
      if ((loggedIn == null) || (!loggedIn.booleanValue())) {
        // Only the first matching branch runs: online document requests, then popups, menus and
        // similar pages, then control pages, then every other page.
        if (isOnlineDocRequest(request))
        {
          out.write(text2);

          // Writes a single space, then forwards to the page that binds the online document
          // request to the active session.
          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        } else if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || (isMenu(request)) || (isNotValid(request)))
        {
          // Sends a page whose script points the opener's top window at the login page and closes
          // this window after 300 milliseconds. With no opener, it points its own top window there
          // instead.
          out.write(text3);
          out.write(text4);
          out.write(text5);

        }
        else if (isCtl(request))
        {
          out.write(text2);

          // Control pages are forwarded on the server to the login page rather than redirected by
          // script.
          pageContext.forward("Login_Page.jsp");
        }
        else {
          // Remembers the full requested address so the login flow can return to it after sign-in.
          String requestPage = request.getRequestURI();
          if (request.getQueryString() != null) {
            requestPage = requestPage + "?" + request.getQueryString();
          }
          // Only the first occurrence of showMainFrame=true is removed. For example,
          // /app/View.jsp?showMainFrame=true&id=5 is stored as /app/View.jsp?&id=5.
          session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));

          out.write(text6);
          out.write(text7);

          String queryString = request.getQueryString();
          BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
          if (queryString != null)
          {

            // The query string goes into a JavaScript string after HTML encoding. The replaceAll
            // restores "&AMP;" to "&", which depends on getHTMLEncode writing ampersands in upper
            // case.
            queryString = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");

            // The encoded query string goes between two double quotes and is appended to
            // Login_Page.jsp? in the redirect script, so the login page receives the original
            // parameters.
            out.write(text8);
            out.print(queryString);
            out.write(text9);
          }
          else {
            // Without a query string the script sends the top window to the bare login page.
            out.write(text10);
          }
          out.write(text11);

        }

        // Every branch for a user who is not logged in ends the request here, so none of the setup
        // below runs for it.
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
      out.write(text12);
      out.write(text1);

      // Application-scope beans (scope 4) are looked up and created while holding the servlet
      // context lock, so two first requests running together end up sharing one instance.
      BeanApplication bnApplication = null;
      synchronized (application) {
        bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
        if (bnApplication == null) {
          bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", bnApplication, 4);
        }
      }
      out.write(text1);

      BeanResource bnResource = null;
      synchronized (application) {
        bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
        if (bnResource == null) {
          bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", bnResource, 4);
        }
      }
      out.write(text1);

      // Page scope (scope 1) lives for this request only, so a new BeanTrace is made every time
      // and its trace flag must be set again below.
      BeanTrace bnTrace = null;
      synchronized (pageContext) {
        bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
        if (bnTrace == null) {
          bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", bnTrace, 1);
        }
      }
      out.write(text1);

      // Session-scope beans (scope 3) are created under the session lock and reused across the
      // user's requests.
      BeanHTMLUtils bnHTMLUtils = null;
      synchronized (session) {
        bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
        if (bnHTMLUtils == null) {
          bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, 3);
        }
      }
      out.write(text1);

      ServRedir svRedir = null;
      synchronized (pageContext) {
        svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
        if (svRedir == null) {
          svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", svRedir, 1);
        }
      }
      out.write(text1);

      ServRefresh svRefresh = null;
      synchronized (session) {
        svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
        if (svRefresh == null) {
          svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", svRefresh, 3);
        }
      }
      out.write(text1);

      ServSession svSession = null;
      synchronized (session) {
        svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
        if (svSession == null) {
          svSession = new ServSession();
          pageContext.setAttribute("s_svSession", svSession, 3);
        }
      }
      out.write(text1);

      // Once this session bean exists, getParameter may be called; the first such call comes
      // during the trace setup.
      ServGetParams svGetParams = null;
      synchronized (session) {
        svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        if (svGetParams == null) {
          svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", svGetParams, 3);
        }
      }
      out.write(text1);

      // Stored in page scope under an s_ key, so a new instance is built on each request and
      // initialised below.
      ServTabbedReqProps svTabbedReqProps = null;
      synchronized (pageContext) {
        svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
        if (svTabbedReqProps == null) {
          svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, 1);
        }
      }
      out.write(text1);

      ServLocation svLocation = null;
      synchronized (pageContext) {
        svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
        if (svLocation == null) {
          svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", svLocation, 1);
        }
      }
      out.write(text1);

      BeanMainFrame bnMainFrame = null;
      synchronized (session) {
        bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
        if (bnMainFrame == null) {
          bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame, 3);
        }
      }
      out.write(text1);

      // Stored in session scope under a p_ key, so the same cookie helper is reused across
      // requests.
      ServCookies svCookies = null;
      synchronized (session) {
        svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
        if (svCookies == null) {
          svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", svCookies, 3);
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


      // Help is an application-wide bean shared by all users, guarded by the application lock like
      // the other global beans.
      BeanHelp bnHelp = null;
      synchronized (application) {
        bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
        if (bnHelp == null) {
          bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", bnHelp, 4);
        }

      }

      out.write(text1);

      // Help initialisation depends on the resource bean. On the very first request the resources
      // are initialised only later in this method, so help can stay uninitialised until a later
      // request retries.
      if (!bnHelp.getInitialized()) {
        bnHelp.initialize(bnResource);
      }
      if (!bnHelp.getInitialized()) {
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }

      // Context and trace flag are refreshed on every request, because the shared bean may have
      // been created under other settings.
      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(text12);
      out.write(text1);

      // Session beans receive the current context and session on each request before they are used
      // below.
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);

      bnTrace.setServletContext(application);
      bnTrace.setSession(session);

      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);

      // The log setting is read from the session first, then from the log parameter. Storing a
      // null removes the attribute, so without a parameter the lookup repeats on each request.
      String logSetting = (String)session.getAttribute("log");
      if (logSetting == null) {
        logSetting = getParameter(pageContext, "log");
        session.setAttribute("log", logSetting);
      }

      // Any positive integer turns tracing on and zero or less turns it off. For example, log=2
      // gives true and log=0 gives false, while a value such as abc fails to parse and leaves the
      // current flag unchanged.
      if (logSetting != null) {
        try {
          bnTrace.setShowTraces(0 < Integer.parseInt(logSetting));
        } catch (Exception e) {
        }
      }
      // The one trace flag is copied into every helper, so all of them trace or stay quiet
      // together for this request.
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

      // The redirect helper is initialised once per page instance it holds. When already
      // initialised, it only gets the current page context, because the page scope object was just
      // created.
      if (!svRedir.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
      }
      else {
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }

      // Traces collected so far are written into the page after each stage, so with tracing on
      // they appear in the HTML in stage order.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

      // Application setup runs only until it succeeds once. It needs config.txt from the web
      // application's WEB-INF/classes folder.
      if (!bnApplication.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        // A trailing separator is added only when missing. For example, /srv/web becomes /srv/web/
        // and then /srv/web/WEB-INF/classes/config.txt on a system that uses forward slashes.
        String realPath = pageContext.getServletContext().getRealPath("/");
        if (!realPath.endsWith(File.separator)) {
          realPath = realPath + File.separator;
        }

        String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);

        File configFile = new File(configPath);
        // A missing or unreadable file shows an error that leads back to the login page and stops
        // the request. Nothing is initialised, so the next request tries again.
        if ((!configFile.exists()) || (!configFile.canRead())) {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");

          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());

          return;
        }
        // A failure here is only traced. The request goes on with an uninitialised application
        // bean, and the next request retries.
        try {
          bnApplication.setServletContext(application);
          bnApplication.initialize(configPath);
          bnApplication.setBrowserBaseCaption("RequisiteWeb");

          bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
          bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }

      }

      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());

      // The resource locale is built from the application's configured language and country. A
      // failure is traced and retried on the next request.
      if (!bnResource.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          bnResource.setServletContext(application);
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        }
        catch (Exception e) {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }

      }

      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

      // Same pattern as the redirect helper: initialise once, otherwise just attach the current
      // page context so the helper writes to this request.
      if (!svRefresh.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
      }
      else {
        svRefresh.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }

      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());

      if (!svSession.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        svSession.initialize(pageContext);
      }
      else {
        svSession.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }

      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());

      // HTML utilities are bound to the context and session again right before their one-time
      // initialisation.
      if (!bnHTMLUtils.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
      }

      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());

      // These three helpers follow the same initialise-or-rebind rule, without any trace messages.
      if (!svLocation.getInitialized()) {
        svLocation.initialize(pageContext);
      }
      else {
        svLocation.setPageContext(pageContext);
      }

      if (!svGetParams.getInitialized())
      {
        svGetParams.initialize(pageContext);
      }
      else {
        svGetParams.setPageContext(pageContext);
      }

      if (!svTabbedReqProps.getInitialized())
      {
        svTabbedReqProps.initialize(pageContext);
      }
      else {
        svTabbedReqProps.setPageContext(pageContext);
      }

      // On the first request the main frame bean is only initialised. On later requests it
      // processes the content frame from this request using the help bean.
      if (!bnMainFrame.getInitialized())
      {
        bnMainFrame.initialize();
      }
      else {
        bnMainFrame.processContentFrame(request, bnHelp);
      }

      if (!svCookies.getInitialized())
      {
        svCookies.initialize(pageContext);
      }
      else {
        svCookies.setPageContext(pageContext);
      }

      // The cookie helper gets the trace flag only after its initialisation, unlike the helpers
      // set above.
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

      // One pool manager serves the whole application and is kept under s_bnRPXPoolMgr in
      // application scope.
      RPXPoolManager rpxPoolMgr = null;
      synchronized (application) {
        rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
        if (rpxPoolMgr == null) {
          rpxPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, 4);
        }
      }
      out.write(text1);

      // Project, user and package explorer servlets are per-session beans. They are set up in the
      // loop below after the install type check.
      ServProject svProj = null;
      synchronized (session) {
        svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);
        if (svProj == null) {
          svProj = new ServProject();
          pageContext.setAttribute("s_svProj", svProj, 3);
        }
      }
      out.write(text1);

      ServUser svUser = null;
      synchronized (session) {
        svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
        if (svUser == null) {
          svUser = new ServUser();
          pageContext.setAttribute("s_svUser", svUser, 3);
        }
      }
      out.write(text1);

      ServPkgExplorer svPkgExplorer = null;
      synchronized (session) {
        svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
        if (svPkgExplorer == null) {
          svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, 3);
        }

      }

      out.write(text15);

      bnApplication.getRPXUserID().trim();
      bnApplication.getRPXDomain().trim();
      bnApplication.getRPXServerName().trim();
      bnApplication.getRPXPassword().trim();
      int count = 0;

      svProj.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

      String defaultInstallType = "1";
      try {
        // The configured install type must be exactly 1 or 2 after trimming. Any other value, or
        // an exception while reading it, leads to the error page.
        String installType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + installType);
        if ((!installType.equals("1")) && (!installType.equals("2"))) {
          throw new IllegalStateException();
        }
      } catch (Exception e) {
        // The error text joins two resource strings, and the request stops before any project
        // servlet is touched.
        StringBuilder message = new StringBuilder();
        message.append(bnResource.resStr(85500));
        svRedir.showError(message.append(bnResource.resStr(85303)).toString(), "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());

        return;
      }
      out.print(bnTrace.outputTraces());

      // The three servlets share one initialise-or-rebind sequence. The loop index in the trace
      // messages is 0 for project, 1 for user and 2 for package explorer.
      ServReqWebServlet[] servlets = { svProj, svUser, svPkgExplorer };

      for (int index = 0; index < servlets.length; index++) {
        ServReqWebServlet servlet = servlets[index];

        if (!servlet.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet " + index + " is not initialized");
          servlet.initialize(pageContext);
        } else {
          servlet.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet " + index + " is initialized; reset page context");
        }

        out.print(bnTrace.outputTraces());
        out.print(servlet.outputTraces());

        // A servlet still uninitialised after its attempt stops the request. Its own traces,
        // printed just above, carry the reason.
        if (!servlet.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + index);

          return;
        }
      }

      // True as soon as an OnlineDocRequest parameter is present, whatever its value.
      boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;

      try
      {
        String servletPath = request.getServletPath();
        // The leading slash is dropped before searching. Every page except the login control
        // records the session cookie once per session under s_oJSESSIONID.
        if ((servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null))

        {
          session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }

        try
        {
          // A missing OnlineDocRequest cookie makes getValue fail on null. The inner catch keeps
          // the parameter result, so only a cookie value of true in any letter case adds to it.
          onlineDocRequest = (onlineDocRequest) || (svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
        } catch (Exception e) {
        }
        // Published in page scope so code running later in this request can read the flag.
        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
      } catch (Exception e) {
        // An exception while recording the session cookie is only traced, and the page carries on.
        bnTrace.trace("JSESSIONID cookie is not set" + e);
      }

      out.write(text1);
      out.write(text1);
      out.write(text1);

      // These requirement, view and attribute servlets are session beans. They are initialised
      // inside the guarded block below, after the RPX instance is in hand.
      ServAttrValue svAttrValue = null;
      synchronized (session) {
        svAttrValue = (ServAttrValue)pageContext.getAttribute("s_svAttrValue", 3);
        if (svAttrValue == null) {
          svAttrValue = new ServAttrValue();
          pageContext.setAttribute("s_svAttrValue", svAttrValue, 3);
        }
      }
      out.write(text1);

      ServReq svReq = null;
      synchronized (session) {
        svReq = (ServReq)pageContext.getAttribute("s_svReq", 3);
        if (svReq == null) {
          svReq = new ServReq();
          pageContext.setAttribute("s_svReq", svReq, 3);
        }
      }
      out.write(text1);

      ServView svView = null;
      synchronized (session) {
        svView = (ServView)pageContext.getAttribute("s_svView", 3);
        if (svView == null) {
          svView = new ServView();
          pageContext.setAttribute("s_svView", svView, 3);
        }
      }
      out.write(text1);

      BeanUtil bnUtil = null;
      synchronized (pageContext) {
        bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
        if (bnUtil == null) {
          bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", bnUtil, 1);
        }
      }
      out.write(text12);


      RPXPool rpxPool = null;
      RPXInstance rpxInstance = null;
      // The pool is chosen by the session's project file path. The instance taken here is returned
      // through bnUtil.releaseRPXInstance if opening the project fails, else in the try block below.
      rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));

      // The page name passed here labels the borrowed instance. The same label is passed back
      // every time the instance is released.
      rpxInstance = rpxPool.getRPX("EditAttrPopup_Page.jsp");

      // A pooled instance may already hold an open project from earlier use. A null project means
      // it has to be opened with the session's file path and credentials.
      Project project = rpxInstance.getProject();
      try {
      if (project == null)
      {
        // The project is opened with the user's host ID and the session's login. Its project
        // information is then read, and its GUID is stored in the session.
        project = rpxInstance.openProject(
          svSession.getRQSFilePath(), svUser.userHostID(pageContext), 
          svSession.getUserID(), svSession.getUserPWD(), 
          svProj.getEnumRelProjOptionAsSpecified());
        svProj.readProjInfo(rpxInstance);

        svSession.setProjGUID(project.getGUID());
      } else {
        // For an instance that already has a project, the project information is read again. The
        // login user is checked against the session credentials and switched if needed, so a
        // pooled project opened by another session is not used under the wrong user.
        svProj.readProjInfo(rpxInstance);
        svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());

        svSession.setProjGUID(project.getGUID());
      }
      } catch (Exception e) {
        // On any failure while opening, the instance goes back to the pool before the exception
        // travels on to the page's error handling.
        bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "EditAttrPopup_Page.jsp");
        throw e;
      }

      // Pool and instance are published in page scope, where helpers working with this request can
      // find them.
      synchronized (pageContext) {
        pageContext.setAttribute("oRPXPool", rpxPool, 1);
        pageContext.setAttribute("oRPXInstance", rpxInstance, 1);
      }

      out.write(text12);
      try
      {
        out.write(text12);

        // Trace flags are set before initialisation, so the initialise calls below already trace
        // under the current setting.
        svReq.setShowTraces(bnTrace.getShowTraces());
        svAttrValue.setShowTraces(bnTrace.getShowTraces());
        svView.setShowTraces(bnTrace.getShowTraces());

        // Each of the three servlets is initialised once per session and otherwise rebound to this
        // page context. Its traces are written right after.
        if (!svReq.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
          svReq.initialize(pageContext);
        } else {
          svReq.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
        }

        out.print(bnTrace.outputTraces());
        out.print(svReq.outputTraces());

        if (!svView.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
          svView.initialize(pageContext);
        } else {
          svView.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
        }

        out.print(bnTrace.outputTraces());
        out.print(svView.outputTraces());

        if (!svAttrValue.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
          svAttrValue.initialize(pageContext);
        } else {
          svAttrValue.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
        }

        out.print(bnTrace.outputTraces());
        out.print(svAttrValue.outputTraces());

        out.write(text12);

        // ReqKey is required. A missing or non-numeric value throws while parsing, the catch below
        // releases the instance, and the exception reaches the page error handler.
        String reqKeyParam = getParameter(pageContext, "ReqKey");

        // Since parsing succeeded, the raw parameter holds only an optional sign and digits, and
        // later it is written unchanged into the hidden fields.
        int reqKey = Integer.parseInt(reqKeyParam);

        int attrKey = 0;
        // AttrKey is normally a numeric attribute key, but two words map to fixed negative keys.
        // For example, package becomes -22, REQUIREMENTS becomes -20, and any other word leaves 0.
        String attrKeyParam = getParameter(pageContext, "AttrKey");
        try {
          attrKey = Integer.parseInt(attrKeyParam);
        }
        catch (Exception e) {
          // A missing AttrKey makes trim fail on null inside this catch, and that exception leaves
          // through the outer catch like a bad ReqKey.
          if (attrKeyParam.trim().equalsIgnoreCase("package"))
            attrKey = -22;
          else if (attrKeyParam.trim().equalsIgnoreCase("requirements")) {
            attrKey = -20;
          }

        }

        // Looks for the project containing the requirements of the session view's query
        // definition. When that lookup gives null, the requirement is fetched from the session's
        // own open project.
        Project queryProject = svProj.GetQDefProjContainingReqs(rpxInstance, 
          svView.getSessionViewQueryDef(
          svView.getSessionView(pageContext)));

        Requirement requirement = null;
        if (queryProject == null)
        {
          requirement = new Requirement(project.GetRequirement(String.valueOf(reqKey), 1, 4, 0));
        } else {
          requirement = new Requirement(queryProject.GetRequirement(String.valueOf(reqKey), 1, 4, 0));
        }
        // A requirement whose database state reads NotInSync, in any letter case, is refreshed
        // before its values are shown in the form.
        if (requirement.getDBState().equalsIgnoreCase("NotInSync"))
        {
          bnTrace.trace("Req object is not in sync with the DB so refresh it");
          requirement.Refresh(4);
        }

        svReq.reqTagNoSpace(pageContext, requirement);

        // Negative keys, such as -22 for package or -20 for name and text, take heading resource
        // 89000; real attribute keys take 42109.
        int headingResId = attrKey < 0 ? 89000 : 42109;

        String heading = bnResource.resStr(headingResId);

        out.write(text16);
        out.write(text1);
        out.write(text17);
        out.write(text18);
        out.write(text19);
        out.write(text2);
        out.write(text20);
        out.write(text19);
        out.write(text21);
        out.write(text22);
        out.write(text23);
        out.write(text19);
        out.write(text24);
        out.write(text25);
        out.write(text26);
        out.write(text27);
        out.write(text28);
        out.write(text19);
        out.write(text29);
        out.write(text19);
        out.write(text30);
        out.write(text19);

        // The editor script is included only when AttrKey is exactly requirements, lower case and
        // with no spaces. The key mapping above trims and ignores case, so a value such as
        // Requirements gives key -20 without this script block.
        if (attrKeyParam.equals("requirements"))
        {

          out.write(text31);
          out.write(text32);
          out.write(text31);
          out.write(text33);

          // The Java locale is turned into the dojo form, so en_US becomes en-US in the djConfig
          // locale setting.
          String editorLocale = bnResource.getLocale().toString().replace('_', '-');

          // The literal ids printed between the script fragments must match the fields produced by
          // getHTMLEditTextRow. These are the textEditor widget, the Text and DefaultText fields,
          // and the ReqOldHasRichText and ReqNewHasRichText flags.
          out.write(text34);
          out.print(editorLocale);
          out.write(text35);
          out.print("textEditor");
          out.write(text36);
          out.print("Text");
          out.write(text37);
          out.print("Text");
          out.write(text38);
          out.print("DefaultText");
          out.write(text39);
          out.print("ReqOldHasRichText");
          out.write(text40);
          out.print("ReqNewHasRichText");
          out.write(text41);
          out.print("textEditor");
          out.write(text42);
          out.print("ReqOldHasRichText");
          out.write(text40);
          out.print("ReqNewHasRichText");
          out.write(text43);
          out.print("ReqOldHasRichText");
          out.write(text44);
          out.print("ReqNewHasRichText");
          out.write(text45);
          // The resubmit marker lands inside a double-quoted script string. The editor script then
          // keeps plain text without converting it when the marker equals yes.
          out.print(escapeJsString(getParameter(pageContext, "ReqErrorResubmit")));
          out.write(text46);
          out.print("Text");
          out.write(text47);
          out.print("Text");
          out.write(text48);
          out.print("textEditor");
          out.write(text49);
          out.print("Text");
          out.write(text50);
          out.print("ReqNewHasRichText");
          out.write(text51);
          out.print("textEditor");
          out.write(text52);
          out.print("ReqConvertTextToRichText");
          out.write(text53);
          out.print("textEditor");
          out.write(text54);
          out.print("textEditor");
          out.write(text55);
          out.print("ReqNewHasRichText");
          out.write(text56);
          out.print("textEditor");
          out.write(text57);
          out.print("textEditor");
          out.write(text58);
          out.print("ReqConvertTextToPlainText");
          out.write(text59);
          out.print("textEditor");
          out.write(text60);
          // These two names become the POST parameter names sent to the text conversion servlet.
          // They carry the text and the conversion procedure name.
          out.print("ReqConvertTextText");
          out.write(text61);
          out.print("ReqConvertTextProc");
          out.write(text62);
          out.write(text19);
        }

        out.write(text63);
        out.write(text64);
        out.write(text65);
        // The window title is a fixed English string, not a resource lookup.
        out.print("Set Value");
        out.write(text66);
        out.write(text32);
        out.write(text67);
        out.print(bnResource.resStr(107202));
        out.write(text68);
        // The bold heading names the attribute being edited, as produced for this requirement and
        // key by the attribute value servlet.
        out.print(svAttrValue.getHTMLDisplayAttrName(requirement, attrKey));
        out.write(text69);
        out.print(bnResource.resStr(107203));
        out.write(text70);
        out.print(bnResource.resStr(101802));
        out.write(text71);
        out.write(text32);
        out.write(text19);

        String emptyValue = "";

        // PkgKey is written into the form action as OrigPkgKey, escaped for a double-quoted
        // attribute.
        String pkgKey = getParameter(pageContext, "PkgKey");
        out.write(text72);
        // The action becomes EditAttrPopup_Ctl.jsp?ReqKey=n&AttrKey=m&OrigPkgKey=p. For example,
        // ReqKey 42 with AttrKey package and PkgKey 7 gives ReqKey=42&AttrKey=-22&OrigPkgKey=7.
        out.print("ReqKey");
        out.write(text73);
        out.print(reqKey);
        out.write(text74);
        out.print("AttrKey");
        out.write(text73);
        out.print(attrKey);
        out.write(text75);
        out.print(escapeHtmlAttr(pkgKey));
        out.write(text76);
        out.print(svAttrValue.getHTMLSectionHeading(heading));
        out.write(text77);
        // Keys -20 and -4 both get the name row plus the full text editor row. Every other key
        // gets a single edit row for that attribute.
        if ((attrKey != -20) && (attrKey != -4))
        {
          out.write(text77);
          out.print(svAttrValue.getHTMLEditAttrRow(pageContext, requirement, attrKey));
          out.write(text77);
        }
        else
        {
          out.write(text77);
          // The name row is always drawn with key -20, even when the request came in with -4.
          out.print(svAttrValue.getHTMLEditAttrRow(pageContext, requirement, -20));
          out.write(text77);
          out.write(text78);
          out.write(text77);
          // The toolbar list and stylesheet path go to the editor row unchanged. The textEditor id
          // must match the id used throughout the editor script.
          out.print(svAttrValue.getHTMLEditTextRow(pageContext, requirement, "textEditor", "['dojo090_extensions.dijit.extensions.LineBreakEnterKeyHandler','dojo090_extensions.dijit.extensions.PlainTextMode','dojo090_extensions.dijit.extensions.MaximizeDialog','|','bold','italic','underline','strikethrough','subscript','superscript','removeFormat','|','insertOrderedList','insertUnorderedList','indent','outdent','justifyCenter', 'justifyFull', 'justifyLeft', 'justifyRight', 'delete','|','dojo090_extensions.dijit.extensions.InsertReqProImageDialog','dojo090_extensions.dijit.extensions.InsertResourceDialog','dojo090_extensions.dijit.extensions.ReqProLinkDialog','|','foreColor','hiliteColor']", "dojo101/dojo/resources/dojo.css", "100%", "100%"));
          out.write(text77);
        }
        out.write(text77);
        // A second section is always added, holding rows for keys -42503 and -12 no matter which
        // attribute was chosen.
        out.print(svAttrValue.getHTMLSectionHeading(bnResource.resStr(42112)));
        out.write(text77);
        out.print(svAttrValue.getHTMLEditAttrRow(pageContext, requirement, -42503));
        out.write(text77);
        out.print(svAttrValue.getHTMLEditAttrRow(pageContext, requirement, -12));
        out.write(text79);
        // Submitting triggers the form's onsubmit. That copies the editor contents into the Text
        // fields, then shows the wait cursor and image.
        out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(42115)));
        out.write(text80);
        out.print(bnResource.resStr(107201));
        out.write(text81);
        out.write(text82);
        out.write(text83);
        // Both hidden fields start out with the single requirement key. The closing script then
        // overwrites them with the keys and tags returned by the opener window's functions.
        out.print(reqKeyParam);
        out.write(text84);
        out.print(reqKeyParam);
        out.write(text85);

        // On success the instance goes back to the pool here. Any exception instead reaches the
        // catch, which releases it and rethrows.
        bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "EditAttrPopup_Page.jsp");
      }
      catch (Exception e)
      {
        bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "EditAttrPopup_Page.jsp");

        throw e;
      }
      finally {
        // The string returned by outputTraces is not written, so traces from this block only leave
        // the trace buffer.
        bnTrace.trace("Entering the finally block, EditAttrPopup_Page.jsp");
        bnTrace.outputTraces();

        // Page data held by the view servlet is released after success and after failure alike.
        svView.releasePageData(pageContext);
      }
    }
    catch (Throwable t)
    {
      // A SkipPageException ends the request quietly. Any other throwable clears the unflushed
      // buffer, if there is one, so the error page starts from an empty body.
      if (!(t instanceof SkipPageException)) {
        JspWriter writer = _jspx_out;
        if ((writer != null) && (writer.getBufferSize() != 0))
        {
          writer.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if ((t instanceof WsSkipPageException)) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
        return;
      }
    } finally {
      // The page context is always handed back to the factory, including after the early returns
      // above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Static template text as character arrays, written with out.write between dynamic values. Each
   * is filled once in the static initializer.
   */
  private static final char[] text73;
  private static final char[] text38;
  private static final char[] text46;
  private static final char[] text69;
  private static final char[] text10;
  private static final char[] text30;
  private static final char[] text47;
  private static final char[] text70;
  private static final char[] text16;
  private static final char[] text11;
  private static final char[] text74;
  private static final char[] text39;
  private static final char[] text48;
  private static final char[] text52;
  private static final char[] text66;
  private static final char[] text57;
  private static final char[] text28;
  private static final char[] text75;
  private static final char[] text42;
  private static final char[] text76;
  private static final char[] text7;
  private static final char[] text62;
  private static final char[] text6;
  private static final char[] text53;
  private static final char[] text43;
  private static final char[] text12;
  private static final char[] text25;
  private static final char[] text17;
  private static final char[] text20;
  private static final char[] text33;
  private static final char[] text3;
  private static final char[] text72;
  private static final char[] text29;
  private static final char[] text34;
  private static final char[] text15;
  private static final char[] text85;
  private static final char[] text61;
  private static final char[] text1;
  private static final char[] text23;
  private static final char[] text67;
  private static final char[] text9;
  private static final char[] text5;
  private static final char[] text2;
  private static final char[] text26;
  private static final char[] text4;
  private static final char[] text13;
  private static final char[] text54;
  private static final char[] text19;
  private static final char[] text21;
  private static final char[] text31;
  private static final char[] text71;
  private static final char[] text44;
  private static final char[] text49;
  private static final char[] text80;
  private static final char[] text65;
  private static final char[] text14;
  private static final char[] text22;
  private static final char[] text63;
  private static final char[] text78;
  private static final char[] text59;
  private static final char[] text36;
  private static final char[] text41;
  private static final char[] text81;
  private static final char[] text40;
  private static final char[] text84;
  private static final char[] text27;
  private static final char[] text50;
  private static final char[] text8;
  private static final char[] text55;
  private static final char[] text60;
  private static final char[] text24;
  private static final char[] text45;
  private static final char[] text79;
  private static final char[] text32;
  private static final char[] text77;
  private static final char[] text64;
  private static final char[] text58;
  private static final char[] text83;
  private static final char[] text37;
  private static final char[] text51;
  private static final char[] text56;
  private static final char[] text82;
  private static final char[] text35;
  private static final char[] text18;
  private static final char[] text68;

  private static ProtectedFunctionMapper _jspx_fnmap_0 = null;

  static
  {
    // Each dependency entry reads path^modification time in milliseconds^the same time as readable
    // text. The runtime uses these entries to tell when an included fragment has changed.
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    dependants[8] = "/SvcJSBrowserID.jsp^1432071981115^Tue May 19 17:46:21 EDT 2015";
    dependants[9] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
    dependants[10] = "/SvcRichTextEditor.jsp^1432072028272^Tue May 19 17:47:08 EDT 2015";

    // text1 is a lone CRLF, written wherever template markup leaves only a line break.
    text1 = "\r\n".toCharArray();
    text2 = " ".toCharArray();
    text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // The not-logged-in popup script. With an opener it focuses the opener, sends that opener's
    // top window to the login page and closes itself after a 300 ms delay; without one it
    // redirects its own top window.
    text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // Opens a double-quoted string after Login_Page.jsp?. The HTML-encoded query string is printed
    // next and text9 closes the string.
    text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    text12 = "\r\n\r\n".toCharArray();
    text13 = "\r\n\t\t\r\n".toCharArray();
    text14 = " \r\n".toCharArray();
    text15 = "\r\n\r\n\r\n".toCharArray();
    text16 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    text17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    text19 = "\r\n\t\t".toCharArray();
    text20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    text21 = "\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    text22 = "<!--\r\n\t\t\tfunction isNetscape() {\r\n\t\t\t\treturn (navigator.appName == \"Netscape\")\r\n\t\t\t}\r\n\t\t\tfunction isNetscape4() {\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 4))\r\n\t\t\t}\r\n\t\t\tfunction isNetscape6() {\r\n\t\t\t\t// yes, netscape 6 gives navigator.appVersion == 5\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 5))\r\n\t\t\t}\r\n\t\t\tfunction isIE() {\r\n\t\t\t\treturn (navigator.appName == \"Microsoft Internet Explorer\")\r\n\t\t\t}\r\n\t\t\tfunction isDOM() {\r\n\t\t\t\treturn document.getElementById\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    text23 = "\r\n\t\t</script>\r\n".toCharArray();
    text24 = "<script language=\"JavaScript\">\r\n".toCharArray();
    // Package browser helpers. One shared window opens PkgBrowser.jsp or receives focus again, and
    // ClosePkgPicker closes it when this page unloads. UpdateOpenerPkg writes the chosen name and
    // id into the opener's first form, or into packageValue and hiddenPkgId fields when the opener
    // has no form.
    text25 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\ttry {\r\n\t\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\t\tg_oBrowserWindow.close();\r\n\t\t}\r\n\t\tcatch (e){\r\n\t\t\t//do nothing\r\n\t\t}\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\tvar pkgSubmit = null;\r\n\tvar hiddenPkg = null;\r\n\tpkgSubmit = self.document.getElementsByName(\"packageValue\");\r\n\thiddenPkg = self.document.getElementsByName(\"hiddenPkgId\");\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\t//if(self.opener.document.forms[0].elements){\r\n\t\tif(self.opener.document.forms.length > 0){\r\n\t\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\t\ttagControls[self.name].value = packageName\r\n\t\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\t\ttry {\r\n\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t\t}\r\n\t\t\t} catch(e) {\r\n\t\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t\t}\r\n\t\t}\r\n\t\telse if(pkgSubmit){\r\n\t\t\tif(pkgSubmit.length > 0){\r\n\t\t\t\tpkgSubmit[0].value = packageName;\r\n\t\t\t\thiddenPkg[0].value = packageId;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
    text26 = "\r\n</script>".toCharArray();
    text27 = "\r\n\t\t\r\n\t\t".toCharArray();
    text28 = "<!-- Jordan(JQP). 12/May/2010. RATLC00421623 - User can not set the value of a list attribute from an Attribute Matrix view. (Issue caused by the fix of the defect: \"RATLC01500091\") -->".toCharArray();
    text29 = "<!-- Just include the SvcRichTextEditor.jsp file (Rich Text Support) when we try to \"Set value\" of a Requirement \"Name/Text\", -->".toCharArray();
    text30 = "<!-- not include that file on the \"Set Value\" option of the \"Attributes\" (Set Value of Attributes doesn't support Rich Text). Without this validation the \"Edit Attr Popup\" will be hung. -->".toCharArray();
    text31 = "\r\n\t\t\t".toCharArray();
    text32 = "<!-- RSMITH Add Rich Text Support -->".toCharArray();
    text33 = "<style type=\"text/css\">\r\n\t@import \"dojo101/dijit/themes/tundra/tundra.css\";\r\n\t@import \"dojo090_extensions/dijit/extensions/themes/tundraRP/tundraRP.css\";\r\n\t\r\n\t.editorHeightMax {\r\n\t\theight:200px;\r\n\t}\r\n\t\r\n\t.editorHeightMin {\r\n\t\theight:200px;\r\n\t}\r\n\t\r\n\t.editorBorder {\r\n\t\tborder: 1px solid rgb(127, 157, 185); \r\n\t\tpadding: 1px;\r\n\t}\r\n\t\r\n\t.shrink {\r\n\t\tline-height:1px;\r\n        height:1px;\r\n\t}\r\n\t\r\n\t.hideEditor {\r\n\t\tdisplay:none;\r\n\t}\r\n</style>\r\n".toCharArray();
    text34 = "\r\n<script type=\"text/javascript\" src=\"ReqWebCookies.js\"></script>\r\n<script type=\"text/javascript\" src=\"dojo101/dojo/dojo.js\" djConfig=\"parseOnLoad: false, isDebug: false, locale: '".toCharArray();
    // Start of the rich text editor script: loads dojo with the locale printed just before this
    // text, requires the editor widgets, and on load picks plain or rich text mode from the saved
    // flags. The fragments that follow are completed by the field ids printed between them.
    text35 = "'\"></script>\r\n<script type=\"text/javascript\">\r\n\tdojo.require(\"dijit.layout.ContentPane\");\r\n\tdojo.require(\"dijit.Editor\");\r\n\tdojo.require(\"dijit.Dialog\");\r\n\tdojo.require(\"dijit._editor.plugins.AlwaysShowToolbar\");\r\n\tdojo.require(\"dojo.parser\");\t// scan page for widgets and instantiate t\r\n\tdojo.require(\"dijit._editor.plugins.LinkDialog\");\r\n\tdojo.require(\"dijit.form.NumberTextBox\");\r\n\tdojo.require(\"dijit.Toolbar\");\r\n\tdojo.require(\"dojo.string\");\r\n\tdojo.require(\"dojox.fx.style\");\r\n\tdojo.require(\"dijit._editor.plugins.FontChoice\");\r\n\tdojo.require(\"dijit._editor.plugins.TextColor\");\r\n\t\t\r\n\tdojo.registerModulePath(\"dojo090_extensions\", \"../../dojo090_extensions\");\r\n\tdojo.requireLocalization(\"dojo090_extensions.dijit.extensions\", \"reqweb-extensions\");\r\n\tvar messages = dojo.i18n.getLocalization(\"dojo090_extensions.dijit.extensions\", \"reqweb-extensions\");\r\n\tvar maximizeEditor = false;\r\n\t\r\n\t//Find a way to add the onload without affect other onload calls\r\n\tdojo.addOnLoad(function() {\r\n\t\tswitchBasedOnLastSetting();\r\n\t\t\r\n\t\t//Set the height based on the cookie setting\r\n\t\tsetEditorHeightBasedOnMaximize();\r\n\t});\r\n\t\r\n\tdojo.addOnUnload(function() {\r\n\t\tvar editor = dijit.byId(\"".toCharArray();
    text36 = "\");\r\n\t\tif(editor){\r\n\t\t\tconsole.debug(\"Editor value: \" + editor.getValue()); \r\n\t\t}\r\n\t});\r\n\t\r\n\tfunction getTextAreaField() {\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField;\r\n\t\tdojo.query(\"textarea\").forEach(\r\n\t\t    function(inputElement) {\r\n\t\t        if((inputElement.name == \"".toCharArray();
    text37 = "\"))\r\n\t\t        \ttextAreaField = inputElement;\r\n\t\t   }\r\n\t\t);\r\n\t\t\r\n\t\treturn textAreaField;\r\n\t}\r\n\t\r\n\tfunction getHiddenTextField() {\r\n\t\t//Find the hidden text field and set it\r\n\t\tvar hiddenTextField;\r\n\t\tdojo.query(\"input\").forEach(\r\n\t\t    function(inputElement) {\r\n\t\t        if((inputElement.type == 'hidden') && (inputElement.name == \"".toCharArray();
    text38 = "\"))\r\n\t\t        \thiddenTextField = inputElement\r\n\t\t   }\r\n\t\t);\r\n\t\t\r\n\t\treturn hiddenTextField;\r\n\t}\r\n\t\r\n\tfunction getHiddenDefaultTextField() {\r\n\t\treturn document.getElementById(\"".toCharArray();
    text39 = "\");\r\n\t}\r\n\t\r\n\tvar hiddenTextInitialized = false;\r\n\r\n\t/** RATLC01036108 - Rich Text Editor Reset button does not work.\r\n\t * Handle the reset programmatically.\r\n\t */\r\n\tfunction resetRichTextEditor(sHiddenTextId) {\r\n\t\t//Figure out the original setting\r\n\t\tvar oldHasRichText = document.getElementById(\"".toCharArray();
    text40 = "\").value;\r\n\t\tvar newHasRichText = document.getElementById(\"".toCharArray();
    text41 = "\").value;\r\n\t\t\r\n\t\t//The default/original text can be stored in two places - the default hidden field or the textarea default value\r\n\t\tvar originalText;\r\n\t\tvar hiddenField = getHiddenDefaultTextField();\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\r\n\t\tif(hiddenField) {\r\n\t\t\toriginalText = hiddenField.value;\r\n\t\t} else if(textAreaField){\r\n\t\t\toriginalText = textAreaField.defaultValue;\r\n\t\t}\r\n\t\t\r\n\t\t//Show the original editor\r\n\t\tif(!switchBasedOnOriginalSetting(originalText)) {\r\n\t\t\t\t\t\t\r\n\t\t\t//Explicitly update the editor, since a switch won't occur\r\n\t\t\tvar editor = dijit.byId(\"".toCharArray();
    text42 = "\");\r\n\t\t\tif(editor) {\r\n\t\t\t\teditor.setValue(originalText);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t//Depending on the original setting, show the right editor\r\n\tfunction switchBasedOnOriginalSetting(text) {\r\n\t\tvar oldHasRichText = document.getElementById(\"".toCharArray();
    text43 = "\").value;\r\n\t\t\r\n\t\tmaximizeEditor = false;\r\n\t\t\r\n\t\tif(oldHasRichText == newHasRichText) {\r\n\t\t\tsetEditorHeightBasedOnMaximize();\r\n\t\t\treturn false;\t\r\n\t\t} else if(oldHasRichText == 'true') {\r\n\t\t\tswitchToRichText(text);\r\n\t\t} else {\r\n\t\t\tswitchToPlainText(text);\r\n\t\t}\r\n\t\t\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t//Depending on the last setting, show the right editor\r\n\tfunction switchBasedOnLastSetting() {\r\n\t\t//Jordan(JQP). 21/07/2010. RATLC00421978 - ReqWeb:FireFox 3.5.5 causes functionality problems opening requirements.\r\n\t\t//Added try catch when document.getElementById is requested, because FireFox 3.5.2 or superiors, sometimes has some conflict getting some Element at the first time,\r\n\t\t//so, if something wrong happened reload it and try to get the Element again. Added the same logic for oldHasRichText and newHasRichText.\r\n\t\tvar oldHasRichText;\r\n\t\tvar newHasRichText;\r\n\t\t\r\n\t\ttry{\r\n  \t\t\toldHasRichText = document.getElementById(\"".toCharArray();
    text44 = "\").value;\r\n  \t\t}\r\n\t\tcatch(err){\r\n\t\t\twindow.location.reload();\r\n\t\t}\r\n\t\t\r\n\t\ttry{\r\n  \t\t\tnewHasRichText = document.getElementById(\"".toCharArray();
    // After reading both rich text flags, each of which reloads the window if its element is
    // missing, the script stores the resubmit marker. The escaped ReqErrorResubmit value fills the
    // string that follows.
    text45 = "\").value;\r\n  \t\t}\r\n\t\tcatch(err){\r\n\t\t\twindow.location.reload();\r\n\t\t}\r\n\t\t\r\n\t\tvar errorResubmit = \"".toCharArray();
    text46 = "\";\r\n\t\t\r\n\t\t//If there is no text area, quit\r\n\t\tif(document.getElementById(\"".toCharArray();
    text47 = "\") == null) {\r\n\t\t\tvar editorCell = document.getElementById(\"textEditorCell\");\r\n\t\t\t\t\r\n\t\t\t//Create the toolbar\r\n\t\t\tdojo.parser.parse(editorCell);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\tvar text = document.getElementById(\"".toCharArray();
    text48 = "\").value;\r\n\t\t\r\n\t\t//If there is a resubmit, don't convert the test\r\n\t\tif(newHasRichText == oldHasRichText || (errorResubmit && errorResubmit == \"yes\")) {\r\n\t\t\t//Since rich text is disabled, never switch to rich text\r\n\t\t\t//if(newHasRichText == 'true') {\r\n\t\t\t//\tswitchToRichTextUpdateText(text);\r\n\t\t\t//} else {\r\n\t\t\t//\tswitchToPlainTextUpdateText(text);\r\n\t\t\t//}\r\n\t\t\tswitchToPlainTextUpdateText(text);\r\n\t\t}\r\n\t\telse if(newHasRichText == 'true') {\r\n\t\t\tswitchToRichText(text);\r\n\t\t} else {\r\n\t\t\tswitchToPlainText(text);\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t\r\n\t//When the form is submittted, set the value for the \"Text\" field using the contents of the Editor\r\n\tfunction saveEditorText() {\r\n\t\tvar textEditorDijit = dijit.byId(\"".toCharArray();
    text49 = "\");\r\n\t\t\r\n\t\t//If there's no editor, there's nothing to do\r\n\t\tif(textEditorDijit == null) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\t\r\n\t\t//Find the hidden text field and set it\r\n\t\tvar hiddenTextField = getHiddenTextField();\r\n\t\t\r\n\t\t//Get the contents from the appropriate field\r\n\t\tvar contents;\r\n\t\tif(textEditorDijit && (textAreaField == null)) {\r\n\t\t\tcontents = textEditorDijit.getValue();\r\n\t\t}\r\n\t\telse if(textAreaField) {\r\n\t\t\tcontents = textAreaField.value;\r\n\t\t}\r\n\t\t\r\n\t\t//Update\r\n\t\tif(textAreaField) {\r\n\t\t\ttextAreaField.value = contents;\r\n\t\t}\r\n\t\tif(hiddenTextField) {\r\n\t\t\thiddenTextField.value = contents;\t\r\n\t\t}\r\n\t\t\r\n\t\tconsole.debug(\"Text value: \" + self.document.getElementById(\"".toCharArray();
    text50 = "\").value);\r\n\t} \r\n\t\r\n\tvar richTextHTML;\r\n\tvar plainTextHTML;\r\n\t\r\n\tfunction switchToRichTextPrompt() {\r\n\t\tshowSwitchConfirmationDialog(messages.EditorConfirmSwitchToRichMessage, switchToRichText);\r\n\t}\r\n\t\r\n\tfunction switchToRichText(text) {\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText\");\r\n\t\t\r\n\t\t//Set the ReqHasRichText to true\r\n\t\tdocument.getElementById(\"".toCharArray();
    text51 = "\").value = \"true\";\r\n\t\t\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\r\n\t\t//Save the text or use the text passed in\r\n\t\tvar textContents;\r\n\t\tif(text != null) {\r\n\t\t\ttextContents = text;\r\n\t\t} else if(textAreaField){\r\n\t\t\ttextContents = textAreaField.value;\r\n\t\t}\r\n\r\n\t\t//Create the rich text editor -- Use the cell, not the row\r\n\t\tvar editorCell = self.document.getElementById(\"textEditorCell\");\r\n\t\t\r\n\t\t//Hide row\r\n\t\t//editorRow.style.visibility = 'hidden';\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: create rich text editor by updating editor row=\" + editorCell); \r\n\t\t\r\n\t\tif(editorCell) {\r\n\t\t\t//Destroy the toolbar\r\n\t\t\tif(dijit.byId(\"plainTextToolbar\")) {\r\n\t\t\t\t//Save the maximize state\r\n\t\t\t\tmaximizeEditor = dijit.byId(\"maximizeEditorButton\").checked;\r\n\t\t\t\tdijit.byId(\"maximizeEditorButton\").destroy();\r\n\t\t\t\tdijit.byId(\"plainTextToolbarRichTextButton\").destroy();\r\n\t\t\t\tdijit.byId(\"plainTextToolbar\").destroy();\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//Bug - we have to get the default value again, since it gets blasted when the innerHTML is set\r\n\t\t\tvar defaultText;\r\n\t\t\tif(textAreaField) {\r\n\t\t\t\tdefaultText = textAreaField.defaultValue;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Set innerHTML of editor row \"); \r\n\t\t\teditorCell.innerHTML = \r\n\t\t\t\t\"<span id=\\\"editorLoadingMessage\\\">\" + messages.EditorConfirmSwitchConvertingMessage + \"</span>\" + \trichTextHTML;\r\n\t\t\t\r\n\t\t\t//Bug - set the value of the default text hidden field, since it gets clobbered\r\n\t\t\tif(defaultText) {\r\n\t\t\t\tgetHiddenDefaultTextField().value = defaultText;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tvar editor = document.getElementById(\"".toCharArray();
    text52 = "\");\r\n\t\t\tvar loadingMessage = document.getElementById(\"editorLoadingMessage\");\r\n\t\t\t\r\n\t\t\t//Mark editor read-only\r\n\t\t\teditor.style.display = \"none\";\r\n\t\t\tloadingMessage.style.display = \"\";\r\n\t\t\t\r\n\t\t\t//Convert the text into rich text (remove certain strings)\r\n\t\t\tupdateWithConvertedText(textContents, '".toCharArray();
    text53 = "', switchToRichTextUpdateText);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction switchToRichTextUpdateText(textContents) {\r\n\t\tvar editor = self.document.getElementById(\"".toCharArray();
    text54 = "\");\r\n\t\tvar editorCell = self.document.getElementById(\"textEditorCell\");\r\n\t\t\r\n\t\t//RATLC01250804 - Set the inner html if it's not set\r\n\t\tif(editor == null) {\r\n\t\t\teditorCell.innerHTML = \r\n\t\t\t\t\"<span id=\\\"editorLoadingMessage\\\">\" + messages.EditorConfirmSwitchConvertingMessage + \"</span>\" + \trichTextHTML;\r\n\t\t\teditor = self.document.getElementById(\"".toCharArray();
    text55 = "\");\r\n\t\t}\r\n\t\t\r\n\t\t//Update both the rte and hidden text with the new text\r\n\t\tif(editor) {\t\r\n\t\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Update innerHTML of textarea widget\"); \r\n\t\t\teditor.value = textContents;\r\n\t\t}\r\n\t\t\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Parse the dojo widgets\"); \r\n\t\tdojo.parser.parse(editorCell);\r\n\t\t\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Finish parsing the dojo widgets\");\r\n\t\teditorCell.style.display = \"\";\r\n\t\tif(document.getElementById(\"editorLoadingMessage\")) {\r\n\t\t\tdocument.getElementById(\"editorLoadingMessage\").style.display = \"none\";\r\n\t\t}\r\n\t\t\r\n\t\tsetEditorHeightBasedOnMaximize();\r\n\t}\r\n\t\r\n\tfunction switchToPlainTextPrompt() {\r\n\t\tshowSwitchConfirmationDialog(messages.EditorConfirmSwitchToPlainMessage, switchToPlainText);\r\n\t}\r\n\t\r\n\tfunction switchToPlainText(text) {\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToPlainText\");\r\n\t\r\n\t\t//Set the ReqHasRichText to false\r\n\t\tdocument.getElementById(\"".toCharArray();
    text56 = "\").value = \"false\";\r\n\t\t\r\n\t\t//Save the text\r\n\t\tvar editor = dijit.byId(\"".toCharArray();
    text57 = "\");\r\n\t\t\r\n\t\t//Find the hidden text field and set it\r\n\t\tvar hiddenTextField = getHiddenTextField();\r\n\t\t\r\n\t\tvar textContents;\r\n\t\tif(text != null) {\r\n\t\t\ttextContents = text;\r\n\t\t} else if(editor && hiddenTextField){\r\n\t\t\ttextContents = editor.getValue();\r\n\t\t}\r\n\t\t\t\r\n\t\tif(textContents != null) {\r\n\t\t\tvar needsProcessing = false;\r\n\t\t\t\r\n\t\t\t//See if the revision needs to change\r\n\t\t\tif((typeof processFormFieldChangeEvent == 'function') && getHiddenDefaultTextField()) {\r\n\t\t\t\tneedsProcessing = true;\r\n\t\t\t\tvar originalText = getHiddenDefaultTextField().value;\r\n\t\t\t\tif (textContents != originalText) {\r\n\t\t\t\t\tprocessFormFieldChangeEvent();\t\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\r\n\t\t\tvar editorCell = document.getElementById(\"textEditorCell\");\r\n\t\t\tif(editorCell) {\t\t\t\r\n\t\t\t\tvar editor = dijit.byId(\"".toCharArray();
    text58 = "\");\r\n\t\t\t\tif(editor) {\r\n\t\t\t\t\t//Show progress\r\n\t\t\t\t\teditor.setValue(messages.EditorConfirmSwitchConvertingMessage);\r\n\t\t\t\t\teditor.setDisabled(true);\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\t//Wait for the response to return\t\t\t\t\t\r\n\t\t\t\tupdateWithConvertedText(textContents, '".toCharArray();
    text59 = "', switchToPlainTextUpdateText);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction switchToPlainTextUpdateText(textContents) {\t\r\n\t\tvar editor = dijit.byId(\"".toCharArray();
    // Plain text switching destroys any rich editor and rebuilds the plain text area from the
    // saved markup. The conversion request posts the text and procedure name to
    // Servlet/ReqTextConverter, and the two parameter names are printed between the fragments.
    text60 = "\");\r\n\t\t\r\n\t\tif(editor) {\r\n\t\t\t//Save the maximize state\r\n\t\t\tmaximizeEditor = dijit.byId(\"maximizeEditorButton\").checked;\r\n\t\t\t\r\n\t\t\t//Destory the cell contents\r\n\t\t\tconsole.debug(\"SvcRichTextEditor.switchToPlainText: Destroy the editor\");\r\n\t\t\teditor.destroy();\r\n\t\t}\r\n\t\t\r\n\t\t//Create the plain text editor -- Use the cell, not the row\r\n\t\tvar editorCell = document.getElementById(\"textEditorCell\");\r\n\t\teditorCell.innerHTML = plainTextHTML;\r\n\t\t\t\t\r\n\t\t//Create the toolbar\r\n\t\tdojo.parser.parse(editorCell);\r\n\t\t\t\t\r\n\t\t//Bug put focus on the toolbar to fix the label from showing\r\n\t\tif(dijit.byId('maximizeEditorButton')) {\r\n\t\t\tdijit.byId('maximizeEditorButton').focus();\r\n\t\t\tdocument.getElementById('maximizeEditorButton').blur();\r\n\t\t}\r\n\t\t\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\t\t\r\n\t\tif(textAreaField) {\r\n\t\t\tsetEditorHeightBasedOnMaximize();\r\n\t\t\t\t\r\n\t\t\ttextAreaField.value = textContents;\r\n\t\t\ttextAreaField.disabled = false;\r\n\r\n\t\t\t//Attach an onchange listener to the newly constructed plain text area\r\n\t\t\tif(typeof processFormFieldChangeEvent == 'function') {\r\n\t\t\t\tif (dojo.isIE) {//IE\r\n\t\t\t\t\ttextAreaField.attachEvent('onchange', processFormFieldChangeEvent);\r\n\t\t\t\t} else {\r\n\t\t\t\t\ttextAreaField.addEventListener('change', processFormFieldChangeEvent, false);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showConvertInProgress(textArea) {\r\n\t\tif(textArea) {\r\n\t\t\ttextArea.value = messages.EditorConfirmSwitchConvertingMessage;\r\n\t\t\ttextArea.disabled = true;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showSwitchConfirmationDialog(message, continueTo) {\r\n\t\tvar cookieName;\r\n\t\tvar plainTitle;\r\n\t\tvar title = \"<img src=\\\"images/err_warning_triangle.gif\\\"/>&nbsp;\";\r\n\t\t//Check the cookies\r\n\t\tif(continueTo == switchToPlainText) {\r\n\t\t\tcookieName = 'switchToPlainText';\r\n\t\t\tplainTitle = \"<span class=\\\"SectionHeading\\\" style=\\\"vertical-align: top\\\">\" + messages.EditorConfirmSwitchToPlainTitle + \"</span>\";\r\n\t\t\ttitle = title + plainTitle;\r\n\t\t} else {\r\n\t\t\tcookieName = 'switchToRichText';\r\n\t\t\tplainTitle = \"<span class=\\\"SectionHeading\\\" style=\\\"vertical-align: top\\\">\" + messages.EditorConfirmSwitchToRichTitle + \"</span>\";\r\n\t\t\ttitle = title + plainTitle;\r\n\t\t}\r\n\t\t\r\n\t\tvar setting = readReqWebCookie(cookieName);\r\n\t\t\r\n\t\tif(setting == 'true') {\r\n\t\t\tcontinueTo.call();\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\tvar switchConfirmDialog = dijit.byId(\"switchConfirmDialog\");\r\n\t\t\r\n\t\tif(!switchConfirmDialog){\r\n\t\t\tvar confirmSwitchPane = dojo.byId('confirmSwitch');\r\n\t\t\tvar paneContents = [\r\n\t\t\t\t\"<div class=\\\"Label\\\" id=\\\"confirmSwitchMessage\\\"></div><br/>\",\r\n\t\t\t\t\"<input type=\\\"hidden\\\" id=\\\"cookieName\\\">\",\r\n\t\t\t\t\"<input id=\\\"confirmSwitchCheckbox\\\" name=\\\"confirmSwitchCheckbox\\\" type=\\\"checkbox\\\" onchange=\\\"dijit.byId('switchConfirmDialog').updateSwitchConfirmCookie();\\\"><label class=\\\"Label\\\" for=\\\"confirmSwitchCheckbox\\\">${EditorConfirmSwitchDontAskAgain}</label><br/>\",\r\n\t\t\t\t\"<button class=\\\"Label\\\" dojoType=dijit.form.Button onclick=\\\"dijit.byId('switchConfirmDialog').proceed();\\\">${EditorConfirmSwitchYes}</button>\",\r\n\t\t\t\t\"<button class=\\\"Label\\\" dojoType=dijit.form.Button onclick=\\\"dijit.byId('switchConfirmDialog').hide();\\\">${EditorConfirmSwitchNo}</button>\"].join(\"\");\r\n\t\t\tconfirmSwitchPane.innerHTML = dojo.string.substitute(paneContents, messages);\r\n\t\t\tconfirmSwitchPane.style.width = \"400px\";\r\n\t\t\t\r\n\t\t\tswitchConfirmDialog = \r\n\t\t\t\tnew dijit.Dialog(\r\n\t\t\t\t{\r\n\t\t\t\t\tid: \"switchConfirmDialog\",\r\n\t\t\t\t\ttitle: \"dumb\",\r\n\t\t\t\t\tupdateSwitchConfirmCookie: function() {\r\n\t\t\t\t\t\t//Get the current checked value\r\n\t\t\t\t\t\tvar checked = document.getElementById('confirmSwitchCheckbox').checked;\r\n\t\t\t\t\t\tvar cookieName = document.getElementById('cookieName').value;\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t//Change the cookie appropriately\r\n\t\t\t\t\t\tcreateReqWebCookie(cookieName, checked, 365);\r\n\t\t\t\t\t},\r\n\t\t\t\t\tproceed: function () {\r\n\t\t\t\t\t\tconsole.debug(\"switchConfirmDialog.proceed\");\r\n\t\t\t\t\t\tthis.hide();\r\n\t\t\t\t\t\tthis.execute();\r\n\t\t\t\t\t}\r\n\t\t\t\t}, \r\n\t\t\t\tconfirmSwitchPane);\r\n\t\t}\r\n\t\t\r\n\t\tdocument.getElementById('confirmSwitchMessage').innerHTML = message;\r\n\t\tdocument.getElementById('confirmSwitchCheckbox').checked = false;\r\n\t\tdocument.getElementById('cookieName').value = cookieName;\r\n\t\t\r\n\t\tswitchConfirmDialog.titleNode.innerHTML = title;\r\n\t\tswitchConfirmDialog.titleBar.title = plainTitle;\r\n\t\tswitchConfirmDialog.execute = continueTo;\r\n\t\t\r\n\t\tswitchConfirmDialog.show();\r\n\t}\r\n\t\r\n\tfunction updateWithConvertedText(reqText, convertProcedure, continueTo) {\t\r\n\t\t//Get the converted text - Note, since the param value is larger than 100 characters, we hvae to do a post here, instead of a get.\r\n\t\tdojo.xhrPost({\r\n\t        url: \"Servlet/ReqTextConverter\",\r\n\t        handleAs: \"text\",\r\n\t        content: {\r\n\t        \t".toCharArray();
    text61 = ": reqText,\r\n\t        \t".toCharArray();
    // A failed conversion request, whether cancelled, timed out or another error, sends the user
    // to the login page. A successful one passes the converted text to the continuation function
    // given by the caller.
    text62 = ": convertProcedure\r\n\t        },\r\n\t        continueToFunction: continueTo,\r\n\t        handle: function(response, ioArgs){\r\n\t        \tconsole.debug(\"SvcRichTextEditor.getConvertedText: Response returned\");\r\n\t\t\t\tif(response instanceof Error){\r\n\t\t\t        if(response.dojoType == \"cancel\"){\r\n\t\t\t        \t//The request was canceled by some other JavaScript code.\r\n\t\t\t        \tconsole.debug(\"Request canceled.\");\r\n\t\t\t        }else if(response.dojoType == \"timeout\"){\r\n\t\t\t        \t//The request took over 5 seconds to complete.\r\n\t\t\t        \tconsole.debug(\"Request timed out.\");\r\n\t\t\t        }else{\r\n\t\t\t        \t//Some other error happened.\r\n\t\t\t        \tconsole.error(response);\r\n\t\t\t        }\r\n\t\t\t        \r\n\t\t\t        //redirect\r\n\t\t\t\t\tShowLoginPage();\r\n\t\t\t\t}else{\r\n\t\t\t\t\tthis.continueToFunction.call(this, response);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\t\r\n\tfunction getTextEditor() {\r\n\t\tvar plainText;\r\n\t\tdojo.query(\"textarea\").forEach(\r\n\t\t\tfunction(inputElement) {\r\n\t\t\t\tif((inputElement.name == \"Text\"))\r\n\t\t\t       \tplainText = inputElement;\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t\t\t\r\n\t\tvar richText = dijit.byId(\"textEditor\");\r\n\t\t\t\t\r\n\t\tif(plainText) {\r\n\t\t\treturn document.getElementById(\"textEditorDiv\");\r\n\t\t} else if (richText) {\r\n\t\t\treturn richText.editingArea;\r\n\t\t} else if(document.getElementById(\"textEditorDiv\")) {\r\n\t\t\treturn document.getElementById(\"textEditorDiv\");\r\n\t\t}\r\n\t\treturn null;\r\n\t}\r\n\t\r\n\tfunction setEditorHeightCss(oldHeightCss, newHeightCss) {\r\n\t\tvar editorDiv = getTextEditor();\r\n\t\t\r\n\t\tif(oldHeightCss == null) {\r\n\t\t\teditorDiv.className = newHeightCss;\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\tif(newHeightCss == \"editorHeightMax\") {\r\n\t\t\teditorDiv.className = \"\";\r\n       \t\t\r\n       \t\tdojox.fx.addClass({\r\n            \tnode: editorDiv,\r\n           \t\tcssClass: newHeightCss,\r\n            \tdelay: 200}).play();\t\r\n\t\t} else if(editorDiv.className == \"editorHeightMax\") {\r\n\t\t\tdojox.fx.addClass({\r\n            \tnode: editorDiv,\r\n           \t\tcssClass: newHeightCss,\r\n            \tdelay: 200}).play();\r\n\t\t} else {\r\n\t\t\teditorDiv.className = newHeightCss;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setEditorHeight(newHeight) {\r\n\t\tvar editorDiv = getTextEditor();\r\n\t\t\r\n\t\tif(textEditor) {\r\n\t\t\ttextEditor.style.height = newHeight;\r\n\t\t\tdocument.getElementById(\"textEditorCell\").style.height = newHeight;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setEditorHeightBasedOnMaximize() {\r\n\t\tif(dijit.byId(\"maximizeEditorButton\")) {\r\n\t\t\tdijit.byId(\"maximizeEditorButton\").setChecked(maximizeEditor);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction ShowLoginPage() {\r\n\t\tif (self.opener) {\r\n\t\t\tself.opener.focus();\r\n\t\t\tself.opener.top.location.href='Login_Page.jsp';\r\n\t\t\twindow.close();\r\n\t\t}\r\n\t\telse {\r\n\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction getCSSRule(name) {\r\n\t\tname = name.toLowerCase();\r\n\t\tif (document.styleSheets) {\r\n\t\t\tfor (var i = 0; i < document.styleSheets.length; i++) {\r\n\t\t\t\tvar styleSheet = document.styleSheets[i]; \r\n\t\t\t\tvar j = 0;\r\n\t\t\t\tvar rule = false; \r\n\t\t\t\tdo { \r\n\t\t\t\t\tif(!dojo.isIE) {                 \r\n           \t\t\t\trule = styleSheet.cssRules[j];       \r\n           \t\t\t} else {                                      \r\n           \t\t\t\trule = styleSheet.rules[j];           \r\n           \t\t\t}                                             \r\n       \t\t\t\tif (rule)  {                               \r\n           \t\t\t\tif (rule.selectorText && rule.selectorText.toLowerCase() == name) {\r\n               \t\t\t\treturn rule;\r\n               \t\t\t}                                      \r\n           \t\t\t}                                            \r\n       \t\t \t\tj++;                                        \r\n      \t\t\t} while (rule)                               \r\n   \t\t\t}                                                   \r\n\t\t }                                                     \r\n   \t\treturn false;                               \r\n\t}\r\n</script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/InsertElementDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/InsertResourceDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/InsertReqProImageDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/ReqProLinkDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/MaximizeDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/PlainTextMode.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/RichTextMode.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/ReqProFontChoice.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/LineBreakEnterKeyHandler.js\" language=\"JavaScript\"></script>\r\n".toCharArray();
    text63 = "\r\n\t\t\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    text64 = "<!--\r\n\t\t\tfunction selectFirstItem() {\r\n\t\t\t\tvar elem = document.forms[0].elements[0];\r\n\t\t\t\tif (elem != null)\r\n\t\t\t\t\telem.focus()\r\n\t\t\t\tif (elem.select)\r\n\t\t\t\t\telem.select()\r\n\t\t\t}\r\n\t\t//-->".toCharArray();
    text65 = "\r\n\t\t</script>\r\n\t\t<title>".toCharArray();
    text66 = "</title>\r\n\t</head>\r\n\t".toCharArray();
    text67 = "\r\n\t<body onLoad=\"selectFirstItem()\" onUnload=\"ClosePkgPicker()\" class=\"tundra\">\r\n\t\t\r\n\t\t<table>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"100%\">\r\n\t\t\t\t\t".toCharArray();
    text68 = "<b>".toCharArray();
    text69 = "</b>".toCharArray();
    text70 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<IMG id =\"waitImage\" src=\"images/offlinestatus.gif\" style=\"visibility:hidden\" align=\"top\" alt=\"".toCharArray();
    text71 = "\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t\t\t\t\t\r\n\t\t".toCharArray();
    // Opening of the form tag. The query parameter names, their values and the escaped OrigPkgKey
    // are printed between this and the following fragments.
    text72 = "\r\n\t\t<form name=\"EditAttrPopup\" id=\"EditAttrPopup\" method=\"post\" action=\"EditAttrPopup_Ctl.jsp?".toCharArray();
    text73 = "=".toCharArray();
    text74 = "&".toCharArray();
    text75 = "&OrigPkgKey=".toCharArray();
    text76 = "\" target=\"_top\" onsubmit=\"saveEditorText();onFormSubmit()\">\r\n\t\t\t<table id=\"EditAttrTable\" border=\"0\" width=\"100%\">\r\n\t\t\t\t".toCharArray();
    text77 = "\r\n\t\t\t\t".toCharArray();
    text78 = "<!-- RSMITH Adding Rich Text Support -->".toCharArray();
    text79 = "\r\n\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t<td  align=\"left\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
    text80 = "\r\n\t\t\t\t\t<input type=\"reset\" onclick=\"window.close()\" value=\"".toCharArray();
    text81 = "\">\r\n\t\t\t\t</td>\r\n\t\t\t</table>\r\n\t\t\t\r\n\t\t\t".toCharArray();
    text82 = "<!-- hidden form field that will store the selected requirement keys -->".toCharArray();
    text83 = "\r\n\t\t\t<input  name=\"RequirementKeys\" id=\"RequirementKeys\" value=\"".toCharArray();
    text84 = "\" type=\"hidden\">\r\n\t\t\t<input  name=\"RequirementTags\" id=\"RequirementTags\" value=\"".toCharArray();
    // onFormSubmit shows the wait cursor and makes the wait image visible, then swaps its image
    // after 200 ms. The trailing script fills the hidden key and tag fields from the opener
    // window, so this page expects to be opened from a window that defines getRequirementKeys and
    // getRequirementTags.
    text85 = "\" type=\"hidden\">\r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t// show sand glass and wait image\r\n\t\t\t\tfunction onFormSubmit() {\r\n\t\t\t\t\tdocument.body.style.cursor='wait';\r\n\t\t\t\t\tdocument.getElementById('waitImage').style.visibility = 'visible';\r\n\t\t\t\t\tsetTimeout('document.images[\"waitImage\"].src = \"images/loading_sm.gif\"', 200);\r\n\t\t\t\t}\r\n\t\t\t\tdocument.getElementById(\"RequirementKeys\").value = window.opener.getRequirementKeys();\r\n\t\t\t\t//Jordan(JQP). 28/06/2010. RATLC01315861 - RFE: Ability to select and move multiple requirements in ReqWeb to a selected package.\r\n\t\t\t\t//Get the parameter for the Tag of the Selected Reqs.\r\n\t\t\t\tdocument.getElementById(\"RequirementTags\").value = window.opener.getRequirementTags();\r\n\t\t\t</script>\r\n\t\t</form>\r\n\t</body>\r\n</html>\r\n\r\n".toCharArray();
  }
}
