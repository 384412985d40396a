/*
 * Answers a refresh request for a document being edited online by writing an XML response that
 * describes the requested document and its requirements. Before that it checks the session login
 * and builds or reuses the shared beans and servlets held in application, session and page scope.
 * It then opens or reuses a project on a pooled RPX instance and adds each requirement type's
 * color and style to the XML. A request without a login never reaches the project: it is forwarded
 * to a session-binding page, forwarded to the login page, or answered with a script that loads the
 * login page. Each bean is looked up and created under a lock, then either initialized or handed
 * the current page context. Any other failure goes to the page context's exception handling, and
 * the page context is always released at the end.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The page class that the servlet container calls through _jspService for each request; all
 * per-request state lives in local variables, and only the static text fragments and metadata are
 * fields.
 */
public final class _DocEditOnline_5F_Refresh extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Each entry joins an included page path and two stamps with ^; getDependants hands out this
   * array itself, so callers share it rather than getting a copy.
   */
  private static String dependants[] = new String[6];
  private static String classVersion;
  private static boolean debugClassFile;
  private static ProtectedFunctionMapper _jspx_fnmap;

  static
  {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    classVersion = new String("6.0.2.0");
    debugClassFile = false;
    _jspx_fnmap = null;
  }

  /**
   * Returns the static array built in the initializer above, unchanged.
   */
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
   * A request counts as a popup when its URI contains any of the five substrings, for example
   * /app/ReqTabbedProp_Ctl.jsp; such pages get the script that reloads the login page through the
   * opener window.
   */
  private static boolean isPopup(HttpServletRequest httpservletrequest)
  {
    String urlString = httpservletrequest.getRequestURI();
    boolean result = ( urlString.indexOf("Browser") != -1 )||
                     ( urlString.indexOf("Popup") != -1 )||
                     ( urlString.indexOf("ReqCreateFromAM_Ctl") != -1 )||
                     ( urlString.indexOf("ReqTabbedProp_Ctl") != -1  )||
                     ( urlString.indexOf("CQIntHandler_Ctl") != -1  );
    return result;
  }

  /**
   * Menu pages are matched by the _Menu.jsp suffix anywhere in the URI, so a menu request without
   * a login gets the same script as a popup.
   */
  private static boolean isMenu(HttpServletRequest httpservletrequest)
  {
    String urlString = httpservletrequest.getRequestURI();
    return urlString.indexOf("_Menu.jsp") != -1;
  }

  /**
   * Control pages (_Ctl.jsp in the URI) are forwarded to the login page on the server instead of
   * getting a script.
   */
  private static boolean isCtl(HttpServletRequest httpservletrequest)
  {
    String urlString = httpservletrequest.getRequestURI();
    return urlString.indexOf("_Ctl.jsp") != -1;  
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest httpservletrequest)
  {
    String urlString = httpservletrequest.getRequestURI();
    return urlString.indexOf("PackageExplorer_Page.jsp") != -1;
  }

  /**
   * True for any MainFrame.jsp URI and for any request whose query string contains Export, for
   * example a=1&Export=csv; a null query string only skips the second test.
   */
  private static boolean isNotValid(HttpServletRequest httpservletrequest)
  {
    String urlString = httpservletrequest.getRequestURI();
    boolean b = urlString.indexOf("MainFrame.jsp") != -1;
    String qs = httpservletrequest.getQueryString();
    b = b || (qs != null && qs.indexOf("Export") != -1);
    return b;
  }
  
  // Check for OnlineDocRequest cookie
  private static boolean isOnlineDocRequest(HttpServletRequest httpservletrequest) {
  	// getCookies returns null when the request carries no cookies; the loop then throws and the
  	// catch answers false, so a request without cookies is never treated as an online-document
  	// request. Only the cookie's name is checked, not its value.
  	try {
	  	Cookie[] ca = httpservletrequest.getCookies();
	  	
	  	for (int x = 0; x < ca.length; x++) {
	  		Cookie c = ca[x];
	  		if (ca[x].getName().equals("OnlineDocRequest")) {
	  			return true;
	  		}
	  	}  	
	  	return false;
  	} catch (Exception e) {
  		return false;
  	}
  }

  /**
   * Reads parameters through the ServGetParams servlet kept in session scope (scope 3 is
   * PageContext.SESSION_SCOPE), so it can only be called after that servlet has been stored in the
   * session further down in _jspService.
   */
  private static String getParameter(PageContext pc, String s)
  {
    return ( (ServGetParams) ( pc.getAttribute("s_svGetParams", 3) ) ).getParameter(pc, s);
  }

  private static String[] getParameterValues(PageContext pc, String s)
  {
    return ( (ServGetParams) ( pc.getAttribute("s_svGetParams", 3) ) )
             .getParameterValues(pc, s);
  }


  /**
   * Shared whitespace fragments, written with JspWriter.write(char[]) wherever the page emits
   * layout text between its steps.
   */
  private static final char NEWLINE[] = "\r\n".toCharArray();
  private static final char SPACE[] = " ".toCharArray();

  /**
   * Runs in a fixed order: login check, common beans, trace setup, application and resource setup,
   * RPX servlets, project, then the document XML; an early return at any stage ends the response
   * with what has been written so far.
   */
  public void _jspService(HttpServletRequest httpservletrequest,
                          HttpServletResponse httpservletresponse)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    ServletContext g_appContext = null;
    HttpSession h_session = null;
    _DocEditOnline_5F_Refresh lJspSelf = this;
    JspWriter out = null;
    
    try
    {
      factory = JspFactory.getDefaultFactory();
      httpservletresponse.setContentType("text/html");
      // Gets a session-enabled page context with an 8192-character buffer and autoflush; the
      // finally block at the end hands it back to the factory.
      pageContext = factory.getPageContext(this, httpservletrequest,
                                           httpservletresponse, null, true, 8192, true);
      g_appContext = pageContext.getServletContext();
      pageContext.getServletConfig();
      h_session = pageContext.getSession();
      out = pageContext.getOut();

      // The content type is set again with UTF-8, and the request encoding must be set before any
      // parameter is read, which the later getParameter calls depend on.
      httpservletresponse.setContentType("text/html;charset=UTF-8");
      httpservletrequest.setCharacterEncoding("UTF-8");
      
 String userAgent = httpservletrequest.getHeader("USER-AGENT");
 if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
  // These three headers stop HTTP 1.1 caches, HTTP 1.0 caches and proxies from reusing the
  // response, so each refresh reaches the server.
  httpservletresponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.
  httpservletresponse.setHeader("Pragma", "no-cache"); // HTTP 1.0.
  httpservletresponse.setDateHeader("Expires", 0); // Proxies.
 }
 else
 {
  httpservletresponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.
  httpservletresponse.setHeader("Pragma", "no-cache"); // HTTP 1.0.
  httpservletresponse.setDateHeader("Expires", 0); // Proxies.
 }

      
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
 /*
  * Figure out if the session was invalidated. h_session object may not be
  * null even if the session is invalidated.
  */
 Boolean loggedIn = (Boolean)h_session.getAttribute("s_bLogin");
 // A missing s_bLogin attribute counts the same as false, so a new or invalidated session is
 // treated as not logged in.
 if ( (loggedIn == null) || (!loggedIn.booleanValue()) )
 {
  // Check for OnlineDocRequest cookie
  if (isOnlineDocRequest(httpservletrequest)) {
	out.write(SPACE);
	// A request marked by the OnlineDocRequest cookie is handed to the binding page instead of the
	// login flow, and nothing after the forward runs for it.
	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
	return;
  }

  boolean bPopup = isPopup(httpservletrequest);
  boolean bNotValid = isNotValid(httpservletrequest);

  // Popups, menus, the package explorer and invalid pages reload the login page
  // in the opener or top window instead of redirecting themselves.
  if ( isPkgExplorerNonDisplay(httpservletrequest) || bPopup || isMenu(httpservletrequest) || bNotValid ) {
     // The three fragments form a complete HTML page whose onLoad handler calls ShowLoginPage from
     // LOGIN_SCRIPT_BODY.
     out.write(POPUP_LOGIN_HEAD_START);
  out.write(LOGIN_SCRIPT_BODY);
  out.write(LOGIN_SCRIPT_END);
  }	else if (isCtl(httpservletrequest))
  {
  	out.write(SPACE);
  	// Control pages are forwarded on the server, so the browser stays on the same URL while the
  	// login page is rendered.
  	pageContext.forward("Login_Page.jsp");
  } else {
	  	// Rebuilds the full requested URL, for example /app/Doc.jsp?showMainFrame=true&DocKey=5,
	  	// and stores it as /app/Doc.jsp?&DocKey=5, because only the first showMainFrame=true is
	  	// removed.
	  	String reqURL = new String(httpservletrequest.getRequestURI());
	  	String qString = httpservletrequest.getQueryString();
	  	if (qString != null)
	  		reqURL = reqURL + "?" + qString;

	  	// Remember the requested page for after the login.
	  	h_session.setAttribute("s_sRequestPage", reqURL.replaceFirst("showMainFrame=true", ""));
		 out.write(REDIRECT_SCRIPT_HEAD);
		 out.write(REDIRECT_FUNCTION_START);
		
		 // The query string is read again for the script below; when it is null the login page is
		 // loaded without a query.
		 String qs = httpservletrequest.getQueryString();
		
		 BeanHTMLUtils hu = new BeanHTMLUtils();
		 if (qs != null) {
			 String encoded = hu.getHTMLEncode(qs);
			 // Any &AMP; the encoder produces is turned back into &, so parameter separators
			 // survive in the login URL. For example a=1&AMP;b=2 becomes a=1&b=2.
			 encoded = encoded.replaceAll("&AMP;", "&");
			
			 out.write(REDIRECT_WITH_QUERY);
			 // The encoded query is printed between the two fragments, so it lands inside a
			 // JavaScript string that is appended to Login_Page.jsp?.
			 out.print(encoded);
			 out.write(REDIRECT_QUERY_END);
		 } else {
			 out.write(REDIRECT_PLAIN);
		 }
	 
		 out.write(REDIRECT_SCRIPT_END);
  	}
 // Every not-logged-in path ends the request here, so none of the beans below are created for it.
 return ;
 }

     out.write(DOUBLE_NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(DOUBLE_NEWLINE);
     out.write(NEWLINE);

/*
 *  Beans and servlets needed by every page: trace utils, HTML utils, resource strings,
 *  application information, request parameters, refresh params etc.
 */
	BeanTrace p_bnTrace;
	BeanResource g_bnResource;
	ServLocation p_svLocation;
	BeanHTMLUtils s_bnHTMLUtils;
	BeanApplication g_bnApplication;
	ServRedir p_svRedir;
	
	ServRefresh s_svRefresh;
	ServSession s_svSession;
	ServGetParams s_svGetParams;
	
	ServTabbedReqProps s_svTabbedReqProps;
		
	BeanMainFrame	s_bnMainFrame;
	ServCookies p_svCookies;
	BeanHelp g_bnHelp;

	Object temp;

 	temp = g_appContext;
// Locking the application context makes the lookup and creation a single step, so concurrent first
// requests store one shared BeanApplication instead of overwriting each other's.
synchronized (temp) {
   g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE); 
   if (g_bnApplication == null) {
     g_bnApplication = new BeanApplication();
     pageContext.setAttribute("g_bnApplication",g_bnApplication,PageContext.APPLICATION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = g_appContext;
synchronized (temp) {
   g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE); 
   if (g_bnResource == null) {
     g_bnResource = new BeanResource();
     pageContext.setAttribute("g_bnResource",g_bnResource,PageContext.APPLICATION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = pageContext;
synchronized (temp) {
   // Page-scope beans live for this request only, so a new BeanTrace is created on every request
   // and trace settings must be applied again each time.
   p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE); 
   if (p_bnTrace == null) {
     p_bnTrace = new BeanTrace();
     pageContext.setAttribute("p_bnTrace",p_bnTrace,PageContext.PAGE_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
// Session-scope beans are locked on the session, so two requests of the same user cannot create
// two copies.
synchronized (temp) {
   s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE); 
   if (s_bnHTMLUtils == null) {
     s_bnHTMLUtils = new BeanHTMLUtils();
     pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = pageContext;
synchronized (temp) {
   p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE); 
   if (p_svRedir == null) {
     p_svRedir = new ServRedir();
     pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE); 
   if (s_svRefresh == null) {
     s_svRefresh = new ServRefresh();
     pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE); 
   if (s_svSession == null) {
     s_svSession = new ServSession();
     pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE); 
   if (s_svGetParams == null) {
     s_svGetParams = new ServGetParams();
     pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = pageContext;
synchronized (temp) {
   s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE); 
   if (s_svTabbedReqProps == null) {
     s_svTabbedReqProps = new ServTabbedReqProps();
     pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = pageContext;
synchronized (temp) {
   p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE); 
   if (p_svLocation == null) {
     p_svLocation = new ServLocation();
     pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE); 
   if (s_bnMainFrame == null) {
     s_bnMainFrame = new BeanMainFrame();
     pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE); 
   if (p_svCookies == null) {
     p_svCookies = new ServCookies();
     pageContext.setAttribute("p_svCookies",p_svCookies,PageContext.SESSION_SCOPE); 
}}
     out.write(DOUBLE_NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE_TAB_NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(SPACE_NEWLINE);
     out.write(DOUBLE_NEWLINE);
     out.write(NEWLINE);
     out.write(DOUBLE_NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
 	temp = g_appContext;
synchronized (temp) {
   g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE); 
   if (g_bnHelp == null) {
     g_bnHelp = new BeanHelp();
     pageContext.setAttribute("g_bnHelp",g_bnHelp,PageContext.APPLICATION_SCOPE); 
}}
     out.write(NEWLINE);
 // Help is initialized from g_bnResource, which this method only initializes further down, so on a
 // request where the resource bean is not yet initialized the help bean may stay uninitialized;
 // the check runs again on every request.
 if (!g_bnHelp.getInitialized()) g_bnHelp.initialize(g_bnResource);
if (!g_bnHelp.getInitialized())
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

// The servlet context and trace flag are set on every request, whatever the initialization
// outcome.
g_bnHelp.setServletContext(g_appContext);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
     out.write(DOUBLE_NEWLINE);
     out.write(NEWLINE);

// Session beans outlive the request, so they get the current servlet context and session again
// each time.
s_bnHTMLUtils.setServletContext(g_appContext);
s_bnHTMLUtils.setSession(h_session);
p_bnTrace.setServletContext(g_appContext);
p_bnTrace.setSession(h_session);
s_bnMainFrame.setServletContext(g_appContext);
s_bnMainFrame.setSession(h_session);

// The "log" parameter, once kept in the session, switches tracing on when it is above 0.
String sLog = (String)h_session.getAttribute("log");
// The log value is read from the request only while the session holds none; setting it to null
// leaves nothing stored, so the parameter is read again on the next request. For example log=2
// turns tracing on, log=0 turns it off, and log=abc fails to parse, leaving the trace bean's own
// setting.
if (sLog == null) {
	sLog = getParameter(pageContext, "log");
	h_session.setAttribute("log", sLog);
}
if (sLog != null) {
	try {
		p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
	}
	catch (Exception e) {
	}
}

// Copies the single trace flag onto every common bean so they all trace together.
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

// initialize application & resource & trace beans
if (!p_svRedir.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");	
	p_svRedir.initialize(pageContext);
}
else {
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");	
}
   // Trace output is printed after each setup step, so traces appear in the response in the order
   // of the steps.
   out.print(p_bnTrace.outputTraces());
   out.print(p_svRedir.outputTraces());

if (!g_bnApplication.getInitialized()) {
    p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");	

	// The configuration file lives in WEB-INF/classes below the real path of the web application.
	String strConfigFile = "";
	// Builds the configuration path below the web application's real path, adding a separator when
	// missing; for example /opt/app becomes /opt/app/WEB-INF/classes/config.txt where the
	// separator is /.
	String realPath = pageContext.getServletContext().getRealPath("/");
	if (!realPath.endsWith(java.io.File.separator )) {
		realPath = realPath + java.io.File.separator;
	}
	strConfigFile = realPath + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFile);
	File fileConfig = new File(strConfigFile);
	boolean bConfigFileExist = fileConfig.exists() && fileConfig.canRead();
	// A missing or unreadable file shows an error that leads to the login page and ends the
	// request before any later bean is set up.
	if(!bConfigFileExist) {
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFile);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFile, "Login_Page.jsp");
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
		return;
	}
	
	try {
		g_bnApplication.setServletContext(g_appContext);
		g_bnApplication.initialize(strConfigFile);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch (Exception e) {
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}
}
   out.print(p_bnTrace.outputTraces());
   out.print(g_bnApplication.outputTraces());

if (!g_bnResource.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");	
	try {
		g_bnResource.setServletContext(g_appContext);
		// The locale comes from the application settings, so the application bean has to be
		// initialized before the resource bean.
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),g_bnApplication.getLocaleCountry()));
	}
	catch (Exception e) {
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}
   out.print(p_bnTrace.outputTraces());
   out.print(g_bnResource.outputTraces());

if (!s_svRefresh.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");	
	s_svRefresh.initialize(pageContext);
}
else {
	s_svRefresh.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");	
}
   out.print(p_bnTrace.outputTraces());
   out.print(s_svRefresh.outputTraces());

if (!s_svSession.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");	
	s_svSession.initialize(pageContext);
}
else {
	s_svSession.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");	
}
   out.print(p_bnTrace.outputTraces());
   out.print(s_svSession.outputTraces());

if (!s_bnHTMLUtils.getInitialized()) {
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	s_bnHTMLUtils.setServletContext(g_appContext);	
	s_bnHTMLUtils.setSession(h_session);	
	s_bnHTMLUtils.initialize();
}
   out.print(p_bnTrace.outputTraces());
   out.print(s_bnHTMLUtils.outputTraces());

// The same initialize-or-reattach step is applied to the location, parameter, tabbed-property and
// cookie servlets.
if (!p_svLocation.getInitialized())	p_svLocation.initialize(pageContext);
else							p_svLocation.setPageContext(pageContext);

if (!s_svGetParams.getInitialized())	s_svGetParams.initialize(pageContext);
else							s_svGetParams.setPageContext(pageContext);

if (!s_svTabbedReqProps.getInitialized()) {
							s_svTabbedReqProps.initialize(pageContext);
}
else							s_svTabbedReqProps.setPageContext(pageContext);
// The main-frame bean is initialized on its first use; on later requests it instead processes the
// content frame from this request and the help bean.
if (!s_bnMainFrame.getInitialized()) {
							s_bnMainFrame.initialize();
							}
else
{
							s_bnMainFrame.processContentFrame(httpservletrequest, g_bnHelp);
}

if (!p_svCookies.getInitialized())	p_svCookies.initialize(pageContext);
else							p_svCookies.setPageContext(pageContext);

// The cookie servlet gets the trace flag only after its setup, unlike the beans above.
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

   out.print(p_bnTrace.outputTraces());
   out.print(p_svLocation.outputTraces());

     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(NEWLINE);
     out.write(DOUBLE_NEWLINE);
     out.write(NEWLINE);

RPXPoolManager   g_bnRPXPoolMgr;
ServProject      s_svProj;
ServUser         s_svUser;
ServPkgExplorer  s_svPkgExplorer;

   	temp = g_appContext;
synchronized (temp) {
      // The pool manager is stored under s_bnRPXPoolMgr in application scope, so all sessions
      // share one set of pools.
      g_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE); 
      if (g_bnRPXPoolMgr == null) {
        g_bnRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr",g_bnRPXPoolMgr,PageContext.APPLICATION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE); 
   if (s_svProj == null) {
     s_svProj = new ServProject();
     pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE); 
   if (s_svUser == null) {
     s_svUser = new ServUser();
     pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE); 
   if (s_svPkgExplorer == null) {
     s_svPkgExplorer = new ServPkgExplorer();
     pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE); 
}}
     out.write(TRIPLE_NEWLINE);

 // The RPX connection settings are read from the application bean and trimmed.
 String sRPXUserID=g_bnApplication.getRPXUserID().trim();
 String sRPXDomain=g_bnApplication.getRPXDomain().trim(); 
 String sRPXServerName=g_bnApplication.getRPXServerName().trim();
 String sRPXPassword=g_bnApplication.getRPXPassword().trim();
 boolean bProjectFound=false;

 s_svProj.setShowTraces(p_bnTrace.getShowTraces());
 s_svUser.setShowTraces(p_bnTrace.getShowTraces());
 s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

 // Only install types "1" and "2" are supported.
 String installType = "1";
 // Any install type other than 1 or 2, or an exception while reading it, shows an error built from
 // two resource strings and ends the request.
 try{
 	installType = g_bnApplication.getRPXInstallType().trim();
	p_bnTrace.trace("SvcRPXObjects: install type: "+installType);
	if (!(installType.equals("1") || installType.equals("2"))) {
		throw new IllegalStateException();
	}
 }
 catch (Exception e) {
		p_svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303),"");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
    return;
 }
   out.print(p_bnTrace.outputTraces());

// The project, user and package-explorer servlets share one setup loop, initialized or reattached
// in that order.
ServReqWebServlet[] tmpServletList = new ServReqWebServlet[3];
tmpServletList[0] = s_svProj;
tmpServletList[1] = s_svUser;
tmpServletList[2] = s_svPkgExplorer;

for (int i=0;i<tmpServletList.length;i++) {
	ServReqWebServlet servlet = tmpServletList[i];
	if (!servlet.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
		servlet.initialize(pageContext);
}
	else {
		servlet.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
}
   out.print(p_bnTrace.outputTraces());
   out.print(servlet.outputTraces());
	// A servlet still uninitialized after its setup stops the request with no further output, and
	// later servlets in the list are not set up.
	if (!servlet.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
		return;
}
}

// Presence of the parameter is enough, whatever its value.
boolean bOnlineDocRequest = getParameter(pageContext,"OnlineDocRequest")!=null;	

try{
	// The servlet path starts with /, so /Doc_Frame.jsp becomes Doc_Frame.jsp; the JSESSIONID
	// cookie is stored once per session, but never while serving Login_Ctl.jsp.
	String page = httpservletrequest.getServletPath(); 
	page = page.substring(1,page.length()); //chop off leading "/"
	if ((page.indexOf("Login_Ctl.jsp") == -1) && (h_session.getAttribute("s_oJSESSIONID") == null)) {
		h_session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", h_session.getId()));
	}	
	
	try{
		//an explicit OnlineDocRequest parameter wins,
		//else check if the cookie is set and has value "true"
		bOnlineDocRequest = bOnlineDocRequest ||(p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
	}
	catch(Exception e){
		//cookie isn't set
	}
	// Stored in page scope as a Boolean so later code on the page can read the combined
	// parameter-or-cookie result; any exception from this block is only traced.
	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);

}
catch(Exception e) {
		p_bnTrace.trace("JSESSIONID cookie is not set" + e);
}

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);

BeanXmlUtils s_bnXmlUtils;
ServDoc      s_svDoc;
ServReq      s_svReq;
BeanUtil     p_bnUtil;

 	temp = h_session;
synchronized (temp) {
   s_bnXmlUtils = (BeanXmlUtils)pageContext.getAttribute("s_bnXmlUtils",PageContext.SESSION_SCOPE); 
   if (s_bnXmlUtils == null) {
     s_bnXmlUtils = new BeanXmlUtils();
     pageContext.setAttribute("s_bnXmlUtils",s_bnXmlUtils,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE); 
   if (s_svDoc == null) {
     s_svDoc = new ServDoc();
     pageContext.setAttribute("s_svDoc",s_svDoc,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = h_session;
synchronized (temp) {
   s_svReq = (ServReq)pageContext.getAttribute("s_svReq",PageContext.SESSION_SCOPE); 
   if (s_svReq == null) {
     s_svReq = new ServReq();
     pageContext.setAttribute("s_svReq",s_svReq,PageContext.SESSION_SCOPE); 
}}
     out.write(NEWLINE);
 	temp = pageContext;
synchronized (temp) {
   p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE); 
   if (p_bnUtil == null) {
     p_bnUtil = new BeanUtil();
     pageContext.setAttribute("p_bnUtil",p_bnUtil,PageContext.PAGE_SCOPE); 
}}
     out.write(TRIPLE_NEWLINE);

Object	oRPXPool=null;
Object	oRPXInstance=null;

	//here we assume that it will succeed or throw
RPXPool tmpRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
// The pool is chosen by the session's extended RQS file path, and the instance is checked out with
// the label Doc_Frame.jsp, the same label used for every release below.
RPXInstance tmpRPXInstance = tmpRPXPool.getRPX("Doc_Frame.jsp");
	try {

// An instance that already has a project is reused, and the login user is checked and changed to
// the session's user; otherwise the project is opened with the session's file path, host id,
// credentials and relation option. Both paths store the project GUID in the session.
Project tmpProject = tmpRPXInstance.getProject();
tmpRPXInstance.getBeanRPX();

if (tmpProject!=null)
{
	s_svProj.readProjInfo(tmpRPXInstance);
	s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
	s_svSession.setProjGUID(tmpProject.getGUID());
}
else
{
	tmpProject = tmpRPXInstance.openProject(s_svSession.getRQSFilePath(), 
											s_svUser.userHostID(pageContext),
	 										s_svSession.getUserID(), 
											s_svSession.getUserPWD(),
											s_svProj.getEnumRelProjOptionAsSpecified());
											
	//the project is opened. Read in the attributes here
	s_svProj.readProjInfo(tmpRPXInstance);
	s_svSession.setProjGUID(tmpProject.getGUID());
}
	// The pool and instance are published in page scope so other code on the page can reach them.
	synchronized (pageContext) 
	{
		pageContext.setAttribute("oRPXPool",    	tmpRPXPool,  PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance",	tmpRPXInstance,  PageContext.PAGE_SCOPE);
	}	

		s_svReq.setShowTraces(p_bnTrace.getShowTraces());
		s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

		if (!s_svReq.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
			s_svReq.initialize(pageContext);
		}
		else {
			s_svReq.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(s_svReq.outputTraces());

		if (!s_svDoc.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
			s_svDoc.initialize(pageContext);
		}
		else {
			s_svDoc.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(s_svDoc.outputTraces());

		// Releases the requirement held in the session by the requirement servlet before the
		// document is read.
		s_svReq.releaseSessionReq();
		s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

		int docKey;
		try {
			// A missing DocKey makes parseInt see null and throw, as does text like abc; either
			// way the instance is released, an error with the encoded message is shown with the
			// home page as its target, and the request ends.
			docKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
		}
		catch (Exception e) {
			p_bnUtil.releaseRPXInstance(tmpRPXPool, tmpRPXInstance, "Doc_Frame.jsp");
			tmpRPXInstance = null;
			p_svRedir.trace("doc_frame: could not parse document key: " + e);
			p_svRedir.showError(g_bnResource.resStr(71000) + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e.toString()),
					s_bnMainFrame.getHomePageURL());
			p_svRedir.outputTraces();
			return;
		}

		// When the document has requirements at index 0, the response XML lists them; otherwise
		// the XML carries only the resource string.
		Document document = s_svDoc.retrieveDocument(pageContext, docKey);
		String responseXML;
		if (document.getRequirements(0) != null) {
			// Walks the requirements with the collection's own cursor: MoveFirst before the loop
			// and MoveNext at the end of each pass, getCount times in all.
			Requirements requirements = new Requirements(new Requirements(document.getRequirements(0)));
			responseXML = s_bnXmlUtils.getReqWebResponseReqsXML(g_bnResource.resStr(300003), h_session, requirements);
			requirements.MoveFirst();
			// add color and style of each requirement type next to its bookmark
			for (int i = 0; i < requirements.getCount(); i++) {
				_Requirement requirement = requirements.GetCurrentRequirement();
				int reqColor = requirement.getReqType().getReqColor();
				int reqStyle = requirement.getReqType().getReqStyle();
				String bookmark = requirement.getBookmark();
				// Each requirement's first Bookmark attribute gets OldBookmark, Color and Style
				// attributes added, with quotes written as &QUOT; as in the rest of responseXML.
				// For bookmark B1, color 255 and style 2 this yields Bookmark=&QUOT;B1&QUOT;
				// OldBookmark=&QUOT;&QUOT;  Color=&QUOT;255&QUOT;  Style=&QUOT;2&QUOT;. Both
				// arguments of replaceFirst are regular-expression strings, so the bookmark text
				// is read as a pattern.
				responseXML = responseXML.replaceFirst("Bookmark=&QUOT;" + bookmark + "&QUOT;",
						"Bookmark=&QUOT;" + bookmark + "&QUOT;  OldBookmark=&QUOT;&QUOT;  Color=&QUOT;" + reqColor
						+ "&QUOT;" + "  Style=&QUOT;" + reqStyle + "&QUOT;");
				requirements.MoveNext();
			}
		}
		else {
			responseXML = s_bnXmlUtils.getReqWebResponseXML(g_bnResource.resStr(300003), h_session);
		}
		// The finished XML is the response body, written after the layout whitespace printed
		// above.
		out.print(responseXML);
		p_bnUtil.releaseRPXInstance(tmpRPXPool, tmpRPXInstance, "Doc_Frame.jsp");
		// Clearing the variable after each release keeps the catch and finally blocks from
		// releasing the same instance a second time.
		tmpRPXInstance = null;
	}
	catch (Exception e) {
		// On any exception the instance is released here and the exception is passed on to the
		// outer handler.
		if (tmpRPXInstance != null) {
			p_bnUtil.releaseRPXInstance(tmpRPXPool, tmpRPXInstance, "Doc_Frame.jsp");
			tmpRPXInstance = null;
		}
		throw e;
	}
	finally {
		if (tmpRPXInstance != null) {
			p_bnUtil.releaseRPXInstance(tmpRPXPool, tmpRPXInstance, "Doc_Frame.jsp");
		}
	}
    }
    catch (Throwable t)
    {
      // Any failure other than SkipPageException clears the buffered output and goes to the page
      // context's error handling; a skip ends the page quietly, with a stack trace only for
      // WsSkipPageException when tracing is on.
      if (!(t instanceof SkipPageException))
      {
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
    finally
    {
      // Runs on every path, including the early returns, so the page context obtained at the start
      // is always handed back.
      if (factory != null)
        factory.releasePageContext(pageContext);
    }
  }

  /**
   * Further whitespace fragments used between the setup steps.
   */
  private static final char DOUBLE_NEWLINE[] = "\r\n\r\n".toCharArray();
  private static final char NEWLINE_TAB_NEWLINE[] = "\r\n\t\t\r\n".toCharArray();
  private static final char SPACE_NEWLINE[] = " \r\n".toCharArray();
  private static final char TRIPLE_NEWLINE[] = "\r\n\r\n\r\n".toCharArray();
  /**
   * Start of the page sent to popups, menus, the package explorer and invalid pages;
   * LOGIN_SCRIPT_BODY and LOGIN_SCRIPT_END complete it.
   */
  private static final char POPUP_LOGIN_HEAD_START[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    /**
     * When the window has an opener, the script focuses it, loads Login_Page.jsp in the opener's
     * top window and closes itself after 300 milliseconds; otherwise it loads Login_Page.jsp in
     * its own top window.
     */
    private static final char LOGIN_SCRIPT_BODY[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private static final char LOGIN_SCRIPT_END[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * The REDIRECT fragments build the page for other ordinary pages, a ShowLoginPage function run
     * on load that sends the top window to the login page.
     */
    private static final char REDIRECT_SCRIPT_HEAD[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char REDIRECT_FUNCTION_START[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * Opens a JavaScript string after Login_Page.jsp?; REDIRECT_QUERY_END closes it around the
     * encoded query printed in between.
     */
    private static final char REDIRECT_WITH_QUERY[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char REDIRECT_QUERY_END[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Used when the request has no query string, loading the login page with no parameters.
     */
    private static final char REDIRECT_PLAIN[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char REDIRECT_SCRIPT_END[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
}
