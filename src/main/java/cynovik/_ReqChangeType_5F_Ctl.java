/*
 * Handles a request to change the requirement type of the requirement held in the session, and
 * answers with HTML or a redirect. When the session attribute s_bLogin is true, it finds or
 * creates shared helper objects in application, session and page scope, initializes them and
 * passes on the trace setting. It then checks the install type, attaches the project, user and
 * package-explorer objects, and borrows an RPX instance from a pool keyed by the project file
 * path, opening the project if needed. Next it reads the chosen type from lstReqTypes, lets
 * ServAttrValue validate and update it, and redirects back to the requirement view. Without a
 * login, it forwards or writes a small script page that sends the browser to the login page.
 * Throwables other than skip-page exceptions go to the page context's error handling, and the page
 * context is released in finally.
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
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _ReqChangeType_5F_Ctl extends HttpJspBase
        implements JspClassInformation {

    /**
     * Six entries, filled in the static block below, that getDependants returns. Each entry is a
     * page path followed by two more fields, separated by '^'.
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
     * Returned unchanged by getVersionInformation.
     */
    private static String classVersion = new String("6.0.2.0");

    /**
     * Reported by isDebugClassFile. Nothing in this class sets it to true.
     */
    private static boolean debugClassFile = false;

    public _ReqChangeType_5F_Ctl() {
    }

    /**
     * Returns the shared static array itself rather than a copy, so any change a caller makes is
     * seen by every later caller.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    //-------------------------------------------------------------------------------
    //	function: isPopup( HttpServletRequest )
    //	purpose: allows users to check whether a page should be displayed inside
    //          the content frame or as the entire page
    //-------------------------------------------------------------------------------
    private static boolean isPopup(HttpServletRequest request) {
        // Matches by case-sensitive substring anywhere in the URI, so "/app/ReqBrowser_Page.jsp"
        // counts as a popup because it contains "Browser". Only the not-logged-in branch uses
        // this, to choose the script page that redirects the opener window.
        String s_sRequestURI = request.getRequestURI();
        return ((s_sRequestURI.indexOf("Browser") != -1)
                || (s_sRequestURI.indexOf("Popup") != -1)
                || (s_sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1)
                || (s_sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1)
                || (s_sRequestURI.indexOf("CQIntHandler_Ctl") != -1));
    }

    private static boolean isMenu(HttpServletRequest request) {
        String s_sRequestURI = request.getRequestURI();
        // Any URI that contains "_Menu.jsp" is treated like a popup when there is no login, so it
        // gets the script redirect instead of a forward.
        return (s_sRequestURI.indexOf("_Menu.jsp") != -1);
    }

    private static boolean isCtl(HttpServletRequest request) {
        String s_sRequestURI = request.getRequestURI();
        // Tested after the popup, menu and explorer checks, so a "_Ctl.jsp" URI that also matched
        // one of those still gets the script page rather than the server-side forward.
        return (s_sRequestURI.indexOf("_Ctl.jsp") != -1);
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String s_sRequestURI = request.getRequestURI();
        // Package-explorer page requests get the script redirect to the login page instead of the
        // normal remembered-page flow.
        return (s_sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1);
    }

    private static boolean isNotValid(HttpServletRequest request) {
        String s_sRequestURI = request.getRequestURI();
        // The query string is null-checked before indexOf is called, so a request with no query
        // string matches only on a URI that contains "MainFrame.jsp".
        return ((s_sRequestURI.indexOf("MainFrame.jsp") != -1) ||
                ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)));
    }

    /**
     * Only the cookie name is checked, not its value. A request without cookies makes getCookies
     * return null, the length access throws, and the catch returns false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {

        //Tries to obtain information from the cookie
        try {
            Cookie[] arrCookie = request.getCookies();
            for (int i = 0; i < arrCookie.length; i++) {
                Cookie s_oSessionCookie = arrCookie[i];
                if (arrCookie[i].getName().equals("OnlineDocRequest"))
                    return (true);
            }
        } catch (Exception e) {
            return (false);
        }

        return (false);
    }

    private static String getParameter(PageContext pg, String sParameterName) {
        // Reads values through the session-scoped ServGetParams rather than the raw request. That
        // object must already be stored in session; the logged-in branch creates it before the
        // first call here.
        ServGetParams p_svGetParams = (ServGetParams) pg.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return (p_svGetParams.getParameter(pg, sParameterName));
    }

    private static String[] getParameterValues(PageContext pg, String sParameterName) {
        // Same lookup as getParameter, but returns every value of a parameter that appears more
        // than once.
        ServGetParams p_svGetParams = (ServGetParams) pg.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return (p_svGetParams.getParameterValues(pg, sParameterName));
    }

    /**
     * Fixed markup pieces written with out.write. text1 is a line break, written many times
     * between steps and adding only whitespace to the response.
     */
    private static final char[] text1 = "\r\n".toCharArray();

    private static final char[] text2 = " "
            .toCharArray();

    /**
     * text3 to text5 form one complete page. On load, ShowLoginPage points the opener's top window
     * at the login page and closes this window after a delay. With no opener, it redirects its own
     * top window instead.
     */
    private static final char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
            .toCharArray();

    private static final char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
            .toCharArray();

    private static final char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
            .toCharArray();

    /**
     * text6 to text11 form the fallback login-redirect page. text8 and text9 wrap the encoded
     * query string in a JavaScript string that is appended to the login URL. text10 is the variant
     * used when there is no query string.
     */
    private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
            .toCharArray();

    private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
            .toCharArray();

    private static final char[] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

    private static final char[] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

    private static final char[] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
            .toCharArray();

    private static final char[] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
            .toCharArray();

    private static final char[] text12 = "\r\n\r\n".toCharArray();

    private static final char[] text13 = "\r\n\t\t\r\n".toCharArray();

    private static final char[] text14 = " \r\n".toCharArray();

    private static final char[] text15 = "\r\n\r\n\r\n".toCharArray();

    /**
     * Runs the whole request in one pass. All lookups, initialization and output happen in order
     * inside one try block, and the page context is released in finally whichever branch returns.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        JspWriter out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Asks for a session (created if missing), an 8192-byte buffer and autoflush. Only
            // output still in this buffer can be discarded by clearBuffer in the catch block.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            pageContext.getServletConfig();
            HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(text1);

            response.setContentType("text/html;charset=UTF-8");
            // Must come before any parameter is read, because the request body is decoded with the
            // encoding in effect at the first read. Later reads go through ServGetParams.
            request.setCharacterEncoding("UTF-8");

            // Keep browsers from serving this page from their cache
            if (request.getHeader("USER-AGENT") != null && request.getHeader("USER-AGENT").indexOf("MSIE") != -1) {

                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control",
                        "no-cache, no-store, must-revalidate"); // HTTP 1.1
                response.setHeader("Pragma", "no-cache"); // HTTP 1.0
                response.setDateHeader("Expires", 0); // Proxies
            }
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            // A missing attribute or Boolean.FALSE both lead to the not-logged-in branch at the
            // else below.
            Boolean b_sLogin = (Boolean) session.getAttribute("s_bLogin");

            // User is logged in
            if ((b_sLogin != null) && b_sLogin.booleanValue()) {
                // These writes only emit line breaks; the page's visible output comes later from
                // traces, error pages or the redirect.
                out.write(text12);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text12);
                out.write(text1);

                //	An object that holds general application information
                BeanApplication g_bnApplication = null;
                // Each helper follows one pattern: lock the scope's owner, fetch the attribute,
                // and create and store it if absent. Locking makes concurrent requests in the same
                // application or session share one instance instead of each storing its own.
                synchronized (application) {
                    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",
                            PageContext.APPLICATION_SCOPE);

                    if (g_bnApplication == null) {

                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", g_bnApplication,
                                PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                //	An object that maps resource keys to resource values
                BeanResource g_bnResource = null;
                synchronized (application) {
                    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",
                            PageContext.APPLICATION_SCOPE);

                    if (g_bnResource == null) {

                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", g_bnResource,
                                PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                //	An object that provides debugging utilities for this web application
                BeanTrace p_bnTrace = null;
                // Page scope belongs to this request's page context, so page-scoped helpers such
                // as this trace object are new on each request and start with default settings.
                synchronized (pageContext) {
                    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
                            PageContext.PAGE_SCOPE);

                    if (p_bnTrace == null) {

                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                //	An object that provides general HTML helper functions
                BeanHTMLUtils s_bnHTMLUtils = null;
                synchronized (session) {
                    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
                            PageContext.SESSION_SCOPE);

                    if (s_bnHTMLUtils == null) {

                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,
                                PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //	A servlet that handles redirection and error handling
                ServRedir p_svRedir = null;
                synchronized (pageContext) {
                    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
                            PageContext.PAGE_SCOPE);

                    if (p_svRedir == null) {

                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                ServRefresh s_svRefresh = null;
                synchronized (session) {
                    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",
                            PageContext.SESSION_SCOPE);

                    if (s_svRefresh == null) {

                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh,
                                PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //	A servlet that handles session operations
                ServSession s_svSession = null;
                synchronized (session) {
                    s_svSession = (ServSession) pageContext.getAttribute("s_svSession",
                            PageContext.SESSION_SCOPE);

                    if (s_svSession == null) {

                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession,
                                PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //	A servlet that keeps current values for all GET and POST parameters
                ServGetParams s_svGetParams = null;
                synchronized (session) {
                    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",
                            PageContext.SESSION_SCOPE);

                    if (s_svGetParams == null) {

                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams,
                                PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //	A servlet that keeps state of current requirement tabbed props editor
                ServTabbedReqProps s_svTabbedReqProps = null;
                synchronized (pageContext) {
                    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",
                            PageContext.PAGE_SCOPE);

                    if (s_svTabbedReqProps == null) {

                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps,
                                PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                ServLocation p_svLocation = null;
                synchronized (pageContext) {
                    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",
                            PageContext.PAGE_SCOPE);

                    if (p_svLocation == null) {

                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation,
                                PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text1);
                //	An object that maintains the state of the main frame
                BeanMainFrame s_bnMainFrame = null;
                synchronized (session) {
                    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
                            PageContext.SESSION_SCOPE);

                    if (s_bnMainFrame == null) {

                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,
                                PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //	A servlet that builds and holds cookies
                ServCookies p_svCookies = null;
                synchronized (session) {
                    p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies",
                            PageContext.SESSION_SCOPE);

                    if (p_svCookies == null) {

                        p_svCookies = new ServCookies();
                        pageContext.setAttribute("p_svCookies", p_svCookies,
                                PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text12);
                out.write(text1);
                out.write(text13);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text14);
                out.write(text12);
                out.write(text1);
                out.write(text12);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                BeanHelp g_bnHelp = null;
                synchronized (application) {
                    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);

                    if (g_bnHelp == null) {

                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                // BeanHelp is initialized from g_bnResource, but that object is initialized only
                // further down. On the first request the help object may stay uninitialized; the
                // check repeats on each request, so a later request completes it.
                if (!g_bnHelp.getInitialized())
                    g_bnHelp.initialize(g_bnResource);

                if (!g_bnHelp.getInitialized())
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
                out.write(text12);
                out.write(text1);

                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);

                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);

                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);

                // The "log" value is cached in session so the parameter is read once per session.
                // If the parameter is absent, null is stored, which removes the attribute, so
                // later requests look again.
                String s_sLogParam = (String) session.getAttribute("log");
                if (s_sLogParam == null) {

                    s_sLogParam = getParameter(pageContext, "log");
                    session.setAttribute("log", s_sLogParam);
                } // only once per session please.
                // "log=1" or any positive number turns traces on, and "log=0" turns them off. A
                // value that is not a number throws, is ignored, and leaves the trace object's
                // default.
                if (s_sLogParam != null)
                    try {
                        p_bnTrace.setShowTraces(Integer.parseInt(s_sLogParam) > 0 ? true : false);
                    } catch (Exception e) {
                    }

                // The flag is copied to each helper so that their buffered trace text appears when
                // outputTraces is printed into the response.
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

                // Objects kept past this request hold an older page context. When already
                // initialized they are given the current one instead of being set up again.
                if (!p_svRedir.getInitialized()) {

                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                } else {

                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }

                // Trace text is printed straight into the HTML response at each stage, before any
                // redirect is issued.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());

                // Runs until the application object reports itself initialized. A missing file or
                // a failed initialize leaves it uninitialized, so the next request tries again.
                if (!g_bnApplication.getInitialized()) {

                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    String s_sAppRootPath = pageContext.getServletContext().getRealPath("/");
                    // Appends a separator only when missing. A root of "/srv/app" becomes
                    // "/srv/app/WEB-INF/classes/config.txt" on a system whose separator is "/".
                    if (!s_sAppRootPath.endsWith(File.separator))
                        s_sAppRootPath += File.separator;
                    String s_sConfigFilePath = s_sAppRootPath +
                            "WEB-INF" + File.separator +
                            "classes" + File.separator +
                            "config.txt";

                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + s_sConfigFilePath);

                    File t_oConfigFile = new File(s_sConfigFilePath);
                    if ((!t_oConfigFile.exists()) || (!t_oConfigFile.canRead())) {

                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + s_sConfigFilePath);
                        // Shows an error that points back to the login page and stops the request.
                        // No RPX instance has been taken yet, so nothing needs releasing.
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + s_sConfigFilePath, "Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }

                    try {

                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(s_sConfigFilePath);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception e) {

                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                    }
                }

                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());

                // Runs after the application block because the locale comes from the application's
                // configured language and country.
                if (!g_bnResource.getInitialized()) {

                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {

                        g_bnResource.setServletContext(application);

                        // Determine language and country

                        String s_sLanguage = g_bnApplication.getLocaleLanguage();
                        String s_sCountry = g_bnApplication.getLocaleCountry();
                        // Locale's constructor throws on a null language or country; that
                        // exception lands in the catch below and is only traced.
                        Locale l_oLocale = new Locale(s_sLanguage, s_sCountry);

                        g_bnResource.initialize(l_oLocale);
                    } catch (Exception e) {

                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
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

                if (!s_bnHTMLUtils.getInitialized()) {

                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_bnHTMLUtils.outputTraces());


                // Like the blocks above, each of these five helpers is initialized the first time
                // and only rebound to the current page context afterwards.
                if (!p_svLocation.getInitialized())
                    p_svLocation.initialize(pageContext);
                else
                    p_svLocation.setPageContext(pageContext);

                //Servlet to keep track of GET/POST Parameter values for this session
                if (!s_svGetParams.getInitialized())
                    s_svGetParams.initialize(pageContext);
                else
                    s_svGetParams.setPageContext(pageContext);

                if (!s_svTabbedReqProps.getInitialized())
                    s_svTabbedReqProps.initialize(pageContext);
                else
                    s_svTabbedReqProps.setPageContext(pageContext);

                // The main frame has no page context to rebind. On later requests it instead
                // processes the content frame from the request, using the help object.
                if (!s_bnMainFrame.getInitialized())
                    s_bnMainFrame.initialize();
                else
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);

                if (!p_svCookies.getInitialized())
                    p_svCookies.initialize(pageContext);
                else
                    p_svCookies.setPageContext(pageContext);

                // Set after initialization for this object, unlike the others, which receive the
                // flag before they are initialized.
                p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

                out.print(p_bnTrace.outputTraces());
                out.print(p_svLocation.outputTraces());
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text12);
                out.write(text1);

                RPXPoolManager s_bnRPXPoolMgr = null;
                synchronized (application) {
                    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
                            PageContext.APPLICATION_SCOPE);

                    if (s_bnRPXPoolMgr == null) {

                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,
                                PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(text1);
                //An object that keeps information about current RQS project
                ServProject s_svProj = null;
                synchronized (session) {
                    s_svProj = (ServProject) pageContext.getAttribute("s_svProj",
                            PageContext.SESSION_SCOPE);

                    if (s_svProj == null) {

                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //An object that keeps information about current user
                ServUser s_svUser = null;
                synchronized (session) {
                    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);

                    if (s_svUser == null) {

                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //An object that keeps information about the package explorer
                ServPkgExplorer s_svPkgExplorer = null;
                synchronized (session) {
                    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
                            PageContext.SESSION_SCOPE);

                    if (s_svPkgExplorer == null) {

                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer,
                                PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text15);

                g_bnApplication.getRPXUserID().trim();
                g_bnApplication.getRPXDomain().trim();
                g_bnApplication.getRPXServerName().trim();
                g_bnApplication.getRPXPassword().trim();

                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

                //	Check install type
                try {
                    // After trimming, the install type must be "1" or "2". Any other value, or an
                    // exception from the getter, leads to the catch.
                    String s_sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + s_sRPXInstallType);
                    if (!s_sRPXInstallType.equals("1") && !s_sRPXInstallType.equals("2"))
                        throw new IllegalStateException();

                } catch (Exception e) {
                    //old or unknown configuration
                    p_svRedir.showError(g_bnResource.resStr(85500) +
                            g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                }

                out.print(p_bnTrace.outputTraces());

                // The project, user and package-explorer objects are set up in this order. The
                // index i in the trace text is 0, 1 or 2 in that order.
                ServReqWebServlet s_oServObjArr[] = {
                        s_svProj,
                        s_svUser,
                        s_svPkgExplorer
                };
                for (int i = 0; i < s_oServObjArr.length; i++) {
                    ServReqWebServlet l_servObj = s_oServObjArr[i];

                    if (!l_servObj.getInitialized()) {

                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        l_servObj.initialize(pageContext);
                    } else {

                        l_servObj.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    }

                    out.print(p_bnTrace.outputTraces());
                    out.print(l_servObj.outputTraces());

                    // Stops at the first object still uninitialized after its attempt. Only traces
                    // are printed; no error page is shown and later objects are not set up.
                    if (!l_servObj.getInitialized()) {

                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }

                // The request parameter or the cookie may mark an online document request
                boolean b_sOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
                try {

                    String s_sLocation = request.getServletPath();
                    // substring(1) drops the leading '/' of the servlet path. For every page
                    // except the login control, a JSESSIONID cookie object is built once per
                    // session and stored in it.
                    if ((s_sLocation.substring(1, s_sLocation.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null)) {
                        session.setAttribute("s_oJSESSIONID",
                                p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                    }

                    // If the cookie is absent or its value cannot be read, the exception is
                    // ignored and the flag keeps the parameter-based result.
                    try {
                        b_sOnlineDocRequest = b_sOnlineDocRequest ||
                                p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                    } catch (Exception ex) {
                    }

                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(b_sOnlineDocRequest), PageContext.PAGE_SCOPE);

                } catch (Exception e) {
                    p_bnTrace.trace("JSESSIONID cookie is not set" + e);
                }
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                out.write(text1);
                ServAttrValue s_svAttrValue = null;
                synchronized (session) {
                    s_svAttrValue = (ServAttrValue) pageContext.getAttribute("s_svAttrValue",
                            PageContext.SESSION_SCOPE);

                    if (s_svAttrValue == null) {

                        s_svAttrValue = new ServAttrValue();
                        pageContext.setAttribute("s_svAttrValue", s_svAttrValue, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                ServReq s_svReq = null;
                synchronized (session) {
                    s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);

                    if (s_svReq == null) {

                        s_svReq = new ServReq();
                        pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(text1);
                //An object that provides general utilities
                BeanUtil p_bnUtil = null;
                synchronized (pageContext) {
                    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);

                    if (p_bnUtil == null) {

                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(text12);

                //	Acquire the RPX pool and an RPX instance for this page
                RPXPool l_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
                RPXInstance l_oRPXInstance = l_oRPXPool.getRPX("ReqChangeType_Ctl.jsp");
                try {
                // If the borrowed instance already has a project open, it is reused and its login
                // user is checked. Otherwise the project is opened with the session's file path,
                // host ID and credentials. In both cases the project GUID is saved in session.
                Project m_oCurProject = l_oRPXInstance.getProject();
                if (m_oCurProject != null) {

                    s_svProj.readProjInfo(l_oRPXInstance, false);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD(),
                            false);
                    s_svSession.setProjGUID(m_oCurProject.getGUID());
                } else   // the project was not opened earlier
                {
                    Project m_oLoadedProject = l_oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(),
                            s_svProj.getEnumRelProjOptionNone());

                    s_svProj.readProjInfo(l_oRPXInstance, false);

                    s_svSession.setProjGUID(m_oLoadedProject.getGUID());
                }
                } catch (Exception e) {
                    p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "ReqChangeType_Ctl.jsp");
                    throw e;
                }
                synchronized (pageContext) {

                    // Makes the pool and instance reachable from page scope under the names
                    // oRPXPool and oRPXInstance.
                    pageContext.setAttribute("oRPXPool", l_oRPXPool, PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", l_oRPXInstance, PageContext.PAGE_SCOPE);
                }

                out.write(text12);
                try {
                    s_svReq.setShowTraces(p_bnTrace.getShowTraces());
                    if (b_sOnlineDocRequest)
                        pageContext.setAttribute("OnlineDocRequest", "True", PageContext.PAGE_SCOPE);

                    if (!s_svReq.getInitialized()) {

                        p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
                        s_svReq.initialize(pageContext);
                    } else {

                        s_svReq.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
                    }

                    out.print(p_bnTrace.outputTraces());
                    out.print(s_svReq.outputTraces());

                    // The chosen type key is saved in session as the last type used for creation,
                    // even if the update below fails.
                    String s_sReqTypeKey = getParameter(pageContext, "lstReqTypes");
                    p_bnTrace.trace("Form ReqTypeKey = " + s_sReqTypeKey);
                    session.setAttribute("s_sLastCreateReqTypeKey", s_sReqTypeKey);
                    out.print(p_bnTrace.outputTraces());

                    String s_sReqURL = null;
                    Requirement oThisRequirement;
                    // The requirement comes from the session's ServReq. getReqURL(1, "ReqKey=...")
                    // builds the page used for error redirects. If the lookup fails first, that
                    // URL is still null when passed to showError.
                    try {
                        oThisRequirement = s_svReq.getSessionReq(pageContext);
                        s_sReqURL = s_bnMainFrame.getReqURL(1, "ReqKey=" + oThisRequirement.getKey());
                    } catch (Exception e) {
                        p_bnTrace.trace("Exception occured while getting the requirement: " + e);
                        p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "ReqChangeType_Ctl.jsp");
                        p_svRedir.showError(e.toString(), s_sReqURL);
                        out.print(p_svRedir.outputTraces());
                        return;
                    }

                    // updateReqType runs only when the requirement is non-null and validaReqType
                    // returns true. If validation returns false, the update is skipped and
                    // execution continues to the redirect below.
                    if (oThisRequirement != null
                            && s_svAttrValue.validaReqType(pageContext, oThisRequirement, s_sReqURL)
                            && !s_svAttrValue.updateReqType(pageContext, oThisRequirement, s_sReqTypeKey, s_sReqURL)) {
                        p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "ReqChangeType_Ctl.jsp");
                        // A false result from the update shows resource string 40006 with the
                        // requirement page as target, after the instance has been released.
                        p_svRedir.showError(g_bnResource.resStr(40006), s_sReqURL);
                        p_bnTrace.outputTraces();
                        return;
                    }

                    p_bnTrace.trace("ReqChangeType_Ctl: saved the req changes");
                    String s_sRedirectURL = null;
                    try {
                        // A requirement key of 42 yields the argument "ReqKey=42&Context=1". If
                        // building it fails, the redirect below gets null.
                        s_sRedirectURL = s_bnMainFrame.getReqURL(1,
                                "ReqKey=" + oThisRequirement.getKey() + "&" + "Context" + "=" + 1);
                    } catch (Exception e) {
                        p_bnTrace.trace("ReqChangeType_Ctl: could not get the req key after saving: " + e);
                    }
                    p_bnTrace.outputTraces();
                    // Redirects to the requirement page. The trace output from the line above is
                    // not printed into the response.
                    p_svRedir.reqWebReDir(s_sRedirectURL);
                    out.write(text1);
                } catch (Exception e) {
                    p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "ReqChangeType_Ctl.jsp");
                    throw e;
                }
                p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "ReqChangeType_Ctl.jsp");

                return;
            }// b_sLogin
            else {
                // Online-document requests without a login are forwarded on the server to the bind
                // page instead of being sent to the login page.
                if (isOnlineDocRequest(request)) {
                    out.write(text2);
                    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                    return;
                }

                // Popup, menu, explorer, main-frame and export requests get the script page, which
                // redirects the opener or top window rather than this frame.
                if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                    out.write(text3);
                    out.write(text4);
                    out.write(text5);
                    return;
                }

                // Control pages reached without a login are forwarded on the server to the login
                // page, so the requested URL is not remembered.
                if (isCtl(request)) {
                    out.write(text2);
                    pageContext.forward("Login_Page.jsp");
                    return;
                }

                // Remember the requested page
                String s_sRequestURI = request.getRequestURI();
                if (request.getQueryString() != null)
                    s_sRequestURI = s_sRequestURI + "?" + request.getQueryString();
                session.setAttribute("s_sRequestPage", s_sRequestURI.replaceFirst("showMainFrame=true", ""));

                //normal presentation, pass all parameters
                out.write(text6);
                out.write(text7);
                String s_sRedirectURL1 = request.getQueryString();

                // A new local helper is created because the session-scoped one is not looked up in
                // this branch.
                BeanHTMLUtils s_bnHTMLUtils = new BeanHTMLUtils();
                if (s_sRedirectURL1 != null) {

                    // The query string is HTML encoded before it is written into the script
                    String s_sLateBoundRedirectURL1 = s_bnHTMLUtils.getHTMLEncode(s_sRedirectURL1).replaceAll("&AMP;", "&");

                    out.write(text8);
                    out.print(s_sLateBoundRedirectURL1);
                    out.write(text9);
                } else {// just call login page

                    out.write(text10);
                }

                out.write(text11);
                return;
            }
        } catch (Throwable ex) {
            // A SkipPageException ends the page without error handling. Any other throwable clears
            // unflushed output and is passed to handlePageException.
            if (!(ex instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(ex);
                return;
            }
            if (ex instanceof WsSkipPageException)
                ((WsSkipPageException) ex).printStackTraceIfTraceEnabled();
            return;
        } finally {
            // Runs on every exit, including the early returns above, so the page context goes back
            // to the factory.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Static field set to null and not read anywhere in this class.
     */
    private static ProtectedFunctionMapper fnMap = null;
}
