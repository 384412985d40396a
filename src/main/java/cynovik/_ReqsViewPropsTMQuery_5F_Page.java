/*
 * Renders the form for editing the criteria and sort settings of one query of a session view, or
 * sends users who are not logged in elsewhere. A logged-in request first fetches or creates its
 * helper objects in application, session and page scope, and sets each one up, passing along the
 * page context and trace setting. It then checks out a pooled RPX instance and opens or reuses the
 * project. Next it picks the row or column query definition named by the "cmd" parameter and
 * resolves that query's base requirement type. It writes one table row for each fixed criterion,
 * each attribute and each system attribute, then releases the instance. Without a login, the
 * request is forwarded to the online doc page, sent to the login page by script with its URL
 * remembered, or given a small page that reopens the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.queryengine.TypedSimpleExpression;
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
import com.bravoria.reqweb.webclasses.ServQuery;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.reqweb.webclasses.ServViewProps;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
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

/**
 * Handles one request per _jspService call; every field is a static constant, so request state
 * lives only in local variables and scoped attributes.
 */
public final class _ReqsViewPropsTMQuery_5F_Page extends HttpJspBase implements JspClassInformation{

  /**
   * Eight entries, one per included page, each a path followed by '^'-separated stamp fields;
   * getDependants hands out this array itself, so a caller that changes it changes it for every
   * request.
   */
  private static java.lang.String[] dependants = new java.lang.String[8];
  private static java.lang.String classVersion  = new java.lang.String("6.0.2.0");
  private static boolean isDebugClassFile  =  false;

  static {
      dependants[0] =  "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] =  "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] =  "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] =  "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] =  "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] =  "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[6] =  "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[7] =  "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
  }

  public java.lang.String[] getDependants() {
    return dependants;
  }

  public java.lang.String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return isDebugClassFile;
  }

	/**
	 * Plain case-sensitive substring tests on the whole request URI, so the marker can sit
	 * anywhere in the path; for example "/app/ReqBrowser.jsp" matches "Browser" and counts as a
	 * popup.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		if (request.getRequestURI().indexOf("Browser") != -1 ||
			request.getRequestURI().indexOf("Popup") != -1 ||
			request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1 ||
			request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1 ||
			request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * True for any URI containing "_Menu.jsp", so menu requests from users who are not logged in
	 * get the plain login page and are not remembered for redirection.
	 */
	private static boolean isMenu(HttpServletRequest request)
	{
	    if (request.getRequestURI().indexOf("_Menu.jsp") != -1)
	        return true;
	    return false;
	} 

	/**
	 * Control pages are matched by the "_Ctl.jsp" suffix text and are forwarded straight to the
	 * login page instead of being remembered.
	 */
	private static boolean isCtl(HttpServletRequest request)
	{
		if (request.getRequestURI().indexOf("_Ctl.jsp") != -1)
          return true;
          else
            return false;
    }

	/**
	 * Package explorer page requests are excluded from the remembered-URL redirect, just like
	 * popups and menus.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1) {
			return true;
		}
		return false;
	}
	/**
	 * Matches MainFrame.jsp URIs, or any query string containing "Export" anywhere, for example
	 * "?cmd=ExportCSV"; such requests are not stored as the page to return to after login.
	 */
	private static boolean isNotValid(HttpServletRequest request)
	{
		if ((request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
			((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)))
			return true;
		else
			return false;
	}
	
	/**
	 * Tell us does this request come from Web Help
	 * 
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request)
	{
		// getCookies returns null when the request carries no cookies; the loop then throws, the
		// empty catch swallows it and the method returns false.
		try
		{
			Cookie[] cookies = request.getCookies();
			
			for(int i = 0; i < cookies.length; i++)
			{
				Cookie cookie = cookies[i];
				// Only the cookie name is checked, so any value counts; the logged-in branch
				// instead requires the value "true".
				if(cookies[i].getName().equals("OnlineDocRequest"))
				{
					return true;
				}
			}
			
			return false;
		}
		catch(Exception e){}
		return false;
	}

	// escapes a value for use inside a quoted JavaScript string literal
	private static String escapeJavaScriptString(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			// Backslash and both quote types would end or bend the string literal, angle brackets
			// could close the enclosing script element, and control characters, U+2028 and U+2029
			// would end the line in older JavaScript engines.
			if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' ||
				c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029)
			{
				sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
			}
			else
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String getParameter(PageContext a_context, String s)
	{
	    // Reads through the ServGetParams held in session scope, so _jspService must have stored
	    // it under "s_svGetParams" before the first call, or the cast yields null and the call
	    // throws.
	    ServGetParams p_svGetParams = (ServGetParams ) a_context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    return p_svGetParams.getParameter(a_context, s);
	}

	private static String[] getParameterValues(PageContext a_context, String s)
	{
	    ServGetParams p_svGetParams = (ServGetParams ) a_context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    return p_svGetParams.getParameterValues(a_context, s);
	}

	// builds one HTML table row with the criteria and sort columns of an attribute
	// for the query criteria page
	private static String getHTMLAttrCriteriaEditRow
										(PageContext a_pageContext,
										 int a_currentQueryRow,
										 int a_intAttrNameKeyCurrent,
										 String a_strAttrName,
										 int a_intAttrDataTypeCurrent,
										 Attr a_objAttr,
										 QueryDef a_objQueryDef,
										 Project a_objProj,
										 Hashtable a_queryCriteria,
										 Hashtable a_sortCriteria)
	{
	    // The ServQuery must already be in page scope under "p_svQuery"; _jspService stores it
	    // there before building any row.
	    ServQuery p_svQuery = (ServQuery) a_pageContext.getAttribute("p_svQuery", PageContext.PAGE_SCOPE);

		StringBuffer strOutput = new StringBuffer();
		strOutput.append("<tr>");

		// create the Attribute Operator & Default Values line
		strOutput.append(p_svQuery.getHTMLAttrOpValueColumns(a_pageContext, null,
			a_currentQueryRow, a_intAttrNameKeyCurrent, a_strAttrName,
			a_intAttrDataTypeCurrent, a_objAttr, a_objQueryDef, a_objProj,
			(TypedSimpleExpression)a_queryCriteria.get(String.valueOf(a_intAttrNameKeyCurrent))));

		// creat the sort columns
		strOutput.append(p_svQuery.getHTMLSortColumns(a_intAttrNameKeyCurrent, a_sortCriteria, a_strAttrName));

		strOutput.append("</tr>");

		// return the result
		return strOutput.toString();
	}

  /**
   * Logged-in requests run the whole editing path and return at its end. All other requests skip
   * that block and reach the forward and redirect logic that follows it.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // Arguments are no error page, a session is required, an 8192-character buffer, and
      // autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These writes emit only bare line breaks ahead of any markup.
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
 // Request decoding is switched to UTF-8 before any parameter is read; the container applies
 // setCharacterEncoding only if it is called before parameters are first parsed.
 response.setContentType("text/html;charset=UTF-8");  request.setCharacterEncoding("UTF-8"); 

	String userAgent = request.getHeader("USER-AGENT");
	// Both branches send the same three no-cache headers, so the user agent does not change the
	// response; an Expires date of 0 is the epoch, which is already past.
	if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
	    response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); //HTTP 1.1
	    response.setHeader("Pragma","no-cache"); //HTTP 1.0
	    response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
	} else {
	    response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); //HTTP 1.1.
	    response.setHeader("Pragma","no-cache"); //HTTP 1.0.
	    response.setDateHeader ("Expires", 0); //prevents caching at the proxy server.
	}
 

out.write(text1);
out.write(text1);
out.write(text1);
out.write(text1);

//////////// AUTHENTICATION ////////////

	// only a logged-in user gets the page; everyone else is bounced to the login page
	Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
	
	// A missing attribute and Boolean.FALSE are treated alike; either one skips this whole block
	// and falls through to the login handling below.
	if (bLogin != null && bLogin.booleanValue())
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

//////////// COMMON LOCAL OBJECTS ////////////

	// get the common objects from the application
    BeanApplication g_bnApplication;
    // Each shared object is created on first use under a lock on its scope owner (application,
    // session or page context), so two concurrent requests cannot each store their own copy.
    synchronized (application)
    {
	    g_bnApplication = (BeanApplication ) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	    if (g_bnApplication == null)
	    {
	        g_bnApplication = new BeanApplication ();
	        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	    }
    }

out.write(text1);

    BeanResource g_bnResource;
    synchronized (application)
    {
	    g_bnResource = (BeanResource ) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	    if (g_bnResource == null)
	    {
	        g_bnResource = new BeanResource ();
	        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	    }
    }

out.write(text1);

	// get the common objects from the page
    BeanTrace p_bnTrace;
    // The page context is new for each request, so page-scope objects such as the trace bean are
    // rebuilt every time and keep nothing between requests.
    synchronized (pageContext)
    {
	    p_bnTrace = (BeanTrace ) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	    if (p_bnTrace == null)
	    {
	        p_bnTrace = new BeanTrace ();
	        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text1);

	// session specific objects
    BeanHTMLUtils s_bnHTMLUtils;
    synchronized (session)
    {
	    s_bnHTMLUtils = (BeanHTMLUtils ) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	    if (s_bnHTMLUtils == null)
	    {
	        s_bnHTMLUtils = new BeanHTMLUtils ();
	        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
    ServRedir p_svRedir;
    synchronized (pageContext)
    {
	    p_svRedir = (ServRedir ) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	    if (p_svRedir == null)
	    {
	        p_svRedir = new ServRedir ();
	        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text1);
 
    ServRefresh s_svRefresh;
    synchronized (session)
    {
	    s_svRefresh = (ServRefresh ) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	    if (s_svRefresh == null)
	    {
	        s_svRefresh = new ServRefresh ();
	        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
    ServSession s_svSession;
    synchronized (session)
    {
	    s_svSession = (ServSession ) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	    if (s_svSession == null)
	    {
	        s_svSession = new ServSession ();
	        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
    ServGetParams s_svGetParams;
    synchronized (session)
    {
	    s_svGetParams = (ServGetParams ) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    if (s_svGetParams == null)
	    {
	        s_svGetParams = new ServGetParams ();
	        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
	// Despite its prefix, this object lives in page scope and is rebuilt and reinitialized on each
	// request.
	ServTabbedReqProps s_svTabbedReqProps;
    synchronized (pageContext)
    {
	    s_svTabbedReqProps = (ServTabbedReqProps ) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	    if (s_svTabbedReqProps == null)
	    {
	        s_svTabbedReqProps = new ServTabbedReqProps ();
	        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text1);
 
    ServLocation p_svLocation;
    synchronized (pageContext)
    {
	    p_svLocation = (ServLocation ) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	    if (p_svLocation == null)
	    {
	        p_svLocation = new ServLocation ();
	        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text1);
 
	BeanMainFrame s_bnMainFrame;
    synchronized (session)
    {
	    s_bnMainFrame = (BeanMainFrame ) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	    if (s_bnMainFrame == null)
	    {
	        s_bnMainFrame = new BeanMainFrame ();
	        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
	// Despite its prefix, this object lives in session scope, so its initialized state carries
	// over between requests.
	ServCookies p_svCookies;
    synchronized (session)
    {
	    p_svCookies = (ServCookies ) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
	    if (p_svCookies == null)
	    {
	        p_svCookies = new ServCookies ();
	        pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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
                           
//////////// DOC HYPERLINK HELP ////////////

	BeanHelp g_bnHelp;
    synchronized (application)
    {
	    g_bnHelp = (BeanHelp ) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	    if (g_bnHelp == null)
	    {
	        g_bnHelp = new BeanHelp ();
	        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
	    }
    }

out.write(text1);

	// Help setup uses the resource bean, which is only initialized further down; if help setup
	// does not succeed now, a trace is recorded, and because the check repeats on every request, a
	// later request tries again.
	if(!g_bnHelp.getInitialized())
	{
		g_bnHelp.initialize(g_bnResource);
	}

	if(!g_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}

	// The servlet context and trace flag are refreshed on every request, even when help was set up
	// earlier.
	g_bnHelp.setServletContext(application);
   	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

out.write(text12);
out.write(text1);

// The session-scoped beans receive the current context and session on every request, because the
// session object can differ between requests that share them.
s_bnHTMLUtils.setServletContext(application); 
s_bnHTMLUtils.setSession(session);

p_bnTrace.setServletContext(application); 
p_bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application); 
s_bnMainFrame.setSession(session);

	// init the servlet log setting (read from param log,
	// default is off)
	String sLog_Session = (String)session.getAttribute("log");
	// The session value wins; otherwise the "log" parameter is copied into the session. A null
	// value removes the attribute, so the parameter is read again on each request until one is
	// given.
	if (sLog_Session == null)
	{
		sLog_Session = getParameter(pageContext, "log");
		session.setAttribute("log", sLog_Session);
	}
	if (sLog_Session != null)
	{
		try 
		{
			// Any positive number turns traces on, for example "log=3"; "0" turns them off, and a
			// non-numeric value such as "abc" fails to parse and leaves the current setting
			// unchanged.
			p_bnTrace.setShowTraces(0 <
									  Integer.parseInt(sLog_Session));
		}
		catch (Exception e)
		{
			// eat it
		}
	}

	// Copies the single trace decision to every helper object so they all log the same way.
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

	// must init redirection first
	if (!p_svRedir.getInitialized())
	{
		// The redirect helper is needed first because showError on it reports the configuration
		// failure just below.
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

    if (!g_bnApplication.getInitialized())
    {
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Builds the settings path from the web root; for example "/srv/app" gains a separator and
		// becomes "/srv/app/WEB-INF/classes/config.txt".
		String sContentRoot = pageContext.getServletContext().getRealPath("/");
		if (!sContentRoot.endsWith(java.io.File.separator))
			sContentRoot += java.io.File.separator;
		String sConfigFilePath = sContentRoot + "WEB-INF" + java.io.File.separator + "classes" + java.io.File.separator + "config.txt";

		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);

		// read the config parameters from the file
		File configFileRef = new File(sConfigFilePath);
		// When the file is missing or unreadable the request stops here with an error pointing at
		// the login page; the application bean stays uninitialized, so the next request repeats
		// the check.
		if (!configFileRef.exists() || !configFileRef.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);

			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFilePath, "Login_Page.jsp");  

			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}

		// found the config and it is readable
		try 
		{
			// A failure while reading the settings is only traced; the request carries on with
			// whatever state the application bean was left in.
			g_bnApplication.setServletContext(application);  	
			g_bnApplication.initialize(sConfigFilePath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
    }
    out.print(p_bnTrace.outputTraces());
    out.print(g_bnApplication.outputTraces());

	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		// initialize the bean that reads resource strings			
		try 
		{
			g_bnResource.setServletContext(application);  	
			// The resource bean's locale comes from the language and country read from the
			// settings file, so it depends on the application bean set up above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
				g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
    }
    out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	// init the refresh servlet
	if (!s_svRefresh.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		// initialize the refresh state of the servlet
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		// move the current page context to the refresh servlet
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	// must init session data next
	if (!s_svSession.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		// initialize the session state
		s_svSession.initialize(pageContext);
	}
	else
	{
		// move the current page context to the session servlet
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	// now init the HTML bean utils, pass it the servlet context
	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());
   

	// now init the location servlet
	if (!p_svLocation.getInitialized())
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		// move the current page context to the location servlet
		p_svLocation.setPageContext(pageContext);
	}

	// now init the GET parameter servlet
	if (!s_svGetParams.getInitialized())
	{
		s_svGetParams.initialize(pageContext);
	}
	else
	{
		// move the current page context to the GET parameter servlet
		s_svGetParams.setPageContext(pageContext);
	}

	// now init the tabbed reqprops servlet
	if (!s_svTabbedReqProps.getInitialized())
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		// move the current page context to the tabbed reqprops servlet
		s_svTabbedReqProps.setPageContext(pageContext);
	}
    
	// On the first request the main frame bean is only initialized; on later ones it processes the
	// content frame using the help bean.
	if (!s_bnMainFrame.getInitialized())
		s_bnMainFrame.initialize();
	else
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
		
	// initialize servlet to parse cookies
	if (!p_svCookies.getInitialized())
	{
		p_svCookies.initialize(pageContext);
	}
	else
	{
		p_svCookies.setPageContext(pageContext);
	}

	// The cookie helper gets its trace flag after initialization, not with the others above,
	// because it is created later in the request.
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
	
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
 

//////////// DB, REQS & USER OBJECTS ////////////

	// get the common objects from the application
    RPXPoolManager g_bnRPXPoolMgr;
    synchronized (application)
    {
	    // The pool manager lives in application scope under "s_bnRPXPoolMgr", so all sessions
	    // share one manager.
	    g_bnRPXPoolMgr = (RPXPoolManager ) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	    if (g_bnRPXPoolMgr == null)
	    {
	        g_bnRPXPoolMgr = new RPXPoolManager ();
	        pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	    }
    }

out.write(text1);

    // session specific  RQPro objects  
	ServProject s_svProj;
    synchronized (session)
    {
	    s_svProj = (ServProject ) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	    if (s_svProj == null)
	    {
	        s_svProj = new ServProject ();
	        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
	ServUser s_svUser;
    synchronized (session)
    {
	    s_svUser = (ServUser ) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	    if (s_svUser == null)
	    {
	        s_svUser = new ServUser ();
	        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
	ServPkgExplorer s_svPkgExplorer;
    synchronized (session)
    {
	    s_svPkgExplorer = (ServPkgExplorer ) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	    if (s_svPkgExplorer == null)
	    {
	        s_svPkgExplorer = new ServPkgExplorer ();
	        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text15);
 

	g_bnApplication.getRPXUserID().trim();
	g_bnApplication.getRPXDomain().trim();
	g_bnApplication.getRPXServerName().trim();
	g_bnApplication.getRPXPassword().trim();

	// The three project-related helpers are created above but are only set up in the loop below,
	// after the install type check passes.
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	try
	{
		// The install type must be exactly "1" or "2" after trimming, so " 2 " is accepted; any
		// other value, or an exception while reading it, shows an error and ends the request.
		String sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);

		if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e)
	{
		p_svRedir.showError(g_bnResource.resStr(85500) +
							g_bnResource.resStr(85303), "");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}

    out.print(p_bnTrace.outputTraces());

	// init all the servlets
	ServReqWebServlet[] svArray = {s_svProj, s_svUser, s_svPkgExplorer};
	for (int i = 0; i < svArray.length; i++)
	{
		ServReqWebServlet theServlet = svArray[i];

		if (!theServlet.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			theServlet.initialize(pageContext);
		}
		else
		{
			// move the current page context to the servlet
			theServlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

        out.print(p_bnTrace.outputTraces());
	    out.print(theServlet.outputTraces());

		// A helper that is still uninitialized after its setup attempt ends the request at once,
		// so later helpers are never set up.
		if (!theServlet.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
    
    // The online doc flag is true if the "OnlineDocRequest" parameter is present, or if the cookie
    // of that name holds "true" in any letter case.
    boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
    try
	{
		// remember the JSESSIONID cookie unless this is the login control page
		String sCurrentPage = (String) request.getServletPath();
		// substring(1) drops the leading slash from the servlet path; the session cookie is
		// recorded at most once per session and never while on the login control page.
		if(sCurrentPage.substring(1, sCurrentPage.length()).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) 
		{
			session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(
									                                   pageContext, "JSESSIONID", session
																				 .getId()));
		}

		// the OnlineDocRequest cookie also marks an online doc request
		try
		{
			// Any exception from the cookie lookup or its value leaves the flag as the parameter
			// set it.
			bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").
												 			getValue().equalsIgnoreCase("true");
        }
        catch (Exception e)
        {
		}

		// Exposed as a page attribute so later code in this request can read it.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	}
	catch (Exception e) 
	{
	    p_bnTrace.trace("JSESSIONID cookie is not set" + e);
	}

        
out.write(text1);
 
	// page objects
	ServQuery p_svQuery;
    synchronized (pageContext)
    {
	    p_svQuery = (ServQuery ) pageContext.getAttribute("p_svQuery", PageContext.PAGE_SCOPE);
	    if (p_svQuery == null)
	    {
	        p_svQuery = new ServQuery ();
	        pageContext.setAttribute("p_svQuery", p_svQuery, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text1);
 
    ServReqType p_svReqType;
    synchronized (pageContext)
    {
	    p_svReqType = (ServReqType ) pageContext.getAttribute("p_svReqType", PageContext.PAGE_SCOPE);
	    if (p_svReqType == null)
	    {
	        p_svReqType = new ServReqType ();
	        pageContext.setAttribute("p_svReqType", p_svReqType, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text1);
 
    ServViewProps p_svViewProps;
    synchronized (pageContext)
    {
	    p_svViewProps = (ServViewProps ) pageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE);
	    if (p_svViewProps == null)
	    {
	        p_svViewProps = new ServViewProps ();
	        pageContext.setAttribute("p_svViewProps", p_svViewProps, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text1);
 
	ServView s_svView;
    synchronized (session)
    {
	    s_svView = (ServView ) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
	    if (s_svView == null)
	    {
	        s_svView = new ServView ();
	        pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
	    }
    }

out.write(text1);
 
	BeanUtil p_bnUtil;
    synchronized (pageContext)
    {
	    p_bnUtil = (BeanUtil ) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	    if (p_bnUtil == null)
	    {
	        p_bnUtil = new BeanUtil ();
	        pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	    }
    }

out.write(text12);
out.write(text1);
 

	RPXPool p_oRPXPool = null;
    RPXInstance p_oRPXInstance = null;

    // connect to the RPX server, get the project handle and project GUID
	p_oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	p_oRPXInstance = p_oRPXPool.getRPX("ReqsViewPropsTMQuery_Page.jsp");

	Project p_objProj = p_oRPXInstance.getProject();
	try
	{
	// An instance that already holds a project is reused: the project info is reread and the
	// session's user credentials are applied to it.
	if (p_objProj != null)
	{
		// if we got a project then we just reread the project info and set the desired user creds
		s_svProj.readProjInfo(p_oRPXInstance);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(p_objProj.getGUID());
	}
	else
	{
	    // if we don't have a project then we open the preferred RQ file and connect to the RPX server
		p_objProj =  p_oRPXInstance.openProject(s_svSession.getRQSFilePath(),
												s_svUser.userHostID(pageContext),
												s_svSession.getUserID(),
												s_svSession.getUserPWD(),
												s_svProj.getEnumRelProjOptionAsSpecified());

		// read the project information and store the project GUID
		s_svProj.readProjInfo(p_oRPXInstance);
		s_svSession.setProjGUID(p_objProj.getGUID());
	}
	}
	catch (Exception e)
	{
		// A failure while opening or reading the project returns the instance to the pool before
		// the exception propagates.
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		throw e;
	}

    synchronized (pageContext)
    {
        // Both handles are published as page attributes for the rest of this request.
        pageContext.setAttribute("oRPXPool", p_oRPXPool, PageContext.PAGE_SCOPE);
        pageContext.setAttribute("oRPXInstance", p_oRPXInstance, PageContext.PAGE_SCOPE);
    }

    p_oRPXInstance.getBeanRPX();

out.write(text12);
 

	// must init view servlet first
	if (!s_svView.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		s_svView.initialize(pageContext);
	}
	else
	{
		// move the current page context to the servlet
		s_svView.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(s_svView.outputTraces());

    out.write(text12);

	// The finally block below releases the view's page data on every exit from this block,
	// including the early error returns.
	try
	{

out.write(text12);
 
	
	// create the objects we will need for this page
	p_svReqType.initialize(pageContext);
	p_svQuery.initialize(pageContext);
    p_svViewProps.initialize(pageContext);

	// create our view object
	View oView = s_svView.getSessionView(pageContext);

	// read the view option from the prior page
	String sOptSaveView = getParameter(pageContext, "OptSaveView");
	p_bnTrace.trace("ReqsViewPropsTMQuery_Page: save view option: " + sOptSaveView);

	// read the optional package ID
	int nPkgID = -1;
	try
	{
		// A missing or non-numeric "PackageID" leaves -1, which is echoed back to the form as the
		// "PkgKey" hidden field.
		nPkgID = Integer.parseInt(getParameter(pageContext, "PackageID"));
	}
	catch (Exception e)
	{
		nPkgID = -1;
	}
	p_bnTrace.trace("ReqsViewPropsTMQuery_Page: Package ID is " + nPkgID);

	// read the cmd - controls whether we specified RowQuery or ColumnQuery earlier
	String sCommand = getParameter(pageContext, "cmd");
	QueryDef oQueryDef = null;
	boolean bIsRowQuery = true;

	// "EditRowQuery" picks the view's main query definition and "EditColQuery" its secondary one;
	// any other or empty command leaves the definition null and ends in an error that links back
	// to the view.
	if (sCommand != null && !sCommand.trim().equals(""))
	{
		if (sCommand.equals("EditRowQuery"))
		{
			oQueryDef = s_svView.getSessionViewQueryDef(oView);
			bIsRowQuery = true;
			p_svRedir.trace("ReqsViewPropsTMQuery_Page: editing row querydef");
		}
		else if (sCommand.equals("EditColQuery"))
		{
			oQueryDef = s_svView.getSessionViewSecondaryQueryDef(oView);
			bIsRowQuery = false;
			p_svRedir.trace("ReqsViewPropsTMQuery_Page: editing column querydef");
		}
	}
	if (oQueryDef == null)
	{
		p_svRedir.trace("ReqsViewPropsTMQuery_Page: did not get command to edit row vs column query");
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(100100),
							 s_bnMainFrame.getViewURL(8, 2, "ViewKey=" + oView.getKey()));
		out.print(p_svRedir.outputTraces());
		return;
	}

	
	if (s_svProj.isQDefProjExternal(oQueryDef))
		p_svRedir.trace("ReqsViewPropsTMQuery_Page: qdef is external");

	// Finds the project that holds the query's requirements, which may be an external project;
	// null means it cannot be reached and the page shows an error.
	Project oQueryDefProj = s_svProj.GetQDefProjContainingReqs(p_oRPXInstance, oQueryDef);

	if (oQueryDefProj == null)
	{
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(43506), "");
		out.print(p_svRedir.outputTraces());
		return;
	}

	String strQueryBaseRelKey;
	String strQueryBasePrefix;

	try
	{
		// get the proj struct spec; make sure we can work with it
		ProjStructSpecifier oProjStructSpec =
			new ProjStructSpecifier(oQueryDef.getProjStructSpec());

		strQueryBaseRelKey = oProjStructSpec.getCorrectRelKey().trim();
		strQueryBasePrefix = oProjStructSpec.getCorrectPrefix().trim();
	}
	catch (Exception e)
	{
		p_svRedir.trace("ReqsViewPropsTMQuery_Page: raised exception: " + e);
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(43613) + 
					"<br>" + e.getMessage() + "<br><br><br>" + e.toString(),
			s_bnMainFrame.getViewURL(8, 2, "ViewKey=" + oView.getKey() )		);
		out.print(p_svRedir.outputTraces()); 
		return;
	}

	// resolve the querydef reqtype
	ReqType oReqType = p_svReqType.resolveReqTypeKeyString(pageContext,
												   strQueryBaseRelKey);
	if (oReqType == null)
	{
		p_svRedir.trace
		("ReqsViewPropsTMQuery_Page: Could not get querydef base reqtype: " + strQueryBaseRelKey);
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(100101),
			s_bnMainFrame.getViewURL(8, 2, "ViewKey=" + oView.getKey() )  );
		out.print(p_svRedir.outputTraces());	
		return;
	}
	p_bnTrace.trace("ReqsViewPropsTMQuery_Page: retrieved querydef reqtype");

	try
	{
		// The view type is checked inside the try so the thrown message reaches the same error
		// display as any failure reading it.
		int viewType = oView.getViewType();
		p_bnTrace.trace("ReqsViewPropsTMQuery_Page: view type is: " + viewType);

		// only view type 2 is handled by this page
		if (viewType != 2)
			throw new IllegalStateException(g_bnResource.resStr(100102));
	}
	catch (Exception e)
	{
		p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		p_svRedir.showError(g_bnResource.resStr(73604) + 
			"<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");
		out.print(p_svRedir.outputTraces());	
		return;
	}

	// Rows are numbered from 1 in output order, and the final count is posted as "RowCount"; for
	// example, two fixed rows, five attributes and three system attributes give ten.
	int iRowCount = 0;
	
	// Both tables are keyed by attribute keys in string form, as getHTMLAttrCriteriaEditRow
	// expects.
	Hashtable criteriaExpressions = p_svQuery.getAttributeCriteriaExpressions(oQueryDef);
	Hashtable sortExpressions = p_svQuery.getAttributeSortExpressions(oQueryDef);

	// write the page header
	
out.write(text16);
out.write(text1);
out.write(text17);
out.write(text18);
out.write(text19);
out.write(text2);
out.write(text20);
out.write(text21);
// The heading names the row or column query according to the command read earlier.
out.print((bIsRowQuery ? g_bnResource.resStr(100103) : g_bnResource.resStr(100104)));
out.write(text22);
out.print(strQueryBasePrefix);
out.write(text23);
out.print( g_bnResource.resStr(43549));
out.write(text24);
out.print( g_bnResource.resStr(43550));
out.write(text24);
out.print( g_bnResource.resStr(43551));
out.write(text25);
out.print( g_bnResource.resStr(43552));
out.write(text25);
out.print( g_bnResource.resStr(43553));
out.write(text26);

// first fixed criteria row
iRowCount++;

// The first fixed row uses the key -4 as it stands, data type 1 and no Attr object; its label
// comes from the resource bean.
out.print( getHTMLAttrCriteriaEditRow
								(pageContext, iRowCount, -4,
								 g_bnResource.resStr(73609),
								 1, null, oQueryDef, oQueryDefProj,
								 criteriaExpressions,
								 sortExpressions));

out.write(text27);
out.print(p_bnTrace.outputTraces());
out.write(text28);

// second fixed criteria row
iRowCount++;

// The second fixed row is built the same way with key -20.
out.print( getHTMLAttrCriteriaEditRow
								(pageContext, iRowCount, -20,
								 g_bnResource.resStr(73610),
								 1, null, oQueryDef, oQueryDefProj,
								 criteriaExpressions,
								 sortExpressions));

out.write(text27);
out.print(p_bnTrace.outputTraces());
out.write(text29);
if (oReqType != null)
							{
	try
	{
		// Attributes are fetched by 1-based index up to and including the count.
		Attrs oAttrs = new Attrs(oReqType.getAttrs());
		
		int iAttrCount = oAttrs.getCount();
		for (int i = 1; i <= iAttrCount; i++)
		{
			Integer oIndex = new Integer(i);
			Attr oAttr = new Attr(oAttrs.getItem(oIndex, 3));

			iRowCount++;
			
out.print( getHTMLAttrCriteriaEditRow
										(pageContext, iRowCount, oAttr.getKey(), oAttr.getLabel(),
										 oAttr.getDataType(), oAttr, oQueryDef, oQueryDefProj,
										 criteriaExpressions,
										 sortExpressions));

		}
	}
	catch (Exception e)
	{
		// An error stops the remaining attributes, but rows already written stay and the page
		// continues with the system attributes.
		p_bnTrace.trace("ReqsViewPropsTMQuery_Page: Problem going though unshown attributes:" + e);
	}
}

out.print(p_bnTrace.outputTraces());

// show the QE system attributes
for (int i = 0; i < ServQuery.mc_aiSystemAttrKeys.length; i++)
{
	iRowCount++;
	
out.print( getHTMLAttrCriteriaEditRow
								(pageContext, iRowCount, ServQuery.mc_aiSystemAttrKeys[i],
								 s_svView.QESysAttrEnumToLabel(ServQuery.mc_aiSystemAttrKeys[i]),
								 ServQuery.mc_aiSystemAttrDataTypes[i],
								 null, oQueryDef, oQueryDefProj, criteriaExpressions,
								 sortExpressions));

}

out.write(text30);
// Hidden fields carry the row count, the same command, the save view option and the package ID to
// the control page named in the form action, so it can tell which query the rows belong to.
out.print(
	s_bnHTMLUtils.getHTMLInputHidden("RowCount", String.valueOf(iRowCount)));
out.write(text31);
out.print(
	s_bnHTMLUtils.getHTMLInputHidden("cmd",
									 (bIsRowQuery ? "EditRowQuery" : "EditColQuery")));
out.write(text31);
out.print(
	s_bnHTMLUtils.getHTMLInputHidden("OptSaveView", sOptSaveView));
out.write(text31);
out.print(
	s_bnHTMLUtils.getHTMLInputHidden("PkgKey", String.valueOf(nPkgID)));
out.write(text32);

out.print( 
	s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(43555)));
out.write(text33);
out.print( 
	s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(43556)));

out.write(text31);
out.write(text31);
// Written after every row and both buttons, so this field reaches the browser only if the form was
// rendered all the way through.
out.print(
								s_bnHTMLUtils.getHTMLInputHidden
								("PageCompleteIndicator",
								 "PageCompleteIndicator"));
out.write(text34);

// The footer is included with flush set to true, so the buffered output is sent before it.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

out.write(text35);

	// clean up our connection to the database
	p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
	}
	catch (Exception e)
	{
		// clean up
		if(p_oRPXInstance != null)
      p_bnUtil.releaseRPXInstance(p_oRPXPool, p_oRPXInstance, "ReqsViewPropsTMQuery_Page.jsp");
		throw e;
	}
	finally
	{
		p_bnTrace.trace("Entering the finally block, ReqsViewPropsTMQuery_Page.jsp");
		p_bnTrace.outputTraces();
		// Runs on every exit from the editing block, whether normal, early return or exception.
		s_svView.releasePageData(pageContext);
	}

out.write(text1);
    // Ends the logged-in path so that none of the login handling below runs.
    return;
  }

	// For a request that is not logged in, the online doc marker cookie takes priority and
	// forwards to the page that binds the document to an active session.
	if (isOnlineDocRequest(request))
 	{

out.write(text2);
pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          return;
 	}

	// Only ordinary display pages are remembered for redirection; popups, menus, the package
	// explorer, main frame and export requests get the plain page at the end instead.
	if (!isPkgExplorerNonDisplay(request) &&
			!isPopup(request) &&
			!isMenu(request) &&
			!isNotValid(request))
	{
		if (isCtl(request))
		{

out.write(text2);
pageContext.forward("Login_Page.jsp");
          return;
		}

		// Remember where the user was and send him to the login page.  When he logs in,
		// the user will be redirected to this page.
		String strURL = request.getRequestURI();
		if (request.getQueryString() != null)
			strURL += "?" + request.getQueryString();
		
		// The first "showMainFrame=true" is removed from the stored URL; for example
		// "/a/X.jsp?showMainFrame=true&ViewKey=5" becomes "/a/X.jsp?&ViewKey=5".
		session.setAttribute("s_sRequestPage", strURL.replaceFirst("showMainFrame=true", ""));

out.write(text6);
out.write(text7);
 
		String sQS = request.getQueryString();
		BeanHTMLUtils bnUtils = new BeanHTMLUtils();
		if (sQS != null)
		{
		  // The query string is HTML-encoded, "&AMP;" is turned back to "&" so parameter
		  // separators survive, and the result is escaped so it can sit inside the double-quoted
		  // JavaScript literal written by text8/text9 without closing it.
		  sQS = escapeJavaScriptString(bnUtils.getHTMLEncode(sQS).replaceAll("&AMP;", "&"));

// The escaped query string is placed inside the double-quoted literal that is appended to the
// login page URL.
out.write(text8);
out.print(sQS);
out.write(text9);
}
else
{

// Without a query string, the script sends the top window to the login page with no parameters.
out.write(text10);
}

out.write(text11);
        return;
	}

// The plain page: when opened from another window it focuses the opener, points it at the login
// page and closes itself after a short delay; otherwise it replaces the top window.
out.write(text3);
out.write(text4);
out.write(text5);
    return;

    } catch (Throwable t) {
      // Any real error clears the buffered output so a half-built page is not sent, then hands the
      // error to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        // A skip-page exception ends the request quietly, and the runtime's own variant prints its
        // stack trace only when tracing is enabled.
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        return;
      }
    } finally {
      // The page context is returned to the factory on every path, including the early returns
      // above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  private static final char []text1 = "\r\n".toCharArray();
  private static final char []text2 = " ".toCharArray();
  /**
   * These three pieces form the plain login page sent for popups, menus and other pages that are
   * not remembered.
   */
  private static final char []text3 = "\r\n<html>\r\n	<head>\r\n		<script language=\"JavaScript\">\r\n		".toCharArray();
  private static final char []text4 = "<!--\r\n			function ShowLoginPage() {\r\n				if (self.opener) {\r\n				\r\n					self.opener.focus()				\r\n					self.opener.top.location.href='Login_Page.jsp'\r\n					// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n					// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n					window.setTimeout(\"window.close();\",300);  \r\n					\r\n				}\r\n				else\r\n					window.top.location.href='Login_Page.jsp'\r\n			}\r\n\r\n		// -->".toCharArray();
  private static final char []text5 = "\r\n		</script>\r\n	<body onLoad=\"ShowLoginPage()\">\r\n	</body>\r\n</html>\r\n".toCharArray();
  /**
   * These pieces build the login redirect page; the query string is printed between text8 and
   * text9, while text10 is used when there is none.
   */
  private static final char []text6 = "\r\n			<html>\r\n				<head>\r\n					<script language=\"JavaScript\">\r\n					".toCharArray();
  private static final char []text7 = "<!--\r\n						function ShowLoginPage() {\r\n							".toCharArray();
  private static final char []text8 = "\r\n								window.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char []text9 = "\"\r\n								".toCharArray();
  private static final char []text10 = "\r\n								window.top.location.href='Login_Page.jsp';\r\n								".toCharArray();
  private static final char []text11 = "\r\n						}\r\n					// -->\r\n					</script>\r\n				<body onLoad=\"ShowLoginPage()\">\r\n				</body>\r\n			</html>\r\n".toCharArray();
  private static final char []text12 = "\r\n\r\n".toCharArray();
  private static final char []text13 = "\r\n		\r\n".toCharArray();
  private static final char []text14 = " \r\n".toCharArray();
  private static final char []text15 = "\r\n\r\n\r\n".toCharArray();
  /**
   * From here on, the pieces form the editing page: the head, the heading, the form that posts to
   * the control page, the table header cells and the closing tags.
   */
  private static final char []text16 = "\r\n<html>\r\n	<head>\r\n		".toCharArray();
  private static final char []text17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char []text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char []text19 = "\r\n		".toCharArray();
  private static final char []text20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char []text21 = "\r\n	</head>\r\n	<body>\r\n		<font class=\"SectionHeading\">\r\n			".toCharArray();
  private static final char []text22 = "\r\n			".toCharArray();
  private static final char []text23 = "\r\n		</font>\r\n		<center>\r\n			<form name=\"ReqsViewTMQuery\" id=\"ReqsViewTMQuery\" action=\"ReqsViewPropsTMQuery_Ctl.jsp\" method=\"post\">\r\n				<table rules=\"all\" WIDTH=\"95%\" border=\"\\1\\\">\r\n					<tr>\r\n						<th width=\"25%\" align=\"left\">\r\n							".toCharArray();
  private static final char []text24 = "\r\n						</th>\r\n						<th width=\"15%\" align=\"left\">\r\n							".toCharArray();
  private static final char []text25 = "\r\n						</th>\r\n						<th width=\"5%\" align=\"left\">\r\n							".toCharArray();
  private static final char []text26 = "\r\n						</th>\r\n					</tr>\r\n					".toCharArray();
  private static final char []text27 = "\r\n					".toCharArray();
  private static final char []text28 = "\r\n\r\n					".toCharArray();
  private static final char []text29 = "\r\n					\r\n					".toCharArray();
  private static final char []text30 = "\r\n				</table>\r\n				".toCharArray();
  private static final char []text31 = "\r\n				".toCharArray();
  private static final char []text32 = "\r\n				<p>\r\n				".toCharArray();
  private static final char []text33 = "\r\n				&nbsp;\r\n				".toCharArray();
  private static final char []text34 = "\r\n			</form>\r\n		</center>\r\n		".toCharArray();
  private static final char []text35 = "\r\n	</body>\r\n</html>\r\n".toCharArray();
}
