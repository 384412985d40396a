/*
 * Deletes a set of requirements selected in one package and answers with HTML and JavaScript.
 * _jspService first sends sessions that are not logged in toward the login page. It then fetches
 * or creates shared helper objects in application, session and page scope, sets them up in a fixed
 * order, and checks out a pooled RPX instance with its project. Childless requirements can be
 * deleted in one pass. A requirement with children is handled one per request: the posted
 * DeleteChoice is applied, and a self-submitting form carries the remaining keys and the next
 * position to ReqsMultiDelete_Page.jsp. The package explorer is then re-expanded and the instance
 * released.
 */
package cynovik;

import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx._Relationship;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;

import java.io.File;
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

public final class _ReqsMultiDelete_5F_Ctl extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Holds the six included-page entries that the static block fills in and getDependants returns.
   * The array is sized to exactly six, so adding an entry needs a larger size here.
   */
  private static java.lang.String[] _jspx_dependants = new java.lang.String[6];
  private static String _jspx_versieNumber = new String("6.0.2.0");
  private static boolean _jspx_isDebug = false;
  private static ProtectedFunctionMapper _jspx_fnmap = null;
    private static final char[] _jsp_text0 = "\r\n\t\t\r\n".toCharArray();
    private static final char[] _jsp_text1 = "\r\n".toCharArray();
    private static final char[] _jsp_text2 = " ".toCharArray();
    /**
     * _jsp_text3 to _jsp_text5 together make the whole response for an unauthenticated popup, menu
     * or similar request. The script sends the opener's top window, or this window's top when
     * there is no opener, to the login page, then closes the popup after a short timeout.
     */
    private static final char[] _jsp_text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private static final char[] _jsp_text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private static final char[] _jsp_text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * _jsp_text6 to _jsp_text11 build the login redirect for other unauthenticated requests.
     * _jsp_text8 and _jsp_text9 wrap the encoded query string that is appended after
     * "Login_Page.jsp?". _jsp_text10 is the variant used when there is no query string.
     */
    private static final char[] _jsp_text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char[] _jsp_text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] _jsp_text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char[] _jsp_text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char[] _jsp_text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char[] _jsp_text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char[] _jsp_text12 = "\r\n\r\n".toCharArray();
    private static final char[] _jsp_text13 = " \r\n".toCharArray();
    private static final char[] _jsp_text14 = "\r\n\r\n\r\n".toCharArray();
    /**
     * _jsp_text15 to _jsp_text19 each open a script that moves this window to the package page.
     * The package key is printed right after "PkgKey=", and the closing quote and script end come
     * from _jsp_text16 or _jsp_text18.
     */
    private static final char[] _jsp_text15 = "\r\n    \t\t<script language=\"JavaScript\">\r\n    \t\t\twindow.location.href = \"ReqsPackageInMainFrame_Page.jsp?PkgKey=".toCharArray();
    private static final char[] _jsp_text16 = "\";\r\n\t\t\t</script>\r\n\t\t\t".toCharArray();
    private static final char[] _jsp_text17 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\twindow.location.href = \"ReqsPackageInMainFrame_Page.jsp?PkgKey=".toCharArray();
    private static final char[] _jsp_text18 = "\";\r\n\t\t</script>\r\n\t\t".toCharArray();
    private static final char[] _jsp_text19 = "\r\n    \t<script language=\"JavaScript\">\r\n    \t\twindow.location.href = \"ReqsPackageInMainFrame_Page.jsp?PkgKey=".toCharArray();
    private static final char[] _jsp_text20 = "\r\n\t\t\t\r\n\t\t\t<body>\r\n\t\t\t".toCharArray();
    /**
     * _jsp_text21 to _jsp_text26 make a script that builds a POST form for
     * ReqsMultiDelete_Page.jsp with five hidden inputs and submits it at once. Each constant ends
     * just inside a value attribute's opening quote. The value printed between two constants must
     * therefore not contain an unescaped double quote.
     */
    private static final char[] _jsp_text21 = "\r\n\t\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\"></script>\r\n\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\tdojo.require(\"dojo.io.*\"); \r\n\t\t\t\tvar djConfig = {isDebug: true};\r\n\t\t\t</script>\r\n\t\t\t\r\n\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\tmyform=document.createElement(\"form\");\r\n\t\t\t\tmyform.setAttribute(\"id\", \"form\");\r\n\t\t\t\tmyform.setAttribute(\"method\", \"post\");\r\n\t\t\t\tmyform.setAttribute(\"action\",\"ReqsMultiDelete_Page.jsp\");\r\n\t\t\t\t\r\n\t\t\t\t//Element 1 to send as a parameter.\r\n\t\t\t\tcurrentElement = document.createElement(\"input\");\r\n\t\t\t\tcurrentElement.setAttribute(\"type\", \"hidden\");\r\n\t\t\t\tcurrentElement.setAttribute(\"name\", \"ReqKey\");\r\n\t\t\t\tcurrentElement.setAttribute(\"id\", \"ReqKey\");\r\n\t\t\t\tcurrentElement.setAttribute(\"value\", \"".toCharArray();
    private static final char[] _jsp_text22 = "\");\r\n\t\t\t\t//Element 2 to send as a parameter.\r\n\t\t\t\tcurrentElement2 = document.createElement(\"input\");\r\n\t\t\t\tcurrentElement2.setAttribute(\"type\", \"hidden\");\r\n\t\t\t\tcurrentElement2.setAttribute(\"name\", \"AllReqKeys\");\r\n\t\t\t\tcurrentElement2.setAttribute(\"id\", \"AllReqKeys\");\r\n\t\t\t\tcurrentElement2.setAttribute(\"value\", \"".toCharArray();
    private static final char[] _jsp_text23 = "\");\r\n\t\t\t\t//Element 3 to send as a parameter.\r\n\t\t\t\tcurrentElement3 = document.createElement(\"input\");\r\n\t\t\t\tcurrentElement3.setAttribute(\"type\", \"hidden\");\r\n\t\t\t\tcurrentElement3.setAttribute(\"name\", \"ReqCurrPos\");\r\n\t\t\t\tcurrentElement3.setAttribute(\"id\", \"ReqCurrPos\");\r\n\t\t\t\tcurrentElement3.setAttribute(\"value\", \"".toCharArray();
    private static final char[] _jsp_text24 = "\");\r\n\t\t\t\t//Element 4 to send as a parameter.\r\n\t\t\t\tcurrentElement4 = document.createElement(\"input\");\r\n\t\t\t\tcurrentElement4.setAttribute(\"type\", \"hidden\");\r\n\t\t\t\tcurrentElement4.setAttribute(\"name\", \"ReqHasChildDeletedFlag\");\r\n\t\t\t\tcurrentElement4.setAttribute(\"id\", \"ReqHasChildDeletedFlag\");\r\n\t\t\t\tcurrentElement4.setAttribute(\"value\", \"".toCharArray();
    private static final char[] _jsp_text25 = "\");\r\n\t\t\t\t//Element 5 to send as a parameter.\r\n\t\t\t\tcurrentElement5 = document.createElement(\"input\");\r\n\t\t\t\tcurrentElement5.setAttribute(\"type\", \"hidden\");\r\n\t\t\t\tcurrentElement5.setAttribute(\"name\", \"PkgKey\");\r\n\t\t\t\tcurrentElement5.setAttribute(\"id\", \"PkgKey\");\r\n\t\t\t\tcurrentElement5.setAttribute(\"value\", \"".toCharArray();
    private static final char[] _jsp_text26 = "\");\r\n\t\t\t\t\r\n\t\t\t\tmyform.appendChild(currentElement);\r\n\t\t\t\tmyform.appendChild(currentElement2);\r\n\t\t\t\tmyform.appendChild(currentElement3);\r\n\t\t\t\tmyform.appendChild(currentElement4);\r\n\t\t\t\tmyform.appendChild(currentElement5);\r\n\t\t\t\tdocument.body.appendChild(myform);\r\n\t\t\t\t\r\n\t\t\t\tdocument.forms[\"form\"].submit();\r\n\t\t\t</script>\r\n\t\t\t</body>\r\n\t\t\t".toCharArray();

  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  
  public String getVersionInformation() {
    return _jspx_versieNumber;
  }
  
  public boolean isDebugClassFile() {
    return _jspx_isDebug;
  }
  
  static {
    // Each entry pairs an included page path with a stamp after the ^ separators. The indexes 0 to
    // 5 match the fixed array size declared above.
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }
  
  /**
   * Classifies the request by plain substring search on the URI, so a path containing any of the
   * five markers anywhere counts. The result decides whether an unauthenticated request gets the
   * window-closing login script instead of a forward or a remembered-page redirect.
   */
  private static boolean isPopup(HttpServletRequest request) { 
    String s = request.getRequestURI();
    return ((s.indexOf("Browser")>=0 ) 
        || (s.indexOf("Popup")>=0)
        || (s.indexOf("ReqCreateFromAM_Ctl")>=0)
        || (s.indexOf("ReqTabbedProp_Ctl")>=0)
        || (s.indexOf("CQIntHandler_Ctl")>=0)
        );
  }
  /**
   * True when the URI contains "_Menu.jsp". Like the other URI tests, it is consulted only in the
   * logged-out branch of _jspService.
   */
  private static boolean isMenu(HttpServletRequest request) {
    return request.getRequestURI().indexOf("_Menu.jsp")>=0;
  }
  /**
   * Matches "_Ctl.jsp" anywhere in the URI. Such logged-out requests are forwarded straight to the
   * login page, and their URI is not stored for a return after login.
   */
  private static boolean isCtl(HttpServletRequest request) {
    return request.getRequestURI().indexOf("_Ctl.jsp")>=0;
  }
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp")>=0;
  }
  /**
   * Picks the window-level login script when the URI contains "MainFrame.jsp" or the query string
   * contains "Export". The null check keeps a request without a query string from failing here.
   */
  private static boolean isNotValid(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("MainFrame.jsp")>=0 ||
       (request.getQueryString() != null && request.getQueryString().indexOf("Export")>=0 ) );  
    }
  /**
   * Looks only at cookie names, not values. A request with no cookies gives a null array, so the
   * loop throws and the empty catch yields false. A cookieless request is therefore treated as not
   * an online-doc request.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    try {
      Cookie[] cookies = request.getCookies();
      for (int i=0; i< cookies.length; i++) {
        Cookie cookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest"))
          return true;
      }
    } catch (Exception e) {}
      return false;
  }
  
  
  /**
   * Reads a parameter through the session's ServGetParams object instead of the raw request. It
   * depends on an object being stored under "s_svGetParams"; _jspService creates one before the
   * first call.
   */
  private static java.lang.String getParameter(PageContext pageContext, String name) {
    return(((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))).getParameter(pageContext, name); 
  }
  /**
   * Same session-object lookup as getParameter, but it returns every value posted under the name.
   */
  private static java.lang.String[] getParameterValues(PageContext pageContext, String name) {
    return(((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE))).getParameterValues(pageContext, name); 
  }

  // Escapes a value for use inside a double-quoted JavaScript string literal.
  private static String escapeJavaScript(String value) {
    // A null input stays null, and out.print then writes the four letters null into the script.
    if (value == null) {
      return null;
    }
    StringBuilder escaped = new StringBuilder(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Worked example: 12"</script> becomes 12\"\x3C/script\x3E. The value can then neither end
      // the quoted JavaScript string nor close the surrounding script element, because angle
      // brackets turn into hex escapes.
      switch (c) {
        case '\\': escaped.append("\\\\"); break;
        case '"': escaped.append("\\\""); break;
        case '\'': escaped.append("\\'"); break;
        case '<': escaped.append("\\x3C"); break;
        case '>': escaped.append("\\x3E"); break;
        case '\r': escaped.append("\\r"); break;
        case '\n': escaped.append("\\n"); break;
        default: escaped.append(c);
      }
    }
    return escaped.toString();
  }
  

  /**
   * Runs the whole request inside one try block: login gate, helper setup, RPX checkout, then the
   * deletion logic. Any Throwable other than SkipPageException goes to the page's exception
   * handling. The finally block returns the page context whenever a factory was obtained.
   */
  public void _jspService(HttpServletRequest req, HttpServletResponse res)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;			
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

  
try {
      _jspxFactory = JspFactory.getDefaultFactory();	
      res.setContentType("text/html"); 
      // The page context is created with session support, an 8192-character buffer and autoflush.
      // That buffer is what lets the Throwable handler at the end clear output that has not yet
      // been sent.
      pageContext = _jspxFactory.getPageContext(this, req, res, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();						
      _jspx_out = out;

    out.write(_jsp_text0);


	// The request encoding must be fixed before any parameter is read, so requirement keys and
	// tags posted in UTF-8 decode the same way on every request.
	res.setContentType("text/html;charset=UTF-8");
	req.setCharacterEncoding("UTF-8");

	/*Coding following to prevent cachings on attributes when going back*/
     
	String userAgent = req.getHeader("USER-AGENT");
	// Both branches set the same three headers, so every user agent receives an identical no-cache
	// response.
	if (userAgent!=null && userAgent.indexOf("MSIE") !=-1)
	{
   		res.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.	
   		res.setHeader("Pragma", "no-cache"); //HTTP 1.0	
   		res.setDateHeader ("Expires", 0); // Prevent caching at the proxy server.	
	}
	else 
	{
   		res.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.	
   		res.setHeader("Pragma", "no-cache"); //HTTP 1.0	
   		res.setDateHeader ("Expires", 0); // Prevent caching at the proxy server.	
	}

    out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);

// A missing or false s_bLogin flag sends the request down one of four exits. Each exit returns, so
// no logged-out request reaches the helper setup or the deletion code.
Boolean sessionFlag = (Boolean)session.getAttribute("s_bLogin");
if ((sessionFlag == null) || (!sessionFlag.booleanValue())){
	// The online-doc cookie is tested before the URI checks. A popup or control URI that carries
	// that cookie therefore still goes to the binding page.
	if (isOnlineDocRequest(req)) {
		out.write(_jsp_text2);
pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	} else
	if ((isPkgExplorerNonDisplay(req)) ||
	    (isPopup(req) || isMenu(req) || isNotValid(req)) ){
		out.write(_jsp_text3);
		out.write(_jsp_text4);
		out.write(_jsp_text5);
		return;
	}
	if (isCtl(req)){
		out.write(_jsp_text2);
pageContext.forward("Login_Page.jsp");
		return;
	}

	// The page to resume after login is stored under s_sRequestPage with the first
	// "showMainFrame=true" removed. Example: /a/X.jsp with query showMainFrame=true&PkgKey=5 is
	// stored as /a/X.jsp?&PkgKey=5.
	String sLastPageVisited = req.getRequestURI();
	final String sSHOW_MAINFRAME = "showMainFrame=true";
   	if (req.getQueryString() !=null) {
   		sLastPageVisited = sLastPageVisited + "?" + req.getQueryString();
   	}
   	sLastPageVisited = sLastPageVisited.replaceFirst(sSHOW_MAINFRAME, "");
	session.setAttribute("s_sRequestPage", sLastPageVisited);

    out.write(_jsp_text6);
    out.write(_jsp_text7);

	// The query string is HTML-encoded before being written into the script. Each "&AMP;" in the
	// encoded text is then turned back into "&", so parameter separators still work after
	// "Login_Page.jsp?". Without a query string, the plain login URL is written instead.
	String getParamList = req.getQueryString();
	BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
	if (getParamList != null) {
		getParamList = htmlUtils.getHTMLEncode(getParamList);
		getParamList = getParamList.replaceAll("&AMP;", "&");
    out.write(_jsp_text8);
    out.print(getParamList);
    out.write(_jsp_text9);
	} else {
    out.write(_jsp_text10);

	}

    out.write(_jsp_text11);


	return;
}

out.write(_jsp_text12);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text12);
out.write(_jsp_text1);
// Each shared helper follows one pattern. It is looked up by name in a scope, then created and
// stored if absent, all while holding a lock on the scope object, so two requests holding the same
// lock cannot both create one. The scope argument, not the name prefix, decides where an object
// lives: p_svCookies is kept in session scope and s_svTabbedReqProps in page scope.
com.bravoria.reqweb.webclasses.BeanApplication bnApplication;

synchronized(application) {
	bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)( application.getAttribute( "g_bnApplication"  ) );
		if( bnApplication == null ) {
		bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
			application.setAttribute( "g_bnApplication"  , bnApplication );
		}
	
}out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.BeanResource bnResource;

synchronized(application) {
	bnResource = (com.bravoria.reqweb.webclasses.BeanResource)( application.getAttribute( "g_bnResource"  ) );
		if( bnResource == null ) {
		bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
			application.setAttribute( "g_bnResource"  , bnResource );
		}
	 // synchronized 
} // Type Resource
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.BeanTrace bnTrace;

// Page-scope helpers such as p_bnTrace, p_svRedir, p_svLocation and p_bnUtil live only as long as
// this request's page context. They are built fresh whenever that context lacks them.
synchronized(pageContext) {
	bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)( pageContext.getAttribute( "p_bnTrace" , PageContext.PAGE_SCOPE ) );
		if( bnTrace == null ) {
		bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
			pageContext.setAttribute( "p_bnTrace"  , bnTrace , PageContext.PAGE_SCOPE );
		}
	 // synchronized 
} // Type Trace
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils;

synchronized(session) {
	bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)( pageContext.getAttribute( "s_bnHTMLUtils"  , PageContext.SESSION_SCOPE ) );
		if( bnHTMLUtils == null ) {
		bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
			pageContext.setAttribute( "s_bnHTMLUtils"  , bnHTMLUtils , PageContext.SESSION_SCOPE );
		}
	// synchronized 
}out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServRedir svRedir;

synchronized(pageContext) {
	svRedir = (com.bravoria.reqweb.webclasses.ServRedir)( pageContext.getAttribute( "p_svRedir"  , PageContext.PAGE_SCOPE ) );
		if( svRedir == null ) {
		svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
			pageContext.setAttribute( "p_svRedir"  , svRedir , PageContext.PAGE_SCOPE );
		}
	 // synchronized 
} // Type Redir
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.ServRefresh svRefresh;

synchronized(session) {
	svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)( pageContext.getAttribute( "s_svRefresh"  , PageContext.SESSION_SCOPE ) );
		if( svRefresh == null ) {
		svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
			pageContext.setAttribute( "s_svRefresh"  , svRefresh , PageContext.SESSION_SCOPE );
		}
	 // synchronized 
} // Type Refresh
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.ServSession svSession;

synchronized(session) {
	svSession = (com.bravoria.reqweb.webclasses.ServSession)( pageContext.getAttribute( "s_svSession"  , PageContext.SESSION_SCOPE ) );
		if( svSession == null ) {
		svSession = new com.bravoria.reqweb.webclasses.ServSession();
			pageContext.setAttribute( "s_svSession"  , svSession , PageContext.SESSION_SCOPE );
		}
	 // synchronized 
} // Type Session
out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServGetParams svGetParams;

synchronized(session) {
	svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)( pageContext.getAttribute( "s_svGetParams"  , PageContext.SESSION_SCOPE ) );
		if( svGetParams == null ) {
		svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
			pageContext.setAttribute( "s_svGetParams"  , svGetParams , PageContext.SESSION_SCOPE );
		}
	// synchronized 
}out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServTabbedReqProps svTabbedReqProps;

synchronized(pageContext) {
	svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)( pageContext.getAttribute( "s_svTabbedReqProps"  , PageContext.PAGE_SCOPE ) );
		if( svTabbedReqProps == null ) {
		svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
			pageContext.setAttribute( "s_svTabbedReqProps"  , svTabbedReqProps , PageContext.PAGE_SCOPE );
		}
	 // synchronized 
} // Type tabbedReqProps
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.ServLocation svLocation;

synchronized(pageContext) {
	svLocation = (com.bravoria.reqweb.webclasses.ServLocation)( pageContext.getAttribute( "p_svLocation"  , PageContext.PAGE_SCOPE ) );
		if( svLocation == null ) {
		svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
			pageContext.setAttribute( "p_svLocation"  , svLocation , PageContext.PAGE_SCOPE );
		}
	 // synchronized 
} // Type Location
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.BeanMainFrame bnMainFrame;

synchronized(session) {
	bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)( pageContext.getAttribute( "s_bnMainFrame"  , PageContext.SESSION_SCOPE ) );
		if( bnMainFrame == null ) {
		bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
			pageContext.setAttribute( "s_bnMainFrame"  , bnMainFrame , PageContext.SESSION_SCOPE );
		}
	 // synchronized 
} // Type MainFrame
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.ServCookies svCookies;

synchronized(session) {
	svCookies = (com.bravoria.reqweb.webclasses.ServCookies)( pageContext.getAttribute( "p_svCookies"  , PageContext.SESSION_SCOPE ) );
		if( svCookies == null ) {
		svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
			pageContext.setAttribute( "p_svCookies"  , svCookies , PageContext.SESSION_SCOPE );
		}
} // Type Cookies

out.write(_jsp_text12);
out.write(_jsp_text1);
out.write(_jsp_text0);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text13);
out.write(_jsp_text12);
out.write(_jsp_text1);
out.write(_jsp_text12);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);

com.bravoria.reqweb.webclasses.BeanHelp bnHelp;

synchronized(application) {
	bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)( application.getAttribute( "g_bnHelp"  ) );
		if( bnHelp == null ) {
		bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
			application.setAttribute( "g_bnHelp"  , bnHelp );
		}
	 // synchronized 
} // Type Help
out.write(_jsp_text1);

	// Help setup needs the resource bean. If it is still uninitialized afterwards, this is only
	// traced, and the next request calls initialize again because the same check runs each time.
	if (!bnHelp.getInitialized()) bnHelp.initialize(bnResource);
    if (!bnHelp.getInitialized()){
		bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
    bnHelp.setServletContext(application);
    bnHelp.setShowTraces(bnTrace.getShowTraces());

out.write(_jsp_text12);
out.write(_jsp_text1);

		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);

		bnTrace.setServletContext(application);
		bnTrace.setSession(session);

		bnMainFrame.setServletContext(application);
		bnMainFrame.setSession(session);

		// set debugging level
		String log = (String)session.getAttribute("log");
		// The log level comes from the parameter only when the session holds none, and is then
		// stored in the session. A non-null stored value wins over later parameters. Any integer
		// above zero turns traces on, and a non-numeric value is ignored, leaving the trace
		// default unchanged.
		if (log == null) {	
			log = getParameter(pageContext, "log");
			session.setAttribute("log",log); 
		}
		if (log != null){
			try{
				bnTrace.setShowTraces(Integer.parseInt(log) > 0); 
			}
			catch (Exception e) {}	
		}
		
		// Every helper here copies the trace flag from bnTrace, so this block must follow the log
		// handling above. Helpers obtained later, namely svCookies, svProj, svUser, svPkgExplorer
		// and svReq, get the flag at their own setup.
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

		// svRedir
		
		if (!svRedir.getInitialized()){
			bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			svRedir.initialize(pageContext);
		} else {
			svRedir.setPageContext(pageContext);
			bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		// Trace text collected so far is printed after each setup step. With traces on, the debug
		// output is interleaved with the page output in the order the steps ran.
		out.print(bnTrace.outputTraces());
		out.print(svRedir.outputTraces());
		
		// bnApplication
		if (!bnApplication.getInitialized()) {
			bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			// The config path is built as the web root plus WEB-INF, classes and config.txt,
			// adding a separator only when the root lacks a trailing one. For a root of /srv/app
			// on a system using /, the file is /srv/app/WEB-INF/classes/config.txt.
			String applicationPath = pageContext.getServletContext().getRealPath("/");
			if (!applicationPath.endsWith(File.separator))
				applicationPath += File.separator;
			applicationPath += "WEB-INF" +
							File.separator + "classes" +
							File.separator + "config.txt";
			bnTrace.trace("SvcCommonObjects: config.txt is located at: " + applicationPath);
			
			File fConfig = new File(applicationPath);
			// A missing or unreadable file stops the page with an error that points to the login
			// page. This check runs only while the application bean reports itself uninitialized.
			if (!fConfig.exists() || !fConfig.canRead()) {
				svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + applicationPath);
				
				StringBuffer errorMessage = new StringBuffer();
    	
				errorMessage.append("The RequisiteWeb configuration file could not be read: ").append(applicationPath);
				svRedir.showError(errorMessage.toString(), "Login_Page.jsp");
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());
				return;
				
			}

			// A failure inside initialize is only traced into the application bean, and the page
			// goes on with the next helper.
			try {
	            bnApplication.setServletContext(application);				
				bnApplication.initialize(applicationPath);
				bnApplication.setBrowserBaseCaption("RequisiteWeb");
				bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			
			} catch (Exception e){ 
				bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
			}		

		}

		out.print(bnTrace.outputTraces());		
	    out.print(bnApplication.outputTraces());
		
		// bnResource
		if (!bnResource.getInitialized()) {
			bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			
			try {
				bnResource.setServletContext(application);
				// The resource bean's locale is built from the application bean's language and
				// country, so bnApplication must be set up first. Every resStr message later in
				// the page comes from this bean.
				bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
			} catch (Exception e) {
                bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
			}
			
		}

		out.print(bnTrace.outputTraces());		
  	    out.print(bnResource.outputTraces());
		
		// svRefresh
		
		if (!svRefresh.getInitialized()) {
			bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			svRefresh.initialize(pageContext);
		} else {
			svRefresh.setPageContext(pageContext);
			bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}
		
		out.print(bnTrace.outputTraces());		
		out.print(svRefresh.outputTraces());
		
		// svSession
		
		if (!svSession.getInitialized()) {
			bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
			svSession.initialize(pageContext);
		} else {
			svSession.setPageContext(pageContext);
			bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		
		out.print(bnTrace.outputTraces());		
		out.print(svSession.outputTraces());
		
		// bnHTMLUtils
		
		if (!bnHTMLUtils.getInitialized()) {
			bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			bnHTMLUtils.setServletContext(application);
			bnHTMLUtils.setSession(session);
			bnHTMLUtils.initialize();
		}
		
		out.print(bnTrace.outputTraces());		
		out.print(bnHTMLUtils.outputTraces());
		
		if (!svLocation.getInitialized())
			svLocation.initialize(pageContext);
		else svLocation.setPageContext(pageContext);
		if (!svGetParams.getInitialized()) svGetParams.initialize(pageContext);
		else svGetParams.setPageContext(pageContext);
		if (!svTabbedReqProps.getInitialized()) svTabbedReqProps.initialize(pageContext);
		else svTabbedReqProps.setPageContext(pageContext);
		
		// On first use the main-frame bean is initialized. On later requests it instead processes
		// this request's content frame with the help bean, which is why bnHelp is set up before
		// this point.
		if (!bnMainFrame.getInitialized()) bnMainFrame.initialize();
		else bnMainFrame.processContentFrame(req,bnHelp);
		
		if (!svCookies.getInitialized()) svCookies.initialize(pageContext);
		else svCookies.setPageContext(pageContext);
		svCookies.setShowTraces(bnTrace.getShowTraces());

		out.print(bnTrace.outputTraces());
		out.print(svLocation.outputTraces());
		
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text12);
out.write(_jsp_text1);
// One RPX pool manager is shared by the whole application and stored in application scope. The
// pool for this request is taken from it further down.
RPXPoolManager bnRPXPoolMgr;

synchronized(application) {
	bnRPXPoolMgr = (RPXPoolManager)( application.getAttribute( "s_bnRPXPoolMgr"  ) );
		if( bnRPXPoolMgr == null ) {
		bnRPXPoolMgr = new RPXPoolManager();
			application.setAttribute( "s_bnRPXPoolMgr"  , bnRPXPoolMgr );
		}
	 // synchronized 
} // Type RPXPoolManager
out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServProject svProj;

synchronized(session) {
	svProj = (com.bravoria.reqweb.webclasses.ServProject)( pageContext.getAttribute( "s_svProj"  , PageContext.SESSION_SCOPE ) );
		if( svProj == null ) {
		svProj = new com.bravoria.reqweb.webclasses.ServProject();
			pageContext.setAttribute( "s_svProj"  , svProj , PageContext.SESSION_SCOPE );
		}
	 // synchronized 
} // Type Proj

out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServUser svUser;

synchronized(session) {
	svUser = (com.bravoria.reqweb.webclasses.ServUser)( pageContext.getAttribute( "s_svUser"  , PageContext.SESSION_SCOPE ) );
		if( svUser == null ) {
		svUser = new com.bravoria.reqweb.webclasses.ServUser();
			pageContext.setAttribute( "s_svUser"  , svUser , PageContext.SESSION_SCOPE );
		}
} // Type RUser

out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServPkgExplorer svPkgExplorer;

synchronized(session) {
	svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)( pageContext.getAttribute( "s_svPkgExplorer"  , PageContext.SESSION_SCOPE ) );
		if( svPkgExplorer == null ) {
		svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
			pageContext.setAttribute( "s_svPkgExplorer"  , svPkgExplorer , PageContext.SESSION_SCOPE );
		}
	 // synchronized 
} // Type pkgExplorer

out.write(_jsp_text14);

// retrieve the RPX connection settings
String strRPXUser = bnApplication.getRPXUserID().trim();
String strRPXDomain = bnApplication.getRPXDomain().trim();
String strRPXServer = bnApplication.getRPXServerName().trim();
String strRPXPWD = bnApplication.getRPXPassword().trim();

svProj.setShowTraces(bnTrace.getShowTraces());
svUser.setShowTraces(bnTrace.getShowTraces());
svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

// Retrieve RPX Install Type
String rpxInstallType = "1";
// The install type must read "1" or "2". Any other value, and any exception while reading it, such
// as a missing value failing on trim, lands in the catch. The catch stops the page with a message
// built from two resource strings.
try
{
	rpxInstallType = bnApplication.getRPXInstallType().trim();
	bnTrace.trace("SvcRPXObjects: install type: " + rpxInstallType);
	if (!rpxInstallType.equals("1") && !rpxInstallType.equals("2"))
		throw new IllegalStateException();
}
catch (Exception eReqManager)
{
    	StringBuffer errorMessage = new StringBuffer();
    	
        errorMessage.append(bnResource.resStr(85500)).append(bnResource.resStr(85303));
        svRedir.showError(errorMessage.toString(), "");
		out.print(svRedir.outputTraces());
		out.print(bnTrace.outputTraces());
		return;
}


out.print(bnTrace.outputTraces());

// The servlets have to be uniformly initialized.

ServReqWebServlet[] rwServletArray = {svProj,svUser,svPkgExplorer};
String sServletNo = "";
for  (int iServletArrayCntr = 0;iServletArrayCntr < rwServletArray.length; iServletArrayCntr++){
	sServletNo = Integer.toString(iServletArrayCntr);
	ServReqWebServlet rwServletClass = rwServletArray[iServletArrayCntr];
	if (!rwServletClass.getInitialized()) {
		bnTrace.trace("SvcRPXObjects: servlet " + sServletNo + " is not initialized");
		rwServletClass.initialize(pageContext);			
	} else {
			rwServletClass.setPageContext(pageContext);			
			bnTrace.trace("SvcRPXObjects: servlet " + sServletNo + " is initialized; reset page context");
	}
	
	out.print(bnTrace.outputTraces());		
	out.print(rwServletClass.outputTraces());
	
   	if (!rwServletClass.getInitialized()) {
		bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + sServletNo);
		return;
	}
	
}// for each of the ReqServlets

// The online-doc flag is true when the OnlineDocRequest parameter is present with any value, or
// when its cookie holds "true" ignoring case. The result is kept as the page attribute
// p_sOnlineDocRequest.
boolean onlineDocParamExists = getParameter(pageContext,"OnlineDocRequest")!=null;

// JSESSIONID cookie retrieve and setting
	try {
		// The servlet path without its first character is searched for "Login_Ctl.jsp". Outside
		// that page, the JSESSIONID cookie object is stored in the session once, on the first
		// request that finds s_oJSESSIONID absent. An empty servlet path makes substring throw;
		// the outer catch traces this, and the page attribute is then not set.
		String requestURI = req.getServletPath();
		if ((requestURI.substring(1,requestURI.length()).indexOf("Login_Ctl.jsp")==-1) &&
		    (session.getAttribute("s_oJSESSIONID")==null)) {
			session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		}
		
		try {	//not relying on the previous getReqWebCookie to throw an exception and not update the value
			onlineDocParamExists = onlineDocParamExists
					|| svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
		} catch ( Exception e) { } // not present as a cookie

		pageContext.setAttribute("p_sOnlineDocRequest", (new Boolean(onlineDocParamExists)), PageContext.PAGE_SCOPE);

	} catch (Exception e) {  bnTrace.trace("JSESSIONID cookie is not set" + e); }


out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServReq svReq;

synchronized(session) {
	svReq = (com.bravoria.reqweb.webclasses.ServReq)( pageContext.getAttribute( "s_svReq"  , PageContext.SESSION_SCOPE ) );
		if( svReq == null ) {
		svReq = new com.bravoria.reqweb.webclasses.ServReq();
			pageContext.setAttribute( "s_svReq"  , svReq , PageContext.SESSION_SCOPE );
		}
	 // synchronized 
}out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.ServView svView;

synchronized(session) {
	svView = (com.bravoria.reqweb.webclasses.ServView)( pageContext.getAttribute( "s_svView"  , PageContext.SESSION_SCOPE ) );
		if( svView == null ) {
		svView = new com.bravoria.reqweb.webclasses.ServView();
			pageContext.setAttribute( "s_svView"  , svView , PageContext.SESSION_SCOPE );
		}
	 // synchronized 
}out.write(_jsp_text1);
com.bravoria.reqweb.webclasses.BeanUtil bnUtil;

synchronized(pageContext) {
	bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)( pageContext.getAttribute( "p_bnUtil"  , PageContext.PAGE_SCOPE ) );
		if( bnUtil == null ) {
		bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
			pageContext.setAttribute( "p_bnUtil"  , bnUtil , PageContext.PAGE_SCOPE );
		}
	 // synchronized 
} // Type Util

out.write(_jsp_text12);

		// The pool is chosen by this session's extended project file path, and an instance is
		// checked out under this page's name. Every releaseRPXInstance call below passes the same
		// name, and each return path after this point releases the instance first.
		RPXPool bnRPXPool = bnRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
		RPXInstance bnRPX = bnRPXPool.getRPX("ReqsMultiDelete_Ctl.jsp");
	
		Project iProject = null;
		try {
		// An instance that already has a project is reused: project info is reread and the login
		// user is checked against the session credentials. Otherwise the project is opened with
		// the session's file path, host, user and password. Either way the session records the
		// project GUID. A failure releases the instance before rethrowing.
		iProject = bnRPX.getProject();
		if (iProject != null)
		{
			svProj.readProjInfo(bnRPX);
			svProj.checkNchangeLoginUser(svSession.getUserID(),svSession.getUserPWD());
			svSession.setProjGUID(iProject.getGUID());
		} else 
		{   
			iProject = bnRPX.openProject(svSession.getRQSFilePath(),svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(),
												svProj.getEnumRelProjOptionAsSpecified());
			svProj.readProjInfo(bnRPX);
			svSession.setProjGUID(iProject.getGUID());
		}
		} catch (Exception eOpen) {
			bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
			throw eOpen;
		}
		// Following must be synchronized since they could be accessed by different threads.
		synchronized(pageContext) {
			pageContext.setAttribute("oRPXPool",bnRPXPool,PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance",bnRPX,PageContext.PAGE_SCOPE);
		}
		bnRPX.getBeanRPX();
		
out.write(_jsp_text12);

	try {	
							
		svReq.setShowTraces(bnTrace.getShowTraces());

		if (!svReq.getInitialized()) 
		{
			bnTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + "is not initialized");
			svReq.initialize(pageContext);
  		}
		else
		{
			svReq.setPageContext(pageContext);
			bnTrace.trace("SvcRPXObjects: servlet " + "s_svReq" + " is initialized; reset page context");
		}
		
		out.print(bnTrace.outputTraces());		
		out.print(svReq.outputTraces());
		
out.write(_jsp_text12);

			// State for the single requirement handled in this request. iMoreChild,
			// reparentChildren and childrenMovedToRoot are set by the delete choice and read later
			// to re-expand the right explorer nodes.
			int ReqKey = 0;
			int NewParentTagKey = 0;
			int ParentReqKey = 0;
			int [] iMoreChild = null;
			boolean reparentChildren = false;
			boolean childrenMovedToRoot = false;
			String ReqName = "";
			String ReqText = "";
			String[] RequirementTagsBroken = null;
			// PkgKey is parsed as an int at each package re-expansion, so a missing or non-numeric
			// value makes those calls throw into the outer catch.
			String RequirementsKey = getParameter(pageContext, "PkgKey");
			String SUBMITValue = getParameter(pageContext, "SUBMIT");
			// A SUBMIT equal to either of two resource strings ends the request without deleting
			// anything. The package is re-expanded, and the explorer refresh output plus a script
			// returning to the package view are written.
			if ((SUBMITValue != null) && (SUBMITValue.equals(bnResource.resStr(96811)) ||
										SUBMITValue.equals(bnResource.resStr(96806)))){ 
				// re-expand the package and return to the package view
				svPkgExplorer.reExpandPkg(pageContext, Integer.parseInt(RequirementsKey));
		
				/*
			  	* After the expansion cache has been updated, expansion nodes need reexpanding on the server
			  	*/
				svPkgExplorer.refreshExpandedNodes(pageContext);
				out.print(svPkgExplorer.refreshPkgExplorer("1-" + RequirementsKey));	
				bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");

				out.write(_jsp_text15);
				out.print(RequirementsKey);
				out.write(_jsp_text16);
				return;

			}
			// Both flags are read with Boolean.parseBoolean, so only "true" in any letter case
			// counts. A missing UnlessOneReqHasChild defaults to "false", and a missing
			// ReqHasChildDeletedFlag_Page parses as false.
			String strHasChildDeletedFlag = getParameter(pageContext, "ReqHasChildDeletedFlag_Page");
			String RequirementKeys = "";
			String[] RequirementKeysBroken;
			String specialCheck ="";
			String strUnlessOneHasChildFinal = getParameter(pageContext, "UnlessOneReqHasChild");
			if (strUnlessOneHasChildFinal == null){
				strUnlessOneHasChildFinal = "false";
			}
			// RequirementKeys is a comma list of requirement keys. It must be present, because
			// split runs on it directly. Trailing empty strings are dropped: "10,12," gives two
			// keys, while "" gives one empty key.
			RequirementKeys = getParameter(pageContext, "RequirementKeys");
			RequirementKeysBroken = RequirementKeys.split(",");
			specialCheck = getParameter(pageContext, "DeleteAllIgnoreChildrenReqs");
			if (specialCheck == null) specialCheck = "off";
			// When DeleteAllIgnoreChildrenReqs is "on", each listed requirement that is not
			// document based is deleted whether or not it has children. The page then refreshes
			// the package and returns, skipping the one-by-one flow entirely.
			if(specialCheck.equals("on")){
				int cPos = RequirementKeysBroken.length - 1;
				for(int ii = 0; ii <= cPos; ii++){
					try{
						//delete the requirement
						Requirement iReq = new Requirement(iProject.GetRequirement(RequirementKeysBroken[ii].toString(), 1, 1, 0));
						if (!iReq.IsDocBased())
							iReq.Delete();
					}
					catch(Exception e){
						// requirements that cannot be fetched or deleted are skipped
					}
				} //for
				svPkgExplorer.reExpandPkg(pageContext, Integer.parseInt(RequirementsKey));
		
				/*
			  	* After the expansion cache has been updated, expansion nodes need reexpanding on the server
			  	*/
				svPkgExplorer.refreshExpandedNodes(pageContext);
				out.print(svPkgExplorer.refreshPkgExplorer("1-" + RequirementsKey));	
				bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");

				out.write(_jsp_text17);
				out.print(RequirementsKey);
				out.write(_jsp_text18);
				return;
				
			}
			String TempReqKey = "";
			String RequirementTags = getParameter(pageContext, "RequirementTags");
			String strTaggedAllNodes = "";
			String strTaggedIntermediateNodes = "";
			String strTaggedIntermediateNodesBroken[] = null;

			// Example: tags "A,A.1,B" give strTaggedIntermediateNodes "1," and strTaggedAllNodes
			// "0,2,". Later code tests only whether these strings are empty. When RequirementTags
			// is absent, both stay empty and the split array stays null.
			if (RequirementTags != null)
			{
				RequirementTagsBroken = RequirementTags.split(",");
					
				// collect the positions of dotted (intermediate) tags and of the other tags
				for(int ix=0;ix <= (RequirementTagsBroken.length)-1;ix++){
					if (RequirementTagsBroken[ix].contains(".")){
						strTaggedIntermediateNodes += Integer.toString(ix) + ",";
					}
					else{
						strTaggedAllNodes += Integer.toString(ix) + ",";
					}
				}
					
				strTaggedIntermediateNodesBroken = strTaggedIntermediateNodes.split(",");
			}

			int[] intTemp = new int[1];
			String strNewRequirementKeys = "";
			boolean blnDeletedReqs = false;
			// This first pass runs only when neither posted flag is "true". It deletes childless,
			// non-document-based requirements immediately. Each requirement with children is
			// appended to strNewRequirementKeys for the per-requirement flow. A key that cannot be
			// fetched is traced and skipped.
			if ((RequirementKeysBroken.length > 0) && (!Boolean.parseBoolean(strHasChildDeletedFlag)) &&
				 (!Boolean.parseBoolean(strUnlessOneHasChildFinal)))
			{
				Requirement iReq = null;
				int cPos = RequirementKeysBroken.length - 1;
				for(int i = 0; i <= cPos; i++ )
				{
					try{
						iReq = new Requirement(iProject.GetRequirement(RequirementKeysBroken[i].toString(), 1, 1, 0));
					}
					catch(Exception fetchExcep) {
						bnTrace.trace("Error: Delete all the requirements that has not children: " + fetchExcep);
						continue;
					}
					if (iReq.isHasChildren(intTemp) == false)
					{
						try{
							if (!iReq.IsDocBased()){
								bnTrace.trace("Deleting requirement having no children");
								iReq.Delete();
								blnDeletedReqs = true;
							}
						}
						catch(Exception e){
							bnTrace.trace("Error: Deleting requirement having no children");
						}			 		
							
					}
					else
					{
						/*
						* Keep the requirement that has children and drop the selected requirements of its sub-tree
						*/
						strNewRequirementKeys += RequirementKeysBroken[i] + ",";
						// The tag at position i is compared with every other tag. Any tag that
						// contains it, or is contained in it, as a plain substring is marked "-1"
						// together with its key, so entries under a parent kept for the choice
						// step are not handled again. Keys and tags must be the same length and in
						// the same order for this pairing to hold.
						int CLeftXY = 0;
						for(int iData = 0; iData <= (RequirementTagsBroken.length)-1; iData++){
							// compares all the tags with each other (brute force)
							if (((RequirementTagsBroken[i].contains(RequirementTagsBroken[iData])) ||
								   (RequirementTagsBroken[iData].contains(RequirementTagsBroken[i]))) && 
								   (i != iData)){
								CLeftXY++;
								RequirementTagsBroken[iData] = "-1";
								RequirementKeysBroken[iData] = "-1";
								cPos--;
							
							} 
						}
							
						// Marked entries are squeezed out into arrays CLeftXY shorter, and
						// RequirementKeys is rebuilt from the survivors. Example: tags "A,A.1,B"
						// with keys "10,11,12", where key 10 has children. A.1 is marked, the
						// arrays become [A,B] and [10,12], RequirementKeys becomes "10,12,", and
						// the loop continues with key 12.
						String[] RequirementTagsBrokenTemp = new String[(RequirementTagsBroken.length)-CLeftXY];
						String[] RequirementKeysBrokenTemp = new String[(RequirementKeysBroken.length)-CLeftXY];
						String RequirementNodesTemp = "";
						int ijx = -1;
						for(int iData = 0; iData <= (RequirementTagsBroken.length)-1; iData++){
							ijx++;
							if (!RequirementTagsBroken[iData].equals("-1")){
								RequirementTagsBrokenTemp[ijx] = RequirementTagsBroken[iData];
								RequirementKeysBrokenTemp[ijx] = RequirementKeysBroken[iData];
								RequirementNodesTemp = RequirementNodesTemp + "0" + ",";	
							}else{
								ijx--;
							}
								
						}
						
						// Splitting a string of "0," entries only yields arrays of the surviving
						// length. The loop below overwrites every slot with the kept tags and
						// keys.
						RequirementTagsBroken = RequirementNodesTemp.split(","); //replacing the one passed as HTTP PARAM
						RequirementKeysBroken = RequirementNodesTemp.split(",");
												
						RequirementKeys = "";
						// Update the two lists that are strongly tied together as way to manage the state 
						for(int iData = 0; iData <= (RequirementTagsBrokenTemp.length)-1; iData++)
						{
							RequirementTagsBroken[iData] = RequirementTagsBrokenTemp[iData];
							RequirementKeysBroken[iData] = RequirementKeysBrokenTemp[iData];
							RequirementKeys += RequirementKeysBroken[iData] + ",";
							
						} // adjusting the vectors as request to deletion came in.
						
					} //else
				} //for here
				// releasing requirement here
				svReq.releaseSessionReq();
				iProject.getRequirementsBucket().Sweep(iReq, 1);
			}
			// When no selected requirement had children, the work is finished: the package is
			// refreshed and the page returns. This happens if something was deleted, or if at
			// least one tag had no dot even when nothing was deleted.
			if ((strNewRequirementKeys.equals("") && (!strTaggedAllNodes.equals(""))) || 
				 ((strNewRequirementKeys.equals("")) && (blnDeletedReqs == true)) ){
				svPkgExplorer.reExpandPkg(pageContext, Integer.parseInt(RequirementsKey));
		
				/*
				 * After the expansion cache has been updated, expansion nodes need reexpanding on the server
				 */
				svPkgExplorer.refreshExpandedNodes(pageContext);
				out.print(svPkgExplorer.refreshPkgExplorer("1-" + RequirementsKey));	
				bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
				
				out.write(_jsp_text19);
				out.print(RequirementsKey);
				out.write(_jsp_text18);
				return;

			}

			// After deletions, the remaining list holds only the requirements that had children,
			// and that list is what the follow-up form carries forward.
			if (blnDeletedReqs){
				RequirementKeys = strNewRequirementKeys;
				RequirementKeysBroken = strNewRequirementKeys.split(",");
			}

			// blnDeletedReqs is reused as the ReqHasChildDeletedFlag value sent with the follow-up
			// form. With no tags posted it is first forced true. The next line then applies too
			// and replaces it with the posted ReqHasChildDeletedFlag_Page value.
			if (strTaggedIntermediateNodesBroken == null) blnDeletedReqs = true;
			if (strTaggedIntermediateNodes.equals("")) blnDeletedReqs = Boolean.parseBoolean(strHasChildDeletedFlag);
			
			// Without CurrentReqPosition, the first key is handled, the next key is also the
			// first, and the position sent onward is "0". Otherwise the position sent onward is
			// one higher. Example: keys [10,12] and position "0" give current 10, next 12 and
			// onward "1". Position "1" gives current 12 and onward "2", and next falls back to 10.
			String strRequirementNode = getParameter(pageContext, "CurrentReqPosition");
			int intCurrentReq = 0;
			String strCurrentReq = "0";
			String strNextRequirementKey = RequirementKeysBroken[0];
			String CurrentReqKey = RequirementKeysBroken[0];
			
			if (strRequirementNode != null)
			{
				intCurrentReq = Integer.parseInt(strRequirementNode);
				CurrentReqKey = RequirementKeysBroken[intCurrentReq];
				intCurrentReq += 1;
				strCurrentReq = Integer.toString(intCurrentReq);
			}
		
			// An empty current key, as produced by an empty RequirementKeys, ends the request with
			// no page output after releasing the instance.
			if ("".equals(CurrentReqKey))
			{
				bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
				return;
			}
		
			Requirement iReq = null;
			// A current requirement that cannot be fetched shows an error linking to the home
			// page, and nothing further is deleted.
			try{
				iReq = new Requirement(iProject.GetRequirement(CurrentReqKey, 1, 1, 0));
			}
			catch(Exception e) {
				bnTrace.trace("Error: Getting the current requirement that has children: " + e);
				svRedir.showError(bnResource.resStr(42202), bnMainFrame.getHomePageURL());
				out.print(svRedir.outputTraces());
				bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
				return;
			}
			
			if ((intCurrentReq > 0) && (intCurrentReq < RequirementKeysBroken.length))
			{
				strNextRequirementKey = RequirementKeysBroken[intCurrentReq];
			}
		
			ReqKey = iReq.getKey();
			ReqText = iReq.getText();
			ReqName = iReq.getName();
			TempReqKey = Integer.toString(ReqKey);

			if (TempReqKey == null)
			{
				svRedir.trace("Req Key is null");
				svRedir.showError(bnResource.resStr(42202), bnMainFrame.getHomePageURL());
				out.print(svRedir.outputTraces());
				bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
			
				return;
			}

			SUBMITValue = getParameter(pageContext, "SUBMIT");
			// Deletion work runs only when SUBMIT is present and differs, ignoring case, from that
			// resource string. Without SUBMIT the browser is redirected to the requirement's page
			// and nothing is deleted.
			if ((SUBMITValue != null) && (!SUBMITValue.equalsIgnoreCase(bnResource.resStr(96806)))) 
			{
				// AttachmentURL is the return link for the errors raised by the ROOT and REPARENT
				// choices and by the re-expansion step.
				String AttachmentURL = bnMainFrame.getReqURL(9, "ReqKey=" + TempReqKey); 
				int PackageKey;
				boolean hasChildren;
				boolean hasParent;
				try {
					int[] moreChildHere = new int[1];
				
					// Package key, child state and parent key are captured before any delete. The
					// re-expansion and explorer sync below use these values after the requirement
					// has been removed.
					PackageKey = iReq.getPackageKey();
					hasChildren = iReq.isHasChildren(moreChildHere);
					hasParent = iReq.isHasParent(moreChildHere);
					/* Always get the parent before deleting the requirement */
					if (hasParent) {
						Relationship parentRelationship = new Relationship(iReq.getParent(2));
						ParentReqKey = parentRelationship.getSourceKey();
						parentRelationship.release();
					}
				
					// For a requirement with children, the follow-up form for the next key is
					// written first, then the DeleteChoice is applied to this one. The form is
					// only buffered output, so the browser submits it after this request has
					// finished its deletion and refresh. A childless requirement skips the block
					// and goes straight to release, sweep and refresh.
					if (iReq.isHasChildren(moreChildHere) == true){
						out.write(_jsp_text20);
						out.write(_jsp_text21);
out.print(escapeJavaScript(strNextRequirementKey));
						out.write(_jsp_text22);
out.print(escapeJavaScript(RequirementKeys));
						out.write(_jsp_text23);
// The position and the flag are a number and a boolean built in this page, so they are printed
// without escaping, unlike the three key values taken from the request.
out.print(strCurrentReq);
						out.write(_jsp_text24);
out.print(Boolean.toString(blnDeletedReqs));
						out.write(_jsp_text25);
out.print(escapeJavaScript(RequirementsKey));
						out.write(_jsp_text26);
	// DeleteChoice is trimmed and upper-cased, and the comparisons also ignore case, so " all "
	// selects the ALL branch.
	String DeleteChoiceStr = getParameter(pageContext, "DeleteChoice");
	String DeleteChoice = "";
	if (DeleteChoiceStr != null) DeleteChoice = DeleteChoiceStr.trim().toUpperCase();
	
	bnTrace.trace("DeleteChoice: " + DeleteChoice);
	if (DeleteChoice.equalsIgnoreCase("ALL")){ 
		// delete the requirement and all its children
		bnTrace.trace("Del req and all child reqs");
		iReq.DeleteRequirementHierarchy(0, "", 2);
	} else 
	if (DeleteChoice.equalsIgnoreCase("ROOT")){ 
		// delete the requirement and move all its children to the root
		bnTrace.trace("Del req, ROOT all child reqs");
		// For ROOT, the destination keys of all child relationships are saved first, reading the
		// collection from index 1. The moved children can then be re-expanded after the hierarchy
		// delete. A failure to read any child aborts before anything is deleted.
		Relationships allRelationships = new Relationships(iReq.getChildren());
		int totalRelationships = allRelationships.getCount();
		iMoreChild = new int[totalRelationships];

		for (int childCntrChilds = 1; childCntrChilds <= totalRelationships; childCntrChilds++)
		{
			try{
			   iMoreChild[childCntrChilds - 1] = new Relationship(allRelationships.getItem(new Integer(childCntrChilds), 2)).getDestinationKey();
			}catch (Exception e){
			   svRedir.trace("Could not get all children for parent requirement: " + e);
			   svRedir.showError(e.toString(), AttachmentURL);
			   out.print(svRedir.outputTraces());
			   bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
			   return;
			}
		}
		iReq.DeleteRequirementHierarchy(2, "", 2);
		childrenMovedToRoot = true;
	
	} else 
	if (DeleteChoice.equalsIgnoreCase("REPARENT")){ 
		// REPARENT needs a non-blank NewParentTag, which is resolved to a key before the delete. A
		// blank tag or a failed lookup shows an error and returns with the requirement still in
		// place.
		String NewParentTag = getParameter(pageContext, "NewParentTag");
		bnTrace.trace("Del req, reparent child reqs to parentTag: " + NewParentTag);
		if ((NewParentTag == null) || (NewParentTag.trim().equals(""))) {
			svRedir.trace("Parent tag is Null");
			svRedir.showError(bnResource.resStr(36038),
							 AttachmentURL);
			out.print(svRedir.outputTraces());
			bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
			
			return;
		} 
		reparentChildren = true;
	
		bnTrace.trace("Trying to get the new parent Req");
		bnTrace.outputTraces();
			
		try{
			NewParentTagKey = iProject.GetRequirement(NewParentTag, 2, 2, 0).getKey();
		}catch(Exception e){
			svRedir.trace("Parent key is Null");
			svRedir.showError(bnResource.resStr(42602),
								 AttachmentURL);
			out.print(svRedir.outputTraces());
			bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
			
			return;
		}
		bnTrace.trace("Got the parent Req");
		// re-parent all children of this requirement to the new parent
		iReq.DeleteRequirementHierarchy(1, 
											NewParentTag,
											2);
	} else {
		// Any other or missing choice releases the instance and returns without deleting or
		// showing an error. The follow-up form already written is still part of the response.
		svRedir.trace("Choice is not valid");
		bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
			
		return;
	} 
}
					// After the choice step, the session's cached requirement is released and the
					// project's requirement bucket is swept. An open view also reloads its session
					// key cache.
					svReq.releaseSessionReq();
					iProject.getRequirementsBucket().Sweep(iReq, 1);
					if (svView.isViewOpened()) {
						svView.retrieveSessionKeyCache(pageContext);
					}
				}catch (Exception e){ 
					// Any failure in the delete block shows the exception text with a link back to
					// the requirement page, then releases the instance and returns.
					bnTrace.trace("Error deleting requirement: " + e);
					svRedir.showError(e.toString(), bnMainFrame.getReqURL(1, "ReqKey=" + TempReqKey));
					out.print(svRedir.outputTraces());
					bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
					
					return;
				}
				
				/* 
				* expand the nodes that contained the deleted requirement
				*/
				try{
					// The old parent is re-expanded, then its own parent when one is found. A
					// grandparent key of zero means none was found, and that step is skipped.
					int grandParentKey = 0;
					if (hasParent) { 
						// re-expand the old parent and, if there is one, its parent
						svPkgExplorer.reExpandReq(pageContext, ParentReqKey);
						_Requirement iReqTempGrandParent = iProject.GetRequirement(new Integer(ParentReqKey), 1, 2, 0);
						if (iReqTempGrandParent != null)
						{
							_Relationship parent = iReqTempGrandParent.getParent(2);
							if (parent != null){
								grandParentKey = parent.getSourceKey();	    	    
							} 
						}
						if (grandParentKey > 0) {
							svPkgExplorer.reExpandReq(pageContext, grandParentKey);
						}	    	       			
					}
				
					bnTrace.trace("Deleted the Requirement and Trying to refresh the corresponding package and Requirement");
					bnTrace.outputTraces();
					bnTrace.trace("Trying to reExpand the package");
					
					// The requirement's package is re-expanded and refreshed. Unless it is the
					// root package, the package whose key getPackage reports for it is re-expanded
					// and refreshed as well.
					svPkgExplorer.reExpandPkg(pageContext, PackageKey);
					svPkgExplorer.refreshExpandedNodes(pageContext);
					if (PackageKey != svPkgExplorer.getRootPackageID()) {
						svPkgExplorer.reExpandPkg(pageContext,
								                svPkgExplorer.getPackage(pageContext,PackageKey).getPackageKey());
						svPkgExplorer.refreshExpandedNodes(pageContext);	    	    
					}
					bnTrace.outputTraces();
					bnTrace.trace("trying to reExpand the Old Parent Req");
					bnTrace.outputTraces();	    
					bnTrace.trace("trying to reExpand the new Parent Req");
					// Re-expansion of moved requirements follows the choice made above: the new
					// parent's hierarchy after REPARENT, or each saved child key after ROOT.
					if (hasChildren) { 
						if (reparentChildren){
							svPkgExplorer.reExpandReqHierarchy(pageContext, NewParentTagKey);
						}	
						if (childrenMovedToRoot){
							for (int iChildList = 0; iChildList < iMoreChild.length; iChildList++) {
								svPkgExplorer.reExpandReqHierarchy(pageContext, iMoreChild[iChildList]);
							}
						}
					}
				
					bnTrace.trace("ReExpanding is done");
					bnTrace.outputTraces();
				}
				catch(Exception e){
					bnTrace.outputTraces();
					svPkgExplorer.outputTraces();
					// A failed refresh shows a resource message plus the exception's message and
					// text, linking back through AttachmentURL. The deletion itself has already
					// happened by this point.
					StringBuffer errorMessage3 = new StringBuffer();
			        errorMessage3.append(bnResource.resStr(93600)).append("<br>").append(e.getMessage()).append("<br><br><br>").append(e.toString());
		       		svRedir.showError(errorMessage3.toString(), 
		       						 			 AttachmentURL);
					bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
					
					return;
				}
	
				// select the item to synchronize the package browser with
				if (reparentChildren){
					svPkgExplorer.setSyncItem(NewParentTagKey,8);
					bnMainFrame.getReqURL(1,"ReqKey="+NewParentTagKey);
				} else 
				if (hasParent){
					svPkgExplorer.setSyncItem(ParentReqKey,8);
					bnMainFrame.getReqURL(1,"ReqKey="+ParentReqKey);
				} else {
					svPkgExplorer.setSyncItem(PackageKey,1);
					bnMainFrame.getPkgURL(1,"PkgKey="+PackageKey);
				}	
				svPkgExplorer.syncPkgBrowser(pageContext);
				if (svView.isViewOpened()) {
					bnMainFrame.getViewURL(3, 0, null);
				}
					
			}//if SUBMITValue
			else {
				svRedir.reqWebReDir(bnMainFrame.getReqURL(1, "ReqKey=" + TempReqKey));
				bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
				return;
			}

}catch (Exception e){
	// Any exception in the deletion logic releases the RPX instance and is rethrown to the
	// page-level handler.
	bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");
	throw e;
}
			// Normal completion releases the instance last, after all explorer output has been
			// written.
			bnUtil.releaseRPXInstance(bnRPXPool,bnRPX,"ReqsMultiDelete_Ctl.jsp");


} catch (Throwable t) {
  // SkipPageException is passed over quietly. Any other failure discards buffered output that has
  // not yet been sent and goes to the page's exception handling.
  if (!(t instanceof SkipPageException)){
    out = _jspx_out;
    if (out != null && out.getBufferSize() != 0)
      out.clearBuffer();
    if (pageContext != null) pageContext.handlePageException(t);
  }
  else {
    if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) {
       ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
    }
  }
} finally {
  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
}
}
}
