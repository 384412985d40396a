/*
 * Renders the action menu frame for a requirements view or, when the session is not logged in, a
 * small page that sends the browser to the login page. _jspService first turns off caching and
 * then checks the session's login flag. For a logged-in session it looks up or creates shared
 * helper objects in application, session and page scope and initializes them in a fixed order. It
 * stops early with an error page if the configuration, the install type or a required helper
 * fails. It then turns the requested row and column positions into first, previous, next and last
 * positions with getPageIndexes and prints the menu HTML built by the action-menu bean. The static
 * URI predicates pick between forwarding, a login redirect that remembers the requested page, and
 * a redirect of the opener window.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanTraceTreeView;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanView;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 *	This jsp produces the menu that appears in the ReqsView jsp.
 *
 */
public final class _ReqsView_5F_Menu extends HttpJspBase
    implements JspClassInformation {

  /**
   * Static array of the files this jsp depends on.
   */
  static private String _jspx_dependants[] = new String[11];
  
  /**
   * Vendor built and extendable field containing version information about
   * how this class was build i.e. what vendor and level etc.
   */
  static private String _jspx_classVersion = "6.0.2.0";
 
  /**
   * If true, the class file contains SMAP debugging information.
   */
  static private boolean _jspx_isDebugClassFile = false;

  static {
    // Filled once when the class loads, with eleven entries to match the array size. Each entry is
    // an included fragment path followed by caret-separated fields; getDependants hands this same
    // array out.
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    _jspx_dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
    _jspx_dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    _jspx_dependants[8] = "/SvcJSActionMenu.jsp^1432072043694^Tue May 19 17:47:23 EDT 2015";
    _jspx_dependants[9] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
    _jspx_dependants[10] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
  }

  /**
   * Returns array of files this jsp is dependent on.
   */
  public String[] getDependants() {
    // Returns the static array reference itself, so a caller that writes into it changes what
    // every later call sees.
    return _jspx_dependants;
  }
  
  /**
   * Returns vendor and compilation information about this jsp class file.
   */
  public String getVersionInformation() {
    return _jspx_classVersion;  
  }
  
  /**
   * Returns if this jsp class file contains SMAP debugging information such 
   * as line and filename that is associated with byte codes.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;  
  }

  /**
   * Determines whether the request is for a popup window.
   * @param request The HttpServletRequest.
   * @return True if in popup window, false otherwise
   */
  private static boolean isPopup(HttpServletRequest request) {
    // A case-sensitive substring test on the request URI, which carries no query string, against
    // five markers. A URI containing "ReqTabbedProp_Ctl" counts as a popup even though it also
    // contains "_Ctl.jsp". Because the not-logged-in branch tests popups before isCtl, such pages
    // get the opener redirect rather than the server-side forward to the login page.
    String uri = request.getRequestURI();
    return (uri.indexOf("Browser") != -1 || uri.indexOf("Popup") != -1 ||
            uri.indexOf("ReqCreateFromAM_Ctl") != -1 || uri.indexOf("ReqTabbedProp_Ctl") != -1 || uri.indexOf("CQIntHandler_Ctl") != -1);
  }
  
  /**
   * Determines whether the request is for a menu frame.
   * @param request The HttpServletRequest.
   * @return True if in menu window, false otherwise
   */
  private static boolean isMenu(HttpServletRequest request) {
    String uri = request.getRequestURI();
    // Any URI containing "_Menu.jsp" is kept out of the remembered-page redirect and falls through
    // to the opener/top redirect page at the end of _jspService.
    return (uri.indexOf("_Menu.jsp") != -1);
  }

  /**
   * Determines whether a CTL is being loaded.
   * @param request The HttpServletRequest.
   * @return True if a CTL is being called, false otherwise
   */
  private static boolean isCtl(HttpServletRequest request) {
    String uri = request.getRequestURI();
    // Consulted only after the popup, menu, package-explorer and export exclusions have failed. A
    // matching page is forwarded to the login page on the server instead of getting a scripted
    // redirect.
    return (uri.indexOf("_Ctl.jsp") != -1);
  }

  /**
   * Determines whether the request is for the package explorer page.
   * @param request The HttpServletRequest.
   * @return True if the package explorer page is requested, false otherwise
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    String uri = request.getRequestURI();
    // A matching URI is also kept out of the remembered-page redirect, so loading the package
    // explorer page while logged out leaves s_sRequestPage unchanged.
    return (uri.indexOf("PackageExplorer_Page.jsp") != -1);
  }
  
  /**
   * Determines whether the request is for the main frame or an export.
   * @param request The HttpServletRequest.
   * @return True if the main frame is requested or the query string contains "Export"
   */ 
  private static boolean isNotValid(HttpServletRequest request) {
    String uri = request.getRequestURI();
    String queryString = request.getQueryString();
    // The null check is needed because getQueryString returns null when the URL has no query.
    // "Export" may appear anywhere in the query; for example "Action=ExportCSV" matches.
    return (uri.indexOf("MainFrame.jsp") != -1 || (queryString != null && queryString.indexOf("Export") != -1)); 
  }
  
  /**
   * Used to find out if we're dealing with an Doc Online request.
   * @param request The HttpServletRequest for the page.
   * @return true - if there's a cookie with a name of OnlineDocRequest, false otherwise.
   */
  private static boolean isOnlineDocRequest (HttpServletRequest request) {
    try {
      // getCookies returns null when the request carries no cookies. The loop then throws, the
      // empty catch swallows it, and the method returns false. Only the cookie name is compared,
      // exactly and case-sensitively, and its value is ignored, unlike the logged-in check that
      // requires the value "true".
      Cookie[] cookies = request.getCookies();
      for (int cookieCount = 0; cookieCount < cookies.length; cookieCount++) {
        if (cookies[cookieCount].getName().equals("OnlineDocRequest"))
          return true;            
      }
    }
    catch (Exception e) {}

    // Reached when no cookie has the name, when the cookie array is null, or when any exception
    // was raised while scanning.
    return false;
  }

	/**
	 * Get the value of the specified parameter from the current request
	 * @param pageContext				- page context on which to access objects
	 * @param sName 						- the name of the parameter to retrieve
	 * @return value of the parameter
	 */
	private static
	String getParameter (PageContext pageContext, String sName)
	{
		// Delegates to the ServGetParams stored in the session under s_svGetParams. That object
		// must already be in the session: if it is absent, the cast yields null and the call
		// throws NullPointerException.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter (pageContext, sName);
	}

	/**
	 * Get the values of the specified parameter from the current request
	 * @param pageContext				- page context on which to access objects
	 * @param sName 						- the name of the parameter to retrieve
	 * @return values of the parameter
	 */
	private static
	String[] getParameterValues (PageContext pageContext, String sName)
	{
		// Same lookup as getParameter but returns every value of a repeated parameter. The same
		// session precondition applies.
		return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues (pageContext, sName);
	}

  // indexes into the array returned by getPageIndexes
  private static final int FIRST = 0;
  private static final int PREV = 1;
  private static final int NEXT = 2;
  private static final int LAST = 3;
  private static final int PAGE_SIZE = 4;
  private static final int REQ_COUNT = 5;
  private static final int CURR_POS = 6;
    
  /**
   * The ability to get an array of page index information for paging calculations.
   */
  private static int[] getPageIndexes(ViewKeyCache vkcKeyCache, int iCurrPos, BeanTrace bnTrace)
	{
		// takes in the page size from the keycache
		// the number of keys in the keycache, and the current viewable position in the view

		// also - note the the positions are one based
		int[] iaNumbers = new int[] {1, 1, 1, 1, 10, 0, iCurrPos};
		// [0] - first
		// [1] - prev
		// [2] - next
		// [3] - last
		// [4] - iPageSize
		// [5] - iReqCount
		// [6] - iCurrPos

		// sanity
		if (vkcKeyCache == null)
		{
			// With no cache the defaults come back unclamped: page size 10, count 0, and the
			// caller's position as given. A requested position of 0 therefore stays 0 in slot 6.
			bnTrace.trace ("ReqsView_Menu.getPageIndexes: keycache is null");
			return iaNumbers;
		}

		// get the page size
		try
		{
			// A page size that cannot be read falls back to 10 rather than failing the menu.
			iaNumbers[4] = vkcKeyCache.getPageSize();
		}
		catch (Exception exThrown)
		{
			iaNumbers[4] = 10;
			bnTrace.trace ("ReqsView_Menu.getPageIndexes: couldn't get the page size from keycache, using default: " + exThrown);
		}
		// A size of 0 or less is replaced by 10. This keeps the modulo below from dividing by
		// zero.
		if ( (iaNumbers[4]) < 1)
			iaNumbers[4] = 10;

		// get the req count
		try
		{
			// A count that cannot be read becomes 0, which drives "last" negative below until the
			// clamps restore position 1.
			iaNumbers[5] = vkcKeyCache.getCacheKeyCount();
		}
		catch (Exception exThrown)
		{
			iaNumbers[5] = 0;
			bnTrace.trace ("ReqsView_Menu.getPageIndexes: couldn't get the req count from keycache : " + exThrown);
		}

		// get the last
		if ( (iaNumbers[5] % iaNumbers[4]) == 0)
			iaNumbers[3] = iaNumbers[5] - iaNumbers[4] + 1;
		else
			iaNumbers[3] = iaNumbers[5] - (iaNumbers[5] % iaNumbers[4]) + 1;

		// move the current pos if its past the req count
		if (iaNumbers[6] > iaNumbers[3])
			iaNumbers[6] = iaNumbers[3];
		// sanity 2 - if the current pos is less than 1 then it should be 1
		if (iaNumbers[6] < 1)
			iaNumbers[6] = 1;

		// get the prev (first stays 1)
		// prev : one page back from the current pos if the page size is less than the current pos,
		//  otherwise 1
		iaNumbers[1] = (iaNumbers[4] < iaNumbers[6] ? iaNumbers[6] - iaNumbers[4] : 1);
		// next : if next is not less than the last, next is the same as last
		//  otherwise, the current pos + pagesize = next
		iaNumbers[2] = (iaNumbers[6] + iaNumbers[4] < iaNumbers[3] ? iaNumbers[6] + iaNumbers[4] : iaNumbers[3]);

		// return the array of numbers
		return iaNumbers;
	}

  /**
   * A single CRLF, written many times between server-side steps so the emitted whitespace matches
   * the page layout.
   */
  private final static char []_jspx_html0=

	"\r\n".toCharArray();

  /**
   * A single space, written just before each forward and just before the stylesheet link.
   */
  private final static char []_jspx_html1=

	" ".toCharArray();

  /**
   * Opens the fallback page that is written, together with html3 and html4, when a logged-out
   * request is a popup, menu, package-explorer or export request.
   */
  private final static char []_jspx_html2=

	("\r\n" +
	"<html>\r\n" +
	"\t<head>\r\n" +
	"\t\t<script language=\"JavaScript\">\r\n" +
	"\t\t").toCharArray();

  /**
   * ShowLoginPage has two cases. When the window has an opener, it focuses the opener, points the
   * opener's top window at Login_Page.jsp and closes itself after 300 ms. Otherwise it navigates
   * its own top window.
   */
  private final static char []_jspx_html3=

	       		("<!--\r\n" +
			"\t\t\tfunction ShowLoginPage() {\r\n" +
			"\t\t\t\tif (self.opener) {\r\n" +
        		"\t\t\t\t\r\n" +
        		"\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n" +
        		"\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n" +
        		"\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n" +
        		"\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n" +
        		"\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n" +
        		"\t\t\t\t\t\r\n" +
			"\t\t\t\t}\r\n" +
			"\t\t\t\telse\r\n" +
			"\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n" +
			"\t\t\t}\r\n" +
			"\r\n" +
			"\t\t// -->").toCharArray();

  private final static char []_jspx_html4=

		("\r\n" +
		"\t\t</script>\r\n" +
		"\t<body onLoad=\"ShowLoginPage()\">\r\n" +
		"\t</body>\r\n" +
		"</html>\r\n").toCharArray();

  /**
   * Opens the login-redirect page that is written, together with html6 to html10, for ordinary
   * logged-out page requests.
   */
  private final static char []_jspx_html5=

	("\r\n" +
	"\t\t\t<html>\r\n" +
	"\t\t\t\t<head>\r\n" +
	"\t\t\t\t\t<script language=\"JavaScript\">\r\n" +
	"\t\t\t\t\t").toCharArray();

  private final static char []_jspx_html6=

	("<!--\r\n" +
	"\t\t\t\t\t\tfunction ShowLoginPage() {\r\n" +
	"\t\t\t\t\t\t\t").toCharArray();

  /**
   * Ends inside a double-quoted JavaScript string appended to the login URL. Whatever the server
   * prints next becomes the query part of that URL, and html8 closes the string.
   */
  private final static char []_jspx_html7=

	("\r\n" +
	"\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"").toCharArray();

  private final static char []_jspx_html8=

	("\"\r\n" +
	"\t\t\t\t\t\t\t\t").toCharArray();

  /**
   * Used instead of html7 and html8 when the request had no query string, so the login URL carries
   * no trailing "?".
   */
  private final static char []_jspx_html9=

	("\r\n" +
	"\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n" +
	"\t\t\t\t\t\t\t\t").toCharArray();

  private final static char []_jspx_html10=

	("\r\n" +
	"\t\t\t\t\t\t}\r\n" +
	"\t\t\t\t\t// -->\r\n" +
	"\t\t\t\t\t</script>\r\n" +
	"\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n" +
	"\t\t\t\t</body>\r\n" +
	"\t\t\t</html>\r\n").toCharArray();

  private final static char []_jspx_html11=

	(" " +
	"\r\n").toCharArray();

  private final static char []_jspx_html12=

	("\r\n" +
	"\r\n").toCharArray();

  /**
   * Opens the menu document written for a logged-in session.
   */
  private final static char []_jspx_html13=

	("\r\n" +
	"<html>\r\n" +
	"\t<head>\r\n" +
	"\t\t").toCharArray();

  private final static char []_jspx_html14=

		"<!-- Meta header which sets the character encoding for browser -->".toCharArray();

  private final static char []_jspx_html15=

	("\r\n" +
	"<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">").toCharArray();

  private final static char []_jspx_html16=

	("\r\n" +
	"\t\t").toCharArray();

  private final static char []_jspx_html17=

		"<script language=\"JavaScript1.1\">\r\n".toCharArray();

  /**
   * NavFromSelectToURL sends the top window to the selected option's value, but only when that
   * value compares greater than the string "0". It resets the first form first when the target
   * contains "Export". The admin tool window handle is kept globally so closeProjAdminToolPopup
   * can reach the same window later.
   */
  private final static char []_jspx_html18=

		("<!--\r\n" +
		"        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n" +
		"        // global var holding Admin Tool window\r\n" +
		"\tvar g_oProjAdminToolWin = null\r\n" +
		"\r\n" +
		"\t// change to the URL selected at the cltOption option group\r\n" +
		"\tfunction NavFromSelectToURL(ctlOption)\r\n" +
		"\t\t{\r\n" +
		"\t\t\t// get the dest URL from the control\r\n" +
		"\t\t\tvar sDest;\r\n" +
		"\t\t\tsDest = ctlOption.options[ctlOption.selectedIndex].value;\r\n" +
		"\t\t\t\r\n" +
		"\t\t\t// RATLC00981829: T1: If we cancel Export View to XML/CSV, we need to do browser refresh to export again\r\n" +
		"\t\t\tif (sDest.search('Export') != -1)\r\n" +
		"\t\t\t\tdocument.forms[0].reset();\r\n" +
		"\t\t\t\r\n" +
		"\t\t\t// maybe go there\r\n" +
		"\t\t\tif (sDest>\"0\") {\r\n" +
		"\t\t\t\t//window.alert('dest=' + sDest);\r\n" +
		"\t\t\t\twindow.top.location.href=sDest;\r\n" +
		"\t\t\t}\r\n" +
		"\t\t};\r\n" +
		"\t\r\n" +
		"\tfunction openProjAdminToolPopup() {\r\n" +
		"\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n" +
		"\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n" +
		"\r\n" +
                "                // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n" +
		"\t\tg_oProjAdminToolWin = parent.window.open(\"ProjAdminTool_Popup.jsp\", \"AdminPopup\", \r\n" +
		"\t\t\"toolbar=0,menubar=0,resizable=1,scrollbars=0,status=0,titlebar=0,toolbar=0\", true);\r\n" +
		"\t\tif (ie4final) {\r\n" +
		"\t\t\twindow.event.returnValue = false;\r\n" +
		"\t\t}\r\n" +
		"\t\tif (!msie) {\r\n" +
                "                        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n" +
		"\t\t\tg_oProjAdminToolWin.focus();\r\n" +
		"\t\t}\r\n" +
		"\t}\r\n" +
		"\r\n" +
                "        // RATLC01026935 - ReqWeb: Admin tool window doesn't close upon log out.\r\n" +
		"\tfunction closeProjAdminToolPopup() {\r\n" +
		"\t\tif (g_oProjAdminToolWin)\r\n" +
		"\t\t\tg_oProjAdminToolWin.rwExitTool(false);\r\n" +
		"\t}\r\n" +
                "// -->").toCharArray();

  private final static char []_jspx_html19=

	("\r\n" +
	"</script>\r\n").toCharArray();

  private final static char []_jspx_html20=

	("\r\n" +
	"<script language=\"JavaScript1.1\">\r\n").toCharArray();

  /**
   * Ends with the help URL open after "Help_Frame.jsp?". The server prints the parameter name
   * between this fragment and html22, which begins with "=' + sDest". The help URL therefore
   * becomes Help_Frame.jsp?Context=<sDest>.
   */
  private final static char []_jspx_html21=

		("<!--\r\n" +
		"\t// show the help window.\r\n" +
		"\t// no toolbar, etc.\r\n" +
		"\t// make sure the window pops to the top if it's already opened.\r\n" +
		"\tfunction OpenHelpWindow(sDest) {\r\n" +
		"\t\r\n" +
		"\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n" +
		"\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n" +
		"\r\n" +
		"\t\tvar a_sCompleteDest\r\n" +
		"\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?").toCharArray();

  private final static char []_jspx_html22=

		("=' + sDest\r\n" +
		"\r\n" +
		"\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n" +
		"\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n" +
		"\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n" +
		"\t\tif (ie4final) {\r\n" +
		"\t\t\twindow.event.returnValue = false;\r\n" +
		"\t\t}\r\n" +
		"\t\tif (!msie) {\r\n" +
		"\t\t\tmyhistwnd.focus();\r\n" +
		"\t\t}\r\n" +
		"\t}\r\n" +
		"\t\r\n" +
		"\t// show the help window.\r\n" +
		"\t// no toolbar, etc.\r\n" +
		"\t// make sure the window pops to the top if it's already opened.\r\n" +
		"\tfunction OpenHelpAboutWindow() {\r\n" +
		"\t\r\n" +
		"\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n" +
		"\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n" +
		"\r\n" +
		"\t\tvar a_sCompleteDest\r\n" +
		"\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n" +
		"\r\n" +
		"\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n" +
		"\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n" +
		"\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n" +
		"\t\tif (ie4final) {\r\n" +
		"\t\t\twindow.event.returnValue = false;\r\n" +
		"\t\t}\r\n" +
		"\t\tif (!msie) {\r\n" +
		"\t\t\tmyhistwnd.focus();\r\n" +
		"\t\t}\r\n" +
		"\t}\r\n" +
		"// -->\r\n" +
		"</script>\r\n").toCharArray();

  private final static char []_jspx_html23=

	("\r\n" +
	"<LINK \r\n" +
	"    REL=\"StyleSheet\" \r\n" +
	"    TYPE=\"text/css\" \r\n" +
	"    HREF=\"Style_Main.css\">\r\n").toCharArray();

  /**
   * Loads the dojo tooltip widget. figureOutKey acts only on the Enter key (code 13), treats a
   * missing row or column input as 0 and rejects values that are not all digits. The fragment ends
   * inside alert(", so the resource message printed next becomes the start of the alert text.
   */
  private final static char []_jspx_html24=

	("\r\n" +
	"\t\t<script type=\"text/javascript\" src=\"dojo/dojo.js\" language=\"JavaScript\"></script>\r\n" +
	"\t\t<script type=\"text/javascript\">\r\n" +
	"\t\t\t//For displaying the tooltip\r\n" +
	"\t\t\tdojo.require(\"dojo.widget.Tooltip\");\r\n" +
	"\t\t\t\r\n" +
	"\t\t\tfunction figureOutKey(evt, url) {\t\t\t\t\r\n" +
	"\t\t\t\tif (document.all) { //IE \r\n" +
	"\t\t\t  \t\tvar whichKey = window.event.keyCode;\r\n" +
	"\t\t\t  \t}\r\n" +
	"\t\t\t\telse {\r\n" +
	"\t\t\t\t\tvar whichKey = evt.which;\r\n" +
	"\t\t\t\t}\r\n" +
	"\t\t\t\t\r\n" +
	"\t\t\t\t//If user hits the enter key process the values entered.\t\r\n" +
	"\t\t\t\tif (whichKey == 13) {\r\n" +
	"\t\t\t\t\tvar oRowInputField = document.getElementById(\"pageRowNum\");\r\n" +
	"\t\t\t\t\tvar oColumnInputField = document.getElementById(\"pageColNum\");\r\n" +
	"\t\t\t\t\tvar iPageRowIndex, iPageColIndex;\r\n" +
	"\t\t\t\t\tvar iPageRowIndexString, iPageColIndexString;\r\n" +
	"\t\t\t\t\t//Verify that the page fields were able to be read.\r\n" +
	"\t\t\t\t\tif (!(oRowInputField)) {\r\n" +
	"\t\t\t\t\t\tiPageRowIndex = 0;\r\n" +
	"\t\t\t\t\t}\r\n" +
	"\t\t\t\t\telse {\r\n" +
	"\t\t\t\t\t\tiPageRowIndex = oRowInputField.value;\r\n" +
	"\t\t\t\t\t}\r\n" +
	"\t\t\t\t\tif (!(oColumnInputField)) {\r\n" +
	"\t\t\t\t\t\tiPageColIndex = 0;\r\n" +
	"\t\t\t\t\t}\r\n" +
	"\t\t\t\t\telse {\r\n" +
	"\t\t\t\t\t\tiPageColIndex = oColumnInputField.value;\r\n" +
	"\t\t\t\t\t}\r\n" +
	"\t\t\t\t\t//Convert to string and then verify the values entered are numeric.  If non numeric then report error to user\r\n" +
	"\t\t\t\t\t//and allow them the opportunity to change the value.\r\n" +
	"\t\t\t\t\tiPageRowIndexString = String(iPageRowIndex);\r\n" +
	"\t\t\t\t\tiPageColIndexString = String(iPageColIndex);\r\n" +
	"\t\t\t\t\tvar numericExpression = /^[0-9]+$/;\r\n" +
	"\t\t\t\t\t// Verify a numeric value has been entered for row.\r\n" +
	"\t\t\t\t\tif (!(iPageRowIndexString.match(numericExpression))) {\r\n" +
	"\t\t\t\t\t\talert(\"").toCharArray();

  /**
   * Closes the row alert by appending the rejected value, then opens the column alert the same
   * way, which is why the server prints the same resource message again.
   */
  private final static char []_jspx_html25=

	(" \" + iPageRowIndexString);\r\n" +
	"\t\t\t\t\t\treturn false;\r\n" +
	"\t\t\t\t\t}\r\n" +
	"\t\t\t\t\t// Verify a numeric value has been entered for column.\r\n" +
	"\t\t\t\t\tif (!(iPageColIndexString.match(numericExpression))) {\r\n" +
	"\t\t\t\t\t\talert(\"").toCharArray();

  /**
   * After validation, the script sends the parent window to the passed URL with the two page
   * numbers appended. ExpandTTToDepth reloads the tree view frame at the chosen trace depth. The
   * fragment ends just after the body opens, where the server prints the menu.
   */
  private final static char []_jspx_html26=

	(" \" + iPageColIndexString);\r\n" +
	"\t\t\t\t\t\treturn false;\r\n" +
	"\t\t\t\t\t}\r\n" +
	"\t\t\t\t\t//Call parent with page and column information to be processed.\r\n" +
	"\t\t\t\t\t//TODO: Fix jsp side of code to not mix row and column\r\n" +
	"\t\t\t\t\tparent.window.location.href=(url + \"&NewRowPage=\" + iPageColIndexString + \"&NewColPage=\" + iPageRowIndexString);\r\n" +
	"\t\t\t\t}\r\n" +
	"\t\t\t}\r\n" +
	"\t\t\t\r\n" +
	"\t\t\tfunction ExpandTTToDepth(TTDepthSelect){\r\n" +
	"\t\t\t\tparent.viewFrame.window.location.href=\"ReqsViewTree_Page.jsp?TraceDepthLevel=\" + TTDepthSelect.value;\r\n" +
	"\t\t\t}\t\t\t\r\n" +
	"\t\t</script>\r\n" +
	"\t</head>\r\n" +
	"\r\n" +
	"\t<body topmargin=\"0\" leftmargin=\"0\" marginheight=\"0\" marginwidth=\"0\">\r\n" +
	"\t\t").toCharArray();

  /**
   * Closes the body and document after the action menu output.
   */
  private final static char []_jspx_html27=

	("\r\n" +
	"\t</body>\r\n" +
	"</html>").toCharArray();

  private final static char []_jspx_html28=

	("\r\n" +
	"\t\t\r\n").toCharArray();

  private final static char []_jspx_html29=

	("\r\n" +
	"\r\n" +
	"\r\n").toCharArray();

	private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  /**
   * Every path returns or throws from inside the try, so the finally block releases the page
   * context on each exit.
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

    try {
      // The page context, session, application and writer are all drawn from the container's
      // default JSP factory.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session (true), an 8192-character buffer and autoflush. The catch block clears
      // this buffer so that an error page is not mixed with partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;



      out.write(_jspx_html0);
      // The request encoding must be set before any parameter is read for parameters to decode as
      // UTF-8. getParameter is first used well after this point.
      response.setContentType("text/html;charset=UTF-8");
            request.setCharacterEncoding("UTF-8");
            String sUserAgent = request.getHeader("USER-AGENT");
            // Both branches set the same three headers. Expires 0 marks the response as already
            // expired, so the browser fetches the menu again each time.
            if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1) // IE browser
            {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
				response.setHeader ("Pragma","no-cache"); 
                response.setDateHeader("Expires", 0);
            }
            else
            {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                response.setHeader("Pragma","no-cache");
                response.setDateHeader("Expires",0);
            }
        
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
    
		// A missing attribute and a false flag are both treated as logged out, which skips this
		// whole block.
		Boolean loggedIn = (Boolean) session.getAttribute("s_bLogin");

		if (loggedIn != null && loggedIn.booleanValue())
		{
      out.write(_jspx_html12);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html12);
      out.write(_jspx_html0);

      BeanApplication bnApplication;
      // Each bean lookup follows one pattern: a lock on the scope's owner makes check-then-create
      // atomic, so concurrent requests share one instance per scope. Application beans lock the
      // servlet context.
      synchronized (application) {
        bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (bnApplication == null) {
          bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      BeanResource bnResource;
      synchronized (application) {
        bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (bnResource == null) {
          bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      BeanTrace bnTrace;
      // Page-scoped objects live for this request only, so this check always finds nothing on a
      // fresh context and creates a new object.
      synchronized (pageContext) {
        bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (bnTrace == null) {
          bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html0);

      BeanHTMLUtils bnHTMLUtils;
      // Session-scoped helpers lock the session, so two requests of the same user cannot each
      // create their own instance.
      synchronized (session) {
        bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (bnHTMLUtils == null) {
          bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServRedir svRedir;
      synchronized (pageContext) {
        svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (svRedir == null) {
          svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", svRedir, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServRefresh svRefresh;
      synchronized (session) {
        svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (svRefresh == null) {
          svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServSession svSession;
      synchronized (session) {
        svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (svSession == null) {
          svSession = new ServSession();
          pageContext.setAttribute("s_svSession", svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServGetParams svGetParams;
      synchronized (session) {
        svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (svGetParams == null) {
          svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", svGetParams, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServTabbedReqProps svTabbedReqProps;
      synchronized (pageContext) {
        // Kept in page scope despite its key, so a new instance is created and initialized on each
        // request.
        svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (svTabbedReqProps == null) {
          svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServLocation svLocation;
      synchronized (pageContext) {
        svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (svLocation == null) {
          svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", svLocation, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html0);

      BeanMainFrame bnMainFrame;
      synchronized (session) {
        bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (bnMainFrame == null) {
          bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServCookies svCookies;
      synchronized (session) {
        // Kept in session scope under a page-style key; it is initialized once per session and
        // then only rebound to the current page context.
        svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (svCookies == null) {
          svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", svCookies, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html12);
      out.write(_jspx_html0);
      out.write(_jspx_html28);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html11);
      out.write(_jspx_html12);
      out.write(_jspx_html0);
      out.write(_jspx_html12);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);

      BeanHelp bnHelp;
      synchronized (application) {
        bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (bnHelp == null) {
          bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html0);
      // Help initialization needs initialized resources, but bnResource is initialized only later
      // at step 905. On a session's first request help may stay uninitialized; the check repeats
      // on later requests.
      if (!bnHelp.getInitialized())
        bnHelp.initialize(bnResource);
      if (!bnHelp.getInitialized())
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      // The context and trace flag are reset on each request because the bean is shared across the
      // whole application.
      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());
      out.write(_jspx_html12);
      out.write(_jspx_html0);

      // Shared beans are bound to the current context and session before any later step uses them.
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);
      bnTrace.setServletContext(application);
      bnTrace.setSession(session);
      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);

      // the trace level is remembered in the session
      String sLog = (String) session.getAttribute("log");
      // The trace level is read from the request only when the session has none. Storing a null
      // value removes the attribute, so an absent parameter is looked up again on the next
      // request.
      if (sLog == null) {
        sLog = getParameter(pageContext, "log");
        session.setAttribute("log", sLog);
      }
      if (sLog != null) {
        try {
          // A positive number turns traces on and zero or a negative number turns them off. A
          // value that is not a number leaves the current setting.
          bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
        } catch (Exception e) {
          // not a number; keep the current trace setting
        }
      }
      // One flag, taken from bnTrace, is copied to each helper so they all trace or stay silent
      // together.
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

      // The redirector is set up first because later failure paths call showError on it.
      if (!svRedir.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
      } else {
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }
      // Each step prints its buffered trace text straight into the page, so a failure shows its
      // traces before the error output.
      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

      // Application setup runs once per application; later requests skip it.
      if (!bnApplication.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
        // For example, a real path of "/srv/app" gets a separator appended and yields
        // "/srv/app/WEB-INF/classes/config.txt".
        String sRealPath = pageContext.getServletContext().getRealPath("/");
        if (!sRealPath.endsWith(File.separator))
          sRealPath = sRealPath + File.separator;
        String sConfigFile = sRealPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFile);
        File fConfig = new File(sConfigFile);
        // A missing or unreadable file ends the request with an error that points to
        // Login_Page.jsp. None of the later objects are set up on this request.
        if (!fConfig.exists() || !fConfig.canRead()) {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFile);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + sConfigFile, "Login_Page.jsp");
          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());
          return;
        }
        // Initialization errors are only traced; the page continues with the application bean left
        // uninitialized, so the next request retries.
        try {
          bnApplication.setServletContext(application);
          bnApplication.initialize(sConfigFile);
          bnApplication.setBrowserBaseCaption("RequisiteWeb");
          bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        } catch (Exception e) {
          bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
        }
      }
      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());

      // The locale comes from the application bean, so this step depends on the application setup
      // above having run.
      if (!bnResource.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          bnResource.setServletContext(application);
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        } catch (Exception e) {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
        }
      }
      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

      // Like the redirector, the refresh helper is fully initialized once and afterwards only
      // rebound to the new page context.
      if (!svRefresh.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
      } else {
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

      // Context and session are set again here because initialize runs right after and may depend
      // on them.
      if (!bnHTMLUtils.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
      }
      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());

      // The same initialize-or-rebind rule is applied to each remaining helper.
      if (!svLocation.getInitialized())
        svLocation.initialize(pageContext);
      else
        svLocation.setPageContext(pageContext);
      if (!svGetParams.getInitialized())
        svGetParams.initialize(pageContext);
      else
        svGetParams.setPageContext(pageContext);
      if (!svTabbedReqProps.getInitialized())
        svTabbedReqProps.initialize(pageContext);
      else
        svTabbedReqProps.setPageContext(pageContext);
      // The first request of a session initializes the main frame. Later requests let it process
      // the content frame from the request using the help bean.
      if (!bnMainFrame.getInitialized())
        bnMainFrame.initialize();
      else
        bnMainFrame.processContentFrame(request, bnHelp);
      if (!svCookies.getInitialized())
        svCookies.initialize(pageContext);
      else
        svCookies.setPageContext(pageContext);
      // The cookie helper gets its trace flag only now, after its initialize-or-rebind step,
      // unlike the helpers above.
      svCookies.setShowTraces(bnTrace.getShowTraces());
      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html12);
      out.write(_jspx_html0);

      // The pool manager is only ensured to exist in application scope; no local reference is kept
      // after the block.
      synchronized (application) {
        RPXPoolManager bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (bnRPXPoolMgr == null) {
          bnRPXPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServProject svProj;
      // Project, user and package-explorer helpers are per-session and are initialized in the loop
      // below, once the install type is known to be valid.
      synchronized (session) {
        svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (svProj == null) {
          svProj = new ServProject();
          pageContext.setAttribute("s_svProj", svProj, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServUser svUser;
      synchronized (session) {
        svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (svUser == null) {
          svUser = new ServUser();
          pageContext.setAttribute("s_svUser", svUser, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      ServPkgExplorer svPkgExplorer;
      synchronized (session) {
        svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (svPkgExplorer == null) {
          svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html29);

      bnApplication.getRPXUserID().trim();
      bnApplication.getRPXDomain().trim();
      bnApplication.getRPXServerName().trim();
      bnApplication.getRPXPassword().trim();
      svProj.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

      // only install types "1" and "2" are supported
      try {
        // A missing value throws from trim and any value other than "1" or "2" throws
        // IllegalStateException. Both cases end in the catch below.
        String sInstallType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        if (!sInstallType.equals("1") && !sInstallType.equals("2"))
          throw new IllegalStateException();
      } catch (Exception e) {
        // The error text joins two resource strings, and the redirect target is empty. Trace
        // output is printed and the request ends.
        svRedir.showError(bnResource.resStr(85500) + bnResource.resStr(85303), "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces());
        return;
      }
      out.print(bnTrace.outputTraces());

      // The helpers are processed in a fixed order: project, then user, then package explorer.
      ServReqWebServlet[] aServlets = {svProj, svUser, svPkgExplorer};
      for (int iServlet = 0; iServlet < aServlets.length; iServlet++) {
        ServReqWebServlet servlet = aServlets[iServlet];
        if (!servlet.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is not initialized");
          servlet.initialize(pageContext);
        } else {
          servlet.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet " + iServlet + " is initialized; reset page context");
        }
        out.print(bnTrace.outputTraces());
        out.print(servlet.outputTraces());
        // A helper that is still uninitialized stops the page after its traces are printed; the
        // helpers after it are not touched on this request.
        if (!servlet.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + iServlet);
          return;
        }
      }

      // A request parameter named OnlineDocRequest sets the flag no matter what its value is.
      boolean bIsOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
      try {
        String sServletPath = request.getServletPath();
        // The leading "/" is dropped before the search. Unless this is the login control page, the
        // JSESSIONID cookie is remembered once per session.
        if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1
            && session.getAttribute("s_oJSESSIONID") == null) {
          session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }
        try {
          // A missing cookie throws on getValue and is ignored. Otherwise a cookie value of
          // "true", in any case, also sets the flag.
          bIsOnlineDocRequest = bIsOnlineDocRequest
              || svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
        } catch (Exception e) {
          // no OnlineDocRequest cookie; keep the parameter's value
        }
        // If the JSESSIONID step throws first, this attribute is not set, but the local flag still
        // carries the parameter's value into the menu call.
        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bIsOnlineDocRequest), PageContext.PAGE_SCOPE);
      } catch (Exception e) {
        bnTrace.trace("JSESSIONID cookie is not set" + e);
      }
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);

      BeanActionMenu bnActionMenu;
      // One action-menu builder serves the whole application. It is bound to the context on each
      // request and initialized from the resources only once.
      synchronized (application) {
        bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
        if (bnActionMenu == null) {
          bnActionMenu = new BeanActionMenu();
          pageContext.setAttribute("g_bnActionMenu", bnActionMenu, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_jspx_html0);
      bnActionMenu.setServletContext(application);
      bnActionMenu.setShowTraces(bnTrace.getShowTraces());
      if (!bnActionMenu.getInitialized())
        bnActionMenu.initialize(bnResource);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);
      out.write(_jspx_html0);

      ServView svView;
      synchronized (session) {
        svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
        if (svView == null) {
          svView = new ServView();
          pageContext.setAttribute("s_svView", svView, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_jspx_html0);

      synchronized (pageContext) {
        BeanUtil bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (bnUtil == null) {
          bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", bnUtil, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_jspx_html0);
      out.write(_jspx_html12);

      // The view helper follows the initialize-or-rebind rule and must be ready before the view
      // bean and key caches are read below.
      if (!svView.getInitialized()) {
        bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
        svView.initialize(pageContext);
      } else {
        svView.setPageContext(pageContext);
        bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
      }
      out.print(bnTrace.outputTraces());
      out.print(svView.outputTraces());
      out.write(_jspx_html12);

      bnMainFrame.getHomePageURL();
      // The row cache pages the view's rows and the column cache pages its columns; the column
      // cache is used only for view type 2.
      BeanView bnView = svView.getBeanView();
      ViewKeyCache sessionViewKeyCache = svView.getSessionKeyCache();
      ViewKeyCache sessionColumnKeyCache = svView.getSessionColumnKeyCache();

      int iViewPosRow = 1;
      try {
        // A missing parameter makes parseInt throw NumberFormatException, so the row position
        // defaults to 1.
        iViewPosRow = Integer.parseInt(getParameter(pageContext, "ViewPosRow"));
      } catch (NumberFormatException e) {
        iViewPosRow = 1;
      }

      int iViewPosCol = 1;
      try {
        // Same default rule for the column position; for views other than type 2 this value is
        // never used.
        iViewPosCol = Integer.parseInt(getParameter(pageContext, "ViewPosCol"));
      } catch (NumberFormatException e) {
        iViewPosCol = 1;
      }

      int iViewKey = 0;
      try {
        // A view key that cannot be read becomes 0 and is passed to the menu builder as is.
        iViewKey = bnView.getKey();
      } catch (Exception e) {
        bnTrace.trace("ReqsView_Menu: could not get view key: " + e);
        iViewKey = 0;
      }

      int iViewType = 0;
      try {
        // A failure here selects type 1 rather than 0, which takes the non-column branch of the
        // menu.
        iViewType = bnView.getViewType();
      } catch (Exception e) {
        iViewType = 1;
        bnTrace.trace("ReqsView_Menu: could not determine view type: " + e);
      }

      int iPkgID = -1;
      try {
        iPkgID = bnView.getPkgKey();
      } catch (Exception e) {
        iPkgID = -1;
      }
      // A view without a package key of its own, 0 or less, uses the package currently selected in
      // the package explorer.
      if (iPkgID <= 0)
        iPkgID = svPkgExplorer.getCurrPkgID();

      // The position string uses the clamped value. For example, a requested row 30 with count 25
      // and size 10 gives "ViewPosRow=21".
      int[] iaRowIndexes = getPageIndexes(sessionViewKeyCache, iViewPosRow, bnTrace);
      String sViewPosRow = "ViewPosRow=" + iaRowIndexes[6];
      bnTrace.trace("ReqsView_Menu: row page size: " + iaRowIndexes[4] + ", pos: " + iaRowIndexes[6]
          + ", key count: " + iaRowIndexes[5]);

      int[] iaColIndexes = null;
      String sViewPosCol = "";
      // Column paging is computed only for view type 2. For other types iaColIndexes stays null
      // and the menu call below passes zeros instead of reading it.
      if (iViewType == 2) {
        iaColIndexes = getPageIndexes(sessionColumnKeyCache, iViewPosCol, bnTrace);
        sViewPosCol = "ViewPosCol=" + iaColIndexes[6];
        bnTrace.trace("ReqsView_Menu: col page size: " + iaColIndexes[4] + ", pos: " + iaColIndexes[6]
            + ", key count: " + iaColIndexes[5]);
      }
      // Flushes the paging traces before the HTML document begins.
      out.println(bnTrace.outputTraces());

      int iReqPrimTypeKey = 0;
      try {
        // An external primary query uses key 0. If reading the key of a non-external query fails,
        // the request ends with an error that points to the home page. An exception from
        // isPrimQueryExternal itself falls to the outer catch and leaves 0.
        if (bnView.isPrimQueryExternal()) {
          iReqPrimTypeKey = 0;
        } else {
          try {
            iReqPrimTypeKey = bnView.getPrimReqTypeKey();
          } catch (Exception e) {
            bnTrace.trace("ReqsView_Menu: Error getting the primary reqtype key: " + e);
            svRedir.showError(bnResource.resStr(72900), bnMainFrame.getHomePageURL());
            out.print(svRedir.outputTraces());
            return;
          }
        }
      } catch (Exception e) {
        iReqPrimTypeKey = 0;
      }

      int iTraceViewTreeDepthLevel = 0;
      try {
        // A missing tree-view bean causes a NullPointerException that is caught, leaving depth 0.
        iTraceViewTreeDepthLevel = ((BeanTraceTreeView) session.getAttribute("s_bnTraceTreeView")).getTraceDepthLevel();
      } catch (Exception e) {
        iTraceViewTreeDepthLevel = 0;
      }

			// Writes the head in order: encoding meta tag, navigation script, help script,
			// stylesheet, then the paging script and body.
			out.write(_jspx_html13);
			out.write(_jspx_html0);
			out.write(_jspx_html14);
			out.write(_jspx_html15);
        out.write(_jspx_html16);
        out.write(_jspx_html17);
        out.write(_jspx_html18);
        out.write(_jspx_html19);
        out.write(_jspx_html16);
        out.write(_jspx_html0);
        out.write(_jspx_html20);
        out.write(_jspx_html21);
          // Printed between the two help fragments, this becomes the name of the help URL
          // parameter.
          out.print("Context");
        out.write(_jspx_html22);
        out.write(_jspx_html16);
        out.write(_jspx_html1);
        out.write(_jspx_html23);
        out.write(_jspx_html24);
           // The same resource message prefixes both the row and the column alert for a
           // non-numeric page number.
           out.print(bnResource.resStr (73303));
        out.write(_jspx_html25);
           out.print(bnResource.resStr (73303));
        out.write(_jspx_html26);
                  // Only the trace tree depth and the column arguments differ between the two
                  // calls.
                  if (iViewType == 2) 
            {
// For two-dimensional views the builder gets both paging quads, both position strings, and the
// current page and page count of each cache. The trace depth is 0.
out.print(bnActionMenu.getViewActionMenu (iViewType, iViewKey, iPkgID,
				(bnView.getStateCode() == 1),
				iaRowIndexes[0], iaRowIndexes[1], iaRowIndexes[2], iaRowIndexes[3],
				sViewPosCol, sViewPosRow,
				iaColIndexes[0], iaColIndexes[1], iaColIndexes[2], iaColIndexes[3],
				iReqPrimTypeKey, sessionViewKeyCache.getCurrentPage(), sessionColumnKeyCache.getCurrentPage(), 0,
				sessionViewKeyCache.getPageCount(), sessionColumnKeyCache.getPageCount(), 
				bIsOnlineDocRequest, pageContext));

            }
            else
            {
// Other views pass empty position strings and zeros for every column value, but include the trace
// tree depth.
out.print(bnActionMenu.getViewActionMenu (iViewType, iViewKey, iPkgID,
					(bnView.getStateCode() == 1),
					iaRowIndexes[0], iaRowIndexes[1], iaRowIndexes[2], iaRowIndexes[3],
					"", "", 0, 0, 0, 0,
					iReqPrimTypeKey, sessionViewKeyCache.getCurrentPage(), 0, iTraceViewTreeDepthLevel, 
					sessionViewKeyCache.getPageCount(), 0, bIsOnlineDocRequest, pageContext));
            }
        
      out.write(_jspx_html27);
			// Returning here keeps the logged-out handling below from running for a logged-in
			// session.
			return;	
		}

		// Only reached when not logged in. The cookie's name alone is enough here, whatever its
		// value.
		if (isOnlineDocRequest(request))
		{
		      out.write(_jspx_html1);
			// A forward discards the buffered output written so far, including the space just
			// written.
			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
		              return;
		}

		// Ordinary pages reach this block. Popups, menus, the package explorer and main-frame or
		// export requests skip it and get the fallback page at the end.
		if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
		{
			// Control pages are forwarded to the login page on the server rather than being
			// remembered for after login.
			if (isCtl(request))
			{
			      out.write(_jspx_html1);
	       pageContext.forward("Login_Page.jsp"); 
			return;
			}

			// remember the requested page so it can be shown after login
			String sRequestPage = request.getRequestURI();
			// For example, "/app/Page.jsp" with query "showMainFrame=true&x=1" is stored as
			// "/app/Page.jsp?&x=1". Only the first occurrence is removed.
			if (request.getQueryString() != null)
				sRequestPage = sRequestPage + "?" + request.getQueryString();
			session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
		
			out.write(_jspx_html5);
			out.write(_jspx_html6);
			String sQueryString = request.getQueryString();
			// A fresh encoder is used here because the session's s_bnHTMLUtils is only fetched in
			// the logged-in branch.
			BeanHTMLUtils bnUtils = new BeanHTMLUtils();
			if (sQueryString != null)
			{
				// The query is HTML-encoded for the script string. Each "&AMP;" from the encoder
				// is turned back into "&" so the parameters stay separate in the login URL.
				String sEncodedQuery = bnUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
				out.write(_jspx_html7);
				// Printed inside the JavaScript string opened by html7, so the query is appended
				// after "Login_Page.jsp?".
				out.print(sEncodedQuery);
				out.write(_jspx_html8);
			}
			else
			{
				out.write(_jspx_html9);
			}
			out.write(_jspx_html10);
			return;
		}

      // The fallback page sends the opener, or the current top window, to the login page.
      out.write(_jspx_html2);
      out.write(_jspx_html3);
      out.write(_jspx_html4);
      return;
		
    } catch (Throwable t) {
      // A SkipPageException is a normal stop and is not reported. Any other throwable clears the
      // buffered output and is passed to the container's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        if(t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on each exit, including the early returns and forwards, so the page context is never
      // left unreleased.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
