/*
 * Serves a popup page that lists the revision history of the requirement held in the user's
 * session, and sends users who are not logged in to the login page. _jspService first forbids
 * caching and then checks the session's s_bLogin flag. When the flag is set, it finds or creates
 * shared helper objects in application, session and page scope, initializes each one or rebinds it
 * to the current page context, and checks the configuration. It then checks out an RPX instance
 * from a pool keyed by the session's project file path, opens or reuses the project, and writes an
 * HTML table with one row per revision before returning the instance to the pool. When the flag is
 * not set, the static URI predicates choose among four login responses: a forward to online-doc
 * binding, a script that closes a popup, a forward to the login page, or a script that redirects
 * the whole window.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;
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
import com.bravoria.reqweb.webclasses.ServReq;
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
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Runs as a page servlet, with _jspService as its single request entry point; the static helpers
 * below only inspect the request or the session-held parameter reader.
 */
public final class _ReqRev_5F_Popup
    extends HttpJspBase
    implements JspClassInformation {
    /**
     * Paths of the included pages, each followed by caret-separated stamps; getDependants returns
     * this array as it is.
     */
    private static String[] dependants = new String[] {
        "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015",
        "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015",
        "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015",
        "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015",
        "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015",
        "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015",
        "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015"
    };
    /**
     * Reported by getVersionInformation; isDebugClassFile reports the flag on the next line.
     */
    private static String classVersion = new String("6.0.2.0");
    private static boolean debugClassFile = false;

    /**
     * Bare CRLF, written many times between steps as whitespace in the HTML output; it has no
     * effect on layout.
     */
    private  static final char[] _chars_0 =
        "\r\n".toCharArray();

    private  static final char[] _chars_1 =
        " ".toCharArray();

    /**
     * Together with the next two chunks this forms the complete page sent when a popup, menu or
     * invalid request arrives without a login. In that page the script focuses the opener, points
     * the opener's top window at the login page and closes the popup after a short timeout; with
     * no opener, it redirects its own top window.
     */
    private  static final char[] _chars_2 =
        "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

    private  static final char[] _chars_3 =
        "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();

    private  static final char[] _chars_4 =
        "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

    /**
     * Opening of the redirect page for the remaining not-logged-in case, up to the start of the
     * ShowLoginPage function body.
     */
    private  static final char[] _chars_5 =
        "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

    private  static final char[] _chars_6 =
        "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();

    /**
     * Starts a JavaScript assignment that appends the encoded query string, written between this
     * chunk and the next, to the login page URL.
     */
    private  static final char[] _chars_7 =
        "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

    private  static final char[] _chars_8 =
        "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

    /**
     * Used instead of the two chunks above when the request has no query string, so the login URL
     * carries no trailing '?'.
     */
    private  static final char[] _chars_9 =
        "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();

    /**
     * Closes the function, script and document, and runs ShowLoginPage when the body loads.
     */
    private  static final char[] _chars_10 =
        "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

    private  static final char[] _chars_11 =
        "\r\n\r\n".toCharArray();

    private  static final char[] _chars_12 =
        "\r\n\t\t\r\n".toCharArray();

    private  static final char[] _chars_13 =
        " \r\n".toCharArray();

    private  static final char[] _chars_14 =
        "\r\n\r\n\r\n".toCharArray();

    /**
     * Start of the revisions page: its head, UTF-8 meta tag and stylesheet come through the next
     * chunks, which end inside an open table.
     */
    private  static final char[] _chars_15 =
        "\r\n<html>\r\n\t<head>\r\n\t<title>Revisions</title>\t\r\n\t\t".toCharArray();

    private  static final char[] _chars_16 =
        "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

    private  static final char[] _chars_17 =
        "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

    private  static final char[] _chars_18 =
        "\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t<style>\ttd{font-size:8pt;}</style>\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<table width=\"95%\" border=\"1\">\r\n\t\t\t\t".toCharArray();

    private  static final char[] _chars_19 =
        "<!-- Revision Info -->".toCharArray();

    /**
     * Opens the header row; header texts from the resource bean go between this chunk and the
     * _chars_21 separators.
     */
    private  static final char[] _chars_20 =
        "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th align=\"left\">".toCharArray();

    private  static final char[] _chars_21 =
        "&nbsp;</th>\r\n\t\t\t\t\t<th align=\"left\">".toCharArray();

    private  static final char[] _chars_22 =
        "&nbsp;</th>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();

    /**
     * Closes the revisions table once every revision row has been written.
     */
    private  static final char[] _chars_23 =
        "\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();

    private  static final char[] _chars_24 =
        "\r\n\t</body>\r\n</html>\r\n".toCharArray();

    private static ProtectedFunctionMapper functionMapper = null;

    /* (non-Javadoc)
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#getDependants()
     */
    public String[] getDependants() {
        return dependants;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#getVersionInformation()
     */
    public String getVersionInformation() {
        return classVersion;
    }

    /* (non-Javadoc)
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#isDebugClassFile()
     */
    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    /**
     * True when the request URI contains any of five fixed substrings; for example, a URI ending
     * in ReqRev_Popup.jsp contains "Popup", so the result is true.
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        String sRequestURI = request.getRequestURI();
        return (sRequestURI.indexOf("Browser") != -1) 
            || (sRequestURI.indexOf("Popup") != -1) 
            || (sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1)
            || (sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1)
            || (sRequestURI.indexOf("CQIntHandler_Ctl") != -1); 
    }

    /**
     * Substring test on the URI; the match may fall anywhere in the path, not only at its end.
     */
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
     * MainFrame.jsp in the URI, or "Export" anywhere in the query string, counts as not valid; the
     * null check keeps a request without a query from throwing.
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
        return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || 
               (request.getQueryString() != null && 
                request.getQueryString().indexOf("Export") != -1);
    }

    /**
     * Returns true as soon as any cookie named OnlineDocRequest is present, whatever its value.
     * When the request has no cookies, getCookies returns null; the resulting exception is caught
     * and false is returned.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request)
    {
        try { 
            Cookie[] cookies = request.getCookies();
            for (int i = 0; i < cookies.length; i++) { 
                Cookie cookie = cookies[i];
                if(cookies[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
            return false;
        } 
        catch(Exception e) {
            return false;
        }
    }

    /**
     * Reads through the session-scope ServGetParams and casts it without a check, so that object
     * must already be in the session; in this page it is created before the first call.
     */
    private static String getParameter(PageContext ctx, String param) { 
        return ((ServGetParams)ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(ctx, param);
    }
    
    /**
     * Multi-valued counterpart of getParameter, with the same requirement that ServGetParams is
     * already in the session.
     */
    private static String[] getParameterValues(PageContext ctx, String param) { 
        return ((ServGetParams)ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(ctx, param);
    }

    /**
     * Handles every request. The logged-in branch always ends in a return or a rethrown exception,
     * so the login-redirect code after it runs only when s_bLogin is missing or false.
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
            response.setContentType( "text/html" );
            // The arguments give no error page URL, require a session, an 8192-character buffer
            // and auto-flush; because a session is required, the session variable below is never
            // null here.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_chars_0);

            // The content type is reset to carry UTF-8. This still takes effect after the first
            // write because only a CRLF sits in the 8192-character buffer and nothing has been
            // committed.
            response.setContentType("text/html;charset=UTF-8");
            // The request encoding is set before any parameter is read, so values decoded later
            // through ServGetParams are read as UTF-8.
            request.setCharacterEncoding("UTF-8");

            String userAgent = request.getHeader("USER-AGENT");
            // Both branches set the same headers, so every browser is told not to cache or store
            // the page and that it has already expired.
            if (userAgent != null && userAgent.indexOf("MSIE") != -1)
            {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            }

            out.write(_chars_0);
            out.write(_chars_0);
            out.write(_chars_0);
            out.write(_chars_0);

            // Missing attribute and Boolean.FALSE are treated alike, as not logged in.
            Boolean b_bLogin = (Boolean) session.getAttribute("s_bLogin");

            // Logged in: render the revisions page; otherwise send the user to the login page
            if (b_bLogin != null && b_bLogin.booleanValue())
            {
                out.write(_chars_11);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_11);
                out.write(_chars_0);

                // *********
                // LOAD BEANS
                // *********

                BeanApplication g_bnApplication = null;
                // Each find-or-create block holds the lock of the scope it stores into, so two
                // concurrent requests cannot each create and store a separate instance. The g_
                // objects live in the application, and the same pattern repeats below for session
                // and page scope.
                synchronized (application) {
                    g_bnApplication = (BeanApplication)application.getAttribute("g_bnApplication");
                    if ( g_bnApplication == null ) {
                        g_bnApplication = new BeanApplication();
                        application.setAttribute("g_bnApplication", g_bnApplication);
                    }
                }
                out.write(_chars_0);

                BeanResource g_bnResource = null;
                synchronized (application) {
                    g_bnResource = (BeanResource)application.getAttribute("g_bnResource");
                    if ( g_bnResource == null ) {
                        g_bnResource = new BeanResource();
                        application.setAttribute("g_bnResource", g_bnResource);
                    }
                }
                out.write(_chars_0);

                BeanTrace p_bnTrace = null;
                // Page-scope objects are stored on this request's page context, so they are new on
                // every request and start out uninitialized.
                synchronized (pageContext) {
                    p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace");
                    if ( p_bnTrace == null ) {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace);
                    }
                }
                out.write(_chars_0);

                BeanHTMLUtils s_bnHTMLUtils = null;
                // Session-scope beans persist across requests from one user, so their initialized
                // flag is usually already true after the first request.
                synchronized (session) {
                    s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                    if ( s_bnHTMLUtils == null ) {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                ServRedir p_svRedir = null;
                synchronized (pageContext) {
                    p_svRedir =
                    	(ServRedir)pageContext.getAttribute("p_svRedir");
                    if ( p_svRedir == null ) {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir);
                    }
                }
                out.write(_chars_0);

                ServRefresh s_svRefresh = null;
                synchronized (session) {
                    s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                    if ( s_svRefresh == null ) {
                        s_svRefresh =
                        	new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                ServSession s_svSession = null;
                synchronized (session) {
                    s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                    if ( s_svSession == null ) {
                        s_svSession =
                        	new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                ServGetParams s_svGetParams = null;
                synchronized (session) {
                    s_svGetParams =
                    	(ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                    if ( s_svGetParams == null ) {
                        s_svGetParams =
                        	new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                ServTabbedReqProps s_svTabbedReqProps =
                	null;
                // Despite its s_ name, this object is stored in page scope and is therefore
                // created and initialized again on every request.
                synchronized (pageContext) {
                    s_svTabbedReqProps =
                    	(ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps");
                    if ( s_svTabbedReqProps == null ) {
                        s_svTabbedReqProps =
                        	new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps);
                    }
                }
                out.write(_chars_0);

                ServLocation p_svLocation =
                	null;
                synchronized (pageContext) {
                    p_svLocation =
                    	(ServLocation)pageContext.getAttribute("p_svLocation");
                    if ( p_svLocation == null ) {
                        p_svLocation =
                        	new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation);
                    }
                }
                out.write(_chars_0);

                BeanMainFrame s_bnMainFrame =
                	null;
                synchronized (session) {
                    s_bnMainFrame =
                    	(BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                    if ( s_bnMainFrame == null ) {
                        s_bnMainFrame =
                        	new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                ServCookies p_svCookies = null;
                // Stored in session scope, so it survives between requests even though later code
                // rebinds it to each new page context.
                synchronized (session) {
                    p_svCookies =
                    	(ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
                    if ( p_svCookies == null ) {
                        p_svCookies = new ServCookies();
                        pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_11);
                out.write(_chars_0);
                out.write(_chars_12);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_13);
                out.write(_chars_11);
                out.write(_chars_0);
                out.write(_chars_11);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);

                /***** BEGIN: Process Help as part of startup *****/
                BeanHelp g_bnHelp = null;
                // Help bean shared by the whole application; it is set up here, before
                // g_bnResource is initialized further down.
                synchronized (application) {
                    g_bnHelp = (BeanHelp)application.getAttribute("g_bnHelp");
                    if ( g_bnHelp == null ) {
                        g_bnHelp =
                        	new BeanHelp();
                        application.setAttribute("g_bnHelp", g_bnHelp);
                    }
                }
                out.write(_chars_0);

                // On the first request g_bnResource is usually not yet initialized at this point,
                // so help initialization can fail; it is retried on each later request until the
                // resource bean is ready.
                if (g_bnHelp.getInitialized() == false) {
                    g_bnHelp.initialize(g_bnResource);
                }

                if (g_bnHelp.getInitialized() == false)
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

                // Rebound to the current context and trace setting on every request, whether or
                // not initialization succeeded.
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
                /***** END -- Process Help as part of startup *****/
                out.write(_chars_11);
                out.write(_chars_0);

                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);

                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);

                // The log setting is read from the request only once per session and then cached
                // in the session attribute.
                String sLog = (String)session.getAttribute("log");
                if ( sLog == null ) {
                    sLog = getParameter(pageContext, "log");
                    // When the parameter is absent, sLog is null; under the servlet API, setting a
                    // null value removes the attribute, so the parameter is checked again on the
                    // next request.
                    session.setAttribute("log", sLog);
                }

                if (sLog != null) {
                    try {
                        // Any positive integer turns traces on. For example, log=2 gives true and
                        // log=0 gives false, while a non-numeric value such as log=yes throws, is
                        // ignored and leaves the current setting unchanged.
                        p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
                    }
                    catch (Exception e) {
                    }
                }

                // Copies the one trace switch into every helper, so they all trace or stay silent
                // together.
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

                // p_svRedir should be initialized first, in order to be able to process traces in consequence
                if (p_svRedir.getInitialized() == false) {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    // Initialization takes the page context; an already initialized redirector
                    // only needs to be pointed at this request's page context.
                    p_svRedir.initialize(pageContext);
                } else {
                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }

                // Each outputTraces call writes any trace text the object has collected into the
                // page; this pattern recurs after every setup step.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());

                // Refresh globals
                if (g_bnApplication.getInitialized() == false) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    // Builds the path to config.txt under WEB-INF/classes. For example, a real
                    // path of /srv/app gives /srv/app/WEB-INF/classes/config.txt, and the
                    // separator check avoids a double separator when the real path already ends
                    // with one.
                    String sGlobalConfigFile = pageContext.getServletContext().getRealPath("/");
                    if (!sGlobalConfigFile.endsWith(File.separator)) {
                        sGlobalConfigFile = sGlobalConfigFile + File.separator;
                    }
                    sGlobalConfigFile = sGlobalConfigFile + "WEB-INF" + File.separator + "classes" + File.separator  + "config.txt" ;

                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "+ sGlobalConfigFile );

                    File fileConfig = new File(sGlobalConfigFile);
                    // A missing or unreadable file stops the request early with an error pointing
                    // to the login page; no RPX instance has been taken from the pool yet, so none
                    // needs to be released.
                    if (fileConfig.exists() == false || fileConfig.canRead() == false) {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + 
                        sGlobalConfigFile);
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + 
                                            sGlobalConfigFile, "Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                    else {
                        // A failed initialization is only traced and the request continues, so
                        // g_bnApplication can stay uninitialized and be retried on the next
                        // request.
                        try {
                            g_bnApplication.setServletContext(application);
                            g_bnApplication.initialize(sGlobalConfigFile);
                            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                        }
                        catch (Exception e) {
                            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                        }
                    }
                }

                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());

                /* With g_bnApplication properly initialized we're ready to initialize g_bnResource */
                if (g_bnResource.getInitialized() == false) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        g_bnResource.setServletContext(application);
                        // The resource locale comes from the language and country in the
                        // application configuration, which is why g_bnApplication has to be set up
                        // first.
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                    }
                    catch (Exception e) {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                    }
                }

                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());           

                // The next blocks follow one pattern: initialize when the flag is false, otherwise
                // bind the existing object to the current page context.
                if (s_svRefresh.getInitialized() == false) {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
                } else {
                    s_svRefresh.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());

                if (s_svSession.getInitialized() == false) {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                } else {
                    s_svSession.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());

                // Unlike the other helpers, an already initialized HTML bean is not rebound here,
                // because it was already given the context and session earlier in this request.
                if (s_bnHTMLUtils.getInitialized() == false) {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());

                if (p_svLocation.getInitialized() == false) {
                    p_svLocation.initialize(pageContext);
                } else {
                    p_svLocation.setPageContext(pageContext);
                }

                if (s_svGetParams.getInitialized() == false) {
                    s_svGetParams.initialize(pageContext);
                } else {
                    s_svGetParams.setPageContext(pageContext);
                }                

                if (s_svTabbedReqProps.getInitialized() == false) {
                    s_svTabbedReqProps.initialize(pageContext);
                } else {
                    s_svTabbedReqProps.setPageContext(pageContext);
                }

                // The content frame is processed only for a main-frame bean that was initialized
                // on an earlier request; on the first request the bean is only initialized.
                if (s_bnMainFrame.getInitialized() == false) {
                    s_bnMainFrame.initialize();
                } else {
                    s_bnMainFrame.processContentFrame(request, g_bnHelp); 
                }

                if (p_svCookies.getInitialized() == false) {
                    p_svCookies.initialize(pageContext);
                } else {
                    p_svCookies.setPageContext(pageContext);
                }

                // The trace switch is set after initialization here, while most other helpers
                // received it before theirs.
                p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

                out.print(p_bnTrace.outputTraces());
                out.print(p_svLocation.outputTraces());

                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_11);
                out.write(_chars_0);

                // The pool manager is shared across the application, so every session draws its
                // RPX instances through this single object.
                RPXPoolManager s_bnRPXPoolMgr = null;
                synchronized (application) {
                    s_bnRPXPoolMgr = (RPXPoolManager)application.getAttribute("s_bnRPXPoolMgr");
                    if ( s_bnRPXPoolMgr == null ) {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        application.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr);
                    }
                }
                out.write(_chars_0);

                ServProject s_svProj = null;
                synchronized (session) {
                    s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                    if ( s_svProj == null ) {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                ServUser s_svUser = null;
                synchronized (session) {
                    s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                    if ( s_svUser == null ) {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                ServPkgExplorer s_svPkgExplorer =
                	null;
                synchronized (session) {
                    s_svPkgExplorer =
                    	(ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                    if ( s_svPkgExplorer == null ) {
                        s_svPkgExplorer =
                        	new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_14);

                // These four values are trimmed right away; a null from any getter would throw and
                // go to the page exception handler.
                String sRPXUserID = g_bnApplication.getRPXUserID().trim();
                String sRPXDomain = g_bnApplication.getRPXDomain().trim();
                String sRPXServerName = g_bnApplication.getRPXServerName().trim();
                String sRPXPassword = g_bnApplication.getRPXPassword().trim();
                int nInstallType = 0;

                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

                // Only install types "1" and "2" are accepted
                String sInstallType = "1";
                // Besides the explicit throw for values other than "1" and "2", a null install
                // type also fails on trim; either way the same error message is shown and the
                // request ends.
                try {
                    sInstallType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);                
                    if (sInstallType.equals("1") == false && sInstallType.equals("2") == false) 
                        throw new IllegalStateException();        
                }
                catch (Exception e) {
                    p_svRedir.showError(g_bnResource.resStr(85500) +
                                      g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                }

                out.print(p_bnTrace.outputTraces());

                // The three RPX servlets are processed in this order: index 0 is the project
                // servlet, 1 the user servlet and 2 the package explorer, matching the numbers
                // used in the trace text.
                ServReqWebServlet[] oServlets = { s_svProj,  s_svUser, s_svPkgExplorer };
                for (int i = 0; i < oServlets.length; ++i) {
                    ServReqWebServlet oRqServlet = oServlets[i];
                    if (oRqServlet.getInitialized() == false) {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        oRqServlet.initialize(pageContext);
                    } else {
                        oRqServlet.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    }

                    out.print(p_bnTrace.outputTraces());
                    out.print(oRqServlet.outputTraces());
                    // Initialization is checked again after the attempt; if any servlet is still
                    // not ready, the request stops before an RPX instance is taken, and the
                    // servlets after it are skipped.
                    if (oRqServlet.getInitialized() == false) {
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }

                // The online-doc flag is true when either the request parameter is present or,
                // below, the OnlineDocRequest cookie has the value true in any letter case.
                boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
                try { 
                    String sRequestURI = request.getServletPath();
                    int    nStart        = 1;
                    // The servlet path is compared without its leading slash; for example,
                    // /Login_Ctl.jsp gives Login_Ctl.jsp, which matches, so no session cookie is
                    // stored for the login control page.
                    if(sRequestURI.substring(nStart, sRequestURI.length()).indexOf("Login_Ctl.jsp") == -1 
                    && session.getAttribute("s_oJSESSIONID") == null) {
                        // Stored only once per session, because the check above skips this line
                        // once the attribute exists.
                        session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));                
                    }
                    try {
                        // If the cookie is missing, the chained calls throw, and the exception is
                        // ignored so that the parameter result alone decides the flag.
                        bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                    }
                    catch(Exception e) {
                    }
                    // The combined flag is published in page scope; an exception earlier in this
                    // block skips this line and leaves the attribute unset.
                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest) );        
                }
                catch (Exception oEx) {
                    p_bnTrace.trace("JSESSIONID cookie is not set" + oEx);
                }

                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);
                out.write(_chars_0);

                // Initialize Service objects
                ServReq s_svReq = null;
                synchronized (session) {
                    s_svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
                    if ( s_svReq == null ) {
                        s_svReq = new ServReq();
                        pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_chars_0);

                BeanUtil p_bnUtil = null;
                synchronized (pageContext) {
                    p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil");
                    if ( p_bnUtil == null ) {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil);
                    }
                }
                out.write(_chars_11);

                // BEGIN: RQS alias RPX 
                RPXPool oPool  = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
                // Checks out an instance under this page's name. From here on, the code paths
                // handled by the try blocks below return it with releaseRPXInstance, using the
                // same pool and name.
                RPXInstance oRPX   = oPool.getRPX("ReqRev_Popup.jsp");

                try {
                // An instance that already holds a project is reused: its project info is re-read
                // and its login user is checked against the session credentials.
                Project oProject = oRPX.getProject();

                if (oProject != null)  {
                    s_svProj.readProjInfo(oRPX);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                    s_svSession.setProjGUID(oProject.getGUID());
                }
                else {
                    // With no project open, the project is opened from the session's project file
                    // path using the client host ID, session credentials and the configured
                    // related-project option.
                    oProject = oRPX.openProject(s_svSession.getRQSFilePath(),
                                    s_svUser.userHostID(pageContext),
                                    s_svSession.getUserID(),
                                    s_svSession.getUserPWD(),
                                    s_svProj.getEnumRelProjOptionAsSpecified());
                    s_svProj.readProjInfo(oRPX);
                    s_svSession.setProjGUID(oProject.getGUID());
                }                
                } catch (Exception e) {
                    // The instance is returned to the pool before the exception is rethrown, so a
                    // failed open does not keep it checked out.
                    p_bnUtil.releaseRPXInstance(oPool, oRPX, "ReqRev_Popup.jsp");
                    throw e;
                }

                // Published in page scope so code running later in the same request can reach the
                // pool and the instance.
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", oPool);
                    pageContext.setAttribute("oRPXInstance", oRPX);    
                }
                // END: RQS alias RPX 

                out.write(_chars_0);

                try {
                    out.write(_chars_0);

                    // The requirement comes from the session; when it is null, the table is
                    // written with its header row only.
                    Requirement oReq = s_svReq.getSessionReq(pageContext);

                    out.write(_chars_15);
                    out.write(_chars_0);
                    out.write(_chars_16);
                    out.write(_chars_17);
                    out.write(_chars_18);
                    out.write(_chars_19);
                    out.write(_chars_20);
                    // The five header cells are filled with resource strings looked up by number
                    // from the resource bean.
                    out.print(g_bnResource.resStr(42502));
                    out.write(_chars_21);
                    out.print(g_bnResource.resStr(42503));
                    out.write(_chars_21);
                    out.print(g_bnResource.resStr(42504));
                    out.write(_chars_21);
                    out.print(g_bnResource.resStr(42505));
                    out.write(_chars_21);
                    out.print(g_bnResource.resStr(96603));
                    out.write(_chars_22);

                    if (oReq != null) { 
                        try {
                            // Revisions are indexed from 1 through getCount inclusive, so a
                            // requirement with three revisions yields rows 1, 2 and 3.
                            Revisions revs = new Revisions(oReq.getRevisions());
                            int iCount = revs.getCount();
                            for (int i = 1; i <= iCount; i++) { 
                                Integer iRevision = new Integer(i);  
                                oRPX.getBeanRPX();
                                // Each item is fetched by its boxed index, with a second argument
                                // of 2, and wrapped in a Revision.
                                Revision rev = new Revision(revs.getItem(iRevision, 2));
                                out.print("<tr>");
                                out.print("<td>");
                                out.print(s_bnHTMLUtils.getHTMLEncode(rev.getVersionNumber()));
                                out.print("&nbsp;</td>");
                                out.print("<td>");
                                // The version number, label and date are HTML-encoded before
                                // output; the label is printed only when the encoded value is not
                                // null.
                                if (s_bnHTMLUtils.getHTMLEncode(rev.getVersionLabel()) != null) 
                                    out.print(s_bnHTMLUtils.getHTMLEncode(rev.getVersionLabel()));
                                out.print("&nbsp;</td>");
                                out.print("<td nowrap>");
                                out.print(s_bnHTMLUtils.getHTMLEncode(rev.getVersionDateTimeLocalFormat()));
                                out.print("&nbsp;</td>");
                                out.print("<td>");
                                String sUser = null;
                                try {
                                    // The user cell is a link from the user servlet; if building
                                    // it throws, a trace is written and an encoded resource string
                                    // takes its place, so one bad row does not abort the table.
                                    sUser = s_svUser.getHTMLUserLink(pageContext, new User(rev.getVersionUser())) ;
                                    out.print(sUser);
                                } catch (Exception e) {
                                    p_bnTrace.trace("Error occured while retreving username from database" + e);
                                    out.print(s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(98246)));
                                }
                                out.print("&nbsp;</td>");
                                out.print("<td>");
                                // Only revisions flagged as rich text are searched for the
                                // REQTEXT: marker; all others have their whole reason run through
                                // link transformation.
                                if(s_svReq.hasRichText(rev))
                                {
                                    String sReason = rev.getVersionReason();
                                    // The last occurrence is used. For example, "Fixed REQTEXT:
                                    // <b>x</b>" gives nIndex 6: the first 14 characters plus a
                                    // space are link-transformed, and the text from index 15 on,
                                    // "<b>x</b>", is printed without encoding.
                                    int nIndex = sReason.lastIndexOf("REQTEXT:");
                                    if (nIndex != -1) {
                                        // Links are transformed only in the part up to the rich text marker
                                        String sReasonMod = sReason.substring(0,nIndex + "REQTEXT:".length()) + " ";
                                        out.print(s_bnHTMLUtils.getHTMLTransformLinks(sReasonMod));   
                                        // The skipped character is the one right after the colon,
                                        // which is replaced by the space appended in the line
                                        // above.
                                        out.print(sReason.substring(nIndex + "REQTEXT:".length() + 1));
                                    }                          
                                    else
                                        out.print(s_bnHTMLUtils.getHTMLTransformLinks(rev.getVersionReason()));
                                }
                                else{
                                    out.print(s_bnHTMLUtils.getHTMLTransformLinks(rev.getVersionReason()));
                                }
                                out.print("&nbsp;</td>");
                                out.print("</tr>");
                            }
                        } catch (Exception e) {
                            // Any failure while listing revisions releases the instance and shows
                            // an error message; the return then leaves through the finally block.
                            p_bnUtil.releaseRPXInstance(oPool, oRPX, "ReqRev_Popup.jsp");
                            p_svRedir.trace("Exception occured while getting Revisions: " + e);
                            p_svRedir.showError(g_bnResource.resStr(72700), "" );
                            out.print(p_svRedir.outputTraces());
                            return;
                        }
                    } 
                    // Trace text gathered while the rows were built is flushed inside the page
                    // body.
                    out.println(p_bnTrace.outputTraces());

                    out.write(_chars_23);

                    // The footer is included with a flush, so the output buffered up to this point
                    // is sent before the footer is written.
                    JspRuntimeLibrary.include(request, response, "Footer.html" + "", out, true);

                    out.write(_chars_24);

                    // Release the rpx instance
                    p_bnUtil.releaseRPXInstance(oPool, oRPX, "ReqRev_Popup.jsp");
                    // Returning here keeps control out of the login-redirect code below, which is
                    // only for requests without a login.
                    return;
                }catch(Exception ex){
                    // Exceptions from writing the page release the instance here before being
                    // rethrown to the outer handler.
                    p_bnUtil.releaseRPXInstance(oPool, oRPX, "ReqRev_Popup.jsp");
                    throw ex;
                }
            }

            // The online-doc check uses only the cookie, unlike the logged-in branch, which also
            // accepts a request parameter.
            if (isOnlineDocRequest(request) == true) {
                out.write(" "); 
                // The space is written before the forward; forward clears the buffered output, so
                // the target page produces the whole response.
                pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                return;
            }

            // Any one of these four URI or query conditions gets the page that redirects the
            // opener and closes the popup.
            if (isPkgExplorerNonDisplay(request) == true || isPopup(request) == true || 
                isMenu(request) == true || isNotValid(request) == true) {

                // From popup window, or no frameset window
                out.write(_chars_2);
                out.write(_chars_3);
                out.write(_chars_4);
                return;
            }
            else if (isCtl(request))
            {
                out.write(" ");
                // Control pages are forwarded to the login page on the server side instead of
                // being redirected from a script.
                pageContext.forward("Login_Page.jsp");
                return;
            }
            else {
                // The requested page, with its query string, is remembered in the session so it
                // can be found again after login.
                String sRequestPage= request.getRequestURI();
                if (request.getQueryString() != null)
                    sRequestPage += "?" + request.getQueryString();
                // Only the first occurrence is removed. For example,
                // /app/X.jsp?showMainFrame=true&id=3 becomes /app/X.jsp?&id=3.
                sRequestPage = sRequestPage.replaceFirst("showMainFrame=true","");

                session.setAttribute("s_sRequestPage", sRequestPage);            

                out.write(_chars_5);
                out.write(_chars_6);

                String sQueryString = request.getQueryString();
                BeanHTMLUtils oBeanHTMLUtils = new BeanHTMLUtils();
                if (sQueryString != null)
                {
                    // The query is HTML-encoded before it is placed inside the script, and any
                    // &AMP; in the encoded text is turned back into a bare ampersand so parameter
                    // separators stay intact.
                    sQueryString = oBeanHTMLUtils.getHTMLEncode(sQueryString);
                    sQueryString = sQueryString.replaceAll("&AMP;","&");

                    out.write(_chars_7);
                    out.print(sQueryString);
                    out.write(_chars_8);
                }
                else
                {
                    out.write(_chars_9);
                }

                out.write(_chars_10);
                return;
            }

        } catch (Throwable t) {
            // SkipPageException ends the page quietly; any other throwable clears the buffered
            // output and goes to the page context's error handling.
            if ( !(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // pageContext can still be null if the failure happened before getPageContext
                // returned, in which case the throwable is dropped here.
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if(t instanceof WsSkipPageException)
            {
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }

        } finally {
            // The page context is released on every path, including the early returns in the
            // logged-in branch.
            if ( _jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
