/*
 * Renders a footer frame page for a servlet web application running on the WebSphere JSP runtime.
 * `_jspService` first turns off browser caching and checks the session's login flag. A request
 * that is not logged in is either forwarded or sent a small JavaScript page that moves the browser
 * to Login_Page.jsp, and the URI test helpers choose which. A logged-in request gets or creates
 * shared beans in application, session and page scope and initializes them in a fixed order, with
 * one trace switch copied to them all. It then checks the install type and sets up three session
 * objects, stopping early on failure. Last it writes the head scripts, the stylesheet links and
 * the footer markup, filled with two localized resource strings.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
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
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

/**
 * A servlet class driven by the JSP runtime through `_jspService`; the three `JspClassInformation`
 * getters only return the static fields below.
 */
public final class _Footer_5F_Frame extends HttpJspBase implements JspClassInformation {

    /**
     * Twelve entries filled by the static block, each made of three '^'-separated fields that
     * start with the path of an included page; `getDependants` hands out this same array.
     */
    private static String[] DEPENDANTS = new String[12];
    /**
     * Reported unchanged by `getVersionInformation`.
     */
    private static String CLASS_VERSION = new String("6.0.2.0");
    private static boolean IS_DEBUG_CLASS_FILE = false;
    /**
     * A CRLF pair written many times over to reproduce the page's blank lines; the other
     * whitespace arrays below serve the same purpose.
     */
    private static final char[] NEWLINE = "\r\n".toCharArray();
    private static final char[] SPACE = " ".toCharArray();
    /**
     * Start of the page sent to popups, menus and similar frames when the session is not logged
     * in; `LOGIN_POPUP_SCRIPT` and `LOGIN_POPUP_FOOT` follow it in that order.
     */
    private static final char[] LOGIN_POPUP_HEAD = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * When the window has an opener, it focuses the opener, moves the opener's top window to
     * Login_Page.jsp and closes itself after a 300 ms timeout; without an opener it moves its own
     * top window instead.
     */
    private static final char[] LOGIN_POPUP_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    /**
     * Runs `ShowLoginPage` from the body's onLoad handler, so the redirect happens as soon as the
     * page loads.
     */
    private static final char[] LOGIN_POPUP_FOOT = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * Start of the full-window login redirect page, sent to ordinary content pages; the script
     * start, then either the query pair or the plain line, then the foot are written after it.
     */
    private static final char[] LOGIN_REDIRECT_HEAD = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char[] LOGIN_REDIRECT_SCRIPT_START = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * Opens a JavaScript double-quoted string appended to 'Login_Page.jsp?'; the encoded query is
     * printed between this and `LOGIN_REDIRECT_QUERY_SUFFIX`, which closes the string.
     */
    private static final char[] LOGIN_REDIRECT_QUERY_PREFIX = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char[] LOGIN_REDIRECT_QUERY_SUFFIX = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Used instead of the query pair when the request has no query string, so the URL carries no
     * trailing '?'.
     */
    private static final char[] LOGIN_REDIRECT_PLAIN = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char[] LOGIN_REDIRECT_FOOT = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] BLANK_LINES_2 = "\r\n\r\n".toCharArray();
    private static final char[] BLANK_LINE_TAB = "\r\n\t\t\r\n".toCharArray();
    private static final char[] SPACE_NEWLINE = " \r\n".toCharArray();
    private static final char[] BLANK_LINES_3 = "\r\n\r\n\r\n".toCharArray();
    private static final char[] HEAD_OPEN = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    private static final char[] META_COMMENT = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char[] META_CHARSET = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char[] HEAD_INDENT = "\r\n\t\t".toCharArray();
    private static final char[] SCRIPT_OPEN_JS11 = "<script language=\"JavaScript1.1\">\r\n".toCharArray();
    /**
     * Client script with three parts: a select-box navigator that resets the first form for Export
     * destinations and only navigates when the value compares above "0"; an opener that keeps the
     * admin tool window in a global variable; and a closer that calls `rwExitTool(false)` on that
     * window if it exists.
     */
    private static final char[] ADMIN_TOOL_SCRIPT = "<!--\r\n        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n        // global var holding Admin Tool window\r\n\tvar g_oProjAdminToolWin = null\r\n\r\n\t// change to the URL selected at the cltOption option group\r\n\tfunction NavFromSelectToURL(ctlOption)\r\n\t\t{\r\n\t\t\t// get the dest URL from the control\r\n\t\t\tvar sDest;\r\n\t\t\tsDest = ctlOption.options[ctlOption.selectedIndex].value;\r\n\t\t\t\r\n\t\t\t// RATLC00981829: T1: If we cancel Export View to XML/CSV, we need to do browser refresh to export again\r\n\t\t\tif (sDest.search('Export') != -1)\r\n\t\t\t\tdocument.forms[0].reset();\r\n\t\t\t\r\n\t\t\t// maybe go there\r\n\t\t\tif (sDest>\"0\") {\r\n\t\t\t\t//window.alert('dest=' + sDest);\r\n\t\t\t\twindow.top.location.href=sDest;\r\n\t\t\t}\r\n\t\t};\r\n\t\r\n\tfunction openProjAdminToolPopup() {\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n                // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\t\tg_oProjAdminToolWin = parent.window.open(\"ProjAdminTool_Popup.jsp\", \"AdminPopup\", \r\n\t\t\"toolbar=0,menubar=0,resizable=1,scrollbars=0,status=0,titlebar=0,toolbar=0\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n                        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\t\t\tg_oProjAdminToolWin.focus();\r\n\t\t}\r\n\t}\r\n\r\n        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\tfunction closeProjAdminToolPopup() {\r\n\t\tif (g_oProjAdminToolWin)\r\n\t\t\tg_oProjAdminToolWin.rwExitTool(false);\r\n\t}\r\n// -->".toCharArray();
    private static final char[] SCRIPT_CLOSE = "\r\n</script>\r\n".toCharArray();
    private static final char[] SCRIPT_OPEN_JS11_2 = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
    /**
     * Ends just after the '?' of the help URL. The text printed between this and
     * `HELP_SCRIPT_PART2` becomes the parameter name, so the URL reads '?<name>=' + sDest.
     */
    private static final char[] HELP_SCRIPT_PART1 = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
    /**
     * Finishes `OpenHelpWindow` and adds `OpenHelpAboutWindow`; both open a named window, so a
     * second call reuses it, and call focus only when the browser is not MSIE.
     */
    private static final char[] HELP_SCRIPT_PART2 = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
    private static final char[] STYLE_MENU_LINK = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Menu.css\">\r\n".toCharArray();
    private static final char[] STYLE_MAIN_LINK = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    /**
     * Closes the head, opens the body and the footer block; the logo link's href is printed right
     * after `FOOTER_LINK_START`.
     */
    private static final char[] FOOTER_START = "\t\r\n\t</head>\r\n<body>\r\n\t<div id=\"mastFooter\">\r\n\t    <div id=\"mastFtLogo\">\r\n\t    \t<ul>\r\n\t    \t\t".toCharArray();
    private static final char[] FOOTER_LINK_START = "\r\n\t  \t\t\t<li><a href=\"".toCharArray();
    private static final char[] FOOTER_IBM_LINK_END = "\" id=\"mastFtIBMLogo\" title=\"IBM\" onclick=\"blurAnchor(this);\" target=\"_blank\">IBM</a></li>\r\n\t        </ul>\r\n\t    </div>\r\n\t    <div id=\"mastFtCopyright\">\r\n\t\t\t<ul>\r\n\t \t\t\t<li><span>".toCharArray();
    private static final char[] FOOTER_END = "</span></li>\r\n\t\t\t</ul>\r\n\t    </div>\r\n\t</div>\r\n</body>\r\n</html>".toCharArray();

    static {
        // Fills every slot of the twelve-element `DEPENDANTS` array once, when the class loads.
        DEPENDANTS[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        DEPENDANTS[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        DEPENDANTS[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        DEPENDANTS[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        DEPENDANTS[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        DEPENDANTS[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        DEPENDANTS[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
        DEPENDANTS[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        DEPENDANTS[8] = "/SvcJSActionMenu.jsp^1432072043694^Tue May 19 17:47:23 EDT 2015";
        DEPENDANTS[9] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
        DEPENDANTS[10] = "/SvcStyleMenu.jsp^1432072056584^Tue May 19 17:47:36 EDT 2015";
        DEPENDANTS[11] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }

    public _Footer_5F_Frame() {
    }

    /**
     * Returns the static array itself, so a caller that changes its entries changes them for every
     * later call.
     */
    public String[] getDependants() {
        return DEPENDANTS;
    }

    public String getVersionInformation() {
        return CLASS_VERSION;
    }

    public boolean isDebugClassFile() {
        return IS_DEBUG_CLASS_FILE;
    }

    /**
     * Plain substring tests on the request URI, without regard to path segments. For example,
     * "/app/ReqBrowser_Page.jsp" matches "Browser". "ReqTabbedProp_Ctl.jsp" also matches here, so
     * that page takes the popup branch before `isCtl` is ever asked.
     */
    private static boolean isPopup(HttpServletRequest request) {
        // popup windows and the control pages they load
        String url = request.getRequestURI();
        if (url.indexOf("Browser") != -1 || url.indexOf("Popup") != -1 || url.indexOf("ReqCreateFromAM_Ctl") != -1 || url.indexOf("ReqTabbedProp_Ctl") != -1 || url.indexOf("CQIntHandler_Ctl") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for any URI containing "_Menu.jsp", e.g. "/app/Req_Menu.jsp"; the match is
     * case-sensitive.
     */
    private static boolean isMenu(HttpServletRequest request) {
        // menu frames
        String url = request.getRequestURI();
        if (url.indexOf("_Menu.jsp") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for any URI containing "_Ctl.jsp". The not-logged-in branch only asks this after the
     * popup, menu, explorer and not-valid tests have all failed.
     */
    private static boolean isCtl(HttpServletRequest request) {
        // control frames
        String url = request.getRequestURI();
        if (url.indexOf("_Ctl.jsp") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for any URI containing "PackageExplorer_Page.jsp"; such pages get the popup login
     * script instead of the full redirect.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        // package explorer page
        String url = request.getRequestURI();
        if (url.indexOf("PackageExplorer_Page.jsp") != -1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for MainFrame.jsp or for a query string that contains "Export" (case-sensitive). For
     * example, "/app/View.jsp?Export=CSV" gives true, so that URL is never stored as the page to
     * return to after login.
     */
    private static boolean isNotValid(HttpServletRequest request) {
        // MainFrame.jsp doesn't contain any valid information and should not be saved into s_sRequestPage.
        // s_sRequestPage must not contain an Export parameter.
        String url = request.getRequestURI();
        if (url.indexOf("MainFrame.jsp") != -1 || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Looks only for a cookie named "OnlineDocRequest", whatever its value. When `getCookies`
     * returns null, reading `cookies.length` throws and the catch returns false, as it does for
     * any other exception.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        // Check for OnlineDocRequest cookie.
        try {
            Cookie[] cookies = request.getCookies();
            for (int i = 0; i < cookies.length; i++) {
                Cookie cookie = cookies[i];
                if (cookies[i].getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Reads through the session's `ServGetParams` bean. That bean must already be in session
     * scope, or the call on null throws; `_jspService` creates it before its first call here.
     */
    private static String getParameter(PageContext pageContext, String name) {
        ServGetParams s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return s_svGetParams.getParameter(pageContext, name);
    }

    /**
     * Same lookup as `getParameter`, but returns every value of the parameter through the
     * session's `ServGetParams` bean.
     */
    private static String[] getParameterValues(PageContext pageContext, String name) {
        ServGetParams s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return s_svGetParams.getParameterValues(pageContext, name);
    }

    /**
     * The whole request runs in one try block. Each early return still reaches the finally clause,
     * which releases the page context, and any throwable is passed to the page exception handler
     * unless it is a skip-page signal.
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
            // Asks for a page context with a session, an 8192-character buffer and autoflush. The
            // buffer lets the catch clause clear output that has not been sent yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);

            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(NEWLINE);

            String l_sUserAgent;
            
            // Replaces the content type set above so that it names UTF-8. The request encoding
            // only takes effect if no parameter has been read before this point.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            // Both branches send the same three headers. `Expires` set to 0 is a date in the past,
            // so caches treat the page as already expired.
            l_sUserAgent = request.getHeader("USER-AGENT");
            // disallow the browser to cache this page
            if (l_sUserAgent != null && l_sUserAgent.indexOf("MSIE") != -1) {
                // User agent is MSIE
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                // User agent is NETSCAPE or other
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            }

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);

            // a session that is not logged in is sent to the login page
            Boolean s_bLogin = (Boolean) session.getAttribute("s_bLogin");
            if (s_bLogin == null || !s_bLogin.booleanValue()) {
                // The online-doc cookie test comes first, so a request carrying that cookie is
                // forwarded even if its URI would match any of the frame tests.
                if (isOnlineDocRequest(request)) {
                    out.write(SPACE);
                    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                    return;
                }
                // Only URIs that match none of the explorer, popup, menu or not-valid tests reach
                // this branch; control frames are forwarded on the server, and everything else
                // gets the full-window redirect page.
                if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
                    if (isCtl(request)) {
                        out.write(SPACE);
                        pageContext.forward("Login_Page.jsp");
                        return;
                    }
                    // remember the requested page for after the login
                    String l_sRequestPage = request.getRequestURI();
                    if (request.getQueryString() != null) {
                        l_sRequestPage = l_sRequestPage + "?" + request.getQueryString();
                    }
                    session.setAttribute("s_sRequestPage", l_sRequestPage.replaceFirst("showMainFrame=true", ""));
                    // The order of writes builds one script: head, function start, then either the
                    // query string or the plain URL line, then the foot.
                    out.write(LOGIN_REDIRECT_HEAD);
                    out.write(LOGIN_REDIRECT_SCRIPT_START);
                    String l_sQuery = request.getQueryString();
                    BeanHTMLUtils l_bnHTMLUtils = new BeanHTMLUtils();
                    if (l_sQuery != null) {
                        // The query goes inside a JavaScript double-quoted string (see
                        // LOGIN_REDIRECT_QUERY_PREFIX). So it is HTML-encoded first, and any
                        // "&AMP;" in the encoded text is turned back into "&" so the parameter
                        // separators reach Login_Page.jsp unchanged.
                        String l_sEncodedQuery = l_bnHTMLUtils.getHTMLEncode(l_sQuery).replaceAll("&AMP;", "&");
                        out.write(LOGIN_REDIRECT_QUERY_PREFIX);
                        out.print(l_sEncodedQuery);
                        out.write(LOGIN_REDIRECT_QUERY_SUFFIX);
                    } else {
                        out.write(LOGIN_REDIRECT_PLAIN);
                    }
                    out.write(LOGIN_REDIRECT_FOOT);
                    // Returns before any bean is created, so a request that is not logged in never
                    // touches the application or session beans.
                    return;
                }
                // popups, menus and other frames send their opener or top window to the login page
                out.write(LOGIN_POPUP_HEAD);
                out.write(LOGIN_POPUP_SCRIPT);
                out.write(LOGIN_POPUP_FOOT);
                return;
            }

            out.write(BLANK_LINES_2);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(BLANK_LINES_2);
            out.write(NEWLINE);

            BeanApplication g_bnApplication = null;

            // this block is to initialize page-bean singletons
            /* initialize the BeanApplication; it is the application level bean */        /* -service-bean-application-begin- */
            synchronized (application) {
                g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                if (g_bnApplication == null) {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);

            /* initialize the BeanResource; it is the application level bean */        /* -service-bean-resource-begin- */
            BeanResource g_bnResource = null;
            synchronized (application) {
                g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                if (g_bnResource == null) {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
                }
            }

/* initialize the BeanTrace; it is a page level bean */        /* -service-bean-trace-begin- */
            out.write(NEWLINE);

            BeanTrace p_bnTrace = null;
            // Page-scope beans live only for this request. The lookup returns null each time, so a
            // new `BeanTrace` is created per request.
            synchronized (pageContext) {
                p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                if (p_bnTrace == null) {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
                }
            }

            /* initialize the BeanHTMLUtils; it is a HTTP session level bean */        /* -service-bean-htmlutils-begin- */
            out.write(NEWLINE);

            BeanHTMLUtils s_bnHTMLUtils = null;
            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                if (s_bnHTMLUtils == null) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
                }
            }

            /* initialize the ServRedir; it is a page level bean */        /* -service-serv-redir-begin- */
            out.write(NEWLINE);

            ServRedir p_svRedir = null;
            synchronized (pageContext) {
                p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                if (p_svRedir == null) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
                }
            }

            /* initialize the ServRefresh; it is a HTTP session level bean */        /* -service-serv-refresh-begin- */
            out.write(NEWLINE);

            ServRefresh s_svRefresh = null;
            synchronized (session) {
                s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                if (s_svRefresh == null) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
                }
            }

            /* initialize the ServSession; it is a HTTP session level bean */        /* -service-serv-session-begin- */
            out.write(NEWLINE);

            ServSession s_svSession = null;
            synchronized (session) {
                s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                if (s_svSession == null) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
                }
            }

            /* initialize the ServGetParams; it is a HTTP session level bean */    /* -service-serv-getparams-begin- */
            out.write(NEWLINE);

            ServGetParams s_svGetParams = null;
            synchronized (session) {
                s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                if (s_svGetParams == null) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
                }
            }

            /* initialize the ServTabbedReqProps; it is a page level bean */        /* -service-serv-tabbedreqprops-begin- */
            out.write(NEWLINE);

            // Stored in page scope despite the `s_` prefix, so it is rebuilt on every request.
            ServTabbedReqProps s_svTabbedReqProps = null;
            synchronized (pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                if (s_svTabbedReqProps == null) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
                }
            }

            /* initialize the ServLocation; it is a page level bean */        /* -service-serv-location-begin- */
            out.write(NEWLINE);

            ServLocation p_svLocation = null;
            synchronized (pageContext) {
                p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                if (p_svLocation == null) {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
                }
            }

/* initialize the BeanMainFrame; it is a HTTP session level bean */    /* -service-bean-mainframe-begin- */
            out.write(NEWLINE);

            BeanMainFrame s_bnMainFrame = null;
            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                if (s_bnMainFrame == null) {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
                }
            }

            /* initialize the ServCookies; it is a HTTP session level bean */        /* -service-serv-cookies-begin- */
            out.write(NEWLINE);

            // Stored in session scope despite the `p_` prefix, so one `ServCookies` instance
            // serves every request of the session.
            ServCookies p_svCookies = null;
            synchronized (session) {
                p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
                if (p_svCookies == null) {
                    p_svCookies = new ServCookies();
                    pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
                }
            }

            out.write(BLANK_LINES_2);
            out.write(NEWLINE);
            out.write(BLANK_LINE_TAB);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(SPACE_NEWLINE);
            out.write(BLANK_LINES_2);
            out.write(NEWLINE);
            out.write(BLANK_LINES_2);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);

            /* initialize BeanHelp; it is an application level bean */        /* -service-bean-help-begin- */
            BeanHelp g_bnHelp = null;
            synchronized (application) {
                g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                if (g_bnHelp == null) {
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);

            // `BeanHelp` is built from `g_bnResource`. On the very first request the resource bean
            // has not run its own initialize yet (that happens further down), so this check can
            // stay false and is tried again on a later request.
            if (!g_bnHelp.getInitialized()) {
                g_bnHelp.initialize(g_bnResource);
            }
            // NOTE: bnHelp must be initialized AFTER bnResource!!!
            if (!g_bnHelp.getInitialized()) {
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            // The context and trace setting are pushed to the help bean on every request, not only
            // when it is first built.
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
            out.write(BLANK_LINES_2);
            out.write(NEWLINE);

            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);

            // Set debugging output on and off based on the 'log' parameter, remembered in the session.
            // A positive value turns debugging output on, any other number turns it off.
            String l_sLog;
            // The first "log" value seen is kept in the session, so later "log" parameters in the
            // same session are ignored. Examples: "1" turns traces on, "0" or "-3" turns them off,
            // and "abc" makes `parseInt` throw, leaving the current setting unchanged.
            l_sLog = (String) session.getAttribute("log");
            if (l_sLog == null) {
                l_sLog = getParameter(pageContext, "log");
                session.setAttribute("log", l_sLog);
            }
            if (l_sLog != null) {
                try {
                    p_bnTrace.setShowTraces(0 < Integer.parseInt(l_sLog));
                } catch (Exception exc) {
                }
            }
            // Copies the one trace switch to each bean so that all of them log, or stay silent,
            // together.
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

            // initialize p_svRedir
            if (!p_svRedir.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            } else {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }

            // Each bean's buffered trace text is printed into the page right after the step that
            // produced it.
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            // initialize bnApplication
            if (!g_bnApplication.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // Builds the path from the web root. For example, "/srv/app" becomes
                // "/srv/app/WEB-INF/classes/config.txt"; the separator is added only when the root
                // does not already end with one.
                String l_sConfigFileName = pageContext.getServletContext().getRealPath("/");
                if (!l_sConfigFileName.endsWith(File.separator)) {
                    l_sConfigFileName += File.separator;
                }
                l_sConfigFileName += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + l_sConfigFileName);
                File l_svFile = new File(l_sConfigFileName);
                // A missing or unreadable config file shows an error that points at Login_Page.jsp
                // and ends the request before any other bean is set up.
                if (!l_svFile.exists() || !l_svFile.canRead()) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + l_sConfigFileName);
                    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + l_sConfigFileName, "Login_Page.jsp");
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                }
                try {
                    g_bnApplication.setServletContext(application);
                    g_bnApplication.initialize(l_sConfigFileName);
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception exc) {
                    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exc);
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
            // initialize bnResource
            if (!g_bnResource.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                // initialize the locale based on application-time locale
                try {
                    g_bnResource.setServletContext(application);
                    // The locale comes from the application bean's settings, so this step must run
                    // after `g_bnApplication` has been initialized.
                    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                } catch (Exception exc) {
                    g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exc);
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnResource.outputTraces());
            // initialize s_svRefresh
            if (!s_svRefresh.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                s_svRefresh.initialize(pageContext);
            } else {
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());
            // initialize s_svSession
            if (!s_svSession.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            } else {
                s_svSession.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svSession.outputTraces());
            // Context and session are set again here before initialize, matching what was set
            // above for every request.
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
            // On the first request of a session the main-frame bean is only initialized; every
            // later request passes the request and the help bean to `processContentFrame` instead.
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
            // Cookies get the trace switch here rather than in the block above, because this bean
            // is created and initialized after that block.
            p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
            out.print(p_bnTrace.outputTraces());
            out.print(p_svLocation.outputTraces());
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(BLANK_LINES_2);
            out.write(NEWLINE);

            RPXPoolManager g_bnRPXPoolMgr = null;

            /* initialize the BeanRPXPoolMgr */        /* -service-bean-rpxpoolmgr-begin- */
            synchronized (application) {
                // Kept in application scope under the key "s_bnRPXPoolMgr", shared by every
                // session.
                g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",
                        PageContext.APPLICATION_SCOPE);
                if (g_bnRPXPoolMgr == null) {
                    g_bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);

            /* initialize the ServProject; it is a HTTP session level bean */        /* -service-serv-project-begin- */
            ServProject s_svProj = null;
            synchronized (session) {
                s_svProj = (ServProject) pageContext.getAttribute("s_svProj",
                        PageContext.SESSION_SCOPE);
                if (s_svProj == null) {
                    s_svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);

            /* initialize the ServUser; it is a HTTP session level bean */
            ServUser s_svUser = null;
            synchronized (session) {
                s_svUser = (ServUser) pageContext.getAttribute("s_svUser",
                        PageContext.SESSION_SCOPE);
                if (s_svUser == null) {
                    s_svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
                }
            }
            out.write(NEWLINE);

            /* initialize the ServPkgExplorer; it is a HTTP session level bean */        /* -service-serv-pkgexplorer-begin- */
            ServPkgExplorer s_svPkgExplorer = null;
            synchronized (session) {
                s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",
                        PageContext.SESSION_SCOPE);
                if (s_svPkgExplorer == null) {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
                }
            }
            out.write(BLANK_LINES_3);

            // the RPX sign-in settings have to be present
            g_bnApplication.getRPXUserID().trim();
            g_bnApplication.getRPXDomain().trim();
            g_bnApplication.getRPXServerName().trim();
            g_bnApplication.getRPXPassword().trim();
            s_svProj.setShowTraces(p_bnTrace.getShowTraces());
            s_svUser.setShowTraces(p_bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
            try {
                // After trimming, only "1" or "2" pass; for example " 2 " becomes "2" and is
                // accepted. Any other value, or an exception while reading it, shows an error
                // built from two resource strings and ends the request.
                String l_sInstallType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace("SvcRPXObjects: install type: " + l_sInstallType);
                if (l_sInstallType.equals("1") || l_sInstallType.equals("2")) {
                    // supported install type
                } else {
                    throw new IllegalStateException();
                }
            } catch (Exception exc) {
                p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                out.print(p_svRedir.outputTraces());
                out.print(p_bnTrace.outputTraces());
                return;
            }
            out.print(p_bnTrace.outputTraces());
            // Fixed order: project, user, package explorer. The index in each trace message refers
            // to this position.
            ServReqWebServlet[] l_svServletObjects = new ServReqWebServlet[3];
            l_svServletObjects[0] = s_svProj;
            l_svServletObjects[1] = s_svUser;
            l_svServletObjects[2] = s_svPkgExplorer;
            for (int i = 0; i < l_svServletObjects.length; i++) {
                ServReqWebServlet l_bnServletObject = l_svServletObjects[i];
                if (!l_bnServletObject.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                    l_bnServletObject.initialize(pageContext);
                } else {
                    l_bnServletObject.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(l_bnServletObject.outputTraces());
                // Checked again after initialize: the first object that is still not initialized
                // stops the request, and any object after it is never set up.
                if (l_bnServletObject.getInitialized() == false) {
                    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                    return;
                }
            }
            // The flag is set by the presence of the parameter, whatever its value, even an empty
            // one.
            String sRedirect = getParameter(pageContext, "OnlineDocRequest");
            boolean bOnlineDocRequest;
            bOnlineDocRequest = (sRedirect != null);

            try {
                String reqURI = request.getServletPath();
                // remember the session cookie, except on the login control page
                if ((reqURI.substring(1, reqURI.length())).indexOf("Login_Ctl.jsp") == -1) {
                    // The session cookie object is stored once per session and not replaced by
                    // later requests.
                    if (session.getAttribute("s_oJSESSIONID") == null) {
                        session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                    }
                }
                // Check for OnlineDocRequest cookie.
                try {
                    // A missing cookie makes the chained calls throw; the empty catch keeps the
                    // flag as it was. A value of "TRUE" or "true" sets it.
                    bOnlineDocRequest = bOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
                } catch (Exception e) {
                }
                // Published as a page-scope Boolean. It is not set when an exception escapes from
                // the steps above it.
                pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
            } catch (Exception e) {
                p_bnTrace.trace("JSESSIONID cookie is not set" + e);
            }

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);

            BeanActionMenu g_bnActionMenu = null;

            // this block is to initialize page-bean singletons
            /* initialize the BeanActionMenu; it is the application level bean */        /* -service-bean-actionmenu-begin- */
            synchronized (application) {
                g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
                if (g_bnActionMenu == null) {
                    g_bnActionMenu = new BeanActionMenu();
                    pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
                }
            }
            out.write(NEWLINE);

            // Context and trace setting are refreshed on every request; the menu is built from the
            // resource strings only once.
            g_bnActionMenu.setServletContext(application);
            g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
            if (!g_bnActionMenu.getInitialized()) {
                g_bnActionMenu.initialize(g_bnResource);
            }
            out.write(NEWLINE);
            out.write(NEWLINE);

            // load the project bean of the session
            s_svProj.getBeanProject(pageContext);

            // Head first: the charset meta tag, then the admin tool script, the help script and
            // the two stylesheet links, before the body opens.
            out.write(HEAD_OPEN);
            out.write(NEWLINE);
            out.write(META_COMMENT);
            out.write(META_CHARSET);
            out.write(HEAD_INDENT);
            out.write(SCRIPT_OPEN_JS11);
            out.write(ADMIN_TOOL_SCRIPT);
            out.write(SCRIPT_CLOSE);
            out.write(HEAD_INDENT);
            out.write(NEWLINE);
            out.write(SCRIPT_OPEN_JS11_2);
            out.write(HELP_SCRIPT_PART1);
            // Completes the help URL's query as "Context=" followed by the value the script
            // receives.
            out.print("Context");
            out.write(HELP_SCRIPT_PART2);
            out.write(HEAD_INDENT);
            out.write(SPACE);
            out.write(STYLE_MENU_LINK);
            out.write(HEAD_INDENT);
            out.write(SPACE);
            out.write(STYLE_MAIN_LINK);
            out.write(FOOTER_START);
            out.write(FOOTER_LINK_START);
            // A localized string used as the href of the footer's logo link.
            out.print(g_bnResource.resStr(106001));
            out.write(FOOTER_IBM_LINK_END);
            out.print(g_bnResource.resStr(61000));
            out.write(FOOTER_END);
        } catch (Throwable t) {
            // Any error other than a skip signal clears the unsent buffer so that a half-written
            // page is not sent before the handler runs. The null checks cover a failure before the
            // page context or writer existed.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
            } else {
                // A skip signal only prints its stack trace when tracing is on, and the handler is
                // not called.
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                }
            }
        }
        finally {
            // Runs after every return and every exception, so the page context obtained at the
            // start is always given back to the factory that made it.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
        }
    }
}
