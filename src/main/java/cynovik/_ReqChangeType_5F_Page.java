/*
 * Serves the page for changing a requirement's type. It returns early with a login redirect when
 * the session is not logged in. Otherwise it builds or reuses helper objects kept in application,
 * session and page scope, borrows a pooled RPX instance with its project open, and writes an HTML
 * form that lists requirement types for the requirement named by the ReqKey parameter. All work
 * runs in _jspService, which writes the static outputChunk markup between dynamic values and
 * returns early when a check fails. Helper objects must exist before getParameter is called, and
 * bnApplication must be initialized before bnResource.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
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

/**
 * Final page servlet; the container calls _jspService once per request, and the only state kept
 * between requests is the static data below plus whatever the method stores in application or
 * session scope.
 */
public final class _ReqChangeType_5F_Page extends HttpJspBase implements JspClassInformation {
  /**
   * Names of the eight included pages, each followed by '^' and a stamp; getDependants returns
   * this array itself, not a copy.
   */
  private static String[] dependants = new String[8];
  /**
   * Version string reported by getVersionInformation.
   */
  private static String classVersion = new String("6.0.2.0");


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
  /**
   * Reported by isDebugClassFile; nothing in this class assigns it after this initializer.
   */
  static private boolean debugClassFile = false;

  public String getVersionInformation() { return classVersion; }
  public boolean isDebugClassFile() { return debugClassFile; }
  /**
   * Fixed markup is kept as char arrays and written with out.write in the order _jspService calls
   * them, so editing a chunk changes the HTML at every place that chunk is written.
   */
  private static final char outputChunk1[] = "\r\n".toCharArray();
  private static final char outputChunk2[] = " ".toCharArray();
  private static final char outputChunk3[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script for pages opened as popups, menus and similar: if the window has an opener, it focuses
   * the opener, sends the opener's top frame to Login_Page.jsp and closes itself after 300 ms;
   * otherwise it sends its own top frame there.
   */
  private static final char outputChunk4[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char outputChunk5[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char outputChunk6[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char outputChunk7[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Together with outputChunk9, this wraps the encoded query string in a JavaScript string literal
   * appended to 'Login_Page.jsp?', so the login page receives the original parameters.
   */
  private static final char outputChunk8[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char outputChunk9[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char outputChunk10[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char outputChunk11[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char outputChunk12[] = "\r\n\r\n".toCharArray();
  private static final char outputChunk13[] = "\r\n\t\t\r\n".toCharArray();
  private static final char outputChunk14[] = " \r\n".toCharArray();
  private static final char outputChunk15[] = "\r\n\r\n\r\n".toCharArray();
  private static final char outputChunk16[] = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  private static final char outputChunk17[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char outputChunk18[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static final char outputChunk19[] = "\r\n\t\t".toCharArray();
  private static final char outputChunk20[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static final char outputChunk21[] = "\r\n\t</head>\r\n\r\n\t<body>\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
  /**
   * The form is sent by GET to ReqChangeType_Ctl.jsp, so every field below reaches that page as a
   * query parameter.
   */
  private static final char outputChunk22[] = "</font>\r\n\t\t<br>\r\n\t\t<center>\r\n\t\t\t<form name=\"ReqChangeType\" id=\"ReqChangeType\" action=\"ReqChangeType_Ctl.jsp\" method=\"get\">\r\n\t\t\t\t".toCharArray();
  private static final char outputChunk23[] = "\r\n\t\t\t\t<table width=\"95%\" cellpadding=\"5\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" colspan=\"2\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char outputChunk24[] = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char outputChunk25[] = "\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * The label's for attribute is closed by outputChunk27 after sLabelId is printed, which ties the
   * heading to the list box of that id.
   */
  private static final char outputChunk26[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" colspan=\"2\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\"><Label for=\"".toCharArray();
  private static final char outputChunk27[] = "\">".toCharArray();
  private static final char outputChunk28[] = "</label></font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char outputChunk29[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td align=\"left\">\r\n\t\t\t\t\t\t\t<Label for=\"".toCharArray();
  /**
   * Submit and reset buttons; their captions are printed between this chunk, outputChunk31 and
   * outputChunk32.
   */
  private static final char outputChunk30[] = "</label>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"submit\" name=\"CreateReq\" id=\"CreateReq\" value=\"".toCharArray();
  private static final char outputChunk31[] = "\">\r\n\t\t\t\t\t\t\t<input type=\"reset\" name=\"reset\" id=\"reset\" value=\"".toCharArray();
  private static final char outputChunk32[] = "\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t".toCharArray();
  private static final char outputChunk33[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static ProtectedFunctionMapper functionMapper = null;


/**
 * Plain case-sensitive substring tests on the request URI; for example "/app/ReqBrowser_Page.jsp"
 * matches "Browser" and counts as a popup.
 */
private static boolean isPopup(HttpServletRequest request) {
    String requestURI = request.getRequestURI();

    boolean returnValue =
           requestURI.indexOf("Browser") != -1
        || requestURI.indexOf("Popup") != -1    // This is for all popup pages
        || requestURI.indexOf("ReqCreateFromAM_Ctl") != -1
        || requestURI.indexOf("ReqTabbedProp_Ctl") != -1
        || requestURI.indexOf("CQIntHandler_Ctl") != -1;
    return returnValue;
}


/**
 * True for any URI containing "_Menu.jsp", such as "/app/Main_Menu.jsp".
 */
private static boolean isMenu(HttpServletRequest request) {
    String requestURI = request.getRequestURI();

    boolean returnValue =
        requestURI.indexOf("_Menu.jsp") != -1;
    return returnValue;
}

/**
 * True for control pages, whose URI contains "_Ctl.jsp"; these get a server-side forward to the
 * login page instead of a script.
 */
private static boolean isCtl(HttpServletRequest request) {
    String requestURI = request.getRequestURI();

    boolean returnValue =
        requestURI.indexOf("_Ctl.jsp") != -1;

    return returnValue;
}

/**
 * True when the URI names the package explorer page.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String requestURI = request.getRequestURI();

    boolean returnValue =
        requestURI.indexOf("PackageExplorer_Page.jsp") != -1;
    return returnValue;
}


/**
 * True for the main frame page, or when the query string contains "Export" anywhere, in a name or
 * a value alike; a null query string skips the second test.
 */
private static boolean isNotValid(HttpServletRequest request) {
    String requestURI = request.getRequestURI();

    boolean returnValue =
           requestURI.indexOf("MainFrame.jsp") != -1
        || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
    return returnValue;
}


/**
 * getCookies returns null when the request carries no cookies; the NullPointerException from
 * reading its length is swallowed, so the result is then false.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request) {
    boolean ret = false;
    try {
        Cookie[] reqCookies	= request.getCookies();
        for (int i = 0; i < reqCookies.length; i++) {
            Cookie cookie = reqCookies[i];
            if (reqCookies[i].getName().equals("OnlineDocRequest"))
                return true;
        }
    } catch (Exception e) { }
    return ret;
}

/**
 * Reads the ServGetParams object stored in the session as s_svGetParams; calling this before that
 * attribute exists fails with a NullPointerException, so it is only used after svGetParams is
 * created below.
 */
private static String getParameter(PageContext pageContext, String sKey) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pageContext,sKey);
}

/**
 * Same precondition as getParameter: s_svGetParams must already be in the session.
 */
private static String[] getParameterValues(PageContext pageContext, String sKey) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pageContext,sKey);
}



/**
 * Any exception thrown inside, including one rethrown after releasing the RPX instance, reaches
 * the outer catch, which clears buffered output and hands it to the page context's error handling.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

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
    // Arguments ask for a session (true), an 8192-character buffer and auto flush; because a
    // session is requested, session is non-null in the code below.
    pageContext = _jspxFactory.getPageContext(this, request, response,
        null, true, 8192, true);
    application = pageContext.getServletContext();
    pageContext.getServletConfig();
    session = pageContext.getSession();
    out = pageContext.getOut();
    _jspx_out = out;

    out.write(outputChunk1);
 		// The content type is set again with UTF-8, and the request encoding must be set before
 		// any parameter is read, otherwise the container would already have decoded parameters
 		// with its default.
 		response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");


/******* Avoid caching of pages *************/

        String agent = request.getHeader("USER-AGENT");

        // Both branches send the same headers; Expires 0 is a date in the past, so together with
        // no-cache and no-store the browser refetches the page every time.
        if(agent != null && agent.indexOf("MSIE") != -1) {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
        }
        else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma", "no-cache");
                response.setDateHeader("Expires", 0);
        }

        // End of cache

out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);

// Send the user to the login page when the session is not logged in
Boolean loginSuccess = (Boolean)session.getAttribute("s_bLogin");
// A missing s_bLogin attribute counts the same as false, so a new session is always sent to login.
if (loginSuccess == null || loginSuccess.booleanValue() == false) {

    // A session that is not logged in but carries the OnlineDocRequest cookie is forwarded to a
    // page that binds the request to an active session instead of showing login.
    if (isOnlineDocRequest (request)) {
        	out.write(outputChunk2);
                pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                return;
	}

    else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request)
	|| isNotValid(request)) {
        out.write(outputChunk3);

  out.write(outputChunk4);
  out.write(outputChunk5);

        return; // break
    } else if (isCtl(request)) {
	out.write(outputChunk2);
	pageContext.forward("Login_Page.jsp");
	            return; // break
	        }
    else {
        // Remembers the page to return to after login: URI "/app/ReqChangeType_Page.jsp" with
        // query "ReqKey=12&showMainFrame=true" becomes "/app/ReqChangeType_Page.jsp?ReqKey=12&"
        // once replaceFirst removes the flag.
        String sRequestPage = request.getRequestURI();
        if (request.getQueryString() != null) {
            sRequestPage += "?" + request.getQueryString();
        }

        // Only the first occurrence is removed, and the '&' that preceded it stays in place.
        sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");

        session.setAttribute("s_sRequestPage", sRequestPage);

        out.write(outputChunk6);
  out.write(outputChunk7);

	String qs = request.getQueryString();
	BeanHTMLUtils bnUtils = new BeanHTMLUtils();

	// The query string may be null; check for it first.
	if(qs != null){
	       // The query string is HTML-encoded before it goes into the script, and the replaceAll
	       // then turns any "&AMP;" back into '&' so the parameters stay separated.
	       qs = bnUtils.getHTMLEncode(qs);
	       // Undo the encoding of the ampersands between the parameters
	       qs = qs.replaceAll("&AMP;","&");

  out.write(outputChunk8);
  // Printed between the double quotes opened by outputChunk8 and closed by outputChunk9.
  out.print( qs );
  out.write(outputChunk9);

	}
	else{
  // With no query string, the script goes to Login_Page.jsp without parameters.
  out.write(outputChunk10);

	}

  out.write(outputChunk11);

    }
    // Every branch for a session that is not logged in ends here, so nothing below runs without a
    // successful login.
    return;
}

out.write(outputChunk12);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk12);
out.write(outputChunk1);

// Common objects shared by the application, the session and the page
BeanApplication bnApplication;
// Each lookup and creation is locked on the object whose scope holds it, so two concurrent
// requests cannot both find the attribute missing and store two different instances;
// application-scope objects are shared by all sessions.
synchronized (application) {
    bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
    if (bnApplication == null) {
        bnApplication = new BeanApplication();
        pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
    }
}
out.write(outputChunk1);
BeanResource bnResource;
synchronized (application) {
    bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
    if (bnResource == null) {
        bnResource = new BeanResource();
        pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
    }
}
out.write(outputChunk1);
BeanTrace bnTrace;
// Page-scope objects live only for this request, so this one is new on each call.
synchronized (pageContext) {
    bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
    if (bnTrace == null) {
        bnTrace = new BeanTrace();
        pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
    }
}
out.write(outputChunk1);
BeanHTMLUtils bnHTMLUtils;
synchronized (session) {
    bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
    if (bnHTMLUtils == null) {
        bnHTMLUtils = new BeanHTMLUtils();
        pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServRedir svRedir;
synchronized (pageContext) {
    svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
    if (svRedir == null) {
        svRedir = new ServRedir();
        pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
    }
}
out.write(outputChunk1);
ServRefresh svRefresh;
synchronized (session) {
    svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
    if (svRefresh == null) {
        svRefresh = new ServRefresh();
        pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServSession svSession;
synchronized (session) {
    svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
    if (svSession == null) {
        svSession = new ServSession();
        pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServGetParams svGetParams;
synchronized (session) {
    svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    if (svGetParams == null) {
        svGetParams = new ServGetParams();
        pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServTabbedReqProps svTabbedReqProps;
synchronized (pageContext) {
    svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
    if (svTabbedReqProps == null) {
        svTabbedReqProps = new ServTabbedReqProps();
        pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
    }
}
out.write(outputChunk1);
ServLocation svLocation;
synchronized (pageContext) {
    svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
    if (svLocation == null) {
        svLocation = new ServLocation();
        pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
    }
}
out.write(outputChunk1);
BeanMainFrame bnMainFrame;
synchronized (session) {
    bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
    if (bnMainFrame == null) {
        bnMainFrame = new BeanMainFrame();
        pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServCookies svCookies;
synchronized (session) {
    // Stored in session scope under the name p_svCookies, so it lasts as long as the session.
    svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
    if (svCookies == null) {
        svCookies = new ServCookies();
        pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk12);
out.write(outputChunk1);
out.write(outputChunk13);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk14);
out.write(outputChunk12);
out.write(outputChunk1);
out.write(outputChunk12);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
BeanHelp bnHelp;
synchronized (application) {
    bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
    if (bnHelp == null) {
        bnHelp = new BeanHelp();
        pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
    }
}
out.write(outputChunk1);
// BeanHelp is initialized from bnResource; if that attempt leaves it uninitialized, the test runs
// again on every later request.
if (!bnHelp.getInitialized()) {
    bnHelp.initialize(bnResource);
}
if (!bnHelp.getInitialized()) {
    bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
}
// The servlet context and trace flag are reapplied on every request, even when the helper was
// initialized earlier.
bnHelp.setServletContext(application);
bnHelp.setShowTraces(bnTrace.getShowTraces());
out.write(outputChunk12);
out.write(outputChunk1);

// Session-held beans get the current session and context on every request before anything else
// uses them.
bnHTMLUtils.setServletContext(application);
bnHTMLUtils.setSession(session);
bnTrace.setServletContext(application);
bnTrace.setSession(session);
bnMainFrame.setServletContext(application);
bnMainFrame.setSession(session);

// Tracing is switched on by a positive "log" value, remembered in the session
String sLog = (String) session.getAttribute("log");
// The "log" value is read from the parameter only while the session has none; once a non-null
// value is stored, later requests ignore the parameter. For example log=1 turns tracing on, log=0
// turns it off, and log=abc fails to parse and leaves the setting as it was.
if (sLog == null) {
    sLog = getParameter(pageContext, "log");
    session.setAttribute("log", sLog);
}
if (sLog != null) {
    try {
        bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
    } catch (Exception e) {}
}
// The single trace flag from bnTrace is copied to every helper so all of them trace or stay silent
// together.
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

// Shared pattern for helpers: a helper not yet initialized is initialized with the current page
// context, and one that is already initialized only gets the new page context, because the one
// from an earlier request is no longer valid.
if (!svRedir.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
    svRedir.initialize(pageContext);
} else {
    svRedir.setPageContext(pageContext);
    bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}
// Collected trace text is printed straight into the HTML response, so enabled traces appear in the
// page.
out.print(bnTrace.outputTraces());
out.print(svRedir.outputTraces());

// bnApplication is shared by the whole application, so the configuration file is read only until
// one initialization succeeds.
if (!bnApplication.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
    String sRealPath = pageContext.getServletContext().getRealPath("/");
    if (!sRealPath.endsWith(File.separator)) {
        sRealPath = sRealPath + File.separator;
    }
    // Built from the real path of the web root: "/srv/app" becomes
    // "/srv/app/WEB-INF/classes/config.txt"; the separator is added only when the path does not
    // already end with one.
    String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
    bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
    File configFile = new File(sConfigFile);
    // A missing or unreadable file shows an error that points to Login_Page.jsp and stops the page
    // before any RPX work.
    if (!configFile.exists() || !configFile.canRead()) {
        svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
        svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile,
                "Login_Page.jsp");
        out.print(bnTrace.outputTraces());
        out.print(svRedir.outputTraces());
        return;
    }
    // A failed initialization is only traced; the page carries on and later steps see an
    // uninitialized application bean.
    try {
        bnApplication.setServletContext(application);
        bnApplication.initialize(sConfigFile);
        bnApplication.setBrowserBaseCaption("RequisiteWeb");
        bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
    } catch (Exception e) {
        bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
    }
}
out.print(bnTrace.outputTraces());
out.print(bnApplication.outputTraces());

// The locale comes from bnApplication, so this must run after the application configuration has
// been read.
if (!bnResource.getInitialized()) {
    bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
    try {
        bnResource.setServletContext(application);
        bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
    } catch (Exception e) {
        bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
    }
}
out.print(bnTrace.outputTraces());
out.print(bnResource.outputTraces());

// Same initialize-or-rebind pattern for the session-held refresh and session helpers.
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

// bnHTMLUtils has no page context; it is initialized with the context and session set just before.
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
// On later requests the main frame bean processes the request for the content frame instead of
// being initialized again.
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
// svCookies gets the trace flag only here, after its initialize-or-rebind step.
svCookies.setShowTraces(bnTrace.getShowTraces());
out.print(bnTrace.outputTraces());
out.print(svLocation.outputTraces());
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk12);
out.write(outputChunk1);

// RPX objects
RPXPoolManager oRPXPoolMgr;
synchronized (application) {
    // One pool manager for the whole application, stored in application scope under
    // s_bnRPXPoolMgr.
    oRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
    if (oRPXPoolMgr == null) {
        oRPXPoolMgr = new RPXPoolManager();
        pageContext.setAttribute("s_bnRPXPoolMgr", oRPXPoolMgr, PageContext.APPLICATION_SCOPE);
    }
}
out.write(outputChunk1);
ServProject svProj;
synchronized (session) {
    svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
    if (svProj == null) {
        svProj = new ServProject();
        pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServUser svUser;
synchronized (session) {
    svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
    if (svUser == null) {
        svUser = new ServUser();
        pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServPkgExplorer svPkgExplorer;
synchronized (session) {
    svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
    if (svPkgExplorer == null) {
        svPkgExplorer = new ServPkgExplorer();
        pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk15);

bnApplication.getRPXUserID().trim();
bnApplication.getRPXDomain().trim();
bnApplication.getRPXServerName().trim();
bnApplication.getRPXPassword().trim();
svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

// Only install types "1" and "2" are supported
try {
    // A null install type throws on trim and is handled like a wrong value; surrounding spaces are
    // ignored, so " 2 " is accepted.
    String sInstallType = bnApplication.getRPXInstallType().trim();
    bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
    if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
        throw new IllegalStateException();
    }
} catch (Exception e) {
    // The error text joins two resource strings; the page then prints traces and stops before any
    // RPX instance is taken.
    svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
    return;
}
out.print(bnTrace.outputTraces());

// The three RPX-related helpers share ServReqWebServlet, so one loop applies the
// initialize-or-rebind pattern to all of them.
ServReqWebServlet[] servlets = {svProj, svUser, svPkgExplorer};
for (int i = 0; i < servlets.length; i++) {
    ServReqWebServlet servlet = servlets[i];
    if (!servlet.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
        servlet.initialize(pageContext);
    } else {
        servlet.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
    }
    out.print(bnTrace.outputTraces());
    out.print(servlet.outputTraces());
    // If a helper is still uninitialized after its attempt, the page stops with only the traces
    // already printed.
    if (!servlet.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
        return;
    }
}

// The online document flag is true when the parameter is present or when the cookie of the same
// name has the value "true" in any letter case.
boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
try {
    String sServletPath = request.getServletPath();
    // substring(1, ...) drops the leading '/', so "/Login_Ctl.jsp" is tested as "Login_Ctl.jsp";
    // the JSESSIONID cookie is stored in the session once, on the first request that is not the
    // login control page. An empty servlet path makes substring throw, which the outer catch
    // traces.
    if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
            && session.getAttribute("s_oJSESSIONID") == null) {
        session.setAttribute("s_oJSESSIONID",
                svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
    }
    try {
        // A missing cookie throws inside getValue or the call before it and is swallowed, leaving
        // the flag as set from the parameter.
        bOnlineDocRequest = bOnlineDocRequest || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
                .equalsIgnoreCase("true");
    } catch (Exception e) {}
    // Not reached when the outer try fails early, so in that case p_sOnlineDocRequest is not set
    // for this request.
    pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
} catch (Exception e) {
    bnTrace.trace("JSESSIONID cookie is not set" + e);
}
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
out.write(outputChunk1);
BeanUtil bnUtil;
synchronized (pageContext) {
    bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    if (bnUtil == null) {
        bnUtil = new BeanUtil();
        pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
    }
}
out.write(outputChunk1);
ServAttrValue svAttrValue;
synchronized (session) {
    svAttrValue = (ServAttrValue) pageContext.getAttribute("s_svAttrValue", PageContext.SESSION_SCOPE);
    if (svAttrValue == null) {
        svAttrValue = new ServAttrValue();
        pageContext.setAttribute("s_svAttrValue", svAttrValue, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServReq svReq;
synchronized (session) {
    svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
    if (svReq == null) {
        svReq = new ServReq();
        pageContext.setAttribute("s_svReq", svReq, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServDoc svDoc;
synchronized (session) {
    svDoc = (ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
    if (svDoc == null) {
        svDoc = new ServDoc();
        pageContext.setAttribute("s_svDoc", svDoc, PageContext.SESSION_SCOPE);
    }
}
out.write(outputChunk1);
ServReqType svReqType;
synchronized (pageContext) {
    svReqType = (ServReqType) pageContext.getAttribute("p_svReqType", PageContext.PAGE_SCOPE);
    if (svReqType == null) {
        svReqType = new ServReqType();
        pageContext.setAttribute("p_svReqType", svReqType, PageContext.PAGE_SCOPE);
    }
}
out.write(outputChunk1);

// Take an RPX instance from the pool and make sure its project is open
RPXPool oRPXPool = oRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
// The instance is taken from the pool before the inner try: a failure while opening the project
// releases it here; anything that can throw after this point must stay inside the try whose finally
// releases it.
RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsCreate_Page.jsp");
Project project = oRPXInstance.getProject();
try {
// A pooled instance may already have its project open; it is reused after the project information
// is reread and the login user is checked against this session's credentials.
if (project != null) {
    svProj.readProjInfo(oRPXInstance, false);
    svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD(), false);
    svSession.setProjGUID(project.getGUID());
} else {
    // Otherwise the project is opened with this session's file path, host ID and credentials, and
    // its GUID is stored in the session as in the other branch.
    project = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext),
            svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionNone());
    svProj.readProjInfo(oRPXInstance, false);
    svSession.setProjGUID(project.getGUID());
}
} catch (Exception e) {
    // Releases the instance before rethrowing, because the finally that normally releases it has
    // not been entered yet.
    bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqChangeType_Page.jsp");
    throw e;
}
// Pool and instance are published in page scope under the names oRPXPool and oRPXInstance for the
// rest of this request.
synchronized (pageContext) {
    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
    pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
}
out.write(outputChunk12);

        try {

svReqType.setShowTraces(bnTrace.getShowTraces());
svDoc.setShowTraces(bnTrace.getShowTraces());
svReq.setShowTraces(bnTrace.getShowTraces());
// Marks the page scope so later code in this request can tell it is an online document request.
if (bOnlineDocRequest) {
    pageContext.setAttribute("OnlineDocRequest", "True", PageContext.PAGE_SCOPE);
}
// These three helpers follow the same initialize-or-rebind pattern; all of them run inside the
// try, so a failure still releases the RPX instance.
if (!svReqType.getInitialized()) {
    svReqType.initialize(pageContext);
} else {
    svReqType.setPageContext(pageContext);
}
if (!svDoc.getInitialized()) {
    bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
    svDoc.initialize(pageContext);
} else {
    svDoc.setPageContext(pageContext);
    bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
}
if (!svReq.getInitialized()) {
    bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
    svReq.initialize(pageContext);
} else {
    svReq.setPageContext(pageContext);
    bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
}
out.print(bnTrace.outputTraces());
out.print(svReq.outputTraces());

// Preselect the requested requirement type, or the one last used for creating
Vector oReqTypeSelected = null;
// The ReqTypeKey parameter wins; without it the key last used when creating a requirement is taken
// from the session, and with neither the list has no preselection.
String sReqTypeKey = getParameter(pageContext, "ReqTypeKey");
if (sReqTypeKey == null) {
    sReqTypeKey = (String) session.getAttribute("s_sLastCreateReqTypeKey");
}
// The list box takes a Vector of selected keys, so the single key is wrapped in a one-element
// Vector.
if (sReqTypeKey != null) {
    oReqTypeSelected = new Vector(1);
    oReqTypeSelected.add(sReqTypeKey);
    bnTrace.trace("Using last-created reqtype key: " + sReqTypeKey);
}
// Fixed at -1, so the check below always replaces it with the requirement's package key when a
// requirement is selected; with no ReqKey the page stops with an error before it is used.
int nPkgKey = -1;
bnTrace.trace("PkgCreate_Page: PkgKey is: " + nPkgKey);
int nReqKey;
try {
    // A missing or non-numeric ReqKey makes parseInt throw, and the key falls back to -1; for
    // example ReqKey=42 gives 42.
    nReqKey = Integer.parseInt(getParameter(pageContext, "ReqKey"));
} catch (Exception e) {
    bnTrace.trace("PkgCreate_Page: could not parse ReqKey: " + e);
    bnTrace.outputTraces();
    nReqKey = -1;
}
bnTrace.trace("PkgCreate_Page: ReqKey is: " + nReqKey);
// Any key other than -1 counts as selected, so an explicit ReqKey=-1 is handled like a missing
// one.
boolean bPackageSelected = nReqKey != -1;
Requirement oReq = null;
if (bPackageSelected) {
    // The key is stored as the session's current requirement, and getSessionReq then loads that
    // requirement.
    svReq.setSessionReqKey(Integer.toString(nReqKey));
    oReq = svReq.getSessionReq(pageContext);
    if (nPkgKey <= 0) {
        nPkgKey = oReq.getPackageKey();
    }
    // The requirement's type is validated with a URL built from its key; on failure the page
    // stops, and the finally below still releases the instance.
    if (!svAttrValue.validaReqType(pageContext, oReq,
            bnMainFrame.getReqURL(1, "ReqKey=" + nReqKey))) {
        return;
    }
} else {
    // Without a requirement there is nothing to change; the finally below releases the instance.
    svRedir.showError(bnResource.resStr(36109), "");
    out.print(svRedir.outputTraces());
    return;
}
// The package explorer's current contents are set to the requirement's package, passed as both
// arguments.
svPkgExplorer.setCurrNodeType(1);
svPkgExplorer.setCurrContents(nPkgKey, nPkgKey);
String sLabelId = "lstReqTypes";

out.write(outputChunk16);
out.write(outputChunk1);
out.write(outputChunk17);
out.write(outputChunk18);
out.write(outputChunk19);
out.write(outputChunk2);
out.write(outputChunk20);
out.write(outputChunk19);
out.write(outputChunk19);
// The explorer refresh string is the prefix "8-" followed by the requirement key, for example
// "8-42" for key 42.
out.print(svPkgExplorer.refreshPkgExplorer("8-" + oReq.getKey()));
out.write(outputChunk21);
out.print(bnResource.resStr( 89201));
out.write(outputChunk22);
// Hidden field ParentChoice with value "2" is sent with the form.
out.print(bnHTMLUtils.getHTMLInputHidden( "ParentChoice", Integer.toString( 2)));
out.write(outputChunk23);
// Always true at this point, since the case with no requirement returned above.
if (bPackageSelected) {
out.write(outputChunk24);
out.print(bnResource.resStr( 36135));
out.write(outputChunk25);
}
out.write(outputChunk26);
// Both labels use sLabelId, which is also the id passed to the list box, so they point to the same
// control.
out.print( sLabelId);
out.write(outputChunk27);
// The requirement tag is HTML-encoded before it goes into the label text.
out.print(bnResource.resStr( 36133) + " " + bnHTMLUtils.getHTMLEncode(svReq.reqTagNoSpace(pageContext,oReq)));
out.write(outputChunk28);
// The list box is built from the open project with the preselected type key, if any.
out.print(svReqType.getHTMLHandlerReqTypesListBox(pageContext, sLabelId, project, 4, oReqTypeSelected, null, false, false, null) );
out.write(outputChunk25);
out.print(svReqType.outputTraces());
out.write(outputChunk29);
out.print(sLabelId);
out.write(outputChunk27);
out.print(bnResource.resStr( 36136) + " " + bnHTMLUtils.getHTMLEncode(svReq.reqTagNoSpace(pageContext,oReq)));
out.write(outputChunk30);
out.print( bnResource.resStr( 36134));
out.write(outputChunk31);
out.print(bnResource.resStr( 36059));
out.write(outputChunk32);
// Footer.html is included with flush set to true, so the buffered page is sent before the footer.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
out.write(outputChunk33);

    
        } finally {

     // Runs on every exit from the inner try, including the early returns after a failed type
     // validation or a missing requirement.
     bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqChangeType_Page.jsp");

        }
    
} catch (Throwable t) {
  // A SkipPageException ends the page quietly; any other throwable discards unsent buffered output
  // and is passed to the page context's error handling.
  if (!(t instanceof SkipPageException)){
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  }
  else if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
} finally {
  // The page context is released on every path, including the early returns above.
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
