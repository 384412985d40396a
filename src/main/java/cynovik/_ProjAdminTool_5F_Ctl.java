/*
 * Serves the project administration tool's requests. It sends an uncached UTF-8 response, gets or
 * creates helper beans in application, session and page scope, and either initializes each one or
 * rebinds it to the current page context. Once a logged-in session is confirmed, it opens or
 * reuses the project held by the session's admin bean. It then dispatches on the Type and Action
 * parameters to create, modify, delete or render users, groups, permissions, external projects,
 * document types, request types, attributes, project settings and news. Output is a fragment after
 * an echoed action tag, and on failure the project is reverted and refreshed before an error text
 * replaces the output.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanProjAdmin;
import com.bravoria.reqweb.webclasses.BeanProjAdminTemplates;
import com.bravoria.reqweb.webclasses.BeanRPX;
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
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.rjcb.ComException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The class holds only static tables and helpers. All per-user and per-application state lives in
 * the scoped attributes that _jspService looks up on every request, so concurrent requests share
 * nothing through instance fields.
 */
public final class _ProjAdminTool_5F_Ctl extends HttpJspBase implements JspClassInformation
{
  
  /**
   * Holds five included-page entries, filled in by the static block below and returned as they are
   * by getDependants.
   */
  private static String[] _jspx_dependants = new String[5];
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile=false;
  public String[] getDependants() { return _jspx_dependants; }
  public String getVersionInformation() { return _jspx_classVersion; }
  public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }
  static {
  _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
  _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
  _jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
  _jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }
  
  
  /**
   * Whitespace fragments written between code blocks. They only add line breaks, tabs or a space
   * to the buffered output, and the clearBuffer calls further down discard whatever of them is
   * still unflushed.
   */
  private static final char[] _jspx_html_jsp_1 = {'\r', '\n', '\r', '\n'};
  private static final char[] _jspx_html_jsp_2 = {'\r', '\n'};
  private static final char[] _jspx_html_jsp_3 = {'\r', '\n', '\t', '\t', '\r', '\n'};
  private static final char[] _jspx_html_jsp_4 = {' ', '\r', '\n'};
  private static final char[] _jspx_html_jsp_5 = {'\r', '\n', '\r', '\n', '\r', '\n'};
  
  
  /**
   * Reads a request parameter through the session's ServGetParams. The "s_svGetParams" session
   * attribute must already exist, so this may only be called after the ServGetParams get-or-create
   * block in _jspService has run; otherwise the call on the null result throws
   * NullPointerException.
   */
  private static String getParameter(PageContext pc, String name){
	  ServGetParams _svGetParams = (ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	  return _svGetParams.getParameter(pc, name);
  }
  
  /**
   * Multi-valued counterpart of getParameter above, with the same dependency on the session-scoped
   * ServGetParams.
   */
  private static String[] getParameterValues(PageContext pc, String name){
  	  ServGetParams _svGetParams = (ServGetParams)pc.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
  	  return _svGetParams.getParameterValues(pc, name);
  }
  
  /**
   * Replaces the five HTML-special characters with entities and copies every other character
   * unchanged, so the result can sit inside a quoted attribute. A null input returns null. For
   * example, "a<b&'c" becomes "a&lt;b&amp;&#39;c".
   */
  private static String escapeHtml(String value){
    if (value == null) return null;
    StringBuilder sb = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++){
      char c = value.charAt(i);
      switch (c){
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Trims and parses an int. Any failure returns -1, including null (the NullPointerException is
   * caught), an empty string, non-digits, or a value outside the int range. For example, " 42 "
   * gives 42 and "4x" gives -1, so callers below pass -1 on whenever a numeric parameter is
   * missing or malformed.
   */
  public static int getIntValue(String value){
    int iValue = -1;
    try{
    	iValue = Integer.parseInt(value.trim());
    	
    }catch(Exception e){}
    return iValue;
  }

    /**
     * Returns true only for "true" in any letter case after trimming. A null input makes trim
     * throw, which is caught, so the result is false.
     */
    public static boolean getBooleanValue(String value){
        boolean isTrue = false;
        try{
            isTrue = value.trim().equalsIgnoreCase("true");
        }catch(Exception e){}
        return isTrue;
    }
  
  
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  /**
   * Runs the whole request in a fixed order: response headers, then common beans, then RPX-related
   * beans, then the login check, project opening and Type/Action dispatch. The early returns
   * inside the try still pass through the finally block, which releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException{
        
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html");
      // Requests a session-enabled page context with an 8192-character buffer and autoflush.
      // clearBuffer further down can only discard output that has not yet been flushed out of this
      // buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jspx_html_jsp_1);
      
      
                // Replaces the plain content type with a UTF-8 one. The request encoding must be
                // set before any parameter is read, because the servlet API ignores it once
                // parameters have been parsed.
                response.setContentType("text/html;charset=UTF-8");
            	request.setCharacterEncoding("UTF-8");
            	
            	// Avoid browser caching
            	String strBrowserUsed = request.getHeader("USER-AGENT");
            	if ((strBrowserUsed != null) && (strBrowserUsed.indexOf("MSIE") != -1)){
            		// Browser is IE
            		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
            		response.setHeader("Pragma","no-cache");
            		response.setDateHeader("Expires", 0);            		
            	}
            	else{
            		// Other browsers
            		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
            		response.setHeader("Pragma","no-cache");
            		response.setDateHeader("Expires", 0);
            	}
      
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_1);
      out.write(_jspx_html_jsp_2);
      // 	START	BeanApplication
      
        // create one if it does not exist
        
			BeanApplication g_bnApplication = null;
			// Get-or-create under a lock on the scope's owner. Two concurrent first requests would
			// otherwise both find null, and each would store its own BeanApplication, leaving one
			// request holding an instance that is no longer shared.
			synchronized(application)
			{  
			g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
			if (g_bnApplication == null) {    
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
			}
			}
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanApplication
      // 	START	BeanResource
      
        // create one if it does not exist
        
			BeanResource g_bnResource = null;
			synchronized(application)
			{  
			g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
			if (g_bnResource == null) {    
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
			}
			}
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanResource
      // 	START	BeanTrace
      
        // create one if it does not exist
        
			BeanTrace p_bnTrace = null;
			// Page scope belongs to this request's pageContext, so a new BeanTrace is created on
			// every request and trace settings have to be reapplied below each time.
			synchronized(pageContext)
			{  
			p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
			if (p_bnTrace == null) {    
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
			}
			}
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanTrace
      // 	START	BeanHTMLUtils
      
        // create one if it does not exist
        
			BeanHTMLUtils s_bnHTMLUtils = null;
			// Session-scoped beans are locked on the session, so parallel requests from one user
			// share a single instance per attribute name.
			synchronized(session)
			{  
			s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
			if (s_bnHTMLUtils == null) {    
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
			}
			}    
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanHTMLUtils
      // 	START	ServRedir
      
			ServRedir p_svRedir = null;		
			synchronized(pageContext) {
			p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
			if(p_svRedir == null) {	
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir",p_svRedir,PageContext.PAGE_SCOPE);
			}
			}
                   
      out.write(_jspx_html_jsp_2);
      // 	END		ServRedir
      // 	START	ServRefresh
      
			ServRefresh s_svRefresh = null;		
			synchronized(session) {
			s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
			if(s_svRefresh == null) {	
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh",s_svRefresh,PageContext.SESSION_SCOPE);
			}
			}
                   
      out.write(_jspx_html_jsp_2);
      // 	END		ServRefresh
      // 	START	ServSession
      
			ServSession s_svSession = null;		
			synchronized(session) {
			s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
			if(s_svSession == null) {	
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession",s_svSession,PageContext.SESSION_SCOPE);
			}
			}
                   
      out.write(_jspx_html_jsp_2);
      // 	END		ServSession
      // 	START	ServGetParams
      
			ServGetParams s_svGetParams = null;		
			// The static getParameter helpers read this session attribute, so no parameter can be
			// read before this block.
			synchronized(session) {
			s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
			if(s_svGetParams == null) {	
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams",s_svGetParams,PageContext.SESSION_SCOPE);
			}
			}
                   
      out.write(_jspx_html_jsp_2);
      // 	END		ServGetParams
      // 	START	ServTabbedReqProps
      
			ServTabbedReqProps s_svTabbedReqProps = null;		
			synchronized(pageContext) {
			s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
			if(s_svTabbedReqProps == null) {	
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps,PageContext.PAGE_SCOPE);
			}
			}
                   
      out.write(_jspx_html_jsp_2);
      // 	END		ServTabbedReqProps
      // 	START	ServLocation
      
			ServLocation p_svLocation = null;		
			synchronized(pageContext) {
			p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
			if(p_svLocation == null) {	
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation",p_svLocation,PageContext.PAGE_SCOPE);
			}
			}
                   
      out.write(_jspx_html_jsp_2);
      // 	END		ServLocation
      // 	START	BeanMainFrame
      
			BeanMainFrame s_bnMainFrame = null;
			synchronized(session) {
			s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
			if(s_bnMainFrame == null) {	
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame,PageContext.SESSION_SCOPE);
			}
			}
                   
      out.write(_jspx_html_jsp_2);
      // 	END		BeanMainFrame
      // 	START	ServCookies
      
			ServCookies p_svCookies = null;		
			// Stored in session scope, so the cookie helper keeps its state across the user's
			// requests even though it is rebound to each new page context below.
			synchronized(session) {
			p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
			if(p_svCookies == null) {	
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies",p_svCookies,PageContext.SESSION_SCOPE);
			}
			}
      
      out.write(_jspx_html_jsp_1);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_3);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_4);
      out.write(_jspx_html_jsp_1);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_1);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      // 	START	BeanHelp
      
        // create one if it does not exist
        
			BeanHelp g_bnHelp = null;
			// The help bean is shared by the whole application and guarded by the application
			// lock, like the other application-scoped beans.
			synchronized(application)
			{  
			g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
			if (g_bnHelp == null) {    
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
			}
			}
      
      out.write(_jspx_html_jsp_2);
      
        //
        // - reinitialize
        //
        if (!g_bnHelp.getInitialized()){
          g_bnHelp.initialize(g_bnResource);
        }

        if (!g_bnHelp.getInitialized()){
          p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        }
        // The servlet context and trace flag are reapplied on every request, whether or not
        // initialization succeeded.
        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());    
        
      
      out.write(_jspx_html_jsp_1);
      out.write(_jspx_html_jsp_2);
      
      // Session-scoped beans can outlive a single request, so they are pointed at the current
      // application and session before any of them is used.
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
   
      p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);
      
      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);
      
        // the "log" flag is numeric; a positive value turns tracing on
        String paramValue = (String)session.getAttribute("log");
        if( paramValue == null ){
        	paramValue = getParameter(pageContext, "log");
        	session.setAttribute("log", paramValue);
        }
        if(paramValue != null)
        {
          try
          {
            boolean show_traces = 0 < Integer.parseInt(paramValue);
            p_bnTrace.setShowTraces(show_traces);
          }
          catch(Exception e)
          {
          }
       }
    
    // Copies the single trace flag into each common object. The cookie helper gets it separately
    // after its own initialization further down.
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
      
    // Initialize-or-rebind: the first use calls initialize with the page context, and later uses
    // only swap in the current request's page context. This pattern repeats for most helpers
    // below.
    if (!(p_svRedir.getInitialized())){
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized" );
      p_svRedir.initialize(pageContext);
    }
    else {
      p_svRedir.setPageContext(pageContext);
      p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    
    // Writes the accumulated trace text into the response buffer. Any of it not yet flushed is
    // discarded by the clearBuffer before the project work starts.
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());
    
    	// The application bean is configured once from config.txt under the web root's
    	// WEB-INF/classes folder. For example, a root of "/srv/app" with separator "/" gives
    	// "/srv/app/WEB-INF/classes/config.txt". A separator is appended only if the root does not
    	// already end with one.
    	if (!(g_bnApplication.getInitialized()))
    	{
    		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!" );    		
		String strRootPath = null;

		strRootPath = pageContext.getServletContext().getRealPath("/");
		if (! (strRootPath.endsWith(File.separator)))
		{
			strRootPath += File.separator;
		}

		String strPathAndName = strRootPath + "WEB-INF"+ File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "+strPathAndName);
					
	
		File f = new File(strPathAndName);
	    // A missing or unreadable file shows an error aimed at the login page, prints the traces
	    // and ends the request. Nothing is marked initialized, so every following request tries
	    // again.
	    if (!f.exists() || !f.canRead()){		
    		p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: "+strPathAndName );
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + strPathAndName, 
					"Login_Page.jsp");
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());
				return; 	
	    }
		else
		{
		try
		{
	    	g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(strPathAndName);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	  	}
	  	catch(Exception bneApp)
		{		
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+ bneApp );
		}
      }
	} 
	
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());
	
    // Resources must come after the application bean because their locale is built from the
    // language and country read from the application configuration.
    if (!(g_bnResource.getInitialized())){
      p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized" );
      try{
      g_bnResource.setServletContext(application);
      g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
                                g_bnApplication.getLocaleCountry())  );
      }
      catch(Exception bneRes){
              g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+bneRes );
      }
    }

    out.print(p_bnTrace.outputTraces());
    out.print(g_bnResource.outputTraces());

    // The refresh and session helpers are session-scoped, so only their first request initializes
    // them. After that only the page context is replaced.
    if (!(s_svRefresh.getInitialized())){
      p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized" );
      s_svRefresh.initialize(pageContext);
    }
    else {
		s_svRefresh.setPageContext(pageContext);		  
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
    out.print(p_bnTrace.outputTraces());
    out.print(s_svRefresh.outputTraces());
   
      if (!(s_svSession.getInitialized())){
      	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized" );
      	s_svSession.initialize(pageContext);
      }
      else {
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	  }
     out.print(p_bnTrace.outputTraces());
     out.print(s_svSession.outputTraces()); 

    // The HTML utilities are initialized without a page context, so they need the servlet context
    // and session set first.
    if (!(s_bnHTMLUtils.getInitialized())){
      p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized" );
	  s_bnHTMLUtils.setServletContext(application);		  
      s_bnHTMLUtils.setSession(session);
      s_bnHTMLUtils.initialize();

    }
    
    out.print(p_bnTrace.outputTraces());
    out.print(s_bnHTMLUtils.outputTraces());
    
   
      if (!(p_svLocation.getInitialized())){
      	p_svLocation.initialize(pageContext);
      }
      else {
		p_svLocation.setPageContext(pageContext);
	  }

      if (!(s_svGetParams.getInitialized())){
      	s_svGetParams.initialize(pageContext);
      }
      else {
		s_svGetParams.setPageContext(pageContext);
	  }
    
      if (!(s_svTabbedReqProps.getInitialized())){
  		s_svTabbedReqProps.initialize(pageContext);
  	  }
  	  else {
  			s_svTabbedReqProps.setPageContext(pageContext);
      }
      
    // The main-frame bean handles the content frame with the request and help bean only from the
    // second request of a session on. The first request only initializes it.
    if (!(s_bnMainFrame.getInitialized())){
      s_bnMainFrame.initialize();
    }
    else{
        s_bnMainFrame.processContentFrame(request, g_bnHelp);
    }
    
    if (!(p_svCookies.getInitialized())){
  		p_svCookies.initialize(pageContext);
  	}
  	else {
  		p_svCookies.setPageContext(pageContext);
	}     
	
	// Set after the initialize-or-rebind above, so the cookie helper's trace flag matches this
	// request even if initialization reset it.
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
     
     out.print(p_bnTrace.outputTraces());
     out.print(p_svLocation.outputTraces());
    
      
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_1);
      out.write(_jspx_html_jsp_2);
      // 	START	BeanRPXPoolManager
      
			RPXPoolManager s_bnRPXPoolMgr = null;
			// The RPX pool manager is shared by every session through application scope. Pools are
			// fetched from it by the project file path below, so sessions on the same project
			// share one pool.
			synchronized(application)
			{  
			s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
			if (s_bnRPXPoolMgr == null) {    
			s_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
			}
			}
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanRPXPoolManager
      // 	START	ServProject
      
			ServProject s_svProj = null;
			synchronized(session) {
			s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
			if(s_svProj == null) {	
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj",s_svProj,PageContext.SESSION_SCOPE);
			}
			}
                  
      out.write(_jspx_html_jsp_2);
      // 	END		ServProject
      // 	START	ServUser
      
			ServUser s_svUser = null;
			synchronized(session) {
			s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
			if(s_svUser == null) {	
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser",s_svUser,PageContext.SESSION_SCOPE);
			}
			}
                  
      out.write(_jspx_html_jsp_2);
      // 	END		ServUser
      // 	START	ServPkgExplorer
      
			ServPkgExplorer s_svPkgExplorer = null;
			synchronized(session) {
			s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
			if(s_svPkgExplorer == null) {	
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer,PageContext.SESSION_SCOPE);
			}
			}
			   
      out.write(_jspx_html_jsp_5);
                 
         String context_username, context_password, context_servername, context_domainname;         
	
	// These getters are trimmed directly, so the application configuration must supply non-null
	// values or the request fails with an exception.
	context_username = g_bnApplication.getRPXUserID().trim();
    context_domainname = g_bnApplication.getRPXDomain().trim();
	context_servername = g_bnApplication.getRPXServerName().trim();
    context_password = g_bnApplication.getRPXPassword().trim();  
    int iFlag=0;
    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
    // The install type defaults to "1" but is always replaced by the configured value. After
    // trimming, anything other than "1" or "2" raises IllegalStateException. That exception, or
    // any exception from the getter, shows an error built from two resource strings and stops the
    // request. For example, " 2 " is accepted and "3" is rejected.
    String rpxInstallType = "1";
    try{
    	rpxInstallType = g_bnApplication.getRPXInstallType().trim();
    	p_bnTrace.trace("SvcRPXObjects: install type: "+rpxInstallType);

    	// only install types 1 and 2 are supported
    	if (!rpxInstallType.equals("1") && !rpxInstallType.equals("2")){
    		throw new IllegalStateException();
    	}
    }
    catch(Exception ex){
    	p_svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303),"");
    	out.print(p_svRedir.outputTraces());
    	out.print(p_bnTrace.outputTraces());    
    	return;
    }
    out.print(p_bnTrace.outputTraces());
    
    

	// The project, user and package-explorer servlets get the same initialize-or-rebind treatment
	// through their common type. In the trace text they appear as indexes 0, 1 and 2. If one is
	// still uninitialized after the attempt, the request stops there with no further output.
	ServReqWebServlet[] servlets = { s_svProj, s_svUser, s_svPkgExplorer };
	for( int i = 0; i < servlets.length; i++ )
    {
  		ServReqWebServlet servlet = servlets[i];

  		if ( !(servlet.getInitialized()))
  		{
  			p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is not initialized");
  			servlet.initialize(pageContext);
  		}
  		else
  		{
  			servlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet "+i+" is initialized; reset page context");
  		}
  		
  		out.print(p_bnTrace.outputTraces());
  		out.print(servlet.outputTraces());
  		
  		if( ! servlet.getInitialized() )
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
			return;
		}
	}

    // Online-doc mode is on when the OnlineDocRequest parameter is present with any value, even an
    // empty one, or when a cookie of that name holds "true" in any case. Any failure in the cookie
    // lookup is swallowed and leaves the parameter's result.
    boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
    
    //Set the jsessionid cookie if it's not login page
	try {
		// For a path such as "/ProjAdminTool_Ctl.jsp", substring(1) drops the leading slash before
		// the login-page check. The JSESSIONID cookie is stored only once per session and never
		// from the login page. An empty servlet path makes substring throw, which the outer catch
		// traces, and the page attribute below is then not set.
		String url = request.getServletPath();
		if (url.substring(1,url.length()).indexOf("Login_Ctl.jsp") == -1 && 
			session.getAttribute("s_oJSESSIONID") == null){
			session.setAttribute("s_oJSESSIONID",p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		try {
			if (bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true")){
				bOnlineDocRequest = true;
			}
		}catch(Exception e){}
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	}
	catch(Exception e){
		p_bnTrace.trace("JSESSIONID cookie is not set" + e);
	}
	

      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      out.write(_jspx_html_jsp_2);
      // 	START	BeanUtil
      
			BeanUtil p_bnUtil = null;		
			synchronized(pageContext) {
			p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
			if(p_bnUtil == null) {	
			p_bnUtil = new BeanUtil();
			pageContext.setAttribute("p_bnUtil",p_bnUtil,PageContext.PAGE_SCOPE);
			}
			}  
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanUtil
      // 	START	BeanProjAdmin
      
			BeanProjAdmin s_bnProjAdmin = null;
			synchronized(session) {
			s_bnProjAdmin = (BeanProjAdmin)pageContext.getAttribute("s_bnProjAdmin",PageContext.SESSION_SCOPE);
			if(s_bnProjAdmin == null) {	
			s_bnProjAdmin = new BeanProjAdmin();
			pageContext.setAttribute("s_bnProjAdmin",s_bnProjAdmin,PageContext.SESSION_SCOPE);
			}
			}
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanProjAdmin
      // 	START	BeanProjAdminTemplates
      
      	BeanProjAdminTemplates s_bnProjAdminTemplates = null;    	
    	synchronized(session) {
      	s_bnProjAdminTemplates = (BeanProjAdminTemplates) pageContext.getAttribute("s_bnProjAdminTemplates",PageContext.SESSION_SCOPE);	  	  
      	if (s_bnProjAdminTemplates == null) {    
        	s_bnProjAdminTemplates = new BeanProjAdminTemplates();
        	pageContext.setAttribute("s_bnProjAdminTemplates", s_bnProjAdminTemplates, PageContext.SESSION_SCOPE);
        }
      }
      
      out.write(_jspx_html_jsp_2);
      // 	END		BeanProjAdminTemplates
      // 	START	ServReqWebSecurity
      
			ServReqWebSecurity p_svReqWebSecurity = null;		
			synchronized(pageContext) {
			p_svReqWebSecurity = (ServReqWebSecurity)pageContext.getAttribute("p_svReqWebSecurity",PageContext.PAGE_SCOPE);
			if(p_svReqWebSecurity == null) {	
			p_svReqWebSecurity = new ServReqWebSecurity();
			pageContext.setAttribute("p_svReqWebSecurity",p_svReqWebSecurity,PageContext.PAGE_SCOPE);
			}
			}

    
      out.write(_jspx_html_jsp_2);
      // 	END		ServReqWebSecurity
      out.write(_jspx_html_jsp_2);
      
        // Declared outside the try so the catch blocks can revert the project. If a failure
        // happens before project is assigned, Revert throws NullPointerException, which the inner
        // catch ignores.
        Project project = null;
        RPXPool oRPXPool = null; //RPX pool of the project
        
        // Drops the whitespace and trace output buffered so far, so the response body holds only
        // the fragment written below.
        out.clearBuffer();

        // Work is done only when the session carries a Boolean s_bLogin equal to true. A missing
        // attribute or false leads to the session-expired reply at the end.
        Boolean session_flag = (Boolean)session.getAttribute("s_bLogin");
        if(session_flag!=null && session_flag.booleanValue()==true){
            // A nonzero iDeleteType marks an exception whose message is meant for the user. The
            // generic catch then writes that message as " < message > " instead of the generic
            // error text with the exception.
            int iDeleteType = 0;
            boolean bExtProjUpdate = false;
	        try{	        	
	        	// The raw query string is searched for the substring "CloseTool=true". A first
	        	// close request marks the tool closed and carries on processing. A repeated close
	        	// request returns with an empty body, because the buffer was just cleared.
	        	String strQueryString ="";
		        strQueryString=request.getQueryString();
		        if (strQueryString == null) strQueryString = "";
		        synchronized(pageContext){
			        //first, if we've asked to close the tool
				    if (strQueryString.contains("CloseTool=true") && s_bnProjAdmin.getOpened())
				    {
				    	  s_bnProjAdmin.setOpened(false);
				    }
				    //second, if this is another request to close the tool 
				    else if (strQueryString.contains("CloseTool=true") && !s_bnProjAdmin.getOpened()){
						return;
				    }
		        }
		        	
			        // The admin bean is initialized lazily with the "ProjectAdministrationTool"
			        // RPX instance from the pool keyed by the extended project file path. On later
			        // requests this is skipped, so oRPXPool stays null and the "oRPXPool" page
			        // attribute below is null too.
			        if (!(s_bnProjAdmin.getInitialized()))
			        {      
			          	// get the RPX pool by the project file path
			          	oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
						// get RPX instance for ProjAdminTool  
            				s_bnProjAdmin.initialize(oRPXPool.getRPX("ProjectAdministrationTool"), pageContext);
			        }
        
				// If the RPX instance already has an open project, its info is reread, the login
				// user is checked against the session credentials, and the GUID is recorded.
				// Otherwise the project is opened with the session's file path, host, user,
				// password and relation option, and the same info and GUID are recorded from the
				// newly opened project.
				project = s_bnProjAdmin.getRPXInstance().getProject();   
				if (project != null)
				{
					s_svProj.readProjInfo(s_bnProjAdmin.getRPXInstance());

					s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
					s_svSession.setProjGUID( project.getGUID() );
				}
				else 
				{
					project = s_bnProjAdmin.getRPXInstance().openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
							s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());		  
					s_svProj.readProjInfo(s_bnProjAdmin.getRPXInstance());
					s_svSession.setProjGUID( project.getGUID() );
				}
	    
    
        		// Publishes the pool and RPX instance as page attributes for anything else that
        		// runs with this page context.
        		synchronized(pageContext) {
          			pageContext.setAttribute("oRPXPool",oRPXPool, PageContext.PAGE_SCOPE);
          			pageContext.setAttribute("oRPXInstance",s_bnProjAdmin.getRPXInstance(), PageContext.PAGE_SCOPE);
        		}
			    
			    // The BeanRPX is used only by the project Modify branch. The templates bean is
			    // rebound to this page context on every request.
			    BeanRPX s_bnRPX = s_bnProjAdmin.getRPXInstance().getBeanRPX();
			    s_bnProjAdminTemplates.initialize(pageContext);
		    
			// Type must be present. If it is null, the first equalsIgnoreCase throws
			// NullPointerException, and the generic catch writes the error text. Action is passed
			// through ServReqWebSecurity's replacement routine before it is compared or echoed.
			String strType = getParameter(pageContext, "Type");
			String Key = getParameter(pageContext, "Key");
			String Action = p_svReqWebSecurity.getReplacedSQLInsecureChrs(getParameter(pageContext, "Action"),"");
			String strForceToDelete = getParameter(pageContext, "ForceToDelete");
			
							// A second clear removes anything written while the project was being
							// opened, so the echoed tag is the first output.
							out.clearBuffer();
							
							// echo the action back to the client
							if ( (Action.equalsIgnoreCase("Delete")) || (Action.equalsIgnoreCase("Create")) || (Action.equalsIgnoreCase("Modify")) || 
							(Action.equalsIgnoreCase("GetHtmlData")) || 
							(Action.equalsIgnoreCase("GetGroupPermissions")) || 
							(Action.equalsIgnoreCase("GetReqAttrs")) || 
							(Action.equalsIgnoreCase("GetRevisions")) || 
							(Action.equalsIgnoreCase("SwitchExclusiveAccess"))
							){
						   // The comparison ignores case, but the echo uses Action as sent. For
						   // example, "create" writes "<create>", followed by whatever the chosen
						   // branch prints.
						   out.write("<"+Action+">");
						}
						
							// Exact matches on plural types come before prefix checks because
							// "rwGroups", "rwExtProjs", "rwDocTypes" and "rwReqTypes" also start
							// with their singular prefixes. The exact checks ignore case, but
							// startsWith is case-sensitive, so a type such as "RWGROUP" falls
							// through to the unknown-type message.
							if (strType.equalsIgnoreCase("rwUser")){
						// User tabs
	       			 	 
								String rwUserGroupKey = getParameter(pageContext, "rwUserGroupKey");
								String rwUsername = getParameter(pageContext, "rwUsername");
								String rwUserFullName = getParameter(pageContext, "rwUserFullName");
								String rwUserEmail = getParameter(pageContext, "rwUserEmail");
								
								
								// Strips every "%", space, newline and colon from the e-mail. For
								// example, "a b%@x:y" becomes "ab@xy". The parameter must be
								// present, because replaceAll on null throws.
								rwUserEmail=rwUserEmail.replaceAll("%","").replaceAll(" ","").replaceAll("\n","").replaceAll(":","");
								//this is important to ensure that we don't have invalid vals
                                
							
               String rwUserPassword = getParameter(pageContext, "rwUserPassword");
               String rwUserConfPassword = getParameter(pageContext, "rwUserConfPassword");
               String rwUserLDAPAuthenticated = getParameter(pageContext, "rwUserLDAPAuthenticated");
			   String rwUserLDAPLogin = getParameter(pageContext, "rwUserLDAPLogin");
										
								// Delete prints nothing after the echoed tag. Create and Modify
								// print the bean's result and need rwUserLDAPAuthenticated to be
								// present, since it is compared with "true".
								if (Action.equalsIgnoreCase("Delete")){
							   s_bnProjAdmin.deleteUser(project, Key, rwUserGroupKey);
			}
			else if (Action.equalsIgnoreCase("Create")){
		           out.print(s_bnProjAdmin.createUser(project, 
								rwUserGroupKey, rwUsername, 
								rwUserFullName, rwUserPassword,
                rwUserConfPassword, rwUserEmail, rwUserLDAPAuthenticated.equalsIgnoreCase("true"), rwUserLDAPLogin));
			}
			else if (Action.equalsIgnoreCase("Modify")){
		           out.print(s_bnProjAdmin.modifyUser(project, 
								Key, rwUserGroupKey, 
								rwUsername, rwUserFullName,
                rwUserPassword, rwUserConfPassword, rwUserEmail, rwUserLDAPAuthenticated.equalsIgnoreCase("true"), rwUserLDAPLogin));
			}			         				         
			}
			   
							else if (strType.equalsIgnoreCase("rwGroups")){
								out.print(s_bnProjAdmin.getGroupsHTML(project));
							}
			
							else if (strType.startsWith("rwGroup")){
						// Group tabs

								String rwGroupKey = getParameter(pageContext, "rwUserGroupKey");
								String rwGroupName = getParameter(pageContext, "rwGroupName");
								String rwGroupDesc = getParameter(pageContext, "rwGroupDesc");
								String rwGroupManageProjStructure = getParameter(pageContext, "rwGroupManageProjStructure");
								String rwGroupManageProjSecurity = getParameter(pageContext, "rwGroupManageProjSecurity");

														
							    // Privileges form a bit mask: bit 1 is always set, 2 adds
							    // structure management and 4 adds security management. The
							    // optional bits are considered only when both flags are sent. For
							    // example, structure "true" with security "false" gives 3, both
							    // "true" give 7, and one flag missing gives 1.
							    int iGroupPrivileges;
								iGroupPrivileges = 0x01; // Baseline right

								if (rwGroupManageProjStructure != null && rwGroupManageProjSecurity != null){
									if (rwGroupManageProjStructure.equalsIgnoreCase("true"))
									iGroupPrivileges |= 2; 
									
									if (rwGroupManageProjSecurity.equalsIgnoreCase("true"))
									iGroupPrivileges |= 4; 
								}
								
								if (Action.equalsIgnoreCase("Modify")){
								   out.print(s_bnProjAdmin.modifyGroup(project, Key, rwGroupName, rwGroupDesc, iGroupPrivileges));
								}
								else if (Action.equalsIgnoreCase("Delete")){
								   s_bnProjAdmin.deleteGroup(project, Key);
								}
								else if (Action.equalsIgnoreCase("Create")){
								   out.print(s_bnProjAdmin.createGroup(project, rwGroupName, iGroupPrivileges, rwGroupDesc));
								}              
			                
							else if (Action.equalsIgnoreCase("GetHtmlData")){      //GroupTabs
	
								out.write("\r\n\t\t\t<div id=\"GroupTabContainer\" dojoType=\"TabContainer\" style=\"width: 100%; height: 100%\">\r\n\t\t\t\t<div id=\"rwGroupUsersTab\" dojoType=\"ContentPane\" label=\"");					
									out.print( g_bnResource.resStr(200001) );
								out.write("\" style=\"overflow:auto\" cacheContent=\"false\" parseContent=\"false\" extractContent=\"false\" adjustPaths=\"false\">\r\n\t\t\t\t\t");

									out.print(s_bnProjAdmin.getUsersHTML(project, Key));
        
									out.write("\r\n\t\t\t\t</div>\t\t\t\t\t\t\t\t\t\t");
									out.write("\r\n\t\t\t\t<a id=\"rwGroupPermissionsTab\" dojoType=\"LinkPane\" href=\"ProjAdminTool_Ctl.jsp?Type=");
									out.print( "rwGroup" );
									out.write("&Action=GetGroupPermissions&Key=");
									// Key is HTML-escaped because it sits inside the quoted href
									// attribute. For example, "a&b" is written as "a&amp;b".
									out.print( escapeHtml(Key) );
									out.write("\" refreshOnShow=\"false\" cacheContent=\"false\" extractContent=\"false\" adjustPaths=\"false\" style=\"display: none;overflow: auto\">");

									out.print(g_bnResource.resStr(200000));
								out.write("</a>\r\n\t\t\t</div>\r\n\t\t\t");

							}
							else if (Action.equalsIgnoreCase("GetGroupPermissions")){
						   out.print(s_bnProjAdmin.getGroupPermissionsHTML(project, Key));
						}				                
						}
				

					else if (strType.startsWith("rwPermission")){
						// Permission tab	
							String rwPermissionsValue = getParameter(pageContext, "rwPermissionsValue");
							String rwUserGroupKey = getParameter(pageContext, "rwUserGroupKey");
							String rwPermType = getParameter(pageContext, "rwPermType");
                    			String rwPermReqTypeKey = getParameter(pageContext, "rwPermReqTypeKey");
								String rwPermReqAttrKey = getParameter(pageContext, "rwPermReqAttrKey");
							if (Action.equalsIgnoreCase("Modify")){

									if (rwPermType.equalsIgnoreCase("rwReqPermission")){
									   out.print(s_bnProjAdmin.modifyReqTypePermissions(project, rwUserGroupKey, Key, getIntValue(rwPermissionsValue)));
								}else if (rwPermType.equalsIgnoreCase("rwReqAttrPermission")){			
			    				   out.print(s_bnProjAdmin.modifyReqAttrPermissions(project, rwUserGroupKey, getIntValue(rwPermReqTypeKey), Key, getIntValue(rwPermissionsValue)));
								}else if (rwPermType.equalsIgnoreCase("rwReqListAttrPermission")){			
			    				   out.print(s_bnProjAdmin.modifyReqListAttrPermissions(project, rwUserGroupKey, getIntValue(rwPermReqTypeKey), getIntValue(rwPermReqAttrKey), getIntValue(Key), getIntValue(rwPermissionsValue)));
								}else if (rwPermType.equalsIgnoreCase("rwDocPermission")){
			   					   out.print(s_bnProjAdmin.modifyDocTypePermissions(project, rwUserGroupKey, Key, getIntValue(rwPermissionsValue)));
								}else if (rwPermType.equalsIgnoreCase("rwReqTracePerm")){
			   					   out.print(s_bnProjAdmin.modifyReqTracePermissions(project, rwUserGroupKey, Key, getIntValue(rwPermissionsValue)));
								}	
							
							}
						}
				
                else if (strType.equalsIgnoreCase("rwExtProjs")){
				// External Projects
					out.print(s_bnProjAdmin.getExtProjsHTML(project));
                }
				else if (strType.startsWith("rwExtProj")){

					String rwExtProjOpen = getParameter(pageContext, "rwExtProjOpen");
					String rwExtProjFullPath = getParameter(pageContext, "rwExtProjFullPath");
					String rwExtProjAutoConnect = getParameter(pageContext, "rwExtProjAutoConnect");
					// The session is marked as having an external-project change before the action
					// runs, so it stays set even when the action throws.
					session.setAttribute("ExtProjMod", new Boolean(true) );				    
					
					// Modify first checks that the session user exists in the external project. If
					// not, it throws the text of resource 24173 with iDeleteType set, so the user
					// sees only that message.
					if ( Action.equalsIgnoreCase("Modify") ){
						if (s_bnProjAdmin.verifyIfUserInExtProjExist(project, Key, 
      					s_svSession.getUserID(),s_svSession.getUserPWD() ) ){
							out.print(s_bnProjAdmin.modifyExternalProject2(project, Key, 
							s_svSession.getUserID(), s_svSession.getUserPWD(), rwExtProjFullPath, 
							rwExtProjAutoConnect.equalsIgnoreCase("true"), rwExtProjOpen.equalsIgnoreCase("true"), s_svProj.getBeanProject(pageContext)));							
						}
		      else{				  
			iDeleteType=1;
						throw new Exception( g_bnResource.resStr(24173));
		      }		
			}
			else if ( Action.equalsIgnoreCase("Delete") ){
				String strInfoDeleteType = "";
				// A non-forced removal runs first. Only the status "ExtProjNoConnected" is acted
				// on: with ForceToDelete "true" a forced removal follows and resource 24170 is
				// thrown, otherwise resource 24171 is thrown. Both messages go through the
				// user-message path, which also reverts and refreshes the project. Any other
				// status prints nothing.
				strInfoDeleteType = s_bnProjAdmin.removeExternalProject(project, Key, false,
				s_svSession.getUserID(),s_svSession.getUserPWD());		
        if (strInfoDeleteType.equals("ExtProjNoConnected")){
					if (strForceToDelete.equalsIgnoreCase("true")){
			    s_bnProjAdmin.removeExternalProject(project, Key, true, 
						s_svSession.getUserID(),s_svSession.getUserPWD());
			    iDeleteType=1;
						throw new Exception( g_bnResource.resStr(24170));
					}
		else{
		    iDeleteType=1;
					throw new Exception( g_bnResource.resStr(24171));
		}
				}
			}
			   else if ( Action.equalsIgnoreCase("Create") ){
				// Create needs both rwExtProjAutoConnect and rwExtProjOpen to be present, because
				// each is compared with "true".
				out.print(s_bnProjAdmin.addExternalProject(project, s_svSession.getUserID(),
					s_svSession.getUserPWD(), rwExtProjFullPath, rwExtProjAutoConnect.equalsIgnoreCase("true"), rwExtProjOpen.equalsIgnoreCase("true")));
			}
			else if ( Action.equalsIgnoreCase("GetHtmlData") ){
				out.print(s_bnProjAdmin.getExtProjHTMLByKey(project, Key));
			}
		}
		else if (strType.equalsIgnoreCase("rwDocTypes")){
		  // doc types		     
				out.print(s_bnProjAdmin.getDocTypesHTML(project));
        
		}
		else if (strType.startsWith("rwDocType")){
		 //document type
				String rwDocTypeName = getParameter(pageContext, "rwDocTypeName");
				String rwDocTypeDesc = getParameter(pageContext, "rwDocTypeDesc");
				String rwDocTypeFileExt = getParameter(pageContext, "rwDocTypeFileExt");
				String rwDocTypeReqType = getParameter(pageContext, "rwDocTypeReqType");
				String rwDocTypeOutlineFileName = getParameter(pageContext, "rwDocTypeOutlineFileName");
				if(rwDocTypeOutlineFileName == null){
				    rwDocTypeOutlineFileName = "";
				}else if(rwDocTypeOutlineFileName.equals(g_bnResource.resStr(36016))){
				    rwDocTypeOutlineFileName = "";
				}
				String rwDocTypeOutlineName = getParameter(pageContext, "rwDocTypeOutlineName");
				if(rwDocTypeOutlineName == null){
				    rwDocTypeOutlineName = "";
				}else if(rwDocTypeOutlineName.equals(g_bnResource.resStr(36016))){
				    rwDocTypeOutlineName = "";
				}
				String rwDocTypeOutlineDesc = getParameter(pageContext, "rwDocTypeOutlineDesc"); 
				 if(rwDocTypeOutlineDesc == null){
				    rwDocTypeOutlineDesc = "";
				}else if(rwDocTypeOutlineDesc.equals(g_bnResource.resStr(36016))){
				    rwDocTypeOutlineDesc = "";
				}

				if ( Action.equalsIgnoreCase("Modify") ){
					out.print(s_bnProjAdmin.modifyDocType(project, Key, rwDocTypeName, rwDocTypeDesc, rwDocTypeFileExt, 
					rwDocTypeOutlineFileName, rwDocTypeOutlineName, rwDocTypeOutlineDesc, getIntValue(rwDocTypeReqType)));
				}
			  else if ( Action.equalsIgnoreCase("Delete") ){
				s_bnProjAdmin.deleteDocType(project, Key);
			}
			  else if ( Action.equalsIgnoreCase("Create") ){
					out.print(s_bnProjAdmin.createDocType(project, rwDocTypeName, 
                                                                                        rwDocTypeDesc, rwDocTypeFileExt, 
                                                                                        rwDocTypeOutlineFileName, 
                                                                                        rwDocTypeOutlineName,
                                                                                        rwDocTypeOutlineDesc,
								getIntValue(rwDocTypeReqType)));
			}
			  else if ( Action.equalsIgnoreCase("GetHtmlData") ){
				out.print(s_bnProjAdmin.getDocTypeHTMLByKey(project, Key));
			}
			
		}
          
		// End Document Types    


		//Process Request Types
		else if( strType.equalsIgnoreCase("rwReqTypes") )
		{
		    // GetReqAttrs returns the attribute list. Any other action renders a two-tab container
		    // whose LinkPane loads GetReqAttrs back through this same page.
		    if (Action.equalsIgnoreCase("GetReqAttrs")){
				out.print(s_bnProjAdmin.getAttrsHTML(project));
			}
			else{
            out.write("\r\n\t\t\t<div id=\"ReqTypesTabContainer\" dojoType=\"TabContainer\" style=\"width: 100%; height: 100%\">\t\t\t\r\n\t\t\t\t<div id=\"rwReqTypesTab\" dojoType=\"ContentPane\" label=\"");
            out.print( g_bnResource.resStr(200039) );
            out.write("\" style=\"overflow:auto\" cacheContent=\"false\" parseContent=\"false\" extractContent=\"false\" adjustPaths=\"false\">\r\n\t\t\t\t\t");
            out.print(s_bnProjAdmin.getReqTypesHTML(project));
            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<a id=\"rwReqAttrsTab\" dojoType=\"LinkPane\" href=\"ProjAdminTool_Ctl.jsp?Type=");
            out.print("rwReqTypes");
            out.write("&Action=GetReqAttrs\" refreshOnShow=\"false\" cacheContent=\"false\" extractContent=\"false\" adjustPaths=\"false\" style=\"display: none; overflow: auto\">");
            out.print( g_bnResource.resStr(200139) );
            out.write("</a>\t\t\r\n\t\t\t</div>\r\n\t\t\t");
			}	
			
		}
		else if( strType.startsWith("rwReqType") )
		{
		//Request Type        		
	    	String rwReqTypePrefix = getParameter(pageContext, "rwReqTypePrefix");
		String rwReqTypeName = getParameter(pageContext, "rwReqTypeName");
		String rwReqTypeDesc = getParameter(pageContext, "rwReqTypeDesc");
		String rwReqTypeMustContain = getParameter(pageContext, "rwReqTypeMustContain");
		String rwReqTypeExtTraceable = getParameter(pageContext, "rwReqTypeExtTraceable");
			String rwReqTypeInitNumber = getParameter(pageContext, "rwReqTypeInitNumber");
			
		String rwReqTypeStyle = getParameter(pageContext, "rwReqTypeStyle");
		String rwReqTypeColor = getParameter(pageContext, "rwReqTypeColor");
									
					if ( Action.equalsIgnoreCase("Modify") ){
						// Marking a type as externally traceable requires a project prefix. A null
						// prefix or the literal string "null" throws resource 130031 with
						// iDeleteType still 0, so the generic error text is written. This check
						// needs ExtTraceable to be exactly "true".
						if ( rwReqTypeExtTraceable.equals("true") && (project.getPrefix()==null || project.getPrefix().equals("null") ) ){
								throw new Exception( g_bnResource.resStr(130031));
						}
						out.print(s_bnProjAdmin.modifyReqType(project, Key, 
                                                  rwReqTypePrefix, 
                                                  rwReqTypeName, 
                                                  rwReqTypeDesc, 
                                                  rwReqTypeMustContain,
							rwReqTypeExtTraceable.equalsIgnoreCase("true"),
                                                  getIntValue(rwReqTypeColor), 
                                                  getIntValue(rwReqTypeStyle), 
                                                  getIntValue(rwReqTypeInitNumber)));
					}
             else if ( Action.equalsIgnoreCase("Delete") ){
						s_bnProjAdmin.deleteReqType(project, Key);
					    }
              else if ( Action.equalsIgnoreCase("Create") ){
							if ( rwReqTypeExtTraceable.equals("true") && (project.getPrefix()==null || project.getPrefix().equals("null") ) ){
								throw new Exception( g_bnResource.resStr(130031));
							}
							out.print(s_bnProjAdmin.createReqType(project, 
                                                            rwReqTypePrefix, 
                                                            rwReqTypeName, 
                                                            rwReqTypeDesc, 
                                                            rwReqTypeMustContain, 
							rwReqTypeExtTraceable.equalsIgnoreCase("true"), getIntValue(rwReqTypeColor), getIntValue(rwReqTypeStyle), (rwReqTypeInitNumber == null || (rwReqTypeInitNumber.equals("")) ? 1 :getIntValue(rwReqTypeInitNumber))));
					}
              else if ( Action.equalsIgnoreCase("GetHtmlData") ){
						out.print(s_bnProjAdmin.getReqTypeHTMLByKey(project, Key));
					}
			
		}
		else if( strType.equalsIgnoreCase("rwAttr") )
		{
		    //Request Type Attributes
	    	String rwAttrLabel = getParameter(pageContext, "rwAttrLabel");
			String rwAttrType = getParameter(pageContext, "rwAttrType");
			String rwAttrDefValue = getParameter(pageContext, "rwAttrDefValue");
			String rwAttrHidden = getParameter(pageContext, "rwAttrHidden");

			String rwAttrAffectsSuspect = getParameter(pageContext, "rwAttrAffectsSuspect");
			String rwAttrReqTypeKey = getParameter(pageContext, "rwAttrReqTypeKey");
			
							// List values are read from rwAttrListValues0, rwAttrListValues1 and
							// so on, stopping at the first index that is missing. For example,
							// indexes 0 to 2 give three values, while a gap at 1 keeps only index
							// 0.
							String strListVal = "";
							int iIndex = 0;
							java.util.Vector vList = new java.util.Vector();
              				String rwAttrRank = getParameter(pageContext, "rwAttrRank");

							// collect rwAttrListValues0, rwAttrListValues1, ... until one is missing
							while (strListVal != null){
							strListVal = getParameter(pageContext, "rwAttrListValues"+iIndex);
							if ( strListVal != null ){
							vList.add( strListVal );
							}
							iIndex++;
			   }
            								int iRank = getIntValue(rwAttrRank);
   
					// Modify and Create need rwAttrAffectsSuspect and rwAttrHidden to be present.
					// Delete uses only the requirement type key and Key.
					if ( Action.equalsIgnoreCase("Modify") ){

                   out.print(s_bnProjAdmin.modifyReqAttr(project, rwAttrReqTypeKey, Key, 
                                           rwAttrLabel,
                                           rwAttrDefValue,
                                           rwAttrType, rwAttrAffectsSuspect.equalsIgnoreCase("true"),
                                           rwAttrHidden.equalsIgnoreCase("true"), 
                                           iRank,
                                           vList));
					}
              else if ( Action.equalsIgnoreCase("Delete") ){
						s_bnProjAdmin.deleteReqAttr(project, rwAttrReqTypeKey, Key);
					}
               else if ( Action.equalsIgnoreCase("Create") ){
						out.print(s_bnProjAdmin.createReqAttr(project, rwAttrReqTypeKey, 
                                           rwAttrLabel,
                                           rwAttrDefValue,
                                           rwAttrType, rwAttrAffectsSuspect.equalsIgnoreCase("true"),
                                           rwAttrHidden.equalsIgnoreCase("true"), 
                                           iRank,
								vList));                                           
					}
		}
        else if( strType.equalsIgnoreCase( "rwProject" ))
        {
			// GetRevisions renders the revision list, and any action not handled here renders the
			// project template. For Modify, timestamped revisions and log collection are always
			// off, and the three document and security flags must be present.
			if( Action.equalsIgnoreCase("GetRevisions") )
			{
				out.print(s_bnProjAdminTemplates.getProjRevsHTML(project,false));
			}
			else if( Action.equalsIgnoreCase( "Modify" ) )
			{
				String rwProjName          = getParameter( pageContext, "rwProjName" );
				String rwProjPrefix        = getParameter( pageContext, "rwProjPrefix" );
				String rwProjDesc          = getParameter( pageContext, "rwProjDesc" );
				String rwProjRevLabel      = getParameter( pageContext, "rwProjRevLabel" );
				String rwProjRevReason     = getParameter( pageContext, "rwProjRevReason" );
				boolean bTimestampRevision = false;
				boolean bCopyDocs          = getParameter( pageContext, "rwProjDocsSaveFormat" ).equalsIgnoreCase("true");
				boolean bEditSeparately    = getParameter( pageContext, "rwProjDocsExtEdit" ).equalsIgnoreCase("true");
				boolean bEnableSecurity    = getParameter( pageContext, "rwProjEnableSecurity" ).equalsIgnoreCase("true");
				String rwDocOutlinesPath   = getParameter( pageContext, "rwDocOutlinesPath");
				String rwProjSelectedTab   = getParameter( pageContext, "rwProjSelectedTab");
        
				String rwProjBookmarkWebServerName = getParameter( pageContext, "rwProjBookmarkWebServerName");
				boolean bLogColl        = false;
				
				out.print(s_bnProjAdmin.modifyProject(project, s_bnRPX, rwProjName, rwProjPrefix, rwProjDesc,
					rwProjRevLabel, rwProjRevReason, bTimestampRevision, 
					bCopyDocs, bEditSeparately, bEnableSecurity, rwDocOutlinesPath,
					rwProjSelectedTab,rwProjBookmarkWebServerName,bLogColl));
			}
			else if( Action.equalsIgnoreCase( "SwitchExclusiveAccess" ) )
			{
				String strCloseToolParam = "";
				boolean bCloseTool = true;
				boolean bEnableExclusiveAccess = true;

				// A failure while reading CloseTool is treated as a close request. A missing
				// parameter, by contrast, means no close.
				try {
					strCloseToolParam = getParameter(pageContext, "CloseTool");
				}
				catch (Exception e) {
					strCloseToolParam = "true";
				}
				
				// Closing always turns exclusive access off. Otherwise the current state is
				// toggled: a project opened exclusive is released, and one that is not is taken
				// exclusive.
				bCloseTool = ((strCloseToolParam != null) && (strCloseToolParam.equalsIgnoreCase("true")));


				if (bCloseTool) {
					// we are closing, so go ahead and set to false
					bEnableExclusiveAccess = false;
				} else {
					// if the project is currently opened exclusive, then we want to disable (set to false)
					bEnableExclusiveAccess = (project.IsOpenedExclusive() == false);
				}
				RPXPool rpx_pool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
				// Before taking the project exclusive, the pool's idle RPX instances are released.
				if (bEnableExclusiveAccess) {
					// we're taking the project exclusive, so do clean up first
					rpx_pool.releaseIdleRPXInstances();
				}
				out.print(s_bnProjAdmin.setProjectExclusiveAccess(project, bEnableExclusiveAccess));
				
				// when we're closing the tool, we need to release the rpx instance
				if (bCloseTool) {
					p_bnUtil.releaseRPXInstance(rpx_pool, s_bnProjAdmin.getRPXInstance(), "ProjectAdministrationTool");
					s_bnProjAdmin.release();
				}								
			}
			else
			{
				out.print( s_bnProjAdminTemplates.getProjectTemplateHTML(project, s_bnProjAdmin.getRPXInstance(), null) );
			}
        }
	else if( strType.equalsIgnoreCase("rwAdminNews"))//Admin News
		{
				// These are the same objects as g_bnApplication and s_svSession, fetched again
				// from their scopes.
				BeanApplication g_bnApp = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
				ServSession s_sess = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				try{
					String rwAdminNewsTextArea = getParameter(pageContext, "rwAdminNewsTextArea");	
					String sLineBreak = "";
                			
                			// Nothing happens when the text parameter is missing. The news file is
                			// written in the project file's directory. For example,
                			// "/data/p/x.rqs" with "/" gives a file in "/data/p/" named with a
                			// fixed prefix, the project name and ".txt". With no separator in the
                			// path, lastIndexOf gives -1 and the directory part is empty.
                			if(rwAdminNewsTextArea != null)
                			{	
						// save the news of the project to a file next to the project file
						DateFormat dateFormater3 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						Date date = new Date();
						String sSQFpath = s_svProj.getBeanProject(pageContext).getRQSFilepath();
						String strRootPath = sSQFpath.substring(0,sSQFpath.lastIndexOf(File.separator)+1);
                                                String strPathAndName = strRootPath+"RWProjectNews-"+s_sess.getProjName()+".txt";
						
						// FileWriter replaces any earlier file. Non-empty text is preceded by a
						// timestamp line, and empty text writes a single blank line.
						FileWriter fw= new FileWriter(strPathAndName);
						PrintWriter pw= new PrintWriter(fw);
						if (!rwAdminNewsTextArea.equals("")) {
						pw.println("<"+dateFormater3.format(date)+">");
				  				}
						pw.println(rwAdminNewsTextArea.trim());
						pw.close();

                				if (!rwAdminNewsTextArea.equals("")){
                	  				sLineBreak = "<br>";	
                  				}
						
						// One Date is used for the file, the cached news and the timestamp, so all
						// three carry the same time. A "<br>" separates stamp and text only when
						// the text is non-empty.
						g_bnApp.setNewsByProject(s_svProj.getBeanProject(pageContext).getRQSFilepath(), "<"+dateFormater3.format(date)+">" + sLineBreak + rwAdminNewsTextArea.trim());
						
						g_bnApp.setBnAppLastProjNewsTimestamp(s_svProj.getBeanProject(pageContext).getRQSFilepath(), dateFormater3.format(date));
					}
		}catch (IOException ioe){
				ioe.printStackTrace();
				throw ioe;
				}
		}
	else{
			// A Type not matched above gets the text of resource string 200128.
			out.print( g_bnResource.resStr(200128) );
		}


 }catch(ComException ce){
					try {
						project.Revert(true);
						project.Refresh(true);
					}catch(Exception ex2) { 
						// Ignore this exception
					}
					
					out.clearBuffer();

					out.write("ReqWeb Error: \n"+ce.getLocalizedMessage()+"\n\n\n-> "+ce.getSource() );					
				}catch(Exception e){
					try {
						project.Revert(true);
						project.Refresh(true);
					}catch(Exception ex2) { 
						// Ignore this exception
					}
					out.clearBuffer();
					if(iDeleteType != 0){
						out.write(" < "+e.getMessage()+" > ");					
					}
					else{
						out.write("ReqWeb Error: \n"+e );
					}
		
           		}          
            
          }
          else{
            // A session that is not logged in gets a short text plus a script calling
            // rwExitTool(true) on the client page.
            out.print("Session Expired"+"<script>rwExitTool(true)</script>");
          }
    } catch( Throwable t ) {
              // Other failures clear any buffered output and go to the container's error handling.
              // A skip-page exception is not an error: only a WsSkipPageException prints its
              // trace, and only if tracing is enabled.
              if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
              if (pageContext != null) pageContext.handlePageException(t);
              }
              else{
                   if(t instanceof WsSkipPageException){
                      WsSkipPageException wspe = (WsSkipPageException) t;
                      wspe.printStackTraceIfTraceEnabled();
                   }
              }
            } finally {
              // Runs after every path, including the early returns above, so the page context is
              // released once per request.
              if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            }
          }

}
