/*
 * Serves the page that shows a CSV import form for a package, after the session has been checked
 * and every shared helper object has been set up. When the session is not logged in, it either
 * forwards the request or writes a small script that sends the browser to Login_Page.jsp, keeping
 * the requested page in the session for after login. For a logged-in session it looks up or
 * creates beans in application, session and page scope, links each one to the current context, and
 * sets them up in a fixed order: traces, redirect, configuration, resources, then the rest. It
 * then checks the install type and sets up the project, user and package-explorer services. Next
 * it borrows an RPX instance from a pool keyed by the session's project file, and opens or
 * refreshes the project on that instance. Finally it renders a multipart form posting to
 * CSVImport_Ctl.jsp and hands the instance back to the pool, on success and on failure.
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

/**
 * A JSP page class run by the container through _jspService, which also reports its included pages
 * and version string through JspClassInformation.
 */
public final  class _CSVImport_5F_Page extends HttpJspBase
    implements JspClassInformation {

    /**
     * The included pages that make up this page, one entry per page, handed out by getDependants.
     */
    private static java.lang.String[] dependants = new java.lang.String[8];
    private static java.lang.String classVersion;
    private static boolean debugClassFile;
    static {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
        classVersion = (new java.lang.String("6.0.2.0"));
        debugClassFile = false;
    }
    
    
    /**
     * Returns the static array itself rather than a copy, so anything a caller writes into it is
     * seen by every later call.
     */
    public java.lang.String[] getDependants() {
        return dependants;
    }
    
    
    public java.lang.String getVersionInformation() {
        return classVersion;
    }
    
    
    public boolean isDebugClassFile() {
        return debugClassFile;
    }
    
    
    /**
     * Despite the variable name, this matches against the full request URI, case-sensitively and
     * anywhere in it; for example "/app/ReqBrowser_Page.jsp" counts as a popup because it contains
     * "Browser".
     */
    private static boolean isPopup(HttpServletRequest request) { 
        String servletPath = request.getRequestURI();
        return ((servletPath.indexOf("Browser") != -1) 
           || (servletPath.indexOf("Popup") != -1)
           || (servletPath.indexOf("ReqCreateFromAM_Ctl") != -1)
           || (servletPath.indexOf("ReqTabbedProp_Ctl") != -1)  
           || (servletPath.indexOf("CQIntHandler_Ctl") != -1));
    }        
    
    /**
     * True when the URI contains "_Menu.jsp" anywhere, context path included.
     */
    private static boolean isMenu(HttpServletRequest request) { 
        String servletPath = request.getRequestURI();
        return (servletPath.indexOf("_Menu.jsp") != -1) ? true : false;   
    }

    /**
     * True for controller requests, whose URI contains "_Ctl.jsp"; these are forwarded to the
     * login page instead of being sent a redirect script.
     */
    private static boolean isCtl(HttpServletRequest request) {
        String servletPath = request.getRequestURI();
        return (servletPath.indexOf("_Ctl.jsp") != -1) ? true : false;     
    }

    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String servletPath = request.getRequestURI();
        return (servletPath.indexOf("PackageExplorer_Page.jsp") != -1) ? true : false;    
    }
    
    /**
     * True for main-frame requests and for any query string containing "Export" at any position,
     * for example "?mode=Export" or "?ExportAll=1"; such requests get the plain login script
     * instead of the saved-page redirect.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        String servletPath = request.getRequestURI();
        
        return ((servletPath.indexOf("MainFrame.jsp") != -1) || 
        		((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)))  ? true : false;    
    }
    
    /**
     * Only the presence of a cookie named OnlineDocRequest counts, not its value; any exception
     * while scanning, including having no cookie array at all, gives false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        try {
            Cookie[] cookies = request.getCookies();
            for (int i=0; i<cookies.length; i++ ) {
                Cookie cookie = cookies[i];
                // if the cookie exists.
                if (cookies[i].getName().equals("OnlineDocRequest"))
                    return true;
            }
            return false;                
        }    
        catch (Exception e) {// no cookie.
             return false;
        }     
    }

    private static String escapeJavaScriptString(String s) {
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                // Angle brackets and the slash are escaped so that text such as "</script>" inside
                // the value cannot end the surrounding script block.
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '/': sb.append("\\/"); break;
                // U+2028 and U+2029 are treated as line terminators by older JavaScript engines
                // and would break a string literal, so they are escaped as well.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04X", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Delegates to the session's ServGetParams. It must only be called after "s_svGetParams" has
     * been placed in the session, otherwise the cast yields null and the call throws.
     */
    static private String getParameter(PageContext p_pcPageContext, String param) {
        return ((ServGetParams)p_pcPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).
            getParameter(p_pcPageContext, param);
    }
   
    /**
     * Same precondition as getParameter: the session must already hold "s_svGetParams".
     */
    static private String[] getParameterValues(PageContext p_pcPageContext, String param) {
        return ((ServGetParams)p_pcPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).
            getParameterValues(p_pcPageContext, param);
    }
    
    /**
     * Runs once per request. The login check decides between the redirect branch and the full page
     * branch, and the outer catch and finally handle errors and release the page context.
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
            response.setContentType("text/html");
            // Uses an 8192-character buffer with auto-flush on, so the headers set below still
            // apply as long as less than a buffer's worth of output has been written.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            
            out.write(_jsp_string1);
            
	// The character encoding must be set before any request parameter is read, or parameters would
	// be decoded with the default encoding.
	response.setContentType("text/html;charset=UTF-8"); 
	request.setCharacterEncoding("UTF-8");
	
	// The same no-cache settings are applied for IE and for all other browsers
	String user_agent = request.getHeader("USER-AGENT");
	if (user_agent != null && user_agent.indexOf("MSIE") != -1) {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
		response.setHeader("Pragma", "no-cache"); // HTTP 1.0
		// An Expires date of 0 lies in the past, so proxies treat the response as already stale.
		response.setDateHeader ("Expires", 0); // Proxies
	} else {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
		response.setHeader("Pragma", "no-cache"); // HTTP 1.0    
		response.setDateHeader ("Expires", 0); // Proxies	
	}
	
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            
// Valid session?
Boolean p_bLogin = (Boolean)session.getAttribute("s_bLogin");
// A missing attribute and an explicit false both count as not logged in.
if (p_bLogin == null || p_bLogin == false) { // no

	// Online document requests are bound to the active session instead
	if (isOnlineDocRequest(request)) {
            out.write(_jsp_string2);
            // The forward replaces this response, and the return makes sure nothing more is
            // written after it.
            pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	    return;
	}

// Only ordinary display pages get the saved-page redirect; popups, menus, the package explorer and
// main-frame or Export requests fall through to the simpler script written below.
if (!isPkgExplorerNonDisplay(request) && !isPopup(request)  && !isMenu(request) &&
	!isNotValid(request)) {
	// Controller requests are forwarded on the server instead of being sent a script.
	if (isCtl(request)) {
		
            out.write(_jsp_string2);
            pageContext.forward("Login_Page.jsp");
	    return;
	}
	// save requested page. we'll send it back once login successfull 
	String sPageRequested = request.getRequestURI();
	if (request.getQueryString() != null)
 	   sPageRequested += "?" + request.getQueryString(); 
 	// drop showMainFrame=true so that the main frame can be rendered again after login
 	sPageRequested = sPageRequested.replaceFirst("showMainFrame=true", "");
 	    
    // The login flow reads "s_sRequestPage" to return the user to this page after login.
    session.setAttribute("s_sRequestPage", sPageRequested);

            out.write(_jsp_string6);
            out.write(_jsp_string7);
          String sQueryString = request.getQueryString();
          
          // The query string is passed on to Login_Page.jsp inside a JavaScript string,
          // so it is HTML encoded first and then escaped for the JavaScript string
          BeanHTMLUtils utils = new BeanHTMLUtils();
          // Without a query string the script just loads Login_Page.jsp with no arguments.
          if (sQueryString != null) {
              String sEncodedPageReq = utils.getHTMLEncode(sQueryString);
              // Any "&AMP;" in the encoded text is turned back into a plain ampersand, so
              // parameter separators reach Login_Page.jsp as separators.
              sEncodedPageReq = sEncodedPageReq.replaceAll("&AMP;", "&");
              sEncodedPageReq = escapeJavaScriptString(sEncodedPageReq);

            out.write(_jsp_string8);
            // Printed between _jsp_string8 and _jsp_string9, that is, inside a double-quoted
            // JavaScript literal, which is why the value was escaped above.
            out.print( sEncodedPageReq );
            out.write(_jsp_string9);
          }		
          else {
            out.write(_jsp_string10);
          }
        
            out.write(_jsp_string11);
            return;
}

            // Strings 3 to 5 write a page whose script, when the window has an opener, focuses the
            // opener, sends its top frame to Login_Page.jsp and closes this window after a short
            // delay; otherwise it sends this window's top frame there.
            out.write(_jsp_string3);
            out.write(_jsp_string4);
            out.write(_jsp_string5);
            return;
}
else {// yes 
            
// ---------- Instantiate server objects required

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
            
BeanApplication p_bnApplication;
// Lookup and creation share one lock on the application, so concurrent first requests still end up
// sharing a single instance.
synchronized ( application ) {
    p_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (p_bnApplication == null) {
        p_bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", p_bnApplication, PageContext.APPLICATION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
BeanResource p_bnResource;
synchronized ( application ) {
    p_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (p_bnResource == null) {
        p_bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", p_bnResource, PageContext.APPLICATION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
BeanTrace p_bnTrace;
// Page-scoped objects last only for this request's page context; the lock follows the same pattern
// as the other scopes.
synchronized ( pageContext ) {
    p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (p_bnTrace == null) {
        p_bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
    }
}

            out.write(_jsp_string1);
            
BeanHTMLUtils p_bnHTMLUtils;
// Session-scoped beans are locked on the session, so two requests in the same session cannot each
// create their own.
synchronized ( session ) {
    p_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if (p_bnHTMLUtils == null) {
        p_bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", p_bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServRedir p_svRedir;
synchronized ( pageContext ) {
    p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if (p_svRedir == null) {
        p_svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServRefresh p_svRefresh;
synchronized ( session ) {
    p_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if (p_svRefresh == null) {
        p_svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", p_svRefresh, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServSession p_svSession;
synchronized ( session ) {
    p_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if (p_svSession == null) {
        p_svSession = new ServSession();
        pageContext.setAttribute("s_svSession", p_svSession, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServGetParams p_svGetParams;
synchronized ( session ) {
    p_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if (p_svGetParams == null) {
        p_svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", p_svGetParams, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServTabbedReqProps p_svTabbedReqProps;
synchronized ( pageContext ) {
    // Kept in page scope under an "s_" key, so it does not carry over between requests.
    p_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if (p_svTabbedReqProps == null) {
        p_svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", p_svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServLocation p_svLocation;
synchronized ( pageContext ) {
    p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if (p_svLocation == null) {
        p_svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
    }
}

            out.write(_jsp_string1);
            
BeanMainFrame p_bnMainFrame;
synchronized ( session ) {
    p_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if (p_bnMainFrame == null) {
        p_bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", p_bnMainFrame, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServCookies p_svCookies;
synchronized ( session ) {
    // Stored in session scope under the key "p_svCookies"; any other lookup must use exactly this
    // name.
    p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    if (p_svCookies == null) {
        p_svCookies = new ServCookies();
        pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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
            
BeanHelp p_bnHelp;
synchronized ( application ) {
    p_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if (p_bnHelp == null) {
        p_bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", p_bnHelp, PageContext.APPLICATION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
// the BeanResource needs to be initialized before initialting BeanHelp 
if (!p_bnHelp.getInitialized()) { 
    p_bnHelp.initialize(p_bnResource);
}

if (!p_bnHelp.getInitialized()) { 
    // if BeanHelp was not initialized, BeanResource was not either: trace this
    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}
 
// Context and trace settings are applied on every request, whether or not initialization
// succeeded.
p_bnHelp.setServletContext(application);
p_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

            out.write(_jsp_string12);
            out.write(_jsp_string1);
            
// The beans are rebound on each request, because session- and application-scoped beans outlive the
// context and session of the request that created them.
p_bnHTMLUtils.setServletContext(application);
p_bnHTMLUtils.setSession(session);

p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);


p_bnMainFrame.setServletContext( application );
p_bnMainFrame.setSession( session );

// the "log" parameter switches the traces on, remembered in the session
String p_sLog = (String)session.getAttribute("log");
if (p_sLog == null) {
    p_sLog = getParameter(pageContext, "log");
    session.setAttribute("log", p_sLog);
}

if (p_sLog != null) {
    try {
        // Example: "1" switches traces on, "0" switches them off, and a non-number such as "yes"
        // is ignored, leaving the current setting.
        p_bnTrace.setShowTraces(0 < Integer.parseInt(p_sLog));
    }catch (Exception e) { }
}

// Spreads the single trace flag to every bean created so far.
p_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
p_bnResource.setShowTraces(p_bnTrace.getShowTraces());
p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
p_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
p_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
p_svSession.setShowTraces(p_bnTrace.getShowTraces());
p_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
p_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
p_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

// Initialize redirect bean

if (!p_svRedir.getInitialized()) {
    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    p_svRedir.initialize(pageContext);     
}
else {
    // already initialized: only reset the page context
    p_svRedir.setPageContext(pageContext);
    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// output traces

out.print( p_bnTrace.outputTraces() );
// Traces collected so far are written into the page before the next step.
out.print( p_svRedir.outputTraces() );

//App bean needs initialization for many of the checkpoints below
if (!p_bnApplication.getInitialized()) {
    // Example: a real path of "/srv/web" becomes "/srv/web/" and then
    // "/srv/web/WEB-INF/classes/config.txt".
    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
    // run-time path of config file    
    String sRealPath = pageContext.getServletContext().getRealPath("/");
    if (!sRealPath.endsWith(File.separator))
       sRealPath = sRealPath + File.separator; 
    String sConfigFilePath = sRealPath+"WEB-INF"+File.separator+"classes"+File.separator+"config.txt"; 
    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);

    File confFile = new File( sConfigFilePath );
    // A missing or unreadable file stops the request here after the error has been shown; the
    // finally block still releases the page context.
    if ( !confFile.exists() || !confFile.canRead() ) {
        p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFilePath) ; 
        p_svRedir.showError( "The RequisiteWeb configuration file could not be read: "+sConfigFilePath, "Login_Page.jsp" );        
        // output traces and return now
        out.print( p_bnTrace.outputTraces() );
        out.print( p_svRedir.outputTraces() );
        
        return ;
    }
    
    //Load the configuration from the specified config file
    try {
        p_bnApplication.setServletContext( application );
        // A failure here is only traced, and processing continues with the application bean still
        // uninitialized.
        p_bnApplication.initialize( sConfigFilePath );
        p_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            
        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    }
    catch( Exception e ) {
            p_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
    }
}

// output traces and continue processing
out.print( p_bnTrace.outputTraces() );
out.print( p_bnApplication.outputTraces() );

// Resource Bean needs initialization for many of the checkpoints below
if (!p_bnResource.getInitialized()) {
   
    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    //instantiate the properties file JavaBean
    try {
        p_bnResource.setServletContext( application );
        // The locale comes from the application bean's configuration, so that bean has to be set
        // up first.
        p_bnResource.initialize( new Locale( p_bnApplication.getLocaleLanguage(), p_bnApplication.getLocaleCountry() ) );
    }
    catch( Exception e ) {
        p_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
    }
}

// output traces and continue processing
out.print( p_bnTrace.outputTraces() );
out.print( p_bnResource.outputTraces() );

if (!p_svRefresh.getInitialized()) {               

    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
    // Set up once per session; later requests only swap in the new page context.
    p_svRefresh.initialize(pageContext);
}
else {
    // already initialized: only reset the page context
    p_svRefresh.setPageContext(pageContext);
    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}

// output traces and continue processing

out.print( p_bnTrace.outputTraces() );
out.print( p_svRefresh.outputTraces() );


// Same pattern as the refresh bean: initialize once, then only update the page context.
if (!p_svSession.getInitialized()) {              

    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    //instantiate the session JavaBean
    p_svSession.initialize(pageContext);
}
else {
    // already initialized: only reset the page context
    p_svSession.setPageContext(pageContext);
    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}

// output traces and continue processing

out.print( p_bnTrace.outputTraces() );
out.print( p_svSession.outputTraces() );

if (!p_bnHTMLUtils.getInitialized()) {

    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    // The context and session are set again just before initialize, which relies on them.
    p_bnHTMLUtils.setServletContext(application);
    p_bnHTMLUtils.setSession(session);
    p_bnHTMLUtils.initialize();
}

out.print( p_bnTrace.outputTraces() );
out.print( p_bnHTMLUtils.outputTraces() );

if (!p_svLocation.getInitialized()) {
    p_svLocation.initialize(pageContext);
}
else {
    p_svLocation.setPageContext(pageContext);
}

if (!p_svGetParams.getInitialized()) {
    p_svGetParams.initialize(pageContext);
}   
else {
    p_svGetParams.setPageContext(pageContext);
}  

if (!p_svTabbedReqProps.getInitialized()) {
    p_svTabbedReqProps.initialize(pageContext);
}   
else {
    p_svTabbedReqProps.setPageContext(pageContext);
} 

if (!p_bnMainFrame.getInitialized()) {
    // On the first request the main frame is only initialized; processContentFrame with the help
    // bean runs on later requests only.
    p_bnMainFrame.initialize();
}
else {
    p_bnMainFrame.processContentFrame( request, p_bnHelp );        
}

if (!p_svCookies.getInitialized()) {
    p_svCookies.initialize(pageContext);
}
else {
    p_svCookies.setPageContext(pageContext);
}

// Applied after initialization so the cookie helper follows the current trace setting.
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

out.print( p_bnTrace.outputTraces() );
out.print( p_svLocation.outputTraces() ); 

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
            
// Instantiate the RPX pool for the Client/Server Protocol

RPXPoolManager p_bnRPXPoolMgr;
synchronized ( application ) {
    // The pool manager lives in application scope, so every session draws from the same set of
    // pools.
    p_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (p_bnRPXPoolMgr == null) {
        p_bnRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", p_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServProject p_svProj;
synchronized ( session ) {
    p_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (p_svProj == null) {
        p_svProj = new ServProject();
        pageContext.setAttribute("s_svProj", p_svProj, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
ServUser p_svUser;
synchronized ( session ) {
    p_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (p_svUser == null) {
        p_svUser = new ServUser();
        pageContext.setAttribute("s_svUser", p_svUser, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
// The package-explorer service is session scoped, like the project and user services above.
ServPkgExplorer p_svPkgExplorer;
synchronized ( session ) {
    p_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (p_svPkgExplorer == null) {
     	p_svPkgExplorer = new ServPkgExplorer(); 
        pageContext.setAttribute("s_svPkgExplorer", p_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string15);
            
	    p_bnApplication.getRPXUserID().trim();
	    p_bnApplication.getRPXDomain().trim();
	    p_bnApplication.getRPXServerName().trim();
	    p_bnApplication.getRPXPassword().trim();

// Initialize the beans

p_svProj.setShowTraces( p_bnTrace.getShowTraces() );
p_svUser.setShowTraces( p_bnTrace.getShowTraces() );
p_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );

	// Defaults to "1" and is replaced by the configured value just below.
	String p_sinstallType="1";
	boolean isOnlineDocRequest=false;

// only install types "1" and "2" are accepted
try {
	p_sinstallType = p_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + p_sinstallType);
	// Only "1" and "2" are accepted after trimming; for example " 2 " passes and "3" fails. The
	// thrown exception, like one from a null install type, leads to the error branch.
	if (!(p_sinstallType .equals("1")||p_sinstallType .equals("2")))
		throw new IllegalStateException();
} catch (Exception e) {
	StringBuilder msg = new StringBuilder();
	// The error text joins two resource strings, the second describing bad application settings.
	msg.append(p_bnResource.resStr( 85500));
	msg.append(p_bnResource.resStr(85303)); // bad app settings
	// The error is shown with an empty target, then the page stops.
	p_svRedir.showError(msg.toString(),"");
	out.print( p_svRedir.outputTraces() );
	out.print( p_bnTrace.outputTraces() );
	return;
}

out.print( p_bnTrace.outputTraces() );

// The order of the array sets the initialization order and the index that appears in the traces: 0
// is the project, 1 the user, 2 the package explorer.
ServReqWebServlet[] servlets =
	{ p_svProj,
	  p_svUser,
	  p_svPkgExplorer };

for( int i=0; i<servlets.length; i++ ) {
    ServReqWebServlet s = servlets[i];
    if (!s.getInitialized()) {
        p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
        s.initialize( pageContext );
    }
    else {
        // already initialized: only reset the page context
        s.setPageContext(pageContext);
        p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
    }

    // output traces and continue processing

    out.print( p_bnTrace.outputTraces() );
    out.print( s.outputTraces() );

        // if anything goes wrong, return
        if (!s.getInitialized()) {
            
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
            return;
        }
}

// Any value of the OnlineDocRequest parameter counts, even an empty one; only its absence gives
// false.
isOnlineDocRequest = ((getParameter(pageContext, "OnlineDocRequest"))!=null);


// Set the OnlineDocRequest cookie
try {
    // Example: "/CSVImport_Page.jsp" becomes "CSVImport_Page.jsp".
    String thisPage = request.getServletPath();
    // the servlet path starts with "/", which is trimmed for this check
    thisPage = thisPage.substring(1,thisPage.length());
    // The JSESSIONID cookie object is kept in the session only once, and never while serving
    // Login_Ctl.jsp.
    if (thisPage.indexOf("Login_Ctl.jsp")==-1) // no JSESSIONID cookie is stored for Login_Ctl.jsp
		if (session.getAttribute("s_oJSESSIONID")==null)
		        session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID",session.getId()));

    try {
	       // A missing cookie makes getValue throw, which keeps the parameter result; the value
	       // check ignores case, so "TRUE" also counts.
	       isOnlineDocRequest =  isOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true")?true:false);
    }catch(Exception e) {
	       // no OnlineDocRequest cookie: keep the parameter's value
    }
    // Other code on the page reads the result from page scope under "p_sOnlineDocRequest".
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);             
    
} catch (Exception e) {
	p_bnTrace.trace("JSESSIONID cookie is not set" + e);
}
                        

            out.write(_jsp_string1);
            
BeanCSVImport p_bnCSVImport;
synchronized ( session ) {
    // The CSV import bean is session scoped, so settings such as the source file survive between
    // requests.
    p_bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
    if (p_bnCSVImport == null) {
        p_bnCSVImport = new BeanCSVImport();
        pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE);
    }
}

            out.write(_jsp_string1);
            
BeanUtil p_bnUtil;
synchronized ( pageContext ) {
    p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (p_bnUtil == null) {
        p_bnUtil = new BeanUtil();
        pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
    }
}

            out.write(_jsp_string1);
            
	
	// When CSV import is turned off in the configuration, an error is shown and the page stops
	// before any RPX instance is borrowed, so there is nothing to give back.
	if (p_bnApplication.isDisabledImportCSVDoc()) {
  	    p_svRedir.showError(p_bnResource.resStr(97106),"");
	    return;
	}

            out.write(_jsp_string1);
            
		// 1. get an RPXPool based on the project file of the session
		            
RPXPool p_rpxPool = null;

// Pools are looked up by the session's extended project file path, so sessions on the same project
// share one pool.
p_rpxPool = p_bnRPXPoolMgr.getRPXPool(p_svSession.getRQSFilePathExtended( pageContext ));

// 2. get an RPX instance from the pool; open the project on it if it has none yet

RPXInstance p_rpxInstance = p_rpxPool.getRPX( "Disc_Page.jsp");     

try {
// Everything from here on runs in a try block whose catch gives the borrowed instance back to the
// pool.
Project p_rpxProject = p_rpxInstance.getProject();
        
// A reused instance keeps its open project, which is only reread and checked against the session's
// user; a fresh instance opens the project with the session's file path, host, credentials and
// option.
if (p_rpxProject!= null) {
	 // The instance already has a project, update it.
    p_svProj.readProjInfo(p_rpxInstance); // Read again
    // Makes sure the reused project runs under the user and password of this session.
    p_svProj.checkNchangeLoginUser(p_svSession.getUserID(), p_svSession.getUserPWD());
    p_svSession.setProjGUID(p_rpxProject.getGUID());
} else {
	 
    // No project on this instance: open the project of the session.
    p_rpxProject = p_rpxInstance.openProject( 
                                              p_svSession.getRQSFilePath(),
                                              p_svUser.userHostID(pageContext), // .ie host
                                              p_svSession.getUserID(),
                                              p_svSession.getUserPWD(),
                                              p_svProj.getEnumRelProjOptionAsSpecified());
		
		 
    // Read again
    p_svProj.readProjInfo(p_rpxInstance);
	 
    // The project GUID is stored in the session in both branches.
    p_svSession.setProjGUID(p_rpxProject.getGUID());
}

// Save the RPX objects..
synchronized (pageContext){
	 // Saved in page scope so that code running during this request can reach the pool and
	 // instance.
	 pageContext.setAttribute("oRPXPool", p_rpxPool, PageContext.PAGE_SCOPE);
	 pageContext.setAttribute("oRPXInstance", p_rpxInstance, PageContext.PAGE_SCOPE);
}

// ***********************************************************************************

// Initialize the bean

p_bnCSVImport.init();


// A missing or non-numeric PkgKey leaves the default of 1; for example "7" gives 7 and "abc" gives
// 1.
int pkgKey = 1;

try {
	pkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));
} catch (Exception e) {
	// default is 1    
}

// The parsed key goes to the bean here and into the form below as a hidden field.
p_bnCSVImport.setPackageKey(pkgKey);

// Header
            
            out.write(_jsp_string14);
            out.write(_jsp_string16);
            out.write(_jsp_string1);
            out.write(_jsp_string17);
            out.write(_jsp_string18);
            out.write(_jsp_string19);
            out.write(_jsp_string2);
            out.write(_jsp_string20);
            out.write(_jsp_string21);
            // The form's target is the frame named "ContentFrame", so the controller's reply loads
            // there.
            out.print( "ContentFrame" );
            out.write(_jsp_string22);
            // Sends the package key back with the upload so CSVImport_Ctl.jsp knows which package
            // to import into.
            out.print( p_bnHTMLUtils.getHTMLInputHidden("PkgKey",Integer.toString(pkgKey)) ); 
            out.write(_jsp_string23);
            // The section heading, followed by a first row made of a 5% spacer and a 90% cell
            // spanning two columns.
            out.print( p_bnResource.resStr( 110000 ) );
            out.write(_jsp_string24);
            out.print( "5%" );
            out.write(_jsp_string25);
            out.print( "90%" );
            out.write(_jsp_string26);
            out.print( p_bnResource.resStr(110010) );
            out.write(_jsp_string24);
            out.print( "5%" );
            out.write(_jsp_string27);
            out.print( "5%" );
            out.write(_jsp_string25);
            out.print( "25%" );
            out.write(_jsp_string28);
            // The label is tied to the control name "importCSV"; this row uses widths of 5%, 25%
            // and 65%.
            out.print( p_bnHTMLUtils.getHTMLControlLabel("importCSV", p_bnResource.resStr(110001))  );
            out.write(_jsp_string29);
            out.print( "65%" );
            out.write(_jsp_string30);
 // The bean's current source file is written into the value attribute of the file input.
 out.print( p_bnCSVImport.getSourceCSV() ); 
            out.write(_jsp_string31);
            out.print( "5%" );
            out.write(_jsp_string25);
            out.print( "90%" );
            out.write(_jsp_string32);
            out.print( p_bnHTMLUtils.getHTMLButtonSubmit( p_bnResource.resStr( 110012)) );
            out.write(_jsp_string33);
 // The cancel button sends the window to the main frame's home page URL instead of submitting the
 // form.
 out.print( p_bnHTMLUtils.getHTMLInputButton("button", p_bnResource.resStr( 96806),
               p_bnResource.resStr( 96806),
               "OnClick=\"window.location='"+ p_bnMainFrame.getHomePageURL() +"'\"" )); 
            out.write(_jsp_string34);
// Footer.html is included with a flush, so output buffered up to this point is sent first.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
            out.write(_jsp_string35);
            // On success the instance is given back to the pool before the page returns.
            p_bnUtil.releaseRPXInstance(p_rpxPool, p_rpxInstance, "CSVImport_Page.jsp");
            return;
} catch (Exception e) {
    // give the RPX instance back to the pool before passing the error on
    if (p_rpxInstance != null) {
        // Given back on failure as well, so a failure after borrowing does not leave the instance
        // checked out.
        p_bnUtil.releaseRPXInstance(p_rpxPool, p_rpxInstance, "CSVImport_Page.jsp");
    }
    // Rethrown so that the outer handler clears the buffer and reports the error.
    throw e;
}
            
} // closed else        

        }
        catch (java.lang.Throwable t) {
            // A SkipPageException ends the page quietly; any other error drops buffered output and
            // goes to handlePageException.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
                if ( t instanceof WsSkipPageException ) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        }
        finally {
            // Runs on every path, early returns included, so the page context is always released.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
        
      } // end --- _jspService  
    
    
  /* ---------- Static members ---------- */

    private final static char _jsp_string1[] = "\r\n".toCharArray();
    
    /**
     * A single space, written just before each server-side forward.
     */
    private final static char _jsp_string2[] = " ".toCharArray();
    
    /**
     * Strings 3 to 5 together make up the login redirect page written for popup, menu and similar
     * requests.
     */
    private final static char _jsp_string3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    
    private final static char _jsp_string4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    
    private final static char _jsp_string5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    
    private final static char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    
    /**
     * Strings 6 to 11 make up the redirect page for ordinary pages; either 8 and 9 or 10 is
     * written between 7 and 11.
     */
    private final static char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    
    /**
     * Opens a double-quoted JavaScript literal, which _jsp_string9 closes, around the escaped
     * query string.
     */
    private final static char _jsp_string8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    
    private final static char _jsp_string9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    
    private final static char _jsp_string10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    
    private final static char _jsp_string11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    
    private final static char _jsp_string12[] = "\r\n\r\n".toCharArray();
    
    private final static char _jsp_string13[] = "\r\n\t\t\r\n".toCharArray();
    
    private final static char _jsp_string14[] = " \r\n".toCharArray();
    
    private final static char _jsp_string15[] = "\r\n\r\n\r\n".toCharArray();
    
    /**
     * Start of the CSV import page itself.
     */
    private final static char _jsp_string16[] = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
    
    private final static char _jsp_string17[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    
    private final static char _jsp_string18[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    
    private final static char _jsp_string19[] = "\r\n    ".toCharArray();
    
    private final static char _jsp_string20[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    
    /**
     * The form posts to CSVImport_Ctl.jsp; the page writes its target frame name right after this
     * string.
     */
    private final static char _jsp_string21[] = "\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Ctl.jsp\" target=\"".toCharArray();
    
    /**
     * A multipart encoding is needed so the chosen CSV file is uploaded along with the form
     * fields.
     */
    private final static char _jsp_string22[] = "\" enctype=\"multipart/form-data\">\r\n\t\t\t\t".toCharArray();
    
    private final static char _jsp_string23[] = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
    
    private final static char _jsp_string24[] = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    
    private final static char _jsp_string25[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    
    private final static char _jsp_string26[] = "\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">".toCharArray();
    
    private final static char _jsp_string27[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    
    private final static char _jsp_string28[] = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
    
    private final static char _jsp_string29[] = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    
    /**
     * The file input named "CSVfile"; its value attribute is filled from the bean.
     */
    private final static char _jsp_string30[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"file\" name=\"CSVfile\" id=\"CSVfile\" value=\"".toCharArray();
    
    private final static char _jsp_string31[] = "\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    
    private final static char _jsp_string32[] = "\" colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
    
    private final static char _jsp_string33[] = "\r\n\t\t\t\t\t\t\t".toCharArray();
    
    private final static char _jsp_string34[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n".toCharArray();
    
    /**
     * Closes the page after the footer.
     */
    private final static char _jsp_string35[] = "\r\n</body>\r\n</html>\r\n".toCharArray();

}
