/*
 * Serves a JSP page that builds a new requirements view from request parameters and redirects the
 * browser to it when the session is logged in, and otherwise sends the user toward Login_Page.jsp.
 * _jspService first sets UTF-8 and no-cache headers. It then fetches or lazily creates shared
 * helper objects in application, session and page scope, locking on each scope's object, and
 * initializes them in a fixed order. Next it opens or reuses a project on an RPX instance borrowed
 * from a pool keyed by the session's project file path. It reads ViewType, RowReqType, ColReqType,
 * DocKey and FilterView through the session's ServGetParams and assembles a row query, a column
 * query and a property string for ServView.createNewView. The static URL and cookie checks at the
 * top only steer the branch for sessions that are not logged in, while the getParameter helpers
 * need the s_svGetParams session attribute that _jspService creates first.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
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
import com.bravoria.reqweb.webclasses.ServReqType;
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
 * Extends the JSP runtime base class, which calls _jspService for each request; the
 * JspClassInformation methods return the dependants list, version string and debug flag held in
 * the static fields below.
 */
public final class _ReqsViewCreate_5F_Ctl extends HttpJspBase implements JspClassInformation
{

/**
 * Method determines if the request is from an online doc request
 */
private static boolean isOnlineDocRequest(HttpServletRequest request)
 {
	// Looks for a cookie named exactly "OnlineDocRequest" and ignores its value, unlike the
	// logged-in branch, which needs a GET parameter of that name or a cookie whose value is
	// "true". With no cookies the array is null, the loop throws, and the catch turns that into
	// false.
	try
    {
      Cookie[] cookies = request.getCookies();
     //Search through the cookies for OnlineDocRequest
     for (int x=0; x<cookies.length;x++)
      {
        Cookie cookie = cookies[x];
        if(cookies[x].getName().equals("OnlineDocRequest"))
          return true;
      }
   }
   catch(Exception e){return false;}
 	//Return false if no cookie
   return false;
 }

/**
 * Method determines if the request is coming from a popup window
 */
private static boolean isPopup(HttpServletRequest request)
 {

   // Plain substring test on the request URI, so a match anywhere counts; for example
   // "/app/ReqBrowser_Page.jsp" matches on "Browser". A true result sends a request without a
   // login to the popup login script instead of a top-frame redirect.
   String sURL = request.getRequestURI();
   return (sURL.indexOf("Browser") != -1 || sURL.indexOf("Popup") != -1
   		|| sURL.indexOf("ReqCreateFromAM_Ctl") != -1
   		|| sURL.indexOf("ReqTabbedProp_Ctl") != -1
   		|| sURL.indexOf("CQIntHandler_Ctl") != -1);

}

/**
 * Method determines if the request is coming from a _Ctl.jsp page
 */
private static boolean isCtl(HttpServletRequest request)
 {

   // True for any URI containing "_Ctl.jsp"; without a login such requests are forwarded straight
   // to Login_Page.jsp and are not remembered for a return after login.
   String sURL = request.getRequestURI();
   return (sURL.indexOf("_Ctl.jsp") != -1);

}
/**
 * Method determines if the request is coming from Requisite Web menu
 */
private static boolean isMenu(HttpServletRequest request)
 {

   // Like isPopup, a substring test on the URI; a match also gets the popup login script.
   String sURL = request.getRequestURI();
   return (sURL.indexOf("_Menu.jsp") != -1);

}

/**
 * Method determines if the request is from a nondisplay PackageExplorer page
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
{

   // A match keeps the page from being remembered and sends it to the popup login script.
   String sURL = request.getRequestURI();
   return (sURL.indexOf("PackageExplorer_Page.jsp") != -1);

}

/**
 * Method determines if the request is from a page that is not valid
 * (mainframe, etc.)
 */
private static boolean isNotValid(HttpServletRequest request)
 {

   // Either a MainFrame.jsp URI or a query string containing "Export" anywhere counts; for example
   // "?mode=Export" matches, and a null query string is checked before it is searched.
   String sURL = request.getRequestURI();
   //If the URL is MainFrame or is for an export, it is not valid

	return ((sURL.indexOf("MainFrame.jsp") != -1) ||
			(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));


}


// Method for getting the string value of a GET request parameter.
private static String getParameter(PageContext pageContext, String sParameter)
{
	// Delegates to the session-scoped ServGetParams stored as s_svGetParams, so it must not be
	// called before _jspService has created that attribute; otherwise svGet is null and the call
	// fails with a NullPointerException.
	String sParmValue = null;

	ServGetParams svGet = (ServGetParams) pageContext.getAttribute("s_svGetParams",
	  			  												   PageContext.SESSION_SCOPE);
	sParmValue = svGet.getParameter(pageContext, sParameter);
	return sParmValue;
}


// Method for getting the string values of a GET request parameter.
private static String[] getParameterValues(PageContext pageContext, String sParameter)
{
	// Same lookup as getParameter but for multi-valued parameters, with the same need for
	// s_svGetParams to exist in session scope.
	String[] sParmValues = null;

	ServGetParams svGet = (ServGetParams) pageContext.getAttribute("s_svGetParams",
						  			  												   PageContext.SESSION_SCOPE);
	sParmValues = svGet.getParameterValues(pageContext, sParameter);

	return sParmValues;
}


public String [ ]	getDependants()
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
   * Filled by the static block with the six included pages this servlet depends on; getDependants
   * returns this same array, not a copy.
   */
  private static String[] dependants = new String[6];
  private static String classVersion = new String("6.0.2.0");
  private static boolean debugClassFile = false;
  static {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  /**
   * Fixed chunks of page text written with out.write; the char arrays are built once when the
   * class loads rather than on each request.
   */
  private static final char[] NEWLINE = "\r\n".toCharArray();
  private static final char[] SPACE = " ".toCharArray();
  private static final char[] POPUP_SCRIPT_START = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Sent to popups and other pages that cannot stand alone: when the window has an opener, it
   * focuses the opener, points the opener's top frame at Login_Page.jsp and closes itself after
   * 300 ms; otherwise it redirects its own top frame. It is written between POPUP_SCRIPT_START and
   * LOGIN_REDIRECT_END.
   */
  private static final char[] LOGIN_REDIRECT_SCRIPT = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] LOGIN_REDIRECT_END = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] FRAME_SCRIPT_START = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] FRAME_FUNCTION_START = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * FRAME_REQUEST_URL_START and FRAME_REQUEST_URL_END surround the encoded query string, which
   * ends up inside a double-quoted JavaScript literal appended to 'Login_Page.jsp?';
   * FRAME_DEFAULT_LOGIN takes their place when there is no query string.
   */
  private static final char[] FRAME_REQUEST_URL_START = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] FRAME_REQUEST_URL_END = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] FRAME_DEFAULT_LOGIN = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] FRAME_SCRIPT_END = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] DOUBLE_NEWLINE = "\r\n\r\n".toCharArray();
  private static final char[] NEWLINE_TAB = "\r\n\t\t\r\n".toCharArray();
  private static final char[] SPACE_NEWLINE = " \r\n".toCharArray();
  private static final char[] TRIPLE_NEWLINE = "\r\n\r\n\r\n".toCharArray();
  private static ProtectedFunctionMapper functionMapper = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required, an 8192-character buffer and
      // auto-flush; the buffer lets the final catch clear partial output before the page exception
      // is handled.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      _jspx_out = pageContext.getOut();
      out = _jspx_out;

      out.write(NEWLINE);

	//Set Encoding
	//Files are UTF-8 encoded
  	response.setContentType("text/html;charset=UTF-8");
  	request.setCharacterEncoding("UTF-8");
  	String browserModel = request.getHeader("USER-AGENT");
  	// Both branches send the same three headers, so every browser gets them; Expires 0 marks the
  	// page as already stale.
  	if ( ( browserModel != null) && (browserModel.indexOf("MSIE") != -1) ) {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	}else{
		//Headers have to be added for all pages[popup, etc.] to avoid page expired errors
	    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.
	    response.setHeader("Pragma", "no-cache"); // HTTP 1.0.
	    response.setDateHeader("Expires", 0); // Proxies.
	}

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);

	//If the person is logged in, the session attribute s_bLogin *will* exist
	Boolean bLogin = (Boolean) session.getAttribute( "s_bLogin" );
	// Everything up to the return near the end of this block is the logged-in path; a missing or
	// false s_bLogin falls through to the login redirects after it.
	if (bLogin != null && bLogin.booleanValue()) {

      // These writes emit only line breaks between the code blocks; they land in the output buffer
      // ahead of any traces or scripts.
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

	// Create/retrieve the ServletContext-scoped common servlet objects.
	BeanApplication bnApplication;
	// Each helper below is fetched from its scope and created if absent while holding the lock of
	// that scope's object (application, session or page context), so two concurrent requests
	// cannot each create and store a separate instance.
	synchronized(application)
	{
		bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (bnApplication == null)
		{
			bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);

	BeanResource bnResource;
	synchronized(application)
	{
		bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (bnResource == null)
		{
			bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);

	// Create/retrieve the PageContext-scoped common servlet objects.
	BeanTrace bnTrace;
	// Page-scoped objects such as p_bnTrace live only as long as this page context, so a fresh
	// instance is created on every request.
	synchronized(pageContext)
	{
		bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (bnTrace == null)
		{
			bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	// Create/retrieve the HttpSession-scoped common servlet objects.
	BeanHTMLUtils bnHTMLUtils;
	synchronized(session)
	{
		bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null)
		{
			bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServRedir svRedir;
	synchronized(pageContext)
	{
		svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (svRedir == null)
		{
			svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServRefresh svRefresh;
	synchronized(session)
	{
		svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (svRefresh == null)
		{
			svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServSession svSession;
	synchronized(session)
	{
		svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (svSession == null)
		{
			svSession = new ServSession();
			pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServGetParams svGet;
	synchronized(session)
	{
		svGet = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (svGet == null)
		{
			svGet = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", svGet, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServTabbedReqProps svTabbedReqProperties;
	synchronized(pageContext)
	{
		// Despite its s_ prefix this attribute is stored in page scope, so it is recreated on each
		// request.
		svTabbedReqProperties = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (svTabbedReqProperties == null)
		{
			svTabbedReqProperties = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProperties, PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServLocation svLocation;
	synchronized(pageContext)
	{
		svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (svLocation == null)
		{
			svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	BeanMainFrame bnMainFrame;
	synchronized(session)
	{
		bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (bnMainFrame == null)
		{
			bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServCookies svCookies;
	synchronized(session)
	{
		// Despite its p_ prefix this attribute is stored in session scope and persists across
		// requests.
		svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if (svCookies == null)
		{
			svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
		}
	}

      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE_TAB);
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

	BeanHelp bnHelp;
	synchronized(application)
	{
		bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (bnHelp == null)
		{
			bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);

	// bnResource is only initialized further down, in the g_bnResource block, so on the first
	// request to a fresh application this can leave bnHelp uninitialized; the check repeats on
	// every request until initialize succeeds.
	if (!bnHelp.getInitialized())
		bnHelp.initialize(bnResource);

	if (!bnHelp.getInitialized())
	{
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}

	// The servlet context and trace flag are pushed on every request, whether or not initialize
	// ran above.
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);

	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);

	bnTrace.setServletContext(application);
	bnTrace.setSession(session);

	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);

	// The "log" parameter enables tracing for the rest of the session
	String sLog = null;
	// The first value seen sticks: once the session holds "log", later requests ignore the
	// parameter. If the parameter is absent, storing null leaves the session without the
	// attribute, so the next request checks again. Example: log=1 turns traces on, log=0 turns
	// them off, and log=abc fails to parse, leaving bnTrace's own setting.
	sLog = (String) session.getAttribute("log");
	if (sLog == null)
	{
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}

	if (sLog != null)
	{
		try
		{
			int nLog = Integer.parseInt(sLog);
			boolean bShowTraces = (0 < nLog);
			bnTrace.setShowTraces(bShowTraces);
		}
		catch (Exception ex)
		{
		}
	}

	// Every helper copies the trace flag from bnTrace, so the log handling above has to run first.
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());

	svLocation.setShowTraces(bnTrace.getShowTraces());
	svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	svRefresh.setShowTraces(bnTrace.getShowTraces());
	svSession.setShowTraces(bnTrace.getShowTraces());
	svGet.setShowTraces(bnTrace.getShowTraces());
	svTabbedReqProperties.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	// Session-scoped helpers outlive a request, so when already initialized they are given this
	// request's page context; otherwise they would keep the context of an earlier request.
	// p_svRedir is page-scoped and normally takes the initialize branch.
	if (!svRedir.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	}
	else
	{
		svRedir.setPageContext(pageContext); // just in case
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Collected traces are printed into the response body at each stage, so with tracing on they
	// appear in the page ahead of any redirect output.
	out.print(bnTrace.outputTraces());
	out.print(svRedir.outputTraces());

	// Do initialization if g_bnApplication is not yet initialized.
	if (!bnApplication.getInitialized())
	{
		// Application setup runs only while g_bnApplication reports itself uninitialized, normally
		// once per application.
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		// Construct the fully-qualified name of the configuration file.
		String sRealPath = pageContext.getServletContext().getRealPath("/");
		if (!sRealPath.endsWith(File.separator))
			sRealPath = sRealPath + File.separator;
		String sConfigFile = sRealPath
							 + "WEB-INF" + File.separator + "classes"
							 + File.separator + "config.txt";
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);

		// Check the existence and readability of the configuration file.
		File fConfigFile = new File(sConfigFile);
		// A missing or unreadable file stops the request with an error that points back to
		// Login_Page.jsp; g_bnApplication stays uninitialized, so the next request tries again.
		if (!fConfigFile.exists() || !fConfigFile.canRead())
		{

			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
			
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
			return;
		}

		// An exception here is only traced; the request goes on with g_bnApplication in whatever
		// state initialize left it, and a later request retries if it still reports uninitialized.
		try
		{
			// Initialize the BeanApplication object.
			bnApplication.setServletContext(application);
			bnApplication.initialize(sConfigFile);
			bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception ex)
		{
			bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
		}

	}
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());

	// Do initialization if g_bnResource is not yet initialized.
	if (!bnResource.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			bnResource.setServletContext(application);
			// The resource bean's locale comes from bnApplication's language and country settings,
			// so this block has to follow the application setup.
			Locale locale = new Locale(bnApplication.getLocaleLanguage(),
									   bnApplication.getLocaleCountry());
			bnResource.initialize(locale);
		}
		catch (Exception ex)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
		}
	}
	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());

	if (!svRefresh.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	}
	else
	{
		svRefresh.setPageContext(pageContext); // just in case
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(svRefresh.outputTraces());

	if (!svSession.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext); // just in case
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(svSession.outputTraces());

	if (!bnHTMLUtils.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());

	if (!svLocation.getInitialized())
		svLocation.initialize(pageContext);
	else
		svLocation.setPageContext(pageContext); // just in case

	if (!svGet.getInitialized())
		svGet.initialize(pageContext);
	else
		svGet.setPageContext(pageContext); // just in case

	if (!svTabbedReqProperties.getInitialized())
		svTabbedReqProperties.initialize(pageContext);
	else
		svTabbedReqProperties.setPageContext(pageContext); // just in case

	// On the first request bnMainFrame is only initialized; on later requests it runs
	// processContentFrame with the request and help bean.
	if (!bnMainFrame.getInitialized())
		bnMainFrame.initialize();
	else
		bnMainFrame.processContentFrame(request, bnHelp);

	if (!svCookies.getInitialized())
		svCookies.initialize(pageContext);
	else
		svCookies.setPageContext(pageContext); // just in case
	// Unlike the other helpers, svCookies gets its trace flag after initialize or setPageContext.
	svCookies.setShowTraces(bnTrace.getShowTraces());

	out.print(bnTrace.outputTraces());
	out.print(svLocation.outputTraces());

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

	RPXPoolManager rpxPoolMgr;
	synchronized(application)
	{
		// The pool manager is shared by the whole application, even though its attribute name
		// starts with s_.
		rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (rpxPoolMgr == null)
		{
			rpxPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServProject svProj;
	synchronized(session)
	{
		svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (svProj == null)
		{
			svProj = new ServProject();
			pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServUser svUser;
	synchronized(session)
	{
		svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (svUser == null)
		{
			svUser = new ServUser();
			pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServPkgExplorer svPkgExplorer;
	synchronized(session)
	{
		svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (svPkgExplorer == null)
		{
			svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}

      out.write(TRIPLE_NEWLINE);

	String sRPXUserID = bnApplication.getRPXUserID().trim();
	String sRPXDomain = bnApplication.getRPXDomain().trim();
	String sRPXServer = bnApplication.getRPXServerName().trim();
	String sRPXPassword = bnApplication.getRPXPassword().trim();
	int nRPXValue = 0;

	// Make sure servlets are set to display traces.
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	String sRPXType = "1";

	// The value of the install type should be either 1 or 2.
	try
	{
		// Anything other than "1" or "2", including an exception from a missing value, ends the
		// request with an error; this happens before an RPX instance is borrowed, so nothing has
		// to be released.
		sRPXType = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: " + sRPXType);
		if (!sRPXType.equals("1") && !sRPXType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception ex)
	{
		svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
	}
	out.print(bnTrace.outputTraces());

	// Do RPX initialization for each of the servlets.
	ServReqWebServlet[] servlets =
		{
			svProj,
			svUser,
			svPkgExplorer
		};
	// svProj, svUser and svPkgExplorer are initialized or refreshed in that order; if one still
	// reports uninitialized after initialize, the request stops there with only its traces
	// printed, and later servlets are not touched.
	for (int i = 0; i < servlets.length; ++ i)
	{
		ServReqWebServlet servlet = servlets[i];
		if (!servlet.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: servlet " + i
								+ " is not initialized");
			servlet.initialize(pageContext);
		}
		else
		{
			servlet.setPageContext(pageContext); // just in case
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(bnTrace.outputTraces());
		out.print(servlet.outputTraces());
		if (!servlet.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}

	// The parameter counts when present with any value, even an empty one; this local flag, not
	// the static cookie check, decides the document query below.
	boolean isOnlineDocRequest =  getParameter(pageContext,"OnlineDocRequest") != null;
	
	try
	{
		String sServletPath = request.getServletPath();
		// Drops the leading slash, e.g. "/ReqsViewCreate_Ctl.jsp" becomes
		// "ReqsViewCreate_Ctl.jsp"; an empty servlet path throws here and lands in the outer
		// catch, which skips setting p_sOnlineDocRequest.
		sServletPath = sServletPath.substring(1, sServletPath.length());
		// verify that we aren't logging on
		if(sServletPath.indexOf("Login_Ctl.jsp") == -1)
		{
			// The JSESSIONID cookie is looked up once per session and cached in s_oJSESSIONID.
			if(session.getAttribute( "s_oJSESSIONID" ) == null){
				Cookie oJSESSIONIDCookie = svCookies.getReqWebCookie(pageContext, "JSESSIONID",session.getId());
				session.setAttribute("s_oJSESSIONID", oJSESSIONIDCookie);
			}
		}
		
		//online doc request flag is also set by a cookie of the current request
		try
		{
			// If no such cookie is found, the resulting exception is absorbed by the inner catch
			// and the parameter-based flag stands; a value of "true" in any letter case sets the
			// flag.
			String sOnlineDocCookieValue = svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue();
			if(sOnlineDocCookieValue.equalsIgnoreCase("true")){
				isOnlineDocRequest = true;
			}
		}
		catch (Exception ex)
		{
			//no online doc cookie
		}
			
		//set the online request flag.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);
	}
	catch (Exception e1)
	{
		// this can happen only if clients cookies are disabled
		bnTrace.trace("JSESSIONID cookie is not set" + e1);
	}

      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(SPACE_NEWLINE);
      out.write(NEWLINE);

	ServReqType svReqType;
	synchronized(pageContext)
	{
		svReqType = (ServReqType) pageContext.getAttribute("p_svReqType", PageContext.PAGE_SCOPE);
		if (svReqType == null)
		{
			svReqType = new ServReqType();
			pageContext.setAttribute("p_svReqType", svReqType, PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServView svView;
	synchronized(session)
	{
		svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		if (svView == null)
		{
		   	svView = new ServView();
			pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
		}
	}

      out.write(NEWLINE);

	BeanUtil bnUtil;
	synchronized(pageContext)
	{
		bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (bnUtil == null)
		{
			bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
		}
	}

      out.write(NEWLINE);

	ServReq svReq;
	synchronized(session)
	{
		svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		if (svReq == null)
		{
		   	svReq = new ServReq();
			pageContext.setAttribute("s_svReq", svReq, PageContext.SESSION_SCOPE);
		}
	}

      out.write(DOUBLE_NEWLINE);

	// Pools are kept per extended project file path by the pool manager; the instance is borrowed
	// under this page's name, and the same name is passed back every time it is released.
	RPXPool oRPXPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended( pageContext ));
	RPXInstance oInstance = oRPXPool.getRPX("ReqsViewCreate_Ctl.jsp");

	Project oProj;
	try {
	oProj = oInstance.getProject();
	// When the instance already has a project open, it is reused and the login user is checked
	// against this session's credentials instead of reopening; either way the session records the
	// project's GUID.
	if (oProj != null) {
	    // The RPX instance already has a project; set up ServProject from it.
		svProj.readProjInfo(oInstance);
		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		svSession.setProjGUID(oProj.getGUID());

	} else {
		// Otherwise the project at the session's project file path is opened with the host ID, the
		// session user and password, and the option held by svProj.
		oProj = oInstance.openProject(svSession.getRQSFilePath(),
  								  	  svUser.userHostID(pageContext),
  								  	  svSession.getUserID(),
  								  	  svSession.getUserPWD(),
  								  	  svProj.getEnumRelProjOptionAsSpecified());

		svProj.readProjInfo(oInstance);
		svSession.setProjGUID(oProj.getGUID());
	}

	// Stores the pool and instance as the page-scope attributes oRPXPool and oRPXInstance for the
	// rest of this request.
	synchronized(pageContext) {
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oInstance, PageContext.PAGE_SCOPE);
	}

      out.write(DOUBLE_NEWLINE);

	// Make sure ServReq and ServView are configured to display traces.
	svReq.setShowTraces(bnTrace.getShowTraces());
	svView.setShowTraces(bnTrace.getShowTraces());

	// Check the initialization of the ServReq servlet.
	if (!svReq.getInitialized())
	{
		bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
		svReq.initialize(pageContext);
	}
	else
	{
		svReq.setPageContext(pageContext); // just in case
		bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(svReq.outputTraces());

	// Check the initialization of the ServView servlet.
	if (!svView.getInitialized())
	{
		bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		svView.initialize(pageContext);
	}
	else
	{
		svView.setPageContext(pageContext); // just in case
		bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(svView.outputTraces());
	} catch (Exception exInit) {
		if (oInstance != null)
			bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
		throw exInit;
	}

      out.write(DOUBLE_NEWLINE);
    // From here on each early return releases the instance itself, the catch releases it on
    // exceptions, and the finally releases svView's page data on every exit, those returns
    // included.
    try {
      out.write(DOUBLE_NEWLINE);

  if(!svReqType.getInitialized())
		svReqType.initialize(pageContext);
  else
        svReqType.setPageContext(pageContext);

  svReqType.setShowTraces(bnTrace.getShowTraces());
  
  bnTrace.trace("ReqsViewCreate_Ctl: got project: " +
						oProj.getName());
  out.print(bnTrace.outputTraces());
  int nViewKey     = 0;
  boolean bForward = true;

  int nViewType;

  // get view type
  try
  {
		// ViewType must parse to -3, 1, 2 or 3; a missing or non-numeric parameter throws
		// NumberFormatException and takes the same error path as an unknown value. Example: -3
		// becomes type 3 with bForward false, which later yields forward=/b0, while 3 keeps
		// bForward true and yields forward=/b1.
		nViewType = Integer.parseInt(getParameter(pageContext, "ViewType"));
		switch (nViewType)
		{
			case -3:
			// backward trace tree: created as a trace tree with the direction reversed
				bForward = false;
				nViewType = 3;
				bnTrace.trace("ReqsViewCreate_Ctl: trace tree direction is into" + bForward);
			break;

			case 1:
			case 2:
			break;

			case 3:
				bnTrace.trace("ReqsViewCreate_Ctl: trace tree direction is out of" + bForward);
			break;

			default:
			throw new Exception("ReqsViewCreate_Ctl: unknown view type: " + nViewType);
		}
  }
  catch (Exception e)
  {
		// Release RPXInstance before error redirect from the page
		bnTrace.trace("ReqsViewCreate_Ctl: exception getting view type: " + e);
		// The instance is released before showError because the return below skips the normal
		// release at the end.
		bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");     
		svRedir.showError(bnResource.resStr(43001), ""); 
		out.print(svRedir.outputTraces());
		return;
  }
  
  bnTrace.trace("ReqsViewCreate_Ctl: creating view type: " + nViewType);
  out.print(bnTrace.outputTraces());

  // get selected row req type
  String sSelRow         = getParameter(pageContext, "RowReqType");
  bnTrace.trace("ReqsViewCreate_Ctl: selected rowReqType: " + sSelRow);
  ReqType rowType = null;

  // A blank parameter skips resolution and leaves rowType null; the check below treats a blank and
  // an unresolved type alike and sends the user to the home page with an error.
  if((sSelRow != null) && (!sSelRow.trim().equals(""))){

        rowType = svReqType.resolveReqTypeKeyString(pageContext, sSelRow);

  }

	// If no row req types are selected, then we can't create a view.
	if ((null == sSelRow) || (sSelRow.trim().equals("")) || (null == rowType))
	{
		out.print(bnTrace.outputTraces());
		bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
		svRedir.showError(bnResource.resStr(73100), bnMainFrame.getHomePageURL());
		out.print(svRedir.outputTraces());
		return;
	}
	
	bnTrace.trace("ReqsViewCreate_Ctl: row reqtype keystring is: " + sSelRow);
	bnTrace.trace("ReqsViewCreate_Ctl: row reqtype prefix is: " + rowType.getReqPrefix());
	out.print(bnTrace.outputTraces());
	
  String sSelCol         = null;
  ReqType colType = null;
  
  // get selected column req type for a matrix view
 	if (nViewType == 2)
  	{
		// Only a matrix view (type 2) needs a column type; it is checked like the row type, with
		// its own message.
		sSelCol = getParameter(pageContext, "ColReqType");
		if((sSelCol != null) && (!sSelCol.trim().equals("")))
		{
		    colType = svReqType.resolveReqTypeKeyString(pageContext, sSelCol);
		 }
		
		// Check if any column types where selected
		if ((null == sSelCol) || (sSelCol.trim().equals("")) || (null == colType))
		{
			bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
			svRedir.showError(bnResource.resStr(95400), bnMainFrame.getHomePageURL());
			out.print(svRedir.outputTraces());
			return;
		}
	
		bnTrace.trace("ReqsViewCreate_Ctl: col reqtype keystring is: " + sSelCol);
		bnTrace.trace("ReqsViewCreate_Ctl: col reqtype prefix is: " + colType.getReqPrefix());
		out.print(bnTrace.outputTraces());
  	}
  
    String sSelectedDocKey = null;
    // Get the doc key if present
    try{
    	// DocKey may be null; it is only used for an online document request.
    	sSelectedDocKey  = getParameter(pageContext, "DocKey");
    }catch(Exception ex){}

    // define the row query
    String sQuery;
  	if (isOnlineDocRequest)
  	{
    	// resolve the document so that the query uses the project's own key for it
    	String sDocKey;
    	// Both this key lookup and setCurrContents below call getDocument with the raw DocKey
    	// parameter and 1; any exception while resolving the key releases the instance and ends
    	// with an error.
    	try{
    		sDocKey = String.valueOf(oProj.getDocument(sSelectedDocKey,1).getKey());
    	}catch (Exception ex){
    		bnTrace.trace("ReqsViewCreate_Ctl: could not resolve document key: " + ex);
    		bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
    		svRedir.showError(bnResource.resStr(43007), bnMainFrame.getHomePageURL());
    		out.print(svRedir.outputTraces());
    		out.print(bnTrace.outputTraces());
    		return;
    	}
    	//create a query to show all the Reqs of the document
        sQuery = "ReqType.Key(" + sSelRow + ")" + " " + sSelRow + ".Criteria(-8 In " + sDocKey + ")";
        // Example of the query built above: RowReqType 5 and a document key of 42 give
        // "ReqType.Key(5) 5.Criteria(-8 In 42)". When the package explorer has no current package
        // (ID 0), it is pointed at the document's package and key, or at the root package if that
        // lookup fails.
        if (svPkgExplorer.getCurrPkgID() == 0){
        	try{
        		svPkgExplorer.setCurrContents(oProj.getDocument(sSelectedDocKey,1).getPackageKey(), oProj.getDocument(sSelectedDocKey,1).getKey());
        	}catch (Exception ex){
        		svPkgExplorer.setCurrContents(svPkgExplorer.getRootPackageID(), svPkgExplorer.getRootPackageID());

        	}
        }

	}
	else {
  		// Without an online document request the row query selects by type only, e.g.
  		// "ReqType.Key(5)".
  		sQuery = "ReqType.Key(" + sSelRow + ")";
	}

	// define the col query
	String sColQuery = nViewType == 2 ? "ReqType.Key(" + sSelCol + ")" : "";

	bnTrace.trace("ReqsViewCreate_Ctl: row query is: " + sQuery);
	bnTrace.trace("ReqsViewCreate_Ctl: col query is: " + sColQuery);
	out.print(bnTrace.outputTraces());
	// Builds a list of semicolon-prefixed name=value entries, each value starting with a type tag
	// such as /b followed by 1 or 0, or /i followed by an integer; shared entries come first, then
	// the view-specific ones, the page size last, and a closing semicolon.
	String sViewProperties = "";
	sViewProperties += ";" + "showName" + "=/b1";
	sViewProperties += ";" + "showText" + "=/b1";
	sViewProperties += ";" + "showRichText" + "=/b1";
	sViewProperties += ";" + "webDispDiscInd" + "=/b";
	// The flag follows svUser.getShowDisc(): "/b" plus "1" when it is true, else "0".
	sViewProperties += (svUser.getShowDisc().booleanValue() ? "1" : "0");

	//Properties which are not supported in Web
	sViewProperties += ";" + "displayHierarchy" + "=/b0";

	// Add the property to use an External Project, only if the key is not 0
	int nExternalProject = svReqType.getExternalProjectKey(sSelRow);

	// A key of 0 adds nothing; otherwise, for example, key 9 adds ";externalProjectID=/i9".
	if(nExternalProject != 0)
		sViewProperties += ";externalProjectID=/i" + nExternalProject;

	switch (nViewType)
	{
		case 1:                    						// list view
		{
	   		sViewProperties += ';' + "attributeKeys" + "=/c(";			// create comma-delimited list
		 	// List view: collects the keys of the row type's visible attributes into a
		 	// comma-separated list opened with "/c("; attributes are indexed from 1 up to getCount
		 	// inclusive.
		 	Attrs pAttrs = new Attrs(rowType.getAttrs());							// attributes
	    	boolean bNotFirst = false;												// if not first then use commas
	    	if (pAttrs != null)
	    	{
	        	int nCnt = pAttrs.getCount();
	        	for (int i = 1; i <= nCnt; ++ i)
	       		{
	       			Integer nIndex = new Integer(i);
	       			oInstance.getBeanRPX();
          			Attr pAttr = new Attr(pAttrs.getItem(nIndex, 3));
          			// first check that Attr exists
          			if (pAttr != null)
          			{
			   				boolean bHidden = false;
            				try
            				{
            					// If the hidden check throws, the attribute is treated as visible
            					// and still listed.
            					bHidden = pAttr.isHidden(); // skip hidden attributes
            				}
            				catch (Exception exHidden)
            				{
            					bnTrace.trace("ReqsViewCreate_Ctl: exception determining if attr is hidden: " + exHidden);
            					// default to not hidden
            				}
				   			if (!bHidden)
	            			{
		            			// bNotFirst turns true only after a key is written, so the first
		            			// listed key gets no leading comma.
		            			if (bNotFirst)
		                					sViewProperties = sViewProperties + ',';
			            				try
			            				{
		                 				sViewProperties = sViewProperties + "/i" + pAttr.getKey();
		                 				bNotFirst = true;
			            			}
		           						catch (Exception exKey)
			            				{
		           							// attribute isn't set or something's wrong with database; skip it
		                        			bnTrace.trace("ReqsViewCreate_Ctl: Exception in Attr.getKey(): " + exKey);
			            				}
            				}
               			}
          			}
		 		}
			// add system attributes
			sViewProperties = sViewProperties + ',' + "/yuniqueID,/ydefinitionContainer:,/ypackageName,/yauthor:,/yexternalVersionAsString,/ytimeStamp,/yreason,/ytraceFromTags:,/ytraceToTags:,/yrootNumber";
			// Example list-view result with visible keys 12 and 15:
			// ";attributeKeys=/c(/i12,/i15,/yuniqueID,...,/yrootNumber)", followed later by the
			// page size entry.
			sViewProperties = sViewProperties + ')';
		}
		break;

		case 2:                    						// matrix view
		{
			// Matrix view: the column type can come from its own external project, added as
			// externalProjectIDHoriz when that key is not 0; the column page size comes from the
			// user's column setting.
			int nExternalProject2 = svReqType.getExternalProjectKey(sSelCol);
			
			// Only add the view property of an external project if the key is not 0
			if(nExternalProject2 != 0)
				sViewProperties += ";externalProjectIDHoriz=/i" + nExternalProject2;
			// links are shown by default on the matrix view; suppress indirect ones
			sViewProperties = sViewProperties + ";showIndirect=/b0";
			sViewProperties += ";displayType=/yboth";
	    	sViewProperties += ";displayHorizHierarchy=/b0";
			sViewProperties = sViewProperties + ";" + "webPageSizeCol" + "=/i" + svUser.getPageSizeReqColumn();
		}
		break;

		case 3:                    						// trace tree view
	 	// bForward is false only when ViewType was -3.
	 	sViewProperties = sViewProperties + ";" + "forward" + "=/b" + (bForward ? "1" : "0");
			break;

		default:
			break;
	}

	// Page size is added to all views
	sViewProperties = sViewProperties + ";" + "webPageSize" + "=/i" + svUser.getPageSizeReq();

	// Full example for a trace tree with the display flag on, no external project and page size
	// 20:
	// ";showName=/b1;showText=/b1;showRichText=/b1;webDispDiscInd=/b1;displayHierarchy=/b0;forward=/b1;webPageSize=/i20;".
	sViewProperties += ";";
	bnTrace.trace("ReqsViewCreate_Ctl: View Property string= " + sViewProperties);

	out.print(bnTrace.outputTraces());
	View oView = null;
  	
	try {
	  	// Only a non-null view is stored as p_oView; a null result is reported further down, when
	  	// reading its key fails and takes that catch.
	  	oView = svView.createNewView(pageContext, sViewProperties, sQuery, sColQuery, nViewType);
        if (oView != null) {
		  	synchronized(pageContext) {
                pageContext.setAttribute("p_oView", oView, PageContext.PAGE_SCOPE);
            }
        }
  	} catch(Exception e) {
  		e.printStackTrace();
		bnTrace.trace("ReqsViewCreate_Ctl: could not add view to Project Views: " + e);
		bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
		
		// The error text joins two resource strings, the exception message and its toString with
		// <br> breaks, and sends the user to the home page.
		svRedir.showError(bnResource.resStr(43007) + "<br>" +
		  		  		  bnResource.resStr(43008) + "<br>" +
		  		  		  e.getMessage() + "<br>" +  "<br>" +  "<br>" +
		  		  		  e.toString(), bnMainFrame.getHomePageURL());
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
  	}

	bnTrace.trace("ReqsViewCreate_Ctl: created view");

	// Make sure that a new view works with the back button
	//	This is done by setting the row and column to view position 1, 1
	svView.setSessionViewPosRow(1);
	svView.setSessionViewPosCol(1);

	out.print(svView.outputTraces());
  	String sFilterView  = null;
	// Retrieve the temporary key; if it can't be read, the view was not created.
	try {
		// The key is read only after the view exists; it is the temporary key that both redirects
		// below pass as ViewKey.
		nViewKey=oView.getKey();
	} catch (Exception exKey) {
		bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");

		svRedir.showError(bnResource.resStr(73106) + "<br>" +
						  exKey.getMessage() + "<br>" + "<br>" + "<br>" +
				   		  exKey.toString(), bnMainFrame.getHomePageURL());
		out.print(svRedir.outputTraces());
		return;
	}

	bnTrace.trace("ReqsViewCreate_Ctl: new view's (temp) key is: " + nViewKey);

    sFilterView = getParameter(pageContext, "FilterView");
	// Any non-blank FilterView value sends the user to a different view URL built from the new key
	// and view type, and skips the session key cache refresh below.
	if((sFilterView != null) && (!sFilterView.trim().equals("")))
	{
		bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
		//Open the filter page for the new view
		svRedir.reqWebReDir(bnMainFrame.getViewURL(8, nViewType,
					"ViewKey=" + nViewKey));
		out.print(svRedir.outputTraces());
		return;
	}

	out.println(bnTrace.outputTraces());
	// Clear the view key cache in the s_svView servlet.
	svView.retrieveSessionKeyCache(pageContext);
	out.println(svView.outputTraces());
	
	// Forward new view to the view table
	svRedir.reqWebReDir(bnMainFrame.getViewURL(3, 0, "ViewKey=" + nViewKey));
	out.print(svRedir.outputTraces());
	out.write(NEWLINE);
	bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
    } catch (Exception _jspx_exception) {
      if (oInstance != null)
      {
       bnUtil.releaseRPXInstance(oRPXPool, oInstance, "ReqsViewCreate_Ctl.jsp");
      }
      throw _jspx_exception;
    } finally {
	// Runs on every exit from the try, the early returns above included, so svView's per-page data
	// is dropped even after an error.
	bnTrace.trace("Entering the finally block, ReqsViewCreate_Ctl");
	bnTrace.outputTraces();
	svView.releasePageData(pageContext);
    }

	return;
}

	// Without a login, a request carrying any OnlineDocRequest cookie is forwarded to the page
	// that binds it to an active session, before the other URL checks run.
	if (isOnlineDocRequest(request))
	{
			out.write(SPACE);
			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			return;
	}
	// Ordinary top-level pages, those that are not package-explorer, popup, menu or invalid pages,
	// are remembered and redirected here; the rest fall through to the popup script at the end.
	if ((!isPkgExplorerNonDisplay(request)) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
		if (isCtl(request)) {
			// a _Ctl page requested without a session goes to Login_Page
			out.write(SPACE);
			pageContext.forward("Login_Page.jsp");
			return;
		}

		// remember what page we started out on, to return to later
		String sLocation = request.getRequestURI();
		// Example: "/app/Req_Page.jsp" with query "showMainFrame=true&id=4" is stored as
		// "/app/Req_Page.jsp?&id=4", since only the first "showMainFrame=true" is removed.
		if (request.getQueryString() != null) sLocation = sLocation + "?" + request.getQueryString();

		session.setAttribute("s_sRequestPage", sLocation.replaceFirst("showMainFrame=true", ""));

		// Send javascript to display Login_Page
		out.write(FRAME_SCRIPT_START);
		out.write(FRAME_FUNCTION_START);
  		// Show requested URL if they had one in their query string
		String queryString =  request.getQueryString();

		// A new BeanHTMLUtils is built here because the session-scoped one is only fetched on the
		// logged-in path.
		BeanHTMLUtils htmlUtils = new BeanHTMLUtils();

		if(queryString != null){
	  		// Encode the tags again, but don't encode encoded url parameters.
	  		String sEncodedQuery = htmlUtils.getHTMLEncode(queryString).replaceAll("&AMP;", "&");
			out.write(FRAME_REQUEST_URL_START);
			out.print(sEncodedQuery);
			out.write(FRAME_REQUEST_URL_END);
		}else {
			out.write(FRAME_DEFAULT_LOGIN);
		}
		out.write(FRAME_SCRIPT_END);
		return;
	}

	// Send javascript to display Login_Page for popups, menus and pages
	// that are not valid to open on their own
	out.write(POPUP_SCRIPT_START);
	out.write(LOGIN_REDIRECT_SCRIPT);
	out.write(LOGIN_REDIRECT_END);
	return;

    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other throwable discards the buffered
      // output, traces included, and goes to the page context's exception handling.
      if (!(t instanceof SkipPageException)) {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      return;
    } finally {
      // The page context is always handed back to the factory, whichever way the method exits.
      if (_jspxFactory != null)
        _jspxFactory.releasePageContext(pageContext);
    }
  }
}
