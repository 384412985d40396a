/*
 * Renders a form for taking a document offline when the session is logged in: the document's name,
 * a reason text area, and submit and reset buttons, posted to a document URL into a frame named
 * ContentFrame. Before rendering, it gets or creates shared helper objects in application, session
 * or page scope, then copies one trace flag to all of them. Each helper is initialized on first
 * use and otherwise rebound to the current page context, and configuration and connection settings
 * are loaded. Any failure shows an error and halts. When the session is not logged in, the request
 * is forwarded to an online-edit page or the login page, or answered with a script that loads the
 * login page, and the requested page is remembered for the non-popup case. The static URI tests
 * and parameter helpers serve these branches, and the char-array constants hold the fixed markup
 * written between dynamic values.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Service logic lives in _jspService; the remaining members are static helpers and markup
 * constants, so instances keep no per-request state in fields.
 */
public final class _DocTakeOffline_5F_Page extends HttpJspBase
    implements JspClassInformation {



  /**
   * Lists the eight included pages this one depends on; each entry joins a page path with two more
   * fields separated by '^'.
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
  /**
   * Hands back the shared static array itself, so a caller that changes an element changes it for
   * every instance.
   */
  public String[] getDependants() {
    return dependants;
  }
  private static String classVersion = new String("6.0.2.0");
  public String getVersionInformation() {
    return classVersion;
  }
  private static boolean debugClassFile = false;
  public boolean isDebugClassFile() {
    return debugClassFile;
  }


    /**
     * Use the Doc Popup physical files as determinate.
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        // Matches case-sensitively anywhere in the URI path, which excludes the query string; for
        // example "/app/DocBrowser_Page.jsp" is a popup because it contains "Browser".
        return request.getRequestURI().indexOf("Browser") != -1
            || request.getRequestURI().indexOf("Popup") != -1
            || request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1
            || request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1
            || request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1;
    }


    /**
     * Use the Doc Main Menu physical file as determinate.
     */
    private static boolean isMenu(HttpServletRequest request)
    {
        // For example "/app/Doc_Menu.jsp" matches, while a URI merely containing "Menu" does not.
        return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }


    /**
     * Use the Doc Request Controller physical files as determinate.
     */
    private static boolean isCtl(HttpServletRequest request)
    {
        // Controller pages such as "Login_Ctl.jsp" match; in the logged-out branch they are
        // forwarded to the login page instead of receiving a script.
        return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }


    /*
     * Use the Package Explorer page physical file as determinate.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        // Only the substring is tested, so any path ending in "PackageExplorer_Page.jsp" counts,
        // whatever its directory.
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }


    /**
     * Use the Doc Frameset files (MainFrame.jsp) or an export query as determinate.
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
        // The null check on the query string must come first, because a request without a query
        // has no string to search; "Export" is matched case-sensitively anywhere in the query.
        return request.getRequestURI().indexOf("MainFrame.jsp") != -1
            || ( request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1 );
    }


    /*
     * Is this a request from online clients? This method looks for an OnlineDocRequest cookie.
     */
    private static boolean isOnlineDocRequest (HttpServletRequest request)
    {
        // getCookies returns null when the request carries no cookies; the resulting
        // NullPointerException falls into the catch and yields false.
        try
        {
            Cookie[] cookies = request.getCookies();
            
            for (int i = 0, n = cookies.length; i < n; i++)
            {
                Cookie c = cookies[i];
                
                // Only the cookie's name is tested here, so a cookie named OnlineDocRequest counts
                // whatever its value, unlike the value test made later through the cookies
                // servlet.
                if ( cookies[i].getName().equals("OnlineDocRequest") )
                    return true;
            }
            
            return false;
        }
        catch (Exception e)
        {
            return false;
        }
    }


    /*
     * Grab parameters only via our parameter servlet.
     */
    private static String getParameter (PageContext pageContext, String strName)
    {
        // Requires the session to already hold a ServGetParams under "s_svGetParams"; otherwise
        // the lookup gives null and the call throws a NullPointerException. The service method
        // creates that object before it first calls this helper.
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pageContext,strName);
    }

    /**
     * Same session lookup as getParameter, returning every value supplied for the name instead of
     * one.
     */
    private static String[] getParameterValues (PageContext pageContext, String strName)
    {
        ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pageContext,strName);
    }


  /**
   * Runs only the logged-in branch or the logged-out branch, chosen by the session's "s_bLogin"
   * flag; every early return still passes through the finally block that releases the page
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
                          throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter _jspx_out = null;

	ServletContext sc=null;
    HttpSession s=null;      // session object for this request

	// declare each servlet we will access
	ServReqWebServlet s_aryServlets[]=null;
    ServLocation    svLocation=null;
	ServProject		svProj    =null;
    ServUser		svUser    =null;
    ServPkgExplorer svPkgExplorer=null;
    ServDoc         svDoc    =null;
    ServGetParams   svGetParams   =null;
	
	// Our bean used for generating output to the client.
	BeanMainFrame bnMainFrame=null;	
    BeanHelp      bnHelp=null;

    BeanTrace         bnTrace=null;
    BeanHTMLUtils     bnHTMLUtils=null;
    ServCookies       svCookies = null;

    ServSession          svSession=null;
    ServRefresh          svRefresh=null;
    ServRedir            svRedir=null;
    ServTabbedReqProps   svTabbedReqProps=null;

    // document members
    String            sDocName=null;

    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Asks for a session, an 8192-character output buffer and autoflush; the buffer lets later
        // forwards and the error handler discard output written so far.
        pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);
        sc = pageContext.getServletContext();
        pageContext.getServletConfig();
        s = pageContext.getSession();
        JspWriter out = pageContext.getOut();
        _jspx_out = out;

		// write the HTML header
		//
		out.write(doctypeHeader);
		
		// The request encoding must be set before any parameter is read, or parameters would be
		// decoded with the container default.
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		
		String userAgent = request.getHeader("USER-AGENT"); 
		if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
			// These headers tell browsers and proxies not to store the page; an Expires date of 0,
			// the epoch, marks the response as already expired.
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache"); 
			response.setDateHeader("Expires", 0);
		} else {
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader("Expires", 0);
		}

      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);

		Object logoutFromOtherAppCheckObj = s.getAttribute("s_bLogin");
		// The flag is true only when the attribute exists and is Boolean true; a missing or false
		// flag sends the request to the logged-out branch, and an attribute of another type throws
		// ClassCastException into the outer catch.
		if ( logoutFromOtherAppCheckObj != null && ((Boolean)logoutFromOtherAppCheckObj).booleanValue() ) { 

      out.write(blankLines);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(blankLines);
      out.write(newline);

BeanApplication g_bnApplication = null;
BeanResource g_bnResource = null;

    Object bnApplication_fd74f7  = null;
    // Locking the servlet context stops two concurrent requests from each creating and storing
    // their own application bean; every get-or-create block below follows this
    // lock-check-create-store pattern.
    synchronized (sc) {
      g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
      if (g_bnApplication == null){
        g_bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(newline);

    // global, shared resource bean, used to access internationalized messages for the application
    Object bnResource_fd74f7  = null;
    synchronized (sc) {
      g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
      if (g_bnResource == null) {
        g_bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(newline);

    Object bnTrace_fd74f7  = null;
    // Page scope lasts only for this request, so a new trace bean is created on every request and
    // starts with its default trace setting.
    synchronized (pageContext) {
      bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
      if (bnTrace == null){
        bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
      }
    }

      out.write(newline);

    Object bnU_1 = null;
    // Session-scoped objects lock on the session so requests from the same user share one
    // instance.
    synchronized (s) {
      bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
      if (bnHTMLUtils == null) {
        bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);

    Object svRedir_gi_1 = null;
    synchronized (pageContext) {
      svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
      if (svRedir == null) {
        svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
      }
    }

      out.write(newline);

    Object svRefresh_gi_1 = null;
    synchronized (s) {
      svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
      if (svRefresh == null) {
        svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);

    Object svSession_gi_1 = null;
    synchronized (s) {
      svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
      if (svSession == null) {
        svSession = new ServSession();
        pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);

    Object svGetParams_gi_1 = null;
    synchronized (s) {
      svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      if (svGetParams == null) {
        svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);

    Object s_svTabbedReqProps_gi_1 = null;
    synchronized (pageContext) {
      // Stored in page scope despite its key, so this object is rebuilt and initialized on every
      // request.
      svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
      if (svTabbedReqProps == null) {
        svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
      }
    }

      out.write(newline);

    Object bnLocation_fd74f7  = null;
    synchronized (pageContext) {
      svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
      if (svLocation == null){
        svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
      }
    }

      out.write(newline);

    Object bnMainFrame_fd74f7  = null;
    synchronized (s) {
      bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
      if (bnMainFrame == null){
        bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);

    Object bnCookies_fd74f7  = null;
    synchronized (s) {
      // Kept in session scope, so the cookies servlet lives across requests in the session.
      svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
      if (svCookies == null){
        svCookies = new ServCookies();
        pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
      }
    }

      out.write(blankLines);
      out.write(newline);
      out.write(indentedNewline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(spaceNewline);
      out.write(blankLines);
      out.write(newline);
      out.write(blankLines);
      out.write(newline);
      out.write(newline);
      out.write(newline);

    // Create help bean to have access to anchors
    Object bnHelp_fd74f7  = null;
    synchronized (sc) {
      bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
      if (bnHelp == null) {
        bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
      }
    }

      out.write(newline);

    // On the first request the resource bean has not yet been initialized (that happens further
    // down), so help initialization can fail here; the check below only traces this, and a later
    // request retries.
    if (!bnHelp.getInitialized()){
        bnHelp.initialize(g_bnResource);
    }
    if (!bnHelp.getInitialized()) {
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }

    // initialize shared data
    bnHelp.setServletContext(sc);
    bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(blankLines);
      out.write(newline);

    // initialize passed in values

    bnHTMLUtils.setServletContext(sc);
    bnHTMLUtils.setSession(s);
    bnTrace.setServletContext(sc);
    bnTrace.setSession(s);
    bnMainFrame.setServletContext(sc);
    bnMainFrame.setSession(s);

    // Set trace setting from the session or the request parameter, if it's passed to us.
    String sLog = (String) s.getAttribute("log");
    if ( sLog == null ) {
        sLog = getParameter(pageContext,"log");
        s.setAttribute("log", sLog);
    }
    if (sLog != null)
    {
        try
        {
            // Any positive number turns traces on: "1" enables them, "0" or "-3" disables them,
            // and a non-numeric value is ignored, leaving the bean's current setting.
            bnTrace.setShowTraces((0 < Integer.parseInt(sLog)));
        }
        catch (Exception e)
        {
        }
    }

    // set trace object for beans to be the same
    g_bnApplication.setShowTraces(bnTrace.getShowTraces());
    g_bnResource.setShowTraces(bnTrace.getShowTraces());
    svLocation.setShowTraces(bnTrace.getShowTraces());
    svRedir.setShowTraces(bnTrace.getShowTraces());
    bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
    svRefresh.setShowTraces(bnTrace.getShowTraces());
    svSession.setShowTraces(bnTrace.getShowTraces());
    svGetParams.setShowTraces(bnTrace.getShowTraces());
    svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
    bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	// Helpers that survive across requests are initialized once with the page context; after that,
	// only the context is replaced, because each request brings a new one.
	if (!svRedir.getInitialized())
	{
	    bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	}
	else
	{
		svRedir.setPageContext(pageContext);
	    bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
		
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(svRedir.outputTraces());

	if (!g_bnApplication.getInitialized())
	{
	    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// determine the configuration file dynamically
		//
		String configFileName = 
			pageContext.getServletContext().getRealPath("/");
		if (!configFileName.endsWith(File.separator)) {
			configFileName += File.separator;
		}
		configFileName += "WEB-INF" +
			File.separator + 
			"classes" +
			File.separator + 
			"config.txt";

	    bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFileName);
			
		// make sure the configuration file exists
		//
		File configFile = new File(configFileName);
		// A missing or unreadable file shows an error that names the login page, prints the
		// traces, and ends the request before any further setup.
		if (!configFile.exists() || !configFile.canRead())
		{
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFileName);
	
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFileName, "Login_Page.jsp"); 
			
			// output our traces
			//
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
			
			// halt
			//
			return;
		}	

		// initialize the bean
		//	
		try
		{
			g_bnApplication.setServletContext(sc);
			g_bnApplication.initialize(configFileName);		
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}		
		
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	if (!g_bnResource.getInitialized())
	{
	    bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	
		try
		{
			// initialize the bean
			//	
			g_bnResource.setServletContext(sc);
			// The locale comes from the application bean, so this step must follow the application
			// bean's initialization to pick up the configured language and country.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));			
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}	
	
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	if (!svRefresh.getInitialized())
	{
	    bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	}
	else
	{
		svRefresh.setPageContext(pageContext);
	    bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
		
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());		

	if (!svSession.getInitialized())
	{
	    bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext);
	    bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
		
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());
	
	// Context and session are set again just before initialize, as initialization runs only on the
	// first request in the session.
	if (!bnHTMLUtils.getInitialized())
	{
	    bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(sc);
		bnHTMLUtils.setSession(s);
		bnHTMLUtils.initialize();		
	}
	
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());
	
	// handle p_svLocation
	//
	if (!svLocation.getInitialized())
	{
		// initialize it
		//	
		svLocation.initialize(pageContext);
	}	
	else
	{
		// just set the page context
		//
		svLocation.setPageContext(pageContext);
	}
	
	// perform similar processing for our other servlets
	//
	if (!svGetParams.getInitialized())
	{
		svGetParams.initialize(pageContext);
	}
	else
	{
		svGetParams.setPageContext(pageContext);
	}
		
	if (!svTabbedReqProps.getInitialized())
	{
		svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		svTabbedReqProps.setPageContext(pageContext);
	}
	
	// handle the main frame
	//
	if (!bnMainFrame.getInitialized())
	{
		// initialize it
		//	
		bnMainFrame.initialize();
	}	
	else
	{
		// just have it handle the current request
		//	
		bnMainFrame.processContentFrame(request, bnHelp);
	}
		
	// handle the cookies servlet
	//
	if (!svCookies.getInitialized())
	{
		svCookies.initialize(pageContext);
	}
	else
	{
		svCookies.setPageContext(pageContext);
	}
	// Unlike the other helpers, the cookies servlet takes the trace flag after initialization, so
	// its setup runs with its own default setting.
	svCookies.setShowTraces(bnTrace.getShowTraces());
	
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(svLocation.outputTraces());

      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(blankLines);
      out.write(newline);

        Object bnRPXPoolMgr_fd74f7  = null;
        // Makes sure one pool manager exists in application scope under "s_bnRPXPoolMgr" for other
        // pages to use.
        synchronized (sc) {
            RPXPoolManager g_bnRPXPoolMgr = null;
            g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if (g_bnRPXPoolMgr == null) {
                g_bnRPXPoolMgr = new RPXPoolManager( );
                pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
            }
        }

      out.write(newline);

    Object svProj_gi_1 = null;
    synchronized (s) {
      svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
      if (svProj == null) {
        svProj = new ServProject();
        pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);

    Object svUser_gi_1 = null;
    synchronized (s) {
      svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
      if (svUser == null) {
        svUser = new ServUser();
        pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);

    Object svPkgExplorer_gi_1 = null;
    synchronized (s) {
      svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
      if (svPkgExplorer == null) {
        svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
      }
    }

      out.write(blankLines3);

    // ReqPro connection settings
    String strRPXUserID = g_bnApplication.getRPXUserID().trim();
    String strRPXDomain = g_bnApplication.getRPXDomain().trim();
    String strRPXServerName = g_bnApplication.getRPXServerName().trim();
    String strRPXPassword = g_bnApplication.getRPXPassword().trim();

// initialize traces setting
//
svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

// initialize server type
String rpxInstallTypeStr = "1";
try {
    rpxInstallTypeStr = g_bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: " + rpxInstallTypeStr);
    if (!rpxInstallTypeStr.equals("1") && !rpxInstallTypeStr.equals("2")){
        throw new IllegalStateException();
    }
} catch (Exception e) {
    svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303), "");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
}

// output our traces
//
out.print(bnTrace.outputTraces());

// Order matters: the loop below stops at the first servlet that fails to initialize, so later ones
// are left untouched for that request.
s_aryServlets = new ServReqWebServlet[] {
	svProj,
	svUser,
	svPkgExplorer
};

for (int i=0; i<s_aryServlets.length; i++)
{
	ServReqWebServlet svlt = s_aryServlets[i];
	
	if (!svlt.getInitialized())
	{
	    bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		svlt.initialize(pageContext);
	}
	else
	{
		svlt.setPageContext(pageContext);
	    bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(svlt.outputTraces());				
	
	// halt if a failure occurred
	if (!svlt.getInitialized())
	{
	    bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

		// check if this is an OnlineDoc request. And if it is then remember that
        boolean isOnlineByParam = getParameter(pageContext, "OnlineDocRequest" ) != null ? true:false;

        try
        {
            String sServletPath = request.getServletPath();

            // If s_oJSESSIONID has not been initialized
            // with the reqwebCookie value then pick up
            // the current JSESSIONID.
            // Don't do this if it's the login page
            if ( sServletPath.substring(1,sServletPath.length()).indexOf("Login_Ctl.jsp") == -1 )
            {
                if ( s.getAttribute("s_oJSESSIONID") == null )
                {
                    // Stored once per session, on the first non-login request that reaches here.
                    s.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie( pageContext, "JSESSIONID", s.getId() ) );
                }
            }

            boolean isOnlineDocRequest = isOnlineByParam;
            try
            {
                // The cookie value is compared case-insensitively, so "TRUE" counts; any exception
                // from the lookup leaves the parameter result in place.
                isOnlineDocRequest = isOnlineDocRequest || svCookies.getReqWebCookie( pageContext, "OnlineDocRequest" ).getValue().equalsIgnoreCase("true");
            } catch ( Exception e ) { }

            // Published in page scope for later code in this request; if anything above throws
            // first, the attribute is never set.
            pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);
        }
        catch ( Exception e )
        {
            bnTrace.trace( "JSESSIONID cookie is not set" + e );
        }

      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);
      out.write(newline);

    Object svDoc_gi_1 = null;
    synchronized (s) {
      svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
      if (svDoc == null) {
        svDoc = new ServDoc();
        pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
      }
    }

      out.write(newline);
      out.write(blankLines);

    svDoc.setShowTraces(bnTrace.getShowTraces());
	
	// The document servlet follows the same first-initialize, then rebind pattern as the other
	// servlets.
	if (!svDoc.getInitialized())
	{
	    bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		svDoc.initialize(pageContext);
	}
	else
	{
		svDoc.setPageContext(pageContext);
	    bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	
	// output our traces
	//
	out.print(bnTrace.outputTraces());
	out.print(svDoc.outputTraces());				

      out.write(newline);

	// -999 stays only if parsing fails, and that path returns, so the URL below always carries a
	// parsed key.
	int p_nDocKey = -999;
	
	// get our document key
	//
	try
	{
		// A missing DocKey parameter makes parseInt receive null and throw NumberFormatException;
		// "12" parses to 12, while "abc" shows the error.
		p_nDocKey = Integer.parseInt(getParameter(pageContext,"DocKey"));
	}
	catch (Exception e)
	{
	    svRedir.trace("DocTakeOffline_Page: could not parse document key: " + e);
		// Both the exception message and its text are HTML-encoded before being placed in the
		// error markup; String.valueOf turns a null message into "null".
		svRedir.showError(g_bnResource.resStr(71000) + 
							"<br>" + bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + 
							bnHTMLUtils.getHTMLEncode(e.toString()), "");
		svRedir.outputTraces();
		return;
	}	
	
	// try to get the document's name
	sDocName = null;
	// Failing to read the name is not fatal: it is traced, and the page shows a non-breaking space
	// in its place.
	try
	{
		sDocName = svDoc.getDocName();	
	}
	catch (Exception e)
	{
		bnTrace.trace("DocTakeOffline_Page: could not get document's name: " + e);
	}
	// generate the URL for the doc
	//
	String strDocPopupURL = bnMainFrame.getDocURL(16, 
												  "DocKey=" + p_nDocKey + "&" + 
												  "showOfflineStatus" + "=true"); 

      // Static fragments and dynamic values alternate, with each fragment closing an attribute the
      // previous one opened; formOpen ends inside target=" and formActionOpen closes it before
      // opening action=", so reordering these writes breaks the markup.
      out.write(pageHtmlHead);
      out.write(newline);
      out.write(metaComment);
      out.write(metaTag);
      out.write(headTabs);
      out.write(space);
      out.write(styleLink);
      out.write(formOpen);
      out.print("ContentFrame");
      out.write(formActionOpen);
      out.print(strDocPopupURL);
      out.write(tableOpen);
      out.write(docInfoComment);
      out.write(headingRow);
      out.print(g_bnResource.resStr(97900));
      out.write(rowOpenCell);
      // Each row uses the three width constants in turn: a 5% spacer cell, a 20% label cell and a
      // 70% value cell.
      out.print(p_sColWidth1);
      out.write(cellMiddle);
      out.print(p_sColWidth2);
      out.write(labelCellOpen);
      out.print(bnHTMLUtils.getHTMLControlLabel(g_bnResource.resStr(22001), g_bnResource.resStr(85702)));
      out.write(cellAfterLabel);
      out.print(p_sColWidth3);
      out.write(valueCellOpen);
      // The document name is HTML-encoded, so markup characters in it cannot alter the page.
      out.print(((sDocName == null) ? "&nbsp;" : bnHTMLUtils.getHTMLEncode(sDocName)));
      out.write(rowClose);
      out.print(p_sColWidth1);
      out.write(cellMiddle);
      out.print(p_sColWidth2);
      out.write(labelCellOpen);
      out.print(bnHTMLUtils.getHTMLControlLabel("TakeOfflineReason", g_bnResource.resStr(97901)));
      out.write(cellAfterLabel);
      out.print(p_sColWidth3);
      out.write(valueCellOpen);
      // The field named TakeOfflineReason is what the form submits as the reason, starting empty.
      out.print(bnHTMLUtils.getHTMLTextArea("TakeOfflineReason", "", 50, 4, 0));
      out.write(textAreaRow);
      out.print(p_sColWidth2);
      out.write(valueCellOpen);
      out.print(bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(85706)));
      out.write(space);
      out.print(bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(85707)));
      out.write(formClose);
      
      // Including with flush set writes out the buffered page first, so the response is committed
      // from here on and can no longer be forwarded.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      
      out.write(headTabs);
      out.print(bnTrace.outputTraces());
      out.write(pageClose);

		} else {
			// Forwarding discards the buffered output written so far, including the doctype, so
			// the target page starts a clean response.
			if (isOnlineDocRequest(request)) {
				out.write(space);
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
				return;
			}
			// Only ordinary pages reach here; package explorer, popup, menu, frameset and export
			// requests fall through to the plain login script below.
			if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
				if (isCtl(request)) {
					out.write(space);
					pageContext.forward("Login_Page.jsp");
					return;
				}
				// remember the requested page in the session
				String sRequestPage = request.getRequestURI();
				if (request.getQueryString() != null) {
					sRequestPage = sRequestPage + "?" + request.getQueryString();
				}
				s.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
				out.write(popupScriptOpen);
				out.write(popupScriptFnStart);
				String sQueryString = request.getQueryString();
				BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
				if (sQueryString != null) {
					// HTML-encoding escapes quotes in the query so it cannot end the JavaScript
					// string literal; "&AMP;" is turned back into "&" so parameter separators
					// still work in the login URL.
					String sEncodedQuery = htmlUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
					// For a query "a=1&b=2", the script line becomes
					// window.top.location.href='Login_Page.jsp?' + "a=1&b=2", so the login page
					// receives the original parameters.
					out.write(popupRedirectPrefix);
					out.print(sEncodedQuery);
					out.write(popupRedirectSuffix);
				} else {
					out.write(popupRedirectPlain);
				}
				out.write(popupScriptClose);
				return;
			}
			// This script loads the login page in the opener window when one exists and then
			// closes itself, or otherwise loads it in the top window.
			out.write(scriptOpenHead);
			out.write(loginScriptBody);
			out.write(loginScriptClose);
			return;
		}
  	} catch (Throwable t) {
  		// SkipPageException just ends the page quietly; any other Throwable clears buffered output
  		// if a buffer is in use and hands the error to the page context's error handling.
  		if (!(t instanceof SkipPageException)){
  			if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
  				_jspx_out.clearBuffer();
  			if (pageContext != null) pageContext.handlePageException(t);
  		}
      else {
        if (t instanceof WsSkipPageException){
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        } 
      }
  	} finally {
  		// Runs on every exit, including early returns and forwards, so the page context is always
  		// given back to the factory.
  		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  	}
  }

  private static final char[] doctypeHeader = ("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n").toCharArray();
  private static final char[] newline = ("\r\n").toCharArray();
  private static final char[] space = (" ").toCharArray();
  private static final char[] scriptOpenHead = ("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t").toCharArray();
  /**
   * The delay before window.close runs after the opener has been redirected, so the popup closes
   * only once the login page is loading.
   */
  private static final char[] loginScriptBody = ("<!--\r\n"+
			"\t\t\tfunction ShowLoginPage() {\r\n"+
			"\t\t\t\tif (self.opener) {\r\n"+
			"\t\t\t\t\r\n"+
			"\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n"+
			"\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n"+
			"\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n"+
			"\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n"+
			"\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n"+
			"\t\t\t\t\t\r\n"+
			"\t\t\t\t}\r\n"+
			"\t\t\t\telse\r\n"+
			"\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n"+
			"\t\t\t}\r\n"+
			"\r\n"+
			"\t\t// -->").toCharArray();
  private static final char[] loginScriptClose = ("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n").toCharArray();
  /**
   * The popup redirect script is written as popupScriptOpen, popupScriptFnStart, then either
   * prefix, query and suffix or popupRedirectPlain, and finally popupScriptClose; each piece
   * relies on the one before it.
   */
  private static final char[] popupScriptOpen = ("\r\n"+
			"\t\t\t<html>\r\n"+
			"\t\t\t\t<head>\r\n"+
			"\t\t\t\t\t<script language=\"JavaScript\">\r\n"+
			"\t\t\t\t\t").toCharArray();
  private static final char[] popupScriptFnStart = ("<!--\r\n"+
			"\t\t\t\t\t\tfunction ShowLoginPage() {\r\n"+
			"\t\t\t\t\t\t\t").toCharArray();
  /**
   * Ends with an opening double quote that popupRedirectSuffix closes, so the encoded query must
   * sit between the two.
   */
  private static final char[] popupRedirectPrefix = ("\r\n"+
			"\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"").toCharArray();
  private static final char[] popupRedirectSuffix = ("\"\r\n"+
			"\t\t\t\t\t\t\t\t").toCharArray();
  private static final char[] popupRedirectPlain = ("\r\n"+
					"\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n"+
					"\t\t\t\t\t\t\t\t").toCharArray();
  private static final char[] popupScriptClose = ("\r\n"+
			"\t\t\t\t\t\t}\r\n"+
			"\t\t\t\t\t// -->\r\n"+
			"\t\t\t\t\t</script>\r\n"+
			"\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n"+
			"\t\t\t\t</body>\r\n"+
			"\t\t\t</html>\r\n").toCharArray();
  private static final char[] blankLines = ("\r\n\r\n").toCharArray();
  private static final char[] indentedNewline = ("\r\n\t\t\r\n").toCharArray();
  private static final char[] spaceNewline = (" \r\n").toCharArray();
  private static final char[] blankLines3 = ("\r\n\r\n\r\n").toCharArray();
  // default column width percentages used for HTML formatting
  private static final String p_sColWidth1 = "5%";
  private static final String p_sColWidth2 = "20%";
  private static final String p_sColWidth3 = "70%";
  private static final char[] pageHtmlHead = ("\r\n<html>\r\n\t<head>\r\n\t\t").toCharArray();
  private static final char[] metaComment = ("<!-- Meta header which sets the character encoding for browser -->").toCharArray();
  private static final char[] metaTag = ("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">").toCharArray();
  private static final char[] headTabs = ("\r\n\t\t").toCharArray();
  private static final char[] styleLink = ("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n").toCharArray();
  /**
   * Ends inside the target attribute; the frame name printed next fills it before formActionOpen
   * closes the quote.
   */
  private static final char[] formOpen = ("\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocTakeOffline_Page\" id=\"DocTakeOffline_Page\" method=\"post\" target=\"").toCharArray();
  private static final char[] formActionOpen = ("\" action=\"").toCharArray();
  private static final char[] tableOpen = ("\">\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n    \t\t\t\t").toCharArray();
  private static final char[] docInfoComment = ("<!-- Document Info -->").toCharArray();
  private static final char[] headingRow = ("\r\n    \t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">").toCharArray();
  private static final char[] rowOpenCell = ("</font></td>\r\n    \t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"").toCharArray();
  private static final char[] cellMiddle = ("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"").toCharArray();
  private static final char[] labelCellOpen = ("\" align=\"left\" valign=\"top\"><font class=\"Label\">").toCharArray();
  private static final char[] cellAfterLabel = ("</font></td>\r\n\t\t\t\t\t\t<td width=\"").toCharArray();
  private static final char[] valueCellOpen = ("\" align=\"left\" valign=\"top\">").toCharArray();
  private static final char[] rowClose = ("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"").toCharArray();
  /**
   * Adds a blank cell spanning the first two columns, so the buttons line up under the value
   * column.
   */
  private static final char[] textAreaRow = ("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"").toCharArray();
  /**
   * Closes the last cell, the table, the form and the centering element, but not the body;
   * pageClose finishes the document after the footer and traces.
   */
  private static final char[] formClose = ("</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t").toCharArray();
  private static final char[] pageClose = ("\r\n\t</body>\r\n</html>").toCharArray();
}
