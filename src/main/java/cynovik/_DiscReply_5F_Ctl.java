/*
 * Posts a reply to a discussion, or to one response within it, for a logged-in user, then
 * redirects back to the discussion view. When the session flag s_bLogin is true, _jspService gets
 * or creates shared beans in application, session and page scope, initializes them in a fixed
 * order (redirector, application config, resources, refresh, session, HTML utils, location,
 * parameters, main frame, cookies, then project, user and package explorer), and stops early if a
 * required step fails. It then takes an RPX instance from a pool keyed by the session's RQS file
 * and opens or reuses the project. It reads DiscussionKey, ResponseKey, MessageSubject and
 * MessageText, replies, and saves the discussion when it reports a change. It returns the RPX
 * instance on its normal exit and on the error exits after taking it. When the user is not logged
 * in, the static URI helpers choose between forwarding and writing a script page that sends the
 * browser to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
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
 * Servlet class for the discussion reply control page; all work happens in _jspService, and the
 * static helpers only classify the request URI or read parameters through the session's parameter
 * servlet.
 */
public final class _DiscReply_5F_Ctl extends HttpJspBase
    implements JspClassInformation{
    /**
     * Six included page resources; each entry is a path followed by ^-separated stamps, and
     * getDependants returns this array.
     */
    private static java.lang.String[] _jspx_dependants = new java.lang.String[6];
    /**
     * Version string returned by getVersionInformation.
     */
    private static java.lang.String _jspx_classVersion = new java.lang.String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;
    	static {
    		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    	}

  /**
   * Static markup chunks that _jspService writes verbatim; the static block converts each one to a
   * char array once so every write passes a ready array.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;

static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Script for popup-style pages: if the window has an opener, it focuses the opener, points the
    // opener's top window at the login page and closes itself after 300 ms; otherwise it sends its
    // own top window to the login page.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // Opens a JavaScript string literal that _jspService fills with the escaped query string;
    // _jsp_string9 closes the literal.
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string16 = " \r\n\r\n".toCharArray();
}
  private static ProtectedFunctionMapper _jspx_fnmap = null;

public java.lang.String[] getDependants() {
	return _jspx_dependants;
}

public java.lang.String getVersionInformation() {
	return _jspx_classVersion;
}

public boolean isDebugClassFile() {
	return _jspx_isDebugClassFile;
}

	// Helpers that determine the type of page being requested.

	private static boolean isPopup(HttpServletRequest request)
	{
		// Substring match anywhere in the URI, so a path such as "/x/ReqTabbedProp_Ctl.jsp" or any
		// segment containing "Popup" returns true.
		String requestURIRaw = request.getRequestURI();

		if ((requestURIRaw.indexOf("Browser") != -1)
			|| (requestURIRaw.indexOf("Popup") != -1)
			|| (requestURIRaw.indexOf("ReqCreateFromAM_Ctl") != -1)
			|| (requestURIRaw.indexOf("ReqTabbedProp_Ctl") != -1)
			|| (requestURIRaw.indexOf("CQIntHandler_Ctl") != -1)){
			return true;
		}
		return false;
	} 

	private static boolean isMenu(HttpServletRequest request)
  	{
		return (request.getRequestURI().indexOf("_Menu.jsp") != -1);	
	}

	private static boolean isCtl(HttpServletRequest request)
  	{
		return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);	
	}
	
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  	{
		return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);	
	}
	
	private static boolean isNotValid(HttpServletRequest request)
	{
		// The query string is checked only when present, and the test is case-sensitive:
		// "?mode=Export" matches, "?mode=export" does not.
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
			|| (((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)));
	}
	
	// True when the request carries an "OnlineDocRequest" cookie.
	private static boolean isOnlineDocRequest(HttpServletRequest request){
		// getCookies returns null when the request has no cookies; the NullPointerException on
		// cookies.length is swallowed by the catch and the result stays false. Only the cookie
		// name is checked, not its value.
		boolean retVal = false;
		
		try{
			Cookie[] cookies = request.getCookies();  
			Cookie onlineDocCookie;  
			
			for(int i=0; i<cookies.length; i++) { 
				onlineDocCookie = cookies[i]; 
				if (cookies[i].getName().equals("OnlineDocRequest")) {  
					retVal = true;
					break;
				}
			}
		}
		catch (Exception ex){}
		
		return retVal;
	}

	// Escapes a value for use inside a JavaScript string literal.
	private static String escapeForScriptString(String value)
	{
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| "&=%-_.+,/:?;#~*!()@$".indexOf(c) != -1)
			{
				sb.append(c);
			}
			else
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
		}
		return sb.toString();
	}

	// Returns the parameter value through the session's ServGetParams servlet.
	private static String getParameter(PageContext pageCtx, String parameterName)
	{
		// Relies on the s_svGetParams session attribute; _jspService creates it before its first
		// call here, and without it this would throw a NullPointerException.
		ServGetParams servGetParams = (ServGetParams)
			pageCtx.getAttribute("s_svGetParams", pageCtx.SESSION_SCOPE);

		return servGetParams.getParameter(pageCtx, parameterName);
	}

	private static String[] getParameterValues(PageContext pageCtx, String parameterName)
	{
		ServGetParams servGetParams = (ServGetParams)
			pageCtx.getAttribute("s_svGetParams", pageCtx.SESSION_SCOPE);

		return servGetParams.getParameterValues(pageCtx, parameterName);
	}

/**
 * Writes into an 8 KB auto-flushing buffer on a session-enabled page context; every Throwable
 * except SkipPageException is passed to handlePageException, and the finally block releases the
 * page context whenever a factory was obtained.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException
{
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;

    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Arguments: no error page URL, session required, 8192-byte buffer, auto-flush on.
        pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);
		ServletContext appContext = pageContext.getServletContext();
        pageContext.getServletConfig();
        HttpSession session = pageContext.getSession();
        JspWriter out = pageContext.getOut();
        _jspx_out = out;
 out.write(_jsp_string1); 
	// Switches the content type to UTF-8 and sets the request encoding before any parameter is
	// read, since the request encoding only affects parameters read after it is set.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	
	String userAgent = request.getHeader("USER-AGENT");
	// Both branches send the same headers, which tell browsers and proxies not to cache the page;
	// Expires 0 is the epoch date.
	if (userAgent != null && userAgent.indexOf("MSIE") != -1)
	{
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); 
		response.setHeader("Pragma","no-cache"); 
		response.setDateHeader ("Expires", 0); 
	}
	else
	{
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); 
		response.setHeader("Pragma","no-cache");
		response.setDateHeader ("Expires", 0); 
	}
	
 // These blank-line writes emit the template whitespace between code blocks and carry no logic.
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 

	// A missing attribute or FALSE skips the whole reply path and falls through to the login
	// redirect at the end; unboxing happens only after the null check.
	Boolean Login =(Boolean) session.getAttribute("s_bLogin");
	if (Login != null && Login)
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

BeanApplication bnApplication;
// Application-scoped beans are created under a lock on the servlet context so concurrent first
// requests share one instance; session-scoped beans lock the session and page-scoped ones the page
// context.
synchronized(appContext)
{
	// See if the application bean exists.  If not, create it.
	bnApplication = (BeanApplication)
		pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);
	if (bnApplication == null)
	{
		bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", bnApplication, pageContext.APPLICATION_SCOPE);
	}
}

 out.write(_jsp_string1); 

BeanResource bnResource;
synchronized(appContext)
{
	// See if the resource bean exists.  If not, create it.
	bnResource = (BeanResource)
		pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
	if (bnResource == null)
	{
		bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", bnResource, pageContext.APPLICATION_SCOPE);
	}
}

 out.write(_jsp_string1); 

BeanTrace bnTrace;
synchronized(pageContext)
{
	// See if the trace bean exists.  If not, create it.
	bnTrace = (BeanTrace)
		pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
	if (bnTrace == null)
	{
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace, pageContext.PAGE_SCOPE);
	}
}

 out.write(_jsp_string1); 

BeanHTMLUtils bnHTMLUtils;
synchronized(session)
{
	// See if the HTML utils bean exists.  If not, create it.
	bnHTMLUtils = (BeanHTMLUtils)
		pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
	if (bnHTMLUtils == null)
	{
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, pageContext.SESSION_SCOPE);
	}
}

 out.write(_jsp_string1); 

ServRedir svRedir;
synchronized(pageContext)
{
	// See if the redirector servlet exists.  If not, create it.
	svRedir = (ServRedir)
		pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
	if (svRedir == null)
	{
		svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", svRedir, pageContext.PAGE_SCOPE);
	}
}

 out.write(_jsp_string1); 

ServRefresh svRefresh;
synchronized(session)
{
	// See if the refresh bean exists.  If not, create it.
	svRefresh = (ServRefresh)
		pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE);
	if (svRefresh == null)
	{
		svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", svRefresh, pageContext.SESSION_SCOPE);
	}
}

 out.write(_jsp_string1); 

ServSession servSession;
synchronized(session)
{
	// See if the session bean exists.  If not, create it.
	servSession = (ServSession)
		pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE);
	if (servSession == null)
	{
		servSession = new ServSession();
		pageContext.setAttribute("s_svSession", servSession, pageContext.SESSION_SCOPE);
	}
}

 out.write(_jsp_string1); 

ServGetParams servGetParams;
synchronized(session)
{
	// See if the GET params servlet exists.  If not, create it.
	servGetParams = (ServGetParams)
		pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
	if (servGetParams == null)
	{
		servGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", servGetParams, pageContext.SESSION_SCOPE);
	}
}

 out.write(_jsp_string1); 

ServTabbedReqProps servTabbedReqProps;
// This bean is kept in page scope, so a new one is created and initialized on each request.
synchronized(pageContext)
{
	// See if the tabbed requirement property servlet exists.  If not, create it.
	servTabbedReqProps = (ServTabbedReqProps)
		pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE);
	if (servTabbedReqProps == null)
	{
		servTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", servTabbedReqProps, pageContext.PAGE_SCOPE);
	}
}

 out.write(_jsp_string1); 

ServLocation svLocation;
synchronized(pageContext)
{
	// See if the location bean exists.  If not, create it.
	svLocation = (ServLocation)
		pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
	if (svLocation == null)
	{
		svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", svLocation, pageContext.PAGE_SCOPE);
	}
}

 out.write(_jsp_string1); 

BeanMainFrame bnMainFrame;
synchronized(session)
{
	// See if the main frame bean exists.  If not, create it.
	bnMainFrame = (BeanMainFrame)
		pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE);
	if (bnMainFrame == null)
	{
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, pageContext.SESSION_SCOPE);
	}
}

 out.write(_jsp_string1); 

ServCookies svCookies;
// Stored under a p_ key but in session scope, so one cookie servlet is shared across the session's
// requests.
synchronized(session)
{
	// See if the cookies bean exists.  If not, create it.
	svCookies = (ServCookies)
		pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);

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

BeanHelp bnHelp;
synchronized(appContext)
{
	// See if the bean exists.  If not, create it.
	bnHelp = (BeanHelp)
	    	pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);

	if (bnHelp == null)
	{
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp, pageContext.APPLICATION_SCOPE);
	}
}

 out.write(_jsp_string1); 

	// Make sure help bean is initialized.
	if (bnHelp.getInitialized() == false)
	{
		bnHelp.initialize(bnResource);
	}

	// Did init fail?
	if (bnHelp.getInitialized() == false)
	{
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}

	// Set servlet context into bean.
	bnHelp.setServletContext(appContext);

	// Set show traces flag
	bnHelp.setShowTraces(bnTrace.getShowTraces());

 out.write(_jsp_string12); 
 out.write(_jsp_string1); 

	// Store context and session into HTML utils bean
	bnHTMLUtils.setServletContext(appContext);
	bnHTMLUtils.setSession(session);

	// Store context and session into trace bean
	bnTrace.setServletContext(appContext);
	bnTrace.setSession(session);

	bnMainFrame.setServletContext(appContext);
	bnMainFrame.setSession(session);

	// See if trace logging has been requested.
	String strLog = (String) session.getAttribute("log");

	if (strLog == null)
	{
		strLog = getParameter(pageContext, "log");
		session.setAttribute("log", strLog);
	}
	
	if (strLog != null)
	{
		try
		{
			int logLevel = Integer.parseInt(strLog);
			boolean bTraces = (logLevel > 0) ? true : false;
			bnTrace.setShowTraces(bTraces);
		}
		catch (Exception e)
		{
			/* Nothing to do */
		}
	}

	// Set the appropriate state of tracing into all beans.
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());
	svLocation.setShowTraces(bnTrace.getShowTraces());
	svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	svRefresh.setShowTraces(bnTrace.getShowTraces());
	servSession.setShowTraces(bnTrace.getShowTraces());
	servGetParams.setShowTraces(bnTrace.getShowTraces());
	servTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	///////////////////////////////////////////////////////////////
	// First see if our redirector servlet is initialized.
	if (svRedir.getInitialized() == false)
	{
		// Servlet not yet initialized
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");

		svRedir.initialize(pageContext);
	}
	else
	{
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// Write out any traces
	out.print(bnTrace.outputTraces());
	out.print(svRedir.outputTraces());

	///////////////////////////////////////////////////////////////
	// Next see if our configuration bean is initialized.
	if (bnApplication.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// The configuration file lives at WEB-INF/classes/config.txt under the web root.
		String strWebXMLFullPath = (String) appContext.getRealPath("/");											
		if (strWebXMLFullPath.endsWith(File.separator) == false)
		{
			strWebXMLFullPath += File.separator;
		}
		strWebXMLFullPath += ("WEB-INF" + File.separator + "classes" + File.separator + "config.txt");

		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strWebXMLFullPath);

		File fileConfig = new File(strWebXMLFullPath);
		// A missing or unreadable config file shows an error that links to the login page and ends
		// the request before any project work.
		if (fileConfig != null && (fileConfig.exists() == false || fileConfig.canRead() == false))
		{
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strWebXMLFullPath);

			svRedir.showError("The RequisiteWeb configuration file could not be read: " + strWebXMLFullPath, "Login_Page.jsp");

			// Write out traces
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());

			return;
		}

		// A failure here is only traced; the request continues with an uninitialized application
		// bean, whose locale getters are used next.
		try
		{
			// Set the application context
			bnApplication.setServletContext(appContext);

			// Initialize the bean.
			bnApplication.initialize(strWebXMLFullPath);

			// Set the title of the first browser window we open
			bnApplication.setBrowserBaseCaption("RequisiteWeb");

			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	// Write out traces
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());

	///////////////////////////////////////////////////////////////

	// See if the resource string bean is initialized
	if (bnResource.getInitialized() == false)
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try
		{
			// Set the application context.
			bnResource.setServletContext(appContext);

			// Initialize the bean.
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	// Write out traces
	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());

	///////////////////////////////////////////////////////////////

	// See if the refresh servlet is initialized
	if (svRefresh.getInitialized() == false)
	{
		// Servlet not yet initialized
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

		svRefresh.initialize(pageContext);
	}
	else
	{
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

	// Write out any traces
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());

	///////////////////////////////////////////////////////////////

	// Check for a successful session.
	if (servSession.getInitialized() == false)
	{
		// Servlet not yet initialized
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");

		servSession.initialize(pageContext);
	}
	else
	{
		servSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

	// Write out any traces
	out.print(bnTrace.outputTraces());
	out.print(servSession.outputTraces());

	///////////////////////////////////////////////////////////////

	// See if the HTML utilities servlet initialized.  If not, reintialize it.
	if (bnHTMLUtils.getInitialized() == false)
	{
		// Servlet not yet initialized
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

		bnHTMLUtils.setServletContext(appContext);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}

	// Write out any traces
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());

	///////////////////////////////////////////////////////////////

	// Location servlet failures are not reported here.
	if (svLocation.getInitialized() == false)
	{
		svLocation.initialize(pageContext);
	}
	else
	{
		svLocation.setPageContext(pageContext);
	}

	///////////////////////////////////////////////////////////////

	// GET params servlet
	if (servGetParams.getInitialized() == false)
	{
		servGetParams.initialize(pageContext);
	}
	else
	{
		servGetParams.setPageContext(pageContext);
	}

	///////////////////////////////////////////////////////////////

	// Tabbed requirement property servlet failures are not reported here.
	if (servTabbedReqProps.getInitialized() == false)
	{
		servTabbedReqProps.initialize(pageContext);
	}
	else
	{
		servTabbedReqProps.setPageContext(pageContext);
	}

	///////////////////////////////////////////////////////////////

	// Next see if our main frame bean is initialized.
	if (bnMainFrame.getInitialized() == false)
	{
		bnMainFrame.initialize();
	}
	else
	{
		bnMainFrame.processContentFrame(request, bnHelp);
	}

	///////////////////////////////////////////////////////////////

	// Cookie servlet failures are not reported here.
	if (svCookies.getInitialized() == false)
	{
		svCookies.initialize(pageContext);
	}
	else
	{
		svCookies.setPageContext(pageContext);
	}

	svCookies.setShowTraces(bnTrace.getShowTraces());

	// Write out any traces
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

	// Use prepared bean rpxPoolMgr to manage RPX instances.
	RPXPoolManager rpxPoolMgr;
	
	// The RPX pool manager is application-wide; pools are looked up from it per RQS file path
	// further down.
	synchronized(appContext)
	{
		rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
		if (rpxPoolMgr == null)
		{
			rpxPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, pageContext.APPLICATION_SCOPE);
		}
	}

 out.write(_jsp_string1); 

		ServProject proj;
		synchronized(session)
		{
			proj = (ServProject) pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE);
			if (proj == null)
			{
				 proj = new ServProject();
				 pageContext.setAttribute("s_svProj", proj, pageContext.SESSION_SCOPE);
			}
		}

 out.write(_jsp_string1); 

		ServUser user;
		synchronized(session)
		{
			user = (ServUser) pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);
			if (user == null)
			{
				 user = new ServUser();
				 pageContext.setAttribute("s_svUser", user, pageContext.SESSION_SCOPE);
			}
		}

 out.write(_jsp_string1); 

		ServPkgExplorer svPkgExplorer;
		synchronized(session)
		{
			svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE);
			if (svPkgExplorer == null)
			{
				 svPkgExplorer = new ServPkgExplorer();
				 pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, pageContext.SESSION_SCOPE);
			}
		}

 out.write(_jsp_string15); 

		// Read the RPX authentication fields.
		String sRPXUser1 = bnApplication.getRPXUserID().trim();
		String sRPXDomain1 = bnApplication.getRPXDomain().trim();
		String sRPXServer1 = bnApplication.getRPXServerName().trim();
		String sRPXPassword1 = bnApplication.getRPXPassword().trim();

		int iIndex=0;

		proj.setShowTraces(bnTrace.getShowTraces());
		user.setShowTraces(bnTrace.getShowTraces());
		svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

		// Determine the install type.
		String sProtocol1 = "1";
		String sInstallType = "1";

		// The install type must trim to "1" or "2"; any other value, or an exception from the
		// getter such as a null value, shows resource messages 85500 and 85303 and ends the
		// request.
		try
		{
			sInstallType = bnApplication.getRPXInstallType().trim();

			bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

			if (sInstallType.equals("1") == false && sInstallType.equals("2") == false)
			{
				throw new IllegalStateException();
			}
		}
		catch (Exception e)
		{
			// If install type is not defined, show an error message right now.
			svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");

			// Output traces before ending
			out.print(svRedir.outputTraces());
			out.print(bnTrace.outputTraces());
			return;
		}

    // Write out any traces that have piled up.
		out.print(bnTrace.outputTraces());

		// Initialize all servlets before continuing on.
		ServReqWebServlet[] ServletsArray = { proj, user, svPkgExplorer };

		for (int iServlet = 0; iServlet < ServletsArray.length; iServlet++)
		{
			ServReqWebServlet svServlet1 = ServletsArray[iServlet];

			// Initialize the servlet.
			if (svServlet1.getInitialized() == false)
			{
				bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");

				svServlet1.initialize(pageContext);
			}
			else
			{
				svServlet1.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
			}

			// Write out any traces that have piled up.
			out.print(bnTrace.outputTraces());
			out.print(svServlet1.outputTraces());

			if (svServlet1.getInitialized() == false)
			{
				bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet);
				return;
			}
		}

		// Remember the JSESSIONID cookie and whether this is an online document request.
		boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
		try
		{
			String sServletPath = request.getServletPath();
			// substring(1) drops the leading slash before the match. JSESSIONID is stored once per
			// session, except on the login control page. An empty servlet path makes substring
			// throw; the outer catch traces it and p_sOnlineDocRequest stays unset.
			if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
					&& session.getAttribute("s_oJSESSIONID") == null)
			{
				session.setAttribute("s_oJSESSIONID",
						svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
			}
			try
			{
				bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
						.equalsIgnoreCase("true");
			}
			catch (Exception e) {}
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), pageContext.PAGE_SCOPE);
		}
		catch (Exception e)
		{
			bnTrace.trace("JSESSIONID cookie is not set" + e);
		}

 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 

		ServDisc svDisc;
		synchronized(session)
		{
			svDisc = (ServDisc) pageContext.getAttribute("s_svDisc", pageContext.SESSION_SCOPE);
			if (svDisc == null)
			{
				 svDisc = new ServDisc();
				 pageContext.setAttribute("s_svDisc", svDisc, pageContext.SESSION_SCOPE);
			}
		}

 out.write(_jsp_string1); 

		BeanUtil util;
		synchronized(pageContext)
		{
			util = (BeanUtil) pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);
			if (util == null)
			{
				 util = new BeanUtil();
				 pageContext.setAttribute("p_bnUtil", util, pageContext.PAGE_SCOPE);
			}
		}

 out.write(_jsp_string12); 

		// Get the RPX pool for this RQS file.
		RPXPool rpxPool = rpxPoolMgr.getRPXPool(servSession.getRQSFilePathExtended(pageContext));
		// Get the RPX instance to be used.
		RPXInstance rpx = rpxPool.getRPX("DiscReply_Ctl.jsp");

		Project project = null;
		try
		{
		// An instance that already has a project open rereads its info and rechecks the login user
		// against the session credentials; otherwise the project is opened with the RQS path, host
		// ID, credentials and relation option. Either way the session records the project GUID.
		project = rpx.getProject();

		if (project != null)
		{
			// We already have a project open.  Read project info.
			proj.readProjInfo(rpx);

			proj.checkNchangeLoginUser(servSession.getUserID(),servSession.getUserPWD());
			
			servSession.setProjGUID(project.getGUID());
		}
		else
		{
			project = rpx.openProject (servSession.getRQSFilePath(), user.userHostID(pageContext), servSession.getUserID(), servSession.getUserPWD(), proj.getEnumRelProjOptionAsSpecified());
			proj.readProjInfo(rpx);
			servSession.setProjGUID(project.getGUID());
		}

		// Set the rpxPool and rpx objects into pageContext attribute for others to use.
		synchronized(pageContext)
		{
			pageContext.setAttribute("oRPXPool", rpxPool, pageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", rpx, pageContext.PAGE_SCOPE);
		}

		rpx.getBeanRPX();
		}
		catch (Exception e)
		{
			util.releaseRPXInstance(rpxPool, rpx, "DiscReply_Ctl.jsp");
			throw e;
		}

 out.write(_jsp_string16); 

		try
		{
 out.write(_jsp_string12); 

			svDisc.setShowTraces(bnTrace.getShowTraces());
			if (svDisc.getInitialized() == false)
			{
				bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
				svDisc.initialize(pageContext);
			}
			else
			{
				svDisc.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
			}
			out.print(bnTrace.outputTraces());
			out.print(svDisc.outputTraces());

 out.write(_jsp_string15); 

			// Both keys fall back to 0 when missing or not numeric; e.g. ResponseKey=abc gives 0,
			// which replies to the discussion itself.
			int iDiscussionKey;
			try
			{
				iDiscussionKey = Integer.parseInt(getParameter(pageContext, "DiscussionKey"));
			}
			catch (Exception e)
			{
				iDiscussionKey = 0;
			}

			int iResponseKey;
			try
			{
				iResponseKey = Integer.parseInt(getParameter(pageContext, "ResponseKey"));
			}
			catch (Exception e)
			{
				iResponseKey = 0;
			}

			// Subject and text may be null when absent and are passed to Reply as they are; they
			// also appear in the traces when tracing is on.
			String sMessageText = getParameter(pageContext, "MessageText");
			String sMessageSubject = getParameter(pageContext, "MessageSubject");

			bnTrace.trace("DiscReply_Ctl: discussion key: " + iDiscussionKey);
			bnTrace.trace("DiscReply_Ctl: response key: " + iResponseKey);
			bnTrace.trace("DiscReply_Ctl: message text: " + sMessageText);
			bnTrace.trace("DiscReply_Ctl: message subject: " + sMessageSubject);
			out.print(bnTrace.outputTraces());

			Discussions discussions = svDisc.getSessionDiscussions(pageContext);
			Discussion discussion;
			try
			{
				// Any exception from the lookup or the wrapper releases the instance and shows
				// resource message 12001.
				discussion = new Discussion(discussions.getItem(new Integer(iDiscussionKey), 1));
				if (discussion == null)
				{
					throw new NullPointerException();
				}
			}
			catch (Exception e)
			{
				util.releaseRPXInstance(rpxPool, rpx, "DiscReply_Ctl.jsp");
				svRedir.trace("DiscReply_Ctl: could not get discussion: " + e);
				svRedir.showError(bnResource.resStr(12001), "");
				out.print(svRedir.outputTraces());
				return;
			}
			bnTrace.trace("DiscReply_Ctl: got discussion");

			// A positive response key replies to that response; otherwise to the discussion itself.
			Response discResponse = null;
			// The response is looked up through the project only for a positive key; zero and
			// negative keys both reply to the main discussion.
			if (0 < iResponseKey)
			{
				try
				{
					discResponse = new Response(project.GetDiscussionItem(iResponseKey));
					if (discResponse == null)
					{
						throw new NullPointerException();
					}
				}
				catch (Exception e)
				{
					util.releaseRPXInstance(rpxPool, rpx, "DiscReply_Ctl.jsp");
					svRedir.trace("DiscReply_Ctl: Could not get response: " + e);
					svRedir.showError(bnResource.resStr(12003), "");
					out.print(svRedir.outputTraces());
					return;
				}
				bnTrace.trace("DiscReply_Ctl: got response");
			}
			else
			{
				bnTrace.trace("DiscReply_Ctl: Response key is zero; replying to main discussion");
			}
			out.print(bnTrace.outputTraces());

			try
			{
				// One-element array used as an out parameter that the Reply call fills with the
				// new item's key.
				int[] iReplyKey = { 0 };
				if (0 < iResponseKey)
				{
					discResponse.Reply(sMessageSubject, sMessageText, iReplyKey);
				}
				else
				{
					discussion.Reply(sMessageSubject, sMessageText, iReplyKey);
				}
				bnTrace.trace("DiscReply_Ctl: reply made");

				// The parent discussion is checked and saved even when the reply went to a
				// response, since the discussion object is the one saved.
				if (discussion.IsModified())
				{
					discussion.Save();
					bnTrace.trace("DiscReply_Ctl: discussion saved");
				}
			}
			catch (Exception e)
			{
				util.releaseRPXInstance(rpxPool, rpx, "DiscReply_Ctl.jsp");
				svRedir.trace("DiscReply_Ctl: Exception occurred while replying/saving: " + e);
				// The error shows resource 70600 plus the exception's message and text, with a
				// back link to the discussion view; e.g. key 42 gives getDiscURL(1,
				// "DiscussionKey=42").
				svRedir.showError(bnResource.resStr(70600) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),
						bnMainFrame.getDiscURL(1, "DiscussionKey=" + iDiscussionKey));
				out.print(svRedir.outputTraces());
				return;
			}

			out.print(bnTrace.outputTraces());
			// On success the browser is redirected to the discussion view for the same key, and
			// the instance is released after the redirect is issued.
			svRedir.reqWebReDir(bnMainFrame.getDiscURL(1, "DiscussionKey=" + iDiscussionKey));

 out.write(_jsp_string1); 

			util.releaseRPXInstance(rpxPool, rpx, "DiscReply_Ctl.jsp");
			return;
		}
		catch (Exception e)
		{
			// The outer catch releases the instance when one was obtained and rethrows to the
			// page-level handler.
			if (rpx != null)
			{
				util.releaseRPXInstance(rpxPool, rpx, "DiscReply_Ctl.jsp");
			}
			throw e;
		}
	}

	// Not logged in.
	if (isOnlineDocRequest(request))
	{
		out.write(_jsp_string2);
		// Only a space has been buffered here, and a forward clears the unflushed buffer before
		// the target page writes.
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	}

	if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request)|| isNotValid(request))
	{
 out.write(_jsp_string3); 
 out.write(_jsp_string4); 
 out.write(_jsp_string5); 
		return;
	}

	if (isCtl(request))
	{
		out.write(_jsp_string2);
		pageContext.forward("Login_Page.jsp");
		return;
	}

	String requestInfo = request.getRequestURI();
	if (request.getQueryString()!= null)
		requestInfo += "?" +  request.getQueryString();
	// Only the first occurrence is removed; e.g. /app/X.jsp?a=1&showMainFrame=true becomes
	// /app/X.jsp?a=1& before it is stored in the session.
	requestInfo = requestInfo.replaceFirst ("showMainFrame=true", "");
	session.setAttribute("s_sRequestPage", requestInfo);

 out.write(_jsp_string6); 
 out.write(_jsp_string7); 

	// Pass the query string on to the login page.
	String sMenuSelectString = request.getQueryString();
	BeanHTMLUtils bnUtils = new BeanHTMLUtils();

	if (sMenuSelectString != null)
	{
		// HTML-encode the query string and escape it for the script string literal before writing it into the page
		sMenuSelectString = escapeForScriptString(bnUtils.getHTMLEncode(sMenuSelectString).replaceAll("&AMP;", "&")); 
 out.write(_jsp_string8); 
 out.print(sMenuSelectString);
 out.write(_jsp_string9); 
	}
	else
	{
 out.write(_jsp_string10); 
	}

 out.write(_jsp_string11); 
	return;

    } catch (Throwable t) {
        // SkipPageException ends the page quietly, with the container variant printing its trace
        // when tracing is enabled; any other Throwable clears the unflushed buffer and goes to the
        // page exception handler.
        if (!(t instanceof SkipPageException)) {
            JspWriter out = _jspx_out;
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }
            return;
        }
        if (t instanceof WsSkipPageException) {
            ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }
    } finally {
        // Releases the page context on every exit, including the early returns in the reply path.
        if (_jspxFactory != null) {
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}
		
}
