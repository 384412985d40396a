/*
 * Serves a stored document file as a download to a logged-in session, and sends any other caller
 * toward the login page. _jspService first checks the session's s_bLogin flag. When the flag is
 * set, it finds or creates the shared beans and helper objects in application, session and page
 * scope, initializes each on first use or gives it this request's page context, and checks the
 * install settings. It then resolves a document key and file path through the ServDoc object and
 * streams the file's bytes. When the flag is absent, the static URI tests choose between
 * forwarding to an online-document binding page, forwarding or script-redirecting to the login
 * page, and a popup-aware login script.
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

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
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

public final class _DocDownload_5F_Ctl extends HttpJspBase  implements JspClassInformation  {

	/**
	 * Holds five entries, filled in by the static block below and returned by getDependants; each
	 * entry begins with the path of an included page.
	 */
	private static String[] __dependants = new String[5];
	
	public String[] getDependants()	{
		return __dependants;
	}
	static {
		__dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		__dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		__dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		__dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		__dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	}
	
	private static String __version = new String("6.0.2.0");	

	public String getVersionInformation() {
		return __version;
	}
	/**
	 * Fixed at false, and returned by isDebugClassFile.
	 */
	static private boolean isDebugClassFile = false;
	
	public boolean isDebugClassFile() {
		return isDebugClassFile;
	}
	/**
	 * Returns true when the request URI contains any of five markers anywhere in it, with
	 * case-sensitive matching. For example, "/app/ReqTabbedProp_Ctl.jsp" matches, while
	 * "/app/reqtabbedprop_ctl.jsp" does not.
	 */
	static private boolean isPopup(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		
		if(uri.indexOf("Browser") != -1 ||
		   uri.indexOf("Popup")   != -1 ||
		   uri.indexOf("ReqCreateFromAM_Ctl") != -1 ||
		   uri.indexOf("ReqTabbedProp_Ctl") != -1 ||
		   uri.indexOf("CQIntHandler_Ctl") != -1
		   )
		return true;
		else
		return false;
	}

	/**
	 * Returns true only when the URI contains "_Menu.jsp" as a case-sensitive substring.
	 */
	static private boolean isMenu(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		
		if(uri.indexOf("_Menu.jsp") != -1)
			return true;		
		else
			return false;
	}


	/**
	 * Returns true only when the URI contains "_Ctl.jsp". The logged-out branch uses this to
	 * forward straight to the login page instead of writing a script.
	 */
	static private boolean isCtl(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		
		if(uri.indexOf("_Ctl.jsp") != -1)
			return true;		
		else
			return false;
	}


	/**
	 * Returns true when the URI names the package explorer page; such requests get the popup-style
	 * login script rather than a redirect.
	 */
	static private boolean isPkgExplorerNonDisplay(HttpServletRequest request) 
	{
		if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1)
			return true;
		else 
			return false;

	}


	/**
	 * Because && binds tighter than ||, the condition reads as "URI has MainFrame.jsp, or (a query
	 * string exists and contains Export)". A missing query string alone never makes the request
	 * invalid.
	 */
	static private boolean isNotValid(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		String sQueryString = request.getQueryString();

		// we want to prevent showing main frame for itself
		if ( (uri.indexOf("MainFrame.jsp") != -1) || 
			 (sQueryString != null) && (sQueryString.indexOf("Export")!= -1)
			  )
			return true;
		else 
			return false;
	}

	/**
	 * Matches on the cookie name only and ignores its value. When the request has no cookies,
	 * getCookies returns null, the loop throws, and the catch returns false.
	 */
	static private boolean isOnlineDocRequest(HttpServletRequest request) 
	{
		try
		{
			Cookie[] listCookies = request.getCookies();

			for (int i=0; i < listCookies.length; i++)
			{
				Cookie uCookie = listCookies[i];
				if(listCookies[i].getName().equals("OnlineDocRequest"))
						return true;
			}

			return false;
		}
		catch(Exception e)
		{
			return false;
		}
	}


	/**
	 * Relies on the ServGetParams object stored under s_svGetParams in session scope. The
	 * logged-in branch creates that object before its first call here.
	 */
	static private String getParameter(PageContext pageContext, String sParameter)
	{
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, sParameter);
	}


	static private String[] getParameterValues(PageContext pageContext, String sParameter )
	{	
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, sParameter);
	}


	static private String escapeJavaScriptString(String sValue)
	{
		StringBuffer sb = new StringBuffer(sValue.length());
		for (int i = 0; i < sValue.length(); i++)
		{
			char c = sValue.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
				"&=%+-_.,;:/?~!*()@$".indexOf(c) != -1)
			{
				sb.append(c);
			}
			else
			{
				String sHex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = sHex.length(); j < 4; j++)
					sb.append('0');
				sb.append(sHex);
			}
		}
		return sb.toString();
	}

  	/**
  	 * Each field holds a fixed chunk of page markup as a char array, so out.write can send it
  	 * without converting a String on every request.
  	 */
  	private static char []_jsp_literal1;
	private static char []_jsp_literal2;
	private static char []_jsp_literal3;
	private static char []_jsp_literal4;
	private static char []_jsp_literal5;
	private static char []_jsp_literal6;
	private static char []_jsp_literal7;
	private static char []_jsp_literal8;
	private static char []_jsp_literal9;
	private static char []_jsp_literal10;
	private static char []_jsp_literal11;
	private static char []_jsp_literal12;
	private static char []_jsp_literal13;
	private static char []_jsp_literal14;
	private static char []_jsp_literal15;
	
static {
	  _jsp_literal1 = "\r\n".toCharArray();
	  _jsp_literal2 = " ".toCharArray();
	  _jsp_literal3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	  // Defines ShowLoginPage for a page that may be a child window. With an opener present, it
	  // focuses the opener, sends the opener's top frame to Login_Page.jsp, and closes this window
	  // after a 300 ms timer; without an opener, it redirects its own top frame.
	  _jsp_literal4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	  _jsp_literal5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	  _jsp_literal6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	  _jsp_literal7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	  // Literals 8 and 9 wrap the escaped query string so the script redirects to Login_Page.jsp
	  // with the original query appended; literal 10 is the variant used when there is no query.
	  _jsp_literal8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	  _jsp_literal9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	  _jsp_literal10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	  _jsp_literal11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	  _jsp_literal12 = "\r\n\r\n".toCharArray();
	  _jsp_literal13 = "\r\n\t\t\r\n".toCharArray();
	  _jsp_literal14 = " \r\n".toCharArray();
	  _jsp_literal15 = "\r\n\r\n\r\n".toCharArray();
}
	static private ProtectedFunctionMapper _jspx_fnmap = null;
	/**
	 * Handles every request. The logged-in branch always returns before the logged-out code runs,
	 * and every path ends in the finally block that releases the page context.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		javax.servlet.jsp.JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// Sets text/html as the default type; the download path replaces it with
			// application/binary before sending the file.
			response.setContentType("text/html");
			// Requests a page context that has a session, an 8192-char output buffer and
			// auto-flush, so the session variable below is never null.
			pageContext = _jspxFactory.getPageContext(this, request, response,
							null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
 
		// Only a Boolean TRUE under s_bLogin counts as logged in; a missing attribute or FALSE
		// falls through to the login-redirect code near the end.
		Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
		if ((bLogin != null) && bLogin.booleanValue()) {

			out.write(_jsp_literal12);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal12);
			out.write(_jsp_literal1);
//
// Initialize bnApplication
// 
	
	        	
			BeanApplication bnApplication = null;
			// Each lookup-then-create block holds the lock of its scope object, so the lookup and
			// the store happen as one step for all threads that lock the same object.
			// Application-scope objects like this one are shared by every session.
			synchronized(application) {
				bnApplication=(com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
if (bnApplication == null){
	bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
	pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// 
// Initialize g_bnResource
//

	

			BeanResource bnResource = null;
			synchronized(application) {
				bnResource=(com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
if (bnResource == null){
	bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
	pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// 
// Initialize p_bnTrace
//

	

			BeanTrace bnTrace = null;
			// Page-scope objects are new for each request, so the trace bean and the other p_
			// objects start fresh every time.
			synchronized(pageContext) {
				bnTrace=(com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
if (bnTrace == null){
	bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
	pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
//
// Initialize bnHTMLUtils
//
	
	
			BeanHTMLUtils bnHTMLUtils = null;
			synchronized(session) {
				bnHTMLUtils=(com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
if (bnHTMLUtils == null){
	bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
	pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
//
//===================================================================================================================
// Commonly used servlet initialization
//===================================================================================================================
//

// Initialize servRedir servlet
//

	

			ServRedir svRedir = null;
			synchronized(pageContext) {
				svRedir=(com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
if (svRedir == null){
	svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
	pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// Initialize servRefresh servlet
//

	

			ServRefresh svRefresh = null;
			synchronized(session) {
				svRefresh=(com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
if (svRefresh == null){
	svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
	pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// Initialize servSession
//

	

			ServSession svSession = null;
			synchronized(session) {
				svSession=(com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
if (svSession == null){
	svSession = new com.bravoria.reqweb.webclasses.ServSession();
	pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// Initialize servGetParams servlet
//
	
	

			ServGetParams svGetParams = null;
			synchronized(session) {
				svGetParams=(com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
if (svGetParams == null){
	svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
	pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// Initialize servTabReqProps servlet
//
	
	
			ServTabbedReqProps svTabbedReqProps = null;
			synchronized(pageContext) {
				// The key keeps an s_ prefix but is stored in page scope, and p_svCookies further
				// down lives in session scope. Any other lookup must use the same key and scope
				// pairs as here.
				svTabbedReqProps=(com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
if (svTabbedReqProps == null){
	svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
	pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// Initialize servLocation servlet
//
	
	
			ServLocation svLocation = null;
			synchronized(pageContext) {
				svLocation=(com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
if (svLocation == null){
	svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
	pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// Initialize bean main frame servlet
//
	

			BeanMainFrame bnMainFrame = null;
			synchronized(session) {
				bnMainFrame=(com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
if (bnMainFrame == null){
	bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
	pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
// Initialize Cookies servlet
//
	
	

			ServCookies svCookies = null;
			synchronized(session) {
				svCookies=(com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
if (svCookies == null){
	svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
	pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal12);
			out.write(_jsp_literal1);
		   	out.write(_jsp_literal13);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal14);
			out.write(_jsp_literal12);
			out.write(_jsp_literal1);
			out.write(_jsp_literal12);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
 
//////////////////////////////////////////////////////////////////////////////////////////////
//	
// 	variable:	bnHelp
//	Description: 
//		Help (i.e. help contents and help button mappings)
//
/////////////////////////////////////////////////////////////////////////////////////////////

	

			BeanHelp bnHelp = null;
			synchronized(application) {
				bnHelp=(com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
if (bnHelp == null){
	bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
	pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
		// On the first request bnResource has not been initialized yet, because that happens
		// further down, so this call may leave bnHelp uninitialized. A later request retries it
		// once the resource bean is ready.
		if (!bnHelp.getInitialized()){
			bnHelp.initialize(bnResource);
		}

		if (!bnHelp.getInitialized()){
		// The bnResource was not initialized yet, so cannot pass bnResource to bnHelp.initialize
			bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		}

		// Runs on every request whether or not bnHelp initialized, so the help bean always holds
		// the current servlet context and trace setting.
		bnHelp.setServletContext(application);

		bnHelp.setShowTraces(bnTrace.getShowTraces());

			out.write(_jsp_literal12);
			out.write(_jsp_literal1);
 
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession( session );
		bnTrace.setServletContext(application);
		bnTrace.setSession( session );
		bnMainFrame.setServletContext(application);
		bnMainFrame.setSession( session );

		// if the trace has been set 
		String log  = (String) session.getAttribute( "log" );
		// The trace level is read from the "log" parameter only once per session and then cached.
		// If the parameter is absent, storing null removes the attribute, so the next request
		// checks the parameter again.
		if (log == null)
		{
			log = getParameter(pageContext,"log");
			session.setAttribute( "log", log); 
		}

		if (log != null) {
		    try { 
			// Any positive integer turns tracing on. For example, "log=1" gives true and "log=0"
			// gives false, while "log=abc" throws, the exception is ignored, and the trace setting
			// stays as it was.
			bnTrace.setShowTraces( 0 < Integer.parseInt( log ) );
		    } catch (Exception e ) {}
		}
		
		// copy trace to all objects
		bnApplication.setShowTraces(bnTrace.getShowTraces());
		// Pushes the single trace flag from bnTrace into each shared object so that all of them
		// trace, or stay silent, together for this request.
		bnResource.setShowTraces(bnTrace.getShowTraces());
		svLocation.setShowTraces(bnTrace.getShowTraces());
		svRedir.setShowTraces(bnTrace.getShowTraces());
		bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
		svRefresh.setShowTraces(bnTrace.getShowTraces());
		svSession.setShowTraces(bnTrace.getShowTraces());
		svGetParams.setShowTraces(bnTrace.getShowTraces());
		svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
		bnMainFrame.setShowTraces(bnTrace.getShowTraces());

		// Initialize svRedir
		if (!svRedir.getInitialized())
		{
			// Objects that outlive the request (page, session or application scope) are
			// initialized once and afterwards only rebound to the current page context. The same
			// pattern repeats for the helpers below.
			bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			svRedir.initialize(pageContext);
		}
		else
		{
			svRedir.setPageContext(pageContext);
			bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		// Trace text is printed straight into the response. In the download path, whatever is
		// still buffered is later discarded by clearBuffer.
		out.print(bnTrace.outputTraces());
		out.print(svRedir.outputTraces());

		// Application setup runs until it succeeds once. A failure inside initialize is only
		// traced, so the next request tries again with the same config file.
		if (!bnApplication.getInitialized())
		{
			bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
				
			// make sure the real path ends with a separator before building the config file path
			String sRealPath = pageContext.getServletContext().getRealPath("/");	
			// Makes sure there is exactly one separator before WEB-INF. For example, a real path
			// of "/srv/web" becomes "/srv/web/WEB-INF/classes/config.txt".
			if (!sRealPath.endsWith(File.separator))			
				sRealPath = sRealPath + File.separator;	
			String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";								
		
			bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
			
			// check to make sure the file exists
			File fFile = new File(sConfigFile);
			// A missing or unreadable config file stops this request after showing an error that
			// targets Login_Page.jsp; nothing further is initialized.
			if (!fFile.exists() || !fFile.canRead())
			{
				svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);					
				svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());
				return;	
			}

			try { 
				bnApplication.setServletContext(application);
				bnApplication.initialize(sConfigFile);
				bnApplication.setBrowserBaseCaption("RequisiteWeb");
				bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			} catch (Exception e) {
				bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}

		out.print(bnTrace.outputTraces());
		out.print(bnApplication.outputTraces());

		// Initialize g_bnResource
		if (!bnResource.getInitialized())
		{
			// Builds the resource bean's Locale from the language and country that the application
			// bean read from its config. Initialization errors are traced, and the request
			// continues.
			bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			try { 
				bnResource.setServletContext(application);
				bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ));
			}
			catch (Exception e) 
			{
				bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);	
			}
		}

		out.print(bnTrace.outputTraces());
		out.print(bnResource.outputTraces());

		// Initialize svRefresh
		if (!svRefresh.getInitialized())
		{
			// svRefresh, svSession, svLocation, svGetParams and svTabbedReqProps all follow the
			// initialize-once, rebind-later pattern.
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

		// Initialize svSession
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

		// Initialize bnHTMLUtils
		if (!bnHTMLUtils.getInitialized())
		{
			bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession( session );
			bnHTMLUtils.initialize();
		}
		
		out.print(bnTrace.outputTraces());
		out.print(bnHTMLUtils.outputTraces());

		// Initialize servLocation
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

		// Initialize bnMainFrame
		if (!bnMainFrame.getInitialized())
		{
			// On the first request for a session only initialize runs. processContentFrame is
			// called with this request and the help bean only on later requests.
			bnMainFrame.initialize();

		}
		else
			bnMainFrame.processContentFrame(request, bnHelp);

		// Initialize svCookies servlet
		//
		if( !svCookies.getInitialized() )
			svCookies.initialize(pageContext);
		else
			svCookies.setPageContext(pageContext);

		// copy trace to all objects
		svCookies.setShowTraces(bnTrace.getShowTraces());

		// we want to show traces BEFORE login so we need to show traces RIGHT AFTER
		// the svLocation object is initialized, i.e., here.
		out.print(bnTrace.outputTraces());
		// Prints traces after svLocation is set up; the existing note explains why traces must
		// appear at this point.
		out.print(svLocation.outputTraces());

			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal12);
			out.write(_jsp_literal1);
 
/////////////////////////////////////////////////////////////////////////////////////////////
//
// Initialize threadsafe ReqPro VB objects
//
/////////////////////////////////////////////////////////////////////////////////////////////

	

			RPXPoolManager bnRPXPoolMgr = null;
			// Stored in application scope, so one pool manager serves every session even though
			// its key uses the s_ prefix.
			synchronized(application) {
				bnRPXPoolMgr=(com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
if (bnRPXPoolMgr == null){
	bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
	pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 

		// Initialize svProj
		//

	

			ServProject svProj = null;
			synchronized(session) {
				svProj=(com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
if (svProj == null){
	svProj = new com.bravoria.reqweb.webclasses.ServProject();
	pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
		//Initialize svUser
		//

	

			ServUser svUser = null;
			synchronized(session) {
				svUser=(com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
if (svUser == null){
	svUser = new com.bravoria.reqweb.webclasses.ServUser();
	pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
		// Initialize svPkgExplorer
		//
	

			ServPkgExplorer svPkgExplorer = null;
			synchronized(session) {
				svPkgExplorer=(com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
if (svPkgExplorer == null){
	svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
	pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal15);
 


		//////////////////////////////////////////////////////////////////////////////
		// before initialization, read the config.txt file			//
		//////////////////////////////////////////////////////////////////////////////

		//
		// Getting properties from config.txt
		//
		
		String sUserID = bnApplication.getRPXUserID().trim();
		// These values are trimmed here; if any getter returned null, trim would throw and the
		// outer catch would hand the error to the page exception handling.
		String sDomain = bnApplication.getRPXDomain().trim();
		String sServerName = bnApplication.getRPXServerName().trim();
		String sPassword = bnApplication.getRPXPassword().trim();
		String sInstallType = ""; // compared against "1" or "2" once read from config.txt
		
		int iInstallType = 0;
		
		// pass trace down to servlet
		svProj.setShowTraces(bnTrace.getShowTraces());
		svUser.setShowTraces(bnTrace.getShowTraces());
		svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
		
		// Only the exact trimmed strings "1" and "2" are accepted. Any other value, or an
		// exception from the getter, ends in the catch, which shows an error built from two
		// resource strings and stops the request.
		try {
			sInstallType = bnApplication.getRPXInstallType().trim();
			bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);

			if(sInstallType.equals("1") || sInstallType.equals("2"))
				iInstallType = Integer.parseInt(sInstallType);
			else
			{
				throw new IllegalStateException();
			}
		
		} catch (Exception exInstallType) {

			svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
			out.print(svRedir.outputTraces());
			out.print(bnTrace.outputTraces());
			return;
		}

		out.print(bnTrace.outputTraces());

		// The three project, user and package-explorer objects share the ServReqWebServlet type,
		// so one loop applies the initialize-or-rebind step to each of them in a fixed order.
		ServReqWebServlet[] rgRPXServlets = new ServReqWebServlet[3];
		rgRPXServlets[0] = svProj;
		rgRPXServlets[1] = svUser;
		rgRPXServlets[2] = svPkgExplorer;
		
		for (int iCurServlet = 0; iCurServlet < rgRPXServlets.length; iCurServlet++)
		{
			ServReqWebServlet servReqWebServlet = rgRPXServlets[iCurServlet];
			if (!servReqWebServlet.getInitialized())
			{
				bnTrace.trace("SvcRPXObjects: servlet " + iCurServlet + " is not initialized");
				servReqWebServlet.initialize(pageContext);
			}
			else
			{
				servReqWebServlet.setPageContext(pageContext);
				bnTrace.trace("SvcRPXObjects: servlet " + iCurServlet + " is initialized; reset page context");
			}

			out.print(bnTrace.outputTraces());
			out.print(servReqWebServlet.outputTraces());


			// Test to see if we have successfully initialized the servlets we need
			if(!servReqWebServlet.getInitialized())
			{
				// If an object is still uninitialized after its attempt, the request ends here
				// with only the traces written so far. Objects later in the array are not touched.
				bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iCurServlet);
				return;
			}
		}



		// Save sessionid in the session variable

		boolean bOnlineDocRequest = (boolean) (getParameter(pageContext,"OnlineDocRequest") != null);
		
	    

		// The online-document flag starts from the presence of the OnlineDocRequest parameter; its
		// value is not checked.
		try
		{
			// Drops the leading slash of the servlet path. For example, "/Login_Ctl.jsp" becomes
			// "Login_Ctl.jsp" and matches, so the login page never stores the cookie. An empty
			// servlet path makes substring throw, and the catch below only traces it, leaving
			// p_sOnlineDocRequest unset.
			String thisPage = request.getServletPath(); 
			String firstChar = thisPage.substring(1,thisPage.length());
		
			if ((firstChar.indexOf("Login_Ctl.jsp") == -1) && // login will be the entry point
			     (session.getAttribute("s_oJSESSIONID") == null))
			{
				     session.setAttribute
				     (
						"s_oJSESSIONID", 
						svCookies.getReqWebCookie(pageContext,"JSESSIONID", session.getId()));
			}
			
			// in online doc mode we need to save sessionid in additional cookie
			try
				{
					// A cookie value of "true" in any letter case also sets the flag. Any
					// exception from the cookie lookup is swallowed, leaving the flag from the
					// parameter as it was.
					bOnlineDocRequest = bOnlineDocRequest ||  svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true"); 
				}
			catch (Exception eOnlineDocRequest)
				{
				}
			
			// Publishes the flag in page scope for code that reads p_sOnlineDocRequest later in
			// this request.
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);

		}
		catch (Exception eJSESSIONID)
		{
			bnTrace.trace("JSESSIONID cookie is not set" + eJSESSIONID);
		}

////////////////////////////////////////////////////////////////////////////////////////////////


			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
			out.write(_jsp_literal1);
 
	//////////////////////////////////////////////////////////////////////////////
	// Instantiating ServDoc in the session scope			//
	//////////////////////////////////////////////////////////////////////////////

	

			ServDoc svDoc = null;
			// ServDoc lives in the session, so the document key it reports comes from earlier
			// requests in the same session.
			synchronized(session) {
				svDoc=(com.bravoria.reqweb.webclasses.ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
if (svDoc == null){
	svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
	pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
}

			}


			out.write(_jsp_literal1);
 
		// pass trace down to servlet
		svDoc.setShowTraces(bnTrace.getShowTraces());
	
		// Initialize svDoc
		if (!svDoc.getInitialized()) 
		{ 
			// Like the other helpers, svDoc is initialized once per session and afterwards only
			// rebound to the current page context.
			bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
			svDoc.initialize(pageContext);
		}
		else 
		{
			svDoc.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
		}

		out.print(bnTrace.outputTraces());
		out.print(svDoc.outputTraces());
	
			out.write(_jsp_literal1);
 
	// If getSessionDocKey throws, the request shows an error that includes the DocKey parameter in
	// its trace, and ends without sending a file.
	int iDocumentKey = 0; 

	// Throw and catch invalid document key parses
	try
	{
		iDocumentKey = svDoc.getSessionDocKey(); 
	}	
	catch (Exception eInvalidNumberFormat) 
	{
		
		svRedir.trace("DocDownload_Ctl: Doc Key is" + getParameter(pageContext,"DocKey"));
		svRedir.trace("DocDownload_Ctl: DocDownload: could not parse document key: " + eInvalidNumberFormat);
		svRedir.showError(bnResource.resStr(71000) + "<br>" + eInvalidNumberFormat.getMessage() + "<br><br><br>" + eInvalidNumberFormat.toString(), "");
		String sTraces = svRedir.outputTraces().toString();
		return;
	}

	// Builds the URL of the document's page, which is used as the return target for every download
	// error below. For example, key 42 passes "DocKey=42".
	String sContentLocation = bnMainFrame.getDocURL(1, "DocKey=" + iDocumentKey); 
	

	// find the file and send it back to the user
	String sFileFullPath = null;	
	String sOffline = getParameter(pageContext,"Offline");
	
	// Only the trimmed, case-sensitive value "true" selects the offline copy; any other value, or
	// no parameter, uses the database document folder joined to the document's full name.
	if ( (sOffline != null) && (sOffline.trim().equals("true")) )
	{
		sFileFullPath = svDoc.getOfflineDocFullPath();			
	}
	else // standard download from RPX DB
	{
		sFileFullPath = svDoc.getRPXDocPath() + File.separator + svDoc.getDocFullName();			
	}	

	// Throw and catch invalid download path errors

	File fDownload=null; 
	// A null path makes the File constructor throw NullPointerException, which is reported through
	// showError rather than breaking the page.
	try
	{	
		fDownload = new File(sFileFullPath); 
	}
	catch (Exception eDownload)
	{
		svRedir.trace("DocDownload_Ctl: could not get the download file location information: "+  eDownload); 
		svRedir.outputTraces();
		svRedir.showError(bnResource.resStr(97100) + "<br>" + eDownload.getMessage() + "<br><br><br>" + eDownload.toString(), sContentLocation);
		return;
	}

	// check to ensure that the document exists
	if (!fDownload.exists())
	{

		String sEncodedDownloadPath = fDownload.getPath();
		String msgFormatFile[] = {sEncodedDownloadPath};		
 		// Inserts the missing path as argument {0} of resource message 97101.
 		String sExceptionFileNotFound = MessageFormat.format(bnResource.resStr(97101), msgFormatFile);						

		svRedir.trace("DocDownload_Ctl: the document to be downloaded doesn't exist: " + fDownload.getPath()); 
		svRedir.outputTraces();		
		svRedir.showError(sExceptionFileNotFound, sContentLocation);	
		return;
	}

	// Only the file's last path segment is sent to the browser, URL-encoded, as the attachment's
	// file name.
	String sName = fDownload.getName();  
	// URL encoding the result

	sName = bnHTMLUtils.getURLEncode(sName); 
	// Headers must be set before any body bytes are flushed; the buffered output written so far
	// makes this still possible here.
	response.setContentType("application/binary"); 
	response.setHeader("Content-Disposition","attachment; filename=\"" + sName + "\";"); 

	

	response.setHeader("Pragma","public");	 

	BufferedInputStream bis = null; 
	try 
	{
		bis = new BufferedInputStream(new FileInputStream(fDownload)); 

		// Clear output buffer before writing the file contents
		out.clearBuffer(); 
		// clearBuffer above removes the whitespace and trace text still in the buffer, so the
		// response body starts with the file's first byte.
		int ch = -1;

		// Copies the file one byte at a time; the BufferedInputStream keeps this from turning into
		// one disk read per byte.
		while ((ch = bis.read()) != -1)
		{
			out.write(ch); 
		}
	
	}
	catch (Exception eDownload)
	{
		svRedir.trace("DocDownload_Ctl: Exception occurred while downloading the file: " + eDownload); 
		svRedir.outputTraces();
		svRedir.showError(bnResource.resStr(97103) + "<br>" + eDownload.getMessage() + "<br><br><br>" + eDownload.toString(), sContentLocation);
	} 
	finally 
	{
		// Explicitly close open streams
		if (bis != null) 
		{
			// Closes the input file on both success and failure. An IOException from close would
			// reach the outer catch.
			bis.close(); 
		}
	}

		return;
	}
	
	// A logged-out request that carries the OnlineDocRequest cookie is forwarded to the page that
	// binds it to an active session, before any login redirect.
	if( isOnlineDocRequest( request ) )
{    	out.write(_jsp_literal2);
	
	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
    	return;
}
	
	// Ordinary pages qualify for the login redirect. Package explorer, popup, menu and main-frame
	// or export requests skip this block and get the opener-aware script at the end instead.
	if(!isPkgExplorerNonDisplay(request) &&
	   !isPopup (request)          &&
	   !isMenu (request)           && 
	   !isNotValid(request)
	   ){ 
	// Any qualifying URI that contains "_Ctl.jsp" is forwarded on the server side, so neither the
	// request page nor a script is written.
	if(isCtl(request)){ 	out.write(_jsp_literal2);
		pageContext.forward("Login_Page.jsp");
		return;
}
	  
	// save the request page for subsequent redirection just in case of timeout
	String sRequest = request.getRequestURI();
  	// Remembers the page and query that were requested in the session, so that it can be opened
  	// again after login.
  	String sQueryString = request.getQueryString();

	if (sQueryString != null)
		sRequest = sRequest + "?" + sQueryString;

	// Removes only the first occurrence of the flag text, so its separator stays behind. For
	// example, "/a/X.jsp?showMainFrame=true&DocKey=5" becomes "/a/X.jsp?&DocKey=5".
	sRequest = sRequest.replaceFirst("showMainFrame=true", "");

	session.setAttribute("s_sRequestPage", sRequest);

 
    	out.write(_jsp_literal6);
    	out.write(_jsp_literal7);
    	
		// The query is escaped before it is placed inside the script's double-quoted string; with
		// no query the plain login URL is written.
		String sQuery = request.getQueryString();

		if (sQuery != null){
			sQuery = escapeJavaScriptString(sQuery);
    	
    	out.write(_jsp_literal8);
    	out.print(sQuery);
    	out.write(_jsp_literal9);
    	} else {
    	
    	out.write(_jsp_literal10);
    	}
    	out.write(_jsp_literal11);
		return;
}		// end if 
	// Writes the page whose ShowLoginPage sends an opener window, or its own top frame, to the
	// login page.
	out.write(_jsp_literal3);
		
		out.write(_jsp_literal4);
		out.write(_jsp_literal5);
		return;
		
	} catch (Throwable t) {
		// SkipPageException only ends the page early, and the WebSphere subclass just logs its
		// stack trace when tracing is enabled. Any other Throwable clears the unsent buffer first,
		// so partial output is not mixed with the error page.
		if (!(t instanceof SkipPageException)) {
			if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
				_jspx_out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} else if (t instanceof WsSkipPageException) {
			((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		}
	} finally {
		// Runs on every path, including each early return above, so the page context is always
		// given back to the factory.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}
}
