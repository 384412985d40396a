/*
 * Serves the form for filtering a discussion list, or, when the session has no valid login, sends
 * the browser toward the login page. _jspService checks the session flag s_bLogin. When the flag
 * is true, it gets or creates the shared beans in application, session and page scope. It
 * initializes them in a fixed order and stops early if the configuration file or a required
 * servlet fails. It then borrows a project instance from a pool, fills the form from filter values
 * kept in the session, and returns the instance on both the normal and the failing path. When the
 * login is missing, it uses the request URI, query string and cookies to choose between forwarding
 * and writing one of several script pages.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.File;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * All request work happens in _jspService. The static helpers only inspect the request or format
 * strings, and none of them keeps state of its own between calls.
 */
public final class _DiscsFilter_5F_Page extends HttpJspBase implements JspClassInformation
{

	private static String[] dependants;

	// Static initializations here.
	static {
		// Holds nine entries, each an included page path followed by caret-separated fields.
		// getDependants returns this same array object rather than a copy, so a caller that
		// changes it changes the shared static value.
		dependants = new String[9];
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015"; 
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015"; 
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015"; 
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015"; 
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015"; 
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015"; 
		dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015"; 
		dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015"; 
		dependants[8] = "/SvcJSBrowser.jsp^1432071964193^Tue May 19 17:46:04 EDT 2015"; 
	}

	// Markup sent when the login is missing or has expired.
	private static final String LOGIN_REDIRECT_HEAD =
		"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t";
	/**
	 * When this window has an opener, the script focuses the opener, sends the opener's top frame
	 * to the login page, and closes this window after a 300 ms timeout. Otherwise it sends this
	 * window's own top frame to the login page.
	 */
	private static final String LOGIN_REDIRECT_SCRIPT =
		"<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// P.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->";
	private static final String LOGIN_REDIRECT_TAIL =
		"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n";
	private static final String LOGIN_POPUP_HEAD =
		"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t";
	private static final String LOGIN_POPUP_SCRIPT_START =
		"<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t";
	/**
	 * Ends with an open JavaScript double quote, and LOGIN_QUERY_SUFFIX closes it. Whatever is
	 * printed between the two lands inside a string literal, which is why the query string is
	 * first passed through escapeJavaScript.
	 */
	private static final String LOGIN_QUERY_PREFIX =
		"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"";
	private static final String LOGIN_QUERY_SUFFIX =
		"\"\r\n\t\t\t\t\t\t\t\t";
	/**
	 * Written in place of the prefix, query and suffix when the request has no query string, so
	 * the login page is loaded with no arguments.
	 */
	private static final String LOGIN_DEFAULT_REDIRECT =
		"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t";
	private static final String LOGIN_POPUP_TAIL =
		"\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n";

	// Private methods here.
	private static boolean isPopup(HttpServletRequest request)
	{
		// Matches plain substrings anywhere in the URI, not whole page names. For example,
		// "/app/ReqBrowser.jsp" matches on "Browser", so any page whose path contains one of the
		// five fragments is treated as a popup.
		String sURI = request.getRequestURI();
		return	(sURI.indexOf("Browser") != -1) || (sURI.indexOf("Popup") != -1) ||
				(sURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
				(sURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
				(sURI.indexOf("CQIntHandler_Ctl") != -1)
				;
	}

	private static boolean isMenu(HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	private static boolean isCtl(HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * Returns true when the URI contains MainFrame.jsp or when a non-null query string contains
	 * "Export". Either case makes the logged-out branch write the redirect script instead of
	 * forwarding.
	 */
	private static boolean isNotValid(HttpServletRequest request)
	{
		return
			(request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
			((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1))
			;
	}


	/**
	 * Only the presence of a cookie named OnlineDocRequest counts here; its value is not read.
	 * When the request carries no cookies, getCookies returns null, the loop throws, and the catch
	 * turns that into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request)
	{
		try {
			Cookie[] oCookies = request.getCookies();
			for (int i = 0; i < oCookies.length; i++) {
				Cookie cookie = oCookies[i];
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
	 * Requires the session attribute s_svGetParams, which _jspService creates and initializes in
	 * the logged-in branch before the first call. Without it, the cast yields null and the lookup
	 * throws a NullPointerException.
	 */
	private static String getParameter(PageContext pageContext, String sValueName) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, sValueName);
	}

	private static String[] getParameterValues(PageContext pageContext, String sValueName) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, sValueName);
	}
	
	private static String escapeJavaScript(String s) {
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
					|| c == '&' || c == 0x2028 || c == 0x2029) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the attribute text for an option tag. For example, checkSelect(2, 2) gives
	 * "selected", and checkSelect(1, 2) gives the empty string, so the option is written without
	 * the attribute.
	 */
	private static String checkSelect(int iCurrentValue, int priority ){
		if(iCurrentValue == priority){
			return "selected";
		}
		else 
			return "";		
	}	//end definition checkSelect()

  public _DiscsFilter_5F_Page() {
                  super();
  }

  /**
   * Returns the static array built in the initializer. It is the same object on every call.
   */
  public String[] getDependants() {
                  return dependants ;
  }

  public String getVersionInformation() {
                  return classVersion ;
  }

  /**
   * Reported through getVersionInformation. It is set once when the class loads.
   */
  private static String classVersion = new String("6.0.2.0");

  public boolean isDebugClassFile() {
                  return debugClassFile ;
  }

  private static boolean debugClassFile = false;

  /**
   * Every request follows one of two paths, chosen by the s_bLogin session flag. Any Throwable
   * from either path ends in the outer catch, and the finally block releases the page context in
   * all cases, including the early returns.
   */
  public void _jspService(HttpServletRequest request,
		                      HttpServletResponse response)
      throws java.io.IOException, ServletException {

    ServletContext      application;
    HttpSession         session;

    javax.servlet.jsp.JspFactory jspxFactory = null;
    PageContext pageContext = null;
    Object page = null;
    Object exception = null;
    _DiscsFilter_5F_Page _jspx_page = this;
    JspWriter out = null;

    try {
      jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");



      // Passes no error page, requires a session, and uses an 8192-character buffer with autoflush
      // on. The buffered output is what the outer catch clears before handing a failure to the
      // page context.
      pageContext = jspxFactory.getPageContext(this, request, response,
                            null, true, 8192, true);

      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session     = pageContext.getSession();
      out         = pageContext.getOut();
      out.write('\r');
      out.write('\n');

	// Overrides the content type set above so that it carries UTF-8. The request encoding is set
	// here, before any parameter is read, so that parameters are decoded as UTF-8.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
		/*
		 * Cache control response headers
		 */
		
	    String UserAgentOutput = (String) request.getHeader("USER-AGENT");
	    
	    // Both branches send the same three headers. Every response from this page therefore asks
	    // browsers and proxies not to cache it, whatever the user agent.
	    if (UserAgentOutput != null && UserAgentOutput.indexOf("MSIE") != -1){
		    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader("Expires", 0);
			}else {
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader("Expires", 0);
		}

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

/********************************************************
 Display the full header if valid login.
********************************************************/

  Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

	// A missing attribute is treated the same as false, so a new or expired session goes to the
	// else branch at the end that deals with login.
	if ((bLogin != null) && (bLogin.booleanValue())) {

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

	com.bravoria.reqweb.webclasses.BeanApplication      g_bnApplication;
	com.bravoria.reqweb.webclasses.BeanResource         g_bnResource;
  com.bravoria.reqweb.webclasses.BeanTrace            p_bnTrace;
  com.bravoria.reqweb.webclasses.BeanHTMLUtils        s_bnHTMLUtils;
  com.bravoria.reqweb.webclasses.ServRedir            p_svRedir;
  com.bravoria.reqweb.webclasses.ServRefresh          s_svRefresh;
  com.bravoria.reqweb.webclasses.ServSession          s_svSession;
  com.bravoria.reqweb.webclasses.ServGetParams        s_svGetParams;
  com.bravoria.reqweb.webclasses.ServTabbedReqProps   s_svTabbedReqProps;
  com.bravoria.reqweb.webclasses.ServLocation         p_svLocation;
  com.bravoria.reqweb.webclasses.BeanMainFrame        s_bnMainFrame;
  com.bravoria.reqweb.webclasses.ServCookies          p_svCookies;
  com.bravoria.reqweb.webclasses.BeanHelp             g_bnHelp;

	// Each bean is fetched and, if absent, created and stored inside a block locked on the object
	// that owns its scope. Here that is the servlet context, so two concurrent first requests
	// cannot each create their own application-wide instance.
	synchronized(application) {
		g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (g_bnApplication == null) {
			g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(application) {
		g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (g_bnResource == null) {
			g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
out.write("\r\n");

	// Page-scope beans are locked on the page context and normally start absent on each request,
	// so a new instance is usually made here.
	synchronized(pageContext) {
		p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (p_bnTrace == null) {
      p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (s_bnHTMLUtils == null) {
			s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(pageContext) {
		p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (p_svRedir == null) {
			p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (s_svRefresh == null) {
			s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if(s_svSession == null) {
			s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if(s_svGetParams == null) {
			s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(pageContext) {
		s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if(s_svTabbedReqProps == null) {
			s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(pageContext) {
		p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (p_svLocation == null) {
			p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (s_bnMainFrame == null) {
			s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		p_svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if (p_svCookies == null) {
			p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
			pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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

	synchronized(application) {
		g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null) {
			g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
out.write("\r\n");

	// The help bean depends on g_bnResource, but the resource bean is initialized only further
	// down. On the first request after startup, help therefore stays uninitialized and the trace
	// below is written. A later request retries the call once resources are ready.
	if (!g_bnHelp.getInitialized()) {
		g_bnHelp.initialize(g_bnResource);
	}
	if (!g_bnHelp.getInitialized()) {
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

out.write("\r\n\r\n");
out.write("\r\n");

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// The "log" parameter turns trace output on for the session
	String sLog = (String) session.getAttribute("log");
	// The trace setting is cached in the session. The first request reads the "log" parameter and
	// stores it. When the parameter is absent, storing null removes the attribute, so the
	// parameter is read again on the next request.
	if (sLog == null) {
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}
	if (sLog != null) {
		try {
			// A value such as "1" or "5" turns traces on, and "0" or "-2" turns them off. A
			// non-numeric value like "abc" throws, the exception is ignored, and the current
			// setting is kept.
			p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
		} catch (Exception ex) {
		}
	}

	// Copies the one trace setting to every bean, so a single parameter controls trace output
	// across all of them for the rest of this request.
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

	// A bean kept from an earlier request still holds that request's page context, so it is either
	// initialized now or given the current page context. The same pattern is repeated below for
	// the other servlet helpers.
	if (!p_svRedir.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	} else {
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// Runs only until the application bean reports itself initialized. After that, every request
	// skips reading the configuration file.
	if (!g_bnApplication.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		String sRealPath = pageContext.getServletContext().getRealPath("/");
		// Adds a trailing separator when the real path lacks one. For example, "/srv/app" becomes
		// "/srv/app/" and then "/srv/app/WEB-INF/classes/config.txt".
		if (!sRealPath.endsWith(File.separator)) {
			sRealPath = sRealPath + File.separator;
		}
		String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
		File oConfigFile = new File(sConfigFile);
		// A missing or unreadable file shows an error linking to Login_Page.jsp, flushes the
		// traces and returns. Nothing after this point is rendered, and the finally block still
		// releases the page context.
		if (!oConfigFile.exists() || !oConfigFile.canRead()) {
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile,
					"Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		// A failure inside initialize is only traced. The page goes on with an application bean
		// that reports itself uninitialized, so the next request will try again.
		try {
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigFile);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception ex) {
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	// The locale is built from the application bean's language and country. This is why the
	// resource bean must come after the application bean in this order.
	if (!g_bnResource.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			g_bnResource.setServletContext(application);
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		} catch (Exception ex) {
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	if (!s_svRefresh.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	} else {
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	if (!s_svSession.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	} else {
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	// The servlet context and session are set again right before initialize. The same values were
	// already assigned above, before the trace flag was applied.
	if (!s_bnHTMLUtils.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	if (!p_svLocation.getInitialized()) {
		p_svLocation.initialize(pageContext);
	} else {
		p_svLocation.setPageContext(pageContext);
	}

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

	// A new main-frame bean is only initialized. One kept from an earlier request in the session
	// instead processes the content frame of the current request together with the help bean.
	if (!s_bnMainFrame.getInitialized()) {
		s_bnMainFrame.initialize();
	} else {
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}

	if (!p_svCookies.getInitialized()) {
		p_svCookies.initialize(pageContext);
	} else {
		p_svCookies.setPageContext(pageContext);
	}
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());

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

	com.bravoria.reqpro.rpx.RPXPoolManager 		g_bnRPXPoolMgr;
  com.bravoria.reqweb.webclasses.ServProject s_svProj;
  com.bravoria.reqweb.webclasses.ServUser    s_svUser;
  com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer;

	synchronized(application) {
		// The manager is stored under the key s_bnRPXPoolMgr in application scope. Any lookup must
		// use that exact key to reach the same shared pool manager.
		g_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (g_bnRPXPoolMgr == null) {
			g_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (s_svProj == null) {
			s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (s_svUser == null) {
			s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(session) {
		s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null) {
			s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n\r\n\r\n");

	String strRPXID = g_bnApplication.getRPXUserID().trim();
	String strRPXDomain = g_bnApplication.getRPXDomain().trim();
	String strRPXServer = g_bnApplication.getRPXServerName().trim();
	String strRPXPW = g_bnApplication.getRPXPassword().trim();

	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// Only install types "1" and "2" are accepted
	String sRPXInstallTypeDefault = "1";
	// Any other value, or an exception thrown while reading or trimming the setting, shows an
	// error built from two resource strings with an empty target. Rendering then stops.
	try {
		String sRPXInstallType =
			g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
		if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2")) {
			throw new IllegalStateException();
		}
	} catch (Exception ex) {
		p_svRedir.showError(
			g_bnResource.resStr(85500)
				+ g_bnResource.resStr(85303),
			"");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}

	out.print(p_bnTrace.outputTraces());

	// The three session servlets are handled in this order: project (0), user (1), package
	// explorer (2). The index in the trace messages refers to this order.
	ServReqWebServlet[] svServlets = {s_svProj, s_svUser, s_svPkgExplorer};

	for(int nIndex = 0; nIndex < svServlets.length; nIndex++) {
		ServReqWebServlet svServ = svServlets[nIndex];
		if(!svServ.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is not initialized");
			svServ.initialize(pageContext);
		} else {
			svServ.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + nIndex + " is initialized; reset page context");
		}

		out.print(p_bnTrace.outputTraces());
		out.print(svServ.outputTraces());

		// Checked again after initialize, because initialization can fail without throwing.
		// Returning here leaves the page after the traces and before any project is opened.
		if(!svServ.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nIndex);
			return;
		}
	}

	/****************************************************************************/
	/* Check for OnlineDocRequest, from the parameter or the saved cookie.      */
	/****************************************************************************/
	boolean isOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
	// The online-document flag is true when the request parameter is present at all, or when the
	// stored cookie's value equals "true" in any letter case.
	try {
		// the login control page gets no JSESSIONID cookie here
		String servletPath = request.getServletPath();
		
		// The first character of the servlet path (normally the leading slash) is skipped before
		// the search. A servlet path that is empty throws here, and the outer catch below traces
		// it.
		if (
			(servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) &&
			session.getAttribute("s_oJSESSIONID") == null
		) {
			session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		
		try {
			// A missing cookie makes getReqWebCookie or getValue throw. That exception is
			// swallowed, so the flag keeps the value it got from the parameter.
			isOnlineDocRequest = isOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		} catch (Exception ex) {
		}
		// Stored only when nothing above threw. If the JSESSIONID step failed, the page attribute
		// p_sOnlineDocRequest is never set for this request.
		pageContext.setAttribute("p_sOnlineDocRequest", Boolean.valueOf(isOnlineDocRequest), PageContext.PAGE_SCOPE);
		
	} catch (Exception ex) {
		// there is no JSESSIONID cookie
		p_bnTrace.trace("JSESSIONID cookie is not set" + ex);
	}

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

	com.bravoria.reqweb.webclasses.ServDisc s_svDisc;
	com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil;

	synchronized(session) {
		s_svDisc=(com.bravoria.reqweb.webclasses.ServDisc) pageContext.getAttribute("s_svDisc", PageContext.SESSION_SCOPE);

		if (s_svDisc==null) {
			s_svDisc = new com.bravoria.reqweb.webclasses.ServDisc();
			pageContext.setAttribute("s_svDisc", s_svDisc, PageContext.SESSION_SCOPE);
		}
	}
out.write("\r\n");

	synchronized(pageContext) {
		p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (p_bnUtil == null) {
			p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}
out.write("\r\n\r\n");
out.write("\r\n\r\n");

	RPXPool oPool = null;
	RPXInstance	oRPX =	null;

	// The pool is chosen by the session's extended project file path, and the instance is taken
	// with this page's name as its label. Both calls sit outside the try, so a failure here has
	// nothing to release.
	oPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	oRPX = oPool.getRPX("DiscsFilter_Page.jsp");

	// Every exit from this block gives the instance back: the normal path releases it before
	// returning, and the catch releases it before rethrowing.
	try
	{
	Project oProj = oRPX.getProject();

	// An instance that already has an open project is reused, and the session's user and password
	// are checked against it. Otherwise a project is opened below. Either way, the project's GUID
	// is saved in the session.
	if (oProj != null)
	{
		s_svProj.readProjInfo(oRPX);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(oProj.getGUID());
	} else {
		String strProjPath = s_svSession.getRQSFilePath();
		String strHostID = s_svUser.userHostID(pageContext);

		String strUID = s_svSession.getUserID();
		String strPW = s_svSession.getUserPWD();
		int options = s_svProj.getEnumRelProjOptionAsSpecified();
		// Opens the project at the session's file path with the host id, the session's
		// credentials, and the relation options configured on the project servlet.
		oProj = oRPX.openProject(strProjPath, strHostID, strUID, strPW, options);

		s_svProj.readProjInfo(oRPX);

		s_svSession.setProjGUID(oProj.getGUID());
	}
	// Exposes the pool and instance to anything else running under this page context, under the
	// names oRPXPool and oRPXInstance.
	synchronized(pageContext) {
		pageContext.setAttribute("oRPXPool", oPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	}
	oRPX.getBeanRPX();

      out.write(" \r\n\r\n");

      out.write("\r\n\r\n");

	s_svDisc.setShowTraces(p_bnTrace.getShowTraces());

  // The discussion servlet follows the same initialize-or-reset rule as the others. Unlike the
  // three above, it is not checked for failure before use.
  if (!s_svDisc.getInitialized()) {
    p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc" +
               "is not initialized");
    s_svDisc.initialize(pageContext);
  } else {
    s_svDisc.setPageContext(pageContext);
    p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc" +
               " is initialized; reset page context");
  }

  out.print(p_bnTrace.outputTraces());
  out.print(s_svDisc.outputTraces());

	out.write("\r\n \r\n");

	// Every form default comes from filter state kept in the session by the discussion servlet, so
	// the form shows the values from the last filter that was applied.
	int iPageSize = s_svUser.getPageSizeDisc();
	String strFilterText = s_svDisc.getSessionDiscsFilterText();
	String strReqTag = s_svDisc.getSessionDiscsFilterReqTag();
	String strParticipant = s_svDisc.getSessionDiscsFilterParticipant();

	int iPriority = 0;
	int iPriority1 = 0;  
	try{
		// A null, empty or non-numeric stored priority throws NumberFormatException and is traced.
		// The value then stays 0, no numbered option is marked, and the browser shows the first
		// option, whose value is 0.
		iPriority1 = Integer.parseInt( s_svDisc.getSessionDiscsFilterPriority() );
	}catch( NumberFormatException nfe ){
		p_bnTrace.trace("Priority is not entered or invalid " + nfe.toString() );
	}
	int iStatus = 0;
	int iStatus1 = 0;
	try {
		iStatus1 = Integer.parseInt( s_svDisc.getSessionDiscsFilterStatus() );
	}catch( NumberFormatException nfe ){
		p_bnTrace.trace("Status is not entered or invalid " + nfe.toString() );
	}

      out.write("\r\n");
      out.write("<HTML>\r\n");
      out.write("<HEAD>\r\n");
      out.write("    ");
      out.write("\r\n");
      out.write("<!-- Meta header which sets the character encoding for browser -->");
      out.write("\r\n");
      out.write("<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">");
      out.write("\r\n");
      out.write("    ");
      out.write(" ");
      out.write("\r\n");
      out.write("<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n");
      out.write("\r\n");
      out.write("\t");
      out.write("<script language=\"JavaScript\">\r\n");
      out.write("<!--\r\n");
      out.write("\t// global var holding ReqBrowser's window\r\n");
      out.write("\tvar g_oReqBrowserWin = null\r\n");
      out.write("\r\n");
      out.write("\t// jdoe RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n");
      out.write("\t// overcharge of the function to allow multiple reqs selection\r\n");
      out.write("\t// starts requirement browser to put tag in TagControl\t\r\n");
      out.write("\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n");
      out.write("\t\tShowReqFindFromCmd(TagControl, false)\r\n");
      out.write("\t}\r\n");
      out.write(" \r\n");
      out.write("\t// jdoe RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n");
      out.write("\t// when multi is true allows to select multiple Reqs in ReqBrowser\r\n");
      out.write("\tfunction ShowReqFindFromCmd(TagControl, multi)\t{\r\n");
      out.write("\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n");
      out.write("\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n");
      out.write("\t\t\tif(multi)\r\n");
      out.write("\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp?multi=true\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n");
      out.write("\t\t\telse\r\n");
      out.write("\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n");
      out.write("\t\t}\r\n");
      out.write("\t\telse\r\n");
      out.write("\t\t\tg_oReqBrowserWin.focus()\r\n");
      out.write("\t}\r\n");
      out.write("\r\n");
      out.write("\tfunction CloseReqBrowser() {\r\n");
      out.write("\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n");
      out.write("\t\t\tg_oReqBrowserWin.close()\r\n");
      out.write("\t}\r\n");
      out.write("// -->");
      out.write("\r\n");
      out.write("</script>");
      out.write("\r\n");
      out.write("</HEAD>\r\n");
      out.write("<body onUnload=\"CloseReqBrowser()\">\r\n");
      out.write("\r\n");
      out.write("<font class=\"SectionHeading\" nowrap>");
      out.print( g_bnResource.resStr(86700) );
      out.write("</font>\r\n");
      out.write("<form name=\"DiscFilter\" action=\"DiscsFilter_Ctl.jsp\" method=\"get\">\r\n");
      out.write("<CENTER>\r\n");
      out.write("<!--BEGIN TABLE (FORM FIELDS)-->");
      out.write("\r\n");
      out.write("<TABLE BORDER=0>\r\n");
      out.write("\r\n");
      out.write("<TR>\r\n");
      out.write("<TD VALIGN=TOP>");
      out.print( s_bnHTMLUtils.getHTMLControlLabel("PageSize", g_bnResource.resStr(52217)));
      out.write("</TD>\r\n");
      out.write("<TD VALIGN=TOP><input type=\"text\" name=\"");
      out.print( "PageSize" );
      out.write("\" id=\"");
      out.print( "PageSize" );
      out.write("\" size=\"3\" maxlength=\"3\" VALUE=\"");
      out.print( iPageSize );
      out.write("\"></TD>\r\n");
      out.write("</TR>\r\n");
      out.write("\r\n");
      out.write("<TR>\r\n");
      out.write("<TD VALIGN=TOP>");
      out.print( s_bnHTMLUtils.getHTMLControlLabel("FilterText", g_bnResource.resStr(52218)));
      out.write("</TD>\r\n");
      out.write("<TD VALIGN=TOP><input type=\"text\" name=\"");
      out.print( "FilterText" );
      out.write("\" id=\"");
      out.print( "FilterText" );
      out.write("\" size=\"30\" VALUE=\"");
      out.print( s_bnHTMLUtils.getHTMLEncode(strFilterText));
      out.write("\" maxlength=253></TD>\r\n");
      out.write("</TR>\r\n");
      out.write("\r\n");
      out.write("<TR>\r\n");
      out.write("<TD VALIGN=TOP>");
      out.print( s_bnHTMLUtils.getHTMLControlLabel("ReqTag", g_bnResource.resStr( 52219 ) ) );
      out.write("</TD>\r\n");
      out.write("<TD VALIGN=TOP>\r\n");
      out.write("\t<input type=\"text\" name=\"");
      out.print( "ReqTag" );
      out.write("\" id=\"");
      out.print( "ReqTag");
      out.write("\" size=\"30\" VALUE=\"");
      out.print( s_bnHTMLUtils.getHTMLEncode(strReqTag) );
      out.write("\">\r\n");
      out.write("\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"");
      out.print( g_bnResource.resStr(85200) );
      out.write("\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].");
      out.print( "ReqTag" );
      out.write(");\">\r\n");
      out.write("</TD>\r\n");
      out.write("</TR>\r\n");
      out.write("\r\n");
      out.write("<TR>\r\n");
      out.write("<TD VALIGN=TOP>");
      out.print( s_bnHTMLUtils.getHTMLControlLabel("Participant", g_bnResource.resStr(52220)) );
      out.write("</TD>\r\n");
      out.write("<TD VALIGN=TOP>\r\n");
      out.write("<select name=\"");
      out.print( "Participant");
      out.write("\" id=\"");
      out.print( "Participant");
      out.write("\" >\r\n");
      out.write("<option value=\"\">");
      out.print( g_bnResource.resStr(52221));
      out.write("</option>\r\n");
      out.write("\r\n");
      out.write("            ");

			Object   oCurrUser  = null;
			String   strCaption = "";
			String   strName    = "";
			String   strKey     = "";
			// Builds a map from user name to user key. Because TreeMap keeps its keys sorted, the
			// options below come out in name order.
			Users users = new Users(oProj.getUsers());
			int cUsers = users.getCount();
			java.util.TreeMap userKeys = new java.util.TreeMap();
			// access the collection by item starting with 1
			for(int nI=1; nI <= cUsers; nI++) {
				// The collection is indexed from 1 up to and including the count, so with three
				// users the items read are 1, 2 and 3.
				oCurrUser = users.getItem(new Integer(nI), 3);
				User  oUser  = new User( oCurrUser );
				
				strKey  = Integer.toString(oUser.getKey());
				// If two users share a name, the later one overwrites the earlier in the map, and
				// only one option is written for that name.
				userKeys.put(oUser.getName(), strKey);				
			}

			// Options are listed in user name order
 			java.util.Iterator itList = userKeys.keySet().iterator();
			p_bnTrace.trace("Size " + userKeys.size() );
			if (userKeys.size() > 0) {
				while (itList.hasNext()) {
					String userName = (String) itList.next();
					String strKey1  = (String) userKeys.get(userName);
					// Keys are compared to the stored participant ignoring case. When nothing
					// matches, including when the stored value is null, no option is marked and
					// the first, empty-valued option is shown.
					if (strKey1.equalsIgnoreCase(strParticipant)) {
						out.print("<option selected value=\"" + strKey1 + "\"> " + s_bnHTMLUtils.getHTMLEncode(userName) +" </option>");
						continue;
					}
					out.print("<option value=\"" + strKey1 + "\"> " + s_bnHTMLUtils.getHTMLEncode(userName) +" </option>");
				}
			}
				

      out.write("</select></TR>");
      out.write("\r\n");
      out.write("        <TR>\r\n");
      out.write("        <TD WIDTH=150 VALIGN=TOP>");
      out.print( s_bnHTMLUtils.getHTMLControlLabel("FilterPriority", g_bnResource.resStr(52222 )));
      out.write("</TD>\r\n");
      out.write("\r\n");
      out.write("        <TD VALIGN=TOP>\r\n");
      out.write("        <select name=\"");
      out.print( "FilterPriority" );
      out.write("\" id=\"");
      out.print( "FilterPriority" );
      out.write("\" size=\"1\">\r\n");
      out.write("        <option value=\"0\">");
      out.print( g_bnResource.resStr(52223) );
      out.write("</option>\r\n");
      out.write("        <option ");
      // Marks the option whose number equals the stored priority. For example, a stored "3" marks
      // only the third numbered option.
      out.print( checkSelect(1,iPriority1) );
      out.write("  value=\"");
      out.print( 1 );
      out.write("\">");
      out.print( g_bnResource.resStr(52224) );
      out.write(" </option>\r\n");
      out.write("        <option ");
      out.print( checkSelect(2,iPriority1) );
      out.write("  value=\"");
      out.print( 2 );
      out.write("\">");
      out.print( g_bnResource.resStr(52225) );
      out.write(" </option>\r\n");
      out.write("        <option ");
      out.print( checkSelect( 3,iPriority1 ) );
      out.write("  value=\"");
      out.print( 3 );
      out.write("\">");
      out.print( g_bnResource.resStr(52226) );
      out.write(" </option>\r\n");
      out.write("        </select></TD>\r\n");
      out.write("        </TR>\r\n");
      out.write("\r\n");
      out.write("        <TR>\r\n");
      out.write("        <TD VALIGN=TOP>");
      out.print( s_bnHTMLUtils.getHTMLControlLabel("FilterStatus", g_bnResource.resStr(52227)) );
      out.write("</TD>\r\n");
      out.write("        <TD VALIGN=TOP>\r\n");
      out.write("            <select name=\"");
      out.print( "FilterStatus" );
      out.write("\" id=\"");
      out.print( "FilterStatus" );
      out.write("\" size=\"1\">\r\n");
      out.write("                ");

					p_bnTrace.trace("The existing filter status is" + iStatus1 );

      out.print("<option ");
// Unlike the priority list, status 0 is marked explicitly. A stored status that failed to parse
// therefore shows the first option as selected.
if (iStatus1 == 0) { out.print(" selected "  );}
      out.print("value=\"0\">" + g_bnResource.resStr(52228) + " </option>");
      out.print("<option ");
if (iStatus1 == 1) { out.print(" selected "); }
      out.print("value=\"" + 1 + "\">" + g_bnResource.resStr(52229) + "</option>" );
      out.print("<option ");
if (iStatus1 == 2) { out.print(" selected ");}
      out.print("value=\"" + 2 + "\">" + g_bnResource.resStr(52230) + "</option>" );
      out.write("\r\n");
      out.write("            </select>\r\n");
      out.write("        </TR>\r\n");
      out.write("        <TR><TD>&nbsp;</TD><TD>&nbsp;</TD></TR>\r\n");
      out.write("        <TR><TD>&nbsp;</TD><TD><INPUT NAME=\"submit\" ID=\"submit\" TYPE=\"submit\" VALUE=\"");
      out.print( g_bnResource.resStr(52235) );
      out.write("\"></TD></TR>\r\n");
      out.write("        </TABLE>\r\n");
      out.write("</FORM>\r\n");
      out.write("<!--End Form-->");
      out.write("\r\n");
      out.write("</CENTER>\r\n");
      // Flushes the buffered output before including the footer, so the footer appears after the
      // form markup written so far.
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write("\r\n");
      out.write("</BODY>\r\n");
      out.write("</HTML>\r\n");
      // Gives the instance back to its pool under the same label used when it was borrowed, before
      // the normal return.
      p_bnUtil.releaseRPXInstance(oPool, oRPX, "DiscsFilter_Page.jsp");
      return;
	}
	catch(Exception except)
	{
		// The instance is null only if getRPX returned null. The exception is rethrown after the
		// release so that the outer catch can report it.
		if(oRPX != null) {
      p_bnUtil.releaseRPXInstance(oPool, oRPX, "DiscsFilter_Page.jsp");
    }
		throw except;
	}
 } else { 
		// user logged out or session expired

		if (isOnlineDocRequest(request)) {

      // An online-document request from an expired session is forwarded on the server to the page
      // that binds it to an active session. No login script is written.
      out.write(' ');
      pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		} else {
			// Package explorer, popup, menu, main-frame and export requests get the script page.
			// It redirects the opener or the top frame rather than this frame.
			if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {

      out.write(LOGIN_REDIRECT_HEAD);
      out.write(LOGIN_REDIRECT_SCRIPT);
      out.write(LOGIN_REDIRECT_TAIL);
 } else {
				// Control pages are forwarded to the login page on the server. Only a single space
				// has been written to the buffer before the forward.
				if (isCtl(request)) {

      out.write(' ');
      pageContext.forward("Login_Page.jsp");
				} else {
					String sRequestPage = request.getRequestURI();
					
					String sQueryString = request.getQueryString();
					if (sQueryString != null) {
						sRequestPage += "?" + sQueryString;
					}
					
					// Removes only the first occurrence of showMainFrame=true and leaves its "&"
					// behind. For example, "/a/P.jsp?showMainFrame=true&x=1" becomes
					// "/a/P.jsp?&x=1".
					sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", ""); 
					
					// The requested page and query are saved in the session as s_sRequestPage
					// before the login script is written.
					session.setAttribute("s_sRequestPage", sRequestPage);

      out.write(LOGIN_POPUP_HEAD);
      out.write(LOGIN_POPUP_SCRIPT_START);
 String sUnencodedRedirectQueryString = request.getQueryString();
        if (sUnencodedRedirectQueryString != null) {
          // The raw query string is escaped so that quotes, angle brackets and ampersands in it
          // cannot end the double-quoted literal or the script block that surrounds it.
          String sRedirectQueryString = escapeJavaScript(sUnencodedRedirectQueryString);

      out.write(LOGIN_QUERY_PREFIX);
      out.print(sRedirectQueryString);
      out.write(LOGIN_QUERY_SUFFIX);
 } else { 
      out.write(LOGIN_DEFAULT_REDIRECT);
 } 
      out.write(LOGIN_POPUP_TAIL);

} } }
	}
    } catch( Throwable t ) {
      // Any failure other than a skip request clears whatever is still buffered and is passed to
      // the page context's exception handling. A container skip exception only prints its stack
      // trace when tracing is enabled, and any other skip exception is ignored.
      if (!(t instanceof SkipPageException)){
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs after every return and every exception, so the page context taken at the start is
      // always released.
      if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
    }
  }
	}
