/*
 * Deletes a requirements view chosen by the "ViewKey" request parameter and then redirects to the
 * package or project page that held it. For a logged-in session it gets or creates helper objects
 * in application, session and page scope, initializes them in a fixed order, checks the install
 * type, and takes an RPX instance from a pool keyed by the project file path. It then opens or
 * reuses the project on that instance, checks read-only state and delete permission, deletes the
 * view and refreshes the package explorer. Each early return after the instance is taken releases
 * it and nulls the variable, and the finally block releases whatever is still held. A session
 * without a login is forwarded, or gets a small HTML page whose script moves the top window to the
 * login page, and the requested address is kept in the session.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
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

public final class _ReqsViewDel_5F_Ctl extends HttpJspBase
    implements JspClassInformation {

  /**
   * Each entry names an included page followed by caret-separated stamps; the array is handed out
   * by getDependants so the JSP runtime can check those pages for changes.
   */
  private static String[] _jspx_dependants = new String[6];
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_printErrorMsgs = false;

  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }


  /**
   * Returns the shared static array itself, not a copy.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }


  /**
   * Reports the fixed version string held in _jspx_classVersion.
   */
  public String getVersionInformation() {
        return _jspx_classVersion;
  }


  /**
   * Always false here, because _jspx_printErrorMsgs is never reassigned.
   */
  public boolean isDebugClassFile() {
        return _jspx_printErrorMsgs;
  }

  /**
   * Fixed text chunks written to the response with out.write; keeping them as char arrays means no
   * new string is built per request.
   */
  private static final char _jspx_char_array_0[] = "\r\n".toCharArray();
  private static final char _jspx_char_array_1[] = " ".toCharArray();
  /**
   * Arrays 2 to 4 together form the page sent at the end of _jspService to popup, menu, explorer,
   * main-frame and export requests from a session without a login.
   */
  private static final char _jspx_char_array_2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * When the window has an opener, the script focuses it, sends the opener's top frame to the
   * login page and closes this window after 300 ms; otherwise it moves its own top window.
   */
  private static final char _jspx_char_array_3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char _jspx_char_array_4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * Arrays 5 to 10 form the login redirect page for ordinary pages; the HTML-encoded query string
   * is printed between array 7 and array 8.
   */
  private static final char _jspx_char_array_5[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char _jspx_char_array_6[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_char_array_7[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char _jspx_char_array_8[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_char_array_9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_char_array_10[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char _jspx_char_array_11[] = "\r\n\r\n".toCharArray();
  private static final char _jspx_char_array_12[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jspx_char_array_13[] = " \r\n".toCharArray();
  private static final char _jspx_char_array_14[] = "\r\n\r\n\r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;


   /**
    * Substring tests on the URI, so any path containing "Browser" or "Popup" anywhere matches, for
    * example "/app/ReqBrowser_Page.jsp"; a match keeps a request without a login off the top-level
    * redirect.
    */
   private static boolean isPopup(HttpServletRequest request) {
	// checks if the request is from one of the popup or browser pages and hence no session check

    String srequesturi = request.getRequestURI();
    if ((srequesturi.indexOf("Browser") != -1) || (srequesturi.indexOf("Popup") != -1) ||// popups
        (srequesturi.indexOf("ReqCreateFromAM_Ctl") != -1) ||
        (srequesturi.indexOf("ReqTabbedProp_Ctl") != -1) ||
        (srequesturi.indexOf("CQIntHandler_Ctl") != -1))
		return true;

	return false;
  }

   /**
    * True for any URI containing "_Menu.jsp"; such requests also skip the top-level redirect.
    */
   private static boolean isMenu(HttpServletRequest request) {
 	if (request.getRequestURI().indexOf("_Menu.jsp") != -1)
		return true;

	return false;
  }

   /**
    * Control pages ("_Ctl.jsp") are forwarded straight to Login_Page.jsp instead of getting the
    * script redirect page.
    */
   private static boolean isCtl(HttpServletRequest request) {
	if (request.getRequestURI().indexOf("_Ctl.jsp") != -1)
		return true;

	return false;
  }

   /**
    * A package explorer page gets the generic script page rather than the remembered-page
    * redirect.
    */
   private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
	// checks if the request is coming from PkgExplorer, in which case no redirect
	if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1)
		return true;

	return false;
  }

  /**
   * Matches the main frame page, or any query string containing "Export" with that exact case;
   * "action=Export" matches and "action=export" does not.
   */
  private static boolean isNotValid(HttpServletRequest request) {
	  if (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
		return true;

	  if ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1))
		return true;

	  return false;
  }

  /**
   * With no cookies, getCookies can return null; the loop then throws, the catch swallows it and
   * the result stays false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
  	// true if the request carries an "OnlineDocRequest" cookie
	boolean bIsOnlineDocRequest = false;
	try {
		Cookie[] cookies = request.getCookies();
		for (int i=0; i < cookies.length; i++)
		{
			Cookie ocookie = cookies[i];
			// Only the cookie name is compared; its value is not read.
			if (cookies[i].getName().equals("OnlineDocRequest"))
			{
				bIsOnlineDocRequest= true;
				break;
			}
		}
	} catch (Exception e) {
			// IGNORE
	}
	return bIsOnlineDocRequest;
  }

  /**
   * Reads a parameter through the session's ServGetParams; if that attribute is missing from the
   * session, the cast gives null and the call throws NullPointerException.
   */
  private static String getParameter (PageContext pageContext, String sParam) {
	ServGetParams p_svGetParams =(ServGetParams) pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);
	return (p_svGetParams.getParameter(pageContext,sParam));
  }

  /**
   * Same lookup as getParameter, but returns every value given for the parameter.
   */
  private static String[] getParameterValues (PageContext pageContext, String sParam) {
	ServGetParams p_svGetParams =(ServGetParams) pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);
	return (p_svGetParams.getParameterValues(pageContext,sParam));
  }

  /**
   * Runs the whole request; a Throwable raised anywhere in the body is handled by the outer catch,
   * and the page context is released in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse  response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page is set, a session is required, output is buffered in 8192 characters and
      // auto-flushed, so the outer catch can clear only output that has not been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jspx_char_array_0);

	// The request encoding has to be set before any parameter is read, or the setting has no
	// effect on that request.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	String userAgent = request.getHeader("USER-AGENT");  
       	// Both branches tell browsers and proxies not to cache the response; an Expires date of 0
       	// lies in the past.
       	if(userAgent != null && userAgent.indexOf("MSIE")!=-1){
       		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
       		response.setHeader("Pragma","no-cache");
       		response.setDateHeader ("Expires", 0);
       	} else {
       		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
       		response.setHeader("Pragma","no-cache");
       		response.setDateHeader ("Expires", 0);
       	}

      out.write(_jspx_char_array_0);
      out.write(_jspx_char_array_0);
      out.write(_jspx_char_array_0);
      out.write(_jspx_char_array_0);

    // A missing or false "s_bLogin" session attribute sends the request to the not-logged-in
    // handling after the big block.
    Boolean b_Login = (Boolean)session.getAttribute("s_bLogin");

    if ((b_Login != null) && (b_Login.booleanValue() == true)) // user is logged in
    {

      out.write(_jspx_char_array_11);
      for (int iLine = 0; iLine < 15; iLine++) {
        out.write(_jspx_char_array_0);
      }
      out.write(_jspx_char_array_11);
      out.write(_jspx_char_array_0);

    BeanApplication bnApplication = null;
	// Get-or-create under a lock on the scope's owner object, so two concurrent requests cannot
	// each store their own instance; application-scoped objects are shared by every session.
	synchronized( application ) {
	   bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);
	   if (bnApplication == null) {
			bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", bnApplication, pageContext.APPLICATION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

	BeanResource bnResource = null;
	synchronized( application ) {
	   bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
	   if (bnResource == null) {
			bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", bnResource, pageContext.APPLICATION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

	BeanTrace bnTrace = null;
	// Page-scoped objects like this one live for a single request only.
	synchronized( pageContext ) {
	   bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
	   if (bnTrace == null) {
			bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", bnTrace, pageContext.PAGE_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    BeanHTMLUtils s_bnHTMLUtils = null;
	synchronized( session ) {
	   s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
	   if (s_bnHTMLUtils == null) {
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServRedir p_svRedir = null;
	synchronized( pageContext ) {
	   p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
	   if (p_svRedir == null) {
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, pageContext.PAGE_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServRefresh s_svRefresh = null;
	synchronized( session ) {
	   s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE);
	   if (s_svRefresh == null) {
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServSession s_svSession = null;
	synchronized( session ) {
	   s_svSession = (ServSession) pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE);
	   if (s_svSession == null) {
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServGetParams s_svGetParams = null;
	synchronized( session ) {
	   s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
	   if (s_svGetParams == null) {
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServTabbedReqProps s_svTabbedReqProps = null;
	synchronized( pageContext ) {
	   s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE);
	   if (s_svTabbedReqProps == null) {
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, pageContext.PAGE_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServLocation p_svLocation = null;
	synchronized( pageContext ) {
	   p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
	   if (p_svLocation == null) {
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, pageContext.PAGE_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    BeanMainFrame s_bnMainFrame = null;
	synchronized( session ) {
	   s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE);
	   if (s_bnMainFrame == null) {
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    // Despite the p_ prefix, this object is kept in session scope.
    ServCookies p_svCookies = null;
	synchronized( session ) {
	   p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);
	   if (p_svCookies == null) {
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", p_svCookies, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_11);
      out.write(_jspx_char_array_0);
      out.write(_jspx_char_array_12);
      for (int iLine = 0; iLine < 7; iLine++) {
        out.write(_jspx_char_array_0);
      }
      out.write(_jspx_char_array_13);
      out.write(_jspx_char_array_11);
      out.write(_jspx_char_array_0);
      out.write(_jspx_char_array_11);
      out.write(_jspx_char_array_0);
      out.write(_jspx_char_array_0);
      out.write(_jspx_char_array_0);

    BeanHelp g_bnHelp = null;
	synchronized( application ) {
	   g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);
	   if (g_bnHelp == null) {
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, pageContext.APPLICATION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

	// BeanResource is not initialized until later in this method, so on the first request the help
	// bean usually stays uninitialized, the message below is traced, and the next request tries
	// again.
	if ( !g_bnHelp.getInitialized() )
		g_bnHelp.initialize(bnResource);
	if ( !g_bnHelp.getInitialized() )
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jspx_char_array_11);
      out.write(_jspx_char_array_0);

	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// trace level is taken from the session or from the "log" request parameter
	String sLog = (String) session.getAttribute("log");
	if (sLog == null) {
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}
	if (sLog != null) {
		try {
			bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
		} catch (Exception eLog) {}
	}
	// Every helper created so far is given the same trace flag.
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());
	p_svLocation.setShowTraces(bnTrace.getShowTraces());
	p_svRedir.setShowTraces(bnTrace.getShowTraces());
	s_bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(bnTrace.getShowTraces());
	s_svSession.setShowTraces(bnTrace.getShowTraces());
	s_svGetParams.setShowTraces(bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	s_bnMainFrame.setShowTraces(bnTrace.getShowTraces());

    // initialize p_svRedir first for a possible error redirection
    if ( !p_svRedir.getInitialized() )
    {
	bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	// p_svRedir is prepared before anything else can fail, because later steps report errors
	// through its showError.
	p_svRedir.initialize(pageContext);
    }
    else {
		  p_svRedir.setPageContext(pageContext);
		  bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}	

    // Collected trace text is printed into the page after each setup step.
    out.print( bnTrace.outputTraces() );
    out.print( p_svRedir.outputTraces() );

    if ( !bnApplication.getInitialized() )
    {
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	// get config file real path
	String sRealPath = pageContext.getServletContext().getRealPath("/");
	if (!sRealPath.endsWith(File.separator)) {
		sRealPath += File.separator;
	}
	String sConfigFilePath = sRealPath
				+ "WEB-INF" +File.separator+ "classes" + File.separator
				+ "config.txt";
	bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);

	File bnFile = new File( sConfigFilePath );
	// With no readable config file the request stops with an error that points to Login_Page.jsp;
	// the application bean stays uninitialized, so the check runs again on the next request.
	if ( !(bnFile.exists() && bnFile.canRead()) )  // if the file does not exist or can not be read
	{
		p_svRedir.trace(
		     "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath );
		p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " +
			    sConfigFilePath, "Login_Page.jsp" );

      out.print( bnTrace.outputTraces() );
      out.print( p_svRedir.outputTraces() );

	    return ;
	}

	// A failure here is only traced, and processing continues with the application bean
	// uninitialized.
	try {
		bnApplication.setServletContext(application);
		bnApplication.initialize(sConfigFilePath);
	    	bnApplication.setBrowserBaseCaption("RequisiteWeb");
		bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	} catch ( Exception eExc ) {
		bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + eExc );
	}
    }

    out.print( bnTrace.outputTraces() );
    out.print( bnApplication.outputTraces() );

    if ( !bnResource.getInitialized() )
    {
	bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized" );
	try {
		bnResource.setServletContext(application);
		// The resource locale comes from the application configuration, so this step has to come
		// after the application bean is initialized.
		bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),
						 bnApplication.getLocaleCountry()));
	} catch ( Exception eExc4 ) {
	       bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " +
			        eExc4 );
	}
    }

    out.print( bnTrace.outputTraces() );
    out.print( bnResource.outputTraces() );

    if ( !s_svRefresh.getInitialized() )
    {
	bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize(pageContext);
    }
    else {
		  s_svRefresh.setPageContext(pageContext);
		  bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}	

    out.print( bnTrace.outputTraces() );
    out.print( s_svRefresh.outputTraces() );

    if ( !s_svSession.getInitialized() )
    {
	bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext);
    }
    else {
		  s_svSession.setPageContext(pageContext);
		  bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}	

    out.print( bnTrace.outputTraces() );
    out.print( s_svSession.outputTraces() );

// initialize html utils

	if ( !s_bnHTMLUtils.getInitialized() )
	{
	  bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	  s_bnHTMLUtils.setServletContext(application);
	  s_bnHTMLUtils.setSession(session);
	  s_bnHTMLUtils.initialize();
	}
	out.print( bnTrace.outputTraces() );
	out.print( s_bnHTMLUtils.outputTraces() );

// initialize locations
if ( !p_svLocation.getInitialized() )
 p_svLocation.initialize(pageContext);
else p_svLocation.setPageContext(pageContext);

	if( !s_svGetParams.getInitialized() )
	  s_svGetParams.initialize(pageContext);
	else s_svGetParams.setPageContext(pageContext);

if( !s_svTabbedReqProps.getInitialized() )
  s_svTabbedReqProps.initialize(pageContext);
else s_svTabbedReqProps.setPageContext(pageContext);

// On the first use the main frame is initialized; after that each request is passed to
// processContentFrame together with the help bean.
if(!s_bnMainFrame.getInitialized())
  s_bnMainFrame.initialize();
else s_bnMainFrame.processContentFrame(request, g_bnHelp);

if( !p_svCookies.getInitialized() )
	p_svCookies.initialize(pageContext);
else p_svCookies.setPageContext(pageContext);

	p_svCookies.setShowTraces( bnTrace.getShowTraces() );

    out.print( bnTrace.outputTraces() );
    out.print( p_svLocation.outputTraces() );

      for (int iLine = 0; iLine < 23; iLine++) {
        out.write(_jspx_char_array_0);
      }
      out.write(_jspx_char_array_11);
      out.write(_jspx_char_array_0);

    // One pool manager is shared by the whole application; it is asked for a pool per project file
    // path further down.
    RPXPoolManager s_bnRPXPoolMgr = null;
	synchronized( application ) {
	   s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
	   if (s_bnRPXPoolMgr == null) {
			s_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServProject s_svProj = null;
	synchronized( session ) {
	   s_svProj = (ServProject) pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE);
	   if (s_svProj == null) {
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServUser s_svUser = null;
	synchronized( session ) {
	   s_svUser = (ServUser) pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);
	   if (s_svUser == null) {
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    ServPkgExplorer s_svPkgExplorer = null;
	synchronized( session ) {
	   s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE);
	   if (s_svPkgExplorer == null) {
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_14);

	bnApplication.getRPXUserID().trim();
	bnApplication.getRPXDomain().trim();
	bnApplication.getRPXServerName().trim();
	bnApplication.getRPXPassword().trim();
	s_svProj.setShowTraces(bnTrace.getShowTraces());
	s_svUser.setShowTraces(bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	// only install types "1" and "2" are accepted
	try {
		String sInstallType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
			throw new IllegalStateException();
		}
	} catch (Exception eInstall) {
		p_svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");

      out.print( p_svRedir.outputTraces() );
      out.print( bnTrace.outputTraces() );

		return;
	}

    out.print( bnTrace.outputTraces() );

	// These three objects share the ServReqWebServlet interface and are set up in this order; if
	// one is still not initialized after its attempt, the request stops with traces only and the
	// rest are skipped.
	ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer };
	for (int iServlet = 0; iServlet < servlets.length; iServlet++) {
		ServReqWebServlet servlet = servlets[iServlet];
		if (!servlet.getInitialized()) {
			bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");
			servlet.initialize(pageContext);
		} else {
			servlet.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
		}
		out.print( bnTrace.outputTraces() );
		out.print( servlet.outputTraces() );
		if (!servlet.getInitialized()) {
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet);
			return;
		}
	}

	// The online-doc flag is true if the "OnlineDocRequest" parameter is present with any value,
	// or if the cookie of that name has the value "true" in any letter case; a missing cookie
	// throws and is ignored.
	boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
	try {
		String sServletPath = request.getServletPath();
		// substring(1) drops the leading slash before the test. Apart from Login_Ctl.jsp, the
		// first request of a session records the JSESSIONID cookie in the session. Any failure
		// here is only traced.
		if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
				&& session.getAttribute("s_oJSESSIONID") == null) {
			session.setAttribute("s_oJSESSIONID",
					p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		try {
			bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
					.equalsIgnoreCase("true");
		} catch (Exception eCookie) {}
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), pageContext.PAGE_SCOPE);
	} catch (Exception eSession) {
		bnTrace.trace("JSESSIONID cookie is not set" + eSession);
	}

      for (int iLine = 0; iLine < 8; iLine++) {
        out.write(_jspx_char_array_0);
      }

    ServView s_svView = null;
	synchronized( session ) {
	   s_svView = (ServView) pageContext.getAttribute("s_svView", pageContext.SESSION_SCOPE);
	   if (s_svView == null) {
			s_svView = new ServView();
			pageContext.setAttribute("s_svView", s_svView, pageContext.SESSION_SCOPE);
	   }
	}

      out.write(_jspx_char_array_0);

    BeanUtil p_bnUtil = null;
	synchronized( pageContext ) {
	   p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);
	   if (p_bnUtil == null) {
			p_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", p_bnUtil, pageContext.PAGE_SCOPE);
	   }
	}

      out.write(_jspx_char_array_11);

	// The pool is chosen by the extended project file path, and the instance is taken under this
	// page's name; the same name is passed on each release.
	RPXPool oThisRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance oThisRPX = oThisRPXPool.getRPX("ReqsViewDel_Ctl.jsp");
	try {

// If the instance already has a project open, its info is reread and the login user is checked;
// otherwise the project is opened with the session's path, user ID and password, the host ID and
// the option from s_svProj.
Project oThisProject = oThisRPX.getProject();
	if(oThisProject!=null)
	{
		s_svProj.readProjInfo(oThisRPX);
		s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(oThisProject.getGUID());
	}
	else
	{
		oThisProject = oThisRPX.openProject(s_svSession.getRQSFilePath(),
			s_svUser.userHostID(pageContext), s_svSession.getUserID(),
			s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified() );
		s_svProj.readProjInfo(oThisRPX);
		s_svSession.setProjGUID( oThisProject.getGUID() );
	}
	// Exposes the pool and the instance to other code in this request as page attributes.
	synchronized(pageContext)
	{
		pageContext.setAttribute("oRPXPool", oThisRPXPool, pageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oThisRPX, pageContext.PAGE_SCOPE);
	}
	oThisRPX.getBeanRPX();

      out.write(_jspx_char_array_11);

		s_svView.setShowTraces(bnTrace.getShowTraces());
        // The view helper is set up only after the project is available.
        if(!s_svView.getInitialized()) 
	{
            bnTrace.trace ("SvcRPXObjects: servlet s_svViewis not initialized");
            s_svView.initialize(pageContext);
        }
        else 
	{
	    s_svView.setPageContext(pageContext);
            bnTrace.trace ("SvcRPXObjects: servlet s_svView is initialized; reset page context");
        }
        out.print( bnTrace.outputTraces() );
        out.print( s_svView.outputTraces() );

      out.write(_jspx_char_array_11);


      out.write(_jspx_char_array_0);

	    // A project opened read-only or exclusively cannot have views deleted; the instance is
	    // released and error 101800 is shown with a link built by getViewURL(8, 0, null).
	    if ( oThisProject.IsOpenedReadOnly() || oThisProject.IsOpenedExclusive())
	    {
	    	p_svRedir.trace("ReqsViewDel_Ctl: project is read-only, can't delete view");
            	p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
            	oThisRPX = null;
            	p_svRedir.showError(bnResource.resStr(101800), s_bnMainFrame.getViewURL(8,0,null));

      out.print( p_svRedir.outputTraces() );

            	return;
            }
	    int ViewerKey = 0;

      	    try
 	    {
		// A missing or non-numeric "ViewKey" becomes 0, for example "abc" gives 0 and "12" gives
		// 12; zero ends the request with error 43200 and the home page link.
		ViewerKey = Integer.parseInt (getParameter( pageContext,"ViewKey"));
	    }
	    catch ( Exception Exc )
	    {
		bnTrace.trace("ReqsViewDel_Ctl: could not get view key: "+Exc);
		ViewerKey = 0;
	    }
      	    if ( ViewerKey == 0 )  // no view key given
	    {
		p_svRedir.trace("ReqsViewDel_Ctl: View Key is zero");
	    	p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
	    	oThisRPX = null;
	    	p_svRedir.showError(bnResource.resStr(43200), s_bnMainFrame.getHomePageURL());

      out.print( p_svRedir.outputTraces() );

	    	return ;
	    }


      out.print( bnTrace.outputTraces() );

            View oThisView = null;
            int nPkgKey = 0;
            try
	    {
			// Looks the view up by its key as a string with the option 1; any exception, such as
			// an unknown key, shows errors 43203 and 43204 with the key and the exception text.
			// nPkgKey keeps the package of the view for the explorer refresh after the delete.
			oThisView = new View(oThisProject.getView(String.valueOf(ViewerKey), 1));
			nPkgKey = oThisView.getPackageKey();
            }
	    catch (Exception e)
	    {
	            p_svRedir.trace("ReqsViewDel_Ctl: View object is null");
            	    p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
            	    oThisRPX = null;
	            p_svRedir.showError(
			bnResource.resStr(43203) + ViewerKey +  "<br>" +
			bnResource.resStr(43204) + e, s_bnMainFrame.getHomePageURL());

      out.print( p_svRedir.outputTraces() );

        	    return;
	    }
	    bnTrace.trace("ReqsViewDel_Ctl: got view by key: "+ViewerKey);
	    // Only a positive key reaches the permission check and Delete; a negative key that still
	    // resolves to a view goes straight on to the explorer refresh and redirect.
	    if( ViewerKey > 0) {
	        // Permission 15 is checked on the view first. When it is missing and the package check
	        // returns false, the request ends with no error page of its own; when the package
	        // check returns true, error 101801 is shown, so Delete runs only when IsPermitted(15)
	        // is true.
	        if(!oThisView.IsPermitted(15))
	        {
            		if(!BeanPkgSecurity.verifyViewPkgPermissions(
				pageContext, oThisView, s_bnMainFrame.getViewURL(3, oThisView.getKey(), null), 15))
			{
	               		p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewProps_Ctl.jsp");
	               		oThisRPX = null;
                		return;
            		}
	     		else
	     		{
	     			p_svRedir.trace("ReqsViewDel_Ctl: user does not have permissions to delete view");
	     			p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
	     			oThisRPX = null;
                			p_svRedir.showError(
			                	bnResource.resStr(101801), s_bnMainFrame.getViewURL(8, 0, null));

      out.print( p_svRedir.outputTraces() );

        	    		return;
            		}
		 }

			try
			{
		  		// A failed Delete shows errors 43205 and 43206 with the key and the exception,
		  		// after the instance is released.
		  		oThisView.Delete();
			}
			catch(Exception deleEx){
				p_svRedir.trace("ReqsViewDel_Ctl: could not delete view: "+deleEx);
				p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
				oThisRPX = null;
        			p_svRedir.showError(
					bnResource.resStr(43205) + ViewerKey +  "<br>" +
					bnResource.resStr(43206) + deleEx, s_bnMainFrame.getHomePageURL());
					
      out.print( p_svRedir.outputTraces() );

				return;
			} // end of catch
			bnTrace.trace("ReqsViewDel_Ctl: Deleted view with key: "+ViewerKey);
	    }

      out.print( bnTrace.outputTraces() );

	    	// The deleted view can no longer be the session's current view, so its key is reset to
	    	// 0.
	    	s_svView.setSessionViewKey(0);
            	try 
		{
	    		// The view's package is re-expanded; when it is not the root package, the package
	    		// that getPackage reports for it is re-expanded as well. Any exception releases
	    		// the instance and shows error 87604 with no target URL.
	    		s_svPkgExplorer.reExpandPkg(pageContext, nPkgKey);
	    		if (nPkgKey != s_svPkgExplorer.getRootPackageID())
	    		{
	    		    s_svPkgExplorer.reExpandPkg(pageContext,
					s_svPkgExplorer.getPackage(pageContext,nPkgKey).getPackageKey());
            	    		}
            	}
		catch (Exception expkg)
		{
		    bnTrace.trace("ReqsViewDel_Ctl: Exception occurred while refreshing the package explorer: "+expkg);
		    bnTrace.outputTraces();
		    p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
		    oThisRPX = null;
		    p_svRedir.showError( bnResource.resStr(87604) + "<br>" +
		        expkg.getMessage()+"<br><br><br>" +expkg.toString(),
			"");

		    return;
		}

	// select the view's package in the explorer and show it
        	s_svPkgExplorer.setCurrNodeType(1);
        	s_svPkgExplorer.setCurrContents( nPkgKey, nPkgKey);
        	String sParam = "PkgKey=" + nPkgKey;
	
		if(nPkgKey == s_svPkgExplorer.getRootPackageID())
		{
            	    p_svRedir.reqWebReDir(s_bnMainFrame.getProjURL(1,null));
        	}
		else
		{
            	    p_svRedir.reqWebReDir(s_bnMainFrame.getPkgURL(1,sParam));
        	}

      out.write(_jspx_char_array_0);

            	// The instance is released on the normal path and the variable set to null, so the
            	// finally block does not release it a second time.
            	p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
            	oThisRPX = null;

        } catch (Exception ee) {
	   	// An exception releases the instance if it is still held and is then rethrown to the outer
	   	// catch, which hands it to the page's error handling.
	   	if ( oThisRPX != null )
        	{
			p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
			oThisRPX = null;
		}
		throw ee;
        } finally {
	   	// This covers any exit from the try on which the instance is still held.
	   	if ( oThisRPX != null )
        	{
			p_bnUtil.releaseRPXInstance( oThisRPXPool, oThisRPX, "ReqsViewDel_Ctl.jsp");
		}
  	}
	return;

    } // end if b_login

// user is not logged in

   if (isOnlineDocRequest(request))
   {

      // Without a login, a request that carries an "OnlineDocRequest" cookie is forwarded to the
      // page that binds it to an active session.
      out.write(_jspx_char_array_1);

		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");

       return;
   }

   // Only ordinary pages reach this branch; explorer, popup, menu, main-frame and export requests
   // get the generic script page at the end instead.
   if ( !isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
   {

    if ( isCtl (request) )
    {

      out.write(_jspx_char_array_1);

	pageContext.forward("Login_Page.jsp");

      return ;
    }

   	// The requested URI and query are saved for use after login, with the first
   	// "showMainFrame=true" removed; "/a/X.jsp?showMainFrame=true&k=1" becomes "/a/X.jsp?&k=1".
   	String sExploredPage = request.getRequestURI();
   	if (request.getQueryString() != null)
		sExploredPage +=  "?" + request.getQueryString();

	session.setAttribute("s_sRequestPage", sExploredPage.replaceFirst("showMainFrame=true",""));

      out.write(_jspx_char_array_5);
      out.write(_jspx_char_array_6);

	// The query string is HTML-encoded, and any "&AMP;" in the result is turned back into "&" so
	// the parameter separators survive; the result is appended after "Login_Page.jsp?" in the
	// script.
	String sQueryString =  request.getQueryString();
	BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
	if (sQueryString != null)
	{
   //make this safe HTMLEncode
   sQueryString = bnHTMLUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;","&");

      out.write(_jspx_char_array_7);
      out.print( sQueryString );
      out.write(_jspx_char_array_8);

      }
      else {

      out.write(_jspx_char_array_9);

      }

      out.write(_jspx_char_array_10);

     return ;
   }

      // The remaining requests without a login get the page from arrays 2 to 4, which moves either
      // the opener or the top window to the login page.
      out.write(_jspx_char_array_2);
      out.write(_jspx_char_array_3);
      out.write(_jspx_char_array_4);

      return;

    }
    catch( Throwable t ) {
      // A SkipPageException means the page ended on purpose and is not treated as an error; any
      // other Throwable first clears the unflushed buffer and is then passed to
      // handlePageException.
      if (!(t instanceof SkipPageException)) {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    } finally {
      // The page context is handed back to the factory on every exit once the factory has been
      // obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
