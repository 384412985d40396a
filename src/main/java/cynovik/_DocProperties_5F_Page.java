/*
 * Renders an HTML page that lists one document's package, name, description and type, followed by
 * its version number, user, label, date and reason. The service method first checks the session's
 * login flag. For a logged-in session it fetches or creates shared helper objects in application,
 * session and page scope and rebinds each one to the current page context. It then borrows a
 * pooled RPX instance, opens its project if needed, reads the session document and writes the
 * table by interleaving fixed markup fragments with computed values. Each way out after the borrow
 * returns the instance to its pool. Sessions without a login are forwarded or given a small script
 * that moves the browser to the login page, and the static URI tests choose which route.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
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
import java.util.StringTokenizer;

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

/*
 * Document Properties Page
 *
 * This page displays the properties and version information of a document.
 */
public final class _DocProperties_5F_Page extends HttpJspBase
    implements JspClassInformation {

    /**
     * Paths of the page fragments this page depends on, each followed by two caret-separated stamp
     * fields, as returned by getDependants.
     */
    private static String[] _jspx_dependants = new String[8];
    private static java.lang.String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;

    static {
        // Filled once when the class loads; the eight entries match the array size declared above,
        // so adding a fragment means growing that array too.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
    }

    /**
     * Returns the static array itself rather than a copy, so every caller sees the same eight
     * entries.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }

    public java.lang.String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * True when any of five markers appears anywhere in the URI, not just in the file name. For
     * example /app/ReqTabbedProp_Ctl.jsp matches, so the login fallback treats it as a popup and
     * sends it to the opener-based script instead of forwarding it as a control page.
     */
    private static boolean isPopup (HttpServletRequest pc_oRequest) {
        java.lang.String pc_sRequestURI = pc_oRequest.getRequestURI();


        return  (pc_sRequestURI.indexOf("Browser") != -1) || (pc_sRequestURI.indexOf("Popup") != -1 ) ||
                (pc_sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
                (pc_sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
                (pc_sRequestURI.indexOf("CQIntHandler_Ctl") != -1);

        
    }


    /**
     * Any URI containing _Menu.jsp counts; menu pages, like popups, skip the remembered-page
     * redirect and get the opener-based login script.
     */
    private static boolean isMenu (HttpServletRequest pc_oRequest) {
        java.lang.String pc_sRequestURI = pc_oRequest.getRequestURI();

        return  (pc_sRequestURI.indexOf("_Menu.jsp") != -1);
    }    

    /**
     * Control pages, recognised by _Ctl.jsp in the URI, are forwarded straight to the login page
     * when there is no login. This happens only if the earlier tests in the combined condition did
     * not already class the URI as popup, menu or package explorer.
     */
    private static boolean isCtl (HttpServletRequest pc_oRequest) {
        java.lang.String pc_sRequestURI = pc_oRequest.getRequestURI();

        return (pc_sRequestURI.indexOf("_Ctl.jsp") != -1);
    }

    /**
     * Package explorer pages are also kept out of the remembered-page redirect and receive the
     * opener-based script instead.
     */
    private static boolean isPkgExplorerNonDisplay (HttpServletRequest pc_oRequest) {
        java.lang.String pc_sRequestURI = pc_oRequest.getRequestURI();

        return (pc_sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1);
    }

    /**
     * Flags the main frame page and any request whose query string contains Export, such as
     * ?Action=Export&DocKey=7. A null query string is checked first, so in that case only the URI
     * decides.
     */
    private static boolean isNotValid (HttpServletRequest pc_oRequest) {
        java.lang.String pc_sRequestURI = pc_oRequest.getRequestURI();
        java.lang.String pc_sRequestQString = pc_oRequest.getQueryString();

        return (pc_sRequestURI.indexOf("MainFrame.jsp") != -1) ||
               ((pc_sRequestQString != null) && (pc_sRequestQString.indexOf("Export") != -1));
    }

    /**
     * Only cookie names are compared, so an OnlineDocRequest cookie counts whatever its value.
     * getCookies returns null when the request carries no cookies; reading its length then throws,
     * and the catch turns that into false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest pc_oRequest)
    {
        try
        {
            Cookie[] pc_cookies = pc_oRequest.getCookies();

            for (int pc_counter = 0; pc_counter < pc_cookies.length; pc_counter++)
            {
                Cookie pc_cookie = pc_cookies[pc_counter];
                if (pc_cookies[pc_counter].getName().equals("OnlineDocRequest"))
                {
                    return true;
                }
            }
        }
        catch (Exception ex)
        {
            return false;
        }
        return false;
    }

    /**
     * Reads parameters through the session-scope ServGetParams stored under s_svGetParams. It may
     * only be called after that object has been put in the session; before then the attribute is
     * null and the call throws.
     */
    private static java.lang.String getParameter (
        PageContext pc_oPageContext, java.lang.String pc_sParamName) {
        return ((ServGetParams)pc_oPageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pc_oPageContext,pc_sParamName);
    }

    private static java.lang.String[] getParameterValues (
        PageContext pc_oPageContext, java.lang.String pc_sParamName) {
        return ((ServGetParams)pc_oPageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pc_oPageContext,pc_sParamName);
    }

/**
 * Fixed markup fragments written in order by the service method; the numbers give only their
 * order, so the text of each fragment shows where it belongs.
 */
private static final char _jsp_string1[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
private static final char _jsp_string2[] = "\r\n".toCharArray();
private static final char _jsp_string3[] = " ".toCharArray();
/**
 * Fragments 4 to 6 form the page sent to popups, menus and excluded pages when there is no login.
 * It focuses the opener window, sends the opener's top frame to the login page and closes itself
 * after a short delay. With no opener, it moves its own top frame instead.
 */
private static final char _jsp_string4[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
private static final char _jsp_string5[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
private static final char _jsp_string6[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
/**
 * Fragments 7 to 12 form the login redirect for ordinary pages. Fragment 9 opens a JavaScript
 * string that receives the encoded original query string and fragment 10 closes it; fragment 11 is
 * the variant without a query.
 */
private static final char _jsp_string7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
private static final char _jsp_string8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
private static final char _jsp_string10[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string11[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string12[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char _jsp_string13[] = "\r\n\r\n".toCharArray();
private static final char _jsp_string14[] = "\r\n\t\t\r\n".toCharArray();
private static final char _jsp_string15[] = " \r\n".toCharArray();
private static final char _jsp_string16[] = "\r\n\r\n\r\n".toCharArray();
/**
 * Fragments 17 onward build the properties page itself; 19 and 20 wrap the offline download URL in
 * a downLoadOffline function, and 27 calls that function from the body's onLoad.
 */
private static final char _jsp_string17[] = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();
private static final char _jsp_string18[] = "\r\n        <script language=\"javascript\">\r\n\t\t\t".toCharArray();
private static final char _jsp_string19[] = "<!--\r\n\t\t\tfunction downLoadOffline() {\r\n\t\t\t\twindow.location.href=\"".toCharArray();
private static final char _jsp_string20[] = "\";\r\n   \t\t\t}\r\n\t\t\t-->\r\n        </script>\r\n        ".toCharArray();
private static final char _jsp_string21[] = "\r\n\r\n        ".toCharArray();
private static final char _jsp_string22[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
private static final char _jsp_string23[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
private static final char _jsp_string24[] = "\r\n        ".toCharArray();
private static final char _jsp_string25[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
private static final char _jsp_string26[] = "\r\n\t<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\r\n</head>\r\n        ".toCharArray();
private static final char _jsp_string27[] = "\r\n        <body onLoad=\"downLoadOffline()\">\r\n        ".toCharArray();
private static final char _jsp_string28[] = "\r\n\t  <center>\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        ".toCharArray();
private static final char _jsp_string29[] = "<!-- Document Info -->".toCharArray();
/**
 * Fragments 30 to 39 hold the document rows; each row is a spacer cell, a label cell and a value
 * cell, with the width values printed between the fragments.
 */
private static final char _jsp_string30[] = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                ".toCharArray();
private static final char _jsp_string31[] = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string32[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string33[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string34[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string35[] = "\" align=\"left\" valign=\"top\">\r\n                 \t".toCharArray();
private static final char _jsp_string36[] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string37[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
private static final char _jsp_string38[] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n                        <tr>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string39[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
private static final char _jsp_string40[] = "\r\n\r\n                                ".toCharArray();
/**
 * Fragment 41 closes the document rows and opens the version section heading; 42 to 47 hold the
 * version rows, and 49 places a line break before each further line of the version reason.
 */
private static final char _jsp_string41[] = "\r\n\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string42[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string43[] = "\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string44[] = "\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string45[] = "\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
private static final char _jsp_string46[] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
private static final char _jsp_string47[] = "\" valign=\"top\">\r\n\t\t\t\t\t\r\n\t\t\t\t\t".toCharArray();
private static final char _jsp_string48[] = "\r\n\t\t\t\t\r\n\t\t\t\t".toCharArray();
private static final char _jsp_string49[] = "\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t".toCharArray();
private static final char _jsp_string50[] = "\r\n\t\t\t\t".toCharArray();
private static final char _jsp_string51[] = "\r\n\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
private static final char _jsp_string52[] = "\r\n\t\t".toCharArray();
private static final char _jsp_string53[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

  //Document Information table
  private static final java.lang.String pc_sColWidth1 = "5%";
  /**
   * The three widths add up to 95 percent of the table (5 + 20 + 70), and the first column holds
   * only a non-breaking space as an indent.
   */
  private static final java.lang.String pc_sColWidth2 = "20%";
  private static final java.lang.String pc_sColWidth3 = "70%";
  

  /**
   * Some values, like versionLabel, may be empty, or null.
   * Ensure the HTML page doesn't omit the table cell due to this condition.
   */
  private static final java.lang.String pc_sEmptyCell = "&nbsp;";

private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Handles the whole request in order: login check, helper setup, project and document lookup,
   * then output. Every return inside the outer try still passes through its finally, which hands
   * the page context back to the factory.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
     JspWriter _jspx_out = null;


    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Requests a page context with no error page, a session, an 8192-character buffer and
        // auto-flush. The buffer is what later lets clearBuffer drop partial output and lets a
        // forward replace what was written.
        pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
        application = pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

  // Ensure the UTF-8 character set is being used for the response
  response.setContentType("text/html;charset=UTF-8");
 
  // Must set request encoding type before reading any request parameters
  request.setCharacterEncoding("UTF-8");
  // Prevent dynamic pages from being cached on the client
  String pc_sUA = request.getHeader("USER-AGENT");
  // Both branches send the same three headers, so every browser is told not to cache the page;
  // Expires set to 0 is the epoch, a date already in the past.
  if ( pc_sUA != null && pc_sUA.indexOf("MSIE")!= -1 ) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader ("Expires", 0);
  } 
  else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader ("Expires", 0);
  }


      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

  
  // Everything up to the matching closing brace runs only for a logged-in session; a missing
  // attribute or false falls through to the login handling further down.
  Boolean pc_bLogin = (Boolean) session.getAttribute("s_bLogin");
  if (pc_bLogin != null && pc_bLogin) {

      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);

  BeanApplication pc_bnApplication;
  // Application-scope helpers are looked up and created under a lock on the servlet context, so
  // two concurrent first requests store one shared instance instead of each making its own.
  synchronized (application) {
    pc_bnApplication = (BeanApplication)
      pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
    if (pc_bnApplication == null) {
      pc_bnApplication = new BeanApplication();
      pageContext.setAttribute("g_bnApplication",pc_bnApplication,PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  BeanResource pc_bnResource;
  synchronized (application) {
    pc_bnResource = (BeanResource)
      pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
    if (pc_bnResource == null) {
      pc_bnResource = new BeanResource();
      pageContext.setAttribute("g_bnResource",pc_bnResource,PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  BeanTrace pc_bnTrace;
  // Page-scope helpers live only as long as this request's page context, so a new one is created
  // and initialized on each request; the lock only matters to other code holding the same context.
  synchronized (pageContext) {
    pc_bnTrace = (BeanTrace)
      pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
    if (pc_bnTrace == null) {
      pc_bnTrace = new BeanTrace();
      pageContext.setAttribute("p_bnTrace",pc_bnTrace,PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jsp_string2);

  BeanHTMLUtils pc_bnHTMLUtils;
  // Session-scope helpers are created once per session under a lock on the session and reused by
  // later requests in that session.
  synchronized (session) {
    pc_bnHTMLUtils = (BeanHTMLUtils)
      pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
    if (pc_bnHTMLUtils == null) {
      pc_bnHTMLUtils = new BeanHTMLUtils();
      pageContext.setAttribute("s_bnHTMLUtils",pc_bnHTMLUtils,PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  ServRedir pc_svRedir;
  synchronized (pageContext) {
    pc_svRedir = (ServRedir)
      pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
    if (pc_svRedir == null) {
      pc_svRedir = new ServRedir();
      pageContext.setAttribute("p_svRedir",pc_svRedir,PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jsp_string2);

  ServRefresh pc_svRefresh;
  synchronized (session) {
    pc_svRefresh = (ServRefresh)
      pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
    if (pc_svRefresh == null) {
      pc_svRefresh = new ServRefresh();
      pageContext.setAttribute("s_svRefresh",pc_svRefresh,PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  ServSession pc_svSession;
  synchronized (session) {
    pc_svSession = (ServSession)
      pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
    if (pc_svSession == null) {
      pc_svSession = new ServSession();
      pageContext.setAttribute("s_svSession",pc_svSession,PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  ServGetParams pc_svGetParams;
  synchronized (session) {
    pc_svGetParams = (ServGetParams)
      pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
    if (pc_svGetParams == null) {
      pc_svGetParams = new ServGetParams();
      pageContext.setAttribute("s_svGetParams",pc_svGetParams,PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  ServTabbedReqProps pc_svTabbedReqProps;
  synchronized (pageContext) {
    // Stored in page scope, so this helper is created and initialized again on every request.
    pc_svTabbedReqProps = (ServTabbedReqProps)
      pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
    if (pc_svTabbedReqProps == null) {
      pc_svTabbedReqProps = new ServTabbedReqProps();
      pageContext.setAttribute("s_svTabbedReqProps",pc_svTabbedReqProps,PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jsp_string2);

  ServLocation pc_svLocation;
  synchronized (pageContext) {
    pc_svLocation = (ServLocation)
      pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
    if (pc_svLocation == null) {
      pc_svLocation = new ServLocation();
      pageContext.setAttribute("p_svLocation",pc_svLocation,PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jsp_string2);

  BeanMainFrame pc_bnMainFrame;
  synchronized (session) {
    pc_bnMainFrame = (BeanMainFrame)
      pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
    if (pc_bnMainFrame == null) {
      pc_bnMainFrame = new BeanMainFrame();
      pageContext.setAttribute("s_bnMainFrame",pc_bnMainFrame,PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  ServCookies pc_svCookies;
  synchronized (session) {
    // Kept in session scope under the p_svCookies key, so each session has one cookie helper.
    pc_svCookies = (ServCookies)
      pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
    if (pc_svCookies == null) {
      pc_svCookies = new ServCookies();
      pageContext.setAttribute("p_svCookies",pc_svCookies,PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string14);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string15);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
 // Help Context Object 

  BeanHelp pc_bnHelp;
  synchronized (application) {
    pc_bnHelp = (BeanHelp)
      pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
    if (pc_bnHelp == null) {
      pc_bnHelp = new BeanHelp();
      pageContext.setAttribute("g_bnHelp",pc_bnHelp,PageContext.APPLICATION_SCOPE);
    }

  }

      out.write(_jsp_string2);

  // Initialize the help bean from the resource bean
  if ( ! pc_bnHelp.getInitialized()) {  
    pc_bnHelp.initialize(pc_bnResource);
  }

  // If the helper is still uninitialized here, the trace links that to the resource bean, which on
  // the very first request is only set up further down this method.
  if ( ! pc_bnHelp.getInitialized())  {
     pc_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  }

  // Set the servlet context in the help bean
  pc_bnHelp.setServletContext(application);

   // Ensure show traces settings is correct
  pc_bnHelp.setShowTraces(pc_bnTrace.getShowTraces());

      out.write(_jsp_string13);
      out.write(_jsp_string2);

  // Pass the  servlet context & session into the utils bean
  pc_bnHTMLUtils.setServletContext(application);
  pc_bnHTMLUtils.setSession(session);

  // Pass the servlet context & session into the trace bean
  pc_bnTrace.setServletContext(application);
  pc_bnTrace.setSession(session);

  // Pass the servlet context & session into the mainframe object
  pc_bnMainFrame.setServletContext(application);
  pc_bnMainFrame.setSession(session);

  // Handle log requests:
  // -- read "log" object from session 
  // -- if it was not in session, read from query string and then put in session 
  // -- if log was in session or query string, see if it's greater than zero and set showTraces                
  String pc_sLog = (String)session.getAttribute("log");
  // Worked example: ?log=2 stores "2" in the session and turns traces on, log=0 turns them off,
  // and log=abc fails to parse and leaves the trace bean's setting unchanged. Once a value is in
  // the session, later query strings are not read. When no log parameter is sent, null is stored,
  // which removes the attribute, so each later request looks again.
  if (pc_sLog == null) {
    pc_sLog = getParameter(pageContext, "log");
    session.setAttribute("log", pc_sLog);
  }
  if (pc_sLog != null) {
    try {
      int pc_iLog = Integer.parseInt(pc_sLog);
      boolean pc_bNewVal = (0 < pc_iLog);
      pc_bnTrace.setShowTraces(pc_bNewVal);
    }
    catch (Exception pc_e) {
      // user didn't set log value correct, ignore
    }
  }
  // Set show traces for the other beans
  pc_bnApplication.setShowTraces(pc_bnTrace.getShowTraces());
  // Copies the one trace flag into each helper so they all log or stay quiet together.
  pc_bnResource.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svLocation.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svRedir.setShowTraces(pc_bnTrace.getShowTraces());
  pc_bnHTMLUtils.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svRefresh.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svSession.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svGetParams.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svTabbedReqProps.setShowTraces(pc_bnTrace.getShowTraces());
  pc_bnMainFrame.setShowTraces(pc_bnTrace.getShowTraces());

  // Session and application helpers outlive the request, but the page context does not. An already
  // initialized helper must therefore receive the current page context each time, or it stays
  // bound to a finished request. This initialize-or-rebind pattern repeats for the helpers below.
  if ( ! pc_svRedir.getInitialized()) {  
    pc_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    pc_svRedir.initialize(pageContext);
  }
  else {
    pc_svRedir.setPageContext(pageContext);
    pc_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }
 
  // Trace output is printed straight into the page body, so turning traces on changes the HTML
  // that is sent.
  out.print(pc_bnTrace.outputTraces());
  out.print(pc_svRedir.outputTraces());
  // Application setup runs on the first request that finds the bean uninitialized, and again on
  // later requests for as long as setup keeps failing.
  if ( ! pc_bnApplication.getInitialized()) {
    pc_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

    // Get path to config.txt and verify we can open the file.  If we cannot,
    // there is no point in trying to initialize g_bnApplication.

    String pc_sConfigFilename = pageContext.getServletContext().getRealPath("/");
    // Builds WEB-INF/classes/config.txt under the web root. For a real path of /srv/app this gives
    // /srv/app/WEB-INF/classes/config.txt, and the separator is added only when the root lacks a
    // trailing one.
    if (! pc_sConfigFilename.endsWith(File.separator)) {
      pc_sConfigFilename += File.separator;
    }
    pc_sConfigFilename += ("WEB-INF" + File.separator);
    pc_sConfigFilename += ("classes" + File.separator);
    pc_sConfigFilename += "config.txt";

    pc_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + pc_sConfigFilename);

    File pc_oConfig = new File(pc_sConfigFilename);

    // Without a readable configuration file, the error is shown with the login page as its target
    // and the request ends here; the outer finally still releases the page context.
    if (! (pc_oConfig.exists() && pc_oConfig.canRead()) ) {
      pc_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + pc_sConfigFilename);
      String pc_sErrText = "The RequisiteWeb configuration file could not be read: " + pc_sConfigFilename;
      pc_svRedir.showError(pc_sErrText,"Login_Page.jsp");
      out.print(pc_bnTrace.outputTraces());
      out.print(pc_svRedir.outputTraces());
      return;
    }

    try {
      pc_bnApplication.setServletContext( application );
      pc_bnApplication.initialize(pc_sConfigFilename);
      pc_bnApplication.setBrowserBaseCaption("RequisiteWeb");
      pc_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    }
    catch (Exception pc_e) {
      // A failed initialize is only traced; the page carries on with the bean uninitialized, and
      // the next request tries again.
      pc_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + pc_e);
    }
  }
  out.print(pc_bnTrace.outputTraces());
  out.print(pc_bnApplication.outputTraces());

  // Must follow the application setup, because the locale comes from the application bean's
  // language and country settings; on the first request, moving this block above that setup would
  // build the resources from an uninitialized application bean.
  if ( ! pc_bnResource.getInitialized()) {
    pc_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    try {
      pc_bnResource.setServletContext( application );
      pc_bnResource.initialize(new Locale(
        pc_bnApplication.getLocaleLanguage(),
        pc_bnApplication.getLocaleCountry()) );
    }
    catch (Exception pc_e) {
      pc_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + pc_e);
    }
  }
  out.print(pc_bnTrace.outputTraces());
  out.print(pc_bnResource.outputTraces());
  if ( ! pc_svRefresh.getInitialized()) {  
    pc_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
    pc_svRefresh.initialize(pageContext);
  }
  else {
    pc_svRefresh.setPageContext(pageContext);
    pc_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
  }
 
  out.print(pc_bnTrace.outputTraces());
  out.print(pc_svRefresh.outputTraces());

  if ( ! pc_svSession.getInitialized()) {  
    pc_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    pc_svSession.initialize(pageContext);
  }
  else {
    pc_svSession.setPageContext(pageContext);
    pc_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
  }
 
  out.print(pc_bnTrace.outputTraces());
  out.print(pc_svSession.outputTraces());

  // The context and session are set before initialize is called; they were already passed in
  // above, and initialize runs only once per session.
  if ( ! pc_bnHTMLUtils.getInitialized()) {  
    pc_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    pc_bnHTMLUtils.setServletContext(application);
    pc_bnHTMLUtils.setSession(session);
    pc_bnHTMLUtils.initialize();
  }
        
  out.print(pc_bnTrace.outputTraces());
  out.print(pc_bnHTMLUtils.outputTraces());

  // Set up pageContext for the objects

  if ( ! pc_svLocation.getInitialized() ) {
    pc_svLocation.initialize(pageContext);
  }
  else {
    pc_svLocation.setPageContext ( pageContext );  
  }

  if ( ! pc_svGetParams.getInitialized() ) {
    pc_svGetParams.initialize(pageContext);
  }
  else {
    pc_svGetParams.setPageContext ( pageContext );  
  }

  if ( ! pc_svTabbedReqProps.getInitialized()) {  
    pc_svTabbedReqProps.initialize(pageContext);
  }
  else {
    pc_svTabbedReqProps.setPageContext(pageContext);
  }
 

  // Initialize the main frame bean once per session
  if ( ! pc_bnMainFrame.getInitialized() ) {
    // The first request in a session initializes the main frame bean; later requests instead let
    // it process the request together with the help bean.
    pc_bnMainFrame.initialize();
  }
  else {
    pc_bnMainFrame.processContentFrame( request, pc_bnHelp );
  }

  if (! pc_svCookies.getInitialized() ) {
    pc_svCookies.initialize(pageContext);
  }
  else {
    pc_svCookies.setPageContext(pageContext);
  }

  // Set the show traces flag in the cookies bean
  pc_svCookies.setShowTraces(pc_bnTrace.getShowTraces());

  out.print(pc_bnTrace.outputTraces());  
  out.print(pc_svLocation.outputTraces());
       

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
 // RPX Connection Pool Manager 

  RPXPoolManager rpxPoolMgr;
  // The pool manager is kept in application scope, so every session draws its instances from the
  // same set of pools.
  synchronized (application) {
    rpxPoolMgr = (RPXPoolManager)
      pageContext.getAttribute("s_bnRPXPoolMgr",
      PageContext.APPLICATION_SCOPE);
    if (rpxPoolMgr == null) {
      rpxPoolMgr = new RPXPoolManager();
      pageContext.setAttribute("s_bnRPXPoolMgr",rpxPoolMgr,
        PageContext.APPLICATION_SCOPE);
    }
  }

            out.write(_jsp_string2);
 // Project Servlet Object 
  ServProject pc_svProject;
  synchronized (session) {
    pc_svProject = (ServProject)
      pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
    if (pc_svProject == null) {
      pc_svProject = new ServProject();
      pageContext.setAttribute("s_svProj",pc_svProject,PageContext.SESSION_SCOPE);
    }
  }

            out.write(_jsp_string2);
 // User Servlet Object 

  ServUser pc_svUser;
  synchronized (session) {
    pc_svUser = (ServUser)
      pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
    if (pc_svUser == null) {
      pc_svUser = new ServUser();
      pageContext.setAttribute("s_svUser",pc_svUser,PageContext.SESSION_SCOPE);
    }
  }

            out.write(_jsp_string2);
 // Package Explorer Servlet Object 

  ServPkgExplorer pc_svPkgExplorer;
  synchronized (session) {
    pc_svPkgExplorer = (ServPkgExplorer)
      pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
    if (pc_svPkgExplorer == null) {
      pc_svPkgExplorer = new ServPkgExplorer();
      pageContext.setAttribute("s_svPkgExplorer",pc_svPkgExplorer,
        PageContext.SESSION_SCOPE);
    }
  }

            out.write(_jsp_string16);

  String pc_sRPXUserID = pc_bnApplication.getRPXUserID().trim();
  String pc_sRPXDomain = pc_bnApplication.getRPXDomain().trim();
  String pc_sRPXServerName = pc_bnApplication.getRPXServerName().trim();
  String pc_sRPXPassword = pc_bnApplication.getRPXPassword().trim();

 // Set debug flags based on user's control of trace
  pc_svProject.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svUser.setShowTraces(pc_bnTrace.getShowTraces());
  pc_svPkgExplorer.setShowTraces(pc_bnTrace.getShowTraces());
  String pc_lInstallType = "1";
  try {
    pc_lInstallType = pc_bnApplication.getRPXInstallType().trim();
    pc_bnTrace.trace("SvcRPXObjects: install type: " + pc_lInstallType);
    // Only install types 1 and 2 are accepted. Any other value, or any exception from the getter
    // or trim, shows resource messages 85500 and 85303 together and ends the request before any
    // project is touched.
    if ( !pc_lInstallType.equals("1") && !pc_lInstallType.equals("2") )
    {
      throw new IllegalStateException();
    }
  }
  catch (Exception pc_e) {
    String pc_sMsg = pc_bnResource.resStr(85500) + pc_bnResource.resStr(85303);
    pc_svRedir.showError(pc_sMsg ,"");
    out.print(pc_svRedir.outputTraces());
    out.print(pc_bnTrace.outputTraces());
    return;
  }
                  out.print(pc_bnTrace.outputTraces());
// Set Page context for the objects
  int iErr=0;
  // The order is project, user, package explorer, and i in the traces is that index (0, 1, 2). If
  // any helper is still uninitialized after its attempt, the page stops with no further output,
  // and the later helpers are not set up on that request.
  ServReqWebServlet[] pc_oServArray = {pc_svProject,pc_svUser,pc_svPkgExplorer};

  for (int i=0; i<pc_oServArray.length; i++) {
    ServReqWebServlet pc_oServ = pc_oServArray[i];
    if ( ! pc_oServ.getInitialized() ) {
      pc_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
      pc_oServ.initialize(pageContext);
    }
    else {
      pc_oServ.setPageContext(pageContext);
      pc_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }
    out.print(pc_bnTrace.outputTraces());
    out.print(pc_oServ.outputTraces());
    if ( ! pc_oServ.getInitialized() ) {
      pc_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
      return;
    }
  }
        
  // Set the page scope online doc flag from the request parameter or cookie
  boolean pc_bOnlineDocRequest = getParameter(pageContext,"OnlineDocRequest") != null;
  // The online-doc flag is true when an OnlineDocRequest parameter is present at all, whatever its
  // value, or when the cookie of that name holds true in any letter case.
  try{
    String pc_sServlet = request.getServletPath();
    // substring(1, length) drops the leading slash of the servlet path, and for /Login_Ctl.jsp the
    // session cookie is not recorded. An empty servlet path makes substring throw; the outer catch
    // traces it, and p_sOnlineDocRequest is then never set.
    if ( pc_sServlet.substring(1,pc_sServlet.length()).indexOf("Login_Ctl.jsp") == -1){
      if (session.getAttribute("s_oJSESSIONID") == null){
        session.setAttribute("s_oJSESSIONID",pc_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
      }
    }
                
    try{
      // If no OnlineDocRequest cookie comes back, the chained calls throw, and the empty catch
      // keeps the result of the parameter check.
      pc_bOnlineDocRequest = pc_bOnlineDocRequest || pc_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
    }
    catch(Exception ex){
    }
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(pc_bOnlineDocRequest), PageContext.PAGE_SCOPE);

  }
  catch(Exception ex){
    pc_bnTrace.trace("JSESSIONID cookie is not set" +ex);
  } 

            out.write(_jsp_string2);
            out.write(_jsp_string2);
            out.write(_jsp_string2);
            out.write(_jsp_string2);
            out.write(_jsp_string2);
 // Doc Servlet Object, kept in session scope

  ServDoc pc_svDoc;
  synchronized (session) {
    pc_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
    if (pc_svDoc == null) {
      pc_svDoc = new ServDoc();
      pageContext.setAttribute("s_svDoc",pc_svDoc,PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jsp_string2);

  BeanUtil pc_bnUtil;
  synchronized (pageContext) {
    pc_bnUtil = (BeanUtil)
      pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
    if (pc_bnUtil == null) {
      pc_bnUtil = new BeanUtil();
      pageContext.setAttribute("p_bnUtil",pc_bnUtil,PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jsp_string13);
      out.write(_jsp_string13);
 // Ensure correct show traces
 pc_svDoc.setShowTraces(pc_bnTrace.getShowTraces());


 // Same initialize-or-rebind rule as the other session helpers, applied after its trace flag is
 // set so that initialization is traced too.
 if ( ! pc_svDoc.getInitialized() ) {
   pc_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
   pc_svDoc.initialize(pageContext);
 }
 else {
   pc_svDoc.setPageContext(pageContext);
   pc_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
 }

 out.print(pc_bnTrace.outputTraces());
 out.print(pc_svDoc.outputTraces());

                  out.write(_jsp_string2);

    // Acquire an RPX instance for this page and open the project if needed
    RPXPool oRPXPool = rpxPoolMgr.getRPXPool(pc_svSession.getRQSFilePathExtended(pageContext));
    RPXInstance oRPXInstance = oRPXPool.getRPX("DocProperties_Page.jsp");
    Project oProject = null;
    boolean pc_bProjectReady = false;
    // Reuses an instance that already has a project open: it rereads the project info and calls
    // checkNchangeLoginUser with this session's user ID and password. Otherwise it opens the
    // project with the session's file path, the user's host ID, the credentials and the project's
    // relation option.
    try {
    oProject = oRPXInstance.getProject();
    if (oProject != null) {
      pc_svProject.readProjInfo(oRPXInstance);
      pc_svProject.checkNchangeLoginUser(pc_svSession.getUserID(), pc_svSession.getUserPWD());
      pc_svSession.setProjGUID(oProject.getGUID());
    }
    else {
      oProject = oRPXInstance.openProject(pc_svSession.getRQSFilePath(), pc_svUser.userHostID(pageContext),
          pc_svSession.getUserID(), pc_svSession.getUserPWD(),
          pc_svProject.getEnumRelProjOptionAsSpecified());
      pc_svProject.readProjInfo(oRPXInstance);
      pc_svSession.setProjGUID(oProject.getGUID());
    }
    // Set only after every step has succeeded. If any call above throws, the finally returns the
    // instance to the pool and the exception continues to the outer catch, which ends in
    // handlePageException.
    pc_bProjectReady = true;
    }
    finally {
      if (!pc_bProjectReady) {
        pc_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
      }
    }
    // Stored in page scope under oRPXPool and oRPXInstance, so other code using this page context
    // can reach the borrowed instance.
    synchronized (pageContext) {
      pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
      pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
    }

    // From here each way out releases the instance: the three error returns release it before
    // showing their error, the normal end releases it before returning, and the catch releases it
    // when an exception escapes.
    try {
            out.write(_jsp_string2);

   String[] pc_aReasonParts = null;

   int incomingDocKey;
   try {
     // A missing or non-numeric DocKey, such as DocKey=abc, makes parseInt throw; the page then
     // releases the instance and shows message 71000 with the encoded exception text, linking back
     // to the home page.
     incomingDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
   }
   catch (Exception e) {
     pc_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
     pc_svRedir.trace("ReqDocDelete_Page: could not parse document key: " + e);
     pc_svRedir.showError(pc_bnResource.resStr(71000) + "<br>" + pc_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + pc_bnHTMLUtils.getHTMLEncode(e.toString()),
         pc_bnMainFrame.getHomePageURL());
     pc_svRedir.outputTraces();
     return;
   }

   // Return target for the later error pages; for DocKey 42 it is built from getDocURL(1,
   // "DocKey=42").
   String pc_sDocURL = pc_bnMainFrame.getDocURL(1, "DocKey=" + incomingDocKey);

   DocTypes oDocTypes;
   try {
     oDocTypes = new DocTypes(oProject.getDocTypes());
   }
   catch (Exception e) {
     pc_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
     pc_svRedir.trace("ReqDocNewProps_page: could not get set of document types in project: " + e);
     pc_svRedir.showError(pc_bnResource.resStr(71500) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),
         pc_sDocURL);
     out.print(pc_svRedir.outputTraces());
     return;
   }

   // A failed Refresh is only traced, and the page continues with the document as it was.
   Document oDocument = pc_svDoc.getSessionDocument(pageContext);
   try {
     if (oDocument != null) {
       oDocument.Refresh();
     }
   }
   catch (Exception e) {
     pc_bnTrace.trace("Exception while refreshing the document" + e);
     pc_bnTrace.outputTraces();
   }

   int pc_lAssociatedPackageKey;
   // -1 marks an unknown package. When the session document is null this path is taken, a later
   // document call in the block below then throws, and the page ends on the 97400 error.
   try {
     pc_lAssociatedPackageKey = oDocument.getPackageKey();
   }
   catch (Exception e) {
     pc_lAssociatedPackageKey = -1;
   }

   String pc_sAssociatedPackageName;
   String pc_sDocName;
   String pc_sDescription;
   int pc_lDocTypeKey;
   String pc_sVersion;
   String pc_sUserHyperlink;
   String pc_sVersionLabel;
   String pc_sVersionDate;
   try {
     // Any key other than the package explorer's root ID shows the document's own package name.
     if (pc_svPkgExplorer.getRootPackageID() != pc_lAssociatedPackageKey) {
       pc_sAssociatedPackageName = oDocument.getPackage().getName();
     }
     else {
       // Documents in the root package show the (truncated) project name
       pc_sAssociatedPackageName = oProject.getName();
       // A 70-character project name keeps its first 65 characters; shorter names pass through
       // unchanged.
       if (pc_sAssociatedPackageName.length() > 65) {
         pc_sAssociatedPackageName = pc_sAssociatedPackageName.substring(0, 65);
       }
     }
     try {
       // A failing getName is traced and leaves the name null instead of aborting the page.
       pc_sDocName = oDocument.getName();
     }
     catch (Exception e) {
       pc_bnTrace.trace("docs_page: could not get document's name: " + e);
       pc_sDocName = null;
     }
     pc_sDescription = oDocument.getDescription();
     pc_lDocTypeKey = oDocument.getDocTypeKey();

     String pc_sVersionNumber = oDocument.getVersionNumber();
     // A null version number becomes the non-breaking space; otherwise its HTML-encoded form is
     // used, and that text later becomes the version link.
     if (pc_sVersionNumber != null) {
       pc_sVersion = pc_bnHTMLUtils.getHTMLEncode(pc_sVersionNumber);
     }
     else {
       pc_sVersion = pc_sEmptyCell;
     }

     // The version user is wrapped in a User and turned into an HTML link by the user servlet.
     pc_sUserHyperlink = pc_svUser.getHTMLUserLink(pageContext, new User(oDocument.getVersionUser()));

     String pc_sLabel = oDocument.getVersionLabel();
     if (pc_sLabel != null) {
       pc_sVersionLabel = pc_bnHTMLUtils.getHTMLEncode(pc_sLabel);
     }
     else {
       pc_sVersionLabel = pc_sEmptyCell;
     }

     pc_sVersionDate = oDocument.getVersionDateTime();

     // Split the version reason into lines, each with its links transformed
     String pc_sVersionReason = oDocument.getVersionReason();
     if (pc_sVersionReason != null) {
       // Both carriage return and line feed are delimiters, and StringTokenizer merges runs of
       // them, so Windows line ends and blank lines produce no empty parts. For example, "Fix
       // A\r\n\r\nFix B" gives two parts, Fix A and Fix B.
       char[] pc_aDelims = {'\n', '\r'};
       String pc_sDelims = new String(pc_aDelims);
       StringTokenizer pc_oTokenizer = new StringTokenizer(pc_sVersionReason, pc_sDelims);
       // countTokens sizes the array before the loop consumes the tokens, so pc_k ends equal to
       // the array length.
       pc_aReasonParts = new String[pc_oTokenizer.countTokens()];
       int pc_k = 0;
       while (pc_oTokenizer.hasMoreTokens()) {
         pc_aReasonParts[pc_k] = pc_bnHTMLUtils.getHTMLTransformLinks(pc_oTokenizer.nextToken());
         pc_k++;
       }
       pc_bnHTMLUtils.getHTMLTransformLinks(pc_sVersionReason);
     }
     else {
       // A null reason gives an empty array, which later prints as a single non-breaking-space
       // cell.
       pc_aReasonParts = new String[0];
     }
   }
   catch (Exception e) {
     // Any failure in the block, including a null session document, releases the instance and
     // shows message 97400 with the exception text, returning to the document URL.
     pc_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
     pc_bnTrace.trace("Error occurred while getting the document information " + e);
     pc_bnTrace.outputTraces();
     pc_svRedir.showError(pc_bnResource.resStr(97400) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),
         pc_sDocURL);
     return;
   }

   // Offline download requested by a previous page
   String pc_sDownloadOffline = null;
   // This is a one-shot flag: it is read and then removed from the session, so the download starts
   // only on this showing. " true " and "TRUE" both count after trim and a case-insensitive
   // compare.
   if (session.getAttribute("DownloadOfflineDoc") != null) {
     pc_sDownloadOffline = (String) session.getAttribute("DownloadOfflineDoc");
     session.removeAttribute("DownloadOfflineDoc");
   }
   boolean pc_bDownloadOffline = false;
   // For DocKey 42 this gives DocTakeOffline_Ctl.jsp?DocKey=42&FromDocProps=true.
   String pc_sOfflineDocURL = "DocTakeOffline_Ctl.jsp?DocKey=" + incomingDocKey
       + "&" + "FromDocProps" + "=" + "true";
   if (pc_sDownloadOffline != null && pc_sDownloadOffline.trim().equalsIgnoreCase("true")) {
     pc_bDownloadOffline = true;
   }

            out.write(_jsp_string17);
 // The script and its onLoad call are written under the same flag, so the body never calls
 // downLoadOffline unless the function is defined.
 if(pc_bDownloadOffline){

                  out.write(_jsp_string18);
                  out.write(_jsp_string19);
                  out.print(pc_sOfflineDocURL);
                  out.write(_jsp_string20);
 }

                  out.write(_jsp_string21);
                  out.write(_jsp_string2);
                  out.write(_jsp_string22);
                  out.write(_jsp_string23);
                  out.write(_jsp_string24);
                  out.write(_jsp_string3);
                  out.write(_jsp_string25);
                  out.write(_jsp_string26);
 if(pc_bDownloadOffline){

                  out.write(_jsp_string27);
 }

                  out.write(_jsp_string28);
                  out.write(_jsp_string29);
                  out.write(_jsp_string30);

   // The heading text is resource string 85708 followed by a colon.
   StringBuffer pc_sInfoTitle = new StringBuffer();
   pc_sInfoTitle.append(pc_bnResource.resStr(85708)).append(":");

            out.print(pc_sInfoTitle.toString());
            out.write(_jsp_string31);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string32);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string33);
            // Resource strings 85700, 85702, 85703 and 85704 label the four document rows, in that
            // order.
            out.print(pc_bnResource.resStr( 85700 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string35);
            // The package link carries PkgKey with the key found above and uses the package or
            // project name as its text, without underline.
            out.print(pc_bnMainFrame.getPkgHyperlink(
          1,
          "PkgKey="+String.valueOf(pc_lAssociatedPackageKey),
          pc_sAssociatedPackageName,
          "style=\"text-decoration: none\""));
            out.write(_jsp_string36);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string32);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string33);
            out.print(pc_bnResource.resStr( 85702 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string37);
            // A null name reaches print as a null String, which JspWriter writes as the text null;
            // otherwise the name is HTML-encoded. The description and type name below follow the
            // same rule.
            out.print(pc_sDocName == null ? null : pc_bnHTMLUtils.getHTMLEncode(pc_sDocName));
            out.write(_jsp_string36);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string32);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string33);
            out.print(pc_bnResource.resStr( 85703 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string37);
            out.print(pc_sDescription == null ? null : pc_bnHTMLUtils.getHTMLEncode(pc_sDescription));
            out.write(_jsp_string38);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string32);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string33);
            out.print(pc_bnResource.resStr( 85704 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string39);

   // Get type information
   DocType oDocType = null;
   try{
      // Looks up the type by its key in the project's type collection. Any failure, including a
      // missing type, is only traced and leaves oDocType null.
      Integer pc_oDocTypeKey = new Integer(pc_lDocTypeKey);
      oRPXInstance.getBeanRPX();
      oDocType = new DocType(oDocTypes.getItem(pc_oDocTypeKey, 1));
   }
   catch(Exception e){
      pc_bnTrace.trace("reqdocdelete_page: failed to get doctype: " + e);
   }

   String pc_sDocTypeNam = null;

   try{
      // With a null oDocType this call throws; the catch traces it, and the type name stays null.
      pc_sDocTypeNam = oDocType.getName();
   }
   catch(Exception e){
      pc_bnTrace.trace("reqdocsdelete_page: failed to get name of doctype: " + e);
   }

            out.write(_jsp_string40);
            out.print(pc_sDocTypeNam == null ? null : pc_bnHTMLUtils.getHTMLEncode(pc_sDocTypeNam));
            out.write(_jsp_string41);
            // Resource string 42012 heads the version section, and 42013 to 42017 label its five
            // rows.
            out.print(pc_bnResource.resStr(42012));
            out.write(_jsp_string42);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string43);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string44);
            out.print(pc_bnResource.resStr( 42013 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string45);
 // The version cell links to the document, passing 3 where the earlier document URL passed 1, and
 // uses the encoded version text or the non-breaking space as the link text.
 if(pc_sVersion != null){

            out.println(pc_bnMainFrame.getDocHyperlink(3,
                                       "DocKey="+incomingDocKey,
                                       pc_sVersion, null));
 }
 else{
            out.println(pc_sEmptyCell);
 }

            out.write(_jsp_string46);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string43);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string44);
            out.print(pc_bnResource.resStr( 42014 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string45);
            out.print(pc_sUserHyperlink);
            out.write(_jsp_string46);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string43);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string44);
            out.print(pc_bnResource.resStr( 42015 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string45);
            out.print(pc_sVersionLabel);
            out.write(_jsp_string46);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string43);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string44);
            out.print(pc_bnResource.resStr( 42016 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string45);
            out.print(pc_sVersionDate);
            out.write(_jsp_string46);
            out.print( pc_sColWidth1 );
            out.write(_jsp_string43);
            out.print( pc_sColWidth2 );
            out.write(_jsp_string44);
            out.print(pc_bnResource.resStr( 42017 ));
            out.write(_jsp_string34);
            out.print( pc_sColWidth3 );
            out.write(_jsp_string47);
            // The first reason line shares the label's row; with no lines, the cell holds a
            // non-breaking space instead.
            out.print( pc_aReasonParts.length > 0 ? pc_aReasonParts[0]:pc_sEmptyCell);
            out.write(_jsp_string48);

      int iLen = pc_aReasonParts.length;
      // Each remaining line follows a line break, so in the two-part example above Fix B appears
      // on its own line under Fix A.
      for (int pc_j =1; pc_j < iLen; pc_j++) {

            out.write(_jsp_string49);
            out.print(pc_aReasonParts[pc_j]);
            out.write(_jsp_string50);

      }

            out.write(_jsp_string51);
  // The footer is included with flush set to true, so the buffered output is sent first and the
  // response is committed from this point on.
  JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

            out.write(_jsp_string52);
                  out.print(pc_bnTrace.outputTraces());
            out.write(_jsp_string53);

   // On the normal end, the instance goes back to its pool before the method returns.
   pc_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
   return;
    }
    catch (Exception e) {
      // Release the RPX connection before passing the error on
      if (oRPXInstance != null) {
        // Any exception from the rendering releases the instance and is rethrown, reaching the
        // outer catch, which passes it to handlePageException.
        pc_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocProperties_Page.jsp");
      }
      throw e;
    }
  }

 // If the user has an online doc request, forward to the page binding it to the active session.
 if(isOnlineDocRequest(request))
 {
 
                  // Reached only by sessions without a login. The space written first sits in the
                  // unflushed buffer and is dropped when the forward clears it.
                  out.write(_jsp_string3);
                  pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                  return;
 }

  
  // Worked cases: /app/DocProperties_Page.jsp?DocKey=7 is none of popup, menu, explorer or
  // excluded, so it gets the remembered-page redirect; /app/Foo_Ctl.jsp is forwarded to the login
  // page; a URI containing Popup, or a query containing Export, falls through to the opener script
  // below.
  if (!(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request))&& !isNotValid(request)) {
    if(isCtl(request)){

                  out.write(_jsp_string3);
                  pageContext.forward("Login_Page.jsp");
                  return;
    }

      // Remember the requested page so it can be resumed after login
      String pc_sRequestPage = request.getRequestURI();
      // The URI and query are saved under s_sRequestPage with the first showMainFrame=true
      // removed. For example, /app/DocProperties_Page.jsp?DocKey=7&showMainFrame=true becomes
      // /app/DocProperties_Page.jsp?DocKey=7& with its trailing ampersand.
      if (request.getQueryString() != null) {
        pc_sRequestPage = pc_sRequestPage + "?" + request.getQueryString();
      }
      // replaceFirst takes a regular expression; this pattern has no special characters, so it
      // matches the literal text.
      pc_sRequestPage = pc_sRequestPage.replaceFirst("showMainFrame=true","");
      session.setAttribute("s_sRequestPage", pc_sRequestPage );


      
                  out.write(_jsp_string7);
                  out.write(_jsp_string8);

 String pc_sOriginalQuery = request.getQueryString();

 // A new BeanHTMLUtils encodes the query string before it is printed inside the script's string
 // literal.
 BeanHTMLUtils pc_oHTMLUtls = new BeanHTMLUtils();
 if(pc_sOriginalQuery != null){

         pc_sOriginalQuery = pc_oHTMLUtls.getHTMLEncode(pc_sOriginalQuery);
         // Each &AMP; in the encoded text is turned back into a bare ampersand, so that form of
         // encoded ampersand reads as a parameter separator again, while other encoded characters
         // stay escaped.
         pc_sOriginalQuery = pc_sOriginalQuery.replaceAll("&AMP;","&");

                  out.write(_jsp_string9);
                  out.print( pc_sOriginalQuery );
                  out.write(_jsp_string10);
 }
 else
 {

                  out.write(_jsp_string11);
 }

                  out.write(_jsp_string12);
            // This return ends the request inside the outer try, so the finally still releases the
            // page context.
            return;

  }

                  // Reached by popups, menus, explorer pages and excluded URIs without a login;
                  // the script sends the opener window, not the popup, to the login page.
                  out.write(_jsp_string4);
                  out.write(_jsp_string5);
                  out.write(_jsp_string6);
            return;

    } catch (java.lang.Throwable t) {
	// A SkipPageException ends the page without an error. Anything else first clears the unflushed
	// output, when there is a buffer, and then goes to handlePageException, with no error page
	// configured above.
	if (!(t instanceof SkipPageException)){
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
		out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	} else {
	    if (t instanceof WsSkipPageException)
		((WsSkipPageException) t).printStackTraceIfTraceEnabled();
	}
    } finally {
        // Runs on every exit, whether a normal return, an early return or an exception, and
        // returns the page context to the factory that issued it.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
}

}
