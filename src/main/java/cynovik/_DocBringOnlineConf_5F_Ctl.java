/*
 * Serves the confirmation step that brings an edited offline copy of a document back online. For a
 * logged-in session it gets or creates shared helper objects in application, session and page
 * scope, checks out an RPX instance from a pool keyed by the session's project file path, and
 * binds a project to it. It then renames the stored document to a "~bk" backup, locks that backup
 * and has the web-document application merge the uploaded file. On success the backup becomes a
 * "BAK" file, the temporary files are deleted, the package is re-expanded and the browser is
 * redirected to the document URL; when the merge or the BAK step fails, restoreOriginalDoc moves
 * the backup back. Requests without a login are forwarded, or are sent a small script that loads
 * the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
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
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.io.IOException;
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
 * The JSP runtime calls _jspService once per request. The static fields below are only read after
 * class initialization, so requests share no mutable state through this class.
 */
public final class _DocBringOnlineConf_5F_Ctl extends HttpJspBase
    implements JspClassInformation {


  /**
   * Six entries, each a page path followed by caret-separated values. getDependants returns this
   * same array, not a copy, so callers can change its contents.
   */
  private static String[] dependants = new java.lang.String[6];
static {
    dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
}
/**
 * Returned as-is by getVersionInformation.
 */
private static java.lang.String classVersion = "6.0.2.0";
public String[] getDependants() {
  return _DocBringOnlineConf_5F_Ctl.dependants;
}
public java.lang.String getVersionInformation() {
  return _DocBringOnlineConf_5F_Ctl.classVersion;
}

  /**
   * Nothing in this class assigns it after initialization, so isDebugClassFile reports false.
   */
  private static boolean isDebugClassFile = false;
  public boolean isDebugClassFile() {
    return _DocBringOnlineConf_5F_Ctl.isDebugClassFile;
  }

  static private org.apache.jasper.runtime.ProtectedFunctionMapper functionMapper = null;

  
  /**
   * Plain case-sensitive substring tests on the request URI, so a name such as
   * "/app/ReqBrowser_Page.jsp" matches through "Browser". It is used only for sessions without a
   * login, to choose the script that redirects an opener window rather than loading the login page
   * in place.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
  	return (request.getRequestURI().indexOf("Browser") != -1 || 
			request.getRequestURI().indexOf("Popup") != -1 ||
			request.getRequestURI().indexOf("ReqCreateFromAM_Ctl")!= -1 ||
			request.getRequestURI().indexOf("ReqTabbedProp_Ctl")!= -1 ||
			request.getRequestURI().indexOf("CQIntHandler_Ctl")!= -1);
	}
	
	/**
	 * Menu pages are answered with the same popup script as popups, so the login page opens in the
	 * top window instead of inside the menu frame.
	 */
	private static boolean isMenu(HttpServletRequest request)
  	{
  		return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
	}
	
	/**
	 * Control pages are forwarded to Login_Page.jsp on the server, with no script, because the
	 * check comes after the popup, menu and export checks.
	 */
	private static boolean isCtl(HttpServletRequest request)
  	{
  		return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
	}
	
	 /**
	  * Matched by substring anywhere in the URI, like the checks above.
	  */
	 private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	 {
		return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
	 }
	
	
	/**
	Requests for MainFrame and export requests are not sent to the login page.
	*/
	private static boolean isNotValid(HttpServletRequest request)
  {
		// Both tests are substring tests, so a query such as "mode=Exported" also counts. The null
		// check comes first because getQueryString returns null when the URL has no query.
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
					(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
	}
   /** Check whether request coming from online doc edit or not
   	*/
   	private static boolean isOnlineDocRequest(HttpServletRequest request){
		
		// Only the cookie name is compared; the value is ignored. When the request has no cookies,
		// getCookies returns null, allCookies.length throws a NullPointerException, and the catch
		// turns that into false.
		try{
		   Cookie[] allCookies = request.getCookies();
		   for (int index = 0; index < allCookies.length; index++){
			   Cookie currentCookie = allCookies[index];
			   // Returns on the first cookie whose name matches, so a duplicate cookie of the same
			   // name changes nothing.
			   if(allCookies[index].getName().equals("OnlineDocRequest")) return true;
		   } 
	   }
	   catch (Exception e){ 
		return false;
	   }

	return  false;

}  
	
	
		
	/**
		Get one parameter from a request through the session's ServGetParams.
		*/
	
	private static String getParameter(PageContext pageContext,String paramName)
	{
	// This requires that s_svGetParams is already stored in session scope. Before that, the cast
	// yields null and the call throws a NullPointerException. _jspService stores the object before
	// its first call to this method, which reads "log".
	return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))
		.getParameter(pageContext, paramName);

	}
		
	/**
		Get an array of values for one parameter from a request through the session's ServGetParams.
		*/
	private static String[] getParameterValues(PageContext pageContext,String paramName)
	{
	// Same precondition as getParameter: the session-scope ServGetParams must already exist.
	return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))
		.getParameterValues(pageContext, paramName);
	}
	
	/*
		Helper method to restore the original document
	*/ 	
	
private static void restoreOriginalDoc(File origFile,File BkFile,ServRedir svRedir,BeanTrace bnTrace,String backupURL,FileLock lockedFile, BeanResource bnResource)
{
	// Steps run in a fixed order: delete the original if present, release the backup's lock,
	// rename the backup onto the original path, then set it read-only. Each failure reports
	// through svRedir.showError with backupURL as the target and returns without throwing, so
	// callers get no signal back.
	try
	{			
		 if (origFile.exists())
		{
			bnTrace.trace("DocBringOnlineConf_Ctl: Original doc already exists, so try to delete it");
			bnTrace.outputTraces();
			// File.renameTo can fail when the target already exists, so the original must be gone
			// first. When the delete fails, the method stops here and leaves both the backup file
			// and its lock untouched.
			if (!origFile.delete())			
			{
				bnTrace.trace("DocBringOnlineConf_Ctl: Unsuccessful in deleting the original file, so that we can rename the back up file to original file");
				bnTrace.outputTraces();
				svRedir.showError(bnResource.resStr(96200)+"<br>" + bnResource.resStr(96201),backupURL);				
				return;
			}
		}
		else
		{
			bnTrace.trace("DocBringOnlineConf_Ctl: Original doc doesn't exists, so no need to delete");
			bnTrace.outputTraces();
		}
		
		// here release the lock before renaming it to original file
		bnTrace.trace("DocBringOnlineConf_Ctl: Trying to release the lock of back up file in restoreOriginalFile()");
		bnTrace.outputTraces();
	 	try
		 {
			// Clearing the parameter does not clear the caller's variable, so the caller's own
			// finally block still sees the lock object.
			if (lockedFile != null)
			{				
			 	lockedFile.release();
				lockedFile=null;
				
			}
		 }
		 catch (Exception ex)
		 {			
			// A failed release is only traced; the rename below is still attempted.
			bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured in BringOnlineConf_Ctl.jsp while release of lock in restoreOriginalFile(): " + ex);
			bnTrace.outputTraces();
		}
	bnTrace.trace("DocBringOnlineConf_Ctl: lock of back up file released in restoreOriginalFile()");
			
	bnTrace.trace("DocBringOnlineConf_Ctl: Trying to rename the back up file to original file");
				bnTrace.outputTraces();				
				// On success the backup path no longer exists, and the original path holds the
				// content that was there before the bring-online attempt.
				boolean fileRenamed = BkFile.renameTo(origFile);
				if (!fileRenamed)
				{									
					bnTrace.trace("DocBringOnlineConf_Ctl: Unsuccessful in renaming the ~bk to original doc");
					bnTrace.outputTraces();					
					svRedir.showError(bnResource.resStr(96202)+"<BR>" + bnResource.resStr(96203) + "<BR>"
						+ bnResource.resStr(96204),backupURL);					
					return;
				}
				// we were able to restore the original doc, so make it read only
				bnTrace.trace("DocBringOnlineConf_Ctl: Restored original file, so try to set it to read only");
				bnTrace.outputTraces();
				// The boolean result of setReadOnly is not checked, so a failure here is not
				// reported.
				origFile.setReadOnly();
				bnTrace.trace("DocBringOnlineConf_Ctl: Original file got set to read only");
				bnTrace.outputTraces();



}
catch (Exception ex)
{
	// if any exception occured while restoring the original doc, show the error message
		bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while restoring the original doc: " + ex);
		bnTrace.outputTraces();
		// Catches any exception from the file operations, including a SecurityException, and shows
		// the resource text with the exception's message and string form.
		svRedir.showError(bnResource.resStr(96205) + "<br>" + ex.getMessage() 
		+ "<br><br><br>"+ ex.toString(),backupURL);		
		return;

}


}

  /**
   * A logged-in request runs through setup, project binding and the bring-online steps, and each
   * exit ends in a redirect, an error page or a forward. Any other request gets a forward or a
   * login script. Exceptions that escape reach the Throwable handler at the end.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;


    try {
      // Per the JspFactory signature: no error page URL, a session is required, an 8192-character
      // buffer, and autoflush on.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
out.write(doctype);
 
      // The content type is set again after the doctype is written. That still takes effect
      // because the buffered output has not been committed yet.
      response.setContentType ("text/html;charset=UTF-8");
	
	// Must run before any request parameter is read, or the container may already have decoded the
	// parameters with its default encoding.
	request.setCharacterEncoding ("UTF-8");
    
	String browser = request.getHeader("USER-AGENT");

	// Both branches set the same three headers. Expires 0 is the epoch, so caches treat the page
	// as already expired.
	if (browser != null &&  browser.indexOf("MSIE") != -1) { 
				    
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0); 
	} 
	else { 
				    
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
	 }
	
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
 
      				// A missing attribute or Boolean.FALSE both lead to the login handling in the
      				// else branch at the end.
      				Boolean l_bLogin = (Boolean) session.getAttribute("s_bLogin");
				if (l_bLogin != null && l_bLogin) {
out.write(blankLines2);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(blankLines2);
out.write(newline);

      // common objects shared with the other pages
      BeanApplication bnApplication;
      // Each helper object follows a get-or-create pattern under a lock on its scope object:
      // application, session or pageContext. That way two concurrent requests cannot each create
      // an instance and overwrite the other's stored one.
      synchronized (application) {
        bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (bnApplication == null) {
          bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
out.write(newline);
      BeanResource bnResource;
      synchronized (application) {
        bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (bnResource == null) {
          bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
out.write(newline);
      BeanTrace bnTrace;
      synchronized (pageContext) {
        bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (bnTrace == null) {
          bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        }
      }
out.write(newline);
      BeanHTMLUtils bnHTMLUtils;
      synchronized (session) {
        bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (bnHTMLUtils == null) {
          bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      ServRedir svRedir;
      synchronized (pageContext) {
        svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (svRedir == null) {
          svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        }
      }
out.write(newline);
      ServRefresh svRefresh;
      synchronized (session) {
        svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (svRefresh == null) {
          svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      ServSession svSession;
      synchronized (session) {
        svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (svSession == null) {
          svSession = new ServSession();
          pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      ServGetParams svGetParams;
      synchronized (session) {
        svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (svGetParams == null) {
          svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      ServTabbedReqProps svTabbedReqProps;
      synchronized (pageContext) {
        // Kept in page scope regardless of the name's prefix, so it lasts only for this request.
        svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (svTabbedReqProps == null) {
          svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
out.write(newline);
      ServLocation svLocation;
      synchronized (pageContext) {
        svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (svLocation == null) {
          svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
        }
      }
out.write(newline);
      BeanMainFrame bnMainFrame;
      synchronized (session) {
        bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (bnMainFrame == null) {
          bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      ServCookies svCookies;
      synchronized (session) {
        // Stored in session scope under this key, so one instance is shared by every request of
        // the session.
        svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (svCookies == null) {
          svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
        }
      }
out.write(blankLines2);
out.write(newline);
out.write(wsBlock);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(trailingSpace);
out.write(blankLines2);
out.write(newline);
out.write(blankLines2);
out.write(newline);
out.write(newline);
out.write(newline);
      BeanHelp bnHelp;
      synchronized (application) {
        bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (bnHelp == null) {
          bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
out.write(newline);
      // BeanHelp needs bnResource, which is first initialized further down. On a first request the
      // help bean can therefore stay uninitialized; the check repeats on each request, so a later
      // one completes it.
      if (!bnHelp.getInitialized()) {
        bnHelp.initialize(bnResource);
      }
      if (!bnHelp.getInitialized()) {
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }
      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());
out.write(blankLines2);
out.write(newline);
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      bnTrace.setServletContext(application);
      bnTrace.setSession(session);
      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);

      // the "log" parameter switches tracing on for the whole session
      String logLevel = (String) session.getAttribute("log");
      if (logLevel == null) {
        logLevel = getParameter(pageContext, "log");
        session.setAttribute("log", logLevel);
      }
      if (logLevel != null) {
        try {
          bnTrace.setShowTraces(0 < Integer.parseInt(logLevel));
        } catch (Exception e) {
        }
      }
      // Copies the one trace flag to every helper, so they all trace or stay quiet together for
      // this request.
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

      // A helper that is already initialized only gets this request's pageContext. A fresh one is
      // fully initialized with it.
      if (!svRedir.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
      } else {
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      // outputTraces returns the collected trace text, which is printed straight into the page.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

      // The config path is the web application's real root plus WEB-INF/classes/config.txt. For
      // example, "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt". A separator is added
      // only when the root lacks one.
      if (!bnApplication.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        String realPath = pageContext.getServletContext().getRealPath("/");
        if (!realPath.endsWith(File.separator)) {
          realPath = realPath + File.separator;
        }
        String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
        File configFile = new File(configPath);
        // A missing or unreadable file stops the request with an error whose target is
        // Login_Page.jsp. An exception during initialize, by contrast, is only traced, and the
        // request goes on.
        if (!configFile.exists() || !configFile.canRead()) {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath,
              "Login_Page.jsp");
          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());
          return;
        }
        try {
          bnApplication.setServletContext(application);
          bnApplication.initialize(configPath);
          bnApplication.setBrowserBaseCaption("RequisiteWeb");
          bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
          bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
      }
      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());

      if (!bnResource.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          bnResource.setServletContext(application);
          // The locale comes from bnApplication, so bnApplication must be initialized first. If it
          // failed above, the language and country are whatever its getters return uninitialized.
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        } catch (Exception e) {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

      if (!svRefresh.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
      } else {
        svRefresh.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }
      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());

      if (!svSession.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        svSession.initialize(pageContext);
      } else {
        svSession.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }
      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());

      if (!bnHTMLUtils.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
      }
      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());

      if (!svLocation.getInitialized()) {
        svLocation.initialize(pageContext);
      } else {
        svLocation.setPageContext(pageContext);
      }
      if (!svGetParams.getInitialized()) {
        svGetParams.initialize(pageContext);
      } else {
        svGetParams.setPageContext(pageContext);
      }
      if (!svTabbedReqProps.getInitialized()) {
        svTabbedReqProps.initialize(pageContext);
      } else {
        svTabbedReqProps.setPageContext(pageContext);
      }
      // The first request of the session initializes the main frame bean. Later requests instead
      // pass it the request and the help bean through processContentFrame.
      if (!bnMainFrame.getInitialized()) {
        bnMainFrame.initialize();
      } else {
        bnMainFrame.processContentFrame(request, bnHelp);
      }
      if (!svCookies.getInitialized()) {
        svCookies.initialize(pageContext);
      } else {
        svCookies.setPageContext(pageContext);
      }
      // The trace flag is copied to svCookies only after its initialization, unlike the helpers
      // above.
      svCookies.setShowTraces(bnTrace.getShowTraces());
      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(blankLines2);
out.write(newline);

      // RPX objects
      RPXPoolManager rpxPoolMgr;
      // One pool manager per web application, found under the key s_bnRPXPoolMgr.
      synchronized (application) {
        rpxPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (rpxPoolMgr == null) {
          rpxPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }
out.write(newline);
      ServProject svProj;
      synchronized (session) {
        svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (svProj == null) {
          svProj = new ServProject();
          pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      ServUser svUser;
      synchronized (session) {
        svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (svUser == null) {
          svUser = new ServUser();
          pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      ServPkgExplorer svPkgExplorer;
      synchronized (session) {
        svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (svPkgExplorer == null) {
          svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
out.write(blankLines3);
      bnApplication.getRPXUserID().trim();
      bnApplication.getRPXDomain().trim();
      bnApplication.getRPXServerName().trim();
      bnApplication.getRPXPassword().trim();
      svProj.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

      // only install types "1" and "2" are supported
      String installType = "1";
      try {
        installType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + installType);
        if (!installType.equals("1") && !installType.equals("2")) {
          throw new IllegalStateException();
        }
      } catch (Exception e) {
        svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        return;
      }
      out.print(bnTrace.outputTraces());

      // These are initialized in a fixed order, and the loop stops at the first one still
      // uninitialized afterwards. In the traces, index 0 is svProj, 1 is svUser and 2 is
      // svPkgExplorer.
      ServReqWebServlet[] rpxServlets = { svProj, svUser, svPkgExplorer };
      for (int index = 0; index < rpxServlets.length; index++) {
        ServReqWebServlet servlet = rpxServlets[index];
        if (!servlet.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet " + index + " is not initialized");
          servlet.initialize(pageContext);
        } else {
          servlet.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet " + index + " is initialized; reset page context");
        }
        out.print(bnTrace.outputTraces());
        out.print(servlet.outputTraces());
        if (!servlet.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + index);
          return;
        }
      }

      // The flag is true when the parameter is present with any value, or when the
      // OnlineDocRequest cookie holds "true" in any case. A missing cookie makes the chained
      // getValue throw, and the empty catch keeps the flag as it was.
      boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
      try {
        // substring(1, ...) drops the leading slash. An empty servlet path throws here, and the
        // outer catch then only traces, so p_sOnlineDocRequest is not stored.
        String servletPath = request.getServletPath();
        // On pages other than the login control page, the JSESSIONID cookie is stored only once
        // per session.
        if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
            && session.getAttribute("s_oJSESSIONID") == null) {
          session.setAttribute("s_oJSESSIONID",
              svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }
        try {
          onlineDocRequest = onlineDocRequest
              || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
        } catch (Exception e) {
        }
        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), PageContext.PAGE_SCOPE);
      } catch (Exception e) {
        bnTrace.trace("JSESSIONID cookie is not set" + e);
      }
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
out.write(newline);
      ServDoc svDoc;
      synchronized (session) {
        svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
        if (svDoc == null) {
          svDoc = new ServDoc();
          pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
        }
      }
out.write(newline);
      BeanUtil bnUtil;
      synchronized (pageContext) {
        bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (bnUtil == null) {
          bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
        }
      }
out.write(blankLines2);
out.write(blankLines2);
 
							// The pool is chosen by the session's extended project file path, and
							// the instance is checked out under this page's name. From here on,
							// most exit paths hand it back through bnUtil.releaseRPXInstance.
							RPXPool _oRPXPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
						
							RPXInstance _oRPXInstance = _oRPXPool.getRPX("DocBringOnlineConf_Ctl.jsp");
						try {

							// now bind svProj to it
							Project _oProj = _oRPXInstance.getProject();
							// When the instance already has a project, its info is re-read and the
							// login is switched to this session's user if needed. Otherwise the
							// project is opened with the session's file path, host, user, password
							// and relation option. Either path stores the project GUID in the
							// session.
							if (_oProj != null) {
								svProj.readProjInfo(_oRPXInstance);
								svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
								
								svSession.setProjGUID(_oProj.getGUID());
							} else {
								// no project bound to the instance yet, so open it
								_oProj = _oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
								
								svProj.readProjInfo(_oRPXInstance);
								// now ensure this session reflects the project GUID
								svSession.setProjGUID(_oProj.getGUID());		
							}

							// write the RPX objects out to the page context 
							synchronized (pageContext) {
								// Published in page scope under fixed names so that code sharing
								// this pageContext can reach the same pool and instance.
								pageContext.setAttribute("oRPXPool", _oRPXPool, PageContext.PAGE_SCOPE);
								pageContext.setAttribute("oRPXInstance", _oRPXInstance, PageContext.PAGE_SCOPE);
							}
							_oRPXInstance.getBeanRPX();

out.write(blankLines2);

out.write(blankLines2);

		svDoc.setShowTraces(bnTrace.getShowTraces());
		// ServDoc is set up only after the project is bound, because its work reads the session
		// document of that project.
		if (!svDoc.getInitialized()) {
		bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + "is not initialized");
		svDoc.initialize(pageContext); } else {
		svDoc.setPageContext(pageContext);
		bnTrace.trace("SvcRPXObjects: servlet " + "s_svDoc" + " is initialized; reset page context"); }
out.print (bnTrace.outputTraces());
out.print (svDoc.outputTraces());

out.write(blankLines2);
 
									String docURL;
									Document docObj;
									Application webDocApp;
									File originalFile = null;
									File backupExistingFile = null;
									FileLock lockedFile = null;
										
								 // -999 is only a starting value: a parse failure, including a
								 // missing parameter (parseInt(null)), releases the instance and
								 // returns. The exception text is HTML-encoded, and String.valueOf
								 // turns a null message into "null".
								 int docKey = -999;
								 try {
									docKey = Integer.parseInt(getParameter(pageContext,"DocKey"));	
								 } catch (Exception ex) {
								 	/* unlock RPX instance */
									bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");

									svRedir.trace("DocBringOnlineConf_Ctl: Doc Key is: " + getParameter(pageContext,"DocKey"));
									svRedir.trace("DocBringOnlineConf_Ctl: could not parse document key: " + ex);
									svRedir.showError(bnResource.resStr(71000) + "<br>" + bnHTMLUtils.getHTMLEncode(String.valueOf(ex.getMessage())) 
									+ "<br><br><br>"+ bnHTMLUtils.getHTMLEncode(ex.toString()),"");
									/*if the show trace parameter is on then display the traces*/
									svRedir.outputTraces();
									return;
								 }

								 // For example, DocKey 42 passes "DocKey=42" with mode 1. The
								 // resulting URL is the redirect target for success, cancel and
								 // most errors.
								 docURL  = bnMainFrame.getDocURL(1,"DocKey=" + docKey);
								 
							 	 // The document comes from the session, not from docKey, which is
							 	 // used only to build docURL.
							 	 docObj = svDoc.getSessionDocument(pageContext);	
								 webDocApp = _oRPXInstance.getBeanRPX().getSOPI().getWebDoc();

								 // Bring the document Online only when User chose not to Cancel
 								 String sSubmitButton = getParameter(pageContext,"SUBMIT");
								 // A missing SUBMIT, or any value other than the cancel label,
								 // goes on to bring the document online. A cancel releases the
								 // instance and returns to the document without touching any file.
								 if (sSubmitButton != null)
								 {
									if (sSubmitButton.equalsIgnoreCase(bnResource.resStr(96806)))
									 {
										bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");
										bnTrace.trace("DocBringOnlineConf_Ctl: User chose to cancel from the bring online confirmation");
										bnTrace.outputTraces();
																			
										svRedir.reqWebReDir(docURL);
										return;
									 }
								}
								
								String backupFileName ="";
								try
								{									
									// The directory and file name are joined directly, so the
									// directory is expected to end with a separator. For example,
									// "/docs/" and "Spec" give "/docs/Spec.~bk".
									backupFileName = docObj.getFileDirectory()+docObj.getFilename()+"."+"~bk";
									// if the back up file already exists,then delete it 
									backupExistingFile = new File(backupFileName);
									if (backupExistingFile.exists())
									{
										bnTrace.trace("DocBringOnlineConf_Ctl: Back up file " + backupFileName + "Already exists, so delete it before we rename the original doc");
										bnTrace.outputTraces();

										// The result of delete is not checked. If a stale backup
										// survives, the rename below can fail and takes the error
										// path there.
										backupExistingFile.delete();
									}
									bnTrace.trace("DocBringOnlineConf_Ctl: Back up path is " + backupFileName);
		
									// get the original file path 
									String originalFileName = docObj.getFullPath();
									originalFile =  new File(originalFileName);
									
									// set the doc to write explicitly 
									webDocApp.setDocToReadOrWrite(originalFileName,false);
									// The original is moved aside rather than copied, so until the
									// merge succeeds, the only copy of the prior content is the
									// ~bk file.
									boolean fileSuccessfullyRenamed = originalFile.renameTo(backupExistingFile);
									if (!fileSuccessfullyRenamed)
									{
										bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");

										bnTrace.trace("DocBringOnlineConf_Ctl: Can't rename the original doc to ~bk, means may be some other user opened the doc exclusively");
										bnTrace.outputTraces();
																			
										
										// MessageFormat fills {0} with the backup path and {1}
										// with the document file name in resource text 96208.
										Object[] str_args = { backupFileName,docObj.getFilename()};
										svRedir.showError(MessageFormat.format(bnResource.resStr(96208), str_args ),docURL);
										return;
									}
										

									}
									catch (Exception ex)
									{
										bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");

										bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while renaming the original file to back up file" + ex);
										 bnTrace.outputTraces();
										 svRedir.trace("DocBringOnlineConf_Ctl: could not process the online changes: " + ex.getMessage());
										svRedir.outputTraces();

										svRedir.showError(bnResource.resStr(96211) + "<br>" + ex.getMessage() 
										+ "<br><br><br>"+ ex.toString(),docURL);										
										return;
									}

									// here lock the back up file
									bnTrace.trace("DocBringOnlineConf_Ctl: Trying to lock the back up file");
									bnTrace.outputTraces();
									try
									{
										// now lock the back up file
										lockedFile = new FileLock();									
										// The lock is taken on the backup path after the rename. A
										// failure releases the instance and shows resource text
										// 96212 with the backup path as {0}, leaving the original
										// renamed.
										lockedFile.CreateLock(backupFileName);

									}
									catch (Exception ex)
									{
										bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");

										bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while locking the back up file: " + ex);
										bnTrace.outputTraces();																			
										
										Object[] str_args = { backupFileName};
										svRedir.showError(MessageFormat.format(bnResource.resStr(96212), str_args ),docURL);										
										return; 
									}
									bnTrace.trace("DocBringOnlineConf_Ctl: back up file is locked");
									bnTrace.outputTraces();
   								// This block holds the merge, the BAK step and the cleanup. Its
   								// finally runs even on the early returns inside it and releases
   								// the lock if any path still holds it.
   								try
								{
								// we have acquired the lock, so now write the online data 
								String sOfflineDocFile;
								try
								{
									// Set the delete choice option before processing the online document
									bnTrace.trace("DocBringOnlineConf_Ctl: Trying to set the del child option ");
									bnTrace.outputTraces();

																
									// A null, empty or "All" value selects option 0. Any other
									// value, for example "Keep", selects option 2.
									String sDeleteChoice = getParameter(pageContext,"DeleteChoice");
									if (sDeleteChoice == null || sDeleteChoice.length() == 0)
									{
										webDocApp.setChildReqsDelOption(0);
									}
									else
									{
										if (sDeleteChoice.equalsIgnoreCase("All"))
										{
											//delete all the children and the associated relationships
											webDocApp.setChildReqsDelOption(0);
										}
										else
										{
											//Change the dependent relationship from parent to generalization
											webDocApp.setChildReqsDelOption(2);
										}
									}					
									// Now we will process the bring online
									bnTrace.trace("DocBringOnlineConf_Ctl: Trying to process the bring online ");
									bnTrace.outputTraces();

									// go ahead with the bring online 
	
									sOfflineDocFile = svDoc.getTempOfflineDir(pageContext) + "upload" + File.separator + docObj.getFilename() + "." +docObj.getFileExtension();	
									bnTrace.trace("DocBringOnlineConf_Ctl: Uploaded offline doc is: " + sOfflineDocFile);
									// The bring-online data is handed to the web-document
									// application first, so that processBringOnline works with
									// this session's choices.
									svDoc.setBringOnlineDatainRqWebDocApp(webDocApp);
									webDocApp.processBringOnline(docObj,sOfflineDocFile);									
																		
								}
								catch (Exception ex)
								{
									bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");
									
									bnTrace.trace("DocBringOnlineConf_Ctl: DocBringOnlineConf_Ctl.jsp: could not process the online changes: " + ex);
									// if any exception was occured while processing bringonline data, so restore the original file
									bnTrace.trace("DocBringOnlineConf_Ctl: Trying to restore the original document");
									bnTrace.outputTraces();

									// The instance is released before the restore, and the error
									// below is shown after restoreOriginalDoc, which can itself
									// show an error.
									restoreOriginalDoc(originalFile,backupExistingFile,svRedir,bnTrace,docURL,lockedFile, bnResource);
									bnTrace.trace("DocBringOnlineConf_Ctl: Restored original doc, so show the error message");
                                    bnTrace.outputTraces();

									svRedir.showError(bnResource.resStr(96214) + "<br>" + ex.getMessage() 
									+ "<br><br><br>"+ ex.toString(),docURL);									
									return;
								}

									// process bring online was successful, lets keep the BAK file 
									try
									{
										
										// rename the ~bk file to BAK
										String bakFileName = docObj.getFileDirectory()+docObj.getFilename()+"."+"BAK";
										// Any old BAK file is deleted and the backup's lock is
										// released before ~bk is renamed to BAK. The result of
										// that rename is not checked.
										File bakfile =  new File(bakFileName);
										if (bakfile.exists())
											{
											bnTrace.trace("DocBringOnlineConf_Ctl: Back up file " + bakFileName + " already exists, so delete it before we rename the original doc");
										bnTrace.outputTraces();									
										bakfile.delete();	
										bnTrace.trace("DocBringOnlineConf_Ctl: Deleted the Back up file");
										bnTrace.outputTraces();																	
										}										
										
										bnTrace.trace("DocBringOnlineConf_Ctl: Trying to release the lock of ~bk file");
									 	bnTrace.outputTraces();
										try
								 		{
									 		if (lockedFile != null)
									 		{										
										 		lockedFile.release();
												lockedFile = null;
											}
								 		}
								 		catch (Exception ex)
								 		{									
											bnTrace.trace("DocBringOnlineConf_Ctl: Exception occurred while releasing the lock " + ex);									 		
											bnTrace.outputTraces();
										}										
										
										bnTrace.trace("DocBringOnlineConf_Ctl: trying to rename ~bk to BAK doc: " + bakFileName);
										bnTrace.outputTraces();																			
										backupExistingFile.renameTo(bakfile);
																			
									}
									catch (Exception ex)
									{
										bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");
										
										// some exception occcured while renaming the file to BAK file, so restore the orginal file
										bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while renaming the ~bk to BAK" + ex);
										bnTrace.trace("DocBringOnlineConf_Ctl: Trying to restore the original document");
										bnTrace.outputTraces();

										// Only an exception reaches this path. The restore then
										// moves ~bk back over the merged original.
										restoreOriginalDoc(originalFile,backupExistingFile,svRedir,bnTrace,docURL,lockedFile, bnResource);
										svRedir.trace("DocBringOnlineConf_Ctl: could not process the online changes " + ex.getMessage());
										svRedir.outputTraces();

										svRedir.showError(bnResource.resStr(96215) + "<br>" + ex.getMessage() 
										+ "<br><br><br>"+ ex.toString(),docURL);										
										return;
									}									
									// Now since bring online was successful, delete any temporary files
									try
									{
										bnTrace.trace("DocBringOnlineConf_Ctl: Trying to delete the offline document in the temp upload directory");
										bnTrace.outputTraces();

										// Cleanup runs only after a successful merge, so a failure
										// here is traced and the redirect still happens.
										File tempUploadFile = new File(sOfflineDocFile);
										if (tempUploadFile!=null && tempUploadFile.exists())	
										{				   			
											tempUploadFile.delete();
										}
										bnTrace.trace("DocBringOnlineConf_Ctl: Upload doc deleted, trying to delete the offline doc");
										bnTrace.outputTraces();
										/* now delete the doc */
										String docToOffline = svDoc.getTempOfflineDir(pageContext) + docObj.getFilename() + "." +docObj.getFileExtension();
										File toOfflineFile = new File(docToOffline);
										bnTrace.trace("DocBringOnlineConf_Ctl: Trying to delete the temp offline doc " + docToOffline);
										bnTrace.outputTraces();

										if (toOfflineFile!=null && toOfflineFile.exists())	
										{				   			
											toOfflineFile.delete();
										}									

										bnTrace.trace("DocBringOnlineConf_Ctl: Deleted the temp files");
										bnTrace.outputTraces();
										
							
									}
									catch (Exception ex)
									{									
										// means some exception occured while deleting the temp file
										bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while deleting the temp files" + ex);
										bnTrace.outputTraces();
									}									

								}
								catch (Exception ex)
								{
								 	// Exceptions escaping the steps above are swallowed here, so
								 	// flow continues to the package refresh and the redirect.
								 	bnTrace.trace("DocBringOnlineConf_Ctl: Exception occurred in main try/catch: " + ex);
									bnTrace.outputTraces();	 
								}
								finally
								{
									/* unlock the file */
									try
									{										
										// On the success path the lock was already released and
										// nulled, so this release runs only when an earlier step
										// left it held.
										if (lockedFile != null)
										{
											lockedFile.release();
											lockedFile = null;
											
										}
									 }
										 catch (Exception ex)
										 {										
											bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured in BringOnlineConf_Ctl.jsp while release of lock in finally" + ex);
											bnTrace.outputTraces();
										}									

								}			

								// Now refresh/re-expand the existing package of the online doc
							    
								try
								{	
									bnTrace.trace("DocBringOnlineConf_Ctl: Re expanding the package");
									bnTrace.outputTraces();
									// Reloads the package that holds the document, so the explorer
									// shows the new state. A failure is only traced, since the
									// document was already brought online.
									svPkgExplorer.reExpandPkg(pageContext,docObj.getPackage().getKey()); 
								}
								catch (Exception e)
								{
										// the bring online was successful so just refresh the browser page
										bnTrace.trace("DocBringOnlineConf_Ctl: Exception occured while expanding the package" + e);
										bnTrace.outputTraces();
								}
								 
								// The redirect is issued before the instance is released, and the
								// method returns so that nothing else writes to the response.
								svRedir.reqWebReDir(docURL);
out.write(newline);
								/* unlock RPX instance */
								bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");
								return;
  
								} catch (Exception ex2) {
									// Releases the instance and rethrows, so the Throwable handler
									// at the end turns the failure into a page exception.
									if (_oRPXInstance != null) {
									bnUtil.releaseRPXInstance(_oRPXPool, _oRPXInstance, "DocBringOnlineConf_Ctl.jsp");
								
									}
									throw ex2;
								}
      } else {
        // The order of checks decides the response. An online-document cookie forwards to the
        // binding page. Popup, package-explorer, menu and export or MainFrame requests get script
        // that loads the login page. Control pages are forwarded to it. Anything else gets a login
        // redirect that remembers the requested page.
        if (isOnlineDocRequest(request)) {
out.write(space);
        // The forward replaces the buffered output, and the return stops this page from writing
        // more.
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
        } else if (isPkgExplorerNonDisplay(request) || isPopup(request)) {
out.write(headOpenScript);
out.write(popupScript);
out.write(popupFooter);
        } else if (isMenu(request)) {
out.write(headOpenScript);
out.write(popupScript);
out.write(popupFooter);
        } else if (isNotValid(request)) {
out.write(headOpenScript);
out.write(popupScript);
out.write(popupFooter);
        } else if (isCtl(request)) {
out.write(space);
        pageContext.forward("Login_Page.jsp");
        return;
        } else {
        /* redirect to the Login page */
 
        			String refPageForLogin = request.getRequestURI();
        			if (request.getQueryString() != null ) {
        				refPageForLogin = refPageForLogin + "?" + request.getQueryString();
        			}
        			refPageForLogin = refPageForLogin.replaceFirst("showMainFrame=true","");
        			/* Keep the requested page to recreate it after re-login */
        			session.setAttribute ("s_sRequestPage", refPageForLogin);
        		
        /* Display Login Page */
out.write(loginHeader);
out.write(loginFunctionStart);
        /*Display Login from request page*/
        				String sRequest=request.getQueryString();
        				// A fresh helper is used here because no shared BeanHTMLUtils is set up
        				// for sessions without a login.
        				BeanHTMLUtils htmlEnc = new BeanHTMLUtils();
        				if (sRequest != null ) {
        					// The query string is HTML-encoded, then "&AMP;" is turned back into
        					// "&" so that several parameters still reach the login page.
        					String encRedirectVal = htmlEnc.getHTMLEncode(sRequest).replaceAll("&AMP;","&"); /* Convert &amp; to & to allow &xxx=yyy to pass to Login page */
        					
// Together with the suffix, this prints the encoded query as a double-quoted JavaScript string
// appended to 'Login_Page.jsp?'.
out.write(loginRedirectPrefix);
out.print (encRedirectVal);
out.write(loginRedirectSuffix);
        				}
        				else
        				{
out.write(loginRedirectDefault);
        				}
out.write(loginFooter);
        				/*End Display Login from request page*/
/* End Display Login Page */
 
        }
	
      }
    } catch (Throwable t) {
      // Apart from skip exceptions, the buffered output is cleared and the error goes to the page
      // context's handler. A skip exception ends the page quietly, printing a stack trace only
      // when tracing allows it.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
	if (t instanceof WsSkipPageException) {
		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	}
      }
    } finally {
      // Runs on every exit, including the early returns, so the page context is always handed back
      // to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

  /* ========================== initializations  ======================= */

private static final char doctype[]="<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
/**
 * These fixed character tables are written with out.write, so the text is emitted as-is, with no
 * encoding or escaping.
 */
private static final char newline[]="\r\n".toCharArray();
private static final char space[]=" ".toCharArray();
private static final char headOpenScript[]="\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
/**
 * Defines ShowLoginPage for popups. With an opener, it focuses the opener, sends the opener's top
 * frame to Login_Page.jsp and closes this window after a 300 ms timer. Without an opener, it sends
 * this window's top frame there.
 */
private static final char popupScript[]="<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
private static final char popupFooter[]="\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
private static final char loginHeader[]="\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
private static final char loginFunctionStart[]="<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
/**
 * Opens a JavaScript string that the encoded query completes. loginRedirectSuffix then closes it
 * without a semicolon.
 */
private static final char loginRedirectPrefix[]="\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
private static final char loginRedirectSuffix[]="\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
/**
 * Used when the request had no query string, so the login page loads with no parameters.
 */
private static final char loginRedirectDefault[]="\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char loginFooter[]="\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char blankLines2[]="\r\n\r\n".toCharArray();
private static final char wsBlock[]="\r\n\t\t\r\n".toCharArray();
private static final char trailingSpace[]=" \r\n".toCharArray();
private static final char blankLines3[]="\r\n\r\n\r\n".toCharArray();

}
