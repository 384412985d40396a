/*
 * Handles the form post that imports a document into a package. It checks that the session is
 * logged in, builds or reuses the shared application, session and page beans, and attaches to a
 * project through a pooled RPX instance. It then stores the uploaded file in a temporary import
 * directory and redirects to DocCreate_Page.jsp with the package key. Requests that are not logged
 * in are turned away early, either by a server forward or by a small script that sends the top
 * window, or a popup's opener, to Login_Page.jsp. Beans are created on first use under a lock on
 * their scope object, initialized by the first request that finds them uninitialized, and given
 * the current page context on later requests. After an RPX instance is taken from the pool, each
 * error branch of the import steps releases it, as does the success path, before showing an error
 * or redirecting.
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
import com.bravoria.reqweb.webdoc.Application;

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

/**
 * Page class whose _jspService handles the whole request. The static helpers below classify the
 * request URI, query string and cookies for the login check, and keep the uploaded file name
 * inside the import directory.
 */
public final class _DocImport_5F_Ctl extends HttpJspBase
    implements JspClassInformation
                 {

  /**
   * Static text chunks written verbatim between code steps. All are filled in the static block at
   * the end of the class; chunks 3 to 11 hold the markup and script of the not-logged-in
   * responses.
   */
  static private char[] _jsp_string1;

  static private char[] _jsp_string2;

  static private char[] _jsp_string3;

  static private char[] _jsp_string4;

  static private char[] _jsp_string5;

  static private char[] _jsp_string6;

  static private char[] _jsp_string7;

  static private char[] _jsp_string8;

  static private char[] _jsp_string9;

  static private char[] _jsp_string10;

  static private char[] _jsp_string11;

  static private char[] _jsp_string12;

  static private char[] _jsp_string13;

  static private char[] _jsp_string14;

  static private char[] _jsp_string15;

/**
 * True when the request URI contains any of the listed substrings anywhere, so
 * ".../ReqTabbedProp_Ctl.jsp" counts. The login check answers these requests with the opener-aware
 * script instead of storing a return page.
 */
private static boolean isPopup( HttpServletRequest request ) {

    String sRequestURI = request.getRequestURI();

    return (  (sRequestURI.indexOf("Browser") != -1) 
           || (sRequestURI.indexOf("Popup") != -1) 
           || (sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1)
           || (sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1)
           || (sRequestURI.indexOf("CQIntHandler_Ctl") != -1)
           );
} 
/**
 * This check and the next three each test one fixed substring of the request URI. getRequestURI
 * excludes the query string, so a parameter value can never cause a match.
 */
private static boolean isMenu( HttpServletRequest request ) {

    String sRequestURI = request.getRequestURI();
    return (sRequestURI.indexOf("_Menu.jsp") != -1);
} 
private static boolean isCtl( HttpServletRequest request ) {

    String sRequestURI = request.getRequestURI();
    return (sRequestURI.indexOf("_Ctl.jsp") != -1);
} 
private static boolean isPkgExplorerNonDisplay( HttpServletRequest request ) {

    String sRequestURI = request.getRequestURI();
    return (sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1);
} 
/**
 * True for the main frame page, or for any request whose query string contains "Export" anywhere,
 * as in "?mode=Export". The query string is tested for null first, so a request without one does
 * not throw.
 */
private static boolean isNotValid( HttpServletRequest request ) {

    String sRequestURI = request.getRequestURI();
    boolean isNotValid = ( (sRequestURI.indexOf("MainFrame.jsp") != -1 ) || 
							( (request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)));
    if (isNotValid) {		
		return true;
	}
	else {
		return false;
	}
} 
/**
 * Looks only for a cookie named OnlineDocRequest and ignores its value. When the request carries
 * no cookies, getCookies returns null, the length access throws, and the catch turns that into
 * false.
 */
private static boolean isOnlineDocRequest( HttpServletRequest request ) {
	
	
	try {			
		Cookie[] cookies = request.getCookies(); 
		for(int i = 0 ; i < cookies.length; i++){
			Cookie c = cookies[i];
			if (cookies[i].getName().equals("OnlineDocRequest")) {				
				return true;
			}
		}
		return false;
	} catch (Exception e) {
		return false;
	}
		
}
/**
 * Both paths are canonicalized, which resolves ".." segments, and the base gets a trailing
 * separator before the prefix test. With base "/tmp/import", the target "/tmp/import2/a.doc" fails
 * because "/tmp/import/" is not its prefix. A target equal to the base itself, as with an empty
 * file name, also fails. Canonicalization errors propagate as IOException.
 */
private static boolean isInsideDirectory(String sBaseDir, String sPath) throws IOException {
	String sBase = new File(sBaseDir).getCanonicalPath();
	String sTarget = new File(sPath).getCanonicalPath();
	if (!sBase.endsWith(File.separator))
		sBase = sBase + File.separator;
	return sTarget.startsWith(sBase);
}
/**
 * Delegates to the session-scoped ServGetParams bean, so s_svGetParams must already be in the
 * session. Without it the looked-up value is null and the call throws NullPointerException.
 */
private static String getParameter(PageContext pageContext, String name) { 
	  return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
}
private static String[] getParameterValues(PageContext pageContext, String name) {
	return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
}

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    JspFactory factory = null; 
    PageContext pageContext = null;
    HttpSession session = null; 
    ServletContext application = null; 
    JspWriter out = null; 
    JspWriter writer = null;
    // Everything runs inside one try, so any Throwable reaches the page-exception handling at the
    // end and the page context is released in finally.
    try {

      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for a session, an 8192-character output buffer and auto-flush. No error
      // page URL is given, so failures go through handlePageException below.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
     out = pageContext.getOut();
	 // writer keeps the original JspWriter so the catch block can clear its buffer even if out is
	 // reassigned.
	 writer = out;

      out.write(_jsp_string1);
 // UTF-8 has to be set on the request before any parameter is read for it to affect parameter
 // decoding. The response type is narrowed to include the charset.
 response.setContentType("text/html;charset=UTF-8"); request.setCharacterEncoding("UTF-8");
	String agent = request.getHeader("USER-AGENT");
	// Whatever the user agent, the response is marked no-cache and no-store with an expiry of 0,
	// so the browser fetches the page again instead of reusing a stored copy.
	if (agent != null && agent.indexOf("MSIE") != -1) {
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

    // Not logged in: forward or send the browser to the login page
    Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
    // A missing attribute counts as not logged in. The Boolean is unboxed only after the null
    // test, so the comparison cannot throw.
    if (bLogin == null || bLogin == false) {

	// The online document cookie takes priority over every URI test below. It binds the request to
	// the active session instead of showing a login.
	if (isOnlineDocRequest(request)) {
      out.write(_jsp_string2);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	}
	// Requests that are not package explorer, popup, menu, main frame or export requests get a
	// full-window redirect. Control pages are forwarded on the server; other pages first record
	// where the user was going.
	if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
		if (isCtl(request)) {
      out.write(_jsp_string2);
			pageContext.forward("Login_Page.jsp");
			return;
		}
		// Remember the requested page so it can be shown after login
		String sRequestPage = request.getRequestURI();
		if (request.getQueryString() != null) {
			sRequestPage = sRequestPage + "?" + request.getQueryString();
		}
		// Example: "/app/DocList_Page.jsp?showMainFrame=true&PkgKey=3" is stored as
		// "/app/DocList_Page.jsp?&PkgKey=3". Only the first occurrence is removed.
		session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);
 
		String sQueryString = request.getQueryString();
		BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
		if (sQueryString != null) {
			// The query string is HTML-encoded before it is placed in the script, and "&AMP;" is
			// turned back into "&" so the parameters still split.
			String sEncodedQuery = htmlUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");

      // The encoded query is appended to "Login_Page.jsp?" inside the script string, so the login
      // page receives the same parameters.
      out.write(_jsp_string8);
      out.print(sEncodedQuery);
      out.write(_jsp_string9);
 
		}
		else { 

      // Without a query string, the script sends the top window to the bare login page.
      out.write(_jsp_string10);
 
		} 
      out.write(_jsp_string11);
		// Returning here ends the request before any bean is created or initialized.
		return;
	}

      // Popup, menu, export and similar requests get a script with two cases. If the window has an
      // opener, it focuses the opener, moves the opener's top window to the login page and closes
      // itself after a short timeout. Otherwise its own top window goes there.
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);

   return;
  }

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
BeanApplication  g_bnApplication = null;
  // Each bean below follows the same get-or-create pattern: look it up in its scope and, if
  // absent, create and store it. Holding a lock on the scope object keeps two concurrent requests
  // from storing two different instances of an application or session bean.
  synchronized (application) {
    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (g_bnApplication == null){
      g_bnApplication = new BeanApplication();
      pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
    }
  }
      out.write(_jsp_string1);
BeanResource  g_bnResource = null;
  synchronized (application) {
    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (g_bnResource == null){
      g_bnResource = new BeanResource();
      pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
    }
  }
      out.write(_jsp_string1);
BeanTrace  p_bnTrace = null;
  // The page context comes from the factory for each request and is released in finally, so
  // page-scope beans start fresh on every request.
  synchronized (pageContext) {
    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (p_bnTrace == null){
      p_bnTrace = new BeanTrace();
      pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
    }
  }
      out.write(_jsp_string1);
java.lang.Object o_bnHTMLUtils = null;
BeanHTMLUtils bnHTMLUtils = null;
synchronized (session) {
	o_bnHTMLUtils = pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
	if (o_bnHTMLUtils==null) {
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils",bnHTMLUtils,PageContext.SESSION_SCOPE);
	}
	else {
		bnHTMLUtils = (BeanHTMLUtils) o_bnHTMLUtils;
	}
}
      out.write(_jsp_string1);

    // Initialize redirector service bean.
	java.lang.Object o_svRedir = null;
    ServRedir p_svRedir = null;
	synchronized (pageContext) {
		o_svRedir = pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
		if (o_svRedir==null) {
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE);
		}
		else {
			p_svRedir = (ServRedir) o_svRedir;
		}
	}
      out.write(_jsp_string1);

	// Initialize refresher service bean.
	java.lang.Object o_svRefresh = null;
    ServRefresh s_svRefresh = null;
	synchronized (session) {
		o_svRefresh = pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
		if (o_svRefresh==null) {
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE);
		}
		else {
			s_svRefresh = (ServRefresh) o_svRefresh;
		}
	}
      out.write(_jsp_string1);

	// Initialize session service bean.
	java.lang.Object o_svSession = null;
    ServSession s_svSession = null;
	synchronized (session) {
		o_svSession = pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (o_svSession == null){
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
		else {
			s_svSession = (ServSession) o_svSession;
		}
	}
      out.write(_jsp_string1);

	// Initialize the web call parameters service bean
	java.lang.Object o_svGetParams = null;
    ServGetParams  s_svGetParams = null;
	synchronized (session) {
		o_svGetParams = pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		if (o_svGetParams == null) {
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE);
		}
		else {
			s_svGetParams = (ServGetParams) o_svGetParams;
		}
	}
      out.write(_jsp_string1);

	// Initialize browser props service bean.
	java.lang.Object o_svTabbedReqProps = null;
    ServTabbedReqProps  s_svTabbedReqProps = null;
	synchronized (pageContext) {
		o_svTabbedReqProps = pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
		if (o_svTabbedReqProps==null) {
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE);
		}
		else {
			s_svTabbedReqProps = (ServTabbedReqProps) o_svTabbedReqProps;
		}
	}
      out.write(_jsp_string1);

	// Initialize page location service bean
	java.lang.Object o_svLocation = null;
	ServLocation  p_svLocation = null;
	synchronized (pageContext) {
		o_svLocation = pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
		if (o_svLocation==null) {
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE);
		}
		else {
			p_svLocation = (ServLocation) o_svLocation;
		}
	}
      out.write(_jsp_string1);

  
	// Initialize the main frame service bean.
	java.lang.Object o_bnMainFrame = null;
    BeanMainFrame bnMainFrame = null;
	synchronized (session) {
		o_bnMainFrame = pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
		if (o_bnMainFrame == null) {
			bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame",bnMainFrame,PageContext.SESSION_SCOPE);
		}
		else {
			bnMainFrame = (BeanMainFrame) o_bnMainFrame;
			}
	}
      out.write(_jsp_string1);

    //	Initialize the cookie store service bean
	java.lang.Object o_svCookies = null;
    ServCookies p_svCookies = null;
  	synchronized (session) {
  		o_svCookies = pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
	  	if (o_svCookies==null) {
  			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies",p_svCookies,PageContext.SESSION_SCOPE);
		}
	  	else {
  			p_svCookies = (ServCookies) o_svCookies;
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
java.lang.Object o_bnHelp = null;
BeanHelp bnHelp = null;
synchronized (application) {
o_bnHelp = pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
if (o_bnHelp == null){
bnHelp = new BeanHelp();
pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
}
else{
bnHelp = (BeanHelp)o_bnHelp;
}
}
      out.write(_jsp_string1);

	// Passive initialization of help handler
	if (bnHelp.getInitialized() == false)
		bnHelp.initialize(g_bnResource);
	// Debug assist in case resources bean couldn't start.
	if (bnHelp.getInitialized() == false)
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	// The context and trace setting are refreshed on every request, even when the help bean was
	// initialized earlier. An uninitialized help bean is retried on each later request.
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string12);
      out.write(_jsp_string1);

    bnHTMLUtils.setServletContext(application);
    bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	bnMainFrame.setServletContext(application);
    bnMainFrame.setSession(session);

	// Change logging
	String log = (String) session.getAttribute("log");
	if( log == null ) { 
		log = getParameter(pageContext, "log");
		session.setAttribute( "log", log );
	}
	if( log != null ) {
		try {
			int logval = Integer.parseInt( log );
			boolean showTraces = 0 < logval;
			p_bnTrace.setShowTraces(showTraces);
		} catch( Exception e) {}
	}

	// Set initial tracing state as specified
	g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
	g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
	p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
	p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
	s_svSession.setShowTraces(p_bnTrace.getShowTraces());
	s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

	
	// If redir services bean hasn't initialized, then
	// initialize services bean. (Initialization triggered by first request)
	if( p_svRedir.getInitialized() == false) {
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		// The redirector is prepared before the application bean because the configuration-file
		// error below is reported through its showError.
		p_svRedir.initialize(pageContext);
	}
	else {
		p_svRedir.setPageContext( pageContext ); 
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// After each step, pending trace text from the page trace and from the bean just touched is
	// printed into the response.
	out.print( p_bnTrace.outputTraces() );
	out.print( p_svRedir.outputTraces() );


	// If application services bean hasn't initialized, then
	// initialize services bean. (Initialization triggered by first request)
	if( g_bnApplication.getInitialized() == false ) {
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Load the config file and initialize the g_bnApplication bean with information therein.
		String          sConfigFile;

		// Example: a real path "/srv/app" gains a separator and gives
		// "/srv/app/WEB-INF/classes/config.txt".
		String sPath = pageContext.getServletContext().getRealPath("/");
		if( !sPath.endsWith( File.separator ))
			sPath = sPath + File.separator;
		sConfigFile = sPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

		File configFileObj = new File( sConfigFile );

		// A missing or unreadable file shows the error and stops the request. The application bean
		// is not initialized here, so the next request runs this check again.
		if( !configFileObj.exists() || !configFileObj.canRead() ) {
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
			p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp" );
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}


		// A failed initialize is only traced, not shown to the user. The request continues, and
		// later steps still read RPX settings from the application bean.
		try {
			g_bnApplication.setServletContext( application );
			g_bnApplication.initialize( sConfigFile );
			g_bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");

		} catch( Exception e) {
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( g_bnApplication.outputTraces() );

	// If application resourcess bean hasn't initialized, then
	// initialize resources bean. (Initialization triggered by first request)
	if (g_bnResource.getInitialized() == false) {
		p_bnTrace.trace ("SvcCommonObjects: g_bnResource is not initialized");
		try {
			g_bnResource.setServletContext( application );
			// The resource locale comes from the application bean's language and country, so this
			// has to run after the application bean is set up. If anything here throws, the
			// exception is traced and the request goes on.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));

		} catch (Exception e) {
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());
		
	// If refresher services bean hasn't initialized, then
	// initialize services bean. (Initialization triggered by first request)
	if (s_svRefresh.getInitialized() == false) {
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else {
		s_svRefresh.setPageContext( pageContext ); 
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( s_svRefresh.outputTraces() );

	// If session services bean hasn't initialized, then
	// initialize services bean. (Initialization triggered by first request)
	if (s_svSession.getInitialized() == false) {
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else {
		s_svSession.setPageContext( pageContext ); 
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( s_svSession.outputTraces() );

	// The context and session are set again right before initialize, with the same values assigned
	// to this bean earlier in every request.
	if (bnHTMLUtils.getInitialized() == false) {
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}
	out.print( p_bnTrace.outputTraces() );
	out.print( bnHTMLUtils.outputTraces() );

 	// Initialize the page location service bean
	if (p_svLocation.getInitialized() == false)
		p_svLocation.initialize(pageContext);
 	else
  	    p_svLocation.setPageContext (pageContext);
	// Initialize the web call parameters service bean
	if (s_svGetParams.getInitialized() == false)
	 	s_svGetParams.initialize(pageContext);
 	else
 	    s_svGetParams.setPageContext(pageContext);
  	// Initialize the browser properties service bean
	if (s_svTabbedReqProps.getInitialized() == false)
	 	s_svTabbedReqProps.initialize(pageContext);
 	else
 	    s_svTabbedReqProps.setPageContext(pageContext);
 	// If the main frame bean hasn't been initialized yet, then
	// set its local properties.
	if (bnMainFrame.getInitialized() == false)
		bnMainFrame.initialize();
	else
		bnMainFrame.processContentFrame(request, bnHelp);
		
  	// Initialize the cookie store service bean
	if (p_svCookies.getInitialized() == false)
 		p_svCookies.initialize(pageContext);
 	else
		p_svCookies.setPageContext(pageContext);
		
	// The cookie bean's trace flag is copied only after its initialize or page-context reset,
	// unlike the beans whose flags were set in the block above.
	p_svCookies.setShowTraces( p_bnTrace.getShowTraces() );
	out.print( p_bnTrace.outputTraces() );
	out.print( p_svLocation.outputTraces() );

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
java.lang.Object o_bnRPXPoolMgr = null;
RPXPoolManager bnRPXPoolMgr = null;
// One pool manager is shared by the whole application. Further down it hands out pools keyed by
// project file path.
synchronized (application) {
o_bnRPXPoolMgr = pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
if (o_bnRPXPoolMgr == null){
bnRPXPoolMgr = new RPXPoolManager();
pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
}
else{
bnRPXPoolMgr = (RPXPoolManager)o_bnRPXPoolMgr;
}
}
      out.write(_jsp_string1);
ServProject  s_svProj = null;
      synchronized (session) {
        s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null){
          s_svProj = new ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string1);
ServUser  s_svUser = null;
      synchronized (session) {
        s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null){
          s_svUser = new ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string1);
ServPkgExplorer  s_svPkgExplorer = null;
      synchronized (session) {
        s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null){
          s_svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string15);
// Get a few properties related to user name, password, server name, etc.
	String sRPXUserID = g_bnApplication.getRPXUserID().trim();
	// Each configured value is trimmed, so a null from the application bean throws here, outside
	// any local try, and reaches the page-exception handler.
	String sRPXDomain = g_bnApplication.getRPXDomain().trim();
	String sRPXServerName = g_bnApplication.getRPXServerName().trim();
	String sRPXPassword = g_bnApplication.getRPXPassword().trim();
	
	boolean connSuccess = false;
	
	s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
	s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
	s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );

	// Default install type, replaced by the configured value below.
	String RPXInstallType = "1";

	// Read config value of RPX install type (must be 1 or 2)

	try {
		// Only "1" and "2" pass after trimming, so " 2 " passes. A value such as "3", or a null
		// that makes trim throw, lands in the catch, which shows the combined resource message and
		// stops the request.
		RPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + RPXInstallType);
		if (RPXInstallType.equals("1") || RPXInstallType.equals("2" )) {}
		else
			throw new IllegalStateException();
	} catch (Exception e) {
		p_svRedir.showError (g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
		out.print (p_svRedir.outputTraces());
		out.print (p_bnTrace.outputTraces());
		return;
	}
	
	out.print(p_bnTrace.outputTraces());

	// The three RPX-capable services share the ServReqWebServlet type, so one loop initializes
	// them or resets their page context.
	ServReqWebServlet allSvcServices[] = { s_svProj, s_svUser, s_svPkgExplorer };
	
	// Initialize the web services beans that be able to do RPX stuff
	for (int i = 0; i < allSvcServices.length; i++) {
		ServReqWebServlet svSvcServ = allSvcServices[i];
		if (svSvcServ.getInitialized() == false) {
			p_bnTrace.trace ("SvcRPXObjects: servlet " + i + " is not initialized");
			svSvcServ.initialize(pageContext);
		} else {
			svSvcServ.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(svSvcServ.outputTraces());

		// If a service still reports uninitialized after initialize, the request stops with trace
		// output only. Services later in the array are not touched.
		if( svSvcServ.getInitialized() == false ) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}

	// Initialize OnlineDocRequest from request parameters, then from the cookie
	boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);

	// Any failure in this block is caught and traced, for example an empty servlet path, which
	// makes substring(1, 0) throw. In that case p_sOnlineDocRequest is not set for this request.
	try {
		String sServletPath = request.getServletPath();
		String sServletPathNoSlash = sServletPath.substring(1, sServletPath.length());
		// The JSESSIONID cookie is fetched once per session and kept in s_oJSESSIONID. This is
		// skipped while serving the login control page.
		if (sServletPathNoSlash.indexOf("Login_Ctl.jsp") == -1
				&& session.getAttribute("s_oJSESSIONID") == null) {
			session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		// The cookie can only add to the parameter result. If reading it throws, for instance
		// because it is absent, the inner catch keeps the parameter-based value.
		try {
			bOnlineDocRequest = bOnlineDocRequest
					|| p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		} catch (Exception ex) {
		}
		
		// Stored in page scope so later code on this request can read the combined flag.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	} catch (Exception ex) {
		p_bnTrace.trace("JSESSIONID cookie is not set" + ex);
	}

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string12);
// Session scope keeps the import settings filled in below beyond this request, across the redirect
// at the end.
BeanImportDoc  s_bnImportDoc = null;
  synchronized (session) {
    s_bnImportDoc = (BeanImportDoc) pageContext.getAttribute("s_bnImportDoc", PageContext.SESSION_SCOPE);
    if (s_bnImportDoc == null){
      s_bnImportDoc = new BeanImportDoc();
      pageContext.setAttribute("s_bnImportDoc", s_bnImportDoc, PageContext.SESSION_SCOPE);
    }
  }
      out.write(_jsp_string1);
BeanUpload  bnUpload = null;
  synchronized (pageContext) {
    bnUpload = (BeanUpload) pageContext.getAttribute("p_bnUpload", PageContext.PAGE_SCOPE);
    if (bnUpload == null){
      bnUpload = new BeanUpload();
      pageContext.setAttribute("p_bnUpload", bnUpload, PageContext.PAGE_SCOPE);
    }
  }
      out.write(_jsp_string1);
ServDoc s_svDoc = null;
      synchronized (session) {
        s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
        if (s_svDoc == null){
          s_svDoc = new ServDoc();
          pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jsp_string1);
BeanUtil  bnUtil = null;
  synchronized (pageContext) {
    bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (bnUtil == null){
      bnUtil = new BeanUtil();
      pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
    }
  }
      out.write(_jsp_string1);

	 s_svDoc.setShowTraces( p_bnTrace.getShowTraces() );
	
	// Initialize the web services bean that will be doing document related operations
	if (s_svDoc.getInitialized() == false) {
		p_bnTrace.trace ("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);
	} else {
		s_svDoc.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());
      out.write(_jsp_string12);

		// The pool is chosen by the session's extended project file path, and an instance is taken
		// from it under this page's name. From here on the instance has to be released before each
		// exit, which the catch blocks below do before showing an error.
		RPXPool bnPool = bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
		RPXInstance bnRPX = bnPool.getRPX("DocImport_Ctl.jsp");

		// Try to attach to project
		Project rpProject = null;
		Application webDoc = null;
		try {
		rpProject = bnRPX.getProject();

		// An instance that already holds a project reuses it after its login is checked against
		// this session's user. Otherwise the project is opened with the session's file path, host
		// id, credentials and relation option. In both cases the project GUID is saved in the
		// session.
		if( rpProject != null ) 
		{
			s_svProj.readProjInfo( bnRPX );

			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
	
			s_svSession.setProjGUID( rpProject.getGUID());	
		}
		else 
		{
			rpProject = bnRPX.openProject(s_svSession.getRQSFilePath(), 
									   s_svUser.userHostID(pageContext), 
									   s_svSession.getUserID(), s_svSession.getUserPWD(),
									   s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(bnRPX);
			s_svSession.setProjGUID( rpProject.getGUID());	
		}
		synchronized ( pageContext )
		{
			// The pool and instance are placed in page scope for other code handling this request.
			pageContext.setAttribute("oRPXPool", bnPool, PageContext.PAGE_SCOPE );
			pageContext.setAttribute("oRPXInstance", bnRPX, PageContext.PAGE_SCOPE );
		}

		bnRPX.getBeanRPX();
	
      out.write(_jsp_string12);

	bnUpload.setServletContext(application);
	bnUpload.setSession(session);
	bnUpload.setShowTraces(p_bnTrace.getShowTraces());
	webDoc = bnRPX.getBeanRPX().getSOPI().getWebDoc();
		} catch (Exception eAttach) {
			bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
			throw eAttach;
		}

	try {

    p_bnTrace.trace ("Trying to get the Document Directory");
    p_bnTrace.outputTraces();

	String sImportDirPath;
	        
	/* Get the External Import directory */
	    try {
        	// The import folder is the session's temporary offline directory plus "import". mkdirs
        	// returns false when the folder already exists, and that result does not stop the
        	// import.
        	String sDocDir = s_svDoc.getTempOfflineDir( pageContext ) + "import";
        	File directory = new File(sDocDir );
	        boolean dirSuccess = directory.mkdirs();
	        sDocDir = sDocDir + File.separator;
	        // sImportDirPath always ends with a separator, so file names can be appended to it
	        // directly.
	        sImportDirPath = sDocDir;
			p_bnTrace.trace("Document Directory" + sDocDir);
			p_bnTrace.trace("Content Type " + request.getContentType() );
    
		} catch (Exception e1) {
			// The instance is released first; the error then shows resource 99440 with the
			// exception's message and text.
			bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
	
			p_bnTrace.trace("DocImport_Ctl.jsp: Exception occured while getting the temp import upload dir" + e1);
	        p_bnTrace.outputTraces();
					
  		    String sAnchName = "";

		    p_svRedir.outputTraces();
  		    p_svRedir.showError( g_bnResource.resStr(99440) + "<br>" + e1.getMessage() + "<br><br><br>" + e1.toString(), sAnchName);
			return;
		}

	// Upload the mime encoded file stream included in the multipart/form-data post request
	// to the import directory.
	    p_bnTrace.trace ("Trying to upload the offline directory");
        p_bnTrace.outputTraces();

		try {
			String DocFile = null;
			// The sent file is written into the import directory under its own name (the fixed
			// name gives only the folder); a file no document type takes is refused. A
			// FileNotFoundException here is treated as a bad source document, not as a
			// server failure.
			bnUpload.setDocTypes(rpProject);
			bnUpload.upload(request, sImportDirPath + "Key_DocImport_Ctl.jsp.doc");
		} catch ( FileNotFoundException e2 ) {
			bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
			p_bnTrace.trace("User has entered the invalid source document");
			p_bnTrace.outputTraces();
			if ( e2.getMessage() == "Extension of file is not supported" ) {
 		               p_svRedir.showError( g_bnResource.resStr(99446), "");
			} else {
 		               p_svRedir.showError( g_bnResource.resStr(99445), "");
			}
			return;
		} catch (Exception e3) {
			// Any other upload failure releases the instance and shows resource 99440 with the
			// exception's message and text.
			bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
			p_bnTrace.trace("Exception occurred while uploading the source document" + e3);
  			String sAnchName = "";

		    p_svRedir.outputTraces();
  			p_svRedir.showError( g_bnResource.resStr(99440) + "<br>" + e3.getMessage() + "<br><br><br>" + e3.toString(), sAnchName);
			return;
		}

		p_bnTrace.trace("Done uploading the source document ");
        p_bnTrace.outputTraces();

		/* if we are here then it means that we are successfull in uploading the source doc to the import dir*/

	    p_bnTrace.trace("Getting the package key ");

	    int nPkgKey = 0;
    	try {
    		// The package key comes from the multipart field PkgKey, so "42" gives 42. A missing
    		// or non-numeric field throws. The error text is HTML-encoded, and String.valueOf
    		// turns a null message into "null" rather than throwing.
    		nPkgKey = Integer.parseInt(bnUpload.getFieldValue("PkgKey"));
        	s_bnImportDoc.setPkgKey( nPkgKey );
    	} catch (Exception e4) {
	                bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
	                p_bnTrace.trace("Exception occurred while getting the package key");
	                p_bnTrace.outputTraces();
  		               p_svRedir.showError( g_bnResource.resStr(96900) + "<br>" + bnHTMLUtils.getHTMLEncode(String.valueOf(e4.getMessage())) + "<br><br><br>" + bnHTMLUtils.getHTMLEncode(e4.toString()), "");
					  return;
        }

		p_bnTrace.trace("Saving the import document input in session bean ");

		// The uploaded name is joined to the import directory and checked with isInsideDirectory.
		// A name such as "../x.doc" that resolves outside the folder is refused with resource
		// 99445.
		String sSourceDoc = sImportDirPath + bnUpload.getFieldValue("filename");
		if (!isInsideDirectory(sImportDirPath, sSourceDoc)) {
			bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
			p_bnTrace.trace("User has entered the invalid source document");
			p_bnTrace.outputTraces();
			p_svRedir.showError( g_bnResource.resStr(99445), "");
			return;
		}
	    s_bnImportDoc.setSourceDoc( sSourceDoc );
		s_bnImportDoc.setRemoveBMsFlag(true);
		// Only an importFormat of textOnly, ignoring case, sets the doc-type format flag. A
		// missing field or any other value clears it.
		if( (bnUpload.getFieldValue("importFormat") != null) && 
		    (bnUpload.getFieldValue("importFormat").equalsIgnoreCase("textOnly")) )
			s_bnImportDoc.setApplyDocTypeFormatFalg(true);
		else
			s_bnImportDoc.setApplyDocTypeFormatFalg(false);

		p_bnTrace.trace("Checking whether source document has any requirement bookmarks ");
	    p_bnTrace.outputTraces();
		// Online macros are removed from the file before it is checked for requirement bookmarks.
		webDoc.removeOnlineMacros(s_bnImportDoc.getSourceDoc());
		if ( webDoc.doesDocHasReqBookMarks(s_bnImportDoc.getSourceDoc())) {
			// The removal flag set above decides between two outcomes. Either the document is
			// refused with a return link built by getDocURL from the package key, or its
			// requirement bookmarks are deleted in place.
			if ( !s_bnImportDoc.getRemoveBMsFlag() ) {
				bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
				p_bnTrace.trace("User has not chosen to remove the flags show an error");
			    p_bnTrace.outputTraces();
 		        p_svRedir.showError( g_bnResource.resStr(99435),
								     bnMainFrame.getDocURL (19, "PkgKey="+nPkgKey));
				return;
			} else {
				 p_bnTrace.trace("User has chose the option to remove the bookmarks, so trying to delete the bookamarks");
			     p_bnTrace.outputTraces();
				 webDoc.deletReqBookMarks(s_bnImportDoc.getSourceDoc());
				 p_bnTrace.trace("Done deleting the req bookmarks");		
				 p_bnTrace.outputTraces();
			}
		}

		p_bnTrace.trace("Redirecting to the  DocCreate_Page.jsp to get the document properties to add the imported document to RM Database");
		p_bnTrace.outputTraces();
		
		// Example: package key 42 redirects to DocCreate_Page.jsp?PkgKey=42&fromDocImport=true.
		// The instance is released after the redirect is issued.
		p_svRedir.reqWebReDir (
                                            "DocCreate_Page.jsp" +
                    "?" + "PkgKey" + "=" + nPkgKey +
					"&" + "fromDocImport" + "=" + "true");	
		bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
	} catch (Exception e) {
		bnUtil.releaseRPXInstance(bnPool, bnRPX, "DocImport_Ctl.jsp");
		p_bnTrace.trace("Exception occured in DocImport_Ctl.jsp" + e);
		p_bnTrace.outputTraces();
		p_svRedir.showError(e.toString(), "");
		return;
	}
	
      out.write(_jsp_string1);

    return;
    } catch ( Throwable e ) {
      // SkipPageException ends the page without error handling. Every other Throwable discards
      // buffered output and goes to the page-exception handling.
      if ( !(e instanceof SkipPageException) ){
         out = writer;
         if ( out != null && out.getBufferSize() != 0 )
        	 { out.clearBuffer(); }
         if ( pageContext != null )
             pageContext.handlePageException( e );
       }
       else if(e instanceof WsSkipPageException){
          ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
        }
    } 
    finally {
       // The page context is returned to the factory on every exit, including the early returns
       // above.
       if ( factory != null )
          factory.releasePageContext( pageContext );
    }
  }

  /**
   * Names of the included pages this page depends on, each with a modification stamp.
   * getDependants returns this same array, not a copy.
   */
  private static String[] _jspx_dependants = new String[6];
  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  public String[] getDependants() {
    return _jspx_dependants;
  }

  private static String _jspx_classVersion = new String("6.0.2.0");

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  static {
    // Fills the text chunks used by _jspService. The block sits after the methods but runs when
    // the class loads, before any request is served.
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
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
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

}
