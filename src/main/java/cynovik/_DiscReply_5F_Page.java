/*
 * Renders the page for replying to a discussion thread. A request first passes a login check on
 * the session flag; without it the page answers only with a redirect to the login page. Otherwise
 * it looks up or creates shared helper beans in application, session and page scope under fixed
 * attribute names and initializes them in a set order. It then checks out a repository instance
 * from a pool chosen by the session's project file and reads the discussion and optional message
 * keys from the request. It walks the reply chain upward, prints the thread from the discussion
 * down to the selected message, and ends with a reply form posted to DiscReply_Ctl.jsp, handing
 * the instance back to its pool before each later return and in the handlers that catch failures
 * after checkout.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Response;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDisc;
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
import java.util.ArrayList;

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
 * Serves a single page; the container calls _jspService once per request, and every field of the
 * class is static, so no per-request state is kept in fields.
 */
public final class _DiscReply_5F_Page
	extends com.ibm.ws.jsp.runtime.HttpJspBase
	implements com.ibm.ws.jsp.runtime.JspClassInformation {

    private static java.lang.String[] dependants;
    private static java.lang.String classVersion;
    private static boolean           debugClassFile;

    // Upper bound on the number of responses walked up the reply chain
    private static final int pc_iMaxResponses = 98;
    
    static {
	// Returned by getDependants; each entry joins an included resource path, a numeric
	// modification stamp and a readable timestamp with '^'.
	dependants = new java.lang.String[8];
	dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";



	classVersion = new String("6.0.2.0");
	debugClassFile = false;
    }
    
    public java.lang.String[] getDependants() {
        return dependants;
    }
    
    public java.lang.String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return debugClassFile;
    }

	
/**
 * True when the request URI contains any of five markers anywhere in it, so a file name merely
 * containing "Popup" also matches. The login check sends these requests a script that redirects
 * the opener window when there is one, instead of reloading the current window.
 */
private static boolean isPopup(HttpServletRequest request) {

	String sReqURL= request.getRequestURI();
	
	return ((sReqURL.indexOf("Browser") != -1) || (sReqURL.indexOf("Popup") != -1) 	
   									    || (sReqURL.indexOf("ReqCreateFromAM_Ctl") != -1)
   									    || (sReqURL.indexOf("ReqTabbedProp_Ctl") != -1) 
                                        || (sReqURL.indexOf("CQIntHandler_Ctl") != -1)) ;
	
	}
    
private static boolean isMenu(HttpServletRequest request) {

   return (request.getRequestURI().indexOf("_Menu.jsp") != -1);

}    
    
/**
 * Control pages, whose URI contains "_Ctl.jsp", are forwarded to the login page on the server
 * instead of getting a script redirect.
 */
private static boolean isCtl(HttpServletRequest request) {

    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);

}

private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {

    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);

}
    
/**
 * Requests for MainFrame.jsp, or whose query string contains "Export", get the opener-aware
 * redirect script and their URL is not stored for after login. The query string is tested for null
 * first, so without one only the URI test applies.
 */
private static boolean isNotValid(HttpServletRequest request) {

	return ((request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
			((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)));

}

/**
 * Only the cookie's presence matters, not its value. When the request carries no cookies,
 * getCookies returns null, the loop's length access throws, and the catch turns that into false,
 * as it does for any other failure.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request) {

	try {
	  	Cookie oCookies[] = request.getCookies();
		
		for (int i=0; i < oCookies.length; i++) {
			Cookie oCookie = oCookies[i];
			if (oCookies[i].getName().equals("OnlineDocRequest")) {
				return true;
			}
		}
		return false;
	}
	catch (Exception ex) {
		return false;
	}

}

/**
 * Reads a parameter through the session's ServGetParams bean rather than the request itself, so it
 * may only be called once _jspService has stored that bean under s_svGetParams; before that the
 * attribute is null and the call throws.
 */
private static String getParameter(PageContext pageContext, String sKey) {
	ServGetParams sgp = 
		(ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	return sgp.getParameter(pageContext, sKey);
}

private static String[] getParameterValues(PageContext pageContext, String sKey) {
	ServGetParams sgp = 
		(ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	return sgp.getParameterValues(pageContext, sKey);
}

/**
 * Builds the HTML indent for a thread-table row, adding one "&nbsp; &nbsp;" for each level above
 * 1. For example genIndent(1) returns an empty string and genIndent(3) returns the pair twice;
 * zero or negative levels also return an empty string.
 */
private java.lang.String genIndent(int sLevel) {
	StringBuffer indentStr = new StringBuffer(2048);
   	
	for(int k=1; k<sLevel; k++)
	{      
	     indentStr = indentStr.append("&nbsp; &nbsp;");
	}
	   

	return indentStr.toString();
}

  
  
    /**
     * Runs the whole page in one pass: login gate, bean setup, repository checkout, thread
     * rendering and the reply form. The page context is requested with a session, an
     * 8192-character buffer and auto-flush, and any Throwable that reaches the outer catch goes to
     * the page context's error handling unless it is a skip-page exception.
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
            response.setContentType( "text/html" );
            pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
	    _jspx_out = out;

/* SvcCheckLogin.jsp - BEGIN */
// Headers to disable client-side caching.
out.write( _jspx_html_text1 );

// Replaces the plain content type set above with a UTF-8 one. The request encoding is set before
// any parameter is read, since the servlet API applies it only to parameters not yet parsed.
response.setContentType ("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");

String strUserAgent = request.getHeader("USER-AGENT");

if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1) {
   // Expires 0 dates the page at the epoch, so together with the no-cache and no-store directives
   // the browser treats it as already stale and keeps no copy.
   response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
   response.setHeader("Pragma", "no-cache");
   response.setDateHeader ("Expires", 0);
}
else {
   response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
   response.setHeader("Pragma", "no-cache");
   response.setDateHeader ("Expires", 0);
}

out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );

// A missing login attribute counts as logged out. The branches below are tried in order, and each
// one ends the request.
Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
if (bLogin == null || bLogin.booleanValue() == false) {  // not logged in

	// A logged-out request that carries the online-document cookie is forwarded to the
	// session-binding page instead of the login page.
	if (isOnlineDocRequest(request)) {
		out.write( _jspx_html_text2 );
		pageContext.forward( "DocEditOnline_BindToActiveSession.jsp" );
		return;
	}
	else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)){

// The script written here checks for an opener window. If there is one, it focuses it, points the
// opener's top frame at the login page and closes itself after a short timeout; otherwise it
// reloads its own top frame with the login page.
out.write( _jspx_html_text3 );
out.write( _jspx_html_text4 );
out.write( _jspx_html_text5 );
return;
}
		else if (isCtl(request)) {
			out.write( _jspx_html_text2 );
			pageContext.forward( "Login_Page.jsp" );
			return;
		}
		else {
			// Remember the requested page so that it can be shown after login
			String sRequestPage = request.getRequestURI();
			// The query string is kept so the same page and parameters can be reopened once the
			// user has logged in.
			if (request.getQueryString() != null) {
				sRequestPage = sRequestPage + "?" + request.getQueryString();
			}
			// Only the first "showMainFrame=true" is removed, and the '&' next to it stays. For
			// example "/x.jsp?showMainFrame=true&a=1" is stored as "/x.jsp?&a=1".
			session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true",""));

out.write( _jspx_html_text6 );
out.write( _jspx_html_text7 );

				String strQString = request.getQueryString();				
				BeanHTMLUtils objHTMLUtils = new BeanHTMLUtils();

				// With a query string, the script appends its encoded form to the login URL after
				// a '?'; without one, the script loads Login_Page.jsp with no parameters.
				if (strQString != null) {
					// The encoder upper-cases encoded ampersands. Turning "&AMP;" back into "&"
					// keeps the parameter separators in the login URL.
					String strEncoded = objHTMLUtils.getHTMLEncode(strQString).replaceAll("&AMP;", "&");

out.write( _jspx_html_text8 );
out.print( strEncoded );
out.write( _jspx_html_text9 );

				}
				else {

out.write( _jspx_html_text10 );

				}

out.write( _jspx_html_text11 );
return;
		}
	}

/* SvcCheckLogin.jsp - END */

out.write( _jspx_html_text12 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text12 );
out.write( _jspx_html_text1 );

/* SvcCommonObjectsThreadSafe.jsp - BEGIN */

BeanApplication objApplication;
// Application-wide beans are fetched or created while holding the ServletContext lock, so
// concurrent first requests cannot each create and store their own instance. Session beans below
// lock the session, and page beans lock the page context, in the same way.
synchronized(application) {
    objApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (objApplication == null) {
        objApplication = new BeanApplication();
	pageContext.setAttribute("g_bnApplication", objApplication, PageContext.APPLICATION_SCOPE);
    }
}

out.write( _jspx_html_text1 );

BeanResource objResource;
synchronized(application) {
    objResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (objResource == null) {
        objResource = new BeanResource();
	pageContext.setAttribute("g_bnResource", objResource, PageContext.APPLICATION_SCOPE);
    }
}

out.write( _jspx_html_text1 );

BeanTrace objTrace;
synchronized(pageContext) {
    objTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (objTrace == null) {
        objTrace = new BeanTrace();
	pageContext.setAttribute("p_bnTrace", objTrace, PageContext.PAGE_SCOPE);
    }
}

out.write( _jspx_html_text1 );

BeanHTMLUtils objHTMLUtils;
synchronized (session) {
	objHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (objHTMLUtils == null) {
		objHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", objHTMLUtils, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text1 );

ServRedir objRedir;
synchronized(pageContext) {
    objRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if (objRedir == null) {
        objRedir = new ServRedir();
	pageContext.setAttribute("p_svRedir", objRedir, PageContext.PAGE_SCOPE);
    }
}

out.write( _jspx_html_text1 );

ServRefresh objRefresh;
synchronized (session) {
	objRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (objRefresh == null) {
		objRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", objRefresh, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text1 );

ServSession objSession;
synchronized (session) {
	objSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (objSession == null) {
		objSession = new ServSession();
		pageContext.setAttribute("s_svSession", objSession, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text1 );

ServGetParams objGetParams;
synchronized (session) {
	objGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (objGetParams == null) {
		objGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", objGetParams, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text1 );

ServTabbedReqProps objTabbedReqProps;
synchronized(pageContext) {
    objTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if (objTabbedReqProps == null) {
        objTabbedReqProps = new ServTabbedReqProps();
	pageContext.setAttribute("s_svTabbedReqProps", objTabbedReqProps, PageContext.PAGE_SCOPE);
    }
}

out.write( _jspx_html_text1 );

ServLocation objLocation;
synchronized(pageContext) {
    objLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if (objLocation == null) {
        objLocation = new ServLocation();
	pageContext.setAttribute("p_svLocation", objLocation, PageContext.PAGE_SCOPE);
    }
}

out.write( _jspx_html_text1 );

BeanMainFrame objMainFrame;
synchronized (session) {
	objMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (objMainFrame == null) {
		objMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", objMainFrame, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text1 );

ServCookies objCookies;
synchronized (session) {
	objCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
	if (objCookies == null) {
		objCookies = new ServCookies();
		pageContext.setAttribute("p_svCookies", objCookies, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text12 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text13 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text14 );
out.write( _jspx_html_text12 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text12 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );

/* SvcHelp.jsp - BEGIN */

BeanHelp objHelp;
synchronized(application) {
    	objHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	    if (objHelp == null) {
		    objHelp = new BeanHelp();
    		pageContext.setAttribute("g_bnHelp", objHelp, PageContext.APPLICATION_SCOPE);
    	}
}	


out.write( _jspx_html_text1 );

	    // This check runs on every request, so a help bean left uninitialized here is tried again
	    // on a later request. The resource bean it receives is only initialized further down this
	    // method.
	    if (!objHelp.getInitialized()) {
	    	objHelp.initialize(objResource);
	    }
	
	    if (!objHelp.getInitialized())
	    	objTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

		// The servlet context and the trace flag are reapplied on every request, whether or not
		// the help bean initialized.
		objHelp.setServletContext(application);
		objHelp.setShowTraces(objTrace.getShowTraces());
		

/* SvcHelp.jsp - END */

out.write( _jspx_html_text12 );
out.write( _jspx_html_text1 );

	// 1. Set the context and session for the different objects.
	// 2. Read the config file information.
	// 3. Early time initialization.
	objHTMLUtils.setServletContext(application);	
	objHTMLUtils.setSession(session);

	objTrace.setServletContext(application);
	objTrace.setSession(session);

	objMainFrame.setServletContext(application);
	objMainFrame.setSession(session);
	
	// Tracing is decided per session. When the "log" attribute is missing, it is filled from the
	// request parameter of the same name, and later requests reuse it.
	String SessionTracing = (String)session.getAttribute("log");
	if (SessionTracing == null)
	{
		  SessionTracing = getParameter(pageContext, "log");
		  // If the parameter is also missing, null is stored, which the servlet API treats as
		  // removing the attribute, so the next request looks at the parameter again.
		  session.setAttribute("log",SessionTracing);
	}
	
	// A positive integer turns traces on, and zero or a negative number turns them off; for
	// example log=2 enables them and log=0 disables them. Text that does not parse leaves the
	// trace bean's current setting unchanged.
	if (SessionTracing != null) {
	  try
	  {
		  objTrace.setShowTraces(0 < Integer.parseInt(SessionTracing));
	    }
	  catch (Exception e)
	  {
	  }
	  
	}
  
	// Each bean copies the flag from the trace bean, so a "log" value set once for the session
	// affects all of them.
	objApplication.setShowTraces(objTrace.getShowTraces());
	objResource.setShowTraces(objTrace.getShowTraces());
	objLocation.setShowTraces(objTrace.getShowTraces());
	objRedir.setShowTraces(objTrace.getShowTraces());
	objHTMLUtils.setShowTraces(objTrace.getShowTraces());
	objRefresh.setShowTraces(objTrace.getShowTraces());
	objSession.setShowTraces(objTrace.getShowTraces());
	objGetParams.setShowTraces(objTrace.getShowTraces());
	objTabbedReqProps.setShowTraces(objTrace.getShowTraces());
	objMainFrame.setShowTraces(objTrace.getShowTraces());

	// Redirect beans have to be initialized and set first, we use it for errors
	if (!objRedir.getInitialized()) {
	    objTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	    objRedir.initialize(pageContext);
	} else {
		objRedir.setPageContext(pageContext);
		objTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");		
	}

	out.print(objTrace.outputTraces() );
	out.print(objRedir.outputTraces() );		
	
	if (!objApplication.getInitialized()) {
		objTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// The configuration file is expected under WEB-INF/classes of the deployed root. For
		// example a real path "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt", and the
		// separator is added only when the root lacks a trailing one.
		String configFilePath = pageContext.getServletContext().getRealPath("/");
		if (!configFilePath.endsWith(File.separator))
		{
				configFilePath = configFilePath + File.separator;
		}
		configFilePath = configFilePath + "WEB-INF" + File.separator +
				"classes" + File.separator + 
				"config.txt";

		objTrace.trace("SvcCommonObjects: config.txt is located at: "	+ configFilePath);
		File fConfig = new File(configFilePath);
		
    	// A missing or unreadable file ends the page with an error that points to the login page.
    	// The application bean stays uninitialized, so the next request checks the file again.
    	if (!fConfig.exists() || !fConfig.canRead()) {
		    objRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "	+ configFilePath);
			objRedir.showError("The RequisiteWeb configuration file could not be read: " + configFilePath,"Login_Page.jsp");
			out.print(objTrace.outputTraces() );
			out.print(objRedir.outputTraces() );
			return;
		}
		// An exception from initialize is only traced, and the page carries on with whatever state
		// the application bean has reached.
		try {
			objApplication.setServletContext(application);

			objApplication.initialize(configFilePath);
			objApplication.setBrowserBaseCaption("RequisiteWeb");
			objTrace.trace("SvcCommonObjects: initialized g_bnApplication");        		     

		} catch (Exception e) {
			objApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);						
		}
	} 
    out.print(objTrace.outputTraces() );			   
    out.print(objApplication.outputTraces() );

	// The resource bean takes its locale from the application settings
    if (!objResource.getInitialized()) {
        objTrace.trace("SvcCommonObjects: g_bnResource is not initialized");        
        // The locale comes from the application bean's settings, so this block must stay after the
        // application bean's initialization.
        try {
        	objResource.setServletContext(application);
        	objResource.initialize(new java.util.Locale( objApplication.getLocaleLanguage(), objApplication.getLocaleCountry()));
        } catch ( Exception e) {
            objResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);                
        }
    } 
	out.print(objTrace.outputTraces() );
	out.print(objResource.outputTraces() );

	// The beans that follow use one pattern. On first use they are initialized with the page
	// context; afterwards they are only rebound to this request's page context, because
	// session-scoped beans outlive the page context they were set up with.
	if (!objRefresh.getInitialized()) {
		objTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

		objRefresh.initialize(pageContext);
	}
	else
    {
      objRefresh.setPageContext(pageContext);
      objTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }

	out.print(objTrace.outputTraces() );
	out.print(objRefresh.outputTraces() );

	if (!objSession.getInitialized()) {
		objTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		objSession.initialize(pageContext);
	}
	else
    {
		  objSession.setPageContext(pageContext); 
      objTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }

	out.print(objTrace.outputTraces() );	
	out.print(objSession.outputTraces() );

	if (!objHTMLUtils.getInitialized()) 
	{
		objTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		objHTMLUtils.setServletContext(application);
		objHTMLUtils.setSession(session);
		objHTMLUtils.initialize();
	}

	out.print(objTrace.outputTraces() );	
	out.print(objHTMLUtils.outputTraces() );

	if (!objLocation.getInitialized()) {
		objLocation.initialize(pageContext);
	} else {
		objLocation.setPageContext(pageContext);
	}

	if (!objGetParams.getInitialized())
		objGetParams.initialize(pageContext);
	else
		objGetParams.setPageContext(pageContext);

	if (!objTabbedReqProps.getInitialized())
		objTabbedReqProps.initialize(pageContext);
	else
		objTabbedReqProps.setPageContext(pageContext);

	// The main-frame bean is initialized on first use only. On later requests it instead processes
	// the content frame for this request, using the help bean.
	if (!objMainFrame.getInitialized())
		objMainFrame.initialize();
	else
		objMainFrame.processContentFrame(request, objHelp);
		
	if (!objCookies.getInitialized())
		objCookies.initialize(pageContext);
	else
		objCookies.setPageContext(pageContext);
		
	objCookies.setShowTraces(objTrace.getShowTraces());

	out.print(objTrace.outputTraces() );
	out.print(objLocation.outputTraces() );
	
/* SvcCommonObjectsThreadSafe.jsp - END*/

/* SvcRPXObjectsThreadSafe.jsp - BEGIN */

out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text12 );
out.write( _jspx_html_text1 );

ServReqWebServlet objReqWebServlets[]; 

RPXPoolManager objRPXPoolMgr;
synchronized(application) {
    objRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (objRPXPoolMgr == null) {
        objRPXPoolMgr = new RPXPoolManager();
	pageContext.setAttribute("s_bnRPXPoolMgr", objRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
}	

out.write( _jspx_html_text1 );

ServProject objProj;
synchronized (session) {			
		objProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (objProj == null) {
		objProj = new ServProject();
		pageContext.setAttribute("s_svProj", objProj, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text1 );

ServUser objUser;
synchronized (session) {			
		objUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (objUser == null) {
		objUser = new ServUser();
		pageContext.setAttribute("s_svUser", objUser, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text1 );

ServPkgExplorer objPkgExplorer;
synchronized (session) {			
		objPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (objPkgExplorer == null) {
		objPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", objPkgExplorer, PageContext.SESSION_SCOPE);
	}
}

out.write( _jspx_html_text15 );

String rpxUserId, rpxDomain, rpxServer, rpxPassword;
rpxUserId = (objApplication.getRPXUserID()).trim();
rpxDomain = (objApplication.getRPXDomain()).trim();
rpxServer = (objApplication.getRPXServerName()).trim();
rpxPassword = (objApplication.getRPXPassword()).trim();

int nItem=0;

objProj.setShowTraces(objTrace.getShowTraces());
objUser.setShowTraces(objTrace.getShowTraces());
objPkgExplorer.setShowTraces(objTrace.getShowTraces());

// Validate the install type in the configuration file; only "1" and "2" are accepted.
String sInstallType = "";
try
{
// A missing install type makes trim throw. That lands in the same catch as a value other than "1"
// or "2", so both cases show the same error and end the request.
sInstallType = objApplication.getRPXInstallType().trim();
objTrace.trace("SvcRPXObjects: install type: " + sInstallType );
    if(!(sInstallType.equals("1") || sInstallType.equals("2"))) {
throw new IllegalStateException();
    }
}

catch(Exception e)
{			
  objRedir.showError( objResource.resStr(85500) + objResource.resStr(85303) , "");
  out.print(objRedir.outputTraces() );			
  out.print(objTrace.outputTraces() );	
  return;
}
	
out.print(objTrace.outputTraces() );

   		
// The project, user and package-explorer beans share the ServReqWebServlet contract and are set up
// in this order. A bean still uninitialized after its attempt halts the request, skipping the
// beans after it.
objReqWebServlets = new ServReqWebServlet[3];
objReqWebServlets[0] = objProj;
objReqWebServlets[1] = objUser;
objReqWebServlets[2] = objPkgExplorer;

for (int i=0; i<objReqWebServlets.length; i++)
{
	ServReqWebServlet objReqWebServlet = objReqWebServlets[i];
	if (!objReqWebServlet.getInitialized())
	{
		objTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		objReqWebServlet.initialize(pageContext);
	}
	else
    {
		objReqWebServlet.setPageContext(pageContext);
      objTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }

	out.print(objTrace.outputTraces() );			
	out.print(objReqWebServlet.outputTraces() );

	if (!objReqWebServlet.getInitialized())
	{
		objTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

// An OnlineDocRequest can be specified on the request URL or come from a cookie, or both.
boolean bOnlineDocRequest = (getParameter(pageContext,"OnlineDocRequest") != null);

try {
	String sServletName = request.getServletPath();
	// substring(1, ...) drops the servlet path's leading '/'. Except on the login control page,
	// the session cookie is fetched once per session and kept as s_oJSESSIONID. An empty servlet
	// path makes substring throw, and the outer catch only traces that.
	if(sServletName.substring(1, sServletName.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null)
	{
		session.setAttribute("s_oJSESSIONID", objCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
	}
	
	try {	
		// The flag becomes true when the request parameter is present, whatever its value, or when
		// the cookie's value is "true" in any letter case. A missing cookie throws inside this try
		// and leaves the parameter result in place, which is then stored as a page attribute.
		bOnlineDocRequest = bOnlineDocRequest || objCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
	}
	catch (Exception e) {
	}
	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest),PageContext.PAGE_SCOPE);
	
}
catch(Exception e) {
	objTrace.trace("JSESSIONID cookie is not set" + e);
}
	   


/* SvcRPXObjectsThreadSafe.jsp - END */

out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text1 );

ServDisc objDisc;
synchronized (session) {			
		objDisc = (ServDisc)pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);
	if (objDisc == null) {
		objDisc = new ServDisc();
		pageContext.setAttribute("s_svDisc", objDisc, PageContext.SESSION_SCOPE);
	}
}	   

out.write( _jspx_html_text1 );

BeanUtil objUtil;
synchronized(pageContext) {
    objUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (objUtil == null) {
        objUtil = new BeanUtil();
	pageContext.setAttribute("p_bnUtil", objUtil, PageContext.PAGE_SCOPE);
    }
}	

out.write( _jspx_html_text12 );
out.write( _jspx_html_text12 );

RPXPool objRPXPool = null;
RPXInstance objRPX = null;
// The pool is chosen by the session's extended project file path. The instance is checked out
// under this page's name, and that same name is passed on every release below.
objRPXPool = objRPXPoolMgr.getRPXPool(objSession.getRQSFilePathExtended(pageContext));
objRPX = objRPXPool.getRPX("DiscReply_Page.jsp");

Project project = null;
try {
project = objRPX.getProject();

// An instance that already has a project open is reused: its project info is reread and the
// session's user is checked against it. Otherwise the project is opened with the session's file
// path, host and credentials. Both paths record the project GUID in the session.
if (project != null) {
    objProj.readProjInfo(objRPX);
    objProj.checkNchangeLoginUser(objSession.getUserID(), objSession.getUserPWD());
    objSession.setProjGUID(project.getGUID());
}
else {
	
	project = objRPX.openProject(
		objSession.getRQSFilePath(),
		objUser.userHostID(pageContext),
		objSession.getUserID(),
		objSession.getUserPWD(),
		objProj.getEnumRelProjOptionAsSpecified());
    objProj.readProjInfo(objRPX);

	objSession.setProjGUID(project.getGUID());
}


// Pool and instance are stored as page attributes so other code running in this request can reach
// them.
synchronized(pageContext) {
	pageContext.setAttribute("oRPXPool", objRPXPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", objRPX, PageContext.PAGE_SCOPE);
}

objRPX.getBeanRPX();
}
catch (Exception e) {
	// A failure while getting or opening the project hands the instance back before the exception
	// is rethrown to the outer handler.
	objUtil.releaseRPXInstance(objRPXPool, objRPX, "DiscReply_Page.jsp");
	throw e;
}


out.write( _jspx_html_text16 );

	try {

out.write( _jspx_html_text12 );

		objDisc.setShowTraces(objTrace.getShowTraces());

		// The discussion bean is session-scoped and follows the same initialize-or-rebind pattern
		// as the beans above.
		if (!objDisc.getInitialized())
		{
			objTrace.trace("SvcRPXObjects: servlet " + "s_svDisc"+ "is not initialized");
			objDisc.initialize(pageContext);
		}
		else
		{
			objDisc.setPageContext(pageContext);
			objTrace.trace("SvcRPXObjects: servlet " + "s_svDisc"+ " is initialized; reset page context");
		}
		out.print(objTrace.outputTraces() );			
		out.print(objDisc.outputTraces() );

out.write( _jspx_html_text12 );
        
		// Both keys default to 0 when the parameter is missing or not an integer. For example
		// MessageKey=abc gives 0, which below means no message was selected and only the
		// discussion is shown.
		int nSelDiscKey=0, nSelMsgKey = 0;

		String sSelDiscKey = getParameter(pageContext,"DiscussionKey");
		if(sSelDiscKey != null)
		{
			try
			{
				nSelDiscKey=Integer.parseInt(sSelDiscKey);
			}
			catch(NumberFormatException nfe)
			{
				nSelDiscKey = 0;
			}
		}
	
		String sSelMsg = getParameter(pageContext,"MessageKey");
		if(sSelMsg != null)
		{
			try
			{
				nSelMsgKey=Integer.parseInt(sSelMsg);
			}
			catch(NumberFormatException nfe)
			{
				nSelMsgKey = 0;
			}
		}	
		
		Discussions objGlbDiscussions;
		Discussion objGlbDiscussion;
		objGlbDiscussions = objDisc.getSessionDiscussions(pageContext);
	
		//Get Raw Discussion object from Global Discussions
		try
		{
			// Any failure in the lookup or in wrapping the result leaves the discussion null. The
			// check that follows then releases the instance and ends the page with an error.
			objGlbDiscussion = new Discussion(objGlbDiscussions.getItem(new Integer(nSelDiscKey), 1));
		}
		catch(Exception e)
		{
			objRedir.trace("Discussion Object is Null" + e.toString());
			objGlbDiscussion = null;
		}
	
		if( objGlbDiscussion == null)
		{
			objUtil.releaseRPXInstance(objRPXPool, objRPX, "DiscReply_Page.jsp");
			objRedir.showError( objResource.resStr(12001) + "<br>","");
			out.print(objRedir.outputTraces() );			
			return;
		}
		Response objResponse = null;
        
		// A message key above zero names a reply inside the thread, which must load from the
		// project; if it cannot, the instance is released and the page ends with an error.
		if( nSelMsgKey > 0)
		{
			try
			{
				objResponse =  new Response(project.GetDiscussionItem(nSelMsgKey));
			}
			catch(Exception e)
			{
				objRedir.trace("Exceptiopn Occured while getting response" +e.toString());
				objResponse = null;
			}
	
			if(objResponse == null)
			{
				objUtil.releaseRPXInstance(objRPXPool, objRPX, "DiscReply_Page.jsp");
				objRedir.showError( objResource.resStr(12003),"");
    			out.print(objRedir.outputTraces() );	
				return;
			}
		}
			
out.write( _jspx_html_text17 );
out.write( _jspx_html_text1 );
out.write( _jspx_html_text18 );
out.write( _jspx_html_text19 );
out.write( _jspx_html_text20 );
out.write( _jspx_html_text2 );
out.write( _jspx_html_text21 );
out.write( _jspx_html_text22 );

		String MessageSubject, MessageText, sAuthorName, sModDate;
		int nCntr = 1;		

	out.print("<Table BORDER=1 WIDTH=\"95%\">");
	out.print("<TR><TH Align=Left>" + objResource.resStr(52238) + "</TH><TH Align=Left>" + objResource.resStr(52236) + "</TH><TH Align=Left>" + objResource.resStr(52237) + "</TH></TR>");
	
	ArrayList vResp;
	vResp = new ArrayList();
	
	// vResp collects responses from the selected message upward, so index 0 is the selected
	// message and the last entry is the reply directly under the discussion. nCntr always equals
	// vResp.size().
	if((nSelMsgKey > 0))
	{
		Response objResp = objResponse;
		int nKey = nSelMsgKey;
		vResp.add(objResponse);
		
		// Walk up the reply chain until the discussion itself is reached
		while(nKey != nSelDiscKey && nCntr < pc_iMaxResponses)
		{		
			try
			{			
				// Each step reads the parent key, and reaching the discussion key ends the walk
				// without loading the discussion as a response. For example, with discussion 20
				// and selected message 40, whose parent is 30, whose parent is 20, vResp ends as
				// [40, 30] and nCntr as 2. The pc_iMaxResponses bound stops the walk at 98
				// entries.
				nKey = objResp.getParentKey();
				if(nKey != nSelDiscKey)
				{
					objResp = new Response(project.GetDiscussionItem(nKey));
					vResp.add(objResp);
					nCntr++;
				}
			}	
			catch(Exception e)
			{
				// A failure loading any ancestor releases the instance and ends the page with an
				// error instead of printing a partial thread.
				objUtil.releaseRPXInstance(objRPXPool, objRPX, "DiscReply_Page.jsp");
				objRedir.trace("Exception Occured while getting the Resonses information" + e.getMessage());
				objRedir.showError( objResource.resStr(70700),"");
				out.print(objRedir.outputTraces() );			
				return;
			}				
		} //While	
	}
	
	MessageSubject = "";
	MessageText = "";
	sAuthorName = "";
	sModDate = "";			
					
	try							
	{					
		// The discussion itself is the first row, at genIndent(1), that is, with no indent.
		sAuthorName = objGlbDiscussion.getAuthor().getName();
		sModDate = objGlbDiscussion.getDateTimeAsString();
		MessageSubject = objGlbDiscussion.getSubject();
		MessageText = objGlbDiscussion.getMessage();

		out.print("<TR>");
		// Subjects in the thread table are shortened to 100 characters by getEllipsis and then
		// HTML-encoded; author names are encoded, and date strings are printed as returned.
		out.print("<TD" + " NOWRAP WIDTH=\"50%\">" + genIndent(1) + objHTMLUtils.getHTMLEncode(objHTMLUtils.getEllipsis(MessageSubject,100)) + "" + "</TD>");
		out.print("<TD" + ">" + objHTMLUtils.getHTMLEncode(sAuthorName) + "</TD>");
		out.print("<TD" + ">" + sModDate + "</TD>");
		out.print("</TR>");
		objTrace.trace("Writing the Main Discussion key-->" + nSelDiscKey);
		
		if((nSelMsgKey > 0))
		{
			int nLevel = nCntr;
			int nLvl = 2;
			// Printing runs from the last entry back to index 0, so the thread reads from the
			// discussion down to the selected message, one indent step deeper per row. In the
			// example above, 30 is printed at level 2 and 40 at level 3.
			for(int j = nLevel; j >= 1; j--)
			{
				// After this loop, sAuthorName, sModDate and MessageSubject hold the selected
				// message's values, since index 0 is printed last. With no message selected they
				// keep the discussion's values, and the detail block below shows them as the item
				// being replied to.
				Response objR = (Response)vResp.get(j - 1);
					
				sAuthorName = objR.getAuthor().getName();
				sModDate = objR.getDateTimeAsString();
				
				MessageSubject = objR.getSubject();
				MessageText = objGlbDiscussion.getMessage();
				int cnt = vResp.size();
				
				objTrace.trace("The Total number of Responses are =>" + cnt);
				out.print("<TR>");
				out.print("<TD" + " NOWRAP WIDTH=\"50%\">" + genIndent(nLvl) + objHTMLUtils.getHTMLEncode(objHTMLUtils.getEllipsis(MessageSubject,100)) + "" + "</TD>");
				out.print("<TD" + ">" + objHTMLUtils.getHTMLEncode(sAuthorName) + "</TD>");
				out.print("<TD" + ">" + sModDate + "</TD>");
				out.print("</TR>");
				objTrace.trace("Writing response number -->" + nLvl);
				nLvl += 1;
			}
		}
	}
	catch(Exception e)
	{
		objUtil.releaseRPXInstance(objRPXPool, objRPX, "DiscReply_Page.jsp");
		objRedir.trace("Exception Occured while Displaying Responses information" + e.getMessage());
		objRedir.showError( objResource.resStr(70701),"");
		out.print(objRedir.outputTraces() );			
		return;
	}				
	
	out.print("</Table>");
	out.print("<P> </P>");
	out.print("<Table BORDER=0>");
	out.print("<TR><TD >&nbsp;</TD><TD>&nbsp;</TD></TR>");

	out.print("<TR><TD ALIGN=Right><B>" + objResource.resStr(52239) + "</B></TD><TD></TD></TR>");
	out.print("<TR>");

	out.print("<TD VAlign=Top Align=Left>" + objResource.resStr(52240) + "</TD>");		

	out.print("<TD VAlign=Top Align=Left>" + objHTMLUtils.getHTMLEncode(sAuthorName) + "</TD>");
	out.print("</TR>");
	out.print("<TR>");

	out.print("<TD VAlign=Top Align=Left>" + objResource.resStr(52241) + "</TD>");
	out.print("<TD VAlign=Top Align=Left>" + objHTMLUtils.getHTMLEncode(sModDate) + "</TD>");
	out.print("</TR>");
	out.print("<TR>");
	out.print("<TD VAlign=Top Align=Left>" + objHTMLUtils.getHTMLControlLabel(objResource.resStr(42302), objResource.resStr(52242)) + "</TD>");	
	out.print("<TD VAlign=Top Align=Left>" + objHTMLUtils.getHTMLEncode(MessageSubject) + "</TD>");
	out.print("</TR>");
	out.print("<TR>");
	out.print("<TD VAlign=Top Align=Left>" +  objHTMLUtils.getHTMLControlLabel(objResource.resStr(36018), objResource.resStr(52243)) + "</TD>");
	out.print("<TD VAlign=Top Align=Left WIDTH=500>" + objHTMLUtils.getHTMLEncode(MessageText) + "</LABEL></TD>");
	out.print("</TR>");
	
	out.print("<TR><TD>&nbsp;</TD><TD>&nbsp;</TD></TR>");
	out.print("<TR><TD ALIGN=Left><B>" + objResource.resStr(52244) + "</B></TD><TD></TD></TR>");
	out.print("<TR>");
	
	out.print("<TD VALIGN=TOP ALIGN=Left>"+
		 "<Label for=\"MessageSubject\">" + objResource.resStr(52245) + "</Label>"+
		"</TD>");
	
	boolean bAppend = true;

	// Add the reply prefix unless the subject already starts with it
	String sTmpReplySuffix = objResource.resStr(101000);
	// The guard uses the marker's untrimmed length, while the comparison uses the trimmed one,
	// which is never longer, so substring stays in range. A subject shorter than the untrimmed
	// marker always gets the prefix.
	if(MessageSubject.length() >= (sTmpReplySuffix.length()))
	{
		String sCompareStr = MessageSubject.substring(0, sTmpReplySuffix.trim().length());
		if(sCompareStr.equalsIgnoreCase(sTmpReplySuffix.trim()))
		{
			bAppend = false;
		}
	}

	if(bAppend == true)
	{	
		MessageSubject = objResource.resStr(101001) + MessageSubject;
	}
	

	// The suggested subject is HTML-encoded into the value attribute and limited to 254 characters
	// by MaxLength.
	out.print("<TD><INPUT TYPE=\"text\" Name=\"MessageSubject\" id=\"MessageSubject\" Size=\"52\" MaxLength=\"254\" VALUE=\"" + objHTMLUtils.getHTMLEncode(MessageSubject)+ "\"></TD>");

	out.print("</TR>");
					
	out.print("<TR>");																			
	out.print("<TD VALIGN=TOP ALIGN=Left>" +	"<Label for=\"MessageText\">" + objResource.resStr(52246) + "</Label>"+"</TD>");			
	out.print( "<TD><TEXTAREA NAME=\"MessageText\" id=\"MessageText\" ROWS=\"10\" COLS=\"60\" MaxLength=\"32000\" ></TEXTAREA></TD>");
	out.print("</TR>");					

	out.print("<TR><TD> </TD>");
	out.print("<TD ALIGN=CENTER><INPUT TYPE=\"submit\" VALUE=\"" + objResource.resStr(52247) + "\">&nbsp;&nbsp;");

	out.print("<INPUT TYPE=\"Reset\" VALUE=\"" + objResource.resStr(52248) + "\"></TD>");

	out.print("</TR>");
	out.print("</Table>");
	// The form posts back the parsed keys rather than the raw parameters, so an absent or invalid
	// MessageKey arrives at the control page as ResponseKey 0.
	out.print("<INPUT TYPE=\"hidden\" NAME=\"ResponseKey\" VALUE=\"" + nSelMsgKey+ "\">");
	out.print("<INPUT TYPE=\"hidden\" NAME=\"DiscussionKey\" VALUE=\"" + nSelDiscKey+ "\">");
	out.write(_jspx_html_text23);
	
	// The last argument asks for the output to be flushed before Footer.html is included; the body
	// and html tags are closed afterwards.
	JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
	
	out.write(_jspx_html_text24);

	// On the normal end the instance is handed back to its pool, as on each error return above.
	objUtil.releaseRPXInstance(objRPXPool, objRPX, "DiscReply_Page.jsp");
	return;

	}
	catch (Exception e) {
		// Releases the instance, when one was checked out, before rethrowing so the outer handler
		// can report the failure.
		if (objRPX != null) {
			objUtil.releaseRPXInstance(objRPXPool, objRPX, "DiscReply_Page.jsp");
		}
		throw e;
	}

        } catch (Throwable t) {
		// Other failures discard any buffered output so the error handling starts from an empty
		// buffer. Skip-page exceptions end the request quietly, and the container's
		// WsSkipPageException subtype prints its stack trace only when tracing is enabled.
		if (!(t instanceof SkipPageException)) {
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		}
		else
		{
			if(t instanceof WsSkipPageException)
			{
				WsSkipPageException wspe = (WsSkipPageException) t;
				wspe.printStackTraceIfTraceEnabled();
			}
		}
		
        } finally {
            // The page context is returned to the factory on every exit, including the early
            // returns from the login check and from setup.
            if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        }
    }
	/**
	 * Static markup is held in char arrays and written with out.write; text1 is a single line
	 * break and text12 a blank line.
	 */
	private static final char[] _jspx_html_text1 = "\r\n".toCharArray();
	private static final char[] _jspx_html_text2 = " ".toCharArray();
	private static final char[] _jspx_html_text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	private static final char[] _jspx_html_text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// A.Z. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private static final char[] _jspx_html_text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	private static final char[] _jspx_html_text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * text8 and text9 wrap the encoded query string inside the login script's URL.
	 */
	private static final char[] _jspx_html_text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char[] _jspx_html_text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char[] _jspx_html_text12 = "\r\n\r\n".toCharArray();
	private static final char[] _jspx_html_text13 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] _jspx_html_text14 = " \r\n".toCharArray();
	private static final char[] _jspx_html_text15 = "\r\n\r\n\r\n".toCharArray();
	private static final char[] _jspx_html_text16 = " \r\n\r\n".toCharArray();
	private static final char[] _jspx_html_text17 = "\r\n<html>\r\n<head>\r\n    ".toCharArray();
	private static final char[] _jspx_html_text18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private static final char[] _jspx_html_text19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private static final char[] _jspx_html_text20 = "\r\n    ".toCharArray();
	private static final char[] _jspx_html_text21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
	private static final char[] _jspx_html_text22 = "\r\n</head>\r\n<body>\r\n<center>\r\n<form method=\"post\" action=\"DiscReply_Ctl.jsp\">\r\n".toCharArray();
	private static final char[] _jspx_html_text23 = "\r\n</form>\r\n</center>\r\n".toCharArray();
	private static final char[] _jspx_html_text24 = "\r\n</body>\r\n</html>\r\n".toCharArray();
}
