/*
 * Serves the page for bringing an offline document back online, and for a session that is not
 * logged in it sends the browser toward the login page instead. For a logged-in session,
 * _jspService gets or creates shared beans in application, session and page scope and then
 * initializes them in a fixed order. It opens or reuses a project through a pooled RPX instance
 * and checks that the current document may be brought online. It then writes an HTML form that
 * posts a multipart upload to DocBringOnline_Ctl.jsp. Each bean collects trace text, and the page
 * prints that text into the response after each step, so a failure shows up where it happened.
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
 * A page servlet run by the container's JSP runtime, which calls _jspService once per request; the
 * only class-level state is static data set up when the class loads.
 */
public final class _DocBringOnline_5F_Page
        extends HttpJspBase
        implements JspClassInformation {

    /**
     * Names of the included pages this page depends on, returned by getDependants to the JSP
     * runtime; each entry holds a path, a numeric stamp and a readable stamp separated by '^'.
     */
    private static String[] dependants = new String[8];

    static {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }

    /**
     * Returns the shared static array itself, so a caller that changed an element would change it
     * for every later caller.
     */
    public String[] getDependants() {
        return dependants;
    }

    /**
     * Fixed string reported through getVersionInformation; nothing in the page reads it otherwise.
     */
    private static java.lang.String _jspx_html = new String("6.0.2.0");

    public java.lang.String getVersionInformation() {
        return _jspx_html;
    }

    /**
     * Nothing in the class assigns this flag, so isDebugClassFile reports false.
     */
    private static boolean _jspx_debug = false;

    public boolean isDebugClassFile() {
        return _jspx_debug;
    }

    /**
     * Tells whether the request came from a window that may have an opener, by a case-sensitive
     * substring test anywhere in the URI; for example "/app/ReqBrowser.jsp" matches on "Browser".
     * A true result selects the markup that sends the opener window to the login page and closes
     * this one.
     */
    private static boolean isPopup(HttpServletRequest request) {
        String requestURI = request.getRequestURI();
        return (requestURI.indexOf("Browser") != -1
                || requestURI.indexOf("Popup") != -1
                || requestURI.indexOf("ReqCreateFromAM_Ctl") != -1
                || requestURI.indexOf("ReqTabbedProp_Ctl") != -1
                || requestURI.indexOf("CQIntHandler_Ctl") != -1);
    }

    /**
     * True when the URI contains "_Menu.jsp"; the not-logged-in branch uses it to pick the
     * close-or-redirect markup over the forward to the login page.
     */
    private static boolean isMenu(HttpServletRequest request) {
        return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
    }

    /**
     * True for control pages whose URI contains "_Ctl.jsp"; when not logged in, such requests are
     * forwarded to Login_Page.jsp rather than getting the script-driven redirect.
     */
    private static boolean isCtl(HttpServletRequest request) {
        return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
    }

    /**
     * Matches the package explorer page URI so that, when not logged in, it gets the
     * close-or-redirect markup instead of having its URL saved for after login.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
    }

    /**
     * True for the main frame page or for any query string containing "Export"; the null check on
     * getQueryString keeps a request with no query from throwing here.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        return (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
                || (request.getQueryString() != null && request
                .getQueryString().indexOf("Export") != -1);
    }

    /**
     * Only the cookie name is checked, not its value, unlike the logged-in branch, which wants the
     * value "true". getCookies returns null when the request carries no cookies; reading its
     * length then throws, and the catch turns that into false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        try {
            Cookie[] cookies = request.getCookies();
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                if (cookies[i].getName().equals("OnlineDocRequest")) {

                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Reads a request parameter through the session-scoped ServGetParams bean. That bean must
     * already be in the session, or the call fails on null; in _jspService every call comes after
     * the bean is created.
     */
    private static String getParameter(PageContext pageContext, String param) {

        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameter(pageContext, param);
    }

    /**
     * Multi-valued counterpart of getParameter, going through the same session-scoped
     * ServGetParams bean and with the same precondition that the bean exists.
     */
    private static String[] getParameterValues(PageContext pageContext,
                                               String param) {

        return ((ServGetParams) pageContext.getAttribute("s_svGetParams",
                PageContext.SESSION_SCOPE)).getParameterValues(pageContext,
                param);
    }

    /**
     * Chooses one of two paths from the session's login flag: the full setup and form for a
     * logged-in user, or a forward or redirect script otherwise. Every early return still passes
     * through the finally block, so the page context is released on each path.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
            throws IOException, ServletException {

        // These start as null so the catch and finally blocks can tell how far setup got before a
        // failure.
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
            // Arguments are: no error page URL, a session is needed, an 8192-character output
            // buffer, and auto-flush on. The buffer is why the forwards further down can still
            // succeed after some whitespace has been written.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Replaces the plain content type set above so the response declares UTF-8, matching
            // the meta tag written into the page head.
            response.setContentType("text/html;charset=UTF-8");

            // .2 Ensures that the character encoding of GET/POST request
            //	data is "UTF-8"
            request.setCharacterEncoding("UTF-8");

            // Both branches set the same three headers, so every client is told not to cache the
            // page; an Expires date of 0 is the epoch, which marks the response as already
            // expired.
            String userAgent = request.getHeader("USER-AGENT");
            if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control",
                        "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control",
                        "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            }

            // These writes put only line breaks, held in _jspx_html0, into the buffer and carry no
            // markup.
            out.write(_jspx_html0);
            out.write(_jspx_html0);
            out.write(_jspx_html0);
            out.write(_jspx_html0);
            // A missing attribute, as in a brand-new session, counts the same as false and leads
            // to the not-logged-in branch.
            Boolean v_bLogin = (Boolean) session.getAttribute("s_bLogin");
            if (v_bLogin != null && v_bLogin.booleanValue()) {

                out.write(_jspx_html11);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html11);
                out.write(_jspx_html0);

                Object synchBuffer7 = null;
                BeanApplication g_bnApplication;
                // Get-or-create under a lock on the application object, so two concurrent first
                // requests cannot each store their own BeanApplication; later requests from every
                // session reuse the stored one.
                synchronized (application) {
                    g_bnApplication = (BeanApplication) pageContext
                            .getAttribute("g_bnApplication",
                                    PageContext.APPLICATION_SCOPE);
                    if (g_bnApplication == null) {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication",
                                g_bnApplication, PageContext.APPLICATION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer9 = null;
                // The resource bean is shared application-wide; its strings are looked up by
                // number through resStr throughout the rest of the page.
                BeanResource g_bnResource;
                synchronized (application) {
                    g_bnResource = (BeanResource) pageContext.getAttribute(
                            "g_bnResource", PageContext.APPLICATION_SCOPE);
                    if (g_bnResource == null) {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource",
                                g_bnResource, PageContext.APPLICATION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer10 = null;
                BeanTrace p_bnTrace;
                // Page scope starts empty for each request, so the trace bean is built new every
                // time and its traces cover only this request.
                synchronized (pageContext) {
                    p_bnTrace = (BeanTrace) pageContext.getAttribute(
                            "p_bnTrace", PageContext.PAGE_SCOPE);
                    if (p_bnTrace == null) {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace",
                                p_bnTrace, PageContext.PAGE_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer11 = null;
                BeanHTMLUtils s_bnHTMLUtils;
                // Session-scoped beans are locked on the session, so parallel requests from one
                // user share one instance of each.
                synchronized (session) {
                    s_bnHTMLUtils = (BeanHTMLUtils) pageContext
                            .getAttribute("s_bnHTMLUtils",
                                    PageContext.SESSION_SCOPE);
                    if (s_bnHTMLUtils == null) {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils",
                                s_bnHTMLUtils,
                                PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer12 = null;
                ServRedir p_svRedir;
                // Redirect and error-display helper; as a page-scoped bean it is new each request
                // and goes through initialize below rather than setPageContext.
                synchronized (pageContext) {
                    p_svRedir = (ServRedir) pageContext
                            .getAttribute("p_svRedir",
                                    PageContext.PAGE_SCOPE);
                    if (p_svRedir == null) {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir",
                                p_svRedir,
                                PageContext.PAGE_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer13 = null;
                ServRefresh s_svRefresh;
                synchronized (session) {
                    s_svRefresh = (ServRefresh) pageContext
                            .getAttribute("s_svRefresh",
                                    PageContext.SESSION_SCOPE);
                    if (s_svRefresh == null) {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute(
                                "s_svRefresh", s_svRefresh,
                                PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer14 = null;
                ServSession s_svSession;
                synchronized (session) {
                    s_svSession = (ServSession) pageContext
                            .getAttribute("s_svSession",
                                    PageContext.SESSION_SCOPE);
                    if (s_svSession == null) {
                        s_svSession = new ServSession();
                        pageContext.setAttribute(
                                "s_svSession",
                                s_svSession,
                                PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer15 = null;
                // getParameter and getParameterValues read through this bean, so it has to exist
                // before either of them is called.
                ServGetParams s_svGetParams;
                synchronized (session) {
                    s_svGetParams = (ServGetParams) pageContext
                            .getAttribute(
                                    "s_svGetParams",
                                    PageContext.SESSION_SCOPE);
                    if (s_svGetParams == null) {
                        s_svGetParams = new ServGetParams();
                        pageContext
                                .setAttribute(
                                        "s_svGetParams",
                                        s_svGetParams,
                                        PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer16 = null;
                ServTabbedReqProps s_svTabbedReqProps;
                // Despite its prefix, this bean lives in page scope and is rebuilt on every
                // request.
                synchronized (pageContext) {
                    s_svTabbedReqProps = (ServTabbedReqProps) pageContext
                            .getAttribute(
                                    "s_svTabbedReqProps",
                                    PageContext.PAGE_SCOPE);
                    if (s_svTabbedReqProps == null) {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext
                                .setAttribute(
                                        "s_svTabbedReqProps",
                                        s_svTabbedReqProps,
                                        PageContext.PAGE_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer17 = null;
                ServLocation p_svLocation;
                synchronized (pageContext) {
                    p_svLocation = (ServLocation) pageContext
                            .getAttribute(
                                    "p_svLocation",
                                    PageContext.PAGE_SCOPE);
                    if (p_svLocation == null) {
                        p_svLocation = new ServLocation();
                        pageContext
                                .setAttribute(
                                        "p_svLocation",
                                        p_svLocation,
                                        PageContext.PAGE_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer18 = null;
                BeanMainFrame s_bnMainFrame;
                synchronized (session) {
                    s_bnMainFrame = (BeanMainFrame) pageContext
                            .getAttribute(
                                    "s_bnMainFrame",
                                    PageContext.SESSION_SCOPE);
                    if (s_bnMainFrame == null) {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext
                                .setAttribute(
                                        "s_bnMainFrame",
                                        s_bnMainFrame,
                                        PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer19 = null;
                ServCookies p_svCookies;
                // Kept in session scope under the key p_svCookies, so one instance serves all
                // requests of the session.
                synchronized (session) {
                    p_svCookies = (ServCookies) pageContext
                            .getAttribute(
                                    "p_svCookies",
                                    PageContext.SESSION_SCOPE);
                    if (p_svCookies == null) {
                        p_svCookies = new ServCookies();
                        pageContext
                                .setAttribute(
                                        "p_svCookies",
                                        p_svCookies,
                                        PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html11);
                out.write(_jspx_html0);
                out.write(_jspx_html12);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html13);
                out.write(_jspx_html11);
                out.write(_jspx_html0);
                out.write(_jspx_html11);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                Object synchBuffer20 = null;
                BeanHelp g_bnHelp;
                // The help bean is application-wide, like the application and resource beans.
                synchronized (application) {
                    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
                            PageContext.APPLICATION_SCOPE);
                    if (g_bnHelp == null) {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp,
                                PageContext.APPLICATION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                // BeanHelp needs an initialized BeanResource, but g_bnResource is only initialized
                // further down. On the first request after startup help therefore stays
                // uninitialized and the trace below fires; because this check repeats each
                // request, a later request completes it.
                if (g_bnHelp.getInitialized() == false) {
                    g_bnHelp.initialize(g_bnResource);
                }
                if (g_bnHelp.getInitialized() == false) {
                    p_bnTrace
                            .trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }
                // The servlet context and trace setting are refreshed on every request, whether or
                // not initialization succeeded.
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

                out.write(_jspx_html11);
                out.write(_jspx_html0);
                //8 Propagate servlet context to HTMLUtils bean
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);

                //8 Propagate servlet context/session objects to bean
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);

                //8 Propagate servlet context/session objects to bean
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);

                //8 Pick up parameter if set...
                String v_sDebugLevel = (String) session.getAttribute("log");
                if (v_sDebugLevel == null) {
                    v_sDebugLevel = getParameter(pageContext, "log");
                    session.setAttribute("log", v_sDebugLevel);
                }
                if (v_sDebugLevel != null) {

                    try {
                        // Any positive number turns traces on: "1" gives true, "0" or "-2" give
                        // false. Text such as "abc" throws, and the catch leaves the trace setting
                        // as it was.
                        p_bnTrace.setShowTraces(0 < Integer
                                .parseInt(v_sDebugLevel));
                    } catch (Exception ex) {
                        ;
                    } // do nothing for failures.
                }

                //8 Propagate the appropriate value of show traces to the other beans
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

                //8 Start initialization...
                if (p_svRedir.getInitialized() == false) {
                    p_bnTrace
                            .trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                } else {
                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace
                            .trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }

                // Trace text is printed right after each step so its output lands in the page next
                // to the step that produced it.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());

                // The application bean reads its settings from config.txt once and is then reused
                // by every session; it must be ready before the resource bean, whose locale comes
                // from it.
                if (g_bnApplication.getInitialized() == false) {
                    p_bnTrace
                            .trace("SvcCommonObjects: g_bnApplication is not initialized!");

                    // Search for the config.txt file in the location where "/WEB-INF/classes"
                    // is expanded.
                    String v_sRealPath = pageContext.getServletContext()
                            .getRealPath("/");
                    // Adds a trailing separator when missing; for example a real path of
                    // "/srv/app" becomes "/srv/app/" and the file name below is
                    // "/srv/app/WEB-INF/classes/config.txt".
                    if (v_sRealPath.endsWith(File.separator) == false) {
                        v_sRealPath += File.separator;
                    }

                    String v_sConfigFilename = v_sRealPath + "WEB-INF"
                            + File.separator + "classes" + File.separator
                            + "config.txt";
                    p_bnTrace
                            .trace("SvcCommonObjects: config.txt is located at: "
                                    + v_sConfigFilename);

                    File v_fileConfigTxt = new File(v_sConfigFilename);
                    // A missing or unreadable file shows an error that leads back to
                    // Login_Page.jsp and ends the page; the return still passes through the
                    // finally block that releases the page context.
                    if (v_fileConfigTxt.exists() == false
                            || v_fileConfigTxt.canRead() == false) {

                        p_svRedir
                                .trace("SvcCommonObjects: config.txt does not exist or can't be read: "
                                        + v_sConfigFilename);
                        p_svRedir
                                .showError(
                                        "The RequisiteWeb configuration file could not be read: "
                                                + v_sConfigFilename,
                                        "Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }

                    // A failure here is only traced. The bean stays uninitialized, so the next
                    // request tries again, while this request carries on with the unready bean.
                    try {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(v_sConfigFilename);
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace
                                .trace("SvcCommonObjects: initialized g_bnApplication");

                    } catch (Exception ex) {
                        g_bnApplication
                                .trace("SvcCommonObjects: failed to initialize g_bnApplication: "
                                        + ex);
                    }
                }

                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());

                if (g_bnResource.getInitialized() == false) {
                    p_bnTrace
                            .trace("SvcCommonObjects: g_bnResource is not initialized");

                    try {
                        g_bnResource.setServletContext(application);
                        // Builds the locale from the language and country that the application
                        // bean read from its configuration.
                        g_bnResource.initialize(new Locale(g_bnApplication
                                .getLocaleLanguage(), g_bnApplication
                                .getLocaleCountry()));
                    } catch (Exception ex) {
                        g_bnResource
                                .trace("SvcCommonObjects: failed to initialize g_bnResource: "
                                        + ex);
                    }
                }

                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());

                if (s_svRefresh.getInitialized() == false) {
                    p_bnTrace
                            .trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
                } else {
                    s_svRefresh.setPageContext(pageContext);
                    p_bnTrace
                            .trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());

                if (s_svSession.getInitialized() == false) {
                    p_bnTrace
                            .trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                } else {
                    s_svSession.setPageContext(pageContext);
                    p_bnTrace
                            .trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());

                // Unlike the beans around it, the HTML helper takes no page context; it gets the
                // servlet context and session again just before its own initialize.
                if (s_bnHTMLUtils.getInitialized() == false) {
                    p_bnTrace
                            .trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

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

                // The first request initializes the main frame bean; later ones pass it the
                // current request and help bean through processContentFrame instead.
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

                //8 Propagate the appropriate value of show traces to the other beans
                p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

                out.print(p_bnTrace.outputTraces());
                out.print(p_svLocation.outputTraces());

                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html0);
                out.write(_jspx_html11);
                out.write(_jspx_html0);
                Object synchBuffer21 = null;
                RPXPoolManager s_bnRPXPoolMgr;
                // The pool manager is application-wide, so every session draws project connections
                // from the same set of pools.
                synchronized (application) {
                    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute(
                            "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                    if (s_bnRPXPoolMgr == null) {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr",
                                s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer22 = null;
                // Project, user and package explorer beans are per session; each is initialized or
                // given the new page context in the loop below.
                ServProject s_svProj;
                synchronized (session) {
                    s_svProj = (ServProject) pageContext.getAttribute(
                            "s_svProj", PageContext.SESSION_SCOPE);
                    if (s_svProj == null) {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj,
                                PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer23 = null;
                ServUser s_svUser;
                synchronized (session) {
                    s_svUser = (ServUser) pageContext.getAttribute(
                            "s_svUser", PageContext.SESSION_SCOPE);
                    if (s_svUser == null) {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser,
                                PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer24 = null;
                ServPkgExplorer s_svPkgExplorer;
                synchronized (session) {
                    s_svPkgExplorer = (ServPkgExplorer) pageContext
                            .getAttribute("s_svPkgExplorer",
                                    PageContext.SESSION_SCOPE);
                    if (s_svPkgExplorer == null) {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer",
                                s_svPkgExplorer,
                                PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html14);

                // ==============================
                // load from global application object
                // ==============================
                String v_sRPXUserID = g_bnApplication.getRPXUserID().trim();
                String v_sRPXDomain = g_bnApplication.getRPXDomain().trim();
                String v_sRPXServerName = g_bnApplication.getRPXServerName()
                        .trim();
                String v_sRPXPassword = g_bnApplication.getRPXPassword().trim();

                boolean v_bAtLeastOneProjectOpenError = false;

                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

                // Only install types "1" and "2" are accepted
                String v_sInstallType = "1";
                try {
                    v_sInstallType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: "
                            + v_sInstallType);
                    if (v_sInstallType.equals("1") == false
                            && v_sInstallType.equals("2") == false) {
                        throw new IllegalStateException();
                    }
                } catch (Exception ex) {
                    p_svRedir.showError(g_bnResource.resStr(85500)
                            + g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                }

                out.print(p_bnTrace.outputTraces());

                // Create and initialize open project servlets for the objects below
                ServReqWebServlet[] v_aService = { s_svProj, s_svUser,
                        s_svPkgExplorer };

                int v_nSuccess = 0;
                // The loop stops at the first servlet still uninitialized after its turn; for
                // example, if servlet 1 fails, servlet 2 is never touched and the page ends with
                // only the traces printed so far.
                for (v_nSuccess = 0; v_nSuccess < v_aService.length; v_nSuccess++) {
                    ServReqWebServlet v_svCurrent = v_aService[v_nSuccess];

                    if (v_svCurrent.getInitialized() == false) {
                        p_bnTrace
                                .trace("SvcRPXObjects: servlet "
                                        + v_nSuccess
                                        + " is not initialized");
                        v_svCurrent.initialize(pageContext);
                    } else {
                        v_svCurrent.setPageContext(pageContext);
                        p_bnTrace
                                .trace("SvcRPXObjects: servlet "
                                        + v_nSuccess
                                        + " is initialized; reset page context");
                    }

                    out.print(p_bnTrace.outputTraces());
                    out.print(v_svCurrent.outputTraces());

                    // Halt initialization if an error occurred
                    if (v_svCurrent.getInitialized() == false) {
                        p_bnTrace
                                .trace("SvcRPXObjects: halting; initialization failed for servlet "
                                        + v_nSuccess);
                        return;
                    }
                }

                //8 An online document request is flagged by a parameter or a cookie
                boolean v_bOnlineDocRequest = (getParameter(pageContext,
                        "OnlineDocRequest") != null);
                try {
                    String v_sServletPath = request.getServletPath();

                    // substring(1) drops the leading slash before the test. An empty servlet path
                    // makes substring throw, and the outer catch then only traces, so the
                    // page-scope flag below is not stored. The session keeps a JSESSIONID cookie
                    // object from the first request that is not Login_Ctl.jsp.
                    if (v_sServletPath.substring(1, v_sServletPath.length())
                            .indexOf("Login_Ctl.jsp") == -1
                            && session.getAttribute("s_oJSESSIONID") == null) {
                        session.setAttribute(
                                "s_oJSESSIONID",
                                p_svCookies.getReqWebCookie(pageContext,
                                        "JSESSIONID", session.getId()));
                    }

                    try {
                        // Any exception in the cookie lookup, such as when no matching cookie
                        // comes back, leaves the flag at its parameter-based value.
                        v_bOnlineDocRequest = (v_bOnlineDocRequest || p_svCookies
                                .getReqWebCookie(pageContext,
                                        "OnlineDocRequest").getValue()
                                .equalsIgnoreCase("true"));
                    } catch (Exception ex) {
                        ; // do nothing means false at this point
                    }
                    // Store in page scope so it only lasts for the current page.
                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(
                                    v_bOnlineDocRequest),
                            PageContext.PAGE_SCOPE);
                } catch (Exception ex) {
                    p_bnTrace.trace("JSESSIONID cookie is not set" + ex);
                }

                out.write(_jspx_html0);
                out.write(_jspx_html0);
                Object synchBuffer25 = null;
                ServDoc s_svDoc;
                // The document bean is per session; getSessionDocument and getDocName below read
                // from it.
                synchronized (session) {
                    s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc",
                            PageContext.SESSION_SCOPE);
                    if (s_svDoc == null) {
                        s_svDoc = new ServDoc();
                        pageContext.setAttribute("s_svDoc", s_svDoc,
                                PageContext.SESSION_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                Object synchBuffer26 = null;
                BeanUtil p_bnUtil;
                synchronized (pageContext) {
                    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
                            PageContext.PAGE_SCOPE);
                    if (p_bnUtil == null) {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil,
                                PageContext.PAGE_SCOPE);
                    }
                }

                out.write(_jspx_html0);
                out.write(_jspx_html0);

                s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

                // Same initialize-once, then reset-page-context pattern as the other servlet
                // beans; unlike the loop above, a failed initialize here does not stop the page.
                if (s_svDoc.getInitialized() == false) {
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc"
                            + "is not initialized");
                    s_svDoc.initialize(pageContext);
                } else {
                    s_svDoc.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc"
                            + " is initialized; reset page context");
                }

                out.print(p_bnTrace.outputTraces());
                out.print(s_svDoc.outputTraces());

                out.write(_jspx_html11);

                //8 Prepare the ServRedir bean
                p_svRedir.setShowTraces(p_bnTrace.getShowTraces());

                // Retrieve the document key URL parameter, make sure it is a valid integer.
                int v_nIntDocKey = -999;
                try {
                    v_nIntDocKey = Integer.parseInt(getParameter(pageContext,
                            "DocKey"));
                } catch (Exception ex) {
                    p_bnTrace
                            .trace("DocBringOnline_Page: Exception occurred getting the document key: "
                                    + getParameter(pageContext, "DocKey"));
                    p_bnTrace.outputTraces();
                    p_svRedir
                            .trace("DocBringOnline_Page: could not parse document key: "
                                    + ex);
                    // String.valueOf turns a null exception message into the text "null" so the
                    // encoder always receives a string.
                    p_svRedir.showError(g_bnResource.resStr(71000)
                            + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(ex.getMessage()))
                            + "<br><br><br>"
                            + s_bnHTMLUtils.getHTMLEncode(ex.toString()), s_bnMainFrame.getHomePageURL());
                    p_svRedir.outputTraces();
                    return;
                }

                // Retrieve the return URL
                String v_sURL = s_bnMainFrame.getDocURL(1, "DocKey=" + v_nIntDocKey);

                //8 Connect to RequisitePro and get the project.
                RPXPool v_oRPXPool = null;
                RPXInstance v_oRPXInstance = null;
                Project v_oJIProject;
                // Pools are looked up by the session's extended project file path, so sessions on
                // the same project share a pool; the page name given to getRPX labels this
                // borrower.
                v_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession
                        .getRQSFilePathExtended(pageContext));

                // Get an RPXInstance from the pool.
                v_oRPXInstance = v_oRPXPool
                        .getRPX("DocBringOnline_Page.jsp");

                // Set only after the project is ready. The finally block returns the instance to
                // the pool when anything above throws, and on success keeps it for the permission
                // check; the exception itself still reaches the outer catch.
                boolean v_bProjReady = false;
                try {

                v_oJIProject = v_oRPXInstance.getProject();

                // Reuse the open project, otherwise open it.
                if (v_oJIProject != null) {
                    s_svProj.readProjInfo(v_oRPXInstance);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),
                            s_svSession.getUserPWD());
                    s_svSession.setProjGUID(v_oJIProject.getGUID());
                } else {
                    Project v_oProject = v_oRPXInstance.openProject(s_svSession
                                    .getRQSFilePath(),
                            s_svUser.userHostID(pageContext),
                            s_svSession.getUserID(),
                            s_svSession.getUserPWD(),
                            s_svProj.getEnumRelProjOptionAsSpecified());

                    s_svProj.readProjInfo(v_oRPXInstance);

                    s_svSession.setProjGUID(v_oProject.getGUID());
                }
                v_bProjReady = true;
                } finally {
                    if (!v_bProjReady && v_oRPXInstance != null) {
                        p_bnUtil.releaseRPXInstance(v_oRPXPool, v_oRPXInstance,
                                "DocBringOnline_Page.jsp");
                    }
                }

                // Store the RPXPool and RPXInstance in page scope
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", v_oRPXPool,
                            PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", v_oRPXInstance,
                            PageContext.PAGE_SCOPE);
                    Object synchBuffer28 = null;
                }

                // .2 Redirect user if they cannot bring online this document
                String v_sDesc = null;
                //8 Verify that this operation is valid for the current document version
                try {
                    // The version reason read here is shown later in the read-only reason box.
                    Document v_doc = s_svDoc.getSessionDocument(pageContext);

                    v_sDesc = v_doc.getVersionReason();

                    // If the permission check fails, the instance goes back to the pool and the
                    // page ends without writing the form. On success it is released too, and on an
                    // exception it is released and the exception rethrown, so every way out of
                    // this block gives the instance back.
                    if (s_svDoc.verifyBringOnlinePermissions(pageContext, v_doc,
                            false) == false) {
                        p_bnUtil.releaseRPXInstance(v_oRPXPool, v_oRPXInstance,
                                "DocBringOnline_Page.jsp");
                        return;
                    }
                    p_bnUtil.releaseRPXInstance(v_oRPXPool, v_oRPXInstance,
                            "DocBringOnline_Page.jsp");
                } catch (Exception e) {
                    if (v_oRPXInstance != null) {
                        p_bnUtil.releaseRPXInstance(v_oRPXPool, v_oRPXInstance,
                                "DocBringOnline_Page.jsp");
                    }
                    throw e;
                }

                String v_docName = null;
                p_bnTrace
                        .trace("DocBringOnline_Page: Trying to get the document name and description");

                Object synchBuffer29 = null;
                try {
                    // The name is read after the RPX instance has been released. A failure shows
                    // resource string 71000 with the error text and links back to the document URL
                    // built above.
                    v_docName = s_svDoc.getDocName();

                } catch (Exception ex) {
                    p_svRedir
                            .trace("DocBringOnline_Page: Exception getting doc name and description: "
                                    + ex);
                    p_svRedir
                            .showError(g_bnResource.resStr(71000)
                                            + "<br>" + ex.getMessage()
                                            + "<br><br><br>" + ex.toString(),
                                    v_sURL);
                    p_svRedir.outputTraces();
                    return;
                }

                // Writes the head with the UTF-8 meta tag and stylesheet, and the setPending
                // script that hides the submit row once the form is sent.
                out.write(_jspx_html15);
                out.write(_jspx_html0);
                out.write(_jspx_html16);
                out.write(_jspx_html17);
                out.write(_jspx_html18);
                out.write(_jspx_html1);
                out.write(_jspx_html19);
                out.write(_jspx_html20);
                out.write(_jspx_html21);
                out.write(_jspx_html22);
                // The form is posted into the frame named ContentFrame.
                out.print("ContentFrame");
                out.write(_jspx_html23);
                // The hidden field carries the parsed integer, not the raw parameter, so a key
                // sent as "007" is posted back as "7".
                out.print(
                        s_bnHTMLUtils.getHTMLInputHidden("DocKey", Integer.toString(v_nIntDocKey)));
                out.write(_jspx_html24);
                out.print(g_bnResource.resStr(96600));
                out.write(_jspx_html25);
                // Every row uses the same three column widths, 5%, 20% and 70%: a spacer cell, a
                // label cell and a value cell.
                out.print(pc_sColWidth1);
                out.write(_jspx_html26);
                out.print(pc_sColWidth2);
                out.write(_jspx_html27);
                out.print(g_bnResource.resStr(85702));
                out.write(_jspx_html28);
                out.print(pc_sColWidth3);
                out.write(_jspx_html29);
                // A null name prints a non-breaking space so the cell keeps its height; any other
                // name is HTML-encoded.
                out.print(v_docName == null ? "&nbsp;" : s_bnHTMLUtils
                        .getHTMLEncode(v_docName));
                out.write(_jspx_html30);
                out.print(pc_sColWidth1);
                out.write(_jspx_html26);
                out.print(pc_sColWidth2);
                out.write(_jspx_html27);
                // The label is tied to the TakeOfflineReason text area, which the fixed markup
                // makes read-only and fills with the encoded version reason.
                out.print(s_bnHTMLUtils.getHTMLControlLabel("TakeOfflineReason",
                        g_bnResource.resStr(96601)));
                out.write(_jspx_html28);
                out.print(pc_sColWidth3);
                out.write(_jspx_html31);
                out.print(v_sDesc == null ? "&nbsp;" : s_bnHTMLUtils
                        .getHTMLEncode(v_sDesc));
                out.write(_jspx_html32);
                out.print(pc_sColWidth1);
                out.write(_jspx_html26);
                out.print(pc_sColWidth2);
                out.write(_jspx_html27);
                // The one editable text field: a description of the changes, empty to start, 50
                // columns by 4 rows.
                out.print(s_bnHTMLUtils.getHTMLControlLabel(
                        "BringOnlineDescChanges",
                        g_bnResource.resStr(96604)));
                out.write(_jspx_html28);
                out.print(pc_sColWidth3);
                out.write(_jspx_html33);
                out.print(
                        s_bnHTMLUtils.getHTMLTextArea(
                                "BringOnlineDescChanges", "",
                                50, 4, 0));
                out.write(_jspx_html34);
                out.print(pc_sColWidth1);
                out.write(_jspx_html26);
                out.print(pc_sColWidth2);
                out.write(_jspx_html27);
                // The label belongs to the file input named OfflineDoc in the next fixed block;
                // the form's multipart encoding is what lets that file be uploaded.
                out.print(s_bnHTMLUtils.getHTMLControlLabel("OfflineDoc",
                        g_bnResource.resStr(96605)));
                out.write(_jspx_html28);
                out.print(pc_sColWidth3);
                out.write(_jspx_html35);
                out.print(pc_sColWidth2);
                out.write(_jspx_html29);
                // Submit and reset sit in the row with id SubmitRowId, which setPending removes on
                // submit while it shows the hidden PendingOnlineRowId row with the status image
                // and resource string 320000.
                out.print(
                        s_bnHTMLUtils.getHTMLButtonSubmit(
                                g_bnResource.resStr(85706)));
                out.write(_jspx_html36);
                out.print(
                        s_bnHTMLUtils.getHTMLButtonReset(
                                g_bnResource.resStr(85707)));
                out.write(_jspx_html38);
                out.print(pc_sColWidth2);
                out.write(_jspx_html39);
                out.print(g_bnResource.resStr(320000));
                out.write(_jspx_html40);
                // The footer is included with a flush, so output buffered up to here is sent
                // before the footer's content.
                JspRuntimeLibrary.include(request, response, "Footer.html", out,
                        true);
                out.write(_jspx_html18);
                // Traces gathered while the form was built are printed before the closing body and
                // html tags.
                out.print(p_bnTrace.outputTraces());
                out.write(_jspx_html41);
            } else {

                // Without a login, a request flagged by the OnlineDocRequest cookie is forwarded
                // to the session-binding page. The forward discards the buffered whitespace, which
                // is why it works after the earlier writes.
                if (isOnlineDocRequest(request)) {
                    out.write(_jspx_html1);
                    pageContext
                            .forward("DocEditOnline_BindToActiveSession.jsp");
                    return;

                } else {

                    // don't display the redirect page if PackageExplorer is non-displayed,
                    // if used in pop-ups or menus, or
                    // if the user is requesting the main frame

                    if (isPkgExplorerNonDisplay(request)
                            || isPopup(request) || isMenu(request)
                            || isNotValid(request)) {

                        out.write(_jspx_html2);
                        out.write(_jspx_html3);
                        out.write(_jspx_html4);

                    } else {
                        // check if a servlet is being used, if so, then we don't want to proceed any further.
                        // but show the login page instead.
                        if (isCtl(request)) {
                            out.write(_jspx_html1);
                            pageContext.forward("Login_Page.jsp");
                            return;
                        }

                        //8 Save the URL in the session
                        String v_sRequestURI = request.getRequestURI();

                        if (request.getQueryString() != null) {
                            v_sRequestURI += "?" + request.getQueryString();
                        }

                        session.setAttribute("s_sRequestPage", v_sRequestURI
                                .replaceFirst("showMainFrame=true", ""));
                        out.write(_jspx_html5);
                        out.write(_jspx_html6);

                        String v_sOriginalQueryString;
                        v_sOriginalQueryString = request.getQueryString();
                        BeanHTMLUtils v_bnHTMLUtils2 = new BeanHTMLUtils();

                        // With a query string, the script sends the top window to Login_Page.jsp
                        // with that query appended; without one, to the bare login page.
                        if (v_sOriginalQueryString != null) {
                            String v_sPassQueryString = v_bnHTMLUtils2
                                    .getHTMLEncode(v_sOriginalQueryString);
                            v_sPassQueryString = v_sPassQueryString.replaceAll(
                                    "&AMP;", "&");
                            out.write(_jspx_html7);
                            out.print(v_sPassQueryString);
                            out.write(_jspx_html8);
                        } else {
                            out.write(_jspx_html9);
                        }

                        out.write(_jspx_html10);
                    }
                }
            }
        } catch (Throwable t) {
            // SkipPageException means the page chose to stop early and is not an error. Any other
            // throwable clears whatever unflushed output there is and goes to handlePageException,
            // which runs the page's error handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every path, early returns included, so the page context goes back to the
            // factory once per request.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Fixed markup fragments written with out.write; they are shared by all requests, so their
     * contents must not be changed at run time.
     */
    private static final char[] _jspx_html0;
    private static final char[] _jspx_html1;
    private static final char[] _jspx_html2;
    private static final char[] _jspx_html3;
    private static final char[] _jspx_html4;
    private static final char[] _jspx_html5;
    private static final char[] _jspx_html6;
    private static final char[] _jspx_html7;
    private static final char[] _jspx_html8;
    private static final char[] _jspx_html9;
    private static final char[] _jspx_html10;
    private static final char[] _jspx_html11;
    private static final char[] _jspx_html12;
    private static final char[] _jspx_html13;
    private static final char[] _jspx_html14;
    /**
     * Column widths for the form table; every row prints them in the same order.
     */
    private static final String pc_sColWidth1 = "5%";
    private static final String pc_sColWidth2 = "20%";
    private static final String pc_sColWidth3 = "70%";
    private static final char[] _jspx_html15;
    private static final char[] _jspx_html16;
    private static final char[] _jspx_html17;
    private static final char[] _jspx_html18;
    private static final char[] _jspx_html19;
    private static final char[] _jspx_html20;
    private static final char[] _jspx_html21;
    private static final char[] _jspx_html22;
    private static final char[] _jspx_html23;
    private static final char[] _jspx_html24;
    private static final char[] _jspx_html25;
    private static final char[] _jspx_html26;
    private static final char[] _jspx_html27;
    private static final char[] _jspx_html28;
    private static final char[] _jspx_html29;
    private static final char[] _jspx_html30;
    private static final char[] _jspx_html31;
    private static final char[] _jspx_html32;
    private static final char[] _jspx_html33;
    private static final char[] _jspx_html34;
    private static final char[] _jspx_html35;
    private static final char[] _jspx_html36;
    private static final char[] _jspx_html38;
    private static final char[] _jspx_html39;
    private static final char[] _jspx_html40;
    private static final char[] _jspx_html41;
    private static ProtectedFunctionMapper functionMapper = null;

    static {
        // Fills the markup fragments once when the class loads, before any request can use them.
        _jspx_html0 = "\r\n".toCharArray();
        _jspx_html1 = " ".toCharArray();
        // Markup for windows that may have an opener: its script moves the opener's top window to
        // Login_Page.jsp and closes itself after 300 milliseconds, or moves its own top window
        // when it has no opener.
        _jspx_html2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        _jspx_html3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        _jspx_html4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        // Fragments 5 to 10 form the login redirect page; the query string is printed between
        // fragments 7 and 8, and fragment 9 replaces both when there is none.
        _jspx_html5 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        _jspx_html6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        _jspx_html7 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
        _jspx_html8 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jspx_html9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
        _jspx_html10 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        _jspx_html11 = "\r\n\r\n".toCharArray();
        _jspx_html12 = "\r\n\t\t\r\n".toCharArray();
        _jspx_html13 = " \r\n".toCharArray();
        _jspx_html14 = "\r\n\r\n\r\n".toCharArray();
        _jspx_html15 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
        _jspx_html16 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        _jspx_html17 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        _jspx_html18 = "\r\n\t\t".toCharArray();
        _jspx_html19 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
        _jspx_html20 = "\r\n\t</head>\r\n\t\r\n\t<script language=\"JavaScript\">\r\n\t".toCharArray();
        // Script run on submit: it removes the submit row, if present, and makes the pending row
        // visible, so the buttons cannot be pressed again while the upload runs.
        _jspx_html21 = "<!--\t\r\n\t\tfunction setPending(){\r\n\t\t\t// RATLC01298518 Add a status indicator and remove the submit and reset buttons\t\t\t\r\n\t\t\tvar submitTr = document.getElementById(\"SubmitRowId\");\r\n\t\t\tvar pendingTr = document.getElementById(\"PendingOnlineRowId\");\r\n\t\t\tif(submitTr){\r\n\t\t\t\tsubmitTr.parentNode.removeChild(submitTr);\r\n\t\t\t}\r\n\t\t\tif(pendingTr){\r\n\t\t\t\tpendingTr.style.visibility = \"visible\";\r\n\t\t\t}\t\t\t\t\r\n  \t\t}\r\n\t-->".toCharArray();
        // Opens the form that posts to DocBringOnline_Ctl.jsp; its target attribute is left open,
        // and the page fills it right after this fragment.
        _jspx_html22 = "\r\n\t</script>\r\n\t\r\n\t\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocBringOnlie_Ctl\" id=\"DocBringOnlie_Ctl\" action=\"DocBringOnline_Ctl.jsp\" target=\"".toCharArray();
        _jspx_html23 = "\" method=\"post\" enctype=\"multipart/form-data\" onSubmit=\"setPending()\">\r\n\t\t\t\t".toCharArray();
        _jspx_html24 = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
        _jspx_html25 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        _jspx_html26 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        _jspx_html27 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
        _jspx_html28 = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        _jspx_html29 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
        _jspx_html30 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        // Read-only text area that shows the reason the document version was taken offline.
        _jspx_html31 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<textarea name=\"TakeOfflineReason\" id=\"TakeOfflineReason\" cols=\"50\" rows=\"4\" readOnly class=\"ReadOnlyText\">".toCharArray();
        _jspx_html32 = "</textarea>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        _jspx_html33 = "\" align=\"left\" valign=\"top\">".toCharArray();
        _jspx_html34 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        // Adds the OfflineDoc file chooser, then opens the submit row with id SubmitRowId that
        // setPending looks up and removes.
        _jspx_html35 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"file\" name=\"OfflineDoc\" id=\"OfflineDoc\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr name = \"SubmitRow\" id = \"SubmitRowId\">\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        _jspx_html36 = "\r\n\t\t\t\t\t\t\t".toCharArray();
        // Opens the pending row, hidden until setPending makes it visible.
        _jspx_html38 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr name = \"PendingOnlineRow\" id = \"PendingOnlineRowId\" style=\"visibility:hidden;\">\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        _jspx_html39 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<IMG alt=\"\" border=0 height=10 src=\"images/offlinestatus.gif\" width=10> &nbsp; ".toCharArray();
        _jspx_html40 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t".toCharArray();
        _jspx_html41 = "\r\n\t</body>\r\n</html>".toCharArray();
    }
}
