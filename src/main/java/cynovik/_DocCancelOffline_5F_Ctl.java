/*
 * Handles the form that cancels taking a requirements document offline: it confirms the user is
 * logged in, prepares the shared helper objects, opens the project, and, if the user confirmed,
 * records cancellation details on the document before returning the browser to the document view.
 * Requests without a login stop early and are routed to the login page by forward or by script,
 * and those pages keep the requested address for later. The helper objects live in page, session
 * or application scope and are created on first use, then given the current page context on each
 * request. A pooled project connection is taken before the document work and released on every
 * return or Exception after that point. The document is locked around the save; on failure,
 * revertCancelOffline undoes the change, while a lock release, temp file deletion and package
 * re-expansion follow a success.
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
import com.bravoria.reqweb.webdoc.Application;
import com.bravoria.reqweb.webdoc.FileLock;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.StringTokenizer;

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
 * A single page handler whose _jspService method does all the work; the static helpers only
 * classify the request address, escape script text, read parameters through the session's
 * ServGetParams object, or undo a failed cancellation.
 */
public final class _DocCancelOffline_5F_Ctl
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Names of the included pages, each with a modification stamp, filled by the static block and
   * handed to the container through getDependants.
   */
  private static String[] _jspx_dependants = new String[6];
  private static String _jspx_classVersion = new String("6.0.2.0");

  /**
   * Returned by isDebugClassFile; it stays false because nothing here changes it.
   */
  private static boolean _jspx_isDebugClassFile = false;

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
   * Fixed markup pieces written in order by _jspService; several are plain line breaks that are
   * written many times in a row and only pad the response.
   */
  private static final char[] _jsp_string1 = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\r\n".toCharArray();
  private static final char[] _jsp_string2 = "\r\n".toCharArray();
  private static final char[] _jsp_string3 = " ".toCharArray();
  private static final char[] _jsp_string4 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  /**
   * Script for popup, menu and similar pages: when an opener window exists it is focused and moved
   * to the login page, and this window closes itself after a 300 ms delay; otherwise the top
   * window goes to the login page.
   */
  private static final char[] _jsp_string5 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// X.Y. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->"
    .toCharArray();
  private static final char[] _jsp_string6 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  private static final char[] _jsp_string7 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string8 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Opens a script string that appends the escaped original query to the login address;
   * _jsp_string10 closes the string, and _jsp_string11 replaces both when there is no query.
   */
  private static final char[] _jsp_string9 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  private static final char[] _jsp_string10 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string11 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string12 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  private static final char[] _jsp_string13 = "\r\n\r\n".toCharArray();
  private static final char[] _jsp_string14 = "\r\n\t\t\r\n".toCharArray();
  private static final char[] _jsp_string15 = " \r\n".toCharArray();
  private static final char[] _jsp_string16 = "\r\n\r\n\r\n".toCharArray();

  /**
   * Fills the six _jspx_dependants slots in order; the array was sized for exactly these entries.
   */
  static
  {
    _jspx_dependants[0] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    _jspx_dependants[1] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    _jspx_dependants[2] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    _jspx_dependants[3] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    _jspx_dependants[4] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    _jspx_dependants[5] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
  }
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * True when the request address contains any of five markers (Browser, Popup and three page
   * names), which makes a not-logged-in request receive the script that closes a popup window
   * rather than a forward.
   */
  private static boolean isPopup(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    if ((uri.indexOf("Browser") != -1) || (uri.indexOf("Popup") != -1) || (uri.indexOf("ReqCreateFromAM_Ctl") != -1) || (uri.indexOf("ReqTabbedProp_Ctl") != -1) || (uri.indexOf("CQIntHandler_Ctl") != -1))
    {
      return true;
    }
    return false;
  }

  /**
   * Matches menu pages by the _Menu.jsp marker anywhere in the request address.
   */
  private static boolean isMenu(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    if (uri.indexOf("_Menu.jsp") != -1) {
      return true;
    }
    return false;
  }

  /**
   * Matches handler pages by the _Ctl.jsp marker; for these an anonymous request is forwarded
   * server-side to the login page.
   */
  private static boolean isCtl(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    if (uri.indexOf("_Ctl.jsp") != -1) {
      return true;
    }
    return false;
  }

  /**
   * Matches the package explorer page, which gets the same window-closing login script as popups
   * and menus.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    if (uri.indexOf("PackageExplorer_Page.jsp") != -1) {
      return true;
    }
    return false;
  }

  /**
   * True for the main frame page, or for any request whose query contains Export; the query check
   * is skipped when there is no query at all.
   */
  private static boolean isNotValid(HttpServletRequest request)
  {
    String uri = request.getRequestURI();
    if ((uri.indexOf("MainFrame.jsp") != -1) || ((request.getQueryString() != null) && (request.getQueryString().indexOf("Export") != -1)))
    {
      return true;
    }
    return false;
  }

  /**
   * Looks only at cookie names, not values; getCookies returns null when the request has no
   * cookies, which ends in the catch and returns false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request)
  {
    try
    {
      Cookie[] cookies = request.getCookies();
      // Stops at the first cookie named OnlineDocRequest; a cookie list without that name ends
      // with false.
      for (int i = 0; i < cookies.length; i++) {
        Cookie myCookie = cookies[i];
        if (cookies[i].getName().equals("OnlineDocRequest")) {
          return true;
        }
      }
      return false;
    } catch (Exception e) {}
    return false;
  }

  /**
   * Escapes text for use inside a quoted script string: each risky character becomes a backslash u
   * escape padded to four hex digits, and everything else is copied as is, so the result is never
   * shorter than the input. The input must not be null.
   */
  private static String jsStringEscape(String s)
  {
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      // Control characters below 0x20, both quote marks, backslash, angle brackets, ampersand and
      // the two Unicode line and paragraph separators are escaped, so none of them can end the
      // string literal or the script block.
      if ((c < 0x20) || (c == '"') || (c == '\'') || (c == '\\') || (c == '<') || (c == '>') || (c == '&') || (c == '\u2028') || (c == '\u2029'))
      {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int k = hex.length(); k < 4; k++) {
          sb.append('0');
        }
        sb.append(hex);
      }
      else
      {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Reads a request value through the session-scoped ServGetParams object (scope 3 is session
   * scope), so it only works after that object has been put into the session.
   */
  private static String getParameter(PageContext pageContext, String key)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameter(pageContext, key);
  }

  private static String[] getParameterValues(PageContext pageContext, String key)
  {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", 3)).getParameterValues(pageContext, key);
  }

  /**
   * Undoes a failed cancellation: frees the lock, marks the document file read-only, reverts the
   * document without the flag passed as false, and saves. Any failure here is traced and shown
   * through svRedir with resource string 96700 and a link back to docURL; webApp is accepted but
   * never used.
   */
  private static void revertCancelOffline(Application webApp, Document reqDoc, ServRedir svRedir, BeanTrace bnTrace, String docURL, FileLock lock, BeanResource bnRes)
  {
    try
    {
      bnTrace.trace("Trying to reelease the lock of original file in revertCancelOffline()");
      bnTrace.outputTraces();
      try
      {
        // Setting lock to null only changes this method's copy of the reference; the caller's
        // variable still points to the same lock.
        if (lock != null) {
          lock.release();
          lock = null;
        }
      } catch (Exception e) {
        bnTrace.trace("Exception occured in BringOnlineConf_Ctl.jsp while release of lock in restoreOriginalFile()" + e);
        bnTrace.outputTraces();
      }
      bnTrace.trace("lock of back up file released in restoreOriginalFile()");

      // The document's own full path, the same file that _jspService locked.
      File docToReadOnly = new File(reqDoc.getFullPath());
      bnTrace.trace("try to set the original doc back to read only");
      bnTrace.outputTraces();

      docToReadOnly.setReadOnly();

      bnTrace.trace("Original file got set to read only and trying to set it to read");
      bnTrace.outputTraces();

      // Revert runs after the file is made read-only and is followed by Save, so the reverted
      // state is the one stored.
      reqDoc.Revert(false);

      reqDoc.Save();
      return;
    } catch (Exception e) {
      bnTrace.trace("Exception occured while reverting the cancel offline" + e);
      bnTrace.outputTraces();
      // The error text joins the resource message, the exception message and its full string with
      // HTML line breaks; docURL becomes the link target on the error page.
      svRedir.showError(bnRes.resStr(96700) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), docURL); return;
    }
  }

  /**
   * Sequence: login check, creation and initialization of the shared helpers, trace level,
   * configuration and resources, project objects, session cookie, project connection, then the
   * cancellation itself and a redirect to the document page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;

    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context uses an 8192-byte buffer with autoflush and joins the session, so session
      // is never null below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);

      // The content type is set again with UTF-8 and the request is decoded as UTF-8 before any
      // parameter is read.
      response.setContentType("text/html;charset=UTF-8");
      request.setCharacterEncoding("UTF-8");

      // Both branches set identical no-cache headers, so every browser gets the same result; an
      // Expires date of 0 lies in the past, which marks the page as already expired.
      String userAgent = request.getHeader("USER-AGENT");
      if ((userAgent == null) || (userAgent.indexOf("MSIE") == -1))
      {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      } else {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
      }
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      // Login state is a Boolean in the session; a missing attribute counts the same as false.
      Boolean logInOK = (Boolean)session.getAttribute("s_bLogin");

      // The branches are checked in order, so an online document request wins even when the
      // address would also match a popup or handler page. Every branch ends in the return at the
      // bottom of this block.
      if ((logInOK == null) || (!logInOK.booleanValue()))
      {
        // not logged in: hand over to the login page
        if (isOnlineDocRequest(request))
        {
          out.write(_jsp_string3);
          // Forwarding hands the request to another page on the server; the return stops this page
          // from writing more output.
          pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
          return;
        }

        // For these page kinds the response is the window-closing login script rather than a
        // forward.
        if ((isPkgExplorerNonDisplay(request)) || (isPopup(request)) || (isMenu(request)) || (isNotValid(request)))
        {
          out.write(_jsp_string4);
          out.write(_jsp_string5);
          out.write(_jsp_string6);
        } else if (isCtl(request)) {
          out.write(_jsp_string3);
          pageContext.forward("Login_Page.jsp");
        }
        else
        {
          // Rebuilds the requested address with its query, for example /app/Page.jsp plus a=1
          // gives /app/Page.jsp?a=1.
          String pageURL = request.getRequestURI();
          if (request.getQueryString() != null) {
            pageURL = pageURL + "?" + request.getQueryString();
          }
          // Only the first showMainFrame=true is removed before the address is kept in the session
          // as s_sRequestPage.
          session.setAttribute("s_sRequestPage", pageURL.replaceFirst("showMainFrame=true", ""));

          out.write(_jsp_string7);
          out.write(_jsp_string8);

          String outQuery = request.getQueryString();

          // The raw query is escaped before it is printed inside the script string; with no query
          // the plain login address is written instead.
          if (outQuery != null) {
            String ErrOut = jsStringEscape(outQuery);
            out.write(_jsp_string9);
            out.print(ErrOut);
            out.write(_jsp_string10);
          }
          else {
            out.write(_jsp_string11);
          }
          out.write(_jsp_string12);
        }
        return;
      }

      out.write(_jsp_string13);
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
      out.write(_jsp_string13);
      out.write(_jsp_string2);

      BeanApplication bnApplication = null;
      // Application-scoped objects (scope 4) are created under a lock on the servlet context, so
      // two requests cannot both create and store one; session-scoped ones lock the session, and
      // page-scoped ones lock the page context.
      synchronized (application)
      {
        bnApplication = (BeanApplication)pageContext.getAttribute("g_bnApplication", 4);
        if (bnApplication == null)
        {
          bnApplication = new BeanApplication();
          pageContext.setAttribute("g_bnApplication", bnApplication, 4);
        }
      }
      out.write(_jsp_string2);

      BeanResource bnResource = null;
      synchronized (application)
      {
        bnResource = (BeanResource)pageContext.getAttribute("g_bnResource", 4);
        if (bnResource == null)
        {
          bnResource = new BeanResource();
          pageContext.setAttribute("g_bnResource", bnResource, 4);
        }
      }
      out.write(_jsp_string2);

      BeanTrace bnTrace = null;
      synchronized (pageContext)
      {
        bnTrace = (BeanTrace)pageContext.getAttribute("p_bnTrace", 1);
        if (bnTrace == null)
        {
          bnTrace = new BeanTrace();
          pageContext.setAttribute("p_bnTrace", bnTrace, 1);
        }
      }
      out.write(_jsp_string2);

      BeanHTMLUtils bnHTMLUtils = null;
      synchronized (session)
      {
        bnHTMLUtils = (BeanHTMLUtils)pageContext.getAttribute("s_bnHTMLUtils", 3);
        if (bnHTMLUtils == null)
        {
          bnHTMLUtils = new BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", bnHTMLUtils, 3);
        }
      }
      out.write(_jsp_string2);

      ServRedir svRedir = null;
      synchronized (pageContext)
      {
        svRedir = (ServRedir)pageContext.getAttribute("p_svRedir", 1);
        if (svRedir == null)
        {
          svRedir = new ServRedir();
          pageContext.setAttribute("p_svRedir", svRedir, 1);
        }
      }
      out.write(_jsp_string2);

      ServRefresh svRefresh = null;
      synchronized (session)
      {
        svRefresh = (ServRefresh)pageContext.getAttribute("s_svRefresh", 3);
        if (svRefresh == null)
        {
          svRefresh = new ServRefresh();
          pageContext.setAttribute("s_svRefresh", svRefresh, 3);
        }
      }
      out.write(_jsp_string2);

      ServSession svSession = null;
      synchronized (session)
      {
        svSession = (ServSession)pageContext.getAttribute("s_svSession", 3);
        if (svSession == null)
        {
          svSession = new ServSession();
          pageContext.setAttribute("s_svSession", svSession, 3);
        }
      }
      out.write(_jsp_string2);

      ServGetParams svGetParams = null;
      synchronized (session)
      {
        svGetParams = (ServGetParams)pageContext.getAttribute("s_svGetParams", 3);
        if (svGetParams == null)
        {
          svGetParams = new ServGetParams();
          pageContext.setAttribute("s_svGetParams", svGetParams, 3);
        }
      }
      out.write(_jsp_string2);

      // Despite its s_ name this object lives in page scope (1), so a new one is created on every
      // request.
      ServTabbedReqProps svTabbedReqProps = null;
      synchronized (pageContext)
      {
        svTabbedReqProps = (ServTabbedReqProps)pageContext.getAttribute("s_svTabbedReqProps", 1);
        if (svTabbedReqProps == null)
        {
          svTabbedReqProps = new ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", svTabbedReqProps, 1);
        }
      }
      out.write(_jsp_string2);

      ServLocation svLocation = null;
      synchronized (pageContext)
      {
        svLocation = (ServLocation)pageContext.getAttribute("p_svLocation", 1);
        if (svLocation == null)
        {
          svLocation = new ServLocation();
          pageContext.setAttribute("p_svLocation", svLocation, 1);
        }
      }
      out.write(_jsp_string2);

      BeanMainFrame bnMainFrame = null;
      synchronized (session)
      {
        bnMainFrame = (BeanMainFrame)pageContext.getAttribute("s_bnMainFrame", 3);
        if (bnMainFrame == null)
        {
          bnMainFrame = new BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", bnMainFrame, 3);
        }
      }
      out.write(_jsp_string2);

      // Despite its p_ name this object is kept in session scope (3) and reused across the
      // session's requests.
      ServCookies svCookies = null;
      synchronized (session)
      {
        svCookies = (ServCookies)pageContext.getAttribute("p_svCookies", 3);
        if (svCookies == null)
        {
          svCookies = new ServCookies();
          pageContext.setAttribute("p_svCookies", svCookies, 3);
        }
      }
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string14);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string15);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

      BeanHelp bnHelp = null;
      synchronized (application)
      {
        bnHelp = (BeanHelp)pageContext.getAttribute("g_bnHelp", 4);
        if (bnHelp == null)
        {
          bnHelp = new BeanHelp();
          pageContext.setAttribute("g_bnHelp", bnHelp, 4);
        }
      }
      out.write(_jsp_string2);

      // BeanHelp depends on BeanResource; the second check traces when initialization did not take
      // because resources are not ready yet.
      if (!bnHelp.getInitialized()) {
        bnHelp.initialize(bnResource);
      }
      if (!bnHelp.getInitialized())
      {
        bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }

      bnHelp.setServletContext(application);
      bnHelp.setShowTraces(bnTrace.getShowTraces());
      out.write(_jsp_string13);
      out.write(_jsp_string2);
      bnHTMLUtils.setServletContext(application);
      bnHTMLUtils.setSession(session);

      bnTrace.setServletContext(application);
      bnTrace.setSession(session);

      bnMainFrame.setServletContext(application);
      bnMainFrame.setSession(session);

      // The trace level is read from the session first and from the log parameter only when the
      // session has none; storing a null value removes the attribute, so the parameter is checked
      // again next time.
      String debugLevel = (String)session.getAttribute("log");
      if (debugLevel == null) {
        debugLevel = getParameter(pageContext, "log");
        session.setAttribute("log", debugLevel);
      }
      if (debugLevel != null)
      {
        try
        {
          // Any positive level turns traces on and zero or a negative level turns them off; a
          // value that is not a number is ignored and the trace setting is left as it was.
          boolean traceFlag = 0 < Integer.parseInt(debugLevel);
          bnTrace.setShowTraces(traceFlag);
        }
        catch (Exception exception) {}
      }

      // Every helper takes on the same trace flag as bnTrace, so one log parameter controls all of
      // them.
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

      // Already-initialized objects stay in the session or page scope and only need the current
      // page context, since it changes on each request.
      if (!svRedir.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        svRedir.initialize(pageContext);
      }
      else {
        svRedir.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      }

      out.print(bnTrace.outputTraces());
      out.print(svRedir.outputTraces());

      // The application object is configured once per application from config.txt; if setup
      // throws, the error is only traced and the page goes on.
      if (!bnApplication.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        // Example: a root of /srv/app gets a separator added and becomes
        // /srv/app/WEB-INF/classes/config.txt.
        String cfgFilePathName = pageContext.getServletContext().getRealPath("/");
        if (!cfgFilePathName.endsWith(File.separator)) {
          cfgFilePathName = cfgFilePathName + File.separator;
        }
        cfgFilePathName = cfgFilePathName + "WEB-INF" + File.separator + "classes" + File.separator + "config.txt";

        bnTrace.trace("SvcCommonObjects: config.txt is located at: " + cfgFilePathName);

        File cfgFile = new File(cfgFilePathName);
        // A missing or unreadable configuration file shows an error that links to the login page,
        // and the request stops.
        if ((!cfgFile.exists()) || (!cfgFile.canRead()))
        {
          svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " + cfgFilePathName);
          svRedir.showError("The RequisiteWeb configuration file could not be read: " + cfgFilePathName, "Login_Page.jsp");

          out.print(bnTrace.outputTraces());
          out.print(svRedir.outputTraces());
          return;
        }
        try
        {
          bnApplication.setServletContext(application);
          bnApplication.initialize(cfgFilePathName);
          bnApplication.setBrowserBaseCaption("RequisiteWeb");

          bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
        }
        catch (Exception ie)
        {
          bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " + ie);
        }
      }

      out.print(bnTrace.outputTraces());
      out.print(bnApplication.outputTraces());

      if (!bnResource.getInitialized())
      {
        bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");

        try
        {
          bnResource.setServletContext(application);

          // The resource locale is built from the language and country the application read from
          // its configuration, so it depends on the step above having worked.
          bnResource.initialize(new Locale(bnApplication.getLocaleLanguage(), bnApplication.getLocaleCountry()));
        }
        catch (Exception re)
        {
          bnResource.trace("SvcCommonObjects: failed to initialize g_bnResource: " + re);
        }
      }

      out.print(bnTrace.outputTraces());
      out.print(bnResource.outputTraces());

      if (!svRefresh.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        svRefresh.initialize(pageContext);
      }
      else {
        svRefresh.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      }

      out.print(bnTrace.outputTraces());
      out.print(svRefresh.outputTraces());

      if (!svSession.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        svSession.initialize(pageContext);
      }
      else {
        svSession.setPageContext(pageContext);
        bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      }

      out.print(bnTrace.outputTraces());
      out.print(svSession.outputTraces());

      // Unlike the other helpers, this one is given its context and session only when not yet
      // initialized; the same calls above already ran for every request.
      if (!bnHTMLUtils.getInitialized()) {
        bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        bnHTMLUtils.setServletContext(application);
        bnHTMLUtils.setSession(session);
        bnHTMLUtils.initialize();
      }

      out.print(bnTrace.outputTraces());
      out.print(bnHTMLUtils.outputTraces());

      if (!svLocation.getInitialized()) {
        svLocation.initialize(pageContext);
      }
      else {
        svLocation.setPageContext(pageContext);
      }

      if (!svGetParams.getInitialized()) {
        svGetParams.initialize(pageContext);
      }
      else {
        svGetParams.setPageContext(pageContext);
      }

      if (!svTabbedReqProps.getInitialized()) {
        svTabbedReqProps.initialize(pageContext);
      }
      else {
        svTabbedReqProps.setPageContext(pageContext);
      }

      // On later requests the main frame object handles the content frame with the help object;
      // the first request only initializes it.
      if (!bnMainFrame.getInitialized()) {
        bnMainFrame.initialize();
      }
      else
      {
        bnMainFrame.processContentFrame(request, bnHelp);
      }

      if (!svCookies.getInitialized()) {
        svCookies.initialize(pageContext);
      }
      else {
        svCookies.setPageContext(pageContext);
      }

      svCookies.setShowTraces(bnTrace.getShowTraces());
      out.print(bnTrace.outputTraces());
      out.print(svLocation.outputTraces());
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
      out.write(_jsp_string13);
      out.write(_jsp_string2);

      // One pool manager is shared by the whole application and hands out project connection
      // pools.
      RPXPoolManager rpxPoolMgr = null;
      synchronized (application)
      {
        rpxPoolMgr = (RPXPoolManager)pageContext.getAttribute("s_bnRPXPoolMgr", 4);
        if (rpxPoolMgr == null)
        {
          rpxPoolMgr = new RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", rpxPoolMgr, 4);
        }
      }
      out.write(_jsp_string2);

      ServProject svProj = null;
      synchronized (session)
      {
        svProj = (ServProject)pageContext.getAttribute("s_svProj", 3);
        if (svProj == null)
        {
          svProj = new ServProject();
          pageContext.setAttribute("s_svProj", svProj, 3);
        }
      }
      out.write(_jsp_string2);

      ServUser svUser = null;
      synchronized (session)
      {
        svUser = (ServUser)pageContext.getAttribute("s_svUser", 3);
        if (svUser == null)
        {
          svUser = new ServUser();
          pageContext.setAttribute("s_svUser", svUser, 3);
        }
      }
      out.write(_jsp_string2);

      ServPkgExplorer svPkgExplorer = null;
      synchronized (session)
      {
        svPkgExplorer = (ServPkgExplorer)pageContext.getAttribute("s_svPkgExplorer", 3);
        if (svPkgExplorer == null)
        {
          svPkgExplorer = new ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", svPkgExplorer, 3);
        }
      }
      out.write(_jsp_string16);

      // Connection settings come from the application configuration; a null value from any of
      // these getters throws here.
      String userID = bnApplication.getRPXUserID().trim();
      String userDomain = bnApplication.getRPXDomain().trim();
      String serverName = bnApplication.getRPXServerName().trim();
      String userPWD = bnApplication.getRPXPassword().trim();
      boolean skipPkgRead = false;
      svProj.setShowTraces(bnTrace.getShowTraces());
      svUser.setShowTraces(bnTrace.getShowTraces());
      svPkgExplorer.setShowTraces(bnTrace.getShowTraces());

      // Only install types 1 and 2 are accepted; any other value, or a failure to read it, shows
      // an error built from resource strings 85500 and 85303 and stops the request.
      String installType = "1";
      try
      {
        installType = bnApplication.getRPXInstallType().trim();
        bnTrace.trace("SvcRPXObjects: install type: " + installType);
        if ((!installType.equals("1")) && (!installType.equals("2")))
        {
          throw new IllegalStateException();
        }
      }
      catch (Exception e)
      {
        String errorMsg = bnResource.resStr(85500);
        errorMsg = errorMsg + bnResource.resStr(85303);
        svRedir.showError(errorMsg, "");
        out.print(svRedir.outputTraces());
        out.print(bnTrace.outputTraces()); return;
      }

      out.print(bnTrace.outputTraces());

      ServReqWebServlet servReqWeb = null;
      // The project, user and package explorer objects go through the same initialize or reset
      // step; the first one that is still not initialized afterwards halts the page with nothing
      // more written.
      ServReqWebServlet[] servReqWebs = { svProj, svUser, svPkgExplorer };

      for (int i = 0; i < servReqWebs.length; i++)
      {
        servReqWeb = servReqWebs[i];
        if (!servReqWeb.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet " + i + " is not initialized");
          servReqWeb.initialize(pageContext);
        }
        else {
          servReqWeb.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet " + i + " is initialized; reset page context");
        }

        out.print(bnTrace.outputTraces());
        out.print(servReqWeb.outputTraces());
        if (!servReqWeb.getInitialized())
        {
          bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " + i);
          return;
        }
      }

      // The online document flag is true when the OnlineDocRequest parameter is present at all,
      // whatever its value.
      boolean isDocOnlineRequested = getParameter(pageContext, "OnlineDocRequest") != null;

      try { String reqURL = request.getServletPath();

        // substring(1) drops the leading slash from the servlet path; the session id cookie is
        // kept in the session once, and never while on the login handler page.
        if ((reqURL.substring(1, reqURL.length()).indexOf("Login_Ctl.jsp") == -1) && (session.getAttribute("s_oJSESSIONID") == null))
        {
          session.setAttribute("s_oJSESSIONID", svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
        }

        // A missing OnlineDocRequest cookie throws here and is ignored, leaving the flag from the
        // parameter; a cookie value of true in any letter case also sets it.
        try { isDocOnlineRequested = (isDocOnlineRequested) || (svCookies.getReqWebCookie(pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true"));
        }
        catch (Exception ex) {}

        // The combined flag is kept in page scope for code that runs later in this request.
        pageContext.setAttribute("p_sOnlineDocRequest", new Boolean(isDocOnlineRequested), 1);
      }
      catch (Exception ie)
      {
        bnTrace.trace("JSESSIONID cookie is not set" + ie);
      }
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);

      ServDoc svDoc = null;
      synchronized (session)
      {
        svDoc = (ServDoc)pageContext.getAttribute("s_svDoc", 3);
        if (svDoc == null)
        {
          svDoc = new ServDoc();
          pageContext.setAttribute("s_svDoc", svDoc, 3);
        }
      }
      out.write(_jsp_string2);

      BeanUtil bnUtil = null;
      synchronized (pageContext)
      {
        bnUtil = (BeanUtil)pageContext.getAttribute("p_bnUtil", 1);
        if (bnUtil == null)
        {
          bnUtil = new BeanUtil();
          pageContext.setAttribute("p_bnUtil", bnUtil, 1);
        }
      }
      out.write(_jsp_string13);

      out.write(_jsp_string13);

      // The pool is chosen by the extended project file path of the session, so each project file
      // has its own pool.
      RPXPool MyRPXPool = rpxPoolMgr.getRPXPool(svSession.getRQSFilePathExtended(pageContext));

      // The instance is tagged with this page's name, and bnUtil.releaseRPXInstance is always
      // given the same name when it is returned.
      RPXInstance MyRPXInstance = MyRPXPool.getRPX("DocCancelOffline_Ctl.jsp");

      // Each return inside this block first releases the instance, and any Exception releases it
      // in the catch at the end before being rethrown.
      try {

      Project activeProject = MyRPXInstance.getProject();

      // A pooled instance may already have a project open; then only its details are read and the
      // session's user is checked against it, otherwise the session's project file is opened with
      // the session credentials.
      if (activeProject != null)
      {
        svProj.readProjInfo(MyRPXInstance);

        svProj.checkNchangeLoginUser(svSession.getUserID(), svSession.getUserPWD());

        svSession.setProjGUID(activeProject.getGUID());
      }
      else
      {
        Project chosenProject = MyRPXInstance.openProject(svSession.getRQSFilePath(), svUser.userHostID(pageContext), svSession.getUserID(), svSession.getUserPWD(), svProj.getEnumRelProjOptionAsSpecified());

        svProj.readProjInfo(MyRPXInstance);

        svSession.setProjGUID(chosenProject.getGUID());
      }

      // The pool and instance are put in page scope so that code run later in this request can
      // reach them.
      synchronized (pageContext)
      {
        pageContext.setAttribute("oRPXPool", MyRPXPool, 1);
        pageContext.setAttribute("oRPXInstance", MyRPXInstance, 1);
      }

      MyRPXInstance.getBeanRPX();

      out.write(_jsp_string13);

        out.write(_jsp_string13);

        svDoc.setShowTraces(bnTrace.getShowTraces());
        if (!svDoc.getInitialized()) {
          bnTrace.trace("SvcRPXObjects: servlet s_svDocis not initialized");
          svDoc.initialize(pageContext);
        }
        else {
          svDoc.setPageContext(pageContext);
          bnTrace.trace("SvcRPXObjects: servlet s_svDoc is initialized; reset page context");
        }

        out.print(bnTrace.outputTraces());
        out.print(svDoc.outputTraces());

        out.write(_jsp_string13);
        // -999 is only the start value; a missing or non-numeric DocKey makes parseInt throw,
        // which shows error 71000 with the HTML-encoded exception text and stops.
        int reqDocKey = -999;
        try {
          reqDocKey = Integer.parseInt(getParameter(pageContext, "DocKey"));
        }
        catch (Exception pe)
        {
          bnUtil.releaseRPXInstance(MyRPXPool, MyRPXInstance, "DocCancelOffline_Ctl.jsp");
          svRedir.trace("DocBringOnline_Ctl.jsp: could not parse document key: " + pe);
          svRedir.outputTraces();

          svRedir.showError(bnResource.resStr(71000) + "<br>" + bnHTMLUtils.getHTMLEncode(String.valueOf(pe.getMessage())) + "<br><br><br>" + bnHTMLUtils.getHTMLEncode(pe.toString()), "");
          return;
        }
        Document reqDoc = null;
        Application webDocApp = null;

        // The document to change comes from the session, not from DocKey; the key is used only to
        // build the address of the document page.
        reqDoc = svDoc.getSessionDocument(pageContext);

        webDocApp = MyRPXInstance.getBeanRPX().getSOPI().getWebDoc();
        // The document page address is built with mode 1 and the key, for example DocKey=42 for
        // key 42, and is where every outcome, including errors, sends the user.
        String docURL = bnMainFrame.getDocURL(1, "DocKey=" + reqDocKey);

        String value = getParameter(pageContext, "SUBMIT");

        // Only a SUBMIT value equal, ignoring case, to resource string 96810 performs the
        // cancellation; any other value, or none, goes straight to the redirect below.
        if ((value != null) && (value.equalsIgnoreCase(bnResource.resStr(96810))))
        {
          bnTrace.trace("User chose to continue with the Cancel offline operation");
          bnTrace.outputTraces();

          // Declared outside the try so that both the failure handling and the finally can reach
          // the lock.
          FileLock lock = null;

          try
          {
            String fname = reqDoc.getFullPath();
            // The file access is changed before the lock is taken, and the same full path is used
            // for both.
            webDocApp.setDocToReadOrWrite(fname, false);

            try
            {
              // lock is assigned before CreateLock runs, so if CreateLock fails the finally still
              // calls release on that object.
              lock = new FileLock();
              lock.CreateLock(fname);
            }
            catch (Exception ex)
            {
              bnUtil.releaseRPXInstance(MyRPXPool, MyRPXInstance, "DocCancelOffline_Ctl.jsp");
              bnTrace.trace("Exception occured while locking the back up file: " + ex);
              bnTrace.outputTraces();

              Object[] msgArgs = { fname };
              svRedir.showError(MessageFormat.format(bnResource.resStr(96702), msgArgs), docURL);
              return;
            }

            String fMsg = "";
            String dateStr = null;
            String timeStr = null;

            // The project database timestamp gives the date and time stored with the offline
            // information.
            String dtStr = reqDoc.getProject().getDBTimestamp();
            bnTrace.trace("Project DB time stamp is " + dtStr);

            // the timestamp is "<date> <time>"
            if ((dtStr != null) && (dtStr.trim().length() > 0))
            {
              // Tokens are split on whitespace: two tokens give date and time, one token leaves
              // the time null, and a null or blank timestamp leaves both null before formatting.
              StringTokenizer st = new StringTokenizer(dtStr);
              if (st.hasMoreTokens())
              {
                dateStr = st.nextToken();
              }
              if (st.hasMoreTokens())
              {
                timeStr = st.nextToken();
              }
              bnTrace.trace("DB Date is " + dateStr);
              bnTrace.trace("DB Time is " + timeStr);
            }
            // The formatted date replaces dateStr and is used both in the message and as the date
            // argument of SetOfflineInfo.
            dateStr = webDocApp.getFormDateTime(dateStr, timeStr);

            bnTrace.trace("Project DB time stamp after format is " + dateStr);
            bnTrace.outputTraces();

            // platform line separator
            StringWriter sWriter = new StringWriter();
            PrintWriter writer = new PrintWriter(sWriter);

            writer.println();
            writer.flush();
            String sep = sWriter.toString();

            if (sep == null) {
              sep = "\n";
            }

            // Argument 0 of resource message 96704 is the name of the version user and argument 1
            // is the formatted date.
            Object[] args2 = { reqDoc.getVersionUser().getName(), dateStr };

            fMsg = MessageFormat.format(bnResource.resStr(96704), args2);
            // The existing version reason stays first, followed by a line separator and the new
            // message; a null reason becomes the text null in front.
            fMsg = reqDoc.getVersionReason() + sep + fMsg;

            // The first argument is an empty string and the second the combined message; only the
            // Save after it stores the change.
            reqDoc.SetOfflineInfo("", fMsg, dateStr);

            reqDoc.Save();
          }
          catch (Exception e)
          {
            // Failure order: the instance is released, the document change is reverted, and then
            // error 96706 is shown with a link back to the document page.
            bnUtil.releaseRPXInstance(MyRPXPool, MyRPXInstance, "DocCancelOffline_Ctl.jsp");
            bnTrace.trace("DocCancelOffline_Ctl.jsp: Error occured while cancelling the offline document:" + e);
            bnTrace.outputTraces();

            revertCancelOffline(webDocApp, reqDoc, svRedir, bnTrace, docURL, lock, bnResource);

            svRedir.showError(bnResource.resStr(96706) + "<br>" + e.getMessage() + "<br><br><br>" + e.toString(), docURL);
            return;
          }
          finally
          {
            // Runs on success and on both early returns above, so a lock that was created is
            // released; a failure to release is only traced.
            try
            {
              if (lock != null) { lock.release(); lock = null; }
            }
            catch (Exception le)
            {
              bnTrace.trace("Exception occured in CancelOffline_Ctl.jsp while release of lock in finally" + le);
              bnTrace.outputTraces();
            }
          }
          // The temp cleanup and the package refresh each have their own catch, so a failure in
          // one is only traced and the other still runs, as does the redirect.
          try
          {
            bnTrace.trace("Trying to delete the temp offline doc");
            bnTrace.outputTraces();
            File fileToDelete = null;
            String offLineFullPath = null;

            // The file name is joined straight onto the temp directory, for example /tmp/off/ plus
            // Spec and doc gives /tmp/off/Spec.doc, so the directory string must end in a
            // separator.
            offLineFullPath = svDoc.getTempOfflineDir(pageContext) + reqDoc.getFilename() + "." + reqDoc.getFileExtension();

            fileToDelete = new File(offLineFullPath);

            bnTrace.trace("Trying to delete the temp offline doc " + offLineFullPath);
            bnTrace.outputTraces();
            // A file that does not exist is skipped, and the result of delete is not checked.
            if ((fileToDelete != null) && (fileToDelete.exists())) {
              fileToDelete.delete();
            }

            bnTrace.trace("Deleted the temp files");
            bnTrace.outputTraces();
          } catch (Exception e2) { bnTrace.trace("Exception occured while deleting the temp files" + e2);
            bnTrace.outputTraces();
          }

          // Re-expands the document's package in the explorer by its key, so the package view is
          // rebuilt after the change.
          try
          {
            bnTrace.trace("Re expanding the package");
            bnTrace.outputTraces();
            svPkgExplorer.reExpandPkg(pageContext, reqDoc.getPackage().getKey());
          } catch (Exception e3) { bnTrace.trace("Exception occured while expanding the package" + e3);
            bnTrace.outputTraces();
          }
        }

        // Reached both after a cancellation and when the user did not confirm; in either case the
        // browser goes back to the document page.
        svRedir.reqWebReDir(docURL);
        out.write(_jsp_string2);
        bnUtil.releaseRPXInstance(MyRPXPool, MyRPXInstance, "DocCancelOffline_Ctl.jsp");
        return;
      } catch (Exception e) { if (MyRPXInstance != null) {
          bnUtil.releaseRPXInstance(MyRPXPool, MyRPXInstance, "DocCancelOffline_Ctl.jsp");
        } throw e; }
    } catch (Throwable t) {
      // SkipPageException only ends the page; any other failure clears the buffered output and
      // hands the error to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if ((t instanceof WsSkipPageException)) ((WsSkipPageException)t).printStackTraceIfTraceEnabled(); }
    }
    finally {
      // The page context is released on every path, including the early returns, once the factory
      // was obtained.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
}
