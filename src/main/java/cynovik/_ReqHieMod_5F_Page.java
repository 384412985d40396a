/*
 * Serves an HTML page that lets a logged-in user change the hierarchical parent of the requirement
 * held in the session. For a valid session it finds or creates shared helper objects in
 * application, session and page scope, then either initializes them or rebinds them to the current
 * request. It then checks the configuration file and install type, checks an RPX instance out of a
 * pool and opens or reuses the project. It renders the requirement's package, tag, name, text,
 * location and type, plus a form of parent choices that submits to ReqHieMod_Ctl.jsp, and returns
 * the RPX instance to the pool on both normal and exceptional exit. Without a valid session the
 * request is forwarded to an online-doc binding page or to the login page, or answered with a
 * small script that sends the browser to the login page, depending on the request URI and cookies.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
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
import com.bravoria.reqweb.webclasses.ServReq;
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
 * The container calls _jspService once per request, possibly on many threads at once. The static
 * fields are shared by every request, so all per-request state lives in locals and in scoped
 * attributes.
 */
public final class _ReqHieMod_5F_Page extends HttpJspBase
    implements JspClassInformation
{

  /**
   * Each entry names an included fragment followed by '^'-separated stamp fields. The static block
   * fills the nine slots and getDependants reports them.
   */
  private static String[] dependants = new String[9];
  private static String classVersion = new String("6.0.2.0");
  private static boolean debugClassFile = false;

  static {
  dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015"; 
  dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015"; 
  dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015"; 
  dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015"; 
  dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015"; 
  dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015"; 
  dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015"; 
  dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015"; 
  dependants[8] = "/SvcJSBrowser.jsp^1432071964193^Tue May 19 17:46:04 EDT 2015"; 
}

  
  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later caller sees.
   */
  public String[] getDependants()
  {
    return (String[]) dependants;
  }

  
  /**
   * Returns the fixed string assigned in the static field; nothing changes it at run time.
   */
  public String getVersionInformation()
  {
  	return classVersion;
  }
  
  
  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }

  /**
   * Tests for substrings anywhere in the URI rather than exact paths. For example,
   * "/app/ReqBrowser.jsp" matches "Browser". A match skips the login-redirect branch at 1322, so
   * the popup-closing script at 1359 is sent instead.
   */
  private static boolean isPopup(HttpServletRequest request)
{
  String requestURI = request.getRequestURI();
  return (requestURI.indexOf("Browser") != -1) ||
  (requestURI.indexOf("Popup") != -1) ||
  (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
  (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
  (requestURI.indexOf("CQIntHandler_Ctl") != -1);
}
/**
 * Substring test like isPopup; a menu request without a session also gets the popup script rather
 * than the top-window redirect.
 */
private static boolean isMenu(HttpServletRequest request)
{
  String requestURI = request.getRequestURI();
  return (requestURI.indexOf("_Menu.jsp") != -1);
}
/**
 * Only consulted inside the redirect branch. A control request there is forwarded straight to the
 * login page instead of getting the script that remembers the requested page.
 */
private static boolean isCtl(HttpServletRequest request)
{
  String requestURI = request.getRequestURI();
  return (requestURI.indexOf("_Ctl.jsp") != -1);
}
/**
 * A package explorer page request without a session is excluded from the remember-and-redirect
 * branch and gets the popup script instead.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
{
	String requestURI = request.getRequestURI();
	return (requestURI.indexOf("PackageExplorer_Page.jsp") != -1);
} 
/**
 * True for the main frame page or for any query string containing "Export", such as
 * "?mode=Export". The null check covers requests without a query.
 */
private static boolean isNotValid(HttpServletRequest request)
{
	String requestURI = request.getRequestURI();
	String requestQueryString = request.getQueryString();

  return (requestURI.indexOf("MainFrame.jsp") != -1) ||
         ((requestQueryString != null) && (requestQueryString.indexOf("Export") != -1)); 
}
/**
 * Matches on the cookie name alone, unlike the valid-session path at 962, which also requires the
 * value "true". getCookies returns null when the request carries no cookies; the loop then throws,
 * and the catch turns that into false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request)
{
  try
  {
  Cookie cookies[] = request.getCookies();
  for (int i = 0; i < cookies.length; i++)
  {
    Cookie cookie = cookies[i];
	if (cookies[i].getName().equals("OnlineDocRequest"))
	  return true;
  }
  return false;
  }
  catch (Exception ex) {return false;}
}
/**
 * Reads through the session's ServGetParams helper, so it only works after that helper has been
 * stored; the only call in the valid-session path comes after the find-or-create step at 436.
 */
private static String getParameter(PageContext pageContext, String key)
{
    return
    ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).
        getParameter(pageContext, key);
}
/**
 * Same precondition as getParameter: the session must already hold s_svGetParams, or the cast
 * result is null and the call throws.
 */
private static String[] getParameterValues(PageContext pageContext, String key)
{
    return
    ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).
        getParameterValues(pageContext, key);
}
/**
 * The text arrays hold the fixed markup. The order of the out.write calls in _jspService alone
 * decides the document layout, so moving a write moves that markup in the page.
 */
private final static char text1[] = "\r\n"
		.toCharArray();
private final static char text2[] = " "
		.toCharArray();
private final static char text3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
		.toCharArray();
/**
 * Script for popups without a session: it focuses the opener, points the opener's top window at
 * the login page and closes itself after a delay.
 */
private final static char text4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
		.toCharArray();
private final static char text5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
		.toCharArray();
private final static char text6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
		.toCharArray();
private final static char text7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
		.toCharArray();
/**
 * text8 and text9 wrap the encoded original query string into the login URL; text10 is the variant
 * used when there is no query.
 */
private final static char text8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
		.toCharArray();
private final static char text9[] = "\"\r\n\t\t\t\t\t\t\t\t"
		.toCharArray();
private final static char text10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
		.toCharArray();
private final static char text11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
		.toCharArray();
private final static char text12[] = "\r\n\r\n"
		.toCharArray();
private final static char text13[] = "\r\n\t\t\r\n"
		.toCharArray();
private final static char text14[] = " \r\n"
		.toCharArray();
private final static char text15[] = "\r\n\r\n\r\n"
		.toCharArray();
private final static char text16[] = "\r\n<html>\r\n\t<head>\r\n        "
		.toCharArray();
private final static char text17[] = "<!-- Meta header which sets the character encoding for browser -->"
		.toCharArray();
private final static char text18[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
		.toCharArray();
private final static char text19[] = "\r\n        "
		.toCharArray();
private final static char text20[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
		.toCharArray();
private final static char text21[] = "<script language=\"JavaScript\">\r\n"
		.toCharArray();
/**
 * Defines the requirement browser launcher used by the "browse" radio option. The popup window is
 * named after the tag textbox passed in.
 */
private final static char text22[] = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// jdoe RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// overcharge of the function to allow multiple reqs selection\r\n\t// starts requirement browser to put tag in TagControl\t\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tShowReqFindFromCmd(TagControl, false)\r\n\t}\r\n \r\n\t// jdoe RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// when multi is true allows to select multiple Reqs in ReqBrowser\r\n\tfunction ShowReqFindFromCmd(TagControl, multi)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tif(multi)\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp?multi=true\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t\telse\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->"
		.toCharArray();
private final static char text23[] = "\r\n</script>"
		.toCharArray();
private final static char text24[] = "\r\n\t</head>\r\n        <body onUnload=\"CloseReqBrowser()\">\r\n\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t"
		.toCharArray();
/**
 * text25 through text30 form the repeating three-column label/value row; each row is completed by
 * printing the column widths, a label and a value between them.
 */
private final static char text25[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
		.toCharArray();
private final static char text26[] = "\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\""
		.toCharArray();
private final static char text27[] = "\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t"
		.toCharArray();
private final static char text28[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\""
		.toCharArray();
private final static char text29[] = "\" valign=\"top\">\r\n\t\t\t\t\t"
		.toCharArray();
private final static char text30[] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
		.toCharArray();
private final static char text31[] = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"3\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t"
		.toCharArray();
private final static char text32[] = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"2\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\""
		.toCharArray();
/**
 * The form submits with GET to ReqHieMod_Ctl.jsp in the top window, carrying the ReqKey hidden
 * field and the ParentChoice radio value.
 */
private final static char text33[] = "\r\n\t\t\t\t\t<form name=\"ReqHieMod\" id=\"ReqHieMod\" method=\"get\" action=\"ReqHieMod_Ctl.jsp\" target=\"_top\">\r\n\t\t\t\t\t\t"
		.toCharArray();
private final static char text34[] = "\r\n\t\t\t\t\t\t<table>\r\n\t\t\t\t\t\t\t"
		.toCharArray();
private final static char text35[] = "\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t"
		.toCharArray();
private final static char text36[] = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t\t\t"
		.toCharArray();
private final static char text37[] = "\r\n\t\t\t\t\t\t\t\t\t"
		.toCharArray();
private final static char text38[] = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</table>\r\n\t\t\t\t\t</form>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n        "
		.toCharArray();
private final static char text39[] = "\r\n\t\t"
		.toCharArray();
private final static char text40[] = "\r\n\t</body>\r\n</html>\r\n"
		.toCharArray();

/**
 * Order matters. The helpers are created, then initialized in dependency order (application before
 * resource, resource before help on later requests). The RPX objects come next, then the instance
 * checkout, and finally rendering. Any early return still passes through the finally that releases
 * the page context.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
{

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
    // Asks for a session (true), an 8192-char buffer and autoflush. Until the buffer is flushed,
    // the catch block can discard partial output with clearBuffer.
    pageContext = _jspxFactory.getPageContext(this, request, response,
    			null, true, 8192, true);
    application = pageContext.getServletContext();
    pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;

    out.write(text1);

	
	// Replaces the plain content type set above so the page declares UTF-8. The request encoding
	// must be set before parameters are read, which happens later through getParameter.
	response.setContentType( "text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");

	// Prevent the browser from caching the page
    String userAgent = request.getHeader("USER-AGENT");
    // Both branches send the same no-cache headers. An Expires date of 0 is the epoch, so the page
    // is already stale when it arrives.
    if (userAgent != null && userAgent.indexOf("MSIE") != -1) 
    {
	    response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	} 
	else
	{
	    response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}

		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);

// Only a stored Boolean true enters the valid-session branch. A missing attribute or false falls
// through to the redirect handling at 1316.
Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");

if ( bLogin != null && bLogin.booleanValue() ) {	// Begin - if session is valid
		out.write(text12);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text12);
		out.write(text1);

//		Include g_bnApplication

		Object oLock4 = null ;
		BeanApplication g_bnApplication;
		// Find-or-create under the application lock, so two concurrent first requests cannot each
		// create a BeanApplication and overwrite one another. Session-scoped beans below lock the
		// session, and page-scoped beans lock the page context.
		synchronized (application)	
		{
			g_bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE ) ;

			if( g_bnApplication == null )
			{
				g_bnApplication = new BeanApplication() ;
			
				pageContext.setAttribute( "g_bnApplication", g_bnApplication, 
					PageContext.APPLICATION_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include g_bnResource

		Object oLock5 = null ;
		BeanResource g_bnResource;
		synchronized (application)	
		{
			g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE ) ;

			if( g_bnResource == null )
			{
				g_bnResource = new BeanResource() ;
			
				pageContext.setAttribute( "g_bnResource", g_bnResource, 
					PageContext.APPLICATION_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include p_bnTrace

		Object oLock6 = null ;
		BeanTrace p_bnTrace;
		// The page context is new for each request, so this lookup finds nothing and a fresh
		// BeanTrace is made every time; trace state does not carry over between requests.
		synchronized (pageContext)
		{
			p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE);

			if( p_bnTrace == null )
			{
				p_bnTrace = new BeanTrace() ;
	
				pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
			}
		}

		out.write(text1);
 
//		Include s_bnHTMLUtils

		Object oLock7 = null ;
		BeanHTMLUtils s_bnHTMLUtils;
		synchronized (session)
		{
			s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE) ;

			if( s_bnHTMLUtils == null ) 
			{
				s_bnHTMLUtils = new BeanHTMLUtils() ;
	
				pageContext.setAttribute( "s_bnHTMLUtils",  s_bnHTMLUtils,
					PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include p_svRedir

		Object oLock8 = null ;
		ServRedir p_svRedir;
		synchronized (pageContext)
		{
			p_svRedir = (ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE) ;

			if( p_svRedir == null ) 
			{
				p_svRedir = new ServRedir() ;
	
				pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
			}
		}

		out.write(text1);
 
//		Include s_svRefresh

		Object oLock9 = null ;
		ServRefresh s_svRefresh;
		synchronized (session)
		{
			s_svRefresh = (ServRefresh) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE) ;

			if( s_svRefresh == null )
			{
				s_svRefresh = new ServRefresh() ;
	
				pageContext.setAttribute( "s_svRefresh", s_svRefresh, 
					PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include s_svSession

		Object oLock10 = null ;
		ServSession s_svSession;
		synchronized (session)
		{
			s_svSession = (ServSession) pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE) ;

			if( s_svSession == null )
			{
				s_svSession = new ServSession() ;
	
				pageContext.setAttribute( "s_svSession",  s_svSession, 
					PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include s_svGetParams

		Object oLock11 = null ;
		ServGetParams s_svGetParams;
		synchronized (session)
		{
			s_svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE) ;

			if( s_svGetParams == null )
			{
				s_svGetParams = new ServGetParams() ;
	
				pageContext.setAttribute( "s_svGetParams", s_svGetParams,
					PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include s_svTabbedReqProps

		Object oLock12 = null ;
		// Kept in page scope despite its s_ prefix, so a new instance is created and initialized
		// on every request.
		ServTabbedReqProps s_svTabbedReqProps;
		synchronized (pageContext)
		{
			s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE) ;

			if( s_svTabbedReqProps == null ) 
			{
				s_svTabbedReqProps = new ServTabbedReqProps() ;
	
				pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
			}
		}

		out.write(text1);
 
//		Include p_svLocation

		Object oLock13 = null ;
		ServLocation p_svLocation;
		synchronized (pageContext)
		{
			p_svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE) ;

			if( p_svLocation == null ) 
			{
				p_svLocation = new ServLocation() ;
	
				pageContext.setAttribute( "p_svLocation", p_svLocation, PageContext.PAGE_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include s_bnMainFrame

		Object oLock14 = null ;
		BeanMainFrame s_bnMainFrame;
		synchronized (session)
		{
			s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE) ;

			if( s_bnMainFrame == null ) 
			{
				s_bnMainFrame = new BeanMainFrame() ;
	
				pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);
 
//		Include p_svCookies

		Object oLock15 = null ;
		ServCookies p_svCookies;
		// Kept in session scope despite its p_ prefix, so one instance is reused across the
		// session's requests and only rebound at 778.
		synchronized (session)
		{
			p_svCookies = (ServCookies) pageContext.getAttribute( "p_svCookies", PageContext.SESSION_SCOPE) ;

			if( p_svCookies == null ) 
			{
				p_svCookies = new ServCookies() ;
	
				pageContext.setAttribute( "p_svCookies",  p_svCookies, PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text12);
		out.write(text1);
		out.write(text13);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text14);
		out.write(text12);
		out.write(text1);
		out.write(text12);
		out.write(text1);
		out.write(text1);
		out.write(text1);
 
//		Include g_bnHelp 

		Object oLock16 = null ;
		BeanHelp g_bnHelp;
		synchronized (application)	
		{
			g_bnHelp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE ) ;

			if( g_bnHelp == null )
			{
				g_bnHelp = new BeanHelp() ;
			
				pageContext.setAttribute( "g_bnHelp", g_bnHelp,  PageContext.APPLICATION_SCOPE ) ;
			}
		}

		out.write(text1);
 
		// Help can initialize only once the resource bean is initialized, and that happens further
		// down at 676. On the first request help therefore stays uninitialized and is retried on
		// the next request, because the flag is checked each time.
		if( !g_bnHelp.getInitialized() )
			g_bnHelp.initialize( g_bnResource ) ;

		if( !g_bnHelp.getInitialized() ) {
			p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." ) ;
		}
		
		g_bnHelp.setServletContext( application ) ;
		g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() ) ;

		out.write(text12);
		out.write(text1);

		// These beans outlive a single request, so the current servlet context and session are
		// bound to them again on every request.
		s_bnHTMLUtils.setServletContext( application ) ;
		s_bnHTMLUtils.setSession( session ) ;
		p_bnTrace.setServletContext( application ) ;
		p_bnTrace.setSession( session ) ;
		s_bnMainFrame.setServletContext( application ) ;
		s_bnMainFrame.setSession( session ) ;

		// The "log" parameter overrides trace output for the whole session
		String sLog = (String) session.getAttribute( "log" ) ;

		if( sLog == null )
		{
			sLog = getParameter( pageContext, "log" ) ; 

			session.setAttribute( "log", sLog ) ;
		}

		// For example, log=1 parses to 1 and turns traces on, and log=0 turns them off. log=abc
		// throws, keeps the current setting, and stays stored, so later log parameters are
		// ignored.
		if( sLog != null )
		{
			try 
			{
			   p_bnTrace.setShowTraces( 0 < Integer.parseInt( sLog ) ) ;
			}
			catch( Exception ex )
			{
				;	// Invalid value; keep the current trace setting
			}
		}

		// Copies the trace flag into every helper created so far. The RPX-related helpers get it
		// later, at 889 and 1063, once they exist.
		g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() ) ;
		g_bnResource.setShowTraces( p_bnTrace.getShowTraces() ) ;
		p_svLocation.setShowTraces( p_bnTrace.getShowTraces() ) ;
		p_svRedir.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_svSession.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() ) ;

		// Init-or-rebind pattern: the first request initializes the helper with this page context,
		// and later requests only point it at the current request's context, because the old one
		// is released at the end of each request.
		if( !p_svRedir.getInitialized() )
		{
			p_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" ) ;

			p_svRedir.initialize( pageContext ) ;
		}
		else
		{
			p_svRedir.setPageContext( pageContext ) ;

			p_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" ) ;
		}

		out.print( p_bnTrace.outputTraces() ) ;
		out.print( p_svRedir.outputTraces() ) ;

		if( !g_bnApplication.getInitialized() )
		{
			p_bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" ) ;
	
			// Builds the path from the webapp root. For example, "/srv/app" becomes
			// "/srv/app/WEB-INF/classes/config.txt"; the separator check avoids a doubled
			// separator when the root already ends with one.
			String sConfigFilePath = pageContext.getServletContext().getRealPath("/") ;

			if( !sConfigFilePath.endsWith(File.separator) )
				sConfigFilePath += File.separator;
			sConfigFilePath += "WEB-INF" + File.separator;
			sConfigFilePath += "classes" + File.separator;
			sConfigFilePath += "config.txt" ;

			p_bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigFilePath ) ;

			File configTxt = new File( sConfigFilePath );
							
			// If config.txt does not exist or cannot be read, display
			// language-neutral message and halt
			if( !configTxt.exists() || !configTxt.canRead() )
			{
				p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath ) ;

				p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp" ) ;	
			
				out.print( p_bnTrace.outputTraces() ) ;
				out.print( p_svRedir.outputTraces() ) ;
			
				return ;	// Display error message; halt
			}
		
			// A failure here is only traced. Rendering continues with an uninitialized application
			// bean, and initialization is attempted again on the next request.
			try
			{
				g_bnApplication.setServletContext( application ) ;	

				g_bnApplication.initialize( sConfigFilePath ) ;	
				
				g_bnApplication.setBrowserBaseCaption( "RequisiteWeb" ) ;

				p_bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" ) ;
			}
			catch( Exception e ) 
			{
				g_bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e ) ;
			}
		}

		out.print( p_bnTrace.outputTraces() ) ;
		out.print( g_bnApplication.outputTraces() ) ; 	

		if (!g_bnResource.getInitialized()) {
			p_bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" ) ;
			
			try	{
				g_bnResource.setServletContext( application ) ;
				// The locale comes from the application bean's configuration, which is why the
				// application bean is initialized first.
				g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
			} catch( Exception e ) {
				g_bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e ) ;
			}
		}
	
		out.print( p_bnTrace.outputTraces() ) ;
		out.print( g_bnResource.outputTraces() ) ;

		if( !s_svRefresh.getInitialized() )
		{
			p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" ) ;

			s_svRefresh.initialize( pageContext ) ;
		}
		else
		{
			s_svRefresh.setPageContext( pageContext ) ;

			p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" ) ;
		}

		out.print( p_bnTrace.outputTraces() ) ;
		out.print( s_svRefresh.outputTraces() ) ;

		if( !s_svSession.getInitialized() )
		{
			p_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" ) ;

			s_svSession.initialize( pageContext ) ;
		}
		else
		{
			s_svSession.setPageContext( pageContext ) ;

			p_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" ) ;
		}

		out.print( p_bnTrace.outputTraces() ) ;
		out.print( s_svSession.outputTraces() ) ;

		// Context and session are set again before initialize, so initialize runs with this
		// request's values even though 571 already set them.
		if( !s_bnHTMLUtils.getInitialized() )
		{
			p_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" ) ;

			s_bnHTMLUtils.setServletContext( application ) ;
			s_bnHTMLUtils.setSession( session ) ;

			s_bnHTMLUtils.initialize() ;
		}

		out.print( p_bnTrace.outputTraces() ) ;
		out.print( s_bnHTMLUtils.outputTraces() ) ;
	
		if( !p_svLocation.getInitialized() ) 
		{
			p_svLocation.initialize(pageContext);
		}
		else 
		{
			p_svLocation.setPageContext(pageContext);
		}

		// s_svGetParams is initialized on first use; later requests only reset its page context.
		if( !s_svGetParams.getInitialized() ) 
		{
			s_svGetParams.initialize(pageContext);
		}
		else 
		{
			s_svGetParams.setPageContext(pageContext);
		}
	
		if( !s_svTabbedReqProps.getInitialized() ) 
		{
			s_svTabbedReqProps.initialize(pageContext);
		}
		else 
		{
			s_svTabbedReqProps.setPageContext(pageContext);
		}

		// Unlike the other helpers, the main frame bean is only initialized on its first request;
		// later requests instead let it process the content frame with the request and the help
		// bean.
		if( !s_bnMainFrame.getInitialized() ) 
		{
			s_bnMainFrame.initialize();
		}
		else 
		{
			s_bnMainFrame.processContentFrame(request, g_bnHelp);
		}
		
		if( !p_svCookies.getInitialized() ) 
		{
			p_svCookies.initialize(pageContext);
		}
		else 
		{
			p_svCookies.setPageContext(pageContext);
		}

		// The cookie helper gets the trace flag only here, after its own init-or-rebind, rather
		// than in the block at 600.
		p_svCookies.setShowTraces( p_bnTrace.getShowTraces() ) ;

		out.print( p_bnTrace.outputTraces() ) ;
		out.print( p_svLocation.outputTraces() ) ;

		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text12);
		out.write(text1);

//		Include s_bnRPXPoolMgr

		Object oLock17 = null ;
		// Application-wide manager of RPX pools; one manager is shared by all sessions, and pools
		// are looked up from it by file path at 1023.
		RPXPoolManager s_bnRPXPoolMgr;
		synchronized (application)
		{
			s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE ) ;

			if( s_bnRPXPoolMgr == null )
			{
				s_bnRPXPoolMgr = new RPXPoolManager() ;

				pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE ) ;
			}
		}

		out.write(text1);

//		Include s_svProj

		Object oLock18 = null ;
		ServProject s_svProj;
		synchronized (session)
		{
			s_svProj = (ServProject) pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE ) ;

			if( s_svProj == null )
			{
				s_svProj = new ServProject() ;

				pageContext.setAttribute( "s_svProj", s_svProj, PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);

//		Include s_svUser

		Object oLock19 = null ;
		ServUser s_svUser;
		synchronized (session)
		{
			s_svUser = (ServUser) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE ) ;

			if( s_svUser == null )
			{
				s_svUser = new ServUser() ;

				pageContext.setAttribute( "s_svUser", s_svUser, PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);

//		Include s_svPkgExplorer

		Object oLock20 = null ;
		ServPkgExplorer s_svPkgExplorer;
		synchronized (session)
		{
			s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE ) ;

			if( s_svPkgExplorer == null )
			{
				s_svPkgExplorer = new ServPkgExplorer() ;

				pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text15);

		String strRPXUserID = g_bnApplication.getRPXUserID().trim() ;
		String strRPXDomain = g_bnApplication.getRPXDomain().trim() ;
		String strServerName = g_bnApplication.getRPXServerName().trim() ;
		String strRPXPassword = g_bnApplication.getRPXPassword().trim() ;

		s_svProj.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_svUser.setShowTraces( p_bnTrace.getShowTraces() ) ;
		s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() ) ;

		// The default "1" is replaced by the configured value. Any exception while reading it, or
		// any trimmed value other than "1" or "2", reaches the catch. For example, " 2 " is
		// accepted and "3" is rejected.
		String strRPXInstallType = "1";

		// Only install types "1" and "2" are supported
		try
		{
			strRPXInstallType = g_bnApplication.getRPXInstallType().trim() ;

			p_bnTrace.trace( "SvcRPXObjects: install type: " + strRPXInstallType ) ;

			if( !strRPXInstallType.equals( "1" ) && !strRPXInstallType.equals( "2" ) )
				throw new IllegalStateException() ;
		}
		catch( Exception e )
		{
			// The error text joins two resource strings. The empty second argument gives the error
			// no redirect target, unlike the config.txt error at 649.
			p_svRedir.showError( g_bnResource.resStr( 85500 ) + g_bnResource.resStr( 85303 ), "" ) ;

			out.print( p_svRedir.outputTraces() ) ;
			out.print( p_bnTrace.outputTraces() ) ;

			return ;
		}

		out.print( p_bnTrace.outputTraces() ) ;

		// Indexes in the trace messages: 0 is the project helper, 1 the user helper, 2 the package
		// explorer helper. A helper still uninitialized after its attempt stops the page before
		// any RPX instance is checked out.
		ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer } ;

		for( int i = 0; i < servlets.length; i++ )
		{
			ServReqWebServlet servlet = servlets[i] ;

			if( !servlet.getInitialized() )
			{
				p_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is not initialized" ) ;

				servlet.initialize( pageContext ) ;
			}
			else
			{
				servlet.setPageContext( pageContext ) ;

				p_bnTrace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context" ) ;
			}

			out.print( p_bnTrace.outputTraces() ) ;
			out.print( servlet.outputTraces() ) ;

			if( !servlet.getInitialized() )
			{
				p_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + i ) ;

				return ;
			}
		}

		// The parameter counts if present with any value; the cookie counts only when its value
		// equals "true" ignoring case.
		boolean bOnlineDocRequest = getParameter( pageContext, "OnlineDocRequest" ) != null ;

		try
		{
			String sServletPath = request.getServletPath() ;

			// Drops the leading '/' before searching, and records the JSESSIONID cookie once per
			// session, except on the login control page. An empty servlet path makes substring
			// throw; the outer catch then only traces, and p_sOnlineDocRequest is not stored.
			if( sServletPath.substring( 1, sServletPath.length() ).indexOf( "Login_Ctl.jsp" ) == -1
					&& session.getAttribute( "s_oJSESSIONID" ) == null )
			{
				session.setAttribute( "s_oJSESSIONID",
						p_svCookies.getReqWebCookie( pageContext, "JSESSIONID", session.getId() ) ) ;
			}

			// Any exception from the cookie lookup, such as the cookie being absent, leaves the
			// flag as the parameter check set it.
			try
			{
				bOnlineDocRequest = bOnlineDocRequest
						|| p_svCookies.getReqWebCookie( pageContext, "OnlineDocRequest" ).getValue().equalsIgnoreCase( "true" ) ;
			}
			catch( Exception e )
			{
				;	// No OnlineDocRequest cookie
			}

			pageContext.setAttribute( "p_sOnlineDocRequest", new Boolean( bOnlineDocRequest ), PageContext.PAGE_SCOPE ) ;
		}
		catch( Exception e )
		{
			p_bnTrace.trace( "JSESSIONID cookie is not set" + e ) ;
		}

		out.write(text1);
		out.write(text1);
		out.write(text1);

//		Include s_svReq

		Object oLock21 = null ;
		ServReq s_svReq;
		synchronized (session)
		{
			s_svReq = (ServReq) pageContext.getAttribute( "s_svReq", PageContext.SESSION_SCOPE ) ;

			if( s_svReq == null )
			{
				s_svReq = new ServReq() ;

				pageContext.setAttribute( "s_svReq", s_svReq, PageContext.SESSION_SCOPE ) ;
			}
		}

		out.write(text1);

//		Include p_bnUtil

		Object oLock22 = null ;
		BeanUtil p_bnUtil;
		synchronized (pageContext)
		{
			p_bnUtil = (BeanUtil) pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE ) ;

			if( p_bnUtil == null )
			{
				p_bnUtil = new BeanUtil() ;

				pageContext.setAttribute( "p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE ) ;
			}
		}

		out.write(text1);

		// Shared column widths for every label/value row: a 3% spacer, a 15% label and an 80%
		// value.
		String sCol1Width = "3%";
		String sCol2Width = "15%";
		String sCol3Width = "80%";

		out.write(text1);

		// The pool is chosen by the session's extended RQS file path. The instance is checked out
		// under the tag "ReqHieMod_Page.jsp", and every release call passes the same tag.
		RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool( s_svSession.getRQSFilePathExtended( pageContext ) ) ;
		RPXInstance oRPX = oRPXPool.getRPX( "ReqHieMod_Page.jsp" ) ;
		Project oProject = oRPX.getProject() ;

		try
		{
		// A project already open on the instance is reused after making its login user match the
		// session; otherwise it is opened with the session's credentials. Either way its GUID is
		// recorded in the session.
		if( oProject != null )
		{
			s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD() ) ;
			s_svSession.setProjGUID( oProject.getGUID() ) ;
		}
		else
		{
			oProject = oRPX.openProject( s_svSession.getRQSFilePath(), s_svUser.userHostID( pageContext ),
					s_svSession.getUserID(), s_svSession.getUserPWD(),
					s_svProj.getEnumRelProjOptionAsSpecified() ) ;
			s_svSession.setProjGUID( oProject.getGUID() ) ;
		}
		}
		catch( Exception e )
		{
			// Releases the instance before rethrowing, so a failed project open does not leave the
			// instance checked out of the pool.
			p_bnUtil.releaseRPXInstance( oRPXPool, oRPX, "ReqHieMod_Page.jsp" ) ;
			throw e ;
		}

		// Exposes the pool and instance to anything sharing this page context for the rest of the
		// request.
		synchronized (pageContext)
		{
			pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE ) ;
			pageContext.setAttribute( "oRPXInstance", oRPX, PageContext.PAGE_SCOPE ) ;
		}

		oRPX.getBeanRPX() ;

		out.write(text1);

		// The RPX instance is returned to the pool on both normal and exceptional exit
		try
		{
			out.write(text12);

			s_svReq.setShowTraces( p_bnTrace.getShowTraces() ) ;

			if( !s_svReq.getInitialized() )
			{
				p_bnTrace.trace( "SvcRPXObjects: servlet s_svReqis not initialized" ) ;

				s_svReq.initialize( pageContext ) ;
			}
			else
			{
				s_svReq.setPageContext( pageContext ) ;

				p_bnTrace.trace( "SvcRPXObjects: servlet s_svReq is initialized; reset page context" ) ;
			}

			out.print( p_bnTrace.outputTraces() ) ;
			out.print( s_svReq.outputTraces() ) ;

			out.write(text12);

			// Every read of the requirement below has its own try, so a missing requirement or a
			// failing field shows a placeholder or traces, instead of aborting the page.
			Requirement oReq = s_svReq.getSessionReq( pageContext ) ;

			int nReqKey;
			try
			{
				nReqKey = oReq.getKey() ;
			}
			catch( Exception e )
			{
				// A key of -1 is what the hidden ReqKey field carries at 1268 when the key can't
				// be read.
				nReqKey = -1 ;
				p_bnTrace.trace( "reqhiemod_page: could not get the req's key: " + e ) ;
			}

			String sPackageName;
			try
			{
				// For example, if the root package ID and the requirement's package key are both
				// 5, the project name is shown; any other key shows that package's own name.
				if( s_svPkgExplorer.getRootPackageID() != oReq.getPackageKey() )
					sPackageName = oReq.getPackage().getName() ;
				else
					sPackageName = oProject.getName() ;
			}
			catch( Exception e )
			{
				p_bnTrace.trace( "Problem getting package: " + e ) ;
				sPackageName = "" ;
			}

			// Names longer than 65 characters are shortened by the HTML utils. The result is
			// HTML-encoded only when printed at 1211, unlike name, text and type, which are
			// encoded as soon as they are read.
			if( sPackageName.length() > 65 )
				sPackageName = s_bnHTMLUtils.getEllipsis( sPackageName, 65 ) ;

			p_bnTrace.trace( "Package Name is " + sPackageName ) ;

			String sReqName;
			try
			{
				String sName = oReq.getName() ;
				// Encoded here rather than at output, so the "&nbsp;" placeholder reaches the page
				// unencoded and renders as a blank cell.
				if( sName != null )
					sReqName = s_bnHTMLUtils.getHTMLEncode( sName ) ;
				else
					sReqName = "&nbsp;" ;
			}
			catch( Exception e )
			{
				sReqName = "&nbsp;" ;
				p_bnTrace.trace( "reqhiemod_page: could not get req name: " + e ) ;
			}

			String sReqText;
			try
			{
				String sText = oReq.getRichText() ;
				if( sText != null )
					sReqText = s_bnHTMLUtils.getHTMLEncode( sText ) ;
				else
					sReqText = "&nbsp;" ;
			}
			catch( Exception e )
			{
				sReqText = "&nbsp;" ;
				p_bnTrace.trace( "reqhiemod_page: could not get req text: " + e ) ;
			}

			String sReqType;
			try
			{
				String sTypeName = new ReqType( oReq.getReqType() ).getName() ;
				if( sTypeName != null )
					sReqType = s_bnHTMLUtils.getHTMLEncode( sTypeName ) ;
				else
					sReqType = "&nbsp;" ;
			}
			catch( Exception e )
			{
				sReqType = "&nbsp;" ;
				p_bnTrace.trace( "reqhiemod_page: could not get req type: " + e ) ;
			}

			String sReqLocation = p_svLocation.getHTMLReqLocationLink( pageContext, oReq ) ;
			// The location is already an HTML link and is printed as is; a null or blank result
			// becomes a non-breaking space so the cell keeps its height.
			if( sReqLocation == null || sReqLocation.trim().equals( "" ) )
				sReqLocation = "&nbsp;" ;

			Relationship oParentRel;
			try
			{
				// Takes parent relationship 0 and, at 1180, the requirement on its other end
				// relative to oReq. Any failure leaves oParentReq null, and the page then treats
				// the requirement as having no parent.
				oParentRel = new Relationship( oReq.getParent( 0 ) ) ;
			}
			catch( Exception e )
			{
				oParentRel = null ;
				p_bnTrace.trace( "reqhiemod_page: could not get parent relationship: " + e ) ;
			}

			Requirement oParentReq = null ;
			if( oParentRel != null )
			{
				try
				{
					oParentReq = new Requirement( oParentRel.getRelatedRequirement( oReq, 0 ) ) ;
				}
				catch( Exception e )
				{
					oParentReq = null ;
					p_bnTrace.trace( "reqhiemod_page: could not get parent requirement: " + e ) ;
				}
			}

			out.write(text16);
			out.write(text1);
			out.write(text17);
			out.write(text18);
			out.write(text19);
			out.write(text2);
			out.write(text20);
			out.write(text19);
			out.write(text21);
			out.write(text22);
			out.write(text23);
			// Each following row prints, in order: the spacer width, the label width, a resource
			// label, the value width and the value. A change to the row templates must keep this
			// sequence.
			out.write(text24);
			out.print( g_bnResource.resStr( 89100 ) ) ;
			out.write(text25);
			out.print( sCol1Width ) ;
			out.write(text26);
			out.print( sCol2Width ) ;
			out.write(text27);
			out.print( g_bnResource.resStr( 85751 ) ) ;
			out.write(text28);
			out.print( sCol3Width ) ;
			out.write(text29);
			out.print( s_bnHTMLUtils.getHTMLEncode( sPackageName ) ) ;
			out.write(text30);
			out.print( sCol1Width ) ;
			out.write(text26);
			out.print( sCol2Width ) ;
			out.write(text27);
			out.print( g_bnResource.resStr( 42003 ) ) ;
			out.write(text28);
			out.print( sCol3Width ) ;
			out.write(text29);
			out.print( s_svReq.reqTagNoSpace( pageContext, oReq ) ) ;
			out.write(text30);
			out.print( sCol1Width ) ;
			out.write(text26);
			out.print( sCol2Width ) ;
			out.write(text27);
			out.print( g_bnResource.resStr( 36036 ) ) ;
			out.write(text28);
			out.print( sCol3Width ) ;
			out.write(text29);
			out.print( sReqName ) ;
			out.write(text30);
			out.print( sCol1Width ) ;
			out.write(text26);
			out.print( sCol2Width ) ;
			out.write(text27);
			out.print( g_bnResource.resStr( 42008 ) ) ;
			out.write(text28);
			out.print( sCol3Width ) ;
			out.write(text29);
			out.print( sReqText ) ;
			out.write(text30);
			out.print( sCol1Width ) ;
			out.write(text26);
			out.print( sCol2Width ) ;
			out.write(text27);
			out.print( g_bnResource.resStr( 42005 ) ) ;
			out.write(text28);
			out.print( sCol3Width ) ;
			out.write(text29);
			out.print( sReqLocation ) ;
			out.write(text30);
			out.print( sCol1Width ) ;
			out.write(text26);
			out.print( sCol2Width ) ;
			out.write(text27);
			out.print( g_bnResource.resStr( 42004 ) ) ;
			out.write(text28);
			out.print( sCol3Width ) ;
			out.write(text29);
			out.print( sReqType ) ;
			out.write(text31);
			out.print( g_bnResource.resStr( 36047 ) ) ;
			out.write(text32);
			out.print( sCol3Width ) ;
			out.write(text29);
			out.write(text33);
			// The hidden key lets the control page identify the requirement; it carries -1 when
			// the key could not be read.
			out.print( s_bnHTMLUtils.getHTMLInputHidden( "ReqKey", String.valueOf( nReqKey ) ) ) ;
			out.write(text34);

			// The "browse" choice is the third radio when the current parent is listed, else the second
			String sParentChoice = "self.document.forms[0].ParentChoice" ;
			String sCheckBrowseChoice;
			if( oParentReq != null )
			{
				sCheckBrowseChoice = sParentChoice + "[2].checked = true;" ;
				out.print( "<tr><td>" + s_bnHTMLUtils.getHTMLInputRadio( "ParentChoice", String.valueOf( 1 ),
						s_svReq.reqTagNoSpace( pageContext, oParentReq ), true ) + "</td></tr>\r\n" ) ;
			}
			else
			{
				sCheckBrowseChoice = sParentChoice + "[1].checked = true;" ;
			}

			out.write(text35);
			// Option 2 is checked by default only when no parent radio was printed, so exactly one
			// radio starts checked in either case.
			out.print( s_bnHTMLUtils.getHTMLInputRadio( "ParentChoice", String.valueOf( 2 ),
					g_bnResource.resStr( 36300 ), oParentReq == null ) ) ;
			out.write(text36);
			// Option 3 holds the NewParentTag textbox and a browse button. Its click opens the
			// requirement browser named after that textbox and also checks this radio, using the
			// index chosen above.
			out.print( s_bnHTMLUtils.getHTMLInputRadio( "ParentChoice", String.valueOf( 3 ),
					g_bnResource.resStr( 36204 ) + "&nbsp;"
					+ s_bnHTMLUtils.getHTMLInputTextbox( "NewParentTag", "", 20, 100 ) + "&nbsp;"
					+ "<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\""
					+ g_bnResource.resStr( 80300 )
					+ "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0]." + "NewParentTag"
					+ "); " + sCheckBrowseChoice + "\">", false ) ) ;
			out.write(text36);
			out.print( s_bnHTMLUtils.getHTMLButtonSubmit( g_bnResource.resStr( 36048 ) ) ) ;
			out.write(text37);
			out.print( s_bnHTMLUtils.getHTMLButtonReset( g_bnResource.resStr( 36049 ) ) ) ;
			out.write(text38);
			// The true argument flushes the page buffered so far before including the footer.
			// After this point the catch block's clearBuffer can no longer take back what was
			// sent.
			JspRuntimeLibrary.include( request, response, "Footer.html", out, true ) ;
			out.write(text39);
			out.print( p_bnTrace.outputTraces() ) ;
			out.write(text40);

			// The return skips the no-session handling below, which only applies when the login
			// check at 282 failed.
			p_bnUtil.releaseRPXInstance( oRPXPool, oRPX, "ReqHieMod_Page.jsp" ) ;
			return ;
		}
		catch( Exception e )
		{
			p_bnUtil.releaseRPXInstance( oRPXPool, oRPX, "ReqHieMod_Page.jsp" ) ;
			throw e ;
		}
}	// End - if session is valid

// A request without a session that carries an OnlineDocRequest cookie is forwarded to the
// online-doc binding page, ahead of any login redirect.
if ( isOnlineDocRequest(request) ){
		out.write(text2);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
}

// Only ordinary page requests reach this branch. Popups, menus, package explorer pages, the main
// frame and Export queries fall through to the opener script at 1359.
if ( !isPkgExplorerNonDisplay( request ) && !isPopup( request ) && !isMenu( request ) && !isNotValid( request ) ) {

	if( isCtl( request ) ) {
		out.write(text2);
		pageContext.forward("Login_Page.jsp");
		return;
	}

	// Remember the requested page so it can be shown again after login
	String sLastPageViewed = request.getRequestURI() ;
	if( request.getQueryString() != null )	// Does not include the '?' separator
		sLastPageViewed += "?" + request.getQueryString() ;

	session.setAttribute("s_sRequestPage", sLastPageViewed.replaceFirst( "showMainFrame=true", "" ) ) ;

	out.write(text6);
	out.write(text7);

	String sQueryString = request.getQueryString() ;
	BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils() ;

	if ( sQueryString != null )	{
		// After HTML encoding, "&AMP;" is turned back into "&" so query parameters keep their
		// separators in the login URL.
		String sEncodedQuery = bnHTMLUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&" ) ;

		out.write(text8);
		out.print(sEncodedQuery);
		out.write(text9);
	} else {
		out.write(text10);
	}

	out.write(text11);
	return;
}

// Remaining no-session requests get a script that returns the opener to the login page and closes
// this window when there is an opener, or otherwise redirects the top window.
out.write(text3);
out.write(text4);
out.write(text5);
return;

  } catch( Throwable t ) {
       // A SkipPageException ends the page quietly. Any other throwable discards still-buffered
       // output and hands the error to the page context's error handling.
       if (!(t instanceof SkipPageException)) {
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
          return;
       }
       if (t instanceof WsSkipPageException)
    	   ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
       // Runs on every exit, including the early returns above, so the page context is always
       // given back to the factory.
       if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * No expression-language functions are mapped for this page, so the mapper stays null.
   */
  private static ProtectedFunctionMapper _jspx_fnmap = null;

}
