/*
 * Serves a requirement browser page that searches requirements and hands the chosen tags back to
 * the page that opened it. For a logged-in session it gets or creates shared beans in application,
 * session and page scope and initializes them in a fixed order. It then checks out a pooled RPX
 * instance, opens or reuses the session's project, and builds a query from the submitted type,
 * location and text. Matching keys are cached in a session bean and paged, and the page writes the
 * search form, result list, hidden requirement texts and the JavaScript linking them. Requests
 * without a login are forwarded or get a script that sends the browser to the login page.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Documents;
import com.bravoria.reqpro.rpx.Project;
import com.bravoria.reqpro.rpx.RPXInstance;
import com.bravoria.reqpro.rpx.RPXPool;
import com.bravoria.reqpro.rpx.RelatedProjectContext;
import com.bravoria.reqpro.rpx.RelatedProjectContexts;
import com.bravoria.reqpro.rpx.Requirement;
import com.bravoria.reqpro.rpx.Requirements;
import com.bravoria.reqpro.rpx._Document;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.ServGetParams;
import com.bravoria.reqweb.webclasses.ServReqType;
import com.bravoria.reqweb.webclasses.ServReqWebServlet;
import com.bravoria.reqweb.webservices.Application;

import java.text.MessageFormat;
import java.util.StringTokenizer;
import java.util.Vector;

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
 * Runs as a page servlet; the whole request is handled in _jspService, and the static helpers
 * below only inspect the request URI, query string or cookies.
 */
public final class _ReqBrowser extends HttpJspBase implements JspClassInformation
{
  /**
   * Returned by getDependants; each entry joins an included page path, a numeric stamp and a
   * readable stamp with '^' separators, and all seven are filled in the static block before any
   * request is served.
   */
  private static String[] _dependants = null;
  private static String _classVersion = null;
  private static boolean _debugClassFile = false;
  static {
     _dependants = new String[7] ;
     _dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
     _dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
     _dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
     _dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
     _dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
     _dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
     _dependants[6] = "/SvcJSHelp.jsp^1432072009287^Tue May 19 17:46:49 EDT 2015";
     // Reported unchanged by getVersionInformation; the static block runs once when the class
     // loads, so every instance shares these values.
     _classVersion = new String("6.0.2.0");
     _debugClassFile = false;
}

  public String[] getDependants() {
     return _dependants;
  }
  public String getVersionInformation() {
      return _classVersion;	
  }
  public boolean isDebugClassFile() {
     return _debugClassFile;
  }
  private static final char   _ibmjspx_char_array_0[] = "\r\n".toCharArray();
  private static final char   _ibmjspx_char_array_1[] = " ".toCharArray();
  /**
   * Arrays 2 to 4 form the page sent to unauthenticated popup, menu, package-explorer and
   * MainFrame or export requests; they are written back to back at the end of _jspService.
   */
  private static final char   _ibmjspx_char_array_2[] = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * In this script, a window with an opener focuses the opener, points its top frame at
   * Login_Page.jsp and closes itself after 300 milliseconds; a window without an opener moves its
   * own top frame to the login page.
   */
  private static final char   _ibmjspx_char_array_3[] = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  private static final char   _ibmjspx_char_array_4[] = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  /**
   * Arrays 5 to 10 build the login redirect for ordinary pages; 7 and 8 wrap the HTML-encoded
   * query string so the browser lands on Login_Page.jsp with the original parameters, and 9 is
   * used when there is no query string.
   */
  private static final char   _ibmjspx_char_array_5[] = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_6[] = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_7[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char   _ibmjspx_char_array_8[] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_9[] = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_10[] = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char   _ibmjspx_char_array_11[] = "\r\n\r\n".toCharArray();
  private static final char   _ibmjspx_char_array_13[] = "\r\n\t\t\r\n".toCharArray();
  private static final char   _ibmjspx_char_array_14[] = " \r\n".toCharArray();
  private static final char   _ibmjspx_char_array_16[] = "\r\n\r\n\r\n".toCharArray();
  /**
   * Opens the browser page head; the resource title text is printed between this array and array
   * 18.
   */
  private static final char   _ibmjspx_char_array_17[] = "\r\n<html>\r\n\t<head>\r\n\t\t<title>\r\n\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_18[] = "\r\n\t\t</title>\r\n\t\t<link rel=\"StyleSheet\" href=\"Style_ReqFind.css\">\r\n\t\t".toCharArray();

  private static final char   _ibmjspx_char_array_80[] = "\r\n<script language=\"JavaScript1.1\">\r\n".toCharArray();

  // *******************************************************************************************
  // JavaScript functions to support Help functionality
  // *******************************************************************************************
  private static final char   _ibmjspx_char_array_81[] = "<!--\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpWindow(sDest) {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/Help_Frame.jsp?".toCharArray();
  /**
   * Continues the help script: the parameter name printed at the _jspService line that writes
   * "Context" sits between arrays 81 and 82, so the help URL becomes Help_Frame.jsp with Context
   * set to the requested help topic.
   */
  private static final char   _ibmjspx_char_array_82[] = "=' + sDest\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"ReqWeb_Help\", \r\n\t\t\"height=600,width=800,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n\t\r\n\t// show the help window.\r\n\t// no toolbar, etc.\r\n\t// make sure the window pops to the top if it's already opened.\r\n\tfunction OpenHelpAboutWindow() {\r\n\t\r\n\t\tvar ie4final = (navigator.appVersion.indexOf('MSIE 4') != -1);  \r\n\t\tvar msie = (navigator.appVersion.indexOf('MSIE') != -1);  \r\n\r\n\t\tvar a_sCompleteDest\r\n\t\ta_sCompleteDest = '/ReqWeb/help/About_Help.jsp?'\r\n\r\n\t\tmyhistwnd = parent.window.open(a_sCompleteDest, \"About_Help\", \r\n\t\t\"height=480,width=640,screenx=20,screeny=20,left=430,top=20,status=yes,scrollbars=yes,toolbar=yes,\" +\r\n\t\t\"menubar=yes,location=yes,resizable=yes\", true);\r\n\t\tif (ie4final) {\r\n\t\t\twindow.event.returnValue = false;\r\n\t\t}\r\n\t\tif (!msie) {\r\n\t\t\tmyhistwnd.focus();\r\n\t\t}\r\n\t}\r\n// -->\r\n</script>\r\n".toCharArray();
  
  private static final char   _ibmjspx_char_array_19[] = "\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * The for-loop condition in UpdateReqTag is split at its '<' between arrays 20 and 21; the two
   * are written one after the other, so no output may be placed between them.
   */
  private static final char   _ibmjspx_char_array_20[] = "<!--\r\n\t\t\t\r\n\t\t\t//devuser\r\n\t\t\t//Trim: Replaces blank spaces at the begining or the end of a string\r\n\t\t\tfunction trim(str){\r\n\t\t\t\treturn str.replace(/^\\s\\s*/, '').replace(/\\s\\s*$/, '');\r\n\t\t\t}\r\n\t\t\t//devuser RATLC01298843 ReqWeb: Allow multi-select in trace dialog\r\n\t\t\t// update the requirement tag, based on the list item they click.\r\n\t\t\tfunction UpdateReqTag(lstReqs) {\r\n\t\t\t\tvar a_sTag\t= ''\t// the tag\r\n\t\t\t\tvar a_sText\t= ''\t// the text\r\n\r\n\t\t\t\t// get the options from the select\r\n\t\t\t\tfor(i=0;i".toCharArray();
  /**
   * UpdateReqTag joins the text before ': ' of each selected option with ', ' and strips the final
   * two characters, so selecting "PR1: Alpha" and "PR2: Beta" gives "PR1, PR2". It then shows the
   * hidden inputs named after each tag. UpdateOpenerReq copies that value into the opener's
   * first-form control named after this window, plus projGUID when both sides have it.
   */
  private static final char   _ibmjspx_char_array_21[] = "<lstReqs.options.length;i++) {\r\n\t\t\t\t\tif (lstReqs.options[i].selected){\r\n\t\t\t\t\t// if selected option is valid\r\n\t\t\t\t\t\tif (lstReqs.options[i] != null) {\r\n\t\t\t\t\t\t\t// get the text (the req's tag followed by ': ' then name or text\r\n\t\t\t\t\t\t\ta_sText = lstReqs.options[i].text\r\n\t\t\r\n\t\t\t\t\t\t\t// get the tag and truncate from ': '\r\n\t\t\t\t\t\t\tvar a_lPos = lstReqs.options[i].text.indexOf(': ')\r\n\t\t\r\n\t\t\t\t\t\t\t// if ': ' is found\r\n\t\t\t\t\t\t\tif (a_lPos > 0) {\r\n\t\t\t\t\t\t\t\t//Add Requirement name to the list\r\n\t\t\t\t\t\t\t\ta_sTag = a_sTag + lstReqs.options[i].text.substring(0, a_lPos) + ', '\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\t//Remove the last to characters that are always ', ' if they dont get removed the returning string will\r\n\t\t\t\t//not work correctly upon submit\r\n\t\t\t\ta_sTag = a_sTag.substring(0,a_sTag.length-2);\r\n\r\n\t\t\t\t// update the hidden staging area with the selected tag\r\n\t\t\t\tself.document.ReqSearchData.TagStagingArea.value = a_sTag\r\n\r\n\t\t\t\t//Clear the text field with the requirement descriptions\r\n\t\t\t\ta_sText = '' \r\n\t\t\t\t// paranullia\r\n\t\t\t\t// if reqs are selected, display full text\r\n\t\t\t\tif (a_sTag > '') {\r\n\t\t\t\t\t//Create an array with the reqs names to iterate it\r\n\t\t\t\t\tvar a_aReqs = a_sTag.split(\",\");\r\n\t\t\t\t\t//Iterate the array to get reqs description in one string\r\n\t\t\t\t\tfor(i=0;i<a_aReqs.length;i++){\r\n\t\t\t\t\t\ta_sText = a_sText +  self.document.ReqSearchData.elements[trim(a_aReqs[i])].value + \"<br>\"\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\r\n\t\t\t\t// show the selected req in the window below\r\n\t\t\t\tself.document.getElementById(\"ReqTextArea\").innerHTML = a_sText;\r\n\t\t\t}\r\n\r\n\t\t\t// update the opening page's form with the selected req\r\n\t\t\tfunction UpdateOpenerReq() {\r\n\t\t\t\t// opening page should have named this window after tag control\r\n\t\t\t\tvar a_sUpdateControlName = self.name\r\n\t\t\t\tvar a_sExtProjGUID = \"projGUID\"\r\n\t\t\t\tvar a_sExtProjGUIDInput = \"projGUID\" + a_sUpdateControlName\r\n\t\t\t\t\r\n\t\t\t\tvar openerFormInputs = self.opener.document.forms[0].elements\r\n\t\t\t\tvar extProjGUID = self.document.ReqSearchData.elements[a_sExtProjGUID]\r\n\t\t\t\t\r\n\t\t\t\t// set the value of the opening page's tag control to the selected req's tag\r\n\t\t\t\topenerFormInputs[a_sUpdateControlName].value = self.document.ReqSearchData.TagStagingArea.value\r\n\r\n\t\t\t\t// Update the external project prefix, if the ReqType chosen is external\r\n\t\t\t\t// (used for traceability modify page only, since hierarchy relationships cannot be external)\r\n\t\t\t\tif (extProjGUID != null && openerFormInputs[a_sExtProjGUIDInput] != null)\r\n\t\t\t\t\topenerFormInputs[a_sExtProjGUIDInput].value = extProjGUID.value\r\n\t\t\t\t\t\r\n\t\t\t\t// enable Label and Revision fields\r\n\t\t\t\t// RATLC01020428 This needs to do more than just enable the revision information. A triggering of the\r\n\t\t\t\t// on change event must occur\r\n\t\t\t\ttry {\r\n\t\t\t\t\tif(window.opener.location.pathname.indexOf('ReqTabbedProp_Page.jsp') > 0) {\r\n\t\t\t\t\t\twindow.opener.performOnChangeEvent(openerFormInputs[a_sUpdateControlName]);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tcatch(e){\r\n\t\t\t\t\t// RATLC00765920: Requirements Browser OK button doesn't close dialog\r\n\t\t\t\t\t// we should only get here in case when the method is called from the page other than ReqTabbedProp_Page.jsp\r\n\t\t\t\t}\r\n\t\t\t}\r\n\r\n\t\t\t// validate when user enters the number of results to display\r\n\t\t\tfunction CheckReqCount(txtCount) {\r\n\t\t\t\t// verify in range of 1 to 500: if not set to default of 20\r\n\t\t\t\tif (txtCount != null) {\r\n\t\t\t\t\tif ( (txtCount.value > ".toCharArray();
  /**
   * The maximum result count is printed just before this array, so the client check rejects values
   * above 500, below 1 or non-numeric; the alert text printed next sits inside double quotes.
   */
  private static final char   _ibmjspx_char_array_22[] = ") || (txtCount.value < 1) || (isNaN(txtCount.value)) ) {\r\n\t\t\t\t\t\t//Devtwo(DT). 8/Sep/2011. RPWI23034. The 107400 string contains apostrophe, so used now double quote in the alert funtion.\r\n\t\t\t\t\t\talert(\"".toCharArray();
  /**
   * The default count printed after this array (20) replaces an invalid entry before the field is
   * selected and focused again.
   */
  private static final char   _ibmjspx_char_array_23[] = "\")\r\n\t\t\t\t\t\ttxtCount.value = ".toCharArray();
  /**
   * The type and location select names are printed into the quoted element lookups that follow,
   * and they must match the names used when the selects are rendered.
   */
  private static final char   _ibmjspx_char_array_24[] = "\r\n\t\t\t\t\t\ttxtCount.select()\r\n\t\t\t\t\t\ttxtCount.focus()\r\n\t\t\t\t\t\treturn false\r\n\t\t\t\t\t}\r\n\t\t\t\t\telse {\r\n\t\t\t\t\t\treturn true\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\treturn true\r\n\t\t\t}\r\n\r\n\t\t\t// validate that user does not search for requirements by external reqtype and by location\r\n\t\t\tfunction CheckReqTypeVsLocation(browserForm) {\r\n\t\t\t\tvar reqTypeSelect = browserForm.elements['".toCharArray();
  private static final char   _ibmjspx_char_array_25[] = "']\r\n\t\t\t\tvar locationSelect = browserForm.elements['".toCharArray();
  /**
   * A type value containing '.' is the "<related project key>.<type key>" form parsed on the
   * server. Combining it with any location other than -1 triggers an alert and resets the location
   * to its first option, the -1 entry.
   */
  private static final char   _ibmjspx_char_array_26[] = "']\r\n\r\n\t\t\t\t// true if selected reqtype is external\r\n\t\t\t\tif (reqTypeSelect.options[reqTypeSelect.selectedIndex].value.indexOf('.') != -1) {\r\n\t\t\t\t\t// true if the location selected is not All Locations\r\n\t\t\t\t\tif (locationSelect.options[locationSelect.selectedIndex].value != -1) {\r\n\t\t\t\t\t\t// this is the illegal state being avoided, give alert box and reset selected location\r\n\t\t\t\t\t\talert(\"".toCharArray();
  /**
   * actionMade stores the navigation word in the hidden actionType field and submits the form
   * whose name is printed between arrays 27 and 28 and again between 28 and 29.
   */
  private static final char   _ibmjspx_char_array_27[] = "\")\r\n\t\t\t\t\t\tlocationSelect.options[0].selected = true\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t\t//get action type if user pressed one of the search action buttons\r\n\t\t\tfunction actionMade(param)\r\n\t\t\t{\r\n\t\t\t\t//Show that there's search activity\r\n\t\t\t\tshowSearchActivity();\r\n\t\t\t\t\r\n\t\t\t\tself.document.".toCharArray();
  private static final char   _ibmjspx_char_array_28[] = ".elements[\"actionType\"].value = param;\r\n\t\t\t \tdocument.".toCharArray();
  /**
   * showSearchActivity disables the SUBMIT button and makes the page number field read-only, so a
   * second submit or page change cannot start while a search runs.
   */
  private static final char   _ibmjspx_char_array_29[] = ".submit();\r\n\t\t\t}\r\n\t\t// -->\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t//Show an indication that there is a search in progress\r\n\t\t\tfunction showSearchActivity()\r\n\t\t\t{\r\n\t\t\t\t//Disable the submit button\r\n\t\t\t\tvar submitButton = document.getElementById(\"SUBMIT\");\r\n\t\t\t\tsubmitButton.disabled = true;\r\n\t\t\t\t\r\n\t\t\t\t//RATLC01002409 Set the nav row readOnly=true if it exists\r\n\t\t\t\tvar pageNumText = document.getElementById(\"pageNumber\");\r\n\t\t\t\t\r\n\t\t\t\tif(pageNumText)\r\n\t\t\t\t{\r\n\t\t\t\t\tpageNumText.readOnly = true;\r\n\t\t\t\t}\r\n\t\t\t\t\r\n\t\t\t\t//Update the select input to display a wait message\r\n\t\t\t\tvar resultSelect = document.getElementById(\"".toCharArray();
  /**
   * The result list id is printed before this array. The loop blanks and deselects every option
   * but the first, which then shows the wait message printed after this array.
   */
  private static final char   _ibmjspx_char_array_30[] = "\");\r\n\t\t\t\tvar length = resultSelect.options.length;\r\n\t\t\t\tfor(var i = 1; i < length; i++)\r\n\t\t\t\t{\r\n\t\t\t\t\tresultSelect.options[i].text = \"\";\r\n\t\t\t\t\tresultSelect.options[i].selected = false;\r\n\t\t\t\t}\r\n\t\t\t\t\t\t\t\r\n\t\t\t\tresultSelect.options[0].text = \"".toCharArray();
  private static final char   _ibmjspx_char_array_31[] = "\";\r\n\t\t\t\tresultSelect.disabled = true;\r\n\t\t\t\t\r\n\t\t\t\t//Hide the ReqText area\r\n\t\t\t\tvar reqTextTable = document.getElementById(\"".toCharArray();
  /**
   * resize sets the ReqTextArea width in pixels to 87% of the body width, for example 870px for a
   * 1000px body, and the body runs it on load and on every resize.
   */
  private static final char   _ibmjspx_char_array_32[] = "\");\r\n\t\t\t\treqTextTable.style.visibility = \"hidden\";\r\n\t\t\t}\r\n\t\t\t// Function to resize the ReqTextArea.  IE will not display rich text (innerHTML) requirements correctly when combined with overflow:auto and a percentage page width.\r\n\t\t\tfunction resize()\r\n\t\t\t{  \r\n\t\t\t\tvar windowwidth = document.body.clientWidth * .87;  //calculate the desired width based on the document size.\r\n\t\t\t\tvar changethis = self.document.getElementById(\"ReqTextArea\") \r\n\t\t\t\tchangethis.style.width = windowwidth + \"px\";  //set the width using px and not percentage to fix IE overflow issue.\r\n\t\t\t} \t\r\n\t\t</script>\r\n\t</head>\r\n\t<body onload=\"resize()\" onresize=\"resize()\">\r\n\t\t<center>\r\n\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_33[] = "\r\n\t\t\t<form action=\"".toCharArray();
  private static final char   _ibmjspx_char_array_34[] = "\" name=\"".toCharArray();
  private static final char   _ibmjspx_char_array_35[] = "\" id=\"".toCharArray();
  /**
   * The form posts to _top and runs showSearchActivity on submit, so the whole window reloads with
   * the results from the action URL printed before array 34.
   */
  private static final char   _ibmjspx_char_array_36[] = "\" target=\"_top\" method=\"post\" onSubmit=\"showSearchActivity()\">\r\n\t\t\t\t<table width=\"90%\" border=\"2\" cellpadding=\"3\" cellspacing=\"0\">\r\n\t\t\t\t\t<tr><td valign=\"top\">\r\n\t\t\t\t\t\t<table width=\"100%\">\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_37[] = "\r\n\t\t\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_38[] = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_39[] = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_40[] = "\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_41[] = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td align=\"center\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_42[] = "\r\n\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td align=\"center\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_43[] = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td align=\"center\" valign=\"top\">\r\n\t\t\t\t\t\t\t\t\t<div align=\"center\" id=\"".toCharArray();
  private static final char   _ibmjspx_char_array_44[] = "\">\r\n\t                                <center>\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  /**
   * Each navigation link passes one of "Beginning", "Back", "Forward" or "End" to actionMade,
   * which the server reads back as actionType.
   */
  private static final char   _ibmjspx_char_array_45[] = "\t\t\t\t\t    \t\t\t\t    \t\t\t    \t\t\t\t\r\n\t\t\t\t\t\t\t\t\t<table border=\"0\" cellspacing=\"2\" cellpadding=\"0\">\r\n\t\t\t\t\t\t\t\t\t  <tr>\r\n\t\t\t\t\t\t\t\t\t    <td><a href=\"javascript: actionMade('Beginning')\">".toCharArray();
  private static final char   _ibmjspx_char_array_46[] = "</a></td>\r\n\t\t\t\t\t\t\t\t\t    <td><a href=\"javascript: actionMade('Back')\">".toCharArray();
  private static final char   _ibmjspx_char_array_47[] = "</a></td>\r\n\t\t\t\t\t\t\t\t\t    <td>".toCharArray();
  /**
   * The page number box is limited to three characters, and its value is read as pageNumber when
   * the server sets the current page.
   */
  private static final char   _ibmjspx_char_array_48[] = "<input type=\"text\" id=\"pageNumber\" name=\"pageNumber\" value = \"".toCharArray();
  private static final char   _ibmjspx_char_array_49[] = "\" size=\"3\" MAXLENGTH=\"3\"></td>\r\n\t\t\t\t\t\t\t\t\t    <td><a href=\"javascript: actionMade('Forward')\">".toCharArray();
  private static final char   _ibmjspx_char_array_50[] = "</a></td>\r\n\t\t\t\t\t\t\t\t\t    <td><a href=\"javascript: actionMade('End')\">".toCharArray();
  private static final char   _ibmjspx_char_array_51[] = "</a></td>\r\n\t\t\t\t\t\t\t\t\t  </tr>\r\n\t\t\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t\t\t\t</center>\r\n                                    \r\n                                    ".toCharArray();
  private static final char   _ibmjspx_char_array_52[] = "\r\n\t\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\t\t<Label for=\"".toCharArray();
  private static final char   _ibmjspx_char_array_53[] = "\">".toCharArray();
  /**
   * The hidden actionType defaults to "No Action", so every form post carries a non-empty action
   * and the navigation row can appear after any post that returns results.
   */
  private static final char   _ibmjspx_char_array_54[] = "</Label>\r\n                                    <INPUT TYPE=\"HIDDEN\" NAME=\"actionType\" VALUE=\"No Action\">\r\n                                    ".toCharArray();
  private static final char   _ibmjspx_char_array_55[] = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t</table>\r\n\t\t\t\t\t</td></tr>\r\n\t\t\t\t</table>\r\n\t\t\t\t<table width=\"90%\" border=\"0\" rules=\"none\" id=\"".toCharArray();
  private static final char   _ibmjspx_char_array_56[] = "\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"center\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_57[] = " \r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"center\" valign=\"top\">\r\n\t\t\t\t\t\t  ".toCharArray();
  /**
   * This div receives the innerHTML built by UpdateReqTag and is written only when a result
   * collection exists; array 59 writes a textarea instead.
   */
  private static final char   _ibmjspx_char_array_58[] = "\r\n\t\t\t\t\t\t\t<div id =\"ReqTextArea\" align=\"left\" name=\"ReqTextArea\" style=\"overflow:auto; height:125px; border:1px solid\">\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t  ".toCharArray();
  private static final char   _ibmjspx_char_array_59[] = "\r\n\t\t\t\t\t\t\t<textarea name=\"ReqTextArea\" id=\"ReqTextArea\" rows=\"3\" cols=\"35\" wrap=\"SOFT\" OnFocus=\"window.document.forms[0].cmdOK.focus();\">\r\n\t\t\t\t\t\t\t</textarea>\r\n\t\t\t\t\t\t  ".toCharArray();
  /**
   * TagStagingArea holds the comma-joined tags between a list click and the OK button, which
   * copies it to the opener.
   */
  private static final char   _ibmjspx_char_array_60[] = "\r\n\t\t\t\t\t\t  <input type=\"hidden\" name=\"TagStagingArea\" id=\"TagStagingArea\" value=\"\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td align=\"right\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_61[] = "<!-- the OK button... send the data, plus close the form -->".toCharArray();
  private static final char   _ibmjspx_char_array_62[] = "\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"cmdOK\" value=\"".toCharArray();
  /**
   * The OK button runs UpdateOpenerReq before closing, so the opener is updated while this window
   * still exists.
   */
  private static final char   _ibmjspx_char_array_63[] = "\" OnClick=\"UpdateOpenerReq(); self.close();\">\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t<td align=\"left\" align=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_64[] = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t\r\n\t\t".toCharArray();
  private static final char   _ibmjspx_char_array_65[] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  
  /****** Constants of the ReqBrowser page ******/ 
  private static final String pc_sFormName = "ReqSearchData";
  /**
   * These names are shared by the server-side parameter reads and the JavaScript printed into the
   * page, so renaming one requires changing both uses.
   */
  private static final String pc_sTypeName = "ReqTypesSelect";
  private static final String pc_sLocationName = "ReqLocationSelect";
  private static final String pc_sTextName = "TextSearchInput";
  private static final String pc_sCountName = "NumResultsInput";
  private static final String pc_sSelectionName = "ReqsList";
  private static final String pc_sReqNavRow = "ReqNavRow";
  private static final String pc_sReqTextTable = "ReqTextTable"; 
  private static final String pc_sSearchSubName = "SearchPressed";
  /**
   * Result count bounds: the server clamps the submitted count to 1..500 and falls back to 20, and
   * the client script prints the same 500 and 20.
   */
  private static final int pc_iMinResults = 1;
  private static final int pc_iMaxResults = 500;
  private static final int pc_iDefResults = 20;

  private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  /**
   * Matches substrings of the request URI; for example "/ReqWeb/ReqBrowser.jsp" contains
   * "Browser", so an unauthenticated request to this page counts as a popup and gets the
   * opener-aware login script.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
  	String	url	= request.getRequestURI();
  
  	if	(	url.indexOf("Browser") != -1	||
  			url.indexOf("Popup") != -1		||
  			url.indexOf("ReqCreateFromAM_Ctl") != -1	||
  			url.indexOf("ReqTabbedProp_Ctl") != -1		||
  			url.indexOf("CQIntHandler_Ctl") != -1		
  		)
  		return true;
  	else
  		return false;
  }
  /**
   * True when the URI contains "_Menu.jsp"; the match is case-sensitive.
   */
  private static boolean isMenu(HttpServletRequest request)
   {
      String   url = request.getRequestURI();
      if (url.indexOf("_Menu.jsp") != -1)
         return true;
      else
         return false;
   }
  /**
   * True when the URI contains "_Ctl.jsp"; such unauthenticated requests are forwarded straight to
   * Login_Page.jsp instead of receiving the redirect script.
   */
  private static boolean isCtl(HttpServletRequest request)
   {
      String   url = request.getRequestURI();
      if (url.indexOf("_Ctl.jsp") != -1)
         return true;
      else
         return false;
   }
  /**
   * True for PackageExplorer_Page.jsp, which is kept out of the ordinary login redirect.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
   {
      String   url = request.getRequestURI();
      if (url.indexOf("PackageExplorer_Page.jsp") != -1)
         return true;
      else
         return false;
  }
   /* ------------------------------------------------------------------------ *
    *
    * MainFrame requests and export requests are answered with the login
    * redirect script instead of being forwarded or redirected.
    *
    ** ----------------------------------------------------------------------- */
   private static boolean isNotValid(HttpServletRequest request)
    {
       // The query test is a plain substring check, so any query containing "Export", such as
       // "mode=Exporter", also matches.
       return  request.getRequestURI().indexOf("MainFrame.jsp") != -1 ||
    	      (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
    }

    /********************************************************
     * Tells whether the OnlineDocRequest cookie is present.
     * A request without cookies ends up in the catch block.
     ********************************************************/
    private static boolean isOnlineDocRequest(HttpServletRequest request)
    {

	   // Only the cookie name is compared, and the first cookie named OnlineDocRequest returns
	   // true whatever its value.
	   try
	   {

	      Cookie[] cookies = request.getCookies();

	      Cookie cookie;

	      for(int i=0; i < cookies.length; i++)
	      {
	         cookie = cookies[i];
	         if(cookies[i].getName().equals("OnlineDocRequest"))
	            return true;
	      }

	      return false;

	   }

	   catch (Exception e)
	   {
	      return false;
	   }

    }

  /**
   * reads a parameter value through the session's ServGetParams
   * @param name name of the parameter.
   * @return value of the parameter
   */
   private static String getParameter(PageContext pageContext, String name)
    {
 	   // Reads through the ServGetParams stored in session scope, so it must only run after
 	   // _jspService has created that bean; earlier use fails on the missing attribute.
 	   return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, name);
    }
  /**
   * Same precondition as getParameter: the session-scoped ServGetParams must already exist.
   */
  private static String[] getParameterValues(PageContext pageContext, String name)
    {
 	   return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, name);
    }

 /**
  * Handles every request: sets encoding and cache headers, then either runs the browser for a
  * logged-in session or chooses a login forward or redirect. All exits pass through the finally
  * block that releases the page context.
  */
 public void _jspService(HttpServletRequest request, HttpServletResponse response)
  throws java.io.IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;



    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a page context with a session, an 8192-character output buffer and auto-flush;
      // the buffer is what lets the error path clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_ibmjspx_char_array_0);

	// Replaces the content type from above with a UTF-8 one; the request encoding is set before
	// any parameter is read, because the servlet API applies it only to parameters read
	// afterwards.
	response.setContentType("text/html;charset=UTF-8");
      // thread safe stuff
		request.setCharacterEncoding("UTF-8");
		String browser = request.getHeader("USER-AGENT");
		// Both branches set the same three no-cache headers, so the user-agent check does not
		// change the response.
		if (browser != null && browser.indexOf("MSIE") != -1)
		{
			response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
	      	response.setHeader("Pragma","no-cache"); 
	      	response.setDateHeader ("Expires", 0);
		}
		else
		{
			response.setHeader("Cache-Control","no-cache, no-store, must-revalidate");
	      	response.setHeader("Pragma","no-cache"); 
	      	response.setDateHeader ("Expires", 0);
		}

      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);

	// Only a Boolean true under s_bLogin enters the browser section; a missing or false flag skips
	// to the unauthenticated handling after it.
	Boolean sLogin = (Boolean)session.getAttribute("s_bLogin");

	if	(	(	(	sLogin != null	) &&
		(	sLogin.booleanValue() == true	)	)
	)
  {

      // These writes emit only line breaks between the page's markup sections and carry no
      // content.
      out.write(_ibmjspx_char_array_11);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_11);
      out.write(_ibmjspx_char_array_0);
      // Each bean below is looked up and created inside a lock on its scope's owner (application,
      // session or page context), so two concurrent requests cannot both create and store a
      // separate instance.
      com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
      synchronized (application) {
        g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null){
          g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
      synchronized (application) {
        g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null){
          g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
      synchronized (pageContext) {
        p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null){
          p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
      synchronized (session) {
        s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null){
          s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
      synchronized (pageContext) {
        p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null){
          p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
      synchronized (session) {
        s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null){
          s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
      synchronized (session) {
        s_svSession = (com.bravoria.reqweb.webclasses.ServSession)pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null){
          s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
        com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
        synchronized (session) {
          s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
          if (s_svGetParams == null){
            s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
            pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
          }
        }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
      synchronized (pageContext) {
        s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null){
          s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
      synchronized (pageContext) {
        p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation)pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null){
          p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
      synchronized (session) {
        s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null){
          s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
        com.bravoria.reqweb.webclasses.ServCookies p_svCookies = null;
        synchronized (session) {
          p_svCookies = (com.bravoria.reqweb.webclasses.ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
          if (p_svCookies == null){
            p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
            pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
          }
        }
      out.write(_ibmjspx_char_array_11);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_13);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_14);
      out.write(_ibmjspx_char_array_11);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_11);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.BeanHelp g_bnHelp = null;
      synchronized (application) {
        g_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (g_bnHelp == null){
          g_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      // The help bean needs an initialized resource bean; if that is not ready yet, help stays
      // uninitialized and a trace is written, and the check repeats on the next request.
      if( ! g_bnHelp.getInitialized() )
	g_bnHelp.initialize(g_bnResource);
	if( ! g_bnHelp.getInitialized() )
	  p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      g_bnHelp.setServletContext(application);
      g_bnHelp.setShowTraces( p_bnTrace.getShowTraces() );
      out.write(_ibmjspx_char_array_11);
      out.write(_ibmjspx_char_array_0);
	s_bnHTMLUtils.setServletContext(application);
	s_bnHTMLUtils.setSession(session);
	p_bnTrace.setServletContext(application);
	p_bnTrace.setSession(session);

	s_bnMainFrame.setServletContext(application);
	s_bnMainFrame.setSession(session);

	// check whether traces are turned on
	String l = (String)session.getAttribute("log");
	// The log setting is stored in the session once found; when the first request has no log
	// parameter, storing null leaves the attribute unset, so it is read again next time.
	if	(	l == null		)
	{
		l = getParameter(pageContext, "log");
		session.setAttribute("log", l);
	}
		
	if	(	l != null			)
	{
		try
		{
			// A positive number turns traces on and 0 or a negative one turns them off; for
			// example log=1 enables and log=0 disables, while log=abc throws and leaves the trace
			// flag unchanged.
			p_bnTrace.setShowTraces(0 < Integer.parseInt(l));
		}
		catch	(	Exception e		)
		{
		}
	}

	// Copies the single trace flag into every bean, so they all trace or stay quiet together for
	// this request.
	g_bnApplication.setShowTraces( p_bnTrace.getShowTraces() );
	g_bnResource.setShowTraces( p_bnTrace.getShowTraces() );
	p_svLocation.setShowTraces( p_bnTrace.getShowTraces() );
	p_svRedir.setShowTraces( p_bnTrace.getShowTraces() );
	s_bnHTMLUtils.setShowTraces( p_bnTrace.getShowTraces() );
	s_svRefresh.setShowTraces( p_bnTrace.getShowTraces() );
	s_svSession.setShowTraces( p_bnTrace.getShowTraces() );
        s_svGetParams.setShowTraces( p_bnTrace.getShowTraces() );
        s_svTabbedReqProps.setShowTraces( p_bnTrace.getShowTraces() );
        
	s_bnMainFrame.setShowTraces( p_bnTrace.getShowTraces() );

	
	// Beans that outlive the request are re-pointed at the current page context, because the one
	// captured on first initialization belonged to an earlier request.
	if	(	! p_svRedir.getInitialized()		)
	{
	   p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	   p_svRedir.initialize(pageContext);
	}
	else
	{
		p_svRedir.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
	}

	// Accumulated traces are printed into the page at each stage, so they appear ahead of the HTML
	// that follows.
	out.print ( p_bnTrace.outputTraces() );
	out.print ( p_svRedir.outputTraces() );

    if	(	! g_bnApplication.getInitialized() )
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
		// get the directory to the config file
		String sPath = pageContext.getServletContext().getRealPath("/");
		String sSep = java.io.File.separator;
		if	(	! sPath.endsWith(sSep)	)
			sPath = sPath + sSep;
		sPath = sPath + "WEB-INF" + sSep + "classes" + sSep + "config.txt";
		p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPath);
		// verify it exists...
		java.io.File f = new java.io.File(sPath);
		// A missing or unreadable config file shows an error pointing at Login_Page.jsp and ends
		// the request; the finally block still releases the page context.
		if	(	(	(	! f.exists()	) ||
				(	! f.canRead()	)	)
		)
		{
			p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPath);
			p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPath, "Login_Page.jsp");
			out.print ( p_bnTrace.outputTraces() );
			out.print ( p_svRedir.outputTraces() );
			return;
		}
		// An initialization exception is only traced and processing continues with the application
		// bean left uninitialized.
		try
		{
			g_bnApplication.setServletContext(application);
			g_bnApplication.initialize(sPath);
			g_bnApplication.setBrowserBaseCaption ("RequisiteWeb");
			p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
		}
		catch	(	Exception e		)
		{
			g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
		}
	}

	out.print ( p_bnTrace.outputTraces() );
	out.print ( g_bnApplication.outputTraces() );

	// The resource locale comes from the application bean's language and country, so it depends on
	// the configuration having been loaded above.
	if	(	! g_bnResource.getInitialized()	)
	{
		p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
		try
		{
			g_bnResource.setServletContext( application );
			g_bnResource.initialize( new java.util.Locale( g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry() ) );
		}
		catch	(	Exception e		)
		{
			g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
		}
	}

	out.print ( p_bnTrace.outputTraces() );
	out.print ( g_bnResource.outputTraces() );

		
	if	(	! s_svRefresh.getInitialized()	)
	{
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
		s_svRefresh.initialize(pageContext);
	}
	else
	{
		s_svRefresh.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
	}

	out.print ( p_bnTrace.outputTraces() );
	out.print ( s_svRefresh.outputTraces() );

	if	(	! s_svSession.getInitialized()	)
	{
		p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
		s_svSession.initialize(pageContext);
	}
	else
	{
		s_svSession.setPageContext(pageContext);
		p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
	}

	out.print ( p_bnTrace.outputTraces() );
	out.print ( s_svSession.outputTraces() );

	// initialize the HTML tool bean
	if	(	! s_bnHTMLUtils.getInitialized()	)
	{
		p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
		s_bnHTMLUtils.setServletContext(application);
		s_bnHTMLUtils.setSession(session);
		s_bnHTMLUtils.initialize();
	}

	out.print ( p_bnTrace.outputTraces() );
	out.print ( s_bnHTMLUtils.outputTraces() );

	if	(	! p_svLocation.getInitialized()	)
	{
		p_svLocation.initialize(pageContext);
	}
	else
	{
		p_svLocation.setPageContext(pageContext);
	}
	
	if	(	! s_svGetParams.getInitialized()	)
	{
		s_svGetParams.initialize(pageContext);
	}
	else
	{
		s_svGetParams.setPageContext(pageContext);
	}
	
	if	(	! s_svTabbedReqProps.getInitialized()	)
	{
		s_svTabbedReqProps.initialize(pageContext);
	}
	else
	{
		s_svTabbedReqProps.setPageContext(pageContext);
	}


	// The first request initializes the main-frame bean; later requests instead pass the request
	// and help bean to processContentFrame.
	if	(	! s_bnMainFrame.getInitialized()	)
	{
		s_bnMainFrame.initialize();
	}
	else
	{	//pass help into processContentFrame
		s_bnMainFrame.processContentFrame(request, g_bnHelp);
	}
	
	if	(	! p_svCookies.getInitialized()	)
	{
		p_svCookies.initialize( pageContext );
	}
	else
	{
		p_svCookies.setPageContext( pageContext );
	}
	p_svCookies.setShowTraces( p_bnTrace.getShowTraces() );
  
	out.print ( p_bnTrace.outputTraces() );
	out.print ( p_svLocation.outputTraces() );
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_11);
      out.write(_ibmjspx_char_array_0);
      // The RPX pool manager is application scoped, so all sessions share the same pools.
      com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;
      synchronized (application) {
        s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null){
          s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
      synchronized (session) {
        s_svProj = (com.bravoria.reqweb.webclasses.ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null){
          s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
          pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
      synchronized (session) {
        s_svUser = (com.bravoria.reqweb.webclasses.ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null){
          s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
          pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
      synchronized (session) {
        s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null){
          s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_16);

	String sRPXUser = g_bnApplication.getRPXUserID().trim();
	String sRPXDomain = g_bnApplication.getRPXDomain().trim();
        String sDfltServerName = g_bnApplication.getRPXServerName().trim();
	String sRPXPassword = g_bnApplication.getRPXPassword().trim();

	int iInstType = 0;

		// set trace flags for components
		s_svProj.setShowTraces(p_bnTrace.getShowTraces());
		s_svUser.setShowTraces(p_bnTrace.getShowTraces());
    	s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());
		
			// verify the installation type
			String sInstType = "1";
			try
			{
				sInstType = g_bnApplication.getRPXInstallType().trim();
				p_bnTrace.trace("SvcRPXObjects: install type: " + sInstType);
				if	(	! (	(	sInstType.equals("1") ||
						sInstType.equals("2")   )   )   )
				throw new IllegalStateException();
			}
			catch	(	Exception e	)
			{
				p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");
				out.print ( p_svRedir.outputTraces() );
				out.print ( p_bnTrace.outputTraces() );
				return;
			}

			out.print ( p_bnTrace.outputTraces() );

			// The project, user and package-explorer servlets are initialized or re-pointed in
			// that order, and the first one still uninitialized afterwards ends the request with
			// only traces written.
			ServReqWebServlet initServlets[] = new ServReqWebServlet[] {s_svProj,
                                                                       s_svUser,
                                                                       s_svPkgExplorer};
			for	(	int i = 0;
				i < initServlets.length;
				i++		)
			{
				ServReqWebServlet servlet = initServlets[i];
				if	(	! servlet.getInitialized()		)
				{
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
					servlet.initialize( pageContext );
				}
				else
				{
					servlet.setPageContext( pageContext );
					p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
				}
				out.print ( p_bnTrace.outputTraces() );
				out.print ( servlet.outputTraces() );
				if	(	! servlet.getInitialized()	)
				{
					p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
					return;
				}
			}

	// The flag becomes true if the OnlineDocRequest parameter is present at all, or if the ReqWeb
	// cookie of that name has the value "true" in any case.
	boolean bOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null) ? true : false;

		try{
			String sUrlName = request.getServletPath();

			//if it is other page then Login_Ctl and JSESSIONID doesn't exist then we create a session attribute
			if	(	(	(	sUrlName.substring(1, sUrlName.length()).indexOf("Login_Ctl.jsp") == -1	) &&
						(	session.getAttribute("s_oJSESSIONID") == null	)	)
			)
		session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie (pageContext, "JSESSIONID", session.getId()));
			try
			{
				// Any exception from the cookie lookup is swallowed, keeping the value derived
				// from the request parameter.
				bOnlineDocRequest = bOnlineDocRequest || p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase( "true" );
			}
			catch (Exception e)
			{ }
			pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(bOnlineDocRequest), PageContext.PAGE_SCOPE);
		}
		catch (Exception e)
		{
			p_bnTrace.trace("JSESSIONID cookie is not set" + e);
		}

      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);
      // The search bean is session scoped, so cached query keys and paging state carry over
      // between searches and page changes in the same session.
      com.bravoria.reqweb.webclasses.BeanSearch ReqsSearch = null;
      synchronized (session) {
        ReqsSearch = (com.bravoria.reqweb.webclasses.BeanSearch)pageContext.getAttribute("ReqsSearch", PageContext.SESSION_SCOPE);
        if (ReqsSearch == null){
          ReqsSearch = new com.bravoria.reqweb.webclasses.BeanSearch();
          pageContext.setAttribute("ReqsSearch", ReqsSearch, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
      synchronized (pageContext) {
        p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil)pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null){
          p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      com.bravoria.reqweb.webclasses.ServReq s_svReq = null;
      synchronized (session) {
        s_svReq = (com.bravoria.reqweb.webclasses.ServReq)pageContext.getAttribute("s_svReq", PageContext.SESSION_SCOPE);
        if (s_svReq == null){
          s_svReq = new com.bravoria.reqweb.webclasses.ServReq();
          pageContext.setAttribute("s_svReq", s_svReq, PageContext.SESSION_SCOPE);
        }
      }
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_0);

s_svReq.setShowTraces(p_bnTrace.getShowTraces());	
if	(	! s_svReq.getInitialized()		)
	{
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReqis not initialized");
		s_svReq.initialize( pageContext );
	}
	else
	{
		s_svReq.setPageContext( pageContext );
		p_bnTrace.trace("SvcRPXObjects: servlet s_svReq is initialized; reset page context");
	}

out.print ( p_bnTrace.outputTraces() );
out.print ( s_svReq.outputTraces() );

      out.write(_ibmjspx_char_array_0);
	int	useRelated = 0;
	String	sLocProjGUID = "";
	String  action_type = "";
	String	sQueryKeys = null;
 
      out.write(_ibmjspx_char_array_0);
   
	// The pool is chosen by the session's extended project file path, and the instance is checked
	// out under the tag "ReqBrowser.jsp", the same tag passed to every release call.
	RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended( pageContext ));
	RPXInstance oRPXInstance = oRPXPool.getRPX("ReqBrowser.jsp");
	Project oProject = null;
	// An already-open project has its info re-read and its login user checked against the session
	// credentials; otherwise the project is opened with the session path, host, user, password and
	// related-project option. Any failure releases the instance before rethrowing.
	try {
	oProject = oRPXInstance.getProject();
		
	if (oProject != null)
	{
		s_svProj.readProjInfo(oRPXInstance);
		s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
		s_svSession.setProjGUID(oProject.getGUID());
	}
	else
	{
		oProject = oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID( pageContext ), s_svSession.getUserID(), s_svSession.getUserPWD(), s_svProj.getEnumRelProjOptionAsSpecified());
		s_svProj.readProjInfo(oRPXInstance);
		s_svSession.setProjGUID(oProject.getGUID());
	}
	} catch (Exception e) {
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqBrowser.jsp");
		throw e;
	}
		
	 // make the instance available to other files of this request
	 synchronized (pageContext)
	 {
		// Stored in page scope so that other code run for this request can use the same instance.
		pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
	 }
	Project relProject = null;
	// Holds the GUID of the single project the query runs in: the current project or the related
	// project chosen in the type list.
	String guids[] = new String[1];
      out.write(_ibmjspx_char_array_11);
      try {
      out.write(_ibmjspx_char_array_11);
p_bnTrace.trace("ReqBrowser: page start");

	int iReqType = -1;
		// the selected requirement type: "<type key>" or "<related project key>.<type key>"
		String sReqTypeList = getParameter(pageContext, "ReqTypesSelect");
		
		Vector vReqTypesList = new Vector(1); 
		vReqTypesList.add(sReqTypeList);

		try
		{
			// Splits the type value on '.'. "5" gives one token and type 5 in the current project;
			// "2.7" gives related project key 2 and type 7 in that project. A null or non-numeric
			// value throws and uses the fallback below.
			StringTokenizer szReqTypeTokSt = new StringTokenizer(sReqTypeList, ".", false);
			if ( szReqTypeTokSt.countTokens() == 1 )
			{
				iReqType = Integer.parseInt(szReqTypeTokSt.nextToken());
				guids[0] = oProject.getGUID();
			}
			else
			{
				//external project case: search in the related project chosen in the dropdown list
				int iRelProjKey = Integer.parseInt(szReqTypeTokSt.nextToken());
				iReqType = Integer.parseInt(szReqTypeTokSt.nextToken());

				// The related project is found by the parsed key among the current project's
				// related project contexts, and its GUID replaces the current project's in guids.
				RelatedProjectContexts rpcListRaw = new RelatedProjectContexts(oProject.getRelatedProjectContexts());
				RelatedProjectContext rpc = new RelatedProjectContext( rpcListRaw.getItem(new Integer(iRelProjKey), 1) );
				relProject = new Project(rpc.getThisProject());
				guids[0] = relProject.getGUID();
			}

		}
		catch	(	Exception e		)
		{
			// fall back to the first requirement type of the project
			try 
			{
				// The fallback takes the key of the project's first requirement type (index 1) and
				// releases the wrapper; if that also fails the type becomes 0, which later builds
				// a Requirement.Criteria query with no type.
				Integer a = new Integer(1);
				oRPXInstance.getBeanRPX();
				com.bravoria.reqpro.rpx.ReqType rt = new com.bravoria.reqpro.rpx.ReqType(oProject.getReqType(a, 3));
				iReqType = rt.getKey();
				rt.release();
			}
			catch (Exception ex)
			{
				iReqType = 0;
				p_bnTrace.trace("reqbrowser: could not get 1st requirement type by index: " + ex);
			}
		}

	int iLoc = -1;
	try
	{
		// -1 means all locations, matching the "-1" option and the client script; a missing or
		// non-numeric value also gives -1.
		iLoc = Integer.parseInt(getParameter(pageContext, "ReqLocationSelect"));
	}
	catch	(	Exception e		)
	{
		iLoc = -1;
	}
	String sQuery = "";

	sQuery = getParameter(pageContext, pc_sTextName);
	if(sQuery == null)
		sQuery = "";



	int iNumResults = pc_iDefResults;
	try
	{
		// The count is clamped to 1..500: for example 0 becomes 1, 900 becomes 500, and a missing
		// or non-numeric value gives the default 20.
		iNumResults = Integer.parseInt(getParameter(pageContext, pc_sCountName));
		// make sure it's in bounds
		if	(	iNumResults < pc_iMinResults	)
			iNumResults = pc_iMinResults;
		if	(	iNumResults > pc_iMaxResults	)
			iNumResults = pc_iMaxResults;
	}
	catch	(	Exception e		)
	{
		// didn't work; use default
		iNumResults = pc_iDefResults;
	}

	boolean bSearchPressed = false;
	try
	{
		// actionType is read only if SearchPressed is present; when it is missing the equals call
		// throws, so the search flag is false and action_type stays "". The form action always
		// adds SearchPressed=true, so form posts always search.
		bSearchPressed = getParameter(pageContext, pc_sSearchSubName).equals("true");
		action_type = getParameter(pageContext, "actionType");
	}
	catch	(	Exception e		)
	{
		// didn't work; search not pressed
		bSearchPressed = false;
	}

	p_bnTrace.trace("reqbrowser: ReqType: " + iReqType);
	p_bnTrace.trace("reqbrowser: Location: " + iLoc);
	p_bnTrace.trace("reqbrowser: Search: " + sQuery);
	p_bnTrace.trace("reqbrowser: NumResults: " + iNumResults);
	p_bnTrace.trace("reqbrowser: SearchPressed: " + bSearchPressed);

	// display any output from initialization...
        out.print ( p_bnTrace.outputTraces() );
out.write(_ibmjspx_char_array_0);
        
        // A new type servlet is made for each request and tied to the current page context; it
        // renders the type list box further down.
        ServReqType s_svReqType = new ServReqType();
	if	(	! s_svReqType.getInitialized()		)
	{
		s_svReqType.initialize( pageContext );
	}
	else
	{
		s_svReqType.setPageContext( pageContext );
	}

	Requirements reqs = null;
	Documents docs = null;
	try
	{
		// The project's documents become the location options; items are indexed from 1 up to the
		// count taken below.
		docs = new Documents(oProject.getDocuments());
	}
	catch	(	Exception e	)
	{
		p_bnTrace.trace("reqbrowser: could not get documents collection: " + e);
		docs = null;
	}
	p_bnTrace.trace("reqbrowser: got documents.");
        
	int iNumReqs = docs.getCount();
	int ctr = 0;
	StringBuffer sbQueryResults = new StringBuffer(512);
	Object [] Status = new Object[1];
	// build and run the query if the search button was hit
	if	(	bSearchPressed			)
	{
		StringBuffer sbQuery = new StringBuffer(256);

		// start off the query with the non-reqproject constructs
		if ( (iReqType != 0) || (iLoc != -1) || ((sQuery != null) && (!sQuery.trim().equals(""))) )
		{
			if (iReqType != 0)
			{
				sbQuery.append("ReqType.Key(" + iReqType + ")");
				//See if there is any text or location to search for
				if ( (iLoc != -1) || ((sQuery != null) && (!sQuery.trim().equals("")))) 
				{
					sbQuery.append(" " + iReqType + ".Criteria(");
				}
			}
			else
				sbQuery.append("Requirement.Criteria(");
		}

		if ( (sQuery != null) && (! sQuery.trim().equals("")) )
		{
			// text search using like; a quote would end the quoted value, so the one-character wildcard matches it
			sbQuery.append("(-4 LIKE \"%" + sQuery.replace("\"", "_") + "%\" OR -20 LIKE \"%" + sQuery.replace("\"", "_") + "%\")");
			// is there a location to add?
			if (iLoc != -1)
				sbQuery.append(" AND ");
		}
		if (iLoc != -1)
			sbQuery.append("-8 IN \"" + iLoc + "\"");
			
		// Each branch that opens "Criteria(" also adds text or location after it, so appending one
		// closing parenthesis here keeps the query balanced.
		if (sbQuery.indexOf("Criteria(") >= 0)
			sbQuery.append(")");

		p_bnTrace.trace("reqbrowser: query string is: " + sbQuery);
		out.println ( p_bnTrace.outputTraces() );

		Application ClientSvc = oRPXInstance.getBeanRPX().getWebSvcs();
		p_bnTrace.trace("reqbrowser: got WebServices");

		//OUT parameter for the query fetch
		String[] arrErrInfo = new String[1];

		Object[] results = new Object[1];

		p_bnTrace.trace("reqbrowser: fetching");
		int iErrCode = 0;

		//use a flag to know if the query fetch was successful or not
		boolean bReqFetched = true;
		//Search if ReqsSearch Bean is empty or set to a different search
		if ( (ReqsSearch.isCacheEmpty()) || (!ReqsSearch.getQueryString().equals(sbQuery.toString())) ) {
			try
			{
				sQueryKeys = ClientSvc.getQueryFetchReqKeys(1,
						2, 
						guids,
						sbQuery.toString(), 
						arrErrInfo,
						false);
				ReqsSearch.cacheNewKeys(sQueryKeys, iNumResults, sbQuery.toString());
			}
			catch	(	Exception e	)
			{
				p_bnTrace.trace("reqbrowser: QueryFetch might have returned " + iErrCode + " but raised: " + e);
				bReqFetched = false;
			}
		}
		
		//failover: if the query fetch failed, don't page through the cache either.
		if (bReqFetched)
		{
			try {
				// A missing or non-numeric pageNumber sets page 1. sQueryKeys is then replaced by
				// what getReqsList returns for the submitted action: Beginning, Back, Forward, End
				// or "No Action".
				ReqsSearch.setPageSize(iNumResults);
				ReqsSearch.setCurrentPage(Integer.parseInt(getParameter(pageContext, "pageNumber")));
			}
			catch (Exception e) { ReqsSearch.setCurrentPage(1); }
			sQueryKeys = ReqsSearch.getReqsList(action_type);	
		}		

		p_bnTrace.trace("reqbrowser: ErrInfo length: " + arrErrInfo.length);
		p_bnTrace.trace("reqbrowser: ErrInfo " + arrErrInfo[0]);
		p_bnTrace.trace("reqbrowser: Results length: " + results.length);
		p_bnTrace.trace("reqbrowser: ErrCode: " + iErrCode);

		// An empty or null key string leaves reqs null, which selects the disabled list and
		// textarea in the HTML below.
		if ( (sQueryKeys == null) || (sQueryKeys.length() <= 0) )
		{
			// nothing to do here...
			reqs = null;
		}
		else
		{
			p_bnTrace.trace("reqbrowser: query results are: " + sbQueryResults);
			try
			{
				p_bnTrace.trace("reqbrowser: getting requirements");
				// Requirements are read from whichever project the selected type belongs to. In
				// the related case useRelated and sLocProjGUID are set so a hidden projGUID is
				// written, which UpdateOpenerReq copies to the opener.
				if(relProject==null)
				{
					reqs = new Requirements(oProject.GetRequirements(sQueryKeys, 
	                         11, 
	                         1,
	                         0, 
	                         iNumResults, 
	                         1));
				}
				else
				{
					useRelated = 1;
					reqs = new Requirements(relProject.GetRequirements(sQueryKeys,
                            11,
                            1,
                            0,
                            iNumResults,
                            1));
					sLocProjGUID = relProject.getGUID();
                    }
			}
			catch	(	Exception e	)
			{
				reqs = null;
				p_bnTrace.trace("reqbrowser: could not get requirements collection: " + e);
			}
			if( reqs == null )
				p_bnTrace.trace("reqbrowser: could not get requirements collection, it's null.");
		}

		p_bnTrace.trace("reqbrowser: done.");
		out.print ( p_bnTrace.outputTraces() );
	}
	else
	{
		reqs = null;
	}

      // HTML output starts only after all lookups, so traces printed above appear before the html
      // element.
      out.write(_ibmjspx_char_array_17);
      out.print(g_bnResource.resStr(72300));
      out.write(_ibmjspx_char_array_18);
      out.write(_ibmjspx_char_array_0);
      out.write(_ibmjspx_char_array_80);
      out.write(_ibmjspx_char_array_81);
      // Prints the help URL's parameter name between arrays 81 and 82.
      out.print("Context");
      out.write(_ibmjspx_char_array_82);
      out.write(_ibmjspx_char_array_19);
      out.write(_ibmjspx_char_array_20);
      out.write(_ibmjspx_char_array_21);
      // These prints fill the gaps between the script arrays with the count bounds, alert texts
      // and control names, in exactly the order the arrays expect.
      out.print(pc_iMaxResults); out.write(_ibmjspx_char_array_22);
      out.print( g_bnResource.resStr(107400) ); out.write(_ibmjspx_char_array_23);
      out.print( pc_iDefResults ); out.write(_ibmjspx_char_array_24);
      out.print(pc_sTypeName); out.write(_ibmjspx_char_array_25);
      out.print(pc_sLocationName); out.write(_ibmjspx_char_array_26);
      out.print(g_bnResource.resStr(93501)); out.write(_ibmjspx_char_array_27);
      out.print(pc_sFormName); out.write(_ibmjspx_char_array_28);
      out.print(pc_sFormName); out.write(_ibmjspx_char_array_29);
      out.print(pc_sSelectionName); out.write(_ibmjspx_char_array_30);
      out.print(g_bnResource.resStr(101802)); out.write(_ibmjspx_char_array_31);
      out.print(pc_sReqTextTable); out.write(_ibmjspx_char_array_32);
      // Boolean.valueOf is true only for "true" in any case; the value is put back into the form
      // action so multi-select survives each post.
      boolean bMulti = Boolean.valueOf(request.getParameter("multi"));
      out.write(_ibmjspx_char_array_33);
      // The action always adds SearchPressed=true, so every submit of this form runs a search.
      out.print("ReqBrowser.jsp?SearchPressed=true&multi=" + bMulti); out.write(_ibmjspx_char_array_34);
      out.print(pc_sFormName); out.write(_ibmjspx_char_array_35);
      out.print( pc_sFormName ); out.write(_ibmjspx_char_array_36);
      out.print(s_bnHTMLUtils.getHTMLControlLabel(pc_sTypeName, g_bnResource.resStr(72301))); out.write(_ibmjspx_char_array_37);
      Vector vSelectedTypes = new Vector(1);
      vSelectedTypes.add(sReqTypeList);
      out.write(_ibmjspx_char_array_38);
      // The type list box shows the submitted type value as selected and runs
      // CheckReqTypeVsLocation whenever it changes.
      out.print(s_svReqType.getHTMLHandlerReqTypesListBox(pageContext, pc_sTypeName, oProject, 1, vSelectedTypes,
              g_bnResource.resStr(75300), false, true, "OnChange=\"CheckReqTypeVsLocation(form)\""));
      out.write(_ibmjspx_char_array_39);
      out.print(s_bnHTMLUtils.getHTMLControlLabel(pc_sLocationName, g_bnResource.resStr(72302))); out.write(_ibmjspx_char_array_37);
      // The name argument carries a closing quote and the OnChange attribute, so it yields valid
      // markup only where the helper writes the name inside double quotes.
      out.print(s_bnHTMLUtils.getHTMLSelectBegin(pc_sLocationName + "\" OnChange=\"CheckReqTypeVsLocation(form)", 1, false));
      out.write(_ibmjspx_char_array_40);
      // The -1 and 0 options come first; each option is marked selected when its value equals
      // iLoc.
      out.print(s_bnHTMLUtils.getHTMLSelectOption("-1", s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(72303)), -1 == iLoc));
      out.write(_ibmjspx_char_array_40);
      out.print(s_bnHTMLUtils.getHTMLSelectOption("0", s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(72304)), 0 == iLoc));
      out.write(_ibmjspx_char_array_40);
	// Each document becomes an option whose value is its key and whose label is its trimmed,
	// HTML-encoded name, with a null name shown as empty.
	for (ctr = 1; ctr <= iNumReqs; ctr++)
	{
		_Document doc = docs.getItem(new Integer(ctr), 2);
		int iDocKey = doc.getKey();
		String sDocName = doc.getName();
		if (sDocName == null)
			sDocName = "";
		out.println(s_bnHTMLUtils.getHTMLSelectOption(String.valueOf(iDocKey),
				s_bnHTMLUtils.getHTMLEncode(sDocName.trim()), iDocKey == iLoc));
	}
      out.write(_ibmjspx_char_array_38);
      out.print(s_bnHTMLUtils.getHTMLSelectEnd()); out.write(_ibmjspx_char_array_39);
      out.print(s_bnHTMLUtils.getHTMLControlLabel(pc_sTextName, g_bnResource.resStr(72305))); out.write(_ibmjspx_char_array_37);
      out.print(s_bnHTMLUtils.getHTMLInputTextbox(pc_sTextName, s_bnHTMLUtils.getHTMLEncode(sQuery), 25, 100));
      out.write(_ibmjspx_char_array_41);
      out.print(s_bnHTMLUtils.getHTMLControlLabel(pc_sCountName, g_bnResource.resStr(72306) + "&nbsp;"));
      out.write(_ibmjspx_char_array_38);
      out.write(_ibmjspx_char_array_38);
      out.print(s_bnHTMLUtils.getHTMLInputTextbox(pc_sCountName, iNumResults + "", 3, 3, "OnBlur=\"CheckReqCount(this);\""));
      out.write(_ibmjspx_char_array_38);
      out.print("&nbsp;" + g_bnResource.resStr(72309)); out.write(_ibmjspx_char_array_42);
      out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(72307))); out.write(_ibmjspx_char_array_43);
      out.print(pc_sReqNavRow); out.write(_ibmjspx_char_array_44);
      g_bnResource.resStr(72308);
	// navigation row for paging through the results
	if (!action_type.equals("") && reqs != null)
	{
		// Start, finish and total count fill placeholders {0}, {1} and {2} of the resource
		// pattern, in that order.
		Object[] pageArgs = {new Integer(ReqsSearch.getStart()), new Integer(ReqsSearch.getFinish()),
				new Integer(ReqsSearch.getCount())};
		out.println(MessageFormat.format(g_bnResource.resStr(80200), pageArgs));
      out.write(_ibmjspx_char_array_45);
      out.print(s_bnHTMLUtils.getHTMLImg("RW_icon_firstpg.gif", "First Page", "15", "15", "0", "")); out.write(_ibmjspx_char_array_46);
      out.print(s_bnHTMLUtils.getHTMLImg("RW_icon_back.gif", "Previous Page", "15", "15", "0", "")); out.write(_ibmjspx_char_array_47);
      out.print(s_bnHTMLUtils.getHTMLControlHiddenLabel("pageNumber", g_bnResource.resStr(72311))); out.write(_ibmjspx_char_array_48);
      out.print(ReqsSearch.getCurrentPage()); out.write(_ibmjspx_char_array_49);
      out.print(s_bnHTMLUtils.getHTMLImg("RW_icon_next.gif", "Next Page", "15", "15", "0", "")); out.write(_ibmjspx_char_array_50);
      out.print(s_bnHTMLUtils.getHTMLImg("RW_icon_lastpg.gif", "Last Page", "15", "15", "0", "")); out.write(_ibmjspx_char_array_51);
	}
      out.write(_ibmjspx_char_array_52);
      out.print(pc_sSelectionName); out.write(_ibmjspx_char_array_53);
      out.print(s_bnHTMLUtils.getHTMLImg("shim.gif", g_bnResource.resStr(72309), "1", "1")); out.write(_ibmjspx_char_array_54);
	if (reqs != null)
	{
		// The result list is ten rows high, becomes MULTIPLE when multi=true was requested, and
		// runs UpdateReqTag on each change.
		out.println("<SELECT NAME=\"ReqsList\" ID=\"ReqsList\"");
		if (bMulti)
			out.println(" MULTIPLE ");
		out.println("SIZE=\"10\" OnChange=\"UpdateReqTag(this);\">");
		// hidden inputs holding the text of each requirement, keyed by tag
		StringBuffer sbReqTexts = new StringBuffer(reqs.getCount() * 256);
		try
		{
			p_bnTrace.trace("ReqBrowser: iterating through list of requirements");
			// Each option's value is the requirement key and its label is "tag: name" with the
			// name shortened to 40 characters; a blank name falls back to the text. For example
			// tag PR3 with an empty name and text "System shall log" gives "PR3: System shall
			// log".
			for (int i = 1; i <= reqs.getCount(); i++)
			{
				Requirement req = new Requirement(reqs.getItem(new Integer(i), 3));
				String sName = req.getName();
				String sTag = s_svReq.reqTagFull(pageContext, req);
				String sText = req.getText();
				if (sName == null || sName.trim().equals(""))
					sName = sText;
				String sShortName = s_bnHTMLUtils.getEllipsis(sName, 40);
				out.print(s_bnHTMLUtils.getHTMLSelectOption(String.valueOf(req.getKey()),
						s_bnHTMLUtils.getHTMLEncode(sTag + ": " + sShortName), false));
				// Each tag also gets a hidden input holding "tag: text", which UpdateReqTag finds
				// by the trimmed tag. Text with non-text data is fetched in full through s_svReq,
				// plain text is cut to 2000 characters, and empty text uses a resource message.
				if (sText != null && !sText.trim().equals(""))
				{
					if (req.isTextContainsNonTextData())
					{
						String sFullText = s_svReq.getText(pageContext, req);
						sbReqTexts.append(s_bnHTMLUtils.getHTMLInputHidden(s_bnHTMLUtils.getHTMLEncode(sTag),
								s_bnHTMLUtils.getHTMLEncode(sTag + ": " + sFullText)));
					}
					else
					{
						sbReqTexts.append(s_bnHTMLUtils.getHTMLInputHidden(s_bnHTMLUtils.getHTMLEncode(sTag),
								s_bnHTMLUtils.getHTMLEncode(sTag + ": " + s_bnHTMLUtils.getEllipsis(sText, 2000))));
					}
				}
				else
				{
					sbReqTexts.append(s_bnHTMLUtils.getHTMLInputHidden(s_bnHTMLUtils.getHTMLEncode(sTag),
							s_bnHTMLUtils.getHTMLEncode(sTag + ": " + g_bnResource.resStr(72310))));
				}
			}
		}
		catch (Exception e)
		{
			// An exception stops the loop, but the options and hidden inputs written so far remain
			// and the list is still closed below.
			p_bnTrace.trace("reqbrowser: could not iterate through reqs collection: " + e);
		}
		out.println(s_bnHTMLUtils.getHTMLSelectEnd());
		out.println(String.valueOf(sbReqTexts));
		if (useRelated != 0)
			out.println(s_bnHTMLUtils.getHTMLInputHidden("projGUID", s_bnHTMLUtils.getHTMLEncode(sLocProjGUID)));
	}
	else
	{
		// With no results a disabled one-row list shows the resource message as its only, selected
		// option.
		out.println("<select disabled name=\"ReqsList\" id=\"ReqsList\" size=\"1\">");
		out.println(s_bnHTMLUtils.getHTMLSelectOption("", s_bnHTMLUtils.getHTMLEncode(g_bnResource.resStr(80202)), true));
		out.println("</select>");
	}
      out.write(_ibmjspx_char_array_55);
      out.print(pc_sReqTextTable); out.write(_ibmjspx_char_array_56);
      out.print(s_bnHTMLUtils.getHTMLControlLabel("ReqTextArea", g_bnResource.resStr(80203))); out.write(_ibmjspx_char_array_57);
      // Results get the scrolling div filled by UpdateReqTag; without results a textarea is
      // written that moves focus to the OK button.
      if( reqs != null ) { out.write(_ibmjspx_char_array_58);
      } else { out.write(_ibmjspx_char_array_59);
      }out.write(_ibmjspx_char_array_60);
      out.write(_ibmjspx_char_array_61); out.write(_ibmjspx_char_array_62);
      out.print(g_bnResource.resStr(80204)); out.write(_ibmjspx_char_array_63);
      out.print(g_bnHelp.getHTMLHelpLink("reqbrowser_help")); out.write(_ibmjspx_char_array_64);
	// The requirement collection is released before the RPX instance returns to the pool.
	if (reqs != null)
		reqs.release();
      out.write(_ibmjspx_char_array_65);
      // The normal exit releases the pooled instance here; the catch below releases it when an
      // exception escapes and then rethrows.
      p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqBrowser.jsp");
      return;
      } catch (Exception e) {
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "ReqBrowser.jsp");
        throw e;
      }
	}

	// Without a login, a request carrying the OnlineDocRequest cookie is forwarded to the page
	// that binds it to an active session.
	if ( isOnlineDocRequest(request) ) {
      out.write(_ibmjspx_char_array_1);
      pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
      return;
	}

	// Ordinary pages land here: "/ReqWeb/Foo_Ctl.jsp" is forwarded to Login_Page.jsp, while a page
	// such as "/ReqWeb/ReqList_Page.jsp" is remembered and answered with the redirect script.
	if ( !isPkgExplorerNonDisplay(request) && !isPopup(request) && !isMenu(request) && !isNotValid(request) ) {
		if ( isCtl(request) ) {
      out.write(_ibmjspx_char_array_1);
      pageContext.forward("Login_Page.jsp");
      return;
		}
		// remember the requested page for after the login
		String sRequestPage = request.getRequestURI();
		if (request.getQueryString() != null)
			sRequestPage = sRequestPage + "?" + request.getQueryString();
		// The stored page drops only the first "showMainFrame=true"; for example
		// "/x/P.jsp?showMainFrame=true&a=1" is stored as "/x/P.jsp?&a=1".
		session.setAttribute("s_sRequestPage", sRequestPage.replaceFirst("showMainFrame=true", ""));
      out.write(_ibmjspx_char_array_5);
      out.write(_ibmjspx_char_array_6);
		String sQueryString = request.getQueryString();
		BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
		if (sQueryString != null) {
			// The query string is HTML-encoded and then "&AMP;" is turned back into "&", so
			// parameter separators the encoder wrote in that form keep working in the login URL
			// built by the script.
			String sEncoded = htmlUtils.getHTMLEncode(sQueryString).replaceAll("&AMP;", "&");
      out.write(_ibmjspx_char_array_7);
      out.print(sEncoded);
      out.write(_ibmjspx_char_array_8);
		} else {
      out.write(_ibmjspx_char_array_9);
		}
      out.write(_ibmjspx_char_array_10);
      return;
	}

      // Popups, menus, the package explorer and MainFrame or export requests get the script that
      // redirects the opener, or the window itself, to the login page.
      out.write(_ibmjspx_char_array_2);
      out.write(_ibmjspx_char_array_3);
      out.write(_ibmjspx_char_array_4);
      return;
    } catch (Throwable t) {
      // Except for skip-page exceptions, buffered output is discarded and the exception is passed
      // to the page context's error handling; a WsSkipPageException only prints its stack trace
      // when tracing is on.
      if (!(t instanceof SkipPageException)) {
        JspWriter w = _jspx_out;
        if (w != null && w.getBufferSize() != 0)
          w.clearBuffer();
        if (pageContext != null)
          pageContext.handlePageException(t);
        return;
      }
      if (t instanceof WsSkipPageException)
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs after every return above, including early exits in the initialization checks, so the
      // page context is always released.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
