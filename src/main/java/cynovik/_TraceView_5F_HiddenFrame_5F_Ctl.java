/*
 * Applies a batch of trace-matrix edits sent from a hidden frame and reports the results to the
 * parent frame. For a logged-in session it first creates or rebinds the shared beans and helper
 * servlets, then borrows an RPX instance from a pool and opens or reuses the session's project. It
 * then creates, deletes or marks suspect the traces named by the posted "Cells", "trace" and
 * "suspect" fields, and writes an HTML page whose script passes a table of updated cells, an error
 * count and an escaped error text to parent.TraceViewRelationshipsFrame. A request without a login
 * is forwarded, or sent by script, to the login page. Helpers must be bound to the current page
 * context before parameters are read or errors shown, and the borrowed RPX instance is released
 * before each return that follows its acquisition. The static requirement and relationship tables
 * and bIsValidReq are shared by all requests, and this class only reads or writes them while
 * holding the lock on the class.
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
import com.bravoria.reqpro.rpx._Relationship;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanRPX;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.rjcb.ComException;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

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
 * Page servlet for the trace-view hidden frame; implementing JspClassInformation lets the
 * container ask for the dependant list, version string and debug flag through the three getters
 * below.
 */
public final class _TraceView_5F_HiddenFrame_5F_Ctl extends HttpJspBase
implements JspClassInformation {

	/**
	 * Included page fragments recorded for the container; each entry joins a page path and stamp
	 * fields with '^' separators.
	 */
	private static java.lang.String[] _jspx_dependants;

	/**
	 * Reported by getVersionInformation and set once in the static block.
	 */
	private static java.lang.String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;

	// Requirement and relationship caches, keyed by project GUID + requirement key
	private static Hashtable oReqsTable = null;
	/**
	 * Values are Requirement objects in oReqsTable and Relationships objects in oRelsTable; a key
	 * is the project GUID string followed by the key's decimal text, so GUID "G1" with key 12
	 * gives "G112".
	 */
	private static Hashtable oRelsTable = null;
	/**
	 * Shared by every request: cacheReqsRels sets it to false when a load fails, and _jspService
	 * reads it and resets it to true under the class lock.
	 */
	public static boolean bIsValidReq = true;

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	static {
		// Entries 6 and 7 name the same header fragment.
		_jspx_dependants = new java.lang.String[8];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";

	_jspx_classVersion = new java.lang.String("6.0.2.0");
	_jspx_isDebugClassFile = false;

	}	// end static

	/**
	 * Returns the static array itself, so a caller that writes into it changes what every later
	 * caller sees.
	 */
	public java.lang.String[] getDependants() {
		return _jspx_dependants;

	}

	public java.lang.String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * Case-sensitive substring tests anywhere in the URI, so "/app/ReqBrowser_Page.jsp" matches on
	 * "Browser". A true result keeps a logged-out request out of the redirect-and-remember branch
	 * and lets it fall through to the opener-based login script.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		return ((uri.indexOf("Browser")!= -1) || (uri.indexOf("Popup")!= -1) || (uri.indexOf("ReqCreateFromAM_Ctl")!= -1) || 
				(uri.indexOf("ReqTabbedProp_Ctl")!= -1) || (uri.indexOf("CQIntHandler_Ctl")!= -1));			
	}

	/**
	 * True for any URI containing "_Menu.jsp"; such pages also skip the stored-request redirect.
	 */
	private static boolean isMenu(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		return (uri.indexOf("_Menu.jsp")!=-1);
	}

	/**
	 * For logged-out requests that reach the redirect branch, a "_Ctl.jsp" URI is forwarded to the
	 * login page on the server rather than by script.
	 */
	private static boolean isCtl(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		return (uri.indexOf("_Ctl.jsp")!=-1);
	}

	/**
	 * Excludes the package explorer page from the redirect branch.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		String uri = request.getRequestURI();
		return (uri.indexOf("PackageExplorer_Page.jsp")!=-1);
	}


	/**
	 * True for MainFrame.jsp URIs, or when the query string contains "Export" anywhere, as in
	 * "a=1&Export=csv"; a null query string only fails the second test.
	 */
	private static boolean isNotValid(HttpServletRequest request)

	{

		String uri = request.getRequestURI();

		return ((uri.indexOf("MainFrame.jsp")!=-1) || ((request.getQueryString()!=null) && (request.getQueryString().indexOf("Export") !=-1)));
	}

	/**
	 * Only the presence of a cookie named OnlineDocRequest counts, not its value. When the request
	 * has no cookies, getCookies returns null, the loop throws, and the catch turns that into
	 * false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request){

		try{
			Cookie[] cookies = request.getCookies();
			for(int i=0; i<cookies.length; i++){
				Cookie cookie = cookies[i];
				if(cookies[i].getName().equals("OnlineDocRequest"))
					return true;
			}
			return false;
		}catch(Exception e){
			return false;
		}
	}
////////////////////////////////////////////////////////////////////////////////////
//  Methods for accessing servlet request and response parameters
////////////////////////////////////////////////////////////////////////////////////


	private static String getParameter(PageContext pageContext, String param)
	{
		// Precondition: the session must already hold the ServGetParams bean under
		// "s_svGetParams"; _jspService creates it before the first call, and without it the cast
		// yields null and the call throws.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameter(pageContext,param);
	}


	private static String[] getParameterValues(PageContext pageContext, String param)
	{
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE)).getParameterValues(pageContext,param);
	}


	/**
	 * Loads a requirement into oReqsTable, and its relationships into oRelsTable when asked,
	 * unless both are already cached under the same GUID+key. If the requirement is cached but its
	 * relationships are not, a fresh Requirement is fetched only so its relationship list can be
	 * stored; the cached requirement object is kept. Any failure is written to standard output and
	 * clears bIsValidReq, and nothing is returned to the caller, so callers find out by getting
	 * null from oReqsTable.
	 */
	private static void cacheReqsRels(Integer reqKey, Project proj, BeanRPX bnRPX, int relDirection, boolean fNeedRelationships){
		try	{
			if (oReqsTable.isEmpty() || !oReqsTable.containsKey(proj.getGUID()+reqKey) 
					|| (!oRelsTable.containsKey(proj.getGUID()+reqKey) && fNeedRelationships)){
				// The fetched requirement is refreshed before its trace lists are read.
				Requirement oReq = new Requirement(proj.GetRequirement(reqKey, 1, 24, 0));                                                                
				oReq.Refresh(24);
				if (fNeedRelationships){
					Relationships oRels = null;
					// Direction 4 and the toggle directions 0 and -1 read the requirement's
					// traces-to list, and 8 reads its traces-from list. Any other value leaves
					// oRels null, and Hashtable.put rejects null values, so the requirement is not
					// cached and the catch runs.
					if (relDirection == 4)
						oRels = new Relationships(oReq.getTracesTo());
					else if(relDirection == 8){
						oRels = new Relationships(oReq.getTracesFrom());
					}else if((relDirection == 0) || (relDirection == -1)){
						oRels = new Relationships(oReq.getTracesTo());
					}
					// The relationship entry is written before the requirement entry, so a failure
					// here leaves the requirement uncached as well.
					oRelsTable.put(proj.getGUID()+reqKey, oRels);
				}
				if (!oReqsTable.containsKey(proj.getGUID()+reqKey)){
					oReqsTable.put(proj.getGUID()+reqKey, oReq);
				}
			}
		} catch (Exception e) {
			String errMsg = e.toString();
			System.out.println("cacheReqsRels" +errMsg);

			bIsValidReq = false;
		}
	}


	/**
	 * Returns the second CRLF-delimited line of a message, minus its last character. For
	 * "A\r\nBody text.\r\nC", iStart is 1+2=3, the next CRLF is at 13, and substring(3,12) gives
	 * "Body text". The message must contain at least two CRLF pairs, or substring gets a negative
	 * end index and throws StringIndexOutOfBoundsException.
	 */
	private static String cleanErrorMessage(String sErrorMessage)
	{
		int iStart = sErrorMessage.indexOf("\r\n")+2;
		return sErrorMessage.substring(iStart, sErrorMessage.indexOf("\r\n", iStart)-1);
	}
/*
 * Builds the hidden form used to post trace matrix changes back to this page.
 */
	private static String getTMHiddenForm(){
		StringBuffer tmpStr = new StringBuffer(256);
		tmpStr.append("<form method=\"post\">");
		tmpStr.append("<input  name=\"Cells\" id=\"Cells\" value=\"\">");
		tmpStr.append("<input  name=\"trace\" id=\"trace\" value=\"\">");
		tmpStr.append("<input  name=\"suspect\" id=\"suspect\" value=\"\">");
		tmpStr.append("<input  name=\"needSubmit\" id=\"needSubmit\" value=\"\">");
		tmpStr.append("</form>");
		return tmpStr.toString();
	}

	/**
	 * Signals the case where neither requirement of a cell belongs to the open project; it is
	 * thrown and caught inside the cell loop, which adds its message to the error text and counts
	 * one error.
	 */
	private class CannotModifyExternalTraceException extends java.lang.Exception{
		public CannotModifyExternalTraceException(String msg){
			super(msg);
		}
	}

  /**
   * Static HTML and script fragments, kept as char arrays so JspWriter.write(char[]) can emit
   * them; the service method interleaves them with printed values, so their order of writing
   * defines the page.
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
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static final char[] _jsp_string35;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = " ".toCharArray();
    _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    // Used for logged-out popup-type requests. When the window has an opener, it focuses the
    // opener, sends the opener's top frame to the login page and closes itself after a 300 ms
    // timer; otherwise it sends its own top frame there.
    _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    // The HTML-encoded query string is printed between this fragment and _jsp_string9, inside a
    // double-quoted script literal appended to 'Login_Page.jsp?'.
    _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n".toCharArray();
    _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
    _jsp_string14 = " \r\n".toCharArray();
    _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string16 = "\r\n\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
    _jsp_string17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    _jsp_string18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    _jsp_string19 = "\r\n\t\t\r\n\t\t".toCharArray();
    // Opens the script that declares bIsSuspectDirection, iErrorCounter, sErrors and the two
    // trace-change strings; each value is printed between consecutive fragments 20 through 25, so
    // the fragments and the prints must stay in step.
    _jsp_string20 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tvar bIsSuspectDirection = ".toCharArray();
    _jsp_string21 = ";\r\n\t\t\tvar iErrorCounter = ".toCharArray();
    _jsp_string22 = ";\r\n\t\t\tvar sErrors = '".toCharArray();
    _jsp_string23 = "';\r\n\t\t\tvar sTraceChanged1 = '".toCharArray();
    _jsp_string24 = "'; \r\n\t\t\tvar sTraceChanged2 = '".toCharArray();
    _jsp_string25 = "'; \r\n\t\t</script>\r\n\t</head>\r\n\t<body onload=\"updateStatus();\">\r\n\t\t<table id=\"TMUpdateTable\">\r\n\t\t\t".toCharArray();
    // updateStatus passes the TMUpdateTable element to the parent frame's updateTM, clears the
    // parent's wait state, and shows an alert only when the error counter is non-zero.
    _jsp_string26 = "\r\n\t\t</table>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tfunction updateStatus() {\r\n\t\t\t\tparent.TraceViewRelationshipsFrame.updateTM(document.getElementById('TMUpdateTable'));  //, bIsSuspectDirection);\r\n\t\t\t\tparent.TraceViewRelationshipsFrame.putBrowserInWaitState(false);\r\n\t\t\t\tif (iErrorCounter != 0)\r\n\t\t\t\t\talert('".toCharArray();
    // The line this fragment ends with begins with "//", so the second printed copy of the
    // resource text, the count and the error text lands inside a script line comment and is not
    // run.
    _jsp_string27 = " ' + iErrorCounter + '\\n\\n' + sErrors);\t\r\n\t\t\t\t\t//'".toCharArray();
    _jsp_string28 = "\\n\\n".toCharArray();
    _jsp_string29 = "'\r\n\t\t\t}\r\n\t\t</script>\r\n\t\t".toCharArray();
    _jsp_string30 = "\r\n\t\t".toCharArray();
    _jsp_string31 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
    _jsp_string32 = "\r\n<html>\r\n\t<head>\r\n\t".toCharArray();
    _jsp_string33 = "\t\t\r\n\t</head>\r\n\t<body>\t\t\r\n\t\t".toCharArray();
    // Fallback alert used when a requirement failed to load but no per-cell error was counted.
    _jsp_string34 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\talert(\"".toCharArray();
    _jsp_string35 = "\");\r\n\t\t</script>\r\n\t\t".toCharArray();
  }
  /**
   * Handles every request in one pass. For a logged-in session it sets up the beans, borrows an
   * RPX instance, applies the posted cell changes under the class lock and writes the result page;
   * for a logged-out session it forwards to, or writes script that redirects to, a login page. Any
   * Throwable except SkipPageException clears buffered output and goes to the page context's error
   * handling, and the page context is released in every case.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    _TraceView_5F_HiddenFrame_5F_Ctl page = this;

    JspWriter _jspx_out = null;
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character output buffer and automatic flushing.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);

	// Replaces the content type with UTF-8, and sets the request encoding before any parameter is
	// read, because the encoding must be known before parameters are parsed.
	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
    
    // Both branches set the same three headers, so the user agent does not change the response.
    String userAgent = request.getHeader("USER-AGENT");
    //IE 
    if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
      response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      response.setDateHeader("Expires", 0);
    }
    // all other browsers...
    else {
      response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
      response.setHeader("Pragma", "no-cache");
      //Cache is expired since 0 seconds from 1970
      response.setDateHeader("Expires", 0);
    }

    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);

		// check if the user is successfully logged in
		Boolean bnLogin = (Boolean)session.getAttribute("s_bLogin");
		// A missing or false s_bLogin attribute skips this whole block and falls through to the
		// logged-out handling near the end.
		if (bnLogin != null && bnLogin.booleanValue()) {
		//already logged in, so continue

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

        // g_bnApplication 
        BeanApplication g_bnApplication = null; 
        // Each lookup-or-create block holds the lock of its scope object (application, session or
        // page context), so two concurrent requests cannot each create and store a different bean
        // under the same key.
        synchronized ( application ) {
            g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);  
            if ( g_bnApplication == null  ) {
                
                g_bnApplication = new BeanApplication();
                pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);  
                
            }
            
        }
		out.write(_jsp_string1);

        // g_bnResource
        BeanResource g_bnResource = null; 
        synchronized ( application ) {
            g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);  
            if ( g_bnResource == null  ) {
                
                g_bnResource = new BeanResource();
                pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);  
                
            }
            
        }
		out.write(_jsp_string1);

        
        // p_bnTrace, page scope:
        BeanTrace p_bnTrace = null; 
        // Page-scoped beans are new for every request, so p_bnTrace starts empty on each call.
        synchronized ( pageContext ) {
            p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);  
            if ( p_bnTrace == null  ) {
                
                p_bnTrace = new BeanTrace();
                pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // s_bnHTMLUtils, session scope:
        BeanHTMLUtils s_bnHTMLUtils = null; 
        synchronized ( session ) {
            s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);  
            if ( s_bnHTMLUtils == null  ) {
                
                s_bnHTMLUtils = new BeanHTMLUtils();
                pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // p_svRedir, page scope:
        ServRedir p_svRedir = null; 
        synchronized ( pageContext ) {
            p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);  
            if ( p_svRedir == null  ) {
                
                p_svRedir = new ServRedir();
                pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // s_svRefresh, session scope:
        ServRefresh s_svRefresh = null; 
        synchronized ( session ) {
            s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);  
            if ( s_svRefresh == null  ) {
                
                s_svRefresh = new ServRefresh();
                pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // s_svSession, session scope:
        ServSession s_svSession = null; 
        synchronized ( session ) {
            s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);  
            if ( s_svSession == null  ) {
                
                s_svSession = new ServSession();
                pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // s_svGetParams, session scope:
        ServGetParams s_svGetParams = null; 
        // This is the bean that getParameter casts from session scope, so this block must run
        // before any getParameter call.
        synchronized ( session ) {
            s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);  
            if ( s_svGetParams == null  ) {
                
                s_svGetParams = new ServGetParams();
                pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // s_svTabbedReqProps, page scope:
        ServTabbedReqProps s_svTabbedReqProps = null; 
        synchronized ( pageContext ) {
            s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);  
            if ( s_svTabbedReqProps == null ) {
                s_svTabbedReqProps = new ServTabbedReqProps();
                pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);


        // p_svLocation, page scope:
        ServLocation p_svLocation = null; 
        synchronized ( pageContext ) {
            p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);  
            if ( p_svLocation == null  ) {
                
                p_svLocation = new ServLocation();
                pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // s_bnMainFrame, session scope:
        BeanMainFrame s_bnMainFrame = null; 
        synchronized ( session ) {
            s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);  
            if ( s_bnMainFrame == null  ) {
                
                s_bnMainFrame = new BeanMainFrame();
                pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

        
        
        // p_svCookies, session scope:
        ServCookies p_svCookies = null; 
        synchronized ( session ) {
        	// Kept in session scope, so the same cookie helper is reused across the session's
        	// requests.
        	p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);  
            if ( p_svCookies == null  ) {
                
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

        // g_bnHelp
        BeanHelp g_bnHelp = null; 
        synchronized ( application ) {
            g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);  
            if ( g_bnHelp == null  ) {
                
                g_bnHelp = new BeanHelp();
                pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

		// Initialize HELP bean  
		if (!g_bnHelp.getInitialized()) {
			g_bnHelp.initialize(g_bnResource);
		}
		if (!g_bnHelp.getInitialized()) {
			p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		}
		g_bnHelp.setServletContext(application);
		g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
		out.write(_jsp_string12);
		out.write(_jsp_string1);

		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		p_bnTrace.setServletContext(application);
		p_bnTrace.setSession(session);
		s_bnMainFrame.setServletContext(application);
		s_bnMainFrame.setSession(session);

		// The trace level is fixed per session by the first request that carries a "log"
		// parameter. Storing null removes the attribute, so requests without it keep looking. Any
		// positive integer turns traces on ("log=2"), zero or a negative number turns them off,
		// and non-numeric text is ignored.
		String s_sLog = (String)session.getAttribute("log");
		
		if (s_sLog == null) {
			s_sLog = getParameter(pageContext, "log");
			session.setAttribute("log", s_sLog);
		}	
		if (s_sLog != null) {            
			try
			{
				p_bnTrace.setShowTraces((0 < Integer.parseInt(s_sLog)) ? true : false);
			}
			catch (Exception ne)
			{
			}
		}
		
        
		//Set trace setting to beans.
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
		// p_svRedir is bound to this request's page context before any showError call below relies
		// on it.
		if (!p_svRedir.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			p_svRedir.initialize(pageContext);
		} else {
			p_svRedir.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		
		// Collected trace text is printed straight into the page at each of these points.
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
		
		
		if (!g_bnApplication.getInitialized()) {
			// Initialize application bean here
			p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			
			// Need to get config file path
			String sRealPath = pageContext.getServletContext().getRealPath("/");
			if (!sRealPath.endsWith(File.separator))
				sRealPath += File.separator;
			
			String sConfigFile = sRealPath+"WEB-INF"+File.separator+"classes"+File.separator+"config.txt";
			p_bnTrace.trace("SvcCommonObjects: config.txt is located at: "+sConfigFile);
			
			File cfgFile = new File(sConfigFile);
			
			// A missing or unreadable file shows an error and returns before any project work; the
			// finally block still releases the page context.
			if (!cfgFile.exists() || !cfgFile.canRead()) {
				p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: "+sConfigFile);
				p_svRedir.showError("The RequisiteWeb configuration file could not be read: "+sConfigFile, "Login_Page.jsp");
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());
				return;
			}
			
			try
			{
				// A failed initialization is only traced, so processing continues with an
				// uninitialized application bean.
				g_bnApplication.setServletContext(application);
				g_bnApplication.initialize(sConfigFile);
				String sCaption = "RequisiteWeb";
				g_bnApplication.setBrowserBaseCaption(sCaption);
				p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			}
			catch (Exception e)
			{
				g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: "+e);
			}
		}
		
		out.print(p_bnTrace.outputTraces());
		out.print(g_bnApplication.outputTraces());
		
		
		if (!g_bnResource.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			
			try
			{
				g_bnResource.setServletContext(application);
				// The locale comes from the application bean's settings, so this must follow the
				// application initialization above.
				g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
			}
			catch (Exception e)
			{
				g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: "+e);
			}
		}     
		
		out.print(p_bnTrace.outputTraces());
		out.print(g_bnResource.outputTraces());
		
		// Session-scoped helpers outlive one request but the page context does not, so each one is
		// either initialized or rebound to the new page context on every request.
		if (!s_svRefresh.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
			s_svRefresh.initialize(pageContext);
		} else {
			s_svRefresh.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
		}       
		out.print(p_bnTrace.outputTraces());
		out.print(s_svRefresh.outputTraces());
		
		if (!s_svSession.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
			s_svSession.initialize(pageContext);
		} else {
			s_svSession.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(s_svSession.outputTraces());
		
		if (!s_bnHTMLUtils.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			
			//reinject objects
			s_bnHTMLUtils.setServletContext(application);
			s_bnHTMLUtils.setSession(session);
			
			s_bnHTMLUtils.initialize();             
		}
			
		out.print(p_bnTrace.outputTraces());
		out.print(s_bnHTMLUtils.outputTraces());
		
		
		if (!p_svLocation.getInitialized()){
			p_svLocation.initialize(pageContext);
		} else {
			p_svLocation.setPageContext(pageContext);
		}
		if (!s_svGetParams.getInitialized()){
			s_svGetParams.initialize(pageContext);
		} else {
			s_svGetParams.setPageContext(pageContext);
		}

		if (!s_svTabbedReqProps.getInitialized()){
			s_svTabbedReqProps.initialize(pageContext);
		} else {
			s_svTabbedReqProps.setPageContext(pageContext);
		}

		// The main-frame bean is initialized on its first use in a session; later requests call
		// processContentFrame with the request and help bean instead.
		if (!s_bnMainFrame.getInitialized()){
			s_bnMainFrame.initialize();
		} else { 
			s_bnMainFrame.processContentFrame(request, g_bnHelp);
		}
		
		if (!p_svCookies.getInitialized()) {
			p_svCookies.initialize(pageContext);
		} else {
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
	
	// g_bnRPXPoolMgr 
        RPXPoolManager g_bnRPXPoolMgr = null; 
        synchronized ( application ) {
            // The pool manager lives in application scope under the key "s_bnRPXPoolMgr"; any page
            // sharing the pool must use that key.
            g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);  
            if ( g_bnRPXPoolMgr == null  ) {
                
                g_bnRPXPoolMgr = new RPXPoolManager();
                pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

	// s_svProj
        ServProject s_svProj = null; 
        synchronized ( session ) {
            s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);  
            if ( s_svProj == null  ) {
                
                s_svProj = new ServProject();
                pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

	
	// s_svUser
        ServUser s_svUser = null; 
        synchronized ( session ) {
            s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);  
            if ( s_svUser == null  ) {
                
                s_svUser = new ServUser();
                pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);


	
	// s_svPkgExplorer
        ServPkgExplorer s_svPkgExplorer = null; 
        synchronized ( session ) {
            s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);  
            if ( s_svPkgExplorer == null  ) {
                
                s_svPkgExplorer = new ServPkgExplorer();
                pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string15);

	String sGlobalUserId = g_bnApplication.getRPXUserID().trim(); 
	String sGlobalDomain = g_bnApplication.getRPXDomain().trim();
	String sGlobalMachine = g_bnApplication.getRPXServerName().trim();	
	String sGlobalUserPassword = g_bnApplication.getRPXPassword().trim();	
	int	p_iRequestPoolKeyCacheThreshold = 0;

		// specific servlets
		s_svProj.setShowTraces(p_bnTrace.getShowTraces());
		s_svUser.setShowTraces(p_bnTrace.getShowTraces());
		s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

		// only install types 1 and 2 are supported
		try {
			// A null install type makes trim throw, and that lands in the same catch as an
			// unsupported value: the error is shown and the request returns before any RPX
			// instance is taken.
			String sInstallType = g_bnApplication.getRPXInstallType().trim();
			p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
			if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
				throw new IllegalStateException();
			}
		} catch (Exception e) {
			p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
			out.print(p_svRedir.outputTraces());
			out.print(p_bnTrace.outputTraces());
			return;
		}
		out.print(p_bnTrace.outputTraces());

		// Initialized in this order: project, user, package explorer. The index in each trace
		// message is the position in this array, 0 to 2.
		ServReqWebServlet[] servlets = {s_svProj, s_svUser, s_svPkgExplorer};
		for (int i = 0; i < servlets.length; i++) {
			ServReqWebServlet servlet = servlets[i];
			if (!servlet.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
				servlet.initialize(pageContext);
			} else {
				servlet.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(servlet.outputTraces());
			if (!servlet.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
				// No RPX instance has been taken yet, so returning here needs no release.
				return;
			}
		}

		// The online-document flag is true when the parameter is present at all, or when the
		// OnlineDocRequest cookie's value equals "true" ignoring case. A missing cookie throws
		// inside the inner try and is ignored.
		boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
		try {
			String servletPath = request.getServletPath();
			// substring(1) drops the leading '/' of the servlet path. The JSESSIONID cookie is
			// stored once per session, and never while serving the login control page.
			if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
					&& session.getAttribute("s_oJSESSIONID") == null) {
				session.setAttribute("s_oJSESSIONID",
						p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
			}
			try {
				bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
						.equalsIgnoreCase("true");
			} catch (Exception e) {
			}
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
		} catch (Exception e) {
			p_bnTrace.trace("JSESSIONID cookie is not set" + e);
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

	// s_svReq
        ServReq s_svReq = null; 
        synchronized ( session ) {
            s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);  
            if ( s_svReq == null  ) {
                
                s_svReq = new ServReq();
                pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

	// s_svView
        ServView s_svView = null; 
        synchronized ( session ) {
            s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);  
            if ( s_svView == null  ) {
                
                s_svView = new ServView();
                pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);  
                
            }
        }
		out.write(_jsp_string1);

		// p_bnUtil
        BeanUtil p_bnUtil = null; 
        synchronized ( pageContext ) {
            p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);  
            if ( p_bnUtil == null  ) {
                
                p_bnUtil = new BeanUtil();
                pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);  
                
            }
        }
		out.write(_jsp_string12);
		out.write(_jsp_string12);

		// Start time for the elapsed time traced after the batch; dividing the milliseconds by
		// 1000 truncates, so 2500 ms is reported as 2.
		long startTime = System.currentTimeMillis();

			s_svReq.setShowTraces(p_bnTrace.getShowTraces());
			s_svView.setShowTraces(p_bnTrace.getShowTraces());
			
			// Setup servlets
			
			if (!s_svReq.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
				s_svReq.initialize(pageContext);
			} else {
				s_svReq.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(s_svReq.outputTraces());
			
			
			if (!s_svView.getInitialized()) {
				p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
				s_svView.initialize(pageContext);
			} else {
				s_svView.setPageContext(pageContext);
				p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
			}
			out.print(p_bnTrace.outputTraces());
			out.print(s_svView.outputTraces());
			
	out.write(_jsp_string12);    

	// Get an RPX instance from the pool and make sure its project is open
	RPXPool oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance oRPX = oRPXPool.getRPX("TraceView_HiddenFrame_Ctl.jsp");
			try {
	Project oProject = oRPX.getProject();
	// A project already open in the instance is reused after re-reading its info and switching the
	// login user to the session's credentials; otherwise the session's project file is opened with
	// those credentials. Either way the session records the project's GUID.
	if (oProject != null) {
		s_svProj.readProjInfo(oRPX);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(oProject.getGUID());
	} else {
		oProject = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
				s_svSession.getUserID(), s_svSession.getUserPWD(),
				s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(oRPX);
		s_svSession.setProjGUID(oProject.getGUID());
	}
	// Exposes the pool and instance as page attributes for this request's page context.
	synchronized (pageContext) {
		pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
	}
	out.write(_jsp_string12);


	out.write(_jsp_string13);
            
    // run through Requirements
	
	synchronized (_TraceView_5F_HiddenFrame_5F_Ctl.class) {
	oReqsTable = new Hashtable(50);
	oRelsTable = new Hashtable(50);
	
	String needSubmit = getParameter(pageContext, "needSubmit");
	// Counts the cells that failed; it is printed into the page and decides whether the fallback
	// alert is written.
	Integer counter = 0;

	// Any needSubmit value, including an empty string, selects the update branch; without the
	// parameter only the empty form page is written.
	if ((needSubmit != null) ) {
	
		Integer rowReqKey = null;
		Integer colReqKey = null;
		View oCurrentView = s_svView.getSessionView(pageContext);
		QueryDef oRowFilterQueryDef = s_svView.getSessionViewQueryDef(oCurrentView);
		QueryDef oColFilterQueryDef = s_svView.getSessionViewSecondaryQueryDef(oCurrentView);
		// Row requirements come from the view's primary query and column requirements from its
		// secondary query, and the two may live in different projects.
		Project oRowProj = s_svProj.GetQDefProjContainingReqs(oRPX, oRowFilterQueryDef);
		Project oColProj = s_svProj.GetQDefProjContainingReqs(oRPX, oColFilterQueryDef);
		// If either project is not open, the instance is released and an error shown before
		// returning, and no result page is written.
		if (!oRowProj.IsProjectOpen() || !oColProj.IsProjectOpen()) 
		{
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "TraceView_HiddenFrame_Ctl.jsp");
			p_svRedir.showError(g_bnResource.resStr(108000), null);
			return;
		}
		// These four are declared outside the loop, so when a pair fails before they are
		// reassigned they still hold the previous pair's requirements.
		Requirement rowReq = null, colReq = null, firstReq = null, secondReq = null;
		BeanRPX bnRPX = oRPX.getBeanRPX();
		String sErrorMessages = "";
		StringBuffer newTraces = new StringBuffer(512);
		
		counter = 0;
		
		int direction = 0;
		String cellsStrings = null;
		String suspects = null;
		boolean suspect = false;
		
		// A missing or non-numeric "trace" value becomes 0, which takes the delete path in the
		// switch below.
		try{
			direction = Integer.parseInt((String)getParameter(pageContext, "trace"));
		}catch(Exception e){
			direction = 0;			
		}
		cellsStrings = getParameter(pageContext, "Cells");
		suspects = getParameter(pageContext, "suspect");
		// Only "true", ignoring case, sets suspect; any other value or a missing parameter leaves
		// it false.
		if( suspects!=null )
			suspect = suspects.equalsIgnoreCase("true")?true:false; 
		p_bnTrace.trace("TraceView_Frame_Ctl: new trace direction is: " + direction);
		p_bnTrace.trace("TraceView_Frame_Ctl: new suspect status is: " + suspect+" value="+suspects);
		
		p_bnTrace.trace("TraceView_Frame_Ctl: Requirement keys are: " + cellsStrings);
		// With no cell keys the instance is released and the request returns without writing the
		// result page.
		if (cellsStrings == null || cellsStrings.trim().equals("")){
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "TraceView_HiddenFrame_Ctl.jsp");
			return;	
		}
		
		// Cells holds keys joined by '_' and read in row/column pairs, so "12_34_12_56" gives the
		// pairs (12,34) and (12,56). An odd token count or a non-numeric token throws inside the
		// loop and is counted as a failed cell.
		StringTokenizer st= new StringTokenizer(cellsStrings, "_");
		
        boolean bItemHasProblem = false;
		while( st.hasMoreTokens() ){
			Relationship oRel = null;
			int selectedCellType;
			try {
				rowReqKey = new Integer(st.nextToken());
				colReqKey = new Integer(st.nextToken());
				selectedCellType = 0;
				// The row side always needs its relationship list; the column side needs one only
				// for directions 0 and -1, where the reverse trace may be stored on the column
				// requirement.
				cacheReqsRels(rowReqKey, oRowProj, bnRPX, direction, true);
				cacheReqsRels(colReqKey, oColProj, bnRPX, direction, direction == 0 || direction == -1);
	        	// A null result here means cacheReqsRels failed for that key; the generic catch
	        	// below reports it.
	        	colReq = (Requirement) oReqsTable.get(oColProj.getGUID()+colReqKey);
	        	rowReq = (Requirement) oReqsTable.get(oRowProj.getGUID()+rowReqKey);

	        // Traces between two external requirements cannot be modified
	        if(!colReq.getProject().getGUID().equals(oProject.getGUID()) && !rowReq.getProject().getGUID().equals(oProject.getGUID())){
				String errMsg = g_bnResource.resStr(44040);
				throw new CannotModifyExternalTraceException(errMsg);
			}


				switch (direction) {
				case -1:
				case 0:
					try
					{
						// Finds an existing trace between the pair. With row G1/12 and column
						// G2/34, it first looks for item "G234G112" in the row's list and, if that
						// is absent, for "G112G234" in the column's list, swapping which
						// requirement is saved first. Any failure is only traced and leaves oRel
						// null.
						Relationships oRels = (Relationships) oRelsTable.get(oRowProj.getGUID()+rowReqKey);
						_Relationship oRelItem = oRels.getItem(
								oColProj.getGUID()+colReqKey + oRowProj.getGUID() + rowReqKey, 1);
						if (oRelItem == null) {
							firstReq = colReq;
							secondReq = rowReq;
							oRelItem = ((Relationships) oRelsTable.get(oColProj.getGUID()+colReqKey)).getItem(
									oRowProj.getGUID() + rowReqKey + oColProj.getGUID() + colReqKey, 1);
						} else {
							firstReq = rowReq;
							secondReq = colReq;
						}
						oRel = new Relationship(oRelItem);
					} catch (Exception ee)
					{
						p_bnTrace.trace("TraceView_HiddenFrame_Ctl: Step 1" + ee);
					}
					// Direction 0 deletes any found trace whose type is not 2 and then renders the
					// cell as empty. A type-2 relationship under direction 0 reaches the continue
					// below, so it is neither saved nor added to the table.
					if (direction == 0 && oRel != null && oRel.getRelationshipType() != 2) {
						p_bnTrace.trace("Deleting trace relationship: " + oRel.getDerivedKey());
						oRel.Delete();
						oRel = null;
						break;
					}
					// Direction -1 sets or clears the suspect flag. With no direct trace it falls
					// back to a parent relationship of the row and then of the column, the
					// column's winning when both exist. When that parent's source is the other
					// requirement of the pair, or the direct trace has type 2, the cell is drawn
					// in the child-arrow style.
					if (direction == -1) {
						try{
							if (oRel == null) {
								if (!rowReq.IsRoot()){
									oRel = new Relationship(rowReq.getParent(8));
									if (oRel.getSourceKey() == colReqKey.intValue())                                    	
										selectedCellType = 1;							
								}
								if (!colReq.IsRoot()){
									oRel = new Relationship(colReq.getParent(8));
									if (oRel.getSourceKey() == rowReqKey.intValue())                                    	
										selectedCellType = 1;									
								}
							} else if (oRel.getRelationshipType() == 2)
								selectedCellType = 1;
							
							p_bnTrace.trace("Setting/clearing relationship suspect: "
                                                + oRel.getDerivedKey());
							oRel.setSuspect(suspect);

							break;
						} catch (Exception ee)
						{
							p_bnTrace.trace("TraceView_HiddenFrame_Ctl: Could not suspect relationship - " + ee);
							// A failure with no relationship found skips the cell without counting
							// an error.
							if (oRel == null) continue;
							sErrorMessages += ee + "\\n";
							++counter;
							p_bnTrace.trace(ee.getMessage());
							p_bnTrace.outputTraces();
						}																							
					}
					continue;
				// Directions 4 and 8 both add the column requirement to the row's cached
				// relationship list; the direction only changes the trace text and which
				// requirement is saved first.
				case 4:
				case 8:

					if (direction == 4) {
						firstReq = rowReq;
						secondReq = colReq;
						p_bnTrace.trace("Creating new trace to relationship: "
								+ oRowProj.getGUID() + rowReqKey);
					} else {
						firstReq = colReq;
						secondReq = rowReq;
						p_bnTrace.trace("Creating new trace from relationship: "
								+ oRowProj.getGUID() + rowReqKey);
					}

					Relationships oRels = (Relationships) oRelsTable.get(oRowProj.getGUID()+rowReqKey);
					oRel = new Relationship(oRels.Add(colReq, 5, oColProj, 4, false));

					break;
				// An unrecognized direction releases the instance and returns in the middle of the
				// batch, before any result page is written.
				default:
					p_bnTrace.trace("TraceView_Frame_Ctl: ignoring unknown relationship direction: "
							+ direction);
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "TraceView_HiddenFrame_Ctl.jsp");
					return;
				}
				// Saving both requirements writes the change made to the pair.
				firstReq.Save();
				secondReq.Save();
				p_bnTrace.outputTraces();
			} catch (ComException ce) {
				// For this one COM error code, the cleaned second line of the localized message is
				// combined with the HTML-encoded tags of the two requirements, or with one tag
				// when both tags are equal. The two-character sequence "\n" separates entries and
				// is kept by the escaping loop below.
				if (ce.getCode() == -2147219325)                     
				{
					String rowReqTag = s_bnHTMLUtils.getHTMLEncode(rowReq.getTag(2));
					String colReqTag = s_bnHTMLUtils.getHTMLEncode(colReq.getTag(2));
                    
					if (rowReqTag.equals(colReqTag)) 
						sErrorMessages += MessageFormat.format(cleanErrorMessage(ce.getLocalizedMessage()) + ": {0}." + "\\n", new Object[] {rowReqTag});
					else
						sErrorMessages += MessageFormat.format(cleanErrorMessage(ce.getLocalizedMessage()) + " between {0} and {1}." + "\\n", new Object[] {rowReqTag, colReqTag});
				} else
					sErrorMessages += ce + "\\n";
				++counter;
				p_bnTrace.trace(ce.getMessage());
				p_bnTrace.outputTraces();
				continue;            	
			} catch(CannotModifyExternalTraceException ce){
				sErrorMessages += ce.getMessage() + "\\n";
				++counter;
				p_bnTrace.trace(ce.getMessage());
				p_bnTrace.outputTraces();
				continue;            	
			} catch (Exception e) {
				// A requirement that is missing from the cache marks bItemHasProblem, which later
				// puts a resource prefix on the whole error text. Otherwise pending changes on
				// both requirements are reverted, except on new ones.
				if (rowReq == null || colReq == null) {
					String err = e.getMessage();
					if (rowReq == null) {
						e = new Exception("Can not find requirement: Row Req key " + rowReqKey + " (" + err  + ")");
						p_bnTrace.trace("Can not find requirement: Row Req key " + rowReqKey + " (" + err  + ")");
					} else if (colReq == null) {
						e = new Exception("Can not find requirement: Col Req key" + colReqKey + " (" + err  + ")");
						p_bnTrace.trace("Can not find requirement: Col Req key" + colReqKey + " (" + err  + ")");
					}
					bItemHasProblem = true;
				} else {
				    // Discard all pending changes
				    if (!rowReq.IsNew())
						rowReq.Revert(true);
					if (!colReq.IsNew())
						colReq.Revert(true);
			    }
				// Appended with no separator, unlike the other error messages.
				sErrorMessages += e;
				++counter;
				p_bnTrace.trace(e.getMessage());
				p_bnTrace.outputTraces();
				continue;            	
			} 
			// Each processed cell adds one table row holding one or two cells with ids "row_col"
			// and "col_row", whose class names choose the icon the parent frame shows.
			newTraces.append("<tr>");

			
			if (selectedCellType == 0)
			{
				String img1 = null;
				String img2 = null;

				p_bnTrace.trace("Setting a trace icon.");
				// No relationship left after a delete, or none found, draws both cells as empty.
				if( oRel == null ){
					img1 = "empty";
					img2 = "empty";
				}
				else {
					//The relationship was found
					if( oRel.getSourceKey() == rowReqKey.intValue() && oRel.getSourceProjectGUID().compareTo(oRowProj.getGUID()) == 0 ){
						if( oRel.isSuspect() ){
							img1 = "req_traceto_suspect_matrix_gif";  //Relationship started from the LHS
							img2 = "req_tracefrom_suspect_matrix_gif";  //Make the RHS TSM the inverse of LHS
						}else{
							img1 = "req_traceto_matrix_gif";  //Relationship started from the LHS
							img2 = "req_tracefrom_matrix_gif";  //Make the RHS TSM the inverse of LHS
						}
					}else if( oRel.getSourceKey() == colReqKey.intValue() && oRel.getSourceProjectGUID().compareTo(oColProj.getGUID()) == 0 ){
						if( oRel.isSuspect() ){
							img1 = "req_tracefrom_suspect_matrix_gif";  //Relationship started on the RHS
							img2 = "req_traceto_suspect_matrix_gif";  //Make the LHS TSM the inverse of RHS
						}else{
							img1 = "req_tracefrom_matrix_gif";  //Relationship started on the RHS
							img2 = "req_traceto_matrix_gif";  //Make the LHS TSM the inverse of RHS
						}
					}			
				}			
				
				//insert the gif
				newTraces.append("<td id=\"" + rowReqKey + "_" + colReqKey + "\" class=\""+img1+"\"></td>");
					//Only append a second trace icon if both requirements share type and project
					if (rowReq.getReqTypeKey() == colReq.getReqTypeKey()
							&& s_svProj.isSameProject(pageContext, oRowProj, oColProj)) {
						newTraces.append("<td id=\"" + colReqKey + "_" + rowReqKey + "\" class=\""+img2+"\"></td>");
					}
			}   
			else
			{
				// Child-arrow cells get the same class in both orientations: the suspect arrow
				// when flagged, otherwise empty.
				String img1 = (oRel.isSuspect() ? "req_childarrow_suspect_gif" : "empty");
				
				newTraces.append("<td id=\"" + rowReqKey + "_" + colReqKey + "\" class=\""+img1+"\"></td>");
				newTraces.append("<td id=\"" + colReqKey + "_" + rowReqKey + "\" class=\""+img1+"\"></td>");
			}
			newTraces.append("</tr>");
		}
		
		String sEscapedErrorMessage = "";
		for(int i=0; i<sErrorMessages.length(); i++)
		{
			if(sErrorMessages.charAt(i)=='\r'){
				sEscapedErrorMessage += "\\n"; 
			}
			else if(sErrorMessages.charAt(i)=='\n')
			{
				sEscapedErrorMessage += "";
			}
			else if(sErrorMessages.charAt(i)=='\'')
			{
				sEscapedErrorMessage += "\"";
			}
			else if(sErrorMessages.charAt(i)=='\\')
			{
				if(i+1<sErrorMessages.length() && sErrorMessages.charAt(i+1)=='n'){
					sEscapedErrorMessage += "\\n";
					i++;
				}
				else
					sEscapedErrorMessage += "\\\\";
			}
			else if(sErrorMessages.charAt(i)=='<' || sErrorMessages.charAt(i)=='>'
					|| sErrorMessages.charAt(i)==0x2028 || sErrorMessages.charAt(i)==0x2029
					|| sErrorMessages.charAt(i)<' ')
			{
				String hex = Integer.toHexString(sErrorMessages.charAt(i));
				sEscapedErrorMessage += "\\u" + "0000".substring(hex.length()) + hex;
			}
			else
				sEscapedErrorMessage += sErrorMessages.charAt(i);
		}
		
		// Flags the session view as needing a refresh before its next export.
		s_svView.needRefreshBeforeExport(true);
		
	
	out.write(_jsp_string16);
out.write(_jsp_string1);
out.write(_jsp_string17);
out.write(_jsp_string18);
out.write(_jsp_string19);
		
		// When a requirement could not be found, the error text becomes the resource message
		// alone, or "message [ details ]" when details exist.
		if (bItemHasProblem){
			
			if (sEscapedErrorMessage.equals("")){
				sEscapedErrorMessage = g_bnResource.resStr(44039);
			}else{
				sEscapedErrorMessage = ((g_bnResource.resStr(44039)) + " [ " + sEscapedErrorMessage + " ]");
			}
		}			


	
		out.write(_jsp_string20);
		// Prints true or false, so the script variable is true only for the suspect direction -1.
		out.print(direction==-1);
		out.write(_jsp_string21);
		out.print(counter);
		out.write(_jsp_string22);
		out.print(sEscapedErrorMessage);
		out.write(_jsp_string23);
		out.print(s_bnHTMLUtils.getJavaScriptEncode(g_bnResource.resStr(44030), false));
		out.write(_jsp_string24);
		out.print(s_bnHTMLUtils.getJavaScriptEncode(g_bnResource.resStr(44031), false));
		out.write(_jsp_string25);
		// The collected rows become the TMUpdateTable element that updateStatus hands to the
		// parent frame.
		out.print(newTraces.toString());
		out.write(_jsp_string26);
		out.print( (g_bnResource.resStr(44026)));
		out.write(_jsp_string27);
		out.print( (g_bnResource.resStr(44026)));
		out.write(_jsp_string2);
		out.print(counter);
		out.write(_jsp_string28);
		out.print(sEscapedErrorMessage);
		out.write(_jsp_string29);
		// Writes the empty form again so the page can post the next batch.
		out.print(getTMHiddenForm());
		out.write(_jsp_string30);

		p_bnTrace.trace("Time to complete trace action: " + ( ( System.currentTimeMillis()-startTime ) / 1000L ) );
		p_bnTrace.outputTraces();
		
	out.write(_jsp_string31);

	} else {
		
	// Without needSubmit the page holds only the encoding meta tag and the empty form.
	out.write(_jsp_string32);
out.write(_jsp_string1);
out.write(_jsp_string17);
out.write(_jsp_string18);
out.write(_jsp_string33);

		out.print(getTMHiddenForm());
		
	out.write(_jsp_string31);

	}
	

	
	out.write(_jsp_string12);

    // The fallback alert appears only when a requirement load failed and no cell error was
    // counted; the flag is then reset inside the lock for the next request.
    if (!bIsValidReq && counter == 0){
		
	out.write(_jsp_string34);
out.print(g_bnResource.resStr(44039));
out.write(_jsp_string35);

	}
    bIsValidReq = true;
	}
    
	out.write(_jsp_string12);
	// Normal completion gives the instance back to the pool.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "TraceView_HiddenFrame_Ctl.jsp");
			} catch (Exception e) {
				// On any Exception the instance is released and the exception rethrown to the
				// outer handler, which sends it to the page context's error handling.
				if (oRPX != null) {
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "TraceView_HiddenFrame_Ctl.jsp");
				}
				throw e;
			}

	out.write(_jsp_string2);
	return;
      }
		// end login check

				//if request is from pop up browser
				if (isOnlineDocRequest(request)) {
				out.write(_jsp_string2);
		
				pageContext.forward( "DocEditOnline_BindToActiveSession.jsp" );
				return;
				}

				// Ordinary pages, meaning not the package explorer page, popups, menus, MainFrame
				// or Export requests, are sent to the login page: control pages by a server-side
				// forward, and others by script after the requested address is saved.
				if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
				if (isCtl(request)) {
	out.write(_jsp_string2);
		
					pageContext.forward( "Login_Page.jsp" );
					return;

				} 

	    	// Store request page to session
	    	String requestPage = request.getRequestURI();
	    	// For "/app/X.jsp?a=1&showMainFrame=true" the stored page is "/app/X.jsp?a=1&", since
	    	// replaceFirst removes only the first occurrence of that text.
	    	if (request.getQueryString() != null)
	    		requestPage += "?" + request.getQueryString();
	    	
	    	requestPage = requestPage.replaceFirst("showMainFrame=true", "");
	    	
	    	session.setAttribute("s_sRequestPage", requestPage);

out.write(_jsp_string6);
	out.write(_jsp_string7);
		
			    		String queryString = request.getQueryString();
  						BeanHTMLUtils oHTMLUtils = new BeanHTMLUtils();
  						
  		    			if (queryString !=null)
  		    			{
  		    				// The query string is HTML-encoded and then each exact "&AMP;" in the
  		    				// result is turned back into '&' before it is placed in the login URL
  		    				// literal.
  		    				String sEscapedStr = oHTMLUtils.getHTMLEncode(queryString);
  		    				sEscapedStr = sEscapedStr.replaceAll("&AMP;", "&");
  		    				
  		    				out.write(_jsp_string8);
				    		out.print(sEscapedStr);
				    		out.write(_jsp_string9);
			    		} else
  	    			out.write(_jsp_string10);
		
  						out.write(_jsp_string11);
  						return;
				}

	// Remaining logged-out cases (package explorer, popups, menus, MainFrame, Export) get the
	// login script that works through the opener window.
	out.write(_jsp_string3);
		    	out.write(_jsp_string4);
			out.write(_jsp_string5);
		    		return;
    } catch (Throwable t) {
      // SkipPageException ends the page normally, and a WsSkipPageException only prints its stack
      // trace when tracing is on; any other Throwable clears the buffered output before the page
      // context handles it.
      if (!(t instanceof SkipPageException)){
        JspWriter out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
	if (t instanceof WsSkipPageException){
         	  ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
	}
      }
    } finally {
      // Runs on every path, including early returns, so the page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
