/*
 * Handles a request about the status of a CSV import and ends in a redirect, a forward or a small
 * login script rather than a page of its own. A session without a login flag is routed to a login
 * or documentation page according to its URI, query string and cookies. A logged-in request gets
 * or creates the shared helper beans in application, session and page scope, binds them to this
 * request's page context and carries the trace flag into each one. It then checks an RPX instance
 * out of a pool keyed by the session's project file and makes sure that instance has the project
 * open. Finally it commits the chosen import rows, or redirects to the status page or the summary
 * page, releasing the instance on each of those paths.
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
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqType;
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
 * Implements JspClassInformation so the container can ask this page for its list of included
 * pages, its version string and its debug flag through the three getters below.
 */
public final class _CSVImport_5F_Status_5F_Ctl extends HttpJspBase implements JspClassInformation
{

    /**
     * Sized for exactly six entries, and the static block fills indexes 0 to 5. Adding an included
     * page means growing this array and adding a line there, or the assignment throws
     * ArrayIndexOutOfBoundsException when the class loads.
     */
    private static String _jspx_dependants[] = new String[6];
    /**
     * Returned unchanged by getVersionInformation; nothing else in this class reads it.
     */
    private static String _jspx_classVersion = new String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;

    /**
     * Runs once when the class loads, before any request. Each entry is an included page path
     * followed by "^"-separated values that this class only stores and hands back.
     */
    static
    {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }

    /**
     * Returns the static array itself, not a copy. A caller that writes into it changes what every
     * later call sees.
     */
    public String[] getDependants()
    {
        return _jspx_dependants;
    }

    public String getVersionInformation()
    {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile()
    {
        return _jspx_isDebugClassFile;
    }

    /**
     * Matches fragments anywhere in the request URI, which never contains the query string, and
     * the match is case-sensitive. For example "/app/ReqTabbedProp_Ctl.jsp" returns true, but
     * "/app/popup.jsp" returns false because "Popup" is capitalised. Unauthenticated requests that
     * match get the client-side login script rather than a server-side forward.
     */
    private static boolean isPopup(HttpServletRequest req)
    {
        String path = req.getRequestURI();
        return path.indexOf("Browser") != -1 || path.indexOf("Popup") != -1 || path.indexOf("ReqCreateFromAM_Ctl") != -1 || path.indexOf("ReqTabbedProp_Ctl") != -1 || path.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True only for URIs containing "_Menu.jsp". Such pages are sent the same login script as
     * popups.
     */
    private static boolean isMenu(HttpServletRequest req)
    {
        String path = req.getRequestURI();
        return path.indexOf("_Menu.jsp") != -1;
    }

    /**
     * True for any URI containing "_Ctl.jsp", including this page's own URI. It is tested only
     * after the popup, menu and MainFrame or Export checks, so a control page whose query string
     * contains "Export" takes the script branch instead of the forward.
     */
    private static boolean isCtl(HttpServletRequest req)
    {
        String path = req.getRequestURI();
        return path.indexOf("_Ctl.jsp") != -1;
    }

    /**
     * A URI containing "PackageExplorer_Page.jsp" is checked before the popup test and gets the
     * same opener-aware login script.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest req)
    {
        String path = req.getRequestURI();
        return path.indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True when the path contains "MainFrame.jsp", or when the query string contains "Export"
     * anywhere. For example "?mode=ExportAll" counts, and so does a parameter value such as
     * "?name=MyExport".
     */
    private static boolean isNotValid(HttpServletRequest req)
    {
        String path = req.getRequestURI();
        return (path.indexOf("MainFrame.jsp") != -1) || (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
    }


    //Determine if this request is an online documentation request, we set this as a cookie
    //in the first request (processed by a link from our main page).
    private static boolean isOnlineDocRequest(HttpServletRequest req)
    {
        // When the request carries no cookies, getCookies returns null and reading cookies.length
        // throws. The catch below turns that into false, as it does any other failure.
        Cookie[] cookies = null;
        try
        {
            cookies = req.getCookies();
            for(int i = 0 ; i < cookies.length; i++)
            {
                Cookie ck = cookies[i];
                if(cookies[i].getName().equals("OnlineDocRequest"))
                    return true;
            }
            return false;
        }
        catch(Exception E)
        {
            return false;
        }
    }

    /**
     * Reads the session's ServGetParams and delegates to it. The logged-in path creates that
     * object, under the key "s_svGetParams", before its first call here, so any call made before
     * that point would hit a null and throw.
     */
    private static String getParameter(PageContext pageContext, String paramName)
    {
        ServGetParams s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams" , PageContext.SESSION_SCOPE);
        return s_svGetParams.getParameter(pageContext, paramName);
    }

    /**
     * Same lookup as getParameter but returns every value of a repeated parameter. The commit
     * branch uses it to collect all "reqIndex" rows.
     */
    private static String[] getParameterValues(PageContext pageContext, String paramName)
    {
        ServGetParams s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams" , PageContext.SESSION_SCOPE);
        return s_svGetParams.getParameterValues(pageContext, paramName);
    }


    /**
     * Fixed markup fragments written verbatim with out.write. text1 is a single CRLF, and text2 is
     * one space written just before each forward.
     */
    private static final char _jsp_html_text1[] = "\r\n".toCharArray();
    private static final char _jsp_html_text2[] = " ".toCharArray();
    private static final char _jsp_html_text3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Defines ShowLoginPage. When this window was opened by another one, the script focuses the
     * opener, points the opener's top frame at Login_Page.jsp and closes itself after 300 ms.
     * Otherwise it navigates its own top frame there.
     */
    private static final char _jsp_html_text4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private static final char _jsp_html_text5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * text6 to text11 form the second login script. The HTML-encoded query string is printed
     * between text8 and text9, inside a double-quoted JavaScript string appended to
     * 'Login_Page.jsp?'; text10 replaces that part when there is no query string.
     */
    private static final char _jsp_html_text6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char _jsp_html_text7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_html_text8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char _jsp_html_text9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_html_text10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_html_text11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char _jsp_html_text12[] = "\r\n\r\n".toCharArray();
    private static final char _jsp_html_text13[] = "\r\n\t\t\r\n".toCharArray();
    private static final char _jsp_html_text14[] = " \r\n".toCharArray();
    private static final char _jsp_html_text15[] = "\r\n\r\n\r\n".toCharArray();

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Serves every request to this page. All work runs inside one try block, so each early return
     * still passes through the finally block that releases the page context. Any other Throwable
     * goes to the container's page-exception handling.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;


        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The session argument true makes the container create a session when none exists, so
            // session is never null below. The 8192-character buffer with autoflush keeps early
            // output uncommitted, which is why the headers and content type can still be changed
            // after the first write.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(_jsp_html_text1);
            // Replaces the plain text/html type set above, which is allowed because nothing has
            // been committed yet. The request encoding has to be set before the first parameter is
            // read, and the first read here happens only later, through s_svGetParams.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");

            // Both branches send the same no-cache headers, so every response is marked not to be
            // cached, with Expires set to epoch time 0.
            String ua = request.getHeader("USER-AGENT");
            if(ua != null && ua.indexOf("MSIE") != -1 )
            {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader ("Expires", 0);
            }
            else
            {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader ("Expires", 0);
            }
            out.write(_jsp_html_text1);
            out.write(_jsp_html_text1);
            out.write(_jsp_html_text1);
            out.write(_jsp_html_text1);
            // Anything other than Boolean.TRUE counts as not logged in, including an attribute
            // that was never set. From here on every branch writes its output and returns without
            // touching the beans.
            Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");
            if (s_bLogin == null || s_bLogin.booleanValue() != true)
            {
                //not logged in, so send the top level application to the login page.
                if (isOnlineDocRequest(request))
                {
                    out.write(_jsp_html_text2);
                    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                    return;
                }
                else if (isPkgExplorerNonDisplay(request))
                {
                    out.write(_jsp_html_text3);
                    out.write(_jsp_html_text4);
                    out.write(_jsp_html_text5);
                }
                else if (isPopup(request) || isMenu(request) || isNotValid(request))
                {
                    out.write(_jsp_html_text3);
                    out.write(_jsp_html_text4);
                    out.write(_jsp_html_text5);
                }
                else if (isCtl(request))
                {
                    out.write(_jsp_html_text2);
                    pageContext.forward("Login_Page.jsp");
                    return;
                }
                else
                {
                    // Stores the full requested URL in the session as s_sRequestPage, with the
                    // first "showMainFrame=true" removed. For example
                    // "/app/X.jsp?a=1&showMainFrame=true" is stored as "/app/X.jsp?a=1&".
                    String path = request.getRequestURI();
                    if (request.getQueryString() != null)
                        path += "?" + request.getQueryString();
                    session.setAttribute("s_sRequestPage", path.replaceFirst("showMainFrame=true", ""));
                    out.write(_jsp_html_text6);
                    out.write(_jsp_html_text7);
                    String querystring = request.getQueryString();
                    // A new local BeanHTMLUtils is created here because the session-scoped one is
                    // only set up on the logged-in path.
                    BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
                    if (querystring != null)
                    {
                        // The query string is printed inside a JavaScript string literal. After
                        // encoding, each "&AMP;" is turned back into "&" so the login URL keeps
                        // its parameter separators.
                        querystring = bnHTMLUtils.getHTMLEncode(querystring).replaceAll("&AMP;", "&");
                        out.write(_jsp_html_text8);
                        out.print( querystring );
                        out.write(_jsp_html_text9);
                    }
                    else
                    {
                        out.write(_jsp_html_text10);
                    }
                    out.write(_jsp_html_text11);
                }
                // Covers the popup, package explorer and main-page script branches. Those write
                // their markup and must stop before any bean setup.
                return;
            }
            else
            {
                out.write(_jsp_html_text12);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text12);
                out.write(_jsp_html_text1);
                // Get-or-create under a lock on the servlet context, so two concurrent first
                // requests cannot each build a BeanApplication and overwrite the other. Every
                // request after that reuses the single shared instance.
                BeanApplication g_bnApplication = null;
                synchronized (application)
                {
                    g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
                    if (g_bnApplication == null)
                    {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", g_bnApplication,PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                BeanResource g_bnResource = null;
                synchronized (application)
                {
                    g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
                    if (g_bnResource == null)
                    {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", g_bnResource,PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                // Page scope gives each request a new BeanTrace. The trace flag is therefore set
                // again on every request from the "log" value read further down.
                BeanTrace p_bnTrace = null;
                synchronized (pageContext)
                {
                    p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
                    if (p_bnTrace == null)
                    {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace,PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                // Session-scoped beans are created under a lock on the session and reused by every
                // later request in that session. Page-scoped ones, locked on the page context,
                // live only for this request.
                BeanHTMLUtils s_bnHTMLUtils = null;
                synchronized (session)
                {
                    s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
                    if (s_bnHTMLUtils == null)
                    {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServRedir p_svRedir = null;
                synchronized (pageContext)
                {
                    p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
                    if (p_svRedir == null)
                    {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir,PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServRefresh s_svRefresh = null;
                synchronized (session)
                {
                    s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
                    if (s_svRefresh == null)
                    {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh,PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServSession s_svSession = null;
                synchronized (session)
                {
                    s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
                    if (s_svSession == null)
                    {
                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession,PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                // Must exist in session scope before getParameter or getParameterValues is first
                // called, since both look it up there by the key "s_svGetParams".
                ServGetParams s_svGetParams = null;
                synchronized (session)
                {
                    s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
                    if (s_svGetParams == null)
                    {
                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams,PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                // Although named with an s_ prefix, this object is stored in page scope, so each
                // request gets a new one.
                ServTabbedReqProps s_svTabbedReqProps = null;
                synchronized (pageContext)
                {
                    s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
                    if (s_svTabbedReqProps == null)
                    {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServLocation p_svLocation = null;
                synchronized (pageContext)
                {
                    p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
                    if (p_svLocation == null)
                    {
                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation,PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                BeanMainFrame s_bnMainFrame = null;
                synchronized (session)
                {
                    s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
                    if (s_bnMainFrame == null)
                    {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                // Although named with a p_ prefix, this object is kept in session scope and reused
                // across requests.
                ServCookies p_svCookies = null;
                synchronized (session)
                {
                    p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
                    if (p_svCookies == null)
                    {
                        p_svCookies = new ServCookies();
                        pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text12);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text13);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text14);
                out.write(_jsp_html_text12);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text12);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                BeanHelp g_bnHelp = null;
                synchronized (application)
                {
                    g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
                    if (g_bnHelp == null)
                    {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp,PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                // Help setup needs g_bnResource, which is initialized only further down. When help
                // is still uninitialized after this call, the next line traces it, and the check
                // repeats on every request until initialization succeeds.
                if (!g_bnHelp.getInitialized())
                    g_bnHelp.initialize(g_bnResource);

                if (!g_bnHelp.getInitialized())
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
                out.write(_jsp_html_text12);
                out.write(_jsp_html_text1);

                //...................................................................
                //.................. Initialize class instances if necessary

                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);

                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);

                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);

                // The first value seen is kept in the session, so that request decides tracing for
                // the rest of the session. When no "log" parameter is given, setAttribute with
                // null removes the attribute, and the parameter is read again next time. For
                // example log=2 turns traces on and log=0 turns them off, while log=abc fails to
                // parse and leaves p_bnTrace's own setting unchanged.
                String log = (String) session.getAttribute("log");
                if (log == null)
                {
                    log = getParameter(pageContext, "log");
                    session.setAttribute("log", log);
                }
                if (log != null)
                {
                    try
                    {
                        int log_int = Integer.parseInt(log);
                        p_bnTrace.setShowTraces(0 < log_int);
                    }
                    catch (Exception e)  {}
                }

                // Must come after the "log" value is parsed, so every bean takes the same trace
                // flag as p_bnTrace for this request.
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

                // Beans that outlive a request keep a page context, and it must be replaced with
                // this request's on every call. The first use calls initialize, and later uses
                // only swap in the new context.
                if (!p_svRedir.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                }
                else
                {
                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }

                // Each bean buffers its trace lines, and they are printed into the response here,
                // before the next stage adds more.
                out.print( p_bnTrace.outputTraces() );
                out.print( p_svRedir.outputTraces() );
                //...................................................................

                //...................................................................
                //.................. Initialize class instances if necessary

                if (!g_bnApplication.getInitialized())
                {
                    //add some useful traces.
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    // Builds the config file path under the web application's root. For example a
                    // real path of "/srv/app" gets a separator appended and becomes
                    // "/srv/app/WEB-INF/classes/config.txt".
                    String dir_name_base = pageContext.getServletContext().getRealPath("/");
                    if (!dir_name_base.endsWith(File.separator))
                        dir_name_base += File.separator;
                    String file_name = dir_name_base + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + file_name);

                    File f = new File(file_name);
                    boolean b_confile_error = (!f.exists() || !f.canRead());

                    // A config file that is missing or unreadable stops the request after the
                    // error is shown. g_bnApplication stays uninitialized, so the next request
                    // makes the same check again.
                    if (b_confile_error)
                    {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + file_name);
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + file_name, "Login_Page.jsp");
                        out.print( p_bnTrace.outputTraces() );
                        out.print( p_svRedir.outputTraces() );
                        return;
                    }
                    else
                    {
                        // An exception here is only traced into g_bnApplication's own buffer and
                        // processing continues. When initialization did not complete, this block
                        // runs again on the next request.
                        try
                        {
                            g_bnApplication.setServletContext(application);
                            g_bnApplication.initialize(file_name);
                            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                        }
                        catch (Exception e)
                        {
                            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                        }
                    }
                }
                out.print( p_bnTrace.outputTraces() );
                out.print( g_bnApplication.outputTraces() );
                //...................................................................

                //...................................................................
                //.................. Intialize class instances if necessary

                if (!g_bnResource.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try
                    {
                        g_bnResource.setServletContext(application);
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
                                                                 g_bnApplication.getLocaleCountry()));
                    }
                    catch (Exception e)
                    {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                    }
                }
                out.print( p_bnTrace.outputTraces() );
                out.print( g_bnResource.outputTraces() );
                //...................................................................

                //...................................................................
                //.................. Intialize class instances if necessary

                if (!s_svRefresh.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    s_svRefresh.initialize(pageContext);
                }
                else
                {
                    s_svRefresh.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print( p_bnTrace.outputTraces() );
                out.print( s_svRefresh.outputTraces() );

                if (!s_svSession.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                }
                else
                {
                    s_svSession.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print( p_bnTrace.outputTraces() );
                out.print( s_svSession.outputTraces() );

                // The servlet context and session are bound again here, because initialize relies
                // on them and this block can run before any earlier binding was made in this
                // session.
                if (!s_bnHTMLUtils.getInitialized())
                {
                    p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    s_bnHTMLUtils.setServletContext(application);
                    s_bnHTMLUtils.setSession(session);
                    s_bnHTMLUtils.initialize();
                }
                out.print( p_bnTrace.outputTraces() );
                out.print( s_bnHTMLUtils.outputTraces() );

                if (!p_svLocation.getInitialized())
                    p_svLocation.initialize(pageContext);
                else
                    p_svLocation.setPageContext(pageContext);

                if(!s_svGetParams.getInitialized())
                    s_svGetParams.initialize(pageContext);
                else
                    s_svGetParams.setPageContext(pageContext);

                if (!s_svTabbedReqProps.getInitialized())
                    s_svTabbedReqProps.initialize(pageContext);
                else
                    s_svTabbedReqProps.setPageContext(pageContext);

                // The first request in a session initializes the main-frame bean. Each later
                // request instead lets it inspect the request, using the help bean, to track the
                // content frame.
                if (!s_bnMainFrame.getInitialized())
                {
                    s_bnMainFrame.initialize();
                }
                else
                {
                    s_bnMainFrame.processContentFrame(request, g_bnHelp);
                }

                if (!p_svCookies.getInitialized())
                {
                    p_svCookies.initialize(pageContext);
                }
                else
                {
                    p_svCookies.setPageContext(pageContext);
                }
                // Set after initialize or setPageContext, so the trace flag is applied whichever
                // branch ran.
                p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

                out.print( p_bnTrace.outputTraces() );
                out.print( p_svLocation.outputTraces() );
                //...................................................................

                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text1);
                out.write(_jsp_html_text12);
                out.write(_jsp_html_text1);
                // The pool manager is stored in application scope under the key "s_bnRPXPoolMgr",
                // so every session shares one manager. Any page looking it up must use that exact
                // key.
                RPXPoolManager g_bnRPXPoolMgr = null;
                synchronized (application)
                {
                    g_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                    if ( g_bnRPXPoolMgr == null )
                    {
                        g_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServProject s_svProj=null;
                synchronized (session)
                {
                    s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE) ;
                    if ( s_svProj == null )
                    {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServUser s_svUser=null;
                synchronized (session)
                {
                    s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE) ;
                    if ( s_svUser == null )
                    {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServPkgExplorer s_svPkgExplorer=null;
                synchronized (session)
                {
                    s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
                    if (s_svPkgExplorer == null)
                    {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text15);

                String sUserID = g_bnApplication.getRPXUserID().trim();
                String sDomain = g_bnApplication.getRPXDomain().trim();
                String sServerName = g_bnApplication.getRPXServerName().trim();
                String sPwd = g_bnApplication.getRPXPassword().trim();
                boolean b_OnlineDocRequest = false;
                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
                // Defaults to "1", but the value read from the configuration must be exactly "1"
                // or "2". Any other value, or a getter that throws, for example on a missing value
                // where trim hits null, leads to the catch below. There the page shows an error
                // built from two resource strings and stops.
                String strInstallType = "1";
                try
                {
                    strInstallType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
                    if (!strInstallType.equals("1") && !strInstallType.equals("2"))
                        throw new IllegalStateException();
                }
                catch (Exception e)
                {
                    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                    out.print( p_svRedir.outputTraces() );
                    out.print( p_bnTrace.outputTraces() );
                    return;
                }
                out.print( p_bnTrace.outputTraces() );
                // The three objects are handled in a fixed order: index 0 is the project, 1 the
                // user and 2 the package explorer, and those indexes appear in the traces. When
                // one is still uninitialized after its attempt, the request stops with only its
                // traces printed, and the later objects are not touched.
                ServReqWebServlet aryRPX[] = { s_svProj, s_svUser, s_svPkgExplorer };
                for (int i = 0; i < aryRPX.length; i++)
                {
                    ServReqWebServlet rpxSvcSvr = aryRPX[i];
                    if (!rpxSvcSvr.getInitialized())
                    {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        rpxSvcSvr.initialize(pageContext);
                    }
                    else
                    {
                        rpxSvcSvr.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    }
                    out.print( p_bnTrace.outputTraces() );
                    out.print( rpxSvcSvr.outputTraces() );
                    if (!rpxSvcSvr.getInitialized())
                    {
                        // RPX initialization failed here -- abort
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }

                //at this point in the code we look and see if the online documentation flag was set
                //and set the appropriate page attribute. There are two possibilities here:
                //a) it's in the query string; or b) it's in a cookie.
                b_OnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
                try
                {
                    //as long as it's not login, try to get the session cookie.
                    String thisPage = request.getServletPath();
                    // substring(1, ...) drops the leading slash of the servlet path before the
                    // match. An empty servlet path would make it throw, and the outer catch would
                    // then only trace it, leaving p_sOnlineDocRequest unset.
                    if( thisPage.substring(1, thisPage.length()).indexOf("Login_Ctl.jsp") == -1)
                    {
                        //try to get the JSESSIONID cookie
                        if (session.getAttribute("s_oJSESSIONID") == null)
                        {
                            // Fetched at most once per session: after this, the attribute is
                            // non-null and the lookup is skipped on later requests.
                            session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                        }
                    }
                    try
                    {
                        // Short-circuits, so the cookie is read only when the parameter was
                        // absent. A missing cookie or a null value throws, and the empty catch
                        // leaves the flag as it was.
                        b_OnlineDocRequest = b_OnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                    }
                    catch (Exception E)
                    {
                    }
                    // Reached only when nothing above threw, so pages reading p_sOnlineDocRequest
                    // must allow for it being absent.
                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(b_OnlineDocRequest), PageContext.PAGE_SCOPE);
                }
                catch (Exception e)
                {
                    p_bnTrace.trace("JSESSIONID cookie is not set" + e);
                }
                out.write(_jsp_html_text1);
                BeanUtil p_bnUtil = null;
                synchronized (pageContext)
                {
                    p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
                    if (p_bnUtil == null)
                    {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil,PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                BeanCSVImport s_bnCSVImport = null;
                synchronized (session)
                {
                    // Kept in session scope under the key "p_bnCSVImport", whatever the local name
                    // suggests. Import state survives between requests only while every page uses
                    // this exact key.
                    s_bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport",PageContext.SESSION_SCOPE);
                    if (s_bnCSVImport == null)
                    {
                        s_bnCSVImport = new BeanCSVImport();
                        pageContext.setAttribute("p_bnCSVImport", s_bnCSVImport, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServReq s_svReq = null;
                synchronized (pageContext)
                {
                    s_svReq = (ServReq)pageContext.getAttribute("s_svReq",PageContext.PAGE_SCOPE);
                    if (s_svReq == null)
                    {
                        s_svReq = new ServReq();
                        pageContext.setAttribute("s_svReq", s_svReq,PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServAttrValue p_svAttrValue = null;
                synchronized (pageContext)
                {
                    p_svAttrValue = (ServAttrValue)pageContext.getAttribute("p_svAttrValue",PageContext.PAGE_SCOPE);
                    if (p_svAttrValue == null)
                    {
                        p_svAttrValue = new ServAttrValue();
                        pageContext.setAttribute("p_svAttrValue", p_svAttrValue, PageContext.PAGE_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);
                ServReqType s_svReqType = null;
                synchronized (session)
                {
                    s_svReqType = (ServReqType)pageContext.getAttribute("s_svReqType",PageContext.SESSION_SCOPE);
                    if (s_svReqType == null)
                    {
                        s_svReqType = new ServReqType();
                        pageContext.setAttribute("s_svReqType", s_svReqType, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_html_text1);

                //check out an RPX instance and make sure its project is open
                RPXPool rpxPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
                RPXInstance rpxInst = rpxPool.getRPX("CSVImport_Status_Ctl.jsp");
                try
                {
                // An instance that already has a project open is reused, and it is switched to the
                // session's user and password. Otherwise the project is opened with the session's
                // file path, host ID, credentials and relation option, and the opened project's
                // GUID is stored in the session.
                Project project = rpxInst.getProject();
                if (project != null)
                {
                    s_svProj.readProjInfo(rpxInst);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                    s_svSession.setProjGUID(project.getGUID());
                }
                else
                {
                    Project openedProject = rpxInst.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                            s_svSession.getUserID(), s_svSession.getUserPWD(),
                            s_svProj.getEnumRelProjOptionAsSpecified());
                    s_svProj.readProjInfo(rpxInst);
                    s_svSession.setProjGUID(openedProject.getGUID());
                }
                // Pool and instance go into page scope before the request, request-type and
                // attribute-value objects below receive this page context.
                synchronized (pageContext)
                {
                    pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", rpxInst, PageContext.PAGE_SCOPE);
                }

                // Same initialize-or-rebind rule as the earlier beans. The first trace message
                // names s_svReqType even though this block handles s_svReq.
                if (!s_svReq.getInitialized())
                {
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
                    s_svReq.initialize(pageContext);
                }
                else
                {
                    s_svReq.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
                }
                if (!s_svReqType.getInitialized())
                {
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
                    s_svReqType.initialize(pageContext);
                }
                else
                {
                    s_svReqType.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
                }
                if (!p_svAttrValue.getInitialized())
                {
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
                    p_svAttrValue.initialize(pageContext);
                }
                else
                {
                    p_svAttrValue.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
                }
                }
                catch (Exception e)
                {
                    p_bnUtil.releaseRPXInstance(rpxPool, rpxInst, "CSVImport_Status_Ctl.jsp");
                    throw e;
                }
                out.write(_jsp_html_text14);
                try
                {
                    // When one or more "reqIndex" values are present, those rows are committed,
                    // the instance is released and the page writes nothing more. This check comes
                    // first, so a request carrying both parameters commits and is not redirected.
                    String[] reqIndexes = getParameterValues(pageContext, "reqIndex");
                    String csvCommit = getParameter(pageContext, "csvCommit");
                    if (reqIndexes != null)
                    {
                        s_bnCSVImport.commitRequirementImport(pageContext, p_svAttrValue, s_svReq, s_svReqType, s_svPkgExplorer,
                                reqIndexes);
                        p_bnUtil.releaseRPXInstance(rpxPool, rpxInst, "CSVImport_Status_Ctl.jsp");
                        return;
                    }
                    // Only the exact value "yes" matches, with the case checked. The status page
                    // URL carries the literal quotes, as csvCommit='yes', and the content frame
                    // URL is recorded before the redirect so the main frame shows the same page.
                    if (csvCommit != null && csvCommit.equals("yes"))
                    {
                        p_bnUtil.releaseRPXInstance(rpxPool, rpxInst, "CSVImport_Status_Ctl.jsp");
                        s_bnMainFrame.setContentFrameURL("CSVImport_Status_Page.jsp?csvCommit='yes'");
                        p_svRedir.reqWebReDir("CSVImport_Status_Page.jsp?csvCommit='yes'");
                        return;
                    }
                    // Without rows or a commit flag, the request falls through to the summary
                    // page, again releasing the instance before redirecting.
                    p_bnUtil.releaseRPXInstance(rpxPool, rpxInst, "CSVImport_Status_Ctl.jsp");
                    s_bnMainFrame.setContentFrameURL("CSVImport_Summary_Page.jsp");
                    p_svRedir.reqWebReDir("CSVImport_Summary_Page.jsp");
                    return;
                }
                catch (Exception e)
                {
                    // Releases the instance when a commit or redirect throws, then rethrows so the
                    // outer handler reports the failure.
                    if (rpxInst != null)
                    {
                        p_bnUtil.releaseRPXInstance(rpxPool, rpxInst, "CSVImport_ReqType_Ctl.jsp");
                    }
                    throw e;
                }
            }
        }
        catch (Throwable t)
        {
            // A skip-page exception means processing was meant to stop here. It is not reported as
            // an error, and only the container's variant may print its stack trace when tracing is
            // on.
            if (t instanceof SkipPageException)
            {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                return;

            }
            // Discards any partial HTML still in the buffer, so the error page that
            // handlePageException produces is not mixed with it.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                _jspx_out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        }
        finally
        {
            // Runs after every return inside the try as well as after exceptions, so the page
            // context taken at the start is always given back to the factory.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }

}
