/*
 * Renders, for one document, the list of requirements whose database state differs from the
 * document, inside a form that posts to DocTakeOfflineDBSynch_Ctl.jsp. _jspService sets no-cache
 * headers and then checks the session's login flag. For a logged-in session it fetches or creates
 * shared beans and services in application, session and page scope, initializes each one or
 * rebinds it to the current page context, borrows a pooled RPX instance, opens or reuses the
 * project, and writes the table. Any return or exception after the instance is borrowed releases
 * it through util.releaseRPXInstance. Sessions without a true login flag instead get a forward or
 * a script redirect to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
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
import java.util.Locale;

import javax.servlet.ServletConfig;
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
 * Page servlet: the container calls _jspService once per request. The JspClassInformation methods
 * report the list of included pages, a version string and a debug flag.
 */
public final class _DocTakeOfflineDBSynch_5F_Page extends HttpJspBase implements JspClassInformation
{

    /**
     * Eight entries, one for each page included into this one, each made of a path and two more
     * fields joined by '^'; getDependants hands out this array.
     */
    private static String[] dependants = new String[8];
    /**
     * Reported by getVersionInformation.
     */
    private static String classVersion=new String("6.0.2.0");
    /**
     * Never changed in this class, so isDebugClassFile always reports false.
     */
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
	}

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * later call sees.
	 */
	public String[] getDependants()
	{
		return dependants;
	}

	public String getVersionInformation() {
		return this.classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	/**
	 * Case-sensitive substring test on the request URI against five markers; for example
	 * "/app/ReqBrowser.jsp" matches on "Browser". Used only in the not-logged-in branch, where a
	 * match selects the script that redirects the opener window.
	 */
	private static boolean isPopup(final HttpServletRequest pc_request) {
	    final String sURI = pc_request.getRequestURI();
	    return ((sURI.indexOf("Browser") != -1) ||
	    		(sURI.indexOf("Popup") != -1) ||
	    		(sURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
	    		(sURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
	    		(sURI.indexOf("CQIntHandler_Ctl") != -1));
	}
	/**
	 * Matches any URI that contains "_Menu.jsp"; in the not-logged-in branch it is treated like a
	 * popup.
	 */
	private static boolean isMenu(final HttpServletRequest pc_request) {
	    final String sURI = pc_request.getRequestURI();
	    return (sURI.indexOf("_Menu.jsp") != -1);
	}
	/**
	 * Control pages are sent to the login page by a server-side forward rather than by a script.
	 */
	private static boolean isCtl(final HttpServletRequest pc_request) {
	    final String sURI = pc_request.getRequestURI();
	    return (sURI.indexOf("_Ctl.jsp") != -1);
	}
	/**
	 * Matches the package explorer page URI; in the not-logged-in branch it is treated like a
	 * popup.
	 */
	private static boolean isPkgExplorerNonDisplay(final HttpServletRequest pc_request) {
	    final String sURI = pc_request.getRequestURI();
	    return (sURI.indexOf("PackageExplorer_Page.jsp") != -1);
	}
	/**
	 * True for MainFrame.jsp URIs, or when the query string contains "Export"; the query string is
	 * checked for null before indexOf is called on it.
	 */
	private static boolean isNotValid(final HttpServletRequest pc_request) {
	    final String sURI = pc_request.getRequestURI();
	    return ((sURI.indexOf("MainFrame.jsp") != -1) || ((pc_request.getQueryString() != null) &&
			    (pc_request.getQueryString().indexOf("Export") != -1)));
	}
	/**
	 * Tests only whether a cookie with this name exists; its value is ignored. When the request
	 * carries no cookies, getCookies returns null, the length access throws, and the catch returns
	 * false.
	 */
	private static boolean isOnlineDocRequest(final HttpServletRequest pc_request) {
		
		try {
			Cookie cookieList[] = pc_request.getCookies();
			
			for ( int i = 0; i < cookieList.length; i++ ) {
				final Cookie cookie = cookieList[i];
				if ( cookieList[i].getName().equals("OnlineDocRequest") ) {
					return true;
				}
			}
			return false;
		} catch ( Exception e ) {
			return false;
		}		
	}
	/**
	 * Delegates to the session-scoped ServGetParams stored under "s_svGetParams", so it may only
	 * be called after that service has been created in the session; _jspService creates it before
	 * the first call here.
	 */
	private static String getParameter(final PageContext pc_pageContext, final String sKey) {
		return ((ServGetParams)pc_pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pc_pageContext,sKey);
	}
	/**
	 * Same session lookup as getParameter, but returns every value given for the key.
	 */
	private static String[] getParameterValues(final PageContext pc_pageContext, final String sKey) {
		return ((ServGetParams)pc_pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pc_pageContext,sKey);
	}
	private static String escapeJavaScript(final String s) {
		final StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			final char c = s.charAt(i);
			// The c < 128 test comes first, so non-ASCII letters such as 'é' are escaped even
			// though isLetterOrDigit accepts them.
			if (c < 128 && (Character.isLetterOrDigit(c) || "-_.~=&%+/:,;@!*()$".indexOf(c) != -1)) {
				sb.append(c);
			} else {
				// A char is at most 0xFFFF, so four lowercase hex digits always suffice. A
				// supplementary character arrives as two surrogate chars and is escaped as two
				// sequences.
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}
	private static ProtectedFunctionMapper functionMapper;
	static {
		functionMapper=null;
	}

	/**
	 * Handles one request. The shown exit paths are the main page for a logged-in session, early
	 * returns when configuration or initialization fails, and the four login fallbacks at the end.
	 * The outer catch routes errors to the page's error handling, and the finally block gives the
	 * page context back.
	 */
	public void _jspService(final HttpServletRequest pc_request, final HttpServletResponse pc_response) throws java.io.IOException, ServletException {
		JspFactory jspxFactory = null; 		PageContext pageContext = null; 		HttpSession session = null; 		ServletContext application = null; 		ServletConfig config = null; 		JspWriter out = null; 		Object page = this; 		JspWriter jspx_out = null; 
		
	try {
			// The page context uses an 8192-char buffer with auto-flush and takes part in the
			// session, so session is non-null below. The context must be released in the finally
			// block at the end.
			jspxFactory = JspFactory.getDefaultFactory(); 			pc_response.setContentType("text/html"); 			pageContext = jspxFactory.getPageContext(this, pc_request, pc_response, null, true, 8192, true); 			application = pageContext.getServletContext(); 			config = pageContext.getServletConfig(); 			session = pageContext.getSession(); 			out = pageContext.getOut(); 			jspx_out = out; 			
			// The DOCTYPE line is written first on every path, the login fallbacks included.
			out.write(outputChunk1);

	// if retrieving data during authentication,
	// possible to display non-cachable data; so, browser should not
	// cache any page so that if any security data is cached by
	// the browser, so will not be available for following requests
		final String sUserAgent = pc_request.getHeader("USER-AGENT");
	
		
		// The content type is replaced with a UTF-8 one. The request encoding only affects
		// parameters read after this call, which is why it is set before any parameter lookup.
		pc_response.setContentType("text/html;charset=UTF-8"); 		pc_request.setCharacterEncoding("UTF-8"); 
		// Both branches set the same three headers: no-cache and no-store directives for HTTP 1.1
		// and 1.0 clients, plus an Expires date of time 0, which lies in the past, so a copy
		// counts as stale at once.
		if( (sUserAgent != null) && (sUserAgent.indexOf("MSIE") != -1) ) {
			// Special for IE
			pc_response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			pc_response.setHeader("Pragma", "no-cache");
			pc_response.setDateHeader ("Expires", 0);			
		}
		else {
			// HTTP 1.1
			pc_response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			// HTTP 1.0
			pc_response.setHeader("Pragma", "no-cache");
			// Setting an already expired value
			pc_response.setDateHeader ("Expires", 0);			
		}		

			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
	// A null or false value skips the main page and falls through to the login handling after it;
	// only Boolean.TRUE enters.
	Boolean bLoggedIn = (Boolean)session.getAttribute("s_bLogin");



	if(bLoggedIn != null)
	{
		
	if (bLoggedIn) {

			out.write(outputChunk13);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk13);
			out.write(outputChunk2);
	// Note: the code performs lazy initialization of beans and services

	// Application
	BeanApplication app;
    // Each lookup below follows one pattern: lock the scope's owner, read the attribute, and
    // create and store a new bean only if none exists. The lock keeps two concurrent first
    // requests from each storing their own instance.
    synchronized(application)
    {
	app = (BeanApplication)pageContext.getAttribute("g_bnApplication",pageContext.APPLICATION_SCOPE);
	if (app == null)
	{
	    app = new BeanApplication();
	    pageContext.setAttribute("g_bnApplication",app, pageContext.APPLICATION_SCOPE);
	}
    }
    // End Application

		out.write(outputChunk2);

	// Resources
	BeanResource resources;
    synchronized(application)
    {
	resources = (BeanResource)pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);
	if (resources == null)
	{
	    resources = new BeanResource();
	    pageContext.setAttribute("g_bnResource",resources, pageContext.APPLICATION_SCOPE);
	}
    }
    // End resources

		out.write(outputChunk2);

	// Trace
	BeanTrace trace;
    // Page scope belongs to this request's page context, so a fresh BeanTrace is created on every
    // request.
    synchronized(pageContext)
    {
	trace = (BeanTrace)pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
	if (trace == null)
	{
	    trace = new BeanTrace();
	    pageContext.setAttribute("p_bnTrace",trace, pageContext.PAGE_SCOPE);
	}
    }
    // End Trace

		out.write(outputChunk2);

	// HTML utils
	BeanHTMLUtils htmlUtils;
    synchronized(session)
    {
	htmlUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);
	if (htmlUtils == null)
	{
	    htmlUtils = new BeanHTMLUtils();
	    pageContext.setAttribute("s_bnHTMLUtils",htmlUtils, pageContext.SESSION_SCOPE);
	}
    }
    // End HTML utils

		out.write(outputChunk2);

	// servlet redirector
	ServRedir redirSvc;
    synchronized(pageContext)
    {
	redirSvc = (ServRedir)pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
	if (redirSvc == null)
	{
	    redirSvc = new ServRedir();
	    pageContext.setAttribute("p_svRedir",redirSvc, pageContext.PAGE_SCOPE);
	}
    }
    // End servlet redirector

		out.write(outputChunk2);

	// Refresh service
	ServRefresh refreshSvc;
    synchronized(session)
    {
	refreshSvc = (ServRefresh)pageContext.getAttribute("s_svRefresh",pageContext.SESSION_SCOPE);
	if (refreshSvc == null)
	{
	    refreshSvc = new ServRefresh();
	    pageContext.setAttribute("s_svRefresh",refreshSvc, pageContext.SESSION_SCOPE);
	}
    }
    // End Refresh service

		out.write(outputChunk2);

	// Session service
	ServSession sessionSvc;
    synchronized(session)
    {
	sessionSvc = (ServSession)pageContext.getAttribute("s_svSession",pageContext.SESSION_SCOPE);
	if (sessionSvc == null)
	{
	    sessionSvc = new ServSession();
	    pageContext.setAttribute("s_svSession",sessionSvc, pageContext.SESSION_SCOPE);
	}
    }
    // End Session service

		out.write(outputChunk2);

	// GET params service
	ServGetParams getParamsSvc;
    synchronized(session)
    {
	getParamsSvc = (ServGetParams)pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);
	if (getParamsSvc == null)
	{
	    getParamsSvc = new ServGetParams();
	    pageContext.setAttribute("s_svGetParams",getParamsSvc, pageContext.SESSION_SCOPE);
	}
    }
    // End GET params service

		out.write(outputChunk2);

	// Tabbed requirements properties service
	ServTabbedReqProps tabbedPropsSvc;
    synchronized(pageContext)
    {
	// Stored in page scope, so a new instance is created and initialized on each request.
	tabbedPropsSvc = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",pageContext.PAGE_SCOPE);
	if (tabbedPropsSvc == null)
	{
	    tabbedPropsSvc = new ServTabbedReqProps();
	    pageContext.setAttribute("s_svTabbedReqProps",tabbedPropsSvc, pageContext.PAGE_SCOPE);
	}
    }
    // End Tabbed requirements properties service

		out.write(outputChunk2);

	// Location service
	ServLocation locationSvc;
    synchronized(pageContext)
    {
	locationSvc = (ServLocation)pageContext.getAttribute("p_svLocation",pageContext.PAGE_SCOPE);
	if (locationSvc == null)
	{
	    locationSvc = new ServLocation();
	    pageContext.setAttribute("p_svLocation",locationSvc, pageContext.PAGE_SCOPE);
	}
    }
    // End Location service

		out.write(outputChunk2);

	// MainFrame
	BeanMainFrame mainFrame;
    synchronized(session)
    {
	mainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",pageContext.SESSION_SCOPE);
	if (mainFrame == null)
	{
	    mainFrame = new BeanMainFrame();
	    pageContext.setAttribute("s_bnMainFrame",mainFrame, pageContext.SESSION_SCOPE);
	}
    }
    // End MainFrame

		out.write(outputChunk2);

	// Cookies service
	ServCookies cookieSvc;
    synchronized(session)
    {
	// Kept in session scope, so the same cookie service is reused across the session's requests.
	cookieSvc = (ServCookies)pageContext.getAttribute("p_svCookies",pageContext.SESSION_SCOPE);
	if (cookieSvc == null)
	{
	    cookieSvc = new ServCookies();
	    pageContext.setAttribute("p_svCookies",cookieSvc, pageContext.SESSION_SCOPE);
	}
    }
    // End Cookies service

			out.write(outputChunk13);
			out.write(outputChunk2);


		// Initialization of common beans and services


		out.write(outputChunk14);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk15);
			out.write(outputChunk13);
			out.write(outputChunk2);
			out.write(outputChunk13);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
 // define the help bean
     // Application
	BeanHelp help;
    synchronized(application)
    {
	help = (BeanHelp)pageContext.getAttribute("g_bnHelp",pageContext.APPLICATION_SCOPE);
	if (help == null)
	{
	    help = new BeanHelp();
	    pageContext.setAttribute("g_bnHelp",help, pageContext.APPLICATION_SCOPE);
	}
    }

		out.write(outputChunk2);

	// help builds itself from resources. On a request where resources is not yet initialized
	// (resources is first initialized further below), help stays uninitialized, the trace records
	// it, and a later request retries.
	if (!help.getInitialized())
	{
	    help.initialize(resources);
	}
	if (!help.getInitialized())
	{
	    trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// Servlet context and trace flag are reset on every request, whether or not help was just
	// initialized.
	help.setServletContext(application);
	help.setShowTraces(trace.getShowTraces());


			out.write(outputChunk13);
			out.write(outputChunk2);
 // set context and session on the utility beans

	htmlUtils.setServletContext(application);
	htmlUtils.setSession(session);

	trace.setServletContext(application);
	trace.setSession(session);

	mainFrame.setServletContext(application);
	mainFrame.setSession(session);

	// Set up logging, if flag is on in session
	String sLog = (String)session.getAttribute("log");

	if(sLog == null)
	{
	   sLog = getParameter(pageContext,"log");
	   session.setAttribute("log",sLog);
	}

	if(sLog != null)
	{
	    try
	    {
			// Example: log=1 turns traces on and log=0 turns them off. A non-numeric value throws,
			// the exception is swallowed, and the flag stays as it was.
			int iLog = Integer.parseInt(sLog);
			trace.setShowTraces(0 < iLog);
		}
	    catch(Exception e)
	    {
		}
	}
	// Copies the trace flag to the beans created so far. cookieSvc gets it after its own
	// initialization below, and the RPX-related services get it later still.
	app.setShowTraces(trace.getShowTraces());
	resources.setShowTraces(trace.getShowTraces());
	locationSvc.setShowTraces(trace.getShowTraces());
	redirSvc.setShowTraces(trace.getShowTraces());
	htmlUtils.setShowTraces(trace.getShowTraces());
	refreshSvc.setShowTraces(trace.getShowTraces());

	sessionSvc.setShowTraces(trace.getShowTraces());
	getParamsSvc.setShowTraces(trace.getShowTraces());
	tabbedPropsSvc.setShowTraces(trace.getShowTraces());
	mainFrame.setShowTraces(trace.getShowTraces());

	// The redirector is set up before the configuration check because the error path below reports
	// through redirSvc.showError.
	if (!redirSvc.getInitialized())
	{
	    trace.trace("SvcCommonObjects: p_svRedir is not initialized");
	    redirSvc.initialize(pageContext);
	}
	else
	{
	    // Already initialized; reset the page context
	    redirSvc.setPageContext(pageContext);

	    trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// Writes the trace text returned by each bean into the response, before and after each
	// initialization step.
	out.print(trace.outputTraces());
	out.print(redirSvc.outputTraces());

	// Until the application bean is initialized, every request tries to load the configuration
	// file again.
	if(!app.getInitialized())
	{
	    // try to initialize from WEB-INF/classes/config.txt

	    trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	    // Build the path of config.txt
	    String sConfigFile = pageContext.getServletContext().getRealPath("/");
	    // The separator is added only when missing: a real path of "/srv/web" or "/srv/web/" both
	    // yield "/srv/web/WEB-INF/classes/config.txt".
	    if(!sConfigFile.endsWith(File.separator))
	    {
	    	sConfigFile += File.separator;
    	}
	    sConfigFile += "WEB-INF";
	    sConfigFile += File.separator;
	    sConfigFile    += "classes";
	    sConfigFile    += File.separator;
	    sConfigFile    += "config.txt";

	    // Logs for sconfigfile
	    trace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

	    File confFile = new File(sConfigFile);
	    // A missing or unreadable file shows an error that points back to Login_Page.jsp and ends
	    // the request, so no later step runs.
	    if(!confFile.exists() || !confFile.canRead())
	    {
			// config.txt couldn't be read

	    	redirSvc.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);

	    	redirSvc.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");

		    out.print(trace.outputTraces());
		    out.print(redirSvc.outputTraces());
		    return;
		}
	    else
	    {
	    	try
	    	{
		    	app.setServletContext(application);
				app.initialize(sConfigFile);
				app.setBrowserBaseCaption("RequisiteWeb");
				trace.trace("SvcCommonObjects: initialized g_bnApplication");
			
			} 
	    	catch(Exception e)
	    	{
				 // A failed initialization is only traced; the request continues with the bean
				 // uninitialized, and a later request tries again.
				 app.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}
	}

	out.print(trace.outputTraces());
	out.print(app.outputTraces());

	if(!resources.getInitialized())
	{
		trace.trace("SvcCommonObjects: g_bnResource is not initialized");
	    try
	    {
		resources.setServletContext(application);
		// The locale comes from the application bean's settings, so the resource bean can only be
		// initialized after the application bean.
		resources.initialize(new Locale(app.getLocaleLanguage(),app.getLocaleCountry()));
	    }
	    catch(Exception e)
	    {
		resources.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	    }
	}

	out.print(trace.outputTraces());
	out.print(resources.outputTraces());

	if (!refreshSvc.getInitialized())
	{
	    trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	    refreshSvc.initialize(pageContext);
	}
	else
	{
	    // Already initialized; reset the page context
	    refreshSvc.setPageContext(pageContext);

	    trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(trace.outputTraces());
	out.print(refreshSvc.outputTraces());

	if (!sessionSvc.getInitialized())
	{
	    trace.trace("SvcCommonObjects: s_svSession is not initialized");
	    sessionSvc.initialize(pageContext);
	}
	else
	{
	    // Already initialized; reset the page context
	    sessionSvc.setPageContext(pageContext);
	    trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(trace.outputTraces());
	out.print(sessionSvc.outputTraces());

	if (!htmlUtils.getInitialized())
	{
	    trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	    htmlUtils.setServletContext(application);
	    htmlUtils.setSession(session);
	    htmlUtils.initialize();
	}
	out.print(trace.outputTraces());
	out.print(htmlUtils.outputTraces());

	if (!locationSvc.getInitialized())
	{
	    locationSvc.initialize(pageContext);
	}
	else
	{
	    // Already initialized; reset the page context
	    locationSvc.setPageContext(pageContext);
	}
	
	if (!getParamsSvc.getInitialized())
	{
	    getParamsSvc.initialize(pageContext);
	}
	else
	{
	    // Already initialized; reset the page context
	    getParamsSvc.setPageContext(pageContext);
	}
	
	if (!tabbedPropsSvc.getInitialized())
	{
	    tabbedPropsSvc.initialize(pageContext);
	}
	else
	{
	    // Already initialized; reset the page context
	    tabbedPropsSvc.setPageContext(pageContext);
	}
	
	// The first request only initializes the main-frame bean. Later requests have it work out its
	// content-frame values from the request and the help bean.
	if (!mainFrame.getInitialized()) {
	    mainFrame.initialize();
	} else {
	    // Determine strings for onLoad processing
	    mainFrame.processContentFrame(pc_request, help);
	}

	if (!cookieSvc.getInitialized())	 {
		cookieSvc.initialize(pageContext);
	} else {
		// Already initialized; reset the page context
		cookieSvc.setPageContext(pageContext);
	}
	
	cookieSvc.setShowTraces(trace.getShowTraces());

	out.print(trace.outputTraces());
	out.print(locationSvc.outputTraces());


			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk13);
			out.write(outputChunk2);

	// RPXPoolMgr
	RPXPoolManager rpxPoolMgr;
    synchronized(application)
    {
	// The pool manager is application-wide, so one manager serves every session.
	rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",pageContext.APPLICATION_SCOPE);
	if (rpxPoolMgr == null)
	{
	    rpxPoolMgr = new RPXPoolManager();
	    pageContext.setAttribute("s_bnRPXPoolMgr",rpxPoolMgr, pageContext.APPLICATION_SCOPE);
	}
    }
    // End RPXPoolManager

		out.write(outputChunk2);

	// ProjectServlet
	ServProject projSvc;
    synchronized(session)
    {
	 projSvc = (ServProject)pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);
	 if ( projSvc == null)
	 {
	     projSvc = new ServProject();
	     pageContext.setAttribute("s_svProj", projSvc, pageContext.SESSION_SCOPE);
	 }
    }
    // End ProjectServlet

		out.write(outputChunk2);

	// UserServlet
	ServUser userSvc;
    synchronized(session)
    {
	 userSvc = (ServUser)pageContext.getAttribute("s_svUser",pageContext.SESSION_SCOPE);
	 if ( userSvc == null)
	 {
	     userSvc = new ServUser();
	     pageContext.setAttribute("s_svUser", userSvc, pageContext.SESSION_SCOPE);
	 }
    }
    // End UserServlet

		out.write(outputChunk2);

	// View Servlet
	ServPkgExplorer pkgExplorerSvc;
    synchronized(session)
    {
	 pkgExplorerSvc = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",pageContext.SESSION_SCOPE);
	 if ( pkgExplorerSvc == null)
	 {
	     pkgExplorerSvc = new ServPkgExplorer();
	     pageContext.setAttribute("s_svPkgExplorer", pkgExplorerSvc, pageContext.SESSION_SCOPE);
	 }
    }
    // End View Servlet

			out.write(outputChunk16);

    // Read the RPX connection settings
    String sLogin    = app.getRPXUserID();
    String sDomain   = app.getRPXDomain();
    String sProj     = app.getRPXServerName();
    String sPassword = app.getRPXPassword();

	sLogin = sLogin.trim();
	sDomain = sDomain.trim();
	sProj = sProj.trim();
	sPassword = sPassword.trim();

	projSvc.setShowTraces(trace.getShowTraces());
	userSvc.setShowTraces(trace.getShowTraces());
	pkgExplorerSvc.setShowTraces(trace.getShowTraces());

	// Only install types "1" and "2", after trimming, let the page continue. Any other value, or
	// any exception while reading it, shows an error built from two resource strings and ends the
	// request.
	try {
		String sIT = app.getRPXInstallType();
		sIT = sIT.trim();
		trace.trace("SvcRPXObjects: install type: " + sIT);

		// Only the offline ("1") and online document ("2") install types are valid
		if (!sIT.equals("1") && !sIT.equals("2")) {
			// Thrown only to reach the shared error handling in the catch below.
			throw new IllegalStateException();
		}
	} catch (Exception e) {
		redirSvc.showError(resources.resStr(85500) + resources.resStr(85303), "");
		out.print(redirSvc.outputTraces());
		out.print(trace.outputTraces());
		return;
	}

	out.print(trace.outputTraces());
	
	// Initialize servlets
   ServReqWebServlet [] oServlets = {projSvc, userSvc, pkgExplorerSvc};
   
   for (int i=0; i < oServlets.length; i++)
	{
		if (!oServlets[i].getInitialized())
		{
	    	trace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
	    	oServlets[i].initialize(pageContext);

		}
		else
		{
	    	// Already initialized; reset the page context
	    	oServlets[i].setPageContext(pageContext);
	    	trace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(trace.outputTraces());
		out.print(oServlets[i].outputTraces());
		
		// Checked again after initialize. If initialization failed, the request ends with only
		// what was written so far; no RPX instance has been borrowed yet.
		if(!oServlets[i].getInitialized())
		{
			// Stop if the servlet failed to initialize
	    	trace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
	
	// Check if OnlineDocRequest is set
	boolean bOnlineDocRequest;
	String onlineDocReq = getParameter(pageContext, "OnlineDocRequest");
	// Any value of the parameter, even an empty one, counts as set.
	bOnlineDocRequest = (onlineDocReq != null);
	// JSESSIONID is stored once per session
	try {	
		String sRequestPath = pc_request.getServletPath();		
		// the login control page does not set JSESSIONID
		if ( (sRequestPath.substring(1, sRequestPath.length()).indexOf("Login_Ctl.jsp") == -1) &&  session.getAttribute("s_oJSESSIONID") == null ) {
			session.setAttribute("s_oJSESSIONID",cookieSvc.getReqWebCookie(pageContext, "JSESSIONID",session.getId()));
		}
		
		// Without the parameter, the OnlineDocRequest cookie may still set the flag
		try {
			if ( !bOnlineDocRequest ) {
				// This cookie is going to be set as a string only
				String sOnlineDocReq = cookieSvc.getReqWebCookie(pageContext, "OnlineDocRequest").getValue();		
				// Only the value "true", in any letter case, sets the flag.
				if ( sOnlineDocReq.equalsIgnoreCase("true")) {
					bOnlineDocRequest = true;
				}
			}
		} catch ( Exception e ) {
			
		}
	
		// Set as page level variable, used conditionally in getDocURL					
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), pageContext.PAGE_SCOPE);
	} catch ( Exception e ) {
		trace.trace("JSESSIONID cookie is not set" + e );
	}

			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
			out.write(outputChunk2);
 
		// Document and requirement services
	ServDoc docSvc;
    // Document and requirement services are session-wide; the utility bean is per request.
    synchronized(session)
    {
		docSvc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
		if (docSvc == null)
		{
		    docSvc = new ServDoc();
		    pageContext.setAttribute("s_svDoc",docSvc, PageContext.SESSION_SCOPE);
		}
    }
			out.write(outputChunk2);
	ServReq reqSvc;
    synchronized(session)
    {
		reqSvc = (ServReq)pageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE);

		if (reqSvc == null)
		{
		    reqSvc = new ServReq();
		    pageContext.setAttribute("s_svReq",reqSvc, PageContext.SESSION_SCOPE);
		}
    }
			out.write(outputChunk2);
	BeanUtil util;
	  synchronized(pageContext)
    {
		util = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (util == null)
		{
		    util = new BeanUtil();
		    pageContext.setAttribute("p_bnUtil",util, PageContext.PAGE_SCOPE);
		}
    }
	  out.write(outputChunk13);
	  out.write(outputChunk2);
	  out.write(outputChunk13);

	RPXPool oRPXPool = null;
	RPXInstance oRPXInstance = null;

	// Get an RPX instance for this jsp
	oRPXPool = rpxPoolMgr.getRPXPool(sessionSvc.getRQSFilePathExtended(pageContext));
	oRPXInstance = oRPXPool.getRPX("DocTakeOfflineDBSynch_Page.jsp");
  try  {

	// An instance that already has a project open is reused: its project info is read and its
	// login user is checked against the session's credentials. Otherwise the project is opened
	// with the session's path, host ID and credentials.
	Project oProject = oRPXInstance.getProject();
	// Reuse the open project, or open it for this session
	if(oProject != null)
	{
		projSvc.readProjInfo(oRPXInstance);
		projSvc.checkNchangeLoginUser(sessionSvc.getUserID(), sessionSvc.getUserPWD());
		sessionSvc.setProjGUID(oProject.getGUID());
	}
	else
	{
	// Otherwise, open this project
		oProject = oRPXInstance.openProject(sessionSvc.getRQSFilePath(), 
			userSvc.userHostID(pageContext),	
			sessionSvc.getUserID(), 
			sessionSvc.getUserPWD(), 
			projSvc.getEnumRelProjOptionAsSpecified());
	
		projSvc.readProjInfo(oRPXInstance);
		sessionSvc.setProjGUID(oProject.getGUID());


	}

	// Makes the pool and instance available to other code on this page context under the keys
	// oRPXPool and oRPXInstance.
	synchronized(pageContext)
	{
		// make rpx objects page-scoped objects
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	}


			out.write(outputChunk13);

			out.write(outputChunk13);

		reqSvc.setShowTraces(trace.getShowTraces());
		docSvc.setShowTraces(trace.getShowTraces());
		
		// These two services are initialized only after the project has been opened or reused
		// above.
		if (!reqSvc.getInitialized())
		{
	    	trace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
			reqSvc.initialize(pageContext);
		}
		else
		{
	    	// Already initialized; reset the page context
	    	reqSvc.setPageContext(pageContext);
			
	    	trace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
		}
		out.print(trace.outputTraces());
		out.print(reqSvc.outputTraces());
	
		if (!docSvc.getInitialized())
		{
	    	trace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		    docSvc.initialize(pageContext);
		}
		else
		{
	    	// Already initialized; reset the page context
	    	docSvc.setPageContext(pageContext);
	    	trace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
		}
	
		out.print(trace.outputTraces());
		out.print(docSvc.outputTraces());
    	
	    out.write(outputChunk13);

											   	Requirements oNewReqsOutOfSynch;																																									    

							// The document being taken offline comes from the session, through the
							// document service.
							Document doc = docSvc.getSessionDocument(pageContext);
																			
	int nDocKey =0, nNoOfNewReqs = 0;
	String docURL;
		
	try
	{
				// A missing or non-numeric DocKey makes parseInt throw, for example with "abc" or
				// no parameter at all. The catch releases the instance, reverts the bring-online
				// report for the session document, and shows an error that links to the home page.
				String sDocKey = getParameter(pageContext, "DocKey");
				nDocKey = Integer.parseInt(sDocKey );
	}
			catch (Exception e)
			{
				// RELEASE RESOURCES
				util.releaseRPXInstance(oRPXPool, oRPXInstance, "DocTakeOfflineDBSynch_Page.jsp");
				// Unlock the document again
							trace.trace("Trying to unlock the original doc that was locked in DocBringOnline_Ctl method of webdoc");
							trace.outputTraces();
docSvc.revertGetBringOnlineReport(pageContext, doc);
			redirSvc.trace("ReqDocDelete_Page: could not parse document key: " + e);
							// String.valueOf turns a null exception message into the text "null"
							// before it is HTML-encoded.
							redirSvc.showError(resources.resStr(71000) + "<br>" + htmlUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + htmlUtils.getHTMLEncode(e.toString()), mainFrame.getHomePageURL());
		
				
				redirSvc.outputTraces();
				
				return;
	}

	// Example: DocKey=12 gives getDocURL(1, "DocKey=12"). The result is the return link for the
	// error page below.
	docURL = mainFrame.getDocURL(1,"DocKey=" + nDocKey);

			out.write(outputChunk17);
out.write(outputChunk2);
 		out.write(outputChunk18);
out.write(outputChunk19);
out.write(outputChunk20);
out.write(outputChunk3);
out.write(outputChunk21);
out.write(outputChunk22);
 		
    // Fills the form's target attribute, which outputChunk22 leaves open.
    out.print("ContentFrame");
    
    out.write(outputChunk23);
    // Carries the same key to the control page when the form is submitted.
    out.print(htmlUtils.getHTMLInputHidden("DocKey",Integer.toString(nDocKey)));
out.write(outputChunk24);


	// Check for current page

			out.write(outputChunk25);
out.write(outputChunk26);
    out.print(resources.resStr(97600));
out.write(outputChunk27);
 		
        try
        {
	    	// A null result leaves the count at 0, so no rows are written. Otherwise the cursor is
	    	// moved to the first requirement before the loop.
	    	oNewReqsOutOfSynch = docSvc.getPendingDBChanges(pageContext,doc);
	    	if (oNewReqsOutOfSynch!= null) {
	    		nNoOfNewReqs= oNewReqsOutOfSynch.getCount();	    	
	    		oNewReqsOutOfSynch.MoveFirst();
	    	}
	    	
	    	if (nNoOfNewReqs > 0) {
				String tag= "";
				String text="";
				trace.trace("Nod of new reqs out of synch are" + nNoOfNewReqs);
									

				trace.trace("Trying to display the reqs out of synch HTML");								 	
				trace.outputTraces();

				// Writes one table row per pending requirement: a 3% spacer cell, then a
				// two-column cell with the requirement's key, space-free tag and text, until the
				// cursor reports end of list.
				while(oNewReqsOutOfSynch.IsEOF()==false)
				{					
					_Requirement req =  oNewReqsOutOfSynch.GetCurrentRequirement();
					tag = reqSvc.reqTagNoSpace(pageContext,new Requirement(req));
					text = req.getText();
					out.println("<tr>");
					out.println("<td width=\"" + "3%" + "\" align=\"left\" valign=\"top\">");
					 out.println("&nbsp;");
					out.println("</td>");
					out.println("<td colspan=\"2\" align=\"left\" valign=\"top\">");
					String r = Integer.toString(req.getKey());		
					out.println(reqSvc.getHtmlDisplayReq(r, tag, "", "", "", text, 1));					
					out.println("</td>");
					out.println("</tr>");					
					oNewReqsOutOfSynch.MoveNext();
				}
			}   
        }
        catch(Exception e)
        {  
				// On a failure while listing, the instance is released and an error page with a
				// link back to the document URL is shown.
				util.releaseRPXInstance(oRPXPool, oRPXInstance, "DocTakeOfflineDBSynch_Page.jsp");
				redirSvc.trace("DocTakeOfflineDBSynch_Page.jsp: Error while displaying the take offline DB synch page: " + e.getMessage());
				redirSvc.outputTraces();
				redirSvc.showError(resources.resStr(97601) + "<br>"
						+ e.getMessage() + "<br><br><br>" + e.toString(), docURL);							

				return;
       }


			// The three widths fill the width attributes opened by outputChunk28, 29 and 30, for
			// the spacer, middle and message columns.
			out.write(outputChunk28);
out.print("3%");
out.write(outputChunk29);
out.print("15%");
out.write(outputChunk30);
out.print("80%");
out.write(outputChunk31);
 
           		int nProgressedReqs = 0;
           		// The message depends on whether a document edit was initiated
           		if (docSvc.getDocEditInitiated() == true) {
				
			out.write(outputChunk32);

					
						    out.print(resources.resStr(97604));
				
			out.write(outputChunk33);

							String addRefreshMsg  = "<BR>";
							out.print(addRefreshMsg);
				
			out.write(outputChunk33);

		    				out.print(resources.resStr(97605));
				
			out.write(outputChunk34);

		} else {
				
			out.write(outputChunk35);
 									    out.print(resources.resStr(97602));
				
			out.write(outputChunk36);
 									String addRefreshMsg ="<BR>";
									out.print(addRefreshMsg);
				
			out.write(outputChunk36);
 									out.print(resources.resStr(97603));
				
			out.write(outputChunk37);

		}
		
			out.write(outputChunk38);
			out.write(outputChunk39);
  //lower links.

			out.write(outputChunk40);
out.print("15%");
out.write(outputChunk41);
 // Two submit buttons for the form, with labels from resource strings 96805 and 96806.
 out.print(htmlUtils.getHTMLButtonSubmit(resources.resStr(96805)));

			out.write(outputChunk42);
 out.print(htmlUtils.getHTMLButtonSubmit(resources.resStr(96806)));

			out.write(outputChunk43);
 // Define Footer	 		
 		JspRuntimeLibrary.include(pc_request, pc_response, "Footer.html", out, true); 		

			out.write(outputChunk44);
 		
			out.print(trace.outputTraces());
   		
			out.write(outputChunk45);

		// RELEASE RESOURCES
		util.releaseRPXInstance(oRPXPool, oRPXInstance, "DocTakeOfflineDBSynch_Page.jsp");
	   }catch (Exception e){
			// RELEASE RESOURCES
			if(oRPXInstance != null)
			{
				util.releaseRPXInstance(oRPXPool, oRPXInstance, "DocTakeOfflineDBSynch_Page.jsp");
			}
			// After release the exception goes on to the outer Throwable handler, which clears the
			// buffer and hands the error to the page context.
			throw e;
		}

		return;
	}	
}

	

			// Look for request from ActionMessage or CQ to display a browser
	if(isOnlineDocRequest(pc_request)) {
		out.write(outputChunk3);
 pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); return;
				
			} else if ((isPkgExplorerNonDisplay(pc_request)) || (isPopup(pc_request)) || (isMenu(pc_request)) || (isNotValid(pc_request))) {
				// Open the login page in the opener window, and close this one.

			out.write(outputChunk4);
out.write(outputChunk5);
out.write(outputChunk6);
		return;
	} else if (isCtl(pc_request)) {
		out.write(outputChunk3);
 // Control pages are forwarded to the login page on the server, with no script.
 pageContext.forward("Login_Page.jsp"); return;

	} else {
	// User is not logged in, and we are neither in a browser page, a _Ctl.jsp page,
	// nor a menu page.
	// So, we must redirect to the login page.
	
	String sSaveURI = pc_request.getRequestURI();
	
	if (pc_request.getQueryString() != null)
		sSaveURI += '?' + pc_request.getQueryString();
	
	// Also remove "showMainFrame=true" string
	session.setAttribute("s_sRequestPage", sSaveURI.replaceFirst("showMainFrame=true",""));


				out.write(outputChunk7);
out.write(outputChunk8);
 		// Escape the querystring for the JavaScript string literal
		String queryString = pc_request.getQueryString();

			if (queryString != null) {
				queryString = escapeJavaScript(queryString);
			out.write(outputChunk9);
			out.print(queryString);
			out.write(outputChunk10);
		}
		else {
				out.write(outputChunk11);
		}

			out.write(outputChunk12);
return;
	}
 		} catch (Throwable t) { 		if (!(t instanceof SkipPageException)){ 		out = jspx_out; 		if (out != null && out.getBufferSize() != 0) out.clearBuffer(); 		if (pageContext != null) pageContext.handlePageException(t); 		} else { if (t instanceof WsSkipPageException){ ((WsSkipPageException)t).printStackTraceIfTraceEnabled();} return; } 			} finally { 		if (jspxFactory != null) jspxFactory.releasePageContext(pageContext); 		} 		}

	/**
	 * The fixed markup is kept as static char arrays built once when the class loads, and written
	 * between the dynamic parts of the page.
	 */
	static private final char[] outputChunk1;

    static {
        outputChunk1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    }

    static private final char[] outputChunk2;

    static {
        // A bare line break, written many times where the page's included sections meet.
        outputChunk2 = "\r\n".toCharArray();
    }

    static private final char[] outputChunk3;

    static {
        outputChunk3 = " ".toCharArray();
    }

    static private final char[] outputChunk4;

    static {
        // outputChunk4 to outputChunk6 together form the page used for popup, menu, package
        // explorer and invalid requests: a script function named ShowLoginPage, run from the
        // body's onLoad.
        outputChunk4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    }

    static private final char[] outputChunk5;

    static {
        outputChunk5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    }

    static private final char[] outputChunk6;

    static {
        outputChunk6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    }

    static private final char[] outputChunk7;

    static {
        // outputChunk7 and outputChunk8 open the redirect script for the default login case.
        // outputChunk9 to outputChunk11 give its body with or without the query string, and
        // outputChunk12 closes the function and the page.
        outputChunk7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk8;

    static {
        outputChunk8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk9;

    static {
        // Ends inside an open double-quoted literal that the escaped query string fills.
        outputChunk9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    }

    static private final char[] outputChunk10;

    static {
        outputChunk10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk11;

    static {
        outputChunk11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk12;

    static {
        outputChunk12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    }

    static private final char[] outputChunk13;

    static {
        outputChunk13 = "\r\n\r\n".toCharArray();
    }

    static private final char[] outputChunk14;

    static {
        outputChunk14 = "\r\n\t\t\r\n".toCharArray();
    }

    static private final char[] outputChunk15;

    static {
        outputChunk15 = " \r\n".toCharArray();
    }

    static private final char[] outputChunk16;

    static {
        outputChunk16 = "\r\n\r\n\r\n".toCharArray();
    }

    static private final char[] outputChunk17;

    static {
        outputChunk17 = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
    }

    static private final char[] outputChunk18;

    static {
        outputChunk18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    }

    static private final char[] outputChunk19;

    static {
        outputChunk19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    }

    static private final char[] outputChunk20;

    static {
        outputChunk20 = "\r\n        ".toCharArray();
    }

    static private final char[] outputChunk21;

    static {
        outputChunk21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    }

    static private final char[] outputChunk22;

    static {
        // Opens the form and stops inside the target attribute, whose value the code prints next.
        outputChunk22 = "\r\n\t</head>\r\n        <body>\r\n\t\t<center>\r\n        <form name=\"DocTakeOfflineDBSynch_Page\" id=\"DocTakeOfflineDBSynch_Ctl\" action=\"DocTakeOfflineDBSynch_Ctl.jsp\" target=\"".toCharArray();
    }

    static private final char[] outputChunk23;

    static {
        outputChunk23 = "\" method=\"post\">\r\n        ".toCharArray();
    }

    static private final char[] outputChunk24;

    static {
        outputChunk24 = "\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ".toCharArray();
    }

    static private final char[] outputChunk25;

    static {
        outputChunk25 = "<!-- Document Info -->".toCharArray();
    }

    static private final char[] outputChunk26;

    static {
        outputChunk26 = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                ".toCharArray();
    }

    static private final char[] outputChunk27;

    static {
        outputChunk27 = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t\r\n            ".toCharArray();
    }

    static private final char[] outputChunk28;

    static {
        // Ends inside a width attribute that the code fills with "3%".
        outputChunk28 = "\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
    }

    static private final char[] outputChunk29;

    static {
        outputChunk29 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t\r\n\t\t\t\t<td width=\"".toCharArray();
    }

    static private final char[] outputChunk30;

    static {
        outputChunk30 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t\t\t\r\n\t\t\t\t<td width=\"".toCharArray();
    }

    static private final char[] outputChunk31;

    static {
        outputChunk31 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk32;

    static {
        outputChunk32 = "\r\n\t\t\t\t\t\t  \r\n\t\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk33;

    static {
        outputChunk33 = "\r\n\t\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk34;

    static {
        outputChunk34 = "\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk35;

    static {
        outputChunk35 = "\r\n\t\t\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk36;

    static {
        outputChunk36 = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
    }

    static private final char[] outputChunk37;

    static {
        outputChunk37 = "\r\n\t\t\t\t\t ".toCharArray();
    }

    static private final char[] outputChunk38;

    static {
        // Closes the message cell and row, adds spacer rows, and opens the row that holds the
        // lower buttons.
        outputChunk38 = "\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t</tr>\r\n\t\t\t\r\n            <tr>\r\n            \t".toCharArray();
    }

    static private final char[] outputChunk39;

    static {
        outputChunk39 = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
    }

    static private final char[] outputChunk40;

    static {
        outputChunk40 = "\r\n            \t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n             \t&nbsp;\r\n              \t</td>\r\n               \t<td width=\"".toCharArray();
    }

    static private final char[] outputChunk41;

    static {
        outputChunk41 = "\" align=\"left\" valign=\"top\">\r\n                \t".toCharArray();
    }

    static private final char[] outputChunk42;

    static {
        outputChunk42 = "\r\n                 \t".toCharArray();
    }

    static private final char[] outputChunk43;

    static {
        // Closes the button cell, the table and the centered block before the footer is included.
        outputChunk43 = "\r\n                </td>\r\n            </tr>\r\n\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
    }

    static private final char[] outputChunk44;

    static {
        outputChunk44 = "\r\n\t\t".toCharArray();
    }

    static private final char[] outputChunk45;

    static {
        // Closes the body and the document at the end of the main page.
        outputChunk45 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    }

}
