/*
 * Builds the main frameset page: for a logged-in session it sets up shared helper objects,
 * prepares the current project and writes a three-row frameset, and for any other session it
 * routes the browser to the login page. On the logged-in path, application-, session- and
 * page-scoped objects are each fetched or created under a lock. They are then initialized or
 * re-bound to this request's page context in a fixed order: application settings before resources,
 * core helpers before the project, user and package-explorer servlets. A pooled RPXInstance is
 * then borrowed to reuse or open the project, and released in a finally block. On the other path,
 * the static URI and cookie checks pick between a forward, a login redirect script that remembers
 * the requested page, and a script that sends an opener window to the login page. Every return
 * passes through the outer finally block, which hands the page context back to the factory.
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

/**
 * JSP page class: the container calls _jspService once per request, and the static fields and URI
 * helpers below are shared by every request.
 */
public final class _MainFrame extends HttpJspBase implements JspClassInformation
{

    /**
     * Declared for the JSP runtime but never assigned or read by this class.
     */
    static private ProtectedFunctionMapper _jspx_fnmap;

    /*
    ** JSP Dependencies
    */
    private static String[] _jspx_dependants = new String[8];

    static {
        // Each entry starts with the path of a page whose content is part of this one;
        // getDependants hands the whole array to the JSP runtime.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _jspx_dependants[7] = "/SvcNoFrames.htm^1432072022069^Tue May 19 17:47:02 EDT 2015";
    }

    /** 
     * Get the dependants for this JSP.
     */
    public String[] getDependants() {
        // Returns the shared static array itself, so a caller that changes an element changes it
        // for every later call.
        return _jspx_dependants;
    }

    /**
     * Fixed version text handed to the JSP runtime through getVersionInformation.
     */
    private static String _jspx_classVersion = new String("6.0.2.0");

    /** 
     * Get the version info for this JSP.
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Always false here, so isDebugClassFile reports a non-debug class.
     */
    private static boolean _jspx_isDebugClassFile = false;

    public boolean isDebugClassFile()
    {
        return _jspx_isDebugClassFile;
    }

    /**
     * Substring test on the request URI: a URI such as "/app/ReqBrowser_Page.jsp" matches
     * "Browser", and the three controller names listed also count as popups even though they end
     * in "_Ctl.jsp".
     */
    private static boolean isPopup(HttpServletRequest request) {
        //determine if this is a browser, popup or one of the listed controller pages
        String sRequestURI = request.getRequestURI();
        // Because these controller pages match here, the caller's isPopup test excludes them
        // before it ever reaches its isCtl branch, so they get the opener-aware login script
        // instead of a forward.
        return ((sRequestURI.indexOf("Browser")>-1) 
        	|| (sRequestURI.indexOf("Popup")>-1) 
        	|| (sRequestURI.indexOf("ReqCreateFromAM_Ctl")>-1 || sRequestURI.indexOf("ReqTabbedProp_Ctl")>-1 || sRequestURI.indexOf("CQIntHandler_Ctl")>-1));

    }

    private static boolean isMenu(HttpServletRequest request) {
        //determine if this is the context menu item method calls
        String sRequestURI = request.getRequestURI();
        // True for any URI containing "_Menu.jsp", wherever it occurs in the path.
        return(sRequestURI.indexOf("_Menu.jsp") >-1);
    }

    private static boolean isCtl(HttpServletRequest request) {
        //determine if this is the submit to controller push
        String sRequestURI = request.getRequestURI();
        // Matches every controller page, but the not-logged-in branch only checks this after popup
        // controllers were filtered out.
        return(sRequestURI.indexOf("_Ctl.jsp") > -1);
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        //determine if this is a package explorer page request
        String sRequestURI = request.getRequestURI();
        // Package explorer page requests skip the remembered-page login redirect and fall through
        // to the opener-aware login script.
        return(sRequestURI.indexOf("PackageExplorer_Page.jsp") > -1);
    }

    /**
     * Counts as not valid for remembering when the URI names MainFrame.jsp or the query string
     * contains "Export" anywhere, for example "action=ExportList".
     */
    private static boolean isNotValid(HttpServletRequest request) {
        //determine if the request targets MainFrame.jsp or is an export request
        String sRequestURI = request.getRequestURI();
        String sReqQuery = request.getQueryString();
        // The null check is needed because getQueryString returns null when the URL has no query
        // part.
        return( sRequestURI.indexOf("MainFrame.jsp") > -1 || (sReqQuery!=null && sReqQuery.indexOf("Export") > -1));
    }

    /**
     * Looks only at cookie names, never values, so a cookie named "OnlineDocRequest" with any
     * value returns true.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request)
    {
        try {
            // getCookies returns null when the request carries no cookies; the exception that
            // follows is caught below and gives false.
            Cookie[] oCookies = request.getCookies();
            for (int i = 0; i < oCookies.length; i++) {
                Cookie oCookie = oCookies[i];
                if (oCookies[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            // Any failure while scanning the cookies is treated as "not an online document
            // request".
            return false;
        }

    }

    /**
     * Delegates to the session-scoped ServGetParams, so it requires that attribute to exist
     * already; on the logged-in path it is created before this helper is first used.
     */
    private static String getParameter(PageContext pageContext, String p) {
        ServGetParams oGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        return oGetParams.getParameter(pageContext,p);
    }

    /**
     * Same lookup as getParameter, returning every value of a repeated parameter.
     */
    private static String[] getParameterValues(PageContext pageContext, String p) {
        ServGetParams oGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        return oGetParams.getParameterValues(pageContext,p);
    }

    /**
     * The jspService method of the JSP is invoked when a request is made
     * for this JSP.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // These locals are declared outside the try so that the catch and finally blocks can still
        // see whatever was obtained before a failure.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        ServletContext application = null;
        HttpSession session = null;
        JspWriter out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-character output
            // buffer, and autoflush on. The buffer is what later lets the content type and headers
            // change after template text has been written.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            // The return value is not kept.
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();

            out.write(_jsp_string1, 0, _jsp_string1.length);
 
	    // Content type and request encoding are reset to UTF-8 here, while the buffered output is
	    // still uncommitted and before any parameter is read, since request encoding must be set
	    // before the first parameter access.
	    response.setContentType("text/html;charset=UTF-8");
	    request.setCharacterEncoding("UTF-8");
                // disable caching of this page
                String userAgent = request.getHeader("USER-AGENT");
                // Both branches send the same three no-cache headers, so every browser is told not
                // to store the frameset.
                if ((userAgent!=null) && (userAgent.indexOf("MSIE")!=-1)) {
                        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                        response.setHeader("Pragma", "no-cache");
                        response.setDateHeader("Expires", 0);
                } else {
                        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                        response.setHeader("Pragma", "no-cache");
                        response.setDateHeader("Expires", 0);
                }
                
                
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);

	    //Check if the user has logged in
	    Boolean bLoggedIn = (Boolean)session.getAttribute("s_bLogin");
	    // Only a session attribute holding Boolean true counts as logged in; a missing attribute
	    // or false takes the redirect path further down.
	    if ( bLoggedIn!=null && bLoggedIn.booleanValue())
	    {

            out.write(_jsp_string1, 0, _jsp_string1.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string1, 0, _jsp_string1.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
		BeanApplication theApp = null;
		
		{
			// Application-scoped objects are created under a lock on the ServletContext so that
			// two first requests running at once cannot each create and store their own instance.
			synchronized (application) {
				// The same get-or-create pattern is repeated below for every scope: application
				// objects lock the ServletContext, session objects lock the HttpSession, and page
				// objects lock the page context.
				theApp = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
				if (theApp == null) {
					theApp = new BeanApplication();
					pageContext.setAttribute("g_bnApplication",theApp,PageContext.APPLICATION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		BeanResource theRes = null;
		
		{
			synchronized (application) {
				theRes = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
				if (theRes == null) {
					theRes = new BeanResource();
					pageContext.setAttribute("g_bnResource",theRes,PageContext.APPLICATION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		BeanTrace theTrace = null;
		
		{
			// Page scope belongs to this request's own page context, so this trace object is new
			// on every request and does not carry trace text from earlier requests.
			synchronized (pageContext) {
				theTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
				if (theTrace == null) {
					theTrace = new BeanTrace();
					pageContext.setAttribute("p_bnTrace",theTrace,PageContext.PAGE_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		BeanHTMLUtils theHTMLUtils = null;
		
		{
			// Session-scoped helpers live across requests of one user; locking the session keeps
			// two parallel requests of that user from both creating one.
			synchronized (session) {
				theHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
				if (theHTMLUtils == null) {
					theHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils",theHTMLUtils,PageContext.SESSION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServRedir theServRedir = null;
		
		{
			synchronized (pageContext) {
				theServRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
				if (theServRedir == null) {
					theServRedir = new ServRedir();
					pageContext.setAttribute("p_svRedir",theServRedir,PageContext.PAGE_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServRefresh theRefresh = null;
		
		{
			synchronized (session) {
				theRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
				if (theRefresh == null) {
					theRefresh = new ServRefresh();
					pageContext.setAttribute("s_svRefresh",theRefresh,PageContext.SESSION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServSession theSession = null;
		
		{
			synchronized (session) {
				theSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
				if (theSession == null) {
					theSession = new ServSession();
					pageContext.setAttribute("s_svSession",theSession,PageContext.SESSION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServGetParams theGetParams = null;
		
		{
			synchronized (session) {
				theGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
				if (theGetParams == null) {
					theGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams",theGetParams,PageContext.SESSION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServTabbedReqProps theTabbedReqProps = null;
		
		{
			synchronized (pageContext) {
				theTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
				if (theTabbedReqProps == null) {
					theTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps",theTabbedReqProps,PageContext.PAGE_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServLocation theLocation = null;
		
		{
			synchronized (pageContext) {
				theLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
				if (theLocation == null) {
					theLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation",theLocation,PageContext.PAGE_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		BeanMainFrame theFrame = null;
		
		{
			synchronized (session) {
				theFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
				if (theFrame == null) {
					theFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame",theFrame,PageContext.SESSION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServCookies theCookieUtils = null;
		
		{
			synchronized (session) {
				// Stored in session scope despite its page prefix, so the same cookie helper is
				// reused for every request of the session.
				theCookieUtils = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
				if (theCookieUtils == null) {
					theCookieUtils = new ServCookies();
					pageContext.setAttribute("p_svCookies",theCookieUtils,PageContext.SESSION_SCOPE);
				}
			}
		}

            out.write(_jsp_string1, 0, _jsp_string1.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string13, 0, _jsp_string13.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string14, 0, _jsp_string14.length);
            out.write(_jsp_string1, 0, _jsp_string1.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string1, 0, _jsp_string1.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
		BeanHelp theHelp = null;
		
		{
			// Help data is application-wide and shared by all users.
			synchronized (application) {
				theHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
				if (theHelp == null) {
					theHelp = new BeanHelp();
					pageContext.setAttribute("g_bnHelp",theHelp,PageContext.APPLICATION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
  		
		// initialize help bean:
		if (!theHelp.getInitialized())
			theHelp.initialize(theRes);

		// The help object needs an initialized theRes, but resources are only initialized further
		// down this method; on the very first request help initialization is therefore skipped and
		// retried on the next one.
		if (!theHelp.getInitialized())
			theTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		theHelp.setServletContext(application);
                            
    		// set trace flag on help bean:
		theHelp.setShowTraces(theTrace.getShowTraces());
 
            out.write(_jsp_string1, 0, _jsp_string1.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
   // set servlet context for all session-scoped utility beans:
		 
		theHTMLUtils.setServletContext(application);
		
		// Every request binds the helpers to the current context and session, whether or not they
		// were initialized earlier.
		theHTMLUtils.setSession(session);
		 
		theTrace.setServletContext(application);
		
		theTrace.setSession(session);
		

		theFrame.setServletContext(application);
		theFrame.setSession(session);
	

		// The log setting is read once per session: after the first request the session attribute
		// wins over any later log parameter.
		String sLog = (String)session.getAttribute("log");
		if (sLog==null)
		{
			sLog = getParameter(pageContext,"log");
			// If the parameter is absent this stores null, which under the servlet API leaves the
			// attribute unset, so the parameter is looked up again on the next request.
			session.setAttribute("log",sLog);
		}
		if (sLog!=null)
		{
			try
			{	
				// Example: "2" turns traces on, "0" or "-1" turns them off, and "abc" throws
				// inside parseInt, is swallowed, and leaves the flag as it was.
				theTrace.setShowTraces(0 < Integer.parseInt(sLog));
			}
			catch(Exception e)
			{
			}
		}
			
    	// set trace flags:
    	theApp.setShowTraces(theTrace.getShowTraces());
    	// These calls, with the one on theApp just above, copy the trace flag only after the log
    	// setting has been applied, so all helpers share the flag just decided.
    	theRes.setShowTraces(theTrace.getShowTraces());
    	theLocation.setShowTraces(theTrace.getShowTraces());
    	theServRedir.setShowTraces(theTrace.getShowTraces());
    	theHTMLUtils.setShowTraces(theTrace.getShowTraces()); 
    	theRefresh.setShowTraces(theTrace.getShowTraces());
    	theSession.setShowTraces(theTrace.getShowTraces()); 
    	theGetParams.setShowTraces(theTrace.getShowTraces());      
		theTabbedReqProps.setShowTraces(theTrace.getShowTraces());    
		theFrame.setShowTraces(theTrace.getShowTraces());
		
		// initialize servRedir; reset page context:
		if (!theServRedir.getInitialized())
		{
			// The redirect helper is initialized before anything that can report an error, because
			// the config-file check below shows its error through it.
			theTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			theServRedir.initialize(pageContext);
       		}
		else
		{
			theServRedir.setPageContext(pageContext);
			theTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
       		}
		
		// Writes whatever trace text each helper has gathered into the page output; the same pair
		// of calls follows each initialization step.
		out.print(theTrace.outputTraces());
		out.print(theServRedir.outputTraces());
    	// initialize theApp; set page context:
    	if (!theApp.getInitialized())
    	{
			// Application settings load only once for the whole web application; later requests
			// skip this block because theApp is application-scoped.
			theTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			 
			// get application folder:
			String sServletContextRealPath = pageContext.getServletContext().getRealPath("/");
			// Example: a real path of "/srv/app" becomes "/srv/app/", while "/srv/app/" is kept
			// unchanged, so the join below never doubles or drops the separator.
			String sAppFolder;
    		// make sure the real path ends in the expected file separator:
    		
				if (!sServletContextRealPath.endsWith(File.separator))
				{
					// add file separator:
					sAppFolder = sServletContextRealPath + File.separator;
				}
				else
    			{
					sAppFolder = sServletContextRealPath;
				}
			
			// With the example above this gives "/srv/app/WEB-INF/classes/config.txt".
			String sConfigFile = sAppFolder + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			theTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
			 
			// make sure the configuration file exists and is readable before pursuing further initialization:
			File fConfig = new File(sConfigFile);
			// A missing or unreadable file stops the request before theApp.initialize is
			// attempted, after showing an error that points to the login page.
			if ((!fConfig.exists()) || (!fConfig.canRead()))
			{
				theServRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
				theServRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
				out.print(theTrace.outputTraces());
				out.print(theServRedir.outputTraces());
				// Returning from inside the try still runs the outer finally, so the page context
				// is released.
				return;
            				}
			
			{
				try
				{
					theApp.setServletContext(application);
				
					// initialize is handed the full path of the config file; a failure is only
					// traced, and the request carries on with theApp left uninitialized, so the
					// check runs again next time.
					theApp.initialize(sConfigFile);
					theApp.setBrowserBaseCaption("RequisiteWeb");
					theTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				}
				catch (Exception e1)
				{
					theApp.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e1);
				}
            		}
		}
		out.print(theTrace.outputTraces());
		out.print(theApp.outputTraces());
		// initialize theRes:
		if (!theRes.getInitialized())
		{
			// Resources depend on theApp, because the locale below comes from the application
			// settings loaded above.
			theTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			 
			try
			{
				theRes.setServletContext(application);
				
				// Example: a configured language "en" and country "US" give Locale("en", "US").
				theRes.initialize(new Locale(theApp.getLocaleLanguage(), theApp.getLocaleCountry()));
			}
			catch (Exception e)
				{
				theRes.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
		}
		out.print(theTrace.outputTraces());
		out.print(theRes.outputTraces());
		// initialize theRefresh; set page context:
		if (!theRefresh.getInitialized())
		{
			// New helpers get initialize with this page context; helpers kept from an earlier
			// request only get setPageContext, so they never act on a stale request.
			theTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			 
			theRefresh.initialize(pageContext);
		}
		else
				{
			theRefresh.setPageContext(pageContext);
			theTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		out.print(theTrace.outputTraces());
		out.print(theRefresh.outputTraces());
		// initialize theSession; set page context:
		if (!theSession.getInitialized())
		{
			theTrace.trace("SvcCommonObjects: s_svSession is not initialized");
			 
			theSession.initialize(pageContext);
        			}
		else
			{
			theSession.setPageContext(pageContext);
			theTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		out.print(theTrace.outputTraces());
		out.print(theSession.outputTraces());
		// initialize theHTMLUtils; set application and session context:
		if (!theHTMLUtils.getInitialized())
		{
			// The servlet context and session were already set above, so setting them again here
			// just repeats that binding before initialize runs.
			theTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			 
			theHTMLUtils.setServletContext(application);
			theHTMLUtils.setSession(session);
			theHTMLUtils.initialize();
		}
		out.print(theTrace.outputTraces());
		out.print(theHTMLUtils.outputTraces());   
		// Location, parameter and tabbed-property helpers follow the same rule: first request
		// initializes, later requests re-bind to the new page context.
		if (!theLocation.getInitialized())
		{
			theLocation.initialize(pageContext);
       			}
		else
				{
			theLocation.setPageContext(pageContext);
		}
		
		if (!theGetParams.getInitialized())
       			{
			theGetParams.initialize(pageContext);
		}
		else
		{
			theGetParams.setPageContext(pageContext);
		}     

		// This helper is page-scoped, so the initialize branch is the one taken on each request.
		if (!theTabbedReqProps.getInitialized())
		{
			theTabbedReqProps.initialize(pageContext);	            			   
		}	   	   
		else
		{ 
			theTabbedReqProps.setPageContext(pageContext);
    			}
    			
    				// The first request of a session only initializes the frame object; later
    				// requests let it process the content frame from the request, and that decides
    				// the content frame URL read further down.
    				if(!theFrame.getInitialized())
				theFrame.initialize();
			else
				theFrame.processContentFrame(request,theHelp);
 

		if (!theCookieUtils.getInitialized())
		{
			theCookieUtils.initialize(pageContext);
		}
		else
				{
			theCookieUtils.setPageContext(pageContext);
			}
			
		// Unlike the other helpers, the cookie helper gets its trace flag after initialization.
		theCookieUtils.setShowTraces(theTrace.getShowTraces());
		
		out.print(theTrace.outputTraces());
		out.print(theLocation.outputTraces());
 
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string1, 0, _jsp_string1.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
		RPXPoolManager theRPXPoolMgr = null;
		
		{
			// The connection pool manager is application-wide although its attribute name starts
			// with the session prefix.
			synchronized (application) {
				theRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
				if (theRPXPoolMgr == null) {
					theRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr",theRPXPoolMgr,PageContext.APPLICATION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServProject theProjServlet = null;
		
		{
			synchronized (session) {
				theProjServlet = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
				if (theProjServlet == null) {
					theProjServlet = new ServProject();
					pageContext.setAttribute("s_svProj",theProjServlet,PageContext.SESSION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServUser theUserServlet = null;
		
		{
			synchronized (session) {
				theUserServlet = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
				if (theUserServlet == null) {
					theUserServlet = new ServUser();
					pageContext.setAttribute("s_svUser",theUserServlet,PageContext.SESSION_SCOPE);
				}
			}
		}
            out.write(_jsp_string2, 0, _jsp_string2.length);
		ServPkgExplorer thePkgExplorerServlet = null;
		
		{
			synchronized (session) {
				thePkgExplorerServlet = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
				if (thePkgExplorerServlet == null) {
					thePkgExplorerServlet = new ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer",thePkgExplorerServlet,PageContext.SESSION_SCOPE);
				}
			}
		}
            // From here the project, user and package-explorer servlets are prepared; they rely on
            // the common objects set up above.
            out.write(_jsp_string15, 0, _jsp_string15.length);
  					   						    						   

		// Initialize servlets:		    						   

		theApp.getRPXUserID().trim();
		// The trimmed values are not kept.
		theApp.getRPXDomain().trim();
		theApp.getRPXServerName().trim();
		theApp.getRPXPassword().trim();

		theProjServlet.setShowTraces(theTrace.getShowTraces());
		theUserServlet.setShowTraces(theTrace.getShowTraces());
		thePkgExplorerServlet.setShowTraces(theTrace.getShowTraces());


		// Determine the RPX install type:
		String sRPXInstallType = "1";

		// The install type must be exactly "1" or "2" after trimming; any other value, or any
		// exception while reading it, ends the request with an error.
		try
		{
			sRPXInstallType = theApp.getRPXInstallType().trim();
			theTrace.trace("SvcRPXObjects: install type: "+sRPXInstallType);
			if (!(sRPXInstallType.equals("1") || sRPXInstallType.equals("2")))	{ throw new IllegalStateException(); }
		}
		catch (Exception err_theApp)
		{
			// invalid install type message followed by the hint to check the configuration file
			String sParm = theRes.resStr(85500) + theRes.resStr(85303);
			// The error is shown with an empty page argument, unlike the config-file error, which
			// names the login page.
			theServRedir.showError(sParm,"");
			out.print(theServRedir.outputTraces());
			out.print(theTrace.outputTraces());
			return;
		}

		out.print(theTrace.outputTraces());
		// The order of this array fixes the index printed in the traces: 0 is the project servlet,
		// 1 the user servlet, 2 the package explorer.
		ServReqWebServlet tmpServletArray[] = new ServReqWebServlet[] 
		{
			theProjServlet, theUserServlet, thePkgExplorerServlet
		};

		for (int i=0; i<tmpServletArray.length; i++)
		{
			ServReqWebServlet tmpServlet = tmpServletArray[i];
			// Same first-time-initialize-else-rebind rule as the common helpers, applied through
			// the shared ServReqWebServlet type.
			if (!tmpServlet.getInitialized())
			{
				theTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");

				tmpServlet.initialize(pageContext);
			}
			else
			{
				tmpServlet.setPageContext(pageContext);
				theTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
			out.print(theTrace.outputTraces());
			out.print(tmpServlet.outputTraces());
			// Checked again after the attempt: a servlet that is still uninitialized stops the
			// request at once, and later servlets in the array are left untouched.
			if (!tmpServlet.getInitialized())
			{
				// something is wrong with servlet configuration; halt immediately:
				theTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}

		}

                // Determine if this request is for Online Document Session Authentication.
                boolean isOnlineDocRequest = false;
                // The parameter only has to be present; any value, even an empty one, marks an
                // online document request.
                if (getParameter(pageContext,"OnlineDocRequest") != null) {
                    isOnlineDocRequest = true;
                }

  		// set the request cookie
                try {
                    String sPage = request.getServletPath();
                    // substring(1, ...) drops the leading "/" of the servlet path. The session
                    // cookie is captured once per session and never while the login controller is
                    // handling the request.
                    if ((sPage.substring(1,sPage.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null)) {
                        session.setAttribute("s_oJSESSIONID", theCookieUtils.getReqWebCookie(pageContext,"JSESSIONID", session.getId()));
                    }
                    try {
                        // A missing OnlineDocRequest cookie makes getValue fail; the exception is
                        // ignored and the flag keeps the value it had from the parameter.
                        isOnlineDocRequest = isOnlineDocRequest || theCookieUtils.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
                    }
                    catch (Exception e) {
                        //Ignore
                    }
                    // Records the outcome in page scope, where later code in this request can read
                    // it.
                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);
                }  catch (Exception e) {
                    //Ignore, should mean using http or cookies are turned off
                    theTrace.trace("JSESSIONID cookie is not set"+e);
                }
                

            out.write(_jsp_string1, 0, _jsp_string1.length);
   		
		//determine RPX project to use based on project root...
		RPXInstance tmpRPX = null;
		theProjServlet.getBeanProject(pageContext);

		Project prjCurrent = null;    	
		// Read before the project work so the content frame URL reflects processContentFrame from
		// earlier in this request.
		String sReqFstFrame = theFrame.getContentFrameURL();
			
		theRefresh.checkForUserRefresh(pageContext);
			
		// When the user asked for a refresh, the project step is skipped and only the frameset is
		// written.
		if (!theRefresh.getRefresh())
		{
					// First try to get the Project Connection from an existing application-scoped pool
					RPXPool tmpPool2 = theRPXPoolMgr.getRPXPool(theSession.getRQSFilePathExtended(pageContext));
    								
					// The pool is keyed by the extended project file path, and the instance is
					// borrowed before the try, so the finally block only releases an instance that
					// was actually obtained.
					tmpRPX = tmpPool2.getRPX("Main_Frame.jsp");
					try
					{
					prjCurrent = tmpRPX.getProject();	
    							    					
					// A project already open on the pooled instance is reused: its info is
					// re-read, the session's login user is compared with the one in use, and its
					// GUID is stored in the session.
					if (prjCurrent != null)
					{
						 
						theProjServlet.readProjInfo(tmpRPX);    				
    						// check whether the login user has changed
							theProjServlet.checkNchangeLoginUser(theSession.getUserID(), theSession.getUserPWD());
    						
						// project already exists...copy ref to session scope
						theSession.setProjGUID(prjCurrent.getGUID());
					}
					else
					{
						String sRSSFullPath = theSession.getRQSFilePath() ;
						// Otherwise the project is opened from the plain project file path with
						// the user's host id, credentials and relation option. An exception here
						// skips the rest of the try but still releases the instance.
						prjCurrent = tmpRPX.openProject(sRSSFullPath, 
						theUserServlet.userHostID(pageContext),
						theSession.getUserID(), 
						theSession.getUserPWD(), 
						theProjServlet.getEnumRelProjOptionAsSpecified());
    								
						// read and refresh current project info:
						theProjServlet.readProjInfo(tmpRPX);
                            					
						// save the GUID for the project in the session object for future reference...
						theSession.setProjGUID(prjCurrent.getGUID());
					}    				
					synchronized (pageContext)
					{
						pageContext.setAttribute("oRPXInstance",tmpRPX,PageContext.PAGE_SCOPE);
					}
			
					try
					{
						// A failure while syncing the package explorer is swallowed so that it
						// cannot stop the frameset from being written.
						thePkgExplorerServlet.syncPkgBrowser(pageContext);
					}
					catch (Exception e )
					{ 
					}
					}
					finally 
					{			 
						synchronized (pageContext)
						{
							// Released under the same label it was borrowed with, whether the
							// block ended normally or by an exception.
							tmpPool2.releaseRPX(tmpRPX,"Main_Frame.jsp");
						}
					}				
                        }
            out.write(_jsp_string16, 0, _jsp_string16.length);
            out.write(_jsp_string2, 0, _jsp_string2.length);
            out.write(_jsp_string17, 0, _jsp_string17.length);
            out.write(_jsp_string18, 0, _jsp_string18.length);
            out.write(_jsp_string19, 0, _jsp_string19.length);
            // The rows of the outer frameset are 74 pixels for the top banner, the rest for
            // explorer plus content, and 30 pixels for the footer.
            out.write(_jsp_string20, 0, _jsp_string20.length);
            out.write(_jsp_string21, 0, _jsp_string21.length);
            out.write(_jsp_string22, 0, _jsp_string22.length);
            out.write(_jsp_string23, 0, _jsp_string23.length);
            out.print("TopBannerFrame");
            out.write(_jsp_string24, 0, _jsp_string24.length);
            out.write(_jsp_string25, 0, _jsp_string25.length);
            // Inside the middle row, cols "*,3*" gives the package explorer one quarter of the
            // width and the content frame three quarters.
            out.write(_jsp_string26, 0, _jsp_string26.length);
            out.write(_jsp_string27, 0, _jsp_string27.length);
            out.write(_jsp_string28, 0, _jsp_string28.length);
            out.print("ExplorerFrame");
            out.write(_jsp_string29, 0, _jsp_string29.length);
            out.write(_jsp_string30, 0, _jsp_string30.length);
            out.write(_jsp_string31, 0, _jsp_string31.length);
            out.print("ContentFrame");
            out.write(_jsp_string32, 0, _jsp_string32.length);
            // Picks the separator for the refresh flag that follows: "Page.jsp" becomes
            // "Page.jsp?refresh=true" and "Page.jsp?id=5" becomes "Page.jsp?id=5&refresh=true".
            out.print(sReqFstFrame + (sReqFstFrame.indexOf("?")>0 ? "&" : "?"));
            out.write(_jsp_string33, 0, _jsp_string33.length);
            out.write(_jsp_string34, 0, _jsp_string34.length);
            out.write(_jsp_string35, 0, _jsp_string35.length);
            out.write(_jsp_string36, 0, _jsp_string36.length);
            out.write(_jsp_string37, 0, _jsp_string37.length);
            out.write(_jsp_string38, 0, _jsp_string38.length);
            out.write(_jsp_string39, 0, _jsp_string39.length);
                  // The logged-in path ends here; the code below runs only for sessions without a
                  // login.
                  return;
	    }

	    // not logged in: online document requests bind to the active session
	    if (isOnlineDocRequest(request))
	    {
            // A session without login but with the online document cookie is forwarded to the
            // binding page instead of the login page.
            out.write(_jsp_string3, 0, _jsp_string3.length);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	    }

	    // The remembered-page redirect applies only to ordinary pages: package explorer pages,
	    // popups, menus, MainFrame and export requests all skip to the opener-aware script at the
	    // end.
	    if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	    {
		if (isCtl(request))
		{
            out.write(_jsp_string3, 0, _jsp_string3.length);
			// Controller submissions are forwarded straight to the login page, and no page is
			// remembered for them.
			pageContext.forward("Login_Page.jsp");
			return;
		}

		// remember the requested page so it can be shown after login
		String sRequestPage = request.getRequestURI();
		if (request.getQueryString() != null)
		{
			sRequestPage = sRequestPage + "?" + request.getQueryString();
		}
		// Only the first "showMainFrame=true" is removed, so "/app/X.jsp?showMainFrame=true&id=3"
		// is stored as "/app/X.jsp?&id=3".
		session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

            out.write(_jsp_string7, 0, _jsp_string7.length);
            out.write(_jsp_string8, 0, _jsp_string8.length);
		String sQuery = request.getQueryString();
		// A fresh local instance is used here because the session-scoped HTML helper is only
		// created on the logged-in path.
		BeanHTMLUtils oHTMLUtils = new BeanHTMLUtils();
		if (sQuery != null)
		{
			// The query is HTML-encoded before it goes into the script string. Any "&AMP;"
			// produced is turned back into "&" so parameter separators survive the redirect to the
			// login page.
			String sEncodedQuery = oHTMLUtils.getHTMLEncode(sQuery).replaceAll("&AMP;", "&");
            // The script sends the whole top window, not just one frame, to the login page with
            // the original query appended.
            out.write(_jsp_string9, 0, _jsp_string9.length);
            out.print(sEncodedQuery);
            out.write(_jsp_string10, 0, _jsp_string10.length);
		}
		else
		{
            // Without a query string the script sends the top window to the bare login page.
            out.write(_jsp_string11, 0, _jsp_string11.length);
		}
            out.write(_jsp_string12, 0, _jsp_string12.length);
		return;
	    }

            // The fallback page: if the window has an opener, the opener's top window goes to the
            // login page and this window closes itself after 300 milliseconds; otherwise this
            // window's top goes there.
            out.write(_jsp_string4, 0, _jsp_string4.length);
            out.write(_jsp_string5, 0, _jsp_string5.length);
            out.write(_jsp_string6, 0, _jsp_string6.length);
                  return;
        } 
        catch (Throwable t) 
        {
            // A SkipPageException only ends the page early and is not an error; any other failure
            // discards buffered output, if there is a buffer, and is passed to the page context's
            // exception handling.
            if (!(t instanceof SkipPageException)){
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException){((WsSkipPageException)t).printStackTraceIfTraceEnabled();}
        }
        finally 
        {
            // Runs on every return path above, including the early ones, so the page context
            // always goes back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Static template text, converted once to char arrays so that each request writes them
     * directly with out.write.
     */
    private static final char _jsp_string5[], _jsp_string37[], _jsp_string14[], _jsp_string30[], _jsp_string10[], _jsp_string32[], _jsp_string2[], _jsp_string17[], _jsp_string16[], _jsp_string38[], _jsp_string34[], _jsp_string24[], _jsp_string1[], _jsp_string11[], _jsp_string31[], _jsp_string39[], _jsp_string6[], _jsp_string9[], _jsp_string8[], _jsp_string35[], _jsp_string21[], _jsp_string27[], _jsp_string12[], _jsp_string15[], _jsp_string20[], _jsp_string28[], _jsp_string33[], _jsp_string13[], _jsp_string23[], _jsp_string3[], _jsp_string26[], _jsp_string4[], _jsp_string25[], _jsp_string18[], _jsp_string7[], _jsp_string19[], _jsp_string22[], _jsp_string29[], _jsp_string36[];
    static {
        _jsp_string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        _jsp_string37 = "<!--Content-->".toCharArray();
        _jsp_string14 = " \r\n".toCharArray();
        _jsp_string30 = "<!-- This frame represents content -->".toCharArray();
        _jsp_string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string32 = " marginWidth=0 marginHeight=0 src=\"".toCharArray();
        // Most template pieces between code blocks are just line breaks like this one.
        _jsp_string2 = "\r\n".toCharArray();
        _jsp_string17 = "<!-- Meta header which sets the character encoding for browser -->"
                .toCharArray();
        _jsp_string16 = "\r\n\r\n<HTML>\r\n\t<HEAD>\r\n\t\t".toCharArray();
        _jsp_string38 = "\r\n\r\n        <center>\r\n\r\n        <p><h2>Welcome!</h2>\r\n        <font SIZE=\"+1\">This Web site utilizes frames.  \r\n        <p>If you are reading this message, your browser does not support frames.  \r\n        </center>   \r\n\r\n    </body>\r\n</noframes>\r\n"
                .toCharArray();
        _jsp_string34 = "<!-- This frame represents the footer -->".toCharArray();
        _jsp_string24 = "\" marginWidth=0 marginHeight=0 src=\"TopBanner_Frame.jsp\" frameBorder=no noResize scrolling=no topmargin=\"0\">\r\n\t\t\r\n\t\t"
                .toCharArray();
        _jsp_string1 = "\r\n\r\n".toCharArray();
        _jsp_string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string31 = "\r\n\t\t\t<FRAME name=".toCharArray();
        _jsp_string39 = "\r\n\t</FRAMESET>\r\n</HTML>".toCharArray();
        // Ends the opener-aware script page by calling ShowLoginPage as soon as the body loads.
        _jsp_string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
                .toCharArray();
        _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
                .toCharArray();
        _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string35 = "\r\n\t\t<FRAME src=\"Footer_Frame.jsp\" name=\"ContentFooter\" scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\">\r\n\t\t"
                .toCharArray();
        // The row sizes here are the frameset layout described above the frameset output.
        _jsp_string21 = "\r\n\t<FRAMESET name=\"MainFrameSet\" border=0 frameSpacing=0 rows=\"74,*,30\" frameBorder=no topmargin=\"0\">\r\n\t\t\r\n\t\t"
                .toCharArray();
        _jsp_string27 = "<!-- This frameset represents package explorer and its toolbar with action buttons (sync, search, refresh) -->"
                .toCharArray();
        _jsp_string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
                .toCharArray();
        _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
        _jsp_string20 = "<!-- This frameset holds all frames -->".toCharArray();
        _jsp_string28 = "\r\n\t\t\t<FRAMESET name=\"PkgExplorerFrameSet\" rows=\"29,*\" framespacing=\"0\" border=\"1\" frameborder=1 topmargin=\"0\">\t\r\n\t\t\t\t<FRAME src=\"PackageExplorer_ToolBar.jsp\" name=\"PkgExplrToolBar\" scrolling=\"no\" marginwidth=\"0\" marginheight=\"0\">\r\n\t\t\t\t<FRAME name=\""
                .toCharArray();
        // Ends the content frame's src with refresh=true, following the separator chosen at run
        // time.
        _jsp_string33 = "refresh=true\">\r\n\t\t</FRAMESET>\r\n\r\n\t\t".toCharArray();
        _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
        _jsp_string23 = "\r\n\t\t<FRAME name=\"".toCharArray();
        _jsp_string3 = " ".toCharArray();
        // Gives the explorer column one share and the content column three shares of the width.
        _jsp_string26 = "   \r\n\t\t<FRAMESET name=\"PkgExContentFrameSet\" border=2 frameSpacing=2 frameBorder=1 cols=\"*,3*\" topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\t\r\n\t\t\t\r\n\t\t\t"
                .toCharArray();
        _jsp_string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
                .toCharArray();
        _jsp_string25 = "<!-- This frameset represents package explorer frameset and the content frame -->"
                .toCharArray();
        _jsp_string18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
                .toCharArray();
        _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
                .toCharArray();
        // Names the window 'MainReqWebFrame' and sets up an empty object for saved form values, so
        // other pages can refer to this window by that name.
        _jsp_string19 = "\r\n\t\t<TITLE>Rational RequisiteWeb</TITLE>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\t//RATLC01020428 Save the Form values used for modification\r\n\t\t\tvar oJsonSavedFormValues = { };\r\n\t\t\twindow.name = 'MainReqWebFrame';\r\n\t\t\t\r\n\t\t\t\r\n\t\t</script>\r\n\t</HEAD>\r\n\t\r\n\t"
                .toCharArray();
        _jsp_string22 = "<!-- This frame represents the top page with logos -->".toCharArray();
        _jsp_string29 = "\" marginWidth=0 marginHeight=0 src=\"PackageExplorer_Page.jsp#CurrentItem\">\r\n\t\t\t</FRAMESET>\r\n\t\t\t\r\n\t\t\t"
                .toCharArray();
        _jsp_string36 = "<noframes>\r\n    <body>\r\n\r\n        ".toCharArray();
    }
}
