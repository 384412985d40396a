/*
 * Serves the trace-matrix view page of a requirements web client. It first checks the session's
 * login flag. Without it, the browser is sent toward Login_Page.jsp by a forward or by a small
 * script page, and for ordinary pages the requested URL is stored so the user can come back to it.
 * With it, the page gets or lazily creates shared helper objects in application, session and page
 * scope, initializes them in a fixed order, and borrows a project instance from a pool keyed by
 * the session's project file. It then checks that the session's current view belongs on this page,
 * and either streams the matrix as a CSV attachment or writes a frameset whose frames load the
 * matrix parts from other pages. The borrowed instance is given back through
 * util.releaseRPXInstance before each return and on exceptions in the main block, and the view's
 * page data is released in a finally block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.View;
import com.bravoria.reqweb.keycache.KeyCache;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.ServDoc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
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

public final class _ReqsViewMatrix_5F_Page extends HttpJspBase
    implements JspClassInformation {
    /**
     * Paths of the included pages this page is built from, each joined with '^' to a timestamp.
     * The static block fills all nine slots, and getDependants hands this array out directly.
     */
    private static String[] dependants = new String[9];

    private static String classVersion = new String("6.0.2.0");

    /**
     * Always false here and only reported through isDebugClassFile.
     */
    private static boolean debugClassFile = false;

    /**
     * Fixed markup chunks are held as char arrays, so they are built once when the class loads and
     * are written straight to the JspWriter. The order of the out.write calls in _jspService, not
     * the numbering, decides how they combine into the response.
     */
    private static final char[] staticText1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();

    private static final char[] staticText2 = "\r\n\t\t\r\n".toCharArray();

    private static final char[] staticText3 = "\r\n".toCharArray();

    private static final char[] staticText4 = " ".toCharArray();

    private static final char[] staticText5 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

    /**
     * Script for the not-logged-in pop-up case. When the window has an opener, it focuses the
     * opener, points the opener's top window at Login_Page.jsp and closes itself after a 300 ms
     * timeout. Otherwise it moves its own top window to the login page.
     */
    private static final char[] staticText6 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
            .toCharArray();

    private static final char[] staticText7 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
            .toCharArray();

    private static final char[] staticText8 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
            .toCharArray();

    /**
     * Start of the ShowLoginPage script used for ordinary pages. staticText10 and staticText11
     * wrap the encoded query string so the login page receives it after '?'. staticText12 is the
     * no-query variant, and staticText13 closes the script and body.
     */
    private static final char[] staticText9 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
            .toCharArray();

    /**
     * Ends inside a JavaScript string literal that is opened with a double quote; the query
     * printed next becomes its contents, and staticText11 closes the quote.
     */
    private static final char[] staticText10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
            .toCharArray();

    private static final char[] staticText11 = "\"\r\n\t\t\t\t\t\t\t\t"
            .toCharArray();

    private static final char[] staticText12 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
            .toCharArray();

    private static final char[] staticText13 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
            .toCharArray();

    private static final char[] staticText14 = "\r\n\r\n".toCharArray();

    private static final char[] staticText15 = " \r\n".toCharArray();

    private static final char[] staticText16 = "\r\n\r\n\r\n".toCharArray();

    /**
     * Stylesheet link written once, after the frame helper is set up and before the matrix objects
     * are created.
     */
    private static final char[] staticText17 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
            .toCharArray();

    private static final char[] staticText18 = "\r\n\t\t".toCharArray();

    private static final char[] staticText19 = "\r\n\t\t<html>\r\n\t\t\t<head>\t\t\r\n\t\t\t\t"
            .toCharArray();

    private static final char[] staticText20 = "<!-- Meta header which sets the character encoding for browser -->"
            .toCharArray();

    private static final char[] staticText21 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
            .toCharArray();

    /**
     * Client script that keeps the top and bottom framesets split at the same column. mouseDown
     * and mouseUp record whether the press landed on one of the two matrix framesets, and
     * synchronizeFrames copies the mouse x position into both framesets' cols as "x,*". Under IE
     * only, a mouse-up on the main frameset also moves the status-bar split to the mouse y
     * position, and validator runs every 100 ms to copy the top cols onto the bottom cols when
     * they differ.
     */
    private static final char[] staticText22 = "\r\n\t\t\t\t<META name=\"GENERATOR\" content=\"IBM WebSphere Studio\">\t\t\r\n\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t/* If the user would want to resize the status frames, we will need to adjust their sizes\r\n\t\t\t\t\tthe same way as in the windows client. */\r\n\t\t\t\t\t\t\r\n\t\t\t\t\tvar IE = document.all?true:false // is IE?\r\n\t\t\t\t\tdocument.onmouseup=mouseUp; // handle mouse up even\r\n\t\t\t\t\tdocument.onmousemove=synchronizeFrames; // handle the mouse move even\r\n\t\t\t\t\tdocument.onmousedown=mouseDown; // handle mouse down event\r\n\t\t\t\t\tvar isMouseDownOnRowsFrame\t= false; // true if the user is currently dragging the rows frame\r\n\t\t\t\t\tvar isMouseUpOnStatusBar\t= false; // true if user clicked on the status text bar\r\n\t\t\t\t\tvar oTopFrame; //holds the top view frame object (top-left cell and column reqs)\r\n\t\t\t\t\tvar oBottomFrame; //holds the bottom view frame object (row reqs and relationships grid)\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** initialize public variables *****/\r\n\t\t\t\t\tfunction initialize() {\r\n\t\t\t\t\t\toTopFrame = document.getElementById('TraceViewTopFrame');\r\n\t\t\t\t\t\toBottomFrame = document.getElementById('TraceViewMatrixBottomFrame');\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** resize the status bars and the main view frame *****/\r\n\t\t\t\t\tfunction synchronizeFrames(e) {\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  \t\t\r\n\t\t\t\t\t\ttry {\r\n\t\t\t\t\t\t\tif (isMouseDownOnRowsFrame) {\r\n\t\t\t\t\t\t\t\tvar mouseXpos = IE?event.clientX + document.body.scrollTop:e.pageX;\r\n\t\t\t\t\t\t\t\toTopFrame.cols = mouseXpos + ',*';\r\n\t\t\t\t\t\t\t\toBottomFrame.cols = mouseXpos + ',*';\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\tif (isMouseUpOnStatusBar) {\t\r\n\t\t\t\t\t\t  \t\tvar mouseYpos = window.event.clientY + document.body.scrollTop;\r\n\t\t\t\t\t\t\t\tdocument.getElementById('MainViewFrameSet').rows = mouseYpos + ',*,0';\r\n\t\t\t\t\t\t\t\tdocument.getElementById('StatusBarsFrameset').rows = '*,*';\t\t\t\t\t\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tcatch (e){/*do nothing*/}\t\t\t\t\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** set variables showing that the user is currently holding a mouse button *****/\r\n\t\t\t\t\tfunction mouseDown(e) {\r\n\t\t\t\t\t\tvar frameID = getFrameId(e);\r\n\t\t\t\t\t\tif (frameID == 'TraceViewTopFrame' || frameID == 'TraceViewMatrixBottomFrame')\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= true;\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/***** resize frames when the user unpresses the mouse button, and reset variables *****/\r\n\t\t\t\t\tfunction mouseUp(e) {\r\n\t\t\t\t\t\tvar frameID = getFrameId(e);\r\n\t\t\t\t\t\t//alert(frameID);\r\n\t\t\t\t\t\tif (IE && frameID == 'MainViewFrameSet')\r\n\t\t\t\t\t\t\tisMouseUpOnStatusBar\t= true;\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\tisMouseUpOnStatusBar\t= false;\r\n\t\t\t\t\t\tif (frameID == 'TraceViewMatrixBottomFrame' || frameID == 'TraceViewTopFrame')\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= true;\r\n\t\t\t\t\t\telse\r\n\t\t\t\t\t\t\tisMouseDownOnRowsFrame\t= false;\r\n\t\t\t\t\t\tsynchronizeFrames(e);\r\n\t\t\t\t\t\tisMouseDownOnRowsFrame\t= false;\r\n\t\t\t\t\t\tisMouseUpOnStatusBar\t= false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t// get the id of the frame that user has clicked on\r\n\t\t\t\t\tfunction getFrameId(e) {\r\n\t\t\t\t\t\treturn IE?event.srcElement.id:e.target.id;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t\r\n\t\t\t\t\t/* RATLC01019160\r\n\t\t\t\t\t* some versions of IE do no behave properly when resizing the frameset, so lets make sure that we \r\n\t\t\t\t\t* have a validator function in place for sanity check.\r\n\t\t\t\t\t*/\r\n\t\t\t\t\tfunction validator(){\r\n\t\t\t\t\t\ttry {\r\n\t\t\t\t\t\t\tvar positionTop = oTopFrame.cols;\r\n\t\t\t\t\t\t\tvar positionBottom = oBottomFrame.cols\r\n\t\t\t\t\t\t\tif (positionTop != positionBottom) {\r\n\t\t\t\t\t\t\t\toTopFrame.cols = positionTop;\r\n\t\t\t\t\t\t\t\toBottomFrame.cols = positionTop;\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tcatch (e){/*do nothing*/}\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif(IE) setInterval('validator()', 100);//runs validator every 0.1 seconds\r\n\t\t\t\t</script>\t\r\n\t\t\t</head>\r\n\t\t\t"
            .toCharArray();

    private static final char[] staticText23 = "<!-- MainViewFrameSet: main frameset containg all frames that will be used to display the view -->"
            .toCharArray();

    /**
     * Opens the outer frameset. The text pane height printed at the matching out.print lands
     * between this chunk and staticText25, so a height of 120 gives rows="*,120,0": the view, then
     * the status bars, then a zero-height hidden frame.
     */
    private static final char[] staticText24 = "\r\n\t\t\t<frameset id=\"MainViewFrameSet\" frameBorder=\"yes\" topmargin=\"0\" rows=\"*,"
            .toCharArray();

    private static final char[] staticText25 = ",0\" onload=\"initialize()\">\r\n\t\t\t\t\r\n\t\t\t\t"
            .toCharArray();

    private static final char[] staticText26 = "<!-- TraceViewMatrixFrameSet: the frameset that contains the actual HTML for the view -->"
            .toCharArray();

    /**
     * With staticText28, wraps the column header height into rows="H,*", so the top frameset gets
     * H pixels and the bottom frameset takes the rest.
     */
    private static final char[] staticText27 = "\t\r\n\t\t\t\t<frameset id=\"TraceViewMatrixFrameSet\" name=\"TraceViewMatrixFrameSet\" rows=\""
            .toCharArray();

    private static final char[] staticText28 = ",*\">\r\n\t\t\t\t\t\r\n\t\t\t\t\t"
            .toCharArray();

    private static final char[] staticText29 = "<!-- TraceViewTopFrame: the top frameset that contains the view's HTML properties (left) and HTML column requirements (right) -->"
            .toCharArray();

    /**
     * With staticText31, wraps the row header width into cols="W,*" for the top frameset. The
     * bottom frameset at staticText33 gets the same value, so the upper-left cell and the row
     * frame start out equally wide.
     */
    private static final char[] staticText30 = "\r\n\t\t\t\t\t<frameset id=\"TraceViewTopFrame\" name=\"TraceViewTopFrame\" cols=\""
            .toCharArray();

    private static final char[] staticText31 = ",*\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewUpperLeftCellFrame\" name=\"TraceViewUpperLeftCellFrame\"  marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" topmargin=\"0\" scrolling=\"no\" src=\"TraceView_upperLeftCellFrame.jsp\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewColumnsFrame\" name=\"TraceViewColumnsFrame\"  marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" topmargin=\"0\" scrolling=\"no\"  src=\"TraceView_ColumnsFrame.jsp\">\r\n\t\t\t\t\t</frameset>\r\n\t\t\t\t\t\r\n\t\t\t\t\t"
            .toCharArray();

    private static final char[] staticText32 = "<!--TraceViewMatrixBottomFrame: the bottom frameset that contains the view's HTML column requirements (left) and HTML traceability matrix -->"
            .toCharArray();

    private static final char[] staticText33 = "\r\n\t\t\t\t\t<frameset id=\"TraceViewMatrixBottomFrame\" name=\"TraceViewMatrixBottomFrame\" cols=\""
            .toCharArray();

    /**
     * The bottom frameset's left frame holds the row requirements and the right frame holds the
     * relationships grid. Only the right frame scrolls.
     */
    private static final char[] staticText34 = ",*\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewRowsFrame\" name=\"TraceViewRowsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\"  topmargin=\"0\" scrolling=\"no\"  src=\"TraceView_RowsFrame.jsp\">\r\n\t\t\t\t\t\t<frame id=\"TraceViewRelationshipsFrame\" name=\"TraceViewRelationshipsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" scrolling=\"auto\" topmargin=\"0\"  src=\"TraceView_RelationshipsFrame.jsp\">\r\n\t\t\t\t\t</frameset>\r\n\t\t\t\t\t\r\n\t\t\t\t</frameset>\r\n\t\t\t\t\r\n\t\t\t\t"
            .toCharArray();

    private static final char[] staticText35 = "<!-- StatusBarsFrameset: the bottom frameset that contains HTML for the view's column and row requirements -->"
            .toCharArray();

    private static final char[] staticText36 = "\r\n\t\t\t\t<frameset id=\"StatusBarsFrameset\" frameBorder=\"yes\" topmargin=\"0\" rows=\"*,*\">\r\n\t\t\t\t\t<frame id=\"RowReqPropsFrame\" name=\"RowReqPropsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" scrolling=\"auto\" topmargin=\"0\" src=\"TraceView_StatusBarFrame.htm\">\r\n\t\t\t\t\t<frame id=\"ColReqPropsFrame\" name=\"ColReqPropsFrame\" marginWidth=\"0\" marginHeight=\"0\" frameBorder=\"yes\" scrolling=\"auto\" topmargin=\"0\" noResize src=\"TraceView_StatusBarFrame.htm\">\r\n\t\t\t\t</frameset>\r\n\t\t\t\t\r\n\t\t\t\t"
            .toCharArray();

    private static final char[] staticText37 = "<!-- StatusBarsFrameset: invisible frame that is used by the view's javascript functions to process the traceability relationships -->"
            .toCharArray();

    /**
     * Last frame of the outer frameset. It loads TraceView_HiddenFrame_Ctl.jsp into the
     * zero-height third row set by staticText25, then closes the frameset and the document.
     */
    private static final char[] staticText38 = "\r\n\t\t\t\t<frame id=\"hiddenFrame\" name=\"hiddenFrame\" marginWidth=\"0\" marginHeight=\"0\" src=\"TraceView_HiddenFrame_Ctl.jsp\" noResize>\r\n\t\t  \t\t\r\n\t\t  \t\t<noframes>\r\n\t\t  \t\t\t<body>\r\n\t\t\t  \t\t</body>\r\n\t\t  \t\t</noframes>\r\n\t\t\t</frameset>\r\n\t\t\t\r\n\t\t</html>\r\n\t"
            .toCharArray();

    private static ProtectedFunctionMapper functionMapper = null;

    static {
        // Fills the nine dependants slots once when the class is loaded; the array length set
        // above has to match the number of entries.
        dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
        dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
        dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
        dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
        dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
        dependants[5] = "/SvcFrame.jsp^1432072045147^Tue May 19 17:47:25 EDT 2015";
        dependants[6] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
        dependants[7] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
        dependants[8] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    }

    public _ReqsViewMatrix_5F_Page() {
    }

    /**
     * Returns the same static array object on each call, so a change a caller makes to it is seen
     * by later calls on any instance.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    /**
     * Case-sensitive substring tests on the request URI, matched anywhere in the path. For
     * example, a URI ending in ReqBrowser_Page.jsp counts as a pop-up because it contains
     * "Browser".
     */
    private static boolean isPopup(javax.servlet.http.HttpServletRequest request) {
        String uri = request.getRequestURI();
        return (uri.indexOf("Browser")!=-1 || uri.indexOf("Popup")!=-1
            || uri.indexOf("ReqCreateFromAM_Ctl")!=-1
            || uri.indexOf("ReqTabbedProp_Ctl")!=-1
            || uri.indexOf("CQIntHandler_Ctl")!=-1);
    }

    /**
     * Matches any URI containing "_Menu.jsp"; it feeds only the login-redirect choice in
     * _jspService.
     */
    private static boolean isMenu(javax.servlet.http.HttpServletRequest request) {
        String uri = request.getRequestURI();
        return (uri.indexOf("_Menu.jsp")!=-1);
    }


    /**
     * Matches requests for pages ending in _Ctl.jsp; when no one is logged in, these are forwarded
     * to the login page server-side instead of receiving a script.
     */
    private static boolean isCtl(javax.servlet.http.HttpServletRequest request) {
        String uri = request.getRequestURI();
        return (uri.indexOf("_Ctl.jsp")!=-1);
    }

    /**
     * Any URI containing PackageExplorer_Page.jsp takes the script-only login path and is not
     * remembered for a return after login.
     */
    private static boolean isPkgExplorerNonDisplay(javax.servlet.http.HttpServletRequest request) {
        String uri = request.getRequestURI();
        return (uri.indexOf("PackageExplorer_Page.jsp")!=-1);
    }

    private static boolean isNotValid(javax.servlet.http.HttpServletRequest request) {
        // requests for MainFrame.jsp and export requests are not redirected back after login
        String uri = request.getRequestURI();
        // The query test is case-sensitive, so "?action=Export" matches but "?action=export" does
        // not. A null query string is checked before indexOf is called.
        return ( uri.indexOf("MainFrame.jsp")!=-1 ||
                (request.getQueryString() != null && (request.getQueryString().indexOf("Export") != -1)));
    }
    
    /**
     * Looks only at cookie names; a cookie named OnlineDocRequest counts whatever its value. When
     * the request carries no cookies, getCookies returns null, and the loop's exception lands in
     * the catch, which gives false.
     */
    private static boolean isOnlineDocRequest(javax.servlet.http.HttpServletRequest request) {
    	try {
    		Cookie[] cookies = request.getCookies();
        	
        	Cookie cookie;
        	// The loop returns at the first cookie with a matching name; duplicate cookies of that
        	// name change nothing.
        	for(int i = 0; i < cookies.length; i++) {
                cookie = cookies[i];
                if(cookies[i].getName().equals("OnlineDocRequest"))
                {
					return true;
                }
            }
            return false;
    	}catch (Exception ex){
    		// ignore the exception and send to login not true.
    		return false;
    	}
	
    }

    /**
     * Precondition: a ServGetParams must already be stored in session scope under s_svGetParams,
     * or the call fails on a null helper. In _jspService every call comes after the block that
     * creates it.
     */
    private static String getParameter(PageContext pageContext, String param) {
        final ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameter(pageContext, param);
    }

    /**
     * Same session lookup as getParameter, but asks the helper for all values of a repeated
     * parameter.
     */
    private static String[] getParameterValues(PageContext pageContext, String param) {
        final ServGetParams svGetParams = (ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        return svGetParams.getParameterValues(pageContext, param);
    }

    /**
     * Handles one request from start to finish. The outer try passes any Throwable, other than
     * skip-page exceptions, to the page context's error handling, and its finally returns the page
     * context to the factory even after an early return.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext servletContext = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page, a session is required, an 8192-character buffer and
            // auto-flush. Until the buffer fills, what has been written can still be discarded,
            // which the CSV branch and the error handler rely on.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            servletContext = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

		
			out.write(staticText1);
			out.write(staticText2);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			
			// A missing attribute and a false value are handled the same way: both mean no one is
			// logged in, and each branch below ends the request with a return.
			Boolean bLogin = (Boolean)session.getAttribute("s_bLogin");
			if (bLogin == null || !bLogin.booleanValue()) {
			
				{
				
					// Online-document requests are forwarded to a page that binds them to the
					// active session, rather than being sent to the login page.
					if (isOnlineDocRequest(request)) {
			out.write( staticText4);
			// The forward hands the response to the target page; the return stops this page from
			// writing anything more.
			pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
							return;
			
				}
				else if (isPkgExplorerNonDisplay(request) ||
		             isPopup(request) || 
		             isMenu(request) ||
		             isNotValid(request))  {
			// Pop-ups, menus, package explorer requests and the requests isNotValid matches get a
			// script page that redirects the opener or top window. The requested URL is not stored
			// for them.
			out.write( staticText5);
			out.write( staticText6);
			out.write( staticText7);
					return;
				}
				else if (isCtl(request)) {
			// Control requests are forwarded to the login page on the server instead of receiving
			// a script.
			out.write( staticText4);
			pageContext.forward("Login_Page.jsp");						
							return;
				}
				else {
			// Any other page is remembered so the login flow can come back to it. The full URI
			// plus "?query" is stored in s_sRequestPage.
			String sRequestURI = request.getRequestURI();
			if( request.getQueryString() != null )
				sRequestURI += "?" + request.getQueryString();
			
			// Only the first "showMainFrame=true" is removed, and the separator next to it stays.
			// For example, ".../ReqsViewMatrix_Page.jsp?showMainFrame=true&ViewKey=5" is stored as
			// ".../ReqsViewMatrix_Page.jsp?&ViewKey=5".
			session.setAttribute("s_sRequestPage", sRequestURI.replaceFirst("showMainFrame=true", ""));
			out.write( staticText8);
			out.write( staticText9);
			
			// The query is fetched again because sRequestURI has already had "?" prepended. A null
			// query selects the plain login URL in staticText12.
			String szQuery = request.getQueryString();
			BeanHTMLUtils bnHTMLUtils = new BeanHTMLUtils();
					
			if (szQuery!=null) {
				// The query is HTML-encoded before it goes into the script; ampersands encoded as
				// "&AMP;" are turned back into "&" so the query still separates its parameters.
				szQuery = bnHTMLUtils.getHTMLEncode(szQuery);
				szQuery = szQuery.replaceAll("&AMP;", "&");
				out.write( staticText10);
			// Printed inside the JavaScript string opened by staticText10, so the login URL
			// becomes "Login_Page.jsp?" followed by the encoded query.
			out.print(szQuery);
			out.write( staticText11);
			
			} else {
				out.write( staticText12);
			}
					out.write( staticText13);
			return;
				}
		}}
			// Line breaks left between the included fragments. They go into the buffered response
			// ahead of the frameset, and in the CSV branch clearBuffer drops them if they have not
			// yet been flushed.
			out.write( staticText14);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText14);
			out.write( staticText3);
			
			//resource is created here for use in the svcCommon_objects. 
			com.bravoria.reqweb.webclasses.BeanResource resource = null; 
			
			//create all the objects that are needed for this page.

			com.bravoria.reqweb.webclasses.BeanApplication application = null;
			
			{
				com.bravoria.reqweb.webclasses.BeanApplication application1 = application;
			// Get-or-create under a lock on the servlet context. When two first requests arrive at
			// once, the second one finds the bean the first stored, so the application keeps a
			// single BeanApplication.
			synchronized (pageContext.getServletContext()) {
				application1 = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
				if (application1 == null) {
					application1 = new com.bravoria.reqweb.webclasses.BeanApplication();
					pageContext.setAttribute("g_bnApplication", application1, PageContext.APPLICATION_SCOPE);
				}
			}
			application = application1;
}
			out.write( staticText3);
			
			{
				com.bravoria.reqweb.webclasses.BeanResource resource1 = resource;
			// The shared BeanResource is created here, but it is initialized further down, after
			// BeanApplication, because it needs the locale that BeanApplication supplies.
			synchronized (pageContext.getServletContext()) {
				resource1 = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
				if (resource1 == null) {
					resource1 = new com.bravoria.reqweb.webclasses.BeanResource();
					pageContext.setAttribute("g_bnResource", resource1, PageContext.APPLICATION_SCOPE);
				}
			}
			resource = resource1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.BeanTrace trace = null;
			
			{
				com.bravoria.reqweb.webclasses.BeanTrace trace1 = trace;
			// Page-scope attributes belong to this request's page context, so this block creates a
			// new BeanTrace on each request. Tracing therefore restarts empty every time.
			synchronized (pageContext) {
				trace1 = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
				if (trace1 == null) {
					trace1 = new com.bravoria.reqweb.webclasses.BeanTrace();
					pageContext.setAttribute("p_bnTrace", trace1, PageContext.PAGE_SCOPE);
				}
			}
			trace = trace1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils = null;
			
			{
				com.bravoria.reqweb.webclasses.BeanHTMLUtils bnHTMLUtils1 = bnHTMLUtils;
			// Session-scope beans are locked on the session. Requests from the same session share
			// one instance, while other sessions get their own.
			synchronized (session) {
				bnHTMLUtils1 = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
				if (bnHTMLUtils1 == null) {
					bnHTMLUtils1 = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
					pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils1, PageContext.SESSION_SCOPE);
				}
			}
			bnHTMLUtils = bnHTMLUtils1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServRedir svRedir = null;
			
			{
				com.bravoria.reqweb.webclasses.ServRedir svRedir1 = svRedir;
			synchronized (pageContext) {
				svRedir1 = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
				if (svRedir1 == null) {
					svRedir1 = new com.bravoria.reqweb.webclasses.ServRedir();
					pageContext.setAttribute("p_svRedir", svRedir1, PageContext.PAGE_SCOPE);
				}
			}
			svRedir = svRedir1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
			
			{
				com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh1 = s_svRefresh;
			synchronized (session) {
				s_svRefresh1 = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
				if (s_svRefresh1 == null) {
					s_svRefresh1 = new com.bravoria.reqweb.webclasses.ServRefresh();
					pageContext.setAttribute("s_svRefresh", s_svRefresh1, PageContext.SESSION_SCOPE);
				}
			}
			s_svRefresh = s_svRefresh1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
			
			{
				com.bravoria.reqweb.webclasses.ServSession s_svSession1 = s_svSession;
			synchronized (session) {
				s_svSession1 = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
				if (s_svSession1 == null) {
					s_svSession1 = new com.bravoria.reqweb.webclasses.ServSession();
					pageContext.setAttribute("s_svSession", s_svSession1, PageContext.SESSION_SCOPE);
				}
			}
			s_svSession = s_svSession1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
			
			{
				com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams1 = s_svGetParams;
			synchronized (session) {
				s_svGetParams1 = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
				if (s_svGetParams1 == null) {
					s_svGetParams1 = new com.bravoria.reqweb.webclasses.ServGetParams();
					pageContext.setAttribute("s_svGetParams", s_svGetParams1, PageContext.SESSION_SCOPE);
				}
			}
			s_svGetParams = s_svGetParams1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
			
			{
				com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps1 = s_svTabbedReqProps;
			synchronized (pageContext) {
				// Stored in page scope despite its s_ prefix, so a new instance is made and
				// initialized on each request.
				s_svTabbedReqProps1 = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
				if (s_svTabbedReqProps1 == null) {
					s_svTabbedReqProps1 = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
					pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps1, PageContext.PAGE_SCOPE);
				}
			}
			s_svTabbedReqProps = s_svTabbedReqProps1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServLocation svLocation = null;
			
			{
				com.bravoria.reqweb.webclasses.ServLocation svLocation1 = svLocation;
			synchronized (pageContext) {
				svLocation1 = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
				if (svLocation1 == null) {
					svLocation1 = new com.bravoria.reqweb.webclasses.ServLocation();
					pageContext.setAttribute("p_svLocation", svLocation1, PageContext.PAGE_SCOPE);
				}
			}
			svLocation = svLocation1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
			
			{
				com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame1 = s_bnMainFrame;
			synchronized (session) {
				s_bnMainFrame1 = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
				if (s_bnMainFrame1 == null) {
					s_bnMainFrame1 = new com.bravoria.reqweb.webclasses.BeanMainFrame();
					pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame1, PageContext.SESSION_SCOPE);
				}
			}
			s_bnMainFrame = s_bnMainFrame1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServCookies svCookies=null;
			
			{
				com.bravoria.reqweb.webclasses.ServCookies svCookies1 = svCookies;
			synchronized (session) {
				// Stored in session scope under the name p_svCookies; any other code looking for
				// it has to use session scope and this exact name.
				svCookies1 = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
				if (svCookies1 == null) {
					svCookies1 = new com.bravoria.reqweb.webclasses.ServCookies();
					pageContext.setAttribute("p_svCookies", svCookies1, PageContext.SESSION_SCOPE);
				}
			}
			svCookies = svCookies1;
}
			out.write( staticText14);
			out.write( staticText3);
			out.write( staticText2);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText15);
			out.write( staticText14);
			out.write( staticText3);
			out.write( staticText14);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			
			BeanHelp bnHelp = null;
			
			{
				BeanHelp bnHelp1 = bnHelp;
			// BeanHelp is shared through the application. Its initialized flag is checked on every
			// request, so a first attempt that fails is tried again on a later request.
			synchronized (pageContext.getServletContext()) {
				bnHelp1 = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
				if (bnHelp1 == null) {
					bnHelp1 = new BeanHelp();
					pageContext.setAttribute("g_bnHelp", bnHelp1, PageContext.APPLICATION_SCOPE);
				}
			}
			bnHelp = bnHelp1;
}
			out.write( staticText3);
			
			// BeanHelp is initialized from the shared resource. On the very first request that
			// resource has not been initialized yet, because that happens further down.
			if (!bnHelp.getInitialized()) {
				bnHelp.initialize(resource);
			}
			// the help stays uninitialized while BeanResource is not initialized
			if (!bnHelp.getInitialized()) {
				trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
			}
			// The servlet context and trace flag are reapplied on each request, even when the help
			// bean is already initialized.
			bnHelp.setServletContext(pageContext.getServletContext());
			bnHelp.setShowTraces(trace.getShowTraces());
			
			out.write( staticText14);
			out.write( staticText3);
			
			// These helpers are shared beyond this request and need the current context and
			// session before use. For bnHTMLUtils this is repeated in its own initialize step
			// further down.
			bnHTMLUtils.setServletContext(pageContext.getServletContext());
			bnHTMLUtils.setSession(pageContext.getSession());
			
			trace.setServletContext(pageContext.getServletContext());
			trace.setSession(pageContext.getSession());
			
			s_bnMainFrame.setServletContext(pageContext.getServletContext());
			s_bnMainFrame.setSession(pageContext.getSession());
			
			
			//set the trace flag.	
			
			String sLog = (String)pageContext.getSession().getAttribute("log");
			// The log value is cached in the session on first sight, so a later "log" parameter
			// has no effect. If none is supplied, setting null stores nothing, and the parameter
			// is checked again on the next request.
			if (sLog == null) {
				sLog = getParameter(pageContext, "log");
                                pageContext.getSession().setAttribute("log", sLog);
			}
			
			if (sLog != null) {
				try {
					// A positive number turns traces on: log=2 gives true and log=0 gives false. A
					// non-numeric value such as "abc" throws NumberFormatException, which is
					// swallowed, so BeanTrace keeps its own default.
					trace.setShowTraces(0<Integer.parseInt(sLog));
				} catch (Exception e) {
				}
			}
			
			//initialize all components
			
			application.setShowTraces(trace.getShowTraces());
			// Copies the single trace flag into the listed helpers, so their outputTraces calls
			// below follow the same setting. bnHelp and svCookies get the flag separately.
			resource.setShowTraces(trace.getShowTraces());
			svLocation.setShowTraces(trace.getShowTraces());
			svRedir.setShowTraces(trace.getShowTraces());
			bnHTMLUtils.setShowTraces(trace.getShowTraces());
			s_svRefresh.setShowTraces(trace.getShowTraces());
			s_svSession.setShowTraces(trace.getShowTraces());
			s_svGetParams.setShowTraces(trace.getShowTraces());
			s_svTabbedReqProps.setShowTraces(trace.getShowTraces());
			s_bnMainFrame.setShowTraces(trace.getShowTraces());
			
			// The same pattern repeats for each helper. The first request calls
			// initialize(pageContext), and later requests only hand over the new page context,
			// because the one stored from an earlier request belongs to a finished request.
			if (!svRedir.getInitialized()){
				trace.trace("SvcCommonObjects: p_svRedir is not initialized");
				svRedir.initialize(pageContext);
			}else {
				svRedir.setPageContext(pageContext);
				trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
			}
			// Trace text is printed straight into the HTML response after each step, so with
			// traces on it appears in the page ahead of the frameset.
			out.print(trace.outputTraces());
			out.print(svRedir.outputTraces());
			
			
			if (!application.getInitialized()){
				trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
			
				
				//now get the config path
				String sConfigFilePath = pageContext.getServletContext().getRealPath("/");
				
				// Builds the path to the configuration file from the web application's root. For
				// example, a root of "/srv/app" becomes "/srv/app/WEB-INF/classes/config.txt",
				// with a separator added only when the root lacks a trailing one.
				if (!sConfigFilePath.endsWith(File.separator))		
					sConfigFilePath += File.separator;
					
							sConfigFilePath += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt"; //path to the configuration file.
								
				trace.trace("SvcCommonObjects: config.txt is located at: " + sConfigFilePath);
				
				File configFile = new File(sConfigFilePath);
				
				// When the file is missing or unreadable, an error pointing at Login_Page.jsp is
				// shown and the request ends before any project pool is touched. The application
				// bean stays uninitialized, so the next request checks again.
				if (!configFile.exists() || !configFile.canRead()) {
					//configuration file is not readable, display error message and return.
					svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sConfigFilePath);
					svRedir.showError(
						"The RequisiteWeb configuration file could not be read: " + sConfigFilePath,
						"Login_Page.jsp");
					out.print(trace.outputTraces());
					out.print(svRedir.outputTraces());
					return;
				}
				//initialize g_bnApplication with the configuration file.
				try {
					
					application.setServletContext(pageContext.getServletContext());
					application.initialize(sConfigFilePath);
					// Sets the caption the application uses for browser titles; this runs only
					// after initialize has read the configuration file without throwing.
					application.setBrowserBaseCaption("RequisiteWeb");
					
					trace.trace("SvcCommonObjects: initialized g_bnApplication");
				} catch (Exception e) {
					application.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
				}
			}
			out.print(trace.outputTraces());
			out.print(application.outputTraces());
			
			if (!resource.getInitialized()) {
				trace.trace("SvcCommonObjects: g_bnResource is not initialized");			
				try {
					resource.setServletContext(pageContext.getServletContext());
					// Needs the language and country read from the configuration. If the
					// application failed to initialize, the resulting exception is caught and only
					// traced.
					resource.initialize(new Locale(application.getLocaleLanguage(),application.getLocaleCountry()));
				} catch (Exception e) {
					resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
				}	
			}
			out.print(trace.outputTraces());
			out.print(resource.outputTraces());
			
			if (!s_svRefresh.getInitialized()) {
				trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
				s_svRefresh.initialize(pageContext);
			} else {
				s_svRefresh.setPageContext(pageContext);
				trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
			}
			out.print(trace.outputTraces());
			out.print(s_svRefresh.outputTraces());
			
			if (!s_svSession.getInitialized()) {
				trace.trace("SvcCommonObjects: s_svSession is not initialized");
				s_svSession.initialize(pageContext);
			}else {
				s_svSession.setPageContext(pageContext);
				trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
			}
			out.print(trace.outputTraces());
			out.print(s_svSession.outputTraces());
			
			if (!bnHTMLUtils.getInitialized()) {
				trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
				bnHTMLUtils.setServletContext(pageContext.getServletContext());
				bnHTMLUtils.setSession(pageContext.getSession());
				bnHTMLUtils.initialize();				
			}
			out.print(trace.outputTraces());
			out.print(bnHTMLUtils.outputTraces());
			
			// Same first-call-initialize, later-rebind pattern, without trace messages. The
			// page-scope helpers among these are new on each request, so for them the initialize
			// branch is the one that runs.
			if (!svLocation.getInitialized()){
				svLocation.initialize(pageContext);			
			}else {
				svLocation.setPageContext(pageContext);
			}
			
			if (!s_svGetParams.getInitialized()) {
				s_svGetParams.initialize(pageContext);
			} else {
				s_svGetParams.setPageContext(pageContext);
			}
					
			if (!s_svTabbedReqProps.getInitialized()){
				s_svTabbedReqProps.initialize(pageContext);
			}else {
				s_svTabbedReqProps.setPageContext(pageContext);
			}
			
			// The first request only initializes the main-frame bean. Later requests instead
			// process the content frame against this request and the help bean, so
			// processContentFrame never runs on the very first request of a session.
			if (!s_bnMainFrame.getInitialized()){
				s_bnMainFrame.initialize();
			}else {
				s_bnMainFrame.processContentFrame(request, bnHelp);
			}
			
			if (!svCookies.getInitialized()) {
				svCookies.initialize(pageContext);
			}else {
				svCookies.setPageContext(pageContext);
			}
			
			// The cookie helper gets the trace flag only after its initialize or rebind, unlike
			// the helpers handled above.
			svCookies.setShowTraces(trace.getShowTraces());
			out.print(trace.outputTraces());
			out.print(svLocation.outputTraces());
			
		
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText14);
			out.write( staticText3);
			
			// The project pool manager is shared through application scope under s_bnRPXPoolMgr
			// and locked on the servlet context like the other application beans.
			RPXPoolManager     poolManager     = null; RPXPoolManager poolManager1 = poolManager;
			ServProject        svProject       = null;
			ServUser           svUser          = null;
			ServPkgExplorer    svPkgExplorer   = null;
			
			{
				{
				synchronized (pageContext.getServletContext()) {
					poolManager1 = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
					if (poolManager1 == null) {
						poolManager1 = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr", poolManager1, PageContext.APPLICATION_SCOPE);
					}
				}
				poolManager = poolManager1;
}
				out.write( staticText3);
						ServProject svProject1 = svProject;
				// The project, user and package-explorer helpers are per-session and locked on the
				// session object that pageContext returns.
				synchronized (pageContext.getSession()) {
					svProject1 = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
					if (svProject1 == null) {
						svProject1 = new ServProject();
						pageContext.setAttribute("s_svProj", svProject1, PageContext.SESSION_SCOPE);
					}
				}
				svProject = svProject1;
				out.write( staticText3);
						ServUser svUser1 = svUser;
				synchronized (pageContext.getSession()) {
					svUser1 = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
					if (svUser1 == null) {
						svUser1 = new ServUser();
						pageContext.setAttribute("s_svUser", svUser1, PageContext.SESSION_SCOPE);
					}
				}
				svUser = svUser1;
				out.write( staticText3);
						ServPkgExplorer svPkgExplorer1 = svPkgExplorer;
				synchronized (pageContext.getSession()) {
					svPkgExplorer1 = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
					if (svPkgExplorer1 == null) {
						svPkgExplorer1 = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer1, PageContext.SESSION_SCOPE);
					}
				}
				svPkgExplorer = svPkgExplorer1;
}
			out.write( staticText16);
			 
			String RPXUserID = application.getRPXUserID().trim();
			String RPXDomain = application.getRPXDomain().trim();
			String RPXServerName = application.getRPXServerName().trim();
			String RPXPassword = application.getRPXPassword().trim();				
			
			svProject.setShowTraces(trace.getShowTraces());
			svUser.setShowTraces(trace.getShowTraces());
			svPkgExplorer.setShowTraces(trace.getShowTraces());
			
			//get the install type
			try {
				// Only "1" and "2" are accepted. Any other value, or any exception while reading
				// it (for example a null value reaching trim), shows an error built from two
				// resource strings and ends the request.
				String sInstallType = application.getRPXInstallType().trim();
				trace.trace( "SvcRPXObjects: install type: "+ sInstallType );
				
				if (!sInstallType.equals("1") && !sInstallType.equals("2")) {
					throw new IllegalStateException();
				}
			} catch (Exception e) {
				//install type is undefined.
				svRedir.showError(resource.resStr(85500)+resource.resStr(85303), "");
				out.print(svRedir.outputTraces());
				out.print(trace.outputTraces());
				return;
			}
			out.print(trace.outputTraces());
			
			// Initialized in a fixed order: project, user, then package explorer. If any of them
			// is still uninitialized afterwards, the page stops with an empty return after
			// printing its traces, and the remaining helpers are not touched.
			ServReqWebServlet[] servlets = new ServReqWebServlet[] {svProject, svUser, svPkgExplorer}; //all servlets that will need initialization
			int ii = 0;
			for (ii = 0; ii < servlets.length; ii++) {
				ServReqWebServlet servlet = servlets[ii];
						
				
				if (!servlet.getInitialized()) {
					trace.trace("SvcRPXObjects: servlet " + ii + " is not initialized");
					servlet.initialize(pageContext);
				} else {
					servlet.setPageContext(pageContext);
					trace.trace("SvcRPXObjects: servlet " + ii + " is initialized; reset page context");
				}
				out.print(trace.outputTraces());
				out.print(servlet.outputTraces());
				
				if (!servlet.getInitialized()) {
					trace.trace("SvcRPXObjects: halting; initialization failed for servlet " + ii);
					return;
				}
			}
			
			//check whether this is an online document request
			boolean docOnlineRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
			try{
				// The servlet path without its leading '/' is searched for Login_Ctl.jsp. Outside
				// that page, the JSESSIONID cookie is stored in the session only once, using the
				// current session id when no cookie is found.
				String uri = request.getServletPath();
				int idx = uri.substring(1, uri.length()).indexOf("Login_Ctl.jsp");
				if (idx==-1 && session.getAttribute("s_oJSESSIONID")==null)
					session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
				try {
					// A cookie value of "true", in any letter case, also turns on online-document
					// mode. A missing cookie throws inside the inner try and leaves the
					// parameter-based value unchanged.
					docOnlineRequest = docOnlineRequest||svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"); // we are in onlinedoc mode
				}catch (Exception ex) {
				}
				// The result is kept in page scope as p_sOnlineDocRequest for other code running
				// under this page context.
				pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(docOnlineRequest), PageContext.PAGE_SCOPE); // Save the value in page scope
			} catch(Exception e){
				trace.trace("JSESSIONID cookie is not set" + e);
			}
			
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.BeanFrame bnFrame = null;
			
			{
				com.bravoria.reqweb.webclasses.BeanFrame bnFrame1 = bnFrame;
			// The frame helper is application-wide; only its context and trace flag are refreshed
			// on each request.
			synchronized (pageContext.getServletContext()) {
				bnFrame1 = (com.bravoria.reqweb.webclasses.BeanFrame)pageContext.getAttribute("g_bnFrame", PageContext.APPLICATION_SCOPE);
				if (bnFrame1 == null) {
					bnFrame1 = new com.bravoria.reqweb.webclasses.BeanFrame();
					pageContext.setAttribute("g_bnFrame", bnFrame1, PageContext.APPLICATION_SCOPE);
				}
			}
			bnFrame = bnFrame1;
}
			out.write( staticText3);
			
			bnFrame.setServletContext(pageContext.getServletContext());
			bnFrame.setShowTraces(trace.getShowTraces());
			
			
			out.write( staticText3);
			out.write( staticText4);
			out.write( staticText17);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			out.write( staticText3);
			
			//create the page relevant objects.
			com.bravoria.reqweb.webclasses.ServTraceMatrix svTraceMatrix = null;
			
			{
				com.bravoria.reqweb.webclasses.ServTraceMatrix svTraceMatrix1 = svTraceMatrix;
			// The trace-matrix and view-property helpers are page-scope, so they are built and
			// initialized on each request.
			synchronized (pageContext) {
				svTraceMatrix1 = (com.bravoria.reqweb.webclasses.ServTraceMatrix)pageContext.getAttribute("p_svTraceMatrix", PageContext.PAGE_SCOPE);
				if (svTraceMatrix1 == null) {
					svTraceMatrix1 = new com.bravoria.reqweb.webclasses.ServTraceMatrix();
					pageContext.setAttribute("p_svTraceMatrix", svTraceMatrix1, PageContext.PAGE_SCOPE);
				}
			}
			svTraceMatrix = svTraceMatrix1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServViewProps svViewProps = null;
			
			{
				com.bravoria.reqweb.webclasses.ServViewProps svViewProps1 = svViewProps;
			synchronized (pageContext) {
				svViewProps1 = (com.bravoria.reqweb.webclasses.ServViewProps)pageContext.getAttribute("p_svViewProps", PageContext.PAGE_SCOPE);
				if (svViewProps1 == null) {
					svViewProps1 = new com.bravoria.reqweb.webclasses.ServViewProps();
					pageContext.setAttribute("p_svViewProps", svViewProps1, PageContext.PAGE_SCOPE);
				}
			}
			svViewProps = svViewProps1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServReq s_svReq = null;
			
			{
				com.bravoria.reqweb.webclasses.ServReq s_svReq1 = s_svReq;
			// The requirement and view helpers persist per session. The view helper holds the
			// current view, its key caches and the cached matrix HTML used below.
			synchronized (session) {
				s_svReq1 = (com.bravoria.reqweb.webclasses.ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
				if (s_svReq1 == null) {
					s_svReq1 = new com.bravoria.reqweb.webclasses.ServReq();
					pageContext.setAttribute("s_svReq", s_svReq1, PageContext.SESSION_SCOPE);
				}
			}
			s_svReq = s_svReq1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.ServView s_svView = null;
			
			{
				com.bravoria.reqweb.webclasses.ServView s_svView1 = s_svView;
			synchronized (session) {
				s_svView1 = (com.bravoria.reqweb.webclasses.ServView)pageContext.getAttribute("s_svView", PageContext.SESSION_SCOPE);
				if (s_svView1 == null) {
					s_svView1 = new com.bravoria.reqweb.webclasses.ServView();
					pageContext.setAttribute("s_svView", s_svView1, PageContext.SESSION_SCOPE);
				}
			}
			s_svView = s_svView1;
}
			out.write( staticText3);
			
			com.bravoria.reqweb.webclasses.BeanUtil util = null;
			
			{
				com.bravoria.reqweb.webclasses.BeanUtil util1 = util;
			synchronized (pageContext) {
				util1 = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
				if (util1 == null) {
					util1 = new com.bravoria.reqweb.webclasses.BeanUtil();
					pageContext.setAttribute("p_bnUtil", util1, PageContext.PAGE_SCOPE);
				}
			}
			util = util1;
}
			out.write( staticText3);
			
			  	ServDoc s_svDoc = null;
			  	{
			  	    ServDoc s_svDoc1 = s_svDoc;
			  	// Session-scoped document helper, created here by the same get-or-create pattern.
			  	synchronized (pageContext.getSession()) {
			  			s_svDoc1 = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
			  			if (s_svDoc1 == null) {
			  				s_svDoc1 = new ServDoc();
			  				pageContext.setAttribute("s_svDoc", s_svDoc1, PageContext.SESSION_SCOPE);
			  			}
			  		}
			  		s_svDoc = s_svDoc1;
			  	}
			out.write( staticText14);
			 
			RPXPool oRPXPool = null;
			RPXInstance oRPXInstance = null;
			
			// Identifies this page as the borrower when an instance is taken from the pool; the
			// same name is passed back with each release.
			String sPageType = "ReqsViewMatrix_Page.jsp";
		
		// Each project file path (in its extended form) maps to its own pool inside the
		// application-wide pool manager.
		oRPXPool = poolManager.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext)); 
				
		// From here on, the borrowed instance has to be returned to the pool on each way out of
		// the request.
		oRPXInstance = oRPXPool.getRPX(sPageType);
		
		try {
		Project oProject = oRPXInstance.getProject();
		// When the pooled instance already has a project open, it is reused, and the session's
		// credentials are checked against its logged-in user. Otherwise the project is opened with
		// the session's file path, host ID and credentials. Both branches store the project GUID
		// in the session.
		if (oProject != null) {
			svProject.readProjInfo(oRPXInstance);
			svProject.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
			s_svSession.setProjGUID(oProject.getGUID());
		} else {
			oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), svUser.userHostID(pageContext), s_svSession.getUserID(), s_svSession.getUserPWD(), svProject.getEnumRelProjOptionAsSpecified());
			svProject.readProjInfo(oRPXInstance);
			s_svSession.setProjGUID(oProject.getGUID());
		}
		
		} catch (Exception e) {
			// release the instance back to the pool
			util.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp");
			// Rethrown after the instance is released, so the outer handler turns it into the
			// page's error response.
			throw e;
		}
		//save the pool and the instance in page scope.
		synchronized(pageContext) {
			// The pool and instance are published in page scope so other code running under this
			// page context can reach the borrowed instance.
			pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
			pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
		}
		
	
			out.write( staticText14);
			
  	try {
      
			out.write( staticText14);
			
			s_svReq.setShowTraces(trace.getShowTraces());
			s_svView.setShowTraces(trace.getShowTraces());
			try {
				//set the trace tree depth now.
			
				oRPXInstance.getBeanRPX().getSOPI().setTraceTreeThresholdValue(application.getTraceTreeThresholdValue()); //set trace tree depth
			} catch (Exception e) {
				// Failure to set the trace tree depth is only traced, and the page goes on with
				// whatever depth the instance already had.
				trace.trace("ReqsViewMatrix_Page.jsp: Exception occurred while setting the TraceTreeThresholdValue: "+e);
				trace.outputTraces();
			}
			
			if (!s_svReq.getInitialized()) {
				trace.trace("SvcRPXObjects: servlet s_svReq" + "is not initialized");
				// Same initialize-or-rebind step as the earlier helpers, here for the requirement
				// helper, which is run only after the project is open.
				s_svReq.initialize(pageContext);
			}else {
				s_svReq.setPageContext(pageContext);
				trace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
			}
			out.print(trace.outputTraces());
			out.print(s_svReq.outputTraces());
			
			if (!s_svView.getInitialized()) {
				trace.trace("SvcRPXObjects: servlet s_svView" + "is not initialized");
				s_svView.initialize(pageContext);
			}else {
				s_svView.setPageContext(pageContext);
				trace.trace("SvcRPXObjects: servlet s_svView is initialized; reset page context");
			}
			out.print(trace.outputTraces());
			out.print(s_svView.outputTraces());
			
			
			out.write( staticText14);
			  
			// Both page-scope helpers are freshly made on each request, so initialize is called
			// unconditionally.
			svTraceMatrix.initialize(pageContext);
			svViewProps.initialize(pageContext);
			
			View oView = null;
			int  iViewType = 0;
			
			trace.trace("getting the view");
			// A null view skips the view-type check and continues to the matrix processing.
			oView = s_svView.getSessionView(pageContext);
			
			if (oView != null) {
		
				String szURL = "";
				
				//get the view type  
				iViewType = oView.getViewType();
				
				int iViewKey =  oView.getKey();
				
				// Backward views get a negated type. For example, a forward type 1 with key 17
				// redirects to "ReqsViewAttr_Page.jsp?ViewKey=17&ViewPosRow=1". A backward type 1
				// becomes -1, falls to default and stays here, while both 3 and -3 go to the tree
				// page.
				if (!s_svView.getSessionViewIsForward())
					iViewType *= -1; //mark as backward view type.
					
				switch (iViewType) {
					case -3:
					case 3:
						szURL = "ReqsViewTree_Page.jsp" + "?" + "ViewKey" + "=" + iViewKey + "&"+ "ViewPosRow"+"="+1;
						break;
					case 1:
						szURL = "ReqsViewAttr_Page.jsp" + "?" + "ViewKey" + "=" + iViewKey + "&"+ "ViewPosRow"+"="+1;
						break;
					case 2:
						szURL = "";
						break;
					default:
						szURL = "";
						break;
				}
				
				//check to see if this is the right view.
				if ( szURL != null && szURL.length()>0) {
					//not the view
					trace.trace("This is not the right page to display this view type, so redirect it to the right one");
					
					// The return below skips the release at the end of the try block, so the
					// instance is handed back here first. The finally block still releases page
					// data.
					util.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp"); //release the rpx instance back into the pool
					svRedir.reqWebReDir(szURL);
					
					return;
				}	
				//else, this is the right view.
				trace.trace("This is the right page for this view");
			}
			trace.outputTraces();
			
			boolean bExportToCSV = false;
			String s_IsExportToCSV = "";
			try {
				// Only the exact lowercase value "true" turns on export. A missing parameter
				// returns null, equals then throws, and the catch leaves the flag false.
				s_IsExportToCSV = getParameter(pageContext, "isExportToCSV");
				if (s_IsExportToCSV.equals("true")) bExportToCSV = true;
			} catch (Exception e) {
				bExportToCSV = false;
			}
			
			// The matrix is processed in both modes. The refresh-before-export flag is cleared
			// only after processing, whichever mode ran.
			svTraceMatrix.processTraceMatrix(pageContext, bExportToCSV);
			s_svView.needRefreshBeforeExport(false); //reset the refresh-before-export flag
			if (bExportToCSV) {
				// CSV mode uses the configured character encoding and a download file name of the
				// URL-encoded view name plus ".CSV". clearBuffer discards the whitespace and
				// traces buffered so far, so the body holds only the CSV text, provided the
				// 8192-character buffer has not already been flushed.
				response.setContentType("text/plain;charset=" + application.getCsvExportCharacterEncoding());
				response.setHeader("Content-Disposition", "attachment; filename=\"" + bnHTMLUtils.getURLEncode(oView.getName()) + ".CSV\";");
				response.setHeader("Pragma", "public");
				out.clearBuffer();
				out.print(svTraceMatrix.getTraceMatrixCSV());
			} else {
				KeyCache oRowCache = null;
				KeyCache oColCache = null;
				oRowCache    = s_svView.getSessionKeyCache();
				oColCache    = s_svView.getSessionColumnKeyCache();
				int iRowPageSize = oRowCache.getPageSize();
				int iColPageSize = oColCache.getPageSize();
				int iRowKeyCacheCount = oRowCache.getCacheKeyCount();
				int iColKeyCacheCount = oColCache.getCacheKeyCount();
				// Each count is the smaller of the cache's page size and its key count. For
				// example, a page size of 100 with 40 cached row keys gives 40 rows.
				int iRowCount = (iRowPageSize<iRowKeyCacheCount?iRowPageSize:iRowKeyCacheCount);
				int iColCount = (iColPageSize<iColKeyCacheCount?iColPageSize:iColKeyCacheCount);
				
				// The message is shown only when both rows and columns are empty; a matrix with
				// just one empty side still goes on to the frameset.
				if ((iColKeyCacheCount<1) && (iRowKeyCacheCount<1)){
					//no columns and no rows
					StringBuffer sbNoColErrMsg = new StringBuffer();
			
					sbNoColErrMsg.append("<center><table border=\"0\" name=\"NoReqs\" id=\"NoReqs\"> ");
					sbNoColErrMsg.append("<tr><td>&nbsp;</td></tr>");
					sbNoColErrMsg.append("<tr><td>&nbsp;</td></tr>");
					sbNoColErrMsg.append("<tr><td class=\"error\">");
					sbNoColErrMsg.append(resource.resStr(96015));
					sbNoColErrMsg.append("</td></tr>");
					sbNoColErrMsg.append("<tr><td>&nbsp;</td></tr>"); 
					sbNoColErrMsg.append("<tr><td>&nbsp;</td></tr>");
					sbNoColErrMsg.append("</table></center>");
									
					out.print(sbNoColErrMsg.toString());
					svRedir.trace("ReqsViewMatrix_Page: no rows or columns");
					
					util.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp"); //release the rpx instance back into the pool
					return;
				}
				
				// The center tags and legend go into the view's cached relationships-matrix HTML,
				// not into this response.
				s_svView.getCachedTMrelationshipsMatrixHTML().append("<p><center>");
				
				//get the html for the view legend
				try {
					s_svView.getCachedTMrelationshipsMatrixHTML().append(s_svView.getHTMLSessionViewLegend(pageContext));
				} catch (Exception e) {
					svRedir.trace("ReqsViewMatrix_Page: could not get view legend: " + e);
					// A legend failure shows an error that points to the home page, but processing
					// carries on to the size check and frameset.
					svRedir.showError(resource.resStr(99900) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), s_bnMainFrame.getHomePageURL());
					svRedir.outputTraces();
				}
				s_svView.getCachedTMrelationshipsMatrixHTML().append("</center>");
				//Check to see if matrix can be displayed.
				if(64000 < iRowCount * iColCount) {
					// The limit is checked against the counts already capped at page size, so it
					// measures one page of the matrix. For example, 300 rows by 250 columns is
					// 75000 cells, which is over 64000, so the request ends with an error that
					// links to a view URL.
					svRedir.trace("ReqsViewMatrix_Page: too much data for RequisiteWeb to display");
					util.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp"); //release the rpx instance back into the pool
					svRedir.showError(resource.resStr(101400),s_bnMainFrame.getViewURL(8,iViewType,null));
					out.print(svRedir.outputTraces());
					return;
				}
			
	
			out.write( staticText18);
			
                    // The frameset is sent as UTF-8. The headers that follow tell browsers and
                    // proxies not to cache it, and an Expires value of 0 marks it as already
                    // expired.
                    response.setContentType("text/html;charset=UTF-8");
                    request.setCharacterEncoding("UTF-8");
                    // disable caching of the page
                    String userAgent = request.getHeader("USER-AGENT");
                    if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
                        response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
                        response.setHeader("Pragma","no-cache");
                        response.setDateHeader ("Expires", 0);
                    } else {
                        response.setHeader("Cache-Control","no-cache, no-store, must-revalidate"); // HTTP 1.1
                        response.setHeader("Pragma","no-cache"); // HTTP 1.0
                        response.setDateHeader ("Expires", 0); // Proxies.
                    }
                
		
			out.write( staticText19);
			out.write( staticText3);
			out.write( staticText20);
			out.write( staticText21);
			out.write( staticText22);
			out.write( staticText23);
			out.write( staticText24);
			// Each size comes from the session view's properties and is printed into the frameset
			// attributes that the surrounding static chunks open and close.
			out.print(svViewProps.getTextPaneHeight(s_svView.getSessionViewProps()) );
			out.write( staticText25);
			out.write( staticText26);
			out.write( staticText27);
			out.print(svViewProps.getColHeaderHeight(s_svView.getSessionViewProps()));
			out.write( staticText28);
			out.write( staticText29);
			out.write( staticText30);
			out.print(svViewProps.getRowHeaderWidth(s_svView.getSessionViewProps()) );
			out.write( staticText31);
			out.write( staticText32);
			out.write( staticText33);
			// The row header width is printed a second time so the bottom frameset's split matches
			// the top one.
			out.print(svViewProps.getRowHeaderWidth(s_svView.getSessionViewProps()) );
			out.write( staticText34);
			out.write( staticText35);
			out.write( staticText36);
			out.write( staticText37);
			out.write( staticText38);
			}
			out.write( staticText3);
			// Trace output from the matrix, requirement and view helpers follows the frameset in
			// both the HTML and CSV modes.
			out.print(svTraceMatrix.outputTraces());
			out.write( staticText3);
			out.print(s_svReq.outputTraces());
			out.write( staticText3);
			out.print(s_svView.outputTraces());
			out.write( staticText3);
			 // Normal end: the instance goes back to the pool before the finally block runs.
			 util.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp"); }
			catch (Exception e){
						
			// release the instance back to the pool
			if (oRPXInstance != null)
				util.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqsViewMatrix_Page.jsp");
			// Rethrown after the conditional release, so the outer handler reports the failure.
			throw e;
		} finally {
			trace.trace("Entering the finally block, ReqsViewMatrix_Page.jsp");
			trace.outputTraces();
			// Runs after the normal end, after each early return in the main block and after
			// exceptions, so the view's per-page data is released in each of those cases.
			s_svView.releasePageData(pageContext);
		}
		} catch (Throwable t) {
			// Skip-page exceptions end the page quietly, with a stack trace only for the
			// container's variant when tracing is on. Any other Throwable clears whatever is still
			// buffered and goes to handlePageException.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else if (t instanceof WsSkipPageException) {
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
		} finally {
			// Returns the page context to the factory after the request ends, including after
			// early returns and exceptions.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		}
	}
}
