/*
 * Handles the form post that edits a requirement view's display properties. It first checks that
 * the user is logged in, then sets up the application-, session- and page-scoped helper beans,
 * borrows an RPX instance from a pool keyed by the session's project file, and opens or reuses the
 * project. With the session view in hand it checks package permissions, validates the row and
 * column page sizes, and folds the checkbox and select values into the view's property table,
 * writing a new property string only when something changed. Depending on OptSaveView it saves the
 * view, keeps the change in the session only, or saves a copy under a new name, then redirects to
 * the view contents or to a query editor. Requests without a login get a forward or a small script
 * page that sends the browser to Login_Page.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanValuePair;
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
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.reqweb.webclasses.ServViewProps;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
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
 * Serves one request per _jspService call. Per-request state lives in local variables and in
 * scoped attributes, and the static fields are set once in the static block.
 */
public final class _ReqsViewPropsTM_5F_Ctl extends HttpJspBase implements JspClassInformation {
  /**
   * Filled once by the static initializer. getDependants returns this array itself rather than a
   * copy, so a caller that writes into it changes what every later caller sees.
   */
  private static String _jspx_dependants[];
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;
  
  static {
    // Each entry is an included page path followed by stamp data after '^' separators; the six
    // entries match the six helper pages whose code runs inline in _jspService.
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015"; //$NON-NLS-1$
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015"; //$NON-NLS-1$
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015"; //$NON-NLS-1$
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015"; //$NON-NLS-1$
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015"; //$NON-NLS-1$
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015"; //$NON-NLS-1$
    // Returned unchanged by getVersionInformation; isDebugClassFile reports the false flag set on
    // the next line.
    _jspx_classVersion = new String("6.0.2.0");
    _jspx_isDebugClassFile = false;
    
  }
  
  public String[] getDependants() {
    return _jspx_dependants;
  }
  
  public String getVersionInformation() {
    return _jspx_classVersion;
  }
  
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }
  
  
  /**
   * A case-sensitive substring test anywhere in the URI, so /app/ReqTabbedProp_Ctl.jsp or any path
   * containing Popup counts. Only the not-logged-in branch uses it, to pick the script page over a
   * forward.
   */
  private static boolean isPopup(HttpServletRequest request) {
    String uri = request.getRequestURI();
    return (uri.indexOf("Browser") != -1  ||
            uri.indexOf("Popup") != -1 ||
            uri.indexOf("ReqCreateFromAM_Ctl") != -1 ||
            uri.indexOf("ReqTabbedProp_Ctl") != -1 ||
            uri.indexOf("CQIntHandler_Ctl") != -1 ) ;
    
  }
  
  /**
   * Used only on the not-logged-in path: a menu URI gets the script page that moves the top window
   * to the login page.
   */
  private static boolean isMenu(HttpServletRequest request) {
    
    String uri = request.getRequestURI();
    return (uri.indexOf("_Menu.jsp") != -1 );
    
  }
  /**
   * Checked after the popup, menu and invalid tests, so a popup URI that ends in _Ctl.jsp still
   * gets the script page rather than the forward to Login_Page.jsp.
   */
  private static boolean isCtl(HttpServletRequest request) {
    
    String uri = request.getRequestURI();
    return (uri.indexOf("_Ctl.jsp") != -1 );
    
  }
  /**
   * A package explorer page gets the same login script as popups; this test runs first in that
   * chain.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    
    String uri = request.getRequestURI();
    return (uri.indexOf("PackageExplorer_Page.jsp") != -1 );
    
  }
  /**
   * A plain substring search, so a query such as cmd=ExportAll matches. When the query string is
   * null, only the MainFrame.jsp test on the URI decides.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    
    String uri = request.getRequestURI();
    String queryString = request.getQueryString();
    return ( (uri.indexOf("MainFrame.jsp") != -1 ) ||
             ( (queryString != null) && ( queryString.indexOf("Export") != -1 ) ));
    
  }
  
  /**
   * Looks only at cookie names, never values, so a cookie named OnlineDocRequest with the value
   * false still makes this true. With no cookies getCookies returns null, the loop throws, and the
   * catch turns that into false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    
    try {
      Cookie cookie[] =   request.getCookies();
      for (int i = 0; i < cookie.length; i++) {
        cookie[i] = cookie[i];
        if (cookie[i].getName().equals("OnlineDocRequest")) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {
      return false;
    }
  }
  
  
  /**
   * Delegates to the ServGetParams bean in session scope under s_svGetParams. The page stores that
   * bean before its first call; without it the cast yields null and the call fails with a
   * NullPointerException.
   */
  private static String getParameter(PageContext pageContext, String name){
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
  }
  
  /**
   * Same lookup as getParameter, for multi-valued fields.
   */
  private static String[] getParameterValues(PageContext pageContext, String name) {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
  }
  
  /**
    * Checks to see if the key and value are non-null, then puts them into the hashtable.
    */
  private static boolean putUnlessNull(BeanTrace beanTrace_wc, Hashtable oTable, String sName, Object oValue) {
    // Returns true when the key was absent or the old value differs by equals. Overwriting with an
    // equal value still replaces the stored object but reports no change: an existing showText
    // pair replaced by an equal pair returns false. Whether two BeanValuePair objects are equal
    // rests on that class's equals.
    boolean bModified = false;
    if ((sName != null) && (oValue != null)) {
      Object oOld = oTable.put(sName, oValue);
      if (oOld == null) {
        /* never had a value */
        beanTrace_wc.trace("ReqsViewPropsTM_Ctl: put new view property with key: " + sName + " and value: " + oValue);
        bModified = true;
      } else {
        beanTrace_wc.trace("ReqsViewPropsTM_Ctl: overwriting view property with key: " + sName + " and old value: " + oOld);
        beanTrace_wc.trace("ReqsViewPropsTM_Ctl: overwriting view property with key: " + sName + " and new value: " + oValue);
        /* test for equality */
        if (!oOld.equals(oValue))
          bModified = true;
      }
    } else {
      // A null name or value leaves the table untouched and reports no change. In this page every
      // call passes a literal key and a freshly built pair, so this branch is not reached from
      // here.
      beanTrace_wc.trace("ReqsViewPropsTM_Ctl: not putting null view property with key: " + sName + " and value: " + oValue);
    }
    return bModified;
  }
  
  /*
   * Use this function any time we are testing the value of an HTML checkbox variable,
   * which should be on, or checked.
   */
  private static boolean isRequestValueChecked(String sValue) {
    // Browsers leave unchecked boxes out of a form post, so null means unchecked. The
    // case-insensitive comparison also accepts 'ON' or 'Checked'.
    if (sValue == null)
      return false;
    return (sValue.equalsIgnoreCase("on") || sValue.equalsIgnoreCase("checked"));
  }
  
  
  /**
   * Has two paths. Logged-in requests run the view-property update and end in a redirect; all
   * other requests produce a login forward or a redirect page. Any Throwable other than a
   * skip-page signal clears the buffered output and goes to handlePageException, and the page
   * context is released in the outer finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {
    
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session and an 8192-byte autoflushing buffer. Because output is buffered, the
      // error path can clear partial output and the forwards can still run before anything is
      // committed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                                                null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      
  // Replaces the content type set above with a UTF-8 one. setCharacterEncoding must run before any
  // request parameter is read, or the parameters are decoded with the container default.
  response.setContentType("text/html;charset=UTF-8");
  request.setCharacterEncoding("UTF-8");
  String UserAgent = request.getHeader("USER-AGENT");
  if (UserAgent != null && UserAgent.indexOf("MSIE") != -1) {
    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0);
  } else {
    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
    response.setHeader("Pragma", "no-cache");
    response.setDateHeader("Expires", 0);
  }
  // If user is not logged in then redirect to login_page.jsp
  
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      
  // Only a Boolean true in s_bLogin counts as logged in. A missing attribute or false sends the
  // request to the login handling in the else branch.
  Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
  boolean bLoggedIn = (bLogin != null && bLogin.booleanValue () != false);
  

      if (bLoggedIn) {
    
      out.write(BLANK_LINES);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(BLANK_LINES);
      out.write(NEWLINE);
      
BeanApplication g_bnApplication = null;
     // Each shared bean is fetched or created under a lock on its scope's owner (application,
     // session or pageContext), so two concurrent requests cannot each create and store their own
     // instance. Later requests reuse the stored object along with its initialized state.
     synchronized (application) {
        g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null) {
          g_bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
BeanResource g_bnResource = null;
     synchronized (application) {
        g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null) {
          g_bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
BeanTrace p_bnTrace = null;
     // Page-scoped beans are new on every request, since the page context is fresh each time; the
     // lock follows the same pattern as the wider scopes.
     synchronized (pageContext) {
        p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null) {
          p_bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
BeanHTMLUtils s_bnHTMLUtils = null;
     synchronized (session) {
        s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null) {
          s_bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
ServRedir p_svRedir = null;
     synchronized (pageContext) {
        p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null) {
          p_svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
ServRefresh s_svRefresh = null;
     synchronized (session) {
        s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null) {
          s_svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
ServSession s_svSession = null;
     synchronized (session) {
        s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null) {
          s_svSession = new ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
ServGetParams s_svGetParams = null;
     synchronized (session) {
        s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null) {
          s_svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
ServTabbedReqProps s_svTabbedReqProps = null;
     synchronized (pageContext) {
        s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null) {
          s_svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
ServLocation p_svLocation = null;
     synchronized (pageContext) {
        p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null) {
          p_svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
BeanMainFrame s_bnMainFrame = null;
     synchronized (session) {
        s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null) {
          s_bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
ServCookies p_svCookies = null;
     synchronized (session) {
        p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (p_svCookies == null) {
          p_svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
        }
      }
	
      out.write(BLANK_LINES);
      out.write(NEWLINE);
      out.write(INDENT_BLANK);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(TRAILING_SPACE_NL);
      out.write(BLANK_LINES);
      out.write(NEWLINE);
      out.write(BLANK_LINES);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      
BeanHelp g_bnHelp = null;
     synchronized (application) {
        g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null) {
          g_bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
	
      out.write(NEWLINE);
      
  // g_bnResource is initialized only further down. On a fresh application this attempt can
  // therefore leave help uninitialized, and the application-scoped bean then retries on a later
  // request, because this check runs every time.
  if (!g_bnHelp.getInitialized()){
    g_bnHelp.initialize(g_bnResource);
  }
    
  if (!g_bnHelp.getInitialized()){
    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  }

  // Rebinds to the current context and trace flag on every request, whether or not initialization
  // succeeded.
  g_bnHelp.setServletContext(application);
  g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(BLANK_LINES);
      out.write(NEWLINE);
      
  // Session beans are rebound to this request's application and session before anything else uses
  // them.
  s_bnHTMLUtils.setServletContext(application);
  s_bnHTMLUtils.setSession(session);
  
  p_bnTrace.setServletContext(application);
   p_bnTrace.setSession(session);
   
  s_bnMainFrame.setServletContext(application);
  s_bnMainFrame.setSession(session);

  /**
  * If the "log" parameter is greater than 0 then traces are turned on.
  * Store the "log" parameter in the session, if not already in the session.
  */
  String sLog = (String) session.getAttribute("log");
  // The log value is read from the request only while the session has none, and it is stored even
  // when null. Storing null removes the attribute, so a session started without log keeps checking
  // each request. Once a value is stored, later log parameters are ignored for that session.
  if (sLog == null) {
    sLog = getParameter(pageContext, "log");
    session.setAttribute("log", sLog);
  }
  
  if (sLog != null) {
    try {
      // log=3 turns traces on and log=0 or a negative value turns them off. A non-numeric value
      // such as log=yes throws, the exception is swallowed, and the bean keeps whatever flag it
      // had.
      boolean bLog = (0 < Integer.parseInt(sLog));
      p_bnTrace.setShowTraces(bLog);
         
    } catch (Exception e) {
    }
  }
  // Every helper copies its trace flag from p_bnTrace, so the log handling above must come first.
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

  // Initialize on first use, otherwise rebind to this request's page context; the same
  // initialize-or-rebind pattern repeats for the helpers below.
  if (!p_svRedir.getInitialized()) {
    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    p_svRedir.initialize(pageContext);
  } else {
    p_svRedir.setPageContext(pageContext);
    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }
  out.print(p_bnTrace.outputTraces());
  out.print(p_svRedir.outputTraces());

  // Application setup runs only while the application bean reports itself uninitialized. It needs
  // the config file, and an unreadable file stops the request before any later setup.
  if (!g_bnApplication.getInitialized()) {
    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

    /* Get the real file system path of the application, and append
        * the name of the config file to it. This is the full physical
        * path to the config file in the file system.
        */
    String sRealRoot = pageContext.getServletContext().getRealPath("/");
    if (!sRealRoot.endsWith(File.separator))
      sRealRoot = sRealRoot + File.separator;

    // With a real root of /srv/app and '/' as the separator, this gives
    // /srv/app/WEB-INF/classes/config.txt; the separator check above keeps a root that already
    // ends in '/' from gaining a second one.
    String sConfigFile = sRealRoot 
                            + "WEB-INF" + File.separator 
                            + "classes" + File.separator 
                            + "config.txt";
    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
    File fConfigFile = new File (sConfigFile);
    // A missing file and an unreadable one both stop the request here. The error names the path
    // and points the user at Login_Page.jsp, and the pending traces are flushed first.
    if (!(fConfigFile.exists()) || (!(fConfigFile.canRead()) )){
      p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't "
                        + "be read: " + sConfigFile);
      p_svRedir.showError("The RequisiteWeb configuration file could not be read: " 
                            + sConfigFile,
                          "Login_Page.jsp");
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      return;
    }
    try {
      g_bnApplication.setServletContext(application);
      g_bnApplication.initialize(sConfigFile);
      g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

      p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    } catch (Exception exConfig){
      // The failure is traced but not rethrown, so the request goes on; because the guard tests
      // getInitialized, a later request tries again if the bean still reports false.
      g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+exConfig);
    }
  }
  out.print(p_bnTrace.outputTraces());
  out.print(g_bnApplication.outputTraces());

  if (!g_bnResource.getInitialized()){
    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

    try {

      g_bnResource.setServletContext(application);
      // The resource locale comes from the application bean's language and country, so this step
      // depends on the application setup above having run.
      g_bnResource.initialize( new Locale(g_bnApplication.getLocaleLanguage(), 
                                            g_bnApplication.getLocaleCountry())
                                );
    } catch (Exception exResources){
      g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "
                                        +exResources);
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

  if (! s_bnHTMLUtils.getInitialized()) {
    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    s_bnHTMLUtils.setServletContext(application);
    s_bnHTMLUtils.setSession(session);
    s_bnHTMLUtils.initialize();
  }
  out.print(p_bnTrace.outputTraces());
  out.print(s_bnHTMLUtils.outputTraces());

  // Location, parameter and tabbed-property helpers are set up without trace output of their own;
  // s_svGetParams is rebound here, after getParameter may already have read the log value through
  // it.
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

  // On the first request the main frame is initialized; on later requests the request is handed to
  // processContentFrame together with the help bean.
  if (!s_bnMainFrame.getInitialized()) {
    s_bnMainFrame.initialize();
  } else {
    s_bnMainFrame.processContentFrame(request, g_bnHelp);
  }

  if (! p_svCookies.getInitialized()) {
    p_svCookies.initialize(pageContext);
  } else {
    p_svCookies.setPageContext(pageContext);
  }
  // The cookie helper takes its trace flag after init or rebind, unlike the helpers above, whose
  // flags were set earlier.
  p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

  out.print(p_bnTrace.outputTraces());
  out.print(p_svLocation.outputTraces());

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(BLANK_LINES);
      out.write(NEWLINE);
      
// The pool manager is application-scoped, so all sessions share one manager and draw pools from
// it.
RPXPoolManager s_bnRPXPoolMgr = null;
  synchronized (application) {
    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (s_bnRPXPoolMgr == null) {
      s_bnRPXPoolMgr = new RPXPoolManager();
      pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(NEWLINE);
      
ServProject s_svProj = null;
  synchronized (session) {
    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (s_svProj == null) {
      s_svProj = new ServProject();
      pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
    }
  }

      out.write(NEWLINE);
      
ServUser s_svUser = null;
  synchronized (session) {
    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (s_svUser == null) {
      s_svUser = new ServUser();
      pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
    }
  }

      out.write(NEWLINE);
      
ServPkgExplorer s_svPkgExplorer = null;
  synchronized (session) {
    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (s_svPkgExplorer == null) {
      s_svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
  }

      out.write(TRIPLE_NL);
      
/*** Save view options ***/

final String _cOptSaveView_Save = "Save";  
final String _cOptSaveView_SaveAs = "SaveAs";

/*** Local variables ***/
String sStatusMessage = "";
RPXInstance oRPXInstance = null;

//---------------------------------------------------------------------------------------------------------------------------
//  User ID, password, domain and server name from the configuration.
  String sUserId = "";
  String sUserPassword = "";
  String sDomain = "";
  String sServerName = "";
  
  sUserId           = g_bnApplication.getRPXUserID().trim();
  sDomain           = g_bnApplication.getRPXDomain().trim();
  sServerName       = g_bnApplication.getRPXServerName().trim();
  sUserPassword     = g_bnApplication.getRPXPassword().trim();

  /*** Local variable for traces ***/
  String trc_prefix = "ReqsViewPropsTM_Ctl";

  /*** Local variables ***/
  int iCount = 0;
  String sInstallType;

//---------------------------------------------------------------------------------------------------------------------------

  s_svProj.setShowTraces(p_bnTrace.getShowTraces());
  s_svUser.setShowTraces(p_bnTrace.getShowTraces());
  s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

  /*
   * Get SCC or RM install type from the config file.
   */
   sInstallType = "1";
   // Only '1' and '2' are accepted. Any other value, or an exception from the getter or trim, goes
   // to the catch, which shows an error built from resource strings 85500 and 85303 and ends the
   // request.
   try {
     sInstallType = ( g_bnApplication.getRPXInstallType()).trim();

     p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
    
     // Make sure this is a valid install type
     if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
        throw new IllegalStateException();
     }

   } catch(Exception d) {
      // Error - can't read the install type
      p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
      out.print(p_svRedir.outputTraces());
      out.print(p_bnTrace.outputTraces());
      return;
    }
    
  out.print(p_bnTrace.outputTraces());

  /*
  * Collect these servlets into a single array so they can all be
  * initialized or attached to the current page context in one loop.
  */

  ServReqWebServlet[] oServletArray = 
    new ServReqWebServlet[] {s_svProj,
                                          s_svUser,
                                          s_svPkgExplorer };

  // s_svProj, s_svUser and s_svPkgExplorer share one initialize-or-rebind step; the index in the
  // trace refers to their position in this array.
  for (int i = 0; i < oServletArray.length; i++) {
    ServReqWebServlet servlet = oServletArray[i];
    if (!servlet.getInitialized()) {
      p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
      servlet.initialize(pageContext);
    } else {
      servlet.setPageContext(pageContext);
      p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(servlet.outputTraces());
    // A servlet that still reports uninitialized stops the page. This return comes before any RPX
    // instance is taken, so there is nothing to release.
    if (!servlet.getInitialized()) {
      p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
      return;
    }
  }
  // Only the parameter's presence counts, so OnlineDocRequest= with an empty value still sets the
  // flag.
  boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
  
  try {
    /* Store the JSESSIONID cookie in the session and read the online doc cookie */
    String pathInfo =request.getServletPath(); 
    // For a servlet path of /ReqsViewPropsTM_Ctl.jsp, the text after the leading slash lacks
    // Login_Ctl.jsp, so len is -1 and the cookie may be stored.
    int len = pathInfo.substring(1,pathInfo.length()).indexOf("Login_Ctl.jsp");

    if ((len == -1) && (session.getAttribute("s_oJSESSIONID") == null)){
      // The JSESSIONID cookie is captured once per session, from any page except the login
      // control.
      session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie (pageContext, "JSESSIONID", session.getId()));
    }
    try{
      // The cookie adds to the flag only when its value is 'true', ignoring case. An absent cookie
      // makes getValue throw, which is ignored, leaving the parameter-based result.
      bOnlineDocRequest = bOnlineDocRequest
        || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
    } catch(Exception e){}
    // An exception anywhere in this block skips this store and is only traced, so
    // p_sOnlineDocRequest may be absent from page scope.
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean (bOnlineDocRequest), PageContext.PAGE_SCOPE);
  } catch(Exception e) {
    p_bnTrace.trace("JSESSIONID cookie is not set"+e);
  } 
  

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      
ServViewProps p_svViewProps = null;
  synchronized (pageContext) {
    p_svViewProps = (ServViewProps) pageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE);
    if (p_svViewProps == null) {
      p_svViewProps = new ServViewProps();
      pageContext.setAttribute("p_svViewProps", p_svViewProps, PageContext.PAGE_SCOPE);
    }
  }

      out.write(NEWLINE);
      
ServView s_svView = null;
  synchronized (session) {
    s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
    if (s_svView == null) {
      s_svView = new ServView();
      pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
    }
  }

      out.write(NEWLINE);
      
BeanUtil p_bnUtil = null;
  synchronized (pageContext) {
    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (p_bnUtil == null) {
      p_bnUtil = new BeanUtil();
      pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
    }
  }

      out.write(BLANK_LINES);
      out.write(BLANK_LINES);
      
RPXPool o_bnRPXPool = null;
Project sessionProject = null;

// The do/while(false) runs its body exactly once. The pool is chosen by the session's extended
// project file path, and the instance is tagged with this page's name when borrowed.
do {
  o_bnRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
  oRPXInstance = o_bnRPXPool.getRPX("ReqsViewPropsTM_Ctl.jsp");
  try {
  Project oTestProject = oRPXInstance.getProject();
  // The borrowed instance may already hold an open project; the project is then reused, its info
  // is read, and the login is matched to the session user before the project GUID is saved in the
  // session.
  if (null != oTestProject) {
    // the project is already open
    s_svProj.readProjInfo(oRPXInstance);

    // log in again if the session user differs from the project user
    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
    s_svSession.setProjGUID(oTestProject.getGUID());
    sessionProject = oTestProject;
  } else {
    // Otherwise the project is opened with the session's file path, host ID, user credentials and
    // the relationship option from s_svProj, and its GUID is saved in the session.
    Project oTempProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),s_svSession.getUserID(), s_svSession.getUserPWD(),s_svProj.getEnumRelProjOptionAsSpecified());
    s_svProj.readProjInfo(oRPXInstance);
    sessionProject = oTempProject;
    s_svSession.setProjGUID(sessionProject.getGUID());
  }
  } catch (Exception ex) {
    // release the RPX instance before passing the exception on
    if (oRPXInstance != null)
      p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
    throw ex;
  }
} while (false);

// Put the pool and the RPX instance onto the page context.
synchronized (pageContext) {
  // Stored under oRPXPool and oRPXInstance so that code reading page attributes later in this
  // request uses the same borrowed instance.
  pageContext.setAttribute("oRPXPool", o_bnRPXPool, PageContext.PAGE_SCOPE);
  pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
}

      out.write(BLANK_LINES);
      
  // The view servlet is set up only after the pool and instance are in page scope.
  if (!s_svView.getInitialized()) {
    p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
    s_svView.initialize(pageContext);
  } else {
    s_svView.setPageContext(pageContext);
    p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
  }
  out.print(p_bnTrace.outputTraces());
  out.print(s_svView.outputTraces());
  
      out.write(BLANK_LINES);
      
// From here on every exit must give the RPX instance back. Each early return calls
// releaseRPXInstance itself, the catch releases before rethrowing, and the finally frees the
// view's page data even on those returns.
try {

      out.write(BLANK_LINES);
      
      if (!p_svViewProps.getInitialized()) {
        p_svViewProps.initialize(pageContext);
      } else {
        p_svViewProps.setPageContext(pageContext);
      }
      // The trace flag is applied after init or rebind, so it holds for the rest of this request.
      p_svViewProps.setShowTraces(p_bnTrace.getShowTraces());
      
  // Retrieve parameters
  String optSaveView = getParameter(pageContext, "OptSaveView");
  p_bnTrace.trace(trc_prefix + ": save view option: " + optSaveView);

  // Get package key from request parameter.
  int iPackageID = -1;
  try {
    // A missing or non-numeric PackageID leaves -1, which is then passed to saveView and written
    // into the redirect query as PkgKey=-1.
    iPackageID = Integer.parseInt(getParameter(pageContext, "PackageID"));
  } catch (Exception e) {
  }
  p_bnTrace.trace("Package ID is " + iPackageID);

  View oView = s_svView.getSessionView(pageContext);

  // We have to verify permissions for THIS view.
  p_bnTrace.trace("Verifying the permissions");
  // Permissions are checked against the view URL built for this view's key. On failure the
  // instance is released and the page returns without writing a redirect of its own.
  if (!BeanPkgSecurity.verifyViewPkgPermissions(pageContext,oView,s_bnMainFrame.getViewURL(3, oView.getKey(), null),3)) {
    p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
    return;  // failed, error  dialog the user is shown
  }

  // the original hashtable is needed to see if any of these values are different (modified)
  Hashtable htProps = s_svView.getSessionViewProps();

  boolean bModified = false;
  boolean bPageSizeModified = false;
  int iRowsPerPage;
  
  // URL to return to when an error is shown
  String sCancelUrlCmd = s_bnMainFrame.getViewURL(8, 2, "ViewKey=" + oView.getKey());
  // Resource string 80100 plus a space is appended to both page-size error messages.
  String sFocusMessage = g_bnResource.resStr(80100) + " ";
  
    String sValue;

    // Get the Rows Per Page
      sValue = getParameter(pageContext, "PageSize");
      try {
         // PageSize=25 gives 25. A value of 0, -5, abc or a missing field (parseInt of null also
         // throws NumberFormatException) lands in the catch, which releases the instance, shows
         // resource 80101 with the focus message, and returns.
         iRowsPerPage = Integer.parseInt(sValue);
         if(iRowsPerPage <1)
           throw new NumberFormatException();
      } catch (NumberFormatException nfe) {
        p_svRedir.trace("ReqsViewTMProps_Ctl: could not get row page size: " + nfe);
        sStatusMessage = g_bnResource.resStr(80101) +  
              sFocusMessage; 
        p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
        p_svRedir.showError(sStatusMessage, sCancelUrlCmd);
        out.print(p_svRedir.outputTraces());
        return;
      }
      BeanValuePair webPageSize_bvp = 
        new BeanValuePair ("webPageSize", iRowsPerPage); 

      // Get the Columns Per Page
      int iColsPerPage;
      sValue = getParameter(pageContext, "colPageSize");
      try {
        // Same rule as rows: colPageSize must parse to at least 1, otherwise resource 95800 is
        // shown and the instance is released before returning.
        iColsPerPage = Integer.parseInt(sValue);
        if(iColsPerPage < 1)
          throw new NumberFormatException();
      } catch (NumberFormatException nfe) {
        p_svRedir.trace(trc_prefix + ": could not get column page size: " + nfe);
        sStatusMessage = g_bnResource.resStr(95800) +  
          sFocusMessage;
        p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
        p_svRedir.showError(sStatusMessage, sCancelUrlCmd);
        out.print(p_svRedir.outputTraces());
        return;
      }
      BeanValuePair webPageSizeCol_bvp = 
        new BeanValuePair ("webPageSizeCol", iColsPerPage); 
      
      // Get the value of checkbox "show text" and set its value in the view properties hashtable
      boolean dispReqText = isRequestValueChecked(getParameter(pageContext, "DispReqText"));
      BeanValuePair showText_bvp = 
        new BeanValuePair ("showText",dispReqText); 

      // Get the value of checkbox "show name" and set its value in the view properties hashtable
      boolean dispReqname = isRequestValueChecked(getParameter(pageContext, "DispReqname"));
      BeanValuePair showname_bvp = 
        new BeanValuePair ("showName",dispReqname); 
      
      // Get the value of checkbox "show hierarchy" and set its value in the view properties hashtable
      boolean dispHier = isRequestValueChecked(getParameter(pageContext, "DispHier"));
      BeanValuePair displayHierarchy_bvp = 
        new BeanValuePair ("displayHierarchy",dispHier);   
      
      // Get the value of checkbox "web display discussions indicator" and set its value in the view properties hashtable
      boolean dispDisc = isRequestValueChecked(getParameter(pageContext, "DispDisc"));
      BeanValuePair webDispDiscInd_bvp = 
        new BeanValuePair ("webDispDiscInd",dispDisc);     
      
      // Get the value of select "display type" and set its value in the view properties hashtable
      String dispType =getParameter(pageContext, "displayType");
      BeanValuePair displayType_bvp = 
        new BeanValuePair ("displayType",dispType);  
         
      // Get the value of select "show indirect"  and set its value in the view properties hashtable
      boolean showindirect= isRequestValueChecked(getParameter(pageContext, "showIndirect"));
      BeanValuePair showindirect_bvp = new BeanValuePair ("showIndirect",showindirect);  
      /************* Compare each property known to change and set a modified bit. ************/
      bPageSizeModified |= putUnlessNull(p_bnTrace, htProps, "webPageSize", webPageSize_bvp);
      bModified |= putUnlessNull(p_bnTrace, htProps, "showText", showText_bvp);
      bModified |= putUnlessNull(p_bnTrace, htProps, "showName", showname_bvp);
      bModified |= putUnlessNull(p_bnTrace, htProps, "displayHierarchy", displayHierarchy_bvp);
      bModified |= putUnlessNull(p_bnTrace, htProps, "webDispDiscInd", webDispDiscInd_bvp);
      bPageSizeModified |= putUnlessNull(p_bnTrace, htProps, "webPageSizeCol", webPageSizeCol_bvp);
      bModified |= putUnlessNull(p_bnTrace, htProps, "displayType", displayType_bvp);
      bModified |= putUnlessNull(p_bnTrace, htProps, "showIndirect", showindirect_bvp);
      bModified |= bPageSizeModified;
      

      p_bnTrace.trace(trc_prefix + ": properties modified? " + bModified);
      out.print(p_bnTrace.outputTraces());

        try{
          // The property string is rebuilt from the whole table, not just the changed keys, and
          // the view is left untouched when nothing changed.
          if (bModified) {
            // Push the Hashtable to be saved into the View DTO properties before saving.
            p_bnTrace.trace(trc_prefix + ": old view prop string: " + oView.getPropertyString()); 
            String newprop = p_svViewProps.viewPropsHashToString(htProps);
            p_bnTrace.trace(trc_prefix + ": new view prop string: " + newprop);
            oView.setPropertyString(newprop);
          }

          out.print(p_bnTrace.outputTraces());
        } catch (Exception e) {
          // A failure while building or setting the string releases the instance and shows
          // resource 73311 with the exception's message and text, returning to the cancel URL.
          p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
          p_svRedir.showError(g_bnResource.resStr(73311) 
            + "<br>" + e.getMessage() 
            + "<br><br><br>" + e.toString()
            , sCancelUrlCmd);
          out.print(p_svRedir.outputTraces());
          return;
        }

    // and finally call SaveSessionViewInfoInBean or SaveView to save the view
    try{
      
      // ViewVis must be an integer. A missing or non-numeric value makes parseInt throw, which
      // ends in the catch that closes this block with the save error.
      String sVisibility = getParameter(pageContext, "ViewVis");
      int iViewVis = oView.getViewVisibility();
      boolean bRebuildView = false;
      
      // The visibility goes into a one-element array, the form setViewVisibility takes here.
      int iViewVisTmp[] = new int[1];
      iViewVisTmp[0] = Integer.parseInt(sVisibility);
      
      // Any OptSaveView other than SaveAs, ignoring case, edits the current view: 'Save' stores it
      // and any other value keeps the change in the session only. A missing OptSaveView throws
      // here and is reported through the catch below.
      if (!optSaveView.equalsIgnoreCase(_cOptSaveView_SaveAs)) {
        String viewName = getParameter(pageContext, "ViewName");
        // A missing or blank name stops the page with resource 43642, after the instance is
        // released.
        if ((null == viewName) || viewName.trim().equals("")) {
          p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
          p_svRedir.showError(g_bnResource.resStr(43642), sCancelUrlCmd);
          return;
        }
         
        // The trimmed name is compared, so 'Main ' against a view named 'Main' is not a rename and
        // does not force a rebuild.
        if (!oView.getName().equals(viewName.trim())) {
          oView.setName(viewName.trim());
          bRebuildView = true;
        }

        p_bnTrace.trace(trc_prefix + ": setting view visibility to: " + sVisibility);

        // The old visibility was captured before this call, so the comparison after it can detect
        // a change.
        oView.setViewVisibility(iViewVisTmp);
        // Rebuild the view when the visibility or the destination package has changed
        if (iViewVis != oView.getViewVisibility() || iPackageID != oView.getPackageKey())
          bRebuildView = true;
          
        if (optSaveView.equalsIgnoreCase(_cOptSaveView_Save)) {
          // saveView is told whether to rebuild. A false result ends the page after the instance
          // is released, with no redirect written here.
          if (!s_svView.saveView(pageContext, oView, iPackageID, bRebuildView)) {
            p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
            return;
          }
          
                    
          // After a successful save the session view is no longer marked modified.
          s_svView.setSessionViewModifiedFlag(false);
        } else {

          // User choses to modify only (don't save) the view
          if (true) {
            p_bnTrace.trace("ReqsViewProps_Ctl: USer chose to modify only: ");
            p_bnTrace.outputTraces();

            ServView oServView = s_svView;
            // In modify-only mode the edited view goes into the session bean and the modified flag
            // is set to true, so the session keeps an unsaved change.
            oServView.saveSessionViewInfoInBean(pageContext,oView);
          
           	
            oServView.setSessionViewModifiedFlag(true);
          }
        }
      }
      else {
        // Save As path: the name comes from a separate ViewNameSaveAs field.
        String sViewNameSaveAs = getParameter(pageContext, "ViewNameSaveAs");
        boolean bIsNewView = false;
        View oSaveAsView = null;
        
        // A negative key sets bIsNewView: that view itself takes the new name and is saved, with
        // no clone made.
        if (oView.getKey() < 0) {
          bIsNewView = true;
          oSaveAsView = oView;
        }
        if (!bIsNewView) {
          // For an existing view the current edits are first written into the session bean, so the
          // clone made from the session view carries them. A null clone ends the page after the
          // instance is released.
          s_svView.saveSessionViewInfoInBean(pageContext,oView);
          oSaveAsView = s_svView.cloneSessionView(pageContext,sViewNameSaveAs);
          if (oSaveAsView == null) {
            p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
            return;
          }
        } else {
          oSaveAsView.setName(sViewNameSaveAs.trim());
        }
        p_bnTrace.trace(trc_prefix + ": setting new view visibility to: " + sVisibility);
        oSaveAsView.setViewVisibility(iViewVisTmp);

        // This call omits the rebuild flag the Save path passes.
        if (!s_svView.saveView(pageContext, oSaveAsView, iPackageID)) {
          p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
          return;
        }
        
        // Revert the original view when a copy was saved
        if (!bIsNewView)
          oView.Revert(true);
        
        // The session now points at the saved view's key, and that view's info is written into the
        // session bean.
        s_svView.setSessionViewKey(oSaveAsView.getKey());
        s_svView.saveSessionViewInfoInBean(pageContext, oSaveAsView); 
        
        // Store the view bean in the page context
        if (oSaveAsView != null) {
          synchronized(pageContext) {
            // The saved view is also placed in page scope under p_oView for the rest of this
            // request.
            pageContext.setAttribute("p_oView", oSaveAsView, PageContext.PAGE_SCOPE);
          }
        }
        // oView is reassigned so the final redirect uses the saved view's key.
        oView = oSaveAsView;
      }
    } catch (Exception e) {
      // Any exception in the save logic, including the parse and null-parameter cases above, is
      // traced and shown with resource 100200 and the exception text after the instance is
      // released.
      p_bnTrace.trace("ReqsViewPropsTM_Ctl: Error saving view: " + e);
      p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
      p_svRedir.showError(g_bnResource.resStr(100200)   // couldn't create view or update properties 
        + "<br>" + e.getMessage() 
        + "<br><br><br>" + e.toString()
        , sCancelUrlCmd);
      return;
    }
    
    // Traces from each helper are flushed in turn before the redirects.
    out.print(p_bnTrace.outputTraces());
    out.print(p_svViewProps.outputTraces());
    out.print(s_svPkgExplorer.outputTraces());
    out.print(p_svRedir.outputTraces());
    out.print(s_svView.outputTraces());

    // For OptSaveView=Save and package 7 this gives OptSaveView=Save&PkgKey=7, which is appended
    // to the query editor commands.
    String str = "OptSaveView=" + optSaveView + "&" + "PkgKey" + "=" + iPackageID;

    // Redirect to row or column query editing when requested
    String sEditRowQueryView, sEditColQueryView;
    if ((sEditRowQueryView = getParameter(pageContext, "EditRowQuery")) != null &&
        !sEditRowQueryView.trim().equals("")) {
        // For the example above the extra query is cmd=EditRowQuery&&OptSaveView=Save&PkgKey=7.
        p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(8, 2, "cmd=EditRowQuery&&" + str));
    }
    if ((sEditColQueryView = getParameter(pageContext, "EditColQuery")) != null &&
        !sEditColQueryView.trim().equals("")) {
        p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(8, 2, "cmd=EditColQuery&&" + str));
    }

    // Rebuild the view when a page size has changed
    if (bPageSizeModified) 
        s_svView.rebuildSessionView(pageContext);
   
    // redirect to the new contents page with the saved or unmodified view
    p_svRedir.reqWebReDir(s_bnMainFrame.getViewURL(3, 0, "ViewKey=" + oView.getKey()));

      out.write(NEWLINE);
      // The normal end releases the instance. On any exception thrown inside the block, the catch
      // below releases it too and rethrows to the outer handler.
      p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
} catch(Exception ex){
  // release the RPX instance before passing the exception on
  if (oRPXInstance != null)
    p_bnUtil.releaseRPXInstance(o_bnRPXPool, oRPXInstance, "ReqsViewPropsTM_Ctl.jsp");
  throw ex;
} finally {
  p_bnTrace.trace("Entering the finally block, " + trc_prefix + ".jsp");
  p_bnTrace.outputTraces();
  // Runs on every exit from the block, including the early returns, so the view's page data is
  // always freed.
  s_svView.releasePageData(pageContext);
}

      out.write(NEWLINE);
    return;
   
   }  else {

    // Not logged in: a request carrying an OnlineDocRequest cookie is forwarded to the
    // online-document binding page instead of the login handling.
    if (isOnlineDocRequest(request)) {
      out.write(SPACE);
      pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
    }
      else {

        // For the package explorer, popups, menus and invalid requests, show the
        // login page in the top window (or in the opener of a popup).
        if ( isPkgExplorerNonDisplay(request))  {
          // The package explorer, popups, menus and invalid requests all get the same script page,
          // which moves the opener or top window to the login page.
          out.write(PAGE_HEAD_OPEN);
          out.write(SHOW_LOGIN_SCRIPT);
          out.write(PAGE_TAIL_LOGIN);
        } else if (isPopup (request) || isMenu(request) || isNotValid(request)) {
          out.write(PAGE_HEAD_OPEN);
          out.write(SHOW_LOGIN_SCRIPT);
          out.write(PAGE_TAIL_LOGIN);
        } else if (isCtl (request)) {
          out.write(SPACE);
          // Control requests are forwarded to Login_Page.jsp inside this request, with no script
          // page.
          pageContext.forward("Login_Page.jsp");
 
        } else  {
          
          // For /app/X.jsp?showMainFrame=true&ViewKey=5 the stored value becomes
          // /app/X.jsp?&ViewKey=5, since only the first showMainFrame=true is removed.
          String sRequest = request.getRequestURI();
          if(request.getQueryString()!=null) {
            sRequest = sRequest + "?" + request.getQueryString();
          }
          sRequest = sRequest.replaceFirst("showMainFrame=true", "");
          // The requested page is kept in the session under s_sRequestPage.
          session.setAttribute("s_sRequestPage", sRequest);
           
          out.write(POPUP_HEAD);
          out.write(POPUP_SCRIPT_HEAD);
                    
          String sQueryString = request.getQueryString();
          BeanHTMLUtils m_bnHtmlUtils;
          // A local instance, not the session bean, is used for the encoding.
          m_bnHtmlUtils = new BeanHTMLUtils();
          
                  if(sQueryString!= null){
                      // The query is HTML-encoded before being written into the script. "&AMP;" is
                      // then turned back to "&" so parameters still split.
                      sQueryString = m_bnHtmlUtils.getHTMLEncode(sQueryString);
                      sQueryString = sQueryString.replaceAll("&AMP;", "&");

          // The encoded query is inserted inside a double-quoted script string appended to
          // 'Login_Page.jsp?'.
          out.write(POPUP_REDIRECT_QUERY);
          out.print(sQueryString);
          out.write(POPUP_REDIRECT_END_QUOTE);
                  }
                  else {
          // With no query string, the top window goes to Login_Page.jsp alone.
          out.write(POPUP_REDIRECT_PLAIN);
                  }
          out.write(POPUP_TAIL);

      }
      }
      return;

      }
    } catch (Throwable t) {
      // A SkipPageException skips the error handling; other throwables clear any buffered output
      // so the error page is not mixed with partial HTML.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    }
    } finally {
      // Runs on every path, including the early returns, so the page context is always handed back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Fixed text fragments written by _jspService, stored as char arrays for out.write.
   */
  private static final char[] NEWLINE = "\r\n".toCharArray();
  private static final char[] SPACE = " ".toCharArray();
  private static final char[] PAGE_HEAD_OPEN = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * With an opener window, this script focuses it, sends its top frame to Login_Page.jsp and
   * closes this window after a 300 ms timeout; without one, it sends this window's top frame
   * there.
   */
  private static final char[] SHOW_LOGIN_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] PAGE_TAIL_LOGIN = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] POPUP_HEAD = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] POPUP_SCRIPT_HEAD = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Opens the redirect statement; the query is printed next and POPUP_REDIRECT_END_QUOTE closes
   * the string.
   */
  private static final char[] POPUP_REDIRECT_QUERY = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] POPUP_REDIRECT_END_QUOTE = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] POPUP_REDIRECT_PLAIN = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] POPUP_TAIL = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] BLANK_LINES = "\r\n\r\n".toCharArray();
  private static final char[] INDENT_BLANK = "\r\n\t\t\r\n".toCharArray();
  private static final char[] TRAILING_SPACE_NL = " \r\n".toCharArray();
  private static final char[] TRIPLE_NL = "\r\n\r\n\r\n".toCharArray();

private static ProtectedFunctionMapper _jspx_fnmap = null;

}
