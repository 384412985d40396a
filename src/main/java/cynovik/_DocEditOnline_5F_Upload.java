/*
 * Handles an upload of an edited document that is already open for online editing, then sends the
 * browser on to the synchronize step. When the session's login flag is set, `_jspService` fetches
 * or creates shared helper objects in application, session and page scope and initializes them in
 * a fixed order. It checks the install type, borrows an RPX instance from a pool keyed by the
 * project file path, and opens or reuses the project. It loads the document named by DocKey, then
 * copies the raw request body into a file in a "synchronize" folder under the document's offline
 * temp directory. Without a login, it forwards online-document requests to a bind page and
 * otherwise writes a small script that moves the browser to the login page. The private helpers
 * only classify the request URI, query or cookies, or read parameters through the session's
 * parameter service.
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
import com.bravoria.reqweb.webclasses.BeanImportDoc;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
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
 * Page servlet whose whole request handling runs in `_jspService`; the static helpers below serve
 * only that method.
 */
public final class _DocEditOnline_5F_Upload extends HttpJspBase
    implements JspClassInformation {

  public _DocEditOnline_5F_Upload( ) {
  }

  /**
   * Each entry pairs an included page path with a modification stamp, separated by '^'.
   * `getDependants` hands out this array itself, not a copy.
   */
  private static String[] _jspx_dependants = new String[6];

  static {
_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  public String[] getDependants() {
    return _jspx_dependants;
  }
  /**
   * Returned unchanged by `getVersionInformation`.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");

  public String getVersionInformation() {
   return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  
	/**
	 * True when the request URI contains any of the listed fragments, matched case-sensitively
	 * anywhere in the path, so "/app/ReqBrowser.jsp" matches "Browser". The not-logged-in branch
	 * uses it to pick the script that reloads the login page through the opener window.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String sReqPage = request.getRequestURI();
		if ( sReqPage.indexOf("Browser") != -1 || sReqPage.indexOf("Popup") != -1 )
			return true;
		if ( sReqPage.indexOf("ReqCreateFromAM_Ctl") != -1 )
			return true;
		if ( sReqPage.indexOf("ReqTabbedProp_Ctl") != -1 )
			return true;
		if ( sReqPage.indexOf("CQIntHandler_Ctl") != -1 )
			return true;
		return false;						
	}

	/**
	 * Matches any URI containing "_Menu.jsp"; it shares the popup branch's handling when no login
	 * is present.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		String sReqPage = request.getRequestURI();
		if ( sReqPage.indexOf("_Menu.jsp") != -1 )
			return true;
		return false;
	}
	
	/**
	 * Pages whose URI contains "_Ctl.jsp" are forwarded to the login page on the server, instead
	 * of getting a script.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		String sReqPage = request.getRequestURI();
		if ( sReqPage.indexOf("_Ctl.jsp") != -1 )
			return true;
		return false;
	}
	
	/**
	 * Matched URIs are treated like popups when there is no login, so the browser is sent to the
	 * login page by script.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		String sReqPage = request.getRequestURI();
		if ( sReqPage.indexOf("PackageExplorer_Page.jsp") != -1 )
			return true;
		return false;
	}	
	
	/**
	 * A null query string skips the "Export" test, so only the main-frame path check can make a
	 * query-less request match.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		String reqPath = request.getRequestURI();
		String query = request.getQueryString();

		if ( reqPath.indexOf("MainFrame.jsp") != -1 )
			return true;
			
		if ( query != null && query.indexOf("Export") != -1 )
			return true;
				
		return false;
	}
	
	
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		try {
			Cookie[] cookies = request.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];				
				if (cookies[i].getName().equals("OnlineDocRequest") ) {
					return true;
				}				
			}
			return false;
		}
		catch (Exception e) {
			return false;
		}			
	}

	
	  private static String getParameter(PageContext pageContext, String parameterName) {
	    ServGetParams servlet = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    return servlet.getParameter(pageContext, parameterName);
	  }

	  /**
	   * Same lookup rule as `getParameter`, but returns every value of a repeated parameter.
	   */
	  private static String[] getParameterValues(PageContext pageContext, String parameterName) {
	    ServGetParams servlet = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	    return servlet.getParameterValues(pageContext, parameterName);
	  }

	
  /**
   * Runs the whole page. It checks the login flag, builds and initializes shared helpers, borrows
   * an RPX instance and writes the uploaded body to disk. Failures that escape are turned into the
   * container's error page by the catch at the end.
   */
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
      // Requests a session-backed page context with an 8192-character output buffer that
      // autoflushes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      
	// The encoding must be set before any parameter is read; otherwise parameters would not be
	// decoded as UTF-8. The content type set here replaces the plain "text/html" set above.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
    String ua = request.getHeader( "USER-AGENT" );
    if (ua != null && ua.indexOf( "MSIE" ) != -1)
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //$NON-NLS-N$ //$NON-NLS-N$ //$NON-NLS-N$
    else	
       response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //$NON-NLS-N$ //$NON-NLS-N$ //$NON-NLS-N$
   response.setHeader("Pragma", "no-cache"); //$NON-NLS-N$ //$NON-NLS-N$
   response.setDateHeader ("Expires", 0); //$NON-NLS-N
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    
	
	
	// A missing or false login flag sends the request to the else branch near the end, which never
	// touches the helper objects.
	Boolean bLoggedIn = (Boolean)session.getAttribute("s_bLogin");
	if ( bLoggedIn != null && bLoggedIn ) 
	{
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
    
    	BeanApplication bnApplication=null;
    	// Each shared object is looked up and, if absent, created while locked on its scope owner
    	// (application, session or page context). This keeps concurrent requests in that scope
    	// from creating two instances.
    	synchronized(application ) {
    	   bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    	   if ( bnApplication == null ) {
    		bnApplication = new BeanApplication();
    		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	BeanResource bnResource=null;
    	synchronized(application ) {
    	   bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    	   if ( bnResource == null ) {
    		bnResource = new BeanResource();
    		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	BeanTrace bnTrace=null;
    	// Page-scope objects live only for this request, so locking on the page context guards
    	// only against other code in the same request.
    	synchronized(pageContext) {
    	   bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    	   if ( bnTrace == null ) {
    		bnTrace = new BeanTrace();
    		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	BeanHTMLUtils bnHTMLUtils=null;
    	synchronized(session) {
    	   bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    	   if ( bnHTMLUtils == null ) {
    		bnHTMLUtils = new BeanHTMLUtils();
    		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	ServRedir p_svRedir=null;
    	synchronized(pageContext) {
    	   p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    	   if ( p_svRedir == null ) {
    		p_svRedir = new ServRedir();
    		pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	ServRefresh s_svRefresh=null;
    	synchronized(session) {
    	   s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    	   if ( s_svRefresh == null ) {
    		s_svRefresh = new ServRefresh();
    		pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	ServSession s_svSession=null;
    	synchronized(session) {
    	   s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    	   if ( s_svSession == null ) {
    		s_svSession = new ServSession();
    		pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	ServGetParams s_svGetParams=null;
    	synchronized(session) {
    	   s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    	   if ( s_svGetParams == null ) {
    		s_svGetParams = new ServGetParams();
    		pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	ServTabbedReqProps s_svTabbedReqProps=null;
    	// Despite its prefix, this object is kept in page scope, so a fresh instance is built for
    	// each request.
    	synchronized(pageContext) {
    	   s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    	   if ( s_svTabbedReqProps == null ) {
    		s_svTabbedReqProps = new ServTabbedReqProps();
    		pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	ServLocation p_svLocation=null;
    	synchronized(pageContext) {
    	   p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    	   if ( p_svLocation == null ) {
    		p_svLocation = new ServLocation();
    		pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	BeanMainFrame bnMainFrame=null;
    	synchronized(session) {
    	   bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    	   if ( bnMainFrame == null ) {
    		bnMainFrame = new BeanMainFrame();
    		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
    	}
    	}
    	out.write(_jsp_string1);
    
    	ServCookies p_svCookies=null;
    	// Despite its prefix, this object is kept in session scope and persists across the
    	// session's requests.
    	synchronized(session) {
    	   p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    	   if ( p_svCookies == null ) {
    		p_svCookies = new ServCookies();
    		pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
    	}
    	}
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
    	BeanHelp bnHelp=null;
    	synchronized(application) {
    		bnHelp= (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    		if (bnHelp==null){
    			bnHelp = new BeanHelp();
    			pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
    		}
    	}
    	out.write(_jsp_string1);
    
		if (!bnHelp.getInitialized()) {
			bnHelp.initialize(bnResource);
		}
		if (!bnHelp.getInitialized()) {
			bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");			
		}
		bnHelp.setServletContext(application);
		bnHelp.setShowTraces(bnTrace.getShowTraces());
	
    out.write(_jsp_string12);
     out.write(_jsp_string1);
    

	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);

	bnTrace.setServletContext(application);
	bnTrace.setSession(session);

	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);

	// The trace switch is taken from the "log" parameter once and cached in the session. Setting a
	// null attribute removes it, so a request without "log" leaves nothing cached and the next
	// request reads the parameter again.
	String sLog = (String)session.getAttribute("log");
	if (sLog == null){
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}
	
	// Any positive integer turns traces on, for example "2"; "0" or "-5" turns them off; a
	// non-numeric value is ignored and the trace bean keeps its current setting.
	if (sLog != null)
		try{	bnTrace.setShowTraces( 0 < Integer.parseInt(sLog)); }catch (Exception e){}

	// Copies the one trace switch into every helper, so all of them log or stay silent together.
	bnApplication.setShowTraces(bnTrace.getShowTraces());
	bnResource.setShowTraces(bnTrace.getShowTraces());
	p_svLocation.setShowTraces(bnTrace.getShowTraces());
	p_svRedir.setShowTraces(bnTrace.getShowTraces());
	bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
	s_svRefresh.setShowTraces(bnTrace.getShowTraces());
	s_svSession.setShowTraces(bnTrace.getShowTraces());
	s_svGetParams.setShowTraces(bnTrace.getShowTraces());
	s_svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
	bnMainFrame.setShowTraces(bnTrace.getShowTraces());

	// Helpers kept beyond one request are initialized once. Afterwards they only get the current
	// page context, because the one they held belonged to an earlier request.
	if ( ! p_svRedir.getInitialized()) {
		bnTrace.trace ("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else {
	    p_svRedir.setPageContext(pageContext);
		bnTrace.trace ("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Pending trace text is printed into the response after each step, so the output shows the
	// order of initialization.
	out.print(bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	if ( ! bnApplication.getInitialized()) {
			   
	bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Builds the config path from the web root, adding a separator if needed. For example,
		// "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt".
		String path = pageContext.getServletContext().getRealPath("/");			
		if(!path.endsWith(File.separator)) 
	{
			path += File.separator;			
		}
		String fullConfigFileName = path + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

	bnTrace.trace ("SvcCommonObjects: config.txt is located at: " + fullConfigFileName);
	
	File configFile = new File(fullConfigFileName);			
		// A missing or unreadable config file shows an error pointing at the login page and ends
		// the request before any resource or RPX setup.
		if ( !configFile.exists() || !configFile.canRead() ) {
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + fullConfigFileName);

			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + fullConfigFileName, "Login_Page.jsp");

			out.print(bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
  		   }
			   
			   try
			   {				
				bnApplication.setServletContext(application);
				bnApplication.initialize(fullConfigFileName);
				bnApplication.setBrowserBaseCaption("RequisiteWeb");
				bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			   }
			   catch (Exception ex)			   
			   {
				   // An initialization failure is only traced; the request goes on with the
				   // application bean still uninitialized.
				   bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
			   }
	}
	out.print(bnTrace.outputTraces());
	out.print(bnApplication.outputTraces());

	if ( ! bnResource.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			bnResource.setServletContext(application);
			// The locale comes from the application configuration, so this step has to follow the
			// application bean's initialization.
			bnResource.initialize( new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()) );							   			   
		}
		catch (Exception ex)
		{
			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
		}

	}
	out.print(bnTrace.outputTraces());
	out.print(bnResource.outputTraces());

   	if ( ! s_svRefresh.getInitialized()) {
		bnTrace.trace ("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else {
	    s_svRefresh.setPageContext(pageContext);
		bnTrace.trace ("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	
	   	if ( ! s_svSession.getInitialized()) {
		bnTrace.trace ("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else {
	    s_svSession.setPageContext(pageContext);
		bnTrace.trace ("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());


	
   	if ( ! bnHTMLUtils.getInitialized()) {
		bnTrace.trace ("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	    bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}	
	out.print(bnTrace.outputTraces());
	out.print(bnHTMLUtils.outputTraces());


	if ( ! p_svLocation.getInitialized())
		p_svLocation.initialize(pageContext);
    else
        p_svLocation.setPageContext(pageContext);

   	if ( ! s_svGetParams.getInitialized())
		s_svGetParams.initialize(pageContext);
	else
	    s_svGetParams.setPageContext(pageContext);

   	if ( ! s_svTabbedReqProps.getInitialized())
		s_svTabbedReqProps.initialize(pageContext);
	else
	    s_svTabbedReqProps.setPageContext(pageContext);

   	// The main-frame bean is only initialized on its first request. Later requests instead pass
   	// the request and help bean to `processContentFrame`.
   	if ( ! bnMainFrame.getInitialized())
		bnMainFrame.initialize();
	else
	    bnMainFrame.processContentFrame(request, bnHelp);

   	if ( ! p_svCookies.getInitialized())
		p_svCookies.initialize(pageContext);
	else
	    p_svCookies.setPageContext(pageContext);
	p_svCookies.setShowTraces(bnTrace.getShowTraces());
	out.print(bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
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
    	// One pool manager is shared by the whole application; the pool it hands out is picked
    	// later by project file path.
    	RPXPoolManager bnRPXPoolMgr=null;
    	synchronized(application) {
    		bnRPXPoolMgr= (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    		if (bnRPXPoolMgr==null){
    			bnRPXPoolMgr = new RPXPoolManager();
    			pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    		}
    	}
    	out.write(_jsp_string1);
    
		Project pproj;		
		
   	ServProject s_svProj=null;
	synchronized(session) {
	   s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	   if ( s_svProj == null ) {
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	   }
	} 	out.write(_jsp_string1);
    

   	ServUser s_svUser=null;
	synchronized(session) {
	   s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	   if ( s_svUser == null ) {
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	   }
	} 	out.write(_jsp_string1);
    

   	ServPkgExplorer s_svPkgExplorer=null;
	synchronized(session) {
	   s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	   if ( s_svPkgExplorer == null ) {
		s_svPkgExplorer = new ServPkgExplorer();
		pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	   }
	} 	out.write(_jsp_string15);

   	String sRPXUserID=null,sRPXDomain=null,sRPXServerName=null,sRPXPwd=null;

	// `trim` is called on each configured value, so a null from any of these getters throws and is
	// handled by the outer catch at the end of the method.
	sRPXUserID = bnApplication.getRPXUserID().trim();
	sRPXDomain = bnApplication.getRPXDomain().trim();
	sRPXServerName = bnApplication.getRPXServerName().trim();
	sRPXPwd = bnApplication.getRPXPassword().trim();
	pproj=null;

	
	s_svProj.setShowTraces(bnTrace.getShowTraces());
	s_svUser.setShowTraces(bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	
	// Only install types "1" and "2" are accepted. Any other value, or any exception while reading
	// it such as a null value, shows an error built from two resource strings and ends the
	// request.
	try {
		String sTmp = bnApplication.getRPXInstallType().trim();
		bnTrace.trace("SvcRPXObjects: install type: " + sTmp);
		if ( !sTmp.equals("1") && !sTmp.equals("2") )
			throw new IllegalStateException();
	} catch (Exception ex) {
		p_svRedir.showError(bnResource.resStr(85500)+ bnResource.resStr(85303), "");
		out.print(p_svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;		
	}
	out.print(bnTrace.outputTraces());

	
	// Project, user and package-explorer services share the same initialize-or-rebind step. In the
	// traces they are numbered 0, 1 and 2.
	ServReqWebServlet ary[] = {s_svProj, s_svUser, s_svPkgExplorer};
	for ( int i=0; i < ary.length; i++ ){
	   	if ( ! ary[i].getInitialized() )
		{
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			ary[i].initialize(pageContext);
	    }
		else
		{
	        ary[i].setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}
		out.print(bnTrace.outputTraces());
		out.print(ary[i].outputTraces());
		
		// If the service is still uninitialized after `initialize`, the request stops after
		// printing traces, without an error page or redirect.
		if ( ! ary[i].getInitialized() ){
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);	
			return;
		}
	}		
	

	boolean bOnlineDocRequest = false;
	if (getParameter(pageContext, "OnlineDocRequest") != null)
		bOnlineDocRequest = true;
	
	try { 
		
			String path = request.getServletPath(); 
      	    // Stores the JSESSIONID cookie in the session once, skipping requests to
      	    // Login_Ctl.jsp; `substring(1)` drops the leading slash of the servlet path.
      	    if ((path.substring(1,path.length())).indexOf("Login_Ctl.jsp") == -1 && session.getAttribute("s_oJSESSIONID") == null) {
			  	session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext,  "JSESSIONID", session.getId()));
           	}
      	    try {
				// A missing cookie or value makes this throw; the empty catch then keeps the flag
				// as it was. The value test ignores case, so "TRUE" also counts.
				bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
			} 
      	    catch (Exception e) {}
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	}
	catch(Exception e) { bnTrace.trace ("JSESSIONID cookie is not set" + e); }

	out.write(_jsp_string1);
	out.write(_jsp_string1);
	out.write(_jsp_string1);
		// The import and upload beans are only put into their scopes here. `oImportDoc` is reused
		// as a scratch variable and then discarded.
		Object oImportDoc = null;
	synchronized(session) {
	   oImportDoc = pageContext.getAttribute("s_bnImportDoc", PageContext.SESSION_SCOPE);
	   if ( oImportDoc == null )
		pageContext.setAttribute("s_bnImportDoc", new BeanImportDoc(), PageContext.SESSION_SCOPE);
	} 	out.write(_jsp_string1);
    
	    oImportDoc = null;
	synchronized(pageContext) {
	   oImportDoc = pageContext.getAttribute("p_bnUpload", PageContext.PAGE_SCOPE);
	   if ( oImportDoc == null )
		pageContext.setAttribute("p_bnUpload", new BeanUpload(), PageContext.PAGE_SCOPE);
	} 	out.write(_jsp_string1);
    

   	ServDoc s_svDoc=null;
	synchronized(session) {
	   s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
	   if ( s_svDoc == null ) {
		s_svDoc = new ServDoc();
		pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
	   }
	} 	out.write(_jsp_string1);
    
	    BeanUtil bnUtil=null;
	synchronized(pageContext) {
	   bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	   if ( bnUtil == null ) {
		bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
	   }
	} 	out.write(_jsp_string1);
    
		Object oXmlUtils = null;
	synchronized(session) {
	   oXmlUtils = pageContext.getAttribute("s_bnXmlUtils", PageContext.SESSION_SCOPE);
	   if ( oXmlUtils == null )
		pageContext.setAttribute("s_bnXmlUtils", new BeanXmlUtils(), PageContext.SESSION_SCOPE);
	} 	out.write(_jsp_string1);
    

	boolean bInitialize= true;
	
	s_svDoc.setShowTraces(bnTrace.getShowTraces());
	
	if ( ! s_svDoc.getInitialized() )
	{
		bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
		s_svDoc.initialize(pageContext);
		bInitialize = true;
    }
	else
	{
        s_svDoc.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
		bInitialize = false;
	}
	out.print(bnTrace.outputTraces());
	out.print(s_svDoc.outputTraces());	
	out.write(_jsp_string12);
     
    RPXInstance oRPXInstance = null;
	// Borrows an instance from the pool for the session's extended project path, tagged with this
	// page's name. The later release calls pass the same tag.
	RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool( s_svSession.getRQSFilePathExtended(pageContext) );
	oRPXInstance = oRPXPool.getRPX("DocEditOnline_Upload.jsp");
    pproj = oRPXInstance.getProject();
	
	try {
	// With a project already open on the instance, project info is refreshed and the login user
	// checked against the session credentials. Otherwise the project is opened with the session's
	// path, host ID and credentials. Both paths store the project GUID in the session.
	if (pproj != null) {		
		s_svProj.readProjInfo(oRPXInstance);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                s_svSession.setProjGUID( pproj.getGUID() );
	} else {
		pproj = oRPXInstance.openProject( s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified() );
		s_svProj.readProjInfo(oRPXInstance);
                s_svSession.setProjGUID( pproj.getGUID() );
		
	}
	 
	} catch (Throwable tProj) {
		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocEditOnline_Upload.jsp");
		throw tProj;
	}
  	// Publishes the pool and instance in page scope, where other code in this request can find
  	// them.
  	synchronized (pageContext) {
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	}
	oRPXInstance.getBeanRPX();
	
	out.write(_jsp_string12);
     
	// The document is fetched again when the document service is new to this session or DocKey
	// differs from the cached key: cached 12 and DocKey "15" retrieves 15. A missing or
	// non-numeric DocKey, or a failed retrieval, leaves docKey at 0 and the redirect then carries
	// DocKey=0.
	int docKey = 0;
	boolean sessionResetReq = bInitialize; 
    try{
        
    	docKey = Integer.parseInt( getParameter(pageContext, "DocKey") );
    	if ( s_svDoc.getSessionDocKey() != docKey ) sessionResetReq = true;
        if ( sessionResetReq == true ) {
        	s_svDoc.retrieveDocument(pageContext, docKey);
        }
    } catch (Exception errDocKeyParse) {
    	docKey = 0;
    }
    
    // Once the document is no longer in edit state, the instance is released and the user told the
    // changes cannot be saved.
    if (!s_svDoc.isDocEdit()) {
        bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocEditOnline_Upload.jsp");
        p_svRedir.outputTraces();
        p_svRedir.showError("Another user has ended the document edit.  Your changes cannot be saved.","");        	
    	return;
    }
    
    oRPXInstance.getBeanRPX().getSOPI().getWebDoc();

    String sDocTempSynchronizeDir = "";	
    
    
    try{
            bnTrace.trace("Trying to get the Document Directory");
            bnTrace.outputTraces();	
        
            String sSlash = File.separator;
	    	
	    	// A missing "version" parameter throws here and ends in the outer catch. A value of
	    	// "3" is carried into the redirect as "3.0".
	    	float fClientSessionVersion = new Float( getParameter(pageContext, "version")).floatValue();
            
	    	// the upload goes into the "synchronize" folder below the offline temp directory
	        try {
	        	// "synchronize" is appended with no separator in between, so the temp path is
	        	// expected to end with one: "/tmp/off/" gives "/tmp/off/synchronize/". `mkdirs`
	        	// does nothing harmful when the folder already exists.
	        	String sTempDir = s_svDoc.getTempOfflineDir(pageContext);
	        	String sSyncDir = sTempDir+"synchronize";
	        	(new File(sSyncDir)).mkdirs();
	        	sDocTempSynchronizeDir = sSyncDir + sSlash;

	    		bnTrace.trace("Document Directory" +sDocTempSynchronizeDir);
        	    bnTrace.trace("Content Type "+request.getContentType());	        	
	        }
	        catch (Exception err6) {               	
	        	
	        	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocEditOnline_Upload.jsp");
	            bnTrace.trace("DocEditOnline_Upload.jsp: Exception occured while getting the temp synchronize upload dir" + err6);
	            bnTrace.outputTraces();	        
	            p_svRedir.outputTraces();
	            p_svRedir.showError(bnResource.resStr(99440)+"<br>" + err6.getMessage()+"<br><br><br>"+err6.toString(), "");
	            return;
	        }                 
            bnTrace.trace("Trying to upload the offline directory");
            bnTrace.outputTraces();
           
 		try{
		     //Open the input stream and read the request data
     		 DataInputStream in = new DataInputStream(request.getInputStream());
    		 //Get the content length and create a transfer buffer

    		 int iBuff = request.getContentLength();
    		 if (iBuff < 0) {
    			 throw new IOException("Invalid content length: " + iBuff);
    		 }
     		 byte[] data = new byte[8192];

    		 // The body is written as-is, with no multipart parsing, into a file named after the
    		 // document; an existing file of that name is overwritten.
    		 String sSynchronizeDoc = sDocTempSynchronizeDir+s_svDoc.getDocFullName();    		 
    		 
    		 FileOutputStream out1 = new FileOutputStream(sSynchronizeDoc);
    		 try {
    			 //Copy the request data into the file
    			 for (int iRemaining = iBuff; iRemaining > 0; ) {
    				 // Reads at most 8192 bytes per pass and never past the declared length. For
    				 // 20000 bytes with full reads, the passes are 8192, 8192 and 3616.
    				 int iCount = in.read(data, 0, Math.min(data.length, iRemaining));
    				 // The stream ending before the declared length is reached counts as a failed
    				 // upload, not a short file.
    				 if (iCount == -1) {
    					 throw new IOException("Unexpected end of request data");
    				 }
    				 out1.write(data, 0, iCount);
    				 iRemaining -= iCount;
    			 }
    			 out1.flush();
    		 } finally {
    			 // Closing in `finally` frees the file handle even when the copy fails partway.
    			 out1.close();
    		 }
    		 	 			  			  			 
    	} catch (FileNotFoundException fileNotFoundError) {
    		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocEditOnline_Upload.jsp");            
            bnTrace.trace("User has entered the invalid source document");
    		bnTrace.outputTraces();	    		        
    		p_svRedir.showError(bnResource.resStr(99445), "");
            return;    		
        } catch (Exception err7) {
        	
        	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocEditOnline_Upload.jsp");            
        	String sReturnPage = "";
            bnTrace.trace("Exception occurred while uploading the source document" + err7);        	
            p_svRedir.outputTraces();
            p_svRedir.showError(bnResource.resStr(99440)+"<br>" + err7.getMessage()+"<br><br><br>"+err7.toString(), sReturnPage);
            return;
        }             	
        bnTrace.trace("Done uploading the source document ");
        bnTrace.outputTraces();
        	        	        	      
        // Sends the browser to phase 1 of synchronization with the document key and the client's
        // version; the instance is released afterwards.
        p_svRedir.reqWebReDir("DocSynchronize_Page.jsp?OnlineDocRequest=true&Phase=PHASE1&DocKey="+docKey+"&DocVersion="+fClientSessionVersion); 
     
        bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocEditOnline_Upload.jsp");
        
    } catch (Exception err8) {
        
    	bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocEditOnline_Upload.jsp");
        bnTrace.trace("Exception occured in DocEditOnline_Upload.jsp"+err8);
        bnTrace.outputTraces();
        p_svRedir.showError(err8.toString(), "");	        
        return;
    }    
    

    out.write(_jsp_string1);

}
else 
{
	
        // Without a login, an online-document cookie forwards the request server-side to the bind
        // page. The else-if chain ends there, so nothing more is written.
        if(isOnlineDocRequest(request)){
        	out.write(_jsp_string2);
        	pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); 
		} else if ( isPkgExplorerNonDisplay(request)  || isPopup(request) || isMenu(request) || isNotValid(request) ) {
		
	// Writes a page whose script sends the opener's top window to the login page and closes this
	// window after a short delay, or redirects this window's top frame when there is no opener.
	out.write(_jsp_string3);
     out.write(_jsp_string4);
     out.write(_jsp_string5);
      return;
	}
    
    else if ( isCtl(request) ) {
        
   	out.write(_jsp_string2);
        pageContext.forward("Login_Page.jsp");   
        return;
    }
    
    else {
     	// Saves the requested URL with its query in the session, with the first
     	// "showMainFrame=true" removed, so it can be returned to after login.
     	String sRequestPage = request.getRequestURI();
    	String sQueryString = request.getQueryString();
        if(sQueryString != null)
        	sRequestPage = sRequestPage+"?"+sQueryString;
       	session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));

     out.write(_jsp_string6);
      out.write(_jsp_string7);
     
		String sRequestParams = request.getQueryString();
		BeanHTMLUtils bnHTMLUtilsLocal = new BeanHTMLUtils();
	
		if ( sRequestParams != null ) {
			// The query string is HTML-encoded before it goes into the script. Any "&AMP;" in the
			// result is turned back into "&" so the query keeps its parameter separators.
			sRequestParams = bnHTMLUtilsLocal.getHTMLEncode(sRequestParams);
			sRequestParams = sRequestParams.replaceAll("&AMP;", "&");
	
  // The encoded query is placed inside a double-quoted script string and appended to
  // "Login_Page.jsp?", so the login page receives the original parameters.
  out.write(_jsp_string8);
  out.print( sRequestParams );
  out.write(_jsp_string9);
 
		} else {
	
  // With no query string, the script loads the login page with no parameters.
  out.write(_jsp_string10);
		}

  out.write(_jsp_string11);
    }

}

    }
    catch (Throwable t) {
      // A skip-page exception ends the page quietly. Any other failure discards buffered output
      // and passes the error to the page context's handler.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      if( t instanceof WsSkipPageException )
    	  ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // The page context is released whether the request succeeded, returned early or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fixed text pieces written between code steps; most are only line breaks.
   */
  private static final char _jsp_string1[] = "\r\n".toCharArray();
  private static final char _jsp_string2[] = " ".toCharArray();
  private static final char _jsp_string3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Body of the popup login script: it refocuses the opener and moves it to the login page, or
   * moves this window's own top frame.
   */
  private static final char _jsp_string4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char _jsp_string5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Opens the script string that the encoded query is printed into; the next constant closes it.
   */
  private static final char _jsp_string8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char _jsp_string9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  /**
   * Closes the login script and adds a body whose onLoad handler runs it.
   */
  private static final char _jsp_string11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char _jsp_string12[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string13[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jsp_string14[] = " \r\n".toCharArray();
  private static final char _jsp_string15[] = "\r\n\r\n\r\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;


}
