/*
 * Handles one request. For a session that is logged in, it creates or reuses shared helper objects
 * in application, session and page scope, and binds them to this request's page context. It then
 * borrows a pooled RPX instance and makes sure the session's project is open. Finally it looks up
 * the first requirement matching the "itemName" and/or "itemDesc" parameters and writes its tag
 * and URL into HTML input fields. Without a login, the URI, query string and cookies decide
 * between forwarding to an online-document page, a script that sends a window to Login_Page.jsp,
 * or a server-side forward to that page.
 */
package cynovik.dojo090_5F_extensions.dijit.extensions.templates;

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
import com.bravoria.reqweb.webservices.Application;

import java.io.File;
import java.io.IOException;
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

public final class _insertreqpro_5F_ctl
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Six included page paths, each stored as path, timestamp and readable time joined by "^".
   * Filled by the static block below and handed out by getDependants as the same array object.
   */
  private static String[] _jspx_dependants = new String[6];

  static
  {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }
  /**
   * Set once at class load and returned unchanged by getVersionInformation.
   */
  private static String _jspx_classVarVrmd;
  /**
   * Set to false at class load and reported by isDebugClassFile.
   */
  private static boolean _jspx_isDebugClassFile;
  /**
   * Assigned null in the static initializer at the end of the class.
   */
  private static ProtectedFunctionMapper _jspx_fnmap;

  public String[] getDependants() { return _jspx_dependants; }

  public String getVersionInformation() {
    return _jspx_classVarVrmd;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * True when the request URI contains any of five fixed substrings anywhere in the path, compared
   * case-sensitively. The query string is not examined. For example, "/app/ReqTabbedProp_Ctl.jsp"
   * matches here, so the popup branch takes it before isCtl is ever consulted.
   */
  private static boolean isPopup(HttpServletRequest req)
  {
    boolean bRtn = false;
    String sReqURI = req.getRequestURI();
    if ((sReqURI.indexOf("Browser") != -1) ||
      (sReqURI.indexOf("Popup") != -1) ||
      (sReqURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
      (sReqURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
      (sReqURI.indexOf("CQIntHandler_Ctl") != -1)) {
      bRtn = true;
    }
    return bRtn;
  }
  /**
   * True for any request URI containing "_Menu.jsp"; used only in the branch for sessions that are
   * not logged in.
   */
  private static boolean isMenu(HttpServletRequest req) {
    boolean bRtn = false;
    String sReqURI = req.getRequestURI();
    if (sReqURI.indexOf("_Menu.jsp") != -1) {
      bRtn = true;
    }
    return bRtn;
  }
  /**
   * True for any request URI containing "_Ctl.jsp". It is tested after the popup, menu and
   * package-explorer checks, so only control pages those checks miss reach the server-side forward
   * to the login page.
   */
  private static boolean isCtl(HttpServletRequest req) {
    boolean bRtn = false;
    String sReqURI = req.getRequestURI();
    if (sReqURI.indexOf("_Ctl.jsp") != -1) {
      bRtn = true;
    }
    return bRtn;
  }
  /**
   * True when the URI names PackageExplorer_Page.jsp; such pages get the script that redirects the
   * opener instead of a forward.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
    boolean bRtn = false;
    String sReqURI = req.getRequestURI();
    if (sReqURI.indexOf("PackageExplorer_Page.jsp") != -1) {
      bRtn = true;
    }
    return bRtn;
  }
  /**
   * True for MainFrame.jsp, or for any request whose query string contains "Export"
   * (case-sensitive). The null check on the query string keeps plain URLs from failing.
   */
  private static boolean isNotValid(HttpServletRequest req) {
    boolean bRtn = false;
    String sReqURI = req.getRequestURI();
    if (sReqURI.indexOf("MainFrame.jsp") != -1) {
      bRtn = true;
    }
    else if ((req.getQueryString() != null) && (req.getQueryString().indexOf("Export") != -1)) {
      bRtn = true;
    }

    return bRtn;
  }
  /**
   * Scans the request cookies for one named exactly "OnlineDocRequest" and returns true on the
   * first match, whatever its value. Any exception during the scan yields false, including a null
   * cookie array, which the servlet API returns when the request carries no cookies.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    boolean rtnVal = false;
    try {
      Cookie[] cookies = request.getCookies();

      for (int i = 0; i < cookies.length;
        i++)
      {
        Cookie cookie = cookies[i];

        // Only the cookie name is compared, so a cookie with value "false" still counts as an
        // online-document request here.
        if (cookies[i].getName().equals("OnlineDocRequest"))
        {
          return true;
        }
      }
      return rtnVal;
    }
    catch (Exception e)
    {
      rtnVal = false;
    }
    return rtnVal;
  }
  /**
   * Delegates to the ServGetParams stored in session scope (scope 3). It therefore only works once
   * the logged-in branch has created that object for the session.
   */
  private static String getParameter(PageContext pageContext, String sParameter) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, sParameter);
  }
  /**
   * Same lookup as getParameter, but returns every value supplied for the parameter.
   */
  private static String[] getParameterValues(PageContext pageContext, String sParameter) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, sParameter);
  }

  /**
   * Ends in exactly one of the branches described above. In the logged-in branch, the RPX instance
   * is returned to its pool in an inner finally. The page context is released in the outer finally
   * on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try {
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Creates a page context with no error page, session participation on, an 8192-character
      // output buffer and auto-flush.
      pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      ServletContext application = pageContext
        .getServletContext();
      pageContext
        .getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      // Replaces the earlier content type with a UTF-8 one. The request encoding must be set
      // before any parameter is read, or non-ASCII parameter values would be decoded with the
      // default charset.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");

      // Both branches send identical no-cache headers, so the user agent does not change the
      // response. An Expires value of 0 is the epoch, which is always in the past.
      String userAgent = request.getHeader("USER-AGENT");
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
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

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      // Only a Boolean true stored under "s_bLogin" enters the main branch. A missing attribute or
      // false falls through to the checks after it.
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");

      if ((bLogin != null) && (bLogin)) {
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

        // Get-or-create in application scope (4). The lock on the servlet context stops two
        // requests running this block from both creating and storing a BeanApplication.
        BeanApplication bnApplication = null;
        synchronized (application) { bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);

          if (bnApplication == null) {
            bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", bnApplication, 4);
          } }
        out.write(_jsp_string1);

        // Shared resource bean in application scope. It is initialized further down, after the
        // application bean, because it needs the locale taken from the configuration.
        BeanResource bnResource = null;
        synchronized (application) { bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);

          if (bnResource == null) {
            bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", bnResource, 4);
          } }
        out.write(_jsp_string1);

        // Page scope (1) lasts only for this request's page context, so the trace bean's state
        // does not carry over between requests.
        BeanTrace bnTrace = null;
        synchronized (pageContext) { bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);

          if (bnTrace == null) {
            bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", bnTrace, 1);
          } }
        out.write(_jsp_string1);

        // Session scope (3), locked on the session so parallel requests from one user share a
        // single instance.
        BeanHTMLUtils bnHTMLUtils = null;
        synchronized (session) { bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);

          if (bnHTMLUtils == null) {
            bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, 3);
          } }
        out.write(_jsp_string1);

        // Page-scoped redirect helper. Later it shows configuration and install-type errors that
        // end the request early.
        ServRedir svRedir = null;
        synchronized (pageContext) { svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);

          if (svRedir == null) {
            svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", svRedir, 1);
          } }
        out.write(_jsp_string1);

        ServRefresh svRefresh = null;
        synchronized (session) { svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);

          if (svRefresh == null) {
            svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", svRefresh, 3);
          } }
        out.write(_jsp_string1);

        ServSession svSession = null;
        synchronized (session) { svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);

          if (svSession == null) {
            svSession = new ServSession();
            pageContext.setAttribute("s_svSession", svSession, 3);
          } }
        out.write(_jsp_string1);

        // Session-scoped parameter reader; the static getParameter helpers depend on this
        // attribute existing.
        ServGetParams svGetParams = null;
        synchronized (session) { svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);

          if (svGetParams == null) {
            svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", svGetParams, 3);
          } }
        out.write(_jsp_string1);

        // Despite its prefix, this one is stored in page scope (1), so a fresh instance is made
        // for each request.
        ServTabbedReqProps svTabbedReqProps = null;
        synchronized (pageContext) { svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);

          if (svTabbedReqProps == null) {
            svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, 1);
          } }
        out.write(_jsp_string1);

        ServLocation svLocation = null;
        synchronized (pageContext) { svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);

          if (svLocation == null) {
            svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", svLocation, 1);
          } }
        out.write(_jsp_string1);

        // Session-scoped main-frame bean. It is looked up again from the session further down as
        // bnMainFrame, which gives the same object.
        BeanMainFrame s_bnMainFrame = null;
        synchronized (session) { s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);

          if (s_bnMainFrame == null) {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
          } }
        out.write(_jsp_string1);

        // Despite the p_ prefix, the cookie helper lives in session scope (3) and is reused across
        // requests.
        ServCookies p_svCookies = null;
        synchronized (session) { p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);

          if (p_svCookies == null) {
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies, 3);
          } }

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

        // Help bean shared across the application. It is set up here because the main-frame bean
        // later receives it in processContentFrame.
        BeanHelp bnHelp = null;
        synchronized (application) { bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);

          if (bnHelp == null) {
            bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", bnHelp, 4);
          } }
        out.write(_jsp_string1);

        // Initialization needs an initialized resource bean. On the very first request the
        // resource bean is only initialized further down, so help stays uninitialized and is
        // retried on a later request, since this check runs every time.
        if (bnHelp.getInitialized() == false) {
          bnHelp.initialize(bnResource);
        }
        if (bnHelp.getInitialized() == false) {
          bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        bnHelp.setServletContext(application);
        bnHelp.setShowTraces(bnTrace.getShowTraces());
        out.write(_jsp_string12);
        out.write(_jsp_string1);

        // Session and application objects outlive a request, so their context and session
        // references are rebound on each request before use.
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);

        bnTrace.setServletContext(application);
        bnTrace.setSession(session);

        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);

        // The log setting is cached in the session from the first "log" parameter seen. If the
        // parameter is absent, null is stored and the lookup repeats on the next request. "log=2"
        // turns traces on, "log=0" turns them off, and a non-numeric value leaves the current
        // setting because the parse error is swallowed.
        String sLog = (String)session.getAttribute("log");
        if (sLog == null) {
          sLog = getParameter(pageContext, "log");
          session.setAttribute("log", sLog);
        }
        if (sLog != null) {
          try {
            bnTrace.setShowTraces(0 < Integer.parseInt(sLog)); } catch (Exception localException) {
          }
        }
        // Copies the single trace switch into every helper, so all trace output follows the "log"
        // setting.
        bnApplication.setShowTraces(bnTrace.getShowTraces());
        bnResource.setShowTraces(bnTrace.getShowTraces());
        svLocation.setShowTraces(bnTrace.getShowTraces());
        svRedir.setShowTraces(bnTrace.getShowTraces());
        bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
        svRefresh.setShowTraces(bnTrace.getShowTraces());
        svSession.setShowTraces(bnTrace.getShowTraces());
        svGetParams.setShowTraces(bnTrace.getShowTraces());
        svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
        s_bnMainFrame.setShowTraces(bnTrace.getShowTraces());

        // Common pattern: the first use calls initialize with the page context. Later requests
        // only rebind it, because each request gets a new page context that is released at the
        // end.
        if (svRedir.getInitialized() == false) {
          bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          svRedir.initialize(pageContext);
        } else {
          svRedir.setPageContext(pageContext);
          bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Trace text gathered so far is printed straight into the response.
        out.print(bnTrace.outputTraces());
        out.print(svRedir.outputTraces());

        // Builds the configuration path from the web root. For example, a real path "/srv/app"
        // becomes "/srv/app/WEB-INF/classes/config.txt" when the separator is "/". The separator
        // is appended only when the root lacks one.
        if (bnApplication.getInitialized() == false) {
          bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!"); String
            sRealPath = pageContext.getServletContext()
            .getRealPath("/");
          if (!sRealPath.endsWith(File.separator)) {
            sRealPath = sRealPath + File.separator;
          }
          String sConfigFilePath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

          bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);

          File oConfigFile = new File(sConfigFilePath);
          // A missing or unreadable file shows an error pointing at Login_Page.jsp, flushes traces
          // and ends the request. Exceptions thrown by initialize itself are only traced, and
          // processing continues.
          if ((!oConfigFile.exists()) || (!oConfigFile.canRead())) {
            svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);

            svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");

            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
            return;
          }
          try {
            bnApplication.setServletContext(application);
            bnApplication.initialize(sConfigFilePath);
            bnApplication.setBrowserBaseCaption("RequisiteWeb");
            bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          } catch (Exception e) {
            bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }
        out.print(bnTrace.outputTraces());
        out.print(bnApplication.outputTraces());

        // Locale comes from the application configuration, so this depends on the application bean
        // having loaded config.txt first.
        if (bnResource.getInitialized() == false) {
          bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try {
            bnResource.setServletContext(application);
            bnResource.initialize(new Locale(bnApplication
              .getLocaleLanguage(), bnApplication
              .getLocaleCountry()));
          } catch (Exception e) {
            bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }
        out.print(bnTrace.outputTraces());
        out.print(bnResource.outputTraces());

        if (svRefresh.getInitialized() == false) {
          bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          svRefresh.initialize(pageContext);
        } else {
          svRefresh.setPageContext(pageContext);
          bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(bnTrace.outputTraces());
        out.print(svRefresh.outputTraces());

        if (svSession.getInitialized() == false) {
          bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
          svSession.initialize(pageContext);
        } else {
          svSession.setPageContext(pageContext);
          bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(bnTrace.outputTraces());
        out.print(svSession.outputTraces());

        if (bnHTMLUtils.getInitialized() == false) {
          bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

          bnHTMLUtils.setServletContext(application);
          bnHTMLUtils.setSession(session);

          bnHTMLUtils.initialize();
        }
        out.print(bnTrace.outputTraces());
        out.print(bnHTMLUtils.outputTraces());

        // These four helpers follow the same first-use-initialize, later-rebind pattern, but
        // without trace lines.
        if (svLocation.getInitialized() == false) {
          svLocation.initialize(pageContext);
        } else {
          svLocation.setPageContext(pageContext);
        }

        if (svGetParams.getInitialized() == false) {
          svGetParams.initialize(pageContext);
        } else {
          svGetParams.setPageContext(pageContext);
        }

        if (svTabbedReqProps.getInitialized() == false) {
          svTabbedReqProps.initialize(pageContext);
        } else {
          svTabbedReqProps.setPageContext(pageContext);
        }

        // The first request for the session only initializes the main frame. Every later request
        // passes the request and help bean to processContentFrame instead.
        if (s_bnMainFrame.getInitialized() == false) {
          s_bnMainFrame.initialize();
        }
        else {
          s_bnMainFrame.processContentFrame(request, bnHelp);
        }

        if (p_svCookies.getInitialized() == false) {
          p_svCookies.initialize(pageContext);
        } else {
          p_svCookies.setPageContext(pageContext);
        }

        p_svCookies.setShowTraces(bnTrace.getShowTraces());

        out.print(bnTrace.outputTraces());
        out.print(svLocation.outputTraces());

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

        // Despite its prefix, the pool manager is stored in application scope (4), so all sessions
        // share one set of pools.
        RPXPoolManager bnRPXPoolMgr = null;
        synchronized (application) { bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);

          if (bnRPXPoolMgr == null) {
            bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, 4);
          } }
        out.write(_jsp_string1);

        ServProject svProj = null;
        synchronized (session) { svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);

          if (svProj == null) {
            svProj = new ServProject();
            pageContext.setAttribute("s_svProj", svProj, 3);
          } }
        out.write(_jsp_string1);

        ServUser svUser = null;
        synchronized (session) { svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);

          if (svUser == null) {
            svUser = new ServUser();
            pageContext.setAttribute("s_svUser", svUser, 3);
          } }
        out.write(_jsp_string1);

        ServPkgExplorer svPkgExplorer = null;
        synchronized (session) { svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);

          if (svPkgExplorer == null) {
            svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, 3);
          } }
        out.write(_jsp_string15);

        String RPXUserID = bnApplication.getRPXUserID().trim();
        String RPXDomain = bnApplication.getRPXDomain().trim();
        String RPXServerName = bnApplication.getRPXServerName().trim();
        String RPXPassword = bnApplication.getRPXPassword().trim();

        int bnRtn = 0;
        svProj.setShowTraces(bnTrace.getShowTraces());
        svUser.setShowTraces(bnTrace.getShowTraces());
        svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
        // The install type defaults to "1". After trimming, only "1" or "2" are accepted. For
        // example, " 2 " passes, while "3" throws IllegalStateException; that exception and any
        // exception from the getter are caught, a resource-string error is shown, and the request
        // stops.
        String nRPXInstallType = "1";
        try {
          nRPXInstallType = bnApplication.getRPXInstallType()
            .trim();
          bnTrace.trace("SvcRPXObjects: install type: " + nRPXInstallType);
          if ((!nRPXInstallType.equals("1")) && (!nRPXInstallType.equals("2")))
            throw new IllegalStateException();
        } catch (Exception ex) {
          svRedir.showError(bnResource
            .resStr(85500) + bnResource
            .resStr(85303), "");
          out.print(svRedir.outputTraces());
          out.print(bnTrace.outputTraces());
          return;
        }
        out.print(bnTrace.outputTraces());

        // Project, user and package-explorer helpers are set up alike. In the trace text, n is 0,
        // 1 or 2 in that order.
        ServReqWebServlet[] servlets = { svProj, svUser, svPkgExplorer };

        for (int n = 0; n < servlets.length; n++) { ServReqWebServlet servlet = servlets[n];

          if (servlet.getInitialized() == false) {
            bnTrace.trace("SvcRPXObjects: servlet " + n + " is not initialized");
            servlet.initialize(pageContext);
          } else {
            servlet.setPageContext(pageContext);
            bnTrace.trace("SvcRPXObjects: servlet " + n + " is initialized; reset page context");
          }
          out.print(bnTrace.outputTraces());
          out.print(servlet.outputTraces());

          // If a helper is still uninitialized after its attempt, the request stops there and the
          // helpers after it are not touched.
          if (servlet.getInitialized() == false) {
            bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + n);
            return;
          }
        }

        // Set when the parameter is present with any value; the cookie check below can also set
        // it.
        boolean isOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
        try
        {
          String servletPath = request.getServletPath();

          // Dropping the first character removes the leading "/" of the servlet path. For every
          // page except Login_Ctl.jsp, the JSESSIONID cookie object is cached in the session the
          // first time it is missing.
          if ((servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) &&
            (session
            .getAttribute("s_oJSESSIONID") == null)) {
            session.setAttribute("s_oJSESSIONID", p_svCookies
              .getReqWebCookie(pageContext, "JSESSIONID", session
              .getId()));
          }

          try
          {
            // The cookie counts only when its value equals "true" ignoring case. A missing cookie
            // or value raises an exception that is swallowed, leaving the flag as it was.
            isOnlineDocRequest = isOnlineDocRequest || p_svCookies
              .getReqWebCookie(pageContext, "OnlineDocRequest")
              .getValue().equalsIgnoreCase("true");
          } catch (Exception e) {
          }
          pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), 1);
        } catch (Exception e) {
          bnTrace.trace(
            "JSESSIONID cookie is not set" + e); }

        out.write(_jsp_string1);

        out.write(_jsp_string1);
        ServReq svReq = null;
        synchronized (pageContext) { svReq = (ServReq)pageContext.getAttribute("s_svReq", 1);

          if (svReq == null) {
            svReq = new ServReq();
            pageContext.setAttribute("s_svReq", svReq, 1);

          }

        }

        out.write(_jsp_string12);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string16);

        // The pool is chosen by the session's extended RQS file path. The instance is borrowed
        // under the tag "Disc_Page.jsp", and the finally below releases it under the same tag on
        // every exit from the try.
        RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));

        RPXInstance oRPXInstance = oRPXPool.getRPX("Disc_Page.jsp");
        try {

        Project oProject = oRPXInstance.getProject();

        // An instance that already holds a project is reused: its info is read and its login user
        // is checked against the session credentials. Otherwise the project is opened with the
        // session's file path, host ID, user and password. Either way, the project GUID is saved
        // in the session helper.
        if (oProject != null) {
          svProj.readProjInfo(oRPXInstance);
          svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
          svSession.setProjGUID(oProject.getGUID());
        } else {
          oProject = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser
            .userHostID(pageContext), svSession
            .getUserID(), svSession
            .getUserPWD(), svProj
            .getEnumRelProjOptionAsSpecified());
          svProj.readProjInfo(oRPXInstance);
          svSession.setProjGUID(oProject.getGUID());
        }

        // Publishes the pool and instance in page scope so other code using this page context
        // during the request can reach them.
        synchronized (pageContext) {
          pageContext.setAttribute("oRPXPool", oRPXPool, 1);
          pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
        }

        // The request helper is set up only after the project is open, following the same
        // initialize-or-rebind pattern.
        if (svReq.getInitialized() == false) {
          bnTrace.trace("SvcRPXObjects: servlet " + "s_svReqType" + "is not initialized");
          svReq.initialize(pageContext);
        } else {
          svReq.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet " + "s_svReqType" + " is initialized; reset page context");
        }

        BeanMainFrame bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);

        String actionType = request.getParameter("action");
        // "itemName" carries the tag search text and "itemDesc" the description search text.
        String reqID = request.getParameter("itemName");
        String reqName = request.getParameter("itemDesc");

        Application webserviceSvcs = oRPXInstance.getBeanRPX().getWebSvcs();
        String reqKey = "";
        String reqTag = "";
        String reqURL = "";
        try
        {
          // Look up the first requirement matching the given tag and/or description
          String filter = "";
          // a quote would end the quoted value: the one-character wildcard matches it instead
          reqID = reqID.replace("\"", "_");
          reqName = reqName.replace("\"", "_");
          // Both texts present gives both criteria joined with AND; one text gives a single
          // criterion; both empty leaves the filter as "". For example, itemName "R1" with an
          // empty itemDesc gives Requirement.Criteria((-20 LIKE "%R1%")). The % on both sides lets
          // the text match anywhere.
          if ((reqID.length() > 0) && (reqName.length() > 0))
            filter = "Requirement.Criteria((-4 LIKE \"%" + reqName + "%\") AND (-20 LIKE \"%" + reqID + "%\"))";
          else if (reqID.length() > 0)
            filter = "Requirement.Criteria((-20 LIKE \"%" + reqID + "%\"))";
          else if (reqName.length() > 0) {
            filter = "Requirement.Criteria((-4 LIKE \"%" + reqName + "%\"))";
          }
          // The result is a comma-separated key list. Only its first token is used, and the tag is
          // read from that requirement.
          String queryKey = webserviceSvcs.getQueryFetchReqKeys(1, 2, new String[]{ oProject
            .getGUID() }, filter, new String[1], false);

          StringTokenizer st = new StringTokenizer(queryKey, ",");

          // With no matching key, reqKey and reqTag stay "", and the URL is still built from
          // "ReqKey=". An exception anywhere in this block is printed and leaves the values
          // assigned so far.
          if (st.hasMoreElements()) {
            reqKey = st.nextToken();
            reqTag = oProject.GetRequirement(reqKey, 1, 1, 0).getTag(1);
          }
          reqURL = bnMainFrame.getReqURL(1, "ReqKey=" + reqKey);
          // Makes the URL absolute within the web application. For example, context path "/rw" and
          // a getReqURL result of "R.jsp?ReqKey=5" give "/rw/R.jsp?ReqKey=5".
          reqURL = request.getContextPath() + "/" + reqURL;
        } catch (Exception ex) {
          ex.printStackTrace();
        }
        // Writes three fields: a read-only text box and a hidden field both carry the tag, and
        // another hidden field carries the URL.
        out.write(_jsp_string17);
        out.print(reqTag);
        out.write(_jsp_string18);
        out.print(reqURL);
        out.write(_jsp_string19);
        out.print(reqTag);
        out.write(_jsp_string20);

        // Returning from inside the try still runs the finally, so the RPX instance goes back to
        // the pool.
        return;
        } finally {
          oRPXPool.releaseRPX(oRPXInstance, "Disc_Page.jsp");
        }
      }
      else if (isOnlineDocRequest(request))
      {
        out.write(_jsp_string2);
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      }
      else if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || (isMenu(request)) || (isNotValid(request)))
      {
        // Popup, menu, package-explorer and invalid pages get a script. If the window has an
        // opener, it focuses the opener, sends its top window to Login_Page.jsp and closes itself
        // after 300 ms. Otherwise it sends its own top window there.
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        return;
      }
      else if (isCtl(request))
      {
        // Any other control page is forwarded server-side to the login page.
        out.write(_jsp_string2);
        pageContext.forward("Login_Page.jsp");
        return;
      }

      // Remaining pages record the full URI plus query in the session with the first
      // "showMainFrame=true" removed. For example, "/a/X.jsp?showMainFrame=true&id=3" is saved as
      // "/a/X.jsp?&id=3".
      String sRequestPage = request.getRequestURI();

      if (request.getQueryString() != null) {
        sRequestPage = sRequestPage + "?" + request.getQueryString();
      }
      session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);
      // The query string is HTML-encoded, then "&AMP;" is turned back into "&" so parameter
      // separators survive in the login URL. Without a query string, the script sends the top
      // window to the bare Login_Page.jsp.
      String sProtocol = request.getQueryString();
      BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
      if (sProtocol != null) {
        sProtocol = bnHTMLUtils.getHTMLEncode(sProtocol).replaceAll("&AMP;", "&");
        out.write(_jsp_string8);
        out.print(sProtocol);
        out.write(_jsp_string9);
      }

      else {
        out.write(_jsp_string10);
      }
      out.write(_jsp_string11);
    }
    catch (Throwable t)
    {
      // SkipPageException marks a page that was ended on purpose, so it is not treated as an
      // error. Any other throwable discards buffered output, when there is a buffer, and is handed
      // to the page context's exception handling.
      if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else { if ((t instanceof WsSkipPageException)) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context is always given back
      // to the factory.
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fixed text fragments written verbatim by the service method, filled in by the static block
   * below. Fragments 17 to 20 surround the tag and URL values of the result fields.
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

  /**
   * Sets the version string, the debug flag and every text fragment once, when the class loads.
   */
  static
  {
    _jspx_classVarVrmd = new String("6.0.2.0");
    _jspx_isDebugClassFile = false;
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string16 = "\r\n<html>\r\n".toCharArray();
    _jsp_string17 = "\r\n\t<input type=\"text\" name=\"itemSelected\" id=\"itemSelected\" readonly=\"true\" value=\"".toCharArray();
    _jsp_string18 = "\"/>\r\n\t<input type=\"hidden\" id=\"searchResultURL\" name=\"searchResultURL\" value=\"".toCharArray();
    _jsp_string19 = "\"/>\r\n\t<input type=\"hidden\" id=\"searchResult\" name=\"searchResult\" value=\"".toCharArray();
    _jsp_string20 = "\"/>".toCharArray();
    _jspx_fnmap = null;
  }
}
