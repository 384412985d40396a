/*
 * Handles a submitted create-project form, then either creates the project or sends the user back
 * to the form with an error. It first finds or creates shared helper objects in application,
 * session and page scope and readies them, checks the configuration file and install type, and
 * takes an instance from the RPX pool. It then checks the form fields in a fixed order and ensures
 * the project folder exists or can be made. If every check passes, it calls CreateProject and adds
 * the new .rqs file to the catalog. On success it redirects to Login_Page.jsp with the project
 * name. Each failed check saves the form fields in the session, returns the pool instance and
 * shows an error that points back to ProjCreate_Page.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Application;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.createproj.RqWebCreateProjApp;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCreateProj;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanLogin;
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.StringTokenizer;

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
 * The container calls _jspService once for each request. The static fields are shared by all
 * requests and are only set when the class loads.
 */
public final class _ProjCreate_5F_Ctl extends HttpJspBase implements JspClassInformation
{
	/**
	 * Holds five entries for included pages, filled once in the static block below and returned
	 * unchanged by getDependants.
	 */
	private static String[] dependants = new String[5];
	static {
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	}
	private static String classVersion = new String("6.0.2.0");
	private static boolean debugClassFile = false;
	private static ProtectedFunctionMapper functionMapper=null;
 public String[] getDependants() { return dependants; } 
  public String getVersionInformation() { return classVersion; }
  public boolean isDebugClassFile() { return debugClassFile; }
  /**
   * Reads a request parameter through the ServGetParams object stored in the session as
   * s_svGetParams. That attribute must exist before the first call, or the cast result is null and
   * the call throws. _jspService creates it before its first parameter read.
   */
  private static String
    getParameter(PageContext pageCon,String param)
  {
    return (
      (com.bravoria.reqweb.webclasses.ServGetParams)(

        ((com.bravoria.reqweb.webclasses.ServGetParams)

          pageCon.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE))

      ) ).getParameter(pageCon,param) ;








  }

  /**
   * Uses the same session lookup as getParameter, but returns the array of values from the
   * delegate, for parameters that can appear more than once.
   */
  private static String[]
    getParameterValues(PageContext pageCon,String param)
  {
    return (
      (com.bravoria.reqweb.webclasses.ServGetParams)(

        ((com.bravoria.reqweb.webclasses.ServGetParams)

          pageCon.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE))

      ) ).getParameterValues(pageCon,param) ;








  }
    
	/**
	 * Fixed fragments of line breaks, spaces and tabs, written between the code blocks; this is
	 * all the literal text the page sends.
	 */
	private static final char[] _jsp_string0;
	static {
		_jsp_string0 = "\r\n".toCharArray();
	}
	private static final char[] _jsp_string1;
	static {
		_jsp_string1 = "\r\n\r\n".toCharArray();
	}
	private static final char[] _jsp_string2;
	static {
		_jsp_string2 = "\r\n\t\t\r\n".toCharArray();
	}
	private static final char[] _jsp_string3;
	static {
		_jsp_string3 = " \r\n".toCharArray();
	}
	private static final char[] _jsp_string4;
	static {
		_jsp_string4 = "\r\n\r\n\r\n".toCharArray();
	}
	private static final char[] _jsp_string5;
	static {
		_jsp_string5 = " \r\n\r\n".toCharArray();
	}
  //-----------------------------------------------------------
  private void saveCreateProjInfoInSession(PageContext pageCon,HttpSession oJSPSession,
                                           BeanCreateProj bnCreateProj)
  {
    // Copies the five raw form fields into the session-scoped bean so they outlive this request
    // after a failed check. Values are stored untrimmed and may be null when the form omitted
    // them.
    bnCreateProj.setProjName(getParameter(pageCon,"ProjName"));
    bnCreateProj.setProjDesc(getParameter(pageCon,"ProjDesc"));
    bnCreateProj.setProjDBType(getParameter(pageCon,"lstDBTypes"));
    bnCreateProj.setProjDir(getParameter(pageCon,"ProjFileDir"));
    bnCreateProj.setProjTemplate(getParameter(pageCon,"lstTemplates"));
  }
  //----------------------------------------------------------------------
  static private void revertCreateProj(String a_sProjFullPath)
  {
    // Deletes the file at the given path if it exists. File.delete removes a directory only when
    // it is empty, and its boolean result is ignored, so a delete that fails goes unnoticed.
    File oProjFile = new File(a_sProjFullPath);

    if ((oProjFile != null) && (oProjFile.exists()))
    {
      oProjFile.delete();
    }
  }


  /**
   * Any Throwable from the body reaches the outer catch at the end, and the finally block always
   * returns the page context to the factory, even after the many early returns.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws java.io.IOException, ServletException
 {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out     = null;
    Object page = this;
    JspWriter _jspx_out = null;
  try {
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // Arguments after the response: no error page, the page joins a session, an 8192-character
    // output buffer, and auto-flush when that buffer fills.
    pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
    application = pageContext.getServletContext();
    pageContext.getServletConfig();
    session = pageContext.getSession();
    out     = pageContext.getOut();
    _jspx_out = out;


    out.write(_jsp_string0, 0, _jsp_string0.length);

  	// Replaces the plain content type set above with one that declares UTF-8, so the client
  	// decodes the page text correctly.
  	response.setContentType("text/html;charset=UTF-8");

  	// Must run before any parameter is read, because the servlet API fixes the request encoding at
  	// the first parameter access. The first getParameter call comes later.
  	request.setCharacterEncoding("UTF-8");

  	String userAgent = request.getHeader("USER-AGENT");

  	if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1))
  	{
  		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");// HTTP 1.1
  		response.setHeader("Pragma", "no-cache"); // HTTP 1.0
  		response.setDateHeader ("Expires", 0); // Proxies
  	}
  	else  // other then Internet Explorer (Netscape, Firefox, Opera, Konquerer, Safari ...)
  	{
  		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");// HTTP 1.1
  		response.setHeader("Pragma", "no-cache"); // HTTP 1.0
  		response.setDateHeader ("Expires", 0); // Proxies
  	}



out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);


out.write(_jsp_string1, 0, _jsp_string1.length);
out.write(_jsp_string0, 0, _jsp_string0.length);


BeanApplication bnApplication = null;
// Finds or creates an application-scope object while holding a lock on the servlet context, so two
// first requests at once cannot each store a different instance. The same pattern repeats below,
// locking the session for session scope and the page context for page scope.
synchronized (application)
 {
  bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
  if (bnApplication == null) {
      bnApplication= new com.bravoria.reqweb.webclasses.BeanApplication() ;




      pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanResource bnResource = null;
synchronized (application)
 {
  bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
  if (bnResource == null) {
      bnResource= new com.bravoria.reqweb.webclasses.BeanResource() ;




      pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanTrace bnTrace = null;
// Page-scope attributes do not outlive the request and nothing sets p_bnTrace earlier in this
// page, so this block always creates a new trace bean.
synchronized (pageContext)
 {
  bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
  if (bnTrace == null) {
      bnTrace= new com.bravoria.reqweb.webclasses.BeanTrace() ;




      pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanHTMLUtils bnHTMLUtils = null;
synchronized (session)
 {
  bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
  if (bnHTMLUtils == null) {
      bnHTMLUtils= new com.bravoria.reqweb.webclasses.BeanHTMLUtils() ;




      pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServRedir svRedir = null;
synchronized (pageContext)
 {
  svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
  if (svRedir == null) {
      svRedir= new com.bravoria.reqweb.webclasses.ServRedir() ;




      pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServRefresh svRefresh = null;
synchronized (session)
 {
  svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
  if (svRefresh == null) {
      svRefresh= new com.bravoria.reqweb.webclasses.ServRefresh() ;




      pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServSession svSession = null;
synchronized (session)
 {
  svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
  if (svSession == null) {
      svSession= new com.bravoria.reqweb.webclasses.ServSession() ;




      pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServGetParams svGetParams = null;
synchronized (session)
 {
  svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
  if (svGetParams == null) {
      svGetParams= new com.bravoria.reqweb.webclasses.ServGetParams() ;




      pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServTabbedReqProps svTabbedReqProps = null;
synchronized (pageContext)
 {
  // Stored in page scope despite its name, so a new instance is made on every request.
  svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
  if (svTabbedReqProps == null) {
      svTabbedReqProps= new com.bravoria.reqweb.webclasses.ServTabbedReqProps() ;




      pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServLocation svLocation = null;
synchronized (pageContext)
 {
  svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
  if (svLocation == null) {
      svLocation= new com.bravoria.reqweb.webclasses.ServLocation() ;




      pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanMainFrame bnMainFrame = null;
synchronized (session)
 {
  bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
  if (bnMainFrame == null) {
      bnMainFrame= new com.bravoria.reqweb.webclasses.BeanMainFrame() ;




      pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServCookies svCookies  = null;
synchronized (session)
 {
  // Stored in session scope despite its name, so one instance serves all of a user's requests.
  svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
  if (svCookies == null) {
      svCookies= new com.bravoria.reqweb.webclasses.ServCookies() ;


      pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
  }
 }


out.write(_jsp_string1, 0, _jsp_string1.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string2, 0, _jsp_string2.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string3, 0, _jsp_string3.length);


out.write(_jsp_string1, 0, _jsp_string1.length);
out.write(_jsp_string0, 0, _jsp_string0.length);


out.write(_jsp_string1, 0, _jsp_string1.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanHelp bnHelp = null;
synchronized (application)
 {
  bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
  if (bnHelp == null) {
      bnHelp= new com.bravoria.reqweb.webclasses.BeanHelp() ;




      pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);

    // bnResource is only initialized further down, so on the very first request for the
    // application help may stay uninitialized; the trace below records that. Later requests retry,
    // because this check runs every time.
    if ( !bnHelp.getInitialized() )
      {
        bnHelp.initialize(bnResource);
      }
    if ( !bnHelp.getInitialized() )
      {
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
    bnHelp.setServletContext( application );
    bnHelp.setShowTraces( bnTrace.getShowTraces() );


out.write(_jsp_string1, 0, _jsp_string1.length);
out.write(_jsp_string0, 0, _jsp_string0.length);


    // Session-scope beans are reused across requests, so the current context and session are bound
    // again on each pass.
    bnHTMLUtils.setServletContext( application );
    bnHTMLUtils.setSession( session );
    bnTrace.setServletContext( application );
    bnTrace.setSession( session );
    bnMainFrame.setServletContext( application );
    bnMainFrame.setSession( session );



    // Reads the trace switch from the session first, then from the request. Storing null removes a
    // session attribute under the servlet API, so until some request carries a log parameter, each
    // request reads it again.
    String debug = (String)session.getAttribute("log");
    if (debug == null)
    {
      debug = getParameter(pageContext,"log");
      session.setAttribute("log", debug);
    }
    if (debug != null)
    {
      try {
        // Values above zero turn traces on: "1" gives true, "0" or "-2" give false. A value that
        // is not a number is ignored, and the trace bean keeps its own setting.
        bnTrace.setShowTraces(0<Integer.parseInt(debug));
      } catch (Exception e) {}
    }
    // Copies the single trace flag into every helper, so one log setting controls all their trace
    // output.
    bnApplication.setShowTraces( bnTrace.getShowTraces() );
    bnResource.setShowTraces( bnTrace.getShowTraces() );
    svLocation.setShowTraces( bnTrace.getShowTraces() );
    svRedir.setShowTraces( bnTrace.getShowTraces() );
    bnHTMLUtils.setShowTraces( bnTrace.getShowTraces() );
    svRefresh.setShowTraces( bnTrace.getShowTraces() );
    svSession.setShowTraces( bnTrace.getShowTraces() );
    svGetParams.setShowTraces( bnTrace.getShowTraces() );
    svTabbedReqProps.setShowTraces( bnTrace.getShowTraces() );
    bnMainFrame.setShowTraces( bnTrace.getShowTraces() );
    // The first use initializes the object with this request's page context. Later uses keep the
    // object but swap in the current page context, because the earlier one was released when its
    // request ended. The same split repeats for the other helpers below.
    if ( !svRedir.getInitialized() )
    {
      bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
      svRedir.initialize(pageContext);
    }
    else
    {
      svRedir.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
// Prints whatever trace text the beans return into the page; this pair repeats after each setup
// step.
out.print(     bnTrace.outputTraces() );
out.print(     svRedir.outputTraces() );
    // The application bean is set up once for the whole web application, from config.txt under
    // WEB-INF/classes of the deployed folder.
    if ( !bnApplication.getInitialized() )
    {
      bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
      // Example: a real path of /srv/app gets a separator added and becomes
      // /srv/app/WEB-INF/classes/config.txt.
      String sConfigPath = pageContext.getServletContext().getRealPath("/");
      if (!sConfigPath.endsWith(File.separator))
        sConfigPath += File.separator;
      sConfigPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
      bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);

      File oConfig = new File(sConfigPath);
      // A missing or unreadable config file ends the request at this point, with an error aimed at
      // Login_Page.jsp.
      if ((!oConfig.exists()) || (!oConfig.canRead()))
      {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath );
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath , "Login_Page.jsp" );
out.print(     bnTrace.outputTraces() );
out.print(     svRedir.outputTraces() );
          return;
      }
      // An exception during initialization is only traced. The request continues, and the next
      // request tries again if getInitialized still reports false.
      try
      {
        bnApplication.setServletContext( application );
        bnApplication.initialize( sConfigPath );
        bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
      }
      catch (Exception initExcep) {
        bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + initExcep);
      }
    }
out.print(     bnTrace.outputTraces() );
out.print(     bnApplication.outputTraces() );
    // The resource bean's locale comes from the language and country in the application bean, so
    // it must be initialized after the application bean.
    if ( !bnResource.getInitialized() )
    {
      bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
      try
      {
        bnResource.setServletContext( application );
        bnResource.initialize( new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ) );
      }
      catch (Exception initExcep) {
        bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + initExcep);
      }
    }
out.print(    bnTrace.outputTraces() );
out.print(    bnResource.outputTraces() );
    if ( !svRefresh.getInitialized() )
    {
      bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
      svRefresh.initialize(pageContext);
    }
    else
    {
      svRefresh.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
out.print(     bnTrace.outputTraces() );
out.print(     svRefresh.outputTraces() );
    if ( !svSession.getInitialized() )
    {
      bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
      svSession.initialize(pageContext);
    }
    else
    {
      svSession.setPageContext(pageContext);
      bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
out.print(     bnTrace.outputTraces() );
out.print(     svSession.outputTraces() );
    // Context and session were bound above, so they are set again here only as part of the first
    // initialization.
    if ( !bnHTMLUtils.getInitialized() )
    {
     bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      bnHTMLUtils.setServletContext( application );
      bnHTMLUtils.setSession( session );
      bnHTMLUtils.initialize();
    }
out.print(     bnTrace.outputTraces() );
out.print(     bnHTMLUtils.outputTraces() );
    if ( !svLocation.getInitialized() )
    {
      svLocation.initialize(pageContext);
    }
    else
    {
      svLocation.setPageContext(pageContext);
    }
    if ( !svGetParams.getInitialized() )
    {
      svGetParams.initialize(pageContext);
    }
    else
    {
      svGetParams.setPageContext(pageContext);
    }
    if ( !svTabbedReqProps.getInitialized() )
    {
      svTabbedReqProps.initialize(pageContext);
    }
    else
    {
      svTabbedReqProps.setPageContext(pageContext);
    }
    // On the first request the main frame bean is initialized; on every later request in the
    // session, the content frame is processed from the request and the help bean instead.
    if ( !bnMainFrame.getInitialized() )
    {
      bnMainFrame.initialize();
    }
    else
    {
      bnMainFrame.processContentFrame(request,bnHelp);
    }
    if (!svCookies.getInitialized()) {
      svCookies.initialize(pageContext);
    }
    else {
      svCookies.setPageContext(pageContext);
    }
    // The trace flag is copied to the cookie helper only after its setup, unlike the helpers
    // above.
    svCookies.setShowTraces( bnTrace.getShowTraces() );
out.print(     bnTrace.outputTraces() );
out.print(     svLocation.outputTraces() );
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string1, 0, _jsp_string1.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
// The pool manager is stored at application scope, so all users draw RPX instances from one pool.
RPXPoolManager bnRPXPoolMgr = null;
synchronized (application)
 {
  bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
  if (bnRPXPoolMgr == null) {
      bnRPXPoolMgr= new com.bravoria.reqpro.rpx.RPXPoolManager() ;




      pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServProject svProj = null;
synchronized (session)
 {
  svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
  if (svProj == null) {
      svProj= new com.bravoria.reqweb.webclasses.ServProject() ;




      pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServUser svUser = null;
synchronized (session)
 {
  svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
  if (svUser == null) {
      svUser= new com.bravoria.reqweb.webclasses.ServUser() ;




      pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
ServPkgExplorer svPkgExplorer = null;
synchronized (session)
 {
  svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
  if (svPkgExplorer == null) {
      svPkgExplorer= new com.bravoria.reqweb.webclasses.ServPkgExplorer() ;


      pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
  }
 }



out.write(_jsp_string4, 0, _jsp_string4.length);

    bnApplication.getRPXUserID().trim();
    bnApplication.getRPXDomain().trim();
    bnApplication.getRPXServerName().trim();
    bnApplication.getRPXPassword().trim();

    int  a_iErrCode    = 0;
    svProj.setShowTraces( bnTrace.getShowTraces() );
    svUser.setShowTraces( bnTrace.getShowTraces() );
    svPkgExplorer.setShowTraces( bnTrace.getShowTraces() );
    // Defaults to "1", but any value other than "1" or "2", or an exception while reading it,
    // shows the same two-part error and stops the request.
    String sInstallType = "1";
    try
    {
      sInstallType = bnApplication.getRPXInstallType().trim();
      bnTrace.trace("SvcRPXObjects: install type: " + sInstallType );
      if ( ! ( sInstallType.equals( "1" ) || sInstallType.equals( "2" ) ) )
      {
        throw (new IllegalStateException());
      }
    }
    catch (Exception e_installtype)
    {
      // The message joins two resource strings. The empty target leaves the choice of follow-up
      // page to svRedir.
      svRedir.showError(bnResource.resStr( 85500 )+ bnResource.resStr( 85303 ), "");
out.print(    svRedir.outputTraces() );
out.print(    bnTrace.outputTraces() );
      return;
    }
    out.print( bnTrace.outputTraces() );
    // Each of the three session servlets is initialized or rebound. If one still reports
    // uninitialized, the request stops with only a trace and no error page.
    ServReqWebServlet[] a_aoServlets = { svProj, svUser, svPkgExplorer };
    for (int i = 0; i < a_aoServlets.length; i++) {
      ServReqWebServlet oServlet = a_aoServlets[i];

      if ( !oServlet.getInitialized() )
      {
        bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
        oServlet.initialize(pageContext);
      }
      else
      {
        oServlet.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
      }
  out.print(   bnTrace.outputTraces() );
  out.print(   oServlet.outputTraces() );
      if (!oServlet.getInitialized())
      {
        bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
        return;
      }
    }

  // True when the request has an OnlineDocRequest parameter; a cookie can also set it below.
  boolean onlineDocRequest = getParameter(pageContext,"OnlineDocRequest") != null;
  try
  {
    String sServletPath = request.getServletPath();
    // Drops the leading slash: "/ProjCreate_Ctl.jsp" becomes "ProjCreate_Ctl.jsp", which is then
    // tested for the login controller name.
    String sSaveFile = sServletPath.substring(1, sServletPath.length());
    if (sSaveFile.indexOf("Login_Ctl.jsp") == -1)
    {
      // The JSESSIONID cookie is stored once per session, and never while handling Login_Ctl.jsp.
      if (session.getAttribute("s_oJSESSIONID") == null)
      {
        session.setAttribute("s_oJSESSIONID",svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
      }
    }

    try {
      // A cookie value of "true", in any letter case, also sets the flag. Any exception here
      // leaves the flag as it was.
      onlineDocRequest = onlineDocRequest || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
    }
    catch(Exception e){}

    // Stored as a page attribute, so it is visible only for the rest of this request.
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), PageContext.PAGE_SCOPE);
  }
  catch (Exception e_getcookies)
  {
     bnTrace.trace( "JSESSIONID cookie is not set" +e_getcookies);
  }
  
  
  


out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string0, 0, _jsp_string0.length);
out.write(_jsp_string1, 0, _jsp_string1.length);
BeanCreateProj bnCreateProj = null;
synchronized (session)
 {
  // Session scope lets the fields saved after a failed check stay in place for the form page on
  // the user's next request.
  bnCreateProj = (BeanCreateProj)pageContext.getAttribute("p_bnCreateProj", PageContext.SESSION_SCOPE);
  if (bnCreateProj == null) {
      bnCreateProj= new com.bravoria.reqweb.webclasses.BeanCreateProj() ;




      pageContext.setAttribute("p_bnCreateProj", bnCreateProj, PageContext.SESSION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanUtil bnUtil = null;
synchronized (pageContext)
 {
  bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
  if (bnUtil == null) {
      bnUtil= new com.bravoria.reqweb.webclasses.BeanUtil() ;




      pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanLicense bnLicense = null;
synchronized (application)
 {
  // License and login beans live at application scope and are shared by all sessions.
  bnLicense = (BeanLicense)pageContext.getAttribute("p_bnLicense", PageContext.APPLICATION_SCOPE);
  if (bnLicense == null) {
      bnLicense= new com.bravoria.reqweb.webclasses.BeanLicense() ;




      pageContext.setAttribute("p_bnLicense", bnLicense, PageContext.APPLICATION_SCOPE);
  }
 }
out.write(_jsp_string0, 0, _jsp_string0.length);
BeanLogin bnLogin = null;
synchronized (application)
 {
  bnLogin = (BeanLogin)pageContext.getAttribute("p_bnLogin", PageContext.APPLICATION_SCOPE);
  if (bnLogin == null) {
      bnLogin= new com.bravoria.reqweb.webclasses.BeanLogin() ;




      pageContext.setAttribute("p_bnLogin", bnLogin, PageContext.APPLICATION_SCOPE);
  }
 }


out.write(_jsp_string5, 0, _jsp_string5.length);
out.write(_jsp_string0, 0, _jsp_string0.length);



     // Stops before any pool instance is taken, so there is nothing to return to the pool on this
     // path.
     if( bnApplication.getDisableCreateProjFeat() ) {
      bnTrace.trace("Administrator has disabled the create project feature, show the error message: ");
      bnTrace.outputTraces();
      svRedir.showError( bnResource.resStr( 23050 ), "");
      return;
     }
out.write(_jsp_string0, 0, _jsp_string0.length);

      boolean a_bEPDataBase = false;
      // From here on, each return path and each Exception first hands the instance back through
      // releaseRPXInstance, tagged with this page's name. A new early return must do the same.
      RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool();
      RPXInstance oRPXInstance = oRPXPool.getRPX("ProjCreate_Ctl.jsp");
      synchronized(pageContext)
      {
        pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
        // Also published as page attributes, so code running later in this request can reach the
        // same pool and instance.
        pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
      }
out.write(_jsp_string0, 0, _jsp_string0.length);

      try
      {

out.write(_jsp_string0, 0, _jsp_string0.length);

      // Success goes to the login page; failed checks send the user back to the form page.
      String      a_sFormTarget = "Login_Page.jsp";
      String      a_sPageObject = "ProjCreate_Page.jsp";
      String      a_sDBType     = null;
      String      a_sDSN        = null;
      String      a_sHiddenDSN  = null;
      String      a_sSCHEMA     = null;
      String      a_sDBUser     = null;
      String      a_sDBUserPWD  = null;
      String      a_sTemplate   = null;
      String      a_sProjName   = null;
      String      a_sProjDesc   = null;
      String      a_sProjFileDir= null;
      String      a_sProjFullPath = null;

      //------------------------------------------------------------
      bnTrace.trace("Trying to get the " );
      bnTrace.outputTraces();
      int     iMaxTimes = 1;
          // Used below only for the trusted-authentication check on the DSN.
          RqWebCreateProjApp objCreProj   = svProj.getCreateProjApp(oRPXInstance,pageContext) ;

          // Checks run in a fixed order: type, DSN, schema, user, password, template, name,
          // characters, folder. Each failure traces, returns the instance, saves the form fields
          // and shows one resource message.
          a_sDBType  = getParameter(pageContext,"lstDBTypes");
          if((a_sDBType == null) || (a_sDBType.trim().length() == 0))
          {
           bnTrace.trace("Database type is not selected");
           bnTrace.outputTraces();
           saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
           bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
           svRedir.showError( bnResource.resStr( 23122 ), a_sPageObject );
          return;

          }
          bnTrace.trace("DB Type is " + a_sDBType);
          bnTrace.outputTraces();

               //   Check whether the DB type is enterprise database, that is DB2, Oracle, SQL Server
          if (a_sDBType != null && a_sDBType.length() > 0 && a_sDBType.indexOf("Access") <= 0)
            a_bEPDataBase = true;
          bnTrace.trace("a_bEPDataBase is " + a_bEPDataBase);
          bnTrace.outputTraces();

          //   Get the DSN for enterprise database
          a_sDSN = getParameter(pageContext,"DSN");
          if (a_sDSN == null)
            a_sDSN = getParameter(pageContext,"hiddenDSN");

          if(a_bEPDataBase && ((a_sDSN == null || a_sDSN.trim().length() == 0)))
          {
            bnTrace.trace("DSN is not selected or DB2 ALIAS is not entered");
            bnTrace.outputTraces();
            saveCreateProjInfoInSession(pageContext,session,bnCreateProj);

            String sTemp = "";
            String sErrorMsg;
            // The message depends on whether the type name contains the marker tested here; the
            // same marker makes a schema required below.
            if (a_sDBType.indexOf("DB2") >= 0)
            {
              sErrorMsg = bnResource.resStr( 23126 );
            }
            else
            {
              sErrorMsg = bnResource.resStr( 23124 );
            }
            bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
            svRedir.showError( sErrorMsg, a_sPageObject );
            return;
          }
            bnTrace.trace("a_sDSN is " + a_sDSN);
            bnTrace.outputTraces();

            //  Get the Schema in case of DB2 enterprise database
            a_sSCHEMA = getParameter(pageContext,"SCHEMA");
            if(a_bEPDataBase && (a_sDBType.indexOf("DB2") >= 0) && ((a_sSCHEMA == null || a_sSCHEMA.trim().length() == 0)))
            {
              bnTrace.trace("Database schema is blank");
              bnTrace.outputTraces();
              bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
              saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
              svRedir.showError( bnResource.resStr( 23128 ), a_sPageObject );
              return;
            }
            if(a_sSCHEMA == null)
              a_sSCHEMA = "";
            bnTrace.trace("a_sSchema is " + a_sSCHEMA);
            bnTrace.outputTraces();

            boolean  bIsTrustedAuthenticated = false;
            // A SQL Server DSN may use trusted authentication, in which case no user or password is needed
            if (a_sDBType.indexOf("SQL Server") >= 0)
            {
              bIsTrustedAuthenticated = bnCreateProj.isSQLServDSNTrustedAuthenticated(objCreProj, a_sDSN);
            }

            // Required for enterprise types unless the DSN is trusted-authenticated. Blank means
            // null, empty or whitespace only.
            a_sDBUser  = getParameter(pageContext,"DBUserID");
            if(a_bEPDataBase && !bIsTrustedAuthenticated && (a_sDBUser == null || a_sDBUser.trim().length() == 0))
            {
              bnTrace.trace("Database user is blank");
              bnTrace.outputTraces();
              bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
              saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
              svRedir.showError( bnResource.resStr( 23130 ), a_sPageObject );
              return;
            }
            bnTrace.trace("a_sDBUser is " + a_sDBUser);
            bnTrace.outputTraces();

            // Same rule as the user ID. The value is not trimmed and is passed on as typed.
            a_sDBUserPWD = getParameter(pageContext,"DBUserPWD");
            if(a_bEPDataBase && !bIsTrustedAuthenticated && (a_sDBUserPWD == null || a_sDBUserPWD.trim().length() == 0))
            {
              bnTrace.trace("Database user password is empty");
              bnTrace.outputTraces();
              bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
              saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
              svRedir.showError( bnResource.resStr( 23132 ), a_sPageObject );
              return;
            }
            // Traces only a mask, so the password never appears in trace output.
            bnTrace.trace("a_sDBUserPWD is " + (a_sDBUserPWD == null ? null : "********"));
            bnTrace.outputTraces();

            a_sTemplate  = getParameter(pageContext,"lstTemplates");

            if((a_sTemplate == null) || (a_sTemplate.trim().length() == 0))
              {
                bnTrace.trace("Template is not selected");
                bnTrace.outputTraces();
                bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
                saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                svRedir.showError( bnResource.resStr( 23134 ), a_sPageObject );
                return;
              }
            bnTrace.trace("a_sTemplate is " + a_sTemplate);
            bnTrace.outputTraces();

            String sTmpProjName = getParameter(pageContext,"ProjName");
            // A missing name becomes "" and is rejected below. Surrounding spaces are removed
            // before the name is used in paths.
            a_sProjName  = (  sTmpProjName == null? "": sTmpProjName.trim() );

            if(a_sProjName.length() == 0)
              {
                bnTrace.trace("Project name is empty");
                bnTrace.outputTraces();
                bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
                saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                svRedir.showError( bnResource.resStr( 23120 ), a_sPageObject );
                return;
              }
            bnTrace.trace("a_sProjName is " + a_sProjName);
            bnTrace.outputTraces();

            // The description is optional; null becomes "" and the text is not trimmed.
            a_sProjDesc   = getParameter(pageContext,"ProjDesc");
            if ( a_sProjDesc == null )
                a_sProjDesc = "";
            // Invalid Chars for project name
            String a_sInvalidChars = "\\,/,:,*,?,\",<,>,|";
            // The readable list shown to the user in the error message.
            String a_sInvalidCharsErr = "\\ / : * ? \" < > |";
            // The delimiter string contains every character listed, commas included, and
            // returnDelims is true. For example "a:b" splits into "a", ":" and "b", three tokens,
            // while "Plan" stays one token.
            StringTokenizer oTokens = new StringTokenizer(a_sProjName,a_sInvalidChars,true);
            bnTrace.trace("No of tokens in invalid project characters tokens are" + oTokens.countTokens());
            bnTrace.outputTraces();
            // More than one token means the name has at least one delimiter next to other text, so
            // it is rejected.
            if(oTokens.countTokens()>1)
              {
                bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
                saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                svRedir.showError( bnResource.resStr( 23119 )+ "<BR>" + a_sInvalidCharsErr, a_sPageObject );
                return;
              }

            // The folder field only needs to be non-blank here; it is trimmed just below.
            a_sProjFileDir   = getParameter(pageContext,"ProjFileDir");
            if((a_sProjFileDir == null) || (a_sProjFileDir.trim().length() == 0))
              {
                bnTrace.trace("Project file directory is empty");
                bnTrace.outputTraces();
                bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
                saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                svRedir.showError( bnResource.resStr( 23136 ), a_sPageObject );
                return;
              }
            //  Check whether the project file directory is valid (i.e. can be accessed) and can be created
            bnTrace.trace("Check whether the directory is valid and can write to it");
            bnTrace.outputTraces();
            a_sProjFileDir = a_sProjFileDir.trim();
            File  oProjFileDir = new File(a_sProjFileDir);
            //  First, check whether the directory is UNC
            String  a_sPathSeparator = File.separator + File.separator;
            // The folder must begin with two separators: with a backslash separator, \\srv\share\p
            // passes and C:\p is rejected.
            if (a_sProjFileDir.startsWith(a_sPathSeparator) != true)
            {
              bnTrace.trace("Project file directory is not a UNC path");
              bnTrace.outputTraces();
              bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
              saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
              svRedir.showError( bnResource.resStr( 23137 ), a_sPageObject );
              return;
            }

            //  Second, check whether the directory folder exists
            if (oProjFileDir.exists() != true)
            {
              // Directory doesn't exist. Check and create it
              bnTrace.trace("Directory does not exist, checking for the create dirs check box");
              bnTrace.outputTraces();
              // When the folder is missing, the loop below walks up from it to the nearest
              // existing ancestor, and mkdirs then creates every missing level below that
              // ancestor.
              boolean a_bPathExists = false ;
              /*
               * Work on a copy of the path; if it ends with a path separator, drop it
               */
              String a_sParentDir = a_sProjFileDir;
              // Removes one trailing separator: \\srv\proj\ becomes \\srv\proj before the walk.
              if(a_sProjFileDir.endsWith(File.separator))
              {
                a_sParentDir = a_sProjFileDir.substring(0, a_sProjFileDir.lastIndexOf(File.separator));
              }
              /*
               * Check whether the given path is an UNC path
               */
              int iIdx =0;
              boolean    onlyHostNameSpecified    = false;
              // Always true on this path, because the UNC check already required a leading
              // separator pair.
              if(a_sParentDir.startsWith(File.separator))
               {
                 onlyHostNameSpecified = true;
                 bnTrace.trace("Looks like path is a UNC path");
              }
              //  Walk up the parent folders until an existing one is found
              while(!a_bPathExists)
              {

                // Example with \\srv\share\a\b where a is missing: the first pass cuts to
                // \\srv\share\a, which does not exist; the second cuts to \\srv\share, which
                // exists, so the loop ends there.
                int a_iEndIdx = a_sParentDir.lastIndexOf(File.separator);
                bnTrace.trace("in while loop, path is " + a_sParentDir + " last index of " + File.separator + " is" + a_iEndIdx);
                if ( a_iEndIdx <= 0 )
                { // We are at the end of the line, since there is no separator left. Yet we still couldn't find the path. Or we've found the path in the last step.
                  a_bPathExists = true;
                  break;
                }
                bnTrace.trace("Project dir before substring " + a_sParentDir);
                a_sParentDir = a_sParentDir.substring(0, a_iEndIdx);
                bnTrace.trace("Project dir after substring " + a_sParentDir);
                a_bPathExists = new File(a_sParentDir).exists();
                iIdx = a_sParentDir.lastIndexOf(File.separator);
                bnTrace.outputTraces();
                // Stops when only the host is left. For \\srv the last separator sits at index 1,
                // so the walk never tests above the host name.
                if((onlyHostNameSpecified &&(iIdx == 1)) || (iIdx <= 0))
                 {
                   bnTrace.trace("Looks like dir is not valid, the last index of path sep" + iIdx);
                   a_bPathExists = true;
                   break;
                 }
                bnTrace.outputTraces();
              }
              // If the walk ended on a folder that does not exist, for example a bare host, the
              // path is reported as invalid.
              File oParentDir = new File(a_sParentDir);
              if(!oParentDir.exists())
                {
                 bnTrace.trace("Directory path is invalid");
                 bnTrace.outputTraces();
                 bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
                 saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                 svRedir.showError( bnResource.resStr( 23138 ), a_sPageObject );
                 return;
                }
              else
              {
                bnTrace.trace(" can write to dir" + oParentDir.canWrite() );
                //  The path exists; create the directories up until the project file dir
                bnTrace.trace("Create the directories");
                bnTrace.outputTraces();
                // mkdirs creates the target folder and all missing folders between it and the
                // existing ancestor, and returns false if any of them cannot be made.
                if(oProjFileDir.mkdirs() == false)
                  {
                    bnTrace.trace("Couldn't create the directories");
                    bnTrace.outputTraces();
                    bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
                    saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                    svRedir.showError( bnResource.resStr( 23140 ),a_sPageObject );
                    return;
                  }
              }

            }    //  The path does not exist
                bnTrace.outputTraces();
                // Example: folder \\srv\p and name Plan give \\srv\p\Plan. A trailing separator on
                // the folder avoids doubling it.
                a_sProjFullPath = "";
                if(a_sProjFileDir.endsWith(File.separator))
                  a_sProjFullPath = a_sProjFileDir + a_sProjName;
                else
                  a_sProjFullPath = a_sProjFileDir + File.separator + a_sProjName;

                bnTrace.trace("Project full path is " + a_sProjFullPath);
                // A project counts as already present when \\srv\p\Plan\Plan.rqs exists. For that
                // example, this is the file that is checked.
                File  oCheckFile = new File(a_sProjFullPath + File.separator + a_sProjName + ".rqs");

                if(oCheckFile.exists())
                {
                  bnTrace.trace("Requisite project already exists in the location");
                  bnTrace.outputTraces();
                  bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
                  saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                  svRedir.showError( bnResource.resStr( 23142 ),a_sPageObject );
                  return;
                }
                //  else proceed to the next step
                bnTrace.trace("Trying to create the project " );
                bnTrace.outputTraces();
                a_iErrCode = 0;
          Application  oApplication = oRPXInstance.getBeanRPX().getRPXApplication();

          try
            {
              bnTrace.trace("Trying to create the project in RqWebCreateProj.dll");
              bnTrace.outputTraces();
              // Type code 1 takes the branch with no credentials. Any other code passes user,
              // password, schema and DSN.
              int iDBTypeCode = bnCreateProj.getDBTypeFromName(a_sDBType);
              if(iDBTypeCode != 1)
              {
                  bnTrace.trace("***Calling the create proj for DB2, Oracle or SQL Server, enterprise databases");
                  bnTrace.trace("*** The params are " +
                  "a_sDBType, a_sProjName, a_sProjRQSPath, a_sProjDesc, " + a_sDBType + ", " + a_sProjName + ", " + a_sProjFullPath + ", " + a_sProjDesc );
                  bnTrace.trace("*** The params are " +
                  "a_sTemplate , a_sDSN, a_sDBUser, a_sDBUserPWD " + a_sTemplate + ", " + a_sDSN + ", " + a_sDBUser + ", " + (a_sDBUserPWD == null ? null : "********") );
                  // Code 7 passes the DSN in the tenth argument and null in the ninth; the other
                  // enterprise codes do the reverse.
                  if( iDBTypeCode == 7 )
                     oApplication.CreateProject(a_sProjFullPath,a_sProjName, a_sProjDesc,a_sTemplate,iDBTypeCode,a_sDBUser,a_sDBUserPWD,a_sSCHEMA,null,a_sDSN,true);
                  else
                     oApplication.CreateProject(a_sProjFullPath,a_sProjName, a_sProjDesc,a_sTemplate,iDBTypeCode,a_sDBUser,a_sDBUserPWD,a_sSCHEMA,a_sDSN,null,true);

              }
              else
              {
                bnTrace.trace("***Calling the create proj for access db");
                bnTrace.trace("*** The params are " +
                "a_sDBType, a_sProjName, a_sProjRQSPath, a_sProjDesc, a_sTemplate " + a_sDBType + ", " + a_sProjName + ", " + a_sProjFullPath + ", " + a_sProjDesc + ", " + a_sTemplate );
                // For code 1, all the database connection arguments are null.
                oApplication.CreateProject(a_sProjFullPath,a_sProjName,a_sProjDesc,a_sTemplate,iDBTypeCode,null,null,null,null,null,true);
              }
            }  // try
             catch (Exception e_crt)
             {
                bnTrace.trace("Exception occurred while creating the new project" + e_crt);
                bnTrace.outputTraces();
                bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
                saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                // The message, the exception message and its toString are joined with HTML line
                // breaks for the error page.
                svRedir.showError( bnResource.resStr( 23146 )+ "<br>"+ e_crt.getMessage() + "<br><br><br>"+e_crt.toString(),a_sPageObject );
                return;
             }
            try
            {
              bnTrace.trace("Adding new project to the catalog.txt");
              // Registers the new .rqs path in the catalog. Then the login bean reloads its list
              // from the catalog path, so the new project is offered on the login page.
              svProj.addCatalogEntry(pageContext,a_sProjFullPath + File.separator + a_sProjName + ".rqs");
              bnLogin.loadCatalogList(bnApplication.getBeanConfig().getRPXCatalogPath(pageContext.getServletContext()));
            }catch (Exception e_catalog)
             {
                bnTrace.trace("Exception occurred while creating the new project" + e_catalog);
                bnTrace.outputTraces();
                bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
                saveCreateProjInfoInSession(pageContext,session,bnCreateProj);
                // Unlike the earlier failures, this error points to the login page, because the
                // project already exists at this point.
                svRedir.showError( bnResource.resStr( 23148 )+ "<br>"+ e_catalog.getMessage() + "<br><br><br>"+e_catalog.toString(),a_sFormTarget );
                return;
             }
        if(a_iErrCode == 0)
        {
          // Returns the instance before the session is reset, so the redirect below happens with
          // no pooled instance still held.
          bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
          // reset the user's session state
          svSession.resetUserSession(session);
          bnCreateProj.reSet();
          bnTrace.outputTraces();
          // Sends the user to the login page with the new name URL-encoded in the txtProject
          // parameter.
          svRedir.reqWebReDir( a_sFormTarget + "?" + "txtProject" + "=" +bnHTMLUtils.getURLEncode(a_sProjName));
        }
        else
       {
          out.write(_jsp_string0, 0, _jsp_string0.length);
           bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,"ProjCreate_Ctl.jsp");
           bnLicense.checkInLicense("Unknown_" + session.getId());
        }
      }   //  try
      catch(Exception e)
      {
        // Returns the instance, then rethrows to the outer catch, which passes the exception to
        // the page's error handling.
        bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ProjCreate_Ctl.jsp");
        throw e;
      }
  } catch( Throwable e) {
    // A skip-page exception ends the request quietly, with no error handling. The platform
    // subclass prints its stack trace only when tracing is enabled.
    if( e instanceof SkipPageException) {
      if( e instanceof WsSkipPageException ) {
        ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
      }
      return;
    }
    // Discards buffered but unsent page text, so the error output does not mix with partial page
    // output.
    if (  out != null && out.getBufferSize() != 0) out.clearBuffer();
    if ( pageContext != null) pageContext.handlePageException(e);
  } finally {
	// Runs on every exit, including the early returns, and gives the page context back to the
	// factory.
	if ( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
  }
 }
}
