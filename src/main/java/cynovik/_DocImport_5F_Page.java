/*
 * Serves the document-import form for a package. For a session flagged as logged in, it sets up
 * the shared helper beans in application, session and page scope and initializes each one. It then
 * checks the install type and the three project helpers, and writes an HTML form that posts a file
 * upload to DocImport_Ctl.jsp. For any other request it forwards elsewhere or writes a small
 * script page that sends the browser to Login_Page.jsp. All the work runs in _jspService in a
 * fixed order, and a failed step returns early; the static predicates at the bottom classify the
 * request URI for the not-logged-in path, and getParameter reads parameters through the session's
 * ServGetParams.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;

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
 * Request handling lives entirely in _jspService; the other public methods only return static
 * descriptive values.
 */
public final class  _DocImport_5F_Page extends HttpJspBase implements JspClassInformation {

  /**
   * Returns the static array itself, so anything a caller writes into it is seen by every later
   * call.
   */
  public java.lang.String[]  getDependants() {
    return _jspx_dependants;
  }

  /**
   * Holds eight entries, each an included page path followed by caret-prefixed stamp fields,
   * filled once by the static block below.
   */
  private static java.lang.String _jspx_dependants[] = new java.lang.String[8];

  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp" +"^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp" +"^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp" +"^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp" +"^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp" +"^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp" +"^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp" +"^1432071976803^Tue May 19 17:46:16 EDT 2015";
    _jspx_dependants[7] = "/SvcStyleMain.jsp" +"^1432072054631^Tue May 19 17:47:34 EDT 2015";
  }

  private static java.lang.String  _jspx_classVersion = new java.lang.String("6.0.2.0");

  public java.lang.String  getVersionInformation() {
    return _jspx_classVersion;
  }

  /**
   * Stays false, so isDebugClassFile returns false for every instance.
   */
  private static  boolean _jspx_classDebugInfo = false;

  public  boolean isDebugClassFile() {
    return _jspx_classDebugInfo;
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;


  /**
   * Handles one request. Output goes through a buffered writer taken from the page context. The
   * outer catch clears that buffer before handing errors on, and the finally block releases the
   * page context on every path, including each early return below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {
  
    JspFactory   _jspxFactory = null;
		PageContext pageContext = null;
		
    HttpSession session = null;
		JspWriter out = null;

		Object page = this;
		// Keeps the original writer so the catch block can put it back into out before clearing
		// the buffer.
		JspWriter          _jspx_out     = null;
  try {

    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // Asks for a session, an 8192-char buffer and auto-flush; because a session is requested, the
    // session variable below refers to the request's session for the rest of the method.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			 null, true, 8192, true);
    pageContext.getServletConfig();
	    ServletContext application = pageContext.getServletContext();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;

 	
   
    out.write(__jspx_html__text1);
   
    // Replaces the plain text/html type set above so the page is sent as UTF-8; the request
    // encoding has to be set before any parameter is read, since it has no effect on parameters
    // already parsed.
    response.setContentType("text/html;charset=UTF-8");
    request.setCharacterEncoding("UTF-8");
    String sBrowserType = request.getHeader("USER-AGENT");

    // Both branches set the same three headers, telling HTTP/1.1 and HTTP/1.0 clients and proxies
    // not to cache the page; an Expires date of 0 is the epoch and so already past.
    if(sBrowserType!=null && sBrowserType.indexOf("MSIE")!=-1){
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0);
    }else{
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
        response.setHeader("Pragma", "no-cache"); //HTTP 1.0
        response.setDateHeader("Expires", 0);
    }
  
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    // The login flag is a Boolean session attribute; a missing attribute and FALSE both lead to
    // the else branches, and the null test comes first so unboxing never meets null.
    Boolean bLoggedIn = (Boolean) session.getAttribute("s_bLogin");
    if ( null != bLoggedIn && bLoggedIn) {
    out.write(__jspx_html__text12);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text12);
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.BeanApplication bnApplication = null;
      // The lookup and the store happen under one lock on the servlet context, so two concurrent
      // first requests cannot each create and store their own BeanApplication; whichever gets the
      // lock first creates it and the other finds it.
      synchronized (application) {
        if ((bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE)) == null){
          bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute("g_bnApplication", bnApplication, pageContext.APPLICATION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.BeanResource bnResource = null;
      synchronized (application) {
        if ((bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE)) == null){
          bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute("g_bnResource", bnResource, pageContext.APPLICATION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.BeanTrace bnTrace = null;
      // Page scope lasts only as long as this page context, so this bean is created fresh on each
      // request; the lock follows the same pattern as the shared beans.
      synchronized (pageContext) {
        if ((bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE)) == null){
          bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute("p_bnTrace", bnTrace, pageContext.PAGE_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = null;
      // Session-scoped beans are locked on the session object, so only requests of the same user
      // session contend, and each session gets one instance that outlives the request.
      synchronized (session) {
        if ((bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE)) == null){
          bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServRedir svRedir = null;
      synchronized (pageContext) {
        if ((svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE)) == null){
          svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute("p_svRedir", svRedir, pageContext.PAGE_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServRefresh svRefresh = null;
      synchronized (session) {
        if ((svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE)) == null){
          svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute("s_svRefresh", svRefresh, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServSession svSession = null;
      synchronized (session) {
        if ((svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE)) == null){
          svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute("s_svSession", svSession, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServGetParams svGetParams = null;
      synchronized (session) {
        if ((svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE)) == null){
          svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
          pageContext.setAttribute("s_svGetParams", svGetParams, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps = null;
      synchronized (pageContext) {
        // Stored under an s_ key but in page scope, so unlike the session beans this instance
        // lives only for the current request.
        if ((svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE)) == null){
          svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, pageContext.PAGE_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServLocation svLocation = null;
      synchronized (pageContext) {
        if ((svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE)) == null){
          svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute("p_svLocation", svLocation, pageContext.PAGE_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame = null;
      synchronized (session) {
        if ((bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE)) == null){
          bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServCookies svCookies = null;
      synchronized (session) {
        // Stored under a p_ key but in session scope, so one ServCookies instance is kept for the
        // whole session.
        if ((svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE)) == null){
          svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
          pageContext.setAttribute("p_svCookies", svCookies, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text12);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text13);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text14);
    out.write(__jspx_html__text12);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text12);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.BeanHelp bnHelp = null;
      synchronized (application) {
        if ((bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE)) == null){
          bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute("g_bnHelp", bnHelp, pageContext.APPLICATION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
  

// BeanHelp is application-wide, so initialization is attempted on every request until it reports
// success. bnResource is only initialized further down in this method, so on the application's
// first request this call may see it uninitialized, which is the case the trace below records.
if (!bnHelp.getInitialized()) {
    bnHelp.initialize(bnResource);
}

if (!bnHelp.getInitialized()) {
    bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}

// set objects to bnHelp
bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());

    out.write(__jspx_html__text12);
    out.write(__jspx_html__text1);
  

/* common objects */

bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

String traceLevel;
// The trace level is read from the session first; only when absent is the log request parameter
// read and stored. getParameter needs s_svGetParams in the session, which the block above has
// already created. Storing a null value leaves the attribute absent, so the parameter is checked
// again next request.
traceLevel = (String) session.getAttribute("log");
if (traceLevel==null) {
    traceLevel = getParameter(pageContext, "log");
    session.setAttribute("log", traceLevel);
}
if (traceLevel!=null) {
	// A positive number turns traces on and zero or a negative number turns them off: log=2 gives
	// true, log=0 or log=-1 gives false. A non-numeric value such as abc throws
	// NumberFormatException, which is swallowed, leaving the bean's current setting.
	try {
		int traceInt = Integer.parseInt(traceLevel);
		if (0<traceInt) {
			bnTrace.setShowTraces(true);
		} else {
			bnTrace.setShowTraces(false);
		}
	} catch (Exception ex) {
	}
}

// Copies the one trace decision into each common helper so they all log, or stay quiet, together.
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

// svRedir: page context is required to redirect.
if (!svRedir.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    svRedir.initialize(pageContext);
} else {
    svRedir.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Trace text is printed right after each step, so in the page it appears in the order the steps
// ran.
out.print(bnTrace.outputTraces());
out.print(svRedir.outputTraces());

/* application config */
if (!bnApplication.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

    // config file is read from a fixed path inside the web application
    java.lang.String sRealPath =
	    pageContext.getServletContext().getRealPath("/") ;

    // append ending directory if necessary
    if (!sRealPath.endsWith(java.io.File.separator)) {
        sRealPath += java.io.File.separator;
    }

    sRealPath += "WEB-INF" + java.io.File.separator +
	    "classes" + java.io.File.separator + "config.txt";
    bnTrace.trace("SvcCommonObjects: config.txt is located at: " +
	    sRealPath);

    java.io.File confFile = new java.io.File(sRealPath);
    // A missing or unreadable file ends the request: an error naming the path is shown with
    // Login_Page.jsp passed along, the traces are printed, and the finally block still releases
    // the page context.
    if(!confFile.exists() || !confFile.canRead() ){
	svRedir.trace("SvcCommonObjects: config.txt does not exist" +
		" or can't be read: " + sRealPath);
	svRedir.showError("The RequisiteWeb configuration file could not be read: " +
		sRealPath, "Login_Page.jsp");
	out.print(bnTrace.outputTraces());
        out.print(svRedir.outputTraces());
	return;
    }

    // An exception from initialization is only traced, not rethrown, so the page carries on; the
    // getInitialized check above runs again on the next request.
    try {
        // set objects to bnApplication
        bnApplication.setServletContext(application);

        bnApplication.initialize(sRealPath);
        bnApplication.setBrowserBaseCaption("RequisiteWeb");
        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    } catch (Exception e) {
        bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
    }
}

out.print(bnTrace.outputTraces());
out.print(bnApplication.outputTraces());

/* resource bundle */
if (!bnResource.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    try {
        bnResource.setServletContext(application);
	    // The locale is built from the language and country that bnApplication read from the
	    // configuration, which is why this block has to come after the application block.
	    bnResource.initialize(new java.util.Locale(
            bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
    } catch (Exception e) {
        bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
    }
}

out.print(bnTrace.outputTraces());
out.print(bnResource.outputTraces());

/* refresh header */
if (!svRefresh.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
    svRefresh.initialize(pageContext);
} else {
    svRefresh.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

out.print(bnTrace.outputTraces());
out.print(svRefresh.outputTraces());

/* session */
if (!svSession.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    svSession.initialize(pageContext);
} else {
    svSession.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

out.print(bnTrace.outputTraces());
out.print(svSession.outputTraces());

/* HTMLUtils */
if(!bnHTMLUtils.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    // set objects to bnHTMLUtils
    bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);
    bnHTMLUtils.initialize();
}

out.print(bnTrace.outputTraces());
out.print(bnHTMLUtils.outputTraces());

/* locations */
if (!svLocation.getInitialized()) {
    svLocation.initialize(pageContext);
} else {
    svLocation.setPageContext(pageContext);
}

// svGetParams is initialized on first use and otherwise rebound to this request's page context.
if (!svGetParams.getInitialized()){
    svGetParams.initialize(pageContext);
} else {
    svGetParams.setPageContext(pageContext);
}

if (!svTabbedReqProps.getInitialized()){
    svTabbedReqProps.initialize(pageContext);
} else {
    svTabbedReqProps.setPageContext(pageContext);
}

/* main frames */
if (!bnMainFrame.getInitialized()) {
    bnMainFrame.initialize();
} else {
    bnMainFrame.processContentFrame(request, bnHelp);
}

/* cookies */
if (!svCookies.getInitialized()) {
    svCookies.initialize(pageContext);
} else {
    svCookies.setPageContext(pageContext);
}
// The trace flag is applied after initialize or rebind, so it holds whichever branch ran.
svCookies.setShowTraces(bnTrace.getShowTraces());

out.print(bnTrace.outputTraces());
out.print(svLocation.outputTraces()); 

    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text12);
    out.write(__jspx_html__text1);
  

/* application-wide RPX pool manager */
synchronized (application) {
	if ((com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE) == null){
		pageContext.setAttribute("s_bnRPXPoolMgr", new com.bravoria.reqpro.rpx.RPXPoolManager(), pageContext.APPLICATION_SCOPE);
	}
}

    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServProject svProj = null;
      synchronized (session) {
        if ((svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE)) == null){
          svProj = new com.bravoria.reqweb.webclasses.ServProject();
          pageContext.setAttribute("s_svProj", svProj, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServUser svUser = null;
      synchronized (session) {
        if ((svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE)) == null){
          svUser = new com.bravoria.reqweb.webclasses.ServUser();
          pageContext.setAttribute("s_svUser", svUser, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text1);
      com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer = null;
      synchronized (session) {
        if ((svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE)) == null){
          svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text15);
  

// Each getter result is trimmed; these calls sit outside any inner try, so an exception here goes
// to the outer catch and the page error handling.
String sRPXUserId = bnApplication.getRPXUserID().trim();
String sRPXDomain = bnApplication.getRPXDomain().trim();
String sRPXServerName = bnApplication.getRPXServerName().trim();
String sRPXPassword = bnApplication.getRPXPassword().trim();

int iRC = 0; /* return code */

svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces()); 
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

/* validate install type */
String sValidInstallType;
String sInstallType;
sValidInstallType = "1";
try {
    // After trimming, only 1 or 2 pass: " 2 " becomes "2" and passes, while "3" throws
    // IllegalStateException. A null value fails in trim inside the same try, so any problem ends
    // in the same error message built from two resource strings, after which the request stops.
    sInstallType = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
    if (!(sInstallType.equals("1") || sInstallType.equals("2"))) {
        throw new IllegalStateException();
    }
} catch (Exception e) {
	svRedir.showError( bnResource.resStr( 85500 ) + bnResource.resStr( 85303 ), "");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
}

out.print(bnTrace.outputTraces());

/* refresh servlets and check return values */
com.bravoria.reqweb.webclasses.ServReqWebServlet aServReqWebServlets[] = {
    svProj, svUser, svPkgExplorer
};

// After each initialize or rebind, the state is checked again. If a helper is still uninitialized
// the whole request stops at that index: j of 1 means svUser failed and svPkgExplorer is not
// processed.
for (int j = 0; j < aServReqWebServlets.length; j++) {
    com.bravoria.reqweb.webclasses.ServReqWebServlet serv = aServReqWebServlets[j];

    if (!serv.getInitialized()) {
	    bnTrace.trace("SvcRPXObjects: servlet " + j + " is not initialized");
	    serv.initialize(pageContext);
    } else {
	    serv.setPageContext(pageContext);
	    bnTrace.trace("SvcRPXObjects: servlet " + j + " is initialized; reset page context");
    }

    out.print(bnTrace.outputTraces());
    out.print(serv.outputTraces());

    if (!serv.getInitialized()) {
	    bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + j);
	    return;
    }
}

boolean bOnlineDocRequest = false;
String sRequest = null;
// Any value of the OnlineDocRequest parameter, even an empty one, marks the request; only null
// leaves it unmarked.
sRequest = getParameter(pageContext, "OnlineDocRequest"); //$NON-NLS-1$
if( sRequest != null) { 
	bOnlineDocRequest = true;
}

try{                               
	String servpage = request.getServletPath();
	// Drops the leading slash, so /DocImport_Page.jsp becomes DocImport_Page.jsp; an empty servlet
	// path makes substring throw, which the outer catch below turns into a trace.
	servpage = servpage.substring(1,servpage.length()); //get rid of leading slash
	if ( servpage.indexOf("Login_Ctl.jsp")== -1 ){
		/* cookie holding the session id */
		if(session.getAttribute("s_oJSESSIONID") == null){
			Cookie svcookie = svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId());
			session.setAttribute("s_oJSESSIONID", svcookie);
		}
	}
	
	try{
		// Without the parameter, the OnlineDocRequest cookie decides: its value is compared
		// ignoring case, so TRUE counts. Any exception, for instance when no such cookie comes
		// back, is swallowed and leaves the flag false.
		if (bOnlineDocRequest == false){
			Cookie svcookie = svCookies.getReqWebCookie(pageContext, "OnlineDocRequest");
			String sOnlineDocRequest = svcookie.getValue(); //$NON-NLS-1$
			if(sOnlineDocRequest.equalsIgnoreCase("true")){ //$NON-NLS-1$
				bOnlineDocRequest = true;
			}
		}
	}catch(Exception e){
	}
	// The result is kept in page scope for the rest of this request's processing.
	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), pageContext.PAGE_SCOPE);
}
catch(Exception e){
	bnTrace.trace("JSESSIONID cookie is not set" + e);
}

    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text1);
      // This bean is session-scoped, so the package key and source document it holds carry over
      // between requests of the session.
      com.bravoria.reqweb.webclasses.BeanImportDoc bnImportDoc = null;
      synchronized (session) {
        if ((bnImportDoc = (com.bravoria.reqweb.webclasses.BeanImportDoc) pageContext.getAttribute("s_bnImportDoc", pageContext.SESSION_SCOPE)) == null){
          bnImportDoc = new com.bravoria.reqweb.webclasses.BeanImportDoc();
          pageContext.setAttribute("s_bnImportDoc", bnImportDoc, pageContext.SESSION_SCOPE);
        }
      }
    out.write(__jspx_html__text12);
  

	/* Detect if document import is disabled */
	if(bnApplication.isDisabledImportCSVDoc()){
		svRedir.showError(bnResource.resStr( 97106 ),"");
		return;
	}

    out.write(__jspx_html__text1);
    out.write(__jspx_html__text12);
  

svRedir.setShowTraces(bnTrace.getShowTraces());

/* get the package id from request */
int iPkgKey = 0;

try {
    // A missing PkgKey makes parseInt(null) throw just as a non-numeric one does. Either way the
    // key falls back to the session bean: PkgKey=42 gives 42, while PkgKey=abc with a stored key
    // of 17 gives 17. A stored key of 0 or less shows an error, but processing continues and the
    // form below is still written with that key.
    iPkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));	
}
catch(Exception e){
	iPkgKey= bnImportDoc.getPkgKey();
	if (iPkgKey <= 0)
	{		
      bnTrace.trace("Exception occurred while getting the package key");
      bnTrace.outputTraces();
			  
      svRedir.showError(bnResource.resStr( 96900 ),"");
	}
}

    out.write(__jspx_html__text16);
    out.write(__jspx_html__text1);
    out.write(__jspx_html__text17);
    out.write(__jspx_html__text18);
    out.write(__jspx_html__text19);
    out.write(__jspx_html__text2);
    out.write(__jspx_html__text20);
    out.write(__jspx_html__text21);
    // The form's target is the main frame's content frame name, so the post result loads in that
    // frame.
    out.print(bnMainFrame.ContentFrameName);
    out.write(__jspx_html__text22);
    // The package key travels to DocImport_Ctl.jsp as a hidden field.
    out.print(bnHTMLUtils.getHTMLInputHidden("PkgKey",Integer.toString(iPkgKey)));
    out.write(__jspx_html__text23);
    out.print(bnResource.resStr(99410));
    out.write(__jspx_html__text24);
    out.print(pc_sColWidth1);
    out.write(__jspx_html__text25);
    out.print(pc_sColWidth2);
    out.write(__jspx_html__text26);
    out.print(bnHTMLUtils.getHTMLControlLabel("importDoc", bnResource.resStr(99415)));
    out.write(__jspx_html__text27);
    out.print(pc_sColWidth3);
    out.write(__jspx_html__text28);
    // Prefills the file input's value attribute with the source document kept in the session bean.
    out.print(bnImportDoc.getSourceDoc());
    out.write(__jspx_html__text29);
    out.print(pc_sColWidth1);
    out.write(__jspx_html__text30);
    out.write(__jspx_html__text31);
    out.write(__jspx_html__text32);
    out.write(__jspx_html__text33);
    out.write(__jspx_html__text34);
    out.write(__jspx_html__text35);
    out.write(__jspx_html__text36);
    out.write(__jspx_html__text37);
    out.write(__jspx_html__text38);
    // The same name is used for the checkbox's name, id and label target; the box is written
    // checked and disabled, and browsers do not submit disabled inputs with a form.
    out.print("removeBMs");
    out.write(__jspx_html__text39);
    out.print("removeBMs");
    out.write(__jspx_html__text40);
    out.print("removeBMs");
    out.write(__jspx_html__text41);
    out.print(bnResource.resStr(99420));
    out.write(__jspx_html__text42);
    out.print(pc_sColWidth1);
    out.write(__jspx_html__text43);
    // Both radio buttons share the name importFormat, so only one value is submitted; the boolean
    // argument is true for the first option only.
    out.print(bnHTMLUtils.getHTMLInputRadioGroup2("importFormat","textAndFormat", bnResource.resStr(99425),true,"1") );
    out.write(__jspx_html__text44);
    out.print(bnHTMLUtils.getHTMLInputRadioGroup2("importFormat", "textOnly", bnResource.resStr(99430),false,"2") );
    out.write(__jspx_html__text45);
    out.print(pc_sColWidth2);
    out.write(__jspx_html__text46);
    out.print(bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(96805)));
    out.write(__jspx_html__text34);
    // The second button's click handler runs history.go(-1), moving the browser back one page.
    out.print(bnHTMLUtils.getHTMLInputButton("button", bnResource.resStr(96806), bnResource.resStr(96806),"OnClick=\"history.go(-1);return true;\""));
    out.write(__jspx_html__text47);
      // Includes Footer.html with flush set to true, so the buffered form is flushed before the
      // footer is written.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
    out.write(__jspx_html__text19);
    out.print(bnTrace.outputTraces());
    out.write(__jspx_html__text48);
    return;
  }else if(isOnlineDocRequest(request)){
	  
   out.write(__jspx_html__text2);
   
	  pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); 
	  return;
  }
   else if ( isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {  
    out.write(__jspx_html__text3);
    out.write(__jspx_html__text4);
    out.write(__jspx_html__text5);
    return;
  } else if (isCtl(request)) {
   
	  out.write(__jspx_html__text2);
   
	  pageContext.forward("Login_Page.jsp");
	  return;
  } else {
	// Remembers the requested page in the session minus its first showMainFrame=true:
	// /app/X_Page.jsp?showMainFrame=true&a=1 is stored as /app/X_Page.jsp?&a=1. The pattern has no
	// regex metacharacters, so replaceFirst matches it literally.
	String sPage2 = request.getRequestURI();
	if (request.getQueryString()!=null) {
		sPage2+="?"+request.getQueryString();
	}
	session.setAttribute("s_sRequestPage",sPage2.replaceFirst("showMainFrame=true",""));
   
    out.write(__jspx_html__text6);
    out.write(__jspx_html__text7);
    
	String sParams = request.getQueryString();
	if (sParams!=null) { 
		sParams = escapeJavaScriptString(sParams);
    out.write(__jspx_html__text8);
    out.print( sParams );
    out.write(__jspx_html__text9);
  }else{
    out.write(__jspx_html__text10);
  }
    out.write(__jspx_html__text11);
    return;
  }     } catch (Throwable t) {
		  // A SkipPageException means the page chose to stop and is not treated as an error. Any
		  // other throwable discards the buffered partial output, if there is a buffer, and goes
		  // to the page context's exception handling.
		  if (!(t instanceof SkipPageException)){
			 out = _jspx_out;
			 if (out != null && out.getBufferSize() != 0){
	             out.clearBuffer();	
			 }
			 if (pageContext != null) pageContext.handlePageException(t);
          } else if (t instanceof WsSkipPageException) {
			 ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
          }
	} finally {
	  		 // Runs after every return in the try block, so the page context obtained at the start
	  		 // is always given back to the factory.
	  		 if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
     } //end outer try 
   } // end _jspService
	

	
	/**
	 * Substring tests on the request URI; any one match counts, so for example a URI containing
	 * Popup anywhere in its path qualifies.
	 */
	private static boolean isPopup(HttpServletRequest request) {
	String sCurrentPage = request.getRequestURI();
	return
		sCurrentPage.indexOf("Browser")!=-1
	|| 	sCurrentPage.indexOf("Popup")!=-1
	|| 	sCurrentPage.indexOf("ReqCreateFromAM_Ctl")!=-1
	|| 	sCurrentPage.indexOf("ReqTabbedProp_Ctl")!=-1 
	|| 	sCurrentPage.indexOf("CQIntHandler_Ctl")!=-1;
	}	
	
 	/**
 	 * Matches any URI containing _Menu.jsp.
 	 */
 	private static boolean isMenu(HttpServletRequest request) {
	String sCurrentPage = request.getRequestURI();
		return	sCurrentPage.indexOf("_Menu.jsp")!=-1;
	}
	
 	/**
 	 * Matches any URI containing _Ctl.jsp, such as Login_Ctl.jsp.
 	 */
 	private static boolean isCtl(HttpServletRequest request) {
	String sCurrentPage = request.getRequestURI();		
	return sCurrentPage.indexOf("_Ctl.jsp")!=-1;
	}
	
	/**
	 * Matches any URI containing PackageExplorer_Page.jsp.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
	String sCurrentPage = request.getRequestURI();
	return sCurrentPage.indexOf("PackageExplorer_Page.jsp")!=-1;
	}
	
	
	/**
	 * True for a URI containing MainFrame.jsp, or a query containing Export anywhere, such as
	 * action=ExportCSV; the query is null-checked first because a request may have none.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		String sCurrentPageUri = request.getRequestURI();
		String sCurrentPageQuery = request.getQueryString();
	return
		sCurrentPageUri.indexOf("MainFrame.jsp")!=-1
	|| 	((sCurrentPageQuery != null)
        && sCurrentPageQuery.indexOf("Export")!=-1);
	}
	
   /**
    * Only the cookie's name is checked, not its value, unlike the case-insensitive value test in
    * the logged-in path. getCookies returns null when the request carries no cookies; the
    * resulting exception is swallowed and the method returns false.
    */
   private static boolean isOnlineDocRequest(HttpServletRequest request) {
		try {
			Cookie[] cookies = request.getCookies();
			for (int i=0; i<cookies.length; i++){
			    Cookie cookie = cookies[i];
			    if(cookies[i].getName().equals("OnlineDocRequest")){
			    	return true;
			    }
			}
		} catch(Exception ex){
		}
		return false;
   }
	private static String escapeJavaScriptString(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
					|| c == '&' || c == '/' || c == 0x7f || c == 0x2028 || c == 0x2029) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reads a parameter through the session's ServGetParams, so it depends on s_svGetParams
	 * already being in the session, which the logged-in path ensures before its first call.
	 */
	private static java.lang.String getParameter(PageContext pageContext, String sName) {
		com.bravoria.reqweb.webclasses.ServGetParams svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, sName);
	}

	/**
	 * Same lookup as getParameter, but returns every value given for the name.
	 */
	private static java.lang.String[] getParameterValues(PageContext pageContext, String sName) {
		com.bravoria.reqweb.webclasses.ServGetParams svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, sName);
	}
   /**
    * A single line break, written between the sections of the page.
    */
   private static final char __jspx_html__text1[] = (
"\r\n"
  ).toCharArray();
   private static final char __jspx_html__text2[] = (
" "
  ).toCharArray();
   /**
    * This and the next two constants form the script page used for popups, menus and similar URIs.
    */
   private static final char __jspx_html__text3[] = (
"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
  ).toCharArray();
   private static final char __jspx_html__text4[] = (
"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
  ).toCharArray();
   private static final char __jspx_html__text5[] = (
"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
  ).toCharArray();
   /**
    * This and the following constants form the page that stores nothing itself but sends the top
    * window to the login page, with or without the escaped query.
    */
   private static final char __jspx_html__text6[] = (
"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text7[] = (
"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
  ).toCharArray();
   /**
    * Ends with an opening double quote and the next constant starts with the closing one; the
    * escaped query is printed between them, which is why the escaping targets a double-quoted
    * string.
    */
   private static final char __jspx_html__text8[] = (
"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
  ).toCharArray();
   private static final char __jspx_html__text9[] = (
"\"\r\n\t\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text10[] = (
"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text11[] = (
"\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
  ).toCharArray();
   private static final char __jspx_html__text12[] = (
"\r\n\r\n"
  ).toCharArray();
   private static final char __jspx_html__text13[] = (
"\r\n\t\t\r\n"
  ).toCharArray();
   private static final char __jspx_html__text14[] = (
" \r\n"
  ).toCharArray();
   private static final char __jspx_html__text15[] = (
"\r\n\r\n\r\n"
  ).toCharArray();
   private static final char __jspx_html__text16[] = (
"\r\n<html>\r\n\t<head>\r\n\t\t"
  ).toCharArray();
   private static final char __jspx_html__text17[] = (
"<!-- Meta header which sets the character encoding for browser -->"
  ).toCharArray();
   private static final char __jspx_html__text18[] = (
"\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
  ).toCharArray();
   private static final char __jspx_html__text19[] = (
"\r\n\t\t"
  ).toCharArray();
   private static final char __jspx_html__text20[] = (
"\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
  ).toCharArray();
   /**
    * Ends inside the target attribute, which is completed with the content frame name.
    */
   private static final char __jspx_html__text21[] = (
"\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocImport\" id=\"DocImport\" action=\"DocImport_Ctl.jsp\" method=\"post\" target=\""
  ).toCharArray();
   /**
    * Multipart encoding is needed for the browser to send the file chosen in the file input.
    */
   private static final char __jspx_html__text22[] = (
"\" enctype=\"multipart/form-data\">\r\n\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text23[] = (
"\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
  ).toCharArray();
   private static final char __jspx_html__text24[] = (
"</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
  ).toCharArray();
   private static final char __jspx_html__text25[] = (
"\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
  ).toCharArray();
   private static final char __jspx_html__text26[] = (
"\" align=\"left\" valign=\"top\"><font class=\"Label\">"
  ).toCharArray();
   private static final char __jspx_html__text27[] = (
"</font></td>\r\n\t\t\t\t\t\t<td width=\""
  ).toCharArray();
   private static final char __jspx_html__text28[] = (
"\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"file\" name=\"importDoc\" id=\"importDoc\" value=\""
  ).toCharArray();
   private static final char __jspx_html__text29[] = (
"\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
  ).toCharArray();
   private static final char __jspx_html__text30[] = (
"\" align=\"left\" valign=\"top\" colspan=\"2\">&nbsp;</td>\r\n\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text31[] = (
"<!-- check box: do they want to connect? -->"
  ).toCharArray();
   private static final char __jspx_html__text32[] = (
"\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text33[] = (
"<!-- RATLC01497465 Importing requirement document on type in reqweb not working as in win client -->"
  ).toCharArray();
   private static final char __jspx_html__text34[] = (
"\r\n\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text35[] = (
"<!-- jdoe 04/2010 -->"
  ).toCharArray();
   private static final char __jspx_html__text36[] = (
"\t\t\r\n\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text37[] = (
"<!-- change checkbox to be always selected by default and non editable since importing a document with bookmarks is not supported in ReqWeb -->"
  ).toCharArray();
   private static final char __jspx_html__text38[] = (
"\r\n\t\t\t\t\t\t\t<input type=\"CheckBox\" name=\""
  ).toCharArray();
   private static final char __jspx_html__text39[] = (
"\" id=\""
  ).toCharArray();
   private static final char __jspx_html__text40[] = (
"\" checked disabled value=\"yes\">\r\n\t\t\t\t\t\t\t\t<Label for=\""
  ).toCharArray();
   private static final char __jspx_html__text41[] = (
"\">"
  ).toCharArray();
   private static final char __jspx_html__text42[] = (
"</Label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
  ).toCharArray();
   private static final char __jspx_html__text43[] = (
"\" align=\"left\" valign=\"top\" colspan=\"2\">&nbsp;</td>\r\n\t\t\t\t\t\t<td >\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text44[] = (
"\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text45[] = (
"\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
  ).toCharArray();
   private static final char __jspx_html__text46[] = (
"\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t"
  ).toCharArray();
   private static final char __jspx_html__text47[] = (
"\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t"
  ).toCharArray();
   private static final char __jspx_html__text48[] = (
"\r\n\t</body>\r\n</html>"
  ).toCharArray();

    /**
     * Column widths used for the cells of the form's table rows.
     */
    private static final String pc_sColWidth1 = "5%";
    private static final String pc_sColWidth2 = "20%";
    private static final String pc_sColWidth3 = "70%";
}
