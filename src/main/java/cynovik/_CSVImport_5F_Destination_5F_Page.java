package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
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

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * This page displays user a choice of destinations from import to.
 */


public final class _CSVImport_5F_Destination_5F_Page extends HttpJspBase
    implements JspClassInformation  {

  private static String[] dependants = new String[8];
  private static String classVersion = new String("6.0.2.0");
  private static boolean debugClassFile = false;

  static {
	  dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
	  dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
	  dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
	  dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
	  dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
	  dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	  dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
	  dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015"; 
  }

  public String[] getDependants() {
	return dependants;
  }

  public String getVersionInformation() {
	return classVersion;
  }
  
  public boolean isDebugClassFile() {
	return debugClassFile;
  }

  
  /**
   * Determine if page is displayed in a popup
   * @param   HttpServletRequest request - request
   * @return  boolean
   */
  private static boolean isPopup(HttpServletRequest request) {
    // The URI is matched by substring, so any path that contains one of these names anywhere
    // counts as a popup.
    int iIdx;
    String sDocName;

    sDocName = request.getRequestURI();
    iIdx = sDocName.indexOf ("Browser");
    if (iIdx != -1) {
      return (true);
    }
    iIdx = sDocName.indexOf ("Popup");
    if (iIdx != -1) {
      return (true);
    }
    iIdx = sDocName.indexOf ("ReqCreateFromAM_Ctl");
    if (iIdx != -1) {
      return (true);
    }
    iIdx = sDocName.indexOf ("ReqTabbedProp_Ctl");
    if (iIdx != -1) {
      return (true);
    }
    iIdx = sDocName.indexOf ("CQIntHandler_Ctl");
    if (iIdx != -1) {
      return (true);
    }
    else {
      return (false);
    }
  }

  /**
   * Determine if page is a menu or frame
   * @param   HttpServletRequest request - request
   * @return  boolean
   */
  private static boolean isMenu(HttpServletRequest request) {
    String sDocName;
    int iIdx;

    sDocName = request.getRequestURI();
    iIdx = sDocName.indexOf ("_Menu.jsp");
    if (iIdx != -1) {
      return (true);
    }
    else {
      return (false);
    }
  }

  /**
   * Determine if page is a control program
   * @param   HttpServletRequest request - request
   * @return  boolean
   */
  private static boolean isCtl(HttpServletRequest request) {
    String sDocName;
    int iIdx;

    sDocName = request.getRequestURI();
    iIdx = sDocName.indexOf ("_Ctl.jsp");
    if (iIdx != -1) {
      return (true);
    }
    else {
      return (false);
    }
  }

  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String sDocName;
    int iIdx;

    sDocName = request.getRequestURI();
    iIdx = sDocName.indexOf("PackageExplorer_Page.jsp");
    if (iIdx != -1)
      return (true);
    else
      return (false);
  }

  /**
   * URIs containing "MainFrame.jsp", and queries containing "Export" anywhere, count as pages that
   * must not be shown directly before login.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    String sDocName;
    String sQuery;
    int iIdx;

    sDocName = request.getRequestURI();
    iIdx = sDocName.indexOf("MainFrame.jsp");
    if (iIdx != -1)
      return (true);

    sQuery = request.getQueryString();
    if (sQuery != null) {
      iIdx = sQuery.indexOf("Export");
      if (iIdx != -1)
        return (true);
    }
    return (false);
  }
  
  /**
   * A request with no cookies makes cooks null; the resulting exception is caught and treated as
   * false, as is any other failure. Only the cookie's name is checked, not its value.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    try {
      Cookie[] cooks = request.getCookies();
      for (int iCookC = 0; iCookC < cooks.length; iCookC++) {
        Cookie qc = cooks[iCookC];
        if (cooks[iCookC].getName().equals("OnlineDocRequest")) {
          return (true);
        }
      }
      return (false);
    }
    catch (Exception e) {
      return (false);
    }  
  }
  
  
  
 /* Reads a request parameter through the session's ServGetParams. */
  private static String getParameter(PageContext pageContext, String sName) {
    ServGetParams svc;

	svc = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return (svc.getParameter(pageContext, sName));
  }

  private static String[] getParameterValues(PageContext pageContext, String sName) {
    ServGetParams svc;

	svc = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    return (svc.getParameterValues(pageContext, sName));
  }


  /**
   * Shared character arrays let the template text be written without building new strings on each
   * request.
   */
  private static final char[] newline = "\r\n".toCharArray();	/* Define new line chars. */
  private static final char[] space = " ".toCharArray();	  	/* Define space chars. */

/*********************************************************

  loginRedirectHead

  Constants to redirect to the login page, closing the
  popup window when there is an opener.

***********************************************************/

  private static final char[] loginRedirectHeadStart = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  private static final char[] loginRedirectScript = (
    "<!--\r\n"
    +"\t\t\tfunction ShowLoginPage() {\r\n"
    +"\t\t\t\tif (self.opener) {\r\n"
    +"\t\t\t\t\r\n"
    +"\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n"
    +"\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n"
    +"\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n"
    +"\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n"
    +"\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n"
    +"\t\t\t\t\t\r\n"
    +"\t\t\t\t}\r\n"
    +"\t\t\t\telse\r\n"
    +"\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n"
    +"\t\t\t}\r\n"
    +"\r\n\t\t// -->"
  ).toCharArray();

  private static final char[] loginRedirectEnd = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

/*********************************************************

  popupLoginHead

  Constants to redirect the top window to the login page,
  passing the current query string along.

***********************************************************/

  private static final char[] popupLoginHeadStart = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] popupLoginFunctionStart = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();

    // within if-block:
  private static final char[] popupLoginRedirectQueryStart = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] popupLoginRedirectQueryEnd = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    // out.print here
    // within else-block:
  private static final char[] popupLoginRedirectPlain = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    // end else-block
  private static final char[] popupLoginEnd = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

/* END popupLoginHead */


  private static final char[] blankLines2 = "\r\n\r\n".toCharArray();
  private static final char[] whitespaceLine = "\r\n\t\t\r\n".toCharArray();
  private static final char[] spaceNewline = " \r\n".toCharArray();
  private static final char[] blankLines3 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] doctypeHeader = "\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();


/**************************************************************
  htmlHead is the set of tags and Styles Sheet link that
  is suggested is included on every page in RequisitePro web
  access.
***************************************************************/

  private static final char[] htmlHeadStart = "\r\n<HTML>\r\n<HEAD>\r\n    ".toCharArray();
  private static final char[] metaComment = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char[] metaTag = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char[] indent = "\r\n    ".toCharArray();
  private static final char[] styleSheetLink = (
    "\r\n"
    +"<LINK \r\n"
    +"    REL=\"StyleSheet\" \r\n"
    +"    TYPE=\"text/css\" \r\n"
    +"    HREF=\"Style_Main.css\">\r\n"
  ).toCharArray();

/* END htmlHead */


  private static final char[] formStart;
    static {
        // The form's target attribute value is printed separately, so formStart ends right after
        // the opening quote and tableStart begins by closing it.
        String formAttrs = "method=\"post\" action=\"CSVImport_Destination_Ctl.jsp\" target=\"";
        char[] cFormStart = (
                "\r\n</HEAD>\r\n<BODY>\r\n"
                +"<form name=\"CSV\" id=\"CSV\" " + formAttrs
        ).toCharArray();
        formStart = cFormStart;
    }
  private static final char[] tableStart = (
    "\">\r\n"
    +"\t\t\t\t<table width=\"95%\" border=\"0\">\r\n"
    +"\t\t\t\t\t<tr>\r\n"
    +"\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
  ).toCharArray();

  private static final char[] headingRowEnd = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final String pc_sColWidth1 = "5%";
  private static final char[] spacerCellEnd = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final String pc_sColWidth2 = "90%";
  private static final char[] labelRowStart = "\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t\t\t\t<td >\r\n\t\t\t\t\t\t\t<table border=\"0\">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td colspan=\"2\" width=\"".toCharArray();
  private static final char[] labelCellStart = "\" align=\"left\" valign=\"top\" colspan=\"2\"><font class=\"Label\">".toCharArray();
  private static final char[] labelCellEnd = "</font></td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char[] contentCellStart = "\" align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] contentCellEnd = (
    "\r\n"
    +"\t\t\t\t\t\t\t\t\t</td>\r\n"
    +"\t\t\t\t\t\t\t\t</tr>\r\n"
    +"\t\t\t\t\t\t\t</table>\r\n"
    +"\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\r\n"
    +"\t\t\t\t\t</tr>\r\n"
    +"\t\t\t\t\t<tr>\r\n"
    +"\t\t\t\t\t\t<td width=\""
  ).toCharArray();

  private static final char[] spacerCellMiddle = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
 
  private static final char[] inputCellStart = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] inputSeparator = "\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] formEnd = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n".toCharArray();
  private static final char[] pageEnd = "\r\n</body>\r\n</html>\r\n".toCharArray();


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

      out.write(newline); /* end of _WEBTEXT '\r\n' */
      
	// Setting the UTF-8 content type and request encoding here matches the charset declared in the
	// meta tag written later.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");				
	String useragent = request.getHeader("USER-AGENT");
    // Both branches set identical no-cache headers, so the user-agent test does not change the
    // response.
    if (useragent != null && useragent.indexOf("MSIE") != -1) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);	
    }
    else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);	
    }
	
	
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */

    Boolean bLogin;

    // Only a Boolean TRUE stored under "s_bLogin" renders the page. Every other case falls through
    // to the redirect branches below, which are checked in this order: online-doc request, pages
    // that must not be reloaded directly, control pages, and the final login redirect.
    bLogin = (Boolean) session.getAttribute ("s_bLogin");
    if ((bLogin != null) && (bLogin == true)) {
      out.write(blankLines2); /* end of _WEBTEXT '\r\n\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(blankLines2); /* end of _WEBTEXT '\r\n\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanApplication g_bnApplication = null;
    // Application-scoped beans are created under a lock on the servlet context, so concurrent
    // first requests end up sharing a single instance.
    synchronized (application) {
        g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null){
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanResource g_bnResource = null;
    synchronized (application) {
        g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null){
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanTrace p_bnTrace = null;
    synchronized (pageContext) {
        p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null){
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanHTMLUtils s_bnHTMLUtils = null;
    // Session-scoped beans are locked on the session, so two requests in the same session cannot
    // create two copies.
    synchronized (session) {
        s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null){
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServRedir p_svRedir = null;
    synchronized (pageContext) {
        p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null){
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServRefresh s_svRefresh = null;
    synchronized (session) {
        s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null){
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServSession s_svSession = null;
    synchronized (session) {
        s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null){
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServGetParams s_svGetParams = null;
    synchronized (session) {
        s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null){
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServTabbedReqProps s_svTabbedReqProps = null;
    synchronized (pageContext) {
        s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null){
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServLocation p_svLocation = null;
    synchronized (pageContext) {
        p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null){
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanMainFrame s_bnMainFrame = null;
    synchronized (session) {
        s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null){
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServCookies p_svCookies = null;
    synchronized (session) {
        p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (p_svCookies == null){
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
        }
      }

      out.write(blankLines2); /* end of _WEBTEXT '\r\n\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(whitespaceLine); /* end of _WEBTEXT '\r\n\t\t\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(spaceNewline); /* end of _WEBTEXT ' \r\n' */
      out.write(blankLines2); /* end of _WEBTEXT '\r\n\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(blankLines2); /* end of _WEBTEXT '\r\n\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanHelp g_bnHelp = null;
    synchronized (application) {
        g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null){
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

    // Help can be initialized only after the resource bean is; if initialization fails here, it is
    // tried again on every request until it succeeds.
    if (!g_bnHelp.getInitialized()) {
      g_bnHelp.initialize(g_bnResource);
    }
    if (!g_bnHelp.getInitialized()) {
      p_bnTrace.trace ("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }
    g_bnHelp.setServletContext (application);
    g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(blankLines2); /* end of _WEBTEXT '\r\n\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      
    // Set the servlet context in all the application beans for access to session and other data
    // which can be retrieved in most cases as you would with access to an HttpServletRequest
    // object.
    s_bnHTMLUtils.setServletContext (application);
    s_bnHTMLUtils.setSession (session);
     
    p_bnTrace.setServletContext (application);
    p_bnTrace.setSession (session);
    s_bnMainFrame.setServletContext (application);
    s_bnMainFrame.setSession (session); 

    boolean bTrace;
    String sTrace = null;

    // The "log" value is cached in the session the first time it is seen, so a log parameter on a
    // later request has no effect. A null value is stored as well, and the parameter is then read
    // again on the next request.
    sTrace = (String) session.getAttribute("log");
    if (sTrace == null) {
      sTrace = getParameter (pageContext, "log");
      session.setAttribute("log", sTrace);
    }
    if (sTrace != null) {
      try {
        // Tracing is switched on only by a positive integer; "0" or a negative number switches it
        // off, and non-numeric text is ignored.
        p_bnTrace.setShowTraces (0 < Integer.parseInt (sTrace));
      }
      catch (Exception e) {
        // a malformed log value leaves the trace setting unchanged
      }
    }

    // The trace flag decided above is copied to every helper so that they all share one trace
    // setting for this request.
    bTrace = p_bnTrace.getShowTraces ();
    g_bnApplication.setShowTraces (bTrace);
    g_bnResource.setShowTraces (bTrace);
    p_svLocation.setShowTraces (bTrace);
    p_svRedir.setShowTraces (bTrace);
    s_bnHTMLUtils.setShowTraces (bTrace);
    s_svRefresh.setShowTraces (bTrace);
    s_svSession.setShowTraces (bTrace);
    s_svGetParams.setShowTraces (bTrace);
    s_svTabbedReqProps.setShowTraces (bTrace);
    s_bnMainFrame.setShowTraces (bTrace);

    if (!p_svRedir.getInitialized ()) {
      p_bnTrace.trace ("SvcCommonObjects: p_svRedir is not initialized");
      p_svRedir.initialize (pageContext);
    }
    else {
      p_svRedir.setPageContext (pageContext);
      p_bnTrace.trace ("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    out.print (p_bnTrace.outputTraces ());
    out.print (p_svRedir.outputTraces ());

    if (!g_bnApplication.getInitialized ())
    {
      p_bnTrace.trace ("SvcCommonObjects: g_bnApplication is not initialized!");
      // Get application property file
      String context = (pageContext.getServletContext()).getRealPath("/");
      if (!context.endsWith(File.separator)) context+= File.separator;
      String fileName = context +
                        "WEB-INF" + File.separator +
                        "classes" +  File.separator +
                        "config.txt";
      p_bnTrace.trace ("SvcCommonObjects: config.txt is located at: " + fileName);
      File configFile = new File (fileName);
      // Despite its name, ok is true when the configuration file is missing or unreadable, and
      // that is the case that shows the error and stops the page.
      boolean ok = ((!configFile.exists() || !configFile.canRead()));
      if (ok)
      {
        p_svRedir.trace ("SvcCommonObjects: config.txt does not exist or can't be read: " + fileName);
        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + fileName,
          "Login_Page.jsp");
        out.print (p_bnTrace.outputTraces ());
        out.print (p_svRedir.outputTraces ());
        // Stopping here leaves g_bnApplication uninitialized, so the next request goes through
        // this check again.
        return;
      }
      try {
        g_bnApplication.setServletContext (application);
        g_bnApplication.initialize (fileName);
        String sBrowserCaption = "RequisiteWeb";
        g_bnApplication.setBrowserBaseCaption (sBrowserCaption);

        p_bnTrace.trace ("SvcCommonObjects: initialized g_bnApplication");
      }
      catch (Exception e) {
        g_bnApplication.trace ("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
      }
    }
    out.print (p_bnTrace.outputTraces ());
    out.print (g_bnApplication.outputTraces ());

    if (!g_bnResource.getInitialized ())
    {
      p_bnTrace.trace ("SvcCommonObjects: g_bnResource is not initialized");
      String sLanguage = "";
      try {
        g_bnResource.setServletContext (application);
          // The resource bundle locale comes from the application configuration, so a failure to
          // initialize g_bnApplication above also affects which strings are loaded.
          sLanguage = g_bnApplication.getLocaleLanguage();
          String sCountry = "";
          sCountry = g_bnApplication.getLocaleCountry ();
          g_bnResource.initialize(new Locale(sLanguage, sCountry));
      }
      catch (Exception e) {
        g_bnResource.trace ("SvcCommonObjects: failed to initialize g_bnResource: " + e);
      }
    }
    out.print (p_bnTrace.outputTraces ());
    out.print (g_bnResource.outputTraces ());

    if (!s_svRefresh.getInitialized ())
    {
      p_bnTrace.trace ("SvcCommonObjects: s_svRefresh is not initialized");
      s_svRefresh.initialize (pageContext);
    }
    else {
      s_svRefresh.setPageContext (pageContext);
      p_bnTrace.trace ("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print (p_bnTrace.outputTraces ());
    out.print (s_svRefresh.outputTraces ());


    if (!s_svSession.getInitialized ())
    {
      p_bnTrace.trace ("SvcCommonObjects: s_svSession is not initialized");
      s_svSession.initialize (pageContext);
    }
    else {
      s_svSession.setPageContext (pageContext);
      p_bnTrace.trace ("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print (p_bnTrace.outputTraces ());
    out.print (s_svSession.outputTraces ());



    // Check if bean has been created within the session.
    // if not, create a new blank bean and associate it with the session
    if (!s_bnHTMLUtils.getInitialized ())
    {
      p_bnTrace.trace ("SvcCommonObjects: s_bnHTMLUtils is not initialized");
      s_bnHTMLUtils.setServletContext (application);
      s_bnHTMLUtils.setSession (session);
      s_bnHTMLUtils.initialize();
    }
    out.print (p_bnTrace.outputTraces ());

    out.print (s_bnHTMLUtils.outputTraces ());

     if (!p_svLocation.getInitialized ())
    {
      p_svLocation.initialize (pageContext);
    }
    else {
      p_svLocation.setPageContext (pageContext);
    }

    // The parameter service is initialized when it has not been yet; otherwise it just receives
    // the new page context.
    if (!s_svGetParams.getInitialized ())
    {
      // The page-level getParameter helper depends on s_svGetParams being in session scope, so
      // every parameter read in this request goes through this object.
      s_svGetParams.initialize (pageContext);
    }
    else {
      s_svGetParams.setPageContext (pageContext);
    }

    if (!s_svTabbedReqProps.getInitialized ())
    {
      s_svTabbedReqProps.initialize(pageContext);
    }
    else {
      s_svTabbedReqProps.setPageContext (pageContext);
    }

    // On the first request the main frame is only initialized; content-frame handling from the
    // request happens on later requests only.
    if (!s_bnMainFrame.getInitialized ())
    {
      s_bnMainFrame.initialize();
    }
    else {
       s_bnMainFrame.processContentFrame(request, g_bnHelp);
    }
  
    if (!p_svCookies.getInitialized ())
    {
      p_svCookies.initialize(pageContext);
    }
    else {
      p_svCookies.setPageContext (pageContext);
    }

    p_svCookies.setShowTraces (p_bnTrace.getShowTraces ());
    out.print (p_bnTrace.outputTraces ());
    out.print (p_svLocation.outputTraces ());

      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(blankLines2); /* end of _WEBTEXT '\r\n\r\n' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */

RPXPoolManager s_bnRPXPoolMgr = null;
    synchronized (application) {
        s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null){
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServProject s_svProj = null;
    synchronized (session) {
        s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null){
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServUser s_svUser = null;
    synchronized (session) {
        s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null){
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

ServPkgExplorer s_svPkgExplorer = null;
    synchronized (session) {
        s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null){
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }

      out.write(blankLines3); /* end of _WEBTEXT '\r\n\r\n\r\n' */

    // Each of these getters must return a non-null value; trim on null would throw and send the
    // request to the error page through the outer handler.
    String sRPXUser = g_bnApplication.getRPXUserID().trim();
    String sRPXDomain = g_bnApplication.getRPXDomain().trim();
    String sRPXServer = g_bnApplication.getRPXServerName().trim();
    String sRPXPWD = g_bnApplication.getRPXPassword().trim();

    int i;

    // set flags for other RPX objects
    s_svProj.setShowTraces (p_bnTrace.getShowTraces ());
    s_svUser.setShowTraces (p_bnTrace.getShowTraces ());
    s_svPkgExplorer.setShowTraces (p_bnTrace.getShowTraces ());

    // only install types "1" and "2" are accepted
    String sInstallType = "1";
    // Any install type other than "1" or "2", or any failure while reading it, shows an error
    // built from two resource strings and ends the request without rendering the form.
    try {
      sInstallType = g_bnApplication.getRPXInstallType().trim ();
      p_bnTrace.trace ("SvcRPXObjects: install type: " + sInstallType);
      if (!sInstallType.equals("1") && !sInstallType.equals("2"))
        throw new IllegalStateException ();
    }
    catch (Exception e) {
      StringBuilder sb = new StringBuilder ();
      sb.append (g_bnResource.resStr(85500));
      sb.append (g_bnResource.resStr(85303));
      p_svRedir.showError (sb.toString (), "");
      out.print (p_svRedir.outputTraces ());
      out.print (p_bnTrace.outputTraces ());
      return;
    }

    out.print (p_bnTrace.outputTraces ());

    ServReqWebServlet[] reqWebServlets = new ServReqWebServlet[3];
    reqWebServlets[0] = s_svProj;
    reqWebServlets[1] = s_svUser;
    reqWebServlets[2] = s_svPkgExplorer;

    // The three RPX services are set up in the fixed order project, user, package explorer.
    // Processing stops at the first one that is still uninitialized afterwards, so later services
    // are never touched in that case.
    for (i = 0; i < reqWebServlets.length; i++)
    {
      ServReqWebServlet servlet = reqWebServlets[i];
      if (!servlet.getInitialized ())
      {
        p_bnTrace.trace ("SvcRPXObjects: servlet " + i + " is not initialized");
        servlet.initialize (pageContext);
      }
      else {
        servlet.setPageContext (pageContext);
        p_bnTrace.trace ("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
      }
      out.print (p_bnTrace.outputTraces ());
      out.print (servlet.outputTraces ());

      if (!servlet.getInitialized ())
      {
        // If an error occurred during initialization the redirect to required page has
        // already been sent to the response.
        p_bnTrace.trace ("SvcRPXObjects: halting; initialization failed for servlet " + i);
        // Only the early return happens here; whatever error or redirect output exists comes from
        // the failed service itself.
        return;
      }
    }

    // Determine if generating online documentation for DocExpress
    boolean bOnlineDocRequest = false; 
    bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);

    try {
      String p = request.getServletPath();
      // The leading slash is dropped before the search, so a servlet path such as "/Login_Ctl.jsp"
      // gives 0 rather than -1 and is skipped. This path is stored as the session cookie only once
      // per session.
      int q = p.substring(1, p.length()).indexOf("Login_Ctl.jsp");
      if ((q == -1) && (session.getAttribute("s_oJSESSIONID") == null) ) {
        session.setAttribute("s_oJSESSIONID",p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
      }
      // the OnlineDocRequest cookie may be absent
      try {
        // A missing cookie makes getReqWebCookie or getValue fail, and the empty catch then leaves
        // the flag as it came from the request parameter.
        bOnlineDocRequest = bOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
      } catch(Exception e) { }
      // The flag is stored in page scope as a Boolean, but only when the JSESSIONID step above did
      // not throw; otherwise the attribute is never set.
      pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
    } catch(Exception e) {
     p_bnTrace.trace ("JSESSIONID cookie is not set" + e);
    }


      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanCSVImport s_bnCSVImport = null;
    
    synchronized (session) {
        // Although the local variable uses the s_ prefix, the bean is stored in session scope
        // under the key "p_bnCSVImport", so it persists for the session and is shared with any
        // page that uses that key.
        s_bnCSVImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
        if (s_bnCSVImport == null){
            s_bnCSVImport = new BeanCSVImport();
            pageContext.setAttribute("p_bnCSVImport", s_bnCSVImport, PageContext.SESSION_SCOPE);
        }// end of if
    } 

      out.write(newline); /* end of _WEBTEXT '\r\n' */

BeanUtil p_bnUtil = null;
    synchronized (pageContext) {
        p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null){
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        }
      }

      out.write(newline); /* end of _WEBTEXT '\r\n' */

      RPXPool oRPXPool = null;
      RPXInstance oRPXInstance = null;
    try {
        // use SvcRPXObjects to obtain an RPX instance
            oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
            oRPXInstance = oRPXPool.getRPX("CSVImport_Destination_Page.jsp");
            Project oProj = oRPXInstance.getProject();
            // A pooled instance that already holds an open project is reused and only has its
            // login user checked; otherwise a project is opened with the session's file path and
            // credentials. Either way the project GUID is stored in the session.
            if (oProj != null) {
                s_svProj.readProjInfo(oRPXInstance);
                s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
                s_svSession.setProjGUID(oProj.getGUID());
            } else {
                // new project for the session
                Project oRPXProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(),s_svUser.userHostID(pageContext),
                                                s_svSession.getUserID(), s_svSession.getUserPWD(),
                                                s_svProj.getEnumRelProjOptionAsSpecified());
                s_svProj.readProjInfo(oRPXInstance);
                s_svSession.setProjGUID(oRPXProject.getGUID());
            }
                // The pool and instance are published in page scope so that code running later in
                // this request can find them by name.
                synchronized (pageContext) {
                    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
                    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
                }
      out.write(spaceNewline); /* end of _WEBTEXT ' \r\n' */
      out.write(doctypeHeader); /* end of _WEBTEXT '\r\n\r\n<!DOCTYPE HTML PUBLIC "-//W3C//DTD HTML 4.01 Transitional//EN">\r\n' */
      out.write(htmlHeadStart); /* end of _WEBTEXT '\r\n<HTML>\r\n<HEAD>\r\n    ' */
      out.write(newline); /* end of _WEBTEXT '\r\n' */
      out.write(metaComment); /* end of _WEBTEXT '<!-- Meta header which sets the character encoding for browser -->' */
      out.write(metaTag); /* end of _WEBTEXT '\r\n<meta http-equiv="Content-Type" content="text/html;charset=UTF-8">' */
      out.write(indent); /* end of _WEBTEXT '\r\n    ' */
      out.write(space); /* end of _WEBTEXT ' ' */
      out.write(styleSheetLink); /* end of _WEBTEXT '\r\n<LINK \r\n    REL="StyleSheet" \r\n    TYPE="text/css" \r\n    HREF="Style_Main.css">\r\n' */
      out.write(formStart); /* end of _WEBTEXT '\r\n</HEAD>\r\n<BODY>\r\n<form name="CSV" id="CSV" method="post" action="CSVImport_Destination_Ctl.jsp" target="' */
      out.print("ContentFrame"); 
      out.write(tableStart); /* end of _WEBTEXT '">\r\n\t\t\t\t<table width="95%" border="0">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align="left" valign="top" colspan="3"><font class="SectionHeading">' */
      out.print(g_bnResource.resStr(110400)); 
      out.write(headingRowEnd); /* end of _WEBTEXT '</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width="' */
      out.print(pc_sColWidth1); 
      out.write(spacerCellEnd); /* end of _WEBTEXT '" align="left" valign="top">&nbsp;</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width="' */
      out.print(pc_sColWidth1); 
      out.write(labelRowStart); /* end of _WEBTEXT '" align="left" valign="top" colspan="1">&nbsp;</td>\r\n\t\t\t\t\t\t<td >\r\n\t\t\t\t\t\t\t<table border="0">\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td colspan="2" width="' */
      out.print(pc_sColWidth2); 
      out.write(labelCellStart); /* end of _WEBTEXT '" align="left" valign="top" colspan="2"><font class="Label">' */
      out.print(s_bnHTMLUtils.getHTMLControlLabel("destinationChoiceLabel",
                      g_bnResource.resStr(110401)));
      out.write(labelCellEnd); /* end of _WEBTEXT '</font></td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t<td width="' */
      out.print(pc_sColWidth2); 
      out.write(contentCellStart); /* end of _WEBTEXT '" align="left" valign="top" colspan="2">\r\n\t\t\t\t\t\t\t\t\t\t' */
      // The group offers the single choice "destinationCurrentDatabase", passed with true and "1",
      // under the field name the form posts to CSVImport_Destination_Ctl.jsp.
      out.print(s_bnHTMLUtils.getHTMLInputRadioGroup2
                ("destinationChoice",
                 "destinationCurrentDatabase",
                 g_bnResource.resStr(110402),
                 true,
                 "1"));  
      out.write(contentCellEnd); /* end of _WEBTEXT '\r\n\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width="' */
      out.print(pc_sColWidth1); 
      out.write(spacerCellMiddle); /* end of _WEBTEXT '" align="left" valign="top">&nbsp;</td>\r\n\t\t\t\t\t\t<td width="' */
      out.print(pc_sColWidth2); 
      out.write(inputCellStart); /* end of _WEBTEXT '" align="left" valign="top">\r\n\t\t\t\t\t\t\t' */
      // The back button returns to the preview step by client-side navigation, so it does not
      // submit the form.
      out.print (s_bnHTMLUtils.getHTMLInputButton
                ("button",
                 g_bnResource.resStr (110011),
                 g_bnResource.resStr (110011),
                 "OnClick=\"window.location='CSVImport_Preview_Page.jsp'\""));
        
      out.write(inputSeparator); /* end of _WEBTEXT '\r\n\t\t\t\t\t\t\t' */
      out.print (s_bnHTMLUtils.getHTMLButtonSubmit
                (g_bnResource.resStr (110012)));
        
      out.write(inputSeparator); /* end of _WEBTEXT '\r\n\t\t\t\t\t\t\t' */
      // The home-page URL is inserted as-is into a single-quoted JavaScript string inside an HTML
      // attribute, so its characters become part of the markup.
      out.print(s_bnHTMLUtils.getHTMLInputButton
                ("button",
                 g_bnResource.resStr(96806),  
                 g_bnResource.resStr(96806),  
                 "OnClick=\"window.location='"+(s_bnMainFrame).getHomePageURL()+"'\""));
      out.write(formEnd); /* end of _WEBTEXT '\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n</form>\r\n' */

// standard page footer

      JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

      out.write(pageEnd); /* end of _WEBTEXT '\r\n</body>\r\n</html>\r\n' */
      // The instance is handed back only after the whole page, including the footer include, has
      // been written; an exception before this point is caught below and releases it there
      // instead, so each path returns it exactly once.
      p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Destination_Page.jsp");

      return;
    } catch(Exception e) {
        // A failure before the RPX instance was obtained leaves it null, and there is then nothing
        // to hand back to the pool; the exception is rethrown so the outer handler still produces
        // the error page.
        if(oRPXInstance != null)
           p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "CSVImport_Destination_Page.jsp");
        throw e;
    }
    }
    else if (isOnlineDocRequest(request)) {

      out.write(space); /* end of _WEBTEXT ' ' */

    // Online documentation requests from a user who is not logged in are forwarded to bind to an
    // existing session instead of being sent to login.
    pageContext.forward("DocEditOnline_BindToActiveSession.jsp");

      return;
    }

    else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) {

      out.write(loginRedirectHeadStart); /* end of _WEBTEXT '\r\n<html>\r\n\t<head>\r\n\t\t<script language="JavaScript">\r\n\t\t' */
      out.write(loginRedirectScript); /* end of _WEBTEXT '<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href=\'Login_Page.jsp\'\r\n\t\t\t\t\t// 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse\'s internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout("window.close();",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href=\'Login_Page.jsp\'\r\n\t\t\t}\r\n\r\n\t\t// -->' */
      out.write(loginRedirectEnd); /* end of _WEBTEXT '\r\n\t\t</script>\r\n\t<body onLoad="ShowLoginPage()">\r\n\t</body>\r\n</html>\r\n' */
      return;
    }

    else if (isCtl(request)) {

      out.write(space); /* end of _WEBTEXT ' ' */

    pageContext.forward("Login_Page.jsp");

      return;
    }

    else {
      // Store page request in the session
      String s;

      s = request.getRequestURI();
      if(request.getQueryString() != null) {
          s += "?" + request.getQueryString();
      }
      // remove showMainFrame=true
      session.setAttribute("s_sRequestPage", s.replaceFirst("showMainFrame=true", ""));

      out.write(popupLoginHeadStart); /* end of _WEBTEXT '\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language="JavaScript">\r\n\t\t\t\t\t' */
      out.write(popupLoginFunctionStart); /* end of _WEBTEXT '<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t' */

    String queryString = request.getQueryString();
    BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
    if (queryString != null) {
        // The query string is HTML-encoded before it is placed inside a JavaScript string literal.
        // Encoded ampersands are then turned back so that the parameters keep their separators
        // when passed on to the login page.
        String escapedString = bnHTMLUtils.getHTMLEncode(queryString);
        escapedString = escapedString.replaceAll("&AMP;", "&"); // put the encoded ampersands back

      out.write(popupLoginRedirectQueryStart); /* end of _WEBTEXT '\r\n\t\t\t\t\t\t\t\twindow.top.location.href=\'Login_Page.jsp?\' + "' */
      out.print(escapedString);
      out.write(popupLoginRedirectQueryEnd); /* end of _WEBTEXT '"\r\n\t\t\t\t\t\t\t\t' */
    
    } else { // if (queryString != null)

      out.write(popupLoginRedirectPlain); /* end of _WEBTEXT '\r\n\t\t\t\t\t\t\t\twindow.top.location.href=\'Login_Page.jsp\';\r\n\t\t\t\t\t\t\t\t' */
    
    }
      out.write(popupLoginEnd); /* end of _WEBTEXT '\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad="ShowLoginPage()">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n' */
      return;
    }

    } catch (Throwable t) {
      // Any error other than a skip-page signal throws away the buffered output so that the error
      // page is not mixed with partial HTML.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        //skip the page
        if(t instanceof WsSkipPageException)
           ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released on every path, including the early returns above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
