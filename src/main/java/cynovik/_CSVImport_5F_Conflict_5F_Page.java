/*
 * Renders the conflict step of a CSV import. The step is a form, posted to
 * CSVImport_Conflict_Ctl.jsp in the frame named ContentFrame, where the user chooses whether
 * conflicting rows create new items or update existing ones. For a logged-in session, _jspService
 * first finds or creates the shared beans and servlet helpers in application, session and page
 * scope, initializes them lazily and hands one trace flag to all of them. It then borrows a pooled
 * RPX instance for the session's project file, opens or reuses the project, writes the HTML, and
 * returns the instance in a finally block. Without a login the request is forwarded, or answered
 * with a small script page that sends the browser to Login_Page.jsp. The private static helpers
 * classify the request URI and escape the query string for that script.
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
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Serves requests as a servlet under the container's JSP runtime. Its own fields are static and
 * assigned once in the static initializer, so one instance can serve concurrent requests. Per-user
 * and per-request state lives only in the page, session and application attributes that
 * _jspService reads and writes.
 */
public final class _CSVImport_5F_Conflict_5F_Page extends HttpJspBase implements JspClassInformation
{
    /**
     * Paths of the included fragments, each followed by two caret-separated fields. getDependants
     * hands this array out.
     */
    private static String[] dependants;
    private static String classVersion;
    private static boolean debugClassFile;
    /**
     * Fixed chunks of the HTML and script output, converted once to char arrays so each request
     * writes them without building new strings. _jspService writes them in a fixed order; many end
     * in the middle of a tag or attribute, so writing them in another order breaks the nesting of
     * the table and form markup.
     */
    private static final char[] NEWLINE;
    private static final char[] SPACE;
    /**
     * The LOGIN_REDIRECT chunks together form the page sent to popups, menus and other non-display
     * requests that have no login. Its script moves the opener window to Login_Page.jsp and closes
     * the popup after a 300 ms delay; with no opener, it moves the top window instead.
     */
    private static final char[] LOGIN_REDIRECT_HEAD;
    private static final char[] LOGIN_REDIRECT_SCRIPT;
    private static final char[] LOGIN_REDIRECT_TAIL;
    /**
     * The POPUP_LOGIN chunks form the login redirect for ordinary pages. The escaped query string
     * is printed between the URL prefix and suffix, and the default URL chunk is used when the
     * request has no query string.
     */
    private static final char[] POPUP_LOGIN_HEAD;
    private static final char[] POPUP_LOGIN_SCRIPT_START;
    private static final char[] POPUP_LOGIN_URL_PREFIX;
    private static final char[] POPUP_LOGIN_URL_SUFFIX;
    private static final char[] POPUP_LOGIN_DEFAULT_URL;
    private static final char[] POPUP_LOGIN_TAIL;
    private static final char[] BLANK_LINES_PAIR;
    private static final char[] CRLF_TAB_CRLF;
    private static final char[] SPACE_CRLF;
    private static final char[] TRIPLE_CRLF;
    /**
     * Widths of the narrow indent column and the wide content column. _jspService prints the
     * literals "5%" and "90%" directly, so changing only these constants does not change the
     * output.
     */
    private static final String pc_sColWidth1 = "5%";
    private static final String pc_sColWidth2 = "90%";
    private static final char[] DOCTYPE_HEADER;
    private static final char[] HTML_HEAD_START;
    private static final char[] META_COMMENT;
    private static final char[] META_CONTENT_TYPE;
    private static final char[] INDENT_FOUR;
    private static final char[] STYLESHEET_LINK;
    private static final char[] TAB_INDENT;
    private static final char[] DATE_COMMENT;
    private static final char[] RATLC_COMMENT;
    /**
     * Holds the enableCheckBox and disableCheckBox functions, which toggle
     * document.CSV.conflictResolutionCheckbox, then closes the head and starts the form. The chunk
     * ends inside the form's target attribute, so the frame name must be printed right after it.
     */
    private static final char[] CHECKBOX_SCRIPT_AND_FORM_START;
    private static final char[] FORM_TARGET_TABLE_HEADER;
    /**
     * Each chunk that ends with width=" expects a width literal to be printed next; the chunk
     * written after that literal closes the attribute.
     */
    private static final char[] ROW_CLOSE_LABEL_ROW;
    private static final char[] SPACER_CELL_WIDTH_MID;
    private static final char[] LABEL_CELL_CLOSE;
    private static final char[] FIELD_ROW_START;
    private static final char[] FIELD_LABEL_CELL_START;
    private static final char[] FIELD_PERMISSION_PREFIX;
    private static final char[] FIELD_CELL_CLOSE;
    private static final char[] FIELD_NO_PERMISSION_PREFIX;
    private static final char[] FIELD_ROW_END;
    private static final char[] SPACER_ROW;
    private static final char[] RADIO_TABLE_START;
    private static final char[] RADIO_ROW_END;
    private static final char[] RADIO_ROW_START;
    private static final char[] RADIO_CELL_OPEN;
    private static final char[] RADIO_SEPARATOR;
    private static final char[] RADIO_SECOND_CELL;
    private static final char[] CHECKBOX_ROW_START;
    private static final char[] CHECKBOX_CELL_OPEN;
    private static final char[] CHECKBOX_CELL_MID;
    private static final char[] CHECKBOX_CELL_CLOSE;
    private static final char[] BUTTON_ROW_START;
    private static final char[] FORM_FOOTER;
    private static final char[] BODY_FOOTER;
    private static ProtectedFunctionMapper functionMapper;
    
    static {
        _CSVImport_5F_Conflict_5F_Page.dependants = new String[8];
        _CSVImport_5F_Conflict_5F_Page.dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
        _CSVImport_5F_Conflict_5F_Page.classVersion = new String("6.0.2.0");
        _CSVImport_5F_Conflict_5F_Page.debugClassFile = false;
        // NEWLINE is CRLF. Most of the blank lines the response carries before the document head
        // come from repeated writes of this chunk and of the other whitespace chunks.
        NEWLINE = "\r\n".toCharArray();
        SPACE = " ".toCharArray();
        LOGIN_REDIRECT_HEAD = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
        LOGIN_REDIRECT_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
        LOGIN_REDIRECT_TAIL = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
        POPUP_LOGIN_HEAD = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
        POPUP_LOGIN_SCRIPT_START = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
        POPUP_LOGIN_URL_PREFIX = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
        POPUP_LOGIN_URL_SUFFIX = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
        POPUP_LOGIN_DEFAULT_URL = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
        POPUP_LOGIN_TAIL = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
        BLANK_LINES_PAIR = "\r\n\r\n".toCharArray();
        CRLF_TAB_CRLF = "\r\n\t\t\r\n".toCharArray();
        SPACE_CRLF = " \r\n".toCharArray();
        TRIPLE_CRLF = "\r\n\r\n\r\n".toCharArray();
        DOCTYPE_HEADER = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
        HTML_HEAD_START = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
        META_COMMENT = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
        META_CONTENT_TYPE = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
        INDENT_FOUR = "\r\n    ".toCharArray();
        STYLESHEET_LINK = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
        TAB_INDENT = "\r\n\t".toCharArray();
        DATE_COMMENT = "<!-- jdoe  january 10 2010 -->".toCharArray();
        RATLC_COMMENT = "<!-- RATLC00424339 - The \"create child requirements\" checkbox should be disabled unless the user selects the \"Update attributes\" option.-->".toCharArray();
        CHECKBOX_SCRIPT_AND_FORM_START = "\r\n    \t<script type=\"text/javascript\">\r\n    \tfunction enableCheckBox (){\r\n\t\t\tdocument.CSV.conflictResolutionCheckbox.disabled=false;\r\n    \t}\r\n\t\tfunction disableCheckBox (){\r\n\t\t\tdocument.CSV.conflictResolutionCheckbox.disabled=true;\r\n\t\t\tdocument.CSV.conflictResolutionCheckbox.checked=false;\r\n    \t}\r\n    </script>\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Conflict_Ctl.jsp\" target=\"".toCharArray();
        FORM_TARGET_TABLE_HEADER = "\">\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
        ROW_CLOSE_LABEL_ROW = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        SPACER_CELL_WIDTH_MID = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        LABEL_CELL_CLOSE = "\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">".toCharArray();
        FIELD_ROW_START = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        FIELD_LABEL_CELL_START = "\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">\r\n\t\t\t\t\t\t\t".toCharArray();
        FIELD_PERMISSION_PREFIX = " \r\n\t\t\t\t\t\t\t\t".toCharArray();
        FIELD_CELL_CLOSE = "\r\n\t\t\t\t\t\t\t".toCharArray();
        FIELD_NO_PERMISSION_PREFIX = "\t\r\n\t\t\t\t\t\t\t\t".toCharArray();
        FIELD_ROW_END = "\r\n\t\t\t\t\t\t\t</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        SPACER_ROW = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        RADIO_TABLE_START = "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t\t\t\t<td >\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td colspan=\"2\" width=\"".toCharArray();
        RADIO_ROW_END = "</font></td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t".toCharArray();
        RADIO_ROW_START = "\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();
        RADIO_CELL_OPEN = "\" align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
        RADIO_SEPARATOR = "\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
        RADIO_SECOND_CELL = "\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();
        CHECKBOX_ROW_START = "\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t    <td width=\"".toCharArray();
        CHECKBOX_CELL_OPEN = "\" align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t\t\t\t\t    &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t\t\t\t    ".toCharArray();
        CHECKBOX_CELL_MID = "\r\n\t\t\t    \t\t\t\t\t\t\t".toCharArray();
        CHECKBOX_CELL_CLOSE = "\r\n\t\t\t\t\t\t\t\t   </td>\r\n\t\t\t\t\t\t\t    </tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
        BUTTON_ROW_START = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
        FORM_FOOTER = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n".toCharArray();
        BODY_FOOTER = "\r\n</body>\r\n</html>\r\n".toCharArray();
        _CSVImport_5F_Conflict_5F_Page.functionMapper = null;
    }
    
    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * what every later call returns.
     */
    public String[] getDependants() {
        return _CSVImport_5F_Conflict_5F_Page.dependants;
    }
    
    public String getVersionInformation() {
        return _CSVImport_5F_Conflict_5F_Page.classVersion;
    }
    
    /**
     * Always false, as set in the static initializer.
     */
    public boolean isDebugClassFile() {
        return _CSVImport_5F_Conflict_5F_Page.debugClassFile;
    }
    
    /**
     * True when the URI contains any of five markers; for example, /app/ReqBrowser_Page.jsp
     * matches "Browser". The test is case-sensitive and matches anywhere in the path, so
     * /app/popup.jsp does not match "Popup".
     */
    private static boolean isPopup(final HttpServletRequest req) {
        final String uri = req.getRequestURI();
        return uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 || uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1;
    }
    
    /**
     * Matches any URI that contains "_Menu.jsp", such as /app/Req_Menu.jsp. It is used only to
     * choose the script-based login redirect.
     */
    private static boolean isMenu(final HttpServletRequest req) {
        return req.getRequestURI().indexOf("_Menu.jsp") != -1;
    }
    
    /**
     * Matches URIs of control pages that end in "_Ctl.jsp", which get a server-side forward to the
     * login page. A URI such as /app/ReqTabbedProp_Ctl.jsp also matches isPopup, which _jspService
     * tests first, so that request gets the script page instead.
     */
    private static boolean isCtl(final HttpServletRequest req) {
        return req.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }
    
    /**
     * Matches the package explorer page, which takes the script-based login redirect instead of a
     * forward.
     */
    private static boolean isPkgExplorerNonDisplay(final HttpServletRequest req) {
        return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }
    
    /**
     * True for the main frame URI, or when the query string contains "Export" anywhere, as in
     * "format=Export" or "doExport=1". A null query string is checked first, so in that case only
     * the URI test applies.
     */
    private static boolean isNotValid(final HttpServletRequest req) {
        return req.getRequestURI().indexOf("MainFrame.jsp") != -1 || (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
    }
    
    // A missing cookie array is treated as "not an online doc request".
    private static boolean isOnlineDocRequest(final HttpServletRequest request) {
        try {
            final Cookie[] cookies = request.getCookies();
            for (int i = 0; i < cookies.length; ++i) {
                final Cookie cookie = cookies[i];
                if (cookie.getName().equals("OnlineDocRequest")) {
                    return true;
                }
            }
        }
        catch (Exception e2) {
            return false;
        }
        return false;
    }
    
    private static String jsStringEscape(final String s) {
        final StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); ++i) {
            final char c = s.charAt(i);
            if (c < 0x80 && (Character.isLetterOrDigit(c) || "=&%-_.~+,/:;?@!*()#$[]".indexOf(c) >= 0)) {
                sb.append(c);
            }
            else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
    
    /**
     * Reads a request parameter through the ServGetParams object stored in session scope (3) as
     * s_svGetParams. Casting a missing attribute and calling it throws NullPointerException, so
     * this is called only after _jspService has stored that object.
     */
    private static String getParameter(final PageContext context, final String param) {
        return ((ServGetParams)context.getAttribute("s_svGetParams", 3)).getParameter(context, param);
    }
    
    private static String[] getParameterValues(final PageContext context, final String param) {
        return ((ServGetParams)context.getAttribute("s_svGetParams", 3)).getParameterValues(context, param);
    }
    
    /**
     * Handles one request. It sets up the page context and cache headers, then branches on the
     * session's login flag. The logged-in path builds and initializes the shared helpers, checks
     * the install type and services, opens the project through a pooled RPX instance and writes
     * the form. Each setup step may return early after writing its traces. The other paths send
     * the user toward the login page. Every failure except a skip-page exception goes to the
     * container's page error handling.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        JspFactory _jspFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        try {
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Creates the page context with no error page, a session, an 8192-char buffer and
            // auto-flush. Because output is buffered, the headers set below still take effect
            // after the first writes, as long as the buffer has not been flushed.
            pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            final ServletContext application = pageContext.getServletContext();
            pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
            // Replaces the plain text/html set above with a UTF-8 content type.
            response.setContentType("text/html;charset=UTF-8");
            // Must run before any request parameter is read; otherwise parameters are decoded with
            // the container's default encoding.
            request.setCharacterEncoding("UTF-8");
            final String agent = request.getHeader("USER-AGENT");
            // Both user-agent branches send the same headers: no-cache, no-store, and an Expires
            // date of 0 (the epoch). Together these tell browsers and proxies not to reuse a
            // stored copy of this page.
            if (agent != null && agent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            }
            else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0L);
            }
            out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
            out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
            out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
            out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
            // Only Boolean.TRUE in the session attribute s_bLogin counts as logged in. A missing
            // attribute or FALSE falls through to the login-redirect branches further down. A
            // non-Boolean value throws ClassCastException, which ends up in the outer catch.
            final Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
            if (bLogin != null && bLogin) {
                out.write(_CSVImport_5F_Conflict_5F_Page.BLANK_LINES_PAIR);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.BLANK_LINES_PAIR);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                // Each shared object is fetched or created while holding a lock on the owner of
                // its scope: the servlet context, the session or the page context. Concurrent
                // requests therefore end up with one instance per scope. The scope numbers are
                // PageContext constants: 1 is page, 3 is session and 4 is application.
                Object bnApplication = null;
                synchronized (application) {
                    bnApplication = pageContext.getAttribute("g_bnApplication", 4);
                    if (bnApplication == null) {
                        bnApplication = new BeanApplication();
                        pageContext.setAttribute("g_bnApplication", bnApplication, 4);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object bnResource = null;
                synchronized (application) {
                    bnResource = pageContext.getAttribute("g_bnResource", 4);
                    if (bnResource == null) {
                        bnResource = new BeanResource();
                        pageContext.setAttribute("g_bnResource", bnResource, 4);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object bnTrace = null;
                // Page-scope attributes last for this request only, so the trace bean is new for
                // each request and its traces belong to this response.
                synchronized (pageContext) {
                    bnTrace = pageContext.getAttribute("p_bnTrace", 1);
                    if (bnTrace == null) {
                        bnTrace = new BeanTrace();
                        pageContext.setAttribute("p_bnTrace", bnTrace, 1);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object bnHTMLUtils = null;
                // The HTML utilities are kept per session, so their settings carry across the
                // session's requests.
                synchronized (session) {
                    bnHTMLUtils = pageContext.getAttribute("s_bnHTMLUtils", 3);
                    if (bnHTMLUtils == null) {
                        bnHTMLUtils = new BeanHTMLUtils();
                        pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object svRedir = null;
                synchronized (pageContext) {
                    svRedir = pageContext.getAttribute("p_svRedir", 1);
                    if (svRedir == null) {
                        svRedir = new ServRedir();
                        pageContext.setAttribute("p_svRedir", svRedir, 1);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object svRefresh = null;
                synchronized (session) {
                    svRefresh = pageContext.getAttribute("s_svRefresh", 3);
                    if (svRefresh == null) {
                        svRefresh = new ServRefresh();
                        pageContext.setAttribute("s_svRefresh", svRefresh, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object svSession = null;
                synchronized (session) {
                    svSession = pageContext.getAttribute("s_svSession", 3);
                    if (svSession == null) {
                        svSession = new ServSession();
                        pageContext.setAttribute("s_svSession", svSession, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                // Stored before the log parameter is read below, because getParameter looks this
                // object up in session scope.
                Object svGetParams = null;
                synchronized (session) {
                    svGetParams = pageContext.getAttribute("s_svGetParams", 3);
                    if (svGetParams == null) {
                        svGetParams = new ServGetParams();
                        pageContext.setAttribute("s_svGetParams", svGetParams, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                // Stored in page scope (1) despite its s_ prefix, so, unlike the session helpers
                // around it, it is created anew for each request.
                Object svTabbedReqProps = null;
                synchronized (pageContext) {
                    svTabbedReqProps = pageContext.getAttribute("s_svTabbedReqProps", 1);
                    if (svTabbedReqProps == null) {
                        svTabbedReqProps = new ServTabbedReqProps();
                        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, 1);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object svLocation = null;
                synchronized (pageContext) {
                    svLocation = pageContext.getAttribute("p_svLocation", 1);
                    if (svLocation == null) {
                        svLocation = new ServLocation();
                        pageContext.setAttribute("p_svLocation", svLocation, 1);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object bnMainFrame = null;
                synchronized (session) {
                    bnMainFrame = pageContext.getAttribute("s_bnMainFrame", 3);
                    if (bnMainFrame == null) {
                        bnMainFrame = new BeanMainFrame();
                        pageContext.setAttribute("s_bnMainFrame", bnMainFrame, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                // Stored in session scope (3) despite its p_ prefix, so one ServCookies serves all
                // requests of the session.
                Object svCookies = null;
                synchronized (session) {
                    svCookies = pageContext.getAttribute("p_svCookies", 3);
                    if (svCookies == null) {
                        svCookies = new ServCookies();
                        pageContext.setAttribute("p_svCookies", svCookies, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.BLANK_LINES_PAIR);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.CRLF_TAB_CRLF);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.SPACE_CRLF);
                out.write(_CSVImport_5F_Conflict_5F_Page.BLANK_LINES_PAIR);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.BLANK_LINES_PAIR);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                // The help bean is application-wide, so every session shares one instance and one
                // initialization.
                Object bnHelp = null;
                synchronized (application) {
                    bnHelp = pageContext.getAttribute("g_bnHelp", 4);
                    if (bnHelp == null) {
                        bnHelp = new BeanHelp();
                        pageContext.setAttribute("g_bnHelp", bnHelp, 4);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                // Help initialization takes the resource bean. The check runs on each request, so
                // a failed attempt is repeated later. On the application's first request the
                // resource bean is initialized only further below, so help may stay uninitialized
                // until a later request.
                if (!((BeanHelp)bnHelp).getInitialized()) {
                    ((BeanHelp)bnHelp).initialize((BeanResource)bnResource);
                }
                if (!((BeanHelp)bnHelp).getInitialized()) {
                    ((BeanTrace)bnTrace).trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
                }
                ((BeanHelp)bnHelp).setServletContext(application);
                ((BeanHelp)bnHelp).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                out.write(_CSVImport_5F_Conflict_5F_Page.BLANK_LINES_PAIR);
                // The session-bound beans are re-pointed at the current servlet context and
                // session on each request, before anything else uses them.
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                ((BeanHTMLUtils)bnHTMLUtils).setServletContext(application);
                ((BeanHTMLUtils)bnHTMLUtils).setSession(session);
                ((BeanTrace)bnTrace).setServletContext(application);
                ((BeanTrace)bnTrace).setSession(session);
                ((BeanMainFrame)bnMainFrame).setServletContext(application);
                ((BeanMainFrame)bnMainFrame).setSession(session);
                // The log setting is cached in the session. When it is absent, the log parameter
                // is read and stored; storing null removes the attribute, so requests without the
                // parameter keep reading it again. A value above 0 turns tracing on ("2" on, "0"
                // off); a non-numeric value is ignored. All helpers then copy the trace bean's
                // flag, so one setting controls the trace output of the whole page.
                String sLog = (String)session.getAttribute("log");
                if (sLog == null) {
                    sLog = getParameter(pageContext, "log");
                    session.setAttribute("log", (Object)sLog);
                }
                if (sLog != null) {
                    try {
                        final int iLog = Integer.parseInt(sLog);
                        ((BeanTrace)bnTrace).setShowTraces(0 < iLog);
                    }
                    catch (Exception ex) {}
                }
                ((BeanApplication)bnApplication).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((BeanResource)bnResource).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServLocation)svLocation).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServRedir)svRedir).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((BeanHTMLUtils)bnHTMLUtils).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServRefresh)svRefresh).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServSession)svSession).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServGetParams)svGetParams).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServTabbedReqProps)svTabbedReqProps).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((BeanMainFrame)bnMainFrame).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                // Shows the pattern used for each helper below: on first use, initialize binds it
                // to a page context; once initialized, it only receives the current request's page
                // context.
                if (!((ServRedir)svRedir).getInitialized()) {
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: p_svRedir is not initialized");
                    ((ServRedir)svRedir).initialize(pageContext);
                }
                else {
                    ((ServRedir)svRedir).setPageContext(pageContext);
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
                }
                // Traces are written into the HTML after each step, so a page with tracing enabled
                // shows them in the order the steps ran.
                out.print(((BeanTrace)bnTrace).outputTraces());
                out.print(((ServRedir)svRedir).outputTraces());
                // The application bean is set up until it succeeds. Its config path is built from
                // the web root: a real path of /srv/app becomes
                // /srv/app/WEB-INF/classes/config.txt, and the separator is added only when the
                // root does not already end with one.
                if (!((BeanApplication)bnApplication).getInitialized()) {
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: g_bnApplication is not initialized!");
                    String sHomeFullPath = pageContext.getServletContext().getRealPath("/");
                    if (!sHomeFullPath.endsWith(File.separator)) {
                        sHomeFullPath = String.valueOf(sHomeFullPath) + File.separator;
                    }
                    final String sConfigFullPath = String.valueOf(sHomeFullPath) + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: config.txt is located at: " + sConfigFullPath);
                    final File configFile = new File(sConfigFullPath);
                    // When the file is missing or unreadable, the page shows an error that leads
                    // to Login_Page.jsp and stops. The outer finally still releases the page
                    // context.
                    if (!configFile.exists() || !configFile.canRead()) {
                        ((ServRedir)svRedir).trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFullPath);
                        ((ServRedir)svRedir).showError("The RequisiteWeb configuration file could not be read: " + sConfigFullPath, "Login_Page.jsp");
                        out.print(((BeanTrace)bnTrace).outputTraces());
                        out.print(((ServRedir)svRedir).outputTraces());
                        return;
                    }
                    // An exception from initialization is only traced. The bean stays
                    // uninitialized, so the next request tries again.
                    try {
                        ((BeanApplication)bnApplication).setServletContext(application);
                        ((BeanApplication)bnApplication).initialize(sConfigFullPath);
                        ((BeanApplication)bnApplication).setBrowserBaseCaption("RequisiteWeb");
                        ((BeanTrace)bnTrace).trace("SvcCommonObjects: initialized g_bnApplication");
                    }
                    catch (Exception e) {
                        ((BeanApplication)bnApplication).trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                    }
                }
                out.print(((BeanTrace)bnTrace).outputTraces());
                out.print(((BeanApplication)bnApplication).outputTraces());
                // The resource bean takes its locale from the application bean's configured
                // language and country, so this step must come after the application setup above.
                if (!((BeanResource)bnResource).getInitialized()) {
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: g_bnResource is not initialized");
                    try {
                        ((BeanResource)bnResource).setServletContext(application);
                        ((BeanResource)bnResource).initialize(new Locale(((BeanApplication)bnApplication).getLocaleLanguage(), ((BeanApplication)bnApplication).getLocaleCountry()));
                    }
                    catch (Exception ex2) {
                        ((BeanResource)bnResource).trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex2);
                    }
                }
                out.print(((BeanTrace)bnTrace).outputTraces());
                out.print(((BeanResource)bnResource).outputTraces());
                // Session-scoped helpers outlive the request, so an initialized one must be given
                // this request's page context before it is used.
                if (!((ServRefresh)svRefresh).getInitialized()) {
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: s_svRefresh is not initialized");
                    ((ServRefresh)svRefresh).initialize(pageContext);
                }
                else {
                    ((ServRefresh)svRefresh).setPageContext(pageContext);
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
                }
                out.print(((BeanTrace)bnTrace).outputTraces());
                out.print(((ServRefresh)svRefresh).outputTraces());
                if (!((ServSession)svSession).getInitialized()) {
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: s_svSession is not initialized");
                    ((ServSession)svSession).initialize(pageContext);
                }
                else {
                    ((ServSession)svSession).setPageContext(pageContext);
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: s_svSession is initialized; reset page context");
                }
                out.print(((BeanTrace)bnTrace).outputTraces());
                out.print(((ServSession)svSession).outputTraces());
                // Only a session's first request initializes the HTML utilities. Later requests
                // rely on the context and session already set for them above.
                if (!((BeanHTMLUtils)bnHTMLUtils).getInitialized()) {
                    ((BeanTrace)bnTrace).trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                    ((BeanHTMLUtils)bnHTMLUtils).setServletContext(application);
                    ((BeanHTMLUtils)bnHTMLUtils).setSession(session);
                    ((BeanHTMLUtils)bnHTMLUtils).initialize();
                }
                out.print(((BeanTrace)bnTrace).outputTraces());
                out.print(((BeanHTMLUtils)bnHTMLUtils).outputTraces());
                if (!((ServLocation)svLocation).getInitialized()) {
                    ((ServLocation)svLocation).initialize(pageContext);
                }
                else {
                    ((ServLocation)svLocation).setPageContext(pageContext);
                }
                if (!((ServGetParams)svGetParams).getInitialized()) {
                    ((ServGetParams)svGetParams).initialize(pageContext);
                }
                else {
                    ((ServGetParams)svGetParams).setPageContext(pageContext);
                }
                if (!((ServTabbedReqProps)svTabbedReqProps).getInitialized()) {
                    ((ServTabbedReqProps)svTabbedReqProps).initialize(pageContext);
                }
                else {
                    ((ServTabbedReqProps)svTabbedReqProps).setPageContext(pageContext);
                }
                // The main-frame bean is initialized on the session's first request. On later
                // requests, processContentFrame is called instead, with the request and the help
                // bean.
                if (!((BeanMainFrame)bnMainFrame).getInitialized()) {
                    ((BeanMainFrame)bnMainFrame).initialize();
                }
                else {
                    ((BeanMainFrame)bnMainFrame).processContentFrame(request, (BeanHelp)bnHelp);
                }
                // Trace settings for ServCookies are applied after its initialize or
                // setPageContext call, unlike the helpers above.
                if (!((ServCookies)svCookies).getInitialized()) {
                    ((ServCookies)svCookies).initialize(pageContext);
                }
                else {
                    ((ServCookies)svCookies).setPageContext(pageContext);
                }
                ((ServCookies)svCookies).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                // The location helper's traces are written here, after the remaining helpers have
                // been set up.
                out.print(((BeanTrace)bnTrace).outputTraces());
                out.print(((ServLocation)svLocation).outputTraces());
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                out.write(_CSVImport_5F_Conflict_5F_Page.BLANK_LINES_PAIR);
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                // Stored in application scope (4) despite its s_ prefix. It hands out the RPX
                // pools that are chosen by project file further below.
                Object bnRPXPoolMgr = null;
                synchronized (application) {
                    bnRPXPoolMgr = pageContext.getAttribute("s_bnRPXPoolMgr", 4);
                    if (bnRPXPoolMgr == null) {
                        bnRPXPoolMgr = new RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, 4);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object svProj = null;
                synchronized (session) {
                    svProj = pageContext.getAttribute("s_svProj", 3);
                    if (svProj == null) {
                        svProj = new ServProject();
                        pageContext.setAttribute("s_svProj", svProj, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object svUser = null;
                synchronized (session) {
                    svUser = pageContext.getAttribute("s_svUser", 3);
                    if (svUser == null) {
                        svUser = new ServUser();
                        pageContext.setAttribute("s_svUser", svUser, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object svPkgExplorer = null;
                synchronized (session) {
                    svPkgExplorer = pageContext.getAttribute("s_svPkgExplorer", 3);
                    if (svPkgExplorer == null) {
                        svPkgExplorer = new ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.TRIPLE_CRLF);
                ((BeanApplication)bnApplication).getRPXUserID().trim();
                ((BeanApplication)bnApplication).getRPXDomain().trim();
                ((BeanApplication)bnApplication).getRPXServerName().trim();
                ((BeanApplication)bnApplication).getRPXPassword().trim();
                ((ServProject)svProj).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServUser)svUser).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                ((ServPkgExplorer)svPkgExplorer).setShowTraces(((BeanTrace)bnTrace).getShowTraces());
                // The install type defaults to "1" and is replaced by the trimmed configured
                // value. A value of " 2 " is accepted as "2", while "3" is rejected. Anything
                // other than "1" or "2" jumps to the catch, and so does a null value, which throws
                // on trim.
                String sRPXInstallType = "1";
                try {
                    sRPXInstallType = ((BeanApplication)bnApplication).getRPXInstallType().trim();
                    ((BeanTrace)bnTrace).trace("SvcRPXObjects: install type: " + sRPXInstallType);
                    if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2")) {
                        throw new IllegalStateException();
                    }
                }
                catch (Exception e2) {
                    // The error message joins two resource strings. After the traces are written
                    // the page stops, before any RPX work.
                    final String sError = ((BeanResource)bnResource).resStr(85500) + ((BeanResource)bnResource).resStr(85303);
                    ((ServRedir)svRedir).showError(sError, "");
                    out.print(((ServRedir)svRedir).outputTraces());
                    out.print(((BeanTrace)bnTrace).outputTraces());
                    return;
                }
                out.print(((BeanTrace)bnTrace).outputTraces());
                // The project, user and package-explorer services are set up in this order, and
                // trace numbers 0, 1 and 2 refer to these positions. If a service is still not
                // initialized after its initialize call, the page writes the traces and stops. No
                // RPX instance has been taken at that point.
                final ServReqWebServlet[] aService = { (ServReqWebServlet)svProj, (ServReqWebServlet)svUser, (ServReqWebServlet)svPkgExplorer };
                for (int i2 = 0; i2 < aService.length; ++i2) {
                    final ServReqWebServlet oService = aService[i2];
                    if (!oService.getInitialized()) {
                        ((BeanTrace)bnTrace).trace("SvcRPXObjects: servlet " + i2 + " is not initialized");
                        oService.initialize(pageContext);
                    }
                    else {
                        oService.setPageContext(pageContext);
                        ((BeanTrace)bnTrace).trace("SvcRPXObjects: servlet " + i2 + " is initialized; reset page context");
                    }
                    out.print(((BeanTrace)bnTrace).outputTraces());
                    out.print(oService.outputTraces());
                    if (!oService.getInitialized()) {
                        ((BeanTrace)bnTrace).trace("SvcRPXObjects: halting; initialization failed for servlet " + i2);
                        return;
                    }
                }
                // The online-document flag is set when the OnlineDocRequest parameter is present
                // with any value, or when the cookie of that name holds "true" in any letter case.
                // The result is stored as a Boolean in page scope under p_sOnlineDocRequest.
                boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
                try {
                    final String sPath = request.getServletPath();
                    // The JSESSIONID cookie is saved in the session once, by the first request
                    // that is not the login control page. substring(1) drops the leading slash. An
                    // empty servlet path throws there, and the outer catch traces it and skips
                    // storing the flag.
                    if (sPath.substring(1, sPath.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) {
                        session.setAttribute("s_oJSESSIONID", (Object)((ServCookies)svCookies).getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                    }
                    try {
                        // Any exception from the cookie lookup leaves the flag as the parameter
                        // set it.
                        bOnlineDocRequest = (bOnlineDocRequest || ((ServCookies)svCookies).getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
                    }
                    catch (Exception ex3) {}
                    pageContext.setAttribute("p_sOnlineDocRequest", (Object)new Boolean(bOnlineDocRequest), 1);
                }
                catch (Exception ex2) {
                    ((BeanTrace)bnTrace).trace("JSESSIONID cookie is not set" + ex2);
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object bnCSVImport = null;
                synchronized (session) {
                    // Kept in session scope despite its p_ prefix, so the state it holds carries
                    // across the requests of the import, such as the create-or-update choice read
                    // below.
                    bnCSVImport = pageContext.getAttribute("p_bnCSVImport", 3);
                    if (bnCSVImport == null) {
                        bnCSVImport = new BeanCSVImport();
                        pageContext.setAttribute("p_bnCSVImport", bnCSVImport, 3);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object bnUtil = null;
                synchronized (pageContext) {
                    bnUtil = pageContext.getAttribute("p_bnUtil", 1);
                    if (bnUtil == null) {
                        bnUtil = new BeanUtil();
                        pageContext.setAttribute("p_bnUtil", bnUtil, 1);
                    }
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                Object oRPXPool = null;
                Object oRPXInstance = null;
                // The pool is chosen by the session's extended project file path. If this call or
                // getRPX throws, the inner finally is never entered and the outer catch handles
                // the error.
                oRPXPool = ((RPXPoolManager)bnRPXPoolMgr).getRPXPool(((ServSession)svSession).getRQSFilePathExtended(pageContext));
                // The instance is tagged with this page's name. The same tag is passed when it is
                // released in the finally below.
                oRPXInstance = ((RPXPool)oRPXPool).getRPX("CSVImport_Conflict_Page.jsp");
                try {
                final Project rpxProjectTmp = ((RPXInstance)oRPXInstance).getProject();
                // An instance that already has a project open is reused: its project info is read
                // again, and the login user is checked against the session's user ID and password.
                // Both branches record the project's GUID in the session.
                if (rpxProjectTmp != null) {
                    ((ServProject)svProj).readProjInfo((RPXInstance)oRPXInstance);
                    ((ServProject)svProj).checkNchangeLoginUser(((ServSession)svSession).getUserID(), ((ServSession)svSession).getUserPWD());
                    ((ServSession)svSession).setProjGUID(rpxProjectTmp.getGUID());
                }
                else {
                    // Otherwise the project is opened with the session's file path, this host's
                    // ID, the session's user ID and password, and the relation option from the
                    // project service.
                    final Project rpxProject = ((RPXInstance)oRPXInstance).openProject(((ServSession)svSession).getRQSFilePath(), ((ServUser)svUser).userHostID(pageContext), ((ServSession)svSession).getUserID(), ((ServSession)svSession).getUserPWD(), ((ServProject)svProj).getEnumRelProjOptionAsSpecified());
                    ((ServProject)svProj).readProjInfo((RPXInstance)oRPXInstance);
                    ((ServSession)svSession).setProjGUID(rpxProject.getGUID());
                }
                // Stored in page scope so other code that runs for this request can reach the same
                // pool and instance.
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", oRPXPool, 1);
                    pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
                }
                    // The page markup starts here; everything written before this point is
                    // whitespace and trace output.
                    out.write(_CSVImport_5F_Conflict_5F_Page.SPACE_CRLF);
                    out.write(_CSVImport_5F_Conflict_5F_Page.DOCTYPE_HEADER);
                    out.write(_CSVImport_5F_Conflict_5F_Page.HTML_HEAD_START);
                    out.write(_CSVImport_5F_Conflict_5F_Page.NEWLINE);
                    out.write(_CSVImport_5F_Conflict_5F_Page.META_COMMENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.META_CONTENT_TYPE);
                    out.write(_CSVImport_5F_Conflict_5F_Page.INDENT_FOUR);
                    out.write(_CSVImport_5F_Conflict_5F_Page.SPACE);
                    out.write(_CSVImport_5F_Conflict_5F_Page.STYLESHEET_LINK);
                    out.write(_CSVImport_5F_Conflict_5F_Page.TAB_INDENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.DATE_COMMENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.TAB_INDENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.RATLC_COMMENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.CHECKBOX_SCRIPT_AND_FORM_START);
                    // The form posts into the frame named ContentFrame.
                    out.print("ContentFrame");
                    out.write(_CSVImport_5F_Conflict_5F_Page.FORM_TARGET_TABLE_HEADER);
                    // The section heading comes from resource 110200, and the label below it from
                    // 110201.
                    out.print(((BeanResource)bnResource).resStr(110200));
                    out.write(_CSVImport_5F_Conflict_5F_Page.ROW_CLOSE_LABEL_ROW);
                    out.print("5%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.SPACER_CELL_WIDTH_MID);
                    out.print("90%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.LABEL_CELL_CLOSE);
                    out.print(((BeanResource)bnResource).resStr(110201));
                    out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_ROW_START);
                    out.print("5%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.SPACER_CELL_WIDTH_MID);
                    out.print("90%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_LABEL_CELL_START);
                    // The permission note differs: resource 110206 is shown with create
                    // permission, 110205 without. hasCreatePermission is asked again for the radio
                    // defaults and the create radio below.
                    if (((BeanCSVImport)bnCSVImport).hasCreatePermission(pageContext)) {
                        out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_PERMISSION_PREFIX);
                        out.print(((BeanResource)bnResource).resStr(110206));
                        out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_CELL_CLOSE);
                    }
                    else {
                        out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_NO_PERMISSION_PREFIX);
                        out.print(((BeanResource)bnResource).resStr(110205));
                        out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_CELL_CLOSE);
                    }
                    out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_ROW_END);
                    out.print("5%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.SPACER_ROW);
                    out.print("5%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_TABLE_START);
                    out.print("90%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.LABEL_CELL_CLOSE);
                    // The initial true is overwritten by both branches below before it is used.
                    boolean bCreateConflictResolution = true;
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLControlLabel("conflictResolutionChoiceLabel", ((BeanResource)bnResource).resStr(110202)));
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_ROW_END);
                    // Without create permission only the "update" choice is offered and preselected.
                    if (((BeanCSVImport)bnCSVImport).hasCreatePermission(pageContext)) {
                        bCreateConflictResolution = ((BeanCSVImport)bnCSVImport).isCreateConflictResolution();
                    }
                    else {
                        bCreateConflictResolution = false;
                    }
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_ROW_START);
                    out.print("90%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_CELL_OPEN);
                    out.write(_CSVImport_5F_Conflict_5F_Page.DATE_COMMENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_SEPARATOR);
                    out.write(_CSVImport_5F_Conflict_5F_Page.RATLC_COMMENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_SEPARATOR);
                    // The create radio has value "1" in group conflictResolutionChoice and
                    // receives the create flag and the create permission. Its click handler
                    // disables and unchecks the checkbox.
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLInputRadioGroupWithEnable("conflictResolutionChoice", "conflictResolutionCreate", ((BeanResource)bnResource).resStr(110203), bCreateConflictResolution, "1", ((BeanCSVImport)bnCSVImport).hasCreatePermission(pageContext), " onclick=disableCheckBox();"));
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_SECOND_CELL);
                    out.print("90%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_CELL_OPEN);
                    out.write(_CSVImport_5F_Conflict_5F_Page.DATE_COMMENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_SEPARATOR);
                    out.write(_CSVImport_5F_Conflict_5F_Page.RATLC_COMMENT);
                    out.write(_CSVImport_5F_Conflict_5F_Page.RADIO_SEPARATOR);
                    // The update radio has value "2" and receives the negated create flag and
                    // true, so exactly one of the two radios gets a true flag. Without create
                    // permission, this is the radio that gets it. Its click handler enables the
                    // checkbox.
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLInputRadioGroupWithEnable("conflictResolutionChoice", "conflictResolutionUpdate", ((BeanResource)bnResource).resStr(110204), !bCreateConflictResolution, "2", true, "onclick=enableCheckBox();"));
                    out.write(_CSVImport_5F_Conflict_5F_Page.CHECKBOX_ROW_START);
                    out.print("90%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.CHECKBOX_CELL_OPEN);
                    // The checkbox is written with both flags false. The radio click handlers from
                    // the head script then switch its disabled state on the client.
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLInputCheckbox("conflictResolutionCheckbox", false, false));
                    out.write(_CSVImport_5F_Conflict_5F_Page.CHECKBOX_CELL_MID);
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLControlLabel("conflictResolutionCheckbox", ((BeanResource)bnResource).resStr(110212)));
                    out.write(_CSVImport_5F_Conflict_5F_Page.CHECKBOX_CELL_CLOSE);
                    out.print("5%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.SPACER_CELL_WIDTH_MID);
                    out.print("90%");
                    out.write(_CSVImport_5F_Conflict_5F_Page.BUTTON_ROW_START);
                    // Three buttons follow. The first returns to CSVImport_Match_Page.jsp, the
                    // second submits the form to the control page, and the third opens the home
                    // page URL from the main-frame bean. The first and third only change
                    // window.location and do not submit.
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLInputButton("button", ((BeanResource)bnResource).resStr(110011), ((BeanResource)bnResource).resStr(110011), "OnClick=\"window.location='CSVImport_Match_Page.jsp'\""));
                    out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_CELL_CLOSE);
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLButtonSubmit(((BeanResource)bnResource).resStr(110012)));
                    out.write(_CSVImport_5F_Conflict_5F_Page.FIELD_CELL_CLOSE);
                    // The home page URL is placed inside a single-quoted script string within a
                    // double-quoted attribute, exactly as the main-frame bean returns it.
                    out.print(((BeanHTMLUtils)bnHTMLUtils).getHTMLInputButton("button", ((BeanResource)bnResource).resStr(96806), ((BeanResource)bnResource).resStr(96806), "OnClick=\"window.location='" + ((BeanMainFrame)bnMainFrame).getHomePageURL() + "'\""));
                    out.write(_CSVImport_5F_Conflict_5F_Page.FORM_FOOTER);
                    // Footer.html is included after the buffered output has been flushed.
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                    out.write(_CSVImport_5F_Conflict_5F_Page.BODY_FOOTER);
                }
                finally {
                    // The pooled RPX instance is always handed back, also when rendering fails.
                    if (oRPXInstance != null) {
                        ((BeanUtil)bnUtil).releaseRPXInstance((RPXPool)oRPXPool, (RPXInstance)oRPXInstance, "CSVImport_Conflict_Page.jsp");
                    }
                }
            }
            else if (isOnlineDocRequest(request)) {
                // Without a login, requests that carry the OnlineDocRequest cookie are checked
                // first and forwarded to the page that binds them to an active session, ahead of
                // every URI-based branch.
                out.write(_CSVImport_5F_Conflict_5F_Page.SPACE);
                pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
            }
            else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
                // Non-display requests receive the script page that moves the opener, or the top
                // window, to the login page.
                out.write(_CSVImport_5F_Conflict_5F_Page.LOGIN_REDIRECT_HEAD);
                out.write(_CSVImport_5F_Conflict_5F_Page.LOGIN_REDIRECT_SCRIPT);
                out.write(_CSVImport_5F_Conflict_5F_Page.LOGIN_REDIRECT_TAIL);
            }
            else if (isCtl(request)) {
                // Control requests receive a server-side forward to the login page, so the
                // browser's address does not change.
                out.write(_CSVImport_5F_Conflict_5F_Page.SPACE);
                pageContext.forward("Login_Page.jsp");
            }
            else {
                // Remember the requested page so the login can return to it.
                String sUrl = request.getRequestURI();
                // Example: /app/X.jsp?showMainFrame=true&id=5 is stored as /app/X.jsp?&id=5.
                // replaceFirst removes only the first occurrence and treats its argument as a
                // regular expression.
                if (request.getQueryString() != null) {
                    sUrl = String.valueOf(sUrl) + "?" + request.getQueryString();
                }
                sUrl = sUrl.replaceFirst("showMainFrame=true", "");
                session.setAttribute("s_sRequestPage", (Object)sUrl);
                out.write(_CSVImport_5F_Conflict_5F_Page.POPUP_LOGIN_HEAD);
                out.write(_CSVImport_5F_Conflict_5F_Page.POPUP_LOGIN_SCRIPT_START);
                final String sQueryString = request.getQueryString();
                if (sQueryString != null) {
                    sUrl = jsStringEscape(sQueryString);
                    out.write(_CSVImport_5F_Conflict_5F_Page.POPUP_LOGIN_URL_PREFIX);
                    out.print(sUrl);
                    out.write(_CSVImport_5F_Conflict_5F_Page.POPUP_LOGIN_URL_SUFFIX);
                }
                else {
                    // With no query string, the script sends the top window to Login_Page.jsp
                    // without parameters.
                    out.write(_CSVImport_5F_Conflict_5F_Page.POPUP_LOGIN_DEFAULT_URL);
                }
                out.write(_CSVImport_5F_Conflict_5F_Page.POPUP_LOGIN_TAIL);
            }
        }
        catch (Throwable t) {
            // A SkipPageException means the page stopped on purpose and is not reported; the
            // container-specific subclass prints its stack trace only when tracing is enabled. Any
            // other throwable first discards the unflushed buffered output, then goes to the page
            // context's error handling.
            if (!(t instanceof SkipPageException)) {
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                if (pageContext != null) {
                    // If the page context was never created, the throwable is dropped here.
                    pageContext.handlePageException(t);
                }
            }
            else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        }
        finally {
            // Releases the page context on every path once a factory was obtained, including the
            // early returns above.
            if (_jspFactory != null) {
                _jspFactory.releasePageContext(pageContext);
            }
        }
    }
}
