/*
 * Renders a confirmation page for a document being edited online, or sends a visitor who is not
 * logged in toward the login page. For a logged-in session it fetches shared helper objects from
 * application, session or page scope, creating each under a lock on first use, and then
 * initializes or rebinds them to this request in a fixed order. It then parses DocKey, borrows a
 * pooled RPX instance to open or reuse the project and read who last versioned the document and
 * when, and releases that instance in a finally block. Finally it writes a form that posts DocKey
 * and Cancel=true to DocEditOnlineUnlock_Ctl.jsp, plus a button that returns to the document.
 * Without a login it forwards to the online-document binding page or the login page, or writes a
 * script that navigates to the login page.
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose work is done by _jspService; the static members list the included fragments
 * and hold the fixed markup written around the dynamic values.
 */
public final class _DocEditOnlineUnlock_5F_Page
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Each entry joins an included fragment path and its modification stamps with '^'; getDependants
   * returns this array so the container can tell when the page needs rebuilding.
   */
  private static String[] _jspx_dependants = new String[8];
  /**
   * Set once in the static block and returned by getVersionInformation.
   */
  private static String _jspx_classVersion;
  /**
   * Reported by isDebugClassFile; nothing in this class assigns it after its declaration.
   */
  private static boolean _jspx_isDebugClassFile = false;
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  

  /**
   * Runs once when the class loads, before any request, so getDependants and getVersionInformation
   * never see empty slots.
   */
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
    _jspx_classVersion = new String("6.0.2.0");
  }
  

  /**
   * A bare CRLF, written many times to reproduce the line breaks between included fragments; it
   * adds only whitespace to the HTML.
   */
  private static final char[] _jsp_string1 = "\r\n".toCharArray();
  
  private static final char[] _jsp_string2 = " ".toCharArray();
  
  /**
   * Start of the login-redirect page used for popups, menus, package-explorer and main-frame
   * requests.
   */
  private static final char[] _jsp_string3 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  
  /**
   * If this window was opened by another one, the script points the opener's top frame at the
   * login page and closes this window after a 300 ms timeout; otherwise it navigates this window's
   * own top frame.
   */
  private static final char[] _jsp_string4 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// Q.X. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  
  private static final char[] _jsp_string5 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  
  /**
   * Start of the generic login-redirect page; strings 8 and 9 enclose the original query string,
   * and string 10 is used instead when there is none.
   */
  private static final char[] _jsp_string6 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string7 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  
  /**
   * The query string printed after this chunk sits inside a double-quoted JavaScript literal,
   * which is why the code passes it through escapeJavaScript first.
   */
  private static final char[] _jsp_string8 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  
  private static final char[] _jsp_string9 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string10 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string11 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  
  private static final char[] _jsp_string12 = "\r\n\r\n".toCharArray();
  
  private static final char[] _jsp_string13 = "\r\n\t\t\r\n".toCharArray();
  
  private static final char[] _jsp_string14 = " \r\n".toCharArray();
  
  private static final char[] _jsp_string15 = "\r\n\r\n\r\n".toCharArray();
  
  /**
   * Start of the confirmation page: a head with a UTF-8 meta tag and the main stylesheet, a
   * section heading, a two-row version table, a warning line and the form.
   */
  private static final char[] _jsp_string16 = "\r\n\t\t<html>\r\n\t\t\t<head>\r\n\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string17 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  
  private static final char[] _jsp_string18 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  
  private static final char[] _jsp_string19 = "\r\n\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string20 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  
  private static final char[] _jsp_string21 = "\r\n\t\t\t</head>\r\n\t\t\t<body>\r\n\t\t\t\t<font class=\"SectionHeading\">&nbsp;".toCharArray();
  
  /**
   * Opens the three-column table; each td width attribute is filled in from the code between the
   * chunks.
   */
  private static final char[] _jsp_string22 = "</font>\r\n\t\t\t\t<blockquote>\r\n\t\t\t\t<table width=\"100%\">\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  
  private static final char[] _jsp_string23 = "\" valign=\"top\">&nbsp;</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  
  private static final char[] _jsp_string24 = "\" valign=\"top\">".toCharArray();
  
  private static final char[] _jsp_string25 = "</td>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  
  private static final char[] _jsp_string26 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td width=\"".toCharArray();
  
  private static final char[] _jsp_string27 = "</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t\t<br>\r\n\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string28 = "\r\n\t\t\t\t<br><br>\r\n\t\t\t\t<img border=\"0\" src=\"images/err_warning_triangle.gif\">&nbsp;&nbsp;&nbsp;<b>".toCharArray();
  
  /**
   * Opens a POST form whose target attribute, written next, names the frame that receives the
   * control page's response.
   */
  private static final char[] _jsp_string29 = "</b> ".toCharArray();
  
  private static final char[] _jsp_string30 = "\r\n\t\t\t\t<br>\r\n\t\t\t\t<br>\r\n\t\t\t\t<form method=\"post\" target=\"".toCharArray();
  
  private static final char[] _jsp_string31 = "\" action=\"DocEditOnlineUnlock_Ctl.jsp\">\r\n\t\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string32 = "\r\n\t\t\t\t\t".toCharArray();
  
  private static final char[] _jsp_string33 = "\r\n\t\t\t\t\t<input type=\"submit\" value=\"".toCharArray();
  
  private static final char[] _jsp_string34 = "\">\r\n\t\t\t\t\t<input type=\"button\" value=\"".toCharArray();
  
  /**
   * The Cancel button's onclick handler loads the URL printed next into top.ContentFrame instead
   * of submitting the form.
   */
  private static final char[] _jsp_string35 = "\" onclick=\"top.ContentFrame.location.href='".toCharArray();
  
  private static final char[] _jsp_string36 = "'\">\r\n\t\t\t\t</form>\r\n\t\t\t\t</blockquote>\r\n\t\t\t</body>\r\n\t\t</html>\r\n".toCharArray();
  
  /**
   * Widths of the spacer, label and value columns of the version table; together they take 95% of
   * the row.
   */
  private static final String pc_sColWidth1 = "5%";
  
  private static final String pc_sColWidth2 = "20%";
  
  private static final String pc_sColWidth3 = "70%";
  
  public String[] getDependants() 
  {
    return _jspx_dependants;
  }
  
  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }
  
  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }
  
  /**
   * Case-sensitive substring test on the request URI, so a marker anywhere counts: for example
   * "/app/ReqBrowser_Page.jsp" matches "Browser".
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String requestURI = request.getRequestURI();
    return (requestURI.indexOf("Browser") != -1) || (requestURI.indexOf("Popup") != -1) || (requestURI.indexOf("ReqCreateFromAM_Ctl") != -1) || (requestURI.indexOf("ReqTabbedProp_Ctl") != -1) || (requestURI.indexOf("CQIntHandler_Ctl") != -1);
  }
  
  /**
   * True for any URI that contains "_Menu.jsp", including a path segment that only ends with that
   * text.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Menu.jsp") != -1;
  }
  
  /**
   * Marks control pages, which the logged-out path forwards on the server side to the login page.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("_Ctl.jsp") != -1;
  }
  
  /**
   * Matches the package explorer page, which gets the script redirect and not a forward.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    return request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1;
  }
  
  /**
   * True for the main frame page or for any query string containing "Export"; the null check keeps
   * a request without a query string from throwing.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    return (request.getRequestURI().indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1));
  }
  
  /**
   * Only the presence of a cookie named OnlineDocRequest matters, not its value. When the request
   * carries no cookies, getCookies returns null, the loop throws, and the catch turns that into
   * false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
    try
    {
      Cookie[] cookies = request.getCookies();
      for (int i = 0; i < cookies.length; i++)
      {
        // The local copy is not read again; the test uses the array element directly.
        Cookie cookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest")) {
          return true;
        }
      }
      return false;
    }
    catch (Exception e)
    {
      return false;
    }
  }
  
  /**
   * Reads through the ServGetParams object kept in session scope (scope 3). Call it only after the
   * logged-in path has stored s_svGetParams; a missing attribute would fail with a
   * NullPointerException.
   */
  private static String getParameter(PageContext pageContext, String name)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, name);
  }
  
  private static String escapeJavaScript(String value)
  {
    StringBuffer escaped = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++)
    {
      char c = value.charAt(i);
      // The c < 128 test limits isLetterOrDigit to ASCII, which would otherwise also accept
      // letters from other scripts. Quotes, backslash, '<', space, ';' and '#' are always escaped.
      if ((c < 128) && (Character.isLetterOrDigit(c) || ("%&=+-_.~,:/?@!*()$".indexOf(c) != -1)))
        escaped.append(c);
      else
        escaped.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
    }
    return escaped.toString();
  }
  
  /**
   * Multi-valued counterpart of getParameter with the same precondition: s_svGetParams must
   * already be in session scope.
   */
  private static String[] getParameterValues(PageContext pageContext, String name)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, name);
  }
  
  /**
   * Handles every request in one pass. A logged-in session gets the confirmation page and returns
   * early. Any other request takes one of four logout routes, checked in this order:
   * online-document binding, script redirect for popup-like windows, server forward for control
   * pages, or a generic script redirect that keeps the query string.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory jspFactory = null;
    PageContext pageContext = null;
    Object unusedLocal1 = null;
    Object unusedLocal2 = null;
    Object unusedLocal3 = null;
    Object unusedLocal4 = null;
    _DocEditOnlineUnlock_5F_Page page = this;
    JspWriter jspWriter = null;
    try
    {
      jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are servlet, request, response, no error page URL, a session required, an
      // 8192-byte buffer and autoflush on. The buffer is what lets the forwards below and the
      // error handler discard text already written.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext servletContext = pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      jspWriter = out;
      // Overrides the plain text/html type with UTF-8. The request encoding must be set before any
      // parameter is read, or parameters would be decoded with the container default.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");
      

      String userAgent = request.getHeader("USER-AGENT");
      // Both branches send the same three headers, so every browser is told not to cache. An
      // Expires date of 0 is the epoch, which is already past.
      if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1))
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      else
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      

      out.write(_jsp_string1);
      // Only a stored Boolean TRUE counts as logged in; a missing attribute or FALSE falls through
      // to the logout routes after this block.
      Boolean loggedIn = (Boolean)session.getAttribute("s_bLogin");
      if ((loggedIn != null) && (loggedIn.booleanValue()))
      {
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
        


        Object unusedApplication = null;
        BeanApplication application;
        // Application-scope (4) beans are locked on the ServletContext so that concurrent first
        // requests create and store exactly one shared instance.
        synchronized (servletContext)
        {
          application = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
          if (application == null)
          {
            application = new BeanApplication();
            pageContext.setAttribute("g_bnApplication", application, 4);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedResource = null;
        BeanResource resource;
        synchronized (servletContext)
        {
          resource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
          if (resource == null)
          {
            resource = new BeanResource();
            pageContext.setAttribute("g_bnResource", resource, 4);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedTrace = null;
        BeanTrace trace;
        // Page-scope (1) objects are new for each request, so this lock only guards against other
        // code using the same page context.
        synchronized (pageContext)
        {
          trace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
          if (trace == null)
          {
            trace = new BeanTrace();
            pageContext.setAttribute("p_bnTrace", trace, 1);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedHtmlUtils = null;
        BeanHTMLUtils htmlUtils;
        // Session-scope (3) beans are locked on the session so that two parallel requests in one
        // session cannot each store their own instance.
        synchronized (session)
        {
          htmlUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
          if (htmlUtils == null)
          {
            htmlUtils = new BeanHTMLUtils();
            pageContext.setAttribute("s_bnHTMLUtils", htmlUtils, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedRedir = null;
        ServRedir redir;
        synchronized (pageContext)
        {
          redir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
          if (redir == null)
          {
            redir = new ServRedir();
            pageContext.setAttribute("p_svRedir", redir, 1);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedRefresh = null;
        ServRefresh refresh;
        synchronized (session)
        {
          refresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
          if (refresh == null)
          {
            refresh = new ServRefresh();
            pageContext.setAttribute("s_svRefresh", refresh, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedServSession = null;
        ServSession servSession;
        synchronized (session)
        {
          servSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
          if (servSession == null)
          {
            servSession = new ServSession();
            pageContext.setAttribute("s_svSession", servSession, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedGetParams = null;
        ServGetParams getParams;
        synchronized (session)
        {
          getParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
          if (getParams == null)
          {
            getParams = new ServGetParams();
            pageContext.setAttribute("s_svGetParams", getParams, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedTabbedReqProps = null;
        ServTabbedReqProps tabbedReqProps;
        synchronized (pageContext)
        {
          // Although the name starts with s_, this is stored in page scope (1), so each request
          // gets a fresh instance that is then initialized below.
          tabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
          if (tabbedReqProps == null)
          {
            tabbedReqProps = new ServTabbedReqProps();
            pageContext.setAttribute("s_svTabbedReqProps", tabbedReqProps, 1);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedLocation = null;
        ServLocation location;
        synchronized (pageContext)
        {
          location = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
          if (location == null)
          {
            location = new ServLocation();
            pageContext.setAttribute("p_svLocation", location, 1);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedMainFrame = null;
        BeanMainFrame mainFrame;
        synchronized (session)
        {
          mainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
          if (mainFrame == null)
          {
            mainFrame = new BeanMainFrame();
            pageContext.setAttribute("s_bnMainFrame", mainFrame, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedCookies = null;
        ServCookies cookies;
        synchronized (session)
        {
          // Despite the p_ prefix, the cookie helper is kept in session scope (3) and reused
          // across requests.
          cookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
          if (cookies == null)
          {
            cookies = new ServCookies();
            pageContext.setAttribute("p_svCookies", cookies, 3);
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
        

        Object unusedHelp = null;
        BeanHelp help;
        synchronized (servletContext)
        {
          help = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
          if (help == null)
          {
            help = new BeanHelp();
            pageContext.setAttribute("g_bnHelp", help, 4);
          }
        }
        
        out.write(_jsp_string1);
        
        // Help initialization needs a ready BeanResource. On the first request the resource is
        // initialized only further down, so help stays uninitialized, and the attempt repeats on
        // each request until it succeeds.
        if (!help.getInitialized()) { help.initialize(resource);
        }
        if (!help.getInitialized())
          trace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
        help.setServletContext(servletContext);
        help.setShowTraces(trace.getShowTraces());
        
        out.write(_jsp_string12);
        
        out.write(_jsp_string1);
        

        htmlUtils.setServletContext(servletContext);
        htmlUtils.setSession(session);
        
        trace.setServletContext(servletContext);
        trace.setSession(session);
        
        mainFrame.setServletContext(servletContext);
        mainFrame.setSession(session);
        

        // A positive "log" value, kept in the session, turns trace output on
        String logLevel = (String)session.getAttribute("log");
        // The session value wins over the request. While the session holds no value, the "log"
        // parameter is read on each request and stored; storing null removes the attribute, so the
        // check repeats. For example, log=1 turns traces on and log=0 turns them off. A
        // non-numeric value throws inside the try below, and the catch leaves the current setting
        // unchanged.
        if (logLevel == null)
        {
          logLevel = getParameter(pageContext, "log");
          session.setAttribute("log", logLevel);
        }
        if (logLevel != null)
        {
          try
          {
            trace.setShowTraces(0 < Integer.parseInt(logLevel));
          }
          catch (Exception e) {}
        }
        
        // Copies the single trace flag into every helper so that all of them log at the same
        // verbosity for this request.
        application.setShowTraces(trace.getShowTraces());
        resource.setShowTraces(trace.getShowTraces());
        location.setShowTraces(trace.getShowTraces());
        redir.setShowTraces(trace.getShowTraces());
        htmlUtils.setShowTraces(trace.getShowTraces());
        refresh.setShowTraces(trace.getShowTraces());
        servSession.setShowTraces(trace.getShowTraces());
        getParams.setShowTraces(trace.getShowTraces());
        tabbedReqProps.setShowTraces(trace.getShowTraces());
        mainFrame.setShowTraces(trace.getShowTraces());
        
        // The redirector is set up first because every error path after this point reports through
        // redir.showError.
        if (!redir.getInitialized())
        {
          trace.trace("SvcCommonObjects: p_svRedir is not initialized");
          redir.initialize(pageContext);
        }
        else
        {
          redir.setPageContext(pageContext);
          trace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
        }
        
        out.print(trace.outputTraces());
        out.print(redir.outputTraces());
        

        if (!application.getInitialized())
        {
          trace.trace("SvcCommonObjects: g_bnApplication is not initialized!");
          
          // Builds the config path from the web root. For example, "/srv/app" gets a separator
          // appended and becomes "/srv/app/WEB-INF/classes/config.txt".
          String realPath = pageContext.getServletContext().getRealPath("/");
          if (!realPath.endsWith(File.separator))
            realPath = realPath + File.separator;
          String configPath = realPath + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";
          

          trace.trace("SvcCommonObjects: config.txt is located at: " + configPath);
          
          File configFile = new File(configPath);
          // A missing or unreadable file produces an error that points to the login page, and the
          // request stops after flushing the traces.
          if ((!configFile.exists()) || (!configFile.canRead()))
          {
            redir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + configPath);
            redir.showError("The RequisiteWeb configuration file could not be read: " + configPath, "Login_Page.jsp");
            

            out.print(trace.outputTraces());
            out.print(redir.outputTraces());
            return;
          }
          // If initialization throws, the failure is only written to the application trace and the
          // page continues. The bean stays uninitialized, so the next request tries again.
          try
          {
            application.setServletContext(servletContext);
            application.initialize(configPath);
            application.setBrowserBaseCaption("RequisiteWeb");
            trace.trace("SvcCommonObjects: initialized g_bnApplication");
          }
          catch (Exception e)
          {
            application.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + e);
          }
        }
        
        out.print(trace.outputTraces());
        out.print(application.outputTraces());
        

        if (!resource.getInitialized())
        {
          trace.trace("SvcCommonObjects: g_bnResource is not initialized");
          try
          {
            resource.setServletContext(servletContext);
            // The locale comes from the application configuration, so this step must come after
            // application initialization.
            resource.initialize(new Locale(application.getLocaleLanguage(), application.getLocaleCountry()));

          }
          catch (Exception e)
          {
            resource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + e);
          }
        }
        
        out.print(trace.outputTraces());
        out.print(resource.outputTraces());
        

        // Each request-bound helper is either initialized with this page context or, if kept from
        // an earlier request, rebound to it. The page context is new for every request, and a
        // stale one would write to a finished response.
        if (!refresh.getInitialized())
        {
          trace.trace("SvcCommonObjects: s_svRefresh is not initialized");
          
          refresh.initialize(pageContext);
        }
        else
        {
          refresh.setPageContext(pageContext);
          trace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
        }
        

        out.print(trace.outputTraces());
        out.print(refresh.outputTraces());
        

        if (!servSession.getInitialized())
        {
          trace.trace("SvcCommonObjects: s_svSession is not initialized");
          
          servSession.initialize(pageContext);
        }
        else
        {
          servSession.setPageContext(pageContext);
          trace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
        }
        

        out.print(trace.outputTraces());
        out.print(servSession.outputTraces());
        

        if (!htmlUtils.getInitialized())
        {
          trace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
          
          htmlUtils.setServletContext(servletContext);
          htmlUtils.setSession(session);
          htmlUtils.initialize();
        }
        
        out.print(trace.outputTraces());
        out.print(htmlUtils.outputTraces());
        

        if (!location.getInitialized())
        {
          location.initialize(pageContext);
        }
        else
        {
          location.setPageContext(pageContext);
        }
        


        if (!getParams.getInitialized())
        {
          getParams.initialize(pageContext);
        }
        else
        {
          getParams.setPageContext(pageContext);
        }
        


        if (!tabbedReqProps.getInitialized())
        {
          tabbedReqProps.initialize(pageContext);
        }
        else
        {
          tabbedReqProps.setPageContext(pageContext);
        }
        


        // On the first request the main-frame bean is only initialized; on later requests it
        // processes the content frame for this request using the help bean.
        if (!mainFrame.getInitialized())
        {
          mainFrame.initialize();
        }
        else
        {
          mainFrame.processContentFrame(request, help);
        }
        


        if (!cookies.getInitialized())
        {
          cookies.initialize(pageContext);
        }
        else
        {
          cookies.setPageContext(pageContext);
        }
        

        cookies.setShowTraces(trace.getShowTraces());
        
        out.print(trace.outputTraces());
        out.print(location.outputTraces());
        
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
        

        Object unusedPoolManager = null;
        RPXPoolManager rpxPoolManager;
        synchronized (servletContext)
        {
          rpxPoolManager = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
          if (rpxPoolManager == null)
          {
            rpxPoolManager = new RPXPoolManager();
            
            pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolManager, 4);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedServProject = null;
        ServProject servProject;
        synchronized (session)
        {
          servProject = (ServProject)pageContext.getAttribute("s_svProj", 3);
          if (servProject == null)
          {
            servProject = new ServProject();
            
            pageContext.setAttribute("s_svProj", servProject, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedServUser = null;
        ServUser servUser;
        synchronized (session)
        {
          servUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
          if (servUser == null)
          {
            servUser = new ServUser();
            
            pageContext.setAttribute("s_svUser", servUser, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedPkgExplorer = null;
        ServPkgExplorer pkgExplorer;
        synchronized (session)
        {
          pkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
          if (pkgExplorer == null)
          {
            pkgExplorer = new ServPkgExplorer();
            
            pageContext.setAttribute("s_svPkgExplorer", pkgExplorer, 3);
          }
        }
        

        out.write(_jsp_string15);
        

        String rpxUserId = application.getRPXUserID().trim();
        String rpxDomain = application.getRPXDomain().trim();
        String rpxServerName = application.getRPXServerName().trim();
        String rpxPassword = application.getRPXPassword().trim();
        
        int unusedIndex = 0;
        

        servProject.setShowTraces(trace.getShowTraces());
        servUser.setShowTraces(trace.getShowTraces());
        pkgExplorer.setShowTraces(trace.getShowTraces());
        
        // The install type must be "1" or "2" after trimming. Any other value, or an exception
        // while reading it, shows an error built from two concatenated resource strings and ends
        // the request.
        String installTypeOne = null;
        String installTypeTwo;
        try
        {
          installTypeOne = "1";
          installTypeTwo = "2";
          
          String installType = application.getRPXInstallType().trim();
          trace.trace("SvcRPXObjects: install type: " + installType);
          
          if ((!installType.equals(installTypeOne)) && (!installType.equals(installTypeTwo)))
          {
            throw new IllegalStateException();
          }
        }
        catch (Exception e)
        {
          String errorMessage = "";
          
          errorMessage = resource.resStr(85500) + resource.resStr(85303);
          
          redir.showError(errorMessage, "");
          out.print(redir.outputTraces());
          out.print(trace.outputTraces());
          return;
        }
        
        out.print(trace.outputTraces());
        
        // Initializes or rebinds the project, user and package-explorer helpers in that order. It
        // stops at the first one that is still uninitialized after its attempt; its traces are
        // printed first, and later helpers are left untouched.
        ServReqWebServlet[] servlets = { servProject, servUser, pkgExplorer };
        for (int i = 0; i < servlets.length; i++)
        {
          ServReqWebServlet servlet = servlets[i];
          if (!servlet.getInitialized())
          {
            trace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
            
            servlet.initialize(pageContext);
          }
          else
          {
            servlet.setPageContext(pageContext);
            trace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
          }
          
          out.print(trace.outputTraces());
          out.print(servlet.outputTraces());
          
          if (!servlet.getInitialized())
          {
            trace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
            
            return;
          }
        }
        
        // The flag is true if the request has an OnlineDocRequest parameter or an OnlineDocRequest
        // cookie whose value is "true" in any case. If the cookie is missing, its lookup throws,
        // and the inner catch ignores that. The result is stored in page scope as
        // p_sOnlineDocRequest.
        boolean onlineDocRequest = getParameter(pageContext, "OnlineDocRequest") != null;
        try
        {
          String servletPath = request.getServletPath();
          // substring(1) drops the leading slash. The JSESSIONID cookie is stored in the session
          // only once, and never while the path names Login_Ctl.jsp.
          if ((servletPath.substring(1, servletPath.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null))
          {
            session.setAttribute("s_oJSESSIONID", cookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
          }
          
          try { onlineDocRequest = (onlineDocRequest) || (cookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
          } catch (Exception e) {}
          
          pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(onlineDocRequest), 1);
        }
        catch (Exception e)
        {
          trace.trace("JSESSIONID cookie is not set" + e);
        }
        

        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        out.write(_jsp_string1);
        

        Object unusedServDoc = null;
        ServDoc servDoc;
        synchronized (session)
        {
          servDoc = (ServDoc)pageContext.getAttribute("s_svDoc", 3);
          if (servDoc == null)
          {
            servDoc = new ServDoc();
            
            pageContext.setAttribute("s_svDoc", servDoc, 3);
          }
        }
        
        out.write(_jsp_string1);
        

        Object unusedUtil = null;
        BeanUtil util;
        synchronized (pageContext)
        {
          util = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
          if (util == null)
          {
            util = new BeanUtil();
            
            pageContext.setAttribute("p_bnUtil", util, 1);
          }
        }
        
        out.write(_jsp_string15);
        out.write(_jsp_string15);
        
        servDoc.setShowTraces(trace.getShowTraces());
        // Same initialize-or-rebind rule as the other helpers; the document helper must be bound
        // to this request before getSessionDocument is called.
        if (!servDoc.getInitialized())
        {
          trace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
          
          servDoc.initialize(pageContext);
        }
        else
        {
          servDoc.setPageContext(pageContext);
          trace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
        }
        
        out.print(trace.outputTraces());
        out.print(servDoc.outputTraces());
        out.write(_jsp_string15);
        

        String unusedString = "";
        Document document = null;
        String userLink = "";
        String versionDateTime = "";
        

        String onlineStatus = getParameter(pageContext, "OnlineStatus");
        
        // A missing key makes parseInt(null) throw a NumberFormatException, just like a
        // non-numeric value. Either case shows an error with the HTML-encoded message and ends the
        // request before any RPX instance is borrowed.
        int defaultDocKey = -999;
        
        int docKey = defaultDocKey;
        try
        {
          docKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
        }
        catch (Exception e)
        {
          redir.trace("DocTakeOffline_Page: could not parse document key: " + e);
          redir.showError(resource.resStr(71000) + "<br>" + htmlUtils.getHTMLEncode(e.getMessage()) + "<br><br>" + "<br>" + htmlUtils.getHTMLEncode(e.toString()), "");
          

          redir.outputTraces();
          return;
        }
        
        // The two-argument setAttribute stores this flag in page scope.
        pageContext.setAttribute("EditOnline", "true");
        

        Object unusedObject1 = null;
        Object unusedObject2 = null;
        RPXPool rpxPool;
        RPXInstance rpxInstance;
        // The pool is chosen by the session's extended RQS file path, and the instance is borrowed
        // under a caller tag. The finally block below returns it under that same tag, even if
        // opening the project throws.
        rpxPool = rpxPoolManager.getRPXPool(servSession.getRQSFilePathExtended(pageContext));
        

        rpxInstance = rpxPool.getRPX("DocTakeOfflineStatus_Page.jsp");
        try
        {
        Project project = rpxInstance.getProject();
        // An instance that already holds a project is reused after checking the login user against
        // the session's credentials. Otherwise the session's project file is opened for this host
        // and user. Either way the project GUID is recorded in the session.
        if (project != null)
        {
          servProject.readProjInfo(rpxInstance);
          servProject.checkNchangeLoginUser(servSession.getUserID(), servSession.getUserPWD());

          servSession.setProjGUID(project.getGUID());
        }
        else
        {
          Project openedProject = rpxInstance.openProject(servSession.getRQSFilePath(), servUser.userHostID(pageContext), servSession.getUserID(), servSession.getUserPWD(), servProject.getEnumRelProjOptionAsSpecified());
          
          servProject.readProjInfo(rpxInstance);
          
          servSession.setProjGUID(openedProject.getGUID());
        }
        
        // Publishes the pool and instance in page scope so that other code running in this request
        // can reach them.
        synchronized (pageContext)
        {
          pageContext.setAttribute("oRPXPool", rpxPool, 1);
          pageContext.setAttribute("oRPXInstance", rpxInstance, 1);

        }
        

        // Looks up who last versioned the document and when
        try
        {
          // If any lookup fails, the user link and date stay empty and the page still renders. The
          // document may stay null, which is why the heading below checks it.
          document = servDoc.getSessionDocument(pageContext);
          userLink = servUser.getHTMLUserLink(pageContext, new User(document.getVersionUser()));

          versionDateTime = document.getVersionDateTime();
        }
        catch (Exception e)
        {
          redir.trace("DocTakeOffline_Page: could not read document version info: " + e);
        }
        }
        finally
        {
        util.releaseRPXInstance(rpxPool, rpxInstance, "DocTakeOfflineStatus_Page.jsp");
        }


        out.write(_jsp_string16);
        out.write(_jsp_string1);
        out.write(_jsp_string17);
        out.write(_jsp_string18);
        out.write(_jsp_string19);
        out.write(_jsp_string2);
        out.write(_jsp_string20);
        out.write(_jsp_string19);
        out.write(_jsp_string19);
        
        // Tells the package explorer to refresh the entry keyed "2-" plus the document key, for
        // example "2-57" for DocKey 57.
        out.print(pkgExplorer.refreshPkgExplorer("2-" + docKey));
        
        out.write(_jsp_string21);
        // The heading is a resource string followed by the HTML-encoded document name in quotes,
        // or by empty quotes when the document could not be read.
        out.print(resource.resStr(71010) + " \"" + htmlUtils.getHTMLEncode(document != null ? document.getName() : "") + "\"");
        out.write(_jsp_string22);
        out.print("5%");
        out.write(_jsp_string23);
        out.print("20%");
        out.write(_jsp_string24);
        out.print(resource.resStr(42014));
        out.write(_jsp_string25);
        out.print("70%");
        out.write(_jsp_string24);
        // The user link is printed exactly as getHTMLUserLink returns it, and the version date
        // right after it as getVersionDateTime returned it.
        out.print(userLink);
        out.write(_jsp_string26);
        out.print("5%");
        out.write(_jsp_string23);
        out.print("20%");
        out.write(_jsp_string24);
        out.print(resource.resStr(42016));
        out.write(_jsp_string25);
        out.print("70%");
        out.write(_jsp_string24);
        out.print(versionDateTime);
        out.write(_jsp_string27);
        out.print(resource.resStr(300021));
        out.write(_jsp_string28);
        out.print(resource.resStr(300022));
        out.write(_jsp_string29);
        out.print(resource.resStr(300023));
        out.write(_jsp_string30);
        // The form targets the frame named by mainFrame.ContentFrame, so the control page's
        // response loads there and not in this page's own frame.
        out.print(mainFrame.ContentFrame);
        out.write(_jsp_string31);
        // The hidden DocKey and Cancel=true fields are posted together when the submit button is
        // pressed.
        out.print(htmlUtils.getHTMLInputHidden("DocKey", Integer.toString(docKey)));
        out.write(_jsp_string32);
        out.print(htmlUtils.getHTMLInputHidden("Cancel", "true"));
        out.write(_jsp_string33);
        out.print(resource.resStr(300024));
        out.write(_jsp_string34);
        out.print(resource.resStr(300025));
        out.write(_jsp_string35);
        // The cancel-side button loads the document view built from view number 1 and "DocKey="
        // plus the key, for example "DocKey=57".
        out.print(mainFrame.getDocURL(1, "DocKey=" + docKey));

        out.write(_jsp_string36);
        
        // Ends the logged-in path so that none of the logout handling below runs.
        return;
      }

      // Checked before the other logout routes, so a request carrying the OnlineDocRequest cookie
      // always goes to the binding page, whatever its URI.
      if (isOnlineDocRequest(request))
      {
        out.write(_jsp_string2);
        // Any buffered output, including the space written just before, is discarded by the
        // forward because the response has not been committed yet.
        pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
        return;
      }

      // Popups, menus, the package explorer and main-frame or export requests get the script that
      // moves the opener or top window to the login page. No request page is recorded for them.
      if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || (isMenu(request)) || (isNotValid(request)))
      {
        out.write(_jsp_string3);
        out.write(_jsp_string4);
        out.write(_jsp_string5);
        return;
      }

      // Control pages are forwarded to the login page on the server, with no script involved.
      if (isCtl(request))
      {
        out.write(_jsp_string2);
        pageContext.forward("Login_Page.jsp");
        return;
      }
      
      // Remembers the requested page so it can be shown after logging in
      String requestPage = request.getRequestURI();
      if (request.getQueryString() != null) 
        requestPage = requestPage + "?" + request.getQueryString();
      session.setAttribute("s_sRequestPage", requestPage.replaceFirst("showMainFrame=true", ""));

      out.write(_jsp_string6);
      out.write(_jsp_string7);
      
      String queryString = request.getQueryString();
      
      if (queryString != null)
      {
        String encodedQuery = escapeJavaScript(queryString);
        out.write(_jsp_string8);
        out.print(encodedQuery);
        out.write(_jsp_string9);
      }
      else
      {
        out.write(_jsp_string10);
      }
      out.write(_jsp_string11);
    }
    catch (Throwable e)
    {
      // Any failure other than a skip request clears the buffered output and hands the throwable
      // to the page context, which shows an error page or rethrows it. A WsSkipPageException only
      // prints its stack trace when tracing is on.
      if (!(e instanceof SkipPageException))
      {
        if ((jspWriter != null) && (jspWriter.getBufferSize() != 0))
          jspWriter.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(e);
      }
      else if (e instanceof WsSkipPageException)
      {
        ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // Runs after every return in the try as well, so the page context is always released back to
      // the factory.
      if (jspFactory != null) { jspFactory.releasePageContext(pageContext);
      }
    }
  }
}
