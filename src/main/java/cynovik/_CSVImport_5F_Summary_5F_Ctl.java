/*
 * Serves the step that follows a CSV import and sends a logged-in user on to the right page, or
 * sends anyone else to the login page. For a logged-in session it fetches or creates the shared
 * helper objects in application, session and page scope, then sets each one's trace flag and binds
 * it to the current page context. It then checks the configuration and the install type, gets a
 * pooled instance and makes sure it holds the session's project. Finally it picks the target URL,
 * returns the instance to the pool and redirects there. Without a login it writes a small script
 * page, forwards, or redirects to the login page, chosen from the request URI.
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
import com.bravoria.reqweb.webclasses.BeanUtil;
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

public final class _CSVImport_5F_Summary_5F_Ctl extends HttpJspBase
    implements JspClassInformation
         {

  // ===== Class Information ===================================================
  public String[] getDependants(){
    return dependants;
  }

  /**
   * Each entry is an included page path followed by caret-separated fields; the array size must
   * match the six assignments below.
   */
  private static String []dependants=new String[6];
  static
  {
        dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }


  /**
   * Returns the constant held in classVersion.
   */
  public String getVersionInformation() {
    return classVersion;
  }

  private static String classVersion=new String("6.0.2.0");
  public boolean isDebugClassFile(){
    return debugClassFile;
  }

  /**
   * Reported through isDebugClassFile; nothing else in this class reads it.
   */
  private static boolean debugClassFile=
  false;
  //====== End of Class Information =============================================

  private static boolean isPopup(HttpServletRequest request) { 
     String strApp = request.getRequestURI();
     
     if ((strApp.indexOf("Browser") != -1) || (strApp.indexOf("Popup") != -1) || 
     	 (strApp.indexOf("ReqCreateFromAM_Ctl") != -1) ||
     	 (strApp.indexOf("ReqTabbedProp_Ctl") != -1) ||
     	 (strApp.indexOf("CQIntHandler_Ctl") !=-1))
        return true;
     else
        return false;
  }
  /**
   * Plain substring test on the URI, so a path such as "/x/Foo_Menu.jsp" matches.
   */
  private static boolean isMenu(HttpServletRequest request) {
     String strApp = request.getRequestURI();
     
     if (strApp.indexOf("_Menu.jsp") != -1)
        return true;
     else
        return false;
  }  
  /**
   * Unauthenticated requests to pages whose URI contains "_Ctl.jsp" are forwarded straight to the
   * login page instead of getting the script page.
   */
  private static boolean isCtl(HttpServletRequest request) {
     String strApp = request.getRequestURI();
     
     if (strApp.indexOf("_Ctl.jsp") != -1)
        return true;
     else
        return false;
  }  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
     String strApp = request.getRequestURI();
     
     if (strApp.indexOf("PackageExplorer_Page.jsp") != -1)
        return true;
     else
        return false;
  }    
    
  /**
   * Matches either the main frame page or any query string containing "Export". For example,
   * "a=Export1" matches, and so does "format=XLSExport".
   */
  private static boolean isNotValid(HttpServletRequest request) {
     String strApp = request.getRequestURI();
     
     if ((strApp.indexOf("MainFrame.jsp") != -1) 
     	|| ((request.getQueryString()!=null) && (request.getQueryString().indexOf("Export") != -1)))
        return true;
     else
        return false;
  }
  
  /**
   * Only the presence of a cookie named OnlineDocRequest counts; its value is ignored. When the
   * request has no cookies, getCookies returns null, and the exception from reading its length is
   * caught and gives false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
     boolean return_val = false; 
     try 
     {  
     	Cookie[] cCookies = request.getCookies(); 	
     	for (int ii=0; ii < cCookies.length; ii++) {
       		Cookie cookie = cCookies[ii];	
			if (cCookies[ii].getName().equals("OnlineDocRequest")) 
			{
				return_val = true;
				break;
			}	
     	}
     
     } catch (Exception e) {
     	return_val = false;
     }
     return return_val;
  }
  
  /**
   * Needs the session attribute s_svGetParams to exist already; with no such attribute the call
   * fails with a NullPointerException. The only call in this page runs after that attribute has
   * been created.
   */
  private static String getParameter(PageContext pageContext, String strParamName) {
    ServGetParams svGetParams = ((ServGetParams)
                               (pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)));
    return svGetParams.getParameter(pageContext, strParamName);
  }
  
  private static String[] getParameterValues(PageContext pageContext, String strParamName) {
    ServGetParams svGetParams = ((ServGetParams)
                               (pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)));
    return svGetParams.getParameterValues(pageContext, strParamName);
  }

  private static String escapeJavaScript(String s) {
    StringBuilder sb = new StringBuilder(s.length());
    for (int k = 0; k < s.length(); k++) {
      char c = s.charAt(k);
      if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&' || c == '/'
          || c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029)
        sb.append(String.format("\\u%04x", (int) c));
      else
        sb.append(c);
    }
    return sb.toString();
  }
  /**
   * Character templates written to the response; they are filled once in the static block at the
   * end of the class.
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
  /**
   * Stays null; this page uses no expression-language functions.
   */
  private static ProtectedFunctionMapper _jspx_fnmap_0 = null;

  /**
   * Handles one request. Nearly everything runs in a single try, so any Throwable except a
   * skip-page exception clears the buffered output and goes to the page error handler, and the
   * finally block always releases the page context, also on the early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session (true) and an 8192-character buffer with auto flush; the buffer is what
      // lets the error path below clear half-written output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1, 0, _jsp_string1.length);
 // Switches the content type to UTF-8 and sets no-cache, no-store headers with an expiry of zero,
 // so the browser refetches the page each time. Setting the request encoding has an effect only
 // because no parameter has been read yet at this point.
 response.setContentType("text/html;charset=UTF-8"); request.setCharacterEncoding("UTF-8"); String _browserVer = request.getHeader("USER-AGENT"); if (_browserVer!=null && _browserVer.indexOf("MSIE") != -1) { response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); response.setHeader("Pragma","no-cache"); response.setDateHeader ("Expires", 0);} else { response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); response.setHeader("Pragma","no-cache"); response.setDateHeader ("Expires", 0);}
       
	 String url = null;

      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      
// Logged in only when s_bLogin holds Boolean true; a missing attribute or FALSE takes the
// unauthenticated branch further down.
boolean _isLoggedIn = (session.getAttribute("s_bLogin") != null) && ((Boolean)session.getAttribute("s_bLogin")).booleanValue();

if (_isLoggedIn){
      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanApplication bnApplication = null;
  // The lookup and the create happen under one lock on the servlet context, so two first requests
  // running at once cannot each store their own instance; the later one finds the stored object.
  synchronized (application) {
	bnApplication = ((BeanApplication)
		(pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE)));
	if (bnApplication == null) {
		bnApplication = new BeanApplication();
		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
	}
 }  

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanResource bnResource = null;
  synchronized (application) {
	bnResource = ((BeanResource)
		(pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE)));
	if (bnResource == null) {
		bnResource = new BeanResource();
		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
	}
  }  
 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanTrace bnTrace = null;
  // Page scope belongs to this request's page context alone, so page-scoped objects such as this
  // one are created anew on every request.
  synchronized (pageContext) {
  	bnTrace = ((BeanTrace)
		(pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE)));
	if (bnTrace == null) {
		bnTrace = new BeanTrace();
		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanHTMLUtils bnHTMLUtils = null;
  // Session-scoped objects are created once per session; locking on the session keeps concurrent
  // requests from the same user from each making their own.
  synchronized (session) {
  	bnHTMLUtils = ((BeanHTMLUtils)
		(pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE)));
	if (bnHTMLUtils == null) {
		bnHTMLUtils = new BeanHTMLUtils();
		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServRedir svRedir = null;
  synchronized (pageContext) {
  	svRedir = ((ServRedir)
		(pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE)));
	if (svRedir == null) {
		svRedir = new ServRedir();
		pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServRefresh svRefresh = null;
  synchronized (session) {
	svRefresh = ((ServRefresh)
		(pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE)));
	if (svRefresh == null) {
		svRefresh = new ServRefresh();
		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServSession svSession = null;
  synchronized (session) {
	svSession = ((ServSession)
		(pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE)));
	if (svSession == null) {
		svSession = new ServSession();
		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServGetParams svGetParams = null;
  synchronized (session) {
	svGetParams = ((ServGetParams)
		(pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)));
	if (svGetParams == null) {
		svGetParams = new ServGetParams();
		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServTabbedReqProps svTabbedReqProps = null;
  synchronized (pageContext) {
  	svTabbedReqProps = ((ServTabbedReqProps)
		(pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE)));
	if (svTabbedReqProps == null) {
		svTabbedReqProps = new ServTabbedReqProps();		
		pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServLocation	svLocation = null;
  synchronized (pageContext) {
  	svLocation = ((ServLocation)	
		(pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE)));
	if (svLocation == null) {
		svLocation = new ServLocation();
		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanMainFrame bnMainFrame = null;
  synchronized (session) {
	bnMainFrame = ((BeanMainFrame)
		(pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE)));
	if (bnMainFrame == null) {
		bnMainFrame = new BeanMainFrame();
		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServCookies svCookies = null;
  synchronized (session) {
  	svCookies = ((ServCookies)
		(pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE)));
	if (svCookies == null) {
		svCookies = new ServCookies();		
		pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
	}
  }
 

      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string13, 0, _jsp_string13.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string14, 0, _jsp_string14.length);
      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanHelp bnHelp = null;
  synchronized (application) {
	bnHelp = ((BeanHelp)
		(pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE)));
	if (bnHelp == null) {
		bnHelp = new BeanHelp();
		pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
	}
  }
 
      out.write(_jsp_string1, 0, _jsp_string1.length);
 // Help setup needs the resource bean, but that bean is first initialized further down. On the
 // very first request this attempt can therefore fail and is only traced, and a later request
 // tries again.
 if (!bnHelp.getInitialized()) { bnHelp.initialize(bnResource); } if (bnHelp.getInitialized() == false) {bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");}
 bnHelp.setServletContext(application); bnHelp.setShowTraces(bnTrace.getShowTraces());
 

      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  bnHTMLUtils.setServletContext(application);
  bnHTMLUtils.setSession(session);
  bnTrace.setServletContext(application);
  bnTrace.setSession(session);
  bnMainFrame.setServletContext(application);
  bnMainFrame.setSession(session);
  // The trace level is read from the session first. If it is missing, the "log" request parameter
  // is stored there; storing null removes the attribute, so the parameter is checked again on each
  // request until one arrives.
  String _stTraceFromCookie = (String)session.getAttribute("log");
  if (_stTraceFromCookie == null)
  {
    _stTraceFromCookie = getParameter(pageContext, "log");
    session.setAttribute("log", _stTraceFromCookie);
  }
  // Any integer above zero turns tracing on, for example "log=2". "log=0" turns it off, and a
  // non-numeric value such as "log=abc" is ignored and leaves the flag unchanged.
  if (_stTraceFromCookie != null) {try {bnTrace.setShowTraces(Integer.parseInt(_stTraceFromCookie) > 0);} catch (Exception ex){}} 
  // Copies the trace flag into every helper created so far; the cookie helper gets it only after
  // its own setup below.
  bnApplication.setShowTraces(bnTrace.getShowTraces());
  bnResource.setShowTraces(bnTrace.getShowTraces());
  svLocation.setShowTraces(bnTrace.getShowTraces());
  svRedir.setShowTraces(bnTrace.getShowTraces());
  bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
  svRefresh.setShowTraces(bnTrace.getShowTraces());
  svSession.setShowTraces(bnTrace.getShowTraces());
  svGetParams.setShowTraces(bnTrace.getShowTraces());
  svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
  bnMainFrame.setShowTraces(bnTrace.getShowTraces());
   

 // The redirect helper is set up before anything else, because the configuration and install-type
 // error paths below report through its showError.
 if (svRedir.getInitialized() == false){bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized"); svRedir.initialize(pageContext);} else {svRedir.setPageContext(pageContext); bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");}
 

      out.print( bnTrace.outputTraces() );
      out.print( svRedir.outputTraces() );
  if(bnApplication.getInitialized() == false)
  { 
    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
    // Builds the path of config.txt under the web application's root. A root of "/srv/app" becomes
    // "/srv/app/WEB-INF/classes/config.txt", and the separator is added only if the root does not
    // already end with one.
    String sAppPath = pageContext.getServletContext().getRealPath("/");
    if(!sAppPath.endsWith(File.separator)) 
    	sAppPath += File.separator;
    String strConfigPath = sAppPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";  
    
    bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigPath);
    File fileConfig = new File(strConfigPath);
 
    // A missing or unreadable file shows an error that points to the login page, flushes both
    // trace buffers and ends the request before any further setup.
    if (!fileConfig.exists() || !fileConfig.canRead() ) {  
       svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigPath);
       svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigPath, "Login_Page.jsp" );
       out.print(bnTrace.outputTraces());
       out.print(svRedir.outputTraces());
       return;        
    }	
    else {
	// An exception during application setup is only traced, and the page carries on with the bean
	// left as the failed call left it.
	try
	{
	 bnApplication.setServletContext(application);
	 bnApplication.initialize(strConfigPath); 
	 bnApplication.setBrowserBaseCaption("RequisiteWeb"); 
	 bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch (Exception ex) {bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);}
    }
  } 
  

      out.print( bnTrace.outputTraces() );
      out.print( bnApplication.outputTraces() );
  // The resource bean's locale comes from the application bean's language and country, so it
  // depends on the application setup above.
  if(bnResource.getInitialized() == false)
  { 
     bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
     try
     {
	bnResource.setServletContext(application);
	bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),bnApplication.getLocaleCountry()));		
     } catch (Exception ex) {bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);}
  } 


      out.print( bnTrace.outputTraces() );
      out.print( bnResource.outputTraces() );
  // Each helper follows the same pattern: initialize on first use, otherwise rebind to this
  // request's page context so that it writes to the current response.
  if (svRefresh.getInitialized() == false){bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized"); svRefresh.initialize(pageContext);} else {svRefresh.setPageContext(pageContext); bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");}
 

      out.print( bnTrace.outputTraces() );
      out.print( svRefresh.outputTraces() );
  if (svSession.getInitialized() == false){bnTrace.trace("SvcCommonObjects: s_svSession is not initialized"); svSession.initialize(pageContext);} else {svSession.setPageContext(pageContext); bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");}
 

      out.print( bnTrace.outputTraces() );
      out.print( svSession.outputTraces() );
  if(bnHTMLUtils.getInitialized() == false)
  { 
	bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
  } 
  

      out.print( bnTrace.outputTraces() );
      out.print( bnHTMLUtils.outputTraces() );
  if(svLocation.getInitialized() == false)
  {
    svLocation.initialize(pageContext);
  } else {
    svLocation.setPageContext(pageContext);
  }
  if(svGetParams.getInitialized() == false)
  {
    svGetParams.initialize(pageContext);
  } else {
    svGetParams.setPageContext(pageContext);
  }
  if(svTabbedReqProps.getInitialized() == false)
  {
    svTabbedReqProps.initialize(pageContext);
  } else {
    svTabbedReqProps.setPageContext(pageContext);
  }
  // The main frame bean is initialized on first use only; on later requests it processes the
  // content frame for this request instead.
  if(bnMainFrame.getInitialized() == false)
  {
    bnMainFrame.initialize();
  } else {
    bnMainFrame.processContentFrame(request, bnHelp);
  }
  if(svCookies.getInitialized() == false)
  {
    svCookies.initialize(pageContext);
  } else {
    svCookies.setPageContext(pageContext);
  }
  svCookies.setShowTraces(bnTrace.getShowTraces());
 

      out.print( bnTrace.outputTraces() );
      out.print( svLocation.outputTraces());
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  // The pool manager is shared across the whole application, although its key begins with "s_".
  RPXPoolManager bnRPXPoolMgr = null;
  synchronized (application) {
	bnRPXPoolMgr = ((RPXPoolManager)
		(pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE)));
	if (bnRPXPoolMgr == null) {
		bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServProject svProject = null;
  synchronized (session) {
	svProject = ((ServProject)
		(pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE)));
	if (svProject == null) {
		svProject = new ServProject();
		pageContext.setAttribute("s_svProj", svProject, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServUser svUser = null;
  synchronized (session) {
	svUser = ((ServUser)
		(pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE)));
	if (svUser == null) {
		svUser = new ServUser();
		pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  ServPkgExplorer svPkgExplorer = null;
  synchronized (session) {
	svPkgExplorer = ((ServPkgExplorer)
		(pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE)));
	if (svPkgExplorer == null) {
		svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
	}
  }

 
      out.write(_jsp_string15, 0, _jsp_string15.length);
			String strRPXUserID = bnApplication.getRPXUserID().trim();
			String strRPXDomain = bnApplication.getRPXDomain().trim();			
			String strRPXServerName = bnApplication.getRPXServerName().trim();			
			String strRPXPassword = bnApplication.getRPXPassword().trim();								
			int nProxyPort = 0;						
			svProject.setShowTraces(bnTrace.getShowTraces());
			svUser.setShowTraces(bnTrace.getShowTraces());
			svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
			
				// only install types "1" and "2" are accepted
				String sRPXInstallType = "1";
				 // Reading the install type inside the try means an exception from the getter, or
				 // a value other than the two accepted ones, ends in the same place: an error
				 // built from two resource strings, output of the traces, and a return.
				 try
                    		{ 
					sRPXInstallType = bnApplication.getRPXInstallType().trim();
					bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
					if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2"))
						 throw new IllegalStateException();
                    		} catch  (Exception exception) { 
						svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303)
                       				,"");
						out.print( svRedir.outputTraces() );
						out.print( bnTrace.outputTraces() );
						return;
                    		}
			out.print( bnTrace.outputTraces() );        
			

  int i;
  // The index i in the trace messages follows this order: 0 is the project helper, 1 the user
  // helper, 2 the package explorer helper.
  ServReqWebServlet oRPXServlets[] = {svProject,svUser,svPkgExplorer};
  for(i=0;i<oRPXServlets.length;i++)
  {
  
  	ServReqWebServlet svReqWebServlet = (ServReqWebServlet)oRPXServlets[i];
	if (svReqWebServlet.getInitialized() == false)
	{
		bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		svReqWebServlet.initialize(pageContext);
	}  	
	else
	{
		svReqWebServlet.setPageContext(pageContext); 
		bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces()); 
  	out.print(svReqWebServlet.outputTraces());
  	
	// Re-checks after the initialize call. If one helper still reports not initialized, the loop
	// stops at that index and the request ends, so later helpers are not set up.
	if(svReqWebServlet.getInitialized() == false)
	{
		bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
  }
  
  // The online-doc flag is true if the request has an OnlineDocRequest parameter, or if the cookie
  // read below has the value "true" in any letter case. The result is stored in page scope as a
  // Boolean.
  boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
   try 
    { 
    	
        String sServletPath = request.getServletPath();
        
	// Stores the session-id cookie once per session, except when the servlet path contains
	// "Login_Ctl.jsp". Any exception in this block, such as from an empty servlet path, is only
	// traced as a missing cookie.
	if ((sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null))
		session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()) );
	try
	{
		// A missing OnlineDocRequest cookie makes getValue throw; the empty catch keeps the flag
		// from the parameter test.
		bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest")
                        .getValue().equalsIgnoreCase("true");
	}
	catch (Exception ex) 
	{
		
	}
        pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
        
    } 
    catch(Exception exception) 
    {
        bnTrace.trace("JSESSIONID cookie is not set" + exception);   
        
    }
    
 

      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanUtil bnUtil = null;
  synchronized (pageContext) {
	bnUtil = ((BeanUtil)
		(pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE)));
	if (bnUtil == null) {
		bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 
  BeanCSVImport bnCSVImport = null;
  synchronized (session) {
	bnCSVImport = ((BeanCSVImport)
		(pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE)));
	if (bnCSVImport == null) {
		bnCSVImport = new BeanCSVImport();
		pageContext.setAttribute("p_bnCSVImport", bnCSVImport, PageContext.SESSION_SCOPE);
	}
  }

 

      out.write(_jsp_string1, 0, _jsp_string1.length);
 //******************	    GET RPX INSTANCE	************************

RPXPool oRPXPool = null;
RPXInstance oRPXInstance = null;

// The pool is looked up by the session's extended project file path, so sessions on the same
// project share one pool. The string passed to getRPX tags the checkout with this page's name.
oRPXPool = (RPXPool)bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
oRPXInstance = oRPXPool.getRPX("CSVImport_Summary_Ctl.jsp");
try
{
Project oProject = null;

oProject = oRPXInstance.getProject(); 
// An instance that already has a project open is reused: its project info is reread, the login
// user is checked against the session's credentials, and the project GUID is saved. Otherwise the
// project is opened with the session's path, host ID, user, password and relation options.
if(oProject != null)
{
	
	svProject.readProjInfo(oRPXInstance);
	svProject.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());
	svSession.setProjGUID(oProject.getGUID());
}
else {
	    
	Project project;

	    project = oRPXInstance.openProject(svSession.getRQSFilePath(),
					  svUser.userHostID(pageContext),
					  svSession.getUserID(),
					  svSession.getUserPWD(),
					  svProject.getEnumRelProjOptionAsSpecified());
	    svProject.readProjInfo(oRPXInstance);
	    svSession.setProjGUID(project.getGUID());
}
}
catch (Exception ex)
{
	// On any failure the instance goes back to the pool before the exception propagates, so a
	// failed open does not keep it checked out.
	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"CSVImport_Summary_Ctl.jsp");
	throw ex;
}
// Puts the pool and instance in page scope for this request, under the same lock used for the
// page-scoped helpers.
synchronized (pageContext) {
	pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
}

 

      out.write(_jsp_string14, 0, _jsp_string14.length);
 
  try
  {
    	String sTarget;
    	
	// Picks where to go after the import. When conflict resolution was created, the target is that
	// package's URL: a package key of 42 gives getPkgURL(1, "PkgKey=42"). Otherwise it is the home
	// page URL.
	if (bnCSVImport.isCreateConflictResolution()) {
    	
    		sTarget = bnMainFrame.getPkgURL(1,"PkgKey="+bnCSVImport.getPackageKey());
  	}
  	else   	
  		sTarget = bnMainFrame.getHomePageURL();
  		
  	// The instance is returned to the pool before the redirect, so it is not held while the
  	// browser follows the redirect.
  	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"CSVImport_Summary_Ctl.jsp");		
    
    	bnMainFrame.setContentFrameURL(sTarget);      	   	
      	svRedir.reqWebReDir(sTarget); 		
	
    	// Leaves at once after the redirect; the finally block still releases the page context.
    	return; 
  }
  catch (Exception ex)
  {
    if (oRPXInstance != null)
    	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"CSVImport_ReqType_Ctl.jsp");
    throw ex;
  }

 

    } else {
       // Unauthenticated branch. An OnlineDocRequest cookie takes precedence and forwards to the
       // page that binds online document editing to the active session.
       if (isOnlineDocRequest(request)) {
      out.write(_jsp_string2, 0, _jsp_string2.length);

                   pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
       
              } else {
    	  // Popup, menu, package-explorer and the isNotValid pages get a script page instead. It
    	  // focuses the opener, points the opener's top window at the login page and closes this
    	  // window after a short delay; without an opener it sends its own top window there.
    	  if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || (isMenu(request)) || (isNotValid(request))) {    	           	                            
      out.write(_jsp_string3, 0, _jsp_string3.length);
      out.write(_jsp_string4, 0, _jsp_string4.length);
      out.write(_jsp_string5, 0, _jsp_string5.length);
              } else {
         if (isCtl(request)) {
      out.write(_jsp_string2, 0, _jsp_string2.length);

                   pageContext.forward("Login_Page.jsp"); 	
       return;
         }                                                
         String _strPage = request.getRequestURI();
         
         // A query containing "Export" is dropped, so after login the user returns to the bare URI
         // instead of repeating the export. Any other query is kept and appended after a "?".
         if (request.getQueryString()!=null && request.getQueryString().indexOf("Export") != -1)                  
         	url = _strPage;
         else
         	 url = _strPage + (request.getQueryString() == null ? "" : "?" + request.getQueryString()); 
		
	// Removes only the first "showMainFrame=true". For example "/p.jsp?showMainFrame=true&x=1"
	// becomes "/p.jsp?&x=1". The result is saved in the session as the page to return to.
	url = url.replaceFirst("showMainFrame=true","");
	session.setAttribute("s_sRequestPage",url);              	         
          
      out.write(_jsp_string6, 0, _jsp_string6.length);
      out.write(_jsp_string7, 0, _jsp_string7.length);
 String strQuery = request.getQueryString();
       BeanHTMLUtils tempHTMLUtils = new BeanHTMLUtils(); 
       if (strQuery !=null)
       {
       	String strQueryHtmlEncode = tempHTMLUtils.getHTMLEncode(strQuery); 
       	strQueryHtmlEncode = strQueryHtmlEncode.replaceAll("&AMP;","&");
      out.write(_jsp_string8, 0, _jsp_string8.length);
      out.print(escapeJavaScript(strQueryHtmlEncode) );
      out.write(_jsp_string9, 0, _jsp_string9.length);

       } else {

      // With no query string the script sends the top window to the bare login page.
      out.write(_jsp_string10, 0, _jsp_string10.length);

       }
      out.write(_jsp_string11, 0, _jsp_string11.length);
         }
       }
    }

  } catch (Throwable t) {
      // Skip-page exceptions end the page without the error handler; the server-specific kind only
      // prints its stack trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          // Clears whatever is still buffered so that the error page does not follow half-written
          // markup.
          if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
          if (pageContext != null)
              pageContext.handlePageException(t);
      } else{
         if (t instanceof WsSkipPageException){
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
   } finally {
      // Runs on every exit, including each early return above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
   }
  }

  static {
      // Line-break fragments written between the blocks of page code; they only add whitespace to
      // the output.
      _jsp_string1 = "\r\n".toCharArray();
      _jsp_string2 = " ".toCharArray();
      // Head of the script page for popup, menu and similar requests; _jsp_string4 and
      // _jsp_string5 complete it in that order.
      _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
      // Defines ShowLoginPage, which works through the opener when there is one and sends its own
      // top window to the login page otherwise.
      _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
      _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
      // Head of the redirect page for ordinary pages; it is followed by either _jsp_string8, the
      // escaped query and _jsp_string9, or by _jsp_string10, and always closes with _jsp_string11.
      _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
      _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
      // Opens a double-quoted JavaScript string right after the "?"; the escaped query goes inside
      // it, and _jsp_string9 closes the quote.
      _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
      _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
      // Closes ShowLoginPage and the script, and calls it from the body's onLoad so that the
      // redirect runs once the page has loaded.
      _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
      _jsp_string12 = "\r\n\r\n".toCharArray();
      _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
      _jsp_string14 = " \r\n".toCharArray();
      _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  }
}
