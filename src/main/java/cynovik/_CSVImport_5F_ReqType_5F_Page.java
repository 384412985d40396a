package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._ReqType;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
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
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Locale;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _CSVImport_5F_ReqType_5F_Page extends HttpJspBase implements JspClassInformation {

    public String[] getDependants() {
	    return dependants;
    }
    private static String[] dependants = new String[8];
    static {
        dependants[0]="/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[1]="/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[2]="/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[3]="/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[4]="/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[5]="/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        dependants[6]="/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        dependants[7]="/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    }

    private static String classVersion = new String("6.0.2.0");

    private static boolean debugClassFile = false;

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    private final static char _jsp_string1[] = "\r\n".toCharArray();
    private final static char _jsp_string2[] = " ".toCharArray();
    /**
	 * @return true if the current request is from a popup window.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String sURL = request.getRequestURI();
		return (sURL.indexOf("Browser") != -1 ||
				sURL.indexOf("Popup") != -1||
				sURL.indexOf("ReqCreateFromAM_Ctl") != -1 ||
				sURL.indexOf("ReqTabbedProp_Ctl") != -1 ||
				sURL.indexOf("CQIntHandler_Ctl") != -1)
				;
	}
	// check for main menu/sidebar pages
	private static boolean isMenu(HttpServletRequest request)
	{
		String sURL = request.getRequestURI();
		return (sURL.indexOf("_Menu.jsp") != -1);
	}
	// check for control pages
	private static boolean isCtl(HttpServletRequest request)
	{
		String sURL = request.getRequestURI();
		return (sURL.indexOf("_Ctl.jsp") != -1);
	}
	// check for package explorer non-display pages
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		String sURL = request.getRequestURI();
		return (sURL.indexOf("PackageExplorer_Page.jsp") != -1);
	}
	
	private static boolean isNotValid(HttpServletRequest request)
	{
		return ((request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
				(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
	}
	private static boolean isOnlineDocRequest(HttpServletRequest request){
		try{
			Cookie[] cookies=request.getCookies();
            for (int i=0;i<cookies.length;i++){
                Cookie c=cookies[i];
                if (cookies[i].getName().equals("OnlineDocRequest")){
                	return true;
                }
            }
		}
		catch(Exception e){
			return false;
		}
		return false;

	}
	private static String getParameter(PageContext pageContext, String key) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameter(pageContext, key);
	}
	private static String[] getParameterValues(PageContext pageContext, String key) {
		ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return svGetParams.getParameterValues(pageContext, key);
	}

	private static final String pc_sColWidth1 = "5%"; // column width 1
	private static final String pc_sColWidth2 = "90%"; // column width 2
    private final static char _jsp_string3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private final static char _jsp_string4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private final static char _jsp_string5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    private final static char _jsp_string6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private final static char _jsp_string7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private final static char _jsp_string9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private final static char _jsp_string12[] = "\r\n\r\n".toCharArray();
    private final static char _jsp_string13[] = "\r\n\t\t\r\n".toCharArray();
    private final static char _jsp_string14[] = " \r\n".toCharArray();
    private final static char _jsp_string15[] = "\r\n\r\n\r\n".toCharArray();
    private final static char _jsp_string16[] = "\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
    private final static char _jsp_string17[] = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
    private final static char _jsp_string18[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private final static char _jsp_string19[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private final static char _jsp_string20[] = "\r\n    ".toCharArray();
    private final static char _jsp_string21[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    private final static char _jsp_string22[] = "\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_ReqType_Ctl.jsp\" target=\"".toCharArray();
    private final static char _jsp_string23[] = "\">\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">".toCharArray();
    private final static char _jsp_string24[] = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private final static char _jsp_string25[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private final static char _jsp_string26[] = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
    private final static char _jsp_string27[] = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private final static char _jsp_string28[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private final static char _jsp_string29[] = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string30[] = "\r\n\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string31[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
    private final static char _jsp_string32[] = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private final static char _jsp_string33[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n".toCharArray();
    private final static char _jsp_string34[] = "\r\n</body>\r\n</html>\r\n".toCharArray();

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException {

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
            pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write(_jsp_string1);
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8"); // read double-byte request input correctly
        
      String uagent = request.getHeader("USER-AGENT");
      if ((uagent != null) && (uagent.indexOf("MSIE") != -1))
      {
      	// Set IE to no cache
      	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      	response.setHeader("Pragma", "no-cache");
      	response.setDateHeader("Expires", 0);
      }
      else
      {
      	// Set all other browsers to no cache as well
      	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      	response.setHeader("Pragma", "no-cache");
      	response.setDateHeader("Expires", 0);
      }
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      
        //
        // Check that the user has logged in before doing anything further.
        // If not, send the browser to the login page.
        Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
		// A missing flag counts as not logged in, so a new session takes the login branch.
		if (bLogin == null || !bLogin)
		{
			// Checked first so that online-document requests bind to the active session before any
			// other kind of page is sent to the login page.
			if (isOnlineDocRequest(request))
			{
				// requests from online documents are bound to the active session
    out.write(_jsp_string2);
    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
    return;
			}
			// popup, menu and similar pages send the opener (or the top window) to the login page
			if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
			{
				
      out.write(_jsp_string3);
      out.write(_jsp_string4);
      out.write(_jsp_string5);
      return;

			}
 
			else if (isCtl(request))
			{
				// control pages are forwarded to the login page
				
      out.write(_jsp_string2);
      pageContext.forward("Login_Page.jsp");
      return;
			}
			else
			{
                // Save the requested page (a deep link may be used) so it can be shown after logging in.
                String sRequestPage = request.getRequestURI();
                String sQueryStr = request.getQueryString();
                if (sQueryStr != null)
                        sRequestPage = sRequestPage + "?" + sQueryStr;
        
                // Only the first occurrence is removed, and the "&" before it stays behind.
                sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
                session.setAttribute("s_sRequestPage", sRequestPage);

      out.write(_jsp_string6);
      out.write(_jsp_string7);

				sQueryStr = request.getQueryString();
				BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
				if (sQueryStr != null)
				{
					// Change HTML specials to HTML control coded characters and then fix the &amp;
					sQueryStr = bnHTMLUtils.getHTMLEncode(sQueryStr);
					sQueryStr = sQueryStr.replaceAll("&AMP;", "&");
				 
      out.write(_jsp_string8);
      out.print( sQueryStr );
      out.write(_jsp_string9);

				}
				else
				{
					 
      out.write(_jsp_string10);

				}
				 
      out.write(_jsp_string11);

				return;
			}
		}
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
 
	    // This page performs the following:
	    // 1. Retrieve and manage Contexts from RequisiteWeb
	    // 2. Retrieve session variables and populate BeanMainFrame
	    // 3. Set session variables if necessary

			// Scope:	g_bnApplication, (should be accessible by all users)
			// Type:	BeanApplication
			// Description:
			//
			//	Application specific context 
			BeanApplication g_bnApplication = null;
			// Application-scope beans are created under a lock on the servlet context so two
			// concurrent first requests cannot each store a different instance.
			synchronized (application) {
				g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
				if (g_bnApplication == null) {
					g_bnApplication = new BeanApplication();
					pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:   g_bnResource (accessible to all users)
			// Type:    BeanResource
			// Description:
			//
			//   Application specific string resources 
			BeanResource g_bnResource = null;
			synchronized (application) {
				g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
				if (g_bnResource == null) {
					g_bnResource = new BeanResource();
					pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	p_bnTrace, (should be accessible by only this page)
			// Type:	BeanTrace
			// Description:
			//
			//	Object for Page context.
			BeanTrace p_bnTrace = null;
			// Page-scope beans are new on each request; the lock only mirrors the pattern of the
			// shared scopes.
			synchronized (pageContext) {
				p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
				if (p_bnTrace == null) {
					p_bnTrace = new BeanTrace();
					pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:   s_bnHTMLUtils (accessible to same user (session))
			// Type:    BeanHTMLUtils
			// Description:
			//
			//   Utilities for HTML generation 
			BeanHTMLUtils s_bnHTMLUtils = null;
			// Session beans are locked on the session so parallel requests from one user, for
			// example from several frames, share a single instance.
			synchronized (session) {
				s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
				if (s_bnHTMLUtils == null) {
					s_bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	p_svRedir,  (should be accessible by only this page)
			// Type:	ServRedir
			// Description:
			//
			//	Redirection utilities
			ServRedir p_svRedir = null;
			synchronized (pageContext) {
				p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
				if (p_svRedir == null) {
					p_svRedir = new ServRedir();
					pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:   s_svRefresh (accessible to same user (session))
			// Type:    ServRefresh
			// Description:
			//
			//   Refresh utilities 
			ServRefresh s_svRefresh = null;
			synchronized (session) {
				s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				if (s_svRefresh == null) {
					s_svRefresh = new ServRefresh();
					pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	s_svSession,  (accessible to same user (session))
			// Type:	ServSession
			// Description:
			//
			//	Session-specific information
			ServSession s_svSession = null;
			synchronized (session) {
				s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				if (s_svSession == null) {
					s_svSession = new ServSession();
					pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	s_svGetParams, (accessible to same user (session))
			// Type:	ServGetParams 
			// Description:
			//
			//	GET parameters 
			ServGetParams s_svGetParams = null;
			synchronized (session) {
				s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				if (s_svGetParams == null) {
					s_svGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	s_svTabbedReqProps,  (accessible by only this page)
			// Type:	ServTabbedReqProps
			// Description:
			//
			//	Tabbed requirement properties
			ServTabbedReqProps s_svTabbedReqProps = null;
			synchronized (pageContext) {
				s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
				if (s_svTabbedReqProps == null) {
					s_svTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	p_svLocation,  (accessible by only this page)
			// Type:	ServLocation
			// Description:
			//
			//	Location for page navigation
			ServLocation p_svLocation = null;
			synchronized (pageContext) {
				p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (p_svLocation == null) {
					p_svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	s_bnMainFrame, (should be accessible by a single user (session))
			// Type:	BeanMainFrame s_bnMainFrame
			// Description:
			//
			//	Main frame context Object.
			BeanMainFrame s_bnMainFrame = null;
			synchronized (session) {
				s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (s_bnMainFrame == null) {
					s_bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:	p_svCookies, (should be accessible by a single user (session))
			// Type:	ServCookies
			// Description:
			//
			//	Cookies for page context
			ServCookies p_svCookies = null;
			synchronized (session) {
				p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
				if (p_svCookies == null) {
					p_svCookies = new ServCookies();
					pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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

			// Scope:	g_bnHelp,  (accessible by all users)
			// Type:	BeanHelp
			// Description:
			//
			//	Online help
			BeanHelp g_bnHelp = null;
			synchronized (application) {
				g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
				if (g_bnHelp == null) {
					g_bnHelp = new BeanHelp();
					pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);
 
			// Help is initialized from the resource bean; if the resources are not yet loaded, the
			// flag stays false and initialization is tried again on the next request.
			if (!g_bnHelp.getInitialized())
			{
				//
				// Initialize common objects.
				//
				g_bnHelp.initialize(g_bnResource);
			}
			if (!g_bnHelp.getInitialized())
			{
				// Output an trace which indicates the initialization failure.
				p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			}

			// 
			// Set web objects for g_bnHelp
			//
			g_bnHelp.setServletContext(application);
			g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
			
      out.write(_jsp_string12);
      out.write(_jsp_string1);
 
		//
		// Initialize common objects.
		//
		// Init s_bnHTMLUtils
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		p_bnTrace.setServletContext(application);
		p_bnTrace.setSession(session);
		s_bnMainFrame.setServletContext(application);
		s_bnMainFrame.setSession(session);

		//
		// get logger information from session, if any.
		String sLoggerValue = (String)session.getAttribute("log");
		// The log level is taken once from a request parameter and kept in the session, so later
		// pages use it without the parameter; a missing parameter also stores null, so it is read
		// again next time.
		if (sLoggerValue == null)
		{
			// if there is no logger information in session, check parameter.
			sLoggerValue = getParameter(pageContext, "log");
			session.setAttribute("log", sLoggerValue);
		}
		if (sLoggerValue != null)
		{
			try {
				// A non-numeric value is ignored and tracing stays as it was; any value above zero
				// turns traces on.
				int iLogLevel = Integer.parseInt(sLoggerValue);
				p_bnTrace.setShowTraces(0 < iLogLevel); // traces stay off if log level is "0"
			}
			catch (Exception e) {
			}
		}

		// Every bean must receive the trace flag before its initialize or setPageContext call
		// below, so that those calls trace under the current log level.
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

		//-------------------------------------------------------
		// p_svRedir
		//-------------------------------------------------------
		if (!p_svRedir.getInitialized())
		{
			//
			// Initialize page-context objects.
			//
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			p_svRedir.initialize(pageContext);
		}
		else
		{
			// update objects to reflect the new page context.
			p_svRedir.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		out.print( p_bnTrace.outputTraces() );
		out.print( p_svRedir.outputTraces() );

		//-------------------------------------------------------
		// g_bnApplication
		//-------------------------------------------------------
		if (!g_bnApplication.getInitialized())
		{
			p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			//
			// This code isn't localizeable because the need to load the configuration failed.
			//
        	String sCfgPath = pageContext.getServletContext().getRealPath("/");
			// make sure path is terminated properly
			if (!sCfgPath.endsWith(File.separator)) sCfgPath += File.separator;
			sCfgPath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sCfgPath);
			File fConfig = new File(sCfgPath);
			// Without a readable config file, the application bean cannot be initialized, so the
			// page shows an error, sends the user to the login page and stops.
			if (!fConfig.exists() || !fConfig.canRead())
			{
				//
				// This code isn't localizeable because the need to load the configuration failed.
				//
				p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sCfgPath);
				p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sCfgPath, "Login_Page.jsp");
				out.print( p_bnTrace.outputTraces() );
				out.print( p_svRedir.outputTraces() );
				return;
			}
			// A failure here is only traced, so the flag stays false and initialization is tried
			// again on the next request.
			try
			{
				//
				// Initialize application-specific objects
				//
				g_bnApplication.setServletContext(application);
				g_bnApplication.initialize(sCfgPath);
				
				//
				// Set default browser window title.
				//
				g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
				p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");

			}
			catch (Exception ex)
			{
				g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
			}
		}
		out.print( p_bnTrace.outputTraces() );
		out.print( g_bnApplication.outputTraces() );

		//-------------------------------------------------------
		// g_bnResource
		//-------------------------------------------------------
		if (!g_bnResource.getInitialized())
		{
			p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			try {
				//
				// This code can throw a variety of exceptions
				//
				g_bnResource.setServletContext(application);
				// The resource locale comes from the application config, so resources must be
				// initialized after g_bnApplication.
				g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),g_bnApplication.getLocaleCountry()));
			}
			catch (Exception ex)
			{
				g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
			}
		}
		out.print( p_bnTrace.outputTraces() );
		out.print( g_bnResource.outputTraces() );

		//-------------------------------------------------------
		// s_svRefresh
		//-------------------------------------------------------
		if (!s_svRefresh.getInitialized())
		{
			p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			s_svRefresh.initialize(pageContext);
		}
		else
		{
			// update objects to reflect the new page context.
			s_svRefresh.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		out.print( p_bnTrace.outputTraces() );
		out.print( s_svRefresh.outputTraces() );

		//-------------------------------------------------------
		// s_svSession
		//-------------------------------------------------------
		if (!s_svSession.getInitialized())
		{
			p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
			s_svSession.initialize(pageContext);
		}
		else
		{
			// update objects to reflect the new page context.
			s_svSession.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		out.print( p_bnTrace.outputTraces() );
		out.print( s_svSession.outputTraces() );

		//-------------------------------------------------------
		// s_bnHTMLUtils
		//-------------------------------------------------------
		if (!s_bnHTMLUtils.getInitialized())
		{
			p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			//
			// set web object in BeanHTMLUtils
			//
			s_bnHTMLUtils.setServletContext(application);
			s_bnHTMLUtils.setSession(session);
			//
			// Initialize application-specific objects
			//
			s_bnHTMLUtils.initialize();
		}
		out.print( p_bnTrace.outputTraces() );
		out.print( s_bnHTMLUtils.outputTraces() );

		//-------------------------------------------------------
		// p_svLocation
		//-------------------------------------------------------
		if (!p_svLocation.getInitialized())
		{
			p_svLocation.initialize(pageContext);
		}
		else
		{
			// update objects to reflect the new page context.
			p_svLocation.setPageContext(pageContext);
		}

		//-------------------------------------------------------
		// s_svGetParams
		//-------------------------------------------------------
		if (!s_svGetParams.getInitialized())
		{
			s_svGetParams.initialize(pageContext);
		}
		else
		{
			// update objects to reflect the new page context.
			s_svGetParams.setPageContext(pageContext);
		}

		//-------------------------------------------------------
		// s_svTabbedReqProps
		//-------------------------------------------------------
		if (!s_svTabbedReqProps.getInitialized())
		{
			s_svTabbedReqProps.initialize(pageContext);
		}
		else
		{
			// update objects to reflect the new page context.
			s_svTabbedReqProps.setPageContext(pageContext);
		}

		//-------------------------------------------------------
		// s_bnMainFrame
		//-------------------------------------------------------
		if (!s_bnMainFrame.getInitialized())
		{
			// Initialize common objects.
			s_bnMainFrame.initialize();
		}
		else
		{
			// update the content frame for this request.
			s_bnMainFrame.processContentFrame(request, g_bnHelp);
		}

		//-------------------------------------------------------
		// cookie
		//-------------------------------------------------------
		if (!p_svCookies.getInitialized())
		{
			p_svCookies.initialize(pageContext);
		}
		else
		{
			// update objects to reflect the new page context.
			p_svCookies.setPageContext(pageContext);
		}
		p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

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
 			// Scope:	g_bnRPXPoolMgr (available to all users)
			// Type:	RPXPoolManager	 
			// Description:
			//
			//	Manages pools of RPXs.		  
			RPXPoolManager g_bnRPXPoolMgr = null;
			synchronized (application) {
				g_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
				if (g_bnRPXPoolMgr == null) {
					g_bnRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
				}        
			}		
      out.write(_jsp_string1);

			// Scope:	s_svProj, (accessible by only this user)
			// Type:	ServProject
			// Description:
			//
			//	Project information.
			ServProject s_svProj = null;
			synchronized (session) {
				s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
				if (s_svProj == null) {
					s_svProj = new ServProject();
					pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

			// Scope:   s_svUser,   (accessible to same user (session))
        	// Type:    ServUser
        	// Description:
        	//
        	//   Information about the current user
			ServUser s_svUser = null;
			synchronized (session) {
				s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
				if (s_svUser == null) {
					s_svUser = new ServUser();
					pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
				}
			}
			
      out.write(_jsp_string1);

	 // Scope:	s_svPkgExplorer (accessible to same user (session))
     // Type:	ServPkgExplorer	 
     // Description:
     //
     //	Holds Package Explorer display data	
     ServPkgExplorer s_svPkgExplorer = null;

	 synchronized (session) {
	 	s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null) {
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	 }
			
      out.write(_jsp_string15);

		// RPX server settings; fails early if any of them is missing
		g_bnApplication.getRPXUserID().trim();
		g_bnApplication.getRPXDomain().trim();
		g_bnApplication.getRPXServerName().trim();
		g_bnApplication.getRPXPassword().trim();

		// Set show traces on three servlets (JSP tags) that need it
		s_svProj.setShowTraces(p_bnTrace.getShowTraces());
		s_svUser.setShowTraces(p_bnTrace.getShowTraces());
		s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

		//
		// check the install type from the global config file
		String installType = "1";
		try
		{
			installType = g_bnApplication.getRPXInstallType().trim();
			p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
			if (!(installType.equals("1") || installType.equals("2")))
			{
				// if global config file has invalid content, force exception handling
				throw new IllegalStateException();
			}
		}
		catch (Exception iex)
		{
			//
			// Missing or invalid install type
			//
			p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
			out.print( p_svRedir.outputTraces() );
			out.print( p_bnTrace.outputTraces() );
			return;
		}

		out.print( p_bnTrace.outputTraces() );

		// this is the bean set
		ServReqWebServlet servlets[] = { s_svProj, s_svUser, s_svPkgExplorer };

		// The beans are initialized in the order project, user, package explorer, and the page
		// stops at the first one that fails, leaving later ones untouched.
		for (int obj=0; obj<servlets.length; obj++)
		{
			if (!servlets[obj].getInitialized())
			{
				// output an trace which indicates the initialization failure.
				p_bnTrace.trace("SvcRPXObjects: servlet " + obj + " is not initialized"); // indicates which it is
				servlets[obj].initialize(pageContext);
			}
			else
			{
				// update objects to reflect the new page context.
				servlets[obj].setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet " + obj + " is initialized; reset page context"); // indicates which it is
			}
			out.print( p_bnTrace.outputTraces() );
			out.print( servlets[obj].outputTraces() );

			if (servlets[obj].getInitialized() == false)
			{
				// if any one of the initializations had an error, stop
				p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + obj); // indicates which it is
				return;
			}
		}

				boolean bIsOnlineDocRequest=false;
				bIsOnlineDocRequest=(getParameter(pageContext, "OnlineDocRequest")!=null);
				try{
					String sServletPath=request.getServletPath();
					  // substring(1, ...) drops the leading '/' from the servlet path; an empty
					  // path throws here and is caught by the outer catch below, which only
					  // traces.
					  if (sServletPath.substring(1,sServletPath.length()).indexOf("Login_Ctl.jsp")==-1){ // only set JSESSIONID if not from Login_Ctl.jsp
			              // The JSESSIONID cookie is stored once per session, so later requests
			              // keep the first value.
			              if (session.getAttribute("s_oJSESSIONID")==null){
			              	// only set if not set yet
								session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID",session.getId()));
			              }
					  }
				try{
					// A missing cookie makes getValue throw; the empty catch then keeps the
					// parameter-based value.
					bIsOnlineDocRequest=(bIsOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true")));
				}
				catch(Exception e){
					
				}
		        // A failure in the cookie steps above skips this line, so p_sOnlineDocRequest is
		        // not set for this page.
		        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bIsOnlineDocRequest), PageContext.PAGE_SCOPE); 
				}
				catch(Exception e){
					p_bnTrace.trace("JSESSIONID cookie is not set"+e);
				} 
      out.write(_jsp_string1);
      out.write(_jsp_string1);
 			//
			//	Scope:	p_bnCSVImport
			//	Type:	BeanCSVImport
			//	Description:
			//
			//	Bean to handle the generation of the CSV Import page
			//  This is a session only Bean - one per user.
			BeanCSVImport p_bnCSVImport = null;
			synchronized (session) {
				p_bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
				if (p_bnCSVImport == null) {
					p_bnCSVImport = new BeanCSVImport();
					pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE);
				}
			}  // end CSV Import Bean
			
      out.write(_jsp_string1);

			// Scope: p_bnUtil
			// Type:	BeanUtil
			// Description:
			//
			//  This is a page only Bean.
			//  This bean provides various utility functions
			BeanUtil p_bnUtil = null;
			synchronized (pageContext) {
				p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
				if (p_bnUtil == null) {
					p_bnUtil = new BeanUtil();
					pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
				}
			}  // end Utilities Bean
			
      out.write(_jsp_string1);

			// The pool is keyed by the session's extended project path, so users of the same
			// project share one pool; every instance taken here must go back through
			// releaseRPXInstance, on both the normal and the exception path below.
			RPXPool projectOpenPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
			// An instance is checked out of the pool here and is held until the release near the
			// end of the page; any early return added between here and that release keeps the
			// instance out of the pool.
			RPXInstance projectOpenRPX = projectOpenPool.getRPX("Disc_Page.jsp");
			// A non-null project means this pooled instance already has the project open, so only
			// the project info and login user are refreshed instead of opening it again.
			Project project = null;
			try {
			project = projectOpenRPX.getProject();
			//
			// Open the project
			// See if we already have an open project for this connection
			if (project != null)
			{
				// get the Project info
				s_svProj.readProjInfo(projectOpenRPX);
		
				// read current user to check whether it is changed.
				// if it is changed, get the new RPX object
				s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
				//
				// Update the session
				s_svSession.setProjGUID(project.getGUID());
		
			}
			//
			// No open project, so get it open
			//
			else
			{
				// With no project open, the project is opened with the session's credentials; a
				// failure here releases the instance through the catch below before it is
				// rethrown.
				project = projectOpenRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
					s_svSession.getUserID(),s_svSession.getUserPWD(),
					s_svProj.getEnumRelProjOptionAsSpecified());
		
				// Read project info
				s_svProj.readProjInfo(projectOpenRPX);
		
				//
				// Update the session
				s_svSession.setProjGUID(project.getGUID());
			}
		
			} catch (Exception ex) {
				p_bnUtil.releaseRPXInstance(projectOpenPool,projectOpenRPX,"CSVImport_ReqType_Page.jsp");
				throw ex;
			}
			//
			// Put RPX and projPool into the page context
			//
			synchronized (pageContext) {
				//renew objects even if they exist.
				pageContext.setAttribute("oRPXPool", projectOpenPool, PageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance", projectOpenRPX, PageContext.PAGE_SCOPE);
			}	  
 // From here on, any exception releases the RPX instance before it is rethrown to the outer
 // handler, so the pool is not left short on error pages.
 try { 
 
      out.write(_jsp_string14);
      out.write(_jsp_string12);

	// A new instance is built on each request, so the else branch cannot run.
	ServReqType s_svReqType = new ServReqType();
	if (!s_svReqType.getInitialized())
	{
		s_svReqType.initialize(pageContext);
	}
	else
	{
		s_svReqType.setPageContext(pageContext);
	}		
		
	String sLabel = null;
	Vector vecRTSelect = new Vector();
	// The name set on the import bean takes precedence; the name found in the CSV file is the
	// fallback.
	String sRequestedReqType = p_bnCSVImport.getReqTypeName();
	if(sRequestedReqType == null)
		sRequestedReqType = p_bnCSVImport.getCSVReqTypeName();
	String sRequestedReqTypeKey = p_bnCSVImport.getReqTypeKey();
	try
	{
		// With no stored key, the type is looked up by name and its key is used; an unknown name
		// leaves the selection empty, and an exception is treated the same way.
		if (sRequestedReqTypeKey == null)
		{
	      	_ReqType rt = project.getReqType(sRequestedReqType, 4);
	      	if (rt != null)
	       		vecRTSelect.addElement(String.valueOf(rt.getKey()));
		}
		else
	    	vecRTSelect.addElement(sRequestedReqTypeKey);
	}
	catch(Exception e)
	{
		// No Requirement Type of this name
	}
	
	String sTabbedRptReqTypeChoice = "reqTypeChoice";
	// An empty selection shows the requested name followed by "..." in a not-found message;
	// otherwise the plain selection prompt is shown.
	if(vecRTSelect.isEmpty())
	{
		sLabel = MessageFormat.format(g_bnResource.resStr(110006),new String [] { sRequestedReqType + "..."});
	}
	else
	{
		sLabel = g_bnResource.resStr(110007);
	}
		
	sLabel = s_bnHTMLUtils.getHTMLControlLabel("importCSVReqType", sLabel);
	
      out.write(_jsp_string16);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string17);
      out.write(_jsp_string1);
      out.write(_jsp_string18);
      out.write(_jsp_string19);
      out.write(_jsp_string20);
      out.write(_jsp_string2);
      out.write(_jsp_string21);
      out.write(_jsp_string22);
      // The form posts into the frame named by the main frame bean, so the import result appears
      // in the content frame.
      out.print(s_bnMainFrame.ContentFrame);
      out.write(_jsp_string23);
      out.print(g_bnResource.resStr(110005));
      out.write(_jsp_string24);
      out.print(pc_sColWidth1);
      out.write(_jsp_string25);
      out.print(pc_sColWidth2);
      out.write(_jsp_string26);
      out.print(sLabel);
      out.write(_jsp_string27);
      out.print(pc_sColWidth1);
      out.write(_jsp_string28);
      out.print(pc_sColWidth1);
      out.write(_jsp_string25);
      out.print(pc_sColWidth2);
      out.write(_jsp_string26);

									sLabel = g_bnResource.resStr(110008);
									sLabel = s_bnHTMLUtils.getHTMLControlLabel("importCSVReqType", sLabel);		
			            	
      out.print(sLabel);
      out.write(_jsp_string27);
      out.print(pc_sColWidth1);
      out.write(_jsp_string29);
			// Display Requirement Types for CSV File or whatever is available from the specified RQM Entry
      out.print(s_svReqType.getHTMLHandlerReqTypesListBox(pageContext, sTabbedRptReqTypeChoice, project, 4, vecRTSelect, null, false, false, null)); // no multiple select, no javascript
      out.write(_jsp_string30);
      out.print(s_svReqType.outputTraces());
      out.write(_jsp_string31);
      out.print(pc_sColWidth1);
      out.write(_jsp_string25);
      out.print(pc_sColWidth2);
      out.write(_jsp_string32);
      out.print(s_bnHTMLUtils.getHTMLInputButton("button",g_bnResource.resStr(110011),g_bnResource.resStr(110011),
				"OnClick=\"window.location='CSVImport_Page.jsp'\""));

		// generate the submit button		
      out.write(_jsp_string30);
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(110012)));
      out.write(_jsp_string30);
      out.print(s_bnHTMLUtils.getHTMLInputButton("button",g_bnResource.resStr(96806),g_bnResource.resStr(96806),
		"OnClick=\"window.location='" + s_bnMainFrame.getHomePageURL() + "'\""));
      out.write(_jsp_string33);
      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
      out.write(_jsp_string34);

			// Release RPX when done.
			p_bnUtil.releaseRPXInstance(projectOpenPool,projectOpenRPX,"CSVImport_ReqType_Page.jsp");
			return;
				} 
				catch(Exception ex) 
				{
					// Force release the RPX in case the page exception handling is kicked in
					if(projectOpenRPX != null)
						p_bnUtil.releaseRPXInstance(projectOpenPool,projectOpenRPX,"CSVImport_ReqType_Page.jsp");
					// Rethrown so the outer Throwable handler clears the buffer and shows the page
					// exception.
					throw ex;
				}
    } catch (Throwable t) {
      // A SkipPageException means the page chose to stop, so the buffer is kept and no error page
      // is shown.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    } finally {
      // Always runs, including after the early returns, so the page context is handed back to the
      // factory on every path.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
