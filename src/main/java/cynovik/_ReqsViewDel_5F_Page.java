/*
 * Serves a confirmation page for one view, picked by the ViewKey request parameter, to a logged-in
 * session. It first gets or creates shared helper objects in application, session and page scope.
 * Each helper is then either initialized or given the current page context. Next it takes an
 * instance from a pool keyed by the session's project file path, opens or reuses its project,
 * reads the view's name and type, and renders a form that submits the key to ReqsViewDel_Ctl.jsp.
 * Sessions without the login flag are forwarded elsewhere or get a small script page that sends
 * the browser to Login_Page.jsp. Trace text from each helper is written into the response as setup
 * proceeds.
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
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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

/**
 * The container calls _jspService for each request. All per-request state lives in locals and in
 * attributes of the page, session or application scope, and the static members only describe the
 * page to the runtime.
 */
public final class _ReqsViewDel_5F_Page extends HttpJspBase implements JspClassInformation {

  /**
   * Eight entries, one per included page, filled by the static block below and returned by
   * getDependants; each entry joins a page path and modification stamps with '^'.
   */
  private static String[] _jspx_dependants  = new String[8];
  /**
   * Reported unchanged by getVersionInformation.
   */
  private static String   classVersion      = new String("6.0.2.0");
  /**
   * Returned by isDebugClassFile; nothing in this class sets it to true.
   */
  private static boolean  classDebugEnabled = false;

  static {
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
   * Returns the static array itself, so a caller that writes into it changes what every later call
   * sees.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation(){
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return classDebugEnabled;
  }

  /**
   * Case-sensitive substring tests anywhere in the URI. For example, "/app/ReqBrowser_Page.jsp"
   * matches on "Browser". A match keeps a session that is not logged in away from the
   * redirect-script branch and sends it to the plain login script page.
   */
  private static boolean isPopup(HttpServletRequest request) {
		String sURI = request.getRequestURI();
		return sURI.indexOf("Browser") != -1   ||
		       sURI.indexOf("Popup") != -1     ||
		       sURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
		       sURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
		       sURI.indexOf("CQIntHandler_Ctl") != -1;
  }

  /**
   * True for any URI containing "_Menu.jsp"; used with the other URI tests in the not-logged-in
   * branch.
   */
  private static boolean isMenu(HttpServletRequest request) {
	    String sURI = request.getRequestURI();
		return sURI.indexOf("_Menu.jsp") != -1;
  }
	
  /**
   * Control pages (URI containing "_Ctl.jsp") are forwarded straight to Login_Page.jsp when no
   * login is present, instead of being answered with the redirect script.
   */
  private static boolean isCtl(HttpServletRequest request) {
	    String sURI = request.getRequestURI();
		return sURI.indexOf("_Ctl.jsp") != -1;
}

  /**
   * Matches the package explorer page so it gets the plain login script rather than having its URL
   * saved for later.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String sURI = request.getRequestURI();
		return sURI.indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * Because && binds tighter than ||, the null check guards only the query-string test. A
   * MainFrame.jsp URI matches with or without a query, and "list.jsp?mode=Export" matches through
   * the query.
   */
  private static boolean isNotValid(HttpServletRequest request) {
		String sURI = request.getRequestURI();
		return 
			sURI.indexOf("MainFrame.jsp") != -1 || 
			request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1;
  }
  
  
  // Online Doc launch from the cookie
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
	  // Only the cookie name is checked, not its value. When the request has no cookies,
	  // getCookies returns null; the loop then throws, and the catch turns that into false.
	  try{
		  Cookie cookies [] = request.getCookies ();		
		  for (int i = 0; i < cookies.length; i++) {
			  Cookie cookie = cookies[i];
			  if(cookies[i].getName().equals("OnlineDocRequest"))
					return true;
		  }
	  }
	  catch (Exception e) {
		  return false;
	  }
	  return false;
	}
  	
		/**
		 * Reads through the session-scoped ServGetParams object. Call it only after that attribute
		 * has been created, as the logged-in branch does before its first call; with the attribute
		 * absent, the cast yields null and the call throws.
		 */
		private static String getParameter(PageContext pageContext, String sParamName) {
			return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sParamName);
		}
	
		/**
		 * Same lookup as getParameter, but returns every value of a repeated parameter.
		 */
		private static String[] getParameterValues(PageContext pageContext, String sParamName) {
			return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sParamName);
		}
	
  /**
   * There are two main paths. A logged-in session goes through helper setup, pool acquisition and
   * view lookup, then renders the form. Any other session is forwarded, or answered with a script
   * page that sends the top window to the login page.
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
      // Requests a session-backed page context with an 8192-character output buffer that
      // auto-flushes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(text1);

	    // The charset must be set on the request before any parameter is read; the servlet API
	    // ignores it after that.
	    response.setContentType ("text/html;charset=UTF-8");
	    request.setCharacterEncoding ("UTF-8");	    	

	    String userAgent = request.getHeader("USER-AGENT");		
		
	    // Both branches send the same three headers. They stop HTTP/1.1 caches, HTTP/1.0 caches
	    // and proxies from storing the page; an Expires date of 0 lies in the past.
	    if (userAgent != null && userAgent.indexOf("MSIE") != -1)
			{
			response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");  // HTTP 1.1
			response.setHeader("Pragma","no-cache");  // HTTP 1.0
			response.setDateHeader ("Expires", 0); // Prevents caching at the proxy server
			}
	    else
	    	{
	    	response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");  // HTTP 1.1
	    	response.setHeader("Pragma","no-cache");  // HTTP 1.0
	    	response.setDateHeader ("Expires", 0); // Prevents caching at the proxy server
	    	}

			out.write(text1);
			out.write(text1);
			out.write(text1);
      out.write(text1);

	
		// Only a stored Boolean TRUE counts as logged in. A missing attribute or FALSE falls
		// through to the login-handling branch further down.
		Boolean sLogin = (Boolean)session.getAttribute("s_bLogin");
		if (sLogin != null && sLogin.booleanValue()) {

		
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
  // Get-or-create under a lock on the servlet context, so two concurrent first requests cannot
  // each store a separate instance; every request then shares the one object.
  BeanApplication g_bnApplication = null;
		{
		synchronized (application) 
			{
			g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			if (g_bnApplication == null){
				g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
				pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
				}
			}
			}
      out.write(text1);
   BeanResource g_bnResource = null;
		{
		synchronized (application) 
			{
			g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
			if (g_bnResource == null){
				g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
				pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
				}
			}
			}
      out.write(text1);
  // Page-scoped objects are new for each request. The get-or-create form is kept so that code
  // sharing this page context would reuse them.
  BeanTrace  p_bnTrace = null;
		{
		synchronized (pageContext) 
			{
			p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
			if (p_bnTrace == null){
				p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
				pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
				}
			}
			}
      out.write(text1);
  BeanHTMLUtils s_bnHTMLUtils = null;
		{
		// Session-scoped objects are locked on the session, so parallel requests of one user share
		// one instance.
		synchronized (session) 
			{
			s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
			if (s_bnHTMLUtils == null){
				s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
				pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write(text1);
  ServRedir  p_svRedir = null;
		{
		synchronized (pageContext) 
			{
			p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			if (p_svRedir == null){
				p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
				pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
				}
			}
			}
      out.write(text1);
  ServRefresh s_svRefresh = null;
		{
		synchronized (session) 
			{
			s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
			if (s_svRefresh == null){
				s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
				pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write(text1);
  ServSession s_svSession = null;
		{
		synchronized (session) 
			{
			s_svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
			if (s_svSession == null){
				s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
				pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write(text1);
  ServGetParams	s_svGetParams = null;
		{
		synchronized (session) 
			{
			s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
			if (s_svGetParams == null){
				s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
				pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write(text1);
  // Stored in page scope, so unlike the session objects around it a fresh one is created on every
  // request.
  ServTabbedReqProps s_svTabbedReqProps = null;
		{
		synchronized (pageContext) 
			{
			s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
			if (s_svTabbedReqProps == null){
				s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
				pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}
			}
      out.write(text1);
  ServLocation p_svLocation = null;
		{
		synchronized (pageContext) 
			{
			p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
			if (p_svLocation == null){
				p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
				pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				}
			}
			}
      out.write(text1);
  BeanMainFrame s_bnMainFrame = null;
		{
		synchronized (session) 
			{
			s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
			if (s_bnMainFrame == null){
				s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
				pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write(text1);
  // Kept in session scope, so its initialized state carries over between requests of the same
  // session.
  ServCookies p_svCookies =  null;
		{
		synchronized (session) 
			{
			p_svCookies = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
			if (p_svCookies == null){
				p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
				pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
				}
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
  BeanHelp g_bnHelp =  null;
		{
		synchronized (application) 
			{
			g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
			if (g_bnHelp == null){
				g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
				pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
				}
			}
			}
      out.write(text1);

	// The resource bean is only initialized further down. On the first request of the application,
	// help initialization therefore fails and is traced, and a later request retries it.
	if (g_bnHelp.getInitialized() == false) g_bnHelp.initialize (g_bnResource);	

	if (g_bnHelp.getInitialized() == false)	
		p_bnTrace.trace ("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	

		// These two setters run on every request, whether or not initialization succeeded.
		g_bnHelp.setServletContext (application);

		g_bnHelp.setShowTraces (p_bnTrace.getShowTraces());

  

      out.write(text12);
      out.write(text1);
  s_bnHTMLUtils.setServletContext (application);
	s_bnHTMLUtils.setSession (session);
    	
	p_bnTrace.setServletContext (application);
	p_bnTrace.setSession (session);
    	
	s_bnMainFrame.setServletContext (application);
	s_bnMainFrame.setSession(session);

	
	

	// The "log" flag is cached in the session. While it is null, storing null removes the
	// attribute, so each request reads the parameter again until one supplies it. Then log=1 turns
	// traces on, log=0 turns them off, and log=abc leaves the current setting because the parse
	// error is swallowed.
	String sQueryLOG = (String)session.getAttribute ("log");
	if (sQueryLOG == null) {
		sQueryLOG = getParameter (pageContext, "log");
		session.setAttribute ("log", sQueryLOG);
	}
	if (sQueryLOG != null)
		try {p_bnTrace.setShowTraces (0 < Integer.parseInt (sQueryLOG));} 
		catch (Exception e) {}


	// Copies the one trace setting to every helper so their outputTraces calls agree.
	g_bnApplication.setShowTraces (p_bnTrace.getShowTraces());
	g_bnResource.setShowTraces (p_bnTrace.getShowTraces());

	p_svLocation.setShowTraces (p_bnTrace.getShowTraces());
	p_svRedir.setShowTraces (p_bnTrace.getShowTraces());
	s_bnHTMLUtils.setShowTraces (p_bnTrace.getShowTraces());
	s_svRefresh.setShowTraces (p_bnTrace.getShowTraces());

	s_svSession.setShowTraces (p_bnTrace.getShowTraces());
	s_svGetParams.setShowTraces (p_bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces (p_bnTrace.getShowTraces());

	s_bnMainFrame.setShowTraces (p_bnTrace.getShowTraces());

	// Important: do these first!
	if (p_svRedir.getInitialized() == false)
		{
		// Later error reporting goes through showError on this object, so it must be bound to the
		// current page context before anything else can fail.
		p_bnTrace.trace ("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize (pageContext);
		}
	else 
		{
		p_svRedir.setPageContext (pageContext);
		p_bnTrace.trace ("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
	// Traces are flushed into the response after each setup step, so partial output still shows
	// how far setup got.
	out.print (p_bnTrace.outputTraces());
	out.print (p_svRedir.outputTraces());



	if (g_bnApplication.getInitialized() == false)
		{
		p_bnTrace.trace ("SvcCommonObjects: g_bnApplication is not initialized!");

		// Builds the config path under WEB-INF/classes. A real path of "/srv/app" becomes
		// "/srv/app/" and then "/srv/app/WEB-INF/classes/config.txt".
		String pRealPath = pageContext.getServletContext().getRealPath("/");
		if (pRealPath.endsWith (java.io.File.separator) == false)
			pRealPath += java.io.File.separator;

		String sConfigFile = "config.txt";

		String sWEB_INF = pRealPath + "WEB-INF" + java.io.File.separator + "classes";

		sConfigFile = sWEB_INF + java.io.File.separator + sConfigFile;
		p_bnTrace.trace ("SvcCommonObjects: config.txt is located at: " + sConfigFile);

		java.io.File cfg = new java.io.File (sConfigFile);
		// A missing or unreadable config file shows an error aimed at Login_Page.jsp, writes the
		// pending traces and ends the request.
		if (cfg.exists() == false || cfg.canRead() == false)
			{

			p_svRedir.trace ("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
			p_svRedir.showError ("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
			out.print (p_bnTrace.outputTraces()); // Dump traces before redirection
			out.print (p_svRedir.outputTraces());
			return;
			}


		// An initialization failure is only traced. The request goes on with an application bean
		// that is still uninitialized, and the next request will try again.
		try{
			g_bnApplication.setServletContext (application);
			g_bnApplication.initialize (sConfigFile);
			g_bnApplication.setBrowserBaseCaption ("RequisiteWeb");

			p_bnTrace.trace ("SvcCommonObjects: initialized g_bnApplication");
			}
		catch (Exception e) 
			{g_bnApplication.trace ("SvcCommonObjects: failed to initialize g_bnApplication: " + e);}
		

		}
	out.print (p_bnTrace.outputTraces());
	out.print (g_bnApplication.outputTraces());

	// The locale comes from the application bean's settings, so this must run after the
	// application initialization above.
	if (g_bnResource.getInitialized() == false)
		{
		p_bnTrace.trace ("SvcCommonObjects: g_bnResource is not initialized");
		try {
			g_bnResource.setServletContext (application);
			g_bnResource.initialize (new java.util.Locale (g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));			
			}
		catch (Exception e) 
			{g_bnResource.trace ("SvcCommonObjects: failed to initialize g_bnResource: " + e);}
		}

	out.print (p_bnTrace.outputTraces());
	out.print (g_bnResource.outputTraces());

	// Session-scoped services are initialized once per session. On later requests they only
	// receive the new page context, because the one stored earlier belonged to a finished request.
	if (s_svRefresh.getInitialized() == false)
		{
		p_bnTrace.trace ("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize (pageContext);
		}
	else
		{
		s_svRefresh.setPageContext (pageContext);
		p_bnTrace.trace ("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}

	out.print (p_bnTrace.outputTraces());
	out.print (s_svRefresh.outputTraces());

	if (s_svSession.getInitialized() == false)
		{
		p_bnTrace.trace ("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize (pageContext);
		}
	else 
		{
		s_svSession.setPageContext (pageContext);
		p_bnTrace.trace ("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
	out.print (p_bnTrace.outputTraces());
	out.print (s_svSession.outputTraces());


	// Context and session were already set at the top of the branch. This block sets them again
	// and runs the one-time initialize.
	if (s_bnHTMLUtils.getInitialized() == false)
		{
		p_bnTrace.trace ("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext (application);
		s_bnHTMLUtils.setSession (session);
		s_bnHTMLUtils.initialize();
		}
	out.print (p_bnTrace.outputTraces());
	out.print (s_bnHTMLUtils.outputTraces());


    	
	 	if (p_svLocation.getInitialized() == false)
			p_svLocation.initialize (pageContext);
		else
			p_svLocation.setPageContext (pageContext);
		
		if (s_svGetParams.getInitialized() == false)
			s_svGetParams.initialize (pageContext);	
		else
			s_svGetParams.setPageContext (pageContext);

		if (s_svTabbedReqProps.getInitialized() == false)
			s_svTabbedReqProps.initialize (pageContext);	
		else
			s_svTabbedReqProps.setPageContext (pageContext);

		// On the first request the main frame is only initialized. Every later request passes the
		// request and the help bean to processContentFrame instead.
		if (s_bnMainFrame.getInitialized() == false)
			s_bnMainFrame.initialize();
		else
			s_bnMainFrame.processContentFrame (request, g_bnHelp);

		if (p_svCookies.getInitialized() == false)
			p_svCookies.initialize (pageContext);	
		else
			p_svCookies.setPageContext (pageContext);

		// The cookie helper gets the trace flag after its initialization, unlike the helpers
		// above.
		p_svCookies.setShowTraces (p_bnTrace.getShowTraces());

		out.print (p_bnTrace.outputTraces());
    	out.print (p_svLocation.outputTraces());
    	
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text1);
      out.write( text12);
      out.write( text1);
   // The pool manager is application-wide, so every session draws instances from the same set of
   // pools.
   RPXPoolManager s_bnRPXPoolMgr = null;
		{
		synchronized (application) 
			{
			s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
			if (s_bnRPXPoolMgr == null){
				s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
				}
			}
			}
      out.write( text1);
   ServProject s_svProj = null;
		{
		synchronized (session) 
			{
			s_svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
			if (s_svProj == null){
				s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
				pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write( text1);
   ServUser s_svUser = null;
		{
		synchronized (session) 
			{
			s_svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
			if (s_svUser == null){
				s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
				pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write( text1);
   ServPkgExplorer s_svPkgExplorer = null;
		{
		synchronized (session) 
			{
			s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
			if (s_svPkgExplorer == null){
				s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
				pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
				}
			}
			}
      out.write(text15);

	
	String sRPXUserID = g_bnApplication.getRPXUserID().trim ();
	String sRPXDomain = g_bnApplication.getRPXDomain().trim ();
	
	String sRPXServerName = g_bnApplication.getRPXServerName().trim ();

	String sRPXPassword = g_bnApplication.getRPXPassword().trim();
	
	String sRPXPoolSize = "0"; 

	s_svProj.setShowTraces (p_bnTrace.getShowTraces());
	s_svUser.setShowTraces (p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces (p_bnTrace.getShowTraces());

	

	// Only install types "1" and "2" are accepted. Any other value, or a failure while reading it,
	// shows an error built from two resource strings and ends the request.
	String sENUM_RPX_RQS = "1", sENUM_RPX_ANY = "2";
	try {
		// Check the install type is supported
		
		String sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace ("SvcRPXObjects: install type: " + sRPXInstallType);
		if (sRPXInstallType.equals (sENUM_RPX_RQS) == false && sRPXInstallType.equals (sENUM_RPX_ANY) == false)
			throw new IllegalStateException();

	} catch (Exception e) {
		p_svRedir.showError 
			(g_bnResource.resStr (85500) + 
			g_bnResource.resStr (85303), "");
		out.print (p_svRedir.outputTraces());
		out.print (p_bnTrace.outputTraces());
		return;
	}

	out.print (p_bnTrace.outputTraces());

	// The three services are handled in this fixed order. The loop ends the whole request at the
	// first one still uninitialized after its attempt, once that service's traces are written.
	ServReqWebServlet [] rgSvc = new ServReqWebServlet[3];
	rgSvc[0] = s_svProj;
	rgSvc[1] = s_svUser;
	rgSvc[2] = s_svPkgExplorer;
	
	for (int i=0; i<rgSvc.length; i++)
		{
		ServReqWebServlet oServ = rgSvc[i];
		
		if (oServ.getInitialized() == false)
			{
			p_bnTrace.trace ("SvcRPXObjects: servlet " + i + " is not initialized");
			oServ.initialize (pageContext);
			}
		else 
			{
			oServ.setPageContext(pageContext);
			p_bnTrace.trace ("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
		out.print (p_bnTrace.outputTraces());
		out.print (oServ.outputTraces());
		
		if (oServ.getInitialized() == false)
			{
			p_bnTrace.trace ("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
			}
		}

	// Online doc request flag comes from the request parameter or the cookie

	boolean sOnlineDocRequest = getParameter (pageContext, "OnlineDocRequest") != null;

	
 // Except on Login_Ctl.jsp, the JSESSIONID cookie is built once per session and cached under
 // s_oJSESSIONID. After that, the OnlineDocRequest cookie, compared to "true" ignoring case, can
 // also set the flag.
 try {
 		String sCurrentServlet = request.getServletPath();
		// substring(1) drops the leading slash. An empty servlet path makes substring throw; the
		// outer catch then traces it, and p_sOnlineDocRequest is never set.
		if (sCurrentServlet.substring(1, sCurrentServlet.length()).indexOf ("Login_Ctl.jsp") == -1 &&
			session.getAttribute ("s_oJSESSIONID") == null)
		{
			javax.servlet.http.Cookie oCookie = p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId());
			session.setAttribute ("s_oJSESSIONID", oCookie);
		}
		
		try {
			javax.servlet.http.Cookie oC = p_svCookies.getReqWebCookie (pageContext, "OnlineDocRequest");
			// A missing cookie makes getValue throw, and the catch leaves the flag as the
			// parameter alone set it.
			sOnlineDocRequest = sOnlineDocRequest || oC.getValue().equalsIgnoreCase ("true");
		}  catch (Exception e) {
		}
		
		// Shares the flag with other code through this request's page scope.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean (sOnlineDocRequest), PageContext.PAGE_SCOPE);
		
	} catch (Exception e) {
		p_bnTrace.trace ("JSESSIONID cookie is not set" + e);
	}

	
      out.write( text1);
   // Provides releaseRPXInstance. Every early return below that follows pool acquisition calls it.
   com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
		{
		synchronized (pageContext) 
			{
			p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
			if (p_bnUtil == null){
				p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
				pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
				}
			}
			}
      out.write( text12);
      out.write( text12);

		RPXInstance oRPX = null;
		RPXPool oRPXPool = null;

	
      out.write( text12);

		try {

		// Create a RPX Pool and Open a project
		String strRQSFilePath = s_svSession.getRQSFilePathExtended (pageContext);
		// The pool is looked up by the session's extended project file path, so sessions on the
		// same project draw from the same pool.
		oRPXPool = s_bnRPXPoolMgr.getRPXPool (strRQSFilePath);
		oRPX = oRPXPool.getRPX ("ReqsViewDel_Page.jsp");


		Project p = oRPX.getProject();
		oRPX.getBeanRPX();
		// If the pooled instance already has a project open, it is reused after the login user is
		// checked. Otherwise the project is opened with the session's path, host ID, user ID,
		// password and relation option. Either way, the project GUID is recorded in the session.
		if (p != null)
			{
			s_svProj.readProjInfo (oRPX);
			s_svProj.checkNchangeLoginUser (s_svSession.getUserID(), s_svSession.getUserPWD());
			
			s_svSession.setProjGUID(p.getGUID());
			}
		else 
			{
			// Open and read 
			p = oRPX.openProject (
				s_svSession.getRQSFilePath(), 
				s_svUser.userHostID (pageContext),
				s_svSession.getUserID(), 
				s_svSession.getUserPWD(), 
				s_svProj.getEnumRelProjOptionAsSpecified());
			
			s_svProj.readProjInfo (oRPX);
			s_svSession.setProjGUID(p.getGUID());
			}

		synchronized (pageContext)
			{
			// Published in page scope under a lock on the page context, so other code on this page
			// can find the instance.
			pageContext.setAttribute ("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute ("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
			}

		int nViewKey = 0;

		// A missing or non-numeric ViewKey leaves the key at 0 and is traced. ViewKey=17 gives 17;
		// ViewKey=abc gives 0 and takes the error branch below.
		try { nViewKey = Integer.parseInt (getParameter (pageContext, "ViewKey")); }
		catch (Exception e) {
			p_bnTrace.trace ("ReqsViewDel_Ctl: could not get view key: " + e);
			}

		// A key of 0 means no view was chosen. The instance goes back to the pool, and an error
		// page points to the main frame's home URL.
		if (nViewKey == 0)
			{
			p_svRedir.trace ("ReqsViewDel_Ctl: View Key is zero");
			p_bnUtil.releaseRPXInstance (oRPXPool, oRPX, "ReqsViewDel_Ctl.jsp");
			p_svRedir.showError 
				(g_bnResource.resStr (43200),
				s_bnMainFrame.getHomePageURL());
			out.print (p_svRedir.outputTraces());
			return;
			}

		out.print (p_bnTrace.outputTraces());

		View oView = null;
		String sViewName = "", sViewDesc = "";
		try {

			// The key is passed as a decimal string, so 17 becomes "17". Calling getPackageKey
			// here makes a bad view fail inside this try, where the instance is released and the
			// key is shown in the error.
			oView = new View (p.getView ("" + nViewKey, 1));
			oView.getPackageKey();

		} catch (Exception e) {
			p_svRedir.trace ("ReqsViewDel_Ctl: View object is null");
			p_bnUtil.releaseRPXInstance (oRPXPool, oRPX, "ReqsViewDel_Ctl.jsp");
			p_svRedir.showError 
				(g_bnResource.resStr (43203) + nViewKey + "<br>" +
				g_bnResource.resStr (43204) + e,
				s_bnMainFrame.getHomePageURL());
			out.print (p_svRedir.outputTraces());
			return;
			}

		// A failure reading the name or type name releases the instance and shows the exception's
		// message and text, with an empty target page.
		try {
			sViewName = oView.getName();
			sViewDesc = oView.getViewTypeName();
		} catch (Exception e) {
			p_bnTrace.trace ("PkgDelete_Page: could not get package information: " + e);
			p_bnTrace.outputTraces();
			p_bnUtil.releaseRPXInstance (oRPXPool, oRPX, "ReqsViewDel_Page.jsp");
			p_svRedir.showError 
				(g_bnResource.resStr (87702) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");
			return;
			}
		p_bnTrace.trace ("PkgDelete_Page: Got the package information");
		p_bnTrace.outputTraces();

		// Released before rendering, because the page below needs only the copied name, type and
		// key.
		p_bnUtil.releaseRPXInstance (oRPXPool, oRPX, "ReqsViewDel_Page.jsp");

	
      // The markup that follows is a head with a UTF-8 meta tag and the stylesheet, then a GET
      // form to ReqsViewDel_Ctl.jsp. The form holds a table with name and type rows, a hidden
      // ViewKey field and a submit button. The three column widths are 3%, 15% and 80%.
      out.write(text16);
      out.write(text1);
      out.write(text17);
      out.write(text18);
      out.write( text19);
      out.write( text2);
      out.write(text20);
      out.write(text21);
      out.print(g_bnResource.resStr (87907));
      out.write(text22);
      out.print(g_bnResource.resStr (43538));
      out.write(text23);
      out.print( pc_sColWidth1);
      out.write(text24);
      out.print( pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr (23001));
      out.write(text26);
      out.print( pc_sColWidth3);
      out.write(text27);
      // The view name and type come from project data and are placed in HTML, so both are
      // HTML-encoded before output.
      out.print(s_bnHTMLUtils.getHTMLEncode(sViewName));
      out.write(text28);
      out.print( pc_sColWidth1);
      out.write(text24);
      out.print( pc_sColWidth2);
      out.write(text25);
      out.print(g_bnResource.resStr (87908));
      out.write(text26);
      out.print( pc_sColWidth3);
      out.write(text27);
      out.print(s_bnHTMLUtils.getHTMLEncode(sViewDesc));
      out.write(text28);
      out.print( pc_sColWidth1);
      out.write(text29);
      out.print(g_bnResource.resStr (87711));
      out.write(text30);
      out.print( pc_sColWidth1);
      out.write(text31);
      // The same literal serves as the field's name and id, so the form submits the key as the
      // ViewKey parameter, the name getParameter reads here.
      out.print("ViewKey");
      out.write(text32);
      out.print("ViewKey");
      out.write(text33);
      out.print(nViewKey);
      out.write(text34);
      out.print(g_bnResource.resStr (36044));
      out.write(text35);
      // Appends Footer.html to the response, flushing the buffer first.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(text36);
      return;

	}
	catch (Exception e)
		{
		// Any failure after the pool lookup releases the instance here and rethrows. The outer
		// catch then clears the buffer and hands the error to the page exception handler.
		p_bnUtil.releaseRPXInstance (oRPXPool, oRPX, "ReqsViewDel_Page.jsp");
		throw e;
		}

      } else
		{

		// Q: did they arrive at this popup by way of the online doc (Bind2ActiveSession)?
		if (isOnlineDocRequest(request))
			{
      // A session without login that arrives with the online-doc cookie is forwarded to the
      // binding page. The return that follows stops any further output.
      out.write( text2);
      if (true)  {
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      }
      }
		else if	(isPkgExplorerNonDisplay (request) == false && isPopup(request) == false && isMenu (request) == false && isNotValid (request) == false)
			{
			// Control pages go straight to Login_Page.jsp rather than getting the script page.
			if (isCtl (request))
				{
      out.write( text2);
      if (true)  {
        pageContext.forward("Login_Page.jsp");
        return;
      }
      }

			// Records the requested URI and query in s_sRequestPage, with only the first
			// "showMainFrame=true" removed. For example, "/app/X.jsp?showMainFrame=true&a=1" is
			// stored as "/app/X.jsp?&a=1".
			String URLStr = request.getRequestURI();
			if (request.getQueryString() != null)
			  URLStr = URLStr + "?" + request.getQueryString();
			
			session.setAttribute ("s_sRequestPage", URLStr.replaceFirst("showMainFrame=true", ""));
			
    	    out.write( text6);
    		out.write(text7);
    		
    		// The query is HTML-encoded, and any "&AMP;" in the result becomes "&" again so
    		// parameter separators survive. It is then placed in the script string after
    		// 'Login_Page.jsp?', and with no query the plain login URL is used.
    		String queryString = request.getQueryString();
    		BeanHTMLUtils tempUtils = new BeanHTMLUtils();
    		
    		if (queryString != null) 
							{
    			String htmlEncodedQueryString = tempUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
    			out.write(text8);
    			out.print(htmlEncodedQueryString);
    			out.write(text9);
    		} else {
    			out.write(text10);
    		}
        out.write(text11);
        return;
		} else {
		
      // For popup, menu, package explorer and MainFrame or Export requests: if the window has an
      // opener, the script focuses it, sends the opener's top window to the login page and closes
      // itself after 300 ms. Otherwise it loads the login page in its own top window.
      out.write( text3);
      out.write(text4);
      out.write(text5);
      return;
    }
    }
    } catch (Throwable t) {
      // A SkipPageException ends the request quietly. Any other throwable clears the unsent buffer
      // and goes to the page exception handler, so no half-rendered form reaches the client.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if ( t instanceof WsSkipPageException ) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns above, so the page context is always given
      // back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }


    /**
     * Each textN field holds a fixed piece of markup, set once in the static block at the end.
     * _jspService writes them with out.write between the dynamic values.
     */
    private static final char[] text1;

    private static final char[] text2;

    private static final char[] text3;

    private static final char[] text4;

    private static final char[] text5;

    private static final char[] text6;

    private static final char[] text7;

    private static final char[] text8;

    private static final char[] text9;

    private static final char[] text10;

    private static final char[] text11;

    private static final char[] text12;

    private static final char[] text13;

    private static final char[] text14;

    private static final char[] text15;

    private static final char[] text16;

    private static final char[] text17;

    private static final char[] text18;

    private static final char[] text19;

    private static final char[] text20;

    private static final char[] text21;

    private static final char[] text22;

    private static final char[] text23;

    /**
     * Width of the narrow spacer column in each form row.
     */
    private static final String pc_sColWidth1 = "3%"; //$NON-NLS-1$

    private static final char[] text24;

    /**
     * Width of the label column.
     */
    private static final String pc_sColWidth2 = "15%"; //$NON-NLS-1$

    private static final char[] text25;

    private static final char[] text26;

    /**
     * Width of the value column that holds the HTML-encoded name and type.
     */
    private static final String pc_sColWidth3 = "80%"; //$NON-NLS-1$

    private static final char[] text27;

    private static final char[] text28;

    private static final char[] text29;

    private static final char[] text30;

    private static final char[] text31;

    private static final char[] text32;

    private static final char[] text33;

    private static final char[] text34;

    private static final char[] text35;

    private static final char[] text36;
  static {
    // Fills every markup constant once, when the class loads. Several of them (text1, text12 to
    // text15) are only line breaks written between setup steps.
    text1 = "\r\n".toCharArray();
    text2 = " ".toCharArray();
    text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Opener-aware login redirect script used by the popup branch. The delayed window.close is
    // part of that script's text.
    text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // text8 and text9 surround the encoded query string. Together they build a top-window redirect
    // to 'Login_Page.jsp?' followed by that query.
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
    text21 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<font class=\"SectionHeading\">\r\n\t\t\t".toCharArray();
    // Opens the form posting to ReqsViewDel_Ctl.jsp with method get, then the heading row spanning
    // all three columns.
    text22 = "\r\n\t\t</font>\r\n\t\t<form name=\"DelPkg\" id=\"DelPkg\" method=\"get\" action=\"ReqsViewDel_Ctl.jsp\">\r\n\t\t\t<center>\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
    text23 = "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    text24 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    text25 = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
    text26 = "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    text27 = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
    text28 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    text29 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" valign=\"top\">".toCharArray();
    text30 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    // text31 to text34 build the hidden input. The field name, id and value are printed in
    // between, followed by the submit button whose label is a resource string.
    text31 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"hidden\" name=\"".toCharArray();
    text32 = "\" id=\"".toCharArray();
    text33 = "\" value=\"".toCharArray();
    text34 = "\">\r\n\t\t\t\t\t\t\t<input type=\"submit\" name=\"submit\" id=\"submit\" value=\"".toCharArray();
    text35 = "\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</center>\r\n\t\t</form>\r\n\t\t".toCharArray();
    text36 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }
}
