/*
 * Handles the control request that deletes the requirement held in the session, but only for a
 * logged-in user. A logged-in request creates or reuses shared beans in application, session and
 * page scope, initializes them in a fixed order and gives each the same trace flag. It then
 * borrows a pooled RPX instance, opens the project if needed, checks ReqKey and SUBMIT, and
 * deletes the requirement according to DeleteChoice. After the delete it refreshes the affected
 * package explorer nodes and redirects to the parent, the new parent, the package or the open
 * view. A request without a login is either forwarded or answered with a small page whose script
 * sends the browser to the login page; the request URI, query and cookies decide which.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Relationship;
import com.bravoria.reqpro.rpx._Requirement;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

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

/**
 * Page class run by the WebSphere JSP runtime through _jspService. It keeps no per-request
 * instance state, so each request's objects live in local variables and in scoped page, session or
 * application attributes.
 */
public final class _ReqDelete_5F_Ctl extends HttpJspBase
implements JspClassInformation 
{
  /**
   * Included pages this page depends on, reported to the runtime through getDependants; the static
   * block fills it once.
   */
  private static String[] _jspx_dependants;
  /**
   * Value returned by getVersionInformation.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");
  /**
   * Value returned by isDebugClassFile; nothing in this class changes it.
   */
  private static boolean _jspx_isDebugClassFile = false;
  /**
   * Fixed response text, kept as char arrays so out.write can send them without converting a
   * String on every request; the static block sets all fifteen.
   */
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
  private static ProtectedFunctionMapper _jspx_fnmap;

static {
  // Six entries, one per included page, each holding the page path followed by '^'-separated stamp
  // fields.
  _jspx_dependants = new String[6];
  _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
  _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
  _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
  _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
  _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
  _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  // A bare CRLF, written many times as the whitespace between included fragments.
  _jsp_string1 = "\r\n".toCharArray();
  _jsp_string2 = " ".toCharArray();
  _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  // Script used when a popup, menu or similar window has no login. If the window has an opener, it
  // focuses the opener, sends the opener's top frame to Login_Page.jsp and closes itself after 300
  // ms; otherwise it sends its own top frame there.
  _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  // Strings 8 and 9 wrap the encoded query string, which is appended after "Login_Page.jsp?" in a
  // double-quoted script literal; string 10 is the same redirect with no query.
  _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  _jsp_string12 = "\r\n\r\n".toCharArray();
  _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
  _jsp_string14 = " \r\n".toCharArray();
  _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  _jspx_fnmap = null;
}
  /**
   * Returns the shared static array itself, not a copy.
   */
  public String[] getDependants() { return _jspx_dependants; }
  public String getVersionInformation() {return _jspx_classVersion;}
  public boolean isDebugClassFile() {return _jspx_isDebugClassFile;}

  /** Tells whether the current request is to create a popup bowser WebWindow*/
  private static boolean isPopup (HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("Browser") != -1
         || requestURI.indexOf("Popup") != -1
         || requestURI.indexOf("ReqCreateFromAM_Ctl") != -1
         || requestURI.indexOf("ReqTabbedProp_Ctl") != -1
         || requestURI.indexOf("CQIntHandler_Ctl") != -1
           );
  }

  /** Tells whether the current request is to show a browser menu WebWindow*/
  private static boolean isMenu (HttpServletRequest request)
  {
    // Matches "_Menu.jsp" anywhere in the URI, including in a path segment.
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("_Menu.jsp") != -1);
  }

  /** Tells whether the current request is for a control page.*/
  private static boolean isCtl (HttpServletRequest request)
  {
    // For example "/ReqDelete_Ctl.jsp" gives true, so this page reaches the Login_Page.jsp forward
    // when the user is not logged in and no earlier branch matches.
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }
  
  /** Tells whether the current request is for the package explorer page.
   */
  private static boolean isPkgExplorerNonDisplay (HttpServletRequest request)
  {
    // Plain substring test on the URI; the query string is not examined.
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }
  
  /** Tells whether the request is not a valid one.*/
  private static boolean isNotValid (HttpServletRequest request)
  {
    // True for a MainFrame.jsp URI, or for any query containing "Export". A null query string
    // means only the URI is checked.
    String requestURI = request.getRequestURI();
    String queryString = request.getQueryString();
    return (requestURI.indexOf("MainFrame.jsp") != -1 || (queryString != null && queryString.indexOf("Export") != -1));
  }
  
  /**
   * True when any cookie is named exactly "OnlineDocRequest", whatever its value. When the request
   * carries no cookies, getCookies returns null and the loop throws. The catch turns that into
   * false.
   */
  private static boolean isOnlineDocRequest ( HttpServletRequest aRequest )
  {
	boolean bOnlineDocRequest = false;
	
	try  {
	  Cookie[] cookies = aRequest.getCookies();
	  for (int i=0; i< cookies.length; i++)
      {
	    Cookie cookie = cookies[i];
	    if ( cookies[i].getName().equals("OnlineDocRequest"))
	    {
		  bOnlineDocRequest = true;
		  break;
	    }
      }
	}
	catch (Exception except) {
	  return false;
	}
	
	return bOnlineDocRequest;
	
  }
  
	/** Get single value representation for this key.
	  * @return java.lang.String parm value.
	  */
  private static String getParameter( PageContext aPageContext, String key )
  {
	// Reads through the session-scoped ServGetParams stored as "s_svGetParams", so it needs that
	// bean to exist in the session. In _jspService the first call comes only after the bean is
	// created and stored.
	return ((ServGetParams)aPageContext.getAttribute("s_svGetParams", aPageContext.SESSION_SCOPE)).getParameter(aPageContext, key);
  }
  
	/** Get all values represented for this key.
	  * @return java.lang.String[] parm value array.
	  */
  private static String[] getParameterValues(PageContext aPageContext, String key )
  {
	// Same lookup as getParameter, but returns every value given for the key.
	return ((ServGetParams)aPageContext.getAttribute("s_svGetParams", aPageContext.SESSION_SCOPE)).getParameterValues(aPageContext, key);
  }
  /**
   * Request entry point. A logged-in user gets the delete flow. Other requests are routed by the
   * is* predicates, checked in order. Throwables are caught at the end, and the page context is
   * always released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

	JspFactory _jspxFactory = null;
	PageContext pageContext = null;
	JspWriter out = null;
    try  {
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html");
		// Arguments: no error page, session required, 8192-character buffer, autoflush on.
		pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
		ServletContext application = pageContext.getServletContext();
		pageContext.getServletConfig();
		HttpSession session = pageContext.getSession();
		out = pageContext.getOut();
		out.write(_jsp_string1);

                // The content type now includes UTF-8, and the request encoding is set before any
                // parameter is read, so parameter values decode as UTF-8.
                response.setContentType("text/html;charset=UTF-8");
                request.setCharacterEncoding("UTF-8");
                String sUserAgent = request.getHeader("USER-AGENT");
                // Either branch sends the same three no-cache headers. Expires 0 is the epoch, so
                // the response is already stale when it arrives.
                if (sUserAgent != null &&  sUserAgent.indexOf("MSIE") != -1)
                {
                        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                        response.setHeader("Pragma","no-cache");
                        response.setDateHeader ("Expires", 0);
                }
                else
                {
                        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                        response.setHeader("Pragma","no-cache");
                        response.setDateHeader("Expires", 0);
                }
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            
            // Check for login.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
			// A missing attribute or FALSE both send the request to the not-logged-in branches
			// further down.
			if (bLogin != null && bLogin.booleanValue())
			{
			// Load application bean. 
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

        // We need to get app bean first, then resource bean.  If resource bean is not there, create one.
        com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication;
        // Application-scope lookup and creation run under a lock on the ServletContext, so two
        // concurrent first requests cannot each create and store their own BeanApplication.
        synchronized (application)
        {
                g_bnApplication  
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.BeanApplication)
                    pageContext.getAttribute(
                        "g_bnApplication",
                        (int) PageContext.APPLICATION_SCOPE
                        )
                   );
                if (g_bnApplication == null) {
                        g_bnApplication  = new com.bravoria.reqweb.webclasses.BeanApplication();
                        pageContext.setAttribute(
                                        "g_bnApplication",
                                        g_bnApplication,
                                        (int) PageContext.APPLICATION_SCOPE
                                        );
            }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.BeanResource g_bnResource;
        // Same locked create-if-absent pattern for the application-wide resource bean; the help
        // bean needs it later.
        synchronized (application)
        {
                g_bnResource   
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.BeanResource)
                  pageContext.getAttribute(
                                         "g_bnResource",
                                         (int) PageContext.APPLICATION_SCOPE
                                         )
                 );
                if (g_bnResource == null) {
                        g_bnResource   = new com.bravoria.reqweb.webclasses.BeanResource();
                        pageContext.setAttribute(
                                                "g_bnResource",
                                                g_bnResource,
                                                (int) PageContext.APPLICATION_SCOPE
                                        );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace;
        // Page-scope attribute, so in practice a new BeanTrace is made for each request; the lock
        // on pageContext follows the same pattern as the other lookups.
        synchronized (pageContext)
        {
                p_bnTrace         
                 =
                 (
                  (com.bravoria.reqweb.webclasses.BeanTrace)
                   pageContext.getAttribute(
                                           "p_bnTrace",
                                        (int) PageContext.PAGE_SCOPE
                                 )
                                  );
                if (p_bnTrace == null) {
                        p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
                        pageContext.setAttribute(
                                                 "p_bnTrace",
                                                 p_bnTrace,
                                  (int) PageContext.PAGE_SCOPE
                                                );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils;
        // Session-scoped beans are locked on the HttpSession, so parallel requests from one user
        // share one instance.
        synchronized (session)
        {
                s_bnHTMLUtils     
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.BeanHTMLUtils)
              pageContext.getAttribute(
                        "s_bnHTMLUtils",
                                (int) PageContext.SESSION_SCOPE
                                )
                                   );
                if (s_bnHTMLUtils == null) {
                        s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
                        pageContext.setAttribute(
                                                "s_bnHTMLUtils",
                                                s_bnHTMLUtils,
                                (int) PageContext.SESSION_SCOPE
                                );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServRedir p_svRedir;
        synchronized (pageContext)
        {
                p_svRedir  
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.ServRedir)
              pageContext.getAttribute(
                        "p_svRedir",
                                (int) PageContext.PAGE_SCOPE
                                )
                                  );
                if (p_svRedir == null) {
                        p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
                        pageContext.setAttribute(
                                                "p_svRedir",
                                                p_svRedir,
                                (int) PageContext.PAGE_SCOPE
                                );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh;
        // Session-scoped, so its initialized state and contents survive between this user's
        // requests.
        synchronized (session)
        {
                s_svRefresh
                = (
                          (com.bravoria.reqweb.webclasses.ServRefresh)
                pageContext.getAttribute(
                        "s_svRefresh",
                                          (int) PageContext.SESSION_SCOPE
                                          )
                          );

                if (s_svRefresh == null) {
                        s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
                        pageContext.setAttribute(
                                                 "s_svRefresh",
                                                 s_svRefresh,
                                         (int) PageContext.SESSION_SCOPE
                                         );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServSession s_svSession;
        synchronized (session)
        {
                s_svSession     
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.ServSession)
              pageContext.getAttribute(
                        "s_svSession",
                                (int) PageContext.SESSION_SCOPE
                                )
                                  );
                if (s_svSession == null) {
                        s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
                        pageContext.setAttribute(
                                                "s_svSession",
                                                s_svSession,
                                (int) PageContext.SESSION_SCOPE
                                );
        }
        }
        out.write(_jsp_string1);
        // Must exist in the session before getParameter or getParameterValues is called, since
        // both fetch it by this name.
        com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams;
        synchronized (session)
        {
                s_svGetParams   
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.ServGetParams)
              pageContext.getAttribute(
                        "s_svGetParams", 
                                (int) PageContext.SESSION_SCOPE
                                )
                                  );
                if (s_svGetParams == null) {
                        s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
                        pageContext.setAttribute(
                                                 "s_svGetParams",
                                                 s_svGetParams,
                                 (int) PageContext.SESSION_SCOPE
                                         );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServTabbedReqProps p_svTabbedReqProps;
        synchronized (pageContext)
        {
                // Stored in page scope under the key "s_svTabbedReqProps", so it lives only for
                // this request despite the key's prefix.
                p_svTabbedReqProps
                  = 
                  (
                  (com.bravoria.reqweb.webclasses.ServTabbedReqProps)
            pageContext.getAttribute(
                    "s_svTabbedReqProps",   
                               (int) PageContext.PAGE_SCOPE
                               )
                                  );
                if (p_svTabbedReqProps == null) {
                        p_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
                        pageContext.setAttribute(
                                                 "s_svTabbedReqProps",
                                                 p_svTabbedReqProps,
                                 (int) PageContext.PAGE_SCOPE
                                         );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServLocation p_svLocation;
        synchronized (pageContext)
        {
                p_svLocation
                  = 
                  (
                   (com.bravoria.reqweb.webclasses.ServLocation)
             pageContext.getAttribute(
                  "p_svLocation",                     
                             (int) PageContext.PAGE_SCOPE
                              )
                                  );
                if (p_svLocation == null) {
                        p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
                        pageContext.setAttribute(
                                                 "p_svLocation",
                                                 p_svLocation,
                                 (int) PageContext.PAGE_SCOPE
                                         );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame;
        synchronized (session)
        {
                s_bnMainFrame    
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.BeanMainFrame)
              pageContext.getAttribute(
                        "s_bnMainFrame",
                                (int) PageContext.SESSION_SCOPE
                                )
                                  );
                if (s_bnMainFrame == null) {
                        s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
                        pageContext.setAttribute(
                                                "s_bnMainFrame",
                                                s_bnMainFrame,
                                (int) PageContext.SESSION_SCOPE
                                );
        }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServCookies p_svCookies;
        // Stored in session scope under "p_svCookies", so it keeps its initialized state across
        // requests despite the p_ prefix.
        synchronized (session)
        {
                p_svCookies
                  = 
                  (
                   (com.bravoria.reqweb.webclasses.ServCookies)
            pageContext.getAttribute(
                    "p_svCookies",
                               (int) PageContext.SESSION_SCOPE
                               )
                                  );
                if (p_svCookies == null) {
                        p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
                        pageContext.setAttribute(
                                                 "p_svCookies",
                                                 p_svCookies,
                                 (int) PageContext.SESSION_SCOPE
                                         );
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

                com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp;
        // Help bean shared application-wide and created under the ServletContext lock.
        synchronized (application)
        {
                g_bnHelp  
                  = 
                  (
                    (com.bravoria.reqweb.webclasses.BeanHelp)
            pageContext.getAttribute(
                  "g_bnHelp",
                                 (int) PageContext.APPLICATION_SCOPE
                                 )
                                  );
                if (g_bnHelp == null) {
                        g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
                        pageContext.setAttribute(
                         "g_bnHelp",
                         g_bnHelp , 
                                 (int) PageContext.APPLICATION_SCOPE
                         );
        }
        }
        out.write(_jsp_string1);

        // The help bean depends on the resource bean being initialized.
        if (!g_bnHelp.getInitialized())
            g_bnHelp.initialize(g_bnResource);
        // The resource bean is initialized later in this request. So on a request where it has not
        // been initialized yet, the help bean stays uninitialized. Because the check runs on every
        // request, it is retried on the next one.
        if (!g_bnHelp.getInitialized())
            p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        g_bnHelp.setServletContext(application);
        g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

out.write(_jsp_string12);
out.write(_jsp_string1);

        // The session beans outlive single requests, so the current context and session are handed
        // to them on every request.
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        p_bnTrace.setServletContext(application);
        p_bnTrace.setSession(session);
        s_bnMainFrame.setServletContext(application);
        s_bnMainFrame.setSession(session);

        // The trace level comes from the session, or else from the "log" request parameter.
        String sLog = (String) session.getAttribute("log");
        // On a session's first request the "log" parameter, which may be null, is copied into the
        // session. Storing null removes the attribute, so the parameter is read again on later
        // requests until one supplies it.
        if (sLog == null)
        {
            sLog = getParameter(pageContext, "log");
            session.setAttribute("log", sLog);
        }
        if (sLog != null)
        {
            // For example "2" turns traces on, "0" turns them off, and "x" throws
            // NumberFormatException, which is ignored and leaves the flag unchanged.
            try
            {
                p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
            }
            catch (Exception e) {}
        }
        // Every bean gets the flag just read, so tracing is all-or-nothing across them.
        g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
        g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
        p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
        p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
        s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
        s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
        s_svSession.setShowTraces(p_bnTrace.getShowTraces());
        s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
        p_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
        s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());

        // First use initializes the redirect helper with this page context; a reused instance only
        // gets the new page context.
        if (!p_svRedir.getInitialized())
        {
            p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
            p_svRedir.initialize(pageContext);
        }
        else
        {
            p_svRedir.setPageContext(pageContext);
            p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        // Traces collected so far are written into the response after each step, and outputTraces
        // is called again at each later step.
        out.print(p_bnTrace.outputTraces());
        out.print(p_svRedir.outputTraces());

        // Application setup runs once per application, on the first request that finds it
        // uninitialized.
        if (!g_bnApplication.getInitialized())
        {
            p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
            // Builds the config path from the web root. For example "/opt/app" becomes
            // "/opt/app/WEB-INF/classes/config.txt"; a root that already ends in the separator
            // gets none added.
            String sRealPath = pageContext.getServletContext().getRealPath("/");
            if (!sRealPath.endsWith(File.separator))
                sRealPath = sRealPath + File.separator;
            String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
            p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
            File oConfigFile = new File(sConfigFile);
            // A missing or unreadable file shows an error that points to Login_Page.jsp and stops
            // the request before any later bean is touched.
            if (!oConfigFile.exists() || !oConfigFile.canRead())
            {
                p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
                p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile,
                        "Login_Page.jsp");
                out.print(p_bnTrace.outputTraces());
                out.print(p_svRedir.outputTraces());
                return;
            }
            try
            {
                g_bnApplication.setServletContext(application);
                g_bnApplication.initialize(sConfigFile);
                g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
            }
            catch (Exception e)
            {
                // Failure is only traced. The bean stays uninitialized, and the check above
                // retries on the next request.
                g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
            }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnApplication.outputTraces());

        if (!g_bnResource.getInitialized())
        {
            p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
            try
            {
                g_bnResource.setServletContext(application);
                // The locale comes from the application settings, so this step depends on
                // g_bnApplication having been initialized just above.
                g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
            }
            catch (Exception e)
            {
                g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
            }
        }
        out.print(p_bnTrace.outputTraces());
        out.print(g_bnResource.outputTraces());

        // Same initialize-or-rebind pattern: a first use calls initialize, and later uses only
        // swap in the current page context.
        if (!s_svRefresh.getInitialized())
        {
            p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
            s_svRefresh.initialize(pageContext);
        }
        else
        {
            s_svRefresh.setPageContext(pageContext);
            p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svRefresh.outputTraces());

        if (!s_svSession.getInitialized())
        {
            p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
            s_svSession.initialize(pageContext);
        }
        else
        {
            s_svSession.setPageContext(pageContext);
            p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_svSession.outputTraces());

        // Unlike the others, an already initialized HTML helper is left as is here; its context
        // and session were refreshed earlier in the request.
        if (!s_bnHTMLUtils.getInitialized())
        {
            p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            s_bnHTMLUtils.initialize();
        }
        out.print(p_bnTrace.outputTraces());
        out.print(s_bnHTMLUtils.outputTraces());

        if (!p_svLocation.getInitialized())
            p_svLocation.initialize(pageContext);
        else
            p_svLocation.setPageContext(pageContext);
        if (!s_svGetParams.getInitialized())
            s_svGetParams.initialize(pageContext);
        else
            s_svGetParams.setPageContext(pageContext);
        if (!p_svTabbedReqProps.getInitialized())
            p_svTabbedReqProps.initialize(pageContext);
        else
            p_svTabbedReqProps.setPageContext(pageContext);
        // The first request initializes the main frame bean. Later requests instead have it
        // process the content frame using the request and the help bean.
        if (!s_bnMainFrame.getInitialized())
            s_bnMainFrame.initialize();
        else
            s_bnMainFrame.processContentFrame(request, g_bnHelp);
        if (!p_svCookies.getInitialized())
            p_svCookies.initialize(pageContext);
        else
            p_svCookies.setPageContext(pageContext);
        // The cookie helper gets the trace flag only after its initialize or rebind, unlike the
        // beans above.
        p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
        out.print(p_bnTrace.outputTraces());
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

        com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr;
        // RPX pool manager shared by the whole application and created under the ServletContext
        // lock.
        synchronized (application)
        {
                s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)
                        pageContext.getAttribute("s_bnRPXPoolMgr", (int) PageContext.APPLICATION_SCOPE);
                if (s_bnRPXPoolMgr == null) {
                        s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
                        pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, (int) PageContext.APPLICATION_SCOPE);
                }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServProject s_svProj;
        synchronized (session)
        {
                s_svProj = (com.bravoria.reqweb.webclasses.ServProject)
                        pageContext.getAttribute("s_svProj", (int) PageContext.SESSION_SCOPE);
                if (s_svProj == null) {
                        s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
                        pageContext.setAttribute("s_svProj", s_svProj, (int) PageContext.SESSION_SCOPE);
                }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServUser s_svUser;
        synchronized (session)
        {
                s_svUser = (com.bravoria.reqweb.webclasses.ServUser)
                        pageContext.getAttribute("s_svUser", (int) PageContext.SESSION_SCOPE);
                if (s_svUser == null) {
                        s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
                        pageContext.setAttribute("s_svUser", s_svUser, (int) PageContext.SESSION_SCOPE);
                }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer;
        synchronized (session)
        {
                s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)
                        pageContext.getAttribute("s_svPkgExplorer", (int) PageContext.SESSION_SCOPE);
                if (s_svPkgExplorer == null) {
                        s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
                        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, (int) PageContext.SESSION_SCOPE);
                }
        }
        out.write(_jsp_string15);

        g_bnApplication.getRPXUserID().trim();
        g_bnApplication.getRPXDomain().trim();
        g_bnApplication.getRPXServerName().trim();
        g_bnApplication.getRPXPassword().trim();
        s_svProj.setShowTraces(p_bnTrace.getShowTraces());
        s_svUser.setShowTraces(p_bnTrace.getShowTraces());
        s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

        // Only install types "1" and "2" are supported.
        try
        {
            String sInstallType = g_bnApplication.getRPXInstallType().trim();
            p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
            if (!sInstallType.equals("1") && !sInstallType.equals("2"))
                throw new IllegalStateException();
        }
        catch (Exception e)
        {
            p_svRedir.showError(new StringBuilder().append(g_bnResource.resStr(85500))
                    .append(g_bnResource.resStr(85303)).toString(), "");
            out.print(p_svRedir.outputTraces());
            out.print(p_bnTrace.outputTraces());
            return;
        }
        out.print(p_bnTrace.outputTraces());

        // Project, user and package explorer helpers are initialized in this order. The loop stops
        // at the first helper still uninitialized after its attempt, so later ones are not
        // touched; the traced index is 0-based.
        ServReqWebServlet[] aServlets = {s_svProj, s_svUser, s_svPkgExplorer};
        for (int i = 0; i < aServlets.length; i++)
        {
            ServReqWebServlet oServlet = aServlets[i];
            if (!oServlet.getInitialized())
            {
                p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                oServlet.initialize(pageContext);
            }
            else
            {
                oServlet.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(oServlet.outputTraces());
            if (!oServlet.getInitialized())
            {
                p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                return;
            }
        }

        // Online-doc mode is on when the request has the parameter, or when the cookie's value is
        // "true" in any case.
        boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
        try
        {
            String sServletPath = request.getServletPath();
            // substring(1) drops the leading '/'. The JSESSIONID cookie is stored once per
            // session, and never while serving Login_Ctl.jsp.
            if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
                    && session.getAttribute("s_oJSESSIONID") == null)
            {
                session.setAttribute("s_oJSESSIONID",
                        p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
            }
            // A missing cookie makes getReqWebCookie or getValue throw, and the empty catch keeps
            // the flag as computed from the parameter.
            try
            {
                bOnlineDocRequest = bOnlineDocRequest
                        || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
            }
            catch (Exception e) {}
            // Any exception earlier in this try, such as an empty servlet path making substring
            // fail, skips this attribute and only leaves a trace.
            pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), (int) PageContext.PAGE_SCOPE);
        }
        catch (Exception e)
        {
            p_bnTrace.trace("JSESSIONID cookie is not set" + e);
        }
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);

        com.bravoria.reqweb.webclasses.ServReq s_svReq;
        synchronized (session)
        {
                s_svReq = (com.bravoria.reqweb.webclasses.ServReq)
                        pageContext.getAttribute("s_svReq", (int) PageContext.SESSION_SCOPE);
                if (s_svReq == null) {
                        s_svReq = new com.bravoria.reqweb.webclasses.ServReq();
                        pageContext.setAttribute("s_svReq", s_svReq, (int) PageContext.SESSION_SCOPE);
                }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.ServView s_svView;
        synchronized (session)
        {
                s_svView = (com.bravoria.reqweb.webclasses.ServView)
                        pageContext.getAttribute("s_svView", (int) PageContext.SESSION_SCOPE);
                if (s_svView == null) {
                        s_svView = new com.bravoria.reqweb.webclasses.ServView();
                        pageContext.setAttribute("s_svView", s_svView, (int) PageContext.SESSION_SCOPE);
                }
        }
        out.write(_jsp_string1);
        com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil;
        synchronized (pageContext)
        {
                p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)
                        pageContext.getAttribute("p_bnUtil", (int) PageContext.PAGE_SCOPE);
                if (p_bnUtil == null) {
                        p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
                        pageContext.setAttribute("p_bnUtil", p_bnUtil, (int) PageContext.PAGE_SCOPE);
                }
        }
        out.write(_jsp_string12);

        // Get an RPX instance from the pool and make sure the project is open.
        RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
        RPXInstance oRPXInstance = oRPXPool.getRPX("ReqDelete_Ctl.jsp");
        Project oProject = oRPXInstance.getProject();
        try {
        // An instance with an open project has its info refreshed and its login user checked
        // against the session credentials. Otherwise the project is opened with the session path,
        // the user host ID and the credentials. Either way the session records the project GUID.
        if (oProject != null)
        {
            s_svProj.readProjInfo(oRPXInstance);
            s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
            s_svSession.setProjGUID(oProject.getGUID());
        }
        else
        {
            oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                    s_svSession.getUserID(), s_svSession.getUserPWD(),
                    s_svProj.getEnumRelProjOptionAsSpecified());
            s_svProj.readProjInfo(oRPXInstance);
            s_svSession.setProjGUID(oProject.getGUID());
        }
        } catch (Exception e) {
            // Released here because the finally block that normally returns the instance is not
            // entered until later.
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqDelete_Ctl.jsp");
            throw e;
        }
        synchronized (pageContext)
        {
            // Pool and instance are published in page scope for code that runs later in this
            // request.
            pageContext.setAttribute("oRPXPool", oRPXPool, (int) PageContext.PAGE_SCOPE);
            pageContext.setAttribute("oRPXInstance", oRPXInstance, (int) PageContext.PAGE_SCOPE);
        }
        oRPXInstance.getBeanRPX();
        out.write(_jsp_string12);

        // From here on the finally block returns the RPX instance on every exit, including the
        // early returns after validation errors.
        try
        {
            out.write(_jsp_string12);
            s_svReq.setShowTraces(p_bnTrace.getShowTraces());
            if (!s_svReq.getInitialized())
            {
                p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
                s_svReq.initialize(pageContext);
            }
            else
            {
                s_svReq.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svReq.outputTraces());
            out.write(_jsp_string12);

            // The form's ReqKey must match the requirement held in the session. A missing key
            // shows error 42202 with the home page as target. A non-numeric key throws
            // NumberFormatException; the finally block releases the instance and the outer handler
            // deals with the exception.
            Requirement oReq = s_svReq.getSessionReq(pageContext);
            String sReqKey = getParameter(pageContext, "ReqKey");
            if (sReqKey == null)
            {
                p_svRedir.trace("Req Key is null");
                p_svRedir.showError(g_bnResource.resStr(42202), s_bnMainFrame.getHomePageURL());
                out.print(p_svRedir.outputTraces());
                return;
            }
            // For example, form key "42" against session key 17 stops with the same error, and
            // nothing is deleted.
            if (Integer.parseInt(sReqKey) != oReq.getKey())
            {
                p_svRedir.trace("Form Req Key and Session Req Key are not equal");
                p_svRedir.showError(g_bnResource.resStr(42202), s_bnMainFrame.getHomePageURL());
                out.print(p_svRedir.outputTraces());
                return;
            }

            // Without a submit, or on the cancel button, go back to the requirement.
            String sSubmit = getParameter(pageContext, "SUBMIT");
            // A missing SUBMIT, or one equal to resource string 96806 in any case, redirects to
            // the requirement page in mode 1 without deleting.
            if (sSubmit == null || sSubmit.equalsIgnoreCase(g_bnResource.resStr(96806)))
            {
                p_svRedir.reqWebReDir(s_bnMainFrame.getReqURL(1, "ReqKey=" + sReqKey));
                return;
            }

            // Return target for the validation errors raised inside the delete block.
            String sReqURL = s_bnMainFrame.getReqURL(9, "ReqKey=" + sReqKey);
            boolean bReparent = false;
            boolean bRoot = false;
            int iNewParentKey = 0;
            int iOldParentKey = 0;
            int[] aChildKeys = null;
            int iPackageKey;
            boolean bHasChildren;
            boolean bHasParent;
            try
            {
                // One-element array handed to isHasChildren and isHasParent as an extra argument.
                int[] aResult = {0};
                iPackageKey = oReq.getPackageKey();
                bHasChildren = oReq.isHasChildren(aResult);
                bHasParent = oReq.isHasParent(aResult);
                // The old parent key is read before anything is deleted; the later refresh and
                // redirect use it. The relationship object is released right after its source key
                // is read.
                if (bHasParent)
                {
                    Relationship oParentRel = new Relationship(oReq.getParent(2));
                    iOldParentKey = oParentRel.getSourceKey();
                    oParentRel.release();
                }
                if (oReq.isHasChildren(aResult))
                {
                    // The choice is trimmed and upper-cased, so " root " becomes "ROOT". A missing
                    // parameter becomes "", which reaches the invalid-choice error 36039.
                    String sChoiceParam = getParameter(pageContext, "DeleteChoice");
                    String sChoice;
                    if (sChoiceParam != null)
                        sChoice = sChoiceParam.trim().toUpperCase();
                    else
                        sChoice = "";
                    p_bnTrace.trace("DeleteChoice: " + sChoice);
                    // "ALL" passes 0 and an empty tag to DeleteRequirementHierarchy.
                    if (sChoice.equalsIgnoreCase("ALL"))
                    {
                        p_bnTrace.trace("Del req and all child reqs");
                        oReq.DeleteRequirementHierarchy(0, "", 2);
                    }
                    else if (sChoice.equalsIgnoreCase("ROOT"))
                    {
                        p_bnTrace.trace("Del req, ROOT all child reqs");
                        // Remember the children so that they can be refreshed afterwards.
                        Relationships oChildren = new Relationships(oReq.getChildren());
                        // Items are fetched 1-based. For a count of 3, items 1 to 3 land at
                        // indexes 0 to 2. If any item fails, the request stops before the delete
                        // call, so nothing is removed.
                        int count = oChildren.getCount();
                        aChildKeys = new int[count];
                        for (int i = 1; i <= count; i++)
                        {
                            try
                            {
                                aChildKeys[i - 1] = new Relationship(oChildren.getItem(new Integer(i), 2)).getDestinationKey();
                            }
                            catch (Exception e)
                            {
                                p_svRedir.trace("Could not get all children for parent requirement: " + e);
                                p_svRedir.showError(e.toString(), sReqURL);
                                out.print(p_svRedir.outputTraces());
                                return;
                            }
                        }
                        // "ROOT" passes 2 and an empty tag. bRoot is set only after the call
                        // returns, which is what lets the refresh walk aChildKeys.
                        oReq.DeleteRequirementHierarchy(2, "", 2);
                        bRoot = true;
                    }
                    else if (sChoice.equalsIgnoreCase("REPARENT"))
                    {
                        String sNewParentTag = getParameter(pageContext, "NewParentTag");
                        p_bnTrace.trace("Del req, reparent child reqs to parentTag: " + sNewParentTag);
                        // A null or blank tag shows error 36038 and deletes nothing.
                        if (sNewParentTag == null || sNewParentTag.trim().equals(""))
                        {
                            p_svRedir.trace("Parent tag is Null");
                            p_svRedir.showError(g_bnResource.resStr(36038), sReqURL);
                            out.print(p_svRedir.outputTraces());
                            return;
                        }
                        bReparent = true;
                        p_bnTrace.trace("Trying to get the new parent Req");
                        p_bnTrace.outputTraces();
                        try
                        {
                            // The tag must name an existing requirement. Any exception, including
                            // one from calling getKey on a null result, shows error 42602 before
                            // anything is deleted.
                            iNewParentKey = oProject.GetRequirement(sNewParentTag, 2, 2, 0).getKey();
                        }
                        catch (Exception e)
                        {
                            p_svRedir.trace("Parent key is Null");
                            p_svRedir.showError(g_bnResource.resStr(42602), sReqURL);
                            out.print(p_svRedir.outputTraces());
                            return;
                        }
                        p_bnTrace.trace("Got the parent Req");
                        // "REPARENT" passes 1 and the new parent's tag.
                        oReq.DeleteRequirementHierarchy(1, sNewParentTag, 2);
                    }
                    else
                    {
                        p_svRedir.trace("Choice is not valid");
                        p_svRedir.showError(g_bnResource.resStr(36039), sReqURL);
                        out.print(p_svRedir.outputTraces());
                        return;
                    }
                }
                else
                {
                    p_bnTrace.trace("Deleting requirement having no children");
                    // A requirement without children is removed with a plain Delete, and
                    // DeleteChoice is ignored.
                    oReq.Delete();
                }
                // After a successful delete, the session drops its requirement, the requirement is
                // swept from the project's bucket, and an open view reloads its key cache.
                s_svReq.releaseSessionReq();
                oProject.getRequirementsBucket().Sweep(oReq, 1);
                if (s_svView.isViewOpened())
                    s_svView.retrieveSessionKeyCache(pageContext);
            }
            catch (Exception e)
            {
                // Any failure in the delete block shows the exception text, links back to the
                // requirement page in mode 1 and stops; the finally block still releases the
                // instance.
                p_bnTrace.trace("Error deleting requirement: " + e);
                p_svRedir.showError(e.toString(), s_bnMainFrame.getReqURL(1, "ReqKey=" + sReqKey));
                out.print(p_svRedir.outputTraces());
                return;
            }

            // Refresh the package explorer for the affected package and requirements.
            try
            {
                // The refresh reaches the old parent, then its own parent when that key is above
                // 0, then the package.
                int iGrandParentKey = 0;
                if (bHasParent)
                {
                    s_svPkgExplorer.reExpandReq(pageContext, iOldParentKey);
                    _Requirement oOldParent = oProject.GetRequirement(new Integer(iOldParentKey), 1, 2, 0);
                    if (oOldParent != null)
                    {
                        _Relationship oParentRel = oOldParent.getParent(2);
                        if (oParentRel != null)
                            iGrandParentKey = oParentRel.getSourceKey();
                    }
                    if (iGrandParentKey > 0)
                        s_svPkgExplorer.reExpandReq(pageContext, iGrandParentKey);
                }
                p_bnTrace.trace("Deleted the Requirement and Trying to refresh the corresponding package and Requirement");
                p_bnTrace.outputTraces();
                p_bnTrace.trace("Trying to reExpand the package");
                s_svPkgExplorer.reExpandPkg(pageContext, iPackageKey);
                // Unless the package is the root package, the key reported by
                // getPackage(...).getPackageKey() for this package is re-expanded too.
                if (iPackageKey != s_svPkgExplorer.getRootPackageID())
                {
                    s_svPkgExplorer.reExpandPkg(pageContext,
                            s_svPkgExplorer.getPackage(pageContext, iPackageKey).getPackageKey());
                }
                p_bnTrace.outputTraces();
                p_bnTrace.trace("trying to reExpand the Old Parent Req");
                p_bnTrace.outputTraces();
                p_bnTrace.trace("trying to reExpand the new Parent Req");
                // With children, the refresh covers the new parent's hierarchy after a reparent,
                // or each former child's hierarchy after a ROOT delete.
                if (bHasChildren)
                {
                    if (bReparent)
                        s_svPkgExplorer.reExpandReqHierarchy(pageContext, iNewParentKey);
                    if (bRoot)
                    {
                        for (int i = 0; i < aChildKeys.length; i++)
                            s_svPkgExplorer.reExpandReqHierarchy(pageContext, aChildKeys[i]);
                    }
                }
                p_bnTrace.trace("ReExpanding is done");
                p_bnTrace.outputTraces();
            }
            catch (Exception e)
            {
                p_bnTrace.outputTraces();
                s_svPkgExplorer.outputTraces();
                // The requirement is already deleted at this point. The error combines resource
                // string 93600, the exception message and its text, and links to the mode-9
                // requirement URL.
                p_svRedir.showError(new StringBuilder().append(g_bnResource.resStr(93600)).append("<br>")
                        .append(e.getMessage()).append("<br><br><br>").append(e.toString()).toString(), sReqURL);
                return;
            }

            String sNextURL;
            // The redirect goes to the new parent after a reparent, otherwise to the old parent if
            // there was one, otherwise to the package. The sync item uses 8 for requirements and 1
            // for the package.
            if (bReparent)
            {
                s_svPkgExplorer.setSyncItem(iNewParentKey, 8);
                sNextURL = s_bnMainFrame.getReqURL(1, "ReqKey=" + iNewParentKey);
            }
            else if (bHasParent)
            {
                s_svPkgExplorer.setSyncItem(iOldParentKey, 8);
                sNextURL = s_bnMainFrame.getReqURL(1, "ReqKey=" + iOldParentKey);
            }
            else
            {
                s_svPkgExplorer.setSyncItem(iPackageKey, 1);
                sNextURL = s_bnMainFrame.getPkgURL(1, "PkgKey=" + iPackageKey);
            }
            s_svPkgExplorer.syncPkgBrowser(pageContext);
            // An open view replaces every target above with the view URL.
            if (s_svView.isViewOpened())
                sNextURL = s_bnMainFrame.getViewURL(3, 0, null);
            p_svRedir.reqWebReDir(sNextURL);
            out.write(_jsp_string12);
        }
        finally
        {
            // Returns the borrowed instance under the same page name used when it was borrowed.
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqDelete_Ctl.jsp");
        }
    }
    else if (isOnlineDocRequest (request))
    {
		out.write(_jsp_string2);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
    }
	else if (isPkgExplorerNonDisplay (request) || isPopup (request) || isMenu (request) || isNotValid (request))
    {   
        // Go to login, and use the opener.  
		out.write(_jsp_string3);
		out.write(_jsp_string4);
		out.write(_jsp_string5);
    }
    else if (isCtl (request))
    {
		// Control pages such as this one forward straight to Login_Page.jsp.
		out.write(_jsp_string2);
		pageContext.forward("Login_Page.jsp");
    }
    else // Other main frame pages.
    {
	  // The full URI plus the query is kept in the session so it can be returned to after login.
	  // replaceFirst drops only the first match, so "/p.jsp?showMainFrame=true&x=1" becomes
	  // "/p.jsp?&x=1".
	  String tempURI = request.getRequestURI();
	  if (request.getQueryString() != null)
		tempURI += "?" + request.getQueryString();
	  
	  // Remember the requested page without the showMainFrame=true parameter.
      session.setAttribute("s_sRequestPage", tempURI.replaceFirst("showMainFrame=true", "") );    
	  
      out.write(_jsp_string6);
      out.write(_jsp_string7);

      // Use queryString to retrieve parameters that were part of the request initially.
      String queryString = request.getQueryString();
      BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
      // With no query, string 10 redirects to the plain login page.
      if (queryString != null)
      {
        // Encode HTML and JS characters to make the request safe.
        queryString = bnHTMLUtils.getHTMLEncode (queryString);
        // Turns any "&AMP;" in the encoded string back into "&", so separate parameters stay
        // separate inside the script literal.
        queryString = queryString.replaceAll ("&AMP;", "&");
		out.write(_jsp_string8);
		out.print(queryString);
		out.write(_jsp_string9);
      }
      else
      {
		out.write(_jsp_string10);
      }
      out.write(_jsp_string11);
    }
    
}
 catch( Throwable t )  //  must catch Throwable
{
	// For any other throwable, buffered output is discarded first, so the error page does not
	// follow partial content.
	if (!(t instanceof SkipPageException)){
		if (out != null && out.getBufferSize() != 0)
			out.clearBuffer();
		if (pageContext != null) pageContext.handlePageException(t);
	}
	else {
		// Skip-page exceptions are expected; they only print a stack trace when tracing is
		// enabled.
		if(t instanceof WsSkipPageException)
		((WsSkipPageException)t).printStackTraceIfTraceEnabled();	}
}
finally {
	// The page context obtained at the start is returned to the factory on every path, including
	// after a forward or an error.
	if( _jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
