/*
 * Handles the CSV import control request. For a logged-in session it sets up the shared beans,
 * opens the session's project on a pooled RPX instance and receives an uploaded CSV file into a
 * temporary import folder. It then validates the file with BeanCSVImport and either redirects to
 * the requirement-type step or asks the user to confirm a large import. Beans are fetched from
 * application, session or page scope, created on first use under a lock on that scope, and then
 * initialized or rebound to the current page context in a fixed order, because later steps read
 * earlier results. Inside the import block, each early return hands the RPX instance back through
 * p_bnUtil.releaseRPXInstance before p_svRedir shows the error. When the session is not logged in,
 * the request URI, query string and cookies decide between forwarding to another page and writing
 * a small script that sends the browser to the login page.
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
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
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
import java.io.FileNotFoundException;
import java.io.IOException;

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

public final class _CSVImport_5F_Ctl extends HttpJspBase implements JspClassInformation {


    /**
     * Lists the included pages this page depends on, one path per entry followed by '^'-separated
     * fields. getDependants returns this same array, not a copy, so every caller shares it.
     */
    private static String[] __jsp_dependants0 =
       new String[6];
    static {
        __jsp_dependants0[0]="/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        __jsp_dependants0[1]="/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        __jsp_dependants0[2]="/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        __jsp_dependants0[3]="/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        __jsp_dependants0[4]="/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        __jsp_dependants0[5]="/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    }
    public String[] getDependants() {
        return __jsp_dependants0;
    }
    private static String classVersion = new String("6.0.2.0");
  public String getVersionInformation() {
    return classVersion;
  }
  /**
   * Always false in this class; isDebugClassFile simply reports it.
   */
  private static boolean debugClassFile = false;
  public boolean isDebugClassFile() {
    return debugClassFile;
  }

  
  /**
   * Returns true when the request URI contains any of the five substrings anywhere,
   * case-sensitively; for example "/app/ReqBrowser_Page.jsp" matches through "Browser". The
   * initial true is always overwritten by one of the two branches. It is only used when the
   * session is not logged in, to choose the popup login script.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
      boolean isPopupPage = true;
      
      String uriString = request.getRequestURI();
      
      if (uriString.indexOf("Browser") != -1 || uriString.indexOf("Popup") != -1 || uriString.indexOf("ReqCreateFromAM_Ctl") != -1 || uriString.indexOf("ReqTabbedProp_Ctl") != -1 || uriString.indexOf("CQIntHandler_Ctl") != -1)
      {
          isPopupPage = true;
      }
      else
      {
          isPopupPage = false;
      }
      
      return isPopupPage;
      
  }
  
  /**
   * True only when the request URI contains "_Menu.jsp"; a plain substring test, so the match can
   * fall anywhere in the path.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
      boolean isMenuPage = true;
      
      String uriString = request.getRequestURI();
      
      if (uriString.indexOf("_Menu.jsp") != -1)
      {
          isMenuPage = true;
      }
      else
      {
          isMenuPage = false;
      }
      
      return isMenuPage;
      
  }
  
  /**
   * True when the URI contains "_Ctl.jsp". This page's own URI would match, but in the
   * not-logged-in branch this test runs after the popup, menu and package explorer tests, so
   * "/X_Popup_Ctl.jsp" gets the popup script rather than a forward.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
      boolean isCtlPage = true;
      
      String uriString = request.getRequestURI();
      
      if (uriString.indexOf("_Ctl.jsp") != -1)
      {
          isCtlPage = true;
      }
      else
      {
          isCtlPage = false;
      }
      
      return isCtlPage;
      
  }
   
  /**
   * True when the URI contains "PackageExplorer_Page.jsp"; such pages get the popup login script,
   * like popups.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
      boolean isPkgExplorerNonDisplayPage = true;
      
      String uriString = request.getRequestURI();
      
      if (uriString.indexOf("PackageExplorer_Page.jsp") != -1)
      {
          isPkgExplorerNonDisplayPage = true;
      }
      else
      {
          isPkgExplorerNonDisplayPage = false;
      }
      
      return isPkgExplorerNonDisplayPage;
      
  }
  
  /*
   * Pages that get the popup login script instead of remembering the
   * requested page when the session is not logged in.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
      // Starts false and becomes true for a URI containing "MainFrame.jsp", or for a query string
      // containing "Export" anywhere (for example "?action=ExportView"). A null query string is
      // checked first, so it cannot throw here.
      boolean isNotValidPage = false;
      
      String uriString = request.getRequestURI();
      
      if (uriString.indexOf("MainFrame.jsp") != -1 || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1))
      {
          isNotValidPage = true;
      }
      
      return isNotValidPage;
      
  }
  
  /**
   * Looks only at the cookie name "OnlineDocRequest" and ignores its value. When the request has
   * no cookies, the servlet API returns null from getCookies, the loop throws, and the catch turns
   * that into false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    
    boolean isOnlineDocRequestPage = false;
    
      try {
        
        Cookie[] cookies = request.getCookies();
        
        for (int cDx = 0; cDx < cookies.length; ++cDx) {
            
            Cookie cookie = cookies[cDx];
            
            if (cookies[cDx].getName().equals("OnlineDocRequest")) {
                
                isOnlineDocRequestPage = true;
                break;
                
            }
            
        }
        
      }
      catch (Exception exc) {
        
        isOnlineDocRequestPage = false;
        
      }
      
      return isOnlineDocRequestPage;
      
  }
  
  // Gets parameter through the session's ServGetParams.
  private static String getParameter(PageContext context, String paramName)
  {
      // Precondition: s_svGetParams must already be in session scope. _jspService creates it
      // before its first call to this helper; without it, the call fails with a
      // NullPointerException.
      return ((ServGetParams)context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(context, paramName);
  }
  
  /**
   * Multi-valued counterpart of getParameter, with the same precondition on the session's
   * s_svGetParams.
   */
  private static String[] getParameterValues(PageContext context, String paramName)
  {
      return ((ServGetParams)context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(context, paramName);
  }
   
  
/**
   * Get helpful error message when the header of the CSV file is incorrectly formatted
   * @return error message
   *
   */
  public String getHeaderFormatError(BeanResource refRes)
  {
	  // Joins six resource strings with <br> separators, with a blank line (<br><br>) after the
	  // second and the fifth. The result is passed to p_svRedir.showError when validation returns
	  // status 6.
	  StringBuffer sberrmsg = new StringBuffer();
	  sberrmsg.append( refRes.resStr(110015) ).append("<br>");
	  sberrmsg.append( refRes.resStr(110016) ).append("<br><br>");
	  sberrmsg.append( refRes.resStr(110017) ).append("<br>");
	  sberrmsg.append( refRes.resStr(110018) ).append("<br>");
	  sberrmsg.append( refRes.resStr(110019) ).append("<br><br>");
	  sberrmsg.append( refRes.resStr(110020) );
  
	  return sberrmsg.toString();
  }
  
 

  /**
   * These character arrays are written to the response unchanged. Arrays 0, 1 and 11–14 hold only
   * line breaks and spaces, and their order matters only for the exact text of the page.
   */
  private static final char[] _jsp_string0 = "\r\n".toCharArray();
  private static final char[] _jsp_string1 = " ".toCharArray();
  /**
   * Arrays 2–4 form the page sent to popup-type requests that are not logged in. If the window has
   * an opener, the opener's top frame loads Login_Page.jsp and this window closes after a 300 ms
   * timer; otherwise this window's own top frame loads the login page.
   */
  private static final char[] _jsp_string2 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] _jsp_string3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] _jsp_string4 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * Arrays 5–10 form the login redirect script for ordinary pages. Array 7 opens a location ending
   * in "Login_Page.jsp?" and array 8 closes it around the query string printed between them; array
   * 9 is the variant used when there is no query string.
   */
  private static final char[] _jsp_string5 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string7 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] _jsp_string8 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string10 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jsp_string11 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_string12 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_string13 = " \r\n".toCharArray();
  private static final char[] _jsp_string14 = "\r\n\r\n\r\n".toCharArray();
  /**
   * Arrays 15 and 16 open the result page and define handleOverload, whose confirm text is printed
   * between them. Accepting the dialog loads CSVImport_ReqType_Page.jsp, declining returns to
   * CSVImport_Page.jsp. Array 17 calls that function and array 18 closes the page.
   */
  private static final char[] _jsp_string15 = "\r\n \r\n<HTML>\r\n<HEAD>\r\n\t<script type=\"text/javascript\">\r\n\t\tfunction handleOverload() {\r\n\t\t\tvar confirmation = confirm(\"".toCharArray();
  private static final char[] _jsp_string16 = "\");\r\n\t\t\tif(confirmation) {\r\n\t\t\t\twindow.location = \"CSVImport_ReqType_Page.jsp\";\r\n\t\t\t}\r\n\t\t\telse {\r\n\t\t\t\twindow.location = \"CSVImport_Page.jsp\";\r\n\t\t\t}\r\n\t\t}\r\n\t</script>\r\n".toCharArray();
  private static final char[] _jsp_string17 = "\r\n\t<script type=\"text/javascript\">\r\n\t\thandleOverload();\r\n\t</script>\r\n\t".toCharArray();
  private static final char[] _jsp_string18 = "\r\n</HEAD>\r\n</HTML>".toCharArray();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    
    
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a page context with a session, an 8192-byte buffer and auto-flush. Because output
      // is buffered, a later forward or clearBuffer can still discard what has been written so
      // far.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      




      out.write(_jsp_string0);
 
// The content type is overridden to UTF-8, and the request encoding is set before any parameter is
// read, since in the servlet API the request encoding only affects parameters read after it is
// set.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");

String sUserAgent = request.getHeader("USER-AGENT");
if (null != sUserAgent && -1 != sUserAgent.indexOf("MSIE")) {
//Initialize the headers for the servlet.
	response.setHeader("Cache-Control",  "no-cache, no-store, must-revalidate"); // HTTP 1.1
	response.setHeader("Pragma","no-cache");  // HTTP 1.0
	response.setDateHeader ("Expires", 0);    // Prevents caching at the proxy server
}
else {
//Initialize the headers for the servlet.
	response.setHeader("Cache-Control",  "no-cache, no-store, must-revalidate"); // HTTP 1.1
	response.setHeader("Pragma","no-cache");  // HTTP 1.0
	response.setDateHeader ("Expires", 0);    // Prevents caching at the proxy server
}

      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
      out.write(_jsp_string0);
 




// Verify login

Boolean boolLogin = (Boolean)session.getAttribute("s_bLogin");
// Only a Boolean true stored under s_bLogin counts as logged in. A missing attribute or false goes
// to the not-logged-in branch near the end of the method.
if (boolLogin != null && boolLogin.booleanValue()){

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
      out.write(_jsp_string0);


// Include bean 'Application' in global scope.
 


BeanApplication g_bnApplication;
// Application-scope beans are looked up and created inside synchronized(application), so two
// concurrent first requests cannot each create and store their own instance. Session-scope beans
// below use the same pattern locked on the session, and page-scope beans locked on the page
// context.
synchronized(application)
{
	g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); 
	if (g_bnApplication == null)
	{
		g_bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE); 
	}
}


      out.write(_jsp_string0);

// Include bean 'Resource' in global scope.
 


BeanResource g_bnResource;
synchronized(application)
{
	g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); 
	if (g_bnResource == null)
	{
		g_bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE); 
	}
}


      out.write(_jsp_string0);

// Include bean 'Trace' in page scope.
 


BeanTrace p_bnTrace;
// Page-scope attributes belong to this request's page context, so page-scope beans such as this
// one are in practice created afresh on every request.
synchronized (pageContext) // BeanTrace must be allocated for each page.
{
	p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (p_bnTrace == null)
	{
		p_bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'HTMLUtils' in session scope.
 


/*
 * Utilities for HTML output
 */
BeanHTMLUtils s_bnHTMLUtils;
synchronized (session) // BeanHTMLUtils must be allocated for each session.
{
	s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (s_bnHTMLUtils == null)
	{
		s_bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'Redir' in page scope.
 


/*
 * Redirection service.
 */
ServRedir p_svRedir;
synchronized (pageContext) // ServRedir must be allocated for each page.
{
	p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (p_svRedir == null)
	{
		p_svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'Refresh' in session scope.
 


/*
 * Refresh service.
 */
ServRefresh s_svRefresh;
synchronized (session) // ServRefresh must be allocated for each session.
{
	s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null)
	{
		s_svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'Session' in session scope.
 


/*
 * Session related utilities.
 */
ServSession s_svSession;
synchronized (session) // ServSession must be allocated for each session.
{
	s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null)
	{
		s_svSession = new ServSession();
		pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'GetParams' in session scope.
 


/*
 * Gets URL parameters.
 */
ServGetParams s_svGetParams;
synchronized (session) // ServGetParams must be allocated for each session.
{
	s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null)
	{
		s_svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'TabbedReqProps' in page scope.
 


/*
 * Page scope a tabbed req props worker servlet.
 */
ServTabbedReqProps s_svTabbedReqProps;
synchronized (pageContext) // ServTabbedReqProps must be allocated for each page.
{
	s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null)
	{
		s_svTabbedReqProps = new ServTabbedReqProps();
		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'Location' in page scope.
 


/*
 * Location of RequisitePro servlet.
 */
ServLocation p_svLocation;
synchronized (pageContext) // ServLocation must be allocated for each page.
{
	p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null)
	{
		p_svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'MainFrame' in session scope.
 


/*
 * Bean for the RequisiteWeb main frame.
 */
BeanMainFrame s_bnMainFrame;
synchronized (session) // BeanMainFrame must be allocated for each session.
{
	s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (s_bnMainFrame == null)
	{
		s_bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'Cookies' in session scope.
 


/*
 * ReqWeb cookies finder.
 */
ServCookies p_svCookies;
synchronized (session) // ServCookies must be allocated for each session.
{
	// Stored in session scope despite its p_ prefix, so one instance is reused across all requests
	// of a session.
	p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
	if (p_svCookies == null)
	{
		p_svCookies = new ServCookies();
		pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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





	
// Include bean 'Help' in global scope.
 


/*
 * Provides info for the RequisiteWeb online help.
 */
BeanHelp g_bnHelp;
synchronized(application)
{
	g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (g_bnHelp == null)
	{
		g_bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Help initialization depends on g_bnResource, which this method initializes only further down.
// The check therefore runs on every request, so a help bean left uninitialized is tried again the
// next time.
if (!g_bnHelp.getInitialized())
{
	g_bnHelp.initialize( g_bnResource );
}
if (!g_bnHelp.getInitialized())
{
	p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
}

g_bnHelp.setServletContext( application);
g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );



      out.write(_jsp_string11);
      out.write(_jsp_string0);


// Link beans to servlets/context/session
s_bnHTMLUtils.setServletContext( application);
s_bnHTMLUtils.setSession( session);
p_bnTrace.setServletContext( application);
p_bnTrace.setSession( session);
s_bnMainFrame.setServletContext( application);
s_bnMainFrame.setSession( session);

// Set debugging level using the 'log' parameter
String s_strLog = (String)session.getAttribute( "log");
if (s_strLog == null)
{
    s_strLog = getParameter( pageContext, "log");
    session.setAttribute("log", s_strLog);
}
if (s_strLog != null)
{
	try
	{ 
		// A value above zero turns traces on: "1" enables them and "0" or "-2" disables them. A
		// non-numeric value such as "abc" throws, the exception is swallowed, and the trace
		// setting keeps its current value.
		p_bnTrace.setShowTraces( 0 < Integer.parseInt( s_strLog ) );
	}
	catch (Exception e)
	{}
}
// Link beans to the debugging trace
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

// Initialize beans as needed
if (!p_svRedir.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize( pageContext );
}
else
{
	p_svRedir.setPageContext( pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}




      // Flushes the traces collected so far into the page output; traces accumulate in the beans
      // until outputTraces is called.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());





	
if (!g_bnApplication.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// Locate config.txt
	String sConfigFilePath = pageContext.getServletContext().getRealPath("/");
	// Builds the config path from the web root. For example, a root of "/srv/app" becomes
	// "/srv/app/" and then "/srv/app/WEB-INF/classes/config.txt".
	if (!sConfigFilePath.endsWith(java.io.File.separator))
	{
		sConfigFilePath += java.io.File.separator;
	}
	sConfigFilePath += "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath );

	// Does config.txt exist?
	java.io.File f_config = new java.io.File( sConfigFilePath);
	// A missing or unreadable config file stops the page here after the error is shown. The outer
	// finally still releases the page context.
	if (!f_config.exists() || !f_config.canRead())
	{
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());
		return;
	}

	// Use config.txt to init g_bnApplication
	try
	{
		// A failure while reading the config is only traced; the page continues, and the
		// application bean stays uninitialized, so the next request tries again.
		g_bnApplication.setServletContext( application );
		g_bnApplication.initialize( sConfigFilePath ); 
		g_bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch (Exception e)
	{
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}
}



      out.print(p_bnTrace.outputTraces());
      out.print(g_bnApplication.outputTraces());





	
// Must run after the application bean is initialized, because the resource locale's language and
// country come from that bean's configuration.
if (!g_bnResource.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try
	{
		g_bnResource.setServletContext( application );
		g_bnResource.initialize( new java.util.Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()) );
	}
	catch (Exception e)
	{
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}



      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());





	
if (!s_svRefresh.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize( pageContext );
}
else
{
	s_svRefresh.setPageContext( pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}



      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());





	
if (!s_svSession.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize( pageContext );
}
else
{
	s_svSession.setPageContext( pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}



      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());





	
// HTML utilities get the context and session again right before initialize, because initialization
// here takes no page context.
if (!s_bnHTMLUtils.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	s_bnHTMLUtils.setServletContext( application );
	s_bnHTMLUtils.setSession( session );
	s_bnHTMLUtils.initialize();
}


      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());



	
if (!p_svLocation.getInitialized())
{
	p_svLocation.initialize( pageContext );
}
else
{
	p_svLocation.setPageContext( pageContext);
}


// Initialize s_svGetParams
if(!s_svGetParams.getInitialized())
{
	s_svGetParams.initialize(pageContext);
}
else
{
    s_svGetParams.setPageContext(pageContext);
}

// Initialize s_svTabbedReqProps
if(!s_svTabbedReqProps.getInitialized())
{
	s_svTabbedReqProps.initialize(pageContext);
}
else
{
    s_svTabbedReqProps.setPageContext(pageContext);
}


// Initialize Main Frame
if (!s_bnMainFrame.getInitialized())
{
	s_bnMainFrame.initialize();
}
else
{
	// Set the frameset correctly based on current.
	s_bnMainFrame.processContentFrame( request, g_bnHelp);
}

// Initialize p_svCookies
if (!p_svCookies.getInitialized()) {
    p_svCookies.initialize( pageContext );
} else {
    p_svCookies.setPageContext( pageContext );
}
// Tracing for the cookie bean is set after its initialization, unlike most other beans above,
// which get the flag before they are initialized.
p_svCookies.setShowTraces( p_bnTrace.getShowTraces() );

  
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
      out.write(_jsp_string11);
      out.write(_jsp_string0);

// Include bean 'RPXPoolManager' in global scope.
 


RPXPoolManager s_bnRPXPoolMgr;
synchronized(application)
{
	s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE); 
	if (s_bnRPXPoolMgr == null)
	{
		s_bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE); 
	}
}


      out.write(_jsp_string0);

// Include bean 'Proj' in session scope.
 


/*
 * Handles interactions with RequisitePro.
 */
ServProject s_svProj;
synchronized (session) // ServProject must be allocated for each session.
{
	s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (s_svProj == null)
	{
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'User' in session scope.
 


/*
 * User related utilities.
 */
ServUser s_svUser;
synchronized (session) // ServUser must be allocated for each session.
{
	s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (s_svUser == null)
	{
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'PkgExplorer' in session scope.
 


/*
 * Package explorer worker servlet.
 */
ServPkgExplorer s_svPkgExplorer;
synchronized (session) // ServPkgExplorer must be allocated for each session.
{
	s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (s_svPkgExplorer == null)
	{
		s_svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string14);
      


// Trims the RPX connection settings read from the application configuration; a null setting would
// throw here and reach the page's exception handler.
String rpxUserID = g_bnApplication.getRPXUserID().trim();
String rpxDomain = g_bnApplication.getRPXDomain().trim();
String rpxServerName = g_bnApplication.getRPXServerName().trim();
String rpxPassword = g_bnApplication.getRPXPassword().trim();
int enumRelProjOption = 0;

s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );


// Only "1" or "2" is accepted as the install type. Any other value, or a failure while reading it,
// shows the error built from resource strings 85500 and 85303 and stops the page.
String sInstallType = "1";
try
{
	String argType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: " + argType);
	
	if (argType.equals("1") || argType.equals("2"))
	{
		 sInstallType = argType.trim();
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




// The project, user and package explorer servlets share one initialize-or-rebind loop. Their
// traces are printed before the check, so the reason for a failure reaches the output before the
// page stops.
ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer  };
for (int i = 0; i < servlets.length; i++)
{
	ServReqWebServlet s = servlets[i];
	if (!s.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		s.initialize( pageContext );
	}
	else
	{
		s.setPageContext( pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	// Output traces
	out.print(p_bnTrace.outputTraces());
        out.print(s.outputTraces());
	// A servlet still uninitialized after initialize halts the page silently, with only the trace
	// already printed.
	if (!s.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

// Determine whether this is an online document request (parameter or cookie).

boolean isOnlineDocReq = getParameter( pageContext, "OnlineDocRequest") != null;

// Remember the session's JSESSIONID cookie, except on the login controller
try {
  String sCurrentPage = request.getServletPath();

  // substring(1) drops the leading '/' of the servlet path. The session cookie is remembered only
  // once per session and never while on Login_Ctl.jsp.
  if ( sCurrentPage.substring( 1, sCurrentPage.length() ).indexOf("Login_Ctl.jsp") == -1
    && session.getAttribute("s_oJSESSIONID") == null ) {
    
    session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()) );
  }

  try {
    isOnlineDocReq = isOnlineDocReq || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");   
  } catch (Exception exc) { }
    
  // The flag is stored in page scope as p_sOnlineDocRequest for code that reads it later in this
  // request; it is not stored when the cookie lookup above throws first.
  pageContext.setAttribute("p_sOnlineDocRequest", new Boolean( isOnlineDocReq ), PageContext.PAGE_SCOPE);
  
}
catch (Exception exc) {
  p_bnTrace.trace("JSESSIONID cookie is not set" + exc);
}

 

      out.write(_jsp_string0);
      out.write(_jsp_string11);
      out.write(_jsp_string0);
      out.write(_jsp_string0);

// Include bean 'Util' in page scope.
 


/*
 * Support utilities.
 */
BeanUtil p_bnUtil;
synchronized (pageContext) // BeanUtil must be allocated for each page.
{
	p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if (p_bnUtil == null)
	{
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'Upload' in page scope.
 


/*
 * Handles document uploads.
 */
BeanUpload p_bnUpload;
synchronized (pageContext) // BeanUpload must be allocated for each page.
{
	p_bnUpload = (BeanUpload)pageContext.getAttribute("p_bnUpload", PageContext.PAGE_SCOPE);
	if (p_bnUpload == null)
	{
		p_bnUpload = new BeanUpload();
		pageContext.setAttribute("p_bnUpload", p_bnUpload, PageContext.PAGE_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'Doc' in session scope.
 


/*
 * RequisitePro doc (views) rpx related utilities.
 */
ServDoc s_svDoc;
synchronized (session) // ServDoc must be allocated for each session.
{
	s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
	if (s_svDoc == null)
	{
		s_svDoc = new ServDoc();
		pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string0);

// Include bean 'CSVImport' in session scope.
 


/*
 * Validates and parses uploaded .csv files.
 */
BeanCSVImport p_bnCSVImport;
// Despite its p_ prefix, the CSV import bean is kept in session scope, so the parsed rows stay
// available to the next pages in the same session.
synchronized (session) // BeanCSVImport must be allocated for each session.
{
	p_bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
	if (p_bnCSVImport == null)
	{
		p_bnCSVImport = new BeanCSVImport();
		pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE);
	}
}


      out.write(_jsp_string11);
      
 
 
 RPXPool oRPXPool = null; 
 RPXInstance oRPXInstance = null;

 Project oProject;
 
 // The pool is chosen by the session's extended project file path, and an instance is taken from
 // it under the name "CSVImport_Page.jsp".
 oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
 oRPXInstance = oRPXPool.getRPX("CSVImport_Page.jsp");
 
 boolean bProjectReady = false;
 try {
 // If the instance already has a project open, it is reused: project info is re-read and the login
 // user is checked against the session's credentials. Otherwise the project is opened with the
 // session's file path, host ID, credentials and related-project option. In both cases the session
 // records the project's GUID.
 oProject = oRPXInstance.getProject();
 
 if (oProject != null) {
	 s_svProj.readProjInfo(oRPXInstance);
	 s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD()); 
	 s_svSession.setProjGUID(oProject.getGUID());
 }
 else {
	 oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
	 s_svProj.readProjInfo(oRPXInstance); // set the current project in session
	 s_svSession.setProjGUID(oProject.getGUID());
 }
 bProjectReady = true;
 }
 finally {
	 // bProjectReady is set only after both branches succeed. So if opening or reading the project
	 // throws, the instance goes back to the pool here, and the exception then reaches the page's
	 // Throwable handler.
	 if (!bProjectReady) {
		 p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
	 }
 }


	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
	if (!s_svDoc.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize( pageContext );
	}
	else
	{
		s_svDoc.setPageContext( pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
	}
	// Output traces
	out.print(p_bnTrace.outputTraces());
        out.print(s_svDoc.outputTraces());		


  // Connections are maintained in the JSP page scope
  synchronized (pageContext) {
	pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
  }

  
      out.write(_jsp_string13);
      
  // Only defines the confirm function, with resource string 110021 as its prompt. It runs only
  // when the script in _jsp_string17 is written further down.
  out.write(_jsp_string15);
  out.print(g_bnResource.resStr(110021));
  out.write(_jsp_string16);

 try {
    
  // A project with no requirement types cannot take an import, so the instance is released and
  // error 110014 is shown before any upload happens.
  if( 0 == oProject.getReqTypes().getCount() ) {
    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
    p_svRedir.showError(g_bnResource.resStr(110014), null);
    return;
  }

    p_bnUpload.setServletContext( application );
    p_bnUpload.setSession( session );
    p_bnUpload.setShowTraces(p_bnTrace.getShowTraces());



    p_bnTrace.trace("Trying to get the Document Directory");	
    p_bnTrace.outputTraces(); // Output traces
    
    // Get the temp import directory path from s_svDoc
    String sPath ="";
    try 
    {
	// The import folder is the session's temporary offline directory followed by "import". For
	// example, "/tmp/s1/" gives "/tmp/s1/import", which mkdirs creates if needed, and a separator
	// is appended so file names can be concatenated onto it.
	sPath = s_svDoc.getTempOfflineDir(pageContext) + "import";

	// Create the temp folders
	File oImportDir = new File(sPath);
	oImportDir.mkdirs();
	sPath += File.separator;
	
	p_bnTrace.trace("CSV Import Directory" +  sPath); 
	p_bnTrace.trace("Content Type " +  request.getContentType()); 
    }
    catch (Exception e)
    {
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
	p_bnTrace.trace("CSVImport_Ctl.jsp: Exception occured while getting the temp import upload dir" + e);
	
	p_bnTrace.outputTraces();
	p_svRedir.outputTraces();
	
	p_svRedir.showError(g_bnResource.resStr(110002) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "CSVImport_Page.jsp");
	return;
    }
    
    // Upload the source CSV file
    p_bnTrace.trace("Trying to upload the offline directory");	
    p_bnTrace.outputTraces();
	
    try {
	// The upload writes the multipart request's file into sPath. A FileNotFoundException is
	// reported with the bare invalid-file message, and any other failure adds the exception text.
	p_bnUpload.upload( request, sPath );	
    }
    catch (FileNotFoundException e)
    {	
        // The user selected an invalid source file
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
	p_bnTrace.trace("User has entered the invalid source CSV file");

	p_bnTrace.outputTraces();
	p_svRedir.showError(g_bnResource.resStr(110002), "CSVImport_Page.jsp");
	return;
    }
    catch (Exception e)
    {
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
	
	p_bnTrace.trace("Exception occurred while uploading the source CSV File" + e);
	sPath = "CSVImport_Page.jsp";

	p_bnTrace.outputTraces();
	p_svRedir.outputTraces();
	
	p_svRedir.showError(g_bnResource.resStr(110002) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), sPath);
	return;
    }
    p_bnTrace.trace("Done uploading the source document ");	
    p_bnTrace.outputTraces();
	
    // The stored file's path is the import folder plus the form field "filename". An absent field
    // would produce a path ending in "null".
    String sCsvFilePAth = sPath + p_bnUpload.getFieldValue("filename"); 
    
    // The uploaded file must lie within the import directory
    File oImportDirCanonical = new File(sPath).getCanonicalFile();
    File oCsvFileCanonical = new File(sCsvFilePAth).getCanonicalFile();
    if (!oCsvFileCanonical.getPath().startsWith(oImportDirCanonical.getPath() + File.separator))
    {
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
	p_bnTrace.trace("CSV file is not located in the import directory");

	p_bnTrace.outputTraces();
	p_svRedir.showError(g_bnResource.resStr(110002), "CSVImport_Page.jsp");
	return;
    }
    
    // Validate and parse the uploaded file
    p_bnTrace.trace("ImportCSV: Validate the CSV file");	
    int iStatus = p_bnCSVImport.validateCSV(pageContext, sCsvFilePAth);

                 
    // Release oRPXInstance
    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
    // Check the status 
    if (BeanCSVImport.validationComparision(iStatus, 2) )
    {
	switch ( iStatus ) {			
	    case 6: 
		p_svRedir.showError(getHeaderFormatError(g_bnResource), "CSVImport_Page.jsp");
		break;
			
	    case 10:
		p_svRedir.showError(g_bnResource.resStr(110003), "CSVImport_Page.jsp");
		break;
			
	    default: 
		p_svRedir.showError(g_bnResource.resStr(110002), "CSVImport_Page.jsp");
	}
	return;
     }
		
     // delete the uploaded CSV file from the WebContainer
     File oFileCSVFile = new File(sCsvFilePAth);		
     // Reached only after validation passes. The rows are read from p_bnCSVImport below, so the
     // file on disk is no longer needed.
     oFileCSVFile.delete();
		
     // More than 101 parsed entries triggers the confirm script: 102 entries ask the user, while
     // 101 go straight to the requirement-type page. The direct path also sets the main frame's
     // content URL, so the frameset shows that page.
     if(p_bnCSVImport.getParsedCSV().size() > 101) {
    	  out.write(_jsp_string17);
    	  
      }
      else {
    	  s_bnMainFrame.setContentFrameURL("CSVImport_ReqType_Page.jsp");    	  
    	  p_svRedir.reqWebReDir("CSVImport_ReqType_Page.jsp");
      } 
  }
  catch (Exception e)
  {
    // Any exception in the import block releases the instance and shows the exception text. It is
    // also reached for exceptions thrown after the release above.
    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Ctl.jsp");
    p_bnTrace.trace("Exception occured in DocImport_Ctl.jsp" + e);
    
    p_bnTrace.outputTraces();
    p_svRedir.showError(e.toString(), "CSVImport_Page.jsp"); 

    return;     
  }	
  
      // Closes the page opened in _jsp_string15; on the direct redirect path the page consists
      // only of the function definition.
      out.write(_jsp_string18);

} 
else {
     
      
     // The not-logged-in branch checks, in this order: the OnlineDocRequest cookie (name only),
     // then the package explorer, popup, menu and MainFrame/Export tests, then "_Ctl.jsp" pages,
     // and finally all other pages. The first match wins.
     if (isOnlineDocRequest(request)) {
         
         // Forward request to page that will check for active session ID.
         
            out.write(_jsp_string1);
            
         // Forwarding discards the buffered output and hands the request to the page that binds it
         // to an active session.
         pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
         
     }
     else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
         
         // Forward request to popup window on client.
         
             
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string4);

     } 
     else if (isCtl(request)) {
         
         // Forward request to top-level frame on client.
         
            out.write(_jsp_string1);
            
         // A _Ctl.jsp page is forwarded straight to the login page without remembering the
         // requested URL.
         pageContext.forward("Login_Page.jsp");
         
     }
     else {
         
         // Set login request page and forward.
         
         String s_sRequestPage = request.getRequestURI();
         if (request.getQueryString() != null) {
           s_sRequestPage += "?" + request.getQueryString();
         }
         // The full URI plus query string is remembered for after login, with the first
         // "showMainFrame=true" removed. For example, "/a/X_Page.jsp?showMainFrame=true&id=4" is
         // stored as "/a/X_Page.jsp?&id=4".
         session.setAttribute("s_sRequestPage", s_sRequestPage.replaceFirst("showMainFrame=true","") );
             
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      
 	String queryString = request.getQueryString();

    // A fresh local BeanHTMLUtils is used here, because the session bean is set up only in the
    // logged-in branch. The query string is HTML-encoded before being printed into the script.
    BeanHTMLUtils s_bnHTMLUtils = new BeanHTMLUtils();
	if(queryString != null)
	{
		queryString = s_bnHTMLUtils.getHTMLEncode(queryString);
		// Turn encoded ampersands back into parameter separators.
		queryString = queryString.replaceAll("&AMP;", "&");
	
      out.write(_jsp_string7);
      out.print(queryString);
      out.write(_jsp_string8);

	}
	else
	{
	
      out.write(_jsp_string9);

	}
	
      out.write(_jsp_string10);

}
}
    } 
    catch( Throwable t ) {
      // Any throwable other than SkipPageException clears the buffered output and is passed to the
      // page context's error handling. A skip exception ends the page quietly, apart from an
      // optional stack trace.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns above, so the page context is always
      // handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static ProtectedFunctionMapper _jspx_fnmap_0 = null;
}
