/*
 * Renders a confirmation page for deleting several requirements at once, posting back to
 * ReqsMultiDelete_Ctl.jsp. An unauthenticated request is forwarded, or sent a small script page
 * that moves the browser to Login_Page.jsp, and nothing else runs. Otherwise it fetches or lazily
 * creates shared helper objects in application, session and page scope, initializes them in a set
 * order (application settings before resources, resources before help), checks the install type,
 * and opens or reuses a project through a pooled instance. It then filters the posted requirement
 * keys by a permission check, lists document-based and unpermitted requirements, and writes the
 * form with hidden fields. The pooled instance goes back to the pool after rendering, or when
 * opening the project or rendering throws.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanApplication;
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
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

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
 * Each request runs _jspService. The static char arrays hold fixed markup chunks that it writes in
 * sequence, with dynamic values printed between them.
 */
public final class _ReqsMultiDelete_5F_Confirmation extends HttpJspBase implements JspClassInformation {
	/**
	 * Each entry joins the path of an included page with two markers, separated by '^'.
	 * getDependants hands out this array.
	 */
	private static  String[] _jspx_dependants = new String[8];
	private static String classVersion;
	private static boolean debugVersion;
	/**
	 * Markup fragments written by _jspService. Several are reused in many places: _jsp_text2 is a
	 * bare line break, _jsp_text3 is a single space, and _jsp_text27 to _jsp_text29 frame both
	 * message blocks on the confirmation page.
	 */
	private static final char[] _jsp_text1;
	private static final char[] _jsp_text2;
	private static final char[] _jsp_text3;
	private static final char[] _jsp_text4;
	private static final char[] _jsp_text5;
	private static final char[] _jsp_text6;
	private static final char[] _jsp_text7;
	private static final char[] _jsp_text8;
	private static final char[] _jsp_text9;
	private static final char[] _jsp_text10;
	private static final char[] _jsp_text11;
	private static final char[] _jsp_text12;
	private static final char[] _jsp_text13;
	private static final char[] _jsp_text14;
	private static final char[] _jsp_text15;
	private static final char[] _jsp_text16;
	private static final char[] _jsp_text17;
	private static final char[] _jsp_text18;
	private static final char[] _jsp_text19;
	private static final char[] _jsp_text20;
	private static final char[] _jsp_text21;
	private static final char[] _jsp_text22;
	private static final char[] _jsp_text23;
	private static final char[] _jsp_text24;
	private static final char[] _jsp_text25;
	private static final char[] _jsp_text26;
	private static final char[] _jsp_text27;
	private static final char[] _jsp_text28;
	private static final char[] _jsp_text29;
	private static final char[] _jsp_text30;
	private static final char[] _jsp_text31;
	private static final char[] _jsp_text32;
	private static final char[] _jsp_text33;
	private static final char[] _jsp_text34;
	private static final char[] _jsp_text35;
	private static final char[] _jsp_text36;
	private static final char[] _jsp_text37;
	/**
	 * Returns the shared static array itself, so a caller that writes into it changes what every
	 * later caller sees.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugVersion;
	}

	static {
		// Fills the eight dependant slots declared above. The array length must match the number
		// of entries assigned here.
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		classVersion = new String("6.0.2.0");
		debugVersion = false;
		// The fragments are built once per class load and are only read from then on.
		_jsp_text1 = new String("\r\n\r\n").toCharArray();
		_jsp_text2 = new String("\r\n").toCharArray();

		_jsp_text3 = new String(" ").toCharArray();

		// Fragments 4 to 6 form a complete page for framed or popup requests that arrive without a
		// login. Its onLoad script does the redirect, so the browser leaves even a frame or popup.
		_jsp_text4 = new String("\r\n" +
				"<html>\r\n" +
				"\t<head>\r\n" +
				"\t\t<script language=\"JavaScript\">\r\n" +
				"\t\t").toCharArray();

		// If the window has an opener, the script focuses the opener, sends the opener's top frame
		// to Login_Page.jsp and closes this window after a 300 ms timer. Otherwise it sends its
		// own top frame there.
		_jsp_text5 = new String("<!--\r\n" +
				"\t\t\tfunction ShowLoginPage() {\r\n" +
				"\t\t\t\tif (self.opener) {\r\n" +
				"\t\t\t\t\r\n" +
				"\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n" +
				"\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n" +
				"\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n" +
				"\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n" +
				"\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n" +
				"\t\t\t\t\t\r\n" +
				"\t\t\t\t}\r\n" +
				"\t\t\t\telse\r\n" +
				"\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n" +
				"\t\t\t}\r\n" +
				"\r\n" +
				"\t\t// -->").toCharArray();

		_jsp_text6 = new String("\r\n" +
				"\t\t</script>\r\n" +
				"\t<body onLoad=\"ShowLoginPage()\">\r\n" +
				"\t</body>\r\n" +
				"</html>\r\n").toCharArray();

		// Fragments 7 to 12 build the fallback login script. _jsp_text9 and _jsp_text10 wrap the
		// encoded query string inside a JavaScript string literal appended to 'Login_Page.jsp?'.
		// _jsp_text11 navigates without a query string.
		_jsp_text7 = new String("\r\n" +
				"\t\t\t<html>\r\n" +
				"\t\t\t\t<head>\r\n" +
				"\t\t\t\t\t<script language=\"JavaScript\">\r\n" +
				"\t\t\t\t\t").toCharArray();

		_jsp_text8 = new String("<!--\r\n" +
				"\t\t\t\t\t\tfunction ShowLoginPage() {\r\n" +
				"\t\t\t\t\t\t\t").toCharArray();

		_jsp_text9 = new String("\r\n" +
				"\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"").toCharArray();

		_jsp_text10 = new String("\"\r\n" +
				"\t\t\t\t\t\t\t\t").toCharArray();

		_jsp_text11 = new String("\r\n" +
				"\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n" +
				"\t\t\t\t\t\t\t\t").toCharArray();

		_jsp_text12 = new String("\r\n" +
				"\t\t\t\t\t\t}\r\n" +
				"\t\t\t\t\t// -->\r\n" +
				"\t\t\t\t\t</script>\r\n" +
				"\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n" +
				"\t\t\t\t</body>\r\n" +
				"\t\t\t</html>\r\n").toCharArray();

		_jsp_text13 = new String("\r\n" +
				"\t\t\r\n").toCharArray();

		_jsp_text14 = new String(" \r\n").toCharArray();

		_jsp_text15 = new String("\r\n" +
				"\r\n" +
				"\r\n").toCharArray();

		// Fragments 16 to 20 open the confirmation page head: a UTF-8 meta tag and a link to
		// Style_Main.css.
		_jsp_text16 = new String("\r\n" +
				"\r\n" +
				"<html>\r\n" +
				"\t<head>\r\n" +
				"\t\t").toCharArray();

		_jsp_text17 = new String("<!-- Meta header which sets the character encoding for browser -->").toCharArray();

		_jsp_text18 = new String("\r\n" +
				"<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">").toCharArray();

		_jsp_text19 = new String("\r\n" +
				"\t\t").toCharArray();

		_jsp_text20 = new String("\r\n" +
				"<LINK \r\n" +
				"    REL=\"StyleSheet\" \r\n" +
				"    TYPE=\"text/css\" \r\n" +
				"    HREF=\"Style_Main.css\">\r\n" +
				"").toCharArray();

		// Opens the DelReq form that posts to ReqsMultiDelete_Ctl.jsp. The first row spans 10
		// columns for the heading label.
		_jsp_text21 = new String("\r\n" +
				"\t</head>\r\n" +
				"\t<body>\r\n" +
				"\t\t<form name=\"DelReq\" id=\"DelReq\" method=\"post\" action=\"ReqsMultiDelete_Ctl.jsp\">\r\n" +
				"\t\t\t<br>\r\n" +
				"\t\t\t<table width=\"97%\" border=\"0\" align=\"center\">\r\n" +
				"\t\t\t\t<tr>\r\n" +
				"\t\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"10\">\r\n" +
				"\t\t\t\t\t\t<font class=\"label\">").toCharArray();

		_jsp_text22 = new String("</font> ").toCharArray();

		_jsp_text23 = new String("\r\n" +
				"\t\t\t\t\t\t<br><br>\r\n" +
				"\t\t\t\t\t</td>\r\n" +
				"\t\t\t\t</tr>\r\n" +
				"\t\t\t\t<tr>\r\n" +
				"\t\t\t\t\t<td valign=\"top\" align=\"left\" colspan=\"3\">\r\n" +
				"\t\t\t\t\t\t").toCharArray();

		_jsp_text24 = new String("\r\n" +
				"\t\t\t\t\t\t").toCharArray();

		_jsp_text25 = new String("\r\n" +
				"\t\t\t\t\t\t<font class=\"label\">").toCharArray();

		_jsp_text26 = new String("\r\n" +
				"\t\t\t\t\t</td>\r\n" +
				"\t\t\t\t</tr>\r\n" +
				"\t\t\t\t<tr>\r\n" +
				"\t\t\t\t\t<td valign=\"top\" align=\"center\" colspan=\"3\">\r\n" +
				"\t\t\t\t\t\t").toCharArray();

		// _jsp_text27 to _jsp_text29 frame a message label followed by a bold list. The page uses
		// them for both the document-based list and the unpermitted list.
		_jsp_text27 = new String("\r\n" +
				"\t\t\t\t\t\t\t<br><br>\r\n" +
				"\t\t\t\t\t\t\t<font class=\"label\">\r\n" +
				"\t\t\t\t\t\t\t\t").toCharArray();

		_jsp_text28 = new String("\r\n" +
				"\t\t\t\t\t\t\t\t<br>\r\n" +
				"\t\t\t\t\t\t\t\t<b>").toCharArray();

		_jsp_text29 = new String("</b>\r\n" +
				"\t\t\t\t\t\t\t</font>\r\n" +
				"\t\t\t\t\t\t").toCharArray();

		_jsp_text30 = new String("\r\n" +
				"\t\t\t\t\t\t\r\n" +
				"\t\t\t\t\t\t").toCharArray();

		// Closes the table and then focuses the element with id SUBMIT. This assumes one of the
		// submit buttons written earlier carries that id.
		_jsp_text31 = new String("\r\n" +
				"\t\t\t\t\t</td>\r\n" +
				"\t\t\t\t</tr>\r\n" +
				"\t\t\t</table>\r\n" +
				"\t\t\t\r\n" +
				"\t\t\t<script language=\"JavaScript\">\r\n" +
				"\t\t\t\tdocument.getElementById(\"SUBMIT\").focus();\r\n" +
				"\t\t\t</script>\r\n" +
				"\t\t\t\r\n" +
				"\t\t\t").toCharArray();

		// Fragments 32 to 36 are hidden inputs. Each value is printed between two fragments, and
		// the closing quote of the value attribute sits at the start of the next fragment.
		_jsp_text32 = new String("\r\n" +
				"\t\t\t<input  name=\"RequirementKeys\" id=\"RequirementKeys\" value=\"").toCharArray();

		_jsp_text33 = new String("\" type=\"hidden\">\r\n" +
				"\t\t\t<input  name=\"RequirementTags\" id=\"RequirementTags\" value=\"").toCharArray();

		_jsp_text34 = new String("\" type=\"hidden\">\r\n" +
				"\t\t\t<input  name=\"PkgKey\" id=\"PkgKey\" value=\"").toCharArray();

		_jsp_text35 = new String("\" type=\"hidden\">\r\n" +
				"\t\t\t<input  name=\"RequirementAllLabelsInfoTags\" id=\"RequirementAllLabelsInfoTags\" value=\"").toCharArray();

		_jsp_text36 = new String("\" type=\"hidden\">\r\n" +
				"\t\t</form>\r\n" +
				"\t\t").toCharArray();

		_jsp_text37 = new String("\r\n" +
				"\t</body>\r\n" +
				"</html>\r\n" +
				"\r\n").toCharArray();

	}

	static private ProtectedFunctionMapper _jspx_fnmap_0= null;
	/**
	 * Matches substrings anywhere in the request URI, so a URI such as /a/PopupX.jsp counts as a
	 * popup. These are the requests that get the script redirect instead of a forward.
	 */
	private static boolean isPopup(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("Browser") != -1) || (request.getRequestURI().indexOf("Popup") != -1) || (request.getRequestURI().indexOf("ReqCreateFromAM_Ctl") != -1) || (request.getRequestURI().indexOf("ReqTabbedProp_Ctl") != -1) || (request.getRequestURI().indexOf("CQIntHandler_Ctl") != -1);
	}

	private static boolean isMenu(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
	}

	/**
	 * Marks control requests ending in _Ctl.jsp. For these the login check forwards straight to
	 * Login_Page.jsp.
	 */
	private static boolean isCtl(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for the main frame page, or whenever the query string contains "Export" anywhere, for
	 * example "?mode=ExportCSV".
	 */
	private static boolean isNotValid(HttpServletRequest request) {
		return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
	}

	/**
	 * Only the cookie name is checked; its value is ignored. getCookies returns null when the
	 * request has no cookies, so the length access throws, and the catch turns that into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request) {
		try {
			Cookie[] cookies = request.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie cookie = cookies[i];
				if (cookies[i].getName().equals("OnlineDocRequest")) {
					return true;
				}
			}
			return false;
		} catch (Exception e) {
			return false;
		}

	}
	/**
	 * Delegates to the session's ServGetParams. A caller must run after _jspService has stored
	 * s_svGetParams in session scope; before that the lookup yields null and the call throws.
	 */
	private static String getParameter(PageContext page, String sName) {
		return ((ServGetParams)page.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(page, sName);
	}

	private static String[] getParameterValues(PageContext page, String sName) {
		return ((ServGetParams)page.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(page, sName);
	}

	// escapes text for use in HTML content and attribute values
	private static String htmlEscape(String s) {
		// Null comes back as null, and JspWriter.print then writes the text "null". Example: a<b"c
		// becomes a&lt;b&quot;c.
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Runs once per request. It works in three stages: the login check, setting up the shared
	 * objects, and then building the page. Every early return before the pool is used leaves no
	 * pooled instance to release.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;


		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The page context gets a session, an 8192-char buffer and auto-flush. Output stays
			// buffered until 8192 chars, so the login forwards below still work after the leading
			// whitespace writes.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(_jsp_text1);



			// Overrides the earlier content type to add the UTF-8 charset. The request encoding
			// must be set before any parameter is read, or it has no effect on decoding.
			response.setContentType("text/html;charset=UTF-8"); 
			request.setCharacterEncoding("UTF-8");	

			// both branches disable browser caching
			String	userAgentStr = request.getHeader("USER-AGENT"); 
			if ((userAgentStr != null) && (userAgentStr.indexOf("MSIE") != -1)) { 
				// IE Detected 
				response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
				response.setHeader("Pragma","no-cache");
				response.setDateHeader("Expires", 0);
			} else {
				// Non-IE Detected
				response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
				response.setHeader("Pragma","no-cache"); 
				response.setDateHeader ("Expires", 0); 
			}



			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);


			// check that the user is logged on; otherwise redirect to the login page
			Boolean loginSuccess = (Boolean)session.getAttribute("s_bLogin");
			// A missing attribute and an explicit false are treated alike. Each branch below ends
			// the request without running the rest of the page.
			if (loginSuccess == null || !loginSuccess) {  // redirect to login page
				if (isOnlineDocRequest(request)) {
					// If doc edit online is being used, redirect to internal login page
					out.write(_jsp_text3);

					// A forward clears the uncommitted buffer. The return then stops this page
					// from writing after the forwarded page.
					pageContext.
					forward("DocEditOnline_BindToActiveSession.jsp");
					return;

				} else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request)) { 
					// If in HTML frame, redirect as follow.

					out.write(_jsp_text4);

					out.write(_jsp_text5);

					out.write(_jsp_text6);

				} else if (isCtl(request)) {
					// forward control requests to the login page
					out.write(_jsp_text3);

					pageContext.
					forward("Login_Page.jsp");
					return;
				} else {
					//Save Page Info with Request
					String sRequestPage = new String(request.getRequestURI());
					if (request.getQueryString() != null) {
						sRequestPage = sRequestPage + "?" + request.getQueryString();
					}

					//remove showMainFrame param for Go URL.
					sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");

					session.setAttribute("s_sRequestPage", sRequestPage);
					out.write(_jsp_text7);

					out.write(_jsp_text8);

					// generate URL with querystring
					String sQueryString = request.getQueryString();
					BeanHTMLUtils beanHTMLUtils = new BeanHTMLUtils();
					if (sQueryString != null) {
						// encode the query string and replace "&AMP;" back to "&"
						String	sQueryStringReformatted = beanHTMLUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
						out.write(_jsp_text9);

						out.print(sQueryStringReformatted);

						out.write(_jsp_text10);

					} else {
						out.write(_jsp_text11);

					}
					out.write(_jsp_text12);

				}





				// Ends every branch that reached here without a forward, so only the redirect
				// script is sent.
				return;
			}

			out.write(_jsp_text1);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text1);

			out.write(_jsp_text2);
			// Each shared object is fetched or created while holding a lock on the owner of its
			// scope: application, session or page context. Two concurrent requests therefore
			// cannot each store their own instance.
			BeanApplication beanApplication = null;
			synchronized (application) {
				beanApplication = (BeanApplication)_jspx_page_context.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
				if (beanApplication == null){
					beanApplication = new BeanApplication();
					_jspx_page_context.setAttribute("g_bnApplication", beanApplication, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			BeanResource beanResource = null;
			synchronized (application) {
				beanResource = (BeanResource)_jspx_page_context.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
				if (beanResource == null){
					beanResource = new BeanResource();
					_jspx_page_context.setAttribute("g_bnResource", beanResource, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			BeanTrace beanTrace = null;
			synchronized (pageContext) {
				beanTrace = (BeanTrace)_jspx_page_context.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
				if (beanTrace == null){
					beanTrace = new BeanTrace();
					_jspx_page_context.setAttribute("p_bnTrace", beanTrace, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jsp_text2);
			BeanHTMLUtils beanHTMLUtils = null;
			synchronized (session) {
				beanHTMLUtils = (BeanHTMLUtils)_jspx_page_context.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
				if (beanHTMLUtils == null){
					beanHTMLUtils = new BeanHTMLUtils();
					_jspx_page_context.setAttribute("s_bnHTMLUtils", beanHTMLUtils, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			// handles system error messages and sends them to the UI
			ServRedir servRedir = null;
			synchronized (pageContext) {
				servRedir = (ServRedir)_jspx_page_context.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
				if (servRedir == null){
					servRedir = new ServRedir();
					_jspx_page_context.setAttribute("p_svRedir", servRedir, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServRefresh servRefresh = null;
			synchronized (session) {
				servRefresh = (ServRefresh)_jspx_page_context.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				if (servRefresh == null){
					servRefresh = new ServRefresh();
					_jspx_page_context.setAttribute("s_svRefresh", servRefresh, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServSession servSession = null;
			synchronized (session) {
				servSession = (ServSession)_jspx_page_context.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				if (servSession == null){
					servSession = new ServSession();
					_jspx_page_context.setAttribute("s_svSession", servSession, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServGetParams servGetParams = null;
			synchronized (session) {
				servGetParams = (ServGetParams)_jspx_page_context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				if (servGetParams == null){
					servGetParams = new ServGetParams();
					_jspx_page_context.setAttribute("s_svGetParams", servGetParams, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServTabbedReqProps servTabbedReqProps = null;
			synchronized (pageContext) {
				// Page scope, so this object lives only for the current request and goes through
				// initialize each time.
				servTabbedReqProps = (ServTabbedReqProps)_jspx_page_context.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
				if (servTabbedReqProps == null){
					servTabbedReqProps = new ServTabbedReqProps();
					_jspx_page_context.setAttribute("s_svTabbedReqProps", servTabbedReqProps, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServLocation servLocation = null;
			synchronized (pageContext) {
				servLocation = (ServLocation)_jspx_page_context.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (servLocation == null){
					servLocation = new ServLocation();
					_jspx_page_context.setAttribute("p_svLocation", servLocation, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jsp_text2);
			BeanMainFrame beanMainFrame = null;
			synchronized (session) {
				beanMainFrame = (BeanMainFrame)_jspx_page_context.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (beanMainFrame == null){
					beanMainFrame = new BeanMainFrame();
					_jspx_page_context.setAttribute("s_bnMainFrame", beanMainFrame, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServCookies servCookies = null;
			synchronized (session) {
				// Stored in session scope even though its key starts with p_. Any other code that
				// reads it must use session scope.
				servCookies = (ServCookies)_jspx_page_context.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
				if (servCookies == null){
					servCookies = new ServCookies();
					_jspx_page_context.setAttribute("p_svCookies", servCookies, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text1);

			out.write(_jsp_text2);

			out.write(_jsp_text13);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text14);

			out.write(_jsp_text1);

			out.write(_jsp_text2);

			out.write(_jsp_text1);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);
			BeanHelp beanHelp = null;
			synchronized (application) {
				beanHelp = (BeanHelp)_jspx_page_context.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
				if (beanHelp == null){
					beanHelp = new BeanHelp();
					_jspx_page_context.setAttribute("g_bnHelp", beanHelp, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jsp_text2);

			// Help is initialized from resources, but resources are only initialized later in this
			// request. On the very first request help can therefore stay uninitialized; the
			// attempt is retried on each later request until it succeeds.
			if (!beanHelp.getInitialized())
				beanHelp.initialize(beanResource);
			if (!beanHelp.getInitialized()) {
				beanTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			}
			// application-level object, set its servlet context each time
			beanHelp.setServletContext(application);
			beanHelp.setShowTraces(beanTrace.getShowTraces());   


			out.write(_jsp_text1);

			out.write(_jsp_text2);

			// Initialize passed variables
			beanHTMLUtils.setServletContext(application);
			beanHTMLUtils.setSession(session);
			beanTrace.setServletContext(application);
			beanTrace.setSession(session);
			beanMainFrame.setServletContext(application);
			beanMainFrame.setSession(session);

			// The session value wins. Otherwise the log parameter is read and stored; storing null
			// removes the attribute, so the parameter is read again on the next request. Example:
			// log=1 turns traces on, log=0 turns them off, and log=abc leaves them unchanged.
			String sLog = (String)session.getAttribute("log");
			if (sLog == null)
			{
				sLog = getParameter(_jspx_page_context, "log");
				session.setAttribute("log",sLog);
			}
			if (sLog != null) {
				try {
					beanTrace.setShowTraces(0 < Integer.parseInt(sLog));
				} catch (Exception e) {
					// ignore; bad value of sLog
				}
			} 

			// propagate the trace setting
			beanApplication.setShowTraces(beanTrace.getShowTraces());
			beanResource.setShowTraces(beanTrace.getShowTraces());
			servLocation.setShowTraces(beanTrace.getShowTraces());
			servRedir.setShowTraces(beanTrace.getShowTraces());
			beanHTMLUtils.setShowTraces(beanTrace.getShowTraces());
			servRefresh.setShowTraces(beanTrace.getShowTraces());
			servSession.setShowTraces(beanTrace.getShowTraces()); 
			servGetParams.setShowTraces(beanTrace.getShowTraces()); 
			servTabbedReqProps.setShowTraces(beanTrace.getShowTraces()); 
			beanMainFrame.setShowTraces(beanTrace.getShowTraces());   

			// Page-scoped objects are new each request. Session and application ones that are
			// already initialized only get the current page context attached.
			if (!servRedir.getInitialized()) {
				beanTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
				servRedir.initialize(pageContext);
			} else {
				// otherwise just reset the page context
				servRedir.setPageContext(pageContext);
				beanTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}
			// Trace text gathered so far is written into the page after each setup step.
			out.print(beanTrace.outputTraces());
			out.print(servRedir.outputTraces());

			// Check if g_bnApplication is initialized; load it from config.txt if not
			if (!beanApplication.getInitialized()) {
				beanTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

				// Builds the config path under the web root. Example: a root of /srv/app becomes
				// /srv/app/WEB-INF/classes/config.txt, and the separator is added only when the
				// root lacks a trailing one.
				String sConfigTxtFile = pageContext.getServletContext().getRealPath("/");
				if (!sConfigTxtFile.endsWith(File.separator))
					sConfigTxtFile = sConfigTxtFile + File.separator;
				sConfigTxtFile = sConfigTxtFile + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
				beanTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigTxtFile);

				File fConfigTxtFile = new File(sConfigTxtFile);
				// If the file is missing or unreadable, an error is shown with Login_Page.jsp as
				// its target, traces are printed and the request stops before any project work.
				if (!fConfigTxtFile.exists() || !fConfigTxtFile.canRead()) {
					servRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigTxtFile);
					servRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigTxtFile, "Login_Page.jsp");
					out.print(beanTrace.outputTraces());

					out.print(servRedir.outputTraces());
					return;
				}

				// load data from file config.txt
				try {
					// application-level object, set its servlet context each time
					beanApplication.setServletContext(application);
					beanApplication.initialize(sConfigTxtFile);
					beanApplication.setBrowserBaseCaption("RequisiteWeb");
					beanTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					beanApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
				}
			}
			out.print(beanTrace.outputTraces());
			out.print(beanApplication.outputTraces());

			// resource must be initialized after application
			// because it uses the application's locale
			if (!beanResource.getInitialized()) {
				beanTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
				try {
					beanResource.setServletContext(application);
					beanResource.initialize(new Locale(beanApplication.getLocaleLanguage(), beanApplication.getLocaleCountry()));
				} catch (Exception e) {
					beanResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
				}
			}
			out.print(beanTrace.outputTraces());
			out.print(beanResource.outputTraces());

			if (!servRefresh.getInitialized()) {
				beanTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				servRefresh.initialize(pageContext);
			} else {
				servRefresh.setPageContext(pageContext);
				beanTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}
			out.print(beanTrace.outputTraces());
			out.print(servRefresh.outputTraces());

			// initialize s_svSession
			if (!servSession.getInitialized()) {
				beanTrace.trace("SvcCommonObjects: s_svSession is not initialized");
				servSession.initialize(pageContext);
			} else {
				servSession.setPageContext(pageContext);
				beanTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}
			out.print(beanTrace.outputTraces());
			out.print(servSession.outputTraces());

			if (!beanHTMLUtils.getInitialized()) {
				beanTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				beanHTMLUtils.setServletContext(application);
				beanHTMLUtils.setSession(session);
				beanHTMLUtils.initialize();
			}
			out.print(beanTrace.outputTraces());
			out.print(beanHTMLUtils.outputTraces());

			// These four objects follow the same pattern: initialize on first use, otherwise
			// attach the current page context.
			if (!servLocation.getInitialized())
				servLocation.initialize(pageContext);
			else
				servLocation.setPageContext(pageContext);

			if (!servGetParams.getInitialized())
				servGetParams.initialize(pageContext);
			else
				servGetParams.setPageContext(pageContext);

			if (!servTabbedReqProps.getInitialized())
				servTabbedReqProps.initialize(pageContext);
			else
				servTabbedReqProps.setPageContext(pageContext);

			// The content frame is processed only on requests after the first one for this
			// session.
			if (!beanMainFrame.getInitialized())
				beanMainFrame.initialize();
			else
				beanMainFrame.processContentFrame(request, beanHelp);

			if (!servCookies.getInitialized())
				servCookies.initialize(pageContext);
			else
				servCookies.setPageContext(pageContext);
			servCookies.setShowTraces(beanTrace.getShowTraces());   

			out.print(beanTrace.outputTraces());
			out.print(servLocation.outputTraces());


			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text2);

			out.write(_jsp_text1);

			out.write(_jsp_text2);
			RPXPoolManager beanRPXPoolMgr = null;
			synchronized (application) {
				beanRPXPoolMgr = (RPXPoolManager)_jspx_page_context.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
				if (beanRPXPoolMgr == null){
					beanRPXPoolMgr = new RPXPoolManager();
					_jspx_page_context.setAttribute("s_bnRPXPoolMgr", beanRPXPoolMgr, PageContext.APPLICATION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServProject servProject = null;
			synchronized (session) {
				servProject = (ServProject)_jspx_page_context.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
				if (servProject == null){
					servProject = new ServProject();
					_jspx_page_context.setAttribute("s_svProj", servProject, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServUser servUser = null;
			synchronized (session) {
				servUser = (ServUser)_jspx_page_context.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
				if (servUser == null){
					servUser = new ServUser();
					_jspx_page_context.setAttribute("s_svUser", servUser, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServPkgExplorer servPkgExplorer = null;
			synchronized (session) {
				servPkgExplorer = (ServPkgExplorer)_jspx_page_context.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
				if (servPkgExplorer == null){
					servPkgExplorer = new ServPkgExplorer();
					_jspx_page_context.setAttribute("s_svPkgExplorer", servPkgExplorer, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text15);



			String sUserID = beanApplication.getRPXUserID().trim();
			String sDomain = beanApplication.getRPXDomain().trim();
			String sDSName = beanApplication.getRPXServerName().trim();
			String sPWV = beanApplication.getRPXPassword().trim();

			int   enumInstallType =0;

			// transfer values to the RPX References used during operations
			servProject.setShowTraces(beanTrace.getShowTraces());
			servUser.setShowTraces(beanTrace.getShowTraces());
			servPkgExplorer.setShowTraces(beanTrace.getShowTraces());

			// Get the Install Type from config.txt and validate it; only "1" and "2" are accepted.
			String sInstallType = "1";
			try {
				sInstallType = beanApplication.getRPXInstallType().trim();
				beanTrace.trace("SvcRPXObjects: install type: " + sInstallType);
				if (!(sInstallType.equals("1") || sInstallType.equals("2")))
					throw new IllegalStateException();
			} catch (Exception e) {
				servRedir.showError(
						(beanResource.resStr(85500)) + (beanResource.resStr(85303)),"");

				out.print(servRedir.outputTraces());
				out.print(beanTrace.outputTraces());
				return;
			}

			out.print(beanTrace.outputTraces());

			// common RPX services 
			ServReqWebServlet servlets[] = {servProject, servUser, servPkgExplorer};
			for (int i = 0; i < servlets.length; i++) {
				ServReqWebServlet servlet = servlets[i];
				if (!servlet.getInitialized()) {
					beanTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
					servlet.initialize(pageContext);
				} else {
					servlet.setPageContext(pageContext);
					beanTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
				}
				out.print(beanTrace.outputTraces());
				out.print(servlet.outputTraces());
				// halt if initialization of any of these objects fails.
				if (!servlet.getInitialized())
				{
					beanTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
					return;
				}
			}

			// check JSESSIONID cookie

			final String sJSESSIONID = "JSESSIONID";
			// The page-scope flag is true when an OnlineDocRequest parameter is present, or when
			// an OnlineDocRequest cookie has the value "true" ignoring case.
			boolean isOnlineDocRequest = getParameter(pageContext,"OnlineDocRequest") != null; // parameter
			try {
				String servletPath = request.getServletPath();
				// Drops the leading character of the servlet path before the check. The JSESSIONID
				// cookie object is stored once per session, on any page except Login_Ctl.jsp.
				if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) {
					if (session.getAttribute("s_oJSESSIONID") == null){
						session.setAttribute("s_oJSESSIONID",servCookies.getReqWebCookie(pageContext, sJSESSIONID, session.getId()));
					}
				}

				try {
					// Any failure while reading the cookie leaves the parameter-based value
					// unchanged.
					isOnlineDocRequest = isOnlineDocRequest || servCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
				} catch (Exception ex) {
					// do nothing	
				}

				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);

			} catch (Exception e) {
				// Any exception in this block, including from the path substring or the cookie
				// helper, skips setting p_sOnlineDocRequest and is only traced.
				beanTrace.trace(sJSESSIONID + " cookie is not set" + e);
			}

			out.write(_jsp_text2);

			out.write(_jsp_text2);
			BeanUtil beanUtil = null;
			synchronized (pageContext) {
				beanUtil = (BeanUtil)_jspx_page_context.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
				if (beanUtil == null){
					beanUtil = new BeanUtil();
					_jspx_page_context.setAttribute("p_bnUtil", beanUtil, PageContext.PAGE_SCOPE);
				}
			}
			out.write(_jsp_text2);
			ServView servView = null;
			synchronized (session) {
				servView = (ServView)_jspx_page_context.getAttribute("s_svView", PageContext.SESSION_SCOPE);
				if (servView == null){
					servView = new ServView();
					_jspx_page_context.setAttribute("s_svView", servView, PageContext.SESSION_SCOPE);
				}
			}
			out.write(_jsp_text1);

			// check if we can connect to RPX
			Project proj = null;	

			// Declare the RPXPool here 
			RPXPool oRPXPool;
			RPXInstance oRPXInstance;

			// The pool is chosen by the session's extended project file path. The page name given
			// to getRPX is the same literal passed to releaseRPXInstance later.
			oRPXPool = beanRPXPoolMgr.getRPXPool(servSession.getRQSFilePathExtended(pageContext));

			oRPXInstance = oRPXPool.getRPX("ReqsMultiDelete_Confirmation.jsp");
			try {
			proj=oRPXInstance.getProject();

			// An instance from the pool may already have a project open. In that case project
			// information is refreshed and the login is checked; otherwise the project is opened
			// with the session's credentials. Both paths record the project GUID in the session.
			if(proj!=null){	//proj is already open. 
				// Read the project information whenever we validate the connection
				servProject.readProjInfo(oRPXInstance);

				// reopen the project if the login user or password changed
				servProject.checkNchangeLoginUser(servSession.getUserID(), servSession.getUserPWD());
				servSession.setProjGUID(proj.getGUID());
			}else {
				// open the proj
				proj= oRPXInstance.openProject( servSession.getRQSFilePath(), 
						servUser.userHostID(pageContext), 
						servSession.getUserID(), servSession.getUserPWD(),
						servProject.getEnumRelProjOptionAsSpecified() );

				// Read the project information whenever you open a project
				servProject.readProjInfo(oRPXInstance);

				servSession.setProjGUID(proj.getGUID());
			}
			} catch (Exception e) {
				// Returns the instance to the pool before rethrowing, so a failed open does not
				// hold it. The outer catch then passes the exception to handlePageException.
				beanUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsMultiDelete_Confirmation.jsp");
				throw e;
			}

			/* Pass the instances as page attributes; release them when done */
			synchronized (pageContext) {
				pageContext.setAttribute("oRPXPool",oRPXPool,PageContext.PAGE_SCOPE);
				pageContext.setAttribute("oRPXInstance",oRPXInstance,PageContext.PAGE_SCOPE);
			}

			oRPXInstance.getBeanRPX();

			out.write(_jsp_text1);


			try {

				// RequirementKeys and RequirementTags are parallel comma-separated lists: the tag
				// at position i labels the key at position i, so tags must be at least as many as
				// keys.
				String strKeys = getParameter(pageContext,"RequirementKeys");
				String strTags = getParameter(pageContext,"RequirementTags");
				String pkgKey = getParameter(pageContext,"PkgKey");

				// entries separated by '&', fields within an entry by ','
				String strAllLabelsInfoTags = getParameter(pageContext,"RequirementAllLabelsInfoTags");	

				StringBuffer sbSortedGoodKeys = new StringBuffer("");
				StringBuffer sbSortedGoodTags = new StringBuffer("");

				String strUnmatchedRequirements = "";

				String[] keyList = strKeys.split(",");
				String[] tagList = strTags.split(",");

				// A one-element array passed to the permission check, with its single value set
				// just below.
				int[] type = new int[1];
				oRPXInstance.getBeanRPX();
				type[0] = 2;

				boolean bRequiredTraceNotPermitted = false;
				boolean foundOne = false;

				_Requirement oReq = null;

				// Each key is looked up and checked. Failing keys add their tag plus ", " to the
				// unmatched text; passing keys add key and tag, each followed by ','. Example:
				// keys K1,K2,K3 with K2 failing give good keys "K1,K3," and unmatched "T2, ".
				for (int i = 0; i < keyList.length; i++)
				{
					oReq = (new Requirements(proj.GetRequirements(keyList[i], 11, 1, 0, 1000, 2))).GetCurrentRequirement();
					oRPXInstance.getBeanRPX();
					if (!oReq.IsPermittedFor(15, type))
					{
						strUnmatchedRequirements = strUnmatchedRequirements + tagList[i] + ", ";
						bRequiredTraceNotPermitted = true;
					}
					else
					{
						// skip the first key when it duplicates the second one
						boolean bDupKey0 =
							(i == 0 && keyList.length >= 2 && keyList[0].equals(keyList[1]));

						// Example: keys K1,K1,K2 keep only the second K1, giving "K1,K2,". Only
						// positions 0 and 1 are compared, and a skipped entry does not set
						// foundOne.
						if (!bDupKey0)
						{
							sbSortedGoodKeys.append(keyList[i]+",");
							sbSortedGoodTags.append(tagList[i]+",");
							foundOne = true;
						}
					}
				}
				// When no key survives, an error pointing to the content frame is recorded. The
				// confirmation page is still rendered after it.
				if (!foundOne)
				{
					servRedir.showError(beanResource.resStr(44038),beanMainFrame.getContentFrameURL());
				}
				if (!strUnmatchedRequirements.equals(""))
				{
					// Replaces the trailing ", " with a period, for example "T2, T5, " becomes
					// "T2, T5.".
					String strUnmatchedRequirementsStripped =  strUnmatchedRequirements.substring(0,strUnmatchedRequirements.length() - 2);
					strUnmatchedRequirements = strUnmatchedRequirementsStripped + ".";
				}

				// collect the labels of document based requirements
				String lblsInfo[] = strAllLabelsInfoTags.split("&");
				StringBuffer sbDocBasedReqs = new StringBuffer("");
				String lblDeets[] = null;
				// An entry with fewer than three fields throws. The catch then skips the remaining
				// entries and only traces the error, and the list collected so far is still shown.
				try {
					for (int i = 0; i < lblsInfo.length; i++) {
						lblDeets = lblsInfo[i].split(",");
						if (lblDeets[2].contains("true")) {
							sbDocBasedReqs.append((lblDeets[1].substring(1, lblDeets[1].length() - 1)) + ", ");
						}
					}
					if (sbDocBasedReqs.length() > 0) {
						sbDocBasedReqs = new StringBuffer(sbDocBasedReqs.substring(0, sbDocBasedReqs.length() - 2));
						sbDocBasedReqs.append(".");
					}
				}
				catch (Exception e) {
					beanTrace.trace("ReqsMultiDelete_Confirmation.jsp: Error getting the Doc Based Reqs: " + e);
				}

				// The result map supplies Keys and Tags for the good requirements after the
				// hierarchy selection. These, not the raw posted lists, go into the hidden fields.
				String sKeysChildren = servView.selectReqsParentsHierarchy(sbSortedGoodKeys.toString(), sbSortedGoodTags.toString(), "").get("Keys").toString();
				String sTagsChildren = servView.selectReqsParentsHierarchy(sbSortedGoodKeys.toString(), sbSortedGoodTags.toString(), "").get("Tags").toString();

			
				out.write(_jsp_text16);

				out.write(_jsp_text2);

				out.write(_jsp_text17);

				out.write(_jsp_text18);

				out.write(_jsp_text19);

				out.write(_jsp_text3);

				out.write(_jsp_text20);

				out.write(_jsp_text21);

				out.print(beanResource.resStr(44034));
				out.write(_jsp_text22);

				out.write(_jsp_text23);

				// Two submit buttons labelled from resources. The checkbox below starts unchecked
				// and is posted with the form as DeleteAllIgnoreChildrenReqs.
				out.print(beanHTMLUtils.getHTMLButtonSubmit(beanResource.resStr(96810)));
				out.write(_jsp_text24);

				out.print(beanHTMLUtils.getHTMLButtonSubmit(beanResource.resStr(96811)));
				out.write(_jsp_text23);

				out.print(beanHTMLUtils.getHTMLInputCheckbox("DeleteAllIgnoreChildrenReqs",false));
				out.write(_jsp_text25);

				out.print(beanResource.resStr(44035));
				out.write(_jsp_text22);

				out.write(_jsp_text26);

				// The document-based block appears only when at least one label entry was flagged.
				if (!(sbDocBasedReqs.length() == 0)) {
					out.write(_jsp_text27);

					out.print(beanResource.resStr(44036));
					out.write(_jsp_text3);

				
					out.write(_jsp_text28);

					out.print(htmlEscape(sbDocBasedReqs.toString()));
					out.write(_jsp_text29);

				}

				out.write(_jsp_text30);

				// The unpermitted block appears only when at least one key failed the permission
				// check.
				if (!strUnmatchedRequirements.equals("") && bRequiredTraceNotPermitted)
				{
					out.write(_jsp_text27);


					out.print(beanResource.resStr(44037));
					out.write(_jsp_text3);


					out.write(_jsp_text28);

					out.print(htmlEscape(strUnmatchedRequirements));
					out.write(_jsp_text29);

				}
				out.write(_jsp_text31);

				out.write(_jsp_text32);

				// Escaping keeps quotes and angle brackets in the values from closing the value
				// attribute early. A null value prints as the text "null".
				out.print( htmlEscape(sKeysChildren) );
				out.write(_jsp_text33);

				out.print( htmlEscape(sTagsChildren) );
				out.write(_jsp_text34);

				out.print( htmlEscape(pkgKey) );
				out.write(_jsp_text35);

				out.print( htmlEscape(strAllLabelsInfoTags) );
				out.write(_jsp_text36);

				// The include flushes the buffer first, so the response is committed from here on,
				// and a later error can no longer clear what was sent.
				JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

				out.write(_jsp_text37);

			} catch (Exception e) {
				// Returns the pooled instance on any rendering failure before rethrowing to the
				// outer handler.
				beanUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsMultiDelete_Confirmation.jsp");
				throw e;
			}
			// Normal path: the instance goes back to the pool only after the whole page has been
			// written.
			beanUtil.releaseRPXInstance(oRPXPool,oRPXInstance,"ReqsMultiDelete_Confirmation.jsp");


			out.write(_jsp_text2);

		} catch (Throwable t) {
			// For other errors, buffered output is cleared and the error page logic runs. A
			// WsSkipPageException only logs its stack trace when tracing is enabled, and a plain
			// SkipPageException is ignored.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else if (t instanceof WsSkipPageException){
				WsSkipPageException wspe = (WsSkipPageException) t;
				wspe.printStackTraceIfTraceEnabled();
			}
		} finally {
			// Returns the page context to the factory on every exit, including the early returns
			// above.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
