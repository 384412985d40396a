/*
 * Serves a form for setting up a new requirements view, and sends requests without a logged-in
 * session toward Login_Page.jsp instead. _jspService first tests the session's s_bLogin flag;
 * unauthenticated requests are either forwarded on the server or given a small script page that
 * moves the browser to the login page. For logged-in users it fetches or creates helper beans in
 * application, session and page scope and initializes them in a fixed order. It then checks out a
 * pooled RPX instance, opens or reuses its project, and checks create-view permission when a
 * package key is given. Finally it writes the HTML form, whose script copies the chosen view type
 * and requirement types into hidden fields sent by GET to ReqsViewCreate_Ctl.jsp, and hands the
 * RPX instance back to its pool.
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
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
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
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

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
 * The container calls _jspService once per request; the only state kept across requests is in
 * static fields, which are filled once in the static blocks and never written afterwards.
 */
public final class _ReqsViewCreate_5F_Page extends HttpJspBase implements JspClassInformation
{
  /**
   * The three static fields below back the JspClassInformation getters and are set once in the
   * static block that follows.
   */
  private static String[] _jspx_dependants;
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;
  static {
    // Holds one entry for each of the nine included pages; each entry is the page path followed by
    // "^"-separated modification stamps.
    _jspx_dependants = new java.lang.String[9];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    _jspx_dependants[8] = "/SvcJSBrowserID.jsp^1432071981115^Tue May 19 17:46:21 EDT 2015";
    _jspx_classVersion = new java.lang.String("6.0.2.0");
    _jspx_isDebugClassFile = false;
  }
  /**
   * Hands out the shared static array itself rather than a copy, so a caller that writes into it
   * changes what later callers see.
   */
  public java.lang.String [] getDependants()  { return _jspx_dependants; } 
  public java.lang.String getVersionInformation()  { return _jspx_classVersion; } 
  public boolean isDebugClassFile()  { return _jspx_isDebugClassFile; } 
  /**
   * Matches substrings anywhere in the request URI and is case-sensitive. For example
   * "/app/ReqBrowser_Page.jsp" contains "Browser" and counts as a popup, but "/app/reqbrowser.jsp"
   * does not.
   */
  private static boolean isPopup(HttpServletRequest request) {
String uri = request.getRequestURI();
return uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 ||uri.indexOf("ReqCreateFromAM_Ctl") != -1 
		|| uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl")  != -1;
}
  /**
   * Substring test on the URI; _jspService uses it only on the unauthenticated path, to pick
   * between the two login responses.
   */
  private static boolean isMenu(HttpServletRequest request) {
      return request.getRequestURI().indexOf( "_Menu.jsp" ) != -1;
  }
  /**
   * A true result makes the unauthenticated path forward to Login_Page.jsp on the server instead
   * of writing a redirect script.
   */
  private static boolean isCtl(HttpServletRequest request) {
      return request.getRequestURI().indexOf( "_Ctl.jsp" ) != -1;
  }
  /**
   * Another URI substring test; a match keeps the unauthenticated path from remembering the
   * request as the page to return to.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
      return request.getRequestURI().indexOf( "PackageExplorer_Page.jsp" ) != -1;
  }
  /**
   * getQueryString returns null when the URL has no query, so the null test has to come first. Any
   * query containing "Export", even inside a value, makes this true.
   */
  private static boolean isNotValid(HttpServletRequest request) {
      return request.getRequestURI().indexOf( "MainFrame.jsp" ) != -1 
              || (request.getQueryString() !=null && request.getQueryString().indexOf("Export") != -1);
  }
  /**
   * Only the cookie name is compared and the value is ignored. getCookies returns null when the
   * request has no cookies; reading sCookies.length then throws NullPointerException, which the
   * catch turns into false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
	  try {
		  Cookie[] sCookies = request.getCookies();
	    for ( int i = 0;  i < sCookies.length; i++ )
	    {
	      Cookie c = sCookies[ i ];
	      if ( sCookies[ i ].getName().equals( "OnlineDocRequest" ) )
	      {
	        return true;
	      }
	    }
	  }
	  catch (Exception e) {
		  return false;
	  }

    return false;
  }
  private static String toJavaScriptStringContent(String s) {
      // Sized to the input length because most characters are copied once; each escape grows the
      // builder past that.
      StringBuilder sb = new StringBuilder(s.length());
      for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          if (c < 0x20 || c > 0x7e || c == '"' || c == '\'' || c == '\\'
                  || c == '<' || c == '>' || c == '&' || c == '/') {
              sb.append(String.format("\\u%04x", (int) c));
          } else {
              sb.append(c);
          }
      }
      return sb.toString();
  }
  /**
   * Reads through the session-scoped ServGetParams stored under "s_svGetParams". If that attribute
   * were absent, the cast would give null and the call would throw, so _jspService calls this only
   * after it has made sure the bean exists.
   */
  private static String getParameter(PageContext pc, String sName)
    { return ((ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pc, sName); }
  /**
   * Same session lookup as getParameter, but it returns every value given for the name instead of
   * one.
   */
  private static String[] getParameterValues(PageContext pc, String sName)
    { return ((ServGetParams) pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pc, sName); }
  /**
   * Each fixed HTML or script fragment is turned into a char array once, in the static block
   * below, and _jspService writes the arrays in order. Inserting or reordering writes changes the
   * page structure that the client script relies on.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;
  private static final char[] _jsp_string36;
  private static final char[] _jsp_string37;
  private static final char[] _jsp_string38;
  private static final char[] _jsp_string39;
  private static final char[] _jsp_string40;
  private static final char[] _jsp_string41;
  private static final char[] _jsp_string42;
  private static final char[] _jsp_string43;
  private static final char[] _jsp_string44;
  private static final char[] _jsp_string45;
  private static final char[] _jsp_string46;
  private static final char[] _jsp_string47;
  private static final char[] _jsp_string48;
  static {
    // A bare line break; _jspService writes it many times as spacing between sections.
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Login script used for popups, menus and similar windows. If the window has an opener, it
    // focuses the opener, sends the opener's top frame to Login_Page.jsp and closes itself after
    // 300 ms; otherwise it sends its own top frame there.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // Opens a JavaScript string literal that is joined to 'Login_Page.jsp?'; _jsp_string9 closes
    // it. Whatever is written in between lands inside that literal, which is why _jspService
    // escapes it first.
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    // Used when there is no query string to carry, so the redirect goes to the bare login page.
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string16 = "\r\n\r\n\r\n\r\n".toCharArray();
    _jsp_string17 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    _jsp_string18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string20 = "\r\n\t\t".toCharArray();
    _jsp_string21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _jsp_string22 = "\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Browser detection helpers; setVisible in the next script block depends on isNetscape4,
    // isNetscape6 and isIE being defined first.
    _jsp_string23 = "<!--\r\n\t\t\tfunction isNetscape() {\r\n\t\t\t\treturn (navigator.appName == \"Netscape\")\r\n\t\t\t}\r\n\t\t\tfunction isNetscape4() {\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 4))\r\n\t\t\t}\r\n\t\t\tfunction isNetscape6() {\r\n\t\t\t\t// yes, netscape 6 gives navigator.appVersion == 5\r\n\t\t\t\treturn (isNetscape() && (parseInt(navigator.appVersion) == 5))\r\n\t\t\t}\r\n\t\t\tfunction isIE() {\r\n\t\t\t\treturn (navigator.appName == \"Microsoft Internet Explorer\")\r\n\t\t\t}\r\n\t\t\tfunction isDOM() {\r\n\t\t\t\treturn document.getElementById\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    _jsp_string24 = "\r\n\t\t</script>\r\n".toCharArray();
    _jsp_string25 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // gatherValues copies the checked ViewTypeForm radio into the hidden ViewType field, or '0' if
    // none is checked. It reads the row and column selects as document.forms[1] and
    // document.forms[2], so it depends on ViewTypeForm, RowReqTypeForm and ColReqTypeForm being
    // the first three forms on the page; adding a form before them shifts these indexes.
    _jsp_string26 = "<!--\t\t\t\r\n\t\t\tfunction setVisible(oFormElem, bVisible) {\r\n\t\t\t\tif (isNetscape4())\r\n\t\t\t\t\teval(\"document.layers['\"+oFormElem+\"'].visibility = (bVisible ? 'show' : 'hide')\")\r\n\t\t\t\telse if (isNetscape6())\r\n\t\t\t\t\teval(\"document.getElementById('\"+oFormElem+\"').style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\t\telse if (isIE())\r\n\t\t\t\t\teval(\"document.all.\"+oFormElem+\".style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\t\telse\r\n\t\t\t\t\teval(\"document.all.\"+oFormElem+\".style.visibility = (bVisible ? 'visible' : 'hidden')\")\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction hideCRT() {\r\n\t\t\t\tsetVisible('crth', false)\r\n\t\t\t\tsetVisible('crts', false)\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tfunction showCRT() {\r\n\t\t\t\tsetVisible('crth', true)\r\n\t\t\t\tsetVisible('crts', true)\r\n\t\t\t}\r\n\r\n\t\t\tfunction gatherValues() {\r\n\t\t\t\tif (document.ViewTypeForm.elements[0].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[0].value\r\n\t\t\t\telse if (document.ViewTypeForm.elements[1].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[1].value\r\n\t\t\t\telse if (document.ViewTypeForm.elements[2].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[2].value\r\n\t\t\t\telse if (document.ViewTypeForm.elements[3].checked)\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = document.ViewTypeForm.elements[3].value\r\n\t\t\t\telse\r\n\t\t\t\t\tdocument.ReqsViewCreate.ViewType.value = '0'\r\n\r\n\t\t\t\tvar rrtselect = document.forms[1].elements[0]\r\n\t\t\t\tvar crtselect = document.forms[2].elements[0]\r\n\t\t\t\t\r\n\t\t\t\tdocument.ReqsViewCreate.RowReqType.value = rrtselect.options[rrtselect.selectedIndex].value\r\n\t\t\t\tdocument.ReqsViewCreate.ColReqType.value = crtselect.options[crtselect.selectedIndex].value\r\n\r\n\t\t\t\treturn true\r\n\t\t\t}\r\n\t\t// -->".toCharArray();
    // On load, the column-type label and list box are shown if the second view-type radio is
    // already checked, for example when the browser restores form state.
    _jsp_string27 = "\r\n\t\t</script>\r\n\t</head>\r\n\r\n\t<body onload=\"if (document.ViewTypeForm.elements[1].checked) showCRT() //RATLC01090286\">\r\n\t\t<font class=\"SectionHeading\">".toCharArray();
    _jsp_string28 = "</font>\r\n\t\t<center>\r\n\t\t\t<table border=\"0\" width=\"95%\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"4\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">".toCharArray();
    _jsp_string29 = "</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();
    // The first radio carries the checked attribute, so value 1 is selected when the page first
    // opens.
    _jsp_string30 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<form name=\"ViewTypeForm\" id=\"ViewTypeForm\">\r\n\t\t\t\t\t\t\t<input checked type=\"radio\" name=\"".toCharArray();
    _jsp_string31 = "\" id=\"".toCharArray();
    _jsp_string32 = "\" value=\"".toCharArray();
    // Every radio except the second ends with this onclick; _jspService writes _jsp_string35 after
    // the second radio instead.
    _jsp_string33 = "\" onclick=\"hideCRT()\">".toCharArray();
    _jsp_string34 = "<br>\r\n\t\t\t\t\t\t\t<input type=\"radio\" name=\"".toCharArray();
    _jsp_string35 = "\" onclick=\"showCRT()\">".toCharArray();
    _jsp_string36 = "\r\n\t\t\t\t\t\t</form>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\"><Label for=\"".toCharArray();
    _jsp_string37 = "\">".toCharArray();
    // The crth label div and the crts list-box div start hidden; showCRT and hideCRT switch both
    // together.
    _jsp_string38 = "</Label></font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t<div name=\"crth\" id=\"crth\" style=\"visibility:hidden;position:relative;top:0;left:0;\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\"><Label for=\"".toCharArray();
    _jsp_string39 = "</Label></font>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\t\t\t\t\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string40 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<form name=\"RowReqTypeForm\" id=\"RowReqTypeForm\">\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string41 = "\r\n\t\t\t\t\t\t</form>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string42 = "\r\n\t\t\t\t\t</td>\t\t\t\t\t\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<div name=\"crts\" id=\"crts\" style=\"visibility:hidden;position:relative;top:0;left:0;\">\r\n\t\t\t\t\t\t\t<form name=\"ColReqTypeForm\" id=\"ColReqTypeForm\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string43 = "\r\n\t\t\t\t\t\t\t</form>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();
    // The form submits by GET to ReqsViewCreate_Ctl.jsp. gatherValues always returns true, so
    // submitting continues once the hidden fields are filled.
    _jsp_string44 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<form name=\"ReqsViewCreate\" id=\"ReqsViewCreate\" action=\"ReqsViewCreate_Ctl.jsp\" method=\"get\" onSubmit=\"return gatherValues()\">\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string45 = "\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string46 = "\r\n\t\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string47 = "\r\n\t\t\t\t\t\t</form>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
    _jsp_string48 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  /**
   * Each return below still runs the finally clause at the end, so the page context is released on
   * every exit.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session and an 8192-char buffer with auto-flush on. The error handler at the
      // end can clear only output that has not been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);

      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out0 = pageContext.getOut();
      out = out0;
      out0.write(_jsp_string1);

		    // The character encoding is set before any request parameter is read, because the
		    // servlet API ignores a later setCharacterEncoding once parameters have been parsed.
		    response.setContentType ( "text/html;charset=UTF-8" );
		    request.setCharacterEncoding ( "UTF-8" );  
		    
		    String agent = request.getHeader("USER-AGENT");
		    if(agent != null && agent.indexOf("MSIE") != -1)
		    {  
		        response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); // HTTP 1.1
		        response.setHeader("Pragma","no-cache"); // HTTP 1.0
		        response.setDateHeader ("Expires", 0); // Proxies
		    }
		    else 
		    {
		    	response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); // HTTP 1.1
		        response.setHeader("Pragma","no-cache"); // HTTP 1.0
		        response.setDateHeader ("Expires", 0); // Proxies
		    }
		  
      out0.write(_jsp_string1);
      out0.write(_jsp_string1);
 
 
 	
out0.write(_jsp_string1);
out0.write(_jsp_string1);
 
	
 	// A missing or FALSE s_bLogin means the session is not logged in. The null test must come
 	// first, because comparing with false unboxes the Boolean.
 	Boolean bAuthenticated = (Boolean) session.getAttribute("s_bLogin");
	if (bAuthenticated == null || bAuthenticated == false) 
{
	// A request carrying the OnlineDocRequest cookie is forwarded to
	// DocEditOnline_BindToActiveSession.jsp whether or not it is a popup or control page.
	if (isOnlineDocRequest(request)) { 

out0.write(_jsp_string2);

		// Returning right after forward is required; otherwise the code below would keep writing
		// to a response that has already been handed over.
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	} else if ( isPkgExplorerNonDisplay(request) == false && 
			isPopup(request) == false &&
			isMenu(request) == false && 
			isNotValid(request) == false) {
 
	// Control pages are forwarded to the login page on the server rather than being given the
	// redirect script.
	if (isCtl(request))
	{ 

out0.write(_jsp_string2);

 		pageContext.forward("Login_Page.jsp");
 		return;
 	}
			    // Saves the requested URL with its query so the page can be returned to after
			    // login. replaceFirst removes only the first "showMainFrame=true". For example
			    // ".../ReqsViewCreate_Page.jsp?PkgKey=5&showMainFrame=true" is saved as
			    // ".../ReqsViewCreate_Page.jsp?PkgKey=5&".
			    String sQuery = request.getQueryString();
		        String sOriginalURL = request.getRequestURI();
				if (sQuery != null)
				  sOriginalURL += "?" + sQuery;
				session.setAttribute("s_sRequestPage",
									 sOriginalURL.replaceFirst("showMainFrame=true", ""));
out0.write(_jsp_string6);
out0.write(_jsp_string7);
		  
            // The session-scoped s_bnHTMLUtils is fetched only further down, after this branch has
            // returned, so a local instance is built here.
            BeanHTMLUtils bnHTMLUtils;
		    bnHTMLUtils = new BeanHTMLUtils();
		  
		      	if (sQuery != null) {
		    // The query string is HTML-encoded and "&AMP;" is turned back into "&" so the
		    // parameter separators survive. The result is then escaped by
		    // toJavaScriptStringContent before it is written into the JavaScript literal that
		    // _jsp_string8 opens.
		    String sEncodedQuery = bnHTMLUtils.getHTMLEncode(sQuery).replaceAll("&AMP;", "&");
out0.write(_jsp_string8);
out0.print(toJavaScriptStringContent(sEncodedQuery));
out0.write(_jsp_string9);
}
		      	else {
// With no query string there is nothing to pass along, so the script goes to the plain login URL.
out0.write(_jsp_string10);
}
out0.write(_jsp_string11);

} else { 
out0.write(_jsp_string3);
out0.write(_jsp_string4);
out0.write(_jsp_string5);
}
  // Every unauthenticated path ends here, so nothing below runs unless s_bLogin is TRUE.
  return;
}

out0.write(_jsp_string12);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string12);
out0.write(_jsp_string1);
 	// RequisiteWeb components
 	BeanApplication g_bnApplication;
 	// Each get-or-create block locks the object that owns its scope: application, session or
 	// pageContext. Two requests racing on the same application or session therefore cannot each
 	// store a different instance. Page-scope attributes start empty on each request, so page-scope
 	// beans are always new.
 	synchronized ( application ) {
 		g_bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE);
 		if (g_bnApplication == null ) {
 			g_bnApplication = new BeanApplication();
 			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	BeanResource g_bnResource;
 	synchronized ( application ) {
 		g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE);
 		if (g_bnResource == null ) {
 			g_bnResource = new BeanResource();
 			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	BeanTrace p_bnTrace;
 	synchronized ( pageContext ) {
 		p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE);
 		if (p_bnTrace == null ) {
 			p_bnTrace = new BeanTrace();
 			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	BeanHTMLUtils s_bnHTMLUtils;
 	synchronized ( session ) {
 		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE);
 		if (s_bnHTMLUtils == null ) {
 			s_bnHTMLUtils = new BeanHTMLUtils();
 			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	ServRedir p_svRedir;
 	synchronized ( pageContext ) {
 		p_svRedir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE);
 		if (p_svRedir == null ) {
 			p_svRedir = new ServRedir();
 			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	ServRefresh s_svRefresh;
 	synchronized ( session ) {
 		s_svRefresh = (ServRefresh) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE);
 		if (s_svRefresh == null ) {
 			s_svRefresh = new ServRefresh();
 			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	ServSession s_svSession;
 	synchronized ( session ) {
 		s_svSession = (ServSession) pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE);
 		if (s_svSession == null ) {
 			s_svSession = new ServSession();
 			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	ServGetParams s_svGetParams;
 	synchronized ( session ) {
 		s_svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE);
 		if (s_svGetParams == null ) {
 			s_svGetParams = new ServGetParams();
 			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	ServTabbedReqProps s_svTabbedReqProps;
 	synchronized ( pageContext ) {
 		s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE);
 		if (s_svTabbedReqProps == null ) {
 			s_svTabbedReqProps = new ServTabbedReqProps();
 			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	ServLocation p_svLocation;
 	synchronized ( pageContext ) {
 		p_svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE);
 		if (p_svLocation == null ) {
 			p_svLocation = new ServLocation();
 			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	BeanMainFrame s_bnMainFrame;
 	synchronized ( session ) {
 		s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE);
 		if (s_bnMainFrame == null ) {
 			s_bnMainFrame = new BeanMainFrame();
 			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string1);
 	ServCookies s_svCookies;
 	synchronized ( session ) {
 		// This session-scoped bean is stored under the key "p_svCookies"; other code reading it
 		// from the session must use that key and not one that matches the variable name.
 		s_svCookies = (ServCookies) pageContext.getAttribute( "p_svCookies", PageContext.SESSION_SCOPE);
 		if (s_svCookies == null ) {
 			s_svCookies = new ServCookies();
 			pageContext.setAttribute("p_svCookies", s_svCookies, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out0.write(_jsp_string12);
out0.write(_jsp_string1);
out0.write(_jsp_string13);
 
 	 	// Implements a form to specify the creation of a new Requirements View...
 	
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string14);
out0.write(_jsp_string12);
out0.write(_jsp_string1);
out0.write(_jsp_string12);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
out0.write(_jsp_string1);
 	// BeanHelp is an application-wide helper bean.
 	BeanHelp svHlp;
 	// Help bean shared across the application; the blocks below initialize it and hand it the
 	// servlet context and trace flag.
 	synchronized ( application ) {
 		svHlp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE);
 		if (svHlp == null ) {
 		svHlp = new BeanHelp();
 		pageContext.setAttribute("g_bnHelp", svHlp, PageContext.APPLICATION_SCOPE);
 		} //end if
 	} //end synchronized
 	 out0.write(_jsp_string1);
 // Here g_bnResource may not be initialized yet, because its own initialization comes further
 // down. In that case svHlp can stay uninitialized and the next check records a trace; the test
 // runs again on each request, so a later request can complete it.
 if (!svHlp.getInitialized()) { 
 	svHlp.initialize(g_bnResource);
 }
 if (!svHlp.getInitialized()) {
 	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
 }
 svHlp.setServletContext(application);
 svHlp.setShowTraces(p_bnTrace.getShowTraces());
 	 out0.write(_jsp_string12);
 	 out0.write(_jsp_string1);
 // The HTML utilities, trace bean and main-frame bean are given this request's context and session
 // before anything below uses them.
 s_bnHTMLUtils.setServletContext (application);
 s_bnHTMLUtils.setSession(session);
 p_bnTrace.setServletContext(application);
 p_bnTrace.setSession (session);
 s_bnMainFrame.setServletContext(application);
 s_bnMainFrame.setSession (session);
 
// The log flag is read once per session and kept after that. While the parameter is missing,
// setAttribute with null stores nothing, so the next request tries again. For example log=1 turns
// traces on, log=0 or log=-2 turns them off, and log=abc throws in parseInt, which is ignored so
// the default stays.
String sLog = (String)session.getAttribute("log");
if ( sLog == null )
{
	sLog = (String)getParameter( pageContext, "log" );
		session.setAttribute("log", sLog);
}
		if ( sLog != null ) {
			try {
 				p_bnTrace.setShowTraces( 0 < Integer.parseInt(sLog) );
 			}
 			catch ( Exception e ) {
 				// no action to take: so, do nothing.
 			}
		} 
		// Copies the one trace flag to every helper so all of them collect traces the same way;
		// s_svCookies is handled separately after its own initialization.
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
 // The init-or-rebind pattern used from here on: a bean is initialized with the page context on
 // first use; a bean kept from an earlier request is instead rebound to the current page context,
 // since the old one belonged to a finished request.
 if (!p_svRedir.getInitialized()) { 
 p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
 p_svRedir.initialize(pageContext);
 } else {
 p_svRedir.setPageContext(pageContext);
 p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
 } 
  {out.print( p_bnTrace.outputTraces() );}
 {out.print( p_svRedir.outputTraces() ); } 
 // The configuration is loaded from WEB-INF/classes/config.txt under the application's real path.
 // The separator is added only when missing, so "root" and "root/" both give
 // "root/WEB-INF/classes/config.txt".
 if ( !g_bnApplication.getInitialized() ) {
 							p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
  							// Look for the configuration file under WEB-INF/classes of the web application root
 							String sConfigRoot = pageContext.getServletContext().getRealPath("/");
 							if (!sConfigRoot.endsWith(File.separator))
 								sConfigRoot += File.separator;
							String sConfigPath = sConfigRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
							p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
  							// look for the Configuration file
  							File f = new File(sConfigPath);
  							// A missing or unreadable file shows an error pointing to
  							// Login_Page.jsp, prints the collected traces and ends the request,
  							// before initialize is attempted.
  							if (!f.exists() || !f.canRead()) {
  								p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
                    			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
 {out.print( p_bnTrace.outputTraces() ); }
  		  				{out.print( p_svRedir.outputTraces() );}
 return;
  							}
 	
 							// If initialize throws, the exception is only traced and the request
 							// goes on. The getInitialized test above runs again on the next
 							// request.
 							try {
								// Initialize the g_bnApplication with the Configuration file
 								g_bnApplication.setServletContext(application);
 								g_bnApplication.initialize(sConfigPath);
 		      					// override the default RequisiteWeb caption
 		      					g_bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
 								p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
 							}
 							catch ( Exception e ) {
 								g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
 							}
	} 
   {out.print( p_bnTrace.outputTraces() );}
 {out.print( g_bnApplication.outputTraces() ); } 
 	// Must come after the application block, because the resource locale is built from the
 	// application's language and country settings.
 	if ( !g_bnResource.getInitialized() ) {
 							 p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
 							 // Load resources and messages on user's locale
 							try {
 								g_bnResource.setServletContext(application);
 								g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
 							}
 							catch ( Exception e ) {
 								g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
 							}
	} 
 {out.print( p_bnTrace.outputTraces() );}
 {out.print( g_bnResource.outputTraces() ); } 
		if ( !s_svRefresh.getInitialized() ) {
 							p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
 							s_svRefresh.initialize(pageContext);
 							}
						else {
 							s_svRefresh.setPageContext(pageContext);
 							p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
 							} 
{out.print( p_bnTrace.outputTraces() );}
{out.print( s_svRefresh.outputTraces() ); }
 		 		if ( !s_svSession.getInitialized() ) { 
 							p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
 							s_svSession.initialize(pageContext);
 							}
						else {
 							s_svSession.setPageContext(pageContext);
 							p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
 							} 
 {out.print( p_bnTrace.outputTraces() );}
 {out.print( s_svSession.outputTraces() ); }
 // Context and session are set again right before initialize, so initialization can use them even
 // on the first request in a session.
 if ( ! s_bnHTMLUtils.getInitialized() ) {
 		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
 		// Initialize the Utility class here so that the Context and Session Objects are available for initialization
 		// They will be placed there if they were not initialized before
 		s_bnHTMLUtils.setServletContext ( application );
 		s_bnHTMLUtils.setSession ( session );
  		s_bnHTMLUtils.initialize () ;
}
 {out.print( p_bnTrace.outputTraces() );}
 {out.print( s_bnHTMLUtils.outputTraces() ); }
		if ( !p_svLocation.getInitialized() )
 							p_svLocation.initialize(pageContext);
  						else
 							p_svLocation.setPageContext(pageContext);

 		if ( !s_svGetParams.getInitialized() )
 							s_svGetParams.initialize(pageContext);
  						else
 							s_svGetParams.setPageContext(pageContext);

		if ( !s_svTabbedReqProps.getInitialized() )
 							s_svTabbedReqProps.initialize(pageContext);
  						else
 							s_svTabbedReqProps.setPageContext(pageContext);

		// A main-frame bean that is just being initialized does not run processContentFrame on
		// that request; only later requests in the session do.
		if ( !s_bnMainFrame.getInitialized() ) {
 							s_bnMainFrame.initialize();
 		}
 		else
 			s_bnMainFrame.processContentFrame( request , svHlp);

		if ( !s_svCookies.getInitialized() )
 							s_svCookies.initialize(pageContext);
  						else
 							s_svCookies.setPageContext(pageContext);
 	  // Set after the cookies bean is initialized or rebound, because it was not in the trace-flag
 	  // block above.
 	  s_svCookies.setShowTraces(p_bnTrace.getShowTraces());

 // Always display traces collected so far at the top of the page...
 {out.print( p_bnTrace.outputTraces() );}
 {out.print( p_svLocation.outputTraces() ); }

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
 	// The RPX pool manager is shared by the whole application; the project, user and
 	// package-explorer beans below are kept per session.
 	RPXPoolManager s_bnRPXPoolMgr;
 	synchronized ( application ) {
 		s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
 		if (s_bnRPXPoolMgr == null ) {
 			s_bnRPXPoolMgr = new RPXPoolManager();
 			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
 		} //end if
 	} //end synchronized
out.write(_jsp_string1);
 	ServProject s_svProj;
 	synchronized ( session ) {
 		s_svProj = (ServProject) pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE);
 		if (s_svProj == null ) {
 			s_svProj = new ServProject();
 			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out.write(_jsp_string1);
 	ServUser s_svUser;
 	synchronized ( session ) {
 		s_svUser = (ServUser) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE);
 		if (s_svUser == null ) {
 			s_svUser = new ServUser();
 			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out.write(_jsp_string1);
 	ServPkgExplorer s_svPkgExplorer;
 	synchronized ( session ) {
 		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE);
 		if (s_svPkgExplorer == null ) {
 			s_svPkgExplorer = new ServPkgExplorer();
 			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
 		} //end if
 	} //end synchronized
out.write(_jsp_string15);
 g_bnApplication.getRPXUserID().trim();
 g_bnApplication.getRPXDomain().trim();
 g_bnApplication.getRPXServerName().trim();
 g_bnApplication.getRPXPassword().trim();
 s_svProj.setShowTraces(p_bnTrace.getShowTraces());
 s_svUser.setShowTraces(p_bnTrace.getShowTraces());
 s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
 // only install types "1" and "2" are supported
 try {
 	// Only install types "1" and "2" pass. Any other value, or an exception from the getter or
 	// trim, ends in the catch, which shows an error built from two resource strings and stops
 	// before any RPX instance is taken.
 	String sInstallType = g_bnApplication.getRPXInstallType().trim();
 	p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
 	if (!sInstallType.equals("1") && !sInstallType.equals("2"))
 		throw new IllegalStateException();
 }
 catch ( Exception e ) {
 	p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
 	{out.print( p_svRedir.outputTraces() );}
 	{out.print( p_bnTrace.outputTraces() );}
 	return;
 }
 {out.print( p_bnTrace.outputTraces() );}
 // In the traces, index 0 is the project bean, 1 the user bean and 2 the package-explorer bean. If
 // any one is still uninitialized after its attempt, the request stops; no RPX instance has been
 // checked out yet, so nothing needs releasing.
 ServReqWebServlet[] rpxServlets = { s_svProj, s_svUser, s_svPkgExplorer };
 for ( int i = 0; i < rpxServlets.length; i++ ) {
 	ServReqWebServlet rpxServlet = rpxServlets[ i ];
 	if ( !rpxServlet.getInitialized() ) {
 		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
 		rpxServlet.initialize(pageContext);
 	}
 	else {
 		rpxServlet.setPageContext(pageContext);
 		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
 	}
 	{out.print( p_bnTrace.outputTraces() );}
 	{out.print( rpxServlet.outputTraces() );}
 	if ( !rpxServlet.getInitialized() ) {
 		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
 		return;
 	}
 }
 
// Determine whether to pass an OnlineDocRequest along...

boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;

// substring(1, ...) drops the leading "/" of the servlet path. The JSESSIONID cookie is cached in
// the session once, except on Login_Ctl.jsp. An empty servlet path makes substring throw, which
// the outer catch only traces, and p_sOnlineDocRequest is then left unset.
try {
	String sServletPath = request.getServletPath();
	if ( sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
			&& session.getAttribute("s_oJSESSIONID") == null ) {
		session.setAttribute("s_oJSESSIONID", s_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
	}
	try {
		// The flag becomes true if the parameter was present or the OnlineDocRequest cookie value
		// equals "true" in any letter case. Any exception while reading the cookie leaves the flag
		// as set from the parameter.
		bOnlineDocRequest = bOnlineDocRequest || s_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
	}
	catch ( Exception e ) {
	}
	pageContext.setAttribute( "p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
}
catch ( Exception e ) {
   p_bnTrace.trace("JSESSIONID cookie is not set" + e);
}
 

out.write(_jsp_string1);
out.write(_jsp_string1);
out.write(_jsp_string1);
out.write(_jsp_string1);
 	// BeanUtil is a page bean; it only has an instance in page scope.
 	BeanUtil utilBean;
 	// Page-scope utility bean whose releaseRPXInstance is used on each exit path once an RPX
 	// instance has been checked out.
 	synchronized ( pageContext ) {
 		utilBean = (BeanUtil) pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE);
 		if (utilBean == null ) {
 			utilBean = new BeanUtil();
 			pageContext.setAttribute("p_bnUtil", utilBean, PageContext.PAGE_SCOPE);
 		} //end if
 	} //end synchronized
 	 out0.write(_jsp_string16);
  
 
 
						// Get an existing Requisite Pro Application (if any)
	 					RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
 
 
	 					// Get an existing RPX instance...
	 					RPXInstance oRPX = oRPXPool.getRPX("ReqsViewCreate_Page.jsp");
	 					Project oProject = oRPX.getProject();
 
	 					// If the instance already has an open project, its info is refreshed and
	 					// its login user is checked against the session's credentials. Otherwise
	 					// the project is opened with the session's path, host, user and password,
	 					// and its GUID is saved in the session. On failure the instance is handed
	 					// back through releaseRPXInstance before the exception is rethrown.
	 					try {
	 					if (oProject != null)
 						{
 							s_svProj.readProjInfo(oRPX);
 							s_svProj.checkNchangeLoginUser ( s_svSession.getUserID(), s_svSession.getUserPWD() );
 							s_svSession.setProjGUID(oProject.getGUID());
 
 						}
 				        else 
 						{	
 							oProject = oRPX.openProject(
 								s_svSession.getRQSFilePath(), // setup project path
 								s_svUser.userHostID(pageContext), // Get logon host and domain, if any
 								s_svSession.getUserID(), // setup logon user ID
 								s_svSession.getUserPWD(), // setup logon user Password
 								s_svProj.getEnumRelProjOptionAsSpecified());
 							s_svProj.readProjInfo(oRPX);
 							// register Project GUID
 							s_svSession.setProjGUID(oProject.getGUID());
 						}
	 					}
	 					catch ( Exception e ) {
	 						utilBean.releaseRPXInstance( oRPXPool, oRPX, "ReqsViewCreate_Page.jsp" );
	 						throw e;
	 					}
 					
 					// Publishes the pool and instance in page scope under "oRPXPool" and
 					// "oRPXInstance" for the rest of this request.
 					synchronized ( pageContext ) {
						pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
						pageContext.setAttribute( "oRPXInstance", oRPX, PageContext.PAGE_SCOPE );
 					}
	 					oRPX.getBeanRPX();
 			
out0.write(_jsp_string12);
	// If anything goes wrong, consume the following catch block
 	try {		 
out0.write(_jsp_string12);
 	// Built fresh for each request and used only for the row and column requirement-type list
 	// boxes below.
 	ServReqType svReqTypes = new ServReqType();
 	svReqTypes.initialize ( pageContext );
 
 
 
 	   	// we need to read the PkgKey which the user specified
 	   	int PkgKey = -1;
 		
 		// A missing or non-numeric PkgKey makes parseInt throw NumberFormatException, leaving the
 		// key at -1 and the package explorer unchanged. For example PkgKey=12 sets node type 1
 		// with contents (12, 12), while PkgKey=abc leaves -1.
 		try {
 			String Key = getParameter(pageContext, "PkgKey");
 			PkgKey = Integer.parseInt(Key);
 			s_svPkgExplorer.setCurrNodeType( 1 );
 			s_svPkgExplorer.setCurrContents (PkgKey, PkgKey );
 		}
 		catch (Exception e) {
 			p_bnTrace.trace("PkgCreate_Page: could not parse PkgKey: " + e);
 			p_bnTrace.outputTraces(); // dump page traces ...
 			PkgKey = -1;
 		}
 			
 p_bnTrace.trace("PkgCreate_Page: PkgKey is: " + PkgKey );
 
 		// need to get the current package and determine whether or not security is enabled for it
 		String sURLPkgExplorer = s_bnMainFrame.getPkgURL( 1, "PkgKey=" + PkgKey );
		if ( PkgKey != -1 ) {
			// When permission is refused, the RPX instance is released and the method returns
			// without writing the form.
			if ( !BeanPkgSecurity.isCreateViewPermitted( pageContext, PkgKey, sURLPkgExplorer ) ) {
				utilBean.releaseRPXInstance( oRPXPool, oRPX, "ReqsViewCreate_Page.jsp" );	
				return;
			}
		}
 
		// determine if the caller included a valid DocKey to seed this View off of 
 		String hUnadjustedDocKey = null;
 		try{ 
 			hUnadjustedDocKey = getParameter(pageContext, "DocKey");
 		}
 		catch ( Exception e) {
 			// don't care...
 		}
 	
 
out0.write(_jsp_string1);
out0.write(_jsp_string17);
out0.write(_jsp_string1);
out0.write(_jsp_string18);
out0.write(_jsp_string19);
out0.write(_jsp_string20);
out0.write(_jsp_string2);
out0.write(_jsp_string21);
out0.write(_jsp_string20);
out0.write(_jsp_string22);
  // Implements scripts to see what browser is being utilized and add common Services for IE and Netscape...
out0.write(_jsp_string23);
out0.write(_jsp_string24);
out0.write(_jsp_string25);
 // This part implements Client side script to set layers visible or not, based on users click...
out0.write(_jsp_string26);
out0.write(_jsp_string27);
 // Headings and labels come from the resource bean by numeric id, so they follow the locale
 // g_bnResource was loaded with.
 out.print( g_bnResource.resStr( 89300 ) );
 
out0.write(_jsp_string28);
 out.print( g_bnResource.resStr( 42902 ) );
 
out0.write(_jsp_string29);
 out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "",		"10", "")); 
out0.write(_jsp_string30);
 
 // Four radios share the name ViewType, each with an id and value of 1, 2, 3 or -3. Only the radio
 // with value 2 uses showCRT, so only that choice shows the column-type selector; the others hide
 // it.
 out.print("ViewType");
 
out0.write(_jsp_string31);
 out.print(1);
 
out0.write(_jsp_string32);
 out.print(1);
 
out0.write(_jsp_string33);
 out.print(s_bnHTMLUtils.getHTMLControlLabel(Integer.toString(1), g_bnResource.resStr(42903)) );
 
out0.write(_jsp_string34);
 
 out.print("ViewType");
 
out0.write(_jsp_string31);
 out.print(2);
 
out0.write(_jsp_string32);
 out.print(2);
 
out0.write(_jsp_string35);
 out.print(s_bnHTMLUtils.getHTMLControlLabel(Integer.toString(2), g_bnResource.resStr(95500)) );
 
out0.write(_jsp_string34);
 
 out.print("ViewType");
 
out0.write(_jsp_string31);
 out.print(3);
 
out0.write(_jsp_string32);
 out.print(3);
 
out0.write(_jsp_string33);
 out.print(s_bnHTMLUtils.getHTMLControlLabel(Integer.toString(3), g_bnResource.resStr(42904)) );
 
out0.write(_jsp_string34);
 
 out.print("ViewType");
 
out0.write(_jsp_string31);
 out.print(-3);
 
out0.write(_jsp_string32);
 out.print( -3 );
 
out0.write(_jsp_string33);
 out.print(s_bnHTMLUtils.getHTMLControlLabel(Integer.toString(-3), g_bnResource.resStr(42905)) );
 
out0.write(_jsp_string36);
 
 // The label's for attribute names RowReqType, the same name given to the row list box built
 // further down.
 out.print("RowReqType");
 
out0.write(_jsp_string37);
 out.print(g_bnResource.resStr(42906));
 
out0.write(_jsp_string38);
 
 out.print("ColReqType");
 
out0.write(_jsp_string37);
 out.print(g_bnResource.resStr(95501));
 
out0.write(_jsp_string39);
 out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "",		"10", "")); 
out0.write(_jsp_string40);
// Both list boxes are built from the open project's requirement types with the same arguments and
// differ only in name. They sit in their own forms, so their values reach the controller only
// through the hidden fields filled by gatherValues.
out.print( svReqTypes.getHTMLHandlerReqTypesListBox( 
	pageContext, 
	"RowReqType",
	oProject, 
	4, 
	new Vector(), 
	null, 
	false,
	true, null));
 
out0.write(_jsp_string41);
 out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "",		"10", "")); 
out0.write(_jsp_string42);
out.print( svReqTypes.getHTMLHandlerReqTypesListBox( 
	pageContext, 
	"ColReqType",
	oProject, 
	4, 
	new Vector(), 
	null, 
	false, 
	true, null ));
 
out0.write(_jsp_string43);
 out.print( s_bnHTMLUtils.getHTMLImg("shim.gif", "",		"10", "")); 
out0.write(_jsp_string44);
 // The hidden fields start at "0". Before the form is sent, gatherValues overwrites ViewType,
 // RowReqType and ColReqType; DocKey keeps the value passed in.
 out.print(s_bnHTMLUtils.getHTMLInputHidden( "ViewType", "0" ));
out0.write(_jsp_string45);
 out.print(s_bnHTMLUtils.getHTMLInputHidden( "RowReqType", "0" ));
out0.write(_jsp_string45);
 out.print(s_bnHTMLUtils.getHTMLInputHidden( "ColReqType", "0" ));
out0.write(_jsp_string45);
 out.print(s_bnHTMLUtils.getHTMLInputHidden( "DocKey", hUnadjustedDocKey));
out0.write(_jsp_string45);
 // Two named submit buttons share one form. HTML sends only the name and value of the button that
 // was clicked, so the GET request tells the controller whether CreateView or FilterView was
 // chosen.
 out.print( s_bnHTMLUtils.getHTMLInputNamedButtonSubmit( "CreateView", g_bnResource.resStr( 42908 )	) ); 
out0.write(_jsp_string46);
 out.print( s_bnHTMLUtils.getHTMLInputNamedButtonSubmit( "FilterView", g_bnResource.resStr( 42909 )	) ); 
out0.write(_jsp_string47);
  
// The include flushes the output first, so from here on the error handler's clearBuffer can no
// longer remove the form already sent.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
  
out0.write(_jsp_string48);
 			 
			 // - Release RPXInstance(s) used during processing
	 		 utilBean.releaseRPXInstance( oRPXPool, oRPX, "ReqsViewCreate_Page.jsp" );
	 		 return;
 
 }
 catch( Exception e ) {
	// Ensure RPX connection is returned to the pool ...
 	if (oRPX != null) utilBean.releaseRPXInstance( oRPXPool, oRPX, "ReqsViewCreate_Page.jsp" );
 	throw e; 
 }

    } catch( Throwable t ) {
      // A SkipPageException means the page chose to stop early and is not treated as an error.
      // Anything else clears unflushed output and goes to handlePageException, which passes it to
      // the configured error page or rethrows it.
      if( !(t instanceof SkipPageException)){
        if( out != null && out.getBufferSize() != 0 )
          out.clearBuffer();
        if( pageContext != null ) pageContext.handlePageException( t );
      }
      if( t instanceof WsSkipPageException )  ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs after every return and exception above, so the page context is always handed back to
      // the factory.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
