/*
 * Serves a popup page that lets a logged-in user choose which requirement details (traceability,
 * discussions, revisions, attributes and hierarchy) are loaded, and posts that choice to
 * ReqDisplayProperties_Ctl.jsp. _jspService first sends headers that forbid caching, then checks
 * the session flag s_bLogin. When the flag is set, it finds or creates the shared application,
 * session and page-scope helpers and initializes them in a fixed order, echoing trace output into
 * the page; it stops early if the configuration, the install type or any RPX helper fails. When
 * the flag is not set, the request is routed by URI, query string and cookies to one of four
 * outcomes: an online-document forward, a script that sends the opener to the login page, a
 * forward to Login_Page.jsp, or a login redirect that remembers the requested page. The static URI
 * tests, getParameter and escapeJavaScriptString support those branches, and the char arrays at
 * the end hold the fixed HTML written between dynamic values.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose container calls _jspService once per request; getDependants,
 * getVersionInformation and isDebugClassFile only return the static fields declared below.
 */
public final class _ReqDisplayProperties_5F_Popup
        extends HttpJspBase
        implements JspClassInformation {

    /**
     * Holds six included-page entries, filled in by the static block; each string begins with a
     * page path and continues with caret-separated fields.
     */
    private static String[] _jspx_dependants = new String[6];
    /**
     * Returned unchanged by getVersionInformation.
     */
    private static String _jspx_classVersion = new String("6.0.2.0");
    /**
     * Returned unchanged by isDebugClassFile.
     */
    private static boolean _jspx_isDebugClassFile = false;
    private static ProtectedFunctionMapper _jspx_fnmap = null;
    static {
        // The index order fixes the order in which getDependants reports the pages: header, login
        // check, common objects, request enumeration, help and RPX objects.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }

    /**
     * Returns the shared static array itself rather than a copy, so a caller that writes into it
     * changes what every later caller sees.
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
     * Uses plain substring tests on the request URI, with no path parsing, so any URI containing
     * one of the five fragments counts. For example, a URI ending in ReqTabbedProp_Ctl.jsp matches
     * through ReqTabbedProp_Ctl. Because _jspService tests this before isCtl, such a URI gets the
     * popup handling instead of the forward.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return requestURI.indexOf("Browser") != -1 || requestURI.indexOf("Popup") != -1 || requestURI.indexOf("ReqCreateFromAM_Ctl") != -1 || requestURI.indexOf("ReqTabbedProp_Ctl") != -1 || requestURI.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True when "_Menu.jsp" appears anywhere in the URI, including inside a directory part of the
     * path.
     */
    private static boolean isMenu(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return requestURI.indexOf("_Menu.jsp") != -1;
    }

    /**
     * Consulted only after the online-document, package explorer, popup, menu and not-valid tests
     * have all failed, so it catches only the remaining control pages.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return requestURI.indexOf("_Ctl.jsp") != -1;
    }

    /**
     * A URI containing PackageExplorer_Page.jsp gets the script that redirects to the login page,
     * not a server-side forward.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return requestURI.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    private static boolean isNotValid(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        String queryString = request.getQueryString();
        // Because && binds tighter than ||, the query string is examined only when the URI lacks
        // MainFrame.jsp, and its null check guards indexOf. The Export test is a case-sensitive
        // substring, so both action=Export and doExportAll match.
        return requestURI.indexOf("MainFrame.jsp") != -1 || queryString != null && queryString.indexOf("Export") != -1;
    }

    /**
     * Looks only at cookie names and ignores their values, so a cookie named OnlineDocRequest
     * holding any value, even "false", makes this return true.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        try {
            // getCookies returns null when the request carries no cookies; the loop then throws a
            // NullPointerException, which the catch turns into false.
            Cookie cookies[] = request.getCookies();
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                if (cookies[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }

            return false;
        } catch (Exception exception) {
            return false;
        }
    }

    /**
     * Reads through the session-scope ServGetParams (scope 3 is PageContext.SESSION_SCOPE) rather
     * than the raw request. It needs s_svGetParams to exist already; _jspService stores that
     * object before its first call to this method, and without it the cast yields null and the
     * call throws.
     */
    private static String getParameter(PageContext pageContext, String name) {
        ServGetParams servgetparams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
        return servgetparams.getParameter(pageContext, name);
    }

    private static String escapeJavaScriptString(String value) {
        // Capacity starts at the input length; each escaped character grows from one char to six,
        // so the builder may resize during the loop.
        StringBuilder escaped = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c < 0x20 || c == (char) 0x2028 || c == (char) 0x2029) {
                escaped.append(String.format("\\u%04x", Integer.valueOf(c)));
            } else {
                escaped.append(c);
            }
        }
        return escaped.toString();
    }

    /**
     * Does the same session-scope lookup as getParameter but returns every value for the name, and
     * it has the same precondition on s_svGetParams.
     */
    private static String[] getParameterValues(PageContext pageContext, String name) {
        ServGetParams servgetparams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
        return servgetparams.getParameterValues(pageContext, name);
    }

    /**
     * Runs once per request. Each early return inside the try still passes through the finally
     * block, so the page context is released on those paths too.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Requests a session (true), an 8192-character buffer and autoflush, so session is
            // non-null from here on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // The doctype is written before any branch is chosen, so it precedes the markup of
            // every branch that renders HTML.
            out.write(_jsp_string1);
            // Declares UTF-8 for the response and decodes request parameters as UTF-8. This must
            // happen before any parameter is read, and the first read here happens later, through
            // ServGetParams.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
            if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            }
            out.write(_jsp_string2);
            out.write(_jsp_string2);
            out.write(_jsp_string2);
            out.write(_jsp_string2);
            // s_bLogin must hold a Boolean. If the attribute is missing or false, the request
            // falls through to the not-logged-in routing further down.
            Boolean loggedIn = (Boolean) session.getAttribute("s_bLogin");
            if (loggedIn != null && loggedIn.booleanValue()) {
                out.write(_jsp_string13);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string13);
                out.write(_jsp_string2);
                BeanApplication beanapplication = null;
                // Application-scope (4) objects are shared by all sessions, so the find-or-create
                // is locked on the ServletContext; this stops two concurrent requests from each
                // storing their own instance.
                synchronized (application) {
                    beanapplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", 4);
                    if (beanapplication == null) {
                        beanapplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", beanapplication, 4);
                    }
                }
                out.write(_jsp_string2);
                BeanResource beanresource = null;
                synchronized (application) {
                    beanresource = (BeanResource) pageContext.getAttribute("g_bnResource", 4);
                    if (beanresource == null) {
                        beanresource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", beanresource, 4);
                    }
                }
                out.write(_jsp_string2);
                BeanTrace beantrace = null;
                // Page-scope (1) objects live only for this request, so every request gets a fresh
                // BeanTrace; locking on pageContext keeps the same find-or-create pattern.
                synchronized (pageContext) {
                    beantrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", 1);
                    if (beantrace == null) {
                        beantrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", beantrace, 1);
                    }
                }
                out.write(_jsp_string2);
                BeanHTMLUtils beanhtmlutils = null;
                // Session-scope (3) objects are locked on the session and reused across all of
                // that user's requests.
                synchronized (session) {
                    beanhtmlutils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", 3);
                    if (beanhtmlutils == null) {
                        beanhtmlutils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", beanhtmlutils, 3);
                    }
                }
                out.write(_jsp_string2);
                ServRedir servredir = null;
                synchronized (pageContext) {
                    servredir = (ServRedir) pageContext.getAttribute("p_svRedir", 1);
                    if (servredir == null) {
                        servredir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", servredir, 1);
                    }
                }
                out.write(_jsp_string2);
                ServRefresh servrefresh = null;
                synchronized (session) {
                    servrefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", 3);
                    if (servrefresh == null) {
                        servrefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", servrefresh, 3);
                    }
                }
                out.write(_jsp_string2);
                ServSession servsession = null;
                synchronized (session) {
                    servsession = (ServSession) pageContext.getAttribute("s_svSession", 3);
                    if (servsession == null) {
                        servsession = new ServSession();
                        pageContext.setAttribute("s_svSession", servsession, 3);
                    }
                }
                out.write(_jsp_string2);
                ServGetParams servgetparams = null;
                synchronized (session) {
                    servgetparams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
                    if (servgetparams == null) {
                        servgetparams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", servgetparams, 3);
                    }
                }
                out.write(_jsp_string2);
                ServTabbedReqProps servtabbedreqprops = null;
                // ServTabbedReqProps is stored in page scope (1), so a new instance is created on
                // every request and the initialize branch below runs each time.
                synchronized (pageContext) {
                    servtabbedreqprops = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", 1);
                    if (servtabbedreqprops == null) {
                        servtabbedreqprops = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", servtabbedreqprops, 1);
                    }
                }
                out.write(_jsp_string2);
                ServLocation servlocation = null;
                synchronized (pageContext) {
                    servlocation = (ServLocation) pageContext.getAttribute("p_svLocation", 1);
                    if (servlocation == null) {
                        servlocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", servlocation, 1);
                    }
                }
                out.write(_jsp_string2);
                BeanMainFrame beanmainframe = null;
                synchronized (session) {
                    beanmainframe = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", 3);
                    if (beanmainframe == null) {
                        beanmainframe = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", beanmainframe, 3);
                    }
                }
                out.write(_jsp_string2);
                ServCookies servcookies = null;
                // Stored in session scope (3) under p_svCookies, so one instance persists for the
                // whole session.
                synchronized (session) {
                    servcookies = (ServCookies) pageContext.getAttribute("p_svCookies", 3);
                    if (servcookies == null) {
                        servcookies = new ServCookies();
                        pageContext.setAttribute("p_svCookies", servcookies, 3);
                    }
                }
                out.write(_jsp_string13);
                out.write(_jsp_string2);
                out.write(_jsp_string14);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string15);
                out.write(_jsp_string13);
                out.write(_jsp_string2);
                out.write(_jsp_string13);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                BeanHelp beanhelp = null;
                // BeanHelp is application-wide, and its initialize depends on BeanResource. On the
                // very first request the resource bean is initialized only further down, so help
                // setup may not complete then: the check below logs a trace, and a later request
                // retries.
                synchronized (application) {
                    beanhelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4);
                    if (beanhelp == null) {
                        beanhelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", beanhelp, 4);
                    }
                }
                out.write(_jsp_string2);
                if (!beanhelp.getInitialized()) {
                    beanhelp.initialize(beanresource);
                }
                if (!beanhelp.getInitialized()) {
                    beantrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }
                beanhelp.setServletContext(application);
                // Copies the flag from this request's fresh BeanTrace before the log setting
                // further down has been applied to it.
                beanhelp.setShowTraces(beantrace.getShowTraces());
                out.write(_jsp_string13);
                out.write(_jsp_string2);
                beanhtmlutils.setServletContext(application);
                beanhtmlutils.setSession(session);
                beantrace.setServletContext(application);
                beantrace.setSession(session);
                beanmainframe.setServletContext(application);
                beanmainframe.setSession(session);
                // The log level is sticky per session: a value already in the session wins over
                // the "log" parameter. If the parameter is also absent, null is stored (which
                // removes the attribute), so the parameter is checked again on the next request.
                String logLevel = (String) session.getAttribute("log");
                if (logLevel == null) {
                    logLevel = getParameter(pageContext, "log");
                    session.setAttribute("log", logLevel);
                }
                // Any positive integer turns traces on: log=3 gives true, and log=0 or log=-1
                // gives false. A non-numeric value such as "yes" is ignored and leaves the flag as
                // it was.
                if (logLevel != null) {
                    try {
                        beantrace.setShowTraces(0 < Integer.parseInt(logLevel));
                    } catch (Exception ignored) {
                    }
                }
                // Spreads the single trace flag to the helpers so their outputTraces calls follow
                // the page-level setting. ServCookies receives it later, after its own setup.
                beanapplication.setShowTraces(beantrace.getShowTraces());
                beanresource.setShowTraces(beantrace.getShowTraces());
                servlocation.setShowTraces(beantrace.getShowTraces());
                servredir.setShowTraces(beantrace.getShowTraces());
                beanhtmlutils.setShowTraces(beantrace.getShowTraces());
                servrefresh.setShowTraces(beantrace.getShowTraces());
                servsession.setShowTraces(beantrace.getShowTraces());
                servgetparams.setShowTraces(beantrace.getShowTraces());
                servtabbedreqprops.setShowTraces(beantrace.getShowTraces());
                beanmainframe.setShowTraces(beantrace.getShowTraces());
                // Session and page helpers follow one rule: initialize with the page context when
                // new, otherwise be handed this request's pageContext. The one kept from an
                // earlier request belongs to a context already released in that request's finally
                // block.
                if (!servredir.getInitialized()) {
                    beantrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    servredir.initialize(pageContext);
                } else {
                    servredir.setPageContext(pageContext);
                    beantrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Trace text is printed into the HTML output itself after each setup step, so it
                // shows up in the page when traces are enabled.
                out.print(beantrace.outputTraces());
                out.print(servredir.outputTraces());
                // Runs only while the application-wide bean is uninitialized, normally on the
                // first logged-in request after startup, and repeats if setup failed.
                if (!beanapplication.getInitialized()) {
                    beantrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    // Example: a real path of /srv/app gains a trailing separator to become
                    // /srv/app/, and on a system whose separator is / the config path becomes
                    // /srv/app/WEB-INF/classes/config.txt.
                    String realPath = pageContext.getServletContext().getRealPath("/");
                    if (!realPath.endsWith(File.separator)) {
                        realPath = realPath + File.separator;
                    }
                    String configPath = (new StringBuilder(String.valueOf(realPath))).append("WEB-INF").append(File.separator).append("classes").append(File.separator).append("config.txt").toString();
                    beantrace.trace((new StringBuilder("SvcCommonObjects: config.txt is located at: ")).append(configPath).toString());
                    File file = new File(configPath);
                    // A missing or unreadable file shows an error that points back to
                    // Login_Page.jsp, prints the traces and returns, so no form is rendered.
                    if (!file.exists() || !file.canRead()) {
                        servredir.trace((new StringBuilder("SvcCommonObjects: config.txt does not exist or can't be read: ")).append(configPath).toString());
                        servredir.showError((new StringBuilder("The RequisiteWeb configuration file could not be read: ")).append(configPath).toString(), "Login_Page.jsp");
                        out.print(beantrace.outputTraces());
                        out.print(servredir.outputTraces());
                        return;
                    }
                    // An exception here is only traced. Processing continues with an application
                    // bean that may still be uninitialized, and the check repeats on the next
                    // request.
                    try {
                        beanapplication.setServletContext(application);
                        beanapplication.initialize(configPath);
                        beanapplication.setBrowserBaseCaption("RequisiteWeb");
                        beantrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception e) {
                        beanapplication.trace((new StringBuilder("SvcCommonObjects: failed to initialize g_bnApplication: ")).append(e).toString());
                    }
                }
                out.print(beantrace.outputTraces());
                out.print(beanapplication.outputTraces());
                // Must come after application setup, because the Locale is built from the language
                // and country read from g_bnApplication.
                if (!beanresource.getInitialized()) {
                    beantrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        beanresource.setServletContext(application);
                        beanresource.initialize(new Locale(beanapplication.getLocaleLanguage(), beanapplication.getLocaleCountry()));
                    } catch (Exception e) {
                        beanresource.trace((new StringBuilder("SvcCommonObjects: failed to initialize g_bnResource: ")).append(e).toString());
                    }
                }
                out.print(beantrace.outputTraces());
                out.print(beanresource.outputTraces());
                if (!servrefresh.getInitialized()) {
                    beantrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    servrefresh.initialize(pageContext);
                } else {
                    servrefresh.setPageContext(pageContext);
                    beantrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(beantrace.outputTraces());
                out.print(servrefresh.outputTraces());
                if (!servsession.getInitialized()) {
                    beantrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    servsession.initialize(pageContext);
                } else {
                    servsession.setPageContext(pageContext);
                    beantrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(beantrace.outputTraces());
                out.print(servsession.outputTraces());
                // The context and session are set again just before initialize, although the same
                // calls already ran near the top for every request.
                if (!beanhtmlutils.getInitialized()) {
                    beantrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    beanhtmlutils.setServletContext(application);
                    beanhtmlutils.setSession(session);
                    beanhtmlutils.initialize();
                }
                out.print(beantrace.outputTraces());
                out.print(beanhtmlutils.outputTraces());
                if (!servlocation.getInitialized()) {
                    servlocation.initialize(pageContext);
                } else {
                    servlocation.setPageContext(pageContext);
                }
                if (!servgetparams.getInitialized()) {
                    servgetparams.initialize(pageContext);
                } else {
                    servgetparams.setPageContext(pageContext);
                }
                if (!servtabbedreqprops.getInitialized()) {
                    servtabbedreqprops.initialize(pageContext);
                } else {
                    servtabbedreqprops.setPageContext(pageContext);
                }
                // For a session's first request the main-frame bean is only initialized;
                // processContentFrame, given the request and the help bean, runs on every later
                // request.
                if (!beanmainframe.getInitialized()) {
                    beanmainframe.initialize();
                } else {
                    beanmainframe.processContentFrame(request, beanhelp);
                }
                if (!servcookies.getInitialized()) {
                    servcookies.initialize(pageContext);
                } else {
                    servcookies.setPageContext(pageContext);
                }
                // Set after initialize or setPageContext, whereas the other helpers received the
                // trace flag earlier.
                servcookies.setShowTraces(beantrace.getShowTraces());
                out.print(beantrace.outputTraces());
                out.print(servlocation.outputTraces());
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string2);
                out.write(_jsp_string13);
                out.write(_jsp_string2);
                // Makes sure one application-wide RPXPoolManager exists under s_bnRPXPoolMgr,
                // using the same lock-and-check pattern.
                synchronized (application) {
                    if ((RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 4) == null) {
                        pageContext.setAttribute("s_bnRPXPoolMgr", new RPXPoolManager(), 4);
                    }
                }
                out.write(_jsp_string2);
                ServProject servproject = null;
                synchronized (session) {
                    servproject = (ServProject) pageContext.getAttribute("s_svProj", 3);
                    if (servproject == null) {
                        servproject = new ServProject();
                        pageContext.setAttribute("s_svProj", servproject, 3);
                    }
                }
                out.write(_jsp_string2);
                ServUser servuser = null;
                synchronized (session) {
                    servuser = (ServUser) pageContext.getAttribute("s_svUser", 3);
                    if (servuser == null) {
                        servuser = new ServUser();
                        pageContext.setAttribute("s_svUser", servuser, 3);
                    }
                }
                out.write(_jsp_string2);
                ServPkgExplorer servpkgexplorer = null;
                synchronized (session) {
                    servpkgexplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", 3);
                    if (servpkgexplorer == null) {
                        servpkgexplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", servpkgexplorer, 3);
                    }
                }
                out.write(_jsp_string16);
                // Reads the RPX user, domain, server and password settings from the application
                // bean and trims each one. A null from any of these getters throws a
                // NullPointerException that reaches the outer catch.
                String userId = beanapplication.getRPXUserID().trim();
                String domain = beanapplication.getRPXDomain().trim();
                String serverName = beanapplication.getRPXServerName().trim();
                String password = beanapplication.getRPXPassword().trim();
                servproject.setShowTraces(beantrace.getShowTraces());
                servuser.setShowTraces(beantrace.getShowTraces());
                servpkgexplorer.setShowTraces(beantrace.getShowTraces());
                // Starts at "1" but is replaced by the configured value, and only "1" and "2"
                // pass. A null value fails at trim, and anything else, such as "3" or "", throws
                // IllegalStateException. Both cases land in the catch, which shows an error built
                // from resource strings 85500 and 85303 and stops the page.
                String installType = "1";
                try {
                    installType = beanapplication.getRPXInstallType();
                    installType = installType.trim();
                    beantrace.trace((new StringBuilder("SvcRPXObjects: install type: ")).append(installType).toString());
                    if (!installType.equals("1") && !installType.equals("2")) {
                        throw new IllegalStateException();
                    }
                } catch (Exception e) {
                    servredir.showError((new StringBuilder(String.valueOf(beanresource.resStr(85500)))).append(beanresource.resStr(85303)).toString(), "");
                    out.print(servredir.outputTraces());
                    out.print(beantrace.outputTraces());
                    return;
                }
                out.print(beantrace.outputTraces());
                // The three RPX helpers share the ServReqWebServlet type, so one loop initializes
                // or rebinds all of them. Trace messages name them by index: 0 is ServProject, 1
                // is ServUser and 2 is ServPkgExplorer.
                ServReqWebServlet servlets[] = {
                    servproject, servuser, servpkgexplorer
                };
                for (int i = 0; i < servlets.length; i++) {
                    ServReqWebServlet servlet = servlets[i];
                    if (!servlet.getInitialized()) {
                        beantrace.trace((new StringBuilder("SvcRPXObjects: servlet ")).append(i).append(" is not initialized").toString());
                        servlet.initialize(pageContext);
                    } else {
                        servlet.setPageContext(pageContext);
                        beantrace.trace((new StringBuilder("SvcRPXObjects: servlet ")).append(i).append(" is initialized; reset page context").toString());
                    }
                    out.print(beantrace.outputTraces());
                    out.print(servlet.outputTraces());
                    // A helper that is still uninitialized after initialize stops the whole page
                    // once its traces are printed, and later helpers are left untouched. For
                    // example, a failing ServUser leaves ServPkgExplorer unbound for this request.
                    if (!servlet.getInitialized()) {
                        beantrace.trace((new StringBuilder("SvcRPXObjects: halting; initialization failed for servlet ")).append(i).toString());
                        return;
                    }
                }

                // Presence alone counts: any value of the OnlineDocRequest parameter, even an
                // empty one, makes this true. The cookie check below can only add true, never
                // clear it.
                boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
                try {
                    String servletPath = request.getServletPath();
                    // substring(1, ...) drops the leading slash before testing for Login_Ctl.jsp.
                    // For an empty servlet path it throws; the outer catch traces this, and
                    // p_sOnlineDocRequest is then not stored.
                    if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) {
                        // The JSESSIONID cookie is captured once per session, and the capture is
                        // skipped while the login control page is being handled.
                        session.setAttribute("s_oJSESSIONID", servcookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                    }
                    try {
                        // A missing cookie yields a null and a NullPointerException, which is
                        // ignored and leaves the flag as the parameter set it. The value
                        // comparison ignores case, so TRUE also counts.
                        onlineDocRequest = onlineDocRequest || servcookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                    } catch (Exception ignored) {
                    }
                    // Stored in page scope under p_sOnlineDocRequest, so the value lasts only for
                    // this request.
                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
                } catch (Exception e) {
                    beantrace.trace((new StringBuilder("JSESSIONID cookie is not set")).append(e).toString());
                }
                out.write(_jsp_string2);
                // Creates a per-request BeanUtil in page scope under p_bnUtil.
                synchronized (pageContext) {
                    if ((BeanUtil) pageContext.getAttribute("p_bnUtil", 1) == null) {
                        pageContext.setAttribute("p_bnUtil", new BeanUtil(), 1);
                    }
                }
                out.write(_jsp_string13);
                out.write(_jsp_string17);
                // Resource string 330000 serves as both the window title and the centred heading.
                out.print(beanresource.resStr(330000));
                out.write(_jsp_string18);
                out.write(_jsp_string19);
                out.write(_jsp_string20);
                out.print(beanresource.resStr(330000));
                out.write(_jsp_string21);
                // The label above the checkboxes comes from getHTMLControlLabel, with id reqLabel
                // and resource text 52219.
                out.print(beanhtmlutils.getHTMLControlLabel("reqLabel", beanresource.resStr(52219)));
                out.write(_jsp_string22);
                out.write(_jsp_string23);
                // All five checkboxes share the name loadProjOptions, so the posted form carries
                // one value per ticked box; ticking only the first and last boxes, for example,
                // sends Traceability and Hierarchy. Each box starts ticked when its matching
                // session flag is true; this one is labelled by resource 41018.
                if (servsession.getLoadReqTraceability()) {
                    out.write(_jsp_string24);
                    out.print(beanresource.resStr(41018));
                    out.write(_jsp_string25);
                } else {
                    out.write(_jsp_string26);
                    out.print(beanresource.resStr(41018));
                    out.write(_jsp_string25);
                }
                out.write(_jsp_string27);
                out.write(_jsp_string23);
                // Discussions box, labelled by resource 41017 and pre-ticked from
                // getLoadReqDiscussions.
                if (servsession.getLoadReqDiscussions()) {
                    out.write(_jsp_string28);
                    out.print(beanresource.resStr(41017));
                    out.write(_jsp_string25);
                } else {
                    out.write(_jsp_string29);
                    out.print(beanresource.resStr(41017));
                    out.write(_jsp_string25);
                }
                out.write(_jsp_string30);
                out.write(_jsp_string25);
                // Revisions box, labelled by resource 36028 and pre-ticked from
                // getLoadReqRevisions.
                if (servsession.getLoadReqRevisions()) {
                    out.write(_jsp_string31);
                    out.print(beanresource.resStr(36028));
                    out.write(_jsp_string25);
                } else {
                    out.write(_jsp_string32);
                    out.print(beanresource.resStr(36028));
                    out.write(_jsp_string25);
                }
                out.write(_jsp_string33);
                out.write(_jsp_string25);
                // Attributes box, labelled by resource 41024 and pre-ticked from
                // getLoadReqAttributes.
                if (servsession.getLoadReqAttributes()) {
                    out.write(_jsp_string34);
                    out.print(beanresource.resStr(41024));
                    out.write(_jsp_string25);
                } else {
                    out.write(_jsp_string35);
                    out.print(beanresource.resStr(41024));
                    out.write(_jsp_string25);
                }
                out.write(_jsp_string33);
                out.write(_jsp_string25);
                // Hierarchy box, labelled by resource 41019 and pre-ticked from
                // getLoadReqHierarchy.
                if (servsession.getLoadReqHierarchy()) {
                    out.write(_jsp_string36);
                    out.print(beanresource.resStr(41019));
                    out.write(_jsp_string25);
                } else {
                    out.write(_jsp_string37);
                    out.print(beanresource.resStr(41019));
                    out.write(_jsp_string25);
                }
                // Writes the submit button labelled by resource 42115 and the close button
                // labelled by resource 108200; the close button calls closeReqDisplayPopup, which
                // only closes the window.
                out.write(_jsp_string38);
                out.print(beanresource.resStr(42115));
                out.write(_jsp_string39);
                out.print(beanresource.resStr(108200));
                out.write(_jsp_string40);
            } else if (isOnlineDocRequest(request)) {
                out.write(_jsp_string3);
                pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
            } else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                out.write(_jsp_string4);
                out.write(_jsp_string5);
                out.write(_jsp_string6);
            } else if (isCtl(request)) {
                out.write(_jsp_string3);
                pageContext.forward("Login_Page.jsp");
            } else {
                // Remember the requested page so it can be reopened after logging in
                String requestPage = request.getRequestURI();
                // Example: /app/Req_Page.jsp with the query showMainFrame=true&id=7 is saved as
                // /app/Req_Page.jsp?&id=7, because only the first occurrence of showMainFrame=true
                // is removed.
                if (request.getQueryString() != null) {
                    requestPage = (new StringBuilder(String.valueOf(requestPage))).append("?").append(request.getQueryString()).toString();
                }
                session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
                out.write(_jsp_string7);
                out.write(_jsp_string8);
                String queryString = request.getQueryString();
                // A fresh BeanHTMLUtils is built here because the session-scope one is set up only
                // in the logged-in branch.
                BeanHTMLUtils beanhtmlutils1 = new BeanHTMLUtils();
                if (queryString != null) {
                    // The query is HTML-encoded, any &AMP; in the result is turned back into a
                    // plain ampersand so parameter separators survive, and the text is then
                    // escaped for a JavaScript string. It lands between the double quotes that
                    // _jsp_string9 opens and _jsp_string10 closes, appended to Login_Page.jsp?.
                    String encodedQuery = escapeJavaScriptString(beanhtmlutils1.getHTMLEncode(queryString).replaceAll("&AMP;", "&"));
                    out.write(_jsp_string9);
                    out.print(encodedQuery);
                    out.write(_jsp_string10);
                } else {
                    // Without a query string, the script loads Login_Page.jsp with no parameters.
                    out.write(_jsp_string11);
                }
                out.write(_jsp_string12);
            }
        } catch (Throwable throwable) {
            // A SkipPageException ends the page quietly, and a WsSkipPageException prints its
            // stack trace only when tracing is enabled. Any other throwable first clears the
            // buffered output, if there is any, and is then passed to handlePageException.
            if (!(throwable instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && ((JspWriter) out).getBufferSize() != 0) {
                    ((JspWriter) out).clearBuffer();
                }
                if (pageContext != null) {
                    pageContext.handlePageException(throwable);
                }
            } else if (throwable instanceof WsSkipPageException) {
                ((WsSkipPageException) throwable).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every path, including the early returns, so the page context obtained at the
            // top goes back to the factory.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
    /**
     * Written first on every request: the HTML 4.01 Transitional doctype.
     */
    private static final char _jsp_string1[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"> \r\n".toCharArray();
    /**
     * A single line break; the many repeated writes of it add only whitespace between sections.
     */
    private static final char _jsp_string2[] = "\r\n".toCharArray();
    private static final char _jsp_string3[] = " ".toCharArray();
    private static final char _jsp_string4[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Popup redirect script. With an opener window, it focuses the opener, loads Login_Page.jsp in
     * the opener's top frame and closes itself after a 300 ms timeout; with no opener, it loads
     * the login page in its own top frame.
     */
    private static final char _jsp_string5[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private static final char _jsp_string6[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char _jsp_string7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char _jsp_string8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char _jsp_string10[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string11[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string12[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char _jsp_string13[] = "\r\n\r\n".toCharArray();
    private static final char _jsp_string14[] = "\r\n\t\t\r\n".toCharArray();
    private static final char _jsp_string15[] = " \r\n".toCharArray();
    private static final char _jsp_string16[] = "\r\n\r\n\r\n".toCharArray();
    private static final char _jsp_string17[] = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t<title>\r\n\t\t\t".toCharArray();
    /**
     * Closes the title and links Style_PkgExplorer.css ahead of the script block.
     */
    private static final char _jsp_string18[] = "\r\n\t\t</title>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t<script language=\"JavaScript\">\r\n\t".toCharArray();
    private static final char _jsp_string19[] = "<!--\t\r\n  \t\t\r\n  \t\tfunction closeReqDisplayPopup(){\r\n\t\t\twindow.close();\r\n  \t\t}\r\n  \t\t\r\n \r\n  \t\t\r\n\t".toCharArray();
    private static final char _jsp_string20[] = "</script>\r\n\t</head>\r\n\t<body bgcolor=\"#ffffff\">\r\n\t\t<center>\r\n\t\t\t<b>".toCharArray();
    /**
     * The form posts to ReqDisplayProperties_Ctl.jsp with target _top, so the response replaces
     * the popup's top-level window rather than a frame inside it.
     */
    private static final char _jsp_string21[] = "</b>\r\n\t\t</center>\r\n\t\t\t\t\t\t\t\t\t<form style=\"margin-bottom: 0;\" name=\"ReqDisplayProperties_Popup\" id=\"ReqDisplayProperties_Popup\" method=\"post\" action=\"ReqDisplayProperties_Ctl.jsp\" target=\"_top\">\r\n\t\t\t\t\t\t\t\t\t\t<table width=\"10%\" height=\"35%\" align=\"center\">\r\n\t\t\t\t\t\t\t\t\t\t\t<tr class=\"loginPageTR\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\"><font class=\"label\">".toCharArray();
    private static final char _jsp_string22[] = "</font></td>\r\n\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t<td nowrap>\r\n\t\t\t\t\t\t\t\t\t\t\t\t ".toCharArray();
    private static final char _jsp_string23[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t ".toCharArray();
    private static final char _jsp_string24[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t<input TYPE=checkbox name=loadProjOptions VALUE=Traceability checked>".toCharArray();
    private static final char _jsp_string25[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t  ".toCharArray();
    private static final char _jsp_string26[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t<input TYPE=checkbox name=loadProjOptions VALUE=Traceability >".toCharArray();
    private static final char _jsp_string27[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t</td>    \r\n\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t <td nowrap>\r\n\t\t\t\t\t\t\t\t\t\t\t\t ".toCharArray();
    private static final char _jsp_string28[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t    <input TYPE=checkbox name=loadProjOptions VALUE=Discussions checked>".toCharArray();
    private static final char _jsp_string29[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t    <input TYPE=checkbox name=loadProjOptions VALUE=Discussions >".toCharArray();
    private static final char _jsp_string30[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t </td>    \r\n\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t  <td nowrap>\r\n\t\t\t\t\t\t\t\t\t\t\t\t  ".toCharArray();
    private static final char _jsp_string31[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t     <input TYPE=checkbox name=loadProjOptions VALUE=Revisions checked>".toCharArray();
    private static final char _jsp_string32[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t     <input TYPE=checkbox name=loadProjOptions VALUE=Revisions >".toCharArray();
    private static final char _jsp_string33[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t  </td>    \r\n\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t  <td nowrap>\r\n\t\t\t\t\t\t\t\t\t\t\t\t  ".toCharArray();
    private static final char _jsp_string34[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t     <input TYPE=checkbox name=loadProjOptions VALUE=Attributes checked> ".toCharArray();
    private static final char _jsp_string35[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t     <input TYPE=checkbox name=loadProjOptions VALUE=Attributes > ".toCharArray();
    private static final char _jsp_string36[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t     <input TYPE=checkbox name=loadProjOptions VALUE=Hierarchy checked> ".toCharArray();
    private static final char _jsp_string37[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t     <input TYPE=checkbox name=loadProjOptions VALUE=Hierarchy > ".toCharArray();
    /**
     * Submit button cmdSubmit; its value attribute is completed by the resource text printed right
     * after this fragment.
     */
    private static final char _jsp_string38[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t  </td><br><br>    \r\n\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t<td>&nbsp</td>\r\n\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t<tr class=\"loginPageTR\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t<input class=\"loginSubmitButton\" type=\"submit\" name=\"cmdSubmit\" id=\"cmdSubmit\" value=".toCharArray();
    private static final char _jsp_string39[] = ">\r\n\t\t\t\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t<input class=\"loginCloseButton\" type=\"button\" name=\"cmdClose\" id=\"cmdClose\" value=".toCharArray();
    private static final char _jsp_string40[] = " onClick=\"closeReqDisplayPopup()\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n             \t\t\t\t\t\t\t</table>\r\n             \t\t\t\t\t\t</form>\r\n\r\n\t</body>\r\n</html>".toCharArray();

}
