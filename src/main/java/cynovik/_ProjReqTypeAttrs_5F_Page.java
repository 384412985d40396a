/*
 * Renders an HTML table describing the attributes of one requirement type in the user's open
 * project, one row per attribute. A request first passes a login gate: if the session's s_bLogin
 * flag is missing or false, the page forwards or writes a redirect script and stops. Otherwise it
 * looks up, or creates, the helper beans it shares with other pages in application, session and
 * page scope. It passes each one the current trace setting and either initializes it or rebinds it
 * to this request's page context. It then borrows an RPX instance from a pool keyed by the project
 * file path and opens the project on it if none is open. Finally it reads the type chosen by the
 * ReqTypeKey parameter and writes its attributes and list items as encoded cells. The instance is
 * released on each early return after borrowing and when an exception escapes; any throwable then
 * goes to the page context's error handling.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.ListItem;
import com.bravoria.reqpro.rpx.ListItems;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * Has no instance fields, so all per-request state lives in locals and in the page, session and
 * application scope attributes.
 */
public final class _ProjReqTypeAttrs_5F_Page extends HttpJspBase implements JspClassInformation
{
	/**
	 * Each entry is an included page path followed by '^'-separated stamps; getDependants returns
	 * this static array itself, so every caller sees the same instance.
	 */
	private static String[] dependants = new String[9];
			
	private static String classVersion = new String("6.0.2.0");	
	
	private static boolean debugClassFile = false;
	
	static {
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
		dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}
	
	@Override
	public String[] getDependants() {
		return dependants;
	}
	@Override
	public String getVersionInformation() {
		return classVersion;
	}
	@Override
	public boolean isDebugClassFile() {
		return debugClassFile;
	}
	/**
	 * Plain substring tests on the request URI, so any URI containing one of the five markers
	 * counts, e.g. "/app/ReqBrowser_Page.jsp" is true through "Browser". Only the not-logged-in
	 * branch uses it, to choose the script that redirects the opener window.
	 */
	private static boolean isPopup(HttpServletRequest req)
	{
		String uri = req.getRequestURI();
		
		return ((uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1) || (uri.indexOf("ReqCreateFromAM_Ctl") != -1) || (uri.indexOf("ReqTabbedProp_Ctl") != -1) || (uri.indexOf("CQIntHandler_Ctl") != -1));
	}
	private static boolean isMenu(HttpServletRequest req)
	{
		return (req.getRequestURI().indexOf("_Menu.jsp") != -1);
	}
	private static boolean isCtl(HttpServletRequest req)
	{
		return (req.getRequestURI().indexOf("_Ctl.jsp") != -1);
	}
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req)
	{
		return (req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
	}
	/**
	 * True for the main frame page or when the query string contains "Export" anywhere;
	 * getQueryString returns null without a query, which is why it is tested before indexOf.
	 */
	private static boolean isNotValid(HttpServletRequest req)
	{	
		
		return ((req.getRequestURI().indexOf("MainFrame.jsp") != -1) || ((req.getQueryString() != null) && (req.getQueryString().indexOf("Export") != -1)));
	}
	/**
	 * Reads parameters through the session's ServGetParams under s_svGetParams, so that attribute
	 * must already exist; the lookup further down creates it before the first call, which reads
	 * the "log" parameter.
	 */
	private static String getParameter(PageContext pageContext, String param)
	{
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, param);
	}
	private static String[] getParameterValues(PageContext pageContext, String param)
	{
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, param);
	}
	/**
	 * Matches on the cookie name alone, whatever its value. When the request carries no cookies,
	 * getCookies returns null, and the exception from the loop is caught, so the result is false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest req)
	{
		Cookie[] cookies = null;
		
		try {
			cookies = req.getCookies();
			for (int i=0; i < cookies.length; i++)
			{
				Cookie c = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest"))
					return true;
			}
			
		} catch (Exception ex) {
		}
		
		return false;
	}
	/**
	 * Runs once per request in stages: login gate, common bean setup, RPX instance borrowing, then
	 * rendering. Each stage may write an error and return early, and the outer catch and finally
	 * below apply to all of them.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {


		JspFactory _jspxFactory = null;	
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;


		try {
			
			_jspxFactory = JspFactory.getDefaultFactory();
			
			response.setContentType("text/html");

			
			// Session creation is on, with an 8192-byte buffer and autoflush. Output written
			// before the forwards below stays uncommitted in this buffer, which forward requires
			// and which clearBuffer in the outer catch can discard.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			
			out.write("\r\n");
		
            // The content type is reset to UTF-8, and the request encoding is set before any
            // parameter is read, so parameters decode as UTF-8.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            
            String UserAgent = request.getHeader("USER-AGENT");
            // Both branches send identical no-cache headers with Expires at epoch 0, so browsers
            // refetch the page instead of showing a cached copy.
            if(UserAgent != null && UserAgent.indexOf("MSIE") != -1) // IE
            {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            }
            else    // Mozilla, Firefox
            {
            	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0); 
            }
		
			
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
		
		
		// Each path inside this block ends in a forward or a return, so none of the bean setup
		// below runs for a session that is not logged in.
		Boolean blnIsLoginedFlag = (Boolean) session.getAttribute("s_bLogin");
		if ((blnIsLoginedFlag == null) || (blnIsLoginedFlag.booleanValue() == false))
		{
			// A document-editing request from a session that is not logged in is bound to an
			// active session instead of being sent to login. The space written just before is
			// still buffered and is discarded by the forward.
			if (isOnlineDocRequest(request))
			{
				out.write(" ");

				pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); 
				
				return;
			}
			
			
			
			// Popups, menus, the main frame, export requests and the package explorer get a script
			// instead of a login form. If the window has an opener, it focuses the opener, points
			// the opener's top frame at Login_Page.jsp and closes itself after 300 ms; otherwise
			// it redirects its own top frame.
			if ((isPkgExplorerNonDisplay(request) || isPopup(request)) || isMenu(request) || isNotValid(request))
			{
				out.write("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t");
 
				out.write("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// K.M. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->");

				out.write("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n");

			}
			else if(isCtl(request))
			{
				out.write(" ");
				pageContext.forward("Login_Page.jsp");
			}
			else
			{
				//show login form 
				//save page to return to in session
				String pageReq = request.getRequestURI();
				if (request.getQueryString() != null)
					pageReq += "?" + request.getQueryString();
				// Only the first occurrence is removed and the separator stays, e.g.
				// "/app/ProjReqTypeAttrs_Page.jsp?showMainFrame=true&ReqTypeKey=5" becomes
				// "/app/ProjReqTypeAttrs_Page.jsp?&ReqTypeKey=5".
				pageReq = pageReq.replaceFirst("showMainFrame=true", "");
				// Stored in the session, replacing any page saved by an earlier unauthenticated
				// request.
				session.setAttribute("s_sRequestPage", pageReq);


				out.write("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t");
 
				out.write("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t");

					//pass the original query string on to the login page
					String sQueryString = request.getQueryString();
						BeanHTMLUtils bnUtil = new BeanHTMLUtils();
						if (sQueryString != null)
						{
							// The query string is HTML-encoded before it goes into the script.
							// "&AMP;" is then turned back into "&" so the parameters still
							// separate in the login URL.
							sQueryString = bnUtil.getHTMLEncode(sQueryString);
							sQueryString = sQueryString.replaceAll("&AMP;","&");
							
							// The encoded query string is printed inside a double-quoted script
							// string and appended to the login URL, so the login page receives the
							// original parameters.
							out.write("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"");
 out.print(sQueryString); 
							out.write("\"\r\n\t\t\t\t\t\t\t\t");
 
						}
						else
						{
							out.write("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t");
 
						}

				out.write("\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->");

				out.write("\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n");

			}
			
			return;
		} 

		
		out.write("\r\n\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n");
		out.write("\r\n\r\n");
		out.write("\r\n");
 
				//application wide settings read from config.txt
				BeanApplication bnApplication = null; 
				
				// Each shared bean below follows this pattern: look it up, and if it is absent,
				// create and store it while holding a lock on the object that owns its scope
				// (application, session or pageContext). This stops two concurrent first requests
				// from each storing their own instance.
				synchronized (application) {
					bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (bnApplication == null)
					{
						bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
					
			
out.write("\r\n");
 
				//bean that is used to extract the string resource according to the users locale
				BeanResource bnResource = null;
				synchronized (application) {
					bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
					if (bnResource == null)
					{
						bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
					}
				}

				

out.write("\r\n");
 
		// bean that allows the website to trace/debug request by request
		BeanTrace bnTrace = null;
		// Page-scope attributes belong to this request's page context, so the trace bean starts
		// empty on every request.
		synchronized (pageContext) {
			bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
			if (bnTrace == null)
			{
				bnTrace = new BeanTrace();
				pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
			}
		}
		

out.write("\r\n");
 	
				BeanHTMLUtils bnHTMLUtils = null;
				synchronized (session) {
					bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (bnHTMLUtils == null)
					{
						bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
			

out.write("\r\n");
 
				ServRedir svRedir = null;
				synchronized (pageContext) {
					svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (svRedir == null)
					{
						svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
					}
				}
				

out.write("\r\n");
 
				ServRefresh svRefresh = null;
				synchronized (session) {
					svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
					if (svRefresh == null)
					{
						svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
					}
				}
			

out.write("\r\n");
 
				ServSession svSession = null;
				synchronized (session) {
					svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (svSession == null)
					{
						svSession = new ServSession();
						pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
					}
				}
				
out.write("\r\n");
 
				ServGetParams svGetParams = null;
				synchronized (session) {
					svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (svGetParams == null)
					{
						svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
					}
				}
			

out.write("\r\n");
 
				ServTabbedReqProps svTabbedReqProps = null;
				synchronized (pageContext) {
					// Stored in page scope despite the s_ prefix, so a new instance is created and
					// initialized on every request.
					svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (svTabbedReqProps == null)
					{
						svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
			
out.write("\r\n");
 
				ServLocation svLocation = null;
				synchronized (pageContext) {
					svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
					if (svLocation == null)
					{
						svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
					}
				}
			

out.write("\r\n");
 

				BeanMainFrame bnMainFrame = null;
				synchronized (session) {
					bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (bnMainFrame == null)
					{
						bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}

				

out.write("\r\n");
 
				ServCookies svCookies = null;
				synchronized (session) {
					// Kept in session scope despite the p_ prefix, so it persists across the
					// session's requests.
					svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
					if (svCookies == null)
					{
						svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
					}
				}
			

out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\t\t\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write(" \r\n");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
 
//--------------- bnHelp -------------------------------------------------------
				
				BeanHelp bnHelp = null;
				synchronized (application) {
					bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
					if (bnHelp == null)
					{
						bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}
			
out.write("\r\n");

		// bnResource is initialized only further down, so on the first request in the application
		// bnHelp can remain uninitialized. Because the check repeats on every request, a later
		// request can complete it, and until then only a trace is recorded.
		if (!bnHelp.getInitialized())
			bnHelp.initialize(bnResource);
		
		if (!bnHelp.getInitialized())
			bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		
		bnHelp.setServletContext(application);
		bnHelp.setShowTraces(bnTrace.getShowTraces());
	
out.write("\r\n\r\n");
out.write("\r\n");
 
//--------------------------------- Main Initialize Block ----------------------------------------------
	//All Bean Control Servlets are initialized here.
	//Change in Value for Show Traces do not require initialization 
				
	
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);
	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);
	
	//Test to see if tracing is enabled
	String UserLog = (String) session.getAttribute("log");
	// The session value wins once set, so the "log" parameter is read only while the session has
	// none. Storing a null value removes the attribute, so without the parameter the lookup
	// repeats on the next request.
	if (UserLog == null)
	{
		UserLog = getParameter(pageContext, "log");
		session.setAttribute("log", UserLog);
	}
	if (UserLog != null)
	{	
	   try	
	  {	
		// Tracing is on for a positive integer and off for zero or below, e.g. "2" turns it on and
		// "0" off. A non-numeric value such as "abc" is ignored and leaves the previous setting.
		int iLogLevel = Integer.parseInt(UserLog);
		bnTrace.setShowTraces(0 < iLogLevel);
	  }	
	  catch(Exception e){}	
	}
	
	//Propagate the trace setting to all the servlets.
	//This has to be executed for all requests.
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
	
	//Initialize and/or change the dependancy context for svRedir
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
	
	//Output any traces that occurred during initialization
	out.print(bnTrace.outputTraces());
	out.print(svRedir.outputTraces());
	
	if (!bnApplication.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		//Determine location of config.txt
		
		String sConfigTxtLocation = pageContext.getServletContext().getRealPath("/");
		if (!sConfigTxtLocation.endsWith(File.separator)) {sConfigTxtLocation += File.separator;}
		sConfigTxtLocation = sConfigTxtLocation + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigTxtLocation);
		
		//Check Location is valid.
		File fTest = new File(sConfigTxtLocation);
		// bnApplication stays uninitialized here, so the next request repeats the whole check and
		// tries to load the file again.
		if (!fTest.exists() || !fTest.canRead())
		{
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigTxtLocation);
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigTxtLocation, "Login_Page.jsp"); 
			
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
			return;
		}
		
		//Initialize BeanApplication instance.
		try {
			// A failure is only traced on the bean; the request continues with the application
			// bean uninitialized.
			bnApplication.setServletContext(application);
			bnApplication.initialize(sConfigTxtLocation); 
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}catch (Exception e) {
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	//Output traces that occurred during initialization.
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());

	
	if (!bnResource.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			bnResource.setServletContext(application);
			// The locale comes from the application configuration loaded above, so the resource
			// bean has to be initialized after bnApplication.
			bnResource.initialize(new Locale (bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		} catch (Exception e) {
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	//Output traces that occurred during initialization.
	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());

	if (!svRefresh.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	}
	else 
	{	svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	//Output traces that occurred during the initialization.
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());
	

	if (!svSession.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else 
		{	svSession.setPageContext(pageContext);
			bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
	//Output traces that occurred during the initialization.
	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());
	

	if (!bnHTMLUtils.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}
	//Output traces that occurred during the initialization.
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());
	
	// Beans that already exist from earlier requests are rebound to this request's page context
	// instead of being reinitialized, because session-held objects outlive the page context they
	// were built with.
	if (!svLocation.getInitialized())
		svLocation.initialize(pageContext);
	else svLocation.setPageContext(pageContext);
	
	if (!svGetParams.getInitialized())
		svGetParams.initialize(pageContext);
	else svGetParams.setPageContext(pageContext);
	
	if (!svTabbedReqProps.getInitialized())
		svTabbedReqProps.initialize(pageContext);
	else svTabbedReqProps.setPageContext(pageContext);
	
	// Only an already-initialized main frame bean processes the request's content frame, so the
	// first request of a session does initialization only.
	if (!bnMainFrame.getInitialized())
		bnMainFrame.initialize();
	else
		bnMainFrame.processContentFrame(request, bnHelp);
	
	
	if (!svCookies.getInitialized())
		svCookies.initialize(pageContext);
	else
		svCookies.setPageContext(pageContext);
	svCookies.setShowTraces(bnTrace.getShowTraces());
	
	//Output traces that have occurred during initialization.
	out.print(bnTrace.outputTraces());
	out.print(svLocation.outputTraces());
	
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n\r\n");
out.write("\r\n");
 
//--------------- bnRPXPoolMgr -------------------------------------------------------

				//Get application scoped bnRPXPoolMgr	
				RPXPoolManager bnRPXPoolMgr = null;
				// One pool manager serves the whole application, so every session's RPX pools come
				// from this single instance.
				synchronized (application) {
					bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (bnRPXPoolMgr == null)
					{
						bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
					}
				}
				
	
out.write("\r\n");
 
				ServProject svProj = null;
				synchronized (session) {
					svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (svProj == null)
					{
						svProj = new ServProject();
						pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
					}
				}
			

out.write("\r\n");
 
				ServUser svUser = null;
				synchronized (session) {
					svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (svUser == null)
					{
						svUser = new ServUser();
						pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
					}
				}
				
out.write("\r\n");
 
				ServPkgExplorer svPkgExplorer = null;
				synchronized (session) {
					svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer == null)
					{
						svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
			

out.write("\r\n\r\n\r\n");
 
//------------------------- bnRPX Initialize Block -----------------------------------------------------						

	String sRPXUserID = bnApplication.getRPXUserID().trim();
	String sRPXDomain = bnApplication.getRPXDomain().trim();
	String sRPXServer = bnApplication.getRPXServerName().trim();
	String sRPXPassword = bnApplication.getRPXPassword().trim();
	String sRPXInstallType = ""; //values can only be 1 or 2

	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
	
	// Defaults to "1", then takes the trimmed configured value. Anything other than "1" or "2"
	// throws, so a bad value takes the same error path as a failed read, e.g. " 2 " is accepted
	// and "3" is rejected. The error text joins resource strings 85500 and 85303.
	sRPXInstallType = "1";
	try {
				sRPXInstallType = bnApplication.getRPXInstallType().trim();
				
				bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);

				if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2"))
					throw new IllegalStateException();
	} catch (Exception e)
	{
			svRedir.showError(bnResource.resStr(85500)
			+ bnResource.resStr(85303)
			, "");
			
			//Output any pending traces.
			out.print(svRedir.outputTraces());
			out.print(bnTrace.outputTraces());

			return;
	}
	
	
	
	//Output any pending traces.
	out.print(bnTrace.outputTraces());


	
	
	//---------- Initialize servlet control beans ------------------------------------
	ServReqWebServlet[] arrServlets = new ServReqWebServlet[3];

	// Indexes 0, 1 and 2 are the project, user and package explorer servlets; the trace messages
	// in the loop refer to them by these numbers.
	arrServlets[0] = svProj;
	arrServlets[1] = svUser;
	arrServlets[2] = svPkgExplorer;


	/* Loop through servlets and initialize if necessary */
	for (int i = 0; i < arrServlets.length; i++)
	{

		ServReqWebServlet servServlet = arrServlets[i];
		if (!servServlet.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			servServlet.initialize(pageContext);
		}
		else {
			servServlet.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

		
		
		//Output and reset traces.
		out.print(bnTrace.outputTraces());
		out.print(servServlet.outputTraces());


		// Checked again after initialize, because initialize can leave the flag false. The request
		// then stops after its traces are written, before any RPX instance is borrowed.
		if (!servServlet.getInitialized())
		{

			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}

 		// check by url param
		// if not there, check by cookie
		boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);

		//If the jsession Id is set in the cookie then get it
		try {
				// On any servlet path other than the login control page, the session records the
				// JSESSIONID cookie once, with the current session id passed as the fallback
				// value.
				if((request.getServletPath().substring(1,request.getServletPath().length())).indexOf("Login_Ctl.jsp") == -1){
			        if(session.getAttribute("s_oJSESSIONID") == null)
			        	session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
				}
				// check if this is a request for online doc from the cookie
				try {
					bOnlineDocRequest = bOnlineDocRequest ||  svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
			 	}
				catch (Exception ex) {
					// do nothing, assume this is not a doc request
				}
				// Other pages in the same request can read this flag from page scope.
				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
			} catch (Exception e) {
				bnTrace.trace("JSESSIONID cookie is not set" + e);
			}
	
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
 	
				BeanActionMenu bnActionMenu = null;
				synchronized (application) {
					bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
					if (bnActionMenu == null)
					{
						bnActionMenu = new BeanActionMenu();
						pageContext.setAttribute("g_bnActionMenu", bnActionMenu, PageContext.APPLICATION_SCOPE);
					}
				}
			

out.write("\r\n");
 
				bnActionMenu.setServletContext(application);
				bnActionMenu.setShowTraces(bnTrace.getShowTraces());
				if (!bnActionMenu.getInitialized())
				{
					bnActionMenu.initialize(bnResource);
				}
			
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
out.write("\r\n");
 
				BeanUtil bnUtil = null;
				synchronized (pageContext) {
					bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
					if (bnUtil == null)
					{
						bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
					}
				}
out.write("\r\n\r\n");


	RPXPool oRPXPool = null;
	RPXInstance oRPXInstance = null; 
	Project proj = null;
	
	// Pools are keyed by the extended project file path, and the instance is tagged with this
	// page's name. Every releaseRPXInstance call below passes the same pool, instance and tag.
	String RQSFilePath = svSession.getRQSFilePathExtended(pageContext);
	oRPXPool = bnRPXPoolMgr.getRPXPool(RQSFilePath);	
	oRPXInstance = oRPXPool.getRPX( "ProjReqTypeAttrs_Page.jsp");
	
	try {
	proj = oRPXInstance.getProject();
	
	// An instance that already has the project open is reused after refreshing project info and
	// checking that the session's user is the logged-in one. Otherwise the project is opened with
	// the session's file path, host ID, user and password. In both cases the project GUID is saved
	// in the session.
	if (proj != null)	//RPX is started
	{
		svProj.readProjInfo(oRPXInstance);
		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		svSession.setProjGUID(proj.getGUID()); 
	}
	else {	//RPX is not yet started, open the project on this instance
		proj = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
		svProj.readProjInfo(oRPXInstance);
		svSession.setProjGUID(proj.getGUID());
	}	
	synchronized (pageContext) {
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE); 
	}  
	oRPXInstance.getBeanRPX();
	}
	catch(Exception e)
	{
		//release the RPX instance and pass the error on
		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjReqTypeAttrs_Page.jsp");
		// The instance is released before rethrowing so that a failed open does not keep it out of
		// the pool; the outer catch then handles the error.
		throw e;
	}
				
	
out.write("\r\n\r\n");

try {
	
out.write("\r\n\r\n");
 
		//Initialize variables
			int rpxReqTypeID = -1;
			ReqType rpxReqTypeTemp = null;
			Attrs rpxReqTypeAttrs = null;
			ListItems rpxListItems = null;
			ListItem rpxListItem = null;
			String sReqTypeName = "";
			StringBuffer strListItems = null;
			
		//Get ReqType ID out of querystring
			try
			{
				// A missing or non-numeric ReqTypeKey makes parseInt throw. The instance is then
				// released and error 62000 is shown with a link back to the home page.
				rpxReqTypeID = Integer.parseInt(getParameter(pageContext, "ReqTypeKey"));	
			}
			catch(Exception e)
			{
				svRedir.trace("error getting request reqtype: " + e);
				bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjReqTypeAttrs_Page.jsp");
				svRedir.showError(bnResource.resStr(62000), bnMainFrame.getHomePageURL());
				
				//Make sure errors are displayed.
				out.print(svRedir.outputTraces());
			
				return;
			}
		
		// get the reqtype by its key
			try {
				// The key goes through int and back to a string, so "007" is looked up as "7".
				rpxReqTypeTemp = new ReqType(proj.getReqType(String.valueOf(rpxReqTypeID), 1));
			}
			catch(Exception e)
			{
				svRedir.trace("error getting reqtype: " + e);
				bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjReqTypeAttrs_Page.jsp");
				svRedir.showError(bnResource.resStr(62000), bnMainFrame.getHomePageURL());
				
				//Make sure errors are displayed.
				out.print(svRedir.outputTraces());
				
				return;
			}
			
			
			
		//Get ReqType Attrs collection
			try
			{
				rpxReqTypeAttrs = new Attrs(rpxReqTypeTemp.getAttrs());
			}
			catch(Exception e)
			{
				svRedir.trace("ProjReqTypeAttrs_Page: could not get ReqType Attrs collection: " + e);
				
				bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjReqTypeAttrs_Page.jsp");
				// The error shows resource text 74700 followed by the exception message and its
				// full string form, separated by HTML line breaks.
				svRedir.showError(bnResource.resStr(74700) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), bnMainFrame.getHomePageURL());
				
				//Make sure errors are displayed.  
				out.print(svRedir.outputTraces());
				
				return;
			}
		
		//Get Count of ReqType Attrs
			int iAttrCount = 0;
			try
			{
				iAttrCount = rpxReqTypeAttrs.getCount();
				sReqTypeName = "";
				
			}
			catch(Exception e)
			{
				svRedir.trace("ProjReqTypeAttrs_Page: could not count of ReqTypeAttrs: " + e);
				bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjReqTypeAttrs_Page.jsp");
				svRedir.showError(bnResource.resStr(74700) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), bnMainFrame.getHomePageURL());
				//Make sure errors are displayed. 
				out.print(svRedir.outputTraces());
				
				return;
			}
			
		//Get ReqType Name
		try
		{
			sReqTypeName = rpxReqTypeTemp.getName();
		}
		catch(Exception e)
		{
			//allow it to continue with a blank caption
			svRedir.trace("ProjReqTypeAttrs_Page: could not get ReqType name: " + e);
			//Make sure errors are displayed.  
			out.print(svRedir.outputTraces());
			sReqTypeName = "";
		}
		
	
	
	//Start HTML stream
	
out.write("\r\n<html>\r\n\t<head>\r\n\t\t");
out.write("\r\n");
out.write("<!-- Meta header which sets the character encoding for browser -->");
out.write("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">");
out.write("\r\n\t\t");
out.write(" ");
out.write("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n");
out.write("\r\n\t</head>\r\n\t<body>\r\n\t\r\n\t\t");
 // The action menu is built for the project's root package.
 out.print(bnActionMenu.getProjActionMenu(svPkgExplorer.getRootPackageID())); 
out.write("\r\n\t\r\n\t\t<font class=\"SectionHeading\">");
 out.print(bnHTMLUtils.getHTMLEncode(sReqTypeName) + " " + bnResource.resStr(88700)); 
// Six header cells; each attribute row below writes six cells in the same order: label, type, list
// items, default text, auto-suspect and hidden.
out.write("</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\">");
 out.print(bnResource.resStr(62001)); 
out.write("&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">");
 out.print(bnResource.resStr(62002)); 
out.write("&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">");
 out.print(bnResource.resStr(62003)); 
out.write("&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">");
 out.print(bnResource.resStr(62004)); 
out.write("&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">");
 out.print(bnResource.resStr(62005)); 
out.write("&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">");
 out.print(bnResource.resStr(36092)); 
out.write("&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t");
 // print empty table if query failed
					// print the table rows
					for(int i = 1; i<=iAttrCount; i++)
					{
						//Instantiate Attribute iteratively
						Attr rpxAttr = null;
						// Items are indexed from 1 to iAttrCount, so a count of 0 leaves a table
						// with only its header row.
						Integer j = new Integer(i);
						try
						{
							// An item that cannot be fetched is traced and left null, and its row
							// is skipped entirely rather than written blank.
							rpxAttr = new Attr(rpxReqTypeAttrs.getItem(j, 3));
						}
						catch(Exception e)
						{
							rpxAttr = null;
							bnTrace.trace("ProjReqTypeAttrs_Page: could not get attr at index " + j + ": " + e);						
						}
						
						
						String sDefaultText = "";
						if (rpxAttr == null)
						{
							bnTrace.trace("ProjReqTypeAttrs_Page: attr at index " + j + " was null.");						

						}
						else
						
						{
							// A non-empty default is HTML-encoded; a null or empty one is replaced
							// by resource text 74702, which is printed without encoding.
							sDefaultText = rpxAttr.getDefText();
							
							if (sDefaultText != null && !sDefaultText.equals( ""))
								sDefaultText = bnHTMLUtils.getHTMLEncode(sDefaultText);
							else sDefaultText = bnResource.resStr(74702);
		               
out.write("\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\">");
 out.print(bnHTMLUtils.getHTMLEncode(rpxAttr.getLabel())); 
out.write("&nbsp;</td>\r\n\t\t\t\t");
out.write("\r\n\t\t\t\t<td align=\"left\">");
 // Custom attributes show their custom type's name, and the rest show their data type name; both
 // are encoded.
 out.print(rpxAttr.IsCustom() ? bnHTMLUtils.getHTMLEncode(rpxAttr.GetCustomType().getName()) : bnHTMLUtils.getHTMLEncode(rpxAttr.getDataTypeName())); 
out.write("&nbsp;</td>\r\n\t\t\t\t");
						out.print("<td align=\"left\">");
						// only list data types (0 and 10) have list items to show
						int oValue = rpxAttr.getDataType();
						if (oValue == 0 || oValue == 10)
						{
							
							rpxListItems = new ListItems(rpxAttr.getListItems());
							if (rpxListItems != null)
							{
								// A new buffer for each attribute keeps one attribute's list from
								// carrying into the next row.
								strListItems = new StringBuffer(256);
								int iListItemCount = rpxListItems.getCount();
									
								for (int k=1; k<=iListItemCount; k++)
								{
									Integer Kx = new Integer(k);
									try
									{
										rpxListItem = new ListItem(rpxListItems.getItem(Kx, 3));
									}
									catch(Exception e)
									{
										rpxListItem = null;
										bnTrace.trace("ProjReqTypeAttrs_Page: could not get listitem at index " + Kx + ": " + e);
									}
		
		
									
									if (rpxListItem != null)
									{
										//Build list
										
										if (strListItems.length() > 0)
											strListItems.append(", ");
								
										// Items that fail to load are skipped, and the rest are
										// joined with ", ". The joined text is encoded as a whole
										// and followed by &nbsp;, e.g. "High", "Low" is written as
										// "High, Low&nbsp;".
										strListItems.append(rpxListItem.getText());
									}
								
								}
								//Now output list
								out.print(bnHTMLUtils.getHTMLEncode(String.valueOf(strListItems)) + "&nbsp;");
							}
							else
							{
								out.print(bnHTMLUtils.getHTMLEncode(bnResource.resStr(74701)));
							}
		
						}
						else{out.print("&nbsp;");}
						out.print("</td>");
out.write("\r\n\t\t\t\t<td align=\"left\">");
 out.print(sDefaultText); 
out.write("&nbsp;</td>\r\n\t\t\t\t<td align=\"left\">");
 // These flags print as the literal words true or false.
 out.print(rpxAttr.isAutoSuspect()); 
out.write("&nbsp;</td>\r\n\t\t\t\t<td align=\"left\">");
 out.print(rpxAttr.isHidden()); 
out.write("&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t");
						}
					}
out.write("\r\n\t\t</table>\r\n\t\t");
// With flush true, the output written so far is flushed before the footer is included, so the
// error handler below can no longer discard it.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
out.write("\r\n\t</body>\r\n</html>\r\n");

}
catch(Exception e)
{
	//release the RPX instance and pass the error on
	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjReqTypeAttrs_Page.jsp");
	// Releases the instance and rethrows, so a failure while rendering still returns it to the
	// pool before the outer handler runs.
	throw e;		
}

	//Release the RPX instance back to the pool
	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjReqTypeAttrs_Page.jsp");
	return;
			
		} catch (Throwable t) {
			// For any throwable except SkipPageException, buffered output is discarded when the
			// buffer is non-empty and the throwable is passed to the page context's error
			// handling. A skip exception is swallowed, and the Ws subtype prints its stack trace
			// only when tracing is enabled.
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
			// Runs on every exit, including the early returns, so the page context is always
			// handed back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
