/*
 * Renders a confirmation form for a document's current version (its name, version user and version
 * date) behind a bring-online permission check, with two submit buttons that send the form by GET
 * to DocCancelOffline_Ctl.jsp. Each request runs through _jspService in a fixed order: the login
 * check, then get-or-create of helper objects in application, session and page scope, then their
 * initialization and tracing setup, then leasing a pooled RPX instance with an open project, then
 * the permission check on the session document, and finally the HTML form. The static URI
 * predicates decide how a request that is not logged on is sent to the login page. getParameter
 * reads through the session-scoped ServGetParams. Once leased, the RPX instance is released
 * through p_bnUtil before each later return and in the exception handlers that follow.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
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

public final class _DocCancelOffline_5F_Page
  extends HttpJspBase
  implements JspClassInformation
{

               /**
                * Holds one entry per included fragment, eight in all; getDependants returns this
                * array itself rather than a copy.
                */
               private static String[] _jspx_dependants = new String[8];

   static
   {
      _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
      _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
      _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
      _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
      _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
      _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
      _jspx_dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
      _jspx_dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
   }

   public String[] getDependants() {
      return _jspx_dependants;
   }

 private final static String _jspx_classVersion = new String("6.0.2.0");
 private final static boolean _jspx_isDebugClassFile = false;

 /**
  * True when the request URI contains any of five markers such as "Browser" or "Popup". For such
  * windows the login redirect script moves the opener rather than showing the login form inside
  * the small window.
  */
 private static boolean isPopup(HttpServletRequest request) 
      {
         String sRequestURI = request.getRequestURI();
         boolean bPopup = (sRequestURI.indexOf("Browser") != -1)
                          ||
                          (sRequestURI.indexOf("Popup") != -1)
                          ||
                          (sRequestURI.indexOf("ReqCreateFromAM_Ctl") != -1)
                          ||
                          (sRequestURI.indexOf("ReqTabbedProp_Ctl") != -1)
                          ||
                          (sRequestURI.indexOf("CQIntHandler_Ctl") != -1);

         return bPopup;
      }
 /**
  * Plain substring test, so "_Menu.jsp" counts wherever it appears in the URI.
  */
 private static boolean isMenu(HttpServletRequest request) 
      {
         String sRequestURI = request.getRequestURI();
         boolean bMenu = (sRequestURI.indexOf("_Menu.jsp") != -1);

         return bMenu;
      }
 /**
  * Matches controller URIs ("_Ctl.jsp"). A controller request that is not logged on is forwarded
  * to the login page on the server instead of being answered with a script.
  */
 private static boolean isCtl(HttpServletRequest request) 
      {
         String sRequestURI = request.getRequestURI();
         boolean bCtl = (sRequestURI.indexOf("_Ctl.jsp") != -1);

         return bCtl;
      }
 /**
  * Matches only the package explorer page URI; it is grouped with pop-ups for the script-based
  * login redirect.
  */
 private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) 
      {
         String sRequestURI = request.getRequestURI();

         boolean bPkgBrowser = (sRequestURI.indexOf("PackageExplorer_Page.jsp") != -1);

         return bPkgBrowser;
      }
 /**
  * Example: a query of "mode=Export&x=1" makes the request not valid. A null query string is
  * guarded, so then only the MainFrame.jsp test applies.
  */
 private static boolean isNotValid(HttpServletRequest request) 
      {

          /**
           *  Requests for the main frame and export requests are not
           *  treated as valid pages.
           */
         String sRequestURI = request.getRequestURI();
         boolean bNotValid = (sRequestURI.indexOf("MainFrame.jsp") != -1)
				|| (request.getQueryString() != null && request.getQueryString().indexOf("Export") != -1);
         return bNotValid;
      }
 /**
  * Only the cookie's name is checked, never its value. Any exception during the scan, including a
  * request that sent no cookies (getCookies then returns null), leaves the result false.
  */
 private static boolean isOnlineDocRequest(HttpServletRequest request) 
        {
           // True if the request carries an OnlineDocRequest cookie.
           boolean bOnlineDocRequest = false;
           try 
           {
               Cookie outCookies[] = request.getCookies();
               for (int i=0; i<outCookies.length; i++)
                        if (outCookies[i].getName().equals("OnlineDocRequest"))
                        {
                           bOnlineDocRequest = true;
                           break;
                        }
           }
           catch (Exception e)
           {
             // nothing to do
           }
          return bOnlineDocRequest;
       }
 private static String escapeJavaScriptString(String s)
   {
      StringBuilder sb = new StringBuilder(s.length());
      for (int k = 0; k < s.length(); k++)
      {
         char c = s.charAt(k);
         if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c > 0x7e)
            sb.append(String.format("\\u%04x", (int) c));
         else
            sb.append(c);
      }
      return sb.toString();
   }
 /**
  * Requires the ServGetParams stored in the session under s_svGetParams. Every call in this page
  * comes after the get-or-create block for that object, so it exists by then.
  */
 private static String getParameter(PageContext pageContext, String sParamName) 
   {
      ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      return(svGetParams.getParameter(pageContext, sParamName));
   }
 /**
  * Same lookup as getParameter, but returns every value of a multi-valued parameter.
  */
 private static String[] getParameterValues(PageContext pageContext, String sParamName) 
   {
      ServGetParams svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
      return(svGetParams.getParameterValues(pageContext, sParamName));
   }
  /**
   * The character arrays below are the fixed HTML and script pieces the service method writes
   * between its dynamic values; this one is a bare line break, written repeatedly as spacing.
   */
  private static final char _jspt2 [] = "\r\n".toCharArray();
  private static final char _jspt1 [] =
    "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char _jspt39 [] = "\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char _jspt38 [] =
    "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</form>\r\n\t\t</center>\r\n\t\t"
      .toCharArray();
  private static final char _jspt37 [] = "\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspt36 [] =
    "</font></td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td colspan=\"2\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\""
      .toCharArray();
  private static final char _jspt35 [] =
    "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td colspan=\"2\" width=\""
      .toCharArray();
  private static final char _jspt34 [] =
    "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr><td colspan=\"3\">&nbsp;</td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
      .toCharArray();
  private static final char _jspt33 [] =
    "</font></td>\r\n\t\t\t\t\t\t<td nowrap width=\"".toCharArray();
  private static final char _jspt32 [] =
    "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
      .toCharArray();
  private static final char _jspt31 [] =
    "\" align=\"left\" valign=\"top\">".toCharArray();
  private static final char _jspt30 [] =
    "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\""
      .toCharArray();
  private static final char _jspt29 [] =
    "\" align=\"left\" valign=\"top\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspt28 [] =
    "</font></td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char _jspt27 [] =
    "\" align=\"left\" valign=\"top\"><font class=\"Label\">".toCharArray();
  private static final char _jspt26 [] =
    "\" align=\"left\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char _jspt25 [] =
    "</font></td></tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  private static final char _jspt24 [] =
    "\r\n\t\t\t\t<table width=\"95%\" border=\"0\">\r\n\t\t\t\t\t<tr><td align=\"left\" valign=\"top\" colspan=\"3\"><font class=\"SectionHeading\">"
      .toCharArray();
  private static final char _jspt23 [] =
    "\" action=\"DocCancelOffline_Ctl.jsp\">\r\n\t\t\t\t".toCharArray();
  private static final char _jspt22 [] =
    "\r\n\t</head>\r\n\t<body> \r\n\t\t<center>\r\n\t\t\t<form name=\"DocPropeties_Page\" id=\"DocPropeties_Page\" method=\"get\" target=\""
      .toCharArray();
  private static final char _jspt21 [] =
    "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n"
      .toCharArray();
  private static final char _jspt20 [] = "\r\n\t\t".toCharArray();
  private static final char _jspt19 [] =
    "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">"
      .toCharArray();
  private static final char _jspt18 [] = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  private static final char _jspt17 [] =
    "\r\n<html>\r\n\t<head>\r\n\t\t".toCharArray();
  /**
   * Column widths for the three-column form table: a narrow spacer column, the label column and
   * the value column. The button row reuses the label width for its button cell.
   */
  private static final String pc_sColWidth1 = "5%";
  private static final String pc_sColWidth2 = "20%";
  private static final String pc_sColWidth3 = "70%";
  private static final char _jspt16 [] =
    "\r\n\r\n\r\n".toCharArray();
  private static final char _jspt15 [] = " \r\n".toCharArray();
  private static final char _jspt14 [] = "\r\n\t\t\r\n".toCharArray();
  private static final char _jspt13 [] = "\r\n\r\n".toCharArray();
  private static final char _jspt12 [] =
    "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n"
      .toCharArray();
  private static final char _jspt11 [] =
    "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t"
      .toCharArray();
  private static final char _jspt10 [] = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  /**
   * Starts a statement that sends the top window to Login_Page.jsp with the escaped query string
   * appended after "?"; text10 closes the string literal.
   */
  private static final char _jspt9 [] =
    "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \""
      .toCharArray();
  private static final char _jspt8 [] =
    "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t"
      .toCharArray();
  /**
   * Opens the standalone redirect page whose ShowLoginPage function is finished by either
   * text9/text10 or text11, and closed by text12.
   */
  private static final char _jspt7 [] =
    "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t"
      .toCharArray();
  private static final char _jspt6 [] =
    "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n"
      .toCharArray();
  /**
   * For pop-ups and similar windows: when there is an opener, the script focuses it, sends its top
   * window to Login_Page.jsp and closes this window after 300 milliseconds. Otherwise the top
   * window itself goes to the login page.
   */
  private static final char _jspt5 [] =
    "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
      .toCharArray();
  private static final char _jspt4 [] =
    "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t"
      .toCharArray();
  private static final char _jspt3 [] = " ".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap;

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }
  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }
 /**
  * Aliases under which the service method writes each fragment; each refers to the same array as
  * its _jspt counterpart.
  */
 final static char text4[] = _jspt4;

 final static char text5[] = _jspt5;

 final static char text6[] = _jspt6;

 final static char text7[] = _jspt7;

 final static char text8[] = _jspt8;

 final static char text9[] = _jspt9;

 final static char text10[] = _jspt10;

 final static char text11[] = _jspt11;

 final static char text12[] = _jspt12;

 final static char text13[] = _jspt13;

 final static char text1[] = _jspt1;

 final static char text2[] = _jspt2;

 final static char text39[] = _jspt39;

 final static char text38[] = _jspt38;

 final static char text3[] = _jspt3;

 final static char text16[] = _jspt16;

 final static char text37[] = _jspt37;

 final static char text32[] = _jspt32;

 final static char text36[] = _jspt36;

 final static char text29[] = _jspt29;

 final static char text17[] = _jspt17;

 final static char text34[] = _jspt34;

 final static char text33[] = _jspt33;

 final static char text25[] = _jspt25;

 final static char text26[] = _jspt26;

 final static char text18[] = _jspt18;

 final static char text27[] = _jspt27;

 final static char text30[] = _jspt30;

 final static char text28[] = _jspt28;

 final static char text31[] = _jspt31;

 final static char text24[] = _jspt24;

 final static char text22[] = _jspt22;

 final static char text19[] = _jspt19;

 final static char text21[] = _jspt21;

 final static char text20[] = _jspt20;

 final static char text23[] = _jspt23;

 final static char text14[] = _jspt14;

 final static char text35[] = _jspt35;

 final static char text15[] = _jspt15;



public _DocCancelOffline_5F_Page()
{
}

public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
{
    JspFactory        _jspxFactory = null;
    PageContext       pageContext = null;
    HttpSession       session      = null;
    ServletContext    application  = null;
    JspWriter         out = null;
    Object            page = this;
    JspWriter         _jspx_out = null;


    try {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Asks for a page context with a session, an 8192-character buffer and automatic flushing.
        // While output stays inside the buffer, a forward or the error handler can still discard
        // what was written before it.
        pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);
        application = pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;
        out.write(text1);
        out.write(text2);

                // Switches the response to UTF-8 and decodes request parameters as UTF-8. This
                // must happen before any parameter is read.
                response.setContentType("text/html;charset=UTF-8");
                request.setCharacterEncoding("UTF-8");
                String sUserAgent = request.getHeader("USER-AGENT");
                
                // Both branches send the same headers, forbidding caching and marking the page as
                // already expired, whatever the user agent.
                if (sUserAgent != null && sUserAgent.indexOf("MSIE") != -1 )
                {
                    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                    response.setHeader("Pragma", "no-cache");
                    response.setDateHeader ("Expires", 0);
                    
                }else {
                    response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
                    response.setHeader("Pragma", "no-cache");
                    response.setDateHeader ("Expires", 0);
                }
            

        out.write(text2);
        out.write(text2);
        out.write(text2);
        out.write(text2);

//  ------------------------------------------------
//  SvcCheckLogin.jsp
//  ------------------------------------------------

   Boolean bLoggedOn = (Boolean)session.getAttribute("s_bLogin");
   // A missing or false s_bLogin session flag means the user is not logged on. Every branch inside
   // ends the request without running the rest of the page.
   if (bLoggedOn == null || !bLoggedOn.booleanValue())
   {
      // A request carrying the OnlineDocRequest cookie is forwarded on the server to the
      // session-binding page instead of the login page.
      if (isOnlineDocRequest(request))
      {
            out.write(text3);
            pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
            return;
      }
      else
      {

// Package Explorer, pop-ups, menu items and invalid requests only send the
// top window (or the opener) to the login page.
          
if (    isPkgExplorerNonDisplay(request) || isPopup(request) ||  isMenu(request) || isNotValid(request))
   {
      // Package explorer, pop-up, menu and not-valid requests get a small page whose script moves
      // the opener or the top window to the login page.
      out.write(text4);
      out.write(text5);
      out.write(text6);
   }
   else
   {

   // Controller requests are forwarded on the server to the login page; unlike the branch below,
   // no request page is stored in the session here.
   if (isCtl(request))
   {
      out.write(text3);
      pageContext.forward("Login_Page.jsp");
   }
   else
   {
      // Remembers the requested page, with its query, in s_sRequestPage after removing the first
      // "showMainFrame=true". Example:
      // "/app/DocCancelOffline_Page.jsp?DocKey=5&showMainFrame=true" is stored as
      // "/app/DocCancelOffline_Page.jsp?DocKey=5&".
      String sRequestURI = request.getRequestURI();
      if (request.getQueryString() != null)
         sRequestURI += "?" + request.getQueryString();

      session.setAttribute("s_sRequestPage", sRequestURI.replaceFirst("showMainFrame=true", ""));

      out.write(text7);
      out.write(text8);



    String sQryParam = request.getQueryString();
    if (sQryParam != null)
    {
        sQryParam = escapeJavaScriptString(sQryParam);


        

      out.write(text9);
      out.print(sQryParam);
      out.write(text10);
   }
   else
   {
      

      // Without a query string, the script goes to the bare login page.
      out.write(text11);

   }

      out.write(text12);
      
   }
   }
   // Ends the request for every path where the user is not logged on; the finally block at the end
   // still releases the page context.
   return;

      }

   
}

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

//  ------------------------------------------------
//  SvcCommonObjectsThreadSafe.jsp
//  ------------------------------------------------

BeanApplication g_bnApplication = null;
// Get-or-create for an application-wide bean. Locking the servlet context makes the lookup and the
// store one step, so concurrent first requests share a single instance instead of each storing its
// own. The same pattern below locks the session for session-scoped objects and the page context
// for page-scoped ones.
synchronized (application) {
	g_bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
	if (g_bnApplication == null)
	{
	  g_bnApplication = new BeanApplication();
	  pageContext.setAttribute("g_bnApplication", g_bnApplication, PageContext.APPLICATION_SCOPE);
	}
}

out.write(text2);

BeanResource g_bnResource = null; 
synchronized (application) {
	g_bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
	if (g_bnResource == null)
	{
	  g_bnResource = new BeanResource();
	  pageContext.setAttribute("g_bnResource", g_bnResource, PageContext.APPLICATION_SCOPE);
	}
}

out.write(text2);

BeanTrace p_bnTrace = null;
// Page scope lasts only for this request, so a new trace bean is made on every request and its
// tracing flag starts fresh.
synchronized (pageContext) {
	p_bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
	if (p_bnTrace == null)
	{
	  p_bnTrace = new BeanTrace();
	  pageContext.setAttribute("p_bnTrace", p_bnTrace, PageContext.PAGE_SCOPE);
	}
}

out.write(text2);

BeanHTMLUtils s_bnHTMLUtils = null;  
// Stored in session scope, so one BeanHTMLUtils is shared by all requests of the user's session.
synchronized (session) {
	s_bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
	if (s_bnHTMLUtils == null)
	{
	  s_bnHTMLUtils = new BeanHTMLUtils();
	  pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

ServRedir p_svRedir = null;
synchronized (pageContext) {
	p_svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
	if (p_svRedir == null)
	{
	  p_svRedir = new ServRedir();
	  pageContext.setAttribute("p_svRedir", p_svRedir, PageContext.PAGE_SCOPE);
	}
}

out.write(text2);

ServRefresh s_svRefresh = null;
synchronized (session) {
	s_svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
	if (s_svRefresh == null)
	{
	  s_svRefresh = new ServRefresh();
	  pageContext.setAttribute("s_svRefresh", s_svRefresh, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

ServSession s_svSession = null;  
synchronized (session) {
	s_svSession = (ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
	if (s_svSession == null)
	{
	  s_svSession = new ServSession();	
	  pageContext.setAttribute("s_svSession", s_svSession, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

ServGetParams s_svGetParams = null;  
synchronized (session) {
	s_svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
	if (s_svGetParams == null)
	{
	  s_svGetParams = new ServGetParams();	
	  pageContext.setAttribute("s_svGetParams", s_svGetParams, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

ServTabbedReqProps s_svTabbedReqProps = null;
// Stored in page scope, so a new ServTabbedReqProps is made for every request.
synchronized (pageContext) {
	s_svTabbedReqProps = (ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
	if (s_svTabbedReqProps == null)
	{
	  s_svTabbedReqProps = new ServTabbedReqProps();	
	  pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps, PageContext.PAGE_SCOPE);
	}
}

out.write(text2);

ServLocation p_svLocation = null;
synchronized (pageContext) {
	p_svLocation = (ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
	if (p_svLocation == null)
	{
	  p_svLocation = new ServLocation();	
	  pageContext.setAttribute("p_svLocation", p_svLocation, PageContext.PAGE_SCOPE);
	}
}

out.write(text2);

BeanMainFrame s_bnMainFrame = null;  
synchronized (session) {
	s_bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
	if (s_bnMainFrame == null)
	{
	  s_bnMainFrame = new BeanMainFrame();	
	  pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

ServCookies p_svCookies = null;  
// Stored in session scope, so the same ServCookies instance is reused across the session; its page
// context is reset further below.
synchronized (session) {
	p_svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
	if (p_svCookies == null)
	{
	  p_svCookies = new ServCookies();	
	  pageContext.setAttribute("p_svCookies", p_svCookies, PageContext.SESSION_SCOPE);
	}
}

out.write(text13);

//  ------------------------------------------------
//  SvcStyleMain.jsp
//  ------------------------------------------------
                     
out.write(text2); 
out.write(text14);
out.write(text2);
out.write(text2);
out.write(text2);
out.write(text2);
out.write(text2);
out.write(text2);
out.write(text2);
out.write(text15);

        out.write(text13);
        out.write(text2);
        out.write(text13);
        out.write(text2);
        out.write(text2);
        out.write(text2);

//  ------------------------------------------------
//  SvcHelp.jsp
//  ------------------------------------------------

BeanHelp g_bnHelp = null;
// The help bean is initialized from the resource bean, and the resource bean is itself only
// initialized further down. On a fresh application, the order of these steps therefore matters.
synchronized (application) {
	g_bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
	if (g_bnHelp == null)
	{
	  g_bnHelp = new BeanHelp();	
	  pageContext.setAttribute("g_bnHelp", g_bnHelp, PageContext.APPLICATION_SCOPE);
	}
}

out.write(text2);

// Initialize the help bean with the resource bean

if (!g_bnHelp.getInitialized())
	g_bnHelp.initialize(g_bnResource);

// If the resource bean was not ready, the help bean stays uninitialized. Because the initialize
// call above is guarded only by getInitialized, it is attempted again on the next request.
if (!g_bnHelp.getInitialized())
	p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");

// The trace flag copied here is read before the log setting below is applied, so it reflects the
// trace bean's initial state.
g_bnHelp.setServletContext(application);
g_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

        out.write(text13);
        out.write(text2);

//  ------------------------------------------------
//  SvcCommonObjectsThreadSafe.jsp
//  ------------------------------------------------

s_bnHTMLUtils.setServletContext(application);
s_bnHTMLUtils.setSession(session);

p_bnTrace.setServletContext(application);
p_bnTrace.setSession(session);

s_bnMainFrame.setServletContext(application);
s_bnMainFrame.setSession(session);

// Activate tracing if there is a log parameter (make it convenient by storing retrieved parameter in session)

String sLog = (String) session.getAttribute("log");

// The log setting is cached in the session. While it is absent, the parameter is read again on
// each request, and storing a null value leaves the attribute unset. Example: a first request with
// log=1 stores "1", and tracing stays on for later requests of the session even without the
// parameter.
if (sLog == null)
{
	sLog = (String) getParameter(pageContext, "log");
	session.setAttribute("log", sLog);
}

if (sLog != null)
{
    // Any positive integer turns tracing on, and zero or a negative number turns it off. A
    // non-numeric value such as "yes" throws; the exception is ignored and the flag stays
    // unchanged.
    try {  
		p_bnTrace.setShowTraces(0 < Integer.parseInt(sLog));
    }
    catch (Exception e) {}
}

// Copies the resolved trace flag to each helper, so they all trace or stay quiet together.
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

// Objects that outlive a request are initialized once and afterwards only rebound to the current
// page context, so they never keep using an earlier request's context.
if (!p_svRedir.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
	p_svRedir.initialize(pageContext);
}
else
{
	p_svRedir.setPageContext(pageContext);
	p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
}

// Accumulated trace text is printed into the page after each setup step.
out.print(p_bnTrace.outputTraces());
out.print(p_svRedir.outputTraces());

// Application level property operations

if (!g_bnApplication.getInitialized())
{
	// Builds the configuration file path from the web root. Example: a real path of "/srv/app"
	// gives "/srv/app/WEB-INF/classes/config.txt"; a root already ending in the separator does not
	// get a second one.
	p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

	String sPropFile = pageContext.getServletContext().getRealPath("/");

	if (!sPropFile.endsWith(File.separator))
		sPropFile += File.separator;	
	sPropFile += "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

	p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + sPropFile);

	File fiPropFile = new File(sPropFile) ;

	// A missing or unreadable configuration file stops the page after an error that leads back to
	// the login page.
	if (!fiPropFile.exists() || !fiPropFile.canRead())
	{
	    p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + sPropFile);
        p_svRedir.showError("The RequisiteWeb configuration file could not be read: " + sPropFile,
        						"Login_Page.jsp");
	  
        out.print(p_bnTrace.outputTraces());
	    out.print(p_svRedir.outputTraces());
	    return;
	}

	// An initialization failure is only traced, and the page continues with the application bean
	// as it stands.
	try {
		g_bnApplication.setServletContext(application);
		g_bnApplication.initialize(sPropFile);
		g_bnApplication.setBrowserBaseCaption("RequisiteWeb");
		p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
	}
	catch (Exception e)
	{
		g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
 
	}
}

out.print(p_bnTrace.outputTraces());
out.print(g_bnApplication.outputTraces());

// The resource bean's locale comes from the application bean's language and country, so this step
// has to follow the application bean's initialization.
if (!g_bnResource.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

	try {
		g_bnResource.setServletContext(application);
		g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(), g_bnApplication.getLocaleCountry()));
	}
	catch (Exception e)
	{
		g_bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
	}
}

out.print(p_bnTrace.outputTraces());
out.print(g_bnResource.outputTraces());

// Session level property operations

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

if (!s_svSession.getInitialized())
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

// The HTML helper receives its context and session again right before its one-time initialize.
if (!s_bnHTMLUtils.getInitialized())
{
	p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
	
	s_bnHTMLUtils.setServletContext(application);	
	s_bnHTMLUtils.setSession(session);

	s_bnHTMLUtils.initialize();
}

out.print(p_bnTrace.outputTraces());
out.print(s_bnHTMLUtils.outputTraces());

if (!p_svLocation.getInitialized())
{
	p_svLocation.initialize(pageContext);
}
else
{
	p_svLocation.setPageContext(pageContext);
}

if (!s_svGetParams.getInitialized())
{
	s_svGetParams.initialize(pageContext);
}
else
{
	s_svGetParams.setPageContext(pageContext);
}

if (!s_svTabbedReqProps.getInitialized())
{
	s_svTabbedReqProps.initialize(pageContext);
}
else
{
	s_svTabbedReqProps.setPageContext(pageContext);
}

// The main-frame bean only initializes on its first use in a session. On later requests it instead
// processes the content frame from the request, together with the help bean.
if (!s_bnMainFrame.getInitialized())
{
	s_bnMainFrame.initialize();
}
else
{
	s_bnMainFrame.processContentFrame(request, g_bnHelp);
}

if (!p_svCookies.getInitialized())
{
	p_svCookies.initialize(pageContext);
}
else
{
	p_svCookies.setPageContext(pageContext);
}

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

//  ------------------------------------------------
//  SvcRPXObjectsThreadSafe.jsp
//  ------------------------------------------------

RPXPoolManager s_bnRPXPoolMgr = null;
// Application-wide pool manager, shared by every session, from which an RPX instance is leased
// further below.
synchronized (application) {
	s_bnRPXPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
	if (s_bnRPXPoolMgr == null)
	{
	  s_bnRPXPoolMgr = new RPXPoolManager();	
	  pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr, PageContext.APPLICATION_SCOPE);
	}
}

out.write(text2);

ServProject s_svProj = null; 
synchronized (session) {
	s_svProj = (ServProject)pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
	if (s_svProj == null)
	{
	  s_svProj = new ServProject();	
	  pageContext.setAttribute("s_svProj", s_svProj, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

ServUser s_svUser = null; 
synchronized (session) {
	s_svUser = (ServUser)pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
	if (s_svUser == null)
	{
	  s_svUser = new ServUser();	
	  pageContext.setAttribute("s_svUser", s_svUser, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

ServPkgExplorer s_svPkgExplorer = null; 
synchronized (session) {
	s_svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
	if (s_svPkgExplorer == null)
	{
	  s_svPkgExplorer = new ServPkgExplorer();	
	  pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer, PageContext.SESSION_SCOPE);
	}
}

        out.write(text16);

// The RPX credentials are trimmed copies of the application settings; i is reused as the loop
// index below.
String sRPXUserID = g_bnApplication.getRPXUserID().trim();
String sRPXDomain = g_bnApplication.getRPXDomain().trim();
String sRPXServerName = g_bnApplication.getRPXServerName().trim();
String sRPXPassword = g_bnApplication.getRPXPassword().trim();
int i = 0;

s_svProj.setShowTraces(p_bnTrace.getShowTraces());
s_svUser.setShowTraces(p_bnTrace.getShowTraces());
s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

String sRPXInstallType = null;

// Only install types "1" and "2" are accepted. Any other value, or a failure while reading or
// trimming it, ends the page with an error built from two resource messages.
try {
	sRPXInstallType = g_bnApplication.getRPXInstallType();
	sRPXInstallType = sRPXInstallType.trim();

	p_bnTrace.trace("SvcRPXObjects: install type: " + sRPXInstallType);
	
	if (sRPXInstallType.equals("1"))
		;
	else 
	if (sRPXInstallType.equals("2"))
		;
	else
		throw new IllegalStateException(); // get it defined in the init section
}
catch (Exception e)
{
	p_svRedir.showError(g_bnResource.resStr(85500) + g_bnResource.resStr(85303), "");			

	out.print(p_svRedir.outputTraces());
	out.print(p_bnTrace.outputTraces());

	return;
}

out.print(p_bnTrace.outputTraces());

// The project, user and package explorer helpers go through the same initialize-or-rebind step in
// this order. The page stops at the first one that is still uninitialized after its attempt.
ServReqWebServlet[] servData = {s_svProj, s_svUser, s_svPkgExplorer};

for (i = 0; i < servData.length; i++)
{
	if (!servData[i].getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
		servData[i].initialize(pageContext);
	}
	else
	{
		servData[i].setPageContext(pageContext);
		p_bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
	}

	out.print(p_bnTrace.outputTraces());
	out.print(servData[i].outputTraces());

	if (!servData[i].getInitialized())
	{
		p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
		return;
	}
}

// Need to know whether we are dealing with an online document request or not.
   boolean isOnlineDocRequest = (getParameter(pageContext, "OnlineDocRequest") != null);
      
  // Keep the JSESSIONID cookie in the session unless this is the login controller.
  try 
  {  
   // Stores the session's JSESSIONID cookie under s_oJSESSIONID once per session, except while
   // serving the login controller. The leading character of the servlet path is skipped before the
   // search.
   String sServletPath = request.getServletPath();
   if (sServletPath.substring(1, sServletPath.length()).indexOf("Login_Ctl.jsp") == -1)
   {
   if (session.getAttribute("s_oJSESSIONID") == null)
   {
      session.setAttribute("s_oJSESSIONID", p_svCookies.getReqWebCookie(pageContext, "JSESSIONID",
                        session.getId()));
   }    
   }
   // The online-document flag is true if the OnlineDocRequest parameter is present with any value,
   // or if the OnlineDocRequest cookie holds "true" in any letter case. A missing cookie makes
   // getValue throw; that is ignored, and the parameter result stands.
   try
   {
    // Throws if no cookie was found.
      isOnlineDocRequest = isOnlineDocRequest ||
      p_svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");    
   } catch (Exception e) {}
   
   // Publishes the flag in page scope as p_sOnlineDocRequest. If anything earlier in this block
   // throws, the attribute is not set and only a trace records it.
   pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isOnlineDocRequest), PageContext.PAGE_SCOPE);
  }
  catch (Exception e)
  {
    p_bnTrace.trace("JSESSIONID cookie is not set" + e);
  }
out.write(text2);
out.write(text2);

//  ------------------------------------------------
//  ServDoc.jsp
//  ------------------------------------------------

ServDoc s_svDoc = null; 
synchronized (session) {
	s_svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
	if (s_svDoc == null)
	{
	  s_svDoc = new ServDoc();	
	  pageContext.setAttribute("s_svDoc", s_svDoc, PageContext.SESSION_SCOPE);
	}
}

out.write(text2);

BeanUtil p_bnUtil = null;
synchronized (pageContext) {
	p_bnUtil = (BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
	if (p_bnUtil == null)
	{
	   p_bnUtil = new BeanUtil();
	   pageContext.setAttribute("p_bnUtil", p_bnUtil, PageContext.PAGE_SCOPE);
	}
}

        out.write(text13);
        out.write(text13);

// Stays zero until the document key is parsed below.
int iDocKey = 0;

// Leases an RPX instance from the pool chosen by the session's extended file path. From here on,
// the instance has to be handed back through releaseRPXInstance before the page ends.
RPXPool oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));
RPXInstance oRPXInstance = oRPXPool.getRPX("DocCancelOffline_Page.jsp");
Project proj = oRPXInstance.getProject();

try {
if (proj != null) // a project already open in this pooled instance is reused
     {
        // A project already open in the leased instance is reused: its info is read,
        // checkNchangeLoginUser is called with the session's credentials, and the project GUID is
        // recorded in the session.
        s_svProj.readProjInfo(oRPXInstance);

        s_svProj.checkNchangeLoginUser( s_svSession.getUserID(), s_svSession.getUserPWD() );
        //
        s_svSession.setProjGUID( proj.getGUID() );
     }
     else
     {
                        
        // Otherwise the project is opened with the session's file path, the user's host ID and
        // credentials, and the specified relation option. Its info is then read and its GUID
        // recorded.
        proj = oRPXInstance.openProject( s_svSession.getRQSFilePath(),
                                         s_svUser.userHostID(pageContext), 
                                         s_svSession.getUserID(), 
                                         s_svSession.getUserPWD(), 
                                         s_svProj.getEnumRelProjOptionAsSpecified() );

        s_svProj.readProjInfo(oRPXInstance);
        
        s_svSession.setProjGUID( proj.getGUID() );

     }
}
catch (Exception e)
{
	// Any failure while getting the project returns the instance to the pool before the exception
	// goes on to the outer handler.
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocCancelOffline_Page.jsp");
	throw e;
}

// Makes the pool and the instance reachable by name through the page context for the rest of the
// request.
synchronized (pageContext) {
    pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
	pageContext.setAttribute("oRPXInstance", oRPXInstance, PageContext.PAGE_SCOPE);
}

oRPXInstance.getBeanRPX();

        out.write(text13);

try
{
    

        out.write(text13);

// Ties the document helper's tracing to the page flag, then initializes it once per session or
// rebinds it to this page context.
s_svDoc.setShowTraces(p_bnTrace.getShowTraces());

if (!s_svDoc.getInitialized())
{
	p_bnTrace.trace("SvcRPXObjects: servlet s_svDo" + "c" + "is not initialized");
	s_svDoc.initialize(pageContext);
}
else
{
	s_svDoc.setPageContext(pageContext);
	p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
}

out.print(p_bnTrace.outputTraces());
out.print(s_svDoc.outputTraces());

        out.write(text13);

// -999 marks a key that was never parsed. It remains only if parsing fails, and the page then
// returns before the value is used.
iDocKey = -999;

try {
	// A missing or non-numeric DocKey such as "abc" makes parseInt throw. The instance is
	// released, and an error page with the HTML-encoded message links back to the home page.
	iDocKey = Integer.parseInt(getParameter(pageContext, "DocKey")); 
}
catch (Exception e)
{
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocCancelOffline_Page.jsp");

	p_svRedir.trace("DocCancelOffline_Page: could not parse document key: " + e);
	p_svRedir.showError(g_bnResource.resStr(71000) + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e.getMessage())) + "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e.toString()), 
                        s_bnMainFrame.getHomePageURL());
    p_svRedir.outputTraces();
    
    return;
}

// Document URL, used as the target of the error page
String svDocURL = s_bnMainFrame.getDocURL(1, "DocKey=" + iDocKey);

// Bring-online permission is required.
Document oDoc = null;

// The document checked and shown is the one stored in the session, not one looked up by iDocKey;
// iDocKey only feeds the error URL and the hidden form field. oDoc is assigned inside the argument
// list, so it is set even when the check fails and the page returns.
if (!s_svDoc.verifyBringOnlinePermissions(pageContext, 
        oDoc = s_svDoc.getSessionDocument(pageContext),
		true))
	{
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocCancelOffline_Page.jsp");
		return;
	}

String sDocName = null; 
String sDocUserURL = null;
String sDocDateTime = null;

// Reads the display values. Name and date are HTML-encoded when printed below, or replaced by a
// non-breaking space when null; the user link is printed as returned.
try {
    sDocName = oDoc.getName();
    sDocUserURL = s_svUser.getHTMLUserLink(pageContext, new User(oDoc.getVersionUser()));
    sDocDateTime = oDoc.getVersionDateTime();
}
catch (Exception e)
{
	p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocCancelOffline_Page.jsp");

	p_svRedir.trace("DocCancelOffline_Page: could not get the doc info: " + e);
	p_svRedir.outputTraces();

	// On failure, the error page offers the document URL built above as its target.
	p_svRedir.showError(g_bnResource.resStr(96800) + "<br>" + e.getMessage() + 
                        "<br><br><br>" + e.toString(),
                        svDocURL);
	return;
}

        // Writes the page head with a UTF-8 meta tag and the stylesheet, then the form. The form
        // targets the main frame's content frame and submits by GET to DocCancelOffline_Ctl.jsp.
        out.write(text17);
out.write(text2);
out.write(text18);
out.write(text19);
out.write(text20);
out.write(text3);
out.write(text21);
out.write(text22);
out.print(s_bnMainFrame.ContentFrame );
out.write(text23);
// The document key travels back to the controller in a hidden field.
out.print(s_bnHTMLUtils.getHTMLInputHidden("DocKey", Integer.toString(iDocKey)));
out.write(text24);
out.print(g_bnResource.resStr(96801));
out.write(text25);
out.print( pc_sColWidth1 );
out.write(text26);
out.print( pc_sColWidth2 );
out.write(text27);
out.print(g_bnResource.resStr(85702));
out.write(text28);
out.print( pc_sColWidth3 );
out.write(text29);
out.print((sDocName != null) ? s_bnHTMLUtils.getHTMLEncode(sDocName): "&nbsp;");
out.write(text30);
out.print( pc_sColWidth1 );
out.write(text26);
out.print( pc_sColWidth2 );
out.write(text27);
out.print(g_bnResource.resStr(96802));
out.write(text28);
out.print( pc_sColWidth3 );
out.write(text31);
out.print(sDocUserURL);
out.write(text32);
out.print( pc_sColWidth1 );
out.write(text26);
out.print( pc_sColWidth2 );
out.write(text27);
out.print(g_bnResource.resStr(96803));
out.write(text33);
out.print( pc_sColWidth3 );
out.write(text31);
out.print((sDocDateTime != null)? s_bnHTMLUtils.getHTMLEncode(sDocDateTime):"&nbsp;");
out.write(text34);
out.print( pc_sColWidth1 );
out.write(text35);
out.print( pc_sColWidth2 );
out.write(text27);
out.print(g_bnResource.resStr(96804));
out.write(text36);
out.print( pc_sColWidth2 );
out.write(text29);
// Two submit buttons, both labelled from resource strings.
out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96810)));
out.write(text37);
out.print(s_bnHTMLUtils.getHTMLButtonSubmit(g_bnResource.resStr(96811)));
out.write(text38);

// Includes Footer.html, flushing the output written so far before the include.
JspRuntimeLibrary.include(request, response, "Footer.html", out, true);

out.write(text20);
out.print(p_bnTrace.outputTraces() );
out.write(text39);

// On normal completion, the leased instance goes back to the pool.
p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocCancelOffline_Page.jsp");
return;

}
catch (Exception e)
{
	// Any exception from the document steps releases the instance, if one was leased, and is
	// rethrown to the outer handler.
	if (oRPXInstance != null)
		p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance, "DocCancelOffline_Page.jsp");

	throw e;
}
    }catch( Throwable t ) {
        // Skip-page exceptions end the page quietly; the runtime's own variant prints its stack
        // trace only when tracing is enabled.
        if( t instanceof SkipPageException) {
        	if( t instanceof WsSkipPageException ){ 
        		((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        	}
            return;
        }
        // Other errors first discard buffered output, so the error handling starts from an empty
        // page, then the page context handles the exception.
        if ( _jspx_out != null && _jspx_out.getBufferSize() != 0)
            _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
    } finally {
        // Always hands the page context back to the factory, including after the early returns
        // above.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
    }
}
}
