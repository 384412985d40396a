/*
 * Handles the submit of a popup that edits one attribute, and optionally the name, text, package,
 * revision label and revision reason, of one or more requirements, then writes a small HTML page
 * whose script hands the refreshed cell data back to the opener window and closes the popup. A
 * logged-in request first fetches or creates the shared beans and servlets in application, session
 * or page scope, binds each to the current page context and checks the install type. It then
 * borrows an RPX instance from the pool, opens or refreshes the project, updates and saves each
 * requested requirement, and prints a JavaScript array with one entry per saved requirement. Save
 * failures are collected into an escaped message for an alert. A request without a login goes down
 * one of several redirect branches instead.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ReqWebException;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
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
 * Keeps no per-request instance fields; each call of _jspService works only on locals and on
 * objects it fetches from the application, session or page scope.
 */
public final class _EditAttrPopup_5F_Ctl  extends HttpJspBase implements JspClassInformation{
	/**
	 * Paths of the included fragments whose content is written inline below, each followed by
	 * '^'-separated bookkeeping values, reported through getDependants.
	 */
	private static String[] _jspx_dependants = new String[8];

	static {
		_jspx_dependants[0] =  "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] =  "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] =  "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] =  "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] =  "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] =  "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] =  "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] =  "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}

  /**
   * Returns the static array itself rather than a copy, so a caller that changes an element
   * changes it for every later call.
   */
  public String [] getDependants(){ return _jspx_dependants; }
  private static String _jspx_classVersion=new String("6.0.2.0");
  public String getVersionInformation() { return _jspx_classVersion; }
  public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }
  private static boolean _jspx_isDebugClassFile = false;
 

/**
 * local method to check if the current jsp 
 * is in a popup window - and hence should close
 * a parent frame if not logged in
 */
private static boolean isPopup(HttpServletRequest request) {
	String url = request.getRequestURI();
	// Matches by substring anywhere in the URI, so any page whose name contains "Popup" counts as
	// a popup; in the chain at the end of _jspService this test runs before isCtl.
	return (url.indexOf("Browser") != -1 || 
			url.indexOf("Popup") != -1 ||
			url.indexOf("ReqCreateFromAM_Ctl") != -1 ||
			url.indexOf("ReqTabbedProp_Ctl") != -1 ||
			url.indexOf("CQIntHandler_Ctl") != -1);
}
/**
 * local method to check if the current jsp 
 * is a menu - and hence should close
 * a parent frame if not logged in
 */
private static boolean isMenu(HttpServletRequest request) {
	String url = request.getRequestURI();
	// Case-sensitive substring test on the request URI only; the query string is not examined.
	return (url.indexOf("_Menu.jsp") != -1);
}
/**
 * local method to check if the current jsp 
 * is a _Ctl file
 */
private static boolean isCtl(HttpServletRequest request) {
	String url = request.getRequestURI();
	return (url.indexOf("_Ctl.jsp") != -1);
}
/**
 * local method to check if the current jsp 
 * is PackageExplorer_Page.jsp - and hence should close
 * a parent frame if not logged in
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){
	String url = request.getRequestURI();
	return (url.indexOf("PackageExplorer_Page.jsp") != -1);
}
/**
 * Whether this request belongs to a page that is not valid for the login redirect (Exports).
 */
private static boolean isNotValid(HttpServletRequest request){
	String url = request.getRequestURI();
	// getQueryString returns null when there is no query, which is why it is checked before
	// indexOf; a query such as "Mode=ExportCSV" matches because "Export" may appear anywhere.
	return ((url.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null ) && (request.getQueryString().indexOf("Export") != -1)));
}

/**
 * Online Document Request
 */
private static boolean isOnlineDocRequest(HttpServletRequest request) {
	try {
		// getCookies returns null when the request carries no cookies; the resulting
		// NullPointerException is caught below and reported as false.
		Cookie[] cookies = request.getCookies();
		for ( int index = 0; index < cookies.length; index++ ) {
			final Cookie cookie = cookies[index];
			// Only the cookie name is compared; the cookie's value is never read here.
			if ( cookies[index].getName().equals( "OnlineDocRequest" ) ) {
				return true;
			}
		}
		return false;
	} catch ( Exception e ) {
		return false;
	}
}
private static String getParameter(final PageContext pageContext, final String name){
	// Depends on the session attribute "s_svGetParams" already existing; _jspService creates it
	// before its first call to this helper, and calling earlier would fail on the null lookup.
	return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
}
private static String[] getParameterValues(final PageContext pageContext, final String name){
	// Same contract as getParameter, but returns every value of a multi-valued parameter, as the
	// attribute updates below need.
	return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
}


	/**
	 * Static markup pieces are written verbatim by _jspService in page order; this one, a bare
	 * line break, is used as filler between dynamic sections.
	 */
	private static final char [] _jsp_string1 =

	("\r\n"
			).toCharArray();
	private static final char [] _jsp_string2 =

	(" "
			).toCharArray();
	private static final char [] _jsp_string3 =

	("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			).toCharArray();
	/**
	 * Login script for popups: when the window has an opener it focuses the opener, sends the
	 * opener's top frame to Login_Page.jsp and closes itself after a short timeout; otherwise it
	 * redirects its own top frame.
	 */
	private static final char [] _jsp_string4 =

	("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// R.T. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			).toCharArray();
	private static final char [] _jsp_string5 =

	("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			).toCharArray();
	private static final char [] _jsp_string6 =

	("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			).toCharArray();
	private static final char [] _jsp_string7 =

	("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			).toCharArray();
	/**
	 * Together with _jsp_string9 this wraps the HTML-encoded query string, so the login page
	 * receives the parameters of the request that was turned away.
	 */
	private static final char [] _jsp_string8 =

	("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
			).toCharArray();
	private static final char [] _jsp_string9 =

	("\"\r\n\t\t\t\t\t\t\t\t"
			).toCharArray();
	/**
	 * Used instead of _jsp_string8 and _jsp_string9 when the request had no query string.
	 */
	private static final char [] _jsp_string10 =

	("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			).toCharArray();
	private static final char [] _jsp_string11 =

	("\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			).toCharArray();
	private static final char [] _jsp_string12 =

	("\r\n\r\n"
			).toCharArray();
	private static final char [] _jsp_string13 =

	("\r\n\t\t\r\n"
			).toCharArray();
	private static final char [] _jsp_string14 =

	(" \r\n"
			).toCharArray();
	private static final char [] _jsp_string15 =

	("\r\n\r\n\r\n"
			).toCharArray();
	private static final char [] _jsp_string16 =

	("\r\n<html>\r\n\t<head>\r\n\t\t"
			).toCharArray();
	private static final char [] _jsp_string17 =

	("<!-- Meta header which sets the character encoding for browser -->"
			).toCharArray();
	private static final char [] _jsp_string18 =

	("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
			).toCharArray();
	private static final char [] _jsp_string19 =

	("\r\n\t\t"
			).toCharArray();
	private static final char [] _jsp_string20 =

	("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			).toCharArray();
	private static final char [] _jsp_string21 =

	("\r\n\t</head>\r\n\t<body onload=\"updateStatus()\">\r\n\t<script language=\"JavaScript\">\r\n\t\t\r\n\t\t\t"
			).toCharArray();
	/**
	 * _jsp_string22 to _jsp_string27 frame the result script: the error count and error text are
	 * printed between them, and updateStatus passes oReqAttributesToUpdate to the opener's
	 * updateAM, alerts when the count is not zero, then closes the window.
	 */
	private static final char [] _jsp_string22 =

	("\r\n\t\t\t\r\n\t\t\tvar iErrorCounter = "
			).toCharArray();
	private static final char [] _jsp_string23 =

	(";\r\n\t\t\tvar sErrors = '"
			).toCharArray();
	/**
	 * The error text is placed inside single quotes here, which is why it is escaped character by
	 * character before it is printed.
	 */
	private static final char [] _jsp_string24 =

	("';\r\n\t\t\tfunction updateStatus() {\r\n\t\t\t\twindow.opener.self.updateAM(oReqAttributesToUpdate); \r\n\t\t\t\tif (iErrorCounter != 0){\r\n\t\t\t\t\t"
			).toCharArray();
	private static final char [] _jsp_string25 =

	("\r\n\t\t\t\t\t"
			).toCharArray();
	private static final char [] _jsp_string26 =

	("\r\n\t\t\t\t\talert(\""
			).toCharArray();
	private static final char [] _jsp_string27 =

	(" \" + iErrorCounter + '\\n\\n' + sErrors);\t\r\n\t\t\t\t}\r\n\t\t\t\twindow.close();\r\n\t\t\t}\r\n\t\t</script>\r\n\t\t\r\n\t\t"
			).toCharArray();
	/**
	 * Opens Error_Page.jsp in a new window with a fixed ComesFrom value; exceptions from
	 * window.open are swallowed in the browser.
	 */
	private static final char [] _jsp_string28 =

	("\r\n\t\t \t\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\t//Send a message when we try to move requirements children.\r\n\t\t\t\t\t\t\t\t\ttry{\r\n\t\t\t\t\t\t\t\t\t\t//Marco(MRC). 8/7/2010. RATLC00422259 Multiselect UnitTest: Error message is misspelled and it is not as useful as it could be.\r\n\t\t\t\t\t\t\t\t\t\t//Using now the correct way to show error messages in ReqWeb.\r\n\t\t\t\t\t\t\t\t\t\twindow.open('Error_Page.jsp?ComesFrom=ReqsPackageInMainFramePageMoveChildMsg','Error','width=550,height=300,scrollbars=yes');\r\n\t\t\t\t\t\t\t\t\t}catch(e){\r\n\t\t\t\t\t\t\t\t\t\t//Do nothing...\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t</script>\r\n\t\t"
			).toCharArray();
	/**
	 * Reloads the opener so its grid shows requirements that moved to another package.
	 */
	private static final char [] _jsp_string29 =

	("\r\n\t\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t\t\t//MRC RFE. Refresh the dojo grid of ReqsPackageInMainFrame_Page.jsp.\r\n\t\t\t\t\t\t\twindow.opener.location.reload();\r\n\t\t\t\t\t\t</script>\r\n\t\t"
			).toCharArray();
	/**
	 * Closes the popup after 250 ms instead of at once, so the opener's reload can start first.
	 */
	private static final char [] _jsp_string30 =

	("\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t\t//IE can not close this popup when the dojo grid is refreshed, so delay and close it after that.\r\n\t\t\t\t\t\tsetTimeout(\"this.close();\",250);\r\n\t\t\t\t\t</script>\r\n\t\t"
			).toCharArray();
	private static final char [] _jsp_string31 =

	("\r\n\t\t\r\n\t</body>\r\n</html>\r\n"
			).toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws IOException, ServletException 
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    

    try { 

 
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session and an 8192-character buffer with auto-flush; only output still in that
      // buffer can be discarded by the Throwable handler at the end.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);

// The UTF-8 request encoding must be set before any parameter is read, because the servlet
// container ignores it once the parameters have been parsed.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");

  	// get the user-agent header
	String userAgent = request.getHeader("USER-AGENT");
	// Either branch sends the same three headers; an Expires date of 0 marks the response as
	// already expired, so the popup result is not served from a cache.
	if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); 
        response.setHeader("Pragma", "no-cache"); 
        response.setDateHeader("Expires", 0); 
	} else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); 
        response.setHeader("Pragma", "no-cache"); 
		response.setDateHeader("Expires", 0); 
	}	

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

// The session flag "s_bLogin" gates the whole edit; when it is missing or false, control goes to
// the redirect chain after the large block.
Boolean pageCanContinue = (Boolean)session.getAttribute("s_bLogin");
if( pageCanContinue != null && pageCanContinue.booleanValue()) {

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

	/* BEANS AND OBJECTS */

	BeanApplication g_bnApplication;
	// Get-or-create under a lock: application-scoped beans lock on the ServletContext,
	// session-scoped ones on the session and page-scoped ones on the page context, so two
	// concurrent requests cannot each store their own instance.
	synchronized (application) {
		g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if(g_bnApplication == null){
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	BeanResource g_bnResource;
	synchronized (application) {
		g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if(g_bnResource == null){
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	// Page scope means a fresh trace bean, and a fresh trace buffer, for every request.
	BeanTrace p_bnTrace;
	synchronized (pageContext) {
		p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if(p_bnTrace == null){
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}
      out.write(_jsp_string1);
	BeanHTMLUtils s_bnHTMLUtils;
	synchronized (session) {
		s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if(s_bnHTMLUtils == null){
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServRedir p_svRedir;
	synchronized (pageContext) {
		p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if(p_svRedir == null){
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServRefresh s_svRefresh;
	synchronized (session) {
		s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if(s_svRefresh == null){
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServSession s_svSession;
	synchronized (session) {
		s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if(s_svSession == null){
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServGetParams s_svGetParams;
	synchronized (session) {
		s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if(s_svGetParams == null){
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	// Despite its prefix this servlet lives in page scope, so it is created and initialized anew
	// on every request.
	ServTabbedReqProps s_svTabbedReqProps;
	synchronized (pageContext) {
		s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if(s_svTabbedReqProps == null){
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServLocation p_svLocation;
	synchronized (pageContext) {
		p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if(p_svLocation == null){
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
	}
      out.write(_jsp_string1);
	BeanMainFrame s_bnMainFrame;
	synchronized (session) {
		s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if(s_bnMainFrame == null){
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	// Stored in session scope, so its initialized state and bound page context carry over between
	// requests of the same session.
	ServCookies p_svCookies;
	synchronized (session) {
		p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if(p_svCookies == null){
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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
	BeanHelp g_bnHelp;
	synchronized (application) {
		g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if(g_bnHelp == null){
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	// g_bnResource is only initialized further down, so on the first request of the application
	// this attempt can fail; it is simply retried on the next request, once the resource bean is
	// ready.
	if (!g_bnHelp.getInitialized()) {
		g_bnHelp.initialize(g_bnResource);
	}
	if (!g_bnHelp.getInitialized()) {
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// The servlet context and trace flag are set on every request, whether or not initialization
	// succeeded.
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      out.write(_jsp_string12);
      out.write(_jsp_string1);

	// Session- and application-scoped objects outlive a request, so they are rebound to the
	// current context and session before use.
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// the "log" parameter switches tracing on for the whole session
	String sLog = (String)session.getAttribute("log");
	if (sLog == null) {
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}
	if (sLog != null) {
		try {
			// "2" switches tracing on and "0" switches it off; a value that is not a number leaves
			// the current setting unchanged.
			p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
		} catch (Exception e) {}
	}
	// Every object gets the flag from the page trace bean, so one "log" parameter controls tracing
	// across all of them.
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

	// The same pattern repeats for each servlet: initialize once, and on later requests only swap
	// in the new page context, since the stored one belongs to a finished request.
	if (!p_svRedir.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	} else {
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Accumulated trace text is printed straight into the response body, interleaved with the page
	// markup.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	if (!g_bnApplication.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// The config path is built from the deployed web root; for example "/srv/app" becomes
		// "/srv/app/WEB-INF/classes/config.txt", with the separator appended only when it is
		// missing.
		String realPath = pageContext.getServletContext().getRealPath("/");
		if (!realPath.endsWith(File.separator)) {
			realPath = realPath + File.separator;
		}
		String sConfigPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
		File configFile = new File(sConfigPath);
		// Without a readable config file the page shows an error that returns to Login_Page.jsp
		// and stops; the outer finally still releases the page context.
		if (!configFile.exists() || !configFile.canRead()) {
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath,
					"Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		try {
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e) {
			// A failed initialization is only traced; the request goes on with an application bean
			// that stays uninitialized and is retried on the next request.
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	if (!g_bnResource.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try {
			g_bnResource.setServletContext(application);
			// The resource locale comes from the application configuration, so this step has to
			// follow the application bean's initialization.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		} catch (Exception e) {
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	if (!s_svRefresh.getInitialized()) {
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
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
	// The first request of a session only initializes the main-frame bean; later requests instead
	// pass the request and the help bean to processContentFrame.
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
	// The cookie servlet's trace flag is set after its initialization, unlike the others, whose
	// flags are set earlier.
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

	// RPX Object Beans	
	// beans that specify our RPX state for each server request
	// add these to the application context
	RPXPoolManager g_bnRPXPoolMgr;
	synchronized (application) {
		// The pool manager is stored under "s_bnRPXPoolMgr" in application scope; any page that
		// wants to share the same pool has to use that exact key.
		g_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if(g_bnRPXPoolMgr == null){
			g_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
      out.write(_jsp_string1);

	// servlet for handling each request
	// stored in a session context; specific to a user
	ServProject s_svProj;
	synchronized (session) {
		s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if(s_svProj == null){
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServUser s_svUser;
	synchronized (session) {
		s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if(s_svUser == null){
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServPkgExplorer s_svPkgExplorer;
	synchronized (session) {
		s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if(s_svPkgExplorer == null){
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}

      out.write(_jsp_string15);

	/* Handle the RPX stuff */
	g_bnApplication.getRPXUserID().trim();
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();
	// The project, user and package-explorer servlets share the page's trace flag from here on.
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
	// only install types "1" and "2" are supported
	try {
		// Any install type other than "1" or "2", including a failure while reading it, shows the
		// error built from two resource strings and stops before any RPX work.
		String sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
			throw new IllegalStateException();
		}
	} catch (Exception e) {
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}
	out.print(p_bnTrace.outputTraces());

	// The three servlets are handled in array order; if one is still uninitialized after
	// initialize, the page stops after printing its traces, and the later ones are not touched.
	ServReqWebServlet[] servlets = {s_svProj, s_svUser, s_svPkgExplorer};
	for (int index = 0; index < servlets.length; index++) {
		ServReqWebServlet servlet = servlets[index];
		if (!servlet.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet " + index + " is not initialized");
			servlet.initialize(pageContext);
		} else {
			servlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + index + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(servlet.outputTraces());
		if (!servlet.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + index);
			return;
		}
	}

	// The online-document flag is true if the parameter is present at all, or if the
	// "OnlineDocRequest" cookie's value equals "true" ignoring case; a missing cookie throws
	// inside the inner try and leaves the flag unchanged.
	boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
	try {
		String servletPath = request.getServletPath();
		// substring(1) drops the leading '/' of the servlet path; the JSESSIONID cookie is
		// recorded once per session, but never while on the login page.
		if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
				&& session.getAttribute("s_oJSESSIONID") == null) {
			session.setAttribute("s_oJSESSIONID",
					p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		try {
			bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
					.equalsIgnoreCase("true");
		} catch (Exception e) {}
		// Published in page scope as "p_sOnlineDocRequest" for code that reads it later in the
		// same request.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	} catch (Exception e) {
		p_bnTrace.trace("JSESSIONID cookie is not set" + e);
	}

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

	// these keep the attribute classes and the requirement
	// classes from going out of sync with one another
	ServAttrValue s_svAttrValue;
	synchronized (session) {
		s_svAttrValue = (ServAttrValue)pageContext.getAttribute("s_svAttrValue", PageContext.SESSION_SCOPE);
		if(s_svAttrValue == null){
			s_svAttrValue = new ServAttrValue();
			pageContext.setAttribute("s_svAttrValue", s_svAttrValue, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServReq s_svReq;
	synchronized (session) {
		s_svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		if(s_svReq == null){
			s_svReq = new ServReq();
			pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	ServView s_svView;
	synchronized (session) {
		s_svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		if(s_svView == null){
			s_svView = new ServView();
			pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
		}
	}
      out.write(_jsp_string1);
	BeanUtil g_bnUtil;
	// Shares page scope under "p_bnUtil", although the local variable carries a g_ prefix.
	synchronized (pageContext) {
		g_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if(g_bnUtil == null){
			g_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", g_bnUtil, PageContext.PAGE_SCOPE);
		}
	}
      out.write(_jsp_string12);

	// open up the mpr file
	String sJSPName = "EditAttrPopup_Ctl.jsp";
 	// The pool is chosen by the session's extended RQS file path, and getRPX borrows one instance
 	// from it; each return path below calls releaseRPXInstance before leaving.
 	RPXPool pool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance rpx = pool.getRPX(sJSPName);
	Project project = rpx.getProject();
	// An instance that already has a project only gets its stored info refreshed and its login
	// user checked; otherwise the project is opened with the session's credentials and the user's
	// host ID.
	try {
	if( project != null ) {
		// update stored project
		s_svProj.readProjInfo(rpx);
		// the right user is already logged in
		s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD());
		// set the project GUID
		s_svSession.setProjGUID(project.getGUID());
	} else {
		// open the rpx project
		project = rpx.openProject(s_svSession.getRQSFilePath(),
			s_svUser.userHostID(pageContext), 
			s_svSession.getUserID(),
			s_svSession.getUserPWD(), 
			s_svProj.getEnumRelProjOptionAsSpecified());
		// update project info
		s_svProj.readProjInfo(rpx);
		// set the project GUID
		s_svSession.setProjGUID(project.getGUID());
	}
	} catch (Exception e) {
		// If opening or refreshing fails, the borrowed instance goes back to the pool before the
		// exception reaches the Throwable handler at the end.
		g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
		throw e;
	}
	synchronized (pageContext) {
		// Makes the pool and instance visible to anything else that runs with this page context.
		pageContext.setAttribute("oRPXPool",pool,PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance",rpx,PageContext.PAGE_SCOPE);
	}

      out.write(_jsp_string12);

// Inside this block an exception releases the RPX instance and is rethrown; the finally block
// releases only the view's page data, so each normal return has to release the instance itself.
try{
      out.write(_jsp_string12);

	s_svReq.setShowTraces(p_bnTrace.getShowTraces());
	s_svAttrValue.setShowTraces(p_bnTrace.getShowTraces());
	s_svView.setShowTraces(p_bnTrace.getShowTraces());
	// Request, view and attribute-value servlets are bound to this request in that order, each
	// initialized only once per session.
	if (!s_svReq.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
		s_svReq.initialize(pageContext);
	} else {
		s_svReq.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svReq.outputTraces());
	if (!s_svView.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		s_svView.initialize(pageContext);
	} else {
		s_svView.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svView.outputTraces());
	if (!s_svAttrValue.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
		s_svAttrValue.initialize(pageContext);
	} else {
		s_svAttrValue.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svAttrValue.outputTraces());

      out.write(_jsp_string12);
 
	Requirement	req = null;

	//
	// Find what QueryDef and ProjectName user is working with if any
	//
	Project ProjectWithoutReq = s_svProj.GetQDefProjContainingReqs(rpx, s_svView.getSessionViewQueryDef(s_svView.getSessionView(pageContext)));
	boolean bProjMatchSetProject = true;
	// if no qdef is selected
	if (ProjectWithoutReq == null) {
   		//check if user has same project selected as set project  in session
		if (! project.getGUID().equalsIgnoreCase(project.getGUID())){
			bProjMatchSetProject = false;
		}
	} else { //a valid qdef is selected		
		//check if user has same project selected for qdef as set project in session
		if (! ProjectWithoutReq.getGUID().equalsIgnoreCase(project.getGUID())){
			bProjMatchSetProject = false;
		}
	}	
	// AttrKey is required: a missing or non-numeric value throws NumberFormatException, which the
	// catch below turns into an instance release and a page error. Re-formatting normalizes it,
	// for example "007" becomes "7", and that string is then used both as a parameter name and as
	// a view column key.
	int iAttrKey = Integer.parseInt(getParameter(pageContext, "AttrKey"));
	String sAttrKey = String.valueOf(iAttrKey);
	String sRequirementKeys = getParameter(pageContext, "RequirementKeys");
	String sReqName = getParameter(pageContext, "Name");
	String sReqText = getParameter(pageContext, "Text");

	int iPackageKey;
	try {
		// PackageID is optional; a missing or non-numeric value becomes -1, which means no package
		// move and no package cell in the output.
		iPackageKey = Integer.parseInt(getParameter(pageContext, "PackageID"));
	} catch (Exception pkgexc) {
		iPackageKey = -1;
	}

	p_bnTrace.trace("Attribute key: " + iAttrKey + 
				"Requirement keys: " + sRequirementKeys);

	// With no keys the instance is released and nothing beyond the leading whitespace is written,
	// so the popup does not run its closing script.
	if ((sRequirementKeys == null) || (sRequirementKeys.trim()).equals("")){
		// nothing selected
		g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
		return;
	}

	// StringTokenizer skips empty tokens, so "12,,15" yields two keys; tokens are not trimmed, so
	// " 15" is passed on with its space.
	StringTokenizer sTokenizer = new StringTokenizer(sRequirementKeys, ",");
	Object[] oAttrReqArray = new Object[sTokenizer.countTokens()];
	int iReqCount = 0;

	while (sTokenizer.hasMoreTokens()) {
		String sTmpRequirementKey = sTokenizer.nextToken();
		if (ProjectWithoutReq == null) {
			// A requirement found in a project with no query definition is read from the session
			// project; otherwise it is read from the query definition's project.
			req = new Requirement(project.GetRequirement(sTmpRequirementKey, 1, 4, 0));
		}
		else {
			// get the req using the key from the query def's project
			req = new Requirement(ProjectWithoutReq.GetRequirement(sTmpRequirementKey, 1, 4, 0));
		}
		// A requirement whose database state is "NotInSync" is refreshed before any edit, so the
		// updates start from current data.
		if ( req.getDBState().equalsIgnoreCase("NotInSync") ) {
			p_bnTrace.trace("Req object is not in sync with the DB so refresh it");
			req.Refresh(4);
		}
		oAttrReqArray[iReqCount] = req;
		iReqCount++;
	}

	// Only a package move sorts the requirements by the tag comparator; otherwise they are
	// processed in the order their keys were given.
	if( iPackageKey != -1 ) {
		Arrays.sort(oAttrReqArray, s_svReq.reqTagComparator);
	}

	String qdefErrorMessage = "";
	int qdefErrorCount = 0;
	Object flagIsReqsPkgInMainFramePage = new Object();
	// The value under "ReqsPkgInMainFrameFlag" selects the output layout below; a string form of
	// "1000" switches to the trimmed main-frame cells.
	flagIsReqsPkgInMainFramePage = s_svView.getAttributesOrderInView().get("ReqsPkgInMainFrameFlag"); //The flag should be present in all the Ordered lists.
	boolean	bIsReqsPkgInMainFramePage = false;
	
      out.write(_jsp_string12);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string16);
      out.write(_jsp_string1);
      out.write(_jsp_string17);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string2);
      out.write(_jsp_string20);
      out.write(_jsp_string21);
	// Builds a JavaScript array with one entry per requirement. Each entry is a list of [column,
	// value] pairs: first ["ReqKey", key], then the package pair or [null,null], then, only for
	// modified requirements, the requirements, attribute, revision, reason, date and author pairs.
	// For example, unmodified key 42 with no package move prints [["ReqKey",42],[null,null]].
	out.print("var oReqAttributesToUpdate = [");
	for( int i = 0; i< oAttrReqArray.length; i++ )
	{
		req = (Requirement)oAttrReqArray[i];
		String sReqToDisplayAt = Integer.toString(req.getKey());
		String sReqToDisplayAtWithNoSpace = s_svReq.reqTagNoSpace(pageContext, req);

		// the update methods have already reported any error, so just stop here
		//update the req name and text
		if(sReqName != null && !s_svAttrValue.updateReqNameAndText(pageContext, req, sReqName, sReqText, null)) {
			p_bnTrace.outputTraces();
			g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
			return;
		}
		//update package; only root requirements with modify permission can be moved
		if (iPackageKey != -1 && req.IsRoot() && req.getPermissions() >= 3
				&& !s_svPkgExplorer.updateReqPackage(pageContext, req, iPackageKey, null)) {
			s_svPkgExplorer.outputTraces();
			p_bnTrace.outputTraces();
			g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
			return;
		}
		// update the attributes now
		if( 0 < iAttrKey && !s_svAttrValue.updateAttrValue(pageContext, req, iAttrKey, getParameterValues(pageContext, sAttrKey), null)) {
			p_bnTrace.outputTraces();
			g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
			return;
		}
		// revision label
		if(!s_svAttrValue.updateAttrValue(pageContext, req, -42503, getParameterValues(pageContext, "RevLabel"), null)) {
			p_bnTrace.outputTraces();
			g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
			return;
		}
		// revision reason
		if(!s_svAttrValue.updateAttrValue(pageContext, req, -12, getParameterValues(pageContext, "RevReason"), null)) {
			p_bnTrace.outputTraces();
			g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
			return;
		}
		p_bnTrace.outputTraces();
	
		// Captured before saving, so the output below depends on whether this request changed the
		// requirement, not on the state left after Save.
		boolean bbReqWasModified = req.IsModified();
		try {
			if(req.IsModified()) {
				p_bnTrace.trace("ServReq.saveReq: requirement is modified; saving req");
				// The flag set here is set back to false only once, after the loop, on the last
				// requirement handled.
				req.ReqWebAMVSetValue(new boolean[] {true});
				req.Save();
			}
		} catch (Exception e1) {
			// A failed save is reverted if possible, counted and recorded as "tag: message" ending
			// in '\r'; continue then skips this requirement's output entry.
			try {
				req.Revert(true);
			} catch(Exception e) {
				// revert failed -- nothing to do
			}
			qdefErrorCount++;
			qdefErrorMessage += req.getTag(1) + ": " + e1.getLocalizedMessage() + "\r";
			continue;
		}
		p_bnTrace.trace("EditAttrPopup_Ctl: saved the req changes");		
		p_bnTrace.outputTraces();
		//check if refresh package required
		if (s_svReq.getRefreshReqPkg() && bProjMatchSetProject) {//recompute all req info from objectmodel
			if(!s_svPkgExplorer.refreshReqPackage(pageContext, req, null)) {
				p_bnTrace.outputTraces();
				g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
				return;
			}
			//reset to false
			s_svReq.setRefreshReqPkg(false);
		}
		try {
			String sGUID ="";
			if (ProjectWithoutReq == null) {
				sGUID = project.getGUID();
			}
			else {
				sGUID = ProjectWithoutReq.getGUID();					
			}
			
			// An empty GUID means the requirement belongs to the session project; any other
			// project's GUID is passed along so that the links target that project.
			String projGUID = s_svProj.isSameGUIDAsSessionProj(sGUID) ? "" : sGUID;
			String projPrefix ="";
			if (ProjectWithoutReq == null) {
				projPrefix = project.getPrefix();
			}
			else {
				projPrefix = ProjectWithoutReq.getPrefix();
			}
			Vector amValues = new Vector();
			// first entry is the req key
			out.print("[[\"ReqKey\"," + req.getKey() + "]," );

			if( iPackageKey != -1 ) {
				if( ProjectWithoutReq == null ) {
					// Without a query definition the package cell is a plain link to
					// PkgMod_Page.jsp for the requirement's package; otherwise the view writes it
					// with the query project's name and GUID.
					out.print("[" + s_svView.getAttributesOrderInView().get("package") + "," + s_bnHTMLUtils.getDataFieldEncode("<a href=\" " +
						"PkgMod_Page.jsp?PkgKey=" + req.getPackage().getKey() +
						"\"  target=\" ContentFrame\" >" +
						s_bnHTMLUtils.getHTMLEncode(req.getPackage().getName()) + "</a>", false, false, false) + "]");		
				}else{
					out.print("[" + s_svView.getAttributesOrderInView().get("package") + "," + 
					s_bnHTMLUtils.getDataFieldEncode(
					s_svView.writeHTMLPackage(pageContext, iPackageKey, req.getPackage().getName(),projGUID, ProjectWithoutReq.getName(),sReqToDisplayAt),
					false, false, false) + "]");
				}
			}else{
				out.print("[null,null]");
			}
			if(bbReqWasModified) {
		
				out.print(", ");

				// only show the name and text if they were modified in this request
				if (sReqName == null && sReqText == null){
					out.print("[null,null], ");	
				}else{
					// "0" when the requirement has no discussions and "1" otherwise, passed on to
					// the cell writer.
					String bWhich = new Discussions( req.GetDiscussions()).getCount()==0?"0":"1";
						
					if (flagIsReqsPkgInMainFramePage != null) {
						if (flagIsReqsPkgInMainFramePage.toString().equals("1000")) {
							//Remove !@#$%^&* and whitespaces
							String sNoHTMLInvalidReqText = s_svReq.removeHTMLInvalidChars(req.getText(),"NotHtmlCharsReplace");
							String sNoHTMLInvalidReqName = req.getName();
							//Crop the name and text to avoid performance issues
							if(sNoHTMLInvalidReqText.length() > 50){
								sNoHTMLInvalidReqText = sNoHTMLInvalidReqText.substring(0, 48) + "..";
							}
							if(sNoHTMLInvalidReqName.length() > 50){
								sNoHTMLInvalidReqName = sNoHTMLInvalidReqName.substring(0, 48) + "..";
							}
							//Updating all the information needed for the ReqsPackageInMainFrame_Page.jsp page
							if( !req.getName().equals(""))
								out.print("["+s_svView.getAttributesOrderInView().get("requirements")+","+ s_bnHTMLUtils.getDataFieldEncode( s_svView.writeHTMLReqsCell(
										pageContext,
										bWhich,
										sReqToDisplayAt,
										req.getLevel(),
										sReqToDisplayAtWithNoSpace,
										projPrefix,		
										projGUID,	
										sNoHTMLInvalidReqName,		
										"",
										"false"), false, false, false) + "],");
							else
								out.print("["+s_svView.getAttributesOrderInView().get("requirements")+","+ s_bnHTMLUtils.getDataFieldEncode( s_svView.writeHTMLReqsCell(
										pageContext,
										bWhich,
										sReqToDisplayAt,
										req.getLevel(),
										sReqToDisplayAtWithNoSpace,
										projPrefix,		
										projGUID,	
										sNoHTMLInvalidReqName,		
										sNoHTMLInvalidReqText,
										"false"), false, false, false) + "],");
							bIsReqsPkgInMainFramePage = true;
						} else {
							out.print("["+s_svView.getAttributesOrderInView().get("requirements")+","+ s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLReqsCell(
							pageContext,
							bWhich,
							sReqToDisplayAt,
							req.getLevel(),
							sReqToDisplayAtWithNoSpace,
							projPrefix,
							projGUID,
							req.getName(),					
							s_svReq.getText(pageContext, req),
							String.valueOf(s_svReq.hasRichText(req))), false, false, false) + "],");
							bIsReqsPkgInMainFramePage = false;
						}
					}
					else {
						out.print("["+s_svView.getAttributesOrderInView().get("requirements")+","+ s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLReqsCell(
						pageContext,
						bWhich,
						sReqToDisplayAt,
						req.getLevel(),
						sReqToDisplayAtWithNoSpace,
						projPrefix,
						projGUID,
						req.getName(),					
						s_svReq.getText(pageContext, req),
						String.valueOf(s_svReq.isTextContainsNonTextData(req))), false, false, false) + "],");
					}
				}
			
				// ANSWER REQ ATTRIBUTE VALUE
				if( 0 < iAttrKey ) {
					//The text could be null
					String sAttrValue = s_svAttrValue.getAttrValue(req, iAttrKey).getText();
					if (sAttrValue == null)  sAttrValue = " "; //use a space as otherwise AMValues can become confused.
					out.print("["+s_svView.getAttributesOrderInView().get(sAttrKey)+","+
					s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLAttribute(
					pageContext,
					sAttrKey,
					sAttrValue,
					sReqToDisplayAt), false, false, false) + "],");
				}else {	
					out.print("[null,null], ");	
				}

				// REVISION
				out.print("["+s_svView.getAttributesOrderInView().get("revision")+","+ s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLRevisionLink(
				pageContext,
				req.getVersionNumber(),
				sReqToDisplayAt,
				projGUID), false, false, false) + "],");

				// REVISION REASON
				out.print("["+s_svView.getAttributesOrderInView().get("reason")+","+ s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLRevisionReason(
				pageContext,
				req.getVersionReason(),
				sReqToDisplayAt), false, false, false) + "],");
					
				// DATE
				out.print("["+s_svView.getAttributesOrderInView().get("date")+","+ s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLRevisionDate(
				pageContext,
				req.getVersionDateTime(),
				sReqToDisplayAt), false, false, false) + "],");

				// AUTHOR
				User user = new User(req.getVersionUser());
				out.print("["+s_svView.getAttributesOrderInView().get("author")+","+ s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLAuthor(
				pageContext,
				String.valueOf(user.getKey()),
				user.getName(),
				sReqToDisplayAt), false, false, false) + "]");
			}
			// Closes the entry and adds a comma between entries, but none after the last index,
			// for example "],\n" for the first of two entries.
			out.print("]" + ((i == oAttrReqArray.length - 1) ? "" : ",") + "\n");
		}catch (ReqWebException ex) {
			// trace exception and stop
			p_bnTrace.trace("EditAttrPopup_Ctl: could not redisplay requirement: " + ex);
			g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
			p_svRedir.showError(ex.getMessage(), ex.getReturnURL());
			p_bnTrace.outputTraces();
			p_svRedir.outputTraces();
			return;				
		}	
	}// for
	// Closes the array literal opened before the loop.
	out.print("]");
	req.ReqWebAMVSetValue(new boolean[] {false});

	// make the error messages safe for a single-quoted JavaScript string
	String serErrorText = "";
	// Makes the error text fit a single-quoted script string: '\r' becomes an escaped newline,
	// '\n' is dropped, a single quote becomes a double quote, backslashes are doubled, '<' and '>'
	// become hex escapes so no closing script tag can appear, and the two line-separator
	// characters are escaped. For example "R1: can't save\r" becomes "R1: can"t save\n".
	for (int count = 0; count < qdefErrorMessage.length(); count++){
		if (qdefErrorMessage.charAt(count) == '\r')
			serErrorText += "\\n";
		else if (qdefErrorMessage.charAt(count) == '\n')
			serErrorText += "";
		else if (qdefErrorMessage.charAt(count) == '\'')
			serErrorText += "\"";
		else if (qdefErrorMessage.charAt(count) == '\\')
			serErrorText += "\\\\";
		else if (qdefErrorMessage.charAt(count) == '<')
			serErrorText += "\\x3c";
		else if (qdefErrorMessage.charAt(count) == '>')
			serErrorText += "\\x3e";
		else if (qdefErrorMessage.charAt(count) == '\u2028')
			serErrorText += "\\u2028";
		else if (qdefErrorMessage.charAt(count) == '\u2029')
			serErrorText += "\\u2029";
		else
			serErrorText += qdefErrorMessage.charAt(count);
	}
	
	// Marks the view as needing a refresh before its next export, since requirement values have
	// changed.
	s_svView.needRefreshBeforeExport(true);
		
      out.write(_jsp_string22);
      out.print(qdefErrorCount);
      out.write(_jsp_string23);
      out.print(serErrorText);
      out.write(_jsp_string24);
      out.write(_jsp_string25);
      out.write(_jsp_string26);
      // The resource string is printed inside double quotes in the alert call, ahead of the error
      // count and text.
      out.print(g_bnResource.resStr(107503));
      out.write(_jsp_string27);

	// Only the main-frame layout gets the child-move message and the reload and close scripts.
	if( flagIsReqsPkgInMainFramePage != null && flagIsReqsPkgInMainFramePage.toString().equals("1000") ) {
		// tags containing a '.' are child requirements, the others are parents
		String sRequirementTags = getParameter(pageContext, "RequirementTags");
		String sChildTags = "";
		String sTagSeparator = ", ";
		boolean bHasChildTags = false;
		int iParentCount = 0;
		int iChildCount = 0;
		String sMoveChildMessage = "";
		// Tags that contain '.' count as children and the others as parents. For example
		// "PR1,PR1.2,PR3.1" gives parents {PR1} and children [PR1.2, PR3.1]. Tags are split
		// without trimming, so spaces stay part of each tag.
		String[] asTags = sRequirementTags.split(",");
		String[] asParentTags = new String[asTags.length];
		HashSet<String> parentTags = new HashSet<String>();
		List<String> childTags = new ArrayList<String>();
		for (int index = 0; index < asTags.length; index++) {
			if (asTags[index].indexOf('.') != -1) {
				if (index == asTags.length - 1) {
					sTagSeparator = "";
				}
				sChildTags = sChildTags + asTags[index] + sTagSeparator;
				childTags.add(asTags[index]);
				iChildCount++;
				bHasChildTags = true;
			} else {
				if (index == asTags.length - 1 && !sChildTags.equals("")) {
					sChildTags = sChildTags.substring(0, sChildTags.length() - 2);
				}
				parentTags.add(asTags[index]);
				asParentTags[iParentCount] = asTags[index];
				iParentCount++;
			}
		}
		// children whose parent is not part of the selection
		List<String> orphanChildTags = new ArrayList<String>();
		// A child is an orphan when the text before its first '.' is not a selected parent; in the
		// example PR1.2 has its parent and PR3.1 does not.
		if (parentTags.size() > 0) {
			for (int index = 0; index < childTags.size(); index++) {
				String sChildTag = childTags.get(index).toString();
				if (!parentTags.contains(sChildTag.substring(0, sChildTag.indexOf(".")))) {
					orphanChildTags.add(sChildTag);
				}
			}
		}
		String sChildSeparator = ", ";
		// With no parents at all, every child is listed, for example "PR1.2, PR3.1."; otherwise
		// only the orphans are, for example "PR3.1.".
		if (parentTags.size() == 0) {
			for (int index = 0; index < childTags.size(); index++) {
				if (index == childTags.size() - 1) {
					sChildSeparator = ".";
				}
				sMoveChildMessage = sMoveChildMessage + childTags.get(index) + sChildSeparator;
			}
		}
		String sOrphanSeparator = ", ";
		for (int index = 0; index < orphanChildTags.size(); index++) {
			if (index == orphanChildTags.size() - 1) {
				sOrphanSeparator = ".";
			}
			sMoveChildMessage = sMoveChildMessage + orphanChildTags.get(index) + sOrphanSeparator;
		}
		// Applies only to a package move that includes child tags; the message is stored with a
		// resource prefix, and the error window opens only when some child was listed.
		if (iPackageKey != -1 && bHasChildTags) {
			s_svReq.setMgsMovChildReqsTags(g_bnResource.resStr(42827) + " " + sMoveChildMessage);
			if (orphanChildTags.size() > 0 || !sMoveChildMessage.equals("")) {
      out.write(_jsp_string28);
			}
		}
		// OrigPkgKey is required here. The opener reloads when the package changed, at least one
		// parent was selected and no cell was written in the main-frame layout; for example,
		// PackageID 7 with OrigPkgKey 3 and a parent tag, without a name or text edit, reloads it.
		if (iPackageKey != Integer.parseInt(getParameter(pageContext, "OrigPkgKey")) && iParentCount >= 1 && !bIsReqsPkgInMainFramePage) {
      out.write(_jsp_string29);
		}
      // In this layout the popup closes through the delayed script, whether or not a reload was
      // requested.
      out.write(_jsp_string30);
	}
      out.write(_jsp_string31);

	// A normal completion returns the borrowed instance to the pool.
	g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
	return;

} catch (Exception e) {	// exception:
	g_bnUtil.releaseRPXInstance(pool, rpx, sJSPName);
	throw e;
} finally {
	// Runs on every exit from the block, including the returns above; it flushes traces and
	// releases the view's page data, but not the RPX instance.
	p_bnTrace.trace("Entering the finally block, " + sJSPName); //$NON-NLS-1$
	p_bnTrace.outputTraces();
	s_svView.releasePageData(pageContext);
} 

} else if (isOnlineDocRequest( request ) ) {
				
      out.write(_jsp_string2);

					// A request without a login that carries an online-document cookie is
					// forwarded to the page that binds it to an active session.
					pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
					return;
			} else if ( isPkgExplorerNonDisplay( request ) || isPopup( request ) || isMenu(request) || isNotValid(request) ) {
			
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
					return;
			} else if ( isCtl(request) ) {
				
      out.write(_jsp_string2);

					// Other control pages without a login are forwarded straight to the login
					// page.
					pageContext.forward("Login_Page.jsp");
					return;
			} else {
				// we're in a content frame; give the user the choice to log in
				String strRequestURI = request.getRequestURI();
				if ( request.getQueryString() != null ) {
					strRequestURI += "?" + request.getQueryString();
				}
				
					strRequestURI = strRequestURI.replaceFirst("showMainFrame=true", "");
					session.setAttribute("s_sRequestPage", strRequestURI);
					
      out.write(_jsp_string6);
      out.write(_jsp_string7);
 
					String param = request.getQueryString();
					BeanHTMLUtils htmlUtils = new BeanHTMLUtils ();
					if (param != null) {
						// The query is HTML-encoded before it goes into the script; any "&AMP;" in
						// the result is turned back into "&" so the parameter separators survive.
						param = htmlUtils.getHTMLEncode(param);
						param = param.replaceAll("&AMP;","&");
						
      out.write(_jsp_string8);
      out.print(param);
      out.write(_jsp_string9);

					} else { 
						
      out.write(_jsp_string10);
 } // end checking of params 
					
      out.write(_jsp_string11);
					return;
			} //end if not console
    } catch (Throwable t) {
      // For any other error, buffered output is cleared, if it has not been flushed yet, and the
      // page context handles the exception; a SkipPageException ends the page quietly and only
      // prints its stack trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      } 
    } finally {
      // The page context is returned to the factory on every exit, including the early returns
      // above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
