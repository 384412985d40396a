/*
 * Serves the package explorer page. When the session is marked as logged in, it first sets up
 * shared helper objects in application, session and page scope, and checks the configuration file
 * and the install type. It then borrows a pooled project instance and applies any expand,
 * collapse, paging, refresh or synch request found in the query parameters. Finally it writes an
 * HTML page whose client-side context-menu arrays hold localized strings, and a custom tag renders
 * the tree. When the session is not marked as logged in, it either forwards to another page or
 * emits a small script that sends the browser to the login page, choosing by the request URI.
 * Several helpers must be initialized in order, and the borrowed instance is released on every
 * exit from the block that took it.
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
import javax.servlet.jsp.tagext.Tag;

/**
 * Page servlet for the package explorer; all per-request state lives in scoped attributes looked
 * up inside _jspService, so the class itself keeps only constant static data.
 */
public final class _PackageExplorer_5F_Page extends HttpJspBase implements JspClassInformation
{


  /**
   * Pages and tag library descriptor this page depends on, one entry per resource; each entry
   * joins the resource path with further fields separated by the ^ character.
   */
  private static String [] dependants = new String[7];

  static {
      dependants[0] = "/WEB-INF/PackagesTagLib.tld^1432071969959^Tue May 19 17:46:09 EDT 2015";
      dependants[1] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
      dependants[2] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
      dependants[3] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
      dependants[4] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
      dependants[5] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
      dependants[6] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  /**
   * Returns the static array itself, so any caller that writes into it changes the list seen by
   * every instance of this page.
   */
  public String [] getDependants() {
      return dependants;
  }
    
  /**
   * Version string reported through getVersionInformation; it is fixed at class load and not read
   * anywhere else in this class.
   */
  private static String classVersion = new String("6.0.2.0");

  public String getVersionInformation()
  {
    return classVersion;
  }
  
  private static boolean isDebugClassFile = false;
  
  /**
   * Reports the static flag, which keeps its initial value of false because nothing in this class
   * assigns it.
   */
  public boolean isDebugClassFile() {
    return isDebugClassFile;
  }

  /**
   * Decides by plain substring search on the request URI, so a marker anywhere in the path counts,
   * directory names included; for example "/web/ReqTabbedProp_Ctl.jsp" gives true. A true result
   * keeps a non-logged-in request out of the remembered-page redirect.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
	  boolean popup = false;
	  
	  String reqURI = request.getRequestURI();
	  if(reqURI.indexOf("Browser") != -1 || reqURI.indexOf("Popup") != -1 || reqURI.indexOf("ReqCreateFromAM_Ctl") != -1 || reqURI.indexOf("ReqTabbedProp_Ctl") != -1 || reqURI.indexOf("CQIntHandler_Ctl") != -1)
		  popup = true;
	  return popup;
  }

  /**
   * True when the URI contains "_Menu.jsp"; used only to keep menu requests out of the login
   * redirect branch.
   */
  private static boolean isMenu(HttpServletRequest request) {
	  boolean menu = false;
	  if (request.getRequestURI().indexOf("_Menu.jsp") != -1)
		  menu = true;
	  return menu;  
  }
  
  /**
   * True when the URI contains "_Ctl.jsp"; such requests are forwarded straight to the login page
   * instead of being remembered for after login.
   */
  private static boolean isCtl(HttpServletRequest request) {
	  boolean ctl = false;
	  if (request.getRequestURI().indexOf("_Ctl.jsp") != -1)
		  ctl = true;
	  return ctl;  
  }
  
  /**
   * True for any URI containing "PackageExplorer_Page.jsp", which includes a request for this page
   * under that name, so such a request falls through to the opener-aware login script rather than
   * the remembered-page redirect.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
	  boolean pkgExpNonDis = false;
	  if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1)
		  pkgExpNonDis = true;
	  return pkgExpNonDis;  
  }
  
  /**
   * A request counts here when its URI names MainFrame.jsp or its query string contains "Export"
   * anywhere; a null query string is checked first so only the URI test applies then.
   */
  private static boolean isNotValid(HttpServletRequest request) {
	  boolean notValid = false;
	  if(request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
			    (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1))
		  notValid = true;
	  return notValid;
  }

  /**
   * getCookies returns null when the request carries no cookies; the loop then throws on
   * cookies.length, the empty catch swallows it, and the result stays false. The loop does not
   * stop at the first match, so duplicate cookies give the same result.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
     boolean onlineRequest = false;
     try
     {
        Cookie cookies[] = request.getCookies();
        for (int i =0; i< cookies.length; i++)
        {
     	   Cookie cookie = cookies[i] ;
		   if ( cookies[i].getName().equals("OnlineDocRequest") )
			  onlineRequest = true;
        }	
     }
     catch (Exception e)
     {
	 }
     return onlineRequest;
  }

  /**
   * Reads request parameters through the session-scoped ServGetParams helper rather than the
   * request directly; it relies on _jspService having stored that helper in the session before the
   * first call, otherwise the cast yields null and the call throws.
   */
  private static String getParameter(PageContext pageContext, String a_sParam)
  {
     ServGetParams s_svGetParams;
     s_svGetParams = (ServGetParams)(pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE));
     return s_svGetParams.getParameter(pageContext, a_sParam);
  }
  
  /**
   * Multi-valued counterpart of getParameter, with the same precondition that s_svGetParams is
   * already in session scope.
   */
  private static String [] getParameterValues(PageContext pageContext, String a_sParam)
  {
     ServGetParams s_svGetParams;
     s_svGetParams = (ServGetParams)(pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE));
     return s_svGetParams.getParameterValues(pageContext, a_sParam);
  }

  /**
   * Fixed page text is kept as character arrays so each piece can be written to the JspWriter
   * without building a String per request.
   */
  private static final char _jsp_string_0[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char _jsp_string_1[] = "\r\n".toCharArray();
  private static final char _jsp_string_2[] = " ".toCharArray();
  /**
   * This fragment and the next two form the login page sent to popups, menus and similar requests:
   * the script moves the opener's top window to the login page and closes the popup after a short
   * delay, or moves this window's top frame when there is no opener.
   */
  private static final char _jsp_string_3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char _jsp_string_4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char _jsp_string_5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * This fragment and those up to _jsp_string_11 form the remembered-page login redirect;
   * _jsp_string_8 opens a JavaScript string that the encoded query string completes and
   * _jsp_string_9 closes.
   */
  private static final char _jsp_string_6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char _jsp_string_7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string_8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char _jsp_string_9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  /**
   * Used in place of fragments 8 and 9 when the request has no query string, so the login URL
   * carries no trailing "?".
   */
  private static final char _jsp_string_10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string_11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char _jsp_string_12[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string_13[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jsp_string_14[] = " \r\n".toCharArray();
  private static final char _jsp_string_15[] = "\r\n\r\n\r\n".toCharArray();
  /**
   * Each menu fragment ends just after an opening quote; the page prints one localized string
   * right after it, and the next fragment closes the quote and starts the next array element.
   */
  private static final char _jsp_string_16[] = "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t</head>\r\n\t<body bgcolor=\"#ffffff\" onunload=\"pkgExplorerUnload()\">\r\n\t\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\r\n\t\t\t//start assign right-click menu options to corresponding arrays\r\n\t\t\tvar ReqMenuOptions = new Array(5);\r\n\t\t\tReqMenuOptions[0] = '".toCharArray();
  private static final char _jsp_string_17[] = "'; //Create Child\r\n\t\t\tReqMenuOptions[1] = '".toCharArray();
  private static final char _jsp_string_18[] = "'; //Change Type\r\n\r\n\t\t\t// Devon: 29-02-2008 - Removing the Modificatons done for Reporting Module\r\n\t\t\t//ReqMenuOptions[2] = '= g_bnResource.resStr(g_bnResource.ePkg_Menu_88450) '; //Create Report\r\n\t\t\t// Devon: 29-02-2008 - Removing the Modificatons done for Reporting Module\r\n\r\n\t\t\tReqMenuOptions[2] = '".toCharArray();
  private static final char _jsp_string_19[] = "'; //Create Discussion\r\n\t\t\tReqMenuOptions[3] = '".toCharArray();
  private static final char _jsp_string_20[] = "'; //Delete Requirement\r\n\t\t\tReqMenuOptions[4] = '".toCharArray();
  private static final char _jsp_string_21[] = "'; //Move Requirement\r\n\t\t\t\r\n\t\t\tvar ViewMenuOptions = new Array(3);\r\n\t\t\tViewMenuOptions[0] = '".toCharArray();
  private static final char _jsp_string_22[] = "'; //Filter, Sort, or Save View\r\n\t\t\tViewMenuOptions[1] = '".toCharArray();
  private static final char _jsp_string_23[] = "'; //Create Requirement\r\n\t\t\tViewMenuOptions[2] = '".toCharArray();
  private static final char _jsp_string_24[] = "'; //Delete View\r\n\t\t\tViewMenuOptions[3] = '".toCharArray();
  private static final char _jsp_string_25[] = "'; //Move View\r\n\t\t\tvar DocOnlineMenuOptions = new Array(5);\r\n\t\t\tDocOnlineMenuOptions[0] = '".toCharArray();
  private static final char _jsp_string_26[] = "...'; //Edit\r\n\t\t\tDocOnlineMenuOptions[1] = '".toCharArray();
  private static final char _jsp_string_27[] = "'; //Modify Properties\r\n\t\t\tDocOnlineMenuOptions[2] = '".toCharArray();
  private static final char _jsp_string_28[] = "'; //Take Offline\r\n\t\t\tDocOnlineMenuOptions[3] = '".toCharArray();
  private static final char _jsp_string_29[] = "'; //Delete Document\r\n\t\t\tDocOnlineMenuOptions[4] = '".toCharArray();
  private static final char _jsp_string_30[] = "'; //Move Document\r\n\t\t\tvar DocOfflineMenuOptions = new Array(5);\r\n\t\t\tDocOfflineMenuOptions[0] = '".toCharArray();
  private static final char _jsp_string_31[] = "'; //Modify Properties\r\n\t\t\tDocOfflineMenuOptions[1] = '".toCharArray();
  private static final char _jsp_string_32[] = "'; //Cancel Offline\r\n\t\t\tDocOfflineMenuOptions[2] = '".toCharArray();
  private static final char _jsp_string_33[] = "'; //Bring Online\r\n\t\t\tDocOfflineMenuOptions[3] = '".toCharArray();
  private static final char _jsp_string_34[] = "'; //Delete Document\r\n\t\t\tDocOfflineMenuOptions[4] = '".toCharArray();
  private static final char _jsp_string_35[] = "'; //Move Document\r\n\t\t\tvar DocEditMenuOptions = new Array(3);\r\n\t\t\tDocEditMenuOptions[0] = '".toCharArray();
  private static final char _jsp_string_36[] = "'; //Cancel Edit\r\n\t\t\tDocEditMenuOptions[1] = '".toCharArray();
  private static final char _jsp_string_37[] = "'; //Modify Properties\r\n\t\t\tDocEditMenuOptions[2] = '".toCharArray();
  private static final char _jsp_string_38[] = "'; //Move Document\r\n\t\t\tvar PkgMenuOptions = new Array(10);\r\n\t\t\tPkgMenuOptions[0] = '".toCharArray();
  private static final char _jsp_string_39[] = "'; //Create Package\r\n\t\t\tPkgMenuOptions[1] = '".toCharArray();
  private static final char _jsp_string_40[] = "'; //Modify Package\r\n\t\t\tPkgMenuOptions[2] = '".toCharArray();
  private static final char _jsp_string_41[] = "'; //Delete Package\r\n\t\t\tPkgMenuOptions[3] = '".toCharArray();
  private static final char _jsp_string_42[] = "'; //Create Requirement\r\n\t\t\tPkgMenuOptions[4] = '".toCharArray();
  private static final char _jsp_string_43[] = "'; //Create View\r\n\r\n\t\t\t// Devon: 29-02-2008 - Removing the Modificatons done for Reporting Module\r\n\t\t\t//PkgMenuOptions[5] = ' g_bnResource.resStr(g_bnResource.ePkg_Menu_88450) '; //Create Report\r\n\t\t\t// Devon: 29-02-2008 - Removing the Modificatons done for Reporting Module\r\n\r\n\t\t\tPkgMenuOptions[5] = '".toCharArray();
  private static final char _jsp_string_44[] = "'; //Create Document\r\n\t\t\tPkgMenuOptions[6] = '".toCharArray();
  private static final char _jsp_string_45[] = "'; //Import Document\r\n\t\t\tPkgMenuOptions[7] = '".toCharArray();
  private static final char _jsp_string_46[] = "'; //Import CSV\r\n\t\t\tPkgMenuOptions[8] = '".toCharArray();
  private static final char _jsp_string_47[] = "'; //Modify package permissions\r\n\t\t\t//Tomas(TMS). 28/06/2010. RATLC01315861 - RFE: Ability to select and move multiple requirements in ReqWeb to a selected package.\r\n\t\t\tPkgMenuOptions[9] = '".toCharArray();
  /**
   * The text printed after this fragment lands inside a JavaScript line comment, so it sets no
   * element of PkgMenuOptions in the browser.
   */
  private static final char _jsp_string_48[] = "'; //Show Requirements\r\n\t\t\t\r\n\t\t\t// PkgMenuOptions[9] = '".toCharArray();
  private static final char _jsp_string_49[] = "'; //Move Package\r\n\t\t\tvar ProjMenuOptions = new Array(9);\r\n\t\t\tProjMenuOptions[0] = '".toCharArray();
  private static final char _jsp_string_50[] = "'; //Create Package\r\n\t\t\tProjMenuOptions[1] = '".toCharArray();
  private static final char _jsp_string_51[] = "'; //Create Requirement\r\n\t\t\tProjMenuOptions[2] = '".toCharArray();
  private static final char _jsp_string_52[] = "'; //Create View\r\n\t\t\tProjMenuOptions[3] = '".toCharArray();
  private static final char _jsp_string_53[] = "'; //Create Document\r\n\t\t\tProjMenuOptions[4] = '".toCharArray();
  private static final char _jsp_string_54[] = "'; //Import Document\r\n\t\t\tProjMenuOptions[5] = '".toCharArray();
  private static final char _jsp_string_55[] = "'; //Import CSV\r\n\t\t\tProjMenuOptions[6] = '".toCharArray();
  private static final char _jsp_string_56[] = "'; //External Projects\r\n\t\t\tProjMenuOptions[7] = '".toCharArray();
  private static final char _jsp_string_57[] = "'; //Modify package permissions\r\n\t\t\tProjMenuOptions[8] = '".toCharArray();
  /**
   * Closes the menu script and loads the client scripts that read these arrays; the tree markup
   * from the custom tag is written after this point.
   */
  private static final char _jsp_string_58[] = "'; //Show Requirements\r\n\t\t\t//end assign right-click menu options to corresponding arrays\r\n\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"PkgSecurityLaunch_JS.js\" language=\"JavaScript\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"PackageExplorer_PageJS.js\" language=\"JavaScript\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t\t<script type=\"text/javascript\" src=\"PkgBrowserLaunch.js\" language=\"JavaScript\"></script>\r\n\t\t".toCharArray();
  private static final char _jsp_string_59[] = "\r\n\t\t".toCharArray();
  /**
   * Closing markup, written only after a full render with no display-tag error.
   */
  private static final char _jsp_string_60[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

/**
 * Handles both the logged-in render and the not-logged-in redirect; every path inside the
 * logged-in branch returns or throws, so the code after that branch runs only for sessions not
 * marked as logged in.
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
		// Requests a page context with a session, an 8192-character buffer and autoflush, so
		// output stays buffered until it fills and can still be cleared by the error handler or a
		// forward.
		pageContext = _jspxFactory.getPageContext(this, request, response,
				null, true, 8192, true);
		application = pageContext.getServletContext();
		pageContext.getServletConfig();
		session = pageContext.getSession();
		out = pageContext.getOut();
		_jspx_out = out;

		out.write(_jsp_string_0);
		out.write(_jsp_string_1);

		// The request encoding must be set before any parameter is read, and the first parameter
		// read comes later in this method.
		response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");

		// Make the browser not cache this page
		String userAgentHeader = request.getHeader("USER-AGENT");
		// Both branches set the same three headers; an Expires date of 0 marks the page as already
		// expired, so caches and browsers fetch it again each time.
		if (userAgentHeader != null && userAgentHeader.indexOf("MSIE") != -1) {
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP
			response.setHeader("Pragma", "no-cache"); // HTTP
			response.setDateHeader("Expires", 0); // Proxies
		} else {
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			response.setHeader("Pragma", "no-cache");
			response.setDateHeader("Expires", 0);
		}
		out.write(_jsp_string_1);
		out.write(_jsp_string_1);
		out.write(_jsp_string_1);
		out.write(_jsp_string_1);


		// Only a Boolean TRUE stored under "s_bLogin" enters the full render; a missing attribute
		// or FALSE skips to the not-logged-in handling after this block.
		Boolean bIsAlreadyLoggedOn = (Boolean)(session.getAttribute("s_bLogin"));
		if ((bIsAlreadyLoggedOn != null) && (bIsAlreadyLoggedOn.booleanValue() == true)) 
		{
		
		out.write(_jsp_string_12);




	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_1);
	 	   out.write(_jsp_string_12);
	     out.write(_jsp_string_1);
	BeanApplication g_bnApplication = null;
	// Get-or-create under a lock on the servlet context, so concurrent first requests across
	// sessions end up sharing one BeanApplication instead of each storing its own.
	synchronized (application) {
		g_bnApplication = (BeanApplication) pageContext.getAttribute(
				"g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (g_bnApplication == null) {
		    g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication",
					g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	BeanResource g_bnResource = null;
	synchronized (application) {
		g_bnResource = (BeanResource) pageContext.getAttribute(
				"g_bnResource", PageContext.APPLICATION_SCOPE);
		if (g_bnResource == null) {
		    g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource",
					g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	BeanTrace p_bnTrace = null;
	// Page-scope objects live only for this request, so this one is new on every request; the lock
	// matches the pattern used for the other scopes.
	synchronized (pageContext) {
		p_bnTrace = (BeanTrace) pageContext.getAttribute(
				"p_bnTrace", PageContext.PAGE_SCOPE);
		if (p_bnTrace == null) {
		    p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace",
					p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	BeanHTMLUtils s_bnHTMLUtils = null;
	// Session-scoped helpers are created once per session under a lock on the session, so parallel
	// requests from one browser share a single instance.
	synchronized (session) {
		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
				"s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (s_bnHTMLUtils == null) {
		    s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils",
					s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServRedir p_svRedir = null;
	synchronized (pageContext) {
		p_svRedir = (ServRedir) pageContext.getAttribute(
				"p_svRedir", PageContext.PAGE_SCOPE);
		if (p_svRedir == null) {
		    p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir",
					p_svRedir, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServRefresh s_svRefresh = null;
	synchronized (session) {
		s_svRefresh = (ServRefresh) pageContext.getAttribute(
				"s_svRefresh", PageContext.SESSION_SCOPE);
		if (s_svRefresh == null) {
		    s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh",
					s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServSession s_svSession = null;
	synchronized (session) {
		s_svSession = (ServSession) pageContext.getAttribute(
				"s_svSession", PageContext.SESSION_SCOPE);
		if (s_svSession == null) {
		    s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession",
					s_svSession, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServGetParams s_svGetParams = null;
	synchronized (session) {
		s_svGetParams = (ServGetParams) pageContext.getAttribute(
				"s_svGetParams", PageContext.SESSION_SCOPE);
		if (s_svGetParams == null) {
		    s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams",
					s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	// Stored in page scope despite its prefix, so a fresh object is created for every request.
	ServTabbedReqProps s_svTabbedReqProps = null;
	synchronized (pageContext) {
		s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute(
				"s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (s_svTabbedReqProps == null) {
		    s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps",
					s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServLocation p_svLocation = null;
	synchronized (pageContext) {
		p_svLocation = (ServLocation) pageContext.getAttribute(
				"p_svLocation", PageContext.PAGE_SCOPE);
		if (p_svLocation == null) {
		    p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation",
					p_svLocation, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	BeanMainFrame s_bnMainFrame = null;
	synchronized (session) {
		s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
				"s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (s_bnMainFrame == null) {
		    s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame",
					s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	// Kept in session scope despite its prefix, so one cookie helper serves every request in the
	// session and is rebound to each new page context further down.
	ServCookies p_svCookies = null;
	synchronized (session) {
		p_svCookies = (ServCookies) pageContext.getAttribute(
				"p_svCookies", PageContext.SESSION_SCOPE);
		if (p_svCookies == null) {
		    p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies",
					p_svCookies, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_12);
	out.write(_jsp_string_1);
	out.write(_jsp_string_13);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);
	out.write(_jsp_string_14);
	out.write(_jsp_string_12);
	out.write(_jsp_string_1);
	out.write(_jsp_string_12);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);
	out.write(_jsp_string_1);

        //put the help object in the application scope
    BeanHelp g_bnHelp = null;
	// Help bean shared by the whole application, created under the same servlet-context lock as
	// the other application objects.
	synchronized (application) {
		g_bnHelp = (BeanHelp) pageContext.getAttribute(
				"g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null) {
		    g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp",
					g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
    // Help depends on g_bnResource, which is initialized only further down; on the very first
    // request in the application this call therefore finds resources not ready, the trace below
    // records it, and the next request tries again.
    if (!g_bnHelp.getInitialized())
    {
      g_bnHelp.initialize(g_bnResource);
    }

    if (!g_bnHelp.getInitialized())
    {
      p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }

    // Context and trace settings are reapplied on every request, whether or not initialization
    // succeeded.
    g_bnHelp.setServletContext(application);
    g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
    out.write(_jsp_string_12);
    out.write(_jsp_string_1);

  // The session-scoped HTML helper and the per-request trace bean are bound to the current context
  // and session before any of them is used.
  s_bnHTMLUtils.setServletContext(application);
  s_bnHTMLUtils.setSession(session);
  p_bnTrace.setServletContext(application);
  p_bnTrace.setSession(session);

  s_bnMainFrame.setServletContext(application);
  s_bnMainFrame.setSession(session);

  // The trace setting is cached in the session under "log". When absent it is taken from the "log"
  // parameter; setting a null attribute removes it, so the lookup repeats on each request until a
  // value appears.
  String  l_sLogConfig = null;
  l_sLogConfig = (String)(session.getAttribute("log"));
  if (l_sLogConfig == null)
    {
      l_sLogConfig = getParameter(pageContext, "log");
      session.setAttribute("log", l_sLogConfig);
    }
  // Numeric values above zero turn traces on; for example "1" gives true and "0" gives false. A
  // non-numeric value throws, is ignored, and leaves the trace setting unchanged.
  if( l_sLogConfig != null )
  {
      try
      {
          p_bnTrace.setShowTraces((0 < Integer.parseInt(l_sLogConfig)));
      }
      catch(Exception e)
      {
      }
  }

  // Every helper follows the per-request trace flag decided above, so tracing can be switched on
  // per session without touching the shared objects' other state.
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


  // Helpers created earlier hold the page context of the request that initialized them, so
  // already-initialized ones are handed the current context instead of being initialized again.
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

  // Trace text gathered so far is written into the page itself; each block of setup prints its
  // traces right after running.
  out.print(p_bnTrace.outputTraces());
  out.print(p_svRedir.outputTraces());

  // Application settings are read once from WEB-INF/classes/config.txt under the web root; for
  // example a real path of "/srv/web" gets a separator appended and yields
  // "/srv/web/WEB-INF/classes/config.txt".
  if (!g_bnApplication.getInitialized())
    {
      p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

      String a_sServerPath = pageContext.getServletContext().getRealPath("/");
      if (!a_sServerPath.endsWith(File.separator))
        a_sServerPath += File.separator;

      String a_sConfigFile = a_sServerPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        
      p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + a_sConfigFile);

      File fConfig = new File( a_sConfigFile );
      boolean bOk = true;
      if( !fConfig.exists() || !fConfig.canRead() )
    	  bOk = false;
      
      // With no readable config file the page shows an error pointing at the login page and stops;
      // g_bnApplication stays uninitialized, so the next request checks the file again.
      if( !bOk )
      {
        p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + a_sConfigFile);
        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + a_sConfigFile, "Login_Page.jsp");

        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());
        return;
      }

      // Initialization failures are recorded only in g_bnApplication's own traces and are not
      // rethrown, so rendering continues with whatever state the bean has.
      try
      {
        g_bnApplication.setServletContext(application);
        g_bnApplication.initialize(a_sConfigFile);
        g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
        p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      }
      catch (Exception e)
      {
        g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      }
    }

  out.print(p_bnTrace.outputTraces());
  out.print(g_bnApplication.outputTraces());

  // Resources take their locale from the application settings, so this step must follow the
  // application initialization above.
  if (!g_bnResource.getInitialized())
    {
      p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try
      {
        g_bnResource.setServletContext(application);
        g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
      }
      catch (Exception e)
      {
        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      }
    }

  out.print(p_bnTrace.outputTraces());
  out.print(g_bnResource.outputTraces());

  // Same initialize-once, rebind-afterwards rule as for the redirect helper; the refresh and
  // session helpers are session-scoped, so rebinding is the usual case after the first request.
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

  out.print(p_bnTrace.outputTraces());
  out.print(s_svRefresh.outputTraces());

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

  out.print(p_bnTrace.outputTraces());
  out.print(s_svSession.outputTraces());

  // The HTML helper is initialized once per session; its context and session were already set
  // above for every request, and are set again here before that first initialization.
  if (!s_bnHTMLUtils.getInitialized())
    {
      p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      s_bnHTMLUtils.initialize();
    }

  out.print(p_bnTrace.outputTraces());
  out.print(s_bnHTMLUtils.outputTraces());

  if (!p_svLocation.getInitialized())
    {
      p_svLocation.initialize(pageContext);
    }
  else
    {
      p_svLocation.setPageContext(pageContext);
    }

  if (!s_svGetParams.getInitialized())
   
    {
      s_svGetParams.initialize(pageContext);
    }
  else
    {
      s_svGetParams.setPageContext(pageContext);
    }


  if (!s_svTabbedReqProps.getInitialized() )
   
    {
      s_svTabbedReqProps.initialize(pageContext);
    }
  else
    {
        s_svTabbedReqProps.setPageContext(pageContext);
    }

  // On the session's first request the main-frame bean is only initialized; on later requests it
  // processes the content frame from this request, using the help bean.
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

  p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
  out.print(p_bnTrace.outputTraces());
  out.print(p_svLocation.outputTraces());
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_12);
  out.write(_jsp_string_1);
	// One pool manager serves the whole application; pools are looked up in it by project file
	// path further down.
	RPXPoolManager s_bnRPXPoolMgr = null;
	synchronized (application) {
		s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute(
				"s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (s_bnRPXPoolMgr == null) {
		    s_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr",
					s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServProject s_svProj = null;
	synchronized (session) {
		s_svProj = (ServProject) pageContext.getAttribute(
				"s_svProj", PageContext.SESSION_SCOPE);
		if (s_svProj == null) {
		    s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj",
					s_svProj, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServUser s_svUser = null;
	synchronized (session) {
		s_svUser = (ServUser) pageContext.getAttribute(
				"s_svUser", PageContext.SESSION_SCOPE);
		if (s_svUser == null) {
		    s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser",
					s_svUser, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServPkgExplorer s_svPkgExplorer = null;
	synchronized (session) {
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute(
				"s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null) {
		    s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer",
					s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_15);

	// Only the calls matter here; the trimmed values are not kept, and a null from any of these
	// getters would throw and end in the outer exception handler.
	g_bnApplication.getRPXUserID().trim();
    g_bnApplication.getRPXDomain().trim();
    g_bnApplication.getRPXServerName().trim();
    g_bnApplication.getRPXPassword().trim();

    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

    // The install type must trim to exactly "1" or "2"; for example " 2 " passes. Anything else,
    // or any exception while reading it, shows an error built from two resource strings and stops
    // the page.
    try
    {
        final String NT = "1";
        final String UNIX = "2";
		String l_sCtlOptInstallType = NT ;
        l_sCtlOptInstallType = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace("SvcRPXObjects: install type: " + l_sCtlOptInstallType);
        if (l_sCtlOptInstallType.equals(NT) || l_sCtlOptInstallType.equals(UNIX))
        {
        }
        else
        {
            throw new IllegalStateException();
        }
    }
    catch (Exception e)
    {
        p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;
    }

    out.print(p_bnTrace.outputTraces());

    //Initialize the servlets that are not initialized yet
    ServReqWebServlet aServlets[] = {s_svProj, s_svUser, s_svPkgExplorer};
    for (int ii=0; ii<aServlets.length; ++ii)
    {
    	ServReqWebServlet aServlet = aServlets[ii];
    	if (!aServlet.getInitialized())
    	{
    		p_bnTrace.trace("SvcRPXObjects: servlet " + ii + " is not initialized");
    		aServlet.initialize(pageContext);
    	}
    	else
    	{
    		aServlet.setPageContext(pageContext);
    		p_bnTrace.trace("SvcRPXObjects: servlet " + ii + " is initialized; reset page context");
    	}

    	//always add output traces to the result

    	out.print(p_bnTrace.outputTraces());
    	out.print(aServlet.outputTraces());

    	//do not process further if one servlet initialization is failed
	if (!aServlet.getInitialized())
    	{
    		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + ii);
    		return;
    	}
    }
    //Store in the page scope whether this is an online document request
    boolean bCookieValue=false;
    bCookieValue = (getParameter(pageContext,"OnlineDocRequest")!= null);
    try
    {
       String reqUrl = request.getServletPath();
     	    
       // Characters from the second one on are searched, skipping the leading slash; the session's
       // JSESSIONID cookie is stored only once per session and never for the login control page.
       if ((reqUrl.substring(1, reqUrl.length()).indexOf("Login_Ctl.jsp") == -1)
		   && (session.getAttribute("s_oJSESSIONID") == null))
	   {
		    session.setAttribute("s_oJSESSIONID",
		                         p_svCookies.getReqWebCookie(pageContext, "JSESSIONID",
                                 session.getId()));
	   }
       // Any exception from the cookie lookup is swallowed, leaving the flag as decided by the
       // parameter alone.
       try
       {
    	  bCookieValue = bCookieValue || ( (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()).equalsIgnoreCase("true") );
       }
       catch(Exception e){}
       // Kept in page scope for the rest of this request; if the outer try fails earlier, for
       // example because an empty servlet path makes substring(1, 0) throw, the attribute is not
       // set and only a trace records it.
       pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bCookieValue), PageContext.PAGE_SCOPE);
    }
    catch (Exception e)
    {
       p_bnTrace.trace("JSESSIONID cookie is not set" + e);
    }


  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);
  out.write(_jsp_string_1);

	BeanUtil p_bnUtil = null;
	synchronized (pageContext) {
		p_bnUtil = (BeanUtil) pageContext.getAttribute(
				"p_bnUtil", PageContext.PAGE_SCOPE);
		if (p_bnUtil == null) {
		    p_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil",
					p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}
	out.write(_jsp_string_1);
	ServView s_svView = null;
	synchronized (session) {
		s_svView = (ServView) pageContext.getAttribute(
				"s_svView", PageContext.SESSION_SCOPE);
		if (s_svView == null) {
		    s_svView = new ServView();
			pageContext.setAttribute("s_svView",
					s_svView, PageContext.SESSION_SCOPE);
		}
	}
	out.write(_jsp_string_12);


  // The pooled instance is borrowed from the pool and must be returned. Each explicit release
  // below sets it to null so the finally clause releases it only when an exit path skipped the
  // explicit release.
  RPXInstance oRPXInstance = null;
  RPXPool	oRPXPool = null;

  try
  {
	  // The pool is chosen by the session's extended project file path, and the instance is taken
	  // under this page's name, which every release in this method passes as well.
	  oRPXPool 							= s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	  // check if the instance is available already in available list
	  oRPXInstance = oRPXPool.getRPX("PackageExplorer_Page.jsp");

	  Project oRPXProject= oRPXInstance.getProject();

	  // An instance that already holds an open project is reused, after re-reading project info
	  // and checking the login user against the session credentials; otherwise the project is
	  // opened with those credentials and the user's host ID.
	  if (oRPXProject!=null)
	  {
		  s_svProj.readProjInfo(oRPXInstance, false);
		  s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD(), false);
		  s_svSession.setProjGUID(oRPXProject.getGUID());
	  }
	  else
	  {
		  // open the project at s_svSession.getRQSFilePath()
		  Project a_oTmpProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(),
				  s_svUser.userHostID(pageContext),
				  s_svSession.getUserID(),
				  s_svSession.getUserPWD(),
				  s_svProj.getEnumRelProjOptionNone() );
		  s_svProj.readProjInfo(oRPXInstance, false);
		  s_svSession.setProjGUID(a_oTmpProject.getGUID());
	   }
	  	//Making it available so that this can be used by SvcTabbedReqProps dynamic include statement
		synchronized (pageContext) {
			// The borrowed instance is published in page scope for other page code that runs
			// during this request.
			pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
		}
	  // The view servlet is set up only after a project instance is available; it follows the same
	  // initialize-or-rebind rule as the others.
	  s_svView.setShowTraces(p_bnTrace.getShowTraces());
      if (!s_svView.getInitialized())
      {
         p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
         s_svView.initialize(pageContext);
      }
      else
      {
         s_svView.setPageContext(pageContext);
         p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
      }
      out.print(p_bnTrace.outputTraces());
      out.print(s_svView.outputTraces());

      String a_sExplorerAction = getParameter(pageContext, "ExplorerAction");
      String a_sAction = getParameter(pageContext, "action");
      String a_sCurrPkgID = getParameter(pageContext, "CurrPkgID");
      String a_sCurrNodeID = getParameter(pageContext, "CurrNodeID");
      int a_nCurrPkgID = 0;
      int a_nCurrNodeID = 0;
      int a_nPkgID = 0;
      int a_nReqID = 0;
      // Missing values stay 0. A parse failure keeps whatever was parsed before it; for example
      // CurrPkgID "12" and CurrNodeID "x" give a current package of 12, while the node, PkgID and
      // ReqID all stay 0.
      try
      {
        a_nCurrPkgID = (a_sCurrPkgID == null) ? 0 : Integer.parseInt(a_sCurrPkgID);
        a_nCurrNodeID = (a_sCurrNodeID == null) ? 0 : Integer.parseInt(a_sCurrNodeID);
        if (getParameter(pageContext, "PkgID") != null)
          a_nPkgID = Integer.parseInt(getParameter(pageContext, "PkgID"));
        if (getParameter(pageContext, "ReqID") != null)
          a_nReqID = Integer.parseInt(getParameter(pageContext, "ReqID"));
      }
      catch(Exception e)
      {
        p_bnTrace.trace("PackageExplorer_Page: " + g_bnResource.resStr(91605));
        p_bnTrace.trace("PackageExplorer_Page: a_sCurrentPkgID " + a_sCurrPkgID);
        p_bnTrace.trace("PackageExplorer_Page: a_sCurrentNodeID " + a_sCurrNodeID);
        p_bnTrace.outputTraces();
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svPkgExplorer.outputTraces());

      // right-click menu captions
      out.write(_jsp_string_16);
      out.print(g_bnResource.resStr(36210));
      out.write(_jsp_string_17);
      out.print(g_bnResource.resStr(36214));
      out.write(_jsp_string_18);
      out.print(g_bnResource.resStr(36211));
      out.write(_jsp_string_19);
      out.print(g_bnResource.resStr(36212));
      out.write(_jsp_string_20);
      out.print(g_bnResource.resStr(140000));
      out.write(_jsp_string_21);
      out.print(g_bnResource.resStr(36418));
      out.write(_jsp_string_22);
      out.print(g_bnResource.resStr(36419));
      out.write(_jsp_string_23);
      out.print(g_bnResource.resStr(36421));
      out.write(_jsp_string_24);
      out.print(g_bnResource.resStr(140001));
      out.write(_jsp_string_25);
      out.print(g_bnResource.resStr(100309));
      out.write(_jsp_string_26);
      out.print(g_bnResource.resStr(89506));
      out.write(_jsp_string_27);
      out.print(g_bnResource.resStr(98102));
      out.write(_jsp_string_28);
      out.print(g_bnResource.resStr(98105));
      out.write(_jsp_string_29);
      out.print(g_bnResource.resStr(140002));
      out.write(_jsp_string_30);
      out.print(g_bnResource.resStr(89506));
      out.write(_jsp_string_31);
      out.print(g_bnResource.resStr(98103));
      out.write(_jsp_string_32);
      out.print(g_bnResource.resStr(98104));
      out.write(_jsp_string_33);
      out.print(g_bnResource.resStr(98105));
      out.write(_jsp_string_34);
      out.print(g_bnResource.resStr(140002));
      out.write(_jsp_string_35);
      out.print(g_bnResource.resStr(100312));
      out.write(_jsp_string_36);
      out.print(g_bnResource.resStr(89506));
      out.write(_jsp_string_37);
      out.print(g_bnResource.resStr(140002));
      out.write(_jsp_string_38);
      out.print(g_bnResource.resStr(88403));
      out.write(_jsp_string_39);
      out.print(g_bnResource.resStr(88404));
      out.write(_jsp_string_40);
      out.print(g_bnResource.resStr(88405));
      out.write(_jsp_string_41);
      out.print(g_bnResource.resStr(88406));
      out.write(_jsp_string_42);
      out.print(g_bnResource.resStr(88407));
      out.write(_jsp_string_43);
      out.print(g_bnResource.resStr(99600));
      out.write(_jsp_string_44);
      out.print(g_bnResource.resStr(99620));
      out.write(_jsp_string_45);
      out.print(g_bnResource.resStr(110000));
      out.write(_jsp_string_46);
      out.print(g_bnResource.resStr(200182));
      out.write(_jsp_string_47);
      out.print(g_bnResource.resStr(42826));
      out.write(_jsp_string_48);
      out.print(g_bnResource.resStr(140003));
      out.write(_jsp_string_49);
      out.print(g_bnResource.resStr(88905));
      out.write(_jsp_string_50);
      out.print(g_bnResource.resStr(88906));
      out.write(_jsp_string_51);
      out.print(g_bnResource.resStr(88907));
      out.write(_jsp_string_52);
      out.print(g_bnResource.resStr(99800));
      out.write(_jsp_string_53);
      out.print(g_bnResource.resStr(99620));
      out.write(_jsp_string_54);
      out.print(g_bnResource.resStr(110000));
      out.write(_jsp_string_55);
      out.print(g_bnResource.resStr(99850));
      out.write(_jsp_string_56);
      out.print(g_bnResource.resStr(200182));
      out.write(_jsp_string_57);
      out.print(g_bnResource.resStr(42826));
      out.write(_jsp_string_58);

      // Check to see if a node action commad has been entered by the user
      // 1) Expand = shows the Package if we are at the root level showing all root packages
      //             -OR-
      //             Shows the Requirement packages or requirements of the currently selected package node
      // 2) Collapse = hides the Package if we are at the root level showing all root packages
      //               -OR-
      //               hides the Requirement packages or requirements of the currently selected package node
      // Node types: 1 = package, 8 = requirement
      if (a_sAction != null)
      {
        // The choice of node depends only on whether a ReqID parameter is present, not on its
        // parsed value; for example expand with PkgID=5 calls setCurrContents(5, 5) and
        // expandNode(5, 1), while ReqID=17 with CurrPkgID=3 calls setCurrContents(3, 17) and
        // expandNode(17, 8).
        if (a_sAction.equalsIgnoreCase("expand"))
        {
          s_svPkgExplorer.setCurrNodeAction(0);
          if (getParameter(pageContext, "ReqID") == null)
          {
            s_svPkgExplorer.setCurrContents(a_nPkgID, a_nPkgID);
            s_svPkgExplorer.setCurrNodeType(1);
            s_svPkgExplorer.expandNode(pageContext,a_nPkgID,1);
          }
          else
          {
            s_svPkgExplorer.setCurrContents(a_nCurrPkgID, a_nReqID);
            s_svPkgExplorer.setCurrNodeType(8);
            s_svPkgExplorer.expandNode(pageContext,a_nReqID,8);
          }
        }
        else if (a_sAction.equalsIgnoreCase("collapse"))
        {
          // Mirrors expand, but collapseNode takes no page context; a ReqID that failed to parse
          // still selects the requirement branch, using 0 as the node ID.
          s_svPkgExplorer.setCurrNodeAction(0);
          if (getParameter(pageContext, "ReqID") == null)
          {
            s_svPkgExplorer.setCurrContents(a_nPkgID, a_nPkgID);
            s_svPkgExplorer.setCurrNodeType(1);
            s_svPkgExplorer.collapseNode(a_nPkgID, 1);
          }
          else
          {
            s_svPkgExplorer.setCurrContents(a_nCurrPkgID, a_nReqID);
            s_svPkgExplorer.setCurrNodeType(8);
            s_svPkgExplorer.collapseNode(a_nReqID,8);
          }
        }

        // Move to the next page of the current node
        if (a_sAction.equalsIgnoreCase("NextPage"))
        	s_svPkgExplorer.moveCurrentPos(a_nCurrNodeID);
      }

      p_bnTrace.trace("PkgExplorer_Page: Done with the Node action, doing the explorer action");
      p_bnTrace.trace("PkgExplorer_Page: Explorer Action is " + a_sExplorerAction);
      p_bnTrace.outputTraces();

      // Only "ExplorerRefresh" and "ExplorerSynch" are acted on, in any letter case; other values
      // are traced and otherwise ignored.
      if (a_sExplorerAction != null)
      {
        p_bnTrace.trace("PkgExplorer_Page: Explorer action is " + a_sExplorerAction);
        if (a_sExplorerAction.equalsIgnoreCase("ExplorerRefresh"))
        {
          p_bnTrace.trace("PkgExplorer_Page: Refreshing the Explorer" + a_sExplorerAction);
          try
          {
            // A refresh failure ends the page with an error showing the exception's message and
            // text, after returning the instance to the pool.
            s_svPkgExplorer.refreshExpandedNodes(pageContext);
          }
          catch(Exception e)
          {
            e.printStackTrace();
            p_bnTrace.trace("PkgExplorer_Page: Exception occurred while refreshing the package explorer " + e);
            p_bnTrace.outputTraces();
            // This error path releases the pooled instance itself, since it returns before
            // the normal release at 1122.
            p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PackageExplorer_Page.jsp");
            oRPXInstance = null;
            p_svRedir.showError(g_bnResource.resStr(93600) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");
            return;
          }
        }
        else if (a_sExplorerAction.equalsIgnoreCase("ExplorerSynch"))
        {
          p_bnTrace.trace("PkgExplorer_Page: You hit the synch button");
          // Synch has no local handler; an exception here passes through the finally clause, which
          // releases the instance, and then reaches the outer handler.
          s_svPkgExplorer.syncPkgBrowser(pageContext);
        }
      }

      p_bnTrace.outputTraces();
      // load the RootPackageView, if it has not been loaded yet
      if (s_svPkgExplorer.getRootPackageView() == null)
        s_svPkgExplorer.expandRootPackage(pageContext);

      //call this custom tag helper function
  out.write(_jsp_string_59);
      // When the tag's doEndTag asks to skip the page, rendering stops here. The closing markup,
      // the display-tag error check and the release at 1122 are not reached on that path; the
      // finally block below releases the instance.
      if (callPackageExplorerTag(pageContext))
      {
        return;
      }

  out.write(_jsp_string_59);

    // Show the error raised while the display tag was running
    if (s_svPkgExplorer.getExceptionFlagInDisplayTag())
    {
        String s = s_svPkgExplorer.getExceptionMessageOfDisplayTag();
        s_svPkgExplorer.setExceptionFlagInDisplayTag(false);
        s_svPkgExplorer.setExceptionMessageOfDisplayTag("");
        
        p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PackageExplorer_Page.jsp");
        oRPXInstance = null;
        p_svRedir.showError(s, "");
        return;
    }

  	// Reset only after a full render; the error and skip paths above leave the reload flag as it
  	// was.
  	s_svPkgExplorer.setReloadPkgExplorer(false);
  	out.write(_jsp_string_60);
  	
  	p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PackageExplorer_Page.jsp");
  	oRPXInstance = null;
  	return;
  }
  finally
  {
  	// Covers the exits that leave the instance set, such as an exception or the tag asking to skip
  	// the page.
  	if (oRPXInstance != null)
  		p_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"PackageExplorer_Page.jsp");
  }

  }

	// Not logged in
	if (isOnlineDocRequest(request))
	{
		// A forward discards the buffered output, including the doctype already written, so the
		// target page produces the whole response.
		out.write(_jsp_string_2);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	}
	// Plain page requests are sent to login while their address is remembered; popups, menus, this
	// page, main-frame and export requests fall through to the opener-aware login script below.
	if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	{
		// Control requests are forwarded straight to the login page, and their address is not
		// remembered for after login.
		if (isCtl(request))
		{
			out.write(_jsp_string_2);
			pageContext.forward("Login_Page.jsp");
			return;
		}
		// remember the requested page so it can be shown after login
		String reqURI = request.getRequestURI();
		if (request.getQueryString() != null)
			reqURI = reqURI + "?" + request.getQueryString();
		// Only the first "showMainFrame=true" is removed; for example
		// "/web/X.jsp?showMainFrame=true&a=1" is stored as "/web/X.jsp?&a=1".
		session.setAttribute("s_sRequestPage", reqURI.replaceFirst("showMainFrame=true", ""));
		out.write(_jsp_string_6);
		out.write(_jsp_string_7);
		String queryString = request.getQueryString();
		BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
		if (queryString != null)
		{
			// The raw query string is HTML-encoded before it goes into a JavaScript string
			// literal. Any "&AMP;" the encoder produces is turned back into a plain "&" so that
			// parameters stay separated in the login URL. For example, "a=1&b=2" ends up as
			// "a=1&b=2" again, while other encoded characters stay encoded.
			String encodedQuery = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
			out.write(_jsp_string_8);
			out.print(encodedQuery);
			out.write(_jsp_string_9);
		}
		else
		{
			out.write(_jsp_string_10);
		}
		out.write(_jsp_string_11);
		return;
	}
	// Fallback for requests excluded above: the script moves the opener or the top window to the
	// login page.
	out.write(_jsp_string_3);
	out.write(_jsp_string_4);
	out.write(_jsp_string_5);

}	catch ( Throwable t ) {
		// A skip-page signal ends the page quietly. Any other throwable clears the buffered,
		// partly written page before the page context handles the error; the buffer size is 8192,
		// so the clear runs unless out was never set.
		if (!(t instanceof SkipPageException)){
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
		} else {
			if (t instanceof WsSkipPageException) {
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
		}
	}
	finally {
		// The page context goes back to the factory on every exit, including the early returns
		// inside the logged-in branch.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
}

/**
 * Runs the package explorer tag as a top-level tag with no parent and no body handling, since
 * doStartTag's result is ignored. Returns true when doEndTag asks to skip the rest of the page.
 * The tag is released on both normal outcomes; an exception from either tag call propagates before
 * release.
 */
private boolean callPackageExplorerTag(PageContext _jspx_page_context)
		throws Throwable
{
    _jspx_page_context.getOut();
	PackageExplorerTag _jspx_th_PackageExplorerTag_0 = new PackageExplorerTag();
	_jspx_th_PackageExplorerTag_0.setPageContext(_jspx_page_context);
	_jspx_th_PackageExplorerTag_0.setParent(null);
	_jspx_th_PackageExplorerTag_0.doStartTag();
	if (_jspx_th_PackageExplorerTag_0.doEndTag() == Tag.SKIP_PAGE)
	{
		_jspx_th_PackageExplorerTag_0.release();
		return true;
	}
	_jspx_th_PackageExplorerTag_0.release();
	return false;
}

}
