/*
 * Renders an HTML form for changing a document's package, shown next to the document's name,
 * description, type and version, and submits it by GET to DocPropertiesMod_Ctl.jsp in the
 * ContentFrame target. _jspService runs in a fixed order. It first turns users without the
 * s_bLogin session flag toward Login_Page.jsp. It then gets or creates shared helper objects in
 * application, session and page scope, and initializes each one or points it at the current
 * PageContext. It stops with an error page if the configuration file or install type is unusable.
 * It then borrows an RPXInstance from a pool, opens or reuses the project, resolves the document's
 * package and writes the table from static char arrays, releasing the instance on its normal and
 * exception paths.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.DocType;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._iPackage;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDoc;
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
 * 
 * Title: Document Properties page.
 * 
 */
public final class _DocPropertiesMod_5F_Page extends HttpJspBase implements JspClassInformation {
	/**
	 * Nine entries returned by getDependants, one per included page; each joins the page path with
	 * further values separated by '^'.
	 */
	private static String[] dependants = new String[9];
	/**
	 * Returned unchanged by getVersionInformation.
	 */
	private static String classVersion = new String("6.0.2.0");
	/**
	 * Returned by isDebugClassFile; nothing in this class changes it.
	 */
	private static boolean debugClassFile = false;
	/**
	 * Fixed markup is kept as char arrays, so each request writes it with JspWriter.write(char[])
	 * instead of building strings; the arrays are shared by all requests and are never modified.
	 */
	private static final char[] doctypeDecl = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
	private static final char[] newline = "\r\n".toCharArray();
	private static final char[] space = " ".toCharArray();
	/**
	 * First of three fragments written back to back (head, script, body) for the login hand-off
	 * that popups and menus use.
	 */
	private static final char[] loginPageHeadOpen = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();
	/**
	 * ShowLoginPage sends a window that has an opener to the opener's top frame at Login_Page.jsp
	 * and closes itself after 300 ms; a window with no opener moves its own top frame instead.
	 */
	private static final char[] loginPageScript = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();
	private static final char[] loginPageBodyClose = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	/**
	 * The redirect page is written as head, then the function opening, then either prefix +
	 * encoded query + suffix or the default line, then the close.
	 */
	private static final char[] redirectLoginHeadOpen = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	private static final char[] redirectLoginFunctionOpen = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			.toCharArray();
	/**
	 * Ends inside a double-quoted JavaScript string that is appended to 'Login_Page.jsp?', so the
	 * query text printed next becomes part of that string; redirectLoginSuffix closes the quote.
	 */
	private static final char[] redirectLoginPrefix = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
			.toCharArray();
	private static final char[] redirectLoginSuffix = "\"\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();
	/**
	 * Used when the request has no query string, so the login page opens without parameters.
	 */
	private static final char[] redirectLoginDefault = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] redirectLoginClose = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
	/**
	 * Whitespace-only fragments; they affect only the layout of the produced HTML.
	 */
	private static final char[] twoNewlines = "\r\n\r\n".toCharArray();
	private static final char[] newlineTabs = "\r\n\t\t\r\n".toCharArray();
	private static final char[] spaceNewline = " \r\n".toCharArray();
	private static final char[] threeNewlines = "\r\n\r\n\r\n".toCharArray();
	/**
	 * Head fragments, written in order: html/head open, the meta comment, the UTF-8 content-type
	 * meta, then the stylesheet link.
	 */
	private static final char[] metaHeadOpen = "\r\n<html>\r\n\t<head>\r\n        "
			.toCharArray();
	private static final char[] metaCommentText = "<!-- Meta header which sets the character encoding for browser -->"
			.toCharArray();
	private static final char[] metaContentType = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
			.toCharArray();
	private static final char[] indentSpaces = "\r\n        ".toCharArray();
	private static final char[] styleSheetLink = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();
	private static final char[] scriptOpen = "<script language=\"JavaScript\">\r\n"
			.toCharArray();
	/**
	 * Client code for the package picker. ShowPkgBrowserFromCmd opens PkgBrowser.jsp for a package
	 * ID in a window named after the tag control, or focuses that window if it is still open.
	 * ClosePkgPicker runs from the body's onUnload. UpdateOpenerPkg runs inside the picker and
	 * copies the chosen name and ID into the opener's first form, firing onchange when the opener
	 * is ReqTabbedProp_Page.jsp; otherwise it fills packageValue and hiddenPkgId.
	 */
	private static final char[] pkgBrowserScript = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\ttry {\r\n\t\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\t\tg_oBrowserWindow.close();\r\n\t\t}\r\n\t\tcatch (e){\r\n\t\t\t//do nothing\r\n\t\t}\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\tvar pkgSubmit = null;\r\n\tvar hiddenPkg = null;\r\n\tpkgSubmit = self.document.getElementsByName(\"packageValue\");\r\n\thiddenPkg = self.document.getElementsByName(\"hiddenPkgId\");\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\t//if(self.opener.document.forms[0].elements){\r\n\t\tif(self.opener.document.forms.length > 0){\r\n\t\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\t\ttagControls[self.name].value = packageName\r\n\t\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\t\ttry {\r\n\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t\t}\r\n\t\t\t} catch(e) {\r\n\t\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t\t}\r\n\t\t}\r\n\t\telse if(pkgSubmit){\r\n\t\t\tif(pkgSubmit.length > 0){\r\n\t\t\t\tpkgSubmit[0].value = packageName;\r\n\t\t\t\thiddenPkg[0].value = packageId;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n// -->"
			.toCharArray();
	private static final char[] scriptClose = "\r\n</script>".toCharArray();
	/**
	 * Ends inside the form's target attribute; _jspService prints the frame name between this and
	 * formTargetClose.
	 */
	private static final char[] bodyOpenForm = "\r\n\t</head>\r\n        <body onUnload=\"ClosePkgPicker()\">\r\n        <center>\r\n        <form name=\"DocPropetiesMod_Page\" id=\"DocPropetiesMod_Page\" method=\"get\" target=\""
			.toCharArray();
	private static final char[] formTargetClose = "\" action=\"DocPropertiesMod_Ctl.jsp\">\r\n\t\t<table width=\"95%\" border=\"0\">\r\n                        "
			.toCharArray();
	private static final char[] docInfoComment = "<!-- Document Info -->"
			.toCharArray();
	/**
	 * Row fragments end with an open width=" attribute, so a column width must always be printed
	 * next. Each property row is: width1, emptyCellCellStart, width2, labelCellOpen, label,
	 * labelCellClose, width3, a value-cell opener, the value, and a closer that begins the next
	 * row.
	 */
	private static final char[] sectionHeadingRow = "\r\n                        <tr>\r\n                                <td align=\"left\" valign=\"top\" colspan=\"3\">\r\n                                        <font class=\"SectionHeading\">\r\n                                                "
			.toCharArray();
	/**
	 * Closes the section heading row and opens the first cell of the package row.
	 */
	private static final char[] labelRowCellStart = "\r\n                                        </font>\r\n                                </td>\r\n                        </tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] emptyCellCellStart = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] labelCellOpen = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] labelCellClose = "\r\n\t\t\t\t\t</font>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] valueCellOpen = "\" align=\"left\" valign=\"top\">\r\n                                        "
			.toCharArray();
	/**
	 * Closes a value cell and opens the next row's first cell, leaving its width open.
	 */
	private static final char[] rowClose = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] valueCellMid = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t"
			.toCharArray();
	/**
	 * Same role as rowClose with different indentation; used after the description row.
	 */
	private static final char[] rowEnd = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n                        <tr>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] valueCellOpen2 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t"
			.toCharArray();
	private static final char[] blankLines = "\r\n\r\n                                "
			.toCharArray();
	/**
	 * Closes the document type cell, which has extra blank lines, and opens the version row.
	 */
	private static final char[] rowEnd2 = "\r\n\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n\t\t\t<tr>\r\n\t\t\t\t<td width=\""
			.toCharArray();
	private static final char[] valueCellAlt = "\" align=\"left\" valign=\"top\">\r\n                                "
			.toCharArray();
	/**
	 * Ends the version row and opens a row without a width, which the submit cells fill.
	 */
	private static final char[] rowEnd3 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\r\n                        <tr>\r\n                                "
			.toCharArray();
	private static final char[] submitCommentText = "<!-- Lower Submit/Reset Buttons -->"
			.toCharArray();
	/**
	 * Two-column spacer followed by the button cell, whose width is printed next.
	 */
	private static final char[] submitCellStart = "\r\n                                <td colspan=\"2\" align=\"left\" valign=\"top\">\r\n                                        &nbsp;\r\n                                </td>\r\n                                <td width=\""
			.toCharArray();
	private static final char[] submitCellMid = "\r\n                                        "
			.toCharArray();
	/**
	 * Closes the button row, the table and the centered block, before the footer is included.
	 */
	private static final char[] submitEnd = "\r\n                                </td>\r\n                        </tr>\r\n\r\n\t\t</table>\r\n\t\t</center>\r\n\t\t"
			.toCharArray();
	private static final char[] bodyTail = "\r\n\t\t".toCharArray();
	/**
	 * Closes the body and the html element.
	 */
	private static final char[] pageEnd = "\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	static {
		// Fills all nine dependants slots when the class loads, in the order the sections below
		// appear.
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		dependants[8] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
	}

	/**
	 * Column width for left column.
	 */
	private final static String pc_sColWidth1 = "5%";

	/**
	 * Column width for middle column.
	 */
	private final static String pc_sColWidth2 = "20%";

	/**
	 * Column width for right column.
	 */
	private final static String pc_sColWidth3 = "70%";

	/**
	 * String to diaplay in empty cells.
	 */
	private final static String pc_sEmptyCell = "&nbsp;";

	/**
	 * Returns the shared static array itself, so a caller that changes an element changes it for
	 * every later call.
	 */
	public String[] getDependants() {
		return dependants;
	}
	
	public String getVersionInformation(){
		return classVersion;
	}
	
	public boolean isDebugClassFile(){
		return debugClassFile;
	}

	/**
	 * Case-sensitive substring tests on the request URI; any URI containing "Browser", such as
	 * /PkgBrowser.jsp, counts as a popup. This page's own URI matches none of these texts.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		String url = request.getRequestURI();
		return ((url.indexOf("Browser") != -1) || (url.indexOf("Popup") != -1)
				|| (url.indexOf("ReqCreateFromAM_Ctl") != -1)
				|| (url.indexOf("ReqTabbedProp_Ctl") != -1) || (url
				.indexOf("CQIntHandler_Ctl") != -1));
	}

	/**
	 * True for menu pages, which get the opener-based login hand-off rather than the redirect
	 * script.
	 */
	private static boolean isMenu(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * True for control pages, which are forwarded straight to Login_Page.jsp when the user has no
	 * login.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	/**
	 * Matches the package explorer page, which is also kept out of the redirect path.
	 */
	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	// Case when user tries to get directly to MainFrame or any Export page,
	// without a valid session
	private static boolean isNotValid(HttpServletRequest request) {
		// For example, a query string of "Action=Export&x=1" returns true; a null query string is
		// checked first so only the URI test applies.
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
				|| ((request.getQueryString() != null) && (request
						.getQueryString().indexOf("Export") != -1));

	}

	// True when the request carries an "OnlineDocRequest" cookie
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		// Only the cookie name is compared, not its value. When the request has no cookies,
		// getCookies returns null, the loop's length access throws, and the catch returns false.
		try {
			Cookie[] cookies = request.getCookies();  
			for (int i = 0; i < cookies.length; i++) {
			  	if(cookies[i].getName().equals("OnlineDocRequest"))
		  			return true;
			}							
		} catch (Exception e) {
			return false;
		}		
		return false;
	}

	/**
	 * Reads parameters through the session's ServGetParams rather than the request, so it must run
	 * only after _jspService has put s_svGetParams into session scope.
	 */
	private static String getParameter(PageContext pageContext,
			java.lang.String name) {
		ServGetParams s_svGetParams = (ServGetParams) pageContext
				.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
		return s_svGetParams.getParameter(pageContext, name);
	}

	/**
	 * Same session lookup as getParameter, returning every value given for the name.
	 */
	private static String[] getParameterValues(PageContext pageContext,
			java.lang.String name) {
		ServGetParams s_svGetParams = (ServGetParams) pageContext
				.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);

		return s_svGetParams.getParameterValues(pageContext, name);
	}

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Each early return still passes through the finally block, which releases the PageContext.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Asks for a session, an 8192-char buffer and autoflush; the writer is also kept in
			// _jspx_out so the Throwable handler can clear its buffer.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(doctypeDecl);

			out.write(newline);

			// Resetting the content type after the doctype is written still takes effect because
			// that text is only buffered and the response is not yet committed; the request
			// encoding affects only parameters read after this.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");

			String agentString = request.getHeader("USER-AGENT");

			if (agentString != null && agentString.indexOf("MSIE") != -1) {
				// Tell the browser not to cache this page in history
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				// Tell the browser not to cache this page in history
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			}

			// /////////////////////////////////////////////////////////
			// SvcHeaderThreadSafe.jsp
			// /////////////////////////////////////////////////////////
			out.write(newline);
			out.write(newline);
			out.write(newline);
			out.write(newline);

			// Users without a login are sent towards the login page
			Boolean b_LoggedIn = (Boolean) session.getAttribute("s_bLogin");
			// The null test comes first so unboxing cannot fail; a logged-in user takes the empty
			// branch and falls through to the rest of the page.
			if (b_LoggedIn != null && b_LoggedIn == true) {
			} else {

				// Do not redirect to login_page.jsp if it is an OnlineDoc
				// request
				if (isOnlineDocRequest(request)) {
					out.write(space);
					// forward discards the uncommitted buffer, including the single space written
					// above, and the return keeps this page from writing anything after the target
					// has answered.
					pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
					return;
				}

				// An anonymous request for this page with no "Export" in its query passes all four
				// tests, is not a control page, and so gets the saved URL and redirect script
				// below.
				if (!isPkgExplorerNonDisplay(request) && !isPopup(request)
						&& !isMenu(request) && !isNotValid(request)) {

					// Control pages are forwarded to the login page directly
					if (isCtl(request)) {
						out.write(space);
						pageContext.forward("Login_Page.jsp");
						return;
					}

					// Save that faulty URL for future redirection AFTER login
					String faultyURL = request.getRequestURI();
					if (request.getQueryString() != null) {
						faultyURL += ("?" + request.getQueryString());
					}
					// Remove any flags pertaining to saved URL's
					faultyURL = faultyURL.replaceFirst("showMainFrame=true",
							"");

					session.setAttribute("s_sRequestPage", faultyURL);

					out.write(redirectLoginHeadOpen);

					out.write(redirectLoginFunctionOpen);

					// The query string is read again, so the login URL gets the original
					// parameters, including any showMainFrame flag, and not the page path stored
					// in the session.
					String queryString = request.getQueryString();
					BeanHTMLUtils myHTMLUtils = new BeanHTMLUtils();
					if (queryString != null) {
						// The query string is HTML encoded before being placed in the script;
						// "&AMP;" is turned back into "&" so parameter separators stay intact in
						// the login URL.
						queryString = myHTMLUtils.getHTMLEncode(queryString);
						queryString = queryString.replaceAll("&AMP;", "&");

						out.write(redirectLoginPrefix);

						out.print(queryString);

						out.write(redirectLoginSuffix);

					} else {
						out.write(redirectLoginDefault);

					}

					out.write(redirectLoginClose);

					return;
				}

				// Popups, menus and similar pages show the login page through
				// their opener
				out.write(loginPageHeadOpen);

				out.write(loginPageScript);

				out.write(loginPageBodyClose);

				return;
			}

			// /////////////////////////////////////////////////////////
			// SvcCommonObjectsThreadSafe.jsp
			// /////////////////////////////////////////////////////////

			out.write(twoNewlines);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(twoNewlines);

			out.write(newline);

			// Get-or-create under a lock on the scope's owner: the ServletContext for application
			// scope, the HttpSession for session scope and the PageContext for page scope, so
			// requests running this code never create two instances in the same scope.
			BeanApplication g_bnApplication;
			synchronized (application) {
				if ((g_bnApplication = (BeanApplication) pageContext
						.getAttribute("g_bnApplication",
								pageContext.APPLICATION_SCOPE)) == null) {
					g_bnApplication = new BeanApplication();
					pageContext.setAttribute("g_bnApplication",
							g_bnApplication, pageContext.APPLICATION_SCOPE);
				}
			}

			out.write(newline);

			BeanResource g_bnResource;
			synchronized (application) {
				if ((g_bnResource = (BeanResource) pageContext.getAttribute(
						"g_bnResource", pageContext.APPLICATION_SCOPE)) == null) {
					g_bnResource = new BeanResource();
					pageContext.setAttribute("g_bnResource", g_bnResource,
							pageContext.APPLICATION_SCOPE);
				}
			}

			out.write(newline);

			// Page-scope objects belong to this request's PageContext and do not carry state into
			// later requests.
			BeanTrace p_bnTrace;
			synchronized (pageContext) {
				if ((p_bnTrace = (BeanTrace) pageContext.getAttribute(
						"p_bnTrace", pageContext.PAGE_SCOPE)) == null) {
					p_bnTrace = new BeanTrace();
					pageContext.setAttribute("p_bnTrace", p_bnTrace,
							pageContext.PAGE_SCOPE);
				}
			}

			out.write(newline);

			BeanHTMLUtils s_bnHTMLUtils;
			synchronized (session) {
				if ((s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
						"s_bnHTMLUtils", pageContext.SESSION_SCOPE)) == null) {
					s_bnHTMLUtils = new BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			ServRedir p_svRedir;
			synchronized (pageContext) {
				if ((p_svRedir = (ServRedir) pageContext.getAttribute(
						"p_svRedir", pageContext.PAGE_SCOPE)) == null) {
					p_svRedir = new ServRedir();
					pageContext.setAttribute("p_svRedir", p_svRedir,
							pageContext.PAGE_SCOPE);
				}
			}

			out.write(newline);

			ServRefresh s_svRefresh;
			synchronized (session) {
				if ((s_svRefresh = (ServRefresh) pageContext.getAttribute(
						"s_svRefresh", pageContext.SESSION_SCOPE)) == null) {
					s_svRefresh = new ServRefresh();
					pageContext.setAttribute("s_svRefresh", s_svRefresh,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			ServSession s_svSession;
			synchronized (session) {
				if ((s_svSession = (ServSession) pageContext.getAttribute(
						"s_svSession", pageContext.SESSION_SCOPE)) == null) {
					s_svSession = new ServSession();
					pageContext.setAttribute("s_svSession", s_svSession,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			ServGetParams s_svGetParams;
			synchronized (session) {
				if ((s_svGetParams = (ServGetParams) pageContext.getAttribute(
						"s_svGetParams", pageContext.SESSION_SCOPE)) == null) {
					s_svGetParams = new ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			ServTabbedReqProps s_svTabbedReqProps;
			synchronized (pageContext) {
				if ((s_svTabbedReqProps = (ServTabbedReqProps) pageContext
						.getAttribute("s_svTabbedReqProps",
								pageContext.PAGE_SCOPE)) == null) {
					s_svTabbedReqProps = new ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps",
							s_svTabbedReqProps, pageContext.PAGE_SCOPE);
				}
			}

			out.write(newline);

			ServLocation p_svLocation;
			synchronized (pageContext) {
				if ((p_svLocation = (ServLocation) pageContext.getAttribute(
						"p_svLocation", pageContext.PAGE_SCOPE)) == null) {
					p_svLocation = new ServLocation();
					pageContext.setAttribute("p_svLocation", p_svLocation,
							pageContext.PAGE_SCOPE);
				}
			}

			out.write(newline);

			BeanMainFrame s_bnMainFrame;
			synchronized (session) {
				if ((s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
						"s_bnMainFrame", pageContext.SESSION_SCOPE)) == null) {
					s_bnMainFrame = new BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			ServCookies p_svCookies;
			synchronized (session) {
				if ((p_svCookies = (ServCookies) pageContext.getAttribute(
						"p_svCookies", pageContext.SESSION_SCOPE)) == null) {
					p_svCookies = new ServCookies();
					pageContext.setAttribute("p_svCookies", p_svCookies,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(twoNewlines);

			out.write(newline);

			out.write(newlineTabs);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(spaceNewline);

			out.write(twoNewlines);

			out.write(newline);

			out.write(twoNewlines);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			// /////////////////////////////////////////////////////////
			// SvcHelp.jsp
			// /////////////////////////////////////////////////////////

			BeanHelp bnHelp;
			// Stored under the key g_bnHelp although the local variable is named bnHelp.
			synchronized (application) {
				if ((bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
						pageContext.APPLICATION_SCOPE)) == null) {
					bnHelp = new BeanHelp();
					pageContext.setAttribute("g_bnHelp", bnHelp,
							pageContext.APPLICATION_SCOPE);
				}
			}

			out.write(newline);

			// On the first request of the application g_bnResource has not been initialized yet,
			// because that happens further down, so BeanHelp can stay uninitialized; the same
			// check runs again on each later request.
			if (!bnHelp.getInitialized()) { // first-time init
				bnHelp.initialize(g_bnResource);
			}

			if (!bnHelp.getInitialized())
				p_bnTrace
						.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

			// The context and trace flag are set on every request, whether or not initialization
			// succeeded.
			bnHelp.setServletContext(application); // grab context
			bnHelp.setShowTraces(p_bnTrace.getShowTraces());

			out.write(twoNewlines);

			out.write(newline);

			// /////////////////////////////////////////////////////////
			// SvcCommonObjectsThreadSafe.jsp
			// /////////////////////////////////////////////////////////

			s_bnHTMLUtils.setServletContext(application); // Grab context
			s_bnHTMLUtils.setSession(session); // Grab session
			p_bnTrace.setServletContext(application); // Grab context
			p_bnTrace.setSession(session); // Grab session
			s_bnMainFrame.setServletContext(application); // grab context
			s_bnMainFrame.setSession(session); // grab session

			// Set the tracing level of all objects from the "log" parameter,
			// remembered in the session
			String sLog = (String) session.getAttribute("log");
			if (sLog == null) {
				sLog = getParameter(pageContext, "log");
				session.setAttribute("log", sLog);
			}
			if (sLog != null) {
				try {
					p_bnTrace.setShowTraces(0 < (Integer.parseInt(sLog)));
				} catch (Exception e) {
				}
			}

			// Copies the single trace flag from p_bnTrace to every helper so they all trace alike.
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

			// First use initializes the object with this PageContext; later uses only rebind it to
			// the current request's context.
			if (!p_svRedir.getInitialized()) {
				p_bnTrace
						.trace("SvcCommonObjects: p_svRedir is not initialized");
				p_svRedir.initialize(pageContext); // Save pageContext
			} else {
				p_svRedir.setPageContext(pageContext); // Always update
															// pageContext
				p_bnTrace
						.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}

			// Each stage prints whatever trace text has built up into the HTML response.
			out.print(p_bnTrace.outputTraces());
			out.print(p_svRedir.outputTraces());

			if (!g_bnApplication.getInitialized()) {
				p_bnTrace
						.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				// Find and read the config.txt file
				String realPath = pageContext.getServletContext().getRealPath(
						"/");
				if (!realPath.endsWith(File.separator))
					realPath += File.separator;
				String configPath = realPath + "WEB-INF"
						+ File.separator + "classes"
						+ File.separator + "config.txt";
				p_bnTrace
						.trace("SvcCommonObjects: config.txt is located at: "
								+ configPath);
				File configFile = new File(configPath);
				// g_bnApplication stays uninitialized here, so every later request repeats this
				// check until the file can be read.
				if (!configFile.exists() || !configFile.canRead()) {
					p_svRedir
							.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
									+ configPath);
					p_svRedir
							.showError(
									"The RequisiteWeb configuration file could not be read: "
											+ configPath, "Login_Page.jsp");
					out.print(p_bnTrace.outputTraces());
					out.print(p_svRedir.outputTraces());
					return;
				}

				// A failure is only traced on g_bnApplication itself; the request then goes on
				// with it uninitialized.
				try {
					g_bnApplication.setServletContext(application);
					g_bnApplication.initialize(configPath);
					g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

					p_bnTrace
							.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					g_bnApplication
							.trace("SvcCommonObjects: failed to initialize g_bnApplication: "
									+ e);
				}

			}

			out.print(p_bnTrace.outputTraces());
			out.print(g_bnApplication.outputTraces());

			if (!g_bnResource.getInitialized()) {
				p_bnTrace
						.trace("SvcCommonObjects: g_bnResource is not initialized");
				try {
					g_bnResource.setServletContext(application);
					// The locale comes from g_bnApplication, so this step must follow the
					// application initialization above.
					g_bnResource.initialize((new Locale(
							g_bnApplication.getLocaleLanguage(),
							g_bnApplication.getLocaleCountry())));
				} catch (Exception e) {
					g_bnResource
							.trace("SvcCommonObjects: failed to initialize g_bnResource: "
									+ e);
				}
			}

			out.print(p_bnTrace.outputTraces());
			out.print(g_bnResource.outputTraces());

			// Session-scope objects outlive a request, so on later requests they are only pointed
			// at the new PageContext instead of being initialized again.
			if (!s_svRefresh.getInitialized()) {
				p_bnTrace
						.trace("SvcCommonObjects: s_svRefresh is not initialized");
				s_svRefresh.initialize(pageContext);
			} else {
				s_svRefresh.setPageContext(pageContext);
				p_bnTrace
						.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}

			out.print(p_bnTrace.outputTraces());
			out.print(s_svRefresh.outputTraces());

			if (!s_svSession.getInitialized()) {
				p_bnTrace
						.trace("SvcCommonObjects: s_svSession is not initialized");
				s_svSession.initialize(pageContext);
			} else {
				s_svSession.setPageContext(pageContext);
				p_bnTrace
						.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}

			out.print(p_bnTrace.outputTraces());
			out.print(s_svSession.outputTraces());

			if (!s_bnHTMLUtils.getInitialized()) {
				p_bnTrace
						.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);
				s_bnHTMLUtils.initialize();
			}

			out.print(p_bnTrace.outputTraces());
			out.print(s_bnHTMLUtils.outputTraces());

			if (!p_svLocation.getInitialized()) {
				p_svLocation.initialize(pageContext);
			} else {
				p_svLocation.setPageContext(pageContext);
			}

			if (!s_svGetParams.getInitialized()) {
				s_svGetParams.initialize(pageContext);
			} else {
				s_svGetParams.setPageContext(pageContext);
			}

			if (!s_svTabbedReqProps.getInitialized()) {
				s_svTabbedReqProps.initialize(pageContext);
			} else {
				s_svTabbedReqProps.setPageContext(pageContext);
			}

			// After its first use, s_bnMainFrame is handed the request and the help bean to
			// process, rather than a new PageContext.
			if (!s_bnMainFrame.getInitialized()) {
				s_bnMainFrame.initialize();
			} else {
				s_bnMainFrame.processContentFrame(request, bnHelp);
			}

			if (!p_svCookies.getInitialized()) {
				p_svCookies.initialize(pageContext);
			} else {
				p_svCookies.setPageContext(pageContext);
			}
			// Propagate trace level after initialization...
			p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

			out.print(p_bnTrace.outputTraces());
			out.print(p_svLocation.outputTraces());

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			// /////////////////////////////////////////////////////////
			// SvcRPXObjectsThreadSafe.jsp
			// /////////////////////////////////////////////////////////

			out.write(twoNewlines);

			out.write(newline);

			RPXPoolManager s_bnRPXPoolMgr;
			synchronized (application) {
				if ((s_bnRPXPoolMgr = (RPXPoolManager) pageContext
						.getAttribute("s_bnRPXPoolMgr",
								pageContext.APPLICATION_SCOPE)) == null) {
					s_bnRPXPoolMgr = new RPXPoolManager();
					pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,
							pageContext.APPLICATION_SCOPE);
				}
			}

			out.write(newline);

			ServProject s_svProj;
			synchronized (session) {
				if ((s_svProj = (ServProject) pageContext.getAttribute(
						"s_svProj", pageContext.SESSION_SCOPE)) == null) {
					s_svProj = new ServProject();
					pageContext.setAttribute("s_svProj", s_svProj,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			ServUser s_svUser;
			synchronized (session) {
				if ((s_svUser = (ServUser) pageContext.getAttribute("s_svUser",
						pageContext.SESSION_SCOPE)) == null) {
					s_svUser = new ServUser();
					pageContext.setAttribute("s_svUser", s_svUser,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			ServPkgExplorer s_svPkgExplorer;
			synchronized (session) {
				if ((s_svPkgExplorer = (ServPkgExplorer) pageContext
						.getAttribute("s_svPkgExplorer",
								pageContext.SESSION_SCOPE)) == null) {
					s_svPkgExplorer = new ServPkgExplorer();
					pageContext.setAttribute("s_svPkgExplorer",
							s_svPkgExplorer, pageContext.SESSION_SCOPE);
				}
			}

			out.write(threeNewlines);

			// The RPX connection settings must be present in the configuration
			g_bnApplication.getRPXUserID().trim();
			g_bnApplication.getRPXDomain().trim();
			g_bnApplication.getRPXServerName().trim();
			g_bnApplication.getRPXPassword().trim();

			int i;

			s_svProj.setShowTraces(p_bnTrace.getShowTraces());
			s_svUser.setShowTraces(p_bnTrace.getShowTraces());
			s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

			// Only install types "1" and "2" are accepted
			String installType = "1";
			try {
				installType = g_bnApplication.getRPXInstallType().trim();
				p_bnTrace
						.trace("SvcRPXObjects: install type: " + installType);
				if (!installType.equals("1") && !installType.equals("2")) {
					throw new IllegalStateException();
				}
			} catch (Exception e) {
				p_svRedir.showError(g_bnResource.resStr(85500)
						+ g_bnResource.resStr(85303), "");
				out.print(p_svRedir.outputTraces());
				out.print(p_bnTrace.outputTraces());
				return;
			}

			out.print(p_bnTrace.outputTraces());

			// Order matters: index 0 is s_svProj, 1 is s_svUser and 2 is s_svPkgExplorer. The
			// first one still uninitialized after its initialize call stops the page, leaving the
			// later ones untouched.
			ServReqWebServlet servlets[] = { s_svProj, s_svUser, s_svPkgExplorer };

			for (i = 0; i < servlets.length; i++) {
				ServReqWebServlet oServlet = servlets[i];
				if (!oServlet.getInitialized()) {
					p_bnTrace.trace("SvcRPXObjects: servlet " + i
							+ " is not initialized");
					oServlet.initialize(pageContext);
				} else {
					oServlet.setPageContext(pageContext);
					p_bnTrace.trace("SvcRPXObjects: servlet " + i
							+ " is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(oServlet.outputTraces());
				if (!oServlet.getInitialized()) {
					p_bnTrace
							.trace("SvcRPXObjects: halting; initialization failed for servlet "
									+ i);
					return;
				}
			}

			// An online document request is flagged by the URL parameter or
			// by a cookie
			boolean onlineRequest = (getParameter(pageContext,
					"OnlineDocRequest") != null);

			// Remember the session cookie unless this is the login request
			try {
				// The leading '/' is dropped before the search. An empty servlet path makes
				// substring(1, 0) throw; the outer catch then only traces, and p_sOnlineDocRequest
				// is not stored.
				String slashedPage = request.getServletPath();
				if ((slashedPage.substring(1, slashedPage.length()))
						.indexOf("Login_Ctl.jsp") == -1) { // no session during
															// attempt to login
					if ((session.getAttribute("s_oJSESSIONID") == null)) {
						session.setAttribute("s_oJSESSIONID", p_svCookies
								.getReqWebCookie(pageContext, "JSESSIONID",
										session.getId()));

					}
				}
				// Save if present in cookie, persistent for subsequent requests
				// irrespective if it is set in the URL or not.
				try {
					// With the parameter present the || skips the cookie read; otherwise a cookie
					// whose value equals "true", ignoring case, sets the flag.
					onlineRequest = onlineRequest
							|| (p_svCookies.getReqWebCookie(pageContext,
									"OnlineDocRequest").getValue()
									.equalsIgnoreCase("true"));
				} catch (Exception e) {
					// If the Cookie is not found. Ignore
				}

				// The combined flag is stored in page scope under p_sOnlineDocRequest as a
				// Boolean.
				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(
						onlineRequest), pageContext.PAGE_SCOPE);

			} catch (Exception e) {
				p_bnTrace.trace("JSESSIONID cookie is not set" + e);
			}

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			out.write(newline);

			ServDoc s_svDoc;
			synchronized (session) {
				if ((s_svDoc = (ServDoc) pageContext.getAttribute("s_svDoc",
						pageContext.SESSION_SCOPE)) == null) {
					s_svDoc = new ServDoc();
					pageContext.setAttribute("s_svDoc", s_svDoc,
							pageContext.SESSION_SCOPE);
				}
			}

			out.write(newline);

			BeanUtil p_bnUtil;
			synchronized (pageContext) {
				if ((p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
						pageContext.PAGE_SCOPE)) == null) {
					p_bnUtil = new BeanUtil();
					pageContext.setAttribute("p_bnUtil", p_bnUtil,
							pageContext.PAGE_SCOPE);
				}
			}

			out.write(twoNewlines);

			out.write(twoNewlines);

			s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

			if (!s_svDoc.getInitialized()) {
				p_bnTrace
						.trace("SvcRPXObjects: servlet s_svDocis not initialized");
				s_svDoc.initialize(pageContext);
			} else {
				s_svDoc.setPageContext(pageContext);
				p_bnTrace
						.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
			}

			out.print(p_bnTrace.outputTraces());
			out.print(s_svDoc.outputTraces());

			// /////////////////////////////////////////////////////////
			// DocPropertiesMod_Page.jsp
			// /////////////////////////////////////////////////////////

			out.write(newline);

			RPXPool oRPXPool = null;
			RPXInstance oRPXInstance = null;

			// The pool is chosen by the session's extended project file path, and the instance is
			// borrowed under this page's name, which every releaseRPXInstance call below also
			// passes.
			oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession
					.getRQSFilePathExtended(pageContext));
			oRPXInstance = oRPXPool.getRPX("DocPropertiesMod_Page.jsp");
			Project oProject = null;
			try {
			// A project already open on the instance is reused: its info is reread and the
			// session's login is checked against it. Otherwise the project is opened with the
			// session's path, host ID and credentials. Both branches store the project GUID in the
			// session.
			oProject = oRPXInstance.getProject();
			if (oProject != null) {
				s_svProj.readProjInfo(oRPXInstance);
				s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
				s_svSession.setProjGUID(oProject.getGUID()); // save
																// GUID
			} else {
				oProject = oRPXInstance.openProject(s_svSession
						.getRQSFilePath(), s_svUser.userHostID(pageContext),
						s_svSession.getUserID(), s_svSession.getUserPWD(),
						s_svProj.getEnumRelProjOptionAsSpecified());
				s_svProj.readProjInfo(oRPXInstance);
				s_svSession.setProjGUID(oProject.getGUID()); // save
																// GUID
			}
			} catch (Exception e) {
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
						"DocPropertiesMod_Page.jsp");
				throw e;
			}

			// Save pool and instance
			synchronized (pageContext) {
				pageContext.setAttribute("oRPXPool", oRPXPool,
						pageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance", oRPXInstance,
						pageContext.PAGE_SCOPE);
			}

			// The instance is released on every exit path below
			try {

				out.write(twoNewlines);

				// ///////////////////////////////////////////////////////////////////////////
				// *** must parse the document key to identify the document
				// ///////////////////////////////////////////////////////////////////////////

				int iDocKey;
				// A missing DocKey makes parseInt(null) throw, and so does text such as "12a". The
				// error page then links to the home page, and String.valueOf turns a null message
				// into text before it is encoded.
				try {
					String dockey = getParameter(pageContext, "DocKey");
					iDocKey = Integer.parseInt(dockey);
				} catch (Exception e) {
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
							"DocPropertiesMod_Page.jsp");
					p_svRedir
							.trace("ReqDocDelete_Page: could not parse document key: "
									+ e);

					p_svRedir.showError(g_bnResource.resStr(71000)
							+ "<br>"
							+ s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage()))
							+ "<br><br><br>"
							+ s_bnHTMLUtils.getHTMLEncode(e.toString()), s_bnMainFrame.getHomePageURL());

					// get the buffer of trace information
					p_svRedir.outputTraces();
					return;
				}

				// set up local variables

				String sBackURL = s_bnMainFrame.getDocURL(
						1, "DocKey="
								+ iDocKey);
				DocType htmlDocType = null;

				// Define the error URL
				DocTypes DocTypes = null;
				String sErrorURL = sBackURL;

				try {
					DocTypes = new DocTypes(oProject.getDocTypes());
				} catch (Exception e) {
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
							"DocPropertiesMod_Page.jsp");
					p_svRedir
							.trace("ReqDocNewProps_page: could not get set of document types in project: "
									+ e);

					p_svRedir.showError(g_bnResource.resStr(71500) + "<br>"
							+ e.getMessage() + "<br><br><br>" + e.toString(),
							sErrorURL);

					// get the buffer of trace information
					out.print(p_svRedir.outputTraces());
					return;
				}

				// The document comes from the session's ServDoc, not from iDocKey, which is used
				// only to build URLs. With a null document each getter below falls into its own
				// catch.
				Document oDocument = s_svDoc.getSessionDocument(pageContext);
				try {
					if (oDocument != null)
						oDocument.Refresh();
				} catch (Exception e) {
					p_bnTrace
							.trace("Exception while refreshing the document"
									+ e);
					p_bnTrace.outputTraces();
				}

				// -1 marks a key that is not known yet.
				int DocType = -1;
				String DocName = "";
				int currentDocumentPackageKey = -1;

				_iPackage oPackage = null;
				try {
					currentDocumentPackageKey = oDocument.getPackageKey();
				} catch (Exception e) {
					currentDocumentPackageKey = -1;
				}

				// The package object is fetched only for a positive key that differs from the
				// root. If the root ID is 1 and the document's key is 5, package 5 is loaded. If
				// the key is 1, oPackage stays null and the name shown is the project's name.
				if (s_svPkgExplorer.getRootPackageID() != currentDocumentPackageKey
						&& currentDocumentPackageKey > 0) {
					try {
						oPackage = oDocument.getPackage();
					} catch (Exception e) {
						oPackage = null;
						currentDocumentPackageKey = -1;
					}
				}

				// Fallback chain: the explorer's current package (for example 7, loaded through
				// getIPackage), then the root package ID; any failure along the way leaves -1.
				if (currentDocumentPackageKey <= 0) {
					// The document's package could not be used: fall back to
					// the package explorer's current package, then to the root.
					currentDocumentPackageKey = s_svPkgExplorer
							.getCurrPkgID();
					if (currentDocumentPackageKey > 0)
						try {
							oPackage = s_svPkgExplorer.getIPackage(
									pageContext, currentDocumentPackageKey);
						} catch (Exception e) {
							// Not there,
							currentDocumentPackageKey = -1;
						}

					if (currentDocumentPackageKey <= 0)
						try {
							currentDocumentPackageKey = s_svPkgExplorer
									.getRootPackageID();
						} catch (Exception e) {
							// Couldn't get it.
							currentDocumentPackageKey = -1;
						}

					out.print(p_bnTrace.outputTraces());
					out.print(s_svPkgExplorer.outputTraces());
				}

				// A loaded package gives its own name, a positive key without a package object
				// gives the project name, and anything else gives an empty string.
				String sCurrentDocumentPackageName;
				try {
					if (oPackage != null)
						sCurrentDocumentPackageName = oPackage.getName();
					else if (currentDocumentPackageKey > 0)
						sCurrentDocumentPackageName = oProject.getName();
					else
						sCurrentDocumentPackageName = "";
				} catch (Exception e) {
					sCurrentDocumentPackageName = "";
				}

				String sCIPkgName = s_bnHTMLUtils
						.getHTMLEncode(sCurrentDocumentPackageName);

				// The resolved key, -1 included, is stored on s_svPkgExplorer as the picker's
				// package ID.
				s_svPkgExplorer
						.setPkgPickerID(currentDocumentPackageKey);

				// Each property is read on its own, so one failure only traces and leaves that
				// value null or -1 while the others are still shown.
				try {
					DocName = oDocument.getName();
				} catch (Exception e) {
					p_bnTrace
							.trace("docs_page: could not get document's name: "
									+ e);
					DocName = null;
				}

				String DocDescription = null;
				try {
					DocDescription = oDocument.getDescription();
				} catch (Exception e) {
					p_bnTrace
							.trace("docs_page: could not get document's description: "
									+ e);
					DocDescription = null;
				}

				try {
					DocType = oDocument.getDocTypeKey();
				} catch (Exception e) {
					p_bnTrace
							.trace("docs_page: could not get document's Doc Type Key: "
									+ e);
					DocType = -1;
				}

				String doc_version;
				try {
					doc_version = oDocument.getVersionNumber();
				} catch (Exception e) {
					p_bnTrace
							.trace("docs_page: could not get document's version number: "
									+ e);
					doc_version = null;
				}

				// //////////////////////////////////////////////////////////////////////////
				// ...display the doc properties page for this document.
				// /////////////////////////////////////////////////////////////////////////

				boolean pkg_moveFromPermitted = s_svPkgExplorer.getPackage(
						pageContext,
						oDocument.getPackageKey()).IsMoveFromPermitted(2);

				// Page markup starts here, after all lookups; every early exit above leaves only
				// the doctype, whitespace, trace text and error output.
				out.write(newline);

				out.write(newline);

				out.write(metaHeadOpen);

				out.write(newline);

				out.write(metaCommentText);

				out.write(metaContentType);

				out.write(indentSpaces);

				out.write(space);

				out.write(styleSheetLink);

				out.write(indentSpaces);

				out.write(scriptOpen);

				out.write(pkgBrowserScript);

				out.write(scriptClose);

				out.write(bodyOpenForm);

				// Names the frame the form submits into.
				out.print("ContentFrame");

				out.write(formTargetClose);

				out.write(docInfoComment);

				out.write(sectionHeadingRow);

				out.print(g_bnResource.resStr(85708) + ":");

				// The package row follows the row pattern set by the fragments: the three column
				// widths are printed between the static pieces.
				out.write(labelRowCellStart);

				out.print(pc_sColWidth1);

				out.write(emptyCellCellStart);

				out.print(pc_sColWidth2);

				out.write(labelCellOpen);

				out.print(s_bnHTMLUtils.getHTMLControlLabel(
						"TxtPackage", g_bnResource.resStr(85700)));

				out.write(labelCellClose);

				out.print(pc_sColWidth3);

				out.write(valueCellOpen);

				// The edit control gets the HTML-encoded package name, the resolved key and
				// pkg_moveFromPermitted, which comes from IsMoveFromPermitted(2) on the document's
				// package.
				out.print(s_svPkgExplorer
						.getHTMLEditPkg(pageContext, sCIPkgName,
								currentDocumentPackageKey,
								pkg_moveFromPermitted));

				out.write(rowClose);

				out.print(pc_sColWidth1);

				out.write(emptyCellCellStart);

				out.print(pc_sColWidth2);

				out.write(labelCellOpen);

				out.print(g_bnResource.resStr(85702));

				out.write(labelCellClose);

				out.print(pc_sColWidth3);

				out.write(valueCellMid);

				// Only non-null values pass through getHTMLEncode.
				out.print(DocName != null ? s_bnHTMLUtils
						.getHTMLEncode(DocName) : DocName);

				out.write(rowClose);

				out.print(pc_sColWidth1);

				out.write(emptyCellCellStart);

				out.print(pc_sColWidth2);

				out.write(labelCellOpen);

				out.print(g_bnResource.resStr(85703));

				out.write(labelCellClose);

				out.print(pc_sColWidth3);

				out.write(valueCellMid);

				out.print(DocDescription != null ? s_bnHTMLUtils
						.getHTMLEncode(DocDescription) : DocDescription);

				out.write(rowEnd);

				out.print(pc_sColWidth1);

				out.write(emptyCellCellStart);

				out.print(pc_sColWidth2);

				out.write(labelCellOpen);

				out.print(g_bnResource.resStr(85704));

				out.write(labelCellClose);

				out.print(pc_sColWidth3);

				out.write(valueCellOpen2);

				// DocTypes here is the local variable, which hides the class name in an
				// expression, while new DocType(...) still names the class because it sits in a
				// type position. If the key is -1 or the lookup throws, htmlDocType stays null,
				// getName then throws, and sDocType_Name stays null.
				try {
					Integer iDocType = new Integer(DocType);
					oRPXInstance.getBeanRPX();
					htmlDocType = new DocType(
							DocTypes.getItem(iDocType, 1));
				} catch (Exception e) {
					p_bnTrace.trace("reqdocdelete_page: failed to get doctype: "
							+ e);
				}

				String sDocType_Name = null;
				try {
					sDocType_Name = htmlDocType.getName();
				} catch (Exception e) {
					p_bnTrace
							.trace("reqdocsdelete_page: failed to get name of doctype: "
									+ e);
				}

				out.write(blankLines);

				out.print(sDocType_Name != null ? s_bnHTMLUtils
						.getHTMLEncode(sDocType_Name) : sDocType_Name);

				out.write(rowEnd2);

				out.print(pc_sColWidth1);

				out.write(emptyCellCellStart);

				out.print(pc_sColWidth2);

				out.write(labelCellOpen);

				out.print(g_bnResource.resStr(85705));

				out.write(labelCellClose);

				out.print(pc_sColWidth3);

				out.write(valueCellAlt);

				// For DocKey 12 with a version present, this prints the kind-3 document link with
				// "DocKey=12" and the version as its text; without a version the cell holds
				// &nbsp;.
				if (doc_version != null) {
					out.println(s_bnMainFrame
							.getDocHyperlink(
									3,
									"DocKey=" + iDocKey, doc_version, null));
				} else {
					out.println(pc_sEmptyCell);
				}

				out.write(rowEnd3);

				out.write(submitCommentText);

				out.write(submitCellStart);

				out.print(pc_sColWidth2);

				out.write(valueCellOpen);

				// Submit and reset buttons are labeled from resource strings and share one cell.
				out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource
						.resStr(85706)));

				out.write(submitCellMid);

				out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource
						.resStr(85707)));

				out.write(submitEnd);

				// With flush set to true the buffer is flushed before the footer is included, so
				// the response is committed and later exceptions can no longer replace what was
				// already sent.
				JspRuntimeLibrary.include(request, response, "Footer.html",
						out, true);

				out.write(bodyTail);

				// Traces gathered while the form was built appear just before the closing tags.
				out.print(p_bnTrace.outputTraces());

				out.write(pageEnd);

				// On the normal path the instance goes back to the pool once the page has been
				// written.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
						"DocPropertiesMod_Page.jsp");

			} catch (Exception e) {
				// Any exception while building the page releases the instance here and is rethrown
				// to the Throwable handler.
				if (oRPXInstance != null)
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
							"DocPropertiesMod_Page.jsp");
				throw e;
			}

		} catch (Throwable t) {
			// A plain SkipPageException ends the page silently, and a WsSkipPageException only
			// prints its stack trace when tracing is enabled. Any other Throwable clears the
			// buffered output and goes to handlePageException, which shows the error page.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else if (t instanceof WsSkipPageException)
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		} finally {
			// Runs after every return and exception inside the try, so the PageContext is always
			// given back to the factory.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
