/*
 * Serves one request that binds the caller to an earlier document session named by the SessionId
 * parameter, and answers with an XML message. _jspService first sets no-cache headers. It then
 * looks up or creates a set of helper objects in application, session and page scope, copies the
 * trace flag to each, and either initializes each one or hands it the current page context.
 * Configuration is read into the application bean from config.txt under WEB-INF/classes, and a
 * missing file or an install type other than "1" or "2" ends the request with an error. It then
 * checks the old session, prints a success or error XML reply and sets an OnlineDocRequest cookie.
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
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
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

/**
 * Supplies the JspClassInformation answers from the static fields below: the dependents list, the
 * version string and the debug flag.
 */
public final class _DocEditOnline_5F_BindToActiveSession extends HttpJspBase
    implements JspClassInformation {

  /**
   * Each entry names an included page path followed by '^'-separated time values; five entries are
   * filled in the static block.
   */
  private static java.lang.String dependents[];
  private static java.lang.String _jspx_classVersion =
    new java.lang.String(
                         "6.0.2.0");
  /**
   * Nothing in this class assigns it, so isDebugClassFile reports false.
   */
  private static boolean _jspx_isDebugClassFile = false;

  static {
    dependents = new java.lang.String[5];
    dependents[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependents[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependents[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependents[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependents[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }

  /**
   * Returns the static array itself rather than a copy, so a change made by any caller is seen by
   * every later call.
   */
  public java.lang.String[] getDependants()
  {
    return dependents;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  // reads request parameters through the session's ServGetParams
  private static String getParameter(PageContext pageContext, String name) {
        // Depends on the session already holding s_svGetParams, which _jspService stores before
        // its first call here; without it the lookup yields null and the call throws
        // NullPointerException.
        return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
    }
    private static String[] getParameterValues(PageContext pageContext, String name) {
        // Same session lookup and precondition as getParameter, but it returns every value sent
        // for the name.
        return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
    }


 /**
  * Fixed whitespace chunks, converted to char arrays once in the static block so each write in
  * _jspService reuses them.
  */
 private static final char []_jsp_String_0;
 private static final char []_jsp_String_1;
 private static final char []_jsp_String_2;
 private static final char []_jsp_String_3;
 private static final char []_jsp_String_4;
 static {
  _jsp_String_0 = "\r\n".toCharArray();
  _jsp_String_1 = "\r\n\r\n".toCharArray();
  _jsp_String_2 = "\r\n\t\t\r\n".toCharArray();
  _jsp_String_3 = " \r\n".toCharArray();
  _jsp_String_4 = "\r\n\r\n\r\n".toCharArray();
 }

  public _DocEditOnline_5F_BindToActiveSession() {
				super();
          }

  public java.lang.String getVersionInformation() {

				return _jspx_classVersion;
          }

 private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Runs the whole page for one request; each early return inside the try still passes through
   * finally, so the page context is always released.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    Object page = this;
    JspWriter _jspx_out = null;

try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session and an 8192-character buffer with autoflush, so session is not null
      // below and output stays unsent until the buffer fills or the page ends.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();

     _jspx_out = pageContext.getOut();
_jspx_out.write(_jsp_String_0);
// Replaces the content type set above with a UTF-8 one; setCharacterEncoding has to come before
// the first parameter read, or parameters would be decoded with the default encoding.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");
String userAgent=request.getHeader("USER-AGENT");
// keep the page out of browser caches
if (userAgent!=null && userAgent.indexOf("MSIE")!=-1) { response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); response.setHeader("Pragma", "no-cache");}
/* non-IE clients */
else { response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); response.setHeader("Pragma", "no-cache");}
response.setDateHeader("Expires",0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_1);
_jspx_out.write(_jsp_String_0);
// look up each shared bean in its scope, creating it only if it does not exist yet
BeanApplication g_bnApplication=null;synchronized(application){ g_bnApplication=(BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE); if (g_bnApplication==null){ //create new object and place in pageContext for future access
// The whole look-up-then-create runs under a lock on the application object, so two first requests
// arriving together cannot each store a separate instance; the one that waits finds the stored
// one.
g_bnApplication = new BeanApplication();
pageContext.setAttribute("g_bnApplication",g_bnApplication, PageContext.APPLICATION_SCOPE); }}
_jspx_out.write(_jsp_String_0);
BeanResource g_bnResource=null;synchronized(application){ g_bnResource=(BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE); if (g_bnResource==null){ //create new object and place in pageContext for future access
g_bnResource = new BeanResource();
pageContext.setAttribute("g_bnResource",g_bnResource, PageContext.APPLICATION_SCOPE);}}
_jspx_out.write(_jsp_String_0);
// Page-scope attributes last only for this request, so a new BeanTrace is made for each request
// and trace text does not carry over between requests.
BeanTrace p_bnTrace=null; synchronized (pageContext) { p_bnTrace=(BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE); if (p_bnTrace==null){ //create new object and place in pageContext for future access
p_bnTrace = new BeanTrace();
pageContext.setAttribute("p_bnTrace",p_bnTrace, PageContext.PAGE_SCOPE); } }
_jspx_out.write(_jsp_String_0);
// Session-scope objects are locked on the session, giving one instance per user session that every
// request of that session shares.
BeanHTMLUtils s_bnHTMLUtils=null; synchronized (session) {s_bnHTMLUtils=(BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE); if (s_bnHTMLUtils==null){ //create new object and place in pageContext for future access
s_bnHTMLUtils = new BeanHTMLUtils();
pageContext.setAttribute("s_bnHTMLUtils",s_bnHTMLUtils, PageContext.SESSION_SCOPE); }}
_jspx_out.write(_jsp_String_0);
ServRedir p_svRedir=null; synchronized (pageContext) {p_svRedir=(ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE); if (p_svRedir==null){ //create new object and place in pageContext for future access
p_svRedir = new ServRedir();
pageContext.setAttribute("p_svRedir",p_svRedir, PageContext.PAGE_SCOPE); } }
_jspx_out.write(_jsp_String_0);
ServRefresh s_svRefresh=null; synchronized (session) {s_svRefresh=(ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE); if (s_svRefresh==null){ //create new object and place in pageContext for future access
s_svRefresh = new ServRefresh();
pageContext.setAttribute("s_svRefresh",s_svRefresh, PageContext.SESSION_SCOPE); }}
_jspx_out.write(_jsp_String_0);
ServSession s_svSession=null; synchronized (session) {s_svSession=(ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE); if (s_svSession==null){ //create new object and place in pageContext for future access
s_svSession = new ServSession();
pageContext.setAttribute("s_svSession",s_svSession, PageContext.SESSION_SCOPE); }}
_jspx_out.write(_jsp_String_0);
ServGetParams s_svGetParams=null; synchronized (session) {s_svGetParams=(ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE); if (s_svGetParams==null){ //create new object and place in pageContext for future access
s_svGetParams = new ServGetParams();
pageContext.setAttribute("s_svGetParams",s_svGetParams, PageContext.SESSION_SCOPE); }}
_jspx_out.write(_jsp_String_0);
// Kept in page scope, so a new instance is made for each request.
ServTabbedReqProps s_svTabbedReqProps=null; synchronized (pageContext) {s_svTabbedReqProps=(ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE); if (s_svTabbedReqProps==null){ //create new object and place in pageContext for future access
s_svTabbedReqProps = new ServTabbedReqProps();
pageContext.setAttribute("s_svTabbedReqProps",s_svTabbedReqProps, PageContext.PAGE_SCOPE); }}
_jspx_out.write(_jsp_String_0);
ServLocation p_svLocation=null; synchronized (pageContext) {p_svLocation=(ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE); if (p_svLocation==null){ //create new object and place in pageContext for future access
p_svLocation = new ServLocation();
pageContext.setAttribute("p_svLocation",p_svLocation, PageContext.PAGE_SCOPE); }}
_jspx_out.write(_jsp_String_0);
BeanMainFrame s_bnMainFrame=null; synchronized (session) {s_bnMainFrame=(BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE); if (s_bnMainFrame==null){ //create new object and place in pageContext for future access
s_bnMainFrame = new BeanMainFrame();
pageContext.setAttribute("s_bnMainFrame",s_bnMainFrame, PageContext.SESSION_SCOPE); }}
_jspx_out.write(_jsp_String_0);
// Kept in session scope, so one instance serves every request of the session.
ServCookies p_svCookies=null; synchronized (session) {p_svCookies=(ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE); if (p_svCookies==null){ //create new object and place in pageContext for future access
p_svCookies = new ServCookies();
pageContext.setAttribute("p_svCookies",p_svCookies, PageContext.SESSION_SCOPE); }}
_jspx_out.write(_jsp_String_1);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_2);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_3);
_jspx_out.write(_jsp_String_1);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_1);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
// Initialize web-help client resource bundle
BeanHelp s_bnHelp=null;synchronized(application){ s_bnHelp=(BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE); if (s_bnHelp==null){ //create new object and place in pageContext for future access
// Stored application-wide under the key g_bnHelp, although the local variable is s_bnHelp; all
// users share one help bean.
s_bnHelp = new BeanHelp();
pageContext.setAttribute("g_bnHelp",s_bnHelp, PageContext.APPLICATION_SCOPE);}}
_jspx_out.write(_jsp_String_0);
// g_bnResource is initialized only further down, so on an early request this call can find it not
// ready; the check repeats on each request, letting a later request complete the help setup.
if ( ! s_bnHelp.getInitialized() ) s_bnHelp.initialize(g_bnResource);
if ( ! s_bnHelp.getInitialized() ) p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
s_bnHelp.setServletContext(application);
s_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
_jspx_out.write(_jsp_String_1);
_jspx_out.write(_jsp_String_0);
// Session-held helpers get the current context and session on every request, because they were
// created by an earlier request.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);
s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);
// the "log" flag is kept in the session once it has been read from the request
String strLog=(String)session.getAttribute("log");
if (strLog==null){ strLog=getParameter(pageContext, "log");
session.setAttribute("log",strLog); }
if (strLog != null){ try{
// Any positive number turns traces on ("2" on, "0" or "-1" off); a non-numeric value throws inside
// parseInt and is swallowed, leaving the flag unchanged.
p_bnTrace.setShowTraces(0 < Integer.parseInt(strLog));
}catch(Exception e){}}
// propagate the trace flag to all the other objects
g_bnApplication.setShowTraces(p_bnTrace.getShowTraces());
// g_bnApplication and g_bnResource live in application scope, so the flag from the most recent
// request applies to every user of them.
g_bnResource.setShowTraces(p_bnTrace.getShowTraces());
p_svLocation.setShowTraces(p_bnTrace.getShowTraces());
p_svRedir.setShowTraces(p_bnTrace.getShowTraces());
s_bnHTMLUtils.setShowTraces(p_bnTrace.getShowTraces());
s_svRefresh.setShowTraces(p_bnTrace.getShowTraces());
s_svSession.setShowTraces(p_bnTrace.getShowTraces());
s_svGetParams.setShowTraces(p_bnTrace.getShowTraces());
s_svTabbedReqProps.setShowTraces(p_bnTrace.getShowTraces());
s_bnMainFrame.setShowTraces(p_bnTrace.getShowTraces());
// On first use the object is initialized with this page context; otherwise only its page context
// is replaced. The same pattern repeats for most objects below.
if (!p_svRedir.getInitialized()){//first time through
p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
p_svRedir.initialize(pageContext);}
else{ p_svRedir.setPageContext(pageContext);
p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");}
// Collected trace text is written into the response body as each stage ends, so it comes before
// the XML reply.
_jspx_out.print(p_bnTrace.outputTraces());
_jspx_out.print(p_svRedir.outputTraces());
/*
* If BeanApplication is not initialized, initializes g_bnApplication from WEB-INF/classes/config.txt;
*	shows an error pointing to the login page if the file cannot be read.
*/
if (!g_bnApplication.getInitialized()){ p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
// getRealPath can return null, in which case endsWith throws and the outer catch passes the error
// to handlePageException.
String strConfigFileLocation = pageContext.getServletContext().getRealPath("/");
// For example, with '/' as separator, "/opt/app" becomes "/opt/app/WEB-INF/classes/config.txt"
// after the appends on the next line.
if (!strConfigFileLocation.endsWith(File.separator)) strConfigFileLocation += File.separator;
strConfigFileLocation += "WEB-INF";		strConfigFileLocation += File.separator;strConfigFileLocation += "classes";		strConfigFileLocation += File.separator;strConfigFileLocation += "config.txt";
p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFileLocation);
File fConfig = new File(strConfigFileLocation);
// An unreadable file ends the request here with an error that points to Login_Page.jsp; the rest
// of the page, including the cookie at the end, is skipped.
if (!fConfig.exists() || !fConfig.canRead()){ p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFileLocation);p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFileLocation, "Login_Page.jsp");_jspx_out.print(p_bnTrace.outputTraces());	_jspx_out.print(p_svRedir.outputTraces());return;}
// A failure is only traced and the request continues; while getInitialized still reports false,
// each later request tries again.
try{g_bnApplication.setServletContext(application);g_bnApplication.initialize(strConfigFileLocation);g_bnApplication.setBrowserBaseCaption("RequisiteWeb");p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");}catch (Exception e){g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);}}
_jspx_out.print(p_bnTrace.outputTraces());// push traces
_jspx_out.print(g_bnApplication.outputTraces());
/*
* If BeanResource is not initialized, initializes g_bnResource with the application's locale.
*/
if (!g_bnResource.getInitialized()){ p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");try{g_bnResource.setServletContext(application);g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));}catch (Exception e){g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);}}// endif
_jspx_out.print(p_bnTrace.outputTraces());// push traces
_jspx_out.print(g_bnResource.outputTraces());
/*
* If ServRefresh is not initialized, initializes s_svRefresh.
*/
if (!s_svRefresh.getInitialized()){ p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");s_svRefresh.initialize(pageContext);}// endif
else{ s_svRefresh.setPageContext(pageContext);//reset
p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");}
_jspx_out.print(p_bnTrace.outputTraces());// push traces
_jspx_out.print(s_svRefresh.outputTraces());
/*
* If ServSession is not initialized, initializes s_svSession.
*/
if (!s_svSession.getInitialized()){ p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");s_svSession.initialize(pageContext);}// endif
else{ s_svSession.setPageContext(pageContext);//reset
p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");}
_jspx_out.print(p_bnTrace.outputTraces());// push traces
_jspx_out.print(s_svSession.outputTraces());
/*
* If BeanHTMLUtils is not initialized, initializes s_bnHTMLUtils.
*/
if (!s_bnHTMLUtils.getInitialized()){ p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");s_bnHTMLUtils.setServletContext(application);s_bnHTMLUtils.setSession(session);s_bnHTMLUtils.initialize();}// endif
_jspx_out.print(p_bnTrace.outputTraces());// push traces
_jspx_out.print(s_bnHTMLUtils.outputTraces());
// Same first-use-or-rebind pattern for the location, parameter and tabbed-property objects;
// getParameter relies on s_svGetParams being set up here.
if(!p_svLocation.getInitialized()) //first time through
p_svLocation.initialize(pageContext);
else p_svLocation.setPageContext(pageContext);
if(!s_svGetParams.getInitialized()) //first time through
s_svGetParams.initialize(pageContext);
else s_svGetParams.setPageContext(pageContext);
if(!s_svTabbedReqProps.getInitialized()) //first time through
s_svTabbedReqProps.initialize(pageContext);
else s_svTabbedReqProps.setPageContext(pageContext);
// The main frame differs: when already initialized it gets no new page context and instead
// processes the content frame from the request and the help bean.
if(!s_bnMainFrame.getInitialized())
s_bnMainFrame.initialize();
else s_bnMainFrame.processContentFrame(request,s_bnHelp);
if(!p_svCookies.getInitialized()) //first time through
p_svCookies.initialize(pageContext);
else p_svCookies.setPageContext(pageContext);
// The cookie object gets the trace flag only here, after its initialization, unlike the objects
// above.
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
_jspx_out.print(p_bnTrace.outputTraces());// push traces
_jspx_out.print(p_svLocation.outputTraces());
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_0);
_jspx_out.write(_jsp_String_1);
_jspx_out.write(_jsp_String_0);
// make sure the application-wide RPX pool manager exists
synchronized(application){ if ( ((RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE)) == null) pageContext.setAttribute("s_bnRPXPoolMgr",new RPXPoolManager(), PageContext.APPLICATION_SCOPE);}
_jspx_out.write(_jsp_String_0);
// Project, user and package-explorer objects are one instance per session, set up by the loop
// below.
ServProject s_svProj=null; synchronized (session) {s_svProj=(ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE); if (s_svProj==null){//create new object and place in pageContext for future access
s_svProj = new ServProject();pageContext.setAttribute("s_svProj",s_svProj, PageContext.SESSION_SCOPE); }}
_jspx_out.write(_jsp_String_0);
ServUser s_svUser=null; synchronized (session) {s_svUser=(ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE); if (s_svUser==null){// create new object and place in pageContext for future access
s_svUser = new ServUser();pageContext.setAttribute("s_svUser",s_svUser, PageContext.SESSION_SCOPE);}}
_jspx_out.write(_jsp_String_0);
ServPkgExplorer s_svPkgExplorer=null; synchronized (session) {s_svPkgExplorer=(ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE); if (s_svPkgExplorer==null){//create new object and place in pageContext for future access
s_svPkgExplorer = new ServPkgExplorer();pageContext.setAttribute("s_svPkgExplorer",s_svPkgExplorer, PageContext.SESSION_SCOPE);}}
_jspx_out.write(_jsp_String_4);
String strRPXPassword="";String strRPXServerName="";
String strRPXUserID="";String strRPXDomain="";
int installType=0;
/*
* Set variables
*/
strRPXUserID=g_bnApplication.getRPXUserID().trim();
strRPXDomain=g_bnApplication.getRPXDomain().trim();
strRPXServerName=g_bnApplication.getRPXServerName().trim();
strRPXPassword=g_bnApplication.getRPXPassword().trim();
s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
/* the configured install type must be "1" or "2" */
String strInstallType = "1";
// Any failure lands in the catch: a null install type making trim throw, or a value other than "1"
// or "2". For example, " 2 " trims to "2" and passes, while "3" throws IllegalStateException.
try{
strInstallType = g_bnApplication.getRPXInstallType().trim();
p_bnTrace.trace("SvcRPXObjects: install type: " + strInstallType);
if ( !strInstallType.equals("1") && !strInstallType.equals("2"))
throw new IllegalStateException();
}
catch ( Exception ex_data )
{ p_svRedir.showError(g_bnResource.resStr(85500) +g_bnResource.resStr(85303), "");
_jspx_out.print(p_svRedir.outputTraces());
_jspx_out.print(p_bnTrace.outputTraces());
return;}
_jspx_out.print(p_bnTrace.outputTraces());
// All three share the ServReqWebServlet type, so one loop initializes or rebinds them in this
// order; x in the traces is the index 0 to 2.
ServReqWebServlet svArray [] = { s_svProj, s_svUser, s_svPkgExplorer };
// The loop stops at the first servlet still uninitialized after its setup, so later entries are
// not set up and no XML reply is written.
for (int x=0;x<svArray.length;x++){
ServReqWebServlet svServlet = svArray[x];
if (!svServlet.getInitialized()) { p_bnTrace.trace("SvcRPXObjects: servlet " + x + " is not initialized"); svServlet.initialize(pageContext); }
else { svServlet.setPageContext(pageContext); p_bnTrace.trace("SvcRPXObjects: servlet " + x + " is initialized; reset page context"); }
_jspx_out.print(p_bnTrace.outputTraces());
_jspx_out.print(svServlet.outputTraces());
// stop the page if a servlet could not be initialized
if (!svServlet.getInitialized()) { p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + x); return; }
}
/* set flag for later use */
String strOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest");
// True whenever the parameter is present, even with an empty value.
boolean bOnlineDocRequest =(strOnlineDocRequest!=null);
// getServletPath starts with '/', which substring(1) drops; "/Login_Ctl.jsp" becomes
// "Login_Ctl.jsp" and matches, so nothing is stored. An empty path makes substring throw, and the
// outer catch only traces it.
try{String strURL= request.getServletPath();
if(strURL.substring(1,strURL.length()).indexOf("Login_Ctl.jsp")==-1//if we are not going to the login page
 && session.getAttribute("s_oJSESSIONID")==null) //if they have not logged on yet, then we need to store JSESSIONID
session.setAttribute("s_oJSESSIONID",p_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
// When the cookie is absent or has no value, the exception is swallowed and the parameter-based
// flag stands; the page attribute is set only if this try block reaches its end.
try{bOnlineDocRequest=bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");//otherwise fall back on the cookie
}catch(Exception e){
// catch it so that we just assume original value passed to us
}pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
}catch(Exception e){p_bnTrace.trace("JSESSIONID cookie is not set"+e);//print it out and keep going
}
_jspx_out.write(_jsp_String_0);
// One XML helper per session, built under the session lock like the other session objects.
BeanXmlUtils s_bnXmlUtils=null;synchronized(session){ s_bnXmlUtils=(BeanXmlUtils)pageContext.getAttribute("s_bnXmlUtils", PageContext.SESSION_SCOPE); if (s_bnXmlUtils==null){ s_bnXmlUtils = new BeanXmlUtils(); pageContext.setAttribute("s_bnXmlUtils", s_bnXmlUtils, PageContext.SESSION_SCOPE);}}
_jspx_out.write(_jsp_String_0);
// Read directly from the request rather than through ServGetParams.
String oldSessionId=request.getParameter("SessionId");
String oldNewSessionFlag=request.getParameter("NewSession");
// Yields the earlier session for the given id, or null, which leads to the last error branch
// below.
HttpSession oldSession=g_bnApplication.validateActiveDocumentSession(oldSessionId);
// Client Level Proxy settings for 'Active Sessions'
String strCLPAddress = g_bnApplication.getProxyAddress();
// A port of -1, or an empty address, makes the reply use the request's own server name and port
// instead.
int iCLPPort = g_bnApplication.getProxyPort();
Cookie JSESSIONIDCookie=null;
// Three outcomes: no old session gives error text 300002; an old session without a stored
// s_oJSESSIONID cookie gives 300001; otherwise a success reply is built from the old session.
if (oldSession != null)
{if ((JSESSIONIDCookie=(Cookie)oldSession.getAttribute("s_oJSESSIONID"))!= null)
{
// hand the old session's cookie back only when the sessions differ and no new session was requested
if(session.getId() != oldSession.getId()&&((oldNewSessionFlag)==null))
response.addCookie(JSESSIONIDCookie);/* for old connections */
// session2 is the old session, so the success XML describes that session rather than the current
// one.
HttpSession session2;
session2 = oldSession;
// The success text is the resource string, " @ ", then host and port, taken from the proxy
// settings when both are set and from the request otherwise.
if(strCLPAddress != "" && iCLPPort != -1)
_jspx_out.print(s_bnXmlUtils.getReqWebResponseXML(g_bnResource.resStr(300000)+" @ "+strCLPAddress+":"+iCLPPort,session2));
else
_jspx_out.print(s_bnXmlUtils.getReqWebResponseXML(g_bnResource.resStr(300000)+" @ "+request.getServerName()+":"+request.getServerPort(),session2));
}else{
_jspx_out.print(s_bnXmlUtils.getReqWebResponseErrorXML(g_bnResource.resStr(300001),null));
}}else{
_jspx_out.print(s_bnXmlUtils.getReqWebResponseErrorXML(g_bnResource.resStr(300002),null));
}
// Set on the success path and both error paths, but not after any early return above. The context
// path limits the cookie to this application, and a max age of -1 ends it when the browser closes.
Cookie onlineDocRequest = new Cookie("OnlineDocRequest","true");
onlineDocRequest.setPath(request.getContextPath());
onlineDocRequest.setMaxAge(-1);
// Adding a cookie after the XML is printed takes effect only while the response is uncommitted,
// that is, while the output so far fits in the 8192-character buffer.
response.addCookie(onlineDocRequest);
    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other error has its buffered output
      // discarded before being passed to handlePageException.
      if (!(t instanceof SkipPageException)){
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
          _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        // Reached only when the exception is both a SkipPageException and a WsSkipPageException;
        // its stack trace prints only if tracing is enabled.
        WsSkipPageException e = (WsSkipPageException) t;
        e.printStackTraceIfTraceEnabled();
      }
    } finally {
      // Returns the page context obtained at the start, whether the page completed, returned early
      // or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
