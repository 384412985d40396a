/*
 * Renders the login form, and on the way decides whether to stop early with an error page, an XML
 * reply for online-doc requests, or an automatic redirect to Login_Ctl.jsp. Helper beans are
 * fetched from, or created in, application, session or page scope, then initialized on first use
 * or handed the new page context. The session attribute "log" sets one trace flag that is copied
 * to every helper, and buffered trace text is printed into the page after each step. Order
 * matters: the application bean must load config.txt before the resource bean takes its locale
 * from it, and the three RPX helpers must initialize or the page halts. After a full render the
 * user session is reset and invalidated.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanConfig;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLogin;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * The only instance fields are static markup arrays, so one instance can serve concurrent
 * requests. Per-user and shared state lives in scope attributes, and each get-or-create step locks
 * the object that owns that scope.
 */
public final class _Login_5F_Page extends HttpJspBase implements JspClassInformation {

    /**
     * Public no-argument constructor, which the servlet container needs to create the page
     * instance.
     */
    public _Login_5F_Page() {
    }

    /**
     * Hands the JSP runtime the static list of included fragments. Each entry joins a fragment
     * path and its modification markers with '^'.
     */
    public String[] getDependants() {
        return _Login_5F_Page_DEP;
    }

    /**
     * Returns a fixed string constant to the runtime through JspClassInformation. No other member
     * of this class calls it.
     */
    public String getVersionInformation() {
        return "6.0.2.0";
    }

    /**
     * Always reports false.
     */
    public boolean isDebugClassFile() {
        return false;
    }

    /**
     * Reads a request parameter through the ServGetParams kept in session scope (3), not straight
     * from the request. Precondition: that attribute must already exist, or the call on the null
     * cast fails. _jspService creates it before the first call.
     */
    static private String getParameter(PageContext __p, String __parameter) {
        return ((ServGetParams) __p.getAttribute("s_svGetParams", 3)).getParameter(__p, __parameter);
    }

    /**
     * Multi-valued counterpart of getParameter, with the same precondition on the session-scope
     * ServGetParams.
     */
    static private String[] getParameterValues(PageContext __p, String __parameter) {
        return ((ServGetParams) __p.getAttribute("s_svGetParams", 3)).getParameterValues(__p, __parameter);
    }

    /**
     * Runs one request from top to bottom. Each early return still passes through the finally
     * block, so the page context is released on every path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory factory = null;
        PageContext _jspx_page_context = null;
        Object page = null;
        Object config = null;
        Object exception = null;
        _Login_5F_Page toBeCalled = this;
        JspWriter out = null;
        // Any Throwable from the body is caught below and sent either to the page error handling
        // or to the skip-page path.
        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The page context joins a session (true), an 8192-byte output buffer and autoflush.
            // Until the buffer is flushed, headers set after the first writes still take effect.
            _jspx_page_context = factory.getPageContext(this, request, response, null, true, 8192, true);
            ServletContext application = _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            HttpSession session = _jspx_page_context.getSession();
            out = _jspx_page_context.getOut();
            out.write(text1);
            // The content type and request encoding are changed after text1 has been written,
            // which works only because that text is still in the uncommitted buffer. The request
            // encoding must be set before any parameter is read, or parameters would be decoded
            // with the default charset.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
            // Both branches set the same three headers, so every user agent gets no-cache,
            // no-store and an Expires date of 0 (the epoch). The user-agent test does not change
            // the response.
            if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            }
            // Line breaks between page directives. They sit in the buffer ahead of the HTML and
            // mean nothing to the browser.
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
            out.write(text2);
            out.write(text1);
            // Get-or-create pattern used for every helper below: read the attribute, and if it is
            // absent create and store it. The lock on the scope owner, here the ServletContext for
            // application scope (4), stops two concurrent requests from each creating their own
            // instance.
            Object __synchRef0 = null;
            BeanApplication g_bnApplication;
            // g_bnApplication is shared by all users. Its getInitialized flag lets only one
            // request, in practice the first, read config.txt further down.
            synchronized (application) {
                g_bnApplication = (BeanApplication) _jspx_page_context.getAttribute("g_bnApplication", 4);
                if (g_bnApplication == null) {
                    g_bnApplication = new BeanApplication();
                    _jspx_page_context.setAttribute("g_bnApplication", g_bnApplication, 4);
                }
            }
            out.write(text1);
            Object __synchRef1 = null;
            BeanResource g_bnResource;
            // g_bnResource is application-scoped too. Its locale comes from g_bnApplication, so it
            // is initialized only after that bean in the steps below.
            synchronized (application) {
                g_bnResource = (BeanResource) _jspx_page_context.getAttribute("g_bnResource", 4);
                if (g_bnResource == null) {
                    g_bnResource = new BeanResource();
                    _jspx_page_context.setAttribute("g_bnResource", g_bnResource, 4);
                }
            }
            out.write(text1);
            Object __synchRef2 = null;
            BeanTrace p_bnTrace;
            // Page-scope (1) attributes belong to this request's page context, which is released
            // in the finally block. p_bnTrace and the other page-scope helpers therefore do not
            // carry over between requests.
            synchronized (_jspx_page_context) {
                p_bnTrace = (BeanTrace) _jspx_page_context.getAttribute("p_bnTrace", 1);
                if (p_bnTrace == null) {
                    p_bnTrace = new BeanTrace();
                    _jspx_page_context.setAttribute("p_bnTrace", p_bnTrace, 1);
                }
            }
            out.write(text1);
            Object __synchRef3 = null;
            BeanHTMLUtils s_bnHTMLUtils;
            // Session-scope (3) helpers are locked on the HttpSession, so two requests from the
            // same browser share one instance.
            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils) _jspx_page_context.getAttribute("s_bnHTMLUtils", 3);
                if (s_bnHTMLUtils == null) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    _jspx_page_context.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
                }
            }
            out.write(text1);
            Object __synchRef4 = null;
            ServRedir p_svRedir;
            synchronized (_jspx_page_context) {
                p_svRedir = (ServRedir) _jspx_page_context.getAttribute("p_svRedir", 1);
                if (p_svRedir == null) {
                    p_svRedir = new ServRedir();
                    _jspx_page_context.setAttribute("p_svRedir", p_svRedir, 1);
                }
            }
            out.write(text1);
            Object __synchRef5 = null;
            ServRefresh s_svRefresh;
            synchronized (session) {
                s_svRefresh = (ServRefresh) _jspx_page_context.getAttribute("s_svRefresh", 3);
                if (s_svRefresh == null) {
                    s_svRefresh = new ServRefresh();
                    _jspx_page_context.setAttribute("s_svRefresh", s_svRefresh, 3);
                }
            }
            out.write(text1);
            Object __synchRef6 = null;
            ServSession s_svSession;
            synchronized (session) {
                s_svSession = (ServSession) _jspx_page_context.getAttribute("s_svSession", 3);
                if (s_svSession == null) {
                    s_svSession = new ServSession();
                    _jspx_page_context.setAttribute("s_svSession", s_svSession, 3);
                }
            }
            out.write(text1);
            Object __synchRef7 = null;
            // s_svGetParams must exist before the static getParameter helpers are used. The first
            // such call is the "log" lookup further down.
            ServGetParams s_svGetParams;
            synchronized (session) {
                s_svGetParams = (ServGetParams) _jspx_page_context.getAttribute("s_svGetParams", 3);
                if (s_svGetParams == null) {
                    s_svGetParams = new ServGetParams();
                    _jspx_page_context.setAttribute("s_svGetParams", s_svGetParams, 3);
                }
            }
            out.write(text1);
            Object __synchRef8 = null;
            // Stored in page scope (1) despite its s_ prefix, so it is rebuilt for each request.
            ServTabbedReqProps s_svTabbedReqProps;
            synchronized (_jspx_page_context) {
                s_svTabbedReqProps = (ServTabbedReqProps) _jspx_page_context.getAttribute("s_svTabbedReqProps", 1);
                if (s_svTabbedReqProps == null) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    _jspx_page_context.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
                }
            }
            out.write(text1);
            Object __synchRef9 = null;
            ServLocation p_svLocation;
            synchronized (_jspx_page_context) {
                p_svLocation = (ServLocation) _jspx_page_context.getAttribute("p_svLocation", 1);
                if (p_svLocation == null) {
                    p_svLocation = new ServLocation();
                    _jspx_page_context.setAttribute("p_svLocation", p_svLocation, 1);
                }
            }
            out.write(text1);
            Object __synchRef10 = null;
            BeanMainFrame s_bnMainFrame;
            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame) _jspx_page_context.getAttribute("s_bnMainFrame", 3);
                if (s_bnMainFrame == null) {
                    s_bnMainFrame = new BeanMainFrame();
                    _jspx_page_context.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
                }
            }
            out.write(text1);
            Object __synchRef11 = null;
            // Stored in session scope (3) despite its p_ prefix, so its initialized flag persists
            // and the reuse branch further down calls setPageContext.
            ServCookies p_svCookies;
            synchronized (session) {
                p_svCookies = (ServCookies) _jspx_page_context.getAttribute("p_svCookies", 3);
                if (p_svCookies == null) {
                    p_svCookies = new ServCookies();
                    _jspx_page_context.setAttribute("p_svCookies", p_svCookies, 3);
                }
            }
            out.write(text2);
            out.write(text1);
            out.write(text3);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text4);
            out.write(text2);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            Object __synchRef12 = null;
            BeanHelp g_bnHelp;
            // The help bean is application-wide and needs only one successful initialize for all
            // users.
            synchronized (application) {
                g_bnHelp = (BeanHelp) _jspx_page_context.getAttribute("g_bnHelp", 4);
                if (g_bnHelp == null) {
                    g_bnHelp = new BeanHelp();
                    _jspx_page_context.setAttribute("g_bnHelp", g_bnHelp, 4);
                }
            }
            out.write(text1);
            // Help initialization depends on g_bnResource, which the steps further down
            // initialize. On the very first request the resource bean is not ready, so help stays
            // uninitialized and the trace below is logged. A later request finds the resource
            // ready and retries.
            if (!g_bnHelp.getInitialized()) {
                g_bnHelp.initialize(g_bnResource);
            }
            if (!g_bnHelp.getInitialized()) {
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            // The servlet context and trace flag are refreshed on every request, even when the
            // bean was initialized earlier.
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
            out.write(text2);
            out.write(text1);
            // These three helpers get the current context and session before the trace flag is
            // read, so they can trace against this request.
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);
            // The session value of "log" wins. Only when it is absent is the request parameter
            // read and copied into the session, including a null, which per the servlet API just
            // removes the attribute. For example, ?log=1 parses to 1 > 0 and tracing is on; log=0
            // turns it off; log=abc fails to parse and leaves the default.
            String strTraceFlag = (String) session.getAttribute("log");
            if (strTraceFlag == null) {
                strTraceFlag = getParameter(_jspx_page_context, "log");
                session.setAttribute("log", strTraceFlag);
            }
            if (strTraceFlag != null) {
                try {
                    p_bnTrace.setShowTraces(0 < Integer.parseInt(strTraceFlag));
                } catch (Exception e) {
                }
            }
            // Copies the single trace flag into each helper so all of them agree before any of
            // them is initialized.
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
            // Pattern repeated for each helper: initialize with the page context on first use,
            // otherwise swap in this request's page context. A reused helper would otherwise keep
            // the previous request's context, which has already been released.
            if (!p_svRedir.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(_jspx_page_context);
            } else {
                p_svRedir.setPageContext(_jspx_page_context);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            // Trace text is printed into the HTML right after each step, so the output shows how
            // far initialization got.
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            if (!g_bnApplication.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // Builds <real path>/WEB-INF/classes/config.txt. For example, a real path of
                // /srv/app gains a trailing separator and gives
                // /srv/app/WEB-INF/classes/config.txt. If the path already ends with one, no
                // second separator is added.
                String apppath = _jspx_page_context.getServletContext().getRealPath("/");
                if (!apppath.endsWith(File.separator)) {
                    apppath = apppath + File.separator;
                }
                String configFile = apppath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFile);
                File configFileObject = new File(configFile);
                // A missing or unreadable file shows an error page that points back to
                // Login_Page.jsp and stops this request. g_bnApplication stays uninitialized, so
                // the next request tries again.
                if (!configFileObject.exists() || !configFileObject.canRead()) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFile);
                    p_svRedir.showError((new StringBuilder()).append("The RequisiteWeb configuration file could not be read: ").append(configFile).toString(), "Login_Page.jsp");
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                }
                // Initialization failures are traced and not rethrown. The page carries on with
                // whatever state the bean reached, and getInitialized decides whether a later
                // request retries.
                try {
                    g_bnApplication.setServletContext(application);
                    g_bnApplication.initialize(configFile);
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                    g_bnApplication.trace((new StringBuilder()).append("SvcCommonObjects: failed to initialize g_bnApplication: ").append(e).toString());
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
            if (!g_bnResource.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    g_bnResource.setServletContext(application);
                    // The locale is built from the language and country that g_bnApplication read
                    // from config. This is why the resource bean is initialized after the
                    // application bean.
                    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                } catch (Exception e) {
                    g_bnResource.trace((new StringBuilder()).append("SvcCommonObjects: failed to initialize g_bnResource: ").append(e).toString());
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnResource.outputTraces());
            if (!s_svRefresh.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                s_svRefresh.initialize(_jspx_page_context);
            } else {
                s_svRefresh.setPageContext(_jspx_page_context);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());
            if (!s_svSession.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(_jspx_page_context);
            } else {
                s_svSession.setPageContext(_jspx_page_context);
                p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svSession.outputTraces());
            // The HTML utility bean needs the context and session set before initialize(). These
            // are set again here even though the same calls ran earlier in this request.
            if (!s_bnHTMLUtils.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                s_bnHTMLUtils.initialize();
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_bnHTMLUtils.outputTraces());
            if (!p_svLocation.getInitialized()) {
                p_svLocation.initialize(_jspx_page_context);
            } else {
                p_svLocation.setPageContext(_jspx_page_context);
            }
            if (!s_svGetParams.getInitialized()) {
                s_svGetParams.initialize(_jspx_page_context);
            } else {
                s_svGetParams.setPageContext(_jspx_page_context);
            }
            if (!s_svTabbedReqProps.getInitialized()) {
                s_svTabbedReqProps.initialize(_jspx_page_context);
            } else {
                s_svTabbedReqProps.setPageContext(_jspx_page_context);
            }
            // Unlike the other helpers, a reused main frame is not given the page context. It
            // processes the content frame from the request and the help bean instead.
            if (!s_bnMainFrame.getInitialized()) {
                s_bnMainFrame.initialize();
            } else {
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
            }
            if (!p_svCookies.getInitialized()) {
                p_svCookies.initialize(_jspx_page_context);
            } else {
                p_svCookies.setPageContext(_jspx_page_context);
            }
            // Cookies take the trace flag only after initialize or setPageContext, whereas the
            // helpers earlier took it before their initialization.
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
            out.write(text2);
            out.write(text1);
            Object __synchRef13 = null;
            // Same get-or-create pattern in application scope for the pool manager. The reference
            // is held only inside this block.
            synchronized (application) {
                RPXPoolManager s_bnRPXPoolMgr = (RPXPoolManager) _jspx_page_context.getAttribute("s_bnRPXPoolMgr", 4);
                if (s_bnRPXPoolMgr == null) {
                    s_bnRPXPoolMgr = new RPXPoolManager();
                    _jspx_page_context.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
                }
            }
            out.write(text1);
            Object __synchRef14 = null;
            ServProject s_svProj;
            synchronized (session) {
                s_svProj = (ServProject) _jspx_page_context.getAttribute("s_svProj", 3);
                if (s_svProj == null) {
                    s_svProj = new ServProject();
                    _jspx_page_context.setAttribute("s_svProj", s_svProj, 3);
                }
            }
            out.write(text1);
            Object __synchRef15 = null;
            ServUser s_svUser;
            synchronized (session) {
                s_svUser = (ServUser) _jspx_page_context.getAttribute("s_svUser", 3);
                if (s_svUser == null) {
                    s_svUser = new ServUser();
                    _jspx_page_context.setAttribute("s_svUser", s_svUser, 3);
                }
            }
            out.write(text1);
            Object __synchRef16 = null;
            ServPkgExplorer s_svPkgExplorer;
            synchronized (session) {
                s_svPkgExplorer = (ServPkgExplorer) _jspx_page_context.getAttribute("s_svPkgExplorer", 3);
                if (s_svPkgExplorer == null) {
                    s_svPkgExplorer = new ServPkgExplorer();
                    _jspx_page_context.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
                }
            }
            out.write(text5);
            // Each getter's result is trimmed, so each must return non-null here or the request
            // fails into the outer catch.
            String strRpxUserID = g_bnApplication.getRPXUserID().trim();
            String strRpxDomain = g_bnApplication.getRPXDomain().trim();
            String strRpxServer = g_bnApplication.getRPXServerName().trim();
            String strRpxPassword = g_bnApplication.getRPXPassword().trim();
            boolean blnRpxUseNTUser = false;
            s_svProj.setShowTraces(p_bnTrace.getShowTraces());
            s_svUser.setShowTraces(p_bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
            // Defaults to "1". Only "1" or "2" is accepted. Any other value, or any exception from
            // the getter or trim, reaches the catch. The IllegalStateException is thrown just to
            // share that error path.
            String strRpxInstallType = "1";
            try {
                strRpxInstallType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace((new StringBuilder()).append("SvcRPXObjects: install type: ").append(strRpxInstallType).toString());
                if (!strRpxInstallType.equals("1") && !strRpxInstallType.equals("2")) {
                    throw new IllegalStateException();
                }
            } catch (Exception e) {
                // The error text joins two resource strings. An empty target page is passed, and
                // the request stops after printing traces.
                p_svRedir.showError((new StringBuilder()).append(g_bnResource.resStr(85500)).append(g_bnResource.resStr(85303)).toString(), "");
                out.print(p_svRedir.outputTraces());
                out.print(p_bnTrace.outputTraces());
                return;
            }
            out.print(p_bnTrace.outputTraces());
            // The project, user and package-explorer helpers are handled the same way through
            // their shared base type. Index i (0, 1, 2) identifies them in the traces.
            ServReqWebServlet rpxServlets[] = { s_svProj, s_svUser, s_svPkgExplorer };
            for (int i = 0; i < rpxServlets.length; i++) {
                ServReqWebServlet servlet = rpxServlets[i];
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace((new StringBuilder()).append("SvcRPXObjects: servlet ").append(i).append(" is not initialized").toString());
                    servlet.initialize(_jspx_page_context);
                } else {
                    servlet.setPageContext(_jspx_page_context);
                    p_bnTrace.trace((new StringBuilder()).append("SvcRPXObjects: servlet ").append(i).append(" is initialized; reset page context").toString());
                }
                out.print(p_bnTrace.outputTraces());
                out.print(servlet.outputTraces());
                // If a helper is still not initialized after initialize, the page stops with no
                // error page, leaving only the traces written so far.
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace((new StringBuilder()).append("SvcRPXObjects: halting; initialization failed for servlet ").append(i).toString());
                    return;
                }
            }
            // The request counts as an online-doc request if the OnlineDocRequest parameter is
            // present with any value, or if the cookie of that name equals "true" in any letter
            // case.
            boolean isOnlineDocRequest = getParameter(_jspx_page_context, "OnlineDocRequest") != null;
            try {
                String sServletURL = request.getServletPath();
                // substring(1) drops the leading '/'. Outside Login_Ctl.jsp, and only once per
                // session, the JSESSIONID cookie object is stored with the session id passed as
                // the third argument. An empty servlet path makes substring(1, 0) throw, which the
                // outer catch only traces.
                if (sServletURL.substring(1, sServletURL.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) {
                    session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(_jspx_page_context, "JSESSIONID", session.getId()));
                }
                // Any exception from the cookie lookup or getValue leaves the flag as the
                // parameter set it.
                try {
                    isOnlineDocRequest = isOnlineDocRequest || p_svCookies.getReqWebCookie(_jspx_page_context, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                } catch (Exception ex) {
                }
                // The result is kept in page scope as a Boolean under p_sOnlineDocRequest.
                _jspx_page_context.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), 1);
            } catch (Exception e) {
                p_bnTrace.trace((new StringBuilder()).append("JSESSIONID cookie is not set").append(e).toString());
            }
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);
            Object __synchRef17 = null;
            BeanLogin p_bnLogin;
            // p_bnLogin is application-scoped despite its p_ prefix, so the catalog list it loads
            // is shared by all users.
            synchronized (application) {
                p_bnLogin = (BeanLogin) _jspx_page_context.getAttribute("p_bnLogin", 4);
                if (p_bnLogin == null) {
                    p_bnLogin = new BeanLogin();
                    _jspx_page_context.setAttribute("p_bnLogin", p_bnLogin, 4);
                }
            }
            out.write(text4);
            Object __synchRef18 = null;
            BeanXmlUtils s_bnXmlUtils;
            synchronized (session) {
                s_bnXmlUtils = (BeanXmlUtils) _jspx_page_context.getAttribute("s_bnXmlUtils", 3);
                if (s_bnXmlUtils == null) {
                    s_bnXmlUtils = new BeanXmlUtils();
                    _jspx_page_context.setAttribute("s_bnXmlUtils", s_bnXmlUtils, 3);
                }
            }
            out.write(text1);
            // An online-doc request gets an XML reply built from a resource string and no HTML
            // form. Only the whitespace written earlier comes before it.
            if (isOnlineDocRequest) {
                out.print(s_bnXmlUtils.getReqWebResponseXML(g_bnResource.resStr(300002), null));
                return;
            }
            // The LoginName and LoginProject cookies later prefill the user field and preselect a
            // catalog option.
            String strCookieLogonName = p_svCookies.getReqWebCookieValue(_jspx_page_context, "LoginName");
            p_bnTrace.trace((new StringBuilder()).append("Cookie logon name: ").append(strCookieLogonName).toString());
            out.println(p_bnTrace.outputTraces());
            String strCookieLogonProj = p_svCookies.getReqWebCookieValue(_jspx_page_context, "LoginProject");
            p_bnTrace.trace((new StringBuilder()).append("Cookie logon proj: ").append(strCookieLogonProj).toString());
            out.println(p_bnTrace.outputTraces());
            BeanConfig beanConfig = g_bnApplication.getBeanConfig();
            // Without a config bean the catalog path cannot be found, so the page shows an error
            // pointing back to Login_Page.jsp and stops.
            if (beanConfig == null) {
                p_bnTrace.trace("BeanConfig is null?");
                p_svRedir.showError(g_bnResource.resStr(71701), "Login_Page.jsp");
                return;
            }
            String sRPXCatPath = beanConfig.getRPXCatalogPath(_jspx_page_context.getServletContext());
            p_bnTrace.trace((new StringBuilder()).append("Catalog path=").append(sRPXCatPath).toString());
            out.println(p_bnTrace.outputTraces());
            p_bnTrace.trace((new StringBuilder()).append("Config.txt path: ").append(beanConfig.getConfigPath()).toString());
            p_bnTrace.trace((new StringBuilder()).append("RPX Server domain: ").append(beanConfig.getRPXDomain()).toString());
            p_bnTrace.trace((new StringBuilder()).append("RPX Server machine: ").append(beanConfig.getRPXServerName()).toString());
            p_bnTrace.trace((new StringBuilder()).append("RPX Server UID: ").append(beanConfig.getRPXUserID()).toString());
            p_bnTrace.trace((new StringBuilder()).append("Catalog path: ").append(sRPXCatPath).toString());
            // Form fields are read through the session's ServGetParams.
            String strLoginNameOut = getParameter(_jspx_page_context, "txtUID");
            String strLoginPwdOut = getParameter(_jspx_page_context, "txtPWD");
            String strLoginCatalog = getParameter(_jspx_page_context, "cboCatalog");
            String strLoginProject = getParameter(_jspx_page_context, "txtProject");
            // blnSystemEnglish, as named, is true when the JVM user.language is set and is not
            // "en". For example, "fr" gives true, while "en" or an unset property gives false.
            String strSystem = System.getProperty("user.language");
            boolean blnSystemEnglish = false;
            if (strSystem != null && !strSystem.equalsIgnoreCase("en")) {
                blnSystemEnglish = true;
            }
            // When that flag is true, or the submitted name equals resource string 60010 in any
            // case, the name and password are cleared. The automatic redirect below then cannot
            // happen.
            if (blnSystemEnglish || strLoginNameOut != null && strLoginNameOut.equalsIgnoreCase(g_bnResource.resStr(60010))) {
                strLoginNameOut = null;
                strLoginPwdOut = null;
            }
            // The refresh check runs first. The shared catalog list is reloaded only when a
            // refresh is requested or when no entries are loaded yet (count 0). Any failure shows
            // an error page and stops.
            s_svRefresh.checkForUserRefresh(_jspx_page_context);
            try {
                if (s_svRefresh.getRefresh() || p_bnLogin.getCatalogCount() == 0) {
                    p_bnLogin.loadCatalogList(sRPXCatPath);
                }
                p_bnTrace.trace(p_bnLogin.getBeanLoginTraces());
                p_bnTrace.outputTraces();
            } catch (Exception e) {
                p_bnTrace.trace("Unable to load catalog list");
                p_svRedir.showError(g_bnResource.resStr(71702), "Login_Page.jsp");
                return;
            }
            // Auto-login needs a name plus a catalog or a project. A project name overrides
            // cboCatalog with the path looked up from the loaded list. If that lookup gives null,
            // the form is rendered instead, and the project still drives preselection.
            if (strLoginNameOut != null && (strLoginCatalog != null || strLoginProject != null)) {
                if (strLoginProject != null) {
                    p_bnTrace.trace((new StringBuilder()).append("Number of catalog entries are ").append(p_bnLogin.getCatalogCount()).toString());
                    strLoginCatalog = p_bnLogin.getProjPathFromProjName(strLoginProject);
                }
                if (strLoginCatalog != null) {
                    // With name ann, no password and path p, this yields Login_Ctl.jsp?txtUID=<enc
                    // ann>&cboCatalog=<enc p>&chkConnExtProj=CHECKED, each value passed through
                    // getURLEncode. txtPWD is added only when a password was given.
                    p_svRedir.reqWebReDir((new StringBuilder()).append("Login_Ctl.jsp?txtUID=").append(s_bnHTMLUtils.getURLEncode(strLoginNameOut)).append(strLoginPwdOut != null ? (new StringBuilder()).append("&txtPWD=").append(s_bnHTMLUtils.getURLEncode(strLoginPwdOut)).toString() : "").append("&cboCatalog=").append(s_bnHTMLUtils.getURLEncode(strLoginCatalog)).append("&").append("chkConnExtProj").append("=").append("CHECKED").toString());
                    return;
                }
            }
            // A page stored in the session under s_sRequestPage is sent on as the hidden
            // ShortCutURL field.
            String strShortCutURL = (String) session.getAttribute("s_sRequestPage");
            String sLanguage = System.getProperty("user.language");
            String sDefHelpImg = "e_help.gif";
            String sDefHelpRolImg = "e_help_h.gif";
            String sDefHelpValue = "e_help";
            String sDefHomeImg = "e_home.gif";
            String sDefHomeRolImg = "e_home_h.gif";
            String sDefHomeValue = "e_home";
            // A "ja" JVM language picks the j_ image and value names; every other value, or an
            // unset property, keeps the e_ ones.
            if (sLanguage != null && sLanguage.equalsIgnoreCase("ja")) {
                sDefHelpImg = "j_help.gif";
                sDefHelpRolImg = "j_help_h.gif";
                sDefHelpValue = "j_help";
                sDefHomeImg = "j_home.gif";
                sDefHomeRolImg = "j_home_h.gif";
                sDefHomeValue = "j_home";
            }
            out.write(text6);
            // The window title is the configured base caption followed by a resource string.
            out.print(g_bnApplication.getBrowserBaseCaption() + g_bnResource.resStr(60005));
            out.write(text7);
            out.write(text1);
            out.write(text8);
            out.write(text9);
            out.write(text10);
            out.write(text11);
            out.write(text12);
            out.write(text10);
            out.write(text1);
            out.write(text13);
            out.write(text14);
            // Fills the gap between text14 and text15 in the help script. The help frame URL is
            // built as ...Help_Frame.jsp?Context=' + sDest, so OpenHelpWindow('login_help') asks
            // for Context=login_help.
            out.print("Context");
            out.write(text15);
            out.write(text10);
            out.write(text11);
            out.write(text16);
            out.write(text17);
            out.write(text18);
            // text18 ends inside an href attribute, so this resource string is the header link's
            // target. The one printed after text19 is the link's text.
            out.print(g_bnResource.resStr(106000));
            out.write(text19);
            out.print(g_bnResource.resStr(89801));
            out.write(text20);
            // The help link, which calls OpenHelpWindow('login_help'), appears only when the
            // config does not disable help on the login page.
            if (!g_bnApplication.getDisableHelpOnLoginPage()) {
                out.write(text21);
                out.print(g_bnResource.resStr(11000));
                out.write(text22);
            }
            out.write(text23);
            out.write(text24);
            out.write(text25);
            out.write(text26);
            out.write(text25);
            // Customizable HTML fragments are included with flush=true. From the first include on,
            // the response is committed, and later header changes cannot take effect.
            JspRuntimeLibrary.include(request, response, "LoginTop.html", out, true);
            out.write(text27);
            out.write(text24);
            out.write(text25);
            out.write(text28);
            out.write(text25);
            JspRuntimeLibrary.include(request, response, "LoginLeft.html", out, true);
            out.write(text29);
            // Written into the form only when present, HTML-encoded so the stored URL cannot break
            // the attribute.
            out.print(strShortCutURL != null ? s_bnHTMLUtils.getHTMLInputHidden("ShortCutURL", s_bnHTMLUtils.getHTMLEncode(strShortCutURL)) : "");
            out.write(text25);
            // The trace flag travels as a hidden "log" field to the form's target, because this
            // session is invalidated at the end of the render.
            out.print(strTraceFlag != null ? s_bnHTMLUtils.getHTMLInputHidden("log", s_bnHTMLUtils.getHTMLEncode(strTraceFlag)) : "");
            out.write(text30);
            out.print(g_bnResource.resStr(10009));
            out.write(text31);
            out.print(g_bnResource.resStr(10010));
            out.write(text32);
            out.print(s_bnHTMLUtils.getHTMLControlLabel("cboCatalog", g_bnResource.resStr(60000)));
            out.write(text33);
            // The boolean is joined into the handler as the literal true or false, which the
            // client script receives as bDisableCreateProject.
            out.println("<select name=\"cboCatalog\" id=\"cboCatalog\" dojoType=\"dijit.form.ComboBox\" autocomplete=\"false\" onChange=\"NavFromSelectToURL(this," + g_bnApplication.getDisableCreateProjFeat() + ");\">");
            // Option 0 is the placeholder with an empty value. When project creation is enabled,
            // option 1 is the create-project page, and the inline script after the select depends
            // on that index.
            out.println("<option value=\"\">(" + g_bnResource.resStr(10005) + ")</option>");
            if (!g_bnApplication.getDisableCreateProjFeat()) {
                out.println("<option value=\"ProjCreate_Page.jsp\">(" + g_bnResource.resStr(23102) + ")</option>");
            }
            // The keys are catalog paths and the values are display names. LinkedHashMap keeps the
            // order in which the list was loaded.
            LinkedHashMap l1 = p_bnLogin.getCatalogList();
            Iterator it = l1.keySet().iterator();
            // once the requested project is matched, the cookie's project is no longer preselected
            int defaultProjFound = 0;
            while (it.hasNext()) {
                p_bnTrace.trace("Trying to process Catalog entry");
                String sCurrProjPath = (String) it.next();
                // A null path or a null name skips the entry, so every option written has both.
                if (sCurrProjPath == null) {
                    continue;
                }
                String sCurrentProject = (String) l1.get(sCurrProjPath);
                if (sCurrentProject != null) {
                    String sCatName;
                    // Paths containing "Project_Section" become bold heading options with an empty
                    // value. The client script resets the box to the placeholder when such an
                    // option is picked.
                    if (sCurrProjPath.contains("Project_Section"))
                        sCatName = "<option style=\"font-weight:bold\" value=\"\"";
                    else
                        sCatName = "<option value=\"" + s_bnHTMLUtils.getHTMLEncode(sCurrProjPath) + "\"";
                    // The requested project is matched by name, in any case. The cookie is matched
                    // against the path and is checked only for entries reached before a name
                    // match.
                    if (strLoginProject != null && strLoginProject.equalsIgnoreCase(sCurrentProject)) {
                        sCatName = sCatName + " selected ";
                        defaultProjFound = 1;
                    } else if (defaultProjFound == 0 && strCookieLogonProj != null && strCookieLogonProj.equalsIgnoreCase(sCurrProjPath))
                        sCatName = sCatName + " selected ";
                    // The option text is the project name passed through htmlFormat; the value
                    // attribute was HTML-encoded above.
                    out.println((new StringBuilder()).append(sCatName).append(">").append(p_bnLogin.htmlFormat(sCurrentProject)).append("</option>").toString());
                }
            }

            out.println("</select>");
            out.write(text34);
            // Completes the if ( ... ) begun in text34. When creation is enabled, a restored
            // selection at option 1 is moved back to the placeholder. When it is disabled, option
            // 1 is an ordinary catalog and keeps its selection.
            out.print(!g_bnApplication.getDisableCreateProjFeat());
            out.write(text35);
            out.print(s_bnHTMLUtils.getHTMLControlLabel("txtUID", g_bnResource.resStr(60001)));
            out.write(text36);
            // The user field is prefilled from the LoginName cookie, HTML-encoded. The password
            // field markup in text38 carries no value.
            out.print(strCookieLogonName != null ? s_bnHTMLUtils.getHTMLEncode(strCookieLogonName) : null);
            out.write(text37);
            out.print(s_bnHTMLUtils.getHTMLControlLabel("txtPWD", g_bnResource.resStr(60002)));
            out.write(text38);
            // The same resource string as the section heading above is used as the submit button's
            // label.
            out.print(g_bnResource.resStr(10009));
            out.write(text39);
            out.print(g_bnResource.resStr(61001));
            out.write(text40);
            p_bnTrace.trace("Getting the DemoLogin from config");
            // The demo link appears only when the Login section's DemoLogin value, trimmed, equals
            // "true" in any case.
            String demoLogin = beanConfig.getConfigValue("Login", "DemoLogin");
            p_bnTrace.trace((new StringBuilder()).append("Demo login value is ").append(demoLogin).toString());
            out.print(p_bnTrace.outputTraces());
            if (demoLogin != null && demoLogin.trim().equalsIgnoreCase("true")) {
                p_bnTrace.trace("Displaying the link to DemoLogin_Page.jsp");
                out.print("<br>");
                out.print("<a href=\"DemoLogin_Page.jsp\">Click here to create your own demo project and log in</a>");
                out.print("<br>");
                out.print("<br>");
            }
            out.write(text41);
            out.write(text24);
            out.write(text25);
            out.write(text42);
            out.write(text25);
            JspRuntimeLibrary.include(request, response, "LoginRight.html", out, true);
            out.write(text43);
            out.write(text24);
            out.write(text25);
            out.write(text44);
            out.write(text25);
            JspRuntimeLibrary.include(request, response, "LoginFooter.html", out, true);
            out.write(text45);
            out.write(text46);
            out.write(text47);
            out.write(text48);
            out.write(text49);
            out.print(g_bnResource.resStr(106001));
            out.write(text50);
            out.print(g_bnResource.resStr(61000));
            out.write(text51);
            // After a full render, the user session is reset and then invalidated. Every
            // session-scoped helper and attribute set during this request is dropped, and the next
            // request starts a new session.
            s_svSession.resetUserSession(session);
            p_bnTrace.outputTraces();
            session.invalidate();
            return;
        } catch (Throwable t) {
            if (!(t instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every path, including each early return, and releases the page context along
            // with its page-scope helpers.
            if (factory != null)
                factory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Fragment paths joined with modification markers by '^', returned by getDependants.
     */
    private static final String _Login_5F_Page_DEP[] = { "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015", "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015", "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015", "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015", "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015", "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015", "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015", "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015", "/SvcStyleMenu.jsp^1432072056584^Tue May 19 17:47:36 EDT 2015" };
    private static final char text31[] = "</font></td>\r\n\t\t\t\t\t\t\t\t\t\t</tr>\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\t\t<tr class=\"loginPageTR\">\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageLabel\"><font class=\"Label\">".toCharArray();
    private static final char text41[] = "\r\n\t\t\t\t\t\t\t\t</table>\r\n             \t\t\t\t</td>\r\n             \t\t\t\t<td align=\"center\">\r\n             \t\t\t\t\t".toCharArray();
    private static final char text16[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Menu.css\">\r\n".toCharArray();
    private static final char text8[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char text6[] = "\r\n<html>\r\n\t<head>\r\n\t\t<title>".toCharArray();
    private static final char text4[] = " \r\n".toCharArray();
    private static final char text29[] = "\r\n\t\t\t\t\t\t\t</td>\r\n             \t\t\t\t<td>\r\n             \t\t\t\t\t".toCharArray();
    private static final char text32[] = "</font></td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\"><font class=\"label\">".toCharArray();
    private static final char text50[] = "\" id=\"mastFtIBMLogo\" title=\"Corvane\" onclick=\"blurAnchor(this);\">Corvane</a></li>\r\n\t\t\t        </ul>\r\n\t\t\t    </div>\r\n\t\t\t    <div id=\"mastFtCopyright\">\r\n\t\t\t\t\t<ul>\r\n\t   \t\t\t\t\t<li><span>".toCharArray();
    private static final char text30[] = "\r\n\t\t\t\t\t\t\t\t<table id=\"loginPageTable\" align =\"center\" width=\"260\">\r\n\t\t\t\t\t\t\t\t\t<tr class=\"loginPageTR\">\r\n\t\t\t\t\t\t\t\t\t\t<td id=\"loginPageHeading\"><font class=\"loginSectionHeading\">".toCharArray();
    private static final char text49[] = "\r\n\t\t\t</div>\r\n\t\t\t<div id=\"mastFooter\" dojoType=\"dijit.layout.ContentPane\" layoutAlign=\"bottom\" tabindex=\"0\">\r\n\t\t\t    <div id=\"mastFtLogo\">\r\n\t\t\t    \t<ul>\r\n\t    \t\t\t\t<li><a href=\"".toCharArray();
    private static final char text40[] = "&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t</tr>\t\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
    private static final char text11[] = " ".toCharArray();
    private static final char text22[] = "</a></li>\r\n\t\t\t        \t".toCharArray();
    private static final char text43[] = "\r\n             \t\t\t\t</td>\r\n             \t\t\t</tr>\r\n             \t\t\t<tr>\r\n\t\t\t\t\t\t\t<td></td>\r\n             \t\t\t\t<td align=\"center\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char text25[] = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Script fragment whose if ( is closed by the boolean printed after it and by text35.
     */
    private static final char text34[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t<SCRIPT language=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t// RATLC00765914: Pressing 'Log In' after selecting <Create Project> returns an error\r\n\t\t\t\t\t\t\t\t\t\t\t\tvar selectBox = document.getElementById('cboCatalog');\r\n\t\t\t\t\t\t\t\t\t\t\t\t//Dorian(DXR). 05/March/2010. RATLC01310234 - Reqweb 7.1.1 - Project is not pre-selected when \"Create a Project\" is disabled\r\n\t\t\t\t\t\t\t\t\t\t\t\t//Check if \"DisableCreateProject\" is false, so don't do the next condition, because it just apply when we try to create\r\n\t\t\t\t\t\t\t\t\t\t\t\t//a new project and \"DisableCreateProject\" remove the option to create a new project.\r\n\t\t\t\t\t\t\t\t\t\t\t\tif (".toCharArray();
    private static final char text42[] = "<!-- Contents of LoginRight.html inserted here -->".toCharArray();
    /**
     * Client head script. It loads the widget library, breaks out of any frame set by reloading
     * Login_Page.jsp at the top level, and defines NavFromSelectToURL. That handler opens
     * ProjCreate_Page.jsp when the second store item is picked and creation is allowed, and resets
     * the box when the picked item's value is empty.
     */
    private static final char text17[] = "\r\n\t\t<script type=\"text/javascript\" src=\"dojo101/dojo/dojo.js\" djConfig=\"parseOnLoad: true, isDebug: false\"></script>\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tdojo.require(\"dijit.layout.ContentPane\");\r\n\t\t\tdojo.require(\"dijit.layout.LayoutContainer\");\r\n\t\t\tdojo.require(\"dojo.parser\");\t// scan page for widgets and instantiate t\r\n\t\t\tdojo.require(\"dijit.form.ComboBox\"); //QLM RATLC01045324 (22-09-10) added to support dojo combobox\r\n\t\t\t\r\n\t\t\r\n\t\t\tfunction correctPNG() // correctly handle PNG transparency in Win IE 5.5 & 6.\r\n\t\t\t{\r\n\t\t\t   var arVersion = navigator.appVersion.split(\"MSIE\")\r\n\t\t\t   var version = parseFloat(arVersion[1])\r\n\t\t\t   if ((version >= 5.5) && (document.body.filters)) \r\n\t\t\t   {\r\n\t\t\t   \t  for(var i=0; i<document.images.length; i++)\r\n\t\t\t      {\r\n\t\t\t         var img = document.images[i]\r\n\t\t\t         var imgName = img.src.toUpperCase()\r\n\t\t\t         if (imgName.substring(imgName.length-3, imgName.length) == \"PNG\")\r\n\t\t\t         {\r\n\t\t\t            var imgID = (img.id) ? \"id='\" + img.id + \"' \" : \"\"\r\n\t\t\t            var imgClass = (img.className) ? \"class='\" + img.className + \"' \" : \"\"\r\n\t\t\t            var imgTitle = (img.title) ? \"title='\" + img.title + \"' \" : \"title='\" + img.alt + \"' \"\r\n\t\t\t            var imgStyle = \"display:inline-block;\" + img.style.cssText \r\n\t\t\t            if (img.align == \"left\") imgStyle = \"float:left;\" + imgStyle\r\n\t\t\t            if (img.align == \"right\") imgStyle = \"float:right;\" + imgStyle\r\n\t\t\t            if (img.parentElement.href) imgStyle = \"cursor:hand;\" + imgStyle\r\n\t\t\t            var strNewHTML = \"<span \" + imgID + imgClass + imgTitle\r\n\t\t\t            + \" style=\\\"\" + \"width:\" + img.width + \"px; height:\" + img.height + \"px;\" + imgStyle + \";\"\r\n\t\t\t            + \"filter:progid:DXImageTransform.Microsoft.AlphaImageLoader\"\r\n\t\t\t            + \"(src=\\'\" + img.src + \"\\', sizingMethod='scale');\\\"></span>\" \r\n\t\t\t            img.outerHTML = strNewHTML\r\n\t\t\t            i = i-1\r\n\t\t\t         }\r\n\t\t\t      }\r\n\t\t\t   }    \r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tdojo.addOnLoad(function() {\r\n\t\t\t\tcorrectPNG();\r\n\t\t\t\tdocument.getElementById(\"mainDiv\").style.display = \"none\";\r\n\t\t\t\tdocument.getElementById(\"mainDiv\").style.display = \"\";\r\n\t\t\t});\r\n\t\t\t\r\n\t\t\t//Dorian(DXR). 02/March/2011. RATLC00424444. JavaScript Label deprecated was eliminated also, some HTML comments was caussing conflicts and sometimes it doesn't permit the page to load all teh code.\r\n\r\n\t\t\t// make sure that the login page always appears on top\r\n\t\t\tif (window.top.frames.length != 0) {\r\n\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t}\r\n\r\n\t\t\t// change to the URL selected at the cltOption option group\r\n\t\t\t//Dorian(DXR). 25/April/2011. RATLC01523688. Receive now \"bDisableCreateProject\" boolean parameter, we don't want to open \"ProjCreate_Page.jsp\" if this parameter is \"true\".\r\n\t\t\tfunction NavFromSelectToURL(ctlOption, bDisableCreateProject)\r\n\t\t\t{\r\n\t\t\t\t// get the dest URL from the control\r\n\t\t\t\tvar sDest;\r\n\t\t\t\tvar projName;\r\n\t\t\t\tprojName = ctlOption.getValue();\r\n\t\t\t\t\t\r\n\t\t\t\t//QLM RATLC01045324 (22-09-10) added new logic to handle user selection properly in dojo\r\n\t\t\t\tif(projName==ctlOption.store._arrayOfAllItems[1].name && !bDisableCreateProject){\r\n\t\t\t\t\tsDest = \"ProjCreate_Page.jsp\";\r\n\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t//QLM RATLC01045324 (22-09-10) added new logic to return to (Slect a project) when user select a Secction\r\n\t\t\t\tif(ctlOption.item.value==\"\"){\r\n\t\t\t\t\tctlOption.setValue(ctlOption.store._arrayOfAllItems[0].name);\r\n\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t// maybe go there\r\n\t\t\t\tif (sDest>\"0\" && sDest.indexOf(\".jsp\") != -1) {\r\n\t\t\t\t\t//window.alert('dest=' + sDest);\r\n\t\t\t\t\twindow.top.location.href=sDest;\r\n\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t};\r\n\t\t</script>\r\n\t\t<style type=\"text/css\" rel=\"stylesheet\">\r\n\t\t\t@import \"dojo101/dijit/themes/tundra/tundra.css\";\r\n\t\t\t@import \"dojo090_extensions/dijit/extensions/themes/tundraRP/tundraRP.css\";\r\n\t\t\t\r\n\t\t\t.TermsOfUse a{font-size: 7pt; color: white; background-color: transparent; text-decoration: none;} a:active {color:white; background-color: transparent; } a:hover { background-color: transparent; }\r\n\t\t</style>\r\n\t</head>\r\n\t<body id=\"mainBody\" class=\"tundra\"> ".toCharArray();
    private static final char text51[] = "</span></li>\r\n\t\t\t\t\t</ul>\r\n\t\t\t    </div>\r\n\t\t\t</div>\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char text10[] = "\r\n\t\t".toCharArray();
    private static final char text13[] = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
    private static final char text27[] = "\r\n             \t\t\t\t</td>\r\n             \t\t\t\t<td></td>\r\n             \t\t\t</tr>\r\n             \t\t\t<tr>\r\n\t\t\t\t\t\t\t<td align=center>\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char text39[] = "\">\r\n\t\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t<td id=\"loginLicenseTD\">\r\n\t\t\t\t\t\t\t\t\t\t\t<font size=\"1\" color=\"#333333\" face=\"Helvetica, Geneva, Arial, SunSans-Regular, sans-serif\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
    private static final char text21[] = "\r\n\t\t\t        \t\t<li class=\"separator\">|</li>\r\n\t\t\t        \t\t<li><a class=\"toplink2\" href=\"JavaScript:OpenHelpWindow('login_help')\">".toCharArray();
    private static final char text46[] = "<!-- Dorian(DXR). Jan/12/2010. RATLC00418375 - ReqWeb Copyright footer is not shown in the log in page. -->".toCharArray();
    private static final char text37[] = "\" size=\"15\" maxlength=\"255\"></td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr class=\"loginPageTR\">\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\"><font class=\"label\">".toCharArray();
    private static final char text3[] = "\r\n\t\t\r\n".toCharArray();
    private static final char text48[] = "<!-- Removed 3 extra \"div\" tags on this code lines, that was causing errors on the login page, it was removing the Copyright footer. And fixed the indentation of some code's part in this page. -->".toCharArray();
    /**
     * Ends inside the user field's value attribute. The cookie name printed next is closed by
     * text37.
     */
    private static final char text36[] = "</font></td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlTD\"><input name=\"txtUID\" id=\"txtUID\" type=\"text\" value=\"".toCharArray();
    private static final char text35[] = "){\r\n\t\t\t\t\t\t\t\t\t\t\t\t\tif (selectBox.options[1].selected){\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\tselectBox.options[0].selected = true;\t\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t\t\t\t</SCRIPT>\r\n\t\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\"><font class=\"label\">".toCharArray();
    private static final char text18[] = "\r\n\t\t<div dojoType=\"dijit.layout.LayoutContainer\" id=\"mainDiv\">\r\n\t\t\t<div id=\"mastHead\" dojoType=\"dijit.layout.ContentPane\" layoutAlign=\"top\" tabindex=\"0\">\r\n\t\t\t\t<div id=\"pageHeadProduct\">\r\n\t\t\t\t\tTitle\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"pageHeadMsg\">\r\n\t\t\t\t\t<ul>        \t\r\n\t\t\t           \t<li><a class=\"toplink2\" href=\"".toCharArray();
    private static final char text45[] = "\r\n             \t\t\t\t</td>\r\n             \t\t\t\t<td></td>\r\n             \t\t\t</tr>\r\n             \t\t</table>\r\n\t\t\t\t</form>\r\n\t\t\t\t".toCharArray();
    private static final char text28[] = "<!-- Contents of LoginLeft.html inserted here -->".toCharArray();
    private static final char text20[] = "</a></li>\r\n\t\t\t        \t\r\n\t\t\t\t\t\t".toCharArray();
    private static final char text26[] = "<!-- Contents of LoginTop.html inserted here -->".toCharArray();
    private static final char text9[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char text24[] = "<!-- Dorian(DXR). 17/08/2009. RATLC01486891 ReqWeb:Does not display customized login page. -->".toCharArray();
    /**
     * Begins right after the printed "Context" and completes the help URL query. It also defines
     * the about-window helper.
     */
    private static final char text15[] = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
    private static final char text47[] = "\r\n\t\t\t\t".toCharArray();
    private static final char text12[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    /**
     * The password input carries autocomplete=off and no value. The text ends inside the submit
     * button's value attribute.
     */
    private static final char text38[] = "</font></td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlTD\"><input name=\"txtPWD\" id=\"txtPWD\" type=\"Password\" size=\"15\" maxlength=\"255\" autocomplete=\"off\"></td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr class=\"loginPageTR\">\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\">\r\n\t\t\t\t\t\t\t\t\t\t\t<input class=\"loginSubmitButton\" type=\"submit\" name=\"cmdSubmit\" id=\"cmdSubmit\" value=\"".toCharArray();
    private static final char text2[] = "\r\n\r\n".toCharArray();
    private static final char text5[] = "\r\n\r\n\r\n".toCharArray();
    /**
     * A bare line break, written between directives throughout the page.
     */
    private static final char text1[] = "\r\n".toCharArray();
    private static final char text33[] = "</font></td>\r\n\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t<td class=\"loginPageControlTD\">\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
    private static final char text7[] = "</title>\r\n\t\t".toCharArray();
    /**
     * Ends mid-way through the help frame URL, just after '?'. The literal printed next supplies
     * the parameter name.
     */
    private static final char text14[] = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
    /**
     * Opens the form that posts to Login_Ctl.jsp with target _top, then the layout table that
     * holds the included fragments.
     */
    private static final char text23[] = "\r\n\t\t\t        </ul> \r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t\t<div id=\"contentBackground\" dojoType=\"dijit.layout.ContentPane\" layoutAlign=\"client\" tabindex=\"0\">\r\n\t\t\t\t<form style=\"margin-bottom: 0;\" name=\"Login_Page\" id=\"Login_Page\" method=\"post\" action=\"Login_Ctl.jsp\" target=\"_top\">\t\t\t\t\t\t\r\n\t\t\t\t\t<table width=\"100%\" height=\"100%\" align=\"center\">\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td></td>\r\n             \t\t\t\t\t<td align=\"center\">\r\n             \t\t\t\t\t".toCharArray();
    private static final char text44[] = "<!-- Contents of LoginFooter.html inserted here -->".toCharArray();
    private static final char text19[] = "\" target=\"ratl_win\">".toCharArray();

}
