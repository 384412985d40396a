/*
 * Serves the CSV import step that lists how each CSV column was matched to a requirement
 * attribute, as an HTML page with a Dojo filtering table and back, submit and home buttons. Each
 * request first checks the session login flag; if it is not set, the browser is sent toward the
 * login page by a forward or by a small redirect script, and the method returns. Otherwise it
 * fetches or creates the application-, session- and page-scoped helper beans, spreads the trace
 * flag across them, and initializes each one once or rebinds it to the current page context,
 * returning early when configuration or setup fails. It then borrows an RPX instance from a pool,
 * opens or reuses the session's project, has the session's BeanCSVImport map the CSV columns, and
 * renders the table through getTableHeaders and getTableRows. The outer finally block returns the
 * borrowed instance to the pool and releases the page context.
 */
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
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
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
 * Page servlet whose request entry point is _jspService; the static helpers below only read the
 * request or the page context, and the instance holds no per-request state.
 */
public final class _CSVImport_5F_Match_5F_Page extends HttpJspBase
    implements JspClassInformation {

  /**
   * Included page paths, each paired with a modification stamp and separated by '^', returned by
   * getDependants so the container can tell when an included page changed.
   */
  private static String[] _jspx_dependants;

  /**
   * Version string reported through getVersionInformation; set once in the static block below.
   */
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile = false;
  public String   getVersionInformation() {
    return _jspx_classVersion;
  }
  public boolean    isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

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
    _jspx_classVersion = new String("6.0.2.0");
  }

  /**
   * Returns the shared static array itself, not a copy.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }
  /**
   * Treats the request as a popup when any of these substrings appears anywhere in the URI; for
   * example "/app/ReqBrowser_Page.jsp" matches on "Browser". An unauthenticated popup gets the
   * script that redirects its opener instead of a forward.
   */
  private static boolean isPopup( HttpServletRequest req ) {
    String shortURL = req.getRequestURI();
    return (
             (shortURL.indexOf( "Browser" ) != -1 ) ||
             (shortURL.indexOf( "Popup" ) != -1 ) ||
             (shortURL.indexOf( "ReqCreateFromAM_Ctl" ) != -1 ) ||
             (shortURL.indexOf( "ReqTabbedProp_Ctl" ) != -1 ) ||
	         (shortURL.indexOf( "CQIntHandler_Ctl" ) != -1 )
           );
  }

  /**
   * True for any URI that contains "_Menu.jsp"; such pages share the popup login handling in
   * _jspService.
   */
  private static boolean isMenu( HttpServletRequest req ) {
    String shortURL = req.getRequestURI();
    return ( shortURL.indexOf( "_Menu.jsp" ) != -1 );
  }

  /**
   * Control pages, whose URIs contain "_Ctl.jsp", are forwarded straight to Login_Page.jsp when
   * the user is not logged in.
   */
  private static boolean isCtl( HttpServletRequest req ) {
    return ( req.getRequestURI().indexOf( "_Ctl.jsp" ) != -1 );
  }

  /*
	|----------------------------------------------------------------------------
	|   Determine if current url is ".../PackageExplorer_Page.jsp".
	|	If TRUE, bypass the diversion to login page.  Otherwise, leave current
	|	URL untouched and behave normally.
	*/
	private static boolean isPkgExplorerNonDisplay( HttpServletRequest req ) {
	    return ( req.getRequestURI().indexOf( "PackageExplorer_Page.jsp" ) != -1 );
	}
	/*
	|----------------------------------------------------------------------------
	|   Determine if current url is ".../MainFrame.jsp" or an export request.
	|	If TRUE, bypass the diversion to login page.  Otherwise, leave current
	|	URL untouched and behave normally.
	*/

	private static boolean isNotValid( HttpServletRequest req ) {
	    // The query check is guarded against a null query string; "?action=Export" matches because
	    // "Export" appears anywhere in it.
	    return ( req.getRequestURI().indexOf( "MainFrame.jsp" ) != -1) 
	    		||
	    		(req.getQueryString() != null && req.getQueryString().indexOf( "Export" )!= -1);
	}	
  /**
   * Scans every cookie for the name "OnlineDocRequest". A request without cookies makes getCookies
   * return null, and the resulting exception is caught, so the method returns false.
   */
  private static boolean isOnlineDocRequest( HttpServletRequest pReq ) {
   try{
    Cookie[] cookies = pReq.getCookies();
    boolean retVal = false;
    // The loop does not stop at the first match, so duplicate cookies give the same result as a
    // single one.
    for( int i  = 0 ; i < cookies.length ; i ++ ) {
    	Cookie curCookie = cookies[i] ;
    	if( cookies[ i ].getName().equals( "OnlineDocRequest" ) )
			retVal = true;
    }
    return retVal;
   }
   catch( Exception e ) {
     return false;
   }
  }

  /**
   * Delegates to the session-scoped ServGetParams, which must already be in the session;
   * _jspService creates it before its first call here, and without it this line would throw a
   * NullPointerException.
   */
  private static String getParameter( PageContext ctx, String param ) {
    return ((ServGetParams) ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE )).getParameter( ctx, param );
  }// getParameter()

  /**
   * Same precondition as getParameter, but returns every value of a repeated parameter.
   */
  private static String [] getParameterValues( PageContext ctx, String param ) {
    return ((ServGetParams) ctx.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE )).getParameterValues( ctx, param );
  }// getParameterValues()
  
  /**
   * Builds the three header cells of the match table; each field name labels one column of the
   * rows produced by getTableRows, in the same order.
   */
  public String getTableHeaders( PageContext ct, BeanResource res )
  {
  	StringBuffer strBuff = new StringBuffer();
  	
  	strBuff.append( "<th field=\"CSVLabel\" dataType=\"String\">" + res.resStr(110102) + "</th>" );
  	strBuff.append( "<th field=\"AttrLabel\" dataType=\"String\">" + res.resStr(110103) + "</th>" );
  	strBuff.append( "<th field=\"PermLabel\" dataType=\"String\">" + res.resStr(110104) + "</th>" );
  	
  	return strBuff.toString();
  }
  
  /**
   * Builds one table row per CSV column from index 1 upward, skipping the title column, with the
   * CSV header text, the matched attribute label and the permission text. For example, headers
   * {h0, "ID", "Name", "Prio"} with a title column of 2 and a label only for column 1 give a row
   * for "ID" with its label and a row for "Prio" with the placeholder label; index 0 and "Name"
   * are never listed.
   */
  public String getTableRows( PageContext ct, BeanResource res, BeanCSVImport csvIm, BeanTrace trc, Project proj, ServReqType svrt, HashMap attrInfo, String[] columnHeader )
  {
  	StringBuffer strBuff = new StringBuffer();
  	
  	BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
  	// column 0 holds the index of the title column, which is not listed
  	int titleColumn = Integer.parseInt( (String)attrInfo.get( new Integer(0) ) );
  	for( int i = 1; i < columnHeader.length; i++ )
  	{
  		if( i != titleColumn )
  		{
  			String csvCol = (columnHeader[i]);
  			if( csvCol != null )
  			{
  				// Only the CSV header text is HTML-encoded here; the attribute label is written as
  				// stored in the map.
  				csvCol = htmlUtils.getHTMLEncode( csvCol );
  			}
  			String attrLabel = (String)attrInfo.get( new Integer(i) );
  			if( attrLabel == null )
  			{
  				// A column with no matched attribute gets a resource-text placeholder in angle
  				// brackets, written as entities so the browser shows the brackets literally.
  				attrLabel = "&lt;" + res.resStr(110105) + "&gt;";
  			}
  			
  			strBuff.append( "<tr>" );
  			strBuff.append( "<td>" + csvCol + "</td>" );
  			strBuff.append( "<td>" + attrLabel + "</td>" );
  			strBuff.append( "<td>" );
  			// Permission is looked up by the label text, so the placeholder label is looked up
  			// like any other. No entry gives a blank cell, PERM_ATTR_UPDATE_YES gives one resource
  			// string, and any other value gives the other.
  			Integer permission = (Integer)csvIm.getAttributeLabelToPermissionMap().get( attrLabel );
  			if( permission == null )
  			{
  				strBuff.append( "&nbsp;" );
  			}
  			else if( permission.intValue() == BeanCSVImport.PERM_ATTR_UPDATE_YES )
  			{
  				strBuff.append( res.resStr(23004) );
  			}
  			else
  			{
  				strBuff.append( res.resStr(23005) );
  			}
  			strBuff.append( "</td>" );
  			
  			strBuff.append( "</tr>" );
  		}
  	}

  	trc.outputTraces();

  	return strBuff.toString();
  }
  
  /**
   * Template text chunks for the page, held as char arrays and written with out.write in the order
   * the markup needs.
   */
  private static final char _jsp_string1[];
  private static final char _jsp_string2[];
  private static final char _jsp_string3[];
  private static final char _jsp_string4[];
  private static final char _jsp_string5[];
  private static final char _jsp_string6[];
  private static final char _jsp_string7[];
  private static final char _jsp_string8[];
  private static final char _jsp_string9[];
  private static final char _jsp_string10[];
  private static final char _jsp_string11[];
  private static final char _jsp_string12[];
  private static final char _jsp_string13[];
  private static final char _jsp_string14[];
  private static final char _jsp_string15[];
  private static final char _jsp_string16[];
  private static final char _jsp_string17[];
  private static final char _jsp_string18[];
  private static final char _jsp_string19[];
  private static final char _jsp_string20[];
  private static final char _jsp_string21[];
  private static final char _jsp_string22[];
  private static final char _jsp_string23[];
  private static final char _jsp_string24[];
  /**
   * Width of the narrow spacer column; pc_sColWidth2 is the wide content column, and the two
   * always appear in that order in each row.
   */
  private static final String pc_sColWidth1 = "5%";
  private static final char _jsp_string25[];
  private static final String pc_sColWidth2 = "90%";
  private static final char _jsp_string26[];
  private static final char _jsp_string27[];
  private static final char _jsp_string28[];
  private static final char _jsp_string29[];
  private static final char _jsp_string30[];
  private static final char _jsp_string31[];
  private static final char _jsp_string32[];
  private static final char _jsp_string33[];
  private static final char _jsp_string34[];
  static {
    // Fills the template chunks once per class load; several chunks are reused, for example
    // _jsp_string1 is the plain line break written between sections.
    _jsp_string1 = ("\r\n").toCharArray();
    _jsp_string2 = (" ").toCharArray();
    _jsp_string3 =("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t").toCharArray();
    _jsp_string4 =("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->").toCharArray();
    _jsp_string5 =("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n").toCharArray();
    _jsp_string6 =("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t").toCharArray();
    _jsp_string7 =("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t").toCharArray();
    _jsp_string8 =("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"").toCharArray();
    _jsp_string9 =("\"\r\n\t\t\t\t\t\t\t\t").toCharArray();
    _jsp_string10 =("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t").toCharArray();
    _jsp_string11 =("\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n").toCharArray();
    _jsp_string12 =("\r\n\r\n").toCharArray();
    _jsp_string13 =("\r\n\t\t\r\n").toCharArray();
    _jsp_string14 =(" \r\n").toCharArray();
    _jsp_string15 =("\r\n\r\n\r\n").toCharArray();
    _jsp_string16 =("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n").toCharArray();
    _jsp_string17 =("\r\n<HTML>\r\n<HEAD>\r\n    ").toCharArray();
    _jsp_string18 =("<!-- Meta header which sets the character encoding for browser -->").toCharArray();
    _jsp_string19 =("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">").toCharArray();
    _jsp_string20 =("\r\n    ").toCharArray();
    _jsp_string21 =("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n").toCharArray();
    _jsp_string22 =("\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\t//var djConfig = {isDebug: true};\r\n\t\t\t//djConfig.debugAtAllCosts = true;\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\"></script>\r\n\t\t<script language=\"JavaScript\" type=\"text/javascript\">\r\n\t\t\tdojo.require(\"dojo.widget.FilteringTable\");\r\n\t\t\tdojo.hostenv.writeIncludes();\r\n\t\t</script>\r\n\r\n\t\t<style type=\"text/css\">\r\n\t\t/***\r\n\t\t\tThe following is just an example of how to use the table.\r\n\t\t\tYou can override any class names to be used if you wish.\r\n\t\t***/\r\n\r\n\t\ttable {\r\n\t\t\tfont-family:Lucida Grande, Verdana;\r\n\t\t\tfont-size:0.8em;\r\n\t\t\twidth:95%;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t\tcursor:default;\r\n\t\t}\r\n\t\t\r\n\t\t\t\t\r\n\t\ttable td,\r\n\t\ttable th {\r\n\t\t\tpadding:2px;\r\n\t\t\tfont-weight:normal;;\r\n\t\t\tborder-top-width: 0px;\r\n\t\t\tborder-bottom-width: 0px;\r\n\t\t\tborder-right-width: 0px;\r\n\t\t\tborder-color: #ccc;\r\n\t\t\tborder-left-width: 0px;\r\n\t\t\tborder-style: solid;\r\n\t\t}\r\n\t\t\r\n/*** FilteringTable ****/\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: scroll;\r\n\t\t}\r\n\t\t\r\n\t\ttable thead.fixedHeader th {\r\n\t\t\tbackground:#94BEFF;\r\n\t\t\tborder-top-width: 0px;\r\n\t\t\tborder-bottom-width: 0px;\r\n\t\t\tborder-right-width: 1px;\r\n\t\t\tborder-color: #ccc;\r\n\t\t\tborder-left-width: 0px;\r\n\t\t\tborder-style: solid;\r\n\t\t}\r\n\t\t\r\n\t\ttbody.scrollContent td, tbody.scrollContent tr td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tpadding: 2px;\r\n\t\t\tborder-top-width: 0px;\r\n\t\t\tborder-bottom-width: 0px;\r\n\t\t\tborder-right-width: 1px;\r\n\t\t\tborder-color: #ccc;\r\n\t\t\tborder-left-width: 0px;\r\n\t\t\tborder-style: solid;\r\n\t\t}\r\n\r\n\t\ttbody.scrollContent tr.alternateRow td {\r\n\t\t\tbackground: #e3edfa;\r\n\t\t\tpadding: 2px;\r\n\t\t}\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Match_Ctl.jsp\" target=\"").toCharArray();
    _jsp_string23 =("\">\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">").toCharArray();
    _jsp_string24 =("</font></td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"").toCharArray();
    _jsp_string25 =("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\"").toCharArray();
    _jsp_string26 =("\" align=\"left\" valign=\"top\"><font class=\"Label\">").toCharArray();
    _jsp_string27 =("\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t\t\t<td width=\"").toCharArray();
    _jsp_string28 =("\">\r\n\t\t\t\t<div class=\"tableContainer\">\r\n\t\t\t\t\t<table dojoType=\"filteringTable\" widgetId=\"CSVImportMatchTable\" headClass=\"fixedHeader\" tbodyClass=\"scrollContent\" alternateRows=\"true\" rowAlternateClass=\"alternateRow\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n\t\t\t\t\t\t<thead>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t").toCharArray();
    _jsp_string29 =("\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</thead>\r\n\t\t\t\t\t\t<tbody>\r\n\t\t\t\t\t\t\t").toCharArray();
    _jsp_string30 =("\r\n\t\t\t\t\t\t</tbody>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</div>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\"").toCharArray();
    _jsp_string31 =("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t").toCharArray();
    _jsp_string32 =("\r\n\t\t\t\t").toCharArray();
    _jsp_string33 =("\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n</form>\r\n").toCharArray();
    _jsp_string34 =("\r\n</body>\r\n</html>\r\n").toCharArray();
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;
  /**
   * Runs the whole request: response setup, the login gate, bean setup, project access and page
   * rendering. Any Throwable ends in the outer catch, and the outer finally releases the page
   * context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {


    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

	try {
		_jspxFactory = JspFactory.getDefaultFactory();
		response.setContentType("text/html");
		// Requests a page context with no error page URL, a session, an 8192-character buffer and
		// autoflush on.
		pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
		_jspx_page_context = pageContext;
		application = pageContext.getServletContext();
		pageContext.getServletConfig();
		session = pageContext.getSession();
		out = pageContext.getOut();
		_jspx_out = out;

		out.write(_jsp_string1);

			// Set content type to UTF-8 for UTF support
			response.setContentType("text/html;charset=UTF-8");

			// The request encoding must be set before any parameter is read, and the first read
			// happens further down through getParameter.
			request.setCharacterEncoding("UTF-8");

			// Disable caching for both MSIE and other browsers
			String ua = request.getHeader("USER-AGENT");
			// Both branches set the same three headers, so caching is turned off whatever the user
			// agent; an Expires date of 0 is the epoch, so any cached copy counts as already
			// stale.
			boolean isMSIE = ( ( ua != null) && (ua.indexOf("MSIE") != -1));
			if (!isMSIE){
				response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); // HTTP 1.1.
				response.setHeader("Pragma","no-cache"); // HTTP 1.0.
				response.setDateHeader ("Expires", 0); // Prevent caching at the proxy server.
			}
			else {
		    response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
		    response.setHeader("Pragma","no-cache");
		    response.setDateHeader ("Expires", 0);
			}

out.write(_jsp_string1);
out.write(_jsp_string1);
out.write(_jsp_string1);
out.write(_jsp_string1);

	// Send back to login if not logged in.
	Boolean bLogin = (Boolean) session.getAttribute( "s_bLogin" );
	// A missing flag is treated like false, so a new session is always sent toward login.
	if( !( bLogin != null && bLogin.booleanValue() ) )
	{
		/* Allow access to all files that use the MainFrame.jsp */
		/* and in the case of online doc to forward and bypass login */
		if (isOnlineDocRequest(request))
		{
			out.write(_jsp_string2);
			// Online document requests are forwarded to the binding page ahead of every other
			// check, so they skip the login redirect.
			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		}else if ( isPkgExplorerNonDisplay( request ) ||
		     isPopup( request ) ||
		     isMenu( request ) ||
				 isNotValid( request ) ) {
			// Writes a page whose script focuses the opener and sends its top window to
			// Login_Page.jsp, then closes this window after a short delay; without an opener it
			// redirects its own top window.
			out.write(_jsp_string3);
out.write(_jsp_string4);
out.write(_jsp_string5);
		} else if ( isCtl( request ) ) {
			out.write(_jsp_string2);
			// A forward stays on the server, so the control page's response is replaced by the
			// login page.
			pageContext.forward("Login_Page.jsp");
		} else {
			// Rebuilds the requested URL with its query string so the login flow can return to it.
			String sCtl = request.getRequestURI();
			if( request.getQueryString() != null )
				sCtl += ("?" + request.getQueryString());
			// Only the first "showMainFrame=true" is removed; for example
			// "/a/P.jsp?showMainFrame=true&x=1" is stored as "/a/P.jsp?&x=1".
			session.setAttribute( "s_sRequestPage", sCtl.replaceFirst("showMainFrame=true",""));
			out.write(_jsp_string6);
			out.write(_jsp_string7);
			
			String queryString = request.getQueryString();
			BeanHTMLUtils htmlUtils = new BeanHTMLUtils();

			// Without a query string the script redirects to the bare login page; with one, the
			// query is passed on to the login page.
			if (queryString != null)
			{
				queryString = htmlUtils.getHTMLEncode (queryString);
				// Any "&AMP;" in the encoded query is turned back into "&" so the parameter
				// separators still work in the redirect URL.
				queryString = queryString.replaceAll("&AMP;","&");
				
				out.write(_jsp_string8);
				out.print(queryString);
				out.write(_jsp_string9);
			}
			else
				out.write(_jsp_string10);
			
			out.write(_jsp_string11);
			}
		// Every branch for a user who is not logged in ends here, so nothing below runs for them.
		return;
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

		    BeanApplication g_bnApplication;
				// Get-or-create under a lock on the shared scope object, so concurrent requests do
				// not each create and store their own instance; the same pattern repeats for every
				// bean below.
				synchronized (application) {
					g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (g_bnApplication == null){
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}
out.write(_jsp_string1);
		    BeanResource g_bnResource;
				synchronized (application) {
					g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
					if (g_bnResource == null){
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
					}
				}
out.write(_jsp_string1);
		    BeanTrace p_bnTrace;
				// Page-scoped beans lock on the page context, which is local to this request.
				synchronized (pageContext) {
					p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
					if (p_bnTrace == null){
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
					}
				}
out.write(_jsp_string1);
		    BeanHTMLUtils s_bnHTMLUtils;
				// Session-scoped beans lock on the session, which concurrent requests from the
				// same user share.
				synchronized (session) {
					s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (s_bnHTMLUtils == null){
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}
out.write(_jsp_string1);
		    ServRedir p_svRedir;
				synchronized (pageContext) {
					p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (p_svRedir == null){
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
					}
				}
out.write(_jsp_string1);
		    ServRefresh s_svRefresh;
				synchronized (session) {
					s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
					if (s_svRefresh == null){
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
					}
				}
out.write(_jsp_string1);
		    ServSession s_svSession;
				synchronized (session) {
					s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (s_svSession == null){
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
					}
				}
out.write(_jsp_string1);
		    ServGetParams s_svGetParams;
				synchronized (session) {
					s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (s_svGetParams == null){
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
					}
				}
out.write(_jsp_string1);
		    ServTabbedReqProps s_svTabbedReqProps;
				synchronized (pageContext) {
					s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (s_svTabbedReqProps == null){
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}
out.write(_jsp_string1);
		    ServLocation p_svLocation;
				synchronized (pageContext) {
					p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
					if (p_svLocation == null){
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
					}
				}
out.write(_jsp_string1);
		    BeanMainFrame s_bnMainFrame;
				synchronized (session) {
					s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
					if (s_bnMainFrame == null){
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}
out.write(_jsp_string1);
		    ServCookies p_svCookies;
				synchronized (session) {
					p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
					if (p_svCookies == null){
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
BeanHelp g_bnHelp;
	synchronized (application) {
		g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if (g_bnHelp == null){
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
out.write(_jsp_string1);
 
	// Runs on every request until it succeeds. g_bnResource is initialized only further down, so
	// on the first request this attempt can find it not yet ready, and a later request tries
	// again.
	if ( g_bnHelp.getInitialized() == false )
		g_bnHelp.initialize(g_bnResource);
	if ( g_bnHelp.getInitialized() == false )
		p_bnTrace.trace( "SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet." );

	// The servlet context and trace flag are set on every request, even when g_bnHelp is already
	// initialized.
	g_bnHelp.setServletContext( application );
  g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );	
		out.write(_jsp_string12);
			out.write(_jsp_string1);
s_bnHTMLUtils.setServletContext( application );
s_bnHTMLUtils.setSession( session );

p_bnTrace.setServletContext( application );
p_bnTrace.setSession( session );

s_bnMainFrame.setServletContext( application );
s_bnMainFrame.setSession( session );

// grab trace flag off the session, or the get parm (if specified), and set the trace service
String sLog = (String) session.getAttribute( "log" );
// The trace flag is read from the request only while the session holds none. Storing a null value
// removes the attribute, so the parameter is read again on each request until one is supplied.
if ( sLog == null ) {
	sLog = getParameter( pageContext, "log" );
	session.setAttribute("log", sLog );
}

// Values above zero turn tracing on; for example "log=1" turns it on, "log=0" turns it off, and
// "log=abc" is ignored, leaving the default.
if ( sLog != null ) {
	try {
		p_bnTrace.setShowTraces( 0 < Integer.parseInt( sLog ) );
	}
	catch( Exception e ) {
	}
}

// Copies the one trace decision to every bean, so their trace output matches the flag of this
// request.
g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() );
s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );


// Initialize the redirect servlet, or just reset its page context
	if ( p_svRedir.getInitialized() == false ) {
		// The first use initializes the redirect helper; later requests only rebind it to the new
		// page context, because a kept instance otherwise points at the page context of an earlier
		// request.
		p_bnTrace.trace( "SvcCommonObjects: p_svRedir is not initialized" );
		p_svRedir.initialize(pageContext);
	}
	else {
	  p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace( "SvcCommonObjects: p_svRedir is initialized; reset page context" );
  }		

// Pending trace text from each bean is written into the page output as each setup step completes.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());

	// Application setup is attempted until it succeeds, because the bean is kept in application
	// scope.
	if ( g_bnApplication.getInitialized() == false ) {
		p_bnTrace.trace( "SvcCommonObjects: g_bnApplication is not initialized!" );
		
//		read the configuration file from WEB-INF/classes below the webapp context root

		String sAppPath = pageContext.getServletContext().getRealPath( "/" );
		// Adds a trailing separator if missing; for example a root of "/srv/app" becomes
		// "/srv/app/WEB-INF/classes/config.txt".
		if ( sAppPath.endsWith( File.separator ) == false )
			sAppPath += File.separator;
		String sConfigFile = sAppPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace( "SvcCommonObjects: config.txt is located at: " + sConfigFile );
		File fConfigFile = new File( sConfigFile );
		// A missing or unreadable file shows an error that points to Login_Page.jsp and stops the
		// page before any project work.
		if ( fConfigFile.exists() == false || fConfigFile.canRead() == false ) {
			p_svRedir.trace( "SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile );
			p_svRedir.showError( "The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp" );
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}

		// Initialization errors are only traced, so the page goes on with the application bean
		// still uninitialized and a later request tries again.
		try {
			g_bnApplication.setServletContext( application );
			g_bnApplication.initialize( sConfigFile );
			g_bnApplication.setBrowserBaseCaption( "RequisiteWeb" );
			p_bnTrace.trace( "SvcCommonObjects: initialized g_bnApplication" );
		}
		catch( Exception e ) {
			g_bnApplication.trace( "SvcCommonObjects: failed to initialize g_bnApplication: " + e );
		}
	}

out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());

//-- now initialize g_bnResource using language information from g_bnApplication
	if ( g_bnResource.getInitialized() == false ) {
		p_bnTrace.trace( "SvcCommonObjects: g_bnResource is not initialized" );
		
		try {
			g_bnResource.setServletContext( application );
			// The resource locale comes from the language and country held by g_bnApplication, so
			// this step has to follow application setup.
			g_bnResource.initialize( new Locale( g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry() ) );
		}
		catch( Exception e ) {
			g_bnResource.trace( "SvcCommonObjects: failed to initialize g_bnResource: " + e );
		}
	}

out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());

// Same initialize-once-or-rebind rule as the redirect helper, applied to the refresh and session
// helpers in turn.
if ( s_svRefresh.getInitialized() == false ) {
		p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is not initialized" );
		s_svRefresh.initialize(pageContext);
	}
	else {
	  s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace( "SvcCommonObjects: s_svRefresh is initialized; reset page context" );
  }

out.print(p_bnTrace.outputTraces());
out.print(s_svRefresh.outputTraces());

if ( s_svSession.getInitialized() == false ) {
		p_bnTrace.trace( "SvcCommonObjects: s_svSession is not initialized" );
		s_svSession.initialize(pageContext);
	}
	else {
	  s_svSession.setPageContext(pageContext);
		p_bnTrace.trace( "SvcCommonObjects: s_svSession is initialized; reset page context" );
  }

out.print(p_bnTrace.outputTraces());
out.print(s_svSession.outputTraces());

// This bean has no rebind branch; once initialized it keeps the servlet context and session set
// earlier in this request.
if ( s_bnHTMLUtils.getInitialized() == false ) {
		p_bnTrace.trace( "SvcCommonObjects: s_bnHTMLUtils is not initialized" );
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}

out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());

// Each of these helpers is either initialized on first use or rebound to the current page context.
if ( p_svLocation.getInitialized() == false ) p_svLocation.initialize(pageContext);
	else p_svLocation.setPageContext(pageContext);

if ( s_svGetParams.getInitialized() == false ) s_svGetParams.initialize(pageContext);
	else s_svGetParams.setPageContext(pageContext);

if ( s_svTabbedReqProps.getInitialized() == false ) s_svTabbedReqProps.initialize(pageContext);
	else s_svTabbedReqProps.setPageContext(pageContext);

// Once initialized, the main-frame bean processes the content frame of this request instead of
// being rebound.
if ( s_bnMainFrame.getInitialized() == false ) s_bnMainFrame.initialize();
	else s_bnMainFrame.processContentFrame( request, g_bnHelp );

if ( p_svCookies.getInitialized() == false ) p_svCookies.initialize(pageContext);
	else p_svCookies.setPageContext(pageContext);

// The cookie helper gets the trace flag only after its setup, unlike the beans updated earlier.
p_svCookies.setShowTraces( p_bnTrace.getShowTraces() );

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

// The pool manager is stored in application scope, so every session draws from the same pools.
RPXPoolManager s_bnRPXPoolMgr;
  synchronized (application) {
	s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if (s_bnRPXPoolMgr == null){
		s_bnRPXPoolMgr = new RPXPoolManager();
		pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
  }

out.write(_jsp_string1);
 
ServProject s_svProj;
  synchronized (session) {
	s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (s_svProj == null){
		s_svProj = new ServProject();
		pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
  }

out.write(_jsp_string1);
 
ServUser s_svUser;
  synchronized (session) {
	s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (s_svUser == null){
		s_svUser = new ServUser();
		pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
  }

out.write(_jsp_string1);
 
ServPkgExplorer s_svPkgExplorer;
	synchronized (session) {
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if (s_svPkgExplorer == null){
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}

out.write(_jsp_string15);
 
// These calls throw a NullPointerException if the application bean returns null, which the outer
// catch then hands to the page error handling.
String sUserID = g_bnApplication.getRPXUserID().trim();
String sDomain = g_bnApplication.getRPXDomain().trim();
String sServerName = g_bnApplication.getRPXServerName().trim();
String sPassword = g_bnApplication.getRPXPassword().trim();
int nDefaultReuseCount = 0;



s_svProj.setShowTraces( p_bnTrace.getShowTraces() );
s_svUser.setShowTraces( p_bnTrace.getShowTraces() );
s_svPkgExplorer.setShowTraces( p_bnTrace.getShowTraces() );


		// only install types "1" and "2" are supported
		try {
			// Only the exact values "1" and "2" pass. Any other value, or a null that fails on
			// trim, reaches the catch, which shows the error and stops the page.
			String sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
			p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
			if (!sRPXInstallType.equals("1") && !sRPXInstallType.equals("2")) {
				throw new IllegalStateException();
			}
		} catch (Exception e) {
			
				p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), ""); 
				out.print(p_svRedir.outputTraces());
				out.print(p_bnTrace.outputTraces());
				return;
		
		}
out.print(p_bnTrace.outputTraces());


// dynamically initialize the servlet beans
ServReqWebServlet[] servAr = { s_svProj, s_svUser, s_svPkgExplorer };
// Initializes or rebinds the project, user and package explorer servlets in that order and stops
// at the first that is still uninitialized, before any RPX instance is borrowed.
for ( int ii = 0; ii < servAr.length; ii++ ) {
	ServReqWebServlet oBn =  servAr[ii];
	if ( oBn.getInitialized() == false ) {
		p_bnTrace.trace( "SvcRPXObjects: servlet " + ii + " is not initialized" );
		oBn.initialize(pageContext);
	}
	else {
	  oBn.setPageContext(pageContext);
		p_bnTrace.trace( "SvcRPXObjects: servlet " + ii + " is initialized; reset page context" );
  }

	out.print(p_bnTrace.outputTraces());
	out.print(oBn.outputTraces());

	// halt if not initialized
	if ( oBn.getInitialized() == false ) {
		// This return comes before the RPX instance is taken, so only the page context is released
		// in the outer finally.
		p_bnTrace.trace( "SvcRPXObjects: halting; initialization failed for servlet " + ii );
		return;
   }
}

// True when the request carries an OnlineDocRequest parameter with any value.
Boolean p_sOnlineDocRequest = new Boolean(getParameter(pageContext, "OnlineDocRequest") != null);

		
				// Store the JSESSIONID cookie value so that
			   	// it can be used for online doc support
				// to communicate with HTTP session tied to 
				// Word Application.
				try
				{
					// Drops the leading slash; for example "/Login_Ctl.jsp" becomes
					// "Login_Ctl.jsp". An empty servlet path would throw here and is handled by
					// the catch that traces the missing cookie.
					String servletPath = request.getServletPath();
					servletPath = servletPath.substring(1, servletPath.length());
					
					// set s_oJSESSIONID for all pages except the login page
					if( servletPath.indexOf("Login_Ctl.jsp") == -1 ) 
					{
						// Now save the JSESSIONID cookie to session
						if( session.getAttribute("s_oJSESSIONID") == null )
						{
							// Stored only once per session, so later requests keep the first value
							// found.
							session.setAttribute(
								"s_oJSESSIONID", 
								p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId())
								);
						}
					}
						
					// Handle association of OnlineDocRequest with a Word session
					try
					{
						// The flag stays true when the parameter was present; otherwise it is true
						// only if the cookie value equals "true", ignoring case.
						p_sOnlineDocRequest = new Boolean(
							p_sOnlineDocRequest.booleanValue() ||
							p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest")
								.getValue().equalsIgnoreCase("true")
																	 );
					}catch(Exception e)
					{
						// nothing needs to happen here!
						// the test may have 	
						// failed because the req web desktop page cookie does not exist
					}
					
					// Update the p_sOnlineDocRequest variable in the pageContext
					pageContext.setAttribute( "p_sOnlineDocRequest", p_sOnlineDocRequest, PageContext.PAGE_SCOPE );
				}
				catch(Exception oE)
				{
					// Trace indicating that cookie not available!For Online Docs?
					p_bnTrace.trace("JSESSIONID cookie is not set" + oE);
				}
		out.write(_jsp_string1);
 
BeanCSVImport p_bnCSVImport;
	synchronized (session) {
		p_bnCSVImport = (BeanCSVImport) pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
		if (p_bnCSVImport == null){
			p_bnCSVImport = new BeanCSVImport();
			pageContext.setAttribute("p_bnCSVImport", p_bnCSVImport, PageContext.SESSION_SCOPE);
		}
	}

out.write(_jsp_string1);
 
ServReqType s_svReqType;
  synchronized (session) {
	s_svReqType = (ServReqType) pageContext.getAttribute("s_svReqType", PageContext.SESSION_SCOPE);
	if (s_svReqType == null){
		s_svReqType = new ServReqType();
		pageContext.setAttribute("s_svReqType", s_svReqType, PageContext.SESSION_SCOPE);
	}
  }

out.write(_jsp_string1);
 
BeanUtil p_bnUtil;
    	synchronized (pageContext) {
    		p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
    		if (p_bnUtil == null){
    			p_bnUtil = new BeanUtil();
    			pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
    		}
    	}

out.write(_jsp_string1);
 
RPXPool oRPXPool = null;
RPXInstance oRPX = null;

// The pool is keyed by the session's extended project file path, so sessions on the same project
// share one pool.
oRPXPool = s_bnRPXPoolMgr.getRPXPool( s_svSession.getRQSFilePathExtended(pageContext) );
	// The page name is given when borrowing and again when releasing in the finally block below,
	// so both calls must use the same string.
	oRPX = oRPXPool.getRPX( "CSVImport_Match_Page.jsp" );

try {
	Project oProj = oRPX.getProject();
	// A pooled instance may already have a project open; then cached project data is refreshed
	// from it and its login user is checked against the session user instead of reopening.
	if( oProj != null )
	{
		// The project is already open on this instance
		s_svProj.readProjInfo( oRPX );
		
		// Each branch records the project GUID in the session.
		s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD() );
		s_svSession.setProjGUID( oProj.getGUID() );
	}
	else
	{
		// Opens the project with the session's file path, host ID, user ID, password and the
		// project's relation option.
		oProj = oRPX.openProject( s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified() );

		// Now initialize all cached project data.
		s_svProj.readProjInfo( oRPX );
		s_svSession.setProjGUID( oProj.getGUID() );
}

synchronized( pageContext )
{
	// Stores the pool and the borrowed instance in page scope, where other code handling this page
	// context can find them.
	pageContext.setAttribute( "oRPXPool", oRPXPool, PageContext.PAGE_SCOPE );
	pageContext.setAttribute( "oRPXInstance", oRPX, PageContext.PAGE_SCOPE );
}


// validate link to reqtypes
if ( s_svReqType.getInitialized() == false ) {
		// The requirement-type servlet is set up only after a project is available, unlike the
		// servlets above.
		p_bnTrace.trace( "SvcRPXObjects: servlet s_svReqType" + "is not initialized" );
		s_svReqType.initialize(pageContext);
	}
	else {
	  s_svReqType.setPageContext(pageContext);
		p_bnTrace.trace( "SvcRPXObjects: servlet s_svReqType is initialized; reset page context" );
  }

p_bnTrace.trace("ImportCSV: Map CSV columns to Req Attributes");
// The mapping runs before the header row and the column-to-label map are read below, which the
// table rows rely on.
p_bnCSVImport.mapCSVColumnsToReqAttributes(pageContext, oProj, g_bnResource, p_bnTrace);
p_bnTrace.trace("ImportCSV: Finished mapping CSV columns to Req attributes");

// the first parsed CSV row holds the column headers
String[] columnHeader = (String[])(p_bnCSVImport.getParsedCSV()).get(0);

// Keys are Integer column indexes and values are attribute labels, except key 0, which holds the
// title column index as a string.
HashMap attributeInfo = p_bnCSVImport.getCSVColToAttrLabelMap();
		out.write(_jsp_string14);
			out.write(_jsp_string16);
out.write(_jsp_string1);
out.write(_jsp_string1);
out.write(_jsp_string1);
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
// The form posts to CSVImport_Match_Ctl.jsp, and its result is shown in the frame named
// ContentFrame.
out.print("ContentFrame");
out.write(_jsp_string23);
out.print(g_bnResource.resStr(110100));
out.write(_jsp_string24);
// Each layout row is a narrow spacer cell followed by a wide content cell.
out.print(pc_sColWidth1);
out.write(_jsp_string25);
out.print(pc_sColWidth2);
out.write(_jsp_string26);
out.print(g_bnResource.resStr(110101) + "<br><br>" + g_bnResource.resStr( 110106 ) );
out.write(_jsp_string24);
out.print(pc_sColWidth1);
out.write(_jsp_string27);
out.print(pc_sColWidth2);
out.write(_jsp_string28);
// The header cells go inside the Dojo filtering table head; the rows below must keep the same
// column order.
out.print(getTableHeaders( pageContext, g_bnResource ));
out.write(_jsp_string29);
// The project and requirement-type servlet are passed along but getTableRows builds the rows from
// the CSV data only.
out.print(getTableRows( pageContext, g_bnResource, p_bnCSVImport, p_bnTrace, oProj, s_svReqType, attributeInfo, columnHeader ));
out.write(_jsp_string30);
out.print(pc_sColWidth1);
out.write(_jsp_string25);
out.print(pc_sColWidth2);
out.write(_jsp_string31);
// The back button returns to CSVImport_ReqType_Page.jsp without submitting the form.
out.print(s_bnHTMLUtils.getHTMLInputButton( "button", g_bnResource.resStr(110011), g_bnResource.resStr(110011), "OnClick=\"window.location='CSVImport_ReqType_Page.jsp'\"" ) );
out.write(_jsp_string32);
// The submit button sends the form to the control page named in its action.
out.print(s_bnHTMLUtils.getHTMLButtonSubmit( g_bnResource.resStr(110012) ));
out.write(_jsp_string32);
// The home button goes to the URL supplied by the main-frame bean.
out.print( s_bnHTMLUtils.getHTMLInputButton( "button", g_bnResource.resStr( 96806 ), g_bnResource.resStr( 96806 ), "OnClick=\"window.location='" + s_bnMainFrame.getHomePageURL() + "'\"" ) );
out.write(_jsp_string33);
// Includes the footer at run time, flushing the buffered output first.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
out.write(_jsp_string34);

} finally {
	// The instance goes back to the pool even when rendering or project access throws; it is null
	// only when borrowing failed.
	if ( oRPX != null )
	{
		p_bnUtil.releaseRPXInstance( oRPXPool, oRPX, "CSVImport_Match_Page.jsp" );	// release back to pool
	}
}
      
    } catch( Throwable t ) {
      // A skip-page exception ends the page quietly; any other Throwable clears buffered output
      // and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
             out.clearBuffer();
          // The page context can be null when the failure happens before it is created, and then
          // nothing is handled here.
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      } else if (t instanceof WsSkipPageException){
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the page context in every case where the factory was obtained, including each
      // early return above.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
