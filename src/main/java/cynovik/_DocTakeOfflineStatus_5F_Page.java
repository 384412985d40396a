/*
 * Serves the page that shows a document's take-offline status, but only to a logged-in session.
 * For such a session, _jspService gets or creates shared helper objects in application, session
 * and page scope. It initializes each one on first use, or rebinds it to the current page context,
 * and reads the configuration file and install type. It then parses DocKey and renders a form that
 * posts to DocTakeOffline_Ctl.jsp. When showOfflineStatus is true, the page sends a meta refresh
 * back to itself with showOfflineStatus=false; that second request prepares the offline document
 * through a pooled RPX instance. A request with no login is forwarded or redirected toward the
 * login page, and the static URI checks below choose which response it gets.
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
import java.net.URLEncoder;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _DocTakeOfflineStatus_5F_Page extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation
  {
    /**
     * Paths of the pages this one includes, each followed by ^-separated stamps. getDependants
     * returns this same array, not a copy.
     */
    private static String[] dependants = new String[8];
static {
dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
}
	public String[] getDependants()
	{
		return dependants;
	}

 	/**
 	 * Fixed string reported by getVersionInformation.
 	 */
 	private static java.lang.String  c_sVersion = "6.0.2.0";
	public String getVersionInformation()
	{
		return c_sVersion;
	}
    
    /**
     * Always false here, so isDebugClassFile always reports false.
     */
    private static boolean _jspx_debugActive = false;

	public boolean isDebugClassFile()
	{
		return _jspx_debugActive;
	}


  /**
   * True when the request URI contains any of five fixed substrings. The test is a plain substring
   * match, so "/a/MyPopupList.jsp" counts as a popup too. getRequestURI leaves out the query
   * string, so query parameters never match.
   */
  private static boolean isPopup(HttpServletRequest request){
		boolean result = false;
		String path = request.getRequestURI();

		if(-1 != path.indexOf("Browser")
		|| -1 != path.indexOf("Popup")
		|| -1 != path.indexOf("ReqCreateFromAM_Ctl")     
		|| -1 != path.indexOf("ReqTabbedProp_Ctl")
		|| -1 != path.indexOf("CQIntHandler_Ctl")
		){
			result = true;
		}

		return result;
	}


	/**
	 * True for any URI containing "_Menu.jsp"; the login fallback below uses it to pick the
	 * script-only response.
	 */
	private static boolean isMenu(HttpServletRequest request){
		boolean result = false;
		String path = request.getRequestURI();

		if(-1 != path.indexOf("_Menu.jsp")){
			result = true;
		}

		return result;
	}


	/**
	 * True for any URI containing "_Ctl.jsp". A logged-out request for such a page is forwarded
	 * straight to Login_Page.jsp, not redirected by script.
	 */
	private static boolean isCtl(HttpServletRequest request){
		boolean result = false;
		String path = request.getRequestURI();

		if(-1 != path.indexOf("_Ctl.jsp")){
			result = true;
		}

		return result;
	}


	/**
	 * True for any URI containing "PackageExplorer_Page.jsp"; such requests get the generic login
	 * script rather than having their URL remembered.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){
		boolean result = false;
		String path = request.getRequestURI();

		if(-1 != path.indexOf("PackageExplorer_Page.jsp")){
			result = true;
		}

		return result;
	}


	/**
	 * True when the path contains "MainFrame.jsp" or the query string contains "Export". A null
	 * query string is checked first, so a bare URI is tested on its path alone.
	 */
	private static boolean isNotValid(HttpServletRequest request){
		boolean result = false;
		String path = request.getRequestURI();
		String param = request.getQueryString();
		if(-1 != path.indexOf("MainFrame.jsp")){
			result = true;
		}else
		if((null != param) && (-1 != param.indexOf("Export"))){
			result = true;
		}

		return result;
	}
	/**
	 * Reports whether a cookie named OnlineDocRequest is present, whatever its value. getCookies
	 * returns null when the request carries no cookies; the length access then throws, and the
	 * catch turns that, like any other exception, into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request){
	try {
		
		 Cookie[] aoCookies = request.getCookies();
		 for( int ii=0; ii<aoCookies.length; ii++ ) {      	  		
 			 Cookie oCookie = aoCookies[ii]; 	  			 
	  		 if(aoCookies[ii].getName().equals("OnlineDocRequest")) {
  				return true;		   
			 }
		 
		 }
		 return false;
 	} catch (Exception e) {
		        
			   	return false;   
			}
		}

	/**
	 * Reads a parameter through the session-scoped ServGetParams. That attribute is created in
	 * _jspService before the first call here; calling this earlier would dereference null and
	 * throw.
	 */
	private static String getParameter(PageContext pageContext, String name){
		return (
			(ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE)).getParameter(pageContext, name
		);
	}
	/**
	 * Same session-scoped lookup as getParameter, but returns every value of a multi-valued
	 * parameter.
	 */
	private static String[] getParameterValues(PageContext pageContext, String name) {
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE))
			.getParameterValues(pageContext, name);
	}


  /**
   * Handles one request. A logged-in session gets the status page, and all other sessions take one
   * of three login fallbacks. Helper objects are fetched or created and then initialized in a
   * fixed order, because later steps read state set by earlier ones.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a page context with a session, an 8192-character buffer and auto-flush. The
      // buffer is what lets the exception handler below clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jspx_text1);
      // The charset must be set before any request parameter is read, or parameters would be
      // decoded with the container default. Only line breaks have been written so far, so the
      // content type can still change.
      response.setContentType("text/html;charset=UTF-8");  
      request.setCharacterEncoding("UTF-8"); 
      String sAgent = request.getHeader("USER-AGENT");    
      // Both branches send the same three no-cache headers; Expires 0 marks the response as
      // already expired.
      if((null!=sAgent)&&(-1!=sAgent.indexOf("MSIE"))) {
	     // IE specific
         response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");    
         response.setHeader("Pragma","no-cache");
         response.setDateHeader("Expires",0);
      
      } else {
         response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");    
         response.setHeader("Pragma","no-cache");
         response.setDateHeader("Expires",0);}
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      // A missing or false s_bLogin attribute skips the whole page and falls through to the login
      // fallbacks at the end.
      Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
      if((null!=bLogin)&&(bLogin.booleanValue())){
        out.write(_jspx_text12);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text1);
        out.write(_jspx_text12);
        out.write(_jspx_text1);
        

      BeanApplication g_bnApplication = null;
   
		// Get-or-create under a lock on the servlet context, so two concurrent first requests
		// cannot each store their own application-wide bean. Each later block locks the object
		// that owns its scope: the application, the session or the page context.
		synchronized(application) 
	    {
      g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);
      if(null==g_bnApplication) 
        {
        g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
        pageContext.setAttribute("g_bnApplication", g_bnApplication, pageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  BeanResource g_bnResource = null;
   
		synchronized(application) 
	    {
      g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
      if(null==g_bnResource) 
        {
        g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
        pageContext.setAttribute("g_bnResource", g_bnResource, pageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  BeanTrace p_bnTrace = null;
   
		// Page-scope attributes live only as long as this request's page context, so page-scoped
		// beans such as this one are normally new on every request.
		synchronized(pageContext) 
	    {
      p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
      if(null == p_bnTrace) 
        {
        p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
        pageContext.setAttribute("p_bnTrace", p_bnTrace, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text1);
      
 
  BeanHTMLUtils s_bnHTMLUtils = null;
   
		// Session-scoped beans are created once per session and reused. The lock on the session
		// keeps a session's parallel requests, such as frames, from creating duplicates.
		synchronized(session) 
	    {
      s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
      if(null == s_bnHTMLUtils) 
        {
        s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServRedir p_svRedir = null;
   
		synchronized(pageContext) 
	    {
      p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
      if(null == p_svRedir) 
        {
        p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
        pageContext.setAttribute("p_svRedir", p_svRedir, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServRefresh s_svRefresh = null;
   
		synchronized(session) 
	    {
      s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE);
      if(null == s_svRefresh) 
        {
        s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
        pageContext.setAttribute("s_svRefresh", s_svRefresh, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServSession s_svSession = null;
   
		synchronized(session) 
	    {
      s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE);
      if(null == s_svSession) 
        {
        s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
        pageContext.setAttribute("s_svSession", s_svSession, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServGetParams s_svGetParams = null;
   
		synchronized(session) 
	    {
      s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
      if(null == s_svGetParams) 
        {
        s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
        pageContext.setAttribute("s_svGetParams", s_svGetParams, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServTabbedReqProps s_svTabbedReqProps = null;
   
		synchronized(pageContext) 
	    {
      s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE);
      if(null == s_svTabbedReqProps) 
        {
        s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServLocation p_svLocation = null;
   
		synchronized(pageContext) 
	    {
      p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
      if (null == p_svLocation) 
        {
        p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
        pageContext.setAttribute("p_svLocation", p_svLocation, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  BeanMainFrame s_bnMainFrame = null;
   
		synchronized(session) 
	    {
      s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE);
      if(null==s_bnMainFrame) 
        {
        s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServCookies p_svCookies = null;
   
		synchronized(session) 
	    {
      // Stored in session scope despite its p_ name, so the same cookie helper lasts across the
      // session's requests.
      p_svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);
      if(null == p_svCookies) 
        {
        p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
        pageContext.setAttribute("p_svCookies", p_svCookies, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text12);
      out.write(_jspx_text1);
      out.write(_jspx_text13);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text14);
      out.write(_jspx_text12);
      out.write(_jspx_text1);
      out.write(_jspx_text12);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      
// Include Help functionality
   
BeanHelp g_bnHelp = null;
synchronized(application) 
{
	g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);
	if(null == g_bnHelp) 
	{
		g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
		pageContext.setAttribute("g_bnHelp", g_bnHelp, pageContext.APPLICATION_SCOPE);
	}
}

      out.write(_jspx_text1);
      

	// BeanHelp needs an initialized BeanResource. On a first request g_bnResource is only
	// initialized further down, so help can stay uninitialized here; it is retried on each later
	// request until the resource bean is ready.
	if(!g_bnHelp.getInitialized())
	{
		g_bnHelp.initialize(g_bnResource);
	}
   	if(!g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );
      out.write(_jspx_text12);
      out.write(_jspx_text1);
      

      // The HTML, trace and main-frame beans are bound to the current context and session on every
      // request, before any of them is used.
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      
      p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);
      
      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);

      //  This section gets a trace request.
      //
      String sLog = (String)session.getAttribute("log");
      if(null == sLog) { 
        sLog = getParameter(pageContext, "log");  
        session.setAttribute("log", sLog); 
      }
      if(null!=sLog) {
        try {
          // Any positive integer turns traces on, so "2" gives true and "0" or "-1" gives false.
          // Text that does not parse leaves the current setting unchanged.
          p_bnTrace.setShowTraces( (0 < Integer.parseInt( sLog ) ? true : false) );
        } catch(Exception e) {}
      }

// Initialize trace controllers
    
    g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
    g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
    p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
    p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
    s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
    s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
    s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
    s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
    s_svTabbedReqProps.setShowTraces(  p_bnTrace.getShowTraces() );
    s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );
      
// construct and initialize the shared objects

      if(!p_svRedir.getInitialized()) {
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext); 
      } else {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      // Each step's trace buffer is written to the page right after the step, so traces show up in
      // page order.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());


   
    // Reads the configuration only once per application. The path is the web root's real path with
    // a separator added when missing, then WEB-INF/classes/config.txt; a root of "/srv/app" gives
    // "/srv/app/WEB-INF/classes/config.txt".
    if(!g_bnApplication.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");      
      String sPath = pageContext.getServletContext().getRealPath("/"); 
      if(!sPath.endsWith(File.separator))  sPath += File.separator;  // Locates in '/WEB-INF/'
      sPath +="WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
      p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);
      File fConfig = new File(sPath);
      // is there an existing configuration file?
      if (!fConfig.exists() || !fConfig.canRead()) {   
				p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);
       			String sErrorHeader = "The RequisiteWeb configuration file could not be read: " + sPath;
				String sReturnLink = "Login_Page.jsp";		
      		p_svRedir.showError(sErrorHeader,sReturnLink);
     		out.print(p_bnTrace.outputTraces());
     		out.print(p_svRedir.outputTraces());
			return;
     	}
      try {
        g_bnApplication.setServletContext(application);
        g_bnApplication.initialize(sPath);
        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      } catch(Exception e) {
        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      }      
    }
    out.print(p_bnTrace.outputTraces());
    out.print(g_bnApplication.outputTraces());
   
    if(!g_bnResource.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try {
        g_bnResource.setServletContext(application);
        // Must run after the application bean, because the locale comes from its configured
        // language and country.
        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
      } catch(Exception e) {
        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      }
    }   
    out.print(p_bnTrace.outputTraces());
    out.print(g_bnResource.outputTraces());

    if(!s_svRefresh.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      s_svRefresh.initialize(pageContext);
    } else {
      s_svRefresh.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_svRefresh.outputTraces());


    if(!s_svSession.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      s_svSession.initialize(pageContext);
    } else {
      s_svSession.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_svSession.outputTraces());


   
   
    // The servlet context and session are set again before initialize; the unconditional calls
    // above run before this check, so both paths bind the current request.
    if(!s_bnHTMLUtils.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      s_bnHTMLUtils.initialize();
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_bnHTMLUtils.outputTraces());


    if(!p_svLocation.getInitialized())  {
      p_svLocation.initialize(pageContext); 
    } else {
      p_svLocation.setPageContext(pageContext);
    }

    if(!s_svGetParams.getInitialized())  {
       s_svGetParams.initialize(pageContext);
    } else {
       s_svGetParams.setPageContext(pageContext);
    }

    if(!s_svTabbedReqProps.getInitialized()) {
      s_svTabbedReqProps.initialize(pageContext);
    } else {
      s_svTabbedReqProps.setPageContext(pageContext);
    }


    // On first use the main frame is only initialized. On later requests it processes the content
    // frame for this request, using the help bean.
    if(!s_bnMainFrame.getInitialized()) {
      s_bnMainFrame.initialize();
    } else {
      s_bnMainFrame.processContentFrame(request, g_bnHelp);
    }

    if(!p_svCookies.getInitialized()) {
      p_svCookies.initialize(pageContext);
    } else {
      p_svCookies.setPageContext(pageContext);
    }
    // The cookie helper gets the trace flag after its init step; the other helpers got it in the
    // block above.
    p_svCookies.setShowTraces(  p_bnTrace.getShowTraces() );
   
    out.print(p_bnTrace.outputTraces());
    out.print(p_svLocation.outputTraces());
   
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text1);
    out.write(_jspx_text12);
    out.write(_jspx_text1);

// construct and initialize objects

  RPXPoolManager s_bnRPXPoolMgr = null;
   
		// The RPX pool manager is one per application and is shared by every session.
		synchronized(application) 
	    {
      s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
      if(null == s_bnRPXPoolMgr)
        {
        s_bnRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServProject s_svProj = null;
   
		synchronized(session) 
	    {
      s_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE);
      if(s_svProj == null)
        {
        s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
        pageContext.setAttribute("s_svProj", s_svProj, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServUser s_svUser = null;
   
		synchronized(session) 
	    {
      s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);
      if(s_svUser == null)
        {
        s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
        pageContext.setAttribute("s_svUser", s_svUser, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  ServPkgExplorer s_svPkgExplorer = null;
   
		synchronized(session) 
	    {
      s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE);
      if(s_svPkgExplorer == null)
        {
        s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text15);
      

      // Get any temporary implementation parameters
      String s_sRPXUserName = g_bnApplication.getRPXUserID().trim();
      String s_sRPXDomain   = g_bnApplication.getRPXDomain().trim();
      String s_sRPXServer   = g_bnApplication.getRPXServerName().trim();
      String s_sRPXDbPwd    = g_bnApplication.getRPXPassword().trim();

// Server preference
      int m_iSRPXServerID = 0;

// initialize servlets
    s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
    s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
    s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );

    // The install type must be exactly "1" or "2" after trimming. Any other value, or any
    // exception while reading it, shows an error built from two resource strings and ends the
    // request.
    String sInstall ="1";
    try{
    	sInstall = g_bnApplication.getRPXInstallType().trim();
	 	p_bnTrace.trace("SvcRPXObjects: install type: " + sInstall);  
	 	if(!(sInstall.equals("1") || sInstall.equals("2"))) throw new IllegalStateException();
    } catch(Exception e) {
 		p_svRedir.showError(
	 			g_bnResource.resStr(85500) + g_bnResource.resStr(85303), ""
 		);
 		out.print(p_svRedir.outputTraces());
 		out.print(p_bnTrace.outputTraces());
 		return;
    }
    out.print(p_bnTrace.outputTraces());

   
    // Project, user and package-explorer helpers share one init-or-rebind loop, in that order;
    // index 0, 1 and 2 in the trace lines refer to them.
    ServReqWebServlet[] s_oServletArray = {s_svProj, s_svUser, s_svPkgExplorer};
   
    for (int i = 0; i < s_oServletArray.length; i++) {
      ServReqWebServlet oServReqWebServlet = s_oServletArray[i];
      if(!oServReqWebServlet.getInitialized()) {
        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
        oServReqWebServlet.initialize(pageContext);
      } else {
        oServReqWebServlet.setPageContext(pageContext);
        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
      }
    	out.print(p_bnTrace.outputTraces());
      out.print(oServReqWebServlet.outputTraces());
      
      // If a helper is still uninitialized after its initialize call, the request stops here. The
      // page then holds only the headers and traces written so far.
      if(!oServReqWebServlet.getInitialized()) {
        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
        return;
      }
    }
    // Edit Online support
    boolean bXSLTViaCtl = false;
    // Online-doc mode is on when an OnlineDocRequest parameter is present, with any value, even
    // empty.
    String pOnlineDoc = 	getParameter(pageContext, "OnlineDocRequest");	  
 	  if (null !=pOnlineDoc)
	 		bXSLTViaCtl = true;
 	  try{	 

		// substring(1) drops the leading slash of the servlet path. Except on Login_Ctl.jsp, the
		// session's JSESSIONID cookie is looked up and kept in the session the first time it is
		// missing.
		String sCurrentPage = request.getServletPath();
		if ((sCurrentPage.substring(1, sCurrentPage.length()).indexOf("Login_Ctl.jsp") == -1) 
				&& session.getAttribute("s_oJSESSIONID") == null) 
		{    
			session.setAttribute("s_oJSESSIONID", 
				p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		try
		{

			// A cookie value of "true", in any letter case, also turns the mode on. A missing
			// cookie throws inside this inner try and leaves the flag as it was.
			bXSLTViaCtl = bXSLTViaCtl || (( (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest")).getValue()).equalsIgnoreCase("true"));
		}
		catch(Exception e){}
		// Publishes the result in page scope for code that runs later in this request.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bXSLTViaCtl),pageContext.PAGE_SCOPE );
		
 	  } catch(Exception e) {
 	  p_bnTrace.trace("JSESSIONID cookie is not set" + e);
 	  }

      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      out.write(_jspx_text1);
      

  ServDoc s_svDoc = null;
   
		synchronized(session) 
	    {
      s_svDoc = (com.bravoria.reqweb.webclasses.ServDoc) pageContext.getAttribute("s_svDoc", pageContext.SESSION_SCOPE);
      if(s_svDoc == null)
        {
        s_svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
        pageContext.setAttribute("s_svDoc", s_svDoc, pageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_text1);
      

  BeanUtil p_bnUtil = null;
   
		synchronized(pageContext) 
	    {
      p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);
      if (p_bnUtil == null)
        {
        p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
        pageContext.setAttribute("p_bnUtil", p_bnUtil, pageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_text12);
      out.write(_jspx_text1);
      

    s_svDoc.setShowTraces( p_bnTrace.getShowTraces() );

    // The document helper is initialized or rebound like the others, and only after the RPX
    // helpers above have succeeded.
    if(!s_svDoc.getInitialized()) {
    	p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
      s_svDoc.initialize(pageContext);
    } else {
      s_svDoc.setPageContext(pageContext);
      p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_svDoc.outputTraces());

      out.write(_jspx_text12);

    boolean bShowDialog = false;
    int     iCase       = 0;
    String  strError1   = "";
    String  strError2   = "";
    // -999 stays only until DocKey parses; every failure path below returns before it is used.
    int     iDocKey  = -999;                     // Invalid DocKey

try {
		
		// A missing DocKey (null) or one that is not a whole number, such as "12a", throws. The
		// error text joins a resource string with the HTML-encoded exception message and
		// description, and the request ends.
		iDocKey = Integer.parseInt( getParameter(pageContext, "DocKey") );
   } catch(Exception e) {
	   	p_svRedir.trace("Doc Key is"+getParameter(pageContext, "DocKey"));
		p_svRedir.showError(
			 	g_bnResource.resStr(71000) + "<br>" 
			 	+ s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" +  s_bnHTMLUtils.getHTMLEncode(e.toString()), ""
  		);
  		p_svRedir.outputTraces();
  		return;
 }
     s_bnMainFrame.getDocURL(1,"DocKey="+iDocKey);

    // Normalizes the flag to "true" or "false". A blank or missing value gives "false". Otherwise
    // Boolean parsing makes only "true" in any letter case "true", so "TRUE" gives "true" and
    // "yes" gives "false".
    String bOfflineStatus = getParameter(pageContext, "showOfflineStatus");
    if((null == bOfflineStatus) || (0 >= bOfflineStatus.trim().length() )){
      
      bOfflineStatus = "false";
    } else {
      bOfflineStatus = new Boolean( bOfflineStatus ).toString();
    } 
    
       
   // During a refresh, a document that is not offline skips the status step and goes straight to
   // the prepare step.
   if ( s_svRefresh.getRefresh() && (s_svDoc.isDocOffline() == false) ) {
     
   bOfflineStatus = "false";
 } 
 
    String sTakeOfflineReason = getParameter(pageContext, "TakeOfflineReason");
    // Defaults to an empty string because the value is passed to URLEncoder.encode, which needs a
    // non-null string.
    if(null==sTakeOfflineReason) sTakeOfflineReason = "";
    String sName = null;
    // When the name cannot be read, the failure is traced and the name stays null; the page still
    // renders.
    try
    {
    	
    	sName = s_svDoc.getDocName();
    } catch (Exception e)
    {
		p_bnTrace.trace("docs_page: could not get document's name: " + e);
    	sName = null;
    }
    
    s_bnMainFrame.getDocURL(4,(new StringBuffer("DocKey=")).append(iDocKey).append("&").
		                        append("DownloadOfflineDoc").append("=").append("true").toString());
		 

      out.write(_jspx_text16);
      out.write(_jspx_text1);
      out.write(_jspx_text17);
      out.write(_jspx_text18);
      out.write(_jspx_text1);
      out.write(_jspx_text2);
      out.write(_jspx_text19);
      out.write(_jspx_text1);
      // Writes a zero-delay meta refresh that reloads this page with showOfflineStatus=false. For
      // DocKey 42 and reason "on leave" the URL is
      // DocTakeOfflineStatus_Page.jsp?DocKey=42&showOfflineStatus=false&TakeOfflineReason=on+leave,
      // since URLEncoder turns a space into "+".
      if (bOfflineStatus.equalsIgnoreCase("true")) {    
      out.write(_jspx_text20);
      out.print("DocKey");
      out.write(_jspx_text21);
      out.print(iDocKey );
      out.write(_jspx_text22);
      out.print("showOfflineStatus");
      out.write(_jspx_text21);
      out.print("false");
      out.write(_jspx_text22);
      out.print("TakeOfflineReason");
      out.write(_jspx_text21);
      out.print( URLEncoder.encode(sTakeOfflineReason, "UTF-8") );
      out.write(_jspx_text23);
      }

      // The form posts to DocTakeOffline_Ctl.jsp in the ContentFrame frame and carries DocKey as a
      // hidden field.
      out.write(_jspx_text24);
      out.print("ContentFrame");
      out.write(_jspx_text25);
      out.print(s_bnHTMLUtils.getHTMLInputHidden("DocKey", Integer.toString(iDocKey)));
      out.write(_jspx_text26);
      out.write(_jspx_text27);
      out.write(_jspx_text28);
      // The section heading comes from resource 97701 while the status is shown and from resource
      // 97702 otherwise.
      if (bOfflineStatus.equalsIgnoreCase("true")) {      
      out.write(_jspx_text29);
      out.print(g_bnResource.resStr(97701));
      out.write(_jspx_text30);
      } else {
      out.write(_jspx_text29);
      out.print(g_bnResource.resStr(97702));
      out.write(_jspx_text30);
      }
      out.write(_jspx_text31);
      out.print("5%");
      out.write(_jspx_text32);
      out.print("20%");
      out.write(_jspx_text33);
      out.print(g_bnResource.resStr(85702));
      out.write(_jspx_text34);
      out.print("70%");
      out.write(_jspx_text35);
      // The document name is HTML-encoded before it goes into the cell.
      out.print( (null == sName) ? sName : s_bnHTMLUtils.getHTMLEncode(sName) );
      out.write(_jspx_text36);

       // Status step: shows a labelled status row with an image and does no repository work. The
       // refresh written above then triggers the prepare step.
       if (bOfflineStatus.equalsIgnoreCase("true")) {      
      out.write(_jspx_text37);
      out.print("5%");
      out.write(_jspx_text32);
      out.print("20%");
      out.write(_jspx_text33);
      out.print(g_bnResource.resStr(97703));
      out.write(_jspx_text34);
      out.print("70%");
      out.write(_jspx_text33);
      out.print( g_bnResource.resStr(97704) );
      out.write(_jspx_text38);
} else {
      out.write(_jspx_text39);
   // Prepare step: repository work is done only when the document is not already offline. An RPX
   // instance is borrowed from the pool chosen by the session's extended file path and is tagged
   // with this page's name.
   if (!s_svDoc.isDocOffline())
          {
       RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
       RPXInstance oRPXInstance =   oRPXPool.getRPX("DocTakeOfflineStatus_Page.jsp");
       try {
            	
        // Get Project Object
        Project oProject = oRPXInstance.getProject();

        // If not null, connection already available, read project info
        if (oProject != null)
        {
           // A project is already open on this pooled instance, so its info is re-read, the login
           // is switched to this session's user when needed, and the project's GUID is saved in
           // the session.
           s_svProj.readProjInfo(oRPXInstance);
           // Check and change to login as new username                      	 
           s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
           // Set Project GUID in session
           s_svSession.setProjGUID(oProject.getGUID());
        }
        else
        {
           // Open Project and read project info
           Project oProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(),
           s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(),
           s_svProj.getEnumRelProjOptionAsSpecified());
           // No project was open, so it is opened with the session's file path, host ID and
           // credentials before its info is read and its GUID is saved.
           s_svProj.readProjInfo(oRPXInstance);
           s_svSession.setProjGUID(oProj.getGUID());
        }

        // Puts the pool and instance in page scope so later code in this request can reach them.
        synchronized(pageContext) {    
           pageContext.setAttribute("oRPXPool", oRPXPool, pageContext.PAGE_SCOPE); 
           pageContext.setAttribute("oRPXInstance", oRPXInstance, pageContext.PAGE_SCOPE); 
        }   

         try 
          {          
           // Gets the session's document and prepares its offline copy. A failure here is only
           // traced, and the page still shows the download and cancel buttons.
           Document poDocument = s_svDoc.getSessionDocument(pageContext ); //Get the document object
           System.out.println("poDocument is" + poDocument);  
           s_svDoc.prepareOfflineDoc(pageContext , poDocument);
         }
          catch (Exception ex) 
         {
           p_bnTrace.trace("DocTakeOfflineStatus_Page: could not prepare offline document: " + ex);
          }
       } finally {
          // Always returns the instance to the pool under the same tag, even when opening the
          // project or preparing the document threw.
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocTakeOfflineStatus_Page.jsp");           
       }
          } // if (!s_svDoc.isDocOffline())

          // The info row and the Download and Cancel submit buttons show whether the prepare step
          // ran or the document was already offline.
          out.write(_jspx_text40);
          out.print("5%");
          out.write(_jspx_text32);
          out.print("20%");
          out.write(_jspx_text33);
          out.print( g_bnResource.resStr(97705) );
          out.write(_jspx_text34);
          out.print("70%");
          out.write(_jspx_text33);
          out.print( g_bnResource.resStr(97706) );
          out.write(_jspx_text41);
          out.write(_jspx_text42);
          out.write(_jspx_text43);
          out.print("20%");
          out.write(_jspx_text44);
          out.print(g_bnResource.resStr(96805));
          out.write(_jspx_text45);
          out.print(g_bnResource.resStr(96806));
          out.write(_jspx_text46);
      }
      out.write(_jspx_text47);
      // Includes Footer.html, flushing the page buffer first.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jspx_text1);
      out.print(p_bnTrace.outputTraces());
      out.write(_jspx_text48);
return;
}
 else if (isOnlineDocRequest(request))		
	{
	out.write(_jspx_text2);
	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	return;
	}
else if ((! isPkgExplorerNonDisplay(request))
			&& (! isPopup(request))
			&& (! isMenu(request))	
			&& (! isNotValid(request))	
			){
			if (isCtl(request)){
				out.write(_jspx_text2);
				pageContext.forward("Login_Page.jsp");
				return;
			} else {
				// Remembers the requested URL in the session, with the first "showMainFrame=true"
				// removed. "/app/Doc.jsp?showMainFrame=true&DocKey=5" becomes
				// "/app/Doc.jsp?&DocKey=5".
				String sRequestPage = request.getRequestURI();
				if (null != request.getQueryString()) {
					sRequestPage += "?" + request.getQueryString();
				}
				sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
				session.setAttribute("s_sRequestPage", sRequestPage);

      out.write(_jspx_text6);
      out.write(_jspx_text7);
      
					// The query string is HTML-encoded, using a fresh BeanHTMLUtils rather than
					// the session's bean, before it goes inside the script string. Any "&AMP;" in
					// the result is turned back into "&" so parameters stay separated in the login
					// URL.
					String sRequestPath = request.getQueryString();
					BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();			
					if(null != sRequestPath) {
						// HTML-encode the query string
						sRequestPath = bnHTMLUtils.getHTMLEncode(sRequestPath);				
						// Replace &AMP; with the & character in the string.
						sRequestPath = sRequestPath.replaceAll("&AMP;", "&");

      out.write(_jspx_text8);
      out.print(sRequestPath);
      out.write(_jspx_text9);
      } else {
      out.write(_jspx_text10);
      }
      out.write(_jspx_text11);
      return;
			}
}
 else {
      // Popup, menu, package-explorer and "not valid" requests, logged out, get a page whose
      // script checks for an opener window. If there is one, it focuses the opener, sends that
      // window's top frame to the login page and closes itself after 300 ms. Otherwise it sends
      // its own top frame there.
      out.write(_jspx_text3);
      out.write(_jspx_text4);
      out.write(_jspx_text5);
      return;}
  }
  catch (Throwable t) {
    // A SkipPageException is not reported as an error. Any other throwable clears the buffered
    // output and is passed to the page context's error handling.
    if (!(t instanceof SkipPageException)){
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    }
	else {
	  if (t instanceof WsSkipPageException)
	  	((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	}
  } finally {
    // The page context is released on every path, including each early return above.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}
 
  /**
   * Fixed text written around the dynamic values. Several pieces are reused: _jspx_text21 and
   * _jspx_text22 join name=value pairs, and _jspx_text32 to _jspx_text34 build table cells.
   */
  private static final char[] _jspx_text1 = "\r\n".toCharArray();
  private static final char[] _jspx_text2 = " ".toCharArray();
  private static final char[] _jspx_text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] _jspx_text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] _jspx_text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] _jspx_text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] _jspx_text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jspx_text12 = "\r\n\r\n".toCharArray();
  private static final char[] _jspx_text13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jspx_text14 = " \r\n".toCharArray();
  private static final char[] _jspx_text15 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] _jspx_text16 = "\r\n<head>\r\n".toCharArray();
  private static final char[] _jspx_text17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] _jspx_text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] _jspx_text19 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  /**
   * Opens the meta refresh tag; the query pairs and the closing quote follow from _jspx_text21 to
   * _jspx_text23.
   */
  private static final char[] _jspx_text20 = "\r\n<META HTTP-EQUIV=\"Refresh\" CONTENT=\"0; url=DocTakeOfflineStatus_Page.jsp?".toCharArray();
  private static final char[] _jspx_text21 = "=".toCharArray();
  private static final char[] _jspx_text22 = "&".toCharArray();
  private static final char[] _jspx_text23 = "\"> \r\n".toCharArray();
  /**
   * Opens the form; its target and action are finished by the value printed between this text and
   * _jspx_text25.
   */
  private static final char[] _jspx_text24 = "\r\n</head>\r\n<body> \r\n<center>\r\n\r\n<form name=\"DocTakeOffline_Ctl\" id=\"DocTakeOffline_Ctl\" method=\"post\" target=\"".toCharArray();
  private static final char[] _jspx_text25 = "\" action=\"DocTakeOffline_Ctl.jsp\">\r\n".toCharArray();
  private static final char[] _jspx_text26 = "\r\n<table width=\"95%\" border=\"0\">\r\n    ".toCharArray();
  private static final char[] _jspx_text27 = "<!-- Document Info -->".toCharArray();
  private static final char[] _jspx_text28 = "\r\n \t".toCharArray();
  private static final char[] _jspx_text29 = "\r\n\t\t<tr>\r\n        \t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\"> ".toCharArray();
  private static final char[] _jspx_text30 = " </font></td>\r\n    \t</tr>\r\n\t".toCharArray();
  private static final char[] _jspx_text31 = "\r\n\t\r\n    <tr>\r\n        <td width=\"".toCharArray();
  private static final char[] _jspx_text32 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n        <td width=\"".toCharArray();
  private static final char[] _jspx_text33 = "\" align=\"left\" valign=\"top\"><font class=\"Label\"> ".toCharArray();
  private static final char[] _jspx_text34 = " </font></td>\r\n        <td width=\"".toCharArray();
  private static final char[] _jspx_text35 = "\" align=\"left\" valign=\"top\">".toCharArray();
  private static final char[] _jspx_text36 = "</td>\r\n    </tr>\r\n\r\n\r\n\t".toCharArray();
  private static final char[] _jspx_text37 = "\r\n    <tr>\r\n        <td width=\"".toCharArray();
  private static final char[] _jspx_text38 = " </font> &nbsp;<IMG alt=\"\" border=0 height=10 src=\"images/offlinestatus.gif\" width=10></td>\r\n    </tr>\r\n    ".toCharArray();
  private static final char[] _jspx_text39 = "\r\n\t\r\n\t".toCharArray();
  private static final char[] _jspx_text40 = "\r\n \r\n    <tr>\r\n        <td width=\"".toCharArray();
  private static final char[] _jspx_text41 = " </font></td>\r\n    </tr>\r\n\r\n\r\n    <tr>\r\n        ".toCharArray();
  private static final char[] _jspx_text42 = "<!-- Lower Continue/Cancel Buttons -->".toCharArray();
  private static final char[] _jspx_text43 = "\r\n        <td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n        <td width=\"".toCharArray();
  private static final char[] _jspx_text44 = "\" align=\"left\" valign=\"top\"> <INPUT TYPE =\"SUBMIT\" NAME=\"DownLoad\" ID=\"DownLoad\" VALUE=\"".toCharArray();
  private static final char[] _jspx_text45 = "\"> <INPUT TYPE =\"SUBMIT\" NAME=\"Cancel\" ID=\"Cancel\" VALUE=\"".toCharArray();
  private static final char[] _jspx_text46 = "\"></td>\r\n        \r\n    </tr>\r\n    \r\n    ".toCharArray();
  private static final char[] _jspx_text47 = "\r\n    \r\n\t\r\n</table>\r\n</form>\r\n</center>\r\n".toCharArray();
  private static final char[] _jspx_text48 = "\r\n</body> \r\n\r\n".toCharArray();
  /**
   * Always null in this class.
   */
  private static ProtectedFunctionMapper _jspx_functionMapper = null;

  }
