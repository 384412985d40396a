/*
 * Serves the project-information page of a requirements web client, with a login gate in front of
 * it. A new session is either sent to the login page by a small script, or forwarded, depending on
 * its URI, cookies and query string. A logged-in session first gets or lazily creates its shared
 * helper beans in application, session and page scope, and initializes them in a fixed order
 * (application, then resource, then the rest). Next, one of two branches is chosen by a session
 * flag. With the flag clear, it shows the project name and any cached project news and sets the
 * flag. With the flag set, it borrows a pooled RPX instance, opens or reuses the project, and
 * prints tables of project details, external projects, requirement types and document types before
 * returning the instance to the pool.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Attrs;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.ReqTypes;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanExtProjInfo;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProject;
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
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;

@SuppressWarnings("unused")
public final class _ProjInfo_5F_Page extends HttpJspBase
    implements JspClassInformation {

  /**
   * Nine entries, each a fragment path followed by ^-separated stamps; getDependants returns this
   * same array object, not a copy.
   */
  private static String[] dependants = new String[9];
  private static String classVersion = new String("6.0.2.0");
  private static boolean isDebugClassFile = false;

static {
  dependants[0]="/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
  dependants[1]="/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
  dependants[2]="/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
  dependants[3]="/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
  dependants[4]="/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  dependants[5]="/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  dependants[6]="/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
  dependants[7]="/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
  dependants[8]="/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
}

  public String[] getDependants() {
    return dependants;
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return isDebugClassFile;
  }

  /**
   * True when the request URI contains any of five markers anywhere, so "/x/ReqBrowser_Page.jsp"
   * counts as a popup because it contains "Browser".
   */
  private static  boolean isPopup(HttpServletRequest req){
	  String requestURI = req.getRequestURI();
	  return ((requestURI.indexOf("Browser") != -1) || 
			  (requestURI.indexOf("Popup") != -1) ||
			  (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) ||
					  (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) ||
					  (requestURI.indexOf("CQIntHandler_Ctl") != -1));
  }

  private static boolean isMenu(final javax.servlet.http.HttpServletRequest req) {
      String servletPath = req.getRequestURI();
      return ((servletPath.indexOf("_Menu.jsp") != -1));
  }
  
  private static boolean isCtl(HttpServletRequest req){
	  String servletPath = req.getRequestURI();
	  return ((servletPath.indexOf("_Ctl.jsp") != -1));
  }
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest req){
	  String servletPath = req.getRequestURI();
	  return ((servletPath.indexOf("PackageExplorer_Page.jsp") != -1));
  }
  
  /**
   * Matches a URI containing MainFrame.jsp, or a non-null query string containing "Export"; a null
   * query string is checked first so indexOf is never called on it.
   */
  private static boolean isNotValid(HttpServletRequest req){
	  String requestURI = req.getRequestURI();
	  String queryString = req.getQueryString();
	  return ((requestURI.indexOf("MainFrame.jsp") != -1)
			  || (queryString != null
			  && queryString.indexOf("Export")!= -1));
  }
  
  /**
   * Any exception in the scan ends in false, including the one thrown when getCookies returns null
   * because the request has no cookies.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest req ){
	  try{
		  Cookie []ck =  req.getCookies();
		  for (int i = 0 ; i < ck.length ;i++) 
		  {
			 Cookie cookie = ck[i];
			 if(ck[i].getName().equals("OnlineDocRequest")){
				 return true;
			 }
		  }
	  
	  
	  }catch(Exception e){
		  
	  }
	  return false;
  }
  
  /**
   * Requires the ServGetParams bean to exist in session scope already; _jspService creates it
   * before the first call to this helper.
   */
  private static String getParameter(PageContext p,String key){
	  return ((ServGetParams)p.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(p,key);
  }
  
  private static String[] getParameterValues(PageContext p,String key){
	  return ((ServGetParams)p.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(p,key);
  }
  
  private static String toJsStringContent(String s){
	  StringBuilder sb = new StringBuilder(s.length());
	  for (int i = 0; i < s.length(); i++) {
		  char c = s.charAt(i);
		  if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029) {
			  sb.append(String.format("\\u%04x", (int) c));
		  } else {
			  sb.append(c);
		  }
	  }
	  return sb.toString();
  }
  
  // service

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {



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
      // The page context is created with a session and an 8192-character autoflushing buffer; it
      // is released in the finally block at the end.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


out.write(text1);

  // The content type is set again with UTF-8, and the request encoding is set before any request
  // parameter is read below.
  response.setContentType("text/html;charset=UTF-8");
  request.setCharacterEncoding("UTF-8");

  /*IE Cache control logic*/
 String agent= request.getHeader("USER-AGENT");
	// Every user agent gets the same headers that turn off caching, and Expires 0 dates the
	// response at the epoch.
	if((agent != null)&& (agent.indexOf("MSIE") != -1)){
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader ("Expires", 0);
	}else{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader ("Expires", 0);
	}


out.write(text1);
out.write(text1);
out.write(text1);
out.write(text1);


    // Only a session whose s_bLogin attribute is Boolean true reaches the page body; a missing
    // attribute or false falls through to the login handling after this block.
    Boolean bLoggedIn = (Boolean)session.getAttribute("s_bLogin");
    if (bLoggedIn != null && bLoggedIn.booleanValue())
    {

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

//object creation
	BeanApplication oBnApplication;
	// Each bean below uses the same get-or-create pattern, locked on the object that owns its
	// scope (application, session or pageContext), so that concurrent requests share a single
	// instance per scope.
	synchronized (application)
	{
		oBnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if (oBnApplication == null)
		{
			oBnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", oBnApplication, PageContext.APPLICATION_SCOPE);
		}
	}

out.write(text1);

	BeanResource oResource;
	synchronized (application)
	{
		oResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if (oResource == null)
		{
			oResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", oResource, PageContext.APPLICATION_SCOPE);
		}
	}

out.write(text1);

	BeanTrace oBnTraceOnTop;
	synchronized (pageContext)
	{
		oBnTraceOnTop = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if (oBnTraceOnTop == null)
		{
			oBnTraceOnTop = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", oBnTraceOnTop, PageContext.PAGE_SCOPE);
		}
	}

out.write(text1);

	BeanHTMLUtils oBnHTMLUtils;
	synchronized (session)
	{
		oBnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if (oBnHTMLUtils == null)
		{
			oBnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", oBnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}

out.write(text1);

	ServRedir oSvRedir;
	synchronized (pageContext)
	{
		oSvRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if (oSvRedir == null)
		{
			oSvRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", oSvRedir, PageContext.PAGE_SCOPE);
		}
	}

out.write(text1);

	ServRefresh oSvRefresh;
	synchronized (session)
	{
		oSvRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if (oSvRefresh == null)
		{
			oSvRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", oSvRefresh, PageContext.SESSION_SCOPE);
		}
	}

out.write(text1);

	ServSession oSvSession;
	synchronized (session)
	{
		oSvSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if (oSvSession == null)
		{
			oSvSession = new ServSession();
			pageContext.setAttribute("s_svSession", oSvSession, PageContext.SESSION_SCOPE);
		}
	}

out.write(text1);

	ServGetParams s_svGetParams;
	synchronized (session)
	{
		s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if (s_svGetParams == null)
		{
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}

out.write(text1);

	// This bean lives in page scope despite its s_ key, so it is recreated and initialized on
	// every request.
	ServTabbedReqProps oSvTabbedReqProp;
	synchronized (pageContext)
	{
		oSvTabbedReqProp = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if (oSvTabbedReqProp == null)
		{
			oSvTabbedReqProp = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", oSvTabbedReqProp, PageContext.PAGE_SCOPE);
		}
	}

out.write(text1);

	ServLocation oSvLocation;
	synchronized (pageContext)
	{
		oSvLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if (oSvLocation == null)
		{
			oSvLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", oSvLocation, PageContext.PAGE_SCOPE);
		}
	}

out.write(text1);

	BeanMainFrame oBnMainFrame;
	synchronized (session)
	{
		oBnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if (oBnMainFrame == null)
		{
			oBnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", oBnMainFrame, PageContext.SESSION_SCOPE);
		}
	}

out.write(text1);

	// Stored in session scope under the key p_svCookies.
	ServCookies oSvCookies;
	synchronized (session)
	{
		oSvCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if (oSvCookies == null)
		{
			oSvCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", oSvCookies, PageContext.SESSION_SCOPE);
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

	BeanHelp oHelp;
	synchronized (application)
	{
		oHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (oHelp == null)
		{
			oHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", oHelp, PageContext.APPLICATION_SCOPE);
		}
	}

out.write(text1);

	// Help needs an initialized resource bean; on a request where the resource is not yet
	// initialized this stays false and is retried on each later request, because the check runs
	// every time.
	if (!oHelp.getInitialized())
		oHelp.initialize(oResource);
	if (!oHelp.getInitialized())
	{
		oBnTraceOnTop.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	oHelp.setServletContext(application);
	oHelp.setShowTraces(oBnTraceOnTop.getShowTraces());

out.write(text12);
out.write(text1);

oBnHTMLUtils.setServletContext(application);
oBnHTMLUtils.setSession(session);
oBnTraceOnTop.setServletContext(application);
oBnTraceOnTop.setSession(session);
oBnMainFrame.setServletContext(application);
oBnMainFrame.setSession(session);

  // A positive "log" value turns traces on
  String logLevel = (String)session.getAttribute("log");
  // The first "log" value seen (session first, then the request parameter) is stored in the
  // session, so it sticks for later requests; "2" turns traces on, "0" or a negative number turns
  // them off, and a non-numeric value is ignored by the empty catch.
  if (logLevel == null)
  {
  logLevel = getParameter(pageContext,"log");
  session.setAttribute("log", logLevel);
  }
  if (logLevel != null)
  {
  	try
  	{
  		int logLevelInt = Integer.parseInt(logLevel);
  		boolean bDebugFlag = 0 < logLevelInt;
  		oBnTraceOnTop.setShowTraces(bDebugFlag);
  	}
  	catch (java.lang.Exception e)
  	{
  	}
  }

// Every common bean copies the single trace flag held by the page-scope trace bean, so all of them
// trace or stay quiet together.
oBnApplication.setShowTraces(oBnTraceOnTop.getShowTraces());
oResource.setShowTraces(oBnTraceOnTop.getShowTraces());
oSvLocation.setShowTraces(oBnTraceOnTop.getShowTraces());

oSvRedir.setShowTraces(oBnTraceOnTop.getShowTraces());
oBnHTMLUtils.setShowTraces(oBnTraceOnTop.getShowTraces());
oSvRefresh.setShowTraces(oBnTraceOnTop.getShowTraces());
oSvSession.setShowTraces(oBnTraceOnTop.getShowTraces());
s_svGetParams.setShowTraces(oBnTraceOnTop.getShowTraces());
oSvTabbedReqProp.setShowTraces(oBnTraceOnTop.getShowTraces());
oBnMainFrame.setShowTraces(oBnTraceOnTop.getShowTraces());

// The redirect bean is set up before the application bean, because the config-file error path
// below calls its showError.
if (!oSvRedir.getInitialized())
{
	oBnTraceOnTop.trace("SvcCommonObjects: p_svRedir is not initialized");
	oSvRedir.initialize(pageContext);
}
else
{
	oSvRedir.setPageContext(pageContext);
	oBnTraceOnTop.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
out.print(oBnTraceOnTop.outputTraces());
out.print(oSvRedir.outputTraces());

if (!oBnApplication.getInitialized())
{
	// Initializing g_bnApplication at the first call.
	oBnTraceOnTop.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	// The config path is built from the web root; for example a root of /srv/app becomes
	// /srv/app/WEB-INF/classes/config.txt, with a separator added only when the root lacks one.
	String sConfigFileName = pageContext.getServletContext().getRealPath("/");
	if (!sConfigFileName.endsWith(File.separator))
		sConfigFileName += File.separator;
	sConfigFileName += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

	oBnTraceOnTop.trace("SvcCommonObjects: config.txt is located at: " + sConfigFileName);

	// If file cannot be found or opened for reading, then redirect.
	File oFile = new File(sConfigFileName);
	// A missing or unreadable file stops the page after showing an error that points to the login
	// page; the application bean then stays uninitialized, so the next request tries again.
	if (!(oFile.exists()) || !(oFile.canRead()))
	{
		oSvRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFileName);
		oSvRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFileName, "Login_Page.jsp");

		out.print(oBnTraceOnTop.outputTraces());
		out.print(oSvRedir.outputTraces());
		return;
	}

	try
	{
		// Instantiate g_bnApplication.
		oBnApplication.setServletContext(application);
		oBnApplication.initialize(sConfigFileName);
    	oBnApplication.setBrowserBaseCaption("RequisiteWeb");
		oBnTraceOnTop.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch (Exception ex)
	{
		oBnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
	}
}
out.print(oBnTraceOnTop.outputTraces());
out.print(oBnApplication.outputTraces());

// Initializing g_bnResource.
if (!oResource.getInitialized())
{
	oBnTraceOnTop.trace("SvcCommonObjects: g_bnResource is not initialized");
	try
	{
		oResource.setServletContext(application);
		// The resource locale comes from the application bean's language and country, which is why
		// the application bean is initialized first.
		oResource.initialize(new Locale(oBnApplication.getLocaleLanguage(), oBnApplication.getLocaleCountry()));
	}
	catch (Exception ex)
	{
		oResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
	}
}
out.print(oBnTraceOnTop.outputTraces());
out.print(oResource.outputTraces());

if (!oSvRefresh.getInitialized())
{
	// Initializing s_svRefresh at the first call.
	oBnTraceOnTop.trace("SvcCommonObjects: s_svRefresh is not initialized");
	oSvRefresh.initialize(pageContext);
}
else
{
	oSvRefresh.setPageContext(pageContext);
	oBnTraceOnTop.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
out.print(oBnTraceOnTop.outputTraces());
out.print(oSvRefresh.outputTraces());

if (!oSvSession.getInitialized())
{
	// Initializing s_svSession at the first call.
	oBnTraceOnTop.trace("SvcCommonObjects: s_svSession is not initialized");
	oSvSession.initialize(pageContext);
}
else
{
	oSvSession.setPageContext(pageContext);
	oBnTraceOnTop.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
out.print(oBnTraceOnTop.outputTraces());
out.print(oSvSession.outputTraces());

if (!oBnHTMLUtils.getInitialized())
{
	oBnTraceOnTop.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	oBnHTMLUtils.setServletContext(application);
	oBnHTMLUtils.setSession(session);
	oBnHTMLUtils.initialize();
}
out.print(oBnTraceOnTop.outputTraces());
out.print(oBnHTMLUtils.outputTraces());

if (!oSvLocation.getInitialized())
{
	oSvLocation.initialize(pageContext);
}
else
{
	oSvLocation.setPageContext(pageContext);
}

if (!s_svGetParams.getInitialized())
{
	s_svGetParams.initialize(pageContext);
}
else
{
	s_svGetParams.setPageContext(pageContext);
}

if (!oSvTabbedReqProp.getInitialized())
{
	oSvTabbedReqProp.initialize(pageContext);
}
else
{
	oSvTabbedReqProp.setPageContext(pageContext);
}

// The first request initializes the main-frame bean; every later request instead passes the
// request and the help bean to processContentFrame.
if (!oBnMainFrame.getInitialized())
{
	oBnMainFrame.initialize();
}
else
{
	oBnMainFrame.processContentFrame(request, oHelp);
}

if (!oSvCookies.getInitialized())
{
	oSvCookies.initialize(pageContext);
}
else
{
	oSvCookies.setPageContext(pageContext);
}

oSvCookies.setShowTraces(oBnTraceOnTop.getShowTraces());

out.print(oBnTraceOnTop.outputTraces());
out.print(oSvLocation.outputTraces());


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

	// The pool manager is application-wide even though its key starts with s_.
	RPXPoolManager oBnRPXPoolManager;
	synchronized (application)
	{
		oBnRPXPoolManager = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (oBnRPXPoolManager == null)
		{
			oBnRPXPoolManager = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", oBnRPXPoolManager, PageContext.APPLICATION_SCOPE);
		}
	}

out.write(text1);

	ServProject oSvProj;
	synchronized (session)
	{
		oSvProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (oSvProj == null)
		{
			oSvProj = new ServProject();
			pageContext.setAttribute("s_svProj", oSvProj, PageContext.SESSION_SCOPE);
		}
	}

out.write(text1);

	ServUser oSvUser;
	synchronized (session)
	{
		oSvUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (oSvUser == null)
		{
			oSvUser = new ServUser();
			pageContext.setAttribute("s_svUser", oSvUser, PageContext.SESSION_SCOPE);
		}
	}

out.write(text1);

	ServPkgExplorer s_svPkgExplorer;
	synchronized (session)
	{
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null)
		{
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}

out.write(text15);

//main element

String sUser = oBnApplication.getRPXUserID().trim();
String sDomain = oBnApplication.getRPXDomain().trim();
String sServer = oBnApplication.getRPXServerName().trim();
String sPwd = oBnApplication.getRPXPassword().trim();

boolean bOnlineDocRequest;
int nTimeOut = 0;

oSvProj.setShowTraces(oBnTraceOnTop.getShowTraces());
oSvUser.setShowTraces(oBnTraceOnTop.getShowTraces());
s_svPkgExplorer.setShowTraces(oBnTraceOnTop.getShowTraces());

try
{
	// Only install types "1" and "2" are accepted
	String _sInstallType = oBnApplication.getRPXInstallType().trim();
	oBnTraceOnTop.trace("SvcRPXObjects: install type: " + _sInstallType);
	// Any install type other than "1" or "2", or any exception while reading it, shows the error
	// built from resources 85500 and 85303 and ends the page.
	if (!_sInstallType.equals("1") && !_sInstallType.equals("2"))
		throw new IllegalStateException();
}
catch (Exception ex)
{
	oSvRedir.showError(oResource.resStr(85500) + oResource.resStr(85303), "");
	out.print(oSvRedir.outputTraces());
	out.print(oBnTraceOnTop.outputTraces());
	return;
}

out.print(oBnTraceOnTop.outputTraces());

// The three RPX servlets are initialized once per session and get the current page context on
// later requests; the loop stops the page at the first one that is still uninitialized after this
// step.
ServReqWebServlet oObjects[] =
    {oSvProj, oSvUser, s_svPkgExplorer};
for (int i = 0; i < oObjects.length; i++)
{
	if (!oObjects[i].getInitialized())
	{
		oBnTraceOnTop.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		oObjects[i].initialize(pageContext);
	}
	else
	{
		oObjects[i].setPageContext(pageContext);
		oBnTraceOnTop.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}

    out.print(oBnTraceOnTop.outputTraces());
    out.print(oObjects[i].outputTraces());

	if (!oObjects[i].getInitialized())
	{
		oBnTraceOnTop.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

// A request parameter named OnlineDocRequest sets the flag; the cookie check below can only add to
// it.
bOnlineDocRequest = (null != getParameter(pageContext, "OnlineDocRequest"));

//Set session variable on every request
try
{
	//Set the JSESSIONID as servlet session variable if it is not already availble.
	String servletPath = request.getServletPath();
	// JSESSIONID is stored in the session once, and never on a Login_Ctl.jsp path; an empty
	// servlet path makes substring throw, which the outer catch traces, and p_sOnlineDocRequest is
	// then left unset.
	if ((servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1)&& (session.getAttribute("s_oJSESSIONID") == null))
		session.setAttribute("s_oJSESSIONID", oSvCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));


	try
	{
	      	// A missing OnlineDocRequest cookie throws inside this expression and is ignored,
	      	// which leaves the flag as it was taken from the parameter.
	      	bOnlineDocRequest = (bOnlineDocRequest || (((oSvCookies.getReqWebCookie(pageContext, "OnlineDocRequest")).getValue()).equalsIgnoreCase("true")));
	}
	catch (Exception e)
	{
	}

	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean (bOnlineDocRequest), PageContext.PAGE_SCOPE);
}
catch (Exception exc)
{
	oBnTraceOnTop.trace("JSESSIONID cookie is not set" + exc);
}

out.write(text1);
out.write(text1);
out.write(text1);

	BeanActionMenu oBnActionMenu;
	synchronized (application)
	{
		oBnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
		if (oBnActionMenu == null)
		{
			oBnActionMenu = new BeanActionMenu();
			pageContext.setAttribute("g_bnActionMenu", oBnActionMenu, PageContext.APPLICATION_SCOPE);
		}
	}

out.write(text1);

	oBnActionMenu.setServletContext(application);

	oBnActionMenu.setShowTraces(oBnTraceOnTop.getShowTraces());
	// The action-menu bean is application-wide and initialized once from the resource bean; the
	// servlet context and trace flag are refreshed on every request.
	if (!oBnActionMenu.getInitialized())
	{
		oBnActionMenu.initialize(oResource);
	}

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

//get instance of UTIL bean
	BeanUtil oBnUtil;
	synchronized (pageContext)
	{
		oBnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (oBnUtil == null)
		{
			oBnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil", oBnUtil, PageContext.PAGE_SCOPE);
		}
	}

out.write(text1);

	// Stored in application scope under the key p_bnLicense.
	BeanLicense oBnLicense;
	synchronized (application)
	{
		oBnLicense = (BeanLicense) pageContext.getAttribute("p_bnLicense", PageContext.APPLICATION_SCOPE);
		if (oBnLicense == null)
		{
			oBnLicense = new BeanLicense();
			pageContext.setAttribute("p_bnLicense", oBnLicense, PageContext.APPLICATION_SCOPE);
		}
	}

out.write(text1);

oBnLicense.setDebugFlag(oBnTraceOnTop.getShowTraces());

// Column widths of the project information table
String PROJ_TAB_DIST = "3%";
String PROJ_ENCL_WIDTH = "15%";
String PROJ_DATA_WIDTH = "80%";

RPXInstance oRPX = null;
RPXPool oBnRPXPool = null;
Project oRPXProject = null;

// The full-properties branch borrows an RPX instance from the pool for this project path; every
// exit from that branch must release it with the same "ProjInfo_Page.jsp" tag.
if (oSvSession.getLoadProjProperties()) {
	try {
	//open the project
	oBnRPXPool = oBnRPXPoolManager.getRPXPool(oSvSession.getRQSFilePathExtended(pageContext));
	oRPX = oBnRPXPool.getRPX("ProjInfo_Page.jsp");
	oRPXProject = oRPX.getProject();
	// If the pooled instance already has the project open, its info is reread and the session
	// credentials are checked; otherwise the project is opened with the session's path, host,
	// user, password and relation option.
	if (oRPXProject != null) {
		//read project vars
		oSvProj.readProjInfo(oRPX);
		String sUserID = oSvSession.getUserID();
		String sPassword = oSvSession.getUserPWD();
		
		// check if the user changed login credentials
		oSvProj.checkNchangeLoginUser(sUserID, sPassword);
	    oSvSession.setProjGUID(oRPXProject.getGUID());
	}

	else {
	oRPXProject = oRPX.openProject(oSvSession.getRQSFilePath(),
                                   oSvUser.userHostID(pageContext), oSvSession.getUserID(),
                                   oSvSession.getUserPWD(),
                                   oSvProj.getEnumRelProjOptionAsSpecified());
                                      
	// read the project and user information
	oSvProj.readProjInfo(oRPX);

	// fetch the project guid
	oSvSession.setProjGUID(oRPXProject.getGUID());
	}
	// The instance is published in page scope under oRPXInstance.
	synchronized(pageContext) {
	pageContext.setAttribute("oRPXInstance",oRPX,PageContext.PAGE_SCOPE);
	}
	}
	catch (Exception exOpen) {
		// Release the instance to the pool.
		if (oRPX != null)
			oBnUtil.releaseRPXInstance(oBnRPXPool, oRPX, "ProjInfo_Page.jsp");
		// After the instance is released, the exception is rethrown to the outer handler, which
		// clears the buffer and passes it to handlePageException.
		throw exOpen;
	}
}

// The root package ID is read in both branches because the package explorer and action menu below
// are printed either way.
int nRootPackageID = s_svPkgExplorer.getRootPackageID();

String databaseTypeHolder = "";
String sVersionString = null;
BeanProject oBnProject = oSvProj.getBeanProject(pageContext);
 if (oSvSession.getLoadProjProperties()) {
	 s_svPkgExplorer.setSynchAndContents(s_svPkgExplorer.getRootPackageID(), s_svPkgExplorer.getRootPackageID(), s_svPkgExplorer.getEnumForPkgElementType());
     databaseTypeHolder = oBnProject.getDatabaseType(); 
     try{
       String NumberVersion = oBnHTMLUtils.getHTMLEncode(oBnProject.getVersNumber());
       // Resource 88600 is a MessageFormat pattern filled with {0} version hyperlink, {1} encoded
       // date/time and {2} user link; any failure leaves an empty version line and prints the
       // stack trace.
       String hyperlink = oBnMainFrame.getProjHyperlink(2,null,NumberVersion,null);
       String pVersDateTime = oBnHTMLUtils.getHTMLEncode(oBnProject.getVersDateTime());
       String User = oSvUser.getHTMLUserLink(pageContext,oBnProject.getVersionUser(oRPX));
       Object oProjInfo[] =
         {hyperlink, pVersDateTime,User};
       String sCheckedOutFiles = oResource.resStr(88600);
       sVersionString = MessageFormat.format(sCheckedOutFiles,oProjInfo);
     }
     catch (Exception e) {
       sVersionString = "";
       e.printStackTrace();
     }
 }

out.write(text16);

BeanApplication oBnAppNews = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);

Map projectNews = new HashMap();
  String headlineText ="";
  String newsText ="";
  String[] newsDate = {""};
  String AllNewsFromXML="";
  
  // News is looked up only in the short branch; the application bean caches it per project file
  // path as "<headline><br>text".
  if (!oSvSession.getLoadProjProperties()){
  	try{				
  		// On a cache miss, the news is fetched and the first comma-separated field of the headline
  		// becomes the timestamp; a caption is kept only when both headline and text are non-empty,
  		// because either one being empty overwrites it with "".
  		if (!oBnAppNews.isNewsByProject(oBnProject.getRQSFilepath()))	{
			projectNews = BeanHTMLUtils.getProjectNews(pageContext);
			headlineText = projectNews.get("NewsConfig").toString();		
			if (!headlineText.equals(""))
				newsDate = headlineText.split(",");
						
			newsText = projectNews.get("NewsText").toString();
						
			String caption = "<"+headlineText+">"+"<br>"+newsText;
			if (!headlineText.equals("") || !newsText.equals(""))	{
				oBnAppNews.setNewsByProject(oBnProject.getRQSFilepath(),caption);
				oBnAppNews.setBnAppLastProjNewsTimestamp(oBnProject.getRQSFilepath(),newsDate[0].toString());
			}	
				
			if (headlineText.equals("") || newsText.equals(""))	{
				oBnAppNews.setNewsByProject(oBnProject.getRQSFilepath(),"");
				oBnAppNews.setBnAppLastProjNewsTimestamp(oBnProject.getRQSFilepath(),"");
			}
		}
		else 	{
	        	String sKey = oBnProject.getRQSFilepath();
	        	AllNewsFromXML = oBnAppNews.getNewsByProject(sKey);
	        	
	        	if  (!AllNewsFromXML.equals(""))
	        		headlineText = AllNewsFromXML.substring(1,AllNewsFromXML.indexOf(">"));
	        	
	        	
	        	if  (!headlineText.equals(""))
	        		newsDate = headlineText.split(",");
	        	if (!AllNewsFromXML.equals(""))	{
	        		String caption = "";
	        		
	        		// stored news has the form "<headline><br>text"
	        		if (!(AllNewsFromXML.replaceAll("<","").replaceAll(">","")).equals(headlineText))
	        		newsText = (AllNewsFromXML.substring((headlineText.length()+6),AllNewsFromXML.length())).replaceAll("\n","<br>");
	        	}	

		}	
		}
		catch(Exception e)	{
			oBnTraceOnTop.trace("ReqWeb - Error Getting Projects News: "+e);
			
		}	
}								

out.write(text17);
out.write(text1);
out.write(text18);
out.write(text19);
out.write(text20);
out.write(text2);
out.write(text21);
out.write(text22);
out.write(text20);
// The explorer is refreshed with "1-" and the root ID, for example "1-7" for root 7.
out.print(s_svPkgExplorer.refreshPkgExplorer( "1-"+nRootPackageID ));
out.write(text23);
out.write(text20);
out.print(oBnActionMenu.getProjActionMenu(nRootPackageID,oBnApplication.isDisableSwitchProject()));
out.write(text24);

String sAction = "";

if (oSvSession.getLoadProjProperties()) {



out.write(text25);

out.print( oResource.resStr(23000));

out.write(text26);

out.print(oBnHTMLUtils.getHTMLImg("RW_icon_help.gif", oResource.resStr(11000), "", "", "0", "center"));

out.write(text27);
out.print("help/" + oBnApplication.getLocaleHelpDir() + "reqweb_enhancements.htm");
out.write(text28);

out.print(oResource.resStr(92750));

out.write(text29);

out.print(oBnHTMLUtils.getHTMLImg("RW_icon_help.gif", oResource.resStr(11000), "", "", "0", "center"));


out.write(text30);
out.print(PROJ_TAB_DIST);
out.write(text31);
out.print(PROJ_ENCL_WIDTH);
out.write(text32);

out.print( oResource.resStr(23001));

out.write(text33);
out.print(PROJ_DATA_WIDTH);
out.write(text34);

out.print( oBnHTMLUtils.getHTMLEncode(oBnProject.getName() ) );

out.write(text30);
out.print(PROJ_TAB_DIST);
out.write(text31);
out.print(PROJ_ENCL_WIDTH);
out.write(text32);

out.print( oResource.resStr(23002));

out.write(text33);
out.print(PROJ_DATA_WIDTH);
out.write(text34);

out.print( oBnHTMLUtils.getHTMLEncode(oBnProject.getDescription() ) );

out.write(text30);
out.print(PROJ_TAB_DIST);
out.write(text31);
out.print(PROJ_ENCL_WIDTH);
out.write(text32);

out.print( oResource.resStr(23008));

out.write(text35);
out.print(PROJ_DATA_WIDTH);
out.write(text34);

out.print( oBnHTMLUtils.getHTMLEncode(oBnProject.getPrefix() ) );

out.write(text36);
out.print(PROJ_TAB_DIST);
out.write(text31);
out.print(PROJ_ENCL_WIDTH);
out.write(text32);

out.print( oResource.resStr(93300));

out.write(text33);
out.print(PROJ_DATA_WIDTH);
out.write(text34);
out.print(oBnHTMLUtils.getHTMLEncode(databaseTypeHolder));
out.write(text36);
out.print(PROJ_TAB_DIST);
out.write(text31);
out.print(PROJ_ENCL_WIDTH);
out.write(text32);

out.print( oResource.resStr(23003));

out.write(text33);
out.print(PROJ_DATA_WIDTH);
out.write(text34);
// Resources 23004 and 23005 supply the two yes/no labels used for every boolean column on this
// page.
sAction = ((oBnProject.getIsSecured() )?oResource.resStr(23004): oResource.resStr(23005));
	out.print(sAction);



out.write(text30);
out.print(PROJ_TAB_DIST);
out.write(text31);
out.print(PROJ_ENCL_WIDTH);
out.write(text32);

out.print( oResource.resStr(23006));

out.write(text33);
out.print(PROJ_DATA_WIDTH);
out.write(text34);

out.print(sVersionString);

out.write(text37);

try
{

String sInstall = "";
Vector vProperties = oBnProject.getExtProInfoBeans();
BeanExtProjInfo oBnProjProp = null;
// The external-project table is printed only when the project has at least one extended project
// bean; null entries are skipped.
if (vProperties.size() > 0) {

out.write(text38);
out.print( oResource.resStr(23007));
out.write(text39);

out.print( oResource.resStr(23008));

out.write(text40);

out.print( oResource.resStr(23009));

out.write(text40);

out.print( oResource.resStr(23010));

out.write(text40);

out.print( oResource.resStr(23011));

out.write(text40);

out.print( oResource.resStr(23012));

out.write(text41);

for (Enumeration eProjProp = vProperties.elements(); eProjProp.hasMoreElements();)
  {
    oBnProjProp = (BeanExtProjInfo) eProjProp.nextElement();
    if (oBnProjProp != null)  {
        // the description column shows the open error when the project is not open
        if(oBnProjProp.getIsProjOpen())
          {
            sInstall = oBnProjProp.getDesc();
          }
        else 
          {
            sInstall = oBnProjProp.getProjOpenError();
          }


out.write(text42);

out.print( oBnHTMLUtils.getHTMLEncode(oBnProjProp.getPrefix()) );

out.write(text43);

out.print( oBnHTMLUtils.getHTMLEncode(oBnProjProp.getName()) );

out.write(text43);

			sAction = ((oBnProjProp.getIsAutoConnect())?oResource.resStr(23004): oResource.resStr(23005));
		
out.print(sAction );

out.write(text43);

			sAction = ((oBnProjProp.getIsProjOpen())?oResource.resStr(23004): oResource.resStr(23005));
		
out.print(sAction );

out.write(text43);

out.print(oBnHTMLUtils.getHTMLEncode(sInstall)  );

out.write(text44);

 }
}

out.write(text45);

// Connection errors are trimmed, and a row is added only when something remains.
String sExternalProjConnErrors = oSvSession.getExtProjConnErrors().trim();
if (!sExternalProjConnErrors.equals(""))
  out.println("<tr><td colspan=\"2\"><font color=\"red\">" + oResource.resStr(23013) + "</font></td>\r\n<td colspan=\"3\">" + sExternalProjConnErrors + "</td></tr>");

out.write(text20);

}

}
 catch (Exception exc )
   {
     oBnTraceOnTop.trace("Exception occurred while displaying the external project info" + exc);
     // Any failure in the external-project section is traced, and the page goes on to the
     // requirement types.
     oBnTraceOnTop.outputTraces();
   }

out.write(text46);

out.print( oResource.resStr(88602));

out.write(text47);
out.print( oResource.resStr(24000));
out.write(text48);

out.print( oResource.resStr(24001));

out.write(text48);

out.print( oResource.resStr(24002));

out.write(text48);

out.print( oResource.resStr(24003));

out.write(text48);

out.print( oResource.resStr(24004));

out.write(text48);

out.print( oResource.resStr(24005));

out.write(text41);

try
{
  ReqTypes oReqTypes = new ReqTypes(oRPXProject.getReqTypes());
  int nCount = oReqTypes.getCount();
  ReqType oReqType;
  Integer nItem;
  // Requirement types are fetched by 1-based position from 1 to the count, using the project's
  // lookup-by-index option.
  for (int j = 1; j <= nCount; j++)
  {
  nItem = new Integer(j);
  oReqType = new ReqType(oReqTypes.getItem(nItem,oBnProject.getEnumReqTypesLookups_Index()));

out.print("<tr>");
out.print("<td align=\"left\">");

out.print(oBnHTMLUtils.getHTMLEncode(oReqType.getReqPrefix()) + "&nbsp;");

out.print("</td>\r\n");
out.print("<td align=\"left\">");

out.print(oBnHTMLUtils.getHTMLEncode(oReqType.getName()) + "&nbsp;");

out.print("</td>\r\n");
out.print("<td align=\"left\">");

out.print(oBnHTMLUtils.getHTMLEncode(oReqType.getDescription()) + "&nbsp;");

out.print("</td>\r\n");
out.print("<td align=\"left\">");

out.print(oBnHTMLUtils.getHTMLEncode(oReqType.getMustContain()) + "&nbsp;");

out.print("</td>\r\n");
out.print("<td align=\"left\">");

sAction = ((oReqType.isAllowExternalReferences())?oResource.resStr(23004): oResource.resStr(23005));
		
out.print(sAction);

out.print("</td>\r\n");
out.print("<td align=\"center\">");

					Attrs oAttrs = new Attrs(oReqType.getAttrs());
					int nAttributeCount = oAttrs.getCount();
					// A type with attributes gets a link of kind 5 carrying its key, with the
					// count as the link text; a type without attributes shows 0.
					if (oAttrs != null && nAttributeCount > 0)
					{
						String sArguments = "ReqTypeKey=" + oReqType.getKey();
						out.print(oBnMainFrame.getProjHyperlink(5, sArguments, String.valueOf(nAttributeCount), null));
					}
					else
						out.print("0");
					
out.print("</td>\r\n");
out.print("</tr>");
}
}

catch (Exception exc )
   {
     oBnTraceOnTop.trace("Exception occurred while displaying the Req Types info" + exc);
     oBnTraceOnTop.outputTraces();
   }

out.write(text46);

out.print( oResource.resStr(88603));

out.write(text47);
out.print( oResource.resStr(22000));
out.write(text48);

out.print( oResource.resStr(22001));

out.write(text48);

out.print( oResource.resStr(22002));

out.write(text48);

out.print( oResource.resStr(22003));

out.write(text48);

out.print( oResource.resStr(22004));

out.write(text48);

out.print( oResource.resStr(22005));

out.write(text41);

try
{
  DocTypes oDocTypes = new DocTypes(oRPXProject.getDocTypes());
  int j=1;
  int nCount = oDocTypes.getCount();
  DocType oDocType;
  Integer nItem;
  // j advances only after a row is printed, and every other path returns, so the loop always moves
  // forward or leaves the page.
  while (j <= nCount)
  {
  nItem = new Integer(j);

	try
	{
		oDocType = new DocType(oDocTypes.getItem(nItem,oBnProject.getEnumDocTypesLookups_Index()));
		  if (oDocType != null)
		  {

out.print("<tr>");
out.print ("<td align=\"left\">" + oBnHTMLUtils.getHTMLEncode(oDocType.getExtension() ) + "&nbsp;</td>");
out.print ("<td align=\"left\">" + oBnHTMLUtils.getHTMLEncode(oDocType.getName() ) + "&nbsp;</td>");
out.print ("<td align=\"left\">" + oBnHTMLUtils.getHTMLEncode(oDocType.getDescription() ) + "&nbsp;</td>");
out.print ("<td align=\"left\">" + oBnHTMLUtils.getHTMLEncode(oDocType.getTemplateName() ) + "&nbsp;</td>");
out.print ("<td align=\"left\">" + oBnHTMLUtils.getHTMLEncode(oDocType.getTemplateDesc() ) + "&nbsp;</td>");
out.print ("<td align=\"left\">" + oBnHTMLUtils.getHTMLEncode(oDocType.getTemplateFileName() ) + "&nbsp;</td>");
out.print("</tr>");
			  j++;
		  }
		  else
		  {
			  // A null document type prints resource 71800, shows error 71801 with a link to the
			  // home page, releases the instance and ends the page.
			  out.print(oResource.resStr(71800));
			  oSvRedir.showError(oResource.resStr(71801), oBnMainFrame.getHomePageURL());
			  // Release the instance to the pool.
			  oBnUtil.releaseRPXInstance(oBnRPXPool, oRPX, "ProjInfo_Page.jsp");
			  return;
		  }
	}

	catch( Exception ex)
	{
		// A failed lookup shows the exception message and text under resource 71803, then releases
		// the instance before returning.
		out.print(oResource.resStr(71802));
		oSvRedir.showError(oResource.resStr(71803) + "<br>" + ex.getMessage() + "<br><br><br>" + ex.toString(), oBnMainFrame.getHomePageURL());
		// Release the instance to the pool.
		oBnUtil.releaseRPXInstance(oBnRPXPool, oRPX, "ProjInfo_Page.jsp");
		return;
	}


  }
}

catch (Exception exc )
   {
     oBnTraceOnTop.trace("Exception occurred while displaying the DocTypes info" + exc);
     oBnTraceOnTop.outputTraces();
   }

	// Normal release of the borrowed instance; exceptions from the two type tables are caught
	// above, so this line is still reached after them.
	oBnUtil.releaseRPXInstance(oBnRPXPool,oRPX,"ProjInfo_Page.jsp");

out.write(text49);

}
else{

// The news timestamp is the first headline field, or "" when there is no headline, because
// newsDate starts as {""}.
oSvProj.getBeanProject(pageContext).setLastProjNewsTimestamp(newsDate[0].toString());
// Sets the session flag that selects the full-properties branch above.
oSvSession.setLoadProjProperties(true);

out.write(text50);

out.print( oResource.resStr(23000));

out.write(text26);

out.print(oBnHTMLUtils.getHTMLImg("RW_icon_help.gif", oResource.resStr(11000), "", "", "0", "center"));

out.write(text27);
out.print("help/" + oBnApplication.getLocaleHelpDir() + "reqweb_enhancements.htm");
out.write(text28);

out.print(oResource.resStr(92750));

out.write(text29);

out.print(oBnHTMLUtils.getHTMLImg("RW_icon_help.gif", oResource.resStr(11000), "", "", "0", "center"));


out.write(text30);
out.print(PROJ_TAB_DIST);
out.write(text31);
out.print(PROJ_ENCL_WIDTH);
out.write(text32);

out.print( oResource.resStr(23001));

out.write(text33);
out.print(PROJ_DATA_WIDTH);
out.write(text34);

out.print( oBnHTMLUtils.getHTMLEncode(oBnProject.getName() ) );

out.write(text51);

	// The news block appears only when there is news text, with each line break followed by two
	// non-breaking spaces.
	if (!newsText.equals("")){

out.write(text52);

out.print( oResource.resStr(200216));

out.write(text53);
out.write(text54);

out.print(newsText.replaceAll("<br>","<br>&nbsp;&nbsp;"));

out.write(text55);

out.write(text20);

	}	

out.write(text56);

}

out.write(text20);
 // The shared footer is included with a flush before the closing body and html tags.
 JspRuntimeLibrary.include(request, response,"Footer.html", out, true);

out.write(text57);
return;
    }

// For a session that is not logged in, an OnlineDocRequest cookie wins over all URI checks.
if(isOnlineDocRequest(request)){
	// An online doc request already present in the session is forwarded directly
	out.write(text2);
pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
return;
}
else if(isPkgExplorerNonDisplay(request)|| isPopup(request) || isMenu(request)|| isNotValid(request) ){

// Popups, menus, the package explorer, the main frame and export requests get a page whose script
// sends the opener (or the top window) to the login page.
out.write(text3);
out.write(text4);
out.write(text5);
return;
}

else if(isCtl(request)){
	out.write(text2);
// Control requests are forwarded to the login page on the server instead of being sent there by a
// script.
pageContext.forward("Login_Page.jsp");
return;
}

//This code will be executed if new login is initiated
// so set the request attribute to forward to back once login succeeds
String sRequest = request.getRequestURI();
if(request.getQueryString()!=null){

	sRequest+= "?"+  request.getQueryString();
}
// Saves the page to return to after login, dropping only the first "showMainFrame=true"; for
// example "/a/P.jsp?showMainFrame=true&x=1" is stored as "/a/P.jsp?&x=1".
session.setAttribute("s_sRequestPage",sRequest.replaceFirst("showMainFrame=true", ""));	

out.write(text6);
out.write(text7);

// With a query string, the script appends it to "Login_Page.jsp?" inside a double-quoted
// JavaScript string; without one it goes to the bare login page.
String sQueryString =request.getQueryString();
  if(sQueryString != null){
		// The query string is written into a JavaScript string literal
		sQueryString = toJsStringContent(sQueryString);
  
out.write(text8);
out.print(sQueryString);
out.write(text9);
} else { 
out.write(text10);
 }
out.write(text11);

return;

    } catch( java.lang.Throwable t ) {
    	// SkipPageException ends the page quietly, and its WebSphere subtype only prints a trace
    	// if tracing is enabled; any other throwable discards the buffered output before the page
    	// context handles it.
    	if (!(t instanceof SkipPageException)) {
    		if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
    			_jspx_out.clearBuffer();
    		if (pageContext != null) pageContext.handlePageException(t);
    	} else if (t instanceof WsSkipPageException) {
    		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    	}
    } finally {
    // Runs on every exit, including the early returns, so the page context is always released.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }

  }

  /**
   * Fixed markup fragments written between the dynamic parts of the page; text1 is a CRLF line
   * break.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = " ".toCharArray();
  private static final char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * When the window has an opener, the script focuses the opener, sends its top frame to the login
   * page and closes itself after 300 ms; otherwise it sends its own top window there.
   */
  private static final char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Together with text9, wraps the escaped query string in a double-quoted JavaScript literal that
   * follows 'Login_Page.jsp?'.
   */
  private static final char[] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] text12 = "\r\n\r\n".toCharArray();
  private static final char[] text13 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] text14 = " \r\n".toCharArray();
  private static final char[] text15 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] text16 = "\r\n\r\n\t\t".toCharArray();
  private static final char[] text17 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char[] text18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] text19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] text20 = "\r\n\t\t".toCharArray();
  private static final char[] text21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char[] text22 = "\r\n\t\t<script type=\"text/javascript\" src=\"PkgSecurityLaunch_JS.js\" language=\"JavaScript\"></script>\r\n\t\t".toCharArray();
  private static final char[] text23 = "\r\n\t</head>\r\n\r\n\t<body onUnload=\"closePkgSecWindow();\">\r\n\t\r\n\t\t".toCharArray();
  private static final char[] text24 = "\r\n\t\t\r\n\t\t".toCharArray();
  private static final char[] text25 = "\r\n\t\r\n\t\t<table width=\"100%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"3\" class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char[] text26 = "</td>\r\n\t\t\t\t<td align=\"right\" nowrap>\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text27 = "\r\n\t                                <a href=\"".toCharArray();
  private static final char[] text28 = "\" target=\"new\"> ".toCharArray();
  private static final char[] text29 = "</a>\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text30 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text31 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text32 = "\" valign=\"top\" align=\"left\" class=\"label\" nowrap>".toCharArray();
  private static final char[] text33 = "</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text34 = "\" valign=\"top\" align=\"left\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] text35 = ":</td>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text36 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\t\t\t\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\"".toCharArray();
  private static final char[] text37 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t".toCharArray();
  private static final char[] text38 = "\r\n\t\t</table>\r\n\t\t<br>\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char[] text39 = "</font>\r\n\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  private static final char[] text40 = "&nbsp;</th>\r\n\t\t\t\t<th align=\"left\" nowrap>".toCharArray();
  private static final char[] text41 = "&nbsp;</th>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  private static final char[] text42 = "\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\">".toCharArray();
  private static final char[] text43 = "&nbsp;</td>\r\n\t\t\t\t<td align=\"left\">".toCharArray();
  private static final char[] text44 = "&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t".toCharArray();
  private static final char[] text45 = "\r\n\t\t\t".toCharArray();
  private static final char[] text46 = "\r\n\t\t</table>\r\n\t\t<br>\r\n\t\t<table border=\"0\" rules=\"none\">\r\n\t\t\t<tr><td class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char[] text47 = "</td></tr>\r\n\t\t</table>\r\n\t\t<table border=\"1\" rules=\"all\">\r\n\t\t\t<tr>\r\n\t\t\t\t<th align=\"left\">".toCharArray();
  private static final char[] text48 = "&nbsp;</th>\r\n\t\t\t\t<th align=\"left\">".toCharArray();
  private static final char[] text49 = "\r\n\t\t</table>\r\n\t\t".toCharArray();
  private static final char[] text50 = " \r\n\t\t\t\r\n\t\t<table width=\"100%\" border=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"3\" class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char[] text51 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t\r\n\t\t".toCharArray();
  private static final char[] text52 = "\r\n\t\t\t<hr>\r\n\t\t\t<table width=\"100%\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td colspan=\"3\" class=\"SectionHeading\" nowrap>".toCharArray();
  private static final char[] text53 = "</td> ".toCharArray();
  private static final char[] text54 = "\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t\t<font color=red font-family=\"Arial, Helvetica, sans-serif\" size=2.5pt>&nbsp;&nbsp;".toCharArray();
  private static final char[] text55 = "</font> ".toCharArray();
  private static final char[] text56 = "\r\n\t\t\r\n\t\t\t".toCharArray();
  private static final char[] text57 = "\r\n\t</body>\r\n</html>".toCharArray();
}
