/*
 * Renders the requirements of one package as an HTML page with a Dojo grid for a logged-in
 * session, and sends any other session towards a login page. _jspService checks the session login
 * flag first. When it is set, the method fetches or creates shared helpers in application, session
 * and page scope, initializes them in a fixed order, borrows a pooled RPX instance, opens or
 * reuses the project and queries the package's requirements; writeReqsOnDojoGrid then fills the
 * grid's JavaScript data array, and a finally block returns the instance to the pool. Without
 * login, URI and cookie checks choose between a forward, a script redirect that remembers the
 * requested page, and a script that sends the opener window to login. Static char arrays hold the
 * fixed markup written between the dynamic values.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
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
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;
import com.bravoria.reqweb.webclasses.ServView;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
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
 * The runtime calls _jspService once per request. The static markup arrays and static helpers are
 * shared by every request, and all per-request state lives in local variables or in the
 * PageContext scopes.
 */
public final class _ReqsPackageInMainFrame_5F_Page extends HttpJspBase implements JspClassInformation {
	/**
	 * Markup fragments written with out.write in a fixed order. Several end in the middle of a
	 * JavaScript string literal or statement, so the value printed next and the fragment after it
	 * must complete that syntax.
	 */
	private static final char[] text1 = "\r\n\t\t\r\n".toCharArray();
	private static final char[] text2 = "\r\n".toCharArray();
	private static final char[] text3 = " ".toCharArray();
	private static final char[] text4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
	/**
	 * Used when a not-logged-in request is a popup, menu, explorer or invalid page. If the window
	 * has an opener, the script focuses it, points the opener's top window at Login_Page.jsp and
	 * closes this window after 300 ms. Otherwise it redirects its own top window.
	 */
	private static final char[] text5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.Q. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();
	private static final char[] text6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();
	/**
	 * text7 to text12 build a login redirect that keeps the requested query string. text9 leaves a
	 * double-quoted JavaScript literal open, the query is printed inside it, and text10 closes it.
	 * text11 is the variant used when there is no query.
	 */
	private static final char[] text7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();
	private static final char[] text8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] text9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
	private static final char[] text10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] text11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();
	private static final char[] text12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();
	private static final char[] text13 = "\r\n\r\n".toCharArray();
	private static final char[] text14 = " \r\n".toCharArray();
	private static final char[] text15 = "\r\n\r\n\r\n".toCharArray();
	private static final char[] text16 = "\r\n\r\n\t".toCharArray();
	/**
	 * Start of the logged-in page: doctype, head, a UTF-8 meta tag and the main stylesheet link,
	 * each written as separate fragments.
	 */
	private static final char[] text17 = "\r\n\t<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\t\r\n\t<html>\r\n\t\t\t<head>\r\n\t\t\t\t"
			.toCharArray();
	private static final char[] text18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
	private static final char[] text19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
	private static final char[] text20 = "\r\n\t\t\t\t".toCharArray();
	private static final char[] text21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();
	private static final char[] text22 = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();
	/**
	 * Ends right after "Help_Frame.jsp?", so the next printed value becomes the query parameter
	 * name, and text24 continues with "=' + sDest" to complete the help window URL.
	 */
	private static final char[] text23 = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?"
			.toCharArray();
	private static final char[] text24 = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n"
			.toCharArray();
	/**
	 * text25 to text35 each end inside a single-quoted JavaScript literal. The resource string or
	 * value printed next becomes that variable's content, and the following fragment closes the
	 * quote.
	 */
	private static final char[] text25 = "\r\n\t\t\t    <script type=\"text/javascript\">\r\n\t\t\t    \tvar setValueString = '"
			.toCharArray();
	private static final char[] text26 = "'; //Set Value...\r\n\t\t\t    \t//Dana(DXT). 26/10/2010. RATLC00424547 - Multidelete: The Requirement Actions view toolbar need a Delete button and a Delete contextual menu.\r\n\t\t\t    \t//The \"setDeleteReqString\" variable will set up the source string message for the contextual menu \"Delete\" in the \"Requirements\" column.\r\n\t\t\t    \tvar setDeleteReqString = '"
			.toCharArray();
	private static final char[] text27 = "'; //Delete\r\n\t\t\t    \t\r\n\t\t\t    \tvar CQAttributeKey = '".toCharArray();
	private static final char[] text28 = "';\r\n\t\t\t    \t\r\n\t\t\t    \tvar CQIntMenuViewNRefreshOptions = new Array(2);\r\n\t\t\t\t\tCQIntMenuViewNRefreshOptions[0] = '"
			.toCharArray();
	private static final char[] text29 = "'; //View the CQ Requirement\r\n\t\t\t\t\tCQIntMenuViewNRefreshOptions[1] = '".toCharArray();
	private static final char[] text30 = "'; //Refresh the CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar CQIntMenuCreateNRefreshOptions = new Array(2);\r\n\t\t\t\t\tCQIntMenuCreateNRefreshOptions[0] = '"
			.toCharArray();
	private static final char[] text31 = "'; //Create the CQ Requirement\r\n\t\t\t\t\tCQIntMenuCreateNRefreshOptions[1] = '"
			.toCharArray();
	private static final char[] text32 = "'; //Refresh the CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar CQIntMenuCreateOption = new Array(1);\r\n\t\t\t\t\tCQIntMenuCreateOption[0] = '"
			.toCharArray();
	private static final char[] text33 = "'; //Create CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar reqNameAttrValue = '".toCharArray();
	private static final char[] text34 = "'; //-20\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar sPkgKey = '".toCharArray();
	private static final char[] text35 = "'\r\n\t\t\t\t\t//Dana(DXT). 19/10/2010. RATLC00424308 - Ability to delete multiple requirements in ReqWeb.\r\n\t\t\t\t\tvar reqNameAttrMessage = '"
			.toCharArray();
	/**
	 * Closes the variable script, then loads the page's own scripts, the Dojo styles and library,
	 * and declares SelectableAttributes. Its positions 0 and 2 match the column order that
	 * _jspService stores with setAttributesOrderInView.
	 */
	private static final char[] text36 = "'; //Modification of requirement text is not allowed for multiple requirements at the same time.\r\n\t\t\t    </script>\r\n\t\t\t    \r\n\t\t\t    <script type=\"text/javascript\" src=\"ReqsPackageInMainFrame_PageJS.js\" language=\"JavaScript\"></script>\r\n\t\t\t    <script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t\t\t    \r\n\t\t\t    <style type=\"text/css\">\r\n\t\t\t\t\t@import \"dojo101/dijit/themes/tundra/Grid.css\";\r\n\t\t\t\t\t@import \"dojo101/dojox/grid/_grid/tundraGrid.css\";\r\n\t\t\t\t\t@import \"dojo101/dojo/resources/dojo.css\";\r\n\t\t\t\t\t@import \"dojo101/dijit/themes/tundra/tundra.css\";\r\n\t\t\t\t\t\r\n\t\t\t\t\thtml, body{\t\r\n\t\t\t\t\t\twidth: 100%;\t/* make the body expand to fill the visible window */\r\n\t\t\t\t\t\theight: 100%;\r\n\t\t\t\t\t\tpadding: 0 0 0 0;\r\n\t\t\t\t\t\tmargin: 0 0 0 0;\r\n\t\t\t\t\t\toverflow: hidden;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t.dijitSplitPane{\r\n\t\t\t\t\t\tmargin: 5px;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/* make grid containers overflow hidden */\r\n\t\t\t\t\tbody .dijitContentPane {\r\n\t\t\t\t\t\toverflow: hidden;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t#rightPane {\r\n\t\t\t\t\t\tmargin: 0;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t\r\n\t\t\t\t\thtml, body, a, blockquote, li, p, td, tr, table, th, span, label, option, input, select, pre {\t\r\n\t\t\t\t\t\tfont-size:\t\t\t11px;\r\n\t\t\t\t\t}\r\n\t\t\t\t</style>\r\n\t\t\t\t\r\n\t\t\t\t<script type=\"text/javascript\" src=\"dojo101/dojo/dojo.js\" djConfig=\"isDebug: false, parseOnLoad: true\"></script>\r\n\t\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\t\tdojo.require(\"dojo.parser\");\r\n\t\t\t\t\tdojo.require(\"dojox.grid.Grid\");\r\n\t\t\t\t\tdojo.require(\"dojox.grid._data.model\");\r\n\t\t\t\t\tdojo.require(\"dijit.form.Button\");\r\n\t\t\t\t\tdojo.require(\"dijit.Menu\");\r\n\t\t\t\t\t\r\n\t\t\t\t\tdojo.require(\"dijit.layout.LayoutContainer\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.ContentPane\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.LinkPane\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.SplitContainer\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.TabContainer\");\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar SelectableAttributes = new Array(\"requirements\", false, \"package\");\r\n\t\t\t\t\t\r\n\t\t\t\t\t"
			.toCharArray();
	private static final char[] text37 = "\r\n\t\t\t\t\t".toCharArray();
	/**
	 * text38 to text40 declare the two scrolling grid columns, with their header names printed
	 * between the fragments. text40 opens the AttributeMatrixData array that writeReqsOnDojoGrid
	 * fills.
	 */
	private static final char[] text38 = "\r\n\t\t\t\t\tvar AttributeMatrixColumns = {\r\n\t\t\t\t\t\trows:\r\n\t\t\t\t\t\t\t[[\r\n\t\t\t\t\t\t\t\t{name: \"<b>"
			.toCharArray();
	private static final char[] text39 = "</b>\", width:\"11em\"},\r\n\t\t\t\t\t\t\t\t{name: \"<b>".toCharArray();
	private static final char[] text40 = "</b>\", width:\"11em\"}\r\n\t\t\t\t\t\t\t]]\r\n\t\t\t\t\t};\r\n\r\n\t\t\t\t\tvar AttributeMatrixData = [\r\n\t\t\t\t\t\t"
			.toCharArray();
	/**
	 * Closes the data array and wraps it in a dojox.grid.data.Table model for the grid.
	 */
	private static final char[] text41 = "\r\n\t\t\t\t\t];\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar model = new dojox.grid.data.Table(null, AttributeMatrixData);\r\n\t\t\t\t\t\r\n\t\t\t\t\t"
			.toCharArray();
	/**
	 * Declares a fixed, non-scrolling first column in front of the two scrolling ones, giving
	 * three cells per row, which matches the three values each row array holds. The onLoad handler
	 * wires mouse-over, click, right-click and row-render hooks and turns off multi-select. The
	 * body holds a vertical split with the grid on top.
	 */
	private static final char[] text42 = "\r\n\t\t\t\t    var fixedColumn = {\r\n\t\t\t\t         noscroll: true,\r\n\t\t\t\t         rows: [[ {name: '<b>"
			.toCharArray();
	private static final char[] text43 = "</b>', width:\"30em\"} ]]\r\n\t\t\t\t    };\r\n\t\t\t\t    \r\n\t\t\t\t\t// a grid layout is an array of views.\r\n\t\t\t\t\tvar layout = [ fixedColumn, AttributeMatrixColumns ];\r\n\r\n\t\t\t\t\tdojo.addOnLoad(function() {\r\n\t\t\t\t\t\twindow[\"grid\"] = dijit.byId(\"grid\");\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\tdijit.byId(\"grid\").update();\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\tvar \r\n\t\t\t\t\t\t\tselectColumnCells = function(e) {\r\n\t\t\t\t\t\t\t\tsquareCellsSelect(e);\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\r\n\t\t\t\t\t\t\tcellClick = function(e) {\r\n\t\t\t\t\t\t\t\tmouseClick(e, false);\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\tcellRightClick = function(e) {\r\n\t\t\t\t\t\t\t\tmouseClick(e, true);\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\trenderRow = function(inRowIndex, inNodes) {\r\n\t\t\t\t\t\t\t\tdojo.debug(\"in render row: \"+inRowIndex);\r\n\t\t\t\t\t\t\t\tfor (var i=0; i<cells.length; i++) {\r\n\t\t\t\t\t\t\t\t\tif (cells[i].getAttribute(\"rowIndex\") == inRowIndex) {\r\n\t\t\t\t\t\t\t\t\t\tvar cell = getCellByCoordinates(inRowIndex, cells[i].getAttribute(\"idx\"));\r\n\t\t\t\t\t\t\t\t\t\tif (cell == undefined)\r\n\t\t\t\t\t\t\t\t\t\t\tdojo.debug(\"in render cell: \"+inRowIndex);\r\n\t\t\t\t\t\t\t\t\t\telse {\r\n\t\t\t\t\t\t\t\t\t\t\tdojo.debug(cell+\"  \"+cell.getAttribute(\"idx\"));\r\n\t\t\t\t\t\t\t\t\t\t\tcell.style.backgroundColor = selectedCellColor;\r\n\t\t\t\t\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\tdojo.debug(\"out render row: \"+inRowIndex+inNodes);\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\r\n\t\t\t\t\t\tdojo.connect(grid, \"onCellMouseOver\", selectColumnCells);\r\n\t\t\t\t\t\tdojo.connect(grid, \"onCellClick\", cellClick);\r\n\t\t\t\t\t\tdojo.connect(grid, \"onCellContextMenu\", cellRightClick);\r\n\t\t\t\t\t\tdojo.connect(grid, \"renderRow\", renderRow);\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\tdojo.debug = console.log;\r\n\t\t\t\t\t\tgrid.selection.multiSelect=false;\r\n\t\t\t\t\t});\r\n\t\t\t</script>\r\n\t\t\t    \r\n\t\t\t</head>\r\n\t\t\t<body class=\"tundra\" onUnload=\"closeEditAttrPopup(); closeTabReqPopup(); closeCQIntWindows();\">\t\t\t\t\r\n\t\t\t\t<div id=\"outer\" dojoType=\"dijit.layout.LayoutContainer\"\tstyle=\"width: 100%; height: 100%;\">\r\n\t\t\t\t\t<div id=\"verticalSplit\" dojoType=\"dijit.layout.SplitContainer\" orientation=\"vertical\" sizerWidth=\"5\" activeSizing=\"false\" layoutAlign=\"client\">\r\n\t\t\t\t\t\t\t<div id=\"maintop\" dojoType=\"dijit.layout.ContentPane\" sizeMin=\"50\" sizeShare=\"90\">\r\n\t\t\t\t\t\t\t\t<div id=\"grid\" dojoType=\"dojox.Grid\" model=\"model\" structure=\"layout\" autoRender=\"true\"></div>\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t<div id=\"bottom\" dojoType=\"dijit.layout.ContentPane\" sizeMin=\"10\" sizeShare=\"10\" style=\"overflow:auto\"></div>\r\n\t\t\t\t\t</div>\t\r\n\t\t\t\t</div>\r\n\t\t\t\t\r\n\t\t\t\t"
			.toCharArray();
	/**
	 * Closes the body and document after the package explorer refresh output.
	 */
	private static final char[] text44 = "\r\n\t\t\t</body>\r\n\t</html>\r\n".toCharArray();

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * True when the URI contains any of five markers. For example, "/app/ReqTabbedProp_Ctl.jsp" is
	 * true through "ReqTabbedProp_Ctl" even though it is also a _Ctl page, so it gets the opener
	 * redirect script rather than the stored-page redirect.
	 */
	private static boolean isPopup(HttpServletRequest request)
	{
		String sURI = request.getRequestURI();
		return ((sURI.indexOf("Browser") != -1) || (sURI.indexOf("Popup") != -1)
				|| (sURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (sURI.indexOf("ReqTabbedProp_Ctl") != -1)
				|| (sURI.indexOf("CQIntHandler_Ctl") != -1));
	}

	/**
	 * Plain substring test, so any URI containing "_Menu.jsp" counts as a menu page.
	 */
	private static boolean isMenu(HttpServletRequest request)
	{
		String sURI = request.getRequestURI();
		return (sURI.indexOf("_Menu.jsp") != -1);
	}

	/**
	 * Used only after the other checks have passed, to forward control pages to the login page
	 * instead of writing a redirect script.
	 */
	private static boolean isCtl(HttpServletRequest request)
	{
		String sURI = request.getRequestURI();
		return (sURI.indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
	{
		String sURI = request.getRequestURI();
		return (sURI.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * True for any URI containing "MainFrame.jsp", or for a query string containing "Export"
	 * anywhere; for example, "?Action=Export" is true. A null query string with another URI gives
	 * false.
	 */
	private static boolean isNotValid(HttpServletRequest request)
	{
		String sQS = request.getQueryString();
		
		String sURI = request.getRequestURI();
		
		/* MainFrame.jsp is not meant to be requested directly. */
		if(sURI.indexOf("MainFrame.jsp") != -1)
			return true;
			
		return ((sQS != null) && (sQS.indexOf("Export") != -1)); 
	}

	/**
	 * Looks only for a cookie with the right name and ignores its value. getCookies returns null
	 * when the request carries no cookies; the loop then throws, the exception is swallowed and
	 * the method returns false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest request)
	{
		try
		{
			final Cookie[] cookies = request.getCookies();
			for (int i = 0; i < cookies.length; ++ i)
			{
				final Cookie oCookie = cookies[i];	
							
				if (cookies[i].getName().equals("OnlineDocRequest")) 
				{
					return true;
				}
			}
		}
		catch(Exception e)
		{}
		return false;
	}

	/**
	 * Normalizes the PkgKey parameter to a plain decimal integer string before it is put into the
	 * query and the page. For example, " 42 " gives "42", "007" gives "7", and "-3" gives "-3".
	 * "abc", a value past int range such as "99999999999", and null all give null.
	 */
	private static String toPkgKey(String sValue)
	{
		if (sValue == null)
			return null;
		try
		{
			return String.valueOf(Integer.parseInt(sValue.trim()));
		}
		catch(NumberFormatException e)
		{
			return null;
		}
	}

	/**
	 * Reads through the session-scoped ServGetParams, so that object must already exist under
	 * "s_svGetParams". _jspService creates it before its first call here.
	 */
	private static String getParameter(PageContext context, String inParamName)
	{
		ServGetParams oSvGetParams = (ServGetParams) context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return oSvGetParams.getParameter(context, inParamName);
	}

	/**
	 * Same lookup as getParameter, but returns every value of the parameter.
	 */
	private static String[] getParameterValues(PageContext context, String inParamName)
	{
		ServGetParams oSvGetParams = (ServGetParams) context.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		return oSvGetParams.getParameterValues(context, inParamName);
	}

	/**
	 * Prints one JavaScript array literal per requirement, comma-separated, directly into the
	 * page's AttributeMatrixData array. Each row has three strings: tag link plus name or text,
	 * "prefix: type name", and a package link. These match the grid's three columns. Requirements
	 * are read by 1-based index, from 1 to getCount().
	 */
	public void writeReqsOnDojoGrid(PageContext pc, Requirements a_oReqs, ServReq oSvReq, BeanHTMLUtils s_bnHTMLUtils, 
									BeanTrace p_bnTrace, ServRedir p_svRedir, BeanMainFrame s_bnMainFrame, BeanResource g_bnResource) throws Exception {
		JspWriter out = pc.getOut();
		try
		{
			int key = 0;
			String reqName = "";
			String text = "";
			String rtext = "";
			String reqtprefix= "";
			String reqtname= "";
			String tag = "";
			String pkgName = "";
			int pkgKey = -1;
			int traceability_forward_count = 0;
			int traceability_backward_count = 0;
			String namedelimetr = ",";
			String inttestcasesval = "";
			String webdisplayflag = "";
			String reqFlash = "";
			boolean bIsDocBased = false;
			String reqSourceName = "";
			
			// Trace output is collected in p_bnTrace and only reaches the page when a caller
			// prints outputTraces.
			p_bnTrace.trace("ReqsPackageInMainFrame_Page.jsp: iterating through list of requirements");
			int count = a_oReqs.getCount();	
			
			/* If there is nothing to display, show an error pointing back to the home page. */
			if (count == 0)
			{
				String sCurPage = "";
				String sHomePage = s_bnMainFrame.getHomePageURL();				
				p_svRedir.showError(g_bnResource.resStr(42825), sHomePage);
			}
			
			// Loop through the requirements collection.
			int i;
			for (i = 1; i <= count; i++)
			{
				// Each item is wrapped in a Requirement. Indexes run from 1 to count inclusive, so
				// the loop bound uses <=.
				Requirement oReq = new Requirement(a_oReqs.getItem(new Integer(i), 3));
				
				// A failure in any getter is only traced, and the loop still goes on to write a
				// row for this requirement.
				try
				{
					key = oReq.getKey();
					reqName = oReq.getName();
					text = oReq.getText();
					rtext = oReq.getRichText();
					reqtprefix= oReq.getReqType().getReqPrefix();
					reqtname= oReq.getReqType().getName();
					tag = oSvReq.reqTagFull2(pc, oReq);
					pkgName = oReq.getPackage().getName();
					pkgKey = oReq.getPackage().getKey();
					bIsDocBased = oReq.IsDocBased();
				}
				catch(Exception e)
				{
					p_bnTrace.trace("ReqsPackageInMainFrame_Page.jsp: There is some error getting the requirement information: " + e);
				}
				
				// Type and package names go through removeHTMLInvalidChars before they are placed
				// inside the row strings.
				reqtname = oSvReq.removeHTMLInvalidChars(reqtname, "ReqsPackageInMainFrame_Page.jsp");
				pkgName = oSvReq.removeHTMLInvalidChars(pkgName, "ReqsPackageInMainFrame_Page.jsp");
				
				boolean APRequirement = true;
				
				// Indent the requirement according to the depth of its tag.
				int k = 0;
				String indentation = "";
				// Adds three non-breaking spaces per dot in the tag. For example, a tag with two
				// dots, such as "X1.2.3", gets six &nbsp; entities, so deeper tags appear further
				// to the right.
				if(tag.indexOf('.') != -1)
				{
					char[] charReference = tag.toCharArray();
					
					for(k = 0; k < tag.length(); k++)
					{
						if(charReference[k] == '.')
							indentation += "&nbsp;&nbsp;&nbsp;";						
					}
					
				}
				
				// The plain text is run through removeHTMLInvalidChars only when getRichText
				// returned a non-null value; otherwise it is used as read.
				if (rtext != null)
				{
					text = oSvReq.removeHTMLInvalidChars(text, "ReqsPackageInMainFrame_Page.jsp");
				}
				
				// Keeps long values within 50 characters. For example, a 51-character name becomes
				// its first 48 characters plus "..", which is 50 characters.
				if (text.length() > 50)
				{
					text = text.substring(0, 48) + "..";
				}
				if (reqName.length() > 50)
				{
					reqName = reqName.substring(0, 48) + "..";
				}
				
				// The last row gets no trailing comma, so the printed array literal ends cleanly
				// before text41 writes "]".
				if (i == count)
				  namedelimetr = "";
				
				String tagTn = "<b>";
				String tagCn = "</b>";
			
				if (APRequirement)
				{
					String displayText = "";
					
					// Show the name in bold, or the plain text if there is no name.
					if(reqName.equals(""))
					{
						displayText = text;
						tagTn = "";
						tagCn = "";
					}	
					else
						displayText = reqName;
					displayText = oSvReq.removeHTMLInvalidChars(displayText, "ReqsPackageInMainFrame_Page.jsp");
					
					// This marker is embedded in the first cell together with the key and tag, for
					// the client scripts to read.
					String sIsDocBasedAttribute = "IsDocBased=false";

					if(bIsDocBased)
						sIsDocBasedAttribute = "IsDocBased=true";
				
					// Row layout: the first cell starts with "<key{key}><{tag}><IsDocBased=...>"
					// followed by the indentation and a link to ReqTabbedProp_Page.jsp. Quotes
					// inside each cell are written as \" so that they stay inside the surrounding
					// double-quoted JavaScript strings.
					out.println("[\"<key" + key + "><" + tag + "><" + sIsDocBasedAttribute + ">" + indentation + "<a href=\\\" ReqTabbedProp_Page.jsp?ReqKey=" + key + "&Context=1\\\"  target=\\\" ContentFrame\\\" >" +
							tag + "</a>: " + tagTn + displayText + tagCn + "<br>\", \"" + reqtprefix + ": " + reqtname + "\", \"<a href=\\\" PkgMod_Page.jsp?PkgKey=" + pkgKey +
							"\\\"  target=\\\" ContentFrame\\\" >" + pkgName + "</a>\"]" + namedelimetr);
				}
			}
		}
		catch(Exception e)
		{
			// An exception outside the inner try ends the whole loop. It is only traced, so rows
			// already printed stay in the page and the method returns normally.
			p_bnTrace.trace("ReqsPackageInMainFrame_Page.jsp: could not iterate through reqs collection: " + e);			
		}
	}

    /**
     * Names of the page fragments this page includes, each with a stamp. The runtime reads them
     * through getDependants.
     */
    private static String[] _jspx_dependants;
    static {
		_jspx_dependants = new String[10];
		_jspx_dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[5] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
		_jspx_dependants[6] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		_jspx_dependants[9] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
    }

    /**
     * Version string reported through getVersionInformation.
     */
    private static java.lang.String _jspx_classVersion;
    static {
		_jspx_classVersion = new java.lang.String("6.0.2.0");
    }

    private static boolean _jspx_isDebugClassFile;
    static {
		_jspx_isDebugClassFile = false;
    }

	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}

	public java.lang.String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile(){
		return _jspx_isDebugClassFile;
	}

	/**
	 * Handles one request. When the session login flag is true, the method sets up shared helpers
	 * and writes the grid page, then returns from inside the branch. Otherwise it chooses one of
	 * the not-logged-in responses. Any Throwable is handled at the end, and the page context is
	 * always released.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
				throws IOException, ServletException {

		JspFactory factory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;


		try {
			factory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The page context is created with a session, an 8192-character buffer and auto-flush.
			// Because of the buffer, output written before an exception can still be cleared when
			// the buffer has not been flushed yet.
			pageContext = factory.getPageContext(this, request, response,
						null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(text1);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			// Only a stored Boolean.TRUE counts as logged in. A missing attribute or false leads
			// to the redirect branches further down.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");
			if ((bLogin != null) && bLogin.booleanValue())
			{
				
			out.write(text13);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text13);
			out.write(text2);
	
	BeanApplication g_bnApplication = null;
	// Get-or-create: the lookup and the setAttribute happen under one lock on the scope's owner.
	// Without the lock, two concurrent requests could each create and store a separate instance,
	// and one would be lost.
	synchronized(application) 
	{
		g_bnApplication = (BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
		if(g_bnApplication == null) 
		{
			g_bnApplication = new BeanApplication();
			pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
		}
	}
			out.write(text2);
	
	BeanResource g_bnResource = null;
	synchronized(application) 
	{
		g_bnResource = (BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
		if(g_bnResource == null) 
		{
			g_bnResource = new BeanResource();
			pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
		}
	}
			out.write(text2);
	
	BeanTrace p_bnTrace = null;
	// Page-scope helpers such as this one are new for each request, because the page context
	// belongs to one request.
	synchronized(pageContext) 
	{
		p_bnTrace = (BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
		if(p_bnTrace == null) 
		{
			p_bnTrace = new BeanTrace();
			pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
		}
	}
			out.write(text2);
	
	BeanHTMLUtils s_bnHTMLUtils = null;
	synchronized(session) 
	{
		s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
		if(s_bnHTMLUtils == null) 
		{
			s_bnHTMLUtils = new BeanHTMLUtils();
			pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
		}
	}
			out.write(text2);
	
	ServRedir p_svRedir = null;
	synchronized(pageContext) 
	{
		p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
		if(p_svRedir == null) 
		{
			p_svRedir = new ServRedir();
			pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
		}
	}
			out.write(text2);
	
	ServRefresh s_svRefresh = null;
	synchronized(session) 
	{
		s_svRefresh = (ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
		if(s_svRefresh == null) 
		{
			s_svRefresh = new ServRefresh();
			pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
		}
	}
			out.write(text2);

	ServSession s_svSession = null;
	synchronized(session) 
	{
		s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
		if(s_svSession == null) 
		{
			s_svSession = new ServSession();
			pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
		}
	}
			out.write(text2);
	
	ServGetParams s_svGetParams = null;
	synchronized(session) 
	{
		s_svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
		if(s_svGetParams == null) 
		{
			s_svGetParams = new ServGetParams();
			pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
		}
	}
			out.write(text2);
	
	ServTabbedReqProps s_svTabbedReqProps = null;
	synchronized(pageContext) 
	{
		s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
		if(s_svTabbedReqProps == null) 
		{
			s_svTabbedReqProps = new ServTabbedReqProps();
			pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
		}
	}
			out.write(text2);
	
	ServLocation p_svLocation = null;
	synchronized(pageContext) 
	{
		p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
		if(p_svLocation == null) 
		{
			p_svLocation = new ServLocation();
			pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
		}
	}
			out.write(text2);

	// Get the optional s_bnMainFrame bean.
	BeanMainFrame s_bnMainFrame = null;
	synchronized(session) 
	{
		s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
		if(s_bnMainFrame == null) 
		{
			s_bnMainFrame = new BeanMainFrame();
			pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
		}
	}
			out.write(text2);
	
	ServCookies p_svCookies = null;
	synchronized(session) 
	{
		p_svCookies = (ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
		if(p_svCookies == null) 
		{
			p_svCookies = new ServCookies();
			pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
		}
	}
			out.write(text13);
			out.write(text2);
			out.write(text1);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text14);
			out.write(text13);
			out.write(text2);
			out.write(text13);
			out.write(text2);
			out.write(text2);
			out.write(text2);
	
	BeanHelp g_bnHelp = null;
	synchronized(application) 
	{
		g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
		if(g_bnHelp == null) 
		{
			g_bnHelp = new BeanHelp();
			pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
		}
	}
	
			out.write(text2);
			
		
	// BeanHelp is initialized from g_bnResource. That resource bean is initialized further down,
	// so on a fresh application the help bean can stay uninitialized here; the check then repeats
	// on each request until it succeeds.
	if(! g_bnHelp.getInitialized()) 
	{
		g_bnHelp.initialize(g_bnResource);
	}
		
	if(! g_bnHelp.getInitialized()) 
	{
		p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
	}
		
	g_bnHelp.setServletContext(application);
	g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
	
			out.write(text13);
			out.write(text2);
			
// Session-scoped beans outlive a single request, so their servlet context and session are set
// again on every request before use.
s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);
		
p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);
		
// The log setting is read once from the request parameter and then kept in the session, so later
// requests reuse it even without the parameter.
String sLogStr = (String) session.getAttribute("log");
		
if(sLogStr == null)
{
	sLogStr = getParameter(pageContext, "log");
	session.setAttribute("log", sLogStr);
}
		
if(sLogStr != null) 
{
	// Tracing is on when log parses to a number above 0. For example, "2" turns it on, and "0" or
	// "-1" turns it off. A non-numeric value is ignored, which leaves the previous setting in
	// place.
	try { p_bnTrace.setShowTraces(new Integer(0).intValue() < Integer.parseInt(sLogStr)); } catch(Exception e) { ; }
}

// Copies the one trace flag into every helper, so all of them show traces or none do.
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
		
// Initializations.
if(! p_svRedir.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	
	p_svRedir.initialize(pageContext);
}
else
{
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

		
// Traces are printed into the response at each stage, so they appear in the page in the order the
// setup ran.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());	
		
// Application setup runs once: it reads config.txt from WEB-INF/classes under the web
// application's real root directory.
if(! g_bnApplication.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
	// Example: a root of "/srv/app" becomes "/srv/app/" and then
	// "/srv/app/WEB-INF/classes/config.txt". The separator check avoids adding a second slash when
	// the root already ends with one.
	String strConfigFileName = pageContext.getServletContext().getRealPath("/");
	
	if(! strConfigFileName.endsWith(File.separator))
		strConfigFileName += File.separator;
		
	strConfigFileName += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + strConfigFileName);
	
	File oConfigFile = new File(strConfigFileName);
		
	// A missing or unreadable file stops the page after showing the error. The outer finally still
	// releases the page context.
	if(!oConfigFile.exists() || !oConfigFile.canRead()) 
	{
		p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + strConfigFileName);
		p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + strConfigFileName, "Login_Page.jsp");
		
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());
			
		return;
	}
		
	try 
	{
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(strConfigFileName);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch(Exception e) 
	{
		// An initialization failure is only traced, and the request goes on with the bean
		// uninitialized.
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
	}

}	

out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());
		
// The resource locale comes from g_bnApplication, so the application bean has to be initialized
// before this step.
if(! g_bnResource.getInitialized()) 
{
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		
	try 
	{
		g_bnResource.setServletContext(application);
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	}
	catch(Exception e) 
	{
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}

out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());
		
// Same pattern as the redirect helper: initialize on first use, otherwise rebind to the current
// page context.
if(! s_svRefresh.getInitialized()) 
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


if(!s_svSession.getInitialized())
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

		

// The HTML utils bean gets its context and session set again here right before initialize, on top
// of the per-request binding above.
if(! s_bnHTMLUtils.getInitialized()) 
{
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
			
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
			
	s_bnHTMLUtils.initialize();
}

out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());	
		

if(! p_svLocation.getInitialized())
{
	p_svLocation.initialize(pageContext);
}
else
{
	p_svLocation.setPageContext(pageContext);
}

// The branch is chosen by s_svGetParams' own state.
if(! s_svGetParams.getInitialized())
{
	s_svGetParams.initialize(pageContext);
}
else
{
	s_svGetParams.setPageContext(pageContext);
}

if(! s_svTabbedReqProps.getInitialized())
{
	s_svTabbedReqProps.initialize(pageContext);
}
else
{
	s_svTabbedReqProps.setPageContext(pageContext);
}

// On first use the main frame bean is initialized; on later requests it processes the content
// frame from this request, using the help bean.
if (! s_bnMainFrame.getInitialized())
{
	s_bnMainFrame.initialize();
}
else
{
	s_bnMainFrame.processContentFrame(request,  g_bnHelp);
}




if(! p_svCookies.getInitialized())
{
	p_svCookies.initialize(pageContext);
}
else
{
	p_svCookies.setPageContext(pageContext);
}
		
// The cookie helper gets the trace flag only after it has been initialized or rebound.
p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

out.print(p_bnTrace.outputTraces());
out.print(p_svLocation.outputTraces());
	
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text13);
			out.write(text2);
	
	// The RPX pool manager is shared by the whole application under the key "s_bnRPXPoolMgr".
	RPXPoolManager g_bnRPXPoolMgr = null;
	synchronized(application) 
	{
		g_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
		if(g_bnRPXPoolMgr == null) 
		{
			g_bnRPXPoolMgr = new RPXPoolManager();
			pageContext.setAttribute("s_bnRPXPoolMgr", g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
		}
	}	

			out.write(text2);
	ServProject s_svProj = null;
	synchronized(session) 
	{
		s_svProj = (ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
		if(s_svProj == null) 
		{
			s_svProj = new ServProject();
			pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
		}
	}
	
			out.write(text2);
		
	ServUser s_svUser = null;
	synchronized(session) 
	{
		s_svUser = (ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
		if(s_svUser == null) 
		{
			s_svUser = new ServUser();
			pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
		}
	}
	
			out.write(text2);
	
	ServPkgExplorer s_svPkgExplorer = null;
	synchronized(session) 
	{
		s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
		if(s_svPkgExplorer == null) 
		{
			s_svPkgExplorer = new ServPkgExplorer();
			pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
		}
	}
	
			out.write(text15);
		
	String sUserID = g_bnApplication.getRPXUserID().trim();
	String sDomain = g_bnApplication.getRPXDomain().trim();
	String sServerName = g_bnApplication.getRPXServerName().trim();
	String sPwd = g_bnApplication.getRPXPassword().trim();
	
	int i = 0;
	
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());	
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
	
	// The install type must be exactly "1" or "2" after trimming. Any other value throws on
	// purpose, so it reaches the same catch as a failed read, which shows an error and ends the
	// request.
	String sInstallType = "1";
	
	try 
	{
		sInstallType = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
		
		if ((! sInstallType.equals("1")) && (! sInstallType.equals("2")))
			throw new IllegalStateException();	
	}
	catch(Exception e) 
		{ 		
			p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
			out.print(p_svRedir.outputTraces());
			out.print(p_bnTrace.outputTraces());			
			return;
		}
	
	out.print(p_bnTrace.outputTraces());

// Initializes or rebinds the project, user and package-explorer helpers in that order. If any of
// them is still uninitialized afterwards, the page stops, so later code can rely on all three.
ServReqWebServlet[] svReqServlets = {	s_svProj,
										s_svUser,
										s_svPkgExplorer };

for(i = 0; i < svReqServlets.length; i++) 
{
	ServReqWebServlet oServ = svReqServlets[i];
	
	if(! oServ.getInitialized()) 
	{
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		oServ.initialize(pageContext);
	}
	else
	{
		oServ.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}
			
	out.print(p_bnTrace.outputTraces());
	out.print(oServ.outputTraces());	
		
	if(! oServ.getInitialized()) 
	{
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

	// The "OnlineDocRequest" flag is kept as a page attribute for the login process.
	boolean bOnlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
		
try{
	String sFullPageURL = request.getServletPath();
	// Except on the login control page, a JSESSIONID cookie is built once per session and kept in
	// the session. substring(1) drops the leading slash of the servlet path before the search.
	if(sFullPageURL.substring(1, sFullPageURL.length()).indexOf("Login_Ctl.jsp") == -1){
		if(session.getAttribute("s_oJSESSIONID") == null)
		{
			Cookie oJSESSIONIDCookie = p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId());
			session.setAttribute("s_oJSESSIONID", oJSESSIONIDCookie);
		}
	}
	
	try {
		// The flag is set by either the request parameter or an "OnlineDocRequest" cookie whose
		// value is "true" in any case. If the cookie is missing, the exception is swallowed and
		// the parameter result stands.
		bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
	} catch(Exception e) {}
	// The flag is stored in page scope as "p_sOnlineDocRequest" for other code to read during this
	// request.
	Boolean boolOnlineDocRqst = new Boolean(bOnlineDocRequest);
	pageContext.setAttribute("p_sOnlineDocRequest", boolOnlineDocRqst, PageContext.PAGE_SCOPE);
  } catch(Exception e) {p_bnTrace.trace("JSESSIONID cookie is not set" + e);}	

			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
			out.write(text2);
	
	BeanActionMenu g_bnActionMenu = null;
	synchronized(application) 
	{
		g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute("g_bnActionMenu", PageContext.APPLICATION_SCOPE);
		if(g_bnActionMenu == null) 
		{
			g_bnActionMenu = new BeanActionMenu();
			pageContext.setAttribute("g_bnActionMenu", g_bnActionMenu, PageContext.APPLICATION_SCOPE);
		}
	}
	
			out.write(text2);
	
	
// The action menu bean is application-wide, but it gets the context and trace flag on every
// request and is initialized from the resource bean only once.
g_bnActionMenu.setServletContext(application);
g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());

if (! g_bnActionMenu.getInitialized())
{
	g_bnActionMenu.initialize(g_bnResource);
}
	
			out.write(text2);
	
	ServReq s_svReq = null;
	synchronized(session) 
	{
		s_svReq = (ServReq) pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
		if(s_svReq == null) 
		{
			s_svReq = new ServReq();
			pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
		}
	}
	
			out.write(text2);
	
	ServView s_svView = null;
	synchronized(session) 
	{
		s_svView = (ServView) pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
		if(s_svView == null) 
		{
			s_svView = new ServView();
			pageContext.setAttribute("s_svView", s_svView, PageContext.SESSION_SCOPE);
		}
	}

			out.write(text2);

// Page-scoped utility, used in the finally block to return the RPX instance to its pool.
BeanUtil p_bnUtil = null;
synchronized(pageContext) 
{
	p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if(p_bnUtil == null) 
	{
		p_bnUtil = new BeanUtil();
		pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}
	
			out.write(text15);
			out.write(text13);
		// Stays empty, so the page's CQAttributeKey variable is written as an empty string.
		String _ATTRIBUTE_REQ_KEY = "";
		RPXPool oRPXPool = null;
		RPXInstance oRPX = null;
		// The pool is chosen by the session's extended project file path, and one instance is
		// borrowed from it under this page's name. From here on, the finally block must release
		// it.
		oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
		oRPX = oRPXPool.getRPX("ReqsPackageInMainFrame_Page.jsp");
		try
		{
		
	  	// Open the project.
		Project oProj = oRPX.getProject();
		// Don't need to read the project if it's already open.
		if(oProj != null) 
		{
			// Read the project.
			s_svProj.readProjInfo(oRPX, false);
			// Check to see if the current user has changed if the project is already open.
			s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD(), false);
			
			// Update session with the proj guid.
			s_svSession.setProjGUID(oProj.getGUID());
		}
		else 
		{
			// Open the project.
			oProj = oRPX.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionNone());
			
			// Read the project.
			s_svProj.readProjInfo(oRPX, false);
			
			// Update session with the proj guid.
			s_svSession.setProjGUID(oProj.getGUID());
		}
		
		// The pool and instance are also published in page scope, so other code working on this
		// request can reach them.
		synchronized(pageContext) 
		{
			pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", oRPX, PageContext.PAGE_SCOPE);
		}

	// Retrieve the requirements of the package given in the URL.
	final String sPkgKey = toPkgKey(request.getParameter("PkgKey"));
	
	// The query string is built from the normalized package key; a null key is passed to
	// buildQueryString unchanged.
	String sRetrievePkgRequirementsPQL = new String();
	sRetrievePkgRequirementsPQL = s_svReq.buildQueryString(sPkgKey, 1, "ReqsPackageInMainFrame_Page.jsp"); 
	Requirements oReqs = new Requirements(oProj.GetRequirements(sRetrievePkgRequirementsPQL, 13, 1, 0, 1000, 2));

// Column order of the attributes shown in the view.
Hashtable oAttrFlag = new Hashtable();
// Column positions for the view: requirements at 0 and package at 2. These match the client-side
// SelectableAttributes array, whose index 1 is the type column.
oAttrFlag.put("requirements", new Integer(0));
oAttrFlag.put("package", new Integer(2));
oAttrFlag.put("ReqsPkgInMainFrameFlag", new Integer(1000));

s_svView.setAttributesOrderInView(oAttrFlag);

			// The action menu markup is printed before the document head fragments that follow.
			out.print(g_bnActionMenu.getViewActionMenu(1, "ReqsPackageInMainFrame_Page.jsp"));
						
			out.write(text13);			
			
				out.write(text16);

// Sets UTF-8 for the response, which matches the meta tag written in the head.
response.setContentType("text/html;charset=UTF-8");
request.setCharacterEncoding("UTF-8");

String strUserAgent = request.getHeader("USER-AGENT");

// Disable caching of the page.
if(strUserAgent != null && strUserAgent.indexOf("MSIE") != -1)
{
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");	
	response.setHeader("Pragma", "no-cache");
					
	response.setDateHeader("Expires", 0);
}
else
{
	response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
					
	response.setHeader("Pragma", "no-cache");

	response.setDateHeader("Expires", 0);
}


				out.write(text17);
				out.write(text2);
				out.write(text18);
				out.write(text19);
				out.write(text20);
				out.write(text3);
				out.write(text21);
				out.write(text20);
				out.write(text2);
				out.write(text22);
				out.write(text23);
				// Supplies the parameter name for the help URL, so the help frame is opened as
				// "Help_Frame.jsp?Context=" followed by the destination.
				out.print("Context");
				out.write(text24);
				out.write(text25);
	BeanResource	DEPRECATED_g_bnResource = g_bnResource;
	out.print(g_bnResource.resStr(107205));
				out.write(text26);
	DEPRECATED_g_bnResource = g_bnResource;
	out.print(g_bnResource.resStr(51005));
				out.write(text27);
	out.print(_ATTRIBUTE_REQ_KEY);
				out.write(text28);
	out.print(g_bnResource.resStr(108455));
				out.write(text29);
	out.print(g_bnResource.resStr(108460));
				out.write(text30);
	out.print(g_bnResource.resStr(108450));
				out.write(text31);
	out.print(g_bnResource.resStr(108460));
				out.write(text32);
	out.print(g_bnResource.resStr(108450));
				out.write(text33);
	// The -20 and the package key both fill single-quoted JavaScript variables. The key is escaped
	// backslash first, so the backslashes added for quotes are not doubled. '<' becomes \x3C, so
	// the text cannot close the script element. A digits-only key such as "42" comes out
	// unchanged.
	out.print(-20);
				out.write(text34);
	// Escape for use inside a JavaScript string literal.
	out.print(sPkgKey == null ? sPkgKey : sPkgKey.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C"));
				out.write(text35);
	DEPRECATED_g_bnResource = g_bnResource;
	out.print(g_bnResource.resStr(107206));
				out.write(text36);
				out.write(text37);
				out.write(text38);
	out.print(g_bnResource.resStr(43503));
				out.write(text39);
	out.print(g_bnResource.resStr(101600));
				out.write(text40);
				// The grid rows go between text40, which opens the data array, and text41, which
				// closes it.
				writeReqsOnDojoGrid(pageContext, oReqs, s_svReq, s_bnHTMLUtils, p_bnTrace, p_svRedir, s_bnMainFrame, g_bnResource);
				out.write(text41);
				out.write(text42);
	out.print(g_bnResource.resStr(42816));
				out.write(text43);
				out.write(text20);
				// The package explorer refresh output is written into the body, with the package
				// key after "1-".
				out.print(s_svPkgExplorer.refreshPkgExplorer("1-" + sPkgKey));
				out.write(text44);
			
			}
			catch(Exception ex)
			{
				// The finally block below releases the RPX instance; the original exception is passed on.
				ex.printStackTrace();
				// The exception is printed and rethrown. The finally block below returns the RPX
				// instance first, and the outer catch then hands the exception to the page's error
				// handling.
				throw ex;
			}
			finally
			{
				// Runs on success and on failure, so the borrowed instance always goes back to the
				// pool and page data held by the view helper is dropped.
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPX, "ReqsPackageInMainFrame_Page.jsp");
				p_bnTrace.trace("Entering the finally block, ReqsPackageInMainFrame_Page.jsp");
				p_bnTrace.outputTraces();

				// clean up page scope objects.
				s_svView.releasePageData(pageContext);
			}
			
			// Ends the logged-in path, so none of the login markup below is written.
			return;
		}
		else if (isOnlineDocRequest(request)){
		// Session expired during an online document request.
			out.write(text3);
			// A request from an online document session that is no longer logged in is forwarded
			// to a page that binds it to an active session.
			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			return;
		}
		else if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request))
		{
			// Control pages are forwarded to the login page on the server side, with no script.
			if(isCtl(request)){
				out.write(text3);
				pageContext.forward("Login_Page.jsp");
				return;
			}else {
				// Remember the requested page so it can be restored after login.
				String sCurRequest = request.getRequestURI();
				if (request.getQueryString() != null)
				{
					sCurRequest += "?" + request.getQueryString();
				} 
				// The stored page is the requested URI plus query, with the first
				// "showMainFrame=true" removed. For example, "/p.jsp?showMainFrame=true&PkgKey=5"
				// is stored as "/p.jsp?&PkgKey=5".
				session.setAttribute("s_sRequestPage", sCurRequest.replaceFirst("showMainFrame=true", ""));
			
			
				out.write(text7);
				out.write(text8);
			 
				String sCurRequestQueryString = request.getQueryString();
				BeanHTMLUtils utils = new BeanHTMLUtils();
				if (sCurRequestQueryString != null)
				{
					// The query is HTML-encoded, and any "&AMP;" in the result is turned back into
					// "&", so the parameter separators still work in the login URL.
					sCurRequestQueryString = utils.getHTMLEncode(sCurRequestQueryString).replaceAll("&AMP;", "&");
					out.write(text9);
					out.print(sCurRequestQueryString);
					out.write(text10);
				}
				else {
					out.write(text11);
				}
				out.write(text12);
 

				return;
			}
		}
		
			// Reached by popup, menu, explorer and invalid pages: writes the opener-aware login
			// redirect script.
			out.write(text4);
			out.write(text5);
			out.write(text6);
	  
    } catch( Throwable t )  {
    	// A skip-page exception only stops output. Any other Throwable clears the unflushed buffer
    	// and goes to handlePageException, so a partial page is not sent with the error output.
    	if( !(t instanceof SkipPageException)) {
			out = _jspx_out;
			if( out != null && out.getBufferSize() != 0 )
					out.clearBuffer();
			if( pageContext != null ) pageContext.handlePageException( t );
		} else {
                      if (t instanceof WsSkipPageException) {
                          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                      }
                   }
		} finally {
			// Always returns the page context to the factory, including after the early returns
			// above.
			if( factory != null ) factory.releasePageContext(pageContext);
    }
  }

}
