/*
 * Serves the form for starting a new discussion on a project, but only when the session holds a
 * true login flag; otherwise it steers the browser to the login page. For a logged-in session it
 * fetches or creates shared helper beans in application, session and page scope. It initializes
 * each bean on first use or rebinds it to the current page context, and passes one trace on/off
 * setting to all of them. It then borrows an RPX instance from a pool keyed by the session's
 * project file path, opens or reuses the project, and writes an HTML form that posts to
 * DiscCreate_Ctl.jsp. The form lists active users and groups and can prefill a requirement tag.
 * The borrowed instance goes back to the pool after the form is written or before an exception is
 * rethrown, and a finally block releases the page context.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqpro.rpx._Requirement;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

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
 * A JSP page class whose request handling all runs through _jspService; the static helpers and
 * text fragments exist only to serve that method.
 */
public final class _DiscCreate_5F_Page
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Holds nine entries, one per page this one pulls in, each with extra fields after a caret;
   * getDependants hands out this same array rather than a copy.
   */
  private static String[] dependants = new String[9];
  private static String classVersion = new String("6.0.2.0");
  private static boolean debugClassFile = false;
  
  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    dependants[8] = "/SvcJSBrowser.jsp^1432071964193^Tue May 19 17:46:04 EDT 2015";
  }
  
  /**
   * These three accessors meet the JspClassInformation contract and simply return the static
   * values set when the class loads.
   */
  public String[] getDependants()
  {
    return dependants;
  }
  
  public String getVersionInformation()
  {
    return classVersion;
  }
  
  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }
  
  private static ProtectedFunctionMapper functionMapper = null;
  
  /**
   * Treats the request as coming from a popup or helper window when any of the listed fragments
   * occurs anywhere in the URI; matching is case-sensitive substring search.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return (uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1) || (uri.indexOf("ReqCreateFromAM_Ctl") != -1) || (uri.indexOf("ReqTabbedProp_Ctl") != -1) || (uri.indexOf("CQIntHandler_Ctl") != -1);
  }
  
  private static boolean isMenu(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return uri.indexOf("_Menu.jsp") != -1;
  }
  
  /**
   * Identifies control pages, which the not-logged-in path forwards straight to the login page
   * instead of building a redirect script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return uri.indexOf("_Ctl.jsp") != -1;
  }
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return uri.indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  /**
   * Matches the main frame page, or any request whose query string contains "Export" anywhere (for
   * example "?Export=1" or "?mode=ExportAll"); such requests get the popup-style login script.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    return (uri.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1));
  }
  
  /**
   * Returns true only when a cookie named OnlineDocRequest is present, whatever its value; the
   * cookie value itself is checked separately in the logged-in path.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
    boolean result = false;
    try
    {
      Cookie[] cookies = request.getCookies();
      // When the request carries no cookies, getCookies returns null, so reading its length
      // throws; the catch then leaves the result false.
      for (int i = 0; i < cookies.length; i++)
      {
        Cookie cookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest")) {
          return true;
        }
      }
    }
    catch (Exception e)
    {
      result = false;
    }
    return result;
  }
  
  /**
   * Reads a parameter through the session-scope ServGetParams bean instead of the raw request, so
   * it must only be called after s_svGetParams has been created; otherwise the cast yields null
   * and the call fails.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
    ServGetParams getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
    return getParams.getParameter(pageContext, name);
  }
  
  private static String[] getParameterValues(PageContext pageContext, String name)
  {
    ServGetParams getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
    return getParams.getParameterValues(pageContext, name);
  }
  
  /**
   * Handles one request in two branches chosen by the session's login flag, with a shared error
   * handler that turns any Throwable other than a skip signal into the container's error page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession unusedSession = null;
    Object unusedApplication = null;
    Object unusedConfig = null;
    Object page = this;
    JspWriter writer = null;
    try
    {
      factory = JspFactory.getDefaultFactory();
      // The content type is set twice: first plain, then with UTF-8 once the factory has built the
      // page context; request decoding is switched to UTF-8 as well, so form parameters read later
      // decode with that charset.
      response.setContentType("text/html");
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext servletContext = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      writer = out;
      out.write(text1);
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      String userAgent = request.getHeader("USER-AGENT");
      // Both branches send the same headers, so the page is marked non-cacheable whatever the user
      // agent, including a missing header.
      if ((userAgent == null) || (userAgent.indexOf("MSIE") == -1))
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      else
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      // The session attribute must be a Boolean that is true; a missing attribute or false sends
      // control to the redirect branch below.
      Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
      if ((loggedIn != null) && (loggedIn.booleanValue()))
      {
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
        // attribute scopes: 1 = page, 3 = session, 4 = application
        Object unusedApplicationBean = null;
        BeanApplication application = null;
        // Each bean lookup below checks for the attribute and creates it inside a lock on the
        // object that owns its scope: the servlet context for application beans, the session for
        // session beans and the page context for page beans. That way two concurrent requests
        // cannot each create and store their own copy.
        synchronized (servletContext)
        {
          application = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
          if (application == null)
          {
            application = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", application, 4);
          }
        }
        out.write(text1);
        Object unusedResource = null;
        BeanResource resource = null;
        synchronized (servletContext)
        {
          resource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
          if (resource == null)
          {
            resource = new BeanResource();
            pageContext.setAttribute("g_bnResource", resource, 4);
          }
        }
        out.write(text1);
        Object unusedTrace = null;
        BeanTrace trace = null;
        synchronized (pageContext)
        {
          trace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
          if (trace == null)
          {
            trace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", trace, 1);
          }
        }
        out.write(text1);
        Object unusedHtmlUtils = null;
        BeanHTMLUtils htmlUtils = null;
        synchronized (session)
        {
          htmlUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
          if (htmlUtils == null)
          {
            htmlUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", htmlUtils, 3);
          }
        }
        out.write(text1);
        Object unusedRedir = null;
        ServRedir redir = null;
        synchronized (pageContext)
        {
          redir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
          if (redir == null)
          {
            redir = new ServRedir();
            pageContext.setAttribute("p_svRedir", redir, 1);
          }
        }
        out.write(text1);
        Object unusedRefresh = null;
        ServRefresh refresh = null;
        synchronized (session)
        {
          refresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
          if (refresh == null)
          {
            refresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", refresh, 3);
          }
        }
        out.write(text1);
        Object unusedServSession = null;
        ServSession servSession = null;
        synchronized (session)
        {
          servSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
          if (servSession == null)
          {
            servSession = new ServSession();
            pageContext.setAttribute("s_svSession", servSession, 3);
          }
        }
        out.write(text1);
        Object unusedGetParams = null;
        ServGetParams getParams = null;
        synchronized (session)
        {
          getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
          if (getParams == null)
          {
            getParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", getParams, 3);
          }
        }
        out.write(text1);
        Object unusedTabbedReqProps = null;
        ServTabbedReqProps tabbedReqProps = null;
        synchronized (pageContext)
        {
          tabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
          if (tabbedReqProps == null)
          {
            tabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", tabbedReqProps, 1);
          }
        }
        out.write(text1);
        Object unusedLocation = null;
        ServLocation location = null;
        synchronized (pageContext)
        {
          location = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
          if (location == null)
          {
            location = new ServLocation();
            pageContext.setAttribute("p_svLocation", location, 1);
          }
        }
        out.write(text1);
        Object unusedMainFrame = null;
        BeanMainFrame mainFrame = null;
        synchronized (session)
        {
          mainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
          if (mainFrame == null)
          {
            mainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", mainFrame, 3);
          }
        }
        out.write(text1);
        Object unusedCookies = null;
        ServCookies cookies = null;
        synchronized (session)
        {
          // This bean is kept in session scope, so one cookie helper is shared by all requests of
          // the same session.
          cookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
          if (cookies == null)
          {
            cookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", cookies, 3);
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
        Object unusedHelp = null;
        BeanHelp help = null;
        synchronized (servletContext)
        {
          help = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
          if (help == null)
          {
            help = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", help, 4);
          }
        }
        out.write(text1);
        // The help bean is initialized from the resource bean, but the resource bean is only
        // initialized further down in this request. On the very first request help can therefore
        // stay uninitialized, and since the check runs again on every request, a later request
        // completes it.
        if (!help.getInitialized()) {
          help.initialize(resource);
        }
        if (!help.getInitialized()) {
          trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        help.setServletContext(servletContext);
        help.setShowTraces(trace.getShowTraces());
        out.write(text12);
        out.write(text1);
        htmlUtils.setServletContext(servletContext);
        htmlUtils.setSession(session);
        trace.setServletContext(servletContext);
        trace.setSession(session);
        mainFrame.setServletContext(servletContext);
        mainFrame.setSession(session);
        // The log level is sticky: once found in the session it wins over any later "log"
        // parameter. If neither exists, storing null under the name leaves the session without the
        // attribute, so the parameter is consulted again next time.
        String logLevel = (String)session.getAttribute("log");
        if (logLevel == null)
        {
          logLevel = getParameter(pageContext, "log");
          session.setAttribute("log", logLevel);
        }
        if (logLevel != null) {
          try
          {
            // Any positive integer turns traces on: "2" enables them, "0" or "-1" disable them,
            // and non-numeric text such as "yes" throws and is ignored, leaving the trace bean's
            // current setting.
            int level = Integer.parseInt(logLevel);
            trace.setShowTraces(0 < level);
          }
          catch (Exception e) {}
        }
        // The trace switch is copied to the other beans only after the log level is applied, so
        // they all match the trace bean for this request.
        application.setShowTraces(trace.getShowTraces());
        resource.setShowTraces(trace.getShowTraces());
        location.setShowTraces(trace.getShowTraces());
        redir.setShowTraces(trace.getShowTraces());
        htmlUtils.setShowTraces(trace.getShowTraces());
        refresh.setShowTraces(trace.getShowTraces());
        servSession.setShowTraces(trace.getShowTraces());
        getParams.setShowTraces(trace.getShowTraces());
        tabbedReqProps.setShowTraces(trace.getShowTraces());
        mainFrame.setShowTraces(trace.getShowTraces());
        // Beans that already exist from an earlier request in the same scope are not reinitialized
        // but pointed at the new page context, since the page context changes with every request.
        if (!redir.getInitialized())
        {
          trace.trace("SvcCommonObjects: p_svRedir is not initialized");
          redir.initialize(pageContext);
        }
        else
        {
          redir.setPageContext(pageContext);
          trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        out.print(trace.outputTraces());
        out.print(redir.outputTraces());
        // The application bean is set up once per web application from a config file under
        // WEB-INF/classes; once it reports itself initialized, later requests skip this block.
        if (!application.getInitialized())
        {
          trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          String realPath = pageContext.getServletContext().getRealPath("/");
          // Appends a separator when getRealPath returns a path without one, so "/srv/app" and
          // "/srv/app/" both lead to "/srv/app/WEB-INF/classes/config.txt" on a system that uses
          // slashes.
          if (!realPath.endsWith(File.separator)) {
            realPath = realPath + File.separator;
          }
          String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          trace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
          File configFile = new File(configPath);
          // A missing or unreadable config file stops the request after showing an error that
          // points to the login page; the traces gathered so far are still printed before
          // returning.
          if ((!configFile.exists()) || (!configFile.canRead()))
          {
            redir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
            redir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
            out.print(trace.outputTraces());
            out.print(redir.outputTraces());
            return;
          }
          // A failure inside initialization is only traced, not rethrown, so the request continues
          // with the application bean still uninitialized and retries on the next request.
          try
          {
            application.setServletContext(servletContext);
            application.initialize(configPath);
            application.setBrowserBaseCaption("RequisiteWeb");
            trace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception e)
          {
            application.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }
        out.print(trace.outputTraces());
        out.print(application.outputTraces());
        if (!resource.getInitialized())
        {
          trace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try
          {
            resource.setServletContext(servletContext);
            // The resource bean's locale is built from the language and country held by the
            // application bean, which is why the application bean is initialized first.
            resource.initialize(new Locale(application.getLocaleLanguage(), application.getLocaleCountry()));
          }
          catch (Exception e)
          {
            resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }
        out.print(trace.outputTraces());
        out.print(resource.outputTraces());
        if (!refresh.getInitialized())
        {
          trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          refresh.initialize(pageContext);
        }
        else
        {
          refresh.setPageContext(pageContext);
          trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(trace.outputTraces());
        out.print(refresh.outputTraces());
        if (!servSession.getInitialized())
        {
          trace.trace("SvcCommonObjects: s_svSession is not initialized");
          servSession.initialize(pageContext);
        }
        else
        {
          servSession.setPageContext(pageContext);
          trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(trace.outputTraces());
        out.print(servSession.outputTraces());
        if (!htmlUtils.getInitialized())
        {
          trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          htmlUtils.setServletContext(servletContext);
          htmlUtils.setSession(session);
          htmlUtils.initialize();
        }
        out.print(trace.outputTraces());
        out.print(htmlUtils.outputTraces());
        if (!location.getInitialized()) {
          location.initialize(pageContext);
        } else {
          location.setPageContext(pageContext);
        }
        if (!getParams.getInitialized()) {
          getParams.initialize(pageContext);
        } else {
          getParams.setPageContext(pageContext);
        }
        if (!tabbedReqProps.getInitialized()) {
          tabbedReqProps.initialize(pageContext);
        } else {
          tabbedReqProps.setPageContext(pageContext);
        }
        // The main frame bean does no frame processing on the request that first initializes it;
        // only later requests call processContentFrame, with the help bean.
        if (!mainFrame.getInitialized()) {
          mainFrame.initialize();
        } else {
          mainFrame.processContentFrame(request, help);
        }
        if (!cookies.getInitialized()) {
          cookies.initialize(pageContext);
        } else {
          cookies.setPageContext(pageContext);
        }
        cookies.setShowTraces(trace.getShowTraces());
        out.print(trace.outputTraces());
        out.print(location.outputTraces());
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
        Object unusedPoolManager = null;
        RPXPoolManager poolManager = null;
        // The pool manager lives in application scope, so every session shares one manager and,
        // through it, the pools keyed by project file path.
        synchronized (servletContext)
        {
          poolManager = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
          if (poolManager == null)
          {
            poolManager = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", poolManager, 4);
          }
        }
        out.write(text1);
        Object unusedServProject = null;
        ServProject servProject = null;
        synchronized (session)
        {
          servProject = (ServProject)pageContext.getAttribute("s_svProj", 3);
          if (servProject == null)
          {
            servProject = new ServProject();
            pageContext.setAttribute("s_svProj", servProject, 3);
          }
        }
        out.write(text1);
        Object unusedServUser = null;
        ServUser servUser = null;
        synchronized (session)
        {
          servUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
          if (servUser == null)
          {
            servUser = new ServUser();
            pageContext.setAttribute("s_svUser", servUser, 3);
          }
        }
        out.write(text1);
        Object unusedPkgExplorer = null;
        ServPkgExplorer pkgExplorer = null;
        synchronized (session)
        {
          pkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
          if (pkgExplorer == null)
          {
            pkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", pkgExplorer, 3);
          }
        }
        out.write(text15);
        // The connection settings come from the application bean and are trimmed; a null value
        // from any getter would throw here, outside the local try blocks, and reach the outer
        // error handler.
        String rpxUserId = application.getRPXUserID().trim();
        String rpxDomain = application.getRPXDomain().trim();
        String rpxServerName = application.getRPXServerName().trim();
        String rpxPassword = application.getRPXPassword().trim();
        int unusedCounter = 0;
        servProject.setShowTraces(trace.getShowTraces());
        servUser.setShowTraces(trace.getShowTraces());
        pkgExplorer.setShowTraces(trace.getShowTraces());
        // Only the values "1" and "2" are accepted; any other value, or a null that makes trim
        // throw, lands in the catch, which shows an error built from two resource strings and ends
        // the request.
        String installType = "1";
        try
        {
          installType = application.getRPXInstallType().trim();
          trace.trace("SvcRPXObjects: install type: " + installType);
          if ((!installType.equals("1")) && (!installType.equals("2"))) {
            throw new IllegalStateException();
          }
        }
        catch (Exception e)
        {
          redir.showError(resource.resStr(85500) + resource.resStr(85303), "");
          out.print(redir.outputTraces());
          out.print(trace.outputTraces());
          return;
        }
        out.print(trace.outputTraces());
        // Indexes 0, 1 and 2 in the trace messages refer to the project, user and package explorer
        // helpers in that order. Each is initialized or rebound, and the loop stops the whole
        // request as soon as one is still uninitialized afterwards.
        ServReqWebServlet[] servlets = { servProject, servUser, pkgExplorer };
        for (int index = 0; index < servlets.length; index++)
        {
          ServReqWebServlet servlet = servlets[index];
          if (!servlet.getInitialized())
          {
            trace.trace("SvcRPXObjects: servlet " + index + " is not initialized");
            servlet.initialize(pageContext);
          }
          else
          {
            servlet.setPageContext(pageContext);
            trace.trace("SvcRPXObjects: servlet " + index + " is initialized; reset page context");
          }
          out.print(trace.outputTraces());
          out.print(servlet.outputTraces());
          if (!servlet.getInitialized())
          {
            trace.trace("SvcRPXObjects: halting; initialization failed for servlet " + index);
            return;
          }
        }
        // The flag starts true when the OnlineDocRequest parameter is present with any value, even
        // an empty one.
        boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
        try
        {
          String servletPath = request.getServletPath();
          // The substring drops the leading slash of the servlet path before the search. Unless
          // this is the login control page, a session without a stored session-id cookie gets one
          // recorded once, built from the current session id.
          if ((servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null)) {
            session.setAttribute("s_oJSESSIONID", cookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
          }
          try
          {
            // A cookie whose value is "TRUE", "true" or any other case of it also sets the flag; a
            // missing cookie makes getValue throw, which the empty catch swallows, leaving the
            // flag as it was.
            onlineDocRequest = (onlineDocRequest) || (cookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
          }
          catch (Exception e) {}
          // The combined flag is published in page scope so pages included later in this request
          // can read it.
          pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
        }
        catch (Exception e)
        {
          trace.trace("JSESSIONID cookie is not set" + e);
        }
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        out.write(text1);
        Object unusedUtil = null;
        BeanUtil util = null;
        synchronized (pageContext)
        {
          util = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
          if (util == null)
          {
            util = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", util, 1);
          }
        }
        out.write(text1);
        Object unusedServReq = null;
        ServReq servReq = null;
        synchronized (session)
        {
          servReq = (ServReq)pageContext.getAttribute("s_svReq", 3);
          if (servReq == null)
          {
            servReq = new ServReq();
            pageContext.setAttribute("s_svReq", servReq, 3);
          }
        }
        out.write(text1);
        RPXPool rpxPool = null;
        RPXInstance rpx = null;
        Project project = null;
        // The pool is chosen by the session's extended project file path, so sessions on different
        // projects draw from different pools; the page name passed to getRPX is the same label
        // later handed back when releasing.
        rpxPool = poolManager.getRPXPool(servSession.getRQSFilePathExtended(pageContext));
        rpx = rpxPool.getRPX("DiscCreate_Page.jsp");
        try
        {
        project = rpx.getProject();
        // A pooled instance may already hold an open project. In that case the project info is
        // re-read and the session's login user is checked against it; otherwise the project is
        // opened with the session's own user id and password.
        if (project != null)
        {
          servProject.readProjInfo(rpx, false);
          servProject.checkNchangeLoginUser(servSession.getUserID(), servSession.getUserPWD(), false);
          servSession.setProjGUID(project.getGUID());
        }
        else
        {
          project = rpx.openProject(servSession.getRQSFilePath(), servUser.userHostID(pageContext), servSession.getUserID(), servSession.getUserPWD(), servProject.getEnumRelProjOptionNone());
          servProject.readProjInfo(rpx, false);
          servSession.setProjGUID(project.getGUID());
        }
        // The pool and instance are stored in page scope under fixed names, so other code taking
        // part in this request can find the borrowed instance.
        synchronized (pageContext)
        {
          pageContext.setAttribute("oRPXPool", rpxPool, 1);
          pageContext.setAttribute("oRPXInstance", rpx, 1);
        }
        rpx.getBeanRPX();
        out.write(text16);
          out.write(text12);
          // The requirement servlet is set up only after the project is open, which its
          // initialization with this page context may depend on.
          servReq.setShowTraces(trace.getShowTraces());
          if (!servReq.getInitialized())
          {
            trace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
            servReq.initialize(pageContext);
          }
          else
          {
            servReq.setPageContext(pageContext);
            trace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
          }
          out.print(trace.outputTraces());
          out.print(servReq.outputTraces());
          out.write(text1);
          try
          {
            // A failure refreshing project security is only traced; the form is still written.
            project.RefreshSecurity();
          }
          catch (Exception e)
          {
            trace.trace("Exceptiopn Occured while getting Discussion" + e);
          }
          out.write(text17);
          out.write(text1);
          out.write(text18);
          out.write(text19);
          out.write(text20);
          out.write(text2);
          out.write(text21);
          out.write(text20);
          out.write(text22);
          out.write(text23);
          out.write(text24);
          out.write(text25);
          // Visible labels come from the resource bean by number, so the form text follows the
          // locale chosen when that bean was initialized.
          out.print(resource.resStr(86200));
          out.write(text26);
          out.write(text27);
          out.write(text28);
          // The field name is printed twice, once as the name attribute and once as the id, so the
          // label produced by getHTMLControlLabel and the control share the same identifier.
          out.print(htmlUtils.getHTMLControlLabel("MessageSubject", resource.resStr(52038)));
          out.write(text29);
          out.print("MessageSubject");
          out.write(text30);
          out.print("MessageSubject");
          out.write(text31);
          out.print(htmlUtils.getHTMLControlLabel("MessageText", resource.resStr(52039)));
          out.write(text32);
          out.print("MessageText");
          out.write(text30);
          out.print("MessageText");
          out.write(text33);
          out.print(htmlUtils.getHTMLControlLabel("Priority", resource.resStr(52040)));
          out.write(text34);
          out.print("Priority");
          out.write(text30);
          out.print("Priority");
          out.write(text35);
          // The priority list has the values 1, 2 and 3, and the fragment printed before value 2
          // marks that option as selected, so a new discussion defaults to the middle choice.
          out.print(1);
          out.write(text36);
          out.print(resource.resStr(52041));
          out.write(text37);
          out.print(2);
          out.write(text36);
          out.print(resource.resStr(52042));
          out.write(text38);
          out.print(3);
          out.write(text36);
          out.print(resource.resStr(52043));
          out.write(text39);
          out.print(htmlUtils.getHTMLControlLabel("Participants", resource.resStr(52044)));
          out.write(text34);
          out.print("Participants");
          out.write(text30);
          out.print("Participants");
          out.write(text40);
          Object unusedUsers = null;
          // The collection wrapper is walked with indexes from 1 up to its count inclusive, so a
          // project with 4 users is read as items 1, 2, 3 and 4.
          Users users = new Users(project.getUsers());
          String unusedUserKey = "";
          String unusedUserName = "";
          String unusedUserEmail = "";
          // option label "name(email)" -> user key, sorted by label
          TreeMap userMap = new TreeMap();
          int userCount = users.getCount();
          for (int i = 1; i <= userCount; i++)
          {
            Object unusedUser = null;
            User user = new User(users.getItem(new Integer(i), 3));
            if (user.IsActive())
            {
              // Only active users with a non-empty name become options; the option value is the
              // user's numeric key as text.
              String userKey = Integer.toString(user.getKey());
              String userName = user.getName();
              if (userName.length() > 0)
              {
                String email = user.getEMailAddress().trim();
                // A blank or whitespace-only address is shown as "No Email", so a user named Ann
                // with key 7 and no address becomes the label "Ann(No Email)" mapped to "7".
                if (email.length() == 0) {
                  email = "No Email";
                }
                // Labels are the map keys, so two active users with the same name and address
                // collapse into one option carrying whichever key was stored last.
                userMap.put(userName + "(" + email + ")", userKey);
              }
            }
          }
          Iterator userIterator = userMap.keySet().iterator();
          trace.trace("Size " + userMap.size());
          // Labels come out of the TreeMap in case-sensitive string order and are HTML-encoded;
          // the keys are printed as they are.
          if (userMap.size() > 0) {
            while (userIterator.hasNext())
            {
              String userLabel = (String)userIterator.next();
              String userValue = (String)userMap.get(userLabel);
              out.print("<option value=\"" + userValue + "\">" + htmlUtils.getHTMLEncode(userLabel) + "</option>");
            }
          } else {
            // With no usable users the list still gets one option, value 0, carrying a resource
            // string, so the multi-select is never empty.
            out.print("<option value=\"0\">" + resource.resStr(52045) + "</option>");
          }
          out.write(text41);
          out.print(htmlUtils.getHTMLControlLabel("Groups", resource.resStr(52046)));
          out.write(text34);
          out.print("Groups");
          out.write(text30);
          out.print("Groups");
          out.write(text42);
          Object unusedGroups = null;
          // Groups are gathered like users: 1-based walk, active ones only, keyed by display name
          // and sorted by the TreeMap.
          Groups groups = new Groups(project.getGroups());
          String unusedGroupKey = "";
          String unusedGroupName = "";
          int groupCount = groups.getCount();
          TreeMap groupMap = new TreeMap();
          for (int i = 1; i <= groupCount; i++)
          {
            Object unusedGroup = null;
            Group group = new Group(groups.getItem(new Integer(i), 3));
            if (group.IsActive())
            {
              String groupKey = Integer.toString(group.getKey());
              String groupName = group.getName();
              // A null name is turned into an empty string and every other name is trimmed, so "
              // QA  " and "QA" yield the same label.
              if (groupName == null) {
                groupName = "";
              } else {
                groupName = groupName.trim();
              }
              // A group named Administrators in any letter case is shown under a resource string
              // instead of its stored name.
              if (groupName.equalsIgnoreCase("Administrators")) {
                groupName = resource.resStr(52075);
              }
              if (groupName.length() > 0) {
                // Groups whose name is empty after trimming are left out, and a second active
                // group with the same display name replaces the first one's key.
                groupMap.put(groupName, groupKey);
              }
            }
          }
          Iterator groupIterator = groupMap.keySet().iterator();
          if (groupMap.size() > 0) {
            while (groupIterator.hasNext())
            {
              String groupLabel = (String)groupIterator.next();
              String groupValue = (String)groupMap.get(groupLabel);
              out.print("<option value=\"" + groupValue + "\">" + htmlUtils.getHTMLEncode(groupLabel) + "</option>");
            }
          } else {
            out.print("<option value=\"0\">" + resource.resStr(52047) + "</option>");
          }
          out.write(text43);
          out.print("Restricted");
          out.write(text30);
          out.print("Restricted");
          out.write(text44);
          out.print(htmlUtils.getHTMLControlLabel("Restricted", resource.resStr(52048)));
          out.write(text45);
          out.print(htmlUtils.getHTMLControlLabel("DiscReqs", resource.resStr(52049)));
          out.write(text46);
          // When the request names a requirement key, its tag is looked up and later placed as the
          // default value of the requirements text field; with no key or no matching requirement
          // the field starts empty.
          String reqKey = getParameter(pageContext, "ReqKey");
          String reqTag = "";
          if ((reqKey != null) && (reqKey.length() > 0))
          {
            _Requirement rawRequirement = project.GetRequirement(reqKey, 1, 2, 0);
            if (rawRequirement != null)
            {
              Requirement requirement = new Requirement(rawRequirement);
              String reqKeyText = Integer.toString(requirement.getKey());
              // The tag comes from the requirement servlet in its no-space form and is written
              // into the value attribute as it is.
              reqTag = servReq.reqTagNoSpace(pageContext, requirement);
            }
          }
          out.write(text47);
          out.print("DiscReqs");
          out.write(text30);
          out.print("DiscReqs");
          out.write(text48);
          out.print(reqTag);
          out.write(text49);
          out.write(text50);
          out.print(resource.resStr(85000));
          out.write(text51);
          out.print("DiscReqs");
          out.write(text52);
          out.print(resource.resStr(52050));
          out.write(text53);
          // The shared footer is included into the same output stream before the closing body and
          // html tags.
          JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
          out.write(text54);
          // Returning the borrowed instance here, on the success path, and again in the catch
          // below makes sure the pool gets the instance back whether or not the form finished.
          util.releaseRPXInstance(rpxPool, rpx, "DiscCreate_Page.jsp");
        }
        catch (Exception e)
        {
          // The instance is released and the exception is then rethrown so the outer handler still
          // produces the error page.
          if (rpx != null) {
            util.releaseRPXInstance(rpxPool, rpx, "DiscCreate_Page.jsp");
          }
          throw e;
        }
      }
      else
      {
        // A not-logged-in request that carries the online-document cookie is forwarded to a page
        // that binds it to an active session, not to the login page.
        if (isOnlineDocRequest(request))
        {
          out.write(text2);
          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          return;
        }
        // Ordinary page requests get a script that sends the top window to the login page; package
        // explorer, popup, menu and main-frame or export requests fall through to the popup script
        // at the end.
        if ((!isPkgExplorerNonDisplay(request)) && (!isPopup(request)) && (!isMenu(request)) && (!isNotValid(request)))
        {
          // Control pages are forwarded to the login page on the server, with no script and no
          // stored return address.
          if (isCtl(request))
          {
            out.write(text2);
            pageContext.forward("Login_Page.jsp");
            return;
          }
          // For a request such as "/DiscCreate_Page.jsp?ReqKey=5" the stored return page is the
          // URI plus "?ReqKey=5", so after login the user can be sent back to the same form.
          String requestPage = request.getRequestURI();
          if (request.getQueryString() != null) {
            requestPage = requestPage + "?" + request.getQueryString();
          }
          // replaceFirst treats its first argument as a regular expression and removes only the
          // first match, so "?showMainFrame=true&a=1" becomes "?&a=1".
          session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
          out.write(text6);
          out.write(text7);
          String queryString = request.getQueryString();
          BeanHTMLUtils encoder = new BeanHTMLUtils();
          if (queryString != null)
          {
            // The query is HTML-encoded before being placed inside the script, and any "&AMP;" in
            // the encoded text is turned back into a bare ampersand so the parameter separators
            // still work in the login URL.
            String encodedQuery = encoder.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
            out.write(text8);
            out.print(encodedQuery);
            out.write(text9);
          }
          else
          {
            out.write(text10);
          }
          out.write(text11);
          return;
        }
        // The popup path writes a page whose script sends the opener's top window to the login
        // page and closes this window after a short delay, or, when there is no opener, redirects
        // its own top window.
        out.write(text3);
        out.write(text4);
        out.write(text5);
      }
    }
    catch (Throwable t)
    {
      // A SkipPageException means the page asked to stop quietly, so it ends the request without
      // the error page.
      if (!(t instanceof SkipPageException))
      {
        // Buffered output that has not been sent is discarded first, so the error page is not
        // mixed with part of the form.
        if ((writer != null) && (writer.getBufferSize() != 0)) {
          writer.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
      }
      else
      {
        if ((t instanceof WsSkipPageException)) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
        return;
      }
    }
    finally
    {
      // The page context is handed back to the factory in every outcome, including the early
      // returns above.
      if (factory != null) {
        factory.releasePageContext(pageContext);
      }
    }
  }
  
  /**
   * These arrays hold the fixed HTML, whitespace and script text written around the dynamic
   * values; each is written with out.write in the order the page needs them.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = " ".toCharArray();
  /**
   * This fragment and the two after it form the popup login page: a script that moves the opener
   * or the top window to the login page, run from the body's onLoad.
   */
  private static final char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// K.L. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * This fragment and the ones up to text11 form the full-window login redirect. Either text8 and
   * text9 wrap the encoded query, or text10 is used alone when there is no query.
   */
  private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] text12 = "\r\n\r\n".toCharArray();
  private static final char[] text13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] text14 = " \r\n".toCharArray();
  private static final char[] text15 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] text16 = " \r\n\r\n".toCharArray();
  private static final char[] text17 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char[] text18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] text19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] text20 = "\r\n\t\t".toCharArray();
  private static final char[] text21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char[] text22 = "<script language=\"JavaScript\">\r\n".toCharArray();
  /**
   * The script defines ShowReqFindFromCmd twice; in JavaScript the later two-argument definition
   * replaces the first, so the one-argument call also ends up there with multi undefined. The
   * browse button always passes true.
   */
  private static final char[] text23 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// jsmith RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// overcharge of the function to allow multiple reqs selection\r\n\t// starts requirement browser to put tag in TagControl\t\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tShowReqFindFromCmd(TagControl, false)\r\n\t}\r\n \r\n\t// jsmith RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// when multi is true allows to select multiple Reqs in ReqBrowser\r\n\tfunction ShowReqFindFromCmd(TagControl, multi)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tif(multi)\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp?multi=true\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t\telse\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
  private static final char[] text24 = "\r\n</script>".toCharArray();
  private static final char[] text25 = "\r\n\t</head>\r\n\t<body onUnload=\"CloseReqBrowser()\">\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
  /**
   * The form posts to DiscCreate_Ctl.jsp, so the field names printed between these fragments are
   * the parameter names that page receives.
   */
  private static final char[] text26 = "</font>\r\n\t\t<form name=\"DiscCreate\" action=\"DiscCreate_Ctl.jsp\" method=\"post\">\r\n\t\t\t<center>\r\n\t\t\t\t<table width=\"90%\" border=\"0\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text27 = "<!--Discussion Properties-->".toCharArray();
  private static final char[] text28 = "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
  private static final char[] text29 = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\"><input type=\"text\" name=\"".toCharArray();
  private static final char[] text30 = "\" id=\"".toCharArray();
  private static final char[] text31 = "\" size=\"42\" maxlength=\"253\"></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
  private static final char[] text32 = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\"><textarea name=\"".toCharArray();
  private static final char[] text33 = "\" rows=\"5\" cols=\"48\" wrap=\"physical\"></textarea></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
  private static final char[] text34 = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t<select name=\"".toCharArray();
  private static final char[] text35 = "\" size=\"1\">\r\n\t\t\t\t\t\t\t\t<option value=".toCharArray();
  private static final char[] text36 = ">".toCharArray();
  /**
   * The only fragment that marks an option as selected, used in front of priority value 2.
   */
  private static final char[] text37 = "</option>\r\n\t\t\t\t\t\t\t\t<option selected value=".toCharArray();
  private static final char[] text38 = "</option>\r\n\t\t\t\t\t\t\t\t<option value=".toCharArray();
  private static final char[] text39 = "</option>\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
  /**
   * The participants list shows six rows and allows multiple selection; the groups list uses the
   * same settings with unquoted attributes in text42.
   */
  private static final char[] text40 = "\" size=\"6\" multiple>\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text41 = "\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
  private static final char[] text42 = "\" size=6 multiple >\r\n\t\t\t\t\t\t\t\t".toCharArray();
  /**
   * The Restricted checkbox posts the value "checked" only when ticked, so an unticked box sends
   * no parameter at all.
   */
  private static final char[] text43 = "\r\n\t\t\t\t\t\t\t</select>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td valign=\"top\"><input type=\"checkbox\" name=\"".toCharArray();
  private static final char[] text44 = "\" value=\"checked\" unchecked>".toCharArray();
  private static final char[] text45 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">".toCharArray();
  private static final char[] text46 = "</td>\r\n\t\t\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text47 = "\r\n\t\t\t\t\t\t\t<input name=\"".toCharArray();
  private static final char[] text48 = "\" type=\"text\"  size=\"42\" value=\"".toCharArray();
  private static final char[] text49 = "\">\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * The browse button opens the requirement browser aimed at the DiscReqs field, with multiple
   * selection turned on by the true argument in text52.
   */
  private static final char[] text50 = "\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
  private static final char[] text51 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
  private static final char[] text52 = ", true);\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td><input name=\"submit\" type=\"submit\" value=\"".toCharArray();
  private static final char[] text53 = "\"></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</center>\r\n\t\t</form>\r\n\t\t".toCharArray();
  private static final char[] text54 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
}
