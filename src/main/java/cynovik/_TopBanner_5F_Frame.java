/*
 * Renders the top banner frame of the web client for a logged-in session, and otherwise steers the
 * browser toward the login page. _jspService first obtains a PageContext and marks the response as
 * uncacheable UTF-8 HTML. It then branches on the session's s_bLogin flag. On the logged-in path
 * it fetches or creates shared beans and servlet helpers in application, session and page scope,
 * initializes or rebinds each in a fixed order, and checks the configuration. It then writes the
 * banner from the static text chunks, interleaved with resource strings and URLs. On the other
 * paths the static request-URI predicates pick the logged-out response, and getJSStringEncode
 * escapes the query string carried into the login redirect script.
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
import com.bravoria.reqweb.webclasses.BeanProject;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet driven by the container through HttpJspBase and JspClassInformation. Per-request
 * state lives in locals of _jspService and in request, session and application attributes rather
 * than in instance fields, so concurrent requests share only the static templates and those scoped
 * attributes.
 */
public final class _TopBanner_5F_Frame extends HttpJspBase implements JspClassInformation {
	
	/**
	 * Each entry is an included fragment's path followed by caret-separated modification stamps,
	 * and is handed to the container through getDependants.
	 */
	private static String[] dependants = new String[12];
	private static String classVersion = new String ("6.0.2.0");
	private static boolean debugClassFile = false;
	
	/**
	 * Static HTML and script fragments are filled once in the static initializer and written in a
	 * fixed order by _jspService. text1 is a bare CRLF and text2 a single space; both serve as
	 * padding between sections.
	 */
	private static final char[] text1;
	private static final char[] text2;
	private static final char[] text3;
	private static final char[] text4;
	private static final char[] text5;
	private static final char[] text6;
	private static final char[] text7;
	private static final char[] text8;
	private static final char[] text9;
	private static final char[] text10;
	private static final char[] text11;
	private static final char[] text12;
	private static final char[] text13;
	private static final char[] text14;
	private static final char[] text15;
	private static final char[] text16;
	private static final char[] text17;
	private static final char[] text18;
	private static final char[] text19;
	private static final char[] text20;
	private static final char[] text21;
	private static final char[] text22;
	private static final char[] text23;
	private static final char[] text24;
	private static final char[] text25;
	private static final char[] text26;
	private static final char[] text27;
	private static final char[] text28;
	private static final char[] text29;
	private static final char[] text30;
	private static final char[] text31;
	private static final char[] text32;
	private static final char[] text33;
	private static final char[] text34;
	private static final char[] text35;
	private static final char[] text36;
	private static final char[] text37;
	private static final char[] text38;
	private static final char[] text39;
	private static final char[] text40;
	private static final char[] text41;
	private static final char[] text42;
	private static final char[] text43;
	private static final char[] text44;
	private static final char[] text45;

	static {
		// Twelve entries fill the array exactly, so adding another dependant also means enlarging
		// the new String[12] above.
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
		dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		dependants[8] = "/SvcJSActionMenu.jsp^1432072043694^Tue May 19 17:47:23 EDT 2015";
		dependants[9] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
		dependants[10] = "/SvcStyleMenu.jsp^1432072056584^Tue May 19 17:47:36 EDT 2015";
		dependants[11] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		text1 = new String("\r\n").toCharArray();
		text2 = new String(" ").toCharArray();
		// Fragments 3 to 5 form a standalone page. If the window has an opener, the script focuses
		// it, points the opener's top window at the login page and closes itself after a short
		// timeout; otherwise it moves its own top window there.
		text3 = new String("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t").toCharArray();
		text4 = new String("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->").toCharArray();
		text5 = new String("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n").toCharArray();
		// Fragments 6 to 11 build the other logged-out page. Between text7 and text11, _jspService
		// writes either text8, the encoded query and text9, or text10 alone, so the login URL
		// carries the original query only when there was one.
		text6 = new String("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t").toCharArray();
		text7 = new String("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t").toCharArray();
		text8 = new String("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"").toCharArray();
		text9 = new String("\"\r\n\t\t\t\t\t\t\t\t").toCharArray();
		text10 = new String("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t").toCharArray();
		text11 = new String("\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n").toCharArray();
		text12 = new String("\r\n\r\n").toCharArray();
		text13 = new String("\r\n\t\t\r\n").toCharArray();
		text14 = new String(" \r\n").toCharArray();
		text15 = new String("\r\n\r\n\r\n").toCharArray();
		text16 = new String("\r\n<html>\r\n\t<head>\r\n\t\t").toCharArray();
		text17 = new String("<!-- Meta header which sets the character encoding for browser -->").toCharArray();
		text18 = new String("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">").toCharArray();
		text19 = new String("\r\n\t\t").toCharArray();
		text20 = new String("<script language=\"JavaScript1.1\">\r\n").toCharArray();
		// Banner script: NavFromSelectToURL sends the top window to the selected option's value
		// and resets the first form when that value contains Export. The project admin popup is
		// kept in a global, so the logout link can later ask that window to exit.
		text21 = new String("<!--\r\n        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n        // global var holding Admin Tool window\r\n\tvar g_oProjAdminToolWin = null\r\n\r\n\t// change to the URL selected at the cltOption option group\r\n\tfunction NavFromSelectToURL(ctlOption)\r\n\t\t{\r\n\t\t\t// get the dest URL from the control\r\n\t\t\tvar sDest;\r\n\t\t\tsDest = ctlOption.options[ctlOption.selectedIndex].value;\r\n\t\t\t\r\n\t\t\t// RATLC00981829: T1: If we cancel Export View to XML/CSV, we need to do browser refresh to export again\r\n\t\t\tif (sDest.search('Export') != -1)\r\n\t\t\t\tdocument.forms[0].reset();\r\n\t\t\t\r\n\t\t\t// maybe go there\r\n\t\t\tif (sDest>\"0\") {\r\n\t\t\t\t//window.alert('dest=' + sDest);\r\n\t\t\t\twindow.top.location.href=sDest;\r\n\t\t\t}\r\n\t\t};\r\n\t\r\n\tfunction openProjAdminToolPopup() {\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n                // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\t\tg_oProjAdminToolWin = parent.window.open(\"ProjAdminTool_Popup.jsp\", \"AdminPopup\", \r\n\t\t\"toolbar=0,menubar=0,resizable=1,scrollbars=0,status=0,titlebar=0,toolbar=0\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n                        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\t\t\tg_oProjAdminToolWin.focus();\r\n\t\t}\r\n\t}\r\n\r\n        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n\tfunction closeProjAdminToolPopup() {\r\n\t\tif (g_oProjAdminToolWin)\r\n\t\t\tg_oProjAdminToolWin.rwExitTool(false);\r\n\t}\r\n// -->").toCharArray();
		text22 = new String("\r\n</script>\r\n").toCharArray();
		text23 = new String("\r\n<script language=\"JavaScript1.1\">\r\n").toCharArray();
		// text24 stops inside the help URL's query string. _jspService prints the parameter name
		// between it and text25, which closes the name with an equals sign and appends the
		// caller's sDest.
		text24 = new String("<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?").toCharArray();
		text25 = new String("=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n").toCharArray();
		text26 = new String("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Menu.css\">\r\n").toCharArray();
		text27 = new String("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n").toCharArray();
		// text28 through text36 lay out the masthead links. Each fragment ends exactly where
		// _jspService inserts a resource string, URL or frame name, so the print calls must keep
		// the same order as these fragments.
		text28 = new String("\t\r\n\t</head>\r\n\t<body topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\r\n\t\t<div id=\"mastHead\">\r\n\t\t\t<div id=\"pageHeadProduct\">\r\n\t\t\t\tTitle\r\n\t\t\t</div>\r\n\t\t\t<div class=\"pageHeadMsg\">\r\n\t\t\t\t<ul>        \t\r\n\t\t           \t<li><a class=\"toplink2\" href=\"").toCharArray();
		text29 = new String("\" target=\"_new\">").toCharArray();
		text30 = new String("</a></li>\r\n\t\t        \t<li class=\"separator\">|</li>\r\n\t\t        \t<li><a class=\"toplink2\" href=\"").toCharArray();
		text31 = new String("\" target=\"").toCharArray();
		text32 = new String("\">").toCharArray();
		text33 = new String("</a></li>\r\n\t\t        \t<li class=\"separator\">|</li>\r\n\t\t        \t<li><a class=\"toplink2\" href=\"JavaScript:OpenHelpAboutWindow()\">").toCharArray();
		text34 = new String("</a></li>\r\n\t\t        \t<li class=\"separator\">|</li>\r\n\t\t        \t").toCharArray();
		// The logout link runs closeProjAdminToolPopup in the browser before navigating the top
		// frame to the logout control page.
		text35 = new String("\r\n\t\t        \t<li><a class=\"toplink2\" href=\"Logout_Ctl.jsp\" target=\"_top\" onclick=\"javascript:closeProjAdminToolPopup()\">").toCharArray();
		text36 = new String("</a></li>\r\n\t\t        </ul>\r\n\t\t\t</div> \r\n\t\t</div>\r\n\t\t<div id=\"pageInformation\">\r\n\t\t\t<div id=\"pageInformationMsg\">\r\n\t\t\t\t<span id=\"pageInformationTitle\">\r\n\t\t\t\t\t").toCharArray();
		// Fragments 37 to 44 separate the toolbar buttons with divider spans. text44 opens the
		// add-ins span that text45 later closes.
		text37 = new String("\r\n\t\t\t\t</span>\r\n\t\t\t</div>\r\n\t\t\t\r\n\t\t\t<div id=\"pageInformationToolbar\">\r\n\t\t\t\t\r\n\t\t\t\t<span id=\"pageInformationToolbarButtonDivider\">Divider\r\n\t\t    \t</span> \r\n\t\t    \t\r\n\t\t    \t").toCharArray();
		text38 = new String("\r\n\t        \t").toCharArray();
		text39 = new String("  \r\n\r\n\t\t\t\t<span id=\"pageInformationToolbarButtonDivider\">Divider\r\n\t\t    \t</span> \r\n\t\t    \t\r\n\t\t\t\t").toCharArray();
		text40 = new String("\r\n\t\t        ").toCharArray();
		text41 = new String("\r\n\t\t\t    \t\t\t\r\n\t\t    \t<span id=\"pageInformationToolbarButtonDivider\">Divider\r\n\t\t    \t</span>\r\n\t\t    \t\r\n\t\t    \t").toCharArray();
		text42 = new String("\r\n\t\t    \t").toCharArray();
		text43 = new String("\r\n\t\t\t \t\r\n\t\t\t \t<span id=\"pageInformationToolbarButtonDivider\">Divider\r\n\t\t    \t</span> \r\n\t\t\t\t\t    \t\t\t\r\n\t\t    \t").toCharArray();
		text44 = new String("\r\n\t\t    \t\t\t \t\r\n\t\t    \t<span id=\"pageInformationToolbarButtonDivider\">Divider\r\n\t\t    \t</span>\r\n\t\t    \t\r\n\t\t    \t<span id=\"reqWebAddins\">\r\n\t\t\t\t\t").toCharArray();
		text45 = new String("\r\n\t\t\t\t</span>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</body>\r\n</html>").toCharArray();
	}
	
	/**
	 * Required by JspClassInformation. It returns the static array itself rather than a copy, so
	 * every caller sees the same instance.
	 */
	public String[] getDependants() {
		return dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}
	
	private static ProtectedFunctionMapper functionMapper = null;
		
	
	/************************************************************************
	 * Support methods:
	 ************************************************************************
	 */

	// verify this request is for a pop-up window.
	private static boolean isPopup(HttpServletRequest request) {
	    // These are case-sensitive substring tests on the path only. getRequestURI excludes the
	    // query string, so /app/Item_Popup.jsp matches but /app/View.jsp?mode=Popup does not. Any
	    // URI containing Browser, ReqCreateFromAM_Ctl, ReqTabbedProp_Ctl or CQIntHandler_Ctl also
	    // counts.
	    String a_sRequestURI = request.getRequestURI();
	    
	    if (a_sRequestURI.indexOf("Browser") != -1 || 	// if it is one of the browser dialogs
		a_sRequestURI.indexOf("Popup") != -1 || 	// It is one of the "Popup" pages
		a_sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
		a_sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
	        a_sRequestURI.indexOf("CQIntHandler_Ctl")!= -1 )
		
	    	return true;
	    else
		return false;
	}
	
	// verify this request is for a top menu page.
	private static boolean isMenu(HttpServletRequest request) {
		
	    // Case-sensitive match anywhere in the path: /app/Reqs_Menu.jsp is a menu page, while
	    // /app/reqs_menu.jsp is not.
	    String a_sRequestURI = request.getRequestURI();
		
	    if (a_sRequestURI.indexOf("_Menu.jsp") != -1)
                return true;
	    else
		return false;
	}
	// verify this request is for a control page.
	private static boolean isCtl(HttpServletRequest request) {
		
	    // True for any URI containing _Ctl.jsp. Control pages that isPopup also matches, such as
	    // ReqTabbedProp_Ctl.jsp, never reach this test, because _jspService checks isPopup first
	    // and sends them to the redirect page instead.
	    String a_sRequestURI = request.getRequestURI();
		
	    if (a_sRequestURI.indexOf("_Ctl.jsp") != -1)
                return true;
	    else
		return false;
	}
	// check for pkgExplorer
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		
	    // Matches the package explorer page anywhere in the path. _jspService groups it with
	    // popups, so a logged-out request for it gets the opener-aware redirect page rather than a
	    // forward.
	    String a_sRequestURI = request.getRequestURI();
		
	    if (a_sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1)
                return true;
	    else
		return false;
	}

	/**
	 * Return true if the request is "invalid".  Invalid means it's for MainFrame.jsp,
	 * or its query string asks for "Export".
	 */
	private static boolean isNotValid(HttpServletRequest request) {

		// The query string is searched only after its null check, so a request without one is
		// invalid only through the MainFrame.jsp path. For example, /app/View.jsp?Export=csv is
		// invalid, while /app/View.jsp is not.
		if ((request.getRequestURI().indexOf("MainFrame.jsp") != -1)
			||
			(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)) {
			return true;
		}
		return false;
	}

	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		 try {
		        // getCookies returns null when the request carries no cookies. The loop then
		        // throws on length, and the catch turns that into false, as it does for any other
		        // failure. Only the cookie name is compared; the value is ignored, unlike the
		        // cookie check in _jspService, which requires the value true.
		        Cookie[] a_oCookies = request.getCookies();
		        for(int i = 0; i < a_oCookies.length; i++) {
		            Cookie a_oCookie = a_oCookies[i];
		            if (a_oCookies[i].getName().equals("OnlineDocRequest")) 
		                return  true;
		        }
		    } catch(Exception e) {
		    	return false;
		    }
		    return false;
	}
	

	private static String getParameter(PageContext pageContext, String name) {
		// Delegates to the ServGetParams kept in the session under s_svGetParams. If that
		// attribute is absent, the cast yields null and the call throws, so it must be stored
		// first, as _jspService does before its first call here.
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
	}
    
	
	private static String[] getParameterValues(PageContext pageContext, String name) {
		// Same session lookup as getParameter, but returns every value of a multi-valued
		// parameter.
		return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
	}

	// encode a value for use inside a JavaScript string literal
	private static String getJSStringEncode(String value) {
		// The value must be non-null; _jspService calls this only after checking the query.
		// Letters, digits and the listed URL punctuation pass through unchanged. Every other char,
		// including quotes, backslash, space and angle brackets, becomes a backslash, the letter u
		// and four hex digits, so the result cannot close the double-quoted script string it is
		// placed into. For example, a space becomes backslash u 0020.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| "=&%+-_.,:;/?@!*()$~".indexOf(c) != -1) {
				sb.append(c);
			}
			else {
				// toHexString gives lowercase digits without leading zeros, and a char never
				// exceeds 0xFFFF, so the loop pads to exactly four digits: 0x3c gives 3c, which
				// becomes 003c.
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	
       
	/************************************************************************
	 * Top Banner code:
	 ************************************************************************
	 */

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		/************************************************************************
		 * Page Context
		 ************************************************************************
		 */
		// declare the variables
		JspFactory			jspFactory = null;
		PageContext			pageContext = null;
		HttpSession			session = null;
		ServletContext		application = null;
		JspWriter			out = null;
		Object				page = this;
		JspWriter			_jspx_out = null;


	    	// initialize the variables
		try { 
			// The arguments pass no error page, request a session, set an 8192-byte buffer and
			// turn on autoflush. Because a session is requested, session is non-null in the code
			// below.
			jspFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			pageContext = jspFactory.getPageContext(this, request, response,
				null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// The catch block restores out from this saved writer before clearing its buffer and
			// handing the exception to the page context.
			_jspx_out = out;

                  	out.write( text1 );
                  	
                 	// Set content type for Meta header and character encoding for browser.
                 	response.setContentType("text/html;charset=UTF-8");
        	       	// Request parameters are decoded as UTF-8 only if they are read after this
        	       	// call, so no parameter may be read earlier in the page.
        	       	request.setCharacterEncoding("UTF-8");

			// disable caching
			String a_urAgent = request.getHeader("USER-AGENT");	
			if ((a_urAgent != null) && (a_urAgent.indexOf("MSIE") != -1)) {
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");	// HTTP 1.1
				response.setHeader("Pragma", "no-cache");										// HTTP 1.0
				response.setDateHeader("Expires", 0);				// Prevents caching at the proxy server
			}
			
                  	out.write( text1 );
                 	out.write( text1 );
            		out.write( text1 );
            		out.write( text1 );

		/************************************************************************
		 * JSP code
		 ************************************************************************
		 */

		Boolean a_bLogin = (Boolean) session.getAttribute("s_bLogin");
		// Only a Boolean true under s_bLogin selects the banner. A missing attribute or false
		// falls through to the logged-out branches further down.
		if (a_bLogin != null && a_bLogin.booleanValue()) {

		/************************************************************************
		 * Page includes:
		 ************************************************************************
		 */

		out.write( text12 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text12 );
		out.write( text1 );

	// BeanApplication.java
	BeanApplication _bnApplication;
	// Get-or-create runs under a lock on the scope's owner, so two concurrent first requests
	// cannot install different instances. The same pattern repeats below: lock application for
	// application scope, session for session scope and pageContext for page scope.
	synchronized (application) {
		_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (_bnApplication == null) {
			_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", _bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
		out.write( text1 );

	// BeanResource.java
	BeanResource _bnResource;
	synchronized (application) {
		_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (_bnResource == null) {
			_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", _bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
		out.write( text1 );

	// BeanTrace.java
	BeanTrace _bnTrace;
	// Page-scope objects are new on each request, so this trace bean starts fresh every time. Its
	// trace switch is set only later, from the log flag.
	synchronized (pageContext) {
		_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (_bnTrace == null) {
			_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", _bnTrace, PageContext.PAGE_SCOPE);
		}
	}
		out.write( text1 );

	// BeanHTMLUtils.java
	BeanHTMLUtils _bnHTMLUtils;
	synchronized (session) {
		_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (_bnHTMLUtils == null) {
			_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", _bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
		out.write( text1 );

	ServRedir _svRedir;
	synchronized (pageContext) {
		_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (_svRedir == null) {
			_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", _svRedir, PageContext.PAGE_SCOPE);
		}
	}
		out.write( text1 );

	ServRefresh _svRefresh;
	synchronized (session) {
		_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (_svRefresh == null) {
			_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", _svRefresh, PageContext.SESSION_SCOPE);
		}
	}
		out.write( text1 );

	ServSession _svSession;
	synchronized (session) {
		_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (_svSession == null) {
			_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", _svSession, PageContext.SESSION_SCOPE);
		}
	}
		out.write( text1 );

	ServGetParams _svGetParams;
	synchronized (session) {
		_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (_svGetParams == null) {
			_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", _svGetParams, PageContext.SESSION_SCOPE);
		}
	}
		out.write( text1 );

	ServTabbedReqProps _svTabbedReqProps;
	synchronized (pageContext) {
		// Kept in page scope under this key, so a new instance is created and initialized on every
		// request.
		_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (_svTabbedReqProps == null) {
			_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", _svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
		out.write( text1 );

	ServLocation _svLocation;
	synchronized (pageContext) {
		_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (_svLocation == null) {
			_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", _svLocation, PageContext.PAGE_SCOPE);
		}
	}
		out.write( text1 );

	// BeanMainFrame.java
	BeanMainFrame _bnMainFrame;
	synchronized (session) {
		_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (_bnMainFrame == null) {
			_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", _bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
		out.write( text1 );

	ServCookies _svCookies;
	synchronized (session) {
		// Kept in session scope under p_svCookies, so a single instance serves every request of
		// the session.
		_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if (_svCookies == null) {
			_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", _svCookies, PageContext.SESSION_SCOPE);
		}
	}
		out.write( text12 );
		out.write( text1 );
		out.write( text13 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text14 );
		out.write( text12 );
		out.write( text1 );
		out.write( text12 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );

	// Help.java
	BeanHelp _bnHelp;
	synchronized (application) {
		_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (_bnHelp == null) {
			_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", _bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
		out.write( text1 );

	// Help initialization needs the resource bean, which is set up only further down this page. On
	// an application's first request this step may therefore leave help uninitialized, so the
	// check repeats on each request until initialization succeeds.
	if (!_bnHelp.getInitialized())
		_bnHelp.initialize(_bnResource);
	if (!_bnHelp.getInitialized())
		_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	// Help is shared application-wide, so its context and trace switch are refreshed on every
	// request rather than fixed at creation.
	_bnHelp.setServletContext(application);
	_bnHelp.setShowTraces(_bnTrace.getShowTraces());

		out.write( text12 );
		out.write( text1 );

	_bnHTMLUtils.setServletContext(application);
	_bnHTMLUtils.setSession(session);
	_bnTrace.setServletContext(application);
	_bnTrace.setSession(session);
	_bnMainFrame.setServletContext(application);
	_bnMainFrame.setSession(session);

	// the "log" flag is kept in the session once given
	String _sLog = (String) session.getAttribute("log");

	// The log flag is read from the request only while the session lacks it, so later requests
	// keep the first value stored. Setting a null attribute stores nothing, so a session that
	// never supplied the parameter checks it again on its next request.
	if (_sLog == null) {
		_sLog = getParameter(pageContext, "log");
		session.setAttribute("log", _sLog);		
	}
	
	if (_sLog != null) {
		try {
			// Positive integers enable traces: log=2 turns them on, and log=0 or log=-1 turns them
			// off. log=abc throws NumberFormatException, which is ignored, leaving the current
			// setting unchanged.
			_bnTrace.setShowTraces(0 < Integer.parseInt(_sLog));
		}
		catch (Exception e) {
		}
	}

	// Copies the single trace switch to every helper fetched so far, so they all log or stay
	// silent together. _svCookies and the three RPX servlets get the switch after they are set up.
	_bnApplication.setShowTraces(_bnTrace.getShowTraces());
	_bnResource.setShowTraces(_bnTrace.getShowTraces());
	_svLocation.setShowTraces(_bnTrace.getShowTraces());
	_svRedir.setShowTraces(_bnTrace.getShowTraces());
	_bnHTMLUtils.setShowTraces(_bnTrace.getShowTraces());
	_svRefresh.setShowTraces(_bnTrace.getShowTraces());
	_svSession.setShowTraces(_bnTrace.getShowTraces());
	_svGetParams.setShowTraces(_bnTrace.getShowTraces());
	_svTabbedReqProps.setShowTraces(_bnTrace.getShowTraces());
	_bnMainFrame.setShowTraces(_bnTrace.getShowTraces());
	
 	/**************************************************************************
 	 * Check whether the page context has been initialized.
 	 **************************************************************************
 	 */
 	
	if (!_svRedir.getInitialized()) {
		_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		
		_svRedir.initialize(pageContext);
	}
	else {
		_svRedir.setPageContext(pageContext);
    	_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Each step's collected trace text is printed into the page right after the step, so traces
	// appear in the HTML in the order the steps ran.
	out.print(_bnTrace.outputTraces());
	out.print(_svRedir.outputTraces());

	/**
	 * Application-level objects:
	 */
	 
	 // Application Bean
	 
	if (!_bnApplication.getInitialized()) {
		_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// Form path to the configuration file relative to web app
		String sStartupURL = pageContext.getServletContext().getRealPath("/");
		if (!sStartupURL.endsWith(File.separator))
			sStartupURL += File.separator;
		sStartupURL += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sStartupURL);
	
		// Can we read the configuration file?
		File fConfig = new File(sStartupURL);
		// A missing or unreadable file ends the request immediately with an error pointing to the
		// login page. A failure inside initialize, by contrast, is only traced, and the page
		// continues with an uninitialized application bean.
		boolean bConfig = fConfig.exists() && fConfig.canRead();
	
		// Initialize application bean with configuration file
		if (bConfig) {
			try {
				_bnApplication.setServletContext(application);
		    	_bnApplication.initialize(sStartupURL);
		    	_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		    	_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			}
			catch (Exception e) {
				_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}
		else {
			_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sStartupURL);
		
			// Bail out if we can't read the configuration file
    		_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sStartupURL, "Login_Page.jsp");
			out.print(_bnTrace.outputTraces());
    		out.print(_svRedir.outputTraces());
			// Returning from inside the try still runs the finally block, so the page context is
			// released on this early exit too.
			return;
		}
	}
	out.print(_bnTrace.outputTraces());
	out.print(_bnApplication.outputTraces());
	
	// Resource Bean
	
	if (!_bnResource.getInitialized()) {
		_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	
		// Initialize resource bean with locale information, configured in application bean
    	try {
	    	_bnResource.setServletContext(application);
	    	// The locale comes from the application bean, so this step depends on the
	    	// configuration step above. Any exception here is only traced, leaving the resource
	    	// bean uninitialized for a retry on the next request.
	    	_bnResource.initialize(new Locale(_bnApplication.getLocaleLanguage(), _bnApplication.getLocaleCountry()));
	    }
		catch (Exception e) {
			_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(_bnTrace.outputTraces());
	out.print(_bnResource.outputTraces());

	/**
	 * Session-level objects:
	 */
	
	// RefreshTime Servlet
 	
	if (!_svRefresh.getInitialized()) {
		_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		
		_svRefresh.initialize(pageContext);	// Initialize the servlet
	}
	else {
		_svRefresh.setPageContext(pageContext);
    	_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(_bnTrace.outputTraces());
	out.print(_svRefresh.outputTraces());
		
	// Session servlet
 	if (!_svSession.getInitialized()) {
		_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		
		_svSession.initialize(pageContext);
 	}
	else {
		_svSession.setPageContext(pageContext);
    	_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(_bnTrace.outputTraces());
	out.print(_svSession.outputTraces());

 	// Session-level bean class for html utilities
	if (!_bnHTMLUtils.getInitialized()) {
		_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		
		_bnHTMLUtils.setServletContext(application);
		_bnHTMLUtils.setSession(session);
		_bnHTMLUtils.initialize();
	}
	out.print(_bnTrace.outputTraces());
	out.print(_bnHTMLUtils.outputTraces());

	// Servlet for redirections
	if (!_svLocation.getInitialized())
		_svLocation.initialize(pageContext);  // Initialize the servlet
	else
		_svLocation.setPageContext(pageContext);

	// Servlet for GET parameters
	if (!_svGetParams.getInitialized())
		_svGetParams.initialize(pageContext);  // Initialize the servlet
	else
		_svGetParams.setPageContext(pageContext);

	// Servlet for properties
	if (!_svTabbedReqProps.getInitialized())
		_svTabbedReqProps.initialize(pageContext);  // Initialize the servlet
	else
		_svTabbedReqProps.setPageContext(pageContext);

	// MainFrame Bean
 	if (!_bnMainFrame.getInitialized())
		_bnMainFrame.initialize();
	else
		_bnMainFrame.processContentFrame(request, _bnHelp);	// Check to update URLs

	// Cookies
 	if (!_svCookies.getInitialized())
		_svCookies.initialize(pageContext);
	else
		_svCookies.setPageContext(pageContext);

	_svCookies.setShowTraces(_bnTrace.getShowTraces());

	out.print(_bnTrace.outputTraces());
	out.print(_svLocation.outputTraces());

		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		out.write( text12 );
		out.write( text1 );

 	/************************************************************************
 	 * Application initialization code.
 	 ************************************************************************
 	 */
 
 	// Instantiate the connection pool manager
 	synchronized(application) {
		// The pool manager is created once per application. Only the attribute keeps it; the local
		// reference is dropped when the block ends.
		RPXPoolManager _bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (_bnRPXPoolMgr == null)
			pageContext.setAttribute("s_bnRPXPoolMgr", new RPXPoolManager(), PageContext.APPLICATION_SCOPE);
 	}
		out.write( text1 );

		ServProject		svProj = null;
		ServUser		svUser = null;
		ServPkgExplorer	svPkgExplorer = null;
			
		synchronized (session) {
			svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
			if (svProj == null) {
				svProj = new ServProject();
				pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
			}
		}
		out.write( text1 );
		synchronized (session) {
			svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
			if (svUser == null) {
				svUser = new ServUser();
				pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
			}
		}
		out.write( text1 );
		synchronized (session) {
			svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
			if (svPkgExplorer == null) {
				svPkgExplorer = new ServPkgExplorer();
				pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
			}
		}
		
		out.write( text15 );
		
 	/**************************************************************************
 	 * Get connection pool parameters from application object
 	 **************************************************************************
 	 */

	String sRPXUserID = _bnApplication.getRPXUserID().trim();
	String sRPXDomain = _bnApplication.getRPXDomain().trim();
	String sRPXServerName = _bnApplication.getRPXServerName().trim();
	String sRPXPassword = _bnApplication.getRPXPassword().trim();

 	/**************************************************************************
 	 * Local variables:
 	 **************************************************************************
 	 */
 	
 	boolean bEnableCaching = false;

	svProj.setShowTraces(_bnTrace.getShowTraces());
	svUser.setShowTraces(_bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(_bnTrace.getShowTraces());
	
 	/**************************************************************************
 	 * Check parameters from application object:
 	 **************************************************************************
 	 */
 	
    // Make sure the install type is "1" or "2"
	String sInstallType;
	
	// Leading and trailing blanks are ignored, so " 2 " passes. A value of "3" throws
	// IllegalStateException, which the catch handles together with any exception from the getter:
	// it shows an error and stops the page.
	try {
		sInstallType = _bnApplication.getRPXInstallType().trim();
		_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e) {
    	_svRedir.showError(_bnResource.resStr(85500) + _bnResource.resStr(85303), "");
		out.print(_svRedir.outputTraces());
		out.print(_bnTrace.outputTraces());

		return;
	}

	out.print(_bnTrace.outputTraces());
	
 	/**************************************************************************
 	 * Check whether the page context has been initialized.
 	 **************************************************************************
 	 */
 	
 	ServReqWebServlet[] a_svServlets = new ServReqWebServlet[] {
 		svProj, svUser, svPkgExplorer};

	// Order matters: project, then user, then package explorer. The first servlet that stays
	// uninitialized stops the page, leaving later servlets untouched and the banner unwritten. Its
	// traces are printed before the check, but the halting trace recorded afterwards never reaches
	// the page.
	for (int i = 0; i < a_svServlets.length; i++) {
		ServReqWebServlet svServlet = a_svServlets[i];
		
		if (!svServlet.getInitialized()) {
			_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		
			svServlet.initialize(pageContext);
		}
		else {
			svServlet.setPageContext(pageContext);
    		_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		
		out.print(_bnTrace.outputTraces());
		out.print(svServlet.outputTraces());

		if (!svServlet.getInitialized()) {
			_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
	
    /**************************************************************************
 	 * Store the flag whether this is an online document request.
 	 **************************************************************************
 	 */

    // Get GET parameter, if there is one
    boolean bOnlineDoc;
	// Presence of the GET parameter alone counts here; its value is not examined.
	bOnlineDoc = getParameter(pageContext, "OnlineDocRequest") != null;
		
   // Can we get it from Cookie?
	try {
	
	    String sServletPath = request.getServletPath(); 
	    // Store JSESSIONID in the session if it isn't there yet
	    if (sServletPath.substring(1,sServletPath.length()).indexOf("Login_Ctl.jsp")==-1
	    		&& session.getAttribute("s_oJSESSIONID") == null) {
	    	// The JSESSIONID cookie is captured once per session, and never while the login
	    	// control page itself is running.
	    	session.setAttribute("s_oJSESSIONID", _svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
	    }
	    	    
		try {
			// The cookie counts only when its value is true, compared case-insensitively. If the
			// lookup or its value throws, bOnlineDoc keeps the result from the GET parameter.
			bOnlineDoc = bOnlineDoc || _svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		}
		catch (Exception e2) {
		}

		// Stored in page scope, so the flag is visible only for the rest of this page.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDoc), PageContext.PAGE_SCOPE);
	}
	catch (Exception e) { 
			_bnTrace.trace("JSESSIONID cookie is not set" + e);
	}


		out.write( text1 );
		out.write( text1 );
		out.write( text1 );
		
 	/************************************************************************
 	 * Application initialization code.
 	 ************************************************************************
 	 */
 
 	// Instantiate the bean responsible for action menu (used for button images)
 	BeanActionMenu _bnActionMenu;
	
 	synchronized(application) {
		_bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
		if (_bnActionMenu == null) {
			_bnActionMenu = new BeanActionMenu();
			pageContext.setAttribute("g_bnActionMenu", _bnActionMenu, PageContext.APPLICATION_SCOPE);
		}
 	}
		out.write( text1 );
	
 	// The action menu bean is shared application-wide and initialized once with the resource bean.
 	// Its context and trace switch are refreshed on every request.
 	_bnActionMenu.setServletContext(application);
	_bnActionMenu.setShowTraces(_bnTrace.getShowTraces());

	if (!_bnActionMenu.getInitialized()) {
		_bnActionMenu.initialize(_bnResource);
	}
		out.write( text1 );
		out.write( text1 );
	
 	/************************************************************************
 	 * Script globals
 	 ************************************************************************
 	 */
	
	// get the current project
	BeanProject _bnProject = svProj.getBeanProject(pageContext);

		out.write( text16 );
		out.write( text1 );
		out.print( text17 );
		out.print( text18 );
		out.print( text19 );
		out.print( text20 );
		out.print( text21 );
		out.print( text22 );
		out.print( text19 );
		out.write( text1 );
		out.print( text23 );
		out.print( text24 );
		// The help page's query parameter name goes between text24 and text25, so the script
		// builds a URL ending in this name, an equals sign and sDest.
		out.print("Context");
		out.print( text25 );
		out.print( text19 );
		out.print( text2 );
		out.print( text26 );
		out.print( text19 );
		out.print( text2 );
		out.print( text27 );
		out.print( text28 );
		// Each resource string fills the gap a template fragment leaves open: first the first
		// link's href, then its label, then the second link's href and label.
		out.print( _bnResource.resStr(85600) );
		out.print( text29 );
		out.print( _bnResource.resStr(89800) );
		out.print( text30 );
		out.print( _bnResource.resStr(106000) );
		out.print( text29 );
		out.print( _bnResource.resStr(89801) );
		out.print( text30 );
		// The user link targets the frame named ContentFrame, unlike the first two links, which
		// open a new window.
		out.print( _bnMainFrame.getUserURL(null) );
		out.print( text31 );
		out.print( "ContentFrame" );
		out.print( text32 );
		out.print( _bnResource.resStr(89802) );
		out.print( text33 );
		out.print( _bnResource.resStr(89803) );
		out.print( text34 );
		out.print( text35 );
		out.print( _bnResource.resStr(89804) );
		out.print( text36 );
		// The project name is HTML-encoded because it is data placed inside element text.
		out.print( _bnHTMLUtils.getHTMLEncode(_bnProject.getName()) );
		out.print( text37 );
		out.print( text38 );
		// The help button calls OpenHelpWindow without a topic, with an empty frame target.
		out.print( _bnActionMenu.getBannerFrameButton(_bnHTMLUtils.getHTMLImg("RW_icon_help.gif", _bnResource.resStr(11000)), "JavaScript:OpenHelpWindow('')", "") );
		out.print( text39 );
		out.print( text40 );
		out.print( _bnActionMenu.getBannerFrameButton(_bnHTMLUtils.getHTMLImg("RW_icon_discussion.gif", _bnResource.resStr(51007)), _bnMainFrame.getDiscsURL(1, null), "ContentFrame") );
		out.print( text41 );
		out.print( text42 );
		// The return-to-view button is always written with id ReturnToViewButton. When
		// getShowReturnToView is false it gets visibility:hidden, which keeps its space in the
		// toolbar.
		out.print( _bnActionMenu.getBannerFrameButton(_bnHTMLUtils.getHTMLImg("RW_icon_returntoview.gif", _bnResource.resStr(36099)), _bnMainFrame.getViewURL(0, 0, null), "ContentFrame", "id=\"ReturnToViewButton\"" + (_bnMainFrame.getShowReturnToView() ? "" : " style=\"visibility:hidden\"")) );
		out.print( text43 );
		out.print( text42 );
		// The project admin button opens the popup whose window the banner script keeps for the
		// logout link.
		out.print( _bnActionMenu.getBannerFrameButton(_bnHTMLUtils.getHTMLImg("proj_adm.gif", _bnResource.resStr(200167)), "JavaScript:openProjAdminToolPopup()", "") );
		out.print( text44 );

        // Add-In placeholder, included with flush so it is output before the rest of the page.
		JspRuntimeLibrary.include(request, response, "ReqWeb_AddIns.html" , out, true);        
      
		// text45 closes the add-ins span opened by text44, so the included add-in markup sits
		// inside that span.
		out.print( text45 );

			// The logged-in path ends here. The branches below run only for sessions without a
			// true s_bLogin.
			return;
		}
		else if (isOnlineDocRequest(request)) {
			out.print( text2 );
			// A forward discards output still held in the buffer, including this space and the
			// earlier padding, and hands the request to the binding page.
			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			return;
		}
		else if (isPkgExplorerNonDisplay(request) ||
				 isPopup(request) ||
				 isMenu(request) ||
				 isNotValid(request)  /* means top frame should not be displayed */
				) {


			// Package explorer, popup, menu, MainFrame.jsp and export requests get the
			// opener-aware redirect page instead of a banner.
			out.print( text3 );
			out.print( text4 );
			out.print( text5 );

				return;
			}
			else if (isCtl(request)) {
			out.print( text2 );

				// Control pages go straight to the login page on the server side, with no script
				// involved.
				pageContext.forward("Login_Page.jsp");
				return;
			}
			else {
				// get the requested page.
				String a_sRequestPage = request.getRequestURI();
				String a_sQuery = request.getQueryString();

				// rebuild the query string attached
				if (a_sQuery != null) {
					// Rebuilds the URL as the browser sent it, then stores it in the session with
					// the first showMainFrame=true removed. For example, /app/X.jsp with query
					// showMainFrame=true&id=5 is saved as /app/X.jsp?&id=5.
					a_sRequestPage = a_sRequestPage + '?' + a_sQuery;
				}

				// store away the requested page
	    		session.setAttribute("s_sRequestPage", a_sRequestPage.replaceFirst("showMainFrame=true",""));

				out.print( text6 );
				out.print( text7 );

				String a_sQueryEnc;
				
				if (a_sQuery != null) {
					// Only the query travels to the login page. It is escaped so that characters
					// such as quotes stay inside the script string that text8 opens and text9
					// closes.
					a_sQueryEnc = getJSStringEncode(a_sQuery);
					
					out.print( text8 );
		out.print( a_sQueryEnc );
						out.print( text9 );
				}
				else
					out.print( text10 );
		
				out.print( text11 );
				return;
			}
		
		// end of JSP code 
		
		} catch (Throwable t) {
			// SkipPageException means the page stopped on purpose, so only other throwables have
			// the buffer cleared and go to the page context's exception handling.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			if (t instanceof WsSkipPageException)
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			
		}  
		finally {
			// Runs on every exit, including each early return, so the page context obtained above
			// is released. The null check covers an exception thrown before the factory was
			// obtained.
			if (jspFactory != null) jspFactory.releasePageContext(pageContext);
		}
	}
}
