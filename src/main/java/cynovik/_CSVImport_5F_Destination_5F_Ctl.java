/*
 * Handles the destination step of a CSV import. It first checks the session's login flag; when
 * that flag is missing or false, it answers with a login redirect chosen from the request URI.
 * Otherwise it fetches or creates the shared helper objects in application, session and page
 * scope, applies the session's trace setting to them and initializes each one, stopping with an
 * error page if the configuration file, the RPX install type or a servlet initialization fails. It
 * then checks out an RPX instance from a pool keyed by the session's project path, reuses or opens
 * the project, releases the instance and redirects to the import status page. The static helpers
 * drive the login branch and read parameters through the session's parameter object. Any failure
 * other than a skip-page exception clears buffered output and goes to the page context's error
 * handling.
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
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Runs as a JSP page on the HttpJspBase runtime and reports its included pages and version through
 * JspClassInformation; all per-request work happens in _jspService.
 */
public final class _CSVImport_5F_Destination_5F_Ctl extends HttpJspBase implements JspClassInformation {

    /**
     * Holds one entry per included page, six in all, each pairing a page path with a timestamp;
     * getDependants returns this same array rather than a copy.
     */
    private static 	String[]		dependants	=	new String[6];
    private static 	String 	classVersion =	new String("6.0.2.0");
    private static 	boolean 	debugClassFile	=	false;
    /**
     * Fixed markup chunks are converted to char arrays once in the static block and written as
     * they are on every request. Strings 3 to 5 form the login-redirect page for popups and menus,
     * and strings 6 to 11 form the one for ordinary pages.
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
    private static ProtectedFunctionMapper _jspx_fnmap;

  static {
  dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
  dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
  dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
  dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
  dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  _jsp_string1 = "\r\n".toCharArray();
  _jsp_string2 = " ".toCharArray();
  _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  // When the page has an opener window, the script focuses that window, sends its top frame to
  // Login_Page.jsp and closes its own window after a short timeout; without an opener it redirects
  // its own top frame.
  _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
          .toCharArray();
  _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
          .toCharArray();
  _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
          .toCharArray();
  _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  // Strings 8 and 9 surround the encoded query string, so the script builds Login_Page.jsp?
  // followed by it; string 10 replaces both when the request has no query string.
  _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
          .toCharArray();
  _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
          .toCharArray();
  _jsp_string12 = "\r\n\r\n".toCharArray();
  _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
  _jsp_string14 = " \r\n".toCharArray();
  _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  // No expression-language functions are mapped for this page.
  _jspx_fnmap = null;
  }
  public _CSVImport_5F_Destination_5F_Ctl( ) {
  }

/////////////////////////////////////////////////////////
  public String[]  getDependants() { return dependants; }
  public String    getVersionInformation() { return classVersion; }
  public boolean	 isDebugClassFile() { return debugClassFile; }
/////////////////////////////////////////////////////////

/////////////////////////////////////////////////////////
// ReqWeb helper methods; allows us to place most scriptlet code on a single line 
/////////////////////////////////////////////////////////
	private static boolean isPopup(HttpServletRequest request) {
		boolean returnValue = false;
		
		String sRequest = request.getRequestURI();
		
		if (	(sRequest.indexOf("Browser") != -1) 
				|| 
				(sRequest.indexOf("Popup") != -1) 
				||
				(sRequest.indexOf("ReqCreateFromAM_Ctl") != -1)
				||
				(sRequest.indexOf("ReqTabbedProp_Ctl") != -1)
				||
				(sRequest.indexOf("CQIntHandler_Ctl") != -1)
		) {
			returnValue = true;
		}
		
		return returnValue;
	}
	
	/**
	 * True when the request URI names a page ending in _Menu.jsp anywhere in its path.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		boolean returnValue = false;
		
		String sRequest = request.getRequestURI();
		
		if (sRequest.indexOf("_Menu.jsp") != -1)  {
			returnValue = true;
		}
		
		return returnValue;
	}

	/**
	 * True for any URI that contains _Ctl.jsp; the login check uses this to forward such requests
	 * on the server side instead of returning a script page.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		boolean returnValue = false;
		
		String sRequest = request.getRequestURI();
		
		if (sRequest.indexOf("_Ctl.jsp") != -1)  {
			returnValue = true;
		}
		
		return returnValue;
	}

	/**
	 * True when the URI contains PackageExplorer_Page.jsp, which sends that page down the
	 * script-redirect branch.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		boolean returnValue = false;
		
		String sRequest = request.getRequestURI();
		
		if (sRequest.indexOf("PackageExplorer_Page.jsp") != -1)  {
			returnValue = true;
		}
		
		return returnValue;
	}

	/**
	 * True for any URI that contains MainFrame.jsp. Otherwise it is true when the query string
	 * contains Export, as in action=Export&id=3; a null query string gives false.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		boolean returnValue = false;
		
		String sRequest = request.getRequestURI();
		String sQueryString = request.getQueryString();
		
		if (sRequest.indexOf("MainFrame.jsp") != -1) {
			returnValue = true;
		} else if (sQueryString != null) {
			if ((sQueryString.indexOf("Export") != -1)) {
				returnValue = true;
			}
		}
		
		return returnValue;
	}

	/**
	 * Looks for a cookie named OnlineDocRequest, matching the name case-sensitively and ignoring
	 * its value. getCookies returns null when the request carries no cookies, so the loop then
	 * throws and the catch turns that into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		boolean returnValue = false;
		
		try {
			Cookie[] cookieArray = request.getCookies();
		
			Cookie onlineDocCookie = null;
			
			for (int i=0; i < cookieArray.length; i++) {
				Cookie curCookie = cookieArray[i];
				
				if (cookieArray[i].getName().equals("OnlineDocRequest") == true) {
					onlineDocCookie = cookieArray[i];
					break;
				}
			}
			
			if (onlineDocCookie != null) {
				returnValue = true;
			}

		} catch (Exception e) {
			// If our parsing above failed for some reason then no.
			returnValue = false;
		}
		
		return returnValue;
	}

	/**
	 * Reads the parameter through the session's ServGetParams rather than from the raw request, so
	 * it needs s_svGetParams to already exist in session scope; _jspService stores that object
	 * before it first calls this method.
	 */
	private static String getParameter (PageContext pageContext, String sName) {
		String returnValue = "";
		
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
		returnValue = svGetParams.getParameter(pageContext, sName);

		return returnValue;
	}

	/**
	 * Array form of getParameter, with the same requirement that s_svGetParams already exists in
	 * session scope.
	 */
	private static String[] getParameterValues (PageContext pageContext, String sName) {
		String[] returnValue = null;
		
		ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
		returnValue = svGetParams.getParameterValues(pageContext, sName);

		return returnValue;
	}
/////////////////////////////////////////////////////////
/////////////////////////////////////////////////////////
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // Requests a session, an 8192-byte output buffer and autoflush; the finally block at the end
      // returns this context to the factory.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
			// Replaces the plain content type with a UTF-8 one and decodes request parameters as
			// UTF-8 before any parameter is read.
			response.setContentType("text/html;charset=UTF-8");
			
			// set default encoding to UTF-8
			request.setCharacterEncoding("UTF-8");
			
			// Read the User-Agent value to find out if IE is in use
			String userAgent = null;
			userAgent = request.getHeader("USER-AGENT");
			// Either branch sends the same no-cache headers; an Expires date of 0 marks the
			// response as already stale.
			if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
				// IE cache control headers
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				// Cache control headers for other browsers
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			}
			
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
							// A missing or false s_bLogin means nobody is logged in. Every branch
							// below writes or forwards a login response and returns, so none of
							// the later setup runs for such requests.
							Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
		
							if (bLogin == null || bLogin.booleanValue() == false) {
								// If the request was from Online Doc then throw them right back to it
								if (isOnlineDocRequest(request) == true) {
 // Online Doc requests are forwarded to the page that binds them to an active session, ahead of
 // all other checks.
 out.write(_jsp_string2);
 pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); 
 return; 
 
								} else if ((isPopup(request) == true) || (isMenu(request) == true) || (isNotValid(request) == true) 
											|| (isPkgExplorerNonDisplay(request) == true) ) {
 // Popups, menus, MainFrame or Export requests and the package explorer page get a script page
 // that sends the opener or the top frame to the login page.
 out.write(_jsp_string3);
 out.write(_jsp_string4);
 out.write(_jsp_string5);
 return; 
  } else if (isCtl(request) == true) {
 // Control requests are forwarded straight to the login page on the server side, with no script.
 out.write(_jsp_string2);
 pageContext.forward("Login_Page.jsp"); 
 return; 
 } else {
 // Any other page saves its full URL for use after login, with the first showMainFrame=true
 // removed: /app/View.jsp?showMainFrame=true&id=7 is stored as /app/View.jsp?&id=7.
 String sRequest = request.getRequestURI();
 
 if (request.getQueryString() != null) {
    sRequest = sRequest + "?" + request.getQueryString();
 }
 
 // Retain the request URI without the showMainFrame=true flag
 session.setAttribute("s_sRequestPage", sRequest.replaceFirst("showMainFrame=true",""));
 
 out.write(_jsp_string6);
 out.write(_jsp_string7);
 String sQueryString = request.getQueryString(); 
 									// A local encoder is used on this path because the
 									// session-scope BeanHTMLUtils is only fetched after the login
 									// check.
 									BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
 	if (sQueryString != null) {
	    											// Any "&AMP;" produced by the encoder is turned back
	    											// into "&", so parameter separators still work once
	    											// the string is appended to the login URL. All other
	    											// escapes stay in place.
	    											String sEncodedQueryString = bnHTMLUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
	    										
 out.write(_jsp_string8);
 // The encoded query string is written inside a JavaScript string literal in the redirect script.
 out.print(sEncodedQueryString);
 out.write(_jsp_string9);
 	} else {
 out.write(_jsp_string10);
 	}	    										
 out.write(_jsp_string11);
 return; 
 }
							}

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
									// Each shared object follows the same pattern: look it up in
									// its scope, and create and store it when missing. The lookup
									// holds that scope's lock (application, session or page
									// context), so two concurrent requests cannot both create one.
									// Application-scope objects are shared by every session.
									BeanApplication bnApplication;
									synchronized (application) {
										bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
										if (bnApplication == null) {
											bnApplication = new BeanApplication();
											pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									BeanResource resource;
									synchronized (application) {
										resource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
										if (resource == null) {
											resource = new BeanResource();
											pageContext.setAttribute("g_bnResource", resource, PageContext.APPLICATION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									BeanTrace trace;
									synchronized (pageContext) {
										trace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
										if (trace == null) {
											trace = new BeanTrace();
											pageContext.setAttribute("p_bnTrace", trace, PageContext.PAGE_SCOPE);
										}
									}
      out.write(_jsp_string1);
									BeanHTMLUtils bnHTMLUtils;
									synchronized (session) {
										bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
										if (bnHTMLUtils == null) {
											bnHTMLUtils = new BeanHTMLUtils();
											pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									ServRedir redir;
									synchronized (pageContext) {
										redir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
										if (redir == null) {
											redir = new ServRedir();
											pageContext.setAttribute("p_svRedir", redir, PageContext.PAGE_SCOPE);
										}
									}
      out.write(_jsp_string1);
									ServRefresh svRefresh;
									synchronized (session) {
										svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
										if (svRefresh == null) {
											svRefresh = new ServRefresh();
											pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									ServSession svSession;
									synchronized (session) {
										svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
										if (svSession == null) {
											svSession = new ServSession();
											pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									ServGetParams svGetParams;
									synchronized (session) {
										svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
										if (svGetParams == null) {
											svGetParams = new ServGetParams();
											pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									ServTabbedReqProps svTabbedReqProps;
									synchronized (pageContext) {
										// Kept in page scope, so each request builds its own
										// instance.
										svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
										if (svTabbedReqProps == null) {
											svTabbedReqProps = new ServTabbedReqProps();
											pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
										}
									}
      out.write(_jsp_string1);
									ServLocation svLocation;
									synchronized (pageContext) {
										svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
										if (svLocation == null) {
											svLocation = new ServLocation();
											pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
										}
									}
      out.write(_jsp_string1);
									BeanMainFrame bnMainFrame;
									synchronized (session) {
										bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
										if (bnMainFrame == null) {
											bnMainFrame = new BeanMainFrame();
											pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									ServCookies svCookies;
									synchronized (session) {
										// Kept in session scope under the p_svCookies key; any
										// page that shares it must use the same key and scope.
										svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
										if (svCookies == null) {
											svCookies = new ServCookies();
											pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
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
									synchronized (application) {
										bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
										if (bnHelp == null) {
											bnHelp = new BeanHelp();
											pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
										}
									}
      out.write(_jsp_string1);
									// Help is initialized from the resource bean, which is only
									// set up further down. A request that arrives before the
									// resource is ready leaves help uninitialized and traces that,
									// and the check runs again on every request.
									if (!bnHelp.getInitialized()) {
										bnHelp.initialize(resource);
									}
									if (!bnHelp.getInitialized()) {
										trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
									}
									bnHelp.setServletContext(application);
									bnHelp.setShowTraces(trace.getShowTraces());
      out.write(_jsp_string12);
      out.write(_jsp_string1);
									// Rebinds the current application and session on every
									// request, because these beans outlive a single request.
									bnHTMLUtils.setServletContext(application);
									bnHTMLUtils.setSession(session);
									trace.setServletContext(application);
									trace.setSession(session);
									bnMainFrame.setServletContext(application);
									bnMainFrame.setSession(session);

									// The "log" parameter turns tracing on for the whole session
									String sLog = (String) session.getAttribute("log");
									// The log value is cached in the session after the first
									// lookup. For example, log=2 gives 0 < 2 and turns tracing on,
									// log=0 turns it off, and log=abc leaves it as it was. When
									// the parameter is absent, storing null removes the attribute,
									// so the next request looks for it again.
									if (sLog == null) {
										sLog = getParameter(pageContext, "log");
										session.setAttribute("log", sLog);
									}
									if (sLog != null) {
										try {
											trace.setShowTraces(0 < Integer.parseInt(sLog));
										} catch (Exception e) {
											// A non-numeric value leaves tracing unchanged
										}
									}
									// Copies the single trace flag to every helper, so they all
									// trace or stay quiet together.
									bnApplication.setShowTraces(trace.getShowTraces());
									resource.setShowTraces(trace.getShowTraces());
									svLocation.setShowTraces(trace.getShowTraces());
									redir.setShowTraces(trace.getShowTraces());
									bnHTMLUtils.setShowTraces(trace.getShowTraces());
									svRefresh.setShowTraces(trace.getShowTraces());
									svSession.setShowTraces(trace.getShowTraces());
									svGetParams.setShowTraces(trace.getShowTraces());
									svTabbedReqProps.setShowTraces(trace.getShowTraces());
									bnMainFrame.setShowTraces(trace.getShowTraces());

									// Each helper is initialized on first use; otherwise it is
									// given this request's page context, so that it does not keep
									// using a context from an earlier request.
									if (!redir.getInitialized()) {
										trace.trace("SvcCommonObjects: p_svRedir is not initialized");
										redir.initialize(pageContext);
									} else {
										redir.setPageContext(pageContext);
										trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
									}
									// Writes the trace text collected so far into the response
									// after each setup step.
									out.print(trace.outputTraces());
									out.print(redir.outputTraces());

									if (!bnApplication.getInitialized()) {
										trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
										// Builds the config path under the web root and adds a
										// separator when one is missing: a root of /srv/web gives
										// /srv/web/WEB-INF/classes/config.txt. A missing or
										// unreadable file shows an error that points to
										// Login_Page.jsp and ends the request.
										String sRealPath = pageContext.getServletContext().getRealPath("/");
										if (!sRealPath.endsWith(File.separator)) {
											sRealPath = sRealPath + File.separator;
										}
										String sConfigPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
										trace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
										File configFile = new File(sConfigPath);
										if (!configFile.exists() || !configFile.canRead()) {
											redir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
											redir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath,
													"Login_Page.jsp");
											out.print(trace.outputTraces());
											out.print(redir.outputTraces());
											return;
										}
										// A failed initialization is only traced and processing
										// continues; since getInitialized is checked on each
										// request, the next request tries again.
										try {
											bnApplication.setServletContext(application);
											bnApplication.initialize(sConfigPath);
											bnApplication.setBrowserBaseCaption("RequisiteWeb");
											trace.trace("SvcCommonObjects: initialized g_bnApplication");
										} catch (Exception e) {
											bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
										}
									}
									out.print(trace.outputTraces());
									out.print(bnApplication.outputTraces());

									if (!resource.getInitialized()) {
										trace.trace("SvcCommonObjects: g_bnResource is not initialized");
										try {
											resource.setServletContext(application);
											// The locale comes from the application bean, so the
											// application setup above must run first; if that
											// setup failed, the resource still tries with whatever
											// locale values the bean returns.
											resource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
										} catch (Exception e) {
											resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
										}
									}
									out.print(trace.outputTraces());
									out.print(resource.outputTraces());

									if (!svRefresh.getInitialized()) {
										trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
										svRefresh.initialize(pageContext);
									} else {
										svRefresh.setPageContext(pageContext);
										trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
									}
									out.print(trace.outputTraces());
									out.print(svRefresh.outputTraces());

									if (!svSession.getInitialized()) {
										trace.trace("SvcCommonObjects: s_svSession is not initialized");
										svSession.initialize(pageContext);
									} else {
										svSession.setPageContext(pageContext);
										trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
									}
									out.print(trace.outputTraces());
									out.print(svSession.outputTraces());

									if (!bnHTMLUtils.getInitialized()) {
										trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
										bnHTMLUtils.setServletContext(application);
										bnHTMLUtils.setSession(session);
										bnHTMLUtils.initialize();
									}
									out.print(trace.outputTraces());
									out.print(bnHTMLUtils.outputTraces());

									if (!svLocation.getInitialized()) {
										svLocation.initialize(pageContext);
									} else {
										svLocation.setPageContext(pageContext);
									}
									if (!svGetParams.getInitialized()) {
										svGetParams.initialize(pageContext);
									} else {
										svGetParams.setPageContext(pageContext);
									}
									if (!svTabbedReqProps.getInitialized()) {
										svTabbedReqProps.initialize(pageContext);
									} else {
										svTabbedReqProps.setPageContext(pageContext);
									}
									// On first use the main frame is only initialized; on later
									// requests it processes the content frame for this request,
									// using the help bean.
									if (!bnMainFrame.getInitialized()) {
										bnMainFrame.initialize();
									} else {
										bnMainFrame.processContentFrame(request, bnHelp);
									}
									if (!svCookies.getInitialized()) {
										svCookies.initialize(pageContext);
									} else {
										svCookies.setPageContext(pageContext);
									}
									// The cookie helper receives the trace flag only after its
									// initialization, unlike the helpers set earlier.
									svCookies.setShowTraces(trace.getShowTraces());
									out.print(trace.outputTraces());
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
									// A single pool manager serves the whole application and is
									// created under the application lock.
									RPXPoolManager oRPXPoolMgr;
									synchronized(application) {
										oRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);

										if (oRPXPoolMgr == null) {
											oRPXPoolMgr = new RPXPoolManager();
											pageContext.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr, PageContext.APPLICATION_SCOPE);
										}								
									};
      out.write(_jsp_string1);
											ServProject svProj;
											synchronized (session) {
												svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
											
												if (svProj == null) {
													svProj = new ServProject();
													pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
												}
											};
      out.write(_jsp_string1);
							ServUser svUser;
							synchronized (session) {
								svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
				
								if (svUser == null) {
									svUser = new ServUser();
									pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
								}
							};
      out.write(_jsp_string1);
							ServPkgExplorer svPkgExplorer;
							synchronized (session) {
								svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		
								if (svPkgExplorer == null) {
									svPkgExplorer = new ServPkgExplorer();
									pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
								}
							};
      out.write(_jsp_string15);
							bnApplication.getRPXUserID().trim();
							bnApplication.getRPXDomain().trim();
							bnApplication.getRPXServerName().trim();
							bnApplication.getRPXPassword().trim();
							int nDefaultRPXInstallType = 0;
							// The three RPX servlets receive the same trace flag as the common
							// helpers before they are initialized.
							svProj.setShowTraces(trace.getShowTraces());
							svUser.setShowTraces(trace.getShowTraces());
							svPkgExplorer.setShowTraces(trace.getShowTraces());

							// An undeclared RPX install type halts the initialization.
							String sDefaultRPXInstallType = "1";
									
							try {
								// Only install types 1 and 2 are accepted after trimming. Any
								// other value, or an exception while reading it, shows an error
								// built from two resource strings and ends the request.
								String sRPXInstallType = bnApplication.getRPXInstallType().trim();
								
								trace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
								
								if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2")) {
									throw new IllegalStateException();
								}
							} catch (Exception e) {
								redir.showError (resource.resStr(85500) 
									+ resource.resStr(85303), "");
									
								out.print( redir.outputTraces() );
								out.print( trace.outputTraces() );
								return;
							}
							
							out.print( trace.outputTraces() );

							// If the initialization of one of the servlets fails then stop processing this page.
							ServReqWebServlet[] reqWebServlets = {svProj, svUser, svPkgExplorer};
							
							for (int i=0; i< reqWebServlets.length; i++) {
								ServReqWebServlet reqWebServlet = reqWebServlets[i];
								
								if (!reqWebServlet.getInitialized()) {
									trace.trace("SvcRPXObjects: servlet " + i + " is not initialized");

									reqWebServlet.initialize(pageContext);
								} else {
									// Updates the existing pagecontext with the present pagecontext info
									reqWebServlet.setPageContext(pageContext);
									
									trace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context");
								}
								
								// Traces are output inside the loop since the next servlet initialization 
								// can overwrite traces of the previous one
								out.print( trace.outputTraces() );
								out.print( reqWebServlet.outputTraces() );
								
								if (reqWebServlet.getInitialized() == false) {
									trace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
								  	return;
								}
							} 

						    // For Online Doc requests the cookie value is stored in the page context for further use
						    boolean sbOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null) ? true : false;
						    // The Online Doc flag is true when the parameter is present with any
						    // value, or when the OnlineDocRequest cookie holds true in any letter
						    // case. It is saved as a Boolean under p_sOnlineDocRequest in page
						    // scope.
						    try{ 
								// The JSESSIONID cookie is stored in the session once, except
								// while the login control page itself runs. An exception in this
								// block also skips saving the flag and is only traced.
								String sCurrentPage = request.getServletPath();
								// Search from index 1 so the leading slash is skipped
								if(sCurrentPage.substring(1, sCurrentPage.length()).indexOf("Login_Ctl.jsp") == -1
										&& session.getAttribute("s_oJSESSIONID") == null) {
									session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie (pageContext, "JSESSIONID", session.getId()));
								}
									
								try {							
									sbOnlineDocRequest = sbOnlineDocRequest || svCookies.getReqWebCookie (pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");								    
								} catch (Exception e) {
								    // A missing cookie leaves the flag unchanged
							    }
								pageContext.setAttribute("p_sOnlineDocRequest", new Boolean (sbOnlineDocRequest), PageContext.PAGE_SCOPE);
							} catch (Exception e) {
								//Cookie is not set 
            					trace.trace ("JSESSIONID cookie is not set" + e);							
							}
							
      out.write(_jsp_string1);
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
					BeanUtil bnUtil;
					synchronized(pageContext) {
						bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
							if (bnUtil == null) {
								bnUtil = new BeanUtil();
								pageContext.setAttribute("p_bnUtil",bnUtil, PageContext.PAGE_SCOPE);
							}
					};
      out.write(_jsp_string1);
								synchronized (pageContext) {
									// The upload bean is ensured in page scope and the CSV import
									// bean in session scope, so any later page in the same session
									// that reads p_bnCSVImport gets this same instance.
									BeanUpload bnUpload = (BeanUpload) pageContext.getAttribute("p_bnUpload", PageContext.PAGE_SCOPE);
									if (bnUpload == null) {
										bnUpload = new BeanUpload();
										pageContext.setAttribute("p_bnUpload", bnUpload, PageContext.PAGE_SCOPE);
									};
								}
      out.write(_jsp_string1);
								synchronized (session) {
									BeanCSVImport bnCSVImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
									if (bnCSVImport == null) {
										bnCSVImport = new BeanCSVImport();
										pageContext.setAttribute("p_bnCSVImport", bnCSVImport, PageContext.SESSION_SCOPE);
									}
								};
      out.write(_jsp_string12);
									// The pool is keyed by the session's extended project file
									// path, and the instance is checked out under this page's
									// name. Every exit releases it: the two catch blocks and the
									// release before the redirect.
									RPXPool rpxPool = oRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
									RPXInstance rpxInstance = rpxPool.getRPX("CSVImport_Destination_Ctl.jsp");
									try {
									Project project = rpxInstance.getProject();

									// Reuse the open project, otherwise open it for the session user
									if (project != null) {
										// An already open project is reused after the login user
										// is checked against the session user. Otherwise the
										// project is opened with the session's file path, the
										// user's host, the credentials and the related-project
										// option. Either way, the project GUID is saved in the
										// session.
										svProj.readProjInfo(rpxInstance);
										svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
										svSession.setProjGUID(project.getGUID());
									} else {
										Project openedProject = rpxInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),
												svSession.getUserID(), svSession.getUserPWD(),
												svProj.getEnumRelProjOptionAsSpecified());
										svProj.readProjInfo(rpxInstance);
										svSession.setProjGUID(openedProject.getGUID());
									}
								
									// At this point project and rpx instance are initialized.	
									synchronized (pageContext) {
										// Publishes the pool and the instance in page scope for
										// anything that reads them later in this request.
										pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
										pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
									}
									} catch (Exception e) {
										// Releases the instance before rethrowing, so a failed
										// open does not leave it checked out; the outer catch then
										// reports the error.
										bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "CSVImport_Destination_Ctl.jsp");
										throw (e);
									}
      out.write(_jsp_string14);

								try {
									getParameter(pageContext, "destinationChoice");
									// The instance is released before redirecting; then both the
									// main frame's content URL and the redirect point to the
									// status page.
									bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "CSVImport_Destination_Ctl.jsp");
								
									bnMainFrame.setContentFrameURL("CSVImport_Status_Page.jsp");
									redir.reqWebReDir("CSVImport_Status_Page.jsp");
									return;
								} catch (Exception ex) {
									// On failure the instance is released again, guarded against
									// null, before the exception goes to the outer handler.
									if (rpxInstance != null) {
										bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "CSVImport_ReqType_Ctl.jsp");
									}
									throw (ex);
								}
 	} catch (Throwable ex) {
		// A SkipPageException means the page ended on purpose, so it is not reported, and only its
		// Ws subtype prints a trace. Any other throwable clears the buffered output and goes to
		// the page context's error handling.
		if (! (ex instanceof SkipPageException)){
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(ex);
		}
		else {
			if (ex instanceof WsSkipPageException){
				WsSkipPageException aSPE = (WsSkipPageException)ex;
				aSPE.printStackTraceIfTraceEnabled();
			}
		}
	} finally {
		// Returns the page context to the factory on every exit, including the early returns
		// above.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
  }
}
