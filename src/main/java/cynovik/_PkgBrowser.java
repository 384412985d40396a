/*
 * Serves the package picker popup. It first checks the session login flag; without a login it
 * sends the browser toward the login page, either by a server forward or by a small script page.
 * With a login it gets or creates the shared helper beans, initializes them in a fixed order and
 * opens or reuses a project through a pooled instance. It then applies any expand or collapse
 * action for the requested package id and writes an HTML page whose tree comes from a package
 * explorer tag. Beans are kept in application, session or page scope under string keys that any
 * page reading those scopes shares.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._Package;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.PackageExplorerTag;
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _PkgBrowser extends com.ibm.ws.jsp.runtime.HttpJspBase
		implements JspClassInformation {

	/**
	 * Paths of the included pages and the tag library this page depends on. Each path is followed
	 * by "^" and a modification stamp.
	 */
	static private String[] _jspx_dependants = new String[9];
	static private String _jspx_classVersion = new String("6.0.2.0");
	
	static private boolean _jspx_isDebugClassFile=false;

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	static {
		_jspx_dependants[0] = "/WEB-INF/PackagesTagLib.tld^1432071969959^Tue May 19 17:46:09 EDT 2015";
		_jspx_dependants[1] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[2] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[3] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[4] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[5] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[6] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[7] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
		_jspx_dependants[8] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
	}

	/**
	 * Returns the static array itself, not a copy, so every caller sees the same nine entries.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}

	/**
	 * returns the version information
	 */
	public String getVersionInformation() {
		return _jspx_classVersion;
	}
	
	/**
	 * returns whether this class is a debug class file
	 */
	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}
	
	/**
	 * Matches anywhere in the URI, not just the file name. "/PkgBrowser.jsp" contains "Browser",
	 * so this page itself counts as a popup and, without a login, gets the close-and-redirect
	 * script rather than a forward.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		// return true if it's for a popup window
		String path = request.getRequestURI();
		return path.indexOf("Browser") != -1 || path.indexOf("Popup") != -1
				|| path.indexOf("ReqCreateFromAM_Ctl") != -1
				|| path.indexOf("ReqTabbedProp_Ctl") != -1
				|| path.indexOf("CQIntHandler_Ctl") != -1;
	}	

	private static boolean isMenu(HttpServletRequest request) {
		// return true if it's for a menu page
		return request.getRequestURI().indexOf("_Menu.jsp") != -1;
	}

	/**
	 * Only consulted after isPopup, so a URI like "ReqTabbedProp_Ctl.jsp" takes the popup route
	 * even though it also ends in "_Ctl.jsp".
	 */
	private static boolean isCtl(HttpServletRequest request) {
		// return true if it's for a control window
		return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		// return true if it's for the package explorer page
		return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
	}

	/**
	 * True for any MainFrame.jsp request, or when the raw query string contains "Export" anywhere,
	 * e.g. "mode=ExportAll". Such requests also get the popup script.
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		return request.getRequestURI().indexOf("MainFrame.jsp") != -1
				|| (request.getQueryString() != null && request
						.getQueryString().indexOf("Export") != -1);
	}

	/**
	 * Detection is by cookie name only; the cookie's value is ignored.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		try {
			javax.servlet.http.Cookie[] cookie = request.getCookies();

			// getCookies returns null when the request carries no cookies; the resulting
			// NullPointerException is caught below and treated as false.
			for (int i = 0; i < cookie.length; i++) {
				javax.servlet.http.Cookie oCookie = cookie[i];
				if (cookie[i].getName().equals("OnlineDocRequest"))
					return true;
			}

			return false;
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Reads through the session-scoped parameter bean stored under "s_svGetParams". Before that
	 * bean has been stored, the cast yields null and the call throws, so only call this after the
	 * bean setup in _jspService.
	 */
	private static String getParameter(PageContext pageContext, String param){
		return ((ServGetParams)pageContext.getAttribute(
				"s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, param);
	}	
	
	/**
	 * Multi-valued variant of getParameter; it has the same precondition on "s_svGetParams".
	 */
	private static String[] getParameterValues(PageContext pageContext, String param){
		return ((ServGetParams)pageContext.getAttribute(
				"s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, param);
	}
	
	/**
	 * Fixed text chunks of the response, kept as char arrays so they can be written without
	 * building a new String on each request. _jspService writes them in a set order, interleaved
	 * with dynamic values.
	 */
	private static final char _jsp_string1[] = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\"> \r\n"
			.toCharArray();

	private static final char _jsp_string2[] = "\r\n".toCharArray();

	private static final char _jsp_string3[] = " ".toCharArray();

	private static final char _jsp_string4[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();

	/**
	 * Login redirect for popups. If this window has an opener, it focuses the opener, sends the
	 * opener's top frame to the login page and closes itself after a delay; otherwise it sends its
	 * own top frame there.
	 */
	private static final char _jsp_string5[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();

	private static final char _jsp_string6[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();

	private static final char _jsp_string7[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char _jsp_string8[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	/**
	 * Together with _jsp_string10 this wraps the encoded query string in a JavaScript string
	 * literal appended to "Login_Page.jsp?", so the login page receives the original parameters.
	 */
	private static final char _jsp_string9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
			.toCharArray();

	private static final char _jsp_string10[] = "\"\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char _jsp_string11[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char _jsp_string12[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();

	private static final char _jsp_string13[] = "\r\n\r\n".toCharArray();

	private static final char _jsp_string14[] = "\r\n\t\t\r\n".toCharArray();

	private static final char _jsp_string15[] = " \r\n".toCharArray();

	private static final char _jsp_string16[] = "\r\n\r\n\r\n".toCharArray();

	private static final char _jsp_string17[] = "\r\n<html>\r\n\t<head>\r\n\t\t<title>\r\n\t\t\t"
			.toCharArray();

	private static final char _jsp_string18[] = "\r\n\t\t</title>\r\n\t\t<link rel=\"StyleSheet\" type=\"text/css\" href=\"Style_PkgExplorer.css\">\r\n\t\t"
			.toCharArray();

	private static final char _jsp_string19[] = "\r\n<script language=\"JavaScript1.1\">\r\n"
			.toCharArray();

	/**
	 * The help URL is left open after "?"; the parameter name is filled in by out.print("Context")
	 * before _jsp_string21 continues with "=' + sDest".
	 */
	private static final char _jsp_string20[] = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?"
			.toCharArray();

	private static final char _jsp_string21[] = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n"
			.toCharArray();

	private static final char _jsp_string22[] = "\r\n\t\t".toCharArray();

	private static final char _jsp_string23[] = "<script language=\"JavaScript\">\r\n"
			.toCharArray();

	/**
	 * Client script for the picker. ShowPkgBrowserFromCmd opens this page in a window named after
	 * the caller's tag control. UpdateOpenerPkg writes the chosen name into the opener's
	 * first-form element with that window name and the id into "PackageID". When the opener has no
	 * forms, it falls back to the local "packageValue" and "hiddenPkgId" elements.
	 */
	private static final char _jsp_string24[] = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\ttry {\r\n\t\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\t\tg_oBrowserWindow.close();\r\n\t\t}\r\n\t\tcatch (e){\r\n\t\t\t//do nothing\r\n\t\t}\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\tvar pkgSubmit = null;\r\n\tvar hiddenPkg = null;\r\n\tpkgSubmit = self.document.getElementsByName(\"packageValue\");\r\n\thiddenPkg = self.document.getElementsByName(\"hiddenPkgId\");\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\t//if(self.opener.document.forms[0].elements){\r\n\t\tif(self.opener.document.forms.length > 0){\r\n\t\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\t\ttagControls[self.name].value = packageName\r\n\t\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\t\ttry {\r\n\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t\t}\r\n\t\t\t} catch(e) {\r\n\t\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t\t}\r\n\t\t}\r\n\t\telse if(pkgSubmit){\r\n\t\t\tif(pkgSubmit.length > 0){\r\n\t\t\t\tpkgSubmit[0].value = packageName;\r\n\t\t\t\thiddenPkg[0].value = packageId;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n// -->"
			.toCharArray();

	private static final char _jsp_string25[] = "\r\n</script>"
			.toCharArray();

	private static final char _jsp_string26[] = " \r\n\t</head>\r\n\t<body bgcolor=\"#ffffff\">\r\n\t\t<center>\r\n\t\t\t<b>"
			.toCharArray();

	private static final char _jsp_string27[] = "</b>\r\n\t\t\t<font class=\"vseparator1\">"
			.toCharArray();

	private static final char _jsp_string28[] = "</font>\r\n\t\t\t<font class=\"vseparator2\">"
			.toCharArray();

	private static final char _jsp_string29[] = "</font>\r\n\t\t\t"
			.toCharArray();

	private static final char _jsp_string30[] = "\r\n\t\t</center>\r\n\t\t<br>\r\n\t\t"
			.toCharArray();

	private static final char _jsp_string31[] = "\r\n\t</body>\r\n</html>"
			.toCharArray();

	/**
	 * Handles one request in five stages: login gate, common bean setup, project bean setup,
	 * package tree state changes, then HTML output. Each stage may return early, and every
	 * exception ends in the Throwable handler at the bottom.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		Object page = this;
		JspWriter out = null;
		Object _jspx_page_context = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Requests a session, no error page, an 8192-byte buffer and autoflush. Because output
			// is buffered, the text written before a forward below is discarded instead of
			// committing the response.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			_jspx_page_context = pageContext;
			ServletContext application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			out.write(_jsp_string1);

			// UTF-8 content, no caching
			response.setContentType("text/html;charset=UTF-8");
			// Must run before any parameter is read, or the container may already have decoded the
			// parameters with its default charset.
			request.setCharacterEncoding("UTF-8");
			String userAgent = request.getHeader("USER-AGENT");
			// Both branches send headers that forbid caching and mark the page as already expired
			// (Expires 0), so each visit reaches the server again and the login check is
			// re-evaluated.
			if (userAgent != null && userAgent.indexOf("MSIE") != -1) {
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				response.setHeader("Cache-Control",
						"no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);
			}
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);

			// A missing attribute counts as not logged in, the same as Boolean.FALSE.
			Boolean loggedIn = (Boolean) session.getAttribute("s_bLogin");

			if (loggedIn == null || !loggedIn.booleanValue()) {
			
			if (isOnlineDocRequest(request)) {
			//  DocEditOnline_BindToActiveSession.jsp handles everything here.
			//  Do nothing but forward
            out.write(_jsp_string3);
            // Forward discards the buffered doctype line; the return stops this page from writing
            // more after the target page has produced the response.
            pageContext.forward("DocEditOnline_BindToActiveSession.jsp");

			return;
			
			} else
			
			if (isPkgExplorerNonDisplay(request) || isPopup(request)
					|| isMenu(request) || isNotValid(request)) {
				// send the opener (or this window) to the login page and
				// close the popup
				out.write(_jsp_string4);
				// The three chunks form a complete HTML page whose onLoad runs ShowLoginPage;
				// nothing after this point is written for such requests.
				out.write(_jsp_string5);
				out.write(_jsp_string6);
				return;
			}

			else if (isCtl(request)) {
				// control pages are forwarded to the login page
				out.write(_jsp_string3);
				// Control pages are not redirected by script; the server forward means the login
				// page's output replaces this response.
				pageContext.forward("Login_Page.jsp");
				return;
			}

			else {
				// redirect the top frame to the login page
				// record the requested URL
								String sRequestPage = request.getRequestURI();
								// Rebuilds the full requested URL so that, after login, the user
								// can be returned here. For example, "/x/Req.jsp" with query
								// "id=5" becomes "/x/Req.jsp?id=5".
								if (null != request.getQueryString())
									sRequestPage = sRequestPage + "?" + request.getQueryString();
				
								// Removes only the first "showMainFrame=true" occurrence, and
								// leaves any separating "&" or "?" in place.
								session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true",""));
							
				out.write(_jsp_string7);
				out.write(_jsp_string8);
				String sQueryString = request.getQueryString();
				BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
				if (null != sQueryString) {
					// The query string comes from the client and goes into a JavaScript literal,
					// so it is HTML-encoded first.
					sQueryString = htmlUtils.getHTMLEncode(sQueryString);
					// Ampersands are turned back from "&AMP;" so the parameters still separate
					// when the login page reads the query string.
					sQueryString = sQueryString.replaceAll("&AMP;", "&");
					out.write(_jsp_string9);
					out.print(sQueryString);
					out.write(_jsp_string10);
				} else
					out.write(_jsp_string11);
				out.write(_jsp_string12);
				return;
			}

		}
			out.write(_jsp_string13);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string13);
			out.write(_jsp_string2);
			// variables
					BeanApplication bnApplication = null;
					BeanHelp bnHelp = null;
					BeanHTMLUtils bnHTMLUtils = null;
					BeanMainFrame bnMainFrame = null;
					BeanResource bnResource = null;
					BeanTrace bnTrace = null;
					ServCookies svCookies = null;
					ServGetParams svGetParams = null;
					ServLocation svLocation = null;
					ServRedir svRedir = null;
					ServRefresh svRefresh = null;
					ServSession svSession = null;
					ServTabbedReqProps svTabbedProps = null;
					// Get-or-create pattern used for every bean below. The lock is the object that
					// owns the scope (application, session or page context), so two requests
					// cannot both create and store the same shared bean.
					synchronized (application) {
			    		bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
			    		if ( null == bnApplication ) {
			        		bnApplication = new BeanApplication();
			        		pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (application) {
			    		bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
				    		if ( null == bnResource ) {
				        		bnResource = new BeanResource();
				        		pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					// Page scope starts empty for each request, so page-scoped beans such as this
					// one are new objects every time and need full initialization below.
					synchronized (pageContext) {
			    		bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
			    		if ( null == bnTrace ) {
			        		bnTrace = new BeanTrace();
			        		pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (session) {
			    		bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
			    		if ( null == bnHTMLUtils ) {
			        		bnHTMLUtils = new BeanHTMLUtils();
			        		pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (pageContext) {
			    		svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
			    		if ( null == svRedir ) {
			        		svRedir = new ServRedir();
			        		pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (session) {
			    		svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",
												PageContext.SESSION_SCOPE);
			    		if (null == svRefresh) {
			        		svRefresh = new ServRefresh();
			        		pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (session) {
			    		svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
			    		if ( null == svSession ) {
			        		svSession = new ServSession();
			        		pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (session) {
			    		// This is the bean that the static getParameter helpers read from the
			    		// session.
			    		svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
			    		if ( null == svGetParams ) {
			        		svGetParams = new ServGetParams();
			        		pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
				    synchronized (pageContext) {
			    		// Despite its "s_" key, this bean is stored in page scope and so is
			    		// recreated on every request.
			    		svTabbedProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",
			    									PageContext.PAGE_SCOPE);
			    		if (null == svTabbedProps) {
			        		svTabbedProps = new ServTabbedReqProps();
			        		pageContext.setAttribute("s_svTabbedReqProps", svTabbedProps, PageContext.PAGE_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (pageContext) {
			    		svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
			    		if ( null == svLocation ) {
			        		svLocation = new ServLocation();
			        		pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
					    }
					}
						out.write(_jsp_string2);
					synchronized (session) {
			    		bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
			    		if ( null == bnMainFrame ) {
			        		bnMainFrame = new BeanMainFrame();
			        		pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (session) {
			    		// Despite its "p_" key, this bean is stored in session scope and lives
			    		// across requests.
			    		svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
			    		if ( null == svCookies ) {
			        		svCookies = new ServCookies();
			        		pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
			    		}
					}
						out.write(_jsp_string13);
		out.write(_jsp_string2);
		out.write(_jsp_string14);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string15);
		out.write(_jsp_string13);
			out.write(_jsp_string2);
		out.write(_jsp_string13);
			out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
			// The help bean is application-wide and is shared by every session.
			synchronized (application) {
			    bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",
	            PageContext.APPLICATION_SCOPE);
			    if (null == bnHelp) {
			        bnHelp = new BeanHelp();
			        pageContext.setAttribute("g_bnHelp", bnHelp, 
	                PageContext.APPLICATION_SCOPE);
					}
			}
			out.write(_jsp_string2);
		
			// Initialization depends on the resource bean, which may still be uninitialized on the
			// very first request. The check runs on every request, so a later request retries
			// after the resource bean has been set up further down.
			if (!bnHelp.getInitialized()) {
				bnHelp.initialize(bnResource);
			}
			if (!bnHelp.getInitialized()) {
				bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			}
			// The servlet context and trace flag are reset on each request even when the bean is
			// already initialized.
			bnHelp.setServletContext(application);
			bnHelp.setShowTraces(bnTrace.getShowTraces());
							
			out.write(_jsp_string13);
			out.write(_jsp_string2);
		
		    // Reinitialize the BeanHTMLUtils so that it actually gets a reference 
		    // to the session and servlet context
		    bnHTMLUtils.setServletContext(application);
		    // The session is rebound on every request because session-scoped and
		    // application-scoped beans outlive the request that created them.
		    bnHTMLUtils.setSession(session);
				
			// Reinitialize the BeanTrace so that it actually gets a reference 
		    bnTrace.setServletContext(application);
		    bnTrace.setSession(session);
				
			// Reinitialize the BeanMainFrame so that it actually gets a
			// reference to the session, servlet context
			bnMainFrame.setServletContext(application);
			bnMainFrame.setSession(session);
				
			// debug flag, passed as a query parameter
			String sDebugFlag = (String)session.getAttribute("log");
		    // The session attribute is stored even when the parameter is absent; a null value is
		    // then re-read from the parameters on the next request, so "log" can still be supplied
		    // later.
		    if (null == sDebugFlag) {
		        sDebugFlag = getParameter(pageContext, "log");
		        session.setAttribute("log", sDebugFlag);
		    }
			if (null != sDebugFlag) {
		        try {
		        	// Any positive integer enables traces: "2" gives true and "0" gives false. A
		        	// non-numeric value such as "yes" throws, and the trace flag keeps its
		        	// previous value.
		        	bnTrace.setShowTraces(0 < Integer.parseInt(sDebugFlag));
		        }
		        catch (Exception eBadInt) {
					// don't do anything with it
		        }
			}
			
		    // reset the debug trace flag.
		    bnApplication.setShowTraces(bnTrace.getShowTraces());
		    // Copies the one trace flag into every common bean so the beans stay consistent with
		    // bnTrace for this request.
		    bnResource.setShowTraces(bnTrace.getShowTraces());
		    svLocation.setShowTraces(bnTrace.getShowTraces());
		    svRedir.setShowTraces(bnTrace.getShowTraces());
		    bnHTMLUtils.setShowTraces(bnTrace.getShowTraces());
		    svRefresh.setShowTraces(bnTrace.getShowTraces());
		    svSession.setShowTraces(bnTrace.getShowTraces());
		    svGetParams.setShowTraces(bnTrace.getShowTraces());
		    svTabbedProps.setShowTraces(bnTrace.getShowTraces());
		    bnMainFrame.setShowTraces(bnTrace.getShowTraces());
		
			// The redirect bean is prepared before the application bean because the configuration
			// error path below reports through svRedir.showError.
			if (!svRedir.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				svRedir.initialize(pageContext);
			} else {
			    svRedir.setPageContext(pageContext);
				bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}
			// Trace text is printed straight into the HTML response, after the doctype line.
			out.print(bnTrace.outputTraces());
			out.print(svRedir.outputTraces());
		
			if (!bnApplication.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
				// The configuration file is resolved on disk from the web application root. For
				// example, root "/srv/app" becomes "/srv/app/" and then
				// "/srv/app/WEB-INF/classes/config.txt".
				String sServletRoot = pageContext.getServletContext().getRealPath("/");
				if (!sServletRoot.endsWith(File.separator)) {
				    sServletRoot += File.separator;
				}
		
				String sConfigName = sServletRoot + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
				bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigName);
		
				File configFile = new File(sConfigName);
				// If the file is missing or unreadable, the page shows an error pointing to the
				// login page and stops.
				if (!configFile.exists() || !configFile.canRead()) {
					svRedir.trace("SvcCommonObjects: config.txt does not exist or "
						+ "can't be read: " + sConfigName);
					
					svRedir.showError("The RequisiteWeb configuration file could not "
						+ "be read: " + sConfigName, "Login_Page.jsp");
					out.print(bnTrace.outputTraces());
					out.print(svRedir.outputTraces());
					return;
			}
				
				// A failure here is only traced; the page goes on with an application bean that
				// may lack its settings.
				try {
				    bnApplication.setServletContext(application);
					bnApplication.initialize(sConfigName);
					bnApplication.setBrowserBaseCaption("RequisiteWeb");
					bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception eApp){
					bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + eApp);
						}
				}
			out.print(bnTrace.outputTraces());
			out.print(bnApplication.outputTraces());
		
			// Must follow the application bean, since the resource locale is built from its
			// language and country settings.
			if (!bnResource.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				try {
					bnResource.setServletContext(application);
					bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(),
							bnApplication.getLocaleCountry()));
				} catch (Exception eResource) {
					bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + eResource);
						}
					}
			out.print(bnTrace.outputTraces());
			out.print(bnResource.outputTraces());
		
			// An already-initialized session bean still holds the previous request's page context,
			// so it is given the current one.
			if (!svRefresh.getInitialized()) {
				bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				svRefresh.initialize(pageContext);
			}
			else {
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
		
			// The context and session are set again just before initialize, even though they were
			// already set earlier in this request.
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
			}
			else {
				svLocation.setPageContext(pageContext);
			}
		
			if (!svGetParams.getInitialized()) {
			    svGetParams.initialize(pageContext);
			} else {
			    svGetParams.setPageContext(pageContext);
			}
			
			if (!svTabbedProps.getInitialized()) {
			    svTabbedProps.initialize(pageContext);
			}
			else {
				svTabbedProps.setPageContext(pageContext);
			}
		        
			// On the first request the main-frame bean is initialized; on later requests it
			// instead processes the content frame for this request together with the help bean.
			if (!bnMainFrame.getInitialized()) {
				bnMainFrame.initialize();
			}
			else {
			    bnMainFrame.processContentFrame(request, bnHelp);
			}
			
			if (!svCookies.getInitialized()) {
			    svCookies.initialize(pageContext);
			} else {
			    svCookies.setPageContext(pageContext);
			}  
			// Set after initialization, unlike the other beans, which get the trace flag earlier
			// in the sequence.
			svCookies.setShowTraces(bnTrace.getShowTraces());
		                
			out.print(bnTrace.outputTraces());
			out.print(svLocation.outputTraces());
		
			out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string2);
		out.write(_jsp_string13);
			out.write(_jsp_string2);
			//    note: uses beans set up by the common objects above.
				
					// declaration of beans used
						RPXPoolManager svcRPXPoolMgr = null;
						ServPkgExplorer svcPkgExplorer = null;
						ServProject svcProj = null;
						ServUser  svcUser = null;
				
					// One pool manager serves the whole application, so every session shares its
					// pools.
					synchronized (application) {
						svcRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 
						    PageContext.APPLICATION_SCOPE);
			    		if (null == svcRPXPoolMgr) {
			        		svcRPXPoolMgr = new RPXPoolManager();
			        		pageContext.setAttribute("s_bnRPXPoolMgr", svcRPXPoolMgr, 
			    				PageContext.APPLICATION_SCOPE);
			    		}
					}
						out.write(_jsp_string2);
					synchronized (session) {
						svcProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
				    		if (null == svcProj) {
						svcProj = new ServProject();
				        		pageContext.setAttribute("s_svProj", svcProj, PageContext.SESSION_SCOPE);
						}    
					}
						out.write(_jsp_string2);
					synchronized (session) {
						svcUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
						if (null == svcUser) {
				        		svcUser = new ServUser();
				        		pageContext.setAttribute("s_svUser", svcUser, PageContext.SESSION_SCOPE);
				    		}    
							}
						out.write(_jsp_string2);
					synchronized (session) {
						svcPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",
						                                PageContext.SESSION_SCOPE);
						if (null == svcPkgExplorer) {
						        svcPkgExplorer = new ServPkgExplorer();
						        pageContext.setAttribute("s_svPkgExplorer", svcPkgExplorer, 
						                                PageContext.SESSION_SCOPE);
								}    
							}   
			out.write(_jsp_string16);
			
					String szUserName = bnApplication.getRPXUserID().trim();
					String szDomainName = bnApplication.getRPXDomain().trim();
					String szServerName = bnApplication.getRPXServerName().trim();
					String szPassWord = bnApplication.getRPXPassword().trim();
					  
					// set the debug flag
					svcProj.setShowTraces(bnTrace.getShowTraces());
					svcUser.setShowTraces(bnTrace.getShowTraces());
					svcPkgExplorer.setShowTraces(bnTrace.getShowTraces());
				
					// only install types "1" and "2" are accepted
					  String sInstallType = "1";
					  // A null install type causes a NullPointerException here, and any value
					  // other than "1" or "2" causes an IllegalStateException; both reach the
					  // catch below.
					  try {
								sInstallType = bnApplication.getRPXInstallType().trim();
								bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
					  	if (sInstallType.equals("1") ||
						    sInstallType.equals("2")) {
						    // Good to go
						} else {
							throw new IllegalStateException();
						}
					} catch (Exception eBadInstallType) {
						// The error text is built from two resource strings. No redirect target is
						// given, and the page stops.
						svRedir.showError(bnResource.resStr(85500) + 
			                          bnResource.resStr(85303), "");
						out.print(svRedir.outputTraces());
						out.print(bnTrace.outputTraces());				
						return;
					}
					out.print(bnTrace.outputTraces());		
				
					// Beans to be used
					ServReqWebServlet[] webServlets = new ServReqWebServlet[] {
					    svcProj,
					    svcUser,
					    svcPkgExplorer 
					};		
				
					// For each bean
					//   1. Check if it is initialized
					//   2. If true, set the page context again; otherwise, initialize it again
					//   3. Print useful information
					//   4. Stop if something went wrong
					for (int iServletCount = 0; iServletCount < webServlets.length; ++iServletCount) {
						// Trace messages name beans by index: 0 is the project bean, 1 the user
						// bean and 2 the package explorer bean.
						ServReqWebServlet webServlet = webServlets[iServletCount];
				        if(!webServlet.getInitialized()) {
				            bnTrace.trace("SvcRPXObjects: servlet " + iServletCount +
								" is not initialized");
				            webServlet.initialize(pageContext);
				        } else {
				            webServlet.setPageContext(pageContext);
				            bnTrace.trace("SvcRPXObjects: servlet " + iServletCount +
								" is initialized; reset page context");
				        }
				        out.print(bnTrace.outputTraces());
				        out.print(webServlet.outputTraces());
						// Checked again after initialize, because initialize can leave the bean
						// unusable; the page stops without writing any HTML body.
						if (!webServlet.getInitialized()) {
				            bnTrace.trace("SvcRPXObjects: halting; initialization failed " +
								"for servlet " + iServletCount); 
				            return;
				        }		        
				    }
		
		// The online document flag is set if a request parameter of that name is present with any
		// value, or, below, if the cookie value is "true" ignoring case.
		boolean flagOnlineDocEdit =  getParameter(pageContext,"OnlineDocRequest") != null;
		
		try
		{ 
			String path = request.getServletPath();
			// substring(1) drops the leading "/" of the servlet path before the search. An empty
			// servlet path throws here, which skips both the cookie recording and the page
			// attribute below.
			if(path.substring(1,path.length()).indexOf("Login_Ctl.jsp") == -1){
		    //Login_Ctl doesn't need JSESSIONID
			if(session.getAttribute("s_oJSESSIONID")== null){
		
				//Make sure jsessionid is recorded for logout
				session.setAttribute("s_oJSESSIONID",svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId())); 
		
			}
			}
		
			try{
			// A missing cookie or null value throws inside this inner try and is ignored, leaving
			// the flag as the parameter check set it.
			flagOnlineDocEdit = flagOnlineDocEdit || svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");
			}
			catch(Exception e){}
		
			// Other pages or tags can read the result from page scope as a Boolean.
			pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(flagOnlineDocEdit),PageContext.PAGE_SCOPE);
		
		
		}
		catch(Exception e) 
			{
				bnTrace.trace("JSESSIONID cookie is not set" + e);
		}
			out.write(_jsp_string2);
			out.write(_jsp_string2);
			out.write(_jsp_string2);
				    BeanUtil bnUtil = null;
				
				    // The utility bean is page-scoped and is used in the finally block below to
				    // return the pooled instance.
				    synchronized (pageContext) {
				        bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
		    		    if (null == bnUtil) {
		        		    bnUtil = new BeanUtil();
		        		    pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
		    		    }
					}
		        	
			out.write(_jsp_string13);
				RPXInstance oRPXInstance = null;
				RPXPool oRPXPool = null;
			
					// Open the Rational Project.
						//Retrieve the rpx pool
				        oRPXPool = svcRPXPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
			        	
	        			//Retrieve the rpx instance for this page
       			        oRPXInstance = oRPXPool.getRPX("PackageExplorer_Page.jsp");
			    // The pool is keyed by the extended project file path, and the instance is
			    // borrowed under the key "PackageExplorer_Page.jsp". The finally block returns it
			    // under the same key after every outcome of this try.
			    try {
		        		
				    	Project oProject = oRPXInstance.getProject();
					    // The pooled instance may already have a project open from an earlier
					    // borrower; then only the project info and login user are refreshed.
					    if (null != oProject) {
			            	// read the project information
			            	svcProj.readProjInfo(oRPXInstance);
				    	// Validate the current user. In case the current user is different
					   		// from what is stored in the RQS file, it changes the user ID...
					   		svcProj.checkNchangeLoginUser(svSession.getUserID(),
									           svSession.getUserPWD());

					   		svSession.setProjGUID(oProject.getGUID());
					    } else {
			            	// Otherwise the project is opened with the session's file path and
			            	// credentials, the user's host id and the project's relation option.
			            	// Either way the project GUID is recorded in the session.
			            	oProject = 
							    oRPXInstance.openProject(
							        svSession.getRQSFilePath(),
							        svcUser.userHostID(pageContext),
							        svSession.getUserID(),
							        svSession.getUserPWD(),
							        svcProj.getEnumRelProjOptionAsSpecified()
			        				);
			            	
			            	// read the project information
			            	svcProj.readProjInfo(oRPXInstance);
							svSession.setProjGUID(oProject.getGUID());
					    }
			            
			            // Makes the borrowed instance available to tags and beans on this page,
			            // including the explorer tag written below.
			            synchronized (pageContext) {
				            //Save the rpx instance  
			            	pageContext.setAttribute("oRPXInstance",oRPXInstance,PageContext.PAGE_SCOPE);
						}		            
									
			com.bravoria.reqpro.rpx._Package currentPkg = null;
					
					bnTrace.trace("PkgBrowser: PkgBrowser: page start");
							
						// The action is either "expand" or "collapse", compared ignoring case; any
						// other value does nothing.
						String action = getParameter(pageContext,"action");
					bnTrace.trace("PkgBrowser: action is " + action);
					
					int PkgID = -1;
					try {
						// A missing or non-numeric PkgID causes a NumberFormatException, and PkgID
						// falls back to -1, meaning no current package.
						PkgID = Integer.parseInt(getParameter(pageContext,"PkgID"));
					} catch (Exception eNoPkgIDParam) {
						bnTrace.trace("PkgBrowser: Could not get PkgID parameter: " + eNoPkgIDParam);
						PkgID = -1;
			        }
					bnTrace.trace("PkgBrowser: PkgID is " + PkgID);
			
					com.bravoria.reqweb.webclasses.ServPkgExplorer explorer = svcPkgExplorer;
					// The root is expanded before the picker id is set, so the tree always has a
					// first level to show even when PkgID is -1.
					explorer.expandRootPackageForPkgPicker(pageContext);
					explorer.setPkgPickerID(PkgID);
					
					// dump traces in case we hit some problems getting the packages
					out.print(bnTrace.outputTraces());
					out.print(svcPkgExplorer.outputTraces());
					
					// Negative ids skip the lookup, so currentPkg stays null and no path is
					// expanded below.
					if (0 <= PkgID){
						try {
							currentPkg = explorer.getPackage(pageContext,PkgID);
						} catch (Exception eBadPkgID) {			
							bnTrace.trace("PkgBrowser: Could not get current PkgBrowser package by key: " +
								PkgID + ", raised exception: " + eBadPkgID);
							currentPkg = null;
						}
					}
					
					// dump traces in case we hit some problems getting the packages
					out.print(bnTrace.outputTraces());
					out.print(svcPkgExplorer.outputTraces());
		
					// An explicit action only toggles the one package and does not expand the path
					// to it.
					if(null != action){
						if(action.equalsIgnoreCase("expand")){
							explorer.expandPackageForPkgPicker(pageContext,PkgID);
						}
						if(action.equalsIgnoreCase("collapse")){
							explorer.collapsePackageForPkgPicker(PkgID);
						}
			    } else {
			        
			        // With no action, the initial view is built by opening every ancestor of the
			        // current package.
			        if(null != currentPkg){
			            // expand through to the package for which we are 
			            // picking, this sets the initial view of the package browser
				        Object oObj = currentPkg.GetHierarchyKeys();
					    int[] hierKey = (int [])oObj;
					    if(null != hierKey){
						    // expand through the parent of the current package
		            		// note that we iterate from 1 to length - 1: the first
			            	// entry in the array is the root, and the last is the 
			            	// current package, so we start with the 2nd package 
			            	// from the root of the tree and go 
			            	// to the parent of the current package.
						    for (int i = 1; i < hierKey.length - 1; i++) {
			                    // Example: hierarchy keys [10, 20, 30, 40] expand 20 and 30; the
			                    // root 10 is already open and 40 is the package itself. With only
			                    // two keys, the loop runs zero times.
			                    explorer.expandPackageForPkgPicker(pageContext, hierKey[i]);
						    }
		                
							bnTrace.trace("PkgBrowser: Expanded through hierarchy keys to parent" +
									" of pkg: " + PkgID);
			        	} else {
							bnTrace.trace("PkgBrowser: could not get hier keys for pkg: " + PkgID);
			        }
			        }
			    }
		
			    } finally {
			    // Runs before any page body is written, so the instance is returned even if
			    // project access or package lookup throws.
			    bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "PackageExplorer_Page.jsp");
			    }
			
			// The page title comes from the resource bundle, and the stylesheet is for the package
			// explorer.
			out.write(_jsp_string17);
			out.print(bnResource.resStr(85800));
						out.write(_jsp_string18);
					out.write(_jsp_string2);
				out.write(_jsp_string19);
				out.write(_jsp_string20);
			// Fills in the help URL's parameter name left open at the end of _jsp_string20.
			out.print("Context");
						out.write(_jsp_string21);
					out.write(_jsp_string22);
				out.write(_jsp_string23);
			out.write(_jsp_string24);
				out.write(_jsp_string25);
			out.write(_jsp_string26);
			out.print(bnResource.resStr(85801));
								out.write(_jsp_string27);
				// Two 1-by-22 transparent images act as visual separators between the bold title
				// and the help link.
				out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22"));
				out.write(_jsp_string28);
				out.print(bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "22"));
				out.write(_jsp_string29);
				out.print(bnHelp.getHTMLHelpLink("pkgbrowser_help"));
				out.write(_jsp_string30);
		// If the tag asks to skip the rest of the page, the closing body and html tags are not
		// written.
		if (_jspx_meth_pkg_displayExplorer_0(pageContext))
				return;
				out.write(_jsp_string31);
				return;
	} catch (Throwable t) {
			// SkipPageException means a normal early end. Any other throwable clears the unsent
			// buffer and is passed to the page context's exception handler.
			if (!(t instanceof SkipPageException)){
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else{
			    if (t instanceof WsSkipPageException)
			      ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
			} finally {
			// The page context goes back to the factory on every path, including the early returns
			// above.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	}
		}
/* end _jspService */
private boolean _jspx_meth_pkg_displayExplorer_0(
javax.servlet.jsp.PageContext pageContext)
throws Throwable {
javax.servlet.jsp.JspWriter out = pageContext.getOut();
//  pkg:displayExplorer
com.bravoria.reqweb.webclasses.PackageExplorerTag _jspx_th_pkg_displayExplorer_0 = new com.bravoria.reqweb.webclasses.PackageExplorerTag();
// A new tag instance is made for each call, with no parent tag, and marked to render in picker
// mode.
_jspx_th_pkg_displayExplorer_0.setPageContext(pageContext);
_jspx_th_pkg_displayExplorer_0.setParent(null);
_jspx_th_pkg_displayExplorer_0.setPkgPickerFlag( "true");
// The start-tag result is not used, because this tag has no body to evaluate.
int _jspx_eval_pkg_displayExplorer_0 = _jspx_th_pkg_displayExplorer_0.doStartTag();
// Returns true only when the tag requests SKIP_PAGE, which tells _jspService to stop writing. The
// tag is released on both paths.
if (_jspx_th_pkg_displayExplorer_0.doEndTag() == Tag.SKIP_PAGE) {
_jspx_th_pkg_displayExplorer_0.release();
return true;
}
_jspx_th_pkg_displayExplorer_0.release();
return false;
}
}
