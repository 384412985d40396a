/*
 * Handles a login request. It clears any earlier login from the HTTP session and creates or reuses
 * the beans and helpers it needs in application, session and page scope. It then opens the
 * requested project for the submitted user through a pooled RPXInstance. Control runs top to
 * bottom in _jspService, and the order matters: configuration, resource strings and parameter
 * access must be set up before login reads them. On success it stores cookies, checks out a
 * license unless switching projects, marks the session logged in and redirects. On any failure it
 * hands ServRedir an error message and a return page, then returns early.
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
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanLogin;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProject;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose only request entry point is _jspService; the three public getters report
 * static metadata to the JSP runtime through JspClassInformation.
 */
public final class _Login_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {
    /**
     * Paths of the included pages this page depends on, each followed by timestamp text;
     * getDependants returns this array itself.
     */
    private static java.lang.String[] _jspDependants = new java.lang.String[5];
    static {
        _jspDependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspDependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspDependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspDependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspDependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }
    /**
     * Version text returned by getVersionInformation.
     */
    private static java.lang.String classVersion = new java.lang.String("6.0.2.0");
    
            /**
             * <p>The redirectScript is a string to redirect back to Login page</p>
             */
            final private static String redirectScript = " \r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\twindow.top.location.href=\'Login_Page.jsp\'\r\n\t\t\t</script>\r\n \t\t\t"; //$NON_NLS_1$
    /**
     * Nothing in the class assigns this, so isDebugClassFile reports false.
     */
    private static boolean isDebugClassFile = false;
    private static ProtectedFunctionMapper _jspx_fnmap_0 = null;
    public java.lang.String[] getDependants() {
        return _jspDependants;
    }
    public java.lang.String getVersionInformation() {
        return classVersion;
    }
    public boolean isDebugClassFile() {
        return isDebugClassFile;
    }
    /**
     * Fixed whitespace chunks written between processing steps; they hold only line breaks, tabs
     * and spaces, no markup.
     */
    private final static char[] _jspx_html0_0 = "\r\n".toCharArray();
    private final static char[] _jspx_html0_1 = "\t\r\n".toCharArray();
    private final static char[] _jspx_html0_2 = "\r\n\r\n".toCharArray();
    private final static char[] _jspx_html0_3 = "\r\n\t\t\r\n".toCharArray();
    private final static char[] _jspx_html0_4 = " \r\n".toCharArray();
    private final static char[] _jspx_html0_5 = "\r\n\r\n\r\n".toCharArray();
    /**
     * Character form of redirectScript, written when a project switch is asked for without an
     * earlier session, so the top window goes back to the login page.
     */
    private static final char[] _jspx_charArrayConstant0 = redirectScript.toCharArray();
    
        /**
         * Reads a request parameter through the session's ServGetParams helper rather than the raw
         * request. The s_svGetParams session attribute must already exist, or the call throws
         * NullPointerException; the first use below comes only after that helper is created.
         */
        private static java.lang.String getParameter(javax.servlet.jsp.PageContext pageContext, java.lang.String name)
        {
            return ((ServGetParams)pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameter(pageContext,name); //$NON-NLS-1$
        }
        
        /**
         * Multi-value counterpart of getParameter, with the same session-attribute precondition.
         */
        private static java.lang.String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, java.lang.String name)
        {
            return ((ServGetParams)pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE)).getParameterValues(pageContext,name); //$NON-NLS-1$
        }
        
    /**
     * Handles one request from start to end. Every exit is a return that leaves what is already
     * buffered as the response, and the finally block releases the page context on all paths, the
     * early returns included.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Page context with a session, an 8192-byte buffer and autoflush, so session is
            // non-null below and out writes into that buffer.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(_jspx_html0_0);

            // session object left over from a previous login, if any
            ServSession previousSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); //$NON-NLS-1$
            // Set before any parameter is read so form values such as the user ID and project path
            // decode as UTF-8.
            request.setCharacterEncoding("UTF-8");
            // The page asked for before the login challenge, or else the ShortCutURL parameter.
            // After a successful login it may pick the content frame; after a failed one it causes
            // the project GUID to be cleared.
            String requestPage = (String) session.getAttribute("s_sRequestPage"); //$NON-NLS-1$
            if (requestPage == null) {
                requestPage = request.getParameter("ShortCutURL"); //$NON-NLS-1$
            }
            // Clears the earlier user's data from this HTTP session and removes the package
            // explorer, so a new one is created further down instead of reusing the old tree.
            if (previousSession != null) {
                previousSession.resetUserSession(session);
                session.setAttribute("s_svPkgExplorer", null); //$NON-NLS-1$
            }
            boolean bLogin = false;
            // The session counts as logged out until a project opens; only the success path sets
            // s_bLogin back to true.
            session.setAttribute("s_bLogin", new Boolean(bLogin)); //$NON-NLS-1$
            out.write(_jspx_html0_1);
            
                // Replaces the plain text/html set when the page context was created with an
                // explicit UTF-8 charset.
                response.setContentType("text/html;charset=UTF-8");
                request.setCharacterEncoding("UTF-8");       // just in case...
                String UserAgentString = request.getHeader("USER-AGENT");
                // Whichever branch runs, the response gets the same no-cache, no-store headers and
                // an Expires date of 0, so the browser does not cache the login result.
                if ((UserAgentString != null) && (UserAgentString.indexOf("MSIE")!=-1)) {
                    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                    response.setHeader("Pragma", "no-cache");
                    response.setDateHeader("Expires", 0L);
                } else {
                    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                    response.setHeader("Pragma", "no-cache");
                    response.setDateHeader("Expires", 0L);
                }
            
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_2);
            out.write(_jspx_html0_0);

            // common beans and servlets
            BeanApplication g_bnApplication;
            // Application-scoped beans are looked up and created under a lock on the servlet
            // context, so two concurrent first requests cannot each store their own instance.
            // Session beans use the session as lock, and page beans use the page context.
            synchronized (application) {
                g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                if (g_bnApplication == null) {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            BeanResource g_bnResource;
            synchronized (application) {
                g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                if (g_bnResource == null) {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            BeanTrace p_bnTrace;
            // Page scope lasts only for this request, so this trace bean and the other page-scoped
            // helpers are new each time and are initialized again below.
            synchronized (pageContext) {
                p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                if (p_bnTrace == null) {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            BeanHTMLUtils s_bnHTMLUtils;
            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                if (s_bnHTMLUtils == null) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServRedir p_svRedir;
            synchronized (pageContext) {
                p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                if (p_svRedir == null) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServRefresh s_svRefresh;
            synchronized (session) {
                s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                if (s_svRefresh == null) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServSession s_svSession;
            synchronized (session) {
                s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                if (s_svSession == null) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServGetParams s_svGetParams;
            synchronized (session) {
                s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                if (s_svGetParams == null) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServTabbedReqProps s_svTabbedReqProps;
            // Kept in page scope, so a new instance is made on every request.
            synchronized (pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                if (s_svTabbedReqProps == null) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServLocation p_svLocation;
            synchronized (pageContext) {
                p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                if (p_svLocation == null) {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            BeanMainFrame s_bnMainFrame;
            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                if (s_bnMainFrame == null) {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServCookies p_svCookies;
            // Stored in session scope, so one cookie helper serves every request of the session.
            synchronized (session) {
                p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
                if (p_svCookies == null) {
                    p_svCookies = new ServCookies();
                    pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_2);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_3);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_4);
            out.write(_jspx_html0_2);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_2);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);

            // help
            BeanHelp g_bnHelp;
            synchronized (application) {
                g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                if (g_bnHelp == null) {
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            // BeanHelp is initialized from the resource bean. The second check traces when that
            // did not succeed, and since the check runs on every request, a later request retries
            // after g_bnResource has been initialized further down.
            if (!g_bnHelp.getInitialized()) {
                g_bnHelp.initialize(g_bnResource);
            }
            if (!g_bnHelp.getInitialized()) {
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
            out.write(_jspx_html0_2);
            out.write(_jspx_html0_0);

            // Context and session are bound again on every request because these objects outlive a
            // single request.
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);
            // trace level comes from the session or the "log" parameter
            String logParam = (String) session.getAttribute("log");
            // The first value seen is copied into the session, so later requests keep the level
            // without passing log again; when the parameter is absent, null is stored and it is
            // read again next time.
            if (logParam == null) {
                logParam = getParameter(pageContext, "log");
                session.setAttribute("log", logParam);
            }
            // A positive integer turns tracing on and zero or a negative value turns it off; text
            // such as "abc" fails parsing and leaves the current setting. For example, log=2
            // enables traces.
            if (logParam != null) {
                try {
                    p_bnTrace.setShowTraces(0 < Integer.parseInt(logParam));
                } catch (Exception e) {}
            }
            // Each helper copies the trace flag so its outputTraces output matches the level
            // chosen above.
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
            // A helper that is already initialized is only rebound to this request's page context;
            // otherwise it is fully initialized. The same rule repeats for the helpers below.
            if (!p_svRedir.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            } else {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            // Trace text gathered so far is printed into the page after each step.
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            // The first request loads configuration from WEB-INF/classes/config.txt under the web
            // root. For example, a real path of /srv/app becomes
            // /srv/app/WEB-INF/classes/config.txt, with the separator added only when it is
            // missing.
            if (!g_bnApplication.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                String realPath = pageContext.getServletContext().getRealPath("/");
                if (!realPath.endsWith(File.separator)) {
                    realPath = realPath + File.separator;
                }
                String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                File configFile = new File(configPath);
                // A missing or unreadable file shows an error that returns to Login_Page.jsp and
                // stops the request. g_bnApplication stays uninitialized, so the next request
                // tries again.
                if (!configFile.exists() || !configFile.canRead()) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath,
                            "Login_Page.jsp");
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                }
                // A failure here is only traced on the bean, and processing continues.
                try {
                    g_bnApplication.setServletContext(application);
                    g_bnApplication.initialize(configPath);
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
            // The resource bean takes its locale language and country from the application
            // configuration, so it has to come after g_bnApplication.
            if (!g_bnResource.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    g_bnResource.setServletContext(application);
                    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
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
            // The session helper rebound here is the one that receives the user ID, password and
            // project path during login below.
            if (!s_svSession.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            } else {
                s_svSession.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svSession.outputTraces());
            // The HTML helper gets context and session again right before its first initialize.
            if (!s_bnHTMLUtils.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                s_bnHTMLUtils.initialize();
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_bnHTMLUtils.outputTraces());
            // The remaining helpers follow the same initialize-or-rebind rule without their own
            // trace lines.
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
            // Once the main frame bean is set up, later requests pass the request and the help
            // bean to processContentFrame instead of initializing it again.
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
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_2);
            out.write(_jspx_html0_0);

            // RPX objects
            RPXPoolManager s_bnRPXPoolMgr;
            // One pool manager is shared by the whole application; login later asks it for the
            // pool of a project path.
            synchronized (application) {
                s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                if (s_bnRPXPoolMgr == null) {
                    s_bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServProject s_svProj;
            synchronized (session) {
                s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                if (s_svProj == null) {
                    s_svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            ServUser s_svUser;
            synchronized (session) {
                s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                if (s_svUser == null) {
                    s_svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            // Recreated here when the earlier session's package explorer was removed near the top
            // of the request.
            ServPkgExplorer s_svPkgExplorer;
            synchronized (session) {
                s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                if (s_svPkgExplorer == null) {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                }
            }
            out.write(_jspx_html0_5);
            g_bnApplication.getRPXUserID().trim();
            g_bnApplication.getRPXDomain().trim();
            g_bnApplication.getRPXServerName().trim();
            g_bnApplication.getRPXPassword().trim();
            // The three project-related helpers take the trace flag before their initialization
            // below.
            s_svProj.setShowTraces(p_bnTrace.getShowTraces());
            s_svUser.setShowTraces(p_bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
            // only install types "1" and "2" are accepted
            try {
                // A null install type makes trim throw and lands in the same catch. Any rejected
                // value or failure therefore shows one error, built from two resource strings with
                // an empty return page, and stops the request.
                String installType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
                if (!installType.equals("1") && !installType.equals("2")) {
                    throw new IllegalStateException();
                }
            } catch (Exception e) {
                p_svRedir.showError(new StringBuilder().append(g_bnResource.resStr(85500))
                        .append(g_bnResource.resStr(85303)).toString(), "");
                out.print(p_svRedir.outputTraces());
                out.print(p_bnTrace.outputTraces());
                return;
            }
            out.print(p_bnTrace.outputTraces());
            // The helpers are handled in the order 0 project, 1 user, 2 package explorer, matching
            // the index shown in the trace lines.
            ServReqWebServlet[] servlets = {s_svProj, s_svUser, s_svPkgExplorer};
            for (int i = 0; i < servlets.length; i++) {
                ServReqWebServlet servlet = servlets[i];
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                    servlet.initialize(pageContext);
                } else {
                    servlet.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(servlet.outputTraces());
                // If initialization did not succeed, the request stops before any login attempt.
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                    return;
                }
            }
            // Online document mode is on when the OnlineDocRequest parameter is present with any
            // value, or when the OnlineDocRequest cookie reads "true" in any case.
            boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
            try {
                // The JSESSIONID cookie is saved in the session only when the servlet path, after
                // its leading slash, does not contain Login_Ctl.jsp and none is saved yet. An
                // empty servlet path makes substring throw; the outer catch only traces that, and
                // p_sOnlineDocRequest is then not stored.
                String servletPath = request.getServletPath();
                if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
                        && session.getAttribute("s_oJSESSIONID") == null) {
                    session.setAttribute("s_oJSESSIONID",
                            p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                }
                // A missing cookie makes getValue throw; the empty catch keeps the flag as it was.
                try {
                    bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
                            .equalsIgnoreCase("true");
                } catch (Exception e) {}
                // Stored in page scope, so the flag lives only for this request.
                pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
            } catch (Exception e) {
                p_bnTrace.trace("JSESSIONID cookie is not set" + e);
            }
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_2);
            out.write(_jspx_html0_0);
            out.write(_jspx_html0_0);

            // login and license beans
            BeanLogin p_bnLogin;
            // Login and license beans are shared across the application, so every user's license
            // checkout and check-in go through one BeanLicense.
            synchronized (application) {
                p_bnLogin = (BeanLogin) pageContext.getAttribute("p_bnLogin", PageContext.APPLICATION_SCOPE);
                if (p_bnLogin == null) {
                    p_bnLogin = new BeanLogin();
                    pageContext.setAttribute("p_bnLogin", p_bnLogin, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(_jspx_html0_0);
            BeanLicense p_bnLicense;
            synchronized (application) {
                p_bnLicense = (BeanLicense) pageContext.getAttribute("p_bnLicense", PageContext.APPLICATION_SCOPE);
                if (p_bnLicense == null) {
                    p_bnLicense = new BeanLicense();
                    pageContext.setAttribute("p_bnLicense", p_bnLicense, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(_jspx_html0_2);
            // Project bean from the session's project helper; a project switch sets its name to
            // the selected project.
            BeanProject beanProject = s_svProj.getBeanProject(pageContext);
            out.write(_jspx_html0_0);

            // Error page used for logins that named their project through txtProject, and the ping
            // interval applied to the RPX pool.
            String loginErrorPage = g_bnApplication.getLoginErrorPage();
            int rpxTimeOut = g_bnApplication.getRPXTimeOut();
            out.println(p_bnTrace.outputTraces());
            // Form fields for user ID, password and project selection; any of them is null when
            // absent.
            String userID = getParameter(pageContext, "txtUID");
            String password = getParameter(pageContext, "txtPWD");
            String rqsFile = getParameter(pageContext, "cboCatalog");
            // 1 once a license is held for this user
            int licenseCheckedOut = 0;
            // A project switch reuses the credentials stored in the session instead of the form's
            // values, and marks the license as already held so it is not checked out again.
            if (getParameter(pageContext, "SwitchProj") != null) {
                // Without an earlier session object there is nothing to switch from, so the script
                // sends the top window to the login page.
                if (previousSession == null) {
                    out.write(_jspx_charArrayConstant0);
                    return;
                }
                licenseCheckedOut = 1;
                userID = s_svSession.getUserID();
                password = s_svSession.getUserPWD();
                // Clears the previous project GUID and resets the user session before the new
                // project opens.
                previousSession.setProjGUID(null);
                beanProject.setName(rqsFile);
                s_svSession.resetUserSession(session);
            }
            try {
                // A selection without ".rqs", in any case, is treated as a project name: it is
                // decoded from HTML form and mapped to a path by getProjPathFromProjName, while
                // "C:\p\Demo.rqs" is kept as it is. A lookup failure clears the value.
                if (rqsFile != null && rqsFile.toLowerCase().indexOf(".rqs") == -1) {
                    rqsFile = p_bnLogin.getProjPathFromProjName(p_bnLogin.htmldeFormat(rqsFile));
                }
            } catch (Exception e) {
                p_bnTrace.trace("Error getting project directory " + e);
                rqsFile = null;
            }
            p_bnTrace.trace("Login_Ctl: username: " + userID);
            // Only whether a password was supplied is traced, never its value.
            p_bnTrace.trace("Login_Ctl: was password given? " + (password != null && !password.trim().equals("")));
            p_bnTrace.trace("Login_Ctl: rqs file: " + rqsFile);
            // set when the project came from the txtProject parameter
            int fromProjectParam = 0;
            // With no usable selection, the txtProject parameter supplies the project and
            // fromProjectParam becomes 1, which later sends errors to the configured login error
            // page.
            if (rqsFile == null || rqsFile.trim().equals("")) {
                rqsFile = getParameter(pageContext, "txtProject");
                fromProjectParam = 1;
            }
            p_bnLogin.getEnumRelProjOptionNone();
            // Related-project option passed to openProject below.
            int enumRelProjOptionAsSpecified = p_bnLogin.getEnumRelProjOptionAsSpecified();
            p_bnTrace.trace("Login_Ctl: connect to external projects: " + enumRelProjOptionAsSpecified);
            out.println(p_bnTrace.outputTraces());
            // Login goes ahead only with a non-blank user ID and project; the password may be
            // blank. Otherwise the error block at the end runs.
            if (userID != null && !userID.trim().equals("") && rqsFile != null && !rqsFile.trim().equals("")) {
                try {
                    boolean bSessionCookies = false;
                    // The cookies become session cookies when the configuration asks for them.
                    if (g_bnApplication.UseSessionCookies()) {
                        bSessionCookies = true;
                    }
                    // Remembers the user and project in cookies and turns auto-suspect on in both
                    // a cookie and the user helper. Any failure here stops the login with the
                    // exception's message.
                    p_svCookies.setReqWebCookieValue2(pageContext, "LoginName", userID, bSessionCookies);
                    p_bnTrace.trace(new StringBuilder().append("Login_Ctl: set username cookie: ")
                            .append("LoginName").append("=").append(userID).toString());
                    p_svCookies.setReqWebCookieValue2(pageContext, "LoginProject", rqsFile, bSessionCookies);
                    p_bnTrace.trace(new StringBuilder().append("Login_Ctl: set project cookie: ")
                            .append("LoginProject").append("=").append(rqsFile).toString());
                    p_svCookies.setReqWebCookieValue2(pageContext, "AutoSuspectEnable", "true", bSessionCookies);
                    s_svUser.setAutoSuspect(pageContext, new Boolean(true));
                    p_bnTrace.trace(new StringBuilder().append("Login_Ctl: set autoSuspect cookie: ")
                            .append("AutoSuspectEnable").append("= true").toString());
                    out.println(p_bnTrace.outputTraces());
                } catch (Exception e) {
                    p_bnTrace.trace("Login_Ctl: failed to set cookies: " + e);
                    out.println(p_bnTrace.outputTraces());
                    p_svRedir.showError(e.getMessage(), "Login_Page.jsp");
                    return;
                }
                // Credentials and project path go into the session object before the pool lookup,
                // because the extended path used as the pool key is read from it.
                s_svSession.setUserID(userID);
                s_svSession.setUserPWD(password);
                s_svSession.setRQSFilePath(rqsFile);
                // One pool per extended project path; the ping interval is set from configuration
                // on every login.
                RPXPool rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
                rpxPool.setRPXPingInterval(rpxTimeOut);
                // Borrowed under the name Login_Ctl.jsp. Both outcomes release it under the same
                // name: the failure path inside the catch, and the success path right after the
                // try.
                RPXInstance rpx = rpxPool.getRPX("Login_Ctl.jsp");
                boolean bExclusive;
                boolean bReadOnly;
                try {
                    Project project = rpx.getProject(rqsFile);
                    // The license key is the user ID joined to the session ID; user u1 in session
                    // S1 gives u1_S1, the same key used for check-in on failure. A checkout
                    // failure is rethrown into the outer catch.
                    if (licenseCheckedOut == 0) {
                        try {
                            p_bnLicense.checkOutLicense(rpx.getBeanRPX(), userID + "_" + session.getId(), userID,
                                    s_svUser.userHostID(pageContext));
                            licenseCheckedOut = 1;
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                    // Both branches read project info into the project helper, store GUID and name
                    // in the session, close deleted external projects and sync related contexts.
                    // They differ in how the login user is checked.
                    if (project != null) {
                        // project already open in this instance
                        s_svProj.readProjInfo(rpx);
                        s_svProj.checkNchangeLoginUser(userID, password);
                        s_svSession.setProjGUID(project.getGUID());
                        s_svSession.setProjName(project.getName());
                        s_svProj.checkAndCloseDeletedExternalProjects(project);
                        project.SyncRelatedProjectContexts();
                    } else {
                        // Opens the project with the host ID, credentials and related-project
                        // option.
                        Project openedProject = rpx.openProject(rqsFile, s_svUser.userHostID(pageContext), userID,
                                password, enumRelProjOptionAsSpecified);
                        s_svProj.readProjInfo(rpx);
                        s_svSession.setProjGUID(openedProject.getGUID());
                        s_svSession.setProjName(openedProject.getName());
                        s_svProj.checkNChangeLoginUserForExtProjects(openedProject, userID, password);
                        s_svProj.checkAndCloseDeletedExternalProjects(openedProject);
                        openedProject.SyncRelatedProjectContexts();
                    }
                    synchronized (pageContext) {
                        // The instance is published in page scope for this request only.
                        pageContext.setAttribute("oRPXInstance", rpx, PageContext.PAGE_SCOPE);
                    }
                    s_svSession.setLoadProjProperties(false);
                    // Only here does s_bLogin become true. The session is then registered as an
                    // active document session under its ID, and the saved JSESSIONID cookie is
                    // dropped.
                    session.setAttribute("s_bLogin", new Boolean(true));
                    g_bnApplication.addActiveDocumentSession(session, session.getId());
                    session.removeAttribute("s_oJSESSIONID");
                    // The package tree is expanded only when no root view exists yet.
                    if (s_svPkgExplorer.getRootPackageView() == null) {
                        s_svPkgExplorer.expandRootPackage(pageContext);
                    }
                    // Exclusive and read-only state are read while the instance is still borrowed,
                    // but checked only after it is released.
                    bExclusive = rpx.getProject().IsOpenedExclusive();
                    bReadOnly = rpx.getProject().IsOpenedReadOnly();
                } catch (Exception e) {
                    // On failure, a pending requested page clears the project GUID. A license
                    // taken in this attempt, or held from a switch, is checked in, and the
                    // instance goes back to the pool before the message is built.
                    if (requestPage != null) {
                        s_svSession.setProjGUID(null);
                    }
                    if (licenseCheckedOut == 1) {
                        p_bnLicense.checkInLicense(s_svSession.getUserID() + "_" + session.getId());
                    }
                    rpxPool.releaseRPX(rpx, "Login_Ctl.jsp");
                    // Keeps the part after the last backslash for the message, so C:\proj\demo.rqs
                    // shows demo.rqs and a path without backslashes shows whole. That name and the
                    // exception message are both HTML-encoded.
                    String[] pathParts = rqsFile.split("\\\\");
                    String projFileName = pathParts[pathParts.length - 1];
                    String errorMsg = new StringBuilder().append(g_bnResource.resStr(107300)).append("<br>")
                            .append(s_bnHTMLUtils.getHTMLEncode(projFileName)).append("<br>")
                            .append(s_bnHTMLUtils.getHTMLEncode(e.getMessage())).append("<br>").toString();
                    // Logins driven by txtProject go to the configured error page when one is set;
                    // all others return to Login_Page.jsp.
                    if (fromProjectParam != 0 && loginErrorPage != null && !loginErrorPage.trim().equals("")) {
                        p_svRedir.showErrorByPage(errorMsg, loginErrorPage);
                    } else {
                        p_svRedir.showError(errorMsg, "Login_Page.jsp");
                    }
                    out.print(p_svRedir.outputTraces());
                    return;
                }
                // On success the instance is released before the mode checks and the redirect.
                rpxPool.releaseRPX(rpx, "Login_Ctl.jsp");
                try {
                    // A project opened exclusive or read-only stops here with a message from
                    // resource strings and an empty return page. By this point the session is
                    // already marked logged in.
                    if (bExclusive) {
                        p_svRedir.showError(new StringBuilder().append(g_bnResource.resStr(10105)).append("<br>")
                                .append(g_bnResource.resStr(10106)).toString(), "");
                        return;
                    }
                    if (bReadOnly) {
                        p_svRedir.showError(new StringBuilder().append(g_bnResource.resStr(10107)).append("<br>")
                                .append(g_bnResource.resStr(10108)).toString(), "");
                        return;
                    }
                } catch (Exception e) {
                    // Exceptions while building those messages are only traced, and the login
                    // continues to the redirect.
                    p_bnTrace.trace("Login_Ctl: could not determine whether project is opened read-only or exclusive, skipping error message: "
                            + e);
                }
                out.print(p_bnTrace.outputTraces());
                // Online document requests bind the new session by its ID; session S1 redirects to
                // DocEditOnline_BindToActiveSession.jsp?NewSession=true&SessionId=S1.
                if (bOnlineDocRequest) {
                    p_svRedir.reqWebReDir("DocEditOnline_BindToActiveSession.jsp?NewSession=true&SessionId="
                            + session.getId());
                } else {
                    // go to the page requested before login if it is a frame page
                    String homePageURL = s_bnMainFrame.getHomePageURL();
                    // The requested page replaces the home page in two cases. With a query string,
                    // _Frame.jsp must appear before "?", or the page must start with the context
                    // path and a slash: "Reqs_Frame.jsp?id=3" and, for context /ctx,
                    // "/ctx/Page.jsp?id=3" qualify. Without a query string it must contain
                    // _Frame.jsp but not ReqsView_Frame: "Reqs_Frame.jsp" qualifies,
                    // "ReqsView_Frame.jsp" does not.
                    if (requestPage != null && !requestPage.trim().equals("")) {
                        try {
                            if (requestPage.indexOf("?") != -1) {
                                if (requestPage.indexOf("_Frame.jsp") < requestPage.indexOf("?") && (requestPage.indexOf("_Frame.jsp") != -1
                                        || requestPage.startsWith(request.getContextPath() + "/"))) {
                                    homePageURL = requestPage;
                                }
                            } else if (requestPage.indexOf("_Frame.jsp") != -1
                                    && requestPage.indexOf("ReqsView_Frame") == -1) {
                                homePageURL = requestPage;
                            }
                        } catch (Exception e) {}
                    }
                    // Points the package explorer's sync and contents at the root package before
                    // the main frame loads.
                    s_svPkgExplorer.setSynchAndContents(s_svPkgExplorer.getRootPackageID(), s_svPkgExplorer.getRootPackageID(),
                            s_svPkgExplorer.getEnumForPkgElementType());
                    p_bnTrace.trace("Login_Ctl: page requested before login challenge: " + requestPage);
                    p_bnTrace.trace("Login_Ctl: redirecting to: " + homePageURL);
                    out.println(p_bnTrace.outputTraces());
                    // The chosen URL is stored in the main frame bean before redirecting to
                    // MainFrame.jsp.
                    s_bnMainFrame.setContentFrameURL(homePageURL);
                    p_svRedir.reqWebReDir("MainFrame.jsp");
                }
                out.print(p_svRedir.outputTraces());
                return;
            }
            // Reached when the user ID or the project is blank. The message joins three resource
            // strings separated by blank lines.
            p_bnTrace.trace("Login_Ctl: failed to get username or project, showing error");
            String errorMsg = new StringBuilder().append(g_bnResource.resStr(10100)).append("<br><br>")
                    .append(g_bnResource.resStr(10101)).append("<br><br>")
                    .append(g_bnResource.resStr(10102)).append("<br><br>").toString();
            // Same routing as a failed open: the configured page is used only for txtProject
            // logins.
            if (fromProjectParam != 0 && loginErrorPage != null && !loginErrorPage.trim().equals("")) {
                p_svRedir.showErrorByPage(errorMsg, loginErrorPage);
                return;
            }
            p_svRedir.showError(errorMsg, "Login_Page.jsp");
            return;
        } catch (Throwable t) {
            // A SkipPageException means the page chose to stop, so nothing is reported. Any other
            // throwable discards buffered output and goes to the page's error handling. The
            // runtime's own skip subclass prints its stack only when tracing is enabled.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every exit, early returns included, and returns the page context to the
            // factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
