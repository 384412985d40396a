/*
 * Serves a page that, for a logged-in session, writes HTML whose form posts itself on load to a
 * shortcut URL held in a session-scoped bean, carrying that bean's user name and password as field
 * values. When the session has no true "s_bLogin" attribute, it picks a login route from the
 * request instead. A cookie named OnlineDocRequest forwards to a session binding page, and popup,
 * menu and similar URIs get a script that sends the window to Login_Page.jsp. Control URIs are
 * forwarded to the login page, and any other request has its URI saved in the session and the top
 * window redirected to the login page with the query string. The static char arrays are fixed
 * markup pieces written in a set order around the dynamic values. The page context obtained at the
 * start is released on every exit path.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanCQInt;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;

import java.io.IOException;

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
 * The container calls _jspService once per request; the three getters only report the static
 * dependency list, version string and debug flag.
 */
public final class _CQLaunchShortCut_5F_Page extends HttpJspBase
    implements JspClassInformation {
    /**
     * Holds three included-page entries filled by the static block below; getDependants returns
     * this same array rather than a copy.
     */
    private static String[] _jspx_dependants = new String[3];
    private static String _jspx_classVersion = new String("6.0.2.0");
    private static boolean _jspx_isDebugClassFile = false;
    private static final char[] newLine = "\r\n".toCharArray();
    private static final char[] space = " ".toCharArray();
    /**
     * headScriptOpen, showLoginPageScript and showLoginPageEnd are written back to back to form
     * one page whose onload calls ShowLoginPage.
     */
    private static final char[] headScriptOpen = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
            .toCharArray();
    private static final char[] showLoginPageScript = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// A.Z. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
            .toCharArray();
    private static final char[] showLoginPageEnd = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
            .toCharArray();
    /**
     * popupHeadStart through popupScriptEnd form the redirect page for ordinary URIs: either the
     * two query pieces surround the encoded query string, or popupRedirectDefault stands alone
     * between popupScriptStart and popupScriptEnd.
     */
    private static final char[] popupHeadStart = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
            .toCharArray();
    private static final char[] popupScriptStart = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
            .toCharArray();
    private static final char[] popupRedirectQueryStart = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
            .toCharArray();
    private static final char[] popupRedirectQueryEnd = "\"\r\n\t\t\t\t\t\t\t\t"
            .toCharArray();
    private static final char[] popupRedirectDefault = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
            .toCharArray();
    private static final char[] popupScriptEnd = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
            .toCharArray();
    private static final char[] blankLines = "\r\n\r\n".toCharArray();
    /**
     * styleBlock through formEnd build the logged-in page; formStart stops inside the action
     * attribute, and each following piece closes one attribute value and opens the next, so the
     * three dynamic values must be printed between them in exactly this order.
     */
    private static final char[] styleBlock = "\r\n<html>\r\n\t<head>\r\n\t\t<style>\r\n\t\t     .panel{\r\n\t\t          position: absolute;\r\n\t\t          top: 32;\r\n\t\t          left: 10;\r\n\t\t          width: 100%;\r\n\t\t          z-index: 1;\r\n\t\t          height: 100%;\r\n\t\t          visibility: hidden;\r\n\t\t          font: 12pt Verdana,sans-serif;\r\n\t\t          color: #336699;\r\n\t\t          padding: 10;\r\n\t\t          overflow: inherit;\r\n\t\t     }\r\n\t\t </style>\r\n\t\t"
            .toCharArray();
    private static final char[] metaComment = "<!-- Meta header which sets the character encoding for browser -->"
            .toCharArray();
    private static final char[] metaCharset = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
            .toCharArray();
    private static final char[] formStart = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction submitForm() {\r\n\t\t\t\twindow.focus();\r\n\t\t\t\tdocument.forms[0].submit();\r\n\t\t\t}\r\n\t\t</script>\r\n\t</head>\r\n\t<body onload=\"submitForm();\">\r\n\t\t<form name=\"CQLogin_Page\" id=\"CQLogin_Page\" method=\"post\" action=\""
            .toCharArray();
    private static final char[] usernameInputStart = "\">\r\n\t\t\t<div id=\"CQLogin\" class=\"panel\">\r\n\t\t\t\t<INPUT type=\"text\" id=\"username\" name=\"username\" value=\""
            .toCharArray();
    private static final char[] passwordInputStart = "\"/>\r\n\t\t\t\t<INPUT type=\"password\" id=\"password\" name=\"password\" value=\""
            .toCharArray();
    private static final char[] formEnd = "\">\r\n\t\t\t</div>\r\n\t\t</form>\r\n\t</body>\r\n</html>\r\n"
            .toCharArray();

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    static {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    }

    public _CQLaunchShortCut_5F_Page() {
    }

    public String[] getDependants() {
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    // Function to determine if page being viewed is a popup window or not
    private static boolean isPopup(HttpServletRequest request) {
        // Plain substring match on the request path only, excluding the query, so
        // "/app/ReqBrowser_Page.jsp" is true through "Browser".
        String qStr = request.getRequestURI();
        return qStr.indexOf("Browser") != -1 || qStr.indexOf("Popup") != -1
                || qStr.indexOf("ReqCreateFromAM_Ctl") != -1
                || qStr.indexOf("ReqTabbedProp_Ctl") != -1
                || qStr.indexOf("CQIntHandler_Ctl") != -1;
    }

    private static boolean isMenu(HttpServletRequest request) {
        String qStr = request.getRequestURI();
        // Matches anywhere in the path, so "/app/Req_Menu.jsp" is true.
        return qStr.indexOf("_Menu.jsp") != -1;
    }

    private static boolean isCtl(HttpServletRequest request) {
        String qStr = request.getRequestURI();
        // A URI such as "ReqTabbedProp_Ctl.jsp" also passes isPopup, which the caller tests first.
        return qStr.indexOf("_Ctl.jsp") != -1;
    }
    
    // Package Explorer is a non-display screen
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        String qStr = request.getRequestURI();
        return qStr.indexOf("PackageExplorer_Page.jsp") != -1;
    }
    
    private static boolean isNotValid(HttpServletRequest request) {
        // True for a path containing MainFrame.jsp or a query containing "Export" anywhere, e.g.
        // "?action=Export"; the null check covers requests without a query.
        String qStr = request.getRequestURI();
        return (qStr.indexOf("MainFrame.jsp") != -1) 
            || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1 );
    }

    private static String encodeAttribute(BeanHTMLUtils htmlUtils, String value) {
        // Null passes through unencoded, so only real strings go through the HTML encoder.
        return value == null ? null : htmlUtils.getHTMLEncode(value);
    }

    // Function to determine if the request carries the online doc editor cookie
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
        // getCookies returns null when the request carries no cookies, and the catch turns the
        // resulting exception, like any other failure, into false. Only the name is checked, and
        // the loop stops at the first cookie named exactly OnlineDocRequest.
        try {
            boolean bOnlineDocRequest = false;
            Cookie cookies[] = request.getCookies();
            for (int i = 0; i < cookies.length; i++) {
                Cookie c = cookies[i];
                if (cookies[i].getName().equals("OnlineDocRequest")) {
                    bOnlineDocRequest = true;
                    break;
                }
            }
            return bOnlineDocRequest;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets up the page context, sends no-cache headers, then either writes or forwards to a login
     * route and returns, or, for a logged-in session, writes the auto-submitting login form.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws IOException,
            ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Session-enabled context with an 8192-character autoflushing buffer; the session
            // obtained from it is read and written below.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(newLine);

            // Overrides the plain text/html type set above, and sets the request encoding before
            // any parameter or query is read.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");

            // Disable client-side caching of the page
            String userAgent = request.getHeader("USER-AGENT");
            // Expires of 0 is the epoch, so the response counts as already expired alongside the
            // no-cache and no-store directives.
            if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control",
                        "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control",
                        "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                // Dated in the past so always refresh
                response.setDateHeader("Expires", 0);
            }

            out.write(newLine);

            out.write(newLine);

            out.write(newLine);

            // A missing attribute is treated the same as FALSE, so a fresh session always takes
            // the login branch.
            Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
            if (bLogin == null || bLogin.booleanValue() == false) {
                // online doc editor requests are forwarded to the
                // session binding page instead of the login window
                if (isOnlineDocRequest(request)) {

                    out.write(space);

                    // Only one space has been written, far below the buffer size, so the response
                    // is still uncommitted and the forward can replace it; the return stops the
                    // rest of the page.
                    pageContext
                            .forward("DocEditOnline_BindToActiveSession.jsp");
                    return;

                } else if (isPkgExplorerNonDisplay(request) || isPopup(request)
                        || isMenu(request) ||
                        isNotValid(request)) {

                    // A client-side redirect rather than a forward, so an opener window can be
                    // refocused and sent to the login page while this window closes itself.
                    out.write(headScriptOpen);

                    out.write(showLoginPageScript);

                    out.write(showLoginPageEnd);

                } else if (isCtl(request)) {

                    out.write(space);
                    pageContext.forward("Login_Page.jsp");
                    return;

                } else {
                    // The full URI plus query is stored so the requested page can be found again
                    // after login.
                    String s = request.getRequestURI();

                    if (request.getQueryString() != null)
                        s = s + "?" + request.getQueryString();

                    // remove the first MainFrame display flag so no
                    // recursion
                    s = s.replaceFirst("showMainFrame=true", "");
                    // replaceFirst takes a regex and removes only the first match, e.g.
                    // "/a/P.jsp?showMainFrame=true&x=1" becomes "/a/P.jsp?&x=1".
                    session.setAttribute("s_sRequestPage", s);

                    out.write(popupHeadStart);

                    out.write(popupScriptStart);

                    String queryString = request.getQueryString();
                    BeanHTMLUtils btBeanHTMLUtils = new BeanHTMLUtils();
                    if (queryString != null) {
                        // The query is HTML-encoded, then every "&AMP;" in the encoded text is
                        // turned back into "&" before it is printed inside a JavaScript string
                        // appended to "Login_Page.jsp?".
                        queryString = btBeanHTMLUtils
                                .getHTMLEncode(queryString).replaceAll(
                                        "&AMP;", "&");
                        out.write(popupRedirectQueryStart);
                        out.print(queryString);
                        out.write(popupRedirectQueryEnd);
                    } else {
                        out.write(popupRedirectDefault);
                    }

                    out.write(popupScriptEnd);

                }
                // Every not-logged-in branch ends here, so the form below is written only for a
                // logged-in session.
                return;
            }

            out.write(blankLines);

            out.write(newLine);

            out.write(newLine);

            BeanCQInt beanCQInt = null;
            // Locking on the session keeps two concurrent requests of one session from each
            // creating and storing a separate bean.
            synchronized (session) {
                beanCQInt = (com.bravoria.reqweb.webclasses.BeanCQInt) pageContext
                        .getAttribute("s_svBeanCQInt",
                                PageContext.SESSION_SCOPE);
                if (beanCQInt == null) {
                    beanCQInt = new BeanCQInt();
                    pageContext.setAttribute("s_svBeanCQInt", beanCQInt,
                            PageContext.SESSION_SCOPE);
                }
            }

            out.write(newLine);

            out.write(styleBlock);

            out.write(newLine);

            BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
            out.write(metaComment);
            out.write(metaCharset);
            out.write(formStart);
            // Each bean value is encoded just before printing, because it lands inside a quoted
            // attribute between the fixed markup pieces.
            out.print(encodeAttribute(htmlUtils, beanCQInt.getShortcutURL()));
            out.write(usernameInputStart);
            out.print(encodeAttribute(htmlUtils, beanCQInt.getCQUser()));
            out.write(passwordInputStart);
            out.print(encodeAttribute(htmlUtils, beanCQInt.getCQUserPwd()));
            out.write(formEnd);
        } catch (Throwable t) {
            // SkipPageException ends the page quietly, with a trace only when tracing is enabled;
            // any other throwable discards the buffered output and goes to the page's error
            // handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every path, including the early returns after forwards and redirects, so the
            // page context is always handed back to the factory.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
        }
    }
}
