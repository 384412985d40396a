/*
 * Serves a frame page that shows column markup cached by the session's view object. While the
 * session's login flag is set, it builds or reuses helper objects kept in application, session and
 * page scope, brings each one up to date with the current page context and writes a small HTML
 * page around the cached markup. Without the flag, it does one of three things: forwards
 * online-doc requests, forwards control pages to the login page, or writes a script that sends the
 * browser's top window or opener window to the login page. The static helpers sort requests by
 * their URI and escape text for JavaScript, and _jspService drives the rest. The helper objects
 * keep state across requests through their scopes, so the order in which they are initialized or
 * rebound matters.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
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
 * Page servlet whose only request entry point is _jspService; the other methods are static
 * helpers, and the char arrays are fixed text written to the response.
 */
public final class _TraceView_5F_ColumnsFrame extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Each entry names an included page followed by a stamp after the caret; getDependants hands out
   * this same array, not a copy.
   */
  private static java.lang.String[] _jspx_dependants = new java.lang.String[] {
      "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015",
      "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015",
      "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015",
      "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015",
      "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015",
      "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015"};

  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return debugClassFile;
  }

  /**
   * Reported by getVersionInformation, while debugClassFile is what isDebugClassFile answers.
   */
  private static java.lang.String  classVersion = new java.lang.String("6.0.2.0");
  private static boolean  debugClassFile = false;

  /**
   * Fixed fragments written as they are; the ws and char2 arrays only add line breaks, tabs or a
   * single space between sections.
   */
  private static final char ws1[] =  "\r\n\t\t\r\n".toCharArray();
  private static final char char2[] =  "\r\n".toCharArray();
  private static final char ws2[] =  " ".toCharArray();
  /**
   * _jspx_static0 to 2 make the page used when there is no login flag and the request is a popup,
   * menu, package explorer or excluded page. Its onLoad handler sends the opener's top window to
   * the login page and closes this window after a delay, or redirects its own top window when
   * there is no opener.
   */
  private static final char[] _jspx_static0 =  "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] _jspx_static1 =  "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char[] _jspx_static2 =  "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * _jspx_static3 to 8 make the login-redirect page. static5 opens a double-quoted JavaScript
   * literal after the login URL and a question mark, the escaped query is printed next, and
   * static6 closes the literal; static7 takes the place of both when there is no query.
   */
  private static final char[] _jspx_static3 =  "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_static4 =  "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_static5 =  "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] _jspx_static6 =  "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_static7 =  "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jspx_static8 =  "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char ws3[] =  "\r\n\r\n".toCharArray();
  private static final char ws4[] =  " \r\n".toCharArray();
  private static final char ws5[] =  "\r\n\r\n\r\n".toCharArray();
  /**
   * Wraps the cached column markup in a page that loads the view stylesheet, and static10 closes
   * body and html.
   */
  private static final char[] _jspx_static9 =  "\r\n<html>\r\n\t<head>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_TMView.css\">\r\n\t</head>\r\n\t<body>\t\t\t\r\n\t\t".toCharArray();
  private static final char[] _jspx_static10 =  "\t\t\r\n\t</body>\r\n</html>".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;

/**
 * True when the URI contains any of five marker substrings, matched case-sensitively anywhere. For
 * example, /app/ReqTabbedProp_Ctl.jsp matches, so although it is also a control page it goes to
 * the opener-aware page rather than to the forward for control pages.
 */
private static boolean isPopup(HttpServletRequest request)
{
	boolean isPopup = false;
	String URIStr = request.getRequestURI();

	if (URIStr.indexOf("Browser") != -1		||
		URIStr.indexOf("Popup") != -1		||
		URIStr.indexOf("ReqCreateFromAM_Ctl")	!= -1 ||
         	URIStr.indexOf("ReqTabbedProp_Ctl") != -1		||
	     URIStr.indexOf("CQIntHandler_Ctl") != -1)
		isPopup = true;
	
	return isPopup;
}

/**
 * Matches any URI containing _Menu.jsp, such as /app/Req_Menu.jsp.
 */
private static boolean isMenu(HttpServletRequest request)
{
	boolean isMenu = false;
	String URIStr = request.getRequestURI();

	if (URIStr.indexOf("_Menu.jsp") != -1)
		isMenu = true;
	
	return isMenu;
}

/**
 * Checked only after the other four tests have all failed, so that control pages are forwarded
 * straight to the login page instead of getting the redirect script.
 */
private static boolean isCtl(HttpServletRequest request) 
{
	boolean isCtl = false;
	String URIStr = request.getRequestURI();

	if (URIStr.indexOf("_Ctl.jsp") != -1)
		isCtl = true;
	
	return isCtl;
}
	
/**
 * A match keeps the request out of the login-redirect script and sends it to the opener-aware
 * page.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
{
	boolean isNonDisplay = false;
	String URIStr = request.getRequestURI();

	if ( URIStr.indexOf("PackageExplorer_Page.jsp")				!= -1)
		isNonDisplay = true;
	
	return isNonDisplay;
}
	
/**
 * True for any URI containing MainFrame.jsp or any query containing Export, case-sensitively and
 * anywhere, so ?mode=Export matches while ?export does not. The null check stops requests with no
 * query from throwing.
 */
private static boolean isNotValid(HttpServletRequest request)
{
	boolean boolIsNotValid = false;
	String URIStr = request.getRequestURI();

	if (URIStr.indexOf("MainFrame.jsp")	!= -1		||
	    (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1)
	   )
		boolIsNotValid = true;
	
	return boolIsNotValid;
}

/**
 * Looks for a cookie named OnlineDocRequest and ignores its value. getCookies returns null when
 * the request has no cookies; the loop then throws, and the catch turns that, like any other
 * failure, into false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request)
{
	boolean boolIsOnlineDocRequest = false;
	try {
	Cookie[] cookies = request.getCookies();
	
	for (int i=0; i < cookies.length; i++)
	{
		Cookie c = cookies[i];
		if (cookies[i].getName().equals("OnlineDocRequest"))
		{
			boolIsOnlineDocRequest = true;
			break;
		}
	}
	} catch (Exception e) { boolIsOnlineDocRequest = false;}

	return boolIsOnlineDocRequest;
}


/**
 * Escapes a value for use inside a double-quoted JavaScript string literal.
 * @param value
 */
private static String escapeJavaScriptString(String value)
{
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
        char c = value.charAt(i);
        if (c < 0x20 || c > 0x7e || c == '"' || c == '\'' || c == '\\' ||
            c == '<' || c == '>' || c == '&')
        {
            String hex = Integer.toHexString(c);
            sb.append("\\u");
            for (int p = hex.length(); p < 4; p++)
                sb.append('0');
            sb.append(hex);
        }
        else
        {
            sb.append(c);
        }
    }
    return sb.toString();
}

/**
 * Reads a request parameter through the session's ServGetParams.
 * @param pageContext
 * @param key
 */
private static String getParameter(PageContext pageContext, String key)
{
    // get beans
    ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
   
    // The ServGetParams bean must already be in session scope, or the cast yields null and this
    // call throws; _jspService creates it before its first call here.
    String parameter = svGetParams.getParameter(pageContext,key);
    return parameter;
}

/**
 * Reads all values of a request parameter through the session's ServGetParams.
 * @param pageContext
 * @param key
 */
private static String[] getParameterValues(PageContext pageContext, String key)
{
    ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
 
    // Same session lookup as getParameter, but returns every value given for the key, and it needs
    // the same session bean to be present.
    String[] parameterValues = svGetParams.getParameterValues(pageContext,key);
    return parameterValues;
}

  /**
   * Everything runs inside one try, so any Throwable reaches the page-exception handling at the
   * end, and the finally releases the page context on every exit, early returns included.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException 
{

    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter _jspout = null;
    ServletContext application = null;

    try
    {
      factory = JspFactory.getDefaultFactory();
      response.setContentType( "text/html");
      // Asks for a session (true), an 8192-char buffer and autoflush; the buffer is what lets the
      // forwards and clearBuffer below throw away text that was already written.
      pageContext = factory.getPageContext(this,request,response,null,true,8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      _jspout = pageContext.getOut();
      _jspout.write(ws1);
        // Replaces the plain text/html type set above with one that names UTF-8. Setting the
        // request encoding before any parameter is read makes parameters decode as UTF-8.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");
        String userAgent = (String) request.getHeader("USER-AGENT");

        // Both branches set the same three no-cache headers, with Expires at time zero.
        if( userAgent != null && userAgent.indexOf("MSIE") != -1 ) //if microsoft browser
        { 
            response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
            response.setHeader("Pragma","no-cache");
            response.setDateHeader("Expires",0);
        }
        else
        {
            response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
            response.setHeader("Pragma","no-cache");
            response.setDateHeader("Expires",0);
        }
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);

	// The column frame is only rendered while the session carries the login flag
	Boolean boolShowingLogin = (Boolean)session.getAttribute("s_bLogin");
	// A missing attribute or Boolean.FALSE skips this whole block and goes to the redirect
	// handling after it.
	if (boolShowingLogin != null && boolShowingLogin.booleanValue())
	{
      _jspout.write(ws3);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(ws3);
      _jspout.write(char2);

// Each g_ object is looked up and, if absent, created and stored while the application lock is
// held, so first requests running at the same time share one instance.
BeanApplication g_bnApplication = null;
synchronized (application)
{
    g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if( g_bnApplication == null )
    {
        g_bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
    }
}
      _jspout.write(char2);

BeanResource g_bnResource = null;
synchronized (application)
{
    g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if( g_bnResource == null )
    {
        g_bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
    }
}
      _jspout.write(char2);

BeanTrace p_bnTrace = null;
synchronized (pageContext)
{
    // p_ objects live in page scope, which lasts one request, so this lookup normally misses and a
    // fresh instance is made; the page context being locked belongs to this request alone.
    p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if( p_bnTrace == null )
    {
        p_bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
    }
}
      _jspout.write(char2);

BeanHTMLUtils s_bnHTMLUtils = null;
synchronized (session)
{
    // s_ objects carry over between the requests of one session and are created while the session
    // lock is held.
    s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if( s_bnHTMLUtils == null )
    {
        s_bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

ServRedir p_svRedir = null;
synchronized (pageContext)
{
    p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if( p_svRedir == null )
    {
        p_svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
    }
}
      _jspout.write(char2);

ServRefresh s_svRefresh = null;
synchronized (session)
{
    s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if( s_svRefresh == null )
    {
        s_svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

ServSession s_svSession = null;
synchronized (session)
{
    s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if( s_svSession == null )
    {
        s_svSession = new ServSession();
        pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

ServGetParams s_svGetParams = null;
synchronized (session)
{
    s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if( s_svGetParams == null )
    {
        s_svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

ServTabbedReqProps s_svTabbedReqProps = null;
synchronized (pageContext)
{
    // Despite its prefix this object is kept in page scope, so unlike the other s_ objects it does
    // not carry over from one request to the next.
    s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if( s_svTabbedReqProps == null )
    {
        s_svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
}
      _jspout.write(char2);

ServLocation p_svLocation = null;
synchronized (pageContext)
{
    p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if( p_svLocation == null )
    {
        p_svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
    }
}
      _jspout.write(char2);

BeanMainFrame s_bnMainFrame = null;
synchronized (session)
{
    s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if( s_bnMainFrame == null )
    {
        s_bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

ServCookies p_svCookies = null;
synchronized (session)
{
    // Despite its prefix this object is kept in session scope and lasts across the session's
    // requests.
    p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    if( p_svCookies == null )
    {
        p_svCookies = new ServCookies();
        pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(ws3);
      _jspout.write(char2);
      _jspout.write(ws1);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(ws4);
      _jspout.write(ws3);
      _jspout.write(char2);
      _jspout.write(ws3);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);

BeanHelp g_bnHelp = null;

synchronized (application)
{
    g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if( g_bnHelp == null )
    {
        g_bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
    }
}
      _jspout.write(char2);

// BeanResource is set up further down, so on the first request it is not ready yet and help can
// stay uninitialized; the check runs again on each request until it succeeds.
if (!g_bnHelp.getInitialized())
	g_bnHelp.initialize(g_bnResource);

 if (!g_bnHelp.getInitialized())
	 p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

 g_bnHelp.setServletContext(application);
 g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      _jspout.write(ws3);
      _jspout.write(char2);

// Rebinds these beans to the current context and session on every request, before any of them is
// initialized below.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

        // Add LOG tracing enable/disable option
        String sLog = (String)session.getAttribute("log");

        // The log setting is cached in the session after the first lookup. setAttribute with null
        // removes the attribute, so until a request carries a log parameter the lookup happens
        // again each time.
        if (sLog == null)
        {
            sLog = getParameter(pageContext,"log");
            session.setAttribute("log",sLog);
        }

        if (sLog != null)
        {
            try
            {
                // A positive integer turns traces on and zero or below turns them off, so log=1
                // enables and log=0 disables; a value that is not a number is ignored and the
                // bean's default stays.
                int logParam = Integer.parseInt(sLog);
                p_bnTrace.setShowTraces(logParam > 0);
            }
            catch (Exception e) {}
        }

        // Set debug traces for beans
        g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
        // These copies run after the log value is applied, so every bean follows the same trace
        // setting for this request.
        g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
        p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
        p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
        s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
        s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
        s_svSession.setShowTraces(p_bnTrace.getShowTraces());
        s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
        s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
        s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());
      // If already initialized, then we must reset the page context
      // so we don't accidentally use the context from the last
      // postback.
  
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
      // Each bean's waiting trace text is printed into the page right after the step that made it,
      // so diagnostics appear inline in the HTML.
      _jspout.print(p_bnTrace.outputTraces());
      _jspout.print(p_svRedir.outputTraces());
      
      // Application-wide setup runs on a request that finds the bean uninitialized, and it reads
      // config.txt from WEB-INF/classes under the web root.
      if (!g_bnApplication.getInitialized())
      {
          java.lang.String strConfigPathAndFileName;
          p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          // getRealPath returns null when the application is not served from a directory; endsWith
          // then throws and the outer handler takes over. A root of /srv/app gets a separator
          // added, giving /srv/app/WEB-INF/classes/config.txt.
          strConfigPathAndFileName = pageContext.getServletContext().getRealPath("/");
          if (!strConfigPathAndFileName.endsWith(File.separator))
          {         
              strConfigPathAndFileName = strConfigPathAndFileName + File.separator;
          }
    
         strConfigPathAndFileName += "WEB-INF" + File.separator + "classes" +
                  File.separator + "config.txt";
    
          p_bnTrace.trace("SvcCommonObjects: " + "config.txt is located at: " +
                  strConfigPathAndFileName);
    
          // Verify config.txt exists; if not, post error
          
          File fle = new File(strConfigPathAndFileName);
          
          // A missing or unreadable file ends the request after showing an error that points to
          // the login page; nothing below runs, though the finally still releases the page
          // context.
          if (!fle.exists() || !fle.canRead())
          {
              p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigPathAndFileName);
              p_svRedir.showError("The RequisiteWeb configuration file could not be read: " +
                            strConfigPathAndFileName, "Login_Page.jsp");
              _jspout.print(p_bnTrace.outputTraces());
              _jspout.print(p_svRedir.outputTraces());
              return;
          }
          
          try
          {
              // A failure here is only traced on the application bean and processing goes on.
              g_bnApplication.setServletContext(application);
              g_bnApplication.initialize(strConfigPathAndFileName);
              g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch(Exception ex)
          {     g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex); }
    
         
      }
      _jspout.print(p_bnTrace.outputTraces());
      _jspout.print(g_bnApplication.outputTraces());
      
      if (!g_bnResource.getInitialized())
      {
         p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

          try
          {
              g_bnResource.setServletContext(application);
              // The locale comes from the application bean, so the application setup above has to
              // run first; a failure is traced and processing goes on.
              g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), 
                                            g_bnApplication.getLocaleCountry()));
          }
          catch( Exception ex)
          { 
              g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
          }
      }

     _jspout.print(p_bnTrace.outputTraces());
     _jspout.print(g_bnResource.outputTraces());

      // Refresh 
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
      _jspout.print(p_bnTrace.outputTraces());
      _jspout.print(s_svRefresh.outputTraces());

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
      _jspout.print(p_bnTrace.outputTraces());
      _jspout.print(s_svSession.outputTraces());

      // Unlike the beans around it, this one has no rebind branch, because its context and session
      // were already set above on every request.
      if (!s_bnHTMLUtils.getInitialized())
      {
          p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          s_bnHTMLUtils.setServletContext(application);
          s_bnHTMLUtils.setSession(session);
          s_bnHTMLUtils.initialize();
      }

      _jspout.print(p_bnTrace.outputTraces());
      _jspout.print(s_bnHTMLUtils.outputTraces());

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
        // Only the session's first request takes this branch; every later one runs
        // processContentFrame with the request and the help bean instead.
        s_bnMainFrame.initialize();
      }
      else
      {
        // Must refresh this each time, as it keeps track of business
    	// logic items such as the last menu "posted"
    	s_bnMainFrame.processContentFrame(request, g_bnHelp);
      }
     
      if (!p_svCookies.getInitialized())
      {
        p_svCookies.initialize(pageContext);
      }
      else
      {
        p_svCookies.setPageContext(pageContext);
      }
      // The trace setting is copied after initialize or rebind here, whereas the other beans got
      // theirs earlier.
      p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

      _jspout.print(p_bnTrace.outputTraces());
      _jspout.print(p_svLocation.outputTraces());

      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(char2);
      _jspout.write(ws3);
      _jspout.write(char2);

// See if a connection pool already exists; if not, create one.
synchronized (application)
{
    // The pool manager is created at most once per application and stored under the key
    // s_bnRPXPoolMgr, with the check and the store under one application lock.
    RPXPoolManager g_bnRPXPoolMgr = 
          (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", 
                                                                                   PageContext.APPLICATION_SCOPE);
    if( g_bnRPXPoolMgr == null )
    {
        g_bnRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
}
      _jspout.write(char2);

ServProject s_svProj = null;
synchronized (session)
{
    s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if( s_svProj == null )
    {
        s_svProj = new ServProject();
        pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

ServUser s_svUser = null;
synchronized (session)
{
    s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if( s_svUser == null )
    {
        s_svUser = new ServUser();
        pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

ServPkgExplorer s_svPkgExplorer = null;
synchronized (session)
{
    s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if( s_svPkgExplorer == null )
    {
        s_svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(ws5);

      // Each getter's result is trimmed, so a null from the application bean throws and ends in
      // the page-exception handling below.
      String strRPXUserID = g_bnApplication.getRPXUserID().trim();
      String strRPXDomain = g_bnApplication.getRPXDomain().trim();
      String strRPXServerName = g_bnApplication.getRPXServerName().trim();
      String strRPXPassword = g_bnApplication.getRPXPassword().trim();

      s_svProj.setShowTraces(p_bnTrace.getShowTraces());
      s_svUser.setShowTraces(p_bnTrace.getShowTraces());
      s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

      // Starts as 1 but is replaced by the application bean's value. Anything other than 1 or 2,
      // or any exception while reading it, shows an error built from two resource strings with an
      // empty target and stops the request.
      String strRPXInstallType = "1";

      try
      {
          strRPXInstallType = g_bnApplication.getRPXInstallType().trim();
          
          p_bnTrace.trace("SvcRPXObjects: install type: " + strRPXInstallType);

          if( !strRPXInstallType.equals("1") &&
              !strRPXInstallType.equals("2")    )
          {
              throw new java.lang.IllegalStateException();
          }
      }
      catch( Exception ex )
      {
          p_svRedir.showError(g_bnResource.resStr(85500) + 
                           g_bnResource.resStr(85303),"");
          _jspout.print(p_svRedir.outputTraces());
          _jspout.print(p_bnTrace.outputTraces());
          return;
      }

      _jspout.print(p_bnTrace.outputTraces());

      // Project, user and package explorer are set up in this order, and the loop stops at the
      // first one that is still uninitialized afterwards.
      ServReqWebServlet[] rqwServlets = {s_svProj,
                                                                                                  s_svUser, 
                                                                                                  s_svPkgExplorer};

	int iNumServlets = rqwServlets.length;

      for( int i = 0; i < iNumServlets; i++)
      {
          ServReqWebServlet tmpSvServlet = rqwServlets[i];

        if( !tmpSvServlet.getInitialized())
        {
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            tmpSvServlet.initialize(pageContext);
        }
        else
        {
            tmpSvServlet.setPageContext(pageContext);
            p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }

        _jspout.print(p_bnTrace.outputTraces());
        _jspout.print(tmpSvServlet.outputTraces());
        
        // If, for example, the user servlet at index 1 fails, the trace names servlet 1, the
        // package explorer is not touched this request, and the page ends with only the text
        // written so far.
        if( !tmpSvServlet.getInitialized())
        {
            p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
            return;
        }
      }

      // OnlineDoc functionality---
      boolean bIsOnlineDocRequest = false;
      
        String strOnlineDocRequest = null;
        strOnlineDocRequest = getParameter(pageContext,"OnlineDocRequest");
	// Any value, even an empty one, counts; only a missing parameter leaves the flag false.
	if ( strOnlineDocRequest != null) bIsOnlineDocRequest = true; else bIsOnlineDocRequest = false;

    try   {
        // Note strCurrPage contains /path needed by HTML not file system!! 
        String strCurrPage = request.getServletPath();
     // getServletPath starts with a slash, which substring(1) drops before the test. An empty path
     // makes substring throw, which skips the cookie steps, leaves p_sOnlineDocRequest unset and
     // only writes a trace. The JSESSIONID cookie is stored once per session, and never while
     // Login_Ctl.jsp is served.
     if ( (strCurrPage.substring(1, strCurrPage.length())).indexOf("Login_Ctl.jsp") == -1 
                && ( session.getAttribute("s_oJSESSIONID") == null))
      {
         session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
      }
    
         try {
            // A cookie valued true in any case also sets the flag; a missing cookie or value
            // throws and is ignored, so the parameter result stands.
            bIsOnlineDocRequest =bIsOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest")).getValue().equalsIgnoreCase("true");
            }
         catch (Exception erOnlineDoc) {}
         // Stored as a Boolean in page scope for the rest of this request.
         pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bIsOnlineDocRequest), PageContext.PAGE_SCOPE);
       }
     catch (Exception e)
      {
     p_bnTrace.trace("JSESSIONID cookie is not set" + e);
      }
    //---End OnlineDoc

      _jspout.write(char2);

ServView s_svView = null;
synchronized (session)
{
    s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
    if( s_svView == null )
    {
        s_svView = new ServView();
        pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
    }
}
      _jspout.write(char2);

// Set up after the RPX servlets, all of which must have initialized for control to get here.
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

_jspout.print(p_bnTrace.outputTraces());
_jspout.print(s_svView.outputTraces());

      // Last output of the logged-in path: the view's cached column markup inside the stylesheet
      // page, after which the request ends.
      _jspout.write(_jspx_static9);
 _jspout.print(s_svView.getCachedTMcolumnsHTML());
      _jspout.write(_jspx_static10);
   
      return;
      }
      // Reached only without the login flag. A cookie named OnlineDocRequest sends the request on
      // to the binding page, and forward throws away the buffered text written so far, as long as
      // the buffer has not been flushed.
      if (isOnlineDocRequest(request))
      {
      _jspout.write(ws2);
        // forward to setup cookie
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");  
      return;
      }      
      
      // Pages that are none of package explorer, popup, menu or excluded get either a forward
      // (control pages) or the redirect script; the rest go on to the opener-aware page at the
      // end.
      if( !isPkgExplorerNonDisplay(request)       &&
      	  !isPopup(request)						   &&
          !isMenu(request)                          &&
          !isNotValid(request)
        )
      {
      if (isCtl(request))
      {
      _jspout.write(ws2);
      pageContext.forward("Login_Page.jsp");
      return;
      }      

// Saves the requested page and its query in the session with the first showMainFrame=true taken
// out, so /app/Trace.jsp?showMainFrame=true&a=1 is stored as /app/Trace.jsp?&a=1. The pattern has
// no regex metacharacters, so replaceFirst matches it literally.
String strRequestPage = request.getRequestURI();
if (request.getQueryString() != null)
	strRequestPage += "?" + request.getQueryString();

session.setAttribute("s_sRequestPage",
                     strRequestPage.replaceFirst("showMainFrame=true", "")); 

      _jspout.write(_jspx_static3);
      _jspout.write(_jspx_static4);
        
String strQueryString = (String)request.getQueryString();


        if (strQueryString != null)
        {
            // Escape the query string for the JavaScript string literal it is written into
            strQueryString = escapeJavaScriptString(strQueryString);
      _jspout.write(_jspx_static5);
      _jspout.print(strQueryString);
      _jspout.write(_jspx_static6);

        }
        else
        {
      _jspout.write(_jspx_static7);

        }

      _jspout.write(_jspx_static8);

      return;
      }

      // Popups, menus, the package explorer and excluded pages get this page, which works through
      // the opener window when there is one.
      _jspout.write(_jspx_static0);
      _jspout.write(_jspx_static1);
      _jspout.write(_jspx_static2);
      return;
    }
catch( Throwable t )
    {
      // Ordinary failures throw away any buffered output and go to the container's error handling.
      // Skip-page exceptions end the request quietly, and the runtime's own subclass prints its
      // stack trace only when tracing is on.
      if (!(t instanceof SkipPageException))
      {
          if (_jspout != null && _jspout.getBufferSize() != 0)
              _jspout.clearBuffer();
          if (pageContext != null)
              pageContext.handlePageException(t);
          return;
      }
      if (t instanceof WsSkipPageException)
      {
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
      return;
    }
    finally
    {
      // Runs on every exit, early returns included, and hands the page context back to the
      // factory.
      if (factory != null)
              factory.releasePageContext(pageContext);
         }
  }
}
