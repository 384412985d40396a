/*
 * Handles a request to delete a project document. When the session is logged in, it builds or
 * reuses the shared beans, attaches a pooled RPX instance to the session's project, deletes the
 * document held by the session once the user confirms, and redirects to the package that held it.
 * Each bean is looked up in application, session or page scope, created under a lock on that
 * scope's object if it is absent, and then re-bound to the current page context. The pooled RPX
 * instance is handed back on every return after it is taken, and on exceptions. When the session
 * is not logged in, the request is forwarded, or answered with a small script that sends the
 * browser to the login page; which of these happens is decided by matching the request URI and
 * query string.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.text.MessageFormat;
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
 * This REQWEB servlet deletes a document. The following parameters are used:
 *
 * DocKey: The document key of the document to be deleted
 * log (optional): If set to a positive integer, then traces will be shown
 *
 * 1. First, check to see if the user confirmed the deletion and, if not, go back to the same
 * document
 * 2. Delete the doc
 * 3. Redirect to the package page of the package of the deleted document
 */


public final class _DocDelete_5F_Ctl extends HttpJspBase implements JspClassInformation {

  /**
   * Paths of the pages whose code is merged into _jspService, each followed by ^-separated
   * modification stamps; getDependants hands this array to the container, which can use it to
   * notice when an included page changes.
   */
  private static String[] _jspx_dependants;


  public String[] getDependants() {
    return _jspx_dependants;
  }

  static {
    _jspx_dependants = new String[6];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  /**
   * Version label and debug flag reported through getVersionInformation and isDebugClassFile;
   * neither affects how a request is handled here.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");
  private static boolean _jspx_isDebugClassFile = false;

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /* Find out if this is a pop-up */
  private static boolean isPopup( HttpServletRequest request )
    {
      // Matches substrings anywhere in the request URI, not only in file names, so any path
      // containing "Browser" or "Popup", or one of the three control pages listed, counts as a
      // pop-up. For a session that is not logged in, a pop-up gets the script that sends its
      // opener window to the login page.
      String strUri = request.getRequestURI();

      return strUri.indexOf( "Browser" ) != -1 || strUri.indexOf( "Popup" ) != -1
          || strUri.indexOf( "ReqCreateFromAM_Ctl" ) != -1
          || strUri.indexOf( "ReqTabbedProp_Ctl" ) != -1
          || strUri.indexOf( "CQIntHandler_Ctl" ) != -1;
    }


  /* Find out if this is a menu page */
  private static boolean isMenu( HttpServletRequest request )
    {
      // indexOf is used rather than endsWith, so the substring may sit anywhere in the URI;
      // "/x/Tree_Menu.jsp" matches.
      String strUri = request.getRequestURI();
      return( strUri.indexOf( "_Menu.jsp" ) != -1 ); /* "_Menu.jsp" must end the file name of a menu page */
    }



  private static boolean isCtl( HttpServletRequest request )
    {
      // For this page's own URI, for example "/app/DocDelete_Ctl.jsp", this returns true. An
      // unauthenticated request that passes the other checks is therefore forwarded straight to
      // Login_Page.jsp instead of getting the script that records the requested page.
      String strUri = request.getRequestURI();
      return( strUri.indexOf( "_Ctl.jsp" ) != -1 ); /* "_Ctl.jsp" must end the file name of a control servlet */
    }



  private static boolean isPkgExplorerNonDisplay( HttpServletRequest request )
    {
      // Pages matching this are grouped with pop-ups when the session is not logged in, so they
      // get the opener-redirect script.
      String strUri = request.getRequestURI();
      /* <!> Literal. Must always match the name of the JSP page. */
      return( strUri.indexOf( "PackageExplorer_Page.jsp" ) != -1 );
    }


  private static boolean isNotValid( HttpServletRequest request )
    {
      // Also true when the query string contains "Export" anywhere, so an unauthenticated request
      // such as "DocDelete_Ctl.jsp?Mode=Export" takes the pop-up script path rather than the
      // forward to the login page. getQueryString is checked for null first because it returns
      // null when the URL has no query.
      String strUri = request.getRequestURI();
      /* <!> Literal("MainFrame.jsp") and Literal("Export"). Must always match the name of the JSP page and target. */
      return( strUri.indexOf( "MainFrame.jsp" ) != -1 ||
      (request.getQueryString() != null && request.getQueryString().indexOf( "Export" ) != -1) );
    }


  private static boolean isOnlineDocRequest( HttpServletRequest request )
    {
      try
        {
          // getCookies returns null when the request carries no cookies; the loop then throws and
          // the catch returns false, so a cookieless request is not an online-doc request. Only
          // the cookie name is compared; its value is ignored.
          Cookie[] cookies = request.getCookies();

          for( int i = 0; i < cookies.length; i++ )
            {
              Cookie cookie = cookies[i];

              if( cookies[i].getName().equals( "OnlineDocRequest" ) )
                return true;
            }

          return false;
        }
      catch( Exception e )
        {
          return false;
        }
    }


  private static String getParameter( PageContext pageContext, String sParamName )
    {
      // Reads through the ServGetParams held in session under "s_svGetParams", so it may only be
      // called after the logged-in branch has created and stored that bean; before then the lookup
      // yields null and the call throws.
      return( ( (ServGetParams)pageContext.getAttribute( "s_svGetParams", pageContext.SESSION_SCOPE )).getParameter( pageContext, sParamName ) );
    }


  private static String[] getParameterValues( PageContext pageContext, String sParamName )
    {
      return( ( (ServGetParams)pageContext.getAttribute( "s_svGetParams", pageContext.SESSION_SCOPE )).getParameterValues( pageContext, sParamName ) );
    }



  /**
   * Runs once per request; everything it keeps lives in locals or in scoped attributes, because
   * one instance of this class serves concurrent requests.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html" );
      // The arguments ask for no error page URL, a required session, and an 8192-character output
      // buffer with autoflush. The page context returned here is released in the final finally,
      // whichever path the request takes.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer so the outer catch can clear its buffer on failure.
      _jspx_out = out;

      out.write(_jsp_string1,0,_jsp_string1.length);
      out.write(_jsp_string2,0,_jsp_string2.length);
      // The UTF-8 request encoding is set before any parameter is read below; once a parameter has
      // been read, setCharacterEncoding no longer has any effect.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      // Both branches set the same headers, with no caching and an already expired date, so going
      // back or refreshing requests this control page again instead of replaying a stored
      // response.
      java.lang.String useragent = (java.lang.String) request.getHeader( "USER-AGENT" );
      if (useragent != null && useragent.indexOf( "MSIE" ) != -1) {
      	response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
      	response.setHeader( "Pragma", "no-cache" );
      	response.setDateHeader( "Expires", 0 );
      }
      else{
      	response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
      	response.setHeader( "Pragma", "no-cache" );
      	response.setDateHeader( "Expires", 0 );
      }

      out.write(_jsp_string2,0,_jsp_string2.length);
      out.write(_jsp_string2,0,_jsp_string2.length);
      out.write(_jsp_string2,0,_jsp_string2.length);
      out.write(_jsp_string2,0,_jsp_string2.length);
      // The login flag is a Boolean in session; a missing attribute or false sends the request to
      // the not-logged-in branch at the end of the method, where nothing is deleted.
      Boolean sbLoginData = (Boolean)session.getAttribute( "s_bLogin" ) ;
      if( sbLoginData != null && sbLoginData.booleanValue() ) {
        out.write(_jsp_string13,0,_jsp_string13.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string13,0,_jsp_string13.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        // Each get-or-create below follows one pattern: look the bean up in its scope, and create
        // and store it only if it is absent, all while holding the monitor of that scope's object
        // (application, session or page context). Two concurrent requests sharing a scope
        // therefore cannot each create and store their own instance. This variable only records
        // which object was locked last.
        Object synchronizedObjectToSynchronizeOn = null;
        com.bravoria.reqweb.webclasses.BeanApplication bnApplication = null;
        synchronized (synchronizedObjectToSynchronizeOn = application){
        // The application bean holds the configuration; it is created empty here and filled from
        // config.txt further down, only while it reports itself uninitialized.
        bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute( "g_bnApplication", pageContext.APPLICATION_SCOPE );

        // Initialize only if not exist
        if ( bnApplication == null ) {
          bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute( "g_bnApplication", bnApplication, pageContext.APPLICATION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        /* Only 1 instance of ResourceBean creates per application */
        com.bravoria.reqweb.webclasses.BeanResource bnResource = null;
        // bnResource is shared by every session of the application, so its locale and strings are
        // common to all users; it is initialized further down from the configured locale.
        synchronized (synchronizedObjectToSynchronizeOn = application){
        bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute( "g_bnResource", pageContext.APPLICATION_SCOPE );

        if( bnResource == null ) {
          bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute( "g_bnResource", bnResource, pageContext.APPLICATION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        /* Only 1 instance of TraceBean creates per user page-context. */
        com.bravoria.reqweb.webclasses.BeanTrace bnTrace = null;
        // Page-scope beans last only for this request, so a fresh trace bean is created every
        // time.
        synchronized (synchronizedObjectToSynchronizeOn = pageContext){
        bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute( "p_bnTrace", pageContext.PAGE_SCOPE );

        if( bnTrace == null ) {
          bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute( "p_bnTrace", bnTrace, pageContext.PAGE_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        /* Only 1 instance of BeanHTMLUtils creates per user session */
        com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = null;
        synchronized (synchronizedObjectToSynchronizeOn = session){
        bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute( "s_bnHTMLUtils", pageContext.SESSION_SCOPE );

        if( bnHTMLUtils == null ) {
          bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute( "s_bnHTMLUtils", bnHTMLUtils, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        /* Only 1 instance of RedirBean creates per user page-context */
        com.bravoria.reqweb.webclasses.ServRedir svRedir = null;
        synchronized (synchronizedObjectToSynchronizeOn = pageContext){
        svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute( "p_svRedir", pageContext.PAGE_SCOPE );

        if( svRedir == null ) {
          svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute( "p_svRedir", svRedir, pageContext.PAGE_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);

        /* Only 1 instance of RefreshBean creates per user session */
        com.bravoria.reqweb.webclasses.ServRefresh svRefresh = null;
        synchronized (synchronizedObjectToSynchronizeOn = session){
        svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute( "s_svRefresh", pageContext.SESSION_SCOPE );

        if( svRefresh == null ) {
          svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute( "s_svRefresh", svRefresh, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        // Only 1 instance of SessionBean creates per user session
        com.bravoria.reqweb.webclasses.ServSession svSession = null;
        synchronized (synchronizedObjectToSynchronizeOn = session){
        // Session bean whose user ID, password and project file paths are used further down to
        // pick the RPX pool and to open or switch the project.
        svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute( "s_svSession", pageContext.SESSION_SCOPE );

        if( svSession == null ) {
          svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute( "s_svSession", svSession, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);

        // Only 1 instance of ServGetParams creates per user session
        com.bravoria.reqweb.webclasses.ServGetParams svGetParams = null;
        // This parameter helper must be stored in session before getParameter is called, since
        // getParameter fetches it from the session under the same key.
        synchronized (synchronizedObjectToSynchronizeOn = session){
        svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute( "s_svGetParams", pageContext.SESSION_SCOPE );

        if( svGetParams == null ) {
          svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
          pageContext.setAttribute( "s_svGetParams", svGetParams, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);

        // Kept in page scope, so a new instance is created and initialized on every request.
        com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps = null;
        synchronized (synchronizedObjectToSynchronizeOn = pageContext){
        svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute( "s_svTabbedReqProps", pageContext.PAGE_SCOPE );

        if( svTabbedReqProps == null ) {
          svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute( "s_svTabbedReqProps", svTabbedReqProps, pageContext.PAGE_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);

        com.bravoria.reqweb.webclasses.ServLocation svLocation = null;
        synchronized (synchronizedObjectToSynchronizeOn = pageContext){
        svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute( "p_svLocation", pageContext.PAGE_SCOPE );

        if( svLocation == null ) {
          svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute( "p_svLocation", svLocation, pageContext.PAGE_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);

        // BeanMainFrame - bean for the frames of the main frame, one per user session
        com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame = null;
        // The main-frame bean is initialized on a session's first request; on later requests it
        // processes the request's content frame together with the help bean instead.
        synchronized (synchronizedObjectToSynchronizeOn = session){
        bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute( "s_bnMainFrame", pageContext.SESSION_SCOPE );

        if( bnMainFrame == null ) {
          bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute( "s_bnMainFrame", bnMainFrame, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);
        com.bravoria.reqweb.webclasses.ServCookies svCookies = null;
        // Kept in session scope under the "p_svCookies" key; it is used later to read the
        // JSESSIONID and OnlineDocRequest cookies.
        synchronized (synchronizedObjectToSynchronizeOn = session){
        svCookies = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute( "p_svCookies", pageContext.SESSION_SCOPE );

        if( svCookies == null ) {
          svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
          pageContext.setAttribute( "p_svCookies", svCookies, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string13,0,_jsp_string13.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string14,0,_jsp_string14.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string15,0,_jsp_string15.length);
        out.write(_jsp_string13,0,_jsp_string13.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string13,0,_jsp_string13.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        com.bravoria.reqweb.webclasses.BeanHelp bnHelp = null;
        synchronized (synchronizedObjectToSynchronizeOn = application){
        bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute( "g_bnHelp", pageContext.APPLICATION_SCOPE );

        // Initialize only if not exist
        if ( bnHelp == null ) {
          bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute( "g_bnHelp", bnHelp, pageContext.APPLICATION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        // bnHelp is built from bnResource, but bnResource is only initialized further down in this
        // request. On the application's first request bnHelp can therefore stay uninitialized, and
        // because bnHelp is application-scoped, the check repeats on later requests until the
        // resources are ready.
        if( !bnHelp.getInitialized() )
          bnHelp.initialize( bnResource );
        if( !bnHelp.getInitialized() ) {
           bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
        }
        // The servlet context and trace setting are applied to bnHelp on every request, whether or
        // not its initialization succeeded.
        bnHelp.setServletContext( application );
        bnHelp.setShowTraces( bnTrace.getShowTraces() );


        out.write(_jsp_string13,0,_jsp_string13.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        /* >>>>>>>>>>>
         * General initialization of beans which need the servlet context and the session
         *<<<< */
        bnHTMLUtils.setServletContext( application );
        bnHTMLUtils.setSession( session );
        // bnTrace is new on every request, so it needs the context and session each time; the
        // session-scope beans get them again as well.
        bnTrace.setServletContext( application );
        bnTrace.setSession( session );
        bnMainFrame.setServletContext( application );
        bnMainFrame.setSession( session );
        /*
         * Override show traces, if additional parameter has been supplied.
         * The parameter is stored in the session.
         */
        String sLog = (String)(session.getAttribute( "log" ));
        // The log value is taken from the request only while the session holds none, so the first
        // value given sticks for the rest of the session. Storing null when the parameter is
        // absent removes the attribute, so the request is checked again on the next call.
        if ( sLog == null ) {
          sLog = getParameter( pageContext, "log" );
          session.setAttribute( "log", sLog );
        }
        if ( sLog != null ) {
          try {
            // Any positive integer turns traces on: "3" gives true, and "0" or "-1" gives false. A
            // non-number such as "yes" throws, is ignored, and leaves the trace setting as it was.
            bnTrace.setShowTraces( 0 < Integer.parseInt( sLog ) );
          }
          catch ( Exception exc ) {
          }
        }
        /* Override show traces with the current trace level */
        bnApplication.setShowTraces( bnTrace.getShowTraces() );
        // Each bean listed here copies bnTrace's final setting, so one switch controls the trace
        // output of all of them for this request.
        bnResource.setShowTraces( bnTrace.getShowTraces() );
        svLocation.setShowTraces( bnTrace.getShowTraces() );
        svRedir.setShowTraces( bnTrace.getShowTraces() );
        bnHTMLUtils.setShowTraces( bnTrace.getShowTraces() );
        svRefresh.setShowTraces( bnTrace.getShowTraces() );
        svSession.setShowTraces( bnTrace.getShowTraces() );
        svGetParams.setShowTraces( bnTrace.getShowTraces() );
        svTabbedReqProps.setShowTraces( bnTrace.getShowTraces() );
        bnMainFrame.setShowTraces( bnTrace.getShowTraces() );

       /* =======================================================*/
        /* Initialize svRedir here before first use.
        * We have to set the context in redirector, since context is a new object for every page request.
        */
       /* =======================================================*/
        if( !svRedir.getInitialized() ) {
          // The redirector must hold the current page context before its first use, because the
          // page context is a new object on every request; a redirector that is already
          // initialized just has the new context swapped in.
          bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
          svRedir.initialize( pageContext );
        }
        else {
          svRedir.setPageContext( pageContext );
          bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
        }
        // The traces collected so far are written into the response body here, and again after
        // each later setup step.
        out.print( bnTrace.outputTraces() );
        out.print( svRedir.outputTraces() );
       /* =======================================================*/
        /* Common application data, read from the config file */
       /* =======================================================*/
        if( !bnApplication.getInitialized() ) {
          /* =======================================================*/
          /* Determine the full path of the configuration file */
          /* =======================================================*/
          bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
          // Builds the configuration path under the web application root. For example, a real path
          // of "/srv/web" gains a separator and becomes "/srv/web/WEB-INF/classes/config.txt",
          // while a root that already ends in the separator is used as it is.
          String sRealPath = pageContext.getServletContext().getRealPath( "/" );
          if( !sRealPath.endsWith( File.separator ) )
            sRealPath = sRealPath + File.separator;
          String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigFile );
          /* =======================================================*/
          /* Error page if cannot open or can't read the config file */
          /* =======================================================*/
          File fileTest = new File( sConfigFile );
          // A missing or unreadable file stops the request with an error page that points to
          // Login_Page.jsp; this return still passes through the outer finally, which releases the
          // page context.
          if( !fileTest.exists() || !fileTest.canRead() ) {
            svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile );
            svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp" );
            out.print( bnTrace.outputTraces() );
            out.print( svRedir.outputTraces() );
            return;
          }
          /* =======================================================*/
          /* Initialize g_bnApplication */
          /* =======================================================*/
          try {
            // A failure here is only traced, and the request carries on with bnApplication as it
            // is; this block runs again on a later request only while getInitialized reports
            // false.
            bnApplication.setServletContext( application );
            bnApplication.initialize( sConfigFile );
            bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
            bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch ( Exception exc ) {
            bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + exc );
          }
        }
        out.print( bnTrace.outputTraces() );
        out.print( bnApplication.outputTraces() );
       /* =======================================================*/
        /* Initialize g_bnResource */
       /* =======================================================*/
        if( !bnResource.getInitialized() ) {
          bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try {
            bnResource.setServletContext( application );
            // The resource locale comes from the language and country read from the configuration,
            // so this step has to follow the configuration step above.
            bnResource.initialize( new Locale( bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry() ) );
          }
          catch ( Exception exc ) {
            bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + exc );
          }
        }
        out.print( bnTrace.outputTraces() );
        out.print( bnResource.outputTraces() );
       /* =======================================================*/
        /* Initialize s_svRefresh */
       /* =======================================================*/
        if( !svRefresh.getInitialized() ) {
          // Same initialize-or-rebind step as for the redirector: the session bean keeps its state
          // across requests but needs the current page context.
          bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
          svRefresh.initialize( pageContext );
        }
        else {
          svRefresh.setPageContext( pageContext );
          bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
        }
        out.print( bnTrace.outputTraces() );
        out.print( svRefresh.outputTraces() );
       /* =======================================================*/
        /* Initialize s_svSession */
       /* =======================================================*/
        if( !svSession.getInitialized() ) {
          // svSession is set up before the RPX pool is chosen, because the pool name and the login
          // credentials come from it.
          bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
          svSession.initialize( pageContext );
        }
        else {
          svSession.setPageContext( pageContext );
          bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
        }
        out.print( bnTrace.outputTraces() );
        out.print( svSession.outputTraces() );
       /* =======================================================*/
        /* Initialize s_bnHTMLUtils */
       /* =======================================================*/
        if( !bnHTMLUtils.getInitialized() ) {
          bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
          bnHTMLUtils.setServletContext( application );
          bnHTMLUtils.setSession( session );
          bnHTMLUtils.initialize();
        }
        out.print( bnTrace.outputTraces() );
        out.print( bnHTMLUtils.outputTraces() );
       /* =======================================================*/
        /* Initialize p_svLocation */
       /* =======================================================*/
        /* Init the servlet with the new page context */
        if( !svLocation.getInitialized() )
          svLocation.initialize( pageContext );
        else
          svLocation.setPageContext( pageContext );
       /* =======================================================*/
        /* Initialize s_svGetParams */
       /* =======================================================*/
        if( !svGetParams.getInitialized() )
          svGetParams.initialize( pageContext );
        else
          svGetParams.setPageContext( pageContext );
       /* =======================================================*/
        /* Initialize s_svTabbedReqProps if necessary */
       /* =======================================================*/
        if( !svTabbedReqProps.getInitialized() )
          svTabbedReqProps.initialize( pageContext );
        else
          svTabbedReqProps.setPageContext( pageContext );
       /* =======================================================*/
        /* Initialize the main frame bean, or process the content frame of the request */
       /* =======================================================*/
        if( !bnMainFrame.getInitialized() )
          bnMainFrame.initialize();
        else
            bnMainFrame.processContentFrame( request, bnHelp );
       /* =======================================================*/
        /* Initialize p_svCookies */
       /* =======================================================*/
        if( !svCookies.getInitialized() )
          svCookies.initialize( pageContext );
        else
          svCookies.setPageContext( pageContext );
        // svCookies is created after the trace settings are copied above, so its trace setting is
        // set here separately.
        svCookies.setShowTraces( bnTrace.getShowTraces() );
        out.print( bnTrace.outputTraces() );
        out.print( svLocation.outputTraces() );
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string13,0,_jsp_string13.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
       /* =======================================================*/
        /* s_bnRPXPoolMgr - RPX pool manager */
       /* =======================================================*/
        RPXPoolManager rpxPoolMgr = null;
        // One RPX pool manager serves the whole application, stored in application scope under
        // "s_bnRPXPoolMgr"; every session gets its pool from it.
        synchronized (synchronizedObjectToSynchronizeOn = application){
        rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute( "s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE );

        // Initialize only if not exist
        if ( rpxPoolMgr == null ) {
          rpxPoolMgr = new RPXPoolManager();
          pageContext.setAttribute( "s_bnRPXPoolMgr", rpxPoolMgr, pageContext.APPLICATION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        com.bravoria.reqweb.webclasses.ServProject svProj = null;
        synchronized (synchronizedObjectToSynchronizeOn = session){
        svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute( "s_svProj", pageContext.SESSION_SCOPE );

        if( svProj == null ) {
          svProj = new com.bravoria.reqweb.webclasses.ServProject();
          pageContext.setAttribute( "s_svProj", svProj, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        com.bravoria.reqweb.webclasses.ServUser svUser = null;
        synchronized (synchronizedObjectToSynchronizeOn = session){
        svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute( "s_svUser", pageContext.SESSION_SCOPE );

        if( svUser == null ) {
          svUser = new com.bravoria.reqweb.webclasses.ServUser();
          pageContext.setAttribute( "s_svUser", svUser, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);
        com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer = null;
        synchronized (synchronizedObjectToSynchronizeOn = session){
        svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute( "s_svPkgExplorer", pageContext.SESSION_SCOPE );

        if( svPkgExplorer == null ) {
          svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
          pageContext.setAttribute( "s_svPkgExplorer", svPkgExplorer, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string16,0,_jsp_string16.length);
        /* File: config.txt. Get the RPX parameters from the configuration file */
        bnApplication.getRPXUserID().trim();
        bnApplication.getRPXDomain().trim();
        bnApplication.getRPXServerName().trim();
        bnApplication.getRPXPassword().trim();
        int bPromptUserOption = 0;
        svProj.setShowTraces( bnTrace.getShowTraces() );
        svUser.setShowTraces( bnTrace.getShowTraces() );
        svPkgExplorer.setShowTraces( bnTrace.getShowTraces() );
        String seInstallType = "1";
        // Read installation type from config file; only "1" and "2" are accepted
        try {
          // The install type must be "1" or "2" after trimming. Any other value, and any exception
          // such as a null value failing on trim, lands in the catch, which shows an error page
          // built from two resource strings and ends the request before an RPX instance is taken.
          seInstallType = bnApplication.getRPXInstallType().trim();
           bnTrace.trace( "SvcRPXObjects: install type: " + seInstallType);
          if( !seInstallType.equals( "1" ) && !seInstallType.equals( "2" ) ) {
            throw new IllegalStateException();
          }
        }
        catch ( Exception exc ) {
          String seInfoMsg = bnResource.resStr( 85500 ) + bnResource.resStr( 85303 );
          svRedir.showError( seInfoMsg , "" );
          out.print( svRedir.outputTraces() );
          out.print( bnTrace.outputTraces() );
          return;
        }
        out.print( bnTrace.outputTraces() );
        // The three RPX-related session beans go through the same initialize-or-rebind step in a
        // fixed order: project, user, package explorer.
        ServReqWebServlet[] services = new ServReqWebServlet[ 3 ];
        services[0] = svProj;
        services[1] = svUser;
        services[2] = svPkgExplorer;
        for( int i = 0; i < services.length; i++ ) {
          ServReqWebServlet svServReq = services[i];
          // A bean initializes on its first use in a session; on later requests only its page
          // context is replaced, because the old one belonged to an earlier request.
          if( !svServReq.getInitialized() ) {
            bnTrace.trace( "SvcRPXObjects: servlet " + i + " is not initialized" );
            svServReq.initialize( pageContext );
          }
          else {
            svServReq.setPageContext( pageContext );
            bnTrace.trace( "SvcRPXObjects: servlet " + i + " is initialized; reset page context" );
          }
          out.print( bnTrace.outputTraces() );
          out.print( svServReq.outputTraces() );
          // A bean that is still uninitialized after initialize ends the request. No RPX instance
          // has been taken yet, so nothing needs releasing on this return.
          if( !svServReq.getInitialized() ) {
            bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + i );
            return;
          }
        }
       /* =======================================================*/
        /* Check whether the query string contains OnlineDocRequest */
       /* =======================================================*/
        boolean bOnlineDocRequest = ( getParameter( pageContext, "OnlineDocRequest" ) != null );
        try {
          String uri = request.getServletPath();
          // Except on the login control page, the session's JSESSIONID cookie is fetched once and
          // cached in the session. An empty servlet path makes substring throw, and the outer
          // catch only traces that.
          if ( uri.substring( 1, uri.length() ).indexOf( "Login_Ctl.jsp" ) == -1 && session.getAttribute( "s_oJSESSIONID" ) == null ) {
            session.setAttribute( "s_oJSESSIONID", svCookies.getReqWebCookie( pageContext, "JSESSIONID", session.getId() ) );
          }
         /* =======================================================*/
          /* if cookie is set (was set before) then set bOnlineDocRequest to true */
         /* =======================================================*/
          try {
            // The online-doc flag is true if the request parameter is present, or if a stored
            // OnlineDocRequest cookie has the value "true" in any letter case. Any exception while
            // reading the cookie is ignored, which leaves the parameter result in place.
            bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie( pageContext, "OnlineDocRequest" ).getValue().equalsIgnoreCase( "true" );
          }
          catch ( Exception exc ) {
          }
          /* save this variable in pagecontext */
          pageContext.setAttribute( "p_sOnlineDocRequest", new Boolean( bOnlineDocRequest ), pageContext.PAGE_SCOPE );
        }
        catch ( Exception exc ) {
          bnTrace.trace( "JSESSIONID cookie is not set" + exc );
        }
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        out.write(_jsp_string2,0,_jsp_string2.length);
        com.bravoria.reqweb.webclasses.ServDoc svDoc = null;
        synchronized (synchronizedObjectToSynchronizeOn = session){
        svDoc = (com.bravoria.reqweb.webclasses.ServDoc)pageContext.getAttribute( "s_svDoc", pageContext.SESSION_SCOPE );

        if( svDoc == null ) {
          svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
          pageContext.setAttribute( "s_svDoc", svDoc, pageContext.SESSION_SCOPE );
        }
        }
        out.write(_jsp_string2,0,_jsp_string2.length);


        /* -- */
        /* Util Bean */
        /* -- */
        com.bravoria.reqweb.webclasses.BeanUtil bnUtil = null;
        // The utility bean that gives RPX instances back to the pool is created per request in
        // page scope.
        synchronized (synchronizedObjectToSynchronizeOn = pageContext){
        bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute( "p_bnUtil", pageContext.PAGE_SCOPE );

        if( bnUtil == null ) {
          bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
          pageContext.setAttribute( "p_bnUtil", bnUtil, pageContext.PAGE_SCOPE );
        }
        }
        out.write(_jsp_string13,0,_jsp_string13.length);

        com.bravoria.reqpro.rpx.RPXPool oRPXPool = null;
        com.bravoria.reqpro.rpx.RPXInstance oRPXInstance = null;
        /* Load the RPX beans */
        com.bravoria.reqpro.rpx.Project oCurrProj = null;
        // The pool is looked up by the extended project-file path held in svSession, and an
        // instance is taken from it under the label "DocDelete_Ctl.jsp". Every release below
        // passes the same pool, instance and label.
        String sRPXSessionName = svSession.getRQSFilePathExtended( pageContext );
        /* get JRPX instance */
        oRPXPool = rpxPoolMgr.getRPXPool( sRPXSessionName );
        oRPXInstance = oRPXPool.getRPX( "DocDelete_Ctl.jsp" );
        // bRPXReady becomes true only after the project is open and the pool and instance are
        // stored. If anything before that throws, the finally gives the instance back to the pool,
        // and the exception continues to the outer catch for the page's error handling.
        boolean bRPXReady = false;
        try {
        oCurrProj = oRPXInstance.getProject();
        if( oCurrProj != null ) {// project already opened
          /* This makes it possible to use the same instance for another user and so to change the login */
          svProj.readProjInfo( oRPXInstance );
          svProj.checkNchangeLoginUser( svSession.getUserID(), svSession.getUserPWD() ); /*changes the login user if necessary */
          svProj.readProjInfo( oRPXInstance );
          svSession.setProjGUID( oCurrProj.getGUID() ) ;
        }
        else {
          // Otherwise the project file is opened with this session's credentials, the user host ID
          // and the relation option held by svProj.
          oCurrProj = oRPXInstance.openProject( svSession.getRQSFilePath(), svUser.userHostID( pageContext ), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified() );
          svSession.setProjGUID( oCurrProj.getGUID() ) ;
        }
        /* Store the rpx pool and rpx instance in the page scope */
        synchronized( pageContext ) {
          // Both objects are stored in page scope under fixed names, so they last only as long as
          // this request.
          pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
          pageContext.setAttribute( "oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE );
        }
        oRPXInstance.getBeanRPX();
        out.write(_jsp_string13,0,_jsp_string13.length);
        bRPXReady = true;
        }
        finally {
          if( !bRPXReady && oRPXInstance != null )
            bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
        }

      // From here every return releases the RPX instance first, and the catch at the end releases
      // it before rethrowing, so the pooled instance is never kept past this request.
      try{

        out.write(_jsp_string13,0,_jsp_string13.length);


        svDoc.setShowTraces( bnTrace.getShowTraces() );
        // svDoc is session-scoped and gets the same initialize-or-rebind step; it supplies the
        // document that is deleted.
        if( !svDoc.getInitialized() ) {
          bnTrace.trace( "SvcRPXObjects: servlet s_svDocis not initialized" );
          svDoc.initialize( pageContext );
        }
        else {
          svDoc.setPageContext( pageContext );
          bnTrace.trace( "SvcRPXObjects: servlet s_svDoc is initialized; reset page context" );
        }
        out.print( bnTrace.outputTraces() );
        out.print( svDoc.outputTraces() );
       /* ======================================================= */
        /* Get the request parameters */
        /* DocKey: (Mandatory) The Document key */
       /* ======================================================= */
        out.write(_jsp_string13,0,_jsp_string13.length);

        /* The parameters */
        int nDocKey = -999;
        /* This parameter is mandatory */
        try {
          // DocKey is mandatory. An absent value reaches parseInt as null and, like a non-number
          // such as "abc", throws NumberFormatException; the catch releases the instance and shows
          // an error with the HTML-encoded message. The document deleted is the one held by svDoc;
          // nDocKey only builds the URLs that lead back to it.
          nDocKey = Integer.parseInt( getParameter( pageContext, "DocKey" ) );
        }
        catch ( Exception exc ) {
          /* Release the RPX before showing the error page */
          bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
          /* Trace the exception and show an error page */
          bnTrace.trace( "DocDelete_Ctl: Exception occurred while getting the document key: " + exc );
          bnTrace.outputTraces();
          /* We couldn't get the document key, so show an error */
          svRedir.showError( bnResource.resStr( 71000 ) + "<br>" + bnHTMLUtils.getHTMLEncode( String.valueOf( exc.getMessage() ) ) + "<br><br><br>" + bnHTMLUtils.getHTMLEncode( exc.toString() ), "" );
          return;
        }
       /* ======================================================= */
        /* Before using nDocKey, check the lock status of the project */
       /* ======================================================= */
        if( oCurrProj.IsOpenedReadOnly() || oCurrProj.IsOpenedExclusive() ) {
          bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
          // project is read only, can't delete doc
          svRedir.trace( "ReqsViewDel_Ctl: project is read-only, can't delete view" );
          // redirect
          svRedir.showError( bnResource.resStr( 107100 ), bnMainFrame.getDocURL( 1, "DocKey=" + nDocKey ) );
          out.print( svRedir.outputTraces() );
          return;
        }
       /* ======================================================= */
        /* Instead of reading the package key from the request, we read the document */
        /* and get the package key from it */
       /* ======================================================= */
        Document oDoc = svDoc.getSessionDocument( pageContext );
        // The package key is read before the delete so it is still available afterwards, for
        // refreshing the package explorer and for the final redirect.
        int nPkgKey = oDoc.getPackageKey();
       /* ======================================================= */
        /* Get the submit parameter */
        /* Check to see if the user confirmed the deletion. If not, go back to */
        /* the same document */
       /* ======================================================= */
        boolean bDel = false;
        String sSubmit = getParameter( pageContext, "SUBMIT" );
        // Deletion goes ahead only when SUBMIT equals resource string 96805, compared ignoring
        // case. That string comes from the resource bean set up with the configured locale, so the
        // confirmation form must send the label from the same resources. A missing SUBMIT counts
        // as not confirmed.
        if( sSubmit != null && sSubmit.equalsIgnoreCase( bnResource.resStr( 96805 ) ) ) {
          /* User submitted to say that he wants to delete this document */
          bnTrace.trace( "DocDelete_Ctl: User choose to continue from the delete conf page, so process the delete" );
          bnTrace.outputTraces();
          bDel = true;
        }
       /* ======================================================= */
        /* User did not confirm, so go back to the same document */
       /* ======================================================= */
        if( !( bDel ) ) {
          // Without confirmation nothing changes: the browser is sent back to the document view,
          // the instance is released, and the request ends.
          svRedir.reqWebReDir( bnMainFrame.getDocURL( 1, "DocKey=" + nDocKey ) );
          out.write(_jsp_string2,0,_jsp_string2.length);

          bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
          return;
        }
       /* ======================================================== */
        /* Make the document writable */
        String seDocPath = null;
        try {
          // If the path cannot be read or the document cannot be switched to write mode, the error
          // is only traced and the lock step still runs.
          seDocPath = oDoc.getFullPath();
          oRPXInstance.getBeanRPX().getSOPI().getWebDoc().setDocToReadOrWrite( seDocPath, false );
        }
        catch ( Exception exc ) {
          bnTrace.trace( "DocDelete_Ctl: Exception occurred while setting the doc to write mode: " + exc );
          bnTrace.outputTraces();
        }
       /* check the lock */
        FileLock oFileLock = null;
        try {
          // The lock only tests that the file can be locked: whenever the FileLock object exists,
          // the finally releases it at once, after success or after a failed CreateLock, so no
          // lock is held while Delete runs. A failure releases the instance and shows an error
          // with a link back to the document.
          oFileLock = new FileLock();
          oFileLock.CreateLock( seDocPath );
        }
        catch ( Exception exc ) {
          bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
          bnTrace.trace( "DocDelete_Ctl: Exception occurred while locking the original file: " + exc );
          bnTrace.outputTraces();
          {
            // MessageFormat puts the document path in place of the {0} placeholder in the resource
            // text.
            Object[] messageArguments = {
                seDocPath
            };
            svRedir.showError( MessageFormat.format( bnResource.resStr( 99300 ), messageArguments ), bnMainFrame.getDocURL( 1, "DocKey=" + nDocKey ) );
          }
          return;
        }
        finally {
          if( oFileLock != null ) {
            oFileLock.release();
            oFileLock = null;
          }
        }
       /* ======================================================= */
        /* Delete the document */
       /* ======================================================= */
        try {
          /* Delete the document */
          bnTrace.trace( "DocDelete_Ctl: Trying to delete the document by calling the RPX delete on document" );
          bnTrace.outputTraces();
          // A failure here releases the instance and shows an error built from the exception's
          // message and text; the package explorer is left as it was.
          oDoc.Delete();
        }
        catch ( Exception exc ) {
          bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
          bnTrace.trace( "DocDelete_Ctl: Exception occurred while deleting the document: " + exc );
          bnTrace.outputTraces();
          svRedir.showError( bnResource.resStr( 99301 ) + "<br>" + exc.getMessage() + "<br><br><br>" + exc.toString(), "");
          return;
        }
       /* ======================================================= */
        /* Re-expand the current package. */
       /* ======================================================= */
        svPkgExplorer.reExpandPkg( pageContext, nPkgKey );
       // set current/active node type to package
        svPkgExplorer.setCurrNodeType( 1 );
        svPkgExplorer.setCurrContents( nPkgKey, nPkgKey );
        /* Get the package URL and redirect */
        svRedir.reqWebReDir( bnMainFrame.getPkgURL( 1, "PkgKey=" + nPkgKey ) );
        out.write(_jsp_string2,0,_jsp_string2.length);

       /* ======================================================= */
        /* Clean up */
       /* ======================================================= */
        bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
        return;
      }
        catch ( Exception exc ) {
            // Gives the pooled instance back on any exception from the deletion steps, then
            // rethrows it to the outer catch, which passes it to the page's error handling.
            if(oRPXInstance != null)// JRPX instance still exists, so release it
            bnUtil.releaseRPXInstance( oRPXPool, oRPXInstance, "DocDelete_Ctl.jsp" );
            throw exc;
        }

      }
      else {
        // Not logged in: a request carrying an OnlineDocRequest cookie is forwarded to
        // DocEditOnline_BindToActiveSession.jsp, and no login prompt is written.
        if( isOnlineDocRequest( request ) ) {
          out.write(_jsp_string3,0,_jsp_string3.length);
          pageContext.forward( "DocEditOnline_BindToActiveSession.jsp" );
          return;
        }
        /* If this page is not a popup window, call the login page to re-login */
        if( !isPkgExplorerNonDisplay( request ) && !isPopup( request ) && !isMenu( request ) && !isNotValid( request ) ) {
          /* special handling of _Ctl servlets, forward to the login page */
          if( isCtl( request ) ) {
            // Control pages such as this one are forwarded to the login page directly, without
            // saving the requested URL.
            out.write(_jsp_string3,0,_jsp_string3.length);
            pageContext.forward( "Login_Page.jsp" );
            return;
          }
          /* Find out what page we came from */
          String sURL = request.getRequestURI();
          // The requested URI plus query is stored with the first "showMainFrame=true" removed;
          // for example, "/a/Doc_Page.jsp?showMainFrame=true&K=1" is stored as
          // "/a/Doc_Page.jsp?&K=1".
          String sParams = request.getQueryString();
          if( sParams != null )
            sURL += "?" + request.getQueryString();
          sURL = sURL.replaceFirst( "showMainFrame=true", "" );
          // The stored URL goes into session under "s_sRequestPage"; the script written next sends
          // the top window to Login_Page.jsp, carrying the query string when there is one.
          session.setAttribute( "s_sRequestPage", sURL );
          out.write(_jsp_string7,0,_jsp_string7.length);
          out.write(_jsp_string8,0,_jsp_string8.length);
          String qs = request.getQueryString();
          BeanHTMLUtils oBeanHTMLUtils = new BeanHTMLUtils();
          if( qs != null ) {
            // The query string is HTML-encoded before it is printed inside a script string
            // literal, then any "&AMP;" in the result is turned back into "&", so parameter
            // separators stay usable in the login URL the script builds.
            qs = oBeanHTMLUtils.getHTMLEncode( qs );
            qs = qs.replaceAll( "&AMP;", "&" );
            out.write(_jsp_string9,0,_jsp_string9.length);
            out.print( qs );
            out.write(_jsp_string10,0,_jsp_string10.length);
          }
          else {
            out.write(_jsp_string11,0,_jsp_string11.length);
          }
          // Closes the script and the body; the body's onLoad calls ShowLoginPage, so the redirect
          // happens once the page has loaded.
          out.write(_jsp_string12,0,_jsp_string12.length);
          return;
        }
        /* Pop-up windows and pages that are not displayed send the opener to the login page */
        out.write(_jsp_string4,0,_jsp_string4.length);
        out.write(_jsp_string5,0,_jsp_string5.length);
        out.write(_jsp_string6,0,_jsp_string6.length);
        return;
      }
    } catch (Throwable t) {
      // A SkipPageException ends the page without error handling; any other throwable clears the
      // unflushed output and goes to the page context's error handling. The finally always returns
      // the page context to the factory.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      if (t instanceof WsSkipPageException)
      	((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Fixed markup fragments written by the out.write calls above; most of them are only line
   * breaks.
   */
  private static final char _jsp_string15[] = " \r\n".toCharArray();
  /**
   * Opening of the script page used for pop-ups and pages that are not displayed; it is followed
   * by the fragments that hold the ShowLoginPage function and the closing body.
   */
  private static final char _jsp_string4[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char _jsp_string3[] = " ".toCharArray();
  /**
   * Start of the redirect line used when the request has a query string: the encoded query is
   * printed between this fragment and the closing-quote fragment, giving "Login_Page.jsp?"
   * followed by that query.
   */
  private static final char _jsp_string9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char _jsp_string14[] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jsp_string16[] = "\r\n\r\n\r\n".toCharArray();
  private static final char _jsp_string7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char _jsp_string13[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string2[] = "\r\n".toCharArray();
  /**
   * ShowLoginPage for pop-ups: when an opener exists, it is focused and its top frame is sent to
   * Login_Page.jsp, and this window closes after 300 milliseconds; otherwise this window's top
   * frame goes there.
   */
  private static final char _jsp_string5[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char _jsp_string10[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  /**
   * Redirect line used when the request has no query string.
   */
  private static final char _jsp_string11[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string12[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  /**
   * Document type line, written at the start of every response before the login check.
   */
  private static final char _jsp_string1[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char _jsp_string6[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;
}
