/*
 * Handles one request that writes a document's pending database changes into its file before the
 * document goes offline, then redirects the browser to a document URL. For a logged-in session it
 * finds or creates the shared helper objects in application, session and page scope, hands them
 * this request's page context and trace setting, borrows a pooled RPX instance for the session's
 * project, and opens the project if that instance has none. It then copies the document file to a
 * ~bk backup, locks the backup and runs the sync. On success the backup is renamed to BAK; on a
 * sync failure restoreOriginalDoc puts the backup back in place of the document. Each return made
 * after the instance is borrowed first hands it back through BeanUtil.releaseRPXInstance, and
 * sessions that are not logged in are forwarded or sent a script that moves the browser to the
 * login page.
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
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _DocTakeOfflineDBSynch_5F_Ctl
    extends HttpJspBase
    implements JspClassInformation
  {
    /**
     * Fixed markup written between the code steps. Most of it is line breaks; the rest builds the
     * HTML and script pages that send a browser that is not logged in to Login_Page.jsp.
     */
    static private final char _jsp_string14[] = " \r\n".toCharArray();
    static private final char _jsp_string10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    static private final char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    static private final char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    static private final char _jsp_string3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    static private final char _jsp_string11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    static private final char _jsp_string15[] = "\r\n\r\n\r\n".toCharArray();
    static private final char _jsp_string13[] = "\r\n\t\t\r\n".toCharArray();
    static private final char _jsp_string12[] = "\r\n\r\n".toCharArray();
    static private final char _jsp_string2[] = " ".toCharArray();
    static private final char _jsp_string5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    static private final char _jsp_string9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Script for popup-type requests: a window with an opener moves the opener to the login page
     * and closes itself after a short timeout, while a window without one moves its own top frame.
     */
    static private final char _jsp_string4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    /**
     * Starts the login redirect with a query string. The encoded request query is printed right
     * after this text, and _jsp_string9 closes the quoted script string.
     */
    static private final char _jsp_string8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    static private final char _jsp_string1[] = "\r\n".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  
    /**
	 * Returns True if the request is for a popup, otherwise False.
	 */
	private static boolean isPopup( HttpServletRequest request )
	{
		// Plain, case-sensitive substring tests on the request URI. Any path that contains one of
		// these words anywhere counts, so both /x/HTMLBrowser_Page.jsp and
		// /x/ReqTabbedProp_Ctl.jsp are treated as popups.
		String sRequest = request.getRequestURI();
		return (sRequest.indexOf("Browser") != -1)
	    	|| (sRequest.indexOf("Popup") != -1)
	    	|| (sRequest.indexOf("ReqCreateFromAM_Ctl") != -1)
            || (sRequest.indexOf("ReqTabbedProp_Ctl") != -1)
            || (sRequest.indexOf("CQIntHandler_Ctl") != -1);
	}


	/**
	 * Returns True if the request is for a menu item (requisite selections) by type
	 */
	private static boolean isMenu( HttpServletRequest request )
	{
		String sRequest = request.getRequestURI();
		// getRequestURI excludes the query string, so only the path can make a request a menu; a
		// parameter value containing _Menu.jsp never does.
		return (sRequest.indexOf("_Menu.jsp") != -1);
	}


	/**
	 * Returns True if the request is for a control page
	 */
	private static boolean isCtl( HttpServletRequest request )
	{
		String sRequest = request.getRequestURI();
		// This page's own path ends in _Ctl.jsp, so an unauthenticated request for it matches here
		// unless an earlier test in _jspService has already matched.
		return (sRequest.indexOf("_Ctl.jsp") != -1);
	}


	/**
	 * Returns True if the request is for a top "invisible" widget
	 *             (like PkgExplorer in non-display mode)
	 */
	private static boolean isPkgExplorerNonDisplay( HttpServletRequest request )
	{
		String sRequest = request.getRequestURI();
		return (sRequest.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * Returns True if the request is for one of the scenarios we don't need to handle:
	 * the main frameset page or an export request.
	 */
	private static boolean isNotValid( HttpServletRequest request )
	{
		// Export anywhere in the query string, as a parameter name or value, is enough. The null
		// check is needed because getQueryString returns null when the URL has no query.
		String sRequest = request.getRequestURI();
		return (sRequest.indexOf("MainFrame.jsp") != -1)
		|| ((request.getQueryString() != null) && 
				(request.getQueryString().indexOf("Export") != -1));
	}
	/**
	 * Returns True if the request carries the OnlineDocRequest cookie
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request)
    {
		// getCookies returns null when the request has no cookies, and the resulting
		// NullPointerException lands in the catch, so the answer is false. Only the cookie name is
		// compared, so a cookie valued false still counts.
		try
    	{
			Cookie cookies[] = request.getCookies();
			for (int iCookie = 0; iCookie < cookies.length; iCookie++)
			{
				Cookie cookie = cookies[iCookie]; 
		        if (cookies[iCookie].getName().equals("OnlineDocRequest"))
				    return true;
		 	}
	        return false;
    	}	
    	catch(Exception ee)
    	{
    		return false;
    	}
    }

    /**
     * Reads parameters through the session's ServGetParams instead of the raw request, so
     * s_svGetParams must already be in session scope. In _jspService that object is created before
     * the first call.
     */
    private static String getParameter( PageContext pageContext, String parameterName )
    {
    	ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
    	return svGetParams.getParameter(pageContext, parameterName);
    }
    
    private static String[] getParameterValues( PageContext pageContext, String parameterName )
    {
    	ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
    	return svGetParams.getParameterValues(pageContext, parameterName);
    }

    /**
     * Paths of the page fragments this page depends on, each followed by ^-separated stamps;
     * getDependants returns this array itself.
     */
    private static String[] _jspx_dependants = new String[6];
    static
    {
      _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
      _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
      _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
      _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
      _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
      _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }

    public String[] getDependants()
    {
      return _jspx_dependants;
    }

    public String getVersionInformation()
    {
      return _jspx_classVersion;
    }

    private static String _jspx_classVersion = new String("6.0.2.0");

    public boolean isDebugClassFile()
    {
      return _jspx_isDebugClassFile;
    }

    private static boolean _jspx_isDebugClassFile = false;

    /**
     * Runs for each request. The page context comes from the default JspFactory with a session and
     * an 8192-character autoflushing buffer, and it is released in the finally block. Any
     * Throwable other than SkipPageException clears the buffer and goes to handlePageException, so
     * an exception rethrown from the body becomes the container's error page.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException
    {
      JspFactory _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;


      try
      {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);
        application = pageContext.getServletContext();
        config = pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

        // Replaces the plain text/html type set before the page context was created. The request
        // encoding only affects parameters read after it, and this method reads none before this
        // point.
        response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");

// Both branches send the same no-cache headers, so no browser is told it may keep this response;
// Expires 0 is a date in the past.
String userAgent = request.getHeader("USER-AGENT");
if(userAgent!=null && userAgent.indexOf("MSIE") != -1){
	// for IE
	response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");// HTTP 1.1
	response.setHeader("Pragma","no-cache");// HTTP 1.0
	response.setDateHeader("Expires", 0);// Prevents caching at the proxy server
}
else {
	// for Others
	response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");// HTTP 1.1
	response.setHeader("Pragma","no-cache");// HTTP 1.0
	response.setDateHeader("Expires", 0);// Prevents caching at the proxy server
}

        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        
// Only a session attribute holding Boolean.TRUE takes the sync path. A missing attribute or FALSE
// skips the whole block and falls through to the not-logged-in handling.
Boolean isLoggedIn = (Boolean)session.getAttribute("s_bLogin");
if ((isLoggedIn != null) && isLoggedIn.booleanValue())
{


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
        

BeanApplication bnApplication = null;
// Each get-or-create block locks the object that owns its scope: the ServletContext for
// application scope, the session for session scope, and the page context for page scope.
// Concurrent requests therefore share one instance per scope. The attribute prefix does not always
// match the scope; for example, p_svCookies is kept in session scope and s_svTabbedReqProps in
// page scope.
synchronized (application)
{
	bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);
	if (bnApplication == null)
	{
		bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", bnApplication, pageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

BeanResource bnResource = null;
synchronized (application)
{
	bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
	if (bnResource == null)
	{
		bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", bnResource, pageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

BeanTrace bnTrace = null;
synchronized (pageContext)
{
	// The page context is new for each request, so page-scope objects such as this trace bean
	// start fresh every time.
	bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
	if (bnTrace == null)
	{
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace, pageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string1);
        

BeanHTMLUtils bnHTMLUtils = null;
synchronized (session)
{
	bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
	if (bnHTMLUtils == null)
	{
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServRedir svRedir = null;
synchronized (pageContext)
{
	svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
	if (svRedir == null)
	{
		svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", svRedir, pageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServRefresh svRefresh = null;
synchronized (session)
{
	svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE);
	if (svRefresh == null)
	{
		svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", svRefresh, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServSession svSession = null;
synchronized (session)
{
	svSession = (ServSession) pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE);
	if (svSession == null)
	{
		svSession = new ServSession();
		pageContext.setAttribute("s_svSession", svSession, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServGetParams svGetParams = null;
synchronized (session)
{
	svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
	if (svGetParams == null)
	{
		svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", svGetParams, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServTabbedReqProps svTabbedReqProps = null;
synchronized (pageContext)
{
	svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE);
	if (svTabbedReqProps == null)
	{
		svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, pageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServLocation svLocation = null;
synchronized (pageContext)
{
	svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
	if (svLocation == null)
	{
		svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", svLocation, pageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string1);
        

BeanMainFrame bnMainFrame = null;
synchronized (session)
{
	bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE);
	if (bnMainFrame == null)
	{
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServCookies svCookies = null;
synchronized (session)
{
	// The p_ prefix notwithstanding, this cookie helper is stored in session scope and outlives
	// the request.
	svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);
	if (svCookies == null)
	{
		svCookies = new ServCookies();
		pageContext.setAttribute("p_svCookies", svCookies, pageContext.SESSION_SCOPE);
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
        

BeanHelp bnHelp = null;
synchronized (application)
{
	bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);
	if (bnHelp == null)
	{
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp, pageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

// BeanHelp needs an initialized BeanResource, but on a fresh application the resource bean is only
// initialized further down. This first attempt can therefore leave help uninitialized, which the
// trace below records, and each later request tries again.
if (!bnHelp.getInitialized())
{
	// initialize bean if it hasn't been done
	bnHelp.initialize(bnResource);
}

if (!bnHelp.getInitialized())
{
	bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet."); // status trace
}

bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());

        out.write(_jsp_string12);
        out.write(_jsp_string1);
        

bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// see if app's trace setting is overriden
String sLog = (String)session.getAttribute("log");
if (sLog == null)
{
	// try the parameter
	sLog = getParameter(pageContext, "log");
	session.setAttribute("log", sLog);
}
// Any positive integer turns traces on and zero or a negative number turns them off; for example,
// log=1 enables them and log=0 disables them. A value that is not a number is ignored and keeps
// the trace bean's own setting.
if (sLog != null)
	try
	{
		bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
	}
	catch (Exception e)
	{
	}


// now that trace override has been set, we can tell other beans whether to show traces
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


// must initialize redir before anything else in case of errors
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
// The text returned by outputTraces is printed into the response after each set-up step, so trace
// output appears inline in the page body.
out.print(bnTrace.outputTraces());
out.print(svRedir.outputTraces());


// initialize the application object
if (!bnApplication.getInitialized())
{
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// we will have to find out where the configuration file is located
	// the pattern will be: %ROOT%WEB-INF/classes/config.txt
	String sConfigFile = pageContext.getServletContext().getRealPath("/");
	
	// Appends a separator only when the real path lacks one. For example, /srv/app becomes
	// /srv/app/WEB-INF/classes/config.txt, and /srv/app/ yields the same result without a doubled
	// separator.
	if (!sConfigFile.endsWith(java.io.File.separator))
		sConfigFile += java.io.File.separator;
	sConfigFile += "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";

	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

	File file = new File(sConfigFile);
	// A missing or unreadable file ends the request with an error that leads back to the login
	// page. The application bean stays uninitialized, so the next request tries again.
	if (!file.exists() || !file.canRead())
	{
		svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
out.print(bnTrace.outputTraces());
out.print(svRedir.outputTraces());
return;
	}
	else
	{
		// An exception from initialize is only traced, and the request goes on with the
		// application bean uninitialized. Its connection and locale settings are still read
		// further down.
		try
		{
			bnApplication.setServletContext(application);
			bnApplication.initialize(sConfigFile);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
}
out.print(bnTrace.outputTraces());
out.print(bnApplication.outputTraces());


// initialize the resource object
if (!bnResource.getInitialized())
{
	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try
	{
		bnResource.setServletContext(application);
		// The locale is built from the language and country configured in the application bean, so
		// the application bean must be set up before this step.
		bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
	}
	catch (Exception e)
	{
		bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}
out.print(bnTrace.outputTraces());
out.print(bnResource.outputTraces());


// initialize the servlets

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
out.print(bnTrace.outputTraces());
out.print(svSession.outputTraces());



if (!bnHTMLUtils.getInitialized())
{
	bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnHTMLUtils.initialize();
}

out.print(bnTrace.outputTraces());
out.print(bnHTMLUtils.outputTraces());



// initialize any other page-specific objects here


if (!svLocation.getInitialized())
{
	svLocation.initialize(pageContext);
}
else
{
	svLocation.setPageContext(pageContext);
}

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

// On its first request the main frame bean is only initialized. On later requests it instead
// processes this request's content frame using the help bean.
if (!bnMainFrame.getInitialized())
{
	bnMainFrame.initialize();
}
else
{
	bnMainFrame.processContentFrame(request, bnHelp);
}

if (!svCookies.getInitialized())
{
	svCookies.initialize(pageContext);
}
else
{
	svCookies.setPageContext(pageContext);
}
svCookies.setShowTraces(bnTrace.getShowTraces());


out.print(bnTrace.outputTraces());
out.print(svLocation.outputTraces());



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
        

// the RPXPool manager shuttles out new pooled RPX connections
RPXPoolManager bnRPXPoolMgr = null;
synchronized (application)
{
	bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
	if (bnRPXPoolMgr==null)
	{
		bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServProject svProj = null;
synchronized (session)
{
	svProj = (ServProject) pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE);
	if (svProj == null)
	{
		svProj = new ServProject();
		pageContext.setAttribute("s_svProj", svProj, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServUser svUser = null;
synchronized (session)
{
	svUser = (ServUser) pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);
	if (svUser == null)
	{
		svUser = new ServUser();
		pageContext.setAttribute("s_svUser", svUser, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

ServPkgExplorer svPkgExplorer = null;
synchronized (session)
{
	svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE);
	if (svPkgExplorer == null)
	{
		svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string15);
        

// The connection settings come from the configuration loaded into the application bean and are
// read again on each request.
String UserName = bnApplication.getRPXUserID().trim();
String UserDomain = bnApplication.getRPXDomain().trim();
String Server = bnApplication.getRPXServerName().trim();
String Password = bnApplication.getRPXPassword().trim();
int iPP = 0;

svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

// The install type defaults to 1 but is replaced by the configured value. Any value other than 1
// or 2, or a failure while reading it, throws into the catch, which shows an error built from two
// resource strings and ends the request.
String InstallType = "1";
try
{
	InstallType = bnApplication.getRPXInstallType().trim();
	bnTrace.trace("SvcRPXObjects: install type: " + InstallType);
	if ((!InstallType.equals("1")) && (!InstallType.equals("2")))
	{
		throw new IllegalStateException();
	}
}
catch (Exception e)
{

	svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
	out.print(svRedir.outputTraces());
	out.print(bnTrace.outputTraces());
	
	return;
	
}


out.print(bnTrace.outputTraces());


// initialize each servlet, or reset its page context if it is already initialized
ServReqWebServlet argumentServlets[] =  {  
	svProj,
	svUser,
	svPkgExplorer
};
// The project, user and package explorer servlets are handled in that order, and the index in the
// traces is 0, 1 or 2 for them. If one still reports uninitialized after initialize, the request
// stops before later servlets are touched and before any pool is used.
for (int i=0; i<argumentServlets.length; i++) {
	ServReqWebServlet argumentServlet = argumentServlets[i];	
	if (!argumentServlet.getInitialized())
	{
		bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		argumentServlet.initialize(pageContext);
	}
	else
	{
		argumentServlet.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");									
	}

	out.print(bnTrace.outputTraces());
	out.print(argumentServlet.outputTraces());

	if (!argumentServlet.getInitialized())
	{
		// error; initialize failed
		bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}


// An OnlineDocRequest parameter with any value, even an empty one, makes this true. The cookie
// check below can also turn the flag on but never off.
boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);

try
{
	String requestURI = request.getServletPath();

	// substring(1, ...) drops the leading slash of the servlet path before the search. For every
	// page except the login control page, the JSESSIONID cookie is captured once per session into
	// s_oJSESSIONID.
	if( ! (requestURI.substring(1,requestURI.length()).indexOf("Login_Ctl.jsp") != -1) ) { // if not a login page
	   	if( session.getAttribute("s_oJSESSIONID") == null )
	   		session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId() ) );
	}	

	try {
		// Only a cookie value of true, in any letter case, sets the flag. Any exception here, such
		// as from an absent cookie, leaves the flag as it was.
		bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
	}
	catch( Exception nocookie ) {
	}

	// Stored in page scope under p_sOnlineDocRequest. An exception earlier in this block skips
	// this step and is traced with the JSESSIONID message.
	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), pageContext.PAGE_SCOPE);

}
catch( Exception e )
{
	bnTrace.trace("JSESSIONID cookie is not set" + e);					
}


        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        

ServDoc svDoc = null;
synchronized (session)
{
	svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", pageContext.SESSION_SCOPE);
	if (svDoc == null)
	{
		svDoc = new ServDoc();
		pageContext.setAttribute("s_svDoc", svDoc, pageContext.SESSION_SCOPE);
	}
}

        out.write(_jsp_string1);
        

BeanUtil bnUtil = null;
synchronized (pageContext)
{
	bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);
	if (bnUtil == null)
	{
		bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", bnUtil, pageContext.PAGE_SCOPE);
	}
}

        out.write(_jsp_string12);
        out.write(_jsp_string12);
        

RPXPool pool = null;
RPXInstance rpx = null;

// use pool manager to grab a new RPX instance from the pool
pool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
	
// The borrowed instance is tagged with this page's name. From here on it must go back through
// releaseRPXInstance with the same tag on each way out.
rpx = pool.getRPX("DocTakeOfflineDBSynch_Ctl.jsp");


try {
Project proj = rpx.getProject();

// A pooled instance may already hold an open project; in that case only the project info and the
// login user are refreshed. Otherwise the project at the session's project path is opened with the
// session's user, password and this client's host ID.
if (proj != null)
{
	svProj.readProjInfo(rpx);						
	svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
	svSession.setProjGUID(proj.getGUID());
		
}
else
{
	// no project on the pooled connection yet, so open it
	String sMachineName = svUser.userHostID(pageContext);
	proj = rpx.openProject(svSession.getRQSFilePath(), sMachineName, svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
	svProj.readProjInfo(rpx);
	svSession.setProjGUID(proj.getGUID());
}
} catch( Exception eOpen ) {
	// If reading or opening the project fails, the instance returns to the pool before the
	// exception reaches the page's Throwable handler.
	bnUtil.releaseRPXInstance( pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
	throw eOpen;
}
	
synchronized (pageContext)
{
	// The pool and instance are stored in page scope under oRPXPool and oRPXInstance.
	pageContext.setAttribute("oRPXPool", pool, pageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", rpx, pageContext.PAGE_SCOPE);
}


        out.write(_jsp_string12);
        

try {
	
        out.write(_jsp_string12);
        


svDoc.setShowTraces(bnTrace.getShowTraces());

                
// Follows the same pattern as the other session servlets: initialize once, then only swap in this
// request's page context.
if (!svDoc.getInitialized())
{
	bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + "is not initialized");
	svDoc.initialize(pageContext);
}
else
{
	svDoc.setPageContext(pageContext);
	bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + " is initialized; reset page context");
}

out.print(bnTrace.outputTraces());    
out.print(svDoc.outputTraces());    


        out.write(_jsp_string12);
        


java.lang.String sHTMLSessionID = "";


Document doc = null;
	
Application oAppl = null;


// -999 stands for a key that has not been parsed. A missing or non-numeric DocKey makes parseInt
// throw, and the catch releases the instance and ends the request with an error page.
int iDocKey = -999;
try
{
	iDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));

}
catch (Exception e)
{
	bnUtil.releaseRPXInstance(pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
	// here call for an error screen
	svRedir.trace("Doc Key is" + getParameter(pageContext,"DocKey"));
	svRedir.trace("DocTakeOffline_Ctl: could not parse document key: " + e);						

	
	// The exception message and text are HTML-encoded before they go into the error markup.
	// String.valueOf turns a null message into the text null instead of failing.
	svRedir.showError(bnResource.resStr(71000) +"<br>" +bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage()))+"<br><br><br>"+bnHTMLUtils.getHTMLEncode(e.toString()), "");
	svRedir.outputTraces();
	
	return;
	
}



// Fallback URL built from mode 1 and the key, e.g. getDocURL(1, "DocKey=42"). A cancel and every
// error reported after this point send the browser back to it.
String defaultURL = bnMainFrame.getDocURL(1,"DocKey=" + iDocKey);


// The document comes from the session, not from DocKey; the parsed key is used only to build URLs.
doc = svDoc.getSessionDocument(pageContext);

// The application object that makes the copy and runs the sync is reached through this request's
// borrowed instance.
oAppl = rpx.getBeanRPX().getSOPI().getWebDoc();

// A cancel is detected by comparing the submitted button text, ignoring case, with a localized
// resource string, so it follows the configured locale. Any other SUBMIT value, or none at all,
// goes on to the sync.
String sResult = getParameter(pageContext, "SUBMIT" );
if( sResult != null )
{
	if( (sResult.equalsIgnoreCase(bnResource.resStr(96806)) ) )
	{
		//cancel
		
		bnUtil.releaseRPXInstance(pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
		bnTrace.trace("User chose to cancel from the bring online confirmation");
		bnTrace.outputTraces();
		// Clears the flag that the success path checks when choosing its redirect URL.
		svDoc.setDocEditInitiated(false);
		
		svRedir.reqWebReDir(defaultURL);
		return;
	}
}



// Declared outside the try so the success path after it can still find the ~bk file by name.
String originalFileName = "";
String backupFileName = "";




// Held outside the try so the finally block can release the lock on whichever path leaves it.
FileLock lckBackupFile = null;

try
{
try
{
	
// open file and see if we can write to it
originalFileName = doc.getFullPath();

java.io.File orginalFile = new java.io.File(originalFileName);
// check if original file can be written to

boolean bOrigCanWrite =   orginalFile.canWrite();
// Checked before anything is copied, so a document that cannot be written is rejected before any
// backup is created.
if (!bOrigCanWrite)
{
	bnUtil.releaseRPXInstance(pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
	bnTrace.trace("Can't write to orginal doc");
	bnTrace.outputTraces();
	 // send to doc render page with error code


	svRedir.showError(bnResource.resStr(97507), defaultURL);
	return;

}

// determine the path to back-up file
backupFileName = doc.getFileDirectory()+doc.getFilename() + "." + "~bk";
java.io.File fleBackupFile = new java.io.File(backupFileName);


// a left-over back up file is removed before copying
if (fleBackupFile.exists())
{
	bnTrace.trace(" Back up file "+backupFileName+"Already exists, so delete it before we rename the original doc");
	bnTrace.outputTraces();
	fleBackupFile.delete();
}


bnTrace.trace(" Back up path is "+backupFileName);


// The copy is made through the application object, not java.io. Its success is judged only by
// whether the backup exists afterwards.
oAppl.CopyFileForOffline(originalFileName,backupFileName);

// check if back up file could be created
 fleBackupFile = new java.io.File(backupFileName);
// If the backup is missing, the request ends with an error before any lock is taken or the
// document is changed.
if (!fleBackupFile.exists())
{
	bnUtil.releaseRPXInstance(pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
	bnTrace.trace("Can't copy the original doc to ~bk, means may be some");
	bnTrace.outputTraces();	
	svRedir.showError(bnResource.resStr(97509), defaultURL);
	// send to doc render page with error code
	return;
}

// lock the back up file
bnTrace.trace("Trying to lock the back up file");
bnTrace.outputTraces();
// A lock failure ends the request before the sync. MessageFormat fills the message's {0}
// placeholder with the backup path.
try
{
	lckBackupFile = new FileLock();
	lckBackupFile.CreateLock(backupFileName);
	
}
catch( Exception lockLckExc )
{
	bnUtil.releaseRPXInstance( pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
	bnTrace.trace("Exception occured while locking the back up file" + lockLckExc);
	bnTrace.outputTraces();	
	String[] tokens = new String[1]; //used for parms in strings
	tokens[0] = backupFileName;
	svRedir.showError( MessageFormat.format(bnResource.resStr(97510), tokens), defaultURL );	
	return;
}


// process the pending DB changes into the document
try
{
	bnTrace.trace("Trying to process the db changes to doc by calling the synchDBPending() of RqWebDoc.dll");
	bnTrace.outputTraces();		
	
	// Writes the pending database changes into the session document. If this throws,
	// restoreOriginalDoc puts the backup back in place of the document.
	oAppl.SyncDBPending(doc);


	bnTrace.trace("Done with the synch");
	bnTrace.outputTraces();		
	orginalFile = null;

}
catch (Exception eMain)
{
	bnUtil.releaseRPXInstance(pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
	bnTrace.trace("Exception occured while processing the db pending changes to document" + eMain);
	bnTrace.trace("DocTakeOfflineDBSynch_Ctl.jsp: could not process the db pending changes " + eMain.getMessage());
	bnTrace.outputTraces();		
	// try restoring the original doc
	bnTrace.trace("Trying to restore the original document");
	bnTrace.outputTraces();
	// The restore runs after the instance has been released and can show its own errors. The sync
	// error shown next goes to the same default URL.
	restoreOriginalDoc(orginalFile, fleBackupFile, svRedir, bnTrace, defaultURL, lckBackupFile, bnResource);

	// send to doc render page with error code

	svRedir.showError(bnResource.resStr(97512)+"<br>" +eMain.getMessage()+"<br><br><br>"+eMain.toString(), defaultURL);	

	return;

}
}

catch (Exception eOutter)
{

	// Reached for failures before the sync starts, such as while reading the document paths or
	// making the copy. These end the request with a general processing error.
	bnUtil.releaseRPXInstance(pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");
	bnTrace.trace("Exception occured while processing the offline changes" + eOutter);
	bnTrace.outputTraces();		
	svRedir.trace("DocBringOnlineConf_Ctl.jsp: could not process the online changes " + eOutter.getMessage());						
	svRedir.outputTraces();
	// send to doc render page with error code


	svRedir.showError(bnResource.resStr(97513)+"<br>" +eOutter.getMessage()+"<br><br><br>"+eOutter.toString(), defaultURL);

	return;
}
}
finally
{
	// release Lock
	try
	{
		// The finally block runs on every exit from the try above, including the early returns, so
		// the backup lock is released even after an error page. A release failure is only traced.
		if (lckBackupFile != null)
			lckBackupFile.release();
	}
	catch (Exception el)
	{
		bnTrace.trace("Exception occured in BringOnlineConf_Ctl.jsp while release of lock in finally" + el);
		bnTrace.outputTraces();		
	}

}

// the doc has been processed properly; rename the ~bk file to BAK

bnTrace.trace("Try to rename the ~bk to BAK");
bnTrace.outputTraces();	

// Reached only after a successful sync. The ~bk copy becomes the document's BAK file, and any
// older BAK is deleted first.
java.io.File bkFile =  new java.io.File(backupFileName);
String sNewBakFileName =  doc.getFileDirectory()+doc.getFilename() + "." + "BAK";
java.io.File bkFileMod = new java.io.File(sNewBakFileName);

if (bkFileMod.exists())
{
	bnTrace.trace(" Back up file "+sNewBakFileName+"Already exists, so delete it before we rename the original doc");
	bnTrace.outputTraces();
	bkFileMod.delete();
	
	bnTrace.trace(" Deleted the Back up file ");
	bnTrace.outputTraces();
}

bkFile.renameTo(bkFileMod);// renamed to BAK

String sNewURL = "";
// Mode 21 is chosen when an edit was started in this session, and the flag is then cleared;
// otherwise mode 10 is used.
if (svDoc.getDocEditInitiated())
{
	sNewURL = bnMainFrame.getDocURL(21, "DocKey=" + iDocKey);

	svDoc.setDocEditInitiated(false);
}
else
{
	sNewURL = bnMainFrame.getDocURL(10, "DocKey=" + iDocKey);
}
svRedir.reqWebReDir(sNewURL); // redirect to update the application frame


        out.write(_jsp_string1);

// The normal exit hands the instance back and returns, so the not-logged-in code below never runs
// for a logged-in session.
bnUtil.releaseRPXInstance(pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

return;

} catch( Exception e ) {
	// Any exception not handled above hands the instance back and is rethrown to the Throwable
	// handler, which clears the buffer and shows the error page.
	if( rpx != null ) 
		bnUtil.releaseRPXInstance( pool, rpx, "DocTakeOfflineDBSynch_Ctl.jsp");

	throw e;
}

}

// not logged in
// a pop up handler is when we render certain windows without calling login: HTMLBrowser and the other pop ups.

if (isOnlineDocRequest(request))
{
	// The online-document cookie is checked before any URI test, so such a request is forwarded
	// even when its URI is a popup or control page. forward clears the buffered output, including
	// the space written here.
	out.write(_jsp_string2);
	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	return;
}
else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {


        // Popup-type, menu, hidden package explorer, main frame and export requests get a script
        // page instead of a forward. These tests come before isCtl because a URI such as
        // ReqTabbedProp_Ctl.jsp matches both.
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
return;
}
else if (isCtl(request))
{
	// Any other control page, including this one when the session is not logged in, goes straight
	// to the login page without the request being saved.
	out.write(_jsp_string2);
	pageContext.forward("Login_Page.jsp");
	return;
}


	// save the request page along with its parameters for later use
	String queryStringWithLessShowMainFrame = request.getRequestURI(); 	
	if (request.getQueryString() != null)
	{
		queryStringWithLessShowMainFrame += "?" + request.getQueryString();
	}
	queryStringWithLessShowMainFrame = queryStringWithLessShowMainFrame.replaceFirst("showMainFrame=true", "");
	session.setAttribute("s_sRequestPage", queryStringWithLessShowMainFrame);


        out.write(_jsp_string6);
        out.write(_jsp_string7);
        

			String sQueryString = request.getQueryString();
			java.lang.String sEncodedQueryString ;			
			BeanHTMLUtils ob = new BeanHTMLUtils();
			
			if(sQueryString != null)
			{
				// The query string is HTML-encoded before it goes into the script, and then the
				// encoded "&AMP;" is turned back into "&" so the parameters stay separate in the
				// login URL.
				sEncodedQueryString = ob.getHTMLEncode(sQueryString);	
				sEncodedQueryString = sEncodedQueryString.replaceAll("&AMP;", "&");

        // The encoded query is appended to Login_Page.jsp? inside a double-quoted script string,
        // so the login page receives the original parameters. Without a query, the plain login URL
        // is written instead.
        out.write(_jsp_string8);
        out.print( sEncodedQueryString );
        out.write(_jsp_string9);
        
			}
			else{

        out.write(_jsp_string10);
        
			}
			

        out.write(_jsp_string11);
        
return;
        }  catch( Throwable t ) {
          // A SkipPageException ends the page without an error page. The WsSkipPageException
          // subtype only has its stack trace printed when tracing is enabled.
          if (!(t instanceof SkipPageException))
          {
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
              _jspx_out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
          }
          else if (t instanceof WsSkipPageException)
          {
            ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
          }
        } finally
        {
          // Returns the page context to the factory on every exit, including the early returns
          // inside the body.
          if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
      }

      /**
       * Puts the backup back in place of the document after a failed sync. It deletes the document
       * file if one exists, releases the backup lock, then renames the backup onto the document's
       * path. Each failure is traced and shown through svRedir with returnURL, and a failed delete
       * does not stop the rename attempt.
       */
      private static void restoreOriginalDoc( java.io.File originalDoc, java.io.File backupDoc, ServRedir svRedir, BeanTrace bnTrace, String returnURL, FileLock lckBackupFile, BeanResource bnResource )
      {
      	try
      	{
      		// check if original doc still exists
      		if (originalDoc.exists())
      		{
      			bnTrace.trace("Original doc already exists, so try to delete it");
      			bnTrace.outputTraces();							
      			boolean bSuccess = originalDoc.delete();
      			if (!bSuccess)
      			{
      				bnTrace.trace("Unsuccessful in deleting the original file, so that we can rename the back up file to original file");
      				bnTrace.outputTraces();							
      				svRedir.showError(bnResource.resStr(97500) + "<BR>" + bnResource.resStr(97501), returnURL);
      			}
      		}
			else
			{
      			bnTrace.trace("Original doc doesn't exists, so no need to delete");
      			bnTrace.outputTraces();							
			}
      		
      		// release the file lock on the back up file
      		bnTrace.trace("Trying to reelease the lock of back up file in restoreOriginalFile()");
      		bnTrace.outputTraces();							
			try
			{
				if (lckBackupFile != null)
					{
						lckBackupFile.release();
						lckBackupFile = null;
					}
			}
			catch (Exception eLock)			
			{
				bnTrace.trace("Exception occured in BringOnlineConf_Ctl.jsp while release of lock in restoreOriginalFile()" + eLock);
				bnTrace.outputTraces();	
			}
      		bnTrace.trace("lock of back up file released in restoreOriginalFile()");

      		// rename back up doc to original doc
      		
      		bnTrace.trace("Trying to rename the back up file to original file");
      		bnTrace.outputTraces();							
      		// renameTo reports failure by returning false instead of throwing, so the result is
      		// checked here; on failure the backup stays under its ~bk name.
      		boolean bSuccess = backupDoc.renameTo(originalDoc);
      		if (!bSuccess)
      		{
      			bnTrace.trace("Unsuccessful in renaming the ~bk to original doc");
      			bnTrace.outputTraces();							

      			svRedir.showError(bnResource.resStr(97502) + "<BR>" + bnResource.resStr(97503) + "<BR>" + bnResource.resStr(97504), returnURL);
      		}
      		bnTrace.trace("Restored original file");
      		bnTrace.outputTraces();							


      	}
      	catch (Exception eRevert)
      	{

      		// Any exception during the restore is caught here and shown as an error, so it never
      		// reaches the caller, which goes on to show its own sync error.
      		bnTrace.trace("Exception occured while restoring the original doc" + eRevert);
      		bnTrace.outputTraces();							
      		svRedir.showError(bnResource.resStr(97505)+"<br>" +eRevert.getMessage()+"<br><br><br>"+eRevert.toString(), returnURL);

      	}


      }

    }
