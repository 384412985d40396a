/*
 * Serves a page that lets a logged-in user pick another project catalog to switch to, and steers
 * requests that arrive without a login toward the login page. _jspService first checks the
 * session's s_bLogin flag. When it is set, the method fetches or creates shared helpers in
 * application, session and page scope, initializes them on first use and applies the "log" tracing
 * flag to each. It stops early with an error if configuration, install type or servlet setup
 * fails, otherwise loads the application-wide catalog list and writes a form that posts the chosen
 * catalog to Login_Ctl.jsp. Without a login, the request URI and cookies choose between
 * forwarding, a login-reload script, or saving the requested page and redirecting.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanConfig;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLogin;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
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
import java.util.Iterator;
import java.util.LinkedHashMap;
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
 * A JSP page servlet: the container calls _jspService once per request, and the static getters
 * below report the included pages and class version to the JSP runtime.
 */
public final class _SwitchProject_5F_Page
        extends HttpJspBase
        implements JspClassInformation {

    /**
     * Holds ten entries, one per included page, each a path followed by '^'-separated stamps;
     * filled once by the static block and returned as-is by getDependants.
     */
    private static String[] _jspx_dependants = new String[10];

    private static String _jspx_classVersion = new String("6.0.2.0");

    private static boolean _jspx_isDebugClassFile = false;

    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Matching is a plain case-sensitive substring test on the URI, so "/app/ReqBrowser_Page.jsp"
     * counts as a popup because it contains "Browser". Note that ReqTabbedProp_Ctl and
     * ReqCreateFromAM_Ctl match here before isCtl is ever consulted, so they receive the
     * window-closing login script rather than a forward.
     */
    private static boolean isPopup( HttpServletRequest request)
    {
        String sReq = request.getRequestURI();
        return sReq.indexOf( "Browser") != -1 || sReq.indexOf( "Popup") != -1 || sReq.indexOf ( "ReqCreateFromAM_Ctl") != -1
            || sReq.indexOf ( "ReqTabbedProp_Ctl") != -1 || sReq.indexOf ( "CQIntHandler_Ctl") != -1;
    }
    
    /**
     * True for any URI containing "_Menu.jsp", e.g. "/app/Reqs_Menu.jsp"; the test is
     * case-sensitive.
     */
    private static boolean isMenu( HttpServletRequest request)
    {
        String sReq = request.getRequestURI();
        return sReq.indexOf( "_Menu.jsp") != -1;
    }
    
    /**
     * True for any URI containing "_Ctl.jsp"; used as the last special case before the saved-page
     * redirect in _jspService.
     */
    private static boolean isCtl( HttpServletRequest request)
    {
        String sReq = request.getRequestURI();
        return sReq.indexOf( "_Ctl.jsp") != -1;
    }
    
    private static boolean isPkgExplorerNonDisplay( HttpServletRequest request)
    {
        String sReq = request.getRequestURI();
        return sReq.indexOf( "PackageExplorer_Page.jsp") != -1;
    }
    
    
    /**
     * Two independent triggers: a URI naming MainFrame.jsp, or a query string containing "Export"
     * anywhere, e.g. "type=Export&id=3". A null query string only skips the second test.
     */
    private static boolean isNotValid( HttpServletRequest request)
    {
        String sReq = request.getRequestURI();
        String strQry = request.getQueryString();
        return sReq.indexOf("MainFrame.jsp") != -1 || (strQry != null && (strQry.indexOf("Export") != -1));
    }
    
    /**
     * Determines if the request being processed is part of Online Documentation request
     * 
     * @param request
     * @return true if this request is part of OnlineDoc function, false otherwise
     */
    private static boolean isOnlineDocRequest(HttpServletRequest  request)
	{
    	// Only the cookie's presence is checked; its value is ignored, unlike the logged-in path,
    	// which requires the value "true". The Servlet API returns null from getCookies when the
    	// request carries none, so .length throws and the catch turns that into false.
    	try
    	{
            Cookie[] aCookies = request.getCookies();
            for(int jTmp = 0 ; jTmp < aCookies.length ; jTmp++)
            {
            	Cookie cookie = aCookies[jTmp];
            	if (aCookies[jTmp].getName().equals("OnlineDocRequest"))
            		return true;
            }
            return false;
    	}
    	catch(Exception e)
    	{
    		return false;
    	}
	}
    
    /**
     * Uses GetParams servlet to get the specified param (thread safe)
     * @param page_context pointer to current page context
     * @param name parameter name as stored on getparams servlet
     * @return current param associated with name
     */
    private static String getParameter( PageContext  page_context, String name )
    {
    	// Requires the session to already hold s_svGetParams; in _jspService it is created before
    	// the first call, at the "log" lookup.
    	ServGetParams svGetParams = (ServGetParams)page_context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    	return svGetParams.getParameter(page_context, name);
    }
    
    /**
     * Uses GetParams servlet to get the array represented by specified param (thread safe)
     * @param page_context pointer to current page context
     * @param name parameter name as stored on getparams servlet
     * @return current array associated with name
     */
    private static String[] getParameterValues( PageContext  page_context, String name )
    {
    	ServGetParams svGetParams = (ServGetParams)page_context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
    	return svGetParams.getParameterValues(page_context, name);
    }

    /**
     * Escapes a value for use inside a quoted JavaScript string literal
     * @param value text to escape
     * @return the escaped text
     */
    private static String escapeJavaScript( String value )
    {
    	StringBuilder sb = new StringBuilder(value.length());
    	for (int i = 0; i < value.length(); i++)
    	{
    		char c = value.charAt(i);
    		if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>'
    				|| c == '\u2028' || c == '\u2029' || c > 0x7e)
    		{
    			sb.append(String.format("\\u%04x", (int) c));
    		}
    		else
    		{
    			sb.append(c);
    		}
    	}
    	return sb.toString();
    }
    
    /**
     * Fixed page text, written in order by _jspService; most short entries are only line breaks
     * and spaces placed between code blocks.
     */
    private static final char _jsp_string1[] = "\r\n\r\n".toCharArray();
    private static final char _jsp_string2[] = "\r\n".toCharArray();
    private static final char _jsp_string3[] = " ".toCharArray();
    /**
     * Strings four to six make up the page sent to popups and menus without a login. If the window
     * has an opener, the script focuses it, loads the login page into the opener's top frame and
     * closes itself after a short delay; otherwise it loads the login page into its own top frame.
     */
    private static final char _jsp_string4[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
    private static final char _jsp_string5[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
    private static final char _jsp_string6[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
    /**
     * Strings seven to twelve build the redirect page for an ordinary page requested without a
     * login. _jspService chooses either string nine plus the escaped query plus string ten, or
     * string eleven, to fill the body of ShowLoginPage.
     */
    private static final char _jsp_string7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
    private static final char _jsp_string8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
    private static final char _jsp_string10[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string11[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string12[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
    private static final char _jsp_string13[] = "\r\n\t\t\r\n".toCharArray();
    private static final char _jsp_string14[] = " \r\n".toCharArray();
    private static final char _jsp_string15[] = "\r\n\r\n\r\n".toCharArray();
    /**
     * Strings sixteen to twenty-five form the document head. The gap between strings twenty-three
     * and twenty-four receives the help parameter name, so the help URL ends in "?Context="
     * followed by the destination passed to OpenHelpWindow.
     */
    private static final char _jsp_string16[] = "\r\n<html>\r\n\t<head>\r\n\t\t<title>".toCharArray();
    private static final char _jsp_string17[] = "</title>\r\n\t\t".toCharArray();
    private static final char _jsp_string18[] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
    private static final char _jsp_string19[] = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
    private static final char _jsp_string20[] = "\r\n\t\t".toCharArray();
    private static final char _jsp_string21[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
    private static final char _jsp_string22[] = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
    private static final char _jsp_string23[] = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
    private static final char _jsp_string24[] = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
    private static final char _jsp_string25[] = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Menu.css\">\r\n".toCharArray();
    /**
     * Loads the Dojo toolkit and defines NavFromSelectToURL. Choosing an entry whose value is
     * empty resets the combo box to the first item and does not submit; any other choice submits
     * the SwitchProject_Page form.
     */
    private static final char _jsp_string26[] = "\r\n\t\t<script type=\"text/javascript\" src=\"dojo101/dojo/dojo.js\" djConfig=\"parseOnLoad: true, isDebug: false\"></script>\r\n\t\t<script type=\"text/javascript\">\r\n\t\t\tdojo.require(\"dijit.layout.ContentPane\");\r\n\t\t\tdojo.require(\"dijit.layout.LayoutContainer\");\r\n\t\t\tdojo.require(\"dojo.parser\");\t// scan page for widgets and instantiate t\r\n\t\t\tdojo.require(\"dijit.form.ComboBox\"); //added to support dojo combobox\r\n\t\t\t\r\n\t\t\tdojo.addOnLoad(function() {\r\n\t\t\t\tdocument.getElementById(\"mainDiv\").style.display = \"none\";\r\n\t\t\t\tdocument.getElementById(\"mainDiv\").style.display = \"\";\r\n\t\t\t});\r\n\r\n\t\t\t// change to the URL selected at the cltOption option group\r\n\t\t\tfunction NavFromSelectToURL(ctlOption)\r\n\t\t\t{\r\n\t\t\t\t// get the dest URL from the control\r\n\t\t\t\tvar sDest;\r\n\t\t\t\tvar projName;\r\n\t\t\t\tprojName = ctlOption.getValue();\r\n\t\t\t\t\t\r\n\t\t\t\t//added new logic to return to (Slect a project) when user select a Secction\r\n\t\t\t\tif(ctlOption.item.value==\"\"){\r\n\t\t\t\t\tctlOption.setValue(ctlOption.store._arrayOfAllItems[0].name);\r\n\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t// maybe go there\r\n\t\t\t\tif (sDest>\"0\" && sDest.indexOf(\".jsp\") != -1) {\r\n\t\t\t\t\twindow.top.location.href=sDest;\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\t//Morgan(MRG). 08/September/2011. RPWI26817. We don't want to submit the form if user select a Project Section.\r\n\t\t\t\tif(ctlOption.item.value!=\"\"){\r\n\t\t\t\t\t//Submit the form after click on an element in the dojo combobox drop down list.\r\n\t\t\t\t\tdocument.forms[\"SwitchProject_Page\"].submit();\r\n\t\t\t\t}\r\n\t\t\t};\r\n\t\t</script>\r\n\t\t<style type=\"text/css\" rel=\"stylesheet\">\r\n\t\t\t@import \"dojo101/dijit/themes/tundra/tundra.css\";\r\n\t\t\t@import \"dojo090_extensions/dijit/extensions/themes/tundraRP/tundraRP.css\";\r\n\t\t\t\r\n\t\t\t.TermsOfUse a{font-size: 7pt; color: white; background-color: transparent; text-decoration: none;} a:active {color:white; background-color: transparent; } a:hover { background-color: transparent; }\r\n\t\t</style>\r\n\t</head>\r\n\t<body id=\"mainBody\" class=\"tundra\"> ".toCharArray();
    private static final char _jsp_string27[] = "\r\n\t\t<div dojoType=\"dijit.layout.LayoutContainer\" id=\"mainDiv\">\r\n\t\t\t<div id=\"contentBackground\" dojoType=\"dijit.layout.ContentPane\" layoutAlign=\"client\" tabindex=\"0\">\r\n\t\t\t\t<form style=\"margin-bottom: 0;\" name=\"SwitchProject_Page\" id=\"SwitchProject_Page\" method=\"post\" action=\"Login_Ctl.jsp\" target=\"_top\">\r\n             \t\t".toCharArray();
    private static final char _jsp_string28[] = "\r\n\t\t\t\t\t".toCharArray();
    private static final char _jsp_string29[] = "\r\n\t\t\t\t\t<table id=\"loginPageTable\" align =\"left\" width=\"450\">\r\n\t\t\t\t\t\t<tr class=\"loginPageTR\">\r\n\t\t\t\t\t\t\t<td id=\"loginPageHeading\"><font class=\"loginSectionHeading\">".toCharArray();
    private static final char _jsp_string30[] = "</font></td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td class=\"loginPageControlTD\"><input name=\"SwitchProj\" id=\"SwitchProj\" type=\"hidden\" value=\"SwitchProj\" size=\"7\" maxlength=\"11\"></td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td class=\"loginPageControlLabelTD\"><font class=\"label\">".toCharArray();
    private static final char _jsp_string31[] = "</font></td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td class=\"loginPageControlTD\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * The trailing script runs after the select is written. If the second option is selected,
     * selection moves back to the first, empty placeholder option.
     */
    private static final char _jsp_string32[] = "\r\n\t\t\t\t\t\t\t\t<SCRIPT language=\"JavaScript\">\r\n\t\t\t\t\t\t\t\t\tvar selectBox = document.getElementById('cboCatalog');\r\n\t\t\t\t\t\t\t\t\tif (selectBox.options[1].selected){\r\n\t\t\t\t\t\t\t\t\t\tselectBox.options[0].selected = true;\t\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t</SCRIPT>\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t</form>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</body>\r\n</html>\r\n".toCharArray();

	/**
	 * Runs once at class load, before any request, so getDependants never returns unfilled slots.
	 */
	static
	{
        _jspx_dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        _jspx_dependants[1] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
        _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
        _jspx_dependants[8] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
        _jspx_dependants[9] = "/SvcStyleMenu.jsp^1432072056584^Tue May 19 17:47:36 EDT 2015";
    }

	/**
	 * getDependants, getVersionInformation and isDebugClassFile hand the JSP runtime the static
	 * values above without copying them.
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

    public void _jspService( HttpServletRequest  request, HttpServletResponse  response)
		throws IOException, ServletException
	{
        JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try{
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType( "text/html");
            // Arguments are: no error page URL, a session is required, an 8192-character buffer,
            // and autoflush. Because of the required session, session is non-null below, and the
            // buffer lets the catch block discard partial output and lets forward work before
            // anything is committed.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(_jsp_string1);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);

    // A missing attribute or a false value both skip the whole page and fall through to the
    // not-logged-in branches further down.
    Boolean b_bLogin = (Boolean)session.getAttribute( "s_bLogin");
    if ( b_bLogin != null && b_bLogin.booleanValue()) { // first check to see if we are logged in

        out.write(_jsp_string1);out.write(_jsp_string2);

 			// headers that keep the page out of the browser cache
 			response.setContentType ("text/html;charset=UTF-8");
 			// Set before any request parameter is read in this method, so the "log" and other
 			// parameters read below are decoded as UTF-8.
 			request.setCharacterEncoding("UTF-8");
 			
 			String UA=request.getHeader("USER-AGENT");
 	        if( null != UA && UA.indexOf("MSIE") != -1 )
 	        {
 	            //FOR IE...
 	            response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
 				response.setHeader("Pragma", "no-cache");
 				// An Expires date of 0 is the epoch, so browsers treat the response as already
 				// stale; both branches send the same three headers.
 				response.setDateHeader ("Expires", 0);
 	        }
 	        else
 	        {
 	            //FOR FF...
 	            response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
 				response.setHeader("Pragma", "no-cache");
 				response.setDateHeader ("Expires", 0);
 	        }

        out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
        out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
        out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
        out.write(_jsp_string1);out.write(_jsp_string2);

    // ***************** SvcCommonObjects ****************

    BeanApplication m_bnApplication;
    // Locking the servlet context around get-then-set keeps two concurrent first requests from
    // each creating and storing a BeanApplication. The same pattern repeats below, locking the
    // session for session-scoped objects and the page context for page-scoped ones.
    synchronized (application)
    {
        m_bnApplication = (BeanApplication)pageContext.getAttribute( "g_bnApplication", PageContext.APPLICATION_SCOPE);
        if ( m_bnApplication == null)
        {
            m_bnApplication = new BeanApplication();
            pageContext.setAttribute( "g_bnApplication", m_bnApplication, PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    BeanResource m_bnResource;
    synchronized (application)
    {
        m_bnResource = (BeanResource)pageContext.getAttribute( "g_bnResource", PageContext.APPLICATION_SCOPE);
        if ( m_bnResource == null)
        {
            m_bnResource = new BeanResource();
            pageContext.setAttribute( "g_bnResource", m_bnResource, PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    BeanTrace m_bnTrace;
    // Page scope lives only as long as this request's page context, so this lookup starts empty
    // and each request gets a fresh trace bean; the same holds for the other page-scoped objects
    // below.
    synchronized (pageContext)
    {
        m_bnTrace = (BeanTrace)pageContext.getAttribute( "p_bnTrace", PageContext.PAGE_SCOPE);
        if ( m_bnTrace == null)
        {
            m_bnTrace = new BeanTrace();
            pageContext.setAttribute( "p_bnTrace", m_bnTrace, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2);

    BeanHTMLUtils m_bnHTMLUtils;
    synchronized (session)
    {
        m_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute( "s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if ( m_bnHTMLUtils == null)
        {
            m_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute( "s_bnHTMLUtils", m_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServRedir m_bnRedir;
    synchronized (pageContext)
    {
        m_bnRedir = (ServRedir)pageContext.getAttribute( "p_svRedir", PageContext.PAGE_SCOPE);
        if ( m_bnRedir == null)
        {
            m_bnRedir = new ServRedir();
            pageContext.setAttribute( "p_svRedir", m_bnRedir, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServRefresh m_svRefresh;
    synchronized (session)
    {
        m_svRefresh = (ServRefresh)pageContext.getAttribute( "s_svRefresh", PageContext.SESSION_SCOPE);
        if ( m_svRefresh == null)
        {
            m_svRefresh = new ServRefresh();
            pageContext.setAttribute( "s_svRefresh", m_svRefresh, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServSession m_svSession;
    synchronized (session)
    {
        m_svSession = (ServSession)pageContext.getAttribute( "s_svSession", PageContext.SESSION_SCOPE);
        if ( m_svSession == null)
        {
            m_svSession = new ServSession();
            pageContext.setAttribute( "s_svSession", m_svSession, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServGetParams m_svGetParams;
    synchronized (session)
    {
        m_svGetParams = (ServGetParams)pageContext.getAttribute( "s_svGetParams", PageContext.SESSION_SCOPE);
        if ( m_svGetParams == null)
        {
            m_svGetParams = new ServGetParams();
            pageContext.setAttribute( "s_svGetParams", m_svGetParams, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServTabbedReqProps m_svTabbedReqProps;
    synchronized (pageContext)
    {
        // This object is kept in page scope despite its s_ key, so it is rebuilt for every
        // request.
        m_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute( "s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if ( m_svTabbedReqProps == null)
        {
            m_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute( "s_svTabbedReqProps", m_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServLocation m_svLocation;
    synchronized (pageContext)
    {
        m_svLocation = (ServLocation)pageContext.getAttribute( "p_svLocation", PageContext.PAGE_SCOPE);
        if ( m_svLocation == null)
        {
            m_svLocation = new ServLocation();
            pageContext.setAttribute( "p_svLocation", m_svLocation, PageContext.PAGE_SCOPE);
        }
    }
    out.write(_jsp_string2);

    BeanMainFrame m_bnMainFrame;
    synchronized (session)
    {
        m_bnMainFrame = (BeanMainFrame)pageContext.getAttribute( "s_bnMainFrame", PageContext.SESSION_SCOPE);
        if ( m_bnMainFrame == null)
        {
            m_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute( "s_bnMainFrame", m_bnMainFrame, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServCookies m_svCookies;
    synchronized (session)
    {
        // This object is kept in session scope despite its p_ key, so it persists across the
        // user's requests.
        m_svCookies = (ServCookies)pageContext.getAttribute( "p_svCookies", PageContext.SESSION_SCOPE);
        if ( m_svCookies == null)
        {
            m_svCookies = new ServCookies();
            pageContext.setAttribute( "p_svCookies", m_svCookies, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string1);out.write(_jsp_string2);out.write(_jsp_string13);
    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
    out.write(_jsp_string14);out.write(_jsp_string1);out.write(_jsp_string2);out.write(_jsp_string1);
    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);

    BeanHelp m_bnHelp;
    synchronized (application)
    {
        m_bnHelp = (BeanHelp)pageContext.getAttribute( "g_bnHelp", PageContext.APPLICATION_SCOPE);
        if ( m_bnHelp == null)
        {
            m_bnHelp = new BeanHelp();
            pageContext.setAttribute( "g_bnHelp", m_bnHelp, PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    // On the first request of the application the resource bean is only initialized further down,
    // so help may stay uninitialized here and be retried on the next request, which is what the
    // trace below reports.
    if (!m_bnHelp.getInitialized())
    {
        m_bnHelp.initialize(m_bnResource);
    }
    if (!m_bnHelp.getInitialized())
    {
        m_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
    }
    m_bnHelp.setServletContext(application);
    m_bnHelp.setShowTraces(m_bnTrace.getShowTraces());

    out.write(_jsp_string1);out.write(_jsp_string2);

    // Session and application beans can outlive the request that created them, so each request
    // rebinds them to the current context and session before using them.
    m_bnHTMLUtils.setServletContext(application);
    m_bnHTMLUtils.setSession(session);
    m_bnTrace.setServletContext(application);
    m_bnTrace.setSession(session);
    m_bnMainFrame.setServletContext(application);
    m_bnMainFrame.setSession(session);

    // the "log" parameter turns tracing on for the whole session
    String m_sLog = (String)session.getAttribute("log");
    // Once stored, the session value wins over later "log" parameters. If the parameter is absent,
    // storing null removes the attribute under the Servlet API, so the next request reads the
    // parameter again.
    if (m_sLog == null)
    {
        m_sLog = getParameter(pageContext, "log");
        session.setAttribute("log", m_sLog);
    }
    if (m_sLog != null)
    {
        try
        {
            // "1" or any positive number turns traces on, "0" or a negative turns them off, and
            // text such as "yes" throws inside parseInt and leaves the trace setting as it was.
            m_bnTrace.setShowTraces(0 < Integer.parseInt(m_sLog));
        }
        catch (Exception e) {}
    }

    // Must follow the "log" parsing above so that every helper receives the final trace flag.
    m_bnApplication.setShowTraces(m_bnTrace.getShowTraces());
    m_bnResource.setShowTraces(m_bnTrace.getShowTraces());
    m_svLocation.setShowTraces(m_bnTrace.getShowTraces());
    m_bnRedir.setShowTraces(m_bnTrace.getShowTraces());
    m_bnHTMLUtils.setShowTraces(m_bnTrace.getShowTraces());
    m_svRefresh.setShowTraces(m_bnTrace.getShowTraces());
    m_svSession.setShowTraces(m_bnTrace.getShowTraces());
    m_svGetParams.setShowTraces(m_bnTrace.getShowTraces());
    m_svTabbedReqProps.setShowTraces(m_bnTrace.getShowTraces());
    m_bnMainFrame.setShowTraces(m_bnTrace.getShowTraces());

    // A first-time helper is initialized with this page context; an existing one only has its page
    // context swapped, since the old context belongs to a finished request. The same split is used
    // for the other helpers below.
    if (!m_bnRedir.getInitialized())
    {
        m_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        m_bnRedir.initialize(pageContext);
    }
    else
    {
        m_bnRedir.setPageContext(pageContext);
        m_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }
    // Trace text is printed straight into the response, so with tracing enabled it appears inside
    // the HTML page.
    out.print(m_bnTrace.outputTraces());
    out.print(m_bnRedir.outputTraces());

    if (!m_bnApplication.getInitialized())
    {
        m_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	    // find where the WEB-INF/classes folder is (top level config.txt)
	    String sRealPathToRoot = pageContext.getServletContext().getRealPath("/");
	    if (!sRealPathToRoot.endsWith(File.separator)) { sRealPathToRoot += File.separator; }   

	    String strLCON_FILE_NAME = sRealPathToRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        m_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strLCON_FILE_NAME);

        File fileTest = new File( strLCON_FILE_NAME );
        if ( !fileTest.exists() ||  !fileTest.canRead())    
        {
            m_bnRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strLCON_FILE_NAME);
            m_bnRedir.showError( "The RequisiteWeb configuration file could not be read: " + strLCON_FILE_NAME, "Login_Page.jsp");
            out.print(m_bnTrace.outputTraces());
            out.print(m_bnRedir.outputTraces());
            // Stops the page after the error output; the finally block still releases the page
            // context.
            return;
        }

        try
        {
            m_bnApplication.setServletContext(application);
            m_bnApplication.initialize(strLCON_FILE_NAME);
            m_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            m_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch(Exception e)
        {
            // A failed load is only traced, and the page continues; a bean that still reports
            // itself uninitialized enters this block again on the next request.
            m_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
    }
    out.print(m_bnTrace.outputTraces());
    out.print(m_bnApplication.outputTraces());

    if (!m_bnResource.getInitialized())
    {
        m_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try
        {
            m_bnResource.setServletContext(application);
            // Depends on the application bean having loaded its configuration first, because the
            // locale language and country come from it.
            m_bnResource.initialize(new Locale(m_bnApplication.getLocaleLanguage(), m_bnApplication.getLocaleCountry()));
        }
        catch(Exception e)
        {
            m_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
    }
    out.print(m_bnTrace.outputTraces());
    out.print(m_bnResource.outputTraces());

    if (!m_svRefresh.getInitialized())
    {
        m_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        m_svRefresh.initialize(pageContext);
    }
    else
    {
        m_svRefresh.setPageContext(pageContext);
        m_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
    }
    out.print(m_bnTrace.outputTraces());
    out.print(m_svRefresh.outputTraces());

    if (!m_svSession.getInitialized())
    {
        m_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        m_svSession.initialize(pageContext);
    }
    else
    {
        m_svSession.setPageContext(pageContext);
        m_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
    }
    out.print(m_bnTrace.outputTraces());
    out.print(m_svSession.outputTraces());

    if (!m_bnHTMLUtils.getInitialized())
    {
        m_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        m_bnHTMLUtils.setServletContext(application);
        m_bnHTMLUtils.setSession(session);
        m_bnHTMLUtils.initialize();
    }
    out.print(m_bnTrace.outputTraces());
    out.print(m_bnHTMLUtils.outputTraces());

    if (!m_svLocation.getInitialized())
    {
        m_svLocation.initialize(pageContext);
    }
    else
    {
        m_svLocation.setPageContext(pageContext);
    }
    if (!m_svGetParams.getInitialized())
    {
        m_svGetParams.initialize(pageContext);
    }
    else
    {
        m_svGetParams.setPageContext(pageContext);
    }
    if (!m_svTabbedReqProps.getInitialized())
    {
        m_svTabbedReqProps.initialize(pageContext);
    }
    else
    {
        m_svTabbedReqProps.setPageContext(pageContext);
    }
    // The first request only initializes the main-frame bean; later requests have it process the
    // content frame of the request together with the help bean.
    if (!m_bnMainFrame.getInitialized())
    {
        m_bnMainFrame.initialize();
    }
    else
    {
        m_bnMainFrame.processContentFrame(request, m_bnHelp);
    }
    if (!m_svCookies.getInitialized())
    {
        m_svCookies.initialize(pageContext);
    }
    else
    {
        m_svCookies.setPageContext(pageContext);
    }
    m_svCookies.setShowTraces(m_bnTrace.getShowTraces());
    out.print(m_bnTrace.outputTraces());
    out.print(m_svLocation.outputTraces());

    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
    out.write(_jsp_string2);out.write(_jsp_string2);out.write(_jsp_string2);
    out.write(_jsp_string1);out.write(_jsp_string2);

    // ***************** SvcRPXObjects ****************

    synchronized (application)
    {
        // One pool manager is created for the whole application, under an s_ key but in
        // application scope, and is only placed there, not used further on this page.
        if (pageContext.getAttribute( "s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE) == null)
        {
            pageContext.setAttribute( "s_bnRPXPoolMgr", new RPXPoolManager(), PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServProject m_svProj;
    synchronized (session)
    {
        m_svProj = (ServProject)pageContext.getAttribute( "s_svProj", PageContext.SESSION_SCOPE);
        if ( m_svProj == null)
        {
            m_svProj = new ServProject();
            pageContext.setAttribute( "s_svProj", m_svProj, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServUser m_svUser;
    synchronized (session)
    {
        m_svUser = (ServUser)pageContext.getAttribute( "s_svUser", PageContext.SESSION_SCOPE);
        if ( m_svUser == null)
        {
            m_svUser = new ServUser();
            pageContext.setAttribute( "s_svUser", m_svUser, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string2);

    ServPkgExplorer m_svPkgExplorer;
    synchronized (session)
    {
        m_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute( "s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if ( m_svPkgExplorer == null)
        {
            m_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute( "s_svPkgExplorer", m_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
    }
    out.write(_jsp_string15);

    m_bnApplication.getRPXUserID().trim();
    m_bnApplication.getRPXDomain().trim();
    m_bnApplication.getRPXServerName().trim();
    m_bnApplication.getRPXPassword().trim();

    m_svProj.setShowTraces(m_bnTrace.getShowTraces());
    m_svUser.setShowTraces(m_bnTrace.getShowTraces());
    m_svPkgExplorer.setShowTraces(m_bnTrace.getShowTraces());

    // only install types "1" and "2" are supported
    try
    {
        String sInstallType = m_bnApplication.getRPXInstallType().trim();
        m_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        // Any value other than "1" or "2" throws on purpose. A failing getter lands in the same
        // catch, so every unsupported or unreadable install type shows the error made of resource
        // strings 85500 and 85303 and ends the page.
        if (!sInstallType.equals("1") && !sInstallType.equals("2"))
        {
            throw new IllegalStateException();
        }
    }
    catch(Exception e)
    {
        m_bnRedir.showError(m_bnResource.resStr(85500) + m_bnResource.resStr(85303), "");
        out.print(m_bnRedir.outputTraces());
        out.print(m_bnTrace.outputTraces());
        return;
    }
    out.print(m_bnTrace.outputTraces());

    // Initializes in order: project, user, package explorer. The loop halts at the first one still
    // uninitialized afterwards; for example, if the user servlet (index 1) fails, the trace names
    // servlet 1 and the package explorer is not touched.
    ServReqWebServlet[] aServlets = { m_svProj, m_svUser, m_svPkgExplorer };
    for (int nServlet = 0; nServlet < aServlets.length; nServlet++)
    {
        ServReqWebServlet servlet = aServlets[nServlet];
        if (!servlet.getInitialized())
        {
            m_bnTrace.trace("SvcRPXObjects: servlet " + nServlet + " is not initialized");
            servlet.initialize(pageContext);
        }
        else
        {
            servlet.setPageContext(pageContext);
            m_bnTrace.trace("SvcRPXObjects: servlet " + nServlet + " is initialized; reset page context");
        }
        out.print(m_bnTrace.outputTraces());
        out.print(servlet.outputTraces());
        if (!servlet.getInitialized())
        {
            m_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + nServlet);
            return;
        }
    }

    // The flag starts from the request parameter; below, a cookie whose value is "true" can also
    // set it, but nothing can clear it once set.
    boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null; // Verify if a request to Launch to launch Online Doc
        try
        {
        	// Let's first get the session id cookie back from SOD mode.
    		String StrRequest = request.getServletPath();
    		// Drops the leading character of the servlet path, so "/Login_Ctl.jsp" becomes
    		// "Login_Ctl.jsp" and skips the store. An empty servlet path makes substring throw,
    		// and the outer catch then leaves p_sOnlineDocRequest unset.
    		if(StrRequest.substring(1, StrRequest.length()).indexOf("Login_Ctl.jsp") == -1
    				&& session.getAttribute("s_oJSESSIONID") == null){
		        // Records the JSESSIONID cookie lookup, given the current session id, once per
		        // session, and not while handling Login_Ctl.jsp.
		        session.setAttribute("s_oJSESSIONID", (m_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId())));
    		}

        	try { 
        		// Any exception from the cookie lookup or its value is ignored, so the flag keeps
        		// what the parameter gave it.
        		bOnlineDocRequest = bOnlineDocRequest || m_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");  // Verify if a request to Launch to launch Online Doc
        	} catch (Exception e1) {
        	}
        	
        	pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
        }
        catch( Exception e) {
	       m_bnTrace.trace("JSESSIONID cookie is not set" + e);
        }

    out.write(_jsp_string2);

             out.write(_jsp_string2);out.write(_jsp_string1);

    BeanLogin m_bnLogin;
    synchronized (application)
    {
        // Stored in application scope despite its p_ key, so the catalog list it holds is shared
        // by every user and session.
        m_bnLogin = (BeanLogin)pageContext.getAttribute( "p_bnLogin", PageContext.APPLICATION_SCOPE);
        if ( m_bnLogin == null)
        {
             m_bnLogin = new BeanLogin();
             pageContext.setAttribute( "p_bnLogin", m_bnLogin, PageContext.APPLICATION_SCOPE);
        }
    }
         out.write(_jsp_string14);

    BeanXmlUtils m_bnXmlUtils;
    synchronized (session)
    {
        m_bnXmlUtils = (BeanXmlUtils)pageContext.getAttribute( "s_bnXmlUtils", PageContext.SESSION_SCOPE);
        if ( m_bnXmlUtils == null)
        {
             m_bnXmlUtils = new BeanXmlUtils();
            pageContext.setAttribute( "s_bnXmlUtils", m_bnXmlUtils, PageContext.SESSION_SCOPE);
        }
    }
    
             out.write(_jsp_string1);
out.write(_jsp_string1);

	// now we are in good, let's process the rest of the page.

	if  (m_bnApplication.isDisableSwitchProject())
	{
        m_bnRedir.showError( m_bnResource.resStr(97107), "");
        return;
	}

	out.write(_jsp_string1);

    // Used below to leave the currently open project out of the choices; captured before any other
    // work on the session.
    String oldProjectName = m_svSession.getProjName();
    // Online documentation requests get an XML response built from resource string 300002 instead
    // of the HTML page.
    if(bOnlineDocRequest) {    	
    	// get the formatted XML
    	out.print(m_bnXmlUtils.getReqWebResponseXML(m_bnResource.resStr(300002), null));
    	return;
    }

    BeanConfig beanConfig = m_bnApplication.getBeanConfig();

    // Without a configuration bean the catalog path cannot be found, so the page shows error 71701
    // with a link target of Login_Page.jsp and stops.
    if ( beanConfig == null)
	{
    	m_bnTrace.trace("BeanConfig is null?");	 
        m_bnRedir.showError( m_bnResource.resStr(71701), "Login_Page.jsp");
		return;
	}
	
	String sCatalogLocation = beanConfig.getRPXCatalogPath((ServletContext) pageContext.getServletContext());

	// locale-specific catalog flag (set but not used further)
	 String sDefaultLocaleLanguage = System.getProperty("user.language");
	 boolean bLoadLocaleCatalog = false;

		 if (sDefaultLocaleLanguage != null && !sDefaultLocaleLanguage.equalsIgnoreCase("en"))
			 bLoadLocaleCatalog = true;

    // Read the Catalog list only if the Catalog list is empty or user wants to clear the cache (via "refresh" flag)
    try
    {
  	  // Because BeanLogin is application-wide, a load triggered by one user's refresh flag, or by
  	  // the first request overall, replaces the list seen by all users.
  	  if ( m_svRefresh.getRefresh() || m_bnLogin.getCatalogCount() == 0)
  	  {	
  		  m_bnLogin.loadCatalogList( sCatalogLocation);
  	  }
  	  m_bnTrace.trace(m_bnLogin.getBeanLoginTraces());
  	  m_bnTrace.outputTraces();
    }
    catch( Exception e)
    {
        m_bnTrace.trace( "Unable to load catalog list");
        // Any exception from loading or tracing the list ends the page with error 71702 pointing
        // to Login_Page.jsp.
        m_bnRedir.showError( m_bnResource.resStr(71702), "Login_Page.jsp");
        return;
    }
             out.write(_jsp_string16);
// The window title is the base caption set during application setup followed by resource string
// 60005.
out.print(m_bnApplication.getBrowserBaseCaption() + m_bnResource.resStr(60005) );
             out.write(_jsp_string17);
out.write(_jsp_string2);
out.write(_jsp_string18);
out.write(_jsp_string19);
out.write(_jsp_string20);
out.write(_jsp_string3);
out.write(_jsp_string21);
out.write(_jsp_string20);
out.write(_jsp_string2);
out.write(_jsp_string22);
out.write(_jsp_string23);
// Supplies the parameter name that completes the help URL in the script.
out.print("Context");
out.write(_jsp_string24);
out.write(_jsp_string20);
out.write(_jsp_string3);
out.write(_jsp_string25);

// Style used by this specific page.
out.write(_jsp_string26);
out.write(_jsp_string27);
out.write(_jsp_string28);
// Keeps the tracing choice across the form post to Login_Ctl.jsp by repeating the HTML-encoded
// "log" value in a hidden field; nothing is written when no value is set.
out.print(m_sLog != null ? m_bnHTMLUtils.getHTMLInputHidden("log",m_bnHTMLUtils.getHTMLEncode(m_sLog)) : ""); 
out.write(_jsp_string29);
out.print(m_bnResource.resStr( 10011));
out.write(_jsp_string30);
out.print(m_bnHTMLUtils.getHTMLControlLabel("cboCatalog", m_bnResource.resStr( 60000)));
out.write(_jsp_string31);
out.println("<select name=\"cboCatalog\" id=\"cboCatalog\" dojoType=\"dijit.form.ComboBox\" style=\"width: 420px\" autocomplete=\"false\" onChange=\"NavFromSelectToURL(this);\">");

// The empty value marks this as the placeholder; the page script treats an empty value as "do not
// submit".
out.println("<option value=\"\">(" + m_bnResource.resStr( 10005) + ")</option>");

// LinkedHashMap iteration follows insertion order, so options appear in the order the catalog list
// was loaded; keys are catalog names, values are the paths shown as option text.
LinkedHashMap catalogList = m_bnLogin.getCatalogList();
Iterator catalogIterator = catalogList.keySet().iterator();

int nIndex=0;

while(catalogIterator.hasNext())
{
	m_bnTrace.trace("Trying to process Catalog entry");
    String sCatName = (String) catalogIterator.next();
    if (sCatName == null) { continue; }

    String sCatPath = (String) catalogList.get(sCatName);
    
    // the currently open project is left out of the list
    if ( sCatPath != null && !(oldProjectName.equalsIgnoreCase(sCatPath)))
	{
    	// Project_Section entries are shown as bold, non-selectable headings
    	String sOptionStart;
    	// Entries whose name contains "Project_Section" become bold headings with an empty value,
    	// so selecting one resets the box instead of submitting.
    	if (sCatName.contains("Project_Section")){
    		sOptionStart = "<option style=\"font-weight:bold\" value=\"\"";
    	}else{
    		sOptionStart = "<option value=\"" + sCatName + "\"";
    	}
    	out.println(sOptionStart + ">" + m_bnLogin.htmlFormat(sCatPath) + "</option>");
	}
}

out.println("</select>");
             out.write(_jsp_string32);
// Ends the logged-in path, so none of the branches below runs for it.
return;

         }
         else if (isOnlineDocRequest(request))
        {
        	out.write(_jsp_string3);
// The forward happens while the space above is still buffered, so the target page can replace it.
pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
            return;
        }
        else if ( isPkgExplorerNonDisplay( request) || isPopup( request) || isMenu( request) || isNotValid(request) )
        {
        	out.write(_jsp_string4);
out.write(_jsp_string5);
out.write(_jsp_string6);
            return;
        }
        else if ( isCtl( request))
        {
        	out.write(_jsp_string3);
// Control pages reached without a login are sent to Login_Page.jsp on the server side, so the
// browser keeps the original URL.
pageContext.forward("Login_Page.jsp");
    
            return;
        }
        else
        {
	        // remember the requested page so it can be shown after login
	        String strQ = request.getRequestURI(); 
	        if (request.getQueryString() != null) {
	           strQ += "?" + request.getQueryString();
	        }
	        // replaceFirst removes only the first occurrence; "/app/X.jsp?a=1&showMainFrame=true"
	        // is stored as "/app/X.jsp?a=1&".
	        session.setAttribute("s_sRequestPage", strQ.replaceFirst("showMainFrame=true", ""));
	
	        out.write(_jsp_string7);out.write(_jsp_string8);
 // if not part of the menu / content navigation chain, we must regain the entire frame to display properly!
	            String str = request.getQueryString();
	            if (str != null) {
		            	str = escapeJavaScript(str);
		        			        out.write(_jsp_string9);
        out.print( str );
        out.write(_jsp_string10);
	    			} else { // Avoid passing the query string
    				    out.write(_jsp_string11);
    			}
	           
			        out.write(_jsp_string12);
return;
        }
    
	}
    catch (Throwable t)
    {
        // Other errors discard whatever is still buffered and go to the container's page-exception
        // handling. A SkipPageException just ends the page quietly, and the container-specific
        // subtype first prints its stack trace when tracing is enabled.
        if (!(t instanceof SkipPageException))
        {
            JspWriter outBuffer = _jspx_out;
            if (outBuffer != null && outBuffer.getBufferSize() != 0)
            {
                outBuffer.clearBuffer();
            }
            if (pageContext != null)
            {
                pageContext.handlePageException(t);
            }
            return;
        }
        if (t instanceof WsSkipPageException)
        {
            ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
        }
        return;
    }
    finally
    {
        // Runs after every return above, including the early error exits, so the page context
        // always goes back to the factory once it was obtained.
        if (_jspxFactory != null)
        {
            _jspxFactory.releasePageContext(pageContext);
        }
    }
}

}
