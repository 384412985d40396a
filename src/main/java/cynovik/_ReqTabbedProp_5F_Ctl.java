/*
 * Handles the submit of a tabbed requirement property form for a logged-in session, and steers a
 * session without a login toward the login page. A logged-in request first fetches or creates
 * shared helper objects in application, session and page scope and binds each one to the current
 * page context. It then reads the configuration, takes an RPX instance from a pool keyed by the
 * project file path, and opens the project if the instance has none. For one or more passes it
 * then resolves the requirement, applies package, name, text, attribute, suspect, revision and
 * trace changes, saves, and updates the hierarchy, view cache and package explorer. The pool, the
 * instance and the helpers are shared through pageContext attributes, and every exit after the
 * instance is taken calls releaseRPXInstance.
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
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanSearch;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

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

/**
 * Servlet for this page; the three JspClassInformation methods below report its dependants,
 * version string and debug flag from static fields.
 */
public final class _ReqTabbedProp_5F_Ctl extends HttpJspBase implements JspClassInformation {

  /**
   * Paths of the included page fragments, each followed by extra caret-separated fields; filled
   * once when the class loads.
   */
  private static String _jspx_dependants[];
  static {
    _jspx_dependants = new String[8];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
  }

  /**
   * Returns the shared static array itself, so a caller that writes into it changes it for every
   * later caller.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return debugClassFile;
  }

  /**
   * Fixed version string reported by getVersionInformation.
   */
  private static String classVersion=new String("6.0.2.0");
  private static boolean debugClassFile=false;

  /**
   * Matches these markers anywhere in the URI. For example, "/app/ReqTabbedProp_Ctl.jsp" matches,
   * so an unauthenticated post to this page is treated as a popup and gets the login script rather
   * than the plain forward.
   */
  private static boolean isPopup(HttpServletRequest request){
      String URI = request.getRequestURI();
      return URI.indexOf("Browser")!=-1 ||
             URI.indexOf("Popup")!=-1 ||
             URI.indexOf("ReqCreateFromAM_Ctl")!=-1 ||
             URI.indexOf("ReqTabbedProp_Ctl")!=-1 ||
             URI.indexOf("CQIntHandler_Ctl")!=-1;
  }

 /**
  * True for any URI containing "_Menu.jsp", which sends it to the script branch of the login
  * redirect.
  */
 private static boolean isMenu(HttpServletRequest request){
      String URI = request.getRequestURI();
      return URI.indexOf("_Menu.jsp")!=-1;
  }

  /**
   * Tested only after the popup, menu, explorer and invalid checks, so a _Ctl.jsp URI that also
   * matched one of those never reaches the forward.
   */
  private static boolean isCtl(HttpServletRequest request){
      String URI = request.getRequestURI();
      return URI.indexOf("_Ctl.jsp")!=-1;
  }

  /**
   * Counts the package explorer page as a non-display request, so it gets the login script instead
   * of the remembered-page redirect.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){
      String URI = request.getRequestURI();
      return URI.indexOf("PackageExplorer_Page.jsp")!=-1;
  }

 /**
  * The query test is a plain substring search, so "?mode=ExportCsv" counts as invalid just as
  * "?Export=1" does.
  */
 private static boolean isNotValid(HttpServletRequest request){
      String URI = request.getRequestURI();
      return URI.indexOf("MainFrame.jsp")!=-1 || (request.getQueryString()!=null && request.getQueryString().indexOf("Export")!=-1);
  }

  /**
   * Looks only at cookie names and ignores their values. When the request carries no cookies,
   * getCookies returns null, the loop throws, and the catch reports false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request){
      try{
        Cookie[] cookies = request.getCookies();
        for (int i=0; i<cookies.length; i++){
          Cookie c = cookies[i];
          if (cookies[i].getName().equals("OnlineDocRequest")){
            return true;
          }
        }
        return false;
      }
      catch(Exception e){
        return false;
      }
  }

  /**
   * Delegates to the session-scoped ServGetParams; all calls in this file come after _jspService
   * has stored that object in the session.
   */
  private static String getParameter(PageContext context , String tagName ) {
    ServGetParams servGetParams = (ServGetParams)context.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
    return servGetParams.getParameter(context,tagName);
  }

  /**
   * Same lookup as getParameter, but returns every value submitted under the name, for
   * multi-valued attribute fields.
   */
  private static String[] getParameterValues(PageContext context , String tagName ) {
    ServGetParams servGetParams = (ServGetParams)context.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
    return servGetParams.getParameterValues(context,tagName);
  }

  /**
   * Runs the whole request: the logged-in branch performs the update and then redirects or writes
   * a popup-closing page, and the other branch sends the user toward login.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

    JspFactory  _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;

    try {
      response.setContentType("text/html");
      _jspxFactory = JspFactory.getDefaultFactory();
      // Arguments ask for a session, an 8192-byte output buffer and autoflush; the page context
      // obtained here is released in the finally block.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");        //  page 

	  // Replaces the earlier content type with a UTF-8 one. The request encoding must be set
	  // before any parameter is read, or form values would be decoded with the container default.
	  response.setContentType("text/html;charset=UTF-8");
	  request.setCharacterEncoding("UTF-8");
      
      // Both branches send the same three headers, which tell HTTP/1.1 and HTTP/1.0 clients and
      // proxies not to cache the response.
      String userAgent = request.getHeader("USER-AGENT");
      if ( userAgent != null && userAgent.indexOf("MSIE") != -1 ){
          response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //HTTP 1.1
          response.setHeader("Pragma", "no-cache"); //HTTP 1.0
          response.setDateHeader ("Expires", 0);  
      }
      else{
        // Set procedure for other browsers like Firefox, Netscape, etc.             
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //HTTP 1.1
        response.setHeader("Pragma", "no-cache"); //HTTP 1.0
        response.setDateHeader ("Expires", 0);   
      }
	
      out.write("\r\n");        //  page 
      out.write("\r\n");        //  page 
      out.write("\r\n");        //  page 
      out.write("\r\n");        //  page 

  /** Check whether user is already logged in or not.
      if not send the user to login page.*/

Boolean logged = (Boolean)session.getAttribute("s_bLogin");
// Only a Boolean TRUE stored by the login step enters the update path; a missing or false
// attribute falls to the login redirect branch at the end.
if ( logged != null && logged.booleanValue() ) {

      out.write("\r\n\r\n");
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n\r\n");
      out.write("\r\n");      //  page 

/** Include section contains various common objects to be used by pages. */

	// Create 'Application' scope objects first.

  BeanApplication bnApplication = null;
		// Locks the ServletContext so that concurrent first requests cannot each create and store
		// their own instance; the check and the create run as one step.
		synchronized(application) {    // create single instance of objects in application scope.
			bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			if ( null  ==  bnApplication ) {
				bnApplication = new BeanApplication() ;
				pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  BeanResource bnResource = null;
		synchronized(application) {    // create single instance of objects in application scope.
			bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
			if ( null  ==  bnResource ) {
				bnResource = new BeanResource() ;
				pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  BeanTrace bnTrace = null;
		// Page-scope objects belong to this request alone, so they are created fresh on every
		// request.
		synchronized(pageContext) {    // create single instance of objects in page scope.
			bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
			if ( null  ==  bnTrace ) {
				bnTrace = new BeanTrace() ;
				pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
			}
		}

      out.write("\r\n"); //  useBean 

		// Create 'Session' scope objects next.

  BeanHTMLUtils bnHTMLUtils = null;
		// Locks the HttpSession so that parallel requests of one user share a single instance of
		// each session-scoped helper.
		synchronized(session) {    // create single instance of objects in session scope.
			bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
			if ( null  ==  bnHTMLUtils ) {
				bnHTMLUtils = new BeanHTMLUtils() ;
				pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  ServRedir svRedir = null;
		synchronized(pageContext) {    // create single instance of objects in page scope.
			svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			if ( null  ==  svRedir ) {
				svRedir = new ServRedir() ;
				pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  ServRefresh svRefresh = null;
		synchronized(session) {    // create single instance of objects in session scope.
			svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
			if ( null  ==  svRefresh ) {
				svRefresh = new ServRefresh() ;
				pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  ServSession svSession = null;
		synchronized(session) {    // create single instance of objects in session scope.
			svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
			if ( null  ==  svSession ) {
				svSession = new ServSession() ;
				pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  ServGetParams svGetParams = null;
		synchronized(session) {    // create single instance of objects in session scope.
			svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
			if ( null  ==  svGetParams ) {
				svGetParams = new ServGetParams() ;
				pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  ServTabbedReqProps svTabbedReqProps = null;
		synchronized(pageContext) {    // create single instance of objects in page scope.
			// Stored in page scope despite the s_ prefix, so each request gets a new instance; its
			// bReqReparented flag lasts only for this request, carrying over between passes of the
			// multi-create loop.
			svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
			if ( null  ==  svTabbedReqProps ) {
				svTabbedReqProps = new ServTabbedReqProps() ;
				pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  ServLocation svLocation = null;
		synchronized(pageContext) {    // create single instance of objects in page scope.
			svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
			if ( null  ==  svLocation ) {
				svLocation = new ServLocation() ;
				pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  BeanMainFrame bnMainFrame = null;
		synchronized(session) {    // create single instance of objects in session scope.
			bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
			if ( null  ==  bnMainFrame ) {
				bnMainFrame = new BeanMainFrame() ;
				pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
			}
		}

      out.write("\r\n");      //  page 

  ServCookies svCookies = null;
		synchronized(session) {    // create single instance of objects in session scope.
			// Kept in session scope under a p_ key, so the cookie helper persists across requests
			// of one session.
			svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
			if ( null  ==  svCookies ) {
				svCookies = new ServCookies() ;
				pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
			}
		}

      out.write("\r\n\r\n");
      out.write("\r\n");      //  page 
      out.write("\r\n\t\t\r\n");
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write(" \r\n");
      out.write("\r\n\r\n");
      out.write("\r\n");      //  page 
      out.write("\r\n\r\n");
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 

    /** Include this to create the Help Bean */

  com.bravoria.reqweb.webclasses.BeanHelp bnHelp = null;

    // Help bean is shared by the whole application and created at most once under the context
    // lock.
    synchronized (application) {
        bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if ( bnHelp == null){
            bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
            pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
            }
    }

      out.write("\r\n");      //  page 

    // BeanResource is initialized further down, so on the very first request the help bean may
    // stay uninitialized; a trace is recorded, and later requests retry here.
    if ( !bnHelp.getInitialized() ){
        bnHelp.initialize(bnResource);
    }
    if ( !   bnHelp.getInitialized()){
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }

    bnHelp.setServletContext(application);
    bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write("\r\n\r\n");
      out.write("\r\n");      //  page 

String strParam = null;


// Turn tracing on and off
bnHTMLUtils.setServletContext(application);
// Both helpers need the session before any other call.
bnHTMLUtils.setSession(session); // Must set session at the begin

bnTrace.setServletContext(application);
bnTrace.setSession(session); // Must set session at the beginning of page
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session); // Must set session at the beginning of page

// The first non-null log value is stored in the session and then used for the rest of the session.
// A null value is removed again by setAttribute, so the parameter is checked on each request until
// one arrives.
if((strParam=(String) session.getAttribute("log")) == null)
{
    strParam = getParameter (pageContext,"log");
    session.setAttribute("log", strParam);
}

// "log=1" turns traces on and "log=0" turns them off; a non-numeric value throws inside the try
// and leaves the flag as it was.
if (strParam != null)
{
    try
    {
        bnTrace.setShowTraces(0 < Integer.parseInt(strParam));
    }
    catch(Exception e)
    {}    
}

// Copies the one trace flag to each helper so they all trace, or all stay quiet, together.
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


/** Initialize Common Classes */
if (!svRedir.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    svRedir.initialize(pageContext);
}
else {
    svRedir.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Traces collected so far are written into the page itself.
out.print( bnTrace.outputTraces() );
out.print( svRedir.outputTraces() );

// For a real path of "/srv/app" the config file is looked for at
// "/srv/app/WEB-INF/classes/config.txt"; the separator is added only when the path lacks one.
if ( !bnApplication.getInitialized() ) {
    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

    String realPath = pageContext.getServletContext().getRealPath("/");

    if (!realPath.endsWith(File.separator)) {
        realPath += File.separator;
    }

    String configFileLoc = realPath + "WEB-INF" + File.separator;
    configFileLoc += "classes" + File.separator + "config.txt";

    bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFileLoc);

    File configFile = new File(configFileLoc);
    // With no readable config file the page shows an error pointing to the login page and stops
    // before any RPX work.
    if (!configFile.exists() || !configFile.canRead()) {
        svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileLoc);
        svRedir.showError(
            "The RequisiteWeb configuration file could not be read: " + configFileLoc,
            "Login_Page.jsp");
        out.print( bnTrace.outputTraces() );
        out.print( svRedir.outputTraces() );
        return;
    }

    // A failure here is only traced, so the application bean stays uninitialized and the next
    // request tries again.
    try {
        bnApplication.setServletContext(application);
        bnApplication.initialize(configFileLoc);
        bnApplication.setBrowserBaseCaption("RequisiteWeb");
        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    } catch (Exception e) {
        bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
    }
}

out.print( bnTrace.outputTraces() );
out.print( bnApplication.outputTraces() );

// Locale comes from the application bean's language and country, so this must run after the
// application bean is initialized.
if ( !bnResource.getInitialized() ) {
    bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

    try {
        bnResource.setServletContext(application);
        bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
    } catch (Exception e) {
       bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
    }
}

out.print( bnTrace.outputTraces() );
out.print( bnResource.outputTraces() );

if (!svRefresh.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
    svRefresh.initialize(pageContext);
}
else {
    svRefresh.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

out.print( bnTrace.outputTraces() );
out.print( svRefresh.outputTraces() );

if (!svSession.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    svSession.initialize(pageContext);
}
else {
    svSession.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

out.print( bnTrace.outputTraces() );
out.print( svSession.outputTraces() );

// The HTML utilities bean is initialized without a page context, after its context and session are
// set again.
if (!bnHTMLUtils.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);  // Must set session at the begin
    bnHTMLUtils.initialize();
}

out.print( bnTrace.outputTraces() );
out.print( bnHTMLUtils.outputTraces() );


if (!svLocation.getInitialized()) {
    svLocation.initialize(pageContext);
}
else {
    svLocation.setPageContext(pageContext);
}

if (!svGetParams.getInitialized()) {
    svGetParams.initialize(pageContext);
}
else {
    svGetParams.setPageContext(pageContext);
}

if (!svTabbedReqProps.getInitialized()) {
    svTabbedReqProps.initialize(pageContext);
}
else {
    svTabbedReqProps.setPageContext(pageContext);
}

// On the first request the main frame bean is initialized; on later requests it processes the
// content frame of this request together with the help bean.
if (!bnMainFrame.getInitialized()) {
    bnMainFrame.initialize();
} else {
    bnMainFrame.processContentFrame(request, bnHelp);
}

if (!svCookies.getInitialized()) {
    svCookies.initialize(pageContext);
}
else {
    svCookies.setPageContext(pageContext);
}

// Set after the cookie helper is initialized or rebound, since it was not covered in the trace
// propagation above.
svCookies.setShowTraces(bnTrace.getShowTraces());		

out.print( bnTrace.outputTraces() );
out.print( svLocation.outputTraces() );

      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n\r\n");

/** Include this for Session,Application,Page Objects of Servlets for a page */

      out.write("\r\n");      //  page 

// One pool manager serves the whole application, although its key carries the s_ prefix.
RPXPoolManager rpxPoolMgr = null;
  
    synchronized(application) {
     rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
     if (rpxPoolMgr == null) {
       rpxPoolMgr = new RPXPoolManager();
       pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServProject svProj = null;
  
    synchronized(session) {
     svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
     if (svProj == null) {
       svProj = new ServProject();
       pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServUser svUser = null;
  
    synchronized(session) {
     svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
     if (svUser == null) {
       svUser = new ServUser();
       pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServPkgExplorer svPkgExplorer = null;
  
    synchronized(session) {
     svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
     if (svPkgExplorer == null) {
       svPkgExplorer = new ServPkgExplorer();
       pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n\r\n\r\n");

  String userID = bnApplication.getRPXUserID().trim();  
  String domain = bnApplication.getRPXDomain().trim();
  String hostID = bnApplication.getRPXServerName().trim();
  String password = bnApplication.getRPXPassword().trim();
  boolean isUserRestrictedView = false;
  
  svProj.setShowTraces(bnTrace.getShowTraces());
  svUser.setShowTraces(bnTrace.getShowTraces());
  svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
  
  // The trimmed install type must be "1" or "2", so " 2 " passes. Any other value, or an exception
  // from the getter or trim, shows an error and ends the request.
  String installType = "1";
  try {
    installType = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: " + installType);
    if (!installType.equals("1") && !installType.equals("2")) {
        throw new IllegalStateException();
    }
  } catch (Exception e) {
    svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
  }
  
  out.print( bnTrace.outputTraces() );    
  
  // The three helpers are initialized in this order; the loop halts the page at the first one
  // still uninitialized after its attempt.
  ServReqWebServlet servlets[] = { svProj, svUser, svPkgExplorer };

  for ( int servletid = 0; servletid < servlets.length; servletid++ ) {
    ServReqWebServlet servlet = servlets[servletid];
  
    if ( !servlet.getInitialized() ) {
      bnTrace.trace("SvcRPXObjects: servlet " + servletid + " is not initialized");
      servlet.initialize(pageContext);
    }
    else {
      servlet.setPageContext(pageContext);
      bnTrace.trace("SvcRPXObjects: servlet " + servletid + " is initialized; reset page context");
    }
    
    out.print( bnTrace.outputTraces() );    
    out.print( servlet.outputTraces() );
    
    if ( !servlet.getInitialized() ) {
      bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + servletid);
      return;  
    }
  }

  // Any OnlineDocRequest parameter, even an empty one, counts; a cookie whose value is "true" in
  // any case also counts, and the inner catch covers a missing cookie.
  boolean onlineDocRequest = (getParameter(pageContext, "OnlineDocRequest" ) != null);
  try{
    // save the JSESSIONID once per session, except on the login control page
    String URI = request.getServletPath();
    // substring(1) drops the leading slash of the servlet path; the JSESSIONID cookie is stored
    // only once per session and never from the login control page.
    if( (URI.substring(1,URI.length())).indexOf("Login_Ctl.jsp") == -1 ) {           
      if ( session.getAttribute("s_oJSESSIONID") == null )
        session.setAttribute("s_oJSESSIONID",svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId() ) );
    }
    try{
    	//if OnlineDocRequest is already set to true then it should be true.
    	onlineDocRequest = onlineDocRequest || (svCookies.getReqWebCookie(pageContext, "OnlineDocRequest" ).getValue()).equalsIgnoreCase("true");
    }
    catch(Exception e){}
    // Published in page scope so later helpers can read the flag from the page context.
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), PageContext.PAGE_SCOPE);
  }
  catch(Exception e){
    bnTrace.trace("JSESSIONID cookie is not set"+e);
  }
  

      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 
      out.write(' ');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

  BeanSearch reqSearch = null;
  
    synchronized(session) {
     // Search bean is shared per session under a fixed key and released further down before the
     // requirement is processed.
     reqSearch = (BeanSearch)pageContext.getAttribute("ReqsSearch", PageContext.SESSION_SCOPE);
     if (reqSearch == null) {
       reqSearch = new BeanSearch();
       pageContext.setAttribute("ReqsSearch", reqSearch, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServReq svReq = null;
  
    synchronized(session) {
     svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
     if (svReq == null) {
       svReq = new ServReq();
       pageContext.setAttribute("s_svReq", svReq, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServAttrValue svAttrValue = null;
  
    synchronized(session) {
     svAttrValue = (ServAttrValue)pageContext.getAttribute("s_svAttrValue", PageContext.SESSION_SCOPE);
     if (svAttrValue == null) {
       svAttrValue = new ServAttrValue();
       pageContext.setAttribute("s_svAttrValue", svAttrValue, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServView svView = null;
  
    synchronized(session) {
     svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
     if (svView == null) {
       svView = new ServView();
       pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  BeanUtil bnUtil = null;
  
    synchronized(pageContext) {
     bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
     if (bnUtil == null) {
       bnUtil = new BeanUtil();
       pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServDoc svDoc = null;
  
    synchronized(session) {
     svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
     if (svDoc == null) {
       svDoc = new ServDoc();
       pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
     }
  }

      out.write("\r\n");      //  page 


  ServReqWebSecurity svReqWebSecurity = null;
  
    synchronized(pageContext) {
     svReqWebSecurity = (ServReqWebSecurity)pageContext.getAttribute("p_svReqWebSecurity", PageContext.PAGE_SCOPE);
     if (svReqWebSecurity == null) {
       svReqWebSecurity = new ServReqWebSecurity();
       pageContext.setAttribute("p_svReqWebSecurity", svReqWebSecurity, PageContext.PAGE_SCOPE);
     }
  }

      out.write("\r\n");      //  page 

/** Declare objects - start */

// RPX objects
RPXPool rpxPool;
RPXInstance rpx;
Project project;
/** Declare objects - end */


/** Launch RPX - start */

  rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext)); // gets a pool of RPX instances

  // From here on every early return releases this instance under the same page name.
  rpx = rpxPool.getRPX("ReqTabbedProp_Ctl.jsp"); // gets the first unused RPX server instance in the pool.

  project = rpx.getProject();

  try {
  // An instance that already has a project only re-reads the project info and checks whether the
  // session user changed; otherwise the project is opened with the session credentials.
  if(project != null ) {
    svProj.readProjInfo(rpx);
    //used to detect if the login user of the session has changed
    svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
    svSession.setProjGUID(project.getGUID());
  }
  else {
  	project = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
    svProj.readProjInfo(rpx);
    svSession.setProjGUID(project.getGUID());
  }
  } catch (Exception e) {
    // Hands the instance back to the pool before the exception propagates, so a failed open does
    // not keep it checked out.
    bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
    throw e;
  }

  //store objects into pageCxt for global use
  synchronized(pageContext){
	  // Helpers reach the pool and instance through these page attributes rather than through
	  // parameters.
	  pageContext.setAttribute("oRPXPool",rpxPool, PageContext.PAGE_SCOPE);
	  pageContext.setAttribute("oRPXInstance",rpx, PageContext.PAGE_SCOPE);
  }

/** Launch RPX - end */

      out.write("\r\n");      //  page 

    // Multiple addition of reqs starts here
    String checkBoxParam = getParameter(pageContext,"CreateMultiReqsEnabled");
    if ( checkBoxParam == null) checkBoxParam = "false";

    int maxCntr = -1;
    try{
        maxCntr = Integer.parseInt( getParameter(pageContext,"NumberReqsMultiCreate") );
    }catch(Exception e){}

    if (!checkBoxParam.equalsIgnoreCase("true") )
        maxCntr = 1;      // do only once when multi create is not selected

    // Every pass reads the same request parameters, so with a negative ReqKey or Context 11 each
    // pass creates another requirement.
    for (int cntReq = 1; cntReq <= maxCntr ; cntReq ++){

    svReq.setShowTraces(bnTrace.getShowTraces());
    svAttrValue.setShowTraces(bnTrace.getShowTraces());
    svView.setShowTraces(bnTrace.getShowTraces());

    if ( onlineDocRequest ){
      pageContext.setAttribute( "OnlineDocRequest", "True" ,PageContext.PAGE_SCOPE);
    }

    // Helpers are initialized or rebound on every pass, in this order, before the requirement is
    // resolved.
    if (!svReq.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
        svReq.initialize(pageContext);
    }
    else {
        svReq.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
    }

    out.print( bnTrace.outputTraces() );
    out.print( svReq.outputTraces() );



    if (!svAttrValue.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
        svAttrValue.initialize(pageContext);
    }
    else {
        svAttrValue.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
    }

    out.print( bnTrace.outputTraces() );
    out.print( svAttrValue.outputTraces() );



    if (!svView.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
        svView.initialize(pageContext);
    }
    else {
        svView.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
    }

    out.print( bnTrace.outputTraces() );
    out.print( svView.outputTraces() );


    svDoc.setShowTraces(bnTrace.getShowTraces());
    if (!svDoc.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
        svDoc.initialize(pageContext);
    }
    else {
        svDoc.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
    }

    out.print( bnTrace.outputTraces() );
    out.print( svDoc.outputTraces() );


      out.write('\r');
      out.write('\n');

/** Initialize common objects */

reqSearch.release();

// Get the context
int context;
try
{
    // A missing Context makes parseInt(null) throw NumberFormatException as well, so both missing
    // and non-numeric values fall back to 1.
    context = Integer.parseInt(getParameter(pageContext,"Context"));
}
catch(NumberFormatException e)
{
    context = 1;         
}

Requirement sessionReq = null;
String parentKey = null, reqType = null;

// See if we are using an existing req or need to create a new one
String reqKey = getParameter(pageContext,"ReqKey");
boolean isNewReq = false;

// A ReqKey such as "-1", or Context 11, means a new requirement is created instead of using the
// one held in the session.
if(reqKey != null && reqKey.startsWith("-"))
    isNewReq = true;

if(context == 11)
    isNewReq = true;
    
if (isNewReq)  // not refer to an existing session req
{
    parentKey = getParameter(pageContext,"ParentKey");
    reqType = getParameter(pageContext,"lstReqTypes");
    // Validate input from user before using
    reqType = svReqWebSecurity.getValidInt(reqType, "");

    // The type key is passed through getValidInt with an empty fallback before it reaches
    // createNewReq.
    sessionReq = svReq.createNewReq(pageContext,reqType,parentKey,"", bnResource.resStr(36055), false);
} 
else 
{
    sessionReq = svReq.getSessionReq(pageContext); // get the user selected req from session
}

// No requirement to work on: the instance is released and an error page points back to the
// requirement URL.
if (sessionReq == null){
    bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
    svRedir.showError(bnResource.resStr(72100),bnMainFrame.getReqURL(1,null));
    bnTrace.outputTraces();// outputs all the traces
    return;
}

// The state check ignores case, so "notinsync" also triggers the refresh.
if(sessionReq.getDBState().equalsIgnoreCase("NotInSync")){
	bnTrace.trace("Req object is not in sync with the DB so refresh it");
	sessionReq.Refresh(8);
}

bnTrace.trace("ReqTabbedProp_Ctl.jsp: Context is: "+ context);
String ReqURL= null; //request url which is added to the error messages on error page.
String redirectURL = null;
String ReqSaveFlag = "";

try{
    int currReqKey =  sessionReq.getKey();
    // An absent ReqErrorResubmit parameter makes length() throw, and the catch below leaves ReqURL
    // and redirectURL null.
    if (getParameter(pageContext, "ReqErrorResubmit") .length() != 0) {
      ReqSaveFlag = "&ReqErrorResubmit=" + "yes";
    }
    if (isNewReq){
        // New requirements rebuild the creation form URL, for example
        // "Context=11&lstReqTypes=4&ParentKey=9"; existing ones use, say,
        // "ReqKey=57&Context=3&ReqErrorResubmit=yes".
        ReqURL=bnMainFrame.getReqURL(1,"Context=" +11 + "&lstReqTypes=" + reqType + "&" + (parentKey!=null ? ("ParentKey=" + parentKey) : "" ) + ReqSaveFlag);
    } else {
       ReqURL=bnMainFrame.getReqURL(1,"ReqKey=" + currReqKey + "&" + "Context" + "=" + context + ReqSaveFlag);
    }

    redirectURL = ReqURL;
}
catch (Exception e){
    bnTrace.trace("ReqAttMod_Ctl: could not get the req key :"+ e);
}


// when not creating, check that the req is still the version that was shown
if(!isNewReq){
	String versionNumber = getParameter(pageContext, "ReqVersionNumber");
	if((versionNumber!=null) && (!versionNumber.equals(sessionReq.getVersionNumber()))){
		String reason = sessionReq.getVersionReason();
	    bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
		svRedir.showError(bnResource.resStr(92700)+"   \""+reason+"\"",ReqURL);
		bnTrace.outputTraces();// outputs all the traces
	    return;
	}
}


/** Update the Request Package Name - start */
String packageIDStr;
// Stays -1 when PackageID is missing or not numeric; updateReqPackage receives that value as it
// is.
int packageID = -1;
try{
  packageIDStr = getParameter(pageContext,"PackageID");
  packageID = Integer.parseInt(packageIDStr);
}catch (Exception e){

}

      out.write("\r\n");      //  page 
      out.write("\r\n");      //  page 

// Any exception in the update steps releases the RPX instance in the catch and is rethrown.
try {
      out.write("\r\n");      //  page 

	    String[] values = null;
	    Vector vctValues = new Vector();

	    // Each update step returns false on failure; the page then releases the instance and ends
	    // without saving.
	    if (!svPkgExplorer.updateReqPackage(pageContext, sessionReq, packageID, ReqURL))
	    {
	        bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
	        svPkgExplorer.outputTraces();
	        bnTrace.outputTraces();// outputs all the traces
	        return;
	    }
	    
	    if (!svAttrValue.updateReqNameAndText(pageContext, sessionReq, getParameter(pageContext,"Name"), getParameter(pageContext,"Text"),ReqURL))
	    {
	        bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
	        bnTrace.outputTraces();// outputs all the traces
	        return;
	    }


        // Splitting an empty string yields one empty entry, which the values[0] check below treats
        // as no checkboxes.
        String suspCheckboxVal = getParameter(pageContext, "SuspCheckboxCurrentVal");
        if (suspCheckboxVal!=null)
            values = suspCheckboxVal.split(",");

 		if (values != null && !values[0].equals("") )
		{
        // put the combined list into the vector with every state set to false
        for (int u = 0; values.length>u; u++)
        {
        	// For an entry like "SuspectCheckbox12=true", and with getSubString returning the text
        	// through the last '=', this stores "SuspectCheckbox12=false": every listed box starts
        	// out unchecked.
        	suspCheckboxVal = new String(values[u]);
            int i = suspCheckboxVal.lastIndexOf("=");
            String prereqid = svTabbedReqProps.getSubString(suspCheckboxVal, 0, i+1);
            boolean istrue = false; // false and then reset as true in enumerator
            vctValues.add(u, prereqid.concat(new String(String.valueOf(istrue))));
        }
		}
  
    		// Reads names straight from the request; a checked box is submitted while an unchecked
    		// one is not, so only the submitted boxes are flipped to true below.
    		Enumeration paramNames = request.getParameterNames();
    		while (paramNames.hasMoreElements())
    		{
    			String currval;
    			String prereqid;
    			int iAttrKey = 0;

      			String paramName = (paramNames.nextElement()).toString();
       			bnTrace.trace("ReqAttMod_Ctl: processing parameter name: " + paramName);

			    // First get the states of the checkboxes + update vctValues holding requirements to be updated.
			    if (paramName.indexOf("SuspectCheckbox") != -1)
			    {
			    	 // Lookup needs the exact form "name=false", so a checkbox absent from the
			    	 // submitted list is never updated.
			    	 int indexS = vctValues.indexOf(paramName.concat("=false"));
			    	 if (indexS >= 0)
			    	 {
				     	currval = vctValues.get(indexS).toString();
				     	prereqid = svTabbedReqProps.getSubString(currval, 0, currval.indexOf("="));
				     	prereqid = prereqid.concat("=true");
				     	vctValues.set(indexS, prereqid);
			     	}
			    }
     		
			    // Only numeric names are attribute keys; "Name", "Text" and the checkbox names
			    // throw here and are skipped.
			    try
		    	{
		      		iAttrKey = Integer.parseInt(paramName);
		    	}
		    	catch (NumberFormatException nfe)
		    	{
			      	bnTrace.trace("ReqAttMod_Ctl: encountered non-numeric parameter: " + paramName);
			      	continue;
		    	}
		    	// Keys below 1 are skipped, so "0" and "-5" never reach updateAttrValue.
		    	if (iAttrKey < 1)
		        	continue;
     
		    	if (!svAttrValue.updateAttrValue(pageContext, sessionReq, iAttrKey, getParameterValues(pageContext,paramName), ReqURL))
      			{
        			bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");
        			bnTrace.outputTraces();// outputs all the traces
        			return;        
        		}
      		}	
      		bnTrace.outputTraces(); //output the traces
      		if (values != null && !values[0].equals("") ) //need update Vctvalues
      		{
    	        // The helper receives the list as submitted together with the updated states in
    	        // vctValues.
    	        List mylistV = Arrays.asList(values);
        		Vector valuesV = new Vector(mylistV);
        		svTabbedReqProps.processHierarchySuspectChanges(sessionReq, valuesV, vctValues);
			}
			
      		// Revision label and reason go to two fixed negative attribute keys, which the numeric
      		// loop above never writes because it accepts only keys of 1 or more.
      		if ( getParameter(pageContext,"DoProcessRevision").equals("true") ) {
          		if (!svAttrValue.updateAttrValue(pageContext, sessionReq, -42503,  getParameterValues(pageContext,"RevLabel"), ReqURL))
          		{
            		bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");
            		bnTrace.outputTraces();// outputs all the traces
            		return;
          		}
        		if (!svAttrValue.updateAttrValue(pageContext, sessionReq,  -12,  getParameterValues(pageContext,"RevReason"),ReqURL))
          		{
            		bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");
            		bnTrace.outputTraces();// outputs all the traces
            		return;
          		}
        		bnTrace.outputTraces();// outputs all the traces
			}
			
		      // only new reqs are added to the session view, so ask the req itself whether it is new
		      try{
		      	// The requirement itself now decides whether it is new; a failed check counts as
		      	// not new.
		      	isNewReq = sessionReq.IsNew();
		      }
		      catch(Exception e){
		      	isNewReq = false;
		      	bnTrace.trace("ReqAttMod_Ctl: could not determine if req isNew: " + e);
		      }  

		      bnTrace.trace("ReqTabbedProp_Ctl: modiying the trace rels");
			  bnTrace.outputTraces();
			    // Trace relationships and the project's auto-suspect setting are applied before
			    // the save.
			    if (!svTabbedReqProps.processTraceRels(pageContext, sessionReq, ReqURL)) {
               	bnUtil.releaseRPXInstance(rpxPool, rpx, "ReqTabbedProp_Ctl.jsp");
               	svTabbedReqProps.outputTraces();
				bnTrace.outputTraces();// outputs all the traces
              	return;
           	 }
			  project.setAutoSuspect(svUser.getAutoSuspect());

			  //save req
			  if (!svReq.saveReq(sessionReq,ReqURL))
			  {
			  	bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
			    svReq.outputTraces();
			    bnTrace.outputTraces();// outputs all the traces
			    return;
			  }
			  bnTrace.trace("ReqTabbedProp_Ctl: saved the req changes");

 			  bnTrace.trace("ReqTabbedProp_Ctl: processing hierarchy changes");
			  bnTrace.outputTraces();
			  // Hierarchy changes run after the save; their result is not checked.
			  svTabbedReqProps.processHierarchyChanges(pageContext, sessionReq, ReqSaveFlag);
			  bnTrace.trace("ReqTabbedProp_Ctl: Saving the req");
			  bnTrace.outputTraces();

			  int savedReqKey = 0;
		   	  try{
                  // The redirect URL is rebuilt from the key read after the save and drops
                  // ReqErrorResubmit, for example "ReqKey=57&Context=11"; if the key cannot be
                  // read, the earlier URL stays.
                  savedReqKey = sessionReq.getKey();
                  redirectURL=bnMainFrame.getReqURL(1,"ReqKey=" + savedReqKey + "&" + "Context" + "=" + context);      
		      }catch (Exception e){
              	  bnTrace.trace("ReqAttMod_Ctl: could not get the req key after saving: "+ e);     
		      }
			  bnTrace.outputTraces();// outputs all the traces

              // add the new req to the current session view
  			    if(isNewReq) {
				    View view = svView.getSessionView(pageContext);
				    if( view != null  ){
                        Project viewProj = null;
                        try{
                            viewProj = new Project( view.getProject() );
                        }
                        catch(Exception e){
                            bnTrace.trace("ReqAttMod_Ctl: could not get view's project to add new req to view: "+ e);
                        }
                        // The new requirement joins the view cache only when the view belongs to
                        // the same project and has the same primary type.
                        if( svProj.isSameProject(pageContext,project,viewProj) ) {
                          // The two defaults differ (-2 and -1), so a failed read on either side
                          // can never count as a match.
                          int primaryReqTypeKey = -2;
                          try{
                              primaryReqTypeKey = view.getPrimaryReqTypeKey();
                          }
                          catch(Exception e){}
                          int newReqTypeKey = -1;
                          try{
                              newReqTypeKey  = sessionReq.getReqTypeKey();
                          }
                          catch(Exception e){}
                          if (primaryReqTypeKey == newReqTypeKey) {
                            bnTrace.trace("ReqAttMod_Ctl: got session view");

                            ViewKeyCache viewKeyCache = svView.getSessionKeyCache();

                            //get the req key and place into the view cache
                            try{
                                // When the requirement was reparented, the cache insert is skipped
                                // and the flag is cleared for the next pass.
                                if (!svTabbedReqProps.bReqReparented)
                                    // This method is used to add a newly created requirement to the view key cache.
                                    viewKeyCache.setReqKeyToTopOfCache(savedReqKey);
                                else svTabbedReqProps.bReqReparented = false;
                              }
                            catch(Exception e){
                                bnTrace.trace("ReqAttMod_Ctl: could not insert new req's key into view: "+ e);
                            }
                          }
                          else {
                            bnTrace.trace("ReqAttMod_Ctl: new req not added to view; reqtypes do not match");
                          }
                        }
                        else
                        {
                          bnTrace.trace("ReqAttMod_Ctl: new req not added to view; project does not match");
                        }
                    } else {
                       bnTrace.trace("ReqAttMod_Ctl: could not get session view");
                    }
                }
                else
                {
				  bnTrace.trace("ReqAttMod_Ctl: req is not new");
                }
			    bnTrace.outputTraces();// outputs all the traces

			    // Package refresh runs when svReq asks for it or the requirement is new, and the
			    // request flag is cleared afterward.
			    if ( svReq.getRefreshReqPkg() || isNewReq)
			    {
					if (!svPkgExplorer.refreshReqPackage(pageContext, sessionReq,ReqURL))
					{
						bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
						bnTrace.outputTraces();// outputs all the traces
						return;
					}
					svReq.setRefreshReqPkg(false);
			    }

        			//Package Explorer current position refresh
        			if( isNewReq || sessionReq.getParent(0) != null ){
						bnTrace.trace("ReqAttMod_Ctl: trying to get the parent req key ");
						bnTrace.outputTraces();

        			    int iParentKey = 0; //1st level parent to be re-expanded
        			    int iGrandParentKey = 0;  //2nd level parent to be re-expanded
        			    _Requirement __par = null; //1st level parent required

        				if(!sessionReq.IsRoot()){
        				    iParentKey = sessionReq.getParent(0).getSourceKey();
        				    __par = project.GetRequirement(new Integer(iParentKey), 1, 30, 1);
        				}
        				if(__par != null && !__par.IsRoot()){
        				    iGrandParentKey = __par.getParent(0).getSourceKey();
                    	}

        				bnTrace.trace("ReqAttMod_Ctl: Got the Req parent key and trying to reexpand it "+iParentKey);
						bnTrace.outputTraces();

        				// A key of 0 means no parent was found, so nothing is re-expanded; the
        				// grandparent is only tried when a parent exists.
        				if(iParentKey > 0){
        				    svPkgExplorer.reExpandReq(pageContext,iParentKey);  //ReExpand to the local parent
        				    if(iGrandParentKey > 0){
        				        svPkgExplorer.reExpandReq(pageContext , iGrandParentKey ); //ReExpand to the 2nd level parent
        				     }
        				}

        				svPkgExplorer.setCurrNodeType( 8 );

        				// Root requirements are shown under their package key; child ones use
        				// package 0 together with their own key.
        				if(sessionReq.IsRoot())
        					svPkgExplorer.setCurrContents(sessionReq.getPackageKey(),sessionReq.getKey());
        				else
        				    svPkgExplorer.setCurrContents( 0 ,sessionReq.getKey());

        				svPkgExplorer.outputTraces();
        			}

        			boolean isOpenedInPopUp = false;
        			String isOpenedInPopUpValue = getParameter(pageContext, "IsOpenedInPopup");

        			if ( isOpenedInPopUpValue != null && isOpenedInPopUpValue.equalsIgnoreCase("true") )
        				isOpenedInPopUp = true;

        			 // The instance is kept through earlier passes and handed back only on the
        			 // last one.
        			 if (cntReq >= maxCntr) bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");

			         // multiple req creation: redirect after the last one unless opened in a popup
			         if ( !isOpenedInPopUp && ( ( checkBoxParam.equalsIgnoreCase("true") &&  cntReq>=maxCntr ) || ( checkBoxParam.equalsIgnoreCase("false") ) ) ){
                          svRedir.reqWebReDir(redirectURL);
                          return;
			         }

		      out.write("\r\n\r\n");
		      // In a popup, the written page reloads the opener and closes itself instead of
		      // redirecting.
		      if (isOpenedInPopUp) {
		        // reload the opener and close the popup
		        out.write("\r\n\t<html>\r\n\t\t<head>\r\n\t\t\t");
		        out.write("\r\n");
		        out.write("<!-- Meta header which sets the character encoding for browser -->");
		        out.write("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">");
		        out.write("\r\n\t\t\t");
		        out.write(" ");
		        out.write("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n");
		        out.write("\r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t");
		        out.write("<!--\r\n\t\t\t\t\tfunction reloadOpener() {\r\n\t\t\t\t\t\twindow.opener.location.reload();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
		        if (isNewReq) {
		          // For a new requirement the opener's explorer frame is also reloaded; the
		          // timestamp makes each URL unique so a cached copy is not reused.
		          out.print("try{window.opener.top.ExplorerFrame.location.href = 'PackageExplorer_Page.jsp?viz=' + (new Date).getTime() + '#CurrentItem';}catch(e){}\n\r");
		          svPkgExplorer.setReloadPkgExplorer(false);
		        }
		        out.write("\r\n\t\t\t\t-->\r\n\t\t\t</script>\r\n\t\t</head>\r\n\t\t<body onload=\"reloadOpener(); window.close();\">\r\n\t\t</body>\r\n\t</html>\r\n\r\n");
		      }
		      out.write("\r\n");
}
catch(Exception e){
    bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
    throw e;
}
    } // End counter for multiple creation

    // Covers the case where the loop never ran; otherwise the last pass has already released the
    // instance or returned.
    if (maxCntr < 1) bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Ctl.jsp");
    return;
}
else {
  // No login: an online document request is forwarded to the binding page before any other check.
  if ( isOnlineDocRequest(request) ){
      out.write(" ");
      pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); 
  }
  else if ( isPkgExplorerNonDisplay(request) || isPopup(request) ||
            isMenu(request) || isNotValid(request) ) {
      // Sends the opener window, if there is one, to the login page and closes this window after
      // 300 ms; without an opener the top window goes there.
      out.write("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t");
      out.write("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->");
      out.write("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n");
  }
  else if ( isCtl(request) ){
      out.write(" ");
      pageContext.forward("Login_Page.jsp"); 
  }
  else {
    /** Show the login page as the user has not logged in
        or explicitly logged out; remember the requested page first
     */
      String requestPage = request.getRequestURI();
      if (request.getQueryString() != null) {
        requestPage = requestPage + "?" + request.getQueryString();
      }
      session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
      out.write("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t");
      out.write("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t");
      String queryString = request.getQueryString();
      BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
      if (queryString != null) {
        // The query is HTML-encoded before it is written into the script, and replaceAll turns any
        // "&AMP;" back into "&" so the parameters stay separated.
        String encodedQuery = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
        out.write("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"");
        out.print(encodedQuery);
        out.write("\"\r\n\t\t\t\t\t\t\t\t");
      }
      else {
        out.write("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t");
      }
      out.write("\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n");
  }
} //end if user login check

}
catch (Throwable t) {
  // Other throwables clear any buffered output and go to the page's error handling; a
  // SkipPageException is only traced.
  if (!(t instanceof SkipPageException)){
    if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
      _jspx_out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  }
  else {
      if (t instanceof WsSkipPageException)
         ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
  }
}
finally {
  // Runs on every path, including the early returns, so the page context is always given back to
  // the factory.
  if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
}
}
}
