/*
 * Serves the project administration page for a session whose s_bLogin flag is true. For that
 * session it looks up or creates shared helper objects in application, session and page scope, and
 * initializes them in a fixed order, printing their trace output as it goes. It then opens or
 * reuses the project through a project-admin bean held in the session, and writes a Dojo-based
 * layout filled with localized strings and per-project HTML fragments. For any other session, the
 * static URI and cookie tests choose between forwarding to another page and returning a small
 * script page that sends the browser to Login_Page.jsp. All output passes through one buffered
 * JspWriter; any failure other than a skip-page signal clears that buffer and goes to the page
 * context's error handling.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.File;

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

/**
 * Servlet implementation class for Server Page
 */
public final class _ProjAdminTool_5F_Popup 
    extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

 
   /**
    * Ten entries, each an included page path followed by '^'-separated fields; getDependants hands
    * this array back.
    */
   private static String[] _jspx_dependants = new String[10];

   static {
     _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
     _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
     _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
     _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
     _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
     _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
     _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
     _jspx_dependants[7] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
     _jspx_dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
     _jspx_dependants[9] = "/SvcStyleMenu.jsp^1432072056584^Tue May 19 17:47:36 EDT 2015";
   }

  /** Name of the cookie that marks an online document request. */
  private static final String g_sOnlineDocRequestCookie = "OnlineDocRequest";

  /*
   * @see com.ibm.ws.jsp.runtime.JspClassInformation#getDependants()
   */
  public String[] getDependants() {
    // Returns the static array itself rather than a copy, so a caller that writes into it changes
    // what every later call sees.
    return _jspx_dependants;
  }





    /** The jsp's compatibility version string. */
    private static String _jspx_version = new String("6.0.2.0");
    
    
    /**
     * Returns the JSP specification version for which this pages is compatible.
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#getVersionInformation()
     */
    public String getVersionInformation() {
        return _jspx_version;
    }




    /**
     * Nothing in this class assigns it again, so isDebugClassFile always reports false.
     */
    private static boolean _jspx_isDebugClassFile = false;
    
    /**
     * Returns true if this class file was generated for debugging.
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#isDebugClassFile()
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }
     

  /**
   *
   * isPopup - Determines whether a page is to be displayed in a popup window.
   */
  private static boolean isPopup(HttpServletRequest request) {
  	
  	// Matching is a case-sensitive substring test on the whole URI, so '/x/ItemBrowser.jsp' and
  	// '/x/ReqTabbedProp_Ctl.jsp' both count. Because the not-logged-in branch runs this test
  	// before isCtl, a control page named here gets the login script page rather than a server-side
  	// forward.
  	String s_reqPg = request.getRequestURI();
  	
  	if (s_reqPg.indexOf("Browser")!=-1
  	||	s_reqPg.indexOf("Popup")!=-1
  	|| 	s_reqPg.indexOf("ReqCreateFromAM_Ctl")!=-1
  	||	s_reqPg.indexOf("ReqTabbedProp_Ctl")!=-1
  	||	s_reqPg.indexOf("CQIntHandler_Ctl")!=-1)
    	return true;
     
    return false;
  }
  
  /**
   *
   * isMenu - Determines whether a page is a main menu choice.
   */
  private static boolean isMenu(HttpServletRequest request) {
  	
  	// Any URI containing '_Menu.jsp', for example '/x/Main_Menu.jsp', yields true. The caller
  	// consults this only after the online-document, package-explorer and popup tests have all
  	// failed.
  	String s_reqPg = request.getRequestURI();
  	
  	if (s_reqPg.indexOf("_Menu.jsp")!=-1)
    	return true;
     
    return false;
  }
  
  
  /**
   *
   * isCtl - Determines whether a page is attempting to call a control page directly.
   */
  private static boolean isCtl(HttpServletRequest request) {
  	
  	// Any URI containing '_Ctl.jsp' matches. Control pages already caught by isPopup, isMenu or
  	// isNotValid never reach this test, and a match here makes the caller forward to
  	// Login_Page.jsp on the server side.
  	String s_reqPg = request.getRequestURI();
  	
  	if (s_reqPg.indexOf("_Ctl.jsp")!=-1)
    	return true;
     
    return false;
  }
  
  /**
   *
   * isPkgExplorerNonDisplay - Determines whether a page is to be non-visibly displayed.
   *		currently used only for pkg explorer
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
  	
  	// True for any URI containing 'PackageExplorer_Page.jsp'. The caller tests this right after
  	// the online-document check, so such a request gets the same login script as a popup and the
  	// method returns at once.
  	String s_reqPg = request.getRequestURI();
  
  	if (s_reqPg.indexOf("PackageExplorer_Page.jsp")!=-1)
    	return true;
     
    return false;
  }
  
  /**
   * True for a URI containing 'MainFrame.jsp', or for a query string containing 'Export' such as
   * '?mode=Export&id=4'. The null check stops a request with no query from being searched. A match
   * gets the login script page instead of the frame reload.
   */
  private static boolean isNotValid(HttpServletRequest request) {
  	
  	String s_reqPg = request.getRequestURI();
  
  	if (s_reqPg.indexOf("MainFrame.jsp") != -1
  	|| (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1))
    	return true;
     
    return false;
  }
  
  
   
  // Checks whether the request carries the online document request cookie
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
  	Cookie c_ck[] = null;
  	
  	try
  	{
  		c_ck = request.getCookies(); 
  	
  		// getCookies returns null when the request carries no cookies. The resulting
  		// NullPointerException, like any other failure in the loop, is caught and treated as not
  		// an online document request.
  		for (int i=0; i<c_ck.length; i++)
  		{
  			Cookie c = c_ck[i];
  			// Only the cookie name is compared, exactly and case-sensitively; the value is
  			// ignored. The cookie test in the logged-in branch, by contrast, also requires the
  			// value 'true'.
  			if (c_ck[i].getName().equals(g_sOnlineDocRequestCookie))	
  				return true;
  		}
  	
  		return false;
  	}
  	catch (Exception oExc)
  	{
  		return false;
  	}
  }
  /**
   * Both helpers fetch the ServGetParams object stored in session scope under 's_svGetParams' and
   * delegate to it. If that attribute does not exist yet, the cast yields null and the call throws
   * NullPointerException, so they may be used only after _jspService has created the object.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
      return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
  }
  
  private static String[] getParameterValues(PageContext pageContext, String name)
  {
    return ((ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
  }
  
  // Escapes a value for use inside a quoted JavaScript string literal
  private static String escapeJavaScriptString(String s)
  {
  	// Each listed character becomes a six-character backslash-u escape, so no quote of either
  	// kind, line break or angle bracket can end the surrounding string literal or script element;
  	// other characters pass through. The input must be non-null, and the buffer starts at the
  	// input length.
  	StringBuffer sb = new StringBuffer(s.length());
  	for (int i = 0; i < s.length(); i++)
  	{
  		char c = s.charAt(i);
  		if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
  		|| c < 0x20 || c == 0x7f || c == 0x2028 || c == 0x2029)
  		{
  			// OR-ing with 0x10000 forces a five-digit hex string, and dropping its first digit
  			// leaves exactly four zero-padded digits. For example, the double quote 0x22 becomes
  			// 0x10022, then "10022", then "0022", written as a backslash-u escape with digits
  			// 0022; a newline 0x0a yields digits 000a.
  			sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
  		}
  		else
  		{
  			sb.append(c);
  		}
  	}
  	return sb.toString();
  }
  
/**
 * Runs once per request. Every early return inside the try still passes through the finally block,
 * which releases the page context obtained at the top.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
	  throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for a session, an 8192-character output buffer and auto-flush. With no
      // error page URL, failures are left to handlePageException in the catch at the bottom.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      // The servlet context serves as the lock for the application-scoped helpers below.
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      out.write(text1);
      // Replaces the plain text/html type set before the page context existed, adding the UTF-8
      // charset. The request encoding takes effect only if no parameter has been read before this
      // point.
      response.setContentType("text/html;charset=UTF-8");
		request.setCharacterEncoding("UTF-8");
		
		String ua = request.getHeader("USER-AGENT");
		if (ua != null && ua.indexOf("MSIE") != -1)
		{
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
			response.setDateHeader ("Expires", 0); // Prevents caching at the proxy server
		}
		else
		{
			
			response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
			response.setHeader("Pragma", "no-cache"); // HTTP 1.0
			response.setDateHeader ("Expires", 0); // Prevents caching at the proxy server
		}
		out.write(text2);
		out.write(text2);
		
		// If the user is not already logged in, then redirect to login screen.
		// Get the s_bLogin Session variable.
		
		out.write(text2);
		out.write(text2);
		
      
		
		// Only a Boolean TRUE under s_bLogin counts as logged in. A missing attribute or FALSE
		// takes the else branch at the bottom, which never builds any of the helper objects below.
		Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
		
		if (null != bLogin && bLogin.booleanValue())
		{ 
				out.write(text1);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text2);
      out.write(text1);
      out.write(text2);
				  // Each helper below is fetched from its scope, or created and stored there,
				  // under a lock on the object that owns that scope (application, session or page
				  // context), so two concurrent requests cannot both create one. Application- and
				  // session-scoped objects persist across requests; page-scoped ones belong to
				  // this request only.
				  com.bravoria.reqweb.webclasses.BeanApplication m_bnApplication = null;
          synchronized (application)
          {
            m_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
            if (m_bnApplication == null)
            {
              m_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
              pageContext.setAttribute("g_bnApplication", m_bnApplication, PageContext.APPLICATION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.BeanResource m_bnResource = null;
          synchronized (application)
          {
            m_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
            if (m_bnResource == null)
            {
              m_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
              pageContext.setAttribute("g_bnResource", m_bnResource, PageContext.APPLICATION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.BeanTrace m_bnTrace = null;
          // Page scope means the trace bean belongs to this request alone, so its show-traces flag
          // is set again further down from the session's 'log' value.
          synchronized (pageContext)
          {
            m_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
            if (m_bnTrace == null)
            {
              m_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
              pageContext.setAttribute("p_bnTrace", m_bnTrace, PageContext.PAGE_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.BeanHTMLUtils m_bnHTMLUtils = null;
          synchronized (session)
          {
            m_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
            if (m_bnHTMLUtils == null)
            {
              m_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
              pageContext.setAttribute("s_bnHTMLUtils", m_bnHTMLUtils, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServRedir m_svRedir = null;
          synchronized (pageContext)
          {
            m_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
            if (m_svRedir == null)
            {
              m_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
              pageContext.setAttribute("p_svRedir", m_svRedir, PageContext.PAGE_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServRefresh m_svRefresh = null;
          synchronized (session)
          {
            m_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
            if (m_svRefresh == null)
            {
              m_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
              pageContext.setAttribute("s_svRefresh", m_svRefresh, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServSession m_svSession = null;
          synchronized (session)
          {
            m_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
            if (m_svSession == null)
            {
              m_svSession = new com.bravoria.reqweb.webclasses.ServSession();
              pageContext.setAttribute("s_svSession", m_svSession, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServGetParams m_svGetParams = null;
          synchronized (session)
          {
            m_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
            if (m_svGetParams == null)
            {
              m_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
              pageContext.setAttribute("s_svGetParams", m_svGetParams, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServTabbedReqProps m_svTabbedReqProps = null;
          synchronized (pageContext)
          {
            // Although its key starts with 's_', this object is stored in page scope, so it is
            // rebuilt for each request.
            m_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
            if (m_svTabbedReqProps == null)
            {
              m_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
              pageContext.setAttribute("s_svTabbedReqProps", m_svTabbedReqProps, PageContext.PAGE_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServLocation m_svLocation = null;
          synchronized (pageContext)
          {
            m_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
            if (m_svLocation == null)
            {
              m_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
              pageContext.setAttribute("p_svLocation", m_svLocation, PageContext.PAGE_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.BeanMainFrame m_bnMainFrame = null;
          synchronized (session)
          {
            m_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
            if (m_bnMainFrame == null)
            {
              m_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
              pageContext.setAttribute("s_bnMainFrame", m_bnMainFrame, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServCookies m_svCookies = null;
          synchronized (session)
          {
            // Kept in session scope under the key 'p_svCookies', so the same cookie helper is
            // reused across a user's requests.
            m_svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
            if (m_svCookies == null)
            {
              m_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
              pageContext.setAttribute("p_svCookies", m_svCookies, PageContext.SESSION_SCOPE);
            }
          }
				
		out.write(text1);
		out.write(text2);
		out.write(text13);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text14);
		out.write(text1);
		out.write(text2);
		out.write(text1);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		// The help bean is application-wide, and its initialization below depends on the resource
		// bean, which this method initializes only later. On a request where the resource bean is
		// still new, the help bean can stay uninitialized and the test is repeated on the next
		// request.
		com.bravoria.reqweb.webclasses.BeanHelp m_bnHelp = null;
          synchronized (application)
          {
            m_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
            if (m_bnHelp == null)
            {
              m_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
              pageContext.setAttribute("g_bnHelp", m_bnHelp, PageContext.APPLICATION_SCOPE);
            }
          }
 
		out.write(text2);
		// Only try to initialize it here if it's not already initialized
		if (!m_bnHelp.getInitialized())
			m_bnHelp.initialize(m_bnResource);
	
		// In case Resource wasn't initialized yet and Help wasn't initialized
		if (!m_bnHelp.getInitialized())
			m_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		
		// Make sure we're using the current ServletContext object
		m_bnHelp.setServletContext(application);

		// Make sure we use the current trace switch here
		m_bnHelp.setShowTraces(m_bnTrace.getShowTraces());

		
		out.write(text1);
		out.write(text2);
		// assign servlet context to common value objects
		m_bnHTMLUtils.setServletContext(application);
		// assign session to common value objects
		m_bnHTMLUtils.setSession(session);
		
		// The trace and main-frame beans receive the same context and session as the HTML
		// utilities, before any helper is initialized below.
		m_bnTrace.setServletContext(application);
		m_bnTrace.setSession(session);
		m_bnMainFrame.setServletContext(application);
		m_bnMainFrame.setSession(session);
		
		// The trace switch is cached in the session. The first request reads the 'log' parameter
		// through getParameter, which relies on the ServGetParams object created above, and stores
		// whatever it got. Storing null leaves no attribute behind, so a missing value is looked
		// up again on the next request.
		String s_log = (String)session.getAttribute("log");
		
		if (s_log == null)
		{
			s_log = getParameter(pageContext, "log");
			session.setAttribute("log", s_log);
		}
		
		if (null != s_log)
		{
			try
			{
				// Any positive number turns tracing on: '3' gives true, while '0' or '-5' give
				// false. Text such as 'yes' throws NumberFormatException, which is ignored, so the
				// trace bean keeps its current setting.
				int nLog = Integer.parseInt(s_log);
				m_bnTrace.setShowTraces(0 < nLog ? true : false);
			}
			catch (Exception e)
			{
			}
		}
		// Copies the final trace switch to every helper created so far. The project, user,
		// package-explorer and cookie helpers, created or initialized later, receive it at their
		// own steps.
		m_bnApplication.setShowTraces(m_bnTrace.getShowTraces());
		m_bnResource.setShowTraces(m_bnTrace.getShowTraces());
		m_svLocation.setShowTraces(m_bnTrace.getShowTraces());
		m_svRedir.setShowTraces(m_bnTrace.getShowTraces());
		m_bnHTMLUtils.setShowTraces(m_bnTrace.getShowTraces());
		m_svRefresh.setShowTraces(m_bnTrace.getShowTraces());
		m_svSession.setShowTraces(m_bnTrace.getShowTraces());
		m_svGetParams.setShowTraces(m_bnTrace.getShowTraces());
		m_svTabbedReqProps.setShowTraces(m_bnTrace.getShowTraces());
		m_bnMainFrame.setShowTraces(m_bnTrace.getShowTraces());

		
		// The redirect helper is prepared before the application check because a missing
		// configuration file is reported through showError on this object. An instance that is
		// already initialized only receives the current page context.
		if (!m_svRedir.getInitialized())
		{
			m_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			m_svRedir.initialize(pageContext);
		}
		else
		{
			m_svRedir.setPageContext(pageContext);
			m_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		
		// Trace text is printed straight into the response after each step, ahead of any HTML the
		// page writes.
		out.print(m_bnTrace.outputTraces());
		out.print(m_svRedir.outputTraces());
		

		// Runs while the application bean reports itself uninitialized. Since the bean is
		// application-scoped, once one request succeeds later requests skip reading the
		// configuration file.
		if (!m_bnApplication.getInitialized())
		{
			m_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			
			// Example: a real path of '/srv/web' lacks a trailing separator, so on a system whose
			// separator is '/' the result is '/srv/web/WEB-INF/classes/config.txt'.
			String s_filePath = pageContext.getServletContext().getRealPath("/");
			
			if (!s_filePath.endsWith(File.separator))
				s_filePath += File.separator;
			
			s_filePath += "WEB-INF" + File.separator
						+ "classes" + File.separator
						+ "config.txt";
				
			m_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + s_filePath);
			File f_file = new File(s_filePath);
			// A missing or unreadable file stops the page: showError is pointed at Login_Page.jsp,
			// the pending traces are written, and the method returns without building anything
			// else.
			if (!f_file.exists() || !f_file.canRead())
			{
				// File does not exist, or does not have permission to read
				m_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + s_filePath);
				m_svRedir.showError(
					"The RequisiteWeb configuration file could not be read: " + s_filePath,
					"Login_Page.jsp");
				
				out.print(m_bnTrace.outputTraces());
				out.print(m_svRedir.outputTraces());
				return;
			}
			// An exception here is traced, not rethrown, so the page continues with an application
			// bean that may still report itself uninitialized; the check above then runs again on
			// the next request.
			try
			{
				m_bnApplication.setServletContext(application);
				m_bnApplication.initialize(s_filePath);
				m_bnApplication.setBrowserBaseCaption("RequisiteWeb");
				m_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			}
			catch (Exception e)
			{
				m_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}
		}
		
		out.print(m_bnTrace.outputTraces());
		out.print(m_bnApplication.outputTraces());
		
		// The resource bean's locale comes from the language and country held by the application
		// bean, so this step must follow the application initialization. A failure is traced and
		// the page continues.
		if (!m_bnResource.getInitialized())
		{
			m_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");	
			try
			{
				m_bnResource.setServletContext(application);
				m_bnResource.initialize(new java.util.Locale(m_bnApplication.getLocaleLanguage(), m_bnApplication.getLocaleCountry()));
			}
			catch (Exception e)
			{
				m_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
		}

		out.print(m_bnTrace.outputTraces());
		out.print(m_bnResource.outputTraces());

		// Session-scoped helpers are initialized with a page context once per session. After that
		// they are only given each new request's page context, because the earlier one belonged to
		// a finished request.
		if (!m_svRefresh.getInitialized())
		{
			m_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			m_svRefresh.initialize(pageContext);		
		}
		else
		{
			m_svRefresh.setPageContext(pageContext);
			m_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		
		out.print(m_bnTrace.outputTraces());
		out.print(m_svRefresh.outputTraces());

		if (!m_svSession.getInitialized())
		{
			m_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
			m_svSession.initialize(pageContext);		
		}
		else
		{
			m_svSession.setPageContext(pageContext);
			m_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}

		out.print(m_bnTrace.outputTraces());
		out.print(m_svSession.outputTraces());
		
		// Context and session are set immediately before initialize, so initialize sees this
		// request's values.
		if (!m_bnHTMLUtils.getInitialized())
		{
			m_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			m_bnHTMLUtils.setServletContext(application);
			m_bnHTMLUtils.setSession(session);
			m_bnHTMLUtils.initialize();
		}

		out.print(m_bnTrace.outputTraces());
		out.print(m_bnHTMLUtils.outputTraces());
		
		if (!m_svLocation.getInitialized())
			m_svLocation.initialize(pageContext);
		else
			m_svLocation.setPageContext(pageContext);

        // m_svGetParams is initialized on first use; otherwise it is only given the page context.
        if (!m_svGetParams.getInitialized())
			m_svGetParams.initialize(pageContext);
		else
			m_svGetParams.setPageContext(pageContext);

        if (!m_svTabbedReqProps.getInitialized())
			m_svTabbedReqProps.initialize(pageContext);
		else
			m_svTabbedReqProps.setPageContext(pageContext);

		// The main-frame bean differs from the others: on its first request it is only
		// initialized, and processContentFrame with the help bean runs only on later requests.
		if (!m_bnMainFrame.getInitialized())
			m_bnMainFrame.initialize();
		else
			m_bnMainFrame.processContentFrame(request, m_bnHelp);

        if (!m_svCookies.getInitialized())
			m_svCookies.initialize(pageContext);
		else
			m_svCookies.setPageContext(pageContext);

		// The cookie helper receives the trace switch only after its initialization step, whereas
		// the helpers above received it before theirs.
		m_svCookies.setShowTraces(m_bnTrace.getShowTraces());

		out.print(m_bnTrace.outputTraces());
		out.print(m_svLocation.outputTraces());
				
				
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
		out.write(text2);
      out.write(text1);
      out.write(text2);
				// The pool manager is application-wide under the key 's_bnRPXPoolMgr', so every
				// session draws from the same pools.
				com.bravoria.reqpro.rpx.RPXPoolManager m_rpxPoolMgr = null;
          synchronized (application)
          {
            m_rpxPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
            if (m_rpxPoolMgr == null)
            {
              m_rpxPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
              pageContext.setAttribute("s_bnRPXPoolMgr", m_rpxPoolMgr, PageContext.APPLICATION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServProject m_svProj = null;
          synchronized (session)
          {
            m_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
            if (m_svProj == null)
            {
              m_svProj = new com.bravoria.reqweb.webclasses.ServProject();
              pageContext.setAttribute("s_svProj", m_svProj, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServUser m_svUser = null;
          synchronized (session)
          {
            m_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
            if (m_svUser == null)
            {
              m_svUser = new com.bravoria.reqweb.webclasses.ServUser();
              pageContext.setAttribute("s_svUser", m_svUser, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.ServPkgExplorer m_svPkgExplorer = null;
          synchronized (session)
          {
            m_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
            if (m_svPkgExplorer == null)
            {
              m_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
              pageContext.setAttribute("s_svPkgExplorer", m_svPkgExplorer, PageContext.SESSION_SCOPE);
            }
          }

	
		out.write(text15);
		
		String s_rpxUser = m_bnApplication.getRPXUserID().trim();
		String s_rpxDomain = m_bnApplication.getRPXDomain().trim();
		String s_rpxSrvName = m_bnApplication.getRPXServerName().trim();
		String s_rpxPwd = m_bnApplication.getRPXPassword().trim();
		String s_installType;
		
		int n_rpxAuth = 0;
		
		m_svProj.setShowTraces(m_bnTrace.getShowTraces());
		m_svUser.setShowTraces(m_bnTrace.getShowTraces());
		m_svPkgExplorer.setShowTraces(m_bnTrace.getShowTraces());

		String s_defaultInstallType = "1";
		// Any value other than the trimmed '1' or '2' throws IllegalStateException. That case
		// shares the catch below with any failure while reading the value, such as a null install
		// type failing on trim. Both show an error built from two resource strings, write traces
		// and end the page.
		try
		{ 
			s_installType = m_bnApplication.getRPXInstallType().trim();
			
			// Valid install types are 1 and 2
			m_bnTrace.trace("SvcRPXObjects: install type: " + s_installType);
			if (!(s_installType.equals(s_defaultInstallType)
			|| s_installType.equals("2")))
				throw new IllegalStateException();
		}
		catch (Exception e)
		{
			m_svRedir.showError(
								m_bnResource.resStr(85500)
								+ m_bnResource.resStr(85303),
								"");
			out.print(m_svRedir.outputTraces());
			out.print(m_bnTrace.outputTraces());
							return;
		}
		
		out.print(m_bnTrace.outputTraces());


		// Index 0 is the project helper, 1 the user helper and 2 the package-explorer helper; the
		// index appears in each trace line.
		ServReqWebServlet[] a_Serv = {m_svProj, m_svUser, m_svPkgExplorer};
		
		for (int i = 0; i < a_Serv.length; i++)
		{
			ServReqWebServlet m_Serv = a_Serv[i];
			if (!m_Serv.getInitialized())
			{
				m_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				m_Serv.initialize(pageContext);		
			}
			else
			{
				m_Serv.setPageContext(pageContext);
				m_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
					
			out.print(m_bnTrace.outputTraces());
			out.print(m_Serv.outputTraces());
			
			// Checked again after initialize. A helper that still reports itself uninitialized
			// stops the page here, after its traces are written, and later helpers in the array
			// are not touched.
			if (!m_Serv.getInitialized())
			{
				m_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				return;
			}
		}
		
		// Check if we should run in online doc request mode
		boolean b_executeOnlineDocRequestMode = getParameter(pageContext, "OnlineDocRequest") != null;	
		// Online document mode is on when the 'OnlineDocRequest' parameter is present with any
		// value, or when the cookie of that name holds 'true' in any letter case. A missing cookie
		// makes the inner chain throw, and the catch keeps the parameter result.
		try
		{
			// The servlet path starts with '/', so substring(1) drops that character before the
			// search for Login_Ctl.jsp. On any other page, the JSESSIONID cookie is stored once
			// per session, with the session id passed as the third argument. An empty servlet path
			// makes substring throw; the outer catch then only traces, and p_sOnlineDocRequest is
			// not set.
			String curServlet = request.getServletPath();
			// if not in Login_Ctl try to store JSESSIONID in session variable
			
			if (!(curServlet.substring(1, curServlet.length()).indexOf("Login_Ctl.jsp")!= -1) 
			&& session.getAttribute("s_oJSESSIONID") == null)
				session.setAttribute("s_oJSESSIONID", m_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId())); 
			
			try
			{
				b_executeOnlineDocRequestMode = b_executeOnlineDocRequestMode
					|| m_svCookies.getReqWebCookie(pageContext, g_sOnlineDocRequestCookie).getValue().equalsIgnoreCase("true");
			}
			catch (Exception oExc)
			{
				// Handle the case when cookie is not initialized yet 
			}
			
			// The flag is stored in page scope, so it lasts only for this request.
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(b_executeOnlineDocRequestMode), PageContext.PAGE_SCOPE);
			
		}
		catch (Exception e)
		{
			m_bnTrace.trace("JSESSIONID cookie is not set" + e);
		}
		
		
		out.write(text2);
		out.write(text2);
				com.bravoria.reqweb.webclasses.BeanUtil m_bnUtil = null;
          synchronized (pageContext)
          {
            m_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
            if (m_bnUtil == null)
            {
              m_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
              pageContext.setAttribute("p_bnUtil", m_bnUtil, PageContext.PAGE_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.BeanProjAdmin m_bnProjAdmin = null;
          synchronized (session)
          {
            m_bnProjAdmin = (com.bravoria.reqweb.webclasses.BeanProjAdmin) pageContext.getAttribute("s_bnProjAdmin", PageContext.SESSION_SCOPE);
            if (m_bnProjAdmin == null)
            {
              m_bnProjAdmin = new com.bravoria.reqweb.webclasses.BeanProjAdmin();
              pageContext.setAttribute("s_bnProjAdmin", m_bnProjAdmin, PageContext.SESSION_SCOPE);
            }
          }
 
      out.write(text2);
      com.bravoria.reqweb.webclasses.BeanProjAdminTemplates m_bnProjAdminTemplates = null;
          synchronized (session)
          {
            m_bnProjAdminTemplates = (com.bravoria.reqweb.webclasses.BeanProjAdminTemplates) pageContext.getAttribute("s_bnProjAdminTemplates", PageContext.SESSION_SCOPE);
            if (m_bnProjAdminTemplates == null)
            {
              m_bnProjAdminTemplates = new com.bravoria.reqweb.webclasses.BeanProjAdminTemplates();
              pageContext.setAttribute("s_bnProjAdminTemplates", m_bnProjAdminTemplates, PageContext.SESSION_SCOPE);
            }
          }
 
		out.write(text2);
		
		// Both stay null unless this request is the one that initializes the project-admin bean.
		// On every later request in the session the bean already holds its RPX instance, and these
		// null values are the ones stored in page scope and passed to releaseRPXInstance.
		com.bravoria.reqpro.rpx.RPXInstance oRPX = null;
		com.bravoria.reqpro.rpx.RPXPool oRPXPool = null;
		try
		{
			if (!m_bnProjAdmin.getInitialized())
			{
				// The pool is chosen by the session's getRQSFilePathExtended result. The instance
				// is requested under the name 'ProjectAdministrationTool', the same name used to
				// release it in the catch below.
				oRPXPool = m_rpxPoolMgr.getRPXPool(m_svSession.getRQSFilePathExtended(pageContext));
				oRPX = oRPXPool.getRPX("ProjectAdministrationTool");
				m_bnProjAdmin.initialize(oRPX, pageContext);  		
			}

  // If the bean's RPX instance already has a project open, the project info is reread and
  // checkNchangeLoginUser receives the session's user id and password. Otherwise the project is
  // opened from the session's RQS file path with the user host id, credentials and relation
  // option, and the info is read after opening. Either way the session records the project's GUID.
  com.bravoria.reqpro.rpx.Project project = m_bnProjAdmin.getRPXInstance().getProject();
    
 		if(project != null)
  		{
  			// the project is already opened in backend 
    		m_svProj.readProjInfo(m_bnProjAdmin.getRPXInstance());
  			m_svProj.checkNchangeLoginUser(m_svSession.getUserID(), m_svSession.getUserPWD());
  			m_svSession.setProjGUID((project.getGUID()));
  		}
  		else
  		{
  			// the project is not opened in backend
    	project = m_bnProjAdmin.getRPXInstance().openProject(
                                                 m_svSession.getRQSFilePath(),
                                                 m_svUser.userHostID (pageContext),
                                                 m_svSession.getUserID(),
                                                 m_svSession.getUserPWD(),
                                                 m_svProj.getEnumRelProjOptionAsSpecified());
      m_svProj.readProjInfo(m_bnProjAdmin.getRPXInstance());
      m_svSession.setProjGUID((project.getGUID()));
  		}
			// The pool and the bean's instance are published in page scope for this request only.
			synchronized(pageContext)
			{
				pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance", m_bnProjAdmin.getRPXInstance(), PageContext.PAGE_SCOPE);
			}
			
			com.bravoria.reqweb.webclasses.BeanRPX rpxBean = m_bnProjAdmin.getRPXInstance().getBeanRPX();
			
		    // The templates bean is initialized with this request's page context on every request,
		    // before any of its HTML methods is called below.
		    m_bnProjAdminTemplates.initialize(pageContext);
		  
			
      // From here the page body is written: the head with help functions and stylesheets, a
      // localized title, and then JavaScript variables holding the two permission flags.
      out.write(text16);
      out.write(text2);
      out.write(text17);
      out.write(text18);
      out.write(text19);
      out.write(text2);
      out.write(text20);
      out.write(text21);
      // 'Context' is printed between the two script fragments, so the help URL becomes
      // Help_Frame.jsp?Context= followed by the argument given to OpenHelpWindow.
      out.print("Context");
      out.write(text22);
      out.write(text19);
      out.write(text3);
      out.write(text23);
      out.write(text24);
      out.write(text3);
      out.write(text25);
      out.write(text26);
      out.print(m_bnResource.resStr(200156));
      out.write(text27);
      // The booleans print as bare true or false, so in the browser they are JavaScript boolean
      // values, not strings.
      out.print(m_bnProjAdmin.bUserManagesStructure);
      out.write(text28);
      out.print(m_bnProjAdmin.bUserManagesSecurity);
      out.write(text29);
      out.print(m_bnResource.resStr(200125));
      out.write(text30);
      out.print(m_bnProjAdminTemplates.getProjectExclusiveAccessHTML(project));
      out.write(text31);
      out.print(m_bnResource.resStr(89803));
      out.write(text32);
      out.print(m_bnResource.resStr(200163));
      out.write(text33);
      out.print(m_bnResource.resStr(89804));
      out.write(text34);
      out.print(m_bnHTMLUtils.getHTMLImg("ok.gif", m_bnResource.resStr(200164), "16", "16", null, "top"));
      out.write(text3);
      out.print(m_bnResource.resStr(200164));
      out.write(text35);
      out.print(m_bnHTMLUtils.getHTMLImg("loading_sm.gif", m_bnResource.resStr(200154), "16", "16", null, "top"));
      out.write(text3);
      out.print(m_bnResource.resStr(200154));
      out.write(text36);
      out.print(m_bnResource.resStr(200152));
      out.write(text37);
      out.write(text38);
      out.write(text39);
      // The navigator tree nodes depend on whether the user manages security.
      out.print(m_bnProjAdminTemplates.getProjectTreeDojoNodes(project, m_bnProjAdmin.bUserManagesSecurity));
      out.write(text40);
      out.print(m_bnResource.resStr(200153));
      out.write(text41);
    	// Create buttons appear only for permitted areas. Security adds the group and user
    	// buttons; structure adds buttons for rwReqType, rwAttr, rwDocType, rwExtProj and
    	// rwAdminNews. Each printed key, such as 'rwGroup', lands inside the quoted argument of
    	// updateHtmlTemplateWithCreateData.
    	if (m_bnProjAdmin.bUserManagesSecurity)
    	{
    		
          out.write(text42);
          out.print("rwGroup");
          out.write(text43);
          out.print("rwUser");
          out.write(text44);
    	}
		if (m_bnProjAdmin.bUserManagesStructure)
		{
			
          out.write(text45);
          out.print("rwReqType");
          out.write(text46);
          out.print("rwAttr");
          out.write(text47);
          out.print("rwDocType");
          out.write(text48);
          out.print("rwExtProj");
          out.write(text49);
          out.print("rwAdminNews");
          out.write(text44);
		}
	
      out.write(text50);
      // The content pane starts with the project template, built with a null third argument.
      out.print(m_bnProjAdminTemplates.getProjectTemplateHTML(project, m_bnProjAdmin.getRPXInstance(), null));
      out.write(text51);
      out.print(m_bnResource.resStr(200151));
      out.write(text52);
      out.write(text53);
      out.write(text54);
      out.print(m_bnHTMLUtils.getHTMLImg("loading_sm.gif", m_bnResource.resStr(200154), "16", "16", null, "top"));
      out.write(text3);
      out.print(m_bnResource.resStr(200154));
      out.write(text55);
      out.print(m_bnResource.resStr(200149));
      out.write(text56);
      out.print(m_bnResource.resStr(200150));
      out.write(text57);
      // Each section template is written into the console pane one after another, separated by
      // line-break fragments, in the order user, group, document type, external project,
      // requirement type, attribute and admin news.
      out.print(m_bnProjAdminTemplates.getUserTemplateHTML(project));
      out.write(text58);
      out.print(m_bnProjAdminTemplates.getGroupTemplateHTML(project));
      out.write(text58);
      out.print(m_bnProjAdminTemplates.getDocTypeTemplateHTML(project, m_bnProjAdmin.getRPXInstance()));
      out.write(text58);
      out.print(m_bnProjAdminTemplates.getExtProjTemplateHTML(project));
      out.write(text58);
      out.print(m_bnProjAdminTemplates.getReqTypeTemplateHTML(project));
      out.write(text58);
      out.print(m_bnProjAdminTemplates.getAttrTemplateHTML(project, rpxBean));
      out.write(text58);
      out.write(text58);
      out.print(m_bnProjAdminTemplates.getAdminNewsHTML(project, m_bnProjAdmin.getRPXInstance(), pageContext));
      out.write(text59);
      // The remaining strings fill tooltip spans tied by connectId to toolbar cells, in this
      // order: create group, create user, rwCreateReqType, rwCreateReqAttr, rwCreateDocType,
      // rwAddExtProj, collapse all, expand all, refresh, help and admin news. The last tooltip
      // joins two strings, with the second in parentheses.
      out.print(m_bnResource.resStr(200140));
      out.write(text60);
      out.print(m_bnResource.resStr(200141));
      out.write(text61);
      out.print(m_bnResource.resStr(200142));
      out.write(text62);
      out.print(m_bnResource.resStr(200143));
      out.write(text63);
      out.print(m_bnResource.resStr(200144));
      out.write(text64);
      out.print(m_bnResource.resStr(200145));
      out.write(text65);
      out.print(m_bnResource.resStr(200146));
      out.write(text66);
      out.print(m_bnResource.resStr(200147));
      out.write(text67);
      out.print(m_bnResource.resStr(200148));
      out.write(text68);
      out.print(m_bnResource.resStr(51026));
      out.write(text69);
      out.print(m_bnResource.resStr(200214) + " (" + m_bnResource.resStr(200215)  + ")");
      out.write(text70);
		}
		
		catch (Exception e)
		{
			// release the RPX instance only when building the page failed
			m_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "ProjectAdministrationTool");
			// The session's project-admin bean is released as well, and the exception is rethrown
			// so the outer catch clears the buffer and hands it to the page's error handling.
			m_bnProjAdmin.release();
			throw e;
		}
			
		
	} // bLogin
	
	else
	{
	
		// The order of these tests matters because the URI tests overlap. The online-document
		// cookie wins over everything, then come the package explorer, popup, menu and invalid
		// cases, and only then a plain control page. A URI matching none of them reloads the whole
		// window through the login page.
		if (isOnlineDocRequest(request))
		{
            out.write(text3);
            // forward discards the unflushed buffer, so the forwarded page replaces what was
            // written so far. The return keeps anything else from being written afterwards.
            pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			return;	
		}
		// The non-visible PackageExplorer sends its top window to the login page
		else if (isPkgExplorerNonDisplay(request))
		{
				
			// text4 to text6 form a page whose onload script checks for an opener. If one exists,
			// it focuses that window, sends the opener's top window to Login_Page.jsp and closes
			// itself after 300 ms; without an opener, it sends its own top window there.
			out.write(text4);

			out.write(text5);

			out.write(text6);
			return;
		}	
		
		else
		// user is NOT logged in
		// A popup window sends its opener to the login page and closes itself.
		if (isPopup(request))
		{
			out.write(text4);

			out.write(text5);

			out.write(text6);
		}
		else if (isMenu(request))
		{
			
			out.write(text4);

			out.write(text5);

			out.write(text6);
		}
		else if (isNotValid(request))
		{
			
			out.write(text4);

			out.write(text5);

			out.write(text6);
		}
		else if (isCtl(request))
		{

			out.write(text3);
				
			// The forward happens on the server side, so the browser keeps the requested URL while
			// receiving the login page.
			pageContext.forward("Login_Page.jsp");
		}
		else
		// If none of these other conditions apply, then we simply reload the
		// FRAMES
		{
		
			// Example: URI '/a/Req.jsp' with query 'showMainFrame=true&id=7' gives
			// '/a/Req.jsp?showMainFrame=true&id=7', and replaceFirst turns it into
			// '/a/Req.jsp?&id=7' before it is stored as s_sRequestPage. replaceFirst takes a
			// regular expression, but this pattern contains no special characters.
			String sPage = request.getRequestURI();
	 		
			// If a query string is present, pass it as a parameter.
			if (request.getQueryString() != null)
			{
			    sPage += ("?" + request.getQueryString());
			}
	
			// Remove this parameter and remember the requested page in the session
			sPage = sPage.replaceFirst("showMainFrame=true", "");
			session.setAttribute("s_sRequestPage", sPage);
			
			
			// text7, text8 and text12 wrap a script whose ShowLoginPage sends the top window to
			// Login_Page.jsp, with the original query appended when there is one.
			out.write(text7);

			out.write(text8);
			
			// Use entire query string if possible
			String sUrl = request.getQueryString();
			// A new BeanHTMLUtils is built here because the session-scoped copy is looked up only
			// in the logged-in branch.
			BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
				
			if (sUrl != null)
			{
				// keep ampersands, etc. encoded
				sUrl = htmlUtils.getHTMLEncode(sUrl);
				// "Undo" 1 level of encoding so encoded characters pass through.
				sUrl = sUrl.replaceAll("&AMP;", "&");
				// The value is written into a JavaScript string literal.
				sUrl = escapeJavaScriptString(sUrl);

				
				// text9 opens a double-quoted JavaScript string after 'Login_Page.jsp?' and text10
				// closes it. sUrl must therefore hold no raw quote, backslash or line break, which
				// escapeJavaScriptString ensures.
				out.write(text9);
				out.print(sUrl);
				out.write(text10);

			}
			else
			{

				
				out.write(text11);
			}

			
			out.write(text12);
			
		}
	}
	} catch (Throwable t) {
		// A SkipPageException means the page chose to stop early, so it is not reported as an
		// error. For any other throwable, the unflushed output is dropped and handlePageException
		// takes over. Both steps are guarded because the failure may come before out or
		// pageContext exist.
		if (!(t instanceof SkipPageException)){
			if (out != null && out.getBufferSize() != 0)
				out.clearBuffer();
			if (pageContext != null)
				pageContext.handlePageException(t);
		} else {
          if (t instanceof WsSkipPageException) ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		}
      } finally {
		// Runs on every path, including the early returns, and gives the page context back to the
		// factory. It is skipped only when the factory itself was never obtained.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      }
  }
/**
 * Static text written by _jspService; the shortest fragments are line breaks and spaces placed
 * between the dynamic parts.
 */
private static final char text1[] = "\r\n\r\n".toCharArray();
private static final char text2[] = "\r\n".toCharArray();
private static final char text3[] = " ".toCharArray();
private static final char text4[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
private static final char text5[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
private static final char text6[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
private static final char text7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
private static final char text8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
/**
 * Ends inside a double-quoted JavaScript string, which the escaped query fills and text10 closes.
 */
private static final char text9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
private static final char text10[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char text11[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char text12[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char text13[] = "\r\n\t\t\r\n".toCharArray();
private static final char text14[] = " \r\n".toCharArray();
private static final char text15[] = "\r\n\r\n\r\n".toCharArray();
private static final char text16[] = "\r\n<html>\r\n\t<head>\r\n\t    ".toCharArray();
private static final char text17[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
/**
 * The meta header repeats the UTF-8 charset that the response content type already declares.
 */
private static final char text18[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
private static final char text19[] = "\r\n\t    ".toCharArray();
private static final char text20[] = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
/**
 * OpenHelpWindow and OpenHelpAboutWindow open named windows, so a help window that is already open
 * is reused; only browsers other than MSIE are given an explicit focus call.
 */
private static final char text21[] = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
private static final char text22[] = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
private static final char text23[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
private static final char text24[] = "\r\n\t\t".toCharArray();
private static final char text25[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Menu.css\">\r\n".toCharArray();
private static final char text26[] = "\r\n\t    <link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_AdminTool.css\">\r\n\t    <title>".toCharArray();
/**
 * Loads Dojo with isDebug set, requires the layout, tree, tooltip and event modules, and leaves
 * open the script in which the permission variables are assigned.
 */
private static final char text27[] = "</title>\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tvar djConfig = {isDebug: true};\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\"></script>\r\n\t\t<script language=\"JavaScript\" type=\"text/javascript\">\r\n\t\t\tdojo.require(\"dojo.widget.LayoutContainer\");\r\n\t\t\tdojo.require(\"dojo.widget.ContentPane\");\r\n\t\t\tdojo.require(\"dojo.widget.LinkPane\");\r\n\t\t\tdojo.require(\"dojo.widget.SplitContainer\");\r\n\t\t\tdojo.require(\"dojo.widget.TabContainer\");\r\n\t\t\tdojo.require(\"dojo.widget.Tree\");\r\n\t\t\tdojo.require(\"dojo.widget.TreeBasicController\");\r\n\t\t\tdojo.require(\"dojo.widget.Tooltip\");\r\n\t\t\tdojo.require(\"dojo.event.*\");\r\n\t\t\tdojo.hostenv.writeIncludes();\r\n\t\t\t\r\n\t\t\t//reqweb variables\r\n\t\t\tvar bUserHasModStructurePerms = ".toCharArray();
private static final char text28[] = "; //boolean that indicates project structure permissions\r\n\t\t\tvar bUserHasModSecurityPerms = ".toCharArray();
private static final char text29[] = "; //boolean that indicates project security permissions\r\n\t\t\tvar sAdminTableTrueKeyword = '".toCharArray();
/**
 * Includes ProjAdminTool_JS.js, then starts the body with the tree selector and controller
 * widgets, the layout container and the masthead. It ends inside the list item that receives the
 * exclusive-access HTML.
 */
private static final char text30[] = "'; //this keyword is used in the admin tables to specify a value for a checkbox\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"ProjAdminTool_JS.js\" language=\"JavaScript\"></script>\r\n\t</head>\r\n\t<body>\r\n\t\t<div dojoType=\"TreeSelector\" eventNames=\"select:nodeSelected;dblselect:nodeSelected\" widgetId=\"treeSelector\" class=\"Hidden\"></div>\r\n\t\t<div dojoType=\"TreeBasicController\" widgetId=\"treeController\" DNDcontroller=\"create\" class=\"Hidden\"></div>\r\n\t\t<div dojoType=\"LayoutContainer\" layoutChildPriority='top-bottom' style=\"width: 100%; height: 100%;\">\r\n\t\t\t<div id=\"mastHead\" dojoType=\"ContentPane\" layoutAlign=\"top\" style=\"background-color: #E7E3EF\">\r\n    \t\t\t<div id=\"pageHeadProduct\">\r\n\t\t\t\t\tTitle\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"pageHeadMsg\">\r\n\t\t\t\t\t<ul>        \t\r\n\t\t\t           \t<li id=\"rwProjExclusiveAccessContainer\">".toCharArray();
private static final char text31[] = "</li>\r\n\t\t\t\t\t\t<li class=\"separator\">|</li>\r\n\t\t\t        \t<li><a class=\"toplink2\" href=\"JavaScript:OpenHelpAboutWindow()\">".toCharArray();
private static final char text32[] = "</a></li>\r\n\t\t\t        \t<li class=\"separator\">|</li>\r\n\t\t\t        \t<li><a class=\"toplink2\" href=\"javascript:rwExitTool(false)\" target=\"_top\">".toCharArray();
private static final char text33[] = "</a></li>\r\n\t\t\t        \t<li class=\"separator\">|</li>\r\n\t\t\t        \t<li><a class=\"toplink2\" href=\"javascript:rwExitTool(true)\" target=\"_top\">".toCharArray();
private static final char text34[] = "</a></li>\r\n\t\t\t        </ul> \r\n\t\t\t\t</div>        \t\t\t\r\n\t\t\t</div>\r\n\t\t\t<div dojoType=\"ContentPane\" id=\"AdminStatusBar\" layoutAlign=\"bottom\" style=\"background-color: #E7E3EF;\">\r\n\t\t\t\t<span id=\"rwStatusFinishedLoading\" class=\"Visible\">\r\n\t\t\t\t\t".toCharArray();
private static final char text35[] = "\r\n\t\t\t\t</span>\r\n\t\t\t\t<span id=\"rwStatusLoading\" class=\"Hidden\">\r\n\t\t\t\t\t".toCharArray();
private static final char text36[] = "\r\n\t\t\t\t</span>\t\r\n\t\t\t</div>\t\t\t\r\n\t\t\t<div dojoType=\"SplitContainer\" orientation=\"horizontal\" sizerWidth=\"5\" layoutAlign=\"client\" style=\"background:white\">\t\t\t\t\t\r\n\t\t\t\t<div dojoType=\"LayoutContainer\" sizeMin=\"100\" sizeShare=\"20\">\r\n\t\t\t\t\t<div dojoType=\"ContentPane\" layoutAlign=\"top\">\r\n\t\t\t\t\t\t<div id=\"rwAdminNavToolbar\" dojoType=\"ToolbarContainer\">\r\n        \t\t\t\t\t<div dojoType=\"toolbar\">\r\n        \t\t\t\t\t\t<table width=\"100%\"><tr>\r\n        \t\t\t\t\t\t\t<td>".toCharArray();
private static final char text37[] = "</td>\r\n        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwNavCollapseAll\"><img dojoType=\"ToolbarButton\" icon=\"images/colla_all.gif\" onclick=\"dojo.widget.byId('rwAdminNavigatorTree').collapseAll()\"/></td>\r\n        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwNavExpandAll\"><img  dojoType=\"ToolbarButton\" icon=\"images/expan_all.gif\" onclick=\"dojo.widget.byId('rwAdminNavigatorTree').expandAll()\"/></td>\r\n        \t\t\t\t\t\t\t".toCharArray();
private static final char text38[] = "<!--td width=\"25px\" id=\"rwNavRefresh\">".toCharArray();
private static final char text39[] = "<img dojoType=\"ToolbarButton\" icon=\"images/refresh_nav.gif\"/></td>\r\n        \t\t\t\t\t\t\t<td width=\"25px\" id=\"NavCrDocType1\"><img dojoType=\"ToolbarButton\" icon=\"images/synch.gif\"/></td-->\r\n        \t\t\t\t\t\t</tr></table>\r\n        \t\t\t\t\t</div>\r\n        \t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t".toCharArray();
private static final char text40[] = "\r\n\t\t\t\t</div>\r\n\t\t\t\t<div dojoType=\"SplitContainer\" id=\"PerspectiveToolbar\" orientation=\"vertical\" sizerWidth=\"5\" sizeMin=\"10\" sizeShare=\"80\" layoutAlign=\"client\">\r\n\t\t\t\t\t<div dojoType=\"LayoutContainer\" sizeMin=\"100\" sizeShare=\"80\">\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" layoutAlign=\"top\">\r\n\t\t\t\t\t\t\t<div id=\"rwAdminToolbar\" dojoType=\"ToolbarContainer\">\r\n\t        \t\t\t\t\t<div dojoType=\"toolbar\">\r\n\t        \t\t\t\t\t\t<table width=\"100%\"><tr>\r\n\t        \t\t\t\t\t\t\t<td>".toCharArray();
private static final char text41[] = "</td>\r\n\t        \t\t\t\t\t\t\t".toCharArray();
/**
 * Each create-button fragment ends inside the single-quoted onclick argument, so the key printed
 * next sits between quotes, and the following fragment closes it.
 */
private static final char text42[] = "\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateGroup\"><img dojoType=\"ToolbarButton\" icon=\"images/create_group.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
private static final char text43[] = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateUser\"><img  dojoType=\"ToolbarButton\" icon=\"images/create_user.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
private static final char text44[] = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t".toCharArray();
private static final char text45[] = "\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateReqType\"><img dojoType=\"ToolbarButton\" icon=\"images/rwReqTypeCreate.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
private static final char text46[] = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateReqAttr\"><img dojoType=\"ToolbarButton\" icon=\"images/rwAttrCreate.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
/**
 * The attribute button also calls rwCleanFormListAttrsVals and rwDisableAttrReqTypeDropDown(false)
 * after filling its template.
 */
private static final char text47[] = "');rwCleanFormListAttrsVals();rwDisableAttrReqTypeDropDown(false)\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwCreateDocType\"><img dojoType=\"ToolbarButton\" icon=\"images/rwDocTypeCreate.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
private static final char text48[] = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwAddExtProj\"><img dojoType=\"ToolbarButton\" icon=\"images/add_exter_proj.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
private static final char text49[] = "')\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwAdminNews\"><img dojoType=\"ToolbarButton\" icon=\"images/word_offline.gif\" onclick=\"updateHtmlTemplateWithCreateData('".toCharArray();
/**
 * The help button calls OpenHelpWindow with 'add_info'. AdminContentPane runs scripts, refreshes
 * when shown, does not cache, and calls disableFormFields when loaded.
 */
private static final char text50[] = "\r\n\t        \t\t\t\t\t\t\t<td width=\"25px\" id=\"rwHelp\"><img dojoType=\"ToolbarButton\" icon=\"images/RW_icon_help.gif\" onclick=\"JavaScript:OpenHelpWindow('add_info')\"/></td>\r\n\t        \t\t\t\t\t\t</tr></table>\r\n\t        \t\t\t\t\t</div>\r\n\t        \t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" id=\"AdminContentPane\" sizeMin=\"0\" sizeShare=\"70\" style=\"overflow:auto\" executeScripts=\"true\" refreshOnShow=\"true\" layoutAlign=\"client\" cacheContent=\"false\" onLoad=\"disableFormFields\">\r\n\t\t\t\t\t\t\t".toCharArray();
private static final char text51[] = "\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<div dojoType=\"LayoutContainer\" sizeMin=\"100\" sizeShare=\"80\">\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" layoutAlign=\"top\">\r\n\t\t\t\t\t\t\t<div id=\"rwAdminConsoleToolbar\" dojoType=\"ToolbarContainer\">\r\n\t        \t\t\t\t\t<div dojoType=\"toolbar\">".toCharArray();
private static final char text52[] = "\r\n\t        \t\t\t\t\t\t".toCharArray();
private static final char text53[] = "<!-- table width=\"100%\">".toCharArray();
private static final char text54[] = "<tr>\r\n\t        \t\t\t\t\t\t\t<td>Console</td>\r\n\t        \t\t\t\t\t\t\t<td width=\"20px\"><img id=\"rwMinConsole\" dojoType=\"ToolbarButton\" icon=\"images/min.gif\"/></td>\r\n\t        \t\t\t\t\t\t\t<td width=\"20px\" id=\"rwMaxConsole\"><img dojoType=\"ToolbarButton\" icon=\"images/max.gif\" name=\"ara\"/></td>\r\n\t        \t\t\t\t\t\t</tr></table-->\r\n\t        \t\t\t\t\t</div>\r\n\t        \t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t<div dojoType=\"ContentPane\" id=\"AdminConsolePane\" layoutAlign=\"client\" class=\"dojoTabPanePadding\" style=\"overflow:auto\" executeScripts=\"true\" refreshOnShow=\"true\" layoutAlign=\"client\" cacheContent=\"false\">\r\n\t\t\t\t\t\t\t<span id=\"rwConsoleLoading\" class=\"Hidden\">".toCharArray();
private static final char text55[] = "</span>\r\n\t\t\t\t\t\t\t<span id=\"rwWelcomeMessage\">".toCharArray();
private static final char text56[] = "<br>".toCharArray();
private static final char text57[] = "<br></span>\r\n\t\t\t\t\t\t\t".toCharArray();
private static final char text58[] = "\r\n\t\t\t\t\t\t\t".toCharArray();
/**
 * Closes the layout, adds the ScratchPad div, and starts the tooltip spans that fade in over the
 * toolbar cells named by connectId.
 */
private static final char text59[] = "\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\t\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t<div id=\"ScratchPad\"></div>\t\t\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateGroup\" toggle=\"fade\">".toCharArray();
private static final char text60[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateUser\" toggle=\"fade\">".toCharArray();
private static final char text61[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateReqType\" toggle=\"fade\">".toCharArray();
private static final char text62[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateReqAttr\" toggle=\"fade\">".toCharArray();
private static final char text63[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwCreateDocType\" toggle=\"fade\">".toCharArray();
private static final char text64[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwAddExtProj\" toggle=\"fade\">".toCharArray();
private static final char text65[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwNavCollapseAll\" toggle=\"fade\">".toCharArray();
private static final char text66[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwNavExpandAll\" toggle=\"fade\">".toCharArray();
private static final char text67[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwNavRefresh\" toggle=\"fade\">".toCharArray();
private static final char text68[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwHelp\" toggle=\"fade\">".toCharArray();
private static final char text69[] = "</span>\r\n\t\t<span dojoType=\"tooltip\" connectId=\"rwAdminNews\" toggle=\"fade\">".toCharArray();
private static final char text70[] = "</span>\r\n\t</body>\r\n</html>\r\n".toCharArray();

private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

}
