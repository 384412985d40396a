/*
 * Renders a requirements attribute-matrix view, either as an HTML page whose dojo grid is filled
 * from JavaScript arrays or as a CSV download, and sends requests without a login flag toward the
 * login page. _jspService sets up the shared beans and borrows an RPX instance. It then passes the
 * session view's XML first to getAttrHeader and getHeaderValues for the columns, then to writeReqs
 * and writeRequirement, which call writeTrace, writeLocation and writeHTMLRootTag for each cell.
 * The helpers share state through page-scope attributes and session beans, and rows read the
 * custom-attribute tables that the header pass stores, so headers must come first. Each processed
 * obj node is detached from the DOM.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.queryengine.ProjStructSpecifier;
import com.bravoria.reqpro.queryengine.QueryDef;
import com.bravoria.reqpro.rpx.Attr;
import com.bravoria.reqpro.rpx.CustomType;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.ViewKeyCache;
import com.bravoria.reqweb.sopi.SOPI;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.ReqWebException;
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
import com.bravoria.reqweb.webclasses.ServView;
import com.bravoria.reqweb.webclasses.ServViewProps;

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
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * One servlet instance serves every request and the class declares no instance fields, so
 * per-request data lives in the PageContext and the session. The static fields hold fixed markup
 * and metadata, filled once by the static initializer.
 */
public final class _ReqsViewAttr_5F_Page extends com.ibm.ws.jsp.runtime.HttpJspBase
   implements com.ibm.ws.jsp.runtime.JspClassInformation {

    /**
     * Eight entries, one per page this page depends on, each a path followed by caret-separated
     * stamp text; getDependants hands out this very array.
     */
    private static String[] _jspx_dependants = new String[8];
    private static String _jspx_classVersion;
    private static boolean _jspx_isDebugClassFile;
    /**
     * Fixed markup fragments that _jspService writes verbatim. Many end in the middle of a
     * JavaScript statement or quoted literal, and the dynamic value printed next completes it, so
     * the fragments and the prints between them must keep their current order.
     */
    private static final char[] _jsp_string1;
    private static final char[] _jsp_string2;
    private static final char[] _jsp_string3;
    private static final char[] _jsp_string4;
    private static final char[] _jsp_string5;
    private static final char[] _jsp_string6;
    private static final char[] _jsp_string7;
    private static final char[] _jsp_string8;
    private static final char[] _jsp_string9;
    private static final char[] _jsp_string10;
    private static final char[] _jsp_string11;
    private static final char[] _jsp_string12;
    private static final char[] _jsp_string13;
    private static final char[] _jsp_string14;
    private static final char[] _jsp_string15;
    private static final char[] _jsp_string16;
    private static final char[] _jsp_string17;
    private static final char[] _jsp_string18;
    private static final char[] _jsp_string19;
    private static final char[] _jsp_string20;
    private static final char[] _jsp_string21;
    private static final char[] _jsp_string22;
    private static final char[] _jsp_string23;
    private static final char[] _jsp_string24;
    private static final char[] _jsp_string25;
    private static final char[] _jsp_string26;
    private static final char[] _jsp_string27;
    private static final char[] _jsp_string28;
    private static final char[] _jsp_string29;
    private static final char[] _jsp_string30;
    private static final char[] _jsp_string31;
    private static final char[] _jsp_string32;
    private static final char[] _jsp_string33;
    private static final char[] _jsp_string34;
    private static final char[] _jsp_string35;
    private static final char[] _jsp_string36;
    private static final char[] _jsp_string37;
    private static final char[] _jsp_string38;
    private static ProtectedFunctionMapper _jspx_fnmap;

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * the result of every later call.
     */
    public  String[] getDependants() {
	return _jspx_dependants;
    }

    public  String getVersionInformation() {
	return _jspx_classVersion;
    }

    public  boolean isDebugClassFile() {
	return _jspx_isDebugClassFile;
    }

        static {
            _jspx_dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
            _jspx_dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
            _jspx_dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
            _jspx_dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
            _jspx_dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
            _jspx_dependants[5] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
            _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
            _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
            _jspx_classVersion = new String("6.0.2.0");
            _jspx_isDebugClassFile = false;
            _jsp_string1 = " ".toCharArray();
            _jsp_string2 = "\r\n".toCharArray();
            // Strings 3 to 5 form one complete page for a request that is not logged in and comes
            // from a popup, a menu or an invalid page. Its script points the opener's top window
            // at Login_Page.jsp and closes the popup after 300 ms; with no opener, it sends the
            // top window there directly.
            _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
            _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// K.M. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
                    .toCharArray();
            _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
                    .toCharArray();
            // Strings 6 to 11 build the redirect page for an ordinary page when not logged in.
            // String 7 is followed either by 8, the query string and 9, which append the query to
            // the login URL, or by 10, which goes to the login page without one. String 11 closes
            // the script and the page.
            _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
                    .toCharArray();
            _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
            _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
            _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
            _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
                    .toCharArray();
            _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
                    .toCharArray();
            _jsp_string12 = "\r\n\r\n".toCharArray();
            _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
            _jsp_string14 = " \r\n".toCharArray();
            _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
            _jsp_string16 = "\r\n\t\t".toCharArray();
            _jsp_string17 = "\r\n\t<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01//EN\" \"http://www.w3.org/TR/html4/strict.dtd\">\t\r\n\t<html>\r\n\t\t\t<head>\r\n\t\t\t    "
                    .toCharArray();
            _jsp_string18 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
            _jsp_string19 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
            _jsp_string20 = "\r\n\t\t\t\t".toCharArray();
            _jsp_string21 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
                    .toCharArray();
            // Strings 22 to 31 declare JavaScript globals. Each ends inside a single-quoted
            // literal that the following out.print fills; for example, 23, then CQAttributeKey,
            // then 24 yields a variable holding the integration attribute key or an empty string.
            // String 31 also loads the page scripts and the dojo modules, and ends inside a script
            // block where the selectable-attribute array, the column object and the data rows are
            // printed.
            _jsp_string22 = "\r\n\t\t\t    <script type=\"text/javascript\">\r\n\t\t\t    \tvar setValueString = '"
                    .toCharArray();
            _jsp_string23 = "'; //Set Value...\r\n\t\t\t    \tvar CQAttributeKey = '".toCharArray();
            _jsp_string24 = "';\r\n\t\t\t    \t\r\n\t\t\t    \tvar CQIntMenuViewNRefreshOptions = new Array(2);\r\n\t\t\t\t\tCQIntMenuViewNRefreshOptions[0] = '"
                    .toCharArray();
            _jsp_string25 = "'; //View the CQ Requirement\r\n\t\t\t\t\tCQIntMenuViewNRefreshOptions[1] = '".toCharArray();
            _jsp_string26 = "'; //Refresh the CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar CQIntMenuCreateNRefreshOptions = new Array(2);\r\n\t\t\t\t\tCQIntMenuCreateNRefreshOptions[0] = '"
                    .toCharArray();
            _jsp_string27 = "'; //Create the CQ Requirement\r\n\t\t\t\t\tCQIntMenuCreateNRefreshOptions[1] = '"
                    .toCharArray();
            _jsp_string28 = "'; //Refresh the CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar CQIntMenuCreateOption = new Array(1);\r\n\t\t\t\t\tCQIntMenuCreateOption[0] = '"
                    .toCharArray();
            _jsp_string29 = "'; //Create CQ Requirement\r\n\t\t\t\t\t\r\n\t\t\t\t\tvar reqNameAttrValue = '".toCharArray();
            _jsp_string30 = "'; //-20\r\n\t\t\t\t\tvar reqNameAttrMessage = '".toCharArray();
            _jsp_string31 = "'; //Modification of requirement text is not allowed for multiple requirements at the same time.\r\n\t\t\t    </script>\r\n\t\t\t    <script type=\"text/javascript\" src=\"ReqsViewAttr_JS.js\" language=\"JavaScript\"></script>\r\n\t\t\t    <script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t\t\t    \r\n\t\t\t    <style type=\"text/css\">\r\n\t\t\t\t\t@import \"dojo101/dijit/themes/tundra/Grid.css\";\r\n\t\t\t\t\t@import \"dojo101/dojox/grid/_grid/tundraGrid.css\";\r\n\t\t\t\t\t@import \"dojo101/dojo/resources/dojo.css\";\r\n\t\t\t\t\t@import \"dojo101/dijit/themes/tundra/tundra.css\";\r\n\t\t\t\t\t\r\n\t\t\t\t\thtml, body{\t\r\n\t\t\t\t\t\twidth: 100%;\t/* make the body expand to fill the visible window */\r\n\t\t\t\t\t\theight: 100%;\r\n\t\t\t\t\t\tpadding: 0 0 0 0;\r\n\t\t\t\t\t\tmargin: 0 0 0 0;\r\n\t\t\t\t\t\toverflow: hidden;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t.dijitSplitPane{\r\n\t\t\t\t\t\tmargin: 5px;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/* make grid containers overflow hidden */\r\n\t\t\t\t\tbody .dijitContentPane {\r\n\t\t\t\t\t\toverflow: hidden;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t#rightPane {\r\n\t\t\t\t\t\tmargin: 0;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t\r\n\t\t\t\t\thtml, body, a, blockquote, li, p, td, tr, table, th, span, label, option, input, select, pre {\t\r\n\t\t\t\t\t\tfont-size:\t\t\t11px;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t\r\n\t\t\t\t</style>\r\n\t\t\t\t<script type=\"text/javascript\" src=\"dojo101/dojo/dojo.js\" djConfig=\"isDebug: false, parseOnLoad: true\"></script>\r\n\t\t\t\t<script type=\"text/javascript\">\r\n\t\t\t\t\tdojo.require(\"dojo.parser\");\r\n\t\t\t\t\tdojo.require(\"dojox.grid.Grid\");\r\n\t\t\t\t\tdojo.require(\"dojox.grid._data.model\");\r\n\t\t\t\t\tdojo.require(\"dijit.form.Button\");\r\n\t\t\t\t\tdojo.require(\"dijit.Menu\");\r\n\t\t\t\t\t\r\n\t\t\t\t\tdojo.require(\"dijit.layout.LayoutContainer\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.ContentPane\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.LinkPane\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.SplitContainer\");\r\n\t\t\t\t\tdojo.require(\"dijit.layout.TabContainer\");\r\n\t\t\t\t\t\r\n\t\t\t\t\t"
                    .toCharArray();
            _jsp_string32 = "\r\n\t\t\t\t\t\r\n\t\t\t\t\t".toCharArray();
            _jsp_string33 = "\r\n\t\t\t\t\t".toCharArray();
            // String 34 builds the grid model from AttributeMatrixData and ends inside the bold
            // label of the fixed first column. String 35 finishes the layout, wires the grid
            // events and ends inside a quoted reqTypeId, which string 36 tests: an id without a
            // dot calls mouseClick with true on right-click, and any other id calls it with false.
            _jsp_string34 = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\tvar model = new dojox.grid.data.Table(null, AttributeMatrixData);\r\n\t\t\t\r\n\t\t\t\t\t//Lorin(LQR). 10/Dic/2009. RATLC01289445 - Header [Requirements] in Attribute Matrix View is not translated in Japanese\r\n\t\t\t\t\t//Added \"Requirement\" Text in the Header on Attribute Matrix View getting the resource string \"42816\", because this text was hardcoded.\r\n\t\t\t\t    var fixedColumn = {\r\n\t\t\t\t         noscroll: true,\r\n\t\t\t\t         rows: [[ {name: '<b>"
                    .toCharArray();
            _jsp_string35 = "</b>', width:\"30em\"} ]]\r\n\t\t\t\t    };\r\n\t\t\t\t    \r\n\t\t\t\t\t// a grid layout is an array of views.\r\n\t\t\t\t\tvar layout = [ fixedColumn, AttributeMatrixColumns ];\r\n\r\n\t\t\t\t\tdojo.addOnLoad(function() {\r\n\t\t\t\t\t\twindow[\"grid\"] = dijit.byId(\"grid\");\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\tdijit.byId(\"grid\").update();\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\tvar \r\n\t\t\t\t\t\t\tselectColumnCells = function(e) {\r\n\t\t\t\t\t\t\t\tsquareCellsSelect(e);\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\r\n\t\t\t\t\t\t\tcellClick = function(e) {\r\n\t\t\t\t\t\t\t\tmouseClick(e, false);\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\tcellRightClick = function(e) {\r\n\t\t\t\t\t\t\t\t//tmarvel 07/19/2013 Defect RPWI40927 \"Attribute Matrix incorrectly allows you to modify external requirement values\".\r\n\t\t\t\t\t\t\t\t//Get the req type which will generate the Attribute matrix.\r\n\t\t\t\t\t\t\t\tvar reqTypeId = '"
                    .toCharArray();
            _jsp_string36 = "';\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t//Disable right click on the Atrr matrix cells if the req type is external.\r\n\t\t\t\t\t\t\t\t//If the view is generated with a local req type, else the req type is external.\r\n\t\t\t\t\t\t\t\tif(reqTypeId.indexOf(\".\") == -1) \r\n\t\t\t\t\t\t\t\t\tmouseClick(e, true);\r\n\t\t\t\t\t\t\t\telse \r\n\t\t\t\t\t\t\t\t\tmouseClick(e, false);\r\n\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\trenderRow = function(inRowIndex, inNodes) {\r\n\t\t\t\t\t\t\t\tdojo.debug(\"in render row: \"+inRowIndex);\r\n\t\t\t\t\t\t\t\tfor (var i=0; i<cells.length; i++) {\r\n\t\t\t\t\t\t\t\t\t//dojo.debug(cells[i]);\r\n\t\t\t\t\t\t\t\t\t//try{\r\n\t\t\t\t\t\t\t\t\tif (cells[i].getAttribute(\"rowIndex\") == inRowIndex) {\r\n\t\t\t\t\t\t\t\t\t\tvar cell = getCellByCoordinates(inRowIndex, cells[i].getAttribute(\"idx\"));\r\n\t\t\t\t\t\t\t\t\t\tif (cell == undefined)\r\n\t\t\t\t\t\t\t\t\t\t\tdojo.debug(\"in render cell: \"+inRowIndex);\r\n\t\t\t\t\t\t\t\t\t\telse {\r\n\t\t\t\t\t\t\t\t\t\t\tdojo.debug(cell+\"  \"+cell.getAttribute(\"idx\"));\r\n\t\t\t\t\t\t\t\t\t\t\tcell.style.backgroundColor = selectedCellColor;\r\n\t\t\t\t\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t\t//}catch(e){}\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\tdojo.debug(\"out render row: \"+inRowIndex+inNodes);\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\r\n\t\t\t\t\t\tdojo.connect(grid, \"onCellMouseOver\", selectColumnCells);\r\n\t\t\t\t\t\tdojo.connect(grid, \"onCellClick\", cellClick);\r\n\t\t\t\t\t\tdojo.connect(grid, \"onCellContextMenu\", cellRightClick);\r\n\t\t\t\t\t\tdojo.connect(grid, \"renderRow\", renderRow);\r\n\t\t\t\r\n\r\n\t\t\t\t\t\tdojo.debug = console.log;\r\n\t\t\t\t\t\tgrid.selection.multiSelect=false;\r\n\t\t\t\t\t});\r\n\t\t\t\t\t//Lorin(LQR)/Pavelk. 16/Feb/2010. RATLC01300938 - Highlighting multiple cells to set attribute values does not work in Internet Exploreer when holding the Ctrl or Shift key.\r\n\t\t\t\t\t//Focus on the dojo grid when it's created, becuase on IE when we open an Attr. Matrix View the focus is on the package explorer even if we click on a cell.\r\n\t\t\t\t\tthis.focus();\r\n\t\t\t</script>\r\n\t\t\t    \r\n\t\t\t</head>\r\n\t\t\t<body class=\"tundra\" onUnload=\"closeEditAttrPopup(); closeTabReqPopup(); closeCQIntWindows();\">\r\n\t\t\t\t"
                    .toCharArray();
            // String 37 opens the split layout, with the grid on top and a bottom pane.
            // _jspService prints the view legend into that pane before string 38 closes the pane,
            // the body and the page.
            _jsp_string37 = "\r\n\t\t\t\t\r\n\t\t\t\t<div id=\"outer\" dojoType=\"dijit.layout.LayoutContainer\"\tstyle=\"width: 100%; height: 100%;\">\r\n\t\t\t\t\t<div id=\"verticalSplit\" dojoType=\"dijit.layout.SplitContainer\" orientation=\"vertical\" sizerWidth=\"5\" activeSizing=\"false\" layoutAlign=\"client\">\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<div id=\"maintop\" dojoType=\"dijit.layout.ContentPane\" sizeMin=\"50\" sizeShare=\"90\">\r\n\t\t\t\t\t\t\t\t<div id=\"grid\" dojoType=\"dojox.Grid\" model=\"model\" structure=\"layout\" autoRender=\"true\"></div>\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t<div id=\"bottom\" dojoType=\"dijit.layout.ContentPane\" sizeMin=\"10\" sizeShare=\"10\" style=\"overflow:auto\">\r\n\t\t\t\t\t\t\t"
                    .toCharArray();
            _jsp_string38 = "\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t</div>\t\r\n\t\t\t\t</div>\r\n\t\t\t\t\r\n\t\t\t</body>\r\n\t\t</html>\r\n\t"
                    .toCharArray();
            _jspx_fnmap = null;
    }


      /**
       * Plain substring tests on the request URI, and any one marker is enough. For example, a URI
       * containing ReqTabbedProp_Ctl counts as a popup even though it also contains _Ctl.jsp. The
       * login branch tests this before isCtl, so such a URI gets the popup login page rather than
       * a forward.
       */
      static private boolean isPopup(final HttpServletRequest request) {
        String u = request.getRequestURI();
        return ((u.indexOf("Browser")!=-1) || (u.indexOf("Popup")!=-1) || (u.indexOf("ReqCreateFromAM_Ctl")!=-1) || (u.indexOf("ReqTabbedProp_Ctl")!=-1) || (u.indexOf("CQIntHandler_Ctl")!=-1));
      }
      /**
       * Matches any URI containing _Menu.jsp; menu requests that are not logged in get the
       * popup-style login page.
       */
      static private boolean isMenu(final HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Menu.jsp")!=-1;
      }
      /**
       * Matches URIs containing _Ctl.jsp; in the login branch these are forwarded to
       * Login_Page.jsp instead of receiving a redirect script.
       */
      static private boolean isCtl(final HttpServletRequest request) {
        return request.getRequestURI().indexOf("_Ctl.jsp")!=-1;
      }
      /**
       * True for the package-explorer page, which the login branch treats like a popup and never
       * wraps in a main-frame redirect.
       */
      static private boolean isPkgExplorerNonDisplay(final HttpServletRequest request) {
        return request.getRequestURI().indexOf("PackageExplorer_Page.jsp")!=-1;
      }
      /**
       * True for the main frame itself, or for any query string that merely contains Export, so a
       * query with isExportToCSV=true qualifies. The null check on the query string comes first so
       * that indexOf is never called on null.
       */
      static private boolean isNotValid(final HttpServletRequest request) {
        String q = request.getQueryString();
        return request.getRequestURI().indexOf("MainFrame.jsp")!=-1 || (q != null && q.indexOf("Export")!=-1);
      }
      /**
       * Only the cookie name is compared; its value is ignored. Any exception, including the one
       * caused by the null array the servlet API returns when the request carries no cookies,
       * yields false.
       */
      static private boolean isOnlineDocRequest(final HttpServletRequest request) {
        try {
          Cookie[] cookieList = request.getCookies();
          for (int i=0;i<cookieList.length;i++) {
            Cookie ck = cookieList[i];
            if (cookieList[i].getName().equals("OnlineDocRequest"))
              return true;
          }
          return false;
        } catch (Exception e) {
          return false;
        }
      }
      /**
       * Reads the ServGetParams bean from scope 3, which is PageContext.SESSION_SCOPE, and
       * delegates to it. _jspService must already have stored the bean there, otherwise the lookup
       * yields null and the call throws.
       */
      static private String getParameter(final PageContext pageContext, final String name) {
        ServGetParams sv = (ServGetParams)pageContext.getAttribute("s_svGetParams",3);
        return sv.getParameter(pageContext,name);
      }
      /**
       * Same session-scope lookup as getParameter, but returns every value of a repeated
       * parameter.
       */
      static private String[] getParameterValues(final PageContext pageContext, final String name) {
        ServGetParams sv = (ServGetParams)pageContext.getAttribute("s_svGetParams",3);
        return sv.getParameterValues(pageContext,name);
      }

      /**
       * Builds the attribute header row of the view and collects the selectable attributes.
       *
       * @param pageContext the page context
       * @param svProj the project servlet
       * @param svView the view servlet
       * @param nodeXMLResp the header node of the XML response
       * @param reqcnt counter of written header columns
       * @param isExportingToCSV whether the output is CSV
       * @param showName whether the requirement name column is shown
       * @param showText whether the requirement text column is shown
       * @return the header values
       */
      private String getHeaderValues(PageContext pageContext,ServProject svProj,ServView svView,Node nodeXMLResp,int reqcnt[],boolean isExportingToCSV,boolean showName, boolean showText) throws Exception {

      	// Keeps the CSV requirement tag column, and the optional text and name columns after it,
      	// to a single write at the first child named requirements. The HTML branch never sets this
      	// flag, so there the requirements child is always skipped, because string 34 already
      	// supplies that fixed column.
      	boolean writeReqHeader = false;

        BeanTrace  p_bnTrace     = (BeanTrace)    pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
        ServRedir  p_svRedir     = (ServRedir)    pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
        BeanHTMLUtils s_bnHTMLUtils = 
          (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);
        BeanResource g_bnResource = 
          (BeanResource)pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);
        RPXInstance oRPXInstance =
          (RPXInstance)pageContext.getAttribute("oRPXInstance",pageContext.PAGE_SCOPE);
        RPXPool oRPXPool =
          (RPXPool)    pageContext.getAttribute("oRPXPool",pageContext.PAGE_SCOPE);
        BeanUtil   p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);        

        StringBuffer buffer = new StringBuffer(512);

        // The view comes from the page attribute p_oView, not from the svView session bean, and it
        // feeds the query-definition lookup below.
        View currView = (View)pageContext.getAttribute("p_oView",PageContext.PAGE_SCOPE);

        try {
          // The view's query definition locates the project holding its requirements. The key of
          // its structure specifier is the requirement-type id whose attribute definitions
          // classify each header column.
          QueryDef qDef = svView.getSessionViewQueryDef(currView);
          Project proj = (Project)svProj.GetQDefProjContainingReqs(oRPXInstance, (QueryDef)qDef);

					ProjStructSpecifier pss = new ProjStructSpecifier(qDef.getProjStructSpec());
					String reqTypeId = pss.getStructKey();
					ReqType reqType = new ReqType(proj.getReqType(reqTypeId, 1));

					// Stored on the request because _jspService prints it into the reqTypeId
					// JavaScript variable after string 35, which happens only after this header
					// pass has run.
					pageContext.getRequest().setAttribute("s_reqTypeId", svView.getSessionViewProjStruSpecKey(currView));

					// Three tables keyed by attribute name: custom-type name, custom label, and
					// 0-based column order. They are handed to svView at the end and read back by
					// writeRequirement for every type 9 cell, so rows rendered before this pass
					// would see stale tables.
					Hashtable customAttrsTable = new Hashtable(); //Hashtable for the custom attributes
					Hashtable customAttrLabelsTable = new Hashtable(); //Hashtable for the custom attributes labels				
					Hashtable attrsOrderInView = new Hashtable(); //Hashtable for the attributes order in the view
					int orderAttrInView= 0;

					StringBuffer sbAttributes = (StringBuffer)pageContext.getAttribute("AttrMatrixSelectableAttributes");
					// The two trailing spaces matter. The final delete of two characters removes
					// the last ", " separator; when no element child exists, it removes these
					// spaces instead, leaving "new Array(" plus ");", which is an empty array.
					sbAttributes.append("var SelectableAttributes = new Array(  ");					

					// Each element child is one header cell carrying a name (a numeric attribute
					// key, or a word such as requirements or package) and a value (the display
					// text). Non-element children, such as whitespace text, are skipped.
					NodeList nlChildrenLevel1 = nodeXMLResp.getChildNodes();
					int nlChildrenLevel1Count = nlChildrenLevel1.getLength();

	        for (int i1=0; i1<nlChildrenLevel1Count; i1++) {
	
	        	Node nodeChildrenLevel1 = nlChildrenLevel1.item(i1);
	
	          // get type of child Element
	          if (nodeChildrenLevel1.getNodeType() == Node.ELEMENT_NODE) {

	            Element nodeLevel = (Element)nodeChildrenLevel1;

									String attrName = nodeLevel.getAttribute("name");
									String attrValue = nodeLevel.getAttribute("value");
		            	
									p_bnTrace.trace("getHeaderValues:Attr name/value: "+nodeChildrenLevel1.getNodeName()+":"+attrValue);
		            
                  String customTypeName = null;
                  String customLabelName = null;
                  boolean bIsCQCustomAttr = false;
                  boolean bIsCustomAttr=false;
									// Check to see if it is a custom type
									try {
											// A non-numeric name such as requirements makes new
											// Integer throw, and the empty catch leaves that
											// column flagged as an ordinary, non-custom attribute.
											// The same happens if the attribute lookup itself
											// fails.
											Attr attr = new Attr(reqType.getAttr(new Integer(attrName),1));
											if (attr.IsCustom()) {
                        CustomType customType = 
                          new CustomType(attr.GetCustomType());
                        customTypeName = customType.getName();
                        customLabelName = attr.getLabel();
												customAttrsTable.put(attrName, customTypeName);
												customAttrLabelsTable.put(attrName, attr.getLabel());
                        // A custom type whose name contains the checked product word marks an
                        // integration attribute. Among those, a label equal to "CQ " plus resource
                        // 41015, or equal to the literal label, marks the one special attribute
                        // whose key is published as the CQAttributeKey page attribute.
                        if (customTypeName!=null && customTypeName.contains("ClearQuest")) {
                          bIsCustomAttr = true;
                          if (customLabelName != null && (customLabelName.equals("CQ "+g_bnResource.resStr(41015)) || customLabelName.equals("CQ Requirement"))) {
                            pageContext.setAttribute("CQAttributeKey",attrName); // key of the CQ Integration attribute
                            bIsCQCustomAttr = true;													
                          }
                        }

											}
									}
									catch (Exception e) {
									}
								// Decides the SelectableAttributes entry. Integration attributes
								// other than the special one become false through the thrown
								// exception, as does any name that is neither requirements,
								// package nor an integer. Examples: "12" of a plain type gives
								// "12" in quotes; "12" of a non-special integration type gives
								// false; "requirements" is quoted; "0" parses but is not positive,
								// so the condition fails and it is quoted.
								try {
									// ClearQuest attributes other than the CQ requirement one are not selectable
									if (((attrName.trim().equalsIgnoreCase("requirements") || attrName.trim().equalsIgnoreCase("package")) || (Integer.parseInt(attrName) > 0)) && bIsCustomAttr && !bIsCQCustomAttr) {
						                throw new Exception();
									}
									sbAttributes.append ("\"" + attrName + "\", ");
								} catch (Exception e) {
									sbAttributes.append ("false, ");
								}		
							
								// The counter advances for every element child, including
								// requirements and unselectable ones, so the stored positions
								// match the header cell positions.
								attrsOrderInView.put(attrName,  new Integer(orderAttrInView++));
                  // In CSV mode, the third argument of getCSVFieldEncode is true only for the
                  // field written for the last child when no optional column follows it. For
                  // example, if requirements is the last child, with text shown and name hidden,
                  // the tag field gets false and the text field gets true.
                  if (isExportingToCSV) {
                    
                    if (attrName.trim().equals("requirements") && !writeReqHeader)
                    {
											buffer.append(s_bnHTMLUtils.getCSVFieldEncode(reqType.getReqPrefix() + " " + g_bnResource.resStr(110022), true, (i1 == nlChildrenLevel1Count-1) && !showText && !showName));
											
											if(showText){												
												buffer.append(s_bnHTMLUtils.getCSVFieldEncode(g_bnResource.resStr(75701), true, (i1 == nlChildrenLevel1Count-1) && !showName));
											}
											if(showName){												
												buffer.append(s_bnHTMLUtils.getCSVFieldEncode(g_bnResource.resStr(22001), true, i1 == nlChildrenLevel1Count-1));
											}
											writeReqHeader = true;
										}											
										else
										{
											buffer.append(s_bnHTMLUtils.getCSVFieldEncode(attrValue, true, (i1 == nlChildrenLevel1Count-1)));
										}
                  }
                  else
                  {
										// The HTML branch emits one "{ name: ... }," object per
										// non-requirements column. These become the scrolling
										// columns of AttributeMatrixColumns, beside the fixed
										// requirement column.
										if (!(attrName.trim().equals("requirements") && !writeReqHeader))
                    {
											buffer.append("{ name: ");
											buffer.append(s_bnHTMLUtils.getDataFieldEncode(attrValue, false, false, true));
											buffer.append("},\r\n");
										}
									}

									// reqcnt is a one-element array used as an out-parameter. It
									// counts every element child, including the requirements
									// column that HTML mode skips.
									reqcnt[0]++;
	          }
	        }

					// remove the trailing separator
					sbAttributes.delete(sbAttributes.length() -2 , sbAttributes.length());
					sbAttributes.append ( ");");					

					// Published on the session view so that later writeRequirement calls,
					// including those on later CSV pages, can classify type 9 cells by attribute
					// key.
					svView.setCustomAttrs(customAttrsTable);
					svView.setCustomAttrLabels(customAttrLabelsTable);
					svView.setAttributesOrderInView(attrsOrderInView);
				
        } catch (Exception e) {
            // On failure, the RPX instance is released and an error page is shown, but the catch
            // does not rethrow. The partially built buffer is still returned, and the node is
            // still detached below.
            p_bnTrace.trace("ReqsViewAttr_Page.getHeaderValues: exception writing header row: " + e);
            e.printStackTrace();
            // Make sure we release resources!!!
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
			      String sHomePage = "";
			      try {
              sHomePage = (String)( pageContext.getAttribute("sHomePage") );
			      } catch (Exception ez) { }
            p_svRedir.showError(g_bnResource.resStr(73000),sHomePage);
            p_svRedir.outputTraces();
            p_bnTrace.outputTraces();
        }
        // Detaches the header obj from the document so that later walks of the same node list no
        // longer meet it.
        nodeXMLResp.getParentNode().removeChild(nodeXMLResp);
        return buffer.toString();
      }
      /**
       * Walks the document to the header obj. It descends into the first rqipos_stream element if
       * one exists, otherwise it scans the given node's own children, and it delegates to
       * getHeaderValues for the first obj whose type is -1. It returns null when no such obj is
       * found.
       */
      private String getAttrHeader(PageContext pageContext,ServProject svProj,ServView svView,Node nodeXMLResp,int reqcnt[],boolean isExportingToCSV,boolean showName,boolean showText) throws Exception {

        BeanTrace  p_bnTrace     = (BeanTrace)    pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
        ServRedir  p_svRedir     = (ServRedir)    pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
        BeanResource g_bnResource = 
          (BeanResource)pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);
        RPXInstance oRPXInstance =
          (RPXInstance)pageContext.getAttribute("oRPXInstance",pageContext.PAGE_SCOPE);
        RPXPool oRPXPool =
          (RPXPool)    pageContext.getAttribute("oRPXPool",pageContext.PAGE_SCOPE);
        BeanUtil   p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", pageContext.PAGE_SCOPE);        

        try {
	            NodeList nlChildrenLevel0 = nodeXMLResp.getChildNodes();
	            int nlChildrenLevel0Count = nlChildrenLevel0.getLength();

	            for (int i0 = 0; i0 < nlChildrenLevel0Count; i0++) {
	            	Node n0 = nlChildrenLevel0.item(i0);

	                // get type of child Element
	                if (n0.getNodeType() == Node.ELEMENT_NODE) {
	                	// The node-name test ignores case, and only the first matching element is
	                	// used. Reusing nlChildrenLevel0 means the fallback to the original
	                	// children needs no extra branch.
	                	if (n0.getNodeName().equalsIgnoreCase("rqipos_stream")) {
	                		p_bnTrace.trace("getAttrHeader: Found the rqipos_stream");	                		
	                		nlChildrenLevel0 = n0.getChildNodes();
	                		break;
	                	}
	                }
            	}

	              // Get the <obj> element
	              NodeList nlChildrenLevel1 = nlChildrenLevel0;
	              int nlChildrenLevel1Count = nlChildrenLevel1.getLength();
	              for (int i1=0; i1<nlChildrenLevel1Count; i1++) {

	                Node nodeChildrenLevel1 = nlChildrenLevel1.item(i1);

	                Element nodeObject;

	                // get type of child Element
	                if (nodeChildrenLevel1.getNodeType() == Node.ELEMENT_NODE) {
	                  nodeChildrenLevel1.getAttributes();

	                  // skip everything but obj nodes
	                  if (nodeChildrenLevel1.getNodeName().compareTo("obj")==0) {
	                	  p_bnTrace.trace("Found an obj");
	                	  nodeObject = (Element)nodeChildrenLevel1;

	                	  // A missing or non-numeric type attribute throws here and lands in the
	                	  // catch below, which reports the error and returns null.
	                	  int iType = Integer.parseInt(nodeObject.getAttribute("type"));

	                	  // type -1 holds the attribute headers
	                	  if (iType == -1) {	                	
	                		  p_bnTrace.trace("Found Attr Headers");
	                		  // Only the first type -1 obj is used, and getHeaderValues detaches
	                		  // it before returning.
	                		  return getHeaderValues(pageContext,svProj,svView,nodeChildrenLevel1,reqcnt,isExportingToCSV,showName,showText);
	                	  }	                
	                  }
	                }
	              }
	            return null;
        } catch (Exception x) {  
        	// Like getHeaderValues, this releases the RPX instance and shows an error page instead
        	// of rethrowing, so the caller carries on with a null header.
        	x.printStackTrace();
		            p_bnTrace.trace("getAttrHeader: " + x.toString());
		            // Make sure we release resources!!!
		            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
		            String sHomePage = "";
				      try {
		                sHomePage = (String)( pageContext.getAttribute("sHomePage") );
				      } catch (Exception ez) { }
		            p_svRedir.showError(g_bnResource.resStr(73001),sHomePage);
		            p_svRedir.outputTraces();
		            p_bnTrace.outputTraces(); 
		            return null;
		      } 
        }

      /**
       * Accepts ASCII letters and digits plus the fifteen punctuation characters listed below.
       * Space, tab, line breaks and every non-ASCII character count as not printable.
       * writeRequirement uses this to find where readable text starts after HTML conversion.
       */
      protected boolean isPrintChar(char c) {

        if (c >= 'a' && c <= 'z') {

            return true;

        }

        if (c >= 'A' && c <= 'Z') {

            return true;

        }

        if (c >= '0' && c <= '9') {

            return true;

        }
        switch (c) {
            case '\'': return true;
            case '-' : return true;
            case ':' : return true;
            case '/' : return true;
            case '.' : return true;
            case ',' : return true;
            case '(' : return true;
            case ')' : return true;
            case '%' : return true;
            case '$' : return true;
            case '<' : return true;
            case '>' : return true;
            case '[' : return true;
            case ']' : return true;
            case '_' : return true;

        }
        return false;

   }
   
      /**
       * Renders one requirement obj as a row. It first collects every nvp child into nvpTable and,
       * in child order, appends one encoded field per recognized nvp or obj child to attributes;
       * it then writes the requirement columns followed by those fields. CSV rows go into
       * strbuffer for writeReqs to finish. HTML rows go straight to the page writer as the inside
       * of a JavaScript array, and strbuffer is null there. The node is removed at the end, and
       * writeReqs relies on that.
       */
      private void writeRequirement(
        PageContext pageContext, Element nodeObject,  String projGUID, 
        String projName, 
        StringBuffer strbuffer, boolean isExportingToCSV, boolean showName, boolean showText, boolean isExportingToCSVWithRichText)
      throws ReqWebException {
        JspWriter out             = pageContext.getOut();
        BeanTrace p_bnTrace         = (BeanTrace) pageContext.getAttribute("p_bnTrace", pageContext.PAGE_SCOPE);
        ServRedir p_svRedir         = (ServRedir) pageContext.getAttribute("p_svRedir", pageContext.PAGE_SCOPE);
        ServView  s_svView          = (ServView)  pageContext.getAttribute("s_svView", pageContext.SESSION_SCOPE);
        ServReq   s_svReq          = (ServReq)   pageContext.getAttribute("s_svReq", pageContext.SESSION_SCOPE);
        BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);
        BeanResource  g_bnResource  = (BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
        RPXInstance oRPXInstance    = (RPXInstance)pageContext.getAttribute("oRPXInstance",pageContext.PAGE_SCOPE);

        try {
					// Get the key
					String reqKey = nodeObject.getAttribute("key");

					// Nothing removes this obj's own children during the loop, so the count taken
					// here stays valid even though DOM child lists are live.
					NodeList objChildren = nodeObject.getChildNodes();
					int reqAttrCount = objChildren.getLength();

					// A later nvp with the same name overwrites an earlier one. Names that never
					// appear return null from get, and the code below handles that case by case.
					Hashtable nvpTable = new Hashtable(reqAttrCount);

	                StringBuffer attributes = new StringBuffer();

	                // SOPI is fetched up front because the plain-text conversion of rich text
	                // after the loop needs it.
	                SOPI m_sopi = oRPXInstance.getBeanRPX().getSOPI();

					for (int i2=0; i2<reqAttrCount; i2++) {

						Node objChild = objChildren.item(i2);

						// get type of child Element
						if (objChild.getNodeType() == Node.ELEMENT_NODE) {

							Element objectAttr = (Element)objChild;
							String nodeName = objectAttr.getNodeName();

							if (nodeName.equals("nvp")) {

								String nvpName = objectAttr.getAttribute("name");
								String nvpValue = objectAttr.getAttribute("value");

								nvpTable.put(nvpName, nvpValue);

								// In CSV mode, only these five revision-related nvps become
								// columns. requirements, text, name, projGUID and the rest are
								// only stored, for the row prefix written after the loop.
								if (isExportingToCSV) {
	                  
									if (nvpName.equals("revision") || nvpName.equals("reason")
											|| nvpName.equals("date") || nvpName.equals("root tag")
											|| nvpName.equals("unique id")) {
										attributes.append(s_bnHTMLUtils.getCSVFieldEncode(nvpValue, true, false));
									}
								} else {
									if (nvpName.equals("revision")) {
										// The revision link reads projGUID from nvpTable, so it
										// sees that value only when the projGUID nvp comes before
										// the revision nvp in the document; otherwise null is
										// passed.
										attributes.append(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLRevisionLink(pageContext, nvpValue, reqKey, (String)nvpTable.get("projGUID")), true, false, false));
									} else if (nvpName.equals("reason")) {
										attributes.append(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLRevisionReason(pageContext,s_svView.replaceHTMLInvalidCharsServView(nvpValue, "ReqsViewAttr_Page.jsp"), reqKey), true, false, false));				
									} else if (nvpName.equals("date")) {
										attributes.append(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLRevisionDate(pageContext, nvpValue, reqKey), true, false, false));	
									} else if (nvpName.equals("root tag")) {
										attributes.append(s_bnHTMLUtils.getDataFieldEncode(writeHTMLRootTag(pageContext, nvpValue), true, false, false));											
									} else if (nvpName.equals("unique id")) {
										attributes.append(s_bnHTMLUtils.getDataFieldEncode(writeHTMLRootTag(pageContext, nvpValue),true, false, false));
									}
								}
							} else {
							  
								if (nodeName.equals("obj")) {
								  
								  // A missing or non-numeric type throws NumberFormatException,
								  // which the generic catch turns into a ReqWebException.
								  int objType = Integer.parseInt(objectAttr.getAttribute("type"));
								  switch (objType) {

								    case 6: // Traces
										  if (isExportingToCSV) {
										    attributes.append(s_bnHTMLUtils.getCSVFieldEncode(writeTrace(pageContext, objectAttr, isExportingToCSV), true, false));
										  } else {
										    attributes.append(s_bnHTMLUtils.getDataFieldEncode(writeTrace(pageContext, objectAttr, isExportingToCSV), true, false, false));
										  }
										  break;

								    // Type 9 children carry key and disp. In HTML mode, the key is
								    // looked up in the tables getHeaderValues stored. The
								    // specially labelled integration attribute gets its own cell
								    // writer, other integration attributes get only HTML-encoded
								    // display text, and everything else goes through
								    // writeHTMLAttribute. CSV always writes disp.
								    case 9:
								      String key = objectAttr.getAttribute("key");
	                    String disp = objectAttr.getAttribute("disp");
	                    // ClearQuest custom attributes are written with their own handler
	                    if (!isExportingToCSV) {                    			     
                      	String customType = null;
                      	if (key!=null) {
                        	try {                                   
                        		// Before any header pass, the tables may be absent; the empty
                        		// catch then leaves customType null, and the cell takes the
                        		// ordinary attribute path.
                        		customType = (String)s_svView.getCustomAttrs().get(key);
                        	} catch (Exception e) {}
                      	}
                      									 		
                      	if (customType != null && (customType.equalsIgnoreCase("ClearQuest integration") || customType.equalsIgnoreCase("ClearQuest"))) {

                      		String customAttrLabel = null;
                        	if (key!=null) {                                   
                        		try {                                   
                        			customAttrLabel = (String)s_svView.getCustomAttrLabels().get(key);
                        		} catch (Exception e) {}
                        	}
                    		// Same label test as in getHeaderValues, so the cell writer chosen
                    		// here matches the column marked selectable there.
                    		if (customAttrLabel != null && (customAttrLabel.equals("CQ " + g_bnResource.resStr(41015)) || customAttrLabel.equals("CQ Requirement")) ) {	                      		
                      		attributes.append(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLAttributeForCQIntAtrrs(pageContext, key, disp, reqKey), true, false, false));
                      	} else {
                        	attributes.append(s_bnHTMLUtils.getDataFieldEncode(writeHTMLRootTag(pageContext,disp), true, false, false));
                  			}
                      } else {
                        	attributes.append(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLAttribute(pageContext, key, disp, reqKey), true, false, false));
                      }
								    } else {
                      			attributes.append(s_bnHTMLUtils.getCSVFieldEncode(disp, true, false));
                    }
								    
										break;
								    
								    // The user's key and display text both go to the author-link
								    // writer; CSV keeps only the display text.
								    case 39: // User
								      String user = objectAttr.getAttribute("key");
								      String disp2 = objectAttr.getAttribute("disp");
								      if (!isExportingToCSV) {
								        attributes.append(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLAuthor(pageContext, user, disp2, reqKey), true, false, false));
								      } else {
								        attributes.append(s_bnHTMLUtils.getCSVFieldEncode(disp2, true, false));
								      }
								      break;
										
										// writeLocation receives the projGUID that writeReqs
										// derived from the first requirement, not this row's own
										// nvp.
										case 11: // Location
										  if (isExportingToCSV) {
										    attributes.append(s_bnHTMLUtils.getCSVFieldEncode(writeLocation(pageContext, objectAttr, projGUID, isExportingToCSV), true, false));
										  } else {
										    attributes.append(s_bnHTMLUtils.getDataFieldEncode(writeLocation(pageContext, objectAttr, projGUID, isExportingToCSV),true,false,false));
										  }
										  break;
										  
										case 90: // Package
										  String sPkgKey = objectAttr.getAttribute("key");
										  // Package keys must parse as integers even in CSV mode,
										  // where the parsed value is not used, so a bad key fails
										  // the whole row.
										  int pkgKey = Integer.parseInt(sPkgKey);
		                  String pkgDisp = objectAttr.getAttribute("disp");
										  if (isExportingToCSV) {
										    attributes.append(s_bnHTMLUtils.getCSVFieldEncode(pkgDisp, true, false));
		                  } else {
		                    attributes.append(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLPackage(pageContext, pkgKey, pkgDisp, projGUID, projName, reqKey), true, false, false));
										  }
										  break;
										  
										// Unknown subelement types are only traced. They add no
										// field, so that row has fewer cells than the header.
										default:
										  p_bnTrace.trace("ReqsViewAttr_Page.writeRequirement: unknown requirement subelement, type: " + objType);
									}//end switch
				
								}
							}
						}
					}
      	            // A missing or non-numeric tglvl falls back to 0; only the HTML requirement
      	            // cell uses the value.
      	            int tg_lvl = 0;
                    try {
                    	tg_lvl = Integer.parseInt((String)nvpTable.get("tglvl"));
                    } catch (Exception enfe) {
                    	tg_lvl = 0;
                    }
					if (isExportingToCSV) {
                 	  // A non-blank project prefix is joined with a dot: prefix PRJ and tag REQ1
                 	  // give PRJ.REQ1. An absent or blank prefix leaves just REQ1.
                 	  String projectPrefix = (nvpTable.get("projprefix") != null) ? (String) nvpTable.get("projprefix") : "";

                	  if (projectPrefix != null && !projectPrefix.trim().equals("")) {
                		  projectPrefix = projectPrefix + ".";
                	  }
                	  strbuffer.append(s_bnHTMLUtils.getCSVFieldEncode(projectPrefix + (String)nvpTable.get("requirements"), true, false));
                	  if (showText) {

						String reqTextCsv;
						// Rich text counts as such only when hasRichText is present and equals
						// true after trimming, ignoring case.
						boolean issetHasRichText = (nvpTable.get("hasRichText")!=null) && ((String)nvpTable.get("hasRichText")).trim().equalsIgnoreCase("true");
						
						// rich text is kept as is, plain text gets CSV-encoded
						if (!issetHasRichText) {
							// Plain text is encoded here while rich text is kept raw; the branches
							// below choose which form is written.
							reqTextCsv = s_bnHTMLUtils.getCSVFieldEncode((String)nvpTable.get("text"), true, false);
						} else {
							reqTextCsv = (String)nvpTable.get("text");
						}
						
						// Of the four cases, rich text in a rich-text export and plain text in a
						// plain export are written as computed above. The two mixed cases fall to
						// the else branch, which converts the value to plain text.
						if (issetHasRichText & isExportingToCSVWithRichText) {
							strbuffer.append(reqTextCsv);
						} else if ((!issetHasRichText) & (!isExportingToCSVWithRichText)) {
							strbuffer.append(reqTextCsv);
						} else {
								// Convert the requirement text from HTML to plain text and remove the
								// requirement id and the carriage returns.
								String reqId = (String)nvpTable.get("requirements");

								// The first match of the requirement tag is removed from the
								// getFilteredReqHtml output; replaceFirst treats the tag as a
								// regular expression. SOPI then converts the HTML to text, and
								// every carriage return is dropped.
								reqTextCsv = m_sopi.htmlToText(s_bnHTMLUtils.getFilteredReqHtml(reqTextCsv).replaceFirst(reqId,"")).replaceAll("\r", "");
								// the text might be prefixed with non-printable characters
								int length = reqTextCsv.length();
								// The scan starts at index 1, so the first character is never
								// tested or removed. For example, "\n\nAbc" stops at index 2 and
								// becomes "Abc", while "xAbc" stops at index 1 and stays
								// unchanged, because only an index above 1 triggers the cut.
								int indexToFirstChar = 1;
								while(indexToFirstChar < length && !isPrintChar(reqTextCsv.charAt(indexToFirstChar))){
									indexToFirstChar++; //find the first readable char.
								}
								if(indexToFirstChar > 1)
									reqTextCsv = reqTextCsv.substring(indexToFirstChar);

								strbuffer.append(s_bnHTMLUtils.getCSVFieldEncode(reqTextCsv, true, false));
						}
                	  }
                	  // The name column follows the text column, matching the header order written
                	  // by getHeaderValues.
                	  if (showName) {
                		  strbuffer.append( s_bnHTMLUtils.getCSVFieldEncode((String)nvpTable.get("name"), true, false));
                	  }
                	  // Attribute fields come last. writeReqs removes the final trailing character
                	  // after this returns.
                	  strbuffer.append(attributes);
                
					} else {    

						// Absent nvps become empty strings, so writeHTMLReqsCell always receives
						// non-null values for these four.
						String files = "";
						if (nvpTable.get("hasdiscs") != null) 
							files = (String)nvpTable.get("hasdiscs");
												
						String projPrefix = "";
						if (nvpTable.get("projprefix") != null)
							projPrefix = (String)nvpTable.get("projprefix");
						
						String projGuid = "";
						if (nvpTable.get("projGUID") != null)
							projGuid = (String)nvpTable.get("projGUID");
						
						String hasRichText = "";
						if (nvpTable.get("hasRichText") != null)
							hasRichText = (String)nvpTable.get("hasRichText");

						String prefixWithDot = (String)nvpTable.get("projprefix");
						if (prefixWithDot != null && !prefixWithDot.trim().equals("")) {
							String dottedPrefix = prefixWithDot + ".";
						}
	                                        
						// The requirement cell is printed before the attribute fields, so it takes
						// the fixed first position of the JavaScript row array.
						out.print(s_bnHTMLUtils.getDataFieldEncode(s_svView.writeHTMLReqsCell(pageContext,
																											files, 
																											reqKey, 
																											tg_lvl, 
																											(String)nvpTable.get("requirements"),
																											projPrefix, 
																											projGuid,
																											s_svView.replaceHTMLInvalidCharsServView((String)nvpTable.get("name"), "ReqsViewAttr_Page.jsp"), 
																											s_svView.replaceHTMLInvalidCharsServView((String)nvpTable.get("text"), "ReqsViewAttr_Page.jsp"), 
																											hasRichText),
																											true, false, false));
						
						// Guarded so that a row with no attribute fields does not call delete with
						// a negative start index.
						if (attributes.length() != 0) {
                                  attributes.delete(attributes.length() - 1, attributes.length());
						} // unstitch the last comma
						// Printed after the requirement cell; writeReqs wraps the whole row in
						// square brackets.
						out.print(attributes);
					}
				} catch (ReqWebException e) {
					// A ReqWebException from a cell writer passes through unchanged, keeping its
					// message and home page; any other exception is wrapped with resource 73003
					// below.
					e.printStackTrace();
					throw e;
				} catch (Exception e) {
					e.printStackTrace();
					p_bnTrace.trace("ReqsViewAttr_Page.writeRequirement: throwing exception: " + e);
					String sHomePage = "";
					try {
						sHomePage = (String) (pageContext.getAttribute("sHomePage"));
					} catch (Exception ez) {
					}
					throw new ReqWebException(g_bnResource.resStr(73003), sHomePage);
				}
				// Reached only when no exception was thrown. writeReqs compensates for this
				// removal by stepping its index back, so moving or dropping this line would make
				// writeReqs skip or repeat nodes.
				nodeObject.getParentNode().removeChild(nodeObject);
			}

		  // Takes an HTML string and makes it suitable for displaying as text.
		  private static String writeHTMLRootTag(PageContext pageContext, String sHostName) {
		    // HTML-encodes the text through the session-scope BeanHTMLUtils. Used for root tag,
		    // unique id and non-special integration attribute cells.
		    BeanHTMLUtils s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", pageContext.SESSION_SCOPE);
		    return s_bnHTMLUtils.getHTMLEncode(sHostName);
		  }

        /**
         * Emits all requirement rows of one XML page. Like getAttrHeader, it descends into the
         * first rqipos_stream element if present, then handles only obj children of type 3. CSV
         * rows accumulate in strb and are printed in chunks; HTML rows are printed as
         * comma-separated JavaScript arrays. It also sets the bIsExternalView page attribute from
         * the first requirement's projGUID.
         */
        private void writeReqs(PageContext pageContext, Node reqs, boolean isExportingToCSV,boolean showName,boolean showText, boolean isExportingToCSVWithRichText) throws ReqWebException {

	        BeanTrace p_bnTrace = 
	          (BeanTrace)pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
	        ServProject s_svProj = 
	          (ServProject)pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);
	        RPXInstance oRPXInstance =
	          (RPXInstance)pageContext.getAttribute("oRPXInstance",pageContext.PAGE_SCOPE);
        	BeanResource g_bnResource = 
                (BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);
        	ServRedir p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
	        JspWriter out = pageContext.getOut();
	        
	        String projGUID = null;
	        String projName = "";
	        // For example, 600 requirements in one call are printed after the 250th and the 500th
	        // rows, and the last 100 after the loop. The count restarts for each call, that is,
	        // for each CSV page.
	        int chunkSize = 250;
	        StringBuffer strb = new StringBuffer(10240);

	        try {
	          NodeList ii = reqs.getChildNodes();
	          int iisize = ii.getLength();

	        	for (int i = 0; i < ii.getLength(); i++) {
		        	Node n = ii.item(i);
	
		                // get type of child Element
		            if (n.getNodeType() == Node.ELEMENT_NODE) {
		            	if (n.getNodeName().equalsIgnoreCase("rqipos_stream")) {
		            		p_bnTrace.trace("writeReqs: Found the rqipos_stream");	                		
		            		ii = n.getChildNodes();          	
		            		break;
		            	}
		            }
	        	}

	        	// Counts requirements since the last flush, not in total.
	        	int reqCnt = 0;		        	          
            
	          // Get the <obj> element
	          NodeList nlChildrenLevel1 = ii;
	          int nlChildrenLevel1Count = nlChildrenLevel1.getLength();
	          for (int i1=0; i1<nlChildrenLevel1Count; i1++) {

	            Node nodeChildrenLevel1 = nlChildrenLevel1.item(i1);

	            Element nodeChild;

	            // get type of child Element
	            if (nodeChildrenLevel1.getNodeType() == Node.ELEMENT_NODE) {
	              nodeChildrenLevel1.getAttributes();

	              // skip everything but obj nodes
	              if (nodeChildrenLevel1.getNodeName().compareTo("obj")==0) {
	            	  nodeChild = (Element)nodeChildrenLevel1;

	                int iType = Integer.parseInt(nodeChild.getAttribute("type"));
	                  // Only write out the requirement if it is a requirement(family)
	                  if (iType == 3) {

	                    p_bnTrace.trace("Found a Req");
	                    
	                    reqCnt++;
	                    // Find the projGUID on the first requirement in the container XML.
	                    if(projGUID == null){
	                    
	                    	// Runs only while projGUID is still null, so the first requirement
	                    	// with a projGUID nvp decides the project for every row of this call.
	                    	NodeList objChildren = nodeChild.getChildNodes();
	                    	int jjsize = objChildren.getLength();
	                    	for (int j = 0; j < jjsize; j++) {
	                    		
	                    		Node objChild = objChildren.item(j);

	                    		// get type of child Element
	                    		if (objChild.getNodeType() == Node.ELEMENT_NODE) {

	                    			Element objectAttr = (Element)objChild;
	                    			String nodeName = objectAttr.getNodeName();

	                    			if (nodeName.equals("nvp")) {

	                    				String nvpName = objectAttr.getAttribute("name");
	                    				String nvpValue = objectAttr.getAttribute("value");

	                    				if (nvpName.equals("projGUID")) {

	                    					projGUID = nvpValue;

	                    					// A blank GUID, or the session project's own GUID,
	                    					// becomes "" and marks the view as local. Any other
	                    					// GUID is resolved to the related project, whose name
	                    					// is passed on to the package cells.
	                    					if (projGUID.trim().equals("") || s_svProj.isSameGUIDAsSessionProj(projGUID)) {
	                    						projGUID = "";
	                    						synchronized (pageContext.getPage()) {
	                    							pageContext.setAttribute("bIsExternalView", new Boolean(false));
	                    						}
	                    					} else {                            
	                    						// A failed lookup throws here, and the generic catch
	                    						// turns it into a ReqWebException.
	                    						Project tmpProject = s_svProj.getBaseRelProjByGUID(oRPXInstance, projGUID, new int[]{0});
	                    						projName = tmpProject.getName();
	                    						synchronized (pageContext.getPage()) {
	                    							pageContext.setAttribute("bIsExternalView", new Boolean(true));
	                    						}
	                    					}
	                    				}
	                    			}
	                    		}
	                    	}	
	                    }
	                    // writeRequirement removes the node, so step back one position
	                    if (isExportingToCSV) {
                            writeRequirement(pageContext, nodeChild, projGUID, projName, strb, isExportingToCSV, showName, showText, isExportingToCSVWithRichText);
		                    // getChildNodes returns a live list, so once writeRequirement has
		                    // detached the node, the next sibling moves into index i1; stepping i1
		                    // and the count back makes the loop visit it. Example: with children A
		                    // and B, both requirements, A at 0 is removed, i1 goes to -1 and then
		                    // 0, and B is handled with count 1.
		                    i1--;
							nlChildrenLevel1Count--;
							// Removes the separator left by the row's last field before the line
							// break.
							strb.delete(strb.length()-1,strb.length()); //unstitch the last comma
                            strb.append("\r\n");
                            // Flushing in chunks keeps strb from growing to the size of a whole
                            // page; the fresh buffer drops the rows already printed.
                            if (reqCnt == chunkSize) {
                                reqCnt = 0;
                                out.print(strb.toString());
                                strb = null;
                                strb = new StringBuffer(10240);
                            }
						} else {
							out.print("[");
							writeRequirement(pageContext, nodeChild, projGUID, projName, (StringBuffer)null,
									isExportingToCSV,showName, showText, isExportingToCSVWithRichText);
							// The comparison runs after the node was removed but before the count
							// drops. So with two requirements, A gets a comma (0 is not 1) and B
							// gets none (0 equals 0).
							out.print("]" + ((i1 == nlChildrenLevel1Count-1) ? "" : ",") + "\r\n");
		                    i1--;
							nlChildrenLevel1Count--;
	                  }
	                }
	              }
	            }
	          } // end of the for loop to go through children
            // Prints whatever the last partial chunk holds; HTML mode never fills strb.
            if (isExportingToCSV) {
                out.print(strb.toString());
            }
	        } catch (ReqWebException e) {
	        	// Passed through so that the message built by writeRequirement reaches the caller
	        	// intact.
	        	throw e;
	        } catch (Exception e) {
	          // Any other failure prints the traces and is wrapped with resource 73004 and the
	          // home page kept in the sHomePage attribute.
	          p_bnTrace.trace("ReqsViewAttr_Page.writeReqs: " + e);
	          try {
	            out.print(p_svRedir.outputTraces());
	          } catch(Exception p) {
	          }
	          String sHomePage = "";
		      try {
	            sHomePage = (String)( pageContext.getAttribute("sHomePage") );
		      } catch (Exception ignored) { }
	          throw new ReqWebException(g_bnResource.resStr(73004),sHomePage);
	        }
       }

       /**
        * Builds the text of a trace cell. It walks the leading obj children of type 5, reading the
        * first five element children of each by position, resolves the related requirement's
        * display tag through the session or related project, and joins the entries with ", ". It
        * stops at the first element child that is not a type 5 obj. The fields are declared once
        * outside the loop, so an entry with fewer than five element children keeps the values from
        * the previous one.
        */
       private String writeTrace(PageContext pageContext, Node p_trace, boolean isExportingToCSV) throws ReqWebException {
           BeanTrace p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
           ServRedir p_svRedir = (ServRedir) pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
           ServReq s_svReq = (ServReq)pageContext.getAttribute("s_svReq",pageContext.SESSION_SCOPE);
           BeanResource g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);
           ServProject s_svProj           = 
              (ServProject)pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);
           RPXInstance oRPXInstance       =
              (RPXInstance)pageContext.getAttribute("oRPXInstance",pageContext.PAGE_SCOPE);

	           String reqTag = "";
	           String prefix = "";
	           String tmpStr = "";
	           String relStr = "";
	           String projGUID = "";
	           String traceMessage = "";
	
	           try {
		           
		           NodeList trc = p_trace.getChildNodes();
		           int trcCount = trc.getLength();
		           for (int i = 0; i < trcCount; i++) {
		             Node n = trc.item(i);
		             if (n.getNodeType() == Node.ELEMENT_NODE) {
		               Element el = (Element) n;
		
		               // stop at the first child that is not a trace object
		               if (n.getNodeName().compareTo("obj")!=0 || el.getAttribute("type").compareTo(String.valueOf(5))!=0) {
		                 break;
		               }
		               String disp = el.getAttribute("disp");
		                 
		               NodeList trc1 = n.getChildNodes();
		               int index = 0;
		               int trc1Count = trc1.getLength();
		
		               // Position, not element name, decides the meaning. index counts only
		               // element children, so whitespace text nodes do not shift it.
		               for (int j=0; j < trc1Count; j++) {
		                 Node n1 = trc1.item(j);
		
			             if (n1.getNodeType() == Node.ELEMENT_NODE) {
			
		                     Element el1 = (Element) n1;
		                     switch (index) {
		                       case 0: // relative (0 or 1)
		                         relStr = el1.getAttribute("value");
		                         break;
		                       case 1: // req tag
		                         reqTag = el1.getAttribute("value");
		                         break;
		                       case 2: // Plurality
		                         // A plurality value of "1" appends "(s)" to the display text;
		                         // anything else appends nothing.
		                         if (el1.getAttribute("value").equals("1")) {
		                           tmpStr = "(s)";
		                         } else {
		                           tmpStr = "";
		                         }
		                         break;
		                       case 3: // Project Prefix in case of external req.
		                         prefix = el1.getAttribute("value");
		                         break;
		                       case 4: // Project GUID in case of external req.
		                         projGUID = el1.getAttribute("value");
		                         break;
		                       default:
		                     }
		                     index++;
		                   } // end of if Element node 
		               } // end of for j
		                 
		               // Look up the tag of the related requirement; it might not exist.
		               try {
		                	 // With a non-blank GUID, another project's GUID is resolved through
		                	 // getBaseRelProjByGUID; if that returns null, the entry is downgraded
		                	 // to not-related, with the raw tag as display. The session project's
		                	 // GUID uses the open project. A blank GUID keeps disp from the obj
		                	 // attribute.
		                	 if(projGUID.trim().equals("")==false)
		                	 {
			                	if(s_svProj.isSameGUIDAsSessionProj(projGUID)==false)
			                 	{
			                		Project requirementProject = s_svProj.getBaseRelProjByGUID(oRPXInstance,projGUID,new int[]{0});
				                 	if(requirementProject != null)
				                 	{
				                 		disp = requirementProject.GetRequirement(reqTag,1,1,0).getTag(2);
				                 	}
				                 	else
				                 	{
	           		                 	relStr = "0";
				                 		disp = reqTag;
				                 	}
			                 	}
			                 	else 
			                 	{
			                 		disp = oRPXInstance.getProject().GetRequirement(reqTag,1,1,0).getTag(2);
			                 	}
		                	}
		               } catch (Exception e) {
		                	// Any lookup failure marks the entry as not related and keeps the disp
		                	// value already set.
		                	relStr = "0";
		               }

		               String traceEntry;
		               // For related entries, CSV writes the tag with an optional prefix: prefix
		               // EXT, disp T1 and plurality 1 give EXT.T1(s). HTML delegates to
		               // getHtmlDisplayReq.
		               if (relStr.equals("1")) {
		                	 if (isExportingToCSV) {
			                	 if(prefix.length() == 0)
			                		 traceEntry = disp + tmpStr;
			                     else
			                    	 traceEntry = prefix + '.' + disp + tmpStr;
		                	 } else {
		                		 traceEntry = s_svReq.getHtmlDisplayReq(reqTag, disp + tmpStr, prefix, projGUID,"","",4);
		                	 }
		               } else {
		                   // Entries that are not related use resource strings joined by &nbsp; in
		                   // both CSV and HTML; a non-blank GUID puts the project prefix and a dot
		                   // in front.
		                   p_bnTrace.trace("writeTrace: Didn't get rel req");
		                   if (projGUID.trim().length() > 0) {
		                     p_bnTrace.trace("OK this is an external requirement");
		                     traceEntry = prefix + "." + g_bnResource.resStr(43809) + "&nbsp;" + g_bnResource.resStr(43810) + "&nbsp;" + disp + g_bnResource.resStr(43812);
		                   } else {
		                     p_bnTrace.trace("This is not an external requirement");
		                     traceEntry = g_bnResource.resStr(43811) + "&nbsp;" + disp + g_bnResource.resStr(43812);
		                   }
		               }
		               if (traceMessage.length() > 0) {
		                 traceMessage = traceMessage + ", " + traceEntry;
		               } else {
		                 traceMessage = traceEntry;
		               }
		             } // end of if el node
		           } //end of for i
	           // An empty trace yields "" in CSV but a single space in HTML, so the grid cell
	           // always has content.
	           if (isExportingToCSV) return traceMessage;
	           else {
	             if (traceMessage.length() == 0) traceMessage = " ";
	             return traceMessage;
	           }
	           } catch (Exception e) {
	             // Failures are traced and rethrown as a ReqWebException carrying resource 73005
	             // and the saved home page.
	             p_bnTrace.trace("ReqsViewAttr_Page.writeTrace: Error writing the Trace node " + e);
	             p_svRedir.outputTraces();
	 	         String sHomePage = "";
		         try {
	               sHomePage = (String)( pageContext.getAttribute("sHomePage") );
		         } catch (Exception ignored) { }
	           	 throw new ReqWebException(g_bnResource.resStr(73005), sHomePage);
	           }
   }

       /**
        * Builds a location cell from the obj's key and disp and from its bookmark nvp. Only the
        * first bookmark nvp counts, because the loop breaks on it.
        */
       private String writeLocation(PageContext pageContext, Element p_location, String projGUID, boolean isExportingToCSV) throws ReqWebException {
	       ServLocation  p_svLocation         = (ServLocation)   pageContext.getAttribute("p_svLocation",pageContext.PAGE_SCOPE);
           BeanTrace p_bnTrace         = (BeanTrace)      pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
	       BeanResource g_bnResource = 
                (BeanResource) pageContext.getAttribute("g_bnResource", pageContext.APPLICATION_SCOPE);

           try {
	           String locString = "";
	           String reqKey = p_location.getAttribute("key");
	           String reqLoc = p_location.getAttribute("disp");
	           String bookmark = null;
	
	           NodeList ii = p_location.getChildNodes();
	           for (int i = 0; i < ii.getLength(); i++) {
	             Node n = ii.item(i);
	
	             // get type of child Element
	             if (n.getNodeType() == Node.ELEMENT_NODE) {
	               Element myElement = (Element)n;
	
	               String nodeName = myElement.getNodeName();
	
	               if (nodeName.equals("nvp")) {
	
	                 String nvpName = myElement.getAttribute("name");
	                 String nvpValue = myElement.getAttribute("value");
	
	                 if (nvpName.equals("bookmark")) {
	                   bookmark = nvpValue;
	                   break;
	                 }
	               }
	             }
	           }
	           // Without a bookmark the location text is not used.
	           if ( (bookmark == null) || (bookmark.equalsIgnoreCase("")) )
	             reqLoc = null;
	
	           // Without a non-empty bookmark, reqLoc was set to null above. CSV gets the plain
	           // location text; HTML gets a link that also receives the bookmark.
	           if (isExportingToCSV) locString = p_svLocation.getReqLocationText(projGUID, reqKey, reqLoc);
	           else locString = p_svLocation.getHTMLReqLocationLink(pageContext, projGUID, reqKey, bookmark, reqLoc );
	
	           return locString;

           } catch (Exception e) {
             p_bnTrace.trace("ReqsViewAttr_Page.writeLocation: Error writing the requirement location column: " + e);
	 	     String sHomePage = "";
		     try {
	           sHomePage = (String)( pageContext.getAttribute("sHomePage") );
		     } catch (Exception ignored) { }
	       	 throw new ReqWebException(g_bnResource.resStr(73007), sHomePage);
           }

       }

      /**
       * Returns the page that should display a view of this type, or "" when this page is the
       * right one. Type 2 maps to the matrix page with row and column positions, 3 and -3 map to
       * the tree page, and 1 or any other value maps to "". Example: type 2 with key 7 gives
       * ReqsViewMatrix_Page.jsp?ViewKey=7&ViewPosRow=1&ViewPosCol=1.
       */
      private String getHTMLViewFrameSrc(int viewType, int viewKey, int viewPosRow, int viewPosCol) {

        String src = "";

        switch (viewType) {

          case 1:

            src = "";
            break;

          case 2:

            src = "ReqsViewMatrix_Page.jsp" +
                  "?ViewKey=" + viewKey +
                  "&" + "ViewPosRow" + "=" + viewPosRow +
                  "&" + "ViewPosCol" + "=" + viewPosCol;
            break;

          case -3:

          case 3:

            src = "ReqsViewTree_Page.jsp" +
                  "?ViewKey=" + viewKey +
                  "&" + "ViewPosRow" + "=" + viewPosRow;
            break;
        }
        return src;

      }
      /**
       * Writes a section heading holding a dojo button that calls openTabReq() and is labelled
       * with resource 88406.
       */
      private void writeHTMLNewReq(PageContext pageContext, int iNewRequirementIntendedFor) throws Exception {
        JspWriter out             = pageContext.getOut();
        BeanResource g_bnResource = 
          (BeanResource)pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);

		out.println("<br>");
	    out.println("<font class=\"SectionHeading\">");
	    out.print("&nbsp&nbsp&nbsp;");
	    out.print("<button dojoType=\"dijit.form.Button\" onclick=\"openTabReq()\" name=\"NewReqFromAttr\">");
	    out.print("<img SRC=\"images/crtrqrmnt.gif\" WIDTH=\"16\" HEIGHT=\"16\">");
	    out.print(g_bnResource.resStr(88406));
	    out.print("</button>");
	    out.println("</font>");

      }

  /**
   * Handles each request in order: login check, bean setup and initialization, RPX instance and
   * project, view-type redirect, then either the CSV export or the HTML page. Every early return
   * after the RPX instance is borrowed explicitly releases it. The finally block around that part
   * also releases it and clears the view's page data.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      JspWriter out = null;
      JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character buffer and autoflush. The CSV export later clears
      // this buffer, which discards only output not yet flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

      // A missing attribute and a false value both send the request to the not-logged-in branch at
      // the end.
      Boolean s_bLogin = (Boolean)session.getAttribute("s_bLogin");
      if ((s_bLogin != null) && (s_bLogin == true)) {

    out.write(_jsp_string12);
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
    out.write(_jsp_string12);
    out.write(_jsp_string2);

        BeanApplication g_bnApplication;
        // Every bean below follows the same get-or-create pattern, locked on the object that owns
        // the scope (application, session or page context), so that two requests running this code
        // at the same time do not both create one.
        synchronized (application) {
          // Global application bean
          g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",pageContext.APPLICATION_SCOPE);
          if (g_bnApplication == null) {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", g_bnApplication,pageContext.APPLICATION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        BeanResource g_bnResource;
        synchronized (application) {
          // Global Resource Object
          g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",pageContext.APPLICATION_SCOPE);
          if (g_bnResource == null) {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource", g_bnResource,pageContext.APPLICATION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        BeanTrace p_bnTrace;
        synchronized (pageContext) {
          // Trace Object
          p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",pageContext.PAGE_SCOPE);
          if (p_bnTrace == null) {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", p_bnTrace,pageContext.PAGE_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        BeanHTMLUtils s_bnHTMLUtils;
        synchronized (session) {
          s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",pageContext.SESSION_SCOPE);
          if (s_bnHTMLUtils == null) {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServRedir p_svRedir;
        synchronized (pageContext) {
          // Object for redirections
          p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",pageContext.PAGE_SCOPE);
          if (p_svRedir == null) {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir", p_svRedir,pageContext.PAGE_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServRefresh s_svRefresh;
        synchronized (session) {
          s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",pageContext.SESSION_SCOPE);
          if (s_svRefresh == null) {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", s_svRefresh,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServSession s_svSession;
        synchronized (session) {
          s_svSession = (ServSession)pageContext.getAttribute("s_svSession",pageContext.SESSION_SCOPE);
          if (s_svSession == null) {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession", s_svSession,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServGetParams s_svGetParams;
        synchronized (session) {
          // Access to the URL parameters
          s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",pageContext.SESSION_SCOPE);
          if (s_svGetParams == null) {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServTabbedReqProps s_svTabbedReqProps;
        synchronized (pageContext) {
          s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",pageContext.PAGE_SCOPE);
          if (s_svTabbedReqProps == null) {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps,pageContext.PAGE_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServLocation p_svLocation;
        synchronized (pageContext) {
          p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",pageContext.PAGE_SCOPE);
          if (p_svLocation == null) {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation", p_svLocation,pageContext.PAGE_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        BeanMainFrame s_bnMainFrame;
        synchronized (session) {
          s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",pageContext.SESSION_SCOPE);
          if (s_bnMainFrame == null) {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServCookies p_svCookies;
        synchronized (session) {
          // Stores/retrieves cookie values.
          p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",pageContext.SESSION_SCOPE);
          if (p_svCookies == null) {
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string12);
    out.write(_jsp_string2);
    out.write(_jsp_string13);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string14);
    out.write(_jsp_string12);
    out.write(_jsp_string2);
    out.write(_jsp_string12);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);

        BeanHelp g_bnHelp;
        synchronized (application) {
          // Help Object
          g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",pageContext.APPLICATION_SCOPE);
          if (g_bnHelp == null) {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", g_bnHelp,pageContext.APPLICATION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);


		// Help initialization depends on the resource bean, which this request initializes only
		// further down. Until the resource bean is ready, the help bean stays uninitialized, and
		// the check repeats on the next request.
		if (!g_bnHelp.getInitialized()) {
			g_bnHelp.initialize(g_bnResource);
		}
		if (!g_bnHelp.getInitialized()) {
			p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
		}
		g_bnHelp.setServletContext(application);
		g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

out.write(_jsp_string12);
out.write(_jsp_string2);

		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);

		p_bnTrace.setServletContext(application);
		p_bnTrace.setSession(session);

		s_bnMainFrame.setServletContext(application);
		s_bnMainFrame.setSession(session);

		// activate debugging if log=1 param is passed
		String log = (String)session.getAttribute("log");
		// The log flag is read from the session first. When absent, the request parameter is
		// copied in; a null parameter leaves the session without a value, so the next request
		// checks again. Once a value is stored, later log parameters are ignored for the session.
		// A value above 0, such as log=1, turns traces on; 0 or a negative value turns them off; a
		// non-numeric value leaves the setting unchanged.
		if (log==null) {
			log = s_svGetParams.getParameter(pageContext,"log");
			session.setAttribute("log", log);
		}
		if (log!=null) {
			try {
				p_bnTrace.setShowTraces((0 < Integer.parseInt(log)));
			} catch (Exception enfe) {}
		}

		// Copies the trace setting into each bean so that their own trace buffers follow the same
		// switch.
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

		// Beans that outlive one request are initialized once and afterwards only given the new
		// page context; the same pattern repeats for the beans below.
		if (!p_svRedir.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
			p_svRedir.initialize(pageContext);
		} else {
			p_svRedir.setPageContext(pageContext);
			p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
		}
		// Traces are printed into the page between steps. If still buffered, they end up inside
		// the HTML or are discarded by the clearBuffer call of the CSV path.
		out.print(p_bnTrace.outputTraces());
		out.print(p_svRedir.outputTraces());

		// The configuration file is expected at WEB-INF/classes/config.txt under the web
		// application's real path, with a separator added when the path lacks one. A missing or
		// unreadable file ends the request here, before any RPX instance is borrowed; an exception
		// during initialization is only traced.
		if (!g_bnApplication.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			String checkPath = application.getRealPath("/");
			if (!checkPath.endsWith(File.separator)) checkPath = checkPath + File.separator;
			String configParameterFilePath = checkPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
			p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configParameterFilePath);
			File configParameterFile = new File(configParameterFilePath);
			if ( (configParameterFile.exists()==false) || (configParameterFile.canRead()==false) ) {
				p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configParameterFilePath);
				p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configParameterFilePath,"Login_Page.jsp");
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());
				return;
			} else {
				try {
					g_bnApplication.setServletContext(application);
					g_bnApplication.initialize(configParameterFilePath);
					g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
					p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception w) {
					g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + w);
				}
			}
		}
		out.print(p_bnTrace.outputTraces());
		out.print(g_bnApplication.outputTraces());

		// The resource locale comes from the application bean, so this step has to follow the
		// application initialization above.
		if (!g_bnResource.getInitialized()) {
			p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
			try {
				g_bnResource.setServletContext(application);
				g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
			} catch (Exception w) {
				g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + w);
			}
		}
		out.print(p_bnTrace.outputTraces());
		out.print(g_bnResource.outputTraces());

				if (!s_svRefresh.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
					s_svRefresh.initialize(pageContext);
				} else {
					s_svRefresh.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svRefresh.outputTraces());

				if (!s_svSession.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
					s_svSession.initialize(pageContext);
				} else {
					s_svSession.setPageContext(pageContext);
					p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
				}
				out.print(p_bnTrace.outputTraces());
				out.print(s_svSession.outputTraces());

				if (!s_bnHTMLUtils.getInitialized()) {
					p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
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

				// Unlike the other beans, the main-frame bean processes the content-frame request
				// on every visit after its first initialization.
				if (!s_bnMainFrame.getInitialized()) {
					s_bnMainFrame.initialize();
				} else {
					s_bnMainFrame.processContentFrame(request,g_bnHelp);
				}

				if (!p_svCookies.getInitialized()) {
					p_svCookies.initialize(pageContext);
				} else {
					p_svCookies.setPageContext(pageContext);
				}
				// Apply the global trace settings:
				p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

				out.print(p_bnTrace.outputTraces());
				out.print(p_svLocation.outputTraces());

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
    out.write(_jsp_string12);
    out.write(_jsp_string2);

        // The pool manager is shared by the whole application, whereas the project, user and
        // package-explorer beans below are per session.
        RPXPoolManager s_bnRPXPoolMgr;
        synchronized (application) {
          // RPX connection pool manager
          s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",pageContext.APPLICATION_SCOPE);
          if (s_bnRPXPoolMgr == null) {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,pageContext.APPLICATION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServProject s_svProj;
        synchronized (session) {
          s_svProj = (ServProject)pageContext.getAttribute("s_svProj",pageContext.SESSION_SCOPE);
          if (s_svProj == null) {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj", s_svProj,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServUser s_svUser;
        synchronized (session) {
          s_svUser = (ServUser)pageContext.getAttribute("s_svUser",pageContext.SESSION_SCOPE);
          if (s_svUser == null) {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser", s_svUser,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServPkgExplorer s_svPkgExplorer;
        synchronized (session) {
          s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", pageContext.SESSION_SCOPE);
          if (s_svPkgExplorer == null) {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string15);

	String rpxUserID = g_bnApplication.getRPXUserID();
	rpxUserID = rpxUserID.trim();
	String rpxDomain = g_bnApplication.getRPXDomain();
	rpxDomain = rpxDomain.trim();
	String rpxServerName = g_bnApplication.getRPXServerName();
	rpxServerName = rpxServerName.trim();
	String rpxPassword = g_bnApplication.getRPXPassword();
	rpxPassword = rpxPassword.trim();
	s_svProj.setShowTraces(p_bnTrace.getShowTraces());
	s_svUser.setShowTraces(p_bnTrace.getShowTraces());
	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

	// The install type must read as "1" or "2". Any other value, or a failure to read it, shows an
	// error built from resources 85500 and 85303 and ends the request before any RPX work.
	String sStandAlone = "1";
	String sStandAloneNLS = "";
	try {
		sStandAlone = g_bnApplication.getRPXInstallType().trim();
		p_bnTrace.trace("SvcRPXObjects: install type: " + sStandAlone);
		if (!sStandAlone.equals("1") && !sStandAlone.equals("2")) {
			throw new IllegalStateException();
		}
	} catch(Exception obe) {
		sStandAloneNLS = g_bnResource.resStr(85500);
		p_svRedir.showError(sStandAloneNLS + g_bnResource.resStr(85303),"");
		out.print(p_svRedir.outputTraces());
		out.print(p_bnTrace.outputTraces());
		return;
	}

	out.print(p_bnTrace.outputTraces());

	// Initialized in array order. If any entry is still uninitialized after its initialize call,
	// the request stops there, and later entries are not touched.
	ServReqWebServlet[] interfacesToInitialize = {s_svProj, s_svUser, s_svPkgExplorer};

	for (int initCnt = 0; initCnt < interfacesToInitialize.length; initCnt++) {

		ServReqWebServlet preInitItem = interfacesToInitialize[initCnt];

		if (!preInitItem.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: servlet " + initCnt + " is not initialized");
			preInitItem.initialize(pageContext);
		} else {
			preInitItem.setPageContext(pageContext);
			p_bnTrace.trace("SvcRPXObjects: servlet " + initCnt + " is initialized; reset page context");
		}
		out.print(p_bnTrace.outputTraces());
		out.print(preInitItem.outputTraces());

		if (!preInitItem.getInitialized()) {
			p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + initCnt);
			return;
		}
	}

	// The online-document flag is true when the parameter is present at all, or when the
	// OnlineDocRequest cookie's value equals true, ignoring case. A failed cookie lookup throws
	// inside the inner try and leaves the parameter result.
	boolean bIsOnlineDocRequest = ((s_svGetParams.getParameter(pageContext,"OnlineDocRequest")) != null);

				try {
					// The servlet path starts with a slash, which substring(1) drops before the
					// search. The JSESSIONID cookie is stored once per session, and never from the
					// login controller.
					String sPage = request.getServletPath();
					// Keep the JSESSIONID cookie of the first request, except for the login controller
					if (sPage.substring(1,sPage.length()).indexOf("Login_Ctl.jsp") == -1 &&
                        session.getAttribute("s_oJSESSIONID") == null ) {
						session.setAttribute("s_oJSESSIONID",
							p_svCookies.getReqWebCookie(pageContext,"JSESSIONID",session.getId()));
                                         }

					try {
						bIsOnlineDocRequest = ( bIsOnlineDocRequest || (p_svCookies.getReqWebCookie(pageContext,"OnlineDocRequest")).getValue().equalsIgnoreCase("true"));
					} catch (Exception e) {}
					// Stored in page scope even when the cookie lookup failed; it is skipped only
					// if something earlier in this try throws.
					pageContext.setAttribute("p_sOnlineDocRequest",new Boolean(bIsOnlineDocRequest), PageContext.PAGE_SCOPE);
				} catch (Exception jsese) {
					p_bnTrace.trace("JSESSIONID cookie is not set" + jsese);
				}


    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);
    out.write(_jsp_string2);

        ServViewProps p_svViewProps;
        synchronized (pageContext) {
          p_svViewProps = (ServViewProps)pageContext.getAttribute("p_svViewProps",pageContext.PAGE_SCOPE);
          if (p_svViewProps == null) {
            p_svViewProps = new ServViewProps();
            pageContext.setAttribute("p_svViewProps", p_svViewProps,pageContext.PAGE_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServReq s_svReq;
        synchronized (session) {
          s_svReq = (ServReq)pageContext.getAttribute("s_svReq",pageContext.SESSION_SCOPE);
          if (s_svReq == null) {
            s_svReq = new ServReq();
            pageContext.setAttribute("s_svReq", s_svReq,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        ServView s_svView;
        synchronized (session) {
          s_svView = (ServView)pageContext.getAttribute("s_svView",pageContext.SESSION_SCOPE);
          if (s_svView == null) {
            s_svView = new ServView();
            pageContext.setAttribute("s_svView", s_svView,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        BeanUtil p_bnUtil;
        synchronized (pageContext) {
          p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",pageContext.PAGE_SCOPE);
          if (p_bnUtil == null) {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil", p_bnUtil,pageContext.PAGE_SCOPE);
          }
        }
    
    out.write(_jsp_string2);

        synchronized (session) {
          ServDoc s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",pageContext.SESSION_SCOPE);
          if (s_svDoc == null) {
            s_svDoc = new ServDoc();
            pageContext.setAttribute("s_svDoc", s_svDoc,pageContext.SESSION_SCOPE);
          }
        }
    
    out.write(_jsp_string12);
    out.write(_jsp_string2);
    out.write(_jsp_string12);

	// The pool is chosen by the project's extended file path, and the instance is borrowed under
	// this page's name. It must be returned through releaseRPXInstance on every path.
	RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
	RPXInstance oRPXInstance = oRPXPool.getRPX("ReqsViewAttr_Page.jsp");
	try {
	
	Project curProject = oRPXInstance.getProject();
	// If the instance already has a project open, the project info is re-read and the login user
	// checked against the session credentials. Otherwise, the project file is opened with the
	// session's user and the host id from ServUser. Either way, the session records the project
	// GUID.
	if (curProject != null) {
		
		// Initialize the Project information from the main Project.
 		s_svProj.readProjInfo(oRPXInstance);

		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());

		s_svSession.setProjGUID(curProject.getGUID());

	} else {
		String RQSPath = s_svSession.getRQSFilePath();

    	Project proj = oRPXInstance.openProject(RQSPath, s_svUser.userHostID(pageContext),s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());

		s_svProj.readProjInfo(oRPXInstance);

		s_svSession.setProjGUID(proj.getGUID());
	}
	} catch (Exception ope) {
		// A failure here releases the instance before rethrowing, because the finally block
		// further down is not yet active.
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
		throw ope;
	}

	// Published in page scope so that getHeaderValues, writeReqs, writeTrace and the error paths
	// can reach the pool and the instance without extra parameters.
	synchronized (pageContext) {
		pageContext.setAttribute("oRPXPool",oRPXPool,pageContext.PAGE_SCOPE);
		pageContext.setAttribute("oRPXInstance",oRPXInstance,pageContext.PAGE_SCOPE);
	}

    out.write(_jsp_string12);
try {
   
    out.write(_jsp_string12);

	s_svReq.setShowTraces(p_bnTrace.getShowTraces());
	s_svView.setShowTraces(p_bnTrace.getShowTraces());

	// These two beans are initialized only after the RPX objects are in page scope.
	if (!s_svReq.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
		s_svReq.initialize(pageContext);
	} else {
		s_svReq.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svReq.outputTraces());

	if (!s_svView.getInitialized()) {
		p_bnTrace.trace("SvcRPXObjects: servlet s_svViewis not initialized");
		s_svView.initialize(pageContext);
	} else {
		s_svView.setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
	}
	out.print(p_bnTrace.outputTraces());
	out.print(s_svView.outputTraces());

    out.write(_jsp_string12);

	ViewKeyCache cache = s_svView.getSessionKeyCache();

	// This page size feeds the too-big check below.
	int pageSize = cache.getPageSize();

	// Tell SOPI whether this is a CSV export and whether the page is too big to query
	SOPI m_sopi = oRPXInstance.getBeanRPX().getSOPI();
	
	// When reading isExportToCSV succeeds, its value goes to SOPI and the too-big flag is left
	// alone. When the read throws, the catch sets the export flag to false and marks the query too
	// big if the page holds more than 254 keys; for example, 300 keys set it, 254 do not.
	if (m_sopi != null) {

		try {
			boolean p_bbIsExportToCSV = (s_svGetParams.getParameter(pageContext,"isExportToCSV")).equals("true"); 
			try {
				m_sopi.setIsExportToCSVInIPOS(p_bbIsExportToCSV);
			} catch(Exception ddd) {
				p_bnTrace.trace("ReqsViewMatrix_Page.jsp: Exception occurred while setIsExportToCSVInIPOS: " + ddd);
				p_bnTrace.outputTraces();
			}
		} catch(Exception eee) {

			boolean bTextExportToCSV = false;
			boolean bIsTooBigToQueryInOSAutomation = false;
			if (pageSize>254)
				bIsTooBigToQueryInOSAutomation = true;  
			try {
				m_sopi.setIsTooBigToQueryInIPOS(bIsTooBigToQueryInOSAutomation);
				m_sopi.setIsExportToCSVInIPOS(bTextExportToCSV);
			} catch(Exception eeee) {
				p_bnTrace.trace("ReqsViewMatrix_Page.jsp: Exception occurred while setIsExportToCSVInIPOS: " + eeee);
				p_bnTrace.outputTraces();
			}
		}
	}

	boolean bIsExportWithRichText = false;
	try {
		// Anything other than exactly true, including a failed read, leaves rich-text export off.
		bIsExportWithRichText = (s_svGetParams.getParameter(pageContext,"CSVRichText")).equals("true");
	} catch(Exception eee) {
		bIsExportWithRichText = false;
	}

	p_bnTrace.trace("getting the view");
	View currView = s_svView.getSessionView(pageContext);

	String viewKey = "";
	if (currView != null) {
	    viewKey = String.valueOf(currView.getKey());
	    p_bnTrace.trace("session view key=" + viewKey);
	    p_bnTrace.trace(currView.getPropertyString());
	} else {
	    p_bnTrace.trace("Session view is null.");
	}

	// Saved as a page attribute because every helper's error path reads sHomePage to build its
	// error page.
	String sHomePage = s_bnMainFrame.getHomePageURL();
	pageContext.setAttribute("sHomePage", sHomePage);

    // determine what type of page to display
    boolean bIsExportingToCSV = false;
    try {
        // Same parameter as above, read again for this page's own branching; a failed read leaves
        // the flag false.
        bIsExportingToCSV = (s_svGetParams.getParameter(pageContext,"isExportToCSV")).equals("true");
    } catch(Exception eee) {
    }
	if (currView != null) {
		// Backward views get a negative type. getHTMLViewFrameSrc therefore sees -3 for a backward
		// tree view and still routes it to the tree page, while -2 yields "" and stays here.
		int viewType = currView.getViewType();

		boolean isForward = s_svView.getSessionViewIsForward();
		if (!isForward) {
			viewType = -viewType;
		}

		// The row and column positions in the redirect URL are fixed at 1.
		String frameSrc = getHTMLViewFrameSrc(viewType, currView.getKey(), 1, 1);

		// Now, let's make sure that this is the right page to display based on the view type.
		if ((frameSrc != null)&&(frameSrc.length()>0)) {
			p_bnTrace.trace("This is not the right page to display this view type, so redirect it to the right one");
			// The instance is returned before redirecting.
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
			p_svRedir.reqWebReDir(frameSrc);
			return;
		} else {
			p_bnTrace.trace("This is the right page for this view");
		}
	}

	p_bnTrace.outputTraces();

	int cacheKeyCount = 0;

	// With a null cache the key count stays 0, which still passes the check below.
	if (cache != null) {
		cacheKeyCount = cache.getCacheKeyCount();
		p_bnTrace.trace("key cache is good with a count of: " + String.valueOf(cacheKeyCount));
		p_bnTrace.trace("Page Key Count of: " + String.valueOf(cache.getPageKeyCount()));
		p_bnTrace.trace("Current Page : " + String.valueOf(cache.getCurrentPage()));
		p_bnTrace.trace("No. of Pages : " + String.valueOf(cache.getPageCount()));
	} else {
		p_bnTrace.trace("key cache is null");
	}

	Document xmlReqsDoc = null;

	// In HTML mode, the current page of requirements is fetched now. CSV mode fetches later, after
	// changing the paging, so here it only reads whatever document the session already holds.
	if (cacheKeyCount>=0) {
		if (!bIsExportingToCSV) {
			s_svView.retrieveXMLReqs(pageContext, currView, cache);
		}
		s_svView.needRefreshBeforeExport(false);
		try {
			xmlReqsDoc = s_svView.getSessionXMLReqs();
			out.print(s_svView.outputTraces());
		} catch(Exception e) {
			p_bnTrace.trace("Unable to get XML Doc." + e.toString());
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
            p_svRedir.showError(g_bnResource.resStr(73009),sHomePage);
			out.println(p_svRedir.outputTraces());
			return;
		}
	} else {
		xmlReqsDoc = null;
	}

	if (xmlReqsDoc != null) p_bnTrace.trace("XML Doc is good");
	else p_bnTrace.trace("XML Doc is null");

	out.println(p_bnTrace.outputTraces());

	// The view properties decide whether the requirement name and text columns appear, in both the
	// header and the rows.
	p_svViewProps.initialize(pageContext);
	boolean bIsShowName = p_svViewProps.isShowName(s_svView.getSessionViewProps());
	boolean bIsShowText = p_svViewProps.isShowText(s_svView.getSessionViewProps());

    // Created and published before getAttrHeader runs, because getHeaderValues appends the
    // SelectableAttributes array to this buffer and may replace CQAttributeKey.
    StringBuffer sbAttributes =  new StringBuffer(512);					
    String CQAttributeKey = "";
	pageContext.setAttribute("AttrMatrixSelectableAttributes",sbAttributes);
    pageContext.setAttribute("CQAttributeKey",CQAttributeKey);

	if (bIsExportingToCSV) {

		// save off the view data
		int origCacheCount = cache.getCurrentPage();
		// The paging is saved so that the finally block can restore what the user was viewing; the
		// export then reads pages of 500 keys, starting from the first.
		int origPageSize = cache.getPageSize();

		try {
			cache.setPageSize(500);
			cache.moveFirstPage();

			s_svView.retrieveXMLReqs(pageContext, currView, cache);

			Document thisDoc = s_svView.getSessionXMLReqs();

			if (thisDoc == null) {
				p_bnTrace.trace("ReqsViewAttr_Page: XML Doc is null");
				p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
		        p_svRedir.showError(g_bnResource.resStr(42822),sHomePage);
		        return;
			}

			// Drops everything buffered so far, blank lines and traces included, so that the
			// download starts with the CSV header.
			out.clearBuffer();
            // The CSV charset comes from the application configuration; the file name is the
            // URL-encoded view name plus .CSV.
            response.setContentType("text/plain;charset=" + g_bnApplication.getCsvExportCharacterEncoding());
			// The CSV file is named after the view
			response.setHeader ( "Content-Disposition", "attachment; filename=\"" + s_bnHTMLUtils.getURLEncode(currView.getName()) + ".CSV" + "\";");
			response.setHeader ( "Pragma","public" );
			Document exportResponse = thisDoc;
			// Out-parameter that receives the header column count from getHeaderValues.
			int[] allReqsAttrsWritten = { 0 };

			StringBuffer onePageData = new StringBuffer(1024);
			// The header and the first page share the document retrieved after moveFirstPage.
			onePageData.append(getAttrHeader(pageContext,s_svProj,s_svView,exportResponse,allReqsAttrsWritten,bIsExportingToCSV,bIsShowName,bIsShowText));
			out.print(onePageData);
			writeReqs(pageContext,exportResponse,bIsExportingToCSV,bIsShowName,bIsShowText, bIsExportWithRichText);

			// Iterate through other pages
			int numberOfPages =  cache.getPageCount();
			// Pages 2 to getPageCount() are fetched in turn; each replaces the session document
			// and appends its rows, and the header is not repeated.
			for(int pageCnt = 2; pageCnt <=  numberOfPages; pageCnt++) {
				cache.setCurrentPage(pageCnt);
				s_svView.retrieveXMLReqs(pageContext, currView, cache);
				thisDoc = s_svView.getSessionXMLReqs();
				s_svView.outputTraces();
				writeReqs(pageContext,thisDoc,bIsExportingToCSV,bIsShowName,bIsShowText, bIsExportWithRichText);
			}

		} catch(Exception e) {
			p_bnTrace.trace("Unable to get XML Doc." + e.toString());
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
  	        p_svRedir.showError(g_bnResource.resStr(73009),sHomePage);
			out.println(p_svRedir.outputTraces());
			return;
		} finally {
			// Runs on success, on the error return and on the early return for a null document, so
			// the user's page size and current page are always put back.
			cache.setPageSize(origPageSize);
			cache.setCurrentPage(origCacheCount);
		}
	} else {
				// Without a document there is nothing to show, so the instance is released and an
				// error page is shown.
				if (xmlReqsDoc == null) {
					p_bnTrace.trace("ReqsViewAttr_Page: XML Doc is null");
					p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
	        				p_svRedir.showError(g_bnResource.resStr(42822),sHomePage);
					return;
				}
						int reqcount[] = {0};

                        StringBuffer temp = new StringBuffer(1024);

                        // temp holds the JavaScript AttributeMatrixColumns object, whose rows are
                        // the header objects from getHeaderValues, followed by the opening of the
                        // AttributeMatrixData array. writeReqs later prints the rows straight
                        // after it.
                        temp.append("var AttributeMatrixColumns = {\r\n");
                        temp.append("rows:\r\n");
                        temp.append("[[\r\n");

                        temp.append(getAttrHeader(pageContext,s_svProj,s_svView,xmlReqsDoc,reqcount,bIsExportingToCSV,bIsShowName,bIsShowText));

                        temp.append("]]\r\n");
                        temp.append("};\r\n\r\n");

						// Re-read because getHeaderValues may have stored the integration
						// attribute key under this name after the empty string was set.
						CQAttributeKey = (String)(pageContext.getAttribute("CQAttributeKey"));
                        temp.append("var AttributeMatrixData = [\r\n");

						out.write(_jsp_string16);

	// The HTML response is declared UTF-8, matching the meta tag in string 19, and the headers
	// below disable caching so the matrix is rebuilt on each visit.
	response.setContentType("text/html;charset=UTF-8");   
	request.setCharacterEncoding("UTF-8");
	
	String USERAGENT = request.getHeader("USER-AGENT");		 
	if (USERAGENT != null  &&  USERAGENT.indexOf("MSIE") != -1){
		response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
  	  	response.setHeader("Pragma", "no-cache"); 
  	  	response.setDateHeader("Expires", 0); 
	} else {
		response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); // HTTP 1.1
  		response.setHeader("Pragma", "no-cache"); // HTTP 1.0		 
  		response.setDateHeader("Expires", 0); // Proxies
	}
			
    out.write(_jsp_string17);
    out.write(_jsp_string2);
    out.write(_jsp_string18);
    out.write(_jsp_string19);
    out.write(_jsp_string20);
    out.write(_jsp_string1);
    out.write(_jsp_string21);
    out.write(_jsp_string22);
// Resource strings fill the JavaScript variables opened by strings 22 to 30, in the same order as
// the fragments.
out.print(g_bnResource.resStr(107205));
    out.write(_jsp_string23);
out.print(CQAttributeKey);
    out.write(_jsp_string24);
out.print(g_bnResource.resStr(108455));
    out.write(_jsp_string25);
out.print(g_bnResource.resStr(108460));
    out.write(_jsp_string26);
out.print(g_bnResource.resStr(108450));
    out.write(_jsp_string27);
out.print(g_bnResource.resStr(108460));
    out.write(_jsp_string28);
out.print(g_bnResource.resStr(108450));
    out.write(_jsp_string29);
out.print(-20);
    out.write(_jsp_string30);
out.print(g_bnResource.resStr(107206));
    out.write(_jsp_string31);
// Prints the SelectableAttributes array built by getHeaderValues.
out.print(sbAttributes.toString());
    out.write(_jsp_string32);
out.print(temp.toString());
    out.write(_jsp_string33);
	// The rows go straight to the writer, between the opening bracket printed with temp and the
	// closing "];" below.
	writeReqs(pageContext,xmlReqsDoc,bIsExportingToCSV,bIsShowName,bIsShowText,bIsExportWithRichText);
    out.write(_jsp_string33);
    out.print("];");
    out.write(_jsp_string34);
    out.print(g_bnResource.resStr(42816));
    out.write(_jsp_string35);
    // The requirement type id stored by getHeaderValues; string 36 tests it for a dot.
    out.print(request.getAttribute("s_reqTypeId"));
    out.write(_jsp_string36);
    out.write(_jsp_string37);

			boolean bIsExternalView = false;

				try {
					Boolean b_bIsExternalView = (Boolean)pageContext.getAttribute("bIsExternalView");
					bIsExternalView = b_bIsExternalView.booleanValue();
				} catch (Exception ignored) { }

					try {
						// The legend fills the bottom pane opened by string 37. A failure releases
						// the instance, shows resource 73010 with the exception text, and ends the
						// request.
						out.print(s_svView.getHTMLSessionViewLegend(pageContext));
					} catch(Exception eg) {
						p_svRedir.trace("ReqsViewAttr_Page: exception getting legend: " + eg);
						p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
	                					p_svRedir.showError(g_bnResource.resStr(73010) + "<br>" + eg.getMessage() + "<br>" + "<br>" + "<br>" 
	    			            		+ eg.toString(),sHomePage);
						p_svRedir.outputTraces();
						return;
					}
    
    out.println(s_svView.outputTraces());
    out.write(_jsp_string38);
		}
    out.write(_jsp_string2);

	} catch (Exception ece) {
		// Any exception in the page body releases the instance and is rethrown to the outer
		// handler, which passes it to handlePageException.
		if (oRPXInstance != null)
			p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
		ece.printStackTrace();
		throw ece;
	} finally {
		// Runs on every exit from the body, including the early returns. It releases the instance,
		// flushes traces and lets the session view drop this request's page data.
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewAttr_Page.jsp");
		p_bnTrace.trace("Entering the finally block, ReqsViewAttr_Page.jsp");
		p_bnTrace.outputTraces();
		s_svView.releasePageData(pageContext);
	}
	return;
      
      	} else { // not logged in
      		// Not-logged-in branch. An OnlineDocRequest cookie forwards to the document-binding
      		// page. Otherwise, ordinary pages get the redirect page and controllers are forwarded
      		// to Login_Page.jsp; popups, menus, the package explorer and invalid pages fall
      		// through to the popup login page.
      		if (isOnlineDocRequest(request)) {
      			out.write(_jsp_string1);
      			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
      			return;
      		}
      		// do not show main frame when not logged in or for popups or ctls
      		if (!isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request)) {
      			if (isCtl(request)) {
      				out.write(_jsp_string1);
      				pageContext.forward("Login_Page.jsp");
      				return;
      			}
      				// Example: a request to /ViewPage.jsp with query showMainFrame=true&ViewKey=7
      				// is stored as /ViewPage.jsp?&ViewKey=7, because replaceFirst removes only the
      				// matched text.
      				String s = request.getRequestURI();
				    if (request.getQueryString()!=null) {
				    	s = s + "?" + request.getQueryString();
				    }
				    // controller needs to know where to go back to, so save requested URI in session
				    session.setAttribute("s_sRequestPage", s.replaceFirst("showMainFrame=true",""));
      	
    out.write(_jsp_string6);
    out.write(_jsp_string7);
 
						String querystring = request.getQueryString();
						BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
					
					    if(querystring != null) {
					
					    	// The query string is HTML-encoded before being placed in the script.
					    	// Any &AMP; the encoder produced is turned back into &, so the login
					    	// URL keeps its parameter separators.
					    	querystring = htmlUtils.getHTMLEncode(querystring);	                            
					    	querystring = querystring.replaceAll("&AMP;", "&");
					   	 					    	
    out.write(_jsp_string8);
    out.print(querystring);
    out.write(_jsp_string9);

					    } else {
    // Without a query string, the login URL is written with no parameters.
    out.write(_jsp_string10);

					    }
    out.write(_jsp_string11);
    return;
      		}
      		// popup, menu or invalid page: only redirect to the login page
out.write(_jsp_string3);
// Fragments 3 to 5 write the page that closes a popup and sends its opener to the login page.
out.write(_jsp_string4);
out.write(_jsp_string5);
return;
    	}

    } catch (Throwable t) {
      // Skip-page exceptions end the request quietly. All others clear the unflushed buffer and go
      // to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // The page context is returned to the factory whatever happened, including after forwards
      // and early returns.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }

}
