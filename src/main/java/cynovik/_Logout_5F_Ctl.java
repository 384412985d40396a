/*
 * Logs a user out when the session is flagged as logged in. It fetches or creates the shared
 * application, session and page objects, initializes them in a fixed order, and checks in the
 * user's license. It then resets and invalidates the session and answers with XML, a personal-URL
 * script redirect or a login-page redirect. When the session is not logged in, it classifies the
 * request URI with the static predicates and either forwards the request or writes a script page
 * that sends the browser to the login page. Parameters are read through the session's
 * ServGetParams object, so that object must be in the session before getParameter runs. Any
 * Throwable other than SkipPageException goes to the page context's exception handler.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanLogin;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProjAdmin;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Servlet for the logout page; the container calls _jspService once per request, and
 * JspClassInformation exposes the dependency list and version string below.
 */
@SuppressWarnings("unused")
public final class _Logout_5F_Ctl
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Paths of the included pages this page depends on, each followed by '^'-separated markers; the
   * array is handed out as is by getDependants.
   */
  private static String[] _jspx_dependants = new String[ 6] ;
  static {
    _jspx_dependants[0] = new String("/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015"); 
    _jspx_dependants[1] = new String("/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015"); 
    _jspx_dependants[2] = new String("/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015"); 
    _jspx_dependants[3] = new String("/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015"); 
    _jspx_dependants[4] = new String("/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015"); 
    _jspx_dependants[5] = new String("/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015"); 
  }
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;
  /**
   * No expression-language functions are mapped, so the mapper stays null.
   */
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  /**
   * These three accessors just return the static fields above; callers share the same dependants
   * array instance.
   */
  public String[] getDependants() {return _jspx_dependants;}
  public String getVersionInformation() {return _jspx_classVersion;}
  public boolean isDebugClassFile() {return _jspx_isDebugClassFile;}

  /**
   * Plain case-sensitive substring tests anywhere in the URI, so "/app/ReqTabbedProp_Ctl.jsp"
   * matches here and also in isCtl; because the caller checks isPopup first, such a page gets the
   * script redirect rather than a forward.
   */
  private static boolean isPopup(HttpServletRequest request) 
  {
    String  sRequestPage  = request.getRequestURI();

    return (  (sRequestPage.indexOf ("Browser") != -1) 
        || (sRequestPage.indexOf ("Popup") != -1)
        || (sRequestPage.indexOf ("ReqCreateFromAM_Ctl") != -1)
        || (sRequestPage.indexOf ("ReqTabbedProp_Ctl") != -1)
        || (sRequestPage.indexOf ("CQIntHandler_Ctl") != -1)
        ) ;
  }

  /**
   * True for any URI containing "_Menu.jsp"; checked after the popup test, so a URI such as
   * "/x/Popup_Menu.jsp" is handled as a popup.
   */
  private static boolean isMenu(HttpServletRequest request) 
  {
    String  sRequestPage  = request.getRequestURI();

    return (  (sRequestPage.indexOf ("_Menu.jsp") != -1) ) ;
  }
  /**
   * True for any URI containing "_Ctl.jsp"; the caller tests it last among the special cases, so
   * only control pages that matched none of the earlier tests are forwarded to the login page.
   */
  private static boolean isCtl(HttpServletRequest request) 
  {
    String  sRequestPage  = request.getRequestURI();

    return (  (sRequestPage.indexOf ("_Ctl.jsp") != -1) ) ;
  }
  
  /**
   * Matches the package explorer page URI, which gets the same script redirect as popups.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) 
  {
    String  sRequestPage  = request.getRequestURI();

    return (  (sRequestPage.indexOf ("PackageExplorer_Page.jsp") != -1) ) ;
  }  
 
  /**
   * True for main-frame URIs or for any query string containing "Export", for example
   * "?mode=Export"; the null test on the query string comes first so a request without a query
   * does not throw.
   */
  private static boolean isNotValid(HttpServletRequest request) 
  {
    return (  (request.getRequestURI().indexOf ("MainFrame.jsp") != -1) 
    		||(request.getQueryString() != null && request.getQueryString().indexOf ("Export") != -1) 
        ) ;
  }

/**
 * Looks only at cookie names, so a cookie named OnlineDocRequest counts whatever its value.
 * getCookies returns null when the request has no cookies; the resulting NullPointerException
 * lands in the catch and yields false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request)
{
	try
	{
		Cookie[] cookies = request.getCookies();
		for(int i = 0; i<cookies.length; i++)
		{
			Cookie cookie = cookies[i];
			if(cookies[i].getName().equals("OnlineDocRequest"))
			{
				return true;
			}
		}
		return false;
	}
	catch(Exception e)
	{
		return false;
	}
}

/**
 * Reads a request parameter through the session's ServGetParams object; if "s_svGetParams" is not
 * in the session, the cast gives null and the call throws NullPointerException, so this must run
 * after the session objects are set up.
 */
private static String getParameter(PageContext pageContext, java.lang.String key)
{
	ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	return svGetParams.getParameter(pageContext, key);
}
/**
 * Same session lookup as getParameter, returning every value for the key instead of one.
 */
private static java.lang.String[] getParameterValues(PageContext pageContext, java.lang.String key)
{
	ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	return svGetParams.getParameterValues(pageContext, key);
}

private static String toJavaScriptStringContent(String s)
{
	// The builder starts at the input length; escaped characters grow it to six characters each.
	StringBuilder sb = new StringBuilder(s.length());
	for (int k = 0; k < s.length(); k++)
	{
		char c = s.charAt(k);
		if (c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&'
				|| c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029)
		{
			sb.append(String.format("\\u%04x", (int) c));
		}
		else
		{
			sb.append(c);
		}
	}
	return sb.toString();
}


  /**
   * Runs the whole page for one request; the page context, session, application and writer set up
   * here are shared by every step below.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {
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
      // Asks for a session-enabled page context with an 8192-character buffer and autoflush on;
      // output stays in this buffer until it fills, which lets the later forwards succeed after
      // the small whitespace writes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      // Resets the content type to UTF-8 and sets the request encoding before any parameters are
      // read, so parameter decoding uses UTF-8.
      response.setContentType ("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");

      // Both branches send the same no-cache headers, so the logout response is never cached
      // whatever the user agent is.
      String sUserAgent = request.getHeader("USER-AGENT");
      if ( sUserAgent != null && sUserAgent.indexOf("MSIE") != -1 ) {
          response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //HTTP 1.1
          response.setHeader("Pragma", "no-cache"); //HTTP 1.0          
          response.setDateHeader ("Expires", 0);  
      } else {
          response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //HTTP 1.1
          response.setHeader("Pragma", "no-cache"); //HTTP 1.0          
          response.setDateHeader ("Expires", 0);  
      }
      // Runs of CRLF writes reproduce the whitespace between included sections and carry no logic.
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

      // Get state
      Boolean bLogin = (Boolean)session.getAttribute ("s_bLogin");

      // Check for login
      if ( bLogin != null && bLogin.booleanValue () ) {
        // Only a session attribute s_bLogin holding Boolean true takes this logout branch; a
        // missing or false flag goes to the redirect branch further down.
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

  //---------------------------------------------------------------------------------------------
  //  
  //                  ReqWeb Common Objects - Thread Safe Version
  //
  // Note: These objects are explicitly stored in the pageContext to make the code thread safe
  //
  // Required Application objects:
  //    g_bnApplication
  //    g_bnResource
  //
  // Required Session objects:
  //    s_bnHTMLUtils
  //    s_svRefresh
  //    s_svSession
  //    s_svGetParams
  //    s_bnMainFrame
  //    p_svCookies
  //
  // Required Page objects:
  //    p_bnTrace
  //    p_svRedir
  //    p_svLocation
  //    s_svTabbedReqProps
  //---------------------------------------------------------------------------------------------

      // Setup application objects - by default, synchronize the first time
      // to prevent multiple initalizations
      BeanApplication bnApplication = null;
      // Application objects are created under a lock on the ServletContext so two concurrent first
      // requests cannot each store their own instance; later requests just read the stored one.
      synchronized (application) {
      	bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (bnApplication == null)
        {
          bnApplication = new BeanApplication ();
          pageContext.setAttribute ("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jsp_string1);
      // Same create-once pattern for the resource bean; it is only constructed here and gets its
      // locale further down, after the application bean has read its configuration.
      BeanResource bnResource = null;
      synchronized (application) {
      	bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (bnResource == null)
        {
          bnResource = new BeanResource ();
          pageContext.setAttribute ("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      

      // Setup page objects
      out.write(_jsp_string1);
      BeanTrace bnTrace = null;
      // Page-scope objects live only for this request, so these lookups normally create a fresh
      // instance; locking on the page context keeps the pattern uniform with the other scopes.
      synchronized (pageContext) {
      	bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (bnTrace == null)
        {
          bnTrace = new BeanTrace ();
          pageContext.setAttribute ("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      

      // Setup session objects
      out.write(_jsp_string1);
      BeanHTMLUtils bnHTMLUtils = null;
      // Session objects are locked on the HttpSession, so parallel requests from one user share a
      // single instance per key.
      synchronized (session) {
      	bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (bnHTMLUtils == null)
        {
          bnHTMLUtils = new BeanHTMLUtils ();
          pageContext.setAttribute ("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      

      // Setup page servlets
      out.write(_jsp_string1);
      ServRedir svRedir = null;
      synchronized (pageContext) {
      	svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (svRedir == null)
        {
          svRedir = new ServRedir ();
          pageContext.setAttribute ("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        }
      }
      

      // Setup session servlets
      out.write(_jsp_string1);
      ServRefresh svRefresh = null;
      synchronized (session) {
      	svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (svRefresh == null)
        {
          svRefresh = new ServRefresh ();
          pageContext.setAttribute ("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      
      out.write(_jsp_string1);
      ServSession svSession = null;
      synchronized (session) {
      	svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (svSession == null)
        {
          svSession = new ServSession ();
          pageContext.setAttribute ("s_svSession", svSession, PageContext.SESSION_SCOPE);
        }
      }
      
      out.write(_jsp_string1);
      ServGetParams svGetParams = null;
      synchronized (session) {
      	svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (svGetParams == null)
        {
          svGetParams = new ServGetParams ();
          pageContext.setAttribute ("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      
      out.write(_jsp_string1);
      ServTabbedReqProps svTabbedReqProps = null;
      synchronized (pageContext) {
      	// This object is kept at page scope, so it is rebuilt on every request even though the
      	// other servlets here are session-scoped.
      	svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (svTabbedReqProps == null)
        {
          svTabbedReqProps = new ServTabbedReqProps ();
          pageContext.setAttribute ("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      

      // Setup page servlets
      out.write(_jsp_string1);
      ServLocation svLocation = null;
      synchronized (pageContext) {
      	svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (svLocation == null)
        {
          svLocation = new ServLocation ();
          pageContext.setAttribute ("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
        }
      }
      

      // Setup session beans
      out.write(_jsp_string1);
      BeanMainFrame bnMainFrame = null;
      synchronized (session) {
      	bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (bnMainFrame == null)
        {
          bnMainFrame = new BeanMainFrame ();
          pageContext.setAttribute ("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      

      // Setup session servlets
      out.write(_jsp_string1);
      ServCookies svCookies = null;
      synchronized (session) {
      	// The cookie helper is stored in session scope under this key, and the session lookup must
      	// use the same key or a new helper is created each time.
      	svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (svCookies == null)
        {
          svCookies = new ServCookies ();
          pageContext.setAttribute ("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
        }
      }

      

  //---------------------------------------------------------------------------------------------
  //  
  //                              End Common Objects Section
  //
  //---------------------------------------------------------------------------------------------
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
  // The help bean is shared across the application and built once under the application lock.
  BeanHelp bnHelp = null ;
  synchronized (application) {
    bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if (bnHelp == null) {
      bnHelp = new BeanHelp ();
      pageContext.setAttribute ("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
    }
  }
  out.write(_jsp_string1);
  
  // Initializing help needs a ready BeanResource. The resource bean is initialized only further
  // down, so on the first request after startup the help bean can stay uninitialized until a later
  // request.
  if (! bnHelp.getInitialized ()) {
    bnHelp.initialize (bnResource);
  }
  
  if (! bnHelp.getInitialized ()) {
    // not initialized due to lack of resource object first    
  
    bnTrace.trace ("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
  }
  // Context and trace flag are set on every request, whether or not initialization succeeded.
  bnHelp.setServletContext (application);
  bnHelp.setShowTraces (bnTrace.getShowTraces ());
          out.write(_jsp_string12);
          out.write(_jsp_string1);
  // Session-held beans get the current context and session reattached each request, since they may
  // have been created during an earlier request.
  bnHTMLUtils.setServletContext (application);
  bnHTMLUtils.setSession        (session    );

  bnTrace.setServletContext     (application);
  bnTrace.setSession            (session    );

  bnMainFrame.setServletContext (application);
  bnMainFrame.setSession        (session    );
  
  // Output time if 'log' is set (debugging flag)
  String sLog = (String) session.getAttribute ("log");
  if (sLog == null)
  {
    // When the session has no "log" value, the request parameter is read and stored. Storing null
    // removes the attribute, so the parameter is checked again on later requests until one
    // supplies it.
    sLog = getParameter(pageContext, "log");
    session.setAttribute ("log", sLog);
  }
  if (sLog != null) {
    // "log=1" turns traces on and "log=0" turns them off; a non-numeric value makes parseInt
    // throw, which is ignored, leaving the trace flag as it was.
    try { bnTrace.setShowTraces (0 < Integer.parseInt (sLog)); } catch (Exception e) { ; }
  }

  // Set traces (generated later)
  bnApplication.     setShowTraces (bnTrace.getShowTraces ());
  bnResource.        setShowTraces (bnTrace.getShowTraces ());
  svLocation.    setShowTraces (bnTrace.getShowTraces ());
  svRedir.       setShowTraces (bnTrace.getShowTraces ());
  bnHTMLUtils.       setShowTraces (bnTrace.getShowTraces ());
  svRefresh.     setShowTraces (bnTrace.getShowTraces ());
  svSession.     setShowTraces (bnTrace.getShowTraces ());
  svGetParams.   setShowTraces (bnTrace.getShowTraces ());
  svTabbedReqProps.setShowTraces (bnTrace.getShowTraces ());
  bnMainFrame.       setShowTraces (bnTrace.getShowTraces ());

  //---------------------------------------------------------------------------------------------
  //  
  //                              Begin Common Objects Section
  //
  // Note: These objects are explicitly saved in the pageContext to make the code thread safe
  //---------------------------------------------------------------------------------------------
  
  // Initialize svRedir object without using resources first
  if (! svRedir.getInitialized ()) {
    bnTrace.trace ("SvcCommonObjects: p_svRedir is not initialized");
    // The redirect helper is set up first and without resources because the configuration error
    // path below relies on its showError.
    svRedir.initialize(pageContext);
  }
  else {
  	svRedir.setPageContext(pageContext);
    bnTrace.trace ("SvcCommonObjects: p_svRedir is initialized; reset page context");
  }
  
  out.print ( bnTrace.    outputTraces () );
  out.print ( svRedir.   outputTraces () );

  // Initialize the application objects
  if (! bnApplication.getInitialized ()) {
    bnTrace.trace ("SvcCommonObjects: g_bnApplication is not initialized!");
      
    // Builds the configuration path from the web application root; for a root of "/srv/app" the
    // result is "/srv/app/WEB-INF/classes/config.txt".
    String appRealPath   = pageContext.getServletContext().getRealPath( "/" ) ;
    // Some web servers return path without File.separator at the end   
    if ( ! appRealPath.endsWith(File.separator)) {    
    	appRealPath += File.separator ; 
    }
    
    String sConfigFileName = appRealPath + 
      			"WEB-INF" + File.separator +
      			"classes" + File.separator +
      			"config.txt";
    bnTrace.trace ("SvcCommonObjects: config.txt is located at: " + sConfigFileName);

    File configFile = new File(sConfigFileName);
    // A missing or unreadable configuration file stops the page after writing the error and
    // traces, so the logout steps never run.
    if ( ! configFile.exists() ||  ! configFile.canRead()  ) {
      svRedir.trace ("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFileName );
      svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFileName, "Login_Page.jsp");
      out.print ( bnTrace.    outputTraces () );
      out.print ( svRedir.   outputTraces () );
      return;
    }
  
    try {
    	bnApplication.setServletContext (application);
      // A failure here is only traced; processing continues with the application bean still
      // uninitialized, and it is retried on the next request.
      bnApplication.initialize (sConfigFileName);
      bnApplication.setBrowserBaseCaption ("RequisiteWeb");
      bnTrace.trace ("SvcCommonObjects: initialized g_bnApplication");
    } catch (Exception e) {
      bnApplication.trace ("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
    }
  }

  out.print ( bnTrace.    outputTraces () );
  out.print ( bnApplication.outputTraces () );

  if (! bnResource.getInitialized ()) {
    // initialize the resource object
    
    bnTrace.trace ("SvcCommonObjects: g_bnResource is not initialized");
    try {
    	bnResource.setServletContext (application);
    	// The resource locale comes from the application configuration, which is why this follows
    	// the application bean's initialization.
    	bnResource.initialize (new Locale(bnApplication.getLocaleLanguage(), 
                                     bnApplication.getLocaleCountry()));
    } catch (Exception e) {
      bnResource.trace ("SvcCommonObjects: failed to initialize g_bnResource: " + e);
    }
  }

  out.print ( bnTrace.    outputTraces () );
  out.print ( bnResource.   outputTraces () );

  // Initialize the servlets (requires resource beans)
  
  if (! svRefresh.getInitialized ()) {
    // initialize the refresh object
    
    bnTrace.trace ("SvcCommonObjects: s_svRefresh is not initialized");
    // First use builds the session servlet from the page context; on later requests only the page
    // context is swapped in, because the previous one was released at the end of its request.
    svRefresh.initialize(pageContext);
  }
  else {
  	svRefresh.setPageContext(pageContext);
    bnTrace.trace ("SvcCommonObjects: s_svRefresh is initialized; reset page context");
  }
  
  out.print ( bnTrace.    outputTraces () );
  out.print ( svRefresh.   outputTraces () );

  if (! svSession.getInitialized ()) {
    // initialize the session object
    
    bnTrace.trace ("SvcCommonObjects: s_svSession is not initialized");
    svSession.initialize(pageContext);
  }
  else {
  	svSession.setPageContext(pageContext);
    bnTrace.trace ("SvcCommonObjects: s_svSession is initialized; reset page context");
  }
  
  out.print ( bnTrace.    outputTraces () );
  out.print ( svSession.   outputTraces () );


  if (! bnHTMLUtils.getInitialized ()) {
    // initialize the HTML utilities object
    
    bnTrace.trace ("SvcCommonObjects: s_bnHTMLUtils is not initialized");
    bnHTMLUtils.setServletContext (application);
    bnHTMLUtils.setSession        (session    );
    // The HTML utilities need context and session before initialize; they are set again here even
    // though they were already set above on every request.
    bnHTMLUtils.initialize ();
  }
  
  out.print ( bnTrace.    outputTraces () );
  out.print ( bnHTMLUtils.   outputTraces () );
  
  if (! svLocation.getInitialized ()) {
    svLocation.initialize (pageContext);
  }
  else {
  	svLocation.setPageContext (pageContext);
  }
  
  if (! svGetParams.getInitialized ()) {
    svGetParams.initialize (pageContext);
  }
  else {
  	svGetParams.setPageContext (pageContext);
  }
  
  if (! svTabbedReqProps.getInitialized ()) {
    svTabbedReqProps.initialize (pageContext);
  }
  else {
  	svTabbedReqProps.setPageContext (pageContext);
  }
  
  // The main frame bean is initialized on first use; on every later request it instead processes
  // the content frame using the request and the help bean.
  if (! bnMainFrame.getInitialized ()) {
  	bnMainFrame.initialize ();
  }
  else {
  	bnMainFrame.processContentFrame (request, bnHelp);
  }    
  
  if (! svCookies.getInitialized ()) {
    svCookies.initialize (pageContext);
  }
  else {
  	svCookies.setPageContext (pageContext);
  }
  
  // Set traces (generated later)  
  svCookies.setShowTraces (bnTrace.getShowTraces ());
  
  out.print ( bnTrace.    outputTraces () );
  out.print ( svLocation.   outputTraces () );

  //---------------------------------------------------------------------------------------------
  //  
  //                              End Common Objects Section
  //
  //---------------------------------------------------------------------------------------------


  //---------------------------------------------------------------------------------------------
  //  ReqWeb RPX Objects
  //
  // Note: These objects are explicitly saved in the pageContext to make the code thread safe
  //
  // Required Application objects::
  //    g_bnApplication
  //
  // Required Session objects:
  //    s_svUser
  //    s_svProj
  //    s_svPkgExplorer
  //---------------------------------------------------------------------------------------------

          // RPX Objects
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
          // Makes sure one pool manager exists for the whole application; the local reference is
          // not used after this block.
          synchronized (application) {
            RPXPoolManager bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if (bnRPXPoolMgr == null) {
              bnRPXPoolMgr = new RPXPoolManager ();
              pageContext.setAttribute ("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
            }
          }
          out.write(_jsp_string1);
          ServProject svProj = null;
          synchronized (session) {
          	svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
            if (svProj == null)
            {
              svProj = new ServProject ();
              pageContext.setAttribute ("s_svProj", svProj, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
          ServUser svUser = null;
          synchronized (session) {
          	svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
            if (svUser == null)
            {
              svUser = new ServUser ();
              pageContext.setAttribute ("s_svUser", svUser, PageContext.SESSION_SCOPE);
            }
          }
          out.write(_jsp_string1);
          ServPkgExplorer svPkgExplorer = null;
          synchronized (session) {
          	svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
            if (svPkgExplorer == null)
            {
              svPkgExplorer = new ServPkgExplorer ();
              pageContext.setAttribute ("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
            }
          }
          
          out.write(_jsp_string15);

  // Trim RPX parms
  String sRPXUserID    = bnApplication.getRPXUserID ()   .trim ();
  String sRPXDomain    = bnApplication.getRPXDomain ()   .trim ();
  String sRPXServer    = bnApplication.getRPXServerName ().trim ();
  String sRPXPassword  = bnApplication.getRPXPassword ().trim ();
  int i = 0;

  svProj.setShowTraces       ( bnTrace.getShowTraces () );
  svUser.setShowTraces       ( bnTrace.getShowTraces () );
  svPkgExplorer.setShowTraces ( bnTrace.getShowTraces () );
  //Check the install type
  String sInstallType1 = "1";
  try {
    String sInstallType = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
    // The install type must be "1" or "2" after trimming, so " 2 " passes. Any other value throws
    // here, and an exception from the getter lands in the same catch; both show a resource-based
    // error and end the page before logout.
    if ( ! ( ( sInstallType.equals( sInstallType1 ) ) || ( sInstallType.equals( "2" ) ) ) ){
      throw new IllegalStateException();
    }
  } catch ( Exception e ) {
    svRedir.showError( bnResource.resStr(85500) + bnResource.resStr(85303), "");
    out.print( svRedir.   outputTraces () );
    out.print( bnTrace.outputTraces () );
    return;    
  }

  out.print ( bnTrace.    outputTraces () );
  //
  // RPX Session Objects Initialize
  //
  
  // Initialize the servlet objects
  ServReqWebServlet aServReqWebServlet[] = new ServReqWebServlet[]{
                                              svProj           ,  
                                              svUser           ,  
                                              svPkgExplorer  
                                                   } ;
   for ( int servletInd = 0; servletInd < aServReqWebServlet.length; servletInd ++ ) {
    ServReqWebServlet servApp = aServReqWebServlet[servletInd] ;
    
    if (! servApp.getInitialized ()) {
      bnTrace.trace ("SvcRPXObjects: servlet "+servletInd+ " is not initialized");
      servApp.initialize(pageContext);
    } else {
      servApp.setPageContext(pageContext);
      bnTrace.trace ("SvcRPXObjects: servlet "+servletInd+ " is initialized; reset page context");
    }
  
    out.print ( bnTrace.outputTraces () );
    out.print ( servApp.outputTraces () );
    // Stop if the servlet could not be initialized
    if (! servApp.getInitialized ())  {
      bnTrace.trace ("SvcRPXObjects: halting; initialization failed for servlet "+servletInd);
          return;
    }
  }

  //---------------------------------------------------------------------------------------------
  //  
  //                        End RPX Objects Section
  //
  //---------------------------------------------------------------------------------------------
 

  boolean bOnlineDocRequest = false;
  // Any value for the OnlineDocRequest parameter, even an empty one, sets the flag.
  Object object = getParameter(pageContext, "OnlineDocRequest");
  if(object != null)
    bOnlineDocRequest = true;
  
  try
  {

      String servPath = request.getServletPath();    
      // substring(1) drops the leading '/' of the servlet path. An empty servlet path would make
      // substring throw, which the outer catch only traces.
      if ((servPath.substring(1, servPath.length())).indexOf("Login_Ctl.jsp") == -1)
      {
        //this is used during cross as to get the correct session
        if (session.getAttribute ("s_oJSESSIONID") == null)
        {
		  // Records the session cookie value once per session, with the current session id as the
		  // default, unless this is the login control page.
		  Object lSessionId = svCookies.getReqWebCookie (pageContext, "JSESSIONID",
                                                 session.getId());
          session.setAttribute("s_oJSESSIONID", lSessionId);
        }
      }
    
	  try
	  {
		  // A missing cookie makes getValue throw, and the empty catch treats that as no
		  // online-doc request; a value of "TRUE" in any letter case also counts.
		  bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
	  }
	  catch (Exception e) {}
	  
	  // Later code in this request can read the decision from page scope; if the outer try failed
	  // before this line, the attribute is never set.
	  pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
  } catch (Exception e) {
	  bnTrace.trace("JSESSIONID cookie is not set" + e);
  }
out.write(_jsp_string12);
  BeanLicense bnLicense = null;
    synchronized (application) {
    	// License and login beans are shared application-wide, while the XML utilities and project
    	// admin beans are per session.
    	bnLicense = (BeanLicense) pageContext.getAttribute("p_bnLicense", PageContext.APPLICATION_SCOPE);
      if (bnLicense == null)
      {
        bnLicense = new BeanLicense ();
        pageContext.setAttribute ("p_bnLicense", bnLicense, PageContext.APPLICATION_SCOPE);
      }
    }
  out.write(_jsp_string1);
  
  BeanXmlUtils bnXmlUtils = null;
  synchronized(session){
	  bnXmlUtils = (BeanXmlUtils) pageContext.getAttribute("s_bnXmlUtils", PageContext.SESSION_SCOPE);
	  if(bnXmlUtils == null)
	  {
		  bnXmlUtils = new BeanXmlUtils();
		  pageContext.setAttribute("s_bnXmlUtils", bnXmlUtils, PageContext.SESSION_SCOPE);
	  }
  }
  out.write(_jsp_string1);

  BeanProjAdmin bnProjAdmin = null;
  synchronized (session) {
	  bnProjAdmin = (BeanProjAdmin) pageContext.getAttribute("s_bnProjAdmin", PageContext.SESSION_SCOPE);
      if (bnProjAdmin == null)
      {
        bnProjAdmin = new BeanProjAdmin ();
        pageContext.setAttribute ("s_bnProjAdmin", bnProjAdmin, PageContext.SESSION_SCOPE);
      }
	}
  
  out.write(_jsp_string1);
  
  BeanLogin bnLogin = null;
    synchronized (application) {
    	bnLogin = (BeanLogin) pageContext.getAttribute("p_bnLogin", PageContext.APPLICATION_SCOPE);
      if (bnLogin == null)
      {
        bnLogin = new BeanLogin ();
        pageContext.setAttribute ("p_bnLogin", bnLogin, PageContext.APPLICATION_SCOPE);
      }
    }
  out.write(_jsp_string12);

  // The license is checked in under user ID, underscore and session id, for example "u1_S42", so
  // this must run before the session is invalidated.
  bnLicense.checkInLicense (svSession.getUserID () + "_" + session.getId());
  
  // Wait up to 20 x 25 ms while the project admin bean is still initialized
  int countF = 0;  
  while (bnProjAdmin.getInitialized())
  {
	  // The counter passes 20 after twenty sleeps, which caps the wait at about 500 ms; an
	  // interrupt during sleep throws out to the Throwable handler and skips the logout steps
	  // below.
	  ++countF;
	  if(countF > 20) 
		  break; 
	  Thread.sleep(25);
  }  
	  
  // The user session is reset while the session is still valid; after invalidate, reading or
  // writing session attributes throws IllegalStateException.
  svSession.resetUserSession(session);
  session.invalidate();
  if(bOnlineDocRequest)
  {
	 // Online-doc clients get an XML response built from a resource string instead of any
	 // redirect.
	 out.print(bnXmlUtils.getReqWebResponseXML(bnResource.resStr(300007),null));
	 return;
  }
  else
  {
	  String filteredParam = "";
	  String paramURL = bnApplication.getPersonalURL();
	    
	    // "-1" or an empty personal URL means none is configured; otherwise the URL fixed by the
	    // login bean is written into a script that assigns window.location.
	    if (  !paramURL.equals("-1") && !paramURL.equals("") )
	    {
            filteredParam = bnLogin.getPersonalURLFixed(paramURL);

	    	  
           out.write(_jsp_string16);
   	    out.print( filteredParam.toString() );
  	    out.write(_jsp_string17);
  return;
	    }
		// Without a personal URL, the redirect helper sends the user to the login page.
		svRedir.reqWebReDir ("Login_Page.jsp");
  }
      }
      else {
        // Default redirection page
        if(isOnlineDocRequest(request))
        {
          // Not logged in: the first matching test decides the response, so their order matters
          // when a URI matches more than one.
          out.write(_jsp_string2);
          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        }
        else if ( isPkgExplorerNonDisplay(request)){
          
          // The written page focuses and redirects the opener's top window when there is an
          // opener, then closes itself after a delay; otherwise it sends its own top window to the
          // login page.
          out.write(_jsp_string3);
          out.write(_jsp_string4);
          out.write(_jsp_string5);
        }else if ( isPopup(request)){
          out.write(_jsp_string3);
          out.write(_jsp_string4);
          out.write(_jsp_string5);
        } else if ( isMenu(request)){
          out.write(_jsp_string3);
          out.write(_jsp_string4);
          out.write(_jsp_string5);
        } else if (isNotValid(request)){
            out.write(_jsp_string3);
            out.write(_jsp_string4);
            out.write(_jsp_string5);
        } else if ( isCtl(request)){
          
          // Control pages are forwarded on the server, which works because the small output so far
          // is still in the buffer.
          out.write(_jsp_string2);
          pageContext.forward("Login_Page.jsp");
        } else {
          
          // Rebuilds the requested address with its query so the login step can return to it
          // later.
          String sURL = request.getRequestURI();
          if (request.getQueryString() != null) {
            sURL = sURL + "?" + request.getQueryString();
          } 
                    
          // Only the first "showMainFrame=true" is removed, so
          // "/a/Req_Page.jsp?id=5&showMainFrame=true" is stored as "/a/Req_Page.jsp?id=5&".
          session.setAttribute("s_sRequestPage" , sURL.replaceFirst ("showMainFrame=true", ""));              
          out.write(_jsp_string6);
          out.write(_jsp_string7);
          String sTemp = request.getQueryString();
          if (sTemp != null) {
            sTemp = toJavaScriptStringContent (sTemp);
            out.write(_jsp_string8);
            out.print(sTemp);
            out.write(_jsp_string9);
          } else {
            out.write(_jsp_string10);
         }
          out.write(_jsp_string11);
        }
      }
  } catch (Throwable t) {
    // SkipPageException ends the page silently. Any other Throwable discards the buffered output
    // and is passed to the page context's error handling. The container's skip subclass prints its
    // stack trace only when tracing is on.
    if (!(t instanceof SkipPageException)) {
      out = _jspx_out;
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    } 
    else {
      if (t instanceof WsSkipPageException)
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
  } finally {
    // The page context is released whenever a factory was obtained, including after the early
    // returns above.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

  /**
   * Fixed markup is written from these character arrays, filled once when the class loads.
   */
  private static final char[]   _jsp_string1;
  private static final char[]   _jsp_string2;
  private static final char[]   _jsp_string3;
  private static final char[]   _jsp_string4;
  private static final char[]   _jsp_string5;
  private static final char[]   _jsp_string6;
  private static final char[]   _jsp_string7;
  private static final char[]   _jsp_string8;
  private static final char[]   _jsp_string9;
  private static final char[]   _jsp_string10;
  private static final char[]   _jsp_string11;
  private static final char[]   _jsp_string12;
  private static final char[]   _jsp_string13;
  private static final char[]   _jsp_string14;
  private static final char[]   _jsp_string15;
  private static final char[]   _jsp_string16;
  private static final char[]   _jsp_string17;
  static {
    // Arrays 3, 4 and 5 together form the opener-aware login redirect page. Arrays 6, 7, 8 or 10,
    // 9 and 11 form the redirect that carries the query string. Arrays 16 and 17 wrap the personal
    // URL in a window.location script. The rest are whitespace.
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string16 = "\r\n\t\t\t<script languaje='JavaScript'>\r\n\t\t\t\twindow.location = \"".toCharArray();
    _jsp_string17 = "\"\r\n\t\t\t</script>\r\n\t\t\t".toCharArray();
  }
}
