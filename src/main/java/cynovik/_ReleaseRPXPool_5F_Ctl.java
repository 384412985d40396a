/*
 * Releases the RPX pool of each project selected in a submitted form, then redirects back to the
 * release page. For a logged-in session it first looks up or creates the shared objects in
 * application, session or page scope, sets their trace flag and page context, and checks the
 * configured install type. It then releases each pool key that has a matching request parameter.
 * Setup runs in a fixed order because later objects read settings from earlier ones, and some
 * failures end the request early after printing an error. Requests without a login are forwarded,
 * or get a small HTML page whose script sends the browser to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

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
 * Servlet class for one page. The container calls _jspService for each request, and the static
 * helpers below only inspect the request URI, query string and cookies.
 */
public final class _ReleaseRPXPool_5F_Ctl extends HttpJspBase
    implements JspClassInformation {

  public _ReleaseRPXPool_5F_Ctl() {}

  /**
   * Each entry lists an included page as path, modification time in milliseconds and a readable
   * time, joined by '^'; the seven entries are the shared setup pages whose logic is inlined in
   * _jspService.
   */
  private static String[] _jspx_dependants = new String[7];
  static {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
  }

  /**
   * Returns the shared static array itself, so a caller that changes an element changes it for
   * every later caller.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  private static java.lang.String _jspx_classVersion = "6.0.2.0";

  /**
   * Reports the fixed version string held in _jspx_classVersion.
   */
  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;

  /**
   * Always false here, since _jspx_isDebugClassFile is never reassigned.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  private static final String p_sCol1 = "3%";
  private static final String p_sCol2 = "15%";
  private static final String p_sCol3 = "80%";

  private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Plain substring tests on the request URI, so any path containing one of the five markers
     * counts; for example "/app/ReqTabbedProp_Ctl.jsp" is a popup. Used only on the not-logged-in
     * path to choose the script that closes the window and sends its opener to the login page.
     */
    private static boolean isPopup(HttpServletRequest request)
    {
        String sRequest = request.getRequestURI();
        return((sRequest.indexOf("Browser") != -1) || (sRequest.indexOf("Popup") != -1) || (sRequest.indexOf("ReqCreateFromAM_Ctl") != -1) || (sRequest.indexOf("ReqTabbedProp_Ctl") != -1) || (sRequest.indexOf("CQIntHandler_Ctl") != -1));
    }
    /**
     * True for any URI containing "_Menu.jsp", which takes the same close-or-redirect markup as
     * popups.
     */
    private static boolean isMenu(HttpServletRequest request)
    {
        return(request.getRequestURI().indexOf("_Menu.jsp") != -1);
    }
    /**
     * True for any URI containing "_Ctl.jsp"; it is tested after the popup, menu and invalid
     * checks, so a URI matching both goes to the script branch and is not forwarded.
     */
    private static boolean isCtl(HttpServletRequest request)
    {
        return(request.getRequestURI().indexOf("_Ctl.jsp") != -1);
    }
    /**
     * True only for URIs naming the package explorer page, which also takes the popup-style login
     * markup.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
    {
        return((request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1));
    }
    /**
     * True for a main-frame URI or for any query string containing "Export", for example
     * "?action=Export"; getQueryString is checked for null first because the request may carry no
     * query.
     */
    private static boolean isNotValid(HttpServletRequest request)
    {
        return((request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||(request.getQueryString()!=null && request.getQueryString().indexOf("Export")!=-1));
    }


    /**
     * Looks only for a cookie named OnlineDocRequest and ignores its value. When the request
     * carries no cookies, getCookies returns null, c.length throws, and the catch turns that into
     * false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest req)
    {
     try
     {
      Cookie c[]=req.getCookies();
      for( int i=0;i<c.length;i++)
      {
       Cookie cook=c[i];
       if(c[i].getName().equals("OnlineDocRequest"))
       {
        return(true);
       }
      }
     }
     catch(Exception e) {return false;}

     return(false);
    }


    /**
     * Reads a parameter through the session-scoped s_svGetParams object, not the raw request. It
     * fails with a NullPointerException if that attribute is absent, so it is only called after
     * _jspService has created s_svGetParams in the session.
     */
    private static String getParameter( javax.servlet.jsp.PageContext s_PageContext,String sKey)
    {
      return (
            ( ServGetParams )s_PageContext.getAttribute( "s_svGetParams" , PageContext.SESSION_SCOPE ) ).getParameter( s_PageContext , sKey );
    }
    /**
     * Multi-valued form of getParameter with the same precondition that s_svGetParams already
     * exists in session scope.
     */
    private static String[] getParameterValues( javax.servlet.jsp.PageContext s_PageContext,String sKey)
    {
       return (
            ( ServGetParams )s_PageContext.getAttribute( "s_svGetParams" , PageContext.SESSION_SCOPE ) ).getParameterValues( s_PageContext , sKey );
    }

  /**
   * Serves one request: sets no-cache headers, then takes one of five branches depending on the
   * login flag and the request URI. Every return inside the try still runs the finally block, so
   * the page context is released on each exit.
   */
  public void _jspService (HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    ServletContext application = null;
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session (needsSession true), an 8192-character output buffer and auto-flush;
      // the session is needed because login state and the shared objects live there.
      pageContext = factory.getPageContext(this,request,response,null,true,8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // make synchronized synonyms for the scoped variables
      final Object application_synch = application;
      final Object session_synch = session;
      final Object pageContext_synch = pageContext;
      out.write(_jsp_string1);
            // The character encoding must be set before any parameter is read, or the container
            // may already have decoded the parameters with its default charset.
            response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            final String sUserAgent = request.getHeader( "USER-AGENT" );
            if( sUserAgent != null && sUserAgent.indexOf( "MSIE" ) != -1 )
            {
                // Pragma: no-cache is needed for HTTP 1.0
                // Cache-Control: no-cache is needed for HTTP 1.1
                response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
                response.setHeader( "Pragma", "no-cache" );
                // An Expires date of 0 is the epoch, so the response counts as already expired;
                // both branches send the same three headers.
                response.setDateHeader( "Expires" , 0L );
                
            }
            else
            {
                // for all other browsers
                response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
                response.setHeader( "Pragma", "no-cache" );
                response.setDateHeader("Expires" , 0L);
            }
          out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
        // The null test comes first because unboxing a missing s_bLogin attribute in the
        // comparison would throw. Only a Boolean attribute equal to true selects the logged-in
        // branch.
        if (
            (( Boolean )session.getAttribute( "s_bLogin" ) != null) &&
            (( Boolean )session.getAttribute( "s_bLogin" ) == true) )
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

// ---------------------------------------------------------------------------- //
// JSP declaration followed by scriptlet that creates or sets a reference to //
// the g_bnApplication bean. //
// ---------------------------------------------------------------------------- //
      BeanApplication g_bnApplication = null;
      
          // Locking the application object makes the lookup and the first creation one step, so
          // two concurrent first requests cannot each store their own g_bnApplication. The same
          // lookup-or-create pattern, locked on the scope's owner, repeats for every shared object
          // below.
          synchronized(application_synch)
          {
            g_bnApplication = (BeanApplication)pageContext.getAttribute( "g_bnApplication" , PageContext.APPLICATION_SCOPE );
            if ( g_bnApplication == null )
            {
              g_bnApplication = new BeanApplication();
                      pageContext.setAttribute( "g_bnApplication" , g_bnApplication , PageContext.APPLICATION_SCOPE );
            }
          }
        
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by scriptlet that creates or sets a reference to //
// the g_bnResource bean (so jsp pages can use for display). //
// ---------------------------------------------------------------------------- //
      BeanResource g_bnResource = null;
      
        synchronized(application_synch)
        {
          g_bnResource = (BeanResource)pageContext.getAttribute( "g_bnResource" , PageContext.APPLICATION_SCOPE );
          if ( g_bnResource == null )
          {
            g_bnResource = new BeanResource();
            pageContext.setAttribute( "g_bnResource" , g_bnResource , PageContext.APPLICATION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by scriptlet that creates or sets a reference to //
// the p_bnTrace bean. //
// ---------------------------------------------------------------------------- //
      BeanTrace p_bnTrace = null;
      
        // Page-scoped objects such as p_bnTrace belong to this request's page context, so each
        // request works with its own trace buffer.
        synchronized(pageContext_synch)
        {
          p_bnTrace = (BeanTrace)pageContext.getAttribute( "p_bnTrace" , PageContext.PAGE_SCOPE );
          if ( p_bnTrace == null )
          {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute( "p_bnTrace" , p_bnTrace , PageContext.PAGE_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the s_bnHTMLUtils bean. //
// ---------------------------------------------------------------------------- //
      BeanHTMLUtils s_bnHTMLUtils = null;
      
        // Session-scoped objects are created once per session and locked on the session, because
        // one user can send concurrent requests through frames or popups.
        synchronized(session_synch)
        {
          s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute( "s_bnHTMLUtils" , PageContext.SESSION_SCOPE );
          if ( s_bnHTMLUtils == null )
          {
            s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute( "s_bnHTMLUtils" , s_bnHTMLUtils , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the p_svRedir servlet. //
// ---------------------------------------------------------------------------- //
      ServRedir p_svRedir = null;
      
        synchronized(pageContext_synch)
        {
          p_svRedir = (ServRedir)pageContext.getAttribute( "p_svRedir" , PageContext.PAGE_SCOPE );
          if ( p_svRedir == null )
          {
            p_svRedir = new ServRedir();
            pageContext.setAttribute( "p_svRedir" , p_svRedir , PageContext.PAGE_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the s_svRefresh servlet. //
// ---------------------------------------------------------------------------- //
      ServRefresh s_svRefresh = null;
      
        synchronized(session_synch)
        {
          s_svRefresh = (ServRefresh)pageContext.getAttribute( "s_svRefresh" , PageContext.SESSION_SCOPE );
          if ( s_svRefresh == null )
          {
            s_svRefresh = new ServRefresh();
                  pageContext.setAttribute( "s_svRefresh" , s_svRefresh , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the s_svSession servlet. //
// ---------------------------------------------------------------------------- //
      ServSession s_svSession = null;
      
        synchronized(session_synch)
        {
          s_svSession = (ServSession)pageContext.getAttribute( "s_svSession" , PageContext.SESSION_SCOPE );
          if ( s_svSession == null )
          {
            s_svSession = new ServSession();
                  pageContext.setAttribute( "s_svSession" , s_svSession , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the s_svGetParams servlet. //
// ---------------------------------------------------------------------------- //
      ServGetParams s_svGetParams = null;
      
        synchronized(session_synch)
        {
          s_svGetParams = (ServGetParams)pageContext.getAttribute( "s_svGetParams" , PageContext.SESSION_SCOPE );
          if ( s_svGetParams == null )
          {
            s_svGetParams = new ServGetParams();
                  pageContext.setAttribute( "s_svGetParams" , s_svGetParams , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the s_svTabbedReqProps servlet. //
// ---------------------------------------------------------------------------- //
      ServTabbedReqProps s_svTabbedReqProps = null;
      
        synchronized(pageContext_synch)
        {
          s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute( "s_svTabbedReqProps" , PageContext.PAGE_SCOPE );
          if ( s_svTabbedReqProps == null )
          {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute( "s_svTabbedReqProps" , s_svTabbedReqProps , PageContext.PAGE_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the p_svLocation servlet. //
// ---------------------------------------------------------------------------- //
      ServLocation p_svLocation = null;
      
        synchronized(pageContext_synch)
        {
          p_svLocation = (ServLocation)pageContext.getAttribute( "p_svLocation" , PageContext.PAGE_SCOPE );
          if ( p_svLocation == null )
          {
            p_svLocation = new ServLocation();
            pageContext.setAttribute( "p_svLocation" , p_svLocation , PageContext.PAGE_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the s_bnMainFrame bean. //
// ---------------------------------------------------------------------------- //
      BeanMainFrame s_bnMainFrame = null;
      
        synchronized(session_synch)
        {
          s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute( "s_bnMainFrame" , PageContext.SESSION_SCOPE );
          if ( s_bnMainFrame == null )
          {
            s_bnMainFrame = new BeanMainFrame();
                  pageContext.setAttribute( "s_bnMainFrame" , s_bnMainFrame , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the p_svCookies servlet. //
// ---------------------------------------------------------------------------- //
      ServCookies p_svCookies = null;
      
        // p_svCookies is stored in session scope despite its prefix, so one instance is shared by
        // all requests of the session.
        synchronized(session_synch)
        {
          p_svCookies = (ServCookies)pageContext.getAttribute( "p_svCookies" , PageContext.SESSION_SCOPE );
          if ( p_svCookies == null )
          {
            p_svCookies = new ServCookies();
                  pageContext.setAttribute( "p_svCookies" , p_svCookies , PageContext.SESSION_SCOPE );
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
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the g_bnHelp bean. //
// ---------------------------------------------------------------------------- //
      BeanHelp g_bnHelp = null;
      
        // g_bnHelp is shared by the whole application, so its initialization state carries over
        // between requests and sessions.
        synchronized(application_synch)
        {
          g_bnHelp = (BeanHelp)pageContext.getAttribute( "g_bnHelp" , PageContext.APPLICATION_SCOPE );
          if ( g_bnHelp == null )
          {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute( "g_bnHelp" , g_bnHelp , PageContext.APPLICATION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
        // Lets do page specific initialization for Help bean

        
        if ( ! g_bnHelp.getInitialized() )
        {
          // On the first request g_bnResource has not been initialized yet (that happens further
          // down), so help initialization can stay pending; the getInitialized test makes it retry
          // on every later request until it succeeds.
          g_bnHelp.initialize( g_bnResource );
        }

        if ( ! g_bnHelp.getInitialized() )
        {
          p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );
        }

        g_bnHelp.setServletContext( application );

        g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );

        
      out.write(_jsp_string12);
      out.write(_jsp_string1);
// certain objects need to be re-set with the servlet context.
        s_bnHTMLUtils.setServletContext( application );
        s_bnHTMLUtils.setSession( session );

        p_bnTrace.setServletContext( application );
        p_bnTrace.setSession( session );

        s_bnMainFrame.setServletContext( application );
        s_bnMainFrame.setSession( session );

// ---------------------------------------------------------------------------- //
// USE 'log' HTTP PARAMETER TO CONTROL TRACES PRINTING. //
// ---------------------------------------------------------------------------- //

        String log = ( String )session.getAttribute( "log" );
        if( log == null )
        {
          log = getParameter( pageContext , "log" );
          // When no "log" parameter is given, a null is stored; under the servlet API that removes
          // the attribute, so the parameter is read again on the next request.
          session.setAttribute( "log" , log );
        }
        if( log != null )
        {
          try
          {
            // Any integer above zero turns traces on and zero or a negative value turns them off;
            // for example log=2 enables and log=0 disables. A non-integer such as "abc" throws and
            // leaves the flag unchanged.
            p_bnTrace.setShowTraces( ( 0 < Integer.parseInt( log ) ) );
          }
          catch( Exception exc )
          {
            // log parameter has a value that is not an integer; traces stay as they are
          }
        }

        // Every shared object copies the flag from p_bnTrace, so the per-request setting reaches
        // application- and session-scoped objects too, including those shared with other users.
        g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
        g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
        p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
        p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
        s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
        s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
        s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
        s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
        s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() );
        s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );

// ---------------------------------------------------------------------------- //
// INITIALIZE EACH OBJECT OR RESET ITS PAGE CONTEXT. //
// ---------------------------------------------------------------------------- //

            if ( !p_svRedir.getInitialized() )
            {
                // Each service object follows the same rule: initialize on first use, otherwise
                // swap in this request's page context, because the stored context belongs to an
                // earlier request and is no longer valid.
                p_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
                p_svRedir.initialize( pageContext);
            }
            else
            {
                p_svRedir.setPageContext( pageContext );
                p_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
            }

            // Accumulated trace text is written straight into the page after each step, so with
            // traces on the markup includes diagnostic output.
            out.print( p_bnTrace.outputTraces() );
            out.print( p_svRedir.outputTraces() );

            // g_bnApplication must be ready before g_bnResource, whose locale is built from the
            // application's language and country settings.
            if( !g_bnApplication.getInitialized() )
            {
                p_bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );

                String sConfigFile = pageContext.getServletContext().getRealPath("/");
                // getRealPath may return a path with or without a trailing separator; for
                // "C:\web\app" this yields "C:\web\app\WEB-INF\classes\config.txt".
                if( !sConfigFile.endsWith(File.separator) ) sConfigFile += File.separator;
                sConfigFile += "WEB-INF" + File.separator + "classes" + File.separator +"config.txt";

                p_bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigFile );

                File configFile = new File( sConfigFile );
                // A missing or unreadable configuration file stops the request after showing an
                // error that points to the login page. Nothing after this point runs, and later
                // requests try again because the bean is still not initialized.
                if( !configFile.exists() || !configFile.canRead() )
                {
                    p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile );
                    p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile , "Login_Page.jsp" );

                    out.print( p_bnTrace.outputTraces() );
                    out.print( p_svRedir.outputTraces() );

                    return;
                }

                try
                {
                    g_bnApplication.setServletContext( application );
                    // An exception here is only traced on the bean, so the request goes on with an
                    // uninitialized g_bnApplication and the check repeats on the next request.
                    g_bnApplication.initialize( sConfigFile );
                    g_bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
                    p_bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
                }
                catch( Exception e )
                {
                    g_bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e );
                }
            }

            out.print( p_bnTrace.outputTraces() );
            out.print( g_bnApplication.outputTraces() );

            if( !g_bnResource.getInitialized() )
            {
                p_bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
                try
                {
                    g_bnResource.setServletContext( application );
                    // The locale comes from the application settings, so g_bnResource picks up the
                    // configured language only when g_bnApplication initialized above; a failure
                    // is traced and the check repeats on the next request.
                    g_bnResource.initialize( new Locale( g_bnApplication.getLocaleLanguage() , g_bnApplication.getLocaleCountry() ) );
                }
                catch( Exception e )
                {
                    g_bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e );
                }
            }

            out.print( p_bnTrace.outputTraces() );
            out.print( g_bnResource.outputTraces() );

            if( !s_svRefresh.getInitialized() )
            {
                p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
                s_svRefresh.initialize( pageContext );
            }
            else
            {
                s_svRefresh.setPageContext( pageContext );
                p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
            }

            out.print( p_bnTrace.outputTraces() );
            out.print( s_svRefresh.outputTraces() );

            if( !s_svSession.getInitialized() )
            {
                p_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
                s_svSession.initialize( pageContext );
            }
            else
            {
                s_svSession.setPageContext( pageContext );
                p_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
            }

            out.print( p_bnTrace.outputTraces() );
            out.print( s_svSession.outputTraces() );

            // s_bnHTMLUtils has no page context to reset; its servlet context and session were
            // already refreshed earlier in this request.
            if( !s_bnHTMLUtils.getInitialized() )
            {
                p_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
                s_bnHTMLUtils.setServletContext( application );
                s_bnHTMLUtils.setSession( session );
                s_bnHTMLUtils.initialize();
            }

            out.print( p_bnTrace.outputTraces() );
            out.print( s_bnHTMLUtils.outputTraces() );


            if( !p_svLocation.getInitialized() )
            {
                
                p_svLocation.initialize( pageContext );
            }
            else
            {
                p_svLocation.setPageContext( pageContext );
                
            }
            
            if( !s_svGetParams.getInitialized() )
            {
                
                s_svGetParams.initialize( pageContext );
            }
            else
            {
                s_svGetParams.setPageContext( pageContext );
                
            }

            if( !s_svTabbedReqProps.getInitialized() )
            {
                s_svTabbedReqProps.initialize( pageContext );
            }
            else
            {
                s_svTabbedReqProps.setPageContext( pageContext );
            }

            // BeanMainFrame is initialized without a page context; on later requests it processes
            // the content frame with the request and help bean.
            if( !s_bnMainFrame.getInitialized() )
            {
                s_bnMainFrame.initialize();
            }
            else
            {
                s_bnMainFrame.processContentFrame( request , g_bnHelp );
            }
            
            if( !p_svCookies.getInitialized() )
            {
                p_svCookies.initialize( pageContext );
            }
            else
            {
                p_svCookies.setPageContext( pageContext );
            }
            // p_svCookies gets its trace flag only here, after its initialization, unlike the
            // objects handled earlier.
            p_svCookies.setShowTraces( p_bnTrace.getShowTraces() );
            out.print( p_bnTrace.outputTraces() );
            out.print( p_svLocation.outputTraces() );

        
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
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference //
// to the accesible RPX Pool mgr, from application scope bean. //
// ---------------------------------------------------------------------------- //
      RPXPoolManager s_bnRPXPoolMgr = null;
      
          // The pool manager lives in application scope, so every session reads and releases the
          // same set of project pools.
          synchronized(application_synch)
          {
            s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute( "s_bnRPXPoolMgr" , PageContext.APPLICATION_SCOPE );
            if ( s_bnRPXPoolMgr == null )
            {
              s_bnRPXPoolMgr = new RPXPoolManager();
              pageContext.setAttribute( "s_bnRPXPoolMgr" , s_bnRPXPoolMgr , PageContext.APPLICATION_SCOPE );
            }
          }
        
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference to //
// the s_svProj servlet. //
// ---------------------------------------------------------------------------- //

      ServProject s_svProj = null;
      
        synchronized(session_synch)
        {
          s_svProj = (ServProject)pageContext.getAttribute( "s_svProj" , PageContext.SESSION_SCOPE );
          if ( s_svProj == null )
          {
            s_svProj = new ServProject();
                  pageContext.setAttribute( "s_svProj" , s_svProj , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference to //
// the s_svUser servlet. //
// ---------------------------------------------------------------------------- //

      ServUser s_svUser = null;
      
        synchronized(session_synch)
        {
          s_svUser = (ServUser)pageContext.getAttribute( "s_svUser" , PageContext.SESSION_SCOPE );
          if ( s_svUser == null )
          {
            s_svUser = new ServUser();
                  pageContext.setAttribute( "s_svUser" , s_svUser , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that creates or sets a reference to //
// the s_svPkgExplorer servlet. //
// ---------------------------------------------------------------------------- //
      ServPkgExplorer s_svPkgExplorer = null;
      
        synchronized(session_synch)
        {
          s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute( "s_svPkgExplorer" , PageContext.SESSION_SCOPE );
          if ( s_svPkgExplorer == null )
          {
            s_svPkgExplorer = new ServPkgExplorer();
                  pageContext.setAttribute( "s_svPkgExplorer" , s_svPkgExplorer , PageContext.SESSION_SCOPE );
          }
        }
      
      out.write(_jsp_string15);
        // Each RPX setting is trimmed, so a null value from g_bnApplication would throw here,
        // outside the install-type check below.
        String sRPXUserID = g_bnApplication.getRPXUserID().trim();
        String sRPXDomain = g_bnApplication.getRPXDomain().trim();
        String sRPXServer = g_bnApplication.getRPXServerName().trim();
        String sRPXPwd = g_bnApplication.getRPXPassword().trim();
        int iRPXInstallType = 0;

        s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
        s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
        s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );

        
        // the install type must be "1" or "2"
        String sRPXInstallType = "1";
        try
        {
            // Any exception while reading or trimming the install type, including a null value,
            // falls into the same error branch as an invalid value.
            sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
            p_bnTrace.trace( "SvcRPXObjects: install type: " + sRPXInstallType );
            
            // Only the exact strings "1" and "2" pass after trimming; "3" or an empty string
            // reaches the throw.
            if ( sRPXInstallType.equals("1") ||
                 sRPXInstallType.equals("2") )
            {
                // correct install type - value set already
            }
            else
            {
                // Throwing routes an invalid value into the shared catch block, so one error path
                // handles both bad values and read failures.
                throw new IllegalStateException();
            }
        }
        catch ( Exception e )
        {
            // The message is built from two resource strings looked up by number in g_bnResource,
            // and the empty target means no redirect page is given.
            String sError = g_bnResource.resStr( 85500 );
            p_svRedir.showError( sError + g_bnResource.resStr( 85303 ) , "" );

            out.print( p_svRedir.outputTraces() );
            out.print( p_bnTrace.outputTraces() );

            // Ends the request before any servlet is set up or any pool is touched.
            return;
        }

        out.print( p_bnTrace.outputTraces() );

        /* now initialize the servlets in a loop; halt on the first that fails */
        ServReqWebServlet svlist[] = new ServReqWebServlet[]{ s_svProj , s_svUser , s_svPkgExplorer };
        // Index 0 is the project servlet, 1 the user servlet and 2 the package explorer; trace
        // messages use these indices to name the servlet.
        for ( int iLoop=0; iLoop<svlist.length; iLoop++ )
        {
            ServReqWebServlet s_svServlet = svlist[iLoop];

            if ( !s_svServlet.getInitialized() )
            {
                p_bnTrace.trace( "SvcRPXObjects: servlet " + iLoop + " is not initialized" );
                s_svServlet.initialize( pageContext );
            }
            else
            {
                s_svServlet.setPageContext( pageContext );
                p_bnTrace.trace( "SvcRPXObjects: servlet " + iLoop + " is initialized; reset page context" );
            }
            out.print( p_bnTrace.outputTraces() );
            out.print( s_svServlet.outputTraces() );
            // Checked again after initialize, because initialize reports failure only through
            // getInitialized. The first failure stops the request, so later servlets keep their
            // earlier state and no pool is released.
            if ( !s_svServlet.getInitialized() )
            {
                p_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + iLoop );
                return;
            }

        }

           

		// The flag becomes true if either the request parameter or the cookie marks an online
		// document request, and is published as the page attribute p_sOnlineDocRequest.
		boolean OnlineDocRequest=false;

		// getParameter reads and returns the value of a request parameter. 
		if(getParameter( pageContext , "OnlineDocRequest") != null)
			OnlineDocRequest=true;


        // Put the JSESSIONID cookie into the session
        try
        {
	        // substring(1, ...) drops the leading slash; an empty servlet path throws here, which
	        // skips the cookie steps and the page attribute and only records a trace.
	        String sRequest = request.getServletPath();
	        // The JSESSIONID cookie is stored only once per session and never during the login
	        // control request.
	        if((sRequest.substring(1,sRequest.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null))
				session.setAttribute("s_oJSESSIONID",p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
	    
	        // checking for OnlineDocRequest cookie
	        try
	        {
       			// A cookie value of "true" in any letter case sets the flag. A missing cookie or
       			// null value throws and is ignored, leaving any flag already set by the parameter.
       			OnlineDocRequest = OnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true")?true:false);
 		}
 		catch ( Exception e )
 		{
	        }
		
		// Set only when no exception happened above, so later code reading p_sOnlineDocRequest
		// must allow for it being absent.
		pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(OnlineDocRequest));


        }
        catch ( Exception JSession ) 
		{
         // Traced rather than rethrown, so cookie problems never stop the pool release below.
         p_bnTrace.trace( "JSESSIONID cookie is not set" +JSession);
        }
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
// ---------------------------------------------------------------------------- //
// JSP declaration followed by a scriptlet that retrieves a reference to //
// the g_bnActionMenu bean. This bean holds the menu and submenu names and //
// functions (actions). //
// ---------------------------------------------------------------------------- //
      BeanActionMenu g_bnActionMenu = null;
      
        // The action menu is application-wide and initialized from g_bnResource, so it must come
        // after resource setup; if resources failed, it retries on a later request.
        synchronized(application_synch)
        {
          g_bnActionMenu = (BeanActionMenu)pageContext.getAttribute( "g_bnActionMenu" , PageContext.APPLICATION_SCOPE );
          if ( g_bnActionMenu == null )
          {
            g_bnActionMenu = new BeanActionMenu();
                  pageContext.setAttribute( "g_bnActionMenu" , g_bnActionMenu , PageContext.APPLICATION_SCOPE );
          }
        }
      
      out.write(_jsp_string1);
              g_bnActionMenu.setServletContext( application );

              g_bnActionMenu.setShowTraces( p_bnTrace.getShowTraces() );

              if ( ! g_bnActionMenu.getInitialized() )
			  {
                g_bnActionMenu.initialize( g_bnResource );
              }
       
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
// ---------------------------------------------------------------------------- //
// USE THE PAGE BEAN (TO CREATE A BEAN IN THE PAGE SCOPE). //
// ---------------------------------------------------------------------------- //
      BeanUtil p_bnUtil = null;
      
        // p_bnUtil is a page-scoped utility bean, so each request starts with its own instance.
        synchronized(pageContext_synch)
        {
          p_bnUtil = (BeanUtil)pageContext.getAttribute( "p_bnUtil" , PageContext.PAGE_SCOPE );
          if ( p_bnUtil == null )
          {
            p_bnUtil = new BeanUtil();
                  pageContext.setAttribute( "p_bnUtil" , p_bnUtil , PageContext.PAGE_SCOPE );
          }
        }
      
      out.write(_jsp_string12);
      out.write(_jsp_string12);

      // release the pool of every project whose check box was submitted
      HashMap RPXinstancePoolMap=null;
      // The keys are the project keys of the manager's pools, and each key doubles as the name of
      // its form check box.
      Set s = s_bnRPXPoolMgr.getRPXPoolProjKeys();
      int rpxPoolsize = 0;
      Iterator iterate = s.iterator();
      try
      {
          RPXinstancePoolMap = new HashMap();

		  while(iterate.hasNext()) 
	 	  {
			 String sRPXPoolMapKey=(String) iterate.next();
			 // Any non-null value counts as checked: browsers submit a check box only when ticked.
			 // For keys projA and projB with only projA ticked, only projA is released.
			 String sChecked = getParameter( pageContext , sRPXPoolMapKey );
			 p_bnTrace.trace( "Check box for project " + sRPXPoolMapKey + " is " + sChecked );
			 if( sChecked != null)
			 {
	                try
					{
	                  // A failed release is only traced, so one bad pool does not stop the others
	                  // from being released.
	                  s_bnRPXPoolMgr.releaseRPXPool(sRPXPoolMapKey);
					}
	                catch(Exception relinst)
					{
					   p_bnTrace.trace( "Exception occurred while releasing the pool " + relinst );
					}
				// The key is removed through the iterator even when the release threw, which keeps
				// the iteration valid while the set changes.
				iterate.remove();
               }
			}
         }
         

      catch(Exception eRequestRelease)
      {
        throw eRequestRelease;	
      }

        /* Redirect to the release RPX pool page */
          p_svRedir.reqWebReDir( "ReleaseRPXPool_Page.jsp" );
        
      out.write(_jsp_string1);
    } else if (isOnlineDocRequest(request)) {
        // A session without a login but with an OnlineDocRequest cookie is forwarded to the online
        // document binding page, and nothing else runs for this request.
        out.write(_jsp_string2);
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      } else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {
      // Emits a page whose script, when the window has an opener, focuses the opener, moves its
      // top frame to the login page and closes itself after 300 milliseconds; otherwise it moves
      // its own top frame.
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
          } else if (isCtl(request)) {
            // Other control requests without a login are forwarded to the login page on the server
            // side, with no script.
            out.write(_jsp_string2);
            pageContext.forward("Login_Page.jsp");
            return;
          } else {
            // Every other page records where the user was headed, then sends the browser to the
            // login page with script.
            String sReq = request.getRequestURI();
            if (request.getQueryString() != null) {
                sReq = sReq + "?" + request.getQueryString();
            }
            // Only the first "showMainFrame=true" is removed;
            // "/app/X_Page.jsp?showMainFrame=true&id=5" is stored as "/app/X_Page.jsp?&id=5".
            session.setAttribute("s_sRequestPage", sReq.replaceFirst("showMainFrame=true", ""));
          out.write(_jsp_string6);
          out.write(_jsp_string7);
      
        String p_sQueryString = request.getQueryString();
        BeanHTMLUtils l_bnHTMLUtils = new BeanHTMLUtils();
        if(p_sQueryString != null)
        {
            // The query string is HTML-encoded before it goes into the script literal, and "&AMP;"
            // in the encoded text is turned back into "&" so parameter separators survive in the
            // login URL.
            String q = (String)l_bnHTMLUtils.getHTMLEncode(p_sQueryString);
            q = q.replaceAll("&AMP;","&");
      out.write(_jsp_string8);
      out.print(q);
      out.write(_jsp_string9);
        }  else  {
      out.write(_jsp_string10);
        }
      out.write(_jsp_string11);

          }
    } catch( Throwable t ) {
      // SkipPageException ends a page on purpose and is not an error. Other throwables discard any
      // buffered output before the container's error handling, so a partial page is not sent.
      if (!(t instanceof SkipPageException)){
        if ((out != null)&&(out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns, so each page context is handed back to
      // the factory.
      if (factory != null) factory.releasePageContext(pageContext);
    }
  }

      /**
       * Static markup fragments written by _jspService; they are only pieces, and the full HTML
       * and script appear only in the order the branches write them.
       */
      private final static char _jsp_string7[];

      private final static char _jsp_string12[];

      private final static char _jsp_string1[];

      private final static char _jsp_string5[];

      private final static char _jsp_string14[];

      private final static char _jsp_string13[];

      private final static char _jsp_string10[];

      private final static char _jsp_string3[];

      private final static char _jsp_string15[];

      private final static char _jsp_string8[];

      private final static char _jsp_string6[];

      private final static char _jsp_string9[];

      private final static char _jsp_string11[];

      private final static char _jsp_string2[];

      private final static char _jsp_string4[];

static {
      // Opens the script of the login-redirect page; it is followed by either the plain login URL
      // (_jsp_string10) or the URL with the query string (_jsp_string8, query, _jsp_string9).
      _jsp_string7 = ("<!--\r\n" +
        "\t\t\t\t\t\tfunction ShowLoginPage() {\r\n" +
        "\t\t\t\t\t\t\t").toCharArray();
      // The blank-line fragments are whitespace between the shared setup sections and change
      // nothing on screen.
      _jsp_string12 = "\r\n\r\n".toCharArray();
      _jsp_string1 = "\r\n".toCharArray();
      // Closes the popup-case script and adds a body whose onLoad runs ShowLoginPage, so the
      // redirect happens as soon as the page loads.
      _jsp_string5 = ("\r\n" +
        "\t\t</script>\r\n" +
        "\t<body onLoad=\"ShowLoginPage()\">\r\n" +
        "\t</body>\r\n" +
        "</html>\r\n").toCharArray();
      _jsp_string14 = " \r\n".toCharArray();
      _jsp_string13 = ("\r\n" +
        "\t\t\r\n").toCharArray();
      // Used when the request has no query string: the top frame goes to the bare login page.
      _jsp_string10 = ("\r\n" +
        "\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n" +
        "\t\t\t\t\t\t\t\t").toCharArray();
      // Opens the page and script block for the popup, menu and invalid-page case, followed by
      // _jsp_string4 and _jsp_string5.
      _jsp_string3 = ("\r\n" +
        "<html>\r\n" +
        "\t<head>\r\n" +
        "\t\t<script language=\"JavaScript\">\r\n" +
        "\t\t").toCharArray();
      _jsp_string15 = ("\r\n" +
        "\r\n" +
        "\r\n").toCharArray();
      // Starts a string literal that the encoded query string completes, so the login URL becomes
      // "Login_Page.jsp?" followed by the original query.
      _jsp_string8 = ("\r\n" +
        "\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"").toCharArray();
      // Opens the page and script block for the general not-logged-in case, followed by
      // _jsp_string7.
      _jsp_string6 = ("\r\n" +
        "\t\t\t<html>\r\n" +
        "\t\t\t\t<head>\r\n" +
        "\t\t\t\t\t<script language=\"JavaScript\">\r\n" +
        "\t\t\t\t\t").toCharArray();
      // Closes the string literal started by _jsp_string8.
      _jsp_string9 = ("\"\r\n" +
        "\t\t\t\t\t\t\t\t").toCharArray();
      // Ends ShowLoginPage and the script, then adds the body whose onLoad calls it.
      _jsp_string11 = ("\r\n" +
        "\t\t\t\t\t\t}\r\n" +
        "\t\t\t\t\t// -->\r\n" +
        "\t\t\t\t\t</script>\r\n" +
        "\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n" +
        "\t\t\t\t</body>\r\n" +
        "\t\t\t</html>\r\n").toCharArray();
      // A single space written just before each forward.
      _jsp_string2 = " ".toCharArray();
      // Defines ShowLoginPage for popups: with an opener it redirects the opener's top frame and
      // closes this window after a timeout, otherwise it redirects this window's top frame.
      _jsp_string4 = ("<!--\r\n" +
        "\t\t\tfunction ShowLoginPage() {\r\n" +
        "\t\t\t\tif (self.opener) {\r\n" +
        "\t\t\t\t\r\n" +
        "\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n" +
        "\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n" +
        "\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n" +
        "\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n" +
        "\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n" +
        "\t\t\t\t\t\r\n" +
        "\t\t\t\t}\r\n" +
        "\t\t\t\telse\r\n" +
        "\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n" +
        "\t\t\t}\r\n" +
        "\r\n" +
        "\t\t// -->").toCharArray();
    }
}
