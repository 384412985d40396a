/*
 * Renders the tabbed requirement-properties page for a logged-in session and sends any other
 * request toward Login_Page.jsp. _jspService finds or creates helper objects in application,
 * session and page scope and rebinds them to the current page context. It then borrows an RPX
 * instance from a pool keyed by the session's project file, and resolves an existing requirement
 * or creates one when Context is 11. Up to six panels are written inside one form that posts to
 * ReqTabbedProp_Ctl.jsp, with fixed markup from the static char arrays placed around computed
 * values. The pooled instance goes into page scope and is released after the panels, or in the
 * catch before rethrowing.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.AttrValue;
import com.bravoria.reqpro.rpx.AttrValues;
import com.bravoria.reqpro.rpx.Discussions;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.Relationship;
import com.bravoria.reqpro.rpx.Relationships;
import com.bravoria.reqpro.rpx.ReqType;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx.Revision;
import com.bravoria.reqpro.rpx.User;
import com.bravoria.reqpro.rpx._Requirement;
import com.bravoria.reqweb.webclasses.BeanActionMenu;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanLicense;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanResource;
import com.bravoria.reqweb.webclasses.BeanSearch;
import com.bravoria.reqweb.webclasses.BeanShortcut;
import com.bravoria.reqweb.webclasses.BeanTrace;
import com.bravoria.reqweb.webclasses.BeanUtil;
import com.bravoria.reqweb.webclasses.BeanXmlUtils;
import com.bravoria.reqweb.webclasses.ServAttrValue;
import com.bravoria.reqweb.webclasses.ServCookies;
import com.bravoria.reqweb.webclasses.ServDisc;
import com.bravoria.reqweb.webclasses.ServDoc;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServLocation;
import com.bravoria.reqweb.webclasses.ServPkgExplorer;
import com.bravoria.reqweb.webclasses.ServProject;
import com.bravoria.reqweb.webclasses.ServRedir;
import com.bravoria.reqweb.webclasses.ServRefresh;
import com.bravoria.reqweb.webclasses.ServReq;
import com.bravoria.reqweb.webclasses.ServReqWebSecurity;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webclasses.ServSession;
import com.bravoria.reqweb.webclasses.ServTabbedReqProps;
import com.bravoria.reqweb.webclasses.ServUser;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import javax.servlet.http.Cookie;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Final page class with no instance fields. Everything a request needs lives in locals of
 * _jspService or in scoped attributes, so one instance can serve concurrent requests. The
 * JspClassInformation methods below only hand back the static values set in the initializers.
 */
public final class _ReqTabbedProp_5F_Page extends HttpJspBase   implements JspClassInformation {

	/**
	 * Paths of the included pages this page depends on, one per slot, each followed by
	 * '^'-separated stamp fields. The array has exactly 18 slots, so a new entry means growing the
	 * array and the static block together.
	 */
	private static String[] _jspx_dependants = new String[18];
	/**
	 * Version string reported by getVersionInformation; assigned once in the second static block.
	 */
	private static String _jspx_classVersion;
	/**
	 * Reported by isDebugClassFile; the static block sets it to false and nothing else writes it.
	 */
	private static boolean _jspx_isDebugClassFile;
    /**
     * Fixed pieces of markup and script that _jspService writes in a set order. As char arrays,
     * JspWriter.write(char[]) can copy them out on every request without building new strings.
     * Many pieces are incomplete on their own: a fragment often ends inside an HTML attribute or a
     * JavaScript string literal, and the value printed right after it closes the gap. Changing one
     * piece means checking what is printed on both sides of it.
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
    private static final char[] _jsp_string39;
    private static final char[] _jsp_string40;
    private static final char[] _jsp_string41;
    private static final char[] _jsp_string42;
    private static final char[] _jsp_string43;
    private static final char[] _jsp_string44;
    private static final char[] _jsp_string45;
    private static final char[] _jsp_string46;
    private static final char[] _jsp_string47;
    private static final char[] _jsp_string48;
    private static final char[] _jsp_string49;
    private static final char[] _jsp_string50;
    private static final char[] _jsp_string51;
    private static final char[] _jsp_string52;
    private static final char[] _jsp_string53;
    private static final char[] _jsp_string54;
    private static final char[] _jsp_string55;
    private static final char[] _jsp_string56;
    private static final char[] _jsp_string57;
    private static final char[] _jsp_string58;
    private static final char[] _jsp_string59;
    private static final char[] _jsp_string60;
    private static final char[] _jsp_string61;
    private static final char[] _jsp_string62;
    private static final char[] _jsp_string63;
    private static final char[] _jsp_string64;
    private static final char[] _jsp_string65;
    private static final char[] _jsp_string66;
    private static final char[] _jsp_string67;
    private static final char[] _jsp_string68;
    private static final char[] _jsp_string69;
    private static final char[] _jsp_string70;
    private static final char[] _jsp_string71;
    private static final char[] _jsp_string72;
    private static final char[] _jsp_string73;
    private static final char[] _jsp_string74;
    private static final char[] _jsp_string75;
    private static final char[] _jsp_string76;
    private static final char[] _jsp_string77;
    private static final char[] _jsp_string78;
    private static final char[] _jsp_string79;
    private static final char[] _jsp_string80;
    private static final char[] _jsp_string81;
    private static final char[] _jsp_string82;
    private static final char[] _jsp_string83;
    private static final char[] _jsp_string84;
    private static final char[] _jsp_string85;
    private static final char[] _jsp_string86;
    private static final char[] _jsp_string87;
    private static final char[] _jsp_string88;
    private static final char[] _jsp_string89;
    private static final char[] _jsp_string90;
    private static final char[] _jsp_string91;
    private static final char[] _jsp_string92;
    private static final char[] _jsp_string93;
    private static final char[] _jsp_string94;
    private static final char[] _jsp_string95;
    private static final char[] _jsp_string96;
    private static final char[] _jsp_string97;
    private static final char[] _jsp_string98;
    private static final char[] _jsp_string99;
    private static final char[] _jsp_string100;
    private static final char[] _jsp_string101;
    private static final char[] _jsp_string102;
    private static final char[] _jsp_string103;
    private static final char[] _jsp_string104;
    private static final char[] _jsp_string105;
    private static final char[] _jsp_string106;
    private static final char[] _jsp_string107;
    private static final char[] _jsp_string108;
    private static final char[] _jsp_string109;
    private static final char[] _jsp_string110;
    private static final char[] _jsp_string111;
    private static final char[] _jsp_string112;
    private static final char[] _jsp_string113;
    private static final char[] _jsp_string114;
    private static final char[] _jsp_string115;
    private static final char[] _jsp_string116;
    private static final char[] _jsp_string117;
    private static final char[] _jsp_string118;
    private static final char[] _jsp_string119;
    private static final char[] _jsp_string120;
    private static final char[] _jsp_string121;
    private static final char[] _jsp_string122;
    private static final char[] _jsp_string123;
    private static final char[] _jsp_string124;
    private static final char[] _jsp_string125;
    private static final char[] _jsp_string126;
    private static final char[] _jsp_string127;
    private static final char[] _jsp_string128;
    private static final char[] _jsp_string129;
    private static final char[] _jsp_string130;
    private static final char[] _jsp_string131;
    private static final char[] _jsp_string132;
    private static final char[] _jsp_string133;
    private static final char[] _jsp_string134;
    private static final char[] _jsp_string135;
    private static final char[] _jsp_string136;
    private static final char[] _jsp_string137;
    private static final char[] _jsp_string138;
    private static final char[] _jsp_string139;
    private static final char[] _jsp_string140;
    private static final char[] _jsp_string141;
    private static final char[] _jsp_string142;
    private static final char[] _jsp_string143;
    private static final char[] _jsp_string144;
    private static final char[] _jsp_string145;
    private static final char[] _jsp_string146;
    private static final char[] _jsp_string147;
    private static final char[] _jsp_string148;
    private static final char[] _jsp_string149;
    private static final char[] _jsp_string150;
    private static final char[] _jsp_string151;
    private static final char[] _jsp_string152;
    private static final char[] _jsp_string153;
    private static final char[] _jsp_string154;
    private static final char[] _jsp_string155;
    private static final char[] _jsp_string156;
    private static final char[] _jsp_string157;
    private static final char[] _jsp_string158;
    private static final char[] _jsp_string159;
    private static final char[] _jsp_string160;
    private static final char[] _jsp_string161;
    private static final char[] _jsp_string162;
    private static final char[] _jsp_string163;
    private static final char[] _jsp_string164;
    private static final char[] _jsp_string165;
    private static final char[] _jsp_string166;
    private static final char[] _jsp_string167;
    private static final char[] _jsp_string168;
    private static final char[] _jsp_string169;
    private static final char[] _jsp_string170;
    private static final char[] _jsp_string171;
    private static final char[] _jsp_string172;
    private static final char[] _jsp_string173;
    private static final char[] _jsp_string174;
    private static final char[] _jsp_string175;
    private static final char[] _jsp_string176;
    private static final char[] _jsp_string177;
    private static final char[] _jsp_string178;
    private static final char[] _jsp_string179;
    private static final char[] _jsp_string180;
    private static final char[] _jsp_string181;
    private static final char[] _jsp_string182;
    private static final char[] _jsp_string183;
    private static final char[] _jsp_string184;
    private static final char[] _jsp_string185;
    private static final char[] _jsp_string186;
    private static final char[] _jsp_string187;
    private static final char[] _jsp_string188;
    private static final char[] _jsp_string189;
    private static final char[] _jsp_string190;
    private static final char[] _jsp_string191;
    private static final char[] _jsp_string192;
    private static final char[] _jsp_string193;
    private static final char[] _jsp_string194;
    private static final char[] _jsp_string195;
    private static final char[] _jsp_string196;
    private static final char[] _jsp_string197;
    private static final char[] _jsp_string198;
    private static final char[] _jsp_string199;
    private static final char[] _jsp_string200;
    private static final char[] _jsp_string201;
    private static final char[] _jsp_string202;
    private static final char[] _jsp_string203;
    private static final char[] _jsp_string204;
    private static final char[] _jsp_string205;
    private static final char[] _jsp_string206;
    private static final char[] _jsp_string207;
    private static final char[] _jsp_string208;
    private static final char[] _jsp_string209;
    private static final char[] _jsp_string210;
    private static final char[] _jsp_string211;
    private static final char[] _jsp_string212;
    private static final char[] _jsp_string213;
    private static final char[] _jsp_string214;
    private static final char[] _jsp_string215;
    private static final char[] _jsp_string216;
    private static final char[] _jsp_string217;
    private static final char[] _jsp_string218;
    private static final char[] _jsp_string219;
    private static final char[] _jsp_string220;
    private static final char[] _jsp_string221;
    private static final char[] _jsp_string222;
    private static final char[] _jsp_string223;
    private static final char[] _jsp_string224;
    private static final char[] _jsp_string225;
    private static final char[] _jsp_string226;
    /**
     * Function mapper slot; the static block leaves it null.
     */
    private static ProtectedFunctionMapper _jspx_fnmap;

	static {
		// Fills all 18 dependency slots. Indexes must stay within 0 to 17, or class initialization
		// fails with an ArrayIndexOutOfBoundsException wrapped in an ExceptionInInitializerError.
		_jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		_jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		_jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		_jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		_jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		_jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		_jspx_dependants[6] = "/SvcActionMenu.jsp^1432072018412^Tue May 19 17:46:58 EDT 2015";
		_jspx_dependants[7] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		_jspx_dependants[8] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		_jspx_dependants[9] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
		_jspx_dependants[10] = "/SvcJSBrowser.jsp^1432071964193^Tue May 19 17:46:04 EDT 2015";
		_jspx_dependants[11] = "/SvcRichTextEditor.jsp^1432072028272^Tue May 19 17:47:08 EDT 2015";
		_jspx_dependants[12] = "/ReqSysAttMod_Tab.jsp^1432071967740^Tue May 19 17:46:07 EDT 2015";
		_jspx_dependants[13] = "/ReqRev_Tab.jsp^1432072059569^Tue May 19 17:47:39 EDT 2015";
		_jspx_dependants[14] = "/ReqUserAttMod_Tab.jsp^1432071968506^Tue May 19 17:46:08 EDT 2015";
		_jspx_dependants[15] = "/ReqTraMod_Tab.jsp^1432072047272^Tue May 19 17:47:27 EDT 2015";
		_jspx_dependants[16] = "/ReqHieMod_Tab.jsp^1432072045116^Tue May 19 17:47:25 EDT 2015";
		_jspx_dependants[17] = "/ReqDis_Tab.jsp^1432072004084^Tue May 19 17:46:44 EDT 2015";
	}

	static {
		// Runs once when the class is loaded, before any request, so every char array below is
		// ready when _jspService first writes.
		_jspx_classVersion = new String("6.0.2.0");
		_jspx_isDebugClassFile = false;
		// Bare line break, written many times between sections as whitespace in the output.
		_jsp_string1 = "\r\n".toCharArray();
		_jsp_string2 = " ".toCharArray();
		// Start of the logged-out page sent to pop-ups, menus and similar windows; string4 and
		// string5 complete it.
		_jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
		// Script for the logged-out pop-up case. When the window has an opener, the opener gets
		// focus, its top frame is sent to Login_Page.jsp, and this window closes itself after a
		// 300 ms timer. Without an opener, the window's own top frame goes to the login page.
		_jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
		// Runs ShowLoginPage from body onLoad, so the redirect happens only after the page has
		// loaded.
		_jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
		// Start of the logged-out page for ordinary requests. The service method puts either
		// string8 plus an encoded query string, or string10, between string7 and string11.
		_jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
		_jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
		// Leaves the script inside an open string literal after 'Login_Page.jsp?'. The encoded
		// query string printed next and string9 close it.
		_jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
		_jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
		// Login redirect used when the original request had no query string.
		_jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
		_jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
		_jsp_string12 = "\r\n\r\n".toCharArray();
		_jsp_string13 = "\r\n\t\t\r\n".toCharArray();
		_jsp_string14 = " \r\n".toCharArray();
		_jsp_string15 = "\r\n\r\n\r\n".toCharArray();
		// Opens the main document head. Everything written before it on the logged-in path is
		// blank lines and trace output.
		_jsp_string16 = "\r\n<html>\r\n<head>\r\n<title>Tabbed UI</title>\r\n\t".toCharArray();
		// The meta tag that follows declares UTF-8 to the browser, matching the response content
		// type set in _jspService.
		_jsp_string17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
		_jsp_string18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
		_jsp_string19 = "\r\n\t".toCharArray();
		_jsp_string20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
		_jsp_string21 = "<script language=\"JavaScript\">\r\n".toCharArray();
		// Package picker script. ShowPkgBrowserFromCmd opens PkgBrowser.jsp in a window named
		// after the tag control, or focuses that window if it is still open, so at most one picker
		// exists. UpdateOpenerPkg runs inside the picker: it writes the chosen name into the
		// opener's field whose name equals the window name and the id into PackageID. When the
		// opener is ReqTabbedProp_Page.jsp it also fires performOnChangeEvent. With no form in the
		// opener, it falls back to the packageValue and hiddenPkgId fields.
		_jsp_string22 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\ttry {\r\n\t\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\t\tg_oBrowserWindow.close();\r\n\t\t}\r\n\t\tcatch (e){\r\n\t\t\t//do nothing\r\n\t\t}\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\tvar pkgSubmit = null;\r\n\tvar hiddenPkg = null;\r\n\tpkgSubmit = self.document.getElementsByName(\"packageValue\");\r\n\thiddenPkg = self.document.getElementsByName(\"hiddenPkgId\");\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\t//if(self.opener.document.forms[0].elements){\r\n\t\tif(self.opener.document.forms.length > 0){\r\n\t\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\t\ttagControls[self.name].value = packageName\r\n\t\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\t\ttry {\r\n\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t\t}\r\n\t\t\t} catch(e) {\r\n\t\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t\t}\r\n\t\t}\r\n\t\telse if(pkgSubmit){\r\n\t\t\tif(pkgSubmit.length > 0){\r\n\t\t\t\tpkgSubmit[0].value = packageName;\r\n\t\t\t\thiddenPkg[0].value = packageId;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();
		_jsp_string23 = "\r\n</script>".toCharArray();
		// Requirement browser script. It opens ReqBrowser.jsp, adding multi=true when multi is
		// truthy, in a window named after the given control, or focuses the window already open.
		// CloseReqBrowser is called from the body's onUnload.
		_jsp_string24 = "<!--\r\n\t// global var holding ReqBrowser's window\r\n\tvar g_oReqBrowserWin = null\r\n\r\n\t// devalpha RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// overcharge of the function to allow multiple reqs selection\r\n\t// starts requirement browser to put tag in TagControl\t\r\n\tfunction ShowReqFindFromCmd(TagControl)\t{\r\n\t\tShowReqFindFromCmd(TagControl, false)\r\n\t}\r\n \r\n\t// devalpha RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t// when multi is true allows to select multiple Reqs in ReqBrowser\r\n\tfunction ShowReqFindFromCmd(TagControl, multi)\t{\r\n\t\tif ((g_oReqBrowserWin == null) || (g_oReqBrowserWin.closed)) {\r\n\t\t\t// create the window and name after the tag control (done twice to ensure display)\r\n\t\t\tif(multi)\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp?multi=true\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t\telse\r\n\t\t\t\tg_oReqBrowserWin = window.open(\"ReqBrowser.jsp\", TagControl.name, \"width=450,height=650,left=20,top=20,scrollbars=1,resizable=1\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oReqBrowserWin.focus()\r\n\t}\r\n\r\n\tfunction CloseReqBrowser() {\r\n\t\tif (g_oReqBrowserWin && g_oReqBrowserWin.open)\r\n\t\t\tg_oReqBrowserWin.close()\r\n\t}\r\n// -->".toCharArray();
		_jsp_string25 = "\r\n\t\r\n\t".toCharArray();
		_jsp_string26 = "<!-- DEVGAMMA Add Rich Text Support -->".toCharArray();
		// Editor styles: both height classes are 200px, and hideEditor removes an element from
		// layout.
		_jsp_string27 = "<style type=\"text/css\">\r\n\t@import \"dojo101/dijit/themes/tundra/tundra.css\";\r\n\t@import \"dojo090_extensions/dijit/extensions/themes/tundraRP/tundraRP.css\";\r\n\t\r\n\t.editorHeightMax {\r\n\t\theight:200px;\r\n\t}\r\n\t\r\n\t.editorHeightMin {\r\n\t\theight:200px;\r\n\t}\r\n\t\r\n\t.editorBorder {\r\n\t\tborder: 1px solid rgb(127, 157, 185); \r\n\t\tpadding: 1px;\r\n\t}\r\n\t\r\n\t.shrink {\r\n\t\tline-height:1px;\r\n        height:1px;\r\n\t}\r\n\t\r\n\t.hideEditor {\r\n\t\tdisplay:none;\r\n\t}\r\n</style>\r\n".toCharArray();
		// Loads the cookie helpers and Dojo. The djConfig locale value is left open here and
		// closed by string29 after the language code is printed.
		_jsp_string28 = "\r\n<script type=\"text/javascript\" src=\"ReqWebCookies.js\"></script>\r\n<script type=\"text/javascript\" src=\"dojo101/dojo/dojo.js\" djConfig=\"parseOnLoad: false, isDebug: false, locale: '".toCharArray();
		// Main editor script, continued in fragments through string56. The service method fills
		// the gaps with element ids and parameter names such as textEditor, Text, DefaultText,
		// ReqOldHasRichText and ReqNewHasRichText. These ids must match the ones produced for the
		// editor row and hidden fields, or the lookups return null. On load the script picks plain
		// or rich editing and restores the maximize state.
		_jsp_string29 = "'\"></script>\r\n<script type=\"text/javascript\">\r\n\tdojo.require(\"dijit.layout.ContentPane\");\r\n\tdojo.require(\"dijit.Editor\");\r\n\tdojo.require(\"dijit.Dialog\");\r\n\tdojo.require(\"dijit._editor.plugins.AlwaysShowToolbar\");\r\n\tdojo.require(\"dojo.parser\");\t// scan page for widgets and instantiate t\r\n\tdojo.require(\"dijit._editor.plugins.LinkDialog\");\r\n\tdojo.require(\"dijit.form.NumberTextBox\");\r\n\tdojo.require(\"dijit.Toolbar\");\r\n\tdojo.require(\"dojo.string\");\r\n\tdojo.require(\"dojox.fx.style\");\r\n\tdojo.require(\"dijit._editor.plugins.FontChoice\");\r\n\tdojo.require(\"dijit._editor.plugins.TextColor\");\r\n\t\t\r\n\tdojo.registerModulePath(\"dojo090_extensions\", \"../../dojo090_extensions\");\r\n\tdojo.requireLocalization(\"dojo090_extensions.dijit.extensions\", \"reqweb-extensions\");\r\n\tvar messages = dojo.i18n.getLocalization(\"dojo090_extensions.dijit.extensions\", \"reqweb-extensions\");\r\n\tvar maximizeEditor = false;\r\n\t\r\n\t//Find a way to add the onload without affect other onload calls\r\n\tdojo.addOnLoad(function() {\r\n\t\tswitchBasedOnLastSetting();\r\n\t\t\r\n\t\t//Set the height based on the cookie setting\r\n\t\tsetEditorHeightBasedOnMaximize();\r\n\t});\r\n\t\r\n\tdojo.addOnUnload(function() {\r\n\t\tvar editor = dijit.byId(\"".toCharArray();
		_jsp_string30 = "\");\r\n\t\tif(editor){\r\n\t\t\tconsole.debug(\"Editor value: \" + editor.getValue()); \r\n\t\t}\r\n\t});\r\n\t\r\n\tfunction getTextAreaField() {\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField;\r\n\t\tdojo.query(\"textarea\").forEach(\r\n\t\t    function(inputElement) {\r\n\t\t        if((inputElement.name == \"".toCharArray();
		_jsp_string31 = "\"))\r\n\t\t        \ttextAreaField = inputElement;\r\n\t\t   }\r\n\t\t);\r\n\t\t\r\n\t\treturn textAreaField;\r\n\t}\r\n\t\r\n\tfunction getHiddenTextField() {\r\n\t\t//Find the hidden text field and set it\r\n\t\tvar hiddenTextField;\r\n\t\tdojo.query(\"input\").forEach(\r\n\t\t    function(inputElement) {\r\n\t\t        if((inputElement.type == 'hidden') && (inputElement.name == \"".toCharArray();
		_jsp_string32 = "\"))\r\n\t\t        \thiddenTextField = inputElement\r\n\t\t   }\r\n\t\t);\r\n\t\t\r\n\t\treturn hiddenTextField;\r\n\t}\r\n\t\r\n\tfunction getHiddenDefaultTextField() {\r\n\t\treturn document.getElementById(\"".toCharArray();
		_jsp_string33 = "\");\r\n\t}\r\n\t\r\n\tvar hiddenTextInitialized = false;\r\n\r\n\t/** RATLC01036108 - Rich Text Editor Reset button does not work.\r\n\t * Handle the reset programmatically.\r\n\t */\r\n\tfunction resetRichTextEditor(sHiddenTextId) {\r\n\t\t//Figure out the original setting\r\n\t\tvar oldHasRichText = document.getElementById(\"".toCharArray();
		_jsp_string34 = "\").value;\r\n\t\tvar newHasRichText = document.getElementById(\"".toCharArray();
		_jsp_string35 = "\").value;\r\n\t\t\r\n\t\t//The default/original text can be stored in two places - the default hidden field or the textarea default value\r\n\t\tvar originalText;\r\n\t\tvar hiddenField = getHiddenDefaultTextField();\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\r\n\t\tif(hiddenField) {\r\n\t\t\toriginalText = hiddenField.value;\r\n\t\t} else if(textAreaField){\r\n\t\t\toriginalText = textAreaField.defaultValue;\r\n\t\t}\r\n\t\t\r\n\t\t//Show the original editor\r\n\t\tif(!switchBasedOnOriginalSetting(originalText)) {\r\n\t\t\t\t\t\t\r\n\t\t\t//Explicitly update the editor, since a switch won't occur\r\n\t\t\tvar editor = dijit.byId(\"".toCharArray();
		_jsp_string36 = "\");\r\n\t\t\tif(editor) {\r\n\t\t\t\teditor.setValue(originalText);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t//Depending on the original setting, show the right editor\r\n\tfunction switchBasedOnOriginalSetting(text) {\r\n\t\tvar oldHasRichText = document.getElementById(\"".toCharArray();
		// switchBasedOnLastSetting reads both rich-text flags inside try blocks and reloads the
		// whole page when a lookup throws.
		_jsp_string37 = "\").value;\r\n\t\t\r\n\t\tmaximizeEditor = false;\r\n\t\t\r\n\t\tif(oldHasRichText == newHasRichText) {\r\n\t\t\tsetEditorHeightBasedOnMaximize();\r\n\t\t\treturn false;\t\r\n\t\t} else if(oldHasRichText == 'true') {\r\n\t\t\tswitchToRichText(text);\r\n\t\t} else {\r\n\t\t\tswitchToPlainText(text);\r\n\t\t}\r\n\t\t\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t//Depending on the last setting, show the right editor\r\n\tfunction switchBasedOnLastSetting() {\r\n\t\t//Devbeta(DB). 21/07/2010. RATLC00421978 - ReqWeb:FireFox 3.5.5 causes functionality problems opening requirements.\r\n\t\t//Added try catch when document.getElementById is requested, because FireFox 3.5.2 or superiors, sometimes has some conflict getting some Element at the first time,\r\n\t\t//so, if something wrong happened reload it and try to get the Element again. Added the same logic for oldHasRichText and newHasRichText.\r\n\t\tvar oldHasRichText;\r\n\t\tvar newHasRichText;\r\n\t\t\r\n\t\ttry{\r\n  \t\t\toldHasRichText = document.getElementById(\"".toCharArray();
		_jsp_string38 = "\").value;\r\n  \t\t}\r\n\t\tcatch(err){\r\n\t\t\twindow.location.reload();\r\n\t\t}\r\n\t\t\r\n\t\ttry{\r\n  \t\t\tnewHasRichText = document.getElementById(\"".toCharArray();
		_jsp_string39 = "\").value;\r\n  \t\t}\r\n\t\tcatch(err){\r\n\t\t\twindow.location.reload();\r\n\t\t}\r\n\t\t\r\n\t\tvar errorResubmit = \"".toCharArray();
		_jsp_string40 = "\";\r\n\t\t\r\n\t\t//If there is no text area, quit\r\n\t\tif(document.getElementById(\"".toCharArray();
		// If no element has the text field's id, only the editor cell's widgets are parsed and the
		// function returns, leaving the toolbar in place.
		_jsp_string41 = "\") == null) {\r\n\t\t\tvar editorCell = document.getElementById(\"textEditorCell\");\r\n\t\t\t\t\r\n\t\t\t//Create the toolbar\r\n\t\t\tdojo.parser.parse(editorCell);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\tvar text = document.getElementById(\"".toCharArray();
		// Decides the initial editor. When the old and new rich-text flags match, or errorResubmit
		// equals 'yes', the page stays in plain text. Otherwise 'true' in the new flag switches to
		// rich text and anything else to plain text. saveEditorText, which starts in this
		// fragment, runs on submit and copies the editor or textarea contents into both the
		// textarea and the hidden text field, so the posted value reflects the editor.
		_jsp_string42 = "\").value;\r\n\t\t\r\n\t\t//If there is a resubmit, don't convert the test\r\n\t\tif(newHasRichText == oldHasRichText || (errorResubmit && errorResubmit == \"yes\")) {\r\n\t\t\t//Since rich text is disabled, never switch to rich text\r\n\t\t\t//if(newHasRichText == 'true') {\r\n\t\t\t//\tswitchToRichTextUpdateText(text);\r\n\t\t\t//} else {\r\n\t\t\t//\tswitchToPlainTextUpdateText(text);\r\n\t\t\t//}\r\n\t\t\tswitchToPlainTextUpdateText(text);\r\n\t\t}\r\n\t\telse if(newHasRichText == 'true') {\r\n\t\t\tswitchToRichText(text);\r\n\t\t} else {\r\n\t\t\tswitchToPlainText(text);\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t\r\n\t//When the form is submittted, set the value for the \"Text\" field using the contents of the Editor\r\n\tfunction saveEditorText() {\r\n\t\tvar textEditorDijit = dijit.byId(\"".toCharArray();
		_jsp_string43 = "\");\r\n\t\t\r\n\t\t//If there's no editor, there's nothing to do\r\n\t\tif(textEditorDijit == null) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\t\r\n\t\t//Find the hidden text field and set it\r\n\t\tvar hiddenTextField = getHiddenTextField();\r\n\t\t\r\n\t\t//Get the contents from the appropriate field\r\n\t\tvar contents;\r\n\t\tif(textEditorDijit && (textAreaField == null)) {\r\n\t\t\tcontents = textEditorDijit.getValue();\r\n\t\t}\r\n\t\telse if(textAreaField) {\r\n\t\t\tcontents = textAreaField.value;\r\n\t\t}\r\n\t\t\r\n\t\t//Update\r\n\t\tif(textAreaField) {\r\n\t\t\ttextAreaField.value = contents;\r\n\t\t}\r\n\t\tif(hiddenTextField) {\r\n\t\t\thiddenTextField.value = contents;\t\r\n\t\t}\r\n\t\t\r\n\t\tconsole.debug(\"Text value: \" + self.document.getElementById(\"".toCharArray();
		_jsp_string44 = "\").value);\r\n\t} \r\n\t\r\n\tvar richTextHTML;\r\n\tvar plainTextHTML;\r\n\t\r\n\tfunction switchToRichTextPrompt() {\r\n\t\tshowSwitchConfirmationDialog(messages.EditorConfirmSwitchToRichMessage, switchToRichText);\r\n\t}\r\n\t\r\n\tfunction switchToRichText(text) {\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText\");\r\n\t\t\r\n\t\t//Set the ReqHasRichText to true\r\n\t\tdocument.getElementById(\"".toCharArray();
		// switchToRichText sets the new flag to 'true' and replaces the editor cell's innerHTML
		// with the rich-text markup. It then restores the hidden default-text field, because
		// rewriting innerHTML loses the textarea's default value. The editor stays hidden behind a
		// loading message until the server-side conversion returns.
		_jsp_string45 = "\").value = \"true\";\r\n\t\t\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\r\n\t\t//Save the text or use the text passed in\r\n\t\tvar textContents;\r\n\t\tif(text != null) {\r\n\t\t\ttextContents = text;\r\n\t\t} else if(textAreaField){\r\n\t\t\ttextContents = textAreaField.value;\r\n\t\t}\r\n\r\n\t\t//Create the rich text editor -- Use the cell, not the row\r\n\t\tvar editorCell = self.document.getElementById(\"textEditorCell\");\r\n\t\t\r\n\t\t//Hide row\r\n\t\t//editorRow.style.visibility = 'hidden';\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: create rich text editor by updating editor row=\" + editorCell); \r\n\t\t\r\n\t\tif(editorCell) {\r\n\t\t\t//Destroy the toolbar\r\n\t\t\tif(dijit.byId(\"plainTextToolbar\")) {\r\n\t\t\t\t//Save the maximize state\r\n\t\t\t\tmaximizeEditor = dijit.byId(\"maximizeEditorButton\").checked;\r\n\t\t\t\tdijit.byId(\"maximizeEditorButton\").destroy();\r\n\t\t\t\tdijit.byId(\"plainTextToolbarRichTextButton\").destroy();\r\n\t\t\t\tdijit.byId(\"plainTextToolbar\").destroy();\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//Bug - we have to get the default value again, since it gets blasted when the innerHTML is set\r\n\t\t\tvar defaultText;\r\n\t\t\tif(textAreaField) {\r\n\t\t\t\tdefaultText = textAreaField.defaultValue;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Set innerHTML of editor row \"); \r\n\t\t\teditorCell.innerHTML = \r\n\t\t\t\t\"<span id=\\\"editorLoadingMessage\\\">\" + messages.EditorConfirmSwitchConvertingMessage + \"</span>\" + \trichTextHTML;\r\n\t\t\t\r\n\t\t\t//Bug - set the value of the default text hidden field, since it gets clobbered\r\n\t\t\tif(defaultText) {\r\n\t\t\t\tgetHiddenDefaultTextField().value = defaultText;\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\tvar editor = document.getElementById(\"".toCharArray();
		_jsp_string46 = "\");\r\n\t\t\tvar loadingMessage = document.getElementById(\"editorLoadingMessage\");\r\n\t\t\t\r\n\t\t\t//Mark editor read-only\r\n\t\t\teditor.style.display = \"none\";\r\n\t\t\tloadingMessage.style.display = \"\";\r\n\t\t\t\r\n\t\t\t//Convert the text into rich text (remove certain strings)\r\n\t\t\tupdateWithConvertedText(textContents, '".toCharArray();
		_jsp_string47 = "', switchToRichTextUpdateText);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction switchToRichTextUpdateText(textContents) {\r\n\t\tvar editor = self.document.getElementById(\"".toCharArray();
		_jsp_string48 = "\");\r\n\t\tvar editorCell = self.document.getElementById(\"textEditorCell\");\r\n\t\t\r\n\t\t//RATLC01250804 - Set the inner html if it's not set\r\n\t\tif(editor == null) {\r\n\t\t\teditorCell.innerHTML = \r\n\t\t\t\t\"<span id=\\\"editorLoadingMessage\\\">\" + messages.EditorConfirmSwitchConvertingMessage + \"</span>\" + \trichTextHTML;\r\n\t\t\teditor = self.document.getElementById(\"".toCharArray();
		_jsp_string49 = "\");\r\n\t\t}\r\n\t\t\r\n\t\t//Update both the rte and hidden text with the new text\r\n\t\tif(editor) {\t\r\n\t\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Update innerHTML of textarea widget\"); \r\n\t\t\teditor.value = textContents;\r\n\t\t}\r\n\t\t\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Parse the dojo widgets\"); \r\n\t\tdojo.parser.parse(editorCell);\r\n\t\t\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToRichText: Finish parsing the dojo widgets\");\r\n\t\teditorCell.style.display = \"\";\r\n\t\tif(document.getElementById(\"editorLoadingMessage\")) {\r\n\t\t\tdocument.getElementById(\"editorLoadingMessage\").style.display = \"none\";\r\n\t\t}\r\n\t\t\r\n\t\tsetEditorHeightBasedOnMaximize();\r\n\t}\r\n\t\r\n\tfunction switchToPlainTextPrompt() {\r\n\t\tshowSwitchConfirmationDialog(messages.EditorConfirmSwitchToPlainMessage, switchToPlainText);\r\n\t}\r\n\t\r\n\tfunction switchToPlainText(text) {\r\n\t\tconsole.debug(\"SvcRichTextEditor.switchToPlainText\");\r\n\t\r\n\t\t//Set the ReqHasRichText to false\r\n\t\tdocument.getElementById(\"".toCharArray();
		_jsp_string50 = "\").value = \"false\";\r\n\t\t\r\n\t\t//Save the text\r\n\t\tvar editor = dijit.byId(\"".toCharArray();
		// When processFormFieldChangeEvent exists and a default-text field is present, text that
		// differs from the default fires the change handler. After that the editor shows a
		// converting message, is disabled, and the conversion request is sent.
		_jsp_string51 = "\");\r\n\t\t\r\n\t\t//Find the hidden text field and set it\r\n\t\tvar hiddenTextField = getHiddenTextField();\r\n\t\t\r\n\t\tvar textContents;\r\n\t\tif(text != null) {\r\n\t\t\ttextContents = text;\r\n\t\t} else if(editor && hiddenTextField){\r\n\t\t\ttextContents = editor.getValue();\r\n\t\t}\r\n\t\t\t\r\n\t\tif(textContents != null) {\r\n\t\t\tvar needsProcessing = false;\r\n\t\t\t\r\n\t\t\t//See if the revision needs to change\r\n\t\t\tif((typeof processFormFieldChangeEvent == 'function') && getHiddenDefaultTextField()) {\r\n\t\t\t\tneedsProcessing = true;\r\n\t\t\t\tvar originalText = getHiddenDefaultTextField().value;\r\n\t\t\t\tif (textContents != originalText) {\r\n\t\t\t\t\tprocessFormFieldChangeEvent();\t\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\r\n\t\t\tvar editorCell = document.getElementById(\"textEditorCell\");\r\n\t\t\tif(editorCell) {\t\t\t\r\n\t\t\t\tvar editor = dijit.byId(\"".toCharArray();
		_jsp_string52 = "\");\r\n\t\t\t\tif(editor) {\r\n\t\t\t\t\t//Show progress\r\n\t\t\t\t\teditor.setValue(messages.EditorConfirmSwitchConvertingMessage);\r\n\t\t\t\t\teditor.setDisabled(true);\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\t//Wait for the response to return\t\t\t\t\t\r\n\t\t\t\tupdateWithConvertedText(textContents, '".toCharArray();
		_jsp_string53 = "', switchToPlainTextUpdateText);\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction switchToPlainTextUpdateText(textContents) {\t\r\n\t\tvar editor = dijit.byId(\"".toCharArray();
		// Confirmation dialog and text conversion. If the cookie named after the target function
		// holds 'true', the dialog is skipped and the switch happens at once. Otherwise a single
		// dialog is built on first use and reused, and its checkbox writes a one-year cookie.
		// updateWithConvertedText posts the text to Servlet/ReqTextConverter; the two parameter
		// names are printed right after this fragment and after string55.
		_jsp_string54 = "\");\r\n\t\t\r\n\t\tif(editor) {\r\n\t\t\t//Save the maximize state\r\n\t\t\tmaximizeEditor = dijit.byId(\"maximizeEditorButton\").checked;\r\n\t\t\t\r\n\t\t\t//Destory the cell contents\r\n\t\t\tconsole.debug(\"SvcRichTextEditor.switchToPlainText: Destroy the editor\");\r\n\t\t\teditor.destroy();\r\n\t\t}\r\n\t\t\r\n\t\t//Create the plain text editor -- Use the cell, not the row\r\n\t\tvar editorCell = document.getElementById(\"textEditorCell\");\r\n\t\teditorCell.innerHTML = plainTextHTML;\r\n\t\t\t\t\r\n\t\t//Create the toolbar\r\n\t\tdojo.parser.parse(editorCell);\r\n\t\t\t\t\r\n\t\t//Bug put focus on the toolbar to fix the label from showing\r\n\t\tif(dijit.byId('maximizeEditorButton')) {\r\n\t\t\tdijit.byId('maximizeEditorButton').focus();\r\n\t\t\tdocument.getElementById('maximizeEditorButton').blur();\r\n\t\t}\r\n\t\t\r\n\t\t//Find the text area field\r\n\t\tvar textAreaField = getTextAreaField();\r\n\t\t\t\t\r\n\t\tif(textAreaField) {\r\n\t\t\tsetEditorHeightBasedOnMaximize();\r\n\t\t\t\t\r\n\t\t\ttextAreaField.value = textContents;\r\n\t\t\ttextAreaField.disabled = false;\r\n\r\n\t\t\t//Attach an onchange listener to the newly constructed plain text area\r\n\t\t\tif(typeof processFormFieldChangeEvent == 'function') {\r\n\t\t\t\tif (dojo.isIE) {//IE\r\n\t\t\t\t\ttextAreaField.attachEvent('onchange', processFormFieldChangeEvent);\r\n\t\t\t\t} else {\r\n\t\t\t\t\ttextAreaField.addEventListener('change', processFormFieldChangeEvent, false);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showConvertInProgress(textArea) {\r\n\t\tif(textArea) {\r\n\t\t\ttextArea.value = messages.EditorConfirmSwitchConvertingMessage;\r\n\t\t\ttextArea.disabled = true;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction showSwitchConfirmationDialog(message, continueTo) {\r\n\t\tvar cookieName;\r\n\t\tvar plainTitle;\r\n\t\tvar title = \"<img src=\\\"images/err_warning_triangle.gif\\\"/>&nbsp;\";\r\n\t\t//Check the cookies\r\n\t\tif(continueTo == switchToPlainText) {\r\n\t\t\tcookieName = 'switchToPlainText';\r\n\t\t\tplainTitle = \"<span class=\\\"SectionHeading\\\" style=\\\"vertical-align: top\\\">\" + messages.EditorConfirmSwitchToPlainTitle + \"</span>\";\r\n\t\t\ttitle = title + plainTitle;\r\n\t\t} else {\r\n\t\t\tcookieName = 'switchToRichText';\r\n\t\t\tplainTitle = \"<span class=\\\"SectionHeading\\\" style=\\\"vertical-align: top\\\">\" + messages.EditorConfirmSwitchToRichTitle + \"</span>\";\r\n\t\t\ttitle = title + plainTitle;\r\n\t\t}\r\n\t\t\r\n\t\tvar setting = readReqWebCookie(cookieName);\r\n\t\t\r\n\t\tif(setting == 'true') {\r\n\t\t\tcontinueTo.call();\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\tvar switchConfirmDialog = dijit.byId(\"switchConfirmDialog\");\r\n\t\t\r\n\t\tif(!switchConfirmDialog){\r\n\t\t\tvar confirmSwitchPane = dojo.byId('confirmSwitch');\r\n\t\t\tvar paneContents = [\r\n\t\t\t\t\"<div class=\\\"Label\\\" id=\\\"confirmSwitchMessage\\\"></div><br/>\",\r\n\t\t\t\t\"<input type=\\\"hidden\\\" id=\\\"cookieName\\\">\",\r\n\t\t\t\t\"<input id=\\\"confirmSwitchCheckbox\\\" name=\\\"confirmSwitchCheckbox\\\" type=\\\"checkbox\\\" onchange=\\\"dijit.byId('switchConfirmDialog').updateSwitchConfirmCookie();\\\"><label class=\\\"Label\\\" for=\\\"confirmSwitchCheckbox\\\">${EditorConfirmSwitchDontAskAgain}</label><br/>\",\r\n\t\t\t\t\"<button class=\\\"Label\\\" dojoType=dijit.form.Button onclick=\\\"dijit.byId('switchConfirmDialog').proceed();\\\">${EditorConfirmSwitchYes}</button>\",\r\n\t\t\t\t\"<button class=\\\"Label\\\" dojoType=dijit.form.Button onclick=\\\"dijit.byId('switchConfirmDialog').hide();\\\">${EditorConfirmSwitchNo}</button>\"].join(\"\");\r\n\t\t\tconfirmSwitchPane.innerHTML = dojo.string.substitute(paneContents, messages);\r\n\t\t\tconfirmSwitchPane.style.width = \"400px\";\r\n\t\t\t\r\n\t\t\tswitchConfirmDialog = \r\n\t\t\t\tnew dijit.Dialog(\r\n\t\t\t\t{\r\n\t\t\t\t\tid: \"switchConfirmDialog\",\r\n\t\t\t\t\ttitle: \"dumb\",\r\n\t\t\t\t\tupdateSwitchConfirmCookie: function() {\r\n\t\t\t\t\t\t//Get the current checked value\r\n\t\t\t\t\t\tvar checked = document.getElementById('confirmSwitchCheckbox').checked;\r\n\t\t\t\t\t\tvar cookieName = document.getElementById('cookieName').value;\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t\t//Change the cookie appropriately\r\n\t\t\t\t\t\tcreateReqWebCookie(cookieName, checked, 365);\r\n\t\t\t\t\t},\r\n\t\t\t\t\tproceed: function () {\r\n\t\t\t\t\t\tconsole.debug(\"switchConfirmDialog.proceed\");\r\n\t\t\t\t\t\tthis.hide();\r\n\t\t\t\t\t\tthis.execute();\r\n\t\t\t\t\t}\r\n\t\t\t\t}, \r\n\t\t\t\tconfirmSwitchPane);\r\n\t\t}\r\n\t\t\r\n\t\tdocument.getElementById('confirmSwitchMessage').innerHTML = message;\r\n\t\tdocument.getElementById('confirmSwitchCheckbox').checked = false;\r\n\t\tdocument.getElementById('cookieName').value = cookieName;\r\n\t\t\r\n\t\tswitchConfirmDialog.titleNode.innerHTML = title;\r\n\t\tswitchConfirmDialog.titleBar.title = plainTitle;\r\n\t\tswitchConfirmDialog.execute = continueTo;\r\n\t\t\r\n\t\tswitchConfirmDialog.show();\r\n\t}\r\n\t\r\n\tfunction updateWithConvertedText(reqText, convertProcedure, continueTo) {\t\r\n\t\t//Get the converted text - Note, since the param value is larger than 100 characters, we hvae to do a post here, instead of a get.\r\n\t\tdojo.xhrPost({\r\n\t        url: \"Servlet/ReqTextConverter\",\r\n\t        handleAs: \"text\",\r\n\t        content: {\r\n\t        \t".toCharArray();
		_jsp_string55 = ": reqText,\r\n\t        \t".toCharArray();
		// A failed conversion request, whether error, timeout or cancel, calls ShowLoginPage and
		// sends the user to the login page. On success the continuation function receives the
		// converted text. The rest defines height helpers and a CSS rule lookup, and loads the
		// editor extension scripts.
		_jsp_string56 = ": convertProcedure\r\n\t        },\r\n\t        continueToFunction: continueTo,\r\n\t        handle: function(response, ioArgs){\r\n\t        \tconsole.debug(\"SvcRichTextEditor.getConvertedText: Response returned\");\r\n\t\t\t\tif(response instanceof Error){\r\n\t\t\t        if(response.dojoType == \"cancel\"){\r\n\t\t\t        \t//The request was canceled by some other JavaScript code.\r\n\t\t\t        \tconsole.debug(\"Request canceled.\");\r\n\t\t\t        }else if(response.dojoType == \"timeout\"){\r\n\t\t\t        \t//The request took over 5 seconds to complete.\r\n\t\t\t        \tconsole.debug(\"Request timed out.\");\r\n\t\t\t        }else{\r\n\t\t\t        \t//Some other error happened.\r\n\t\t\t        \tconsole.error(response);\r\n\t\t\t        }\r\n\t\t\t        \r\n\t\t\t        //redirect\r\n\t\t\t\t\tShowLoginPage();\r\n\t\t\t\t}else{\r\n\t\t\t\t\tthis.continueToFunction.call(this, response);\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\t\r\n\tfunction getTextEditor() {\r\n\t\tvar plainText;\r\n\t\tdojo.query(\"textarea\").forEach(\r\n\t\t\tfunction(inputElement) {\r\n\t\t\t\tif((inputElement.name == \"Text\"))\r\n\t\t\t       \tplainText = inputElement;\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t\t\t\r\n\t\tvar richText = dijit.byId(\"textEditor\");\r\n\t\t\t\t\r\n\t\tif(plainText) {\r\n\t\t\treturn document.getElementById(\"textEditorDiv\");\r\n\t\t} else if (richText) {\r\n\t\t\treturn richText.editingArea;\r\n\t\t} else if(document.getElementById(\"textEditorDiv\")) {\r\n\t\t\treturn document.getElementById(\"textEditorDiv\");\r\n\t\t}\r\n\t\treturn null;\r\n\t}\r\n\t\r\n\tfunction setEditorHeightCss(oldHeightCss, newHeightCss) {\r\n\t\tvar editorDiv = getTextEditor();\r\n\t\t\r\n\t\tif(oldHeightCss == null) {\r\n\t\t\teditorDiv.className = newHeightCss;\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t\r\n\t\tif(newHeightCss == \"editorHeightMax\") {\r\n\t\t\teditorDiv.className = \"\";\r\n       \t\t\r\n       \t\tdojox.fx.addClass({\r\n            \tnode: editorDiv,\r\n           \t\tcssClass: newHeightCss,\r\n            \tdelay: 200}).play();\t\r\n\t\t} else if(editorDiv.className == \"editorHeightMax\") {\r\n\t\t\tdojox.fx.addClass({\r\n            \tnode: editorDiv,\r\n           \t\tcssClass: newHeightCss,\r\n            \tdelay: 200}).play();\r\n\t\t} else {\r\n\t\t\teditorDiv.className = newHeightCss;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setEditorHeight(newHeight) {\r\n\t\tvar editorDiv = getTextEditor();\r\n\t\t\r\n\t\tif(textEditor) {\r\n\t\t\ttextEditor.style.height = newHeight;\r\n\t\t\tdocument.getElementById(\"textEditorCell\").style.height = newHeight;\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setEditorHeightBasedOnMaximize() {\r\n\t\tif(dijit.byId(\"maximizeEditorButton\")) {\r\n\t\t\tdijit.byId(\"maximizeEditorButton\").setChecked(maximizeEditor);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction ShowLoginPage() {\r\n\t\tif (self.opener) {\r\n\t\t\tself.opener.focus();\r\n\t\t\tself.opener.top.location.href='Login_Page.jsp';\r\n\t\t\twindow.close();\r\n\t\t}\r\n\t\telse {\r\n\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction getCSSRule(name) {\r\n\t\tname = name.toLowerCase();\r\n\t\tif (document.styleSheets) {\r\n\t\t\tfor (var i = 0; i < document.styleSheets.length; i++) {\r\n\t\t\t\tvar styleSheet = document.styleSheets[i]; \r\n\t\t\t\tvar j = 0;\r\n\t\t\t\tvar rule = false; \r\n\t\t\t\tdo { \r\n\t\t\t\t\tif(!dojo.isIE) {                 \r\n           \t\t\t\trule = styleSheet.cssRules[j];       \r\n           \t\t\t} else {                                      \r\n           \t\t\t\trule = styleSheet.rules[j];           \r\n           \t\t\t}                                             \r\n       \t\t\t\tif (rule)  {                               \r\n           \t\t\t\tif (rule.selectorText && rule.selectorText.toLowerCase() == name) {\r\n               \t\t\t\treturn rule;\r\n               \t\t\t}                                      \r\n           \t\t\t}                                            \r\n       \t\t \t\tj++;                                        \r\n      \t\t\t} while (rule)                               \r\n   \t\t\t}                                                   \r\n\t\t }                                                     \r\n   \t\treturn false;                               \r\n\t}\r\n</script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/InsertElementDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/InsertResourceDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/InsertReqProImageDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/ReqProLinkDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/MaximizeDialog.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/PlainTextMode.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/RichTextMode.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/ReqProFontChoice.js\" language=\"JavaScript\"></script>\r\n<script type=\"text/javascript\" src=\"dojo090_extensions/dijit/extensions/LineBreakEnterKeyHandler.js\" language=\"JavaScript\"></script>\r\n".toCharArray();
		// Context menu setup. Three label slots are filled from resource strings and then reused
		// in two smaller arrays, followed by the URL-encoded project name and two more resource
		// values.
		_jsp_string57 = "\r\n\t\r\n\t<script type=\"text/javascript\" language=\"JavaScript\">\r\n\t\t//start assign right-click menu options for ReqWeb to CQWeb integration\r\n\t\tvar contextMenuName = 'CQIntMenu'; // name of the context menu we need to display\r\n\t\tvar CQIntMenuAllOptions = new Array(3);\r\n\t\tCQIntMenuAllOptions[0] = '".toCharArray();
		_jsp_string58 = "'; //Create CQ Requirement\r\n\t\tCQIntMenuAllOptions[1] = '".toCharArray();
		_jsp_string59 = "'; //View the CQ Requirement\r\n\t\tCQIntMenuAllOptions[2] = '".toCharArray();
		_jsp_string60 = "'; //Refresh the CQ Requirement\r\n\t\t\r\n\t\tvar CQIntMenuViewNRefreshOptions = new Array(2);\r\n\t\tCQIntMenuViewNRefreshOptions[0] = '".toCharArray();
		_jsp_string61 = "'; //View the CQ Requirement\r\n\t\tCQIntMenuViewNRefreshOptions[1] = '".toCharArray();
		_jsp_string62 = "'; //Refresh the CQ Requirement\r\n\t\t\r\n\t\tvar CQIntMenuCreateOption = new Array(1);\r\n\t\tCQIntMenuCreateOption[0] = '".toCharArray();
		_jsp_string63 = "'; //Create CQ Requirement\r\n\t\t\r\n\t\t//RATLC01019042 Encode the project name\r\n\t\tvar ProjName = '".toCharArray();
		_jsp_string64 = "'; //Project name to be used to append in the buildReqShortCutURL funtion\r\n\t\tvar UserID = '".toCharArray();
		_jsp_string65 = "'; //User ID to be used to append in the buildReqShortCutURL funtion\r\n\t\tvar UserPWD = '".toCharArray();
		// Loads the tab, form and context-menu scripts, then leaves a showPanel( call open for the
		// active tab number printed next. The chosen tab is shown once Dojo finishes loading.
		_jsp_string66 = "'; //User Password to be used to append in the buildReqShortCutURL funtion\r\n\t\t\r\n\t\t//CreateMenu('CQIntMenu', CQIntMenuOptions, CQIntMenuLinks);\r\n\t</script>\r\n\t<script type=\"text/javascript\" src=\"ReqWeb_ContextMenu.js\" language=\"JavaScript\"></script>\r\n\t<script type=\"text/javascript\" src=\"ReqTabbedPropPage_JS.js\" language=\"JavaScript\"></script>\r\n\t<script type=\"text/javascript\" src=\"FormUtils_JS.js\" language=\"JavaScript\"></script>\r\n\t<script type=\"text/javascript\">\r\n\t\tdojo.addOnLoad(function() {\r\n\t\t\tshowPanel(".toCharArray();
		_jsp_string67 = ");\r\n\t\t\t});\r\n\t</script>\r\n\t\r\n\t".toCharArray();
		_jsp_string68 = "\r\n</head>\r\n".toCharArray();
		_jsp_string69 = "<!--   RATLC00724648: Added CloseReqBrowser on unload event -->".toCharArray();
		_jsp_string70 = "<!-- DEVGAMMA Adding class tundra for RTE -->".toCharArray();
		// Closing every child window on unload keeps pickers and browsers from outliving the page.
		// The functions named here come from the scripts above and the included script files.
		_jsp_string71 = "\r\n<body onUnload=\"ClosePkgPicker();closeCQIntWindows();closeRevisionsPopup();CloseReqBrowser();\" class=\"tundra\">\r\n".toCharArray();
		// First tab header. The service method prints the same tab number into the showPanel,
		// setState and second showPanel calls around string73 to string76. That number must equal
		// the panel suffix of the matching div for the click to show the right panel.
		_jsp_string72 = "\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" summary=\"\" class=\"tabbox3\">\r\n<tbody>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t<div class=\"tabtop3\" id=\"tab2Td\" onClick = \"showPanel(".toCharArray();
		_jsp_string73 = ");\"> \r\n\t\t\t<span id=".toCharArray();
		_jsp_string74 = " class=\"tabnonactive3 tabText\" onClick = \"showPanel(".toCharArray();
		_jsp_string75 = ");\" onMouseOver=\"hover(this);\" onMouseOut=\"setState(".toCharArray();
		_jsp_string76 = ")\">\r\n\t\t\t\t".toCharArray();
		_jsp_string77 = "\r\n\t\t\t</span>\r\n\t\t</div>\r\n\t\t</td>\r\n\t\t".toCharArray();
		// Header opener for tabs two to six, filled in the same way as the first tab.
		_jsp_string78 = "\r\n\t\t<td>\r\n\t\t<div class=\"tabtop3\" id=\"tab2Td\" onClick = \"showPanel(".toCharArray();
		_jsp_string79 = ");\">\r\n\t\t\t<span id=".toCharArray();
		_jsp_string80 = "\r\n\t\t".toCharArray();
		_jsp_string81 = ");\" >\r\n\t\t\t<span id=".toCharArray();
		// Closing for the last tab header, written only after the discussions tab.
		_jsp_string82 = "\r\n\t\t\t</span>\r\n\t\t</div>\t\t\r\n\t\t</td>\r\n\t\t".toCharArray();
		_jsp_string83 = "\r\n\t</tr>\r\n</tbody>\r\n</table>\r\n<div class=\"dojoTabPaneWrapper\">\r\n</div>\r\n\t".toCharArray();
		_jsp_string84 = "<!-- DEVGAMMA Adding Rich Text Support -->".toCharArray();
		// Form that wraps every panel. The two query values are printed between string85, string86
		// and string87. onSubmit runs saveEditorText first, so the hidden text field holds the
		// editor contents when the form posts.
		_jsp_string85 = "\r\n\t<form name=\"ReqTabbedMod\" id=\"ReqTabbedMod\" method=\"post\" action=\"ReqTabbedProp_Ctl.jsp?CreateMultiReqsEnabled=".toCharArray();
		_jsp_string86 = "&NumberReqsMultiCreate=".toCharArray();
		_jsp_string87 = "\" onSubmit=\"saveEditorText();saveFormValues()\">\r\n\t\t\t\r\n\t\t".toCharArray();
		_jsp_string88 = " \r\n\t\t".toCharArray();
		_jsp_string89 = "\r\n\t\t\r\n\t\t".toCharArray();
		_jsp_string90 = "\r\n\t\t\r\n\t\t\t<div id=".toCharArray();
		_jsp_string91 = " class=\"".toCharArray();
		_jsp_string92 = "\"> \r\n\t\t\t\t".toCharArray();
		// Opens a panel fieldset; the section heading is printed into the legend and the attribute
		// table starts after it.
		_jsp_string93 = "\r\n<fieldset>\r\n<legend>\r\n\t".toCharArray();
		_jsp_string94 = "\r\n</legend>\r\n<table width=\"100%\" border=\"0\" id=\"reqSysAttTable\">\r\n\t".toCharArray();
		_jsp_string95 = "\t\r\n\t".toCharArray();
		_jsp_string96 = "<!-- TODO DEVGAMMA Adding Rich Text Support -->".toCharArray();
		_jsp_string97 = "\r\n        \t".toCharArray();
		_jsp_string98 = "\r\n    ".toCharArray();
		_jsp_string99 = "\r\n    \t".toCharArray();
		_jsp_string100 = "\r\n    \t    \t".toCharArray();
		_jsp_string101 = "\r\n\t\t\t\t".toCharArray();
		_jsp_string102 = "\r\n        \r\n\t".toCharArray();
		_jsp_string103 = "\r\n\t<tr height=\"10\"/> \r\n\t<tr>\r\n\t\t".toCharArray();
		_jsp_string104 = "<!-- Lower Submit/Reset Buttons -->".toCharArray();
		_jsp_string105 = "\r\n\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t&nbsp;\r\n\t\t</td>\r\n\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t".toCharArray();
		_jsp_string106 = "<!-- RATLC01154249 - Ensure that editor changes are processed before submit -->".toCharArray();
		_jsp_string107 = "\r\n\t\t\t".toCharArray();
		_jsp_string108 = "<!-- since editor changes are tracked in form field change history and used -->".toCharArray();
		_jsp_string109 = "<!--  if a resubmit is necessary. -->".toCharArray();
		_jsp_string110 = "<!-- RATLC01036108 - include workaround for rich text editor reset behavior -->".toCharArray();
		_jsp_string111 = " \r\n\t\t\t".toCharArray();
		_jsp_string112 = "\r\n\t\t</td>\r\n\t</tr>\r\n\t".toCharArray();
		_jsp_string113 = "\r\n</table>\r\n</fieldset>\r\n".toCharArray();
		_jsp_string114 = " \r\n\t\t\t</div>\r\n\t\t\t\r\n\t\t\t".toCharArray();
		_jsp_string115 = "\r\n\t\t\t<div id=".toCharArray();
		_jsp_string116 = "\">\r\n\t\t\t\t".toCharArray();
		// Fieldset opening used by the revisions panel and later panels; the heading follows it.
		_jsp_string117 = "\r\n<fieldset>\r\n\t<legend>\r\n\t\t".toCharArray();
		_jsp_string118 = "\r\n\t</legend>\r\n\t\r\n".toCharArray();
		// Revision tab state handed to script. Version numbers, session user, version user, date,
		// time and reason go into single-quoted JavaScript strings, so the reason is JSON-encoded
		// before it is printed.
		_jsp_string119 = "\r\n\t\t<script>\r\n\t\t\t/* these variables are used by javascript functions when user either tries\r\n\t\t\tto modify the form or reset it */\r\n\t\t\tjs_sCurrRevNumber = '".toCharArray();
		_jsp_string120 = "';\r\n\t\t\tjs_sNextRevNumber = '".toCharArray();
		_jsp_string121 = "';\r\n\t\t\tjs_sSessionUser = '".toCharArray();
		_jsp_string122 = "';\r\n\t\t\tjs_sVersionUser = '".toCharArray();
		_jsp_string123 = "';\r\n\t\t\tjs_sRevDate = '".toCharArray();
		_jsp_string124 = "';\r\n\t\t\tjs_sRevTime = '".toCharArray();
		_jsp_string125 = "';\r\n\t\t\tjs_sRevReason = '".toCharArray();
		_jsp_string126 = "'; \r\n\t\t\tjs_bIsReqNew = ".toCharArray();
		_jsp_string127 = ";\r\n\t\t</script>\r\n\t\t<table border=\"0\" cellpadding=\"5\" style=\"border-collapse: collapse\" width=\"100%\" id=\"table1\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
		_jsp_string128 = ":</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<table border=\"1\" width=\"100\"><tr><td><div id=\"VersionNumber\">".toCharArray();
		_jsp_string129 = "</div></td></tr></table>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>".toCharArray();
		_jsp_string130 = ":</td>\r\n\t\t\t\t<td align=\"right\">\r\n\t\t\t\t\t".toCharArray();
		_jsp_string131 = "\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
		_jsp_string132 = ":</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<table border=\"1\" width=\"100\"><tr><td><div id=\"Date\">".toCharArray();
		_jsp_string133 = ":</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<table border=\"1\" width=\"100\" align=\"right\"><tr><td><div id=\"Time\">".toCharArray();
		_jsp_string134 = "</div></td></tr></table>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
		_jsp_string135 = ":</td>\r\n\t\t\t\t<td colspan=\"3\">\r\n\t\t\t\t\t<table border=\"1\" width=\"100%\"><tr><td><div id=\"UserName\">\r\n\t\t\t    \t\t".toCharArray();
		_jsp_string136 = "\r\n\t\t\t\t\t</div></td></tr></table>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
		_jsp_string137 = ":</td>\r\n\t\t\t\t<td rowspan=\"3\" colspan=\"3\">\r\n\t\t\t\t\t".toCharArray();
		// HTML comments emitted into the page, with string139 supplying the indentation between
		// them.
		_jsp_string138 = "<!-- Create a place holder for the revision reason.  This field is dynamically  \t-->".toCharArray();
		_jsp_string139 = "\r\n\t\t\t\t\t".toCharArray();
		_jsp_string140 = "<!-- changed based on whether or not the revision reason is enabled due to  \t\t-->".toCharArray();
		_jsp_string141 = "<!-- requirement modifications.  See enable/disableReasonAndLabelFields functions. \t-->".toCharArray();
		_jsp_string142 = "\r\n\t\t\t\t\t<table id=\"RevReasonTable\" width=\"300\"><tr><td><div id=\"RevReasonDiv\">\r\n\t\t\t\t\t</div></td></tr></table>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>".toCharArray();
		// Ends the revision info table and opens the button table.
		_jsp_string143 = "\r\n\t\t\t\t<td width=\"100%\">&nbsp;</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t\t\t\t\r\n\t\t<table width=\"95%\">\r\n\t\t".toCharArray();
		_jsp_string144 = "\r\n\t\t\t<tr height=\"10\"/>\r\n\t\t\t<tr>\r\n\t\t\t\t".toCharArray();
		_jsp_string145 = "\r\n\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"".toCharArray();
		_jsp_string146 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t".toCharArray();
		_jsp_string147 = " \r\n\t\t\t\t\t".toCharArray();
		_jsp_string148 = "\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t".toCharArray();
		_jsp_string149 = "\r\n\t\t</table>\r\n\t\t</fieldset>\r\n\t\t".toCharArray();
		_jsp_string150 = " \r\n\t\t\t</div>\r\n\t\t\t".toCharArray();
		_jsp_string151 = "\r\n\t\t\t\r\n\t\t\t".toCharArray();
		_jsp_string152 = "\r\n</legend>\r\n\r\n<table witdh=\"95%\" border=\"0\">\r\n".toCharArray();
		_jsp_string153 = "\r\n\t\t<tr>\r\n\t\t\t".toCharArray();
		_jsp_string154 = "<!-- Up Submit/Reset Buttons -->".toCharArray();
		_jsp_string155 = "\r\n\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t<td width=\"".toCharArray();
		_jsp_string156 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
		_jsp_string157 = "\r\n\t\t\t\t<br>&nbsp;\r\n\t\t\t</td>\r\n\t\t</tr>\r\n".toCharArray();
		_jsp_string158 = "\r\n\t<tr height=\"10\"/>\r\n\t<tr>\r\n\t\t".toCharArray();
		_jsp_string159 = "\r\n\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t&nbsp;\r\n\t\t</td>\r\n\t\t<td width=\"".toCharArray();
		_jsp_string160 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t".toCharArray();
		_jsp_string161 = "\r\n<fieldset>\r\n<legend>\r\n<font class=\"SectionHeading\">".toCharArray();
		_jsp_string162 = "</font>\r\n</legend>\r\n<center>\r\n".toCharArray();
		_jsp_string163 = "<!--BEGIN FORM-->".toCharArray();
		_jsp_string164 = "<!--\r\n".toCharArray();
		// The nested form tag sits inside the HTML comment opened by string164, so browsers ignore
		// it. The hidden inputs that follow therefore post with the enclosing ReqTabbedMod form.
		// The name, id and value of each input are printed into the gaps.
		_jsp_string165 = "<form name=\"ReqTraMod\" id=\"ReqTraMod\" method=\"get\" action=\"ReqTraMod_Ctl.jsp\" target=\"_top\">\r\n-->\r\n<input type=\"hidden\" name=\"".toCharArray();
		_jsp_string166 = "\" id=\"".toCharArray();
		_jsp_string167 = "\" value=\"".toCharArray();
		_jsp_string168 = "\">\r\n<input type=\"hidden\" name=\"".toCharArray();
		_jsp_string169 = "\" value=\"\">\r\n<input type=\"hidden\" name=\"".toCharArray();
		_jsp_string170 = "\" value=\"\">\r\n\r\n".toCharArray();
		_jsp_string171 = "<!--BEGIN TABLE ONE (Traced From) -->".toCharArray();
		// Trace-from table header; three column titles are printed into the TH cells.
		_jsp_string172 = "\r\n<P><TABLE width=\"95%\" border=\"1\">\r\n\t<TR>\r\n\t\t<TH WIDTH=12% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t".toCharArray();
		_jsp_string173 = "\r\n\t\t</TH>\r\n\r\n\t\t<TH WIDTH=9% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t".toCharArray();
		_jsp_string174 = "\r\n\t\t</TH>\r\n\r\n\t\t<TH WIDTH=70% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t".toCharArray();
		_jsp_string175 = "\r\n\t\t</TH>\r\n\t</TR>\r\n\r\n\t".toCharArray();
		_jsp_string176 = "\r\n    </TABLE>\r\n    <P>\r\n\r\n\t".toCharArray();
		_jsp_string177 = "\r\n\t\r\n    <input type=\"text\" name=\"".toCharArray();
		_jsp_string178 = "\" size=\"25\" maxlength=\"100\" onChange=\"setTaceModFlag()\">\r\n\t&nbsp;\r\n\t".toCharArray();
		// Suspect checkbox for a new trace-from link, pre-checked. string181 is the unchecked
		// twin, chosen when suspect tracing is disabled.
		_jsp_string179 = "\r\n\t\t<input type=\"checkbox\" name=\"isNewTraceFromSuspect\" id=\"isNewTraceFromSuspect\" checked>&nbsp;<Label for=\"isNewTraceFromSuspect\">".toCharArray();
		_jsp_string180 = "</Label>\r\n\t".toCharArray();
		_jsp_string181 = "\r\n\t    <input type=\"checkbox\" name=\"isNewTraceFromSuspect\" id=\"isNewTraceFromSuspect\">&nbsp;<Label for=\"isNewTraceFromSuspect\">".toCharArray();
		_jsp_string182 = "\r\n\t&nbsp;\r\n\t".toCharArray();
		_jsp_string183 = "\r\n\t<input type=\"button\" name=\"cmdReqBrowse\" id=\"cmdReqBrowse\" value=\"".toCharArray();
		_jsp_string184 = "\" onClick=\"ShowReqFindFromCmd(self.document.forms[0].".toCharArray();
		_jsp_string185 = ",true)\">\r\n    <p>\r\n\t".toCharArray();
		_jsp_string186 = "\r\n\t\r\n    ".toCharArray();
		_jsp_string187 = "<!-- start TraceTo table -->".toCharArray();
		// Trace-to table header with the same three-column layout as the trace-from table.
		_jsp_string188 = "\r\n\t<TABLE WIDTH=\"95%\" BORDER=\"1\">\r\n\t\t<TR>\r\n\t\t\t<TH WIDTH=12% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t\t".toCharArray();
		_jsp_string189 = "\r\n\t\t\t</TH>\r\n\r\n\t\t\t<TH WIDTH=9% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t\t".toCharArray();
		_jsp_string190 = "\r\n\t\t\t</TH>\r\n\r\n\t\t\t<TH WIDTH=70% VALIGN=TOP ALIGN=CENTER>\r\n\t\t\t\t".toCharArray();
		_jsp_string191 = "\r\n\t\t\t</TH>\r\n\r\n\t\t</TR>\r\n\t\r\n\t".toCharArray();
		_jsp_string192 = "\r\n\r\n\t</TABLE>\r\n\t".toCharArray();
		_jsp_string193 = "<!--END TABLE FOUR-->".toCharArray();
		_jsp_string194 = "\r\n\r\n\t<P>\r\n\t\r\n\t".toCharArray();
		_jsp_string195 = "\r\n\t<input type=\"text\" name=\"".toCharArray();
		_jsp_string196 = "\" size=\"25\" maxlength=\"100\">\r\n\t&nbsp;\r\n\t".toCharArray();
		// Pre-checked suspect checkbox for a new trace-to link; string198 is its unchecked twin.
		_jsp_string197 = "\r\n    <input type=\"checkbox\" name=\"isNewTraceToSuspect\" id=\"isNewTraceToSuspect\" checked>&nbsp;<Label for=\"isNewTraceToSuspect\">".toCharArray();
		_jsp_string198 = "\r\n\t<input type=\"checkbox\" name=\"isNewTraceToSuspect\" id=\"isNewTraceToSuspect\">&nbsp;<Label for=\"isNewTraceToSuspect\">".toCharArray();
		_jsp_string199 = ",true)\">\r\n\t\r\n\t".toCharArray();
		_jsp_string200 = "\r\n\t<table width=\"95%\">\r\n\t\t<tr height=\"10\"/>\r\n\t\t<tr>\r\n\t\t\t".toCharArray();
		_jsp_string201 = "\r\n\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t</td>\r\n\t\t\t<td width=\"".toCharArray();
		_jsp_string202 = "<!-- if a resubmit is necessary. -->".toCharArray();
		_jsp_string203 = " \r\n\t\t\t\t".toCharArray();
		_jsp_string204 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n\t\r\n\t".toCharArray();
		_jsp_string205 = "\r\n</center>\r\n</fieldset>\r\n".toCharArray();
		_jsp_string206 = "  \r\n\t\t\t</div> \r\n\t\t\t".toCharArray();
		// The hierarchy panel opens with a parent fieldset. string209 closes it and opens the
		// children fieldset.
		_jsp_string207 = "\r\n<fieldset>\r\n\t<legend>\r\n\t\t<font class=\"SectionHeading\">\r\n\t\t\t".toCharArray();
		_jsp_string208 = "\r\n\t\t</font>\r\n\t\t</legend>\r\n\t<table width=\"95%\" border=\"0\">\t\t\r\n\t\t\t".toCharArray();
		_jsp_string209 = "\r\n\t</table>\r\n</fieldset>\r\n<fieldset>\t\r\n\t<legend>\t\r\n\t\t<font class=\"SectionHeading\">\r\n\t\t\t".toCharArray();
		_jsp_string210 = "\r\n\t\t</font>\r\n\t</legend>\r\n\t<table width=\"95%\" border=\"0\">\t\r\n\t\t\t".toCharArray();
		_jsp_string211 = "\r\n\t\t\t\r\n\t\t</table>\r\n\t\t</fieldset>\r\n        ".toCharArray();
		_jsp_string212 = "\r\n\t\t\t</div>\r\n\t\t\t".toCharArray();
		// Discussions fieldset with a top anchor; the heading is printed into the legend.
		_jsp_string213 = "\r\n\t<fieldset>\r\n\t\t<a name=\"top\">\r\n\t\t<legend>\r\n\t\t<font class=\"SectionHeading\">".toCharArray();
		_jsp_string214 = "</font>\r\n\t\t</legend>\r\n\t\t<center>\r\n\t\t".toCharArray();
		_jsp_string215 = "\r\n\t\t\t<p>\r\n\t\t\t".toCharArray();
		_jsp_string216 = "\r\n\t\t\t      ".toCharArray();
		_jsp_string217 = "\r\n\t\t\t      <p>\r\n\t\t\t".toCharArray();
		_jsp_string218 = "\r\n       \t\t".toCharArray();
		_jsp_string219 = "\r\n\t\t</center>\r\n\t</fieldset>\r\n\t\t".toCharArray();
		// Closes the form and calls attachEventToFormFields once every panel's fields exist, so
		// change tracking covers all tabs.
		_jsp_string220 = "\r\n\t</form>\r\n<script language=\"JavaScript\">\r\n\t// RATLC00722797: Tabbed Label and the Reason field should become user editable only when values in any of the other tabs are modified.\r\n\tattachEventToFormFields();\r\n</script>\r\n\r\n".toCharArray();
		// Written for a new requirement. For an existing one, string222 is written instead, and
		// only when the revisions panel is loaded.
		_jsp_string221 = "\r\n\t<script language=\"JavaScript\"> enableReasonAndLabelFields(); </script>\r\n".toCharArray();
		_jsp_string222 = "\r\n\t<script language=\"JavaScript\"> disableReasonAndLabelFields(); </script>\r\n".toCharArray();
		// Resubmit script. It restores saved form values and copies the text field into the editor
		// element before Dojo parses it; the two ids are printed into the gaps.
		_jsp_string223 = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t\tloadFormValues();\r\n\t\t\t\r\n\t\t\t//Update the text editor before it gets parsed\r\n\t\t\tvar textEditor = document.getElementById(\"".toCharArray();
		_jsp_string224 = "\");\r\n\t\t\tvar textField = document.getElementById(\"".toCharArray();
		_jsp_string225 = "\");\r\n\t\t\tif(textEditor && textField) {\r\n\t\t\t\ttextEditor.value = textField.value;\r\n\t\t\t}\r\n\t\t</script>\r\n\t".toCharArray();
		// Closes body and html. Written only on the normal logged-in path.
		_jsp_string226 = "\r\n</body>\r\n</html>".toCharArray();
		_jspx_fnmap = null;
	}

  
  /**
   * Returns the static dependency array filled by the first static block, not a copy.
   */
  @Override
  public String[] getDependants() {
    return _jspx_dependants;
  }

  
  @Override
  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  
  @Override
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  
/**
* Determines if the given request is to be rendered as a "pop-up".
* This is done by checking whether the URI contains one of
* a fixed set of strings.
*
* @param request The HTTP request
* @return boolean 
*/
private static boolean isPopup(HttpServletRequest request)
{
  // getRequestURI excludes the query string, so only the path is tested, and the match is
  // case-sensitive. A path such as /app/ReqBrowser.jsp matches on 'Browser'.
  // /app/ReqTabbedProp_Ctl.jsp also matches here even though it contains _Ctl.jsp, so the
  // logged-out branch treats it as a pop-up and never reaches the isCtl forward.
  String strURI = request.getRequestURI();
  if ( strURI.indexOf("Browser") != -1 || 
       strURI.indexOf("Popup") != -1 ||
       strURI.indexOf("ReqCreateFromAM_Ctl") != -1 ||
       strURI.indexOf("ReqTabbedProp_Ctl") != -1 ||
       strURI.indexOf("CQIntHandler_Ctl") != -1   )
    return true;

  return false;
}

/**
* Determines if the given request is to be rendered as a menu.
*
* @param request The HTTP request
* @return boolean
*/
private static boolean isMenu(HttpServletRequest request)
{
  // Any path containing '_Menu.jsp' counts as a menu frame, for example /app/X_Menu.jsp.
  String strURI = request.getRequestURI();
  if ( strURI.indexOf("_Menu.jsp") != -1 )
    return true;

  return false;
}


/**
 * True for any path containing '_Ctl.jsp'. The logged-out branch checks it only after isPopup, so
 * the controllers listed there never reach this test.
 */
private static boolean isCtl( HttpServletRequest request ) {
	String strURI = request.getRequestURI();
    if ( strURI.indexOf("_Ctl.jsp") != -1 )
      return true;

    return false;
}

/**
 * Matches the package explorer page by path. The logged-out branch answers it with the
 * self-closing login script rather than a forward.
 */
private static boolean isPkgExplorerNonDisplay( HttpServletRequest request ) {
	String strURI = request.getRequestURI();
    if ( strURI.indexOf("PackageExplorer_Page.jsp") != -1 )
      return true;
    
    return false;
}

/**
 * && binds tighter than ||, so the query string is tested only when it is non-null. MainFrame.jsp
 * in the path, or 'Export' anywhere in a present query string, gives true. Example: path
 * /app/List.jsp with query mode=Export returns true.
 */
private static boolean isNotValid( HttpServletRequest request ) {
	String strURI = request.getRequestURI();
    if ( strURI.indexOf("MainFrame.jsp")!= -1 || 
    		 request.getQueryString() != null && 
    		 request.getQueryString().indexOf("Export") != -1 )
      return true;
    
    return false;
}

/**
 * getCookies returns null when the request has no cookies; the NullPointerException from reading
 * length is caught and the method returns false. Otherwise the first cookie named exactly
 * OnlineDocRequest makes it true, whatever its value.
 */
private static boolean isOnlineDocRequest( HttpServletRequest request ) {
	try {
		Cookie[] cookies = request.getCookies();
					
		for ( int i=0; i < cookies.length; i++ ) {

			Cookie item = cookies[i];

			if ( cookies[i].getName().equals( "OnlineDocRequest" ) ) {
			return true;
			}

		}
	} catch (Exception e) {
		return false;
	}
		
    return false;
}

/**
* Returns the value of the given request parameter
*
* @param paramName name of the parameter
*/
private static String getParameter(PageContext pageContext, String paramName) {
  
    // Precondition: a ServGetParams object must already be stored in session scope under
    // s_svGetParams, as _jspService does before its first call here. Without it, getAttribute
    // returns null and the call throws a NullPointerException.
    String result = null;

    ServGetParams sgp;
    sgp = (ServGetParams)pageContext.getAttribute("s_svGetParams", 
                               PageContext.SESSION_SCOPE );
    result = sgp.getParameter(pageContext,paramName);

    return result;
}

/**
 * Returns a String[] object containing
 * all the values for a given parameter
 *
 */
private static String[] getParameterValues(PageContext pageContext, String paramName) {
  
    // Same lookup as getParameter, but returns every value for the name. The same session-scope
    // precondition applies.
    String[] result = null;

    ServGetParams sgp;
    sgp = (ServGetParams)pageContext.getAttribute("s_svGetParams", 
                               PageContext.SESSION_SCOPE );
    result = sgp.getParameterValues(pageContext,paramName);

    return result;
}

/**
* Returns the key of a requirement followed by the keys of all
* its descendants, each followed by a comma.
*
* @param pReq Requirement
* @return keys
*/
private static String getChildrenKeys(Requirement pReq) throws Exception
{

  // Builds a depth-first key list with each parent before its children and every key followed by a
  // comma. Example: key 10 with children 11 and 13, where 11 has child 12, yields '10,11,12,13,'.
  // Recursion depth equals the depth of the hierarchy below pReq. Any exception from the RPX
  // wrappers propagates to the caller.
  String keys = pReq.getKey() + ",";

  Relationships lRels = new Relationships(pReq.getChildren());
  
  // items are looked up by 1-based position
  for (int i = 1; 
       i <= lRels.getCount(); i++) {
  
     // Each child relationship is wrapped and its destination requirement visited recursively
     // before the next sibling, which keeps parents ahead of their descendants.
     Relationship lRel = new Relationship(lRels.getItem(new Integer(i), 
                         2));

     keys += getChildrenKeys(new Requirement(lRel.getDestinationRequirement(0)));
  }
  
  return keys;
}

    /**
     * Handles every request for the page. The logged-in branch sets up helpers, takes a pooled RPX
     * instance, writes the page and returns; the logged-out branch routes to login. The outer
     * catch passes any Throwable other than SkipPageException to the page context's error
     * handling, and finally releases the page context.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
        
        // Initialize page context
        JspFactory _jspFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        
        try { 
            // Creates a page context with session support, an 8192-character buffer and autoflush.
            // Until the buffer first fills, forwards and error handling can still discard what was
            // written.
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType( "text/html" );
            pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            
            out.write(_jsp_string1);
            // Send HTTP1.1 headers to prevent caching of content
            response.setContentType( "text/html;charset=UTF-8" );
            // Must run before the first parameter is read, which happens through getParameter
            // further down. Once parameters are parsed, the encoding no longer affects how they
            // are decoded.
            request.setCharacterEncoding("UTF-8");
            String userAgent = request.getHeader( "USER-AGENT" );
            if( userAgent != null && userAgent.indexOf("MSIE") != -1 ) {
                // Cache control settings for Internet Explorer
                response.setHeader( "Cache-Control", "no-cache, no-store, must-revalidate" );
                response.setHeader( "Pragma", "no-cache" );
                response.setDateHeader( "Expires", 0 );
            } else {
                response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1
                response.setHeader("Pragma", "no-cache"); // HTTP 1.0
                response.setDateHeader ("Expires", 0); // Proxies.
            }
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            // Everything up to the return that ends this if block runs only for a session whose
            // s_bLogin attribute is Boolean true. A missing attribute or false falls through to
            // the login routing below.
            Boolean s_bLogin = (Boolean) session.getAttribute( "s_bLogin" );

            if (s_bLogin != null && s_bLogin.booleanValue()){
            // Generate the page for a logged-in user.
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            // Create, initialize and (re)store the BeanApplication object.
            BeanApplication g_bnApplication = null;
            // Scope 4 is PageContext.APPLICATION_SCOPE. Locking on the servlet context makes
            // lookup-or-create atomic, so two first requests cannot each store their own
            // BeanApplication. Every application-scoped object below follows the same pattern.
            synchronized (application) {
                g_bnApplication = (BeanApplication) pageContext.getAttribute( "g_bnApplication", 4 );
                if (null == g_bnApplication) {
                    g_bnApplication = new BeanApplication();
                    pageContext.setAttribute( "g_bnApplication", g_bnApplication, 4 );
                }
            }
            out.write(_jsp_string1);
            BeanResource g_bnResource = null;
            synchronized (application) {
                g_bnResource = (BeanResource) pageContext.getAttribute( "g_bnResource", 4 );
                if (null == g_bnResource) {
                    g_bnResource = new BeanResource();
                    pageContext.setAttribute( "g_bnResource", g_bnResource, 4 );
                }
            }
            out.write(_jsp_string1);
            BeanTrace p_bnTrace = null;
            // Scope 1 is PAGE_SCOPE, so the trace object is new for each request and the lock only
            // guards the lookup within this request.
            synchronized (pageContext) {
                p_bnTrace = (BeanTrace) pageContext.getAttribute( "p_bnTrace", 1 );
                if (null == p_bnTrace) {
                    p_bnTrace = new BeanTrace();
                    pageContext.setAttribute( "p_bnTrace", p_bnTrace, 1 );
                }
            }
            out.write(_jsp_string1);
            BeanHTMLUtils s_bnHTMLUtils = null;
            // Scope 3 is SESSION_SCOPE. Locking on the session lets concurrent requests from one
            // user share a single instance.
            synchronized (session) {
                s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute( "s_bnHTMLUtils", 3 );
                if (null == s_bnHTMLUtils) {
                    s_bnHTMLUtils = new BeanHTMLUtils();
                    pageContext.setAttribute( "s_bnHTMLUtils", s_bnHTMLUtils, 3 );
                }
            }
            out.write(_jsp_string1);
            ServRedir p_svRedir = null;
            synchronized (pageContext) {
                p_svRedir = (ServRedir) pageContext.getAttribute( "p_svRedir", 1 );
                if (null == p_svRedir) {
                    p_svRedir = new ServRedir();
                    pageContext.setAttribute( "p_svRedir", p_svRedir, 1 );
                }
            }
            out.write(_jsp_string1);
            ServRefresh s_svRefresh = null;
            synchronized (session) {
                s_svRefresh = (ServRefresh) pageContext.getAttribute( "s_svRefresh", 3 );
                if (null == s_svRefresh) {
                    s_svRefresh = new ServRefresh();
                    pageContext.setAttribute( "s_svRefresh", s_svRefresh, 3 );
                }
            }
            out.write(_jsp_string1);
            ServSession s_svSession = null;
            synchronized (session) {
                s_svSession = (ServSession) pageContext.getAttribute( "s_svSession", 3 );
                if (null == s_svSession) {
                    s_svSession = new ServSession();
                    pageContext.setAttribute( "s_svSession", s_svSession, 3 );
                }
            }
            out.write(_jsp_string1);
            ServGetParams s_svGetParams = null;
            synchronized (session) {
                s_svGetParams = (ServGetParams) pageContext.getAttribute( "s_svGetParams", 3 );
                if (null == s_svGetParams) {
                    s_svGetParams = new ServGetParams();
                    pageContext.setAttribute( "s_svGetParams", s_svGetParams, 3 );
                }
            }
            out.write(_jsp_string1);
            // Kept in page scope despite its s_ prefix. Each request therefore builds a fresh
            // object, which the initialize-or-rebind step below then sets up.
            ServTabbedReqProps s_svTabbedReqProps = null;
            synchronized (pageContext) {
                s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute( "s_svTabbedReqProps", 1 );
                if (null == s_svTabbedReqProps) {
                    s_svTabbedReqProps = new ServTabbedReqProps();
                    pageContext.setAttribute( "s_svTabbedReqProps", s_svTabbedReqProps, 1 );
                }
            }
            out.write(_jsp_string1);
            ServLocation p_svLocation = null;
            synchronized (pageContext) {
                p_svLocation = (ServLocation) pageContext.getAttribute( "p_svLocation", 1 );
                if (null == p_svLocation) {
                    p_svLocation = new ServLocation();
                    pageContext.setAttribute( "p_svLocation", p_svLocation, 1 );
                }
            }
            out.write(_jsp_string1);
            BeanMainFrame s_bnMainFrame = null;
            synchronized (session) {
                s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute( "s_bnMainFrame", 3 );
                if (null == s_bnMainFrame) {
                    s_bnMainFrame = new BeanMainFrame();
                    pageContext.setAttribute( "s_bnMainFrame", s_bnMainFrame, 3 );
                }
            }
            out.write(_jsp_string1);
            ServCookies p_svCookies = null;
            synchronized (session) {
                p_svCookies = (ServCookies) pageContext.getAttribute( "p_svCookies", 3 );
                if (null == p_svCookies) {
                    p_svCookies = new ServCookies();
                    pageContext.setAttribute( "p_svCookies", p_svCookies, 3 );
                }
            }
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string13);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string14);
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            // Create, initialize and (re)store the BeanHelp object.
            BeanHelp g_bnHelp = null;
            synchronized (application) {
                g_bnHelp = (BeanHelp) pageContext.getAttribute( "g_bnHelp", 4 );
                if (null == g_bnHelp) {
                    g_bnHelp = new BeanHelp();
                    pageContext.setAttribute( "g_bnHelp", g_bnHelp, 4 );
                }
            }
            out.write(_jsp_string1);
            // Help setup depends on g_bnResource, which is first initialized further down. On the
            // very first request the resource object may not be ready yet, so help stays
            // uninitialized and a trace is recorded. The check repeats on the next request.
            if (!g_bnHelp.getInitialized())
                g_bnHelp.initialize(g_bnResource);
            if (!g_bnHelp.getInitialized()) {
                p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
            }
            g_bnHelp.setServletContext(application);
            g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            s_bnHTMLUtils.setServletContext(application);
            s_bnHTMLUtils.setSession(session);
            p_bnTrace.setServletContext(application);
            p_bnTrace.setSession(session);
            s_bnMainFrame.setServletContext(application);
            s_bnMainFrame.setSession(session);
            String logStart;
            // The trace setting is fixed per session: the session value wins, and only when it is
            // absent is the log parameter read and stored. A null parameter stores nothing, since
            // setAttribute with null removes the attribute, so later requests read the parameter
            // again. '2' turns traces on, '0' or '-1' turns them off, and 'x' is ignored, keeping
            // the current setting.
            logStart = (String)session.getAttribute("log");
            if (logStart == null) {
                logStart = getParameter( pageContext,"log");
            session.setAttribute("log", logStart);
            }
            if (logStart != null) {
                try {
                    p_bnTrace.setShowTraces( 0 < Integer.parseInt(logStart) );
                } catch (Exception ignore) {
                }
            }
            // Copies the trace flag to every helper so they all print or hide traces together.
            // Objects created later get the same flag where they are set up.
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
            // Initialize once, rebind always. Objects that outlive the request keep their state,
            // but the page context they hold must be replaced with the current one before use. The
            // same shape repeats for each helper below.
            if (!p_svRedir.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
                p_svRedir.initialize(pageContext);
            }
            else {
                p_svRedir.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
            }
            // Trace text is printed straight into the response. With traces on, it appears inside
            // the page markup wherever the call sits.
            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());
            if (!g_bnApplication.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
                // The config location is derived from the web application's real path. Example: a
                // real path of /srv/web without a trailing separator becomes /srv/web/ and then
                // /srv/web/WEB-INF/classes/config.txt.
                String realPath = pageContext.getServletContext().getRealPath("/");
                if (!realPath.endsWith(File.separator)) {
                    realPath = realPath + File.separator;
                }
                String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
                p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
                File configFile = new File(configPath);
                // A missing or unreadable config file shows an error that points to Login_Page.jsp
                // and stops the request. No RPX instance has been taken yet, so nothing needs
                // releasing.
                if (!configFile.exists() || !configFile.canRead()) {
                    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
                    p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + configPath,
                            "Login_Page.jsp");
                    out.print(p_bnTrace.outputTraces());
                    out.print(p_svRedir.outputTraces());
                    return;
                }
                // Initialization failures are traced and swallowed, and the request continues; the
                // next request repeats the getInitialized check.
                try {
                    g_bnApplication.setServletContext(application);
                    g_bnApplication.initialize(configPath);
                    g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
                    p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
                } catch (Exception e) {
                    g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnApplication.outputTraces());
            if (!g_bnResource.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
                try {
                    g_bnResource.setServletContext(application);
                    // The resource locale comes from the application settings, so this block must
                    // stay after the BeanApplication setup above.
                    g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
                } catch (Exception e) {
                    g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
                }
            }
            out.print(p_bnTrace.outputTraces());
            out.print(g_bnResource.outputTraces());
            if (!s_svRefresh.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
                s_svRefresh.initialize(pageContext);
            }
            else {
                s_svRefresh.setPageContext(pageContext);
                p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svRefresh.outputTraces());
            if (!s_svSession.getInitialized()) {
                p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
                s_svSession.initialize(pageContext);
            }
            else {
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
            // The main frame object is only initialized on its first use in a session.
            // processContentFrame runs on later requests only, not on the one that initialized it.
            if (!s_bnMainFrame.getInitialized()) {
                s_bnMainFrame.initialize();
            } else {
                s_bnMainFrame.processContentFrame(request, g_bnHelp);
            }
            if (!p_svCookies.getInitialized()) {
                p_svCookies.initialize(pageContext);
            }
            else {
                p_svCookies.setPageContext(pageContext);
            }
            p_svCookies.setShowTraces(p_bnTrace.getShowTraces());
            out.print(p_bnTrace.outputTraces());
            out.print(p_svLocation.outputTraces());
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            // One pool manager per web application, shared by all sessions; pools are looked up
            // from it by project file below.
            RPXPoolManager s_bnRPXPoolMgr = null;
            synchronized (application) {
                s_bnRPXPoolMgr = (RPXPoolManager) pageContext.getAttribute( "s_bnRPXPoolMgr", 4 );
                if (null == s_bnRPXPoolMgr) {
                    s_bnRPXPoolMgr = new RPXPoolManager();
                    pageContext.setAttribute( "s_bnRPXPoolMgr", s_bnRPXPoolMgr, 4 );
                }
            }
            out.write(_jsp_string1);
            // Project, user and package-explorer helpers are per session and go through the shared
            // setup loop further down.
            ServProject s_svProj = null;
            synchronized (session) {
                s_svProj = (ServProject) pageContext.getAttribute( "s_svProj", 3 );
                if (null == s_svProj) {
                    s_svProj = new ServProject();
                    pageContext.setAttribute( "s_svProj", s_svProj, 3 );
                }
            }
            out.write(_jsp_string1);
            ServUser s_svUser = null;
            synchronized (session) {
                s_svUser = (ServUser) pageContext.getAttribute( "s_svUser", 3 );
                if (null == s_svUser) {
                    s_svUser = new ServUser();
                    pageContext.setAttribute( "s_svUser", s_svUser, 3 );
                }
            }
            out.write(_jsp_string1);
            ServPkgExplorer s_svPkgExplorer = null;
            synchronized (session) {
                s_svPkgExplorer = (ServPkgExplorer) pageContext.getAttribute( "s_svPkgExplorer", 3 );
                if (null == s_svPkgExplorer) {
                    s_svPkgExplorer = new ServPkgExplorer();
                    pageContext.setAttribute( "s_svPkgExplorer", s_svPkgExplorer, 3 );
                }
            }
            out.write(_jsp_string15);
            g_bnApplication.getRPXUserID().trim();
            g_bnApplication.getRPXDomain().trim();
            g_bnApplication.getRPXServerName().trim();
            g_bnApplication.getRPXPassword().trim();
            s_svProj.setShowTraces(p_bnTrace.getShowTraces());
            s_svUser.setShowTraces(p_bnTrace.getShowTraces());
            s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
            // Only the install types "1" and "2" are supported
            try {
                // An install type other than '1' or '2', or a null one whose trim throws, lands in
                // the catch. There an error built from two resource strings is shown, and the
                // request ends before any RPX instance is taken. Example: '3' throws
                // IllegalStateException and ends here.
                String installType = g_bnApplication.getRPXInstallType().trim();
                p_bnTrace.trace("SvcRPXObjects: install type: " + installType);
                if (!installType.equals("1") && !installType.equals("2")) {
                    throw new IllegalStateException();
                }
            } catch (Exception e) {
                p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
                out.print(p_svRedir.outputTraces());
                out.print(p_bnTrace.outputTraces());
                return;
            }
            out.print(p_bnTrace.outputTraces());
            // The three project-level objects share one setup loop. If an object is still not
            // initialized after initialize or rebind, the request halts with only traces written,
            // so later code can rely on all three being ready.
            ServReqWebServlet[] rpxServlets = { s_svProj, s_svUser, s_svPkgExplorer };
            for (int i = 0; i < rpxServlets.length; i++) {
                ServReqWebServlet servlet = rpxServlets[i];
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
                    servlet.initialize(pageContext);
                } else {
                    servlet.setPageContext(pageContext);
                    p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
                }
                out.print(p_bnTrace.outputTraces());
                out.print(servlet.outputTraces());
                if (!servlet.getInitialized()) {
                    p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
                    return;
                }
            }
            // The online-document flag is true when the parameter is present at all, or when the
            // OnlineDocRequest cookie reads 'true' in any case. A missing cookie throws inside the
            // inner try and leaves the parameter result unchanged.
            boolean onlineDocRequest = getParameter( pageContext, "OnlineDocRequest" ) != null;
            try {
                String servletPath = request.getServletPath();
                // substring(1) drops the leading '/' of the servlet path. Outside the login
                // controller, the JSESSIONID cookie is captured once per session and kept in
                // s_oJSESSIONID.
                if (servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1
                        && session.getAttribute("s_oJSESSIONID") == null) {
                    session.setAttribute("s_oJSESSIONID",
                            p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
                }
                try {
                    onlineDocRequest = onlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue()
                            .equalsIgnoreCase("true");
                } catch (Exception e) {
                }
                // Published in page scope so code running under this page context can read the
                // online-document flag.
                pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
            } catch (Exception e) {
                p_bnTrace.trace("JSESSIONID cookie is not set" + e);
            }
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            // The action menu lives in application scope and is shared by all users.
            BeanActionMenu g_bnActionMenu = null;
            synchronized (application) {
                g_bnActionMenu = (BeanActionMenu) pageContext.getAttribute( "g_bnActionMenu", 4 );
                if (null == g_bnActionMenu) {
                    g_bnActionMenu = new BeanActionMenu();
                    pageContext.setAttribute( "g_bnActionMenu", g_bnActionMenu, 4 );
                }
            }
            out.write(_jsp_string1);
            g_bnActionMenu.setServletContext(application);
            g_bnActionMenu.setShowTraces(p_bnTrace.getShowTraces());
            // The action menu is built from the resource object, so it relies on that object's
            // setup above.
            if (!g_bnActionMenu.getInitialized()) {
                g_bnActionMenu.initialize(g_bnResource);
            }
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            // Requirement-level helpers kept in session scope. s_svReq also carries the last
            // accessed tab from one request to the next.
            BeanXmlUtils s_bnXmlUtils = null;
            synchronized (session) {
                s_bnXmlUtils = (BeanXmlUtils) pageContext.getAttribute( "s_bnXmlUtils", 3 );
                if (null == s_bnXmlUtils) {
                    s_bnXmlUtils = new BeanXmlUtils();
                    pageContext.setAttribute( "s_bnXmlUtils", s_bnXmlUtils, 3 );
                }
            }
            out.write(_jsp_string1);
            ServDoc s_svDoc = null;
            synchronized (session) {
                s_svDoc = (ServDoc) pageContext.getAttribute( "s_svDoc", 3 );
                if (null == s_svDoc) {
                    s_svDoc = new ServDoc();
                    pageContext.setAttribute( "s_svDoc", s_svDoc, 3 );
                }
            }
            out.write(_jsp_string1);
            BeanSearch ReqsSearch = null;
            synchronized (session) {
                ReqsSearch = (BeanSearch) pageContext.getAttribute( "ReqsSearch", 3 );
                if (null == ReqsSearch) {
                    ReqsSearch = new BeanSearch();
                    pageContext.setAttribute( "ReqsSearch", ReqsSearch, 3 );
                }
            }
            out.write(_jsp_string1);
            ServReq s_svReq = null;
            synchronized (session) {
                s_svReq = (ServReq) pageContext.getAttribute( "s_svReq", 3 );
                if (null == s_svReq) {
                    s_svReq = new ServReq();
                    pageContext.setAttribute( "s_svReq", s_svReq, 3 );
                }
            }
            out.write(_jsp_string1);
            ServAttrValue s_svAttrValue = null;
            synchronized (session) {
                s_svAttrValue = (ServAttrValue) pageContext.getAttribute( "s_svAttrValue", 3 );
                if (null == s_svAttrValue) {
                    s_svAttrValue = new ServAttrValue();
                    pageContext.setAttribute( "s_svAttrValue", s_svAttrValue, 3 );
                }
            }
            out.write(_jsp_string1);
            ServDisc s_svDisc = null;
            synchronized (session) {
                s_svDisc = (ServDisc) pageContext.getAttribute( "s_svDisc", 3 );
                if (null == s_svDisc) {
                    s_svDisc = new ServDisc();
                    pageContext.setAttribute( "s_svDisc", s_svDisc, 3 );
                }
            }
            out.write(_jsp_string1);
            BeanUtil p_bnUtil = null;
            synchronized (pageContext) {
                p_bnUtil = (BeanUtil) pageContext.getAttribute( "p_bnUtil", 1 );
                if (null == p_bnUtil) {
                    p_bnUtil = new BeanUtil();
                    pageContext.setAttribute( "p_bnUtil", p_bnUtil, 1 );
                }
            }
            out.write(_jsp_string1);
            // The license object is application-scoped despite its p_ prefix.
            BeanLicense p_bnLicense = null;
            synchronized (application) {
                p_bnLicense = (BeanLicense) pageContext.getAttribute( "p_bnLicense", 4 );
                if (null == p_bnLicense) {
                    p_bnLicense = new BeanLicense();
                    pageContext.setAttribute( "p_bnLicense", p_bnLicense, 4 );
                }
            }
            out.write(_jsp_string1);
            // Page-scoped security helper used to validate request values before they are echoed
            // into the page.
            ServReqWebSecurity p_svReqWebSecurity = null;
            synchronized (pageContext) {
                p_svReqWebSecurity = (ServReqWebSecurity) pageContext.getAttribute( "p_svReqWebSecurity", 1 );
                if (null == p_svReqWebSecurity) {
                    p_svReqWebSecurity = new ServReqWebSecurity();
                    pageContext.setAttribute( "p_svReqWebSecurity", p_svReqWebSecurity, 1 );
                }
            }
            out.write(_jsp_string12);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
    
        // Ping the License Manager to ensure that our license(s) are held
        try {
            // The license is pinged under a key joining the user id and session id, for example
            // 'u1_ABC'. A failure is traced and the page still renders.
            p_bnLicense.pingLicense( (s_svSession.getUserID() + "_" + session.getId()) );
        } catch ( Exception e ) {
            p_bnTrace.trace("Exception occurred while pinging the license " + e );
            p_bnTrace.outputTraces();
        }

        //-------------------------------------------------------------
        // Check to make sure we're in a valid state before continuing
        //-------------------------------------------------------------
        if (!BeanShortcut.isSameProj(pageContext, request, session)) {
            // This early exit happens before the RPX instance is taken, so there is nothing to
            // release.
            return;
        }
        
        // showMainFrame=true hands the request to BeanShortcut.redirToMainFrame, and this page
        // writes nothing more.
        String showMainFrame = getParameter( pageContext, "showMainFrame" );
        if (showMainFrame != null && showMainFrame.equals("true")) {
            BeanShortcut.redirToMainFrame(pageContext, request, session);
            return;
        }

        out.write(_jsp_string1);
        // Locals shared by all panels: the pooled instance and project, the requirement, and a
        // flag telling whether the requirement was created by this request.
        RPXInstance rpx = null;
        RPXPool rpxPool = null;
        Project proj = null;
        boolean isNewReq = false;
        Requirement req = null;
        // get pool
        rpxPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
        // get RPX object
        rpx = rpxPool.getRPX("ReqTabbedProp_Pae.jsp");
        // The pool is keyed by the session's extended project file path, and the instance is taken
        // under the same label passed to every release call. If the instance already has an open
        // project, only the project info and login user are refreshed; otherwise the project is
        // opened with the session's credentials. Any failure releases the instance before
        // rethrowing, because the later try has not started yet.
        try {
        proj = rpx.getProject();
        if (proj != null) {
            s_svProj.readProjInfo(rpx);
            s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
            s_svSession.setProjGUID(proj.getGUID());
        }
        else {
            proj = rpx.openProject(s_svSession.getRQSFilePath(),
                                   s_svUser.userHostID(pageContext), s_svSession.getUserID(),
                                   s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
            s_svProj.readProjInfo(rpx);
            s_svSession.setProjGUID(proj.getGUID());
        }
        } catch (Exception e) {
            p_bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Pae.jsp");
            throw e;
        }
        // Page scope (1) makes the pool and instance reachable by other code that shares this page
        // context during the request.
        synchronized (pageContext) {
            pageContext.setAttribute("oRPXPool", rpxPool, 1);
            pageContext.setAttribute("oRPXInstance", rpx, 1);
        }

        // Check for ReqProperties Cookies for Customized Display
        if (g_bnApplication.getBeanConfig().getEnableProjReqProperties() &&
        !s_svSession.isDispCookieLoaded())
        {
            // When project properties are enabled, display preferences are read from cookies once
            // per session. If ReqDisplaySet holds ReqDisplayCookiesSet, each tab's cookie must
            // equal 'True' exactly to load that tab; 'true' or any other value turns it off. The
            // loaded flag is set even when the marker cookie is absent, so later requests keep the
            // session's flags.
            if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplaySet").equals("ReqDisplayCookiesSet"))
            {
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayTrace").equals("True"))
                    s_svSession.setLoadReqTraceability(true);
                else
                   s_svSession.setLoadReqTraceability(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayRevs").equals("True"))
                   s_svSession.setLoadReqRevisions(true);
                else
                   s_svSession.setLoadReqRevisions(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayHier").equals("True"))
                   s_svSession.setLoadReqHierarchy(true);
                else
                   s_svSession.setLoadReqHierarchy(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayAttr").equals("True"))
                   s_svSession.setLoadReqAttributes(true);
                else
                   s_svSession.setLoadReqAttributes(false);
                if (p_svCookies.getReqWebCookieValue(pageContext,"ReqDisplayDisc").equals("True"))
                   s_svSession.setLoadReqDiscussions(true);
                else
                   s_svSession.setLoadReqDiscussions(false);
            }
            s_svSession.setDispCookieLoaded( true );
        }
        out.write(_jsp_string12);
        // From here to the matching catch, any exception releases the RPX instance and rethrows.
        // The normal end releases it after the last panel.
        try { // start try-catch
            out.write(_jsp_string12);
            // Both values are validated before being echoed into the form action. A missing or
            // invalid count becomes '-1'.
            String isMultiCreateEnabled = p_svReqWebSecurity.getValidBoolean(getParameter( pageContext, "CreateMultiReqsEnabled"));
            String numReqsMultiCreate = p_svReqWebSecurity.getValidInt(getParameter( pageContext, "NumberReqsMultiCreate"), "-1");
            s_svReq.setShowTraces( p_bnTrace.getShowTraces() );
            s_svAttrValue.setShowTraces( p_bnTrace.getShowTraces() );
            s_svDisc.setShowTraces( p_bnTrace.getShowTraces() );
            // Initialize the request servlets, or restore their page context if they are already loaded.
            if (!s_svReq.getInitialized()){
                p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
                s_svReq.initialize(pageContext);
            }
            else {
                s_svReq.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svReq.outputTraces());
            if (!s_svAttrValue.getInitialized()) {
                p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValueis not initialized");
                s_svAttrValue.initialize(pageContext);
            }
            else {
                s_svAttrValue.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet s_svAttrValue is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svAttrValue.outputTraces());
            if (!s_svDisc.getInitialized()){
                p_bnTrace.trace("SvcRPXObjects: servlet s_svDiscis not initialized");
                s_svDisc.initialize(pageContext);
            }
            else {
                s_svDisc.setPageContext(pageContext);
                p_bnTrace.trace("SvcRPXObjects: servlet s_svDisc is initialized; reset page context");
            }
            out.print(p_bnTrace.outputTraces());
            out.print(s_svDisc.outputTraces());
            String projname = "";
            try {
                projname = proj.getName();
            }
            catch (Exception e) {
            }
            out.write(_jsp_string1);
            ReqsSearch.release();
            String parentKey = null;
            String reqTypeKey = null;

            int context;
            try {
                // A missing Context makes Integer.parseInt(null) throw NumberFormatException, as
                // does text like 'abc'; both fall back to 1.
                context = Integer.parseInt(getParameter( pageContext, "Context"));
            } catch (NumberFormatException e) {
                context = 1;
            }
            // Context 11 means create: a new requirement is built from the lstReqTypes and
            // ParentKey parameters and isNewReq is set. Any other value loads the requirement
            // named by the request. When validation returns null, the page stops with no further
            // output.
            if ( context != 11 ) {
                req = s_svReq.validateReq(pageContext);
                if (req == null) return;
            } else {
                parentKey = getParameter( pageContext, "ParentKey");
                reqTypeKey = p_svReqWebSecurity.getValidInt(getParameter( pageContext, "lstReqTypes"), "");
                // create a new Requirement
                req = s_svReq.createNewReq(pageContext, reqTypeKey, parentKey, "", g_bnResource.resStr(36055), true);
                isNewReq = true;
            }
            // A requirement whose DB state reads NotInSync, compared case-insensitively, is
            // refreshed before any panel reads from it.
            if ( req.getDBState().equalsIgnoreCase( "NotInSync" ) ) {
                p_bnTrace.trace( "Req object is not in sync with the DB so refresh it" );
                req.Refresh(8);
            }
            // Whether the requirement is external drives most choices below: editable rows,
            // buttons, the action menu and the package choice.
            boolean isReqExternal = s_svReq.reqIsExternal( pageContext, req );
            //-----------------------------------------------------------------
            // Set the default active tab on the page and activate the tab
            //-----------------------------------------------------------------
            if ( s_svReq.getLastAccessedTab() > 0 ) {
                // A tab remembered by s_svReq overrides the Context parameter once. It is reset to
                // 0 a few steps below, so only this display uses it.
                context = s_svReq.getLastAccessedTab();
            }
            int activeTab;
            // Maps context codes to panel numbers, matching the values the Submit buttons put into
            // Context: 2 → 2 (revisions), 6 → 3 (attributes), 4 → 4 (traces), 5 → 5 (hierarchy), 3
            // → 6 (discussions). Anything else, including 11, gives 1. Example: submitting the
            // attributes panel posts Context 6, so the page returns with panel 3 shown.
            switch (context) {
                case 2 :
                    activeTab = 2;
                    break;
                case 3 :
                    activeTab = 6;
                    break;
                case 4 :
                    activeTab = 4;
                    break;
                case 5 :
                    activeTab = 5;
                    break;
                case 6 :
                    activeTab = 3;
                    break;
                default :
                    activeTab = 1;
                    break;
            }
            p_bnTrace.trace("ReqTabbedProp_Page.jsp: Context is: " + context);
    
            //-----------------------------------------------------------------
            // check to see if the page is "opened in popup"
            //-----------------------------------------------------------------
            String strIsOpenedInPopup = getParameter(pageContext, "IsOpenedInPopup");
            // Only 'true', in any case, counts. The value is echoed into a hidden field so it
            // survives the post.
            boolean isOpenedInPopup = false;
            if(strIsOpenedInPopup!=null && strIsOpenedInPopup.equalsIgnoreCase("true"))
                isOpenedInPopup = true;
    
            // New requirements post DoProcessRevision=true and use the panelNew2 CSS class on
            // every panel; existing ones use panel2.
            String strDoProcessRevision = (isNewReq ? "true" : "false");
            String strCSSPanel = (isNewReq ? "panelNew2" : "panel2");
    
            out.print(p_bnTrace.outputTraces());
            s_svReq.setLastAccessedTab(0);
            int packageid = 0;
            // External and new requirements use the explorer's current package, and a new one
            // without a parent is moved into it. For other requirements, a tag without '.' takes
            // PackageID from the request; a missing or non-numeric value throws, and the
            // requirement's own package key is used instead. A tag containing '.' leaves packageid
            // at 0.
            if( isReqExternal || isNewReq ) {
                packageid = s_svPkgExplorer.getCurrPkgID();
                if (isNewReq && (parentKey == null || parentKey.trim().length() == 0)) {
                    // the new req is not a child, so put it into the current package
                    p_bnTrace.trace("Setting the package id for the new req: " + packageid);
                    s_svPkgExplorer.updateReqPackage(pageContext,req,packageid,"",false);
                }
            }
            //-----------------------------------------------------------------
            // Keep the package ID so that it is passed to the links on the page
            //-----------------------------------------------------------------
            else {
                try {
                    int [] pkgids = new int[] { 0 };
                    String strPkgID = req.getTag(2);
                    if (!strPkgID.contains(".")) {
                        packageid = Integer.parseInt(getParameter( pageContext, "PackageID"));
                    }
                } catch (Exception e) {
                    packageid = req.getPackageKey();
                }
            }
            // Points the package explorer at this requirement and package before its refresh
            // markup is printed into the head.
            s_svPkgExplorer.setSynchAndContents(req.getKey(), packageid, 8);
            // Read now, but used only after the form closes, where a non-null value triggers the
            // form-restore script.
            String reqErrorResubmit = getParameter( pageContext, "ReqErrorResubmit");
            //-----------------------------------------------------------------
            out.write(_jsp_string16);
            out.write(_jsp_string1);
            out.write(_jsp_string17);
            out.write(_jsp_string18);
            out.write(_jsp_string19);
            out.write(_jsp_string2);
            out.write(_jsp_string20);
            out.write(_jsp_string19);
            out.write(_jsp_string21);
            out.write(_jsp_string22);
            out.write(_jsp_string23);
            out.write(_jsp_string19);
            out.write(_jsp_string21);
            out.write(_jsp_string24);
            out.write(_jsp_string23);
            out.write(_jsp_string25);
            out.write(_jsp_string26);
            out.write(_jsp_string19);
            out.write(_jsp_string27);

            // Example: a locale of pt_BR becomes pt-BR before it is printed into djConfig.
            String language;
            // Set richtext editor variable language for locale
            language=g_bnResource.getLocale().toString();
            // Long locale representations need to be fixed for Dijit. They use '-'.
            language=language.replace('_','-');
            // From here the editor script is assembled. Each out.print supplies an element id or
            // parameter name that fills the gap between two fragments. The order is part of the
            // script's syntax, so a print that is moved or dropped leaves a broken literal in the
            // page.
            out.write(_jsp_string28);
            out.print(language);
            out.write(_jsp_string29);
            out.print("textEditor");
            out.write(_jsp_string30);
            out.print("Text");
            out.write(_jsp_string31);
            out.print("Text");
            out.write(_jsp_string32);
            out.print("DefaultText");
            out.write(_jsp_string33);
            out.print("ReqOldHasRichText");
            out.write(_jsp_string34);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string35);
            out.print("textEditor");
            out.write(_jsp_string36);
            out.print("ReqOldHasRichText");
            out.write(_jsp_string34);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string37);
            out.print("ReqOldHasRichText");
            out.write(_jsp_string38);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string39);
            // The resubmit value is HTML-encoded before it goes inside a JavaScript string. When
            // it is absent, JspWriter.print(String) writes the text 'null', which is not 'yes', so
            // the script treats the request as no resubmit.
            String resubmitParam = getParameter(pageContext,"ReqErrorResubmit");
            out.print(resubmitParam != null ? s_bnHTMLUtils.getHTMLEncode(resubmitParam) : resubmitParam);
            out.write(_jsp_string40);
            out.print("Text");
            out.write(_jsp_string41);
            out.print("Text");
            out.write(_jsp_string42);
            out.print("textEditor");
            out.write(_jsp_string43);
            out.print("Text");
            out.write(_jsp_string44);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string45);
            out.print("textEditor");
            out.write(_jsp_string46);
            out.print("ReqConvertTextToRichText");
            out.write(_jsp_string47);
            out.print("textEditor");
            out.write(_jsp_string48);
            out.print("textEditor");
            out.write(_jsp_string49);
            out.print("ReqNewHasRichText");
            out.write(_jsp_string50);
            out.print("textEditor");
            out.write(_jsp_string51);
            out.print("textEditor");
            out.write(_jsp_string52);
            out.print("ReqConvertTextToPlainText");
            out.write(_jsp_string53);
            out.print("textEditor");
            out.write(_jsp_string54);
            // Parameter names for the conversion post, printed unquoted as object keys in the
            // request content.
            out.print("ReqConvertTextText");
            out.write(_jsp_string55);
            out.print("ReqConvertTextProc");
            out.write(_jsp_string56);
            out.write(_jsp_string57);

            // Fills the three context-menu labels, then the two smaller arrays, with the same
            // resource strings.
            out.print(g_bnResource.resStr(108450));
            out.write(_jsp_string58);
            out.print(g_bnResource.resStr(108455));
            out.write(_jsp_string59);
            out.print(g_bnResource.resStr(108460));
            out.write(_jsp_string60);
            out.print(g_bnResource.resStr(108455));
            out.write(_jsp_string61);
            out.print(g_bnResource.resStr(108460));
            out.write(_jsp_string62);
            out.print(g_bnResource.resStr(108450));
            out.write(_jsp_string63);
            // The project name is URL-encoded for the script variable. If the name could not be
            // read, it stays the empty string set earlier.
            out.print(s_bnHTMLUtils.getURLEncode(projname));
            out.write(_jsp_string64);
            out.print(g_bnResource.resStr(60010));
            out.write(_jsp_string65);
            out.print(g_bnResource.resStr(60012));
            out.write(_jsp_string66);
            // The active tab number completes the showPanel( call in the onload handler.
            out.print(activeTab);
            out.write(_jsp_string67);
            out.write(_jsp_string19);
            // Existing internal requirements get the explorer refresh markup keyed by '8-' plus
            // the requirement key; external and new ones get nothing here.
            out.print ((isReqExternal || isNewReq) ? "" : s_svPkgExplorer.refreshPkgExplorer("8-" + req.getKey()));
            out.write(_jsp_string68);
            out.write(_jsp_string69);
            out.write(_jsp_string1);
            out.write(_jsp_string70);
            out.write(_jsp_string71);
            // The action menu and spacer table appear only for existing internal requirements,
            // matching the explorer refresh above.
            if (!isReqExternal && !isNewReq) {
                out.print(g_bnActionMenu.getReqActionMenu(req.getKey(), req.IsDocBased(), s_svSession.getLoadReqDiscussions(), g_bnApplication.getEnableProjReqProperties(), pageContext));
                out.print("<table><tr><td>"+s_bnHTMLUtils.getHTMLImg("shim.gif", "", "1", "1")+"</td></tr></table>");
            }
            out.write(_jsp_string72);
            // The first tab always appears. Tabs 2 to 6 each appear when their session display
            // flag is set or the requirement is new, so a new requirement shows all six. Tab
            // numbers are fixed, so a hidden tab leaves a gap rather than renumbering: discussions
            // stays 6 even when tabs 2 to 5 are off.
            int tabindex = 1;
            out.print(tabindex);
            out.write(_jsp_string73);
            out.print("tab1");
            out.write(_jsp_string74);
            out.print(tabindex);
            out.write(_jsp_string75);
            out.print(tabindex);
            out.write(_jsp_string76);
            out.print(g_bnResource.resStr(41038));
            out.write(_jsp_string77);
            if(s_svSession.getLoadReqRevisions() || isNewReq) {
                tabindex = 2;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab2");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41026));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqAttributes() || isNewReq) {
                tabindex = 3;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab3");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41024));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqTraceability() || isNewReq) {
                tabindex = 4;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string81);
                out.print("tab4");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41029));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqHierarchy() || isNewReq) {
                tabindex = 5;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab5");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41030));
                out.write(_jsp_string77);
            }
            out.write(_jsp_string80);
            if(s_svSession.getLoadReqDiscussions() || isNewReq) {
                tabindex = 6;
                out.write(_jsp_string78);
                out.print(tabindex);
                out.write(_jsp_string79);
                out.print("tab6");
                out.write(_jsp_string74);
                out.print(tabindex);
                out.write(_jsp_string75);
                out.print(tabindex);
                out.write(_jsp_string76);
                out.print(g_bnResource.resStr(41027));
                out.write(_jsp_string82);
            }
            out.write(_jsp_string83);
            out.write(_jsp_string84);
            out.write(_jsp_string19);
            // The two validated multi-create values become query parameters on the form action.
            out.write(_jsp_string85);
            out.print(isMultiCreateEnabled);
            out.write(_jsp_string86);
            out.print(numReqsMultiCreate);
            out.write(_jsp_string87);
            // Hidden fields carry state to the controller. These are Context for the returning
            // tab; lstReqTypes and ParentKey, only when they were read for a new requirement; the
            // pop-up flag; the revision flag; and the current version number for existing
            // requirements. The set ends with an empty RevReason and ReqErrorResubmit with the
            // fixed value 'yes'.
            out.print(s_bnHTMLUtils.getHTMLInputHidden("Context", Integer.toString(context)));
            out.write(_jsp_string80);
            out.print(reqTypeKey != null ? s_bnHTMLUtils.getHTMLInputHidden("lstReqTypes", reqTypeKey) : "");
            out.write(_jsp_string80);
            out.print(parentKey != null ? s_bnHTMLUtils.getHTMLInputHidden("ParentKey", parentKey) : "");
            out.write(_jsp_string80);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("IsOpenedInPopup", String.valueOf(isOpenedInPopup)));
            out.write(_jsp_string80);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("DoProcessRevision", strDoProcessRevision));
            out.write(_jsp_string88);
            out.print(!isNewReq ? s_bnHTMLUtils.getHTMLInputHidden("ReqVersionNumber", req.getVersionNumber()) : "");
            out.write(_jsp_string80);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("RevReason", ""));
            out.write(_jsp_string89);
            out.print(s_bnHTMLUtils.getHTMLInputHidden("ReqErrorResubmit", "yes"));
            out.write(_jsp_string90);
            out.print("panel1");
            out.write(_jsp_string91);
            out.print(strCSSPanel);
            out.write(_jsp_string92);
            // The type name is HTML-encoded. A lookup failure or a null name leaves null, which
            // the type row then receives as its value.
            String strReqTypeName = null;
            try {
                ReqType rt = new ReqType(req.getReqType());
                String sReqTypeName = rt.getName();
                if( sReqTypeName != null ) {
                    strReqTypeName = s_bnHTMLUtils.getHTMLEncode( sReqTypeName );
                }
            } catch (Exception e) {
                p_bnTrace.trace("reqattmod_page: could not get req type: " + e);
                strReqTypeName = null;
            }
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string93);
            out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(89003)));
            out.write(_jsp_string94);
            out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -2));
            out.write(_jsp_string19);

            // Internal requirements get getHTMLEditAttrRow for codes -20 and -22, while external
            // ones get getHTMLAttributeRow for the same codes. The text editor row is written in
            // both branches, with the same toolbar and the textEditor id that the scripts look up.
            if( !isReqExternal ) {
                out.write(_jsp_string95);
                out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext, req, -20));
                out.write(_jsp_string19);
                out.write(_jsp_string96);
                out.write(_jsp_string19);
                // The toolbar argument is a JavaScript array literal of plugin names and '|'
                // separators, passed through as text. Its extension names must match the scripts
                // loaded in the head.
                out.print(s_svAttrValue.getHTMLEditTextRow(pageContext, req, "textEditor",
                    "['dojo090_extensions.dijit.extensions.LineBreakEnterKeyHandler','dojo090_extensions.dijit.extensions.PlainTextMode','dojo090_extensions.dijit.extensions.MaximizeDialog','|','bold','italic','underline','strikethrough','subscript','superscript','removeFormat','|','insertOrderedList','insertUnorderedList','indent','outdent','justifyCenter', 'justifyFull', 'justifyLeft', 'justifyRight', 'delete','|','dojo090_extensions.dijit.extensions.InsertReqProImageDialog','dojo090_extensions.dijit.extensions.InsertResourceDialog','dojo090_extensions.dijit.extensions.ReqProLinkDialog','|','foreColor','hiliteColor','backcolor']",
                    "dojo101/dojo/resources/dojo.css","100%","100%"));
                out.write(_jsp_string97);
                out.print(s_svAttrValue.getHTMLEditAttrRow(pageContext, req, -22));
                out.write(_jsp_string98);
            }
            out.write(_jsp_string99);

            if( isReqExternal ) {
                out.write(_jsp_string100);
                out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -20));
                out.write(_jsp_string101);
                out.write(_jsp_string96);
                out.write(_jsp_string101);
                out.print(s_svAttrValue.getHTMLEditTextRow(pageContext, req, "textEditor",
                    "['dojo090_extensions.dijit.extensions.LineBreakEnterKeyHandler','dojo090_extensions.dijit.extensions.PlainTextMode','dojo090_extensions.dijit.extensions.MaximizeDialog','|','bold','italic','underline','strikethrough','subscript','superscript','removeFormat','|','insertOrderedList','insertUnorderedList','indent','outdent','justifyCenter', 'justifyFull', 'justifyLeft', 'justifyRight', 'delete','|','dojo090_extensions.dijit.extensions.InsertReqProImageDialog','dojo090_extensions.dijit.extensions.InsertResourceDialog','dojo090_extensions.dijit.extensions.ReqProLinkDialog','|','foreColor','hiliteColor','backcolor']",
                    "dojo101/dojo/resources/dojo.css", "100%", "100%" ));
                out.write(_jsp_string97);
                out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -22));
                out.write(_jsp_string98);
            }
            out.write(_jsp_string102);
            out.print(s_svAttrValue.getHTMLAttributeRow(pageContext, req, -7 ));
            out.write(_jsp_string19);
            out.print(s_svAttrValue.getHTMLAttributeRow(g_bnResource.resStr(42004), strReqTypeName));
            out.write(_jsp_string25);

            // Submit and Reset appear only for a user allowed to modify an internal requirement.
            // Submit processes editor changes and sets Context to 1. Reset clears hidden fields
            // and restores the original editor text.
            if( (s_svTabbedReqProps.hasPermsToModifyReq( req )) && !isReqExternal  ) {
                out.write(_jsp_string103);
                out.write(_jsp_string104);
                out.write(_jsp_string105);
                out.write(_jsp_string106);
                out.write(_jsp_string107);
                out.write(_jsp_string108);
                out.write(_jsp_string107);
                out.write(_jsp_string109);
                out.write(_jsp_string107);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','1')\""));
                out.write(_jsp_string107);
                out.write(_jsp_string110);
                out.write(_jsp_string111);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116),"onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string112);
            } // if hasPerms ...
            out.write(_jsp_string113);
            // Footer.html is included with flush set to true, so the buffer is written out before
            // the include and the response is committed from this point on.
            String JSCSSWebDirPathfooter = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathfooter, out, true);
            out.write(_jsp_string1);
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string114);
            // Revisions panel. It is written for existing requirements only when the revisions
            // display flag is on, and always for new ones.
            if( s_svSession.getLoadReqRevisions() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel2");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string117);
                out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(42119)));
                out.write(_jsp_string118);
            // Any failure inside the revision block is traced and swallowed by the catch after it.
            // The panel may then end early, while the rest of the page still renders.
            try {
                if (req != null) {
                    String strRevReason = "";
                    if (!isNewReq) {
                        // Takes item 1 of the revision collection, using the same 1-based indexing
                        // as the other RPX collections here.
                        Integer revIndex = new Integer(1);
                        rpx.getBeanRPX();
                        Revision rev = new Revision(req.getRevision(revIndex, 2));
                        // For rich text, the reason up to and including 'REQTEXT:' plus a space is
                        // HTML-encoded with <br> tags. The rest is appended as is, skipping the
                        // one character after the marker, and the whole result is JSON-encoded.
                        // Example: 'Note REQTEXT: <b>x</b>' encodes 'Note REQTEXT: ' and appends
                        // '<b>x</b>'. Without the marker the whole reason is encoded. If the
                        // marker ends the string, the substring past its end throws and the catch
                        // below ends the panel.
                        if (s_svReq.hasRichText(req)) {
                            // only the part up to the "REQTEXT:" marker is encoded with <br> tags
                            String versionReason = rev.getVersionReason();
                            int reqTextPos = versionReason.lastIndexOf("REQTEXT:");
                            if (reqTextPos != -1) {
                                String encodedReason = s_bnHTMLUtils.getHTMLEncodeWithBRtags(versionReason.substring(0,
                                        reqTextPos + "REQTEXT:".length()) + " ");
                                String jsonReason = s_bnHTMLUtils.getJSONEncode(encodedReason
                                        + versionReason.substring(reqTextPos + "REQTEXT:".length() + 1));
                                // The encoded &QUOT; is turned into an escaped quote (\"), so the
                                // value can sit inside a JavaScript string.
                                strRevReason = Pattern.compile("&QUOT;").matcher(jsonReason).replaceAll("\\\\\"");
                            } else {
                                strRevReason = s_bnHTMLUtils.getJSONEncode(s_bnHTMLUtils.getHTMLEncodeWithBRtags(versionReason));
                            }
                        } else {
                            strRevReason = s_bnHTMLUtils.getJSONEncode(s_bnHTMLUtils.getHTMLEncodeWithBRtags(rev.getVersionReason()));
                        }
                    }
                    // A null label stays empty; otherwise it is HTML-encoded for the text box
                    // value.
                    String strRevLabel = "";
                    if (req.getVersionLabel() != null) {
                        strRevLabel = s_bnHTMLUtils.getHTMLEncode(req.getVersionLabel());
                    }
                    String strCurrentUserLink = s_svUser.getHTMLUserLink(pageContext,
                            s_svUser.getSessionUser(pageContext));
                    // The local date-time text is split at its first space, with the date before
                    // and the time after. Text without a space makes indexOf return -1,
                    // substring(0, -1) throws, and the catch below ends the panel.
                    String versionDateTime = req.getVersionDateTimeLocalFormat();
                    String strVersionDate = versionDateTime.substring(0, versionDateTime.indexOf(" "));
                    String strVersionTime = versionDateTime.substring(versionDateTime.indexOf(" ") + 1);
                    String strVersionNumber = s_bnHTMLUtils.getHTMLEncode(req.getVersionNumber());
                    String strNextVersionNumber = s_bnHTMLUtils.getHTMLEncode(req.getNextVersionNumber());
                    String strVersionUserLink = s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(98246));
                    // Existing requirements show the label box read-only; a new requirement gets
                    // an editable one.
                    String strReadonly = "readonly";
                    if (isNewReq) {
                        strReadonly = "";
                    }
                    // If the version user cannot be loaded, the link stays the encoded resource
                    // string set above.
                    try {
                        strVersionUserLink = s_svUser.getHTMLUserLink(pageContext,
                                new User(req.getVersionUser()));
                    } catch (Exception e) {
                        p_bnTrace.trace("Error occured while retreving username from database" + e);
                    }
                    out.write(_jsp_string119);
                    out.print(strVersionNumber);
                    out.write(_jsp_string120);
                    out.print(strNextVersionNumber);
                    out.write(_jsp_string121);
                    out.print(strCurrentUserLink);
                    out.write(_jsp_string122);
                    out.print(strVersionUserLink);
                    out.write(_jsp_string123);
                    out.print(strVersionDate);
                    out.write(_jsp_string124);
                    out.print(strVersionTime);
                    out.write(_jsp_string125);
                    out.print(strRevReason);
                    out.write(_jsp_string126);
                    out.print(isNewReq);
                    out.write(_jsp_string127);
                    out.print(g_bnResource.resStr(42502));
                    out.write(_jsp_string128);
                    out.print(strVersionNumber);
                    out.write(_jsp_string129);
                    out.print(s_bnHTMLUtils.getHTMLControlLabel("RevLabel", g_bnResource.resStr(42503)));
                    out.write(_jsp_string130);
                    out.print(s_bnHTMLUtils.getHTMLInputTextbox("RevLabel", strRevLabel, 255, 255,
                            "class=\"disabledInputField\" " + strReadonly));
                    out.write(_jsp_string131);
                    out.print(g_bnResource.resStr(42504));
                    out.write(_jsp_string132);
                    out.print(strVersionDate);
                    out.write(_jsp_string129);
                    out.print(g_bnResource.resStr(42508));
                    out.write(_jsp_string133);
                    out.print(strVersionTime);
                    out.write(_jsp_string134);
                    out.print(g_bnResource.resStr(42505));
                    out.write(_jsp_string135);
                    out.print(strVersionUserLink);
                    out.write(_jsp_string136);
                    out.print(s_bnHTMLUtils.getHTMLControlLabel("RevReason", g_bnResource.resStr(96603)));
                    out.write(_jsp_string137);
                    out.write(_jsp_string138);
                    out.write(_jsp_string139);
                    out.write(_jsp_string140);
                    out.write(_jsp_string139);
                    out.write(_jsp_string141);
                    out.write(_jsp_string142);
                    out.print(s_bnHTMLUtils.getHTMLInputButton("button", "History", g_bnResource.resStr(42509),
                            "OnClick=\"showRevisionsPopup('ReqRev_Popup.jsp')\""));
                    out.write(_jsp_string143);
                    // Submit and Reset for the revisions panel appear for internal requirements,
                    // with Submit setting Context to 2.
                    if (!isReqExternal) {
                        out.write(_jsp_string144);
                        out.write(_jsp_string104);
                        out.write(_jsp_string145);
                        out.print("80%");
                        out.write(_jsp_string146);
                        out.write(_jsp_string106);
                        out.write(_jsp_string139);
                        out.write(_jsp_string108);
                        out.write(_jsp_string139);
                        out.write(_jsp_string109);
                        out.write(_jsp_string139);
                        out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),
                                "onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','2')\""));
                        out.write(_jsp_string139);
                        out.write(_jsp_string110);
                        out.write(_jsp_string147);
                        out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116),
                                "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                        out.write(_jsp_string148);
                    }
                    out.write(_jsp_string149);
                    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
                    out.write(_jsp_string1);
                }
            } catch (Exception e1) {
                p_bnTrace.trace("ReqRevTab.jsp: " + e1);
            }
            p_bnTrace.outputTraces();
            out.write(_jsp_string150);
            }
            out.write(_jsp_string151);
            if( s_svSession.getLoadReqAttributes() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel3");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
            // Attributes panel. A failure fetching values leaves the count at 0, which prints the
            // empty-list message instead of rows.
            int nUAVCount = 0;
            AttrValues uavs = null;
            try {
                uavs = new AttrValues(req.getAttrValues());
                if (uavs != null)
                    nUAVCount = uavs.getCount();
            } catch (Exception e) {
                uavs = null;
                nUAVCount = 0;
                p_bnTrace.trace("reqattmod_page: could not get user attrValues");
            }
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string93);
            out.print(s_svAttrValue.getHTMLSectionHeading(g_bnResource.resStr(42120)));
            out.write(_jsp_string152);
            // The top and bottom button rows both require modify permission on an internal
            // requirement. Both Submit buttons set Context to 6, which maps back to this tab.
            if( (s_svTabbedReqProps.hasPermsToModifyReq( req )) && !isReqExternal ) {
                out.write(_jsp_string153);
                out.write(_jsp_string154);
                out.write(_jsp_string155);
                out.print("80%");
                out.write(_jsp_string156);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"setContextValueForReqTab('Context','6')\""));
                out.write(_jsp_string101);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string157);
            }
            out.write(_jsp_string12);
            if ( nUAVCount == 0 ) {
                out.println("<tr><td width=\"" + "3%" + "\"&nbsp;</td>");
                out.println("<td colspan=\"2\">");
                out.println(g_bnResource.resStr(89002));
                out.println("</td></tr>");
            }
            // Values are read 1-based. A failure on one value is traced and the loop moves on, so
            // a bad value drops only its own row.
            for ( int i = 1; i <= nUAVCount; i++ ) {
                try {
                    Integer attrIndex = new Integer(i);
                    out.println(s_svAttrValue.getHTMLEditAttrRow(new AttrValue(uavs.getItem(attrIndex, 2))));
                } catch (Exception e) {
                    p_bnTrace.trace("reqattmod_page: could not loop through user req attrvalues, index " + i + ": " + e);
                    p_bnTrace.outputTraces();
                }
            }
            out.write(_jsp_string19);

            if ( (s_svTabbedReqProps.hasPermsToModifyReq( req )) && !isReqExternal ) {
                out.write(_jsp_string158);
                out.write(_jsp_string104);
                out.write(_jsp_string159);
                out.print("80%");
                out.write(_jsp_string160);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"setContextValueForReqTab('Context','6')\""));
                out.write(_jsp_string107);
                out.write(_jsp_string110);
                out.write(_jsp_string111);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116),"onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string112);
            }
            out.write(_jsp_string113);
            String JSCSSWebDirPath = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPath, out, true);
            out.write(_jsp_string1);
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string150);
            }
            out.write(_jsp_string151);
            if( s_svSession.getLoadReqTraceability() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel4");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
            // Traceability panel.
            int nRelCount = 0;
            Relationships rels = null;
            Relationship rlshp = null;
    
            out.write(_jsp_string161);
            out.print(g_bnResource.resStr(92300));
            out.write(_jsp_string162);
            out.write(_jsp_string163);
            out.write(_jsp_string1);
            // The hidden key and the two project GUID fields belong to the enclosing form because
            // the nested form tag is commented out. The GUID fields start empty.
            out.write(_jsp_string164);
            out.write(_jsp_string165);
               out.print("ReqKey");
            out.write(_jsp_string166);
               out.print("ReqKey");
            out.write(_jsp_string167);
               out.print( req.getKey() );
            out.write(_jsp_string168);
               out.print("projGUIDAdd_Trace_To");
            out.write(_jsp_string166);
               out.print("projGUIDAdd_Trace_To");
            out.write(_jsp_string169);
               out.print("projGUIDAdd_Trace_From");
            out.write(_jsp_string166);
               out.print("projGUIDAdd_Trace_From");
            out.write(_jsp_string170);
            out.write(_jsp_string171);
            out.write(_jsp_string172);
            out.print(g_bnResource.resStr(43902));
            out.write(_jsp_string173);
            out.print(g_bnResource.resStr(43903));
            out.write(_jsp_string174);
            out.print(g_bnResource.resStr(42816));
            out.write(_jsp_string175);
    
            // Preload the traced requirements with a single query
            try {
                // Before the rows are drawn, one bulk GetRequirements call is made for the keys of
                // both trace lists. A list adds its keys only when it has more than one
                // relationship, so with 3 traces-from and 1 traces-to the key string holds only
                // the three source keys, for example '4,7,9,'. Any failure here is traced and
                // rendering continues.
                String keys = "";
                rels = new Relationships(req.getTracesFrom());
                if(rels != null) {
                    nRelCount = rels.getCount();
                }
                if (nRelCount > 1) {
                    for (int i = 1; i <= nRelCount; i++) {
                        Integer relIndex = new Integer(i);
                        rlshp = new Relationship(rels.getItem(relIndex, 2));
                        keys = keys + rlshp.getSourceKey() + ",";
                    }
                }
                Relationships rels1 = new Relationships(req.getTracesTo());
                if(rels1 != null) {
                    nRelCount = rels1.getCount();
                }
                if (nRelCount > 1) {
                    for (int i = 1; i <= nRelCount; i++) {
                        Integer relIndex = new Integer(i);
                        rlshp = new Relationship(rels1.getItem(relIndex, 2));
                        keys = keys + rlshp.getDestinationKey() + ",";
                    }
                }
                if (keys.length() > 0) {
                    req.getProject().GetRequirements(keys, 11, 1, 0, 1000, 2);
                }
            }catch(Exception me) {
                p_bnTrace.trace("Error trying to preload the traceto and tracefrom reqs ");
            }

            try {
                // Trace-from rows. The count is read again, and a failure reading it becomes 0;
                // each row is built with the from flag true. An exception partway through shows an
                // error through the redirect helper, and the table is closed anyway.
                rels = new Relationships(req.getTracesFrom());
                if(rels != null){
                    try{
                        nRelCount = rels.getCount();
                    } catch(Exception e) {
                        p_bnTrace.trace("Exception Occured while getting the count" + e.getMessage());
                        nRelCount=0;
                    }
                }
    
                p_bnTrace.trace("Number of Traces From " + nRelCount);
                out.print(p_bnTrace.outputTraces());
    
                for (int i = 1; i <= nRelCount; ++i) {
                    Integer relIndex = new Integer(i);
                    rlshp = new Relationship(rels.getItem(relIndex, 2));
                    out.print(s_svTabbedReqProps.getHTMLModTraceReq(pageContext, req, rlshp, true, isReqExternal));
                }
                p_bnTrace.trace("Completed displaying Trace Froms");
                out.print(p_bnTrace.outputTraces());
            }catch (Exception e) {
               p_bnTrace.trace("Exception occured while displaying the Trace Froms");
               out.print(p_bnTrace.outputTraces());
               p_svRedir.showError(g_bnResource.resStr(73005) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), "");
            }
            out.write(_jsp_string176);

            // Add-trace controls require permission to add traces and an internal requirement. The
            // suspect checkbox starts checked when suspect tracing is enabled for the application.
            // The browse button opens the requirement browser in multi-select mode, in a window
            // named after the Add_Trace_From field.
            if ((s_svTabbedReqProps.hasPermsToAddTrace( req )) && !isReqExternal) {
                out.write(_jsp_string98);
                out.print(s_bnHTMLUtils.getHTMLControlLabel("Add_Trace_From", g_bnResource.resStr(43907)));
                out.write(_jsp_string177);
                out.print("Add_Trace_From");
                out.write(_jsp_string166);
                out.print("Add_Trace_From");
                out.write(_jsp_string178);
                if(g_bnApplication.getEnableSuspectTrace()){
                    out.write(_jsp_string179);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }else{
                    out.write(_jsp_string181);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }
                out.write(_jsp_string182);
                out.write(_jsp_string183);
                out.print(g_bnResource.resStr(80900));
                out.write(_jsp_string184);
                out.print("Add_Trace_From");
                out.write(_jsp_string185);
            }
            out.write(_jsp_string186);
            out.write(_jsp_string187);
            out.write(_jsp_string188);

            out.print(g_bnResource.resStr(43908));
            out.write(_jsp_string189);
            out.print(g_bnResource.resStr(43909));
            out.write(_jsp_string190);
            out.print(g_bnResource.resStr(42816));
            out.write(_jsp_string191);

            try {
                // Trace-to rows mirror the trace-from block, with the from flag false and the
                // count reset to 0 first.
                nRelCount = 0;
                rels = new Relationships(req.getTracesTo());
                if(rels != null){
                    try{
                        nRelCount = rels.getCount();
                    } catch(Exception e) {
                        p_bnTrace.trace("Exception Occured while getting the count" + e.getMessage());
                        nRelCount = 0;
                    }
                }

                p_bnTrace.trace("Number of Traces To " + nRelCount);
                out.print(p_bnTrace.outputTraces());

                for (int i = 1; i <= nRelCount; i++) {
                     Integer relIndex = new Integer(i);
                     rlshp = new Relationship(rels.getItem(relIndex, 2));
                     out.print(s_svTabbedReqProps.getHTMLModTraceReq(pageContext, req, rlshp, false, isReqExternal));
                }
                p_bnTrace.trace("Done with the Trace to  Relations");
                out.print(p_bnTrace.outputTraces());
            }catch (Exception e) {
               p_bnTrace.trace("Exception occured while displaying the Trace To's");
               out.print(p_bnTrace.outputTraces());
               p_svRedir.showError(g_bnResource.resStr(73005) + "<br>"+ e.getMessage() + "<br><br><br>" + e.toString(), "");
            }
            out.write(_jsp_string192);
            out.write(_jsp_string193);
            out.write(_jsp_string194);
            out.print(p_bnTrace.outputTraces());
            p_bnTrace.trace("Trace to tags label");
            out.write(_jsp_string25);
             // The same controls for adding a trace-to link, using the Add_Trace_To field and its
             // own browse label.
             if ((s_svTabbedReqProps.hasPermsToAddTrace( req )) && !isReqExternal) {
                out.write(_jsp_string98);
                out.print(s_bnHTMLUtils.getHTMLControlLabel("Add_Trace_To", g_bnResource.resStr(43913)));
                out.write(_jsp_string195);
                out.print("Add_Trace_To");
                out.write(_jsp_string166);
                out.print("Add_Trace_To");
                out.write(_jsp_string196);
                if(g_bnApplication.getEnableSuspectTrace()){
                    out.write(_jsp_string197);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }else{
                    out.write(_jsp_string198);
                    out.print(g_bnResource.resStr(43909));
                    out.write(_jsp_string180);
                }
                out.write(_jsp_string182);
                out.write(_jsp_string183);
                out.print(g_bnResource.resStr(80901));
                out.write(_jsp_string184);
                out.print("Add_Trace_To");
                out.write(_jsp_string199);
            }
            out.write(_jsp_string25);

            // The traces panel's buttons depend on permission to modify traces rather than to
            // modify the requirement. Submit sets Context to 4.
            if ((s_svTabbedReqProps.hasPermsToModifyTraces( req )) && !isReqExternal) {
                out.write(_jsp_string200);
                out.write(_jsp_string104);
                out.write(_jsp_string201);
                out.print("80%");
                out.write(_jsp_string156);
                out.write(_jsp_string106);
                out.write(_jsp_string101);
                out.write(_jsp_string108);
                out.write(_jsp_string101);
                out.write(_jsp_string202);
                out.write(_jsp_string101);
                out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115),"onclick=\"processRichTextEditorChange(); setContextValueForReqTab('Context','4')\""));
                out.write(_jsp_string101);
                out.write(_jsp_string110);
                out.write(_jsp_string203);
                out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116), "onclick=\"resetHiddenFields(); resetRichTextEditor('Text')\""));
                out.write(_jsp_string204);
            }
            out.write(_jsp_string205);
            String JSCSSWebDirPathFooter = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathFooter, out, true);
            out.write(_jsp_string1);
            out.write(_jsp_string206);
            }
            out.write(_jsp_string151);
            // Hierarchy panel.
            if( s_svSession.getLoadReqHierarchy() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel5");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
                out.write(_jsp_string1);
            int nReqKey = -1;
            try {
                nReqKey = req.getKey();
            } catch (Exception e) {
                nReqKey = -1;
                p_bnTrace.trace("reqhiemod_page: could not get the req's key: " + e);
            }
            Relationship oParentRel = null;
            // An existing requirement's parent comes from its parent relationship. A new
            // requirement has none, so when ParentKey is given the parent is loaded from the
            // project by that key. Every failure leaves the parent null and is traced.
            try {
                oParentRel = new Relationship(req.getParent(0));
            } catch (Exception e) {
                oParentRel = null;
                    p_bnTrace.trace("reqhiemod_page: could not get parent relationship: " + e);
            }
            Requirement oParentReq = null;
            if (oParentRel != null) {
            try {
                oParentReq = new Requirement(oParentRel.getRelatedRequirement(req, 0));
            } catch (Exception e) {
                oParentReq = null;
                    p_bnTrace.trace("reqhiemod_page: could not get parent requirement: " + e);
            }
            } else {
            try {
                    if ( isNewReq && parentKey != null && parentKey.length() > 0 ){
                                oParentReq = new Requirement(proj.GetRequirement(parentKey, 1, 2, 0));
                    }
            } catch (Exception e) {
                oParentReq = null;
                    p_bnTrace.trace("reqhiemod_page: could not get parent requirement: " + e);
            }
            }
            out.write(_jsp_string207);
            out.print(g_bnResource.resStr(36047));
            out.write(_jsp_string208);
            // Parent section, built from whatever parent and relationship were found; either may
            // be null.
            out.print(s_svTabbedReqProps.getHTMLReparentReq2( pageContext, req, oParentReq, oParentRel, isReqExternal ) );
            out.write(_jsp_string209);
            out.print(g_bnResource.resStr(42406));
            out.write(_jsp_string210);

            Relationships rlshps = null;
            Requirement crreq = null;
    
            int nQtyOfChildReqs = 0;
    
            // Preload the child requirements with a single query
            try {
                // Children are bulk-fetched only when there are two or more, using their
                // destination keys joined with commas. Failures are traced and ignored.
                String childKeys = "";
                int childCount = 0;
                rlshps = new Relationships(req.getChildren());
                if(rlshps != null){
                    childCount = rlshps.getCount();
                }
                if (childCount > 1) {
                    for(int i=1; i<= childCount; ++i) {
                        Integer relIndex = new Integer(i);
                        Relationship childRel = new Relationship(rlshps.getItem(relIndex, 2));
                        childKeys = childKeys + childRel.getDestinationKey() + ",";
                    }
                }
                if (childKeys.length() > 0) {
                    req.getProject().GetRequirements(childKeys, 11, 1, 0, 1000, 2);
                }
            } catch (Exception ie) {
                p_bnTrace.trace("Error trying to preload the child requirements ");
            }

            try {
                rlshps = new Relationships(req.getChildren());
                nQtyOfChildReqs = rlshps.getCount();
            } catch (Exception e) {
                rlshps = null;
                nQtyOfChildReqs = 0;
                p_bnTrace.trace("reqhie_page: could not get child relationships: " + e);
            }
    
            // No children, or a failure reading them, prints a single placeholder row.
            if ((rlshps == null) || (nQtyOfChildReqs == 0)) {
                out.print("<tr>");
                out.print("<td width=\"5%\" valign=\"top\" align=\"right\" nowrap>");
                out.print("&nbsp;");
                out.print("</td>");
                out.print("<td width=\"*\" colspan=\"2\">");
                out.print("&lt;"+g_bnResource.resStr(42408)+"&gt;");
                out.print("</td>");
                out.print("</tr>");
            }
            String strSuspectCheckboxVal2 = "";
    
            // Child rows. A relationship that cannot be read is skipped, and one whose destination
            // key is negative writes nothing. The header row is written only when i is 1, so if
            // the first item is skipped the table has no header.
            for(int i=1; i<= nQtyOfChildReqs; ++i){
                Relationship relationship;
                try {
                    relationship = new Relationship(rlshps.getItem(new Integer(i), 2));
                } catch (Exception e) {
                    p_bnTrace.trace("reqhie_page: could not get child relationship: index " + i + ": " + e);
                    continue;
                }
    
                if (relationship.getDestinationKey() >= 0) {
                    boolean bsuspect;
                    try {
                        bsuspect = relationship.isSuspect();
                    } catch (Exception e) {
                        bsuspect = false;
                        p_bnTrace.trace("reqhie_page: could not determine if child relationship is suspect: index " + i + ": " + e);
                    }
    
                    try {
                        crreq = new Requirement(relationship.getRelatedRequirement(req, 0));
                    } catch (Exception e) {
                        crreq = null;
                        p_bnTrace.trace("reqhie_page: could not get child req from its relationship: index " + i + ": " + e);
                    }
                    out.print("\r\n<tr>");
    
                    if(i==1) {
                        out.print("<tr>");
                        out.print("\r\n<th width=\"10%\" valign=\"top\" align=\"center\">");
                        out.print(g_bnResource.resStr(43533));
                        out.print("\r\n</th>");
                        out.print("</tr>");
                    }
                    out.print("\r\n<td width=\"10%\" valign=\"top\" align=\"center\">");
    
                    // Determine the initial suspect flag and whether the user may change it
                    boolean PTC2=false;
                    // Cross-project links, or children the user cannot modify, leave both SC2 and
                    // PTC2 false, even when the link is suspect. Otherwise SC2 copies the suspect
                    // flag, and PTC2 is true when the user may clear a suspect link or mark a
                    // clean one. Example: a same-project suspect child with modify but no clear
                    // permission gives SC2 true and PTC2 false.
                    boolean SC2=false;
                    try{
                        if( !(relationship.IsCrossProject()) && (s_svTabbedReqProps.hasPermsToModifyReq( crreq ))){
                            if(bsuspect){
                                SC2=true;
                                if( (s_svTabbedReqProps.hasPermsToClearSuspect( crreq )) ){
                                    PTC2=true;
                                }else{
                                    PTC2=false;
                                }
                            }else{
                                SC2=false;
                                if( (s_svTabbedReqProps.hasPermsToMarkSuspect( crreq ))){
                                    PTC2=true;
                                }else{
                                    PTC2=false;
                                }
                            }
                        }else{
                            PTC2=false;
                        }
                    }catch(Exception e){
                        p_bnTrace.trace("ReqHieMod_Tab.jsp: Error getting the child req from its relationship: index " + i + ": " + e);
                    }
                    try{
                         out.print(s_bnHTMLUtils.getHTMLInputCheckbox("SuspectCheckbox-"+ crreq.getKey(), SC2, PTC2));
                         // Records each child's SC2 value as 'SuspectCheckbox-<key>=<value>,', for
                         // example 'SuspectCheckbox-12=true,SuspectCheckbox-15=false,'. The full
                         // string is posted in the SuspCheckboxCurrentVal hidden field.
                         strSuspectCheckboxVal2 = strSuspectCheckboxVal2.concat("SuspectCheckbox-"+ crreq.getKey() + "=" + SC2 +",");
                         out.print("\r\n</td>");

                         out.print("\r\n<td valign=\"top\" align=\"right\">");
                         // With a non-null relationship, the arrow image shows the suspect or the
                         // plain form. The child itself is rendered by getHtmlDisplayReq.
                         if (relationship != null)
                             if(bsuspect){
                                out.print(s_bnHTMLUtils.getHTMLImg("req_childarrow_suspect.gif", ""));
                             }else{
                                out.print(s_bnHTMLUtils.getHTMLImg("req_childarrow.gif", ""));
                             }
                        else
                            out.print(g_bnResource.resStr(72501));
                        out.print("\r\n</td>");
                        out.print("\r\n<td width=\"*\" align=\"left\" colspan=\"2\">");
                        out.print(s_svReq.getHtmlDisplayReq( pageContext, crreq, true, true, 1 ) );
                        out.print("\r\n</td>");
                        out.print("\r\n</tr>");
                    } catch(Exception e){
                        p_bnTrace.trace("ReqHieMod_Tab.jsp: Error getting the child req from its relationship and-or getting the SuspectCheckbox: index " + i + ": " + e);
                    }
                } //if destination key >= 0
            }

            try {
                     out.print(s_bnHTMLUtils.getHTMLInputHidden("SuspCheckboxCurrentVal", strSuspectCheckboxVal2));
                     // crreq holds the last child processed, so the hierarchy buttons appear only
                     // when at least one child requirement was loaded.
                     if(crreq != null){
                          out.print(s_svTabbedReqProps.getHTMLHierarchyButtons() );
                     }
                } catch (Exception e) {
                        p_bnTrace.trace("ReqHieMod_Tab.jsp: Error Printing the SuspCheckboxCurrentVal: " +strSuspectCheckboxVal2+ ": "+ e);
            }
            out.write(_jsp_string211);
            String JSCSSWebDirPathHIEM_FOOTER = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathHIEM_FOOTER, out, true);
            out.write(_jsp_string80);
            out.print(p_bnTrace.outputTraces());
            out.write(_jsp_string212);
            }
            out.write(_jsp_string151);
            // Discussions panel.
            if( s_svSession.getLoadReqDiscussions() || isNewReq ) {
                out.write(_jsp_string115);
                out.print("panel6");
                out.write(_jsp_string91);
                out.print(strCSSPanel);
                out.write(_jsp_string116);
    
            Discussions discussions = null;
            int nDiscCount = 0;
            int showErrorMsgDiv =0;
            try {
                // External requirements cannot show discussions. An error is shown with a link
                // built from the URL-encoded project GUID, a dot and the key; for example, GUID G1
                // and key 42 give 'G1.42'. The panel later repeats the message. A failure loading
                // discussions is shown and rethrown, which reaches the outer catch and releases
                // the RPX instance.
                if ( s_svReq.reqIsExternal( pageContext ,req ) ) {
                    p_bnTrace.trace("Requirement is external, can't display the discussions");
                    p_bnTrace.outputTraces();
    
                    String valueReqTag = String.valueOf(req.getKey());
                    req.getProject().getPrefix();
                    String sProjectGuid = req.getProject().getGUID();
                    String projPrefix = "";
                    if ((sProjectGuid != null) && !sProjectGuid.trim().equals("")) {
                        projPrefix = projPrefix + s_bnHTMLUtils.getURLEncode(sProjectGuid) + ".";
                    }
                    String reqURL = s_bnMainFrame.getReqURL( 1, projPrefix + valueReqTag );
                    p_svRedir.showError(g_bnResource.resStr(72410), reqURL);
                    showErrorMsgDiv = 1;
                }
                else {
                    discussions = new Discussions(req.GetDiscussions());
                    nDiscCount = discussions.getCount();
                }
            }
            catch ( Exception e ) {
                p_svRedir.trace("Exception Occured while getting Discussions Object"+e.getMessage());
                p_svRedir.showError(g_bnResource.resStr(72400), "" );
                out.print( p_svRedir.outputTraces() );
                throw e;
            }
            out.write(_jsp_string213);
            out.print(g_bnResource.resStr(92100));
            out.write(_jsp_string214);
            // For external requirements, discussions is still null and the count 0 when the list
            // is rendered.
            out.print(s_svDisc.getHTMLDiscussions(pageContext, discussions, 1, nDiscCount));
            out.write(_jsp_string215);
            if ( showErrorMsgDiv != 0 ) {
            out.write(_jsp_string216);
            out.print(g_bnResource.resStr(72410));
            out.write(_jsp_string217);
            }
            out.write(_jsp_string107);
            out.print(g_bnResource.resStr(42311));
            out.write(_jsp_string218);
            // The requirement tag without spaces is HTML-encoded into the panel.
            out.print(s_bnHTMLUtils.getHTMLEncode( s_svReq.reqTagNoSpace( pageContext, req ) ));
            out.write(_jsp_string219);
            String JSCSSWebDirPathdiscmod_footer = "Footer.html";
            JspRuntimeLibrary.include(request, response, JSCSSWebDirPathdiscmod_footer, out, true);
            out.write(_jsp_string1);
            out.write(_jsp_string212);
            }
            // Reason and label fields start enabled for a new requirement. For an existing one
            // they start disabled, but only when the revisions panel was written.
            out.write(_jsp_string220);
            if (isNewReq) {
                out.write(_jsp_string221);
            } else {
            if (s_svSession.getLoadReqRevisions())
                out.write(_jsp_string222);

            }
            out.write(_jsp_string12);

            // Any ReqErrorResubmit parameter, whatever its value, appends the script that reloads
            // saved form values and copies the text field into the editor.
            if ( reqErrorResubmit != null ) {
                out.write(_jsp_string223);
                out.print("textEditor");
                out.write(_jsp_string224);
                out.print("Text");
                out.write(_jsp_string225);
            }
            out.write(_jsp_string1);
            //-----------------------------------------------------------------
            // Only for the online editor
            //-----------------------------------------------------------------

            if(req!=null && onlineDocRequest && req.getKey()>0){
                // For a positive key, the requirement and all its descendants are fetched in one
                // call and returned as XML appended to the page. The key list starts with the
                // requirement's own key, and its trailing comma is removed.
                Integer iKey = new Integer(req.getKey());
                String childs = iKey.toString()+",";
                childs = childs + getChildrenKeys(req);
                // drop the trailing comma
                if(childs!="")
                    childs = childs.substring(0,childs.length()-1);
                Requirements childreqs = new Requirements(new Requirements(proj.GetRequirements(childs, 11, 0, 0, 1000, 2)));

                // The XML helper's html and body wrappers are stripped so the requirement XML can
                // sit inside this page.
                String reqsXml = s_bnXmlUtils.getReqWebResponseReqsXML("",session,childreqs)
                        .replaceAll("<html><body>","").replaceAll("</body></html>","");
                // Add the requirement color and style info into the XML for Edit Online
                childreqs.MoveFirst();
                // The first Bookmark attribute for each requirement in the XML, written with
                // &QUOT; entities, gets OldBookmark, Color and Style attributes from its
                // requirement type added after it. The cursor moves in step with the loop,
                // starting at MoveFirst.
                for (int i=0; i<childreqs.getCount(); i++) {
                    _Requirement _req = childreqs.GetCurrentRequirement();
                    String realReqBm = _req.getBookmark();
                    String findThis = "Bookmark=&QUOT;" + realReqBm + "&QUOT;";
                    String replaceWith = "Bookmark=&QUOT;" + realReqBm + "&QUOT;  OldBookmark=&QUOT;&QUOT;  Color=&QUOT;" + _req.getReqType().getReqColor() + "&QUOT;" + "  Style=&QUOT;" + _req.getReqType().getReqStyle() + "&QUOT;";
                    reqsXml = reqsXml.replaceFirst(findThis,replaceWith);
                    childreqs.MoveNext();
                }
                out.print(reqsXml);
            }
            // The new-requirement reference is cleared on both the normal and the exception path
            // before the instance is released.
            if(isNewReq){
                req = null;
            }
            } catch (Exception e) {
                // Releases the pooled instance under the same label it was taken with, then
                // rethrows into the outer Throwable handler.
                p_bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Pae.jsp");
                if(isNewReq){
                    req = null;
                }
                throw e;
            }
            // Normal path: releases the instance, then closes the document.
            p_bnUtil.releaseRPXInstance(rpxPool,rpx,"ReqTabbedProp_Pae.jsp");
            out.write(_jsp_string226);
            // Ends the logged-in path. The code after this block handles logged-out requests,
            // tested in order. An OnlineDocRequest cookie forwards to the bind page. Pop-up, menu,
            // explorer and invalid pages get the script that sends their opener or top frame to
            // login. Controller pages forward to Login_Page.jsp. Everything else is remembered and
            // redirected.
            return;
            }
            // The user has not logged in, or their session has timed out
            if (isOnlineDocRequest(request)) {
                out.write(_jsp_string2);
                pageContext.forward( "DocEditOnline_BindToActiveSession.jsp" );
                return;
            } else if(isPkgExplorerNonDisplay(request) || isPopup(request) ||isMenu(request) || isNotValid(request)) {
                out.write(_jsp_string3);
                out.write(_jsp_string4);
                out.write(_jsp_string5);
                return;
            } else if(isCtl(request)) {
                out.write(_jsp_string2);
            	pageContext.forward( "Login_Page.jsp" );
            	return;
            }
    
            //
            // Remember the requested page, including its query string.
            //
            String sCallerPage = request.getRequestURI();
            String sQueryString = request.getQueryString();
    
            // Example: /app/ReqTabbedProp_Page.jsp?Context=2&showMainFrame=true is stored in
            // s_sRequestPage as /app/ReqTabbedProp_Page.jsp?Context=2& after the replaceFirst.
            if (sQueryString != null) {
                sCallerPage += "?" + sQueryString;
            }
    
            //
            // Get rid of the "showMainFrame=true" part of the query string so
            // that users don't automatically get redirected to the secure gateway
            //
            session.setAttribute("s_sRequestPage", sCallerPage.replaceFirst("showMainFrame=true", ""));
    
            //
            // redirect the browser to the secure gate-way.
            //
            out.write(_jsp_string6);
            out.write(_jsp_string7);
            //
            // HTML-encode the query string of the current page.
            //
            String sPageToEncode;
            // The query string is HTML-encoded for the script literal, then every '&AMP;' is
            // turned back into '&' so the parameter separators survive.
            sPageToEncode = request.getQueryString();
            BeanHTMLUtils bhtml = new BeanHTMLUtils();
    
            if (sPageToEncode != null)
            { // request with parameters
            sPageToEncode = bhtml.getHTMLEncode(sPageToEncode);
    
            // decode all & (AMP;) for the param list
            sPageToEncode = sPageToEncode.replaceAll("&AMP;","&");
    
            out.write(_jsp_string8);
            out.print(sPageToEncode);
            out.write(_jsp_string9);
            }
            else
            { // request with no parameters.
            out.write(_jsp_string10);
            }
            out.write(_jsp_string11);
    
            return;
        } catch (Throwable t) {
        	if (!(t instanceof SkipPageException)){
        		out = _jspx_out;
        		if (out != null && out.getBufferSize() != 0)
        			out.clearBuffer();
        		if (pageContext != null) pageContext.handlePageException(t);
        	} else {
        		if(t instanceof WsSkipPageException)((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
        } finally {
            // Returns the page context to the factory on every exit from the try, including the
            // early returns.
            if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
        }
    }
}
