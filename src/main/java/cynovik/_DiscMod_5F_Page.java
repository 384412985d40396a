/*
 * Renders an HTML form for editing one discussion's status, priority and restricted flag and its
 * linked users, groups and requirements, posting the choices to DiscMod_Ctl.jsp. A request is
 * served only when the session's login flag is true; otherwise the request is forwarded or sent a
 * small script that returns the browser to the login page, chosen by the request URI. For a
 * logged-in session, _jspService fetches or creates helper beans in application, session and page
 * scope, points them at the current request, and reads the install type. It then borrows an RPX
 * instance from a pool chosen by the session's project path, opens or reuses the project, and
 * loads the discussion named by the DiscussionKey parameter. The static char arrays and helper
 * methods supply the fixed markup and small tests that this single request method stitches
 * together.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Discussion;
import com.bravoria.reqpro.rpx.DiscussionLinks;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Group;
import com.bravoria.reqpro.rpx.Groups;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx.Users;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDisc;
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

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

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
 * Servlet for the discussion-modify page. The three JspClassInformation methods only report the
 * static dependency list, version string and debug flag below; all request work happens in
 * _jspService.
 */
public final class _DiscMod_5F_Page extends HttpJspBase  implements JspClassInformation
{
	/**
	 * Dependencies info for the current JSP: the JSPs that are
	 * statically included in this JSP.
	 */
	private static String[] dependants;
	static {
		// The array length must equal the number of assignments that follow. Adding an entry
		// without growing it throws ArrayIndexOutOfBoundsException while the class initializes, so
		// the page could not load at all.
		dependants = new String[9];
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		dependants[8] = "/SvcJSBrowser.jsp^1432071964193^Tue May 19 17:46:04 EDT 2015";
	}

	/**
	 * Returned unchanged by getVersionInformation; no code in this class changes it after class
	 * load.
	 */
	private static String classVersion = new String("6.0.2.0");
	/**
	 * Reported by isDebugClassFile; nothing in this class sets it to true.
	 */
	private static boolean debugClassFile = false;

	/**
	 * Hands out the shared static array itself, so a caller that writes into it changes the list
	 * seen by every later caller.
	 */
	public String[] getDependants() {
		return dependants;
	}
	public String getVersionInformation() {
		return classVersion;
	}
	public boolean isDebugClassFile(){
		return debugClassFile;
	}

  /**
   * Fixed markup fragments, converted to char arrays once at class load and written in order by
   * out.write in _jspService; the order of the write calls, not the field numbers, decides the
   * page layout.
   */
  private static char[] text1 = "\r\n".toCharArray();
  private static char[] text2 = " ".toCharArray();
  private static char[] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script for a logged-out popup or menu: when the window has an opener, it focuses the opener,
   * sends the opener's top window to Login_Page.jsp and closes itself after a 300 ms timeout;
   * without an opener it sends its own top window to the login page.
   */
  private static char[] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static char[] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * text6 through text11 form the logged-out redirect page; text8 and text9 wrap the query string
   * inside a JavaScript string appended to 'Login_Page.jsp?', while text10 is the plain redirect
   * used when there is no query string.
   */
  private static char[] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static char[] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static char[] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static char[] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static char[] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static char[] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static char[] text12 = "\r\n\r\n".toCharArray();
  private static char[] text13 = "\r\n\t\t\r\n".toCharArray();
  private static char[] text14 = " \r\n".toCharArray();
  private static char[] text15 = "\r\n\r\n\r\n".toCharArray();
  private static char[] text16 = " \r\n\r\n".toCharArray();
  private static char[] text17 = "\r\n\r\n<html>\r\n<head>\r\n    ".toCharArray();
  private static char[] text18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static char[] text19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  private static char[] text20 = "\r\n    ".toCharArray();
  private static char[] text21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  private static char[] text22 = "<script language=\"JavaScript\">\r\n".toCharArray();
  /**
   * Client script for the requirement picker: it opens ReqBrowser.jsp in a 450 by 650 window named
   * after the target control, adds multi=true to the URL when the second argument is true, focuses
   * the existing window instead of opening another while it is still open, and CloseReqBrowser
   * shuts it when this page unloads.
   */
  private static char[] text23 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// jdoe RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// overcharge of the function to allow multiple reqs selection\r\n\t// starts requirement browser to put tag in TagControl\t\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tShowReqFindFromCmd(TagControl, false)\r\n\t}\r\n \r\n\t// jdoe RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// when multi is true allows to select multiple Reqs in ReqBrowser\r\n\tfunction ShowReqFindFromCmd(TagControl, multi)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tif(multi)\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp?multi=true\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t\telse\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
  private static char[] text24 = "\r\n</script>".toCharArray();
  /**
   * Opens the Discprop form, which submits by GET to DiscMod_Ctl.jsp; every field name printed
   * later inside this form becomes a request parameter for that control page.
   */
  private static char[] text25 = "\r\n</head>\r\n<body onUnload=\"CloseReqBrowser()\">\r\n<form name=\"Discprop\" action=\"DiscMod_Ctl.jsp\" method=\"get\">\r\n<font class=\"SectionHeading\">".toCharArray();
  private static char[] text26 = "</font>\r\n<center>\r\n".toCharArray();
  private static char[] text27 = "<!--BEGIN TABLE (FORM FIELDS)-->".toCharArray();
  /**
   * Start of the three-column field table; the width attributes it leaves open are filled from
   * p_sCol1, p_sCol2 and p_sCol3.
   */
  private static char[] text28 = "\r\n    <table WIDTH=\"95%\" BORDER=\"0\">\r\n        <tr>\r\n            <td>&nbsp;</td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
  private static char[] text29 = "\" valign=\"top\"></td>\r\n            <td ALIGN=\"LEFT\" WIDTH=\"".toCharArray();
  private static char[] text30 = "\" valign=\"top\">".toCharArray();
  private static char[] text31 = "</td>\r\n            <td ALIGN=\"LEFT\" WIDTH=\"".toCharArray();
  private static char[] text32 = "</td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
  /**
   * Opening of a single-line select; the name and id printed between text33, text34 and text35
   * must match the label written by getHTMLControlLabel for the same field.
   */
  private static char[] text33 = "\" valign=\"top\">\r\n            <select name=\"".toCharArray();
  private static char[] text34 = "\" id=\"".toCharArray();
  private static char[] text35 = "\" size=\"1\">\r\n                <option ".toCharArray();
  private static char[] text36 = " value=\"".toCharArray();
  private static char[] text37 = "\">".toCharArray();
  private static char[] text38 = "</option>\r\n                <option ".toCharArray();
  private static char[] text39 = "</option>\r\n            </select>\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
  private static char[] text40 = "\"> ".toCharArray();
  /**
   * Opening of the restricted checkbox; only a checked box is sent with the form, carrying VALUE
   * 1.
   */
  private static char[] text41 = "\" valign=\"top\">\r\n            <input TYPE=\"CHECKBOX\" NAME=\"".toCharArray();
  private static char[] text42 = "\" ID=\"".toCharArray();
  private static char[] text43 = "\" VALUE=\"".toCharArray();
  private static char[] text44 = "\" ".toCharArray();
  private static char[] text45 = ">\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
  private static char[] text46 = "\" valign=\"top\">\r\n            ".toCharArray();
  private static char[] text47 = "\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
  private static char[] text48 = "\r\n            </td>\r\n        </tr>\r\n\r\n        ".toCharArray();
  private static char[] text49 = "\r\n\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
  /**
   * A six-row multiple select, used for both the new-users and the new-groups lists, so several
   * entries can be submitted under one name.
   */
  private static char[] text50 = "\" size=\"6\" multiple>\r\n                ".toCharArray();
  private static char[] text51 = "\r\n            </select>\r\n            </td>\r\n        </tr>\r\n\r\n        ".toCharArray();
  private static char[] text52 = "\r\n            </select>\r\n            </td>\r\n        </tr>\r\n        <tr>\r\n            <td align=\"left\" width=\"".toCharArray();
  private static char[] text53 = "\" valign=\"top\">\r\n                ".toCharArray();
  private static char[] text54 = "\" valign=\"top\">\r\n                <input TYPE=\"TEXT\" NAME=\"".toCharArray();
  private static char[] text55 = "\" SIZE=\"40\">\r\n                <Label for=\"cmdReqBrowse\">".toCharArray();
  private static char[] text56 = "</Label>\r\n                ".toCharArray();
  private static char[] text57 = "\r\n                <input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
  private static char[] text58 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
  /**
   * Closes the browse button with a second argument of true, so the picker opens in multi-select
   * mode, then closes the table and starts the hidden input that carries the discussion key.
   */
  private static char[] text59 = ", true);\">\r\n            </td>\r\n        </tr>\r\n\r\n    </table>\r\n<input TYPE=\"HIDDEN\" NAME=\"".toCharArray();
  private static char[] text60 = "\">\r\n".toCharArray();
  private static char[] text61 = "<!--SUBMIT-->".toCharArray();
  private static char[] text62 = "\r\n<p>\r\n<Label for=\"submit\">".toCharArray();
  private static char[] text63 = "</Label>\r\n<input NAME=\"submit\" TYPE=\"submit\" id=\"submit\" VALUE=\"".toCharArray();
  private static char[] text64 = "\">\r\n</form>\r\n".toCharArray();
  private static char[] text65 = "<!--End Form-->".toCharArray();
  private static char[] text66 = "\r\n</center>\r\n".toCharArray();
  private static char[] text67 = "\r\n</body>\r\n</html>\r\n".toCharArray();

	// Holds the functionMapper for the EL functions used in this JSP.
	private static ProtectedFunctionMapper functionMapper = null;

  /**
   * Tests whether the request URI contains any of five fixed substrings, using a case-sensitive
   * indexOf; for example "/web/ReqBrowser.jsp" matches on "Browser". It is only consulted for
   * sessions that are not logged in, to pick the close-and-redirect script instead of a full-page
   * redirect.
   */
  private static boolean isPopup(
    HttpServletRequest request)
  {
    boolean bResult = false;
    String s_sRequestURI = request.getRequestURI();
    if (s_sRequestURI.indexOf("Browser") != -1)
      bResult = true;
    else if (s_sRequestURI.indexOf("Popup") != -1)
      bResult = true;
    else if (s_sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1)
      bResult = true;
    else if (s_sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1)
      bResult = true;
    else if (s_sRequestURI.indexOf("CQIntHandler_Ctl") != -1)
      bResult = true; 
    return bResult;
  }// End Sub

  /**
   * True when the URI contains "_Menu.jsp"; such requests also get the close-and-redirect script.
   */
  private static boolean isMenu(
    HttpServletRequest request)
  {
    boolean bResult = false;
    String s_sRequestURI = request.getRequestURI();
    if (s_sRequestURI.indexOf("_Menu.jsp") != -1)
      bResult = true;
    return bResult;
  }// End Sub

  /**
   * True for URIs containing "_Ctl.jsp"; those requests are forwarded to Login_Page.jsp on the
   * server instead of being sent a redirect script.
   */
  private static boolean isCtl(
    HttpServletRequest request)
  {
    boolean bResult = false;
    String s_sRequestURI = request.getRequestURI();
    if (s_sRequestURI.indexOf("_Ctl.jsp") != -1)
      bResult = true;
    return bResult;
  }// End Sub

  /**
   * True when the URI contains "PackageExplorer_Page.jsp"; grouped with the popup cases when the
   * session is not logged in.
   */
  private static boolean isPkgExplorerNonDisplay(
    HttpServletRequest request)
  {
    boolean bResult = false;
    String s_sRequestURI = request.getRequestURI();
    if (s_sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1)
      bResult = true;
    return bResult;
  }// End Sub

  /**
   * True for any MainFrame.jsp URI, or when the query string contains "Export". The null check on
   * the query string comes first, so a request without a query string does not throw.
   */
  private static boolean isNotValid(
    HttpServletRequest request)
  {
    boolean bResult = false;
    String s_sRequestURI = request.getRequestURI();
    if ((s_sRequestURI.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)))
      bResult = true;
    return bResult;
  }// End Sub

  /**
   * Looks for a cookie named "OnlineDocRequest" and ignores its value. getCookies returns null
   * when the request carries no cookies; the resulting exception is caught and the method answers
   * false.
   */
  private static boolean isOnlineDocRequest(
    HttpServletRequest request)
  {
    boolean bResult = false;

    try
    {
      Cookie[] myCookies; 
      Cookie aCookie;
      myCookies = request.getCookies();
      for (int cookieIter1 = 0; cookieIter1 < myCookies.length; cookieIter1++)
      {
        aCookie= myCookies[cookieIter1];
        if (myCookies[cookieIter1].getName().equals("OnlineDocRequest"))
        {
          bResult = true;
          break;
        }
      }// for cookieIter1
    }
    catch (Exception Ex)
    {
      bResult = false;
    }

    return bResult;
  }// End Sub

  /**
   * Reads a request parameter through the ServGetParams bean stored in session scope under
   * "s_svGetParams". That attribute must already exist; if it is missing the cast yields null and
   * the call throws NullPointerException. _jspService creates the bean before its first call here.
   */
  private static String getParameter(PageContext pageContext, String p_sName)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, p_sName);
  }// End Function

  /**
   * Multi-valued counterpart of getParameter, reading through the same session bean and with the
   * same precondition.
   */
  private static String[] getParameterValues(PageContext pageContext, String p_sName)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, p_sName);
  }// End Function

  /**
   * Produces the option attribute that preselects a value: for a status of 2 checked against 2 it
   * returns "selected", and for any other pair an empty string, so an unmatched current value
   * leaves no option marked and the browser shows the first one.
   */
  private static String checkSelect (int p_iValue, int p_iExpected)
  {
    if (p_iValue == p_iExpected)
    {
      return "selected";
    }
    else
    {
      return "";
    }
  }


  /**
   * Column widths of the form table, printed into every row: a spacer, the label column and the
   * value column. Together they take 98% of a table that is itself 95% wide.
   */
  static final String p_sCol1 = "3%";
  static final String p_sCol2 = "15%";
  static final String p_sCol3 = "80%";
  
	/**
	 * Handles one request from start to finish. Everything is written through the page writer, and
	 * any Throwable is caught at the end and routed to the error handling. The page context is
	 * released in the finally block, including after the early returns.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		  throws IOException, ServletException {

		// Abstract factory returning the implementation dependent objects.
		JspFactory factory = null;
		// Gives access to the ServletContext, ServletConfig, request and response.
		PageContext pageContext = null;

		HttpSession session = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		try {
			// Initialize implicit variables
			factory = JspFactory.getDefaultFactory();
			// The content type is set again with a UTF-8 charset a few lines below; the later call
			// is the one that counts.
			response.setContentType("text/html");
			// Asks for a session and an 8192-character buffer with auto-flush. Because output is
			// buffered, the error handler can still clear it and show an error page when nothing
			// has been flushed yet.
			pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
			ServletContext application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(text1);
			// Mark response as being dynamic
			response.setContentType("text/html;charset=UTF-8");
			// Must run before any request parameter is read, or the parameters would be decoded
			// without UTF-8; the first parameter read comes only later, through getParameter.
			request.setCharacterEncoding("UTF-8");

			// Mark headers so they always obtain a fresh copy of the Web page
			String szClient;
			// A null User-Agent header goes to the second branch. Both branches send the same
			// three headers; an Expires date of 0 is the epoch, so any cached copy is already
			// stale.
			szClient = request.getHeader("USER-AGENT");    
			if (szClient != null &&
					szClient.indexOf("MSIE") != -1)
			{
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0);

			}
			else					// Other browsers
			{
				response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader("Pragma", "no-cache");
				response.setDateHeader("Expires", 0); 
			}

			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);

			// The gate for the whole form: only a Boolean true under "s_bLogin" passes. A missing
			// attribute or false goes to the logged-out branch at the end of the method.
			Boolean s_bnMainLogin = (Boolean)session.getAttribute("s_bLogin");
			if (s_bnMainLogin != null && s_bnMainLogin.booleanValue())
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
				// Get the application bean

				BeanApplication appBean;	   

				Object _synch0 = null;
				// Application-wide beans are created under a lock on the ServletContext, so two
				// first requests that arrive together still share one instance.
				synchronized(application){
					appBean = (BeanApplication)pageContext.getAttribute("g_bnApplication", pageContext.APPLICATION_SCOPE);
					if (appBean == null) {
						appBean = new BeanApplication();
						pageContext.setAttribute("g_bnApplication", appBean , pageContext.APPLICATION_SCOPE);
					}
				}

				out.write(text1);
				// Get the resource bean

				BeanResource resBean;	   

				Object _synch1 = null;
				synchronized(application){
					resBean = (BeanResource)pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
					if (resBean == null) {
						resBean = new BeanResource();
						pageContext.setAttribute("g_bnResource", resBean , pageContext.APPLICATION_SCOPE);
					}
				}

				out.write(text1);
				// Create the trace bean, place it into the p_bnTrace in page scope

				BeanTrace trcBean;	   

				Object _synch2 = null;
				// Page-scope beans like this one are looked up and created under a lock on the
				// page context; each request gets a fresh PageContext, so they start new every
				// time.
				synchronized(pageContext){
					trcBean = (BeanTrace)pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
					if (trcBean == null) {
						trcBean = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", trcBean , pageContext.PAGE_SCOPE);
					}
				}
				// Create HTML Utils bean

				out.write(text1);

				BeanHTMLUtils htmlUtils;

				Object _synch3 = null;
				// Session-scope beans are created under a lock on the session and then kept for
				// later requests of the same user.
				synchronized(session){
					htmlUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
					if (htmlUtils == null) {
						htmlUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils", htmlUtils , pageContext.SESSION_SCOPE);
					}
				}
				// Create redirection bean

				out.write(text1);

				ServRedir svRedir;

				Object _synch4 = null;
				synchronized(pageContext){
					svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
					if (svRedir == null) {
						svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", svRedir , pageContext.PAGE_SCOPE);
					}
				}
				// Create refresh bean

				out.write(text1);

				ServRefresh svRefresh;

				Object _synch5 = null;
				synchronized(session){
					svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", pageContext.SESSION_SCOPE);
					if (svRefresh == null) {
						svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", svRefresh , pageContext.SESSION_SCOPE);
					}
				}
				// Create session bean

				out.write(text1);

				ServSession svSession;

				Object _synch6 = null;
				synchronized(session){
					svSession = (ServSession)pageContext.getAttribute("s_svSession", pageContext.SESSION_SCOPE);
					if (svSession == null) {
						svSession = new ServSession();
						pageContext.setAttribute("s_svSession", svSession , pageContext.SESSION_SCOPE);
					}
				}
				// Create getparams bean

				out.write(text1);

				ServGetParams svGetParams;

				Object _synch7 = null;
				synchronized(session){
					svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", pageContext.SESSION_SCOPE);
					if (svGetParams == null) {
						svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams", svGetParams , pageContext.SESSION_SCOPE);
					}
				}
				// Create tabbedreqprops bean

				out.write(text1);

				ServTabbedReqProps s_svTabbedReqProps;

				Object _synch8 = null;
				synchronized(pageContext){
					s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", pageContext.PAGE_SCOPE);
					if (s_svTabbedReqProps == null) {
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps , pageContext.PAGE_SCOPE);
					}
				}
				// Create location bean

				out.write(text1);

				ServLocation svLocation;

				Object _synch9 = null;
				synchronized(pageContext){
					svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", pageContext.PAGE_SCOPE);
					if (svLocation == null) {
						svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", svLocation , pageContext.PAGE_SCOPE);
					}
				}
				// Create main frame bean

				out.write(text1);

				BeanMainFrame mainFrameBean;

				Object _synch10 = null;
				synchronized(session){
					mainFrameBean = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", pageContext.SESSION_SCOPE);
					if (mainFrameBean == null) {
						mainFrameBean = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame", mainFrameBean , pageContext.SESSION_SCOPE);
					}
				}
				// Create cookies servlet

				out.write(text1);

				ServCookies svCookies;

				Object _synch11 = null;
				synchronized(session){
					// Stored in session scope even though its key starts with "p_", so the same
					// instance serves every request in the session.
					svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", pageContext.SESSION_SCOPE);
					if (svCookies == null) {
						svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", svCookies , pageContext.SESSION_SCOPE);
					}
				}out.write(text12);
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

				/*--------------------------------------------------------*/
				/* Initialize help bean                                   */
				/*--------------------------------------------------------*/

				BeanHelp bnHelp;

				Object _synch12 = null;
				synchronized(application){
					bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", pageContext.APPLICATION_SCOPE);
					if (bnHelp == null) {
						bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", bnHelp , pageContext.APPLICATION_SCOPE);
					}
				}out.write(text1);

				// Initialize it if it is not already initialized
				if (!bnHelp.getInitialized())
				{
					bnHelp.initialize(resBean);
				}
				if (!bnHelp.getInitialized()) {
					trcBean.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}//end if
				// Set servlet context
				bnHelp.setServletContext(application);
				// Propagate show traces flag
				bnHelp.setShowTraces(trcBean.getShowTraces());

				out.write(text12);
				out.write(text1);

				// Set servlet context for HTML Utils
				htmlUtils.setServletContext(application);
				htmlUtils.setSession(session);

				// Set servlet context for trace bean
				trcBean.setServletContext(application);
				trcBean.setSession(session);

				// Set servlet context for main frame
				mainFrameBean.setServletContext(application);
				mainFrameBean.setSession(session);

				// Save in session scope the traces setup status
				String s_sLog = (String) session.getAttribute("log");
				// The log setting is read from the parameters once per session. Storing a null
				// value removes the attribute, so when the parameter is absent the next request
				// reads it again. "1" turns traces on, "0" turns them off, and text that is not a
				// number is ignored, leaving the flag as it was.
				if (s_sLog == null) 
				{
					s_sLog = getParameter(pageContext, "log");
					session.setAttribute("log", s_sLog);
				}
				if (s_sLog != null)
				{
					try 
					{
						trcBean.setShowTraces(0 < Integer.parseInt(s_sLog));
					} catch (Exception e) {}
				}
				// Copies the single trace flag into every bean created so far; beans created later
				// receive it at their own setup.
				appBean.setShowTraces(trcBean.getShowTraces());
				resBean.setShowTraces(trcBean.getShowTraces());         
				svLocation.setShowTraces(trcBean.getShowTraces());
				svRedir.setShowTraces(trcBean.getShowTraces());            
				htmlUtils.setShowTraces(trcBean.getShowTraces());
				svRefresh.setShowTraces(trcBean.getShowTraces());
				svSession.setShowTraces(trcBean.getShowTraces());
				svGetParams.setShowTraces(trcBean.getShowTraces());
				s_svTabbedReqProps.setShowTraces(trcBean.getShowTraces());
				mainFrameBean.setShowTraces(trcBean.getShowTraces());

				// Redirect support
				if (!svRedir.getInitialized())
				{
					trcBean.trace("SvcCommonObjects: p_svRedir is not initialized");
					svRedir.initialize(pageContext);
				}
				else
				{
					svRedir.setPageContext(pageContext);
					trcBean.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}
				// Pending trace text is printed straight into the page; when traces are off this
				// is expected to produce nothing visible.
				out.print(trcBean.outputTraces());
				out.print(svRedir.outputTraces());

				// Application context support
				if (!appBean.getInitialized())
				{
					trcBean.trace("SvcCommonObjects: g_bnApplication is not initialized!");
					// Absolute path to config.txt
					String s_sConfigDirName = pageContext.getServletContext().getRealPath("/");
					if (!s_sConfigDirName.endsWith(File.separator))
					{
						s_sConfigDirName += File.separator;
					}//end if
					s_sConfigDirName += "WEB-INF"+ File.separator + "classes" + File.separator + "config.txt";

					trcBean.trace("SvcCommonObjects: config.txt is located at: " + s_sConfigDirName);

					File configFile = new File(s_sConfigDirName); 
					// When the file is missing or unreadable, an error pointing at Login_Page.jsp
					// is shown and the request ends here. No RPX instance has been taken yet, so
					// nothing needs to be released.
					if (!(configFile.exists() && configFile.canRead())) {
						svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + s_sConfigDirName);			  
						svRedir.showError("The RequisiteWeb configuration file could not be read: "+ s_sConfigDirName, "Login_Page.jsp");
						out.print(trcBean.outputTraces());
						out.print(svRedir.outputTraces());
						// Return here, since we are done.
						return;
					}

					try
					{
						// Let the application know its context
						// (for finding config.txt in a deployed app.)
						appBean.setServletContext(application);
						// The servlet context is set before initialize, so the application bean
						// can use it while reading the file.
						appBean.initialize(s_sConfigDirName);

						// Set the default base caption of the browser window title.
						appBean.setBrowserBaseCaption("RequisiteWeb");

						trcBean.trace("SvcCommonObjects: initialized g_bnApplication");

					} catch (Exception ex)
					{
						appBean.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ex);
					}
				}
				out.print(trcBean.outputTraces());
				out.print(appBean.outputTraces());

				// Resource bundle support -- caution, can throw run-time exceptions
				if (!resBean.getInitialized())
				{
					trcBean.trace("SvcCommonObjects: g_bnResource is not initialized");
					try
					{
						// Let the resources know the application context
						resBean.setServletContext(application);
						// The resource locale comes from the application bean's settings, so this
						// step has to follow the configuration load above.
						resBean.initialize(new Locale(appBean.getLocaleLanguage(), appBean.getLocaleCountry()));

					} catch (Exception ex)
					{
						resBean.trace("SvcCommonObjects: failed to initialize g_bnResource: " + ex);
					}
				}
				out.print(trcBean.outputTraces());
				out.print(resBean.outputTraces());

				// Refresh support
				if (!svRefresh.getInitialized())
				{
					trcBean.trace("SvcCommonObjects: s_svRefresh is not initialized");
					svRefresh.initialize(pageContext);
				}
				else
				{
					svRefresh.setPageContext(pageContext);
					trcBean.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(trcBean.outputTraces());
				out.print(svRefresh.outputTraces());

				// Session support
				if (!svSession.getInitialized())
				{
					trcBean.trace("SvcCommonObjects: s_svSession is not initialized");
					svSession.initialize(pageContext);
				}
				else
				{
					svSession.setPageContext(pageContext);
					trcBean.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(trcBean.outputTraces());
				out.print(svSession.outputTraces());

				// HTMLUtils support
				if (!htmlUtils.getInitialized())
				{
					trcBean.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
					htmlUtils.setServletContext(application);
					htmlUtils.setSession(session);
					htmlUtils.initialize();
				}
				out.print(trcBean.outputTraces());
				out.print(htmlUtils.outputTraces());

				// Space location support (servlet context)
				if (!svLocation.getInitialized())
					svLocation.initialize(pageContext);
				else
					svLocation.setPageContext(pageContext);

				// GET parameters support
				if (!svGetParams.getInitialized())
					svGetParams.initialize(pageContext);
				else
					svGetParams.setPageContext(pageContext);

				// Mainframe navigation
				if (!s_svTabbedReqProps.getInitialized())
					s_svTabbedReqProps.initialize(pageContext);
				else
					s_svTabbedReqProps.setPageContext(pageContext);

				// Browser window title message
				if (!mainFrameBean.getInitialized())
					mainFrameBean.initialize();
				else
					mainFrameBean.processContentFrame(request, bnHelp);

				// ReqWeb cookies support
				if (!svCookies.getInitialized()) 
					svCookies.initialize(pageContext);
				else 
					svCookies.setPageContext(pageContext);
				svCookies.setShowTraces(trcBean.getShowTraces());
				/*--------------------------------------------------------*/

				out.print(trcBean.outputTraces());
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
				// Access to RPX pool manager bean

				RPXPoolManager rpxPoolMgr;	   

				Object _synch13 = null;
				synchronized(application){
					rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", pageContext.APPLICATION_SCOPE);
					if (rpxPoolMgr == null) {
						rpxPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr , pageContext.APPLICATION_SCOPE);
					}
				}out.write(text1);

				// Project support servlet
				ServProject svProj;

				Object _synch14 = null;
				synchronized(session){
					svProj = (ServProject)pageContext.getAttribute("s_svProj", pageContext.SESSION_SCOPE);
					if (svProj == null) {
						svProj = new ServProject();
						pageContext.setAttribute("s_svProj", svProj , pageContext.SESSION_SCOPE);
					}
				}out.write(text1);

				// User support servlet

				ServUser svUser;

				Object _synch15 = null;
				synchronized(session){
					svUser = (ServUser)pageContext.getAttribute("s_svUser", pageContext.SESSION_SCOPE);
					if (svUser == null) {
						svUser = new ServUser();
						pageContext.setAttribute("s_svUser", svUser , pageContext.SESSION_SCOPE);
					}
				}out.write(text1);

				// Package explorer support servlet

				ServPkgExplorer svPkgExplorer;

				Object _synch16 = null;
				synchronized(session){
					svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE);
					if (svPkgExplorer == null) {
						svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer , pageContext.SESSION_SCOPE);
					}
				}out.write(text15);
				// Recall RPX credentials

				String s_sRPXUserID = appBean.getRPXUserID().trim();
				String s_sRPXDomain = appBean.getRPXDomain().trim();
				String s_sRPXRemoteServerName = appBean.getRPXServerName().trim();
				String s_sRPXPassword = appBean.getRPXPassword().trim();
				int s_iRPXHostID; // for REQ Pro objects

				// Propagate show traces flag
				svProj.setShowTraces(trcBean.getShowTraces());
				svUser.setShowTraces(trcBean.getShowTraces());
				svPkgExplorer.setShowTraces(trcBean.getShowTraces());

				// ReqPro client/server mode configuration, read from config.txt
				int s_iRPXInstallType = 1; // default to client/server

				try
				{
					String s_sRPXInstallType = appBean.getRPXInstallType().trim();
					trcBean.trace("SvcRPXObjects: install type: " + s_sRPXInstallType);
					// Maps "1" to 1 and "2" to 2; any other text becomes 999 and throws
					// IllegalStateException. A null value throws while trimming. Both cases land
					// in the catch, which shows an error made of two resource strings and ends the
					// request.
					switch (s_sRPXInstallType.equals("1")? 1 : 
						(s_sRPXInstallType.equals("2")? /* colocated */ 2 : /* illegal sValue */ 999))
					{
					case 2: 
						s_iRPXInstallType = 2;
						break; // colocated
					case 1: 
						s_iRPXInstallType = 1; 
					break;// client/server
					default: 
						throw new IllegalStateException();
					}//end switch
				}
				catch (Exception Ex) 
				{
					// RPX install type not set -- cannot proceed
					String msgIntro = resBean.resStr(85500);
					String errorMsg = resBean.resStr(85303);	    
					svRedir.showError(msgIntro + errorMsg, "");
					out.print(svRedir.outputTraces());
					out.print(trcBean.outputTraces());
					// Finish processing now!
					return;
				}
				out.print(trcBean.outputTraces());

				// Initialize servlets now.
				ServReqWebServlet svList[] = {svProj, 
						svUser, 
						svPkgExplorer};
				for (int cnt = 0; cnt < svList.length; cnt++)
				{
					ServReqWebServlet sv1 = svList[cnt];
					if (!sv1.getInitialized())
					{
						trcBean.trace("SvcRPXObjects: servlet " + cnt + " is not initialized");
						sv1.initialize(pageContext);
					}
					else
					{
						sv1.setPageContext(pageContext);
						trcBean.trace("SvcRPXObjects: servlet " + cnt + " is initialized; reset page context");
					}
					out.print(trcBean.outputTraces());
					out.print(sv1.outputTraces());
					if (!sv1.getInitialized())
					{
						trcBean.trace("SvcRPXObjects: halting; initialization failed for servlet " + cnt);
						return;
					}
				}

				// Online doc request flag, set from the parameter or the cookie
				boolean onlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
				try {
					String servletPath = request.getServletPath();
					// Drops the leading slash before the search; for every page except
					// Login_Ctl.jsp, the session cookie is recorded once per session. An empty
					// servlet path makes substring throw; the outer catch then only traces, and
					// the page attribute below is not set.
					if (servletPath.substring(1,servletPath.length()).indexOf("Login_Ctl.jsp") == -1) {
						if (session.getAttribute("s_oJSESSIONID") == null)
							session.setAttribute("s_oJSESSIONID",svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
					}
					try {
						// If the cookie helper returns null, the exception is swallowed here and
						// the flag keeps its value from the parameter.
						onlineDocRequest = onlineDocRequest || svCookies.getReqWebCookie(pageContext,"OnlineDocRequest").getValue().equalsIgnoreCase("true");	
					} catch(Exception e) {}
					// Publishes the flag in page scope as a Boolean for code that runs later in
					// this request.
					pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), PageContext.PAGE_SCOPE);
				} catch(Exception e) {trcBean.trace("JSESSIONID cookie is not set" + e); }
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);
				out.write(text1);

				ServDisc svDisc;

				Object _synch17 = null;
				synchronized(session){
					svDisc = (ServDisc)pageContext.getAttribute("s_svDisc", pageContext.SESSION_SCOPE);
					if (svDisc == null) {
						svDisc = new ServDisc();
						pageContext.setAttribute("s_svDisc", svDisc , pageContext.SESSION_SCOPE);
					}
				}out.write(text1);

				ServReq svReq;

				Object _synch18 = null;
				synchronized(session){
					svReq = (ServReq)pageContext.getAttribute("s_svReq", pageContext.SESSION_SCOPE);
					if (svReq == null) {
						svReq = new ServReq();
						pageContext.setAttribute("s_svReq", svReq , pageContext.SESSION_SCOPE);
					}
				}out.write(text1);

				BeanUtil bnUtil;	   

				Object _synch19 = null;
				synchronized(pageContext){
					bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);
					if (bnUtil == null) {
						bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", bnUtil , pageContext.PAGE_SCOPE);
					}
				}out.write(text12);
				out.write(text12);

				Object _synch20 = null;
				Object _synch21 = null;
				// The pool is chosen by the session's extended project file path. The instance is
				// taken under the name "DiscMod_Page.jsp", and every release call in this method
				// passes the same name.
				RPXPool rpxPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));
				RPXInstance rpx = rpxPool.getRPX("DiscMod_Page.jsp");

				// Logins
				Project project = rpx.getProject();
				boolean bProjectReady = false;
				try
				{
				if (project != null)
				{
					// Re-read project info (needed on project re-open action)
					svProj.readProjInfo(rpx);

					svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());
					svSession.setProjGUID(project.getGUID());
				}
				else
				{					  
					// The RPX instance has no project yet, so open it
					project = rpx.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), (svProj.getEnumRelProjOptionAsSpecified()));
					svProj.readProjInfo(rpx);
					svSession.setProjGUID(project.getGUID());
				}// Else No Project
				// Set only after both branches succeed. If anything above throws, the finally
				// releases the instance before the exception reaches the outer catch.
				bProjectReady = true;
				}
				finally
				{
					if (!bProjectReady)
					{
						bnUtil.releaseRPXInstance(rpxPool, rpx,"DiscMod_Page.jsp");
					}
				}

				// Exposes the pool and instance in page scope as "oRPXPool" and "oRPXInstance".
				synchronized (pageContext){
					pageContext.setAttribute("oRPXPool", rpxPool , pageContext.PAGE_SCOPE);
					pageContext.setAttribute("oRPXInstance", rpx , pageContext.PAGE_SCOPE);
				}//end synchronized

				rpx.getBeanRPX();
				out.write(text16);

				// Release the rpx instance if anything fails, then rethrow
				try 
				{out.write(text12);
				svReq.setShowTraces(trcBean.getShowTraces());// Propagate show traces flag
				svDisc.setShowTraces(trcBean.getShowTraces());

				// Same pattern as the common beans: initialize on first use, otherwise attach the
				// current page context.
				if (!svReq.getInitialized())
				{
					trcBean.trace("SvcRPXObjects: servlet s_svReqis not initialized");
					svReq.initialize(pageContext);
				}
				else
				{
					svReq.setPageContext(pageContext);
					trcBean.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
				}
				out.print(trcBean.outputTraces());
				out.print(svReq.outputTraces());

				if (!svDisc.getInitialized())
				{
					trcBean.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
					svDisc.initialize(pageContext);
				}
				else
				{
					svDisc.setPageContext(pageContext);
					trcBean.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
				}
				out.print(trcBean.outputTraces());
				out.print(svDisc.outputTraces());
				/*------------------------------------------------------------------------*/ 

				out.write(text12);

				// A missing or non-numeric DiscussionKey makes parseInt throw
				// NumberFormatException, which sets the key to 0. For example "17" gives 17, while
				// "abc" or no parameter gives 0.
				int DiscKey=0;
				try {
					DiscKey= Integer.parseInt(getParameter(pageContext, "DiscussionKey"));
				}catch ( NumberFormatException e){
					DiscKey=0;
				}


				out.write(text1);


				// Get the Discussions from the session
				Discussions Discussions;
				// The discussions come from the collection the discussion servlet keeps for this
				// session, not from a fresh project query.
				Discussions = svDisc.getSessionDiscussions(pageContext);
				Discussion Disc=null;
				try{
					// Refresh the project security before reading the discussion
					project.RefreshSecurity();

					trcBean.trace("Project has been refreshed");
					// Get selected Discussion
					Disc = new Discussion(Discussions.getItem(new Integer(DiscKey), 1));
				}catch (Exception e){
					svRedir.trace("Exceptiopn Occured while getting Discussion" + e.toString());
				}

				// With no discussion, the instance is released here, an error from a resource
				// string is shown, and the method returns. The outer catch is never reached, so
				// the instance is released only once.
				if(Disc ==null){
					// The Key refering to this Discussion is not valid.
					bnUtil.releaseRPXInstance(rpxPool,rpx,"DiscMod_Page.jsp");
					svRedir.showError(resBean.resStr(12003), "");
					out.print(svRedir.outputTraces());
					return;
				}

				String S_DiscSubject = "";
				int I_DiscStatus=0;	
				int I_DiscPriority=0;
				String S_TmpChecked="";
				try{
					S_DiscSubject=Disc.getSubject();
					I_DiscStatus=Disc.getStatus();
					I_DiscPriority=Disc.getPriority();
					// Only a restricted value of 1 pre-checks the box; any other value leaves it
					// clear.
					if(Disc.getRestricted()==1){
						S_TmpChecked = "CHECKED";
					} else {
						S_TmpChecked = "";
					}
				}catch (Exception e){
					bnUtil.releaseRPXInstance(rpxPool,rpx,"DiscMod_Page.jsp");
					svRedir.trace("Exceptiopn Occured while getting Discussion Properties(i.e Status)" + e.toString());
					svRedir.showError(resBean.resStr(70500), "");
					out.print(svRedir.outputTraces());
					return;
				}

				// The visible page starts here. Everything written before this point is whitespace
				// or trace text.
				out.write(text17);
				out.write(text1);
				out.write(text18);
				out.write(text19);
				out.write(text20);
				out.write(text2);
				out.write(text21);
				out.write(text20);
				out.write(text22);
				out.write(text23);
				out.write(text24);
				out.write(text25);
				out.print(resBean.resStr(91100));
				out.write(text26);
				out.write(text27);
				out.write(text28);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(resBean.resStr(52168));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text30);
				// The subject is data from the discussion, so it is HTML-encoded; the resource
				// strings around it are printed as they are.
				out.print(htmlUtils.getHTMLEncode(S_DiscSubject));
				out.write(text32);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				// The label is tied to the control id "Status", which must match the name and id
				// printed for the select below.
				out.print(htmlUtils.getHTMLControlLabel("Status", resBean.resStr(52169)));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text33);
				out.print("Status");
				out.write(text34);
				out.print("Status");
				out.write(text35);
				// Status offers the values 1 and 2, and checkSelect marks the current one. A
				// discussion with status 2 renders the second option as selected; a status outside
				// 1 and 2 marks neither.
				out.print(checkSelect(I_DiscStatus,1)); 
				out.write(text36);
				out.print(1);
				out.write(text37);
				out.print(resBean.resStr(52170));
				out.write(text38);
				out.print(checkSelect(I_DiscStatus,2)); 
				out.write(text36);
				out.print(2);
				out.write(text37);
				out.print(resBean.resStr(52171));
				out.write(text39);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(htmlUtils.getHTMLControlLabel("Priority", resBean.resStr(52172)));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text33);
				out.print("Priority");
				out.write(text34);
				out.print("Priority");
				out.write(text35);
				// Priority offers the values 1 to 3 in the same way; a priority of 3 preselects
				// the third option.
				out.print(checkSelect(I_DiscPriority,1)); 
				out.write(text36);
				out.print(1);
				out.write(text40);
				out.print(resBean.resStr(52173));
				out.write(text38);
				out.print(checkSelect(I_DiscPriority,2)); 
				out.write(text36);
				out.print(2);
				out.write(text40);
				out.print(resBean.resStr(52174));
				out.write(text38);
				out.print(checkSelect(I_DiscPriority,3)); 
				out.write(text36);
				out.print(3);
				out.write(text40);
				out.print(resBean.resStr(52175));
				out.write(text39);

				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(htmlUtils.getHTMLControlLabel("Restricted", resBean.resStr(52176)));
				out.write(text31);
				out.print(p_sCol3);
				// The checkbox always carries VALUE 1, and S_TmpChecked decides whether it starts
				// checked.
				out.write(text41);
				out.print("Restricted");
				out.write(text42);
				out.print("Restricted");
				out.write(text43);
				out.print(1);
				out.write(text44);
				out.print(S_TmpChecked);
				out.write(text45);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(resBean.resStr(52177));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text46);
				int varIntIter1;
				String varObjFName,varObjFID;
				User varObjF;
				String varobjFKey;
				DiscussionLinks p_oLinks;
				// userMap maps each linked user's name to their key, sorted by name. Two linked
				// users with the same name keep only the later key, so only one checkbox is shown
				// for them.
				TreeMap userMap  = new TreeMap(); 
				Iterator map_iterator;
				String mapKey, mapItem;
				p_oLinks = new DiscussionLinks(Disc.getDiscussionUsers());
				int varintQueryResultCount = 0;
				if (p_oLinks != null)
				{
					varintQueryResultCount = p_oLinks.getCount();
				}
				//List	associated users
				if (varintQueryResultCount > 0){
					varObjFName = ""; 
					varObjFID = "";
					varobjFKey = "";
					// Links are read from 1 to the count. Column 2 of each link gives the user ID,
					// which is resolved through the project, and inactive users are skipped.
					for	(varIntIter1 = 1; varIntIter1 <= varintQueryResultCount; varIntIter1++){
						varObjF = null;
						varObjFID =  Integer.toString(p_oLinks.getItem(new Integer(varIntIter1), 2));
						varObjF  = new User(project.getUser(varObjFID, 1));
						if (varObjF.IsActive()){
							varobjFKey = Integer.toString(varObjF.getKey());
							// Put user's name into the tree map
							userMap.put(varObjF.getName(), varobjFKey);

						} // end if
					} // end for
					//List	 the current associated users
					out.print("<TABLE valign=\"bottom\" Border=\"0\" rules=\"none\">");
					out.print("<TR>");
					map_iterator = userMap.keySet().iterator();
					int iCol ;
					// Two cells per row: after the second cell the row is closed and a new one
					// opened. Three users give rows [A, B] and [C]; exactly two users leave an
					// empty row before the table closes.
					iCol = 0; //Number of columns per row, currently 2
					while (map_iterator.hasNext()) 
					{
						mapKey = (String)map_iterator.next();  
						mapItem = (String)userMap.get(mapKey); 
						iCol++; //Increment column count in this row
						// Each linked user becomes a pre-checked box named "U_" plus the user key.
						// A box the user unchecks is not submitted, which is how removals reach
						// the control page.
						out.print("<TD VALIGN=TOP ALIGN=LEFT NOWRAP>" + 
						"<INPUT TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" NAME=\"U_" + mapItem + "\" CHECKED>" +
						htmlUtils.getHTMLEncode(mapKey) +
						"</TD>" );
						if ( iCol >= 2) // Start a new row after two columns
						{
							iCol = 0;
							out.print("</TR>");
							out.print("<TR>");
						} // end if
					} // end while

					out.print("</TR>");
					out.print("</TABLE>");
				} else {
					// With no linked users, a resource message is printed in place of the table.
					out.print(resBean.resStr(36200));
				} // end if then else
				out.write(text47);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(resBean.resStr(52178));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text46);
				int varIntIter2;
				String varObjFName2,varObjFID2;
				Group varObjF2;
				String varobjFKey2;
				DiscussionLinks p_oLinks2;
				TreeMap groupMap  = new TreeMap();
				p_oLinks2 = new DiscussionLinks(Disc.getDiscussionGroups());
				int varintQueryResultCount2 = 0;
				if (p_oLinks2 != null)
				{
					varintQueryResultCount2 = p_oLinks2.getCount();
				}
				//List	associated Groups
				if (varintQueryResultCount2 > 0){
					varObjFName2 = ""; 
					varObjFID2 = "";
					varobjFKey2 = "";
					// Groups are gathered like users, but a null name becomes "", names are
					// trimmed, and "Administrators" in any case is replaced by its localized text.
					// The list of addable groups applies the same substitution, so their
					// containsKey checks compare like with like.
					for	(varIntIter2 = 1; varIntIter2 <= varintQueryResultCount2; varIntIter2++){
						varObjF2 = null;
						varObjFID2 =  Integer.toString(p_oLinks2.getItem(new Integer(varIntIter2), 2));
						varObjF2  = new Group(project.getGroup(varObjFID2, 1));
						if (varObjF2.IsActive()){
							varobjFKey2 = Integer.toString(varObjF2.getKey());
							// Put Group's name into the tree map
							String sGroupName= varObjF2.getName();
							//Replace any group names with a resource bundle message
							if (sGroupName==null) {
								sGroupName = "";
							}
							sGroupName =sGroupName.trim();
							if (sGroupName.equalsIgnoreCase("Administrators")) {
								sGroupName =resBean.resStr(52075);
							}
							groupMap.put(sGroupName, varobjFKey2);

						} // end if
					} // end for
					//List	 the current associated Groups
					out.print("<TABLE valign=\"bottom\" Border=\"0\" rules=\"none\">");
					out.print("<TR>");
					map_iterator = groupMap.keySet().iterator();
					int iCol2 ;
					iCol2 = 0; //Number of columns per row, currently 2
					while (map_iterator.hasNext()) 
					{
						mapKey = (String)map_iterator.next();  
						mapItem = (String)groupMap.get(mapKey); 
						iCol2++; //Increment column count in this row
						// Linked groups become pre-checked boxes named "G_" plus the group key,
						// laid out two per row.
						out.print("<TD VALIGN=TOP ALIGN=LEFT NOWRAP>" + 
						"<INPUT TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" NAME=\"G_" + mapItem + "\" CHECKED>" +
						htmlUtils.getHTMLEncode(mapKey) +
						"</TD>" );
						if ( iCol2 >= 2) // Start a new row after two columns
						{
							iCol2 = 0;
							out.print("</TR>");
							out.print("<TR>");
						} // end if
					} // end while

					out.print("</TR>");
					out.print("</TABLE>");
				} else {
					out.print(resBean.resStr(52179));
				} // end if then else
				out.write(text48);
				//Get Full list of Users
				String allKey,allUser;
				allKey=""; allUser="";
				Users allUsers =null;
				User aUser=null;

				// Offers every active project user who is not already linked. inList starts true
				// for each user, so a user with an empty name is never offered; otherwise the user
				// is offered when their name is missing from userMap.
				allUsers =new Users(project.getUsers()); 
				int nUsers = allUsers.getCount();
				boolean inList= false;

				TreeMap newUsers  = new TreeMap(); 
				for	(varIntIter1 = 1; varIntIter1 <= nUsers; varIntIter1++){
					aUser = null;
					inList= true; 
					//Get the User's name 
					aUser  = new User(allUsers.getItem(new Integer(varIntIter1), 3));
					if (aUser.IsActive()){
						allKey = Integer.toString(aUser.getKey());
						allUser = aUser.getName();
						//Is this user already associated?
						if (allUser.length()>0) {

							inList = userMap.containsKey(allUser);
						}
						if (!(inList) )	{
							//Get that user's email address if there is one, else a placeholder message
							String theMail=aUser.getEMailAddress().trim();
							if (theMail.length() == 0) {
								theMail=resBean.resStr(105002);
							}
							//Add to the users that can be added
							newUsers.put(allUser + " " + resBean.resStr(105003) + theMail + resBean.resStr(105004),allKey);

						}
					} //If Active User
				} // Users Loop
				out.write(text49);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(htmlUtils.getHTMLControlLabel("NewUsers", resBean.resStr(52180)));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text33);
				out.print("NewUsers");
				out.write(text34);
				out.print("NewUsers");
				out.write(text50);
				map_iterator = newUsers.keySet().iterator();
				trcBean.trace("Size " + newUsers.size());
				if (newUsers.size()>0){
					// A value-0 option with resource text comes first, and only when there is at
					// least one candidate; an empty map leaves the select with no options.
					out.print("<option value=\"0\">" +resBean.resStr(105000) + "</option>");
					while (map_iterator.hasNext()) 
					{
						mapKey = (String)map_iterator.next();  
						mapItem = (String)newUsers.get(mapKey); 

						// Each option's value is the key, and its text is the encoded label padded
						// with spaces.
						out.print("<option value=\"" + mapItem + "\"> " + // an option from a list of associative options
						/* keys=users IDs */
						" " +
						htmlUtils.getHTMLEncode(mapKey) +
						" </option>" );		
					} // end while
				} //End if has any New Users to add
				out.write(text51);
				//Add New Groups to this Discussion.
				String allKey2,allGroup;
				allKey2=""; allGroup="";
				Groups allGroups =null;
				Group aGroup=null;
				allGroups =new Groups(project.getGroups()); 
				int nGroups = allGroups.getCount();
				boolean inGList= false;
				TreeMap newGroups= new TreeMap(); 
				// Groups that could be added, using the same active check and name substitution as
				// above. An empty name is never offered, because inGList starts true and the add
				// also requires a non-empty name.
				for	(varIntIter1 = 1; varIntIter1 <= nGroups; varIntIter1++){
					aGroup = null;
					inGList= true; 
					//Get the Groups's name 
					aGroup  = new Group(allGroups.getItem(new Integer(varIntIter1), 3));
					if (aGroup.IsActive()){
						allKey2 = Integer.toString(aGroup.getKey());
						allGroup = aGroup.getName();
						//Replace any group names with a resource bundle message
						if (allGroup==null) {
							allGroup = "";
						}
						allGroup =allGroup.trim();
						if (allGroup.equalsIgnoreCase("Administrators")) {
							allGroup =resBean.resStr(52075);
						}
						//Is this group already associated?
						if (allGroup.length()>0) {

							inGList = groupMap.containsKey(allGroup);
						}
						if (!(inGList) )	{
							//Add if not already in the list of associated Groups
							if (allGroup.length()>0){
								newGroups.put(allGroup,allKey2);
							}
						}


					} //If Active Group
				} // Groups Loop 
				out.write(text49);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(htmlUtils.getHTMLControlLabel("NewGroups", resBean.resStr(52181)));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text33);
				out.print("NewGroups");
				out.write(text34);
				out.print("NewGroups");
				out.write(text50);
				map_iterator = newGroups.keySet().iterator();
				if (newGroups.size()>0){
					// Same layout as the user list: a leading value-0 option, then one option per
					// group key, only when there are candidates.
					out.print("<option value=\"0\">" +resBean.resStr(105001) + "</option>");
					while (map_iterator.hasNext()) 
					{
						mapKey = (String)map_iterator.next();  
						mapItem = (String)newGroups.get(mapKey); 

						out.print("<option value=\"" + mapItem + "\"> " + // an option from a list of associative options
						/* keys=Groups IDs */
						" " +
						htmlUtils.getHTMLEncode(mapKey) +
						" </option>" );		
					} // end while
				} //if we have any new Groups		
				out.write(text52);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(resBean.resStr(52182));
				out.write(text31);
				out.print(p_sCol3);
				out.write(text53);
				String varObjQName;
				int varintQueryResultCount1 = 0;
				// p_oLinks is reused here and now holds the requirement links.
				p_oLinks = new DiscussionLinks(Disc.getDiscussionRequirements());
				if (p_oLinks != null)
				{
					varintQueryResultCount1 = p_oLinks.getCount();
				}
				//List	 the current associated Reqs
				if (varintQueryResultCount1 > 0){
					varObjQName = ""; 
					int varobjQKey=0;
					int iReqs=0;
					out.print("<TABLE valign=\"bottom\" Border=\"0\" rules=\"none\">");
					out.print("<TR>");
					for	(varIntIter2 = 1; varIntIter2 <= varintQueryResultCount1; varIntIter2++){
						String varObjQID = Integer.toString(p_oLinks.getItem(new Integer(varIntIter2), 2));
						Requirement varObjQ1 = null;
						// Each linked requirement is fetched by the ID in column 2. Its tag from
						// reqTagNoSpace is printed without further encoding next to a pre-checked
						// box named "R_" plus the requirement key, two per row.
						varObjQ1 = new Requirement(project.GetRequirement(varObjQID, 1, 2, 0));
						varobjQKey=varObjQ1.getKey();
						String sReqTag= svReq.reqTagNoSpace(pageContext, varObjQ1);
						iReqs++;
						out.print("<TD WIDTH=\"10%\" VALIGN=TOP ALIGN=Left>" + 
						"<INPUT TYPE=\"CHECKBOX\" VALUE=\"CHECKED\" NAME=\"R_" + varobjQKey + "\" CHECKED>" +
						sReqTag +
						"</TD>" );
						if ( iReqs >= 2) // Start a new row after two columns
						{
							iReqs = 0;
							out.print("</TR>");
							out.print("<TR>");
						} // end if
					} // end for
					out.print("</TR>");

					out.print("</TABLE>");
				} else {
					// With no linked requirements, a resource message takes the place of the
					// table.
					out.print(resBean.resStr(52183));
				} // end if then else
				out.write(text47);
				out.print(p_sCol1);
				out.write(text29);
				out.print(p_sCol2);
				out.write(text30);
				out.print(htmlUtils.getHTMLControlLabel("NewReqs", resBean.resStr(52184)));
				out.write(text31);
				out.print(p_sCol3);
				// The text field name NewReqs must match both its label's "for" target and the
				// control named in the button's onClick, which opens the picker with that field as
				// its target.
				out.write(text54);
				out.print("NewReqs");
				out.write(text42);
				out.print("NewReqs");
				out.write(text55);
				out.print(htmlUtils.getHTMLImg("shim.gif",resBean.resStr(42118),"1","1"));
				out.write(text56);
				out.write(text57);
				out.print(resBean.resStr(85100));
				out.write(text58);
				out.print("NewReqs");
				out.write(text59);
				// The hidden field echoes the parsed integer key rather than the raw parameter, so
				// the control page receives the same discussion that was shown.
				out.print("DiscussionKey");
				out.write(text42);
				out.print("DiscussionKey");
				out.write(text43);
				out.print(DiscKey);
				out.write(text60);
				out.write(text61);
				out.write(text62);
				out.print(htmlUtils.getHTMLImg("shim.gif",resBean.resStr(13000),"1","1"));
				out.write(text63);
				out.print(resBean.resStr(52185));
				out.write(text64);
				out.write(text65);
				out.write(text66);
				// Includes the footer with flush set to true, so everything buffered so far is
				// sent before the footer's content.
				JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
				out.write(text67);
				//Release this RPX
				bnUtil.releaseRPXInstance(rpxPool, rpx,"DiscMod_Page.jsp");

				}catch (Exception eEx){
					// rpx is checked before the release; the original exception is then rethrown
					// and handled by the Throwable catch at the end.
					if (rpx != null)
					{
						bnUtil.releaseRPXInstance(rpxPool, rpx,"DiscMod_Page.jsp"); 
					} 
					throw eEx;
				}
			}// end if s_bnLogin
			else {
				// The logged-out cases are tried in order: an online-document request first, then
				// popup-like pages, then control pages, and last an ordinary page, which is
				// remembered and redirected.
				if (isOnlineDocRequest(request))
				{
					out.write(text2);
					// The single space written above is still in the buffer, and a forward
					// discards uncommitted buffered output before the target page runs.
					pageContext.forward("DocEditOnline_BindToActiveSession.jsp" );

					return;
				}// end if isOnlineDocRequest
				else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
				{
					// Popup, menu, package-explorer and invalid pages get the script that moves
					// the opener, or the top window, to the login page.
					out.write(text3);
					out.write(text4);
					out.write(text5);
					return;
				}// end if ( isPopup ) 
				else if (isCtl(request))
				{
					out.write(text2);
					// Control pages are forwarded on the server, so the login page renders in
					// place of the control response.
					pageContext.forward("Login_Page.jsp" );

					return;																									  
				}// end if (isCtl(request))
				else 
				{ 
					// Saves the requested URL so it can be revisited after login, with the first
					// "showMainFrame=true" removed. For example
					// "/web/DiscMod_Page.jsp?showMainFrame=true&DiscussionKey=5" is stored as
					// "/web/DiscMod_Page.jsp?&DiscussionKey=5".
					String requestURI = request.getRequestURI();
					if (request.getQueryString() != null) {
						requestURI += "?" + request.getQueryString();
					}
					session.setAttribute("s_sRequestPage", requestURI.replaceFirst("showMainFrame=true", ""));
					out.write(text6);
					out.write(text7);
					String queryString = request.getQueryString();
					// A local helper is used because the session-scoped utilities are not set up
					// in this logged-out branch.
					BeanHTMLUtils htmlutils = new BeanHTMLUtils();
					if (queryString != null){
						// Encode GET parameters to remove special chars and turn encoded ampersands ('&AMP;') back into '&'
						queryString = htmlutils.getHTMLEncode(queryString).replaceAll("&AMP;","&");
						out.write(text8);
						out.print(queryString);
						out.write(text9);
					}
					else { 
						out.write(text10);
					} 
					out.write(text11);
				}// end else
			}// end else
		} 
		catch (Throwable e) {
			{
				Object obj;

				obj = (Object) e;

				// A SkipPageException ends the page quietly; the runtime's WsSkipPageException
				// subtype only prints its stack trace when tracing is enabled. Any other Throwable
				// clears buffered output when there is a buffer and is passed to the page
				// context's error handling.
				if (!(obj instanceof SkipPageException)){
					out = _jspx_out;
					if (out != null && out.getBufferSize() != 0)
						out.clearBuffer();
					if (pageContext != null)
						pageContext.handlePageException(e);

				}// end if
				else if(obj instanceof WsSkipPageException) {
					((WsSkipPageException)obj).printStackTraceIfTraceEnabled();
				}//end else
			}
		} 
		finally {

			// Runs on every exit, including the early returns, and gives the page context back to
			// the factory. The check covers a failure before getDefaultFactory returned.
			if (factory != null) {
				factory.releasePageContext(pageContext);
			}
		}
	}
}
