/*
 * Serves the confirmation step for bringing an offline-edited document back online in a
 * requirements web client, as a servlet page that writes HTML. A logged-in request first sets up
 * the shared beans: application, resource, trace, redirect, session, parameter, cookie, project
 * and user. It then checks out a project instance from a pool and parses the DocKey request
 * parameter. It locks the document file and reads a bring-online report that lists new, deleted
 * and modified requirements, and renders them in a form that posts to DocBringOnlineConf_Ctl.jsp.
 * A request without a login is forwarded, or sent a script that redirects to Login_Page.jsp. Every
 * exit after checkout must release the pooled instance under the name
 * "DocBringOnlineConf_Page.jsp".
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
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._ReqType;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUpload;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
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
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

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
 * Page servlet with no instance fields. The static char arrays hold fixed markup, and _jspService
 * streams them between dynamic values, so the order of the writes is the page layout.
 */
public final class _DocBringOnlineConf_5F_Page extends HttpJspBase implements JspClassInformation{


    /**
     * True when the request URI contains any of the listed fragments anywhere. The tests are
     * substring matches, so a URI such as "/x/MyBrowserView.jsp" also counts. Such pages get the
     * login script that redirects the opener and closes the window, not the full login redirect.
     */
    private static boolean isPopup(HttpServletRequest request) 
    {
        String sRequestURI = request.getRequestURI();		
		return (    sRequestURI.indexOf("Browser") != -1         ||  sRequestURI.indexOf("Popup") != -1 ||
					sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1 || sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1 || 
					sRequestURI.indexOf("CQIntHandler_Ctl") != -1);					
    }

	/**
	 * Substring test, so any URI containing "_Menu.jsp" is treated as a menu frame and gets the
	 * popup-style login script when no login exists.
	 */
	private static boolean isMenu(HttpServletRequest request) 
    {
		return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
    }    

	/**
	 * Control pages (URIs containing "_Ctl.jsp") are forwarded straight to the login page instead
	 * of being stored for return after login.
	 */
	private static boolean isCtl(HttpServletRequest request) 
    {
		return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
    }              

	/**
	 * Matches any URI containing "PackageExplorer_Page.jsp". Such a request gets the popup-style
	 * login script instead of a stored return URL.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
	    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);	
	}
	
	/**
	 * Also matches a query string that has "Export" anywhere. For example, "?mode=ExportAll"
	 * counts. A null query string is checked first so that indexOf is never called on null.
	 */
	private static boolean isNotValid(HttpServletRequest request) 
	{
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
				(request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
	}	
    
    /**
     * Only the cookie name is compared, and the value is ignored, so a cookie
     * "OnlineDocRequest=false" still returns true. When the request has no cookies, getCookies
     * returns null, the loop throws, and the catch leads to false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request) 
    {
		try
		{
	        Cookie aReqWebCookie[] = request.getCookies();
	        
	        for(int i = 0; i < aReqWebCookie.length; i++)
	        {
	        	Cookie oCookie = aReqWebCookie[i];
	            if(aReqWebCookie[i].getName().equals("OnlineDocRequest"))
	                return true;
	        }
		}
		catch(Exception oException)
		{
			//do nothing
		}

		return false;
    } 	

    private static String getJavaScriptStringEscape(String sValue)
    {
        StringBuffer sB = new StringBuffer(sValue.length());
        for (int i = 0; i < sValue.length(); i++)
        {
            char c = sValue.charAt(i);
            // Quotes and backslash would end or alter the string literal. '<', '>' and '/' are
            // escaped so that a "</script>" sequence cannot form. Control characters below 0x20
            // and U+2028/U+2029 are escaped because JavaScript treats them as line breaks inside a
            // literal.
            if (c == '\\' || c == '"' || c == '\'' || c == '<' || c == '>' || c == '/' || c < 0x20 || c == 0x2028 || c == 0x2029)
            {
                String sHex = Integer.toHexString(c);
                sB.append("\\u");
                for (int j = sHex.length(); j < 4; j++)
                {
                    sB.append('0');
                }
                sB.append(sHex);
            }
            else
            {
                sB.append(c);
            }
        }
        return sB.toString();
    }
    
    
	/**
	 * Fixed markup fragments, converted to char arrays once in the static blocks so that each
	 * request writes them without building strings.
	 */
	private static final char text3[];
	private static final char text4[];
	private static final char text5[];
	private static final char text1[];
	
	private static final char text2[];

	
	/**
	 * Included page list, class version and debug flag, filled by the first static block and
	 * returned unchanged by the three accessors below.
	 */
	private static java.lang.String _jspx_dependants[];
	private static java.lang.String _jspx_classVersion;
	private static boolean _jspx_isDebugClassFile;

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * later call sees.
	 */
	public java.lang.String[] getDependants()
	{
		return _jspx_dependants;
	}

	public java.lang.String getVersionInformation()
	{
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile()
	{
		return _jspx_isDebugClassFile;
	}

	
    /**
     * Reads a request parameter through the ServGetParams bean kept in session scope (scope 3 in
     * PageContext). Precondition: _jspService must have stored "s_svGetParams" in the session
     * first, or the cast result is null and the call throws.
     */
    private static String getParameter(PageContext oPageContext, String sParamName) {

		return ((ServGetParams)oPageContext.getAttribute("s_svGetParams", 3)).getParameter(oPageContext, sParamName);
	} 
    
    /**
     * Same lookup as getParameter, but for a parameter that may repeat. It has the same
     * requirement that "s_svGetParams" already exists in the session.
     */
    private static String[] getParameterValues(PageContext oPageContext, String sParamName) {

		return ((ServGetParams)oPageContext.getAttribute("s_svGetParams", 3)).getParameterValues(oPageContext, sParamName);
	}
	

    /**
     * Table markup fragments. Each one ends exactly where _jspService prints a column width, a
     * resource label or a value, so they must be written in a fixed interleaving.
     */
    private static final char text23[];
	private static final char text24[];
	private static final char text25[];
	private static final char text26[];
	private static final char text27[];
	private static final char text28[];
	private static final char text29[];
	private static final char text30[];
	private static final char text31[];
	private static final char text32[];
	private static final char text33[];
	private static final char text34[];
	private static final char text35[];
	private static final char text36[];
	private static final char text37[];
	private static final char text38[];
	private static final char text39[];
	private static final char text40[];
	private static final char text41[];
	private static final char text42[];
	private static final char text43[];


	static
	{
		// Eight entries. Each begins with the path of an included page, followed by '^'-separated
		// fields, and getDependants returns them as given.
		_jspx_dependants = new java.lang.String[8];
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		_jspx_classVersion = new java.lang.String("6.0.2.0");
		_jspx_isDebugClassFile = false;
	}

	static
	{
		// Builds the three-column table fragments used for the document details and change
		// sections. Widths and labels are printed between them at run time.
		text23 = "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
				.toCharArray();
		text24 = "</font></td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
		text25 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
		text26 = "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
		text27 = "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
		text28 = "\" align=\"left\" valign=\"top\">".toCharArray();
		text29 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
		text30 = "</font></td>\r\n\t\t\t\t\t\t<td nowrap width=\"".toCharArray();
		text31 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
				.toCharArray();
		text32 = "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t".toCharArray();
		text33 = "\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
				.toCharArray();
		text34 = "</font></td></tr>\r\n\t\t\t\t\t".toCharArray();
		text35 = "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
		text36 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t"
				.toCharArray();
		text37 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t".toCharArray();
		text38 = "\r\n\t\t\t\t\t".toCharArray();
		text39 = "\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
				.toCharArray();
		text40 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
		text41 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
				.toCharArray();
		text42 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
				.toCharArray();
		text43 = "\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
				.toCharArray();
		text1 = "\r\n".toCharArray();
		text2 = " ".toCharArray();
		// text3 to text5 form the page sent to popups and menus without a login. If an opener
		// window exists, the script focuses it, points its top frame at the login page, and closes
		// this window after 300 milliseconds. Otherwise it redirects its own top frame.
		text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
				.toCharArray();
		text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
				.toCharArray();
		// text6 to text11 form the login redirect for ordinary pages. text8 and text9 surround the
		// escaped query string appended after "Login_Page.jsp?". text10 is the branch used when
		// there is no query string.
		text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
				.toCharArray();
		text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
		text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
		text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
		text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
				.toCharArray();
		text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
				.toCharArray();
		text12 = "\r\n\r\n".toCharArray();
		text13 = "\r\n\t\t\r\n".toCharArray();
		text14 = " \r\n".toCharArray();
		text15 = "\r\n\r\n\r\n".toCharArray();
		text16 = "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
		text17 = "<!-- Meta header which sets the character encoding for browser -->"
				.toCharArray();
		text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
				.toCharArray();
		text19 = "\r\n\t\t".toCharArray();
		text20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
				.toCharArray();
		text21 = "\r\n\t</head>\r\n\t<body>\r\n\t\t<center>\r\n\t\t\t<form name=\"DocBringOnlineConf_Ctl\" id=\"DocBringOnlineConf_Ctl\" action=\"DocBringOnlineConf_Ctl.jsp\" target=\""
				.toCharArray();
		text22 = "\" method=\"post\">\r\n\t\t\t\t".toCharArray();
		_jspx_fnmap = null;


	}
	private static final char text46[];
    /**
     * Widths of the three table columns, used in every row: a narrow indent, a label column and a
     * value column, totalling 98%.
     */
    private static final String pc_sColWidth1 = "3%";
	private static final String pc_sColWidth2 = "15%";
	private static final String pc_sColWidth3 = "80%";
	private static final char text44[];
	private static final char text45[];


	private static ProtectedFunctionMapper _jspx_fnmap;

	static
	{
		text44 = "\r\n\t\t\t\t\t\t\t".toCharArray();
		text45 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t"
				.toCharArray();
		text46 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();


	}
	private static final char text6[];
	private static final char text7[];
	private static final char text8[];
	private static final char text9[];
	private static final char text10[];
	private static final char text11[];
	private static final char text12[];
	private static final char text13[];
	private static final char text14[];
	private static final char text15[];
	private static final char text16[];
	private static final char text17[];
	private static final char text18[];
	private static final char text19[];
	private static final char text20[];
	private static final char text21[];
	private static final char text22[];
	
    /**
     * Builds one table row for a newly created requirement. The indent cell uses width 3%, and the
     * caption is shown in blue Verdana followed by the value. The value is inserted as-is, so the
     * caller must HTML-encode it, as _jspService does with getHTMLEncode.
     */
    private static String getHTMLDisplayUpdatedReq (String sCaption, String sValue) {
		  
		StringBuffer sB = new StringBuffer();
		//Caption	
		sB.append("<tr><td width=\"");
		sB.append(pc_sColWidth1);
		sB.append("\" align=\"left\" valign=\"top\">&nbsp;</td>");
		sB.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
		sB.append("<font face=\"Verdana, Arial, Helvetica, sans-serif\" point-size=\"10\" color=\"#336699\">");
		sB.append(sCaption);
		sB.append("</font>&nbsp;");
		sB.append(sValue);	
		sB.append("</td></tr>");

		return sB.toString() ;
	}	
    
    
    /**
     * Builds the placeholder row shown when a section has no entries. Resource text 96307 is
     * wrapped in "&lt;" and "&gt;", so it shows in angle brackets. It needs "g_bnResource" in
     * application scope (scope 4), which _jspService creates before any call.
     */
    private static String getHTMLNoneChangedRow (PageContext oPageContext) {
		  BeanResource bnResource = ((BeanResource) oPageContext.getAttribute("g_bnResource", 4));
		
		StringBuffer sB = new StringBuffer();
		//Caption	
		sB.append("<tr><td width=\"");
		sB.append(pc_sColWidth1);
		sB.append("\" align=\"left\" valign=\"top\">&nbsp;</td>");
		sB.append("<td colspan=\"2\" align=\"left\" valign=\"top\">");
		sB.append("&lt;");
		sB.append(bnResource.resStr(96307));
		sB.append("&gt;");
		sB.append("</td></tr>");

		return sB.toString() ;
	}   
	

    /**
     * Handles every request. It obtains the page context, sets UTF-8 and no-cache headers, then
     * branches on the session's "s_bLogin" flag. On the logged-in path it builds and renders the
     * bring-online confirmation form. Otherwise it forwards, or sends a login redirect script. Any
     * throwable other than SkipPageException ends in handlePageException, and the page context is
     * always released in the finally block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		Object page = this;
		JspWriter out = null;
		try	{

   		    _jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Requests a session (true) and an 8192-character buffer with autoflush. The buffer is
			// what lets the error handler clear partial output before reporting.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
		    session = pageContext.getSession();
          	out = pageContext.getOut();	
		    response.setContentType("text/html;charset=UTF-8");
			// Must run before any parameter is read, or non-ASCII form values would be decoded
			// with the container default instead of UTF-8.
			request.setCharacterEncoding("UTF-8");
			String agent = request.getHeader("USER-AGENT");
         
			if ((agent != null) && (agent.indexOf("MSIE") != -1))
            {
 	        	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //HTTP 1.1
 	        	response.setHeader("Pragma", "no-cache"); //HTTP 1.0
	            response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
            }
			else
			{
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); //HTTP 1.1
	 	        response.setHeader("Pragma", "no-cache"); //HTTP 1.0
		        response.setDateHeader ("Expires", 0); //prevents caching at the proxy server
			}		
			out.write(text1);
		    out.write(text1);
		    out.write(text1);
			out.write(text1);
						
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
			
		    // A missing attribute and Boolean.FALSE both fall to the not-logged-in branch at the
		    // end of the method. Only Boolean.TRUE continues.
		    if ((bLogin != null) && (bLogin))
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
			BeanApplication bnApplication;
			 // Each shared bean is fetched or created inside a lock on the object that owns its
			 // scope. The application context guards global beans, the session guards session
			 // beans, and the page context guards page beans. Two concurrent requests therefore
			 // never create and store two copies of the same bean.
			 synchronized (application) {// For application level initialization
	
                bnApplication  = (BeanApplication) pageContext.getAttribute("g_bnApplication",pageContext.APPLICATION_SCOPE);

			    if (bnApplication == null) { // Init Bean

				    bnApplication = new BeanApplication(); // Instantiate Bean

                    pageContext.setAttribute("g_bnApplication",bnApplication, pageContext.APPLICATION_SCOPE);

			    }

		} out.write(text1);
		BeanResource bnResource;
		synchronized (application) {// For application level initialization
	
                bnResource  = (BeanResource) pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);

			    if (bnResource == null) { // Init Bean

				    bnResource = new BeanResource(); // Instantiate Bean

                    pageContext.setAttribute("g_bnResource",bnResource, pageContext.APPLICATION_SCOPE);

			    }

		} out.write(text1);
		// Page-scoped, so each request gets a fresh trace bean. The trace flag is recomputed below
		// from the session's "log" value.
		BeanTrace bnTrace;
		synchronized (pageContext) {
	
                bnTrace  = (BeanTrace) pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);

			    if (bnTrace == null) { // Init Bean

				    bnTrace = new BeanTrace(); // Instantiate Bean

                    pageContext.setAttribute("p_bnTrace",bnTrace, pageContext.PAGE_SCOPE);

			    }

		} out.write(text1);
		BeanHTMLUtils bnHTMLUtils;
		synchronized (session) {
	
                bnHTMLUtils  = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);

			    if (bnHTMLUtils == null) { // Init Bean

				    bnHTMLUtils = new BeanHTMLUtils(); // Instantiate Bean

                    pageContext.setAttribute("s_bnHTMLUtils",bnHTMLUtils, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServRedir svRedir;
		synchronized (pageContext) {
	
                svRedir  = (ServRedir) pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);

			    if (svRedir == null) { // Init Bean

				    svRedir = new ServRedir(); // Instantiate Bean

                    pageContext.setAttribute("p_svRedir",svRedir, pageContext.PAGE_SCOPE);

			    }

		} out.write(text1);
		ServRefresh svRefresh;
		synchronized (session) {
	
                svRefresh  = (ServRefresh) pageContext.getAttribute("s_svRefresh",pageContext.SESSION_SCOPE);

			    if (svRefresh == null) { // Init Bean

				    svRefresh = new ServRefresh(); // Instantiate Bean

                    pageContext.setAttribute("s_svRefresh",svRefresh, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServSession svSession;
		synchronized (session) {
	
                svSession  = (ServSession) pageContext.getAttribute("s_svSession",pageContext.SESSION_SCOPE);

			    if (svSession == null) { // Init Bean

				    svSession = new ServSession(); // Instantiate Bean

                    pageContext.setAttribute("s_svSession",svSession, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServGetParams svGetParams;
		synchronized (session) {
	
                svGetParams  = (ServGetParams) pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);

			    if (svGetParams == null) { // Init Bean

				    svGetParams = new ServGetParams(); // Instantiate Bean

                    pageContext.setAttribute("s_svGetParams",svGetParams, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServTabbedReqProps svTabbedReqProps;
		synchronized (pageContext) {
	
                // Despite the "s_" key, this bean lives in page scope and is recreated on every
                // request.
                svTabbedReqProps  = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps",pageContext.PAGE_SCOPE);

			    if (svTabbedReqProps == null) { // Init Bean

				    svTabbedReqProps = new ServTabbedReqProps(); // Instantiate Bean

                    pageContext.setAttribute("s_svTabbedReqProps",svTabbedReqProps, pageContext.PAGE_SCOPE);

			    }

		} out.write(text1);
		ServLocation svLocation;
		synchronized (pageContext) {
	
                svLocation  = (ServLocation) pageContext.getAttribute("p_svLocation",pageContext.PAGE_SCOPE);

			    if (svLocation == null) { // Init Bean

				    svLocation = new ServLocation(); // Instantiate Bean

                    pageContext.setAttribute("p_svLocation",svLocation, pageContext.PAGE_SCOPE);

			    }

		} out.write(text1);
		BeanMainFrame bnMainFrame;
		synchronized (session) {
	
                bnMainFrame  = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame",pageContext.SESSION_SCOPE);

			    if (bnMainFrame == null) { // Init Bean

				    bnMainFrame = new BeanMainFrame(); // Instantiate Bean

                    pageContext.setAttribute("s_bnMainFrame",bnMainFrame, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServCookies svCookies;
		synchronized (session) {
	
                // Despite the "p_" key, the cookie bean is stored in session scope and kept across
                // requests.
                svCookies  = (ServCookies) pageContext.getAttribute("p_svCookies",pageContext.SESSION_SCOPE);

			    if (svCookies == null) { // Init Bean

				    svCookies = new ServCookies(); // Instantiate Bean

                    pageContext.setAttribute("p_svCookies",svCookies, pageContext.SESSION_SCOPE);

			    }

		} out.write(text12);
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
		BeanHelp bnHelp;
		synchronized (application) {

                bnHelp  = (BeanHelp) pageContext.getAttribute("g_bnHelp",pageContext.APPLICATION_SCOPE);

			    if (bnHelp == null) { // Init Bean

				    bnHelp = new BeanHelp(); // Instantiate Bean

                    pageContext.setAttribute("g_bnHelp",bnHelp, pageContext.APPLICATION_SCOPE);

			    }

		} out.write(text1);

		//Initialize help bean
		if (!bnHelp.getInitialized()) { 
		
			bnHelp.initialize(bnResource);
		
		}
		
		if (!bnHelp.getInitialized()) {
		
			bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		
		}
		
		//Update servlet context and trace flags of bnHelp
		//
		bnHelp.setServletContext(application);
		bnHelp.setShowTraces(bnTrace.getShowTraces());
		
		out.write(text12);
		out.write(text1);

		//-*** Initialize session and page beans 
		//-*** for which context variables were not available before
		
		bnHTMLUtils.setServletContext(application);
		
		bnHTMLUtils.setSession(session);

		bnTrace.setServletContext(application);
		bnTrace.setSession(session);
		
		bnMainFrame.setServletContext(application);
		
		bnMainFrame.setSession(session);
		
		//Set debug traces from the log variable in the session scope:
		String pc_sLog = null;
		
		// The log level is read from the session first. Only when it is absent is the request
		// parameter used and saved. Storing a null parameter removes the attribute, so later
		// requests keep checking the parameter until one is supplied.
		pc_sLog = 	(String) session.getAttribute("log");
		if(pc_sLog==null) {
			pc_sLog = getParameter(pageContext, "log");
		
			session.setAttribute("log", pc_sLog);
		}
		
		if (pc_sLog != null) {
		
			// Any positive log value turns on the traces
			//
			try {
		  		// Any positive integer turns traces on. For example, log=2 gives true, while log=0
		  		// or log=-1 gives false. A non-numeric value such as "yes" throws, and the flag
		  		// keeps its previous state.
		  		bnTrace.setShowTraces(0 < Integer.parseInt(pc_sLog));

	    	} catch (Exception oException) {
		
			} // If log != null
		}
		
		// Trigger Debug traces on application scope:
		//
		bnApplication.setShowTraces(bnTrace.getShowTraces());
		
		// Trigger Debug traces on global scope:
		//
		bnResource.setShowTraces(bnTrace.getShowTraces());
		
    	// Trigger Debug traces on page scope:
		//
		svLocation.setShowTraces(bnTrace.getShowTraces());
		svRedir.setShowTraces(bnTrace.getShowTraces());
		bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
		
		//Pass the debug trace flag to session level beans
    	svRefresh.setShowTraces(bnTrace.getShowTraces());
    	svSession.setShowTraces(bnTrace.getShowTraces());
    	svGetParams.setShowTraces(bnTrace.getShowTraces());
    	svTabbedReqProps.setShowTraces(bnTrace.getShowTraces());
    	bnMainFrame.setShowTraces(bnTrace.getShowTraces());
    	
		//Initialize redirection servlet:
		if (!svRedir.getInitialized()) {
		
			bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");

			svRedir.initialize(pageContext);
			
		} else {
		
			// Store the current page context
			//
			svRedir.setPageContext(pageContext);
			
			bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
					
		}
		
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		out.print(svRedir.outputTraces());
		
		//Initialize application level bean
		if (!bnApplication.getInitialized()) {
			bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		
			// Locate config.txt below the web application root
			//
			String thisRealPath = pageContext.getServletContext().getRealPath("/");

			if (!thisRealPath.endsWith(File.separator)) {
			
				thisRealPath += File.separator;
			}
			
			String sConfigTxtPath = thisRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			
			bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigTxtPath);
			
			File fpConfigTxt = new File(sConfigTxtPath);
			
			// A missing or unreadable file shows an error that points to Login_Page.jsp and stops
			// the request. The return still passes through the finally block that releases the
			// page context.
			if (!fpConfigTxt.exists() || !fpConfigTxt.canRead()) {
			
				svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigTxtPath);
				svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigTxtPath, "Login_Page.jsp");
				
				//Blocking error!
				out.print(bnTrace.outputTraces());
				out.print(svRedir.outputTraces());
				
				return;
			}				
			
			// A failure here is only traced. The page carries on with an uninitialized application
			// bean, and a later request will retry because the check above runs again.
			try {
			
				bnApplication.setServletContext(application);
			
				bnApplication.initialize(sConfigTxtPath);
			
				bnApplication.setBrowserBaseCaption("RequisiteWeb");
			
				bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
			
			} catch (Exception oException) {
			
				bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + oException);
			}					
			
		}
	
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		out.print(bnApplication.outputTraces());	
			
		//Initialize resource bean with the configured locale
		if (!bnResource.getInitialized()) {
		
			bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

			try {			
		
				bnResource.setServletContext(application);
		
				// Must follow application initialization, since the locale language and country
				// come from the loaded configuration.
				bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
			
			} catch (Exception oException) {
			
				bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + oException);		
			}

		}
		
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		out.print(bnResource.outputTraces());
		
		// Session beans either initialize on first use or have their page context replaced. A bean
		// that outlives one request would otherwise keep using the context of the request that
		// created it.
		if (!svRefresh.getInitialized()) {
		
			bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");

			svRefresh.initialize(pageContext);
			
		} else {
		
			// Store the current page context
			//
			svRefresh.setPageContext(pageContext);
			
			bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
					
		}
		
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		out.print(svRefresh.outputTraces());
		
		if (!svSession.getInitialized()) {
		
			bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");

			svSession.initialize(pageContext);
			
		} else {
		
			// Store the current page context
			//
			svSession.setPageContext(pageContext);
			
			bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");		
		}
		
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		out.print(svSession.outputTraces());
		
		if (!bnHTMLUtils.getInitialized()) {
		
			bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		
			bnHTMLUtils.setServletContext(application);
			
			bnHTMLUtils.setSession(session);
			
			bnHTMLUtils.initialize();
		}
		
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		out.print(bnHTMLUtils.outputTraces());
		
		if (!svLocation.getInitialized()) {
			
			svLocation.initialize(pageContext);
		
		} else {
		
			// Store the current page context
			//
			svLocation.setPageContext(pageContext);
			
		}

		if (!svGetParams.getInitialized()) {
			
			svGetParams.initialize(pageContext);
		
		} else {
		
			// Store the current page context
			//
			svGetParams.setPageContext(pageContext);
			
		}
		
		if (!svTabbedReqProps.getInitialized()) {
			
			svTabbedReqProps.initialize(pageContext);
		
		} else {
		
			// Store the current page context
			//
			svTabbedReqProps.setPageContext(pageContext);
			
		}		
		// On the first request the main frame bean is only initialized. On later requests it
		// processes the content frame using the request and help bean instead.
		if (!bnMainFrame.getInitialized()) {
			
			bnMainFrame.initialize();
		}else
		{
		  bnMainFrame.processContentFrame(request, bnHelp);
		  
		}	

		if (!svCookies.getInitialized()) 
		{
			svCookies.initialize(pageContext);
		}
		else
		{
			svCookies.setPageContext(pageContext);
		}  
		svCookies.setShowTraces(bnTrace.getShowTraces());
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		out.print(svLocation.outputTraces());
		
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
		RPXPoolManager oRPXPoolMgr;
		synchronized (application) {
	
                oRPXPoolMgr  = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr",pageContext.APPLICATION_SCOPE);

			    if (oRPXPoolMgr == null) { // Init Bean

				    oRPXPoolMgr = new RPXPoolManager(); // Instantiate Bean

                    pageContext.setAttribute("s_bnRPXPoolMgr",oRPXPoolMgr, pageContext.APPLICATION_SCOPE);

			    }

		} out.write(text1);
		ServProject svProj;
		synchronized (session) {
	
                svProj  = (ServProject) pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);

			    if (svProj == null) { // Init Bean

				    svProj = new ServProject(); // Instantiate Bean

                    pageContext.setAttribute("s_svProj",svProj, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServUser svUser;
		synchronized (session) {
	
                svUser  = (ServUser) pageContext.getAttribute("s_svUser",pageContext.SESSION_SCOPE);

			    if (svUser == null) { // Init Bean

				    svUser = new ServUser(); // Instantiate Bean

                    pageContext.setAttribute("s_svUser",svUser, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServPkgExplorer svPkgExplorer;
		synchronized (session) {
	
                svPkgExplorer  = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer",pageContext.SESSION_SCOPE);

			    if (svPkgExplorer == null) { // Init Bean

				    svPkgExplorer = new ServPkgExplorer(); // Instantiate Bean

                    pageContext.setAttribute("s_svPkgExplorer",svPkgExplorer, pageContext.SESSION_SCOPE);

			    }

		} out.write(text15);


		String sRPXUserID = bnApplication.getRPXUserID().trim();

		String sRPXDomain = bnApplication.getRPXDomain().trim();
	
		String sRPXServername = bnApplication.getRPXServerName().trim();

		String sRPXPassword = bnApplication.getRPXPassword().trim();
		
		// Groups the project, user and package explorer beans so the loop below can initialize
		// them uniformly and stop at the first failure.
		ServReqWebServlet svBeans[] = {svProj, svUser, svPkgExplorer};
		
			//Trigger Debug traces on page or session scope:
		svProj.setShowTraces(bnTrace.getShowTraces());
		svUser.setShowTraces(bnTrace.getShowTraces());
		svPkgExplorer.setShowTraces(bnTrace.getShowTraces());
		
		//Only install types 1 and 2 are accepted
		String sInstallType = "1";
		
		// Only install type "1" or "2" is accepted after trimming. For example, " 2 " is accepted.
		// Any other value, or a failure reading it, shows error strings 85500 and 85303 and ends
		// the request.
		try{
			sInstallType = bnApplication.getRPXInstallType().trim();
			
			bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
			
			if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
				
				throw new IllegalStateException();
				
			}
			
		} catch (Exception oException) {
			
			svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
			
			out.print(svRedir.outputTraces());
			out.print(bnTrace.outputTraces());
			
			return;
		}    // try-catch		
		
		//Potentially pop-up Debug traces on redirect page:
		out.print(bnTrace.outputTraces());
		
		// Initializes each grouped bean, or refreshes its page context. If any bean is still
		// uninitialized afterwards, the request stops without rendering the form.
		for (int iLoop=0; iLoop<svBeans.length; iLoop++) {
			//Note: The redirection bean is already initialized on page scope
			
			ServReqWebServlet oThisServlet = svBeans[iLoop];
			
			if (!oThisServlet.getInitialized()) {
				
				bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is not initialized");
				
				oThisServlet.initialize(pageContext);
				
			} else {
			
				//In case the bean was taken from session or application scope, update the
				// page context to the current one.
				//
				oThisServlet.setPageContext(pageContext);
				
				bnTrace.trace("SvcRPXObjects: servlet " + iLoop + " is initialized; reset page context");
						
			}
			
			//Potentially pop-up Debug traces on redirect page:		
			out.print(bnTrace.outputTraces());
			out.print(oThisServlet.outputTraces());
			
			if (!oThisServlet.getInitialized()) {
				
				//Blocking error!
				bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iLoop);
					
				return;
			}
			
		} // for 
		
		boolean bOnlineDocRequest = false;
		// A request parameter named OnlineDocRequest, with any value, sets the flag. Without one,
		// the cookie is consulted, and only the value "true" in any letter case counts. A missing
		// cookie throws inside the inner try and leaves the flag false.
		bOnlineDocRequest = ((getParameter(pageContext,"OnlineDocRequest") != null));
		try
		{
             //store the session id cookie except on the login control page
		    String sRequestURI = request.getServletPath();
            
		    // substring(1) drops the leading '/' of the servlet path. For every page except
		    // Login_Ctl.jsp, the JSESSIONID cookie is stored in the session once and then left
		    // alone.
		    if((sRequestURI.substring(1, sRequestURI.length())).indexOf("Login_Ctl.jsp") == -1)
		    {   
			        if (session.getAttribute("s_oJSESSIONID")==null)
			         {
				       session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
		             }
		        
			}      

			
		    try
		    {
			    if(!bOnlineDocRequest)
			    {
				    Cookie oOnlineDocRequestCookie = svCookies.getReqWebCookie(pageContext, "OnlineDocRequest");
				    bOnlineDocRequest = (oOnlineDocRequestCookie.getValue().equalsIgnoreCase("true"));	
			    }
		    }
		    catch(Exception oException)
		    {
			    //do nothing
		    }			
					
						
			// Publishes the result for included or forwarded pages. If the outer try fails first,
			// for example on an empty servlet path, this attribute is never set and only a trace
			// is written.
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), pageContext.PAGE_SCOPE);
		}
		catch(Exception oException)
		{
			bnTrace.trace("JSESSIONID cookie is not set" + oException);
		}
		
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		out.write(text1);
		BeanUpload bnUpload;
		synchronized (pageContext) {
	
                bnUpload  = (BeanUpload) pageContext.getAttribute("p_bnUpload",pageContext.PAGE_SCOPE);

			    if (bnUpload == null) { // Init Bean

				    bnUpload = new BeanUpload(); // Instantiate Bean

                    pageContext.setAttribute("p_bnUpload",bnUpload, pageContext.PAGE_SCOPE);

			    }

		} out.write(text1);
		ServDoc svDoc;
		synchronized (session) {
	
                svDoc  = (ServDoc) pageContext.getAttribute("s_svDoc",pageContext.SESSION_SCOPE);

			    if (svDoc == null) { // Init Bean

				    svDoc = new ServDoc(); // Instantiate Bean

                    pageContext.setAttribute("s_svDoc",svDoc, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		ServReq svReq;
		synchronized (session) {
	
                svReq  = (ServReq) pageContext.getAttribute("s_svReq",pageContext.SESSION_SCOPE);

			    if (svReq == null) { // Init Bean

				    svReq = new ServReq(); // Instantiate Bean

                    pageContext.setAttribute("s_svReq",svReq, pageContext.SESSION_SCOPE);

			    }

		} out.write(text1);
		BeanUtil bnUtil;
		synchronized (pageContext) {
	
                bnUtil  = (BeanUtil) pageContext.getAttribute("p_bnUtil",pageContext.PAGE_SCOPE);

			    if (bnUtil == null) { // Init Bean

				    bnUtil = new BeanUtil(); // Instantiate Bean

                    pageContext.setAttribute("p_bnUtil",bnUtil, pageContext.PAGE_SCOPE);

			    }

		} out.write(text12);
		out.write(text12);

		//-- Retrieve the RPX object instance for this transaction from the pool
		//-- matching the session's project file

		String sRPXPoolIndex = svSession.getRQSFilePathExtended(pageContext);
		RPXPool oRPXPool = oRPXPoolMgr.getRPXPool(sRPXPoolIndex);

		RPXInstance oRPXInstance = oRPXPool.getRPX("DocBringOnlineConf_Page.jsp");
		
		Project oProj = null;
		
		try {
		// Reuses the project already open on the pooled instance, checking the login user against
		// the session's credentials. Otherwise it opens the session's project file with the
		// session user and password. Either way the project GUID is stored in the session.
		oProj = oRPXInstance.getProject();
		
		if(oProj!=null)
		{
			svProj.readProjInfo(oRPXInstance);
			svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
			
			svSession.setProjGUID(oProj.getGUID());
		}
		else
		{
			oProj = oRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(),
			  								 svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());
			svProj.readProjInfo(oRPXInstance);
			svSession.setProjGUID(oProj.getGUID());
		}	
		
		synchronized (pageContext) {
			pageContext.setAttribute("oRPXPool", oRPXPool, pageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", oRPXInstance, pageContext.PAGE_SCOPE);
		}		
		oRPXInstance.getBeanRPX();
		} catch (Exception oException) {
			
			//Release the RPX object on errors
			//
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
			// Any failure while opening the project releases the instance before rethrowing, so
			// the pooled instance is never left checked out.
			throw oException;
		}
		
		out.write(text12);
		
		// Everything from here to the footer runs under one try. Its catch releases the instance
		// on an unexpected exception and rethrows to the outer handler.
		try {
			
			out.write(text12);
			svReq.setShowTraces(bnTrace.getShowTraces());
			svDoc.setShowTraces(bnTrace.getShowTraces());
	if (!svReq.getInitialized()) {
  			
			bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
  			
			svReq.initialize(pageContext);
  			
		} else {
  		
			//In case the bean was taken from session or application scope, update the
			// page context to the current one.
	//
		svReq.setPageContext(pageContext);
  			
		bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
  				
		}
  		
		//Potentially pop-up Debug traces on redirect page:		
		out.print(bnTrace.outputTraces());
		out.print(svReq.outputTraces());
	if (!svDoc.getInitialized()) {
  			
		bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
  			
		svDoc.initialize(pageContext);
  			
	} else {
  		
		//In case the bean was taken from session or application scope, update the
		// page context to the current one.
	//
		svDoc.setPageContext(pageContext);
  			
		bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
  				
	}
  		
	//Potentially pop-up Debug traces on redirect page:		
	out.print(bnTrace.outputTraces());
	out.print(svDoc.outputTraces());
		out.write(text12);
		
			//Set up the upload bean for this request
			bnUpload.setServletContext(application);		
			bnUpload.setSession(session);

			
			//Trigger Debug traces on page or session scope:
			bnUpload.setShowTraces(bnTrace.getShowTraces());

		// Placeholder key, replaced by the parsed DocKey parameter. If parsing fails the request
		// returns before the value is used.
		int iDocKey = -999;

		String sDocName = null;
		String sDocVerUserLink = null;
		String sDocVerDate = null;
		String sDocReqPrefix = "";
		boolean bParentReqsDeleted = false;
		_ReqType oReqType = null;
		// The document being brought online is taken from the session's document bean, not from
		// the request, so DocKey only labels the form and builds the redirect URL.
		Document oOriginalDoc = svDoc.getSessionDocument(pageContext);
		Application oRPXApplication = null;
		Object aModifiedReqsTag[] = null;
		Object aModifiedReqsText[] = null;
		Object aNameModifiedReqsTag[] = null;
		Object aNameModifiedReqsName[] = null;
		Object aDeletedReqsTag[] = null;
		Object aNewCreatedReqsText[] = null;		
		int iDeletedReqs = 0;
		int iModReqs = 0;
		int iNameModReqs = 0;
		
	try
	{
			// A missing or non-numeric DocKey, such as "abc", releases the instance and reverts
			// the preparation made for the report. It then shows resource 71000 with the encoded
			// exception and returns to the home page.
			iDocKey = Integer.parseInt(getParameter(pageContext,"DocKey"));
	}
	catch(Exception oException)
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
		bnTrace.trace("DocBringOnlineConf_Page: Trying to unlock the original doc that was locked in DocBringOnline_Ctl method of webdoc");				
		bnTrace.outputTraces();			
		svDoc.revertGetBringOnlineReport(pageContext, oOriginalDoc);
		svRedir.trace("DocBringOnlineConf_Page: could not parse document key: " + oException);
		svRedir.showError(bnResource.resStr(71000) + "<br>" + bnHTMLUtils.getHTMLEncode(String.valueOf(oException.getMessage())) + "<br><br><br>" + bnHTMLUtils.getHTMLEncode(oException.toString()), bnMainFrame.getHomePageURL());
		svRedir.outputTraces();
		return;
	}
	// When permission is refused, the instance is released and the request ends, with any message
	// left to verifyBringOnlinePermissions itself.
	if(!svDoc.verifyBringOnlinePermissions(pageContext, oOriginalDoc, false))
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
		return;
	}

	// Target for every later error message: the document page with DocKey set. For key 42 the
	// query is "DocKey=42".
	String sRedirectPage = bnMainFrame.getDocURL(1, "DocKey=" + iDocKey);
	
	oRPXApplication = oRPXInstance.getBeanRPX().getSOPI().getWebDoc();			
	
	bnTrace.trace("DocBringOnlineConf_Page: Trying to set the original doc to write mode");								
	bnTrace.outputTraces();
	
	// Put the original doc in read write mode
	try
	{
		// Makes the original file writable before locking and reading it. A failure releases the
		// instance and shows resource 96300 with the exception text.
		svDoc.setOriginalDocToReadWrite(pageContext,oOriginalDoc, false);		
	}
	catch(Exception oException)
	{
		bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
		svRedir.showError(bnResource.resStr(96300) + oException.getMessage() + "<br><br><br>" + oException.toString(), sRedirectPage);
		return;
	}

	// Create lock on the original file			
	FileLock oFileLock = null;
		
	bnTrace.trace("DocBringOnlineConf_Page: Trying to lock the original file");								
	bnTrace.outputTraces();
		
	// If locking fails, a partly created lock is released and the document is set back with the
	// flag true, as the trace text describes. The instance is then released and resource 96301 is
	// shown. Errors during that undo are only traced.
	try									
	{
		oFileLock = new FileLock();
		oFileLock.CreateLock(oOriginalDoc.getFullPath());			
	}
	catch(Exception oException)
	{
			try
			{
				if(oFileLock!=null)
				{
					oFileLock.release();
					oFileLock = null;
				}
				svDoc.setOriginalDocToReadWrite(pageContext,oOriginalDoc, true);
			}catch(Exception oException1)
			{
			 bnTrace.trace("DocBringOnlineConf_Page: Exception occured while setting the document back to read only" + oException1);								
		     bnTrace.outputTraces();
			}
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
			bnTrace.trace("DocBringOnlineConf_Page: Couldn't lock the original file");
			svRedir.showError(oException.getMessage() + "<br>" + bnResource.resStr(96301), sRedirectPage); 
			return;				
	}	
		
	try 
	{							
		// Report target inside the temporary offline directory. For example, a directory
		// "/tmp/off/" with file "Spec" and extension "doc" gives "/tmp/off/upload/Spec.doc".
		String sTmpFilePath = svDoc.getTempOfflineDir(pageContext) + "upload" + File.separator + oOriginalDoc.getFilename() + "." + oOriginalDoc.getFileExtension();
    	
		try
		{
			// Producing the report fills the application object with the lists read next. These
			// are tags and texts of modified requirements, tags and names of renamed ones, tags of
			// deleted ones, and texts of new ones.
			oRPXApplication.getBringOnlineReport(oOriginalDoc, sTmpFilePath);							
			
			bnTrace.trace("DocBringOnlineConf_Page: trying to get the ReqsMod dictionary");								
			
			aModifiedReqsTag = oRPXApplication.GetModReqTags();
			aModifiedReqsText = oRPXApplication.GetModReqTexts();
			aNameModifiedReqsTag = oRPXApplication.GetNameModReqTags();
			aNameModifiedReqsName = oRPXApplication.GetNameModReqNames();		
			aNewCreatedReqsText = oRPXApplication.GetNewReqTexts();
			
			iModReqs = aModifiedReqsTag.length;
			if(aModifiedReqsTag!=null)			
			{				
				bnTrace.trace("DocBringOnlineConf_Page: And its count is " + iModReqs);								
				bnTrace.outputTraces();
			}
			aDeletedReqsTag = oRPXApplication.GetDelReqTags();
			iDeletedReqs = aDeletedReqsTag.length;
			if(aDeletedReqsTag!=null)
			{
				bnTrace.trace("DocBringOnlineConf_Page: And its count is " + iDeletedReqs);				
				bnTrace.outputTraces();				
			}
			// Decides later whether the form asks how deleted requirements with children should be
			// handled.
			bParentReqsDeleted = oRPXApplication.IsParentReqsDeleted();
			
			bnTrace.trace("DocBringOnlineConf_Page: Trying to get the document information");								
			bnTrace.outputTraces();
			
			sDocName = oOriginalDoc.getName();
			sDocVerUserLink = svUser.getHTMLUserLink(pageContext,new User(oOriginalDoc.getVersionUser()));
			sDocVerDate = oOriginalDoc.getVersionDateTime();			
			// The default requirement type of the document's type supplies the tag prefix used in
			// the captions of new requirements. If no type is found the prefix stays empty.
			oReqType = oProj.getReqType(new Integer(oOriginalDoc.getDocType().getDefReqTypeKey()),1);				
			if(oReqType !=null)
			{
				sDocReqPrefix = oReqType.getReqPrefix();
			}	
				
			// Keeps the report data in the session through the document bean after all values for
			// display have been read.
			svDoc.saveBringOnlineDataInSession(oRPXApplication);
				
		}catch(Exception oException1)
		{
			// On any report failure the report data is released, with errors ignored. The instance
			// is released, the document is reverted, and the exception message is shown with a
			// link back to the document page.
			try
			{
				oRPXApplication.releaseGetBringOnlineReportData();
			}
			catch(Exception oException2)
			{
				//do nothing
			}
			oException1.printStackTrace();
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");						
			bnTrace.trace("DocBringOnlineConf_Page: Trying to revert the original doc to its original state");								
			bnTrace.outputTraces();
			svDoc.revertGetBringOnlineReport(pageContext, oOriginalDoc);
			bnTrace.trace("DocBringOnlineConf_Page: Exception occured while getting the bring online report " + oException1);								
			bnTrace.outputTraces();
			svRedir.showError(oException1.getMessage(), sRedirectPage); 
			return;			
		}			
		
		bnTrace.trace("DocBringOnlineConf_Page: Trying to revert the original doc to its original state");								
		bnTrace.outputTraces();
		
		// The document is reverted after a successful report as well. The lists needed for display
		// have already been copied into local variables.
		svDoc.revertGetBringOnlineReport(pageContext, oOriginalDoc);
			
		} catch (Exception oException) 
		{
			bnTrace.trace("DocBringOnlineConf_Page: Exception occured in BringOnlineConf_Page.jsp" + oException);								
			bnTrace.outputTraces();
		}	
		finally
		{
			// The file lock is released on every path through the block above, including the
			// returns inside it. A release failure is only traced.
			try
			{
				if(oFileLock!=null)
				{
					oFileLock.release();
					oFileLock = null;
				}								
				
			} catch (Exception oException1) 
			{
				 bnTrace.trace("DocBringOnlineConf_Page: Exception occured in BringOnlineConf_Page.jsp while release of lock in finally" + oException1);								
				 bnTrace.outputTraces();
			}
			
		}
			
		
		out.write(text16);
		out.write(text1);
		out.write(text17);
		out.write(text18);
		out.write(text19);
		out.write(text2);
		out.write(text20);
		out.write(text21);
		// The form posts to DocBringOnlineConf_Ctl.jsp and shows its response in the frame named
		// ContentFrame.
		out.print("ContentFrame");
		out.write(text22);
		// Carries the document key to the control page as a hidden field.
		out.print(bnHTMLUtils.getHTMLInputHidden("DocKey",Integer.toString(iDocKey)));		
		out.write(text23);
		out.print(bnResource.resStr(96302));
		out.write(text24);
		out.print(pc_sColWidth1);
		out.write(text25);
		out.print(pc_sColWidth2);
		out.write(text26);
		out.print(bnResource.resStr(85702));
		out.write(text27);
		out.print(pc_sColWidth3);
		out.write(text28);
		// The document name and version date are HTML-encoded. The version user is printed as the
		// HTML link that svUser builds.
		out.print(sDocName == null ? "&nbsp;" : bnHTMLUtils.getHTMLEncode(sDocName));
		out.write(text29);
		out.print(pc_sColWidth1);
		out.write(text25);
		out.print(pc_sColWidth2);
		out.write(text26);
		out.print(bnResource.resStr(96303));
		out.write(text27);
		out.print(pc_sColWidth3);
		out.write(text28);
		out.print(sDocVerUserLink);
		out.write(text29);
		out.print(pc_sColWidth1);
		out.write(text25);
		out.print(pc_sColWidth2);
		out.write(text26);
		out.print(bnResource.resStr(96304));
		out.write(text30);
		out.print(pc_sColWidth3);
		out.write(text28);
		out.print(sDocVerDate == null ? "&nbsp;" : bnHTMLUtils.getHTMLEncode(sDocVerDate));
		out.write(text31);
		out.print(bnResource.resStr(96305));
		out.write(text32);
		try
		{
			// New requirements are listed with a 1-based index. With prefix "SR" and resource text
			// r, the first row's caption is "SR" + r + "1". Any failure in this section releases
			// the instance, shows resource 96308 and ends the request.
			int iNewReqsCreated = aNewCreatedReqsText.length;
			if(aNewCreatedReqsText!=null && 0<iNewReqsCreated)
			{
			bnTrace.trace("DocBringOnlineConf_Page: Nod of new reqs created are" + iNewReqsCreated);
			bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs created HTML");
			bnTrace.outputTraces();

			for(int iLoop=0; iLoop<iNewReqsCreated; iLoop++)
			{
					
					out.print(getHTMLDisplayUpdatedReq(sDocReqPrefix + bnResource.resStr(96306) + (iLoop + 1), bnHTMLUtils.getHTMLEncode((String) aNewCreatedReqsText[iLoop])));				
				
			}
		}
		else
		{
			out.print(getHTMLNoneChangedRow(pageContext));
		}
		}catch(Exception oException)
		{
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");			
			svRedir.trace("DocBringOnlineConf_Page.jsp: Error while displaying the Reqs created: " + oException.getMessage());
			svRedir.outputTraces();
			svRedir.showError(bnResource.resStr(96308) + "<br>" + oException.getMessage() + "<br><br><br>" + oException.toString(), sRedirectPage);
			return;
		}	
		
		out.write(text33);
		out.print(bnResource.resStr(96309));
		out.write(text34);
		try
		{
		if(aDeletedReqsTag!=null && 0<iDeletedReqs)
		{
			bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs deleted HTML");
			bnTrace.outputTraces();			
			
			for(int iLoop=0; iLoop<iDeletedReqs; iLoop++)
			{
				
				String sReqTag = (String) aDeletedReqsTag[iLoop];
				// Deleted requirements are looked up by tag in the project, and the project's
				// current text is displayed. Modified ones below show the text taken from the
				// document instead.
				Requirement oRequirement = new Requirement(oProj.GetRequirement(sReqTag, 2, 1, 0));				
				
				if(oRequirement!=null)
				{
					out.write(text35);
					out.print(pc_sColWidth1);
					out.write(text36);
					out.print(svReq.getHtmlDisplayReq( Integer.toString(oRequirement.getKey()), sReqTag, "", "", "", oRequirement.getText(), 1));						
					out.write(text37);					
				}
			}			
		}
		else
		{
			out.print(getHTMLNoneChangedRow(pageContext));
		}
		}catch(Exception oException)
		{
			// Same cleanup as the new-requirements section, but the error uses resource 96311.
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");			
			svRedir.trace("DocBringOnlineConf_Page.jsp: Error while displaying the Reqs Deleted: " + oException);
			svRedir.showError(bnResource.resStr(96311) + "<br>" + oException.getMessage() + "<br><br><br>" + oException.toString(), sRedirectPage);
			svRedir.outputTraces();
			return;
		}		
				
		out.write(text38);
		// The delete choice is offered only when requirements were deleted and parent requirements
		// are among them. The two radio buttons share the name DeleteChoice, with "Root"
		// preselected and "All" as the alternative.
		if(0<iDeletedReqs && bParentReqsDeleted)
		{
			out.write(text39);
			out.print(pc_sColWidth3);
			out.write(text40);
			out.print(bnResource.resStr(96312));
			out.write(text41);
			out.print(pc_sColWidth3);
			out.write(text40);
			out.print(bnResource.resStr(96313));
			out.write(text42);
			out.print(pc_sColWidth3);
			out.write(text40);
			out.print(bnHTMLUtils.getHTMLInputRadio("DeleteChoice", "Root", bnResource.resStr(96314), true));
			out.write(text42);
			out.print(pc_sColWidth3);
			out.write(text40);
			out.print(bnHTMLUtils.getHTMLInputRadio("DeleteChoice", "All", bnResource.resStr(96315), false));
			out.write(text37);
		}
		// Adds a note row, resource 96316, whenever at least one requirement was deleted, whether
		// or not parents were involved.
		if(0<iDeletedReqs)
		{
			out.write(text39);
			out.print(pc_sColWidth3);
			out.write(text26);
			out.print(bnResource.resStr(96316));
			out.write(text32);
		}
		out.write(text33);
		out.print(bnResource.resStr(96317));
		out.write(text34);
		try
		{
		// Text changes and name changes are listed together under one heading. The placeholder row
		// appears only when both counts are zero, for example 0 text changes and 0 renames.
		if(aModifiedReqsTag!=null && 0<iModReqs)
		{
			bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs deleted HTML");
			bnTrace.outputTraces();			
			
			for(int iLoop=0; iLoop<iModReqs; iLoop++)
			{
				
				String sReqTag = (String) aModifiedReqsTag[iLoop];
				
				String sReqDocText = (String) aModifiedReqsText[iLoop];

				Requirement oRequirement = new Requirement(oProj.GetRequirement(sReqTag, 2, 1, 0));										
				
				if(oRequirement!=null)
				{
					out.write(text35);
					out.print(pc_sColWidth1);
					out.write(text36);
					
					out.print(svReq.getHtmlDisplayReq( Integer.toString(oRequirement.getKey()), sReqTag, "", "", "", sReqDocText, 1));										
					
					out.write(text37);
					
				}
			}			
		}
		
		iNameModReqs = aNameModifiedReqsTag.length;
		if(aNameModifiedReqsTag!=null && 0<iNameModReqs)
		{
			bnTrace.trace("DocBringOnlineConf_Page: Trying to display the reqs name modified HTML");
			bnTrace.outputTraces();			
			
			for(int iLoop=0; iLoop<iNameModReqs; iLoop++)
			{
				
				String sReqTag = (String) aNameModifiedReqsTag[iLoop];
				String sReqDocText = (String) aNameModifiedReqsName[iLoop];
				
				Requirement oRequirement = new Requirement(oProj.GetRequirement(sReqTag, 2, 1, 0));										
				
				if(oRequirement!=null)
				{
					out.write(text35);
					out.print(pc_sColWidth1);
					out.write(text36);
					
					out.print(svReq.getHtmlDisplayReq( Integer.toString(oRequirement.getKey()), sReqTag, "", "", "", sReqDocText, 1));										
							
					
					out.write(text37);
					
				}
			}			
		}	
				
		if(iModReqs < 1 && iNameModReqs < 1)
		{
			out.print(getHTMLNoneChangedRow(pageContext));			
		}
		}catch(Exception oException)
		{
			// Any failure while listing changes releases the instance, shows resource 96319 and
			// ends the request.
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");			
			svRedir.trace("DocBringOnlineConf_Page.jsp: Error while displaying the Reqs Deleted: " + oException.getMessage());
			svRedir.showError(bnResource.resStr(96319) + "<br>" + oException.getMessage() + "<br><br><br>" + oException.toString(), sRedirectPage);
			svRedir.outputTraces();
			return;
		}			
		// The closing note, resource 96320, appears when there is at least one text or name
		// change.
		if(0<iModReqs || 0<iNameModReqs)
		{
			out.write(text39);
			out.print(pc_sColWidth3);
			out.write(text40);
			out.print(bnResource.resStr(96320));
			out.write(text37);
		}
		out.write(text43);
		out.print(pc_sColWidth2);
		out.write(text40);
		// Two submit buttons, labelled by resources 96805 and 96806, both submit the same form.
		out.print( bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(96805)) );
		out.write(text44);
		out.print( bnHTMLUtils.getHTMLButtonSubmit(bnResource.resStr(96806)) );
		out.write(text45);
		// Includes the shared footer and flushes the buffered output first, as the last argument
		// requests.
		JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
		out.write(text19);
		out.print(bnTrace.outputTraces());
		out.write(text46);
		
			// Normal exit: the instance is returned to the pool after the whole page has been
			// written.
			bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
		} catch (Exception oException) {
			
			if (oRPXInstance!=null) {
		    
				//Release the RPX object on errors
				//
				bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocBringOnlineConf_Page.jsp");
			}
			// Rethrown so the outer handler clears the buffer and reports the error through the
			// page context.
			throw oException;
			
		} // try - catch

	}

else
{

             // Runs when the session has no login. An OnlineDocRequest cookie forwards to the page
             // that binds the online edit to an active session.
             if ((isOnlineDocRequest(request))) 
             {
				out.write(text2);
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			} 
             else if(!isPkgExplorerNonDisplay(request) && !(isPopup(request)) && !(isMenu(request)) && !(isNotValid(request)))
			{
				// Ordinary pages either forward (control pages) or remember the requested URL.
				// Popups, menus, package explorer pages, the main frame and export requests fall
				// to the final else.
				if(isCtl(request))
				{
					out.write(text2);
					pageContext.forward("Login_Page.jsp");
				}
				else
				{	
					// Saves the full requested URL for return after login, removing the first
					// "showMainFrame=true". For example,
					// "/a/Doc_Page.jsp?showMainFrame=true&DocKey=5" becomes
					// "/a/Doc_Page.jsp?&DocKey=5".
					String sRequestURI = request.getRequestURI();
					
					if(request.getQueryString() != null)
					{
						sRequestURI+= "?" + request.getQueryString();
					}
	
					sRequestURI = sRequestURI.replaceFirst("showMainFrame=true", "");
					
                    //set the request page in session
					session.setAttribute("s_sRequestPage", sRequestURI);
					out.write(text6);
					out.write(text7);

					String sLoginActionURL = request.getQueryString();

					// A fresh, unstored utility bean is used because this branch runs before any
					// session beans are fetched.
					BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();

					if (sLoginActionURL != null)
					{
						// The query string is HTML-encoded, then any "&AMP;" is turned back into
						// "&" so parameter separators survive. The result is then
						// JavaScript-escaped before it is placed in a quoted script string.
						sLoginActionURL = getJavaScriptStringEscape(bnHTMLUtils.getHTMLEncode(sLoginActionURL).replaceAll("&AMP;", "&"));

						out.write(text8);
						out.print(sLoginActionURL);
						out.write(text9);					
					} 

					else
					{
						out.write(text10);
					}
					
					out.write(text11);
				}
			}
			else
			{
				// Popups and the other excluded pages get the script that sends the opener, or
				// this window, to the login page.
				out.write(text3);
				out.write(text4);
				out.write(text5);
			}
}
		}
		catch(Throwable exception)
		{
			// Any failure other than SkipPageException discards buffered output and goes to the
			// container's error handling. A skipped page only prints its stack trace when tracing
			// is enabled.
			if(!(exception instanceof SkipPageException))
			{
				if(out != null && out.getBufferSize() != 0)
				{
					out.clearBuffer();
				}
				if(pageContext != null)
					pageContext.handlePageException(exception);
			}
			else
			{
				if(exception instanceof WsSkipPageException)
					((WsSkipPageException)exception).printStackTraceIfTraceEnabled();
			}
		}
		finally
		{
			// Releases the page context on every exit, including the early returns in the
			// logged-in branch.
			if(_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}

}
