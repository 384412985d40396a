/*
 * Renders an administration page that lists the RPX pool of each project the logged-in user
 * administers. Each project gets a checkbox and its active and idle connection counts, inside a
 * form posted to ReleaseRPXPool_Ctl.jsp. When the session flag s_bLogin is true, the page first
 * gets or creates its helper objects in application, session and page scope, then initializes each
 * one or rebinds it to the current page context, writing their trace output into the page. A
 * failed config file check, a bad install type or a failed servlet initialization ends the
 * response early. The listing borrows one RPX instance per pool, opens or re-logs the project as
 * the session user, keeps it only for an administrator, and returns the instance in a finally
 * block, gathering failures into a second error table. Without a valid login the page forwards or
 * writes a script that sends the browser to the login page, saving the requested URL in the
 * session.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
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
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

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
 * Runs as a JSP page servlet on the container's JSP runtime and has no instance fields, so all
 * per-request state lives in locals and in scoped attributes.
 */
public final class _ReleaseRPXPool_5F_Page
    extends HttpJspBase implements JspClassInformation {
    /**
     * Paths of the nine pages this one depends on, each followed by '^'-separated stamps; filled
     * once by the static block below and handed out by getDependants.
     */
    private static String[] _jspx_dependants = new String[9];
    private static String _jspx_classV = new String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;
    static {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
        _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _jspx_dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }

    /**
     * Returns the static array itself rather than a copy.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

/**
 * Reports the fixed version string held in _jspx_classV.
 */
public String getVersionInformation()
{
  return _jspx_classV;
}
  
/**
 * Returns false, since _jspx_isDebugClassFile is only ever set at its declaration.
 */
public boolean isDebugClassFile()
{
  return _jspx_isDebugClassFile;
}


/**
 * True when the request URI contains any of five markers: 'Browser', 'Popup', or one of three _Ctl
 * page names. Example: a URI ending in ReqTabbedProp_Ctl.jsp matches. Used in the logged-out
 * branch to choose the script that redirects the opener window.
 */
private static boolean isPopup(HttpServletRequest request)
{
  String sPath = request.getRequestURI();
  return ((sPath.indexOf("Browser")     != -1) ||
          (sPath.indexOf("Popup")       != -1) ||
          (sPath.indexOf("ReqCreateFromAM_Ctl") !=-1) ||
          (sPath.indexOf("ReqTabbedProp_Ctl") !=-1) ||
          (sPath.indexOf("CQIntHandler_Ctl") !=-1)
         );
}
 
  
/**
 * Matches any URI containing '_Menu.jsp', so '/app/Main_Menu.jsp' gives true.
 */
private static boolean isMenu(HttpServletRequest request)
{
  return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
}


/**
 * Matches URIs containing '_Ctl.jsp'; in the logged-out branch these are forwarded straight to
 * Login_Page.jsp instead of getting a redirect script.
 */
private static boolean isCtl(HttpServletRequest request)
{
  return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
}


  
/**
 * True for any URI containing 'PackageExplorer_Page.jsp'; such requests are handled like popups
 * and menus when the login is missing.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
{
  return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
}



/**
 * True when the URI names MainFrame.jsp or the query string contains 'Export'. The null check is
 * needed because getQueryString returns null when the URL has no query.
 */
private static boolean isNotValid(HttpServletRequest request)
{
  return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
          ((request.getQueryString() != null) &&
           (request.getQueryString().indexOf("Export") != -1)
          );
}


/**
 * Scans the request cookies for one named 'OnlineDocRequest', ignoring its value. getCookies
 * returns null when the request carries no cookies; the resulting exception is swallowed, so that
 * case, like any other failure, gives false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request)
{
  try
  {
    Cookie[] allcookies = request.getCookies();
    for(int i=0;i<allcookies.length;i++)
    {

    Cookie savemycookie = allcookies[i];
      if(allcookies[i].getName().equals("OnlineDocRequest"))
        return (true);
      
    }
  }
  catch(Exception e) 
  {
  }
  return false;
}



/**
 * Looks up the session-scoped ServGetParams under 's_svGetParams' and delegates to it. The
 * attribute must already exist; _jspService creates it before its first call here, when it reads
 * the 'log' parameter.
 */
private static String getParameter(javax.servlet.jsp.PageContext i_PageContext, String i_sKey)
{
  return ((ServGetParams)i_PageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(i_PageContext, i_sKey);
}

/**
 * Same lookup as getParameter, but returns every value given for the key.
 */
private static String[] getParameterValues(javax.servlet.jsp.PageContext i_PageContext, String i_sKey)
{
  return ((ServGetParams)i_PageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(i_PageContext, i_sKey);
}



  /**
   * Handles one request from start to end. The pageContext obtained at the top is released in the
   * finally block on every return or throw, which is why helpers that outlive a request are given
   * the new page context on each call.
   */
  public void _jspService(HttpServletRequest request, 
                          HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page, session required, an 8192-character buffer and autoflush on. A
      // session is needed because both branches read and write session attributes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);

String USER_AGENT = request.getHeader("USER-AGENT");
// Replaces the plain text/html type set above with a UTF-8 one. The request encoding is set here,
// before any parameter is read, because it has no effect once parameters have been parsed.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
// Either way the response is marked uncacheable, and an Expires date of 0 (the epoch) makes it
// already stale.
if(USER_AGENT != null && USER_AGENT.indexOf("MSIE") != -1) {
  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");  
  response.setHeader("Pragma", "no-cache"); 
  response.setDateHeader("Expires", 0);  
}
else { 
  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");  
  response.setHeader("Pragma", "no-cache"); 
  response.setDateHeader("Expires", 0);  
}

      // The repeated newline writes are whitespace between included sections and carry no logic.
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

// Only a Boolean TRUE under s_bLogin enters the page body; a missing attribute or FALSE falls to
// the login branch at the bottom.
if ((session.getAttribute("s_bLogin") != null) &&
        ((java.lang.Boolean) session.getAttribute("s_bLogin")).booleanValue() ) {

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

      // Each helper below follows one pattern: look it up in its scope and create and store it if
      // absent, all inside a lock on the scope object (application, session or pageContext), so
      // concurrent requests never create two copies of a shared one. Application-scope objects
      // serve every user, session-scope ones persist across one user's requests, and page-scope
      // ones are new on each request.
      com.bravoria.reqweb.webclasses.BeanApplication bnApplication;
    synchronized(application){
      bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
      if (bnApplication == null) {
        bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.BeanResource bnResource;
    synchronized(application){
      bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
      if (bnResource == null) {
        bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      // BeanTrace lives in page scope, so each request starts from a fresh instance whose trace
      // setting comes from the 'log' handling below.
      com.bravoria.reqweb.webclasses.BeanTrace bnTrace;
    synchronized(pageContext){
      bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
      if (bnTrace == null) {
        bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils;
    synchronized(session){
      bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
      if (bnHTMLUtils == null) {
        bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServRedir svRedir;
    synchronized(pageContext){
      svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
      if (svRedir == null) {
        svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServRefresh svRefresh;
    synchronized(session){
      svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
      if (svRefresh == null) {
        svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServSession svSession;
    synchronized(session){
      svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
      if (svSession == null) {
        svSession = new ServSession();
        pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServGetParams svGetParams;
    synchronized(session){
      svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      if (svGetParams == null) {
        svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      // Kept under the key 's_svTabbedReqProps' but in page scope, so a new instance is made for
      // each request.
      com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps;
    synchronized(pageContext){
      svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
      if (svTabbedReqProps == null) {
        svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServLocation svLocation;
    synchronized(pageContext){
      svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
      if (svLocation == null) {
        svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame;
    synchronized(session){
      bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      if (bnMainFrame == null) {
        bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      // Kept in session scope under the key 'p_svCookies', so later requests of the same session
      // reuse it.
      com.bravoria.reqweb.webclasses.ServCookies svCookies;
    synchronized(session){
      svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
      if (svCookies == null) {
        svCookies = new ServCookies();
        pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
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

      com.bravoria.reqweb.webclasses.BeanHelp bnHelp;
    synchronized(application){
      bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
      if (bnHelp == null) {
        bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(_jsp_string1);

// BeanHelp needs an initialized BeanResource, which is only initialized further down, so on the
// first request this call can leave it uninitialized. Because getInitialized then stays false, the
// call is retried on each later request until it succeeds.
if ( ! bnHelp.getInitialized() ) 
      bnHelp.initialize(bnResource);


if ( ! bnHelp.getInitialized() ) 
      bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jsp_string12);
      out.write(_jsp_string1);

      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);

      bnTrace.setServletContext(application);
      bnTrace.setSession(session);

      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);


      // The 'log' setting is cached in the session: the first request copies the parameter into
      // the attribute. If the parameter is absent, setAttribute with null stores nothing, so it is
      // read again next time. A value such as '2' turns traces on, '0' or '-1' turns them off, and
      // a non-number is ignored.
      String sTraceParam = (String) session.getAttribute("log");
      if (sTraceParam == null) {
        sTraceParam = getParameter(pageContext, "log");
        session.setAttribute("log", sTraceParam);
      }
      if (sTraceParam != null)
        try {
          bnTrace.setShowTraces(0 < Integer.parseInt(sTraceParam));
        } catch (Exception e) {}

      // Every helper gets the same trace flag before it is initialized, so messages from
      // initialization follow the 'log' setting.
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


      // A helper already initialized on an earlier request only gets the current page context,
      // since the one it holds was released when that request ended.
      if ( ! svRedir.getInitialized() ) {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
}
      else {
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

      // Each step's trace buffers are printed into the HTML as soon as the step is done, which
      // places the diagnostics next to where a failure happened.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

      if ( ! bnApplication.getInitialized() ) {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // Builds the config path from the web application's real root. Example: a root of
        // '/srv/app' gives '/srv/app/WEB-INF/classes/config.txt'; a root already ending in the
        // separator gets none added.
        String sAppRealPath = pageContext.getServletContext().getRealPath("/");
        if (! sAppRealPath.endsWith(File.separator))
          sAppRealPath += File.separator;
        sAppRealPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sAppRealPath);
        File configtxt = new File(sAppRealPath);
        // A missing or unreadable file ends the request here after showing the error with
        // Login_Page.jsp as its target; nothing else on the page is written.
        if ( !configtxt.exists()       || 
             !configtxt.canRead()
            ) {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sAppRealPath);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + sAppRealPath, "Login_Page.jsp");
          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());
          return;
        }
        // An exception during initialization is only traced. The page goes on with an application
        // bean whose getInitialized is still false, and the check repeats on the next request.
        try {
          bnApplication.setServletContext(application);
          bnApplication.initialize(sAppRealPath);
          bnApplication.setBrowserBaseCaption("RequisiteWeb");
          bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
          bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
}
}

      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());


      // The resource locale comes from the application's language and country, so this step must
      // follow the application initialization above.
      if ( ! bnResource.getInitialized() ) {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          bnResource.setServletContext(application);
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        } catch (Exception e) {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
}

      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());


      if ( ! svRefresh.getInitialized() ) {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
}
      else {
        svRefresh.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());


      if ( ! svSession.getInitialized() ) {
        bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        svSession.initialize(pageContext);
}
      else {
        svSession.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());


      if ( ! bnHTMLUtils.getInitialized() ) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
}

      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());


      // The same initialize-or-rebind rule applies to the next helpers. BeanMainFrame differs:
      // once initialized, each request passes the request and the help bean to processContentFrame
      // instead.
      if ( ! svLocation.getInitialized() )
        svLocation.initialize(pageContext);
      else
        svLocation.setPageContext(pageContext);

      if ( ! svGetParams.getInitialized() )
        svGetParams.initialize(pageContext);
      else
        svGetParams.setPageContext(pageContext);

      if ( ! svTabbedReqProps.getInitialized() )
        svTabbedReqProps.initialize(pageContext);
      else
        svTabbedReqProps.setPageContext(pageContext);

      if ( ! bnMainFrame.getInitialized() )
        bnMainFrame.initialize();
      else
        bnMainFrame.processContentFrame(request, bnHelp);

      if ( ! svCookies.getInitialized() )
        svCookies.initialize(pageContext);
      else
        svCookies.setPageContext(pageContext);

      // Cookies get the trace flag after their initialization, unlike the helpers above.
      svCookies.setShowTraces( bnTrace.getShowTraces() );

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

      // One RPXPoolManager under 's_bnRPXPoolMgr' in application scope serves all sessions, so
      // every user of this page reads the same pools.
      RPXPoolManager rpxPoolMgr;
    synchronized(application){
      rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
      if (rpxPoolMgr == null) {
        rpxPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServProject svProj;
    synchronized(session){
      svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
      if (svProj == null) {
        svProj = new ServProject();
        pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServUser svUser;
    synchronized(session){
      svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
      if (svUser == null) {
        svUser = new ServUser();
        pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer;
    synchronized(session){
      svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
      if (svPkgExplorer == null) {
        svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
      }
    }

      out.write(_jsp_string15);

    String sUserID = bnApplication.getRPXUserID().trim();
    String sDomain = bnApplication.getRPXDomain().trim();
    String sServer = bnApplication.getRPXServerName().trim();
    String sPassword = bnApplication.getRPXPassword().trim();

    int iErrorCode = 0;



    svProj.setShowTraces(bnTrace.getShowTraces());
    svUser.setShowTraces(bnTrace.getShowTraces());
    svPkgExplorer.setShowTraces(bnTrace.getShowTraces());


      String sInstallType = "1";
      // The install type must be exactly '1' or '2' after trimming. Any other value, or any
      // exception such as a null from getRPXInstallType, shows the error built from resources
      // 85500 and 85303 and ends the page.
      try {
        String installType = bnApplication.getRPXInstallType().trim();
        sInstallType = installType;
        bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        // only install types "1" and "2" are accepted
        if (! ( sInstallType.equals("1") ||
                sInstallType.equals("2") )
           )
          throw new IllegalStateException();
      } catch (Exception e) {
        svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        return;
      }

      out.print(bnTrace.outputTraces());


    // The three project-related helpers share the ServReqWebServlet type, so one loop initializes
    // or rebinds them; in the traces index 0 is svProj, 1 svUser and 2 svPkgExplorer.
    ServReqWebServlet[] aServRWServlet = {svProj, svUser, svPkgExplorer};
    for (int i = 0; i < aServRWServlet.length; i++) {
      ServReqWebServlet svServlet = aServRWServlet[i];
      if ( ! svServlet.getInitialized() ) {
        bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
        svServlet.initialize(pageContext);
      }
      else {
        svServlet.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
}

      out.print(bnTrace.outputTraces());
      out.print(svServlet.outputTraces());

      // Checking getInitialized again after initialize catches a failed initialization; the page
      // stops with only the trace output written.
      if ( ! svServlet.getInitialized() ) {
        bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
        return;
}
}



    // The online-doc flag is true if the request has an 'OnlineDocRequest' parameter, or a cookie
    // of that name whose value is 'true' in any letter case.
    boolean bOnlineDocReq = (getParameter(pageContext, "OnlineDocRequest") != null);

    try {
      String requestPage = request.getServletPath();
      // The JSESSIONID cookie is stored once per session under s_oJSESSIONID, except on requests
      // whose servlet path contains Login_Ctl.jsp. Example: '/Login_Ctl.jsp' is cut to
      // 'Login_Ctl.jsp', the name is found, and nothing is stored.
      if (requestPage.substring(1,requestPage.length()).indexOf("Login_Ctl.jsp") == -1 &&
          session.getAttribute("s_oJSESSIONID") == null)
        session.setAttribute("s_oJSESSIONID" , svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));

      try {
        // Any exception while reading the cookie or its value is ignored, leaving the flag as the
        // parameter check set it.
        bOnlineDocReq = (bOnlineDocReq || svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true"));
      } catch (Exception e) {}

      pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocReq), PageContext.PAGE_SCOPE);
    } catch (Exception ex)
    {
      // Any failure in this block is only traced and the page continues; p_sOnlineDocRequest may
      // then be unset.
      bnTrace.trace("JSESSIONID cookie is not set" + ex);
    }

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);


      com.bravoria.reqweb.webclasses.BeanActionMenu bnActionMenu;
    synchronized(application){
      bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
      if (bnActionMenu == null) {
        bnActionMenu = new BeanActionMenu();
        pageContext.setAttribute("g_bnActionMenu", bnActionMenu, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(_jsp_string1);

      // The application-wide action menu gets the context and trace flag on every request, but is
      // initialized with the resource bean only once.
      bnActionMenu.setServletContext(application);
      bnActionMenu.setShowTraces( bnTrace.getShowTraces() );

      if ( ! bnActionMenu.getInitialized() )
        bnActionMenu.initialize(bnResource);

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

    synchronized(pageContext){
      com.bravoria.reqweb.webclasses.BeanUtil bnUtil;
      bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
      if (bnUtil == null) {
        bnUtil = new BeanUtil();
        pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
      }
    }

      out.write(_jsp_string12);

      out.write(_jsp_string12);


    // The pool keys are fetched once before the table. o holds the session user ID for the
    // MessageFormat call in the error table heading.
    Set setProjKey = rpxPoolMgr.getRPXPoolProjKeys();
    Iterator i = null;
    String si = null;
    Object[] o = {svSession.getUserID()};

      out.write(_jsp_string12);
try {

      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string16);
      out.write(_jsp_string1);
      out.write(_jsp_string17);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string2);
      out.write(_jsp_string20);
      out.write(_jsp_string21);
      // The section heading is resource 23026 in parentheses followed by 23020. The header cells
      // that follow are resources 23021, 23008, 23009, 23012, 360000 and 360001: six columns
      // matching the six cells of each project row.
      out.print( "(" + bnResource.resStr(23026) + ") " );
      out.print(bnResource.resStr(23020) );
      out.write(_jsp_string22);
      out.print( bnResource.resStr(23021) );
      out.write(_jsp_string23);
      out.print(bnResource.resStr(23008) );
      out.write(_jsp_string23);
      out.print(bnResource.resStr(23009) );
      out.write(_jsp_string23);
      out.print(bnResource.resStr(23012) );
      out.write(_jsp_string24);
      out.write(_jsp_string25);
      out.print(bnResource.resStr(360000));
      out.write(_jsp_string23);
      out.print(bnResource.resStr(360001));
      out.write(_jsp_string26);

    int iEmptyProjectCount = 0;
    String sExtProjConnErrors = "";

   sExtProjConnErrors = svSession.getExtProjConnErrors().trim();
      
	i = setProjKey.iterator();

	String projKey;

	// Maps a project key to the message shown in the error table. As a HashMap it keeps one
	// message per key, so a second put replaces the first: a non-administrator whose readProjProps
	// then throws ends up with the exception message, not resource 23025.
	HashMap projErrors = new HashMap();
      int iCount = 0;
      while (i.hasNext())
      {
         projKey = (String)i.next();
         RPXPool rp = rpxPoolMgr.getRPXPool(projKey);

      	// A fresh BeanProject per key holds that project's properties for its row.
      	BeanProject bnProject = new BeanProject();
	   // Each pool lends one RPX instance tagged with this page's name, and the same tag is passed
	   // back on release. A pool that returns null is skipped with no row and no error entry.
	   RPXInstance ri = rp.getRPX("ReleaseRPXPool_Page.jsp");
         if(ri == null) {
      	   continue;
         }
      	Project withUserRPXProj = ri.getProject();

  		boolean bValidProject = true;
  		try{
         	// If the instance already has a project open, its login user is switched to the
         	// session user. Otherwise the project is opened for that user with the host ID from
         	// svUser and svProj's option value.
         	if (withUserRPXProj != null)
         	{
         	   bnProject.changeLoginUser(withUserRPXProj, svSession.getUserID(), svSession.getUserPWD());
      		}
      		else
      		{
               withUserRPXProj = ri.openProject(projKey, svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
			}
      		// Projects the session user does not administer are not listed. Their key is recorded
      		// in projErrors with a resource message, and that message appears in the error table further
      		// down.
      		if (!withUserRPXProj.IsCurrentUserAdmin()){
			   projErrors.put(projKey, bnResource.resStr(23025));
      		   bValidProject = false;
      		}

      		// Properties are read into the local BeanProject while the instance is still held,
      		// because the row below is written after the instance is returned.
      		bnProject.readProjProps(ri);

         }
    	   catch(Exception e){ 
    	      // Any exception marks the project invalid and records its message under the key.
    	      projErrors.put(projKey, e.getMessage());
      	   bValidProject = false;
    	   }
        	finally{
           	// Returns the instance to its pool whichever way the try block ends, including the
           	// exception path.
           	rp.releaseRPX(ri, "ReleaseRPXPool_Page.jsp");
      	}

         // Only projects that passed both the admin check and the property read get a row; iCount
         // counts those rows.
         if (bValidProject)
         {
            iCount++;
           int iActiveConn = rp.getActiveRPXObjects();
           int iIdleConn = rp.getIdleRPXObjects();
           out.write(_jsp_string27);

                   // The checkbox is built from the project key and starts unchecked; it sits
                   // inside the form that posts to ReleaseRPXPool_Ctl.jsp.
                   out.print(bnHTMLUtils.getHTMLInputCheckbox(projKey, false));

           out.write(_jsp_string28);

            String sProj = "";

            // Prefix, name and description come from project data, so each is HTML-encoded before
            // printing.
            sProj =  bnHTMLUtils.getHTMLEncode(bnProject.getPrefix());

                   out.print( sProj);
           out.write(_jsp_string28);

            sProj = bnHTMLUtils.getHTMLEncode(bnProject.getName() );

                   out.print( sProj);
           out.write(_jsp_string28);
                   out.print( bnHTMLUtils.getHTMLEncode(bnProject.getDescription()));
           out.write(_jsp_string28);
                   out.print( iActiveConn);
           out.write(_jsp_string28);
                   out.print( iIdleConn);
           out.write(_jsp_string29);

          }  //Only projects the user administers are listed
	}

	// When no project qualified, a single placeholder row shows resource 43523 between escaped
	// angle brackets, so it reads as '<text>' on screen.
	if (iCount == 0)
	{
	   out.println( "<tr>");
   	out.println( "<td align=\"left\" valign=\"top\" colspan=\"4\"> &lt;" + bnResource.resStr(43523) + "&gt;</td>");
	   out.println( "</tr>");
	}

      out.write(_jsp_string30);
                   out.print( bnResource.resStr(23022) );
           out.write(_jsp_string31);
                   // The submit button is labelled with resource 36044 and closes the form begun
                   // with the table.
                   out.print( bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(36044)) );
           out.write(_jsp_string32);

	// The error section appears only when at least one project failed or was not administered by
	// the user.
	if (!projErrors.isEmpty()){

      out.write(_jsp_string33);
                   // MessageFormat fills any {0} in resource 23023 with the session user ID taken
                   // from o.
                   out.print( MessageFormat.format(bnResource.resStr(23023), o) );
           out.write(_jsp_string34);
                   out.print( bnResource.resStr(23024) );
           out.write(_jsp_string35);
                   out.print( bnResource.resStr(71600) );
           out.write(_jsp_string36);

          // Reuses the iterator variable for the error keys. HashMap order is unspecified, so
          // error rows may come out in any order.
          i = projErrors.keySet().iterator();

	while (i.hasNext()){
		si = (String)i.next();

      out.write(_jsp_string37);
                   // Each error row is split into two 50% cells: the HTML-encoded project key,
                   // then its HTML-encoded message.
                   out.print( "50%" );
           out.write(_jsp_string38);

          String errStr = bnHTMLUtils.getHTMLEncode(si);

                   out.print( errStr);
           out.write(_jsp_string39);
                   out.print( "50%" );
           out.write(_jsp_string40);

           errStr = bnHTMLUtils.getHTMLEncode((String)projErrors.get(si));

                   out.print( errStr);
           out.write(_jsp_string41);

	}

      out.write(_jsp_string42);

}

      out.write(_jsp_string19);

    String strFooterPage = "Footer.html";
      // Footer.html is included after flushing the buffer. The closing body and html tags follow,
      // then the method returns, so the logged-out branch never runs for this request.
      JspRuntimeLibrary.include(request, response, strFooterPage, out, true);
      out.write(_jsp_string43);
      return;

} catch(Exception e){ 
	// Exceptions from the listing go on to the outer Throwable handler, which clears the buffer
	// and hands them to the page's exception handling.
	throw e;
	}

}
else {

      // With no valid login, a request carrying the OnlineDocRequest cookie is forwarded to
      // DocEditOnline_BindToActiveSession.jsp and nothing else runs.
      if (isOnlineDocRequest(request)){

      out.write(_jsp_string2);
pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
return;
}

    // Package explorer, popup, menu and 'not valid' requests get a script that sends the opening
    // window, or else the top window, to Login_Page.jsp.
    if ( isPkgExplorerNonDisplay(request) ||
         isPopup(request) ||
         isMenu(request) ||
         isNotValid(request)
       ) {

      out.write(_jsp_string3);

    if (isPkgExplorerNonDisplay(request) ||
         isPopup(request) ||
         isMenu(request) ||
         isNotValid(request)) {

      out.write(_jsp_string4);

}

      out.write(_jsp_string5);

      return;
}



    // Control pages are forwarded to Login_Page.jsp on the server instead of redirecting the
    // browser.
    if ( isCtl(request) ) {

      out.write(_jsp_string2);
pageContext.forward("Login_Page.jsp");
return;
}
    else {
      // The requested URL is saved in the session with its first 'showMainFrame=true' removed.
      // Example: '/app/X.jsp?showMainFrame=true&id=7' is stored as '/app/X.jsp?&id=7'.
      String sRequestPage = request.getRequestURI();
      String sQString = request.getQueryString();
      if (sQString != null)
        sRequestPage += "?" + sQString;
      session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true",""));

      out.write(_jsp_string6);

      out.write(_jsp_string7);

    // The query string alone is passed on to Login_Page.jsp by the redirect script; without a
    // query, the script goes to Login_Page.jsp with none.
    String sRequestPage2 = request.getQueryString();
    BeanHTMLUtils bnHTMLUtils2 = new BeanHTMLUtils();

    if(sRequestPage2 != null) {

    // The query is HTML-encoded before it is placed in the script. Each "&AMP;" is then turned
    // back into "&" so the parameter separators survive in the login URL.
    sRequestPage2 = bnHTMLUtils2.getHTMLEncode(sRequestPage2);
    sRequestPage2 = sRequestPage2.replaceAll("&AMP;","&");

      out.write(_jsp_string8);
      // The encoded query is printed inside a double-quoted JavaScript string appended to
      // 'Login_Page.jsp?'.
      out.print( sRequestPage2 );
      out.write(_jsp_string9);

    }
    else {

      out.write(_jsp_string10);

    }

      out.write(_jsp_string11);

} 
    
} 
      
    } catch (Throwable t) {
      // Errors other than a skip-page signal clear any buffered output before the page exception
      // handler runs, so a half-written page is not mixed with the error output. A
      // WsSkipPageException only prints its stack trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else
        if ( t instanceof WsSkipPageException )
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // The page context is released on every exit, including the early returns above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fixed markup fragments written with out.write. They are turned into char arrays once in the
   * static blocks, so each request writes them without conversion.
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
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Script for popup-like requests: if the window has an opener, focus it, point its top window
    // at Login_Page.jsp and close this window after 300 ms; otherwise point this window's top at
    // the login page.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // _jsp_string8 and _jsp_string9 wrap the encoded query in a redirect to 'Login_Page.jsp?';
    // _jsp_string10 is the variant used when there is no query.
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  }
private static final String p_sCol1 = "3%";
private static final String p_sCol2 = "15%";
private static final String p_sCol3 = "80%";

  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;
  private static final char[] _jsp_string36;
  private static final char[] _jsp_string37;
  private static final char[] _jsp_string38;
  private static final char[] _jsp_string39;
  private static final char[] _jsp_string40;
  private static final char[] _jsp_string41;
  private static final char[] _jsp_string42;
  private static final char[] _jsp_string43;
  static {
    _jsp_string16 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    _jsp_string17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string19 = "\r\n\t\t".toCharArray();
    _jsp_string20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _jsp_string21 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
    // Opens the project table and the ReleaseRPXPool_Page form, which posts the checked boxes to
    // ReleaseRPXPool_Ctl.jsp.
    _jsp_string22 = "</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<form name=\"ReleaseRPXPool_Page\" id=\"ReleaseRPXPool_Page\" method=\"post\" action=\"ReleaseRPXPool_Ctl.jsp\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
    _jsp_string23 = "&nbsp;</th>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
    _jsp_string24 = "&nbsp;</th>\r\n\t\t\t\t".toCharArray();
    _jsp_string25 = "\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
    _jsp_string26 = "&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
    _jsp_string27 = "\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td align=\"CENTER\">".toCharArray();
    // Cell separator written between each pair of the six cells in a project row.
    _jsp_string28 = "&nbsp;</td>\r\n\t\t\t\t\t\t\t<td align=\"left\">".toCharArray();
    _jsp_string29 = "&nbsp;</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t".toCharArray();
    _jsp_string30 = "\r\n\t\t</table>\r\n\t\t<br>\r\n\t\t<table align=\"center\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\">".toCharArray();
    _jsp_string31 = "</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t\r\n\t\t\t\t<td valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string32 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t</form>\r\n\t\t".toCharArray();
    _jsp_string33 = "\r\n\t\t\t<br>\r\n\t\t\t<br>\r\n\t\t\t<br>\r\n\t\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
    _jsp_string34 = "</font>\r\n\t\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
    _jsp_string35 = "&nbsp;</th>\r\n\t\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
    _jsp_string36 = "&nbsp;</th>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
    // Error row fragments: a width value is printed between _jsp_string37 and _jsp_string38, and
    // another between _jsp_string39 and _jsp_string40.
    _jsp_string37 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string38 = "\" valign=\"top\" align=\"left\" class=\"label\" >".toCharArray();
    _jsp_string39 = "</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
    _jsp_string40 = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string41 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t".toCharArray();
    _jsp_string42 = "\r\n\t\t\t</table>\r\n\t\t\t<br>\r\n\t\t\t<br>\r\n\t\t\t".toCharArray();
    _jsp_string43 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }

  static private ProtectedFunctionMapper _jspx_fnmap = null;
}
