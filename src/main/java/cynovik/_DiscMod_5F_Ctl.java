/*
 * Applies a submitted edit form to one discussion and then redirects the browser back to that
 * discussion. When the session is marked as logged in, `_jspService` fetches or creates shared
 * helper objects in application, session and page scope, initializes them, and takes a project
 * instance from a pool. It then loads the discussion named by the request, removes unchecked
 * users, groups and requirements, adds new requirement tags, users and groups, updates priority,
 * restriction and status, and saves. Each early return after the instance is taken releases it
 * first. Without a login, a chain of URI and cookie tests picks between forwarding, or writing a
 * small script that sends a window to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.DiscussionLinks;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.File;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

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

public final class _DiscMod_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {
  /**
   * Lists the included pages this page depends on, one per entry, each as a path followed by two
   * '^'-separated stamps. `getDependants` hands the array itself to the caller, not a copy.
   */
  private static java.lang.String[] _jspx_dependants =  new String[6];
  static {
      _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
      _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
      _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
      _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
      _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
      _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }
  /**
   * Returns the shared static array, so any change a caller makes to it is seen by every later
   * call.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  private static java.lang.String _jspx_classVersion = new String("6.0.2.0");
  /**
   * Returns the fixed version string held in `_jspx_classVersion`.
   */
  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;
  /**
   * Reports the static flag `_jspx_isDebugClassFile`, which stays false in this code.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }


	/**
	 * Plain substring tests on the request URI, with no check of case or position. For example
	 * "/app/ReqBrowser_Page.jsp" matches on "Browser". The not-logged-in branch uses this to
	 * choose the script that targets an opener window over a server-side forward.
	 */
	private static boolean isPopup(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		return (uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 || uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1);
	}

	/**
	 * True when the URI contains "_Menu.jsp" anywhere; one of the cases that gets the login script
	 * in the not-logged-in branch.
	 */
	private static boolean isMenu(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		return (uri.indexOf("_Menu.jsp") != -1);
	}
	
	/**
	 * True for any URI containing "_Ctl.jsp". It is only reached after the popup, menu and
	 * invalid-page tests fail, so a control page that also matches one of those gets the script
	 * instead of the forward.
	 */
	private static boolean isCtl(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		return (uri.indexOf("_Ctl.jsp") != -1);
	}


	/**
	 * True when the URI contains "PackageExplorer_Page.jsp"; grouped with the popup and menu cases
	 * when there is no login.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		return (uri.indexOf("PackageExplorer_Page.jsp") != -1);
	}
	
	/**
	 * True for the main frame page, or for any query string containing "Export" with that exact
	 * case. For example "?mode=ExportCsv" matches and "?mode=export" does not. A null query string
	 * only fails the second test.
	 */
	private static boolean isNotValid(HttpServletRequest request) 
	{
		String uri = request.getRequestURI();
		String qryString = request.getQueryString();
		return 
		(uri.indexOf("MainFrame.jsp") != -1) ||
		((qryString != null) && (qryString.indexOf("Export") != -1));
	}

	/**
	 * Returns true as soon as a cookie named exactly "OnlineDocRequest" is found, whatever its
	 * value. `getCookies` returns null when the request has none; the resulting exception is
	 * caught and gives false, as does any other failure.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request)
	{
		try
		{
			Cookie[] oCookies = request.getCookies();
   		
    		for (int i = 0; i < oCookies.length; i++)
    		{
				Cookie oCurCookie = oCookies[i];
    			if (oCookies[i].getName().equals("OnlineDocRequest"))
    			{
    				return true;
    			}
    		}
    		
    		return false;
		}
		catch (java.lang.Exception oException)
		{
			return false;
		}
	}
	
	/**
	 * Reads a request parameter through the session-scoped parameter helper stored under
	 * "s_svGetParams". The helper must already be in the session; `_jspService` puts it there
	 * before its first parameter read, and without it this call would throw a
	 * NullPointerException.
	 */
	private static String getParameter(final PageContext oPageContext, final String strParamName)
	{
   		final ServGetParams svGetParams = (ServGetParams) oPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      	return svGetParams.getParameter(oPageContext, strParamName);
	}

	/**
	 * Multi-valued form of `getParameter`, with the same requirement that "s_svGetParams" is
	 * already in the session. It is used for the "NewUsers" and "NewGroups" lists.
	 */
	private static String[] getParameterValues(final PageContext oPageContext, final String strParamName)
	{
   		final ServGetParams svGetParams = (ServGetParams) oPageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      	return svGetParams.getParameterValues(oPageContext, strParamName);
	}

	/*
		Loops through the Discussion Item links (users, groups, or requirements), checking to see
		if the checkbox corresponding to each item key is checked.  If not checked, the links are
		deleted.  If there is an error, it is shown through svRedir and false is returned.
	*/
	private static boolean removeDeselectedItems(final PageContext oPageContext, final String strFieldPrefix, final DiscussionLinks oDiscussionLinks,
		final String strErrorCode, final String strDefaultBrowserURL)
	{
       	// These page-scoped objects are created in `_jspService` before this method is called; the
       	// method only looks them up under their attribute names.
       	final BeanTrace bnTrace = (BeanTrace) oPageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
       	final ServRedir svRedir = (ServRedir) oPageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    	final BeanResource bnResource = (BeanResource) oPageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    		
		bnTrace.trace("DiscMod_Ctl: working on item prefix: " + strFieldPrefix);
    		
    	try
    	{
    		DiscussionLinks oLinks = oDiscussionLinks;
    		int iKey = 0;
    		// A null collection counts as zero items, so both loops are skipped and the method
    		// returns true without touching anything.
    		int iItemCount = (oLinks != null) ? oLinks.getCount() : 0;
    		String strCheckBoxName = "";
    		String strChks = "";
    		Vector oRemovedItems = new Vector(iItemCount);
    			
    		// Positions run from 1 to the item count inclusive; each item's key is read with the
    		// mode argument 2 passed to `getItem`.
    		for (int i = 1; i <= iItemCount; i++)
    		{
    			iKey = oLinks.getItem(new Integer(i), 2);
    			// The check box name is the prefix followed by the key, so prefix "U_" and key 17
    			// look for parameter "U_17". A missing or all-blank value counts as unchecked.
    			strCheckBoxName = strFieldPrefix + iKey;
    			strChks = getParameter(oPageContext, strCheckBoxName);
   			
    			bnTrace.trace("DiscMod_Ctl: Item key " + iKey + " is " + strChks);
    				
   				if ((strChks == null) || strChks.trim().equals(""))
   				{
   					// Keys are only collected here and deleted in the second loop, so the walk
   					// over positions 1..count never runs over a collection it is shrinking at the
   					// same time.
   					oRemovedItems.add(new Integer(iKey));
   					bnTrace.trace("DiscMod_Ctl: Removed item key: " + iKey);
   				}
    		}
    			
    		for (int i = 0; i < oRemovedItems.size(); i++)
    		{
    			// Deletes each collected key in the order it was found.
    			oLinks.Delete((Integer) oRemovedItems.elementAt(i));
    		}
    			
    	}
    	catch (java.lang.Exception exc)
    	{
    		// Any failure while reading items, reading parameters or deleting ends up here. The
    		// traces are flushed, the error page shows the caller's error text, the exception
    		// message and the exception text, and false tells the caller to release its project
    		// instance and stop.
    		bnTrace.trace("DiscMod_Ctl: Exception while removing items: " + exc);
    		bnTrace.outputTraces();
			svRedir.showError(strErrorCode + "<br>" + exc.getMessage() + "<br><br><br>" + exc.toString(), strDefaultBrowserURL);
    		return false;
    	}
    	
    	// Traces collected during the loops are written out on the success path as well.
    	bnTrace.outputTraces();
    		
    	return true;
	}
	
  /**
   * Fixed blocks of response text. They are filled once in the static block below and written with
   * `out.write` at the matching points of `_jspService`.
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
  private static final char[] _jsp_string16;
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    // Opening HTML and script tags for the login page used in the popup, menu and invalid-page
    // cases.
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Script body for that page. If the window has an opener, it focuses the opener, points the
    // opener's top window at the login page and closes itself after a short delay. Otherwise it
    // points its own top window at the login page.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    // Opening tags for the login-redirect page used in the final fallback case; the script body is
    // assembled from blocks 7 to 11.
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // Script line that sends the top window to the login page with the request's encoded query
    // string appended; block 9 closes the quoted string.
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    // Used instead of blocks 8 and 9 when the request has no query string.
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string16 = " \r\n\r\n".toCharArray();
  }

  /**
   * Serves each request. The logged-in path ends in a redirect or an error page. The other paths
   * end in a forward or a login script. The outer catch and finally clean up the page context in
   * every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws java.io.IOException, ServletException {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // The page context is obtained with a session, an 8192-character buffer and auto-flush.
      // `out` is copied to `_jspx_out` so the error handler can clear the buffer later.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);

	// Prevent IE from caching pages
	response.setContentType("text/html;charset=UTF-8");
	// The request encoding has to be set before any parameter is read. Every parameter in this
	// method is read later through `getParameter`, so "UTF-8" applies to all of them.
	request.setCharacterEncoding("UTF-8");
	
	String strUserAgent = request.getHeader("USER-AGENT");
	if (strUserAgent != null && strUserAgent.indexOf("MSIE") != -1)
	{
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache"); 
		response.setDateHeader ("Expires", 0);	
	}
	else
	{
		// This is to prevent caching of the page
		response.setHeader("Cache-Control",  "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache"); 
		response.setDateHeader("Expires", 0); 	
	}

      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);

	// Only a Boolean TRUE stored under "s_bLogin" enters the main path. A missing attribute or
	// FALSE falls through to the login-handling branches near the end.
	Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

	if (bLogin != null && bLogin.booleanValue() == true)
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

Object ObjLockForg_bnApplication = null;
com.bravoria.reqweb.webclasses.BeanApplication bnApplication = null;
Object ObjLockForg_bnResource = null;
com.bravoria.reqweb.webclasses.BeanResource bnResource = null;
Object ObjLockForp_bnTrace = null;
com.bravoria.reqweb.webclasses.BeanTrace bnTrace = null;
Object ObjLockFors_bnHTMLUtils = null;
com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = null;
Object ObjLockForp_svRedir = null;
com.bravoria.reqweb.webclasses.ServRedir svRedir = null;
Object ObjLockFors_svRefresh = null;
com.bravoria.reqweb.webclasses.ServRefresh svRefresh = null;
Object ObjLockFors_svSession = null;
com.bravoria.reqweb.webclasses.ServSession svSession = null;
Object ObjLockFors_svGetParams = null;
com.bravoria.reqweb.webclasses.ServGetParams svGetParams = null;
Object ObjLockFors_svTabbedReqProps = null;
com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps = null;
Object ObjLockForp_svLocation = null;
com.bravoria.reqweb.webclasses.ServLocation svLocation = null;
Object ObjLockFors_bnMainFrame = null;
com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame = null;
Object ObjLockForp_svCookies = null;
com.bravoria.reqweb.webclasses.ServCookies svCookies = null;
{
	// Each shared object below follows one pattern. It is looked up in its scope while holding a
	// lock on that scope's owner (the servlet context, the session or the page context), and it is
	// created and stored only if absent. Concurrent requests sharing a scope therefore end up with
	// one instance.
	ObjLockForg_bnApplication = application;
	synchronized(ObjLockForg_bnApplication) {
		bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication",pageContext.APPLICATION_SCOPE);
		if (bnApplication == null)  {
			bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
			pageContext.setAttribute("g_bnApplication", bnApplication, pageContext.APPLICATION_SCOPE);
		};
	};
	// end of applicationScope
}
      out.write(_jsp_string1);
{
	ObjLockForg_bnResource = application;
	synchronized(ObjLockForg_bnResource) {
		bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);
		if (bnResource == null)  {
			bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			pageContext.setAttribute("g_bnResource", bnResource, pageContext.APPLICATION_SCOPE);
		};
	};
	// end of applicationScope
}
      out.write(_jsp_string1);
{
	// Page scope lasts only for this request, so this object and the other page-scoped ones are
	// new on each request.
	ObjLockForp_bnTrace = pageContext;
	synchronized(ObjLockForp_bnTrace) {
		bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
		if (bnTrace == null)  {
			bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
			pageContext.setAttribute("p_bnTrace", bnTrace, pageContext.PAGE_SCOPE);
		};
	};
	// end of pageScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_bnHTMLUtils = session;
	synchronized(ObjLockFors_bnHTMLUtils) {
		bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);
		if (bnHTMLUtils == null)  {
			bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	ObjLockForp_svRedir = pageContext;
	synchronized(ObjLockForp_svRedir) {
		svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
		if (svRedir == null)  {
			svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
			pageContext.setAttribute("p_svRedir", svRedir, pageContext.PAGE_SCOPE);
		};
	};
	// end of pageScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_svRefresh = session;
	synchronized(ObjLockFors_svRefresh) {
		svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh",pageContext.SESSION_SCOPE);
		if (svRefresh == null)  {
			svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
			pageContext.setAttribute("s_svRefresh", svRefresh, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_svSession = session;
	synchronized(ObjLockFors_svSession) {
		svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession",pageContext.SESSION_SCOPE);
		if (svSession == null)  {
			svSession = new com.bravoria.reqweb.webclasses.ServSession();
			pageContext.setAttribute("s_svSession", svSession, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_svGetParams = session;
	synchronized(ObjLockFors_svGetParams) {
		svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);
		if (svGetParams == null)  {
			svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
			pageContext.setAttribute("s_svGetParams", svGetParams, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	// Although the attribute name starts with "s_", this object is stored in page scope and lives
	// only for this request.
	ObjLockFors_svTabbedReqProps = pageContext;
	synchronized(ObjLockFors_svTabbedReqProps) {
		svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",pageContext.PAGE_SCOPE);
		if (svTabbedReqProps == null)  {
			svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, pageContext.PAGE_SCOPE);
		};
	};
	// end of pageScope
}
      out.write(_jsp_string1);
{
	ObjLockForp_svLocation = pageContext;
	synchronized(ObjLockForp_svLocation) {
		svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation",pageContext.PAGE_SCOPE);
		if (svLocation == null)  {
			svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
			pageContext.setAttribute("p_svLocation", svLocation, pageContext.PAGE_SCOPE);
		};
	};
	// end of pageScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_bnMainFrame = session;
	synchronized(ObjLockFors_bnMainFrame) {
		bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",pageContext.SESSION_SCOPE);
		if (bnMainFrame == null)  {
			bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", bnMainFrame, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	ObjLockForp_svCookies = session;
	synchronized(ObjLockForp_svCookies) {
		// Although the attribute name starts with "p_", this object is stored in session scope and
		// is reused across the session's requests.
		svCookies = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies",pageContext.SESSION_SCOPE);
		if (svCookies == null)  {
			svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
			pageContext.setAttribute("p_svCookies", svCookies, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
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

	//[BEGIN]:OK:from SvcHelp.jsp
	
	
Object ObjLockForg_bnHelp = null;
com.bravoria.reqweb.webclasses.BeanHelp bnHelp = null;
{
	ObjLockForg_bnHelp = application;
	synchronized(ObjLockForg_bnHelp) {
		bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp",pageContext.APPLICATION_SCOPE);
		if (bnHelp == null)  {
			bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
			pageContext.setAttribute("g_bnHelp", bnHelp, pageContext.APPLICATION_SCOPE);
		};
	};
	// end of applicationScope
}
      out.write(_jsp_string1);
	
	// The help bean is initialized from the resource bean, but the resource bean is only
	// initialized further down. On the first request the help bean can therefore stay
	// uninitialized, which the trace below records. Because the check repeats on every request, a
	// later request initializes it.
	if (!bnHelp.getInitialized())
	{
		bnHelp.initialize(bnResource);
	}

	
	// if help is not initialized after initialization, write trace
	
	if (!bnHelp.getInitialized())
	{
      bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}	
	
	
	// The servlet context and trace flag are set on each request, whether or not the help bean was
	// initialized.
	bnHelp.setServletContext(application);
	bnHelp.setShowTraces(bnTrace.getShowTraces());

      out.write(_jsp_string12);
      out.write(_jsp_string1);

	//[BEGIN]:OK:from SvcCommonObjects.jsp

	bnHTMLUtils.setServletContext(application);
	bnHTMLUtils.setSession(session);
		
	bnTrace.setServletContext(application);
	bnTrace.setSession(session);

	bnMainFrame.setServletContext(application);
	bnMainFrame.setSession(session);


	// the "log" flag is kept in the session once it has been read from the request
	String strLogParam = (String) session.getAttribute("log");
	
	if (strLogParam == null)
	{
		strLogParam = getParameter(pageContext, "log");
		session.setAttribute("log", strLogParam);	
	}
	
	if (strLogParam != null)	
	{
		try
		{	
       		bnTrace.setShowTraces(0 < Integer.parseInt(strLogParam));
		}
    	catch (Exception exc)
    	{
    	}
	}
	
	// Copies the single trace flag into each helper, so one "log" setting controls all of their
	// trace output.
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

				
	// A helper not yet initialized gets `initialize(pageContext)`. An initialized one only gets
	// the current page context, since it may hold the context of an earlier request.
	if (!svRedir.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		svRedir.initialize(pageContext);
	}
	else
	{
		svRedir.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

      // Collected traces are flushed into the response after each setup step, so they appear
      // interleaved with the page output.
      out.print(bnTrace.outputTraces());

      out.print(svRedir.outputTraces());
		
	// The application bean is set up once per application from "config.txt" under WEB-INF/classes.
	// This needs the web application to have a real filesystem path, which `getRealPath("/")`
	// supplies.
	if (!bnApplication.getInitialized())
	{
		// initialize bnApplication
		
		bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

		String strAppRoot = pageContext.getServletContext().getRealPath("/");

		// A root of "/opt/web" becomes "/opt/web/" and then "/opt/web/WEB-INF/classes/config.txt".
		// A root that already ends with the separator is used unchanged.
		if (!strAppRoot.endsWith(File.separator))
		{
			strAppRoot = strAppRoot + File.separator;
		}
		
		String strConfigFile = strAppRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		
		bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFile);

		File configFile = new File(strConfigFile);
		
		// A missing or unreadable file shows an error that leads to the login page and ends the
		// request. This happens before any project instance is taken, so nothing needs releasing.
		if (!configFile.exists() || !configFile.canRead())
		{
			svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFile);
			svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFile, "Login_Page.jsp");
			
        	out.print(bnTrace.outputTraces());
        	out.print(svRedir.outputTraces());
			
			return;
		}
		
		// An initialization failure is only traced and the request continues with the bean still
		// uninitialized. The check repeats on the next request, which tries again.
		try
		{
			bnApplication.setServletContext(application);
           	bnApplication.initialize(strConfigFile);
       		bnApplication.setBrowserBaseCaption("RequisiteWeb");
			bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
    	catch (Exception exc)
    	{
    		bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + exc);
    	}
	}

      out.print(bnTrace.outputTraces());

      out.print(bnApplication.outputTraces());

	if (!bnResource.getInitialized())
	{
		// initialize bnResource
			
		bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			
		try
		{
          	bnResource.setServletContext(application);
			// The resource bean's locale comes from the application bean, so the application bean
			// has to be set up before this step.
			bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
		}
   		catch (Exception exc)
   		{
   			bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + exc);
   		}
	}

      out.print(bnTrace.outputTraces());

      out.print(bnResource.outputTraces());

		
	// The refresh and session helpers follow the same pattern: initialize once, then rebind the
	// page context on each later request.
	if (!svRefresh.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		svRefresh.initialize(pageContext);
	}
	else
	{
		svRefresh.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

      out.print(bnTrace.outputTraces());

      out.print(svRefresh.outputTraces());

	if (!svSession.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		svSession.initialize(pageContext);
	}
	else
	{
		svSession.setPageContext(pageContext);
		bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

      out.print(bnTrace.outputTraces());

      out.print(svSession.outputTraces());


	// The HTML helper gets its context and session before `initialize`, since the call takes no
	// arguments.
	if (!bnHTMLUtils.getInitialized())
	{
		bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		bnHTMLUtils.initialize();
	}

      out.print(bnTrace.outputTraces());

      out.print(bnHTMLUtils.outputTraces());

	if (!svLocation.getInitialized())
	{		
		svLocation.initialize(pageContext);
	}
	else
	{
		svLocation.setPageContext(pageContext);
	}
		
	if (!svGetParams.getInitialized())
	{		
       	svGetParams.initialize(pageContext);
	}
	else
	{
		svGetParams.setPageContext(pageContext);
	}

	if (!svTabbedReqProps.getInitialized())
	{		
       	svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		svTabbedReqProps.setPageContext(pageContext);
	}


	// On its first use the main-frame bean is initialized. On later requests it handles the
	// content frame from the request and the help bean instead.
	if (!bnMainFrame.getInitialized())
	{		
       	bnMainFrame.initialize();
	}
	else
	{
       	bnMainFrame.processContentFrame(request, bnHelp);
	}


	if (!svCookies.getInitialized())
	{		
        svCookies.initialize(pageContext);
	}
	else
	{
        svCookies.setPageContext(pageContext);
	}

    // Unlike the helpers above, the cookie helper receives the trace flag after its initialization
    // step.
    svCookies.setShowTraces(bnTrace.getShowTraces());

      out.print(bnTrace.outputTraces());

      out.print(svLocation.outputTraces());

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

Object ObjLockForp_oRPXPool = null;
com.bravoria.reqpro.rpx.RPXPool oRPXPool = null;
Object ObjLockForp_oRPX = null;
com.bravoria.reqpro.rpx.RPXInstance oRPX = null;
com.bravoria.reqpro.rpx.Project oRPXProject = null;
			
Object ObjLockForg_bnRPXPoolMgr = null;
com.bravoria.reqpro.rpx.RPXPoolManager bnRPXPoolMgr = null;
Object ObjLockFors_svProj = null;
com.bravoria.reqweb.webclasses.ServProject svProj = null;
Object ObjLockFors_svUser = null;
com.bravoria.reqweb.webclasses.ServUser svUser = null;
Object ObjLockFors_svPkgExplorer = null;
com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer = null;
{
	ObjLockForg_bnRPXPoolMgr = application;
	synchronized(ObjLockForg_bnRPXPoolMgr) {
		bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",pageContext.APPLICATION_SCOPE);
		if (bnRPXPoolMgr == null)  {
			bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, pageContext.APPLICATION_SCOPE);
		};
	};
	// end of applicationScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_svProj = session;
	synchronized(ObjLockFors_svProj) {
		svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);
		if (svProj == null)  {
			svProj = new com.bravoria.reqweb.webclasses.ServProject();
			pageContext.setAttribute("s_svProj", svProj, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_svUser = session;
	synchronized(ObjLockFors_svUser) {
		svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser",pageContext.SESSION_SCOPE);
		if (svUser == null)  {
			svUser = new com.bravoria.reqweb.webclasses.ServUser();
			pageContext.setAttribute("s_svUser", svUser, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	ObjLockFors_svPkgExplorer = session;
	synchronized(ObjLockFors_svPkgExplorer) {
		svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",pageContext.SESSION_SCOPE);
		if (svPkgExplorer == null)  {
			svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string15);


	String sUserID = bnApplication.getRPXUserID().trim();
	String sDomain = bnApplication.getRPXDomain().trim();
	String sServer = bnApplication.getRPXServerName().trim();
	String sPassword = bnApplication.getRPXPassword().trim();

	int iOtherClientID = 0;
	svProj.setShowTraces(bnTrace.getShowTraces());
	svUser.setShowTraces(bnTrace.getShowTraces());
	svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

	//[BEGIN]:OK:from gt RPX installation type

	String sInstallType = "1";
	
	// The install type must be "1" or "2" after trimming; " 2 " is accepted. Any other value, or a
	// failure reading it, shows an error made of two resource strings and ends the request before
	// any project instance is taken.
	try
	{
		sInstallType = bnApplication.getRPXInstallType().trim();
		
		bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		
		if (!sInstallType.equals("1") && !sInstallType.equals("2"))
		{
			throw new IllegalStateException();
		}
	}	
	catch (java.lang.Exception oException)
	{
		svRedir.showError(bnResource.resStr(85500)+bnResource.resStr(85303), "");
		
		out.print(svRedir.outputTraces());
      	out.print(bnTrace.outputTraces());

		return;
	}
	
    out.print(bnTrace.outputTraces());

	// The project, user and package-explorer servlets are prepared in that order and are referred
	// to by index 0, 1 and 2 in the traces.
	ServReqWebServlet[] svlts =
	new ServReqWebServlet[] 
	{
		svProj,
		svUser,
		svPkgExplorer
	};
	
	for (int iSvlt = 0; iSvlt < svlts.length; iSvlt++)
	{
		ServReqWebServlet svlt = svlts[iSvlt];

		if (!svlt.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: servlet " + iSvlt + " is not initialized");
			svlt.initialize(pageContext);
		}
		else
		{
			svlt.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + iSvlt + " is initialized; reset page context");
		}

      	out.print(bnTrace.outputTraces());

      	out.print(svlt.outputTraces());
		
		// If a servlet is still not initialized after its attempt, the request stops here after
		// writing traces, with no error page and no redirect.
		if (!svlt.getInitialized())
		{
			bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iSvlt);
			return;
		}
	}

	// The flag is true if the "OnlineDocRequest" parameter is present with any value, including an
	// empty one.
	boolean bOnlineDocRequest = ((getParameter(pageContext, "OnlineDocRequest")) != null);

	/*
		Store the JSESSIONID cookie in the session (except for Login_Ctl.jsp) and
		also check the OnlineDocRequest cookie.
	*/
	
	try
	{
		String strServletPath = request.getServletPath();

		// `substring(1, ...)` drops the leading "/", so "/Login_Ctl.jsp" is recognized and
		// skipped. Elsewhere the session cookie is stored once per session. An empty servlet path
		// makes `substring` throw, which the outer catch below only traces, and then
		// "p_sOnlineDocRequest" is not set.
		if (strServletPath.substring(1,strServletPath.length()).indexOf("Login_Ctl.jsp")==-1)
		{
			if ((session.getAttribute("s_oJSESSIONID")) == null) 
			{   
   				session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
			}
		}
		
		try
		{
			// A cookie value of "true", in any case, also sets the flag. A missing cookie throws
			// here and is ignored, leaving the flag unchanged.
			bOnlineDocRequest = bOnlineDocRequest || (svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()).equalsIgnoreCase("true");
		}
		catch (java.lang.Exception oInnerException)
		{
		}
		
		pageContext.setAttribute("p_sOnlineDocRequest", 
	    	new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
	}
	catch (Exception oException)
	{
 		bnTrace.trace("JSESSIONID cookie is not set" + oException);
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

Object ObjLockFors_svDisc = null;
com.bravoria.reqweb.webclasses.ServDisc svDisc = null;
Object ObjLockForp_bnUtil = null;
com.bravoria.reqweb.webclasses.BeanUtil bnUtil = null;
Object ObjLockForp_svReqWebSecurity = null;
com.bravoria.reqweb.webclasses.ServReqWebSecurity svReqWebSecurity = null;
{
	ObjLockFors_svDisc = session;
	synchronized(ObjLockFors_svDisc) {
		svDisc = (com.bravoria.reqweb.webclasses.ServDisc)pageContext.getAttribute("s_svDisc",pageContext.SESSION_SCOPE);
		if (svDisc == null)  {
			svDisc = new com.bravoria.reqweb.webclasses.ServDisc();
			pageContext.setAttribute("s_svDisc", svDisc, pageContext.SESSION_SCOPE);
		};
	};
	// end of sessionScope
}
      out.write(_jsp_string1);
{
	ObjLockForp_bnUtil = pageContext;
	synchronized(ObjLockForp_bnUtil) {
		bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil",pageContext.PAGE_SCOPE);
		if (bnUtil == null)  {
			bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
			pageContext.setAttribute("p_bnUtil", bnUtil, pageContext.PAGE_SCOPE);
		};
	};
	// end of pageScope
}
      out.write(_jsp_string1);
{
	ObjLockForp_svReqWebSecurity = pageContext;
	synchronized(ObjLockForp_svReqWebSecurity) {
		svReqWebSecurity = (com.bravoria.reqweb.webclasses.ServReqWebSecurity)pageContext.getAttribute("p_svReqWebSecurity",pageContext.PAGE_SCOPE);
		if (svReqWebSecurity == null)  {
			svReqWebSecurity = new com.bravoria.reqweb.webclasses.ServReqWebSecurity();
			pageContext.setAttribute("p_svReqWebSecurity", svReqWebSecurity, pageContext.PAGE_SCOPE);
		};
	};
	// end of pageScope
}
      out.write(_jsp_string12);
      out.write(_jsp_string12);


	//[BEGIN]:OK:from SvcRPXObjectsThreadSafe.jsp

	oRPXPool = (com.bravoria.reqpro.rpx.RPXPool) bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
	// The pool is chosen by the session's extended project file path. The instance is taken with
	// this page's name, and every release below passes the same name.
	oRPX = (com.bravoria.reqpro.rpx.RPXInstance)oRPXPool.getRPX("DiscMod_Ctl.jsp");
try{
	// If the instance already has a project open, that project is reused and the login user is
	// checked against the session's user ID and password. Otherwise the project is opened with the
	// session's file path and credentials, the user's host ID and the relation option. In both
	// cases the project GUID is stored in the session.
	oRPXProject = (com.bravoria.reqpro.rpx.Project)oRPX.getProject();
	
	if (oRPXProject != null)
	{
		svProj.readProjInfo(oRPX);
		svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
		
       	svSession.setProjGUID(oRPXProject.getGUID());
	}
	else
	{
		oRPXProject = (com.bravoria.reqpro.rpx.Project) oRPX.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), 
		svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
		
       	svProj.readProjInfo(oRPX);
       	
       	svSession.setProjGUID(oRPXProject.getGUID());
	}
      
	// The pool and instance are published in page scope under "oRPXPool" and "oRPXInstance".
	synchronized (pageContext)
	{
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
		pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	}
	
	oRPX.getBeanRPX();
	
	//[/BEGIN]
      out.write(_jsp_string16);

      out.write(_jsp_string12);

com.bravoria.reqpro.rpx.Discussion discussion = null;

	svDisc.setShowTraces(bnTrace.getShowTraces());

	// The discussion servlet follows the same initialize-or-rebind pattern as the other servlets.
	if (!svDisc.getInitialized())
	{		
		bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
		svDisc.initialize(pageContext);
	}
	else
	{
		svDisc.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
	}

      out.print(bnTrace.outputTraces());

      out.print(svDisc.outputTraces());

      out.write(_jsp_string1);


	//[BEGIN]:OK:from DiscMod_Ctl.jsp
	
	int iDiscussionKey = 0;
	// `Integer.parseInt` throws `NumberFormatException` both for a missing parameter (null) and
	// for text such as "12a", and either way the key becomes 0.
	try
	{
		// a missing or non-numeric DiscussionKey falls back to 0
		iDiscussionKey = Integer.parseInt(getParameter(pageContext, "DiscussionKey"));
	}
	catch (java.lang.Exception exc)
	{
		iDiscussionKey = 0;
	}

	bnTrace.trace("DiscMod_Ctl: discussion key: " + iDiscussionKey);
	
	// Discussions are looked up in the collection held by the session, not fetched fresh from the
	// project.
	Discussions oDiscussions = svDisc.getSessionDiscussions(pageContext);
	
	try
	{
   		// Get Discussion corresponding to the Discussion Key
		discussion = new Discussion(oDiscussions.getItem(new Integer(iDiscussionKey), 1));
   		
		if ( discussion == null )
		{	
			throw new NullPointerException();
		}
	}
	catch (java.lang.Exception objException)
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

		svRedir.trace("DiscMod_Ctl: Exception occurred while getting Discussion: " + objException);
		
		svRedir.showError(bnResource.resStr(52167) + "<br>" + objException.getMessage() + "<br><br><br>" + objException.toString(), bnMainFrame.getDiscsURL(1, null));

 		out.print(svRedir.outputTraces());
  	
  		return;
	}
	
	bnTrace.trace("DiscMod_Ctl: got the Discussion");
	
	// Only a discussion with status 1 may be changed; the trace below records any other status as
	// not open. A refusal releases the instance and links back to the discussion view for the same
	// key.
	if (discussion.getStatus() != 1)
	{
	    bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");
	    
		svRedir.trace("DiscMod_Ctl: Trying to modify a discussion which is not open");
		svRedir.showError(bnResource.resStr(70400), bnMainFrame.getDiscURL(1, "DiscussionKey=" + iDiscussionKey));

      	out.print(svRedir.outputTraces());

      	return;
	}
	
	bnTrace.trace("DiscMod_Ctl: Discussion is open");


       out.print(bnTrace.outputTraces());


	
	// After this point, errors send the user to mode 4 of the discussion URL, so key 42 gives the
	// parameter "DiscussionKey=42".
	String strDefaultBrowserURL = bnMainFrame.getDiscURL(4, "DiscussionKey=" + iDiscussionKey);

	DiscussionLinks oDiscUsers = new DiscussionLinks(discussion.getDiscussionUsers());
	DiscussionLinks oDiscGroups = new DiscussionLinks(discussion.getDiscussionGroups());
	DiscussionLinks oDiscRequirements = new DiscussionLinks(discussion.getDiscussionRequirements());
	
	// Removals run before any additions. Items added from the "New..." fields have no check box,
	// so running the removal afterwards would delete them again. The prefixes "U_", "G_" and "R_"
	// must match the check box names on the form.
	if (!removeDeselectedItems(pageContext, "U_", oDiscUsers, bnResource.resStr(86300), strDefaultBrowserURL))
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");
		return;
	}

	if (!removeDeselectedItems(pageContext, "G_", oDiscGroups, bnResource.resStr(107000), strDefaultBrowserURL))
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");
		return;
	}

	if (!removeDeselectedItems(pageContext, "R_", oDiscRequirements, bnResource.resStr(107001), strDefaultBrowserURL))
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");
		return;
	}
	

	bnTrace.trace("DiscMod_Ctl: Adding new requirements");	


	// Get the list of new requirements to add to the discussion

	String strNewReqs = getParameter(pageContext, "NewReqs");
	//To support multibyte characters for the japanese projects.
	String strValidNewReqs;
	// In any language other than Japanese, the list is reduced to valid comma-separated tags. For
	// Japanese, the text is kept as is when it passes the cross-site-scripting check; otherwise
	// its unsafe characters are replaced.
	if(!bnResource.getLocale().getLanguage().equalsIgnoreCase("ja"))
	{
		strValidNewReqs= svReqWebSecurity.getValidCSVReqTags(strNewReqs, "");	
	} 
	else 
	{
		//Already filtered, so no need of replacing for XSS again
		if(svReqWebSecurity.isURLSecureForXSS(strNewReqs, ""))
			strValidNewReqs = strNewReqs;
		else
			strValidNewReqs= svReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(strNewReqs, "");	
	}
	//To support multibyte characters ends here.

	
	if (strValidNewReqs != null)
	{
		// Tags are uppercased and split on commas, semicolons and spaces, so "pr1, fea2;SR3"
		// yields "PR1", "FEA2" and "SR3".
		StringTokenizer tokenized = new StringTokenizer(strValidNewReqs.toUpperCase(), ",; ");
	
		while(tokenized.hasMoreElements())
		{
    		String strTag = tokenized.nextToken();
    		if ((strTag != null) && !(strTag.trim().equals("")))
    		{
    			strTag = strTag.trim();

    			bnTrace.trace("DiscCreate_Ctl: Adding req tag: " + strTag);		
					
				//Get the requirement
    			Requirement req = null;
    					
    			try
    			{
       				// Each tag is resolved with `GetRequirement` using the arguments 2, 1 and 0. A
       				// throw leaves `req` null, which leads to the error below.
       				req = new Requirement(oRPXProject.GetRequirement(strTag, 2, 1, 0));
    			}
    			catch (java.lang.Exception excReq)
    			{
    				req = null;
    				svRedir.trace("DiscCreate_Ctl: Exception occurred while getting the requirement: " + excReq);
    			}
    					
    			if (req == null)
    			{
    				// An unknown tag stops the whole request. The error message names the tag and
    				// adds a second resource line, and no later tag, user, group or setting is
    				// applied.
    				bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

    				String strErrMessage =  MessageFormat.format(bnResource.resStr(52058), new Object[]{strTag});
    				strErrMessage += "<br>" + bnResource.resStr(52202);

				    svRedir.showError(strErrMessage, strDefaultBrowserURL);

         			out.print(svRedir.outputTraces());

          			return;
    			}
    					
	    		try
    			{
    				// The requirement is linked by its key. Because any failure here returns,
    				// `Save` further down is never reached on that path.
    				oDiscRequirements.Add(req.getKey());
    			}
    			catch(Exception exc)
    			{
    					bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");
    						
    					svRedir.trace("DiscCreate_Ctl: Exception occurred while adding requirement: " + exc);
    						
						svRedir.showError(bnResource.resStr(52203) + "<br>" + exc.getMessage() + "<br><br><br>" + exc.toString(), strDefaultBrowserURL);
    					
                        out.print(svRedir.outputTraces());
    					
    					return;
    			}
    		}
		}
	}

	// Entries that do not parse, or are not positive, are skipped quietly. For ["5", "x", "0"]
	// only user key 5 is added.
	String [] strUsers = getParameterValues(pageContext, "NewUsers");
	
	if (strUsers != null)
	{
		for (int i=0; i<strUsers.length; i++)
		{
			bnTrace.trace("DiscMod_Ctl: getting selected new user at index: " + i);
			
			int iUserKey = 0;
			
			try
			{
				iUserKey = Integer.parseInt(strUsers[i]);
			}
			catch (java.lang.Exception excParse)
			{
				iUserKey = 0;
				
				bnTrace.trace("DiscMod_Ctl: user key not an integer: " + strUsers[i]);
			}
			
			if (0 < iUserKey)
			{
				try
				{
					oDiscUsers.Add(iUserKey);
				}
				catch (java.lang.Exception objException)
				{
					bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

					svRedir.trace("DiscMod_Ctl: exception occurred while adding user key: " + iUserKey);
					
					svRedir.showError(bnResource.resStr(52204) + "<br>" + objException.getMessage() + "<br><br><br>" + objException.toString(), strDefaultBrowserURL);
					
					out.print(svRedir.outputTraces());
					
					return;
				}
			}
		}
	}
	
      out.print(bnTrace.outputTraces());
	
	
	// Group keys follow the same rule as user keys: only positive integers are added, and a failed
	// `Add` ends the request with an error.
	String [] strGroups = getParameterValues(pageContext, "NewGroups");
	
	if (strGroups != null)
	{
		for (int i=0; i<strGroups.length; i++)
		{
			bnTrace.trace("DiscMod_Ctl: getting selected new group at index: " + i);
			
			int iGrpKey = 0;
			
			try
			{
				iGrpKey = Integer.parseInt(strGroups[i]);
			}
			catch (java.lang.Exception excParse)
			{
				iGrpKey = 0;
							
				bnTrace.trace("DiscMod_Ctl: group key not an integer: " + strGroups[i]);
			}
			
			if (0 < iGrpKey)
			{
				try
				{
					oDiscGroups.Add(iGrpKey);
				}
				catch (java.lang.Exception objException)
				{
					bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

					svRedir.trace("DiscMod_Ctl: exception occurred while adding group key: " + iGrpKey);
					
					svRedir.showError(bnResource.resStr(52205) + "<br>" + objException.getMessage() + "<br><br><br>" + objException.toString(), strDefaultBrowserURL);
					
					out.print(svRedir.outputTraces());
					
					return;
				}
			}
		}
	}
	
      out.print(bnTrace.outputTraces());
	
	
	// With no "Priority" parameter the priority is left alone. A non-numeric value makes
	// `parseInt` throw, and the error page then shows that exception's message.
	String strPriority = getParameter(pageContext, "Priority");
	
	if (strPriority != null)
	{
		bnTrace.trace("DiscMod_Ctl: setting priority to: " + strPriority);
		
		try
		{
    		discussion.setPriority(Integer.parseInt(strPriority));
		}
		catch (Exception exc)
		{
			bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

			svRedir.trace("DiscMod_Ctl: exception occurred while changing the priority: " + exc);
			
			svRedir.showError(exc.getMessage(), strDefaultBrowserURL);
			
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
			
			return;
		}
	}
	
      out.print(bnTrace.outputTraces());
	
	
	// A missing parameter, or any number other than 1 such as "0", sets the value 2. A non-numeric
	// value such as "yes" goes to the error page instead of the default.
	String strRestricted = getParameter(pageContext, "Restricted");
	
	try
	{
		// 1 = restricted, 2 = public
		if ((strRestricted != null) && (Integer.parseInt(strRestricted) == 1))
		{
			discussion.setRestricted(1);
		}
		else
		{
    		discussion.setRestricted(2);
		}
	}
	catch (Exception exc)
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

		svRedir.trace("DiscMod_Ctl: exception occurred while changing the restriction setting: " + exc);
			
		svRedir.showError(exc.getMessage(), strDefaultBrowserURL);
			
        out.print(svRedir.outputTraces());
			
		return;
	}
	
      out.print(bnTrace.outputTraces());
	
	
	// With no "Status" parameter the status is left alone; otherwise its integer value is applied
	// and a parse or set failure ends the request.
	String strStatus = getParameter(pageContext, "Status");
	
	if (strStatus != null)
	{
		bnTrace.trace("DiscMod_Ctl: setting the status to: " + strStatus);
		
		try
		{
    		discussion.setStatus(Integer.parseInt(strStatus));
		}
		catch (java.lang.Exception objException)
		{
			bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

			svRedir.trace("DiscMod_Ctl: exception occurred while changing the status: " + objException);
			
			svRedir.showError(objException.getMessage(), strDefaultBrowserURL);
			
            out.print(bnTrace.outputTraces());
            out.print(svRedir.outputTraces());
			
			return;
		}
	}

      out.print(bnTrace.outputTraces());
	
	
	bnTrace.trace("DiscMod_Ctl: saving the discussion");
	
	try
	{
    	// All changes made above are stored only by this call; each earlier failure returns before
    	// it.
    	discussion.Save();
	}
	catch (java.lang.Exception objException)
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");

		svRedir.trace("DiscMod_Ctl: exception occured while saving the discussion: " + objException);
		
		svRedir.showError(objException.getMessage(), strDefaultBrowserURL);
		
        out.print(svRedir.outputTraces());
		
		return;
	}
	
	//[/BEGIN]
	
	// After the discussion is modified, redirect back to it.
	svRedir.reqWebReDir(bnMainFrame.getDiscURL(1, "DiscussionKey=" + iDiscussionKey));

      out.write(_jsp_string1);

// The instance is released after the redirect call. If anything from the project step onward
// throws, the enclosing catch releases the instance (when one was taken) and rethrows to the outer
// handler.
bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp");
} catch (Exception e) { if (oRPX != null) bnUtil.releaseRPXInstance(oRPXPool, oRPX, "DiscMod_Ctl.jsp"); throw e;}
	  }
	else if (isOnlineDocRequest(request)){
      // Not logged in: an "OnlineDocRequest" cookie takes priority over the URI tests and forwards
      // to the online-document binding page.
      out.write(_jsp_string2);
      pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
      return;
	  }
	else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
	  {
      // Package-explorer, popup, menu and invalid pages get the script that prefers the opener
      // window, since a forward would show the login page inside the small window itself.
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      return;
	  }
	else if (isCtl(request))
	  {
      // Any other "_Ctl.jsp" request is forwarded to the login page on the server.
      out.write(_jsp_string2);
      pageContext.forward("Login_Page.jsp");
      return;
	  }
	else
	  {
		// The requested URI plus its query string is saved in the session with its first
		// "showMainFrame=true" removed. For example "/a/P.jsp?x=1&showMainFrame=true" is saved as
		// "/a/P.jsp?x=1&".
		String strRedirURL=request.getRequestURI();
		String strQryString=request.getQueryString();

		if (strQryString != null)
		{
			strRedirURL = strRedirURL + "?" + strQryString;
		}
		
		session.setAttribute("s_sRequestPage",strRedirURL.replaceFirst("showMainFrame=true",""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);


					String strParams = request.getQueryString();
					// A new helper is created here because the session's helpers are only set up
					// on the logged-in path.
					BeanHTMLUtils oBeanHTMLUtils = new BeanHTMLUtils();
					
					if (strParams != null)
					{ 
						// The query string is HTML-encoded before it is written into the script.
						// "&AMP;" is then turned back into "&" so the parameters stay separate in
						// the login URL.
						strParams = oBeanHTMLUtils.getHTMLEncode(strParams).replaceAll("&AMP;", "&");
  					
      // The encoded query string is written inside the double-quoted script string opened by block
      // 8.
      out.write(_jsp_string8);
      out.print( strParams );
      out.write(_jsp_string9);
					}
					else
					{
						
      // With no query string, the script sends the top window to the login page without
      // parameters.
      out.write(_jsp_string10);
     				}

      out.write(_jsp_string11);

	  }

    } catch (java.lang.Throwable t) {
      // A `SkipPageException` ends the page without further handling; the server's own subclass
      // only prints its stack trace when tracing is enabled. Any other throwable clears the
      // buffered output and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context is always handed back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
