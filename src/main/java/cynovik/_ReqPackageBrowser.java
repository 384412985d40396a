/*
 * Serves a popup package picker. A logged-in user picks a package in the explorer tree and posts
 * it back, and the page hands the chosen package to the explorer service's update method for the
 * requirement, view or document it was opened for. Users who are not logged in are sent to the
 * login page instead. _jspService first checks the session login flag. It then creates or reuses
 * the application, session and page scoped beans, initializes them, and borrows a project instance
 * from a pool keyed by the session's project file path. Request parameters and the IDs remembered
 * by the session's package explorer service choose the item and the layout. Each layout is built
 * from the static HTML fragments around one explorer tag rendered by displayExplorerTag0 or
 * displayExplorerTag1.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqpro.rpx._Package;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.PackageExplorerTag;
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
import com.bravoria.reqweb.webclasses.ServView;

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
 * JspServlet class for /ReqPackageBrowser.jsp
 */
public final class _ReqPackageBrowser extends HttpJspBase
    implements JspClassInformation {

  /**
   * Eleven page paths, each with a number and a timestamp, handed out unchanged by getDependants;
   * the entries at indexes 9 and 10 repeat those at 7 and 8.
   */
  private static String[] _depends = new String[11];
  static{
    _depends[0] = "/WEB-INF/PackagesTagLib.tld^1432071969959^Tue May 19 17:46:09 EDT 2015";
    _depends[1] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _depends[2] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _depends[3] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _depends[4] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _depends[5] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _depends[6] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _depends[7] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
    _depends[8] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
    _depends[9] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
    _depends[10] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
  }

  private static boolean _jspx_debugClassFile = false;
  /**
   * Fixed version text returned by getVersionInformation; the debug flag above is likewise only
   * read back by isDebugClassFile.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");

  /**
   * Returns the static array itself rather than a copy, so any change a caller makes to it is seen
   * by every later caller.
   */
  public String[] getDependants() {
    return _depends;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_debugClassFile;
  }
  /**
   * The _jspx_html_N arrays below are fixed pieces of the response, converted to char arrays once
   * at class load. _jspService writes them in a set order, interleaved with computed values, so a
   * fragment that opens a tag or script relies on a later fragment to close it.
   */
  private final static char[] _jspx_html_1;
  
  static {
  _jspx_html_1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"> \r\n".toCharArray();
  }
  private final static char[] _jspx_html_2;
  
  static {
  _jspx_html_2 = "\r\n".toCharArray();
  }
  private final static char[] _jspx_html_3;
  
  static {
  _jspx_html_3 = " ".toCharArray();
  }
  private final static char[] _jspx_html_4;
  
  static {
  // Fragments 4 to 6 form the complete page written to a user who is not logged in when the
  // request counts as a popup, menu, explorer or invalid page.
  _jspx_html_4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  }
  private final static char[] _jspx_html_5;
  
  static {
  // The script's ShowLoginPage focuses the window that opened this popup, points that window's top
  // frame at Login_Page.jsp and closes the popup after 300 ms. A window with no opener is
  // redirected to the login page itself.
  _jspx_html_5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  }
  private final static char[] _jspx_html_6;
  
  static {
  _jspx_html_6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }
  private final static char[] _jspx_html_7;
  
  static {
  // Fragments 7 to 12 form the login redirect page for ordinary pages. _jspService writes either
  // fragment 9, the query string and fragment 10, or fragment 11 alone, between fragments 8 and
  // 12.
  _jspx_html_7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_8;
  
  static {
  _jspx_html_8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_9;
  
  static {
  // Ends with an opening double quote; the HTML-encoded query string is printed right after it,
  // and fragment 10 supplies the closing quote, so the script line reads 'Login_Page.jsp?'
  // followed by the quoted query.
  _jspx_html_9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  }
  private final static char[] _jspx_html_10;
  
  static {
  _jspx_html_10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_11;
  
  static {
  _jspx_html_11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_12;
  
  static {
  _jspx_html_12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  }
  private final static char[] _jspx_html_13;
  
  static {
  _jspx_html_13 = "\r\n\r\n".toCharArray();
  }
  private final static char[] _jspx_html_14;
  
  static {
  _jspx_html_14 = "\r\n\t\t\r\n".toCharArray();
  }
  private final static char[] _jspx_html_15;
  
  static {
  _jspx_html_15 = " \r\n".toCharArray();
  }
  private final static char[] _jspx_html_16;
  
  static {
  _jspx_html_16 = "\r\n\r\n\r\n".toCharArray();
  }
  private final static char[] _jspx_html_17;
  
  static {
  // Opens the html element that both picker layouts write into; it is written only after the
  // parameter handling and before the view permission check.
  _jspx_html_17 = "\r\n<html>\r\n\r\n\t".toCharArray();
  }
  private final static char[] _jspx_html_18;
  
  static {
  _jspx_html_18 = "\r\n\t\t<head>\r\n\t\t\t<title>\r\n\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_19;
  
  static {
  _jspx_html_19 = "\r\n\t\t\t</title>\r\n\t\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_20;
  
  static {
  _jspx_html_20 = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
  }
  private final static char[] _jspx_html_21;
  
  static {
  // The help script stops mid-URL after "Help_Frame.jsp?"; _jspService prints the literal text
  // Context next, and fragment 22 continues with "=' + sDest", so the help frame receives the
  // topic under the parameter name Context.
  _jspx_html_21 = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
  }
  private final static char[] _jspx_html_22;
  
  static {
  _jspx_html_22 = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
  }
  private final static char[] _jspx_html_23;
  
  static {
  _jspx_html_23 = "\r\n\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_24;
  
  static {
  _jspx_html_24 = "<script language=\"JavaScript\">\r\n".toCharArray();
  }
  private final static char[] _jspx_html_25;
  
  static {
  // Picker script. UpdateOpenerPkg writes the chosen package name and id into the first form of
  // the opening window when it has one. Otherwise it fills this page's own packageValue and
  // hiddenPkgId inputs, which the server reads back when the form is posted.
  _jspx_html_25 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\ttry {\r\n\t\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\t\tg_oBrowserWindow.close();\r\n\t\t}\r\n\t\tcatch (e){\r\n\t\t\t//do nothing\r\n\t\t}\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\tvar pkgSubmit = null;\r\n\tvar hiddenPkg = null;\r\n\tpkgSubmit = self.document.getElementsByName(\"packageValue\");\r\n\thiddenPkg = self.document.getElementsByName(\"hiddenPkgId\");\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\t//if(self.opener.document.forms[0].elements){\r\n\t\tif(self.opener.document.forms.length > 0){\r\n\t\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\t\ttagControls[self.name].value = packageName\r\n\t\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\t\ttry {\r\n\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t\t}\r\n\t\t\t} catch(e) {\r\n\t\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t\t}\r\n\t\t}\r\n\t\telse if(pkgSubmit){\r\n\t\t\tif(pkgSubmit.length > 0){\r\n\t\t\t\tpkgSubmit[0].value = packageName;\r\n\t\t\t\thiddenPkg[0].value = packageId;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
  }
  private final static char[] _jspx_html_26;
  
  static {
  _jspx_html_26 = "\r\n</script>".toCharArray();
  }
  private final static char[] _jspx_html_27;
  
  static {
  _jspx_html_27 = " \r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  }
  private final static char[] _jspx_html_28;
  
  static {
  _jspx_html_28 = "<!--\t\r\n\t  \t\t\r\n\t  \t\tfunction closeBrowser(){\r\n\t\t\t\twindow.close();\r\n\t  \t\t}\r\n\t\t\t\r\n\t\t-->".toCharArray();
  }
  private final static char[] _jspx_html_29;
  
  static {
  // Starts the visible body of the requirement layout; the centered bold heading is followed by
  // two separator cells, each holding a 1-by-22 spacer image printed by _jspService.
  _jspx_html_29 = "\r\n\t\t</script>\r\n\t\t\r\n\t\t</head>\r\n\t\t<body bgcolor=\"#ffffff\">\r\n\t\t\t<center>\r\n\t\t\t\t<b>".toCharArray();
  }
  private final static char[] _jspx_html_30;
  
  static {
  _jspx_html_30 = "</b>\r\n\t\t\t\t<font class=\"vseparator1\">".toCharArray();
  }
  private final static char[] _jspx_html_31;
  
  static {
  _jspx_html_31 = "</font>\r\n\t\t\t\t<font class=\"vseparator2\">".toCharArray();
  }
  private final static char[] _jspx_html_32;
  
  static {
  _jspx_html_32 = "</font>\r\n\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_33;
  
  static {
  _jspx_html_33 = "\r\n\t\t\t</center>\r\n\t\t\t<br>\r\n\t".toCharArray();
  }
  private final static char[] _jspx_html_34;
  
  static {
  _jspx_html_34 = "\r\n\t<br>\r\n\t\r\n\t\r\n\t\r\n\t\t\t<FORM METHOD=POST>\r\n\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_35;
  
  static {
  // The text input and submit button whose posted packageValue makes _jspService perform the
  // update; the button caption is a resource string printed between this fragment and the next.
  _jspx_html_35 = "<INPUT TYPE=TEXT NAME=\"packageValue\" SIZE=30><INPUT TYPE=SUBMIT NAME=\"pkgSubmit\" VALUE=".toCharArray();
  }
  private final static char[] _jspx_html_36;
  
  static {
  _jspx_html_36 = ">\r\n\t\t\t<INPUT TYPE=SUBMIT NAME=\"pkgExit\" VALUE=".toCharArray();
  }
  private final static char[] _jspx_html_37;
  
  static {
  // The exit button only closes the window via closeBrowser. The hidden input's initial value is
  // the literal text hiddenPkg, so a post whose id was not filled in by UpdateOpenerPkg fails to
  // parse as a number.
  _jspx_html_37 = " onClick=\"closeBrowser()\"><INPUT TYPE=HIDDEN NAME=\"hiddenPkgId\" VALUE=\"hiddenPkg\">\r\n\t\t\t</FORM>\r\n\t\t\t\r\n\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_38;
  
  static {
  _jspx_html_38 = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_39;
  
  static {
  _jspx_html_39 = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_40;
  
  static {
  // Emits an inline script that calls closeReqPkgBrowser. It is written when the requirement
  // update fails a second time, after the permissions flag has already been set.
  _jspx_html_40 = "\r\n\t\t\t\t\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\t\tcloseReqPkgBrowser();\r\n\t\t\t\t\t\t\t\t\t</script>\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_41;
  
  static {
  _jspx_html_41 = "\t\t\r\n\t\t</body>\r\n\t\t\r\n\t</html>\r\n\t\r\n\t".toCharArray();
  }
  private final static char[] _jspx_html_42;
  
  static {
  // Fragments 42 to 55 repeat the requirement layout's head, header and form for the view and
  // document layout, with different indentation and their own closing fragments.
  _jspx_html_42 = "\r\n\t<head>\r\n\t\t<title>\r\n\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_43;
  
  static {
  _jspx_html_43 = "\r\n\t\t</title>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t".toCharArray();
  }
  private final static char[] _jspx_html_44;
  
  static {
  _jspx_html_44 = "\r\n\t\t".toCharArray();
  }
  private final static char[] _jspx_html_45;
  
  static {
  _jspx_html_45 = " \r\n\t\t<script language=\"JavaScript\">\r\n\t".toCharArray();
  }
  private final static char[] _jspx_html_46;
  
  static {
  _jspx_html_46 = "<!--\t\r\n\r\n  \t\t\r\n  \t\tfunction closeBrowser(){\r\n\t\t\t\twindow.close();\r\n\t  \t\t}\r\n  \t\t\r\n\r\n\t-->".toCharArray();
  }
  private final static char[] _jspx_html_47;
  
  static {
  _jspx_html_47 = "\r\n\t</script>\r\n\t</head>\r\n\t<body bgcolor=\"#ffffff\">\r\n\t\t<center>\r\n\t\t\t<b>".toCharArray();
  }
  private final static char[] _jspx_html_48;
  
  static {
  _jspx_html_48 = "</b>\r\n\t\t\t<font class=\"vseparator1\">".toCharArray();
  }
  private final static char[] _jspx_html_49;
  
  static {
  _jspx_html_49 = "</font>\r\n\t\t\t<font class=\"vseparator2\">".toCharArray();
  }
  private final static char[] _jspx_html_50;
  
  static {
  _jspx_html_50 = "</font>\r\n\t\t\t".toCharArray();
  }
  private final static char[] _jspx_html_51;
  
  static {
  _jspx_html_51 = "\r\n\t\t</center>\r\n\t\t<br>\r\n".toCharArray();
  }
  private final static char[] _jspx_html_52;
  
  static {
  _jspx_html_52 = "\r\n<br>\r\n\t\t<FORM METHOD=POST>\r\n\t\t".toCharArray();
  }
  private final static char[] _jspx_html_53;
  
  static {
  _jspx_html_53 = ">\r\n\t\t<INPUT TYPE=SUBMIT NAME=\"pkgExit\" VALUE=".toCharArray();
  }
  private final static char[] _jspx_html_54;
  
  static {
  _jspx_html_54 = " onClick=\"closeBrowser()\"><INPUT TYPE=HIDDEN NAME=\"hiddenPkgId\" VALUE=\"hiddenPkg\">\r\n\t\t</FORM>\r\n\t\t\r\n\t\t".toCharArray();
  }
  private final static char[] _jspx_html_55;
  
  static {
  _jspx_html_55 = "\t\t\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }
  private final static ProtectedFunctionMapper _jspx_fnmap_0= null;

  /**
   * Classifies the request by substring tests on the request URI. For example
   * "/ReqWeb/ReqPackageBrowser.jsp" contains "Browser" and so counts as a popup, as do the three
   * named _Ctl pages, which therefore never reach the _Ctl forward in _jspService.
   */
  private static boolean isPopup(HttpServletRequest request){

    final String requestURI = request.getRequestURI();
    final boolean status = (
      (requestURI.indexOf("Browser") != -1) ||
      (requestURI.indexOf("Popup") != -1) ||
      (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
      (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
      (requestURI.indexOf("CQIntHandler_Ctl") != -1));
    return status;
  }

  /**
   * True for any URI containing "_Menu.jsp"; used only in the not-logged-in branch to choose the
   * popup-style login script.
   */
  private static boolean isMenu(HttpServletRequest request){

    final String requestURI = request.getRequestURI();
    final boolean status =  (requestURI.indexOf("_Menu.jsp") != -1);
    return status;
  }

  /**
   * True for any URI containing "_Ctl.jsp"; such pages are forwarded to the login page when not
   * logged in, unless isPopup already matched them.
   */
  private static boolean isCtl(HttpServletRequest request){

    final String requestURI = request.getRequestURI();
    final boolean status =  (requestURI.indexOf("_Ctl.jsp") != -1);
    return status;
  }
  
  /**
   * Matches the package explorer page by URI substring so it receives the popup-style login script
   * instead of the remembered-page redirect.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    final String requestURI = request.getRequestURI();
    return (requestURI.indexOf("PackageExplorer_Page.jsp") != -1);
  }
  
  /**
   * True when the URI contains "MainFrame.jsp" or the query string contains "Export"; for example
   * "?mode=Export" qualifies. The query string is null-checked before its search.
   */
  private static boolean isNotValid(HttpServletRequest request){

    final String requestURI = request.getRequestURI();
    
    final boolean status =  (requestURI.indexOf("MainFrame.jsp") != -1);
    return status
     || (request.getQueryString() != null
	 && request.getQueryString().indexOf("Export") != -1);
  }

  /**
   * Scans the request cookies for one named OnlineDocRequest, whatever its value. When the request
   * carries no cookies, getCookies returns null and the exception handler leaves the result false.
   */
  private static boolean isOnlineDocRequest (HttpServletRequest request) {    
	  boolean onlineDocRequest = false;
	  try {
		  Cookie lstCookies[] = request.getCookies();
		  
		  for (int i = 0; i < lstCookies.length; i++) {
			  Cookie cookie = lstCookies[i];
			  if (lstCookies[i].getName().equals("OnlineDocRequest")) {
				  onlineDocRequest = true;
				  break;
			  }
		  }
	  } catch (Exception e) {}
  	  
	  return onlineDocRequest;
  }
  
  /**
   * Delegates to the session-scoped ServGetParams stored as s_svGetParams. That object must
   * already exist in the session, as it does once _jspService has created it, or the cast result
   * is null and the call throws.
   */
  private static String getParameter(PageContext _jspx_page_context, 
			String p_sParameterToFind)
	{
		ServGetParams _jsp_svGetParams = (ServGetParams) _jspx_page_context.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE);
		return _jsp_svGetParams.getParameter(_jspx_page_context,p_sParameterToFind);
	}
  /**
   * Same session lookup as getParameter, but for every value of a repeated parameter.
   */
  private static String[] getParameterValues(PageContext _jspx_page_context, 
			String p_sParameterToFind)
	{
		ServGetParams _jsp_svGetParams = (ServGetParams) _jspx_page_context.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE);
		return _jsp_svGetParams.getParameterValues(_jspx_page_context, p_sParameterToFind);
	}

  /**
   * Handles one request. A logged-in session sets up the shared beans and the pooled project
   * instance, then renders one of two picker layouts or applies a posted package change. Any other
   * session gets a login redirect or a forward.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Obtains a page context with a session and an 8192-character auto-flushing buffer. Clearing
      // this buffer in the catch block only removes output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // The doctype line is written before any branch, so every response, including the login
      // redirects, starts with it.
      out.write(_jspx_html_1);
      
    /*
     * Use UTF-8 for the response and the request
     */
    response.setContentType("text/html;charset=UTF-8");
    // Must run before any parameter is read, or the container may already have decoded the request
    // body with another charset.
    request.setCharacterEncoding("UTF-8");
    
       
    // Cache page control
    String userAgent = request.getHeader("USER-AGENT");
    if (userAgent != null && userAgent.indexOf("MSIE") != -1) 
    { 
    	response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
    	response.setHeader("Pragma", "no-cache"); 
    	response.setDateHeader ("Expires", 0);
    	}
    else
    {
	    response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); 
	    response.setHeader("Pragma", "no-cache");
	    response.setDateHeader("Expires", 0);
    } 
      // These repeated fragment writes emit only line breaks and spaces; they shape the response
      // text but carry no markup.
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      
  /*
   * Check that the user is logged in
   */
  Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");

  // Only a Boolean TRUE stored under s_bLogin counts as logged in; a missing attribute or FALSE
  // skips to the not-logged-in handling after this block.
  if (bLogin != null && bLogin.booleanValue()) {
      out.write(_jspx_html_13);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_13);
      out.write(_jspx_html_2);
      
BeanApplication g_bnApplication = null;
  // Lookup and creation happen under one lock on the application object. Two concurrent first
  // requests therefore share a single BeanApplication instead of each storing its own.
  synchronized(application) {
    g_bnApplication = (BeanApplication)_jspx_page_context.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if(g_bnApplication == null) {
      g_bnApplication = new BeanApplication();
      _jspx_page_context.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
BeanResource g_bnResource = null;
  synchronized(application) {
    g_bnResource = (BeanResource)_jspx_page_context.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if(g_bnResource == null) {
      g_bnResource = new BeanResource();
      _jspx_page_context.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
    BeanTrace p_bnTrace = null;
  // Page-scoped attributes belong to the page context obtained for this request, so this lookup
  // finds nothing and a new BeanTrace is made on every request. The lock on the page context only
  // guards the check-then-set.
  synchronized(_jspx_page_context) {
    p_bnTrace = (BeanTrace)_jspx_page_context.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (p_bnTrace == null) {
      p_bnTrace = new BeanTrace();
      _jspx_page_context.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
BeanHTMLUtils s_bnHTMLUtils = null;
  // Session beans are locked on the session so parallel requests from one user, such as several
  // frames, create each bean once.
  synchronized(session) {
    s_bnHTMLUtils = (BeanHTMLUtils)_jspx_page_context.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if(s_bnHTMLUtils == null) {
      s_bnHTMLUtils = new BeanHTMLUtils();
      _jspx_page_context.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServRedir p_svRedir = null;
  synchronized(_jspx_page_context) {
    p_svRedir = (ServRedir)_jspx_page_context.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if(p_svRedir == null) {
      p_svRedir = new ServRedir();
      _jspx_page_context.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServRefresh s_svRefresh = null;
  synchronized(session) {
    s_svRefresh = (ServRefresh)_jspx_page_context.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if(s_svRefresh == null) {
      s_svRefresh = new ServRefresh();
      _jspx_page_context.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServSession s_svSession = null;
  synchronized(session) {
    s_svSession = (ServSession)_jspx_page_context.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if(s_svSession == null) {
      s_svSession = new ServSession();
      _jspx_page_context.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServGetParams s_svGetParams = null;
  synchronized(session) {
    s_svGetParams = (ServGetParams)_jspx_page_context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if(s_svGetParams == null) {
      s_svGetParams = new ServGetParams();
      _jspx_page_context.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
// Despite its prefix this object lives in page scope, so it is created and initialized afresh on
// every request.
ServTabbedReqProps s_svTabbedReqProps = null;
  synchronized(_jspx_page_context) {
    s_svTabbedReqProps = (ServTabbedReqProps)_jspx_page_context.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if(s_svTabbedReqProps == null) {
      s_svTabbedReqProps = new ServTabbedReqProps();
      _jspx_page_context.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServLocation p_svLocation = null;
  synchronized(_jspx_page_context) {
    p_svLocation = (ServLocation)_jspx_page_context.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if(p_svLocation == null) {
      p_svLocation = new ServLocation();
      _jspx_page_context.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
    /*
     * This bean is used to build the main frame to hold this page.
     */
    BeanMainFrame s_bnMainFrame = null;
  synchronized (session) {
    s_bnMainFrame = (BeanMainFrame)_jspx_page_context.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if (s_bnMainFrame == null) {
      s_bnMainFrame = new BeanMainFrame();
      _jspx_page_context.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
    // Kept in session scope, so one cookie service spans all requests of the session.
    ServCookies p_svCookies = null;
  synchronized(session) {
    p_svCookies = (ServCookies)_jspx_page_context.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    if(p_svCookies == null) {
      p_svCookies = new ServCookies();
      _jspx_page_context.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
    }                                  
  }

      out.write(_jspx_html_13);
      out.write(_jspx_html_2);
      out.write(_jspx_html_14);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_15);
      out.write(_jspx_html_13);
      out.write(_jspx_html_2);
      out.write(_jspx_html_13);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      
BeanHelp g_bnHelp = null;
  synchronized(application) {
    g_bnHelp = (BeanHelp)_jspx_page_context.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if(g_bnHelp == null) {
      g_bnHelp = new BeanHelp();
      _jspx_page_context.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
  
  // Initialization depends on the resource bean, which is itself initialized further down. On a
  // first request the help bean can stay uninitialized, and the check repeats on each later
  // request until it succeeds.
  if (!g_bnHelp.getInitialized())
  {
    g_bnHelp.initialize(g_bnResource);
  }
  
  if (!g_bnHelp.getInitialized())
  {
    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  }

  g_bnHelp.setServletContext(application);
  g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jspx_html_13);
      out.write(_jspx_html_2);
     
    // Session beans get the current servlet context and session on every request before their
    // initialization checks below.
    s_bnHTMLUtils.setServletContext(application);
    s_bnHTMLUtils.setSession(session);

    p_bnTrace.setServletContext(application);
    p_bnTrace.setSession(session);
    
    s_bnMainFrame.setServletContext(application);
    s_bnMainFrame.setSession(session);

    /*
     * Get the value of the database log parameter.
     */
    String  log = (String)session.getAttribute("log");    

    // only want to set "log" one time for entire log session
    if (log == null)
    {
        // The log value is taken from the request only while the session has none. Storing a null
        // removes the attribute, so the lookup repeats until a request supplies a value.
        log = getParameter(_jspx_page_context, "log");
        session.setAttribute("log", log);
    }

    if(log != null)
    {
      try
      {
        // Any positive integer turns tracing on, zero or a negative value turns it off, and
        // non-numeric text such as "yes" leaves the trace setting unchanged.
        int m_iLogVal = Integer.parseInt(log);
        p_bnTrace.setShowTraces(0 < m_iLogVal);
      }
      catch(Exception l_eE)
      {
      }
    }
    
    // Copies the one trace decision from p_bnTrace to every other bean, so all of them log or stay
    // silent together.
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
    
    // Initialize redirection servlet, if needed
    if(!p_svRedir.getInitialized()) {
      // The first request initializes the redirect service with this page context. Later requests
      // must swap in the new context, because the old one was released at the end of its request.
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      p_svRedir.initialize(_jspx_page_context);
    }  else  {
      p_svRedir.setPageContext(_jspx_page_context); // reset the pageContext
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    
    
      // Trace text collected so far is printed straight into the response; each outputTraces call
      // here follows a step that may have added trace lines.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
      
    /*
     * Initialize the BeanApplication Bean (only one time)
     */
    if (!g_bnApplication.getInitialized()) {
      // Application setup runs only until it succeeds; a missing config file makes every request
      // repeat this check and stop with an error.
      p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
    
      /*
       * config.txt is located in the "WEB-INF/classes" directory.
       * Use ServletContext.getRealPath to find the physical path of the config.txt
       */
      String  l_sTemp = pageContext.getServletContext().getRealPath("/");  // absolute path of top of web app
      // For example a root of "/srv/app" gains a separator, giving
      // "/srv/app/WEB-INF/classes/config.txt" below.
      if (!l_sTemp.endsWith(File.separator)) l_sTemp = l_sTemp + File.separator;  // append last path separator
    
      String  l_sConfigPath = l_sTemp + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
      p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + l_sConfigPath);
    
      File  l_fConfig = new File(l_sConfigPath);
      // With no readable config file the page shows an error pointing to Login_Page.jsp and
      // returns at once; the finally block still releases the page context.
      if (!l_fConfig.exists() || !l_fConfig.canRead()) {
        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can\'t be read: " + l_sConfigPath);
        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + l_sConfigPath, "Login_Page.jsp");
      
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            return;
          }
          try {
            // An exception here is only traced, so the bean may remain uninitialized and setup is
            // retried on the next request.
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(l_sConfigPath);
        
            // use the default caption "RequisiteWeb" for the browser's title
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception ex) {
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
          }
        }
      
        /*
         * Outside of initialization block to do every time
         */      
        // Output traces
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());
        
        /*
         * Initialize the BeanResource Bean (only one time)
         */
        if (!g_bnResource.getInitialized()) {
          // The resource bean takes its locale from the language and country configured in the
          // application bean, so the application bean must be set up first for the right locale.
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
      
    /*
     * Initialize refresh servlet, if needed
     */   
    if (!s_svRefresh.getInitialized()) {
      // Same initialize-once, then reset-page-context pattern as the redirect service; it recurs
      // for the session, location, parameter, tabbed-properties and cookie services below.
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      s_svRefresh.initialize(_jspx_page_context);
    }
    else {
      s_svRefresh.setPageContext(_jspx_page_context); // reset the pageContext
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());
      
    /*
     * Initialize s_svSession servlet, if needed
     */ 
    if(!s_svSession.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      s_svSession.initialize(_jspx_page_context);
    } else {
      s_svSession.setPageContext(_jspx_page_context);  // reset the pageContext
      p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    
      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());
      
    /*
     * Initialize the BeanHTMLUtils Bean,
     */
    if (!s_bnHTMLUtils.getInitialized()) {
      p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
    
      s_bnHTMLUtils.initialize();
    }
    
      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());
      
    if(!p_svLocation.getInitialized())
      p_svLocation.initialize(_jspx_page_context);        // this one is initialized as page scope
    else
      p_svLocation.setPageContext(_jspx_page_context);    // reset the pageContext

    if(!s_svGetParams.getInitialized())
      s_svGetParams.initialize(_jspx_page_context);       // this one is initialized as session scope
    else
      s_svGetParams.setPageContext(_jspx_page_context);   // reset the pageContext
      
    if(!s_svTabbedReqProps.getInitialized())
        s_svTabbedReqProps.initialize(_jspx_page_context);   // this one is initialized as page scope
    else
        s_svTabbedReqProps.setPageContext(_jspx_page_context);   // reset the pageContext

   // The main frame bean is only initialized on first use. On later requests it processes the
   // content frame using the request and help bean instead.
   if(!s_bnMainFrame.getInitialized())
     s_bnMainFrame.initialize();
   else
     s_bnMainFrame.processContentFrame(request, g_bnHelp);

    if(!p_svCookies.getInitialized())
      p_svCookies.initialize(_jspx_page_context);         // this one is initialized as session scope
    else
      p_svCookies.setPageContext(_jspx_page_context);     // reset the pageContext

    /*
     * Set the showTraces property of the Servlet and then output
     *   the traces to the JSP page
     */
    p_svCookies.setShowTraces(p_bnTrace.getShowTraces());   // a session servlet; NOT a session level property
											  
      out.print(p_bnTrace.outputTraces());
      out.print(p_svLocation.outputTraces());
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_13);
      out.write(_jspx_html_2);
      
// One pool manager serves the whole application; it hands out pools per project file path further
// down.
RPXPoolManager s_bnRPXPoolMgr = null;
  synchronized(application) {
    s_bnRPXPoolMgr = (RPXPoolManager)_jspx_page_context.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (s_bnRPXPoolMgr == null) {
      // Create a pool manager bean.
      s_bnRPXPoolMgr = new RPXPoolManager();
      // Add the bean as an application scoped variable.
      _jspx_page_context.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServProject s_svProj = null;
  synchronized(session) {
    s_svProj = (ServProject)_jspx_page_context.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if(s_svProj == null) {
      s_svProj = new ServProject();
      _jspx_page_context.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServUser s_svUser = null;
  synchronized(session) {
    s_svUser = (ServUser)_jspx_page_context.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if(s_svUser == null) {
      s_svUser = new ServUser();
      _jspx_page_context.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServPkgExplorer s_svPkgExplorer = null;
  synchronized(session) {
    s_svPkgExplorer = (ServPkgExplorer)_jspx_page_context.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if(s_svPkgExplorer == null) {
      s_svPkgExplorer = new ServPkgExplorer();
      _jspx_page_context.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_16);
      
// The connection settings are trimmed without a null check, so a missing setting throws and the
// outer catch hands the exception to the page's error handling.
String  l_sRPXUserID = g_bnApplication.getRPXUserID().trim();
String l_sRPXDomain = g_bnApplication.getRPXDomain().trim();
String l_sRPXServer = g_bnApplication.getRPXServerName().trim();
String l_sRPXPassWord = g_bnApplication.getRPXPassword().trim();

String  l_sInstallType = null;

/*
 * Set the showTraces property of the Servlet and then output
 *   the traces to the JSP page
 */
s_svProj.setShowTraces(p_bnTrace.getShowTraces());   // a session servlet; NOT a session level property
s_svUser.setShowTraces(p_bnTrace.getShowTraces());   // a session servlet; NOT a session level property
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());   // a session servlet; NOT a session level property

try
{
  // Only install types "1" and "2" are accepted. Anything else, or an exception while reading it,
  // produces the error message built from resource strings 85500 and 85303, and the page stops.
  l_sInstallType = g_bnApplication.getRPXInstallType().trim();
  p_bnTrace.trace("SvcRPXObjects: install type: " + l_sInstallType);
  if (!l_sInstallType.equals("1") && !l_sInstallType.equals("2")){
    throw new IllegalStateException();
  }
}
catch (Exception ex)
{
  p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");

    out.print(p_svRedir.outputTraces());
    out.print(p_bnTrace.outputTraces());
    return;
  }
  out.print(p_bnTrace.outputTraces());

// The project, user and package explorer services are initialized in this order. Each is reused
// with a new page context once it has been initialized.
ServReqWebServlet [] a_svRPXServlet= {
s_svProj,
s_svUser,
s_svPkgExplorer,
};
for(int l_iCount = 0; l_iCount < a_svRPXServlet.length; l_iCount++)
{
  if(!a_svRPXServlet[l_iCount].getInitialized())
  {
    p_bnTrace.trace("SvcRPXObjects: servlet " + l_iCount + " is not initialized");
    a_svRPXServlet[l_iCount].initialize(_jspx_page_context);
  }
  else
  {
    a_svRPXServlet[l_iCount].setPageContext(_jspx_page_context);
    p_bnTrace.trace("SvcRPXObjects: servlet " + l_iCount + " is initialized; reset page context");
  }
    out.print(p_bnTrace.outputTraces());
    out.print(a_svRPXServlet[l_iCount].outputTraces());
  // A service that is still uninitialized after its attempt ends the request. No pooled instance
  // has been borrowed yet, so nothing needs handing back.
  if(!a_svRPXServlet[l_iCount].getInitialized())
  {
    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + l_iCount);
    return;
  }
}
      
    // Online-document mode is on when the request carries an OnlineDocRequest parameter, whatever
    // its value, or, below, an OnlineDocRequest cookie whose value equals "true" ignoring case.
    boolean isOnlineDocRequest = false;
    
    if (getParameter(_jspx_page_context, "OnlineDocRequest") != null) {
    	// url context to indicate this is an ODRequest
    	isOnlineDocRequest = true;
    }
    
    try {
		String servet_path= request.getServletPath();
		// Strips the leading slash from the servlet path, for example "/Login_Ctl.jsp" becomes
		// "Login_Ctl.jsp". Only requests outside that page store the session's JSESSIONID cookie,
		// and only once per session.
		if(servet_path.substring(1,servet_path.length()).indexOf("Login_Ctl.jsp")==-1){
			if(session.getAttribute("s_oJSESSIONID")== null){
				Cookie tmp = p_svCookies.getReqWebCookie(_jspx_page_context, "JSESSIONID", session.getId() );
				session.setAttribute("s_oJSESSIONID", tmp);
			}		
		}

		// A missing cookie makes getValue throw; the handler keeps whatever the parameter check
		// decided.
		try {
		    // cookie to indicate this is an ODRequest
			isOnlineDocRequest = isOnlineDocRequest ||
							     p_svCookies.getReqWebCookie(_jspx_page_context, 
					                                                 "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		} catch (Exception e) {  
			// cookie not set
		}
		
		// The decision is published in page scope as p_sOnlineDocRequest. It is separate from the
		// cookie-only isOnlineDocRequest check used when the user is not logged in.
		_jspx_page_context.setAttribute("p_sOnlineDocRequest", 
				                new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);
    } catch (Exception e) {
    	p_bnTrace.trace("JSESSIONID cookie is not set" + e);
    }
	    	    
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
      out.write(_jspx_html_2);
BeanUtil p_bnUtil = null;
  synchronized(_jspx_page_context) {
    p_bnUtil = (BeanUtil)_jspx_page_context.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if(p_bnUtil == null) {
      p_bnUtil = new BeanUtil();
      _jspx_page_context.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
    }
  }

      out.write(_jspx_html_2);
      
ServView s_svView = null;
  synchronized(session) {
    s_svView = (ServView)_jspx_page_context.getAttribute("s_svView", PageContext.SESSION_SCOPE);
    if(s_svView == null) {
      s_svView = new ServView();
      _jspx_page_context.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
    }
  }

      out.write(_jspx_html_16);
      
RPXInstance l_oRPXInstance= null;    
RPXPool l_oRPXPool = null;
// The pool is chosen by the session's extended project file path, and an instance is borrowed
// under the name "PackageExplorer_Page.jsp". Every release call below passes that same name.
String  l_sRQSFilePath = s_svSession.getRQSFilePathExtended(_jspx_page_context);

l_oRPXPool = s_bnRPXPoolMgr.getRPXPool(l_sRQSFilePath);
l_oRPXInstance = l_oRPXPool.getRPX("PackageExplorer_Page.jsp");
// Check whether we have an open instance of RPX
Project  l_oProject = l_oRPXInstance.getProject();
try {
if (l_oProject!=null)
{
  // An instance that already has an open project is reused after refreshing the project
  // information and making sure the session's user is the one logged into it.
  s_svProj.readProjInfo(l_oRPXInstance); // read in the project information

  // The following line is needed to ensure that the correct user is logged in under RPX.
  s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());

  s_svSession.setProjGUID(l_oProject.getGUID());
}
else
{
  // Otherwise the project is opened with the session's plain file path, the user's host id, user
  // id, password and the project's relation option, and its GUID is recorded in the session as in
  // the reuse case.
  l_oProject = l_oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(_jspx_page_context), 
    s_svSession.getUserID(), s_svSession.getUserPWD(),
    s_svProj.getEnumRelProjOptionAsSpecified());
  s_svProj.readProjInfo(l_oRPXInstance);

  s_svSession.setProjGUID(l_oProject.getGUID());
}
} catch (Exception e) {
  // On any failure the borrowed instance goes back to the pool before the exception is rethrown to
  // the catch block at the end of the method.
  p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "PackageExplorer_Page.jsp");
  throw e;
}

// store this object in the page context
synchronized(_jspx_page_context) {
  // Storing the instance under oRPXInstance makes it reachable through the page context, which is
  // also the context handed to the package explorer tag.
  _jspx_page_context.setAttribute("oRPXInstance", l_oRPXInstance, PageContext.PAGE_SCOPE);
}

 /*
  * Objects used for picker functionality.
  */

 _Package _pPackage = null;
 
 // Holds the package found for the PkgKey parameter, if any.
 Object _oCachedPkgKeys = null;
 
 Requirement _rRequirement = null;
 Document _oDocument = null;
 View _oView = null;
 
 p_bnTrace.trace("ReqPackageBrowser: ReqPackageBrowser: page start");
 
 // Action values.
 String _sAction = getParameter(_jspx_page_context, "action");
 // The action is either expand or collapse, compared ignoring case; any other non-null value skips
 // the hierarchy expansion and changes nothing else.
 p_bnTrace.trace("ReqPackageBrowser: action is " + _sAction);
 
 // Each key defaults to -1. A missing or non-numeric parameter, for example ReqKey=abc, makes
 // parseInt throw, which is traced and leaves -1.
 int _iRequirementKey = -1;
 try{
 	_iRequirementKey = Integer.parseInt(getParameter(_jspx_page_context, "ReqKey"));
 }catch(Exception e){
 	p_bnTrace.trace("ReqPackageBrowser: Could not get ReqKey parameter: " + e);
 }
  int _iPkgPickerID = -1;
 try{
 	_iPkgPickerID = Integer.parseInt(getParameter(_jspx_page_context, "PkgKey"));
 }catch(Exception e){
 	p_bnTrace.trace("ReqPackageBrowser: Could not get PkgKey parameter: " + e);
 }
  int _iViewKey = -1;
 try{
 	_iViewKey = Integer.parseInt(getParameter(_jspx_page_context, "ViewKey"));
 }catch(Exception e){
 	p_bnTrace.trace("ReqPackageBrowser: Could not get ViewKey parameter: " + e);
 }
  int _iDocKey = -1;
 try{
 	_iDocKey = Integer.parseInt(getParameter(_jspx_page_context, "DocKey"));
 }catch(Exception e){
 	p_bnTrace.trace("ReqPackageBrowser: Could not get DocKey parameter: " + e);
 }


 // The root package is expanded on every request before any other expand or collapse.
 s_svPkgExplorer.expandRootPackageForPkgPicker(_jspx_page_context);// make sure root package is expanded
 // The picker id recorded in the explorer is the requirement key, not the PkgKey value.
 s_svPkgExplorer.setPkgPickerID(_iRequirementKey);

 // Get the 'reqID' or the 'reqKey'
 int _iReqID = -1;
 // Only positive keys overwrite the IDs the explorer remembers in the session, so a request
 // without ReqKey keeps the requirement chosen earlier. Reading the ID back gives whichever value
 // is current.
 if(_iRequirementKey > 0){
 	s_svPkgExplorer.setReqID(_iRequirementKey);
 }
 
 _iReqID = s_svPkgExplorer.getReqID();
 
 int _iDocID = -1;
 if(_iDocKey > 0){
 	s_svPkgExplorer.setDocID(_iDocKey);
 }
 
 _iDocID = s_svPkgExplorer.getDocID();
 
 int _iViewID = -1;
 if(_iViewKey > 0){
 	s_svPkgExplorer.setViewID(_iViewKey);
 }
 
 _iViewID = s_svPkgExplorer.getViewID();
 
                   out.print(p_bnTrace.outputTraces());
                   out.print(s_svPkgExplorer.outputTraces());

      // A negative ID skips the lookup; a lookup that throws leaves _rRequirement null, so no
      // package key is derived below.
      if(_iReqID >= 0)
      {
      try
      {
      	_rRequirement = s_svPkgExplorer.getRequirement(_jspx_page_context, _iReqID);      
      }
      catch(Exception ex)
      {
      	_pPackage = null;
      }
      }
      
      if(_iViewID >= 0)
      {
      try
      {
      	_oView = s_svPkgExplorer.getView(_jspx_page_context, _iViewID);      
      }
      catch(Exception ex)
      {
      	_oView = null;
      }
      }

      if(_iDocID >= 0)
      {
      try
      {
      	_oDocument = s_svPkgExplorer.getDocument(_jspx_page_context, _iDocID);      
      }
      catch(Exception ex)
      {
      	_oDocument = null;
      }
      }
      // The package to reveal comes only from the requirement's package key, so views and
      // documents never trigger the hierarchy expansion.
      int _iPackageKey = -1;
      
      if (_rRequirement != null) 
      {
          _iPackageKey = _rRequirement.getPackageKey();
      }

      if(_iPackageKey >= 0)
      {
      try
      {
      	_pPackage = s_svPkgExplorer.getPackage(_jspx_page_context, _iPackageKey);
      }
      catch(Exception ex)
      {
      	_pPackage = null;
      }
      }
      
      // A failed lookup of the PkgKey package is swallowed and leaves null.
      if(_iPkgPickerID >= 0)
      {
      try
      {
      	_oCachedPkgKeys = s_svPkgExplorer.getPackage(_jspx_page_context, _iPkgPickerID);
      }
      catch(Exception ex)
      {
      	_oCachedPkgKeys = null;
      }
      }
      
	           out.print(p_bnTrace.outputTraces());
	           out.print(s_svPkgExplorer.outputTraces());
      
 // When an action is present, the hierarchy expansion in the else branch is skipped even if a
 // package is known.
 if(_sAction != null){
 int _iPkgKey = -1;
 try{
 	// PkgKey is parsed again here with the same -1 default as _iPkgPickerID above.
 	_iPkgKey = Integer.parseInt(getParameter(_jspx_page_context, "PkgKey"));
 }catch(Exception e){
 	p_bnTrace.trace("ReqPackageBrowser: Could not get PkgKey parameter: " + e);
 }
 /*****************Expand/Collapse functionality*****************/ 	
	
 	if(_sAction.equalsIgnoreCase("expand")) {
	    // Expansion needs the page context, while collapsing works from the key alone.
	    s_svPkgExplorer.expandPackageForPkgPicker(_jspx_page_context, _iPkgKey);
 	} 
 	if(_sAction.equalsIgnoreCase("collapse")){
	    s_svPkgExplorer.collapsePackageForPkgPicker(_iPkgKey);
 	} 
 /*****************Expand/Collapse functionality*****************/ 	
       
 }
   else if ((_pPackage != null))
 {
 // Get hierarchy of the Package.
 int[] hierKeys = (int[]) _pPackage.GetHierarchyKeys();
 
 if (hierKeys != null) {
 
 			// Expands every key except the first and last. For hierarchy keys [1, 5, 9, 12] this
 			// expands 5 and 9, which shows the selected package without expanding it. Arrays of
 			// length two or less expand nothing.
 			for (int h = 1; h < hierKeys.length - 1; h++) {      
		    		// Expand through (excluding) root and selected
		    		s_svPkgExplorer.expandPackageForPkgPicker
		    				(_jspx_page_context, hierKeys[h]);
 		}
 		p_bnTrace.trace("ReqPackageBrowser: Expanded through hierarchy keys to parent of pkg: "
 					+ _iPackageKey
 		 				);
 }
 
 else {
 			
			p_bnTrace.trace
				("ReqPackageBrowser: could not get hier keys for pkg: " + _iPackageKey);
 }
 		
 }

      // From here both layouts share the opened html element.
      out.write(_jspx_html_17);
  	
  	/** If the request has a view key, then check for permissions **/	
		boolean l_bViewChangePermitted = true;
		try {
			// The permission check runs only when ViewKey is on this request itself; a view ID
			// remembered by the explorer from an earlier request is not checked again. An
			// exception counts as not permitted.
			if (request.getParameter("ViewKey") != null) {
				l_bViewChangePermitted = s_svView.isChangeOfPkgViewPermitted(_oView);
			}
		}
		catch (Exception ex1) {
			p_bnTrace.trace
				("ReqPackageBrowser: Error validating view permissions for the move action: " + ex1);			
			l_bViewChangePermitted = false;
		}
		
		// Without permission the instance is released and error 36078 is shown; no further markup
		// follows the opened html element.
		if (!l_bViewChangePermitted) {
			
			// Release the RPX Instance
			p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "PackageExplorer_Page.jsp");
			
			// Display an error saying insufficient permissions
			p_svRedir.showError(g_bnResource.resStr(36078), "");	
						
			return;
		}
		
 // A found requirement selects the requirement layout, which always ends in a return, so the view
 // and document layout below is reached only without one.
 if(_rRequirement != null){
 int [] l_pResult= {0};

 // Check if the selected requirement is a child-requirement.
 // If this is a child-requirement, move is not allowed.
 
 boolean  l_bHasParent = false;
 // The one-element array receives an extra result from isHasParent; only the boolean result is
 // used here.
 l_bHasParent = _rRequirement.isHasParent(l_pResult);
 
 // A requirement that has a parent is refused. Its ID is reset to -1 so the next request does not
 // look it up again, the instance is released, and error 340000 is shown.
 if(l_bHasParent) {
 s_svPkgExplorer.setReqID(-1);
 p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "PackageExplorer_Page.jsp");
 p_svRedir.showError(g_bnResource.resStr(340000), "");
 return;
 }

      // Title from resource 85800, then the help and picker scripts, then the closeBrowser script
      // and the header with resource 85801.
      out.write(_jspx_html_18);
      BeanResource resourceRef =  g_bnResource ;
      out.print( g_bnResource.resStr(85800) );
      out.write(_jspx_html_19);
      out.write(_jspx_html_2);
      out.write(_jspx_html_20);
      out.write(_jspx_html_21);
      // The parameter name that the help script places before the help topic.
      out.print("Context");
      out.write(_jspx_html_22);
      out.write(_jspx_html_23);
      out.write(_jspx_html_24);
      out.write(_jspx_html_25);
      out.write(_jspx_html_26);
      out.write(_jspx_html_27);
      out.write(_jspx_html_28);
      out.write(_jspx_html_29);
      BeanResource resourceRef_0 = g_bnResource;
      out.print( resourceRef_0.resStr(85801) );
      out.write(_jspx_html_30);
      // Each spacer image is 1 wide and 22 high and fills one of the two separator cells.
      out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22") );
      out.write(_jspx_html_31);
      out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22") );
      out.write(_jspx_html_32);
      // The help link points at the pkgbrowser_help topic.
      out.print( g_bnHelp.getHTMLHelpLink("pkgbrowser_help") );
      out.write(_jspx_html_33);

// Calling PackageExplorerTag
	if (displayExplorerTag0(_jspx_page_context)) {
		// When the explorer tag asks to skip the rest of the page, the instance is released and
		// the response ends after the tree.
		p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "PackageExplorer_Page.jsp");
		return;
	}

      out.write(_jspx_html_34);
      BeanResource resourceRef_1 = g_bnResource;
      // Resource 42117 labels the form, 42115 captions the submit button and 108200 captions the
      // exit button.
      out.print( resourceRef_1.resStr(42117) );
      out.write(_jspx_html_35);
      BeanResource resourceRef_2 = g_bnResource;
      out.print( resourceRef_2.resStr(42115) );
      out.write(_jspx_html_36);
      BeanResource resourceRef_3 = g_bnResource;
      out.print( resourceRef_3.resStr(108200) );
      out.write(_jspx_html_37);
 int l_iReqKey=0;
  	// The update runs only when the picker form was posted with a non-empty package name; a first
  	// display has no packageValue and only draws the tree and form.
  	if((request.getParameter("packageValue")) != null && !(request.getParameter("packageValue")).equals("")){
  		try {
  			// A hidden id that is not a number releases the instance before the exception is
  			// rethrown to the error handling.
  			l_iReqKey=Integer.parseInt(request.getParameter("hiddenPkgId"));
  		} catch (NumberFormatException e) {
  			p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "PackageExplorer_Page.jsp");
  			throw e;
  		}
  		if(_rRequirement != null){
  			boolean isReqExported= true;
				// The requirement and the parsed hiddenPkgId value go to updateReqPackage; a false
				// result means the update did not go through.
				isReqExported = s_svPkgExplorer.updateReqPackage(_jspx_page_context, 
					_rRequirement, l_iReqKey, null);   
				
				if(isReqExported == false)	{									
					// The first failure sets the permissions flag, resets the requirement ID to 0
					// and shows the explorer's error page. A further failure while the flag is set
					// emits the closeReqPkgBrowser script instead.
					if (!s_svPkgExplorer.getPermissionsFlag()) {
						s_svPkgExplorer.setPermissionsFlag(true);
						s_svPkgExplorer.setReqID(0);         					
						// Display the error image
						
      out.write(_jspx_html_38);
      out.print(s_svPkgExplorer.displayErrorPage());
      out.write(_jspx_html_39);
 	        		}	else { 
					
      out.write(_jspx_html_40);
					}
  			} else {
  				// collapse after move
  				s_svPkgExplorer.setReqID(0);
  					
				
      out.write(_jspx_html_3);
       // After a successful update the requirement ID is reset to 0, and the explorer refresh
       // markup for the chosen key is printed.
       out.print(s_svPkgExplorer.refreshPkgExplorer2(Integer.toString(l_iReqKey)) );
      }
  		}
  	}
  		//Release the rpx instance.
  		p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "PackageExplorer_Page.jsp");
  		
      // The instance was released just above on every path that reaches here, so the layout is
      // closed and the request ends.
      out.write(_jspx_html_41);
      return;
 }

      // View and document layout. It is reached only when no requirement was found, and repeats
      // the requirement layout's head and header.
      out.write(_jspx_html_42);
      BeanResource resourceRef_4 = g_bnResource;
      out.print( resourceRef_4.resStr(85800) );
      out.write(_jspx_html_43);
      out.write(_jspx_html_2);
      out.write(_jspx_html_20);
      out.write(_jspx_html_21);
      out.print("Context");
      out.write(_jspx_html_22);
      out.write(_jspx_html_44);
      out.write(_jspx_html_24);
      out.write(_jspx_html_25);
      out.write(_jspx_html_26);
      out.write(_jspx_html_45);
      out.write(_jspx_html_46);
      out.write(_jspx_html_47);
      BeanResource resourceRef_5 = g_bnResource;
      out.print( resourceRef_5.resStr(85801) );
      out.write(_jspx_html_48);
      out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22") );
      out.write(_jspx_html_49);
      out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22") );
      out.write(_jspx_html_50);
      out.print( g_bnHelp.getHTMLHelpLink("pkgbrowser_help") );
      out.write(_jspx_html_51);

// Calling PackageExplorerTag
	if (displayExplorerTag1(_jspx_page_context))
		return;

      // This form matches the requirement layout except for its closing fragments.
      out.write(_jspx_html_52);
      BeanResource resourceRef_6 = g_bnResource;
      out.print( resourceRef_6.resStr(42117) );
      out.write(_jspx_html_35);
      BeanResource resourceRef_7 = g_bnResource;
      out.print( resourceRef_7.resStr(42115) );
      out.write(_jspx_html_53);
      BeanResource resourceRef_8 = g_bnResource;
      out.print( resourceRef_8.resStr(108200) );
      out.write(_jspx_html_54);
 int l_iReqKey=0;
  	if((request.getParameter("packageValue")) != null && !(request.getParameter("packageValue")).equals("")){
  		// Unlike the requirement layout, a non-numeric hidden id is not caught here, so the
  		// exception goes straight to the method's catch block.
  		l_iReqKey=Integer.parseInt(request.getParameter("hiddenPkgId"));
  		// A view takes precedence; the document is updated only when no view was found.
  		if(_oView != null){
  			boolean isViewExported =false;
				isViewExported = s_svPkgExplorer.updateViewPackage(_jspx_page_context,_oView
					, l_iReqKey, null);
  			// After a true result from updateViewPackage, the first pass with the permissions flag
  			// clear sets it, resets the view ID to 0 and shows the error page. With the flag
  			// already set, the view ID is reset and the refreshed explorer is printed.
  			if (isViewExported) {
				
				if (!s_svPkgExplorer.getPermissionsFlag()) {
						s_svPkgExplorer.setPermissionsFlag(true);	
  				s_svPkgExplorer.setViewID(0);
      out.write(_jspx_html_38);
      out.print(s_svPkgExplorer.displayErrorPage());
      out.write(_jspx_html_39);
}
        		else {
 					
      					// Reset the viewkey to 0!
      					s_svPkgExplorer.setViewID(0);
					
      out.print(s_svPkgExplorer.refreshPkgExplorer2(Integer.toString(l_iReqKey)) );
      out.write(_jspx_html_38);
}
  
				}
  			}
  			else if(_oDocument != null){
  				// Same flow as the view case, using updateDocumentPackage and resetting the
  				// document ID instead.
  				boolean isViewExported =false;
				isViewExported = s_svPkgExplorer.updateDocumentPackage(_jspx_page_context,_oDocument , l_iReqKey, null);
		 		if (isViewExported)
					{
					
					if (!s_svPkgExplorer.getPermissionsFlag()) {
						s_svPkgExplorer.setPermissionsFlag(true);	
					s_svPkgExplorer.setDocID(0);
      out.write(_jspx_html_38);
      out.print(s_svPkgExplorer.displayErrorPage());
      out.write(_jspx_html_39);
} else		{					
					// Reset the docKey to 0!
  					s_svPkgExplorer.setDocID(0);
					
      out.print(s_svPkgExplorer.refreshPkgExplorer2(Integer.toString(l_iReqKey)) );
      out.write(_jspx_html_38);
}
				}
  			}  				
  		}  
  		//Release the rpx instance.
  		p_bnUtil.releaseRPXInstance(l_oRPXPool, l_oRPXInstance, "PackageExplorer_Page.jsp");
  		
      // Closes the body and html after the instance has been released.
      out.write(_jspx_html_55);
      return;
	  }

      // Not-logged-in path. A request with an OnlineDocRequest cookie is forwarded to
      // DocEditOnline_BindToActiveSession.jsp before any page-type test.
      if (isOnlineDocRequest(request)) {
      out.write(_jspx_html_3);
	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	return;
      }

      // Ordinary pages get a redirect that remembers them, while popups, menus, the package
      // explorer page and invalid pages fall through to the simpler login script at the end.
      if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {

    if (isCtl(request))
    {   
      // A control page that is not a popup is forwarded straight to Login_Page.jsp without
      // remembering it.
      out.write(_jspx_html_3);
	pageContext.forward("Login_Page.jsp");
	return;
    }

    	// Remember the requested page
    	String requestPage = request.getRequestURI();
    	// For example "/ReqWeb/X.jsp" with query "a=1" is remembered as "/ReqWeb/X.jsp?a=1".
    	if (request.getQueryString() != null) {
    		requestPage = requestPage + "?" + request.getQueryString();
    	}
    	// The first "showMainFrame=true" is removed before the page is stored in the session as
    	// s_sRequestPage.
    	session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));

      out.write(_jspx_html_7);
      out.write(_jspx_html_8);
				    	  
				    	  String queryString = request.getQueryString();
				    	  
				    	  // A fresh HTML helper is created because the session beans are never set
				    	  // up on this path.
				    	  BeanHTMLUtils htmlUtils = new BeanHTMLUtils();   
				    	  
				    	  if (queryString != null) {
				    		  // The query is HTML-encoded before going into the script, and each
				    		  // "&AMP;" in the encoded text is turned back into "&". For example
				    		  // an encoded "a=1&AMP;b=2" is printed as "a=1&b=2".
				    		  queryString = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
				    		  
      out.write(_jspx_html_9);
      out.print( queryString );
      out.write(_jspx_html_10);
 } else {
      out.write(_jspx_html_11);
 }
      out.write(_jspx_html_12);
      return;
      }

      // Popup-style login page: the script closes this window and moves its opener to the login
      // page.
      out.write(_jspx_html_4);
      out.write(_jspx_html_5);
      out.write(_jspx_html_6);
      return;
    } catch (Throwable t) {
      // SkipPageException means the page chose to stop, so it is not reported. Any other error
      // discards unflushed output and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
      }
      // The server's skip exception still prints its stack trace when tracing is enabled.
      if (t instanceof WsSkipPageException) { ((WsSkipPageException)t).printStackTraceIfTraceEnabled(); }
    } finally {
      // Runs after every return above as well, so the page context goes back to the factory on all
      // paths.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

/**
 * Renders one package explorer tag in picker mode, with both the package picker and requirement
 * picker flags set to "true". The tag has no parent and is given the page's context.
 */
private boolean displayExplorerTag0(PageContext _jspx_page_context)
        throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut(); 
	  PackageExplorerTag tag = new PackageExplorerTag();
	  tag.setPageContext(_jspx_page_context);
	  tag.setParent(null);

      tag.setPkgPickerFlag("true");
      tag.setPkgReqPickerFlag("true");
      // The start tag's result is not acted on. Only an end tag result of SKIP_PAGE makes this
      // return true, which tells the caller to stop writing. The tag is released in both outcomes.
      int _jspx_eval = tag.doStartTag();
      if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        tag.release();
        return true;
      }
      tag.release();
      return false;
}
/**
 * Identical to displayExplorerTag0; the view and document layout calls this one.
 */
private boolean displayExplorerTag1(PageContext _jspx_page_context)
        throws Throwable {
      javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut(); 
	  PackageExplorerTag tag = new PackageExplorerTag();
	  tag.setPageContext(_jspx_page_context);
	  tag.setParent(null);

      tag.setPkgPickerFlag("true");
      tag.setPkgReqPickerFlag("true");
      int _jspx_eval = tag.doStartTag();
      if (tag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        tag.release();
        return true;
      }
      tag.release();
      return false;
}}
