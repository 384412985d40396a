/*
 * Handles a request that acts on requirements in a linked CQ system. It first checks the session's
 * login flag and sends logged-out users toward a login page. It then finds or creates the shared
 * helpers in application, session and page scope, and sets up each one once per scope. Next it
 * checks out a pooled RPX instance for the session's project and logs into CQ with the request's
 * or the session's credentials. The numeric Context parameter then chooses one action: create,
 * build a shortcut URL, or refresh, applied either to each key in a comma-separated list or to the
 * session's current requirement. Once the instance is checked out, the processing code calls
 * releaseRPXInstance before each of its returns and in its catch blocks, and the response is an
 * HTML page that closes the popup or lists the failures.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCQInt;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * HttpJspBase drives the servlet lifecycle and passes each request to _jspService; the three
 * getters below meet JspClassInformation by returning static fields.
 */
public final class _CQIntHandler_5F_Ctl extends HttpJspBase implements JspClassInformation{

	/*  WEBAPP-relative path to dependant files for this jsp page  */
	private static String[] _jspx_dependants = new String[8];
	static {		
		// Each entry is a webapp-relative included page followed by further '^'-separated fields;
		// the array is filled once at class load and shared by every caller of getDependants.
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}

	/* Version information  */
	private static String _jspx_classVersion = new String("6.0.2.0");	

	/* Debugging. Generate Debug class file if turned on  */
	private static boolean _jspx_isDebugClassFile = false	;

	/* JSP is servlet too. This call is to get JSP class's version number */
	public String getVersionInformation()	{
	  return _jspx_classVersion;
	}

	/* JSP is servlet too. This call is to get JSP class's dependent file list */
	public String[] getDependants()	{
	  // Returns the static array itself, not a copy, so a caller that writes into it changes what
	  // every later caller sees.
	  return _jspx_dependants;
	}

	/* JSP is servlet too. This call is to get whether debug class file is generated or not */
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}


	//Utility methods used by this jsp page
	private static boolean isPopup(HttpServletRequest request) {
		// Matching is by plain substring anywhere in the URI, so "/x/ReqBrowserList.jsp" counts
		// because it contains "Browser". A URI containing "CQIntHandler_Ctl" also counts, so an
		// unauthenticated request to it takes the opener-aware login route in _jspService, not the
		// save-and-redirect route.
		String uri = request.getRequestURI();
		return (uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 || uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1);
	}

	private static boolean isMenu(HttpServletRequest request) {
		// True for URIs containing "_Menu.jsp"; such requests get the opener-aware login script
		// instead of a saved-location redirect.
		String uri = request.getRequestURI();
		return (uri.indexOf("_Menu.jsp") != -1);
	}

	private static boolean isCtl(HttpServletRequest request) {
		// Checked only after the explorer, popup, menu and invalid tests have all failed; a match
		// forwards to the login page on the server side.
		String uri = request.getRequestURI();
		return (uri.indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String uri = request.getRequestURI();
		return (uri.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	private static boolean isNotValid(HttpServletRequest request) {
		String uri = request.getRequestURI();
		// && binds tighter than ||, so this is true when the URI contains "MainFrame.jsp", or when
		// a query string exists and contains "Export". For example "?mode=Export&id=3" matches
		// with any URI, while a null query string can only match through the URI.
		return (uri.indexOf("MainFrame.jsp") != -1 || request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
	}

	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		try {
			// getCookies returns null when the request carries no cookies; the
			// NullPointerException from reading its length falls into the catch, and the method
			// reports false.
			Cookie[] cookies = request.getCookies();
			Cookie cookie;
			for(int i = 0; i < cookies.length; i++) {
				cookie = cookies[i];
				// Only the cookie's presence counts: the name must match exactly, case included,
				// and the cookie's value is never read.
				if(cookies[i].getName().equals("OnlineDocRequest"))
					return true;
			}
			return false;
		}
		catch(Exception e) {
			return false;
		}
	}


	/* This method is for getting parameter from the instance.  */
	private static String getParameter(PageContext pageContext, String name) {
			// Delegates to the session-scoped ServGetParams stored under "s_svGetParams". If that
			// attribute is absent, the cast yields null and the call throws NullPointerException,
			// so _jspService stores the object before its first call here.
			return ((ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pageContext,name);
					
	}


	/* This method is for getting parameter values from the instance.  */
	private static String [] getParameterValues(PageContext pageContext, String name) {
			// Same lookup as getParameter but returns every value of a repeated parameter; the
			// same session attribute must already exist.
			return ((ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pageContext,name);
					
	}


	/* Constant String Variables for this file */
	private static final  char[] _jsp_string1;
	private static final  char[] _jsp_string2;
	private static final  char[] _jsp_string3;
	private static final  char[] _jsp_string4;
	private static final  char[] _jsp_string5;
	private static final  char[] _jsp_string6;
	private static final  char[] _jsp_string7;
	private static final  char[] _jsp_string8;
	private static final  char[] _jsp_string9;
	private static final  char[] _jsp_string10;
	private static final  char[] _jsp_string11;
	private static final  char[] _jsp_string12;
	private static final  char[] _jsp_string13;
	private static final  char[] _jsp_string14;
	private static final  char[] _jsp_string15;
	static final String pc_sColWidth0 = "3%";
	static final String pc_sColWidth1 = "15%";
	static final String pc_sColWidth2 = "80%";
	private static final  char[] _jsp_string16;
	private static final  char[] _jsp_string17;
	private static final  char[] _jsp_string18;
	private static final  char[] _jsp_string19;
	private static final  char[] _jsp_string20;
	private static final  char[] _jsp_string21;
	private static final  char[] _jsp_string22;
	private static final  char[] _jsp_string23;
	private static final  char[] _jsp_string24;
	private static final  char[] _jsp_string25;
	private static final  char[] _jsp_string26;
	private static final  char[] _jsp_string27;
	private static final  char[] _jsp_string28;
	private static final  char[] _jsp_string29;
	private static final  char[] _jsp_string30;
	private static final  char[] _jsp_string31;
	private static final  char[] _jsp_string32;
	private static final  char[] _jsp_string33;
	private static final  char[] _jsp_string34;
	private static final  char[] _jsp_string35;
	private static final  char[] _jsp_string36;
	private static final  char[] _jsp_string37;
	private static final  char[] _jsp_string38;
	private static final  char[] _jsp_string39;
	private static final  char[] _jsp_string40;
	private static final  char[] _jsp_string41;
	private static final  char[] _jsp_string42;
	private static final  char[] _jsp_string43;
	private static final  char[] _jsp_string44;
	private static final  char[] _jsp_string45;
	private static final  char[] _jsp_string46;
	private static final  char[] _jsp_string47;
	private static final  char[] _jsp_string48;
	private static final  char[] _jsp_string49;
	private static final  char[] _jsp_string50;

	static {
		// Converting the fragments to char arrays once at class load lets each request write them
		// with out.write(char[]) without building new strings.
		_jsp_string1 = "\r\n".toCharArray();
		_jsp_string2 = " ".toCharArray();
		_jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		// ShowLoginPage: in a window that has an opener, it focuses the opener, points the
		// opener's top frame at Login_Page.jsp, then closes itself after a 300 ms timeout. Without
		// an opener it sends its own top window to the login page.
		_jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
		_jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		_jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		_jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
		// Fragments 8 and 9 wrap the encoded query string so the script appends it after
		// "Login_Page.jsp?"; fragment 10 is the variant used when there is no query string.
		_jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
		_jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
		_jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
		_jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		_jsp_string12 = "\r\n\r\n".toCharArray();
		_jsp_string13 = "\r\n\t\t\r\n".toCharArray();
		_jsp_string14 = " \r\n".toCharArray();
		_jsp_string15 = "\r\n\r\n\r\n".toCharArray();
		_jsp_string16 = " \r\n\r\n".toCharArray();
		_jsp_string17 = "\r\n\r\n<html>\r\n<head>\r\n<title>".toCharArray();
		_jsp_string18 = "</title>\r\n\t".toCharArray();
		_jsp_string19 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
		// Declares UTF-8 in the document head, matching the content type set on the response in
		// _jspService.
		_jsp_string20 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
		_jsp_string21 = "\r\n\t".toCharArray();
		_jsp_string22 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
		_jsp_string23 = "\r\n\t<SCRIPT language=\"JavaScript\">\r\n\t\t\r\n\t</SCRIPT>\r\n</head>\r\n".toCharArray();
		_jsp_string24 = "\r\n\t<body>\r\n\t<center>\r\n".toCharArray();
		_jsp_string25 = " \r\n\t\r\n\t\t".toCharArray();
		// Used on success: fragment 26 reloads the opener window and then closes this one, and
		// fragment 27 only closes this one.
		_jsp_string26 = "\r\n\t\t\t<body onload=\"opener.location.reload(true);window.close();\">\r\n\t\t".toCharArray();
		_jsp_string27 = "\r\n\t\t\t<body onload=\"window.close();\">\r\n\t\t".toCharArray();
		_jsp_string28 = "\r\n\t\t<center>\r\n".toCharArray();
		_jsp_string29 = "\r\n\t\r\n\t".toCharArray();
		_jsp_string30 = "\r\n\t<table align=\"center\" >\r\n\t\t<tr valign=\"bottom\">\r\n\t\t\t".toCharArray();
		_jsp_string31 = "\r\n\t\t\t\t".toCharArray();
		_jsp_string32 = "\r\n\t\t\t".toCharArray();
		_jsp_string33 = "\r\n\t\t\t\r\n\t\t</tr>\r\n\t</table>\r\n\t<table align=\"center\" title=\"".toCharArray();
		_jsp_string34 = "\">\r\n\t\t".toCharArray();
		_jsp_string35 = "\r\n\t\t\t<tr align=\"center\">\r\n\t\t\t\t<TH width=\"15%\" align=\"center\"> ".toCharArray();
		_jsp_string36 = " </TH> <TH width=\"10%\" align=\"center\"> ".toCharArray();
		_jsp_string37 = " </TH> <TH width=\"50%\" align=\"center\"> ".toCharArray();
		_jsp_string38 = " </TH>\r\n\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t".toCharArray();
		_jsp_string39 = "\r\n\t\t\t\t<tr align=\"center\">\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t".toCharArray();
		_jsp_string40 = "\r\n\t\t\t\t\t</d>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t".toCharArray();
		_jsp_string41 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t".toCharArray();
		_jsp_string42 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t".toCharArray();
		_jsp_string43 = "\r\n\t\t".toCharArray();
		_jsp_string44 = "\r\n\t\t\r\n\t\t\t<tr valign=\"bottom\">\r\n\t\t\t\t".toCharArray();
		_jsp_string45 = "\r\n\t\t\t</tr>\r\n\t\t".toCharArray();
		// Opens the row that holds the OK button; fragments 47 to 49 surround the button and close
		// the table.
		_jsp_string46 = "\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td colspan=\"2\"/>\r\n\t\t\t\t\t<td>\r\n\t\t\t\t\t\t".toCharArray();
		_jsp_string47 = "\r\n\t\t\t\t\t\t\t".toCharArray();
		_jsp_string48 = "\r\n\t\t\t\t\t\t".toCharArray();
		_jsp_string49 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t</table>\r\n\t".toCharArray();
		_jsp_string50 = "\r\n<center>\r\n</body>\r\n</html>\r\n".toCharArray();
	}

	/* EL function mapper; this page uses none */
	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;	


			/**
			 * Runs one request end to end: cache headers and login gate, helper setup, RPX
			 * checkout, CQ login, the per-context action, then the result page. The inner try
			 * releases the RPX instance on failure and rethrows. The outer try passes any
			 * throwable that is not a skip exception to the page context, and its finally always
			 * releases the page context.
			 */
			public void _jspService(HttpServletRequest request, HttpServletResponse  response)
		throws java.io.IOException, ServletException {
		
	   
	    JspFactory _jspxFactory = null;
	    PageContext pageContext = null;
		HttpSession session = null;
		ServletContext  servletContext = null;
		JspWriter out=null;
		Object page = this;
		JspWriter      _jspx_out    = null;
				

		try {

		   _jspxFactory = JspFactory.getDefaultFactory();
		   response.setContentType("text/html");
		   // Arguments: no error page URL, a session is required, an 8192-character buffer, and
		   // autoflush on. The buffer is what lets the outer catch discard partial output before
		   // error handling.
		   pageContext = _jspxFactory.getPageContext(this, request, response,null, true, 8192, true);  
		   servletContext = pageContext.getServletContext(); 
		   pageContext.getServletConfig();
		   session = pageContext.getSession();
		   out = pageContext.getOut();
		   _jspx_out = out;
		
		
			out.write(_jsp_string1);
 // Replaces the type set above with one that names UTF-8; setCharacterEncoding must run before any
 // parameter is read, or it has no effect on decoding.
 response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	
	String userAgent = request.getHeader("USER-AGENT");
	if(userAgent != null && userAgent.indexOf("MSIE") != -1){
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0); //prevents caching at the proxy server        
	}
	else{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");  // HTTP 1.1
		response.setHeader("Pragma", "no-cache"); // HTTP 1.0
		response.setDateHeader("Expires", 0); // Proxies.  
	}
	
		
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
 // A missing s_bLogin attribute and a stored false are handled alike: both send the request down
 // the login path, and each branch of that path ends the request.
 Boolean isLoggedIn = (Boolean) session.getAttribute("s_bLogin");
	if (isLoggedIn == null || !isLoggedIn.booleanValue()) {
		// A request carrying the OnlineDocRequest cookie is forwarded to the page that binds it to
		// an active session; the return stops any further writing after the forward.
		if (isOnlineDocRequest(request)) {
		
			out.write(_jsp_string2);
 pageContext.forward("DocEditOnline_BindToActiveSession.jsp");  
			return;
		}
		// Only ordinary page URIs reach the saved-location redirect; popups, menus, the package
		// explorer page and the invalid cases fall through to the script that works through the
		// opener window.
		if ( 	 !isPkgExplorerNonDisplay(request) && 
				 !isPopup(request) && 
				 !isMenu(request) && 
				 !isNotValid(request) 	 ) {
			// Control URIs are not saved as a location; they forward to the login page at once.
			if ( isCtl(request) ) {
		
				out.write(_jsp_string2);
 pageContext.forward("Login_Page.jsp");
				return;
			}
	
				// The full location, including any query string, is saved in the session under
				// s_sRequestPage. replaceFirst removes only the first "showMainFrame=true", so
				// "/a/X_Page.jsp?showMainFrame=true&id=4" is stored as "/a/X_Page.jsp?&id=4".
				String sLocation = request.getRequestURI();
				if ( request.getQueryString() != null )
				sLocation += "?" + request.getQueryString();
			
				session.setAttribute("s_sRequestPage", sLocation.replaceFirst("showMainFrame=true", ""));
				
			
			out.write(_jsp_string6);
			out.write(_jsp_string7);
 	 // The query string is HTML-encoded before it goes inside the script's string literal. The
 	 // replaceAll then turns each "&AMP;" in the encoded text back into "&", so parameter
 	 // separators stay usable in the URL.
 	 String queryTail_ = request.getQueryString();
		if (queryTail_ != null)
		{
				BeanHTMLUtils htmlUtils_ = new BeanHTMLUtils();
				queryTail_ = htmlUtils_.getHTMLEncode(queryTail_);
				queryTail_ = queryTail_.replaceAll("&AMP;", "&");
			
				out.write(_jsp_string8);
				out.print( queryTail_);
				out.write(_jsp_string9);
		}
		else {
			
				out.write(_jsp_string10);
		}
			
			out.write(_jsp_string11);
		
			return;
		}
		
			// Route for popups, menus and the other excluded URIs: a page whose onLoad runs the
			// opener-aware ShowLoginPage.
			out.write(_jsp_string3);
			out.write(_jsp_string4);
			out.write(_jsp_string5);
		
		return;
	}

			out.write(_jsp_string12);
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
			
				// Find-or-create pattern used for every helper: look the attribute up in its scope
				// and create it if absent. Both steps run while locked on the owner of that scope
				// (servlet context for application scope, session for session scope, page context
				// for page scope), so two requests sharing that scope cannot both create and store
				// one.
				Object synchronizer = servletContext;
				BeanApplication g_bnApplication = null;
				synchronized (synchronizer){
					g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);
					if (g_bnApplication == null) {
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", g_bnApplication, pageContext.APPLICATION_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = servletContext;
				BeanResource g_bnResource = null;
				synchronized (synchronizer){
					g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
					if (g_bnResource == null) {
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource, pageContext.APPLICATION_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				// Page-scoped, so each request gets a fresh BeanTrace and trace text does not
				// carry over from an earlier request.
				synchronizer = pageContext;
				BeanTrace p_bnTrace = null;
				synchronized (synchronizer){
					p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
					if (p_bnTrace == null) {
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace, pageContext.PAGE_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = session;
				BeanHTMLUtils s_bnHTMLUtils = null;
				synchronized (synchronizer){
					s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
					if (s_bnHTMLUtils == null) {
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, pageContext.SESSION_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = pageContext;
				ServRedir p_svRedir = null;
				synchronized (synchronizer){
					p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
					if (p_svRedir == null) {
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir, pageContext.PAGE_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = session;
				ServRefresh s_svRefresh = null;
				synchronized (synchronizer){
					s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE);
					if (s_svRefresh == null) {
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh, pageContext.SESSION_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = session;
				ServSession s_svSession = null;
				synchronized (synchronizer){
					s_svSession = (ServSession) pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE);
					if (s_svSession == null) {
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession, pageContext.SESSION_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = session;
				ServGetParams s_svGetParams = null;
				synchronized (synchronizer){
					s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
					if (s_svGetParams == null) {
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", s_svGetParams, pageContext.SESSION_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = pageContext;
				// Stored in page scope, so a new instance is created and initialized on each
				// request.
				ServTabbedReqProps s_svTabbedReqProps = null;
				synchronized (synchronizer){
					s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE);
					if (s_svTabbedReqProps == null) {
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, pageContext.PAGE_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = pageContext;
				ServLocation p_svLocation = null;
				synchronized (synchronizer){
					p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
					if (p_svLocation == null) {
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation, pageContext.PAGE_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = session;
				BeanMainFrame s_bnMainFrame = null;
				synchronized (synchronizer){
					s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE);
					if (s_bnMainFrame == null) {
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, pageContext.SESSION_SCOPE);
					}
				}
				
			out.write(_jsp_string1);
			
				synchronizer = session;
				// Stored in session scope, so one instance serves every request of the session.
				ServCookies p_svCookies = null;
				synchronized (synchronizer){
					p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);
					if (p_svCookies == null) {
						p_svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", p_svCookies, pageContext.SESSION_SCOPE);
					}
				}
				
			
				out.write(_jsp_string12);
				out.write(_jsp_string1);
			out.write(_jsp_string13);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string14);
			out.write(_jsp_string12);
			out.write(_jsp_string1);
			out.write(_jsp_string12);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			
				// One help bean for the whole application, shared by all sessions.
				synchronizer = servletContext;
				BeanHelp g_bnHelp = null;
				synchronized (synchronizer){
					g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);
					if (g_bnHelp == null) {
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp, pageContext.APPLICATION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
		 	// g_bnResource is initialized only further down, so the first request to reach this
		 	// point may find it not ready. In that case the help bean stays uninitialized, and the
		 	// check repeats on each request until the resource bean is ready.
		 	if (!g_bnHelp.getInitialized()){
				g_bnHelp.initialize(g_bnResource);
		 		}
		 	if (!g_bnHelp.getInitialized()){
				p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}
			// The servlet context and trace flag are refreshed on every request, whether or not
			// initialization succeeded.
			g_bnHelp.setServletContext(servletContext);
			g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
			out.write(_jsp_string12);
			out.write(_jsp_string1);
 
	// Session- and page-scoped beans get the current servlet context and session before any of
	// them is used.
	s_bnHTMLUtils.setServletContext(servletContext);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(servletContext);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(servletContext);
	s_bnMainFrame.setSession(session);
		
	// Once stored, the session's "log" value wins and later requests ignore the parameter. Storing
	// a null removes the attribute, so the parameter is read again on later requests until one is
	// supplied. A value that parses above 0, such as "2", turns traces on; "0" or "-1" turns them
	// off; non-numeric text leaves the default.
	String a_sLogParm = (String) session.getAttribute("log");
	if(a_sLogParm == null){
		a_sLogParm = getParameter(pageContext,"log");
		session.setAttribute("log", a_sLogParm);
	}
	if(a_sLogParm !=  null){
	try{
		p_bnTrace.setShowTraces((0 < Integer.parseInt(a_sLogParm)));
	}catch(Exception e){}
	}
		
	// Every helper copies the trace flag from p_bnTrace, so one setting controls the trace output
	// of all of them.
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
		
	String a_sSvcName = "SvcCommonObjects";
	
	// Each helper follows the same rule: initialize(pageContext) on first use, otherwise
	// setPageContext so it works against the current request rather than the one that created it.
	if(p_svRedir.getInitialized() == false){
		p_bnTrace.trace(a_sSvcName + ": p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);		
	}
	else{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace(a_sSvcName + ": p_svRedir is initialized; reset page context");
	}
	// Traces collected so far are written into the response after each step, so they appear in
	// step order.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());
		
	if(g_bnApplication.getInitialized() == false){
		p_bnTrace.trace(a_sSvcName + ": g_bnApplication is not initialized!");
		// Builds <webapp root>/WEB-INF/classes/config.txt, adding a separator only when the real
		// path lacks one. For example "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt".
		String a_sPathToConfigFile = pageContext.getServletContext().getRealPath("/");
		if(!a_sPathToConfigFile.endsWith(File.separator))
			a_sPathToConfigFile += File.separator;
		a_sPathToConfigFile += "WEB-INF" + File.separator + "classes" + File.separator +"config.txt";
		p_bnTrace.trace(a_sSvcName + ": config.txt is located at: " + a_sPathToConfigFile);
		File a_tmpF = new File(a_sPathToConfigFile);
		// A missing or unreadable config file ends the request with an error that points back to
		// Login_Page.jsp.
		if (!(a_tmpF.exists() && a_tmpF.canRead()))
		{
			p_svRedir.trace(a_sSvcName + ": config.txt does not exist or can't be read: " + a_sPathToConfigFile);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + a_sPathToConfigFile, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		// An exception here is only recorded in the application bean's own trace, and processing
		// continues past it.
		try{
			g_bnApplication.setServletContext(servletContext);
			g_bnApplication.initialize(a_sPathToConfigFile);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace(a_sSvcName + ": initialized g_bnApplication");
		}
		catch(Exception e){
			g_bnApplication.trace(a_sSvcName + ": failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());
		
	if(g_bnResource.getInitialized() == false){
		p_bnTrace.trace(a_sSvcName + ": g_bnResource is not initialized");
		try{
			g_bnResource.setServletContext(servletContext);
			// The locale comes from the application bean, so this step must follow the application
			// initialization above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch(Exception e){
			g_bnResource.trace(a_sSvcName + ": failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());
		
	if(s_svRefresh.getInitialized() == false){
		p_bnTrace.trace(a_sSvcName + ": s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);		
	}
	else{
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace(a_sSvcName + ": s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());
		
	if(s_svSession.getInitialized() == false){
		p_bnTrace.trace(a_sSvcName + ": s_svSession is not initialized");
		s_svSession.initialize(pageContext);		
	}
	else{
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace(a_sSvcName + ": s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());
		
	if(s_bnHTMLUtils.getInitialized() == false){
		p_bnTrace.trace(a_sSvcName + ": s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(servletContext);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());
		
	//initialize other service objects that do not have supporting business classes
	if(p_svLocation.getInitialized() == false){
		p_svLocation.initialize(pageContext);
	}else{
		p_svLocation.setPageContext(pageContext);
	}
	if(s_svGetParams.getInitialized() == false){
		s_svGetParams.initialize(pageContext);
	}else{
		s_svGetParams.setPageContext(pageContext);
	}
	if(s_svTabbedReqProps.getInitialized() == false){
		s_svTabbedReqProps.initialize(pageContext);
	}else{
		s_svTabbedReqProps.setPageContext(pageContext);
	}
	// The main-frame bean is initialized on first use; on later requests it instead processes the
	// content frame from the request and the help bean.
	if(s_bnMainFrame.getInitialized() == false){
		s_bnMainFrame.initialize();
	}else{
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}
	if(p_svCookies.getInitialized() == false){
		p_svCookies.initialize(pageContext);
	}else{
		p_svCookies.setPageContext(pageContext);
	}
	// The cookie helper receives the trace flag here, after its initialization, rather than with
	// the helpers set above.
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
		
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
			
				// One pool manager for the whole application; a pool is looked up from it by
				// project path further down.
				synchronizer = servletContext;
				RPXPoolManager s_bnRPXPoolMgr = null;
				synchronized (synchronizer){
					s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
					if (s_bnRPXPoolMgr == null) {
						s_bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
			
			
				synchronizer = session;
				ServProject s_svProj = null;
				synchronized (synchronizer){
					s_svProj = (ServProject) pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE);
					if (s_svProj == null) {
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj, pageContext.SESSION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
			
			
				synchronizer = session;
				ServUser s_svUser = null;
				synchronized (synchronizer){
					s_svUser = (ServUser) pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);
					if (s_svUser == null) {
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser, pageContext.SESSION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
			
			
				synchronizer = session;
				ServPkgExplorer s_svPkgExplorer = null;
				synchronized (synchronizer){
					s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE);
					if (s_svPkgExplorer == null) {
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, pageContext.SESSION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string15);
 //
	// Credentials used to log in to RPX, read from the configuration file.
	// 
	String a_sRPXUserID = g_bnApplication.getRPXUserID().trim();
	String a_sRPXDomain = g_bnApplication.getRPXDomain().trim();
	String a_sRPXServerName = g_bnApplication.getRPXServerName().trim();
	String a_sRPXPassword = g_bnApplication.getRPXPassword().trim();
	
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());	
		
	a_sSvcName = "SvcRPXObjects";
	
	// The install type must be "1" or "2"
	String a_sRPXInstallType = "1";
	try
	{
		a_sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace(a_sSvcName + ": install type: " + a_sRPXInstallType);
		if (!(a_sRPXInstallType.equals("1") || a_sRPXInstallType.equals("2")))
		{
			throw new IllegalStateException();
		}
	} catch (Exception e) { 
		p_svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303), "");		
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}
	out.print(p_bnTrace.outputTraces());
	
	//
	// Initialize the service beans if necessary; stop if one of them fails.
	// 
	ServReqWebServlet[] a_svArray = new ServReqWebServlet[3];
	a_svArray[0] = s_svProj;
	a_svArray[1] = s_svUser;
	a_svArray[2] = s_svPkgExplorer;
	for (int i = 0; i < a_svArray.length; i++)
	{		
		ServReqWebServlet a_svSvc = a_svArray[i];
		if (! a_svSvc.getInitialized())
		{
			p_bnTrace.trace(a_sSvcName + ": servlet "+i+" is not initialized");
			a_svSvc.initialize(pageContext);
		}
		else {
			a_svSvc.setPageContext(pageContext);
			p_bnTrace.trace(a_sSvcName + ": servlet "+i+" is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(a_svSvc.outputTraces());
		// A service still uninitialized after initialize stops the request with only the traces
		// already printed. No RPX instance has been checked out yet, so there is nothing to
		// release.
		if (! a_svSvc.getInitialized())
		{
			p_bnTrace.trace(a_sSvcName + ": halting; initialization failed for servlet "+i+"");
			return;
		}

	}

	// Online document request flag from the request parameter
	boolean flagOnlineDocRequest = false;
	// Presence is enough: any value, including an empty one, sets the flag.
	if(getParameter(pageContext,"OnlineDocRequest") != null){
		flagOnlineDocRequest = true;
	}

	//Read Cookies from the Request Object 
	try{
		// substring(1) drops the leading slash before looking for Login_Ctl.jsp, and for other
		// paths the JSESSIONID cookie object is stored once per session. An empty servlet path
		// makes substring throw; the outer catch only traces it, and p_sOnlineDocRequest is then
		// left unset.
		String sLocation = request.getServletPath();
		if(sLocation.substring(1,sLocation.length()).indexOf("Login_Ctl.jsp")== -1){ 		
			if (session.getAttribute("s_oJSESSIONID") == null) {
				session.setAttribute("s_oJSESSIONID",p_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
			}
		}
    //check for the entry "OnlineDocRequest=true" in the Cookie 
        boolean b_bOnlineDocRequest = flagOnlineDocRequest;
		try{
			// || short-circuits, so the cookie is read only when the parameter was absent. Any
			// exception from the cookie lookup is ignored, and the parameter's result stands.
			b_bOnlineDocRequest = flagOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");         
		}
		catch(Exception e){
		}
        
		// Stored as a page-scoped Boolean under p_sOnlineDocRequest.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(b_bOnlineDocRequest), pageContext.PAGE_SCOPE);

    }catch(Exception e){
			p_bnTrace.trace("JSESSIONID cookie is not set"+e);
    }
      
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			
			
				synchronizer = session;
				BeanCQInt s_svBeanCQInt = null;
				synchronized (synchronizer){
					s_svBeanCQInt = (BeanCQInt) pageContext.getAttribute("s_svBeanCQInt", pageContext.SESSION_SCOPE);
					if (s_svBeanCQInt == null) {
						s_svBeanCQInt = new BeanCQInt();
						pageContext.setAttribute("s_svBeanCQInt", s_svBeanCQInt, pageContext.SESSION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
			
			
				synchronizer = pageContext;
				BeanUtil p_bnUtil = null;
				synchronized (synchronizer){
					p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);
					if (p_bnUtil == null) {
						p_bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", p_bnUtil, pageContext.PAGE_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
			
			
				synchronizer = session;
				ServReq s_svReq = null;
				synchronized (synchronizer){
					s_svReq = (ServReq) pageContext.getAttribute("s_svReq", pageContext.SESSION_SCOPE);
					if (s_svReq == null) {
						s_svReq = new ServReq();
						pageContext.setAttribute("s_svReq", s_svReq, pageContext.SESSION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
			
			
				synchronizer = session;
				ServAttrValue s_svAttrValue = null;
				synchronized (synchronizer){
					s_svAttrValue = (ServAttrValue) pageContext.getAttribute("s_svAttrValue", pageContext.SESSION_SCOPE);
					if (s_svAttrValue == null) {
						s_svAttrValue = new ServAttrValue();
						pageContext.setAttribute("s_svAttrValue", s_svAttrValue, pageContext.SESSION_SCOPE);
					}
				}
				
			
			out.write(_jsp_string1);
			
			
				synchronizer = pageContext;
				ServReqWebSecurity p_svReqWebSecurity = null;
				synchronized (synchronizer){
					p_svReqWebSecurity = (ServReqWebSecurity) pageContext.getAttribute("p_svReqWebSecurity", pageContext.PAGE_SCOPE);
					if (p_svReqWebSecurity == null) {
						p_svReqWebSecurity = new ServReqWebSecurity();
						pageContext.setAttribute("p_svReqWebSecurity", p_svReqWebSecurity, pageContext.PAGE_SCOPE);
					}
				}
				
			
			out.write(_jsp_string12);
			out.write(_jsp_string12);
 /*
	Initialize RPX: get a pooled RPX instance for the session's project,
	then reuse its open project or open the project and log the user in.
*/

RPXPool ltx_rpxRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
RPXInstance ltx_rpxRPXInstance = ltx_rpxRPXPool.getRPX("CQIntHandler_Ctl.jsp");

// An instance that already has a project open is reused: its project info is reread and the login
// user is checked against the session's credentials. Otherwise the project is opened with the
// session's path, user and password. Either way the project's GUID is recorded in the session.
Project ltx_Project = ltx_rpxRPXInstance.getProject();
try {
if(ltx_Project != null){
	s_svProj.readProjInfo(ltx_rpxRPXInstance, false);
	s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD(), false);
	s_svSession.setProjGUID(ltx_Project.getGUID());
}
else{
	//opens the project as per the values in s_svSession
	ltx_Project = ltx_rpxRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionNone());
	s_svProj.readProjInfo(ltx_rpxRPXInstance, false);
	s_svSession.setProjGUID(ltx_Project.getGUID());
}
} catch(Exception e) {
	// Any failure while binding the project returns the instance to the pool before rethrowing, so
	// the pool does not keep it checked out.
	p_bnUtil.releaseRPXInstance(ltx_rpxRPXPool, ltx_rpxRPXInstance, "CQIntHandler_Ctl.jsp");
	throw e;
}

//Put refs to the pool and instance into page-scope attributes.
synchronized(pageContext)
{	
	// Page-scope references let other code holding this page context reach the pool and the
	// instance.
	pageContext.setAttribute("oRPXPool", ltx_rpxRPXPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", ltx_rpxRPXInstance, PageContext.PAGE_SCOPE);
}

ltx_rpxRPXInstance.getBeanRPX();
		
			out.write(_jsp_string16);
 
// From here to the final return, the catch at the end releases the RPX instance if anything
// throws.
try 	{
 /*
	Initialize other service objects that use RPX, for use in this page.
*/
			out.write(_jsp_string12);
 s_svReq.setShowTraces(p_bnTrace.getShowTraces());
		s_svAttrValue.setShowTraces(p_bnTrace.getShowTraces());

// Same initialize-or-reset rule as the other services; these two are set up only once the RPX
// instance and project are bound.
if (! s_svReq.getInitialized())
{
	p_bnTrace.trace(a_sSvcName + ": servlet s_svReqis not initialized");
	s_svReq.initialize(pageContext);
}

else {
	s_svReq.setPageContext(pageContext);	//new page so set p_PageContext
	p_bnTrace.trace(a_sSvcName + ": servlet s_svReq is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svReq.outputTraces());

if (! s_svAttrValue.getInitialized())
{
	p_bnTrace.trace(a_sSvcName + ": servlet s_svAttrValueis not initialized");
	s_svAttrValue.initialize(pageContext);
}

else {
	s_svAttrValue.setPageContext(pageContext);	//new page so set p_PageContext
	p_bnTrace.trace(a_sSvcName + ": servlet s_svAttrValue is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svAttrValue.outputTraces());

		
			out.write(_jsp_string1);
 
	//get request parameters
	int a_iContext = 0;
	// A missing or non-numeric Context falls back to 1, because Integer.parseInt throws
	// NumberFormatException for null as well as for text like "abc". Values other than 1, 2 or 3
	// pass through and select no action below.
	try 
	{
		a_iContext = Integer.parseInt(getParameter(pageContext,"Context"));
	}  catch (NumberFormatException nfe) 
		{
		a_iContext = 1;
	} 
	// Redirect target for a failed login or a missing CQ user; for example, Context 3 gives
	// "CQIntHandler_Page.jsp?Context=3".
	String a_sBacktoCaller = "CQIntHandler_Page.jsp?Context=" + Integer.toString(a_iContext) ;
	String a_sCQUserID = getParameter(pageContext,"txtCQUID");
	String a_sCQUserPwd = getParameter(pageContext,"txtCQPWD");
	// Credentials not supplied in this request fall back to the session's own user ID and
	// password.
	if(a_sCQUserID == null)
	 		a_sCQUserID = s_svSession.getUserID(); 
	if(a_sCQUserPwd == null)
	 		a_sCQUserPwd = s_svSession.getUserPWD(); 
	// A login is attempted only for a non-blank user ID. A blank one skips the login and relies on
	// a CQ user already stored on the bean.
	if((a_sCQUserID != null) && (a_sCQUserID.trim().length() > 0)){
		try {
			s_svBeanCQInt.loginToCQ(pageContext, ltx_Project, a_sCQUserID, a_sCQUserPwd);
		} catch (Exception e) {
			// On login failure the RPX instance is released first, and the user is sent back to
			// the caller page.
			p_bnUtil.releaseRPXInstance(ltx_rpxRPXPool, ltx_rpxRPXInstance, "CQIntHandler_Ctl.jsp");
			p_svRedir.reqWebReDir(a_sBacktoCaller);
			//Add error message to CQ Session object.
			s_svBeanCQInt.setLoginErrMsg(e.getMessage());
			// Reset the CQ Session object, as a fresh login is needed.
			s_svBeanCQInt.reSet();
			return;
		}
		// The password is stored only when non-blank, so a blank one leaves whatever the bean
		// already holds.
		s_svBeanCQInt.setCQUser(a_sCQUserID);
		if((a_sCQUserPwd != null) && (a_sCQUserPwd.trim().length() > 0))
			s_svBeanCQInt.setCQUserPwd(a_sCQUserPwd);

	}
	// Both values are passed to the bean on every request, including when they are null.
	String a_sRequestFromAMFlag = getParameter(pageContext,"fromAttrMatrix");
	String a_sReqKeysFromAM = getParameter(pageContext,"ReqKey");

	s_svBeanCQInt.setReqKeysFromAM(a_sReqKeysFromAM);
	s_svBeanCQInt.setRequestFromAMFlag(a_sRequestFromAMFlag);

	// Without a CQ user the action cannot run, so the instance is released and the user is sent
	// back. When fromAttrMatrix is non-blank, it and ReqKey are appended: flag "true", keys
	// "K1,K2" and Context 1 give
	// "CQIntHandler_Page.jsp?Context=1&fromAttrMatrix=true&ReqKey=K1,K2".
	if((s_svBeanCQInt.getCQUser() == null) || (s_svBeanCQInt.getCQUser().trim().length() == 0))
	{
	// release RPX resources first
	p_bnUtil.releaseRPXInstance(ltx_rpxRPXPool, ltx_rpxRPXInstance, "CQIntHandler_Ctl.jsp");
		if( a_sRequestFromAMFlag != null && (a_sRequestFromAMFlag.trim().length() > 0)){
		a_sBacktoCaller = a_sBacktoCaller +  "&fromAttrMatrix=" + a_sRequestFromAMFlag
						+ "&ReqKey=" + a_sReqKeysFromAM; 
		p_svRedir.reqWebReDir(a_sBacktoCaller);	
		}else{
			p_svRedir.reqWebReDir(a_sBacktoCaller);	
		}				
		return;
	}
 
		// Logged in CQ Successfully
	out.print(p_bnTrace.outputTraces());

	// Maps each failed requirement's tag to its error message, or to the text "null" when the
	// exception has none; 25 is only the starting capacity.
	Hashtable a_htErrRequirements = new Hashtable(25);
	// Collects the tags of requirements handled without error in contexts 1 and 3 on the multi-key
	// path.
	Vector	a_vSuccessfulCQIDs = new Vector(25);
	// Holds the single error message used by Context 2, which acts on one requirement.
	String a_sErrMessage = null;
	// The flag a_bErr tells us whether one or more exceptions occurred while processing in CQ.
	boolean a_bErr = false;
	// a_bRPReqsModified tells whether the parent page needs to be refreshed.
	boolean a_bRPReqsModified = false;

	// Holds the refresh result for Context 3, of which only the lowest bit is tested. Only the
	// exact flag "true" selects the multi-key path below; any other value, or none, uses the
	// session's current requirement.
	int a_iReturnValue = 0;
	// Check whether the request is from Attribute Matrix
	if((s_svBeanCQInt.getRequestFromAMFlag() != null) && (s_svBeanCQInt.getRequestFromAMFlag().equals("true")) ){
		//	processing multiple requirements
		String a_sReqKeysFromPF = s_svBeanCQInt.getReqKeysFromAM();
		p_bnTrace.trace("Req Keys from attribute matrix are "+ a_sReqKeysFromPF);
		//tokenize the reqKeys and get the requirements for each requirement key and process
		StringTokenizer a_StringTokenizer = new StringTokenizer(a_sReqKeysFromPF, ",", false);
		p_bnTrace.outputTraces();
		while (a_StringTokenizer.hasMoreTokens()) 
		{
			String a_sReqKey = a_StringTokenizer.nextToken();

			p_bnTrace.trace("processing the requirement for key"+a_sReqKey);
			// The lookup and the tag read sit outside the inner try, so an exception here is not
			// recorded per requirement. It ends the loop and reaches the outer catch, which
			// releases the instance and rethrows.
			_Requirement a_cqReq = ltx_Project.GetRequirement(a_sReqKey, 1, 2, 0);
			// The tag read here keys both the success list and the error table.
			String a_sReqID = a_cqReq.getTag(2);
			try{
			switch(a_iContext)
			{
				// Create: each requirement sent without error is recorded, and the parent page is
				// marked for reload.
				case 1:
					s_svBeanCQInt.createCQReq(pageContext, a_cqReq);
					a_vSuccessfulCQIDs.add(a_sReqID);
					a_bRPReqsModified = true;
				break;
				// Context 2 acts on the first key only: after building the shortcut URL it
				// releases the instance, redirects and returns, so later keys are never read.
				case 2:
					String a_sCQShortCutPage = "CQLaunchShortCut_Page.jsp";
					s_svBeanCQInt.buildShortCutURLForCQReq(pageContext, a_cqReq);
					// release RPX resources once the requirement has been read
					p_bnUtil.releaseRPXInstance(ltx_rpxRPXPool, ltx_rpxRPXInstance, "CQIntHandler_Ctl.jsp");
					p_svRedir.reqWebReDir(a_sCQShortCutPage);
					return;
				case 3:
					a_iReturnValue = 0;
					// Only the lowest bit of the result marks a change: a return of 3 sets the
					// flag (3 & 1 = 1), while 2 does not (2 & 1 = 0).
					a_iReturnValue = s_svBeanCQInt.refreshCQReq(pageContext, a_cqReq);
					p_bnTrace.trace("Return value from refresh is" + a_iReturnValue);
					a_vSuccessfulCQIDs.add(a_sReqID);
					// bit 1 of the return value: requirement props were modified
					if((a_iReturnValue & 1) == 1)
						a_bRPReqsModified = true;
					break;	
											
				default:
					break;	
			}
			}catch(Exception e){
				// A failure is recorded and the loop moves on to the next key. A repeated tag
				// overwrites its earlier entry in the table, so only the last message for it is
				// shown.
				a_bErr = true;
				if(a_iContext == 2)
					a_sErrMessage = e.getMessage();
				else
					a_htErrRequirements.put(a_sReqID, e.getMessage()==null?"null":e.getMessage());
			}


		}//while more tokens
	}else{
		//	processing single requirement in a context that is not from attribute matrix
		Requirement a_cqReq = s_svReq.getSessionReq(pageContext);
		s_svReq.setLastAccessedTab(6);
		try{
		switch (a_iContext)
		{
		case 1:
			s_svBeanCQInt.createCQReq(pageContext, a_cqReq);
			a_bRPReqsModified = true;
			break;
		// As on the multi-key path, Context 2 releases the instance and redirects to the shortcut
		// page instead of writing a result page.
		case 2:
			String a_sCQShortCutPage = "CQLaunchShortCut_Page.jsp";
			s_svBeanCQInt.buildShortCutURLForCQReq(pageContext, a_cqReq);
			// release RPX resources once the requirement has been read
			p_bnUtil.releaseRPXInstance(ltx_rpxRPXPool, ltx_rpxRPXInstance, "CQIntHandler_Ctl.jsp");
			p_svRedir.reqWebReDir(a_sCQShortCutPage);
			return;
		case 3:
			a_iReturnValue = 0;
			a_iReturnValue = s_svBeanCQInt.refreshCQReq(pageContext, a_cqReq);
			p_bnTrace.trace("Return value from refresh is" + a_iReturnValue);
			// bit 1 of the return value: requirement props were modified
			if((a_iReturnValue & 1) == 1)
				a_bRPReqsModified = true;
			break;
		default:
			break;	
		} // switch 

		}catch(Exception e){
				a_bErr = true;
				if(a_iContext == 2)
					a_sErrMessage = e.getMessage();
				else
					a_htErrRequirements.put(a_cqReq.getTag(2), e.getMessage()==null?"null":e.getMessage());
			}
	}

		p_bnTrace.trace("Value of a_bRPReqsModified flag is " + a_bRPReqsModified);

		p_bnTrace.outputTraces();
		// Release the sessionBean resources
		s_svBeanCQInt.reSet();
		// Now displaying the message
		
			out.write(_jsp_string17);
			// The page title comes from a resource string; the head also declares UTF-8 and links
			// Style_Main.css.
			out.print(g_bnResource.resStr(108400));
			out.write(_jsp_string18);
			out.write(_jsp_string1);
			out.write(_jsp_string19);
			out.write(_jsp_string20);
			out.write(_jsp_string21);
			out.write(_jsp_string2);
			out.write(_jsp_string22);
			out.write(_jsp_string23);
			// With errors the body stays open so the table can be read. Without errors the body's
			// onload closes the window at once, first reloading the opener when any requirement
			// was changed.
			if(a_bErr)
			{
			
				out.write(_jsp_string24);
			
			}
			else
			{
			
				out.write(_jsp_string25);
			 
			if(a_bRPReqsModified)
			{
			
				out.write(_jsp_string26);
			
			}
			else
			{
			
				out.write(_jsp_string27);
			
			}
			
				out.write(_jsp_string28);
			
			}
			
			out.write(_jsp_string29);
			// Error section: the heading depends on whether Context 2 produced a single message or
			// another context filled the per-requirement table.
			if (a_bErr)
			{
			
				out.write(_jsp_string30);
		
			if(a_iContext == 2)
			{
			
				out.write(_jsp_string31);
				out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(108412)));
				out.write(_jsp_string32);
			
			}
			else
			{
			
				out.write(_jsp_string31);
				out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(108410)));
				out.write(_jsp_string32);
			
			}
			
				out.write(_jsp_string33);
				out.print(g_bnResource.resStr(108420));
				out.write(_jsp_string34);

			
			// Contexts other than 2 get a three-column table of tag, the literal "Failed", and the
			// message. Hashtable enumeration does not follow insertion order, so rows can appear
			// in any order.
			if ( a_iContext != 2 )
			{
				out.write(_jsp_string35);
				out.print(g_bnResource.resStr(41015));
				out.write(_jsp_string36);
				out.print(g_bnResource.resStr(108430));
				out.write(_jsp_string37);
				out.print(g_bnResource.resStr(108440));
				out.write(_jsp_string38);

				// Output the requirement tags and error messages
				Enumeration a_enReqIds = a_htErrRequirements.keys();
				while (a_enReqIds.hasMoreElements())
				{
					String a_sReqID = (String) a_enReqIds.nextElement();
					String a_sMessage = (String) a_htErrRequirements.get(a_sReqID);
				
					out.write(_jsp_string39);
					// Tag and message are HTML-encoded before output, since both come from the
					// requirement data and exception text, not from this page.
					out.print(s_bnHTMLUtils.getHTMLEncode(a_sReqID));
					out.write(_jsp_string40);
					out.print("Failed");
					out.write(_jsp_string41);
					out.print(s_bnHTMLUtils.getHTMLEncode(a_sMessage));
					out.write(_jsp_string42);

				} // end while enReqIds has more elements
				
				out.write(_jsp_string43);
	

			}
			else
			{
			
				out.write(_jsp_string44);
			// A null message prints as the text "null", because JspWriter.print writes "null" for
			// a null String.
			out.print(a_sErrMessage == null ? null : s_bnHTMLUtils.getHTMLEncode(a_sErrMessage));
			out.write(_jsp_string45);

			}
		 
			out.write(_jsp_string46);
			
			// In Context 2 the OK button only closes the window; otherwise it also reloads the
			// opener so the opener shows the requirements that were changed.
			if (a_iContext == 2)
			{
			
				out.write(_jsp_string47);
				out.print(s_bnHTMLUtils.getHTMLInputButton("button","cmdOK", g_bnResource.resStr(80204), "onclick=\"window.close();\""));
				out.write(_jsp_string48);
			
			}
			else
			{
			
				out.write(_jsp_string47);
				out.print(s_bnHTMLUtils.getHTMLInputButton("button","cmdOK", g_bnResource.resStr(80204), "onclick=\"opener.location.reload(true);window.close();\""));
				out.write(_jsp_string48);
			
			
			}
			
				out.write(_jsp_string49);

		}
		
			// Normal end: the closing markup is written, and then the RPX instance goes back to
			// the pool.
			out.write(_jsp_string50);
			p_bnUtil.releaseRPXInstance(ltx_rpxRPXPool, ltx_rpxRPXInstance, "CQIntHandler_Ctl.jsp");
			return;
				
			} // end try
		catch(Exception e)
		{
				// need this to be sure of releasing RPXInstance
				if(ltx_rpxRPXInstance != null)
				p_bnUtil.releaseRPXInstance(ltx_rpxRPXPool, ltx_rpxRPXInstance, "CQIntHandler_Ctl.jsp"); 
				throw e;
		}
		
    } catch (Throwable t) {
	// SkipPageException ends the page quietly. Any other throwable, including those rethrown
	// above, discards buffered output and goes to handlePageException.
	if (!(t instanceof SkipPageException)){
	    out = _jspx_out;
	    // clearBuffer applies only to a buffered writer; a buffer size of 0 means output has
	    // already gone straight to the client.
	    if (out != null && out.getBufferSize() != 0)
	        out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	    return;
	}
	if (t instanceof WsSkipPageException)
	    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
	} finally {
	    // Runs on every exit, including the early returns, so the page context always goes back to
	    // the factory.
	    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
    }

									
}
