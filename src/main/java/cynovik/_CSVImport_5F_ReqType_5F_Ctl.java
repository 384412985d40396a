/*
 * Serves one step of a CSV import: it checks that the user may update the chosen requirement type
 * and then redirects to the match page. For a logged-in session it first creates or reuses the
 * shared helper objects in application, session and page scope. It then syncs their trace settings
 * and initializes each one or resets its page context, and stops early if the configuration or the
 * install type is wrong. Next it borrows an RPX instance from a pool, opens or reuses the project,
 * reads the permission for the requested type and releases the instance before it redirects. A
 * session that is not logged in gets a login redirect or is forwarded to another page, depending
 * on its URL and cookies.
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
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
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
import java.text.MessageFormat;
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
 * JSP servlet class whose only request entry point is _jspService. All of its fields are static
 * and set once in the static initializer, so every request shares them read-only.
 */
public final class _CSVImport_5F_ReqType_5F_Ctl extends HttpJspBase implements JspClassInformation {

    /**
     * Six included page names, filled in the static initializer and returned as is by
     * getDependants.
     */
    private static String[] _jspx_dependants = new String[6];
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;
    /**
     * Static template text, turned into char arrays once so each out.write needs no conversion per
     * request.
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
     * Stays null because the page uses no expression-language functions.
     */
    private static ProtectedFunctionMapper _jspx_fnmap;

    static {
        // Runs once when the class loads. It fills the dependant list, the class information and
        // the HTML/JavaScript fragments that _jspService writes.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = " ".toCharArray();
        _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
                .toCharArray();
        _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
                .toCharArray();
        _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
                .toCharArray();
        _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
        _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
                .toCharArray();
        _jsp_string12 = "\r\n\r\n".toCharArray();
        _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string14 = " \r\n".toCharArray();
        _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
        _jspx_fnmap = null;
    }

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what later
     * callers see.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returns the value set in the static initializer.
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Always false, because the static initializer sets it that way and nothing changes it.
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

  /**
   * Case-sensitive substring checks on the request URI, in which any single match is enough. For
   * example "/app/ReqTabbedProp_Ctl.jsp" returns true on the fourth test, while "/app/Foo.jsp"
   * fails all five tests and returns false. On the logged-out path, a true result skips the
   * login-redirect page that keeps the query string.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String url = request.getRequestURI();
    
    if (url.indexOf("Browser") != -1)
      return true;
    if (url.indexOf("Popup") != -1)
      return true;
    if (url.indexOf("ReqCreateFromAM_Ctl") != -1)
      return true;
    if (url.indexOf("ReqTabbedProp_Ctl") != -1)
      return true;
    if (url.indexOf("CQIntHandler_Ctl") != -1)
      return true;
      
    return false;
  }
  
  /**
   * True only when the URI contains "_Menu.jsp" exactly as written, so "_menu.jsp" does not count.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    String url = request.getRequestURI();
    
    if (url.indexOf("_Menu.jsp") != -1)
      return true;
      
    return false;
  }
  
  /**
   * A URI containing "_Ctl.jsp" marks a control request. A logged-out control request is forwarded
   * to the login page instead of being sent the redirect script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String url = request.getRequestURI();
    
     boolean urlFlag = (url.indexOf("_Ctl.jsp") != -1); 
     if (urlFlag)
      return true;
      
    return false;
  }
  
  /**
   * Matches the package explorer page so the logged-out path can leave it out of the redirect that
   * remembers the page.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String url = request.getRequestURI();
    
    if (url.indexOf("PackageExplorer_Page.jsp") != -1)
      return true;
      
    return false;
  }
  
  /**
   * True for the main frame page, or when the query string contains "Export". The null check
   * matters because getQueryString returns null when the URL has no query.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    String query = request.getQueryString();
     
     if (uri.indexOf("MainFrame.jsp") != -1 || (query != null && query.indexOf("Export") != -1) )
      return true;
      
    return false;
  }
  
  /**
   * Checks only that a cookie with this name exists and ignores its value. getCookies returns null
   * when the request has no cookies, and the resulting NullPointerException is caught, so the
   * method returns false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
    try
    {
      Cookie[] cookies = request.getCookies(); 
      for (int counter=0; counter<cookies.length; counter++)
      {
        Cookie ck = cookies[counter];
        if (cookies[counter].getName().equals("OnlineDocRequest"))
          return true;
      }
    }
    catch (Exception e) {;}
    
    return false;
  }

  /**
   * Delegates to the session's ServGetParams. It is only usable after _jspService has put
   * s_svGetParams in session scope, which happens before the first call, at the "log" lookup.
   */
  private static String getParameter(PageContext pageContext, String paramName)
  { 
     return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, paramName);
  }

  /**
   * Same precondition as getParameter: the session must already hold s_svGetParams.
   */
  private static String[] getParameterValues(PageContext pageContext, String paramName)
  { 
     return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, paramName);
  }

  /**
   * Handles one request. The login flag picks one of three paths: the full import check, a forward
   * for logged-out requests, or one of two login-redirect pages. Every path returns from inside
   * the try, so the finally block always releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character buffer and auto-flush. The buffer lets the content
      // type and headers still be set after the first write.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();

      out.write(_jsp_string1);

      // The UTF-8 content type and request encoding are set while the output is still buffered.
      // The request encoding only has an effect if no parameter has been read yet.
      response.setContentType("text/html;charset=UTF-8");

      request.setCharacterEncoding("UTF-8");

      String agent = request.getHeader("USER-AGENT");
      
      // Both branches set the same three headers, so every browser gets a response that must not
      // be cached. An Expires date of 0 is the start of the epoch, which is already in the past.
      if (agent != null && agent.indexOf("MSIE") != -1)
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

      // A missing attribute counts as logged out, the same as Boolean.FALSE.
      Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");

      if (s_bLogin != null && s_bLogin.booleanValue())
      {
        out.write(_jsp_string12);
        // Whitespace from the included pages. It only affects the HTML, which this path usually
        // replaces with a redirect.
        for (int n = 0; n < 15; n++) {
          out.write(_jsp_string1);
        }
        out.write(_jsp_string12);
        out.write(_jsp_string1);

        BeanApplication g_bnApplication;
        // Locking on the servlet context makes the check and the creation atomic, so concurrent
        // first requests create only one shared BeanApplication.
        synchronized (application) {
          g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
          if (g_bnApplication == null) {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        BeanResource g_bnResource;
        synchronized (application) {
          g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
          if (g_bnResource == null) {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        // Page-scope objects live only for this request, so a new BeanTrace is built every time
        // and the null check always succeeds on first use.
        BeanTrace p_bnTrace;
        synchronized (pageContext) {
          p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
          if (p_bnTrace == null) {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
          }
        }
        out.write(_jsp_string1);

        BeanHTMLUtils s_bnHTMLUtils;
        // Locking on the session makes two simultaneous requests from one user share a single
        // instance.
        synchronized (session) {
          s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
          if (s_bnHTMLUtils == null) {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServRedir p_svRedir;
        synchronized (pageContext) {
          p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
          if (p_svRedir == null) {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServRefresh s_svRefresh;
        synchronized (session) {
          s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
          if (s_svRefresh == null) {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServSession s_svSession;
        synchronized (session) {
          s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
          if (s_svSession == null) {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServGetParams s_svGetParams;
        synchronized (session) {
          s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
          if (s_svGetParams == null) {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        // Stored in page scope despite its prefix, so it is recreated on every request.
        ServTabbedReqProps s_svTabbedReqProps;
        synchronized (pageContext) {
          s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
          if (s_svTabbedReqProps == null) {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServLocation p_svLocation;
        synchronized (pageContext) {
          p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
          if (p_svLocation == null) {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
          }
        }
        out.write(_jsp_string1);

        BeanMainFrame s_bnMainFrame;
        synchronized (session) {
          s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
          if (s_bnMainFrame == null) {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        // Stored in session scope despite its prefix, so the cookie helper survives across
        // requests.
        ServCookies p_svCookies;
        synchronized (session) {
          p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
          if (p_svCookies == null) {
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string12);
        out.write(_jsp_string1);
        out.write(_jsp_string13);
        for (int n = 0; n < 7; n++) {
          out.write(_jsp_string1);
        }
        out.write(_jsp_string14);
        out.write(_jsp_string12);
        out.write(_jsp_string1);
        out.write(_jsp_string12);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

        BeanHelp g_bnHelp;
        synchronized (application) {
          g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
          if (g_bnHelp == null) {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        // Help can only be set up after the resource bean is initialized. The resource bean is
        // initialized further down in this method, so on a request where no earlier request has
        // done that, help stays uninitialized and only a trace records it.
        if (!g_bnHelp.getInitialized())
          g_bnHelp.initialize(g_bnResource);

        if (!g_bnHelp.getInitialized())
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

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

        // Enforce tracing levels based on the "log" parameter
        String logParam = ((String)session.getAttribute("log"));
        if (logParam == null)
        { 
           logParam = getParameter(pageContext, "log");
           session.setAttribute("log", logParam);
        }

        // Any positive integer turns tracing on. For example "2" gives true and "0" gives false,
        // while "abc" throws, the exception is ignored and the trace flag stays as it was.
        if (logParam != null)
           try 
           {
             p_bnTrace.setShowTraces(0 < Integer.parseInt(logParam));
           }
           catch (Exception e) {}

        // Every helper copies the trace flag from p_bnTrace, so a single "log" setting controls
        // all of their tracing.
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

        // This is the pattern every helper follows: full initialization the first time, otherwise
        // only a new page context. A session-scoped object would otherwise keep the page context
        // of an earlier, already released request.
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

        // Traces are written after each step, so the page shows the log up to the point of any
        // early return.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());

        if (!g_bnApplication.getInitialized())
        {
           p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

           // Builds the configuration path under the web root. For example, a real path of
           // "/srv/web" has a separator added and becomes "/srv/web/WEB-INF/classes/config.txt".
           String path = pageContext.getServletContext().getRealPath("/");

           if (!path.endsWith(File.separator))
           {
             path = path + File.separator;
           }

           path = path 
             + "WEB-INF" 
             + File.separator 
             + "classes"
             + File.separator 
             + "config.txt";
   
           p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " +  path);
   
           File file = new File(path);
   
           // Without a readable configuration file the application bean cannot be set up, so the
           // request ends with an error that points to the login page.
           if (!file.exists() || !file.canRead())
           { 
              p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " +  path);
              p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + path, "Login_Page.jsp"); 
              out.print(p_bnTrace.outputTraces());
              out.print(p_svRedir.outputTraces());
              return;
           }

           // A failed initialization is only traced here, and the request goes on with an
           // application bean that is still uninitialized. The attempt is repeated on the next
           // request because the getInitialized check runs again.
           try 
           {
             g_bnApplication.setServletContext(application);
             g_bnApplication.initialize(path);
             g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
             p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
           } 
           catch (Exception ex)
           {
             g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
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
             // The resource locale comes from the application settings, so this step depends on
             // the application bean being initialized above.
             g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry())); 
          }
          catch (Exception ex)
          {
             g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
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

        // The first request initializes the main frame bean, and later ones let it process the
        // current content frame with the help bean.
        if (!s_bnMainFrame.getInitialized())
          s_bnMainFrame.initialize();
        else
          s_bnMainFrame.processContentFrame(request, g_bnHelp);

        if (!p_svCookies.getInitialized())
          p_svCookies.initialize(pageContext);
        else
          p_svCookies.setPageContext(pageContext);

        // Set after initialization, unlike the other helpers, whose trace flags are set before
        // initialization.
        p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());

        for (int n = 0; n < 23; n++) {
          out.write(_jsp_string1);
        }
        out.write(_jsp_string12);
        out.write(_jsp_string1);

        RPXPoolManager s_bnRPXPoolMgr;
        // One pool manager per web application, created under the application lock and shared by
        // all sessions.
        synchronized (application) {
          s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
          if (s_bnRPXPoolMgr == null) {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServProject s_svProj;
        synchronized (session) {
          s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
          if (s_svProj == null) {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServUser s_svUser;
        synchronized (session) {
          s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
          if (s_svUser == null) {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string1);

        ServPkgExplorer s_svPkgExplorer;
        synchronized (session) {
          s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
          if (s_svPkgExplorer == null) {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string15);

        g_bnApplication.getRPXUserID().trim();
        g_bnApplication.getRPXDomain().trim();
        g_bnApplication.getRPXServerName().trim();
        g_bnApplication.getRPXPassword().trim();

        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

        // Only install types "1" and "2" are accepted
        try
        { 
          // Only "1" and "2" are accepted. Any other value throws IllegalStateException, and so
          // does a null value (through trim), so all of these end in the same catch.
          String sRidInstallType = g_bnApplication.getRPXInstallType().trim();

          p_bnTrace.trace("SvcRPXObjects: install type: " +  sRidInstallType);
          if (!sRidInstallType.equals("1") && !sRidInstallType.equals("2"))
            throw new IllegalStateException();
        }
        catch (Exception ex)
        {
           // The error text joins two resource strings. The request then ends without opening a
           // project.
           String sShowError = g_bnResource.resStr(85500) + g_bnResource.resStr(85303);
           p_svRedir.showError(sShowError, "");
           out.print(p_svRedir.outputTraces());
           out.print(p_bnTrace.outputTraces());
           return;
        }

        out.print(p_bnTrace.outputTraces());

        // The three servlets are handled in order. If one fails to initialize, the request stops
        // at once and the servlets after it are left untouched.
        ServReqWebServlet[] svReqWebServlets = {s_svProj, s_svUser, s_svPkgExplorer};

        for (int sIdx=0; sIdx < svReqWebServlets.length; sIdx++)
        {
          ServReqWebServlet svReqWebServlet = svReqWebServlets[sIdx];

          if (!svReqWebServlet.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: servlet " +  sIdx +  " is not initialized");
            svReqWebServlet.initialize(pageContext);
          }
          else
          {
            svReqWebServlet.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " +  sIdx +  " is initialized; reset page context");
          }

          out.print(p_bnTrace.outputTraces());
          out.print(svReqWebServlet.outputTraces());
  
          if (!svReqWebServlet.getInitialized())
          {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " +  sIdx);
            return;
          }
        }

        // A request counts as an online document request when the parameter is present, whatever
        // its value, or when the cookie value equals "true", ignoring case.
        boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
        try
        {
          // The JSESSIONID cookie is stored once per session, but never on the login control page.
          // Any failure in this block is only traced, and then p_sOnlineDocRequest is left unset.
          String servletPath = request.getServletPath();
          if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
              && session.getAttribute("s_oJSESSIONID") == null)
          {
            session.setAttribute("s_oJSESSIONID",
                p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
          }
          try
          {
            // If the cookie is missing, the call or getValue throws and the exception is ignored,
            // so the result from the parameter check stands.
            bOnlineDocRequest = bOnlineDocRequest
                || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
          }
          catch (Exception e) {}
          pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
        }
        catch (Exception e)
        {
          p_bnTrace.trace("JSESSIONID cookie is not set" + e);
        }

        out.write(_jsp_string1);
        out.write(_jsp_string12);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

        BeanUtil p_bnUtil;
        synchronized (pageContext) {
          p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
          if (p_bnUtil == null) {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
          }
        }
        out.write(_jsp_string1);

        synchronized (pageContext) {
          // Only makes sure an upload bean exists in page scope, and keeps no local reference to
          // it.
          if ((BeanUpload) pageContext.getAttribute("p_bnUpload", PageContext.PAGE_SCOPE) == null) {
            pageContext.setAttribute("p_bnUpload", new BeanUpload(), PageContext.PAGE_SCOPE);
          }
        }
        out.write(_jsp_string1);

        BeanCSVImport s_bnCSVImport;
        // Kept in session scope under the "p_bnCSVImport" key, so the type key, permission and
        // prefix set below are still there for the later import pages.
        synchronized (session) {
          s_bnCSVImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
          if (s_bnCSVImport == null) {
            s_bnCSVImport = new BeanCSVImport();
            pageContext.setAttribute("p_bnCSVImport", s_bnCSVImport, PageContext.SESSION_SCOPE);
          }
        }
        out.write(_jsp_string12);

        // The instance taken from the pool here must be released on every exit below: the
        // permission failure, the success redirect and the catches each release it, and any new exit
        // path has to do the same.
        RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
        // The pool is chosen by the session's extended project file path, and the page's own name
        // is passed as the label when the instance is borrowed and released.
        RPXInstance oRPXInstance = oRPXPool.getRPX("CSVImport_ReqType_Ctl.jsp");

        Project oProj = null;
        try
        {
        // An instance that already has an open project is reused: project info is read again and
        // the login user is checked against the session. Otherwise the project is opened with the
        // session's credentials and host ID. Either way the project GUID is stored in the session.
        oProj = oRPXInstance.getProject();

        if (oProj != null)
        {
           s_svProj.readProjInfo(oRPXInstance);
           s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
           s_svSession.setProjGUID(oProj.getGUID());
        }
        else
        {
           oProj = oRPXInstance.openProject(  s_svSession.getRQSFilePath()
                                      ,  s_svUser.userHostID(pageContext)
                                      ,  s_svSession.getUserID()
                                      ,  s_svSession.getUserPWD()  
                                      ,  s_svProj.getEnumRelProjOptionAsSpecified() );
           s_svProj.readProjInfo(oRPXInstance);
           s_svSession.setProjGUID(oProj.getGUID()); 
        }
        }
        catch (Exception e)
        {
            // Releases the borrowed instance before the exception is rethrown to the outer
            // handler, which turns it into a page error.
            if (oRPXInstance != null)
              p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"CSVImport_ReqType_Ctl.jsp");

            throw e;
        }

        // The pool and instance are exposed in page scope for any code that reads them later in
        // this request.
        synchronized (pageContext) {
          pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
          pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
        }
        out.write(_jsp_string14);

        try 
        {  
          // setReqTypeKey runs before the parse, so a non-numeric choice is still stored in the
          // import bean. The NumberFormatException it causes then goes to the catch below.
          String reqTypeKey = getParameter(pageContext,"reqTypeChoice");

          s_bnCSVImport.setReqTypeKey(reqTypeKey);

          int nReqTypeKey = Integer.parseInt(reqTypeKey);
          p_bnTrace.trace("CSVImport: Reading the permissions of the ReqType. Does the user have update permission?");

          // The permission value and the type prefix are stored in the import bean before the
          // permission is checked, so they are set even when the user is rejected.
          int userPermission = oProj.getPermissionsForReqType(nReqTypeKey);

          s_bnCSVImport.setRequirementPermission(userPermission);

          String reqTypeName = oProj.getReqType(new Integer(nReqTypeKey), 1).getReqPrefix();
          s_bnCSVImport.setReqTypeName(reqTypeName);

          // Values below 3 are rejected. The instance is released first, and the error message
          // fills {0} with the type prefix and sends the user back to the type selection page.
          if( userPermission < 3 )
          {
             p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"CSVImport_ReqType_Ctl.jsp");
             p_bnTrace.trace("CSVImport: User does not have update permission. Redirecting to select another");
             p_svRedir.showError(MessageFormat.format(g_bnResource.resStr(110009), new String[] { reqTypeName }),
                 "CSVImport_ReqType_Page.jsp");
             return;
          }

          p_bnTrace.trace("CSVImport: User does have update permission. Proceed");
          out.print(p_bnTrace.outputTraces());
          // The instance is released before the redirect. The content frame URL is set to the
          // match page, so the main frame shows that page too.
          p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"CSVImport_ReqType_Ctl.jsp");

          s_bnMainFrame.setContentFrameURL("CSVImport_Match_Page.jsp");
          p_svRedir.reqWebReDir("CSVImport_Match_Page.jsp");
          return;
        }
        catch(Exception e) 
        {
            // Both early returns above release the instance before they return, so only exceptions
            // reach this release.
            if (oRPXInstance != null)
              p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"CSVImport_ReqType_Ctl.jsp");
    
            throw e;
        }
      }

      // A logged-out request that carries the online document cookie is forwarded to the page that
      // binds it to an active session.
      if (isOnlineDocRequest(request))
      {
        out.write(_jsp_string2);
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      }

      // Pages that are not popups, menus, the package explorer or excluded requests either forward
      // to the login page (control requests) or remember the requested URL and redirect to login.
      if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
      {
        if (isCtl(request))
        {
          out.write(_jsp_string2);
          pageContext.forward("Login_Page.jsp");
          return;
        }

        String sRequestURL = request.getRequestURI();
        if (request.getQueryString() != null)
          sRequestURL = sRequestURL + "?" + request.getQueryString();

        // Saves the URL for after login with the first "showMainFrame=true" removed. For example
        // "/a/X.jsp?showMainFrame=true&id=4" becomes "/a/X.jsp?&id=4".
        session.setAttribute("s_sRequestPage", sRequestURL.replaceFirst("showMainFrame=true", ""));

        out.write(_jsp_string6);
        out.write(_jsp_string7);

        String qs = request.getQueryString();
        // A new local BeanHTMLUtils is used because the session-scoped one is only created on the
        // logged-in path.
        BeanHTMLUtils htmlUtils = new BeanHTMLUtils();

        if (qs != null)
        {
          // The encoded query goes into a JavaScript string. Turning "&AMP;" back into "&" keeps
          // the parameter separators.
          qs = htmlUtils.getHTMLEncode(qs).replaceAll("&AMP;", "&");
          // The script sends the top window to the login page with the encoded query string added
          // after "?". Without a query string it goes to the bare login page.
          out.write(_jsp_string8);
          out.print(qs);
          out.write(_jsp_string9);
        }
        else
        {
          out.write(_jsp_string10);
        }
        out.write(_jsp_string11);
        return;
      }

      // Popups, menus and other excluded requests get a script that loads the login page in the
      // opener's top window and then closes the popup. If there is no opener, the page's own top
      // window goes to login instead.
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      return;

    } catch (Throwable t) {
      // A SkipPageException ends the request quietly. Any other throwable drops the buffered
      // output and goes to the container's error handling.
      if (!(t instanceof SkipPageException)) {
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
        return;
      }
      if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
      return;
    } finally {
      // Runs on every path, including early returns and forwards, so the page context is always
      // handed back to the factory.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
    }
  }
}
