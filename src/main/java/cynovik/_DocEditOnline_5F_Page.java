/*
 * Handles a request to edit a document online in three browser round trips, chosen by the
 * OnlineStatus parameter and keyed by the integer DocKey. Every request first checks the session
 * login flag and sends a visitor who is not logged in to a login page, a bind page or a script
 * redirect. Otherwise it fetches or creates the shared helper objects in application, session and
 * page scope, binds them to the current page context and initializes them, loading the
 * configuration file when the application bean is not yet initialized. Phase one, or no status at
 * all, opens the project through a pooled instance, checks permissions and writes a wait page that
 * moves the browser to phase two. Phase two prepares the document and writes a page that refreshes
 * into phase three, and phase three streams the prepared file back as an attachment.
 */
package cynovik;

import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.bravoria.reqpro.rpx.Document;
import com.bravoria.reqweb.webclasses.BeanHTMLUtils;
import com.bravoria.reqweb.webclasses.BeanLockManager;
import com.bravoria.reqweb.webclasses.ServGetParams;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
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

/**
 * A page servlet: the container calls _jspService once per request, and everything it keeps across
 * requests lives in application or session attributes, not in instance fields.
 */
public final class _DocEditOnline_5F_Page
    extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {


  /**
   * Returns the static dependants array itself, so every caller gets the same array object rather
   * than a copy.
   */
  public String[] getDependants() {
    return (_DocEditOnline_5F_Page.dependants);
  }


  /**
   * Eleven entries, each holding a page path, a caret, a number, another caret and a readable
   * stamp; indices 8 to 10 repeat the paths at indices 5 to 7.
   */
  private static String[] dependants = new String[11];
  static {
    dependants[0] = "/SvcCheckLogin.jsp^1432072085538^Tue May 19 17:48:05 EDT 2015";
    dependants[1] = "/SvcCommonObjectsThreadSafe.jsp^1432071975459^Tue May 19 17:46:15 EDT 2015";
    dependants[2] = "/SvcEnumRequest.jsp^1432072061225^Tue May 19 17:47:41 EDT 2015";
    dependants[3] = "/SvcHelp.jsp^1432072060272^Tue May 19 17:47:40 EDT 2015";
    dependants[4] = "/SvcRPXObjectsThreadSafe.jsp^1432072087991^Tue May 19 17:48:07 EDT 2015";
    dependants[5] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[6] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[7] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
    dependants[8] = "/SvcHeaderThreadSafe.jsp^1432071985084^Tue May 19 17:46:25 EDT 2015";
    dependants[9] = "/SvcHTMLHeader.jsp^1432071976803^Tue May 19 17:46:16 EDT 2015";
    dependants[10] = "/SvcStyleMain.jsp^1432072054631^Tue May 19 17:47:34 EDT 2015";
  };

  private static final char [] _jsp_0;
  static {
    // A bare CRLF, written many times over as whitespace between template sections; phase three
    // clears this buffered whitespace before it streams the file.
    _jsp_0 = "\r\n".toCharArray();
  }

  private static final char [] _jsp_80;
  static {
    // A single space, written just before each server-side forward and after the login branches.
    _jsp_80 = " ".toCharArray();
  }

  private static final char [] _jsp_20;
  static {
    // This block, _jsp_21 and _jsp_22 together make a page whose onload calls ShowLoginPage: with
    // an opener window it focuses the opener, points the opener's top frame at Login_Page.jsp and
    // closes itself after 300 ms; without one it replaces its own top location.
    _jsp_20 = "\r\n<html>\r\n\t<head>\r\n\t\t<script language=\"JavaScript\">\r\n\t\t".toCharArray();
  }

  private static final char [] _jsp_21;
  static {
    _jsp_21 = "<!--\r\n\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\tif (self.opener) {\r\n\t\t\t\t\r\n\t\t\t\t\tself.opener.focus()\t\t\t\t\r\n\t\t\t\t\tself.opener.top.location.href='Login_Page.jsp'\r\n\t\t\t\t\t// J.D. 10-20-08 RATLC00565915 Had to slow down here for 300 milliseconds due to\r\n\t\t\t\t\t// Eclipse's internal browser spawning an infinite number of IE windows on window.close().\r\n\t\t\t\t\twindow.setTimeout(\"window.close();\",300);  \r\n\t\t\t\t\t\r\n\t\t\t\t}\r\n\t\t\t\telse\r\n\t\t\t\t\twindow.top.location.href='Login_Page.jsp'\r\n\t\t\t}\r\n\r\n\t\t// -->".toCharArray();
  }

  private static final char [] _jsp_22;
  static {
    _jsp_22 = "\r\n\t\t</script>\r\n\t<body onLoad=\"ShowLoginPage()\">\r\n\t</body>\r\n</html>\r\n".toCharArray();
  }

  private static final char [] _jsp_23;
  static {
    // This block, _jsp_24 to _jsp_28 build the redirect page for an ordinary page request; either
    // _jsp_25 with the encoded query followed by _jsp_26, or _jsp_27 alone, is written between
    // _jsp_24 and _jsp_28.
    _jsp_23 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_24;
  static {
    _jsp_24 = "<!--\r\n\t\t\t\t\t\tfunction ShowLoginPage() {\r\n\t\t\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_25;
  static {
    // Ends with an opening JavaScript double quote, so the encoded query printed next sits inside
    // a string literal that _jsp_26 closes; the result is appended after "Login_Page.jsp?".
    _jsp_25 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp?' + \"".toCharArray();
  }

  private static final char [] _jsp_26;
  static {
    _jsp_26 = "\"\r\n\t\t\t\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_27;
  static {
    _jsp_27 = "\r\n\t\t\t\t\t\t\t\twindow.top.location.href='Login_Page.jsp';\r\n\t\t\t\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_28;
  static {
    _jsp_28 = "\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t// -->\r\n\t\t\t\t\t</script>\r\n\t\t\t\t<body onLoad=\"ShowLoginPage()\">\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n".toCharArray();
  }

  private static final char [] _jsp_29;
  static {
    _jsp_29 = "\r\n\r\n".toCharArray();
  }

  private static final char [] _jsp_50;
  static {
    _jsp_50 = "\r\n\t\t\r\n".toCharArray();
  }

  private static final char [] _jsp_51;
  static {
    _jsp_51 = " \r\n".toCharArray();
  }

  private static final char [] _jsp_52;
  static {
    _jsp_52 = "\r\n\r\n\r\n".toCharArray();
  }


  /**
   * Three column widths in percent; together they add up to 95%.
   */
  private static final java.lang.String pc_sColWidth1 = "5%";

  private static final java.lang.String pc_sColWidth2 = "20%";

  private static final java.lang.String pc_sColWidth3 = "70%";

  private static final char [] _jsp_53;
  static {
    _jsp_53 = "\r\n\t\t".toCharArray();
  }

  private static final char [] _jsp_54;
  static {
    // Opens the html and head elements shared by the phase one and phase two pages; the charset
    // meta tag, the stylesheet link and the package explorer refresh script follow it.
    _jsp_54 = "\r\n\t\t\t<html>\r\n\t\t\t\t<head>\r\n\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_55;
  static {
    _jsp_55 = "<!-- Meta header which sets the character encoding for browser -->".toCharArray();
  }

  private static final char [] _jsp_56;
  static {
    // Declares UTF-8 in the markup, matching the text/html;charset=UTF-8 content type that each
    // phase sets just before it writes this header.
    _jsp_56 = "\r\n<meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">".toCharArray();
  }

  private static final char [] _jsp_57;
  static {
    _jsp_57 = "\r\n\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_58;
  static {
    _jsp_58 = "\r\n<LINK \r\n    REL=\"StyleSheet\" \r\n    TYPE=\"text/css\" \r\n    HREF=\"Style_Main.css\">\r\n".toCharArray();
  }

  private static final char [] _jsp_59;
  static {
    // Wait page script: on load it shows the wait cursor, uses a zero-delay timeout to set the
    // first image's source, and navigates to this page with OnlineStatus=PHASE2 followed by a
    // name=value pair that the caller completes with _jsp_60 and _jsp_61.
    _jsp_59 = "\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t\t// show hour glass and wait image\r\n\t\t\t\t\t\tfunction showWaitStatus() {\r\n\t\t\t\t\t\t\tdocument.body.style.cursor='wait';\r\n\t\t\t\t\t\t\tsetTimeout('document.images[0].src = \"images/loading16.gif\"', 0);\r\n\t\t\t\t\t\t\twindow.location.href = 'DocEditOnline_Page.jsp?OnlineStatus=PHASE2&".toCharArray();
  }

  private static final char [] _jsp_60;
  static {
    _jsp_60 = "=".toCharArray();
  }

  private static final char [] _jsp_61;
  static {
    // Closes the phase one script and opens the visible heading; a resource string, _jsp_62, the
    // encoded document name and _jsp_63 follow it.
    _jsp_61 = "';\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t</script>\r\n\t\t\t\t</head>\r\n\t\t\t\t<body onload=\"showWaitStatus()\">\r\n\t\t\t\t\t<font class=\"SectionHeading\">&nbsp;".toCharArray();
  }

  private static final char [] _jsp_62;
  static {
    _jsp_62 = ": \"".toCharArray();
  }

  private static final char [] _jsp_63;
  static {
    _jsp_63 = "\" </font>\r\n\t\t\t\t\t<blockquote>\r\n\t\t\t\t\t\t<img border=\"0\" src=\"images/loading16.gif\">&nbsp;&nbsp;&nbsp;".toCharArray();
  }

  private static final char [] _jsp_64;
  static {
    // Opens the bullet list of the wait page; two resource texts are placed between _jsp_65
    // separators and a third before _jsp_66 closes the list.
    _jsp_64 = " ... \r\n\t\t\t\t\t\t<bt>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t<blockquote>\r\n\t\t\t\t\t\t\t<ul>\r\n\t\t\t\t\t\t\t\t<li>".toCharArray();
  }

  private static final char [] _jsp_65;
  static {
    _jsp_65 = "</li>\r\n\t\t\t\t\t\t\t\t<li>".toCharArray();
  }

  private static final char [] _jsp_66;
  static {
    _jsp_66 = "</li>\r\n\t\t\t\t\t\t\t</ul>\r\n\t\t\t\t\t\t</blockquote>\r\n\t\t\t\t\t</blockquote>\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n\t\t".toCharArray();
  }

  private static final char [] _jsp_67;
  static {
    // Phase two head script: reloads the parent's DocMenuFrame with Doc_Menu.jsp plus the DocKey
    // pair, then a meta refresh loads this page again with OnlineStatus=PHASE3 after one second.
    _jsp_67 = "\r\n\t\t\t\t\t<script language=\"JavaScript\">\r\n\t\t\t\t\t\tparent.DocMenuFrame.location.href = \"Doc_Menu.jsp?".toCharArray();
  }

  private static final char [] _jsp_68;
  static {
    _jsp_68 = "\";\r\n\t\t\t\t\t</script>\r\n\t\t\t\t\t<META HTTP-EQUIV=\"Refresh\" CONTENT=\"1; url=DocEditOnline_Page.jsp?OnlineStatus=PHASE3&".toCharArray();
  }

  private static final char [] _jsp_69;
  static {
    _jsp_69 = "\"> \r\n\t\t\t\t</head>\r\n\t\t\t\t<body>\r\n\t\t\t\t\t<font class=\"SectionHeading\">&nbsp;".toCharArray();
  }

  private static final char [] _jsp_70;
  static {
    _jsp_70 = " \"".toCharArray();
  }

  private static final char [] _jsp_71;
  static {
    _jsp_71 = "\" ".toCharArray();
  }

  private static final char [] _jsp_72;
  static {
    _jsp_72 = "</font>\r\n\t\t\t\t\t<blockquote>\r\n\t\t\t\t\t<img border=\"0\" src=\"images/ok.gif\">&nbsp;&nbsp;&nbsp;".toCharArray();
  }

  private static final char [] _jsp_73;
  static {
    _jsp_73 = "<br>\r\n\t\t\t\t\t<blockquote>\r\n\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_74;
  static {
    // A manual link to the same PHASE3 URL that the meta refresh in _jsp_68 targets; the DocKey
    // pair and a bold label fill it in.
    _jsp_74 = " <a href=\"DocEditOnline_Page.jsp?OnlineStatus=PHASE3&".toCharArray();
  }

  private static final char [] _jsp_75;
  static {
    _jsp_75 = "\"><b>".toCharArray();
  }

  private static final char [] _jsp_76;
  static {
    _jsp_76 = "</b></a> ".toCharArray();
  }

  private static final char [] _jsp_77;
  static {
    _jsp_77 = "<br>\r\n\t\t\t\t\t".toCharArray();
  }

  private static final char [] _jsp_78;
  static {
    _jsp_78 = "\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t<br>\r\n\t\t\t\t\t<b>".toCharArray();
  }

  private static final char [] _jsp_79;
  static {
    // Closes both blockquotes, the body and the html of the phase two page.
    _jsp_79 = "\r\n\t\t\t\t\t</blockquote>\r\n\t\t\t\t\t</blockquote>\r\n\t\t\t\t</body>\r\n\t\t\t</html>\r\n\t\t".toCharArray();
  }

  /**
   * Returns the fixed classVersion string.
   */
  public String getVersionInformation() {
    return _DocEditOnline_5F_Page.classVersion;
  }
  private static String classVersion = new String("6.0.2.0");


  /**
   * Plain substring tests on the request URI, so a token anywhere in the path counts:
   * "/app/BrowserTree.jsp" and "/app/X_Popup.jsp" both return true.
   */
  private static boolean isPopup(HttpServletRequest request) {
    String requestURI = request.getRequestURI();
    if (requestURI.indexOf("Browser") != -1 || requestURI.indexOf("Popup") != -1 ||
        requestURI.indexOf("ReqCreateFromAM_Ctl") != -1
        || requestURI.indexOf("ReqTabbedProp_Ctl") != -1
        || requestURI.indexOf("CQIntHandler_Ctl") != -1
       )
      return true;
    return false;
  }

  /**
   * True for any URI that contains "_Menu.jsp", such as "/app/Doc_Menu.jsp".
   */
  private static boolean isMenu(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("_Menu.jsp") != -1);
  }

  /**
   * True for any URI that contains "_Ctl.jsp"; such requests get a server-side forward to the
   * login page instead of a script redirect.
   */
  private static boolean isCtl(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("_Ctl.jsp") != -1);
  }

  /**
   * A substring test on the URI for the package explorer page.
   */
  private static boolean isPkgExplorerNonDisplay(HttpServletRequest request) {
    return (request.getRequestURI().indexOf("PackageExplorer_Page.jsp") != -1);
  }

  /**
   * True for a URI that contains MainFrame.jsp, or a query string that contains "Export" anywhere,
   * e.g. "?mode=Exporter&x=1"; a null query skips the second test.
   */
  private static boolean isNotValid(HttpServletRequest request) {

    String query = request.getQueryString();

    if (request.getRequestURI().indexOf("MainFrame.jsp") != -1)
      return true;
    else if (query != null && query.indexOf("Export") != -1) {
      return true;
    }
    return false;
  }

  /**
   * True as soon as a cookie named OnlineDocRequest is present, whatever its value. With no
   * cookies, getCookies returns null, the loop's length access throws, and the catch gives false.
   */
  private static boolean isOnlineDocRequest(HttpServletRequest request) {
    try {
      // Each cookie is checked by name only, and the first match returns true.
      Cookie[] cookies = request.getCookies();

      for (int i = 0; i < cookies.length; i++) {
        Cookie c = cookies[i];

        if (cookies[i].getName().equals("OnlineDocRequest")) return true;
      }
    } catch (Exception e1) {
      return false;
    }

    return false;
  }

  /**
   * Delegates to the ServGetParams bean stored in session scope under s_svGetParams. That bean
   * must exist before this is called; _jspService creates it before its first call to this method.
   */
  private static String getParameter(javax.servlet.jsp.PageContext pageContext, String sParamName) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameter(pageContext, sParamName);
  }

  /**
   * Multi-valued counterpart of getParameter, reading through the same session bean and with the
   * same precondition.
   */
  private static String[] getParameterValues(javax.servlet.jsp.PageContext pageContext, String sParamName) {
    return ((ServGetParams)pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE)).getParameterValues(pageContext, sParamName);
  }
  
  /**
   * Runs each request in fixed stages: the login gate, lazy creation and initialization of shared
   * beans, the install type and servlet helper checks, and then the phase chosen by OnlineStatus.
   * Each stage that fails writes its traces or an error and returns; the finally block still
   * releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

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
      // Requests a session, an 8192-character output buffer and autoflush. The buffer is what lets
      // phase three discard the whitespace already written, as long as less than that has been
      // produced so far.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      {

        // The login flag kept in the session; a missing attribute and Boolean.FALSE both count as
        // not logged in.
        Boolean bLogin = (Boolean) session.getAttribute("s_bLogin");


        if (bLogin == null || bLogin.equals(Boolean.FALSE)) {
          // Order matters here: a request carrying the OnlineDocRequest cookie is forwarded to the
          // bind page even if its URI would also match one of the later tests.
          if (isOnlineDocRequest(request)) {
            out.write(_jsp_80);
            pageContext.forward("DocEditOnline_BindToActiveSession.jsp");
            return;
          } else if (isPkgExplorerNonDisplay(request) || isPopup(request) || isMenu(request)
        		   || isNotValid(request) 
           ) { 
            // Explorer, popup, menu, main-frame or export requests get the script page that sends
            // the opener, or the top window, to Login_Page.jsp.
            out.write(_jsp_20);
            out.write(_jsp_21);
            out.write(_jsp_22);
          } else if (isCtl(request)) {
            out.write(_jsp_80);
            // Control pages are forwarded on the server side, and execution then falls through to
            // the return that follows the whole branch.
            pageContext.forward("Login_Page.jsp");
          } else {
            // Saves the requested URI and query under s_sRequestPage. For example
            // "/app/Doc.jsp?showMainFrame=true&DocKey=7" is stored as "/app/Doc.jsp?&DocKey=7",
            // because replaceFirst removes only the first "showMainFrame=true".
            String sRequestPage = request.getRequestURI();
            if (request.getQueryString() != null)
              sRequestPage = sRequestPage + "?" + request.getQueryString();
            sRequestPage = sRequestPage.replaceFirst("showMainFrame=true", "");
            session.setAttribute("s_sRequestPage", sRequestPage);


            out.write(_jsp_23);
            out.write(_jsp_24);

            String sQueryString = request.getQueryString();
            BeanHTMLUtils htmlUtils = new BeanHTMLUtils();
            String stringSQueryString = new String("");
            if (sQueryString != null) {
              // HTML-encodes the query before it goes into a script string, then turns each
              // "&AMP;" in the encoded text back into "&" so the parameter separators stay usable.
              stringSQueryString = htmlUtils.getHTMLEncode(sQueryString);
              stringSQueryString = stringSQueryString.replaceAll("&AMP;", "&");
              out.write(_jsp_25);
              out.print(stringSQueryString);
              out.write(_jsp_26);
            } else {
              // Without a query string the redirect goes to the bare Login_Page.jsp.
              out.write(_jsp_27);
            }
            
            out.write(_jsp_28);
          }
          // Each not-logged-in branch ends here, so none of the bean setup below runs for such a
          // request.
          return;
        }
      }

      out.write(_jsp_29);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_29);
      out.write(_jsp_0);


      com.bravoria.reqweb.webclasses.BeanApplication g_bnApplication = null;
      // Application-scope beans are looked up and, if absent, created while holding the
      // application lock, so concurrent first requests store a single shared instance.
      synchronized (application) {
        g_bnApplication = (com.bravoria.reqweb.webclasses.BeanApplication) pageContext.getAttribute("g_bnApplication", PageContext.APPLICATION_SCOPE);
        if (g_bnApplication == null) {
          g_bnApplication = new com.bravoria.reqweb.webclasses.BeanApplication();
          pageContext.setAttribute("g_bnApplication", g_bnApplication,
                                   PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.BeanResource g_bnResource = null;
      synchronized (application) {
        g_bnResource = (com.bravoria.reqweb.webclasses.BeanResource) pageContext.getAttribute("g_bnResource", PageContext.APPLICATION_SCOPE);
        if (g_bnResource == null) {
          g_bnResource = new com.bravoria.reqweb.webclasses.BeanResource();
          pageContext.setAttribute("g_bnResource", g_bnResource,
                                   PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.BeanTrace p_bnTrace = null;
      // Page-scope beans are local to this request's page context, so this lookup finds nothing
      // and a new BeanTrace is created on each request.
      synchronized (pageContext) {
        p_bnTrace = (com.bravoria.reqweb.webclasses.BeanTrace) pageContext.getAttribute("p_bnTrace", PageContext.PAGE_SCOPE);
        if (p_bnTrace == null) {
          p_bnTrace = new com.bravoria.reqweb.webclasses.BeanTrace();
          pageContext.setAttribute("p_bnTrace", p_bnTrace,
                                   PageContext.PAGE_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.BeanHTMLUtils s_bnHTMLUtils = null;
      // Session-scope beans are locked on the session, so parallel requests from one user share
      // one instance.
      synchronized (session) {
        s_bnHTMLUtils = (com.bravoria.reqweb.webclasses.BeanHTMLUtils) pageContext.getAttribute("s_bnHTMLUtils", PageContext.SESSION_SCOPE);
        if (s_bnHTMLUtils == null) {
          s_bnHTMLUtils = new com.bravoria.reqweb.webclasses.BeanHTMLUtils();
          pageContext.setAttribute("s_bnHTMLUtils", s_bnHTMLUtils,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServRedir p_svRedir = null;
      synchronized (pageContext) {
        p_svRedir = (com.bravoria.reqweb.webclasses.ServRedir) pageContext.getAttribute("p_svRedir", PageContext.PAGE_SCOPE);
        if (p_svRedir == null) {
          p_svRedir = new com.bravoria.reqweb.webclasses.ServRedir();
          pageContext.setAttribute("p_svRedir", p_svRedir,
                                   PageContext.PAGE_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServRefresh s_svRefresh = null;
      synchronized (session) {
        s_svRefresh = (com.bravoria.reqweb.webclasses.ServRefresh) pageContext.getAttribute("s_svRefresh", PageContext.SESSION_SCOPE);
        if (s_svRefresh == null) {
          s_svRefresh = new com.bravoria.reqweb.webclasses.ServRefresh();
          pageContext.setAttribute("s_svRefresh", s_svRefresh,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServSession s_svSession = null;
      synchronized (session) {
        s_svSession = (com.bravoria.reqweb.webclasses.ServSession) pageContext.getAttribute("s_svSession", PageContext.SESSION_SCOPE);
        if (s_svSession == null) {
          s_svSession = new com.bravoria.reqweb.webclasses.ServSession();
          pageContext.setAttribute("s_svSession", s_svSession,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServGetParams s_svGetParams = null;
      synchronized (session) {
        s_svGetParams = (com.bravoria.reqweb.webclasses.ServGetParams) pageContext.getAttribute("s_svGetParams", PageContext.SESSION_SCOPE);
        if (s_svGetParams == null) {
          s_svGetParams = new com.bravoria.reqweb.webclasses.ServGetParams();
          pageContext.setAttribute("s_svGetParams", s_svGetParams,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServTabbedReqProps s_svTabbedReqProps = null;
      // Despite its s_ prefix, this bean is kept in page scope and is created anew for each
      // request.
      synchronized (pageContext) {
        s_svTabbedReqProps = (com.bravoria.reqweb.webclasses.ServTabbedReqProps) pageContext.getAttribute("s_svTabbedReqProps", PageContext.PAGE_SCOPE);
        if (s_svTabbedReqProps == null) {
          s_svTabbedReqProps = new com.bravoria.reqweb.webclasses.ServTabbedReqProps();
          pageContext.setAttribute("s_svTabbedReqProps", s_svTabbedReqProps,
                                   PageContext.PAGE_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServLocation p_svLocation = null;
      synchronized (pageContext) {
        p_svLocation = (com.bravoria.reqweb.webclasses.ServLocation) pageContext.getAttribute("p_svLocation", PageContext.PAGE_SCOPE);
        if (p_svLocation == null) {
          p_svLocation = new com.bravoria.reqweb.webclasses.ServLocation();
          pageContext.setAttribute("p_svLocation", p_svLocation,
                                   PageContext.PAGE_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.BeanMainFrame s_bnMainFrame = null;
      synchronized (session) {
        s_bnMainFrame = (com.bravoria.reqweb.webclasses.BeanMainFrame) pageContext.getAttribute("s_bnMainFrame", PageContext.SESSION_SCOPE);
        if (s_bnMainFrame == null) {
          s_bnMainFrame = new com.bravoria.reqweb.webclasses.BeanMainFrame();
          pageContext.setAttribute("s_bnMainFrame", s_bnMainFrame,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServCookies p_svCookies = null;
      // Despite its p_ prefix, this bean is kept in session scope and persists across the user's
      // requests.
      synchronized (session) {
        p_svCookies = (com.bravoria.reqweb.webclasses.ServCookies) pageContext.getAttribute("p_svCookies", PageContext.SESSION_SCOPE);
        if (p_svCookies == null) {
          p_svCookies = new com.bravoria.reqweb.webclasses.ServCookies();
          pageContext.setAttribute("p_svCookies", p_svCookies,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_29);
      out.write(_jsp_0);
      out.write(_jsp_50);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_51);
      out.write(_jsp_29);
      out.write(_jsp_0);
      out.write(_jsp_29);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.BeanHelp p_bnHelp = null;
      synchronized (application) {
        // The help bean is stored in application scope under the key "g_bnHelp", not under its
        // local name.
        p_bnHelp = (com.bravoria.reqweb.webclasses.BeanHelp) pageContext.getAttribute("g_bnHelp", PageContext.APPLICATION_SCOPE);
        if (p_bnHelp == null) {
          p_bnHelp = new com.bravoria.reqweb.webclasses.BeanHelp();
          pageContext.setAttribute("g_bnHelp", p_bnHelp,
                                   PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(_jsp_0);
      // Initializes help from g_bnResource only once. g_bnResource is itself initialized further
      // down this method, so the check below traces when help is still not ready; both checks run
      // on every request, so a later request tries again.
      if (p_bnHelp.getInitialized()) {
      } else {
        p_bnHelp.initialize(g_bnResource);
      }

      if (p_bnHelp.getInitialized()) {
      } else {
        p_bnTrace.trace("SvcHelp: BeanHelp is not initialized since BeanResource is not initialized yet.");
      }

      // The servlet context is set on every request, whether or not the help bean is initialized.
      p_bnHelp.setServletContext(application);

      p_bnHelp.setShowTraces(p_bnTrace.getShowTraces());

      out.write(_jsp_29);
      out.write(_jsp_0);
      s_bnHTMLUtils.setServletContext(application);
      s_bnHTMLUtils.setSession(session);
      p_bnTrace.setServletContext(application);
      p_bnTrace.setSession(session);
      s_bnMainFrame.setServletContext(application);
      s_bnMainFrame.setSession(session);


      {
        // The trace level is cached in the session under "log". When the parameter is absent, null
        // is stored (which removes the attribute), so the parameter is read again on the next
        // request.
        String sTrace = (String)session.getAttribute ("log");
        if (sTrace == null) {
          sTrace = getParameter (pageContext, "log");
          session.setAttribute ("log", sTrace);
        }
      
        if (sTrace != null) {
          try {
            // Any integer above zero enables traces, e.g. "log=2"; "0" or "-1" disables them; a
            // non-numeric value is ignored and the bean keeps its default.
            p_bnTrace.setShowTraces(0 < Integer.parseInt(sTrace));
          } catch (Exception e) {
          }
        }
      }
      // Copies the single trace switch to each common bean, so one log parameter controls tracing
      // for all of them.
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



      // Once initialized, the redirect helper is only rebound to this request's page context,
      // since each page context lasts for one request only.
      if (p_svRedir.getInitialized()) {
        p_svRedir.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is initialized; reset page context");
      } else {
        p_bnTrace.trace("SvcCommonObjects: p_svRedir is not initialized");
        p_svRedir.initialize(pageContext);
      }


      // outputTraces returns text, and printing it puts the collected trace lines into the page
      // being built.
      out.print(p_bnTrace.outputTraces());
      out.print(p_svRedir.outputTraces());


      if (g_bnApplication.getInitialized()) {
      } else {
        p_bnTrace.trace("SvcCommonObjects: g_bnApplication is not initialized!");

        // Builds the config path from the web root. For example, a real path of "/srv/app" gives
        // "/srv/app/WEB-INF/classes/config.txt"; the separator is added only when the root does
        // not already end with one.
        String pathSep = File.separator;
        String cfgPathRel = "WEB-INF" + pathSep + "classes" + pathSep +
          "config.txt";
        String cfgPathAbs = application.getRealPath("/");
        if (!cfgPathAbs.endsWith(pathSep)) cfgPathAbs += pathSep;
        cfgPathAbs += cfgPathRel;
        p_bnTrace.trace("SvcCommonObjects: config.txt is located at: " + cfgPathAbs);

        File f = new File(cfgPathAbs);
        if (f != null && f.exists() && f.canRead()) {
          try {
            g_bnApplication.setServletContext(application);
            // A failed initialization is only traced on the bean, and processing continues with an
            // uninitialized application bean.
            g_bnApplication.initialize(cfgPathAbs);
            // Sets a fixed caption string for browser windows right after initialization.
            g_bnApplication.setBrowserBaseCaption("RequisiteWeb");

            p_bnTrace.trace("SvcCommonObjects: initialized g_bnApplication");
          } catch (Exception e1) {
            g_bnApplication.trace("SvcCommonObjects: failed to initialize g_bnApplication: " +
                                  e1);
          }
        }
        else {
          p_svRedir.trace("SvcCommonObjects: config.txt does not exist or can't be read: " +
                          cfgPathAbs);
          String errInfo = new String();
          errInfo += "The RequisiteWeb configuration file could not be read: " +
            cfgPathAbs;
          // An unreadable configuration file shows an error whose target is Login_Page.jsp,
          // flushes the traces and ends the request.
          p_svRedir.showError(errInfo, "Login_Page.jsp");

          out.print(p_bnTrace.outputTraces());
          out.print(p_svRedir.outputTraces());

          return;
        }

      }

      out.print(p_bnTrace.outputTraces());
      out.print(g_bnApplication.outputTraces());


      if (g_bnResource.getInitialized()) {
      } else {
        p_bnTrace.trace("SvcCommonObjects: g_bnResource is not initialized");
        try {
          g_bnResource.setServletContext(application);
          // The resource locale comes from the application bean's language and country, so this
          // step depends on the configuration having been loaded first; a failure is traced and
          // processing goes on.
          g_bnResource.initialize(new Locale(g_bnApplication.getLocaleLanguage(),
                                             g_bnApplication.getLocaleCountry()));
        } catch (Exception e1) {
          g_bnResource.trace(
            "SvcCommonObjects: failed to initialize g_bnResource: " + e1);
        }
      }

      out.print(p_bnTrace.outputTraces());
      out.print(g_bnResource.outputTraces());




      // Same pattern as the redirect helper: initialize once, then rebind to each new page
      // context.
      if (s_svRefresh.getInitialized()) {
        s_svRefresh.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is initialized; reset page context");
      } else {
        p_bnTrace.trace("SvcCommonObjects: s_svRefresh is not initialized");
        s_svRefresh.initialize(pageContext);
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svRefresh.outputTraces());


      if (s_svSession.getInitialized()) {
        s_svSession.setPageContext(pageContext);
        p_bnTrace.trace("SvcCommonObjects: s_svSession is initialized; reset page context");
      } else {
        p_bnTrace.trace("SvcCommonObjects: s_svSession is not initialized");
        s_svSession.initialize(pageContext);
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svSession.outputTraces());


      // HTML utilities are initialized once per session; context and session are set again right
      // before initialize.
      if (s_bnHTMLUtils.getInitialized()) {
      } else {
        p_bnTrace.trace("SvcCommonObjects: s_bnHTMLUtils is not initialized");
        s_bnHTMLUtils.setServletContext(application);
        s_bnHTMLUtils.setSession(session);
        s_bnHTMLUtils.initialize();
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_bnHTMLUtils.outputTraces());


      if (p_svLocation.getInitialized()) {
        p_svLocation.setPageContext(pageContext);
      } else {
        p_svLocation.initialize(pageContext);
      }

      if (s_svGetParams.getInitialized()) {
        s_svGetParams.setPageContext(pageContext);
      } else {
        s_svGetParams.initialize(pageContext);
      }

      if (s_svTabbedReqProps.getInitialized()) {
        s_svTabbedReqProps.setPageContext(pageContext);
      } else {
        s_svTabbedReqProps.initialize(pageContext);
      }

      // The main-frame bean is only initialized on its first request; processContentFrame runs on
      // the requests after that, using the help bean.
      if (s_bnMainFrame.getInitialized()) {
        s_bnMainFrame.processContentFrame(request, p_bnHelp);
      } else {
        s_bnMainFrame.initialize();
      }

      if (p_svCookies.getInitialized()) {
        p_svCookies.setPageContext(pageContext);
      } else {
        p_svCookies.initialize(pageContext);
      }

      // Tracing for the cookie helper is set after its initialization, unlike the beans above,
      // which get it beforehand.
      p_svCookies.setShowTraces(p_bnTrace.getShowTraces());

      out.print(p_bnTrace.outputTraces());
      out.print(p_svLocation.outputTraces());

      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_29);
      out.write(_jsp_0);


      com.bravoria.reqpro.rpx.RPXPoolManager s_bnRPXPoolMgr = null;
      // The pool manager is shared by the whole application, and each phase below takes one pooled
      // instance from it.
      synchronized (application) {
        s_bnRPXPoolMgr = (com.bravoria.reqpro.rpx.RPXPoolManager) pageContext.getAttribute("s_bnRPXPoolMgr", PageContext.APPLICATION_SCOPE);
        if (s_bnRPXPoolMgr == null) {
          s_bnRPXPoolMgr = new com.bravoria.reqpro.rpx.RPXPoolManager();
          pageContext.setAttribute("s_bnRPXPoolMgr", s_bnRPXPoolMgr,
                                   PageContext.APPLICATION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServProject s_svProj = null;
      synchronized (session) {
        s_svProj = (com.bravoria.reqweb.webclasses.ServProject) pageContext.getAttribute("s_svProj", PageContext.SESSION_SCOPE);
        if (s_svProj == null) {
          s_svProj = new com.bravoria.reqweb.webclasses.ServProject();
          pageContext.setAttribute("s_svProj", s_svProj,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServUser s_svUser = null;
      synchronized (session) {
        s_svUser = (com.bravoria.reqweb.webclasses.ServUser) pageContext.getAttribute("s_svUser", PageContext.SESSION_SCOPE);
        if (s_svUser == null) {
          s_svUser = new com.bravoria.reqweb.webclasses.ServUser();
          pageContext.setAttribute("s_svUser", s_svUser,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.ServPkgExplorer s_svPkgExplorer = null;
      synchronized (session) {
        s_svPkgExplorer = (com.bravoria.reqweb.webclasses.ServPkgExplorer) pageContext.getAttribute("s_svPkgExplorer", PageContext.SESSION_SCOPE);
        if (s_svPkgExplorer == null) {
          s_svPkgExplorer = new com.bravoria.reqweb.webclasses.ServPkgExplorer();
          pageContext.setAttribute("s_svPkgExplorer", s_svPkgExplorer,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_52);


      String sDomain = "";
      String sServer = "";
      String sPassword = "";
      String sUserID = "";

      // Reads and trims the configured connection values from the application bean.
      sUserID = g_bnApplication.getRPXUserID().trim();
      sDomain = g_bnApplication.getRPXDomain().trim();
      sServer = g_bnApplication.getRPXServerName().trim();
      sPassword = g_bnApplication.getRPXPassword().trim();


      int iTrace = 0;

      s_svProj.setShowTraces(p_bnTrace.getShowTraces());
      s_svUser.setShowTraces(p_bnTrace.getShowTraces());
      s_svPkgExplorer.setShowTraces(p_bnTrace.getShowTraces());

      String sRQSExtension = "1";

      try {
        // The install type must be "1" or "2" after trimming. Any other value, or an exception
        // from the getter, produces an error made of two resource strings and ends the request.
        sRQSExtension = g_bnApplication.getRPXInstallType().trim();
        p_bnTrace.trace("SvcRPXObjects: install type: " + sRQSExtension);
        if (sRQSExtension.equals("1") || sRQSExtension.equals("2"))
          ;
        else
          throw new IllegalStateException();
      }
      catch (Exception e1) {
        String errInfo = new String();
        errInfo += g_bnResource.resStr(85500) +
          g_bnResource.resStr(85303);
        p_svRedir.showError(errInfo, "");
        out.print(p_svRedir.outputTraces());
        out.print(p_bnTrace.outputTraces());
        return;
      }
      out.print(p_bnTrace.outputTraces());



      // Initializes or rebinds the project, user and package-explorer helpers in that order. If
      // one is still not initialized after its attempt, the method traces and returns, so the
      // helpers after it are not touched and no error page is written.
      com.bravoria.reqweb.webclasses.ServReqWebServlet[] servlets = new
        com.bravoria.reqweb.webclasses.ServReqWebServlet[3];
      servlets[0] = s_svProj;
      servlets[1] = s_svUser;
      servlets[2] = s_svPkgExplorer;
      for (int i = 0; i < servlets.length; i++) {
        com.bravoria.reqweb.webclasses.ServReqWebServlet servlet =
          servlets[i];


        if (servlet.getInitialized()) {

          servlet.setPageContext(pageContext);
          p_bnTrace.trace("SvcRPXObjects: servlet " + i +
                          " is initialized; reset page context");
        } else {
          p_bnTrace.trace("SvcRPXObjects: servlet " + i +
                          " is not initialized");
          servlet.initialize(pageContext);
        }

        out.print(p_bnTrace.outputTraces());
        out.print(servlet.outputTraces());
        if (servlet.getInitialized()) {
        } else {
          p_bnTrace.trace("SvcRPXObjects: halting; initialization failed for servlet " +
                          i);
          return;
        }
      }

      // Online mode is on when an OnlineDocRequest parameter is present, or when the cookie of
      // that name has the value "true" in any letter case.
      boolean useActiveSession = getParameter(pageContext, "OnlineDocRequest") != null;

            try {

              String requestPage = request.getServletPath();
              // substring(1) drops the leading slash, so "/Login_Ctl.jsp" matches. Other pages
              // store the JSESSIONID cookie once per session. An empty servlet path makes
              // substring(1, 0) throw, and the outer catch only traces it.
              if (requestPage.substring(1, requestPage.length()).indexOf (
            		  "Login_Ctl.jsp") == -1 &&
                session.getAttribute("s_oJSESSIONID") == null) {
                session.setAttribute("s_oJSESSIONID",
                  p_svCookies.getReqWebCookie(pageContext, "JSESSIONID", session.getId()));
              }

              try {
                // A missing cookie makes getValue fail; that exception is swallowed, and the
                // parameter-based value stands.
                useActiveSession = useActiveSession || p_svCookies.getReqWebCookie (pageContext, "OnlineDocRequest").getValue().equalsIgnoreCase("true");
              }
              catch (Exception e1) {
              }

              // Publishes the result as a Boolean in page scope under p_sOnlineDocRequest.
              pageContext.setAttribute("p_sOnlineDocRequest", new Boolean (useActiveSession), PageContext.PAGE_SCOPE);
            }

            catch (Exception exJSESSIONID) {
              p_bnTrace.trace("JSESSIONID cookie is not set" + exJSESSIONID);
            }

      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      out.write(_jsp_0);
      {
        synchronized (session) {
          // The lock manager is created once per session under the session lock.
          if ((BeanLockManager) pageContext.getAttribute("s_bnLockMgr", PageContext.SESSION_SCOPE) == null) {
            pageContext.setAttribute("s_bnLockMgr",
                                     new com.bravoria.reqweb.webclasses.BeanLockManager(),
                                     PageContext.SESSION_SCOPE);
          }
        }
      }
      out.write(_jsp_0);


      com.bravoria.reqweb.webclasses.ServDoc s_svDoc = null;
      synchronized (session) {
        s_svDoc = (com.bravoria.reqweb.webclasses.ServDoc) pageContext.getAttribute("s_svDoc", PageContext.SESSION_SCOPE);
        if (s_svDoc == null) {
          s_svDoc = new com.bravoria.reqweb.webclasses.ServDoc();
          pageContext.setAttribute("s_svDoc", s_svDoc,
                                   PageContext.SESSION_SCOPE);
        }
      }

      out.write(_jsp_0);

      com.bravoria.reqweb.webclasses.BeanUtil p_bnUtil = null;
      synchronized (pageContext) {
        p_bnUtil = (com.bravoria.reqweb.webclasses.BeanUtil) pageContext.getAttribute("p_bnUtil", PageContext.PAGE_SCOPE);
        if (p_bnUtil == null) {
          p_bnUtil = new com.bravoria.reqweb.webclasses.BeanUtil();
          pageContext.setAttribute("p_bnUtil", p_bnUtil,
                                   PageContext.PAGE_SCOPE);
        }
      }

      out.write(_jsp_52);
      out.write(_jsp_52);


      s_svDoc.setShowTraces(p_bnTrace.getShowTraces());


      // The document servlet is initialized once per session, then rebound to each request's page
      // context.
      if (s_svDoc.getInitialized()) {
        s_svDoc.setPageContext(pageContext);
        p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc" +
                        " is initialized; reset page context");
      } else {
        p_bnTrace.trace("SvcRPXObjects: servlet s_svDoc" +
                        "is not initialized");
        s_svDoc.initialize(pageContext);
      }

      out.print(p_bnTrace.outputTraces());
      out.print(s_svDoc.outputTraces());

      out.write(_jsp_52);

      String sProjGUID = "";
      Document oDoc = null;

      // Selects the phase: null or PHASE1, PHASE2 and PHASE3, compared without regard to case.
      String sOnlineStatus = getParameter(pageContext, "OnlineStatus");
      int iDocID = -999;

      try {
        // DocKey must parse as an int; a missing value fails with NumberFormatException, and an
        // error built from resource 71000 plus the encoded exception text ends the request, so
        // -999 never reaches the phases.
        iDocID = Integer.parseInt(getParameter(pageContext, "DocKey"));
      } catch (Exception e1) {
        p_svRedir.trace("DocTakeOffline_Page: could not parse document key: " + e1);
        String errInfo = new String();
        errInfo += g_bnResource.resStr(71000) + "<br>" + s_bnHTMLUtils.getHTMLEncode(String.valueOf(e1.getMessage())) +
          "<br><br><br>" + s_bnHTMLUtils.getHTMLEncode(e1.toString());
        p_svRedir.showError(errInfo, "");
        p_svRedir.outputTraces();
        return;
      }

      // Stores "true" under EditOnline in page scope, the default scope of this setAttribute
      // overload.
      pageContext.setAttribute("EditOnline", new String("true"));

      // Points the content frame at the document, e.g. DocKey 42 gives "Doc_Frame.jsp?DocKey=42".
      s_bnMainFrame.setContentFrameURL("Doc_Frame.jsp?DocKey=" + iDocID);


      // Phase 1 (also without a status): check permissions and show the wait page
      if (sOnlineStatus == null || sOnlineStatus.equalsIgnoreCase("PHASE1")) {
        com.bravoria.reqpro.rpx.Project oProject = null;

        com.bravoria.reqpro.rpx.RPXPool oRPXPool = null;
        com.bravoria.reqpro.rpx.RPXInstance oRPXInstance = null;


        // The pool is chosen by the session's extended project path. The label passed to getRPX is
        // passed again each time the instance is released below.
        oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));

        oRPXInstance = oRPXPool.getRPX("DocTakeOfflineStatus_Page.jsp");

        try {
        // Reuses a project already open on the pooled instance, re-reading its info and checking
        // the login user. Otherwise it opens the project with the session's path, host and
        // credentials. Either way the project GUID is stored in the session.
        oProject = oRPXInstance.getProject();

        if (oProject != null) {
          s_svProj.readProjInfo(oRPXInstance);
          s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
          s_svSession.setProjGUID(oProject.getGUID());
        } else {
          oProject =
              oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                                       s_svSession.getUserID(),
                                       s_svSession.getUserPWD(),
                                       s_svProj.getEnumRelProjOptionAsSpecified());
          s_svProj.readProjInfo(oRPXInstance);
          s_svSession.setProjGUID(oProject.getGUID());
        }
        } catch (Exception e1) {
          // Releases the instance before rethrowing, so the outer catch reports the error while
          // the pool gets its instance back.
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                      "DocTakeOfflineStatus_Page.jsp");
          throw e1;
        }

        synchronized (pageContext) {
          // Stores the pool and instance in page scope, under the pageContext that is passed to
          // the document calls that follow.
          pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
          pageContext.setAttribute("oRPXInstance", oRPXInstance,
                                   PageContext.PAGE_SCOPE);
        }

        try {

          oDoc = s_svDoc.getSessionDocument(pageContext);

          // A failed permission check releases the instance, shows the exception message and text,
          // and ends the request.
          s_svDoc.verifyTakeOfflinePermissions(pageContext, oDoc);

        } catch (Exception e1) {
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                      "DocTakeOfflineStatus_Page.jsp");
          p_svRedir.trace("DocEditOnline_Page: permission check failed: " + e1);
          String errInfo = new String();
          errInfo += e1.getMessage() + "<br><br><br>" + e1.toString();
          p_svRedir.showError(errInfo, "");
          out.print(p_svRedir.outputTraces());
          return;
        }

        // The instance is released before the page is written, since the output below only uses
        // the document name fetched above.
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                    "DocTakeOfflineStatus_Page.jsp");

        out.write(_jsp_53);

        // Charset and no-cache headers are set before the page head is written.
        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");

        String sBrowserInfo = request.getHeader("USER-AGENT");
        // Both branches send the same three headers, so the user-agent test does not change the
        // response; an Expires value of 0 is a date already in the past.
        if (sBrowserInfo != null && sBrowserInfo.indexOf("MSIE") != -1) {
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


        out.write(_jsp_54);
        out.write(_jsp_0);
        out.write(_jsp_55);
        out.write(_jsp_56);
        out.write(_jsp_57);
        out.write(_jsp_80);
        out.write(_jsp_58);
        out.write(_jsp_57);
        out.write(_jsp_57);

        
        // Writes the package explorer refresh for the key "2-" plus the document id, e.g. "2-42".
        out.print(s_svPkgExplorer.refreshPkgExplorer("2-" + iDocID));

        out.write(_jsp_59);
        // Writes the "DocKey=42" pair into the phase two URL of the wait-page script.
        out.print("DocKey");
        out.write(_jsp_60);
        out.print(iDocID);
        out.write(_jsp_61);
        out.print(g_bnResource.resStr(300008));
        out.write(_jsp_62);
        // The document name is HTML-encoded before it goes into the heading.
        out.print(s_bnHTMLUtils.getHTMLEncode(oDoc.getName()));
        out.write(_jsp_63);
        out.print(g_bnResource.resStr(300009));
        out.write(_jsp_64);
        out.print(g_bnResource.resStr(300010));
        out.write(_jsp_65);
        out.print(g_bnResource.resStr(300011));
        out.write(_jsp_65);
        out.print(g_bnResource.resStr(300012));
        out.write(_jsp_66);
        return;
      } else if (sOnlineStatus.equalsIgnoreCase("PHASE2")) {
        // Phase 2: prepare the document for editing and show the download page

        String sDocName = "";
        try {
          // Failing to read the name is only traced; the empty default remains.
          sDocName = s_svDoc.getDocName();
        } catch (Exception e1) {
          p_bnTrace.trace("DocTakeOffline_Page: could not get document's name: " + e1);
        }

        com.bravoria.reqpro.rpx.Project oProject = null;
        com.bravoria.reqpro.rpx.RPXPool oRPXPool = null;
        com.bravoria.reqpro.rpx.RPXInstance oRPXInstance = null;


        // Phase two opens or reuses the project exactly as phase one does, with the same label and
        // the same release on failure.
        oRPXPool = s_bnRPXPoolMgr.getRPXPool(s_svSession.getRQSFilePathExtended(pageContext));

        oRPXInstance = oRPXPool.getRPX("DocTakeOfflineStatus_Page.jsp");

        try {
        oProject = oRPXInstance.getProject();

        if (oProject != null) {
          s_svProj.readProjInfo(oRPXInstance);
          s_svProj.checkNchangeLoginUser(s_svSession.getUserID(), s_svSession.getUserPWD());
          s_svSession.setProjGUID(oProject.getGUID());
        } else {
          oProject =
              oRPXInstance.openProject(s_svSession.getRQSFilePath(), s_svUser.userHostID(pageContext),
                                       s_svSession.getUserID(),
                                       s_svSession.getUserPWD(),
                                       s_svProj.getEnumRelProjOptionAsSpecified());

          s_svProj.readProjInfo(oRPXInstance);
          s_svSession.setProjGUID(oProject.getGUID());
        }
        } catch (Exception e1) {
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                      "DocTakeOfflineStatus_Page.jsp");
          throw e1;
        }


        synchronized (pageContext) {
          pageContext.setAttribute("oRPXPool", oRPXPool, PageContext.PAGE_SCOPE);
          pageContext.setAttribute("oRPXInstance", oRPXInstance,
                                   PageContext.PAGE_SCOPE);
        }

        try {
          oDoc = s_svDoc.getSessionDocument(pageContext);
          try {
            // Permissions are checked again in phase two, so a request that comes straight here
            // with PHASE2 gets the same check as phase one.
            s_svDoc.verifyTakeOfflinePermissions(pageContext, oDoc);
          } catch (Exception e2) {
            p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                        "DocTakeOfflineStatus_Page.jsp");
            p_svRedir.trace("DocEditOnline_Page: permission check failed: " + e2);
            String errInfo = new String();
            errInfo += e2.getMessage() + "<br><br><br>" + e2.toString();
            p_svRedir.showError(errInfo, "");
            out.print(p_svRedir.outputTraces());
            return;
          }
          // Prepares the document only when it is neither offline nor in edit. After preparing, it
          // fetches the session document again and re-expands its package in the explorer.
          if (s_svDoc.isDocOffline() || s_svDoc.isDocEdit()) {

          } else {
            s_svDoc.prepareOfflineDoc(pageContext, oDoc);

            oDoc = s_svDoc.getSessionDocument(pageContext);
            s_svPkgExplorer.reExpandPkg(pageContext, oDoc.getPackage().getKey());
          }


        } catch (Exception e1) {

          // Any failure in the getting, preparing or re-expanding releases the instance and ends
          // the request.
          p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                      "DocTakeOfflineStatus_Page.jsp");
          p_svRedir.trace("DocEditOnline_Page: could not prepare the document: " + e1);
          String errInfo = new String();
          errInfo += e1.getMessage() + "<br><br><br>" + e1.toString();
          // a null document: retrieveDocument has already shown its error
          if (oDoc != null)
            p_svRedir.showError(errInfo, "");
          out.print(p_svRedir.outputTraces());
          return;
        }

        // The instance is released on the success path before the download page is written.
        p_bnUtil.releaseRPXInstance(oRPXPool, oRPXInstance,
                                    "DocTakeOfflineStatus_Page.jsp");


        out.write(_jsp_53);

        response.setContentType("text/html;charset=UTF-8");
        request.setCharacterEncoding("UTF-8");

        String sBrowserInfo = request.getHeader("USER-AGENT");
        if (sBrowserInfo != null && sBrowserInfo.indexOf("MSIE") != -1) {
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


        out.write(_jsp_54);
        out.write(_jsp_0);
        out.write(_jsp_55);
        out.write(_jsp_56);
        out.write(_jsp_57);
        out.write(_jsp_80);
        out.write(_jsp_58);
        out.write(_jsp_57);
        out.write(_jsp_57);

        
        out.print(s_svPkgExplorer.refreshPkgExplorer("2-" + iDocID));

        // Writes the menu frame reload and the meta refresh to PHASE3, both carrying the same
        // DocKey pair.
        out.write(_jsp_67);
        out.print("DocKey");
        out.write(_jsp_60);
        out.print(iDocID);
        out.write(_jsp_68);
        out.print("DocKey");
        out.write(_jsp_60);
        out.print(iDocID);
        out.write(_jsp_69);
        // Fills in the heading, the encoded name, the status line and the explanation texts from
        // resource strings 300013 to 300020.
        out.print(g_bnResource.resStr(300013));
        out.write(_jsp_70);
        out.print(s_bnHTMLUtils.getHTMLEncode(oDoc.getName()));
        out.write(_jsp_71);
        out.print(g_bnResource.resStr(300014));
        out.write(_jsp_72);
        out.print(g_bnResource.resStr(300015));
        out.write(_jsp_73);
        out.print(g_bnResource.resStr(300016));
        // The link repeats the PHASE3 URL with the same DocKey pair.
        out.write(_jsp_74);
        out.print("DocKey");
        out.write(_jsp_60);
        out.print(iDocID);
        out.write(_jsp_75);
        out.print(g_bnResource.resStr(300017));
        out.write(_jsp_76);
        out.print(g_bnResource.resStr(300018));
        out.write(_jsp_77);
        out.print(g_bnResource.resStr(300019));
        out.write(_jsp_78);
        out.print(g_bnResource.resStr(300020));
        out.write(_jsp_79);
        return;
      } else if (sOnlineStatus.equalsIgnoreCase("PHASE3"))
      {
        // Phase 3: stream the prepared document file to the browser

        String sReturnURL = s_bnMainFrame.getDocURL(1, "DocKey=" + iDocID);


        File offlineDocFile = null;
        try {
          // Errors in this phase show a message whose target is the document URL built from
          // DocKey.
          offlineDocFile = new File(s_svDoc.getOfflineDocFullPath());
        } catch (Exception e1) {
          p_svRedir.trace(
            "DocDownload_Ctl: could not get the download file location information: " +
            e1);
          p_svRedir.outputTraces();

          String errInfo = new String();
          errInfo +=
              g_bnResource.resStr(97100) + "<br>" + e1.getMessage() + "<br><br><br>" +
              e1.toString();

          p_svRedir.showError(errInfo, sReturnURL);
          return;
        }

        // For a missing file, the message comes from resource 97101 formatted by MessageFormat,
        // with the file path as argument {0}.
        if (!offlineDocFile.exists()) {
          Object[] arg = new Object[1];
          arg[0] = offlineDocFile.getPath();
          String errMsg = MessageFormat.format(g_bnResource.resStr(97101), arg);
          p_svRedir.trace(
            "DocDownload_Ctl: the document to be downloaded doesn't exist: " +
            offlineDocFile.getPath());

          p_svRedir.outputTraces();
          p_svRedir.showError(errMsg, sReturnURL);
          return;
        }



        // The file name is URL-encoded before it is placed inside the quoted Content-Disposition
        // filename.
        String sFileName = s_bnHTMLUtils.getURLEncode(offlineDocFile.getName());

        // A binary content type with an attachment disposition makes the browser save the bytes
        // instead of showing them.
        response.setContentType("application/binary");

        response.setHeader("Content-Disposition",
                           "attachment; filename=\"" + sFileName + "\";");
        response.setHeader("Pragma", "public");

        BufferedInputStream msg = null;

        try {

          msg = new BufferedInputStream(new FileInputStream(offlineDocFile));
          // Discards the buffered whitespace and trace text so the body holds only the file's
          // bytes; this works only while nothing has been flushed yet.
          out.clearBuffer();
          int v = -1;

          // Copies the file one byte at a time through the buffered stream until read returns -1.
          while ((v = msg.read()) != -1) {
            out.write(v);
          }

        } catch (Exception e1) {
          p_svRedir.trace(
            "DocDownload_Ctl: Exception occurred while downloading the file: " +
            e1);
          p_svRedir.outputTraces();

          String errInfo = new String();
          errInfo +=
              g_bnResource.resStr(97103) + "<br>" + e1.getMessage() + "<br><br><br>" +
              e1.toString();

          p_svRedir.showError(errInfo, sReturnURL);
          return;
        } finally {
          // The stream is closed after both success and error; an IOException from close goes to
          // the outer catch.
          if (msg != null) {
            msg.close();
          }

        }
      }
      // Reached after phase three, or when OnlineStatus is none of the three phases; for a value
      // such as PHASE4 only the buffered whitespace is sent.
      return;
    } catch (Throwable t) {
      // SkipPageException ends the page without error handling; any other Throwable clears the
      // buffer and goes to handlePageException.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs for every exit, including each early return above, so the page context is always
      // handed back to the factory.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Always returns false, the value of the static field below.
   */
  public boolean isDebugClassFile() {
    return _DocEditOnline_5F_Page.isDebugClassFile;
  }

  private static boolean isDebugClassFile = 


  false;
}
