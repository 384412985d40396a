/*
 * Handles one edit from the trace matrix popup: it creates, reverses, re-flags as suspect or
 * deletes the trace relationship between a row requirement and a column requirement. Each request
 * first turns off caching and checks the session login flag. A logged-in request then gets or
 * creates shared helper beans in page, session and application scope and loads the configuration
 * once. It takes a pooled RPX instance, opens the project if needed, applies the change, saves
 * both requirements and returns a small HTML table that the opener window merges into its matrix.
 * The pooled instance is released on the returns and exception paths after it is taken; a request
 * without a login is sent to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ReqWebException;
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
 * JSP controller that changes the trace relationship between a row and a column
 * requirement of the trace matrix. It either creates a relationship, changes its
 * direction or suspect status, or deletes it.
 */
public final class _EditTracePopup_5F_Ctl extends HttpJspBase
    implements JspClassInformation {

  /**
   * Paths of the included page fragments, each followed by markers after a caret; getDependants
   * returns this array itself rather than a copy.
   */
  private static String[] _jspx_dependants;
  static {
    _jspx_dependants = new String[8];
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
  }

public String[] getDependants() {
  return _jspx_dependants;
}

  /**
   * Version string returned by getVersionInformation.
   */
  private static String _jspx_classVersion = new String("6.0.2.0");
public String getVersionInformation() {
  return _jspx_classVersion;
}

  /**
   * Nothing in this class changes this flag, so isDebugClassFile always returns false.
   */
  private static boolean _jspx_isDebugClassFile = false;

public boolean isDebugClassFile()
{
  return _jspx_isDebugClassFile;
}
/**
 * True when the request URI contains any of the listed substrings. The not-logged-in branch uses
 * it to answer with a script instead of a forward. For example, "/EditTracePopup_Ctl.jsp" contains
 * "Popup", so this page takes that path even though it also ends in "_Ctl.jsp", because isPopup is
 * tested first.
 */
private static boolean isPopup(HttpServletRequest request)
{
    String uri = request.getRequestURI();
    return ((uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1) || (uri.indexOf("ReqCreateFromAM_Ctl") != -1) || (uri.indexOf("ReqTabbedProp_Ctl") != -1) 
    		|| (uri.indexOf("CQIntHandler_Ctl") != -1));
}
/**
 * Menu pages are matched by the "_Menu.jsp" suffix in the URI; they get the same login-redirect
 * script as popups.
 */
private static boolean isMenu(HttpServletRequest request)
{
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
}
/**
 * Controller pages that are not popups are forwarded straight to the login page when the session
 * has no login.
 */
private static boolean isCtl(HttpServletRequest request)
{
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
}
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
{
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
}
/**
 * getQueryString returns null when there is no query, so it is checked before indexOf. A match on
 * "Export" anywhere in the query string counts, including inside a parameter value.
 */
private static boolean isNotValid(HttpServletRequest request)
{
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
}

/**
 * Searches the request cookies for one named "OnlineDocRequest"; only the name is tested, not the
 * value. getCookies returns null when the request carries no cookies, and the resulting exception
 * is caught so the method answers false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request) {
	try {
		Cookie[] cookies = request.getCookies(); 
		for (int i = 0; i < cookies.length; i++) {
			Cookie cookie = cookies[i]; 
			if (cookies[i].getName().equals("OnlineDocRequest")) return true;
		}
		return false;
	} catch (Exception e) {
		return false;
	}	
}
/**
 * Reads through the session-scoped ServGetParams (scope 3 is session). That bean must already be
 * stored in the session, so this helper only works after the bean block in _jspService has run.
 * Before that point the cast yields null and the call fails.
 */
private static String getParameter(PageContext pageContext, String key)
{
	ServGetParams _svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
	return _svGetParams.getParameter(pageContext, key);
}

/**
 * Same precondition as getParameter: the session must already hold s_svGetParams.
 */
private static String[] getParameterValues(PageContext pageContext, String key)
{
	ServGetParams _svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
	return _svGetParams.getParameterValues(pageContext, key);
}
/**
* Checks if a request value (such as from a checkbox) is set.
* @param requestValue The request value.
* @return TRUE if the request value equals &quot;on&quot; or &quot;checked&quot; (ignoring case), FALSE otherwise.
*/
private static boolean isRequestValueChecked(String requestValue)
{
	// A missing parameter, such as an unticked checkbox that browsers leave out, counts as
	// unchecked.
	if (requestValue == null) {return false;}
	return (requestValue.equalsIgnoreCase("on") || requestValue.equalsIgnoreCase("checked"));
}

/**
 * Fixed markup pieces that _jspService writes in order; string1 is a CRLF that pads the output
 * between steps.
 */
private static final char _jsp_string1[] = "\r\n".toCharArray();
private static final char _jsp_string2[] = " ".toCharArray();
private static final char _jsp_string3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
/**
 * Login-redirect script for windows that may have an opener. It focuses the opener, moves the
 * opener's top frame to the login page and closes this window after a short delay. A window
 * without an opener redirects its own top frame instead.
 */
private static final char _jsp_string4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
private static final char _jsp_string5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
private static final char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
private static final char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
/**
 * Prefix of the redirect used for full pages; the filtered query string is printed between this
 * piece and string9, so the login page receives the original parameters.
 */
private static final char _jsp_string8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
private static final char _jsp_string9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char _jsp_string11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char _jsp_string12[] = "\r\n\r\n".toCharArray();
private static final char _jsp_string13[] = "\r\n\t\t\r\n".toCharArray();
private static final char _jsp_string14[] = " \r\n".toCharArray();
private static final char _jsp_string15[] = "\r\n\r\n\r\n".toCharArray();
private static final char _jsp_string16[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
private static final char _jsp_string17[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
private static final char _jsp_string18[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
private static final char _jsp_string19[] = "\r\n\t\t".toCharArray();
private static final char _jsp_string20[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
/**
 * The onload handler passes table TMUpdateTable to updateTM in the opener's
 * TraceViewRelationshipsFrame and then closes the popup. The cells written between this piece and
 * string22 are the only content of that table row.
 */
private static final char _jsp_string21[] = "\r\n\t</head>\r\n\t<body onload=\"window.opener.parent.TraceViewRelationshipsFrame.updateTM(document.getElementById('TMUpdateTable')); window.close();\">\r\n\t\t<table id=\"TMUpdateTable\" border=\"1\">\r\n\t\t\t<tr>".toCharArray();
private static final char _jsp_string22[] = "</tr>\r\n\t\t</table>\r\n\t</body>\r\n</html>\r\n".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap= null;

public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
{
  JspFactory _jspxFactory = null;
  PageContext pageContext = null;
  HttpSession session = null;
  ServletContext application = null;
  JspWriter out = null;
  Object page = this;
  JspWriter _jspx_out = null;


  try {
    _jspxFactory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // Page context with no error page, a session, an 8192-byte buffer and auto-flush.
    pageContext = _jspxFactory.getPageContext(this, request, response,
        null, true, 8192, true);
    application = pageContext.getServletContext();
    pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;
 out.write(_jsp_string1); 
 // Nothing has left the 8192-byte buffer yet, so replacing the content type here still takes
 // effect. The UTF-8 request encoding must be set before any parameter is read, or the parameters
 // would be decoded with the default charset.
 response.setContentType("text/html;charset=UTF-8"); 	
	request.setCharacterEncoding("UTF-8");
	 
{
	// Both branches send HTTP/1.1 and HTTP/1.0 no-cache headers and an expired date, so every edit
	// request reaches the server instead of a cached reply.
	String inUserAgent = request.getHeader("USER-AGENT"); 
	if (inUserAgent != null && inUserAgent.indexOf("MSIE") != -1) {
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); 
		response.setHeader("Pragma","no-cache");
		response.setDateHeader("Expires",0);
	} else {
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); 
		response.setHeader("Pragma","no-cache"); /* HTTP 1.0 */ 
		response.setDateHeader("Expires", 0); /* Proxies */ 
	}
} 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
 out.write(_jsp_string1); 
// A missing or false s_bnLogin session flag skips all the work below and falls through to the
// login routing after the big block.
Boolean b_session_bLogin = (Boolean)session.getAttribute("s_bLogin");
if (b_session_bLogin != null && b_session_bLogin.booleanValue()) {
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

	BeanApplication g_bnApplication = null;
	// Locking on the servlet context keeps two concurrent requests from each creating and storing
	// their own application bean. Scope 4 is application scope, so one instance serves all
	// sessions.
	synchronized (application)
	{
		g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
		if (g_bnApplication == null)
		{ 
			g_bnApplication = new BeanApplication(); 
			pageContext.setAttribute("g_bnApplication", g_bnApplication, 4);
		}
	}
 out.write(_jsp_string1);

	BeanResource g_bnResource = null;
	synchronized (application)
	{
		g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
		if (g_bnResource == null)
		{ 
			g_bnResource = new BeanResource(); 
			pageContext.setAttribute("g_bnResource", g_bnResource, 4);
		}
	}
 out.write(_jsp_string1);

	BeanTrace p_bnTrace = null;
	// Scope 1 is page scope, so this lookup finds nothing at the start of a request and a fresh
	// trace bean is created each time.
	synchronized (pageContext)
	{
		p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
		if (p_bnTrace == null)
		{ 
			p_bnTrace = new BeanTrace(); 
			pageContext.setAttribute("p_bnTrace", p_bnTrace, 1);
		}
	}
 out.write(_jsp_string1);

	BeanHTMLUtils s_bnHTMLUtils = null;
	// Session-scoped beans (scope 3) are created once per session under a session lock and reused
	// by later requests of the same user.
	synchronized (session)
	{
		s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
		if (s_bnHTMLUtils == null)
		{ 
			s_bnHTMLUtils = new BeanHTMLUtils(); 
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, 3);
		}
	}
 out.write(_jsp_string1);

	ServRedir p_svRedir = null;
	synchronized (pageContext)
	{
		p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
		if (p_svRedir == null)
		{ 
			p_svRedir = new ServRedir(); 
			pageContext.setAttribute("p_svRedir", p_svRedir, 1);
		}
	}
 out.write(_jsp_string1);

	ServRefresh s_svRefresh = null;
	synchronized (session)
	{
		s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
		if (s_svRefresh == null)
		{ 
			s_svRefresh = new ServRefresh(); 
			pageContext.setAttribute("s_svRefresh", s_svRefresh, 3);
		}
	}
 out.write(_jsp_string1);

	ServSession s_svSession = null;
	synchronized (session)
	{
		s_svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
		if (s_svSession == null)
		{ 
			s_svSession = new ServSession(); 
			pageContext.setAttribute("s_svSession", s_svSession, 3);
		}
	}
 out.write(_jsp_string1);

	ServGetParams s_svGetParams = null;
	synchronized (session)
	{
		s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
		if (s_svGetParams == null)
		{ 
			s_svGetParams = new ServGetParams(); 
			pageContext.setAttribute("s_svGetParams", s_svGetParams, 3);
		}
	}
 out.write(_jsp_string1);

	ServTabbedReqProps s_svTabbedReqProps = null;
	synchronized (pageContext)
	{
		s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
		if (s_svTabbedReqProps == null)
		{ 
			s_svTabbedReqProps = new ServTabbedReqProps(); 
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, 1);
		}
	}
 out.write(_jsp_string1);

	ServLocation p_svLocation = null;
	synchronized (pageContext)
	{
		p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
		if (p_svLocation == null)
		{ 
			p_svLocation = new ServLocation(); 
			pageContext.setAttribute("p_svLocation", p_svLocation, 1);
		}
	}
 out.write(_jsp_string1);

	BeanMainFrame s_bnMainFrame = null;
	synchronized (session)
	{
		s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
		if (s_bnMainFrame == null)
		{ 
			s_bnMainFrame = new BeanMainFrame(); 
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, 3);
		}
	}
 out.write(_jsp_string1);

	ServCookies p_svCookies = null;
	synchronized (session)
	{
		p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
		if (p_svCookies == null)
		{ 
			p_svCookies = new ServCookies(); 
			pageContext.setAttribute("p_svCookies", p_svCookies, 3);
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

	BeanHelp s_bnHelp = null;
	synchronized (application)
	{
		// Stored in application scope under "g_bnHelp", so one help bean is shared by all
		// sessions.
		s_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
		if (s_bnHelp == null)
		{ 
			s_bnHelp = new BeanHelp(); 
			pageContext.setAttribute("g_bnHelp", s_bnHelp, 4);
		}
	}

 out.write(_jsp_string1); 

	// The help bean is initialized from g_bnResource, which is itself initialized further down. On
	// a first request it may stay uninitialized; the check repeats on each request until it
	// succeeds.
	if (!s_bnHelp.getInitialized())
	{
		s_bnHelp.initialize(g_bnResource);
	}
	if (!s_bnHelp.getInitialized())
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
	s_bnHelp.setServletContext(application);
	s_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

 out.write(_jsp_string12); 
 out.write(_jsp_string1); 

	// Session and context are set on these beans on every request because session-scoped beans
	// outlive the request that created them.
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);
	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// Logging: determine if the log parameter is present and set traces;
	// the log parameter is cached for the whole session
	String sLog = (String)session.getAttribute("log");
	// The first value seen in a session is cached. If the parameter is absent, storing null
	// removes the attribute, so later requests look again. For example, log=1 turns traces on,
	// log=0 turns them off, and log=abc fails to parse and leaves the setting unchanged.
	if (sLog == null)
	{
		sLog = getParameter(pageContext, "log");
		session.setAttribute("log", sLog);
	}
	if (sLog != null)
	{
		try
		{
			int iLog = Integer.parseInt(sLog);
			p_bnTrace.setShowTraces(iLog > 0);
		}
		catch (Exception e) {}
	}

	// Copies the single trace switch into each helper bean so they all log or stay silent
	// together.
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

	// p_svRedir must be initialized first since it's used in showError!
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
 // Collected trace text is printed into the response; with traces off these calls add nothing
 // visible to the behaviour.
 out.print(p_bnTrace.outputTraces()); 
 out.print(p_svRedir.outputTraces()); 

	// initialize application data bean
	if (!g_bnApplication.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// Builds the path of the configuration file from the web application root. For example, a
		// root of "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt", with the separator
		// added only when the root lacks one.
		String sConfigPath = (pageContext.getServletContext().getRealPath("/"));
		if (!sConfigPath.endsWith(File.separator))
		{
			sConfigPath += File.separator;
		}
		sConfigPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigPath);
		File fConfigFile = new File(sConfigPath);
		if (fConfigFile.exists() == false || fConfigFile.canRead() == false)
		{
			// use literals so we do not need to read global resource bean
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigPath);
			// The return below still passes through the outer finally, which releases the page
			// context.
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigPath, "Login_Page.jsp");
 out.print(p_bnTrace.outputTraces()); 
 out.print(p_svRedir.outputTraces()); 
			return;
		}
		// Initialization errors are only traced, and processing continues. In that case
		// getInitialized stays false and the attempt repeats on the next request.
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigPath);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
 out.print(p_bnTrace.outputTraces());
 out.print(g_bnApplication.outputTraces()); 

	// initialize resource data bean
	if (!g_bnResource.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			// The locale comes from the application bean, so the application bean must be
			// initialized before the resources.
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
 out.print(p_bnTrace.outputTraces());
 out.print(g_bnResource.outputTraces()); 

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

	if (!s_bnHTMLUtils.getInitialized())
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
 out.print(p_bnTrace.outputTraces()); 
 out.print(s_bnHTMLUtils.outputTraces()); 

	// Session and page beans are either initialized with this page context or re-pointed at it,
	// because a stored bean would otherwise keep the context of an earlier request.
	if (!p_svLocation.getInitialized())
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		p_svLocation.setPageContext(pageContext);
	}

	if (!s_svGetParams.getInitialized())
	{
		s_svGetParams.initialize(pageContext);
	}
	else
	{
		s_svGetParams.setPageContext(pageContext);
	}

	if (!s_svTabbedReqProps.getInitialized())
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}

	if (!s_bnMainFrame.getInitialized())
	{
		s_bnMainFrame.initialize();
	}
	else
	{
		// An already initialized main-frame bean instead processes the content-frame details of
		// this request.
		s_bnMainFrame.processContentFrame(request, s_bnHelp);
	}

	if (!p_svCookies.getInitialized())
	{
		p_svCookies.initialize(pageContext);
	}
	else
	{
		p_svCookies.setPageContext(pageContext);
	}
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

	RPXPoolManager s_bnRPXPoolMgr = null;
	synchronized (application)
	{
		// One pool manager per application hands out RPX pools keyed by project file path.
		s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if (s_bnRPXPoolMgr == null)
		{
			s_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}
 out.write(_jsp_string1);
	ServProject s_svProj = null;
	synchronized (session)
	{
		s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if (s_svProj == null)
		{
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}
 out.write(_jsp_string1); 

	ServUser s_svUser = null;
	synchronized (session)
	{
		s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if (s_svUser == null)
		{
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}
 out.write(_jsp_string1); 

	ServPkgExplorer s_svPkgExplorer = null;
	synchronized (session)
	{
		s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null)
		{
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
 out.write(_jsp_string15); 

	/* Hostname, (special) Password, and Domain of the server running RP or the AL. */
	String sRPXUserID = g_bnApplication.getRPXUserID().trim();
	String sRPXDomain = g_bnApplication.getRPXDomain().trim();
	String sRPXServerName = g_bnApplication.getRPXServerName().trim();
	String sRPXPassword = g_bnApplication.getRPXPassword().trim();
	int DisplayError = 0;
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	String sDefault = "1";
	try
	{
		// Only install types "1" and "2" are accepted. For example, "3" throws
		// IllegalStateException and shows resource messages 85500 and 85303. A null from the
		// getter fails on trim and takes the same path.
		String nsRPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + nsRPXInstallType);
		if (!(nsRPXInstallType.equals("1") || nsRPXInstallType.equals("2")))
		{
			throw new IllegalStateException();
		}
	}
	catch (Exception e)
	{
		p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
 out.print(p_svRedir.outputTraces()); 
 out.print(p_bnTrace.outputTraces()); 
		return;
	}
 out.print(p_bnTrace.outputTraces());
	// The three RPX-backed servlets are set up in this order. If one still reports itself
	// uninitialized, the request stops there with only trace output, and the later servlets are
	// left untouched.
	ServReqWebServlet _oServletArray[] = new ServReqWebServlet[3];
	_oServletArray[0] = s_svProj;
	_oServletArray[1] = s_svUser;
	_oServletArray[2] = s_svPkgExplorer;
	for (int si=0; si<_oServletArray.length; si++)
	{
		ServReqWebServlet oServlet = _oServletArray[si];
		if (!oServlet.getInitialized())
		{		
			p_bnTrace.trace("SvcRPXObjects: servlet "+si+" is not initialized");
			oServlet.initialize(pageContext);
		}
		else
		{
			oServlet.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet "+si+" is initialized; reset page context");
		}
 out.print(p_bnTrace.outputTraces()); 
 out.print(oServlet.outputTraces()); 

		if (!oServlet.getInitialized())
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet "+si);
			return;
		}
	}

	// check if online doc request
	boolean bOnlineDocRequest = false;
	// The online-doc flag is set when either the request parameter exists or the cookie value is
	// "true" (any case).
	if (null != (String)getParameter(pageContext, "OnlineDocRequest"))
	{
		bOnlineDocRequest = true;
	}
	try
	{
		String nsPage = request.getServletPath();
		// The leading slash is dropped before searching. For example, "/EditTracePopup_Ctl.jsp"
		// does not contain "Login_Ctl.jsp", so its JSESSIONID cookie is stored once per session.
		// The login controller skips this step.
		int npFile = (nsPage.substring(1,nsPage.length())).indexOf("Login_Ctl.jsp");
		if ((npFile == -1) && (session.getAttribute("s_oJSESSIONID") == null)) {
			session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		try
		{
			// A missing cookie makes getValue fail; that is ignored, and the flag keeps its
			// parameter-based value.
			bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		}
		catch (Exception e) {}
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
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
 out.write(_jsp_string1);
 out.write(_jsp_string1);

	ServReq s_svReq = null;
	synchronized (session)
	{
		s_svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		if (s_svReq == null)
		{ 
			s_svReq = new ServReq(); 
			pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
		}
	}
 out.write(_jsp_string1);

	ServView s_svView = null;
	synchronized (session)
	{
		s_svView = (ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		if (s_svView == null)
		{ 
			s_svView = new ServView(); 
			pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
		}
	}
 out.write(_jsp_string1);

	BeanUtil p_bnUtil = null;
	synchronized (pageContext)
	{
		p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
		if (p_bnUtil == null)
		{ 
			p_bnUtil = new BeanUtil(); 
			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
		}
	}
 out.write(_jsp_string12);
 out.write(_jsp_string12); 

	// The same label is passed to getRPX and to each releaseRPXInstance call, which pairs the
	// acquire with its release.
	final String sRequestDescription = "EditTracePopup_Ctl.jsp";

	// The pool is chosen by the session's extended project file path, so different projects use
	// different pools.
	RPXPool p_ReqWebRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));

	RPXInstance oRPX = p_ReqWebRPXPool.getRPX(sRequestDescription);
	Project p_project = oRPX.getProject();
	try
	{
	// A pooled instance that already has a project is reused, after checking that the session user
	// is still the one logged in. Otherwise the project is opened with the session's file path,
	// host and credentials.
	if (p_project != null)
	{ 
		s_svProj.readProjInfo(oRPX);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(p_project.getGUID()); 
	}
	else
	{
		Project p_openedProject = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(oRPX);
		s_svSession.setProjGUID(p_openedProject.getGUID());
	}
	}
	catch (Exception e)
	{
		// The instance is released before rethrowing, so a failed project open does not keep it
		// out of the pool.
		p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
		throw e;
	}

	// store the RPX objects in the page context
	synchronized (pageContext)
	{
		// Other helpers that run during this request can find the pool and instance in page scope
		// under these names.
		pageContext.setAttribute("oRPXPool", p_ReqWebRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	}
 out.write(_jsp_string12);

	try
	{

 out.write(_jsp_string12);

	s_svReq.setShowTraces(p_bnTrace.getShowTraces());
	s_svView.setShowTraces(p_bnTrace.getShowTraces());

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

	if (!s_svView.getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		s_svView.initialize(pageContext);
	}
	else
	{
		s_svView.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
 out.print(p_bnTrace.outputTraces()); 
 out.print(s_svView.outputTraces()); 

 out.write(_jsp_string12);

/* Key of the row requirement */
int iRowKey = Integer.parseInt(getParameter(pageContext, "RowKey"));
/* Key of the column requirement */
int iColKey = Integer.parseInt(getParameter(pageContext, "ColKey"));

// The view's primary query defines the matrix rows and its secondary query defines the columns, so
// each key is looked up in its own project.
View view = s_svView.getSessionView(pageContext);
QueryDef prqdef = s_svView.getSessionViewQueryDef(view);
QueryDef scqdef = s_svView.getSessionViewSecondaryQueryDef(view);

// both projects containing the requirements must be open
Project rowProject = s_svProj.GetQDefProjContainingReqs(oRPX, prqdef);
Project colProject = s_svProj.GetQDefProjContainingReqs(oRPX, scqdef);
if (! ( rowProject.IsProjectOpen() && colProject.IsProjectOpen() ) )
{
		// Shows resource message 108000 and stops if either project is closed; the instance is
		// released first because this return skips the outer catch.
		p_svRedir.showError(g_bnResource.resStr(108000), null);
		p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
		return;
}

// open flag 8 is used for fetching, refreshing and parent lookup
Requirement p_rowReq = new Requirement(rowProject.GetRequirement(String.valueOf(iRowKey), 1, 8, 0));
Requirement p_colReq = new Requirement(colProject.GetRequirement(String.valueOf(iColKey), 1, 8, 0));

// Refreshing picks up the current stored state before the trace lists are read.
p_rowReq.Refresh(8);
p_colReq.Refresh(8);

/* Is row to col? */
Relationships p_RowTo = new Relationships(p_rowReq.getTracesTo());
Relationship p_RowToCol = null;
try
{
	p_RowToCol = new Relationship(p_RowTo.getItem(new Integer(iColKey), 4));
}
catch (Exception e)
{
	p_bnTrace.trace("EditTracePopup_Page: row does not trace to col");
}

/* Is row from col? */
Relationships p_RowFrom = null;
Relationship p_RowFromCol = null;
// The trace-from list is read only when no trace-to exists, so at most one of p_RowToCol and
// p_RowFromCol is non-null.
if (p_RowToCol == null)
{
	p_RowFrom = new Relationships(p_rowReq.getTracesFrom());
	try
	{
		p_RowFromCol = new Relationship(p_RowFrom.getItem(new Integer(iColKey), 3));
	}
	catch (Exception e)
	{
		p_bnTrace.trace("EditTracePopup_Page: row does not trace from col");
	}
}

/* Flag if a relationship exists */
boolean bRelationshipExists = (p_RowToCol != null || p_RowFromCol != null);

/* Is the parent <-> child relationship set? */
Relationship p_ParentChild = null;
boolean bImpliedRelSource = false;
// Without an explicit trace, an implied one exists when either requirement's parent relationship
// has the other as its source. For example, if row 12's parent relationship has source key 34 and
// the column key is 34, bImpliedRelSource becomes true.
if (!bRelationshipExists)
{
	if (!p_rowReq.IsRoot())
	{
		p_ParentChild = new Relationship(p_rowReq.getParent(8));
		if (p_ParentChild.getSourceKey() == iColKey)
		{
			bImpliedRelSource = true;
		}
	}
	// The column's parent is only checked when the row's parent did not match.
	if (!bImpliedRelSource && !p_colReq.IsRoot())
	{
		p_ParentChild = new Relationship(p_colReq.getParent(8));
		if (p_ParentChild.getSourceKey() == iRowKey)
		{
			bImpliedRelSource = true;
		}
	}
}

/* Get the new trace direction */
int iNewTraceDirection = 0;
// In the implied case the direction stays 0 and the trace parameter is never read, so it may be
// absent. Otherwise trace=4 means "to", 8 means "from" and 0 means none.
if (!bImpliedRelSource)
{
	iNewTraceDirection = Integer.parseInt(getParameter(pageContext, "trace"));
}
// A missing or unticked suspect box clears the suspect flag on whatever relationship is kept or
// created.
boolean bNewSuspectStatus = isRequestValueChecked(getParameter(pageContext, "suspect"));

p_bnTrace.trace("EditTracePopup_Ctl: new trace direction is: "+iNewTraceDirection);
p_bnTrace.trace("EditTracePopup_Ctl: new suspect status is: "+bNewSuspectStatus);
p_bnTrace.outputTraces();

/* Describes the new trace relationship. */
Relationship p_Trace = null;
boolean bNoChange = false;
try
{
	// Create a new relationship if neither a relationship exists nor a parent
	if (bRelationshipExists == false && !bImpliedRelSource)
	{
		p_bnTrace.trace("EditTracePopup_Ctl: there was no relationship, new dir: "+iNewTraceDirection);
		// There was no relationship, create a new one
		switch (iNewTraceDirection)
		{
			case 4:
			// to
			p_Trace = s_svReq.createTraceRelationship(pageContext, p_rowReq, p_colReq, bNewSuspectStatus);
			break;
			case 8:
			// from
			p_Trace = s_svReq.createTraceRelationship(pageContext, p_colReq, p_rowReq, bNewSuspectStatus);
			break;
			case 0:
			// no trace
			bNoChange = true;
			break;
			default:
			p_bnTrace.trace("EditTracePopup_Ctl: ignoring unknown relationship direction: "+iNewTraceDirection);
		}
	}
	// If a relationship exists, we might want to delete it
	else if (bRelationshipExists)
	{
		// There was a relation in direction "to"
		if (p_RowToCol != null)
		{
			p_bnTrace.trace("EditTracePopup_Ctl: there was a trace-to relationship");
			switch (iNewTraceDirection)
			{
				// Requesting the direction that already exists keeps the relationship and only
				// updates its suspect flag.
				case 4:
				// set the new suspect status
				s_svReq.setRelationshipSuspect(p_RowToCol, bNewSuspectStatus);
				p_Trace = p_RowToCol;
				break;
				case 8:
				// changed direction; delete this; build a new trace relationship (from)
				p_RowToCol.Delete();
				// The deletion is saved before the reverse relationship is created. The && means
				// the column is saved only if the row save succeeded. If either save fails, the
				// instance is released and no table is returned.
				if (s_svReq.saveReq(p_rowReq, null, true)
				&& s_svReq.saveReq(p_colReq, null, true))
				{
					p_Trace = s_svReq.createTraceRelationship(pageContext, p_colReq, p_rowReq, bNewSuspectStatus);
				}
				else
				{
					p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
					return;
				}
				break;
				case 0:
				// remove the relationship
				p_RowToCol.Delete();
				break;
				default:
				p_bnTrace.trace("EditTracePopup_Ctl: ignoring unknown relationship direction: "+iNewTraceDirection);
			}
		}
		// There was a relation in direction "from"
		else if (p_RowFromCol != null)
		{
			p_bnTrace.trace("EditTracePopup_Ctl: there was a trace-from relationship");
			switch (iNewTraceDirection)
			{
				case 4:
				// changed direction; delete this; build a new trace relationship (to)
				p_RowFromCol.Delete();
				if (s_svReq.saveReq(p_rowReq, null, true)
				&& s_svReq.saveReq(p_colReq, null, true))
				{
					p_Trace = s_svReq.createTraceRelationship(pageContext, p_rowReq, p_colReq, bNewSuspectStatus);
				}
				else
				{
					p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
					return;
				}
				break;
				case 8:
				// set the new suspect status
				s_svReq.setRelationshipSuspect(p_RowFromCol, bNewSuspectStatus);
				p_Trace = p_RowFromCol;
				break;
				case 0:
				// remove the relationship
				p_RowFromCol.Delete();
				break;
				default:
				p_bnTrace.trace("EditTracePopup_Ctl: ignoring unknown relationship direction: "+iNewTraceDirection);
			}
		}
	}
	else if (bImpliedRelSource)
	{
		// set the new suspect status
		s_svReq.setRelationshipSuspect(p_ParentChild, bNewSuspectStatus);
		p_Trace = p_ParentChild;
	}
}
catch (ReqWebException rwe)
{
	// Reverting the loaded requirements drops their unsaved changes before the error is shown. A
	// ReqWebException shows its own message; any other exception shows resource text 108001 with
	// the exception details.
	if (!p_rowReq.IsNew()) p_rowReq.Revert(true);
	if (!p_colReq.IsNew()) p_colReq.Revert(true);    
	p_svRedir.showError(rwe.getMessage(), null);
	p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
	return;
}
catch (Exception e)
{
	if (!p_rowReq.IsNew()) p_rowReq.Revert(true);
	if (!p_colReq.IsNew()) p_colReq.Revert(true);    
	p_svRedir.showError(g_bnResource.resStr(108001)+"<br>"+e.getMessage()+"<br><br><br>"+e.toString(), null);
	p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
	return;
}
p_bnTrace.outputTraces();
// Save both requirements
if (s_svReq.saveReq(p_rowReq, null, true)
&& s_svReq.saveReq(p_colReq, null, true))
{ 
 out.write(_jsp_string16);
 out.write(_jsp_string1);
 out.write(_jsp_string17);
 out.write(_jsp_string18);
 out.write(_jsp_string19);
 out.write(_jsp_string2);
 out.write(_jsp_string20);
 out.write(_jsp_string21);

		// Writes the cell for this row and column, and possibly the mirrored cell, with classes
		// chosen from the resulting relationship. For example, with row 12, column 34 and a
		// non-suspect trace whose source is 12, cell "12_34" gets req_traceto_matrix_gif and cell
		// "34_12" gets req_tracefrom_matrix_gif.
		if (!bImpliedRelSource && !bNoChange)
		{
			String sPreviousTrace = null;
			String sPreviousGIF2 = null;

			if (p_Trace == null)
			{
				// if the relationship was deleted we must "disable" the arrow
				sPreviousGIF2 = "&nbsp;";
				sPreviousTrace = "&nbsp;";
			}
			else if (p_Trace.getSourceKey() == iRowKey)
			{
				if (p_Trace.isSuspect())
				{
					sPreviousTrace = "req_traceto_suspect_matrix_gif";
					sPreviousGIF2 = "req_tracefrom_suspect_matrix_gif";
				}
				else
				{
					sPreviousTrace = "req_traceto_matrix_gif";
					sPreviousGIF2 = "req_tracefrom_matrix_gif";
				}
			}
			else if (p_Trace.getSourceKey() == iColKey)
			{
				if (p_Trace.isSuspect())
				{
					sPreviousTrace = "req_tracefrom_suspect_matrix_gif";
					sPreviousGIF2 = "req_traceto_suspect_matrix_gif";
				}
				else
				{
					sPreviousTrace = "req_tracefrom_matrix_gif";
					sPreviousGIF2 = "req_traceto_matrix_gif";
				}
			}
 out.print("<td id=\"" + iRowKey + "_" + iColKey + "\" class=\""); 
 out.print(sPreviousTrace); 
 out.print("\"></td>"); 

			// the mirrored cell is only updated if the project and type are the same
			if (p_rowReq.getReqTypeKey() == p_colReq.getReqTypeKey() 
				&& s_svProj.isSameProject(pageContext, rowProject, colProject))
			{ 
 out.print("<td id=\"" + iColKey + "_" + iRowKey + "\" class=\""); 
 out.print(sPreviousGIF2); 
 out.print("\"></td>"); 
			} 
		}

		else if (bImpliedRelSource)
		{
			// For an implied relationship both cells get the same value: a suspect child-arrow
			// image with resource text 96009 when suspect, otherwise a blank.
			String sPreviousGIF = p_Trace.isSuspect()?
				s_bnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", g_bnResource.resStr(96009)):
				"&nbsp;";
 out.print("<td id=\"" + iRowKey + "_" + iColKey + "\" class=\""); 
 out.print(sPreviousGIF); 
 out.print("\"></td>"); 
 out.print("<td id=\"" + iColKey + "_" + iRowKey + "\" class=\""); 
 out.print(sPreviousGIF); 
 out.print("\"></td>"); 
		}

 out.write(_jsp_string22);

			p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
			return;
		} 
		else
		{
			p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
			return;
		}
	}
	catch (Exception e)
	{
		// Any exception inside the request's work releases the instance before going to the outer
		// handler. The finally below also runs on the normal returns above and frees the view's
		// page data.
		p_bnUtil.releaseRPXInstance(p_ReqWebRPXPool, oRPX, sRequestDescription);
		throw e;
	}
	finally
	{
		p_bnTrace.trace("Entering the finally block, "+sRequestDescription);
		p_bnTrace.outputTraces();
		s_svView.releasePageData(pageContext);
	}
}

// Not logged in. Online-document requests are forwarded to the page that binds them to an active
// session. Popups, menus, package-explorer requests and the main or export pages get the script
// that moves the opener or top window to login.
if (isOnlineDocRequest(request))
{ 
 out.write(_jsp_string2);
pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
return;
} else if(isPkgExplorerNonDisplay(request)||isPopup(request)|| isMenu(request)||isNotValid(request))
{ 
 out.write(_jsp_string3);
 out.write(_jsp_string4);
 out.write(_jsp_string5); 
 return;
}else
{
	if (isCtl(request))
	{ 
 out.write(_jsp_string2);
	// Controller requests are forwarded on the server to the login page.
	pageContext.forward("Login_Page.jsp");
		return;
}else{
	// The requested URL is kept in the session so login can return to it, with the first
	// "showMainFrame=true" removed. For example, "/X.jsp?showMainFrame=true&a=1" is stored as
	// "/X.jsp?&a=1".
	String url = request.getRequestURI();
	if (request.getQueryString() != null)
	{
		url += "?" + request.getQueryString();
	}
	session.setAttribute("s_sRequestPage", url.replaceFirst("showMainFrame=true",""));
 out.write(_jsp_string6);
 out.write(_jsp_string7);

	String sQueryString = null;
	String sFilteredQueryString = "";
	BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
	sQueryString = request.getQueryString();
	if (sQueryString != null)
	{
		// The query string is HTML-encoded before it goes into the script, and "&AMP;" is turned
		// back into "&" so parameter separators survive.
		sQueryString = bnHTMLUtils.getHTMLEncode(sQueryString);
		sFilteredQueryString = sQueryString.replaceAll("&AMP;","&");
 out.write(_jsp_string8); out.print(sFilteredQueryString); out.write(_jsp_string9);
 }
	else
	{
 out.write(_jsp_string10);
 }
 out.write(_jsp_string11); 
 return;
 }}

    } catch (Throwable t) {
      // SkipPageException only ends the page early. Any other throwable clears unsent buffered
      // output and goes to the container's page-exception handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit from the try, including the early returns, so the page context is
      // always given back to the factory that created it.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
