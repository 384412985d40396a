/*
 * Handles a request to create requirements. It first checks the session's login flag and sends a
 * logged-out user to the login page, either by a forward or by a small script page chosen from the
 * request URI. For a logged-in user it finds or creates shared helper objects in application,
 * session and page scope, sets their trace flag, and initializes each one once, rebinding it to
 * the current page context on later requests. It then checks out a pooled RPX instance for the
 * session's project file and opens or reuses the project. It resolves the requirement type from a
 * parent requirement or from the form, checks create permission for the target package, and
 * redirects to the requirement page with the multi-create settings. Error branches return the
 * pooled instance before they stop, and the normal path returns it after the main block; other
 * failures are cleared from the buffer and passed to the page context's exception handling.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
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
import com.bravoria.reqweb.webclasses.ServReq;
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

public final class _ReqsCreate_5F_Ctl extends HttpJspBase
    implements JspClassInformation  {

  /**
   * Names the six included pages this class is built from; getDependants returns this array to the
   * container. Each entry is a page path followed by further fields after "^" separators.
   */
  private static String dependants[] = new java.lang.String[6];
  public String[] getDependants() {
    return dependants;
  }

  static {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  /**
   * Version string that getVersionInformation reports to the container.
   */
  private static String classVersion = new java.lang.String("6.0.2.0");

  public String getVersionInformation() {
     return classVersion;
  }

  private static boolean debugClassFile = false;
  public  boolean isDebugClassFile() {
     return debugClassFile;
  }

private static final char _jsp_string0[] = "\r\n".toCharArray();
private static final char _jsp_string1[] = " ".toCharArray();
/**
 * Strings 2 to 4 together form the page sent to a logged-out popup, menu, package explorer, main
 * frame or export request. Its script navigates the top frame of the opener window to
 * Login_Page.jsp, then closes the popup after a 300 ms delay; when there is no opener, it
 * navigates its own top frame.
 */
private static final char _jsp_string2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
private static final char _jsp_string3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
private static final char _jsp_string4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
/**
 * Strings 5 to 10 form the page for any other logged-out request. Its script sends the top window
 * to Login_Page.jsp and appends the escaped original query after "?" when there is one.
 */
private static final char _jsp_string5[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
private static final char _jsp_string6[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string7[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
private static final char _jsp_string8[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string10[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char _jsp_string11[] = "\r\n\r\n".toCharArray();
private static final char _jsp_string12[] = "\r\n\t\t\r\n".toCharArray();
private static final char _jsp_string13[] = " \r\n".toCharArray();
private static final char _jsp_string14[] = "\r\n\r\n\r\n".toCharArray();

private static ProtectedFunctionMapper _jspx_fnmap = null;


    // Popup windows are recognized by the names of the JSPs that open them.
    private static boolean isPopup(HttpServletRequest request) {
    
        // The match is a substring test on the whole URI, so a name anywhere in the path counts.
        // For example, "/app/ReqTabbedProp_Ctl.jsp" returns true, and so does any path that merely
        // contains "Popup".
        String url = request.getRequestURI();
        
        if (   url.indexOf("Browser") != -1
            || url.indexOf("Popup") != -1 
            || url.indexOf("ReqCreateFromAM_Ctl") != -1 
            || url.indexOf("ReqTabbedProp_Ctl") != -1 
            || url.indexOf("CQIntHandler_Ctl") != -1 
            )
            return true;
        
        return false;
    }

    /**
     * True when the URI contains "_Menu.jsp". A logged-out menu frame then gets the
     * close-and-redirect script instead of a redirect of the main frame.
     */
    private static boolean isMenu(HttpServletRequest request) {
        
        if (request.getRequestURI().indexOf("_Menu.jsp") != -1)
            return true;
        
        return false;
    }
    
    /**
     * True for controller URIs containing "_Ctl.jsp". Once the popup, menu and other cases have
     * been excluded, such requests are forwarded straight to Login_Page.jsp and get no script
     * page.
     */
    private static boolean isCtl(HttpServletRequest request) {
        
        if (request.getRequestURI().indexOf("_Ctl.jsp") != -1)
            return true;
        
        return false;
    }

    /**
     * True only for URIs containing "PackageExplorer_Page.jsp". A logged-out request for that page
     * is grouped with the popups and gets the close-and-redirect script.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
        
        if (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1)
            return true;
        
        return false;
    }
    
    //condition to skip redirection for Export session case
    private static boolean isNotValid(HttpServletRequest request) {    	
    	//request from MainFrame.jsp
    	String url = request.getRequestURI();    	
    	// Returns true when the URI contains "MainFrame.jsp" or the query contains "Export".
    	// getQueryString returns null when the URL has no query, so it is tested for null before
    	// it is searched.
    	if(url.indexOf("MainFrame.jsp") != -1)
    		return true; 
    	//request to export to word
    	String querystr = request.getQueryString();
    	if((querystr != null) && (querystr.indexOf("Export")!= -1))
    		return true;    	
    	
    	//all other cases
    	return false;
    }

    /**
     * Only the cookie name counts; its value is ignored. getCookies returns null when the request
     * carries no cookies, and the resulting exception is swallowed, so the result is then false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) {
    	try {
    		Cookie[] cokies = 
    			request.getCookies();
    		for (int ii=0; ii<cokies.length; ii++) {
    			if (cokies[ii].getName().equals("OnlineDocRequest"))
    				return true;
    		}
    	}
    	catch (Exception exc) {};
    	
    	return false;
    	
    }

    // Escapes a value for use inside a JavaScript string literal.
    private static String escapeJavaScript(String s) {
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
            || c == '&' || c == '\u2028' || c == '\u2029') {
          String hex = Integer.toHexString(c);
          sb.append("\\u");
          for (int j = hex.length(); j < 4; j++) {
            sb.append('0');
          }
          sb.append(hex);
        } else {
          sb.append(c);
        }
      }
      return sb.toString();
    }

    /**
     * Reads a request parameter through the session-scoped ServGetParams stored under
     * "s_svGetParams". It relies on that object already being in the session; the service method
     * creates it before its first call here.
     */
    private static String getParameter(javax.servlet.jsp.PageContext pageContext, String key) {
      ServGetParams svGetParams = (ServGetParams) 
        pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE);
      return svGetParams.getParameter( pageContext, key );
    }

    /**
     * Same lookup as getParameter, but returns every value given for the key.
     */
    private static String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, String key) {
      ServGetParams svGetParams = (ServGetParams) 
        pageContext.getAttribute("s_svGetParams",javax.servlet.jsp.PageContext.SESSION_SCOPE);
      return svGetParams.getParameterValues( pageContext, key );
    }

  /**
   * Runs the whole request on one page context. Every early return still passes through the
   * finally block below, which releases that context.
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
      // The page context is created with a session, an 8192-character buffer and autoflush. Output
      // stays buffered, so the forwards below and the buffer clearing in the error handler work as
      // long as nothing has been committed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

 out.write(_jsp_string0);
// The content type is switched to UTF-8, and request decoding is set before any parameter is read.
// setCharacterEncoding has no effect once parameters have been parsed.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
String userAgent = request.getHeader("USER-AGENT");
if(null != userAgent && userAgent.indexOf("MSIE") != -1)
{
	// Set same flags for IE, as for Firefox.
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader("Expires", 0);
}
else
{
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	response.setHeader("Pragma", "no-cache");
	response.setDateHeader("Expires", 0);
}

 out.write(_jsp_string0);
 out.write(_jsp_string0);
 out.write(_jsp_string0);
 out.write(_jsp_string0);
 
   // A missing "s_bLogin" attribute counts the same as false, so a new or expired session takes
   // the logged-out path.
   Boolean sessionCheck = (Boolean) pageContext.getSession().getAttribute("s_bLogin");
   if ((sessionCheck == null) || (!sessionCheck.booleanValue() )) {
     // A logged-out request that carries the online-doc cookie is forwarded to the bind page. The
     // return is needed because forward does not end this method.
     if (isOnlineDocRequest(request))	{
     	 out.write(_jsp_string1);
       pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
     	 return;
     }
     /*	validate if that a popup window and user not logged in.
       in this case we want that the popup will
       close and the Login_Page will be the active page
    */
    if ( !isPkgExplorerNonDisplay(request)
    	 && !isPopup(request)
    	 && !isMenu(request)
    	 && !isNotValid(request))
    {
     
     // controller pages go straight to the login page
     if (isCtl(request))
     {
     	 // The single space written first is dropped, because a forward clears the uncommitted
     	 // buffer.
     	 out.write(_jsp_string1);
       pageContext.forward("Login_Page.jsp");
       return;
     }
        // we are NOT a popup window so
        // we will redirect to MainFrame.jsp since something has happened to
        // our session and we want this all to start over again
        //
     String reqstr = request.getRequestURI();
    
    // Rebuilds the full requested address so it can be stored in the session and the user can
    // return to it after logging in. replaceFirst removes only the first flag:
    // "/r/Page.jsp?showMainFrame=true&id=4" is stored as "/r/Page.jsp?&id=4".
    if (request.getQueryString() != null) {
      reqstr = reqstr + "?" + request.getQueryString();
    }
    // remember the requested page without the showMainFrame flag
    session.setAttribute("s_sRequestPage", reqstr.replaceFirst("showMainFrame=true",""));
    	
     // Writes the script page for a logged-out, non-popup request; its body's onLoad calls
     // ShowLoginPage.
     out.write(_jsp_string5);
    out.write(_jsp_string6);
     
     // The raw query is escaped because it is printed inside a double-quoted script string,
     // between the quote ending string 7 and the quote opening string 8.
     String querystr = request.getQueryString();     // keep the query string, escaped for the script
     if (querystr != null) {
     	querystr = escapeJavaScript(querystr);
      		
 out.write(_jsp_string7);
 out.print(querystr);
 out.write(_jsp_string8);
     }
			
	    else { 
     	 out.write(_jsp_string9);
     }
    
    out.write(_jsp_string10);
     
        // Ends handling here, so none of the bean setup below runs for a logged-out request.
        return;
     }
    else
    {
    
     // Popup, menu, package explorer, main frame and export requests get the static
     // close-and-redirect page, with no query carried over.
     out.write(_jsp_string2);
    out.write(_jsp_string3);
    out.write(_jsp_string4);
     
        return;
    }
    
    }
  // From here on the user is logged in; the runs of writes that follow emit only line-break
  // whitespace.
  out.write(_jsp_string11);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string11);
out.write(_jsp_string0);

     BeanApplication g_bnApplication;
     // The check and the create run inside synchronized(application), so two simultaneous first
     // requests cannot each store their own instance. Each bean below follows the same pattern,
     // locked on application, session or pageContext to match the scope it is stored in.
     synchronized (application) {
          g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
          if (g_bnApplication == null){
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     BeanResource g_bnResource;
     synchronized (application) {
          g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
          if (g_bnResource == null){
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     // Page scope belongs to this request's page context, so p_bnTrace starts fresh on each
     // request and its trace state is never shared.
     BeanTrace p_bnTrace;
     synchronized (pageContext) {
          p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
          if (p_bnTrace == null){
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
          }
     }
  out.write(_jsp_string0);


     BeanHTMLUtils s_bnHTMLUtils;
     synchronized (session) {
          s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
          if (s_bnHTMLUtils == null){
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServRedir p_svRedir;
     synchronized (pageContext) {
          p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
          if (p_svRedir == null){
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServRefresh s_svRefresh;
     synchronized (session) {
          s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
          if (s_svRefresh == null){
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServSession s_svSession;
     synchronized (session) {
          s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
          if (s_svSession == null){
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServGetParams s_svGetParams;
     synchronized (session) {
          s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
          if (s_svGetParams == null){
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     // Despite its prefix, this object is kept in page scope, so it is created again for each
     // request.
     ServTabbedReqProps s_svTabbedReqProps;
     synchronized (pageContext) {
          s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
          if (s_svTabbedReqProps == null){
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServLocation p_svLocation;
     synchronized (pageContext) {
          p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
          if (p_svLocation == null){
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
          }
     }
  out.write(_jsp_string0);


     BeanMainFrame s_bnMainFrame;
     synchronized (session) {
          s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
          if (s_bnMainFrame == null){
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServCookies p_svCookies;
     synchronized (session) {
          p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
          if (p_svCookies == null){
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string11);
  out.write(_jsp_string0);
  out.write(_jsp_string12);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string13);
out.write(_jsp_string11);
out.write(_jsp_string0);
out.write(_jsp_string11);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);


     BeanHelp g_bnHelp;
     synchronized (application) {
          g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
          if (g_bnHelp == null){
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
          }
     }
  out.write(_jsp_string0);

	// determine whether the Bean is initialized or not - if not, try to do so
	// (based on whether the resources bean is initialized)
	if (!g_bnHelp.getInitialized()){
		// Help is initialized from the resource bean. On the very first request g_bnResource is
		// not initialized yet, because that happens further below, so this call may fail and is
		// retried on the next request.
		g_bnHelp.initialize(g_bnResource);
	}
	// Checked a second time so that a failed initialization leaves a trace line.
	if (!g_bnHelp.getInitialized()){
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	// set the static context variable and set the verbose flag
	g_bnHelp.setServletContext(application);
	// The help bean is application scoped, so the trace flag from this request also applies to
	// every other user.
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
  out.write(_jsp_string11);
  out.write(_jsp_string0);


	// set the servlet context and session for all session-scoped objects
	s_bnHTMLUtils.setServletContext(application);
	// Context and session are set on every request before any initialize call below uses them;
	// p_bnTrace is page scoped and needs them each time.
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);


	// set global verbose settings
    // the log value is kept in the session once it has been read
	String pLog = (String) pageContext.getSession().getAttribute("log");
    // The "log" value is read from the request only while the session has none. Storing null
    // removes the attribute, so the parameter is checked again on each request until one supplies
    // it.
    if (pLog == null)
    {
    	pLog = getParameter(pageContext,"log");
    	pageContext.getSession().setAttribute("log", pLog);
    }
	// now if we have a log variable then set the show traces
    if (pLog != null)
    {
    	try
    	{
        	// A number above 0 turns traces on; "0" or a negative number turns them off. Text such
        	// as "yes" throws NumberFormatException, which is swallowed and leaves the flag
        	// unchanged, and because the text stays in the session the same thing happens on later
        	// requests.
        	p_bnTrace.setShowTraces( 0 < Integer.parseInt( pLog ));
    	}
    	catch (Exception e)
    	{
    	}
    }
	// Pushes this request's trace flag into every bean, including the application-scoped ones
	// shared by all sessions.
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

    // initialize the beans, based on whether they're described as initialized

	// redirection object
	if (!p_svRedir.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		// First use calls initialize with the page context. Later requests only rebind the current
		// page context through setPageContext, so the object works against this request rather
		// than an earlier one.
		p_svRedir.initialize(pageContext);
	} else {
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

    // Trace text collected so far is printed into the page after each setup step.
    out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());


	// application level bean
	if (!g_bnApplication.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
		// initialize the bean from the config file under the web application root
		String rootPath = pageContext.getServletContext().getRealPath("/");
		String sep = File.separator;
	
		// make sure it ends with a path separator
		if (!rootPath.endsWith(sep)){
			// The separator is added only when missing, so "/srv/app" becomes "/srv/app/" and the
			// config path is "/srv/app/WEB-INF/classes/config.txt".
			rootPath += sep;
		}

	    // determine config.txt location and initialize the bean based on that
	    String sConfigPathFileName =  rootPath + "WEB-INF" + sep + "classes" + sep + "config.txt";
	    p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPathFileName);
		
		// make sure the file exists and is readable
		File fileConfig = new File(sConfigPathFileName);
		// A missing or unreadable file shows an error that leads to Login_Page.jsp and stops the
		// request. The bean stays uninitialized, so the next request checks again.
		if (!fileConfig.exists() || !fileConfig.canRead()){
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPathFileName);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " +sConfigPathFileName , "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		
		// do an initialize based on the config.txt file specified
		try {
			g_bnApplication.setServletContext(application);
			// A failure here is only traced; the request continues, and because the bean is still
			// uninitialized this whole block runs again on the next request.
			g_bnApplication.initialize(sConfigPathFileName);
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		} catch (Exception e){
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
		}
		

	}
    out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());


	

	// set the resource bean properties
	if (!g_bnResource.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

		try {
			g_bnResource.setServletContext(application);
			// The locale comes from the language and country in the application configuration, so
			// this step must run after g_bnApplication has been initialized above.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		} catch (Exception e){
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());


	// refresh bean
	if (!s_svRefresh.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	} else {
		// Refresh and session objects follow the same pattern: initialize on first use, then only
		// rebind the page context.
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	// session bean
	if (!s_svSession.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	} else {
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());
		
	

	// HTML utilities bean
	if (!s_bnHTMLUtils.getInitialized()){
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	// location servlet
	if (!p_svLocation.getInitialized()){
		// The location, parameter and tabbed-property objects skip the trace lines but follow the
		// same initialize-or-rebind pattern.
		p_svLocation.initialize(pageContext);
	} else {
		p_svLocation.setPageContext(pageContext);
	}


	// get servlet for parameters
	if (!s_svGetParams.getInitialized()){
		s_svGetParams.initialize(pageContext);
	} else {
		s_svGetParams.setPageContext(pageContext);
	}

	// get servlet for Tabbed props
	if (!s_svTabbedReqProps.getInitialized()){
		s_svTabbedReqProps.initialize(pageContext);
	} else {
		s_svTabbedReqProps.setPageContext(pageContext);
	}	
		
	// main frame object
	if (!s_bnMainFrame.getInitialized()){
		// On the first request of a session the main frame object is only initialized.
		// processContentFrame runs with the request and help bean on later requests only.
		s_bnMainFrame.initialize();
	} else {
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}




	// get servlet for cookies
	if (!p_svCookies.getInitialized()){
		p_svCookies.initialize(pageContext);
	} else {
		p_svCookies.setPageContext(pageContext);
	}
    // The cookie object gets its trace flag here, after initialization, unlike the beans set in
    // the block above.
    p_svCookies.setShowTraces(p_bnTrace.getShowTraces());


  out.print(p_bnTrace.outputTraces());
  out.print(p_svLocation.outputTraces());
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string11);
out.write(_jsp_string0);


     RPXPoolManager s_bnRPXPoolMgr;
     synchronized (application) {
          // The pool manager is application scoped, so every session draws RPX instances from the
          // same manager.
          s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
          if (s_bnRPXPoolMgr == null){
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServProject s_svProj;
     synchronized (session) {
          s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
          if (s_svProj == null){
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServUser s_svUser;
     synchronized (session) {
          s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
          if (s_svUser == null){
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServPkgExplorer s_svPkgExplorer;
     synchronized (session) {
          s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
          if (s_svPkgExplorer == null){
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string14);
		 String sRPXuserID = g_bnApplication.getRPXUserID().trim();
		 String sRPXuserDomain = g_bnApplication.getRPXDomain().trim();
		 String sRPXserverName = g_bnApplication.getRPXServerName().trim();                
		 String sRPXuserPW = g_bnApplication.getRPXPassword().trim();
		 boolean bProjectOpenSuccess = true;
		 
		 s_svProj.setShowTraces(p_bnTrace.getShowTraces());
		 s_svUser.setShowTraces(p_bnTrace.getShowTraces());
		 s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
		 
		 // Defaults to "1", but is overwritten from the configuration. Only "1" and "2" are
		 // accepted; any other value, or any exception while reading it, shows an error built from
		 // two resource strings and stops the request.
		 String sInstallType = "1";
		 try
		 {
		 	  sInstallType = g_bnApplication.getRPXInstallType().trim();
		 	  p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		 	  // only install types "1" and "2" are supported
		 	  if (!sInstallType.equals("1") 
		 	     && !sInstallType.equals("2"))
		 	  {
		 	  	throw new IllegalStateException();
		 	  }
		 }
		 catch (Exception excep)
		 {
		 		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
		 		out.print(p_svRedir.outputTraces());
		 		out.print(p_bnTrace.outputTraces());
		 		return;
		 }
		 out.print(p_bnTrace.outputTraces());
		 // initialize the RPX objects
		 ServReqWebServlet sReqWebServlets[] = {s_svProj, s_svUser, s_svPkgExplorer};
		 // Runs over the project, user and package explorer objects in that order, so the index in
		 // the trace text is 0, 1 or 2. If an object is still uninitialized after its turn, the
		 // request stops after printing traces; a failure of the user object, for example, traces
		 // "servlet 1".
		 for (int ii=0; ii<sReqWebServlets.length; ii++){
		 	ServReqWebServlet thisServlet = sReqWebServlets[ii];
		 	if (!thisServlet.getInitialized()){
		 		p_bnTrace.trace("SvcRPXObjects: servlet " + ii +" is not initialized");
		 		thisServlet.initialize(pageContext);
		 	} else {
		 		thisServlet.setPageContext(pageContext);
		 		p_bnTrace.trace("SvcRPXObjects: servlet " + ii +" is initialized; reset page context");
		 	}
			out.print(p_bnTrace.outputTraces());
			out.print(thisServlet.outputTraces());
			if (!thisServlet.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + ii);
				return;
			}
		 }
		 
		 // determine if we are requesting online documentation
		 boolean bOnlineDocRequest = getParameter( pageContext, "OnlineDocRequest" ) != null;	
	  	 // Any failure in this block, including an empty servlet path where substring(1, 0)
	  	 // throws, is only traced, and the request continues.
	  	 try {
			  String thisPage = request.getServletPath();
			  // substring(1) drops the leading "/". The session's JSESSIONID cookie is stored once
			  // per session, on any page other than Login_Ctl.jsp.
			  if (thisPage.substring(1, thisPage.length()).indexOf("Login_Ctl.jsp") == -1
					  && session.getAttribute("s_oJSESSIONID") == null) {
				  session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
			  }
			  Cookie aCookie =null;
			  // When no "OnlineDocRequest" parameter was sent, the cookie decides: a value of
			  // "true" in any letter case sets the flag. A missing cookie throws, which is
			  // swallowed and leaves the flag false.
			  if (!bOnlineDocRequest) {
				  try {
				  	aCookie = p_svCookies.getReqWebCookie( pageContext, "OnlineDocRequest");
					bOnlineDocRequest = aCookie.getValue().equalsIgnoreCase("true");
				  }
				  catch (Exception exc){}
			  }	
		  	  
			  // The flag is kept in page scope as a Boolean, so any code that reaches this page
			  // context can read it.
			  pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE); // Only required for redirection
		 } catch (Exception e){
		 	p_bnTrace.trace("JSESSIONID cookie is not set" + e);
		 	
		 }
	 
  out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string11);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);
out.write(_jsp_string0);


     ServReq s_svReq;
     synchronized (session) {
          s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
          if (s_svReq == null){
            s_svReq = new ServReq();
            pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
          }
     }
  out.write(_jsp_string0);


     BeanUtil p_bnUtil;
     synchronized (pageContext) {
          p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
          if (p_bnUtil == null){
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
          }
     }
  out.write(_jsp_string0);


     ServReqWebSecurity p_svReqWebSecurity;
     synchronized (pageContext) {
          p_svReqWebSecurity = (ServReqWebSecurity) pageContext.getAttribute("p_svReqWebSecurity", PageContext.PAGE_SCOPE);
          if (p_svReqWebSecurity == null){
            p_svReqWebSecurity = new ServReqWebSecurity();
            pageContext.setAttribute("p_svReqWebSecurity", p_svReqWebSecurity, PageContext.PAGE_SCOPE);
          }
     }
  out.write(_jsp_string11);

		RPXPool oRPXPool;
		// The pool is chosen by the project file path held in s_svSession.
		oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
		// The instance is checked out under the label "ReqsCreate_Ctl.jsp". From here on it must
		// be released to the pool on every way out, which each branch below does itself.
		RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsCreate_Ctl.jsp");
		Project oProj = null;
		try {
		// When the instance already has a project open, the project is reused. Its info is
		// re-read, the logged-in user is checked against the session's credentials, and the
		// project GUID is stored in the session.
		oProj = oRPXInstance.getProject();
		
		// if the session is open then just reset the session beans properties
		if ((oProj) != null)
		{
			s_svProj.readProjInfo(oRPXInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			s_svSession.setProjGUID(oProj.getGUID());
		}
		// if we have not a session then open the project
		else
		{
			// Otherwise the project is opened with the session's file path, the user's host ID,
			// the user ID and password, and the project option from s_svProj.
			oProj = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(),
					s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
			s_svProj.readProjInfo(oRPXInstance);
			s_svSession.setProjGUID(oProj.getGUID());
		}
		
		} catch (Exception e) {
			// A failure while getting or opening the project returns the instance to the pool
			// before rethrowing, so it is not left checked out; the rethrown exception reaches the
			// outer Throwable handler.
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
			throw(e);
		}
		synchronized (pageContext){
		  // Stored in page scope so that other code holding this page context can reach the pool
		  // and the instance.
		  pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		  pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
		}
		
  out.write(_jsp_string11);

		try
		{
  out.write(_jsp_string11);

  		// set the servlet for this
		s_svReq.setShowTraces(p_bnTrace.getShowTraces());
		// The requirement object follows the same initialize-or-rebind pattern as the other
		// session objects.
		if (!s_svReq.getInitialized()){
			p_bnTrace.trace("SvcRPXObjects: servlet s_svReq" + "is not initialized");
			s_svReq.initialize(pageContext);
		} else {
			s_svReq.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet s_svReq" + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(s_svReq.outputTraces());
	
  out.write(_jsp_string11);

		// Passed through unchanged into the redirect; it defaults to "false" when the form omits
		// it.
		String sisAbleCreateMultiReqs = getParameter(pageContext, "isAbleCreateMultiReqs");

		if(sisAbleCreateMultiReqs==null) {
			sisAbleCreateMultiReqs="false";
		}

		String sNumCreatedReqs =getParameter(pageContext, "CreateMultiReqs");
		// A missing value, or one that fails isValidInt, becomes "-1". The redirect then sends
		// that string, so "3" gives "NumberReqsMultiCreate=3" and a missing value gives
		// "NumberReqsMultiCreate=-1".
		if(sNumCreatedReqs==null ||!p_svReqWebSecurity.isValidInt(sNumCreatedReqs)){
			sNumCreatedReqs="-1";
		}
		
		int NumCreatedReqs;
		try {
			// If parseInt still rejects the string, the instance is released, an error pointing
			// back to ReqsCreate_Page.jsp is shown, and the request stops.
			NumCreatedReqs = Integer.parseInt(sNumCreatedReqs);
		}catch(NumberFormatException e1){
			p_bnTrace.trace("Exception occurred while validating number for multi requirements creation: " + e1);
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(36438) + "<br>" + e1.getMessage() + "<br><br><br>" + e1.toString(), "ReqsCreate_Page.jsp");
			out.print(p_svRedir.outputTraces());
			return;

		}
			
		Requirement oRequireMent = null;
		
		ReqType oReqType = null;
		// Whether a "ParentKey" parameter is present decides where the requirement type comes
		// from: from the parent requirement, or from the form list.
		String sParentKey = getParameter(pageContext, "ParentKey");
		oRPXInstance.getBeanRPX();
		
		String  sReqTypeKey = null;
		// right now we want to determine if we have a parent or not.
		//  if we do then we have to get the reqtype from that parent
		// otherwise we just get the reqtype from the ui
		if (sParentKey != null)
		{
			p_bnTrace.trace("Parent ReqKey = " + sParentKey);
			// get the parent requirement
			try
			{
				// The parent is looked up by its key. Any exception releases the instance, shows
				// error 36051 with a link back to ReqsCreate_Page.jsp, and stops the request.
				oRequireMent = new Requirement(oProj.GetRequirement(sParentKey,1,1,0));
				if (oRequireMent == null)
				{
					throw new NullPointerException();
				}
			}
			catch (Exception e1)
			{
				p_bnTrace.trace("Exception occurred while getting the Requirement: " + e1);
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
				p_svRedir.showError(g_bnResource.resStr(36051) + "<br>" + e1.getMessage() + "<br><br><br>" + e1.toString(), "ReqsCreate_Page.jsp");
				out.print(p_svRedir.outputTraces());
				return;
			}
			
			// Child requirements cannot be created under a document-based parent. The error links
			// back to the parent's page, built with "ReqKey=" plus the key; ParentKey 42 gives
			// "ReqKey=42".
			if (oRequireMent.IsDocBased()) {
				p_svRedir.trace("can't create child reqs of doc-based parents");
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
				p_svRedir.showError(g_bnResource.resStr(36052), s_bnMainFrame.getReqURL(1, "ReqKey=" + sParentKey));
				out.print(p_svRedir.outputTraces());
				return;
			}
			
			try
			{
				// The parent's numeric type key becomes the string used from here on; key 7
				// becomes "7".
				sReqTypeKey = Integer.toString(oRequireMent.getReqTypeKey());
				if (sReqTypeKey == null)
				{
					throw new NullPointerException();
				}
			}
			catch (Exception e1)
			{
				p_svRedir.trace("Exception occurred while getting Parent ReqType: " + e1);
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
				p_svRedir.showError(g_bnResource.resStr(36053), "");
				out.print(p_svRedir.outputTraces());
				return;
			}
		}
		else
		{
			// Without a parent, the type comes from the "lstReqTypes" form field and is null when
			// the form lacks that field.
			sReqTypeKey = getParameter(pageContext, "lstReqTypes");
			p_bnTrace.trace("Form ReqTypeKey = " + sReqTypeKey);
		}
		out.print(p_bnTrace.outputTraces());
		// we now have the ReqTypeKey
		try
		{
			// The type is looked up by its key string. Any exception releases the instance, shows
			// error 36053 with no return target, and stops the request.
			oReqType = new ReqType(oProj.getReqType(sReqTypeKey,1));
			if (oReqType == null)
			{
				throw new NullPointerException();
			}
		}
		catch (Exception e1)
		{
			p_bnTrace.trace("Exception occurred while getting ReqType: " + e1);
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(36053), "");
			out.print(p_svRedir.outputTraces());
			return;
		}
		p_bnTrace.trace("Got reqtype");
		
		// a child requirement goes into its parent's package,
		// otherwise the current package of the package explorer is used
		int iPackageID = 0;
		// A child goes into its parent's package; otherwise the package currently selected in the
		// package explorer is used.
		if (sParentKey != null) {
			if (oRequireMent != null)
				iPackageID = oRequireMent.getPackageKey();
			else
				iPackageID = s_svPkgExplorer.getCurrPkgID();
		} else
	 		iPackageID = s_svPkgExplorer.getCurrPkgID();

		// stop here if the user may not create requirements of this type in the package
		if(!BeanPkgSecurity.isCreateReqPermitted(pageContext, iPackageID, Integer.parseInt(sReqTypeKey))) {
			// When the user may not create this type in that package, the instance is released and
			// the request ends without a redirect.
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Page.jsp");
			return;
		}
		p_bnTrace.trace("they have permissions to create");
	
	// now that we have have our reqtypekey let's forward to the page
	String sDestPage = null;
	// The destination context is built from the parts that are present. Type 7 with parent 42
	// gives "Context=11&lstReqTypes=7&ParentKey=42", which getReqURL(1, ...) turns into the page
	// address.
	String sContext = "Context=11";
	if (sReqTypeKey != null)
	{
		sContext += ("&" + "lstReqTypes" + "=" + sReqTypeKey);
	}
	if (sParentKey != null)
	{
		sContext += ("&" + "ParentKey" + "=" + sParentKey);
	}
	sDestPage = s_bnMainFrame.getReqURL(1,sContext);
	p_bnTrace.trace("Destnation Page is" + sDestPage);	
	out.print(p_bnTrace.outputTraces());
	// Stores the chosen type key in the session under "s_sLastCreateReqTypeKey".
	session.setAttribute("s_sLastCreateReqTypeKey", sReqTypeKey);  // remember the requirement type 
	// The multi-create settings are appended to the destination, for example
	// "&CreateMultiReqsEnabled=true&NumberReqsMultiCreate=3".
	p_svRedir.reqWebReDir(sDestPage,"&CreateMultiReqsEnabled=" + sisAbleCreateMultiReqs + "&NumberReqsMultiCreate=" + sNumCreatedReqs);
	
  out.write(_jsp_string0);
} /* try */
			catch (Exception e)
			{
				// Any exception in the main block returns the instance to the pool before it is
				// rethrown to the outer handler.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");
				throw(e);
			}
		 
		// Reached only when the main block finishes without an early return. Each early return
		// inside it releases the instance itself, which is why those branches repeat the call.
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsCreate_Ctl.jsp");

    } catch (Throwable t) {
      // SkipPageException only signals that the page should stop, so it is not treated as an
      // error. Any other throwable clears the uncommitted buffer and is handed to
      // handlePageException, and a WsSkipPageException prints its stack trace only when tracing is
      // enabled.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          out.clearBuffer();
        }
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context is always released
      // back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
