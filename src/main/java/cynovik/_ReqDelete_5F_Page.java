/*
 * Serves the confirmation page for deleting one requirement. For a logged-in session it first sets
 * up the shared helper beans. It then checks out a pooled RPX instance with the session's project
 * open and renders a GET form that submits to ReqDelete_Ctl.jsp, showing the requirement's
 * package, tag, name, text, location and type. Sessions without a true s_bLogin flag are instead
 * forwarded, or sent by a small script page, to Login_Page.jsp. Helper objects live in
 * application, session or page scope; each is created on first use under a lock on its scope, then
 * either initialized or handed the current page context on later requests. Static markup comes
 * from the char array fields filled in the static block and is written between the dynamic values.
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
 * A single page servlet whose whole response is produced by _jspService. The static fields carry
 * the fragment list, version string and markup chunks that the JspClassInformation accessors and
 * the renderer read.
 */
public final class _ReqDelete_5F_Page extends HttpJspBase implements JspClassInformation {
    /**
     * Paths of the included page fragments, filled in the static block and returned by
     * getDependants.
     */
    private static String[] dependants;
    /**
     * Version string returned by getVersionInformation; set once in the static block.
     */
    private static String classVersion;
    /**
     * Always false here; returned as is by isDebugClassFile.
     */
    private static boolean debugClassFile;
    /**
     * Set to null in the static block and not read by any method of this class.
     */
    private static ProtectedFunctionMapper functionMapper;
    /**
     * The text fields hold fixed HTML and script chunks. _jspService writes them in a fixed order,
     * with dynamic values printed between them. Several chunks, such as text1 and text12, are only
     * line breaks and are reused many times.
     */
    private static final char text1[];
    private static final char text2[];
    private static final char text3[];
    private static final char text4[];
    private static final char text5[];
    private static final char text6[];
    private static final char text7[];
    private static final char text8[];
    private static final char text9[];
    private static final char text10[];
    private static final char text11[];
    private static final char text12[];
    private static final char text13[];
    private static final char text14[];
    private static final char text15[];
    private static final char text16[];
    private static final char text17[];
    private static final char text18[];
    private static final char text19[];
    private static final char text20[];
    private static final char text21[];
    private static final char text22[];
    private static final char text23[];
    private static final char text24[];
    private static final char text25[];
    private static final char text26[];
    private static final char text27[];
    private static final char text28[];
    private static final char text29[];
    private static final char text30[];
    private static final char text31[];
    private static final char text32[];
    private static final char text33[];
    private static final char text34[];
    private static final char text35[];
    private static final char text36[];
    private static final char text37[];
    private static final char text38[];
    private static final char text39[];
    private static final char text40[];
    private static final char text41[];
    private static final char text42[];

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * later caller sees.
     */
    public String[] getDependants() {
        return _ReqDelete_5F_Page.dependants;
    }

    /**
     * Returns the value assigned in the static block.
     */
    public String getVersionInformation() {
        return _ReqDelete_5F_Page.classVersion;
    }

    /**
     * Returns the flag assigned in the static block.
     */
    public boolean isDebugClassFile() {
        return _ReqDelete_5F_Page.debugClassFile;
    }

    /**
     * True when the request URI contains any of five substrings anywhere in it. For example,
     * "/app/ReqBrowser.jsp" matches on "Browser", and "/app/ReqTabbedProp_Ctl.jsp" matches on
     * "ReqTabbedProp_Ctl". The not-logged-in branch uses this to choose the script page that
     * redirects an opener window instead of the current frame.
     */
    private static boolean isPopup(final HttpServletRequest httpServletRequest) {
        final String requestURI = httpServletRequest.getRequestURI();
        return requestURI.indexOf("Browser") != -1 || requestURI.indexOf("Popup") != -1 || requestURI.indexOf("ReqCreateFromAM_Ctl") != -1 || requestURI.indexOf("ReqTabbedProp_Ctl") != -1 || requestURI.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * Matches any URI containing "_Menu.jsp", such as "/app/Main_Menu.jsp".
     */
    private static boolean isMenu(final HttpServletRequest httpServletRequest) {
        return httpServletRequest.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * Matches URIs of control pages, such as "/app/ReqDelete_Ctl.jsp". The not-logged-in branch
     * forwards those straight to the login page on the server.
     */
    private static boolean isCtl(final HttpServletRequest httpServletRequest) {
        return httpServletRequest.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    /**
     * True for the package explorer page. The not-logged-in branch treats it like a popup or menu.
     */
    private static boolean isPkgExplorerNonDisplay(final HttpServletRequest httpServletRequest) {
        return httpServletRequest.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True for the main frame page, or when the query string contains "Export" anywhere. For
     * example "?mode=ExportCsv" counts, and a request with no query string counts only through its
     * URI.
     */
    private static boolean isNotValid(final HttpServletRequest httpServletRequest) {
        return httpServletRequest.getRequestURI().indexOf("MainFrame.jsp") != -1 || (httpServletRequest.getQueryString() != null && httpServletRequest.getQueryString().indexOf("Export") != -1);
    }

    /**
     * Scans the request cookies for one named "OnlineDocRequest"; only the name is checked, not
     * the value. getCookies returns null when the request carries no cookies, and the resulting
     * exception is caught, so that case also yields false.
     */
    private static boolean isOnlineDocRequest(final HttpServletRequest httpServletRequest) {
        try {
            final Cookie[] cookies = httpServletRequest.getCookies();
            for (int i = 0; i < cookies.length; ++i) {
                if (cookies[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
        }
        catch (Exception ex) {
            return false;
        }
        return false;
    }

    /**
     * Reads a parameter through the session-scoped ServGetParams stored under "s_svGetParams"
     * (scope 3 is session scope). That object must already exist, because the cast of a missing
     * attribute gives null and the call then throws. In this class it is created before the only
     * call site.
     */
    private static String getParameter(final PageContext pageContext, final String s) {
        final ServGetParams servGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        return servGetParams.getParameter(pageContext, s);
    }

    /**
     * Same lookup as getParameter but returns every value of a multi-valued parameter. It depends
     * on the same session-scoped object being present.
     */
    private static String[] getParameterValues(final PageContext pageContext, final String s) {
        final ServGetParams servGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        return servGetParams.getParameterValues(pageContext, s);
    }

    /**
     * Renders the response. The logged-in branch runs setup, then RPX checkout, then form
     * rendering, and returns. The other branches pick a login redirect style from the request URI.
     * Each exit, including the early returns, passes through the finally block that releases the
     * page context.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        JspFactory jspFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext servletContext = null;
        final _ReqDelete_5F_Page page = this;
        JspWriter out = null;
        try {
            jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Obtains the page context with session support, an 8192-character buffer and
            // autoflush. The first markup writes stay in this buffer, so the content type and
            // cache headers set afterwards still reach the client.
            pageContext = jspFactory.getPageContext(page, request, response, null, true, 8192, true);
            servletContext = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(_ReqDelete_5F_Page.text1);
            // Replaces the earlier content type to declare UTF-8. The request encoding is set
            // here, before any parameter is read, because setting it after parameters are parsed
            // has no effect.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            final String header = request.getHeader("USER-AGENT");
            if (header != null && header.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            }
            else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            }
            out.write(_ReqDelete_5F_Page.text1);
            out.write(_ReqDelete_5F_Page.text1);
            out.write(_ReqDelete_5F_Page.text1);
            out.write(_ReqDelete_5F_Page.text1);
            // The login flag is a session attribute. A missing attribute or a false value both
            // skip the whole rendering branch and fall through to the login handling further down.
            final Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
            if (loggedIn != null && loggedIn) {
                // These writes emit only line breaks, so the long runs of text1 and text12 shape
                // whitespace in the output and add nothing visible.
                out.write(_ReqDelete_5F_Page.text12);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text12);
                out.write(_ReqDelete_5F_Page.text1);
                Object attribute = null;
                // Application-scoped objects (scope 4) are looked up and created under a lock on
                // the servlet context. Concurrent requests therefore end up sharing one instance
                // rather than each storing its own.
                synchronized (servletContext) {
                    attribute = pageContext.getAttribute("g_bnApplication", 4);
                    if (attribute == null) {
                        attribute = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", attribute, 4);
                    }
                }
                final BeanApplication beanApplication = (BeanApplication)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (servletContext) {
                    attribute = pageContext.getAttribute("g_bnResource", 4);
                    if (attribute == null) {
                        attribute = new BeanResource();
                        pageContext.setAttribute("g_bnResource", attribute, 4);
                    }
                }
                // Not final, unlike the others, but it is only read below and never reassigned.
                BeanResource resource = (BeanResource)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                // Page-scoped objects (scope 1) are locked on the page context. They are new for
                // every request, so this block always creates a fresh BeanTrace.
                synchronized (pageContext) {
                    attribute = pageContext.getAttribute("p_bnTrace", 1);
                    if (attribute == null) {
                        attribute = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", attribute, 1);
                    }
                }
                final BeanTrace beanTrace = (BeanTrace)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                // Session-scoped objects (scope 3) are locked on the session. Two requests from
                // the same session then share one BeanHTMLUtils.
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_bnHTMLUtils", 3);
                    if (attribute == null) {
                        attribute = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", attribute, 3);
                    }
                }
                final BeanHTMLUtils beanHTMLUtils = (BeanHTMLUtils)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (pageContext) {
                    attribute = pageContext.getAttribute("p_svRedir", 1);
                    if (attribute == null) {
                        attribute = new ServRedir();
                        pageContext.setAttribute("p_svRedir", attribute, 1);
                    }
                }
                final ServRedir servRedir = (ServRedir)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_svRefresh", 3);
                    if (attribute == null) {
                        attribute = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", attribute, 3);
                    }
                }
                final ServRefresh servRefresh = (ServRefresh)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_svSession", 3);
                    if (attribute == null) {
                        attribute = new ServSession();
                        pageContext.setAttribute("s_svSession", attribute, 3);
                    }
                }
                final ServSession servSession = (ServSession)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_svGetParams", 3);
                    if (attribute == null) {
                        attribute = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", attribute, 3);
                    }
                }
                final ServGetParams servGetParams = (ServGetParams)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (pageContext) {
                    // Looked up and stored with scope 1, page scope, so a new ServTabbedReqProps
                    // is made for every request even though its key starts with "s_".
                    attribute = pageContext.getAttribute("s_svTabbedReqProps", 1);
                    if (attribute == null) {
                        attribute = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", attribute, 1);
                    }
                }
                final ServTabbedReqProps servTabbedReqProps = (ServTabbedReqProps)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (pageContext) {
                    attribute = pageContext.getAttribute("p_svLocation", 1);
                    if (attribute == null) {
                        attribute = new ServLocation();
                        pageContext.setAttribute("p_svLocation", attribute, 1);
                    }
                }
                final ServLocation servLocation = (ServLocation)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_bnMainFrame", 3);
                    if (attribute == null) {
                        attribute = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", attribute, 3);
                    }
                }
                final BeanMainFrame beanMainFrame = (BeanMainFrame)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    // Stored with scope 3, session scope, so one ServCookies lives across the
                    // requests of a session.
                    attribute = pageContext.getAttribute("p_svCookies", 3);
                    if (attribute == null) {
                        attribute = new ServCookies();
                        pageContext.setAttribute("p_svCookies", attribute, 3);
                    }
                }
                final ServCookies servCookies = (ServCookies)attribute;
                out.write(_ReqDelete_5F_Page.text12);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text13);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text14);
                out.write(_ReqDelete_5F_Page.text12);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text12);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                // The help bean is application-scoped, so one instance serves all users and
                // initialization is attempted on each request until it succeeds.
                synchronized (servletContext) {
                    attribute = pageContext.getAttribute("g_bnHelp", 4);
                    if (attribute == null) {
                        attribute = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", attribute, 4);
                    }
                }
                final BeanHelp beanHelp = (BeanHelp)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                // BeanHelp is initialized from the resource bean. The resource bean itself is only
                // initialized further down, so on the first request the help bean can stay
                // uninitialized; the second check then records that in the trace, and a later
                // request retries.
                if (!beanHelp.getInitialized()) {
                    beanHelp.initialize(resource);
                }
                if (!beanHelp.getInitialized()) {
                    beanTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }
                // The context and trace flag are re-applied on every request, because the shared
                // bean keeps whatever the previous request set.
                beanHelp.setServletContext(servletContext);
                beanHelp.setShowTraces(beanTrace.getShowTraces());
                out.write(_ReqDelete_5F_Page.text12);
                out.write(_ReqDelete_5F_Page.text1);
                // Session-scoped and application-scoped beans outlive a request, so the current
                // servlet context and session are handed to them again here before any of them is
                // used.
                beanHTMLUtils.setServletContext(servletContext);
                beanHTMLUtils.setSession(session);
                beanTrace.setServletContext(servletContext);
                beanTrace.setSession(session);
                beanMainFrame.setServletContext(servletContext);
                beanMainFrame.setSession(session);
                // the "log" parameter is remembered in the session and turns tracing on when positive
                String log = (String)session.getAttribute("log");
                if (log == null) {
                    log = getParameter(pageContext, "log");
                    session.setAttribute("log", log);
                }
                if (log != null) {
                    try {
                        // A positive number turns tracing on and zero or a negative number turns
                        // it off: "log=3" enables, "log=0" disables. A non-numeric value fails to
                        // parse and leaves the trace flag as BeanTrace had it.
                        final int logLevel = Integer.parseInt(log);
                        final boolean showTraces = 0 < logLevel;
                        beanTrace.setShowTraces(showTraces);
                    }
                    catch (Exception ex) {}
                }
                // Copies the single trace decision to every helper so their outputTraces calls
                // agree with BeanTrace.
                beanApplication.setShowTraces(beanTrace.getShowTraces());
                resource.setShowTraces(beanTrace.getShowTraces());
                servLocation.setShowTraces(beanTrace.getShowTraces());
                servRedir.setShowTraces(beanTrace.getShowTraces());
                beanHTMLUtils.setShowTraces(beanTrace.getShowTraces());
                servRefresh.setShowTraces(beanTrace.getShowTraces());
                servSession.setShowTraces(beanTrace.getShowTraces());
                servGetParams.setShowTraces(beanTrace.getShowTraces());
                servTabbedReqProps.setShowTraces(beanTrace.getShowTraces());
                beanMainFrame.setShowTraces(beanTrace.getShowTraces());
                // Each helper follows one pattern: initialize(pageContext) the first time the
                // object is used in its scope, otherwise setPageContext. The stored object would
                // otherwise still hold the page context of an earlier, finished request.
                if (!servRedir.getInitialized()) {
                    beanTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    servRedir.initialize(pageContext);
                }
                else {
                    servRedir.setPageContext(pageContext);
                    beanTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Traces are printed into the page right after each setup step. Each outputTraces
                // call therefore emits only what that step added.
                out.print(beanTrace.outputTraces());
                out.print(servRedir.outputTraces());
                // Application setup runs while the shared bean reports it is not initialized. It
                // reads config.txt from WEB-INF/classes under the real web root.
                if (!beanApplication.getInitialized()) {
                    beanTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    final String realPath = pageContext.getServletContext().getRealPath("/");
                    String webRoot;
                    // Appends a separator only when the root lacks one. For example "/srv/app"
                    // becomes "/srv/app/" and "/srv/app/" stays as is, so the config path never
                    // doubles or drops the separator.
                    if (!realPath.endsWith(File.separator)) {
                        webRoot = realPath + File.separator;
                    }
                    else {
                        webRoot = realPath;
                    }
                    final String configPath = webRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    beanTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                    final File file = new File(configPath);
                    // A missing or unreadable file stops the page. showError is called with
                    // Login_Page.jsp and the accumulated traces are printed before returning.
                    if (!file.exists() || !file.canRead()) {
                        servRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                        servRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
                        out.print(beanTrace.outputTraces());
                        out.print(servRedir.outputTraces());
                        return;
                    }
                    try {
                        beanApplication.setServletContext(servletContext);
                        beanApplication.initialize(configPath);
                        beanApplication.setBrowserBaseCaption("RequisiteWeb");
                        beanTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    }
                    catch (Exception ex) {
                        beanApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
                    }
                }
                out.print(beanTrace.outputTraces());
                out.print(beanApplication.outputTraces());
                if (!resource.getInitialized()) {
                    beanTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        resource.setServletContext(servletContext);
                        // The resource bean takes its locale from the application configuration,
                        // so this step must come after the application bean has been initialized
                        // above.
                        resource.initialize(new Locale(beanApplication.getLocaleLanguage(), beanApplication.getLocaleCountry()));
                    }
                    catch (Exception ex) {
                        resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
                    }
                }
                out.print(beanTrace.outputTraces());
                out.print(resource.outputTraces());
                if (!servRefresh.getInitialized()) {
                    beanTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    servRefresh.initialize(pageContext);
                }
                else {
                    servRefresh.setPageContext(pageContext);
                    beanTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(beanTrace.outputTraces());
                out.print(servRefresh.outputTraces());
                if (!servSession.getInitialized()) {
                    beanTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    servSession.initialize(pageContext);
                }
                else {
                    servSession.setPageContext(pageContext);
                    beanTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(beanTrace.outputTraces());
                out.print(servSession.outputTraces());
                // Unlike the other helpers there is no else branch. An initialized BeanHTMLUtils
                // already got the current context and session a few steps earlier.
                if (!beanHTMLUtils.getInitialized()) {
                    beanTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    beanHTMLUtils.setServletContext(servletContext);
                    beanHTMLUtils.setSession(session);
                    beanHTMLUtils.initialize();
                }
                out.print(beanTrace.outputTraces());
                out.print(beanHTMLUtils.outputTraces());
                if (!servLocation.getInitialized()) {
                    servLocation.initialize(pageContext);
                }
                else {
                    servLocation.setPageContext(pageContext);
                }
                if (!servGetParams.getInitialized()) {
                    servGetParams.initialize(pageContext);
                }
                else {
                    servGetParams.setPageContext(pageContext);
                }
                if (!servTabbedReqProps.getInitialized()) {
                    servTabbedReqProps.initialize(pageContext);
                }
                else {
                    servTabbedReqProps.setPageContext(pageContext);
                }
                // On first use the main frame bean is only initialized. On later requests it
                // instead processes the content frame from this request with the help bean.
                if (!beanMainFrame.getInitialized()) {
                    beanMainFrame.initialize();
                }
                else {
                    beanMainFrame.processContentFrame(request, beanHelp);
                }
                if (!servCookies.getInitialized()) {
                    servCookies.initialize(pageContext);
                }
                else {
                    servCookies.setPageContext(pageContext);
                }
                // Set after initialization, unlike the other helpers whose flag is set before.
                servCookies.setShowTraces(beanTrace.getShowTraces());
                out.print(beanTrace.outputTraces());
                out.print(servLocation.outputTraces());
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text12);
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                // The RPX pool manager is shared by the whole application even though its key
                // starts with "s_"; scope 4 is application scope.
                synchronized (servletContext) {
                    attribute = pageContext.getAttribute("s_bnRPXPoolMgr", 4);
                    if (attribute == null) {
                        attribute = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", attribute, 4);
                    }
                }
                final RPXPoolManager rpxPoolManager = (RPXPoolManager)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_svProj", 3);
                    if (attribute == null) {
                        attribute = new ServProject();
                        pageContext.setAttribute("s_svProj", attribute, 3);
                    }
                }
                final ServProject servProject = (ServProject)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_svUser", 3);
                    if (attribute == null) {
                        attribute = new ServUser();
                        pageContext.setAttribute("s_svUser", attribute, 3);
                    }
                }
                final ServUser servUser = (ServUser)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_svPkgExplorer", 3);
                    if (attribute == null) {
                        attribute = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", attribute, 3);
                    }
                }
                final ServPkgExplorer servPkgExplorer = (ServPkgExplorer)attribute;
                out.write(_ReqDelete_5F_Page.text15);
                final String rpxUserId = beanApplication.getRPXUserID().trim();
                final String rpxDomain = beanApplication.getRPXDomain().trim();
                final String rpxServerName = beanApplication.getRPXServerName().trim();
                final String rpxPassword = beanApplication.getRPXPassword().trim();
                final int status = 0;
                servProject.setShowTraces(beanTrace.getShowTraces());
                servUser.setShowTraces(beanTrace.getShowTraces());
                servPkgExplorer.setShowTraces(beanTrace.getShowTraces());
                final String defaultInstallType = "1";
                String installType;
                // Only install types "1" and "2" are accepted after trimming, so "2 " passes as
                // "2". Any other value, or any exception from the getter, shows an error built
                // from two resource strings and stops the page.
                try {
                    installType = beanApplication.getRPXInstallType().trim();
                    beanTrace.trace("SvcRPXObjects: install type: " + installType);
                    if (!installType.equals("1") && !installType.equals("2")) {
                        throw new IllegalStateException();
                    }
                }
                catch (Exception ex) {
                    servRedir.showError(resource.resStr(85500) + resource.resStr(85303), "");
                    out.print(servRedir.outputTraces());
                    out.print(beanTrace.outputTraces());
                    return;
                }
                out.print(beanTrace.outputTraces());
                // The three RPX-related servlets are set up in order: project, user, package
                // explorer. The loop returns at the first one that is still uninitialized after
                // its initialize call, so later ones are not touched on that request.
                final ServReqWebServlet[] servlets = { servProject, servUser, servPkgExplorer };
                for (int i = 0; i < servlets.length; ++i) {
                    final ServReqWebServlet servlet = servlets[i];
                    if (!servlet.getInitialized()) {
                        beanTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        servlet.initialize(pageContext);
                    }
                    else {
                        servlet.setPageContext(pageContext);
                        beanTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    }
                    out.print(beanTrace.outputTraces());
                    out.print(servlet.outputTraces());
                    if (!servlet.getInitialized()) {
                        beanTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }
                // The online-document flag is true if the request has the parameter, whatever its
                // value, or if the cookie of that name holds "true" in any letter case.
                boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
                try {
                    final String servletPath = request.getServletPath();
                    // Outside the login control page, the JSESSIONID cookie object is stored in
                    // the session once. A session that already has it keeps the first one.
                    if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) {
                        session.setAttribute("s_oJSESSIONID", servCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                    }
                    try {
                        // Any exception from the cookie lookup or its value is swallowed, so a
                        // missing cookie leaves the flag as the parameter check set it.
                        onlineDocRequest = (onlineDocRequest || servCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
                    }
                    catch (Exception ex) {}
                    // Published in page scope as a Boolean under "p_sOnlineDocRequest". It is
                    // skipped if the JSESSIONID step above throws, because that exception jumps
                    // past this line to the outer catch.
                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
                }
                catch (Exception ex) {
                    beanTrace.trace("JSESSIONID cookie is not set" + ex);
                }
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (session) {
                    attribute = pageContext.getAttribute("s_svReq", 3);
                    if (attribute == null) {
                        attribute = new ServReq();
                        pageContext.setAttribute("s_svReq", attribute, 3);
                    }
                }
                final ServReq servReq = (ServReq)attribute;
                out.write(_ReqDelete_5F_Page.text1);
                attribute = null;
                synchronized (pageContext) {
                    attribute = pageContext.getAttribute("p_bnUtil", 1);
                    if (attribute == null) {
                        attribute = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", attribute, 1);
                    }
                }
                final BeanUtil beanUtil = (BeanUtil)attribute;
                out.write(_ReqDelete_5F_Page.text12);
                // take a pooled RPX instance and make sure the session's project is open on it
                final RPXPool rpxPool = rpxPoolManager.getRPXPool(servSession.getRQSFilePathExtended(pageContext));
                final RPXInstance rpxInstance = rpxPool.getRPX("ReqDelete_Page.jsp");
                Project project = null;
                try {
                // An instance that already has a project open is reused: its project info is
                // reread and the login user is checked against the session's credentials.
                // Otherwise the session's project file is opened with the session's user and
                // password. In both cases the project GUID is saved in the session.
                project = rpxInstance.getProject();
                if (project != null) {
                    servProject.readProjInfo(rpxInstance);
                    servProject.checkNchangeLoginUser(servSession.getUserID(), servSession.getUserPWD());
                    servSession.setProjGUID(project.getGUID());
                }
                else {
                    project = rpxInstance.openProject(servSession.getRQSFilePath(), servUser.userHostID(pageContext), servSession.getUserID(), servSession.getUserPWD(), servProject.getEnumRelProjOptionAsSpecified());
                    servProject.readProjInfo(rpxInstance);
                    servSession.setProjGUID(project.getGUID());
                }
                }
                catch (Exception ex) {
                    // A failure while opening or reading the project returns the instance to its
                    // pool before the exception propagates, so the pool does not lose it.
                    beanUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqDelete_Page.jsp");
                    throw ex;
                }
                synchronized (pageContext) {
                    // The pool and instance are placed in page scope under "oRPXPool" and
                    // "oRPXInstance" for code that reads them from the page context during this
                    // request.
                    pageContext.setAttribute("oRPXPool", rpxPool, 1);
                    pageContext.setAttribute("oRPXInstance", rpxInstance, 1);
                }
                out.write(_ReqDelete_5F_Page.text12);
                try {
                    out.write(_ReqDelete_5F_Page.text12);
                    servReq.setShowTraces(beanTrace.getShowTraces());
                    // Same initialize-or-reset pattern as the other session-scoped helpers. It
                    // runs here because this helper is first needed only after the RPX instance is
                    // available.
                    if (!servReq.getInitialized()) {
                        beanTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
                        servReq.initialize(pageContext);
                    }
                    else {
                        servReq.setPageContext(pageContext);
                        beanTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
                    }
                    out.print(beanTrace.outputTraces());
                    out.print(servReq.outputTraces());
                    out.write(_ReqDelete_5F_Page.text12);
                    // The requirement is resolved from the request by validateReq. A null result
                    // ends the page without rendering the form.
                    final Requirement requirement = servReq.validateReq(pageContext);
                    if (requirement == null) {
                        return;
                    }
                    String packageName = null;
                    String reqName = null;
                    String reqTypeName = null;
                    servReq.reqIsExternal(pageContext, requirement);
                    try {
                        // requirements in the root package show the project name instead
                        packageName = beanHTMLUtils.getEllipsis((servPkgExplorer.getRootPackageID() == requirement.getPackageKey()) ? project.getName() : requirement.getPackage().getName(), 65);
                        // The name is shortened to 65 characters first and HTML encoded
                        // afterwards, so the encoding is applied to the already shortened text.
                        // Any failure in either step shows a non-breaking space instead.
                        packageName = beanHTMLUtils.getHTMLEncode(packageName);
                    }
                    catch (Exception ex) {
                        beanTrace.trace("Problem getting package: " + ex);
                        packageName = "&nbsp;";
                    }
                    beanTrace.trace("Package name is " + packageName);
                    try {
                        // Name and text each fall back to "&nbsp;" on failure, so a broken field
                        // leaves an empty cell rather than stopping the page.
                        reqName = beanHTMLUtils.getHTMLEncode(requirement.getName());
                    }
                    catch (Exception ex) {
                        beanTrace.trace("could not get req name: " + ex);
                        reqName = "&nbsp;";
                    }
                    String text = null;
                    try {
                        // The text comes from servReq as it is returned and is printed without the
                        // HTML encoding applied to the name and type.
                        text = servReq.getText(pageContext, requirement);
                    }
                    catch (Exception ex) {
                        beanTrace.trace("could not get req text: " + ex);
                        text = "&nbsp;";
                    }
                    // A failure reading the requirement type is the one lookup here that aborts.
                    // It returns the instance to the pool, shows the exception message with
                    // ReqsFrame.jsp, prints the traces and returns.
                    try {
                        reqTypeName = beanHTMLUtils.getHTMLEncode(requirement.getReqType().getName());
                    }
                    catch (Exception ex) {
                        servRedir.trace("Exception Occured while getting Req type name");
                        beanUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqDelete_Page.jsp");
                        servRedir.showError(ex.getMessage(), "ReqsFrame.jsp");
                        out.print(servRedir.outputTraces());
                        return;
                    }
                    // Writes the document head: the charset meta tag, the stylesheet link, and the
                    // script that opens or focuses a single requirement browser window.
                    out.write(_ReqDelete_5F_Page.text16);
                    out.write(_ReqDelete_5F_Page.text1);
                    out.write(_ReqDelete_5F_Page.text17);
                    out.write(_ReqDelete_5F_Page.text18);
                    out.write(_ReqDelete_5F_Page.text19);
                    out.write(_ReqDelete_5F_Page.text2);
                    out.write(_ReqDelete_5F_Page.text20);
                    out.write(_ReqDelete_5F_Page.text19);
                    out.write(_ReqDelete_5F_Page.text21);
                    out.write(_ReqDelete_5F_Page.text22);
                    out.write(_ReqDelete_5F_Page.text23);
                    out.write(_ReqDelete_5F_Page.text19);
                    out.write(_ReqDelete_5F_Page.text19);
                    // The package explorer is refreshed with an id made of "8-" and the
                    // requirement key; for example key 42 gives "8-42".
                    out.print(servPkgExplorer.refreshPkgExplorer("8-" + requirement.getKey()));
                    // Closes the head and opens the DelReq form, which sends its fields by GET to
                    // ReqDelete_Ctl.jsp. The body's onUnload handler closes any requirement
                    // browser window this page opened.
                    out.write(_ReqDelete_5F_Page.text24);
                    out.print(resource.resStr(36041));
                    out.write(_ReqDelete_5F_Page.text25);
                    // Each detail row has three cells 3%, 15% and 80% wide: an empty spacer, a
                    // label looked up by resource id, and the value. The same sequence repeats for
                    // package, tag, name, text, location and type.
                    out.print("3%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("15%");
                    out.write(_ReqDelete_5F_Page.text27);
                    out.print(resource.resStr(85750));
                    out.write(_ReqDelete_5F_Page.text28);
                    out.print("80%");
                    out.write(_ReqDelete_5F_Page.text29);
                    out.print(packageName);
                    out.write(_ReqDelete_5F_Page.text30);
                    out.print("3%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("15%");
                    out.write(_ReqDelete_5F_Page.text27);
                    out.print(resource.resStr(42003));
                    out.write(_ReqDelete_5F_Page.text28);
                    out.print("80%");
                    out.write(_ReqDelete_5F_Page.text29);
                    // The tag cell is filled by servReq from the requirement, with the flags and
                    // number passed exactly as written here.
                    out.print(servReq.getHtmlDisplayReq(pageContext, requirement, false, false, 1));
                    out.write(_ReqDelete_5F_Page.text30);
                    out.print("3%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("15%");
                    out.write(_ReqDelete_5F_Page.text27);
                    out.print(resource.resStr(36036));
                    out.write(_ReqDelete_5F_Page.text28);
                    out.print("80%");
                    out.write(_ReqDelete_5F_Page.text29);
                    out.print(reqName);
                    out.write(_ReqDelete_5F_Page.text30);
                    out.print("3%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("15%");
                    out.write(_ReqDelete_5F_Page.text27);
                    out.print(resource.resStr(42008));
                    out.write(_ReqDelete_5F_Page.text28);
                    out.print("80%");
                    out.write(_ReqDelete_5F_Page.text29);
                    out.print(text);
                    out.write(_ReqDelete_5F_Page.text30);
                    out.print("3%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("15%");
                    out.write(_ReqDelete_5F_Page.text27);
                    out.print(resource.resStr(42005));
                    out.write(_ReqDelete_5F_Page.text28);
                    out.print("80%");
                    out.write(_ReqDelete_5F_Page.text29);
                    out.print(servLocation.getHTMLReqLocationLink(pageContext, requirement));
                    out.write(_ReqDelete_5F_Page.text30);
                    out.print("3%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("15%");
                    out.write(_ReqDelete_5F_Page.text27);
                    out.print(resource.resStr(42004));
                    out.write(_ReqDelete_5F_Page.text28);
                    out.print("80%");
                    out.write(_ReqDelete_5F_Page.text29);
                    out.print(reqTypeName);
                    out.write(_ReqDelete_5F_Page.text30);
                    out.print("3%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("15%");
                    out.write(_ReqDelete_5F_Page.text26);
                    out.print("80%");
                    // The last row leaves its label cell empty and puts the resource prompt in the
                    // wide cell above the delete options.
                    out.write(_ReqDelete_5F_Page.text31);
                    out.print(resource.resStr(36201));
                    out.write(_ReqDelete_5F_Page.text32);
                    // A requirement with children gets three DeleteChoice radio buttons (All,
                    // Root, Reparent), a NewParentTag text box and a browse button. A requirement
                    // without children only gets a message.
                    if (requirement.isHasChildren(new int[] { 0 })) {
                        out.write(_ReqDelete_5F_Page.text33);
                        out.print(beanHTMLUtils.getHTMLInputRadioGroup2("DeleteChoice", "All", resource.resStr(94200), false, "All"));
                        out.write(_ReqDelete_5F_Page.text34);
                        out.print(beanHTMLUtils.getHTMLInputRadioGroup2("DeleteChoice", "Root", resource.resStr(94201), false, "Root"));
                        out.write(_ReqDelete_5F_Page.text34);
                        out.print(beanHTMLUtils.getHTMLInputRadioGroup2("DeleteChoice", "Reparent", resource.resStr(94202), false, "Reparent"));
                        out.write(_ReqDelete_5F_Page.text33);
                        out.print(beanHTMLUtils.getHTMLControlHiddenLabel("NewParentTag", resource.resStr(94202)));
                        out.write(_ReqDelete_5F_Page.text33);
                        out.print(beanHTMLUtils.getHTMLInputTextbox("NewParentTag", "", 10, 10));
                        // The browse button's onClick becomes
                        // ShowReqFindFromCmd(self.document.forms[0].NewParentTag);
                        // DeleteChoice[2].checked=true. Picking a new parent from the browser
                        // therefore also selects the third option, Reparent.
                        out.write(_ReqDelete_5F_Page.text35);
                        out.print(resource.resStr(80300));
                        out.write(_ReqDelete_5F_Page.text36);
                        out.print("NewParentTag");
                        out.write(_ReqDelete_5F_Page.text37);
                        out.print("DeleteChoice");
                        out.write(_ReqDelete_5F_Page.text38);
                    }
                    else {
                        out.write(_ReqDelete_5F_Page.text33);
                        out.print(resource.resStr(36043));
                        out.write(_ReqDelete_5F_Page.text39);
                    }
                    out.write(_ReqDelete_5F_Page.text40);
                    // The requirement key travels in the hidden ReqKey field, so the control page
                    // can find the same requirement again. Two submit buttons follow, labelled
                    // from resource ids.
                    out.print(beanHTMLUtils.getHTMLInputHidden("ReqKey", String.valueOf(requirement.getKey())));
                    out.write(_ReqDelete_5F_Page.text39);
                    out.print(beanHTMLUtils.getHTMLButtonSubmit(resource.resStr(36044)));
                    out.write(_ReqDelete_5F_Page.text39);
                    out.print(beanHTMLUtils.getHTMLButtonSubmit(resource.resStr(96806)));
                    out.write(_ReqDelete_5F_Page.text41);
                    // Footer.html is included with a flush, so everything buffered so far is sent
                    // before the footer is written.
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                    out.write(_ReqDelete_5F_Page.text42);
                    // Turns tracing off on these three objects once the page body is complete.
                    servRedir.setShowTraces(false);
                    servReq.setShowTraces(false);
                    beanHTMLUtils.setShowTraces(false);
                    out.write(_ReqDelete_5F_Page.text1);
                }
                catch (Exception ex) {
                    // An exception anywhere in rendering returns the instance to the pool before
                    // it propagates. The outer catch then reports it.
                    beanUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqDelete_Page.jsp");
                    throw ex;
                }
                // Normal completion returns the checked-out instance to the pool under the same
                // page name used to take it.
                beanUtil.releaseRPXInstance(rpxPool, rpxInstance, "ReqDelete_Page.jsp");
                return;
            }
            // Not logged in: the checks below run in this order and the first that matches decides
            // the response. An online-document cookie forwards to the page that binds the document
            // editor to an active session.
            if (isOnlineDocRequest(request)) {
                out.write(_ReqDelete_5F_Page.text2);
                pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                return;
            }
            // Package explorer, popup, menu and main-frame or export requests get a script page.
            // If an opener exists it focuses the opener and points its top frame at
            // Login_Page.jsp, then closes this window after 300 milliseconds; otherwise it points
            // its own top frame there.
            if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                out.write(_ReqDelete_5F_Page.text3);
                out.write(_ReqDelete_5F_Page.text4);
                out.write(_ReqDelete_5F_Page.text5);
                return;
            }
            // Control pages are forwarded to the login page on the server instead of through a
            // script.
            if (isCtl(request)) {
                out.write(_ReqDelete_5F_Page.text2);
                pageContext.forward("Login_Page.jsp");
                return;
            }
            // remember the requested page so the login can return to it
            String requestPage = request.getRequestURI();
            if (request.getQueryString() != null) {
                requestPage = requestPage + "?" + request.getQueryString();
            }
            session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));
            out.write(_ReqDelete_5F_Page.text6);
            out.write(_ReqDelete_5F_Page.text7);
            final String queryString = request.getQueryString();
            // A fresh BeanHTMLUtils is made here, since the session-scoped one is only set up on
            // the logged-in path.
            final BeanHTMLUtils loginHtmlUtils = new BeanHTMLUtils();
            if (queryString != null) {
                // The query string is HTML encoded before being placed inside the script. "&AMP;"
                // is turned back into "&" so parameter separators survive; for example "a=1&b=2"
                // is written as "a=1&b=2".
                final String encodedQuery = loginHtmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
                // The encoded query is placed inside a double-quoted script string appended to
                // "Login_Page.jsp?", so the login page receives the same parameters. Without a
                // query the script goes to plain Login_Page.jsp.
                out.write(_ReqDelete_5F_Page.text8);
                out.print(encodedQuery);
                out.write(_ReqDelete_5F_Page.text9);
            }
            else {
                out.write(_ReqDelete_5F_Page.text10);
            }
            out.write(_ReqDelete_5F_Page.text11);
        }
        catch (Throwable t) {
            // A skip-page exception ends the page quietly; the WebSphere subtype only prints its
            // stack trace when tracing is on. Any other throwable first clears the buffered
            // output, so the error page does not follow half a form, and is then passed to
            // handlePageException.
            if (t instanceof SkipPageException) {
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                }
            }
            else {
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
            }
        }
        finally {
            // Runs on every exit, including the early returns, so the page context is always
            // released when the factory was obtained.
            if (jspFactory != null) {
                jspFactory.releasePageContext(pageContext);
            }
        }
    }

    static {
        // Nine fragments, each recorded as its path, a numeric timestamp and a readable time,
        // separated by '^'.
        _ReqDelete_5F_Page.dependants = new String[9];
        _ReqDelete_5F_Page.dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _ReqDelete_5F_Page.dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _ReqDelete_5F_Page.dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _ReqDelete_5F_Page.dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _ReqDelete_5F_Page.dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _ReqDelete_5F_Page.dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _ReqDelete_5F_Page.dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _ReqDelete_5F_Page.dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
        _ReqDelete_5F_Page.dependants[8] = "/SvcJSBrowser.jsp^1432071964193^Tue May 19 17:46:04 EDT 2015";
        // The value getVersionInformation returns.
        _ReqDelete_5F_Page.classVersion = new String("6.0.2.0");
        _ReqDelete_5F_Page.debugClassFile = false;
        functionMapper = null;
        // text1 is a bare line break; it is written many times as a spacer between steps.
        text1 = "\r\n".toCharArray();
        text2 = " ".toCharArray();
        text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        // Script for the redirect page: it focuses the opener if one exists, sends the opener's
        // top frame to the login page and closes this window after a 300 millisecond timeout;
        // otherwise it sends this window's top frame there.
        text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        // text8 and text9 surround the printed query string, so text8 ends with an opening double
        // quote and text9 starts with the closing one.
        text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
        text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
        text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        // text12 is a blank line; like text1 it is written only to shape whitespace.
        text12 = "\r\n\r\n".toCharArray();
        text13 = "\r\n\t\t\r\n".toCharArray();
        text14 = " \r\n".toCharArray();
        text15 = "\r\n\r\n\r\n".toCharArray();
        text16 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
        text17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        text19 = "\r\n\t\t".toCharArray();
        text20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
        text21 = "<script language=\"JavaScript\">\r\n".toCharArray();
        // Defines ShowReqFindFromCmd twice. The second definition, taking a multi flag, replaces
        // the first, so the one-argument call from the browse button reaches it with multi
        // undefined and opens ReqBrowser.jsp without the multi parameter.
        text22 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// devuser RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// overcharge of the function to allow multiple reqs selection\r\n\t// starts requirement browser to put tag in TagControl\t\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tShowReqFindFromCmd(TagControl, false)\r\n\t}\r\n \r\n\t// devuser RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// when multi is true allows to select multiple Reqs in ReqBrowser\r\n\tfunction ShowReqFindFromCmd(TagControl, multi)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tif(multi)\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp?multi=true\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t\telse\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
        text23 = "\r\n</script>".toCharArray();
        // Opens the body and the DelReq form and starts the section heading. The heading text is
        // printed right after this chunk from a resource string.
        text24 = "\r\n\t</head>\r\n\t<body onUnload=\"CloseReqBrowser()\">\r\n\t\t<form name=\"DelReq\" id=\"DelReq\" method=\"get\" action=\"ReqDelete_Ctl.jsp\">\r\n\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"3\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">".toCharArray();
        text25 = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        // text26 closes the spacer cell and opens the label cell's width attribute. Rows write it
        // twice in a row when they have no label.
        text26 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        text27 = "\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"label\">".toCharArray();
        text28 = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        text29 = "\" valign=\"top\">".toCharArray();
        // text30 closes a detail row and starts the next row's first cell, so rows chain without
        // separate open and close chunks.
        text30 = "</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();
        text31 = "\" valign=\"top\">\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
        text32 = "\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
        text33 = "\r\n\t\t\t\t\t\t\t".toCharArray();
        text34 = "\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t\t".toCharArray();
        text35 = "\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
        text36 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
        text37 = "); ".toCharArray();
        // Completes the onClick handler written after text37 by checking the third DeleteChoice
        // radio button.
        text38 = "[2].checked=true\">\r\n\t\t\t\t\t\t".toCharArray();
        text39 = "\r\n\t\t\t\t\t\t".toCharArray();
        text40 = "\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
        // Closes the table and form before the footer include; text42 then closes body and html.
        text41 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t\t".toCharArray();
        text42 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    }
}
