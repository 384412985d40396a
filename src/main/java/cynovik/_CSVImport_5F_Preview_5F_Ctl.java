/*
 * Serves a request that finishes the preview step of a CSV import and sends the browser on to the
 * next step. A request with no logged-in session gets a login redirect or forward and stops there.
 * Otherwise the page fetches or creates shared helper objects in application, session and page
 * scope and initializes them in a fixed order. It then borrows a pooled RPX instance for the
 * session's project and opens or refreshes that project. It releases the instance and redirects to
 * the conflict-resolution page or the status page, as the session's CSV import bean decides. Any
 * uncaught failure goes to the JSP page-exception handler, and the page context is always
 * released.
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
import com.bravoria.reqweb.webclasses.BeanUpload;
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
 * Page class run by the container's JSP runtime through _jspService. It keeps no per-request state
 * in fields; all per-request objects are locals or page, session or application attributes.
 */
public final class _CSVImport_5F_Preview_5F_Ctl extends HttpJspBase implements JspClassInformation {
    /**
     * Six entries, one for each page included into this one, each holding the included path and
     * its change stamp. They are filled once in the static block and returned by getDependants.
     */
    private static String[] _jspx_dependants = new String[6];

    static {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }

    /**
     * Returns the shared static array itself, so a caller that writes to it changes the list for
     * every later call.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }
    /**
     * Version label returned by getVersionInformation. It is fixed at class load.
     */
    private static String _jspx_classVersion = new String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;
    public String getVersionInformation() { return _jspx_classVersion;}
    public boolean isDebugClassFile() { return _jspx_isDebugClassFile;}

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Page markup is held as char arrays so each piece goes out through JspWriter.write(char[])
     * with no per-request String work.
     */
    private final static char _wcs_NEWLINE[] = "\r\n".toCharArray();
    private final static char _wcs_SPACE[] = " ".toCharArray();
    /**
     * Head, script and tail pieces, written in that order, form a page whose onLoad sends the user
     * to Login_Page.jsp.
     */
    private final static char _wcs_LOGIN_REDIRECT_HEAD[] =
            "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * When the page runs in a window that has an opener, the script focuses the opener, loads
     * Login_Page.jsp into the opener's top frame and closes its own window after 300 ms. With no
     * opener it loads the login page into its own top frame.
     */
    private final static char _wcs_LOGIN_REDIRECT_SCRIPT[] = ("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->")
            .toCharArray();
    private final static char _wcs_LOGIN_REDIRECT_TAIL[] =
            "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * Pieces of the top-level login redirect. They are written as HEAD, SCRIPT_START, then
     * URL_START + query + URL_END or URL_DEFAULT alone, and finally TAIL.
     */
    private final static char _wcs_TOP_REDIRECT_HEAD[] =
            "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private final static char _wcs_TOP_REDIRECT_SCRIPT_START[] =
            "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * Opens a JavaScript concatenation of 'Login_Page.jsp?' with a double-quoted string. For query
     * "a=1&b=2" the emitted line reads window.top.location.href='Login_Page.jsp?' + "a=1&b=2" once
     * URL_END closes the quote.
     */
    private final static char _wcs_TOP_REDIRECT_URL_START[] =
            "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private final static char _wcs_TOP_REDIRECT_URL_END[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Used when the request has no query string, so the login page is loaded with no parameters.
     */
    private final static char _wcs_TOP_REDIRECT_URL_DEFAULT[] =
            "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private final static char _wcs_TOP_REDIRECT_TAIL[] =
            "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
                    .toCharArray();
    private final static char _wcs_BLANK_LINES[] = "\r\n\r\n".toCharArray();
    private final static char _wcs_WHITESPACE_BLOCK[] = "\r\n\t\t\r\n".toCharArray();
    private final static char _wcs_SPACE_NEWLINE[] = " \r\n".toCharArray();
    private final static char _wcs_BLANK_LINES_3[] = "\r\n\r\n\r\n".toCharArray();

    /**
     * True when the request URI contains any of five fixed substrings. For example, a URI ending
     * in "ReqTabbedProp_Ctl.jsp" matches here, so the login check sends it down the script branch
     * before isCtl is tested.
     */
    private static boolean isPopup(
        HttpServletRequest request
    ) {
        String uri = request.getRequestURI();
        return (uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1) ||
            (uri.indexOf("ReqCreateFromAM_Ctl") != -1) || (uri.indexOf("ReqTabbedProp_Ctl") != -1) ||
            (uri.indexOf("CQIntHandler_Ctl") != -1);
    }

    /**
     * True for any URI containing "_Menu.jsp", e.g. "/app/Main_Menu.jsp".
     */
    private static boolean isMenu(
        HttpServletRequest request
    ) {
        return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * Pages named <Page Title>_Ctl.jsp are controller pages; an unauthenticated
     * request for one of them is forwarded to Login_Page.jsp.
     */
    private static boolean isCtl(
        HttpServletRequest request
    ) {
        return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Plain substring test on the URI, so any path containing "PackageExplorer_Page.jsp" matches.
     */
    private static boolean isPkgExplorerNonDisplay(
        HttpServletRequest request
    ) {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * Matches a URI containing "MainFrame.jsp", or any query string that contains "Export"
     * anywhere. For example, "?mode=Export&x=1" matches, and so does "?name=NoExports". A null
     * query string is checked first, so it never throws.
     */
    private static boolean isNotValid(
        HttpServletRequest request
    ) {
        return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
            ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1));
    }

    /**
     * Checks for the OnlineDocRequest cookie.
     */
    private static boolean isOnlineDocRequest(
        HttpServletRequest request
    ) {
        // getCookies returns null when the request carries no cookies. The null .length then
        // throws, the empty catch absorbs it and the method returns false.
        try {
            Cookie []ck = request.getCookies();
            for (int i=0; i<ck.length; i++) {
                if (ck[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
        } catch(Exception e) {
        }
        return false;
    }

    /**
     * Reads a parameter through the session's ServGetParams rather than the raw request. It
     * requires s_svGetParams to be in session scope already, or the call on the null result throws
     * NullPointerException. _jspService creates it before its first call here.
     */
    private static String getParameter(PageContext pageContext, String name) {
        ServGetParams svGetParams =
                (ServGetParams) pageContext.getAttribute("s_svGetParams",
                                                          PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pageContext, name);
    }

    /**
     * Same lookup and precondition as getParameter, returning every value for the name. It is not
     * called within this page.
     */
    private static String[] getParameterValues(PageContext pageContext, String name) {
        ServGetParams svGetParams =
                (ServGetParams) pageContext.getAttribute("s_svGetParams",
                                                          PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues( pageContext, name );}

    /**
     * Main request path: the login gate, then common objects, then RPX objects, then page beans,
     * then the project open and release, then the redirect. Each early return leaves whatever has
     * been written to the buffer as the response.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {

        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter _jspx_out = null;

        try {
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments are: no error page URL, session required, an 8192-char buffer, and
            // autoflush on. The page context created here is released in the finally block.
            pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;
            out.write(_wcs_NEWLINE);
            response.setContentType("text/html;charset=UTF-8");
    
            request.setCharacterEncoding("UTF-8");
            // Either branch sets the same three headers, so every response from this page forbids
            // caching whatever the user agent.
            String userAgent = request.getHeader("USER-AGENT");
            if(userAgent!=null && userAgent.indexOf("MSIE")!= -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            }
    
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);

            // A missing or false s_bLogin attribute means the session has not logged in. All four
            // branches below end the request after writing or forwarding.
            Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");
            if ((s_bLogin == null) || (s_bLogin.booleanValue() == false)) {

                // The OnlineDocRequest cookie is checked before any URI test, so a documentation
                // request is forwarded even when its URI would match a login branch.
                if(isOnlineDocRequest(request)) { //bypass session expired check for Online Doc.
                    out.write(_wcs_SPACE);
                    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                 return;}

                // Windows that are popups, menus, package-explorer pages or main-frame/export
                // requests get the script page. That script redirects the opener, or the top
                // frame, rather than the current frame.
                if(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
        		out.write(_wcs_LOGIN_REDIRECT_HEAD);
                    out.write(_wcs_LOGIN_REDIRECT_SCRIPT);
                    out.write(_wcs_LOGIN_REDIRECT_TAIL);
                    return;}
                else if (isCtl(request)) {
                    out.write(_wcs_SPACE);
                    // A controller URI that reaches this branch is forwarded on the server to the
                    // login page. No request URL is saved.
                    pageContext.forward("Login_Page.jsp");
                    return;}
                else {//reopen the login page on top level
                    // save current request URI
                    String requrl = request.getRequestURI();
                    // The saved URL is the URI plus "?" and the raw query, e.g.
                    // "/app/Page.jsp?id=3".
                    if (null != request.getQueryString()) {
                        requrl += "?" + request.getQueryString();
                    }
                    // Only the first "showMainFrame=true" is removed. For example,
                    // "/app/P.jsp?showMainFrame=true&id=3" is stored as "/app/P.jsp?&id=3".
                    session.setAttribute("s_sRequestPage", requrl.replaceFirst("showMainFrame=true", ""));
                    out.write(_wcs_TOP_REDIRECT_HEAD);
                    out.write(_wcs_TOP_REDIRECT_SCRIPT_START);
                    String sQueryString = request.getQueryString();
                    BeanHTMLUtils htmlUtils= new BeanHTMLUtils();

                    if(sQueryString != null) {
                        // The query text goes inside a double-quoted JavaScript string, so it is
                        // HTML-encoded first. Any "&AMP;" in the encoded text is then turned back
                        // into "&", so that Login_Page.jsp receives the parameters separately.
                        sQueryString = htmlUtils.getHTMLEncode(sQueryString);
			sQueryString = sQueryString.replaceAll("&AMP;","&");
                        out.write(_wcs_TOP_REDIRECT_URL_START);
                        out.print(sQueryString);
                        out.write(_wcs_TOP_REDIRECT_URL_END);
                    } else {
                        out.write(_wcs_TOP_REDIRECT_URL_DEFAULT);
                    }//endelse
                    out.write(_wcs_TOP_REDIRECT_TAIL);
                    return;
                }// end else
            }
    
            // The markup between the login gate and the object setup is only line breaks. It
            // reaches the client as blank lines ahead of any later output.
            out.write(_wcs_BLANK_LINES);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_BLANK_LINES);
            out.write(_wcs_NEWLINE);
    
    /*
     * Common Objects Used by All Pages
     */
    //-- Declarations --//
            BeanApplication g_bnApplication = null;
            BeanResource    g_bnResource    = null;
            BeanTrace       p_bnTrace       = null;
            BeanHTMLUtils   s_bnHTMLUtils   = null;
            ServRedir       p_svRedir       = null;
            ServRefresh     s_svRefresh     = null;
            ServSession     s_svSession     = null;
            ServGetParams   s_svGetParams   = null;
    
            ServTabbedReqProps  s_svTabbedReqProps = null;
    
            ServLocation    p_svLocation    = null;
            BeanMainFrame   s_bnMainFrame   = null;
            ServCookies     p_svCookies     = null;
            BeanHelp        g_bnHelp        = null;
    
    //-- Retrieve or Create --//
            synchronized(application) {
                // Each application-scope lookup-or-create runs inside a lock on the
                // ServletContext. Two first requests running at once then find or make one
                // BeanApplication instead of each storing its own.
                g_bnApplication = (BeanApplication)
                        pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                if(g_bnApplication == null) {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
                }// end if
            }
    
    
            out.write(_wcs_NEWLINE);
            // Same lock pattern as above for the shared BeanResource. It is created here but
            // initialized further down, after BeanApplication supplies the locale.
            synchronized(application) {
                g_bnResource = (BeanResource)
                        pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                if(g_bnResource == null) {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            // Page-scope objects are private to this request, so p_bnTrace is new on every call.
            // Its trace setting must be set again below each time.
            synchronized(pageContext) {
                p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",
                                                                 PageContext.PAGE_SCOPE);
                if(p_bnTrace == null) {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            // Session-scope objects are created under a lock on the HttpSession. Concurrent
            // requests in one session then share a single instance.
            synchronized(session) {
                s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",
                                                                         PageContext.SESSION_SCOPE);
                if(s_bnHTMLUtils == null) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(pageContext) {
                p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",
                                                                 PageContext.PAGE_SCOPE);
                if(p_svRedir == null) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(session) {
                s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh",
                                                                     PageContext.SESSION_SCOPE);
                if(s_svRefresh == null) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(session) {
                s_svSession = (ServSession) pageContext.getAttribute("s_svSession",
                                                                     PageContext.SESSION_SCOPE);
                if(s_svSession == null) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(session) {
                s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",
                                                                         PageContext.SESSION_SCOPE);
                if (s_svGetParams == null) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",
                                                                                   PageContext.PAGE_SCOPE);
                if(s_svTabbedReqProps == null) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(pageContext) {
                p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation",
                                                                       PageContext.PAGE_SCOPE);
                if (p_svLocation == null) {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(session) {
                s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",
                                                                         PageContext.SESSION_SCOPE);
                if(s_bnMainFrame == null) {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
                }
            }
    
            out.write(_wcs_NEWLINE);
            synchronized(session) {
                // Stored in session scope under "p_svCookies", so one ServCookies object serves
                // all requests of the session.
                p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies",
                                                                     PageContext.SESSION_SCOPE);
                if (p_svCookies == null) {
                    p_svCookies = new ServCookies();
                    pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
                }
            }
    
    
            out.write(_wcs_BLANK_LINES);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_WHITESPACE_BLOCK);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_SPACE_NEWLINE);
            out.write(_wcs_BLANK_LINES);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_BLANK_LINES);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            out.write(_wcs_NEWLINE);
            // BeanHelp is application-wide, so its initialized flag is shared by every session.
            synchronized(application) {
                g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
                                                               PageContext.APPLICATION_SCOPE);
                if(g_bnHelp == null) {
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(_wcs_NEWLINE);
            // On the application's first request g_bnResource has not yet run its initialize,
            // which happens further down. Help initialization can then fail here, and it is
            // retried on each later request while getInitialized stays false.
            if(g_bnHelp.getInitialized() == false)
                g_bnHelp.initialize(g_bnResource);
            if(g_bnHelp.getInitialized() == false)
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            // The servlet context and trace flag are pushed on every request, even when BeanHelp
            // was initialized earlier.
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

            out.write(_wcs_BLANK_LINES);
            out.write(_wcs_NEWLINE);
    /*
     * Reset the page context of the common service objects.
     */
            s_bnHTMLUtils.setServletContext(application);
            // The session-scoped and page-scoped beans receive the current ServletContext and
            // HttpSession before any of their initialize calls below.
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);

    //-- Tracing is switched on by a positive "log" value, kept in the session --//
            String sLog = (String) session.getAttribute("log");
            // The value is cached in the session once found. HttpSession.setAttribute with a null
            // value acts as removeAttribute, so while no "log" parameter has arrived, each request
            // looks it up again.
            if (sLog == null) {
                // This is the first getParameter call. It relies on s_svGetParams having been
                // stored in session scope a few steps earlier.
                sLog = getParameter(pageContext, "log");
                session.setAttribute("log", sLog);
            }
            // "1" or any positive number turns tracing on and "0" or a negative turns it off. A
            // non-numeric value such as "yes" throws NumberFormatException, which is swallowed and
            // leaves p_bnTrace's own setting unchanged.
            if (sLog != null) {
                try {
                    p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
                } catch (Exception e) {}
            }
            // The one trace flag is copied into every common object before their initialize calls,
            // so those calls trace according to this request's setting.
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
    
            // Objects that already hold state from an earlier request, like the session-scoped
            // ones, only get the new page context. A page-scope object such as p_svRedir is new
            // each request and so normally takes the initialize branch.
            if(p_svRedir.getInitialized() == false) {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            }
            else {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
    
            // Trace buffers are printed into the page after each step, so trace text appears in
            // the HTML at the point the step ran.
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
    
    //-- Initialize g_bnApplication from config.txt --//
            if (!g_bnApplication.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
    
                String as_publicConfigFile = null;
                // A trailing separator is added only when missing. "/srv/app" and "/srv/app/" both
                // yield "/srv/app/WEB-INF/classes/config.txt" on a system whose separator is "/".
                String realPath = pageContext.getServletContext().getRealPath("/");
                if (!realPath.endsWith(File.separator))
                    realPath += File.separator;
    
                as_publicConfigFile = realPath + "WEB-INF" + File.separator +
                "classes" + File.separator + "config.txt";
    
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + as_publicConfigFile);
    
                File f = new File(as_publicConfigFile);
                // When the configuration file is missing or unreadable, the error is shown with
                // Login_Page.jsp as its target and the request ends. BeanApplication stays
                // uninitialized, so the next request tries again.
                if(!f.exists() || !f.canRead()) {
                    p_svRedir.trace(
                        "SvcCommonObjects: config.txt does not exist or can't " +
                            "be read: " + as_publicConfigFile);
                    String sStatus = "The RequisiteWeb configuration file could not be read: " +
                            as_publicConfigFile;
                    p_svRedir.showError(sStatus, "Login_Page.jsp");
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                }
    
                // A failure here is only traced and does not stop the page. Later steps then read
                // settings from an object whose initialize did not complete.
                try {
                    g_bnApplication.setServletContext(application);
                    g_bnApplication.initialize(as_publicConfigFile);
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                }
                catch (Exception e) {
                    g_bnApplication.
                            trace(
                                "SvcCommonObjects: failed to initialize g_bnApplication: " +
                                    e);
                }
            }
    
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
    
    
    
    //-- Initialize g_bnResource with the application locale --//
            if(g_bnResource.getInitialized() == false) {
                // The resource bundle locale is built from BeanApplication's language and country.
                // That is why this must follow the application initialization above.
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    g_bnResource.setServletContext(application);
                    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
                                                       g_bnApplication.getLocaleCountry()));
                }
                catch (Exception e) {
                    g_bnResource.trace("SvcCommonObjects: failed to initialize " +
                                      "g_bnResource: " + e);
                }
            }
    
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnResource.outputTraces());
    
    
    //-- Initialize s_svRefresh --//
            if(s_svRefresh.getInitialized() == false) {
                // s_svRefresh is session-scoped, so initialize runs once per session and later
                // requests just swap in the current page context.
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                s_svRefresh.initialize(pageContext);
            }
            else {
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
    
            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());
    
    //-- Initialize s_svSession --//
            if(s_svSession.getInitialized() == false) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            }
            else {
                s_svSession.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
    
            out.print(p_bnTrace.outputTraces());
            out.print(s_svSession.outputTraces());
    
    //-- Initialize s_bnHTMLUtils --//
            if (s_bnHTMLUtils.getInitialized() == false) {
                p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    
                // The context and session were already set earlier in this request; they are set
                // again here just before initialize.
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                s_bnHTMLUtils.initialize();
            }
    
            out.print(p_bnTrace.outputTraces());
            out.print(s_bnHTMLUtils.outputTraces());
    
    //-- Initialize ServLocation  --//
            if (p_svLocation.getInitialized() == false) {
                p_svLocation.initialize(pageContext);
            }
            else {
                p_svLocation.setPageContext(pageContext);
            }
    
            // s_svGetParams is set up depending on its own state
            if (s_svGetParams.getInitialized() == false) {
                // initialize runs on first use in the session. After that each request only
                // rebinds the page context so parameter reads see the current request.
                s_svGetParams.initialize(pageContext);
            }
            else {
                s_svGetParams.setPageContext(pageContext);
            }
    
    //-- Initialize ServTabbedReqProps --//
            if (s_svTabbedReqProps.getInitialized() == false) {
                s_svTabbedReqProps.initialize(pageContext);
            }
            else {
                s_svTabbedReqProps.setPageContext(pageContext);
            }
    
            // An already-initialized main frame processes the incoming request against the help
            // bean on every request. The first request only initializes it.
            if(s_bnMainFrame.getInitialized() == false)
                s_bnMainFrame.initialize();
            else
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
    
            // The trace flag is set after initialization here, unlike the other common objects, so
            // its initialize call runs with the object's default trace setting.
            if(p_svCookies.getInitialized() == false)
                p_svCookies.initialize(pageContext);
            else
                p_svCookies.setPageContext(pageContext);
            p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
    
            out.print(p_bnTrace.outputTraces());
            out.print(p_svLocation.outputTraces());
    
    /*
     * End Common Objects Used by All Pages
     */
    
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_BLANK_LINES);
    out.write(_wcs_NEWLINE);

    /*
     * Common Objects Used by All RPX Pages
     */

    //-- Declarations --//

            RPXPoolManager s_bnRPXPoolMgr = null;
            ServProject    s_svProj       = null;
            ServUser       s_svUser       = null;

            ServPkgExplorer s_svPkgExplorer = null;

        // The RPX pool manager is application-wide, so all sessions draw RPX instances from the
        // same manager.
        synchronized(application){ 
            s_bnRPXPoolMgr = (RPXPoolManager)
                pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if(s_bnRPXPoolMgr == null) {
                s_bnRPXPoolMgr = new RPXPoolManager();
                pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);

            }
        }
    out.write(_wcs_NEWLINE);
            synchronized(session) {
                s_svProj = (ServProject) pageContext.getAttribute("s_svProj",
                                                                  PageContext.SESSION_SCOPE);
                if(s_svProj == null) {
                    s_svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                }
            }

    out.write(_wcs_NEWLINE);
            synchronized(session) {
                s_svUser = (ServUser) pageContext.getAttribute("s_svUser",
                                                               PageContext.SESSION_SCOPE);
                if(s_svUser == null) {
                    s_svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                }
            }

    out.write(_wcs_NEWLINE);
            synchronized(session) {
                s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
                                                                             PageContext.SESSION_SCOPE);
                if(s_svPkgExplorer == null) {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                }
            }


    out.write(_wcs_BLANK_LINES_3);

    //-- Initialize RPX related Objects. The order of Initialization is important here. --//

            // The connection settings must be present in the configuration
            g_bnApplication.getRPXUserID().trim();
            // Each getter's result is trimmed and discarded. A null value throws
            // NullPointerException, which reaches the outer Throwable handler and the page
            // exception handler.
            g_bnApplication.getRPXDomain().trim();
            g_bnApplication.getRPXServerName().trim();
            g_bnApplication.getRPXPassword().trim();

            s_svProj.setShowTraces(p_bnTrace.getShowTraces());
            s_svUser.setShowTraces(p_bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

            // Only install types "1" and "2" are accepted
            try {
                // A null install type throws NullPointerException inside this try. It therefore
                // lands in the same catch as a wrong value such as "3".
                String sInstallType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
                if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
                    throw new IllegalStateException();
                }
            }
            catch (Exception e) {
                // The error message joins two resource strings and has an empty redirect target.
                // Output stops here, before any RPX object is initialized.
                p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                out.print(p_svRedir.outputTraces());
                out.print(p_bnTrace.outputTraces());
                return;
            }

            out.print(p_bnTrace.outputTraces());

            // The array order fixes the initialization order: project service (index 0), then user
            // service (1), then package explorer (2). Trace lines name each by that index.
            ServReqWebServlet[] sv = {s_svProj, s_svUser, s_svPkgExplorer};

            // Each service is initialized on first use in the session, or otherwise rebound to
            // this page context, and its trace output is printed right away.
            for( int i=0;i<sv.length;i++) {
                ServReqWebServlet sc = sv[i];
                if(sc.getInitialized() == false) {
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i +
                                    " is not initialized");
                    sc.initialize(pageContext);
                }
                else {
                    sc.setPageContext( pageContext );
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i +
                                    " is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(sc.outputTraces());

                // The flag is read again after initialize. A service that stayed uninitialized
                // stops the request at once, and the services after it in the array are not
                // touched.
                if(sc.getInitialized() == false) {
                    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " +
                                   i);
                    return;
                }
            }

            // Determine whether the request is from the online documentation.
            boolean docRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
            // Everything in this try is optional. A failure is traced and the page goes on, but
            // p_sOnlineDocRequest then stays unset for this request.
            try{
                // getServletPath returns the path with a leading "/". The substring drops that
                // first character before the Login_Ctl.jsp test. An empty servlet path makes
                // substring(1, 0) throw, which ends in the trace-only catch.
                String uri = request.getServletPath();
            if (uri.substring(1,uri.length()).indexOf("Login_Ctl.jsp") == -1){
                    // The JSESSIONID cookie object is stored once per session, on the first
                    // request to any page other than the login controller.
                    if (session.getAttribute("s_oJSESSIONID") == null)
                        session.setAttribute("s_oJSESSIONID",p_svCookies.getReqWebCookie(
                                     pageContext,"JSESSIONID",session.getId()));
            } 
            //the absence of the OnlineDocRequest cookie is not fatal to this page
            try{
                // A missing cookie makes getReqWebCookie or getValue fail, and the inner catch
                // treats that as "not a doc request". A cookie value of "TRUE" counts the same as
                // "true" because the match ignores case.
                docRequest = docRequest || p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
            }catch(Exception e){}

            // The flag is published in page scope for later code in this request. It is true when
            // either the parameter is present or the cookie says true.
            pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(docRequest), PageContext.PAGE_SCOPE);

            }catch(Exception e ){p_bnTrace.trace("JSESSIONID cookie is not set"+e);}

    out.write(_wcs_NEWLINE);
    out.write(_wcs_BLANK_LINES);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);
    out.write(_wcs_NEWLINE);

    //-- Declarations --//
            BeanUtil     p_bnUtil     = null;
            BeanUpload   p_bnUpload   = null;
            BeanCSVImport    s_bnCSVImport    = null;

    //-- Retrieve or Create --//
            synchronized(pageContext) {
                p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
                                                               PageContext.PAGE_SCOPE);
                if(p_bnUtil == null) {
                    p_bnUtil = new BeanUtil();
                    pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
                }
            }

    out.write(_wcs_NEWLINE);
            synchronized(pageContext) {
                p_bnUpload = (BeanUpload) pageContext.getAttribute("p_bnUpload",
                                                                   PageContext.PAGE_SCOPE);
                    if(p_bnUpload == null) {
                        p_bnUpload = new BeanUpload();
                        pageContext.setAttribute("p_bnUpload", p_bnUpload, PageContext.PAGE_SCOPE);
                    }
                }

    out.write(_wcs_NEWLINE);
            synchronized(session) {
                // The CSV import bean is session-scoped under the key "p_bnCSVImport", so it
                // carries import settings from the earlier import steps into this one.
                s_bnCSVImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport",
                                                                     PageContext.SESSION_SCOPE);
                if(s_bnCSVImport == null) {
                    s_bnCSVImport = new BeanCSVImport();
                    pageContext.setAttribute("p_bnCSVImport", s_bnCSVImport, PageContext.SESSION_SCOPE);
                }
            }

    out.write(_wcs_BLANK_LINES);

            RPXPool RPXPoolMgrReqImport = null;
            RPXInstance RPXInstanceMgrReqImport = null;

            // The pool is chosen by the session's extended project-file path, so sessions on the
            // same project file share a pool.
            String rqsFile = s_svSession.getRQSFilePathExtended(pageContext);
            RPXPoolMgrReqImport = s_bnRPXPoolMgr.getRPXPool(rqsFile);
            // The page name passed here is the same tag used by every releaseRPXInstance call
            // below.
            RPXInstanceMgrReqImport = RPXPoolMgrReqImport.getRPX("CSVImport_Preview_Ctl.jsp");
            
            Project s_pProjReqImport = null;
            try {
            // An instance that already has a project open is reused. The project info is read
            // again and the login user is checked and, if needed, changed to the session's user
            // and password.
            s_pProjReqImport = RPXInstanceMgrReqImport.getProject();
            if (s_pProjReqImport != null){
                s_svProj.readProjInfo(RPXInstanceMgrReqImport);
                s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                s_svSession.setProjGUID(s_pProjReqImport.getGUID());
            } else {
                // Given user name and password, open the RQS file and get the Project Object
                String lpszRQSPath = s_svSession.getRQSFilePath();
                // With no open project, the session's project path, host ID, user ID, password and
                // related-project option are used to open it. The session then records the
                // project's GUID.
                s_pProjReqImport = RPXInstanceMgrReqImport.openProject(
                                 lpszRQSPath,
                                 s_svUser.userHostID(pageContext),
                                 s_svSession.getUserID(),
                                 s_svSession.getUserPWD(),
                                 s_svProj.getEnumRelProjOptionAsSpecified());

                s_svProj.readProjInfo(RPXInstanceMgrReqImport);
                s_svSession.setProjGUID(s_pProjReqImport.getGUID());
             }
            } catch (Exception e) {
                // The borrowed instance is returned to the pool before the exception is rethrown.
                // A failed open then leaves no instance held under this page's tag.
                if(RPXInstanceMgrReqImport != null)
                {
                    p_bnUtil.releaseRPXInstance(RPXPoolMgrReqImport, RPXInstanceMgrReqImport, "CSVImport_Preview_Ctl.jsp");
                }
                throw e;
            }

    synchronized(pageContext) {
        // Pool and instance are exposed in page scope under fixed names for other code run in this
        // request. They are set after the project is open or refreshed.
        pageContext.setAttribute("oRPXPool", RPXPoolMgrReqImport, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", RPXInstanceMgrReqImport, PageContext.PAGE_SCOPE);
    }

    out.write(_wcs_SPACE_NEWLINE);
            try
            {
                // The instance is released before the redirect. The project's work for this page
                // ends with the open or refresh above.
                p_bnUtil.releaseRPXInstance(RPXPoolMgrReqImport, RPXInstanceMgrReqImport, "CSVImport_Preview_Ctl.jsp");

                // if there're conflicts between CSV file and database
                if (s_bnCSVImport.isCreateConflictResolution()){
                    // isCreateConflictResolution picks the next step: the destination page for
                    // resolving conflicts between the CSV file and the database, otherwise the
                    // status page. The main frame's content URL is set to the same page that the
                    // redirect loads.
                    s_bnMainFrame.setContentFrameURL("CSVImport_Destination_Page.jsp");
                    p_svRedir.reqWebReDir("CSVImport_Destination_Page.jsp");
                } else {
                    s_bnMainFrame.setContentFrameURL("CSVImport_Status_Page.jsp");
                    p_svRedir.reqWebReDir("CSVImport_Status_Page.jsp");
                }
            }
            catch (Exception e)
            {
                // Any failure in the release or redirect leads to a further release call under the
                // same tag before the exception is rethrown to the outer handler.
                if(RPXInstanceMgrReqImport != null)
                {
                    p_bnUtil.releaseRPXInstance(RPXPoolMgrReqImport, RPXInstanceMgrReqImport, "CSVImport_Preview_Ctl.jsp");
                }
                throw e;
            }

        } catch (Throwable t) {
            // SkipPageException means the page chose to stop, so no error page is shown. The
            // WebSphere-specific subclass only prints its stack trace when tracing is enabled.
            if (!(t instanceof SkipPageException)) {
                JspWriter out = _jspx_out;
                // Buffered output is discarded before the page exception handler runs, so the
                // error response does not begin with partial page markup. A zero-size buffer has
                // nothing to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                // pageContext is still null when getPageContext itself failed. The Throwable is
                // then dropped without a handler call.
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException)
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        } finally {
            // The page context is released on every exit, including the early returns inside the
            // try.
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
        }
    }}
