/*
 * Handles the submission that creates a new document: once a login is present in the session, it
 * reuses or creates shared helper objects in application, session and page scope, sets them up in
 * a fixed order, borrows a pooled RPX instance and opens or reuses the project. It then checks the
 * submitted type, name, file name and target directory, creates the file, registers it in the
 * project and attaches it to the chosen package, undoing earlier steps when a later one fails.
 * Each rejected input saves the form fields in the session and shows an error that points back to
 * returnURL. Without a login, it forwards to another page or writes a script that sends the
 * browser to the login page.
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
import com.bravoria.reqpro.rpx._DocType;
import com.bravoria.reqpro.rpx._Document;
import com.bravoria.reqpro.rpx._Documents;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanImportDoc;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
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
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webdoc.Application;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;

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

public final class _DocCreate_5F_Ctl extends HttpJspBase implements JspClassInformation {

	/**
	 * Six included page paths, each followed by values joined with ^. getDependants returns this
	 * static array itself, so every caller shares one instance.
	 */
	private static String[] dependants = new String[6];

	public String[] getDependants() {
		return dependants;
	}

	/**
	 * getVersionInformation reports this constant string unchanged.
	 */
	private static String classVersion = new String("6.0.2.0");

	public String getVersionInformation() {
		return classVersion;
	}


	/**
	 * Always false here; isDebugClassFile only reads it back.
	 */
	private static boolean isDebugClassFile = false;

	public boolean isDebugClassFile() {
		return isDebugClassFile;
	}

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	static {
		// Filled once when the class loads, before any request can call getDependants.
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	}
	/*
	 * Check to see if the current page is a popup.  Such pages get a script that
	 * sends their opener to the login page.
	 */
	private static boolean isPopup(HttpServletRequest req)
	{
		// Matching is a substring test on the whole request URI, so any path that contains one of
		// these fragments anywhere counts as a popup, directory names included.
		String uriStr = req.getRequestURI();
		
		return (	uriStr.indexOf("Browser")!=-1 ||
				uriStr.indexOf("Popup")!=-1 ||
				uriStr.indexOf("ReqCreateFromAM_Ctl")!=-1 ||
				uriStr.indexOf("ReqTabbedProp_Ctl")!=-1 || 
				uriStr.indexOf("CQIntHandler_Ctl")!=-1);
	}

	/*
	 * Check to see if the current page is a menu.
	 */
	private static boolean isMenu(HttpServletRequest req)
	{
		// A plain substring test, so a URI such as Pkg_Menu.jsp?x=1 matches because the query
		// string is not part of getRequestURI.
		String uriStr = req.getRequestURI();
		
		return uriStr.indexOf("_Menu.jsp")!=-1;
	}

	/*
	 * Check to see if the current page is a processing page, like login.  Those are forwarded
	 * straight to the login page.
	 */
	private static boolean isCtl(HttpServletRequest req)
	{
		// Any URI containing _Ctl.jsp matches, including this page's own name; the no-login branch
		// uses it to forward straight to the login page.
		String uriStr = req.getRequestURI();
		
		return (	uriStr.indexOf("_Ctl.jsp")!=-1 );
	}

	/*
	 * Check to see if the current page is the hidden package explorer page.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req)
	{
		// Only the exact fragment PackageExplorer_Page.jsp matches; requests for that page skip
		// the login redirect script.
		String uriStr = req.getRequestURI();
		
		return (	uriStr.indexOf("PackageExplorer_Page.jsp")!=-1 );
	}

	/*
	 * Returns true if the current page is not supposed to be overwritten by any means
	 */
	private static boolean isNotValid(HttpServletRequest req)
	{
		// Never allow the MainFrame to be automatically redirected.
		if (req.getRequestURI().indexOf("MainFrame.jsp") != -1)
		{
			return ( true );
		}
		
		// Export requests are left alone as well.
		if ((req.getQueryString() != null) && (req.getQueryString().indexOf("Export") != -1))
		{
			// getQueryString returns null when there is no query, so the null test must run before
			// indexOf. A query such as mode=Export matches.
			return ( true );
		}

        return false;
    }

    /** Returns true if the request carries the OnlineDocRequest cookie. */
    private static boolean isOnlineDocRequest(HttpServletRequest req)
    {
        // With no cookies getCookies returns null, so reading cookies.length throws; the empty
        // catch turns that into false.
        try
        {
            Cookie[] cookies = req.getCookies();
            for (int i = 0; i < cookies.length; i++)
            {
                Cookie cookie = cookies[i];
                // Only the cookie name is tested, not its value, so a cookie named
                // OnlineDocRequest counts even when it is set to false.
                if (cookies[i].getName().equals("OnlineDocRequest"))
                    return true;
            }
        }
        catch (Exception ex)
        {
        }
        return false;
    }


	private static java.lang.String GetParameter(PageContext pageContext, String name)
	{
		// Relies on the s_svGetParams session attribute; the page stores it during setup before
		// the first call, and without it the cast result is null and the call throws.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pageContext,name);
	}

	private static java.lang.String[] GetParameterValues(PageContext pageContext,String name)
	{
		// Same lookup as GetParameter, but returns every value sent for a repeated parameter.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
	}

    /**
     * Saves all the info required to create the document like document name, type , desc., directory 
     * They are saved in session
     */
	private void saveCreateDocInfoInSession(PageContext pageContext, HttpSession session)
	{
		// Each form field is stored in the session under the same name as its request parameter; a
		// missing parameter stores a null value.
		session.setAttribute("lstDocTypes", GetParameter(pageContext,"lstDocTypes"));
		session.setAttribute("docName", GetParameter(pageContext,"docName"));
		session.setAttribute("docDesc", GetParameter(pageContext,"docDesc"));
		session.setAttribute("docFile", GetParameter(pageContext,"docFile"));
		session.setAttribute("docFileDir", GetParameter(pageContext,"docFileDir"));
		session.setAttribute("createDir", GetParameter(pageContext,"createDir"));
		session.setAttribute("fromDocImport", GetParameter(pageContext,"fromDocImport"));
	}


	/* Deletes the new local doc file after a failed document creation.
	 */
	private static void revertCreateDoc( String fullPath)
	{
		// new File never returns null, so only the exists test decides whether delete runs; the
		// boolean from delete is ignored.
		File file = new File (fullPath);
		if ( file != null && file.exists() )
		{
			file.delete();
		}
	}


    /**
     * Control splits on the s_bLogin session flag: the true branch does all document creation,
     * while the other branches only redirect. Every exit returns, and the finally block releases
     * the page context in all cases.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The page context gets a session, an 8192-character output buffer and auto-flush; the
			// buffer size matters later because the error handler clears it.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// **********************************************************************
// Set HTTP header properties to disable client caching of any kind.
// **********************************************************************
out.write(TEXT_1);
out.write(TEXT_1);
    // Overrides the content type set above so the HTML is declared as UTF-8.
    response.setContentType("text/html;charset=UTF-8");

		// Must run before any request parameter is read, since the servlet API ignores the request
		// encoding after the parameters have been parsed.
		request.setCharacterEncoding("UTF-8");
		String browser = request.getHeader("USER-AGENT");
		if ((browser != null) && (browser.indexOf("MSIE") != -1 ))
		{
			// Both branches send the same three no-cache headers; an Expires date of 0 marks the
			// response as already expired.
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
			response.setDateHeader("Expires", 0); // Proxies.
		}
		else
		{
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
			response.setDateHeader("Expires", 0);  //prevents caching at the proxy server
		}    
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
	//
	// Check if any valid login exists already...
	//
  Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
	// A missing attribute or Boolean.FALSE both count as not logged in and fall through to the
	// redirect branches at the end.
	if ((bLogin != null) && bLogin.booleanValue())
	{
out.write(TEXT_12);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_12);
out.write(TEXT_1);
	// Each shared helper below uses the same get, lock, get-again, create pattern. Two requests
	// that both see null cannot store two different objects, because the second check runs while
	// the lock on the scope object is held.
	BeanApplication g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
	if ( g_bnApplication == null)
	{
		// Application-scoped objects lock on the ServletContext, session-scoped ones on the
		// HttpSession, page-scoped ones on the PageContext, matching the scope that stores them.
		synchronized (application)
		{
			g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
			if ( g_bnApplication == null)
			{
				g_bnApplication = new BeanApplication();
				pageContext.setAttribute("g_bnApplication",g_bnApplication,PageContext.APPLICATION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	BeanResource g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
	if ( g_bnResource == null)
	{
		synchronized (application)
		{
			g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
			if ( g_bnResource == null)
			{
				g_bnResource = new BeanResource();
				pageContext.setAttribute("g_bnResource",g_bnResource,PageContext.APPLICATION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	// Stored under p_bnTrace in page scope, so each request gets a fresh trace object even though
	// the local name starts with g_.
	BeanTrace g_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
	if ( g_bnTrace == null)
	{
		synchronized (pageContext)
		{
			g_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
			if ( g_bnTrace == null)
			{
				g_bnTrace = new BeanTrace();
				pageContext.setAttribute("p_bnTrace",g_bnTrace,PageContext.PAGE_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
	if ( s_bnHTMLUtils == null)
	{
		synchronized (session)
		{
			s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
			if ( s_bnHTMLUtils == null)
			{
				s_bnHTMLUtils = new BeanHTMLUtils();
				pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServRedir g_bnRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
	if ( g_bnRedir == null)
	{
		synchronized (pageContext)
		{
			g_bnRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
			if ( g_bnRedir == null)
			{
				g_bnRedir = new ServRedir();
				pageContext.setAttribute("p_svRedir",g_bnRedir,PageContext.PAGE_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServRefresh s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
	if ( s_svRefresh == null)
	{
		synchronized (session)
		{
			s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
			if ( s_svRefresh == null)
			{
				s_svRefresh = new ServRefresh();
				pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServSession s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
	if ( s_svSession == null)
	{
		synchronized (session)
		{
			s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
			if ( s_svSession == null)
			{
				s_svSession = new ServSession();
				pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServGetParams s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
	if ( s_svGetParams == null)
	{
		synchronized (session)
		{
			s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
			if ( s_svGetParams == null)
			{
				s_svGetParams = new ServGetParams();
				pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServTabbedReqProps s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
	if ( s_svTabbedReqProps == null)
	{
		synchronized (pageContext)
		{
			s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
			if ( s_svTabbedReqProps == null)
			{
				s_svTabbedReqProps = new ServTabbedReqProps();
				pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServLocation p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
	if ( p_svLocation == null)
	{
		synchronized (pageContext)
		{
			p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
			if ( p_svLocation == null)
			{
				p_svLocation = new ServLocation();
				pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	BeanMainFrame mainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
	if ( mainFrame == null)
	{
		synchronized (session)
		{
			mainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
			if ( mainFrame == null)
			{
				mainFrame = new BeanMainFrame();
				pageContext.setAttribute("s_bnMainFrame",mainFrame,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	// Stored under the name p_svCookies but in session scope, so one instance is kept for the
	// whole session.
	ServCookies s_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
	if ( s_svCookies == null)
	{
		synchronized (session)
		{
			s_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
			if ( s_svCookies == null)
			{
				s_svCookies = new ServCookies();
				pageContext.setAttribute("p_svCookies",s_svCookies,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_12);
out.write(TEXT_1);
out.write(TEXT_13);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_14);
out.write(TEXT_12);
out.write(TEXT_1);
out.write(TEXT_12);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
	BeanHelp g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
	if ( g_bnHelp == null)
	{
		synchronized (application)
		{
			g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
			if ( g_bnHelp == null)
			{
				g_bnHelp = new BeanHelp();
				pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	// Help depends on resources. On the first request resources are set up only further down, so
	// help can stay uninitialized until a later request; the next check only traces that.
	if (!g_bnHelp.getInitialized())
		g_bnHelp.initialize(g_bnResource);
	if (!g_bnHelp.getInitialized())
		g_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	// The servlet context and trace flag are refreshed on every request, even when help was set up
	// earlier.
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(g_bnTrace.getShowTraces());
out.write(TEXT_12);
out.write(TEXT_1);
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	g_bnTrace.setServletContext(application);
	g_bnTrace.setSession(session);
	mainFrame.setServletContext(application);
	mainFrame.setSession(session);

	// The trace level is taken from the "log" parameter once per session
	String strLog = (String)session.getAttribute("log");
	// The log value is read from the request only while the session holds no log attribute. After
	// that first request the stored value wins; a session that stored null asks again next time.
	if (strLog == null)
	{
		strLog = GetParameter(pageContext, "log");
		session.setAttribute("log", strLog);
	}
	if (strLog != null)
	{
		try
		{
			// Any positive number turns tracing on: log=2 gives true and log=0 gives false, while
			// a value such as abc throws NumberFormatException, which is ignored and leaves the
			// flag as it was.
			g_bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
		}
		catch (Exception ex) {}
	}
	// Copies the single trace switch to each helper so all of them trace, or stay quiet, together.
	g_bnApplication.setShowTraces(g_bnTrace.getShowTraces());
	g_bnResource.setShowTraces(g_bnTrace.getShowTraces());
	p_svLocation.setShowTraces(g_bnTrace.getShowTraces());
	g_bnRedir.setShowTraces(g_bnTrace.getShowTraces());
	s_bnHTMLUtils.setShowTraces(g_bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(g_bnTrace.getShowTraces());
	s_svSession.setShowTraces(g_bnTrace.getShowTraces());
	s_svGetParams.setShowTraces(g_bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces(g_bnTrace.getShowTraces());
	mainFrame.setShowTraces(g_bnTrace.getShowTraces());

	// The redirect helper must be ready first, because the config check below reports failures
	// through it.
	if (!g_bnRedir.getInitialized())
	{
		g_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		g_bnRedir.initialize(pageContext);
	}
	else
	{
		g_bnRedir.setPageContext(pageContext);
		g_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Trace text collected so far is written into the page output here and after each setup step.
	out.print(g_bnTrace.outputTraces());
	out.print(g_bnRedir.outputTraces());

	// Application settings are loaded once for the whole application from a config.txt file under
	// WEB-INF/classes.
	if (!g_bnApplication.getInitialized())
	{
		g_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		String realPath = pageContext.getServletContext().getRealPath("/");
		if (!realPath.endsWith(File.separator))
			realPath = realPath + File.separator;
		// Example: a real path of /srv/app gains a separator and becomes
		// /srv/app/WEB-INF/classes/config.txt.
		String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		g_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
		File configFile = new File(configPath);
		// A missing or unreadable file ends the request with an error that points to
		// Login_Page.jsp, before any later helper is set up.
		if (!configFile.exists() || !configFile.canRead())
		{
			g_bnRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
			g_bnRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
			out.print(g_bnTrace.outputTraces());
			out.print(g_bnRedir.outputTraces());
			return;
		}
		try
		{
			g_bnApplication.setServletContext(application);
			// A failure here is only traced, so the request goes on with an uninitialized
			// application object and initialization is tried again on the next request.
			g_bnApplication.initialize(configPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			g_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception ex)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
		}
	}
	out.print(g_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	if (!g_bnResource.getInitialized())
	{
		g_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			// The resource locale is built from the language and country in the application
			// settings, so those settings must load first.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception ex)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
		}
	}
	out.print(g_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	// Session and page helpers are initialized on first use and otherwise only given this
	// request's page context, since the context object changes on every request.
	if (!s_svRefresh.getInitialized())
	{
		g_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
		g_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(g_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	if (!s_svSession.getInitialized())
	{
		g_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else
	{
		s_svSession.setPageContext(pageContext);
		g_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(g_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	if (!s_bnHTMLUtils.getInitialized())
	{
		g_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(g_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	// These helpers trace nothing on their own here; only the location helper's traces are printed
	// below.
	if (!p_svLocation.getInitialized())
		p_svLocation.initialize(pageContext);
	else
		p_svLocation.setPageContext(pageContext);

	if (!s_svGetParams.getInitialized())
		s_svGetParams.initialize(pageContext);
	else
		s_svGetParams.setPageContext(pageContext);

	if (!s_svTabbedReqProps.getInitialized())
		s_svTabbedReqProps.initialize(pageContext);
	else
		s_svTabbedReqProps.setPageContext(pageContext);

	// The main frame object is initialized on its first request; on later ones it handles this
	// request's content frame together with help.
	if (!mainFrame.getInitialized())
		mainFrame.initialize();
	else
		mainFrame.processContentFrame(request, g_bnHelp);

	// The trace flag is set after init, so the cookie helper follows the same switch as the other
	// helpers.
	if (!s_svCookies.getInitialized())
		s_svCookies.initialize(pageContext);
	else
		s_svCookies.setPageContext(pageContext);
	s_svCookies.setShowTraces(g_bnTrace.getShowTraces());
	out.print(g_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_12);
out.write(TEXT_1);
	//Initialize pointers to global beans
	//
  	RPXPoolManager g_rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
	// The RPX pool manager is held once per application under s_bnRPXPoolMgr and is used below to
	// find the pool for the session's project path.
	if ( g_rpxPoolMgr == null)
	{
		synchronized (application)
		{
			g_rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
			if ( g_rpxPoolMgr == null)
			{
				g_rpxPoolMgr = new RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr",g_rpxPoolMgr,PageContext.APPLICATION_SCOPE);
			}
		}
	}

	//Initialize pointers to session servlets
	//
out.write(TEXT_1);
	// The project, user and package explorer helpers live in session scope and are set up in the
	// loop further down.
	ServProject s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
	if ( s_svProj == null)
	{
		synchronized (session)
		{
			s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
			if ( s_svProj == null)
			{
				s_svProj = new ServProject();
				pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServUser s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
	if ( s_svUser == null)
	{
		synchronized (session)
		{
			s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
			if ( s_svUser == null)
			{
				s_svUser = new ServUser();
				pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServPkgExplorer s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
	if ( s_svPkgExplorer == null)
	{
		synchronized (session)
		{
			s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
			if ( s_svPkgExplorer == null)
			{
				s_svPkgExplorer = new ServPkgExplorer();
				pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_15);
	// The RPX connection settings must be present
	g_bnApplication.getRPXUserID().trim();
	// Each RPX connection getter must return non-null, since calling trim on null throws
	// NullPointerException, which reaches the page-level handler.
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();

	int noOfRPXInstances = 0;

	s_svProj.setShowTraces(g_bnTrace.getShowTraces());
	s_svUser.setShowTraces(g_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(g_bnTrace.getShowTraces());

    /* check for valid install types */
	String installType = "1";
    // Only 1 or 2 is accepted after trimming; an empty or other value, or an exception from the
    // getter, shows the error built from resources 85500 and 85303 and ends the request.
    try
    {
		    installType = g_bnApplication.getRPXInstallType().trim(); // Standalone or Shared
            g_bnTrace.trace("SvcRPXObjects: install type: " + installType);
        // this is to handle any invalid install types or if installType is left as EMPTY String
		    if (!installType.equals("1") && !installType.equals("2"))
		     throw new IllegalStateException(); // to handle invalid scenarios
    }
    catch(Exception invalidInstallTypeExp)
    {
        String dispStr = g_bnResource.resStr(85500) + g_bnResource.resStr(85303);
        g_bnRedir.showError(dispStr,"");
        out.print(g_bnRedir.outputTraces());
        out.print(g_bnTrace.outputTraces());
        return;
    }
    out.print(g_bnTrace.outputTraces());

	//For each concrete ReqWeb servlet, 
	//	1.  call its ReqWeb initialize(pageContext) method
	//	2.  call its ReqWeb setPageContext(pageContext) method
	//
	{
		// The order is fixed: project, then user, then package explorer, and a failure stops the
		// loop before later helpers are touched.
		ServReqWebServlet servlet[] = { s_svProj, s_svUser, s_svPkgExplorer };
		for (int i = 0; i < servlet.length; i++)
		{
			//	1.  call its ReqWeb initialize(pageContext) method
			ServReqWebServlet thisServlet = servlet[i];
			// An uninitialized helper gets the full initialize call; an initialized one only gets
			// the new page context.
			if (!thisServlet.getInitialized())
			{
				g_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				thisServlet.initialize(pageContext);
			}
			else
			{
				//	2.  call its ReqWeb setPageContext(pageContext) method
				thisServlet.setPageContext(pageContext);
				g_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
			out.print(g_bnTrace.outputTraces());
			out.print(thisServlet.outputTraces());

			//Check for errors
			//
			if (!thisServlet.getInitialized())
            {
				// The helper's own initialize left it uninitialized, so the request stops here and
				// the traces printed just above are the only output.
				g_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                return;
            }
		}
	}
	// Get online doc request setting
	boolean onlineDocRequest = (GetParameter(pageContext, "OnlineDocRequest") != null);  // Online doc request
	// The online-doc flag starts as true when the request carries an OnlineDocRequest parameter
	// with any value.
	try
	{
	String servletName = request.getServletPath();
	// substring(1) drops the leading slash of the servlet path, so /Login_Ctl.jsp is excluded. For
	// any other page, the JSESSIONID cookie is stored once per session.
	if(	   (servletName.substring(1,servletName.length()).indexOf("Login_Ctl.jsp")==-1)
			&& (session.getAttribute("s_oJSESSIONID") == null) )
	{
		session.setAttribute("s_oJSESSIONID",s_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
	}
	try
	{
		// The cookie can also set the flag, but only with the value true in any letter case; a
		// missing cookie throws inside the inner try and leaves the flag unchanged.
		onlineDocRequest = onlineDocRequest|| (s_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true"));
	}
	catch(Exception ex){}
	// Stored in page scope so later code in this request can read the combined flag.
	pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(onlineDocRequest),PageContext.PAGE_SCOPE);
	}
	catch(Exception ex)
	{
	// Reached only when the path or cookie lookup throws; the failure is traced and the request
	// continues.
	g_bnTrace.trace("JSESSIONID cookie is not set"+ex);
	}

out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_1);
out.write(TEXT_12);
out.write(TEXT_1);
	// The import helper keeps the source document and the template flag between requests; both are
	// read only on the import path below.
	BeanImportDoc s_bnImportDoc = (BeanImportDoc)pageContext.getAttribute("s_bnImportDoc",PageContext.SESSION_SCOPE);
	if ( s_bnImportDoc == null)
	{
		synchronized (session)
		{
			s_bnImportDoc = (BeanImportDoc)pageContext.getAttribute("s_bnImportDoc",PageContext.SESSION_SCOPE);
			if ( s_bnImportDoc == null)
			{
				s_bnImportDoc = new BeanImportDoc();
				pageContext.setAttribute("s_bnImportDoc",s_bnImportDoc,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServDoc s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
	if ( s_svDoc == null)
	{
		synchronized (session)
		{
			s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
			if ( s_svDoc == null)
			{
				s_svDoc = new ServDoc();
				pageContext.setAttribute("s_svDoc",s_svDoc,PageContext.SESSION_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	BeanUtil p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
	if ( p_bnUtil == null)
	{
		synchronized (pageContext)
		{
			p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
			if ( p_bnUtil == null)
			{
				p_bnUtil = new BeanUtil();
				pageContext.setAttribute("p_bnUtil",p_bnUtil,PageContext.PAGE_SCOPE);
			}
		}
	}
out.write(TEXT_1);
	ServReqWebSecurity p_svReqWebSecurity = (ServReqWebSecurity)pageContext.getAttribute("p_svReqWebSecurity",PageContext.PAGE_SCOPE);
	if ( p_svReqWebSecurity == null)
	{
		synchronized (pageContext)
		{
			p_svReqWebSecurity = (ServReqWebSecurity)pageContext.getAttribute("p_svReqWebSecurity",PageContext.PAGE_SCOPE);
			if ( p_svReqWebSecurity == null)
			{
				p_svReqWebSecurity = new ServReqWebSecurity();
				pageContext.setAttribute("p_svReqWebSecurity",p_svReqWebSecurity,PageContext.PAGE_SCOPE);
			}
		}
	}
out.write(TEXT_12);
out.write(TEXT_1);

				// The package ID keeps -999 only until the parse below; if parsing fails, the
				// request ends.
				String strAttachedFileName = null;
				int iPackageID = -999;
				String fromDocImport = null;
				
				g_bnTrace.trace("Trying to get the doc import flag") ;
				g_bnTrace.outputTraces();
				// Read once here because it decides both the extra returnURL parameter and whether
				// the file is created by import.
				fromDocImport = GetParameter(pageContext, "fromDocImport") ;

				//---------------------------------------------------------------
				//  Get Package ID 
				//---------------------------------------------------------------
				try
				{
					// A missing PackageID gives parseInt(null), and text such as abc throws; both
					// show error 96900. This happens before any RPX instance is borrowed, so
					// nothing needs releasing.
					iPackageID = Integer.parseInt(GetParameter(pageContext, "PackageID"));
				}
				catch(Exception uplExp)
				{
					g_bnTrace.trace("Exception occurred while getting the package key");
					g_bnTrace.outputTraces();
					//The packageId is invalid, show the error to the user
					g_bnRedir.showError(g_bnResource.resStr(96900), "");
					return;
				}
				
out.write(TEXT_12);
		
		//	Choose RPXInstance and RPXPool
		RPXPool rpxPool = g_rpxPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	// The pool is chosen by the session's extended project path, and the instance is tagged with
	// this page's name. The same tag is passed to each releaseRPXInstance call below.
	RPXInstance rpxInstance = rpxPool.getRPX("DocCreate_Ctl.jsp");
	
    Project riProject = null;
    // Any failure while attaching the project releases the borrowed instance and rethrows, so the
    // page-level handler reports it.
    try
    {
    // A non-null project means the pooled instance already has one open and is reused; otherwise
    // the project is opened with the session's credentials.
    riProject = rpxInstance.getProject();    
    // Are we already talking to the correct project?
    
    if (riProject!=null)
    {
 		// On reuse, the project details are re-read and checkNchangeLoginUser is given this
 		// session's user and password, so a reused instance is not left under another user.
 		s_svProj.readProjInfo(rpxInstance);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
	 	s_svSession.setProjGUID(riProject.getGUID());
	}
    else 
    {
		// This is will authenticate the user too
		riProject =  rpxInstance.openProject(s_svSession.getRQSFilePath() , s_svUser.userHostID(pageContext),
										s_svSession.getUserID(),
		                                s_svSession.getUserPWD(),
		                                s_svProj.getEnumRelProjOptionAsSpecified());
		
		// Project details and the project GUID are stored in the session helpers the same way on
		// both paths.
		s_svProj.readProjInfo(rpxInstance);
		s_svSession.setProjGUID(riProject.getGUID());
    }
    }
    catch(Exception openExp)
    {
		// Releases before rethrowing, because the later release points are never reached once this
		// exception escapes.
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
		throw openExp;
    }
    

		//	Export rpxPool and rpxInstance as page scoped beans.
		synchronized (pageContext)
		{
			// Makes the pool and instance available under oRPXPool and oRPXInstance to other code
			// running in this request.
			pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
		}

	rpxInstance.getBeanRPX();

out.write(TEXT_12);

				try
				{
out.write(TEXT_12);

	s_svDoc.setShowTraces(g_bnTrace.getShowTraces());
	// The document helper follows the same rule as the others: full initialize once, then only a
	// new page context on later requests.
	if(!s_svDoc.getInitialized())
	{
		//
		// The servlet is not initialized, so acknowledge that fact and initialize the servlet.
		//

		g_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);
	}
	else
	{
		//
		// The servlet is already initialized, but need to update the servlet pageContext and session.
		//

		s_svDoc.setPageContext(pageContext);
		g_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	out.print(g_bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());

out.write(TEXT_1);

	// Fetched before validation starts; it is used only once all checks pass, to create or import
	// the file.
	Application rpxDocStorage = rpxInstance.getBeanRPX().getSOPI().getWebDoc();	

	// Example: package 42 gives the argument PkgKey=42&haveNewDocInfo=true; each error below sends
	// the user to this URL.
	String returnURL = mainFrame.getDocURL(18, "PkgKey" + "=" + iPackageID + "&" + "haveNewDocInfo" + "=" + "true");  
	// The import flag is compared ignoring case, so TRUE also adds &fromDocImport=true.
	if (fromDocImport!= null && fromDocImport.equalsIgnoreCase("true"))
	{
		returnURL = returnURL + "&" + "fromDocImport" + "=" + "true"; 
	}
	
	// The type key passes through getValidInt with an empty default, and a null or blank result is
	// treated as no type selected.
	String docType = p_svReqWebSecurity.getValidInt(GetParameter(pageContext, "lstDocTypes"),"");
	// This check and each later one releases the borrowed instance, saves the form fields and
	// shows a resource message before returning.
	if(docType==null || docType.trim().length()==0)
	{
		//Close the __rpxInstance
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
		g_bnTrace.trace("Document type is not selected");
		g_bnTrace.outputTraces();
		saveCreateDocInfoInSession(pageContext,session);
		//show dialog box here that the document type not selected
		g_bnRedir.showError(g_bnResource.resStr(99100) , returnURL);
		
		return;
	}
	

	//Get the document type from the database
	_DocType   _docType = null;
	try
	{
		g_bnTrace.trace("Doc type key is" + docType);
		// The key string selects the document type in the project; any exception from the lookup
		// becomes error 99101, followed by the exception's message and text.
		_docType = riProject.getDocType(docType,1);

	}
	catch(Exception e)
	{	
		//Close the __rpxInstance
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
		
		g_bnTrace.trace("Exception occurred while getting the document type");
		g_bnTrace.outputTraces();
		saveCreateDocInfoInSession(pageContext,session);		
		g_bnRedir.showError(g_bnResource.resStr(99101) + "<br>" + e.getMessage() + "<br><br><br>" +e.toString() , returnURL);
		
		return;
	}
	
	// check whether the user has permission to create the doc
	if(riProject.isSecurityEnabled() && (!BeanPkgSecurity.isCreateDocPermitted(pageContext, iPackageID, 0, _docType.getName(), returnURL )))
	{
		//Close the __rpxInstance
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");

		// Runs only when project security is on and isCreateDocPermitted returns false. That call
		// already receives returnURL, and this branch shows no error of its own.
		g_bnTrace.trace("Doesn't have the permissions to create the document");
	
		g_bnTrace.outputTraces();
		saveCreateDocInfoInSession(pageContext,session);		
		return;
	}	

	/* Check whether the document already exists or not */
	_Document documentExists = null;
	// Refresh runs before the name and file checks so documents added by other sessions are
	// counted as duplicates.
	_Documents documents = riProject.getDocuments();
	
	// refresh the project documents to see changes made elsewhere
	documents.Refresh();
	

	// A name that is empty after trimming is rejected; the trimmed form is used for the lookup
	// below, but the untrimmed value is passed to Add.
	String docName = GetParameter(pageContext, "docName");   
	if(docName==null || docName.trim().length()==0)
	{
			
		//Close the __rpxInstance
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
			
			
		g_bnTrace.trace("Doc name is empty");
		g_bnTrace.outputTraces();
		saveCreateDocInfoInSession(pageContext,session);		
		//show dialog box here that Doc name is empty
		g_bnRedir.showError(g_bnResource.resStr(99103) , returnURL);
		
		return;
	}

	// The lookup throwing is taken to mean no document has this name; only a returned item counts
	// as a duplicate.
	try
	{
		// try to get the Document instance by name
		documentExists = documents.getItem(docName.trim() ,3);
		g_bnTrace.trace("Got the document with the same name, we can't create the document with same name");
		g_bnTrace.outputTraces();
	}		
	catch(Exception e)
	{
			//no document with name docName exists, it is ok to create the doc
			g_bnTrace.trace("Exception occurred while getting the document by name" + docName);
			g_bnTrace.outputTraces();
	}
	
	// When the name is free, documentExists stays null here; it is set again only after Add
	// succeeds, which the rollback below depends on.
	if(documentExists!=null)
	{
			//Close the __rpxInstance
			p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
			g_bnTrace.trace("Document name is already used by an other document");
			g_bnTrace.outputTraces();
			saveCreateDocInfoInSession(pageContext,session);
				
			// The name is HTML-encoded before MessageFormat puts it into the message, since the
			// message is shown as HTML.
			Object[] arguments = { s_bnHTMLUtils.getHTMLEncode(docName) };
			//show dialog box here that the document name is already used
			String dispStr = MessageFormat.format(g_bnResource.resStr(99104),arguments) + "<BR>";
			dispStr += g_bnResource.resStr(99106);
			g_bnRedir.showError(dispStr,returnURL);
			return;
	}
	/* Check for the document description */
	String docDesc = GetParameter(pageContext, "docDesc"); 

	// A missing description becomes an empty string, so Add never receives null for it.
	if(docDesc ==null)
		docDesc = "";
			
	String fileName = GetParameter(pageContext, "docFile");   
	if(fileName ==null || fileName.trim().length()==0)
	{
			
			//Close the __rpxInstance
			p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");					
				
			g_bnTrace.trace("Doc file name is empty");
			g_bnTrace.outputTraces();
			saveCreateDocInfoInSession(pageContext,session);		
			//show dialog box here that Doc file name is empty
			g_bnRedir.showError(g_bnResource.resStr(99107) , returnURL);
			
			return;
		}
		
	// Trimming happens before the period and character checks, so spaces around the name do not
	// hide a leading or trailing period.
	fileName = fileName.trim();
		
	/* Check for leading or trailing periods in the file name. */
	if(fileName.endsWith(".") || fileName.startsWith("."))
	{
		
		//Close the __rpxInstance
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
		
		// Examples rejected here are .doc and spec., since the first starts with a period and the
		// second ends with one.
		g_bnTrace.trace("Document name has leading or trailing periods ");
		g_bnTrace.outputTraces();
		saveCreateDocInfoInSession(pageContext,session);
		
		//show dialog box here that Doc name has leading or tailing periods 
		g_bnRedir.showError(g_bnResource.resStr(99108) , returnURL);
		
		return;
	}
	
	// Rejects the following invalid file name characters:
	// \,/,:,*,?,",<,>,|
			
	String invalidFileChars =  "\\,/,:,*,?,\",<,>,|";
	// invalidFileChars is the delimiter set used by the tokenizer, while this space-separated form
	// is only shown to the user in the error.
	String invalidFileCharsDisp =  "\\ / : * ? \" < > |";
	// Percent signs are rejected in a separate check with their own message, 99120.
	String invalidHtmlChars =  "%";	
	
	// Delimiters are returned as tokens, so a name with no listed character gives one token and
	// any listed character gives more. The commas in the delimiter string also count, so a,b.doc
	// is rejected.
	StringTokenizer filenameTokens = new StringTokenizer( fileName,invalidFileChars,true);
	
	g_bnTrace.trace("No of tokens in invalid file characters tokens are" + filenameTokens.countTokens() ) ;
	g_bnTrace.outputTraces();
	
	if(filenameTokens.countTokens() > 1)
	{
		//Close the __rpxInstance
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
	
		saveCreateDocInfoInSession(pageContext,session);	
		//show dialog box that file name should not contain invalid characters
		g_bnRedir.showError(g_bnResource.resStr(99121)+ "<BR>" + invalidFileCharsDisp, returnURL);
			
		return;
	}
	
	// Same token-count test for the percent sign: 50%.doc splits into 50, % and .doc, three
	// tokens.
	StringTokenizer htmmlTokens = new StringTokenizer( fileName,invalidHtmlChars,true);
	
	g_bnTrace.trace("No of tokens in restricted HTML characters tokens are" + htmmlTokens.countTokens() )  ;
	g_bnTrace.outputTraces();
	
	if(htmmlTokens.countTokens() > 1)
	{
		//Close the __rpxInstance
		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
	
		saveCreateDocInfoInSession(pageContext,session);					
		//show dialog box that file name should not contain invalid characters
		g_bnRedir.showError(g_bnResource.resStr(99120)+"<BR>"+invalidHtmlChars,returnURL);
						
		return;
	}
	
	/* Make sure the file name ends with the extension of the document type */
	
	g_bnTrace.trace("File name is " + fileName );
	int iPeriodPos = 0;
	// The last period decides the extension, so in a.b.c only the final .c counts.
	iPeriodPos = fileName.lastIndexOf(".");
	
	// With no period the type's extension is simply appended: spec becomes spec.doc when the
	// extension is doc.
	if ( iPeriodPos == -1)  
	{
		// File name does not contain any extension 
		fileName = fileName + "." + _docType.getExtension();
	}
	else 
	{
		// The part kept here starts with the period, so it compares equal to getExtension only if
		// that value also starts with a period; otherwise the replacement branch below runs.
		strAttachedFileName =  fileName.substring(iPeriodPos);
		// With extension doc: spec.DOC matches ignoring case, is stripped and becomes spec.doc;
		// spec.txt does not match, nothing is stripped, and it becomes spec.txt.doc.
		if(strAttachedFileName.compareTo(_docType.getExtension())!= 0 )
		{
		  /*
		  * If the file name already ends with the doc type extension, strip it before appending it again
		  */
			if(fileName.substring(iPeriodPos+1).compareToIgnoreCase(_docType.getExtension()) ==0 )
				fileName = fileName.substring(0,iPeriodPos);
			 g_bnTrace.trace("File name does have the file extension, so replace it with the doc type file extension ");
			// After this line the name always ends with a period and the type's extension.
			fileName =  fileName + "."  + _docType.getExtension();
			g_bnTrace.outputTraces();
			g_bnTrace.trace("File name after doc type extension " + fileName);
		}
	}
	
	_Document existingDoc = null;
	// The same lookup rule as for names: only a returned item means the final file name is already
	// taken in the project.
	try
	{
		// try to get the Document instance by file name
		existingDoc = documents.getItem(fileName.trim() ,4);
		g_bnTrace.trace("Got the document with the same name, we can't create the document with same file name");
		g_bnTrace.outputTraces();
	}		
	catch(Exception e)
	{
		g_bnTrace.trace("Exception occurred while getting the document by file name" + docName);
		g_bnTrace.outputTraces();
	}
	
	if(existingDoc!=null)
	{
			//Close the __rpxInstance
			p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
			g_bnTrace.trace("Document file name is already used by an other document");
			g_bnTrace.outputTraces();
			saveCreateDocInfoInSession(pageContext,session);
				
			Object[] arguments = { fileName };
			//show dialog box here that Document file name is used
			String dispStr = MessageFormat.format(g_bnResource.resStr(99113),arguments) + "<BR>";
			dispStr += g_bnResource.resStr(99115);
			g_bnRedir.showError(dispStr,returnURL);
			return;
	}
	
	// The target directory is required, and after trimming it is both the folder to check and the
	// base of the full path.
	String filePath = GetParameter(pageContext, "docFileDir");   
	if(filePath==null || filePath.trim().length()==0)
	{
		
				//Close the __rpxInstance
				p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");


				g_bnTrace.trace("Doc file directory is empty");
				g_bnTrace.outputTraces();
				saveCreateDocInfoInSession(pageContext,session);			
				//show dialog box here that the directory is empty
				g_bnRedir.showError(g_bnResource.resStr(99109) , returnURL);
				return;
	}

		g_bnTrace.trace("Check whether the directory is valid and can write to it");
		g_bnTrace.outputTraces();
		filePath = filePath.trim();
					
		File parentDir = new File(filePath);

		String fullPath = "";
		// Joins without doubling the separator: C:\docs\ and C:\docs both give C:\docs\spec.doc.
		if (filePath.endsWith(File.separator))
			fullPath = filePath + fileName;
		else
			fullPath = filePath + File.separator + fileName;

		g_bnTrace.trace("Document full path is " + fullPath);

		//Check full path length
		int fnlen = fullPath.getBytes("UTF8").length;
		// The limit applies to the UTF-8 byte length, so a path with 128 two-byte characters
		// already exceeds 255 even though it has only 128 characters.
		if (fnlen > 255)
		{
			//Close the __rpxInstance
			p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "DocCreate_Ctl.jsp");

			Object[] arguments3 = { s_bnHTMLUtils.getHTMLEncode(fullPath) };
			String dispStr3 = MessageFormat.format(g_bnResource.resStr(99123), arguments3) + "<BR>";
			dispStr3 += g_bnResource.resStr(99125);

			saveCreateDocInfoInSession(pageContext, session);
			g_bnRedir.showError(dispStr3, returnURL);
			return;
		}

		//  check if directory exists
		if (!parentDir.exists())  
		{
					// A missing directory is created only when the createDir parameter is
					// non-blank; otherwise error 99110 is shown.
					g_bnTrace.trace("Directory does not exist, checking for the create dirs check box");
					g_bnTrace.outputTraces();
					String createDir = GetParameter(pageContext,"createDir");
					if (createDir == null || createDir.trim().length() == 0)
					{
						 	p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
							g_bnTrace.trace("User doesn't check the create dirs check box");
							g_bnTrace.outputTraces();
							saveCreateDocInfoInSession(pageContext,session);
							g_bnRedir.showError(g_bnResource.resStr(99110) , returnURL);
							return;
					}

					// Walk up the path until an existing directory is found
					String existingDirPath = filePath;
					// A trailing separator is removed first so the walk up the path below starts
					// at the last real folder name.
					if (filePath.endsWith(File.separator))
						existingDirPath = filePath.substring(0, filePath.lastIndexOf(File.separator));
					boolean isUNCPath = false;
					// A path starting with the separator is marked as UNC, which changes the point
					// where the walk stops.
					if (existingDirPath.startsWith(File.separator))
					{
						isUNCPath = true;
						g_bnTrace.trace("Looks like path is a UNC path");
					}
					boolean stopSearch = false;
					// Walks toward the root, one level per pass, until a folder exists. Example:
					// from C:\docs\new\sub it tries C:\docs\new, then C:\docs, and stops there if
					// that folder exists.
					while (!stopSearch)
					{
						int sepPos = existingDirPath.lastIndexOf(File.separator);
						g_bnTrace.trace("in while loop, path is " + existingDirPath + " last index of " + File.separator + " is" + sepPos);
						// A separator at index 0 or none at all means there is no parent to try,
						// so the walk ends with the current path.
						if (sepPos <= 0)
						{
							stopSearch = true;
							continue;
						}
						g_bnTrace.trace("Doc dir before substring " + existingDirPath);
						existingDirPath = existingDirPath.substring(0, sepPos);
						g_bnTrace.trace("Doc dir after substring " + existingDirPath);
						stopSearch = new File(existingDirPath).exists();
						int nextSepPos = existingDirPath.lastIndexOf(File.separator);
						g_bnTrace.outputTraces();
						// Parsed as (isUNCPath and index 1) or index 0 or less. For \\srv\share\x
						// the walk reaches \\srv, whose last separator is at 1, and stops without
						// going to the bare prefix.
						if (isUNCPath && nextSepPos == 1 || nextSepPos <= 0)
						{
							g_bnTrace.trace("Looks like dir is not valid, the last index of path sep" + nextSepPos);
							stopSearch = true;
							continue;
						}
						g_bnTrace.outputTraces();
					}
					File existingDir = new File(existingDirPath);
					// The walk can stop on a path that still does not exist, and then the entered
					// path is reported as invalid.
					if (!existingDir.exists())
					{
							p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
							g_bnTrace.trace("Directory path is invalid");
							g_bnTrace.outputTraces();
							saveCreateDocInfoInSession(pageContext,session);
							g_bnRedir.showError(g_bnResource.resStr(99111) , returnURL);
							return;
					}
					g_bnTrace.trace(" can write to dir" + existingDir.canWrite());
					g_bnTrace.trace("Create the directories");
					g_bnTrace.outputTraces();
					// mkdirs creates the whole missing chain from the entered path, not just one
					// level, and returns false if any part cannot be made.
					if (!parentDir.mkdirs())
					{
							p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
							g_bnTrace.trace("Couldn't create the directories");
							g_bnTrace.outputTraces();
							saveCreateDocInfoInSession(pageContext,session);
							g_bnRedir.showError(g_bnResource.resStr(99112) + " " + existingDirPath + ", verify that the path entered is valid and also verify the permissions." , returnURL);
							return;
					}
		}
		else
		{
			// When the directory already exists, a non-blank createDir parameter ends the request
			// with error 99117 instead of continuing.
			String createDir = GetParameter(pageContext,"createDir");
			if (createDir != null && createDir.trim().length() > 0)
			{
					p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
					g_bnTrace.trace("User doesn't check the create dirs check box");
					g_bnTrace.outputTraces();
					saveCreateDocInfoInSession(pageContext,session);			
					g_bnRedir.showError(g_bnResource.resStr(99117) , returnURL);
					return;
			}
		}
		File docPath = new File(fullPath);
		// A file already on disk at the full path blocks creation even when no document in the
		// project uses that file name.
		if (docPath.exists())
		{
			p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
				
			g_bnTrace.trace("Document file name is already used by an other document");
			g_bnTrace.outputTraces();
			saveCreateDocInfoInSession(pageContext,session);
				
			Object[] arguments2 = { fileName };
			//show dialog box here that the document file already exists
			String dispStr2 = MessageFormat.format(g_bnResource.resStr(99114),arguments2) + "<BR>";
			dispStr2 += g_bnResource.resStr(99115);
			g_bnRedir.showError(dispStr2,returnURL);

			return;
		}
	
	g_bnTrace.trace("Trying to Add the new doc to database ");
	g_bnTrace.outputTraces();	

	  //Create the document in RqWebDoc.dll here 
	  try
	  {
	  	// The file is made on disk before the project record exists, so a failure here needs only
	  	// the local file removed.
	  	g_bnTrace.trace("Trying to create the document in RqWebDoc.dll");
	  	g_bnTrace.outputTraces();
	  	// On import, the source document and the apply-format flag come from the session import
	  	// helper; otherwise a new file is created from the document type.
	  	if (fromDocImport!= null && fromDocImport.equalsIgnoreCase("true"))
	    	rpxDocStorage.ImportDocAndApplyTemplate(fullPath, _docType, s_bnImportDoc.getSourceDoc() , s_bnImportDoc.getApplyDocTypeFormatFalg());
	  	else
	  		rpxDocStorage.CreateNewDocument(fullPath, _docType);
	  }
	  catch(Exception e)
	  {
	  	p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
		g_bnTrace.trace("Exception occurred while creating the new document in RqWebDoc.dll");
		g_bnTrace.outputTraces();
		// The partly written file is deleted so that a retry with the same path does not fail the
		// exists check above.
		revertCreateDoc(fullPath); //delete the local file
		saveCreateDocInfoInSession(pageContext,session);
		g_bnRedir.showError(e.toString() , returnURL);
		return;
	 }
	

	Document doc;
	int docKey;
	//create the doc here 
	try
	{
	    // The project record is added second; if any later step fails, both the record and the
	    // local file are removed.
	    g_bnTrace.trace("Creating the doc with name =" + docName + " File name" + fullPath + " Doc Type Key " + docType + " Doc description " + docDesc );
	    g_bnTrace.outputTraces();
		_Document _doc = 
		documents.Add(docName,
				  fullPath,
				  docType,
				  1,   
				  docDesc);
				  
		g_bnTrace.trace("New doc key is: "+_doc.getKey());
		// Set right after Add succeeds, so the outer catch below deletes the record only when one
		// was actually created.
		documentExists = _doc;

		//Add the newly created document to the package
	    doc = new Document(documentExists);
	    
	    // Root and non-root packages take different paths: a non-root ID is looked up through the
	    // package explorer, and the root comes from the project.
	    if(	s_svPkgExplorer.getRootPackageID() != iPackageID )
	    {
			try
			{
		    	s_svPkgExplorer.getIPackage(pageContext, iPackageID).AddElement(doc, 5, 2);
			}
			catch(Exception exp)
			{
				// Undo runs in reverse order: the database record, then the borrowed instance,
				// then the local file.
				doc.Delete(); //remove the new doc from the database
	  			p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
			
				g_bnTrace.trace("Unable to add the doc to the package id " + iPackageID);
				g_bnTrace.outputTraces();

				revertCreateDoc(fullPath); //delete the local file
				saveCreateDocInfoInSession(pageContext,session);
				g_bnRedir.showError(g_bnResource.resStr(85709)  + "<br>" + exp.getMessage() + "<br><br><br>" +exp.toString() , returnURL);
				return;
			}
	    }
	    else
	    {
	   		g_bnTrace.trace("Adding document to the root package ");
	   		try
	    	{
				g_bnTrace.trace("Adding the doc to the package Lookup_Object " + 5	+ " to the package elem type " + 2);
				g_bnTrace.outputTraces();
				riProject.GetRootPackage(false).AddElement(doc, 5, 2);
			}
			catch(Exception exp)
			{
				doc.Delete(); //remove the new doc from the database
	   			p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");

				revertCreateDoc(fullPath); //delete the local file
				saveCreateDocInfoInSession(pageContext,session);
				g_bnRedir.showError(g_bnResource.resStr(85709)  + "<br>" + exp.getMessage() + "<br><br><br>" +exp.toString() , returnURL);
				return;
			}
	    }

	   // now Save the doc
	   doc.Save();
	   
	   // The key is read after Save, and it drives the package explorer sync and the redirect URL
	   // below.
	   docKey = doc.getKey();
	}
	catch(Exception e)
	{
		// Reached when Add, Save or getKey throws; the record is wrapped again so it can be
		// deleted.
		if (documentExists != null) new Document(documentExists).Delete(); //remove the new doc from the database
   		p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
	
		g_bnTrace.trace("Exception occurred while getting the document type");
		g_bnTrace.outputTraces();

		revertCreateDoc(fullPath); //delete the local file
		saveCreateDocInfoInSession(pageContext,session);
		g_bnRedir.showError(g_bnResource.resStr(99116) + "<br>" + e.getMessage() + "<br><br><br>" +e.toString() , returnURL);
		return;
	}

		//Re expand of the package
		try
		{		
			// Errors while refreshing the explorer are only traced; the document is already saved
			// and the redirect still happens.
			g_bnTrace.trace("Re expanding the package");
			g_bnTrace.outputTraces();
	    s_svPkgExplorer.setCurrNodeType(2);
			s_svPkgExplorer.setCurrContents(iPackageID, docKey);
			
			/* Re expand the package so that the new doc shows up in the package explorer tree */
			s_svPkgExplorer.reExpandPkg(pageContext, iPackageID);
            if (iPackageID != s_svPkgExplorer.getRootPackageID())
            {
            		// For a non-root package, the key returned by getPackageKey for that package
            		// is also re-expanded.
            		s_svPkgExplorer.reExpandPkg(pageContext, s_svPkgExplorer.getPackage(pageContext, iPackageID).getPackageKey());
            }
            // Marks the new document as the item to select when the package browser syncs.
            s_svPkgExplorer.setSyncItem(docKey, 2);
            s_svPkgExplorer.syncPkgBrowser(pageContext);
			
		}
		catch(Exception refreshExp)
		{
				g_bnTrace.trace("Exception occured while re expanding the package" + refreshExp);
				g_bnTrace.outputTraces();
		}
	  
	  // Example: document key 57 gives DocKey=57, the argument used to build the URL the user is
	  // sent to.
	  String DocURLValue = "DocKey=" + docKey ;
	  String DocURL = mainFrame.getDocURL(1, DocURLValue);
      
	  // Delete the generated server copies of the new document
	  String serverFullPath = s_svDoc.getRPXDocPath() + doc.getFilename() + "." +  doc.getFileExtension(); 
	  g_bnTrace.trace("new file delete from gendoc" + serverFullPath);
	  // Deletes any server copy kept under the RPX document path under the new name and extension;
	  // File.delete just returns false when the file is absent.
	  File newFile = new  File(serverFullPath);
	  newFile.delete();
	  
	  // clear the converted html file if present
	  serverFullPath = s_svDoc.getRPXDocPath() + doc.getFilename() + ".html"; 
	  g_bnTrace.trace("html file to be deleted" + s_svDoc.getRPXDocPath() + doc.getFilename() + ".html");
	  // Also deletes any HTML copy with the same base name so a stale rendering is not shown.
	  newFile = new  File(serverFullPath);
	  newFile.delete();
		
	  g_bnTrace.outputTraces();
	
	// Redirect to the document browser for the first time after creating the new
	// doc
	g_bnRedir.reqWebReDir(DocURL);
	
out.write(TEXT_1);
	// The successful path releases the instance last, after the redirect has been issued.
	p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
	return;
				}
				catch(Exception e)
				{
				// Release the RPXInstance before processing the Exception
				// to prevent resource leak
				if (rpxInstance!=null)
				{
						// Any exception from inside the creation block, including one from
						// showError, releases the instance here before the page-level handler sees
						// it.
						p_bnUtil.releaseRPXInstance(rpxPool,rpxInstance,"DocCreate_Ctl.jsp");
				}

// An exception occurred and we should throw it up to class or catch-all method.
throw e;
				}

		}
		else if ( isOnlineDocRequest(request) )
		{
			//	This is an OnlineDocRequest
			out.write(TEXT_2);
			// An OnlineDocRequest cookie without a login sends the request to the online edit
			// binding page instead of the login page.
			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			return;
		}
		else if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
		{
			// Pages whose URI contains _Ctl.jsp are forwarded to the login page on the server
			// side, with no script.
			if (isCtl(request))
			{
				out.write(TEXT_2);
				pageContext.forward("Login_Page.jsp");
				return;
			}

				// Session is no longer current.  Remember the requested page and go to the login page.
				
				String sRequestPage = request.getRequestURI();
				// The requested URI and query are kept in s_sRequestPage so the page can be found
				// again after login.
				if (request.getQueryString() != null)
				{
					sRequestPage += "?" + request.getQueryString();
				}

				// Undo the auto display of MainFrame at login pages
				sRequestPage = sRequestPage.replaceFirst("showMainFrame=true","");

				// showMainFrame=true is removed only at its first occurrence, before the value is
				// stored.
				session.setAttribute ("s_sRequestPage", sRequestPage);


out.write(TEXT_6);
out.write(TEXT_7);
 
				String query = request.getQueryString();
				String modQuery = "";

				// A new local encoder is used here because the session helpers were not set up on
				// this branch.
				BeanHTMLUtils bnHTMLUtilsLocal = new BeanHTMLUtils();
				if(query != null)
				{
					query  = bnHTMLUtilsLocal.getHTMLEncode(query );
					// Any &AMP; in the encoded query goes back to a bare &, so the parameter
					// separators survive in the URL written into the script.
					modQuery = query.replaceAll("&AMP;","&");
out.write(TEXT_8);
					out.print (modQuery);
out.write(TEXT_9);
				}
				else
				{
// Without a query string, the script sends the top window to the plain login page.
out.write(TEXT_10);
				}
out.write(TEXT_11);
				return;
		}
		else
		{
// Popups, menus, the hidden package explorer page, MainFrame and Export requests get this script;
// it moves the opener window, not the popup, to the login page.
out.write(TEXT_3);
out.write(TEXT_4);
out.write(TEXT_5);
		return;
		}
		} catch (Throwable t) {
			// SkipPageException means the page ended on purpose, so no error handling runs; any
			// other Throwable discards the buffered output first.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				// Buffered text is cleared so a partial page is not sent in front of the error
				// output.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
				return;
			} else {
				if(t instanceof WsSkipPageException) {
					WsSkipPageException e = (WsSkipPageException)t;
					e.printStackTraceIfTraceEnabled();
				}
				return;
			}
		} finally {
			// Runs on every path, including the early returns above, so the page context is always
			// handed back to the factory.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Fixed text pieces written between the code steps; TEXT_1, TEXT_12, TEXT_13, TEXT_14 and
	 * TEXT_15 hold only line breaks, spaces and tabs.
	 */
	private static final char[] TEXT_1 = "\r\n".toCharArray();
	private static final char[] TEXT_12 = "\r\n\r\n".toCharArray();
	private static final char[] TEXT_2 = " ".toCharArray();
	private static final char[] TEXT_13 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] TEXT_14 = " \r\n".toCharArray();
	private static final char[] TEXT_15 = "\r\n\r\n\r\n".toCharArray();
	/**
	 * TEXT_3 to TEXT_5 form one HTML page for popups: TEXT_3 opens the script and TEXT_5 closes it
	 * and calls ShowLoginPage on load.
	 */
	private static final char[] TEXT_3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * With an opener, the script focuses it, sends the opener's top window to the login page and
	 * closes this window after 300 ms; without one, the top window goes there.
	 */
	private static final char[] TEXT_4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
	private static final char[] TEXT_5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
	/**
	 * TEXT_6 to TEXT_11 build the top-level redirect page; TEXT_8 and TEXT_9 or TEXT_10 are chosen
	 * by whether a query string exists.
	 */
	private static final char[] TEXT_6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
	private static final char[] TEXT_7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * The encoded query is printed between TEXT_8 and TEXT_9, inside the double quotes that follow
	 * Login_Page.jsp?.
	 */
	private static final char[] TEXT_8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char[] TEXT_9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Used when there is no query string: the script goes to Login_Page.jsp with no parameters.
	 */
	private static final char[] TEXT_10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] TEXT_11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
}
