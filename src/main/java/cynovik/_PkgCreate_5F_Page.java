/*
 * Serves the form for creating a child package under the parent package named by the PkgKey
 * request parameter. It first checks the session login flag: an unauthenticated request is
 * forwarded, or gets a tiny page whose script sends the browser to Login_Page.jsp, with the choice
 * made by the URI predicates below. For a logged-in user it fetches or creates shared helper
 * objects in application, session and page scope, initializes them and spreads the trace flag to
 * them. It then takes a pooled project instance and checks the parent key, the read-only state and
 * the create permission. It reads the parent's name and releases the instance before writing the
 * form, which posts to PkgCreate_Ctl.jsp.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.RootPackage;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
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

/**
 * A Page for creating new packages
 */
public final class _PkgCreate_5F_Page extends HttpJspBase implements JspClassInformation {

  // Track the jsp page dependencies with their timestamps
private static java.lang.String[] _depends = new String[9];
static { 
	// Each entry joins an included page path, a millisecond timestamp and a readable time with '^'
	// separators; getDependants hands out this same array object rather than a copy, so a caller
	// that writes into it changes what later callers see.
	_depends[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
	_depends[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
	_depends[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
	_depends[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
	_depends[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
	_depends[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	_depends[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
	_depends[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	_depends[8] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
}


/**
 * Keep track of jsp class version info
 */
final static java.lang.String  _jspx_html_files_version = new String("6.0.2.0");

/**
 * Can be used to determine if this class was compiled in debug mode or not.
 * @return boolean - true if debug class file, false if not.
 */
public boolean isDebugClassFile()
{
 // Parsing the literal "false" always yields false, so this class always reports a non-debug build
 // whatever the request or configuration.
 return new Boolean("false").booleanValue();
}

/**
 * Returns the html files version information for which this file was compiled.
 * @return String
 */
public String getVersionInformation()
{
	// Returns the fixed version string declared above; nothing in this class changes it after
	// class loading.
	return _jspx_html_files_version;
}

/**
 * Returns the html files for which this file depends on to build.
 * @return String[]
 */
public String[] getDependants()
{
	// Returns the static array by reference, so all instances share the nine entries filled in the
	// static block.
	return _depends;
}

/**
 * Determines the appropriate view for the given popup page and HTTP request.
 * @param {HttpServletRequest} request - The HTTP request.
 * @return {boolean} boolean - What view to present
 */
private static boolean isPopup(HttpServletRequest request) 
{
    // getRequestURI excludes the query string, so only the path is searched. Any one of the five
    // substrings makes the result true: "/app/PkgBrowser.jsp" contains "Browser" and counts as a
    // popup, while "/app/PkgCreate_Page.jsp" matches none and returns false.
    String sUri = request.getRequestURI();
    return ((sUri.indexOf("Browser") == -1) && (sUri.indexOf("Popup") == -1) 
			&& (sUri.indexOf("ReqCreateFromAM_Ctl") == -1) 
			&& (sUri.indexOf("ReqTabbedProp_Ctl") == -1)
			&& (sUri.indexOf("CQIntHandler_Ctl") == -1)) ? false : true;
}

/**
 * Determines whether the page is a menu page
 * @param {HttpServletRequest} request - The HTTP request.
 * @return {boolean} boolean - Whether it's a menu
 */
private static boolean isMenu(HttpServletRequest request) 
{
    // A plain substring test anywhere in the path, so "/app/Req_Menu.jsp" is a menu and so is any
    // deeper path containing that text.
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
}

/**
 * Determines whether the page is a control page
 * @param {HttpServletRequest} request - The HTTP request.
 * @return {boolean} boolean - Whether it's a controller
 */
private static boolean isCtl(HttpServletRequest request) 
{
    // "/app/PkgCreate_Ctl.jsp" returns true and sends an unauthenticated request to the login
    // forward branch; this page's own "PkgCreate_Page.jsp" returns false.
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
}

/**
 * Determines whether the page is a non-display package explorer page
 * @param {HttpServletRequest} request - The HTTP request.
 * @return {boolean} boolean - Whether it's a non-display package explorer
 */
private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) 
{
    // The match is case-sensitive and only on the path, so a query parameter naming that page does
    // not count.
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
}

/**
 * Determines whether the page is a not valid page.
 * @param {HttpServletRequest} request - The HTTP request.
 * @return {boolean} boolean - Whether it's not valid
 */
private static boolean isNotValid(HttpServletRequest request) 
{
    // True when the path contains "MainFrame.jsp" or the query string contains "Export"; the null
    // guard covers requests without a query, where only the path test decides.
    return ((request.getRequestURI().indexOf("MainFrame.jsp") != -1) ||
            (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1));
}

/**
 * Determines whether the request is from an online doc request which has not yet established its own ReqWeb session.
 * @param {HttpServletRequest} request - The HTTP request.
 * @return {boolean} boolean - Whether it's a request for online doc which is waiting to establish its own session.
 */
private static boolean isOnlineDocRequest(HttpServletRequest request) 
{
    // When a request carries no cookies, getCookies returns null, the length access throws, and
    // the catch turns that into false, as it does for any other failure while scanning.
    try {
        Cookie[] cookies = request.getCookies();
        for (int i=0 ; i < cookies.length ; i++)
        {
            Cookie cookie = cookies[i];
            // Only the cookie name is compared, exactly and case-sensitively; the cookie's value
            // is ignored and the first match ends the scan with true.
            if (cookies[i].getName().equals("OnlineDocRequest"))
                return true;
            }
        return false;
    } catch (Exception e) {
        return false;
    }
}

/**
 * Get the value of the get parameter
 * @param {PageContext} a_pageContext - The page context.
 * @return {String} The value of the parameter.
 */
private static String getParameter(PageContext a_pageContext, String a_name)
{
    // Reads through the session-scoped ServGetParams stored under "s_svGetParams"; the logged-in
    // branch creates that helper at 459 before the first call at 560, and calling this before then
    // casts a missing attribute and fails on the method call.
    return ((ServGetParams)a_pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(a_pageContext, a_name);
}

/**
 * Get the values of the get parameter
 * @param {PageContext} a_pageContext - The page context.
 * @return {String[]} The values of the parameter.
 */
private static String[] getParameterValues(PageContext a_pageContext, String a_name)
{
    // Same precondition as getParameter: the session must already hold the ServGetParams helper
    // under "s_svGetParams".
    return ((ServGetParams)a_pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(a_pageContext, a_name);
}
/**
 * The character arrays below are fixed HTML and script chunks that _jspService writes in a set
 * order between dynamic values; each chunk belongs to one output branch, so editing it changes
 * only the markup of the branch that writes it.
 */
private static final char[] _jsp_literal0 = "\r\n".toCharArray();
private static final char[] _jsp_literal1 = " ".toCharArray();
private static final char[] _jsp_literal2 = 
"\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
/**
 * Script for the popup, menu and explorer branch: with an opener window it focuses the opener,
 * sends the opener's top frame to Login_Page.jsp and closes itself after 300 ms; without one it
 * sends its own top frame to the login page.
 */
private static final char[] _jsp_literal3 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
private static final char[] _jsp_literal4 = 
"\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
private static final char[] _jsp_literal5 = 
"\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literal6 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
/**
 * Together with literal8 this brackets the encoded query string printed at 359, so the login page
 * receives the original arguments appended after "Login_Page.jsp?".
 */
private static final char[] _jsp_literal7 = 
"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
private static final char[] _jsp_literal8 = 
"\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literal9 = 
"\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literala = 
"\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
private static final char[] _jsp_literalb = "\r\n\r\n".toCharArray();
private static final char[] _jsp_literalc = 
"\r\n\t\t\r\n".toCharArray();
private static final char[] _jsp_literald = " \r\n".toCharArray();
private static final char[] _jsp_literale = "\r\n\r\n\r\n".toCharArray();
private static final char[] _jsp_literalf = 
"\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
private static final char[] _jsp_literalg = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
private static final char[] _jsp_literalh = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
private static final char[] _jsp_literali = "\r\n\t\t".toCharArray();
private static final char[] _jsp_literalj = 
"\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
private static final char[] _jsp_literalk = "<script language=\"JavaScript\">\r\n".toCharArray();
/**
 * Package picker script: ShowPkgBrowserFromCmd opens PkgBrowser.jsp once, named after the tag
 * control, and only refocuses it while open; UpdateOpenerPkg writes the chosen name and id into
 * the opener's first form, into the element named after the popup window and into "PackageID", or
 * else into packageValue and hiddenPkgId fields.
 */
private static final char[] _jsp_literall = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\ttry {\r\n\t\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\t\tg_oBrowserWindow.close();\r\n\t\t}\r\n\t\tcatch (e){\r\n\t\t\t//do nothing\r\n\t\t}\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\tvar pkgSubmit = null;\r\n\tvar hiddenPkg = null;\r\n\tpkgSubmit = self.document.getElementsByName(\"packageValue\");\r\n\thiddenPkg = self.document.getElementsByName(\"hiddenPkgId\");\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\t//if(self.opener.document.forms[0].elements){\r\n\t\tif(self.opener.document.forms.length > 0){\r\n\t\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\t\ttagControls[self.name].value = packageName\r\n\t\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\t\ttry {\r\n\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t\t}\r\n\t\t\t} catch(e) {\r\n\t\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t\t}\r\n\t\t}\r\n\t\telse if(pkgSubmit){\r\n\t\t\tif(pkgSubmit.length > 0){\r\n\t\t\t\tpkgSubmit[0].value = packageName;\r\n\t\t\t\thiddenPkg[0].value = packageId;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
private static final char[] _jsp_literalm = "\r\n</script>".toCharArray();
/**
 * saveFormValues copies the form's values onto the parent window on submit, and loadFormValues
 * reapplies them later; the body's unload handler closes any open package picker so it does not
 * outlive the form.
 */
private static final char[] _jsp_literaln = 
"\r\n\t\r\n\t\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\t\t//RATLC00760501 Added function to save the form\r\n\t\t\tfunction saveFormValues() {\r\n\t\t\t\tvar oForm = document.forms[0];\r\n\t\t\t\tvar oJsonExtractedFormValues = extractFormValues(oForm);\r\n\t\t\t\t\r\n\t\t\t\tif(window.parent) {\r\n\t\t\t\t\twindow.parent.oJsonSavedFormValues = oJsonExtractedFormValues;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//RATLC00760501 Added function to load the form if there's an error\r\n\t\t\tfunction loadFormValues() {\t\r\n\t\t\t\tvar oForm = document.forms[0];\r\n\t\t\t\tif(window.parent) {\r\n\t\t\t\t\tvar oJsonFormValues = window.parent.oJsonSavedFormValues;\r\n\t\t\t\t\tif(oJsonFormValues) {\r\n\t\t\t\t\t\tapplyFormValues(oForm, oJsonFormValues);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t</script>\r\n\t\t<script type=\"text/javascript\" src=\"FormUtils_JS.js\" language=\"JavaScript\"></script>\r\n\t</head>\r\n\t<body onUnload=\"ClosePkgPicker()\">\r\n\t\t<font class=\"SectionHeading\" nowrap>".toCharArray();
private static final char[] _jsp_literalo = 
"</font>\r\n\t\t".toCharArray();
private static final char[] _jsp_literalp = "<!-- RATLC00760501 When the form is submitted, call saveFormValues() to store the form in case there's an error -->".toCharArray();
private static final char[] _jsp_literalq = 
"\r\n\t\t<form name=\"PkgCreate\" id=\"PkgCreate\" method=\"post\" action=\"PkgCreate_Ctl.jsp\" onSubmit=\"saveFormValues()\">\r\n\t\t\t<center>\r\n\t\t\t\t".toCharArray();
private static final char[] _jsp_literalr = 
"\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literals = 
"\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
private static final char[] _jsp_literalt = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
private static final char[] _jsp_literalu = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literalv = "\r\n\t\t\t\t\t\t\t</font>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
/**
 * Focusing the parent-name box moves focus straight to the browse button, so the parent is chosen
 * through the picker popup rather than typed; the hidden field written next carries the parent's
 * numeric key.
 */
private static final char[] _jsp_literalw = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t<input type=\"text\" name=\"TxtPackage\" id=\"TxtPackage\" value=\"".toCharArray();
private static final char[] _jsp_literalx = "\" size=\"20\" maxlength=\"62\" onFocus=\"cmdPkgBrowse.focus()\">\r\n\t\t\t\t\t\t\t<input type=\"hidden\" name=\"".toCharArray();
private static final char[] _jsp_literaly = "\" id=\"".toCharArray();
private static final char[] _jsp_literalz = "\" value=\"".toCharArray();
private static final char[] _jsp_literalA = "\" size=\"20\" maxlength=\"74\">\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdPkgBrowse\" id=\"cmdPkgBrowse\" value=\"".toCharArray();
/**
 * The browse button passes the TxtPackage control and the current PackageID value to
 * ShowPkgBrowserFromCmd, which is why the field names printed at 994 and 996 must stay
 * "PackageID".
 */
private static final char[] _jsp_literalB = "\" onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].TxtPackage,self.document.forms[0].PackageID.value)\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
private static final char[] _jsp_literalC = "\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literalD = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
private static final char[] _jsp_literalE = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
private static final char[] _jsp_literalF = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literalG = "\r\n\t\t\t\t\t\t\t".toCharArray();
private static final char[] _jsp_literalH = 
"\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</center>\r\n\t\t</form>\r\n\t".toCharArray();
/**
 * Emitted only when the Resubmit parameter is present, so values saved by saveFormValues are put
 * back after the control page sends the user back here.
 */
private static final char[] _jsp_literalI = 
"\r\n\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\tloadFormValues();\r\n\t\t\t</script>\r\n\t\t".toCharArray();
private static final char[] _jsp_literalJ = 
"\r\n\t</body>\r\n</html>\r\n".toCharArray();

/**
 * The three column widths add up to 98% of a table that is itself 95% wide; every form row uses
 * them in the same order: spacer, label, field.
 */
private static final String pc_sColWidth1 = "3%"; 						// relative width [%] of first column of table (spacers)
private static final String pc_sColWidth2 = "15%";					// relative width [%] of second column of table (labels)
private static final String pc_sColWidth3 = "80%";					// relative width [%] of third column of table (fields)

/**
 * Services a JSP page.
 * @param {HttpServletRequest} request - The HTTP request.
 * @param {HttpServletResponse} response - The HTTP response.
 * @return void
 */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
        throws IOException, ServletException 
{

    // All locals start null so the catch and finally blocks can tell how far setup got; _jspx_out
    // keeps the writer the error handler clears.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter  _jspx_out = null;


    try {
        if (JspFactory.getDefaultFactory() != null) 
        {
	        _jspxFactory = JspFactory.getDefaultFactory();
        }
        response.setContentType("text/html");
        // The page asks for a session and an 8192-byte buffer with autoflush on; output still in
        // that buffer can be discarded by clearBuffer in the catch, but anything already flushed
        // cannot.
        pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
        application = pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;


    out.write(_jsp_literal0);
 // Page directive to set response MIME type and character encoding 

	response.setContentType("text/html;charset=UTF-8");
	request.setCharacterEncoding("UTF-8");
	
	String userAgentString = request.getHeader("USER-AGENT");
	// Both branches send the same three headers; an Expires date of 0 is the epoch, so browsers
	// and proxies treat the page as already expired and refetch it.
	if(userAgentString != null && userAgentString.indexOf("MSIE") != -1) {
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader ("Expires", 0);
	} else {
		//non-IE; set headers to disable cache
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.setHeader("Pragma", "no-cache");
		response.setDateHeader ("Expires", 0);
	}
	
	


    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);

	// check for a valid login
	Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
	boolean bLoggedIn=((loggedIn != null) && loggedIn.booleanValue());
	if (!bLoggedIn) {
	    // Branch order decides the outcome: an online-doc cookie wins over everything, then popup,
	    // menu, invalid and explorer URIs get the script page, then control pages are forwarded,
	    // and only a full page reaches the redirect that remembers the URL. For example,
	    // "/app/X_Popup_Ctl.jsp" takes the second branch, not the third.
	    if (isOnlineDocRequest(request)) {
	        // Online document edit request without an established session
            out.write(_jsp_literal1);
 // Forwarding clears the response buffer, so the space written just before it never reaches the
 // client.
 pageContext.forward("DocEditOnline_BindToActiveSession.jsp"); // Have the request bind to the active session 
	    } else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) { 
		    out.write(_jsp_literal2);
		    out.write(_jsp_literal3);
		    out.write(_jsp_literal4);
 // No authorized access in popups, menus, not valid urls, or non-display explorers 
		                                            } else if (isCtl(request)) {
            out.write(_jsp_literal1);
            // Control pages are forwarded on the server to the login page instead of getting a
            // script redirect.
            pageContext.forward("Login_Page.jsp"); // Login page if unauthorized 
	    } else { 
			// The remembered URL keeps the query string with the first "showMainFrame=true"
			// removed: "/app/PkgCreate_Page.jsp?PkgKey=7&showMainFrame=true" is stored as
			// "/app/PkgCreate_Page.jsp?PkgKey=7&".
			String url = request.getRequestURI();
			if (request.getQueryString() != null)
				url += "?"+request.getQueryString();
			session.setAttribute("s_sRequestPage", 
				url.replaceFirst("showMainFrame=true",""));  // remove parameter that might display mainframe
			
		    out.write(_jsp_literal5);
		    out.write(_jsp_literal6);
		    
			// Pass the encoded query string on to the login page
			String argument = request.getQueryString();
			BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
			if (argument != null) { 
			    argument = bnHTMLUtils.getHTMLEncode(argument);
			    argument = argument.replaceAll("&AMP;", "&");
			    
			    out.write(_jsp_literal7);
    out.print(argument );
    out.write(_jsp_literal8);
             		} else { 
    out.write(_jsp_literal9);
             		} 
		    out.write(_jsp_literala);
		     // Request page again, otherwise return to login page 
		}
	} else { // User is logged in, proceed to the page!

    // Logged-in path: everything below sets up helpers and a project connection before the form is
    // written.
    out.write(_jsp_literalb);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literalb);
    out.write(_jsp_literal0);

		// Common beans and servlets, created on first use in their scope
		BeanApplication bnApplication;
		// Each helper is looked up and created under a lock on its scope object, so two concurrent
		// requests cannot both see null and store two instances; application-scope ones are shared
		// by every session, session-scope ones by one user's requests, and page-scope ones are new
		// for each request.
		synchronized (application) {
			bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
			if (bnApplication == null) {
				bnApplication = new BeanApplication();
				pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		BeanResource bnResource;
		synchronized (application) {
			bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
			if (bnResource == null) {
				bnResource = new BeanResource();
				pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		BeanTrace bnTrace;
		synchronized (pageContext) {
			bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
			if (bnTrace == null) {
				bnTrace = new BeanTrace();
				pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		BeanHTMLUtils bnHTMLUtils;
		synchronized (session) {
			bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
			if (bnHTMLUtils == null) {
				bnHTMLUtils = new BeanHTMLUtils();
				pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServRedir svRedir;
		synchronized (pageContext) {
			svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
			if (svRedir == null) {
				svRedir = new ServRedir();
				pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServRefresh svRefresh;
		synchronized (session) {
			svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
			if (svRefresh == null) {
				svRefresh = new ServRefresh();
				pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServSession svSession;
		synchronized (session) {
			svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
			if (svSession == null) {
				svSession = new ServSession();
				pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServGetParams svGetParams;
		synchronized (session) {
			svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
			if (svGetParams == null) {
				svGetParams = new ServGetParams();
				pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServTabbedReqProps svTabbedReqProps;
		synchronized (pageContext) {
			// Although its key starts with "s_", this helper is stored in page scope, so each
			// request gets a fresh instance and the initialize branch at 693 runs every time.
			svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
			if (svTabbedReqProps == null) {
				svTabbedReqProps = new ServTabbedReqProps();
				pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServLocation svLocation;
		synchronized (pageContext) {
			svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
			if (svLocation == null) {
				svLocation = new ServLocation();
				pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		BeanMainFrame bnMainFrame;
		synchronized (session) {
			bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
			if (bnMainFrame == null) {
				bnMainFrame = new BeanMainFrame();
				pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServCookies svCookies;
		synchronized (session) {
			// Although its key starts with "p_", the cookie helper is stored in session scope, so
			// it persists and is initialized once per session.
			svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
			if (svCookies == null) {
				svCookies = new ServCookies();
				pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literalb);
    out.write(_jsp_literal0);
    out.write(_jsp_literalc);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literald);
    out.write(_jsp_literalb);
    out.write(_jsp_literal0);
    out.write(_jsp_literalb);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);

		BeanHelp bnHelp;
		synchronized (application) {
			bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
			if (bnHelp == null) {
				bnHelp = new BeanHelp();
				pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
			}
		}
    out.write(_jsp_literal0);
    
		// BeanHelp depends on BeanResource, yet BeanResource is only initialized at 631; on the
		// very first request of the application, help therefore stays uninitialized and is tried
		// again on the next request.
		if (!bnHelp.getInitialized()) {
			// BeanHelp relies on the application-wide BeanResource
			bnHelp.initialize(bnResource);
		}
		if (!bnHelp.getInitialized())
			bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		
		// Set up objects (errors handled in traces)
		bnHelp.setServletContext(application);
		bnHelp.setShowTraces(bnTrace.getShowTraces());
    out.write(_jsp_literalb);
    out.write(_jsp_literal0);

		// Context and session are set again on every request because session- and
		// application-scope beans outlive the request that created them.
		bnHTMLUtils.setServletContext(application);
		bnHTMLUtils.setSession(session);
		// normal debugging
		bnTrace.setServletContext(application);
		bnTrace.setSession(session);
		bnMainFrame.setServletContext(application);
		bnMainFrame.setSession(session);

		// When application in debug/test, show traces
		String sParm = (String)session.getAttribute("log");
		if (sParm == null) {
		    // attribute not set - look for soft debug 'log' parameter
		    sParm = getParameter(pageContext, "log");
            session.setAttribute("log", sParm);
		}
		if (sParm != null) {
	        try {
		        int iParm = Integer.parseInt(sParm);
			    bnTrace.setShowTraces(0<iParm);
		    } catch (Exception e){
		        // Ignore an invalid soft debug value in the URL
            }
        }
        

		// The flag chosen above is pushed to each common helper here; svCookies receives it at 711
		// and the project helpers at 786, after they exist.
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
		
		// svRedir lives in page scope and is new on each request, so the initialize branch is the
		// one normally taken here.
		if (!svRedir.getInitialized()) {
		    // Need to set page context BEFORE initializing servlet
		    bnTrace.trace("SvcCommonObjects: " + "p_svRedir is not initialized");
			svRedir.initialize(pageContext);
		} else {
		    // Need to set page context on each page load
		    svRedir.setPageContext(pageContext);
		    bnTrace.trace("SvcCommonObjects: " + "p_svRedir is initialized; reset page context");
		}
		// Display stacked ServRedir messages - they point to other page anyway
		out.print(bnTrace.outputTraces());
    out.print(svRedir.outputTraces());

		
		// The configuration path is the web application's real root plus
		// WEB-INF/classes/config.txt; a root of "/srv/app" becomes
		// "/srv/app/WEB-INF/classes/config.txt" after the separator is appended.
		if (!bnApplication.getInitialized()) {
		    bnTrace.trace("SvcCommonObjects: " + "g_bnApplication is not initialized!");
		    String appPath = pageContext.getServletContext().getRealPath("/");
		    if (!appPath.endsWith(File.separator))
		        appPath += File.separator;
			String configFile = appPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";		    
		    bnTrace.trace("SvcCommonObjects: " + "config.txt is located at: " + configFile);
		    
		    File configFileObject = new File(configFile);
			// A missing or unreadable file shows an error that points to the login page and stops
			// the request; the application bean stays uninitialized, so the next request checks
			// again.
			if (!configFileObject.exists() || !configFileObject.canRead()) {
			    // redirect to plea for help, instructions to edit config file
			    svRedir.trace("SvcCommonObjects: " + "config.txt does not exist or can't be read: " + configFile);
			    svRedir.showError("The RequisiteWeb configuration file could not be read: " + configFile, "Login_Page.jsp");
    out.print(bnTrace.outputTraces());
    out.print(svRedir.outputTraces());

	            return;
			} else {			
			    // A failure during initialization is only traced, not shown as an error, so
			    // processing continues with an application bean that may still report
			    // uninitialized.
			    try {
				    bnApplication.setServletContext(application);
					bnApplication.initialize(configFile);
					bnApplication.setBrowserBaseCaption("RequisiteWeb");
				    bnTrace.trace("SvcCommonObjects: " + "initialized g_bnApplication");
				    
				} catch (Exception e) {
					bnApplication.trace("SvcCommonObjects: " + "failed to initialize g_bnApplication: " + e);
				}
			}
		}
    out.print(bnTrace.outputTraces());
    out.print(bnApplication.outputTraces());

		
		if (!bnResource.getInitialized()) {
		    bnTrace.trace("SvcCommonObjects: " + "g_bnResource is not initialized");
			try {
			    bnResource.setServletContext(application);
				// The resource bean's locale is built from the language and country held by the
				// application bean, which is why the application bean is initialized first.
				bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry())); // using super admin settings
			} catch (Exception e) {
				bnResource.trace("SvcCommonObjects: " + "failed to initialize g_bnResource: " + e);
			}
		}
    out.print(bnTrace.outputTraces());
    out.print(bnResource.outputTraces());

		
		// Session-scope helpers are initialized once per session; later requests only swap in the
		// current page context, because the previous one is released at 1055 when that request
		// ended.
		if (!svRefresh.getInitialized()) {
		    bnTrace.trace("SvcCommonObjects: " + "s_svRefresh is not initialized");
			svRefresh.initialize(pageContext);
		} else {
		    // Need to set page context on each page load
		    svRefresh.setPageContext(pageContext);
		    bnTrace.trace("SvcCommonObjects: " + "s_svRefresh is initialized; reset page context");
		}
		// Display stacked svRefresh messages if session has just started
    out.print(bnTrace.outputTraces());
    out.print(svRefresh.outputTraces());

		
		if (!svSession.getInitialized()) {
		    bnTrace.trace("SvcCommonObjects: " + "s_svSession is not initialized");
			svSession.initialize(pageContext);
		} else {
		    // Need to set page context on each page load
		    svSession.setPageContext(pageContext);
		    bnTrace.trace("SvcCommonObjects: " + "s_svSession is initialized; reset page context");
		}
		// Display stacked svSession messages if session has just started
    out.print(bnTrace.outputTraces());
    out.print(svSession.outputTraces());

		
		if (!bnHTMLUtils.getInitialized()) {
		    bnTrace.trace("SvcCommonObjects: " + "s_bnHTMLUtils is not initialized");
		    bnHTMLUtils.setServletContext(application);
		    bnHTMLUtils.setSession(session);
			bnHTMLUtils.initialize(); // bnResource may be used for nls, set context first
		}
    out.print(bnTrace.outputTraces());
    out.print(bnHTMLUtils.outputTraces());

		
		if (!svLocation.getInitialized())
			svLocation.initialize(pageContext);
		else
			svLocation.setPageContext(pageContext);
			
		// The parameter helper is initialized on first use; otherwise only its page context
		// is reset.
		if (!svGetParams.getInitialized())
		    svGetParams.initialize(pageContext); 
		else
			svGetParams.setPageContext(pageContext);
		
		
		if (!svTabbedReqProps.getInitialized())
			svTabbedReqProps.initialize(pageContext);
		else
			svTabbedReqProps.setPageContext(pageContext);
			
		// The first call only initializes the main-frame bean; from the second request on it
		// processes the content frame instead, using the help bean set up above.
		if (!bnMainFrame.getInitialized()) {
			bnMainFrame.initialize();
		} else {	// Already initialized, so process Frame Content page
			bnMainFrame.processContentFrame(request,bnHelp);	// Display Welcome page or Help page if needed
		}

        if (!svCookies.getInitialized())
        			svCookies.initialize(pageContext);
                
			else
				svCookies.setPageContext(pageContext);

		
		svCookies.setShowTraces(bnTrace.getShowTraces());
    out.print(bnTrace.outputTraces());
    out.print(svLocation.outputTraces());
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literalb);
    out.write(_jsp_literal0);

		// A single pool manager, kept in application scope, serves every session; pools are picked
		// per project file at 877.
		RPXPoolManager oPoolMgr;
		synchronized (application) {
			oPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
			if (oPoolMgr == null) {
				oPoolMgr = new RPXPoolManager();
				pageContext.setAttribute("s_bnRPXPoolMgr", oPoolMgr, PageContext.APPLICATION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServProject svProj;
		synchronized (session) {
			svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
			if (svProj == null) {
				svProj = new ServProject();
				pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServUser svUser;
		synchronized (session) {
			svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
			if (svUser == null) {
				svUser = new ServUser();
				pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literal0);

		ServPkgExplorer svPkgExplorer;
		synchronized (session) {
			svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
			if (svPkgExplorer == null) {
				svPkgExplorer = new ServPkgExplorer();
				pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
			}
		}
    out.write(_jsp_literale);

        String sRPXUser, sRPXHost, sRPXPwd;
		sRPXUser = bnApplication.getRPXUserID().trim();
		sRPXHost = bnApplication.getRPXDomain().trim();
		sRPXHost = bnApplication.getRPXServerName().trim();
		sRPXPwd  = bnApplication.getRPXPassword().trim();

		svProj.setShowTraces(bnTrace.getShowTraces());
		svUser.setShowTraces(bnTrace.getShowTraces());
		svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

		int i;
		// The install type defaults to "1"; after trimming, only "1" or "2" are accepted, so " 2 "
		// passes, while "3" or any exception from the getter is turned into an error page and an
		// early return.
		String sInstallType = "1"; // default on standalone

		// Only install types 1 and 2 are supported
		try {
			sInstallType = bnApplication.getRPXInstallType().trim();
			bnTrace.trace("SvcRPXObjects: " + "install type: " + sInstallType);
			if (!sInstallType.equals("1") && !sInstallType.equals("2"))
				throw new IllegalStateException();
		} catch (Exception e) {
			svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
    out.print(svRedir.outputTraces());
    out.print(bnTrace.outputTraces());
			return;
		}

    out.print(bnTrace.outputTraces());

		// The three project helpers are handled in the order svProj, svUser, svPkgExplorer, and
		// the index printed in traces follows that order (servlet 1 is svUser). A helper still
		// uninitialized after its attempt stops the page at once, leaving later helpers untouched.
		ServReqWebServlet rws[] = {svProj, svUser, svPkgExplorer};
		for (i = 0; i < rws.length; i++) {
			ServReqWebServlet sv = rws[i];
			if (!sv.getInitialized()) {
				bnTrace.trace("SvcRPXObjects: " + "servlet " + i + " is not initialized");
				sv.initialize(pageContext);
			} else {
			    // Need to set page context on each page load
			    sv.setPageContext(pageContext);
			    bnTrace.trace("SvcRPXObjects: " + "servlet " + i + " is initialized; reset page context");
			}
				
			// Used for multiple traces on one page
	    out.print(bnTrace.outputTraces());
    out.print(sv.outputTraces());

			if (!sv.getInitialized()) {
				bnTrace.trace("SvcRPXObjects: " + "halting; initialization failed for servlet " + i);
				return;
			}
		}

		//check to see if OnlineDoc was requested
			boolean isOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);

			//get jsession_id cookie and store it into session attribute
			//this check is only done when the current page is not the login control page.
			try {
				String strUri = request.getServletPath();
				// The servlet path starts with '/', so substring(1) drops it before the search;
				// the JSESSIONID cookie is stored only once per session, and never while serving
				// the login control page.
				if((strUri.substring(1, strUri.length()).indexOf("Login_Ctl.jsp")==-1)&&(session.getAttribute("s_oJSESSIONID")==null)){
					session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
				}
				try {
					// A missing cookie makes getValue fail; the inner catch keeps the flag as it
					// was so the page attribute is still set below.
					isOnlineDocRequest = isOnlineDocRequest || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
				} catch (Exception eInner) {
					// ok here -- cookie may not yet be set
				}
				pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);
				
				
			} catch (Exception ex) {
				bnTrace.trace("JSESSIONID cookie is not set" + ex);
			}
		
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);
    out.write(_jsp_literal0);

		// bnUtil is page-scoped and myUtil is just another name for it; every release of the
		// project instance goes through myUtil.
		BeanUtil bnUtil;
		synchronized (pageContext) {
			bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
			if (bnUtil == null) {
				bnUtil = new BeanUtil();
				pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
			}
		}
		
        BeanUtil myUtil;
        	myUtil = bnUtil;
		
    out.write(_jsp_literalb);
    out.write(_jsp_literalb);

		// Declared outside the try so the catch at 1036 can hand the same pool and instance back
		// on failure.
		RPXInstance oRPX = null;
		RPXPool oRPXPool = null;
    out.write(_jsp_literalb);

		// Establish session-based RPX connection
		try {
	        // The pool is chosen by the session's extended project file path, and the instance is
	        // checked out under this page's name, the same name given to every release call below.
	        oRPXPool = oPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
    		oRPX = oRPXPool.getRPX("PkgCreate_Page.jsp");
			Project oProj = oRPX.getProject();
			// A pooled instance without an open project opens one with the session's stored
			// credentials; an instance that already has one only refreshes project information and
			// login credentials, and both paths record the project GUID in the session.
			if (oProj == null) {
				oProj = oRPX.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionNone());
				svProj.readProjInfo(oRPX, false);
				svSession.setProjGUID(oProj.getGUID());
			} else {
				// Set user name, as it may have been changed by administrator.
				svProj.readProjInfo(oRPX, false);

				// credentials of project object may have changed, so update them
				svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD(), false);
				svSession.setProjGUID(oProj.getGUID());
			}
			
			// Pool and instance are also placed in page scope under "oRPXPool" and "oRPXInstance",
			// where other code running in this request can read them.
			synchronized(pageContext) {
				pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
			}
    out.write(_jsp_literalb);

		int nPackageID = 0; // package key of the parent package
		// A missing PkgKey makes parseInt(null) throw, as does "abc"; both release the instance
		// and show an error that links to the home page, so the 0 default is never used.
		try { nPackageID = Integer.parseInt(getParameter(pageContext, "PkgKey")); } catch (Exception e) {
	        bnTrace.trace("PkgCreate_Page: could not parse PkgKey: " + e);
    bnTrace.outputTraces();
    myUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Page.jsp");

	        svRedir.showError(bnResource.resStr(87500), bnMainFrame.getHomePageURL());
	        return;
		}

	    // Check resource/iteration permissions.
	    String sRedir = bnMainFrame.getPkgURL(1, "PkgKey=" + nPackageID);
		// If user is running read only, redirect
		if(oProj.IsOpenedReadOnly())
		{
		     // A project opened read-only cannot take a new package, so the page shows an error
		     // pointing back to the parent package and releases its instance before returning.
		     bnTrace.trace("Project opened read only");
	        bnTrace.outputTraces();
		     svRedir.showError(bnResource.resStr(99198), sRedir);
	         myUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Page.jsp");
		     return;
		}
		 
		// The permission check receives the page context, the parent key and sRedir; when it
		// returns false this page writes nothing more and only releases its instance.
		if (!BeanPkgSecurity.isCreatePkgPermitted(pageContext, nPackageID, sRedir)) {
			myUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Page.jsp");
			return;
		}
		
		String sResubmit;
		// Read now but only used at 1028 to decide whether saved form values are restored; its
		// value is never examined, only whether it is present.
		sResubmit = getParameter(pageContext, "Resubmit");
		bnTrace.trace("PkgCreate_Page: PkgKey is: " + nPackageID);
		
		String sPkgName = ""; // Used for redisplay
		// Get the package names
		bnTrace.trace("PkgCreate_Page: getting package name");

		try {
			// The root package has no name of its own here, so the project name is shown for it;
			// any other key is looked up through the package explorer helper.
			if (nPackageID == svPkgExplorer.getRootPackageID()) {
				new RootPackage(oProj.GetRootPackage(false));
				sPkgName = oProj.getName();
			} else
				sPkgName = svPkgExplorer.getPackage(pageContext, nPackageID).getName();
		    // The name is HTML-encoded because it is printed raw into the value attribute of the
		    // TxtPackage input at 992.
		    sPkgName = bnHTMLUtils.getHTMLEncode(sPkgName);
			
		} catch (Exception e) {
	        bnTrace.trace("PkgCreate_Page: Exception occcured while getting the package from project");
			// Clean up
	        bnTrace.outputTraces();
	        myUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Page.jsp");
	 
	        // The error page shows a resource string, the exception message and its full text, and
	        // has an empty redirect target.
	        svRedir.showError(
	            bnResource.resStr(87501) + "<br>" +
	            e.getMessage() +
	            "<br><br><br>" +
	            e.toString(), ""); 
			return;
		}
		// On the success path the instance is released here, before the form is written; each
		// earlier return released it on its own path.
		myUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Page.jsp");
			
	    bnTrace.trace("PkgCreate_Page: Got the package name: " + sPkgName);
	    bnTrace.outputTraces();
		
		// Make sure we are current!
		svPkgExplorer.setSynchAndContents(nPackageID, nPackageID, 1);

    out.write(_jsp_literal0);
    out.write(_jsp_literalf);
    out.write(_jsp_literal0);
    out.write(_jsp_literalg);
    out.write(_jsp_literalh);
    out.write(_jsp_literali);
    out.write(_jsp_literal1);
    out.write(_jsp_literalj);
    out.write(_jsp_literali);
    out.write(_jsp_literalk);
    out.write(_jsp_literall);
    out.write(_jsp_literalm);
    out.write(_jsp_literaln);
    // Numbered resource strings are looked up in bnResource, whose locale was chosen at 635 from
    // the application settings.
    out.print( bnResource.resStr(87502) );
    out.write(_jsp_literalo);
    out.write(_jsp_literalp);
    out.write(_jsp_literalq);
    // The hidden PkgKey field carries the parent's key to PkgCreate_Ctl.jsp when the form is
    // submitted.
    out.print(  bnHTMLUtils.getHTMLInputHidden ("PkgKey", Integer.toString(nPackageID)) );
    out.write(_jsp_literalr);
    out.print( bnResource.resStr(87503) );
    out.write(_jsp_literals);
    out.print(pc_sColWidth1);
    out.write(_jsp_literalt);
    out.print(pc_sColWidth2);
    out.write(_jsp_literalu);
    out.print( bnHTMLUtils.getHTMLControlLabel("TxtPackage",bnResource.resStr(87504)) );
    out.write(_jsp_literalv);
    out.print(pc_sColWidth3);
    out.write(_jsp_literalw);
    out.print( sPkgName );
    out.write(_jsp_literalx);
    // Name and id must both be "PackageID": the browse button reads forms[0].PackageID.value and
    // UpdateOpenerPkg writes into tagControls["PackageID"].
    out.print("PackageID");
    out.write(_jsp_literaly);
    out.print("PackageID");
    out.write(_jsp_literalz);
    out.print(nPackageID);
    out.write(_jsp_literalA);
    out.print( bnResource.resStr(42118) );
    out.write(_jsp_literalB);
    out.print(pc_sColWidth1);
    out.write(_jsp_literalt);
    out.print(pc_sColWidth2);
    out.write(_jsp_literalu);
    out.print( bnHTMLUtils.getHTMLControlLabel ("PkgName",bnResource.resStr(23001)) );
    out.write(_jsp_literalv);
    out.print(pc_sColWidth3);
    out.write(_jsp_literalC);
    // The new package's name and the description below start empty; on a resubmit their values
    // come back only through loadFormValues.
    out.print( bnHTMLUtils.getHTMLInputTextbox  ("PkgName","",50,128) );
    out.write(_jsp_literalD);
    out.print(pc_sColWidth1);
    out.write(_jsp_literalt);
    out.print(pc_sColWidth2);
    out.write(_jsp_literalu);
    out.print( bnHTMLUtils.getHTMLControlLabel("PkgDesc",bnResource.resStr(87505)) );
    out.write(_jsp_literalv);
    out.print(pc_sColWidth3);
    out.write(_jsp_literalC);
    out.print( bnHTMLUtils.getHTMLTextArea ("PkgDesc","",50,4,0) );
    out.write(_jsp_literalE);
    out.print(pc_sColWidth3);
    out.write(_jsp_literalF);
    out.print( bnHTMLUtils.getHTMLButtonSubmit (bnResource.resStr(42115)) );
    out.write(_jsp_literalG);
    out.print( bnHTMLUtils.getHTMLButtonReset  (bnResource.resStr(42116)) );
    out.write(_jsp_literalH);
    // Any Resubmit value, including one the user typed into the URL, triggers the restore script.
    if (sResubmit != null) {
      out.write(_jsp_literalI);
 // Load the form elements from the stored form values 
    }
    out.write(_jsp_literali);
 // Including with flush set to true first flushes the buffer, so from here on the response is
 // committed and the error handler can no longer clear what was written.
 JspRuntimeLibrary.include(request, response, "Footer.html", out, true); 
    out.write(_jsp_literalJ);
		} catch (Exception e) {
			// Any failure after the instance was taken releases it with the same page name, then
			// rethrows so the outer handler can report it.
			myUtil.releaseRPXInstance(oRPXPool, oRPX, "PkgCreate_Page.jsp");
			throw e;
		}
  
	} // user is already logged in!

    } catch (Throwable t) {
        // Skip-page exceptions end the page quietly; anything else discards unflushed output and
        // goes to the page context's error handling, which shows the error page or rethrows.
        if (!(t instanceof SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
              if( t instanceof WsSkipPageException )
             ((WsSkipPageException)t).printStackTraceIfTraceEnabled();}
        } finally {
            
	        
	        // Runs on every exit, including the early returns at 614, 803, 826, 906, 918, 923 and
	        // 953, so the page context is always handed back to the factory once it exists.
	        if( _jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
