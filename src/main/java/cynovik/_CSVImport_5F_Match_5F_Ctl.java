/*
 * Serves the CSV import match step for a logged-in session. It first builds or reuses the shared
 * application, session and page objects and turns tracing on from the "log" parameter. It then
 * checks the configuration file and install type, and borrows a project instance from a pool keyed
 * by the session's project file. Once the project is opened or refreshed and its GUID is saved in
 * the session, the instance goes back to the pool and the browser is redirected to
 * CSVImport_Conflict_Page.jsp. Without a login, the request URI, query and cookies choose one of
 * four exits that lead to an online-document page or the login page.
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
 * The request-handling work all happens in _jspService; the static helpers only classify the
 * request or escape text for the login-frame script.
 */
public final class _CSVImport_5F_Match_5F_Ctl extends HttpJspBase implements JspClassInformation {
    
    /**
     * Holds six included page paths, each followed by caret-separated suffixes. getDependants
     * returns this same array, so a caller that writes into it changes what later calls see.
     */
    private static String[] dependants = new String[6];
    private static String classVersion = "6.0.2.0";
    private static boolean isDebugClassFile = false;
    /**
     * Markup fragments are kept as char arrays and passed directly to JspWriter.write(char[]), so
     * no String conversion is needed per request.
     */
    private static final char NEWLINE[] = "\r\n".toCharArray();
    private static final char SPACE[] = " ".toCharArray();
    private static final char LOGIN_POPUP_HEAD[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
            .toCharArray();
    /**
     * If the page was opened from another window, this script focuses that window, sends its top
     * frame to Login_Page.jsp and closes itself after 300 ms. Otherwise it sends its own top frame
     * to the login page.
     */
    private static final char LOGIN_POPUP_SCRIPT[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
            .toCharArray();
    private static final char LOGIN_POPUP_END[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
            .toCharArray();
    private static final char LOGIN_FRAME_HEAD[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
            .toCharArray();
    private static final char LOGIN_FRAME_SCRIPT_START[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
            .toCharArray();
    /**
     * Written before the escaped query string and followed by LOGIN_FRAME_QUERY_END, giving script
     * text of the form window.top.location.href='Login_Page.jsp?' + "escaped query".
     */
    private static final char LOGIN_FRAME_REDIRECT_WITH_QUERY[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
            .toCharArray();
    private static final char LOGIN_FRAME_QUERY_END[] = "\"\r\n\t\t\t\t\t\t\t\t"
            .toCharArray();
    private static final char LOGIN_FRAME_REDIRECT[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
            .toCharArray();
    private static final char LOGIN_FRAME_END[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
            .toCharArray();
    private static final char DOUBLE_NEWLINE[] = "\r\n\r\n".toCharArray();
    private static final char NEWLINE_TAB_NEWLINE[] = "\r\n\t\t\r\n"
            .toCharArray();
    private static final char SPACE_NEWLINE[] = " \r\n".toCharArray();
    private static final char TRIPLE_NEWLINE[] = "\r\n\r\n\r\n".toCharArray();
    private static ProtectedFunctionMapper functionMapper = null;

    static {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }

    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return isDebugClassFile;
    }

    /**
     * Uses plain substring tests on the URI. For example, "/x/ReqTabbedProp_Ctl.jsp" matches here,
     * so a visitor who is not logged in gets the popup script; the forward chosen by isCtl is
     * never reached for that page.
     */
    private static boolean isPopup(HttpServletRequest req) {
        String uri = req.getRequestURI();
        return uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1
                || uri.indexOf("ReqCreateFromAM_Ctl") != -1
                || uri.indexOf("ReqTabbedProp_Ctl") != -1
                || uri.indexOf("CQIntHandler_Ctl") != -1;
    }

    private static boolean isMenu(HttpServletRequest req) {
        String uri = req.getRequestURI();
        return uri.indexOf("_Menu.jsp") != -1;
    }

    private static boolean isCtl(HttpServletRequest req) {
        String uri = req.getRequestURI();
        return uri.indexOf("_Ctl.jsp") != -1;
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
        String uri = req.getRequestURI();
        return uri.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * Returns true for any URI containing MainFrame.jsp, or when the query string contains
     * "Export" anywhere, such as "mode=Export".
     */
    private static boolean isNotValid(HttpServletRequest req) {
        String uri = req.getRequestURI();
        return (uri.indexOf("MainFrame.jsp") != -1)
                || ((req.getQueryString() != null) && (req.getQueryString()
                        .indexOf("Export") != -1));
    }

    /**
     * Only the cookie name is checked, not its value. If getCookies returns null because the
     * request has no cookies, reading length throws; the exception is caught and the method
     * returns false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest req) {
        try {
            Cookie cookies[] = req.getCookies();
            for (int i = 0; i < cookies.length; i++) {
                Cookie c = cookies[i];
                if (cookies[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    private static String escapeJavaScriptString(String value) {
        StringBuffer sb = new StringBuffer(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<'
                    || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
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
     * Delegates to the session-scoped ServGetParams stored under s_svGetParams. That object is
     * created during the logged-in setup before the first call here reads the log parameter;
     * calling this helper before then would dereference null.
     */
    private static String getParameter(PageContext pageContext,
            String paramName) {
        return ((com.bravoria.reqweb.webclasses.ServGetParams) pageContext
                .getAttribute("s_svGetParams",
                        PageContext.SESSION_SCOPE))
                .getParameter(pageContext, paramName);
    }

    /**
     * Uses the same session-scoped ServGetParams lookup as getParameter, but returns every value
     * of the parameter.
     */
    private static String[] getParameterValues(PageContext pageContext,
            String paramName) {
        return ((com.bravoria.reqweb.webclasses.ServGetParams) pageContext
                .getAttribute("s_svGetParams",
                        PageContext.SESSION_SCOPE))
                .getParameterValues(pageContext, paramName);
    }

    /**
     * Branches on the session flag s_bLogin. The logged-in path ends with a redirect or an early
     * return. Every other path forwards to another page or writes a small login script. All
     * failures go to the Throwable handler at the end.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws IOException,
            ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        Object page = this;
        JspWriter out = null;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments mean: no error page URL, a session is required, an 8192-character
            // buffer, and automatic flushing.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(NEWLINE);

		// Replaces the initial text/html type with a UTF-8 one. The request encoding is set here,
		// before the first parameter is read through getParameter, so parameters are decoded as
		// UTF-8.
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		
		String sUserAgent = request.getHeader("USER-AGENT");
		if (sUserAgent !=null && sUserAgent.indexOf("MSIE") != -1 ) {
			// An Expires date of 0 is the epoch, so the response counts as already expired.
			response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
	        response.setHeader("Pragma","no-cache");
	        response.setDateHeader ("Expires", 0);
		}
		else 
		{
			// Same no-cache headers for non-IE browsers.
			   response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
			   response.setHeader("Pragma","no-cache");
			   response.setDateHeader ("Expires", 0);
		}
		
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);

	// If the attribute is missing or false, control skips all the setup below and goes to the
	// not-logged-in branches further down.
	Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");
	if ((s_bLogin != null) && s_bLogin.booleanValue()) {

		out.write(DOUBLE_NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(DOUBLE_NEWLINE);
		out.write(NEWLINE);


// Get-or-create under a lock on the application, so two concurrent requests cannot both create and
// store a BeanApplication. Application-scope objects like this one are shared by every session.
BeanApplication l_bnApplication; 
	synchronized(application) {
		if (null == (l_bnApplication = (BeanApplication)application.getAttribute("g_bnApplication")))
		{
			l_bnApplication = new BeanApplication();
			application.setAttribute("g_bnApplication", l_bnApplication);
		}
	}
		out.write(NEWLINE);
BeanResource l_bnResource; 
	synchronized(application) {
		if (null == (l_bnResource = (BeanResource)application.getAttribute("g_bnResource")))
		{
			l_bnResource = new BeanResource();
			application.setAttribute("g_bnResource", l_bnResource);
		}
	}
		out.write(NEWLINE);
BeanTrace l_bnTrace; 
	// Page-scope objects are tied to this request's own PageContext, so a new BeanTrace is created
	// for each request.
	synchronized(pageContext) {
		if (null == (l_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace")))
		{
			l_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", l_bnTrace);
		}
	}
		out.write(NEWLINE);
BeanHTMLUtils l_bnHTMLUtils; 
	synchronized(session) {
		if (null == (l_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE)))
		{
			l_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", l_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);
ServRedir l_svRedir; 
	synchronized(pageContext) {
		if (null == (l_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir")))
		{
			l_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", l_svRedir);
		}
	}
		out.write(NEWLINE);
ServRefresh l_svRefresh; 
	synchronized(session) {
		if (null == (l_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE)))
		{
			l_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", l_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);
ServSession l_svSession; 
	synchronized(session) {
		if (null == (l_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE)))
		{
			l_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", l_svSession, PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);
ServGetParams l_svGetParams; 
	synchronized(session) {
		if (null == (l_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)))
		{
			l_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", l_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);
ServTabbedReqProps l_svTabbedReqProps; 
	synchronized(pageContext) {
		// This object is stored with no scope argument, so it lives in page scope. Each request
		// gets a fresh one, which the check further down then initializes.
		if (null == (l_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps")))
		{
			l_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", l_svTabbedReqProps);
		}
	}
		out.write(NEWLINE);
ServLocation l_svLocation; 
	synchronized(pageContext) {
		if (null == (l_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation")))
		{
			l_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", l_svLocation);
		}
	}
		out.write(NEWLINE);
BeanMainFrame l_bnMainFrame; 
	synchronized(session) {
		if (null == (l_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE)))
		{
			l_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", l_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);
ServCookies p_svCookies; 
	synchronized(session) {
		// This object lives in session scope under p_svCookies, like the other session objects
		// here.
		if (null == (p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE)))
		{
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
		}
	}
		out.write(DOUBLE_NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE_TAB_NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(SPACE_NEWLINE);
		out.write(DOUBLE_NEWLINE);
		out.write(NEWLINE);
		out.write(DOUBLE_NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
BeanHelp l_bnHelp; 
	synchronized(application) {
		if (null == (l_bnHelp = (BeanHelp)application.getAttribute("g_bnHelp")))
		{
			l_bnHelp = new BeanHelp();
			application.setAttribute("g_bnHelp", l_bnHelp);
		}
	}
		out.write(NEWLINE);
	// On the very first request, BeanResource is only initialized further down, so help
	// initialization can fail here. It is retried on every later request until getInitialized
	// reports true.
	if (! l_bnHelp.getInitialized()) {
		l_bnHelp.initialize(l_bnResource);
	}
	if (! l_bnHelp.getInitialized()) {
		l_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	l_bnHelp.setServletContext(application);
	l_bnHelp.setShowTraces(l_bnTrace.getShowTraces());
		out.write(DOUBLE_NEWLINE);
		out.write(NEWLINE);

//
//Start initialising PageContext attributes
//
	l_bnHTMLUtils.setServletContext(application);
	l_bnHTMLUtils.setSession(session);
	l_bnTrace.setServletContext(application);
	l_bnTrace.setSession(session);
	l_bnMainFrame.setServletContext(application);
	l_bnMainFrame.setSession(session);

//
// Check whether 'log' query string parameter has been set for enabling traces.
//
	String s_sTraceState = (String)session.getAttribute("log");
	// The log value is cached in the session. Per the servlet API, storing null removes the
	// attribute, so a request without the parameter leaves nothing cached and the next request
	// reads the parameter again.
	if ( s_sTraceState == null )
	{
		s_sTraceState = getParameter(pageContext, "log");
		session.setAttribute("log", s_sTraceState);
	}
	
	if ( s_sTraceState != null )
	{
		try {
			// A value of "1" turns traces on and "0" turns them off. A non-number such as "abc"
			// throws NumberFormatException, which is caught, so the trace state stays unchanged.
			int iLoggingState = Integer.parseInt(s_sTraceState);
			l_bnTrace.setShowTraces(0 < iLoggingState);
		} catch (Exception e) {
			// An invalid value is ignored silently.
		}
	}
	
	// Passes the single trace flag to each common object. The cookie, project, user and package
	// explorer objects receive it later, after they are set up.
	l_bnApplication.setShowTraces(l_bnTrace.getShowTraces());
	l_bnResource.setShowTraces(l_bnTrace.getShowTraces());
	l_svLocation.setShowTraces(l_bnTrace.getShowTraces());
	l_svRedir.setShowTraces(l_bnTrace.getShowTraces());
	l_bnHTMLUtils.setShowTraces(l_bnTrace.getShowTraces());
	l_svRefresh.setShowTraces(l_bnTrace.getShowTraces());
	l_svSession.setShowTraces(l_bnTrace.getShowTraces());
	l_svGetParams.setShowTraces(l_bnTrace.getShowTraces());
	l_svTabbedReqProps.setShowTraces(l_bnTrace.getShowTraces());
	l_bnMainFrame.setShowTraces(l_bnTrace.getShowTraces());

	//Setup automatically redirect on error
	if (! l_svRedir.getInitialized()) {
		l_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		l_svRedir.initialize(pageContext);
	} else {
		l_svRedir.setPageContext(pageContext);
		l_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// After each setup step, the collected traces are printed into the page output.
	out.print(l_bnTrace.outputTraces());
	out.print(l_svRedir.outputTraces());
	
	if (! l_bnApplication.getInitialized() )
	{
		l_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// get real path for this application
		String realPath = pageContext.getServletContext().getRealPath("/");
		if (!realPath.endsWith(File.separator))
			realPath += File.separator;

		String configFile = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		
		l_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFile);

		File fileConfig = new File(configFile);
		// A missing or unreadable file reports an error targeting Login_Page.jsp and stops the
		// page. BeanApplication stays uninitialized, so the next request repeats this check.
		if (!fileConfig.exists() || !fileConfig.canRead())
		{
			l_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFile);
			l_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFile, "Login_Page.jsp");
			out.print(l_bnTrace.outputTraces());
			out.print(l_svRedir.outputTraces());
			return;
		} 
		else 
		{
			try {
				l_bnApplication.setServletContext(application);
				l_bnApplication.initialize(configFile);
				l_bnApplication.setBrowserBaseCaption("RequisiteWeb");
				l_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			} 
			catch (Exception e) {
				l_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}
		
	}
	out.print(l_bnTrace.outputTraces());
	out.print(l_bnApplication.outputTraces());
	

	// Runs after the application setup because the locale language and country are read from
	// BeanApplication.
	if (! l_bnResource.getInitialized() ) {
		l_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			l_bnResource.setServletContext(application);
			l_bnResource.initialize(new Locale(l_bnApplication.getLocaleLanguage(), l_bnApplication.getLocaleCountry()));
		} catch (Exception e) {
			l_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(l_bnTrace.outputTraces());
	out.print(l_bnResource.outputTraces());


	// On the first request, a session object is initialized with the page context. On later
	// requests it is only pointed at the current PageContext, because the stored object outlives
	// the request that created it.
	if (! l_svRefresh.getInitialized()) {
		l_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		l_svRefresh.initialize(pageContext);
	} else {
		l_svRefresh.setPageContext(pageContext);
		l_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(l_bnTrace.outputTraces());
	out.print(l_svRefresh.outputTraces());

	if (! l_svSession.getInitialized()) {
		l_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		l_svSession.initialize(pageContext);
	} else {
		l_svSession.setPageContext(pageContext);
		l_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(l_bnTrace.outputTraces());
	out.print(l_svSession.outputTraces());

	if (! l_bnHTMLUtils.getInitialized()) {
		l_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		l_bnHTMLUtils.setServletContext(application);
		l_bnHTMLUtils.setSession(session);
		l_bnHTMLUtils.initialize();
	}
	out.print(l_bnTrace.outputTraces());
	out.print(l_bnHTMLUtils.outputTraces());
	
	if (! l_svLocation.getInitialized()) {
		l_svLocation.initialize(pageContext);
	} else {
		l_svLocation.setPageContext(pageContext);
	}
	
	if (! l_svGetParams.getInitialized()) {
		l_svGetParams.initialize(pageContext);
	} else {
		l_svGetParams.setPageContext(pageContext);
	}
	
	if (! l_svTabbedReqProps.getInitialized()) {
		l_svTabbedReqProps.initialize(pageContext);
	} else {
		l_svTabbedReqProps.setPageContext(pageContext);
	}
	
	// A new main frame is initialized. An existing one instead processes this request's
	// content-frame information against the help bean.
	if (! l_bnMainFrame.getInitialized()) {
		l_bnMainFrame.initialize();
	} else {
		l_bnMainFrame.processContentFrame(request, l_bnHelp);
	}
	
	if (! p_svCookies.getInitialized()) {
		p_svCookies.initialize(pageContext);
	} else {
		p_svCookies.setPageContext(pageContext);
	}
	
	p_svCookies.setShowTraces(l_bnTrace.getShowTraces());

	out.print(l_bnTrace.outputTraces());
	out.print(l_svLocation.outputTraces());

	
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(NEWLINE);
		out.write(DOUBLE_NEWLINE);
		out.write(NEWLINE);

	 

	RPXPoolManager p_oRPXPoolMgr;
	  synchronized(application) {
		// The pool manager is stored in application scope under s_bnRPXPoolMgr, so all sessions
		// share its pools.
		if (null == (p_oRPXPoolMgr = (RPXPoolManager)application.getAttribute("s_bnRPXPoolMgr")))
		{
			p_oRPXPoolMgr = new RPXPoolManager();
			application.setAttribute("s_bnRPXPoolMgr", p_oRPXPoolMgr);
		}
	}  
	
	

		out.write(NEWLINE);


ServProject l_svProject; 
	synchronized(session) {
		if (null == (l_svProject = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE)))
		{
			l_svProject = new ServProject();
			pageContext.setAttribute("s_svProj", l_svProject, PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);
ServUser l_svUser; 
	synchronized(session) {
		if (null == (l_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE)))
		{
			l_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", l_svUser, PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);
ServPkgExplorer l_svPkgExplorer; 
	synchronized(session) {
		if (null == (l_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE)))
		{
			l_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", l_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
		out.write(TRIPLE_NEWLINE);

        l_bnApplication.getRPXUserID().trim();
        l_bnApplication.getRPXDomain().trim();
        l_bnApplication.getRPXServerName().trim();
        l_bnApplication.getRPXPassword().trim();
		
		int iPosInstallType = 0;
		l_svProject.setShowTraces(l_bnTrace.getShowTraces());
		l_svUser.setShowTraces(l_bnTrace.getShowTraces());
		l_svPkgExplorer.setShowTraces(l_bnTrace.getShowTraces());
		try {
			// Only install types "1" and "2" pass. A null value makes trim throw, which is caught
			// by the same handler as an unknown type.
			String sInstallType = l_bnApplication.getRPXInstallType().trim();
			l_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
			// only install types "1" and "2" are valid
			if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
				throw new IllegalStateException();
			}
		} catch (Exception e) {
			// The error text joins two resource strings, and the target page is empty. The page
			// then stops after printing traces.
			l_svRedir.showError(l_bnResource.resStr(85500) + l_bnResource.resStr(85303), "");
			out.print(l_svRedir.outputTraces());
			out.print(l_bnTrace.outputTraces());
			return;
		}
		
		out.print(l_bnTrace.outputTraces());


		// The project, user and package explorer servlets are set up in this order. Their index, 0
		// to 2, is what the trace messages show.
		ServReqWebServlet[] servlets = new ServReqWebServlet[] { l_svProject, l_svUser, l_svPkgExplorer };
		for ( int i = 0; i < servlets.length; i++ ) {
			ServReqWebServlet l_svReqWeb = servlets[i];
			if (! l_svReqWeb.getInitialized()) {
				l_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				l_svReqWeb.initialize(pageContext);
			} else {
				l_svReqWeb.setPageContext(pageContext);
				l_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
			out.print(l_bnTrace.outputTraces());
			out.print(l_svReqWeb.outputTraces());
			// A servlet whose initialization failed has already reported through showError, so the
			// page returns without doing anything more.
			if (! l_svReqWeb.getInitialized()) {
				// when initialization failed, return directly since initialize called showError already
				l_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}
		}



		    // Store the OnlineDocRequest flag on the page context for the included pages.
		    boolean p_bOnlineDocRequest  = (getParameter(pageContext, "OnlineDocRequest") != null);
			try {
				String reqPage = request.getServletPath();
				// Strips the leading slash, so "/CSVImport_Match_Ctl.jsp" becomes
				// "CSVImport_Match_Ctl.jsp". An empty servlet path would throw here, and the outer
				// catch only traces it.
				String shortPage = reqPage.substring(1, reqPage.length());
					// Stores the JSESSIONID cookie in the session once, skipping the login control
					// page.
					if (shortPage.indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) 
					{
						session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
					}
					
	                try{
					// If the cookie lookup returns null or has no value, the exception is
					// swallowed and the flag keeps its parameter-based value.
					p_bOnlineDocRequest =   p_bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
			
                        } catch (Exception ex)
                        {}
			   	// Later page-scope readers of p_sOnlineDocRequest get the combined
			   	// parameter-or-cookie result.
			   	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(p_bOnlineDocRequest));
			} catch (Exception ale) {
				l_bnTrace.trace("JSESSIONID cookie is not set" + ale);
			}

		
		out.write(NEWLINE);



BeanUtil l_bnUtil; 
	synchronized(pageContext) {
		if (null == (l_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil")))
		{
			l_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", l_bnUtil);
		}
	}
		out.write(NEWLINE);


	// Makes sure a session-scoped p_bnCSVImport exists, creating an empty one only when none is
	// stored yet.
	synchronized(session) {
		if ( pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE) == null )
		{	
			pageContext.setAttribute("p_bnCSVImport", new BeanCSVImport(), PageContext.SESSION_SCOPE);
		}
	}
		out.write(NEWLINE);

//
// Get RPX Instance
//
String m_sCurrPage = "CSVImport_Match_Ctl.jsp";

	RPXPool oRPXPool = null;
	RPXInstance oRPXInstance = null;

	
	// The pool is chosen by the session's extended project file path, so sessions with the same
	// path draw from one pool.
	String p_sRQSFilePath = l_svSession.getRQSFilePathExtended(pageContext); 
	oRPXPool = p_oRPXPoolMgr.getRPXPool(p_sRQSFilePath);
	oRPXInstance = oRPXPool.getRPX(m_sCurrPage);

	try {
	Project oRPXProject = oRPXInstance.getProject();
	// An instance with no open project is treated as a new session and must open the project.
	// Otherwise the existing project is refreshed.
	boolean p_bNewSession = ((oRPXProject == null) ? true : false);

	//get the rpx project and set it into the session
    //update project information
	if ( ! p_bNewSession )  
	{ 
		l_svProject.readProjInfo(oRPXInstance);
		// The project is already open, so the session's user ID and password are checked against
		// its login before the GUID is recorded.
		l_svProject.checkNchangeLoginUser(l_svSession.getUserID(),
										  l_svSession.getUserPWD());
		l_svSession.setProjGUID(oRPXProject.getGUID());
	}
	else
	{
		// First time session
		// opening of the previously opened project
		Project oProj = oRPXInstance.openProject(l_svSession.getRQSFilePath(),
												l_svUser.userHostID(pageContext),
												l_svSession.getUserID(),
												l_svSession.getUserPWD(),
												l_svProject.getEnumRelProjOptionAsSpecified()
												);
		// After the open call, the project information is read the same way as in the refresh
		// branch, and the new project's GUID is kept in the session.
		l_svProject.readProjInfo(oRPXInstance);
		l_svSession.setProjGUID(oProj.getGUID());
	}
	} catch (Exception e) {
		// A failure while opening or refreshing returns the instance to the pool before rethrowing
		// to the Throwable handler.
		l_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, m_sCurrPage);
		throw e;
	}
	// The borrowed pool and instance are exposed in page scope as oRPXPool and oRPXInstance.
	synchronized(pageContext) {
		pageContext.setAttribute("oRPXPool", oRPXPool);
		pageContext.setAttribute("oRPXInstance", oRPXInstance);
	}
		out.write(SPACE_NEWLINE);

try {


	// The instance is returned to the pool before the redirect. The content frame is set to the
	// conflict page, and return skips everything else in the method.
	l_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, m_sCurrPage);
	
		l_bnMainFrame.setContentFrameURL("CSVImport_Conflict_Page.jsp");
		l_svRedir.reqWebReDir("CSVImport_Conflict_Page.jsp");
		return;
	

} catch (Exception e) {
	// If releasing or redirecting throws, a non-null instance is handed back to the pool under
	// another page name and the exception is rethrown.
	if (oRPXInstance != null)
       	l_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_ReqType_Ctl.jsp");
	throw e;
}



	
		}
		else if (isOnlineDocRequest(request)) {
			out.write(SPACE);
			
// A visitor who is not logged in but carries an OnlineDocRequest cookie is forwarded to the
// online-document binding page.
pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			return;
		}
		else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
			// Popup, menu, package explorer, MainFrame and export requests get the self-closing
			// script, not a forward to the login page.
			out.write(LOGIN_POPUP_HEAD);
			out.write(LOGIN_POPUP_SCRIPT);
			out.write(LOGIN_POPUP_END);
			return;
		}
		else if (isCtl(request)) {
			out.write(SPACE);
			
// Control pages whose names end in _Ctl.jsp and did not match the popup rules are forwarded
// directly to Login_Page.jsp.
pageContext.forward("Login_Page.jsp");
			return;
		}
		else {
			// The requested page is saved with its query, minus the first showMainFrame=true. For
			// example, "/a/X.jsp?showMainFrame=true&p=1" is stored as "/a/X.jsp?&p=1".
			String s_sRequestPage = request.getRequestURI();
			if (request.getQueryString() != null)
				s_sRequestPage += "?" + request.getQueryString();
			session.setAttribute("s_sRequestPage", s_sRequestPage.replaceFirst("showMainFrame=true", ""));
			out.write(LOGIN_FRAME_HEAD);
			out.write(LOGIN_FRAME_SCRIPT_START);
			String queryString = request.getQueryString();
			if (queryString != null) {
				// The query is escaped first because it is printed inside a double-quoted script
				// literal. Without a query, the script uses the plain login URL.
				String s = escapeJavaScriptString(queryString);
				out.write(LOGIN_FRAME_REDIRECT_WITH_QUERY);
				out.print(s);
				out.write(LOGIN_FRAME_QUERY_END);
			}
			else {
				out.write(LOGIN_FRAME_REDIRECT);
			}
			out.write(LOGIN_FRAME_END);
		}
	} catch(Throwable t) {
		// For any exception other than a skip, the buffered output is discarded and the exception
		// is passed to the page context's handler. A skip is only traced, when it is the WebSphere
		// variant.
		if (! (t instanceof SkipPageException)){
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} else {
		    if (t instanceof WsSkipPageException)
		        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
		}
	} finally {
		// The page context is released on every path, including the early returns inside the try
		// block.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}
}
