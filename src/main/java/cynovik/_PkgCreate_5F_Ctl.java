/*
 * Handles a request to create a child package under a given parent package in a requirements
 * project, then redirects the browser to the new package's page. It first checks the session's
 * login flag. For a logged-in request it gets or creates a chain of helper objects held in
 * application, session and page scope, initializes each one on first use or rebinds it to the
 * current page context, and writes their trace output into the response. It then borrows an RPX
 * instance from a pool keyed by the session's project path and opens or reuses the project. Next
 * it reads the PackageID, PkgName and PkgDesc parameters, checks read-only state and create
 * permission, creates the package and re-expands the explorer tree, releasing the instance before
 * each return from that block. A request without a login is forwarded to another page or answered
 * with a small script page that sends the top window to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RootPackage;
import com.bravoria.reqpro.rpx._Package;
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

public final class _PkgCreate_5F_Ctl extends HttpJspBase  implements JspClassInformation{

    // included JSP fragments, each as "path^lastModifiedMillis^lastModifiedDate"
    private static String[] _jspx_dependants = new String[6];
    /**
     * Version string reported by getVersionInformation; the static initializer below assigns it
     * once at class load.
     */
    private static String _jspx_classVersion;
    /**
     * Reported by isDebugClassFile; the static initializer sets it to false and nothing in this
     * class changes it.
     */
    private static boolean _jspx_isDebugClassFile;
    /**
     * Function mapper slot; the static initializer leaves it null.
     */
    private static ProtectedFunctionMapper _jspx_fnmap;

    static {
        // Slots 0 to 5 of the six-slot array are filled here; the trace prefixes SvcHelp,
        // SvcCommonObjects and SvcRPXObjects used in _jspService match three of these fragment
        // names.
        _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_classVersion = new String("6.0.2.0");
        _jspx_isDebugClassFile = false;
        _jspx_fnmap = null;
    }

    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * later callers see.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Plain substring tests on the request URI: "/x/ReqBrowser_Page.jsp" matches on "Browser", and
     * so does any other path containing one of the five markers. Only the not-logged-in branch
     * uses it, to pick the script page that redirects the opener window.
     */
    private static boolean isPopup(HttpServletRequest req) {

		String sReqURI = req.getRequestURI(); 
		return ( sReqURI.indexOf("Browser") != -1
				|| sReqURI.indexOf("Popup") != -1
				|| sReqURI.indexOf("ReqCreateFromAM_Ctl") != -1
				|| sReqURI.indexOf("ReqTabbedProp_Ctl") != -1
				|| sReqURI.indexOf("CQIntHandler_Ctl") != -1
				) ? true : false;
	}

    /**
     * Matches URIs of menu pages by their "_Menu.jsp" suffix text anywhere in the URI.
     */
    private static boolean isMenu(HttpServletRequest req) {
		return req.getRequestURI().indexOf("_Menu.jsp") != -1 ? true : false;
	}

    /**
     * Tested after the popup, menu and explorer checks in the not-logged-in branch, so
     * "ReqTabbedProp_Ctl.jsp" gets the script page from isPopup rather than the forward to the
     * login page.
     */
    private static boolean isCtl(HttpServletRequest req) {
		return req.getRequestURI().indexOf("_Ctl.jsp") != -1 ? true : false;	
	}

    /**
     * Explorer page requests get the script page instead of a forward, because this check precedes
     * isCtl.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
		return req.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1 ? true : false;	
	}

    /**
     * True for MainFrame.jsp URIs or for a query string containing "Export" anywhere,
     * case-sensitive: "?Action=Export" matches, "?action=export" does not. A null query string
     * skips the second test.
     */
    private static boolean isNotValid(HttpServletRequest req) {
		return  ( req.getRequestURI().indexOf("MainFrame.jsp") != -1
				  || (req.getQueryString() != null
					  && req.getQueryString().indexOf("Export") != -1 )) ? true : false;	
	}

    /**
     * Looks for a cookie named "OnlineDocRequest" regardless of its value. getCookies returns null
     * when the request carries no cookies; the resulting exception is swallowed, so the answer is
     * then false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest req) {
	    try {
	    	Cookie[] ck = req.getCookies();
	    	for( int i = 0 ; i < ck.length  ; i++){
		    	Cookie c = ck[i];
		    	if(ck[i].getName().equals("OnlineDocRequest"))
		    		return true;
	    	}
	    }
	    catch( Exception e){}
	    return false;
	}

    /**
     * Delegates to the session's ServGetParams stored under "s_svGetParams". That object must
     * already be in the session; in the logged-in path it is created further down before the first
     * call here.
     */
    private static String getParameter(PageContext context, String sParamName) {
		ServGetParams svParams = null;
		svParams = (ServGetParams) context.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
		return svParams.getParameter(context, sParamName);
	}

    /**
     * Same session lookup as getParameter, returning every value of a repeated parameter.
     */
    private static String[] getParameterValues(PageContext context, String sParamName) {
		ServGetParams svParams = null;
		svParams = (ServGetParams) context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svParams.getParameterValues(context, sParamName);
	}

  /**
   * Serves one request. The logged-in path runs setup, borrows an RPX instance, creates the
   * package and redirects; the other path routes the request to the login page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    // Kept apart from out so the Throwable handler at the end can restore the page's writer before
    // clearing its buffer.
    JspWriter _jspx_out = null;


    try {
	   _jspxFactory = JspFactory.getDefaultFactory();
	   response.setContentType("text/html");
	   // Session enabled, 8192-char buffer with autoflush. Until that buffer is flushed the
	   // response stays uncommitted, which the forwards in the not-logged-in branch rely on.
	   pageContext = _jspxFactory.getPageContext(this, request, response,
     			null, true, 8192, true);
		application = pageContext.getServletContext();
		pageContext.getServletConfig();
		session = pageContext.getSession();
		out = pageContext.getOut();
		_jspx_out = out;

      out.write(_jsp_string1, 0, _jsp_string1.length);
     	
		    // Request encoding has to be set before any parameter is read, or parameters would be
		    // decoded with the container default instead of UTF-8.
		    response.setContentType("text/html;charset=UTF-8");
		    request.setCharacterEncoding("UTF-8");
		    
			String sUserAgent = request.getHeader("USER-AGENT");
			
			// The no-cache headers plus an Expires date of 0 (the epoch) keep browsers from
			// reusing an earlier copy of this response; both branches set the same three headers.
			if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1 ) {
			    	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			    	response.setHeader("Pragma", "no-cache");
			    	response.setDateHeader("Expires", 0  );
			    } else {
			    	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
			    	response.setHeader("Pragma", "no-cache");
			    	response.setDateHeader("Expires", 0 );
			    }
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
    	
    	boolean bLogin = false;
    	
    	// A missing attribute and a stored Boolean false both leave bLogin false and send the
    	// request to the else branch far below.
    	Boolean bLogin2 = (Boolean) session.getAttribute("s_bLogin");
    	if ((null != bLogin2) && bLogin2.booleanValue()) 
		bLogin = true;

    	if ( bLogin ) {
      out.write(_jsp_string12, 0, _jsp_string12.length);
      out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string12, 0, _jsp_string12.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);

    Object lockObj_s_bnApplication = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			BeanApplication s_bnApplication = null;
			// Get-or-create under a lock on the application: two first requests arriving together
			// still end with one BeanApplication stored under "g_bnApplication". The same pattern
			// repeats for the other helpers, locking the scope object that holds them.
			synchronized( application ) {
				s_bnApplication =
						(BeanApplication) pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE );
				if( s_bnApplication == null ) {
					s_bnApplication = new BeanApplication();
					pageContext.setAttribute( "g_bnApplication", s_bnApplication,
													PageContext.APPLICATION_SCOPE );
				}
				lockObj_s_bnApplication = s_bnApplication;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_g_bnResource = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			BeanResource g_bnResource = null;
			// Application-wide resource bean; it holds localized strings looked up by number in
			// the error paths below, once initialized.
			synchronized( application ) {
				g_bnResource =
						(BeanResource) pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE );
				if( g_bnResource == null ) {
					g_bnResource = new BeanResource();
					pageContext.setAttribute( "g_bnResource", g_bnResource,
													PageContext.APPLICATION_SCOPE );
				}
				lockObj_g_bnResource = g_bnResource;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_p_bnTrace = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			BeanTrace p_bnTrace = null;
			// Page scope lasts one page invocation, so trace state does not carry over from
			// earlier requests.
			synchronized( pageContext ) {
				p_bnTrace =
						(BeanTrace) pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE );
				if( p_bnTrace == null ) {
					p_bnTrace = new BeanTrace();
					pageContext.setAttribute( "p_bnTrace", p_bnTrace,
													PageContext.PAGE_SCOPE );
				}
				lockObj_p_bnTrace = p_bnTrace;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_bnHTMLUtils = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			BeanHTMLUtils s_bnHTMLUtils = null;
			// HTML helper kept per session; its context and session are rebound further down
			// because the bean outlives the request.
			synchronized( session ) {
				s_bnHTMLUtils =
						(BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE );
				if( s_bnHTMLUtils == null ) {
					s_bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_bnHTMLUtils = s_bnHTMLUtils;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_p_svRedir = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServRedir p_svRedir = null;
			// Redirect helper in page scope; later failure paths call its showError and trace
			// methods.
			synchronized( pageContext ) {
				p_svRedir =
						(ServRedir) pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE );
				if( p_svRedir == null ) {
					p_svRedir = new ServRedir();
					pageContext.setAttribute( "p_svRedir", p_svRedir,
													PageContext.PAGE_SCOPE );
				}
				lockObj_p_svRedir = p_svRedir;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_svRefresh = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServRefresh s_svRefresh = null;
			synchronized( session ) {
				s_svRefresh =
						(ServRefresh) pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE );
				if( s_svRefresh == null ) {
					s_svRefresh = new ServRefresh();
					pageContext.setAttribute( "s_svRefresh", s_svRefresh,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_svRefresh = s_svRefresh;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_svSession = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServSession s_svSession = null;
			// Session helper holding the user ID, password and project file paths used when the
			// project is opened.
			synchronized( session ) {
				s_svSession =
						(ServSession) pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE );
				if( s_svSession == null ) {
					s_svSession = new ServSession();
					pageContext.setAttribute( "s_svSession", s_svSession,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_svSession = s_svSession;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_svGetParams = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServGetParams s_svGetParams = null;
			// This is the object getParameter and getParameterValues read from the session, so it
			// must exist before their first call.
			synchronized( session ) {
				s_svGetParams =
						(ServGetParams) pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE );
				if( s_svGetParams == null ) {
					s_svGetParams = new ServGetParams();
					pageContext.setAttribute( "s_svGetParams", s_svGetParams,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_svGetParams = s_svGetParams;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_svTabbedReqProps = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServTabbedReqProps s_svTabbedReqProps = null;
			// Stored in page scope despite its s_ name, so it is rebuilt for each request.
			synchronized( pageContext ) {
				s_svTabbedReqProps =
						(ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE );
				if( s_svTabbedReqProps == null ) {
					s_svTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps,
													PageContext.PAGE_SCOPE );
				}
				lockObj_s_svTabbedReqProps = s_svTabbedReqProps;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_p_svLocation = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServLocation p_svLocation = null;
			synchronized( pageContext ) {
				p_svLocation =
						(ServLocation) pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE );
				if( p_svLocation == null ) {
					p_svLocation = new ServLocation();
					pageContext.setAttribute( "p_svLocation", p_svLocation,
													PageContext.PAGE_SCOPE );
				}
				lockObj_p_svLocation = p_svLocation;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_bnMainFrame = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			BeanMainFrame s_bnMainFrame = null;
			// Main frame bean per session; it supplies the home page and package URLs used for
			// redirects.
			synchronized( session ) {
				s_bnMainFrame =
						(BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE );
				if( s_bnMainFrame == null ) {
					s_bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_bnMainFrame = s_bnMainFrame;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_p_svCookies = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServCookies p_svCookies = null;
			// Stored in session scope despite its p_ name, so it persists across requests in the
			// session.
			synchronized( session ) {
				p_svCookies =
						(ServCookies) pageContext.getAttribute( "p_svCookies", PageContext.SESSION_SCOPE );
				if( p_svCookies == null ) {
					p_svCookies = new ServCookies();
					pageContext.setAttribute( "p_svCookies", p_svCookies,
													PageContext.SESSION_SCOPE );
				}
				lockObj_p_svCookies = p_svCookies;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string12, 0, _jsp_string12.length);
out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string13, 0, _jsp_string13.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string14, 0, _jsp_string14.length);
 out.write(_jsp_string12, 0, _jsp_string12.length);
out.write(_jsp_string1, 0, _jsp_string1.length);
out.write(_jsp_string12, 0, _jsp_string12.length);
out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_bnhelp = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			BeanHelp s_bnhelp = null;
			// Help bean is application-wide and stored under "g_bnHelp".
			synchronized( application ) {
				s_bnhelp =
						(BeanHelp) pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE );
				if( s_bnhelp == null ) {
					s_bnhelp = new BeanHelp();
					pageContext.setAttribute( "g_bnHelp", s_bnhelp,
													PageContext.APPLICATION_SCOPE );
				}
				lockObj_s_bnhelp = s_bnhelp;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
 // Help setup needs the resource bean, which is initialized only later in this request. On the
 // very first request help therefore stays uninitialized, and this check retries it on a later
 // request.
 if ( !s_bnhelp.getInitialized() ) {
			
			s_bnhelp.initialize(g_bnResource);
		}
		if ( !s_bnhelp.getInitialized() ) {
			p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		}
		s_bnhelp.setServletContext(application);
		s_bnhelp.setShowTraces(p_bnTrace.getShowTraces());
		
  out.write(_jsp_string12, 0, _jsp_string12.length);
out.write(_jsp_string1, 0, _jsp_string1.length);
 
// Application and session beans outlive the request, so they are pointed at the current context
// and session before use.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);
// The "log" parameter is read once and cached in the session. When it is absent, setAttribute with
// a null value removes the attribute, so the lookup repeats on the next request.
if ( (session.getAttribute("log")) == null ) {
	String log = getParameter(pageContext,"log");
	session.setAttribute("log", log);
}
if ( (session.getAttribute("log")) != null ) {
	String log = (String)session.getAttribute("log");
	try {
		// Any positive integer turns traces on: "2" gives true and "0" gives false. A non-numeric
		// value such as "abc" throws, is swallowed and leaves the trace setting unchanged.
		boolean todo = (0 < Integer.parseInt(log));
		p_bnTrace.setShowTraces( todo );
	} catch ( Exception e ) {}
}
// Every helper is given the trace bean's current flag, so one "log" setting governs the trace
// output of all of them.
s_bnApplication.setShowTraces(p_bnTrace.getShowTraces() );
g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
s_svSession.setShowTraces(p_bnTrace.getShowTraces());
s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());
// The redirect helper is set up before the others because the configuration check just below may
// already need its showError.
if ( !p_svRedir.getInitialized() ) {
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize(pageContext);
} else {
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
// Pending trace text is printed into the response after each setup step.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());
if ( !s_bnApplication.getInitialized() ) {
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	
	// Path built from the web application's root, e.g. real path "/srv/app" gives
	// "/srv/app/WEB-INF/classes/config.txt"; the separator is added only when missing.
	String sConfigURL = pageContext.getServletContext().getRealPath("/");
	if ( !sConfigURL.endsWith(File.separator) )
		sConfigURL += File.separator;
	sConfigURL += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigURL);
	
	File fConfig = new File(sConfigURL);
	// A missing or unreadable file ends the request with an error pointing to the login page; the
	// finally block still releases the page context.
	if ( !fConfig.exists() || !fConfig.canRead() ) {
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigURL);
		p_svRedir.showError(
				"The RequisiteWeb configuration file could not be read: " + sConfigURL, "Login_Page.jsp");
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
		return;

	}
	// An exception from initialize is only traced on the bean, not rethrown, so the request goes
	// on with the application bean uninitialized.
	try {
		
		s_bnApplication.setServletContext(application);
		s_bnApplication.initialize(sConfigURL);
		s_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch(Exception e) {
		s_bnApplication.
			trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}
}
out.print(p_bnTrace.outputTraces());
out.print(s_bnApplication.outputTraces());
// The resource locale comes from the application bean's language and country, so this step depends
// on the configuration loaded just above.
if ( !g_bnResource.getInitialized() ) {
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
	try {
		g_bnResource.setServletContext(application);
		g_bnResource.initialize(new Locale(s_bnApplication.getLocaleLanguage(),
				s_bnApplication.getLocaleCountry()));
	}
	catch(Exception e) {
		g_bnResource.
			trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}
out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());
// Refresh and session helpers follow the same rule: initialize with the page context the first
// time, otherwise just rebind it.
if ( !s_svRefresh.getInitialized() ) {
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
	s_svRefresh.initialize(pageContext);
} else {
	s_svRefresh.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());
if ( !s_svSession.getInitialized() ) {
	p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
	s_svSession.initialize(pageContext);
} else {
	s_svSession.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
}
out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());
// This helper's init takes no page context, so context and session are set on it right before
// initialize.
if ( !s_bnHTMLUtils.getInitialized() ) {
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	s_bnHTMLUtils.initialize();
}
out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());
if ( !p_svLocation.getInitialized() ) {
	
	p_svLocation.initialize(pageContext);
} else 
	
	p_svLocation.setPageContext(pageContext);
if ( !s_svGetParams.getInitialized() ) {
	
	s_svGetParams.initialize(pageContext);
} else 
	
	s_svGetParams.setPageContext(pageContext);
if ( !s_svTabbedReqProps.getInitialized() ) {
	
	s_svTabbedReqProps.initialize(pageContext);
} else 
	
	s_svTabbedReqProps.setPageContext(pageContext);

// On a session's first request the main frame is only initialized; processContentFrame runs on
// later requests, with the help bean.
if ( !s_bnMainFrame.getInitialized() ) {
	
	s_bnMainFrame.initialize();
	
}else {
	
	s_bnMainFrame.processContentFrame(request, s_bnhelp );
}
if ( !p_svCookies.getInitialized() ) {
	p_svCookies.initialize(pageContext);
}
else {

	p_svCookies.setPageContext(pageContext);
}
// Set after the cookie helper's init, unlike the others whose trace flag was set earlier.
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string12, 0, _jsp_string12.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_bnRPXPoolMgr = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			RPXPoolManager s_bnRPXPoolMgr = null;
			// One pool manager per application, shared by every session; it hands out pools keyed
			// by project file path.
			synchronized( application ) {
				s_bnRPXPoolMgr =
						(RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE );
				if( s_bnRPXPoolMgr == null ) {
					s_bnRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr,
													PageContext.APPLICATION_SCOPE );
				}
				lockObj_s_bnRPXPoolMgr = s_bnRPXPoolMgr;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_svProj = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServProject s_svProj = null;
			synchronized( session ) {
				s_svProj =
						(ServProject) pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE );
				if( s_svProj == null ) {
					s_svProj = new ServProject();
					pageContext.setAttribute( "s_svProj", s_svProj,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_svProj = s_svProj;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_svUser = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServUser s_svUser = null;
			synchronized( session ) {
				s_svUser =
						(ServUser) pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE );
				if( s_svUser == null ) {
					s_svUser = new ServUser();
					pageContext.setAttribute( "s_svUser", s_svUser,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_svUser = s_svUser;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_s_svPkgExplorer = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			ServPkgExplorer s_svPkgExplorer = null;
			synchronized( session ) {
				s_svPkgExplorer =
						(ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE );
				if( s_svPkgExplorer == null ) {
					s_svPkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer,
													PageContext.SESSION_SCOPE );
				}
				lockObj_s_svPkgExplorer = s_svPkgExplorer;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string15, 0, _jsp_string15.length);
if ( 
    true ) {
    String rpxUserID     = s_bnApplication.getRPXUserID().trim();
    String rpxDomain     = s_bnApplication.getRPXDomain().trim();
    String rpxServerName = s_bnApplication.getRPXServerName().trim();
    String rpxPassword   = s_bnApplication.getRPXPassword().trim();
    int origINSTALL = 0;
}

s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

// Defaults to "1" but is overwritten from configuration. " 2 " trims to "2" and passes; "3", or a
// null value that makes trim throw, raises into the catch below.
String sInstall = "1";
try {
    // ensure that install value is valid.
    sInstall = s_bnApplication.getRPXInstallType().trim();
    p_bnTrace.trace("SvcRPXObjects: install type: " + sInstall);
    if ( !sInstall.equals("1") && !sInstall.equals("2") )
	throw new IllegalStateException();	//will be thrown if invalid
    
}
catch( Exception e ) {
    // Error text joins two localized strings looked up by number and ends the request before any
    // RPX instance is borrowed.
    p_svRedir.showError( g_bnResource.resStr( 85500 ) +
    			 g_bnResource.resStr( 85303 ),
    			 "" );

    out.print( p_svRedir.outputTraces() );
    out.print( p_bnTrace.outputTraces() );
    return;		
}
out.print(p_bnTrace.outputTraces());
// The three helpers share the ServReqWebServlet type, so one loop initializes or rebinds them. In
// the traces, index 0 is the project, 1 the user and 2 the package explorer helper.
ServReqWebServlet[] aSvServlets = {s_svProj, s_svUser, s_svPkgExplorer};
for ( int i = 0; i < aSvServlets.length; i += 1 ) {
    ServReqWebServlet svServlet = aSvServlets[i];
    if ( !svServlet.getInitialized() ) {
        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
	svServlet.initialize(pageContext);
    } else {
        svServlet.setPageContext(pageContext);
        p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }
    out.print(p_bnTrace.outputTraces());
    out.print(svServlet.outputTraces());
    // A helper that is still uninitialized after initialize stops the request here; the trace is
    // not printed after this point.
    if ( !svServlet.getInitialized() ) {
        p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+i);
        return;
    }
}
// Online document mode is on when the parameter is present at all, or when the OnlineDocRequest
// cookie's value equals "true" in any letter case.
boolean bOnlineDocRequest =  getParameter(pageContext, "OnlineDocRequest") != null ;
try{	
	String sServletPath = request.getServletPath();
	// substring(1, ...) drops the leading slash, e.g. "/Login_Ctl.jsp" becomes "Login_Ctl.jsp".
	// Outside the login control page the JSESSIONID cookie is captured into the session once, then
	// kept.
	if( sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
			&& (session.getAttribute("s_oJSESSIONID") ) == null )
	session.setAttribute("s_oJSESSIONID", 
    		p_svCookies.getReqWebCookie(pageContext, "JSESSIONID" , session.getId() ) );
    try{
    // A missing cookie makes getValue throw; the empty catch leaves the flag at its
    // parameter-based value.
    bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").
    	    	getValue().equalsIgnoreCase("true");
    }
    catch(Exception e){}
    // Shared with later code through page scope; an exception earlier in this try skips this line,
    // so the attribute is then not set.
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE );
}
catch(Exception e ) {
	p_bnTrace.trace("JSESSIONID cookie is not set" + e  );
}
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
 out.write(_jsp_string1, 0, _jsp_string1.length);
Object lockObj_p_bnUtil = null;
			//	SVCTABLE-BEGIN: Programmatic Initialization.
			BeanUtil p_bnUtil = null;
			// Utility bean used below to return the borrowed RPX instance to its pool.
			synchronized( pageContext ) {
				p_bnUtil =
						(BeanUtil) pageContext.getAttribute( "p_bnUtil", PageContext.PAGE_SCOPE );
				if( p_bnUtil == null ) {
					p_bnUtil = new BeanUtil();
					pageContext.setAttribute( "p_bnUtil", p_bnUtil,
													PageContext.PAGE_SCOPE );
				}
				lockObj_p_bnUtil = p_bnUtil;
			}
			//    SVCTABLE-END:	Programmatic Initialization.
 out.write(_jsp_string12, 0, _jsp_string12.length);
// Declared outside the try so the final catch can release whatever was borrowed.
com.bravoria.reqpro.rpx.RPXInstance oRPXInstance = null;
com.bravoria.reqpro.rpx.RPXPool oRPXPool = null;

 out.write(_jsp_string12, 0, _jsp_string12.length);
try {
    // The pool is chosen by the session's extended project path. The tag string passed to getRPX
    // is repeated in the release calls below.
    oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
    oRPXInstance = oRPXPool.getRPX("PkgCreate_Ctl.jsp");
    Project oProj = oRPXInstance.getProject();

    // A pooled instance may already hold an open project. In that case it is reused and the login
    // user is checked against the session's credentials; otherwise the project is opened with the
    // session's user, password and host ID.
    if(oProj != null){
		s_svProj.readProjInfo(oRPXInstance, false);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD(), false);
		s_svSession.setProjGUID(oProj.getGUID());
    }else {
		oProj =
			oRPXInstance.openProject( s_svSession.getRQSFilePath(),
									 s_svUser.userHostID(pageContext),
									 s_svSession.getUserID(),
										s_svSession.getUserPWD(),
										s_svProj.getEnumRelProjOptionNone() );
		s_svProj.readProjInfo(oRPXInstance, false);
		s_svSession.setProjGUID(oProj.getGUID());
    }

    // Pool and instance are published in page scope for other code on this page.
    synchronized( pageContext ){
		pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
		pageContext.setAttribute( "oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE );
    }
 out.write(_jsp_string12, 0, _jsp_string12.length);

    int iPkgID = 0;           //parent package key
    try {
        String sPkgID = getParameter( pageContext, "PackageID");
        // The parent package key must be numeric: "12" gives 12, while a missing parameter passes
        // null, which throws NumberFormatException and leads to the error page with the home page
        // as target.
        iPkgID = Integer.parseInt(sPkgID);
    }
    catch ( Exception e ) {
        p_bnTrace.trace("PkgCreate_Ctl: Exception occured while getting the parent package key: " + e);
        p_bnTrace.outputTraces();
        
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PkgCreate_Ctl.jsp");
        p_svRedir.showError(
	   g_bnResource.resStr( 87400 ),
	   s_bnMainFrame.getHomePageURL() );
	return;
    }

    // URL of the parent package's view, e.g. key 12 gives getPkgURL(1, "PkgKey=12"); it is the
    // return target for the read-only and permission failures.
    String backurl = s_bnMainFrame.getPkgURL(1, "PkgKey=" + iPkgID);
    // Creation needs write access, so a read-only project shows an error that leads back to the
    // parent package.
    if(oProj.IsOpenedReadOnly() ){
    	p_bnTrace.trace("Project opened read only");
      	p_bnTrace.outputTraces();
    	p_svRedir.showError(g_bnResource.resStr( 99198 ),
    			backurl);
    	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PkgCreate_Page.jsp");
		return;
    }

    // The permission helper gets the back URL; on refusal this page only releases the instance and
    // returns.
    if ( !BeanPkgSecurity.isCreatePkgPermitted(pageContext, iPkgID, backurl) ) {
        
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PkgCreate_Ctl.jsp");
		return;
    }

    // For key 12 this yields "PkgCreate_Page.jsp?PkgKey=12&Resubmit=yes", the target offered when
    // creation fails.
    String sResubmitLink = "PkgCreate_Page.jsp?PkgKey=" + iPkgID +   "&" + 
                                "Resubmit" + "=yes" ;
    String sHelpID = g_bnResource.resStr(87710);

    p_bnTrace.trace("PkgCreate_Ctl: got parent package key: " + iPkgID);
    boolean bIsOnRootPkg = false;
    // Root detection decides which object creates the child: the project's root package wrapper,
    // or the package the explorer helper looks up by key.
    bIsOnRootPkg = (iPkgID == s_svPkgExplorer.getRootPackageID());
    p_bnTrace.trace("PkgCreate_Ctl: is parent package root: " + bIsOnRootPkg);
    p_bnTrace.outputTraces();

    _Package oNewPkg = null;
	int iNewPkgKey = 0;

    try {

        String sPkgName = getParameter( pageContext, "PkgName");
        String sPkgDesc = getParameter( pageContext, "PkgDesc");
    	_Package rpxPkg = null;
        if ( bIsOnRootPkg ) {			  
            oNewPkg = new RootPackage(oProj.GetRootPackage(false)).CreatePackage(sPkgName, sPkgDesc, 0);
          	iNewPkgKey = oNewPkg.getKey();

        } else {
            oNewPkg = s_svPkgExplorer.getPackage(pageContext, iPkgID).
            			CreatePackage(sPkgName, sPkgDesc, 0);
            	iNewPkgKey = oNewPkg.getKey();
        }

    }
    
    catch ( Exception e ) {
        p_bnTrace.trace("PkgCreate_Ctl: Exception occurred while creating the package: " + e);
        p_bnTrace.outputTraces();
        
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PkgCreate_Ctl.jsp");
		// The message joins localized text with the exception's message and toString, separated by
		// HTML line breaks, and also passes the help ID from the resources.
		p_svRedir.showError(
			g_bnResource.resStr( 87401 ) +
			"<br>" + e.getMessage() + "<br><br><br>" + e.toString(),  // DO_NOT_LOCALIZE
			sResubmitLink, sHelpID );
		return;
    }

    p_bnTrace.trace("PkgCreate_Ctl: Created package with key: " + iNewPkgKey);
    p_bnTrace.outputTraces();

    try {
        // The parent is re-expanded so the explorer shows the new child. For a non-root parent,
        // the key reported by the parent package object is re-expanded as well.
        s_svPkgExplorer.reExpandPkg( pageContext, iPkgID);
        if(iPkgID != s_svPkgExplorer.getRootPackageID())
            s_svPkgExplorer.reExpandPkg( pageContext, s_svPkgExplorer.getPackage(pageContext, iPkgID).getPackageKey() );

    }
    catch( Exception e ) {
        p_bnTrace.trace("PkgCreate_Ctl: Exception occurred while reexpanding to show new package: " + e);
        p_bnTrace.outputTraces();
        
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PkgCreate_Ctl.jsp");
		p_svRedir.showError(
        							g_bnResource.resStr( 87403 ) +
			"<br>" + e.getMessage() + "<br><br><br>" + e.toString(),  // DO_NOT_LOCALIZE
			"" ); 
		return;
    }

    p_bnTrace.trace("PkgCreate_Ctl: Reexpanded parent package to show new package: " + iPkgID);
    p_bnTrace.outputTraces();
    
    // Released before the redirect, since nothing after this needs the project.
    p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PkgCreate_Ctl.jsp");

    // The explorer's current node is moved to the new package, with its key used for both
    // arguments, so the tree and the redirect agree.
    s_svPkgExplorer.setCurrNodeType(1);
    s_svPkgExplorer.setCurrContents(iNewPkgKey, iNewPkgKey);
    
    p_svRedir.reqWebReDir(s_bnMainFrame.getPkgURL(1, "PkgKey=" + iNewPkgKey)  );
 out.write(_jsp_string12, 0, _jsp_string12.length);
return; 
}
catch(Exception e) {
	// Releases the borrowed instance on an unexpected exception, then rethrows it to the outer
	// Throwable handler.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PkgCreate_Ctl.jsp");
	throw e;
}
}else {
	
	
    // An online document request is handed to the page that binds it to an active session; the
    // buffered space is discarded by the forward.
    if(isOnlineDocRequest(request) ){
		 out.write(_jsp_string2, 0, _jsp_string2.length);
	 	  pageContext.forward("DocEditOnline_BindToActiveSession.jsp" );

    }
    else if(isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request) ){
 out.write(_jsp_string3, 0, _jsp_string3.length);
 out.write(_jsp_string4, 0, _jsp_string4.length);
 out.write(_jsp_string5, 0, _jsp_string5.length);
    }
    else if(isCtl(request) ){
		 out.write(_jsp_string2, 0, _jsp_string2.length);
	    pageContext.forward("Login_Page.jsp");
    }
	else{
	

    // The requested page is stored in the session. replaceFirst takes a regex, but this pattern
    // has no special characters: "/a/X.jsp?showMainFrame=true&b=1" becomes "/a/X.jsp?&b=1".
    String sRequestPage = request.getRequestURI();
    if (request.getQueryString() != null)
		sRequestPage = sRequestPage + "?" + request.getQueryString();
sRequestPage = sRequestPage.replaceFirst("showMainFrame=true","");    
     session.setAttribute("s_sRequestPage", sRequestPage);

 out.write(_jsp_string6, 0, _jsp_string6.length);
 out.write(_jsp_string7, 0, _jsp_string7.length);
   String sQueryString = request.getQueryString(); 
   BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
   if (sQueryString != null){
	   // The query string is HTML-encoded before it goes into the script string. The encoder's
	   // "&AMP;" is then turned back into "&" so parameter separators survive.
	   sQueryString = htmlUtils.getHTMLEncode(sQueryString);
	   sQueryString = sQueryString.replaceAll("&AMP;", "&");
   
 // The encoded query is printed inside a double-quoted script string appended to
 // "Login_Page.jsp?"; without a query the plain login URL is written instead.
 out.write(_jsp_string8, 0, _jsp_string8.length);
out.print( sQueryString);
 out.write(_jsp_string9, 0, _jsp_string9.length);
 }else {
 out.write(_jsp_string10, 0, _jsp_string10.length);
 }
 out.write(_jsp_string11, 0, _jsp_string11.length);

	}
}
} catch (Throwable t) {
	// SkipPageException ends the page quietly, apart from an optional stack trace; other
	// throwables clear unflushed output and go to the container's error handling.
	if (!(t instanceof SkipPageException)){
	    out = _jspx_out;
	    if (out != null && out.getBufferSize() != 0)
	        out.clearBuffer();
	    if (pageContext != null) pageContext.handlePageException(t);
	}
	else {
            if (t instanceof WsSkipPageException)
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled(); 
           }
    } finally {
        // Runs on every return above, including the early ones, so the page context goes back to
        // the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
private static final char[] _jsp_string13;
static {
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
}

private static final char[] _jsp_string10;
static {
    // Script body for requests without a query string: the top window goes to the plain login
    // page.
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
}

private static final char[] _jsp_string12;
static {
    _jsp_string12 = "\r\n\r\n".toCharArray();
}

private static final char[] _jsp_string8;
static {
    // Opens a string expression that the encoded query string and the closing quote from
    // _jsp_string9 complete.
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
}

private static final char[] _jsp_string3;
static {
    // First of three pieces of the popup script page; _jsp_string4 and _jsp_string5 follow in that
    // order.
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
}

private static final char[] _jsp_string14;
static {
    _jsp_string14 = " \r\n".toCharArray();
}

private static final char[] _jsp_string6;
static {
    // Start of the page for ordinary requests, followed by _jsp_string7, the login redirect and
    // _jsp_string11.
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
}

private static final char[] _jsp_string15;
static {
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
}

private static final char[] _jsp_string4;
static {
    // ShowLoginPage: when the window has an opener, it focuses the opener, loads the login page in
    // the opener's top window and closes itself after a 300 ms timer; otherwise it loads the login
    // page in its own top window.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
}

private static final char[] _jsp_string7;
static {
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
}

private static final char[] _jsp_string1;
static {
    _jsp_string1 = "\r\n".toCharArray();
}

private static final char[] _jsp_string5;
static {
    // Closes the script and runs ShowLoginPage when the body loads.
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
}

private static final char[] _jsp_string2;
static {
    _jsp_string2 = " ".toCharArray();
}

private static final char[] _jsp_string9;
static {
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
}

private static final char[] _jsp_string11;
static {
    // Closes the ShowLoginPage function and the script, then calls the function when the body
    // loads.
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
}
}
