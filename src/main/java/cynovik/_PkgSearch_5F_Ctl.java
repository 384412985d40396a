/*
 * Answers a package search request. It checks that the session is logged in, then restores or
 * creates the helper objects it needs from application, session and page scope and initializes
 * them. It then redirects to the search page with a query rebuilt from the SearchString,
 * SearchContext and SearchCriteria parameters. _jspService is the single entry point, and the
 * static URI and cookie tests decide how a request without a login is answered before any helper
 * is touched. Each helper is found by attribute name under a lock on its scope object, so an
 * application- or session-scope helper is created once per scope and reused by later requests.
 * SearchContext 2 with a blank search string bounces back to this control with context 1, and
 * context 3 first opens the project through a pooled RPX instance and syncs the package explorer
 * to the chosen node.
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
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Serves the page through _jspService; the three JspClassInformation methods return the static
 * values set in the static block below.
 */
public final class _PkgSearch_5F_Ctl extends HttpJspBase
    implements JspClassInformation {


    /**
     * Page paths this page depends on, each followed by stamp fields separated by '^';
     * getDependants returns this array itself, so every caller shares the same instance.
     */
    private static String _jspx_dependants[];
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;
  static {
        // Six entries, filled once when the class is loaded.
        _jspx_dependants = new String[6];
            _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
            _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
            _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
            _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
            _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
            _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
    }
    
    public String[] getDependants() {
        return _jspx_dependants;
    }

  public String getVersionInformation() {
        return _jspx_classVersion;
    }

  public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Static text pieces written to the response, built as char arrays once at class load and
     * passed to JspWriter.write(char[]).
     */
    private final static char _jsp_string1[] = "\r\n".toCharArray();
    private final static char _jsp_string2[] = " ".toCharArray();
    private final static char _jsp_string3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * Script for the popup case: when the window has an opener, it focuses the opener, sends the
     * opener's top frame to Login_Page.jsp and closes itself after a 300 ms timeout; otherwise the
     * window's own top frame goes to Login_Page.jsp.
     */
    private final static char _jsp_string4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private final static char _jsp_string5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private final static char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private final static char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * Together with _jsp_string9, this wraps the encoded query string so the login page receives
     * it after '?'; _jsp_string10 is the variant with no query.
     */
    private final static char _jsp_string8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private final static char _jsp_string9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private final static char _jsp_string12[] = "\r\n\r\n".toCharArray();
    private final static char _jsp_string13[] = "\r\n\t\t\r\n".toCharArray();
    private final static char _jsp_string14[] = " \r\n".toCharArray();
    private final static char _jsp_string15[] = "\r\n\r\n\r\n".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;
/**
 * True when the request URI contains any of five substrings anywhere in it, so for example
 * '/app/ReqTabbedProp_Ctl.jsp' matches; without a login, such a page gets the opener-aware script
 * instead of a forward.
 */
private static boolean isPopup(HttpServletRequest request)
	{
	String strRequest = request.getRequestURI();
	return (strRequest.indexOf("Browser") != -1) ||
		(strRequest.indexOf("Popup") != -1) ||
		(strRequest.indexOf("ReqCreateFromAM_Ctl") != -1) ||
		(strRequest.indexOf("ReqTabbedProp_Ctl") != -1) ||
		(strRequest.indexOf("CQIntHandler_Ctl") != -1);
	}

/**
 * Substring test on the URI only; getRequestURI holds no query string, so a menu name passed as a
 * parameter does not count.
 */
private static boolean isMenu(HttpServletRequest request)
	{
	String strRequest = request.getRequestURI();
	return strRequest.indexOf("_Menu.jsp") != -1;
	}

/**
 * Any URI containing '_Ctl.jsp' counts, including '/PkgSearch_Ctl.jsp' itself; without a login, a
 * control is forwarded to Login_Page.jsp.
 */
private static boolean isCtl(HttpServletRequest request)
	{
	String strRequest = request.getRequestURI();
	return strRequest.indexOf("_Ctl.jsp") != -1;
	}

/**
 * True for the package explorer page, which is answered with the popup-style login script when
 * there is no login.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
	String strRequest = request.getRequestURI();
	return strRequest.indexOf("PackageExplorer_Page.jsp") != -1;
	}

/**
 * The query test is also a substring match, so any query containing 'Export' anywhere, such as
 * 'mode=ExportAll', makes this true.
 */
private static boolean isNotValid(HttpServletRequest request)
	{
	String strRequest = request.getRequestURI();
	return strRequest.indexOf("MainFrame.jsp") != -1 ||
		(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
	}

/**
 * Only the presence of the cookie matters, not its value. When the request carries no cookies,
 * getCookies returns null; the exception from reading its length is caught and the result is
 * false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request)
	{
	try
	{
	Cookie[] arCookies = request.getCookies();
	for (int i = 0; i < arCookies.length; i++) {
		if  (arCookies[i].getName().equals("OnlineDocRequest"))
		 	{
			return true;		
		 	}
		}
	return false;
	} catch (Exception e) { return false;}
	}

/**
 * Reads a parameter through the session's ServGetParams instead of the request. The attribute has
 * to exist in session scope, which holds once the helper block in _jspService has stored it;
 * reading it earlier would throw a NullPointerException on the null cast result.
 */
private static String getParameter(PageContext pc, String param)
	{
	return ((ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pc, param);
	}

/**
 * Same session-scope lookup as getParameter, for parameters that can have several values.
 */
private static String[] getParameterValues(PageContext pc, String param)
	{
	return ((ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pc, param);
	}
  /**
   * Runs the whole request in a fixed order: headers, login gate, common helpers, RPX helpers,
   * then the search redirect. Each exit is a return or a forward, and the finally block releases
   * the page context on all of them.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session (true), an 8192-character buffer and autoflush; the buffer keeps the
      // response uncommitted, so the forwards below and the clearBuffer in the catch can still
      // discard text written so far.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      JspWriter _out = out;
      _out.write(_jsp_string1);
      // All browsers                                    
      response.setContentType("text/html;charset=UTF-8");         
      // Must run before any parameter is read, or the request body is not decoded as UTF-8.
      request.setCharacterEncoding("UTF-8");                      
      String agent = request.getHeader("USER-AGENT");             
      // Both branches set the same three headers, so every client is told not to cache or store
      // the response, and Expires 0 marks it as already expired; a change meant for one browser
      // family belongs in its own branch.
      if(agent != null && agent.indexOf("MSIE") != -1){           
      	// Case For IE Browsers                                   
      	// Set cache control for pages not returnable              
      	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      	response.setHeader("Pragma","no-cache");                   
      	response.setDateHeader("Expires",0);                       
      }else{                                                      
      	// Case For Mozilla Clients                               
      	// Set cache control for pages not returnable              
      	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      	response.setHeader("Pragma","no-cache");                   
      	response.setDateHeader("Expires",0);                       
        }                                                           
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);

      // Check for  Login

	    Boolean bLogIn = (Boolean)session.getAttribute("s_bLogin");

	    // A missing attribute is treated like false. The first matching test below decides the
	    // answer for a request without a login, and every branch returns.
	    if ((bLogIn == null) || (bLogIn.booleanValue() == false)) {
		    if (isOnlineDocRequest(request)) {
			    _out.write(_jsp_string2);
			    // The space written just before sits only in the buffer; forward clears it, so the
			    // client sees only the target page's output.
			    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			    return;
			    }
			    
		    else	
			    if (isPopup(request) || isPkgExplorerNonDisplay(request) || isMenu(request) || isNotValid(request)) {
				    // Three pieces form one page whose onLoad runs the popup login script held in
				    // _jsp_string4.
				    _out.write(_jsp_string3);
				    _out.write(_jsp_string4);
				    _out.write(_jsp_string5);
				    return;
			    }

		    // Reached only when the request is neither an online-doc request nor one of the popup,
		    // explorer, menu or export cases.
		    if (isCtl(request))  {
			    _out.write(_jsp_string2);
			    pageContext.forward("Login_Page.jsp");
			    return;
		    }

		    // Keeps the full URL of the page, query included, in the session. replaceFirst removes
		    // the first 'showMainFrame=true', so '/x.jsp?showMainFrame=true&a=1' is stored as
		    // '/x.jsp?&a=1'.
		    String requestUrl = request.getRequestURI();
		    if (request.getQueryString() != null)
		    	requestUrl = requestUrl + "?" + request.getQueryString();

		    session.setAttribute("s_sRequestPage",requestUrl.replaceFirst("showMainFrame=true", ""));
		    _out.write(_jsp_string6);
		    _out.write(_jsp_string7);
		    String requestString = request.getQueryString();
		    BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
		    // The query is HTML-encoded before being placed inside the script string, and any
		    // '&AMP;' in the encoded text is turned back into '&' so parameter separators survive;
		    // with no query, the top window goes to the login page without parameters.
		    if (requestString != null){
		    requestString = htmlUtils.getHTMLEncode(requestString);
		    requestString = requestString.replaceAll("&AMP;", "&");
		    _out.write(_jsp_string8);
		    _out.print(requestString);
		    _out.write(_jsp_string9);
		    }
		    else
		    {
		    _out.write(_jsp_string10);
		    }
		    _out.write(_jsp_string11);
			    return;
	    	    }

// +----------------------------------------------------------------+
// ! Restore the Objects from Session. If Objects are not created,  !
// ! then create a new object                                        !
// +----------------------------------------------------------------+
      
      _out.write(_jsp_string12);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string12);
      _out.write(_jsp_string1);
 	// Application Object
	   
	   BeanApplication g_bnApplication = null;
	   BeanApplication tmp_g_bnApplication = null;
           // Every helper block follows this pattern: read the attribute, and if it is missing
           // create it and store it. Each block runs under a lock on the object that owns the
           // scope (application, session or pageContext), so two concurrent requests cannot both
           // create an application- or session-scope helper and overwrite each other's.
           synchronized(application) {
          
	       tmp_g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);

	       if (tmp_g_bnApplication == null) {             
		        tmp_g_bnApplication = new BeanApplication();              
		        pageContext.setAttribute("g_bnApplication", tmp_g_bnApplication, pageContext.APPLICATION_SCOPE);
	        }            
           }
	   g_bnApplication = (BeanApplication)tmp_g_bnApplication;
	   
	      
      _out.write(_jsp_string1);
 	// Resource Object

	   BeanResource g_bnResource = null;
	   BeanResource tmp_g_bnResource = null;
	   synchronized(application) {
	   
	       tmp_g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);              
	       if (tmp_g_bnResource == null) {               
	     	        tmp_g_bnResource = new BeanResource();               
		        pageContext.setAttribute("g_bnResource",tmp_g_bnResource,pageContext.APPLICATION_SCOPE);
	       }              
	   }
	   g_bnResource = (BeanResource)tmp_g_bnResource;

      _out.write(_jsp_string1);
 	// Trace Object

	   BeanTrace p_bnTrace = null;
	   BeanTrace tmp_p_bnTrace = null;
	   // A fresh page context starts with no page attributes, so a new BeanTrace is made for each
	   // request; the trace flag comes from the session 'log' value below.
	   synchronized(pageContext) {

	   
		tmp_p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);         
		if (tmp_p_bnTrace == null) {               
			   tmp_p_bnTrace = new BeanTrace();                
			   pageContext.setAttribute("p_bnTrace", tmp_p_bnTrace, pageContext.PAGE_SCOPE);              
		  }       
	   }
		p_bnTrace = (BeanTrace)tmp_p_bnTrace;
	   
	   
      _out.write(_jsp_string1);
 	// HTML Object
	   
	   BeanHTMLUtils s_bnHTMLUtils = null;
	   BeanHTMLUtils tmp_s_bnHTMLUtils = null;	   	   
	   // Session scope: one HTML utility object is shared by every request of the same session.
	   synchronized(session) {

	   tmp_s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);
	   if (tmp_s_bnHTMLUtils == null) {              
		   tmp_s_bnHTMLUtils = new BeanHTMLUtils();		   
		   pageContext.setAttribute("s_bnHTMLUtils", tmp_s_bnHTMLUtils, pageContext.SESSION_SCOPE);
	   }
       }
       s_bnHTMLUtils = (BeanHTMLUtils)tmp_s_bnHTMLUtils;
	   
	    
      _out.write(_jsp_string1);
 	// Redirection Object
	   	   
	   ServRedir p_svRedir = null;
	   ServRedir tmp_p_svRedir = null;
       synchronized(pageContext) {
	   	   	       
	       tmp_p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);       
	       if (tmp_p_svRedir == null) {                
		       tmp_p_svRedir = new ServRedir();                  
		       pageContext.setAttribute("p_svRedir", tmp_p_svRedir, pageContext.PAGE_SCOPE);               
	        }
       }
           p_svRedir = (ServRedir)tmp_p_svRedir;
	   
	   
      _out.write(_jsp_string1);
 	// Refresh Object
	   	   
	   ServRefresh s_svRefresh = null;
	   ServRefresh tmp_s_svRefresh = null;	   
	   synchronized(session) {	   
	   
	         tmp_s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",pageContext.SESSION_SCOPE);
		       
		   if (tmp_s_svRefresh == null) {               
			   tmp_s_svRefresh = new ServRefresh();                  
			   pageContext.setAttribute("s_svRefresh", tmp_s_svRefresh, pageContext.SESSION_SCOPE);               
		  }
	   }
	        s_svRefresh = (ServRefresh)tmp_s_svRefresh;
	   
	   
      _out.write(_jsp_string1);
 	// Session Object
	   	 
	   ServSession s_svSession = null;
	   ServSession tmp_s_svSession = null;	   
	   synchronized(session) {	   	   
	   
	       tmp_s_svSession = (ServSession)pageContext.getAttribute("s_svSession",pageContext.SESSION_SCOPE);
	       
	       if (tmp_s_svSession == null) {                 
		       tmp_s_svSession = new ServSession();                 
		       pageContext.setAttribute("s_svSession", tmp_s_svSession, pageContext.SESSION_SCOPE);               
	       }
	   }
   	         s_svSession = (ServSession)tmp_s_svSession;
	   
	   
      _out.write(_jsp_string1);
 	// GET Parameters object
	   	   
	   ServGetParams s_svGetParams = null;
	   ServGetParams tmp_s_svGetParams = null;	   
	   synchronized(session) {	   	   
	   
		   tmp_s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);
	       	       
		   if (tmp_s_svGetParams == null) {                
			   	tmp_s_svGetParams = new ServGetParams();                    
			   	pageContext.setAttribute("s_svGetParams", tmp_s_svGetParams, pageContext.SESSION_SCOPE);               
		   }	   
	   }
	   s_svGetParams = (ServGetParams)tmp_s_svGetParams;
	   
	   
      _out.write(_jsp_string1);
 	// Tabbed Properties Form Servlet

	   ServTabbedReqProps s_svTabbedReqProps = null;
	   ServTabbedReqProps tmp_s_svTabbedReqProps = null;	   	   
	   synchronized(pageContext) {

		   tmp_s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",pageContext.PAGE_SCOPE);
		  
		   if (tmp_s_svTabbedReqProps == null) {             
		       tmp_s_svTabbedReqProps = new ServTabbedReqProps();             
		       pageContext.setAttribute("s_svTabbedReqProps", tmp_s_svTabbedReqProps, pageContext.PAGE_SCOPE);           
		   }
	    }
	           s_svTabbedReqProps = (ServTabbedReqProps)tmp_s_svTabbedReqProps;
	   
      _out.write(_jsp_string1);
 	// Location Servlet
	   	   
	   ServLocation p_svLocation = null;
	   ServLocation tmp_p_svLocation = null;	   
	   synchronized(pageContext) {	   
	   
	   tmp_p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
	   
	   if (tmp_p_svLocation == null) {             
		   tmp_p_svLocation = new ServLocation();           
		   pageContext.setAttribute("p_svLocation", tmp_p_svLocation, pageContext.PAGE_SCOPE);     
	   }
	   }
	            p_svLocation = (ServLocation)tmp_p_svLocation;

	   
      _out.write(_jsp_string1);
 	// BeanMainFrame
	   
	   BeanMainFrame s_bnMainFrame = null;
	   BeanMainFrame tmp_s_bnMainFrame = null;	   	   
	   synchronized(session) {

		   tmp_s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",pageContext.SESSION_SCOPE);                            
		   if (tmp_s_bnMainFrame == null) {              
			   tmp_s_bnMainFrame = new BeanMainFrame();                  
			   pageContext.setAttribute("s_bnMainFrame", tmp_s_bnMainFrame, pageContext.SESSION_SCOPE);         
	       }
	   }
	          s_bnMainFrame = (BeanMainFrame)tmp_s_bnMainFrame; 
	   
      _out.write(_jsp_string1);
 	// Cookies servlet
	   
	   ServCookies p_svCookies = null;
	   ServCookies tmp_p_svCookies = null;	   	   
	   synchronized(session) {

	   // Stored in session scope, so the same cookie helper serves every request of the session.
	   tmp_p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",pageContext.SESSION_SCOPE);
                          
		   if (tmp_p_svCookies == null) {              
			   tmp_p_svCookies = new ServCookies();                 
			   pageContext.setAttribute("p_svCookies", tmp_p_svCookies, pageContext.SESSION_SCOPE);        
		   }
	   }
	   p_svCookies = (ServCookies)tmp_p_svCookies; 

      _out.write(_jsp_string12);
      _out.write(_jsp_string1);
      _out.write(_jsp_string13);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string14);
      _out.write(_jsp_string12);
      _out.write(_jsp_string1);
      _out.write(_jsp_string12);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
 	// Help Object

	   BeanHelp g_bnHelp = null;
	   BeanHelp tmp_g_bnHelp = null;
	   synchronized(application) {

		   tmp_g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);
		   if (tmp_g_bnHelp == null) {
			   tmp_g_bnHelp = new BeanHelp();
			   pageContext.setAttribute("g_bnHelp", tmp_g_bnHelp, pageContext.APPLICATION_SCOPE);
		   }
	   }
	   g_bnHelp = (BeanHelp)tmp_g_bnHelp;

      _out.write(_jsp_string1);
	   // Help setup needs g_bnResource to be initialized, but g_bnResource.initialize is called
	   // further down. On the very first request this attempt can fail and only leaves a trace,
	   // and a later request tries again because the flag is checked each time.
	   if (!g_bnHelp.getInitialized())
		   g_bnHelp.initialize(g_bnResource);
	   if (!g_bnHelp.getInitialized())
		   p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	   g_bnHelp.setServletContext(application);
	   g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
      _out.write(_jsp_string12);
      _out.write(_jsp_string1);

	   // The servlet context and session are handed over on every request, since these helpers can
	   // outlive the request that created them.
	   s_bnHTMLUtils.setServletContext(application);
	   s_bnHTMLUtils.setSession(session);
	   p_bnTrace.setServletContext(application);
	   p_bnTrace.setSession(session);
	   s_bnMainFrame.setServletContext(application);
	   s_bnMainFrame.setSession(session);

	   // Trace level is kept in the session; first taken from the "log" parameter
	   String strLog = (String)session.getAttribute("log");
	   if (strLog == null) {
		   strLog = getParameter(pageContext, "log");
		   session.setAttribute("log", strLog);
	   }
	   if (strLog != null) {
		   try {
			   p_bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
		   } catch (Exception e) {}
	   }

	   // The one trace flag is copied to each helper so they all trace, or stay silent, together.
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

	   // An initialized helper gets this request's page context instead of being rebuilt; an
	   // uninitialized one is initialized with it.
	   if (!p_svRedir.getInitialized()) {
		   p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		   p_svRedir.initialize(pageContext);
	   } else {
		   p_svRedir.setPageContext(pageContext);
		   p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	   }
      // Trace buffers are printed into the response after each setup step, so their order in the
      // output follows the order of these steps.
      _out.print(p_bnTrace.outputTraces());
      _out.print(p_svRedir.outputTraces());

	   // On the first successful request only, config.txt is located under WEB-INF/classes in the
	   // web app's real path. A separator is added only when missing, so on a '/' system a real
	   // path of '/srv/app' gives '/srv/app/WEB-INF/classes/config.txt' with no doubled slash.
	   if (!g_bnApplication.getInitialized()) {
		   p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		   String strRealPath = pageContext.getServletContext().getRealPath("/");
		   if (!strRealPath.endsWith(File.separator))
			   strRealPath = strRealPath + File.separator;
		   String strConfigFile = strRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		   p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFile);
		   File configFile = new File(strConfigFile);
		   // A missing or unreadable file shows an error that points to the login page and ends
		   // the request. g_bnApplication stays uninitialized, so the next request repeats this
		   // check.
		   if (!configFile.exists() || !configFile.canRead()) {
			   p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFile);
			   p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFile, "Login_Page.jsp");
		      _out.print(p_bnTrace.outputTraces());
		      _out.print(p_svRedir.outputTraces());
			   return;
		   }
		   try {
			   g_bnApplication.setServletContext(application);
			   g_bnApplication.initialize(strConfigFile);
			   g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			   p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		   } catch (Exception e) {
			   g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		   }
	   }
      _out.print(p_bnTrace.outputTraces());
      _out.print(g_bnApplication.outputTraces());

	   if (!g_bnResource.getInitialized()) {
		   p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		   try {
			   g_bnResource.setServletContext(application);
			   // The locale is built from the language and country in the application
			   // configuration, so this step has to follow g_bnApplication's setup.
			   g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		   } catch (Exception e) {
			   g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		   }
	   }
      _out.print(p_bnTrace.outputTraces());
      _out.print(g_bnResource.outputTraces());

	   if (!s_svRefresh.getInitialized()) {
		   p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		   s_svRefresh.initialize(pageContext);
	   } else {
		   s_svRefresh.setPageContext(pageContext);
		   p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	   }
      _out.print(p_bnTrace.outputTraces());
      _out.print(s_svRefresh.outputTraces());

	   if (!s_svSession.getInitialized()) {
		   p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		   s_svSession.initialize(pageContext);
	   } else {
		   s_svSession.setPageContext(pageContext);
		   p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	   }
      _out.print(p_bnTrace.outputTraces());
      _out.print(s_svSession.outputTraces());

	   // Context and session are set again right before initialize, which may depend on them.
	   if (!s_bnHTMLUtils.getInitialized()) {
		   p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		   s_bnHTMLUtils.setServletContext(application);
		   s_bnHTMLUtils.setSession(session);
		   s_bnHTMLUtils.initialize();
	   }
      _out.print(p_bnTrace.outputTraces());
      _out.print(s_bnHTMLUtils.outputTraces());

	   if (!p_svLocation.getInitialized())
		   p_svLocation.initialize(pageContext);
	   else
		   p_svLocation.setPageContext(pageContext);

	   if (!s_svGetParams.getInitialized())
		   s_svGetParams.initialize(pageContext);
	   else
		   s_svGetParams.setPageContext(pageContext);

	   if (!s_svTabbedReqProps.getInitialized())
		   s_svTabbedReqProps.initialize(pageContext);
	   else
		   s_svTabbedReqProps.setPageContext(pageContext);

	   // On the first request of a session the main frame bean is only initialized; from then on,
	   // each request passes through processContentFrame with the help bean.
	   if (!s_bnMainFrame.getInitialized())
		   s_bnMainFrame.initialize();
	   else
		   s_bnMainFrame.processContentFrame(request, g_bnHelp);

	   if (!p_svCookies.getInitialized())
		   p_svCookies.initialize(pageContext);
	   else
		   p_svCookies.setPageContext(pageContext);
	   // The cookie helper gets the trace flag after it is initialized or rebound.
	   p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
      _out.print(p_bnTrace.outputTraces());
      _out.print(p_svLocation.outputTraces());
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string1);
      _out.write(_jsp_string12);
      _out.write(_jsp_string1);
  	// RPX Object Pool Manager
	    	   	   
	   RPXPoolManager s_bnRPXPoolMgr = null;
	   RPXPoolManager tmp_s_bnRPXPoolMgr = null;
	   	   	   
	   // Application scope: one pool manager is shared by all sessions, which is why the lock is
	   // on the application object.
	   synchronized(application) {
	   	   
	   	   tmp_s_bnRPXPoolMgr =  (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
	   
	    
		   if (tmp_s_bnRPXPoolMgr == null) {                      
			   tmp_s_bnRPXPoolMgr = new RPXPoolManager();                     
			   pageContext.setAttribute("s_bnRPXPoolMgr", tmp_s_bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);             
		    }		   
	   }
           	   s_bnRPXPoolMgr = (RPXPoolManager)tmp_s_bnRPXPoolMgr;           
	   
	    
      _out.write(_jsp_string1);
 	// ServProject servlet
	    	   
	   ServProject s_svProj = null;
	   ServProject tmp_s_svProj = null;	   
	   // The project, user and package explorer helpers are kept per session, so their state
	   // carries over between requests of one user.
	   synchronized(session) {	   	   
	   	 
		   tmp_s_svProj = (ServProject)pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);
	            
			   if (tmp_s_svProj == null) {                 
				   tmp_s_svProj = new ServProject();                    
				   pageContext.setAttribute("s_svProj", tmp_s_svProj, pageContext.SESSION_SCOPE);                 
			   }
	          
	       }
              s_svProj = (ServProject)tmp_s_svProj;
	   
	    
      _out.write(_jsp_string1);
 	// ServUser servlet
	    
	   ServUser s_svUser = null;
	   ServUser tmp_s_svUser = null;	   	   
	   synchronized(session) {
	    
		   tmp_s_svUser = (ServUser)pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);
	       
		   if (tmp_s_svUser == null) {                 
			   tmp_s_svUser = new ServUser();                    
			   pageContext.setAttribute("s_svUser", tmp_s_svUser, pageContext.SESSION_SCOPE);      
		   }
   
	   }
              s_svUser = (ServUser)tmp_s_svUser;
	   
	    
      _out.write(_jsp_string1);
 	// ServPkgExplorer servlet
	     	   
	   ServPkgExplorer s_svPkgExplorer = null;
	   ServPkgExplorer tmp_s_svPkgExplorer = null;
	   	   	   
	   synchronized(session) {
	    
		   tmp_s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",pageContext.SESSION_SCOPE);
	       
		   if (tmp_s_svPkgExplorer == null) {                
			   tmp_s_svPkgExplorer = new ServPkgExplorer();                   
			   pageContext.setAttribute("s_svPkgExplorer", tmp_s_svPkgExplorer, pageContext.SESSION_SCOPE);               
		   }
	   
	   }
	      s_svPkgExplorer = (ServPkgExplorer)tmp_s_svPkgExplorer;
	   
      _out.write(_jsp_string15);
 // RPX settings from the application configuration
    g_bnApplication.getRPXUserID().trim();
    g_bnApplication.getRPXDomain().trim();
    g_bnApplication.getRPXServerName().trim();
    g_bnApplication.getRPXPassword().trim();
	
// Setting debug mode
    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
	
// Install type must be "1" or "2"
    try {
	String installType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: "+installType);
	if (!installType.equals("1") && !installType.equals("2")) {
	    throw new IllegalStateException();
	}
    } catch (Exception e) {
	p_svRedir.showError(
                                        g_bnResource.resStr(85500)+
                                        g_bnResource.resStr(85303), "");
	      _out.print(p_svRedir.outputTraces());
	      _out.print(p_bnTrace.outputTraces());
	      return;
	    }
    
      _out.print(p_bnTrace.outputTraces());

// ServReqWebServlet setting
	ServReqWebServlet[] svAllRPXs = { s_svProj, s_svUser, s_svPkgExplorer };
    
    ServReqWebServlet svReqWebServlet ;
	// Check for exceptions on servlets intialization
	for (int i = 0, numRPX = svAllRPXs.length; i < numRPX; i++) {
	    svReqWebServlet = svAllRPXs[i];
	    if (!svReqWebServlet.getInitialized()) {
		// The index in these traces follows the array order: 0 for the project servlet, 1 for
		// user, 2 for the package explorer.
		p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
		svReqWebServlet.initialize(pageContext);
		} else {
		    svReqWebServlet.setPageContext(pageContext);                                    
		    p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");        
		}           
	      _out.print(p_bnTrace.outputTraces());
	      _out.print(svReqWebServlet.outputTraces());
	      if (!svReqWebServlet.getInitialized()) {       
		   p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
                   return;
		}
	} // end of initialize all servlets 
		
        // OnlineDocRequest comes from the GET parameter, else from the cookie
        boolean isOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
        try {
            // Save the JSESSIONID cookie once per session, except on the login control
            String executingJSPPage = request.getServletPath();
            // getServletPath starts with '/', and substring(1) drops it before the test. The
            // JSESSIONID cookie is stored once per session and never on the login control page. An
            // empty servlet path would make substring throw; the outer catch traces that, and
            // p_sOnlineDocRequest is then not set.
            if ((executingJSPPage.substring(1,executingJSPPage.length())).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) {
                session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
            }
            
            try {
                if (!isOnlineDocRequest) {
                    // Any exception here, including one from a cookie that was never set, makes
                    // the flag false.
                    isOnlineDocRequest =  (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()).equalsIgnoreCase("true");
                }               
            } catch (Exception e) {
                // Cookie was never set
                isOnlineDocRequest = false;
            } // end of try catch block                
            // Published in page scope so later code on this request can read the decision without
            // repeating the parameter and cookie checks.
            pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);
        } catch (Exception e) { p_bnTrace.trace("JSESSIONID cookie is not set"+e);       
        } // end of try/catch block for OnlineDocRequest & JSESSIONID check

      
      _out.write(_jsp_string1);
 	// BeanUtil Object

	   BeanUtil p_bnUtil = null;
	   BeanUtil tmp_p_bnUtil = null;	   	   
	   synchronized(pageContext) {

		   tmp_p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);
	       	       
		   if (tmp_p_bnUtil == null) {              
			   tmp_p_bnUtil = new BeanUtil();               
			   pageContext.setAttribute("p_bnUtil", tmp_p_bnUtil, pageContext.PAGE_SCOPE);            
	       }
	    }
            p_bnUtil = (BeanUtil)tmp_p_bnUtil;

	   
      _out.write(_jsp_string1);
 	// Security Servlet
	    
	   ServReqWebSecurity p_svReqWebSecurity = null;
	   ServReqWebSecurity tmp_p_svReqWebSecurity = null;	   
	   // Page scope: a new security helper is made for each request.
	   synchronized(pageContext) {	   	   
	   
		   tmp_p_svReqWebSecurity = (ServReqWebSecurity)pageContext.getAttribute("p_svReqWebSecurity",pageContext.PAGE_SCOPE);
	   
		   if (tmp_p_svReqWebSecurity == null) {             
			   tmp_p_svReqWebSecurity = new ServReqWebSecurity();             
			   pageContext.setAttribute("p_svReqWebSecurity", tmp_p_svReqWebSecurity, pageContext.PAGE_SCOPE);          
	      }
	
	   }
          p_svReqWebSecurity = (ServReqWebSecurity)tmp_p_svReqWebSecurity;
	   
      _out.write(_jsp_string12);
					
				String searchString = "";
				String SearchCriteria = "";
				int SearchContext = 0;
				
				// The search text is replaced with an escaped version only when the security check
				// reports it as unsafe for XSS; text that passes is kept unchanged.
				searchString = getParameter(pageContext, "SearchString");
				// Replace characters unsafe for XSS
				if(!( p_svReqWebSecurity.isURLSecureForXSS(searchString,"") ) )
				   searchString = p_svReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(searchString, "");
							    			   
				SearchCriteria = getParameter(pageContext, "SearchCriteria");
				
				// A missing or non-numeric SearchContext is traced and leaves the value at 0,
				// which takes neither special branch below.
				try
					{
					SearchContext =  Integer.parseInt(getParameter(pageContext, "SearchContext"));
					}
				catch (Exception ex)
					{
					p_bnTrace.trace("Exception occured while getting the Search context");
					}
				
				// searchString Can have null string in case of a
				// Search Page has to be displayed
				if (searchString == null)
					searchString = "";
									
				// Now append query string to target JSP					 
				String targetJSP = "PkgSearch_Page.jsp";
				
				// First append the File Name
				targetJSP = targetJSP  + "?" + "SearchString" +"=";
	
				// Now append query parameter SearchString
				targetJSP = targetJSP + s_bnHTMLUtils.getURLEncode(searchString) + "&";
				targetJSP = targetJSP + "SearchContext" + "=" + SearchContext; 
	
				// SearchCriteria is appended only when the parameter exists; an empty value still
				// adds '&SearchCriteria='.
				if ( SearchCriteria != null )
					{
					targetJSP = targetJSP + "&" + "SearchCriteria"
							+ "=" + s_bnHTMLUtils.getURLEncode(SearchCriteria);
					}						
				
				// An empty search string with search context 2 redisplays the search page
				if ( ( SearchContext == 2) && ( searchString.trim().length() == 0) )
					{
					p_bnTrace.trace("Search string is empty so redisplay the search page");
			      _out.print(p_bnTrace.outputTraces());	    		    	

					p_svRedir.reqWebReDir("PkgSearch_Ctl.jsp?"+"SearchString" + "="+ s_bnHTMLUtils.getURLEncode(searchString)
																					+"&"+"SearchContext" + "=" + 1);
					return;
					}	
				
				// Context 3 opens the project behind the selected result and moves the package
				// explorer to it before the normal redirect below.
				if ( SearchContext == 3 )
					{
					// Show the selected search result in the package explorer
					RPXInstance rpxInstance = null;
					RPXPool rpxPool = null;					
					try
						{
						// Both ids must parse as ints. A missing or bad value jumps to the catch
						// before any RPX instance is taken from the pool.
						int CurrNodeID = Integer.parseInt(getParameter(pageContext, "CurrNodeID"));
						int ItemType = Integer.parseInt(getParameter(pageContext, "ItemType"));
																		
						// The pool is picked by the session's extended project file path, and the
						// instance is checked out under this page's name, which the release calls
						// repeat.
						rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
						rpxInstance = rpxPool.getRPX("PkgSearch_Ctl.jsp");
						Project rpxProject = rpxInstance.getProject();																		

						// With a project already open, only the project info and login user are
						// brought up to date; otherwise the project is opened with the session's
						// credentials and host id.
						if (rpxProject != null)
							{
							// RequisitePro Project was already open. 
							s_svProj.readProjInfo(rpxInstance, false);	
							// The final false is passed the same way readProjInfo above receives
							// it.
							s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD(), false);
							s_svSession.setProjGUID(rpxProject.getGUID());
							}
						else
							{
							// Project not open yet, so open it
							Project project = rpxInstance.openProject(s_svSession.getRQSFilePath(),s_svUser.userHostID(pageContext),s_svSession.getUserID(),  s_svSession.getUserPWD(),s_svProj.getEnumRelProjOptionNone());
							s_svProj.readProjInfo(rpxInstance, false);
							s_svSession.setProjGUID(project.getGUID());											
							}
											
						// Exposes the pool and instance to code that reads the 'oRPXPool' and
						// 'oRPXInstance' page attributes during the explorer calls that follow.
						synchronized (pageContext)
							{
							pageContext.setAttribute("oRPXPool", rpxPool, PageContext.PAGE_SCOPE);
							pageContext.setAttribute("oRPXInstance", rpxInstance, PageContext.PAGE_SCOPE);
							}
						
						((ServPkgExplorer)s_svPkgExplorer).setSyncItem(CurrNodeID,ItemType);
						
						// Use new pkgBrowser settings to update the PackageExplorer
						
						((ServPkgExplorer)s_svPkgExplorer).syncPkgBrowser(pageContext);
						

						((ServPkgExplorer)s_svPkgExplorer).setReloadPkgExplorer(true); 
						((ServPkgExplorer)s_svPkgExplorer).displayNode(pageContext, CurrNodeID,((ServPkgExplorer)s_svPkgExplorer).getCurrPkgID(),ItemType);
						// Returns the instance once the node has been displayed. The catch below
						// releases too, with rpxPool or rpxInstance still null if the failure came
						// before checkout.
						p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "PkgSearch_Ctl.jsp");
						}
					catch(Exception ex)
						{
						// After the error is shown, control leaves the catch and still reaches the
						// redirect below.
						p_bnTrace.trace("Exception occured while displaying the search results");
						p_bnUtil.releaseRPXInstance(rpxPool, rpxInstance, "PkgSearch_Ctl.jsp");
				        p_bnTrace.outputTraces();

					    p_svRedir.showError(g_bnResource.resStr(88000)	 + "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), "");
			
					    }
                  

				}
				
				// Every request that did not leave through an earlier return ends here, with a
				// redirect to the search page carrying the rebuilt query.
				p_bnTrace.trace(" The main page is "+ targetJSP);
				
		        _out.print(p_bnTrace.outputTraces());			
				p_svRedir.reqWebReDir(targetJSP);
				return;
    } catch (Throwable t) {
    	// SkipPageException marks a deliberate stop and is not reported as an error. Any other
    	// throwable has its buffered output cleared and is passed to the page's error handling.
    	if (!(t instanceof SkipPageException)){
    		// A zero buffer size means the writer is unbuffered, and clearBuffer would then throw,
    		// so it is called only when there is a buffer.
    		if (out != null && out.getBufferSize() != 0)
    		    out.clearBuffer();
    		if (pageContext != null) pageContext.handlePageException(t);
        }
        else { 
            // For the WebSphere variant of the skip exception, only a stack trace is printed, and
            // only if tracing is enabled.
            if (t instanceof WsSkipPageException) {
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            } 
        }
    } finally {
      // Runs on every exit, the early returns and forwards included, so the page context always
      // goes back to the factory that supplied it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }


}
