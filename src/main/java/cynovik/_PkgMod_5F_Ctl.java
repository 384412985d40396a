/*
 * Handles a submitted edit of one package. For a logged-in session it first creates or reuses
 * shared helper objects in application, session and page scope and initializes them in a fixed
 * order, since later ones read settings from earlier ones. It then borrows a pooled RPX instance
 * with the session's project open, applies the new name and description, optionally moves the
 * package under another parent, refreshes the explorer tree and redirects to the package page.
 * Each error exit after the instance is borrowed releases it first. Without a login the request is
 * forwarded, or answered with a small script page that sends the browser to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RootPackage;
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
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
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

/**
 * Page servlet whose whole behaviour is in _jspService; it keeps no instance state, so one
 * instance can serve concurrent requests while all per-user data lives in the session and
 * per-request data in the page context.
 */
public final class _PkgMod_5F_Ctl extends HttpJspBase
  implements JspClassInformation
{

	/**
	 * Returns the shared static array itself rather than a copy, so callers can change the entries
	 * this class reports.
	 */
	public String[] getDependants(){
		return dependants;
	}

	public String getVersionInformation(){
		return classVersion;
	}

	public boolean isDebugClassFile(){
		return debugClassFile;
	}

	/**
	 * Six included pages this page depends on, each entry being a path followed by '^'-separated
	 * markers; the static block below fills every slot.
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
	/**
	 * Version string reported through getVersionInformation; it is only read.
	 */
	private static String classVersion = new String("6.0.2.0");
	private static boolean debugClassFile = false;

	/**
	 * Fixed markup fragments written to the response as-is. _jspx_html_1 is a single CRLF line
	 * break, and the runs of it below only add blank lines to the output.
	 */
	private static final char[] _jspx_html_1 = "\r\n".toCharArray();
	private static final char[] _jspx_html_2 = " ".toCharArray();
	private static final char[] _jspx_html_3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * Script used for popup-type pages: if the window has an opener, it focuses the opener, points
	 * the opener's top window at the login page and closes itself after 300 ms; otherwise it
	 * points its own top window at the login page.
	 */
	private static final char[] _jspx_html_4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private static final char[] _jspx_html_5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	/**
	 * Fragments 6 to 11 are put together around the request's encoded query string, so the login
	 * page gets the same query the user originally sent.
	 */
	private static final char[] _jspx_html_6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char[] _jspx_html_9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jspx_html_11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
	private static final char[] _jspx_html_12 = "\r\n\r\n".toCharArray();
	private static final char[] _jspx_html_13 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] _jspx_html_14 = " \r\n".toCharArray();
	private static final char[] _jspx_html_15 = "\r\n\r\n\r\n".toCharArray();


	/****************************************************************************
	 * Method name: isPopup
	 * Description: Determines if a JSP is a Popup JSP
	 *****************************************************************************/
	
		private static boolean isPopup(HttpServletRequest request)
		{
			// Only the request URI is checked, never the query string. For example
			// "/app/ReqTabbedProp_Ctl.jsp" matches, and so does any URI that merely contains
			// "Browser" or "Popup" anywhere in it.
			String sRequestURI = request.getRequestURI();
			return	(sRequestURI.indexOf("Browser")            != -1)	||	
					(sRequestURI.indexOf("Popup")              != -1)	||	
					(sRequestURI.indexOf("ReqCreateFromAM_Ctl")!= -1)	||	
					(sRequestURI.indexOf("ReqTabbedProp_Ctl")   != -1)	||   
					(sRequestURI.indexOf("CQIntHandler_Ctl")   !=-1);   
					
		}
		
	/****************************************************************************
	 * Method name: isMenu
	 * Description: Determines if a JSP is a Menu JSP
	 *****************************************************************************/
		
		private static boolean isMenu(HttpServletRequest request)
		{
			String sRequestURI = request.getRequestURI();
			// A plain substring test, so "/app/Pkg_Menu.jsp" counts as a menu page wherever the
			// match falls in the path.
			return (sRequestURI.indexOf("_Menu.jsp") != -1);
		}
	
	/****************************************************************************
	 * Method name: isCtl
	 * Description: Determines if a JSP is a Controller JSP
	 *****************************************************************************/
		
		private static boolean isCtl(HttpServletRequest request)
		{
			String sRequestURI = request.getRequestURI();					
			// For this page's own URI ending in "PkgMod_Ctl.jsp" this returns true, so an
			// unauthenticated request to it is forwarded to the login page.
			return (sRequestURI.indexOf("_Ctl.jsp") != -1);
		}
	
	/********************************************************************************
	 * Method name: isPkgExplorerNonDisplay
	 * Description: Determines if a JSP is a NonDisplay Package Explorer JSP
	 ********************************************************************************/
		
		private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
		{
			String sRequestURI = request.getRequestURI();							
			// Matches the explorer page by file name in the URI; such pages get the popup-style
			// login script instead of a forward.
			return sRequestURI.indexOf("PackageExplorer_Page.jsp")!= -1;
		}						
		
	/*******************************************************************************************
	 * Method name: isNotValid
	 * Description: Determines if a JSP is Not Valid ie. if it's MainFrame or Export JSP 
	 ********************************************************************************************/
		
		private static boolean isNotValid(HttpServletRequest request)
		{
			String sRequestURI = request.getRequestURI();
			// True for the main frame page, or when the query string contains "Export" anywhere;
			// for example "?mode=Export" makes even a controller page fall through to the login
			// script.
			return sRequestURI.indexOf("MainFrame.jsp")!= -1     ||
				   (request.getQueryString() != null &&
				    request.getQueryString().indexOf("Export") != -1);		
		}			


	
	/**************************************************************************************
	 * Method name: isOnlineDocRequest
	 * Description: Determines if the request carries an OnlineDocRequest cookie
	 **************************************************************************************/
		private static boolean isOnlineDocRequest(HttpServletRequest request)
		{
						
			// getCookies returns null when the request has no cookies. The resulting
			// NullPointerException is caught below and reported as false.
			try {
				// Only the cookie name is compared, case-sensitively; the cookie's value plays no
				// part here.
				Cookie[] cookieArray = request.getCookies();
				for (int i =0; i<cookieArray.length; i++){

					Cookie onlineDocRequest = cookieArray[i];
					if(onlineDocRequest.getName().equals("OnlineDocRequest"))
					{
						return true;
					}
				}
			}
			catch(Exception e){
				return false;
			}
			
			return false;
		}

	/***************************************************************************************
	 * Method name: getParameter
	 * Description: This method gets the parameter passed to the JSP 
	 *
	 *		 sName    - name of the parameter to be checked for
	 ***************************************************************************************/
		private static String getParameter(PageContext pc, String sName)
		{
			// Precondition: the session must already hold the "s_svGetParams" helper, otherwise
			// the cast result is null and the call throws. In this class it is only called after
			// the logged-in branch has created that helper.
			return((ServGetParams) pc.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pc, sName);
		}
		/***************************************************************************************
		 * Method name: getParameterValues
		 * Description: This method gets the values of the list of parameter passed to the JSP
		 * 					(identified by a common name)
		 *
		 *		 sName    - name of the parameters to be checked for
		 ***************************************************************************************/

		private static String[] getParameterValues(PageContext pc, String sName)
		{
			// Has the same precondition as getParameter: the session-scoped "s_svGetParams" helper
			// must already exist.
			return((ServGetParams) pc.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pc, sName);
		}	

	/**
	 * Branches on the session's "s_bLogin" flag. The logged-in path does the package update and
	 * always returns from inside its block, while the remaining code handles sessions without a
	 * login. Any Throwable reaches the handler at the end, and the page context is released in
	 * every case.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// The content type is set again with a UTF-8 charset a few lines below; that later
			// call is the one left in effect.
			response.setContentType("text/html");
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			ServletContext application = pageContext.getServletContext();
			pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			JspWriter out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jspx_html_1);

			response.setContentType("text/html;charset=UTF-8");
			// Sets the request decoding before any parameter is read, so package names and
			// descriptions arrive decoded as UTF-8.
			request.setCharacterEncoding("UTF-8");

			// Both branches set the same no-cache headers, and an Expires date of 0 marks the
			// response as already expired, so a browser re-requests this page instead of replaying
			// it from cache.
			String sUserAgent = request.getHeader("USER-AGENT");
			if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0L);
			} else {
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0L);
			}
			out.write(_jspx_html_1);
			out.write(_jspx_html_1);
			out.write(_jspx_html_1);
			out.write(_jspx_html_1);

			// A missing attribute and Boolean.FALSE are treated alike: both take the not-logged-in
			// path.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
			
			if (null != bLogin && bLogin.booleanValue()){
			
				out.write(_jspx_html_12);
				for (int n = 0; n < 15; n++) {
					out.write(_jspx_html_1);
				}
				out.write(_jspx_html_12);
				out.write(_jspx_html_1);

				/************************************ Start Thread Safe Service Tags **********************************************/
				BeanApplication g_bnApplication;
				// Each helper below follows the same rule: look it up in its scope, create it only
				// if absent, and hold the scope's own lock (application, session or page context)
				// so that two concurrent requests cannot each store a different instance.
				synchronized(application){
					g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (null == g_bnApplication) {
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				BeanResource g_bnResource;
				synchronized(application){
					g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
					if (null == g_bnResource) {
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				BeanTrace p_bnTrace;
				synchronized(pageContext){
					p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
					if (null == p_bnTrace) {
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				BeanHTMLUtils s_bnHTMLUtils;
				synchronized(session){
					s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (null == s_bnHTMLUtils) {
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServRedir p_svRedir;
				synchronized(pageContext){
					p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (null == p_svRedir) {
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServRefresh s_svRefresh;
				synchronized(session){
					s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
					if (null == s_svRefresh) {
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServSession s_svSession;
				synchronized(session){
					s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (null == s_svSession) {
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServGetParams s_svGetParams;
				synchronized(session){
					s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (null == s_svGetParams) {
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServTabbedReqProps s_svTabbedReqProps;
				synchronized(pageContext){
					s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (null == s_svTabbedReqProps) {
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServLocation p_svLocation;
				synchronized(pageContext){
					p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
					if (null == p_svLocation) {
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				BeanMainFrame s_bnMainFrame;
				synchronized(session){
					s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (null == s_bnMainFrame) {
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				// This helper is kept in session scope, so the same cookie helper lives across the
				// user's requests even though its name starts with "p_".
				ServCookies p_svCookies;
				synchronized(session){
					p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
					if (null == p_svCookies) {
						p_svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_12);
				out.write(_jspx_html_1);
				out.write(_jspx_html_13);
				for (int n = 0; n < 7; n++) {
					out.write(_jspx_html_1);
				}
				out.write(_jspx_html_14);
				out.write(_jspx_html_12);
				out.write(_jspx_html_1);
				out.write(_jspx_html_12);
				out.write(_jspx_html_1);
				out.write(_jspx_html_1);
				out.write(_jspx_html_1);

				BeanHelp g_bnHelp;
				synchronized(application){
					g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
					if (null == g_bnHelp) {
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jspx_html_1);
				/************************************ End Thread Safe Service Tags **********************************************/

				if (!g_bnHelp.getInitialized()) {
					// Help initialization depends on g_bnResource. On the very first request the
					// resource bean has not been initialized yet, because that happens further
					// down, so help stays uninitialized and is retried on the next request.
					g_bnHelp.initialize(g_bnResource);
				}
				if (!g_bnHelp.getInitialized()) {
					p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
				// The servlet context and trace flag are set on every request, whether or not help
				// initialized.
				g_bnHelp.setServletContext(application);
				g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
				out.write(_jspx_html_12);
				out.write(_jspx_html_1);

				// The session-scoped beans get the current context and session on every request,
				// because a stored bean may last longer than the request that created it.
				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);
				p_bnTrace.setServletContext(application);
				p_bnTrace.setSession(session);
				s_bnMainFrame.setServletContext(application);
				s_bnMainFrame.setSession(session);

				// the log level is taken from the session, or from the request on first use
				String sLog = (String) session.getAttribute("log");
				// If the parameter is also absent, null is stored. Setting a null attribute
				// removes it, so the parameter is checked again on the next request until it is
				// given.
				if (sLog == null) {
					sLog = getParameter(pageContext, "log");
					session.setAttribute("log", sLog);
				}
				if (sLog != null) {
					try {
						// Any positive number turns tracing on: "2" enables it, "0" or "-1"
						// disables it, and a non-numeric value such as "abc" is ignored, leaving
						// the previous setting.
						p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
					} catch (Exception ignore) {
					}
				}

				// Every helper is given the same trace flag so that they all match the page's log
				// level before they are initialized below.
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

				// -----------    p_svRedir     ------------------
				if (!p_svRedir.getInitialized()) {
					// Redirect setup comes before the other helpers, because the config-file and
					// install-type errors below report through p_svRedir.
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
					p_svRedir.initialize(pageContext);
				} else {
					p_svRedir.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// Trace output is written into the page after each step, and only shows when
				// tracing is enabled.
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());

				// -----------   g_bnApplication ------------------
				if (!g_bnApplication.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					// The trailing separator is added only when missing. For example "/srv/app"
					// becomes "/srv/app/", giving "/srv/app/WEB-INF/classes/config.txt".
					String sRealPath = pageContext.getServletContext().getRealPath("/");
					if (!sRealPath.endsWith(File.separator))
						sRealPath += File.separator;
					String sConfigParamFilePath = sRealPath +
												  "WEB-INF" + File.separator +
												  "classes" + File.separator +
												  "config.txt";
					p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigParamFilePath);

					File fileParamFile = new File(sConfigParamFilePath);
					// A missing or unreadable config file ends the request with an error that
					// points to the login page. The application bean stays uninitialized, so the
					// check is repeated on later requests.
					if (!fileParamFile.exists() || !fileParamFile.canRead()) {
						p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigParamFilePath);
						p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigParamFilePath, "Login_Page.jsp");
						out.print(p_bnTrace.outputTraces());
						out.print(p_svRedir.outputTraces());
						return;
					}
					try {
						g_bnApplication.setServletContext(application);
						// An initialization failure is only traced, and processing continues with
						// a partly set-up application bean.
						g_bnApplication.initialize(sConfigParamFilePath);
						g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
						p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
					} catch (Exception ex) {
						g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
					}
				}
				out.print(p_bnTrace.outputTraces());
				out.print(g_bnApplication.outputTraces());

				// -----------    g_bnResource    -------------------
				if (!g_bnResource.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
					try {
						g_bnResource.setServletContext(application);
						// This must run after the application bean, because the locale is built
						// from the language and country read from its config.
						g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
					} catch (Exception ex) {
						g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
					}
				}
				out.print(p_bnTrace.outputTraces());
				out.print(g_bnResource.outputTraces());

				// -----------    s_svRefresh     ------------------
				if (!s_svRefresh.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
					// The other helpers follow the same pattern: initialize once with the page
					// context, and on later requests only swap in the current page context.
					s_svRefresh.initialize(pageContext);
				} else {
					s_svRefresh.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svRefresh.outputTraces());

				// -----------    s_svSession     ------------------
				if (!s_svSession.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
					s_svSession.initialize(pageContext);
				} else {
					s_svSession.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svSession.outputTraces());

				// -----------    s_bnHTMLUtils     ------------------
				if (!s_bnHTMLUtils.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					// Context and session are set again right before initialize, which only
					// happens while the bean is not yet initialized.
					s_bnHTMLUtils.setServletContext(application);
					s_bnHTMLUtils.setSession(session);
					s_bnHTMLUtils.initialize();
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_bnHTMLUtils.outputTraces());

				// -----------    p_svLocation     ------------------
				if (!p_svLocation.getInitialized()) {
					p_svLocation.initialize(pageContext);
				} else {
					p_svLocation.setPageContext(pageContext);
				}

				// s_svGetParams is initialized depending on its own state
				if (!s_svGetParams.getInitialized()) {
					s_svGetParams.initialize(pageContext);
				} else {
					s_svGetParams.setPageContext(pageContext);
				}

				if (!s_svTabbedReqProps.getInitialized()) {
					s_svTabbedReqProps.initialize(pageContext);
				} else {
					s_svTabbedReqProps.setPageContext(pageContext);
				}

				if (!s_bnMainFrame.getInitialized()) {
					s_bnMainFrame.initialize();
				} else {
					// processContentFrame runs only on requests after the first; the request that
					// initializes the main frame skips it.
					s_bnMainFrame.processContentFrame(request, g_bnHelp);
				}

				// -----------    p_svCookies     ------------------
				if (!p_svCookies.getInitialized()) {
					p_svCookies.initialize(pageContext);
				} else {
					p_svCookies.setPageContext(pageContext);
				}
				// The cookie helper gets the trace flag after initialization, unlike the helpers
				// above, which receive it beforehand.
				p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

				out.print(p_bnTrace.outputTraces());
				out.print(p_svLocation.outputTraces());
				for (int n = 0; n < 23; n++) {
					out.write(_jspx_html_1);
				}
				out.write(_jspx_html_12);
				out.write(_jspx_html_1);

				RPXPoolManager s_bnRPXPoolMgr;
				// The pool manager is application-wide, so every session shares the same RPX
				// pools.
				synchronized(application){
					s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (null == s_bnRPXPoolMgr) {
						s_bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServProject s_svProj;
				synchronized(session){
					s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (null == s_svProj) {
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServUser s_svUser;
				synchronized(session){
					s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (null == s_svUser) {
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServPkgExplorer s_svPkgExplorer;
				synchronized(session){
					s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (null == s_svPkgExplorer) {
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jspx_html_15);

				// These calls keep no result. A null user ID, domain, server name or password
				// makes trim throw, which goes to the page exception handler before any RPX work
				// starts.
				g_bnApplication.getRPXUserID().trim();
				g_bnApplication.getRPXDomain().trim();
				g_bnApplication.getRPXServerName().trim();
				g_bnApplication.getRPXPassword().trim();

				s_svProj.setShowTraces(p_bnTrace.getShowTraces());
				s_svUser.setShowTraces(p_bnTrace.getShowTraces());
				s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

				// only install types "1" and "2" are accepted
				try {
					String sInstallType = g_bnApplication.getRPXInstallType().trim();
					p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
					// A null install type also ends here, because trim throws before the
					// comparison; for example "3" or an empty value both lead to the error and an
					// early return.
					if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
						throw new IllegalStateException();
					}
				} catch (Exception ex) {
					// The error message is two resource strings joined together; the empty second
					// argument gives no redirect target.
					p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
					out.print(p_svRedir.outputTraces());
					out.print(p_bnTrace.outputTraces());
					return;
				}
				out.print(p_bnTrace.outputTraces());

				// The three project-level helpers are set up in this order: project, user, package
				// explorer. The loop index i appears in traces as the helper number.
				ServReqWebServlet[] svArray = {s_svProj, s_svUser, s_svPkgExplorer};

				for(int i=0; i<svArray.length; i++) {
					ServReqWebServlet svReqWebServlet = svArray[i];
					if (!svReqWebServlet.getInitialized()) {
						p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
						svReqWebServlet.initialize(pageContext);
					} else {
						svReqWebServlet.setPageContext(pageContext);
						p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
					}

					out.print(p_bnTrace.outputTraces());
					out.print(svReqWebServlet.outputTraces());

					// The request stops at the first helper that is still uninitialized after
					// initialize. No RPX instance has been borrowed yet, so nothing needs
					// releasing.
					if (!svReqWebServlet.getInitialized()){
						p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
						return;
					}
				}

				// An online-document request is flagged by the presence of the parameter whatever
				// its value, or by a cookie whose value is "true" in any case.
				boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
				try {
					String sServletPath = request.getServletPath();
					// substring(1, length) drops the leading '/'. An empty servlet path makes it
					// throw, which skips the JSESSIONID and flag steps and goes to the trace
					// below.
					if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
							&& session.getAttribute("s_oJSESSIONID") == null) {
						// The JSESSIONID cookie is stored only once per session, and never while
						// serving the login controller itself.
						session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
					}
					try {
						// A missing OnlineDocRequest cookie makes getValue throw; that is
						// swallowed, and the flag keeps its parameter-based value.
						bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
					} catch(Exception ex) {}
					// Publishes the flag in page scope under "p_sOnlineDocRequest", where other
					// code on this page context can read it.
					pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
				} catch(Exception ex) {
					// When the outer try fails, only a trace is written and "p_sOnlineDocRequest"
					// is not set for this page.
					p_bnTrace.trace("JSESSIONID cookie is not set" + ex);
				}
				out.write(_jspx_html_1);
				out.write(_jspx_html_1);
				out.write(_jspx_html_1);
				out.write(_jspx_html_1);
				out.write(_jspx_html_1);

				BeanUtil p_bnUtil;
				synchronized(pageContext){
					p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
					if (null == p_bnUtil) {
						p_bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				ServReqWebSecurity p_svReqWebSecurity;
				synchronized(pageContext){
					p_svReqWebSecurity = (ServReqWebSecurity) pageContext.getAttribute("p_svReqWebSecurity", PageContext.PAGE_SCOPE);
					if (null == p_svReqWebSecurity) {
						p_svReqWebSecurity = new ServReqWebSecurity();
						pageContext.setAttribute("p_svReqWebSecurity", p_svReqWebSecurity, PageContext.PAGE_SCOPE);
					}
				}
				out.write(_jspx_html_1);

				// Both are declared before the try so the final catch can release the instance;
				// until they are assigned, that catch passes nulls to releaseRPXInstance.
				RPXInstance p_oRPX = null;
				RPXPool p_oRPXPool = null;
				out.write(_jspx_html_12);

				// -----------RPX pooling-------------//
				try {
					// One pool per extended project file path, so sessions on the same project
					// share pooled instances.
					p_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
					// The label passed here is the same one used in every releaseRPXInstance call
					// below; the borrow and each release use matching labels.
					p_oRPX = p_oRPXPool.getRPX("PkgMod_Ctl.jsp");

					// reuse the project already open in the pooled instance, otherwise open it
					Project p = p_oRPX.getProject();
					// When an open project is reused, the login user is checked and changed to the
					// session's user if needed. A freshly opened project is already opened with
					// the session's credentials.
					if (p != null) {
						s_svProj.readProjInfo(p_oRPX);
						s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
						s_svSession.setProjGUID(p.getGUID());
					} else {
						// Opens the session's project file with the user's host ID, the session
						// credentials and the related-project option as specified.
						p = p_oRPX.openProject(s_svSession.getRQSFilePath(),
											   s_svUser.userHostID(pageContext),
											   s_svSession.getUserID(),
											   s_svSession.getUserPWD(),
											   s_svProj.getEnumRelProjOptionAsSpecified());
						s_svProj.readProjInfo(p_oRPX);
						s_svSession.setProjGUID(p.getGUID());
					}

					// Makes the pool and instance available in page scope under "oRPXPool" and
					// "oRPXInstance".
					synchronized (pageContext){
						pageContext.setAttribute("oRPXPool", p_oRPXPool, PageContext.PAGE_SCOPE);
						pageContext.setAttribute("oRPXInstance", p_oRPX, PageContext.PAGE_SCOPE);
					}
					out.write(_jspx_html_12);

					int nPkgKey;
					try {
						// A missing or non-numeric PkgKey releases the instance and shows an error
						// pointing to the home page. For example "PkgKey=abc" ends here.
						nPkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));
					} catch (Exception ex) {
						p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
						p_bnTrace.trace("PkgMod_Ctl: Exception occured while getting the package key");
						p_bnTrace.outputTraces();
						// The traces are not printed on this path, because the string returned by
						// outputTraces is discarded.
						p_svRedir.showError(g_bnResource.resStr(87800), s_bnMainFrame.getHomePageURL());
						return;
					}

					// Most later failures send the user back to the edit page for this package
					// with Resubmit=yes; for example key 7 gives
					// "PkgMod_Page.jsp?PkgKey=7&Resubmit=yes".
					String sRedirURL = "PkgMod_Page.jsp?PkgKey=" + nPkgKey + "&Resubmit=yes";
					String sRedirMsg = g_bnResource.resStr(87710);

					// destination package; -1 when not given
					int nNewParentPkgID;
					try {
						// A missing, empty or non-numeric PackageID becomes -1, which means the
						// package stays where it is.
						nNewParentPkgID = Integer.parseInt(getParameter(pageContext, "PackageID"));
					} catch (Exception ex) {
						nNewParentPkgID = -1;
					}
					p_bnTrace.trace("PkgMod_Ctl: Got the package key");
					p_bnTrace.outputTraces();

					p_bnTrace.trace("PkgMod_Ctl: Trying to get the package info from RPX");
					com.bravoria.reqpro.rpx.Package oPackage;
					try {
						// The package is looked up through the explorer helper by key. A failure
						// shows the exception's message and text along with the localized error.
						oPackage = s_svPkgExplorer.getPackage(pageContext, nPkgKey);
					} catch (Exception ex) {
						p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
						p_bnTrace.trace("PkgMod_Ctl: Exception occcured while getting the package from project");
						p_bnTrace.outputTraces();
						p_svRedir.showError(g_bnResource.resStr(87802) + "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), sRedirURL, sRedirMsg);
						return;
					}

					String sPkgName = getParameter(pageContext, "PkgName");
					// Unsafe characters are replaced only when the security check rejects the
					// text; text that passes is used unchanged.
					if (sPkgName != null && !p_svReqWebSecurity.isHTMLTextSecureForXSS(sPkgName, "")) {
						sPkgName = p_svReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(sPkgName, "");
					}
					String sPkgDesc = getParameter(pageContext, "PkgDesc");
					// Unlike the name, the description is checked without a null test, so a
					// missing PkgDesc is passed straight to the security helper.
					if (!p_svReqWebSecurity.isHTMLTextSecureForXSS(sPkgDesc, "")) {
						sPkgDesc = p_svReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(sPkgDesc, "");
					}

					// The old name is kept for the explorer refresh check further down.
					String sOldPkgName = oPackage.getName();
					try {
						// Only the stored name is trimmed before the comparison. Since
						// equals(null) is false, a missing PkgName counts as a change and is
						// passed to setName.
						if (!sOldPkgName.trim().equals(sPkgName)) {
							oPackage.setName(sPkgName);
						}
						// Precedence makes this "(stored non-null and trimmed value differs) or
						// (stored null and new text non-empty)". A null stored description with an
						// empty new one is left alone.
						if (oPackage.getDescription() != null && !oPackage.getDescription().trim().equals(sPkgDesc)
								|| oPackage.getDescription() == null && sPkgDesc.length() > 0) {
							// descriptions are limited to 255 characters
							if (sPkgDesc.length() > 255) {
								// For example a 300-character description keeps its first 255
								// characters. This truncation happens only when the description is
								// actually being changed.
								sPkgDesc = sPkgDesc.substring(0, 255);
							}
							// A failure in setName or setDescription releases the instance and
							// returns to the edit page. A rename done before a failing description
							// update is not undone here.
							oPackage.setDescription(sPkgDesc);
						}
					} catch (Exception ex) {
						p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
						p_bnTrace.trace("PkgMod_Ctl: Exception occured while modifying the Requ");
						p_bnTrace.outputTraces();
						p_svRedir.showError(g_bnResource.resStr(87803) + "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), sRedirURL, sRedirMsg);
						return;
					}
					p_bnTrace.trace("PkgMod_Ctl: Modified the package information");
					p_bnTrace.outputTraces();

					int nCurrentPkgKey;
					try {
						// This is the key of the package being edited, which the move and refresh
						// checks below compare against the chosen destination.
						nCurrentPkgKey = oPackage.getPackageKey();
					} catch (Exception ex) {
						p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
						p_bnTrace.trace("PkgMod_Ctl: Exception occured while Getting the Parent Package key");
						p_bnTrace.outputTraces();
						p_svRedir.showError(g_bnResource.resStr(87804) + "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), sRedirURL, sRedirMsg);
						return;
					}

					// move the package when a different destination was chosen
					if (nNewParentPkgID > 0 && nNewParentPkgID != nCurrentPkgKey) {
						try {
							// The root gets special handling: it is reached through the project's
							// root package wrapped in RootPackage, not through the explorer lookup
							// by ID.
							if (nNewParentPkgID == s_svPkgExplorer.getRootPackageID()) {
								// The same AddElement arguments (5, 1) are used for both the root
								// and ordinary parents; for example PackageID=12 with package key
								// 7 adds package 7 under package 12.
								new RootPackage(p.GetRootPackage(false)).AddElement(oPackage, 5, 1);
							} else {
								s_svPkgExplorer.getPackage(pageContext, nNewParentPkgID).AddElement(oPackage, 5, 1);
							}
						} catch (Exception ex) {
							p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
							p_bnTrace.trace("PkgMod_Ctl: Exception occured while moving the package");
							p_bnTrace.outputTraces();
							p_svRedir.showError(g_bnResource.resStr(87805) + ex.getMessage() + "<br><br><br>" + ex.toString(), sRedirURL, sRedirMsg);
							return;
						}
					}

					// refresh the package explorer when the tree has changed
					try {
						// Precedence reads "(destination given and different from the package key)
						// or (name changed)". For example PackageID=0 counts as given, but only
						// the package itself is re-expanded, since 0 fails the test on the next
						// line.
						if (nNewParentPkgID != -1 && nNewParentPkgID != nCurrentPkgKey || !sOldPkgName.trim().equals(sPkgName)) {
							// Both the new parent and the package itself are re-expanded, so the
							// explorer shows the moved or renamed node in its new place.
							if (nNewParentPkgID > 0) {
								s_svPkgExplorer.reExpandPkg(pageContext, nNewParentPkgID);
							}
							s_svPkgExplorer.reExpandPkg(pageContext, nCurrentPkgKey);
						}
					} catch (Exception ex) {
						p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
						p_bnTrace.trace("PkgMod_Ctl: Exception occured while creating the package" + ex);
						p_bnTrace.outputTraces();
						// Unlike the other errors, a refresh failure gives no return URL.
						p_svRedir.showError(g_bnResource.resStr(87806) + "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), "");
						return;
					}

					// The instance is released before the redirect, so the pool gets it back on
					// the success path as well.
					p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
					// On success the browser goes to the package page with a success flag; for
					// example key 7 gives "PkgKey=7&SuccessMessage=true".
					p_svRedir.reqWebReDir(s_bnMainFrame.getPkgURL(1, "PkgKey=" + nPkgKey + "&" + "SuccessMessage" + "=true"));
					out.write(_jspx_html_1);
				} catch (Exception oEx) {
					// Any exception not handled above releases the instance and is rethrown to the
					// page-wide handler, which reports it as a page exception.
					p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPX, "PkgMod_Ctl.jsp");
					throw oEx;
				}
				out.write(_jspx_html_1);
				return;
			}

			// ------------- not logged in -------------
			if (isOnlineDocRequest(request)) {
				// Online-document requests are forwarded even without a login, to a page that
				// binds them to an active session.
				out.write(_jspx_html_2);
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
				return;
			}

			// Ordinary pages reach this branch. Popups, menus, explorer, main-frame and export
			// requests skip it and get the opener-aware script at the end.
			if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
				if (isCtl(request)) {
					out.write(_jspx_html_2);
					// Controller pages are not remembered for after login; they are forwarded
					// straight to the login page.
					pageContext.forward("Login_Page.jsp");
					return;
				}

				// remember the requested page so it can be shown after login
				String sRequestPage = request.getRequestURI();
				if (request.getQueryString() != null) {
					sRequestPage = sRequestPage + "?" + request.getQueryString();
				}
				// Only the first "showMainFrame=true" is removed; for example
				// "/a/P.jsp?showMainFrame=true&x=1" is stored as "/a/P.jsp?&x=1".
				session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

				out.write(_jspx_html_6);
				out.write(_jspx_html_7);
				// The script sends the top window to the login page, passing along the original
				// query string when there is one.
				String sQueryString = request.getQueryString();
				BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
				if (sQueryString != null) {
					// The query is HTML-encoded before it is written into the script, and any
					// "&AMP;" in the encoded text is turned back into "&" so the parameters stay
					// separate.
					String sEncodedQuery = htmlUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
					out.write(_jspx_html_8);
					out.print(sEncodedQuery);
					out.write(_jspx_html_9);
				} else {
					out.write(_jspx_html_10);
				}
				out.write(_jspx_html_11);
				return;
			}

			// Popup, menu, explorer and invalid pages get a script that sends the opener (or the
			// top window) to the login page.
			out.write(_jspx_html_3);
			out.write(_jspx_html_4);
			out.write(_jspx_html_5);
		} catch (Throwable t) {
			// A SkipPageException means the page stopped on purpose and is not treated as an
			// error; only other Throwables are reported.
			if (!(t instanceof SkipPageException)) {
				// Buffered but unsent output is dropped so the error page is not mixed with
				// partial markup.
				if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
					_jspx_out.clearBuffer();
				}
				if (pageContext != null) {
					// pageContext is null when the failure came before it was obtained, and then
					// nothing is reported.
					pageContext.handlePageException(t);
				}
				return;
			}
			// Only the container's own skip exception prints a stack trace, and only when its
			// tracing is on.
			if (t instanceof WsSkipPageException) {
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
		} finally {
			if (_jspxFactory != null) {
				// Runs on every exit, including the many early returns above, so the page context
				// is always handed back to the factory.
				_jspxFactory.releasePageContext(pageContext);
			}
		}
	}
}
