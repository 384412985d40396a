/*
 * Renders a popup form for editing the trace between two requirements, picked by the RowKey and
 * ColKey request parameters, and posts the user's choice to EditTracePopup_Ctl.jsp. For a
 * logged-in session, _jspService first looks up or creates shared beans in application, session
 * and page scope. It then initializes them in a fixed order: application settings, then resources,
 * then the others. Next it takes an RPX instance from a pool keyed by the session's project file,
 * opens or reuses the project, and looks up both requirements and any trace-to, trace-from or
 * parent relationship between them. It renders radio buttons and a suspect checkbox that reflect
 * that relationship, and returns the instance to the pool on both the normal and the error path.
 * Without a login, the request is instead forwarded or answered with a script that sends the
 * browser to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Request handler for the trace edit popup; it also implements JspClassInformation so the
 * dependant list, version string and debug flag can be read back through the three getters.
 */
public final class _EditTracePopup_5F_Page
  extends HttpJspBase implements JspClassInformation
{
  /**
   * Holds one entry for each of the eight included fragments, filled in the static block; each
   * entry is a fragment path followed by two caret-separated stamps.
   */
  private static String[] dependants = new String[8];

  private static String classVersion = new String("6.0.2.0");

  private static boolean debugClassFile = false;

  private static ProtectedFunctionMapper functionMapper = null;

  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }

  

 /**
  * Matches by substring anywhere in the URI, not by exact page name. This page's own URI contains
  * "Popup", so a logged-out request to it takes the popup branch and gets the script that
  * redirects the opener and closes the window.
  */
 private static boolean isPopup(HttpServletRequest request)
 {
     String uri = request.getRequestURI();
     return uri.indexOf("Browser") != -1 || 
            uri.indexOf("Popup") != -1 ||  //e.g., ReqDeletePopup
            uri.indexOf("ReqCreateFromAM_Ctl") != -1 ||
            uri.indexOf("ReqTabbedProp_Ctl") != -1 ||
            uri.indexOf("CQIntHandler_Ctl") != -1;
 }
 /**
  * True for any URI containing "_Menu.jsp", so menu fragments never trigger the full login
  * redirect.
  */
 private static boolean isMenu(HttpServletRequest request)
 {
     String uri = request.getRequestURI();
     return uri.indexOf("_Menu.jsp") != -1;
 }
 /**
  * Control pages are only meant to be posted to from a rendered page; a logged-out hit on one is
  * forwarded straight to the login page.
  */
 private static boolean isCtl(HttpServletRequest request)
 {
     String uri = request.getRequestURI();
     return uri.indexOf("_Ctl.jsp") != -1;
 }
 /**
  * Matches the package explorer page by substring, which puts it in the same branch as popups and
  * menus.
  */
 private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
 {
     String uri = request.getRequestURI();
     return uri.indexOf("PackageExplorer_Page.jsp") != -1;
 }
 /**
  * The query check is case-sensitive and matches anywhere in the string, so "?action=Export" and
  * "?fmt=ExportCsv" both count, but "?export=1" does not.
  */
 private static boolean isNotValid(HttpServletRequest request)
 {
     // Do not launch main frame for these requests 
     return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
            (request.getQueryString() != null && request.getQueryString().indexOf( "Export") != -1) ;
                                                              
 }
 /**
  * Only the cookie name is tested; its value is ignored. When the request carries no cookies,
  * getCookies returns null, the loop throws, and the empty catch turns that into false.
  */
 private static boolean isOnlineDocRequest(HttpServletRequest request)
 {
     try {
         Cookie cookies[] = request.getCookies();
         for (int i = 0; i < cookies.length; i++)
         {
             Cookie oCookie = cookies[i];
             if (cookies[i].getName().equals("OnlineDocRequest"))
                 return true;
         }
     }
     catch (Exception e) {}
     return false;
 }

//***  The following methods read request parameters through the session's ServGetParams.


 private static String getParameter(PageContext pageContext, String key)
 {
     // Scope 3 is session scope. The ServGetParams bean must already be stored there under
     // "s_svGetParams", or sv is null and the call throws. _jspService creates that bean before
     // its first parameter read, the "log" lookup.
     ServGetParams sv = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
     return sv.getParameter(pageContext, key);
 }
 private static String[] getParameterValues(PageContext pageContext, String key)
 {
     // Same lookup as getParameter, but returns every value sent for the key.
     ServGetParams sv = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
     return sv.getParameterValues(pageContext, key);
 }




  
  /**
   * These arrays hold the page's fixed markup and whitespace chunks; _jspService writes them in a
   * set order around the dynamic values, so each chunk only makes sense next to its neighbours.
   */
  private static final char[] _jsp_string0;
  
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
  
  static {
    // Each entry records one included fragment; together they make up the array returned by
    // getDependants.
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    // The markup chunks are built once per class load and shared by all requests, because they
    // never change.
    _jsp_string0 = "\r\n".toCharArray();
    _jsp_string1 = " ".toCharArray();
    _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // The login script for popups. When the window has an opener, it focuses the opener and sends
    // the opener's top frame to Login_Page.jsp, then closes the popup after 300 ms. Without an
    // opener, the popup's own top frame navigates to the login page.
    _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string5 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // This chunk and the next one wrap the HTML-encoded query string inside a JavaScript string
    // literal, so the login page receives the original parameters.
    _jsp_string7 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string8 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string11 = "\r\n\r\n".toCharArray();
    _jsp_string12 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string13 = " \r\n".toCharArray();
    _jsp_string14 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string15 = "\r\n<html>\r\n\t<head>\r\n\t\t<title>".toCharArray();
    _jsp_string16 = "</title>\r\n\t\t".toCharArray();
    _jsp_string17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string19 = "\r\n\t\t".toCharArray();
    _jsp_string20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    _jsp_string21 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string22 = "<!--\r\n\t\t\tfunction selectFirstItem() {\r\n\t\t\t\tvar elem = document.forms[0].elements[0];\r\n\t\t\t\tif (elem != null)\r\n\t\t\t\t\telem.focus()\r\n\t\t\t\tif (elem.select)\r\n\t\t\t\t\telem.select()\r\n\t\t\t}\r\n\t\t//-->".toCharArray();
    // The form action ends with "RowKey=", and the dynamic row key, the "&ColKey=" chunk and the
    // column key follow directly. The control page therefore gets both keys in its URL as well as
    // the form fields.
    _jsp_string23 = "\r\n\t\t</script>\r\n\t</head>\r\n\t<body onload=\"selectFirstItem()\">\r\n\t\t<form name=\"EditTracePopup\" id=\"EditTracePopup\" method=\"post\" action=\"EditTracePopup_Ctl.jsp?RowKey=".toCharArray();
    _jsp_string24 = "&ColKey=".toCharArray();
    _jsp_string25 = "\" target=\"_top\">\r\n\t\t\t<table border=\"1\">\r\n\t\t\t\t<tr><td align=\"left\">".toCharArray();
    _jsp_string26 = "</td></tr>\r\n\t\t\t\t<tr><td align=\"center\" valign=\"middle\">\r\n\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t<tr><td align=\"center\" valign=\"middle\">\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string27 = "\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string28 = "\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t\t<tr><td align=\"center\" valign=\"middle\">\r\n\t\t\t\t\t\t\t".toCharArray();
    // The reset button closes the popup instead of clearing the form.
    _jsp_string29 = "\r\n\t\t\t\t\t\t\t<input type=\"reset\" onclick=\"window.close()\" value=\"".toCharArray();
    _jsp_string30 = "\">\r\n\t\t\t\t\t\t</td></tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</td></tr>\r\n\t\t\t\t<tr><td align=\"left\">".toCharArray();
    _jsp_string31 = "</td></tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }
  
  /**
   * Every path ends in the outer finally, including the early returns when config.txt is
   * unreadable, the install type is bad or a session servlet fails to initialize, so the page
   * context is always released.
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
    
    
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments request a session, an 8192-character output buffer and auto-flush, so
      // session is never null below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession(); 
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string0);
      // This overrides the plain "text/html" type set above. The request encoding must be set
      // before the first parameter read, or it is ignored for this request.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
    
                                              String userAgent = request.getHeader("USER-AGENT");
                                              // Both branches send the same three headers, so no
                                              // browser or proxy keeps a cached copy; an Expires
                                              // date of 0 puts the expiry at the epoch.
                                              if (userAgent != null && userAgent.indexOf("MSIE") != -1)
                                              {
                                                  // HTTP 1.1 browsers
                                                  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                                                  // HTTP 1.0 browsers
                                                  response.setHeader("Pragma", "no-cache");
                                                  // Proxies
                                                  response.setDateHeader("Expires", 0);
                                              }
                                              else
                                              {
                                                  // HTTP 1.1 browsers
                                                  response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                                                  // HTTP 1.0 browsers
                                                  response.setHeader("Pragma", "no-cache");
                                                  // Proxies
                                                  response.setDateHeader("Expires", 0);
                                              }
              
            
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      
    // The login flag is a Boolean session attribute. Both null, when no login has happened, and
    // false send the request to the logged-out branches further down.
    Boolean isLoggedIn = (Boolean) session.getAttribute("s_bLogin");
      
      if (isLoggedIn != null && isLoggedIn.booleanValue()) {
      
      out.write(_jsp_string11);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string11);

    //**************************************************************************************
    //*** RESOURCES
    //**************************************************************************************
   
      out.write(_jsp_string0);

  	BeanApplication application_bnApplication = null;
  	// Scope 4 is application scope. The lock on the servlet context makes concurrent first
  	// requests agree on a single BeanApplication instead of each storing its own.
  	synchronized(application)
  	{
  		application_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
        if (application_bnApplication == null)
        {
        	application_bnApplication = new BeanApplication();
        	pageContext.setAttribute("g_bnApplication",
                                      application_bnApplication,
                                      4);
        }
  	}
      
      out.write(_jsp_string0);
  
	// Like the application bean, the resource bean is created once and shared by every session.
	BeanResource g_bnResource = null;
	synchronized (application)
	{
		g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
		if (g_bnResource == null)
		{
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource",g_bnResource,4);
		}
	}
	
      
      out.write(_jsp_string0);
 
	BeanTrace p_bnTrace = null;
	// Scope 1 is page scope, so this trace bean lives for one request only; locking the page
	// context keeps the create-if-missing step consistent.
	synchronized (pageContext)
	{
		p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",1);
		if (p_bnTrace == null)
		{
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace",p_bnTrace,1);
		}
	}

      
      out.write(_jsp_string0);

BeanHTMLUtils s_bnHTMLUtils = null;
// Session-scoped beans are created under a lock on the session, so two simultaneous requests from
// one user share one instance.
synchronized (session)
{
	s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",3);
	if (s_bnHTMLUtils == null)
	{
		s_bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
	}
}

      
      out.write(_jsp_string0);

ServRedir p_svRedir = null;
synchronized (pageContext)
{
	p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",1);
	if (p_svRedir == null)
	{
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir",p_svRedir,1);
	}
}

      
      out.write(_jsp_string0);

ServRefresh s_svRefresh = null;
synchronized (session)
{
	s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",3);
	if (s_svRefresh == null)
	{
		s_svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
	}
}

      
      out.write(_jsp_string0);

ServSession s_svSession = null;
synchronized (session)
{
	s_svSession = (ServSession) pageContext.getAttribute("s_svSession",3);
	if (s_svSession == null)
	{
		s_svSession = new ServSession();
        pageContext.setAttribute("s_svSession", s_svSession, 3);
	}
}

      
      out.write(_jsp_string0);

ServGetParams s_svGetParams = null;
synchronized (session)
{
	s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", 3);
	if (s_svGetParams == null)
	{
		s_svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
	}
}

      
      out.write(_jsp_string0);

// The name starts with "s_" but the bean is kept in page scope (1), so a new one is made for every
// request.
ServTabbedReqProps s_svTabbedReqProps = null;
synchronized (pageContext)
{
	s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",1);
	if (s_svTabbedReqProps == null)
	{
		s_svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
	}
}

      
      out.write(_jsp_string0);

ServLocation p_svLocation = null;
synchronized (pageContext)
{
	p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",1);
	if (p_svLocation == null)
	{
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation",p_svLocation,1);
	}
}
      
      out.write(_jsp_string0);

BeanMainFrame s_bnMainFrame = null;
synchronized (session)
{
    s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
    if (s_bnMainFrame == null)
    {
        s_bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
    }
}
      
      out.write(_jsp_string0);

ServCookies s_svCookies = null;
synchronized (session)  
{
	// The cookie helper is stored in session scope under the key "p_svCookies", not under its
	// local name.
	s_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
	if (s_svCookies == null)
	{
		s_svCookies = new ServCookies();
		pageContext.setAttribute("p_svCookies",s_svCookies, 3);
	}
}
      out.write(_jsp_string11);
      out.write(_jsp_string0);
      out.write(_jsp_string12);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);    
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string13);
      out.write(_jsp_string11);
      out.write(_jsp_string0);
      out.write(_jsp_string11);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
 
BeanHelp g_bnHelp = null;
// The help bean is application-scoped and shared by all sessions, like the resource bean it is
// initialized from.
synchronized (application)
{
    g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
    if (g_bnHelp == null)
    {
        g_bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", g_bnHelp, 4);
    }
}

      out.write(_jsp_string0);

// On the first request after startup the resource bean is not initialized yet, because that
// happens further down. The help bean then stays uninitialized, the warning below is traced, and
// initialization is tried again on the next request.
if (!g_bnHelp.getInitialized())
{
    // g_bnHelp is initialized from g_bnResource
    g_bnHelp.initialize(g_bnResource);
}
if (!g_bnHelp.getInitialized())
{
    p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}

// The context and trace flag are pushed again on every request, even when the bean is already
// initialized.
g_bnHelp.setServletContext(application); 
// Inherit trace flag from p_bnTrace
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_string11);
      out.write(_jsp_string0);
    
// Session and application beans are kept across requests, so they are handed the current context
// and session each time before use.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);

p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

    //*****************************************
    //*** Set the trace flag
    //***    On the first call the log level is bound to a session variable so it need not
    //***    be encoded as a query string parameter from then on. Useful in debugging.
    //*****************************************
    
    String log = (String)session.getAttribute("log");
    // A value found in the session is reused without looking at the request again. When the
    // parameter is also missing, storing null removes the attribute, so the lookup repeats on
    // every request until a value arrives.
    if (log == null)
    {
        log = getParameter(pageContext, "log");
        session.setAttribute("log", log);
    }
    if (log != null) 
    {
        // "log=1" turns traces on and "log=0" turns them off. A value that is not a number throws
        // inside the try, and the flag is left as it was.
        try { p_bnTrace.setShowTraces(0 < Integer.parseInt((String)log));} catch (Exception e) {}
    }
    // Inherit trace flag for these beans.
    application_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
    g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
    
    // Utility beans with trace flags
    p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
    p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
    s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
    s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
    s_svSession.setShowTraces(p_bnTrace.getShowTraces());
    s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
    s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
    s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());
    
    // A bean that survives between requests keeps a stale page context, so an initialized one only
    // gets the current context while a new one is fully initialized; the same pattern repeats for
    // the other beans below.
    if (!p_svRedir.getInitialized())
    {
    	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    	p_svRedir.initialize(pageContext);
    }
    else {
    	p_svRedir.setPageContext(pageContext);
    	 p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    
    // Print the p_bnTrace and p_svRedir traces
    
    out.print(p_bnTrace.outputTraces());  
    out.print(p_svRedir.outputTraces());
	
	// The application bean is set up once, from config.txt. Every later step reads its locale and
	// RPX settings, so it must come before the resource bean and the install-type check.
	if (!application_bnApplication.getInitialized())
    {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // Example: a real path of "/srv/app" has no trailing separator, so one is added, giving
        // "/srv/app/WEB-INF/classes/config.txt" on a system whose separator is "/".
        String contextRootPath = pageContext.getServletContext().getRealPath("/");
        if (!contextRootPath.endsWith(File.separator))
        	contextRootPath += File.separator;
	    String configFilePath =	 contextRootPath + "WEB-INF" + File.separator + "classes" + 
	    								File.separator + "config.txt";
        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configFilePath);
        File configFile = new File(configFilePath);
        // Missing and unreadable files are treated alike: an error page pointing to the login page
        // is prepared, its traces are printed, and the request stops here.
        if (!configFile.exists() || !configFile.canRead())
        {
        	p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configFilePath);
        	p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFilePath, "Login_Page.jsp");
        	out.print(p_bnTrace.outputTraces());
        	out.print(p_svRedir.outputTraces());
        	return;
        }
        try
        {
        	// g_bnApplication is application-scoped and shared by all sessions, so it uses the servlet context.
        	application_bnApplication.setServletContext(application);
            application_bnApplication.initialize(configFilePath);
            // Set the browser base caption after initialization
            application_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception e)
        {
	        // A failed initialization is only traced, not rethrown; the request goes on with an
	        // uninitialized application bean, and the next request tries again.
	        application_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
    }	
	
    // Print traces for BeanApplication.
    
    out.print(p_bnTrace.outputTraces());  
    out.print(application_bnApplication.outputTraces());
    
//    *****************************************
//    *** Locale and BeanResource - must do this after init of BeanApplication
//    *****************************************
    
    if (!g_bnResource.getInitialized())
    {
    	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
        	g_bnResource.setServletContext(application);
        	// The locale comes from the application bean's language and country settings, which is
        	// why this block must follow the application setup.
        	g_bnResource.initialize(new Locale(application_bnApplication.getLocaleLanguage(), 
						 					   application_bnApplication.getLocaleCountry()));
        }
        catch (Exception e)
        {
	        g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
    }
	
    // Print traces for BeanResource.
    
    out.print(p_bnTrace.outputTraces());  
	out.print(g_bnResource.outputTraces());
    
    if (!s_svRefresh.getInitialized())
    {
    	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      	s_svRefresh.initialize(pageContext);
    } else {
    	s_svRefresh.setPageContext(pageContext);
    	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());  
    out.print(s_svRefresh.outputTraces());
    
    if (!s_svSession.getInitialized())
    {
    	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
    	s_svSession.initialize(pageContext);
    } else {
    	s_svSession.setPageContext(pageContext);
    	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());  
    out.print(s_svSession.outputTraces());
    if (!s_bnHTMLUtils.getInitialized())
    {
    	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    	s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
    	s_bnHTMLUtils.initialize();
    }
    out.print(p_bnTrace.outputTraces());  
    out.print(s_bnHTMLUtils.outputTraces());

    
    
    // Location beans are refreshed or initialized the same way as the beans above.
    if (p_svLocation.getInitialized())
    	p_svLocation.setPageContext(pageContext);
    else
    	p_svLocation.initialize(pageContext);
 	    
    // s_svGetParams is set up depending on p_svLocation's state
    if (p_svLocation.getInitialized())
    	s_svGetParams.setPageContext(pageContext);
    else
    	s_svGetParams.initialize(pageContext);
     
    if (s_svTabbedReqProps.getInitialized())
    	s_svTabbedReqProps.setPageContext(pageContext);
    else
    	s_svTabbedReqProps.initialize(pageContext);
 	
 	// An initialized main-frame bean processes the content frame for this request using the help
 	// bean; a new one is only initialized and processes nothing on this request.
 	if (s_bnMainFrame.getInitialized())
 		s_bnMainFrame.processContentFrame(request, g_bnHelp);	//Load content if frame exists
 	else
 		s_bnMainFrame.initialize();
    
    if (s_svCookies.getInitialized())
        s_svCookies.setPageContext(pageContext);
    else
        s_svCookies.initialize(pageContext);
    // The cookie helper gets its trace flag after setup, unlike the beans set above.
    s_svCookies.setShowTraces(p_bnTrace.getShowTraces());

    out.print(p_bnTrace.outputTraces());  
    out.print(p_svLocation.outputTraces());

      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);

    //**************************************************************************************
    //*** RPX OBJECTS (INCLUDING SESSION SERVLETS)
    //**************************************************************************************
    
      out.write(_jsp_string11);
      out.write(_jsp_string0);
    
   	RPXPoolManager s_bnRPXPoolMgr = null;
    // The pool manager is application-scoped despite its "s_" name, so all sessions share one set
    // of pools.
    synchronized(application)
    {
    s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
    if (s_bnRPXPoolMgr == null)
    {
    	s_bnRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4);
    }
    }

      out.write(_jsp_string0);
  
	ServProject s_svProj = null;
	synchronized(session)  
	{
		s_svProj = (ServProject)pageContext.getAttribute("s_svProj",3);
		if (s_svProj == null)
		{
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj",s_svProj,3);
		}
	}


      out.write(_jsp_string0);
   
	ServUser s_svUser = null;
	synchronized(session)  
	{
		s_svUser = (ServUser)pageContext.getAttribute("s_svUser",3);
		if (s_svUser == null)
		{
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser",s_svUser,3);
		}
	}


      out.write(_jsp_string0);

	ServPkgExplorer s_svPkgExplorer = null;
	synchronized(session)  
	{
		s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
		if (s_svPkgExplorer == null)
		{
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer, 3);
		}
	}

      out.write(_jsp_string14);
         
    String pValidInstallType = application_bnApplication.getRPXUserID().trim();
    pValidInstallType = application_bnApplication.getRPXDomain().trim();
    pValidInstallType = application_bnApplication.getRPXServerName().trim();
    pValidInstallType = application_bnApplication.getRPXPassword().trim();
    pValidInstallType = "";
    
    // Turn on traces for session servlets
    
    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
	
	// The install type in config.txt is used.
	String local_pInstallType = "1"; // default
	// The setting is trimmed before the check, so " 2 " passes as "2". A value such as "3" raises
	// IllegalStateException, and a missing value or a failing getter also throws; all of these
	// land in the catch below.
	try
	{
		local_pInstallType = application_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + local_pInstallType);
		if ( !local_pInstallType.equals("1") && !local_pInstallType.equals("2") )
			throw new IllegalStateException();
	}
	catch (Exception e)
	{
		// Missing or unsupported install type: show an error and stop.
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), 
						"");
    	out.print(p_svRedir.outputTraces());
    	out.print(p_bnTrace.outputTraces());
		return;
	}		
	    
	out.print(p_bnTrace.outputTraces());

	// The project, user and package explorer servlets are handled in this order, numbered 0, 1 and
	// 2 in the trace messages.
	ServReqWebServlet s_SessServlets[] = {s_svProj, s_svUser, s_svPkgExplorer};
	for (int i=0; i < s_SessServlets.length; i++) 
	{
    	ServReqWebServlet oServlet = s_SessServlets[i];
    	if (!oServlet.getInitialized())
    	{
    		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
	    	oServlet.initialize(pageContext);
    	} 
    	else 
    	{
    	    oServlet.setPageContext(pageContext);
    	    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    	}
    	
    	out.print(p_bnTrace.outputTraces());
    	out.print(oServlet.outputTraces());

    	// The first servlet that is still uninitialized after its attempt stops the request, and
    	// any servlets after it are left untouched for this request.
    	if (!oServlet.getInitialized())
    	{
    		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
    		return;
    	}
    }
    
//  *****************************************************************
//  Figure out whether this page request is an 'Online Doc Request'
//  and store it in the page context.
    
//****************************************************
//*** This is the JSESSIONID cookie retrieval section. 
//****************************************************

boolean isOnlineDocRequest = getParameter( pageContext, "OnlineDocRequest") != null;
// Stripping the first character turns "/EditTracePopup_Page.jsp" into "EditTracePopup_Page.jsp"
// before the login-control check. The JSESSIONID cookie is then stored in the session only once,
// on the first qualifying request.
try 
{
    // Do not reset the JSESSIONID when the request is from Login_Ctl.jsp
    String sCurrentPage = request.getServletPath();
    // Remove the leading slash from the current page's reference.
    // The .jsp files always have a leading slash.
    sCurrentPage = sCurrentPage.substring(1,sCurrentPage.length());
    if (sCurrentPage.indexOf("Login_Ctl.jsp") == -1) 
    {
        if (session.getAttribute("s_oJSESSIONID") == null)
        {
        	session.setAttribute("s_oJSESSIONID", s_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }
    }

    try { 
		    // The parameter counts by presence alone, while the cookie must hold "true" in any
		    // letter case. A missing cookie makes getValue throw, and the catch leaves the
		    // parameter result unchanged.
		    isOnlineDocRequest = isOnlineDocRequest || s_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest")
		    				      									.getValue().equalsIgnoreCase("true");
       	} 
    catch (Exception e) {}

    // The result is published in page scope as a Boolean under "p_sOnlineDocRequest".
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest),1);
    
}
catch (Exception e) 
{
	p_bnTrace.trace("JSESSIONID cookie is not set" + e);	
}

      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);

   	ServReq s_svReq = null;
	synchronized(session)  
	{
		s_svReq = (ServReq)pageContext.getAttribute("s_svReq",3);
		if (s_svReq == null)
		{
			s_svReq = new ServReq();
			pageContext.setAttribute("s_svReq",s_svReq,3);
		}
	}


      out.write(_jsp_string0);

   	ServView s_svView = null;
	synchronized(session)  
	{
		s_svView = (ServView)pageContext.getAttribute("s_svView",3);
		if (s_svView == null)
		{
			s_svView = new ServView();
			pageContext.setAttribute("s_svView",s_svView,3);
		}
	}

      
      out.write(_jsp_string0);

BeanUtil p_bnUtil = null;
synchronized (pageContext)
{
    p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
    if (p_bnUtil == null)
    {
        p_bnUtil = new BeanUtil();
        pageContext.setAttribute("p_bnUtil", p_bnUtil, 1);
    }
}

      out.write(_jsp_string11);

    RPXPool oRPXPool = null;
    RPXInstance oRPXInstance = null;

	// Pools are keyed by the session's extended project file path, so sessions working on the same
	// project draw from the same pool.
	String sRQSFilePath = s_svSession.getRQSFilePathExtended(pageContext);
    oRPXPool = s_bnRPXPoolMgr.getRPXPool(sRQSFilePath);
	// The page name passed here matches the name given on every release call below.
	oRPXInstance = oRPXPool.getRPX("EditTracePopup_Page.jsp");
	Project oProject = null;
    // An instance that already has a project open is reused: the project info is refreshed and the
    // session's user is checked against it. Otherwise the project is opened with the session's
    // file path, host ID and credentials. Either way the project GUID is written back to the
    // session.
    try
    {
	oProject = oRPXInstance.getProject();

    if (oProject != null)
	{
		s_svProj.readProjInfo(oRPXInstance);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(oProject.getGUID());
	}
    else 
    {
        oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath()
										, s_svUser.userHostID(pageContext)
										, s_svSession.getUserID()
										, s_svSession.getUserPWD()
										, s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(oRPXInstance);
	    s_svSession.setProjGUID(oProject.getGUID());
    }
    }
    catch (Exception e)
    {
        // The instance is returned to the pool before the exception is rethrown; otherwise it
        // would stay checked out for good.
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditTracePopup_Page.jsp");
        throw e;
    }
    
    synchronized(pageContext)
    {
    	// The pool and instance are published in page scope under "oRPXPool" and "oRPXInstance".
    	pageContext.setAttribute("oRPXPool", oRPXPool, 1);
    	pageContext.setAttribute("oRPXInstance", oRPXInstance, 1);
    }

      out.write(_jsp_string11);

    //  Do the work for this JSP file within an exception handler. This guarantees
    //  that the RPX instance will be returned to the pool, even if an exception occurs.
    try
    {

      out.write(_jsp_string11);

    // Turn on traces for session servlets
    s_svReq.setShowTraces(p_bnTrace.getShowTraces());
    s_svView.setShowTraces(p_bnTrace.getShowTraces());
	
    
    // These two servlets are set up only after the RPX instance is in hand.
    if (!s_svReq.getInitialized())
    {
	    p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
    	s_svReq.initialize(pageContext);
    } 
    else 
    {
    	s_svReq.setPageContext(pageContext);
    	p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(s_svReq.outputTraces());
    
    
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

      out.write(_jsp_string11);

    
    // Both keys must be integers. A missing key makes parseInt receive null and throw
    // NumberFormatException; the catch below releases the RPX instance and rethrows, and the outer
    // handler passes the error to the page context.
    int pRowKey = Integer.parseInt(getParameter( pageContext, "RowKey"));
    int pColKey = Integer.parseInt(getParameter( pageContext, "ColKey"));
    
    // The session view supplies two query definitions, one for rows and a secondary one for
    // columns. Each is resolved to the project that holds its requirements, so the row and the
    // column can come from different projects.
    View view = s_svView.getSessionView(pageContext);
    QueryDef oQDefRow = s_svView.getSessionViewQueryDef(view);
    QueryDef oQDefCol = s_svView.getSessionViewSecondaryQueryDef(view);
    
   	Project ProjRow = s_svProj.GetQDefProjContainingReqs(oRPXInstance, oQDefRow);
   	Project ProjCol = s_svProj.GetQDefProjContainingReqs(oRPXInstance, oQDefCol);
   	
    Requirement oReqRow = new Requirement(ProjRow.GetRequirement(String.valueOf(pRowKey) 
												, 1
												, 8
												, 0 /*errnum*/));
    Requirement oReqCol = new Requirement(ProjCol.GetRequirement(String.valueOf(pColKey) 
											, 1
											, 8
											, 0 /*errnum*/));
    // Both requirements are refreshed before their relationships are read.
    oReqRow.Refresh(8);				
    oReqCol.Refresh(8);				
    										
    // suspect flag, false unless an existing relationship is suspect
    boolean pSuspect = false;

    //first, check whether row traces to column
    Relationships RowTraces = new Relationships(oReqRow.getTracesTo());
    Relationship RowTrace = null;
    try 
    {
	    RowTrace = new Relationship(RowTraces.getItem(new Integer(pColKey), 4));
	    pSuspect = RowTrace.isSuspect();
    } 
    catch (Exception e) 
    {
      p_bnTrace.trace("EditTracePopup_Page: row does not trace to col");
    }

    //next, check whether column traces to row
    Relationship ColTrace = null;
    // The second lookup runs only when no traces-to exists. It searches the row requirement's
    // traces-from collection, again by column key, so at most one of RowTrace and ColTrace is ever
    // set.
    if (RowTrace == null) 
    {
	    Relationships ColTraces = new Relationships(oReqRow.getTracesFrom());
	    try 
	    {
	      ColTrace = new Relationship(ColTraces.getItem(new Integer(pColKey), 3));
	      pSuspect = ColTrace.isSuspect();
	    } 
	    catch (Exception e) 
	    {
	      p_bnTrace.trace("EditTracePopup_Page: row does not trace from col");
	    }
    }
    
    //finally, check for a parent relationship
    // find out if we have parent/child relationship
    boolean hasTrace = RowTrace != null || ColTrace != null;
    boolean isParent = false;
    Relationship reqParentTrace = null;
    // Runs only when no trace exists in either direction. The column is checked only when the row
    // check found no parent match, so reqParentTrace is the matching relationship whose suspect
    // flag is read below.
    if (!hasTrace) 
    {
	    if(!oReqRow.IsRoot())
	    {
	    	reqParentTrace = new Relationship(oReqRow.getParent(8));
	    	if( reqParentTrace.getSourceKey() == pColKey ) 
	    		isParent = true;
	    }
		    
	    if(!isParent && !oReqCol.IsRoot())
	    {
	    	reqParentTrace = new Relationship(oReqCol.getParent(8));
	    	if( reqParentTrace.getSourceKey() == pRowKey ) 
	    		isParent = true;
	    }		    
    }
    // Example: when the row's parent has the column's key, isParent is true and the suspect flag
    // comes from that parent relationship. When the row's parent is some other requirement and the
    // column is a root, reqParentTrace is set but isParent stays false, so the flag is false.
    boolean pSuspectFromParent = isParent ? reqParentTrace.isSuspect() : false;
    
    

      // Markup output starts here, after all lookups, so a failure above produces no partial form.
      out.write(_jsp_string15);
      out.print(g_bnResource.resStr(108100));
      out.write(_jsp_string16);
      out.write(_jsp_string0);
      out.write(_jsp_string17);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string1);
      out.write(_jsp_string20);
      out.write(_jsp_string21);
      out.write(_jsp_string22);
      out.write(_jsp_string23);
      // The keys are printed as parsed ints, so only digits and an optional minus sign reach the
      // form action.
      out.print(pRowKey);
      out.write(_jsp_string24);
      out.print(pColKey);
      out.write(_jsp_string25);
      // The row requirement is shown above the choices and the column requirement below them.
      out.print(s_svReq.getHtmlDisplayReq(pageContext, oReqRow, true, true, 1, false));
      out.write(_jsp_string26);
    		 
    		  // For a parent/child pair the three radio buttons are left out, and only the suspect
    		  // checkbox and the buttons are shown.
    		  if (!isParent) 
    		  {
    			  //Parent/child edit disabled in this page.
    			  
      out.write(_jsp_string27);
      // All three radios share the name "trace", with values 0, 4 and 8. Exactly one is checked:
      // the first when neither trace exists, the second when the row traces to the column, the
      // third when it traces from it.
      out.print(s_bnHTMLUtils.getHTMLInputRadio("trace" , String.valueOf(0), g_bnResource.resStr(108101), RowTrace == null && ColTrace == null));
      out.write(_jsp_string27);
      out.print(s_bnHTMLUtils.getHTMLInputRadio("trace" , String.valueOf(4), g_bnResource.resStr(96000), RowTrace != null));
      out.write(_jsp_string27);
      out.print(s_bnHTMLUtils.getHTMLInputRadio("trace" , String.valueOf(8), g_bnResource.resStr(96002), ColTrace != null));
      out.write(_jsp_string27);

    		  }

      out.write(_jsp_string27);
      // The box is checked when the relationship found, whether a trace or a parent link, is
      // marked suspect.
      out.print(s_bnHTMLUtils.getHTMLInputCheckbox("suspect", pSuspect || pSuspectFromParent));
      out.write(_jsp_string1);
      out.print(g_bnResource.resStr(43903));
      out.write(_jsp_string28);
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115)));
      out.write(_jsp_string29);
      out.print(g_bnResource.resStr(107201));
      out.write(_jsp_string30);
      out.print(s_svReq.getHtmlDisplayReq(pageContext, oReqCol, true, true, 1, false));
      out.write(_jsp_string31);

        // Release on the normal path; the catch below does the same on the error path, so each
        // request returns its instance exactly once.
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditTracePopup_Page.jsp");
    }
    catch (Exception e)
    {
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "EditTracePopup_Page.jsp");
        throw e;
    }
    finally
    {
        p_bnTrace.trace("Entering the finally block, EditTracePopup_Page.jsp");
      	// The trace text returned here is not printed. Page data held by the view servlet is freed
      	// whether or not rendering succeeded.
      	p_bnTrace.outputTraces();
        s_svView.releasePageData(pageContext);

    }

      } else if (isOnlineDocRequest(request)) {
              //This is a request to open a document by binding to an active session.
              
      out.write(_jsp_string1);

            // A logged-out request flagged by the OnlineDocRequest cookie is handed to the page
            // that binds the document to an active session.
            pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          
      } else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {

      // Popups, menus, the package explorer and main-frame or export requests get the script that
      // moves the opener, or this window, to the login page, instead of a full page redirect.
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);

            } else if (isCtl( request )) {
                
      out.write(_jsp_string1);

                //Illegal access
                pageContext.forward("Login_Page.jsp");
                    
            } else {
                // Perform the redirect
                
                // Capture the request query string from the request for further processing
                String sNewQueryString = "";
                String sRequestReferrer  = "";
                String sQueryString = "";
                
                // The page asked for is remembered for after login. Example:
                // "/x/Page.jsp?showMainFrame=true&id=3" is stored as "/x/Page.jsp?&id=3", because
                // the first "showMainFrame=true" is removed.
                sRequestReferrer = request.getRequestURI();
                // Append all the request parameters into the string
                if (request.getQueryString() != null)
                    sRequestReferrer = sRequestReferrer + "?" + request.getQueryString();

                session.setAttribute("s_sRequestPage", sRequestReferrer.replaceFirst("showMainFrame=true", ""));
                
                
      out.write(_jsp_string5);
      out.write(_jsp_string6); 

                    String sReqQueryString = request.getQueryString(); 
                
                    //Create an instance of BeanHTMLUtils since we are accessing it from here
                    BeanHTMLUtils objBeanHTMLUtils = new BeanHTMLUtils();
                    // With a query string the login URL carries it along; without one, the plain
                    // login URL is written.
                    if (sReqQueryString != null)
                    {
                        // Replace &AMP; with &
                        if (sReqQueryString != null)
                        {
                            // The query string is HTML-encoded before going into the script.
                            // "&AMP;" is turned back into "&" so parameter separators survive in
                            // the login URL.
                            sReqQueryString = objBeanHTMLUtils.getHTMLEncode(sReqQueryString);
                            sNewQueryString = sReqQueryString.replaceAll("&AMP;","&");
                        }
                        
                        sQueryString = sNewQueryString;
                
      out.write(_jsp_string7);
      out.print(sQueryString);
      out.write(_jsp_string8);

                        
                    }
                    else
                    {

      out.write(_jsp_string9);

                    }
                
      out.write(_jsp_string10);

            }
        
    } catch (Throwable t) {
    	// Any error other than a skip clears the buffered output and is handed to the page
    	// context's error handling. A WsSkipPageException only prints its stack trace when tracing
    	// is on, and a plain SkipPageException is ignored.
    	if (!(t instanceof SkipPageException)){
    		out = _jspx_out;
    		if (out != null && out.getBufferSize() != 0)
    			out.clearBuffer();
    		if (pageContext != null) pageContext.handlePageException(t);
    	}
    	else if(t instanceof WsSkipPageException){
    		WsSkipPageException wt = (WsSkipPageException)t;
    		wt.printStackTraceIfTraceEnabled();
    	}
    } finally {
    	// The page context is released on every exit path, including the early returns inside the
    	// try.
    	if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
