/*
 * Renders the form for creating a document in a package, after checking that the session is logged
 * in and connecting to a pooled project instance. _jspService first sets UTF-8 and no-cache
 * headers, then either takes the logged-in path or routes an anonymous request to a login
 * redirect. The logged-in path gets or creates shared helper objects in application, session and
 * page scope, initializes them in a fixed order, opens or refreshes the project through the pooled
 * instance, reads the target package and its document types, and writes an HTML form that posts to
 * DocCreate_Ctl.jsp. Once the pooled instance is obtained, it is released before each return and
 * on exceptions, and the finally block releases the page context.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.DocTypes;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RPXPoolManager;
import com.bravoria.reqpro.rpx._DocType;
import com.bravoria.reqpro.rpx._iPackage;
import com.bravoria.reqweb.webclasses.BeanApplication;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanHelp;
import com.bravoria.reqweb.webclasses.BeanMainFrame;
import com.bravoria.reqweb.webclasses.BeanPkgSecurity;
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
 * Servlet implementation for Document Create form
 */
public final class _DocCreate_5F_Page extends HttpJspBase implements JspClassInformation {

	 	/**
	 	 * Page paths this page depends on, each followed by caret-separated fields; the array is
	 	 * filled once in the static block and handed out by getDependants.
	 	 */
	 	private static String [] dependants;
	    /**
	     * Version string reported by getVersionInformation; assigned once in the static block and
	     * never changed afterwards.
	     */
	    private static String classVersion;
	    /**
	     * Set to false in the static block and never reassigned, so isDebugClassFile reports
	     * false.
	     */
	    private static boolean debugClassFile;
	    static {
	    	// Runs once when the class loads, so all three fields are ready before the first
	    	// request is served.
	    	dependants = new String[9];
	    	dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
	        dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
	    	dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
	        dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
	        dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
	        dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
	        dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
	        dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
	        dependants[8] = "/SvcPkgBrowser.jsp^1432072066569^Tue May 19 17:47:46 EDT 2015";
	        classVersion = new String("6.0.2.0");
	        debugClassFile = false;
	       
	     }
	   /**
	    * Returns the shared array itself, so a caller that writes into it changes what every later
	    * caller sees.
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
     * Classifies the request as a popup by plain substring checks on the request URI, so a marker
     * anywhere in the path counts. For example, "/app/PkgBrowser.jsp" matches "Browser". It is
     * used only in the not-logged-in branch, to choose the self-closing login redirect.
     */
    private static boolean isPopup(HttpServletRequest request) {
    	String uri = request.getRequestURI();
        
        return uri.indexOf("Browser") != -1 ||
            uri.indexOf("Popup") != -1 ||
            uri.indexOf("ReqCreateFromAM_Ctl") != -1 ||
            uri.indexOf("ReqTabbedProp_Ctl") != -1 ||
            uri.indexOf("CQIntHandler_Ctl") != -1;
    }

    /**
     * True when the URI contains "_Menu.jsp"; menus get the same self-closing login redirect as
     * popups.
     */
    private static boolean isMenu(HttpServletRequest request) {
    	return request.getRequestURI().indexOf("_Menu.jsp") != -1;
    }

    /**
     * True for control pages whose URI contains "_Ctl.jsp"; those are forwarded straight to
     * Login_Page.jsp instead of receiving script.
     */
    private static boolean isCtl(HttpServletRequest request) {
    	return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
    }

    /**
     * Matches the package explorer page, which also gets the self-closing login redirect.
     */
    private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    	return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
    }

    /**
     * True for the main frame page, or when the query string contains "Export". A null query
     * string is tested first, so then only the URI check applies.
     */
    private static boolean isNotValid(HttpServletRequest request) {
    	return request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
               (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
    }

    /**
     * Looks for a cookie named exactly "OnlineDocRequest" and ignores its value. With no cookies,
     * getCookies returns null, the loop throws, and the empty catch leads to false; any other
     * exception also yields false.
     */
    private static boolean isOnlineDocRequest(HttpServletRequest request)
    {
    	try{
    		Cookie cookies[] = request.getCookies();

		    for(int i=0; i<cookies.length; i++){
    			 Cookie aCookie = cookies[i];
    			    if ((cookies[i].getName()).equals("OnlineDocRequest"))
    			    {
    			    	return true;
    				    
    			    }
		    }
		    
       } catch(Exception e){
    	 
       }
       return false;
    }

    /**
     * Reads a request parameter through the session-scoped ServGetParams stored under
     * "s_svGetParams" rather than from the request directly. _jspService creates that attribute
     * before its first call here; without it the cast yields null and the call fails.
     */
    private static String getParameter(PageContext pageContext,
                                       String parameterName) {
        return ((ServGetParams)pageContext.getAttribute("s_svGetParams",
                                                      PageContext.SESSION_SCOPE)).
                getParameter(pageContext, parameterName);
    }

    /**
     * Multi-valued form of getParameter, with the same dependency on the "s_svGetParams" session
     * attribute.
     */
    private static String[] getParameterValues(PageContext pageContext,
                                               String parameterName) {
        return ((ServGetParams)pageContext.getAttribute("s_svGetParams",
                                                      PageContext.SESSION_SCOPE)).
                getParameterValues(pageContext, parameterName);
    }

	/**
	 * Static markup chunks that _jspService writes in order; text1 is a bare line break written
	 * between server-side steps.
	 */
	private static final char [] text1 = "\r\n".toCharArray();

	private static final char [] text2 = " ".toCharArray();

	/**
	 * Opening of the stand-alone page sent to popups, menus and similar pages when the session is
	 * not logged in.
	 */
	private static final char [] text3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();

	/**
	 * If the page has an opener window, the script focuses it, sends its top frame to
	 * Login_Page.jsp and closes this window after a short delay. Without an opener, the page's own
	 * top window goes to the login page.
	 */
	private static final char [] text4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();

	/**
	 * Closes the script and calls ShowLoginPage on load, so the redirect needs no user action.
	 */
	private static final char [] text5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();

	/**
	 * Start of the login redirect page for ordinary pages. text7 through text11 complete it, with
	 * text8 and text9 around the escaped query string, or text10 when there is none.
	 */
	private static final char [] text6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();

	private static final char [] text7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();

	/**
	 * The query string is appended to the login URL inside a double-quoted JavaScript string, so
	 * whatever is printed between text8 and text9 must not contain a raw double quote.
	 */
	private static final char [] text8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();

	private static final char [] text9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();

	/**
	 * Used when there is no query string: a plain redirect to the login page.
	 */
	private static final char [] text10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();

	private static final char [] text11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();

	private static final char [] text12 = "\r\n\r\n".toCharArray();

	private static final char [] text13 = "\r\n\t\t\r\n".toCharArray();

	private static final char [] text14 = " \r\n".toCharArray();

	private static final char [] text15 = "\r\n\r\n\r\n".toCharArray();

	/**
	 * Head of the document create page itself, followed by the encoding meta tag and the
	 * stylesheet link.
	 */
	private static final char [] text16 = "\r\n<html>\r\n\t<head>\r\n        ".toCharArray();

	private static final char [] text17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();

	private static final char [] text18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();

	private static final char [] text19 = "\r\n        ".toCharArray();

	private static final char [] text20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();

	private static final char [] text21 = "<script language=\"JavaScript\">\r\n".toCharArray();

	/**
	 * Client script for the package picker. ShowPkgBrowserFromCmd opens PkgBrowser.jsp for a
	 * package ID in a window named after the text control, or focuses that window if it is still
	 * open. ClosePkgPicker closes it on unload. UpdateOpenerPkg, run inside the picker, writes the
	 * chosen name into the opener field whose name matches the window name, and the ID into
	 * PackageID; when the opener has no form it falls back to the packageValue and hiddenPkgId
	 * fields.
	 */
	private static final char [] text22 = "<!--\r\n\t// global var holding PkgBrowser's window\r\n\tvar g_oBrowserWindow = null\r\n\r\n\t// starts package browser to put tag in TagControl\r\n\tfunction ShowPkgBrowserFromCmd(TagControl, packageId) {\r\n\t\t// create the window if it's not already open\r\n\t\tif ((g_oBrowserWindow == null) || (g_oBrowserWindow.closed)) {\r\n\t\t\t// name window after the tag control (done twice to ensure display)\r\n\t\t\tg_oBrowserWindow = window.open(\"PkgBrowser.jsp?PkgID=\"+packageId+\"#CurrentItem\", TagControl.name, \"width=250,height=260,left=170,top=110,scrollbars\")\r\n\t\t}\r\n\t\telse\r\n\t\t\tg_oBrowserWindow.focus()\r\n\t}\r\n\r\n\tfunction ClosePkgPicker() {\r\n\t\ttry {\r\n\t\t\tif (g_oBrowserWindow && g_oBrowserWindow.open)\r\n\t\t\t\tg_oBrowserWindow.close();\r\n\t\t}\r\n\t\tcatch (e){\r\n\t\t\t//do nothing\r\n\t\t}\r\n\t}\r\n\r\n\t// update the opening window's form with new PackageID and PackageName\r\n\tfunction UpdateOpenerPkg(packageName, packageId) {\r\n\t\t// opening form should have named this window after the package name input\r\n\t\r\n\tvar pkgSubmit = null;\r\n\tvar hiddenPkg = null;\r\n\tpkgSubmit = self.document.getElementsByName(\"packageValue\");\r\n\thiddenPkg = self.document.getElementsByName(\"hiddenPkgId\");\r\n\t\t// set the value of the opening page's tag control to the selected package\r\n\t\t//if(self.opener.document.forms[0].elements){\r\n\t\tif(self.opener.document.forms.length > 0){\r\n\t\t\tvar tagControls = self.opener.document.forms[0].elements\t\r\n\t\t\r\n\t\t\ttagControls[self.name].value = packageName\r\n\t\t\ttagControls[\"PackageID\"].value = packageId\r\n\t\t\r\n\t\t\t// RATLC01020428 : Trigger onchange events if the opener was the requirement properties\r\n\t\t\ttry {\r\n\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[self.name]);\r\n\t\t\t\t\twindow.opener.performOnChangeEvent(tagControls[\"PackageID\"]);\r\n\t\t\t\t}\r\n\t\t\t} catch(e) {\r\n\t\t\t\t// RATLC01020428: Fail-safe.  If this pkg browser popup was not opened by ReqTabbedProp_Page.jsp, then ignore it.\r\n\t\t\t}\r\n\t\t}\r\n\t\telse if(pkgSubmit){\r\n\t\t\tif(pkgSubmit.length > 0){\r\n\t\t\t\tpkgSubmit[0].value = packageName;\r\n\t\t\t\thiddenPkg[0].value = packageId;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n// -->".toCharArray();

	private static final char [] text23 = "\r\n</script>".toCharArray();

	private static final char [] text24 = "\r\n\t<script language=\"JavaScript\">\r\n\t".toCharArray();

	/**
	 * Begins validateForm. The form element name is printed between text25 and text26, so it must
	 * equal the NAME of the directory input.
	 */
	private static final char [] text25 = "<!--\t\r\n\t\tfunction validateForm(form){\r\n  \t\t\tvar sDirFormElem = form.".toCharArray();

	/**
	 * A non-empty directory that does not start with a backslash triggers a confirm dialog; its
	 * message is printed between text26 and text27.
	 */
	private static final char [] text26 = ";\r\n  \t\t\tvar sDirFormElemValue = sDirFormElem.value;\r\n  \t\t\tif(sDirFormElemValue.length > 0 && sDirFormElemValue.indexOf(\"\\\\\") != 0){\r\n  \t\t\t\tvar confirmed = confirm(\"".toCharArray();

	/**
	 * After confirmation, or when no confirmation is needed, setStatusIndicator removes the submit
	 * row and reveals the pending row, so those row ids must match the ones in text66 and text70.
	 * The chunk ends inside the form's target attribute, which receives the content frame name.
	 */
	private static final char [] text27 = "\");\r\n  \t\t\t\tif(confirmed){\r\n  \t\t\t\t\tsetStatusIndicator();\r\n  \t\t\t\t}\r\n  \t\t\t\treturn confirmed;\r\n  \t\t\t}\r\n  \t\t\tsetStatusIndicator();\r\n  \t\t\treturn true;\r\n  \t\t}\r\n  \t\t\r\n  \t\tfunction setStatusIndicator(){\r\n\t\t\t// RATLC01298518 Add a status indicator and remove the submit and reset buttons\r\n\t\t\tvar submitTr = document.getElementById(\"DocCreateSubmitRowId\");\r\n\t\t\tvar pendingTr = document.getElementById(\"DocCreatePendingOnlineRowId\");\r\n\t\t\tif(submitTr){\r\n\t\t\t\tsubmitTr.parentNode.removeChild(submitTr);\r\n\t\t\t}\r\n\t\t\tif(pendingTr){\r\n\t\t\t\tpendingTr.style.visibility = \"visible\";\r\n\t\t\t}\t\t\t\r\n  \t\t}\r\n\t-->\r\n\t</script>\r\n</head>\r\n\t<body onUnload=\"ClosePkgPicker()\">\r\n\t<center>\r\n\t\t<form name=\"DocCreate\" id=\"DocCreate\" method=\"post\" action=\"DocCreate_Ctl.jsp\" target=\"".toCharArray();

	private static final char [] text28 = "\"  onsubmit=\"return validateForm(this)\">\r\n\t\t\t".toCharArray();

	private static final char [] text29 = "\r\n\t\t\t<table witdh=\"95%\" border=\"0\">\r\n\t\t\t\t".toCharArray();

	private static final char [] text30 = "<!-- Requirement Info -->".toCharArray();

	private static final char [] text31 = "\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td align=\"left\" valign=\"top\" colspan=\"3\">\r\n\t\t\t\t\t\t<font class=\"SectionHeading\">\r\n\t\t\t\t\t\t\t".toCharArray();

	private static final char [] text32 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray();

	private static final char [] text33 = "<!-- document Package -->".toCharArray();

	private static final char [] text34 = "\r\n\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text35 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text36 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<font class=\"Label\">\r\n\t\t\t\t\t\t\t".toCharArray();

	private static final char [] text37 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text38 = "\" align=\"left\" valign=\"top\">\r\n          \t\t\t   <input TYPE=\"text\" NAME=\"TxtPackage\"  ID=\"TxtPackage\"  VALUE=\"".toCharArray();

	/**
	 * Focus on the visible package field jumps to the browse button, so the name changes only
	 * through the picker; the hidden PackageID that follows carries the numeric key that is
	 * posted.
	 */
	private static final char [] text39 = "\"  SIZE=\"20\" MAXLENGTH=\"62\" onFocus=\"cmdPkgBrowse.focus()\">\r\n\t\t\t\t\t   <input TYPE=\"hidden\" NAME=\"PackageID\"  ID=\"PackageID\"  VALUE=\"".toCharArray();

	private static final char [] text40 = "\"  SIZE=\"20\" MAXLENGTH=\"74\" >\r\n\t\t\t\t\t   <input type=\"button\" name=\"cmdPkgBrowse\" id=\"cmdPkgBrowse\" value=\"".toCharArray();

	/**
	 * The browse button passes the text control and the current PackageID value to
	 * ShowPkgBrowserFromCmd; the window name comes from that control, so UpdateOpenerPkg writes
	 * back into TxtPackage.
	 */
	private static final char [] text41 = "\" onClick=\"ShowPkgBrowserFromCmd(self.document.forms[0].TxtPackage,self.document.forms[0].PackageID.value)\">\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray();

	private static final char [] text42 = "<!-- Document Name -->".toCharArray();

	private static final char [] text43 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t".toCharArray();

	private static final char [] text44 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray();

	private static final char [] text45 = "<!-- Document description -->".toCharArray();

	private static final char [] text46 = "<!-- Document File Name -->".toCharArray();

	private static final char [] text47 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr nowrap>\r\n\t\t\t\t\t".toCharArray();

	private static final char [] text48 = "<!-- Document directory -->".toCharArray();

	private static final char [] text49 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td nowrap width=\"".toCharArray();

	private static final char [] text50 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<input TYPE=\"Text\" NAME=\"".toCharArray();

	private static final char [] text51 = "\"  ID=\"".toCharArray();

	private static final char [] text52 = "\"  VALUE=\"".toCharArray();

	/**
	 * Ends the directory text box and opens the create-directory checkbox. Its name, state text
	 * and id are printed between text53 and text56, and it posts "yes" when ticked.
	 */
	private static final char [] text53 = "\"  SIZE=\"50\" >\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t<input type=\"CheckBox\" name=\"".toCharArray();

	private static final char [] text54 = "\" ".toCharArray();

	private static final char [] text55 = " id=\"".toCharArray();

	private static final char [] text56 = "\" value=\"yes\">\r\n\t\t\t\t\t\t\t".toCharArray();

	private static final char [] text57 = "\r\n\t\t\t\t\t</td>\t\t\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t".toCharArray();

	private static final char [] text58 = "<!-- Document Type -->".toCharArray();

	private static final char [] text59 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t<SELECT NAME=\"".toCharArray();

	private static final char [] text60 = "\" ID=\"".toCharArray();

	private static final char [] text61 = "\" SIZE=\"".toCharArray();

	private static final char [] text62 = "\" >\r\n\t\t\t\t\t\t".toCharArray();

	private static final char [] text63 = "\r\n\t\t\t\t\t\t</SELECT>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text64 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\r\n\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text65 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\r\n\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text66 = "\r\n\t\t\t\t\t\t</font>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\t<tr>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t<tr name = \"DocCreateSubmitRow\" id= \"DocCreateSubmitRowId\">\r\n\t\t\t\t\t".toCharArray();

	private static final char [] text67 = "<!-- Upper Submit/Reset Buttons -->".toCharArray();

	private static final char [] text68 = "\r\n\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text69 = "\r\n\t\t\t\t\t\t".toCharArray();

	/**
	 * Row that starts hidden and that setStatusIndicator makes visible after submit; it holds a
	 * status image and a message.
	 */
	private static final char [] text70 = "\r\n\t\t\t\t\t</td>\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t\t<tr name = \"DocCreatePendingOnlineRow\" id=\"DocCreatePendingOnlineRowId\" style=\"visibility:hidden;\">\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();

	private static final char [] text71 = "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t<IMG alt=\"\" border=0 height=10 src=\"images/offlinestatus.gif\" width=10> &nbsp; ".toCharArray();

	private static final char [] text72 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t</table>\r\n\t\t</form>\r\n\t</center>\r\n\t".toCharArray();

	private static final char [] text73 = "\r\n\t".toCharArray();

	private static final char [] text74 = "\r\n\t</body>\r\n</html>\r\n".toCharArray();

    /**
     * Widths of the three table columns (spacer, label, control), printed into the td width
     * attributes of each row; the pending row reuses the label width for its message cell.
     */
    private static final String pc_sColWidth1 = "5%";
    private static final String pc_sColWidth2 = "20%";
    private static final String pc_sColWidth3 = "70%";

    private static ProtectedFunctionMapper functionMapper = null;

    /**
     * Serves one request: logged-in sessions get the document create form, and others are routed
     * to login. Throwables other than skip-page signals clear the buffer and go to the page's
     * error handling.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
            throws IOException,
                   ServletException {

        JspFactory factory_J2EE = null;
        PageContext pageContext = null;
        HttpSession session = null;
        Object page = this;
        JspWriter out = null;
        ServletContext application = null;

        try {
            factory_J2EE = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Page context with session participation, an 8192-character buffer and auto-flush;
            // this call is paired with releasePageContext in the finally block.
            pageContext =
                factory_J2EE.getPageContext(this, request, response, null, true, 8192, true);

            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            
            out.write(text1);
    
            out.write(text1);
                        
            // clear the browser cache
            
                response.setContentType("text/html;charset=UTF-8"); // declare UTF-8 so the page renders correctly
                request.setCharacterEncoding("UTF-8"); // decode form submissions as UTF-8
	        
	        String userAgent = request.getHeader("USER-AGENT");

	        // Ensure the page is not cached; IE gets all three cache related headers
	        if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
	             response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	             response.setHeader("Pragma", "no-cache"); // HTTP 1.0
	             response.setDateHeader("Expires", 0); // Proxies
	
	        }
	        else
	        {
	             response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
	             response.setHeader("Pragma", "no-cache"); // HTTP 1.0
	             response.setDateHeader("Expires", 0); // Proxies
	        }
        	
    out.write(text1);
    out.write(text1);
    out.write(text1);
    out.write(text1);
    
        // Login state lives in the session as the Boolean "s_bLogin". Only a non-null true value
        // takes the form path; null or false falls through to the login redirect in the else
        // branch.
        Boolean pc_isLoggedIn = (Boolean)pageContext.getSession().getAttribute("s_bLogin");
        if(pc_isLoggedIn != null && pc_isLoggedIn.booleanValue())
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
    // Each helper below is fetched from its scope, or created and stored once. Synchronizing on
    // the application, session or page context makes concurrent requests in that scope agree on
    // one instance. The prefixes g_, s_ and p_ mostly mark application, session and page scope;
    // p_svCookies is session-scoped and s_svTabbedReqProps is page-scoped.
    Object pc_bnHelpSync = null;
    BeanApplication g_bnApplication;
    synchronized(application)
    {
        g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication",PageContext.APPLICATION_SCOPE);
        // The first request after startup creates the application bean; it is initialized later,
        // from the configuration file.
        if(g_bnApplication == null)
        {
            g_bnApplication = new BeanApplication();
            pageContext.setAttribute("g_bnApplication",
                                     g_bnApplication,
                                     PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oSvcCommonObjectsSync = null;
    BeanResource g_bnResource;
    synchronized(application)
    {
        g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource",PageContext.APPLICATION_SCOPE);
        if(g_bnResource == null)
        {
            g_bnResource = new BeanResource();
            pageContext.setAttribute("g_bnResource",
                                     g_bnResource,
                                     PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oSvcCommonObjectsThreadSafeSync = null;
    BeanTrace p_bnTrace;
    // Page-scoped attributes do not outlive the request, so the trace bean starts fresh for each
    // request.
    synchronized(pageContext)
    {
        p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace",PageContext.PAGE_SCOPE);
        if(p_bnTrace == null)
        {
            p_bnTrace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace",
                                     p_bnTrace,
                                     PageContext.PAGE_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oSvcCommonObjectsViewSync = null;
    BeanHTMLUtils s_bnHTMLUtils;
    // The HTML helper is kept per session and rebound to the current context and session further
    // down on each request.
    synchronized(session)
    {
        s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils",PageContext.SESSION_SCOPE);
        if(s_bnHTMLUtils == null)
        {
            s_bnHTMLUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils",
                                     s_bnHTMLUtils,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_svRedirSync = null;
    ServRedir p_svRedir;
    synchronized(pageContext)
    {
        p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir",PageContext.PAGE_SCOPE);
        if(p_svRedir == null)
        {
            p_svRedir = new ServRedir();
            pageContext.setAttribute("p_svRedir",
                                     p_svRedir,
                                     PageContext.PAGE_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oSvcRefreshObjectsSync = null;
    ServRefresh s_svRefresh;
    synchronized(session)
    {
        s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh",PageContext.SESSION_SCOPE);
        if(s_svRefresh == null)
        {
            s_svRefresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh",
                                     s_svRefresh,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oSvcCommonObjectsSessionSync = null;
    ServSession s_svSession;
    synchronized(session)
    {
        s_svSession = (ServSession)pageContext.getAttribute("s_svSession",PageContext.SESSION_SCOPE);
        if(s_svSession == null)
        {
            s_svSession = new ServSession();
            pageContext.setAttribute("s_svSession",
                                     s_svSession,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oSvcCommonObjectsSessionGetParamsSync = null;
    ServGetParams s_svGetParams;
    synchronized(session)
    {
        // This session object backs the static getParameter helpers, so it must exist before their
        // first call in the log lookup below.
        s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams",PageContext.SESSION_SCOPE);
        if(s_svGetParams == null)
        {
            s_svGetParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams",
                                     s_svGetParams,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_bnTabbedPropsSync = null;
    ServTabbedReqProps s_svTabbedReqProps;
    synchronized(pageContext)
    {
        s_svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps",PageContext.PAGE_SCOPE);
        if(s_svTabbedReqProps == null)
        {
            s_svTabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps",
                                     s_svTabbedReqProps,
                                     PageContext.PAGE_SCOPE);
        }
    }
    out.write(text1);
    Object pc_svLocationSync = null;
    ServLocation p_svLocation;
    synchronized(pageContext)
    {
        p_svLocation = (ServLocation)pageContext.getAttribute("p_svLocation",PageContext.PAGE_SCOPE);
        if(p_svLocation == null)
        {
            p_svLocation = new ServLocation();
            pageContext.setAttribute("p_svLocation",
                                     p_svLocation,
                                     PageContext.PAGE_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oMainFrameBeanSync = null;
    BeanMainFrame s_bnMainFrame;
    synchronized(session)
    {
        s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame",PageContext.SESSION_SCOPE);
        if(s_bnMainFrame == null)
        {
            s_bnMainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame",
                                     s_bnMainFrame,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_svCookiesSync = null;
    ServCookies p_svCookies;
    synchronized(session)
    {
        p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies",PageContext.SESSION_SCOPE);
        if(p_svCookies == null)
        {
            p_svCookies = new ServCookies();
            pageContext.setAttribute("p_svCookies",
                                     p_svCookies,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text12);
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
    Object pc_bnHTMLHeaderSync = null;
    BeanHelp g_bnHelp;
    synchronized(application)
    {
        g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp",PageContext.APPLICATION_SCOPE);
        if(g_bnHelp == null)
        {
            g_bnHelp = new BeanHelp();
            pageContext.setAttribute("g_bnHelp",
                                     g_bnHelp,
                                     PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(text1);
    // the header needs this bean
    if(!g_bnHelp.getInitialized())
    {
    	g_bnHelp.initialize(g_bnResource);
    }

    if(!g_bnHelp.getInitialized())
        p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

    // The context and trace flag are refreshed on every request, whether or not initialization
    // succeeded.
    g_bnHelp.setServletContext(application);
    g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());
    out.write(text12);
    out.write(text1);
    
    // Session-bound beans get the current context and session on every request because they
    // outlive a single request.
    s_bnHTMLUtils.setServletContext(application);
    s_bnHTMLUtils.setSession(session);
        
    p_bnTrace.setServletContext(application);
    p_bnTrace.setSession(session);
    s_bnMainFrame.setServletContext(application);
    s_bnMainFrame.setSession(session);

    /* Override the current server log level */
    String log = (String)session.getAttribute("log");
    if (log == null) { 
    	log = getParameter(pageContext, "log");
    	session.setAttribute("log",log);
    }
    if (log != null) {
        try {
            // A positive integer turns traces on, and zero or a negative number turns them off:
            // "3" gives true and "0" gives false. A non-numeric value throws and leaves the trace
            // setting unchanged.
            p_bnTrace.setShowTraces(0 < Integer.parseInt(log));
        } catch (Exception e) { }
    }
    
    // Each helper created so far copies the trace bean's flag, so one log setting governs all of
    // them.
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

    // The redirect helper must be bound to this page context before showError is used by the
    // checks below; an already initialized helper only gets the new context.
    if(!p_svRedir.getInitialized())
    {   
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
    }
    else
    {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
    }

    // The trace text gathered so far is printed into the response after each setup step.
    out.print(p_bnTrace.outputTraces());
    out.print(p_svRedir.outputTraces());

    // Application settings are loaded only while the application bean reports it is uninitialized,
    // from WEB-INF/classes/config.txt under the web application's real root path.
    if(!g_bnApplication.getInitialized())
    {   
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        StringBuffer pc_sbConfigFilePath = new StringBuffer(pageContext.getServletContext().
                getRealPath("/"));
        // A separator is added only when the root path lacks one: "/srv/app" and "/srv/app/" both
        // give "/srv/app/WEB-INF/classes/config.txt".
        if(!pc_sbConfigFilePath.toString().endsWith(java.io.File.separator))
            pc_sbConfigFilePath.append(java.io.File.separator);
        pc_sbConfigFilePath.append("WEB-INF").append(java.io.File.separator)
                .append("classes").append(java.io.File.separator).append("config.txt");
                
        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + pc_sbConfigFilePath.toString());

        java.io.File pc_fConfigFile = new java.io.File(pc_sbConfigFilePath.toString());
                
        // If the file is missing or unreadable, the error is shown with Login_Page.jsp as the
        // target, traces are flushed, and the request ends without the form.
        if ((!pc_fConfigFile.exists()) || (!pc_fConfigFile.canRead()))
        {
            p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + pc_sbConfigFilePath.toString());
            p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + pc_sbConfigFilePath.toString(),"Login_Page.jsp");

            out.print(p_bnTrace.outputTraces());
            out.print(p_svRedir.outputTraces());

            return;
        }

        try
        {
            g_bnApplication.setServletContext(application);
            g_bnApplication.initialize(pc_sbConfigFilePath.toString());

            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch(Exception e)
        {
            // An initialization failure is only traced, and processing continues with the
            // application bean as it stands.
            g_bnApplication.trace(new StringBuffer("SvcCommonObjects: failed to ")
                    .append("initialize g_bnApplication: ").append(e).
                    toString());
        }
    }

    out.print(p_bnTrace.outputTraces());
    out.print(g_bnApplication.outputTraces());

    if(!g_bnResource.getInitialized())
    {   
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

        try
        {
            g_bnResource.setServletContext(application);
            // The resource locale is built from the language and country supplied by the
            // application bean, so the resource bean must come after the application bean.
            g_bnResource.initialize(new Locale(g_bnApplication.
                                              getLocaleLanguage(),
                                              g_bnApplication.getLocaleCountry()));
        }
        catch(Exception e)
        {
            g_bnResource.trace(new StringBuffer("SvcCommonObjects: failed to ")
                    .append("initialize g_bnResource: ").append(e).
                    toString());
        }
    }

    out.print(p_bnTrace.outputTraces());
    out.print(g_bnResource.outputTraces());

    // Same rule for the session helpers: on first use initialize is called with this page context,
    // and later requests only swap in the new page context.
    if (!s_svRefresh.getInitialized())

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

    if(!s_bnHTMLUtils.getInitialized())
    {   
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");

        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
    }

    out.print(p_bnTrace.outputTraces());
    out.print(s_bnHTMLUtils.outputTraces());

    // Location, parameter and tabbed-properties helpers follow the same initialize-or-rebind rule,
    // without trace output of their own.
    if (!p_svLocation.getInitialized())
        p_svLocation.initialize(pageContext);
    else
        p_svLocation.setPageContext(pageContext);

    if (!s_svGetParams.getInitialized())
        s_svGetParams.initialize(pageContext);
    else
        s_svGetParams.setPageContext(pageContext);
        
    if (!s_svTabbedReqProps.getInitialized())
    	s_svTabbedReqProps.initialize(pageContext);
    else
    	s_svTabbedReqProps.setPageContext(pageContext);
    	
    // On the first request the main frame bean is initialized; on later requests it processes the
    // content frame from the request together with the help bean.
    if (!s_bnMainFrame.getInitialized())
    	s_bnMainFrame.initialize();
    else
    	s_bnMainFrame.processContentFrame(request,g_bnHelp);
    
    // The cookie helper gets its trace flag only after initialization, unlike the helpers above.
    if(!p_svCookies.getInitialized())
    	p_svCookies.initialize(pageContext);
    else p_svCookies.setPageContext(pageContext);
    
    p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

    out.print(p_bnTrace.outputTraces());
    out.print(p_svLocation.outputTraces());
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

    // Servlets for connecting to RPX
    Object pc_svRPXServ_RPXPoolMgrSync = null;
    // The pool manager is application-wide, so every session draws project instances from the same
    // pools.
    RPXPoolManager s_bnRPXPoolMgr;
    synchronized(application)
    {
        s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr",PageContext.APPLICATION_SCOPE);
        if(s_bnRPXPoolMgr == null)
        {
            s_bnRPXPoolMgr = new RPXPoolManager();
            pageContext.setAttribute("s_bnRPXPoolMgr",
                                     s_bnRPXPoolMgr,
                                     PageContext.APPLICATION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_svRPXServ_ProjSync = null;
    ServProject s_svProj;
    synchronized(session)
    {
        s_svProj = (ServProject)pageContext.getAttribute("s_svProj",PageContext.SESSION_SCOPE);
        if(s_svProj == null)
        {
            s_svProj = new ServProject();
            pageContext.setAttribute("s_svProj",
                                     s_svProj,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_svRPXServ_UserSync = null;
    ServUser s_svUser;
    synchronized(session)
    {
        s_svUser = (ServUser)pageContext.getAttribute("s_svUser",PageContext.SESSION_SCOPE);
        if(s_svUser == null)
        {
            s_svUser = new ServUser();
            pageContext.setAttribute("s_svUser",
                                     s_svUser,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_svRPXServ_PkgExplorerSync = null;
    ServPkgExplorer s_svPkgExplorer;
    synchronized(session)
    {
        s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer",PageContext.SESSION_SCOPE);
        if(s_svPkgExplorer == null)
        {
            s_svPkgExplorer = new ServPkgExplorer();
            pageContext.setAttribute("s_svPkgExplorer",
                                     s_svPkgExplorer,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text15);

    // Connection settings are trimmed as they are read; a null value would throw here and send the
    // request to the outer error handling.
    String pc_sUserID = g_bnApplication.getRPXUserID().trim();
    String pc_sDomain = g_bnApplication.getRPXDomain().trim();
    String pc_sServer = g_bnApplication.getRPXServerName().trim();
    String pc_sPwd = g_bnApplication.getRPXPassword().trim();

    s_svProj.setShowTraces(p_bnTrace.getShowTraces());
    s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

    //get the install type; only "1" and "2" are valid
    String sInstallType = "1";
    // Any value other than "1" or "2", or an exception while reading it, shows an error built from
    // two resource strings and ends the request. The initial "1" is only a placeholder that the
    // configured value replaces.
    try {
        sInstallType = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace("SvcRPXObjects: install type: " + sInstallType);
        if (!sInstallType.equals("1")
            && !sInstallType.equals("2")) {
            throw new IllegalStateException();
        }
    } catch (Exception e) {
        p_svRedir.showError(new StringBuffer(g_bnResource.resStr(85500)).append(g_bnResource.resStr(85303)).toString(),"");
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;
    }
    
    out.print(p_bnTrace.outputTraces());

    // Make sure all RPX servlets are initialized
    Object pc_arrServlets[] = {
        s_svProj,
        s_svUser,
       
        s_svPkgExplorer
    };
    // The project, user and package explorer helpers are initialized or rebound in that order. If
    // one is still uninitialized after its attempt, its index is traced and the request ends
    // without writing the form.
    for(int i = 0; i<pc_arrServlets.length; i++)
    {
        ServReqWebServlet pc_svServlet = (ServReqWebServlet)pc_arrServlets[i];
        if(!pc_svServlet.getInitialized())
        {
            p_bnTrace.trace(
                    "SvcRPXObjects: servlet " + i + " is not initialized");
            pc_svServlet.initialize(pageContext);
        }
        else
        {
            pc_svServlet.setPageContext(pageContext);
            p_bnTrace.trace(
                    "SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }

        out.print(p_bnTrace.outputTraces());
        out.print(pc_svServlet.outputTraces());
        if(!pc_svServlet.getInitialized())
        {
            p_bnTrace.trace(
                    "SvcRPXObjects: halting; initialization failed for servlet " + i);
            return;
        }

    }
    // Look for the OnlineDocRequest param in case it is present, and keep track of it
    boolean sOnlineDocRequest = (getParameter(pageContext,
                                            "OnlineDocRequest") != null);

	try{
		// Retrieve the 'JSESSION' from the request
		String s_sUri = request.getServletPath();
		// The search runs on the servlet path without its leading character, and -1 means this is
		// not the login control page. An empty path makes substring throw, and the catch below
		// only traces.
		int pc_nIndex = s_sUri.substring(1,s_sUri.length()).indexOf("Login_Ctl.jsp");

		// A JSESSIONID cookie object is stored in the session once per session, except while
		// serving the login control page.
		if((pc_nIndex ==-1) && ((pageContext.getSession().getAttribute("s_oJSESSIONID")==null)))
		{
			// If the cookie is not present, a new one is created
			pageContext.getSession().setAttribute("s_oJSESSIONID",
				p_svCookies.getReqWebCookie(pageContext,"JSESSIONID",pageContext.getSession().getId()));
		}

        // If the OnlineDocRequest param is not passed in, check if that cookie is set.
        try {
            // The cookie contains the "true" string value
            sOnlineDocRequest = (sOnlineDocRequest) ||
                    (p_svCookies.getReqWebCookie(pageContext,
                                            "OnlineDocRequest").getValue().
                    equalsIgnoreCase("true"));
        } catch (Exception e) {}
		
		// Published as the page attribute p_sOnlineDocRequest. If an earlier step in this try
		// throws, the attribute is not set.
		pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(sOnlineDocRequest) , PageContext.PAGE_SCOPE);

	}catch(Exception e){
		// if a cookie isn't found
		p_bnTrace.trace("JSESSIONID cookie is not set" + e);
	}
	
    out.write(text1);
    out.write(text1);
    out.write(text1);
    out.write(text1);
    out.write(text1);
    out.write(text1);
    Object pc_svRPXServ_DocSync = null;
    ServDoc s_svDoc;
    synchronized(session)
    {
        s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc",PageContext.SESSION_SCOPE);
        if(s_svDoc == null)
        {
            s_svDoc = new ServDoc();
            pageContext.setAttribute("s_svDoc",
                                     s_svDoc,
                                     PageContext.SESSION_SCOPE);
        }
    }
    out.write(text1);
    Object pc_oSvcRPXObjectsSync = null;
    BeanUtil p_bnUtil;
    synchronized(pageContext)
    {
        p_bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil",PageContext.PAGE_SCOPE);
        if(p_bnUtil == null)
        {
            p_bnUtil = new BeanUtil();
            pageContext.setAttribute("p_bnUtil",
                                     p_bnUtil,
                                     PageContext.PAGE_SCOPE);
        }
    }
    out.write(text12);
    out.write(text1);
    
    
    //Initialize variables
    String sProjPathRel = "";
    String sProjPath = "";
    String sDocName = "";
    String sDocDesc = "";
    String sDocFileName = "";
    String sDocFileDir = "";

    String sDocCreateDirIn = null;
    String sDocCreateDir = "UNCHECKED";
    // Zero leaves every document type unselected, unless a type's key is itself 0.
    int sDocTypeID = 0;
    String sFromDocImport = "";

    String sCurrPkgName = "";

	

    // The package key comes from the request; the package object is looked up only when the target
    // is not the root package.
    int                p_iPackageID = 0;
    _iPackage        p_RPXDocPackage = null;

    /**********************************************
     * Retrieve the package ID of the package to create the doc into
     *********************************************/

	try{
        // PkgKey must be an integer. A missing or non-numeric value shows an error but does not
        // stop the page, which goes on with package ID 0.
        p_iPackageID = Integer.parseInt(getParameter(pageContext, "PkgKey"));
		}catch(Exception e){	
			p_bnTrace.trace("Exception occurred while getting the package key"); 
			p_bnTrace.outputTraces();
			p_svRedir.showError(g_bnResource.resStr(96900),""); 
		}
        
    // Return URL for the error messages below: package 42 gives getPkgURL(1, "PkgKey=42").
    String pc_sRetURL = s_bnMainFrame.getPkgURL(1,
                                           "PkgKey" + "=" +
                                          p_iPackageID);
	
	/**********************************************
     * If page was called from Docimport, retrieve the new document's properties
     *********************************************/
		String sHasDocInfoFromSession = getParameter(pageContext, "haveNewDocInfo");
	
		// haveNewDocInfo=true means a document import left the new document's properties in the
		// session; they become the form defaults.
		if (sHasDocInfoFromSession != null && sHasDocInfoFromSession.equalsIgnoreCase("true"))
		{
			p_bnTrace.trace("Getting the new doc info from session"); 
			p_bnTrace.outputTraces();
	  	  	if(session.getAttribute("docName")!=null)
	  	  			sDocName = (String)session.getAttribute("docName");
	  	  	if(sDocName ==null && sDocName.trim().length()<=0) 
	  	  			sDocName = "";
	  	  		
	  	  	if(session.getAttribute("docDesc")!=null)
	  	  			sDocDesc = (String)session.getAttribute("docDesc");
	  	  	if(sDocDesc ==null && sDocDesc.trim().length()<=0) 
	  	  			sDocDesc = "";
	  	  			
	  	  	if(session.getAttribute("docFile")!=null)
	  	  			sDocFileName = (String)session.getAttribute("docFile");
	  	  	if(sDocFileName ==null && sDocFileName.trim().length()<=0) 
	  	  			sDocFileName = "";	  	  
	  	  			
	  	  	if(session.getAttribute("docFileDir")!=null)
	  	  			sDocFileDir = (String)session.getAttribute("docFileDir");
	  	  	if(sDocFileDir ==null && sDocFileDir.trim().length()<=0) 
	  	  			sDocFileDir = "";
	  	  			
	  	  	if(session.getAttribute("createDir")!=null)
	  	  			sDocCreateDirIn = (String)session.getAttribute("createDir");
	  	  	// "yes" in any letter case renders the checkbox as CHECKED; anything else keeps the
	  	  	// default "UNCHECKED" text.
	  	  	if(sDocCreateDirIn !=null && sDocCreateDirIn.equalsIgnoreCase("yes")) 
	  	  			sDocCreateDir = "CHECKED";
	  	  	else
	  	  			sDocCreateDirIn = "UNCHECKED";
	  	  	p_bnTrace.trace("Dir create check box is "+ sDocCreateDirIn);  	  			
	  	  			
			String LstDocTypesKey = null;
	  	  	if(session.getAttribute("lstDocTypes")!=null)
	  	  			LstDocTypesKey = (String)session.getAttribute("lstDocTypes");
	  	  	 p_bnTrace.trace("Session Doc type key is" + LstDocTypesKey); 		
	  	  	// The session type key is parsed after trimming, so " 7 " gives 7; a non-numeric key
	  	  	// falls back to 0.
	  	  	if(LstDocTypesKey !=null && LstDocTypesKey.trim().length()>0)
	  	  	{
	  	  		try{
					sDocTypeID = Integer.parseInt(LstDocTypesKey.trim());
				}catch(Exception e){	
					p_bnTrace.trace("Exception occurred while getting the doc type key from session" + e); 
					p_bnTrace.outputTraces();
					sDocTypeID = 0;
				}
	  	  	}
	  	  		
  		}else{
	  	  	// Without imported info the seven import attributes are cleared, so values from an
	  	  	// earlier import do not prefill a fresh form.
	  	  	session.setAttribute("docName",null);
	  	  	session.setAttribute("docDesc",null);
	  	  	session.setAttribute("docFile",null);
	  	  	session.setAttribute("docFileDir",null);
	  	  	session.setAttribute("createDir",null);
	  	  	session.setAttribute("lstDocTypes",null);
	  	  	session.setAttribute("fromDocImport",null);
  		}
  	
    
    out.write(text12);
    Object pc_oSvcEnumRequestObjectsSync = null;
    // initialize variables outside of try
        RPXPool    pc_oRPXPool = null;
        RPXInstance    pc_oRPXInst = null;
        Project     pc_oProj    = null;
    
        // The pool is chosen by the session's extended project file path, and the instance is
        // taken under this page's name; each release below passes the same pool, instance and
        // name. These two calls sit outside the try, so its catch covers only failures after the
        // instance is obtained.
        pc_oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
        pc_oRPXInst = pc_oRPXPool.getRPX("DocCreate_Page.jsp");
    try
    {
        pc_oProj = pc_oRPXInst.getProject();
    
        // If the project is already open, refresh the project info; otherwise open it
        if (pc_oProj!=null)
        {
        s_svProj.readProjInfo(pc_oRPXInst);
                    s_svProj.checkNchangeLoginUser(s_svSession.getUserID(),s_svSession.getUserPWD());
            s_svSession.setProjGUID(pc_oProj.getGUID());
        }
        else
        {
            pc_oProj = pc_oRPXInst.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext), s_svSession.getUserID(),
            s_svSession.getUserPWD(),s_svProj.getEnumRelProjOptionAsSpecified());
            // Refresh the project info on the page
            s_svProj.readProjInfo(pc_oRPXInst);
            s_svSession.setProjGUID(pc_oProj.getGUID());
        }
        synchronized(pageContext)
        {
            // Pool and instance are published as the page attributes "oRPXPool" and
            // "oRPXInstance".
            pageContext.setAttribute("oRPXPool",pc_oRPXPool,PageContext.PAGE_SCOPE);
            pageContext.setAttribute("oRPXInstance",pc_oRPXInst,PageContext.PAGE_SCOPE);
            
        }
        pc_oRPXInst.getBeanRPX();
    
    
    
    out.write(text12);
    // End EnumRequestPage
    
    
    
    
    	/* Initialize the document servlet */

    
    	s_svDoc.setShowTraces(p_bnTrace.getShowTraces());
    	// The document helper follows the same initialize-or-rebind rule as the other session
    	// helpers.
    	if(!s_svDoc.getInitialized())
    	{
    		p_bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
    		s_svDoc.initialize(pageContext);
    	}
    	else
    	{
    		s_svDoc.setPageContext(pageContext);
    		p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
    	}
    
    	out.print(p_bnTrace.outputTraces());
    	out.print(s_svDoc.outputTraces());
    
    
    
    	 out.write(text12);
    
    	/**************************************************************************************************************************
    	 * BEGIN main logic of document create page                                                                               *
    	 **************************************************************************************************************************/
    
    	/**********************************************
    	 * Get package name
    	 *********************************************/
    	p_bnTrace.trace("Get the package name"); 
    	p_bnTrace.outputTraces();
    
    	// A read-only project shows an error that points back to the package, and the code then
    	// continues to the permission check below.
    	if (pc_oProj.IsOpenedReadOnly()) {
    		p_bnTrace.trace("Project opened read only"); 
    		p_bnTrace.outputTraces();
    		p_svRedir.showError(g_bnResource.resStr(99200),pc_sRetURL);
    	}
    	
        // When document creation is not permitted in this package, the instance is released and
        // the request ends with nothing more written.
        if(!BeanPkgSecurity.isCreateDocPermitted(pageContext, p_iPackageID,0, null, pc_sRetURL))
        {
        	p_bnUtil.releaseRPXInstance(pc_oRPXPool,pc_oRPXInst,"DocCreate_Page.jsp");		
            return;
        }   
    
    	try{
    		/* The root package is named after the project */
    		if (p_iPackageID == s_svPkgExplorer.getRootPackageID())
    		{
    				sCurrPkgName = pc_oProj.getName();
    		}else{
    				p_RPXDocPackage = (_iPackage)s_svPkgExplorer.getIPackage(pageContext,p_iPackageID);
    				sCurrPkgName = p_RPXDocPackage.getName();
    		}
     		
     			// The project file path is cut back to its directory, keeping the trailing
     			// separator. With "\" as the separator, "C:\proj\a.rqs" gives "C:\proj\". When the
     			// separator is absent, or appears only at index 0, the path stays whole.
     			sProjPath = pc_oProj.getRQSFilepath();
    			if (sProjPath ==null) sProjPath ="";
    			int iLstIdx = 0;
    			iLstIdx = sProjPath.lastIndexOf(File.separator);
    			p_bnTrace.trace("Last Index of path sep"+iLstIdx); 
    			if(iLstIdx > 0 ) {
					sProjPath = sProjPath.substring(0,iLstIdx + 1);
					p_bnTrace.trace("Proj path without RQS file name is"+sProjPath); 	
				}	
				p_bnTrace.outputTraces();
    	}catch(Exception e){
    			// Any failure here leaves an empty package name but does not stop the page.
    			p_bnTrace.trace("Exception occurred while getting the package name" + e); 
            	p_bnTrace.outputTraces();
            	sCurrPkgName = "";
               
    	}
    
    	// The directory field defaults to the imported directory if it is non-blank, else to the
    	// project directory, else to empty.
    	if (sDocFileDir !=null && sDocFileDir.trim().length()>0)
    		sProjPathRel = sDocFileDir;
    	else if(sProjPath.length() > 0)
    		sProjPathRel = sProjPath;
    	
    	p_bnTrace.trace("Package name is"+ sCurrPkgName); 
    	p_bnTrace.outputTraces();
    	//Prepare unique names
    
    	 String sEncPkgName = s_bnHTMLUtils.getHTMLEncode(sCurrPkgName);
    
    	/**********************************************
    	 * Get all document types for this package
    	 *********************************************/
    
    	DocTypes pc_oDocTypes = null;
    	int pc_iDocTypeCount = 0;
    
    	// The package explorer records this package as the picker's current one.
    	s_svPkgExplorer.setPkgPickerID(p_iPackageID);

    	//Get the list of doctypes from the DocTypes collection
    	try{
    		// A failure while reading the document types releases the instance, shows the error
    		// with the return URL and stops; a count of zero below is handled the same way.
    		pc_oDocTypes = new DocTypes(pc_oProj.getDocTypes());
    		pc_iDocTypeCount = pc_oDocTypes.getCount();
    
    
    		}catch(Exception e){
    			p_bnUtil.releaseRPXInstance(pc_oRPXPool,pc_oRPXInst,"DocCreate_Page.jsp");
    			p_bnTrace.trace("Exception occurred while getting the document types");
    			p_bnTrace.outputTraces();
    			p_svRedir.showError(g_bnResource.resStr(96901) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),pc_sRetURL);
    			return;
    	}
    
    	
    	if(pc_iDocTypeCount <= 0)
    	{
    			p_bnUtil.releaseRPXInstance(pc_oRPXPool,pc_oRPXInst,"DocCreate_Page.jsp");
    			p_svRedir.showError(g_bnResource.resStr(96902),pc_sRetURL);
    			return;
    	}
    
    	// These names are used for the input names and ids and inside validateForm, while the
    	// labels below use the literals "createDir" and "docFileDir"; all of them must change
    	// together.
    	String sCtlTgtCreateDir = "createDir";
    	String sCtlTgtFileDir = "docFileDir";	
    
    	//Get the from docimport value
    	if (sHasDocInfoFromSession != null && sHasDocInfoFromSession.equalsIgnoreCase("true"))
    	{
    	  	if(session.getAttribute("fromDocImport")!=null)
    	  			sFromDocImport = (String)session.getAttribute("fromDocImport");
    	  	if(sFromDocImport ==null || sFromDocImport.trim().length()<=0) 
    	  			sFromDocImport = "";
  		}else{
  			  sFromDocImport = getParameter(pageContext,"fromDocImport");
  		}
  	
    
    	/****************************************************************************************************************************
    	*****************************************************Beginning of HTML *****************************************************
    	/***************************************************************************************************************************/ 
    
    out.write(text1);
    out.write(text16);
    out.write(text1);
    out.write(text17);
    out.write(text18);
    out.write(text19);
    out.write(text2);
    out.write(text20);
    out.write(text19);
    out.write(text21);
    out.write(text22);
    out.write(text23);
    /*Code below handles client side validation*/
    
    out.write(text24);
    out.write(text25);
    // The element name inserted into validateForm, matching the directory input written further
    // down.
    out.print(sCtlTgtFileDir);
    out.write(text26);
    // The confirmation message lands inside a double-quoted JavaScript string.
    out.print(g_bnResource.resStr(99210));
    out.write(text27);
    // The form posts into the main frame's content frame, named by this field.
    out.print(s_bnMainFrame.
                         ContentFrame);
    out.write(text28);
    out.print(sFromDocImport != null ? s_bnHTMLUtils.getHTMLInputHidden("fromDocImport",sFromDocImport): "");
    out.write(text29);
    out.write(text30);
    out.write(text31);
    out.print(g_bnResource.resStr(96903));
    out.write(text32);
    out.write(text33);
    out.write(text34);
    out.print(pc_sColWidth1);
    out.write(text35);
    out.print(pc_sColWidth2);
    out.write(text36);
    // Each row has a spacer cell, a label cell and a control cell, sized with the three column
    // widths.
    out.print(s_bnHTMLUtils.getHTMLControlLabel("TxtPackage",g_bnResource.resStr(85700)));
    out.write(text37);
    out.print(pc_sColWidth3);
    out.write(text38);
    out.print(sEncPkgName);
    out.write(text39);
    out.print(p_iPackageID);
    out.write(text40);
    out.print(g_bnResource.resStr(42118));
    out.write(text41);
    out.write(text42);
    out.write(text34);
    out.print(pc_sColWidth1);
    out.write(text35);
    out.print(pc_sColWidth2);
    out.write(text36);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("docName",g_bnResource.resStr(85702)));
    out.write(text37);
    out.print(pc_sColWidth3);
    out.write(text43);
    out.print(s_bnHTMLUtils.getHTMLInputTextbox("docName",sDocName,50,64));
    out.write(text44);
    out.write(text45);
    out.write(text34);
    out.print(pc_sColWidth1);
    out.write(text35);
    out.print(pc_sColWidth2);
    out.write(text36);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("docDesc",g_bnResource.resStr(85703)));
    out.write(text37);
    out.print(pc_sColWidth3);
    out.write(text43);
    out.print(s_bnHTMLUtils.getHTMLTextArea("docDesc",sDocDesc,50,4,0));
    out.write(text44);
    out.write(text46);
    out.write(text34);
    out.print(pc_sColWidth1);
    out.write(text35);
    out.print(pc_sColWidth2);
    out.write(text36);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("docFile",g_bnResource.resStr(96904)));
    out.write(text37);
    out.print(pc_sColWidth3);
    out.write(text43);
    out.print(s_bnHTMLUtils.getHTMLInputTextbox("docFile",sDocFileName,50,255));
    out.write(text47);
    out.write(text48);
    out.write(text34);
    out.print(pc_sColWidth1);
    out.write(text35);
    out.print(pc_sColWidth2);
    out.write(text36);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("docFileDir",g_bnResource.resStr(96905)));
    out.write(text49);
    out.print(pc_sColWidth3);
    out.write(text50);
    out.print(sCtlTgtFileDir);
    out.write(text51);
    out.print(sCtlTgtFileDir);
    out.write(text52);
    // The directory value is HTML-encoded because it is written into an attribute.
    out.print(s_bnHTMLUtils.getHTMLEncode(sProjPathRel));
    out.write(text53);
    out.print(sCtlTgtCreateDir);
    out.write(text54);
    out.print(sDocCreateDir);
    out.write(text55);
    out.print(sCtlTgtCreateDir);
    out.write(text56);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("createDir",g_bnResource.resStr(99201)));
    out.write(text57);
    out.write(text58);
    out.write(text34);
    out.print(pc_sColWidth1);
    out.write(text35);
    out.print(pc_sColWidth2);
    out.write(text36);
    out.print(s_bnHTMLUtils.getHTMLControlLabel("lstDocTypes",g_bnResource.resStr(96906)));
    out.write(text37);
    out.print(pc_sColWidth3);
    out.write(text59);
    out.print("lstDocTypes");
    out.write(text60);
    out.print("lstDocTypes");
    out.write(text61);
    // The list height is the type count capped at 10: 14 types give SIZE 10, and 3 types give 3.
    out.print(pc_iDocTypeCount > 10 ? 10 : pc_iDocTypeCount);
    out.write(text62);
     /*Code below populates Document drop down control*/
    
    		try{
    			// Types are fetched by position from 1 to the count, and null items are skipped.
    			// The type whose key equals sDocTypeID is marked SELECTED, and each label is
    			// "extension: name", HTML-encoded.
    			for (int iCntr=1;iCntr<=pc_iDocTypeCount;iCntr++)
    			{   
    				_DocType pc_oDocType =	pc_oDocTypes.getItem(new Integer(iCntr),3);
    				 
    				if (pc_oDocType == null) continue; 
    				p_bnTrace.trace("Doc key from session is"+ sDocTypeID);
    				if(sDocTypeID != pc_oDocType.getKey())
    				out.println("<OPTION" + " VALUE=\"" + pc_oDocType.getKey() + "\"" + " >" + s_bnHTMLUtils.getHTMLEncode(pc_oDocType.getExtension()+ ": " + pc_oDocType.getName()) + "</OPTION>");
    				else 
    				out.println("<OPTION" + " VALUE=\"" + pc_oDocType.getKey() + "\"" + " SELECTED >" + s_bnHTMLUtils.getHTMLEncode(pc_oDocType.getExtension()+ ": " + pc_oDocType.getName()) + "</OPTION>");
    
    			}
    		}catch(Exception e){
    				// Any failure while listing the types releases the instance, traces, and shows
    				// an error with the return URL before stopping.
    				p_bnUtil.releaseRPXInstance(pc_oRPXPool,pc_oRPXInst,"DocCreate_Page.jsp");
    				p_bnTrace.trace(g_bnResource.resStr(96907) + e);
    				p_bnTrace.outputTraces();
    				p_svRedir.showError(g_bnResource.resStr(96908) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(),pc_sRetURL);
    				return;
    
    		}
    
    out.write(text63);
    out.print(pc_sColWidth1);
    out.write(text64);
    out.print(pc_sColWidth2);
    out.write(text65);
    out.print(pc_sColWidth3);
    out.write(text36);
    out.print(g_bnResource.resStr(99202));
    out.write(text66);
    out.write(text67);
    out.write(text68);
    out.print(pc_sColWidth3);
    out.write(text43);
    // The submit and reset buttons share the row that setStatusIndicator removes on submit.
    out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(42115)));
    out.write(text69);
    out.print(s_bnHTMLUtils.getHTMLButtonReset(g_bnResource.resStr(42116)));
    out.write(text70);
    out.print(pc_sColWidth2);
    out.write(text71);
    out.print(g_bnResource.resStr(320000));
    out.write(text72);
    // include footer
    JspRuntimeLibrary.include(request, response, "Footer.html", out, true);
    out.write(text73);
    out.print(p_bnTrace.outputTraces());
    out.write(text74);
    // Release the RPX instance at page end
    p_bnUtil.releaseRPXInstance(pc_oRPXPool,pc_oRPXInst,"DocCreate_Page.jsp");
    
    }catch (Exception ex)
    	{
            // release the RPX instance
            if (pc_oRPXInst!=null) p_bnUtil.releaseRPXInstance(pc_oRPXPool,pc_oRPXInst,"DocCreate_Page.jsp");
            //Re-throw for proper handling
            throw ex;
    	}
    
    
                	}
            else /* If not logged in */	
            {
                    /* Online document requests bind to the active session.
                     * Popups, menus and non-display pages close themselves and
                     * send their opener to the login page; control pages forward
                     * to the login page; any other page is stored in the session
                     * and the top window goes to the login page.
                     */                
                    if (isOnlineDocRequest(request))
                    {
                    	// Online document requests go to the bind page even though the session is
                    	// not logged in.
                    	out.write(text2);
                    	pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
                    } 
                    else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request) || isNotValid(request))
                    {   
                    	// Popups, menus, the explorer page and the excluded pages get the
                    	// self-closing script that moves their opener to the login page.
                    	out.write(text3);
                    		out.write(text4);
                    out.write(text5);
                    } 
                    else if (isCtl(request))
                    {
                        // Control pages are forwarded to the login page without any script.
                        out.write(text2);
                        pageContext.forward("Login_Page.jsp");
                    }
                    else
                    {
                        // store page URL in session so can retrieve next page after login
                        String sReqURL = request.getRequestURI();
                    // The requested URL is kept with its query string so login can return here.
                    // replaceFirst removes only the first "showMainFrame=true", so
                    // "/a.jsp?x=1&showMainFrame=true" becomes "/a.jsp?x=1&".
                    if(request.getQueryString() != null)
                            sReqURL += "?" + request.getQueryString();

                        /* remove the showMainFrame flag; the query string is
                         * HTML escaped before it is written into the page */
                    session.setAttribute("s_sRequestPage",sReqURL.replaceFirst("showMainFrame=true",""));

                    out.write(text6);
                    	out.write(text7);
                    				
					// The query string is HTML-encoded before going into the script, then the
					// encoder's "&AMP;" is turned back into "&" so the parameter separators
					// survive the redirect to the login page.
					String queryString = request.getQueryString();
					// A fresh BeanHTMLUtils is used because this path never sets up the session
					// helper.
					BeanHTMLUtils htmlUtil = new BeanHTMLUtils();
					if (queryString!=null)
					{
						// Encoded text such as "a=1&AMP;b=2" becomes "a=1&b=2" after the
						// replacement below, then lands between text8 and text9.
						String escapedSearch = htmlUtil.getHTMLEncode(queryString);						
		    			// turn back &amp;'s for & so we don't lose important fidelity
						escapedSearch = escapedSearch.replaceAll("&AMP;","&");						
						out.write(text8);
						out.print(escapedSearch);
						out.write(text9);
					}
					else
					{
						out.write(text10);
						
					}
						out.write(text11);
                    }
            }
            	
               
        }
     catch(Throwable t)
        {
            // Skip-page signals end the request quietly; the server's own variant prints its stack
            // trace only when tracing is enabled.
            if (t instanceof SkipPageException)
                {
                if (t instanceof WsSkipPageException)
                   ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                return;
               }
                
            // Other throwables discard whatever is still buffered before the page's error handling
            // takes over.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            
            if (pageContext != null) pageContext.handlePageException(t);
            return;
        }
        finally
            {
                 // Runs on every exit after the factory is obtained, including the early returns
                 // in the form path.
                 if (factory_J2EE != null)
                     factory_J2EE.releasePageContext(pageContext);
            }
    
    }

}
