/*
 * Handles the request that takes a requirements document offline, or cancels that, for a logged-in
 * session, and sends sessions that are not logged in towards the login page. In the logged-in path
 * it looks up or creates shared helper objects in application, session and page scope, then
 * initializes each one in a fixed order, because later steps read values the earlier ones load
 * (configuration, then resources, then the project helpers). It then takes an RPX instance from a
 * pool, reuses or opens the project, and picks one action from the request parameters: continue,
 * download, cancel, or none. In the block that uses the project, every path out releases the
 * pooled instance before leaving. Trace output from each helper is printed into the page as soon
 * as its step has run.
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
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

public final class _DocTakeOffline_5F_Ctl extends HttpJspBase implements JspClassInformation 
  {

	/**
	 * Paths of the pages whose content is merged into this one, each followed by '^'-separated
	 * stamps; getDependants hands out this same array rather than a copy.
	 */
	private static String[] dependants = new String[6];
	static {		
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	}
	
  public String[] getDependants() 
	{
		return dependants;
	}

	/**
	* Get the version information for this class.
	* @return the version information for this class.
	*/
	public String getVersionInformation() 
	{
		return classVersion;
	}

	/**
	* Is debugging enabled for this class file.
	* @return true if debug mode enabled.
	*/
	public boolean isDebugClassFile() 
	{
		return debugClassFile;
	}
	
	/**
	 * Reported by getVersionInformation; nothing in this class changes debugClassFile, so
	 * isDebugClassFile reports false.
	 */
	private static String classVersion = new java.lang.String("6.0.2.0");
	private static boolean debugClassFile = false;
    /**
     * Fixed markup is kept as char arrays and written with out.write, so no string has to be built
     * on each request.
     */
    private static final char[] doctype=
    "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();

    private static final char[] crlf=
    "\r\n".toCharArray();

    private static final char[] space=
    " ".toCharArray();

    private static final char[] htmlOpenScriptStart=
    "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

    /**
     * Login redirect for pages shown in a separate window: if there is an opener, it is focused,
     * its top frame is sent to Login_Page.jsp and this window closes after a short timeout;
     * otherwise this window's own top frame goes to the login page.
     */
    private static final char[] showLoginPageScript=
    "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();

    private static final char[] scriptEndBody=
    "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

    /**
     * Pieces of the second login page, written in this order: popupHtmlStart, popupScriptStart,
     * then either the query-start / query / query-end trio or popupRedirectDefault, and finally
     * popupScriptEnd.
     */
    private static final char[] popupHtmlStart=
    "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

    private static final char[] popupScriptStart=
    "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();

    /**
     * Ends inside a JavaScript string opened by a double quote; the encoded query string is
     * printed next and popupRedirectQueryEnd closes the quote. For example, "DocKey=5" gives
     * window.top.location.href='Login_Page.jsp?' + "DocKey=5".
     */
    private static final char[] popupRedirectQueryStart=
    "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

    private static final char[] popupRedirectQueryEnd=
    "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

    private static final char[] popupRedirectDefault=
    "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();

    private static final char[] popupScriptEnd=
    "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

    private static final char[] blankLines2=
    "\r\n\r\n".toCharArray();

    private static final char[] blankLineTabs=
    "\r\n\t\t\r\n".toCharArray();

    private static final char[] spaceNewline=
    " \r\n".toCharArray();

    private static final char[] blankLines3=
    "\r\n\r\n\r\n".toCharArray();

	//
	// Returns true if this page is referenced from within a popup window
	//
	private static boolean isPopup(HttpServletRequest req) 
	{
		// Plain case-sensitive substring tests on the full request URI, so a match anywhere
		// counts. "/app/ReqTabbedProp_Ctl.jsp" is a popup, and so is any URI whose path merely
		// contains "Browser".
		String uri = req.getRequestURI();
		boolean bPopup = false;
		if (uri.indexOf("Browser") != -1 ||
			uri.indexOf("Popup") != -1 ||
			uri.indexOf("ReqCreateFromAM_Ctl") != -1 ||
			uri.indexOf("ReqTabbedProp_Ctl") != -1 ||
			uri.indexOf("CQIntHandler_Ctl") != -1) 
		{
			bPopup = true;
		}
		return bPopup;
	}
	
	/**
	 * Like isCtl and isPkgExplorerNonDisplay below, this only looks for a fixed piece of text
	 * anywhere in the request URI.
	 */
	private static boolean isMenu(HttpServletRequest req) {
		return req.getRequestURI().indexOf("_Menu.jsp") != -1;
	}
		
	private static boolean isCtl(HttpServletRequest req) {
		return req.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}
			
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
		return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1 ;
	}
	
	/* check to see if this request isn't valid for login */
	private static boolean isNotValid(HttpServletRequest req) 
	{
		// A true result sends the request to the plain login script, so s_sRequestPage is never
		// stored for MainFrame.jsp or for a query containing "Export". The query string is checked
		// for null before indexOf is called on it.
		boolean bNotValid = false;
		if (req.getRequestURI().indexOf("MainFrame.jsp") != -1)  // Do not overwrite s_sRequestPage if MainFrame.jsp was requested
			bNotValid = true;
			
		// Export requests are not valid for login either
		if (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1)
			bNotValid = true;
			
		return bNotValid;		
	}	
					
	/* check to see if this user is an OnlineDoc user */
	
	private static boolean isOnlineDocRequest(HttpServletRequest req) 
	{
		// Only the cookie's name is checked; its value is ignored. If getCookies returns null
		// because the request has no cookies, cookies.length throws a NullPointerException, and
		// the empty catch turns that into false.
		try {
			Cookie[] cookies = req.getCookies();
			for (int i = 0; i < cookies.length; i++) 
			{
				Cookie aCookie = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest"))
					return true;
			}
		}
		catch (Exception e) {}

		return false;
	}	
		
	/* replacement for calling getParameter on the request object. This method calls
	 * the version of getParameter on the session scope ServGetParams object
	 */
	private static String getParameter(
		PageContext pageContext,
		String strParamName) {
		// Precondition: the session must already hold a ServGetParams under "s_svGetParams".
		// _jspService creates it before the first call here; without it the value fetched is null
		// and the call throws.
		ServGetParams s_svGetParams =
			(ServGetParams) pageContext.getAttribute(
				"s_svGetParams",
				PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameter(pageContext, strParamName);
	}
	
	/**
	 * Same lookup as getParameter, but returns every value of a parameter through the
	 * session-scope ServGetParams.
	 */
	private static String[] 
		getParameterValues(
			PageContext pageContext, String strParamName)
	{
		ServGetParams s_svGetParams =
			(ServGetParams) pageContext.getAttribute(
				"s_svGetParams",
				PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameterValues (pageContext, strParamName);
	}

    private static ProtectedFunctionMapper fnMap=null;


  /**
   * Splits at the s_bLogin check: the logged-in branch builds helpers and runs the offline action,
   * and the other branch writes or forwards to a login page. The outer catch and finally cover
   * every return inside.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter jspx_out = null;
    try {
        // The page context is created with a session and an 8192-character buffer that flushes
        // automatically; the buffer is what lets the catch at the end discard partial output
        // before the error page is shown.
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        pageContext = _jspxFactory.getPageContext(this, request, response, 
			null, true, 8192, true);
        ServletContext application = pageContext.getServletContext();
        pageContext.getServletConfig();
    HttpSession session = pageContext.getSession();
    JspWriter out = pageContext.getOut();
    jspx_out = out;

      out.write(doctype); 
	
	out.write(crlf); 

	
	// The request encoding is set before any parameter is read, because the servlet API only
	// applies it to parameters read after this call; every later getParameter call then decodes
	// UTF-8.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding ("UTF-8");
	
	/* Disable caching of this page */
	String USER_AGENT = request.getHeader("USER-AGENT");
	// Expires is set to 0, a date at the epoch, so the response is already stale; both branches
	// send the same three headers.
	if (USER_AGENT != null && USER_AGENT.indexOf("MSIE") != -1) 
	{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");	
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader ("Expires", 0);
	}
	else // other browsers
	{
	    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	    response.setHeader("Pragma", "no-cache");
	    response.setDateHeader("Expires", 0);
	}
	
	 
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	
						
	/* Check login first */
	Boolean isLoggedIn;
	// A null or false s_bLogin counts as not logged in and leads to the branch at the
	// isOnlineDocRequest check near the end.
	isLoggedIn = (Boolean)session.getAttribute("s_bLogin");
	if (isLoggedIn != null && isLoggedIn.booleanValue()){


      out.write(blankLines2);
	
	out.write(crlf); 
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
    out.write(crlf); 
	out.write(crlf);
	out.write(crlf);
	
	out.write(blankLines2);
	out.write(crlf);
	
	BeanApplication g_bnApplication; 
	
	// The lookup and the creation both happen while the application object is locked, so two
	// concurrent first requests cannot each create a BeanApplication and overwrite the other's;
	// one instance is shared by all sessions.
	synchronized (application) 
	{ 
 		g_bnApplication =
				 (BeanApplication) 
				pageContext.getAttribute(
 				"g_bnApplication",
 				PageContext.APPLICATION_SCOPE);
		if (g_bnApplication == null) 
		{
			g_bnApplication = new BeanApplication();
	 		pageContext.setAttribute(
				"g_bnApplication",
				g_bnApplication,
				PageContext.APPLICATION_SCOPE);
		}
	}
	
	out.write(crlf); 
		
	BeanResource g_bnResource; 
	
	synchronized (application) 
	{ 
 		g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	
		if (g_bnResource == null) 
		{
			g_bnResource = new BeanResource();
	 		pageContext.setAttribute("g_bnResource", g_bnResource,PageContext.APPLICATION_SCOPE);
		}
	}
	
	out.write(crlf); 

    
	BeanTrace p_bnTrace;
	// Page-scope objects belong to this request's PageContext, so they are looked up and created
	// per request and locked on pageContext.
	synchronized (pageContext) 
	{ 
 		p_bnTrace =
				 (BeanTrace) 
				pageContext.getAttribute(
				"p_bnTrace", 
				PageContext.PAGE_SCOPE);
				
		if (p_bnTrace == null) 
		{
			p_bnTrace = new BeanTrace();
	 		pageContext.setAttribute("p_bnTrace",  p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}
	
	
	out.write(crlf); 
	
	BeanHTMLUtils s_bnHTMLUtils; 
	
	// Session-scope helpers are locked on the session object, so concurrent requests that see the
	// same session object end up sharing one instance.
	synchronized (session) 
	{ 
 		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	
		if (s_bnHTMLUtils == null) 
		{
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf); 
	 

	ServRedir p_svRedir; 
	
	synchronized (pageContext) 
	{ 
 		p_svRedir = (ServRedir) 
				pageContext.getAttribute(
				"p_svRedir", 
				PageContext.PAGE_SCOPE);
				
		if (p_svRedir == null) 
		{
			p_svRedir = new ServRedir();
	 		pageContext.setAttribute(
				"p_svRedir", 
				p_svRedir, 
				PageContext.PAGE_SCOPE);
				
		}
	}
	
	out.write(crlf); 
	
	ServRefresh s_svRefresh; 
	
	synchronized (session) 
	{ 
 		s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	
		if (s_svRefresh == null) 
		{
			s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf); 
	
	ServSession s_svSession; 
	
	synchronized (session) 
	{ 
 		s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	
		if (s_svSession == null) 
		{
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf); 	
	
	ServGetParams s_svGetParams; 
	
	synchronized (session) 
	{ 
 		s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	
		if (s_svGetParams == null) 
		{
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf); 	
	
	ServTabbedReqProps s_svTabbedReqProps; 
	
	synchronized (pageContext) 
	{ 
 		s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	
		if (s_svTabbedReqProps == null) 
		{
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(crlf); 
	
	ServLocation p_svLocation; 
	
	synchronized (pageContext) 
	{ 
 		p_svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation",  PageContext.PAGE_SCOPE);
	
		if (p_svLocation == null) 
		{
			p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation",  p_svLocation, PageContext.PAGE_SCOPE);
		}
	}
	
	out.write(crlf);

	BeanMainFrame s_bnMainFrame;
	synchronized (session) 
	{ 
 		s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	
		if (s_bnMainFrame == null) 
		{
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf); 
	
	ServCookies p_svCookies; 
	synchronized (session) 
	{ 
 		p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
			
		if (p_svCookies == null) 
		{
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(blankLines2);
	out.write(crlf);
	out.write(blankLineTabs);
				
      out.write(crlf);
      out.write(crlf);
      out.write(crlf);
      out.write(crlf);
      out.write(crlf); 
      out.write(crlf);
      out.write(crlf);
	
 	out.write(spaceNewline);
	out.write(blankLines2);
	out.write(crlf);
	out.write(blankLines2);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	
     BeanHelp g_bnHelp;
	
	synchronized (application) 
	{ 
 		g_bnHelp = (BeanHelp) 
				pageContext.getAttribute(
 				"g_bnHelp", 
 				PageContext.APPLICATION_SCOPE);

		if (g_bnHelp == null) 
		{
			g_bnHelp = new BeanHelp();

	 		pageContext.setAttribute(
				"g_bnHelp",
				g_bnHelp,
				PageContext.APPLICATION_SCOPE);
		}
	}
	
	out.write(crlf); 

	
	// initialize
	if (!g_bnHelp.getInitialized())
	{
		g_bnHelp.initialize(g_bnResource);
		
	}
	
	// BeanHelp stays uninitialized until BeanResource is initialized
	if (!g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	} 

	// The servlet context and trace flag are passed to the help bean again on every request,
	// whether or not it is initialized.
	g_bnHelp.setServletContext(application);	
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
	
	out.write(blankLines2);
	out.write(crlf);

	// Set the context for the shared objects
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
   	
 	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
		
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);
	
	
	// Log level order: the session value "log" wins; only if it is missing is the request
	// parameter "log" read and stored. Once a value is stored, later log parameters in the same
	// session are ignored. If the parameter is missing too, a null is stored and the parameter is
	// read again on the next request.
	String s_sLogLevel = (String)session.getAttribute("log");
	
    if (s_sLogLevel == null) 
    {
	    s_sLogLevel = getParameter(pageContext, "log");
		
    	session.setAttribute("log", s_sLogLevel);
	
    }
		
		
    if (s_sLogLevel != null) 
    {
	    try 
	    {
    		// A level above 0 turns traces on: "2" gives true, and "0" or "-1" give false. A value
    		// that is not a number is ignored, leaving the trace bean's own setting.
    		p_bnTrace.setShowTraces(0 < Integer.parseInt(s_sLogLevel));
		}
    	catch (Exception e) 	{
		    //do nothing	    
    	}
	}
			 	
	// Every helper gets the same trace flag as p_bnTrace. p_svCookies gets it after its own
	// initialization, and the project, user and package explorer helpers get it further down.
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
	 	
	// This pattern repeats below: an object that is not yet initialized is initialized with this
	// request's page context. One that is already initialized came from an earlier request and
	// still holds that request's page context, so setPageContext rebinds it to the current one.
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


	// Traces are printed right after each step, so they appear in the page in the same order as
	// the steps ran.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());
	
	// initialize application bean
	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// building config.txt file path to use later on
		String sPathName = 
			pageContext.getServletContext().getRealPath("/");
		
		if ( !sPathName.endsWith(File.separator) )
		{
			sPathName = sPathName + File.separator;
		}
		
		String 
			sConfigFilePath = 
				sPathName +
					"WEB-INF" + File.separator + "classes" + File.separator +
					"config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);
					
		// check if config file exists and can be read
		File 
			oConfigFile = new File (sConfigFilePath);
		
		// A missing or unreadable file shows an error that points to Login_Page.jsp and returns at
		// once. Nothing below runs, so no project is opened; the finally block still releases the
		// page context.
		if (!oConfigFile.exists() || !oConfigFile.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);

			p_svRedir.showError(
				"The RequisiteWeb configuration file could not be read: " + sConfigFilePath,
				"Login_Page.jsp");
			
			out.print(p_bnTrace.outputTraces());
				
			out.print(p_svRedir.outputTraces());
			
			return;
		}	
		
		// A failure here is only traced on the bean and processing carries on. The next request
		// checks getInitialized again and retries.
		try 
		{
			g_bnApplication.setServletContext(application);		
			g_bnApplication.initialize(sConfigFilePath);
			g_bnApplication.setBrowserBaseCaption ("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	// initialize bean resource
	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			
		try 
		{
			g_bnResource.setServletContext(application);

			// The locale comes from the language and country that g_bnApplication loaded from the
			// configuration, which is why the application bean is initialized first.
			Locale 
				locale = new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry());

	    	g_bnResource.initialize(locale);		
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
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

	// initialize HTML Utils bean
	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		    	
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());
	
    // The location helper follows the same initialize-or-rebind pattern; its traces are printed
    // after the cookie helper below.
    if (!p_svLocation.getInitialized())
		p_svLocation.initialize(pageContext);
	else
		p_svLocation.setPageContext(pageContext);

    // Whether the parameter object is initialized or only given the new page context is decided by
    // its own state.
    if (!s_svGetParams.getInitialized())
		s_svGetParams.initialize(pageContext);
	else
		s_svGetParams.setPageContext(pageContext);
	
    if (!s_svTabbedReqProps.getInitialized())
		s_svTabbedReqProps.initialize(pageContext);
	else
		s_svTabbedReqProps.setPageContext(pageContext);

	// The main frame bean is not rebound to the page context. On later requests it processes the
	// content frame from the raw request and the help bean instead.
	if (!s_bnMainFrame.getInitialized())
		s_bnMainFrame.initialize();
	else
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
		
	// The cookie helper is set up before the JSESSIONID and OnlineDocRequest cookie handling
	// below, which calls it.
	if (!p_svCookies.getInitialized())
		p_svCookies.initialize(pageContext);
	else
		p_svCookies.setPageContext(pageContext);		
		
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
	
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
		
	
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);	
	out.write(crlf);
	out.write(crlf);	
	out.write(crlf); 
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf); 
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
	
	out.write(blankLines2);
	out.write(crlf);

	// One pool manager is shared by the whole application. Further down it is asked for a pool by
	// the session's extended RQS file path.
	RPXPoolManager s_bnRPXPoolMgr;
	
	synchronized (application) 
	{ 
 		s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute(
 								"s_bnRPXPoolMgr", 
 								PageContext.APPLICATION_SCOPE);
	
		if (s_bnRPXPoolMgr == null) 
		{
			s_bnRPXPoolMgr = new RPXPoolManager();
			
	 		pageContext.setAttribute("s_bnRPXPoolMgr",  s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
	
	out.write(crlf); 
	
	ServProject s_svProj; 
	
	synchronized (session) 
	{ 
 		s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	
		if (s_svProj == null) 
		{
			s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf); 
	
	ServUser s_svUser; 
	
	synchronized (session) 
	{ 
 		s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	
		if (s_svUser == null) 
		{
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf); 
	
	ServPkgExplorer s_svPkgExplorer; 
	
	synchronized (session) 
	{ 
 		s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	
		if (s_svPkgExplorer == null) 
		{
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}	
 		
	out.write(blankLines3);

	// read the RPX settings from the configuration; the values are not used here
	g_bnApplication.getRPXUserID().trim();
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();
    
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
	
	// The install type defaults to "1" and must be "1" or "2" after trimming, so " 2 " passes and
	// "3" fails. A failed check, or any exception while reading it, shows an error built from two
	// resource strings and ends the request.
	String	sRPXInstallType = "1";

	try
	{
		sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
		
		if (!sRPXInstallType.equals("1") && 
			!sRPXInstallType.equals("2"))
		{
			throw new IllegalStateException();		
		}
	}
	catch (Exception e)
	{
		// fatal error: RPX install type missing or invalid in the config file

		p_svRedir.showError(
			g_bnResource.resStr(85500) 
				+ g_bnResource.resStr(85303), 
				"");

		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		
		return;
	
	}
		
		
	out.print(p_bnTrace.outputTraces());

	{
		// The array lets the three project-related helpers share one initialize-or-rebind loop;
		// the index in the trace messages is 0 for s_svProj, 1 for s_svUser and 2 for
		// s_svPkgExplorer.
		ServReqWebServlet[] 
			svaServArr =  {s_svProj, s_svUser, s_svPkgExplorer};
		 
		for (int i = 0; i < svaServArr.length; i++)
		{
			if (!svaServArr[i].getInitialized())
			{
				p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				svaServArr[i].initialize(pageContext);
			}
			else
			{
				svaServArr[i].setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}

			out.print(p_bnTrace.outputTraces());
			out.print(svaServArr[i].outputTraces());
								
			// If a helper is still not initialized after its attempt, the page stops there. Later
			// helpers in the array and all the document steps are skipped, and only the traces are
			// written.
			if (!svaServArr[i].getInitialized())
			{
				p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}
		}
		
		//Cookie stuff
		boolean bOnlineDocRequest = false;
		
		// The mere presence of the OnlineDocRequest parameter, whatever its value, sets the flag.
		String p_sOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest");
		if (p_sOnlineDocRequest != null)
			bOnlineDocRequest = true;

		try 
		{
                    // The servlet path loses its leading slash. For any page other than
                    // Login_Ctl.jsp, a cookie for the session id is fetched once per session and
                    // kept in the session under s_oJSESSIONID.
                    String strJspName = request.getServletPath(); 
                    String strJspName2 = strJspName.substring(1,strJspName.length());
                    if (strJspName2.indexOf("Login_Ctl.jsp") == -1)
                    {
                        if (session.getAttribute("s_oJSESSIONID") == null)
                        {
                            Cookie oJSESSIONID = p_svCookies.getReqWebCookie(pageContext, "JSESSIONID",session.getId());
                            session.setAttribute("s_oJSESSIONID",oJSESSIONID);
                        }
                    }
          try 
		  {
            // A cookie value of "true", in any case, also sets the flag. Any exception from the
            // cookie lookup is swallowed and leaves the flag as the parameter set it.
            bOnlineDocRequest = bOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue()).equalsIgnoreCase("true");
		  }	
		  catch (Exception e1){} 
  		  
		  // The combined flag is kept in page scope as a Boolean under p_sOnlineDocRequest.
		  pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);

		}
		catch (Exception e2)
		{
  		  p_bnTrace.trace("JSESSIONID cookie is not set" + e2);
		}
	}

	//----  Offline functionality objects ----
	out.write(crlf);
	out.write(crlf);
	out.write(crlf);
    
    ServDoc 
    	s_svDoc;
    
	synchronized (session)
	{
		s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
		if (s_svDoc == null)
		{
			s_svDoc = new ServDoc();
			pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
		}
	}
	
	out.write(crlf);
            
	BeanUtil p_bnUtil;
	
 	synchronized (pageContext) 
	{ 
	p_bnUtil = (BeanUtil) 
				pageContext.getAttribute(
				"p_bnUtil", 
				PageContext.PAGE_SCOPE);
				
		if (p_bnUtil == null) 
		{
			p_bnUtil = new BeanUtil();
	 		pageContext.setAttribute(
				"p_bnUtil", 
				p_bnUtil, 
				PageContext.PAGE_SCOPE);
				
		}
	}    

	out.write(crlf);

	// Unlike the helpers above, the document helper gets its trace flag before initialization, so
	// its initialize call can already trace.
	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
	if (!s_svDoc.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);		
	}
	else
	{
		s_svDoc.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());
	out.write(blankLines2);

	// Navigation and page initialization section

	/* data member initialization
	 *
	 */
	boolean 
		bUpdateReq = false,
	 	bOfflineDocDownload = false,
		bCancelOfflineDoc = false;
    
	String
		sRedirTarget = "";
    
    
	// -999 is only the value before parsing. DocKey must parse as an int: "42" gives 42, while
	// "abc" or a missing key throws and shows an error. The exception text in that error is
	// HTML-encoded. This return comes before any RPX instance is taken, so nothing needs to be
	// released.
	int 
		g_nReqID = -999;
        
	try
	{ 	
		g_nReqID = Integer.parseInt(getParameter(pageContext, "DocKey"));
   	}
   		
	catch (Exception e) 
	{
		p_svRedir.trace("DocTakeOffline_Ctl: Doc Key is: " + getParameter(pageContext, "DocKey"));
		p_svRedir.trace("DocTakeOffline_Ctl: could not parse document key: " + e);
		p_svRedir.showError(
			g_bnResource.resStr(71000) +
			"<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" +
			s_bnHTMLUtils.getHTMLEncode(e.toString()), "");		
		p_svRedir.outputTraces();		
		return;				
	}
		   
	// get handles for RPX object pool & RPX object instance
	RPXPool
	    p_jRPXPool;
	
	RPXInstance 
	    p_jRPXInstance;

	Document
	    p_jDocument;

	// The pool is chosen by the session's extended RQS path. The instance is tagged with this
	// page's name, and the same name is passed to every releaseRPXInstance call below.
	p_jRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	    
	// get handle for RPX instance
	p_jRPXInstance = p_jRPXPool.getRPX("DocTakeOffline_Ctl.jsp");
	try{

		/* reuse the open project, or open it for the session user
		 */
	 	Project p_jProject = p_jRPXInstance.getProject();
		if (p_jProject != null)
	    {
			s_svProj.readProjInfo (p_jRPXInstance);
				
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			s_svSession.setProjGUID(p_jProject.getGUID());
		}
	    else
		{
			p_jProject = p_jRPXInstance.openProject(
			                    s_svSession.getRQSFilePath(),
				            s_svUser.userHostID(pageContext),
				            s_svSession.getUserID (),
				            s_svSession.getUserPWD (),
				            s_svProj.getEnumRelProjOptionAsSpecified());
					
			s_svProj.readProjInfo (p_jRPXInstance);
						
			s_svSession.setProjGUID(p_jProject.getGUID());

		}
				
		/* store the instance object and the rpx object pool in page scope
		 * so they can be referenced from other tags on the same page
		 */
	    synchronized (pageContext) {
		    // The pool and instance are placed in page scope so that other tags on the same page
		    // can use them.
		    pageContext.setAttribute("oRPXPool", p_jRPXPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", p_jRPXInstance, PageContext.PAGE_SCOPE);
		}				
 
	// The branches are tried in a fixed order: Continue, then download, then Cancel. A download
	// request returns before Cancel is looked at, so download wins when both are sent.
		//set the sRedirTarget
		p_jDocument = s_svDoc.getSessionDocument(pageContext);
		// The document URL is worked out before any branch runs. It is the return target for the
		// cancel path and for its error pages.
		sRedirTarget = s_bnMainFrame.getDocURL(1, "DocKey="+g_nReqID);
		//Check If continue Button is pressed
		String sContinue = getParameter(pageContext, "DownLoad");
		if (sContinue != null && sContinue.trim().length() > 0 && sContinue.equalsIgnoreCase(g_bnResource.resStr(96805)))
		{
			session.setAttribute("DownloadOfflineDoc", "true");
			p_bnUtil.releaseRPXInstance(p_jRPXPool, p_jRPXInstance, "DocTakeOffline_Ctl.jsp");
			p_svRedir.reqWebReDir(s_bnMainFrame.getDocURL(4, "DocKey="+g_nReqID));
			return;
		}
		p_bnTrace.trace("DocTakeOffline_Ctl: continue button is: " + sContinue);
		
		// FromDocProps equal to "true" requests a download. Otherwise, OriginalDocDownLoad equal
		// to "true" in any case requests a download and also sets bUpdateReq.
		String sDownloadOfflineDoc = getParameter(pageContext, "FromDocProps");
		if(sDownloadOfflineDoc != null && (sDownloadOfflineDoc.trim().length() > 0) && (sDownloadOfflineDoc.equalsIgnoreCase("true")))
		{
			bOfflineDocDownload = true;
		}
		else
		{
			sDownloadOfflineDoc = getParameter(pageContext,"OriginalDocDownLoad");
			p_bnTrace.trace("DocTakeOffline_Ctl: continue button from download icon in middle frame is: " + sDownloadOfflineDoc);
			if(sDownloadOfflineDoc != null && sDownloadOfflineDoc.trim().length() > 0)
			{
				if(sDownloadOfflineDoc.equalsIgnoreCase("True"))
				{
					bOfflineDocDownload = true;
					bUpdateReq = true;
				}
			}
		}
		// Cancel counts only when its value equals the text of resource string 96806, ignoring
		// case.
		String sCancel = getParameter(pageContext, "Cancel");
		p_bnTrace.trace("DocTakeOffline_Ctl: Cancel button is: " + sCancel);
		if (sCancel != null && sCancel.trim().length() > 0 && sCancel.equalsIgnoreCase(g_bnResource.resStr(96806)))
		{
			bCancelOfflineDoc = true;
		}
						
		// The instance is released before the redirect to the offline download page, and the
		// method returns, so the cancel handling below never runs for a download.
		if (bOfflineDocDownload) {
		p_bnUtil.releaseRPXInstance(p_jRPXPool, p_jRPXInstance, "DocTakeOffline_Ctl.jsp");
		p_svRedir.reqWebReDir("DocDownload_Ctl.jsp?Offline=true");
		return;
		}

		p_bnTrace.outputTraces();
							
		if(bCancelOfflineDoc)
		{
		try{
				p_bnTrace.trace("DocTakeOffline_Ctl: Cancelling the offline");
				// Cancelling first writes empty strings and the text of resource 97811 as the
				// document's offline info, then re-expands the document's package in the package
				// explorer. On failure the instance is released, an error page leads back to the
				// document, and the method returns.
				s_svDoc.updateOfflineInfoInDB(p_jDocument, "", g_bnResource.resStr(97811), "");
				p_bnTrace.outputTraces();
				s_svDoc.outputTraces();
				
	            s_svPkgExplorer.reExpandPkg(pageContext, p_jDocument.getPackage().getKey());
	             
		}
		catch (Exception e)
		{
			p_bnUtil.releaseRPXInstance(p_jRPXPool, p_jRPXInstance, "DocTakeOffline_Ctl.jsp");
			p_svRedir.trace("DocTakeOffline_Ctl: Exception occured while resetting the offline info: " + e);
			p_svRedir.outputTraces();
			p_svRedir.showError(g_bnResource.resStr(97812)+ "<br>" + e.getMessage() +
			"<br><br><br>" +
			e.toString(), sRedirTarget);
			return;				
		}
				
			//on cancel, set the original file back to write mode and redirect to the document target
			p_bnTrace.trace("DocTakeOffline_Ctl: Try to set the original file back to write mode");
			p_bnTrace.outputTraces();
			try
			{
				// Only after the offline info has been reset is the original file set back to
				// read-write. A failure releases the instance and shows an error made of resources
				// 97813 and 97814 plus the exception text.
				s_svDoc.setOriginalDocToReadWrite(pageContext, p_jDocument, false);						
			}
			catch (Exception e)
			{
				p_bnUtil.releaseRPXInstance(p_jRPXPool, p_jRPXInstance, "DocTakeOffline_Ctl.jsp");
				s_svDoc.outputTraces();
				String sError = g_bnResource.resStr(97813)+ "<br>" + e.getMessage() +
				"<br><br><br>" +
				e.toString() + "<BR>" + g_bnResource.resStr(97814);
				p_svRedir.trace("DocTakeOffline_Ctl: "+e.getLocalizedMessage());
				p_svRedir.outputTraces();
				p_svRedir.showError(sError, sRedirTarget);
				return;
			}
			 // After a successful cancel this redirect runs, and then control falls through to the
			 // release below. When no action was requested, only a line break is written before
			 // the release.
			 p_svRedir.reqWebReDir(sRedirTarget);
			}
			
		out.write(crlf);

		// Release RPX object from the pool
		p_bnUtil.releaseRPXInstance(p_jRPXPool, p_jRPXInstance, "DocTakeOffline_Ctl.jsp");
			} 
	    catch (Exception e) 
	    {
	    	// The instance is released only if one was obtained. The exception is then rethrown to
	    	// the outer catch, which clears the buffer and shows the error page.
	    	if (p_jRPXInstance != null)
	    	{
				p_bnUtil.releaseRPXInstance(p_jRPXPool, p_jRPXInstance, "DocTakeOffline_Ctl.jsp");
			}
			
			throw e;		
		} 
                
        }
        else
                {
// Order of checks when not logged in: an OnlineDocRequest cookie forwards to the bind page. Popup,
// menu, package explorer and invalid pages get the static login script. Other _Ctl.jsp URIs
// forward to Login_Page.jsp. Everything else remembers the page and writes a script redirect.
if (isOnlineDocRequest(request))
	{


      out.write(space);
	
	// Bind to the active session for OnlineDoc requests
	pageContext.forward ("DocEditOnline_BindToActiveSession.jsp");
	
	}
	 else { 
	// These requests get the login script without storing s_sRequestPage, so after login they do
	// not return to this URI.
	if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu (request) || isNotValid(request)) 
	{


      out.write(htmlOpenScriptStart);
      out.write(showLoginPageScript);
      out.write(scriptEndBody);

	}
		else if (isCtl(request))
			 {

      out.write(space);
	
	// A forward hands the whole response to the login page, and this page writes nothing more.
	pageContext.forward("Login_Page.jsp");
			 }
	else {
	
	// remember the requested page for after login
	String sRequestURI = request.getRequestURI();
	
	if (request.getQueryString() != null)			
	{
		sRequestURI += "?" + request.getQueryString();
	}
	
	// The first "showMainFrame=true" is removed from the stored page. For example,
	// "/a/B.jsp?showMainFrame=true&DocKey=5" is stored as "/a/B.jsp?&DocKey=5".
	session.setAttribute("s_sRequestPage", sRequestURI.replaceFirst("showMainFrame=true", ""));
	
	        out.write(popupHtmlStart);
	        out.write(popupScriptStart);

	
		String sQueryString = request.getQueryString();
		
		// HTML-encode the query string before writing it into the script
		BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
		
		if (sQueryString != null) 
		{ 
		    // The query string is HTML-encoded before it is placed in the script. Any "&AMP;" in
		    // the result is turned back into "&" so the parameter separators stay usable in the
		    // login URL.
		    sQueryString =
			    bnHTMLUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
	
	
	        out.write(popupRedirectQueryStart);
	        out.print(sQueryString);
	        out.write(popupRedirectQueryEnd);
	
		}
		else 
		{
	
	        // With no query string the login page is opened with no parameters.
	        out.write(popupRedirectDefault);
	
		}
	
	        out.write(popupScriptEnd);

	}	 
	}       
	}
                 
    } catch (Throwable t) {
    	// SkipPageException means the page stopped on purpose and nothing is reported; a
    	// WsSkipPageException only prints its stack trace when tracing is on. Any other throwable
    	// discards the buffered output and goes to handlePageException.
    	if (!(t instanceof SkipPageException)){
    		JspWriter out = jspx_out;
    		if (out != null && out.getBufferSize() != 0)
    			out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        }
        else if (t instanceof WsSkipPageException)
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
        // Runs on every path, including the early returns above, so the page context is always
        // given back to the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
