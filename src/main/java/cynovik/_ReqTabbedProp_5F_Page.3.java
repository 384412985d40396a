package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.AttrValues;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanSearch;
import com.bravoria.reqweb.webclasses.BeanShortcut;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDisc;
import com.bravoria.reqweb.webclasses.ServDoc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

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

public final class _ReqTabbedProp_5F_Page extends HttpJspBase   implements JspClassInformation {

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
    private static final char[] _jsp_string16;
    private static final char[] _jsp_string17;
    private static final char[] _jsp_string18;
    private static final char[] _jsp_string19;
    private static final char[] _jsp_string20;
    private static final char[] _jsp_string21;
    private static final char[] _jsp_string22;
    private static final char[] _jsp_string23;
    private static final char[] _jsp_string24;
    private static final char[] _jsp_string25;
    private static final char[] _jsp_string26;
    private static final char[] _jsp_string27;
    private static final char[] _jsp_string28;
    private static final char[] _jsp_string29;
    private static final char[] _jsp_string30;
    private static final char[] _jsp_string31;
    private static final char[] _jsp_string32;
    private static final char[] _jsp_string33;
    private static final char[] _jsp_string34;
    private static final char[] _jsp_string35;
    private static final char[] _jsp_string36;
    private static final char[] _jsp_string37;
    private static final char[] _jsp_string38;
    private static final char[] _jsp_string39;
    private static final char[] _jsp_string40;
    private static final char[] _jsp_string41;
    private static final char[] _jsp_string42;
    private static final char[] _jsp_string43;
    private static final char[] _jsp_string44;
    private static final char[] _jsp_string45;
    private static final char[] _jsp_string46;
    private static final char[] _jsp_string47;
    private static final char[] _jsp_string48;
    private static final char[] _jsp_string49;
    private static final char[] _jsp_string50;
    private static final char[] _jsp_string51;
    private static final char[] _jsp_string52;
    private static final char[] _jsp_string53;
    private static final char[] _jsp_string54;
    private static final char[] _jsp_string55;
    private static final char[] _jsp_string56;
    private static final char[] _jsp_string57;
    private static final char[] _jsp_string58;
    private static final char[] _jsp_string59;
    private static final char[] _jsp_string60;
    private static final char[] _jsp_string61;
    private static final char[] _jsp_string62;
    private static final char[] _jsp_string63;
    private static final char[] _jsp_string64;
    private static final char[] _jsp_string65;
    private static final char[] _jsp_string66;
    private static final char[] _jsp_string67;
    private static final char[] _jsp_string68;
    private static final char[] _jsp_string69;
    private static final char[] _jsp_string70;
    private static final char[] _jsp_string71;
    private static final char[] _jsp_string72;
    private static final char[] _jsp_string73;
    private static final char[] _jsp_string74;
    private static final char[] _jsp_string75;
    private static final char[] _jsp_string76;
    private static final char[] _jsp_string77;
    private static final char[] _jsp_string78;
    private static final char[] _jsp_string79;
    private static final char[] _jsp_string80;
    private static final char[] _jsp_string81;
    private static final char[] _jsp_string82;
    private static final char[] _jsp_string83;
    private static final char[] _jsp_string84;
    private static final char[] _jsp_string85;
    private static final char[] _jsp_string86;
    private static final char[] _jsp_string87;
    private static final char[] _jsp_string88;
    private static final char[] _jsp_string89;
    private static final char[] _jsp_string90;
    private static final char[] _jsp_string91;
    private static final char[] _jsp_string92;
    private static final char[] _jsp_string93;
    private static final char[] _jsp_string94;
    private static final char[] _jsp_string95;
    private static final char[] _jsp_string96;
    private static final char[] _jsp_string97;
    private static final char[] _jsp_string98;
    private static final char[] _jsp_string99;
    private static final char[] _jsp_string100;
    private static final char[] _jsp_string101;
    private static final char[] _jsp_string102;
    private static final char[] _jsp_string103;
    private static final char[] _jsp_string104;
    private static final char[] _jsp_string105;
    private static final char[] _jsp_string106;
    private static final char[] _jsp_string107;
    private static final char[] _jsp_string108;
    private static final char[] _jsp_string109;
    private static final char[] _jsp_string110;
    private static final char[] _jsp_string111;
    private static final char[] _jsp_string112;
    private static final char[] _jsp_string113;
    private static final char[] _jsp_string114;
    private static final char[] _jsp_string115;
    private static final char[] _jsp_string116;
    private static final char[] _jsp_string117;
    private static final char[] _jsp_string118;
    private static final char[] _jsp_string119;
    private static final char[] _jsp_string120;
    private static final char[] _jsp_string121;
    private static final char[] _jsp_string122;
    private static final char[] _jsp_string123;
    private static final char[] _jsp_string124;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        
        // Initialize page context
        JspFactory _jspFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        
        try { 
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType( "text/html" );
            pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            
            out.write(_jsp_string1);
            // Send HTTP1.1 headers to prevent caching of content
            response.setContentType( "text/html;charset=UTF-8" );
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader( "USER-AGENT" );
            // Both branches send the same three no-cache headers, so a change to caching has to be
            // made in both.
            if( userAgent != null && userAgent.indexOf("MSIE") != -1 ) {
                // Cache control settings for Internet Explorer
                response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
                response.setHeader( "Pragma", "no-cache" );
                response.setDateHeader( "Expires", 0 );
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
                response.setHeader("Pragma", "no-cache"); // HTTP 1.0
                response.setDateHeader ("Expires", 0); // Proxies.
            }
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            // Only a session whose s_bLogin attribute is Boolean true gets the requirement page. A
            // missing or false value falls through to the login and redirect handling at the end
            // of the method.
            Boolean s_bLogin = (Boolean) session.getAttribute( "s_bLogin" );

            if (s_bLogin != null && s_bLogin.booleanValue()){
            // Generate the page for a logged-in user.
            out.write(_jsp_string12);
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
            out.write(_jsp_string1);
            // Create, initialize and (re)store the BeanApplication object.
            BeanApplication g_bnApplication = null;
            // PageContext scope 4 is application scope, so one BeanApplication is shared by every
            // session. Locking on the application object makes the lookup and creation one step,
            // so two requests cannot each create their own instance.
            synchronized (application) {
                g_bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", 4 );
                if (null == g_bnApplication) {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute( "g_bnApplication", g_bnApplication, 4 );
                }
            }
            out.write(_jsp_string1);
            BeanResource g_bnResource = null;
            synchronized (application) {
                g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", 4 );
                if (null == g_bnResource) {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute( "g_bnResource", g_bnResource, 4 );
                }
            }
            out.write(_jsp_string1);
            BeanTrace p_bnTrace = null;
            // Scope 1 is page scope, so this bean is new for every request. The lock only makes
            // the lookup and store one step.
            synchronized (pageContext) {
                p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", 1 );
                if (null == p_bnTrace) {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute( "p_bnTrace", p_bnTrace, 1 );
                }
            }
            out.write(_jsp_string1);
            BeanHTMLUtils s_bnHTMLUtils = null;
            // Scope 3 is session scope, so this object lives across the user's requests. Locking
            // on the session stops two concurrent requests from the same user from creating two
            // copies.
            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", 3 );
                if (null == s_bnHTMLUtils) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, 3 );
                }
            }
            out.write(_jsp_string1);
            ServRedir p_svRedir = null;
            synchronized (pageContext) {
                p_svRedir = (ServRedir) pageContext.getAttribute( "p_svRedir", 1 );
                if (null == p_svRedir) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute( "p_svRedir", p_svRedir, 1 );
                }
            }
            out.write(_jsp_string1);
            ServRefresh s_svRefresh = null;
            synchronized (session) {
                s_svRefresh = (ServRefresh) pageContext.getAttribute( "s_svRefresh", 3 );
                if (null == s_svRefresh) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute( "s_svRefresh", s_svRefresh, 3 );
                }
            }
            out.write(_jsp_string1);
            ServSession s_svSession = null;
            synchronized (session) {
                s_svSession = (ServSession) pageContext.getAttribute( "s_svSession", 3 );
                if (null == s_svSession) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute( "s_svSession", s_svSession, 3 );
                }
            }
            out.write(_jsp_string1);
            ServGetParams s_svGetParams = null;
            synchronized (session) {
                s_svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", 3 );
                if (null == s_svGetParams) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute( "s_svGetParams", s_svGetParams, 3 );
                }
            }
            out.write(_jsp_string1);
            ServTabbedReqProps s_svTabbedReqProps = null;
            synchronized (pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", 1 );
                if (null == s_svTabbedReqProps) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps, 1 );
                }
            }
            out.write(_jsp_string1);
            ServLocation p_svLocation = null;
            synchronized (pageContext) {
                p_svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation", 1 );
                if (null == p_svLocation) {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute( "p_svLocation", p_svLocation, 1 );
                }
            }
            out.write(_jsp_string1);
            BeanMainFrame s_bnMainFrame = null;
            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", 3 );
                if (null == s_bnMainFrame) {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, 3 );
                }
            }
            out.write(_jsp_string1);
            ServCookies p_svCookies = null;
            synchronized (session) {
                p_svCookies = (ServCookies) pageContext.getAttribute( "p_svCookies", 3 );
                if (null == p_svCookies) {
                    p_svCookies = new ServCookies();
                    pageContext.setAttribute( "p_svCookies", p_svCookies, 3 );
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
            out.write(_jsp_string1);
            // Create, initialize and (re)store the BeanHelp object.
            BeanHelp g_bnHelp = null;
            synchronized (application) {
                g_bnHelp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", 4 );
                if (null == g_bnHelp) {
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute( "g_bnHelp", g_bnHelp, 4 );
                }
            }
            out.write(_jsp_string1);
            // Help is built from the resource bean. If resources are not ready yet, help stays
            // uninitialized, is traced, and will try again on a later request.
            if (!g_bnHelp.getInitialized())
                g_bnHelp.initialize(g_bnResource);
            if (!g_bnHelp.getInitialized()) {
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);
            String logStart;
            // The log flag is read from the request only once per session. After that, the value
            // cached in the session wins, even if a later request sends a different log parameter.
            logStart = (String)session.getAttribute("log");
            if (logStart == null) {
                logStart = getParameter( pageContext,"log");
            session.setAttribute("log", logStart);
            }
            if (logStart != null) {
                try {
                    // Traces are turned on only for a positive integer, for example log=1. Zero, a
                    // negative number or a non-numeric value leaves them off, and the parse error
                    // is ignored.
                    p_bnTrace.setShowTraces( 0 < Integer.parseInt(logStart) );
                } catch (Exception ignore) {
                }
            }
            // Every bean copies the trace setting from p_bnTrace. This has to come after the log
            // flag is applied, or the beans would pick up the old setting.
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
            if (!p_svRedir.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            }
            else {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            if (!g_bnApplication.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                String realPath = pageContext.getServletContext().getRealPath("/");
                // getRealPath may return a path without a trailing separator. Adding one keeps the
                // config.txt path well formed, for example /app plus the separator plus WEB-INF.
                if (!realPath.endsWith(File.separator)) {
                    realPath = realPath + File.separator;
                }
                String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                File configFile = new File(configPath);
                // With no readable config file, the request stops after showing an error. The
                // application bean stays uninitialized, so the next request checks again.
                if (!configFile.exists() || !configFile.canRead()) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath,
                            "Login_Page.jsp");
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                }
                try {
                    g_bnApplication.setServletContext(application);
                    // If initialization throws, the error is only traced. The bean can then remain
                    // uninitialized, and this block runs again on the next request.
                    g_bnApplication.initialize(configPath);
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
            if (!g_bnResource.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    g_bnResource.setServletContext(application);
                    // The resource locale comes from the application configuration, so the
                    // application bean must be initialized before this point.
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
            }
            else {
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());
            if (!s_svSession.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            }
            else {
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
            if (!p_svLocation.getInitialized()) {
                p_svLocation.initialize(pageContext);
            } else {
                p_svLocation.setPageContext(pageContext);
            }
            if (!p_svLocation.getInitialized()) {
                s_svGetParams.initialize(pageContext);
            } else {
                s_svGetParams.setPageContext(pageContext);
            }
            if (!s_svTabbedReqProps.getInitialized()) {
                s_svTabbedReqProps.initialize(pageContext);
            } else {
                s_svTabbedReqProps.setPageContext(pageContext);
            }
            // On the first request the main frame bean is only initialized. From the second
            // request on, the content frame is processed against the help bean.
            if (!s_bnMainFrame.getInitialized()) {
                s_bnMainFrame.initialize();
            } else {
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
            }
            if (!p_svCookies.getInitialized()) {
                p_svCookies.initialize(pageContext);
            }
            else {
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
            out.write(_jsp_string1);
            RPXPoolManager s_bnRPXPoolMgr = null;
            synchronized (application) {
                s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", 4 );
                if (null == s_bnRPXPoolMgr) {
                    s_bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4 );
                }
            }
            out.write(_jsp_string1);
            ServProject s_svProj = null;
            synchronized (session) {
                s_svProj = (ServProject) pageContext.getAttribute( "s_svProj", 3 );
                if (null == s_svProj) {
                    s_svProj = new ServProject();
                    pageContext.setAttribute( "s_svProj", s_svProj, 3 );
                }
            }
            out.write(_jsp_string1);
            ServUser s_svUser = null;
            synchronized (session) {
                s_svUser = (ServUser) pageContext.getAttribute( "s_svUser", 3 );
                if (null == s_svUser) {
                    s_svUser = new ServUser();
                    pageContext.setAttribute( "s_svUser", s_svUser, 3 );
                }
            }
            out.write(_jsp_string1);
            ServPkgExplorer s_svPkgExplorer = null;
            synchronized (session) {
                s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", 3 );
                if (null == s_svPkgExplorer) {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer, 3 );
                }
            }
            out.write(_jsp_string15);
            g_bnApplication.getRPXUserID().trim();
            g_bnApplication.getRPXDomain().trim();
            g_bnApplication.getRPXServerName().trim();
            g_bnApplication.getRPXPassword().trim();
            s_svProj.setShowTraces(p_bnTrace.getShowTraces());
            s_svUser.setShowTraces(p_bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
            // Only the install types "1" and "2" are supported
            try {
                // Any install type other than "1" or "2", including a null value whose trim
                // throws, ends the request with an error built from two resource strings.
                String installType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
                if (!installType.equals("1") && !installType.equals("2")) {
                    throw new IllegalStateException();
                }
            } catch (Exception e) {
                p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                out.print(p_svRedir.outputTraces());
                out.print(p_bnTrace.outputTraces());
                return;
            }
            out.print(p_bnTrace.outputTraces());
            // The three project, user and package servlets are initialized in this order. The loop
            // returns at the first one that is still uninitialized afterwards, so later servlets
            // are never touched.
            ServReqWebServlet[] rpxServlets = { s_svProj, s_svUser, s_svPkgExplorer };
            for (int i = 0; i < rpxServlets.length; i++) {
                ServReqWebServlet servlet = rpxServlets[i];
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                    servlet.initialize(pageContext);
                } else {
                    servlet.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(servlet.outputTraces());
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                    return;
                }
            }
            boolean onlineDocRequest = getParameter( pageContext, "OnlineDocRequest" ) != null;
            try {
                String servletPath = request.getServletPath();
                // substring(1) drops the leading slash of the servlet path. The JSESSIONID cookie
                // is stored once per session, for any page except Login_Ctl.jsp.
                if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
                        && session.getAttribute("s_oJSESSIONID") == null) {
                    session.setAttribute("s_oJSESSIONID",
                            p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                }
                try {
                    // A missing OnlineDocRequest cookie makes getValue fail. The inner catch keeps
                    // the value already taken from the request parameter.
                    onlineDocRequest = onlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
                            .equalsIgnoreCase("true");
                } catch (Exception e) {
                }
                pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
            } catch (Exception e) {
                p_bnTrace.trace("JSESSIONID cookie is not set" + e);
            }
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            BeanActionMenu g_bnActionMenu = null;
            synchronized (application) {
                g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute( "g_bnActionMenu", 4 );
                if (null == g_bnActionMenu) {
                    g_bnActionMenu = new BeanActionMenu();
                    pageContext.setAttribute( "g_bnActionMenu", g_bnActionMenu, 4 );
                }
            }
            out.write(_jsp_string1);
            g_bnActionMenu.setServletContext(application);
            g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
            if (!g_bnActionMenu.getInitialized()) {
                g_bnActionMenu.initialize(g_bnResource);
            }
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
            BeanXmlUtils s_bnXmlUtils = null;
            synchronized (session) {
                s_bnXmlUtils = (BeanXmlUtils) pageContext.getAttribute( "s_bnXmlUtils", 3 );
                if (null == s_bnXmlUtils) {
                    s_bnXmlUtils = new BeanXmlUtils();
                    pageContext.setAttribute( "s_bnXmlUtils", s_bnXmlUtils, 3 );
                }
            }
            out.write(_jsp_string1);
            ServDoc s_svDoc = null;
            synchronized (session) {
                s_svDoc = (ServDoc) pageContext.getAttribute( "s_svDoc", 3 );
                if (null == s_svDoc) {
                    s_svDoc = new ServDoc();
                    pageContext.setAttribute( "s_svDoc", s_svDoc, 3 );
                }
            }
            out.write(_jsp_string1);
            BeanSearch ReqsSearch = null;
            synchronized (session) {
                ReqsSearch = (BeanSearch) pageContext.getAttribute( "ReqsSearch", 3 );
                if (null == ReqsSearch) {
                    ReqsSearch = new BeanSearch();
                    pageContext.setAttribute( "ReqsSearch", ReqsSearch, 3 );
                }
            }
            out.write(_jsp_string1);
            ServReq s_svReq = null;
            synchronized (session) {
                s_svReq = (ServReq) pageContext.getAttribute( "s_svReq", 3 );
                if (null == s_svReq) {
                    s_svReq = new ServReq();
                    pageContext.setAttribute( "s_svReq", s_svReq, 3 );
                }
            }
            out.write(_jsp_string1);
            ServAttrValue s_svAttrValue = null;
            synchronized (session) {
                s_svAttrValue = (ServAttrValue) pageContext.getAttribute( "s_svAttrValue", 3 );
                if (null == s_svAttrValue) {
                    s_svAttrValue = new ServAttrValue();
                    pageContext.setAttribute( "s_svAttrValue", s_svAttrValue, 3 );
                }
            }
            out.write(_jsp_string1);
            ServDisc s_svDisc = null;
            synchronized (session) {
                s_svDisc = (ServDisc) pageContext.getAttribute( "s_svDisc", 3 );
                if (null == s_svDisc) {
                    s_svDisc = new ServDisc();
                    pageContext.setAttribute( "s_svDisc", s_svDisc, 3 );
                }
            }
            out.write(_jsp_string1);
            BeanUtil p_bnUtil = null;
            synchronized (pageContext) {
                p_bnUtil = (BeanUtil) pageContext.getAttribute( "p_bnUtil", 1 );
                if (null == p_bnUtil) {
                    p_bnUtil = new BeanUtil();
                    pageContext.setAttribute( "p_bnUtil", p_bnUtil, 1 );
                }
            }
            out.write(_jsp_string1);
            BeanLicense p_bnLicense = null;
            synchronized (application) {
                p_bnLicense = (BeanLicense) pageContext.getAttribute( "p_bnLicense", 4 );
                if (null == p_bnLicense) {
                    p_bnLicense = new BeanLicense();
                    pageContext.setAttribute( "p_bnLicense", p_bnLicense, 4 );
                }
            }
            out.write(_jsp_string1);
            ServReqWebSecurity p_svReqWebSecurity = null;
            synchronized (pageContext) {
                p_svReqWebSecurity = (ServReqWebSecurity) pageContext.getAttribute( "p_svReqWebSecurity", 1 );
                if (null == p_svReqWebSecurity) {
                    p_svReqWebSecurity = new ServReqWebSecurity();
                    pageContext.setAttribute( "p_svReqWebSecurity", p_svReqWebSecurity, 1 );
                }
            }
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
    
        // Ping the License Manager to ensure that our license(s) are held
        try {
            // The license is pinged under the key userID_sessionID, so each session holds its own
            // entry. A failed ping is only traced and does not stop the page.
            p_bnLicense.pingLicense( (s_svSession.getUserID() + "_" + session.getId()) );
        } catch ( Exception e ) {
            p_bnTrace.trace("Exception occurred while pinging the license " + e );
            p_bnTrace.outputTraces();
        }

        //-------------------------------------------------------------
        // Check to make sure we're in a valid state before continuing
        //-------------------------------------------------------------
        if (!BeanShortcut.isSameProj(pageContext, request, session)) {
            return;
        }
        
        String showMainFrame = getParameter( pageContext, "showMainFrame" );
        // showMainFrame=true sends the browser to the main frame instead of rendering this page.
        if (showMainFrame != null && showMainFrame.equals("true")) {
            BeanShortcut.redirToMainFrame(pageContext, request, session);
            return;
        }

        out.write(_jsp_string1);
        RPXInstance rpx = null;
        RPXPool rpxPool = null;
        Project proj = null;
        boolean isNewReq = false;
        Requirement req = null;
        // get pool
        rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
        // get RPX object
        rpx = rpxPool.getRPX("ReqTabbedProp_Pae.jsp");
        proj = rpx.getProject();
        // A pooled instance may already hold an open project. In that case the project info is
        // reread and the login user is checked. Otherwise the project is opened with the session's
        // credentials.
        if (proj != null) {
            s_svProj.readProjInfo(rpx);
            s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
            s_svSession.setProjGUID(proj.getGUID());
        }
        else {
            proj = rpx.openProject(s_svSession.getRQSFilePath(),
                                   s_svUser.userHostID(pageContext), s_svSession.getUserID(),
                                   s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
            s_svProj.readProjInfo(rpx);
            s_svSession.setProjGUID(proj.getGUID());
        }
        // The pool and instance are kept in page scope so other code handling this request can
        // reach them.
        synchronized (pageContext) {
            pageContext.setAttribute("oRPXPool", rpxPool, 1);
            pageContext.setAttribute("oRPXInstance", rpx, 1);
        }

        // Check for ReqProperties Cookies for Customized Display
        if (g_bnApplication.getBeanConfig().getEnableProjReqProperties() &&
        !s_svSession.isDispCookieLoaded())
        {
            // Display options come from cookies only once per session. The loaded flag is set even
            // when the ReqDisplaySet cookie is absent, so in that case the session keeps its
            // current settings.
            if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplaySet").equals("ReqDisplayCookiesSet"))
            {
                // Only the exact string "True" turns a section on. Any other value turns it off.
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayTrace").equals("True"))
                    s_svSession.setLoadReqTraceability(true);
                else
                   s_svSession.setLoadReqTraceability(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayRevs").equals("True"))
                   s_svSession.setLoadReqRevisions(true);
                else
                   s_svSession.setLoadReqRevisions(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayHier").equals("True"))
                   s_svSession.setLoadReqHierarchy(true);
                else
                   s_svSession.setLoadReqHierarchy(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayAttr").equals("True"))
                   s_svSession.setLoadReqAttributes(true);
                else
                   s_svSession.setLoadReqAttributes(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayDisc").equals("True"))
                   s_svSession.setLoadReqDiscussions(true);
                else
                   s_svSession.setLoadReqDiscussions(false);
            }
            s_svSession.setDispCookieLoaded( true );
        }
        out.write(_jsp_string12);
        try { // start try-catch
            out.write(_jsp_string12);
            String isMultiCreateEnabled = p_svReqWebSecurity.getValidBoolean(getParameter( pageContext, "CreateMultiReqsEnabled"));
            // A missing or invalid count for multi-create becomes "-1".
            String numReqsMultiCreate = p_svReqWebSecurity.getValidInt(getParameter( pageContext, "NumberReqsMultiCreate"), "-1");
            s_svReq.setShowTraces( p_bnTrace.getShowTraces() );
            s_svAttrValue.setShowTraces( p_bnTrace.getShowTraces() );
            s_svDisc.setShowTraces( p_bnTrace.getShowTraces() );
            // Initialize the request servlets, or restore their page context if they are already loaded.
            if (!s_svReq.getInitialized()){
                p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
                s_svReq.initialize(pageContext);
            }
            else {
                s_svReq.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svReq.outputTraces());
            if (!s_svAttrValue.getInitialized()) {
                p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
                s_svAttrValue.initialize(pageContext);
            }
            else {
                s_svAttrValue.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svAttrValue.outputTraces());
            if (!s_svDisc.getInitialized()){
                p_bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
                s_svDisc.initialize(pageContext);
            }
            else {
                s_svDisc.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svDisc.outputTraces());
            String projname = "";
            try {
                projname = proj.getName();
            }
            catch (Exception e) {
            }
            out.write(_jsp_string1);
            // Clears any search state left in the session before this requirement is loaded.
            ReqsSearch.release();
            String parentKey = null;
            String reqTypeKey = null;

            int context;
            try {
                // A missing Context parameter (parseInt of null) or a non-numeric one falls back
                // to context 1.
                context = Integer.parseInt(getParameter( pageContext, "Context"));
            } catch (NumberFormatException e) {
                context = 1;
            }
            // Context 11 means a new requirement is created, using the list type and the parent
            // key. Every other context validates an existing requirement, and the page stops if
            // there is none.
            if ( context != 11 ) {
                req = s_svReq.validateReq(pageContext);
                if (req == null) return;
            } else {
                parentKey = getParameter( pageContext, "ParentKey");
                reqTypeKey = p_svReqWebSecurity.getValidInt(getParameter( pageContext, "lstReqTypes"), "");
                // create a new Requirement
                req = s_svReq.createNewReq(pageContext, reqTypeKey, parentKey, "", g_bnResource.resStr(36055), true);
                isNewReq = true;
            }
            // A requirement that is out of sync with the database is refreshed before anything is
            // shown.
            if ( req.getDBState().equalsIgnoreCase( "NotInSync" ) ) {
                p_bnTrace.trace( "Req object is not in sync with the DB so refresh it" );
                req.Refresh(8);
            }
            boolean isReqExternal = s_svReq.reqIsExternal( pageContext, req );
            //-----------------------------------------------------------------
            // Set the default active tab on the page and activate the tab
            //-----------------------------------------------------------------
            if ( s_svReq.getLastAccessedTab() > 0 ) {
                context = s_svReq.getLastAccessedTab();
            }
            int activeTab;
            // Contexts are not the same as tab numbers: context 3 opens tab 6 and context 6 opens
            // tab 3. Contexts 2, 4 and 5 map to the same tab number. Anything else, including 11,
            // opens tab 1.
            switch (context) {
                case 2 :
                    activeTab = 2;
                    break;
                case 3 :
                    activeTab = 6;
                    break;
                case 4 :
                    activeTab = 4;
                    break;
                case 5 :
                    activeTab = 5;
                    break;
                case 6 :
                    activeTab = 3;
                    break;
                default :
                    activeTab = 1;
                    break;
            }
            p_bnTrace.trace("ReqTabbedProp_Page.jsp: Context is: " + context);
    
            //-----------------------------------------------------------------
            // check to see if the page is "opened in popup"
            //-----------------------------------------------------------------
            String strIsOpenedInPopup = getParameter(pageContext, "IsOpenedInPopup");
            boolean isOpenedInPopup = false;
            if(strIsOpenedInPopup!=null && strIsOpenedInPopup.equalsIgnoreCase("true"))
                isOpenedInPopup = true;
    
            // New requirements always process a revision and use the panelNew2 style. Existing
            // ones use panel2.
            String strDoProcessRevision = (isNewReq ? "true" : "false");
            String strCSSPanel = (isNewReq ? "panelNew2" : "panel2");
    
            out.print(p_bnTrace.outputTraces());
            s_svReq.setLastAccessedTab(0);
            int packageid = 0;
            if( isReqExternal || isNewReq ) {
                packageid = s_svPkgExplorer.getCurrPkgID();
                // Only a new top-level requirement, one without a parent key, is placed in the
                // current package. A new child keeps its parent's placement.
                if (isNewReq && (parentKey == null || parentKey.trim().length() == 0)) {
                    // the new req is not a child, so put it into the current package
                    p_bnTrace.trace("Setting the package id for the new req: " + packageid);
                    s_svPkgExplorer.updateReqPackage(pageContext,req,packageid,"",false);
                }
            }
            //-----------------------------------------------------------------
            // Keep the package ID so that it is passed to the links on the page
            //-----------------------------------------------------------------
            else {
                try {
                    int [] pkgids = new int[] { 0 };
                    String strPkgID = req.getTag(2);
                    // If tag 2 contains a dot, packageid stays 0. Otherwise it comes from the
                    // PackageID parameter. A missing or non-numeric parameter, or a failure
                    // reading the tag, falls back to the requirement's own package key.
                    if (!strPkgID.contains(".")) {
                        packageid = Integer.parseInt(getParameter( pageContext, "PackageID"));
                    }
                } catch (Exception e) {
                    packageid = req.getPackageKey();
                }
            }
            s_svPkgExplorer.setSynchAndContents(req.getKey(), packageid, 8);
            String reqErrorResubmit = getParameter( pageContext, "ReqErrorResubmit");
            //-----------------------------------------------------------------
            out.write(_jsp_string16);
            out.write(_jsp_string1);
            out.write(_jsp_string17);
            out.write(_jsp_string18);
            out.write(_jsp_string19);
            out.write(_jsp_string2);
            out.write(_jsp_string20);
            out.write(_jsp_string19);
            out.write(_jsp_string21);
            out.write(_jsp_string22);
            out.write(_jsp_string23);
            out.write(_jsp_string19);
            out.write(_jsp_string21);
            out.write(_jsp_string24);
            out.write(_jsp_string23);
            out.write(_jsp_string25);
            out.write(_jsp_string26);
            out.write(_jsp_string19);
            out.write(_jsp_string27);

            String language;
            // Set richtext editor variable language for locale
            language=g_bnResource.getLocale().toString();
            // Long locale representations need to be fixed for Dijit. They use '-'.
            language=language.replace('_','-');
            out.write(_jsp_string28);
            out.print(language);
            out.write(_jsp_string29);
            out.print("textEditor");
            out.write(_jsp_string30);
            out.print("Text");
            out.write(_jsp_string31);
            out.print("Text");
            out.write(_jsp_string32);
            out.print("DefaultText");
            out.write(_jsp_string33);
            out.print("ReqOldHasRichText");
            out.write(_jsp_string34);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string35);
            out.print("textEditor");
            out.write(_jsp_string36);
            out.print("ReqOldHasRichText");
            out.write(_jsp_string34);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string37);
            out.print("ReqOldHasRichText");
            out.write(_jsp_string38);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string39);
            String resubmitParam = getParameter(pageContext,"ReqErrorResubmit");
            // The resubmit value is HTML-encoded before it is written into the page. When the
            // parameter is absent, print writes "null".
            out.print(resubmitParam != null ? s_bnHTMLUtils.getHTMLEncode(resubmitParam) : resubmitParam);
            out.write(_jsp_string40);
            out.print("Text");
            out.write(_jsp_string41);
            out.print("Text");
            out.write(_jsp_string42);
            out.print("textEditor");
            out.write(_jsp_string43);
            out.print("Text");
            out.write(_jsp_string44);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string45);
            out.print("textEditor");
            out.write(_jsp_string46);
            out.print("ReqConvertTextToRichText");
            out.write(_jsp_string47);
            out.print("textEditor");
            out.write(_jsp_string48);
            out.print("textEditor");
            out.write(_jsp_string49);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string50);
            out.print("textEditor");
            out.write(_jsp_string51);
            out.print("textEditor");
            out.write(_jsp_string52);
            out.print("ReqConvertTextToPlainText");
            out.write(_jsp_string53);
            out.print("textEditor");
            out.write(_jsp_string54);
            out.print("ReqConvertTextText");
            out.write(_jsp_string55);
            out.print("ReqConvertTextProc");
            out.write(_jsp_string56);
            out.write(_jsp_string57);

            out.print(g_bnResource.resStr(108450));
            out.write(_jsp_string58);
            out.print(g_bnResource.resStr(108455));
            out.write(_jsp_string59);
            out.print(g_bnResource.resStr(108460));
            out.write(_jsp_string60);
            out.print(g_bnResource.resStr(108455));
            out.write(_jsp_string61);
            out.print(g_bnResource.resStr(108460));
            out.write(_jsp_string62);
            out.print(g_bnResource.resStr(108450));
            out.write(_jsp_string63);
            out.print(s_bnHTMLUtils.getURLEncode(projname));
            out.write(_jsp_string64);
            out.print(g_bnResource.resStr(60010));
            out.write(_jsp_string65);
            out.print(g_bnResource.resStr(60012));
            out.write(_jsp_string66);
            out.print(activeTab);
            out.write(_jsp_string67);
            out.write(_jsp_string19);
            // External and new requirements have no place in the package tree, so no refresh
            // script is written for them.
            out.print ((isReqExternal || isNewReq) ? "" : s_svPkgExplorer.refreshPkgExplorer("8-" + req.getKey()));
            out.write(_jsp_string68);
            out.write(_jsp_string69);
            out.write(_jsp_string1);
            out.write(_jsp_string70);
            out.write(_jsp_string71);
            if (!isReqExternal && !isNewReq) {
                out.print(g_bnActionMenu.getReqActionMenu(req.getKey(), req.IsDocBased(), s_svSession.getLoadReqDiscussions(), g_bnApplication.getEnableProjReqProperties(), pageContext));
                out.print("<table><tr><td>"+s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "1")+"</td></tr></table>");
            }
            out.write(_jsp_string72);
            // Tab 1 is always written. Tabs 2 to 6 appear only if the session loads that section,
            // or for a new requirement, which shows every tab.
            int tabindex = 1;
            out.print(tabindex);
            out.write(_jsp_string73);
            out.print("tab1");
            out.write(_jsp_string74);
            out.print(tabindex);
            out.write(_jsp_string75);
            out.print(tabindex);
            out.write(_jsp_string76);
            out.print(g_bnResource.resStr(41038));
            out.write(_jsp_string77);
            if(s_svSession.getLoadReqRevisions() || isNewReq) {
                tabindex = 2;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab2");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41026));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqAttributes() || isNewReq) {
                tabindex = 3;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab3");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41024));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqTraceability() || isNewReq) {
                tabindex = 4;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string81);
                out.print("tab4");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41029));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqHierarchy() || isNewReq) {
                tabindex = 5;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab5");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41030));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqDiscussions() || isNewReq) {
                tabindex = 6;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab6");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41027));
                out.write(_jsp_string82);
            }
            out.write(_jsp_string83);
            out.write(_jsp_string84);
            out.write(_jsp_string19);
            out.write(_jsp_string85);
            out.print(isMultiCreateEnabled);
            out.write(_jsp_string86);
            out.print(numReqsMultiCreate);
            out.write(_jsp_string87);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("Context", Integer.toString(context)));
            out.write(_jsp_string80);
            out.print(reqTypeKey != null ? s_bnHTMLUtils.getHTMLInputHidden("lstReqTypes", reqTypeKey) : "");
            out.write(_jsp_string80);
            out.print(parentKey != null ? s_bnHTMLUtils.getHTMLInputHidden("ParentKey", parentKey) : "");
            out.write(_jsp_string80);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("IsOpenedInPopup", String.valueOf(isOpenedInPopup)));
            out.write(_jsp_string80);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("DoProcessRevision", strDoProcessRevision));
            out.write(_jsp_string88);
            // A new requirement has no version yet, so the version number field is omitted.
            out.print(!isNewReq ? s_bnHTMLUtils.getHTMLInputHidden("ReqVersionNumber", req.getVersionNumber()) : "");
            out.write(_jsp_string80);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("RevReason", ""));
            out.write(_jsp_string89);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("ReqErrorResubmit", "yes"));
            out.write(_jsp_string90);
            out.print("panel1");
            out.write(_jsp_string91);
            out.print(strCSSPanel);
            out.write(_jsp_string92);
            String strReqTypeName = null;
            try {
                // If the type cannot be read, the name stays null and the row is written with a
                // null value.
                ReqType rt = new ReqType(req.getReqType());
                String sReqTypeName = rt.getName();
                if( sReqTypeName != null ) {
                    strReqTypeName = s_bnHTMLUtils.getHTMLEncode( sReqTypeName );
                }
            } catch (Exception e) {
                p_bnTrace.trace("reqattmod_page: could not get req type: " + e);
                strReqTypeName = null;
            }
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string93);
            out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(89003)));
            out.write(_jsp_string94);
            out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -2));
            out.write(_jsp_string19);

            if( !isReqExternal ) {
                out.write(_jsp_string95);
                out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext, req, -20));
                out.write(_jsp_string19);
                out.write(_jsp_string96);
                out.write(_jsp_string19);
                out.print(s_svAttrValue.getHTMLEditTextRow(pageContext, req, "textEditor",
                    "['dojo090_extensions.dijit.extensions.LineBreakEnterKeyHandler','dojo090_extensions.dijit.extensions.PlainTextMode','dojo090_extensions.dijit.extensions.MaximizeDialog','|','bold','italic','underline','strikethrough','subscript','superscript','removeFormat','|','insertOrderedList','insertUnorderedList','indent','outdent','justifyCenter', 'justifyFull', 'justifyLeft', 'justifyRight', 'delete','|','dojo090_extensions.dijit.extensions.InsertReqProImageDialog','dojo090_extensions.dijit.extensions.InsertResourceDialog','dojo090_extensions.dijit.extensions.ReqProLinkDialog','|','foreColor','hiliteColor','backcolor']",
                    "dojo101/dojo/resources/dojo.css","100%","100%"));
                out.write(_jsp_string97);
                out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext, req, -22));
                out.write(_jsp_string98);
            }
            out.write(_jsp_string99);

            if( isReqExternal ) {
                out.write(_jsp_string100);
                out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -20));
                out.write(_jsp_string101);
                out.write(_jsp_string96);
                out.write(_jsp_string101);
                out.print(s_svAttrValue.getHTMLEditTextRow(pageContext, req, "textEditor",
                    "['dojo090_extensions.dijit.extensions.LineBreakEnterKeyHandler','dojo090_extensions.dijit.extensions.PlainTextMode','dojo090_extensions.dijit.extensions.MaximizeDialog','|','bold','italic','underline','strikethrough','subscript','superscript','removeFormat','|','insertOrderedList','insertUnorderedList','indent','outdent','justifyCenter', 'justifyFull', 'justifyLeft', 'justifyRight', 'delete','|','dojo090_extensions.dijit.extensions.InsertReqProImageDialog','dojo090_extensions.dijit.extensions.InsertResourceDialog','dojo090_extensions.dijit.extensions.ReqProLinkDialog','|','foreColor','hiliteColor','backcolor']",
                    "dojo101/dojo/resources/dojo.css", "100%", "100%" ));
                out.write(_jsp_string97);
                out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -22));
                out.write(_jsp_string98);
            }
            out.write(_jsp_string102);
            out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -7 ));
            out.write(_jsp_string19);
            out.print(s_svAttrValue.getHTMLAttributeRow(g_bnResource.resStr(42004), strReqTypeName));
            out.write(_jsp_string25);

            // The save and reset buttons appear only when the user may modify the requirement and
            // it is not external. The same rule is used on the attribute tab.
            if( (s_svTabbedReqProps.hasPermsToModifyReq( req )) && !isReqExternal  ) {
                out.write(_jsp_string103);
                out.write(_jsp_string104);
                out.write(_jsp_string105);
                out.write(_jsp_string106);
                out.write(_jsp_string107);
                out.write(_jsp_string108);
                out.write(_jsp_string107);
                out.write(_jsp_string109);
                out.write(_jsp_string107);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','1')\""));
                out.write(_jsp_string107);
                out.write(_jsp_string110);
                out.write(_jsp_string111);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116),"onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string112);
            } // if hasPerms ...
            out.write(_jsp_string113);
            String JSCSSWebDirPathfooter = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathfooter, out, true);
            out.write(_jsp_string1);
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string114);
            if( s_svSession.getLoadReqRevisions() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel2");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string117);
                out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(42119)));
                out.write(_jsp_string118);
            try {
                if (req != null) {
                    String strRevReason = "";
                    if (!isNewReq) {
                        // Revision index 1 is read. The reason is shown only for existing
                        // requirements; a new one keeps an empty reason.
                        Integer revIndex = new Integer(1);
                        rpx.getBeanRPX();
                        Revision rev = new Revision(req.getRevision(revIndex, 2));
                        if (s_svReq.hasRichText(req)) {
                            // only the part up to the "REQTEXT:" marker is encoded with <br> tags
                            String versionReason = rev.getVersionReason();
                            // Only the part up to and including the last "REQTEXT:" marker gets
                            // <br> tags. Then 1 character after the marker is skipped, and the
                            // rest is JSON-encoded as it is. For example "why\nREQTEXT: <b>x</b>"
                            // encodes "why<br>REQTEXT: " and appends "<b>x</b>".
                            int reqTextPos = versionReason.lastIndexOf("REQTEXT:");
                            if (reqTextPos != -1) {
                                String encodedReason = s_bnHTMLUtils.getHTMLEncodeWithBRtags(versionReason.substring(0,
                                        reqTextPos + "REQTEXT:".length()) + " ");
                                String jsonReason = s_bnHTMLUtils.getJSONEncode(encodedReason
                                        + versionReason.substring(reqTextPos + "REQTEXT:".length() + 1));
                                // The encoded &QUOT; is turned into an escaped quote (\"), so the
                                // value can sit inside a JavaScript string.
                                strRevReason = Pattern.compile("&QUOT;").matcher(jsonReason).replaceAll("\\\\\"");
                            } else {
                                strRevReason = s_bnHTMLUtils.getJSONEncode(s_bnHTMLUtils.getHTMLEncodeWithBRtags(versionReason));
                            }
                        } else {
                            strRevReason = s_bnHTMLUtils.getJSONEncode(s_bnHTMLUtils.getHTMLEncodeWithBRtags(rev.getVersionReason()));
                        }
                    }
                    String strRevLabel = "";
                    if (req.getVersionLabel() != null) {
                        strRevLabel = s_bnHTMLUtils.getHTMLEncode(req.getVersionLabel());
                    }
                    String strCurrentUserLink = s_svUser.getHTMLUserLink(pageContext,
                            s_svUser.getSessionUser(pageContext));
                    String versionDateTime = req.getVersionDateTimeLocalFormat();
                    // The local date-time is split at its first space into a date and a time. A
                    // value with no space makes substring throw, and the catch below then skips
                    // the rest of the revision panel.
                    String strVersionDate = versionDateTime.substring(0, versionDateTime.indexOf(" "));
                    String strVersionTime = versionDateTime.substring(versionDateTime.indexOf(" ") + 1);
                    String strVersionNumber = s_bnHTMLUtils.getHTMLEncode(req.getVersionNumber());
                    String strNextVersionNumber = s_bnHTMLUtils.getHTMLEncode(req.getNextVersionNumber());
                    String strVersionUserLink = s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(98246));
                    String strReadonly = "readonly";
                    // Only a new requirement can have its revision label edited.
                    if (isNewReq) {
                        strReadonly = "";
                    }
                    try {
                        // If the version user cannot be loaded, the resource-string placeholder is
                        // kept.
                        strVersionUserLink = s_svUser.getHTMLUserLink(pageContext,
                                new User(req.getVersionUser()));
                    } catch (Exception e) {
                        p_bnTrace.trace("Error occured while retreving username from database" + e);
                    }
                    out.write(_jsp_string119);
                    out.print(strVersionNumber);
                    out.write(_jsp_string120);
                    out.print(strNextVersionNumber);
                    out.write(_jsp_string121);
                    out.print(strCurrentUserLink);
                    out.write(_jsp_string122);
                    out.print(strVersionUserLink);
                    out.write(_jsp_string123);
                    out.print(strVersionDate);
                    out.write(_jsp_string124);
                    out.print(strVersionTime);
                    out.write(_jsp_string125);
                    out.print(strRevReason);
                    out.write(_jsp_string126);
                    out.print(isNewReq);
                    out.write(_jsp_string127);
                    out.print(g_bnResource.resStr(42502));
                    out.write(_jsp_string128);
                    out.print(strVersionNumber);
                    out.write(_jsp_string129);
                    out.print(s_bnHTMLUtils.getHTMLControlLabel("RevLabel", g_bnResource.resStr(42503)));
                    out.write(_jsp_string130);
                    out.print(s_bnHTMLUtils.getHTMLInputTextbox("RevLabel", strRevLabel, 255, 255,
                            "class=\"disabledInputField\" " + strReadonly));
                    out.write(_jsp_string131);
                    out.print(g_bnResource.resStr(42504));
                    out.write(_jsp_string132);
                    out.print(strVersionDate);
                    out.write(_jsp_string129);
                    out.print(g_bnResource.resStr(42508));
                    out.write(_jsp_string133);
                    out.print(strVersionTime);
                    out.write(_jsp_string134);
                    out.print(g_bnResource.resStr(42505));
                    out.write(_jsp_string135);
                    out.print(strVersionUserLink);
                    out.write(_jsp_string136);
                    out.print(s_bnHTMLUtils.getHTMLControlLabel("RevReason", g_bnResource.resStr(96603)));
                    out.write(_jsp_string137);
                    out.write(_jsp_string138);
                    out.write(_jsp_string139);
                    out.write(_jsp_string140);
                    out.write(_jsp_string139);
                    out.write(_jsp_string141);
                    out.write(_jsp_string142);
                    out.print(s_bnHTMLUtils.getHTMLInputButton("button", "History", g_bnResource.resStr(42509),
                            "OnClick=\"showRevisionsPopup('ReqRev_Popup.jsp')\""));
                    out.write(_jsp_string143);
                    if (!isReqExternal) {
                        out.write(_jsp_string144);
                        out.write(_jsp_string104);
                        out.write(_jsp_string145);
                        out.print("80%");
                        out.write(_jsp_string146);
                        out.write(_jsp_string106);
                        out.write(_jsp_string139);
                        out.write(_jsp_string108);
                        out.write(_jsp_string139);
                        out.write(_jsp_string109);
                        out.write(_jsp_string139);
                        out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),
                                "onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','2')\""));
                        out.write(_jsp_string139);
                        out.write(_jsp_string110);
                        out.write(_jsp_string147);
                        out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116),
                                "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                        out.write(_jsp_string148);
                    }
                    out.write(_jsp_string149);
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                    out.write(_jsp_string1);
                }
            } catch (Exception e1) {
                p_bnTrace.trace("ReqRevTab.jsp: " + e1);
            }
            p_bnTrace.outputTraces();
            out.write(_jsp_string150);
            }
            out.write(_jsp_string151);
            if( s_svSession.getLoadReqAttributes() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel3");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
            // If the user attributes cannot be read, the count is 0 and the "none" row is written
            // instead of the list.
            int nUAVCount = 0;
            AttrValues uavs = null;
            try {
                uavs = new AttrValues(req.getAttrValues());
                if (uavs != null)
                    nUAVCount = uavs.getCount();
            } catch (Exception e) {
                uavs = null;
                nUAVCount = 0;
                p_bnTrace.trace("reqattmod_page: could not get user attrValues");
            }
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string93);
            out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(42120)));
            out.write(_jsp_string152);
            if( (s_svTabbedReqProps.hasPermsToModifyReq( req )) && !isReqExternal ) {
                out.write(_jsp_string153);
                out.write(_jsp_string154);
                out.write(_jsp_string155);
                out.print("80%");
                out.write(_jsp_string156);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"setContextValueForReqTab('Context','6')\""));
                out.write(_jsp_string101);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string157);
            }
            out.write(_jsp_string12);
            if ( nUAVCount == 0 ) {
                out.println("<tr><td width=\"" + "3%" + "\"&nbsp;</td>");
                out.println("<td colspan=\"2\">");
                out.println(g_bnResource.resStr(89002));
                out.println("</td></tr>");
            }
            // Collection indexes are 1-based. A failed item is traced and skipped, so the rest of
            // the list still renders.
            for ( int i = 1; i <= nUAVCount; i++ ) {
                try {
                    Integer attrIndex = new Integer(i);
                    out.println(s_svAttrValue.getHTMLEditAttrRow(new AttrValue(uavs.getItem(attrIndex, 2))));
                } catch (Exception e) {
                    p_bnTrace.trace("reqattmod_page: could not loop through user req attrvalues, index " + i + ": " + e);
                    p_bnTrace.outputTraces();
                }
            }
            out.write(_jsp_string19);

            if ( (s_svTabbedReqProps.hasPermsToModifyReq( req )) && !isReqExternal ) {
                out.write(_jsp_string158);
                out.write(_jsp_string104);
                out.write(_jsp_string159);
                out.print("80%");
                out.write(_jsp_string160);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"setContextValueForReqTab('Context','6')\""));
                out.write(_jsp_string107);
                out.write(_jsp_string110);
                out.write(_jsp_string111);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116),"onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string112);
            }
            out.write(_jsp_string113);
            String JSCSSWebDirPath = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPath, out, true);
            out.write(_jsp_string1);
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string150);
            }
            out.write(_jsp_string151);
            if( s_svSession.getLoadReqTraceability() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel4");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
            int nRelCount = 0;
            Relationships rels = null;
            Relationship rlshp = null;
    
            out.write(_jsp_string161);
            out.print(g_bnResource.resStr(92300));
            out.write(_jsp_string162);
            out.write(_jsp_string163);
            out.write(_jsp_string1);
            out.write(_jsp_string164);
            out.write(_jsp_string165);
               out.print("ReqKey");
            out.write(_jsp_string166);
               out.print("ReqKey");
            out.write(_jsp_string167);
               out.print( req.getKey() );
            out.write(_jsp_string168);
               out.print("projGUIDAdd_Trace_To");
            out.write(_jsp_string166);
               out.print("projGUIDAdd_Trace_To");
            out.write(_jsp_string169);
               out.print("projGUIDAdd_Trace_From");
            out.write(_jsp_string166);
               out.print("projGUIDAdd_Trace_From");
            out.write(_jsp_string170);
            out.write(_jsp_string171);
            out.write(_jsp_string172);
            out.print(g_bnResource.resStr(43902));
            out.write(_jsp_string173);
            out.print(g_bnResource.resStr(43903));
            out.write(_jsp_string174);
            out.print(g_bnResource.resStr(42816));
            out.write(_jsp_string175);
    
            // Preload the traced requirements with a single query
            try {
                // The keys of related requirements are sent in one query to warm them up before
                // each is rendered. Each direction adds keys only when it has more than one
                // relationship. For example, 3 traces-from and 1 trace-to gives "a,b,c,".
                String keys = "";
                rels = new Relationships(req.getTracesFrom());
                if(rels != null) {
                    nRelCount = rels.getCount();
                }
                if (nRelCount > 1) {
                    for (int i = 1; i <= nRelCount; i++) {
                        Integer relIndex = new Integer(i);
                        rlshp = new Relationship(rels.getItem(relIndex, 2));
                        keys = keys + rlshp.getSourceKey() + ",";
                    }
                }
                Relationships rels1 = new Relationships(req.getTracesTo());
                if(rels1 != null) {
                    // nRelCount is reused here, so the second check looks at the traces-to count
                    // only.
                    nRelCount = rels1.getCount();
                }
                if (nRelCount > 1) {
                    for (int i = 1; i <= nRelCount; i++) {
                        Integer relIndex = new Integer(i);
                        rlshp = new Relationship(rels1.getItem(relIndex, 2));
                        keys = keys + rlshp.getDestinationKey() + ",";
                    }
                }
                if (keys.length() > 0) {
                    // Loading fails are only traced; the display loops below still work, just
                    // without the batched load.
                    req.getProject().GetRequirements(keys, 11, 1, 0, 1000, 2);
                }
            }catch(Exception me) {
                p_bnTrace.trace("Error trying to preload the traceto and tracefrom reqs ");
            }

            try {
                rels = new Relationships(req.getTracesFrom());
                if(rels != null){
                    try{
                        nRelCount = rels.getCount();
                    } catch(Exception e) {
                        p_bnTrace.trace("Exception Occured while getting the count" + e.getMessage());
                        nRelCount=0;
                    }
                }
    
                p_bnTrace.trace("Number of Traces From " + nRelCount);
                out.print(p_bnTrace.outputTraces());
    
                // Each trace-from row is rendered by one helper call. The same helper with false
                // renders the trace-to rows below.
                for (int i = 1; i <= nRelCount; ++i) {
                    Integer relIndex = new Integer(i);
                    rlshp = new Relationship(rels.getItem(relIndex, 2));
                    out.print(s_svTabbedReqProps.getHTMLModTraceReq(pageContext, req, rlshp, true, isReqExternal));
                }
                p_bnTrace.trace("Completed displaying Trace Froms");
                out.print(p_bnTrace.outputTraces());
            }catch (Exception e) {
               p_bnTrace.trace("Exception occured while displaying the Trace Froms");
               out.print(p_bnTrace.outputTraces());
               p_svRedir.showError(g_bnResource.resStr(73005) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");
            }
            out.write(_jsp_string176);

            if ((s_svTabbedReqProps.hasPermsToAddTrace( req )) && !isReqExternal) {
                out.write(_jsp_string98);
                out.print(s_bnHTMLUtils.getHTMLControlLabel("Add_Trace_From", g_bnResource.resStr(43907)));
                out.write(_jsp_string177);
                out.print("Add_Trace_From");
                out.write(_jsp_string166);
                out.print("Add_Trace_From");
                out.write(_jsp_string178);
                // The suspect setting switches which markup precedes the Add Trace controls. The
                // label text is the same in both branches.
                if(g_bnApplication.getEnableSuspectTrace()){
                    out.write(_jsp_string179);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }else{
                    out.write(_jsp_string181);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }
                out.write(_jsp_string182);
                out.write(_jsp_string183);
                out.print(g_bnResource.resStr(80900));
                out.write(_jsp_string184);
                out.print("Add_Trace_From");
                out.write(_jsp_string185);
            }
            out.write(_jsp_string186);
            out.write(_jsp_string187);
            out.write(_jsp_string188);

            out.print(g_bnResource.resStr(43908));
            out.write(_jsp_string189);
            out.print(g_bnResource.resStr(43909));
            out.write(_jsp_string190);
            out.print(g_bnResource.resStr(42816));
            out.write(_jsp_string191);

            try {
                nRelCount = 0;
                rels = new Relationships(req.getTracesTo());
                if(rels != null){
                    try{
                        nRelCount = rels.getCount();
                    } catch(Exception e) {
                        p_bnTrace.trace("Exception Occured while getting the count" + e.getMessage());
                        nRelCount = 0;
                    }
                }

                p_bnTrace.trace("Number of Traces To " + nRelCount);
                out.print(p_bnTrace.outputTraces());

                for (int i = 1; i <= nRelCount; i++) {
                     Integer relIndex = new Integer(i);
                     rlshp = new Relationship(rels.getItem(relIndex, 2));
                     out.print(s_svTabbedReqProps.getHTMLModTraceReq(pageContext, req, rlshp, false, isReqExternal));
                }
                p_bnTrace.trace("Done with the Trace to  Relations");
                out.print(p_bnTrace.outputTraces());
            }catch (Exception e) {
               p_bnTrace.trace("Exception occured while displaying the Trace To's");
               out.print(p_bnTrace.outputTraces());
               p_svRedir.showError(g_bnResource.resStr(73005) + "<br>"+ e.getMessage() + "<br><br><br>" + e.toString(), "");
            }
            out.write(_jsp_string192);
            out.write(_jsp_string193);
            out.write(_jsp_string194);
            out.print(p_bnTrace.outputTraces());
            p_bnTrace.trace("Trace to tags label");
            out.write(_jsp_string25);
             if ((s_svTabbedReqProps.hasPermsToAddTrace( req )) && !isReqExternal) {
                out.write(_jsp_string98);
                out.print(s_bnHTMLUtils.getHTMLControlLabel("Add_Trace_To", g_bnResource.resStr(43913)));
                out.write(_jsp_string195);
                out.print("Add_Trace_To");
                out.write(_jsp_string166);
                out.print("Add_Trace_To");
                out.write(_jsp_string196);
                if(g_bnApplication.getEnableSuspectTrace()){
                    out.write(_jsp_string197);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }else{
                    out.write(_jsp_string198);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }
                out.write(_jsp_string182);
                out.write(_jsp_string183);
                out.print(g_bnResource.resStr(80901));
                out.write(_jsp_string184);
                out.print("Add_Trace_To");
                out.write(_jsp_string199);
            }
            out.write(_jsp_string25);

            if ((s_svTabbedReqProps.hasPermsToModifyTraces( req )) && !isReqExternal) {
                out.write(_jsp_string200);
                out.write(_jsp_string104);
                out.write(_jsp_string201);
                out.print("80%");
                out.write(_jsp_string156);
                out.write(_jsp_string106);
                out.write(_jsp_string101);
                out.write(_jsp_string108);
                out.write(_jsp_string101);
                out.write(_jsp_string202);
                out.write(_jsp_string101);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','4')\""));
                out.write(_jsp_string101);
                out.write(_jsp_string110);
                out.write(_jsp_string203);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string204);
            }
            out.write(_jsp_string205);
            String JSCSSWebDirPathFooter = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathFooter, out, true);
            out.write(_jsp_string1);
            out.write(_jsp_string206);
            }
            out.write(_jsp_string151);
            if( s_svSession.getLoadReqHierarchy() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel5");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
            // If the key cannot be read, -1 is used.
            int nReqKey = -1;
            try {
                nReqKey = req.getKey();
            } catch (Exception e) {
                nReqKey = -1;
                p_bnTrace.trace("reqhiemod_page: could not get the req's key: " + e);
            }
            Relationship prog = null;
            try {
                // Parent relationship 0 leads to the parent requirement. A new requirement has no
                // relationship yet, so its parent is looked up from parentKey instead.
                prog = new Relationship(req.getParent(0));
            } catch (Exception e) {
                prog = null;
                    p_bnTrace.trace("reqhiemod_page: could not get parent relationship: " + e);
            }
            Requirement scoutMaster = null;
            if (prog != null) {
            try {
                scoutMaster = new Requirement(prog.getRelatedRequirement(req, 0));
            } catch (Exception e) {
                scoutMaster = null;
                    p_bnTrace.trace("reqhiemod_page: could not get parent requirement: " + e);
            }
            } else {
            try {
                    if ( isNewReq && parentKey != null && parentKey.length() > 0 ){
                                scoutMaster = new Requirement(proj.GetRequirement(parentKey, 1, 2, 0));
                    }
            } catch (Exception e) {
                scoutMaster = null;
                    p_bnTrace.trace("reqhiemod_page: could not get parent requirement: " + e);
            }
            }
            out.write(_jsp_string207);
            out.print(g_bnResource.resStr(36047));
            out.write(_jsp_string208);
            out.print(s_svTabbedReqProps.getHTMLReparentReq2( pageContext, req, scoutMaster, prog, isReqExternal ) );
            out.write(_jsp_string209);
            out.print(g_bnResource.resStr(42406));
            out.write(_jsp_string210);

            Relationships rlshps = null;
            Requirement crreq = null;
    
            int nQtyOfChildReqs = 0;
    
            // Preload the child requirements with a single query
            try {
                String to = "";
                int childCount = 0;
                rlshps = new Relationships(req.getChildren());
                if(rlshps != null){
                    childCount = rlshps.getCount();
                }
                // As with traces, child keys are batched only when there are two or more children.
                if (childCount > 1) {
                    for(int i=1; i<= childCount; ++i) {
                        Integer relIndex = new Integer(i);
                        Relationship childRel = new Relationship(rlshps.getItem(relIndex, 2));
                        to = to + childRel.getDestinationKey() + ",";
                    }
                }
                if (to.length() > 0) {
                    req.getProject().GetRequirements(to, 11, 1, 0, 1000, 2);
                }
            } catch (Exception ie) {
                p_bnTrace.trace("Error trying to preload the child requirements ");
            }

            try {
                rlshps = new Relationships(req.getChildren());
                nQtyOfChildReqs = rlshps.getCount();
            } catch (Exception e) {
                rlshps = null;
                nQtyOfChildReqs = 0;
                p_bnTrace.trace("reqhie_page: could not get child relationships: " + e);
            }
    
            // With no children, or if they cannot be read, a single placeholder row is written.
            if ((rlshps == null) || (nQtyOfChildReqs == 0)) {
                out.print("<tr>");
                out.print("<td width=\"5%\" valign=\"top\" align=\"right\" nowrap>");
                out.print("&nbsp;");
                out.print("</td>");
                out.print("<td width=\"*\" colspan=\"2\">");
                out.print("&lt;"+g_bnResource.resStr(42408)+"&gt;");
                out.print("</td>");
                out.print("</tr>");
            }
            String strSuspectCheckboxVal2 = "";
    
            for(int i=1; i<= nQtyOfChildReqs; ++i){
                Relationship relationship;
                try {
                    relationship = new Relationship(rlshps.getItem(new Integer(i), 2));
                } catch (Exception e) {
                    p_bnTrace.trace("reqhie_page: could not get child relationship: index " + i + ": " + e);
                    continue;
                }
    
                // Only children with a destination key of 0 or more are rendered.
                if (relationship.getDestinationKey() >= 0) {
                    boolean bsuspect;
                    try {
                        bsuspect = relationship.isSuspect();
                    } catch (Exception e) {
                        bsuspect = false;
                        p_bnTrace.trace("reqhie_page: could not determine if child relationship is suspect: index " + i + ": " + e);
                    }
    
                    try {
                        crreq = new Requirement(relationship.getRelatedRequirement(req, 0));
                    } catch (Exception e) {
                        crreq = null;
                        p_bnTrace.trace("reqhie_page: could not get child req from its relationship: index " + i + ": " + e);
                    }
                    out.print("\r\n<tr>");
    
                    // The header row is written only when index 1 is rendered. If the first child
                    // is skipped, no header appears.
                    if(i==1) {
                        out.print("<tr>");
                        out.print("\r\n<th width=\"10%\" valign=\"top\" align=\"center\">");
                        out.print(g_bnResource.resStr(43533));
                        out.print("\r\n</th>");
                        out.print("</tr>");
                    }
                    out.print("\r\n<td width=\"10%\" valign=\"top\" align=\"center\">");
    
                    // Determine the initial suspect flag and whether the user may change it
                    boolean PTC2=false;
                    boolean SC2=false;
                    try{
                        if( !(relationship.IsCrossProject()) && (s_svTabbedReqProps.hasPermsToModifyReq( crreq ))){
                            if(bsuspect){
                                SC2=true;
                                if( (s_svTabbedReqProps.hasPermsToClearSuspect( crreq )) ){
                                    PTC2=true;
                                }else{
                                    PTC2=false;
                                }
                            }else{
                                SC2=false;
                                if( (s_svTabbedReqProps.hasPermsToMarkSuspect( crreq ))){
                                    PTC2=true;
                                }else{
                                    PTC2=false;
                                }
                            }
                        }else{
                            PTC2=false;
                        }
                    }catch(Exception e){
                        p_bnTrace.trace("ReqHieMod_Tab.jsp: Error getting the child req from its relationship: index " + i + ": " + e);
                    }
                    try{
                         // If the child requirement could not be loaded, crreq is null. The row
                         // then fails here, is traced, and is left out.
                         out.print(s_bnHTMLUtils.getHTMLInputCheckbox("SuspectCheckbox-"+ crreq.getKey(), SC2, PTC2));
                         // This collects name=state pairs such as "SuspectCheckbox-12=true,", with
                         // a trailing comma, so the submitted states can be compared with the
                         // initial ones.
                         strSuspectCheckboxVal2 = strSuspectCheckboxVal2.concat("SuspectCheckbox-"+ crreq.getKey() + "=" + SC2 +",");
                         out.print("\r\n</td>");

                         out.print("\r\n<td valign=\"top\" align=\"right\">");
                         if (relationship != null)
                             if(bsuspect){
                                out.print(s_bnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", ""));
                             }else{
                                out.print(s_bnHTMLUtils.getHTMLImg("req_childarrow.gif", ""));
                             }
                        else
                            out.print(g_bnResource.resStr(72501));
                        out.print("\r\n</td>");
                        out.print("\r\n<td width=\"*\" align=\"left\" colspan=\"2\">");
                        out.print(s_svReq.getHtmlDisplayReq( pageContext, crreq, true, true, 1 ) );
                        out.print("\r\n</td>");
                        out.print("\r\n</tr>");
                    } catch(Exception e){
                        p_bnTrace.trace("ReqHieMod_Tab.jsp: Error getting the child req from its relationship and-or getting the SuspectCheckbox: index " + i + ": " + e);
                    }
                } //if destination key >= 0
            }

            try {
                     out.print(s_bnHTMLUtils.getHTMLInputHidden("SuspCheckboxCurrentVal", strSuspectCheckboxVal2));
                     // The hierarchy buttons depend on crreq, which holds the last child handled
                     // by the loop.
                     if(crreq != null){
                          out.print(s_svTabbedReqProps.getHTMLHierarchyButtons() );
                     }
                } catch (Exception e) {
                        p_bnTrace.trace("ReqHieMod_Tab.jsp: Error Printing the SuspCheckboxCurrentVal: " +strSuspectCheckboxVal2+ ": "+ e);
            }
            out.write(_jsp_string211);
            String JSCSSWebDirPathHIEM_FOOTER = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathHIEM_FOOTER, out, true);
            out.write(_jsp_string80);
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string212);
            }
            out.write(_jsp_string151);
            if( s_svSession.getLoadReqDiscussions() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel6");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
    
            Discussions discussions = null;
            int nDiscCount = 0;
            int showErrorMsgDiv =0;
            try {
                // For an external requirement, discussions stay null and the count stays 0. A link
                // to the requirement is shown in an error message instead.
                if ( s_svReq.reqIsExternal( pageContext ,req ) ) {
                    p_bnTrace.trace("Requirement is external, can't display the discussions");
                    p_bnTrace.outputTraces();
    
                    String valueReqTag = String.valueOf(req.getKey());
                    req.getProject().getPrefix();
                    String sProjectGuid = req.getProject().getGUID();
                    String projPrefix = "";
                    if ((sProjectGuid != null) && !sProjectGuid.trim().equals("")) {
                        projPrefix = projPrefix + s_bnHTMLUtils.getURLEncode(sProjectGuid) + ".";
                    }
                    String reqURL = s_bnMainFrame.getReqURL( 1, projPrefix + valueReqTag );
                    p_svRedir.showError(g_bnResource.resStr(72410), reqURL);
                    showErrorMsgDiv = 1;
                }
                else {
                    discussions = new Discussions(req.GetDiscussions());
                    nDiscCount = discussions.getCount();
                }
            }
            catch ( Exception e ) {
                p_svRedir.trace("Exception Occured while getting Discussions Object"+e.getMessage());
                p_svRedir.showError(g_bnResource.resStr(72400), "" );
                out.print( p_svRedir.outputTraces() );
                // The rethrow reaches the outer catch, which releases the instance before passing
                // the error on.
                throw e;
            }
            out.write(_jsp_string213);
            out.print(g_bnResource.resStr(92100));
            out.write(_jsp_string214);
            out.print(s_svDisc.getHTMLDiscussions(pageContext, discussions, 1, nDiscCount));
            out.write(_jsp_string215);
            if ( showErrorMsgDiv != 0 ) {
            out.write(_jsp_string216);
            out.print(g_bnResource.resStr(72410));
            out.write(_jsp_string217);
            }
            out.write(_jsp_string107);
            out.print(g_bnResource.resStr(42311));
            out.write(_jsp_string218);
            out.print(s_bnHTMLUtils.getHTMLEncode( s_svReq.reqTagNoSpace( pageContext, req ) ));
            out.write(_jsp_string219);
            String JSCSSWebDirPathdiscmod_footer = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathdiscmod_footer, out, true);
            out.write(_jsp_string1);
            out.write(_jsp_string212);
            }
            out.write(_jsp_string220);
            if (isNewReq) {
                out.write(_jsp_string221);
            } else {
            if (s_svSession.getLoadReqRevisions())
                out.write(_jsp_string222);

            }
            out.write(_jsp_string12);

            if ( reqErrorResubmit != null ) {
                out.write(_jsp_string223);
                out.print("textEditor");
                out.write(_jsp_string224);
                out.print("Text");
                out.write(_jsp_string225);
            }
            out.write(_jsp_string1);
            //-----------------------------------------------------------------
            // Only for the online editor
            //-----------------------------------------------------------------

            if(req!=null && onlineDocRequest && req.getKey()>0){
                Integer iKey = new Integer(req.getKey());
                // The key list starts with this requirement's own key. The trailing comma from the
                // children keys is then dropped, for example "5,7,9," becomes "5,7,9".
                String childs = iKey.toString()+",";
                childs = childs + getChildrenKeys(req);
                // drop the trailing comma
                if(childs!="")
                    childs = childs.substring(0,childs.length()-1);
                Requirements childreqs = new Requirements(new Requirements(proj.GetRequirements(childs, 11, 0, 0, 1000, 2)));

                // The html and body wrapper is removed so the XML can be embedded in the page.
                String reqsXml = s_bnXmlUtils.getReqWebResponseReqsXML("",session,childreqs)
                        .replaceAll("<html><body>","").replaceAll("</body></html>","");
                // Add the requirement color and style info into the XML for Edit Online
                childreqs.MoveFirst();
                // The cursor is rewound first so each requirement is visited once in order. Each
                // edit changes only the first matching Bookmark attribute.
                for (int i=0; i<childreqs.getCount(); i++) {
                    _Requirement _req = childreqs.GetCurrentRequirement();
                    String realReqBm = _req.getBookmark();
                    String findThis = "Bookmark=&QUOT;" + realReqBm + "&QUOT;";
                    String replaceWith = "Bookmark=&QUOT;" + realReqBm + "&QUOT;  OldBookmark=&QUOT;&QUOT;  Color=&QUOT;" + _req.getReqType().getReqColor() + "&QUOT;" + "  Style=&QUOT;" + _req.getReqType().getReqStyle() + "&QUOT;";
                    reqsXml = reqsXml.replaceFirst(findThis,replaceWith);
                    childreqs.MoveNext();
                }
                out.print(reqsXml);
            }
            // Clearing req on both the normal and the error path means the new requirement object
            // is not referenced once the page is done.
            if(isNewReq){
                req = null;
            }
            } catch (Exception e) {
                // On any error the instance goes back to the pool before the exception is
                // rethrown. The normal path releases it below.
                p_bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Pae.jsp");
                if(isNewReq){
                    req = null;
                }
                throw e;
            }
            p_bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Pae.jsp");
            out.write(_jsp_string226);
            return;
            }
            // The user has not logged in, or their session has timed out
            if (isOnlineDocRequest(request)) {
                out.write(_jsp_string2);
                pageContext.forward( "DocEditOnline_BindToActiveSession.jsp" );
                return;
            } else if(isPkgExplorerNonDisplay(request) || isPopup(request) ||isMenu(request) || isNotValid(request)) {
                out.write(_jsp_string3);
                out.write(_jsp_string4);
                out.write(_jsp_string5);
                return;
            } else if(isCtl(request)) {
                out.write(_jsp_string2);
            	pageContext.forward( "Login_Page.jsp" );
            	return;
            }
    
            //
            // Remember the requested page, including its query string.
            //
            String sCallerPage = request.getRequestURI();
            String sQueryString = request.getQueryString();
    
            if (sQueryString != null) {
                sCallerPage += "?" + sQueryString;
            }
    
            //
            // Get rid of the "showMainFrame=true" part of the query string so
            // that users don't automatically get redirected to the secure gateway
            //
            session.setAttribute("s_sRequestPage", sCallerPage.replaceFirst("showMainFrame=true", ""));
    
            //
            // redirect the browser to the secure gate-way.
            //
            out.write(_jsp_string6);
            out.write(_jsp_string7);
            //
            // HTML-encode the query string of the current page.
            //
            String sPageToEncode;
            sPageToEncode = request.getQueryString();
            BeanHTMLUtils bhtml = new BeanHTMLUtils();
    
            if (sPageToEncode != null)
            { // request with parameters
            sPageToEncode = bhtml.getHTMLEncode(sPageToEncode);
    
            // decode all & (AMP;) for the param list
            sPageToEncode = sPageToEncode.replaceAll("&AMP;","&");
    
            out.write(_jsp_string8);
            out.print(sPageToEncode);
            out.write(_jsp_string9);
            }
            else
            { // request with no parameters.
            out.write(_jsp_string10);
            }
            out.write(_jsp_string11);
    
            return;
        } catch (Throwable t) {
        	// A SkipPageException ends the page on purpose and is not reported as an error. Any
        	// other Throwable clears output that has not been sent and hands off to the error
        	// page.
        	if (!(t instanceof SkipPageException)){
        		out = _jspx_out;
        		if (out != null && out.getBufferSize() != 0)
        			out.clearBuffer();
        		if (pageContext != null) pageContext.handlePageException(t);
        	} else {
        		if(t instanceof WsSkipPageException)((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
        } finally {
            // The page context is always released, including after the early returns.
            if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
        }
    }
}
