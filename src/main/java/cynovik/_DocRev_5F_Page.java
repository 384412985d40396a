package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.Revisions;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.File;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _DocRev_5F_Page extends HttpJspBase implements JspClassInformation {

  /**
   * Each entry holds an included file's path, a timestamp in milliseconds and the same time as
   * readable text, separated by '^'.
   */
  private static java.lang.String[] _jspx_dependants = new java.lang.String[7];
  private static java.lang.String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;

  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
  }

  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

 /**
  * Check to see if the url referenced request is a popup window.
  * Returns true if it is, and false otherwise.
  */
  
  private static boolean isPopup(HttpServletRequest request){

  	String url= request.getRequestURI();
	
	// These are plain substring tests on the whole URI, so a match anywhere in the path counts,
	// including inside a longer name.
	if (url.indexOf("Browser") != -1 || url.indexOf("Popup") != -1 
		|| url.indexOf("ReqCreateFromAM_Ctl") != -1 
		|| url.indexOf("ReqTabbedProp_Ctl") != -1
		|| url.indexOf("CQIntHandler_Ctl" ) != -1)
	      return true;

  	return false;
  }
 
 /**
  * Check to see if the url referenced request is a menu file.
  * Returns true if it is, and false otherwise.
  */
  
  private static boolean isMenu(HttpServletRequest request){

  	String url= request.getRequestURI();
	
	if (url.indexOf("_Menu.jsp") != -1)
	    return true;
	
  	return false;
  	
  }
  
 /**
  * Check to see if the url referenced request is a control file.
  * Returns true if it is, and false otherwise.
  */
  
  private static boolean isCtl(HttpServletRequest request){

  	String url= request.getRequestURI();
	
	if (url.indexOf("_Ctl.jsp") != -1)
	    return true;

  	return false;
	
  }  

 /**
  * Check if the url references is a PackageExplorer non-display file.
  * Returns true if it is, and false otherwise.
  */
  
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request){

  	String url= request.getRequestURI();
	
	if (url.indexOf("PackageExplorer_Page.jsp") != -1)
	    	return true;
	
  	return false;
	
  }

 /**
  * Check if the url references is not a valid request for session binding checking.
  * Returns true if it is, and false otherwise.
  */
  
  private static boolean isNotValid(HttpServletRequest request){

  	String url= request.getRequestURI();
	
	// Any query string that contains "Export", wherever it appears, makes the request count here.
	if (url.indexOf("MainFrame.jsp") != -1 ||(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1))
	    	return true;
	
  	return false;
	
  }

 /**
  * Check if the request is an OnlineDocRequest.
  * Returns true if it is OnlineDocRequest, and false otherwise.
  */
  
  
  private static boolean isOnlineDocRequest(HttpServletRequest request){
  	
  	try
  	{
  		// getCookies() returns null when the request carries no cookies. The resulting exception
  		// is caught below, so a request without cookies counts as not an online-doc request.
  		Cookie[] cookieArray = request.getCookies();
		       
    	for (int i = 0; i < cookieArray.length; i++) {
      		Cookie cookie = cookieArray[i];      
        	if (cookieArray[i].getName().equals("OnlineDocRequest")) {
          		return true;
        	}
        } 
        return false;
      
    }
    catch (Exception e)
    {
	
    	return false;
    }  		    
  
  }
  
  
 /**
  * Gets the value of the request parameter specified by token
  * through the session's ServGetParams.
  */
  
  private static java.lang.String getParameter(javax.servlet.jsp.PageContext _jspx_page_context, java.lang.String token)
  {
      // Scope 3 is session scope. This helper requires "s_svGetParams" to be in the session
      // already. It is created under the session lock in the logged-in branch before the first
      // call.
      return ((com.bravoria.reqweb.webclasses.ServGetParams)_jspx_page_context.getAttribute("s_svGetParams", 3)).getParameter(_jspx_page_context, token);
  }
  
  /**
  * Similar to getParameter(); returns an array
  * of all values with the given parameter name.
  */
  
  private static String[] getParameterValues(javax.servlet.jsp.PageContext _jspx_page_context, java.lang.String token)
  {
      return ((com.bravoria.reqweb.webclasses.ServGetParams)_jspx_page_context.getAttribute("s_svGetParams", 3)).getParameterValues(_jspx_page_context, token);
  }

 /**
  * Escapes a value for use inside a JavaScript string literal.
  */

  private static String escapeJavaScript(String s)
  {
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
          char c = s.charAt(i);
          // Quotes, the backslash, the angle brackets, '&' and '/' are escaped along with control
          // and non-ASCII characters. This keeps the value from ending the string literal, closing
          // the script block or forming markup. Printable ASCII outside this set is copied
          // unchanged, and an empty input gives an empty result.
          if (c < 0x20 || c > 0x7e || c == '"' || c == '\'' || c == '\\'
                  || c == '<' || c == '>' || c == '&' || c == '/') {
              sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
          } else {
              sb.append(c);
          }
      }
      return sb.toString();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    Object page = null;
    Object config = null;
    Object app = null;
    Object exception = null;
    _DocRev_5F_Page _jsp_page = this;
    JspWriter out = null;
    
    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The buffer is 8192 characters with auto-flush on. The handler below can only clear output
      // that has not been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      javax.servlet.ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      javax.servlet.http.HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
    
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      
    // Set the HTTP request/response to handle strings as UTF-8
    response.setContentType("text/html;charset=UTF-8");
    // The request encoding has to be set before any parameter is read, and the first parameter
    // read comes later in this method.
    request.setCharacterEncoding("UTF-8");

    //Set the Cache-Control and Pragma headers to prevent caching.
    String agent = request.getHeader("USER-AGENT");

    // Both branches set the same no-cache headers, so every browser receives them.
    if (agent != null && agent.indexOf("MSIE") != -1){
      response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      response.setDateHeader("Expires", 0);
      
    }

    else{
      response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); 
      response.setHeader("Pragma", "no-cache");
      response.setDateHeader("Expires", 0);    

    }
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
  
	// The login status is kept in the session attribute s_bLogin
	Boolean isLogged = (Boolean) session.getAttribute("s_bLogin");
	
	// Only a logged-in user gets the page; otherwise the request is handled
	// depending on which page has been called
	if(isLogged != null && isLogged == true){
		
	    
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      
		// Each shared object is looked up (and created if missing) inside a
		// synchronized block on the object that owns its scope.
		String        obj="";               // Note: This will get reset each time we use it
		 
			 obj = "g_bnApplication";
		
			 com.bravoria.reqweb.webclasses.BeanApplication  bnApplication;
			 
			 // lock on application object  
			 synchronized(application){ 
			 
		   	    // Application-scoped beans are shared by all sessions. The lookup and the creation
		   	    // happen under the same lock on the application, so concurrent first requests
		   	    // create only one instance.
		   	    bnApplication =  ((com.bravoria.reqweb.webclasses.BeanApplication )(pageContext.getAttribute(obj, PageContext.APPLICATION_SCOPE)));
			    if(bnApplication == null) {
						bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication (); // If not, set it
						pageContext.setAttribute(obj,  bnApplication, PageContext.APPLICATION_SCOPE);
			 }	
		  }	 
		 
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "g_bnResource";
		
			 com.bravoria.reqweb.webclasses.BeanResource  bnResource;
			 // lock on application object  
			 synchronized(application){
		   	    bnResource =  ((com.bravoria.reqweb.webclasses.BeanResource )(pageContext.getAttribute(obj, PageContext.APPLICATION_SCOPE)));
			    if(bnResource == null) {
						bnResource = new com.bravoria.reqweb.webclasses.BeanResource (); // If not, set it
						pageContext.setAttribute(obj,  bnResource, PageContext.APPLICATION_SCOPE);
			 }	
		  }	 
		
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "p_bnTrace";
		
			 com.bravoria.reqweb.webclasses.BeanTrace  bnTrace;
			 // lock on page context object  
			 synchronized (pageContext) { 
		   	    // Page-scoped objects are created again on every request. Locking on the
		   	    // per-request page context only matters if another thread shares this context.
		   	    bnTrace =  ((com.bravoria.reqweb.webclasses.BeanTrace )(pageContext.getAttribute(obj, PageContext.PAGE_SCOPE)));
			    if(bnTrace == null) {
						bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace (); // If not, set it
						pageContext.setAttribute(obj,  bnTrace, PageContext.PAGE_SCOPE);
			 }	
		  }	 
		  
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "s_bnHTMLUtils";
		
			 com.bravoria.reqweb.webclasses.BeanHTMLUtils  bnHTMLUtils;
			 // lock on HttpSession object  
			 synchronized(session){
		   	    // Session-scoped objects are locked on the session, so parallel requests in one
		   	    // session share a single instance.
		   	    bnHTMLUtils =  ((com.bravoria.reqweb.webclasses.BeanHTMLUtils )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(bnHTMLUtils == null) {
						bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils (); // If not, set it
						pageContext.setAttribute(obj,  bnHTMLUtils, PageContext.SESSION_SCOPE);
			 }	
		  }	 
		   
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "p_svRedir";
		
			 com.bravoria.reqweb.webclasses.ServRedir  svRedir;
			 // lock on page context object  
			 synchronized (pageContext) { 
		   	    svRedir =  ((com.bravoria.reqweb.webclasses.ServRedir )(pageContext.getAttribute(obj, PageContext.PAGE_SCOPE)));
			    if(svRedir == null) {
						svRedir = new com.bravoria.reqweb.webclasses.ServRedir (); // If not, set it
						pageContext.setAttribute(obj,  svRedir, PageContext.PAGE_SCOPE);
			 }	
		  }	 
		  
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "s_svRefresh";
		
			 com.bravoria.reqweb.webclasses.ServRefresh  svRefresh;
			 // lock on HttpSession object 
			 synchronized(session){ 
		   	    svRefresh =  ((com.bravoria.reqweb.webclasses.ServRefresh )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svRefresh == null) {
						svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh (); // If not, set it
						pageContext.setAttribute(obj,  svRefresh, PageContext.SESSION_SCOPE);
			 }	
		  }	 
		  
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "s_svSession";
		
			 com.bravoria.reqweb.webclasses.ServSession  svSession;
			 // lock on HttpSession object 
			 synchronized(session){ 
		   	    svSession =  ((com.bravoria.reqweb.webclasses.ServSession )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svSession == null) {
						svSession = new com.bravoria.reqweb.webclasses.ServSession (); // If not, set it
						pageContext.setAttribute(obj,  svSession, PageContext.SESSION_SCOPE);
			 }	
		  }	 
		  
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "s_svGetParams";
		
			 com.bravoria.reqweb.webclasses.ServGetParams  svGetParams;
			 // lock on HttpSession object 
			 synchronized(session){ 
		   	    svGetParams =  ((com.bravoria.reqweb.webclasses.ServGetParams )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svGetParams == null) {
						svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams (); // If not, set it
						pageContext.setAttribute(obj,  svGetParams, PageContext.SESSION_SCOPE);
			 }	
		  }	 
		  
		   out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "s_svTabbedReqProps";
		
			 com.bravoria.reqweb.webclasses.ServTabbedReqProps  svTabbedReqProps;
			 // lock on page context object 
			 synchronized(pageContext){ 
		   	    svTabbedReqProps =  ((com.bravoria.reqweb.webclasses.ServTabbedReqProps )(pageContext.getAttribute(obj, PageContext.PAGE_SCOPE)));
			    if(svTabbedReqProps == null) {
						svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps (); // If not, set it
						pageContext.setAttribute(obj,  svTabbedReqProps, PageContext.PAGE_SCOPE);
			 }	
		  }	 
		   
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "p_svLocation";
		
			 com.bravoria.reqweb.webclasses.ServLocation  svLocation;
			 // lock on page context object 
			 synchronized(pageContext){ 
		   	    svLocation =  ((com.bravoria.reqweb.webclasses.ServLocation )(pageContext.getAttribute(obj, PageContext.PAGE_SCOPE)));
			    if(svLocation == null) {
						svLocation = new com.bravoria.reqweb.webclasses.ServLocation (); // If not, set it
						pageContext.setAttribute(obj,  svLocation, PageContext.PAGE_SCOPE);
			 }	
		  }	 
		   
		  out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "s_bnMainFrame";
		
			 com.bravoria.reqweb.webclasses.BeanMainFrame  bnMainFrame;
			 // lock on HttpSession object 
			 synchronized(session){ 
		   	    bnMainFrame =  ((com.bravoria.reqweb.webclasses.BeanMainFrame )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(bnMainFrame == null) {
						bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame (); // If not, set it
						pageContext.setAttribute(obj,  bnMainFrame, PageContext.SESSION_SCOPE);
			 }	
		  }	 
		  
		   out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "p_svCookies";
		
			 com.bravoria.reqweb.webclasses.ServCookies  svCookies;
			 // lock on HttpSession object 
			 synchronized(session){ 
		   	    svCookies =  ((com.bravoria.reqweb.webclasses.ServCookies )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svCookies == null) {
						svCookies = new com.bravoria.reqweb.webclasses.ServCookies (); // If not, set it
						pageContext.setAttribute(obj,  svCookies, PageContext.SESSION_SCOPE);
			 }	
		  }	 
		  
		  
		  out.write(_jsp_string13);
	   out.write(_jsp_string2);
      out.write(_jsp_string14);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string15);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      
		// Obtain instance of obj object -----------------
		 obj = "g_bnHelp";
		
			 com.bravoria.reqweb.webclasses.BeanHelp  bnHelp;
			 // lock on application object  
			 synchronized(application){ 
		   	    bnHelp =  ((com.bravoria.reqweb.webclasses.BeanHelp )(pageContext.getAttribute(obj, PageContext.APPLICATION_SCOPE)));
			    if(bnHelp == null) {
						bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp (); // If not, set it
						pageContext.setAttribute(obj,  bnHelp, PageContext.APPLICATION_SCOPE);
			 }	
		  }	 
		   
		  out.write(_jsp_string2);
      
		 
		 // bnHelp depends on bnResource. On a request where bnResource has not been initialized
		 // yet, which is only done further down, bnHelp stays uninitialized and the trace below
		 // records it. A later request then retries.
		 if (!bnHelp.getInitialized()){
		        bnHelp.initialize(bnResource);    	 	
		 }  
		 
		 if (!bnHelp.getInitialized())
	        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		
		// The servlet context and trace flag are set on every request, not just the first, because
		// the help bean is shared across the whole application.
		bnHelp.setServletContext(application);
		bnHelp.setShowTraces(bnTrace.getShowTraces());
	
	  out.write(_jsp_string13);
      out.write(_jsp_string2);	
	
	// Initialize all beans and servlets -------------------
	
	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
	
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);
	
	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);
	
	// Enable traces from the "log" session attribute or request parameter
	String s_log =  (String)session.getAttribute("log"); 
	// The "log" value is read from the session first and only taken from the request when the
	// session has none. When the parameter is also absent, storing null leaves the attribute
	// unset, so the parameter is checked again on the next request.
	if(s_log == null) {	 
	 	s_log =  this.getParameter(pageContext, "log");
	 	session.setAttribute("log", s_log);
	 }
		if(s_log != null) {
		  try{
			// Any positive integer turns traces on, while zero or a negative value turns them off.
			// A value that is not a number is ignored and leaves the current setting unchanged.
			bnTrace.setShowTraces(0 < Integer.parseInt(s_log));
		  	}
          	  catch (Exception e){}
		}

	
	// Make sure new beans are initialized before use.
	
	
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
    
	// Obtain svRedir instance 
	    
	    if(!svRedir.getInitialized()){
	    	     bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		     // On the first use the page context is bound through initialize(). Afterwards
		     // setPageContext must be called on every request, because a context kept from an
		     // earlier request has already been released.
		     svRedir.initialize(pageContext);
    	   }
	  else{
	  	bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		
		// Very important!  Reset page context!
		svRedir.setPageContext(pageContext);
	  }
	  
	  out.print(bnTrace.outputTraces());  
	  out.print(svRedir.outputTraces());
		  
    
	// Obtain bnApplication instance 
	    
	    if(!bnApplication.getInitialized()){
	    	     bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	    	     
		     String configPath = pageContext.getServletContext().getRealPath("/");
		     // This appends a trailing separator so the path built below has exactly one separator
		     // before "WEB-INF".
		     if(!configPath.endsWith(File.separator)) configPath += File.separator;
		     String configFile = configPath + "WEB-INF"+File.separator+"classes"+File.separator+"config.txt";
		     
		     bnTrace.trace("SvcCommonObjects: config.txt is located at: "+configFile);
		     
		     File fileCheck = new File(configFile);
		     // A missing or unreadable config file shows an error that points to the login page
		     // and ends the request. bnApplication stays uninitialized, so the same check runs
		     // again on the next request.
		     if(!fileCheck.exists()||!fileCheck.canRead()){
		     	  svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+configFile);
		     	  
		     	  svRedir.showError("The RequisiteWeb configuration file could not be read: "+configFile, "Login_Page.jsp"); 
		     	  out.print(bnTrace.outputTraces());
		     	  out.print(svRedir.outputTraces());
		     	  return;
		     }
				     
      	     try
    	     {
		        
		        bnApplication.setServletContext(application);
		        
	 		// Obtain settings from the properties file	 				 	
	   		bnApplication.initialize(configFile);
	               bnApplication.setBrowserBaseCaption("RequisiteWeb");
                
	   		bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");

    	     }
    	     catch(Exception e)
    	     {
    	       // An initialization failure is only traced. The page goes on with bnApplication
    	       // still uninitialized.
    	       bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " +e);
    	     }
    		
    	   }
	  
	  out.print(bnTrace.outputTraces());
	  out.print(bnApplication.outputTraces());
    
	// Obtain bnResource instance 
	    
	    if(!bnResource.getInitialized()){
	    	     bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    	     
      	     try
    	     {
    	     		// Initialize bnResource with the locale from the application settings
    	     	        bnResource.setServletContext(application);
    	     		// The locale comes from bnApplication, so this must run after bnApplication is
    	     		// initialized above.
    	     		bnResource.initialize(new Locale (bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));		
    	     }
    	     catch(Exception e)
    	     {
    	       bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " +e);
    	     }
    	  }
	  
	  out.print(bnTrace.outputTraces());
	  out.print(bnResource.outputTraces());
    
	// Obtain svRefresh instance 
	    
	    if(!svRefresh.getInitialized()){
	    	     bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	    	     
	    	     svRefresh.initialize(pageContext); 
  	  }
	  else{
	  	bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		
		// Very important!  Reset page context!
		svRefresh.setPageContext(pageContext);
	  }
	  
	  out.print(bnTrace.outputTraces());  
	  out.print(svRefresh.outputTraces());
    
	// Obtain svSession instance 
	    
	    if(!svSession.getInitialized()){
	    	     bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	    	     
	    	     svSession.initialize(pageContext);
	    }
	  else{
	  	bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		
		// Very important!  Reset page context!
		svSession.setPageContext(pageContext);
	  }
	  
	  out.print(bnTrace.outputTraces());  
	  out.print(svSession.outputTraces());
    
	// Obtain bnHTMLUtils instance 
	    
	    if(!bnHTMLUtils.getInitialized()){
	    	     bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	    	     bnHTMLUtils.setServletContext(application);
	    	     bnHTMLUtils.setSession(session);
	    	     bnHTMLUtils.initialize();
	    }
	  
	  out.print(bnTrace.outputTraces());  
	  out.print(bnHTMLUtils.outputTraces());
    
	// Sets up the location object
	    
	    if(!svLocation.getInitialized()){
		     svLocation.initialize(pageContext);
	    }
	  else{
		// Very important!  Reset page context!
		svLocation.setPageContext(pageContext);
	  }
	  
	  if(!svGetParams.getInitialized()){
		     svGetParams.initialize(pageContext);
	  }
	  else{
		// Very important!  Reset page context!
		svGetParams.setPageContext(pageContext);
	  }
	  
	  if(!svTabbedReqProps.getInitialized()){
		     svTabbedReqProps.initialize(pageContext);
	  }
	  else{
		// Very important!  Reset page context!
		svTabbedReqProps.setPageContext(pageContext);
	  }
	  
	  // The main frame bean only processes the content frame on requests after its first
	  // initialization.
	  if(!bnMainFrame.getInitialized())
	  	bnMainFrame.initialize();
	  else
	        bnMainFrame.processContentFrame(request, bnHelp);
	  
	  if(!svCookies.getInitialized()){
		     svCookies.initialize(pageContext);
	  }
	  else{
		// Very important!  Reset page context!
		svCookies.setPageContext(pageContext);
	  }
	
	 // svCookies receives the trace flag here, after its initialization rather than together with
	 // the other beans above. The flag is still applied on every request.
	 svCookies.setShowTraces(bnTrace.getShowTraces());
	  
	  out.print(bnTrace.outputTraces());  
	  out.print(svLocation.outputTraces());
	 
	 // ------------------ End of INIT BEANS ----------------------------
	
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);

		// Obtain the RPX pool manager instance 
			 obj = "s_bnRPXPoolMgr";
			 com.bravoria.reqpro.rpx.RPXPoolManager  s_bnRPXPoolMgr;
			 // lock on application object  
			 synchronized(application){
		   	    s_bnRPXPoolMgr =  ((com.bravoria.reqpro.rpx.RPXPoolManager )(pageContext.getAttribute(obj, PageContext.APPLICATION_SCOPE)));
			    if(s_bnRPXPoolMgr == null) {
						s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager (); // If not, set it
						pageContext.setAttribute(obj,  s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
			 }	
		  }	 

      out.write(_jsp_string2);
	    		   
	    // Obtain svProj instance		
		 obj = "s_svProj";
		
			 com.bravoria.reqweb.webclasses.ServProject          svProj;
			 // lock on session object  
			 synchronized(session){ 
		   	  	    svProj =  ((com.bravoria.reqweb.webclasses.ServProject )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svProj == null) {
						svProj = new com.bravoria.reqweb.webclasses.ServProject (); // If not, set it
						pageContext.setAttribute(obj,  svProj, PageContext.SESSION_SCOPE);
			 }	
		  }	 

      out.write(_jsp_string2);
		 
	   // Obtain svUser instance	
		 obj = "s_svUser";
		
			 com.bravoria.reqweb.webclasses.ServUser          svUser;
			 // lock on session object  
			 synchronized(session) {
		   	    svUser =  ((com.bravoria.reqweb.webclasses.ServUser )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svUser == null) {
						svUser = new com.bravoria.reqweb.webclasses.ServUser (); // If not, set it
						pageContext.setAttribute(obj,  svUser, PageContext.SESSION_SCOPE);
			 }	
		  }	 

      out.write(_jsp_string2);
	
		// Obtain svPkgExplorer instance	
		 obj = "s_svPkgExplorer";
		
			 com.bravoria.reqweb.webclasses.ServPkgExplorer          svPkgExplorer;
			 // lock on session object  
			 synchronized(session){ 
		   	    svPkgExplorer =  ((com.bravoria.reqweb.webclasses.ServPkgExplorer )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svPkgExplorer == null) {
						svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer (); // If not, set it
						pageContext.setAttribute(obj,  svPkgExplorer, PageContext.SESSION_SCOPE);
			 }	
		  }	 
	
	  out.write(_jsp_string16);
	
	// The trim() calls assume these settings are present. A null value throws, and the outer
	// handler deals with it.
	String rpxUserID = bnApplication.getRPXUserID().trim();
	
	String rpxDoman = bnApplication.getRPXDomain().trim();
	
	String rpxServer  = bnApplication.getRPXServerName().trim();
	
	String rpxPassword = bnApplication.getRPXPassword().trim();
	int rpxPort		= 0;	
	
	//set cached RPX properties for other servlets
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
		
	// Validate the RequisiteWeb installation type
	String sInstallType = "1";
		
	try
	{
		sInstallType = bnApplication.getRPXInstallType().trim();//could be "1" or "2"
		bnTrace.trace("SvcRPXObjects: install type: "+sInstallType);
		// Only "1" and "2" are accepted. Any other value, or an exception while reading or
		// trimming it, shows the error and ends the page.
		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
			throw new IllegalStateException();
	}
	catch (Exception e)
	{
		//The RequisiteWeb installation type is not recognized.

		svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303),"");		

		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces()); 	
		
		return;		

	}
	
	out.print(bnTrace.outputTraces());


	// --------------Initialize Servlets-------------------

	ServReqWebServlet[] servlets = {svProj, svUser, svPkgExplorer};

	// The order is svProj, then svUser, then svPkgExplorer, and the index in the trace messages
	// refers to this order.
	for (int i=0; i<servlets.length; i++) {

		ServReqWebServlet servlet = servlets[i];
		
		if (!servlet.getInitialized()) {
			bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
			servlet.initialize(pageContext);
		}
		else {
			// Very important!  Reset page context!
			servlet.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
		}
		
		out.print(bnTrace.outputTraces());
		out.print(servlet.outputTraces());

		// Initialization is checked again after the call. If any of the three servlets is still
		// uninitialized, the page stops, and only the traces collected so far are written.
		if (!servlet.getInitialized()) {
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
			return;
		}
	}	

	boolean fOnlineDocRequest  = this.getParameter(pageContext,"OnlineDocRequest") != null ;

	// Store the JSESSIONID cookie in the session
	try
	{
	    String servletPath = request.getServletPath();
		// substring(1) drops the leading '/' of the servlet path. An empty servlet path throws
		// here, and the outer catch only traces it, so the JSESSIONID attribute is then left
		// unset.
		if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) {
			// The cookie is stored only once per session and never on the login control page.
			if (session.getAttribute("s_oJSESSIONID") == null) {
				session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
			}
		}
		try
		{
			// If the cookie is absent, the resulting exception is swallowed and the flag keeps the
			// value taken from the request parameter. The parameter and the cookie are ORed, so
			// either one alone sets the flag.
			fOnlineDocRequest = fOnlineDocRequest || svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
		}
		catch (Exception e)
		{
		}

		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(fOnlineDocRequest), PageContext.PAGE_SCOPE); 

	}
	catch (Exception e)
	{
		// The JSESSIONID cookie could not be read
		bnTrace.trace("JSESSIONID cookie is not set"+e);
	}
	
	
	
	  out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      
			// Obtain servDocs instance		
		 obj = "s_svDoc";
		
			 com.bravoria.reqweb.webclasses.ServDoc          svDoc;
			 // lock on HttpSession object  
			 synchronized (session) {
		   	    svDoc =  ((com.bravoria.reqweb.webclasses.ServDoc )(pageContext.getAttribute(obj, PageContext.SESSION_SCOPE)));
			    if(svDoc == null) {
						svDoc = new com.bravoria.reqweb.webclasses.ServDoc (); // If not, set it
						pageContext.setAttribute(obj,  svDoc, PageContext.SESSION_SCOPE);
			 }	
		  }				
	
	  out.write(_jsp_string2);
      
		// Obtain objUtils instance		
		 obj = "p_bnUtil";
		
			 com.bravoria.reqweb.webclasses.BeanUtil          bnUtil;
			 // lock for thread safe
			 synchronized (pageContext){ 
		   	    bnUtil =  ((com.bravoria.reqweb.webclasses.BeanUtil )(pageContext.getAttribute(obj, PageContext.PAGE_SCOPE)));
			    if(bnUtil == null) {
						bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil (); // If not, set it
						pageContext.setAttribute(obj,  bnUtil, PageContext.PAGE_SCOPE);
			 }	
		  }	
		  
		  out.write(_jsp_string13);
      
    
// ********************************************************************	
		
    
	// Initialize servDoc using svSession instance
	svDoc.setShowTraces(bnTrace.getShowTraces());
    
	if(!svDoc.getInitialized()){
	    	     bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");	    	     
	    	     svDoc.initialize(pageContext);
  	}
	else{
	  	bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
		
		// Very important!  Reset page context!
		svDoc.setPageContext(pageContext);
	}

	out.print(bnTrace.outputTraces());
	out.print(svDoc.outputTraces());
	
      
      out.write(_jsp_string13);
      
	    // Get an RPX instance from the pool for the session's project file
	 	   String gProjGUID = null;
	 	   RPXPool         rpPl;
	 	   RPXInstance     rpI;
	 	   
	       		   rpPl = s_bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
	 	   	   // The name passed here is the same one used in every releaseRPXInstance call on
	 	   	   // this page.
	 	   	   rpI  = rpPl.getRPX("DocRev_Page.jsp");
	try	{	 
	 	   	  		   
	 	   	   RPXInstance    rpX = rpI;
	       	    
	       	   // Check to see if the RPX is already associated with a project, then
	       	   // just obtain the info instead of instantiating the project again.
	           Project tmpProj = rpX.getProject();
	    	
		   // If the pooled instance already holds an open project, that project is reused. The
		   // session's user and password are checked against it, and it is not opened again.
		   if (tmpProj != null) {
		   	//Project already connected to, assume user is logged in
		   	
		   	svProj.readProjInfo(rpX);	
		   		
	  	   	svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		   	   
			gProjGUID = tmpProj.getGUID();		   	
	           }
	           else{
	                // Attempt to open the project file and obtain user permissions
			     	Project myProject = rpX.openProject( svSession.getRQSFilePath(), 
			     	svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), 
			     	svProj.getEnumRelProjOptionAsSpecified());
							
					svProj.readProjInfo(rpX);			
				// Store the project GUID into the session context for use later
	               	   		gProjGUID = myProject.getGUID();
		  }     
		   
		   // The project GUID comes from whichever branch ran, the reused project or the newly
		   // opened one.
		   svSession.setProjGUID(gProjGUID);
		  
		  // Now store the RPX in page context
		   synchronized (pageContext) {
			 // Both the pool and the instance are placed in page scope. Code running later in this
			 // request can then reach the same instance that this page must release.
			 pageContext.setAttribute("oRPXPool",  rpPl, PageContext.PAGE_SCOPE);   
	         pageContext.setAttribute("oRPXInstance",  rpX, PageContext.PAGE_SCOPE);   
	       }
	     
      out.write(_jsp_string13);
	 
		
		out.write(_jsp_string2);       
		
		// Get the selected document from the session
		Document docSpecObjVer = svDoc.getSessionDocument(pageContext);
		// Revisions wraps the collection returned by the document. An exception here releases the
		// instance and sends the user to the home page with the error text.
		Revisions docRevisions; //What we will loop through
		int docRevisionCount;
		
			try {
				//get revisions collection from document object.
				docRevisions=new Revisions(docSpecObjVer.getRevisions());
			}
			catch(Exception e){
				// The pooled instance must be released on every early return. Otherwise it stays
				// checked out under "DocRev_Page.jsp".
				bnUtil.releaseRPXInstance(rpPl, rpI, "DocRev_Page.jsp");
				bnTrace.trace("docrev_page: could not get the document's revisions: "+e);		
				svRedir.showError(bnResource.resStr(71201)+"<br>"+e.getMessage()+"<br><br><br>"+e.toString(), bnMainFrame.getHomePageURL());
				return;
			}
			
			try	{
			//Extract the count of the revisions for this document.
			docRevisionCount =docRevisions.getCount();
			}
			catch (Exception e1) {
				//set the count to some value that will indicate
				// that none were yet found.
				docRevisionCount = 0;
				bnTrace.trace("docrev_page: could not get the document's revision count: "+e1);
			}
			
			// A count below 1 covers both an empty document history and a count that could not be
			// read, which was set to 0 above. The RPX instance is released before returning,
			// because the normal release at the end of the page is never reached on this path.
			if (docRevisionCount < 1) {
				bnUtil.releaseRPXInstance(rpPl, rpI, "DocRev_Page.jsp");
				bnTrace.trace("docrev_page: the document's revision count was "+docRevisionCount+".");
				//show the error and return to the home page
				svRedir.showError(bnResource.resStr(71202), bnMainFrame.getHomePageURL());
				bnTrace.outputTraces();
				return;
			}
			
	      
	      out.write(_jsp_string17);
      out.write(_jsp_string2);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string20);
      
		  	// Headings and messages are resource strings looked up by number, so their text
		  	// follows the locale of bnResource.
		  	out.print(bnResource.resStr(87100));
		  	
		  	//begin table of revisions
	      
	      out.write(_jsp_string21);
      
		  	//Now get the names of all the headings for the revision columns
		  	
	    	  
	 	  	out.print(bnResource.resStr(32001));
		  	
	      out.write(_jsp_string22);
      
	 	  	out.print(bnResource.resStr(32002));
		  	  
	      out.write(_jsp_string22);
      
	 	  	out.print(bnResource.resStr(32003));
		  	  
	      out.write(_jsp_string22);
      
	 	  	out.print(bnResource.resStr(32004));
		  	  
	      out.write(_jsp_string22);
      
	 	  	out.print(bnResource.resStr(32005));
		  	  
	      out.write(_jsp_string23);
      
		  	
		  	//begin loop to extract revision information
		  	//NOTE: revision numbering starts at 1 and not 0
		  	
		  	for(int j=1; j<=docRevisionCount; j++){
		  		
		  		//get a revision.
		  		Revision docRev = null; //this must be set to null without new on each loop.
		  		try {
		  			Integer revIndex = new Integer(j);
		  			rpI.getBeanRPX();
		  			// Revisions are indexed from 1 up to and including the count, not from 0. A
		  			// revision that cannot be fetched becomes an error row, and the loop goes on
		  			// with the next index.
		  			docRev = new Revision(docRevisions.getItem(revIndex, 2));
		  		}
		  		catch(Exception e){
		  			bnTrace.trace("docrev_page: could not get revision "+j+": "+e);	
		  			// The row spans all five columns so the table keeps its shape when one
		  			// revision fails.
		  			out.println("<tr><td colspan=\"5\">"+bnResource.resStr(71203)+e+"</td></tr>");
		  			continue; //do not process this one, but go to the next (if any).
		  		}
		  		
		  		//The following blocks of code will handle null or empty attribute values
			  	
				String docRevNum_Raw;
				String docRevLabel_Raw;
				String docRevDate_Raw;
				String docRevReason_Raw ;
				
				//DOC revision number
				try {
					docRevNum_Raw = bnHTMLUtils.getHTMLEncode(docRev.getVersionNumber());
					// The blank test runs on the HTML-encoded value, and the non-breaking space
					// placeholder keeps empty table cells visible.
					if (docRevNum_Raw.trim().equals("")||docRevNum_Raw==null)
						docRevNum_Raw="&nbsp;";
					}
				catch(Exception e){
					docRevNum_Raw="&nbsp;";
					bnTrace.trace("docrev_page: could not get revision number: "+e);
				}
					
		  		//DOC revision label
				try {
					docRevLabel_Raw = bnHTMLUtils.getHTMLEncode(docRev.getVersionLabel());
					if (docRevLabel_Raw.trim().equals("")||docRevLabel_Raw==null)
						docRevLabel_Raw="&nbsp;";
					}
				catch(Exception e){
					docRevLabel_Raw="&nbsp;";
					bnTrace.trace("docrev_page: could not get revision label: "+e);
				}
				
				  	
				//DOC revision DateTime

				try {
					docRevDate_Raw = bnHTMLUtils.getHTMLEncode(docRev.getVersionDateTime());
					if (docRevDate_Raw.trim().equals("")||docRevDate_Raw==null)
						docRevDate_Raw="&nbsp;";
					}
				catch(Exception e){
					docRevDate_Raw="&nbsp;";
					bnTrace.trace("docrev_page: could not get revision date: "+e);
				}
				
				  	
		  		//DOC revision Reason
				try {
					docRevReason_Raw = bnHTMLUtils.getHTMLEncode(docRev.getVersionReason());
					if (docRevReason_Raw.trim().equals("")||docRevReason_Raw==null)
						docRevReason_Raw="&nbsp;";
					}
				catch(Exception e){
					docRevReason_Raw="&nbsp;";
					bnTrace.trace("docrev_page: could not get revision reason: "+e);
				}
				
			  								
			  	//docRev User objects
			  	User docRevUser = null;
				try {
					docRevUser = new User(docRev.getVersionUser());
					}
				catch(Exception e){
					docRevUser = null;
					bnTrace.trace("docrev_page: could not get revision author: "+e);
				}
				
				
				
			  	//split the reason into lines at line feeds and carriage returns
			  	char[] delims = { (char) 10, (char) 13 };
			  	String eolString = new String(delims);
			  	// The reason is never empty here. Either it has non-blank text, or it was replaced
			  	// by "&nbsp;". trim() also strips CR and LF, so a value that is not blank holds at
			  	// least one character that is not a delimiter. That gives at least one token,
			  	// which is why docRevGroupReason[0] can be printed below without a length check.
			  	StringTokenizer tokenizer = new StringTokenizer(docRevReason_Raw, eolString);
			  	String[] docRevGroupReason = new String[tokenizer.countTokens()];
			  	int lineNum = 0; //current line in revreason
			  	
			  	while (tokenizer.hasMoreTokens() ) {
			  		docRevGroupReason[lineNum] =  bnHTMLUtils.getHTMLTransformLinks(tokenizer.nextToken());
			 		++lineNum;	
			      	}
			      	
			      	
		      
		      out.write(_jsp_string24);
		      
		      
				  
						//Output the rows that make up the revisiongroup
			 			
		      out.write(_jsp_string25);
      out.print(docRevNum_Raw);
      out.write(_jsp_string26);
      out.print(docRevLabel_Raw);
      out.write(_jsp_string27);
      out.print(docRevDate_Raw);
      out.write(_jsp_string27);
      // When the author could not be read, the cell shows a non-breaking space instead of a user
      // link.
      out.print((docRevUser==null)?"&nbsp;":svUser.getHTMLUserLink(pageContext, docRevUser));
      out.write(_jsp_string26);
      // Only the first line of the reason shares the row cell with the other columns. Any further
      // lines follow it, each preceded by a <br>.
      out.print(docRevGroupReason[0]);
      out.write(_jsp_string28);
      
						int revReasonLineCount=docRevGroupReason.length;
						// The loop starts at 1 because line 0 was already written above. A
						// one-line reason skips the loop entirely.
						for (int k=1;k<revReasonLineCount;++k) {
			      
			      out.write(_jsp_string29);
      out.print(docRevGroupReason[k]);
      out.write(_jsp_string30);
      
						} //end of process LINE STRING
						
			  	
		      out.write(_jsp_string31);
      
		  	} //loop through revisions
		  				  	
		  	
	      out.write(_jsp_string32);
      
	 	//Include file 
	 	JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
	 	
	 	
	      out.write(_jsp_string33);
      out.print(bnTrace.outputTraces());
      out.write(_jsp_string34);
      
		// This is the normal-path release. It uses the same pool, instance and name that were
		// passed to getRPX above.
		bnUtil.releaseRPXInstance(rpPl, rpI, "DocRev_Page.jsp");
	}		

	catch (Exception e) {
		// This releases the instance on any exception inside the block and rethrows it. The outer
		// Throwable handler then clears the buffer and hands the error to the page exception
		// handler.
		if (rpI != null)
				bnUtil.releaseRPXInstance(rpPl, rpI, "DocRev_Page.jsp");
		throw e;
	}

	} else if(isOnlineDocRequest(request) ) {
		


      out.write(_jsp_string3);
      
	// Online-doc requests from a session that is not logged in are forwarded, not sent to the
	// login page.
	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
      
	return;
	
	}else if(!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)){

	// Control pages skip storing the requested page and are forwarded to the login page on the
	// server side.
	if(isCtl(request)){
	

      out.write(_jsp_string3);
      
	pageContext.forward("Login_Page.jsp");
	return;	
	}
	       // Remember the requested page in the session so that the user can be
	       // forwarded back to it after logging in again.
	       
	 String sRequestPage = request.getRequestURI();
	       	
	 if (request.getQueryString() != null) {
	 	sRequestPage = sRequestPage + "?"+request.getQueryString();
	 }
		// Only the first "showMainFrame=true" is removed. Any "&" or "?" next to it stays in the
		// stored string.
		sRequestPage  = sRequestPage.replaceFirst("showMainFrame=true","");
		session.setAttribute("s_sRequestPage", sRequestPage);
		
      out.write(_jsp_string7);
      out.write(_jsp_string8);
      
		
		String queryString = request.getQueryString();
		BeanHTMLUtils selfUtils = new BeanHTMLUtils();
		if(queryString != null ) { // pass the query string on to the login page
		        // The query string is written inside a double-quoted JavaScript literal, so it has
		        // to go through escapeJavaScript first.
		        String encoded  = escapeJavaScript(queryString);
			
            

      out.write(_jsp_string9);
      out.print(encoded);
      out.write(_jsp_string10);
     } else { // just redirect directly to the login page
            

      out.write(_jsp_string11);
      
            }
	
       

      out.write(_jsp_string12);
      return; // forward control to login.
	}
	else {
    
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      
	return;	
	}
  } catch (Throwable t) {
    if (!(t instanceof javax.servlet.jsp.SkipPageException)){
      // Unflushed partial output is discarded before the error page is produced. SkipPageException
      // is not treated as an error at all.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (pageContext != null) pageContext.handlePageException(t);
    }
    if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException))
    {
           ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();  
    }
  } finally {
    // This always runs, including after the early returns in the page body, so the page context is
    // released on every path.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
  }
}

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
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static ProtectedFunctionMapper _jspx_fnmap;
  static {
    _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    _jsp_string2 = "\r\n".toCharArray();
    _jsp_string3 = " ".toCharArray();
    _jsp_string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    _jsp_string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// K.M. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string13 = "\r\n\r\n".toCharArray();
    _jsp_string14 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string15 = " \r\n".toCharArray();
    _jsp_string16 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string17 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    _jsp_string18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string20 = "\r\n\t\t<link rel=\"StyleSheet\" href=\"Style_Main.css\">\r\n\t</head>\r\n\t<body>\r\n\t\t\t<font class=\"SectionHeading\">".toCharArray();
    _jsp_string21 = "</font>\r\n\t\t\t<table width=\"100%\" border=\"1\" rules=\"all\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<th align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string22 = "&nbsp;\r\n\t\t\t\t\t</th>\r\n\t\t\t\t\t<th align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string23 = "&nbsp;\r\n\t\t\t\t\t</th>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
    _jsp_string24 = "\t\t\t\t\t\r\n\t\t\t\t\r\n\t\t\t\t".toCharArray();
    _jsp_string25 = "\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string26 = "&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string27 = "&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" nowrap>\r\n\t\t\t\t\t\t".toCharArray();
    _jsp_string28 = "&nbsp;\r\n\t\t\t\t\t\r\n\t\t\t\t\t".toCharArray();
    _jsp_string29 = "\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t".toCharArray();
    _jsp_string30 = "\r\n\t\t\t\t\t".toCharArray();
    _jsp_string31 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t".toCharArray();
    _jsp_string32 = "\r\n\t\t\t</table>\r\n\t\t</center>\r\n\t\t".toCharArray();
    _jsp_string33 = "\r\n\t\t".toCharArray();
    _jsp_string34 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jspx_fnmap = null;
  }
}
