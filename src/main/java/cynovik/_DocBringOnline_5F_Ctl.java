/*
 * A servlet page that takes an uploaded copy of a document worked on offline and brings it back
 * into its requirements project. A logged-in request fetches or creates helper beans in page,
 * session or application scope. Each bean is initialized once and rebound to the current page
 * context on later requests. It then borrows an RPX instance from a pool keyed by the session's
 * project file, opens or reuses the project, locks the original file, saves the upload into a temp
 * directory, verifies the offline key and redirects to a document URL. Requests without a login
 * are sent to the online-doc binding page, forwarded to the login page, or given a script that
 * moves the browser there.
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
import com.bravoria.reqweb.webclasses.BeanUpload;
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
import java.io.FileNotFoundException;
import java.io.IOException;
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

/**
 * Page class served by the WebSphere JSP runtime through _jspService. Its static fields and the
 * three getters describe the page to that runtime, and the private static helpers classify
 * requests for the branch that runs when no one is logged in.
 */
public final class _DocBringOnline_5F_Ctl extends HttpJspBase implements JspClassInformation {

  /**
   * One entry per included page, with its fields joined by '^'. getDependants returns this same
   * array, not a copy.
   */
  private static String[] _jspx_dependants = new String[6];
  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";

  }
  public String[] getDependants() {
    return _jspx_dependants;
  }

  private static String _jspx_classVersion = new String("6.0.2.0");
  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;


  /**
   * Matches any of five substrings anywhere in the request URI, case-sensitively. For example,
   * ".../ReqTabbedProp_Ctl.jsp?x=1" gives true through the fourth test. A true result makes the
   * logged-out branch emit the script that refocuses an opener window.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
  	String sURI = request.getRequestURI();
  	if ((sURI.indexOf("Browser") != -1) 			||
  	    (sURI.indexOf("Popup") != -1) 				||
  	    (sURI.indexOf("ReqCreateFromAM_Ctl") != -1)   ||
  	    (sURI.indexOf("ReqTabbedProp_Ctl") != -1)   ||
  	    (sURI.indexOf("CQIntHandler_Ctl") != -1))
  	{
		return true;
  	}
	return false;
  }

  /**
   * Plain substring test on the URI, so "_Menu.jsp" anywhere in the path counts.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
  	String sURI = request.getRequestURI();
  	if (sURI.indexOf("_Menu.jsp") != -1)
	return true;
	return false;
  }

  /**
   * URIs containing "_Ctl.jsp" that reach the logged-out branch are forwarded to Login_Page.jsp
   * rather than sent a script.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
  	String sURI = request.getRequestURI();
  	if (sURI.indexOf("_Ctl.jsp") != -1)
  		return true;
  	return false;
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
  	String sURI = request.getRequestURI();
  	if (sURI.indexOf("PackageExplorer_Page.jsp") != -1)
  		return true;
  	return false;
  }

  /**
   * True when the path contains "MainFrame.jsp" or the query string contains "Export" anywhere.
   * For example, "?action=Export" or "?doExportAll=1" both match. A missing query string counts
   * only through the path test.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
  	String sURI = request.getRequestURI();
  	String query = request.getQueryString();
  	if ((sURI.indexOf("MainFrame.jsp") != -1) ||
		(query != null && query.indexOf("Export") != -1))
  		return true;
  	return false;
  }

  /**
   * Only the cookie name is checked, never its value. The first cookie named OnlineDocRequest
   * returns true. getCookies returns null when the request has no cookies, and the resulting
   * exception is caught here as false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
  	try{
		Cookie[] cookies = request.getCookies();
		for (int i=0; i<cookies.length; i++)
			if (cookies[i].getName().equals("OnlineDocRequest"))
	  	  		return true;
		return false;
  	}
  	catch(Exception e)
  	{
  		return false;
  	}
  }

		// Request parameters are read through the session's ServGetParams
		private static String getParameter(PageContext pc, String key)
		{
			// Scope 3 is session scope. The page creates s_svGetParams before its first call here,
			// and the cast would throw if that attribute were missing.
			return((ServGetParams) pc.getAttribute("s_svGetParams", 3)).getParameter(pc, key);
		}

		/**
		 * Same session lookup as getParameter, but returns every value given for the key.
		 */
		private static String[] getParameterValues(PageContext pc, String key)
		{
			return((ServGetParams) pc.getAttribute("s_svGetParams", 3)).getParameterValues(pc, key);
		}

		// Plain text shown inside an HTML error page is HTML-encoded first
		private static String htmlText(Object o)
		{
			// String.valueOf turns a null argument into the text "null", so a null exception
			// message still shows as that word.
			return new BeanHTMLUtils().getHTMLEncode(String.valueOf(o));
		}





  /**
   * Single entry point for every request. A true s_bLogin session flag runs the bring-online work.
   * Otherwise the four isXxx tests pick how to send the user to the login page. Any Throwable left
   * over reaches the handler at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session and an 8192-character auto-flushing buffer. Output stays buffered until
      // flushed, so the error handler below can discard it with clearBuffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
	// The request encoding is set to UTF-8 before any parameter is read, because the servlet API
	// ignores it once parameters have been parsed.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");

	// Disable caching of the page

	String userAgent = request.getHeader("USER-AGENT");
	if (userAgent != null && userAgent.indexOf("MSIE") != -1)
	{
		// An Expires date of 0 is the epoch, so the response counts as already expired alongside
		// the no-cache headers.
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}
	else
	{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}
      

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      // Only a stored Boolean true takes this branch. A missing attribute or false falls through
      // to the login redirects further down.
      Boolean bLoggedIn = (Boolean) session.getAttribute("s_bLogin");
      if (null != bLoggedIn && bLoggedIn.booleanValue())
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
        Object oObjJsp = null;

		BeanApplication g_bnApplication;
		// Get-or-create under a lock. Scope 4 is application scope, so one BeanApplication is
		// shared by all sessions, and locking on the context keeps two concurrent first requests
		// from each creating one.
		synchronized (application)
		{
			if ((g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", 4)) == null)
			{
				g_bnApplication = new BeanApplication();
				pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
			}
		}
        out.write(_jsp_string1);
        Object oGBnRes1 = null;

		BeanResource g_bnResource;
		synchronized (application)
		{
			if ((g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", 4)) == null)
			{
				g_bnResource = new BeanResource();
				pageContext.setAttribute("g_bnResource", g_bnResource, 4);
			}
		}
        out.write(_jsp_string1);
        Object oPBnTrace = null;

		BeanTrace p_bnTrace;
		// Scope 1 is page scope, so this trace bean is new for every request. Its output is
		// printed into the page with outputTraces as each step finishes.
		synchronized (pageContext)
		{
			if ((p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", 1)) == null)
			{
				p_bnTrace = new BeanTrace();
				pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
			}
		}
        out.write(_jsp_string1);
        Object oSessionBOnHTMLUtils = null;

		BeanHTMLUtils s_bnHTMLUtils;
		// Session-scoped beans (scope 3) are locked on the session, so parallel requests from one
		// session share a single instance.
		synchronized (session)
		{
			if ((s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", 3)) == null)
			{
				s_bnHTMLUtils = new BeanHTMLUtils();
				pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
			}
		}
        out.write(_jsp_string1);
        Object oPVSvRedir = null;

		ServRedir p_svRedir;
		synchronized (pageContext)
		{
			if ((p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", 1)) == null)
			{
				p_svRedir = new ServRedir();
				pageContext.setAttribute("p_svRedir", p_svRedir, 1);
			}
		}
        out.write(_jsp_string1);
        Object oSSvRefresh = null;

		ServRefresh s_svRefresh;
		synchronized (session)
		{
			if ((s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", 3)) == null)
			{
				s_svRefresh = new ServRefresh();
				pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
			}
		}
        out.write(_jsp_string1);
        Object oSSvSession = null;

		ServSession s_svSession;
		synchronized (session)
		{
			if ((s_svSession = (ServSession) pageContext.getAttribute("s_svSession", 3)) == null)
			{
				s_svSession = new ServSession();
				pageContext.setAttribute("s_svSession", s_svSession, 3);
			}
		}
        out.write(_jsp_string1);
        Object oSSvGetParams = null;

		ServGetParams s_svGetParams;
		synchronized (session)
		{
			if ((s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3)) == null)
			{
				s_svGetParams = new ServGetParams();
				pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
			}
		}
        out.write(_jsp_string1);
        Object oPSvTabbedReqProps = null;

		ServTabbedReqProps s_svTabbedReqProps;
		synchronized (pageContext)
		{
			// Kept at page scope (1) and locked on the page context, so a fresh instance is made
			// and initialized on every request.
			if ((s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", 1)) == null)
			{
				s_svTabbedReqProps = new ServTabbedReqProps();
				pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
			}
		}
        out.write(_jsp_string1);
        Object oPVSvLocation = null;

		ServLocation p_svLocation;
		synchronized (pageContext)
		{
			if ((p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", 1)) == null)
			{
				p_svLocation = new ServLocation();
				pageContext.setAttribute("p_svLocation", p_svLocation, 1);
			}
		}
        out.write(_jsp_string1);
        Object oBnMainFrame = null;

		BeanMainFrame s_bnMainFrame;
		synchronized (session)
		{
			if ((s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", 3)) == null)
			{
				s_bnMainFrame = new BeanMainFrame();
				pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
			}
		}

        out.write(_jsp_string1);
        Object oPSvCookies = null;

		ServCookies p_svCookies;
		synchronized (session)
		{
			// Stored at session scope (3), so cookie handling survives between requests of one
			// session.
			if ((p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", 3)) == null)
			{
				p_svCookies = new ServCookies();
				pageContext.setAttribute("p_svCookies", p_svCookies, 3);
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

		BeanHelp g_bnHelp;
		synchronized (application)
		{
			// Shared help bean at application scope, built once for all sessions.
			if ((g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4)) == null)
			{
				g_bnHelp = new BeanHelp();
				pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
			}
		}
        out.write(_jsp_string1);
        // Initialization needs the resource bean. If that bean is not ready, the help bean stays
        // uninitialized and the same check runs again on the next request.
        if (g_bnHelp.getInitialized() == false)
			g_bnHelp.initialize(g_bnResource);
		if (g_bnHelp.getInitialized() == false)
			p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

		// The servlet context and trace flag are set on every request, whether or not
		// initialization succeeded.
		g_bnHelp.setServletContext(application);
		g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());


        out.write(_jsp_string12);
        out.write(_jsp_string1);

// Session- and page-held beans are rebound to the current context and session each time, because a
// session bean may have been created under an earlier request.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// The "log" flag is kept in the session once it has been read from the request
String log = (String)session.getAttribute("log");
// The log flag is read from the request until a value is stored. Setting a null session attribute
// removes it, so a request without "log" leaves the next request free to supply one.
if (log == null)
{
	log = getParameter(pageContext, "log");
	session.setAttribute("log",log);
}

if (log != null)
{
	try{
		// Traces switch on only when log parses to an integer above zero. "2" gives true and "0"
		// gives false. A non-number such as "abc" throws NumberFormatException, which is swallowed
		// and leaves the flag as it was.
		p_bnTrace.setShowTraces((new Integer(0)).intValue() < (new Integer(log)).intValue());
	}
	catch(Exception e)
	{}
}


// The single trace flag is copied to every helper, so all of them trace or stay quiet together.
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

	// Initialize-once pattern: the first request calls initialize with the page context, and later
	// ones only swap in the current context. The same pattern repeats for the beans below.
	if (!p_svRedir.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Each outputTraces call writes that bean's buffered trace text into the response at this
	// point.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());
	// The application bean is set up from config.txt under WEB-INF/classes of the deployed web
	// root. For example, a real path "/srv/web" gets a separator and becomes
	// "/srv/web/WEB-INF/classes/config.txt".
	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		String szPath = pageContext.getServletContext().getRealPath("/");
		if (!szPath.endsWith(File.separator))
			szPath += File.separator;
		String szConfFileName = szPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + szConfFileName);
		File fConfFile = new File(szConfFileName);
		// Without a readable config file the page shows an error that points back to
		// Login_Page.jsp and stops here.
		if (!fConfFile.exists() || !fConfFile.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + szConfFileName);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + szConfFileName, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(szConfFileName);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			// A failed initialization is only traced, and processing continues with the bean in
			// whatever state initialize left it.
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());
	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			// The resource bean's locale is built from the language and country that the
			// application bean read from its configuration.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());
	if (!s_svRefresh.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());
	if (!s_svSession.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else
	{
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());
	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());
	if (!p_svLocation.getInitialized())
		p_svLocation.initialize(pageContext);
	else
		p_svLocation.setPageContext(pageContext);
	// s_svGetParams is initialized once per session; later requests only reset its page context.
	if (!s_svGetParams.getInitialized())
		s_svGetParams.initialize(pageContext);
	else
		s_svGetParams.setPageContext(pageContext);
	if (!s_svTabbedReqProps.getInitialized())
		s_svTabbedReqProps.initialize(pageContext);
	else
		s_svTabbedReqProps.setPageContext(pageContext);
	// The main-frame bean is initialized on the first request of a session. On every later request
	// it instead processes the content frame from the current request with the help bean.
	if (!s_bnMainFrame.getInitialized())
		s_bnMainFrame.initialize();
	else
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	if (!p_svCookies.getInitialized())
		p_svCookies.initialize(pageContext);
	else
		p_svCookies.setPageContext(pageContext);
	// Set after initialization, so the cookie helper picks up the trace flag even when it was just
	// created.
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());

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
        Object oSBnRPXPoolMgr = null;

		RPXPoolManager s_bnRPXPoolMgr;
		synchronized (application)
		{
			// One pool manager at application scope serves every session. The pool it returns
			// further down depends on the session's project file path.
			if ((s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 4)) == null)
			{
				s_bnRPXPoolMgr = new RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
			}
		}
        out.write(_jsp_string1);
        Object oSSvProj = null;

		ServProject s_svProj;
		synchronized (session)
		{
			if ((s_svProj = (ServProject) pageContext.getAttribute("s_svProj", 3)) == null)
			{
				s_svProj = new ServProject();
				pageContext.setAttribute("s_svProj", s_svProj, 3);
			}
		}
        out.write(_jsp_string1);
        Object oSSvUser = null;

		ServUser s_svUser;
		synchronized (session)
		{
			if ((s_svUser = (ServUser) pageContext.getAttribute("s_svUser", 3)) == null)
			{
				s_svUser = new ServUser();
				pageContext.setAttribute("s_svUser", s_svUser, 3);
			}
		}
        out.write(_jsp_string1);
        Object oSSvPkgExplorer = null;

		ServPkgExplorer s_svPkgExplorer;
		synchronized (session)
		{
			if ((s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", 3)) == null)
			{
				s_svPkgExplorer = new ServPkgExplorer();
				pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
			}
		}
        out.write(_jsp_string15);

// RPX connection settings come from the application configuration, trimmed of surrounding spaces.
String strUserID 			= g_bnApplication.getRPXUserID().trim();

String strDomain			= g_bnApplication.getRPXDomain().trim();
String strVRSServerName 	= g_bnApplication.getRPXServerName().trim();
String strVRSPassword 		= g_bnApplication.getRPXPassword().trim();

int nUserHostID = 0;

s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

// The install type defaults to "1" and must trim to exactly "1" or "2". For example, " 2 " passes,
// while "3", or any exception from the getter, shows an error built from two resource strings and
// ends the page.
String strInstallType = "1";
try {
	strInstallType = (g_bnApplication.getRPXInstallType()).trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
	if (!strInstallType.equals("1") && !strInstallType.equals("2"))
		throw new IllegalStateException();
} catch (Exception e) {
	p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
	out.print(p_svRedir.outputTraces());
	out.print(p_bnTrace.outputTraces());
	return;
}
out.print(p_bnTrace.outputTraces());
// The project, user and package-explorer servlets share one initialize-or-rebind loop through
// their ServReqWebServlet type. Trace index 0, 1 and 2 name them in that order. If any is still
// uninitialized afterwards, the page stops with only traces written.
Object o[] = { s_svProj, s_svUser, s_svPkgExplorer };
for (int i = 0; i < o.length; i++)
{
	ServReqWebServlet s = (ServReqWebServlet)o[i];
	if (!s.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		s.initialize(pageContext);
	}
	else
	{
		s.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s.outputTraces());
	if (s.getInitialized() == false)
	{
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

// A request parameter named OnlineDocRequest marks the request as an online-doc request whatever
// its value, even an empty one.
boolean fOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
try{
	// Despite its name, this holds the servlet path. substring(1) drops the leading slash before
	// the login-page test. On any page but Login_Ctl.jsp, the JSESSIONID cookie is stored once per
	// session.
	String JSessionID = request.getServletPath();

	if(JSessionID.substring(1,JSessionID.length()).indexOf("Login_Ctl.jsp") == -1 &&
    (session.getAttribute("s_oJSESSIONID") == null))
		session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext,
							"JSESSIONID", (String)session.getId()));

	// A missing or failing cookie lookup throws and is ignored, leaving the parameter-based flag.
	// The cookie counts when its value is "true" in any case, such as "TRUE".
	try {  // patch to handle possible missing cookies
		fOnlineDocRequest = fOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext,
							"OnlineDocRequest")).getValue().equalsIgnoreCase("true");
	}
	catch (Exception ex) { } // do nothing
	// The result is published at page scope for other code that reads the page context.
	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(fOnlineDocRequest), 1);
	}catch(Exception e){
		p_bnTrace.trace("JSESSIONID cookie is not set" + e );
		}

        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        Object oPVBnUpload = null;

		BeanUpload p_bnUpload;
		synchronized (pageContext)
		{
			// The upload bean is page-scoped, so each upload starts with an empty bean.
			if ((p_bnUpload = (BeanUpload) pageContext.getAttribute("p_bnUpload", 1)) == null)
			{
				p_bnUpload = new BeanUpload();
				pageContext.setAttribute("p_bnUpload", p_bnUpload, 1);
			}
		}
        out.write(_jsp_string1);
        Object oSSvDoc = null;

		ServDoc s_svDoc;
		synchronized (session)
		{
			if ((s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", 3)) == null)
			{
				s_svDoc = new ServDoc();
				pageContext.setAttribute("s_svDoc", s_svDoc, 3);
			}
		}
        out.write(_jsp_string1);
        Object oParamBnUtil = null;

		BeanUtil p_bnUtil;
		synchronized (pageContext)
		{
			if ((p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", 1)) == null)
			{
				p_bnUtil = new BeanUtil();
				pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
			}
		}
        out.write(_jsp_string1);

	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());


	// Document servlet uses the same initialize-once-then-rebind rule as the other session
	// servlets.
	if (!s_svDoc.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);
	}
	else
	{
		s_svDoc.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());


        out.write(_jsp_string1);
        Object oRPXPool = null;
        Object oRPXInstance = null;

		// A pool is chosen per extended project file path, and an instance is taken under this
		// page's name. Every exit below hands the instance back through releaseRPXInstance with
		// that same name.
		RPXPool rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	    RPXInstance rpxInstance = rpxPool.getRPX("DocBringOnline_Ctl.jsp");
	// Any exception that escapes the inner handling is caught at the end of this try, where the
	// instance is released before the exception is rethrown to the page handler.
	try {
		Project proj = rpxInstance.getProject();

		// An instance that already holds a project is reused after rereading its info and
		// switching it to the session's user. Otherwise the project is opened with the session's
		// file path, host id and credentials.
		if ( proj != null )
			 {
				 s_svProj.readProjInfo(rpxInstance);
				 s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD() );
				 s_svSession.setProjGUID(proj.getGUID());
			 }
		else
			 {
			proj = rpxInstance.openProject(s_svSession.getRQSFilePath(),
																		 s_svUser.userHostID(pageContext),
																		 s_svSession.getUserID(),
																		 s_svSession.getUserPWD(),
																		 s_svProj.getEnumRelProjOptionAsSpecified());
		   s_svProj.readProjInfo(rpxInstance);
		   s_svSession.setProjGUID(proj.getGUID());
		 }

		synchronized (pageContext)
		{
			// The pool and instance are also put at page scope, so code that reads the page
			// context can find the borrowed instance.
			pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
		}

        out.write(_jsp_string12);

	p_bnUpload.setServletContext(application);
	p_bnUpload.setSession(session);

	p_bnUpload.setShowTraces(p_bnTrace.getShowTraces());

	 // The document being brought online comes from the session, not from the upload.
	 Document originalDoc = s_svDoc.getSessionDocument(pageContext);

	 // This webdoc Application later receives the change description and checks the offline key of
	 // the uploaded file.
	 Application aplication = rpxInstance.getBeanRPX().getSOPI().getWebDoc();

	 p_bnTrace.trace("Trying to set the original doc to read only");
	 p_bnTrace.outputTraces();
	 
	 try {
	 // Called with false here. The lock-failure path below calls it again with true. If this call
	 // fails, only the RPX instance is released before the error page.
	 s_svDoc.setOriginalDocToReadWrite(pageContext,originalDoc,false);
	 }
	 catch(Exception e) {
	 p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");

	 p_svRedir.showError(g_bnResource.resStr(96500) + htmlText(e.getMessage()) + "<BR><BR><BR>" + htmlText(e.toString()),"");
	 return;
	 }
	 


	 p_bnTrace.trace("Trying to lock the original file");
	  FileLock fl = null;
	 // The original file is locked before anything is uploaded. If locking fails, any partial lock
	 // is released and the read/write call is repeated with true, before the instance is released
	 // and an error naming the exception is shown.
	 try {
	 	fl = new FileLock();
			fl.CreateLock(originalDoc.getFullPath());
			int nLockFile = -999;
	 }
	 catch(Exception e) {
	 p_bnTrace.trace("Couldn't lock the original file");
	 p_bnTrace.outputTraces();
	 try{
		 if(fl != null)
		 {
		 	fl.release();
			fl = null;
		 }
		 s_svDoc.setOriginalDocToReadWrite(pageContext,originalDoc,true);

	 }
	 catch(Exception ex) {
	 p_bnTrace.trace("Exception occured while setting the document back to read only" + ex);
	 p_bnTrace.outputTraces();
	 }
		 p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");

		 p_svRedir.showError(g_bnResource.resStr(96501)+"<br>"+htmlText(e)+"<br>"+g_bnResource.resStr(96502),"");
		 return;
		 }
	
	 // The lock on the original file is released on every path below
	 try {

	 // Everything from here to the matching finally runs while the lock on the original file is
	 // held.
	 String sBaseOfflineDir = "";

	 
	 try {
	 p_bnTrace.trace("Trying to bet the Document Directory");
	 p_bnTrace.outputTraces();
	 
	 // Builds the target path as the temp offline dir + "upload" + separator + name + "." +
	 // extension. With a temp dir "/tmp/off/" and a document "Spec" with extension "doc", the
	 // result is "/tmp/off/upload/Spec.doc". "upload" is appended without a separator, so the temp
	 // dir string supplies its own.
	 sBaseOfflineDir = s_svDoc.getTempOfflineDir(pageContext);
	 sBaseOfflineDir += "upload";
	 File dirs = new File(sBaseOfflineDir);
	 dirs.mkdirs();
	 sBaseOfflineDir += java.io.File.separator + originalDoc.getFilename() + "." + originalDoc.getFileExtension();
	 p_bnTrace.trace("Document Directory" + sBaseOfflineDir);
	 p_bnTrace.trace("Content Type " + request.getContentType());
	 }
	 catch(Exception e) {
	 // A failure here releases the instance and reverts the bring-online report before the error
	 // page.
	 p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");

	 p_bnTrace.trace("DocBringOnline_Ctl.jsp: Exception occured while getting the temp upload dir" + e);
	 p_bnTrace.outputTraces();
	 s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
	 p_svRedir.trace("DocBringOnline_Ctl.jsp: Exception occured while getting the temp upload dir " + e);
	 p_svRedir.outputTraces();
	 p_svRedir.showError(g_bnResource.resStr(96503)+"<br>"+htmlText(e.getMessage())+"<br><br><br>" + htmlText(e.toString()),"");
	 return;
	 }
	
	
	p_bnTrace.trace("Trying to upload the offline directory");
	p_bnTrace.outputTraces();
	try {

	// Writes the uploaded file from the request body to the path built above. Form fields such as
	// DocKey and BringOnlineDescChanges become readable through getFieldValue.
	p_bnUpload.upload(request, sBaseOfflineDir, true);
	}
	catch(FileNotFoundException fbringOnlineDescException) {
	 p_bnTrace.trace("Trying to revert the original doc to its original state");
	 p_bnTrace.outputTraces();
	 s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);

	int nDocKey = 0;
	try {
		// DocKey is parsed as a decimal integer. For example, "42" gives the link getDocURL(1,
		// "DocKey=42"). A missing or non-numeric value, or 0, leaves the link empty.
		nDocKey = (new Integer(p_bnUpload.getFieldValue("DocKey"))).intValue();
	}
	catch (Exception ex) { nDocKey = 0; }

		String strDocURL = "";
		if (nDocKey > 0)
			strDocURL = s_bnMainFrame.getDocURL(1, "DocKey=" + nDocKey);

	p_bnTrace.trace("File not found exception");
		p_svRedir.trace("DocBringOnline_Ctl.jsp: Invalid file name entered in upload: " + fbringOnlineDescException);
		p_svRedir.outputTraces();

	String message = fbringOnlineDescException.getMessage();
	p_bnTrace.trace("Exception message is " + message);

	p_bnTrace.trace("Index of " + s_svDoc.getTempOfflineDir(pageContext) + " is " + message.indexOf(s_svDoc.getTempOfflineDir(pageContext)));

	 if ( message != null && message.indexOf(s_svDoc.getTempOfflineDir(pageContext)) >= 0)
	 {
		 p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");
		 p_bnTrace.trace("Showing the error message");
	p_bnTrace.trace("Temp offline dir doesn't exist or access denied");
	 	p_svRedir.showError(g_bnResource.resStr(96506), strDocURL);
	 }
	 else
	 {
	p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");

		 p_svRedir.showError(g_bnResource.resStr(96504), strDocURL);
	 }
	return;
	}
	catch(Exception fbringOnlineDescException) {
		 // Any other upload failure releases the instance, reverts the report and shows the
		 // encoded exception, with a link to the document when DocKey parsed above 0.
		 p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");
	 p_bnTrace.trace("Trying to revert the original doc to its original state");
	 p_bnTrace.outputTraces();
	 s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
	int nDocKey = 0;
	try {
		nDocKey = (new Integer(p_bnUpload.getFieldValue("DocKey"))).intValue();
	}
	catch (Exception nDocKeyException) { nDocKey = 0; }
	String strDocURL = "";
	if (nDocKey > 0)
		strDocURL = s_bnMainFrame.getDocURL(1, "DocKey=" + nDocKey);
	 p_bnTrace.trace("General Exception");
	 p_svRedir.trace("DocBringOnline_Ctl.jsp: Exception occured in upload " + fbringOnlineDescException);
	 p_svRedir.outputTraces();
	 p_svRedir.showError(g_bnResource.resStr(96505)+"<br>"+htmlText(fbringOnlineDescException.getMessage())+"<br><br><br>"+htmlText(fbringOnlineDescException.toString()),strDocURL);
	return;
	}


	// The user's description of changes comes from the upload form, not from the request
	// parameters.
	String bringOnlineDesc = p_bnUpload.getFieldValue("BringOnlineDescChanges");
	p_bnTrace.trace("Bring online desc from bean is <==" + bringOnlineDesc +"==>");
	p_bnTrace.outputTraces();

	// A DocKey that is missing or not an integer ends the page with resource message 71000, after
	// the instance is released and the report reverted.
	int nDocKey = 0;
	try {
		nDocKey = (new Integer(p_bnUpload.getFieldValue("DocKey"))).intValue();
	}
	catch (Exception ex) {
		p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");

		 p_bnTrace.trace("Trying to revert the original doc to its original state");
		 p_bnTrace.outputTraces();
		 s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
		p_svRedir.trace("DocBringOnline_Ctl.jsp: could not parse document key: " + ex);
		p_svRedir.outputTraces();
		p_svRedir.showError(g_bnResource.resStr(71000)+"<br>"+htmlText(ex.getMessage())+"<br><br><br>"+htmlText(ex.toString()),"");
		return;
	}
	 p_bnTrace.trace("Trying to verify the offline key");
	 p_bnTrace.outputTraces();
        try {
		aplication.setBringOnlineDesc(bringOnlineDesc);
	// A mismatched offline key is not shown as an error. After releasing the instance and
	// reverting the report, the user is redirected to document URL 15 for that DocKey.
	if (!aplication.verifyOfflineKey(originalDoc,sBaseOfflineDir))
	{
		p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");
		p_bnTrace.trace("DocBringOnlineConf_Page.jsp: offline key doesn't match: ");
		p_bnTrace.outputTraces();
		p_bnTrace.trace("Trying to revert the original doc to its original state");
		p_bnTrace.outputTraces();
		s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
		p_svRedir.reqWebReDir(s_bnMainFrame.getDocURL(15, "DocKey=" + nDocKey));
		return;
	}
        } // try
        catch(Exception exVerifyKey) {
	// Exceptions from setting the description or verifying the key are reported with the same
	// resource message as a bad DocKey.
	p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");

	p_bnTrace.trace("Trying to revert the original doc to its original state");
	p_bnTrace.outputTraces();
	s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);
        p_svRedir.trace("DocBringOnline_Ctl.jsp: could not parse document key: " + exVerifyKey);
        p_svRedir.outputTraces();
        p_svRedir.showError(g_bnResource.resStr(71000)+"<br>"+htmlText(exVerifyKey.getMessage())+"<br><br><br>"+htmlText(exVerifyKey.toString()),"");
        return;
        } // end catch

	p_bnTrace.trace("Trying to redirect to the ");
	p_bnTrace.outputTraces();

	// The report revert also runs on the success path, before the redirect to document URL 14 for
	// that DocKey.
	p_bnTrace.trace("Trying to revert the original doc to its original state");
	p_bnTrace.outputTraces();
	s_svDoc.revertGetBringOnlineReport(pageContext, originalDoc);

	p_svRedir.reqWebReDir( s_bnMainFrame.getDocURL(14, "DocKey=" + nDocKey));

        }//try
        catch (Exception ctlbringOnlineException) {
		p_bnTrace.trace("Exception occured in BringOnlineCtl.jsp" + ctlbringOnlineException);
		p_bnTrace.outputTraces();
	}
	finally
	{
		 // Runs on every exit from the try, including the returns above, so the file lock is
		 // always released once. A failing release is only traced.
		 try {
			 if(fl != null)
			 {
			 	fl.release();
				fl = null;
			 }
		 }
		 catch(Exception e)
		 {
		 	p_bnTrace.trace("Exception occured in BringOnlineCtl.jsp while release of lock in finally"+e);
			p_bnTrace.outputTraces();
		 }

	}
        out.write(_jsp_string1);

	// Reached only when the inner try did not return. Each earlier return released the instance on
	// its own.
	p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");

	} catch (Exception e) {
		// Releases the borrowed instance before passing the exception on to the page-wide handler.
		if (rpxInstance != null)
			p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance,"DocBringOnline_Ctl.jsp");
		throw e;
	}


	}
	else if (isOnlineDocRequest(request))
	{
		// A logged-out request carrying the OnlineDocRequest cookie is handed to the page that
		// binds it to the active session.
		out.write(_jsp_string2);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	}
	else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request) )
	{
    // Writes a page whose script sends the opener window's top frame to Login_Page.jsp and closes
    // this window after 300 ms when an opener exists. Otherwise it moves this window's top frame
    // there.
    out.write(_jsp_string3);
    out.write(_jsp_string4);
    out.write(_jsp_string5);
	}
	else if( isCtl(request) )
	{
    // Other logged-out _Ctl.jsp requests get the login page through a server-side forward, so the
    // browser URL does not change.
    out.write(_jsp_string2);
    pageContext.forward("Login_Page.jsp");
	}
	else
	{
		// Remembers the requested URL in the session with the first "showMainFrame=true" removed.
		// For example, "/app/X.jsp?showMainFrame=true&a=1" is stored as "/app/X.jsp?&a=1".
		String sCurrentURL = request.getRequestURI();

        if (request.getQueryString() != null)
		sCurrentURL += "?" + request.getQueryString();
		sCurrentURL = sCurrentURL.replaceFirst("showMainFrame=true", "");
		session.setAttribute("s_sRequestPage", sCurrentURL);
        out.write(_jsp_string6);
    out.write(_jsp_string7);



		String sFullURL = request.getQueryString();
		BeanHTMLUtils utils = new BeanHTMLUtils();
		if (sFullURL != null)
		{
			// The query string is HTML-encoded before it goes into the script, and "&AMP;" is then
			// turned back to "&" so that parameter separators survive. This replacement assumes
			// the encoder writes ampersands in upper case.
			sFullURL = utils.getHTMLEncode(sFullURL);
			sFullURL = sFullURL.replaceAll("&AMP;", "&");
	    // The encoded query string is placed inside a double-quoted script string appended to
	    // 'Login_Page.jsp?', so the login page gets the same parameters.
	    out.write(_jsp_string8);
    out.print(sFullURL);
    out.write(_jsp_string9);

		}
		else
		{
    // With no query string, the script opens the login page without parameters.
    out.write(_jsp_string10);

		}
    out.write(_jsp_string11);


	}//else
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly, with a stack trace only when the WebSphere
      // subtype has tracing on. Any other throwable discards unflushed output and goes to the
      // container's page error handling.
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
      // The page context is returned to the factory on every exit, including the early returns in
      // the body.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fixed template text written by out.write. string1 is a line break and string12 a blank line.
   * Strings 3 to 5 form the opener-aware login script, and strings 6 to 11 form the login-redirect
   * script, with 8 and 9 enclosing the encoded query string.
   */
  private static final char _jsp_string1[], _jsp_string2[], _jsp_string3[], _jsp_string4[], _jsp_string5[], _jsp_string6[], _jsp_string7[], _jsp_string8[], _jsp_string9[], _jsp_string10[], _jsp_string11[], _jsp_string12[], _jsp_string13[], _jsp_string14[], _jsp_string15[];
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  }
}
