/*
 * Renders the page that lists the current project's related external projects: a table of those
 * already open, each with a disconnect image button, and a user ID and password form for each one
 * not yet open. Both post to ProjExternal_Ctl.jsp. _jspService first checks the session's s_bLogin
 * flag. When the flag is absent or false, it sends the browser toward Login_Page.jsp by a server
 * forward or an inline script, depending on the request URI, cookies and query. When the user is
 * logged in, it finds or creates helper objects in application, session and page scope and
 * initializes them in a fixed order. It then borrows an RPX instance from a pool, opens or reuses
 * its project, writes the HTML, and hands the instance back to the pool.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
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
 * Page servlet whose whole response comes from _jspService; the private static helpers only
 * classify the request URI, read parameters through the session's ServGetParams, or escape text
 * for inline script.
 */
public final class _ProjExternal_5F_Page extends HttpJspBase implements JspClassInformation {

    /**
     * Returns the shared static array itself, so a caller that changes an element changes it for
     * every later call.
     */
    public String[] getDependants() {
        // Each entry holds a fragment path and two modification stamps, all separated by '^'.
        return _jspx_dependants;
    }

    /**
     * Reports the fixed string kept in _jspx_classVersion.
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Always false here, because _jspx_isDebugClassFile is never reassigned.
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Sized for exactly the nine entries that the static block below fills in; a tenth entry would
     * need a larger array.
     */
    private static String[] _jspx_dependants = new String[9];

    static {
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
        _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _jspx_dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }

    /**
     * Returned unchanged by getVersionInformation.
     */
    private static String _jspx_classVersion = new String("6.0.2.0");

    private static boolean _jspx_isDebugClassFile = false;

    /**
     * The _jsp_stringN arrays are fixed markup written with out.write. They are turned into char
     * arrays once, when the class loads, rather than on every request.
     */
    private static char _jsp_string0[] = "\r\n".toCharArray();

    private static char _jsp_string1[] = " ".toCharArray();

    /**
     * Opens the bare page used to send a popup, menu or similar window to the login page.
     * _jsp_string3 and _jsp_string4 complete it, in that order.
     */
    private static char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

    /**
     * If the window has an opener, the script focuses the opener, points the opener's top frame at
     * Login_Page.jsp, and closes this window after 300 ms. Otherwise it loads the login page into
     * this window's top frame.
     */
    private static char _jsp_string3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();

    private static char _jsp_string4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

    /**
     * Start of the login redirect page written at the end of the not-logged-in branch.
     * _jsp_string6 follows, then either 7, the escaped query and 8, or 9 alone, and finally 10.
     */
    private static char _jsp_string5[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

    private static char _jsp_string6[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();

    /**
     * Ends with an opening double quote. The query string printed next sits inside a double-quoted
     * JavaScript literal that _jsp_string8 closes, which is why the query is passed through
     * escapeJavaScript first.
     */
    private static char _jsp_string7[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

    private static char _jsp_string8[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

    /**
     * Used when the request has no query string, so the login page is loaded with no query
     * appended.
     */
    private static char _jsp_string9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();

    private static char _jsp_string10[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

    private static char _jsp_string11[] = "\r\n\r\n".toCharArray();

    private static char _jsp_string12[] = "\r\n\t\t\r\n".toCharArray();

    private static char _jsp_string13[] = " \r\n".toCharArray();

    private static char _jsp_string14[] = "\r\n\r\n\r\n".toCharArray();

    private static char _jsp_string15[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();

    private static char _jsp_string16[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

    /**
     * Declares UTF-8 to the browser, matching the charset that _jspService sets on the response.
     */
    private static char _jsp_string17[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

    private static char _jsp_string18[] = "\r\n\t\t".toCharArray();

    private static char _jsp_string19[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();

    /**
     * Opens the form ExtProjLogin_Ctl_2 that wraps the table of connected projects. Each
     * disconnect image is an image input inside this form, so clicking one submits the form under
     * that input's name.
     */
    private static char _jsp_string20[] = "\r\n\t</head>\r\n\t<body>\r\n\t\t<form name=\"ExtProjLogin_Ctl_2\" id=\"ExtProjLogin_Ctl_2\" method=\"post\" action=\"ProjExternal_Ctl.jsp\">\r\n\t\t\r\n\t\t".toCharArray();

    /* =====================================
    /* PRECONNECTED EXTERNAL PROJECTS SECTION
    /* =====================================
    */
    private static char _jsp_string21[] = "\r\n\t\t\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();

    /**
     * First header cell of the six-column connected-projects table. The remaining header cells are
     * joined by _jsp_string23, and _jsp_string24 closes the header row.
     */
    private static char _jsp_string22[] = "</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"center\" nowrap>".toCharArray();

    private static char _jsp_string23[] = "&nbsp;</th>\r\n\t\t\t\t<th align=\"center\" nowrap>".toCharArray();

    private static char _jsp_string24[] = "&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();

    /**
     * Opens one data row. Its six cells are joined by _jsp_string26, and _jsp_string27 starts the
     * sixth cell, which holds the image button.
     */
    private static char _jsp_string25[] = "\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td align=\"center\">".toCharArray();

    private static char _jsp_string26[] = "&nbsp;</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"center\">".toCharArray();

    /**
     * The name attribute written after this fragment is "DisconnectExtProj-" followed by the
     * project name, HTML-encoded.
     */
    private static char _jsp_string27[] = "&nbsp;</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"center\"><input type=\"image\" src=\"images/dltdo.gif\" name=\"".toCharArray();

    private static char _jsp_string28[] = "\" title=\"".toCharArray();

    private static char _jsp_string29[] = "\", onclick=\"".toCharArray();

    private static char _jsp_string30[] = "\">&nbsp;</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t".toCharArray();

    /**
     * Placeholder row spanning all six columns, its text wrapped in literal angle brackets shown
     * as &lt; and &gt;.
     */
    private static char _jsp_string31[] = "\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"6\">&lt;".toCharArray();

    private static char _jsp_string32[] = "&gt;</td>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();

    /**
     * Closes both the connected-projects table and the ExtProjLogin_Ctl_2 form, so the
     * unconnected-project forms that follow sit outside it.
     */
    private static char _jsp_string33[] = "\r\n\t\t</table>\r\n\t\t</form>\r\n\t\t\r\n\t\t".toCharArray();

    /* ====================================
    /* EXTERNAL PROJECTS SECTION
    /* =====================================
    */
    private static char _jsp_string34[] = "\r\n\t\t\r\n\t\t".toCharArray();

    /**
     * Heading row of the unconnected-projects table, three columns wide to match the per-project
     * rows.
     */
    private static char _jsp_string35[] = "\r\n\t\t\r\n\t\t<table width=\"100%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"3\" class=\"SectionHeading\" nowrap>".toCharArray();

    private static char _jsp_string36[] = "</td>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();

    /**
     * Written once for each unconnected project, so every project gets its own ExtProjLogin_Ctl
     * form posting to ProjExternal_Ctl.jsp. The first cell width follows directly.
     */
    private static char _jsp_string37[] = "\r\n\t\t\t\t\t\t\t\t<form name=\"ExtProjLogin_Ctl\" id=\"ExtProjLogin_Ctl\" method=\"post\" action=\"ProjExternal_Ctl.jsp\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();

    private static char _jsp_string38[] = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();

    private static char _jsp_string39[] = "\" valign=\"top\" align=\"left\" class=\"label\" nowrap>".toCharArray();

    private static char _jsp_string40[] = "</td>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();

    private static char _jsp_string41[] = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t\t\t\t\t\t<b>".toCharArray();

    private static char _jsp_string42[] = "</b>\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();

    private static char _jsp_string43[] = ":</td>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();

    private static char _jsp_string44[] = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();

    private static char _jsp_string45[] = "\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();

    /**
     * The input name printed next is the project's external key, and _jsp_string47 or
     * _jsp_string49 then appends txtUID or txtPWD. This gives every project its own pair of field
     * names.
     */
    private static char _jsp_string46[] = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t\t\t\t\t\t<input name=\"".toCharArray();

    private static char _jsp_string47[] = "txtUID\" id=\"".toCharArray();

    /**
     * The user ID field accepts up to 20 characters and starts out empty.
     */
    private static char _jsp_string48[] = "txtUID\" type=\"text\" value=\"\" size=\"15\" maxlength=\"20\">\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();

    private static char _jsp_string49[] = "txtPWD\" id=\"".toCharArray();

    /**
     * The password field accepts up to 14 characters. A horizontal rule row then separates one
     * project's block from the next.
     */
    private static char _jsp_string50[] = "txtPWD\" type=\"Password\" size=\"15\" maxlength=\"14\">\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><hr size=3></td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t".toCharArray();

    private static char _jsp_string51[] = "\r\n\t\t</table>\r\n\t\t".toCharArray();

    private static char _jsp_string52[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

    /* Reads a request parameter through the session's ServGetParams. */
    private static String getParameter(PageContext a_pageContext, java.lang.String a_sKey) {
        // s_svGetParams must already be in session scope (scope 3 is PageContext.SESSION_SCOPE).
        // Before _jspService creates it, the cast yields null and the call on it throws.
        String sValue = null;
        // The lookup goes only to session scope, so an object of the same name in page or
        // application scope is not found.
        ServGetParams o_svGetParams = (ServGetParams) a_pageContext.getAttribute("s_svGetParams", 3);
        sValue = o_svGetParams.getParameter(a_pageContext, a_sKey);
        return sValue;
    }

    private static String[] getParameterValues(PageContext a_pageContext, java.lang.String a_sKey) {
        String sValues[] = null;
        // Uses the same session-scoped ServGetParams as getParameter, returning every value for
        // the key instead of one.
        ServGetParams o_svGetParams = (ServGetParams) a_pageContext.getAttribute("s_svGetParams", 3);
        sValues = o_svGetParams.getParameterValues(a_pageContext, a_sKey);
        return sValues;
    }

    /*  If Popup Window, set to true.
    */
    private static boolean isPopup(HttpServletRequest a_oRequest) {
        // Plain substring tests on the request URI, case-sensitive and anywhere in the path. For
        // example, "/app/ReqBrowser_Page.jsp" matches "Browser", and "/app/ReqTabbedProp_Ctl.jsp"
        // matches even though it is also a control page.
        boolean bPopup = false;
        String sURI = a_oRequest.getRequestURI();
        if (sURI.indexOf("Browser") != -1 || sURI.indexOf("Popup") != -1 || sURI.indexOf("ReqCreateFromAM_Ctl") != -1 || sURI.indexOf("ReqTabbedProp_Ctl") != -1 || sURI.indexOf("CQIntHandler_Ctl") != -1)
            bPopup = true;
        return bPopup;
    }

    /*  If Menu Page, set to true. (_Menu.jsp)
    */
    private static boolean isMenu(HttpServletRequest a_oRequest) {
        boolean bMenu = false;
        String sURI = a_oRequest.getRequestURI();
        // Matches any URI that contains "_Menu.jsp", wherever it occurs in the path.
        if (sURI.indexOf("_Menu.jsp") != -1)
            bMenu = true;
        return bMenu;
    }

    /*  If Control Page, set to true. (_Ctl.jsp)
    */
    private static boolean isCtl(HttpServletRequest a_oRequest) {
        boolean bCtl = false;
        String sURI = a_oRequest.getRequestURI();
        // Any URI containing "_Ctl.jsp" counts. In the not-logged-in branch this test runs after
        // isPopup, so control pages already listed in isPopup never reach it.
        if (sURI.indexOf("_Ctl.jsp") != -1)
            bCtl = true;
        return bCtl;
    }

    /*  If Invisible Pkg Explorer, set to true.
    */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest a_oRequest) {
        boolean bPkgExplorerND = false;
        String sURI = a_oRequest.getRequestURI();
        // Only the request URI is checked; the query string plays no part.
        if (sURI.indexOf("PackageExplorer_Page.jsp") != -1) {
            bPkgExplorerND = true;
        }
        return bPkgExplorerND;
    }

    /*  True for MainFrame.jsp or export requests.
    */
    private static boolean isNotValid(HttpServletRequest a_oRequest) {
        boolean bIsNotValid = false;
        // && binds tighter than ||, so a MainFrame.jsp URI is enough on its own. The query string
        // is searched only when it is present, so "?mode=ExportCSV" yields true, and a missing
        // query yields false unless the URI matches.
        String sURI = a_oRequest.getRequestURI();
        String sQS = a_oRequest.getQueryString();
        if (sURI.indexOf("MainFrame.jsp") != -1 || sQS != null && sQS.indexOf("Export") != -1) {
            bIsNotValid = true;
        }
        return bIsNotValid;
    }

    /*  True if the OnlineDocRequest cookie is present.
    */
    private static boolean isOnlineDocRequest(HttpServletRequest a_oRequest) {
        boolean bOnlineDocRequest = false;
        // getCookies returns null when the request carries no cookies. The loop then throws, the
        // empty catch absorbs it, and the method returns false.
        try {
            Cookie[] co = a_oRequest.getCookies();
            for (int i = 0; i < co.length; i++) {
                Cookie c = co[i];
                // Only the name is compared, exactly and case-sensitively. The cookie's value is
                // ignored, and the first match stops the loop.
                if (co[i].getName().equals("OnlineDocRequest")) {
                    bOnlineDocRequest = true;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return bOnlineDocRequest;
    }

    /*  Escapes a value for use inside a JavaScript string literal.
    */
    private static String escapeJavaScript(String a_sValue) {
        // A null argument throws at once. The capacity leaves 16 spare characters for escapes
        // before the buffer has to grow.
        StringBuffer sb = new StringBuffer(a_sValue.length() + 16);
        for (int i = 0; i < a_sValue.length(); i++) {
            char c = a_sValue.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\'': sb.append("\\'"); break;
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '\r': sb.append("\\r"); break;
                case '\n': sb.append("\\n"); break;
                default:
                    if (c < 0x20 || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04X", Integer.valueOf(c)));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Every path, including the early returns, runs inside the outer try, so the finally block
     * always releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        try {
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments are: no error page, a session is required, an 8192-character output
            // buffer, and auto-flush on. Output therefore stays buffered long enough for the later
            // forward calls and clearBuffer to work.
            pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(_jsp_string0);
            // The request encoding must be set before any parameter is read. Once parameters are
            // parsed, setCharacterEncoding has no effect on them.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
            // Whatever the user agent, the response carries no-cache and no-store headers and an
            // Expires date of epoch 0, so the browser refetches the page each time.
            if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
            }
            out.write(_jsp_string0);
            out.write(_jsp_string0);
            out.write(_jsp_string0);
            out.write(_jsp_string0);
            // A missing attribute counts the same as false and leads to the login redirect branch
            // further down.
            Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
            if (bLogin != null && bLogin.booleanValue()) {
                out.write(_jsp_string11);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string11);
                out.write(_jsp_string0);
                BeanApplication g_bnApplication = null;
                // Lookup-or-create in application scope (4), locked on the servlet context so that
                // two concurrent first requests cannot each store a new instance. The same pattern
                // recurs below, locked on the session for scope 3 and on the page context for
                // scope 1.
                synchronized (application) {
                    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", 4);
                    if (g_bnApplication == null) {
                        g_bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
                    }
                }
                out.write(_jsp_string0);
                BeanResource g_bnResource = null;
                synchronized (application) {
                    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", 4);
                    if (g_bnResource == null) {
                        g_bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", g_bnResource, 4);
                    }
                }
                out.write(_jsp_string0);
                BeanTrace p_bnTrace = null;
                synchronized (pageContext) {
                    // Page scope (1) belongs to this request's PageContext, so the object is
                    // looked up afresh for each request.
                    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", 1);
                    if (p_bnTrace == null) {
                        p_bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
                    }
                }
                out.write(_jsp_string0);
                BeanHTMLUtils s_bnHTMLUtils = null;
                synchronized (session) {
                    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", 3);
                    if (s_bnHTMLUtils == null) {
                        s_bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
                    }
                }
                out.write(_jsp_string0);
                ServRedir p_svRedir = null;
                synchronized (pageContext) {
                    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", 1);
                    if (p_svRedir == null) {
                        p_svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", p_svRedir, 1);
                    }
                }
                out.write(_jsp_string0);
                ServRefresh s_svRefresh = null;
                synchronized (session) {
                    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", 3);
                    if (s_svRefresh == null) {
                        s_svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
                    }
                }
                out.write(_jsp_string0);
                ServSession s_svSession = null;
                synchronized (session) {
                    s_svSession = (ServSession) pageContext.getAttribute("s_svSession", 3);
                    if (s_svSession == null) {
                        s_svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", s_svSession, 3);
                    }
                }
                out.write(_jsp_string0);
                // This session-scoped object is what the static getParameter helper reads from, so
                // it must exist before getParameter is first called below.
                ServGetParams s_svGetParams = null;
                synchronized (session) {
                    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
                    if (s_svGetParams == null) {
                        s_svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
                    }
                }
                out.write(_jsp_string0);
                ServTabbedReqProps s_svTabbedReqProps = null;
                synchronized (pageContext) {
                    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", 1);
                    if (s_svTabbedReqProps == null) {
                        s_svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
                    }
                }
                out.write(_jsp_string0);
                ServLocation p_svLocation = null;
                synchronized (pageContext) {
                    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", 1);
                    if (p_svLocation == null) {
                        p_svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", p_svLocation, 1);
                    }
                }
                out.write(_jsp_string0);
                BeanMainFrame s_bnMainFrame = null;
                synchronized (session) {
                    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", 3);
                    if (s_bnMainFrame == null) {
                        s_bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
                    }
                }
                out.write(_jsp_string0);
                ServCookies p_svCookies = null;
                // Stored in session scope (3) and locked on the session, like the other
                // session-scoped helpers.
                synchronized (session) {
                    p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", 3);
                    if (p_svCookies == null) {
                        p_svCookies = new ServCookies();
                        pageContext.setAttribute("p_svCookies", p_svCookies, 3);
                    }
                }
                out.write(_jsp_string11);
                out.write(_jsp_string0);
                out.write(_jsp_string12);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string13);
                out.write(_jsp_string11);
                out.write(_jsp_string0);
                out.write(_jsp_string11);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                BeanHelp g_bnHelp = null;
                synchronized (application) {
                    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", 4);
                    if (g_bnHelp == null) {
                        g_bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
                    }
                }
                out.write(_jsp_string0);
                // BeanHelp is initialized from g_bnResource. On the very first request the
                // resource bean is initialized only later in this method, so help initialization
                // can fail here and is retried on a later request, after the trace notes it.
                if (!g_bnHelp.getInitialized()) {
                    g_bnHelp.initialize(g_bnResource);
                }
                if (!g_bnHelp.getInitialized()) {
                    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }
                g_bnHelp.setServletContext(application);
                g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
                out.write(_jsp_string11);
                out.write(_jsp_string0);
                // The current servlet context and session are handed to these beans on every
                // request, before any of them is initialized further down.
                s_bnHTMLUtils.setServletContext(application);
                s_bnHTMLUtils.setSession(session);
                p_bnTrace.setServletContext(application);
                p_bnTrace.setSession(session);
                s_bnMainFrame.setServletContext(application);
                s_bnMainFrame.setSession(session);
                // The "log" value is cached in the session after the first read. A null value is
                // not kept, because setAttribute with null removes the attribute, so the parameter
                // is read again on each request until it appears.
                String sLog = (String) session.getAttribute("log");
                if (sLog == null) {
                    sLog = getParameter(pageContext, "log");
                    session.setAttribute("log", sLog);
                }
                if (sLog != null) {
                    try {
                        // A positive integer turns tracing on; for example, "log=2" gives true and
                        // "log=0" gives false. A non-numeric value such as "log=x" throws, which
                        // is ignored, and the trace setting stays as it was.
                        p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
                    } catch (Exception ex) {
                    }
                }
                // Every helper created above gets the same trace flag, so one "log" value controls
                // tracing across all of them.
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
                // The first use calls initialize with the page context. Later uses only swap in
                // the current PageContext, so the object never keeps a stale request or response.
                if (!p_svRedir.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                    p_svRedir.initialize(pageContext);
                } else {
                    p_svRedir.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Pending trace text is printed into the page after each setup step, so whatever
                // is collected shows up in the response.
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                if (!g_bnApplication.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    // A trailing separator is added only when missing, so "/srv/app" and
                    // "/srv/app/" both yield "/srv/app/WEB-INF/classes/config.txt" (with "/" as
                    // the separator).
                    String sRealPath = pageContext.getServletContext().getRealPath("/");
                    if (!sRealPath.endsWith(File.separator)) {
                        sRealPath = sRealPath + File.separator;
                    }
                    String sPath = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);
                    File file = new File(sPath);
                    // Without a readable configuration file, the error is shown with a link to
                    // Login_Page.jsp and the request stops here. g_bnApplication stays
                    // uninitialized, so the next request tries again.
                    if (!file.exists() || !file.canRead()) {
                        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);
                        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPath, "Login_Page.jsp");
                        out.print(p_bnTrace.outputTraces());
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                    // Failures here are only traced. The request goes on with an uninitialized
                    // application bean, and the check above runs again on the next request.
                    try {
                        g_bnApplication.setServletContext(application);
                        g_bnApplication.initialize(sPath);
                        // Sets the fixed text that the application bean uses as the base caption
                        // for browser windows.
                        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                    } catch (Exception ex) {
                        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnApplication.outputTraces());
                if (!g_bnResource.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        g_bnResource.setServletContext(application);
                        // The locale comes from the application bean's configuration, so the
                        // resource bean has to be set up after g_bnApplication. A failure is
                        // traced and retried on the next request.
                        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                    } catch (Exception ex) {
                        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
                    }
                }
                out.print(p_bnTrace.outputTraces());
                out.print(g_bnResource.outputTraces());
                if (!s_svRefresh.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                    // Same initialize-once, otherwise-set-context pattern as p_svRedir. The
                    // remaining helpers below follow it too.
                    s_svRefresh.initialize(pageContext);
                } else {
                    s_svRefresh.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svRefresh.outputTraces());
                if (!s_svSession.getInitialized()) {
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                    s_svSession.initialize(pageContext);
                } else {
                    s_svSession.setPageContext(pageContext);
                    p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(s_svSession.outputTraces());
                // Unlike the others, this bean is initialized with no page context. The servlet
                // context and session are set again just before, in case this is its first use.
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
                // The main-frame bean is initialized once. On later requests it processes the
                // content frame against the request and the help bean instead of receiving a new
                // page context.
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
                // The cookie helper gets the trace flag only after its initialize or
                // setPageContext call.
                p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
                out.print(p_bnTrace.outputTraces());
                out.print(p_svLocation.outputTraces());
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string11);
                out.write(_jsp_string0);
                RPXPoolManager s_bnRPXPoolMgr = null;
                synchronized (application) {
                    s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 4);
                    if (s_bnRPXPoolMgr == null) {
                        s_bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
                    }
                }
                out.write(_jsp_string0);
                ServProject s_svProj = null;
                synchronized (session) {
                    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", 3);
                    if (s_svProj == null) {
                        s_svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, 3);
                    }
                }
                out.write(_jsp_string0);
                ServUser s_svUser = null;
                synchronized (session) {
                    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", 3);
                    if (s_svUser == null) {
                        s_svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, 3);
                    }
                }
                out.write(_jsp_string0);
                ServPkgExplorer s_svPkgExplorer = null;
                synchronized (session) {
                    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", 3);
                    if (s_svPkgExplorer == null) {
                        s_svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
                    }
                }
                out.write(_jsp_string14);
                String sUserID = g_bnApplication.getRPXUserID().trim();
                String sDomain = g_bnApplication.getRPXDomain().trim();
                String sServer = g_bnApplication.getRPXServerName().trim();
                String sPWD = g_bnApplication.getRPXPassword().trim();
                int iErr = 0;
                s_svProj.setShowTraces(p_bnTrace.getShowTraces());
                s_svUser.setShowTraces(p_bnTrace.getShowTraces());
                s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
                // The default of "1" is replaced by the configured value, which must be exactly
                // "1" or "2" after trimming. Any other value, or an exception from the getter or
                // from trim, lands in the catch, which shows an error built from two resource
                // strings and ends the request.
                String sInstallType = "1";
                try {
                    sInstallType = g_bnApplication.getRPXInstallType().trim();
                    p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
                    if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
                        throw new IllegalStateException();
                    }
                } catch (Exception ex) {
                    p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                    out.print(p_svRedir.outputTraces());
                    out.print(p_bnTrace.outputTraces());
                    return;
                }
                out.print(p_bnTrace.outputTraces());
                // Processed in order: index 0 is s_svProj, 1 is s_svUser and 2 is s_svPkgExplorer;
                // the trace messages refer to them by these indexes.
                ServReqWebServlet oRegRWS[] = { s_svProj, s_svUser, s_svPkgExplorer };
                for (int i = 0; i < oRegRWS.length; i++) {
                    ServReqWebServlet oRWS = oRegRWS[i];
                    if (!oRWS.getInitialized()) {
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                        oRWS.initialize(pageContext);
                    } else {
                        oRWS.setPageContext(pageContext);
                        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                    }
                    out.print(p_bnTrace.outputTraces());
                    out.print(oRWS.outputTraces());
                    // If a helper is still uninitialized after its initialize call, the request
                    // stops and only the trace output written so far reaches the browser.
                    if (!oRWS.getInitialized()) {
                        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                        return;
                    }
                }
                boolean bOnlineDocRequest = false;
                // Online doc mode is on when the parameter is present with any value. The cookie
                // check below can also turn it on, but never off.
                if (getParameter(pageContext, "OnlineDocRequest") != null) {
                    bOnlineDocRequest = true;
                }
                try {
                    String sURIReq = request.getServletPath();
                    // getServletPath starts with "/", which substring(1) drops before the search.
                    // On every page except Login_Ctl.jsp, the session records the JSESSIONID
                    // cookie once and keeps it for later requests.
                    if (sURIReq.substring(1, sURIReq.length()).indexOf("Login_Ctl.jsp") == -1) {
                        if (session.getAttribute("s_oJSESSIONID") == null) {
                            session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                        }
                    }
                    try {
                        // Only a cookie value of "true", compared ignoring case, counts. A missing
                        // cookie throws, the empty catch absorbs it, and the flag keeps the value
                        // it got from the parameter.
                        bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                    } catch (Exception e) {
                    }
                    // Stored in page scope as a Boolean under p_sOnlineDocRequest, so other code
                    // sharing this PageContext can read the combined result.
                    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), 1);
                } catch (Exception e) {
                    p_bnTrace.trace("JSESSIONID cookie is not set" + e);
                }
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                BeanActionMenu g_bnActionMenu = null;
                synchronized (application) {
                    g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", 4);
                    if (g_bnActionMenu == null) {
                        g_bnActionMenu = new BeanActionMenu();
                        pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, 4);
                    }
                }
                out.write(_jsp_string0);
                g_bnActionMenu.setServletContext(application);
                g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
                // The action menu reads its text from the resource bean, so it is initialized
                // after g_bnResource and only while not yet initialized.
                if (!g_bnActionMenu.getInitialized()) {
                    g_bnActionMenu.initialize(g_bnResource);
                }
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                out.write(_jsp_string0);
                BeanUtil p_bnUtil = null;
                synchronized (pageContext) {
                    p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", 1);
                    if (p_bnUtil == null) {
                        p_bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
                    }
                }
                out.write(_jsp_string11);
                out.write(_jsp_string11);
                RPXPool oRPXPool = null;
                RPXInstance oRPX = null;
                // Pools are looked up by the session's extended project file path. The instance is
                // borrowed under this page's name, and every release below passes the same name.
                oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
                oRPX = oRPXPool.getRPX("ProjExternal_Page.jsp");
                Project oProject = null;
                boolean bProjOpened = false;
                // If getting, opening or reading the project throws, bProjOpened is still false,
                // so the finally block returns the instance to the pool before the exception moves
                // on. On success the release waits until the page has been written.
                try {
                oProject = oRPX.getProject();
                // An instance that already holds a project is reused: its info is read and its
                // login user is checked against the session's user ID and password. Otherwise the
                // session's project file is opened with the user's host ID, credentials and the
                // related-project option.
                if (oProject != null) {
                    s_svProj.readProjInfo(oRPX);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                    s_svSession.setProjGUID(oProject.getGUID());
                } else {
                    oProject = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
                    s_svProj.readProjInfo(oRPX);
                    s_svSession.setProjGUID(oProject.getGUID());
                }
                bProjOpened = true;
                } finally {
                    if (!bProjOpened) {
                        p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "ProjExternal_Page.jsp");
                    }
                }
                // The pool and instance are published in page scope under a lock on the page
                // context, for other code that shares this PageContext.
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", oRPXPool, 1);
                    pageContext.setAttribute("oRPXInstance", oRPX, 1);
                }
                oRPX.getBeanRPX();
                out.write(_jsp_string11);
                // Any Exception while writing the page releases the instance and is rethrown,
                // which skips the release after the block. Each path therefore returns the
                // instance to the pool once.
                try {
                    out.write(_jsp_string11);
                    Application oRPXApp = new Application(oProject.getApplication());
                    RelatedProjectContexts oRelProjCtxts = new RelatedProjectContexts(oProject.getRelatedProjectContexts());
                    // The count is used as a 1-based inclusive bound in both loops below. Contexts
                    // are fetched by Integer index from 1 to the count.
                    int iRelProjCnts = oRelProjCtxts == null ? 1 : oRelProjCtxts.getCount();
                    // The package explorer is synchronized to its root package. Its refresh key is
                    // "1-" followed by the package ID, so a root ID of 7 gives "1-7".
                    int iPkgID = s_svPkgExplorer.getRootPackageID();
                    s_svPkgExplorer.setSynchAndContents(iPkgID, iPkgID, 1);
                    out.write(_jsp_string15);
                    out.write(_jsp_string0);
                    out.write(_jsp_string16);
                    out.write(_jsp_string17);
                    out.write(_jsp_string18);
                    out.write(_jsp_string1);
                    out.write(_jsp_string19);
                    out.write(_jsp_string18);
                    out.write(_jsp_string18);
                    out.print(s_svPkgExplorer.refreshPkgExplorer("1-" + iPkgID));
                    out.write(_jsp_string20);
                    out.print(g_bnActionMenu.getProjActionMenu(iPkgID));
                    // The connected-projects header has six labels taken from resource strings,
                    // one for each of the six cells that every data row writes below.
                    out.write(_jsp_string21);
                    out.print(g_bnResource.resStr(24100));
                    out.write(_jsp_string22);
                    out.print(g_bnResource.resStr(23008));
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(23009));
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(23010));
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(23011));
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(23012));
                    out.write(_jsp_string23);
                    out.print(g_bnResource.resStr(23014));
                    out.write(_jsp_string24);
                    int iPreconnectedExtProj = 0;
                    // Trimmed once here so that the empty checks after the loop treat
                    // whitespace-only error text as no error.
                    String sExtProjConnErr = s_svSession.getExtProjConnErrors().trim();
                    // The first pass lists only contexts that are open, skipping the current
                    // project by comparing GUIDs, and counts how many rows it writes.
                    for (int iPC = 1; iPC <= iRelProjCnts; iPC++) {
                        RelatedProjectContext oExtRelProjCtxt = new RelatedProjectContext(oRelProjCtxts.getItem(new Integer(iPC), 2));
                        // skip the current project itself
                        if (oExtRelProjCtxt == null || oProject.getGUID().equals(oExtRelProjCtxt.getGUID())) {
                            continue;
                        }
                        Project oRelProj = null;
                        if (!oExtRelProjCtxt.IsOpen()) {
                            // Closed contexts are left to the second loop, which lists exactly the
                            // ones this loop skips.
                            continue;
                        }
                        iPreconnectedExtProj++;
                        String sHint = oExtRelProjCtxt.getThisProject().getDescription();
                        String sAutoConnect = "";
                        if (oExtRelProjCtxt.isAutoConnect()) {
                            // The alert text goes inside a single-quoted JavaScript literal within
                            // a double-quoted onclick attribute. Double quotes become &quot; and
                            // single quotes get a backslash, so "it's" becomes "it\'s".
                            sAutoConnect = "alert('" + g_bnResource.resStr(24160).replaceAll("\"", "&quot;").replaceAll("'", "\\\\'") + "');";
                        }
                        out.write(_jsp_string25);
                        // Prefix, name, hint and the button's name and title are all HTML-encoded.
                        // The two flags print as plain "true" or "false".
                        out.print(s_bnHTMLUtils.getHTMLEncode(oExtRelProjCtxt.getPrefix()));
                        out.write(_jsp_string26);
                        out.print(s_bnHTMLUtils.getHTMLEncode(oExtRelProjCtxt.getName()));
                        out.write(_jsp_string26);
                        out.print(oExtRelProjCtxt.isAutoConnect());
                        out.write(_jsp_string26);
                        out.print(oExtRelProjCtxt.IsOpen());
                        out.write(_jsp_string26);
                        out.print(s_bnHTMLUtils.getHTMLEncode(sHint));
                        out.write(_jsp_string27);
                        out.print(s_bnHTMLUtils.getHTMLEncode("DisconnectExtProj-" + oExtRelProjCtxt.getName()));
                        out.write(_jsp_string28);
                        out.print(s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(23014) + ": " + oExtRelProjCtxt.getName()));
                        out.write(_jsp_string29);
                        out.print(sAutoConnect);
                        out.write(_jsp_string30);
                    }
                    // There are three outcomes. With no connected project and no error text, the
                    // placeholder row is written. With any error text, an error row is written
                    // whatever the count. With connected projects and no error, nothing extra is
                    // added.
                    if (iPreconnectedExtProj == 0 && sExtProjConnErr.equals("")) {
                        out.write(_jsp_string31);
                        out.print(g_bnResource.resStr(43523));
                        out.write(_jsp_string32);
                    } else if (!sExtProjConnErr.equals("")) {
                        // The label comes from a resource and is shown in red; the connection
                        // error text fills the next three columns.
                        out.println("<tr><td colspan=\"2\"><font color=\"red\">" + g_bnResource.resStr(23013) + "</font></td>\r\n" + "<td colspan=\"3\">" + sExtProjConnErr + "</td></tr>");
                    }
                    out.write(_jsp_string33);
                    out.write(_jsp_string34);
                    // Counts the login blocks written below. The submit row is chosen from this
                    // count, not from iRelProjCnts.
                    int iExternal = 0;
                    // The heading and loop run only when there is more than one context. Otherwise
                    // iExternal stays 0 and the placeholder row below is written.
                    if (iRelProjCnts > 1) {
                        out.write(_jsp_string35);
                        out.print(g_bnResource.resStr(24150));
                        out.write(_jsp_string36);
                        // The second pass is the mirror of the first. It skips the current project
                        // and any open context, and writes a block of name, prefix, user ID and
                        // password rows for each closed one.
                        for (int iEP = 1; iEP <= iRelProjCnts; iEP++) {
                            RelatedProjectContext oExtRelProjCtxt = new RelatedProjectContext(oRelProjCtxts.getItem(new Integer(iEP), 2));
                            // skip the current project itself
                            if (oExtRelProjCtxt == null || oProject.getGUID().equals(oExtRelProjCtxt.getGUID())) {
                                continue;
                            }
                            Project oRelProj = null;
                            if (oExtRelProjCtxt.IsOpen()) {
                                // Open contexts were already listed in the connected-projects
                                // table, so here they are skipped.
                                continue;
                            }
                            iExternal++;
                            String sFocus = "";
                            String sExternalKey = oExtRelProjCtxt.getExternalKey();
                            out.write(_jsp_string37);
                            // Every block uses the same three column widths, 3%, 15% and 80%,
                            // written as literal text between the fixed fragments.
                            out.print("3%");
                            out.write(_jsp_string38);
                            out.print("15%");
                            out.write(_jsp_string39);
                            out.print(g_bnResource.resStr(23001));
                            out.write(_jsp_string40);
                            out.print("80%");
                            out.write(_jsp_string41);
                            out.print(s_bnHTMLUtils.getHTMLEncode(oExtRelProjCtxt.getName()));
                            out.write(_jsp_string42);
                            out.print("3%");
                            out.write(_jsp_string38);
                            out.print("15%");
                            out.write(_jsp_string39);
                            out.print(g_bnResource.resStr(23008));
                            out.write(_jsp_string43);
                            out.print("80%");
                            out.write(_jsp_string44);
                            out.print(s_bnHTMLUtils.getHTMLEncode(oExtRelProjCtxt.getPrefix()));
                            out.write(_jsp_string45);
                            out.print("3%");
                            out.write(_jsp_string38);
                            out.print("15%");
                            out.write(_jsp_string39);
                            out.print(g_bnResource.resStr(60001));
                            out.write(_jsp_string40);
                            out.print("80%");
                            out.write(_jsp_string46);
                            // The external key is written without encoding into the name and id
                            // attributes. A key of "EXT1" yields the fields EXT1txtUID and
                            // EXT1txtPWD.
                            out.print(sExternalKey);
                            out.write(_jsp_string47);
                            out.print(sExternalKey);
                            out.write(_jsp_string48);
                            out.print("3%");
                            out.write(_jsp_string38);
                            out.print("15%");
                            out.write(_jsp_string39);
                            out.print(g_bnResource.resStr(60002));
                            out.write(_jsp_string40);
                            out.print("80%");
                            out.write(_jsp_string46);
                            out.print(sExternalKey);
                            out.write(_jsp_string49);
                            out.print(sExternalKey);
                            out.write(_jsp_string50);
                        }
                    }
                    // With no closed project shown, a placeholder row spanning two columns is
                    // written. Otherwise a single submit button, labelled from a resource string,
                    // follows the last project block.
                    if (iExternal < 1) {
                        out.println("<tr>");
                        out.println("<td width=\"3%\" valign=\"top\">&nbsp;</td>");
                        out.println("<td align=\"left\" valign=\"top\" colspan=\"2\"> &lt;" + g_bnResource.resStr(43523) + "&gt;</td>");
                        out.println("</tr>");
                    } else {
                        out.println("<tr>");
                        out.println("<td width=\"3%\" valign=\"top\">&nbsp;</td>");
                        out.println("<td width=\"15%\" valign=\"top\">&nbsp;</td>");
                        out.println("<td width=\"80%\" valign=\"top\">");
                        out.println("<input type=\"submit\" width=\"10\" name=\"cmdSubmit\" id=\"cmdSubmit\" value=\"" + g_bnResource.resStr(10009) + "\">");
                        out.println("</td>");
                        out.println("</tr>");
                    }
                    out.write(_jsp_string51);
                    // Footer.html is included with a flush just before the closing body and html
                    // tags, so everything written so far is sent to the browser first.
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                    out.write(_jsp_string52);
                } catch (Exception e) {
                    p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "ProjExternal_Page.jsp");
                    throw e;
                }
                // Normal-path release of the borrowed instance, reached only when the rendering
                // block above completed without throwing.
                p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "ProjExternal_Page.jsp");
            } else {
                // Not logged in: redirect to the login page.
                if (isOnlineDocRequest(request)) {
                    // The checks run in a fixed order: online doc cookie, then popup, menu,
                    // explorer or invalid page, then control page, and finally the general
                    // redirect. A URI matching more than one test takes the first branch that
                    // matches.
                    out.write(_jsp_string1);
                    // A forward needs a response that has not yet been committed. With the
                    // 8192-character buffer, the little written so far is still buffered and is
                    // discarded by the forward.
                    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                    return;
                }
                // These pages are either shown in a secondary window or are not useful to come
                // back to, so they get the script that sends the opener or top window to the login
                // page, and no page is remembered.
                if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                    out.write(_jsp_string2);
                    out.write(_jsp_string3);
                    out.write(_jsp_string4);
                    return;
                }
                if (isCtl(request)) {
                    out.write(_jsp_string1);
                    // Control pages are forwarded on the server to the login page, with no script
                    // and no remembered target page.
                    pageContext.forward("Login_Page.jsp");
                    return;
                }
                String sContentPage = request.getRequestURI();
                if (request.getQueryString() != null) {
                    sContentPage += "?" + request.getQueryString();
                }
                // The URI and query are remembered for after login, with the first
                // "showMainFrame=true" removed. For example, "/app/X.jsp?showMainFrame=true&id=5"
                // is stored as "/app/X.jsp?&id=5".
                session.setAttribute("s_sRequestPage", sContentPage.replaceFirst("showMainFrame=true", ""));
                out.write(_jsp_string5);
                out.write(_jsp_string6);
                String sQueryString = request.getQueryString();
                BeanHTMLUtils o_bnHTMLUtils = new BeanHTMLUtils();
                if (sQueryString != null) {
                    sQueryString = escapeJavaScript(sQueryString);
                    out.write(_jsp_string7);
                    out.print(sQueryString);
                    out.write(_jsp_string8);
                } else {
                    out.write(_jsp_string9);
                }
                out.write(_jsp_string10);
            }
        } catch (Throwable t) {
            // For any other throwable, buffered output is discarded and the page context's
            // exception handling takes over. A SkipPageException ends the page quietly, and the
            // WebSphere subtype prints its stack trace only when tracing is enabled.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                }
            }
        } finally {
            // Runs after every return inside the try as well, so the page context obtained at the
            // start is always handed back to the factory.
            if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
        }
    }

    private static ProtectedFunctionMapper _jspx_fnmap = null;
}
