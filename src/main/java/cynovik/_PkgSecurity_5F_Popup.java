/*
 * Renders a page that shows and edits the access permissions of one package in a project, but only
 * for a session whose s_bLogin attribute is true. For such a session, _jspService first creates or
 * reuses shared helper objects in page, session and application scope. It initializes them in a
 * fixed order (configuration, resources, then the project services), opens or reuses the project
 * through a pooled instance, and checks that project security is on and that the user may change
 * it. It then writes the HTML, including the permission table and a form that posts to
 * PkgSecurity_Ctl.jsp, and releases the pooled instance in a finally block whichever way rendering
 * ends. For a session without login, URI and cookie tests choose between forwarding to an
 * online-document page, a script that sends the top window to the login page, and a server-side
 * forward to that page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._RootPackage;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.EnumPkgPermissions;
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

import javax.servlet.ServletConfig;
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
 * Page servlet whose only state is static; all per-request data lives in locals and in scoped
 * page-context attributes.
 */
public final class _PkgSecurity_5F_Popup extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Paths of the eight included fragments, each followed by a modification stamp; the static block
   * fills every slot, and getDependants hands out this array.
   */
  private static String[] _jspx_dependants = new String[8];
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;
  /**
   * Fixed text chunks are written verbatim between the dynamic values; they are built once as char
   * arrays, so each write needs no conversion.
   */
  private static final char[] _jsp_string1 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_string2 = "\r\n".toCharArray();
  private static final char[] _jsp_string3 = " ".toCharArray();
  /**
   * _jsp_string4 to _jsp_string6 form the whole page sent to a popup, menu or similar request
   * without login: a script that moves the opener's top window (or this window's top) to
   * Login_Page.jsp and closes the popup after a short delay.
   */
  private static final char[] _jsp_string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] _jsp_string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
      .toCharArray();
  private static final char[] _jsp_string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
      .toCharArray();
  /**
   * _jsp_string7 to _jsp_string12 form the login redirect for other pages without login; when
   * there is a query string it is printed between _jsp_string9 and _jsp_string10, so the URL
   * becomes 'Login_Page.jsp?' + "a=1&b=2".
   */
  private static final char[] _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
      .toCharArray();
  private static final char[] _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] _jsp_string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
      .toCharArray();
  private static final char[] _jsp_string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
      .toCharArray();
  private static final char[] _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_string14 = " \r\n".toCharArray();
  private static final char[] _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] _jsp_string16 = "\r\n<html>\r\n\t<head>\r\n\t    ".toCharArray();
  private static final char[] _jsp_string17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] _jsp_string18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] _jsp_string19 = "\r\n\t    ".toCharArray();
  private static final char[] _jsp_string20 = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
  /**
   * Ends with the help URL's query marker; the page prints Context right after it, and
   * _jsp_string22 continues with =' + sDest, giving /ReqWeb/help/Help_Frame.jsp?Context=<topic>.
   */
  private static final char[] _jsp_string21 = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?"
      .toCharArray();
  private static final char[] _jsp_string22 = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n"
      .toCharArray();
  private static final char[] _jsp_string23 = "\r\n\t    <link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgSecurity.css\">\r\n\t    <title>"
      .toCharArray();
  /**
   * Loads the dojo layout widgets and opens a script block whose permission variables are filled
   * from EnumPkgPermissions between _jsp_string24 and _jsp_string29, so that PkgSecurity_JS.js,
   * loaded afterwards, sees the same codes as the server.
   */
  private static final char[] _jsp_string24 = "</title>\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tvar djConfig = {isDebug: true};\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"dojo101/dojo/dojo.js\"></script>\r\n\t\t<script language=\"JavaScript\" type=\"text/javascript\">\r\n\t\t\tdojo.require(\"dijit.layout.LayoutContainer\");\r\n\t\t\tdojo.require(\"dijit.layout.ContentPane\");\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tvar ePermissionRead = "
      .toCharArray();
  private static final char[] _jsp_string25 = ";\r\n\t\t\tvar ePermissionUpdate = ".toCharArray();
  private static final char[] _jsp_string26 = ";\r\n\t\t\tvar ePermissionCreate = ".toCharArray();
  private static final char[] _jsp_string27 = ";\r\n\t\t\tvar ePermissionDelete = ".toCharArray();
  private static final char[] _jsp_string28 = ";\r\n\t\t\tvar ePermissionInherit = ".toCharArray();
  private static final char[] _jsp_string29 = ";\r\n\t\t\tvar sImageTitleBlankInherit = '".toCharArray();
  private static final char[] _jsp_string30 = "';\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"PkgSecurity_JS.js\" language=\"JavaScript\"></script>\r\n\t</head>\r\n\t<body>\r\n\t\t<div dojoType=\"dijit.layout.LayoutContainer\" style=\"width: 100%; height: 100%; overflow: auto;\">\r\n\t\t\t\r\n\t\t\t<div dojoType=\"dijit.layout.ContentPane\" layoutAlign=\"top\" style=\"background-color: #E7E3EF\">\r\n    \t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td class=\"topBanner\" align=\"left\" valign=\"top\">"
      .toCharArray();
  private static final char[] _jsp_string31 = "</td>\r\n\t\t\t\t\t\t<td class=\"topBanner\" align=\"right\" valign=\"top\">\r\n\t\t\t\t\t\t\t<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"JavaScript:OpenHelpAboutWindow()\">"
      .toCharArray();
  private static final char[] _jsp_string32 = "</a></td>\r\n\t\t\t\t\t\t\t\t\t<td>".toCharArray();
  private static final char[] _jsp_string33 = "</td>\r\n\t\t\t\t\t\t\t\t\t<td> <span class=\"separator\">".toCharArray();
  private static final char[] _jsp_string34 = "</span></td>\r\n\t\t\t\t\t\t\t\t\t<td>".toCharArray();
  private static final char[] _jsp_string35 = "</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"javascript:rwExitTool(false)\" target=\"_top\">"
      .toCharArray();
  private static final char[] _jsp_string36 = "</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\" nowrap><a class=\"toplink\" href=\"javascript:rwExitTool(true)\" target=\"_top\">"
      .toCharArray();
  private static final char[] _jsp_string37 = "</td>\r\n\t\t\t\t\t\t\t\t\t<td align=\"right\">".toCharArray();
  private static final char[] _jsp_string38 = "</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\t        \t\t\t\r\n\t\t\t</div>\r\n\t\t\t\r\n\t\t\t<fieldset ><legend class=\"legend\"> "
      .toCharArray();
  /**
   * The fieldset width printed after this chunk is the pixel count held in defaultLength.
   */
  private static final char[] _jsp_string39 = "</legend>\r\n\t\t\t<br/>\r\n\t\t\t<div dojoType=\"dijit.layout.ContentPane\" id=\"PkgAdminContentPane1\" layoutAlign=\"client\">\r\n\t\t\t\t\t<fieldset style=\"width:"
      .toCharArray();
  private static final char[] _jsp_string40 = "px\"><legend> ".toCharArray();
  private static final char[] _jsp_string41 = "</legend>\r\n\t\t\t\t\t<table width=\"100%\" border=\"0\">\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td width=\""
      .toCharArray();
  private static final char[] _jsp_string42 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] _jsp_string43 = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t\t"
      .toCharArray();
  private static final char[] _jsp_string44 = "\r\n\t\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] _jsp_string45 = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string46 = "\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td width=\""
      .toCharArray();
  private static final char[] _jsp_string47 = "\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string48 = "\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t\t</fieldset>\r\n\t\t\t\t\t\r\n\t\t\t\t\t&nbsp;<p/><p/>\r\n\t\t\t\t\t"
      .toCharArray();
  /**
   * The action is completed with PkgKey=<key>, so a post carries the package key back; the form
   * holds no inputs in this markup.
   */
  private static final char[] _jsp_string49 = "\r\n\t\t\t</div>\r\n\t\t\t\r\n\t\t\t</fieldset>\r\n\t\t\t<form id=\"PkgPermissionsForm\" name=\"PkgPermissionsForm\" action=\"PkgSecurity_Ctl.jsp?"
      .toCharArray();
  private static final char[] _jsp_string50 = "=".toCharArray();
  private static final char[] _jsp_string51 = "\" method=\"post\">\r\n\t\t\t</form>\r\n\t\t\t<br>\r\n\t\t\t\r\n\t\t\t".toCharArray();
  private static final char[] _jsp_string52 = "\r\n\t\t\t".toCharArray();
  /**
   * Both status spans start with class Hidden, so neither message shows until the class changes on
   * the client.
   */
  private static final char[] _jsp_string53 = "\r\n\t\t\t\r\n\t\t\t<div dojoType=\"dijit.layout.ContentPane\" id=\"AdminStatusBar1\" layoutAlign=\"bottom\" style=\"background-color: #E7E3EF;\">\r\n\t\t\t\t<span id=\"rwStatusSaved\" class=\"Hidden\">\r\n\t\t\t\t\t"
      .toCharArray();
  private static final char[] _jsp_string54 = "\r\n\t\t\t\t</span>\r\n\t\t\t\t<span id=\"rwStatusModified\" class=\"Hidden\">\r\n\t\t\t\t\t"
      .toCharArray();
  private static final char[] _jsp_string55 = "\r\n\t\t\t\t</span>\t\r\n\t\t\t</div>\r\n\t</div>\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static
  {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    _jspx_dependants[7] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
  }

  /**
   * Returns the shared static array itself, so a caller that changes an element changes what every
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
   * True when the request URI contains any of five markers, matched as plain substrings anywhere
   * in the path; for example /ReqWeb/PkgSecurity_Popup.jsp matches on Popup. Used only for
   * sessions without login, to pick the close-popup login script.
   */
  private static boolean isPopup(HttpServletRequest req)
  {
    String reqStr = req.getRequestURI();

    return (reqStr.indexOf("Browser") != -1) || 
      (reqStr.indexOf("Popup") != -1) || 
      (reqStr
      .indexOf("ReqCreateFromAM_Ctl") != -1) || 
      (reqStr.indexOf("ReqTabbedProp_Ctl") != -1) || 
      (reqStr.indexOf("CQIntHandler_Ctl") != -1);
  }

  /**
   * Substring test, so any URI containing _Menu.jsp counts, even when it appears in a directory
   * name.
   */
  private static boolean isMenu(HttpServletRequest req) {
    String reqStr = req.getRequestURI();

    return reqStr.indexOf("_Menu.jsp") != -1;
  }

  /**
   * Marks control pages by the _Ctl.jsp substring. It is checked after isPopup, so a URI matching
   * both, such as one containing ReqTabbedProp_Ctl.jsp, gets the login script rather than the
   * forward.
   */
  private static boolean isCtl(HttpServletRequest req) {
    String reqStr = req.getRequestURI();
    return reqStr.indexOf("_Ctl.jsp") != -1;
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
    String reqStr = req.getRequestURI();
    return reqStr.indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * True for the main frame page, or for any query string containing Export, for example
   * ?Action=Export; the null check means a request without a query is judged by its URI alone.
   */
  private static boolean isNotValid(HttpServletRequest req) {
    String qry = req.getQueryString();
    String reqStr = req.getRequestURI();

    return (reqStr.indexOf("MainFrame.jsp") != -1) || (
      (qry != null) && (
      qry
      .indexOf("Export") != -1));
  }

  /**
   * Looks only at the cookie name, not its value, so any OnlineDocRequest cookie counts. When the
   * request has no cookies, getCookies returns null, and the resulting exception is caught and
   * reported as false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest req)
  {
    try {
      Cookie[] cookies = req.getCookies();
      for (int i = 0; i < cookies.length; i++) {
        Cookie cookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest")) {
          return true;
        }
      }

      return false;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  /**
   * Delegates to the session-scoped ServGetParams stored under s_svGetParams (scope 3 is session
   * scope), so it needs that bean to be stored first; otherwise the cast yields null and the call
   * throws.
   */
  private static String getParameter(PageContext pageContext, String param)
  {
    ServGetParams getParams = (ServGetParams)pageContext
      .getAttribute("s_svGetParams", 3);
    return getParams.getParameter(pageContext, param);
  }

  /**
   * Same lookup and precondition as getParameter, for the multi-valued form.
   */
  private static String[] getParameterValues(PageContext pageContext, String param)
  {
    ServGetParams getParams = (ServGetParams)pageContext
      .getAttribute("s_svGetParams", 3);
    return getParams.getParameterValues(pageContext, param);
  }

  /**
   * Only one path renders the package page: a logged-in session whose set-up steps all succeed.
   * Every other outcome is an early return after an error, a forward or a login redirect. The
   * Throwable handler and the finally block deal with failures and release the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments mean no error page, a session is required, an 8192-character buffer and
      // auto-flush; while less than a full buffer has been written, later header changes and
      // forwards still take effect.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      // Replaces the plain type set before the page context existed, so the response declares
      // UTF-8; the request encoding only affects parameters that have not been read yet.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");

      // Both branches send headers that stop the browser from caching the page; Expires 0 puts the
      // expiry at the epoch.
      String userAgent = request.getHeader("USER-AGENT");
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1))
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      else
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }

      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

      // The page renders only when s_bLogin holds true. A missing attribute or false falls through
      // to the redirect logic after this block, and a value of another type fails the cast and
      // reaches the Throwable handler.
      Boolean user_guid_cookie = (Boolean)session.getAttribute("s_bLogin");
      if ((user_guid_cookie != null) && (user_guid_cookie.booleanValue()))
      {
        out.write(_jsp_string1);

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

        out.write(_jsp_string1);

        out.write(_jsp_string2);
        // Each shared object below is fetched or created while holding a lock on its scope's
        // holder, so two concurrent requests cannot create two instances; scope 1 is page, 3
        // session and 4 application.
        BeanApplication g_bnApplication;
        synchronized (application) {
          g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
          if (g_bnApplication == null) {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
          }
        }

        out.write(_jsp_string2);
        BeanResource g_bnResource;
        synchronized (application) {
          g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
          if (g_bnResource == null) {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, 4);
          }
        }

        out.write(_jsp_string2);
        // Page scope means a new trace bean for every request, unlike the session and application
        // objects, which persist.
        BeanTrace p_bnTrace;
        synchronized (pageContext) {
          p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
          if (p_bnTrace == null) {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
          }
        }

        out.write(_jsp_string2);
        BeanHTMLUtils s_bnHTMLUtils;
        synchronized (session) {
          s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
          if (s_bnHTMLUtils == null) {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
          }
        }

        out.write(_jsp_string2);
        ServRedir p_svRedir;
        synchronized (pageContext) {
          p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
          if (p_svRedir == null) {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, 1);
          }
        }

        out.write(_jsp_string2);
        ServRefresh s_svRefresh;
        synchronized (session) {
          s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
          if (s_svRefresh == null) {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
          }
        }

        out.write(_jsp_string2);
        ServSession s_svSession;
        synchronized (session) {
          s_svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
          if (s_svSession == null) {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, 3);
          }
        }

        out.write(_jsp_string2);
        ServGetParams s_svGetParams;
        synchronized (session) {
          s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
          if (s_svGetParams == null) {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
          }
        }

        out.write(_jsp_string2);
        ServTabbedReqProps s_svTabbedReqProps;
        synchronized (pageContext) {
          s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
          if (s_svTabbedReqProps == null) {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
          }
        }

        out.write(_jsp_string2);
        ServLocation p_svLocation;
        synchronized (pageContext) {
          p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
          if (p_svLocation == null) {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, 1);
          }
        }

        out.write(_jsp_string2);
        BeanMainFrame s_bnMainFrame;
        synchronized (session) {
          s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
          if (s_bnMainFrame == null) {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
          }
        }

        out.write(_jsp_string2);
        ServCookies p_svCookies;
        synchronized (session) {
          p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
          if (p_svCookies == null) {
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies, 3);
          }
        }

        out.write(_jsp_string1);
        out.write(_jsp_string2);

        out.write(_jsp_string13);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string14);

        out.write(_jsp_string1);
        out.write(_jsp_string2);

        out.write(_jsp_string1);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        // The help bean is shared by the whole application and set up once.
        BeanHelp g_bnHelp;
        synchronized (application) {
          g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
          if (g_bnHelp == null) {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
          }
        }

        out.write(_jsp_string2);

        // Help setup depends on g_bnResource, which may still be uninitialized at this point
        // because it is set up further down; getInitialized is checked on every request, so setup
        // is tried again later.
        if (!(g_bnHelp.getInitialized()))
          g_bnHelp.initialize(g_bnResource);
        if (!(g_bnHelp.getInitialized()))
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

        out.write(_jsp_string1);
        out.write(_jsp_string2);

        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        p_bnTrace.setServletContext(application);
        p_bnTrace.setSession(session);
        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);

        // The log flag is cached in the session and read from the request parameter only while the
        // session holds none; storing null leaves the attribute unset, so a later request can
        // still supply it.
        String log = (String)session.getAttribute("log");
        if (log == null) {
          log = getParameter(pageContext, "log");
          session.setAttribute("log", log);
        }

        // A value above zero turns tracing on and zero or less turns it off, while non-numeric
        // text keeps the current setting; log=1 gives true and log=0 gives false. The result is
        // then copied to the helpers below.
        if (log != null)
          try {
            p_bnTrace.setShowTraces((0 < Integer.parseInt(log)));
          }
          catch (Exception ignored)
          {
          }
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

        // Objects kept across requests are bound to the new page context instead of being
        // initialized again; the same pattern repeats for the other session and page helpers.
        if (!(p_svRedir.getInitialized())) {
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
          p_svRedir.initialize(pageContext);
        }
        else {
          p_svRedir.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Traces collected so far are written into the response after each set-up step.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());

        // The application object is configured once per application from
        // WEB-INF/classes/config.txt under the web root. A root of /srv/app yields
        // /srv/app/WEB-INF/classes/config.txt, and the separator check avoids doubling a trailing
        // separator.
        if (!(g_bnApplication.getInitialized())) {
          p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

          String configPath = pageContext.getServletContext().getRealPath("/");
          if (!(configPath.endsWith(File.separator))) {
            configPath = configPath + File.separator;
          }
          configPath = configPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
          File configFile = new File(configPath);
          // A missing or unreadable file stops the request after queuing an error that points to
          // the login page; the bean stays uninitialized, so the check repeats on the next
          // request.
          if ((!(configFile.exists())) || (!(configFile.canRead())))
          {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");

            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            return;
          }
          // A failure here is only traced, and processing continues with the bean uninitialized.
          try {
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(configPath);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception e) {
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());

        // Has to follow the application step, because the resource locale is built from the
        // application's language and country settings.
        if (!(g_bnResource.getInitialized())) {
          p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try {
            g_bnResource.setServletContext(application);
            g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
          }
          catch (Exception e) {
            g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());

        // Refresh and session services are reset per request the same way; s_svSession later
        // supplies the project path and the user's credentials.
        if (!(s_svRefresh.getInitialized())) {
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          s_svRefresh.initialize(pageContext); } else {
          s_svRefresh.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());

        if (!(s_svSession.getInitialized())) {
          p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
          s_svSession.initialize(pageContext); } else {
          s_svSession.setPageContext(pageContext);
          p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());

        // The HTML utilities need only the servlet context and session, and are initialized once
        // per session.
        if (!(s_bnHTMLUtils.getInitialized())) {
          p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

          s_bnHTMLUtils.setServletContext(application);
          s_bnHTMLUtils.setSession(session);
          s_bnHTMLUtils.initialize();
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());

        if (!(p_svLocation.getInitialized())) {
          p_svLocation.initialize(pageContext); } else {
          p_svLocation.setPageContext(pageContext);
        }
        if (!(s_svGetParams.getInitialized())) {
          s_svGetParams.initialize(pageContext); } else {
          s_svGetParams.setPageContext(pageContext);
        }
        if (!(s_svTabbedReqProps.getInitialized())) {
          s_svTabbedReqProps.initialize(pageContext); } else {
          s_svTabbedReqProps.setPageContext(pageContext);
        }
        // On first use the main-frame bean is initialized; on later requests it instead processes
        // the content-frame request together with the help bean.
        if (!(s_bnMainFrame.getInitialized()))
          s_bnMainFrame.initialize();
        else {
          s_bnMainFrame.processContentFrame(request, g_bnHelp);
        }

        if (!(p_svCookies.getInitialized())) {
          p_svCookies.initialize(pageContext); } else {
          p_svCookies.setPageContext(pageContext);
        }
        p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

        out.print(p_bnTrace.outputTraces());
        out.print(p_svLocation.outputTraces());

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

        out.write(_jsp_string1);
        out.write(_jsp_string2);
        // One pool manager is shared by the whole application; the project, user and explorer
        // services below are kept per session.
        RPXPoolManager s_bnRPXPoolMgr;
        synchronized (application) {
          s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
          if (s_bnRPXPoolMgr == null) {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
          }
        }

        out.write(_jsp_string2);
        ServProject s_svProj;
        synchronized (session) {
          s_svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);
          if (s_svProj == null) {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, 3);
          }
        }

        out.write(_jsp_string2);
        ServUser s_svUser;
        synchronized (session) {
          s_svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
          if (s_svUser == null) {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, 3);
          }
        }

        out.write(_jsp_string2);
        ServPkgExplorer s_svPkgExplorer;
        synchronized (session) {
          s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
          if (s_svPkgExplorer == null) {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, 3);
          }
        }

        out.write(_jsp_string15);

        // Connection settings come from the application bean; these calls are outside any try, so
        // a failure here goes to the Throwable handler.
        String rpxUserId = g_bnApplication.getRPXUserID().trim();
        String rpxDomain = g_bnApplication.getRPXDomain().trim();
        String rpxServer = g_bnApplication.getRPXServerName().trim();
        String rpxPassword = g_bnApplication.getRPXPassword().trim();
        String rpxInstallType = ""; int rpxInstallTypeInt = 0;

        int i = 0;

        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

        // Only install types 1 and 2 are accepted. Any other value, or a failure while reading it,
        // reaches the catch, which shows an error built from two resource strings and stops the
        // request.
        rpxInstallType = "1";
        try {
          rpxInstallType = g_bnApplication.getRPXInstallType().trim();
          p_bnTrace.trace("SvcRPXObjects: install type: " + rpxInstallType);

          if ((rpxInstallType.equals("1")) || (rpxInstallType.equals("2"))) {
            rpxInstallTypeInt = Integer.parseInt(rpxInstallType);
          }
          else
          {
            throw new IllegalStateException();
          }
        } catch (Exception e) {
          StringBuilder errStr = new StringBuilder();

          errStr.append(g_bnResource.resStr(85500)).append(g_bnResource.resStr(85303));

          p_svRedir.showError(errStr.toString(), "");

          out.print(p_svRedir.outputTraces());

          out.print(p_bnTrace.outputTraces());
          return;
        }

        out.print(p_bnTrace.outputTraces());

        // The three project services are prepared in order (index 0 project, 1 user, 2 package
        // explorer in the traces); if one still reports uninitialized after its attempt, rendering
        // stops with only the traces written.
        ServReqWebServlet[] svObjs = { s_svProj, s_svUser, s_svPkgExplorer };
        for (int x = 0; x < svObjs.length; ++x) {
          ServReqWebServlet svObj = svObjs[x];
          if (!(svObj.getInitialized())) {
            p_bnTrace.trace("SvcRPXObjects: servlet " + x + " is not initialized");
            svObj.initialize(pageContext); } else {
            svObj.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + x + " is initialized; reset page context");
          }
          out.print(p_bnTrace.outputTraces());
          out.print(svObj.outputTraces());

          if (!(svObj.getInitialized())) {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + x);
            return;
          }
        }

        // The online-document flag is true when the OnlineDocRequest parameter is present with any
        // value, or when the cookie of that name holds true in any letter case; a missing cookie
        // is ignored. The flag is kept in page scope as p_sOnlineDocRequest.
        boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
        try {
          String sServletPath = request.getServletPath();
          // Outside Login_Ctl.jsp, and only while the session lacks it, the JSESSIONID cookie is
          // stored as s_oJSESSIONID. substring(1) drops the leading slash; an empty servlet path
          // makes it throw, and the outer catch only traces.
          if ((sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1) && 
            (session.getAttribute("s_oJSESSIONID") == null)) {
            session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
          }

          try
          {
            onlineDocRequest = (onlineDocRequest) || 
              (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
              .equalsIgnoreCase("true"));
          }
          catch (Exception ignored) {
          }
          pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
        }
        catch (Exception e) {
          p_bnTrace.trace("JSESSIONID cookie is not set" + e);
        }

        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        out.write(_jsp_string2);
        BeanUtil p_bnUtil;
        synchronized (pageContext) {
          p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
          if (p_bnUtil == null) {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
          }
        }

        out.write(_jsp_string2);
        // Page-scoped, so each request gets a fresh security bean, which is initialized below once
        // the pooled instance is in place.
        BeanPkgSecurity p_bnPkgSecurity;

        synchronized (pageContext) {
          p_bnPkgSecurity = (BeanPkgSecurity)pageContext.getAttribute("p_bnPkgSecurity", 1);
          if (p_bnPkgSecurity == null) {
            p_bnPkgSecurity = new BeanPkgSecurity();
            pageContext.setAttribute("p_bnPkgSecurity", p_bnPkgSecurity, 1);
          }
        }

        out.write(_jsp_string2);

        Project project = null;

        // Column widths for the two info rows; 3% + 7% + 90% fill the table's full width.
        String idCell = "3%";
        String blankCell = "7%";
        String valueCell = "90%";

        com.bravoria.reqpro.rpx.Package pkg = null;
        _RootPackage rootPkg = null;
        RPXInstance rpxInsPkgSecurity = null;
        RPXPool rpxPoolPkgSecurity = null;
        try
        {
          // The pool is chosen by the session's extended project file path, and the instance by
          // this page's name. The instance is handed back in the finally block on every exit from
          // this try, including the early returns.
          rpxPoolPkgSecurity = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));

          rpxInsPkgSecurity = rpxPoolPkgSecurity.getRPX("PkgSecurity_Page.jsp");

          project = rpxInsPkgSecurity.getProject();
          // A project already open on the pooled instance is reused after rereading its info and
          // checking the session user against it; otherwise it is opened with the session's path,
          // host id and credentials. Either way the session records the project GUID.
          if (project != null)
          {
            s_svProj.readProjInfo(rpxInsPkgSecurity);
            s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
            s_svSession.setProjGUID(project.getGUID());
          }
          else {
            project = rpxInsPkgSecurity.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());

            s_svProj.readProjInfo(rpxInsPkgSecurity);

            s_svSession.setProjGUID(project.getGUID());
          }

          // Pool and instance go into page scope before p_bnPkgSecurity is initialized with this
          // same page context.
          synchronized (pageContext)
          {
            pageContext.setAttribute("oRPXPool", rpxPoolPkgSecurity, 1);
            pageContext.setAttribute("oRPXInstance", rpxInsPkgSecurity, 1);
          }

          p_bnPkgSecurity.initialize(pageContext);

          out.write(_jsp_string1);

          // A missing or non-numeric PkgKey leaves pkgKey at 0 and queues an error pointing to the
          // home page; processing continues.
          int pkgKey = 0;
          try
          {
            pkgKey = Integer.parseInt(getParameter(pageContext, "PkgKey"));
          } catch (Exception e) {
            p_bnTrace.trace("Pkg_Page: Exception occured while getting the package key");
            p_bnTrace.outputTraces();
            p_svRedir.showError(g_bnResource.resStr(88500), s_bnMainFrame.getHomePageURL());
          }

          // With project security off, or without the user's security permission, the content
          // frame is pointed at the package's modify page and an error sends the user to
          // MainFrame.jsp; the return still runs the finally block.
          if (!(project.isSecurityEnabled())) {
            s_bnMainFrame.setContentFrameURL("PkgMod_Page.jsp?PkgKey=" + pkgKey);
            p_svRedir.showError(g_bnResource.resStr(200190), "MainFrame.jsp");
            return;
          }
          try
          {
            // If the lookup with the first mode argument throws, the check is repeated with the
            // second; an exception from the retry is not caught here.
            if (!(project.getUser(s_svSession.getUserID(), 2).isHasProjectSecurityPermission())) {
              s_bnMainFrame.setContentFrameURL("PkgMod_Page.jsp?PkgKey=" + pkgKey);
              p_svRedir.showError(g_bnResource.resStr(200192), "MainFrame.jsp");
              return;
            }
          }
          catch (Exception e)
          {
            if (!(project.getUser(s_svSession.getUserID(), 4).isHasProjectSecurityPermission())) {
              s_bnMainFrame.setContentFrameURL("PkgMod_Page.jsp?PkgKey=" + pkgKey);
              p_svRedir.showError(g_bnResource.resStr(200192), "MainFrame.jsp");
              return;
            }
          }

          String pkgNm = "";
          String hierPath = "";

          int isRootPkg = 0;

          // The root package is recognized by comparing the key with the package explorer's root
          // ID, and is then handled through the separate root type.
          if (pkgKey == s_svPkgExplorer.getRootPackageID())
            isRootPkg = 1;
          else {
            isRootPkg = 0;
          }
          p_bnTrace.trace("Pkg_Page: Trying to get the package info from RPX");
          // Other packages are looked up by key and wrapped in a new Package object.
          try {
            if (isRootPkg != 0)
              rootPkg = project.GetRootPackage(false);
            else
              pkg = new com.bravoria.reqpro.rpx.Package(project.GetPackage(pkgKey, 1));
          }
          catch (Exception e) {
            // On failure the root package is fetched and refreshed, and an error carrying the
            // exception text is queued; rendering continues afterwards.
            rootPkg = project.GetRootPackage(false);
            rootPkg.Refresh(15, true);
            p_bnTrace.trace("Pkg_Page: Exception occcured while getting the package from project");
            p_bnTrace.outputTraces();
            StringBuilder errStr = new StringBuilder();

            errStr.append(g_bnResource.resStr(88501)).append("<br>").append(e.getMessage()).append("<br><br><br>").append(e.toString());

            p_svRedir.showError(errStr.toString(), "");
          }
          // Name and hierarchy path come from the package object chosen above. A failure queues an
          // error and leaves any value not yet read empty; with both empty the width works out to
          // 300.
          try
          {
            if (isRootPkg != 0) {
              pkgNm = rootPkg.getName();
              hierPath = rootPkg.GetHierarchyPathName();
            } else {
              pkg.getPackage();
              pkgNm = pkg.getName();
              hierPath = pkg.GetHierarchyPathName();
            }
          }
          catch (Exception e) {
            p_bnTrace.trace("Pkg_Page: Exception occured while getting the package information");
            p_bnTrace.outputTraces();
            StringBuilder errStr = new StringBuilder();

            errStr.append(g_bnResource.resStr(88502)).append("<br>").append(e.getMessage()).append("<br><br><br>").append(e.toString());

            p_svRedir.showError(errStr.toString(), "");
          }
          // Fieldset width in pixels is the longer of path and name plus 300. Name Reqs (4) and
          // path Root/Reqs (9) give 309; the starting 50 is always replaced.
          int defaultLength = 50;

          if (hierPath.length() > pkgNm.length()) {
            defaultLength = hierPath.length();
          }
          else defaultLength = pkgNm.length();

          defaultLength += 300;

          out.write(_jsp_string2);

          out.write(_jsp_string2);

          out.write(_jsp_string16);
          out.write(_jsp_string2);

          out.write(_jsp_string17);
          out.write(_jsp_string18);

          out.write(_jsp_string19);

          out.write(_jsp_string2);

          out.write(_jsp_string20);

          out.write(_jsp_string21);

          // Supplies the help parameter name between _jsp_string21 and _jsp_string22.
          out.print("Context");

          out.write(_jsp_string22);

          out.write(_jsp_string23);

          out.print(g_bnResource.resStr(200156));

          out.write(_jsp_string24);

          // Each permission constant is printed in its string form into the script variable opened
          // just before it.
          out.print(EnumPkgPermissions.ePermissionRead);

          out.write(_jsp_string25);

          out.print(EnumPkgPermissions.ePermissionUpdate);

          out.write(_jsp_string26);

          out.print(EnumPkgPermissions.ePermissionCreate);

          out.write(_jsp_string27);

          out.print(EnumPkgPermissions.ePermissionDelete);

          out.write(_jsp_string28);

          out.print(EnumPkgPermissions.ePermissionInherit);

          out.write(_jsp_string29);

          // Goes into sImageTitleBlankInherit inside single quotes; it contains no quote, so the
          // script literal stays closed.
          out.print("**Click save to get the inherited permission values or click reset to restore original permissions");

          out.write(_jsp_string30);

          out.print(s_bnHTMLUtils.getHTMLImg("RW_brand_small.jpg", g_bnResource.resStr(109000), "335", "30"));

          out.write(_jsp_string31);

          out.print(g_bnResource.resStr(89803));

          out.write(_jsp_string32);

          out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));

          out.write(_jsp_string33);

          out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));

          out.write(_jsp_string34);

          out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));

          out.write(_jsp_string35);

          out.print(g_bnResource.resStr(200163));

          out.write(_jsp_string32);

          out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));

          out.write(_jsp_string33);

          out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "11"));

          out.write(_jsp_string34);

          out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));

          out.write(_jsp_string36);

          out.print(g_bnResource.resStr(89804));

          out.write(_jsp_string32);

          out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", "", "5", "11"));

          out.write(_jsp_string37);

          out.print(s_bnHTMLUtils.getHTMLImg("ibmlogo.gif", "IBM"));

          out.write(_jsp_string38);

          out.print(g_bnResource.resStr(200182));

          out.write(_jsp_string39);

          out.print(defaultLength);

          out.write(_jsp_string40);

          out.print(g_bnResource.resStr(88503));

          out.write(_jsp_string41);

          out.print(idCell);

          out.write(_jsp_string42);

          out.print(blankCell);

          out.write(_jsp_string43);

          out.print(s_bnHTMLUtils.getHTMLControlLabel("PkgName", g_bnResource.resStr(23001)));

          out.write(_jsp_string44);

          out.print(valueCell);

          out.write(_jsp_string45);

          // Name and path are HTML-encoded before they enter the markup.
          out.print(s_bnHTMLUtils.getHTMLEncode(pkgNm));

          out.write(_jsp_string46);

          out.print(idCell);

          out.write(_jsp_string42);

          out.print(blankCell);

          out.write(_jsp_string43);

          out.print(g_bnResource.resStr(88504));

          out.write(_jsp_string44);

          out.print(valueCell);

          out.write(_jsp_string47);

          out.print(s_bnHTMLUtils.getHTMLEncode(hierPath));

          out.write(_jsp_string48);

          // The permission table comes from p_bnPkgSecurity for whichever package object was
          // loaded, root or regular.
          if (isRootPkg != 0) {
            out.println(p_bnPkgSecurity.getPkgPermissionsHTML(project, rootPkg));
          }
          else {
            out.println(p_bnPkgSecurity.getPkgPermissionsHTML(project, pkg));
          }

          out.write(_jsp_string49);

          // Completes the form action as PkgSecurity_Ctl.jsp?PkgKey=<key>, for example PkgKey=42.
          out.print("PkgKey");

          out.write(_jsp_string50);

          out.print(pkgKey);

          out.write(_jsp_string51);

          // Save is a submit button wired to submitPkgSecForm, and Cancel a reset button wired to
          // rwCancel.
          out.print(p_bnPkgSecurity.getButton(g_bnResource
            .resStr(200008), "save.gif", " onclick=\"submitPkgSecForm(this)\"", "submit"));

          out.write(_jsp_string52);

          out.print(p_bnPkgSecurity.getButton(g_bnResource
            .resStr(200009), "cancel.gif", " onclick=\"rwCancel(this)\"", "reset"));

          out.write(_jsp_string53);

          // The saved and modified messages are both written, each with its icon, inside the
          // hidden status spans.
          out.print(s_bnHTMLUtils.getHTMLImg("ok.gif", g_bnResource
            .resStr(200185), "16", "16", null, "top"));

          out.write(_jsp_string3);

          out.print(g_bnResource.resStr(200185));

          out.write(_jsp_string54);

          out.print(s_bnHTMLUtils.getHTMLImg("err_warning_triangle.gif", g_bnResource
            .resStr(200188), "16", "16", null, "top"));

          out.write(_jsp_string3);

          out.print(g_bnResource.resStr(200188));

          out.write(_jsp_string55);
          // Normal end of the logged-in path; the finally block below still releases the pooled
          // instance.
          return;
        }
        catch (Exception e)
        {
          // Exceptions are rethrown unchanged, so the outer Throwable handler sees them after the
          // finally block has released the instance.
          throw e;
        } finally {
          // Returns the instance taken from the pool on success, on an early return or on an
          // exception.
          p_bnUtil.releaseRPXInstance(rpxPoolPkgSecurity, rpxInsPkgSecurity, "PkgSecurity_Ctl.jsp");
        }
      }

      // Only sessions without login reach this point. A request carrying an OnlineDocRequest
      // cookie is forwarded to the document binding page; the space written first sits in the
      // buffer, which the forward discards.
      if (isOnlineDocRequest(request)) {
        out.write(32);
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      }

      // Requests that are not a full page in the main window get the script that focuses the
      // opener, loads the login page into the opener's top window and closes this window after a
      // delay, or loads the login page in this window's top when there is no opener.
      if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || 
        (isMenu(request)) || 
        (isNotValid(request))) {
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        out.write(_jsp_string6);
        return;
      }

      // Remaining control pages are forwarded to the login page on the server side.
      if (isCtl(request)) {
        out.write(32);
        pageContext.forward("Login_Page.jsp");
        return;
      }

      // The full requested address with its query is kept in the session as s_sRequestPage, with
      // showMainFrame=true removed once; /A_Page.jsp?showMainFrame=true&k=1 becomes
      // /A_Page.jsp?&k=1.
      String reqStr = request.getRequestURI();
      if (request.getQueryString() != null) {
        reqStr = reqStr + "?" + request.getQueryString();
      }

      reqStr = reqStr.replaceFirst("showMainFrame=true", "");
      session.setAttribute("s_sRequestPage", reqStr);

      out.write(_jsp_string7);
      out.write(_jsp_string8);

      // The browser is then sent to the login page with the original query appended, or with none
      // when the request had no query.
      String query = request.getQueryString();
      BeanHTMLUtils htmlUtils = new BeanHTMLUtils();

      if (query != null) {
        // The query is HTML-encoded before it goes into the JavaScript string, then "&AMP;" is
        // turned back into "&" so the parameter separators survive. For example "a=1&b=2" comes
        // out again as "a=1&b=2".
        query = htmlUtils.getHTMLEncode(query).replaceAll("&AMP;", "&");
        out.write(_jsp_string9);
        out.print(query);
        out.write(_jsp_string10);
      }
      else {
        out.write(_jsp_string11);
      }

      out.write(_jsp_string12);
    }
    catch (Throwable t) {
      // Ordinary failures discard any buffered output and go to the container's page exception
      // handling. Skip-page exceptions end the page quietly, printing a stack trace only when the
      // runtime's trace is enabled.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else
      {
        if (t instanceof WsSkipPageException) {
          WsSkipPageException wst = (WsSkipPageException)t;
          wst.printStackTraceIfTraceEnabled();
        }
      }
    }
    finally {
      // Releases the page context on every exit once a factory has been obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
