/*
 * Handles a request that moves the session's current document into another package folder, and
 * sends the user to the login page when there is no login. For a logged-in session, _jspService
 * first creates or reuses helper objects stored in application, session and page scope, and sets
 * them up in a fixed order. It then borrows an RPX instance from a pool, opens or reuses the
 * project, and moves the document to the folder named by the PackageID parameter. Next it
 * re-expands the affected explorer nodes and replies with either XML or a redirect. Without a
 * login, it chooses between a server-side forward, a script that moves the login into the opener
 * or top frame, and a script that remembers the requested page, by matching the request URI, query
 * string and cookies. The static helpers read those request parts and the session's ServGetParams.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._iPackage;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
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
 * Page servlet whose only request entry point is _jspService; it keeps no instance fields, so all
 * shared state lives in servlet-context, session and page attributes and one instance can serve
 * concurrent requests.
 */
public final class _DocPropertiesMod_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
        implements com.ibm.ws.jsp.runtime.JspClassInformation {

    /**
     * Paths of the six included pages this page depends on, each followed by '^'-separated fields;
     * the array is returned by getDependants.
     */
    private static java.lang.String[] _jspx_dependants = new String[6];
    private static java.lang.String _jspx_classVersion = new String("6.0.2.0");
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
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * what every later call sees.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }

    public java.lang.String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Template text blocks, turned into char arrays once in the static block below and written
     * verbatim by _jspService; several are written many times.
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

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    static {
        // _jsp_string1 is a single CRLF, written wherever the page had blank template lines;
        // _jsp_string12 to 15 are other runs of whitespace.
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = " ".toCharArray();
        // _jsp_string3 to 5 make up the page sent to popups, menus and similar windows without a
        // login: its script points the opener's top frame at Login_Page.jsp, focuses the opener
        // and closes this window after a 300 ms delay, or moves this window's own top frame when
        // there is no opener.
        _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// A.Z. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        // _jsp_string6 to 11 make up the login redirect for ordinary pages; _jsp_string8 and 9
        // wrap the encoded query string in a JavaScript string appended after 'Login_Page.jsp?',
        // and _jsp_string10 is the variant with no query string.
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

    /**
     * Uses a substring match anywhere in the URI, not a path or suffix comparison, so
     * '/app/ReqBrowserList.jsp' counts as a popup through 'Browser'; the match is case-sensitive.
     */
    private static boolean isPopup(HttpServletRequest request) {
        boolean isPopup = false;

        String uri = request.getRequestURI();

        if (uri.indexOf("Browser") != -1 ||
                uri.indexOf("Popup") != -1 ||
                uri.indexOf("ReqCreateFromAM_Ctl") != -1 ||
                uri.indexOf("ReqTabbedProp_Ctl") != -1 ||
                uri.indexOf("CQIntHandler_Ctl") != -1)
            isPopup = true;

        return isPopup;
    }

    /**
     * Case-sensitive substring test, so a URI containing '_menu.jsp' in lower case does not match.
     */
    private static boolean isMenu(HttpServletRequest request) {
        boolean isMenu = false;

        String uri = request.getRequestURI();

        if (uri.indexOf("_Menu.jsp") != -1)
            isMenu = true;

        return isMenu;
    }

    /**
     * URIs containing '_Ctl.jsp' are forwarded to the login page on the server instead of being
     * sent a script.
     */
    private static boolean isCtl(HttpServletRequest request) {
        boolean isCtl = false;

        String uri = request.getRequestURI();

        if (uri.indexOf("_Ctl.jsp") != -1)
            isCtl = true;

        return isCtl;
    }

    /**
     * Matches 'PackageExplorer_Page.jsp' anywhere in the URI; used together with the popup and
     * menu tests to pick the script that moves the login elsewhere.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        boolean isPkgExplorerNonDisplay = false;

        String uri = request.getRequestURI();

        if (uri.indexOf("PackageExplorer_Page.jsp") != -1)
            isPkgExplorerNonDisplay = true;

        return isPkgExplorerNonDisplay;
    }

    /**
     * Treats the main frame page, or any request whose query string contains 'Export', like a
     * popup; the null test covers requests without a query string, where getQueryString returns
     * null.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        return request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
                ((request.getQueryString() != null)
                        && (request.getQueryString().indexOf("Export") != -1));
    }

    /**
     * Looks only for a cookie named OnlineDocRequest and ignores its value. When the request
     * carries no cookies, getCookies returns null, cookies.length throws, and the catch turns that
     * into false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        boolean isOnlineDocRequest = false;

        try {
            Cookie[] cookies = request.getCookies();

            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];

                if (cookies[i].getName().equals("OnlineDocRequest")) {
                    isOnlineDocRequest = true;
                    break;
                }
            }
        } catch (Exception e) {
            isOnlineDocRequest = false;
        }

        return isOnlineDocRequest;
    }

    /**
     * Delegates to the ServGetParams kept in session scope (3 is PageContext.SESSION_SCOPE). It
     * may only be called after _jspService has stored that object; otherwise the lookup yields
     * null and the call throws NullPointerException.
     */
    private static String getParameter(PageContext pageContext, String parameterName) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, parameterName);
    }

    /**
     * Multi-value counterpart of getParameter, with the same lookup and the same precondition.
     */
    private static String[] getParameterValues(PageContext pageContext, String parameterName) {
        return ((ServGetParams) pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, parameterName);
    }


    /**
     * Runs one request inside a try whose catch passes any Throwable except SkipPageException to
     * the page's error handling. The finally block releases the page context, so each early return
     * below still releases it.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        _DocPropertiesMod_5F_Ctl page = this;
        JspWriter out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments mean no error page URL, a required session, an 8192-character buffer and
            // autoflush; the buffer lets the catch clear partial output before error handling.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();

            pageContext.getServletConfig();

            HttpSession session = pageContext.getSession();
            out = pageContext.getOut();

            out.write(_jsp_string1);

            // Replaces the content type set above with a UTF-8 one and decodes parameters as
            // UTF-8. setCharacterEncoding only takes effect before any parameter is read, so this
            // must stay ahead of every getParameter call.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String sUserAgent = request.getHeader("USER-AGENT");
            if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);

            }

            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            //Check login
            out.write(_jsp_string1);

            // The login flag is a Boolean in the session; a missing attribute counts as not logged
            // in and leads to the else branches at the end.
            Boolean theLogin = (Boolean) session.getAttribute("s_bLogin");

            if ((theLogin != null) && theLogin.booleanValue()) {

                out.write(_jsp_string12);

                /////Execute begin block/////
                /* ------------------------------------------------------------- */
                /* BEGIN CONTENT											     */
                /* ------------------------------------------------------------- */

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
                //Common Objects
                out.write(_jsp_string12);
                //The "g_" objects are for global access to the application
                out.write(_jsp_string1);
                //Application information. One per application
                //	An application can have multiple users (Actor Sessions)
                BeanApplication g_bnApplication = null;
                // Lazy get-or-create under a lock on the scope's owner, so the check and the
                // setAttribute happen together and two concurrent requests cannot each store their
                // own BeanApplication. Scope 4 is application, 3 session and 1 page, following the
                // PageContext constants; the blocks below repeat this pattern.
                synchronized (application) {
                    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", 4);
                    if (g_bnApplication == null) {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
                    }
                }
                out.write(_jsp_string1);
                //Resource information. One per application
                BeanResource g_bnResource = null;
                synchronized (application) {
                    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", 4);
                    if (g_bnResource == null) {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", g_bnResource, 4);
                    }
                }
                out.write(_jsp_string1);

                //The "p_" objects are for page access to the application
                //Trace / Notify. One per page
                BeanTrace p_bnTrace = null;
                // Page scope belongs to this request's page context, so page-scoped helpers such
                // as this one start out absent and are made new on every request.
                synchronized (pageContext) {
                    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", 1);
                    if (p_bnTrace == null) {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
                    }
                }
                out.write(_jsp_string1);
                //Html Utilities.  One per Actor Session
                BeanHTMLUtils s_bnHTMLUtils = null;
                // Session-scoped helpers are locked on the session, so parallel requests from one
                // user share a single instance.
                synchronized (session) {
                    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", 3);
                    if (s_bnHTMLUtils == null) {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
                    }
                }
                out.write(_jsp_string1);
                //Redirection / POST support. One per page
                ServRedir p_svRedir = null;
                synchronized (pageContext) {
                    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", 1);
                    if (p_svRedir == null) {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir, 1);
                    }
                }
                out.write(_jsp_string1);
                //Refresh service.  One per Actor Session
                ServRefresh s_svRefresh = null;
                synchronized (session) {
                    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", 3);
                    if (s_svRefresh == null) {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
                    }
                }
                out.write(_jsp_string1);
                //Session Utilities.  One per Actor Session
                ServSession s_svSession = null;
                synchronized (session) {
                    s_svSession = (ServSession) pageContext.getAttribute("s_svSession", 3);
                    if (s_svSession == null) {
                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession, 3);
                    }
                }
                out.write(_jsp_string1);
                //Get Parameter Utilities.  One per Actor Session
                ServGetParams s_svGetParams = null;
                synchronized (session) {
                    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
                    if (s_svGetParams == null) {
                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
                    }
                }
                out.write(_jsp_string1);
                //Tabbed Req Props Utilities.  One per page
                ServTabbedReqProps s_svTabbedReqProps = null;
                synchronized (pageContext) {
                    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", 1);
                    if (s_svTabbedReqProps == null) {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
                    }
                }
                out.write(_jsp_string1);
                //Page Locations
                ServLocation p_svLocation = null;
                synchronized (pageContext) {
                    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", 1);
                    if (p_svLocation == null) {
                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation, 1);
                    }
                }
                out.write(_jsp_string1);
                //Main Frame
                BeanMainFrame s_bnMainFrame = null;
                synchronized (session) {
                    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", 3);
                    if (s_bnMainFrame == null) {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
                    }
                }
                out.write(_jsp_string1);
                //Cookies
                ServCookies p_svCookies = null;
                // Kept in session scope (3), so the same ServCookies instance is reused across
                // this session's requests.
                synchronized (session) {
                    p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", 3);
                    if (p_svCookies == null) {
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
                //Page Help
                out.write(_jsp_string1);
                BeanHelp g_bnHelp = null;
                synchronized (application) {
                    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4);
                    if (g_bnHelp == null) {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
                    }
                }
                out.write(_jsp_string1);
                // BeanHelp is set up from BeanResource, which on the very first request is only
                // initialized further down. Help setup can therefore fail here and is tried again
                // on a later request, which the trace below records.
                if (!g_bnHelp.getInitialized()) {
                    g_bnHelp.initialize(g_bnResource);
                }

                if (!g_bnHelp.getInitialized()) {
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }

                // The context and trace flag are assigned to the help bean on every request, even
                // after it has been initialized.
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

                out.write(_jsp_string12);

                out.write(_jsp_string1);
                //Initialize HTMLUtils
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                //Initialize Trace
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                //Initialize MainFrame
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);
                //Test to turn traces on or off
                String logvalue = (String) session.getAttribute("log");
                if (logvalue == null) {
                    logvalue = getParameter(pageContext, "log");
                    session.setAttribute("log", logvalue);
                }
                if (logvalue != null) {
                    try {
                        p_bnTrace.setShowTraces((0 < java.lang.Integer.parseInt(logvalue)));
                    } catch (Exception e) {
                    }
                }

                //Set some trace final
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
                //Initialize Trace/Notify/ Redirection
                if (!p_svRedir.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                } else {
                    p_svRedir.setPageContext(pageContext);

                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Trace buffers are printed into the response after each setup step, so their
                // order in the output follows the setup order.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());

                //Initialize Application information using the configuration file
                if (!g_bnApplication.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    String theRealPath = pageContext.getServletContext().getRealPath("/");
                    if (!theRealPath.endsWith(java.io.File.separator)) {
                        theRealPath = theRealPath + java.io.File.separator;
                    }
                    theRealPath = theRealPath + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + theRealPath);

                    java.io.File theCfgFile = new java.io.File(theRealPath);
                    // A missing or unreadable file shows an error that points back to
                    // Login_Page.jsp and ends the request; g_bnApplication stays uninitialized, so
                    // the next request tries again.
                    if (!theCfgFile.exists() || !theCfgFile.canRead()) {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + theRealPath);
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + theRealPath, "Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                    // An exception from initialize is only traced and not rethrown, so the request
                    // goes on with whatever state g_bnApplication reached; the RPX settings read
                    // further down come from this object.
                    try {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(theRealPath);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception e) {
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());

                //////////////////////////////////////////////////////////////////////
                // Initialize Resource information (once per application)
                //////////////////////////////////////////////////////////////////////
                if (!g_bnResource.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        g_bnResource.setServletContext(application);
                        g_bnResource.initialize(new java.util.Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                    } catch (Exception e) {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());

                //////////////////////////////////////////////////////////////////////
                // Initialize the Refresh information
                //////////////////////////////////////////////////////////////////////
                if (!s_svRefresh.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
                } else {
                    s_svRefresh.setPageContext(pageContext);

                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());

                //////////////////////////////////////////////////////////////////////
                // Initialize session information
                //////////////////////////////////////////////////////////////////////
                if (!s_svSession.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                } else {
                    s_svSession.setPageContext(pageContext);

                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());

                //////////////////////////////////////////////////////////////////////
                // Initialize Html Utilities
                //////////////////////////////////////////////////////////////////////
                if (!s_bnHTMLUtils.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());

                //////////////////////////////////////////////////////////////////////
                // Initialize Locations
                //////////////////////////////////////////////////////////////////////
                if (!p_svLocation.getInitialized()) {
                    p_svLocation.initialize(pageContext);
                } else {
                    p_svLocation.setPageContext(pageContext);
                }

                //////////////////////////////////////////////////////////////////////
                // Initialize Get Parameters utility
                //////////////////////////////////////////////////////////////////////
                if (!s_svGetParams.getInitialized()) {
                    s_svGetParams.initialize(pageContext);
                } else {
                    s_svGetParams.setPageContext(pageContext);
                }

                //////////////////////////////////////////////////////////////////////
                // Initialize Tabbed Req Props utility
                //////////////////////////////////////////////////////////////////////
                if (!s_svTabbedReqProps.getInitialized()) {
                    s_svTabbedReqProps.initialize(pageContext);
                } else {
                    s_svTabbedReqProps.setPageContext(pageContext);
                }

                //////////////////////////////////////////////////////////////////////
                // Main Frame
                //////////////////////////////////////////////////////////////////////
                if (!s_bnMainFrame.getInitialized()) {
                    s_bnMainFrame.initialize();
                } else {
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);
                }


                //////////////////////////////////////////////////////////////////////
                // Cookies
                //////////////////////////////////////////////////////////////////////
                if (!p_svCookies.getInitialized()) {
                    p_svCookies.initialize(pageContext);
                } else {
                    p_svCookies.setPageContext(pageContext);
                }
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
                //The Rational Tools objects
                out.write(_jsp_string1);

                //RPX - RPXPool
                RPXPoolManager s_bnRPXPoolMgr = null;
                // The pool manager lives in application scope (4), so the pools it hands out are
                // reachable from every session.
                synchronized (application) {
                    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 4);
                    if (s_bnRPXPoolMgr == null) {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
                    }
                }
                out.write(_jsp_string1);
                //The Requisite Web objects
                ServProject s_svProj = null;
                synchronized (session) {
                    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", 3);
                    if (s_svProj == null) {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, 3);
                    }
                }
                out.write(_jsp_string1);
                ServUser s_svUser = null;
                synchronized (session) {
                    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", 3);
                    if (s_svUser == null) {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, 3);
                    }
                }
                out.write(_jsp_string1);
                ServPkgExplorer s_svPkgExplorer = null;
                synchronized (session) {
                    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", 3);
                    if (s_svPkgExplorer == null) {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
                    }
                }
                out.write(_jsp_string15);
                com.bravoria.reqweb.webclasses.ServReqWebServlet tempObj;

                String theUserID = g_bnApplication.getRPXUserID().trim();
                String theDomain = g_bnApplication.getRPXDomain().trim();
                String theServerName = g_bnApplication.getRPXServerName().trim();
                String theUserPWD = g_bnApplication.getRPXPassword().trim();

                //Set some trace finals
                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

                //Get the RPX Install Type from the configuration file
                String theInstallTypeStr = "1";
                try {
                    theInstallTypeStr = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + theInstallTypeStr);
                    if (!theInstallTypeStr.equals("1") && !theInstallTypeStr.equals("2"))
                        throw new java.lang.IllegalStateException();
                } catch (Exception e) {
                    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                } // catch(Exception e)

                out.print(p_bnTrace.outputTraces());

                // The three session RPX helpers are set up in order. The loop returns at the first
                // one that is still uninitialized after its attempt, so the helpers after it are
                // not touched and the page writes nothing beyond the traces.
                ServReqWebServlet servlets[] = {s_svProj, s_svUser, s_svPkgExplorer};
                for (int i = 0; i < servlets.length; i++) {
                    tempObj = servlets[i];
                    if (!tempObj.getInitialized()) {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        tempObj.initialize(pageContext);
                    } else {
                        tempObj.setPageContext(pageContext);

                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    }
                    out.print(p_bnTrace.outputTraces());
                    out.print(tempObj.outputTraces());

                    //If we can't initialize, we can't continue the page
                    if (!tempObj.getInitialized()) {
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }

                // The OnlineDocRequest parameter counts by its presence alone, whatever its value;
                // the cookie fallback below requires the value 'true', in any letter case.
                boolean isOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);

                //initialize and store the session id
                try {
                    // The servlet path starts with a slash, so '/DocPropertiesMod_Ctl.jsp' becomes
                    // 'DocPropertiesMod_Ctl.jsp'. An empty servlet path makes substring(1, 0)
                    // throw; the catch below only traces this and leaves p_sOnlineDocRequest
                    // unset.
                    String requestURI = request.getServletPath();

                    // note: first char of requestedPage is a slash
                    String pageWithoutSlash = requestURI.substring(1, requestURI.length());
                    // Except on the login control page, a JSESSIONID cookie is built once and
                    // cached in the session as s_oJSESSIONID; later requests skip this because the
                    // attribute is then non-null.
                    if (pageWithoutSlash.indexOf("Login_Ctl.jsp") == -1
                            && session.getAttribute("s_oJSESSIONID") == null) {
                        String id = session.getId();
                        Cookie ckie = p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", id);
                        session.setAttribute("s_oJSESSIONID", ckie);
                    }


                    // if we have no OnlineDocRequest param, try the cookie
                    if (!isOnlineDocRequest) {
                        try {
                            Cookie ckie = p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest");
                            isOnlineDocRequest = ckie.getValue().equalsIgnoreCase("true");
                        } catch (Exception e) {
                        }
                    }

                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), 1);
                } catch (Exception e) {
                    p_bnTrace.trace("JSESSIONID cookie is not set" + e);
                }
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                //Common Document objects
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                //The "s_" objects are for global access to the actor session
                out.write(_jsp_string1);
                //Requisite Web Documents
                ServDoc s_svDoc = null;
                synchronized (session) {
                    s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", 3);
                    if (s_svDoc == null) {
                        s_svDoc = new ServDoc();
                        pageContext.setAttribute("s_svDoc", s_svDoc, 3);
                    }
                }
                out.write(_jsp_string1);

                //The "p_" objects are valid only for this page
                BeanUtil p_bnUtil = null;
                synchronized (pageContext) {
                    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", 1);
                    if (p_bnUtil == null) {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
                    }
                }
                //Xml utils
                out.write(_jsp_string1);
                //For OnlineDocRequests
                BeanXmlUtils s_bnXmlUtils = null;
                // Kept per session; in this page it is used only for the XML reply to
                // OnlineDocRequest calls.
                synchronized (session) {
                    s_bnXmlUtils = (BeanXmlUtils) pageContext.getAttribute("s_bnXmlUtils", 3);
                    if (s_bnXmlUtils == null) {
                        s_bnXmlUtils = new BeanXmlUtils();
                        pageContext.setAttribute("s_bnXmlUtils", s_bnXmlUtils, 3);
                    }
                }
                out.write(_jsp_string12);

                // The document helper receives the trace flag before setup, then follows the same
                // rule as the other session helpers: initialize once, swap in the page context
                // afterwards.
                s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
                if (!s_svDoc.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
                    s_svDoc.initialize(pageContext);
                } else {
                    s_svDoc.setPageContext(pageContext);

                    p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svDoc.outputTraces());

                out.write(_jsp_string1);
                /////Execute begin block/////
                /* ------------------------------------------------------------- */
                /* BEGIN CONTENT											     */
                /* ------------------------------------------------------------- */

                //See if the object is already there
                RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
                RPXInstance oRPX = oRPXPool.getRPX("DocPropertiesMod_Ctl.jsp");
                // From here on, each exit releases the borrowed instance: the normal end, both
                // move failures, and any exception through the catch at the bottom.
                try {

                // A borrowed instance may already have a project open; in that case its user is
                // checked against the session login and changed if needed. Otherwise the project
                // is opened from the session's project file path with the host ID, the credentials
                // and the relation option. Either way, the project GUID is remembered in the
                // session.
                Project rpxProject = oRPX.getProject();
                if (rpxProject != null) {
                    //Set the database information
                    s_svProj.readProjInfo(oRPX);
                    //Check to see if the login user has changed!
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                    //Remember the current project guid
                    s_svSession.setProjGUID(rpxProject.getGUID());
                } else {
                    rpxProject = oRPX.openProject(s_svSession.getRQSFilePath(),
                            s_svUser.userHostID(pageContext),
                            s_svSession.getUserID(),
                            s_svSession.getUserPWD(),
                            s_svProj.getEnumRelProjOptionAsSpecified());
                    //Set the database information
                    s_svProj.readProjInfo(oRPX);
                    //Remember the current project guid
                    s_svSession.setProjGUID(rpxProject.getGUID());
                }

                //RPX stuff
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", oRPXPool, 1);
                    pageContext.setAttribute("oRPXInstance", oRPX, 1);
                }

                    out.write(_jsp_string12);
                    //Initialize the Document reference
                    Document oDoc = s_svDoc.getSessionDocument(pageContext);

                    //Initialize the item locations
                    int cPkgId;
                    int cDocId;

                    //Get the packageId
                    cPkgId = -1;
                    cDocId = -1;
                    // If reading the keys fails, for instance when oDoc is null, the document key
                    // becomes -1 and the old package key 0, so the re-expansion of the old package
                    // below is skipped.
                    try {
                        cDocId = oDoc.getKey();
                        cPkgId = oDoc.getPackageKey();
                    } catch (Exception e) {
                        cDocId = -1;
                        cPkgId = 0;
                    }

                    // Set redirect back to original screen
                    String strRedirectURL = s_bnMainFrame.getDocURL(1, "DocKey=" + cDocId);

                    // Move the document to the selected folder
                    String strPackageID = getParameter(pageContext, "PackageID");
                    int cPackageid = -1;
                    try {
                        cPackageid = Integer.parseInt(strPackageID);
                    } catch (Exception e) {
                    }
                    //Check if a folder with an id higher than -1 was selected
                    //and the new package is not equal to the current package
                    boolean pkgHasChanged = cPackageid > -1 && cPackageid != oDoc.getPackageKey();

                    if (pkgHasChanged) {
                        // See if it is the root package
                        if (s_svPkgExplorer.getRootPackageID() != cPackageid) {
                            try {
                                _iPackage oPkg = (_iPackage) s_svPkgExplorer.getIPackage(pageContext, cPackageid);
                                oPkg.AddElement(oDoc, 5, 2);
                            } catch (Exception e) {
                                //Release the data before the whole thing is thrown out
                                p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocPropertiesMod_Ctl.jsp");

                                // The error text joins a resource string, the exception message
                                // and its toString with HTML line breaks, and passes the document
                                // URL as the way back.
                                p_svRedir.showError(g_bnResource.resStr(85709) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), strRedirectURL);
                                return;
                            }
                        } else {
                            try {
                                rpxProject.GetRootPackage(false).AddElement(oDoc, 5, 2);
                            } catch (Exception e) {
                                //Release the data before the whole thing is thrown out
                                p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocPropertiesMod_Ctl.jsp");

                                p_svRedir.showError(g_bnResource.resStr(85709) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), strRedirectURL);
                                return;
                            }
                        }
                    }


                    out.print(p_bnTrace.outputTraces());
                    //Re-expand package on old pkgid
                    if (cPkgId > 0 && pkgHasChanged) {
                        s_svPkgExplorer.reExpandPkg(pageContext, cPkgId);

                    }
                    //Re-expand package on new pkgid
                    if (cPackageid > 0 && pkgHasChanged) {
                        s_svPkgExplorer.reExpandPkg(pageContext, cPackageid);
                        s_svPkgExplorer.setCurrNodeType(2);
                        s_svPkgExplorer.setCurrContents(cPackageid, cDocId);
                    }

                    //Online document requests get an XML response; otherwise redirect
                    if (isOnlineDocRequest) {
                        // The XML text is built by s_bnXmlUtils from a resource string and the
                        // session; the redirect in the else branch goes back to the document URL
                        // built earlier.
                        out.print(s_bnXmlUtils.getReqWebResponseXML(g_bnResource.resStr(300005), session));
                    } else
                        p_svRedir.reqWebReDir(strRedirectURL);

                    /* ------------------------------------------------------------- */
                    /* END CONTENT												     */
                    /* ------------------------------------------------------------- */

                    ///// /////Execute end block/////
                    out.write(_jsp_string1);
                    //Release this instance

                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocPropertiesMod_Ctl.jsp");
                    return;

                    //Got any exception?
                } catch (Exception e) {
                    //Release the data before the whole thing is thrown out
                    if (oRPX != null) {
                        p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DocPropertiesMod_Ctl.jsp");
                    }
                    throw e;
                }

            } else if (isOnlineDocRequest(request)) {

                /* Try to bind to the already active session for OnlineDocRequests */
                out.write(_jsp_string2);
                // No login but an OnlineDocRequest cookie: the request is forwarded on the server
                // to the page that binds to the active session, and returns so nothing is written
                // after the forward.
                pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                return;

            } else {

                // Without a login, popups, the package explorer, menus, the main frame and export
                // requests get the script that moves the login into the opener or the top frame
                // instead of showing it in place.
                if (isPopup(request) || isPkgExplorerNonDisplay(request) || isMenu(request)
                        || isNotValid(request)) {

                    out.write(_jsp_string3);
                    out.write(_jsp_string4);
                    out.write(_jsp_string5);
                } else {
                    // Control pages are forwarded to the login page on the server, and the page
                    // they were called for is not remembered.
                    if (isCtl(request)) {
                        out.write(_jsp_string2);
                        pageContext.forward("Login_Page.jsp");
                        return;
                    } else {

                        // Other pages are remembered in s_sRequestPage as URI plus query string,
                        // with the first 'showMainFrame=true' removed. For example,
                        // '/app/X.jsp?a=1&showMainFrame=true' is stored as '/app/X.jsp?a=1&'.
                        String theRequestPage = request.getRequestURI();

                        if (request.getQueryString() != null)
                            theRequestPage = theRequestPage + "?" + request.getQueryString();

                        session.setAttribute("s_sRequestPage", theRequestPage.replaceFirst("showMainFrame=true", ""));

                        out.write(_jsp_string6);
                        out.write(_jsp_string7);
                        String strQ = request.getQueryString();
                        // A new BeanHTMLUtils is created here because the session-scoped one is
                        // only declared inside the logged-in branch.
                        BeanHTMLUtils theBeanHTMLUtils = new BeanHTMLUtils();
                        if (strQ != null) {
                            strQ = theBeanHTMLUtils.getHTMLEncode(strQ);
                            // The query is HTML-encoded before it goes inside the script string.
                            // Any "&AMP;" the encoder yields is turned back into "&" so the
                            // parameters stay separated when the login page reads them.
                            strQ = strQ.replaceAll("&AMP;", "&");
                            out.write(_jsp_string8);
                            out.print(strQ);
                            out.write(_jsp_string9);
                        } else {
                            // With no query string, the script goes to the plain login page.
                            out.write(_jsp_string10);
                        }
                        out.write(_jsp_string11);

                    }
                }
            }

            ///// /////Execute end block/////

        } catch (Throwable t) {
            // SkipPageException ends the page quietly, and the container's own subclass prints its
            // stack trace only when tracing is on. Any other Throwable, including those rethrown
            // above, first clears unsent buffered output and then goes to handlePageException; if
            // part of the buffer has already been flushed, clearBuffer throws IOException instead.
            if (!(t instanceof SkipPageException)) {
                if ((out != null) && (out.getBufferSize() != 0))
                    out.clearBuffer();

                if (pageContext != null)
                    pageContext.handlePageException(t);
            } else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every exit, including each early return, and is skipped only when the
            // factory was never obtained.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

}
