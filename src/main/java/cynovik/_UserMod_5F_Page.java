/*
 * Serves the page where a logged-in user views another project user's name and e-mail, or edits
 * their own account and display preferences. When the session attribute s_bLogin is true, it gets
 * or creates helper objects in application, session and page scope, initializes them, and borrows
 * a project connection from a pool. It then writes either a read-only table or a form that submits
 * to UserMod_Ctl.jsp. Otherwise it sends the request to a login or bind page, chosen by URI, query
 * string and cookies. The borrowed connection is released on both the success and the error path,
 * and the page context is always released in the finally block.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx.User;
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
 * The markup is held as static char arrays named chunk1 to chunk66, written in a fixed order with
 * computed values between them. Any change to the page's layout must keep each opening fragment
 * paired with the fragment that closes it.
 */
public final class _UserMod_5F_Page extends HttpJspBase implements JspClassInformation {
	/**
	 * The static block fills all eight slots, and getDependants returns them. Each entry has the
	 * form path^millis^timestamp-text, and the fields are separated by the caret character.
	 */
	private static String[] dependants = new String[8];

	private static String classVersion;

	private static boolean debugClassFile;

	private static final char[] chunk1 = "\r\n".toCharArray();

	private static final char[] chunk2 = " ".toCharArray();

	/**
	 * chunk3, chunk4 and chunk5 together form a complete page, used when an unauthenticated
	 * request comes from a popup, menu, frame or export URL. Its onLoad script sends the opener
	 * window, or the top window, to Login_Page.jsp. When an opener exists, it closes its own
	 * window after a 300 ms timeout.
	 */
	private static final char[] chunk3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
			.toCharArray();

	private static final char[] chunk4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.R. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
			.toCharArray();

	private static final char[] chunk5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();

	/**
	 * chunk6 to chunk11 form the second login-redirect page. chunk8 opens a JavaScript string
	 * after 'Login_Page.jsp?' and chunk9 closes it, so the encoded query string printed between
	 * them becomes the URL's query. chunk10 is the variant with no query string.
	 */
	private static final char[] chunk6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
			.toCharArray();

	private static final char[] chunk9 = "\"\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
			.toCharArray();

	private static final char[] chunk12 = "\r\n\r\n".toCharArray();

	private static final char[] chunk13 = "\r\n\t\t\r\n".toCharArray();

	private static final char[] chunk14 = " \r\n".toCharArray();

	private static final char[] chunk15 = "\r\n\r\n\r\n".toCharArray();

	private static final char[] chunk16 = "\r\n<html>\r\n\t<head>\r\n\t\t"
			.toCharArray();

	private static final char[] chunk17 = "<!-- Meta header which sets the character encoding for browser -->"
			.toCharArray();

	private static final char[] chunk18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
			.toCharArray();

	private static final char[] chunk19 = "\r\n\t\t".toCharArray();

	private static final char[] chunk20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
			.toCharArray();

	private static final char[] chunk21 = "\r\n\t</head>\r\n\t<body>\r\n\t\r\n\t"
			.toCharArray();

	/**
	 * chunk22 to chunk32 build the read-only table shown when another user's record is viewed.
	 * Each width attribute is left open so that one of the pc_sColWidth constants can be printed
	 * into it.
	 */
	private static final char[] chunk22 = "\r\n\t<table width=\"95%\" border=\"0\">\r\n\t\t<tr>\r\n\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk23 = "\" align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk24 = "\r\n\t\t\t\t</font>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk25 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t&nbsp;\r\n\t\t\t</td>\r\n\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk26 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk27 = "\r\n\t\t\t\t</font>\r\n\t\t\t</td>\r\n\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk28 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t"
			.toCharArray();

	private static final char[] chunk29 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t\t<tr>\r\n\t\t\t<td width=\""
			.toCharArray();

	/**
	 * The opening mailto href, the closing '">' in chunk31, and chunk32 surround the e-mail
	 * address twice. The address is used once as the link target and once as the visible text.
	 */
	private static final char[] chunk30 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t<a href=\"mailto:"
			.toCharArray();

	private static final char[] chunk31 = "\">".toCharArray();

	private static final char[] chunk32 = "</a>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n\t"
			.toCharArray();

	/**
	 * The own-user form uses method get and submits to UserMod_Ctl.jsp. The names of its inputs
	 * (UserEmail, UserCurrPass, UserNewPass, UserVrfyPass, UserViewSize, UserViewSizeC,
	 * UserDiscSize, UserShowDisc, AutoSuspectEnabled) are the parameters that target receives.
	 */
	private static final char[] chunk33 = "\r\n\t\t<form name=\"ReqAttMod\" id=\"ReqAttMod\" method=\"get\" action=\"UserMod_Ctl.jsp\">\r\n\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"2\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk34 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk35 = "\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk36 = "\" align=\"right\" valign=\"top\" colspan=\"1\">\r\n\t\t\t\t\t\t<font style=\"color:green;\"><b>\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk37 = "\r\n\t\t\t\t\t\t\t".toCharArray();

	private static final char[] chunk38 = "\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk39 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk40 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk41 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk42 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk43 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t"
			.toCharArray();

	private static final char[] chunk44 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	/**
	 * This fragment ends inside an open for attribute. The caller prints the input's name next and
	 * then chunk31, so the label is tied to the input of the same id.
	 */
	private static final char[] chunk45 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t<Label for=\""
			.toCharArray();

	private static final char[] chunk46 = "</Label>\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk47 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<a href=\"mailto:"
			.toCharArray();

	private static final char[] chunk48 = "</a>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t"
			.toCharArray();

	private static final char[] chunk49 = "\r\n\t\t\t\t\t".toCharArray();

	private static final char[] chunk50 = "\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk51 = "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk52 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t<font class=\"Label\">"
			.toCharArray();

	private static final char[] chunk53 = "</font>\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk54 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk55 = "\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk56 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	/**
	 * The embedded script works on the elements UserNewPass, UserVrfyPass, ok and dltdo.
	 * enableVerifyPass unlocks the verify field once a new password is typed. When the field is
	 * cleared, it clears and disables the verify field and hides both images. checkPassword shows
	 * ok when the two values match and dltdo when they differ.
	 */
	private static final char[] chunk57 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<script languaje=\"JavaScript\">\r\n\t\t\t\t\t\t\t//devuser  RATLC01278513 - Error while setting up user preferences in ReqWeb 7.1 on LDAP enable MSSQL 2005 based project\r\n\t\t\t\t\t\t\t//The error was cause while trying to change the password for an LDAP account with out permissions, the if was reenabled an a new fix for the\r\n\t\t\t\t\t\t\t//RATLC01043169) \"Validate New Password field in ReqWeb is not checked\" was created\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t//Verify if a password was typed and enable the verify password field\r\n\t\t\t\t\t\t\tfunction enableVerifyPass(){\r\n\t\t\t\t\t\t\t\tif(document.getElementById('UserNewPass').value!=''){\r\n\t\t\t\t\t\t\t\t\tdocument.getElementById('UserVrfyPass').disabled=false;\r\n\t\t\t\t\t\t\t\t\tdocument.getElementById('UserVrfyPass').focus();\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\telse{\r\n\t\t\t\t\t\t\t\t\tdocument.getElementById('UserVrfyPass').disabled=true;\r\n\t\t\t\t\t\t\t\t\tdocument.getElementById('UserVrfyPass').value='';\r\n\t\t\t\t\t\t\t\t\tdocument.getElementById(\"ok\").style.visibility=\"hidden\";\r\n\t\t\t\t\t\t\t\t\tdocument.getElementById(\"dltdo\").style.visibility=\"hidden\";\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t//Verify if the new password and the verify password are the same, if they are equal show ok picture\r\n\t\t\t\t\t\t\tfunction checkPassword(){\r\n\t\t\t\t\t\t\t\tif(!document.getElementById(\"UserVrfyPass\").disabled){\r\n\t\t\t\t\t\t\t\t\tif(document.getElementById(\"UserVrfyPass\").value==document.getElementById(\"UserNewPass\").value) {\r\n\t\t\t\t\t\t\t\t\t\tdocument.getElementById(\"ok\").style.visibility=\"visible\";\r\n\t\t\t\t\t\t\t\t\t\tdocument.getElementById(\"dltdo\").style.visibility=\"hidden\";\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t\telse{\r\n\t\t\t\t\t\t\t\t\t\tdocument.getElementById(\"ok\").style.visibility=\"hidden\";\r\n\t\t\t\t\t\t\t\t\t\tdocument.getElementById(\"dltdo\").style.visibility=\"visible\";\r\n\t\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t</script>\r\n\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk58 = "\r\n\t\t\t\t\t\t".toCharArray();

	private static final char[] chunk59 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk60 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t"
			.toCharArray();

	private static final char[] chunk61 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk62 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t"
			.toCharArray();

	private static final char[] chunk63 = "<!-- QRS RFE 41077 19/12/12 enable/disable autosuspect  -->"
			.toCharArray();

	private static final char[] chunk64 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t\t\t\t\t<td width=\""
			.toCharArray();

	private static final char[] chunk65 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t\t"
			.toCharArray();

	private static final char[] chunk66 = "\r\n\t</body>\r\n</html>\r\n"
			.toCharArray();

	private static ProtectedFunctionMapper functionMapper;

	static {
		// Each entry names one of the shared fragments this page depends on. getDependants returns
		// these paths and stamps, paired with the millisecond values.
		dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
		dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
		dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
		dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
		dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
		dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
		dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
		dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
		classVersion = new String("6.0.2.0");
		debugClassFile = false;
	}

	/**
	 * Returns the static array itself, not a copy, so every caller sees the same eight entries.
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
	 * Decides whether the request came from a popup-style window by plain substring tests on the
	 * request URI. For example, /app/ReqTabbedProp_Ctl.jsp matches and returns true. The
	 * unauthenticated branch then prints the opener-aware login script instead of forwarding.
	 */
	private static boolean isPopup(HttpServletRequest req) {
		String sReq = req.getRequestURI();

		if (sReq.indexOf("Browser") != -1 || sReq.indexOf("Popup") != -1
				|| sReq.indexOf("ReqCreateFromAM_Ctl") != -1
				|| sReq.indexOf("ReqTabbedProp_Ctl") != -1
				|| sReq.indexOf("CQIntHandler_Ctl") != -1) {
			return true;

		} else {
			return false;
		}
	}

	/**
	 * The match is case-sensitive. /x/Tree_Menu.jsp matches, while /x/tree_menu.jsp does not.
	 */
	private static boolean isMenu(HttpServletRequest req) {
		String sReq = req.getRequestURI();

		return (sReq.indexOf("_Menu.jsp") != -1);
	}

	/**
	 * Any URI containing _Ctl.jsp counts, including UserMod_Ctl.jsp, which this page's form
	 * targets.
	 */
	private static boolean isCtl(HttpServletRequest req) {
		String sReq = req.getRequestURI();

		return (sReq.indexOf("_Ctl.jsp") != -1);
	}

	private static boolean isPkgExplorerNonDisplay(HttpServletRequest req) {
		String sReq = req.getRequestURI();

		return (sReq.indexOf("PackageExplorer_Page.jsp") != -1);
	}

	/**
	 * Returns true for the main frame page, or when the query string contains Export anywhere. For
	 * example, ?type=ExportCSV matches. A null query string is checked first, so only the URI test
	 * applies in that case.
	 */
	private static boolean isNotValid(HttpServletRequest req) {

		String sReq = req.getRequestURI();
		String sExport = req.getQueryString();

		return ((sReq.indexOf("MainFrame.jsp") != -1)
				|| ((sExport != null) && (sExport.indexOf("Export") != -1)));
	}

	/**
	 * Returns true if any cookie is named OnlineDocRequest, whatever its value. getCookies returns
	 * null when the request carries no cookies, and the resulting exception is caught and turned
	 * into false.
	 */
	private static boolean isOnlineDocRequest(HttpServletRequest req) {
		try {
			Cookie[] cookies;
			cookies = req.getCookies();
			for (int i = 0; i < cookies.length; i++) {
				Cookie c;
				c = cookies[i];

				// The match is on the cookie name only, so a cookie with the value false still
				// counts as an online-doc request here.
				if (cookies[i].getName().equals("OnlineDocRequest"))
					return true;

			}
			return false;

		} catch (Exception e) {
			return false;
		}

	}

	/**
	 * Reads a parameter through the ServGetParams object kept in the session under s_svGetParams.
	 * It works only after that object exists. In this page it is created before the first call, at
	 * the log lookup.
	 */
	private static String getParameter(PageContext pc, String sParam) {
		return ((ServGetParams) pc.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameter(pc, sParam);
	}

	/**
	 * Same lookup as getParameter, but returns every value given for the parameter.
	 */
	private static String[] getParameterValues(PageContext pc, String sParam) {
		return ((ServGetParams) pc.getAttribute("s_svGetParams",
				PageContext.SESSION_SCOPE)).getParameterValues(pc, sParam);
	}

	// Table Width
	private static final String pc_sColWidth1 = "3%"; // Default Table width =
	// "95%"
	private static final String pc_sColWidth2 = "25%";
	/**
	 * The three column widths add up to 98 percent, and they are applied inside tables declared 95
	 * percent wide. Column one is a spacer, column two holds labels, and column three holds values
	 * or inputs.
	 */
	private static final String pc_sColWidth3 = "70%";

	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws IOException,
			ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The page context is obtained with session support, an 8192-character buffer and
			// autoflush. While the buffer is not full, headers and the content type can still be
			// changed after the first writes.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(chunk1);
			// Replaces the earlier text/html type so that the response declares UTF-8. The request
			// is also decoded as UTF-8, which must happen before any parameter is read.
			response.setContentType("text/html;charset=UTF-8");
			request.setCharacterEncoding("UTF-8");
			String userAgent = request.getHeader("USER-AGENT");
			// Both branches send headers that forbid caching. Expires is set to 0, which is the
			// start of the epoch, so the page is always treated as already stale.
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
			out.write(chunk1);
			out.write(chunk1);
			out.write(chunk1);
			out.write(chunk1);

			// A missing attribute counts as not logged in. Only Boolean.TRUE enters the main
			// branch, and every other case falls through to the redirect chain at the end.
			Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");

			if (bLogin != null && bLogin.booleanValue()) {

				out.write(chunk12);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk12);
				out.write(chunk1);

				BeanApplication g_bnApplication = null;

				// Each helper follows the same pattern: look it up by name in one scope, and
				// create and store it if absent. The lock is taken on the scope's owner
				// (application, session or page context), so two concurrent requests cannot both
				// create one.
				synchronized (application) {
					g_bnApplication = (BeanApplication) pageContext
							.getAttribute("g_bnApplication",
									PageContext.APPLICATION_SCOPE);

					if (g_bnApplication == null) {
						g_bnApplication = new BeanApplication();
						pageContext.setAttribute("g_bnApplication",
								g_bnApplication, PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(chunk1);

				BeanResource g_bnResource = null;

				synchronized (application) {
					g_bnResource = (BeanResource) pageContext.getAttribute(
							"g_bnResource", PageContext.APPLICATION_SCOPE);

					if (g_bnResource == null) {
						g_bnResource = new BeanResource();
						pageContext.setAttribute("g_bnResource", g_bnResource,
								PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(chunk1);

				BeanTrace p_bnTrace = null;

				synchronized (pageContext) {
					p_bnTrace = (BeanTrace) pageContext.getAttribute(
							"p_bnTrace", PageContext.PAGE_SCOPE);

					if (p_bnTrace == null) {
						p_bnTrace = new BeanTrace();
						pageContext.setAttribute("p_bnTrace", p_bnTrace,
								PageContext.PAGE_SCOPE);
					}
				}

				out.write(chunk1);

				BeanHTMLUtils s_bnHTMLUtils = null;

				synchronized (session) {
					s_bnHTMLUtils = (BeanHTMLUtils) pageContext.getAttribute(
							"s_bnHTMLUtils", PageContext.SESSION_SCOPE);

					if (s_bnHTMLUtils == null) {
						s_bnHTMLUtils = new BeanHTMLUtils();
						pageContext.setAttribute("s_bnHTMLUtils",
								s_bnHTMLUtils, PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk1);

				ServRedir p_svRedir = null;

				synchronized (pageContext) {
					p_svRedir = (ServRedir) pageContext.getAttribute(
							"p_svRedir", PageContext.PAGE_SCOPE);

					if (p_svRedir == null) {
						p_svRedir = new ServRedir();
						pageContext.setAttribute("p_svRedir", p_svRedir,
								PageContext.PAGE_SCOPE);
					}
				}

				out.write(chunk1);

				ServRefresh s_svRefresh = null;

				synchronized (session) {
					s_svRefresh = (ServRefresh) pageContext.getAttribute(
							"s_svRefresh", PageContext.SESSION_SCOPE);

					if (s_svRefresh == null) {
						s_svRefresh = new ServRefresh();
						pageContext.setAttribute("s_svRefresh", s_svRefresh,
								PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk1);

				ServSession s_svSession = null;

				synchronized (session) {
					s_svSession = (ServSession) pageContext.getAttribute(
							"s_svSession", PageContext.SESSION_SCOPE);

					if (s_svSession == null) {
						s_svSession = new ServSession();
						pageContext.setAttribute("s_svSession", s_svSession,
								PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk1);

				ServGetParams s_svGetParams = null;

				synchronized (session) {
					s_svGetParams = (ServGetParams) pageContext.getAttribute(
							"s_svGetParams", PageContext.SESSION_SCOPE);

					if (s_svGetParams == null) {
						s_svGetParams = new ServGetParams();
						pageContext.setAttribute("s_svGetParams",
								s_svGetParams, PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk1);

				ServTabbedReqProps s_svTabbedReqProps = null;

				synchronized (pageContext) {
					s_svTabbedReqProps = (ServTabbedReqProps) pageContext
							.getAttribute("s_svTabbedReqProps",
									PageContext.PAGE_SCOPE);

					if (s_svTabbedReqProps == null) {
						s_svTabbedReqProps = new ServTabbedReqProps();
						pageContext.setAttribute("s_svTabbedReqProps",
								s_svTabbedReqProps, PageContext.PAGE_SCOPE);
					}
				}

				out.write(chunk1);

				ServLocation p_svLocation = null;

				synchronized (pageContext) {
					p_svLocation = (ServLocation) pageContext.getAttribute(
							"p_svLocation", PageContext.PAGE_SCOPE);

					if (p_svLocation == null) {
						p_svLocation = new ServLocation();
						pageContext.setAttribute("p_svLocation", p_svLocation,
								PageContext.PAGE_SCOPE);
					}
				}

				out.write(chunk1);

				BeanMainFrame s_bnMainFrame = null;

				synchronized (session) {
					s_bnMainFrame = (BeanMainFrame) pageContext.getAttribute(
							"s_bnMainFrame", PageContext.SESSION_SCOPE);

					if (s_bnMainFrame == null) {
						s_bnMainFrame = new BeanMainFrame();
						pageContext.setAttribute("s_bnMainFrame",
								s_bnMainFrame, PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk1);

				ServCookies p_svCookies = null;

				synchronized (session) {
					// Despite the p_ prefix, this object is kept in session scope, so it persists
					// across requests like the other s_ objects.
					p_svCookies = (ServCookies) pageContext.getAttribute(
							"p_svCookies", PageContext.SESSION_SCOPE);

					if (p_svCookies == null) {
						p_svCookies = new ServCookies();
						pageContext.setAttribute("p_svCookies", p_svCookies,
								PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk12);
				out.write(chunk1);
				out.write(chunk13);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk14);
				out.write(chunk12);
				out.write(chunk1);
				out.write(chunk12);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);

				BeanHelp g_bnHelp = null;

				synchronized (application) {
					g_bnHelp = (BeanHelp) pageContext.getAttribute("g_bnHelp",
							PageContext.APPLICATION_SCOPE);

					if (g_bnHelp == null) {
						g_bnHelp = new BeanHelp();
						pageContext.setAttribute("g_bnHelp", g_bnHelp,
								PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(chunk1);

				// Help setup depends on the resource bean. On a first request the resource bean is
				// initialized later in this method, so help can stay uninitialized until a later
				// request. The trace below records that case.
				if (!g_bnHelp.getInitialized()) {
					g_bnHelp.initialize(g_bnResource);
				}

				if (!g_bnHelp.getInitialized()) {
					p_bnTrace
							.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
				}

				g_bnHelp.setServletContext(application);
				g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

				out.write(chunk12);

				// SvcCommonObjects.jsp

				out.write(chunk1);
				s_bnHTMLUtils.setServletContext(application);
				s_bnHTMLUtils.setSession(session);

				p_bnTrace.setServletContext(application);
				p_bnTrace.setSession(session);

				s_bnMainFrame.setServletContext(application);
				s_bnMainFrame.setSession(session);

				// The log flag is read from the request only while the session has no value. After
				// that the stored value wins. When the parameter is absent, null is stored, so the
				// lookup is repeated on the next request.
				String sLog = (String) session.getAttribute("log");

				if (sLog == null) {
					sLog = getParameter(pageContext, "log");
					session.setAttribute("log", sLog);
				}

				if (sLog != null) {

					// log=3 turns traces on, and log=0 or log=-1 turns them off. A non-numeric
					// value such as log=yes is ignored and leaves the trace setting as it was.
					try {
						int iLog = Integer.parseInt(sLog);

						p_bnTrace.setShowTraces(0 < iLog);
					} catch (Exception e) {
					}

				}

				// Copies the page trace setting into every helper, so one log parameter controls
				// tracing on all of them.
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

				// Initialization and the page-context reset are alternatives. A reused session or
				// application object must be pointed at the current request's page context, or it
				// would act on a previous request's context.
				if (!p_svRedir.getInitialized()) {
					p_bnTrace
							.trace("SvcCommonObjects: p_svRedir is not initialized");
					p_svRedir.initialize(pageContext);

				} else {
					p_svRedir.setPageContext(pageContext);
					p_bnTrace
							.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
				}

				// Pending trace text is printed straight into the response. This happens after
				// every initialization step, so traces appear in the page output in the order the
				// steps ran.
				out.print(p_bnTrace.outputTraces());
				out.print(p_svRedir.outputTraces());

				if (!g_bnApplication.getInitialized()) {
					p_bnTrace
							.trace("SvcCommonObjects: g_bnApplication is not initialized!");

					// Builds the configuration path from the web root. For example, a real path of
					// /srv/web with a / separator gives /srv/web/WEB-INF/classes/config.txt. The
					// separator is added only when it is missing, so it is never doubled.
					String sRealPath = pageContext.getServletContext()
							.getRealPath("/");

					if (!sRealPath.endsWith(File.separator)) {
						sRealPath += File.separator;
					}

					String sConfigFile = sRealPath + "WEB-INF"
							+ File.separator + "classes" + File.separator
							+ "config.txt";
					p_bnTrace
							.trace("SvcCommonObjects: config.txt is located at: "
									+ sConfigFile);

					File fConfigFile = new File(sConfigFile);

					if (!fConfigFile.exists() || !fConfigFile.canRead()) {
						p_svRedir
								.trace("SvcCommonObjects: config.txt does not exist or can't be read: "
										+ sConfigFile);
						p_svRedir
								.showError(
										"The RequisiteWeb configuration file could not be read: "
												+ sConfigFile, "Login_Page.jsp");

						out.print(p_bnTrace.outputTraces());
						out.print(p_svRedir.outputTraces());

						// Returning here still runs the finally block, which releases the page
						// context. No connection has been borrowed yet, so there is nothing else
						// to release.
						return;
					}

					try {
						g_bnApplication.setServletContext(application);
						g_bnApplication.initialize(sConfigFile);
						g_bnApplication
								.setBrowserBaseCaption("RequisiteWeb");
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
						// The resource bundle's locale comes from the language and country that
						// the application bean read from the configuration file, so this step must
						// come after the application initialization.
						g_bnResource.initialize(
								new Locale(g_bnApplication.getLocaleLanguage(),
										g_bnApplication.getLocaleCountry()));
					} catch (Exception e) {
						g_bnResource
								.trace("SvcCommonObjects: failed to initialize g_bnResource: "
										+ e);
					}
				}

				out.print(p_bnTrace.outputTraces());
				out.print(g_bnResource.outputTraces());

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

				// An already-initialized main-frame bean processes the request against the help
				// bean instead of being re-initialized.
				if (!s_bnMainFrame.getInitialized()) {
					s_bnMainFrame.initialize();
				} else {
					s_bnMainFrame.processContentFrame(request, g_bnHelp);
				}

				if (!p_svCookies.getInitialized()) {
					p_svCookies.initialize(pageContext);
				} else {
					p_svCookies.setPageContext(pageContext);
				}

				p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

				out.print(p_bnTrace.outputTraces());
				out.print(p_svLocation.outputTraces());

				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk1);
				out.write(chunk12);
				out.write(chunk1);

				RPXPoolManager g_bnRPXPoolMgr = null;

				// The local variable is named g_bnRPXPoolMgr, but the object is stored under
				// s_bnRPXPoolMgr in application scope. Other code that looks it up must use the
				// stored key.
				synchronized (application) {
					g_bnRPXPoolMgr = (RPXPoolManager) pageContext
							.getAttribute("s_bnRPXPoolMgr",
									PageContext.APPLICATION_SCOPE);

					if (g_bnRPXPoolMgr == null) {
						g_bnRPXPoolMgr = new RPXPoolManager();
						pageContext.setAttribute("s_bnRPXPoolMgr",
								g_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
					}
				}

				out.write(chunk1);

				ServProject s_svProj = null;

				synchronized (session) {
					s_svProj = (ServProject) pageContext.getAttribute(
							"s_svProj", PageContext.SESSION_SCOPE);

					if (s_svProj == null) {
						s_svProj = new ServProject();
						pageContext.setAttribute("s_svProj", s_svProj,
								PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk1);

				ServUser s_svUser = null;

				synchronized (session) {
					s_svUser = (ServUser) pageContext.getAttribute("s_svUser",
							PageContext.SESSION_SCOPE);

					if (s_svUser == null) {
						s_svUser = new ServUser();
						pageContext.setAttribute("s_svUser", s_svUser,
								PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk1);

				ServPkgExplorer s_svPkgExplorer = null;

				synchronized (session) {
					s_svPkgExplorer = (ServPkgExplorer) pageContext
							.getAttribute("s_svPkgExplorer",
									PageContext.SESSION_SCOPE);

					if (s_svPkgExplorer == null) {
						s_svPkgExplorer = new ServPkgExplorer();
						pageContext.setAttribute("s_svPkgExplorer",
								s_svPkgExplorer, PageContext.SESSION_SCOPE);
					}
				}

				out.write(chunk15);

				// SvcRPXObjects.jsp

				// check for initialization and initialize the application if
				// needed

				g_bnApplication.getRPXUserID().trim();
				g_bnApplication.getRPXDomain().trim();
				g_bnApplication.getRPXServerName().trim();
				g_bnApplication.getRPXPassword().trim();

				int iStatus;

				// setting show traces to servlets
				s_svProj.setShowTraces(p_bnTrace.getShowTraces());
				s_svUser.setShowTraces(p_bnTrace.getShowTraces());
				s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

				// determine the RPX install type
				String sRpxInterface = "1";
				// Only the install types "1" and "2" are accepted, after trimming. Any other value
				// throws IllegalStateException, and a null value fails at trim. Either way, the
				// catch shows an error built from two resource strings and stops the page.
				try {

					String sRPXInstallType = g_bnApplication
							.getRPXInstallType().trim();
					p_bnTrace.trace("SvcRPXObjects: install type: "
							+ sRPXInstallType);
					if (sRPXInstallType.equals("1")
							|| sRPXInstallType.equals("2")) {
						if (sRPXInstallType.equals("1")) {
							sRpxInterface = "1";
						} else {
							sRpxInterface = "2";
						}
					} else
						throw new IllegalStateException();
				} catch (Exception e) {
					p_svRedir.showError(g_bnResource.resStr(85500)
							+ g_bnResource.resStr(85303), "");

					out.print(p_svRedir.outputTraces());
					out.print(p_bnTrace.outputTraces());

					return;
				}

				out.print(p_bnTrace.outputTraces());

				// initialize beans

				ServReqWebServlet[] oServletArray = {

				s_svProj, s_svUser, s_svPkgExplorer };

				// Walks the project, user and package-explorer helpers in that order, so x is 0, 1
				// or 2 in the traces. The page stops at the first helper that is still
				// uninitialized after its initialize call, and the helpers after it are not
				// touched.
				for (int x = 0; x < oServletArray.length; x++) {

					ServReqWebServlet oServlet = oServletArray[x];

					if (!oServlet.getInitialized()) {
						p_bnTrace
								.trace("SvcRPXObjects: servlet "
										+ x
										+ " is not initialized");
						oServlet.initialize(pageContext);
					}

					else {
						oServlet.setPageContext(pageContext);
						p_bnTrace
								.trace("SvcRPXObjects: servlet "
										+ x
										+ " is initialized; reset page context");
					}

					out.print(p_bnTrace.outputTraces());
					out.print(oServlet.outputTraces());

					if (!oServlet.getInitialized()) {
						p_bnTrace
								.trace("SvcRPXObjects: halting; initialization failed for servlet "
										+ x);
						return;
					}
				}

				// The online-doc flag is true if the parameter is present with any value. The
				// cookie check below can also set it. The result is stored in page scope as
				// p_sOnlineDocRequest.
				boolean bOnLineDocRequest = (getParameter(pageContext,
						"OnlineDocRequest") != null);

				try {

					String sServletPath = request.getServletPath();

					// substring(1) drops the leading slash of the servlet path. The session cookie
					// is captured once per session, and never while serving Login_Ctl.jsp. Any
					// exception in this block is only traced.
					if (sServletPath.substring(1, sServletPath.length())
							.indexOf("Login_Ctl.jsp") == -1
							&& session.getAttribute("s_oJSESSIONID") == null) {
						session.setAttribute("s_oJSESSIONID", p_svCookies
								.getReqWebCookie(pageContext, "JSESSIONID",
										session.getId()));
					}

					// A missing OnlineDocRequest cookie makes the chained call throw. The catch
					// keeps the flag as the parameter check set it. Only the value true, in any
					// case, adds to the flag.
					try {
						bOnLineDocRequest = (bOnLineDocRequest || (p_svCookies
								.getReqWebCookie(pageContext,
										"OnlineDocRequest").getValue()
								.equalsIgnoreCase("true")));
					} catch (Exception e) {
						// do nothing
					}

					pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnLineDocRequest), PageContext.PAGE_SCOPE);

				} catch (Exception e) {
					p_bnTrace.trace("JSESSIONID cookie is not set" + e);
				}

				out.write(chunk1);

				BeanUtil p_bnUtil = null;

				synchronized (pageContext) {
					p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil",
							PageContext.PAGE_SCOPE);

					if (p_bnUtil == null) {
						p_bnUtil = new BeanUtil();
						pageContext.setAttribute("p_bnUtil", p_bnUtil,
								PageContext.PAGE_SCOPE);
					}
				}

				out.write(chunk1);
				out.write(chunk1);

				// The pool and instance are declared outside the try block so that the catch can
				// pass them to releaseRPXInstance even when only the pool, or neither, was
				// obtained.
				com.bravoria.reqpro.rpx.RPXInstance s_oRPXInstance = null;

				com.bravoria.reqpro.rpx.RPXPool s_oRPXPool = null;

				out.write(chunk12);

				try {

					// find or open a connection to the project specified by the
					// project passed in and get the RPX reference to that
					// project.
					s_oRPXPool = g_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
					s_oRPXInstance = s_oRPXPool.getRPX("UserMod_Page.jsp");

					Project Proj = s_oRPXInstance.getProject();

					// An instance that already has a project reuses it and re-checks the session's
					// login user against it. Otherwise the project is opened with the session's
					// path, host id, user id, password and relation option.
					if (Proj != null) {
						s_svProj.readProjInfo(s_oRPXInstance);
						s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),
								s_svSession.getUserPWD());

					} else {

						Proj = s_oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(), 
								s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
						s_svProj.readProjInfo(s_oRPXInstance);

					}
					// Records the GUID of whichever project ended up open in the session.
					s_svSession.setProjGUID(Proj.getGUID());

					// add the pool and rpx instance to the page context
					synchronized (pageContext) {
						pageContext.setAttribute("oRPXPool", s_oRPXPool,
								PageContext.PAGE_SCOPE);
						pageContext.setAttribute("oRPXInstance",
								s_oRPXInstance, PageContext.PAGE_SCOPE);
					}

					s_oRPXInstance.getBeanRPX();

					out.write(chunk12);

					// parse input parms and assign to local variables
					int iContextKey = 1;

					// Integer.parseInt throws NumberFormatException for a missing (null) parameter
					// as well as for a malformed one. Either way the trace is written and the
					// default of 1 is kept.
					try {
						iContextKey = Integer.parseInt(getParameter(pageContext, "Context"));
					}

					catch (NumberFormatException e) {
						p_bnTrace.trace("UserMod_Page: could not parse context: " + e);
					}

					// The default of 0 means no UserKey parameter was given, which the selection
					// below treats as the session's own user.
					int iUserKey = 0;

					try {
						iUserKey = Integer.parseInt(getParameter(pageContext, "UserKey"));
					} catch (NumberFormatException e) {
						p_bnTrace.trace("UserMod_page: could not parse UserKey: " + e);

					}

					boolean bSecure = false;

					try {

						bSecure = Proj.isSecurityEnabled();
					} catch (Exception e) {
						p_bnTrace.trace("UserMod_page: could not determine if project is secure: " + e);
					}

					User bnSessionUser = s_svUser.getSessionUser(pageContext);

					User bnUser = null;

					int iSessionUserKey = 0;
					try {

						iSessionUserKey = bnSessionUser.getKey();
					} catch (Exception e) {
						iSessionUserKey = 0;
						p_bnTrace.trace("UserMod_Page: could not get session userkey");
					}

					// A positive key looks up that user, and 0 selects the session user. A
					// negative key leaves bnUser null, so the group lookup below throws, and the
					// outer catch releases the instance and rethrows.
					if (iUserKey > 0) {
						bnUser = s_svUser.getUserByKey(pageContext, iUserKey);
					}

					if (iUserKey == 0) {
						bnUser = bnSessionUser;
						iUserKey = iSessionUserKey;
					}

					// find out if we are editing our own user
					boolean bOwnUser = false;

					// For example, with a session user key of 7, UserKey=7 and a missing UserKey
					// both give the editable form, while UserKey=9 gives the read-only table.
					if (iUserKey == 0 || iUserKey == iSessionUserKey) {
						bOwnUser = true;
					}

					// get the user's group
					String sUserGroup = Proj.getGroup(new Integer(bnUser.getGroupKey()), 1).getName();

					boolean bLDAPAuth = false;

					String sUserName = "";

					// get the user's name
					try {
						String strTmp = bnUser.getName();

						if (strTmp != null) {
							// The name is HTML-encoded before it is placed in the markup. A null
							// name leaves the empty string.
							sUserName = s_bnHTMLUtils.getHTMLEncode(strTmp);
						}

						// Authentication mode 2 is the one treated as LDAP. It hides the password
						// fields and can make the e-mail read-only.
						int iAuthMode = bnUser.getAuthenticationMode();
						if (iAuthMode == 2)
							bLDAPAuth = true;
					} catch (Exception e) {
						p_bnTrace.trace("UserMod_page: could not get user's name: " + e);
						sUserName = "";
					}
					boolean bEmailEnabled = true;
					// if authentication is LDAP the email can not be edited
					if (bLDAPAuth && !sUserGroup.equals("Administrators")) {
						if (Proj.getLDAP().getRPAttribute() == 2)
							bEmailEnabled = false;

					}

					boolean bReadOnly = s_oRPXInstance.getProject().IsOpenedReadOnly();

					if (bReadOnly) {

						// project is opened read-only
						bEmailEnabled = false;
					}

					String strEncode = "";
					// get the user's email address
					try {
						// The encoded address is used in both the mailto href and the link text.
						// When no address can be read, it stays the empty string.
						String strTmp = bnUser.getEMailAddress();
						if (strTmp != null) {
							strEncode = s_bnHTMLUtils.getHTMLEncode(strTmp);
						}
					} catch (Exception e) {
						p_bnTrace.trace("UserMod_page: could not get user's email addr: " + e);

					}
					// bEnable controls only the current and new password inputs. The verify field
					// is always rendered disabled and is unlocked by script.
					boolean bEnable = true;
					if (bReadOnly) {

						// project is opened read-only
						bEnable = false;
					}

					out.write(chunk16);
					out.write(chunk1);
					out.write(chunk17);
					out.write(chunk18);
					out.write(chunk19);
					out.write(chunk2);
					out.write(chunk20);
					out.write(chunk21);

					// Viewing another user gives only a read-only table with name and e-mail. No
					// form is written, so nothing can be submitted for that user.
					if (bOwnUser == false) {

						out.write(chunk22);
						out.print(pc_sColWidth1);
						out.write(chunk23);
						out.print(g_bnResource.resStr(36120));
						out.write(chunk24);
						out.print(pc_sColWidth1);
						out.write(chunk25);
						out.print(pc_sColWidth2);
						out.write(chunk26);
						out.print(g_bnResource.resStr(36121));
						out.write(chunk27);
						out.print(pc_sColWidth3);
						out.write(chunk28);
						out.print(sUserName);
						out.write(chunk29);
						out.print(pc_sColWidth1);
						out.write(chunk25);
						out.print(pc_sColWidth2);
						out.write(chunk26);
						out.print(g_bnResource.resStr(36122));
						out.write(chunk27);
						out.print(pc_sColWidth3);
						out.write(chunk30);
						out.print(strEncode);
						out.write(chunk31);
						out.print(strEncode);
						out.write(chunk32);
					}

					// this is OUR user edit
					else {

						out.write(chunk33);
						out.print(g_bnResource.resStr(36120));
						out.write(chunk34);

						// The success banner appears only when the SuccessMessage parameter is
						// exactly the string true.
						String sOperationSuccess = getParameter(pageContext, "SuccessMessage");

						if (sOperationSuccess != null && sOperationSuccess.equals("true")) {
							// put up a success message
							out.write(chunk35);
							out.print(pc_sColWidth1);
							out.write(chunk36);
							out.print(g_bnResource.resStr(36132));
							out.write(chunk37);
							out.print(s_bnHTMLUtils.getHTMLImg("ok.gif", "ok"));
							out.write(chunk34);
						}

						out.write(chunk38);
						out.print(pc_sColWidth1);
						out.write(chunk39);
						out.print(pc_sColWidth2);
						out.write(chunk40);
						out.print(g_bnResource.resStr(36121));
						out.write(chunk41);
						out.print(pc_sColWidth3);
						out.write(chunk42);
						out.print(sUserName);
						out.write(chunk43);

						if (bEmailEnabled == true) {

							out.write(chunk44);
							out.print(pc_sColWidth1);
							out.write(chunk39);
							out.print(pc_sColWidth2);
							out.write(chunk45);
							out.print("UserEmail");
							out.write(chunk31);
							out.print(g_bnResource.resStr(36122));
							out.write(chunk46);
							out.print(pc_sColWidth3);
							out.write(chunk42);
							// The editable e-mail box is 35 characters wide and accepts up to 255
							// characters.
							out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserEmail", strEncode, 35, 255));
							out.write(chunk43);
						} else {

							out.write(chunk44);
							out.print(pc_sColWidth1);
							out.write(chunk39);
							out.print(pc_sColWidth2);
							out.write(chunk40);
							out.print(g_bnResource.resStr(36122));
							out.write(chunk41);
							out.print(pc_sColWidth3);
							out.write(chunk47);
							out.print(strEncode);
							out.write(chunk31);
							out.print(strEncode);
							out.write(chunk48);
						}

						// The password block appears only on a secured project for a user who is
						// not authenticated by LDAP. Members of the Administrators group are not
						// shown the current-password field.
						if (bSecure == true && bLDAPAuth == false) {
							out.write(chunk49);

							if (!sUserGroup.equals("Administrators")) {
								out.write(chunk50);
								out.print(pc_sColWidth1);
								out.write(chunk51);
								out.print(pc_sColWidth2);
								out.write(chunk52);
								out.print(g_bnResource.resStr(36123));
								out.write(chunk53);
								out.print(pc_sColWidth3);
								out.write(chunk54);
								out.print(s_bnHTMLUtils.getHTMLInputPassword("UserCurrPass", 20, 20, bEnable));
								out.write(chunk55);
							}

							out.write(chunk44);
							out.print(pc_sColWidth1);
							out.write(chunk39);
							out.print(pc_sColWidth2);
							out.write(chunk40);
							out.print(g_bnResource.resStr(36124));
							out.write(chunk56);
							out.print(pc_sColWidth3);
							out.write(chunk57);

							// Each inner pair is an event name and its handler. Changing the new
							// password runs enableVerifyPass and then checkPassword, so the verify
							// field and the match images update together.
							String[][] sEventArray = { { "onChange", "{enableVerifyPass(); checkPassword();}" } };

							out.write(chunk58);
							out.print(s_bnHTMLUtils.getHTMLInputPassword("UserNewPass", 20, 20, bEnable, sEventArray));
							out.write(chunk58);
							out.write(chunk58);
							out.print(s_bnHTMLUtils.getHTMLImg("ok.gif", "ok", null, null, null, null, "ok", "style=\"visibility:hidden\""));
							out.write(chunk59);
							out.print(pc_sColWidth1);
							out.write(chunk39);
							out.print(pc_sColWidth2);
							out.write(chunk40);
							out.print(g_bnResource.resStr(36125));
							out.write(chunk41);
							out.print(pc_sColWidth3);
							out.write(chunk42);

							// The verify field is passed false for enabled, so it starts disabled.
							// Its onclick handler unlocks it when a new password is present, and
							// its onChange handler re-checks the match.
							String[][] sEventArray0 = { { "onChange", "checkPassword()" }, { "onclick", "if(document.getElementById('UserNewPass').value!=''){document.getElementById('UserVrfyPass').disabled=false}" } };

							out.write(chunk58);
							out.print(s_bnHTMLUtils.getHTMLInputPassword("UserVrfyPass", 20, 20, false, sEventArray0));
							out.write(chunk58);
							out.write(chunk58);
							out.print(s_bnHTMLUtils.getHTMLImg("dltdo.gif", "missmatch", null, null, null, null, "ok", "style=\"visibility:hidden\""));
							out.write(chunk43);
						}

						out.write(chunk60);
						out.print(g_bnResource.resStr(36126));
						out.write(chunk61);
						out.print(pc_sColWidth1);
						out.write(chunk39);
						out.print(pc_sColWidth2);
						out.write(chunk45);
						out.print("UserViewSize");
						out.write(chunk31);
						out.print(g_bnResource.resStr(36127));
						out.write(chunk46);
						out.print(pc_sColWidth3);
						out.write(chunk42);
						// The page-size boxes are 3 characters wide and accept at most 3
						// characters, so a value above 999 cannot be typed. Each box is prefilled
						// from the session user helper's current setting.
						out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserViewSize", String.valueOf(s_svUser.getPageSizeReq()), 3, 3));
						out.write(chunk59);
						out.print(pc_sColWidth1);
						out.write(chunk39);
						out.print(pc_sColWidth2);
						out.write(chunk45);
						out.print("UserViewSizeC");
						out.write(chunk31);
						out.print(g_bnResource.resStr(95900));
						out.write(chunk46);
						out.print(pc_sColWidth3);
						out.write(chunk42);
						out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserViewSizeC", String.valueOf(s_svUser.getPageSizeReqColumn()), 3, 3));
						out.write(chunk59);
						out.print(pc_sColWidth1);
						out.write(chunk39);
						out.print(pc_sColWidth2);
						out.write(chunk45);
						out.print("UserDiscSize");
						out.write(chunk31);
						out.print(g_bnResource.resStr(36129));
						out.write(chunk46);
						out.print(pc_sColWidth3);
						out.write(chunk42);
						out.print(s_bnHTMLUtils.getHTMLInputTextbox("UserDiscSize", String.valueOf(s_svUser.getPageSizeDisc()), 3, 3));
						out.write(chunk59);
						out.print(pc_sColWidth1);
						out.write(chunk39);
						out.print(pc_sColWidth2);
						out.write(chunk45);
						out.print("UserShowDisc");
						out.write(chunk31);
						out.print(g_bnResource.resStr(36130));
						out.write(chunk46);
						out.print(pc_sColWidth3);
						out.write(chunk42);
						// The checkbox starts checked according to the stored Boolean. A null
						// Boolean from the helper would fail at booleanValue.
						out.print(s_bnHTMLUtils.getHTMLInputCheckbox("UserShowDisc", s_svUser.getShowDisc().booleanValue()));
						out.write(chunk62);

						// Enable/Disable AutoSuspect
						out.write(chunk63);
						out.write(chunk44);
						out.print(pc_sColWidth1);
						out.write(chunk39);
						out.print(pc_sColWidth2);
						out.write(chunk45);
						out.print("AutoSuspectEnabled");
						out.write(chunk31);
						out.print(g_bnResource.resStr(36139));
						out.write(chunk46);
						out.print(pc_sColWidth3);
						out.write(chunk42);
						out.print(s_bnHTMLUtils.getHTMLInputCheckbox("AutoSuspectEnabled", s_svUser.getAutoSuspect().booleanValue()));
						out.write(chunk64);
						out.print(pc_sColWidth3);
						out.write(chunk42);
						// The submit and reset buttons are labelled with resource strings. Reset
						// restores the values the form was rendered with, not the stored settings.
						out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115)));
						out.write(chunk58);
						out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116)));
						out.write(chunk65);
					}

					out.write(chunk19);
					// The footer is included with a flush, so the buffered output is sent before
					// the included content is written.
					JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
					out.write(chunk66);

					// The instance goes back to the pool after the page is fully written. The
					// catch below does the same before rethrowing, so a borrowed instance is
					// released on both paths.
					p_bnUtil.releaseRPXInstance(s_oRPXPool, s_oRPXInstance, "UserMod_Page.jsp");

				} catch (Exception e) {

					p_bnUtil.releaseRPXInstance(s_oRPXPool, s_oRPXInstance, "UserMod_Page.jsp");
					// The rethrown exception reaches the outer Throwable handler, which clears the
					// buffer and passes the error to the page's error handling.
					throw (e);
				}
			}

			else

			if (isOnlineDocRequest(request)) {
				out.write(chunk2);
				// The forward happens before the buffer is flushed, so the single space already
				// written is discarded with it.
				pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
			}

			else

			if (isPkgExplorerNonDisplay(request)
					|| isPopup(request) || isMenu(request)
					|| isNotValid(request)) {
				out.write(chunk3);
				out.write(chunk4);
				out.write(chunk5);
			}

			else

			if (isCtl(request)) {
				out.write(chunk2);
				// Control requests from a session that is not logged in are forwarded to the login
				// page instead of running.
				pageContext.forward("Login_Page.jsp");

			}

			else {

				// The requested page, with its query string, is saved so that it can be revisited
				// after login. For example, /app/X.jsp?showMainFrame=true&a=1 is stored as
				// /app/X.jsp?&a=1, because only the first occurrence of that flag is removed.
				String sRequestPage = request.getRequestURI();

				String sQueryStr = request.getQueryString();

				if (!(sQueryStr == null)) {
					sRequestPage = sRequestPage + "?" + sQueryStr;
				}

				session.setAttribute("s_sRequestPage", sRequestPage
						.replaceFirst("showMainFrame=true", ""));

				out.write(chunk6);
				out.write(chunk7);

				String s = request.getQueryString();
				BeanHTMLUtils bnHtml = new BeanHTMLUtils();
				if (s != null) {
					// The query string is HTML-encoded and then &AMP; is turned back into &, so
					// the parameter separators survive inside the JavaScript URL string.
					String strParam = bnHtml.getHTMLEncode(s).replaceAll(
							"&AMP;", "&");
					out.write(chunk8);
					out.print(strParam);
					out.write(chunk9);
				} else {
					out.write(chunk10);
				}

				out.write(chunk11);

			}
		} catch (Throwable t) {
			// A SkipPageException ends the page quietly, and only the server-specific subtype
			// prints a trace. Any other error clears the buffered output when there is a buffer
			// and goes to the page context's error handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof WsSkipPageException) {
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Runs on every exit, including the early returns above, so each page context obtained
			// from the factory is released exactly once.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
		}
	}
}
