/*
 * Renders the preview step of a CSV import as a JSP page servlet. It sets UTF-8 and no-cache
 * headers and checks the session login flag. It then finds or creates the application-, session-
 * and page-scoped helper objects and initializes them in a fixed order. For a logged-in user it
 * borrows a project instance from a pool and reads the parsed rows and requirement type key held
 * by the session's import bean. It writes a table whose header cells come from getTableHeaders and
 * whose body comes from getTableRows, then three buttons: return to the conflict or
 * attribute-error page, submit to CSVImport_Preview_Ctl.jsp, and go to the home page. Users who
 * are not logged in are forwarded, or sent a login redirect script, depending on which URI tests
 * match.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanCSVImport;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
 * The container calls _jspService once per request, so per-request values live in locals and
 * page-scope attributes. State shared across requests lives in session- and application-scope
 * attributes. The static fields hold markup chunks and lookup data that every request reads.
 */
public final class _CSVImport_5F_Preview_5F_Page extends HttpJspBase implements JspClassInformation {

	// Includes/Taglib/Implicit
	private static String[] dependants = null;
	static {
		// Eight included page paths, each followed by caret-separated markers. They are reported
		// through getDependants so the container can tell which included pages this class depends
		// on.
		dependants = new String[8];
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	}
	public String[] getDependants() { return dependants; }
	private static String classVersion = new String("6.0.2.0");
	public String getVersionInformation() { return classVersion; }
	private static boolean debugClassFile = false;
	public boolean isDebugClassFile() { return debugClassFile; }

/**
 * Each test is a substring search anywhere in the request URI, not a prefix or suffix match. In
 * the not-logged-in branch, a true result makes the page send the opener-redirect script instead
 * of the top-window login script.
 */
private static boolean isPopup(HttpServletRequest request)
{
	//return true for browser, popup and a few control pages
	return (
		request.getRequestURI().indexOf("Browser")!=-1 ||
		request.getRequestURI().indexOf("Popup")!=-1 ||
		request.getRequestURI().indexOf("ReqCreateFromAM_Ctl")!=-1 ||
		request.getRequestURI().indexOf("ReqTabbedProp_Ctl")!=-1 ||
		request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1
	);
}

/**
 * Matches "_Menu.jsp" anywhere in the URI, not only at the end, so a longer path that contains it
 * also counts.
 */
private static boolean isMenu(HttpServletRequest request)
{
	//return true only for JSP pages which names end with _Menu.jsp
	return (
		request.getRequestURI().indexOf("_Menu.jsp")!=-1
	);
}

/**
 * A match here makes the not-logged-in branch forward straight to Login_Page.jsp instead of
 * writing a redirect script.
 */
private static boolean isCtl(HttpServletRequest request)
{
	//return true only for JSP pages which names end with _Ctl.jsp
	return (
		request.getRequestURI().indexOf("_Ctl.jsp")!=-1
	);
}

/**
 * A true result excludes the request from the top-window login script, like the popup and menu
 * cases.
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
{
	//return true only for PackageExplorer_Page.jsp
	return (
		request.getRequestURI().indexOf("PackageExplorer_Page.jsp")!=-1
	);
}

/**
 * The query-string test is a case-sensitive substring check, so "Export" anywhere in a parameter
 * name or value counts. A null query string is guarded, so only the URI test applies then.
 */
private static boolean isNotValid(HttpServletRequest request)
{
	// if request is from MainFrame.jsp or is the Export form, then not valid
	return (
		request.getRequestURI().indexOf("MainFrame.jsp")!=-1 ||
		(request.getQueryString()!=null && request.getQueryString().indexOf("Export")!=-1)
	);

}

/**
 * Only the cookie name is compared; its value is ignored here, unlike the logged-in path, which
 * also reads the value.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request)
{
	// OnlineDocRequest cookie set by search results for doc attributes
	Cookie[] cks;
	Cookie ck1 = null;
	boolean isODREQ = false;

	try
	{
		// getCookies returns null when the request carries no cookies. The loop then fails on
		// cks.length, and the catch answers false, the same result as when no cookie matches.
		cks = request.getCookies();
		for (int i = 0; i < cks.length; i++)
		{
			ck1 = cks[i];
			if (cks[i].getName().equals("OnlineDocRequest"))
			{
				isODREQ = true;
				break;
			}
		}

		return isODREQ;
	}
	catch (Exception ex1)
	{
		return false;
	}

}

	// Search for parameter and return its value regardless of the method (Get or Post)
	private static String getParameter(PageContext pcContext, String sParamName) {
		// Requires that the session already holds s_svGetParams. _jspService creates it before its
		// first call here, for the log setting. Without that attribute the cast yields null and
		// the call throws a NullPointerException.
		ServGetParams s_svGetParams = (ServGetParams)pcContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameter(pcContext, sParamName);
	}

	// Search for parameter and return its values regardless of the method (Get or Post)
	private static String[] getParameterValues(PageContext pcContext, String sParamName) {
		// Same session lookup as getParameter, but returns every value supplied for the name.
		ServGetParams s_svGetParams = (ServGetParams)pcContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return s_svGetParams.getParameterValues(pcContext, sParamName);
	}
	
	//
	// Generates the table header cells for the CSV preview table.
	// 
	public String getTableHeaders(PageContext pageContext, BeanResource m_bnResource, 
			ArrayList csvData, String sReqTypeKey)
	{
		// Row 0 of csvData must exist and hold the header names; an empty list makes get(0) throw
		// IndexOutOfBoundsException. Cell 0 of that row is never read, because the first column
		// always gets the localized resource label. For example, headers {"Tag","Priority","Due"},
		// with Due resolving to data type 4, give three cells: the label, Priority typed by its
		// attribute, and Due with dataType Date.
		StringBuffer sbReturn = new StringBuffer();
		
 		//The first array is always the attributes (headers) from the CSV file.
		String[] saRow = (String[])csvData.get(0);

 		// _jspService stores s_svReqType in the session before it calls this method, so the lookup
 		// finds it there.
 		ServReqType s_svReqType = (ServReqType)pageContext.getAttribute("s_svReqType", PageContext.SESSION_SCOPE);
		ReqType rtRequisiteType = s_svReqType.resolveReqTypeKeyString(pageContext, sReqTypeKey);

 		//The first column is the requirement tag:
		String sRow = "<th field=\"Requirement\" dataType=\"String\">" + m_bnResource.resStr(110505) + "</th>";
		sbReturn.append(sRow);
		
 		//Create rest of columns:
		for(int i = 1; i < saRow.length; i++)
		{
			String sAttr = saRow[i];
            String sAttrType = "String";
            
            // Only an IOException falls back to String. Any other exception leaves the method and
            // reaches _jspService's catch, which releases the pooled project instance and
            // rethrows.
            try {
            	// Look the attribute up by name
            	sAttrType = getHeaderType(rtRequisiteType.getAttr(sAttr, 4).getDataType());
            } catch (IOException e) {
            	sAttrType = "String";
            }
            
            // Escaped once and used twice, in the quoted field attribute and in the cell text, so
            // quotes and angle brackets in a CSV header cannot break the markup.
            String sAttrHtml = escapeHtml(sAttr);
	    	sRow = "<th field=\"" + sAttrHtml + "\" dataType=\"" + sAttrType + "\">" + sAttrHtml + "</th>";
	    	sbReturn.append(sRow);			
		}
		
		return sbReturn.toString();
	}

	//
	// Encodes text for use in HTML element content and quoted attribute values.
	//
	private static String escapeHtml(String sText)
	{
		// String.valueOf turns a null argument into the text "null" instead of failing. For
		// example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
		String sValue = String.valueOf(sText);
		// The capacity is only a starting size; the buffer grows when entities make the output
		// longer than the input.
		StringBuffer sb = new StringBuffer(sValue.length());
		for (int i = 0; i < sValue.length(); i++)
		{
			char ch = sValue.charAt(i);
			switch (ch)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(ch);
			}
		}
		return sb.toString();
	}

	//
	// Maps an attribute data type to a table sorter data type.
	//
	public String getHeaderType(int dataType)
	{
        // Codes 2, 4 and 5 map to Integer, Date and Time. Codes 0, 1, 3 and 10, and any code not
        // listed (for example 7), map to String, which is also the fallback used by
        // getTableHeaders.
        switch(dataType)
        {
          case 0:
          { 
              return "String";
          }
          case 1:
          { 
              return "String"; 
          }
          case 2:
          { 
              return "Integer"; 
          }
          case 3:
          { 
              return "String"; 
          }
         case 4:
          { 
              return "Date"; 
          }
          case 5:
          { 
              return "Time"; 
          }
          case 10:
          { 
              return "String"; 
          }          
          default:
          {
              //All others to string.
              return "String";
          }
      }
	}
	
	public String getTableRows(BeanCSVImport bnCSVImport, ArrayList csvData, ServReqWebSecurity s_svReqWebSecurity)
	{
		// Rows 1 to size-1 become table rows, and each row's own length sets its cell count. A
		// list holding only the header row yields an empty string and so an empty tbody.
		StringBuffer sbRows = new StringBuffer();
		StringBuffer sbTemp = new StringBuffer();

		String sRequirementTag = "";
		
		//Start @ 1 (row 0 is the headers)
		for(int i=1; i<csvData.size(); i++)
		{
			String[] saRow = (String[])csvData.get(i);
			sbRows.append("<tr>");
			//Run through each cell of the row
			for(int c=0; c<saRow.length; c++)
			{
				
				//Add the current cell/column value, replace any special characters
				if(c ==0)
				{		
					//Format the requirement tag according to the conflict resolution
					String sReq = bnCSVImport.formatReqTagBasedOnConflictResolution(saRow[c]);					
					// Cell 0 is the requirement tag. Its displayed form comes from the import bean
					// according to the conflict resolution chosen on an earlier import step.
					sbRows.append("<td>" + sReq + "</td>");									
				}
				else
				{
					sbTemp = new StringBuffer();
					String sCellVal = saRow[c];
					//Check for HTML-insecure char and replace as necessary for XSS
			 		if(!s_svReqWebSecurity.isHTMLTextSecureForXSS(sCellVal, ""))
			 		{
			 			sCellVal = s_svReqWebSecurity.getReplaceHTMLInsecureChrsForXSS(sCellVal, "");
			 		}
			 		
					// Trimming happens after the replacement. A value made only of spaces, such as
					// "   ", becomes &nbsp; so the bordered cell still renders with height.
					if(sCellVal.trim().length() == 0)
					{
						sCellVal = "&nbsp;";
					}
					sbRows.append("<td>" + sCellVal + "</td>");
				}
			}
			//End of row, close the row and continue.
			sbRows.append("</tr>");
		}
		
		return sbRows.toString();
	}
  
	// Tag Libraries (No Tag Library Dependants)
	// Begin SvcHeaderThreadSafe.jsp
	private static final char[] text1 =		("\r\n").toCharArray();
	/**
	 * Markup chunks that _jspService writes in a fixed order. text3 to text5 form the script that
	 * sends a popup's opener to the login page. text6 to text11 form the top-window login
	 * redirect, with text8 and text9 bracketing the encoded query string.
	 */
	private static final char[] text2 =		(" ").toCharArray();
	private static final char[] text3 =		("\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t").toCharArray();
	private static final char[] text4 =		("<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->").toCharArray();
	private static final char[] text5 =		("\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n").toCharArray();
	private static final char[] text6 =		("\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t").toCharArray();
	private static final char[] text7 =		("<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t").toCharArray();
	private static final char[] text8 =		("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"").toCharArray();
	private static final char[] text9 =		("\"\r\n\t\t\t\t\t\t\t\t").toCharArray();
	private static final char[] text10 =		("\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t").toCharArray();
	private static final char[] text11 =		("\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n").toCharArray();
	private static final char[] text12 =		("\r\n\r\n").toCharArray();
	private static final char[] text13 =		("\r\n\t\t\r\n").toCharArray();
	private static final char[] text14 =		(" \r\n").toCharArray();
	private static final char[] text15 =		("\r\n\r\n\r\n").toCharArray();
// End SvcHeaderThreadSafe.jsp
		private static final char[] text16 =		("\r\n\r\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n").toCharArray();
		private static final char[] text17 =		("\r\n<HTML>\r\n<HEAD>\r\n    ").toCharArray();
		private static final char[] text18 =		("<!-- Meta header which sets the character encoding for browser -->").toCharArray();
		private static final char[] text19 =		("\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">").toCharArray();
		private static final char[] text20 =		("\r\n    ").toCharArray();
		private static final char[] text21 =		("\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n").toCharArray();
		/**
		 * The tableContainer style fixes the preview box at 150px high with vertical scrolling, so
		 * a long CSV does not push the buttons off screen.
		 */
		private static final char[] text22 =		("\r\n\t    <title>RequisiteWeb Import CSV</title>\r\n\t\t<style type=\"text/css\">\r\n\t\t/***\r\n\t\t\tThe following is just an example of how to use the table.\r\n\t\t\tYou can override any class names to be used if you wish.\r\n\t\t***/\r\n\r\n\t\ttable.tableStyle {\t\t\twidth:100%;\r\n\t\t\tcursor:default;\r\n\t\t\tborder-width: 0px;\r\n\t\t}\r\n\r\n\t\ttable.tableStyle thead th {\r\n\t\t\tborder-right:1px solid #ccc;\r\n\t\t\tbackground:#94BEFF;\r\n\t\t}\r\n\t\t\r\n\t\ttable.tableStyle tbody td {\r\n\t\t\tbackground: #FFF;\r\n\t\t\tborder-right: 1px solid #ccc;\r\n\t\t\tborder-bottom: 1px solid #ccc;\r\n\r\n\t\t}\r\n\t\tdiv.tableContainer {\t\r\n\t\t\twidth:100%;\r\n\t\t\theight:150px;\r\n\t\t\toverflow-x:visible;\r\n\t\t\toverflow-y: auto;\r\n\t\t\tborder:1px solid #ccc;\r\n\t\t}\r\n\t</style>\r\n</HEAD>\r\n<BODY>\r\n<font class=\"SectionHeading\">").toCharArray();
		/**
		 * The form posts to CSVImport_Preview_Ctl.jsp; the frame name printed right after this
		 * chunk becomes its target.
		 */
		private static final char[] text23 =		("</font>\r\n<form name=\"CSV\" id=\"CSV\" method=\"post\" action=\"CSVImport_Preview_Ctl.jsp\" target=\"").toCharArray();
		private static final char[] text24 =		("\">\r\n\t<table width=\"95%\" border=\"0\">\r\n\t<tr>\r\n\t<td width=\"").toCharArray();
		private static final char[] text25 =		("\" align=\"left\" valign=\"top\" colspan=\"1\">&nbsp;</td>\r\n\t<td width=\"").toCharArray();
		private static final char[] text26 =		("\">\r\n\t\t<div class=\"tableContainer\">\r\n\t\t\t<table class=\"tableStyle\" id=\"CSVImportPreviewTable\" cellspacing=\"0\" cellpadding=\"0\">\r\n\t\t\t\t<thead>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t").toCharArray();
		private static final char[] text27 =		("\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</thead>\r\n\t\t\t\t<tbody>\r\n\t\t\t\t\t").toCharArray();
		private static final char[] text28 =		("\r\n\t\t\t\t</tbody>\r\n\t\t\t</table>\r\n\t\t</div>\r\n\t</td>\r\n\t</tr>\r\n\t\r\n\t\t<tr>\r\n\t\t\t<td width=\"").toCharArray();
		private static final char[] text29 =		("\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\"").toCharArray();
		private static final char[] text30 =		("\" align=\"left\" valign=\"top\">\r\n\t\t\t\t").toCharArray();
		private static final char[] text31 =		("\r\n\t\t\t\t").toCharArray();
		private static final char[] text32 =		("\r\n\t\t\t</td>\r\n\t\t</tr>\t\r\n\t</table>\t\t\r\n</form>\r\n").toCharArray();
		private static final char[] text33 =		("\r\n</body>\r\n</html>\r\n").toCharArray();

	/**
	 * The two widths are printed for both layout rows: a narrow spacer cell and a wide content
	 * cell.
	 */
	private static final String pc_sColWidth1 = "5%";
	private static final String pc_sColWidth2 = "90%";

	private static ProtectedFunctionMapper functionMapper;static {
		functionMapper = null;
	}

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
	  // The page gets a session (true), an 8192-byte output buffer and autoflush. The buffering
	  // lets the later forward calls and clearBuffer succeed while nothing has been committed yet.
	  pageContext = _jspxFactory.getPageContext(this, request, response,
		  			null, true, 8192, true);
		application = pageContext.getServletContext();
		pageContext.getServletConfig();
		session = pageContext.getSession();
	   	out = pageContext.getOut();
	   	_jspx_out = out;

		// 	********* BEGIN Process - SvcHeaderThreadSafe.jsp
		out.write(text1);
		// Response Header Settings
	response.setContentType("text/html;charset=UTF-8");
	
	// The request encoding only takes effect before parameters are first read, so this must stay
	// ahead of every getParameter call below.
	request.setCharacterEncoding("UTF-8");
	
	//Disable caching
	String sPathInfoJSP = request.getHeader("USER-AGENT");		
	if (sPathInfoJSP != null && (sPathInfoJSP.indexOf("MSIE") != -1))
	{
		//ie specific cache settings
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
		response.setHeader("Pragma","no-cache");
	    response.setDateHeader ("Expires", 0);
	}
	else
	{
		//default cache settings
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
		response.setHeader("Pragma","no-cache");
		response.setDateHeader ("Expires", 0);
	}
	
	out.write(text1);
	out.write(text1);
	out.write(text1);
	out.write(text1);

	// is the user logged in?
	Boolean mpp_bLogin = (Boolean)session.getAttribute("s_bLogin");
	// A missing attribute or Boolean.FALSE sends the request to the not-logged-in handling after
	// this block. Every logged-in path returns or throws inside the block.
	if (mpp_bLogin != null && mpp_bLogin)
	{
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

		// Begin Common Objects
		Object lockPfuInstance4 = null;
		BeanApplication g_bnApplication = null;
		// Find-or-create under a lock on the scope's owner, so two concurrent requests cannot both
		// create and store a bean. The same pattern is used below with the session or pageContext
		// as the lock, matching the attribute's scope.
		synchronized (application) {
				g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
					if (g_bnApplication == null)
					{
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance5 = null;
		BeanResource g_bnResource = null;
		synchronized (application) {
				g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
					if (g_bnResource == null)
					{
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance6 = null;
		BeanTrace p_bnTrace = null;
		// Page-scope objects belong to this request's page context, so each request starts with a
		// fresh trace bean.
		synchronized (pageContext) {
				p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
					if (p_bnTrace == null)
					{
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance7 = null;
		BeanHTMLUtils s_bnHTMLUtils = null;
		synchronized (session) {
				s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
					if (s_bnHTMLUtils == null)
					{
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);

		// Servlets Tags
		Object lockPfuInstance8 = null;
		ServRedir p_svRedir = null;
		synchronized (pageContext) {
				p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
					if (p_svRedir == null)
					{
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance9 = null;
		ServRefresh s_svRefresh = null;
		synchronized (session) {
				s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
					if (s_svRefresh == null)
					{
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance10 = null;
		ServSession s_svSession = null;
		synchronized (session) {
				s_svSession = (ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
					if (s_svSession == null)
					{
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance11 = null;
		ServGetParams s_svGetParams = null;
		synchronized (session) {
				s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
					if (s_svGetParams == null)
					{
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance12 = null;
		ServTabbedReqProps s_svTabbedReqProps = null;
		synchronized (pageContext) {
				s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
					if (s_svTabbedReqProps == null)
					{
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
			}
		out.write(text1);

	Object lockPfuInstance13 = null;
	ServLocation p_svLocation = null; // Unified location/history processor
	synchronized (pageContext) {
			p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (p_svLocation == null)
				{
					p_svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
				}
		}
	out.write(text1);
	
	//Manage the Main frame on the page
	Object lockPfuInstance14 = null;
	BeanMainFrame s_bnMainFrame = null;
	synchronized (session) {
			s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (s_bnMainFrame == null)
				{
					s_bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
				}
		}
	out.write(text1);
		
		Object lockPfuInstance15 = null;
		ServCookies p_svCookies = null;	
		synchronized (session) {
				p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
					if (p_svCookies == null)
					{
						p_svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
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

		// Help
		Object lockPfuInstance16 = null;
		BeanHelp g_bnHelp = null;
		synchronized (application) {
				g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
					if (g_bnHelp == null)
					{
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
					}
			}
		out.write(text1);
		// Help is initialized from g_bnResource, which is itself initialized further down. On the
		// first request the resource bean may not be ready yet, so help stays uninitialized, a
		// trace is recorded, and a later request retries.
		if (!g_bnHelp.getInitialized())
		{
			g_bnHelp.initialize(g_bnResource);
		}
		if (!g_bnHelp.getInitialized())
		{
			p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		}
		g_bnHelp.setServletContext(application);
		g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
		out.write(text12);
		out.write(text1);

		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		p_bnTrace.setServletContext(application);
		p_bnTrace.setSession(session);
		s_bnMainFrame.setServletContext(application);
		s_bnMainFrame.setSession(session);

	//
	// Log
	//
	String log = (String)session.getAttribute("log");
	// The log setting is cached per session. Storing a null parameter removes the attribute, so
	// the parameter keeps being read until a value is supplied.
	if (log == null)
	{
		log = getParameter(pageContext, "log");
		session.setAttribute("log", log);
	}
	if (log != null) {
		try {
			// A value such as "2" turns traces on, while "0" or "-1" turns them off. A non-number
			// like "yes" throws NumberFormatException, which is swallowed, leaving the trace
			// setting unchanged.
			if (0<Integer.parseInt(log)) {
				p_bnTrace.setShowTraces(true);
			} else
				p_bnTrace.setShowTraces(false);
		}
		catch (Exception e)
		{}
	}
	// Copies the trace flag decided above into every helper, so they all trace or stay quiet
	// together.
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

	// Initialize on first use; otherwise rebind the existing object to this request's page
	// context. The same pattern repeats for each helper below.
	if (p_svRedir.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
		p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}
	// Buffered trace text is printed into the page after each step, so the trace output follows
	// the order of initialization.
	out.print(p_bnTrace.outputTraces());
	out.print(p_svRedir.outputTraces());

	// Load the application configuration on first use
	if (g_bnApplication.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// The separator is added only when missing. For example, a real path of /srv/app gives
		// /srv/app/WEB-INF/classes/config.txt.
		String sRealPath = pageContext.getServletContext().getRealPath("/");
		if (!sRealPath.endsWith(File.separator))
		{
			sRealPath = sRealPath + File.separator;
		}
		String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
		File fConfig = new File(sConfigFile);
		// A missing or unreadable file shows an error that leads to Login_Page.jsp and ends the
		// request. The application bean stays uninitialized, so the next request checks again.
		if (!fConfig.exists() || !fConfig.canRead())
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());
			return;
		}
		// A failure inside initialize is only traced, and the request carries on with whatever
		// state the bean has.
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sConfigFile);
			g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch (Exception e)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnApplication.outputTraces());

	// The resource bean takes its locale from the application configuration, so it must be
	// initialized after g_bnApplication.
	if (g_bnResource.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext(application);
			g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
		}
		catch (Exception e)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}
	out.print(p_bnTrace.outputTraces());
	out.print(g_bnResource.outputTraces());

	if (s_svRefresh.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svRefresh.outputTraces());

	if (s_svSession.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else
	{
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svSession.outputTraces());

	if (s_bnHTMLUtils.getInitialized() == false)
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_bnHTMLUtils.outputTraces());

	if (p_svLocation.getInitialized() == false)
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		p_svLocation.setPageContext(pageContext);
	}
	if (s_svGetParams.getInitialized() == false)
	{
		s_svGetParams.initialize(pageContext);
	}
	else
	{
		s_svGetParams.setPageContext(pageContext);
	}
	if (s_svTabbedReqProps.getInitialized() == false)
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}
	// The main-frame bean is initialized on first use. On later requests it processes the content
	// frame using the request and the help bean instead.
	if (s_bnMainFrame.getInitialized() == false)
	{
		s_bnMainFrame.initialize();
	}
	else
	{
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}
	if (p_svCookies.getInitialized() == false)
	{
		p_svCookies.initialize(pageContext);
	}
	else
	{
		p_svCookies.setPageContext(pageContext);
	}
	p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
	out.print(p_bnTrace.outputTraces());
	out.print(p_svLocation.outputTraces());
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
	
		// Begin RPX Objects
		Object lockPfuInstance17 = null;
		RPXPoolManager s_bnRPXPoolMgr = null;
		synchronized (application) {
				s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (s_bnRPXPoolMgr == null)
					{
						s_bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance18 = null;
		ServProject s_svProj = null;
		synchronized (session) {
				s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (s_svProj == null)
					{
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance19 = null;
		ServUser s_svUser = null;
		synchronized (session) {
				s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (s_svUser == null)
					{
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);
		
		Object lockPfuInstance20 = null;
		ServPkgExplorer s_svPkgExplorer = null;
		synchronized (session) {
				s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (s_svPkgExplorer == null)
					{
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text15);

	// Trim rpx parms
	String p_sRPXUserID = g_bnApplication.getRPXUserID().trim();
	String p_sRPXDomain = g_bnApplication.getRPXDomain().trim();
	String p_sRPXServerName = g_bnApplication.getRPXServerName().trim();
	String p_sRPXPassword = g_bnApplication.getRPXPassword().trim();

	int p_iDefaultRequirementFilterId = 0;

	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	String s_sRelProjOption = "1"; 
	
	String p_sRPXInstallType = null;
	try
	{
		// After trimming, the install type must be "1" or "2", so " 2 " is accepted. Any other
		// value, or a failure while reading it, lands in the catch, which shows an error built
		// from two resource strings and ends the request.
		p_sRPXInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + p_sRPXInstallType);

		if ((p_sRPXInstallType.equals("1") || p_sRPXInstallType.equals("2")) == false)
			throw new IllegalStateException();
	}
	catch (Exception rse)
	{
		p_svRedir.showError(g_bnResource.resStr(85500)+g_bnResource.resStr(85303),"");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}
	out.print(p_bnTrace.outputTraces());

	// Servlet tags	
	ServReqWebServlet s_vaRPXSvlts[] = { s_svProj, s_svUser, s_svPkgExplorer };
	// The helpers are set up in order: project, user, package explorer. The first one still
	// uninitialized after its attempt stops the page, with only the traces written.
	for (int i = 0; i < s_vaRPXSvlts.length; i++)
	{
		ServReqWebServlet s_svRPXSvlt = s_vaRPXSvlts[i];
		if (s_svRPXSvlt.getInitialized() == false)
		{
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
			s_svRPXSvlt.initialize(pageContext);
		}
		else
		{			
			s_svRPXSvlt.setPageContext(pageContext);			
			p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
		}

		out.print(p_bnTrace.outputTraces());
		out.print(s_svRPXSvlt.outputTraces());

		if (s_svRPXSvlt.getInitialized() == false)
		{
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
			return;
		}
	}
	
	// The online-document flag is true if the parameter is present or the cookie's value equals
	// "true" ignoring case.
	boolean p_bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
	try
	{
		String path = request.getServletPath();
		// substring(1) drops the leading slash before the search. The JSESSIONID cookie is
		// recorded once per session, on any page except Login_Ctl.jsp.
		if (path.substring(1,path.length()).indexOf("Login_Ctl.jsp")==-1
				&& session.getAttribute("s_oJSESSIONID") == null)
		{
			session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext,"JSESSIONID", session.getId()));
		}
		try {
			// Any failure while reading the cookie is swallowed, leaving the flag as set by the
			// parameter.
			p_bOnlineDocRequest = p_bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
		} catch (Exception e) {}
		
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(p_bOnlineDocRequest), PageContext.PAGE_SCOPE);
	} catch (Exception e) {			
		p_bnTrace.trace("JSESSIONID cookie is not set"+e);
	}
	out.write(text1);

		// Page objects
		Object lockPfuInstance21 = null;
		BeanCSVImport bnCSVImport = null;
		synchronized (session) {
				// The import bean lives in the session under the name p_bnCSVImport and carries
				// the parsed and resolved CSV state from the earlier import steps.
				bnCSVImport = (BeanCSVImport)pageContext.getAttribute("p_bnCSVImport", PageContext.SESSION_SCOPE);
					if (bnCSVImport == null)
					{
						bnCSVImport = new BeanCSVImport();
						pageContext.setAttribute("p_bnCSVImport", bnCSVImport, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);

		Object lockPfuInstance22 = null;
		ServReq s_svReq = null;
		synchronized (pageContext) {
				s_svReq = (ServReq)pageContext.getAttribute("s_svReq", PageContext.PAGE_SCOPE);
					if (s_svReq == null)
					{
						s_svReq = new ServReq();
						pageContext.setAttribute("s_svReq", s_svReq, PageContext.PAGE_SCOPE);
					}
			}
		out.write(text1);

		Object lockPfuInstance23 = null;
		ServAttrValue s_svAttrValue = null;
		synchronized (pageContext) {
				s_svAttrValue = (ServAttrValue)pageContext.getAttribute("p_svAttrValue", PageContext.PAGE_SCOPE);
					if (s_svAttrValue == null)
					{
						s_svAttrValue = new ServAttrValue();
						pageContext.setAttribute("p_svAttrValue", s_svAttrValue, PageContext.PAGE_SCOPE);
					}
			}
		out.write(text1);

		Object lockPfuInstance24 = null;
		ServReqType s_svReqType = null;
		synchronized (session) {
				s_svReqType = (ServReqType)pageContext.getAttribute("s_svReqType", PageContext.SESSION_SCOPE);
					if (s_svReqType == null)
					{
						s_svReqType = new ServReqType();
						pageContext.setAttribute("s_svReqType", s_svReqType, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text1);

		Object lockPfuInstance25 = null;
		BeanUtil s_bnUtil = null;
		synchronized (pageContext) {
				s_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
					if (s_bnUtil == null)
					{
						s_bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", s_bnUtil, PageContext.PAGE_SCOPE);
					}
			}
		out.write(text1);

		Object lockPfuInstance26 = null;
		ServReqWebSecurity s_svReqWebSecurity = null;
		synchronized (session) {
				s_svReqWebSecurity = (ServReqWebSecurity)pageContext.getAttribute("p_svReqWebSecurity", PageContext.SESSION_SCOPE);
					if (s_svReqWebSecurity == null)
					{
						s_svReqWebSecurity = new ServReqWebSecurity();
						pageContext.setAttribute("p_svReqWebSecurity", s_svReqWebSecurity, PageContext.SESSION_SCOPE);
					}
			}
		out.write(text12);

		Object lockPfuInstance27 = null;
		Object lockPfuInstance28 = null;

		// Open the project, or reuse the one already held by the pooled instance
		RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
		RPXInstance oRPXInstance = oRPXPool.getRPX("CSVImport_Preview_Page.jsp");
	try
	{
		Project oProj =	oRPXInstance.getProject();
		// A pooled instance may already hold an open project. In that case it is reused and the
		// login user is checked against the session credentials; otherwise the project is opened
		// with the session's file path, host, user and password.
		if(oProj != null)
		{
			s_svProj.readProjInfo(oRPXInstance);
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			s_svSession.setProjGUID(oProj.getGUID());
		}
		else
		{
			oProj = oRPXInstance.openProject(
					s_svSession.getRQSFilePath(),
					s_svUser.userHostID(pageContext),
					s_svSession.getUserID(),
					s_svSession.getUserPWD(), 
					s_svProj.getEnumRelProjOptionAsSpecified()
				);
			s_svProj.readProjInfo(oRPXInstance);
			s_svSession.setProjGUID(oProj.getGUID());
		}
		// The pool and instance are published in page scope where the request-scoped helpers
		// initialized next can reach them.
		synchronized(pageContext)
        {
            pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
            pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
        }

	// These helpers are initialized only after a project is available for this request.
	if (s_svReq.getInitialized() == false)
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
		s_svReq.initialize(pageContext);
	}
	else
	{			
		s_svReq.setPageContext(pageContext);			
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
	}

	if (s_svReqType.getInitialized() == false)
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
		s_svReqType.initialize(pageContext);
	}
	else
	{			
		s_svReqType.setPageContext(pageContext);			
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
	}

	if (s_svAttrValue.getInitialized() == false)
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqTypeis not initialized");
		s_svAttrValue.initialize(pageContext);
	}
	else
	{			
		s_svAttrValue.setPageContext(pageContext);			
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqType is initialized; reset page context");
	}

		String sReqTypeKey = bnCSVImport.getReqTypeKey();
		ArrayList alCSVData = bnCSVImport.getResolvedReqData();

		// Back goes to the attribute error page if there are attribute errors
		String sAttributeMapJSPPageName;
		// The return button goes to the conflict page when no requirement tag has attribute
		// errors. If the error map has any entries, it goes to the attribute-error page instead.
		if (bnCSVImport.getReqTagToErrorListParamsMap().keySet().isEmpty())
		{
			sAttributeMapJSPPageName = "CSVImport_Conflict_Page.jsp";
		}
		else
		{
			sAttributeMapJSPPageName = "CSVImport_AttrError_Page.jsp";
		}
		
		out.write(text14);
		out.write(text16);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text17);
		out.write(text1);
		out.write(text18);
		out.write(text19);
		out.write(text20);
		out.write(text2);
		out.write(text21);
		out.write(text22);
		out.print(g_bnResource.resStr(110300));
		out.write(text23);
		// The form is posted into the frame named ContentFrame.
		out.print("ContentFrame");
		out.write(text24);
		out.print(pc_sColWidth1);
		out.write(text25);
		out.print(pc_sColWidth2);
		out.write(text26);
		// Headers must come before rows: getTableHeaders reads row 0, and getTableRows starts at
		// row 1.
		out.print(getTableHeaders(pageContext, g_bnResource, alCSVData, sReqTypeKey));
		out.write(text27);
		out.print(getTableRows(bnCSVImport, alCSVData, s_svReqWebSecurity));
		out.write(text28);
		out.print(pc_sColWidth1);
		out.write(text29);
		out.print(pc_sColWidth2);
		out.write(text30);
		// The return button navigates client-side to the page chosen above; it does not submit the
		// form.
		out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(110011), g_bnResource.resStr(110011),"OnClick=\"window.location='" + sAttributeMapJSPPageName +"'\""));
		out.write(text31);
		// The submit button sends the form to CSVImport_Preview_Ctl.jsp, the form's action.
		out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(110012)));
		out.write(text31);
		out.print(s_bnHTMLUtils.getHTMLInputButton("button", g_bnResource.resStr(96806), g_bnResource.resStr(96806),"OnClick=\"window.location='" + s_bnMainFrame.getHomePageURL() +"'\""));
		out.write(text32);
		// The footer is included with flush set to true, so the buffered page is written out
		// before Footer.html.
		JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
		out.write(text33);
		//Release the project from the pool to the cache
		s_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"CSVImport_Preview_Page.jsp");
		return;
	}
	catch (Exception e)
	{
		// On failure the instance is still released, then the error is traced and rethrown to the
		// outer catch, which clears the buffer and passes it to handlePageException.
		if(oRPXInstance!=null){
			s_bnUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"CSVImport_Preview_Page.jsp");
         }
		p_bnTrace.trace("ImportCSV: Error processing the csv for a preview: " + e.getMessage());
		p_bnTrace.outputTraces();
		throw e;
	}
	}

	// Not logged in
	if (isOnlineDocRequest(request))
	{
		// An OnlineDocRequest cookie sends the unauthenticated request to the page that binds it
		// to an active session. The forward works because the buffer still holds the response
		// uncommitted.
		out.write(text2);
		pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		return;
	}
	// Ordinary pages get the top-window login script, and control pages are forwarded to the login
	// page. Package explorer, popup, menu, MainFrame and Export requests fall through to the
	// opener script at the end.
	if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
	{
		if (isCtl(request))
		{
			out.write(text2);
			pageContext.forward("Login_Page.jsp");
			return;
		}
		// Remember the requested page so that it can be shown after login
		String sRequestPage = request.getRequestURI();
		if (request.getQueryString() != null)
		{
			sRequestPage = sRequestPage + "?" + request.getQueryString();
		}
		// The first "showMainFrame=true" is removed from the remembered page. For example,
		// /app/X.jsp?showMainFrame=true&id=3 becomes /app/X.jsp?&id=3.
		session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
		out.write(text6);
		out.write(text7);
		String sQueryString = request.getQueryString();
		BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
		if (sQueryString != null)
		{
			// The query string is HTML-encoded before it goes into the script string, and any
			// &AMP; in the result is turned back into a plain &. Parameter separators therefore
			// survive in the login URL.
			String sEncodedQuery = bnHTMLUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
			out.write(text8);
			out.print(sEncodedQuery);
			out.write(text9);
		}
		else
		{
			out.write(text10);
		}
		out.write(text11);
		return;
	}
	// This script moves the opener's top window to the login page and closes the popup after 300
	// ms. Without an opener, it moves this window's top to the login page.
	out.write(text3);
	out.write(text4);
	out.write(text5);
	return;

		} catch (Throwable t) {
			// SkipPageException ends the page quietly. Any other throwable clears unflushed output
			// and is handed to the page context's error handling.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else {
				{
		    		if (t instanceof WsSkipPageException)
		    		{
		    			((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		    		}
				}
			}
		} finally {
			// Runs on every path, including the early returns, so the page context is always
			// released.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
