/*
 * Handles an upload request for a project resource file. It first checks the session's login flag.
 * A user who is not logged in is forwarded, or sent a small script page that leads to the login
 * page, chosen from the request URI, cookies and query string. A logged-in user gets helper
 * objects fetched or created in application, session and page scope and initialized in a fixed
 * order. The request then borrows a pooled project instance, stores the uploaded file beside the
 * project's .rqs file and answers with a textarea holding the file's encoded URL.
 */
package cynovik.dojo090_5F_extensions.dijit.extensions.templates;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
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
import com.bravoria.reqweb.webclasses.BeanUpload;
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
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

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

/**
 * Runs as a JSP page class: the container calls _jspService once per request. Its only fields are
 * static, and all request and session state lives in scoped attributes of the page context.
 */
public final class _insertresource_5F_ctl extends HttpJspBase
    implements JspClassInformation
  {

    /**
     * Builds a new six-element array on each call, one entry per included page path, each followed
     * by two more caret-separated fields.
     */
    public String[] getDependants() {
        String[] files = new String[6];
        files[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        files[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        files[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        files[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        files[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        files[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        return files;
      }
    
    /**
     * Fixed version string handed back by getVersionInformation; no code here changes it.
     */
    private static String classVersion = new String("6.0.2.0");
    
    /**
     * Stays false, so isDebugClassFile always returns false.
     */
    private static boolean debugClassFile = false;

    public String getVersionInformation() { return classVersion; }
    
    public boolean isDebugClassFile() { return debugClassFile; }

    public _insertresource_5F_ctl() {
       
    }
    
    
    /**
     * True when the request URI contains any of five substrings, matched case-sensitively anywhere
     * in the path, so "/app/UserBrowser_Page.jsp" counts. Only the not-logged-in branch uses it,
     * to pick the page that sends a popup's opener to the login page.
     */
    private static boolean isPopup(HttpServletRequest req) {
        String reqURI = req.getRequestURI();
        return  reqURI.indexOf("Browser") != -1               ||
                reqURI.indexOf("Popup") != -1                 ||
                reqURI.indexOf("ReqCreateFromAM_Ctl") != -1   ||
                reqURI.indexOf("ReqTabbedProp_Ctl") != -1     ||
                reqURI.indexOf("CQIntHandler_Ctl") != -1;                     
    }

    /**
     * Matches any URI containing "_Menu.jsp"; like isPopup, it only steers the not-logged-in
     * branch.
     */
    private static boolean isMenu( HttpServletRequest req) {
        String reqURI = req.getRequestURI();
        return  reqURI.indexOf("_Menu.jsp") != -1;
    }

    /**
     * Matches URIs containing "_Ctl.jsp"; these are forwarded straight to the login page when not
     * logged in, unless an earlier check already matched.
     */
    private static boolean isCtl( HttpServletRequest req) {
        String reqURI = req.getRequestURI();
        return  reqURI.indexOf("_Ctl.jsp") != -1;
    }
    private static boolean isPkgExplorerNonDisplay( HttpServletRequest req) {
        String reqURI = req.getRequestURI();
        return  reqURI.indexOf("PackageExplorer_Page.jsp") != -1;
    }
    /**
     * Counts the request as this kind when the URI names MainFrame.jsp or the raw query string
     * contains "Export" anywhere, e.g. "?action=ExportAll".
     */
    private static boolean isNotValid( HttpServletRequest req ) {
        String reqURI = req.getRequestURI();
            return  reqURI.indexOf("MainFrame.jsp") != -1  ||
                   (req.getQueryString() != null && req.getQueryString().indexOf("Export") != -1);
    }
    /**
     * Looks only at cookie names; the value of an "OnlineDocRequest" cookie is ignored. When the
     * request has no cookies, getCookies returns null and reading its length throws, which the
     * catch turns into false.
     */
    private static boolean isOnlineDocRequest (HttpServletRequest req) {
        try {
            Cookie[] cookies = req.getCookies();     
            for(int i=0; i < cookies.length; i++) {
                Cookie  ck = (Cookie)cookies[i];
                if ( cookies[i].getName().equals("OnlineDocRequest") ){
                    return true;
                }
            }
            return false;
        } catch (Exception exc) {  
        }
        return false;
    }
    
    /**
     * Precondition: the session must already hold "s_svGetParams". In this page both callers run
     * after the logged-in branch has created that object.
     */
    private static String getParameter(PageContext pageContext , String aParamName) {
        ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pageContext, aParamName);
    }

    /**
     * Same lookup as getParameter, but returns every value of a repeated parameter.
     */
    private static String[] getParameterValues(PageContext pageContext, String aParamName) {
        ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pageContext, aParamName);
    }

    /**
     * Static text blocks written verbatim. text1 is a bare CRLF, so each repeated write adds one
     * blank line to the output. text3 to text5 make the script page for popups. text6 to text11
     * make the login redirect, with the query string printed between text8 and text9. text16 to
     * text19 make the success page.
     */
    private static final char[] text1 = "\r\n".toCharArray();
    private static final char[] text2 = " ".toCharArray();
    private static final char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private static final char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// A.Z. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private static final char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private static final char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char[] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char[] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char[] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] text12 = "\r\n\r\n".toCharArray();
    private static final char[] text13 = "\r\n\t\t\r\n".toCharArray();
    private static final char[] text14 = " \r\n".toCharArray();
    private static final char[] text15 = "\r\n\r\n\r\n".toCharArray();
    private static final char[] text16 = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    private static final char[] text17 = "\r\n<html>\r\n".toCharArray();
    private static final char[] text18 = "\r\n<head>\r\n</head>\r\n<body>\r\n\t<textarea>".toCharArray();
    private static final char[] text19 = "</textarea>\r\n</body>\r\n</html>".toCharArray();

    
    /**
     * Takes one of two paths, chosen by the session's login flag. All output goes through the
     * page's buffered writer, and every exit, early returns included, passes through the outer
     * finally that releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {


        JspFactory      _jspxFactory = null;
        PageContext     pageContext = null;
        HttpSession     session = null;
        ServletContext  application = null;
        JspWriter       out = null;
        JspWriter       _jspx_out = null;

        
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Asks for a page context with a session, an 8192-character buffer and auto-flush on.
            // That buffer lets the catch below discard partial output before the error page runs.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();

            out = pageContext.getOut();
            _jspx_out = out;
            
            BeanUpload bnUpload = null;


				
	        // The upload bean lives in page scope, so each request gets its own instance. It is
	        // created here, ahead of the login check, because the success path later parses the
	        // request body with it.
	        synchronized (pageContext) {
	            bnUpload = (BeanUpload) pageContext.getAttribute("p_bnUpload", PageContext.PAGE_SCOPE);
	            if (null == bnUpload) {
	                bnUpload = new BeanUpload();
	                pageContext.setAttribute("p_bnUpload", bnUpload, PageContext.PAGE_SCOPE);
	            }
	        }

            out.write(text1);
            // The type is reset to UTF-8 and the request encoding set early, since the servlet API
            // ignores the request encoding once parameters or the body have been read.
            response.setContentType("text/html;charset=UTF-8"); 
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader("USER-AGENT");
                // Both branches set the same three headers, so every browser is told not to cache.
                // An Expires date of 0 is the epoch, which is already in the past.
                if ( userAgent != null && userAgent.indexOf("MSIE") != -1 ) {
                    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                    response.setHeader("Pragma", "no-cache"); 
                    response.setDateHeader("Expires", 0);
                }
                else { 
                    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                    response.setHeader("Pragma", "no-cache"); 
                    response.setDateHeader ("Expires", 0); 
                }
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);

                Boolean bLogin;
				bLogin = (Boolean)session.getAttribute("s_bLogin");
				
				// A missing flag counts as not logged in, the same as an explicit false.
				if ( bLogin == null || !bLogin.booleanValue() ) { 
                       
		    // The checks run in this order and the first match wins. An online-doc cookie beats
		    // everything; then package-explorer, popup, menu and invalid pages; then control
		    // pages; anything else gets the full redirect.
		    if ( isOnlineDocRequest(request) ) { 
	    
                    out.write(text2);

				// A forward clears the uncommitted buffer, so the space written just before it
				// does not reach the client. No other branch of this if chain runs after the
				// forward.
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
            } else if ( isPkgExplorerNonDisplay(request) ||isPopup(request)||isMenu(request)||isNotValid(request))
	     {
		
                    // The script redirects the opener's top window to the login page and closes
                    // this window 300 milliseconds later. Without an opener, it redirects this
                    // window's top frame instead.
                    out.write(text3);
                    out.write(text4);
	           
                    out.write(text5);
	
            } else if ( isCtl(request) )
	{
			 
                    out.write(text2);
                   pageContext.forward("Login_Page.jsp"); 
	     
	    	} else {

	           	// Saves the requested page in the session. The query string is kept and only the
	           	// first "showMainFrame=true" is removed. For example,
	           	// "/app/A_Page.jsp?showMainFrame=true&id=4" becomes "/app/A_Page.jsp?&id=4".
	           	String pageURI = request.getRequestURI();
		        
		        if (request.getQueryString() != null) pageURI = pageURI + "?" + request.getQueryString();
				session.setAttribute("s_sRequestPage", pageURI.replaceFirst("showMainFrame=true", ""));
                    out.write(text6);
                    out.write(text7);
		
				String strQS = request.getQueryString();
				BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
				if (strQS != null) {
					// The query string is HTML-encoded before it goes into the script, then
					// "&AMP;" is turned back into "&" so the parameters stay separate in the login
					// URL.
					strQS = htmlUtils.getHTMLEncode(strQS);
					// The replacement is case-sensitive, so only the exact uppercase entity is
					// turned back into "&".
					strQS = strQS.replaceAll("&AMP;", "&");
		                    // text8 ends inside a JavaScript string literal that follows
		                    // "Login_Page.jsp?", and text9 closes that literal. The encoded query
		                    // therefore lands inside the string.
		                    out.write(text8);
		                    out.print(strQS);
		                    out.write(text9);
				} else {

		                    // With no query string, the login URL carries no "?" at all.
		                    out.write(text10);
				}

                    out.write(text11);
		            
            }
        } else {

            // Logged-in path. Each shared object below is fetched from its scope and created if
            // absent, under a lock on that scope's object (pageContext, session or application).
            // This keeps concurrent first requests from making two copies.
            out.write(text12);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text12);
            out.write(text1);

            // Application-scope beans are shared by every session, so whatever state they set up
            // on first use holds for all users.
            BeanApplication bnApplication = null;
            synchronized (application) {
                bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
                if (null == bnApplication) {
                    bnApplication = new BeanApplication();
                    pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(text1);

            BeanResource bnResource = null;
            synchronized (application) {
                bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
                if (null == bnResource) {
                    bnResource = new BeanResource();
                    pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(text1);

            BeanTrace bnTrace = null;
            synchronized (pageContext) {
                bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
                if (null == bnTrace) {
                    bnTrace = new BeanTrace();
                    pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
                }
            }

            out.write(text1);

            BeanHTMLUtils bnHTMLUtils = null;
            synchronized (session) {
                bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
                if (null == bnHTMLUtils) {
                    bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text1);

            ServRedir svRedir = null;
            synchronized (pageContext) {
                svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
                if (null == svRedir) {
                    svRedir = new ServRedir();
                    pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
                }
            }

            out.write(text1);

            ServRefresh svRefresh = null;
            synchronized (session) {
                svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
                if (null == svRefresh) {
                    svRefresh = new ServRefresh();
                    pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text1);

            ServSession svSession = null;
            synchronized (session) {
                svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
                if (null == svSession) {
                    svSession = new ServSession();
                    pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text1);

            ServGetParams svGetParams = null;
            synchronized (session) {
                svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
                if (null == svGetParams) {
                    svGetParams = new ServGetParams();
                    pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text1);

            ServTabbedReqProps svTabbedReqProps = null;
            synchronized (pageContext) {
                // Kept in page scope under this key, so a new instance is made for each request.
                svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
                if (null == svTabbedReqProps) {
                    svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
                }
            }

            out.write(text1);

            ServLocation svLocation = null;
            synchronized (pageContext) {
                svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
                if (null == svLocation) {
                    svLocation = new ServLocation();
                    pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
                }
            }

            out.write(text1);

            BeanMainFrame bnMainFrame = null;
            synchronized (session) {
                bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
                if (null == bnMainFrame) {
                    bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text1);

            // Stored in session scope under the key "p_svCookies", so one instance serves all
            // requests of a session.
            ServCookies bnCookies = null;
            synchronized (session) {
                bnCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
                if (null == bnCookies) {
                    bnCookies = new ServCookies();
                    pageContext.setAttribute("p_svCookies", bnCookies, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text12);
            out.write(text1);
            out.write(text13);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text14);
            out.write(text12);
            out.write(text1);
            out.write(text12);
            out.write(text1);

            out.write(text1);
            out.write(text1);
            // Help variable setup for *_Page.jsp and *_Menu.jsp
            BeanHelp bnHelp = null;
            // Help is initialized from the resource bean, but the resource bean's own
            // initialization comes further down this method. On the very first request the help
            // bean can stay uninitialized; the check repeats on later requests until initialize
            // succeeds.
            synchronized (application) {
                bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
                if (null == bnHelp) {
                    bnHelp = new BeanHelp();
                    pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(text1);

            if (false == bnHelp.getInitialized())
                bnHelp.initialize(bnResource);
            if (false == bnHelp.getInitialized())
                bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            // The servlet context and trace flag are pushed into the help bean on every request,
            // even after it is initialized.
            bnHelp.setServletContext(application);
            bnHelp.setShowTraces(bnTrace.getShowTraces());
            

            out.write(text12);
            out.write(text1);
            // These session- and page-scoped beans are handed the current servlet context and
            // session on every request, before any of them is used.
            bnHTMLUtils.setServletContext(application);
            bnHTMLUtils.setSession(session);
            bnTrace.setServletContext(application);
            bnTrace.setSession(session);
            bnMainFrame.setServletContext(application);
            bnMainFrame.setSession(session);

            boolean bShowTraces;

            // every page load we check for new log value and set the trace flag
            String log;

            // Once "log" is in the session, the request parameter is no longer read. A missing
            // parameter stores null, which removes the attribute, so the parameter is looked up
            // again on the next request.
            log = (String)session.getAttribute( "log" );
            if (log == null) {
                log = getParameter(pageContext, "log");
                session.setAttribute( "log", log );
            }
            if ( log != null ) {
                try {
                    // A positive number turns tracing on and zero or less turns it off: "2" gives
                    // true and "0" gives false. A non-numeric value such as "abc" throws
                    // NumberFormatException and leaves the trace bean's flag unchanged.
                    bShowTraces = ( 0 < Integer.parseInt(log) );
                    bnTrace.setShowTraces( bShowTraces );
                } catch (Exception e) {
                    // log is an invalid number, do nothing
                }
            }

            // The flag is read back from the trace bean rather than from the local variable. This
            // also covers the case where no usable "log" value was given, and it is then copied
            // into ten helpers.
            bShowTraces = bnTrace.getShowTraces();

            bnApplication.setShowTraces( bShowTraces );
            bnResource.setShowTraces( bShowTraces );
            svLocation.setShowTraces( bShowTraces );
            svRedir.setShowTraces( bShowTraces );
            bnHTMLUtils.setShowTraces( bShowTraces );
            svRefresh.setShowTraces( bShowTraces );
            svSession.setShowTraces( bShowTraces );
            svGetParams.setShowTraces( bShowTraces );
            svTabbedReqProps.setShowTraces( bShowTraces );
            bnMainFrame.setShowTraces( bShowTraces );
            
            // Shared pattern: an object's first use calls initialize with this page context. Later
            // uses only rebind it to the current page context, because session- and
            // application-scoped objects outlive the page context they were made with.
            if( false == svRedir.getInitialized() ) {
                bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                svRedir.initialize(pageContext);
            } else {
                svRedir.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }

            // Traces collected so far are printed into the page body after each step, so they show
            // up inline in the response.
            out.print( bnTrace.outputTraces() );
            out.print( svRedir.outputTraces() );
            /*
                initialize g_bnApplication
            */

            if ( false == bnApplication.getInitialized() ) {
                bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

                // Builds the config path from the web root. For example, "/srv/app" becomes
                // "/srv/app/WEB-INF/classes/config.txt", with the separator added only when the
                // root lacks one.
                String realPath = pageContext.getServletContext().getRealPath("/");
                if (!realPath.endsWith(File.separator))
                    realPath = realPath + File.separator;
                String filename = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                bnTrace.trace("SvcCommonObjects: config.txt is located at: " + filename);
                File f = new File(filename);
                // A missing or unreadable file shows an error aimed at the login page and ends the
                // request. The application bean stays uninitialized, so the next request tries
                // again.
                if (!f.exists() || !f.canRead()) {
                    svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + filename);
                    svRedir.showError("The RequisiteWeb configuration file could not be read: " + filename, "Login_Page.jsp");
                    out.print( bnTrace.outputTraces() );
                    out.print( svRedir.outputTraces() );
                    return;
                }

                // A failure here is only traced; processing goes on with the application bean as
                // it is.
                try {
                    bnApplication.setServletContext(application);
                    bnApplication.initialize( filename );
                    bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch(Exception e) {
                    bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }

            out.print( bnTrace.outputTraces() );
            out.print( bnApplication.outputTraces() );
            
            /*
                    initialize g_bnResource
            */

            if ( false == bnResource.getInitialized() ) {
                bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    bnResource.setServletContext(application);
                    // The locale comes from the application bean's settings, so this step depends
                    // on the application bean having been initialized just above.
                    bnResource.initialize( new java.util.Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()) );
                } catch (Exception e) {
                    bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
            }

            out.print( bnTrace.outputTraces() );
            out.print( bnResource.outputTraces() );
            
            /*
                    initialize page context objs for refresh
            */
            if( false == svRefresh.getInitialized() ) {
                bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                svRefresh.initialize(pageContext);
            } else {
                svRefresh.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }

            out.print( bnTrace.outputTraces() );
            out.print( svRefresh.outputTraces() );


            /*
                    initialize page context objs for session
            */
            if( false == svSession.getInitialized() ) {
                            bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                svSession.initialize(pageContext);
            } else {
                svSession.setPageContext(pageContext);
                bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
            }

            out.print( bnTrace.outputTraces() );
            out.print( svSession.outputTraces() );

            /*
                    initialize page context objs for bnHTMLUtils
            */
            if ( false == bnHTMLUtils.getInitialized() ) {
                bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
                bnHTMLUtils.setServletContext(application);
                bnHTMLUtils.setSession(session);
                bnHTMLUtils.initialize();
            }
            out.print( bnTrace.outputTraces() );
            out.print( bnHTMLUtils.outputTraces() );

            /*
                    initialize page context objs for location
            */
            if( false == svLocation.getInitialized() ) {
                svLocation.initialize(pageContext);
            } else {
                svLocation.setPageContext(pageContext);
            }

            /*
                    initialize page context objs for get params
            */
            if( false == svGetParams.getInitialized() ) {
                svGetParams.initialize(pageContext);
            } else {
                svGetParams.setPageContext(pageContext);
            }

            /*
                    initialize page context objs for tabbed requirement properties
            */
            if( false == svTabbedReqProps.getInitialized() ) {
                svTabbedReqProps.initialize(pageContext);
            } else {
                svTabbedReqProps.setPageContext(pageContext);
            }

            /*
                    initialize BeanMainFrame
            */
            if ( false == bnMainFrame.getInitialized() ) {
                bnMainFrame.initialize();
            } else {
                bnMainFrame.processContentFrame(request, bnHelp);
            }

            /*
                Handle cookies
            */
            if ( false == bnCookies.getInitialized() ) {
                bnCookies.initialize(pageContext);
            } else {
                bnCookies.setPageContext(pageContext);
            }

            bShowTraces = bnTrace.getShowTraces();
            bnCookies.setShowTraces( bShowTraces );

            out.print( bnTrace.outputTraces() );
            out.print( svLocation.outputTraces() );
            
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text12);
            out.write(text1);

            RPXPoolManager bnRPXPoolMgr = null;

                // The pool manager is stored in application scope under this key, so all sessions
                // share one manager and its pools.
                synchronized (application) {
                bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
                if (null == bnRPXPoolMgr) {
                    bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
                }
            }

            out.write(text1);
                        
			// define the following session objects
			// s_svProj              // ServProject
			// s_svUser              // ServUser
			// s_svPkgExplorer       // ServPkgExplorer

            ServProject svProj = null;
            ServUser svUser = null;
            ServPkgExplorer svPkgExplorer = null;

                // The project, user and package-explorer helpers are session-scoped, one set per
                // logged-in session.
                synchronized (session) {
                svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
                if (null == svProj) {
                    svProj = new ServProject();
                    pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text1);
            
                synchronized (session) {
                svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
                if (null == svUser) {
                    svUser = new ServUser();
                    pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text1);
            
                synchronized (session) {
                svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
                if (null == svPkgExplorer) {
                    svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
                }
            }

            out.write(text15);
			
            // Connection settings come from the application bean's configuration and are trimmed
            // of surrounding spaces.
            String userID = bnApplication.getRPXUserID().trim();
            String domain = bnApplication.getRPXDomain().trim();
            String server = bnApplication.getRPXServerName().trim();
            String password = bnApplication.getRPXPassword().trim();



            int oStatus = 0;
            
            bShowTraces = bnTrace.getShowTraces();
            svProj.setShowTraces( bShowTraces );
            svUser.setShowTraces( bShowTraces );
            svPkgExplorer.setShowTraces( bShowTraces );

            try {
                // Only "1" or "2" pass after trimming, so " 2 " is accepted. Any other value, or
                // any exception while reading it, shows an error built from two resource strings
                // with no target page, prints traces and ends the request.
                String installType = bnApplication.getRPXInstallType().trim();
                bnTrace.trace("SvcRPXObjects: install type: " + installType);
                if (!(installType.equals("1") || installType.equals("2")))
                    throw new IllegalStateException();
            } catch (Exception e) {
                svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
                out.print( svRedir.outputTraces() );
                out.print( bnTrace.outputTraces() );
                return;
            }

            out.print( bnTrace.outputTraces() );

            /*
                initialize objects on page
            */

            ServReqWebServlet svRS[] = new ServReqWebServlet[] {svProj, svUser, svPkgExplorer};
            // Goes through the project, user and package-explorer helpers in that order, numbered
            // 0 to 2 in trace messages. It stops the whole request at the first helper still
            // uninitialized after its initialize call, so later helpers and the upload never run.
            for (int j=0; j<svRS.length; j++) {
                ServReqWebServlet servlet = svRS[j];
                if( false == servlet.getInitialized() ) {
                    bnTrace.trace("SvcRPXObjects: servlet " + j + " is not initialized");
                    servlet.initialize(pageContext);
                } else {
                    servlet.setPageContext(pageContext);
                            bnTrace.trace("SvcRPXObjects: servlet " + j + " is initialized; reset page context");
                }

                out.print( bnTrace.outputTraces() );
                out.print( servlet.outputTraces() );
                if( false == servlet.getInitialized() ) {
                    bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + j);
                    return;
                }
            }

            // The flag is true when the parameter is present, with any value, or when the cookie's
            // value equals "true", case ignored. A missing cookie throws, and the empty catch
            // leaves the flag as it was.
            boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
            try {
                String servletPath = request.getServletPath();
                // Skipping the first character drops the leading slash. Outside Login_Ctl.jsp, the
                // session JSESSIONID cookie is stored once per session. Anything thrown in this
                // block, an empty servlet path included, is traced and skips setting the page
                // attribute.
                if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
                        && session.getAttribute("s_oJSESSIONID") == null) {
                    session.setAttribute("s_oJSESSIONID", bnCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                }
                try {
                    bOnlineDocRequest = bOnlineDocRequest || bnCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
                } catch (Exception e) {}
                pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
            } catch (Exception e) {
                bnTrace.trace("JSESSIONID cookie is not set" + e);
            }

            out.write(text16);
            out.write(text1);
            out.write(text17);
            out.write(text1);

            // The pool is keyed by the session's extended project file path. The instance is
            // borrowed under a fixed tag, and the same tag is passed to releaseRPX in the finally
            // block below.
            RPXPool oRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
            RPXInstance oRPX = oRPXPool.getRPX("ReqTabbedProp_Pae.jsp");
            try {
            Project oProject = oRPX.getProject();
            // An instance that already has a project is reused: its info is read and the login
            // user checked against the session's credentials. Otherwise the project is opened with
            // the session's file path, credentials, the user's host ID and the project's relation
            // option. Either way, the project GUID is saved in the session.
            if (oProject != null) {
                svProj.readProjInfo(oRPX);
                svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
                svSession.setProjGUID(oProject.getGUID());
            } else {
                oProject = oRPX.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),
                        svSession.getUserID(), svSession.getUserPWD(),
                        svProj.getEnumRelProjOptionAsSpecified());
                svProj.readProjInfo(oRPX);
                svSession.setProjGUID(oProject.getGUID());
            }

            synchronized (pageContext) {
                // The pool and instance are published in page scope for anything this page
                // forwards to or includes.
                pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
                pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
            }

            String contextPath = request.getContextPath();
            // The request body is parsed first; only after that can the "filename" field be read
            // from it.
            bnUpload.getToTheFileContent(request);
            String fileName = bnUpload.getFieldValue("filename");
            String resourceURL = "";
            if (fileName != null && fileName.length() > 0) {
                // keep only the base name so the upload stays inside the resources folder
                fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
                String separator = File.separator;
                // resources folder next to the project's .rqs file
                String resourceDir = oProject.getRQSFilepath()
                        .substring(0, oProject.getRQSFilepath().lastIndexOf(separator) + 1) + "resources" + separator;
                File dir = new File(resourceDir);
                if (!dir.exists()) {
                    // mkdir creates only the last folder level and its result is not checked, so
                    // the project folder itself must already exist.
                    dir.mkdir();
                }
                // a file with that name already exists: append a timestamp to make it unique
                if (dir.listFiles(new ResourceFilter("(?i)" + Pattern.quote(fileName))).length > 0) {
                    int dotIndex = fileName.lastIndexOf(".");
                    // The timestamp goes before the last dot when that dot is not the first
                    // character. "spec.pdf" becomes "spec<millis>.pdf", while ".hidden" or
                    // "readme" get the timestamp at the end.
                    if (dotIndex > 0) {
                        fileName = fileName.substring(0, dotIndex) + System.currentTimeMillis()
                                + fileName.substring(dotIndex);
                    } else {
                        fileName = fileName + System.currentTimeMillis();
                    }
                }
                String filePath = resourceDir + fileName;
                // The upload bean gets the context and session just before writing the file to the
                // chosen path.
                bnUpload.setServletContext(application);
                bnUpload.setSession(session);
                bnUpload.upload(request, filePath, true);
                // The URL is the context path, the fixed handler path and the final file name,
                // HTML-encoded. It stays empty when no file name was sent.
                resourceURL = bnHTMLUtils.getHTMLEncode(contextPath + "/ResourceHandler/Resource/" + fileName);
            }

            // The reply is a minimal page whose textarea holds only the URL, or nothing when no
            // file was stored.
            out.write(text18);
            out.print(resourceURL);
            out.write(text19);
            return;
            } finally {
                // Runs on the return above and on any exception from opening the project or
                // uploading, so the borrowed instance always goes back to its pool.
                oRPXPool.releaseRPX(oRPX, "ReqTabbedProp_Pae.jsp");
            }
        }
        } catch (Throwable t) {
            // Ordinary errors discard the buffered output before the page's exception handling
            // takes over. A SkipPageException only stops the page; its WebSphere subclass prints a
            // stack trace when tracing is enabled.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Runs on every exit, including the early returns, so the page context is always
            // handed back to the factory.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }

    // Accepts file names matching a regular expression.
    public class ResourceFilter implements FilenameFilter {
        /**
         * A regular expression that must match the whole file name, because String.matches is
         * anchored at both ends.
         */
        public String expression = "";

        /**
         * Being a non-static inner class, it can only be created through an instance of the page.
         */
        public ResourceFilter(String expression) {
            this.expression = expression;
        }

        @Override
        public boolean accept(File file, String name) {
            // The directory argument is ignored; only the bare name is tested, e.g. "SPEC.pdf"
            // against "(?i)\Qspec.pdf\E" returns true.
            return name.matches(expression);
        }
    }
}
